// Stand-in for the Bukkit 1.10 API (host server): only the members the plug-in calls.
package org.bukkit.configuration.file;

import org.bukkit.configuration.MemorySection;

public abstract class FileConfiguration extends MemorySection {
    protected FileConfiguration() { super(null); }
}
