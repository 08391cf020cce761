// Stand-in for the Bukkit server API (see README).
package org.bukkit.util;

import java.util.Iterator;

import org.bukkit.World;
import org.bukkit.block.Block;

/**
 * Walks the blocks that a ray from start along direction passes through, the starting block first,
 * while the distance travelled along the ray is at most maxDistance.
 */
public class BlockIterator implements Iterator<Block> {
    private final World world;
    private final int[] block = new int[3];
    private final int[] step = new int[3];
    private final double[] nextEdge = new double[3];
    private final double[] delta = new double[3];
    private final double maxDistance;
    private double travelled;

    public BlockIterator(World world, Vector start, Vector direction, double yOffset, int maxDistance) {
        this.world = world;
        // Bukkit treats a maxDistance of 0 as no limit; here it allows no travel past the first
        // edge.
        this.maxDistance = maxDistance;
        Vector unit = direction.normalize();
        double[] from = {start.getX(), start.getY() + yOffset, start.getZ()};
        double[] along = {unit.getX(), unit.getY(), unit.getZ()};
        for (int i = 0; i < 3; i++) {
            block[i] = (int) Math.floor(from[i]);
            step[i] = along[i] > 0 ? 1 : -1;
            delta[i] = Math.abs(1 / along[i]);
            double toEdge = along[i] > 0 ? block[i] + 1 - from[i] : from[i] - block[i];
            nextEdge[i] = along[i] == 0 ? Double.POSITIVE_INFINITY : toEdge * delta[i];
        }
    }

    @Override
    public boolean hasNext() {
        return travelled <= maxDistance;
    }

    @Override
    public Block next() {
        Block current = world.getBlockAt(block[0], block[1], block[2]);
        int axis = 0;
        for (int i = 1; i < 3; i++) {
            if (nextEdge[i] < nextEdge[axis]) {
                axis = i;
            }
        }
        travelled = nextEdge[axis];
        block[axis] += step[axis];
        nextEdge[axis] += delta[axis];
        return current;
    }
}
