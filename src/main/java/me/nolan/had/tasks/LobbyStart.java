/*
 * Counts down the lobby timer once per run and broadcasts the remaining count. When the count
 * reaches zero it calls main.start() and then cancels itself.
 */
package me.nolan.had.tasks;

import me.nolan.had.Main;
import me.nolan.had.Utils;
import me.nolan.had.teams.HadTeams;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class LobbyStart extends BukkitRunnable {

	private int seconds;
	private Main main;
	private Player p;
	private HadTeams hadTeam;

	public LobbyStart(Main main, int seconds, Player p) {
		this.seconds = seconds;
		this.main = main;
		this.p = p;
		this.hadTeam = main.getHadTeam();
	}

	@Override
	public void run() {

		// Starting at 30, this announces 30, 20, and then every value from 10 down to 0.
		if (seconds % 10 == 0 || seconds <= 10) {

			Utils.broadcastMessage("Game begins in " + seconds + "!");
		}

		// Stop if the seconds is equal to zero

		if (seconds == 0) {
			main.start();
			this.cancel();

		}

		// Decrease seconds by 1
		seconds--;
	}
}
