// Stand-in for the Bukkit server API, which a real server provides to its plugins;
// it holds only the member that HexColorsUtil calls and is left out of the jar.
package org.bukkit;

public final class Bukkit {
    public static String getBukkitVersion() {
        return System.getProperty("bukkit.version", "1.16.5-R0.1-SNAPSHOT");
    }
}
