// Paper stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private final Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
    private final Map<Object, PluginCommand> commands = new HashMap<>();
    private final String name = (String) description.get("name");
    private final File configFile = new File("plugins/" + name, "config.yml");
    private final Logger logger = new Logger(name, null) {
        @Override
        public void log(LogRecord record) {
            // Prints only the message, without the plugin-name prefix of Bukkit's plugin logger.
            System.out.println(record.getMessage());
        }
    };
    private FileConfiguration config;

    {
        ((Map<?, ?>) description.get("commands")).keySet().forEach(command -> commands.put(command, new PluginCommand()));
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() { return Bukkit.getServer(); }

    public Logger getLogger() { return logger; }

    public PluginCommand getCommand(String name) { return commands.get(name); }

    public void saveDefaultConfig() {
        try {
            configFile.getParentFile().mkdirs();
            if (!configFile.exists()) Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveConfig() {
        try {
            Files.writeString(configFile.toPath(), new Yaml().dump(getConfig()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration getConfig() {
        // Reads the file alone, where Bukkit also uses the jar's config.yml as defaults.
        if (config == null) config = new FileConfiguration(configFile);
        return config;
    }
}
