// Stand-in for the Spigot 1.8.8 server: loads a YAML file; a missing file loads empty.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        // A missing file gives an empty configuration with no message here; Bukkit also logs a
        // cannot-load error.
        if (file.exists()) {
            try {
                InputStream in = new FileInputStream(file);
                try {
                    Object loaded = new Yaml().load(in);
                    if (loaded instanceof Map) {
                        config.values.putAll((Map<?, ?>) loaded);
                    }
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                System.out.println("Error: cannot load " + file + ": " + e);
            }
        }
        return config;
    }
}
