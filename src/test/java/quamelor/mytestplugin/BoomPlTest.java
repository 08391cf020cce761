/*
 * Loads and enables the plug-in before each test. Each test then drives one feature by building
 * events, firing them through callEvent and reading the effects from the lists the world, server
 * and player keep (explosions, drops, trees, entities, messages, recipes). Crafting pairs a 3x3
 * grid, given row by row, with a registered recipe picked by index, so those indexes must follow
 * the order the plug-in registers recipes in. JUnit 4 makes a new instance for each test method,
 * so every test starts with an empty world, a fresh server and a survival-mode player.
 */
package quamelor.mytestplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.TreeType;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.Event;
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
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.util.Vector;
import org.junit.Before;
import org.junit.Test;

import quamelor.mytestplugin.events.Events;

/** The plug-in as the stand-in server loads it from target/classes; every event goes through callEvent. */
public class BoomPlTest {
    /**
     * Indexes into server.recipes in the order the plug-in adds them, from sword at 0 to TNTBall
     * at 5; the first test pins that order, so a reordered registration makes every craft call use
     * the wrong recipe.
     */
    private static final int SWORD = 0, EGG = 1, BONE_MEAL = 2, SAPLING = 3, SOURCE_CREEPER = 4, TNTBALL = 5;
    private final Server server = new Server();
    private final World world = new World();
    /**
     * Snowballs from launchProjectile start at this location, (0, 70, 5), unless a test moves
     * them.
     */
    private final Player player = new Player(new Location(world, 0, 70, 5));

    @Before
    public void enable() throws Exception {
        PluginManager manager = server.getPluginManager();
        // Reads the compiled plug-in from target/classes, so the main code must be compiled before
        // the tests run; enabling is what registers the listener and the recipes.
        manager.enablePlugin(manager.loadPlugin(new File("target/classes")));
    }

    private void call(Event event) {
        server.getPluginManager().callEvent(event);
    }

    /**
     * The meta is set back through setItemMeta because getItemMeta hands out a copy. A null lore
     * clears the lore rather than giving a list that holds null.
     */
    private static ItemStack item(Material type, int data, String name, String lore) {
        ItemStack item = new ItemStack(type, 1, (short) data);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(lore == null ? null : Collections.singletonList(lore));
        item.setItemMeta(meta);
        return item;
    }

    /**
     * The lore ends in one 'I' per level: a string of level NUL characters turned into 'I's, so
     * level 3 gives "III" and level 0 gives nothing after the label.
     */
    private static ItemStack boomSapling(int level) {
        return item(Material.SAPLING, 0, ChatColor.BLUE + "Boom Sapling", ChatColor.DARK_GREEN + "Boom Level: "
                + ChatColor.DARK_PURPLE + new String(new char[level]).replace('\0', 'I'));
    }

    private static ItemStack boomSource() {
        return item(Material.SULPHUR, 0, ChatColor.DARK_PURPLE + "Boom Source", null);
    }

    /**
     * The grid is row by row, so index 4 is the centre; all eight other slots hold the same
     * ItemStack object.
     */
    private static ItemStack[] ring(ItemStack around, ItemStack centre) {
        ItemStack[] grid = new ItemStack[9];
        Arrays.fill(grid, around);
        grid[4] = centre;
        return grid;
    }

    /**
     * The inventory's result starts as the recipe's own result, so whatever the listener leaves
     * there is returned; a rejected grid shows up as AIR.
     */
    private ItemStack craft(int recipe, ItemStack... grid) {
        CraftingInventory inventory = new CraftingInventory(grid, server.recipes.get(recipe));
        call(new PrepareItemCraftEvent(inventory, Collections.singletonList(player)));
        return inventory.getResult();
    }

    /** Puts each slot's plain item in turn into the grid and checks that the result is blanked. */
    private void assertEachSlotChecked(int recipe, ItemStack[] grid, ItemStack plain, int... slots) {
        for (int slot : slots) {
            // The array is copied so each slot is tested alone and the original grid stays whole
            // for the next slot.
            ItemStack[] changed = grid.clone();
            changed[slot] = plain;
            assertEquals("slot " + slot, Material.AIR, craft(recipe, changed).getType());
        }
    }

    private Block plant(int x, ItemStack sapling) {
        // Saplings go at y 64, z 0; the block is made a sapling before the place event, as it
        // would be after a real placement.
        Block block = world.getBlockAt(x, 64, 0);
        block.setType(Material.SAPLING);
        call(new BlockPlaceEvent(block, sapling));
        return block;
    }

    private void grow(Block block) {
        // Only the location reaches the listener; the other arguments are dropped.
        call(new StructureGrowEvent(block.getLocation(), TreeType.TREE, false, null, new ArrayList<>()));
    }

    /**
     * Reads only the first recorded explosion. Locations are compared as text because Location has
     * no equals here; a block at 0, 64, 0 prints "(0.0, 64.0, 0.0)".
     */
    private void assertExplosion(float power, Location at) {
        assertEquals(power, world.explosions.get(0).power, 0);
        assertEquals(at.toString(), world.explosions.get(0).location.toString());
    }

    @Test
    public void enablingRegistersTheListenerAndSixRecipes() {
        assertTrue(server.getPluginManager().listeners.get(0) instanceof Events);
        List<String> results = new ArrayList<>();
        for (Recipe recipe : server.recipes) {
            ItemStack result = recipe.getResult();
            // Each entry reads "TYPE:data name"; an unnamed result gives "null" through string
            // concatenation, as for the plain creeper egg.
            results.add(result.getType() + ":" + result.getDurability() + " " + result.getItemMeta().getDisplayName());
        }
        assertEquals(Arrays.asList("WOOD_SWORD:0 \u00a7eBoom Sword", "MONSTER_EGG:50 null",
                "INK_SACK:15 " + ChatColor.GOLD + "Throwable Bone Meal", "SAPLING:0 " + ChatColor.BLUE + "Boom Sapling",
                "MONSTER_EGG:50 " + ChatColor.GREEN + "Boom Source Creeper", "SNOW_BALL:0 " + ChatColor.RED + "TNTBall"), results);
    }

    @Test
    public void boomSwordNeedsEightBoomSaplings() {
        // Level 3 saplings around a plain wooden sword.
        ItemStack[] grid = ring(boomSapling(3), new ItemStack(Material.WOOD_SWORD));
        assertEquals("\u00a7eBoom Sword", craft(SWORD, grid).getItemMeta().getDisplayName());
        // Slot 4 is left out because it holds the sword; each of the other eight, swapped for a
        // plain sapling, must blank the result.
        assertEachSlotChecked(SWORD, grid, new ItemStack(Material.SAPLING), 0, 1, 2, 3, 5, 6, 7, 8);
    }

    @Test
    public void plainCreeperEggCraftKeepsThePlainEgg() {
        ItemStack pork = new ItemStack(Material.PORK), tnt = new ItemStack(Material.TNT);
        // Row by row: empty, skull with data 4, empty; pork, TNT, pork; pork, TNT, pork. The
        // result must stay the unnamed egg with data 50.
        ItemStack egg = craft(EGG, null, new ItemStack(Material.SKULL_ITEM, 1, (short) 4), null, pork, tnt, pork, pork, tnt, pork);
        assertEquals(Material.MONSTER_EGG, egg.getType());
        assertEquals(50, egg.getDurability());
        assertNull(egg.getItemMeta().getDisplayName());
    }

    @Test
    public void boomSourcesRaiseTheCentreSaplingsLevelUpToFifteen() {
        ItemStack[] grid = ring(boomSource(), boomSapling(14));
        // Eight boom sources around a level 14 sapling give the same sapling at level 15, with no
        // message sent.
        assertEquals(boomSapling(15).getItemMeta(), craft(SAPLING, grid).getItemMeta());
        assertTrue(player.messages.isEmpty());
        // A level 15 centre blanks the result and sends the viewer exactly one warning.
        assertEquals(Material.AIR, craft(SAPLING, ring(boomSource(), boomSapling(15))).getType());
        assertEquals(Collections.singletonList(ChatColor.DARK_RED + "WARNING: Boom Saplings' levels cannot go higher than 15."),
                player.messages);
        // All nine slots are checked, the centre too: plain sulphur there, or in any ring slot,
        // blanks the result.
        assertEachSlotChecked(SAPLING, grid, new ItemStack(Material.SULPHUR), 0, 1, 2, 3, 4, 5, 6, 7, 8);
    }

    @Test
    public void boomSourceCreeperEggNeedsBoomSaplingsAtTheSides() {
        ItemStack s = boomSapling(3);
        // Row by row: sapling, gold nugget, sapling; sapling, creeper egg with data 50, sapling;
        // empty, iron ingot, empty. Only the four sapling slots are then checked.
        ItemStack[] grid = {s, new ItemStack(Material.GOLD_NUGGET), s, s, new ItemStack(Material.MONSTER_EGG, 1, (short) 50), s,
                null, new ItemStack(Material.IRON_INGOT), null};
        assertEquals(ChatColor.GREEN + "Boom Source Creeper", craft(SOURCE_CREEPER, grid).getItemMeta().getDisplayName());
        assertEachSlotChecked(SOURCE_CREEPER, grid, new ItemStack(Material.SAPLING), 0, 2, 3, 5);
    }

    @Test
    public void tntBallNeedsBoomSourcesInTheCorners() {
        ItemStack b = boomSource(), t = new ItemStack(Material.TNT);
        // Boom sources in the corners, TNT on the sides, a snowball in the centre.
        ItemStack[] grid = {b, t, b, t, new ItemStack(Material.SNOW_BALL), t, b, t, b};
        assertEquals(ChatColor.RED + "TNTBall", craft(TNTBALL, grid).getItemMeta().getDisplayName());
        assertEachSlotChecked(TNTBALL, grid, new ItemStack(Material.SULPHUR), 0, 2, 6, 8);
    }

    @Test
    public void plantedBoomSaplingExplodesWithItsLevelWhenItGrows() {
        Block boom = plant(0, boomSapling(5));
        grow(boom);
        assertEquals(1, world.explosions.size());
        // The explosion power equals the sapling's level, 5, at the sapling's own block.
        assertExplosion(5, boom.getLocation());
        call(new BlockBreakEvent(boom, player));
        assertTrue("the grown tree's trunk drops no boom sapling", world.drops.isEmpty());

        // A plain sapling grown at x 3 must not explode, since only boom saplings are recorded.
        grow(plant(3, new ItemStack(Material.SAPLING)));
        plant(0, boomSapling(5));
        // Placing a plain sapling on the same block replaces the boom record, so growing the block
        // afterwards leaves the count at one.
        plant(0, new ItemStack(Material.SAPLING));
        grow(boom);
        assertEquals("a plain sapling is not recorded and clears the old record", 1, world.explosions.size());
    }

    @Test
    public void breakingABoomSaplingDropsItInSurvivalOnly() {
        Block survival = plant(0, boomSapling(3));
        BlockBreakEvent breaking = new BlockBreakEvent(survival, player);
        call(breaking);
        // In survival the listener cancels the break, clears the block itself and drops an equal
        // boom sapling.
        assertTrue(breaking.isCancelled());
        assertEquals(Material.AIR, survival.getType());
        assertEquals(boomSapling(3).getItemMeta(), world.drops.get(0).getItemMeta());
        grow(survival);
        // The break also forgets the planted sapling, so a later growth there makes no explosion.
        assertTrue(world.explosions.isEmpty());

        player.setGameMode(GameMode.CREATIVE);
        Block creative = plant(3, boomSapling(3));
        breaking = new BlockBreakEvent(creative, player);
        call(breaking);
        // In creative the break goes ahead untouched: no new drop, and the sapling is still
        // recorded, so it explodes when grown.
        assertFalse(breaking.isCancelled());
        assertEquals(1, world.drops.size());
        grow(creative);
        assertEquals(1, world.explosions.size());
    }

    @Test
    public void breakingLeavesSometimesDropsALevelThreeBoomSapling() {
        for (Material leaves : new Material[]{Material.LEAVES, Material.LEAVES_2}) {
            world.drops.clear();
            Block block = world.getBlockAt(0, 80, 0);
            block.setType(leaves);
            // The same leaves block is broken 300 times.
            for (int i = 0; i < 300; i++) {
                call(new BlockBreakEvent(block, player));
            }
            // Any count from 1 to 99 passes, so the random drop must happen, at a rate well under
            // a third.
            assertTrue(leaves + " dropped " + world.drops.size(), world.drops.size() > 0 && world.drops.size() < 100);
            for (ItemStack drop : world.drops) {
                assertEquals(boomSapling(3).getItemMeta(), drop.getItemMeta());
            }
        }
    }

    private Snowball throwBoneMeal() {
        int before = world.entities.size();
        call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
        // The new snowball is the entity added after the count taken before the click; null means
        // nothing was thrown.
        return world.entities.size() == before ? null : (Snowball) world.entities.get(before);
    }

    @Test
    public void throwableBoneMealLaunchesASnowballAndIsUsedUpInSurvival() {
        ItemStack meal = craft(BONE_MEAL, (ItemStack[]) new ItemStack[9]);
        // Two in hand: a survival throw must leave one, and a creative throw must leave that one.
        meal.setAmount(2);
        player.getInventory().setItem(0, meal);
        assertEquals(player, throwBoneMeal().getShooter());
        assertEquals(1, player.getItemInHand().getAmount());
        player.setGameMode(GameMode.CREATIVE);
        assertTrue(throwBoneMeal() != null);
        assertEquals(1, player.getItemInHand().getAmount());
        // Plain bone meal, data 15 with no name, must not be thrown.
        player.getInventory().setItem(0, new ItemStack(Material.INK_SACK, 1, (short) 15));
        assertNull("plain bone meal is not thrown", throwBoneMeal());
    }

    private void land(Snowball snowball, int x) {
        // Puts the snowball above the column of the sapling planted at x, 0 and points it downward
        // before the hit is fired.
        snowball.teleport(new Location(world, x + 0.5, 66.5, 0.5));
        snowball.setVelocity(new Vector(0, -2, 0));
        call(new ProjectileHitEvent(snowball));
    }

    @Test
    public void throwableBoneMealGrowsTheSaplingItLandsOn() {
        player.getInventory().setItem(0, craft(BONE_MEAL, (ItemStack[]) new ItemStack[9]));
        // Creative mode keeps the single bone meal for both throws.
        player.setGameMode(GameMode.CREATIVE);
        Block boom = plant(0, boomSapling(4));
        land(throwBoneMeal(), 0);
        assertEquals(Material.AIR, boom.getType());
        assertEquals(boom.getLocation().toString(), world.trees.get(0).toString());
        // The boom sapling is removed, a tree is generated at its block, and an explosion of its
        // level, 4, follows.
        assertExplosion(4, boom.getLocation());

        Block plain = plant(3, new ItemStack(Material.SAPLING));
        land(throwBoneMeal(), 3);
        assertEquals(Material.AIR, plain.getType());
        assertEquals(2, world.trees.size());
        // The plain sapling also becomes a tree but adds no explosion.
        assertEquals(1, world.explosions.size());
    }

    @Test
    public void tntBallExplodesOnceWhereItLands() {
        // Only the corners are checked for boom sources, so this grid still yields a TNTBall to
        // hold.
        player.getInventory().setItem(0, craft(TNTBALL, ring(boomSource(), null)));
        Snowball tntball = player.launchProjectile(Snowball.class);
        // The launch event, fired while the TNTBall is held, is what marks this snowball; the two
        // hits must give only one explosion, of power 5, where it landed.
        call(new ProjectileLaunchEvent(tntball));
        tntball.teleport(new Location(world, 7, 64, 7));
        call(new ProjectileHitEvent(tntball));
        call(new ProjectileHitEvent(tntball));
        assertEquals(1, world.explosions.size());
        assertExplosion(5, tntball.getLocation());

        player.getInventory().setItem(0, new ItemStack(Material.SNOW_BALL));
        Snowball plain = player.launchProjectile(Snowball.class);
        call(new ProjectileLaunchEvent(plain));
        // A plain snowball launched the same way must not explode.
        call(new ProjectileHitEvent(plain));
        assertEquals(1, world.explosions.size());
    }

    @Test
    public void boomSwordChargesThenDetonatesCreepersAndHarvestsBoomSources() {
        player.getInventory().setItem(0, server.recipes.get(SWORD).getResult());
        Creeper creeper = new Creeper(new Location(world, 3, 64, 3));
        // The spot is taken before the hits, since the second hit moves the creeper to y -10.
        Location spot = creeper.getLocation();
        call(new EntityDamageByEntityEvent(player, creeper));
        // The first hit only powers the creeper; the second makes an explosion of power 3 where it
        // stood.
        assertTrue(creeper.isPowered());
        assertTrue(world.explosions.isEmpty());
        call(new EntityDamageByEntityEvent(player, creeper));
        assertEquals(-10, creeper.getLocation().getY(), 0);
        assertExplosion(3, spot);

        Creeper source = new Creeper(spot);
        source.setCustomName(ChatColor.GREEN + "Boom Source Creeper");
        call(new EntityDamageByEntityEvent(player, source));
        // A creeper named Boom Source Creeper is not powered; hitting it drops one boom source
        // instead.
        assertFalse(source.isPowered());
        assertEquals(boomSource().getItemMeta(), world.drops.get(0).getItemMeta());
    }

    @Test
    public void onlyBoomCreepersAreStoppedFromExploding() {
        Creeper boom = new Creeper(new Location(world, 0, 64, 0));
        boom.setCustomName(ChatColor.DARK_GREEN + "Boom Creeper");
        EntityExplodeEvent explosion = new EntityExplodeEvent(boom);
        call(explosion);
        // Only the creeper named Boom Creeper has its explosion cancelled; an unnamed one goes
        // ahead.
        assertTrue(explosion.isCancelled());
        explosion = new EntityExplodeEvent(new Creeper(new Location(world, 0, 64, 0)));
        call(explosion);
        assertFalse(explosion.isCancelled());
    }
}
