/*
 * JUnit tests for world generation: terrain layers and caves, sea level, bedrock near a region
 * centre, population, the noise generators, the sponge blob and the house. Each test builds its
 * own worlds from fixed seeds, and several check that the same seed gives the same blocks.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Random;
import org.junit.jupiter.api.Test;

class WorldGenTest
{
    private static final int SKY = 110;

    @Test
    void terrainIsRepeatableWithStoneBelowGrassOverDirtCavesAndAMatchingHeightMap()
    {
        Chunk chunk = new WorldServer(42).getChunkFromChunkCoords(0, 0);
        ChunkProvider other = new WorldServer(42).chunkProvider;
        other.provideChunk(1, 1);
        // Making chunk 1,1 first must not change chunk 0,0, so generation cannot carry state from
        // one chunk to the next.
        assertArrayEquals(chunk.blocks, other.provideChunk(0, 0).blocks, "a chunk must not depend on the chunks made before it");
        int caveCells = 0;
        for(int x = 0; x < 16; x++)
        {
            for(int z = 0; z < 16; z++)
            {
                // The height value is the first air cell of the column: grass lies just below it
                // and dirt below that.
                int height = chunk.getHeightValue(x, z);
                assertEquals(Block.GRASS.id, chunk.getBlockID(x, height - 1, z));
                assertEquals(Block.DIRT.id, chunk.getBlockID(x, height - 2, z));
                assertEquals(Block.STONE.id, chunk.getBlockID(x, 1, z));
                for(int y = 0; y < 128; y++)
                {
                    assertTrue(y < height || chunk.getBlockID(x, y, z) == 0, "only air above the height map");
                    // Air below the grass counts as a carved cave cell.
                    caveCells += y < height - 1 && chunk.getBlockID(x, y, z) == 0 ? 1 : 0;
                }
            }
        }
        assertTrue(caveCells > 0, "tunnels are carved under the surface");
    }

    @Test
    void lowGroundIsUnderWaterUpToY63()
    {
        Chunk chunk = new WorldServer(1).getChunkFromChunkCoords(0, 0);
        int water = 0;
        for(int index = 0; index < chunk.blocks.length; index++)
        {
            if(chunk.blocks[index] == Block.WATER.id)
            {
                water++;
                // In a chunk's block array the low 7 bits of the index are y, so index 2048 * x +
                // 128 * z + 65 is at y 65; water must lie at y 63 or below.
                assertTrue((index & 127) <= 63);
            }
        }
        assertTrue(water > 0);
    }

    @Test
    void bedrockStandsOnlyNearARegionCentre()
    {
        // Random(0) replays the draws that place a region centre, giving centre x and z from 128
        // to 639.
        Random region = new Random(0);
        int centerX = 128 + region.nextInt(512);
        int centerZ = 128 + region.nextInt(512);
        WorldServer world = new WorldServer(42);
        assertTrue(countIn(world.getChunkFromChunkCoords(centerX >> 4, centerZ >> 4), Block.BEDROCK.id) > 0);
        assertEquals(0, countIn(world.getChunkFromChunkCoords(0, 0), Block.BEDROCK.id));
        // centerX - 79 >> 4 subtracts before shifting, naming the chunk that holds the cell 79
        // blocks west of the centre.
        Chunk edge = world.getChunkFromChunkCoords(centerX - 79 >> 4, centerZ >> 4);
        assertTrue(countIn(edge, Block.BEDROCK.id) > 0);
        for(int index = 0; index < edge.blocks.length; index++)
        {
            // index >> 11 is the x within the chunk and centerX - 79 & ~15 the chunk's first x, so
            // their sum is the world x, which must exceed centerX - 80; for centerX 300 the chunk
            // starts at 208, so column 13 (x 221) may hold bedrock and column 12 (x 220) may not.
            assertTrue(edge.blocks[index] != Block.BEDROCK.id || (centerX - 79 & ~15) + (index >> 11) > centerX - 80, "bedrock only in the columns inside the square");
        }
    }

    @Test
    void populationPlacesPlantsOnSoilAndTreesTheSameForTheSameSeed()
    {
        World world = populated(42);
        World again = populated(42);
        int plants = 0;
        int logs = 0;
        for(int x = 0; x < 32; x++)
        {
            for(int z = 0; z < 32; z++)
            {
                for(int y = 1; y < 128; y++)
                {
                    int id = world.getBlockId(x, y, z);
                    // Two worlds from seed 42 must match cell for cell after population.
                    assertEquals(id, again.getBlockId(x, y, z));
                    logs += id == Block.LOG.id ? 1 : 0;
                    if(id == Block.YELLOW_FLOWER.id || id == Block.RED_FLOWER.id || id == Block.BROWN_MUSHROOM.id || id == Block.RED_MUSHROOM.id)
                    {
                        plants++;
                        int below = world.getBlockId(x, y - 1, z);
                        // Each flower or mushroom must stand on grass or dirt.
                        assertTrue(below == Block.GRASS.id || below == Block.DIRT.id);
                    }
                }
            }
        }
        assertTrue(plants > 0);
        assertTrue(logs > 0);
    }

    @Test
    void octavesSumHalvingFrequencyAtDoublingWeightAndRefillAReusedArray()
    {
        Random random = new Random(5);
        NoisePerlinJune18 first = new NoisePerlinJune18(random);
        NoisePerlinJune18 second = new NoisePerlinJune18(random);
        NoiseOctavesJune18 octaves = new NoiseOctavesJune18(new Random(5), 2);
        // With two octaves the second is sampled at half the coordinates and weighted twice: the
        // expected value is first(x, z) + 2 * second(x / 2, z / 2).
        assertEquals(first.noise2D(3.3D, 7.7D) + second.noise2D(1.65D, 3.85D) * 2D, octaves.octaveNoise2D(3.3D, 7.7D), 1e-12);
        assertEquals(first.noise3D(3.3D, 7.7D, 1.1D) + second.noise3D(1.65D, 3.85D, 0.55D) * 2D, octaves.octaveNoise3D(3.3D, 7.7D, 1.1D), 1e-12);
        double[] reused = octaves.octaveNoiseBlock(null, 9, 0, 9, 3, 4, 3, 0.3D, 0.2D, 0.3D);
        // Filling a reused array left over from a different call must give the same values as a
        // fresh one, so each fill overwrites the old contents instead of adding to them.
        assertArrayEquals(octaves.octaveNoiseBlock(null, 1, 2, 3, 3, 4, 3, 0.5D, 0.5D, 0.5D), octaves.octaveNoiseBlock(reused, 1, 2, 3, 3, 4, 3, 0.5D, 0.5D, 0.5D), 0D);
    }

    @Test
    void blockFillsMatchPointSamplesOfBothPerlinGenerators()
    {
        NoisePerlinJune18 perlin = new NoisePerlinJune18(new Random(3));
        PerlinNoiseImproved improved = new PerlinNoiseImproved(new Random(3));
        double[] perlinBlock = new double[9];
        double[] improvedBlock = new double[9];
        // A 3 by 1 by 3 block from 2,5,7 with scale 0.7 on each axis and 0.5 last; the y size of 1
        // makes the cell index x * 3 + z.
        perlin.generateNoiseBlock(perlinBlock, 2, 5, 7, 3, 1, 3, 0.7D, 0.7D, 0.7D, 0.5D);
        improved.generateNoiseBlock(improvedBlock, 2, 5, 7, 3, 1, 3, 0.7D, 0.7D, 0.7D, 0.5D);
        for(int x = 0; x < 3; x++)
        {
            for(int z = 0; z < 3; z++)
            {
                // Each cell must equal the point sample at ((2 + x) * 0.7, 5 * 0.7 = 3.5, (7 + z)
                // * 0.7), doubled, for both generators.
                assertEquals(perlin.noise3D((2 + x) * 0.7D, 3.5D, (7 + z) * 0.7D) * 2D, perlinBlock[x * 3 + z], 1e-9);
                assertEquals(improved.noise3D((2 + x) * 0.7D, 3.5D, (7 + z) * 0.7D) * 2D, improvedBlock[x * 3 + z], 1e-9);
            }
        }
        // The 2D noise equals the 3D noise at z 0, and a different seed gives a different value.
        assertEquals(perlin.noise2D(0.25D, 0.5D), perlin.noise3D(0.25D, 0.5D, 0D));
        assertNotEquals(perlin.noise2D(0.25D, 0.5D), new NoisePerlinJune18(new Random(4)).noise2D(0.25D, 0.5D));
    }

    @Test
    void spongeReplacesOnlySandUnderLiquidAndTurnsUpdatesBackOn()
    {
        WorldServer world = new WorldServer(42);
        for(int x = 0; x < 16; x++)
        {
            for(int z = 0; z < 16; z++)
            {
                // Block.clayReplaceable covers z 0 to 7 and dirt covers z 8 to 15, while water
                // lies over x 0 to 7, so only the quarter with x < 8 and z < 8 is wet sand.
                world.setBlockTileEntity(x, SKY, z, z < 8 ? Block.clayReplaceable.id : Block.DIRT.id);
                world.setBlockTileEntity(x, SKY + 1, z, x < 8 ? Block.WATER.id : 0);
            }
        }
        new WorldGenSponge(16, Block.SPONGE.id).generate(world, new Random(1), 0, SKY - 3, 0);
        int sponges = 0;
        for(int x = 0; x < 16; x++)
        {
            for(int z = 0; z < 16; z++)
            {
                int id = world.getBlockId(x, SKY, z);
                boolean wetSand = z < 8 && x < 8;
                // Each cell keeps its block or, only where the sand is wet, becomes sponge.
                assertTrue(id == (z < 8 ? Block.clayReplaceable.id : Block.DIRT.id) || wetSand && id == Block.SPONGE.id);
                sponges += id == Block.SPONGE.id ? 1 : 0;
            }
        }
        assertTrue(sponges > 0);
        // Generation must leave BlockUpdater.update switched on.
        assertTrue(BlockUpdater.update);
    }

    @Test
    void houseIsAHollowShellWithTwoFixturesAndADoorway()
    {
        WorldServer world = new WorldServer(42);
        assertTrue(new WorldGenIndevHouse2().generate(world, new Random(), 0, SKY, 0));
        for(int x = 0; x < 7; x++)
        {
            for(int z = 0; z < 7; z++)
            {
                for(int y = 0; y < 5; y++)
                {
                    boolean inside = x > 0 && x < 6 && z > 0 && z < 6 && y > 0 && y < 4;
                    boolean fixture = (x == 1 || x == 5) && y == 2 && z == 3;
                    boolean doorway = x == 3 && z == 0 && (y == 1 || y == 2);
                    // Expected layout: a 7 by 5 by 7 shell of wall, air inside from 1 to 5 across
                    // and 1 to 3 up, fixtures at x 1 and x 5 at height 2 and z 3, and a two-high
                    // doorway at x 3 in the z 0 wall.
                    int expected = fixture ? Block.houseWallFixture.id : inside || doorway ? 0 : Block.houseWall.id;
                    assertEquals(expected, world.getBlockId(x, SKY + y, z), "at " + x + "," + y + "," + z);
                }
            }
        }
    }

    /**
     * Generates chunks 0 and 1 on both axes, the 32 by 32 square the test reads, then populates
     * chunk 0,0 alone.
     */
    private static World populated(long seed)
    {
        WorldServer world = new WorldServer(seed);
        for(int chunkX = 0; chunkX <= 1; chunkX++)
        {
            for(int chunkZ = 0; chunkZ <= 1; chunkZ++)
            {
                world.getChunkFromChunkCoords(chunkX, chunkZ);
            }
        }
        world.chunkProvider.populate(world.chunkProvider, 0, 0);
        return world;
    }

    /**
     * Counts the cells whose stored byte equals the id.
     */
    private static int countIn(Chunk chunk, int id)
    {
        int count = 0;
        for(byte block : chunk.blocks)
        {
            count += block == id ? 1 : 0;
        }
        return count;
    }
}
