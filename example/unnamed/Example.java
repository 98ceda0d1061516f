/*
 * Runs one seeded server world through a series of demonstrations and prints one line for each:
 * terrain, population of chunk 0,0, noise samples, a generated house, a sponge blob, chair and
 * table, slabs, TNT, a liquid source, game modes, digging, item use, crafting, a creative set-slot
 * packet and monster spawn positions. All steps share the world, the Random made from the seed and
 * the two players, so each later step runs on the blocks, entities and state the earlier ones
 * left. Block steps work at y = SKY, and drops() takes each item entity it reports out of the
 * world so the next line lists only new drops.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The start: does the game's part with the mod once for each job and prints a line a job.
 * Usage: java -cp target/classes unnamed.Example SEED
 */
public class Example
{
    // Block jobs are done in the air above the terrain.
    private static final int SKY = 110;

    public static void main(String[] args) throws IOException
    {
        // The seed is the one required argument; with none, args[0] throws
        // ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException.
        long seed = Long.parseLong(args[0]);
        WorldServer world = new WorldServer(seed);
        ChunkProvider provider = world.chunkProvider;
        // Generates the 3x3 chunks from -1 to 1 on each axis, the same square that countAll later
        // tallies, so the before and after counts cover the same blocks.
        for(int chunkX = -1; chunkX <= 1; chunkX++)
        {
            for(int chunkZ = -1; chunkZ <= 1; chunkZ++)
            {
                world.getChunkFromChunkCoords(chunkX, chunkZ);
            }
        }
        String columns = "";
        // x takes 0, 5, 10 and 15, sampling four columns on the diagonal x = z of chunk 0,0; the
        // top block is read at height - 1 because WorldGenTest expects only air from the height
        // value up.
        for(int x = 0; x < 16; x += 5)
        {
            int height = world.getHeightValue(x, x);
            columns += " (" + x + "," + x + ") height " + height + " top " + world.getBlockId(x, height - 1, x) + ";";
        }
        // These counts come from chunk 0,0 alone, not the whole square.
        System.out.println("terrain:" + columns + " chunk 0,0 holds " + counts(world, 0, 0, Block.STONE, Block.GRASS, Block.DIRT, Block.SAND, Block.SANDSTONE, Block.WATER, Block.BEDROCK));

        // The per-id difference of the two tallies is what populating chunk 0,0 changed anywhere
        // in the nine chunks; for example 500 water cells before and 520 after print as the water
        // id followed by +20.
        int[] before = countAll(world);
        provider.populate(provider, 0, 0);
        int[] after = countAll(world);
        String added = "";
        for(Block block : new Block[] {Block.YELLOW_FLOWER, Block.RED_FLOWER, Block.BROWN_MUSHROOM, Block.RED_MUSHROOM, Block.WATER, Block.LOG, Block.LEAVES, Block.SPONGE})
        {
            added += " " + block.id + "+" + (after[block.id] - before[block.id]);
        }
        System.out.println("population of chunk 0,0 (block id+placed):" + added);

        // A fresh Random from the same seed; each generator below is built from it in turn, so the
        // printed values depend on the order of construction.
        Random random = new Random(seed);
        NoiseOctavesJune18 octaves = new NoiseOctavesJune18(random, 4);
        // octaveNoiseBlock with null returns a new array, here for a 2x2x2 block from 0,0,0, and
        // only its first cell is printed.
        System.out.printf("noise: perlin 2D %.4f 3D %.4f, improved 2D %.4f 3D %.4f, octaves 2D %.4f 3D %.4f, block[0] %.4f%n",
                new NoisePerlinJune18(random).noise2D(1.5D, 2.5D), new NoisePerlinJune18(random).noise3D(1.5D, 2.5D, 3.5D),
                new PerlinNoiseImproved(random).noise2D(1.5D, 2.5D), new PerlinNoiseImproved(random).noise3D(1.5D, 2.5D, 3.5D),
                octaves.octaveNoise2D(1.5D, 2.5D), octaves.octaveNoise3D(1.5D, 2.5D, 3.5D), octaves.octaveNoiseBlock(null, 0, 0, 0, 2, 2, 2, 0.5D, 0.5D, 0.5D)[0]);

        // The house corner goes on the surface at column -12,-12; WorldGenTest finds the doorway
        // three blocks along x in the z = 0 wall at heights 1 and 2, so here it is at x = -12 + 3
        // = -9, z = -12.
        int houseY = world.getHeightValue(-12, -12);
        new WorldGenIndevHouse2().generate(world, random, -12, houseY, -12);
        System.out.println("house at (-12," + houseY + ",-12): " + counts(world, -12, -12, Block.houseWall, Block.houseWallFixture)
                + " doorway " + world.getBlockId(-9, houseY + 1, -12) + "," + world.getBlockId(-9, houseY + 2, -12));

        // A sand floor in the sky with water over its west half: only the wet half may turn to sponge.
        for(int x = 32; x < 48; x++)
        {
            for(int z = 32; z < 48; z++)
            {
                // setBlockTileEntity writes a floor of Block.clayReplaceable at SKY, with water
                // above x 32 to 39 and air above x 40 to 47.
                world.setBlockTileEntity(x, SKY, z, Block.clayReplaceable.id);
                world.setBlockTileEntity(x, SKY + 1, z, x < 40 ? Block.WATER.id : 0);
            }
        }
        // The blob starts at 28, SKY - 3, 32, below and west of the floor's corner.
        new WorldGenSponge(16, Block.SPONGE.id).generate(world, random, 28, SKY - 3, 32);
        int wet = 0;
        int dry = 0;
        for(int x = 32; x < 48; x++)
        {
            for(int z = 32; z < 48; z++)
            {
                // wet counts sponge cells under the water; dry counts untouched floor cells in the
                // half without water, which holds 8 x 16 = 128 cells, so a count of 128 means no
                // dry cell changed.
                wet += x < 40 && world.getBlockId(x, SKY, z) == Block.SPONGE.id ? 1 : 0;
                dry += x >= 40 && world.getBlockId(x, SKY, z) == Block.clayReplaceable.id ? 1 : 0;
            }
        }
        // WorldGenTest expects BlockUpdater.update to be true again after a sponge blob is
        // generated.
        System.out.println("sponge: in a sand floor half under water the blob turned " + wet + " wet cells to sponge and left " + dry + " of 128 dry ones, block updates " + BlockUpdater.update);

        world.setBlockWithNotify(0, SKY, 0, Block.chair.id);
        world.setBlockWithNotify(2, SKY, 0, Block.table.id);
        // The table is a BlockChair too, so both casts succeed and the two blocks are told apart
        // by texture and render type.
        BlockChair chair = (BlockChair)Block.chair;
        BlockChair table = (BlockChair)Block.table;
        // Harvesting is called with a null player and metadata 0; the dropped stack is then read
        // by drops().
        Block.chair.harvestBlock(world, null, 0, SKY, 0, 0);
        System.out.println("chair: textures " + chair.getBlockTextureFromSide(1) + "/" + chair.getBlockTextureFromSide(2) + " render " + chair.getRenderType()
                + "; table: textures " + table.getBlockTextureFromSide(1) + "/" + table.getBlockTextureFromSide(2) + " render " + table.getRenderType()
                + "; height " + chair.maxY + "; chair drops " + drops(world));

        // Two sand slabs (metadata 1) are written one above the other; BlockTest expects this to
        // leave a SLAB_REPLACEMENT of type 1 in the lower cell and air above.
        world.setBlockAndMetadata(4, SKY, 0, Block.STONE_SLAB.id, 1);
        world.setBlockAndMetadata(4, SKY + 1, 0, Block.STONE_SLAB.id, 1);
        // The harvest runs before the line is printed, so drops() shows the two type-1 half slabs
        // that BlockTest expects a double slab to give.
        Block.SLAB_REPLACEMENT.harvestBlock(world, null, 4, SKY, 0, world.getBlockMetadata(4, SKY, 0));
        System.out.println("slabs: two sand slabs stacked give block " + world.getBlockId(4, SKY, 0) + " type " + world.getBlockMetadata(4, SKY, 0)
                + " with " + world.getBlockId(4, SKY + 1, 0) + " above; the double slab drops " + drops(world));

        // TNT placed next to the power block is expected to turn to air and leave a primed TNT
        // entity along with a random.fuse sound.
        world.setBlockWithNotify(6, SKY, 0, Block.POWER_BLOCK.id);
        world.setBlockWithNotify(7, SKY, 0, Block.TNT.id);
        // The explosion call adds a second primed TNT, whose fuse BlockTest bounds to 10 to 29
        // ticks; fuses() lists both in entity-list order.
        Block.TNT.onBlockDestroyedByExplosion(world, 8, SKY, 0);
        System.out.println("tnt: placed next to the power block it leaves block " + world.getBlockId(7, SKY, 0) + ", sounds " + world.playedSounds
                + ", primed fuses (placed, then set off by an explosion) " + fuses(world));

        // BlockTest expects the source to fill its four side cells with water but not the cells
        // above or below.
        world.setBlockWithNotify(10, SKY, 0, Block.LIQUID_SOURCE.id);
        String sides = world.getBlockId(9, SKY, 0) + "," + world.getBlockId(11, SKY, 0) + "," + world.getBlockId(10, SKY, -1) + "," + world.getBlockId(10, SKY, 1);
        // The west side is emptied so the tick below has a cell to refill.
        world.setBlockTileEntity(9, SKY, 0, 0);
        Block.LIQUID_SOURCE.updateTick(world, 10, SKY, 0, world.random);
        System.out.println("liquid source: sides " + sides + ", above " + world.getBlockId(10, SKY + 1, 0) + ", below " + world.getBlockId(10, SKY - 1, 0)
                + "; emptied side after a tick " + world.getBlockId(9, SKY, 0));

        // Each manager gets its own player, and dig later reaches that player through
        // manager.player; mode 0 is survival and mode 1 creative, as the printed capabilities
        // show.
        PlayerInteractionManager survival = new PlayerInteractionManager(world);
        EntityPlayerMP miner = new EntityPlayerMP(world, survival);
        survival.func_35695_b(0);
        PlayerInteractionManager creative = new PlayerInteractionManager(world);
        EntityPlayerMP builder = new EntityPlayerMP(world, creative);
        creative.func_35695_b(1);
        System.out.println("game modes: survival creative " + miner.capabilities.isCreativeMode + " flying " + miner.capabilities.allowFlying
                + "; creative creative " + builder.capabilities.isCreativeMode + " flying " + builder.capabilities.allowFlying + " no damage " + builder.capabilities.disableDamage);

        miner.inventory.mainInventory[0] = new ItemStack(Item.PICKAXE.shiftedIndex);
        // Targets are the first dirt and stone cells found in chunk 0,0; both searches must
        // succeed, since dig indexes the returned array.
        int[] dirt = find(world, Block.DIRT.id);
        int[] stone = find(world, Block.STONE.id);
        int dirtTicks = dig(survival, dirt);
        int stoneTicks = dig(survival, stone);
        System.out.println("digging: dirt took " + dirtTicks + " ticks, stone " + stoneTicks + "; drops " + drops(world) + ", pickaxe damage "
                + miner.getHeldItem().getItemDamage() + ", packets " + miner.netServerHandler.sentPackets.size());
        // A creative harvest on a fresh stone block; PlayerTest expects it to break at once with
        // no drops and no tool wear.
        world.setBlock(0, SKY, 2, Block.STONE.id);
        creative.tryHarvestBlock(0, SKY, 2, 1);
        System.out.println("creative digging: block now " + world.getBlockId(0, SKY, 2) + ", drops " + drops(world) + ", packets " + builder.netServerHandler.sentPackets.size());

        // Slot 1 becomes the held slot and holds two bread, so eating one leaves a stack of 1.
        miner.inventory.currentItem = 1;
        miner.inventory.mainInventory[1] = new ItemStack(Item.BREAD.shiftedIndex, 2, 0);
        boolean ate = survival.useItem(miner, world, miner.getHeldItem());
        world.setBlock(2, SKY, 2, Block.STONE.id);
        ItemStack slabs = new ItemStack(Block.STONE_SLAB.id, 4, 2);
        // Side 1 is the top face of the stone at 2,SKY,2, so the slab is checked at SKY + 1, and
        // survival use leaves three of the four.
        boolean placed = survival.useItemOn(miner, world, slabs, 2, SKY, 2, 1);
        System.out.println("using items: ate bread " + ate + ", bread left " + miner.getHeldItem().stackSize + "; placed " + placed + " block "
                + world.getBlockId(2, SKY + 1, 2) + " type " + world.getBlockMetadata(2, SKY + 1, 2) + ", slabs left " + slabs.stackSize);

        // Milk buckets go in slots 0 to 2; taking the cake from the result slot counts its stats
        // and, per PlayerTest, turns slot 0 into an empty bucket.
        InventoryCrafting grid = new InventoryCrafting(9);
        for(int slot = 0; slot < 3; slot++)
        {
            grid.setInventorySlotContents(slot, new ItemStack(Item.MILK_BUCKET.shiftedIndex));
        }
        InventoryCrafting result = new InventoryCrafting(1);
        ItemStack cake = new ItemStack(Item.CAKE.shiftedIndex);
        result.setInventorySlotContents(0, cake);
        new CraftingResultSlot(miner, grid, result, 0, 124, 35).onPickupFromSlot(cake);
        System.out.println("crafting a cake: cake stat " + miner.getStat(StatList.BAKE_CAKE) + ", crafted " + miner.getStat(StatList.craftStat(cake.itemID))
                + ", grid slot 0 holds item " + grid.getStackInSlot(0).itemID + " (bucket " + Item.BUCKET.shiftedIndex + ")");

        Packet107CreativeSetSlot packet = new Packet107CreativeSetSlot();
        packet.slot = 5;
        packet.itemStack = new ItemStack(Block.TNT.id, 3, 0);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The packet is written to bytes and read into a new instance, so the printed size is what
        // went over the stream; PlayerTest shows the slot travels as a signed 16-bit value.
        packet.writeData(new DataOutputStream(bytes));
        Packet107CreativeSetSlot received = new Packet107CreativeSetSlot();
        received.readData(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        // The same packet is applied to both players; only the creative player's inventory takes
        // the stack, so slot 5 of the survival player prints null.
        received.processPacket(builder.netServerHandler);
        received.processPacket(miner.netServerHandler);
        ItemStack set = builder.inventory.getStackInSlot(5);
        System.out.println("creative set slot packet: " + bytes.size() + " bytes; creative slot 5 holds " + set.stackSize + " of " + set.itemID
                + ", survival slot 5 holds " + miner.inventory.getStackInSlot(5));

        // PlayerTest expects each position inside the 16 by 16 column starting at the given x and
        // z, with y from 0 to 126.
        SpawnerMonsters spawner = new SpawnerMonsters(world, 70, Entity.class, new Class[] {Entity.class});
        String positions = "";
        for(int i = 0; i < 3; i++)
        {
            ChunkPosition position = spawner.func_440_a(world, 16, 32);
            positions += " (" + position.x + "," + position.y + "," + position.z + ")";
        }
        System.out.println("monster spawn positions in the column at 16,32:" + positions);
    }

    /**
     * Tallies every cell of the nine generated chunks into 256 counters indexed by block id.
     */
    private static int[] countAll(World world)
    {
        int[] counts = new int[256];
        for(int chunkX = -1; chunkX <= 1; chunkX++)
        {
            for(int chunkZ = -1; chunkZ <= 1; chunkZ++)
            {
                tally(world.getChunkFromChunkCoords(chunkX, chunkZ), counts);
            }
        }
        return counts;
    }

    private static void tally(Chunk chunk, int[] counts)
    {
        for(byte id : chunk.blocks)
        {
            // Block ids are stored as signed bytes; & 0xff maps an id such as 200, stored as -56,
            // back to 200 so it indexes a counter.
            counts[id & 0xff]++;
        }
    }

    private static String counts(World world, int x, int z, Block... blocks)
    {
        int[] counts = new int[256];
        // x >> 4 is a floor division by 16, so x = -12 lands in chunk -1, not 0.
        tally(world.getChunkFromChunkCoords(x >> 4, z >> 4), counts);
        String line = "block id:count";
        for(Block block : blocks)
        {
            line += " " + block.id + ":" + counts[block.id];
        }
        return line;
    }

    // The highest cell in chunk 0,0 holding the block.
    private static int[] find(World world, int id)
    {
        // Columns are scanned x first, then z, each from y 127 down to 1, and the first match is
        // returned; y 0 is not checked, and null comes back when no column holds the id.
        for(int x = 0; x < 16; x++)
        {
            for(int z = 0; z < 16; z++)
            {
                for(int y = 127; y > 0; y--)
                {
                    if(world.getBlockId(x, y, z) == id)
                    {
                        return new int[] {x, y, z};
                    }
                }
            }
        }
        return null;
    }

    // Starts digging, finishes the dig five ticks later and lets the ticks run until the block is gone.
    private static int dig(PlayerInteractionManager manager, int[] at)
    {
        // The starting id is kept so the loop can tell when the cell has changed.
        int id = manager.player.worldObj.getBlockId(at[0], at[1], at[2]);
        manager.tryHarvestBlock(at[0], at[1], at[2], 1);
        int ticks = 0;
        // The 1000-tick cap ends the loop if the block never breaks, and 1000 is then returned.
        while(manager.player.worldObj.getBlockId(at[0], at[1], at[2]) == id && ticks < 1000)
        {
            manager.updateBreaking();
            // Pre-increment makes the click land on the fifth tick; a block that needs longer
            // keeps being ticked until updateBreaking finishes it.
            if(++ticks == 5)
            {
                manager.onBlockClicked(at[0], at[1], at[2]);
            }
        }
        return ticks;
    }

    // The dropped stacks as id:count:damage, taken out of the world.
    private static List<String> drops(World world)
    {
        List<String> drops = new ArrayList<>();
        // Iterates a copy because entities are removed from loadedEntityList inside the loop;
        // removing from the list being iterated would throw ConcurrentModificationException.
        for(Entity entity : new ArrayList<>(world.loadedEntityList))
        {
            if(entity instanceof EntityItem)
            {
                ItemStack item = ((EntityItem)entity).item;
                drops.add(item.itemID + ":" + item.stackSize + ":" + item.getItemDamage());
                world.loadedEntityList.remove(entity);
            }
        }
        return drops;
    }

    /**
     * Unlike drops, leaves the primed TNT entities in the world.
     */
    private static List<Integer> fuses(World world)
    {
        List<Integer> fuses = new ArrayList<>();
        for(Entity entity : world.loadedEntityList)
        {
            if(entity instanceof EntityTNTPrimed)
            {
                fuses.add(((EntityTNTPrimed)entity).fuse);
            }
        }
        return fuses;
    }
}
