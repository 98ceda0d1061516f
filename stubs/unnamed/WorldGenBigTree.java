package unnamed;

import java.util.Random;

// Stand-in for the game's tree generator: on grass or dirt, a log trunk of a few blocks with leaves
// around and above its top.
public class WorldGenBigTree extends WorldGenerator
{
    @Override
    public boolean generate(World world, Random random, int x, int y, int z)
    {
        if(!WorldGenPlant.canGrowAt(world, x, y, z))
        {
            return false;
        }
        // The trunk is 4 to 6 logs with no branches, far smaller than the game's big trees.
        int height = 4 + random.nextInt(3);
        for(int dy = 0; dy < height; dy++)
        {
            world.setBlock(x, y + dy, z, Block.LOG.id);
        }
        for(int dx = -1; dx <= 1; dx++)
        {
            for(int dz = -1; dz <= 1; dz++)
            {
                for(int dy = height - 1; dy <= height; dy++)
                {
                    if(world.getBlockId(x + dx, y + dy, z + dz) == 0)
                    {
                        world.setBlock(x + dx, y + dy, z + dz, Block.LEAVES.id);
                    }
                }
            }
        }
        return true;
    }
}
