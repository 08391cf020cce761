// Stand-in for the Bukkit server API (see README).
package org.bukkit.inventory;

public interface Recipe {
    /** A copy of the recipe's result. */
    ItemStack getResult();
}
