/*
 * Marks a player as delayed for a countdown and shows the remaining count as their client-side
 * level on each run. When the count reaches zero it clears the mark and stops.
 */
package me.nolan.had.tasks;

import me.nolan.had.Main;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class DelayedCooldown extends BukkitRunnable {

	int seconds;
	Main main;
	Player p;

	public DelayedCooldown(Main main, Player p, int seconds) {
		this.seconds = seconds;
		this.p = p;
		this.main = main;
		main.delayed.add(p);
		p.setTotalExperience(180);
		
	}

	@Override
	public void run() {
		// Stop if the seconds is equal to zero
		if (seconds == 0) {
			main.delayed.remove(p);
			this.cancel();
		} else {
			p.sendExperienceChange (0, seconds);
		}
		// Decrease seconds by 1
		seconds--;
	}
}
