// Stand-in for the Bukkit API: a player, with no game mechanics; potion effects are only recorded.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

public class Player implements CommandSender {
	private final Set<String> permissions = new HashSet<>();
	private final List<String> messages = new ArrayList<>();
	private final List<PotionEffect> effects = new ArrayList<>();
	private final PlayerInventory inventory = new PlayerInventory();
	private ItemStack itemInHand = new ItemStack(Material.AIR);
	private boolean op;
	private double health = 20;
	private int foodLevel = 20;

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[to player] " + message);
	}

	public List<String> getMessages() {
		return messages;
	}

	public boolean hasPermission(String name) {
		return op || permissions.contains(name.toLowerCase());
	}

	public void addPermission(String name) {
		permissions.add(name.toLowerCase());
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public double getHealth() {
		return health;
	}

	/**
	 * No range check, while Bukkit throws IllegalArgumentException outside 0 to getMaxHealth().
	 */
	public void setHealth(double health) {
		this.health = health;
	}

	public double getMaxHealth() {
		// Fixed at 20, while Bukkit's value follows setMaxHealth.
		return 20;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void setItemInHand(ItemStack item) {
		itemInHand = item;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public void addPotionEffect(PotionEffect effect) {
		effects.add(effect);
	}

	@Override
	public String toString() {
		return "health " + health + ", food " + foodLevel + ", hand " + itemInHand + ", inventory " + inventory + ", effects " + effects;
	}
}
