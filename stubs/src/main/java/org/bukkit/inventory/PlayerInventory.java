// Stand-in for the Bukkit server API (see README).
package org.bukkit.inventory;

import org.bukkit.Material;

/** The held slot is slot 0. */
public class PlayerInventory {
    private final ItemStack[] contents = new ItemStack[36];

    public ItemStack getItem(int slot) {
        return contents[slot] == null ? new ItemStack(Material.AIR) : contents[slot];
    }

    public void setItem(int slot, ItemStack item) {
        contents[slot] = item;
    }

    public ItemStack getItemInHand() {
        return getItem(0);
    }

    /** Takes away one item similar to the given one, from the first slot that holds such. */
    public void removeItem(ItemStack item) {
        for (int i = 0; i < contents.length; i++) {
            if (contents[i] != null && contents[i].isSimilar(item)) {
                contents[i].setAmount(contents[i].getAmount() - 1);
                if (contents[i].getAmount() == 0) {
                    contents[i] = null;
                }
                return;
            }
        }
    }
}
