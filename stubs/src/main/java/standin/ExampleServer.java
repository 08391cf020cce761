// Stand-in for the Bukkit server (see README): starts the stand-in server, loads the plug-in jar
// named on the command line through its plugin.yml, and plays one scene.
package standin;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.TreeType;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.world.StructureGrowEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;

public class ExampleServer {
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        PluginManager manager = server.getPluginManager();
        manager.enablePlugin(manager.loadPlugin(new File(args[0])));

        ItemStack sapling = null;
        for (Recipe recipe : server.recipes) {
            ItemStack result = recipe.getResult();
            String name = result.getItemMeta().hasDisplayName() ? result.getItemMeta().getDisplayName()
                    : result.getType() + ":" + result.getDurability();
            System.out.println("recipe " + name.replaceAll("\u00a7.", "") + " " + Arrays.toString(((ShapedRecipe) recipe).getShape()));
            if (result.getType() == Material.SAPLING) {
                sapling = result;
            }
        }

        // A crafted Boom Sapling is of level IIII: plant it, then let it grow.
        World world = new World();
        Block block = world.getBlockAt(10, 64, 10);
        block.setType(Material.SAPLING);
        manager.callEvent(new BlockPlaceEvent(block, sapling));
        System.out.println("planted " + sapling.getItemMeta().getLore().get(0).replaceAll("\u00a7.", "") + " at " + block.getLocation());
        manager.callEvent(new StructureGrowEvent(block.getLocation(), TreeType.TREE, false, null, new ArrayList<>()));
        for (World.Explosion explosion : world.explosions) {
            System.out.println(explosion);
        }
    }
}
