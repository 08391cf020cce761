// Stand-in for the Bukkit server API (see README).
package org.bukkit.inventory;

/** The grid as the server hands it in, row by row, with the recipe it matched; the result starts as that recipe's. */
public class CraftingInventory {
    private final ItemStack[] matrix;
    private final Recipe recipe;
    private ItemStack result;

    public CraftingInventory(ItemStack[] matrix, Recipe recipe) {
        this.matrix = matrix;
        this.recipe = recipe;
        this.result = recipe.getResult();
    }

    public ItemStack[] getMatrix() {
        return matrix;
    }

    public Recipe getRecipe() {
        return recipe;
    }

    public ItemStack getResult() {
        return result;
    }

    public void setResult(ItemStack result) {
        this.result = result;
    }
}
