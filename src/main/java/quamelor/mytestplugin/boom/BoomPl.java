/*
 * Sets up the Boom item mechanics. On enable it registers the event listener and six shaped
 * crafting recipes. It then holds three in-memory registries that the listener reads and writes.
 * The first records placed Boom Saplings with a level-coded type string. The other two record the
 * UUIDs of snowballs thrown as bone meal and as TNTBalls. The listener adds entries when a sapling
 * is placed or a projectile is launched, and removes them when a tree grows or breaks or a
 * projectile lands.
 */
package quamelor.mytestplugin.boom;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;
import org.bukkit.plugin.java.JavaPlugin;

import quamelor.mytestplugin.events.Events;

public class BoomPl extends JavaPlugin {
    /**
     * Each entry's type is "Boom" followed by one 'I' per level, e.g. "BoomIIII" for level 4.
     * Entries are looked up by exact block coordinates.
     */
    private final ArrayList<Tree> trees = new ArrayList<Tree>();
    /**
     * Holds the UUIDs of snowballs launched by clicking with Throwable Bone Meal, from launch
     * until the listener handles their hit.
     */
    private final ArrayList<UUID> bonemeals = new ArrayList<UUID>();
    /**
     * Holds the UUIDs of snowballs thrown while holding a TNTBall, removed once they hit and
     * explode.
     */
    private final ArrayList<UUID> tntballs = new ArrayList<UUID>();

    @Override
    public void onEnable() {
        // The listener gets this plugin so its handlers can read and update the three registries.
        getServer().getPluginManager().registerEvents(new Events(this), this);

        // Boom Sword recipe: saplings around a wooden sword. The recipe accepts any saplings; the
        // craft handler clears the result unless all eight are Boom Saplings.
        ItemStack item = new ItemStack(Material.WOOD_SWORD);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName("§eBoom Sword");
        item.setItemMeta(meta);
        ShapedRecipe recipe = new ShapedRecipe(item);
        recipe.shape(new String[]{"EEE", "ESE", "EEE"});

        recipe.setIngredient('E', Material.SAPLING);
        recipe.setIngredient('S', Material.WOOD_SWORD);
        getServer().addRecipe(recipe);

        // This unnamed egg result passes the craft handler untouched, because only the named Boom
        // Source Creeper egg is checked there.
        item = new ItemStack(Material.MONSTER_EGG, 1, (short) 50);
        recipe = new ShapedRecipe(item);
        recipe.shape(new String[]{" H ", "PTP", "PTP"});
        MaterialData data = new MaterialData(Material.SKULL_ITEM, (byte) 4);
        recipe.setIngredient('H', data);
        recipe.setIngredient('P', Material.PORK);
        recipe.setIngredient('T', Material.TNT);
        getServer().addRecipe(recipe);

        // The name and damage value set here are exactly what the click handler checks before
        // launching a snowball.
        item = new ItemStack(Material.INK_SACK, 1, (short) 15);
        meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.GOLD + "Throwable Bone Meal");
        item.setItemMeta(meta);
        recipe = new ShapedRecipe(item);
        recipe.shape(new String[]{" A ", "BBB", " A "});
        data = new MaterialData(Material.INK_SACK, (byte) 15);
        recipe.setIngredient('A', Material.ARROW);
        recipe.setIngredient('B', data);
        getServer().addRecipe(recipe);

        // Boom Sapling upgrade recipe: a sapling ringed by gunpowder.
        item = new ItemStack(Material.SAPLING, 1);
        meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.BLUE + "Boom Sapling");
        List<String> lore = new ArrayList<String>();
        // The fixed "IIII" marks this recipe's result. The craft handler replaces it with the
        // centre sapling's level plus one and requires every gunpowder slot to hold Boom Source.
        lore.add(ChatColor.DARK_GREEN + "Boom Level: " + ChatColor.DARK_PURPLE + "IIII");
        meta.setLore(lore);
        item.setItemMeta(meta);
        recipe = new ShapedRecipe(item);
        recipe.shape(new String[]{"GGG", "GSG", "GGG"});
        recipe.setIngredient('G', Material.SULPHUR);
        recipe.setIngredient('S', Material.SAPLING);
        getServer().addRecipe(recipe);

        // Shares its type and data with the egg above and differs only by name. The craft handler
        // voids it unless the four side sapling slots hold Boom Saplings.
        item = new ItemStack(Material.MONSTER_EGG, 1, (short) 50);
        meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.GREEN + "Boom Source Creeper");
        item.setItemMeta(meta);
        recipe = new ShapedRecipe(item);
        recipe.shape(new String[]{"SDS", "SES", " I "});
        recipe.setIngredient('D', Material.GOLD_NUGGET);
        recipe.setIngredient('E', new MaterialData(Material.MONSTER_EGG, (byte) 50));
        recipe.setIngredient('S', Material.SAPLING);
        recipe.setIngredient('I', Material.IRON_INGOT);
        getServer().addRecipe(recipe);

        // TNTBall recipe: the craft handler requires Boom Source in the four corner gunpowder
        // slots. The launch handler recognises the item by this name.
        item = new ItemStack(Material.SNOW_BALL);
        meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.RED + "TNTBall");
        item.setItemMeta(meta);
        recipe = new ShapedRecipe(item);
        recipe.shape(new String[]{"BTB", "TST", "BTB"});
        recipe.setIngredient('B', Material.SULPHUR);
        recipe.setIngredient('T', Material.TNT);
        recipe.setIngredient('S', Material.SNOW_BALL);
        getServer().addRecipe(recipe);

    }

    /**
     * Appends without checking for an entry at the same spot; the place handler clears the spot
     * before calling this.
     */
    public void addTree(String type, Location location) {
        trees.add(new Tree(type, location));
    }

    /**
     * Removes entries whose x, y and z all equal the given location's.
     */
    public void removeTree(Location location) {
        for (int i = 0; i < trees.size(); i++) {
            Tree temp = trees.get(i);
            if ((location.getX() == temp.location.getX()) &&
                    (location.getZ() == temp.location.getZ()) &&
                    (location.getY() == temp.location.getY())) {
                trees.remove(i);
            }
        }
    }

    /**
     * Returns the type of the first entry with equal x, y and z. It returns an empty string when
     * none matches, which callers treat as no registered tree.
     */
    public String getTreeType(Location location) {
        for (int i = 0; i < trees.size(); i++) {
            Tree temp = trees.get(i);
            if ((location.getX() == temp.location.getX()) &&
                    (location.getZ() == temp.location.getZ()) &&
                    (location.getY() == temp.location.getY())) {
                return temp.type;
            }
        }
        return "";
    }

    public void addBoneMeal(UUID bonemeal) {
        bonemeals.add(bonemeal);
    }

    /**
     * Removes entries equal to the given UUID by equals; an unknown UUID leaves the list
     * unchanged.
     */
    public void removeBoneMeal(UUID bonemeal) {
        for (int i = 0; i < bonemeals.size(); i++) {
            UUID temp = bonemeals.get(i);
            if (temp.equals(bonemeal)) {
                bonemeals.remove(i);
            }
        }
    }

    /**
     * Linear scan returning true on the first equal UUID, and false for an empty list or no match.
     */
    public Boolean isThrowableBoneMeal(UUID bonemeal) {
        for (int i = 0; i < bonemeals.size(); i++) {
            UUID temp = bonemeals.get(i);
            if (temp.equals(bonemeal)) {
                return true;
            }
        }
        return false;
    }

    public void addTNTBall(UUID tntball) {
        tntballs.add(tntball);
    }

    /**
     * Same equality-based removal as for bone meal, applied to the TNTBall list.
     */
    public void removeTNTBall(UUID tntball) {
        for (int i = 0; i < tntballs.size(); i++) {
            UUID temp = tntballs.get(i);
            if (temp.equals(tntball)) {
                tntballs.remove(i);
            }
        }
    }

    public Boolean isTNTBall(UUID tntball) {
        for (int i = 0; i < tntballs.size(); i++) {
            UUID temp = tntballs.get(i);
            if (temp.equals(tntball)) {
                return true;
            }
        }
        return false;
    }

}
