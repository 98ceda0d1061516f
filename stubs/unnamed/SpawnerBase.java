package unnamed;

// Stand-in for the game's creature spawner: keeps its settings; subclasses pick spawn positions.
public abstract class SpawnerBase
{
    protected final int maxSpawns;
    protected final Class spawnBaseClass;
    protected final Class[] spawnSubclasses;

    public SpawnerBase(int max, Class type, Class[] classes)
    {
        maxSpawns = max;
        spawnBaseClass = type;
        spawnSubclasses = classes;
    }

    protected abstract ChunkPosition func_440_a(World world, int x, int z);
}
