package unnamed;

// Stand-in for the game's inventory slot as shown in a window.
public class Slot
{
    public final IInventory inventory;
    public final int slotIndex;
    public final int xDisplayPosition;
    public final int yDisplayPosition;

    public Slot(IInventory inventory, int index, int x, int y)
    {
        this.inventory = inventory;
        slotIndex = index;
        xDisplayPosition = x;
        yDisplayPosition = y;
    }

    public boolean isItemValid(ItemStack stack)
    {
        return true;
    }

    public void onPickupFromSlot(ItemStack stack)
    {
    }
}
