// Stand-in for the Bukkit server API (see README).
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity {
    private final PlayerInventory inventory = new PlayerInventory();
    private GameMode gameMode = GameMode.SURVIVAL;
    public final List<String> messages = new ArrayList<>();

    public Player(Location location) {
        super(EntityType.PLAYER, location);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public void sendMessage(String message) {
        messages.add(message);
    }

    /** Snowballs are the only projectiles here: one is shot by this player from its location. */
    public <T extends Projectile> T launchProjectile(Class<T> projectile) {
        // Fires no ProjectileLaunchEvent, unlike Bukkit; callers send it themselves.
        return projectile.cast(new Snowball(getLocation(), this));
    }
}
