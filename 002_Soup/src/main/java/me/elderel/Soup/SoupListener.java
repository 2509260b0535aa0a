/*
 * Turns right-clicking with mushroom soup into instant healing or feeding. For a player with
 * soup.drink, the click is cancelled and health is restored if it is below 20. Otherwise food is
 * restored if it is below 20 and do_hunger is enabled. In either case one soup is swapped for an
 * empty bowl, using amounts read from the plugin config.
 */
package me.elderel.Soup;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class SoupListener implements Listener {

	/**
	 * Static, so every instance shares the plugin passed to the most recently constructed
	 * listener.
	 */
	public static Soup plugin;
	public SoupListener(Soup instance) {
		plugin = instance;
	}
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void playerInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if (p.hasPermission("soup.drink")) {
			if (p.getItemInHand().getType() == Material.MUSHROOM_SOUP){
				if (e.getAction().equals(Action.RIGHT_CLICK_BLOCK) || e.getAction().equals(Action.RIGHT_CLICK_AIR)) {
					// Cancelled for both right-click kinds so the normal use does not also happen.
					e.setCancelled(true);
					// Health takes priority, and food is only topped up once health reaches 20.
					// For example, health 15 with health_amount 7 and max 20 gives 22, which is
					// capped to 20.
					if (p.getHealth() < 20) {
						// Health here
						p.setHealth(p.getHealth() + plugin.getConfig().getInt("health_amount") > p.getMaxHealth() ? p.getMaxHealth() : p.getHealth() + plugin.getConfig().getInt("health_amount"));
						ItemStack is = new ItemStack(Material.AIR);
						is.setType(Material.BOWL);
						// With a stack, for example 3 soups, a bowl goes into the inventory and
						// the hand is set to 2 soups, while a single soup is simply replaced by a
						// bowl.
						if (p.getItemInHand().getAmount() > 1) {
							p.getInventory().addItem(is);
							is.setType(Material.MUSHROOM_SOUP);
							is.setAmount(p.getItemInHand().getAmount()-1);
							p.setItemInHand(is);
						} else {
							p.setItemInHand(new ItemStack(Material.BOWL));
						}
						// amount logic
					} else if (p.getFoodLevel() < 20 && plugin.getConfig().getString("do_hunger").equalsIgnoreCase("true")) {
						// hunger here
						p.setFoodLevel(Math.min(20, p.getFoodLevel() + plugin.getConfig().getInt("hunger_amount")));
						// Food was already raised by hunger_amount and capped at 20, so 17 plus 6
						// becomes 20. The bowl swap below matches the health branch.
						ItemStack is = new ItemStack(Material.AIR);
						is.setType(Material.BOWL);
						if (p.getItemInHand().getAmount() > 1) {
							p.getInventory().addItem(is);
							is.setType(Material.MUSHROOM_SOUP);
							is.setAmount(p.getItemInHand().getAmount()-1);
							p.setItemInHand(is);
						} else {
							p.setItemInHand(new ItemStack(Material.BOWL));
						}
						// amount logic
					}
				}
			}
		}
	}
}
