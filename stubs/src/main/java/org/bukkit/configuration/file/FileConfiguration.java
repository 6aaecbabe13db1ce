// Stand-in for the Spigot 1.8.8 server: a configuration of top-level keys, saved as YAML by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    protected final Map<Object, Object> values = new LinkedHashMap<Object, Object>();

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(values.get(path));
    }

    /**
     * A dotted path stays one top-level key here; Bukkit splits it on dots into nested sections.
     */
    public void set(String path, Object value) {
        values.put(path, value);
    }

    public void save(File file) throws IOException {
        File folder = file.getAbsoluteFile().getParentFile();
        if (folder != null) {
            folder.mkdirs();
        }
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        try {
            new Yaml(options).dump(values, writer);
        } finally {
            writer.close();
        }
    }
}
