// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class PlayerInventory {
	private final List<ItemStack> items = new ArrayList<>();

	public void addItem(ItemStack item) {
		// Never merges stacks, unlike Bukkit's addItem.
		items.add(new ItemStack(item.getType(), item.getAmount()));
	}

	@Override
	public String toString() {
		return items.toString();
	}
}
