package unnamed;

import java.util.HashMap;
import java.util.Map;

// Stand-in for the game's player: inventory, capabilities and stats.
public class EntityPlayer extends Entity
{
    public InventoryPlayer inventory = new InventoryPlayer();
    public PlayerCapabilities capabilities = new PlayerCapabilities();
    private final Map<StatList, Integer> stats = new HashMap<>();

    public EntityPlayer(World world)
    {
        super(world, 0.0D, 0.0D, 0.0D);
    }

    public void addStat(StatList stat, int amount)
    {
        stats.merge(stat, amount, Integer::sum);
    }

    public int getStat(StatList stat)
    {
        return stats.getOrDefault(stat, 0);
    }

    public ItemStack getHeldItem()
    {
        return inventory.mainInventory[inventory.currentItem];
    }

    public void destroyCurrentItem()
    {
        inventory.mainInventory[inventory.currentItem] = null;
    }

    // A rock block needs a pickaxe in hand; anything else comes by hand.
    public boolean canHarvestBlock(Block block)
    {
        ItemStack held = getHeldItem();
        // The game accepts any fitting tool; here only this pickaxe.
        return block.material != Material.rock || held != null && held.itemID == Item.PICKAXE.shiftedIndex;
    }
}
