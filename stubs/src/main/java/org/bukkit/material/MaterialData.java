// Stand-in for the Bukkit server API (see README).
package org.bukkit.material;

import org.bukkit.Material;

/** A material with a data value, as a recipe ingredient. */
public class MaterialData {
    private final Material type;
    private final byte data;

    public MaterialData(Material type, byte data) {
        this.type = type;
        this.data = data;
    }
}
