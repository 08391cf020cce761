// Stand-in for the Bukkit server API (see README): only what the plug-in and the stand-in server call.
package org.bukkit.event;

/** Every event here remembers whether a handler cancelled it. */
public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
