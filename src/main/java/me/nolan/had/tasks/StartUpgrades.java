/*
 * Runs a timed gear progression for the hider team while the game is started. Each run advances a
 * counter, and every timeTil runs one of six levels fires. A level calls the matching upgrade
 * method, which replaces slot 0 and the armor of every online hider. It then broadcasts the level
 * and hands out the stick in slot 1 again. The task cancels itself when the game is no longer
 * started or after the sixth level.
 */
package me.nolan.had.tasks;

import me.nolan.had.ItemUtils;
import me.nolan.had.Main;
import me.nolan.had.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class StartUpgrades extends BukkitRunnable {

	private Main main;

	public StartUpgrades(Main main) {
		this.main = main;
		
	}

	/**
	 * Counts runs since scheduling and only grows, so the modulo test in run singles out one run
	 * per timeTil.
	 */
	private int seconds = 0;

	private int upgradeLevel = 0;

	@Override
	public void run() {

		// Checked before anything else so that no gear is handed out once the game is no longer
		// started; the return also skips the counter increment.
		if (!main.isStart()) {
			this.cancel();
			return;
		}

		// With timeTil at 90 and seconds starting at 0, this holds at 1, 91, 181, 271, 361 and
		// 451. So level 1 fires on the second run, and each later level fires 90 runs after the
		// previous one.
		if (seconds % timeTil == 1) {
			// Built before the increment, so upgradeLevel + 1 is the level about to be given, e.g.
			// " (2/6)" for chainmail.
			String suffix = " (" + (upgradeLevel + 1) + "/6)";
			upgradeLevel++;
			if (upgradeLevel == 1) {
				upgradeLeather();
				Utils.broadcastMessage("Leather armor activated!" + suffix);
			} else if (upgradeLevel == 2) {
				upgradeChainmail();
				Utils.broadcastMessage("Chanmail armor activated!" + suffix);
			} else if (upgradeLevel == 3) {
				upgradeGold();
				Utils.broadcastMessage("Gold armor activated!" + suffix);

			} else if (upgradeLevel == 4) {
				upgradeGoldIron();
				Utils.broadcastMessage("Gold Iron armor activated! " + suffix);
			} else if (upgradeLevel == 5) {
				upgradeIron();
				Utils.broadcastMessage("Iron armor activated!" + suffix);
			} else if (upgradeLevel == 6) {
				upgradeNetherite();
				Utils.broadcastMessage("Netherite Diamond armor activated! Cycle complete."+ suffix);
				// cancel only stops future runs; this run still goes on to hand out the stick
				// below.
				this.cancel();
			}

			// Every online hider gets the stick in slot 1 again at each level, after the level's gear
			// is handed out.
			for (String s : main.getHadTeam().gethider().getEntries()) {

				Player p = Bukkit.getPlayer(s);
				if (p == null) continue;
				p.getInventory().setItem(1, ItemUtils.createItem(Material.STICK, "COCAINE STICK"));
			}
		}
		// Increase seconds by 1
		seconds++;
	}

	/**
	 * Number of runs between levels. For any value above 1, the first level still fires at seconds
	 * == 1, because 1 % timeTil is then 1.
	 */
	int timeTil = 90;

	/**
	 * Level 1 gives a fire-aspect wooden pickaxe in slot 0 and full leather armor to each hider
	 * entry.
	 */
	public void upgradeLeather() {

		for (String s : main.getHadTeam().gethider().getEntries()) {

			// Team entries are names, and getPlayer returns null for anyone not online, so those
			// entries are skipped.
			Player p = Bukkit.getPlayer(s);
			if (p == null) continue;

			PlayerInventory inventory = p.getInventory();

			inventory.setItem(0, ItemUtils.createItem(Material.WOODEN_PICKAXE, Enchantment.FIRE_ASPECT));

			inventory.setHelmet(ItemUtils.createItem(Material.LEATHER_HELMET));
			inventory.setChestplate(ItemUtils.createItem(Material.LEATHER_CHESTPLATE));
			inventory.setLeggings(ItemUtils.createItem(Material.LEATHER_LEGGINGS));
			inventory.setBoots(ItemUtils.createItem(Material.LEATHER_BOOTS));

		}
	}

	/**
	 * Each level overwrites the same slots, so the previous level's tool and armor are replaced
	 * rather than kept.
	 */
	public void upgradeChainmail() {
		for (String s : main.getHadTeam().gethider().getEntries()) {

			Player p = Bukkit.getPlayer(s);
			if (p == null) continue;

			PlayerInventory inventory = p.getInventory();
			inventory.setItem(0, ItemUtils.createItem(Material.STONE_PICKAXE));

			inventory.setHelmet(ItemUtils.createItem(Material.CHAINMAIL_HELMET));
			inventory.setChestplate(ItemUtils.createItem(Material.CHAINMAIL_CHESTPLATE));
			inventory.setLeggings(ItemUtils.createItem(Material.CHAINMAIL_LEGGINGS));
			inventory.setBoots(ItemUtils.createItem(Material.CHAINMAIL_BOOTS));
		}
	}

	public void upgradeGold() {

		for (String s : main.getHadTeam().gethider().getEntries()) {

			Player p = Bukkit.getPlayer(s);
			if (p == null) continue;

			PlayerInventory inventory = p.getInventory();

			inventory.setItem(0, ItemUtils.createItem(Material.GOLDEN_HOE, Enchantment.DAMAGE_ALL));

			inventory.setHelmet(ItemUtils.createItem(Material.GOLDEN_HELMET));
			inventory.setChestplate(ItemUtils.createItem(Material.GOLDEN_CHESTPLATE));
			inventory.setLeggings(ItemUtils.createItem(Material.GOLDEN_LEGGINGS));
			inventory.setBoots(ItemUtils.createItem(Material.GOLDEN_BOOTS));
		}
	}

	public void upgradeGoldIron() {

		for (String s : main.getHadTeam().gethider().getEntries()) {

			Player p = Bukkit.getPlayer(s);
			if (p == null) continue;

			PlayerInventory inventory = p.getInventory();

			inventory.setItem(0, ItemUtils.createItem(Material.GOLDEN_SHOVEL, Enchantment.DAMAGE_ALL));

			inventory.setHelmet(ItemUtils.createItem(Material.GOLDEN_HELMET));
			inventory.setChestplate(ItemUtils.createItem(Material.IRON_CHESTPLATE));
			inventory.setLeggings(ItemUtils.createItem(Material.GOLDEN_LEGGINGS));
			inventory.setBoots(ItemUtils.createItem(Material.IRON_BOOTS));
		}

	}

	public void upgradeIron() {

		for (String s : main.getHadTeam().gethider().getEntries()) {

			Player p = Bukkit.getPlayer(s);
			if (p == null) continue;

			PlayerInventory inventory = p.getInventory();

			inventory.setItem(0, ItemUtils.createItem(Material.IRON_PICKAXE));

			inventory.setHelmet(ItemUtils.createItem(Material.IRON_HELMET));
			inventory.setChestplate(ItemUtils.createItem(Material.IRON_CHESTPLATE));
			inventory.setLeggings(ItemUtils.createItem(Material.IRON_LEGGINGS));
			inventory.setBoots(ItemUtils.createItem(Material.IRON_BOOTS));
		}

	}

	/**
	 * The final level also adds Speed at amplifier 0 with a very long duration on top of the gear.
	 */
	public void upgradeNetherite() {

		for (String s : main.getHadTeam().gethider().getEntries()) {

			Player p = Bukkit.getPlayer(s);
			if (p == null) continue;

			PlayerInventory inventory = p.getInventory();

			inventory.setItem(0, ItemUtils.createItem(Material.NETHERITE_AXE, Enchantment.DAMAGE_ALL));

			inventory.setHelmet(ItemUtils.createItem(Material.NETHERITE_HELMET));
			inventory.setChestplate(ItemUtils.createItem(Material.NETHERITE_CHESTPLATE));
			inventory.setLeggings(ItemUtils.createItem(Material.DIAMOND_LEGGINGS));
			inventory.setBoots(ItemUtils.createItem(Material.NETHERITE_BOOTS));

			p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 999999999, 0));

		}

	}

}
