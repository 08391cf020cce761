// Stand-in for the Bukkit server API (see README): only what the plug-in and the stand-in server call.
package org.bukkit.inventory;

public interface Recipe {
    /** A copy of the recipe's result. */
    ItemStack getResult();
}
