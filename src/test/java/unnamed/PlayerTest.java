/*
 * JUnit tests for what players do through PlayerInteractionManager: game modes and capabilities,
 * survival and creative digging with timing, tool wear and drops, eating, placing, crafting stats,
 * the creative set-slot packet and monster spawn positions. Players.join builds each player, and
 * each test method's fresh seed-42 world keeps blocks and entities apart. Dig time advances one
 * step for each updateBreaking call.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;
import org.junit.jupiter.api.Test;

class PlayerTest
{
    private static final int SKY = 110;
    private final WorldServer world = new WorldServer(42);

    @Test
    void gameModesSetCapabilitiesAndTheFirstModeSticks()
    {
        PlayerInteractionManager manager = Players.join(world, 1);
        PlayerCapabilities capabilities = manager.player.capabilities;
        // Mode 1 turns on all three capabilities.
        assertTrue(capabilities.isCreativeMode && capabilities.allowFlying && capabilities.disableDamage && manager.isCreative());
        // func_35695_b(0) after a mode is set leaves creative on, while func_35696_a(0) below
        // switches to survival and clears flying as well.
        manager.func_35695_b(0);
        assertTrue(capabilities.isCreativeMode, "a set mode is kept");
        capabilities.isFlying = true;
        manager.func_35696_a(0);
        assertFalse(capabilities.isCreativeMode || capabilities.allowFlying || capabilities.disableDamage || capabilities.isFlying);
    }

    @Test
    void survivalDigsStoneWithAPickaxeOnTheLateClickAndGetsTheDrop()
    {
        PlayerInteractionManager manager = Players.join(world, 0);
        EntityPlayerMP player = (EntityPlayerMP)manager.player;
        player.inventory.mainInventory[0] = new ItemStack(Item.PICKAXE.shiftedIndex);
        world.setBlock(0, SKY, 0, Block.YELLOW_FLOWER.id);
        manager.tryHarvestBlock(0, SKY, 0, 1);
        // A flower breaks on the first click, with no ticks needed.
        assertEquals(0, world.getBlockId(0, SKY, 0), "a block of relative hardness 1 breaks on the first click");
        world.setBlock(0, SKY, 0, Block.STONE.id);
        manager.tryHarvestBlock(0, SKY, 0, 1);
        // Stone gains 1/45 per step, and a click breaks it from 0.7: after 30 ticks the test
        // counts 31 steps, 31/45 ≈ 0.689, too few; 31 ticks give 32/45 ≈ 0.711 and the second
        // stone breaks; 44 ticks reach 45/45 and updateBreaking ends the first.
        ticks(manager, 30);
        manager.onBlockClicked(0, SKY, 0);
        assertEquals(Block.STONE.id, world.getBlockId(0, SKY, 0), "31 ticks of 1/45 are short of 0.7");
        ticks(manager, 13);
        assertEquals(Block.STONE.id, world.getBlockId(0, SKY, 0));
        ticks(manager, 1);
        assertEquals(0, world.getBlockId(0, SKY, 0), "updateBreaking finishes the slow dig at full progress");
        world.setBlock(1, SKY, 0, Block.STONE.id);
        manager.tryHarvestBlock(1, SKY, 0, 1);
        ticks(manager, 31);
        manager.onBlockClicked(1, SKY, 0);
        assertEquals(0, world.getBlockId(1, SKY, 0));
        // Each of the three harvests with the pickaxe adds one point of damage.
        assertEquals(3, player.getHeldItem().getItemDamage());
        assertEquals(List.of(Block.YELLOW_FLOWER.id, Block.STONE.id, Block.STONE.id), Players.drops(world).stream().map(stack -> stack.itemID).toList());
        assertEquals(3, player.netServerHandler.sentPackets.size());
        assertEquals(0, ((PacketBlockChange)player.netServerHandler.sentPackets.get(2)).type);
    }

    @Test
    void stoneBrokenByHandDropsNothingAndAWornOutToolIsRemovedAfterItsLastHarvest()
    {
        PlayerInteractionManager manager = Players.join(world, 0);
        EntityPlayerMP player = (EntityPlayerMP)manager.player;
        // A hoe already at damage 32 cannot speed up stone: the early click does nothing, and only
        // updateBreaking, after 149 ticks, finishes the dig, using the hoe up without a drop.
        player.inventory.mainInventory[0] = new ItemStack(Item.HOE.shiftedIndex, 1, 32);
        world.setBlock(0, SKY, 0, Block.STONE.id);
        manager.tryHarvestBlock(0, SKY, 0, 1);
        manager.onBlockClicked(0, SKY, 0);
        ticks(manager, 149);
        assertEquals(0, world.getBlockId(0, SKY, 0));
        assertNull(player.getHeldItem());
        assertEquals(List.of(), Players.drops(world));
        assertEquals(List.of(), player.netServerHandler.sentPackets);
        player.inventory.mainInventory[0] = new ItemStack(Item.PICKAXE.shiftedIndex, 1, 32);
        world.setBlock(0, SKY, 0, Block.STONE.id);
        manager.tryHarvestBlock(0, SKY, 0, 1);
        ticks(manager, 31);
        manager.onBlockClicked(0, SKY, 0);
        assertNull(player.getHeldItem());
        assertEquals(List.of(Block.STONE.id), Players.drops(world).stream().map(stack -> stack.itemID).toList(), "a pickaxe that breaks on the stone still harvests it");
    }

    @Test
    void creativeBreaksAtOnceWithoutDropsOrWearUnlessItPutsOutAFire()
    {
        PlayerInteractionManager manager = Players.join(world, 1);
        EntityPlayerMP player = (EntityPlayerMP)manager.player;
        player.inventory.mainInventory[0] = new ItemStack(Item.PICKAXE.shiftedIndex);
        world.setBlock(0, SKY, 0, Block.STONE.id);
        world.setBlock(0, SKY + 1, 0, Block.FIRE.id);
        // The click hits the top face of the stone, where the fire is, and puts the fire out
        // without breaking the stone; only the second click removes the stone.
        manager.tryHarvestBlock(0, SKY, 0, 1);
        assertEquals(List.of(Block.STONE.id, 0), List.of(world.getBlockId(0, SKY, 0), world.getBlockId(0, SKY + 1, 0)));
        manager.tryHarvestBlock(0, SKY, 0, 1);
        assertEquals(0, world.getBlockId(0, SKY, 0));
        assertEquals(0, player.getHeldItem().getItemDamage());
        assertEquals(List.of(), Players.drops(world));
        assertEquals(1, player.netServerHandler.sentPackets.size());
    }

    @Test
    void eatingUsesBreadUpInSurvivalAndKeepsItInCreative()
    {
        PlayerInteractionManager survival = Players.join(world, 0);
        EntityPlayer player = survival.player;
        ItemStack bread = new ItemStack(Item.BREAD.shiftedIndex);
        player.inventory.mainInventory[0] = bread;
        // A sword cannot be used this way, so useItem returns false.
        assertFalse(survival.useItem(player, world, new ItemStack(Item.SWORD.shiftedIndex)));
        assertTrue(survival.useItem(player, world, bread));
        assertNull(player.getHeldItem());
        PlayerInteractionManager creative = Players.join(world, 1);
        ItemStack loaf = new ItemStack(Item.BREAD.shiftedIndex);
        creative.player.inventory.mainInventory[0] = loaf;
        assertTrue(creative.useItem(creative.player, world, loaf));
        // Creative keeps the same stack object, with its count unchanged.
        assertSame(loaf, creative.player.getHeldItem());
        assertEquals(1, loaf.stackSize);
    }

    @Test
    void placingABlockUsesOneInSurvivalAndNoneInCreative()
    {
        world.setBlock(0, SKY, 0, Block.STONE.id);
        PlayerInteractionManager survival = Players.join(world, 0);
        ItemStack slabs = new ItemStack(Block.STONE_SLAB.id, 3, 2);
        // Side 5 puts the slab at x + 1, and in the creative call below side 2 puts it at z - 1.
        assertTrue(survival.useItemOn(survival.player, world, slabs, 0, SKY, 0, 5));
        assertEquals(List.of(Block.STONE_SLAB.id, 2, 2), List.of(world.getBlockId(1, SKY, 0), world.getBlockMetadata(1, SKY, 0), slabs.stackSize));
        PlayerInteractionManager creative = Players.join(world, 1);
        assertTrue(creative.useItemOn(creative.player, world, slabs, 0, SKY, 0, 2));
        // The creative placement leaves the stack at 2 with its type unchanged.
        assertEquals(List.of(Block.STONE_SLAB.id, 2, 2), List.of(world.getBlockId(0, SKY, -1), slabs.stackSize, slabs.getItemDamage()));
        // A null stack places nothing.
        assertFalse(survival.useItemOn(survival.player, world, null, 0, SKY, 0, 1));
    }

    @Test
    void takingACraftCountsItsStatAndUsesOneOfEachIngredientLeavingContainers()
    {
        EntityPlayer player = Players.join(world, 0).player;
        InventoryCrafting grid = new InventoryCrafting(9);
        grid.setInventorySlotContents(0, new ItemStack(Item.MILK_BUCKET.shiftedIndex));
        // Three bread make a plain ingredient, so one is used, while the milk bucket is expected
        // to leave an empty bucket behind.
        grid.setInventorySlotContents(4, new ItemStack(Item.BREAD.shiftedIndex, 3, 0));
        CraftingResultSlot slot = new CraftingResultSlot(player, grid, new InventoryCrafting(1), 0, 124, 35);
        // The result slot accepts nothing that a player puts in.
        assertFalse(slot.isItemValid(new ItemStack(Item.CAKE.shiftedIndex)));
        slot.onPickupFromSlot(new ItemStack(Item.CAKE.shiftedIndex, 1, 0));
        assertEquals(Item.BUCKET.shiftedIndex, grid.getStackInSlot(0).itemID);
        assertEquals(2, grid.getStackInSlot(4).stackSize);
        // Each crafted item has a matching stat; the cake at index 5 was already taken once above,
        // so its counts reach 2.
        int[] crafted = {Block.CRAFTING_TABLE.id, Item.PICKAXE.shiftedIndex, Block.FURNACE.id, Item.HOE.shiftedIndex, Item.BREAD.shiftedIndex, Item.CAKE.shiftedIndex, Item.SWORD.shiftedIndex};
        StatList[] stats = {StatList.BUILD_WORKBENCH, StatList.BUILD_PICKAXE, StatList.BUILD_FURNACE, StatList.BUILD_HOE, StatList.MAKE_BREAD, StatList.BAKE_CAKE, StatList.BUILD_SWORD};
        for(int i = 0; i < crafted.length; i++)
        {
            slot.onPickupFromSlot(new ItemStack(crafted[i], 1, 0));
            assertEquals(i == 5 ? 2 : 1, player.getStat(stats[i]));
            assertEquals(i == 5 ? 2 : 1, player.getStat(StatList.craftStat(crafted[i])));
        }
    }

    @Test
    void creativeSetSlotTravelsThroughBytesAndIsAppliedOnlyForCreativeInRange() throws IOException
    {
        // 40000 does not fit a signed 16-bit slot and reads back as 40000 - 65536 = -25536; a null
        // stack comes back as null.
        Packet107CreativeSetSlot packet = roundTrip(40000, null);
        assertEquals(40000 - 65536, packet.slot);
        assertNull(packet.itemStack);
        packet = roundTrip(3, new ItemStack(Block.TNT.id, 5, 7));
        assertEquals(List.of(3, Block.TNT.id, 5, 7), List.of(packet.slot, packet.itemStack.itemID, packet.itemStack.stackSize, packet.itemStack.getItemDamage()));
        EntityPlayerMP creative = (EntityPlayerMP)Players.join(world, 1).player;
        EntityPlayerMP survival = (EntityPlayerMP)Players.join(world, 0).player;
        packet.processPacket(creative.netServerHandler);
        packet.processPacket(survival.netServerHandler);
        assertSame(packet.itemStack, creative.inventory.getStackInSlot(3));
        assertNull(survival.inventory.getStackInSlot(3));
        // Slots 36 and -1 lie outside the inventory, and processing them must not throw.
        packet.slot = 36;
        packet.processPacket(creative.netServerHandler);
        packet.slot = -1;
        packet.processPacket(creative.netServerHandler);
    }

    @Test
    void monsterSpawnPositionsStayInTheColumnBelowTheTop()
    {
        SpawnerMonsters spawner = new SpawnerMonsters(world, 70, Entity.class, new Class[] {Entity.class});
        for(int i = 0; i < 200; i++)
        {
            ChunkPosition position = spawner.func_440_a(world, -32, 48);
            // Each position must lie in the 16 by 16 column starting at -32,48 and below y 127.
            assertTrue(position.x >= -32 && position.x < -16 && position.z >= 48 && position.z < 64 && position.y >= 0 && position.y < 127);
        }
    }

    private static void ticks(PlayerInteractionManager manager, int count)
    {
        for(int i = 0; i < count; i++)
        {
            manager.updateBreaking();
        }
    }

    /**
     * Writes the packet to bytes and reads it into a new instance, so the result holds only what
     * passed through the stream.
     */
    private static Packet107CreativeSetSlot roundTrip(int slot, ItemStack stack) throws IOException
    {
        Packet107CreativeSetSlot packet = new Packet107CreativeSetSlot();
        packet.slot = slot;
        packet.itemStack = stack;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        packet.writeData(new DataOutputStream(bytes));
        Packet107CreativeSetSlot read = new Packet107CreativeSetSlot();
        read.readData(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        return read;
    }
}
