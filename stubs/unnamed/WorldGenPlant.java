package unnamed;

import java.util.Random;

// Stand-in for the game's flower and mushroom generator: the plant goes in an air cell on grass or dirt.
public class WorldGenPlant extends WorldGenerator
{
    private final int plantBlockId;

    public WorldGenPlant(int blockId)
    {
        plantBlockId = blockId;
    }

    static boolean canGrowAt(World world, int x, int y, int z)
    {
        int below = world.getBlockId(x, y - 1, z);
        return world.getBlockId(x, y, z) == 0 && (below == Block.GRASS.id || below == Block.DIRT.id);
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z)
    {
        // Tries only this one cell, not scattered attempts nearby.
        return canGrowAt(world, x, y, z) && world.setBlock(x, y, z, plantBlockId);
    }
}
