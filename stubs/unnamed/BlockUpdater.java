package unnamed;

// Stand-in for the game's switch for neighbour updates, read by World.setBlockWithNotify.
public class BlockUpdater
{
    public static boolean update = true;
}
