package unnamed;

// Stand-in for the game's server world: its chunks come from the mod's ChunkProviderGenerate.
public class WorldServer extends World
{
    public WorldServer(long seed)
    {
        super(seed);
        chunkProvider = new ChunkProviderGenerate(this, seed);
    }
}
