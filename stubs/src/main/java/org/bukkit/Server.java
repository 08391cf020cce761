// Stand-in for the Bukkit server API (see README).
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;

public class Server {
    private final PluginManager pluginManager = new PluginManager(this);
    public final List<Recipe> recipes = new ArrayList<>();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Bukkit's addRecipe returns a boolean; this returns nothing.
     */
    public void addRecipe(Recipe recipe) {
        recipes.add(recipe);
    }
}
