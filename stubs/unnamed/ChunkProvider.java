/*
 * Chunk source contract, keyed by chunk coordinates.
 */
package unnamed;

// Stand-in for the game's chunk source interface.
public interface ChunkProvider
{
    Chunk provideChunk(int chunkX, int chunkZ);

    Chunk generateChunk(int chunkX, int chunkZ);

    boolean save(boolean flag, IProgressUpdate progressUpdate);

    boolean unloadQueuedChunks();

    boolean canSave();

    boolean chunkExists(int chunkX, int chunkZ);

    void populate(ChunkProvider chunkProvider, int chunkX, int chunkZ);
}
