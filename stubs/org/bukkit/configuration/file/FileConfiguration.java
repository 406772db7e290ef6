// Paper stand-in.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends LinkedHashMap<String, Object> {

    public FileConfiguration(File file) {
        try {
            putAll(new Yaml().load(Files.readString(file.toPath())));
        } catch (IOException e) {
            // No file yet
        }
    }

    /**
     * Looks up top-level keys only, where Bukkit splits dotted paths into sections.
     */
    public int getInt(String path, int def) { return get(path) instanceof Number number ? number.intValue() : def; }

    public void set(String path, Object value) { put(path, value); }
}
