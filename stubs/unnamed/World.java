/*
 * Blocks are read through chunks cached by their packed chunk coordinates, and sounds are kept as
 * names rather than played.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

// Stand-in for the game's world: chunks come from its chunk provider and stay in memory (no saving,
// lighting or rendering); blocks, entities, and the sounds played kept in a list.
public class World
{
    // The neighbour against each face: 0 below, 1 above, 2 -z, 3 +z, 4 -x, 5 +x.
    static final int[] FACE_X = {0, 0, 0, 0, -1, 1};
    static final int[] FACE_Y = {-1, 1, 0, 0, 0, 0};
    static final int[] FACE_Z = {0, 0, -1, 1, 0, 0};

    public final Random random;
    /**
     * Fixed false here, so calling code always takes the server path.
     */
    public boolean isRemote = false;
    public final List<Entity> loadedEntityList = new ArrayList<>();
    public final List<String> playedSounds = new ArrayList<>();
    public ChunkProvider chunkProvider;
    private final Map<Long, Chunk> chunks = new HashMap<>();

    public World(long seed)
    {
        random = new Random(seed);
    }

    public Chunk getChunkFromChunkCoords(int chunkX, int chunkZ)
    {
        return chunks.computeIfAbsent((long)chunkX << 32 | chunkZ & 0xffffffffL, key -> chunkProvider.provideChunk(chunkX, chunkZ));
    }

    public int getBlockId(int x, int y, int z)
    {
        if(y < 0 || y >= 128)
        {
            return 0;
        }
        return getChunkFromChunkCoords(x >> 4, z >> 4).getBlockID(x & 15, y, z & 15);
    }

    public int getBlockMetadata(int x, int y, int z)
    {
        if(y < 0 || y >= 128)
        {
            return 0;
        }
        return getChunkFromChunkCoords(x >> 4, z >> 4).getBlockMetadata(x & 15, y, z & 15);
    }

    public Material getBlockMaterial(int x, int y, int z)
    {
        int id = getBlockId(x, y, z);
        return id == 0 ? Material.air : Block.blocksList[id].material;
    }

    public int getHeightValue(int x, int z)
    {
        return getChunkFromChunkCoords(x >> 4, z >> 4).getHeightValue(x & 15, z & 15);
    }

    private boolean store(int x, int y, int z, int id, int metadata)
    {
        return y >= 0 && y < 128 && getChunkFromChunkCoords(x >> 4, z >> 4).setBlockIDWithMetadata(x & 15, y, z & 15, id, metadata);
    }

    // Bulk placement: no callbacks.
    public void setBlockTileEntity(int x, int y, int z, int id)
    {
        store(x, y, z, id, 0);
    }

    public boolean setBlock(int x, int y, int z, int id)
    {
        return setBlockAndMetadata(x, y, z, id, 0);
    }

    public boolean setBlockAndMetadata(int x, int y, int z, int id, int metadata)
    {
        if(!store(x, y, z, id, metadata))
        {
            return false;
        }
        if(id > 0)
        {
            Block.blocksList[id].onBlockAdded(this, x, y, z);
        }
        return true;
    }

    public boolean setBlockWithNotify(int x, int y, int z, int id)
    {
        if(!setBlock(x, y, z, id))
        {
            return false;
        }
        for(int face = 0; face < 6 && BlockUpdater.update; face++)
        {
            int neighborId = getBlockId(x + FACE_X[face], y + FACE_Y[face], z + FACE_Z[face]);
            if(neighborId > 0)
            {
                Block.blocksList[neighborId].onNeighborBlockChange(this, x + FACE_X[face], y + FACE_Y[face], z + FACE_Z[face], id);
            }
        }
        return true;
    }

    public boolean isBlockPowered(int x, int y, int z)
    {
        for(int face = 0; face < 6; face++)
        {
            int neighborId = getBlockId(x + FACE_X[face], y + FACE_Y[face], z + FACE_Z[face]);
            if(neighborId > 0 && Block.blocksList[neighborId].canProvidePower())
            {
                return true;
            }
        }
        return false;
    }

    // Puts out a fire against the clicked face; says whether there was one.
    public boolean func_28096_a(EntityPlayer player, int x, int y, int z, int face)
    {
        x += FACE_X[face];
        y += FACE_Y[face];
        z += FACE_Z[face];
        if(getBlockId(x, y, z) != Block.FIRE.id)
        {
            return false;
        }
        setBlock(x, y, z, 0);
        return true;
    }

    public boolean spawnEntityInWorld(Entity entity)
    {
        return loadedEntityList.add(entity);
    }

    public void playSoundAtEntity(Entity entity, String sound, float volume, float pitch)
    {
        // Only the sound name is recorded, and the entity, volume and pitch are ignored, whereas
        // the game's world passes them to its listeners.
        playedSounds.add(sound);
    }

    public void playAuxSFX(EntityPlayer player, int effect, int x, int y, int z, int data)
    {
        // Stored as text, with the player and coordinates dropped, whereas the game's world hands
        // them to its listeners.
        playedSounds.add("effect " + effect + " " + data);
    }
}
