// Stand-in for the Bukkit 1.10 API (host server): only the members the plug-in calls.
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
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                Object o = new Yaml().load(in);
                if (o instanceof Map) config.map = (Map<?, ?>) o;
            } catch (IOException e) {
                // Bukkit logs read failures and returns an empty configuration; here they throw.
                throw new IllegalStateException("Cannot load " + file, e);
            }
        }
        return config;
    }
}
