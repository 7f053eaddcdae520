// Stand-in for a Minecraft server running Bukkit: worlds, players, plug-ins from plugin.yml, commands, events and ticks.
// What a real server shows players and its log is printed, colour codes stripped.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final File root;
    private final PrintStream out;
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, JavaPlugin> commands = new HashMap<>();
    private final Map<String, String> usages = new HashMap<>();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Logger logger = Logger.getAnonymousLogger();
    public final CommandSender console = this::print;

    /** Plug-in data folders go under root/plugins; players join and respawn at the first world's spawn. */
    public Server(File root, PrintStream out, String... worldNames) {
        this.root = root;
        this.out = out;
        for (String name : worldNames) worlds.put(name, new World(name));
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override public void publish(LogRecord record) { print("[" + record.getLevel() + "] " + record.getMessage()); }
            @Override public void flush() {}
            @Override public void close() {}
        });
        Bukkit.setServer(this);
    }

    public Logger getLogger() { return logger; }
    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return scheduler; }
    public ScoreboardManager getScoreboardManager() { return scoreboardManager; }
    public World getWorld(String name) { return worlds.get(name); }
    public Player getPlayer(String name) { return players.get(name); }
    public Collection<Player> getOnlinePlayers() { return Collections.unmodifiableCollection(players.values()); }
    public void broadcastMessage(String message) { print("[all] " + message); }
    public void print(String text) { out.println(text.replaceAll("\u00a7.", "")); }

    /** Loads and enables every plug-in whose plugin.yml is on the classpath. */
    @SuppressWarnings("unchecked")
    public List<JavaPlugin> loadPlugins() throws Exception {
        for (URL url : Collections.list(getClass().getClassLoader().getResources("plugin.yml"))) {
            Map<String, Object> description;
            try (InputStream in = url.openStream()) {
                description = new Yaml().load(in);
            }
            JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
            plugin.init(this, new File(root, "plugins/" + description.get("name")));
            ((Map<String, Map<String, Object>>) description.get("commands")).forEach((label, command) -> {
                commands.put(label, plugin);
                usages.put(label, String.valueOf(command.get("usage")).replace("<command>", label));
            });
            plugins.add(plugin);
            plugin.onEnable();
        }
        return plugins;
    }

    /**
     * Only calls onDisable. Bukkit's disabling also cancels the plug-in's scheduled tasks and
     * unregisters its listeners, which stay active here.
     */
    public void disablePlugins() { plugins.forEach(JavaPlugin::onDisable); }

    /** A typed line such as "/had start"; a command that returns false gets its usage. */
    public void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().substring(1).split(" +");
        String label = words[0].toLowerCase();
        JavaPlugin plugin = commands.get(label);
        if (plugin == null) sender.sendMessage("Unknown command.");
        else if (!plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, 1, words.length))) sender.sendMessage(usages.get(label));
    }

    /**
     * No PlayerJoinEvent is raised, unlike Bukkit, so plug-in listeners never see a join.
     */
    public Player join(String name) {
        Player player = new Player(name, firstSpawn());
        players.put(name, player);
        return player;
    }

    /**
     * Removes the player without the PlayerQuitEvent a Bukkit server raises.
     */
    public void quit(Player player) { players.remove(player.getName()); }

    public void tick(long ticks) {
        for (long i = 0; i < ticks; i++) {
            scheduler.tick();
            players.values().forEach(Player::tick);
        }
    }

    public void click(Player player, int slot) {
        player.getInventory().setHeldItemSlot(slot);
        pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
    }

    public void fall(Player player, double damage) {
        EntityDamageEvent event = new EntityDamageEvent(player, EntityDamageEvent.DamageCause.FALL);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) player.setHealth(Math.max(0, player.getHealth() - damage));
    }

    /** The player dies, killed by killer when not null, and respawns at once. */
    public void kill(Player player, Player killer) {
        player.setKiller(killer);
        player.setHealth(0);
        PlayerDeathEvent death = new PlayerDeathEvent(player, player.getName() + (killer == null ? " died" : " was slain by " + killer.getName()));
        pluginManager.callEvent(death);
        if (death.getDeathMessage() != null) broadcastMessage(death.getDeathMessage());
        player.setHealth(20);
        player.setFoodLevel(20);
        player.setFireTicks(0);
        // Unlike a Bukkit server without keepInventory, the inventory survives death. Only health,
        // food, fire and effects are reset.
        player.getActivePotionEffects().forEach(effect -> player.removePotionEffect(effect.getType()));
        // The respawn spot is fixed before the respawn event is raised, so a listener cannot
        // change it as Bukkit's setRespawnLocation allows.
        player.teleport(firstSpawn());
        pluginManager.callEvent(new PlayerRespawnEvent(player));
    }

    private Location firstSpawn() { return worlds.values().iterator().next().getSpawnLocation(); }
}
