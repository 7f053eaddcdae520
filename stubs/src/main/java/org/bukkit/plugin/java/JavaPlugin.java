// Stand-in for the Bukkit API: a plug-in as the stand-in server loads it, with its config.yml in its data folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    private Server server;
    private File configFile;
    private FileConfiguration config;

    public final void init(Server server, File dataFolder) {
        this.server = server;
        configFile = new File(dataFolder, "config.yml");
    }

    public Server getServer() { return server; }
    public void onEnable() {}
    public void onDisable() {}
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
    public void saveConfig() { getConfig().save(configFile); }

    public FileConfiguration getConfig() {
        if (config == null) config = FileConfiguration.load(configFile);
        return config;
    }

    /** Copies the bundled config.yml to the data folder, unless a file is there already. */
    public void saveDefaultConfig() {
        if (configFile.exists()) return;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            if (in == null) throw new IllegalArgumentException("the plug-in bundles no config.yml");
            configFile.getParentFile().mkdirs();
            Files.copy(in, configFile.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
