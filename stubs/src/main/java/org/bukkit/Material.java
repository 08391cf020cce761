// Stand-in for the Bukkit server API (see README).
package org.bukkit;

public enum Material {
    AIR, ARROW, GOLD_NUGGET, INK_SACK, IRON_INGOT, LEAVES, LEAVES_2, MONSTER_EGG, PORK, SAPLING, SKULL_ITEM,
    SNOW_BALL, SULPHUR, TNT, WOOD_SWORD
}
