/*
 * Runs a hide-and-seek round on the server: enabling loads the config, builds the team holder,
 * registers the damage and interaction listeners and resets the two scoreboard teams. The "had"
 * command starts a lobby countdown task or saves hider and seeker spawn points for each world in
 * the config. start() sets the shared running flag, splits players into teams and starts an
 * upgrade task, then 600 ticks later equips the seekers and clears two blocks in the "maze" world.
 * stop() resets everyone online, announces the winner, clears the flag, rebuilds the teams and
 * puts iron bars back on those blocks. Scheduled work checks the flag through isStart() so that it
 * does nothing for a round that has already ended.
 */
package me.nolan.had;

import java.util.ArrayList;

import me.nolan.had.events.PlayerHurt;
import me.nolan.had.events.PlayerInteraction;
import me.nolan.had.tasks.LobbyStart;
import me.nolan.had.tasks.StartUpgrades;
import me.nolan.had.teams.HadTeams;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

public class Main extends JavaPlugin {
    // whether a game is running
    private boolean start = false;

    /**
     * Created in onEnable before any listener, since the listeners copy it in their constructors.
     */
    public HadTeams hadTeam;
    public FileConfiguration config;
    /**
     * Lets the anonymous Runnable in start() hand the plugin to the scheduler, where a plain this
     * would mean the Runnable.
     */
    public Main main = this;
    /**
     * Players on an item cooldown; PlayerInteraction checks this one list for both the stick and
     * the clock, so a single cooldown blocks both items.
     */
    public ArrayList<Player> delayed = new ArrayList<>();

    @Override
    public void onEnable() {
        // startup actions
        getServer().getLogger().info("Hide and Seek enabled");
        // Writes the bundled config.yml only when none exists, so spawns saved earlier are kept
        // across restarts.
        saveDefaultConfig();
        config = getConfig();
        //teams
        hadTeam = new HadTeams(this);

        // register events
        getServer().getPluginManager().registerEvents(new PlayerHurt(this), this);
        // This comes after hadTeam is assigned, because PlayerInteraction and PlayerHurt read it
        // in their constructors and would otherwise hold null.
        getServer().getPluginManager().registerEvents(new PlayerInteraction(this), this);

        // generate teams
        generateTeams();
    }

    @Override
    public void onDisable() {
        //shutdown actions
        getServer().getLogger().info("Hide and Seek disabled");
    }

    /**
     * Any "had" command returns true, even from the console or with no arguments, so Bukkit never
     * shows its usage text; other commands return false.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("had")) {
            // Console senders and a bare /had fall through without a reply.
            if (sender instanceof Player && args.length > 0){
                Player p = (Player)sender;
                // "start" schedules a countdown task that runs immediately and then every 20 ticks
                // (once per second); LobbyStart receives 10 and the calling player.
                if (args[0].equalsIgnoreCase("start")){
                    //start task
                    (new LobbyStart(this, 10, p)).runTaskTimer(this, 0, 20);
                } else if (args[0].equalsIgnoreCase("hidespawn")){
                    Location loc = p.getLocation();
                    World w = loc.getWorld();
                    double x = loc.getX();
                    double y = loc.getY();
                    double z = loc.getZ();
                    double yaw = loc.getYaw();
                    double pitch = loc.getPitch();
                    // Keys are prefixed with the world name, so a player standing in "maze" writes
                    // maze.hider.x, maze.hider.y and so on, and each world keeps its own spawn.
                    config.set(w.getName()+".hider.x", x);
                    config.set(w.getName()+".hider.y", y);
                    config.set(w.getName()+".hider.z", z);
                    config.set(w.getName()+".hider.yaw", yaw);
                    config.set(w.getName()+".hider.pitch", pitch);
                    // Saved at once, so the spawn is kept across restarts.
                    saveConfig();
                    p.sendMessage(Utils.prefix + ChatColor.BLUE + "Hider spawn set!");
                } else if (args[0].equalsIgnoreCase("seekspawn")) {
                    Location loc = p.getLocation();
                    World w = loc.getWorld();
                    double x = loc.getX();
                    double y = loc.getY();
                    double z = loc.getZ();
                    double yaw = loc.getYaw();
                    double pitch = loc.getPitch();
                    // Same layout as the hider spawn, under the seeker section of the world's key.
                    config.set(w.getName()+".seeker.x", x);
                    config.set(w.getName()+".seeker.y", y);
                    config.set(w.getName()+".seeker.z", z);
                    config.set(w.getName()+".seeker.yaw", yaw);
                    config.set(w.getName()+".seeker.pitch", pitch);
                    saveConfig();
                    p.sendMessage(Utils.prefix + ChatColor.RED + "Seeker spawn set!");
                }
            }
            return true;
        }
        return false;
    }

    public boolean isStart() {
        return start;
    }

    public void setStart(boolean started) {
        start = started;
    }

    /**
     * Existing teams are unregistered first because registering a name that already exists throws.
     * It also empties both teams, which is how stop() clears the previous round's membership.
     */
    public void generateTeams(){
        ScoreboardManager manager = Bukkit.getScoreboardManager();
        Scoreboard board = manager.getMainScoreboard();
        if (board.getTeam("hider") != null) board.getTeam("hider").unregister();
        if (board.getTeam("seeker") != null) board.getTeam("seeker").unregister();
        Team hider = board.registerNewTeam("hider");
        Team seeker = board.registerNewTeam("seeker");
        hider.setPrefix(ChatColor.GREEN + "");
        seeker.setPrefix(ChatColor.GRAY + "");
        hider.setDisplayName(ChatColor.GREEN + "hider");
        seeker.setDisplayName(ChatColor.GRAY + "Seeker");
        // With friendly fire off teammates can't hurt each other, and with friendly invisibles
        // visible they can still see each other while invisible.
        hider.setAllowFriendlyFire(false);
        seeker.setAllowFriendlyFire(false);
        hider.setColor(ChatColor.GREEN);
        seeker.setColor(ChatColor.GRAY);
        hider.setCanSeeFriendlyInvisibles(true);
        seeker.setCanSeeFriendlyInvisibles(true);
    }

    public HadTeams getHadTeam() {
        return hadTeam;
    }

    public void setHadTeam(HadTeams hadTeam) {
        this.hadTeam = hadTeam;
    }

    public void start(){
        // start function
        setStart(true);
        // Teams must be filled before the loops below, which read their entries.
        getHadTeam().distributeTeam();
        // reset hiders
        for (String name : hadTeam.gethider().getEntries()){
            Player hider = Bukkit.getPlayer(name);
            Utils.restorePlayer(hider);
            Utils.clearInventory(hider);
            hider.setGameMode(GameMode.ADVENTURE);
        }
        // give seekers their tools after a delay, then open the gate
        getServer().getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
            @Override
            public void run() {
                // 600 ticks is 30 seconds, and the round can end within that time, so the task
                // returns early once stop() has cleared the flag.
                if (!isStart()) return;
                for (String name : hadTeam.getseeker().getEntries()) {
                    // give seekers basic tools
                    Player seeker = Bukkit.getPlayer(name);
                    // Bukkit.getPlayer gives null for a name that is not online, so a seeker who
                    // logged off is skipped.
                    if (seeker == null) continue;
                    Utils.restorePlayer(seeker);
                    Utils.clearInventory(seeker);
                    seeker.setGameMode(GameMode.ADVENTURE);
                    PlayerInventory inventory = seeker.getInventory();
                    inventory.setHelmet(ItemUtils.createItem(Material.IRON_HELMET, Enchantment.PROTECTION_FALL));
                    inventory.setChestplate(ItemUtils.createItem(Material.IRON_CHESTPLATE, Enchantment.PROTECTION_FALL));
                    inventory.setLeggings(ItemUtils.createItem(Material.DIAMOND_LEGGINGS, Enchantment.PROTECTION_FALL));
                    inventory.setBoots(ItemUtils.createItem(Material.NETHERITE_BOOTS, Enchantment.PROTECTION_FALL));
                    // The armour carries Feather Falling and the axe Sharpness, each at level 1;
                    // the clock is the tracker that PlayerInteraction reacts to.
                    inventory.addItem(ItemUtils.createItem(Material.IRON_AXE, Enchantment.DAMAGE_ALL));
                    inventory.addItem(ItemUtils.createItem(Material.CLOCK));
                }
                // These are fixed coordinates in the world named "maze"; stop() sets the same two
                // blocks back to iron bars, so both places have to be changed together.
                Block firstBlock = Bukkit.getWorld("maze").getBlockAt(new Location(Bukkit.getWorld("maze"), -168, 5, -179));
                Block secondBlock = Bukkit.getWorld("maze").getBlockAt(new Location(Bukkit.getWorld("maze"), -167, 5, -179));
                firstBlock.setType(Material.AIR);
                secondBlock.setType(Material.AIR);
            }
        }, 600L);

        (new StartUpgrades(this)).runTaskTimer(this, 0, 20);
    }

    /**
     * PlayerHurt calls this when a team empties; seekersWon true picks the seekers' victory
     * message.
     */
    public void stop(boolean seekersWon){
        // called when the game is finished
        for (Player p : Bukkit.getOnlinePlayers()){
            Utils.restorePlayer(p);
            Utils.clearInventory(p);
            // Fall distance is reset so that a fall still building up is not turned into damage
            // after the teleport.
            p.setFallDistance(0);
            // Every online player is sent to the spawn point of the world "spawn", whether or not
            // they took part in the round.
            p.teleport(Bukkit.getWorld("spawn").getSpawnLocation());
        }
        if (seekersWon) {
            Utils.broadcastMessage("The final hider has been killed! Congrats seekers!");
        } else {
            Utils.broadcastMessage("The final seeker has been killed! Congrats hiders!");
        }
        // With the flag cleared, any pending seeker-kit or respawn task returns without doing
        // anything.
        setStart(false);
        generateTeams();
        Block firstBlock = Bukkit.getWorld("maze").getBlockAt(new Location(Bukkit.getWorld("maze"), -168, 5, -179));
        Block secondBlock = Bukkit.getWorld("maze").getBlockAt(new Location(Bukkit.getWorld("maze"), -167, 5, -179));
        firstBlock.setType(Material.IRON_BARS);
        secondBlock.setType(Material.IRON_BARS);
    }
}
