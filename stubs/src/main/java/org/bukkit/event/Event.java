// Stand-in for the Bukkit server API (see README).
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
