// Stand-in for the Bukkit server API (see README).
package org.bukkit.event.world;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.TreeType;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class StructureGrowEvent extends Event {
    private final Location location;

    /** Only the location is kept: nothing reads the species, bone meal flag, player or blocks. */
    public StructureGrowEvent(Location location, TreeType species, boolean bonemeal, Player player, List<?> blocks) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }
}
