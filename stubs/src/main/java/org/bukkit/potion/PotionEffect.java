// Stand-in for the Bukkit API: a potion effect, recorded on the player and not applied.
package org.bukkit.potion;

public class PotionEffect {
	private final String text;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		text = type + " " + duration + " " + amplifier;
	}

	@Override
	public String toString() {
		return text;
	}
}
