package unnamed;

import java.util.Random;

// Stand-in for the game's world feature base class.
public abstract class WorldGenerator
{
    public abstract boolean generate(World world, Random random, int x, int y, int z);
}
