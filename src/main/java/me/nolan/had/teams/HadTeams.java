/*
 * Wraps the main scoreboard's hider and seeker teams, which hold player names, to assign and query
 * team membership. It also reads per-team spawn points for the maze world from the plugin config.
 * distributeTeam picks one random seeker and makes the other online players hiders. It then sends
 * each player to their team's spawn in adventure mode.
 */
package me.nolan.had.teams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.nolan.had.Main;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class HadTeams {

	private Main main;
	
	public HadTeams(Main main){
		this.main = main;
	}
	
	/**
	 * The hider team is checked first, so a name on both teams reports hider; players on neither
	 * team get "none".
	 */
	public String getTeam(Player p) {

		if (hiderHasPlayer(p)) {
			return "hider";
		} else if (seekerHasPlayer(p)) {
			return "seeker";
		} 
		return "none";
	}
	
	public boolean hiderHasPlayer(Player p) {
		
		if (mainBoard().getTeam("hider").hasEntry(p.getName())) {
			
			return true;
			
		} else {
			return false;
		}

	}
	public boolean seekerHasPlayer(Player p) {
		
		if (mainBoard().getTeam("seeker").hasEntry(p.getName())) {
	
			return true;
			
		} else {
			return false;
		}

	}
	public int hiderSize() {
		
		return mainBoard().getTeam("hider").getSize();

	}
	
	public int seekerSize() {
		
		return mainBoard().getTeam("seeker").getSize();

	}
	
	/**
	 * Every team method looks up "hider" or "seeker" on this scoreboard by name, so both teams
	 * must already exist there; otherwise the lookup returns null.
	 */
	public Scoreboard mainBoard() {
		return Bukkit.getScoreboardManager().getMainScoreboard();
	}

	
	public void distributeTeam() {

		List<Player> players = new ArrayList<>();

		for (Player player : Bukkit.getOnlinePlayers()) {

			players.add(player);
			player.setGameMode(GameMode.ADVENTURE);
		}

		// Requires at least one online player, since index 0 is taken right after the shuffle.
		Collections.shuffle(players);

		Player seeker = players.get(0);
		addPlayerseeker(seeker);

		for (Player p : Bukkit.getOnlinePlayers()) {

			// Membership is checked by name, so anyone already on the seeker team stays a seeker
			// and is not added as a hider.
			if (seekerHasPlayer(p)) {

				handlePlayer(p);

			} else {

				addPlayerhider(p);
				handlePlayer(p);
			}
		}
	}

	public void addPlayerhider(Player p) {

		gethider().addEntry(p.getName());

	}

	public void addPlayerseeker(Player p) {

		getseeker().addEntry(p.getName());

	}

	public Team gethider() {
		return mainBoard().getTeam("hider");
	}

	public Team getseeker() {
		return mainBoard().getTeam("seeker");
	}

	String world = "maze";

	/**
	 * Reads keys such as maze.hider.x and maze.hider.yaw; a missing key reads as 0.
	 */
	public Location gethiderSpawn() {

		double x = main.config.getDouble(world + ".hider.x");
		double y = main.config.getDouble(world + ".hider.y");
		double z = main.config.getDouble(world + ".hider.z");

		float yaw = (float) main.config.getDouble(world + ".hider.yaw");
		float pitch = (float) main.config.getDouble(world + ".hider.pitch");

		return new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
	}

	public Location getseekerSpawn() {

		double x = main.config.getDouble(world + ".seeker.x");
		double y = main.config.getDouble(world + ".seeker.y");
		double z = main.config.getDouble(world + ".seeker.z");

		float yaw = (float) main.config.getDouble(world + ".seeker.yaw");
		float pitch = (float) main.config.getDouble(world + ".seeker.pitch");

		return new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
	}

	/**
	 * Uses the same key layout under center, but has no yaw or pitch.
	 */
	public Location getCenter() {

		double x = main.config.getDouble(world + ".center.x");
		double y = main.config.getDouble(world + ".center.y");
		double z = main.config.getDouble(world + ".center.z");

		return new Location(Bukkit.getWorld(world), x, y, z);
	}

	public void handlePlayer(Player p) {

		// Players on neither team are left where they are.
		if (hiderHasPlayer(p)) {
			p.teleport(gethiderSpawn());
			p.setGameMode(GameMode.ADVENTURE);
		} else if (seekerHasPlayer(p)){
			p.teleport(getseekerSpawn());
			p.setGameMode(GameMode.ADVENTURE);
		}
	}


}
