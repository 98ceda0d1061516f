package unnamed;

// Stand-in for the game's crafting grid: a plain row of slots.
public class InventoryCrafting implements IInventory
{
    /**
     * Unlike the game's grid, no width and no container notice.
     */
    protected final ItemStack[] stacks;

    public InventoryCrafting(int size)
    {
        stacks = new ItemStack[size];
    }

    @Override
    public int getSizeInventory()
    {
        return stacks.length;
    }

    @Override
    public ItemStack getStackInSlot(int slot)
    {
        return stacks[slot];
    }

    // Takes up to count items from the slot; a slot taken down to nothing is emptied.
    @Override
    public ItemStack decrStackSize(int slot, int count)
    {
        ItemStack stack = stacks[slot];
        if(stack == null)
        {
            return null;
        }
        if(stack.stackSize <= count)
        {
            stacks[slot] = null;
            return stack;
        }
        stack.stackSize -= count;
        return new ItemStack(stack.itemID, count, stack.getItemDamage());
    }

    @Override
    public void setInventorySlotContents(int slot, ItemStack stack)
    {
        stacks[slot] = stack;
    }
}
