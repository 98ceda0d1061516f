package unnamed;

// Stand-in for the game's cave carver interface; x and z arrive as block coordinates.
public interface CaveGenerator
{
    void generate(ChunkProvider chunkProvider, World world, int x, int z, byte[] blocks);
}
