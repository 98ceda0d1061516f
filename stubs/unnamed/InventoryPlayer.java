package unnamed;

// Stand-in for the game's player inventory: the same row of slots, with the held one marked.
public class InventoryPlayer extends InventoryCrafting
{
    public final ItemStack[] mainInventory;
    public int currentItem;

    public InventoryPlayer()
    {
        // No armour slots, though the game's inventory holds 40.
        super(36);
        mainInventory = stacks;
    }
}
