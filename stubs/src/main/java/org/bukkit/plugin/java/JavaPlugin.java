// Stand-in for the Bukkit server API (see README): only what the plug-in and the stand-in server call.
package org.bukkit.plugin.java;

import org.bukkit.Server;

public class JavaPlugin {
    private Server server;

    /** Called by the server when it loads the plug-in. */
    public final void init(Server server) {
        this.server = server;
    }

    public Server getServer() {
        return server;
    }

    public void onEnable() {
    }
}
