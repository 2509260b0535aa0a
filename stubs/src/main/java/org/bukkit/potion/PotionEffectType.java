// Stand-in for the Bukkit API: the potion effects that the plug-ins give.
package org.bukkit.potion;

public enum PotionEffectType {
	HEAL, SATURATION
}
