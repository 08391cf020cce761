// Stand-in for the Bukkit server API (see README): only what the plug-in and the stand-in server call.
package org.bukkit.entity;

import org.bukkit.Location;

public class Snowball extends Projectile {
    public Snowball(Location location, Entity shooter) {
        super(EntityType.SNOWBALL, location, shooter);
    }
}
