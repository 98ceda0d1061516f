package unnamed;

// Stand-in for the game's item: the registry, a few items, and every block's own item, which
// places that block.
public class Item
{
    public static final Item[] itemsList = new Item[512];

    public static final Item PICKAXE = new Item(1).setMaxDamage(32);
    public static final Item SWORD = new Item(2).setMaxDamage(32);
    public static final Item HOE = new Item(3).setMaxDamage(32);
    public static final Item BREAD = new Item(4).setEdible();
    public static final Item CAKE = new Item(5);
    public static final Item BUCKET = new Item(6);
    public static final Item MILK_BUCKET = new Item(7).setContainerItem(BUCKET);

    public final int shiftedIndex;
    private final int blockId;
    private int maxDamage;
    private boolean edible;
    private Item containerItem;

    protected Item(int index)
    {
        shiftedIndex = 256 + index;
        blockId = 0;
        itemsList[shiftedIndex] = this;
    }

    Item(Block block)
    {
        shiftedIndex = block.id;
        blockId = block.id;
        itemsList[shiftedIndex] = this;
    }

    private Item setMaxDamage(int damage)
    {
        maxDamage = damage;
        return this;
    }

    private Item setEdible()
    {
        edible = true;
        return this;
    }

    private Item setContainerItem(Item item)
    {
        containerItem = item;
        return this;
    }

    public boolean hasContainerItem()
    {
        return containerItem != null;
    }

    public int getContainerItemId()
    {
        return containerItem.shiftedIndex;
    }

    public ItemStack onItemRightClick(ItemStack stack, World world, EntityPlayer player)
    {
        // Eating only takes one here; the game's food also heals.
        if(edible)
        {
            stack.stackSize--;
        }
        return stack;
    }

    // A block's item puts its block in the cell against the clicked face, the stack's damage as
    // the block's metadata.
    public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int face)
    {
        x += World.FACE_X[face];
        y += World.FACE_Y[face];
        z += World.FACE_Z[face];
        // The game also asks the block whether it may stand there; this stub does not.
        if(blockId == 0 || stack.stackSize == 0 || world.getBlockId(x, y, z) != 0)
        {
            return false;
        }
        if(!world.setBlockAndMetadata(x, y, z, blockId, stack.getItemDamage()))
        {
            return false;
        }
        stack.stackSize--;
        return true;
    }

    // A tool wears one damage a block; past its max damage the stack is used up.
    public void onBlockDestroyed(ItemStack stack, int blockId, int x, int y, int z, EntityPlayer player)
    {
        if(maxDamage == 0)
        {
            return;
        }
        stack.setItemDamage(stack.getItemDamage() + 1);
        if(stack.getItemDamage() > maxDamage)
        {
            stack.stackSize--;
            stack.setItemDamage(0);
        }
    }
}
