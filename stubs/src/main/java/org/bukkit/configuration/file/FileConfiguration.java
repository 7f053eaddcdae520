// Stand-in for the Bukkit API: a YAML file's values by dotted path ("maze.hider.x").
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> root = new LinkedHashMap<>();

    public static FileConfiguration load(File file) {
        FileConfiguration config = new FileConfiguration();
        if (!file.exists()) return config;
        try (Reader in = new FileReader(file)) {
            Map<String, Object> values = new Yaml().load(in);
            if (values != null) config.root.putAll(values);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return config;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = root;
        for (int i = 0; i < keys.length - 1; i++) section = (Map<String, Object>) section.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
        section.put(keys[keys.length - 1], value);
    }

    /**
     * Only Number values count. Bukkit's getDouble also parses numeric strings, which read as 0
     * here.
     */
    public double getDouble(String path) {
        Object value = root;
        for (String key : path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public void save(File file) {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer out = new FileWriter(file)) {
            new Yaml(options).dump(root, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
