// Stand-in for the Bukkit server API (see README).
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;

/**
 * Keeps blocks by whole coordinates and records, for the caller to read, what happens in it: no
 * physics, no block destruction.
 */
public class World {
    /** An explosion as the world records it. */
    public static class Explosion {
        public final Location location;
        public final float power;

        Explosion(Location location, float power) {
            this.location = location;
            this.power = power;
        }

        @Override
        public String toString() {
            return "explosion of power " + power + " at " + location;
        }
    }

    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    public final List<Explosion> explosions = new ArrayList<>();
    public final List<ItemStack> drops = new ArrayList<>();
    public final List<Location> trees = new ArrayList<>();
    public final List<Entity> entities = new ArrayList<>();

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(Arrays.asList(x, y, z), key -> new Block(this, x, y, z));
    }

    /**
     * Only records it; Bukkit's createExplosion also damages blocks and entities.
     */
    public void createExplosion(Location location, float power) {
        explosions.add(new Explosion(location, power));
    }

    public void dropItem(Location location, ItemStack item) {
        drops.add(item);
    }

    public void dropItemNaturally(Location location, ItemStack item) {
        drops.add(item);
    }

    public void generateTree(Location location, TreeType type) {
        trees.add(location);
    }
}
