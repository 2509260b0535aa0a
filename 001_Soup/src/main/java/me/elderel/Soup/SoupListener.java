/*
 * Turns right-clicking with mushroom soup into an instant effect for operators or holders of the
 * Soup.Drink permission, cancelling the normal interaction and replacing the held item with one
 * empty bowl.
 */
package me.elderel.Soup;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class SoupListener implements Listener {
	
	public static Soup plugin;
	
	public SoupListener(Soup instance)
	{
		plugin = instance;
	}
	
	@EventHandler
	public void playerInteract(PlayerInteractEvent event)
	{
		Player player = event.getPlayer();
		if(player.isOp() || player.hasPermission("Soup.Drink"))
		{
			if(player.getItemInHand().getType() == Material.MUSHROOM_SOUP && (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK))
			{
				// At full health the soup restores hunger instead of healing
				if(player.getHealth() == 20.0)
				{
					// When both health and food are full, nothing happens: the event is not
					// cancelled and the soup stays in hand.
					if(player.getFoodLevel() != 20)
					{
						event.setCancelled(true);
						player.addPotionEffect(new PotionEffect(PotionEffectType.SATURATION, 3, 1));
						player.setItemInHand(new ItemStack(Material.BOWL, 1));
					}
				}
				else
				{
					event.setCancelled(true);
					// Below full health, an instant heal at amplifier 0 is applied instead of
					// saturation, and the soup is still used up.
					player.addPotionEffect(new PotionEffect(PotionEffectType.HEAL, 1, 0));
					player.setItemInHand(new ItemStack(Material.BOWL, 1));
				}
			}
		}
	}
	
}
