// Stand-in for the Bukkit server API (see README): only what the plug-in and the stand-in server call.
package org.bukkit.entity;

import org.bukkit.Location;

public class Projectile extends Entity {
    private final Entity shooter;

    public Projectile(EntityType type, Location location, Entity shooter) {
        super(type, location);
        this.shooter = shooter;
    }

    public Entity getShooter() {
        return shooter;
    }
}
