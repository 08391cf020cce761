/*
 * Pairs a Boom Sapling's level-coded type string with its placed block location.
 */
package quamelor.mytestplugin.boom;

import org.bukkit.Location;

class Tree {
    public final String type;
    public final Location location;

    public Tree(String type, Location location) {
        this.type = type;
        this.location = location;
    }
}
