/*
 * JUnit tests for the special blocks: chair and table, slab textures and merging, TNT priming and
 * fuses, and the liquid source. JUnit makes a new instance for each test method, so each gets a
 * fresh world of seed 42, and blocks are set at y = SKY, above the terrain.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import org.junit.jupiter.api.Test;

class BlockTest
{
    private static final int SKY = 110;
    private final WorldServer world = new WorldServer(42);

    @Test
    void chairAndTableShowTheirFormAndEachDropsItselfWhenBroken()
    {
        BlockChair chair = (BlockChair)Block.chair;
        BlockChair table = (BlockChair)Block.table;
        assertEquals(List.of(4, 99, 11), List.of(chair.getBlockTextureFromSide(1), chair.getBlockTextureFromSide(3), chair.getRenderType()));
        assertEquals(List.of(4, 100, 10), List.of(table.getBlockTextureFromSide(1), table.getBlockTextureFromSide(0), table.getRenderType()));
        assertEquals(0.5D, table.maxY);
        assertFalse(chair.isOpaqueCube());
        // Mode 0 joins a survival player, whose harvests drop the block.
        PlayerInteractionManager player = Players.join(world, 0);
        world.setBlock(0, SKY, 0, chair.id);
        world.setBlock(1, SKY, 0, table.id);
        player.tryHarvestBlock(0, SKY, 0, 1);
        player.tryHarvestBlock(1, SKY, 0, 1);
        List<ItemStack> drops = Players.drops(world);
        // Drops come back in entity-list order, so the chair's stack comes first because it was
        // harvested first.
        assertEquals(List.of(chair.id, table.id), List.of(drops.get(0).itemID, drops.get(1).itemID));
    }

    @Test
    void slabTexturesFollowTheType()
    {
        Block slab = Block.STONE_SLAB;
        // Arguments are (side, metadata); a metadata of 9, beyond the types used elsewhere, is
        // expected to give the same texture as (1, 0).
        assertEquals(List.of(6, 5, 208, 176, 192, 4, 16, 6), List.of(slab.getBlockTexture(1, 0), slab.getBlockTexture(2, 0), slab.getBlockTexture(0, 1),
                slab.getBlockTexture(1, 1), slab.getBlockTexture(3, 1), slab.getBlockTexture(2, 2), slab.getBlockTexture(2, 3), slab.getBlockTexture(2, 9)));
        assertEquals(0.5D, slab.maxY);
        // The merged double slab is a full opaque cube, while the half slab is not.
        assertTrue(Block.SLAB_REPLACEMENT.isOpaqueCube() && !slab.isOpaqueCube());
    }

    @Test
    void halfSlabsOfOneTypeMergeIntoADoubleThatDropsTwoHalves()
    {
        PlayerInteractionManager player = Players.join(world, 0);
        world.setBlock(0, SKY, 0, Block.STONE.id);
        ItemStack sandSlabs = new ItemStack(Block.STONE_SLAB.id, 2, 1);
        // The first use puts a type-1 slab on top of the stone at SKY + 1; the second clicks the
        // top of that slab and merges into it instead of stacking at SKY + 2.
        player.useItemOn(player.player, world, sandSlabs, 0, SKY, 0, 1);
        player.useItemOn(player.player, world, sandSlabs, 0, SKY + 1, 0, 1);
        assertEquals(List.of(Block.SLAB_REPLACEMENT.id, 1, 0), List.of(world.getBlockId(0, SKY + 1, 0), world.getBlockMetadata(0, SKY + 1, 0), world.getBlockId(0, SKY + 2, 0)));
        // Harvesting with metadata 1 must give two half slabs of type 1.
        Block.SLAB_REPLACEMENT.harvestBlock(world, player.player, 0, SKY + 1, 0, 1);
        List<ItemStack> drops = Players.drops(world);
        assertEquals(2, drops.size());
        for(ItemStack drop : drops)
        {
            assertEquals(List.of(Block.STONE_SLAB.id, 1), List.of(drop.itemID, drop.getItemDamage()));
        }
    }

    @Test
    void halfSlabsOfDifferentTypesStayApart()
    {
        world.setBlockAndMetadata(0, SKY, 0, Block.STONE_SLAB.id, 1);
        // Types 1 and 2 differ, so the upper half stays a separate type-2 slab.
        world.setBlockAndMetadata(0, SKY + 1, 0, Block.STONE_SLAB.id, 2);
        assertEquals(List.of(Block.STONE_SLAB.id, Block.STONE_SLAB.id, 2), List.of(world.getBlockId(0, SKY, 0), world.getBlockId(0, SKY + 1, 0), world.getBlockMetadata(0, SKY + 1, 0)));
    }

    @Test
    void tntPlacedByPowerIsPrimedWithAFuseSound()
    {
        world.setBlockWithNotify(0, SKY, 0, Block.POWER_BLOCK.id);
        world.setBlockWithNotify(1, SKY, 0, Block.TNT.id);
        // The TNT at 5 has no power beside it and stays until power is placed above it.
        world.setBlockWithNotify(5, SKY, 0, Block.TNT.id);
        assertEquals(Block.TNT.id, world.getBlockId(5, SKY, 0));
        world.setBlockWithNotify(5, SKY + 1, 0, Block.POWER_BLOCK.id);
        assertEquals(List.of(0, 0), List.of(world.getBlockId(1, SKY, 0), world.getBlockId(5, SKY, 0)));
        assertEquals(2, Players.count(world, EntityTNTPrimed.class));
        assertEquals(List.of("random.fuse", "random.fuse"), world.playedSounds);
    }

    @Test
    void tntSetOffByAnExplosionHasAShortFuseAndBrokenDropsNothing()
    {
        for(int i = 0; i < 50; i++)
        {
            Block.TNT.onBlockDestroyedByExplosion(world, 0, SKY, 0);
            // Removing the primed entity each time keeps index 0 pointing at the newest one and
            // stops the list from growing over 50 rounds.
            int fuse = ((EntityTNTPrimed)world.loadedEntityList.remove(0)).fuse;
            assertTrue(fuse >= 10 && fuse < 30, "fuse " + fuse);
        }
        world.setBlock(0, SKY, 0, Block.TNT.id);
        // Harvested by a survival player, TNT is expected to vanish and drop nothing.
        Players.join(world, 0).tryHarvestBlock(0, SKY, 0, 1);
        assertEquals(0, world.getBlockId(0, SKY, 0));
        assertEquals(List.of(), Players.drops(world));
    }

    @Test
    void tntOnARemoteWorldSpawnsNothing()
    {
        // On a remote world the TNT cell still empties, but no primed entity is spawned.
        world.isRemote = true;
        world.setBlock(0, SKY, 0, Block.POWER_BLOCK.id);
        world.setBlock(1, SKY, 0, Block.TNT.id);
        assertEquals(0, world.getBlockId(1, SKY, 0));
        assertEquals(List.of(), world.loadedEntityList);
    }

    @Test
    void liquidSourceFillsItsSidesOnlyAndRefillsThemOnATick()
    {
        world.setBlockWithNotify(0, SKY, 0, Block.LIQUID_SOURCE.id);
        int water = Block.WATER.id;
        assertEquals(List.of(water, water, water, water, 0, 0), List.of(world.getBlockId(-1, SKY, 0), world.getBlockId(1, SKY, 0),
                world.getBlockId(0, SKY, -1), world.getBlockId(0, SKY, 1), world.getBlockId(0, SKY + 1, 0), world.getBlockId(0, SKY - 1, 0)));
        // One side is emptied by hand and must be refilled by a single tick.
        world.setBlock(0, SKY, 1, 0);
        Block.LIQUID_SOURCE.updateTick(world, 0, SKY, 0, world.random);
        assertEquals(water, world.getBlockId(0, SKY, 1));
    }
}
