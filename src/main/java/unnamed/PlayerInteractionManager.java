/*
 * Keeps one player's game mode and block-breaking state against a server world. Digging starts in
 * tryHarvestBlock, which records the block and tick. onBlockClicked then either breaks the block
 * or hands it to updateBreaking, which counts ticks once per call and breaks it when progress
 * reaches 1. harvestBlock removes the block through removeBlock and, outside creative mode, wears
 * the held item and drops the block. The public player field must be set before any method that
 * reads it.
 */
package unnamed;

public class PlayerInteractionManager
{

    public PlayerInteractionManager(WorldServer worldserver)
    {
        playerGamemode = -1;
        destroyProgress = 0.0F;
        world = worldserver;
    }

    /**
     * Mode 0 clears all four capabilities; any other value sets three of them and leaves isFlying
     * as it is.
     */
    public void func_35696_a(int gamemode)
    {
        playerGamemode = gamemode;
        if(gamemode == 0)
        {
            player.capabilities.isCreativeMode = false;
            player.capabilities.isFlying = false;
            player.capabilities.allowFlying = false;
            player.capabilities.disableDamage = false;
        } else
        {
            player.capabilities.isCreativeMode = true;
            player.capabilities.allowFlying = true;
            player.capabilities.disableDamage = true;
        }
    }

    public int func_35697_a()
    {
        return playerGamemode;
    }

    /**
     * True only for mode 1; −1, the unset value, counts as not creative.
     */
    public boolean isCreative()
    {
        return playerGamemode == 1;
    }

    /**
     * The given mode is kept only while none is set, then the stored mode's capabilities are
     * applied either way.
     */
    public void func_35695_b(int gamemode)
    {
        if(playerGamemode == -1)
        {
            playerGamemode = gamemode;
        }
        func_35696_a(playerGamemode);
    }

    /**
     * Ticks in this class count calls of this method.
     */
    public void updateBreaking()
    {
        currentTick++;
        if(isDestroying)
        {
            // Progress is hardness × (elapsed + 1); hardness 0.1 started 9 ticks ago gives 1.0 and
            // breaks. A block that has become 0 drops the pending break.
            int ticksElapsed = currentTick - delayedStartTick;
            int blockId = world.getBlockId(delayedX, delayedY, delayedZ);
            if(blockId != 0)
            {
                Block block = Block.blocksList[blockId];
                float progress = block.getPlayerRelativeBlockHardness(player) * (ticksElapsed + 1);
                if(progress >= 1.0F)
                {
                    isDestroying = false;
                    harvestBlock(delayedX, delayedY, delayedZ);
                }
            } else
            {
                isDestroying = false;
            }
        }
    }

    public void tryHarvestBlock(int x, int y, int z, int face)
    {
        if(isCreative())
        {
            // In creative mode a false return from the world call breaks the block at once, with
            // no timing.
            if(!world.func_28096_a(null, x, y, z, face))
            {
                harvestBlock(x, y, z);
            }
            return;
        }
        world.func_28096_a(null, x, y, z, face);
        // Start of the dig; onBlockClicked measures elapsed ticks from here.
        lastDestroyTick = currentTick;
        int blockId = world.getBlockId(x, y, z);
        if(blockId > 0)
        {
            Block.blocksList[blockId].onBlockClicked(world, x, y, z, player);
        }
        // Hardness of 1 or more breaks on the first hit; otherwise the position is remembered for
        // onBlockClicked.
        if(blockId > 0 && Block.blocksList[blockId].getPlayerRelativeBlockHardness(player) >= 1.0F)
        {
            harvestBlock(x, y, z);
        } else
        {
            destroyX = x;
            destroyY = y;
            destroyZ = z;
        }
    }

    public void onBlockClicked(int x, int y, int z)
    {
        // Only the block whose dig was last started can be finished here.
        if(x == destroyX && y == destroyY && z == destroyZ)
        {
            int ticksElapsed = currentTick - lastDestroyTick;
            int blockId = world.getBlockId(x, y, z);
            if(blockId != 0)
            {
                Block block = Block.blocksList[blockId];
                float progress = block.getPlayerRelativeBlockHardness(player) * (ticksElapsed + 1);
                // A finished dig needs only 0.7: hardness 0.05 over 13 ticks gives 14 × 0.05 = 0.7
                // and breaks. Short of that the block goes to updateBreaking with the original
                // start tick, unless one is already pending.
                if(progress >= 0.7F)
                {
                    harvestBlock(x, y, z);
                } else
                if(!isDestroying)
                {
                    isDestroying = true;
                    delayedX = x;
                    delayedY = y;
                    delayedZ = z;
                    delayedStartTick = lastDestroyTick;
                }
            }
        }
        destroyProgress = 0.0F;
    }

    public boolean removeBlock(int x, int y, int z)
    {
        // Block and metadata are read before setBlock clears the cell, so the callback gets the
        // old values; it runs only when setBlock returned true.
        Block block = Block.blocksList[world.getBlockId(x, y, z)];
        int metadata = world.getBlockMetadata(x, y, z);
        boolean flag = world.setBlock(x, y, z, 0);
        if(block != null && flag)
        {
            block.onBlockDestroyedByPlayer(world, x, y, z, metadata);
        }
        return flag;
    }

    public boolean harvestBlock(int x, int y, int z)
    {
        int blockId = world.getBlockId(x, y, z);
        int metadata = world.getBlockMetadata(x, y, z);
        // Passes the id with metadata above it: id 1 with metadata 2 gives 513.
        world.playAuxSFX(player, 2001, x, y, z, blockId + metadata * 256);
        boolean flag = removeBlock(x, y, z);
        // Creative breaks send the block state back and drop nothing, and the held item is not
        // worn. The cast requires player to be an EntityPlayerMP.
        if(isCreative())
        {
            ((EntityPlayerMP)player).netServerHandler.sendPacket(new PacketBlockChange(x, y, z, world));
        } else
        {
            ItemStack itemstack = player.getHeldItem();
            // Asked before the tool wears, so a tool that breaks on this block still harvests it.
            boolean canHarvest = flag && player.canHarvestBlock(Block.blocksList[blockId]);
            if(itemstack != null)
            {
                itemstack.onBlockDestroyed(blockId, x, y, z, player);
                // A stack worn down to 0 runs its destroy hook and is removed from the player's
                // hand.
                if(itemstack.stackSize == 0)
                {
                    itemstack.onPlayerDestroyed(player);
                    player.destroyCurrentItem();
                }
            }
            if(canHarvest)
            {
                Block.blocksList[blockId].harvestBlock(world, player, x, y, z, metadata);
                ((EntityPlayerMP)player).netServerHandler.sendPacket(new PacketBlockChange(x, y, z, world));
            }
        }
        return flag;
    }

    public boolean useItem(EntityPlayer entityplayer, World world, ItemStack itemstack)
    {
        int originalSize = itemstack.stackSize;
        ItemStack result = itemstack.onItemRightClick(world, entityplayer);
        // Same object and same size means nothing happened; nothing is written and false is
        // returned.
        if(result == itemstack && (result == null || result.stackSize == originalSize))
        {
            return false;
        } else
        {
            entityplayer.inventory.mainInventory[entityplayer.inventory.currentItem] = result;
            // Restores the count on the original stack so creative use consumes nothing; result
            // may be a different object.
            if(isCreative())
            {
                itemstack.stackSize = originalSize;
            }
            // An emptied result clears the selected hotbar slot.
            if(result.stackSize == 0)
            {
                entityplayer.inventory.mainInventory[entityplayer.inventory.currentItem] = null;
            }
            return true;
        }
    }
    
    public boolean useItemOn(EntityPlayer entityplayer, World world, ItemStack itemstack, int x, int y, int z, int face)
    {
        int blockId = world.getBlockId(x, y, z);
        // Activating the block comes before the held item; an empty hand can only activate.
        if(blockId > 0 && Block.blocksList[blockId].onBlockActivated(world, x, y, z, entityplayer))
        {
            return true;
        }
        if(itemstack == null)
        {
            return false;
        }
        if(isCreative())
        {
            // Damage and count are saved around onItemUse and restored after, so creative use
            // neither wears nor consumes the stack.
            int damage = itemstack.getItemDamage();
            int stackSize = itemstack.stackSize;
            boolean flag = itemstack.onItemUse(entityplayer, world, x, y, z, face);
            itemstack.setItemDamage(damage);
            itemstack.stackSize = stackSize;
            return flag;
        } else
        {
            return itemstack.onItemUse(entityplayer, world, x, y, z, face);
        }
    }

    private WorldServer world;
    public EntityPlayer player;
    private int playerGamemode;
    private float destroyProgress;
    /**
     * Tick at which the latest dig at destroyX, destroyY, destroyZ started.
     */
    private int lastDestroyTick;
    private int destroyX;
    private int destroyY;
    private int destroyZ;
    private int currentTick;
    private boolean isDestroying;
    /**
     * Block awaiting the tick-driven break in updateBreaking while isDestroying is true.
     */
    private int delayedX;
    private int delayedY;
    private int delayedZ;
    private int delayedStartTick;
}
