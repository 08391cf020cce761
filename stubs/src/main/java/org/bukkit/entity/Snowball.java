// Stand-in for the Bukkit server API (see README).
package org.bukkit.entity;

import org.bukkit.Location;

public class Snowball extends Projectile {
    public Snowball(Location location, Entity shooter) {
        super(EntityType.SNOWBALL, location, shooter);
    }
}
