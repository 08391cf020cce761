// Stand-in for the Bukkit server API (see README): only what the plug-in and the stand-in server call.
package org.bukkit;

public enum GameMode {
    SURVIVAL, CREATIVE
}
