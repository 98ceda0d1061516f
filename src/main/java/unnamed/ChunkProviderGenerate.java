/*
 * Builds each 16×128×16 chunk block array from octave noise, and scatters features over finished
 * chunks. generateChunk samples a coarse 5×17×5 density grid and interpolates it into stone and
 * water. It then lays grass, dirt, sand or sandstone over the topmost stone of each column and
 * writes bedrock pyramids inside squares around a seeded centre per 1024-block region. Finally it
 * hands the array to the cave generator and builds the height map. The shared rand is reseeded at
 * the start of generateChunk and populate, so their output depends on coordinates and the order of
 * draws. populate places flowers, mushrooms, liquids, trees and sponges through world calls.
 */
package unnamed;

import java.util.Random;

public final class ChunkProviderGenerate implements ChunkProvider
{
    /**
     * Created from the constructor seed for the noise set-up, then reseeded at the start of
     * generateChunk and populate, so within each the number and order of draws decide the output.
     */
    private Random rand;
    private NoiseOctavesJune18 noiseGen1;
    private NoiseOctavesJune18 noiseGen2;
    private NoiseOctavesJune18 noiseGen3;
    private NoiseOctavesJune18 noiseGen4;
    private NoiseOctavesJune18 noiseGen5;
    private NoiseOctavesJune18 noiseGen6;
    private NoiseOctavesJune18 noiseGen7;
    private NoiseOctavesJune18 noiseTrees;
    private World world;
    /**
     * Density grid from the last generateChunk: 425 values indexed (x*5+z)*17+y, allocated once
     * and fully overwritten on every call.
     */
    private double[] noiseField;
    /**
     * Each of these five arrays is passed to octaveNoiseBlock and the returned array is stored
     * back, so the next call hands it in again.
     */
    private double[] selectorNoise;
    private double[] minLimitNoise;
    private double[] maxLimitNoise;
    private double[] scaleNoise;
    private double[] depthNoise;
    /**
     * Public and assigned in the constructor; generateChunk calls it after every direct write to
     * the block array.
     */
    public CaveGenerator releaseCave;

    public ChunkProviderGenerate(World world1, long seed)
    {
        world = world1;
        // The generators below draw their set-up from this one seeded Random in sequence, so
        // adding, removing or reordering a line changes every generator after it and so the
        // terrain for a given seed.
        rand = new Random(seed);
        releaseCave = new MapGenCaves();
        noiseGen1 = new NoiseOctavesJune18(rand, 16);
        noiseGen2 = new NoiseOctavesJune18(rand, 16);
        noiseGen3 = new NoiseOctavesJune18(rand, 8);
        noiseGen4 = new NoiseOctavesJune18(rand, 4);
        noiseGen5 = new NoiseOctavesJune18(rand, 4);
        noiseGen6 = new NoiseOctavesJune18(rand, 10);
        noiseGen7 = new NoiseOctavesJune18(rand, 16);
        noiseTrees = new NoiseOctavesJune18(rand, 8);
    }

    /**
     * No caching here: every request builds a new chunk from scratch.
     */
    @Override
    public Chunk provideChunk(int chunkX, int chunkZ)
    {
        return generateChunk(chunkX, chunkZ);
    }

    @Override
    public final Chunk generateChunk(int chunkX, int chunkZ)
    {
        // Per-chunk seed for the surface pass; for chunk (1, 0) it is 341873128712.
        rand.setSeed(chunkX * 341873128712L + chunkZ * 132897987541L);
        // 16 · 16 · 128 = 32768 cells, one byte id each, indexed x << 11 | z << 7 | y.
        byte[] arr = new byte[32768];
        Chunk chunk = new Chunk(world, arr, chunkX, chunkZ);
        double[] cached = noiseField;
        // Four noise cells per chunk on each horizontal axis; the fifth sample sits at the same
        // noise coordinate as the first sample of the next chunk.
        int noiseX = chunkX << 2;
        int noiseZ = chunkZ << 2;
        if (cached == null)
        {
            // 5 x 17 x 5 density samples
            cached = new double[425];
        }

        // Scale and depth are sampled once per column (5×5); the other three fill the full 5×17×5
        // grid in the same x, z, y order as the density array.
        scaleNoise = noiseGen6.octaveNoiseBlock(scaleNoise, noiseX, 0, noiseZ, 5, 1, 5, 1.0D, 0.0D, 1.0D);
        depthNoise = noiseGen7.octaveNoiseBlock(depthNoise, noiseX, 0, noiseZ, 5, 1, 5, 100.0D, 0.0D, 100.0D);
        selectorNoise = noiseGen3.octaveNoiseBlock(selectorNoise, noiseX, 0, noiseZ, 5, 17, 5, 8.555150000000001D, 4.277575000000001D, 8.555150000000001D);
        minLimitNoise = noiseGen1.octaveNoiseBlock(minLimitNoise, noiseX, 0, noiseZ, 5, 17, 5, 684.412D, 684.412D, 684.412D);
        maxLimitNoise = noiseGen2.octaveNoiseBlock(maxLimitNoise, noiseX, 0, noiseZ, 5, 17, 5, 684.412D, 684.412D, 684.412D);
        int index = 0;
        int columnIndex = 0;
        for (int sampleX = 0; sampleX < 5; sampleX++)
        {
            for (int sampleZ = 0; sampleZ < 5; sampleZ++)
            {
                // Scale noise maps to (n + 256) / 512, capped at 1 from above; scale noise 0 gives
                // 0.5.
                double scale = (scaleNoise[columnIndex] + 256.0D) / 512.0D;
                if (scale > 1.0D)
                {
                    scale = 1.0D;
                }

                // Only the magnitude is kept, then 3x − 3 splits it: |n| below 8000 gives a
                // negative depth that lowers the centre and forces scale to 0, larger values give
                // a positive depth capped at 1 and divided by 6.
                double depth = depthNoise[columnIndex] / 8000.0D;
                if (depth < 0.0D)
                {
                    depth = -depth;
                }

                depth = depth * 3.0D - 3.0D;
                if (depth < 0.0D)
                {
                    depth /= 2.0D;
                    if (depth < -1.0D)
                    {
                        depth = -1.0D;
                    }

                    depth /= 1.4D;
                    scale = 0.0D;
                }
                else
                {
                    if (depth > 1.0D)
                    {
                        depth = 1.0D;
                    }

                    depth /= 6.0D;
                }

                scale += 0.5D;
                depth = depth * 17.0D / 16.0D;
                // Sample row where density crosses zero. Depth noise 8000 gives depth 0 and centre
                // 8.5; depth noise 0 gives −3 → −1.5 → clamped −1 → /1.4 ≈ −0.714 → ×17/16 ≈
                // −0.759, so the centre is about 8.5 − 3.04 ≈ 5.46, with scale 0.5.
                double center = 8.5D + depth * 4.0D;
                // columnIndex advances once per column, before its 17 vertical samples, while
                // index advances once per sample.
                columnIndex++;
                for (int sampleY = 0; sampleY < 17; sampleY++)
                {
                    // Distance from the centre, stretched by 12 / scale; rows below the centre are
                    // weighted four times, so density rises fast with depth.
                    double offset = (sampleY - center) * 12.0D / scale;
                    if (offset < 0.0D)
                    {
                        offset *= 4.0D;
                    }

                    double minDensity = minLimitNoise[index] / 512.0D;
                    double maxDensity = maxLimitNoise[index] / 512.0D;
                    // Selector 0 gives blend 0.5; once |selector| exceeds 10 the blend leaves [0,
                    // 1] and the nearer limit is used unmixed.
                    double blend = (selectorNoise[index] / 10.0D + 1.0D) / 2.0D;
                    double density;
                    if (blend < 0.0D)
                    {
                        density = minDensity;
                    }
                    else if (blend > 1.0D)
                    {
                        density = maxDensity;
                    }
                    else
                    {
                        density = minDensity + (maxDensity - minDensity) * blend;
                    }

                    // Positive density becomes stone later; subtracting the offset makes rows
                    // below the centre more solid and rows above less.
                    density -= offset;
                    cached[index] = density;
                    index++;
                }
            }
        }

        // Kept for the next call, which reuses it instead of allocating.
        noiseField = cached;
        // Each cell spans 4 blocks in x and z and 8 in y, so 4 × 4 × 16 cells cover the chunk; the
        // eight corner samples are blended linearly along y first, then x, then z.
        for (int cellX = 0; cellX < 4; cellX++)
        {
            for (int cellZ = 0; cellZ < 4; cellZ++)
            {
                for (int cellY = 0; cellY < 16; cellY++)
                {
                    // Corner names read dXYZ: the digits mark the x, y and z neighbour.
                    double d000 = noiseField[(cellX * 5 + cellZ) * 17 + cellY];
                    double d001 = noiseField[(cellX * 5 + (cellZ + 1)) * 17 + cellY];
                    double d100 = noiseField[((cellX + 1) * 5 + cellZ) * 17 + cellY];
                    double d101 = noiseField[((cellX + 1) * 5 + (cellZ + 1)) * 17 + cellY];
                    double d010 = noiseField[(cellX * 5 + cellZ) * 17 + (cellY + 1)];
                    double d011 = noiseField[(cellX * 5 + (cellZ + 1)) * 17 + (cellY + 1)];
                    double d110 = noiseField[((cellX + 1) * 5 + cellZ) * 17 + (cellY + 1)];
                    double d111 = noiseField[((cellX + 1) * 5 + (cellZ + 1)) * 17 + (cellY + 1)];
                    for (int subY = 0; subY < 8; subY++)
                    {
                        // Fractions stop at 7/8 and 3/4, so a cell never reaches its far corner;
                        // the next cell starts from that corner itself.
                        double fracY = subY / 8.0D;
                        double d00 = d000 + (d010 - d000) * fracY;
                        double d01 = d001 + (d011 - d001) * fracY;
                        double d10 = d100 + (d110 - d100) * fracY;
                        double d11 = d101 + (d111 - d101) * fracY;
                        for (int subX = 0; subX < 4; subX++)
                        {
                            double fracX = subX / 4.0D;
                            double d0 = d00 + (d10 - d00) * fracX;
                            double d1 = d01 + (d11 - d01) * fracX;
                            // layout is x << 11 | z << 7 | y
                            int blockIndex = subX + (cellX << 2) << 11 | 0 + (cellZ << 2) << 7 | (cellY << 3) + subY;
                            for (int subZ = 0; subZ < 4; subZ++)
                            {
                                double density = d0 + (d1 - d0) * (subZ / 4.0D);
                                int blockId = 0;
                                // Cells below y 64 start as water and any with positive density
                                // becomes stone, so open space under 64 is water and above it
                                // stays 0.
                                if ((cellY << 3) + subY < 64)
                                {
                                    blockId = Block.WATER.id;
                                }

                                if (density > 0.0D)
                                {
                                    blockId = Block.STONE.id;
                                }

                                arr[blockIndex] = (byte)blockId;
                                // One step in z is 128 cells in this layout.
                                blockIndex += 128;
                            }
                        }
                    }
                }
            }
        }

        for (int localX = 0; localX < 16; localX++)
        {
            for (int localZ = 0; localZ < 16; localZ++)
            {
                double worldX = (chunkX << 4) + localX;
                double worldZ = (chunkZ << 4) + localZ;
                // Each column draws three rand values in a fixed order, so this pass depends only
                // on the chunk seed set above; the threshold is 0 for sand and 3 for sandstone.
                boolean sandPatch = noiseGen4.octaveNoise3D(worldX * 0.03125D, worldZ * 0.03125D, 0.0D) + rand.nextDouble() * 0.2D > 0.0D;
                boolean sandstonePatch = noiseGen4.octaveNoise3D(worldZ * 0.03125D, 109.0134D, worldX * 0.03125D) + rand.nextDouble() * 0.2D > 3.0D;
                // Number of filler layers under the top block; with noise 0 it is 3 plus under
                // 0.25, truncated to 3.
                int surfaceDepth = (int)(noiseGen5.octaveNoise2D(worldX * 0.03125D * 2.0D, worldZ * 0.03125D * 2.0D) / 3.0D + 3.0D + rand.nextDouble() * 0.25D);
                // Starts at y 127 of column (localX, localZ) and steps down one cell per
                // iteration.
                int blockIndex = localX << 11 | localZ << 7 | 0x7f;
                // −1 means the scan is in open space or has not met stone yet, so the next stone
                // cell is a surface.
                int remaining = -1;
                // These stay as set for lower stone layers of the same column; they change only
                // where surfaceDepth ≤ 0 or a surface lies at y 60 to 65.
                int topBlock = Block.GRASS.id;
                int fillerBlock = Block.DIRT.id;
                for (int y = 127; y >= 0; y--)
                {
                    // Water and other non-stone cells fall through both branches and keep the
                    // count, so stone right under water after open space still counts as a
                    // surface.
                    if (arr[blockIndex] == 0)
                    {
                        remaining = -1;
                    }
                    else if (arr[blockIndex] == Block.STONE.id)
                    {
                        if (remaining == -1)
                        {
                            // A non-positive depth gives no top block and stone as filler;
                            // remaining is then ≤ 0, so no filler is laid below.
                            if (surfaceDepth <= 0)
                            {
                                topBlock = 0;
                                fillerBlock = Block.STONE.id;
                            }
                            else if (y >= 60 && y <= 65)
                            {
                                topBlock = Block.GRASS.id;
                                fillerBlock = Block.DIRT.id;
                                // Sandstone is checked before sand, so a column with both ends
                                // with sand as top and filler.
                                if (sandstonePatch)
                                {
                                    topBlock = 0;
                                }

                                if (sandstonePatch)
                                {
                                    fillerBlock = Block.SANDSTONE.id;
                                }

                                if (sandPatch)
                                {
                                    topBlock = Block.SAND.id;
                                }

                                if (sandPatch)
                                {
                                    fillerBlock = Block.SAND.id;
                                }
                            }

                            // A missing top block under y 64 becomes water, so that cell is filled
                            // with water rather than 0.
                            if (y < 64 && topBlock == 0)
                            {
                                topBlock = Block.WATER.id;
                            }

                            remaining = surfaceDepth;
                            // Only surfaces at y 63 or above get the top block; lower surfaces get
                            // filler, such as dirt under water.
                            if (y >= 63)
                            {
                                arr[blockIndex] = (byte)topBlock;
                            }
                            else
                            {
                                arr[blockIndex] = (byte)fillerBlock;
                            }
                        }
                        else if (remaining > 0)
                        {
                            // Counts down the filler layers; stone further than surfaceDepth
                            // layers below the surface stays as it is.
                            remaining--;
                            arr[blockIndex] = (byte)fillerBlock;
                        }
                    }

                    blockIndex--;
                }
            }
        }

        // from here on chunkX and chunkZ hold block coordinates
        int startX = chunkX <<= 4;
        int startZ = chunkZ <<= 4;
        int writeIndex = 0;
        for (int blockX = startX; blockX < startX + 16; blockX++)
        {
            for (int blockZ = startZ; blockZ < startZ + 16; blockZ++)
            {
                // Integer division truncates toward zero, so blocks −1023 to 1023 all fall in
                // region 0.
                int regionX = blockX / 1024;
                int regionZ = blockZ / 1024;
                // Dividing by 0.03125 or 0.015625 multiplies the coordinate by 32 or 64.
                float heightNoise = (float)(noiseGen1.octaveNoise3D(blockX / 0.03125F, 0.0D, blockZ / 0.03125F) - noiseGen2.octaveNoise3D(blockX / 0.015625F, 0.0D, blockZ / 0.015625F)) / 512.0F / 4.0F;
                float roughness = (float)noiseGen4.octaveNoise2D(blockX / 4.0F, blockZ / 4.0F);
                float detail = (float)noiseGen5.octaveNoise2D(blockX / 8.0F, blockZ / 8.0F) / 8.0F;
                // Where the first roughness sample is positive, noiseGen3 at doubled frequency
                // times detail / 4 replaces it; otherwise noiseGen4 at the base frequency times
                // detail.
                roughness = roughness > 0.0F
                        ? (float)(noiseGen3.octaveNoise2D(blockX * 0.25714284F * 2.0F, blockZ * 0.25714284F * 2.0F) * detail / 4.0D)
                        : (float)(noiseGen4.octaveNoise2D(blockX * 0.25714284F, blockZ * 0.25714284F) * detail);
                // Lower bound for the bedrock height, near 64 when the noise terms are small.
                int baseHeight = (int)(heightNoise + 64.0F + roughness);
                if ((float)noiseGen4.octaveNoise2D(blockX, blockZ) < 0.0F)
                {
                    // (baseHeight / 2) << 1 clears the lowest bit toward zero: 67 becomes 66 and
                    // −3 becomes −2; the next check may add 1 back.
                    baseHeight = baseHeight / 2 << 1;
                    if ((float)noiseGen4.octaveNoise2D(blockX / 5, blockZ / 5) < 0.0F)
                    {
                        baseHeight++;
                    }
                }

                for (int y = 0; y < 128; y++)
                {
                    int blockId = 0;
                    // Seeding with the region alone gives every column of a region the same
                    // centre; it is redone for every y, so the two draws repeat the same values.
                    rand.setSeed(regionX + regionZ * 13871);
                    // The centre lies 128 to 639 blocks into its region; region 0 with a draw of
                    // 200 gives 328.
                    int centerX = (regionX << 10) + 128 + rand.nextInt(512);
                    int centerZ = (regionZ << 10) + 128 + rand.nextInt(512);
                    // Chebyshev distance from the centre, then 127 minus it, so the height drops
                    // one per block outward in a square pyramid; 10 blocks away gives 117.
                    int distance = blockX - centerX;
                    int distanceZ = blockZ - centerZ;
                    if (distance < 0)
                    {
                        distance = -distance;
                    }

                    if (distanceZ < 0)
                    {
                        distanceZ = -distanceZ;
                    }

                    if (distanceZ > distance)
                    {
                        distance = distanceZ;
                    }

                    if ((distance = 127 - distance) == 255)
                    {
                        distance = 1;
                    }

                    // The height never falls below baseHeight; 79 blocks away gives 48, so a
                    // baseHeight of 64 wins there.
                    if (distance < baseHeight)
                    {
                        distance = baseHeight;
                    }

                    // blockId is still 0 here, so every y up to the height becomes bedrock and the
                    // cells above stay 0.
                    if (y <= distance && (blockId == 0 || blockId == Block.WATER.id))
                    {
                        blockId = Block.BEDROCK.id;
                    }

                    if (blockId < 0)
                    {
                        blockId = 0;
                    }

                    // Only columns inside the ±80 square are written. writeIndex advances for every
                    // cell, so it stays the x << 11 | z << 7 | y index of blockX, blockZ and y.
                    if (blockX < centerX + 80 && blockZ < centerZ + 80 && blockX > centerX - 80 && blockZ > centerZ - 80)
                    {
                        // Inside the square each cell is written, bedrock up to the height and 0
                        // above, unless its id equals one of these four.
                        if (blockId != Block.GRASS.id && blockId != Block.WATER.id && blockId != Block.STONE.id && blockId != Block.DIRT.id)
                        {
                            arr[writeIndex] = (byte)blockId;
                        }
                    }

                    writeIndex++;
                }
            }
        }

        // Receives the shifted values, so chunk coordinates times 16.
        releaseCave.generate(this, world, chunkX, chunkZ, arr);
        // Built after all array writes, so it reflects caves and bedrock.
        chunk.generateHeightMap();
        
        return chunk;
    }

    @Override
    public boolean save(boolean flag, IProgressUpdate progressUpdate)
    {
        return true;
    }

    @Override
    public boolean unloadQueuedChunks()
    {
        return false;
    }

    @Override
    public boolean canSave()
    {
        return true;
    }

    @Override
    public boolean chunkExists(int chunkX, int chunkZ)
    {
        // Every position reports as existing.
        return true;
    }

    @Override
    public void populate(ChunkProvider chunkProvider, int chunkX, int chunkZ)
    {
        // Seeded by chunk coordinates with other multipliers than generateChunk, so populate draws
        // its own sequence.
        rand.setSeed(chunkX * 318279123L + chunkZ * 919871212L);
        int blockX = chunkX * 16;
        int blockZ = chunkZ * 16;
        // Twenty yellow-flower attempts at heights 0 to 127.
        for(int k = 0; k < 20; k++)
        {
            int x = blockX + rand.nextInt(16);
            int y = rand.nextInt(128);
            int z = blockZ + rand.nextInt(16);
            (new WorldGenPlant(Block.YELLOW_FLOWER.id)).generate(world, rand, x, y, z);
        }

        // Ten red-flower attempts at heights 0 to 63.
        for(int l = 0; l < 10; l++)
        {
            int x = blockX + rand.nextInt(16);
            int y = rand.nextInt(64);
            int z = blockZ + rand.nextInt(16);
            (new WorldGenPlant(Block.RED_FLOWER.id)).generate(world, rand, x, y, z);
        }

        // One brown-mushroom attempt in half of the chunks below y 32; the red mushroom below is 1
        // in 8, below y 16.
        if(rand.nextInt(2) == 0)
        {
            int x = blockX + rand.nextInt(16);
            int y = rand.nextInt(32);
            int z = blockZ + rand.nextInt(16);
            (new WorldGenPlant(Block.BROWN_MUSHROOM.id)).generate(world, rand, x, y, z);
        }
        if(rand.nextInt(8) == 0)
        {
            int x = blockX + rand.nextInt(16);
            int y = rand.nextInt(16);
            int z = blockZ + rand.nextInt(16);
            (new WorldGenPlant(Block.RED_MUSHROOM.id)).generate(world, rand, x, y, z);
        }
        // Noise / 8 + 4 + under 4 random, truncated; noise 0 with a draw of 0.5 gives 6 trees.
        // Values below 0 clamp to 0.
        int treeCount = (int)(noiseTrees.octaveNoise2D(blockX * 0.5D, blockZ * 0.5D) / 8D + rand.nextDouble() * 4D + 4D);
        if(treeCount < 0)
        {
            treeCount = 0;
        }
        WorldGenBigTree worldgenbigtree = new WorldGenBigTree();
        // The bonus tree is drawn here, before the liquid loop, so liquid and tree positions come
        // from later draws.
        if(rand.nextInt(10) == 0)
        {
            treeCount++;
        }
        for(int liquid = 0; liquid < 8; liquid++)
        {
            // Shifted by 8 at the call, so positions run 8 to 23 blocks past the chunk origin,
            // half into the next chunks.
            int x = blockX + rand.nextInt(16);
            int y = rand.nextInt(128);
            int z = blockZ + rand.nextInt(16);
            (new WorldGenLiquids()).generate(world, rand, x + 8, y, z + 8);
        }

        for(int tree = 0; tree < treeCount; tree++)
        {
            // Same +8 shift; y is the world's height value at that column.
            int x = blockX + rand.nextInt(16) + 8;
            int z = blockZ + rand.nextInt(16) + 8;
            worldgenbigtree.generate(world, rand, x, world.getHeightValue(x, z), z);
        }

        // Ten sponge attempts at any height, each with 16 passed to WorldGenSponge.
        for(int sponge = 0; sponge < 10; sponge++)
        {
            int x = blockX + rand.nextInt(16);
            int y = rand.nextInt(128);
            int z = blockZ + rand.nextInt(16);
            (new WorldGenSponge(16, Block.SPONGE.id)).generate(world, rand, x, y, z);
        }

    }
}
