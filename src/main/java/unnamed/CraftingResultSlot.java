/*
 * Output slot of a crafting grid: stacks can be taken but never placed. Taking the result runs its
 * crafting hook, adds at most one stat for matching item ids and uses up one unit of each filled
 * grid slot. A grid slot whose item has a container item is then set to a new stack of that
 * container.
 */
package unnamed;

public class CraftingResultSlot extends Slot
{

    public CraftingResultSlot(EntityPlayer entityplayer, IInventory craftMatrix, IInventory resultInventory, int slotIndex, int displayX, int displayY)
    {
        super(resultInventory, slotIndex, displayX, displayY);
        player = entityplayer;
        craftingInventory = craftMatrix;
    }

    @Override
    public boolean isItemValid(ItemStack itemstack)
    {
        return false;
    }

    @Override
    public void onPickupFromSlot(ItemStack itemstack)
    {
        itemstack.onCrafting(player.worldObj, player);
        // The else-if chain adds at most one stat per pickup; block ids and item shiftedIndex
        // values are compared against the same itemID.
        if(itemstack.itemID == Block.CRAFTING_TABLE.id)
        {
            player.addStat(StatList.BUILD_WORKBENCH, 1);
        } else
        if(itemstack.itemID == Item.PICKAXE.shiftedIndex)
        {
            player.addStat(StatList.BUILD_PICKAXE, 1);
        } else
        if(itemstack.itemID == Block.FURNACE.id)
        {
            player.addStat(StatList.BUILD_FURNACE, 1);
        } else
        if(itemstack.itemID == Item.HOE.shiftedIndex)
        {
            player.addStat(StatList.BUILD_HOE, 1);
        } else
        if(itemstack.itemID == Item.BREAD.shiftedIndex)
        {
            player.addStat(StatList.MAKE_BREAD, 1);
        } else
        if(itemstack.itemID == Item.CAKE.shiftedIndex)
        {
            player.addStat(StatList.BAKE_CAKE, 1);
        } else
        if(itemstack.itemID == Item.SWORD.shiftedIndex)
        {
            player.addStat(StatList.BUILD_SWORD, 1);
        }
        for(int i = 0; i < craftingInventory.getSizeInventory(); i++)
        {
            // Read before decrStackSize, so the item is still known for the container check even
            // when the slot empties.
            ItemStack ingredient = craftingInventory.getStackInSlot(i);
            if(ingredient == null)
            {
                continue;
            }
            craftingInventory.decrStackSize(i, 1);
            if(ingredient.getItem().hasContainerItem())
            {
                craftingInventory.setInventorySlotContents(i, new ItemStack(ingredient.getItem().getContainerItemId()));
            }
        }

    }

    /**
     * Grid the ingredients come from; the result itself lives in the inventory passed to Slot.
     */
    private final IInventory craftingInventory;
    private EntityPlayer player;
}
