// Stand-in for the Bukkit server API (see README).
package org.bukkit.event.inventory;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Recipe;

public class PrepareItemCraftEvent extends Event {
    private final CraftingInventory inventory;
    private final List<Player> viewers;

    /**
     * Viewers are passed in, where Bukkit's takes an InventoryView and a repair flag.
     */
    public PrepareItemCraftEvent(CraftingInventory inventory, List<Player> viewers) {
        this.inventory = inventory;
        this.viewers = viewers;
    }

    public CraftingInventory getInventory() {
        return inventory;
    }

    public Recipe getRecipe() {
        return inventory.getRecipe();
    }

    public List<Player> getViewers() {
        return viewers;
    }
}
