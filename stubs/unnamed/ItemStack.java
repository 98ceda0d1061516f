package unnamed;

// Stand-in for the game's item stack: an item id, a count and a damage value.
public class ItemStack
{
    public int itemID;
    public int stackSize;
    private int itemDamage;

    public ItemStack(int id)
    {
        this(id, 1, 0);
    }

    public ItemStack(int id, int size, int damage)
    {
        itemID = id;
        stackSize = size;
        itemDamage = damage;
    }

    public Item getItem()
    {
        return Item.itemsList[itemID];
    }

    public int getItemDamage()
    {
        return itemDamage;
    }

    public void setItemDamage(int damage)
    {
        itemDamage = damage;
    }

    public ItemStack onItemRightClick(World world, EntityPlayer player)
    {
        return getItem().onItemRightClick(this, world, player);
    }

    public boolean onItemUse(EntityPlayer player, World world, int x, int y, int z, int face)
    {
        return getItem().onItemUse(this, player, world, x, y, z, face);
    }

    public void onBlockDestroyed(int blockId, int x, int y, int z, EntityPlayer player)
    {
        getItem().onBlockDestroyed(this, blockId, x, y, z, player);
    }

    // The game shows the tool breaking here; nothing is left to do without a renderer.
    public void onPlayerDestroyed(EntityPlayer player)
    {
    }

    public void onCrafting(World world, EntityPlayer player)
    {
        player.addStat(StatList.craftStat(itemID), stackSize);
    }
}
