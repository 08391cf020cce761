/*
 * Runs the Boom item mechanics from Bukkit events, using the plugin's registries as shared state.
 * onCraft clears the crafting result unless the grid holds the required named items, and it
 * rewrites Boom Sapling levels. Placing a Boom Sapling registers its level and breaking it drops
 * it back. Growing it, naturally or through thrown bone meal, causes an explosion sized by that
 * level. Snowballs are tagged by UUID at launch and resolved on hit, and the Boom Sword powers
 * creepers, then detonates them, or harvests Boom Source from a named creeper.
 */
package quamelor.mytestplugin.events;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.TreeType;
import org.bukkit.block.Block;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.world.StructureGrowEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.BlockIterator;

import quamelor.mytestplugin.boom.BoomPl;

public class Events implements Listener {
    /**
     * The same plugin instance that registered this listener, and owner of every registry used
     * here.
     */
    private final BoomPl plugin;

    public Events(BoomPl plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent evt) {
        // Clears any leftover entry at this spot first, so a location maps only to the latest
        // placement.
        if (!plugin.getTreeType(evt.getBlock().getLocation()).equals("")) {
            plugin.removeTree(evt.getBlock().getLocation());
        }
        if (evt.getItemInHand().getType() == Material.SAPLING) {
            // Only saplings with exactly one lore line qualify, because the level is read from
            // that single line.
            if (evt.getItemInHand().getItemMeta().hasLore() && evt.getItemInHand().getItemMeta().getLore().size() == 1) {
                // '&9' translates to the same blue colour code as ChatColor.BLUE, so this matches
                // the name given to crafted and dropped Boom Saplings.
                if (evt.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', "&9Boom Sapling"))) {
                    // Builds the type from the count of 'I' in the lore, e.g. a level IIII line
                    // gives "BoomIIII". The prefix and colour codes contain no 'I', so the count
                    // equals the level.
                    plugin.addTree("Boom" + this.repeat('I', this.howManyCharsInString(evt.getItemInHand().getItemMeta().getLore().get(0), 'I')), evt.getBlockPlaced().getLocation());
                }
            }
        }
    }

    /**
     * Counts exact, case-sensitive matches; an empty string gives 0.
     */
    public int howManyCharsInString(String src, char theChar) {
        int count = 0;
        for (int i = 0; i < src.length(); i++) {
            if (src.charAt(i) == theChar) {
                count++;
            }
        }
        return count;
    }

    /**
     * Concatenates the character times times, e.g. ('I', 3) gives "III"; zero or a negative count
     * gives an empty string.
     */
    public String repeat(char src, int times) {
        String ret = "";
        for (int i = 0; i < times; i++) {
            ret = ret + src;
        }
        return ret;
    }

    @EventHandler
    public void onClick(PlayerInteractEvent evt) {
        Player player = evt.getPlayer();
        // All four click actions count, so bone meal is thrown on any left or right click, in air
        // or on a block.
        if (evt.getAction() == Action.LEFT_CLICK_AIR || evt.getAction() == Action.LEFT_CLICK_BLOCK || evt.getAction() == Action.RIGHT_CLICK_AIR || evt.getAction() == Action.RIGHT_CLICK_BLOCK) {
            ItemStack stack = evt.getPlayer().getItemInHand();
            ItemMeta meta = stack.getItemMeta();
            if (stack.getType() == Material.INK_SACK) {
                // The constant comes first, so an unnamed item just fails the match instead of
                // calling equals on null.
                if ((ChatColor.GOLD + "Throwable Bone Meal").equals(meta.getDisplayName())) {
                    // Also requires the same damage value as the crafting recipe's result.
                    if (stack.getDurability() == 15) {
                        // The thrown projectile is a snowball. Recording its UUID lets
                        // onProjectileHit tell it apart from ordinary snowballs.
                        Snowball snowball = player.launchProjectile(Snowball.class);
                        plugin.addBoneMeal(snowball.getUniqueId());
                        if (!(player.getGameMode() == GameMode.CREATIVE)) {
                            // Outside creative, one item built with the same type, data and name
                            // is removed, so removeItem matches the held stack.
                            ItemStack item = new ItemStack(Material.INK_SACK, 1, (short) 15);
                            meta = item.getItemMeta();
                            meta.setDisplayName(ChatColor.GOLD + "Throwable Bone Meal");
                            item.setItemMeta(meta);
                            player.getInventory().removeItem(item);
                        }
                    }
                }
            }
        }
    }

    @EventHandler
    public void onProjectileLaunch(ProjectileLaunchEvent evt) {
        // The TNTBall test reads the shooter's held item, so projectiles without a player shooter
        // are ignored.
        if (!(evt.getEntity().getShooter() instanceof Player)) {
            return;
        }
        Player player = (Player) evt.getEntity().getShooter();
        // The held item is checked at launch. If it is the named TNTBall, the projectile's UUID is
        // registered.
        if (player.getItemInHand().getType() == Material.SNOW_BALL) {
            if ((ChatColor.RED + "TNTBall").equals(player.getItemInHand().getItemMeta().getDisplayName())) {
                plugin.addTNTBall(evt.getEntity().getUniqueId());
            }
        }
    }

    @EventHandler
    public void onProjectileHit(ProjectileHitEvent evt) {
        if (evt.getEntityType() == EntityType.SNOWBALL) {
            Snowball entity = (Snowball) evt.getEntity();
            // The TNTBall check comes first: the snowball's position gets a power 5 explosion,
            // then its UUID is forgotten.
            if (plugin.isTNTBall(entity.getUniqueId())) {
                entity.getWorld().createExplosion(entity.getLocation(), 5.0f);
                plugin.removeTNTBall(entity.getUniqueId());
            } else if (plugin.isThrowableBoneMeal(entity.getUniqueId())) {
                // Find the first non-air block along the snowball's flight path
                BlockIterator bi = new BlockIterator(entity.getWorld(), entity.getLocation().toVector(), entity.getVelocity().normalize(), 0.0D, 4);
                // Scans at most 4 blocks. If all of them are air, hit is left at the last block
                // visited.
                Block hit = null;
                while (bi.hasNext()) {
                    hit = bi.next();
                    if (hit.getType() != Material.AIR) {
                        break;
                    }
                }
                // The UUID is removed before the block test, so it is dropped whether or not a
                // sapling was hit.
                plugin.removeBoneMeal(entity.getUniqueId());
                // A hit sapling is cleared and a normal tree generated. onTreeGrow is then called
                // directly with a built event at the same location, so a registered Boom Sapling
                // there still explodes and is unregistered.
                if (hit.getType() == Material.SAPLING) {
                    hit.setType(Material.AIR);
                    hit.getWorld().generateTree(hit.getLocation(), TreeType.TREE);
                    onTreeGrow(new StructureGrowEvent(hit.getLocation(), TreeType.TREE, false, (Player) entity.getShooter(), new ArrayList<>()));
                }
            }
        }
    }

    /**
     * A missing display name fails the instanceof test, so unnamed items return false. A Boom
     * Sapling also needs at least one lore line.
     */
    public Boolean isBoomSapling(ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        if (meta.getDisplayName() instanceof String) {
            if (meta.getDisplayName().equals(ChatColor.BLUE + "Boom Sapling")) {
                if (meta.getLore().size() >= 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Matches the gunpowder dropped by onHit, which carries exactly this dark purple name.
     */
    public Boolean isBoomSource(ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        if (meta.getDisplayName() instanceof String) {
            if (meta.getDisplayName().equals(ChatColor.DARK_PURPLE + "Boom Source")) {
                return true;
            }
        }
        return false;
    }

    @EventHandler
    public void onCraft(PrepareItemCraftEvent evt) {
        // In a 3x3 grid the indices run row by row: 4 is the centre and 0, 2, 6 and 8 are the
        // corners.
        ItemStack[] contents = evt.getInventory().getMatrix();
        // Each block below picks its grid rule from the recipe result. A failed rule replaces the
        // result with air, so nothing can be taken out.
        ItemStack stack = evt.getRecipe().getResult();
        if (stack.getType() == Material.WOOD_SWORD) {
            ItemMeta meta = stack.getItemMeta();
            // Ordinary wooden sword recipes stop here, because only the Boom Sword result carries
            // this name.
            if (!"§eBoom Sword".equals(meta.getDisplayName())) {
                return;
            }
            // All eight slots around the centre sword must hold Boom Saplings, not ordinary
            // saplings.
            if ((!isBoomSapling(contents[0])) || (!isBoomSapling(contents[1])) ||
                    (!isBoomSapling(contents[2])) || (!isBoomSapling(contents[3])) ||
                    (!isBoomSapling(contents[5])) || (!isBoomSapling(contents[6])) ||
                    (!isBoomSapling(contents[7])) || (!isBoomSapling(contents[8]))) {
                evt.getInventory().setResult(new ItemStack(Material.AIR));
                return;
            }
        }
        if (stack.getType() == Material.MONSTER_EGG && stack.getDurability() == 50 && (ChatColor.GREEN + "Boom Source Creeper").equals(stack.getItemMeta().getDisplayName())) {
            // Slots 0, 2, 3 and 5 are the sapling positions of the SDS and SES rows. The nugget,
            // egg and iron slots are left to the recipe.
            if ((!isBoomSapling(contents[0])) || (!isBoomSapling(contents[2]))
                    || (!isBoomSapling(contents[3])) ||
                    (!isBoomSapling(contents[5]))) {
                evt.getInventory().setResult(new ItemStack(Material.AIR));
                return;
            }
        }
        if (stack.getType() == Material.SAPLING && stack.getItemMeta().getDisplayName().equals(ChatColor.BLUE + "Boom Sapling")) {
            // A level of IIII identifies the upgrade recipe's result; it is not the level
            // produced.
            if ((stack.getItemMeta().getLore().get(0)).equals(ChatColor.DARK_GREEN + "Boom Level: " + ChatColor.DARK_PURPLE + "IIII")) {
                ItemStack item = contents[4];
                // The centre must carry meta, the Boom name and at least one lore line.
                if (!item.hasItemMeta()) {
                    evt.getInventory().setResult(new ItemStack(Material.AIR));
                    return;
                }
                ItemMeta meta = item.getItemMeta();
                if (!meta.getDisplayName().equals(ChatColor.BLUE + "Boom Sapling")) {
                    evt.getInventory().setResult(new ItemStack(Material.AIR));
                    return;
                }
                if (meta.getLore().size() < 1) {
                    evt.getInventory().setResult(new ItemStack(Material.AIR));
                    return;
                }
                // Every gunpowder slot around the centre must hold Boom Source.
                if ((!isBoomSource(contents[0])) || (!isBoomSource(contents[1])) ||
                        (!isBoomSource(contents[2])) || (!isBoomSource(contents[3])) ||
                        (!isBoomSource(contents[5])) || (!isBoomSource(contents[6])) ||
                        (!isBoomSource(contents[7])) || (!isBoomSource(contents[8]))) {
                    evt.getInventory().setResult(new ItemStack(Material.AIR));
                    return;
                }
                // The new level is the centre's 'I' count plus one, e.g. IIIII (5) gives 6.
                int newlevel = this.howManyCharsInString(meta.getLore().get(0), 'I') + 1;
                // Levels up to 15 are written as a fresh single-line lore on the result. A level
                // 15 centre would give 16, so the craft is voided and the first viewer is warned.
                if (newlevel <= 15) {
                    meta = stack.getItemMeta();
                    List<String> lore = new ArrayList<String>();
                    lore.add(ChatColor.DARK_GREEN + "Boom Level: " + ChatColor.DARK_PURPLE + this.repeat('I', newlevel));
                    meta.setLore(lore);
                    stack.setItemMeta(meta);
                    evt.getInventory().setResult(stack);
                } else {
                    evt.getViewers().get(0).sendMessage(ChatColor.DARK_RED + "WARNING: Boom Saplings' levels cannot go higher than 15.");
                    evt.getInventory().setResult(new ItemStack(Material.AIR));
                    return;
                }
            }
        }
        // TNTBall needs Boom Source in the four corner gunpowder slots; the TNT and the centre
        // snowball are left to the recipe.
        if (stack.getType() == Material.SNOW_BALL &&
                stack.getItemMeta().getDisplayName().equals(ChatColor.RED + "TNTBall") &&
                ((!isBoomSource(contents[0])) || (!isBoomSource(contents[2])) ||
                        (!isBoomSource(contents[6])) || (!isBoomSource(contents[8])))) {
            evt.getInventory().setResult(new ItemStack(Material.AIR));
        }
    }

    @EventHandler
    public void onExplode(EntityExplodeEvent e) {
        // Cancelling the event stops the blast of any creeper carrying exactly this custom name.
        if (e.getEntity() instanceof Creeper) {
            if ((ChatColor.DARK_GREEN + "Boom Creeper").equals(e.getEntity().getCustomName())) {
                e.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onHit(EntityDamageByEntityEvent evt) {
        // Only a player hitting a creeper while holding the named Boom Sword triggers anything.
        if (evt.getDamager() instanceof Player) {
            if (evt.getEntity() instanceof Creeper) {
                Player player = (Player) evt.getDamager();
                ItemStack held = player.getItemInHand();
                if (held.getType() == Material.WOOD_SWORD) {
                    if (held.getItemMeta().hasDisplayName()) {
                        if (held.getItemMeta().getDisplayName().equals("§eBoom Sword")) {

                            // A Boom Source Creeper drops one Boom Source per hit and returns
                            // early, so it is never powered or detonated by the sword.
                            if (evt.getEntity().getCustomName() != null) {
                                if (evt.getEntity().getCustomName().equals(ChatColor.GREEN + "Boom Source Creeper")) {
                                    ItemStack item = new ItemStack(Material.SULPHUR, 1);
                                    ItemMeta meta = item.getItemMeta();
                                    meta.setDisplayName(ChatColor.DARK_PURPLE + "Boom Source");

                                    item.setItemMeta(meta);
                                    evt.getEntity().getWorld().dropItemNaturally(evt.getEntity().getLocation(), item);
                                    return;
                                }
                            }

                            // Other creepers take two hits: the first powers them, and a hit on a
                            // powered creeper detonates it.
                            if (((Creeper) evt.getEntity()).isPowered()) {
                                // Send the creeper below the world, then explode at its former position
                                Location loc = evt.getEntity().getLocation();
                                Location dyingSpot = evt.getEntity().getLocation();
                                dyingSpot.setY(-10);
                                evt.getEntity().teleport(dyingSpot);
                                evt.getEntity().getWorld().createExplosion(loc, 3.0f);
                            } else {
                                ((Creeper) evt.getEntity()).setPowered(true);
                            }
                        }
                    }
                }
            }
        }
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent evt) {
        // Registry handling runs only outside creative; in creative the block breaks normally and
        // its entry stays.
        if (!evt.getPlayer().getGameMode().equals(GameMode.CREATIVE)) {
            if (!plugin.getTreeType(evt.getBlock().getLocation()).equals("")) {
                // Cancelling the event and clearing the block by hand prevents the normal sapling
                // drop, so only the Boom Sapling below drops.
                evt.setCancelled(true);
                evt.getBlock().setType(Material.AIR);
                ItemStack item;
                ItemMeta meta;
                List<String> lore;
                if(plugin.getTreeType(evt.getBlock().getLocation()).toLowerCase().startsWith("boom")) {
                    item = new ItemStack(Material.SAPLING, 1);
                    meta = item.getItemMeta();
                    meta.setDisplayName(ChatColor.BLUE + "Boom Sapling");
                    lore = new ArrayList<String>();
                    // substring(4) strips "Boom" and keeps the 'I's, e.g. "BoomIII" gives level
                    // III.
                    lore.add(ChatColor.DARK_GREEN + "Boom Level: " + ChatColor.DARK_PURPLE + plugin.getTreeType(evt.getBlock().getLocation()).substring(4));
                    meta.setLore(lore);
                    item.setItemMeta(meta);
                    evt.getBlock().getWorld().dropItemNaturally(evt.getBlock().getLocation(), item);
                }
                plugin.removeTree(evt.getBlock().getLocation());
            }
        }
        // Runs for any player breaking any leaves, whether or not a tree is registered there.
        if (evt.getBlock().getType() == Material.LEAVES || evt.getBlock().getType() == Material.LEAVES_2) {
            Random gen = new Random();
            // nextInt(10) + 1 lies in 1..10, so a level III Boom Sapling drops about one time in
            // ten.
            int chance = gen.nextInt(10) + 1;
            if (chance == 1) {
                ItemStack item = new ItemStack(Material.SAPLING, 1);
                ItemMeta meta = item.getItemMeta();
                meta.setDisplayName(ChatColor.BLUE + "Boom Sapling");
                List<String> lore = new ArrayList<String>();
                lore.add(ChatColor.DARK_GREEN + "Boom Level: " + ChatColor.DARK_PURPLE + "III");
                meta.setLore(lore);
                item.setItemMeta(meta);
                evt.getBlock().getWorld().dropItem(evt.getBlock().getLocation(), item);
            }
        }
    }

    @EventHandler
    public void onTreeGrow(StructureGrowEvent evt) {
        // An unregistered location gives an empty type, which fails the prefix test.
        String type = plugin.getTreeType(evt.getLocation());
        if (type.toLowerCase().startsWith("boom")) {
            // Explosion power equals the level, e.g. "BoomIIII" explodes with power 4.
            evt.getWorld().createExplosion(evt.getLocation(), this.howManyCharsInString(type, 'I'));
            plugin.removeTree(evt.getLocation());
        }
    }
}
