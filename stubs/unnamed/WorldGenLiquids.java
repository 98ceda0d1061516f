package unnamed;

import java.util.Random;

// Stand-in for the game's spring generator: water in a stone cell with stone above and below and air
// at a side.
public class WorldGenLiquids extends WorldGenerator
{
    @Override
    public boolean generate(World world, Random random, int x, int y, int z)
    {
        int stone = Block.STONE.id;
        if(world.getBlockId(x, y, z) != stone || world.getBlockId(x, y + 1, z) != stone || world.getBlockId(x, y - 1, z) != stone)
        {
            return false;
        }
        if(world.getBlockId(x - 1, y, z) != 0 && world.getBlockId(x + 1, y, z) != 0 && world.getBlockId(x, y, z - 1) != 0 && world.getBlockId(x, y, z + 1) != 0)
        {
            return false;
        }
        // Always places water, where the game's generator is given its liquid.
        return world.setBlock(x, y, z, Block.WATER.id);
    }
}
