package unnamed;

// Stand-in for the game's chunk: 16 x 16 x 128 block ids (index x << 11 | z << 7 | y), a metadata
// value a block, and a height map.
public class Chunk
{
    public final World worldObj;
    public final byte[] blocks;
    private final byte[] metadata;
    public final int[] heightMap = new int[256];
    public final int xPosition;
    public final int zPosition;

    public Chunk(World world, byte[] blocks, int chunkX, int chunkZ)
    {
        worldObj = world;
        this.blocks = blocks;
        metadata = new byte[blocks.length];
        xPosition = chunkX;
        zPosition = chunkZ;
    }

    public int getBlockID(int x, int y, int z)
    {
        return blocks[x << 11 | z << 7 | y] & 0xff;
    }

    public int getBlockMetadata(int x, int y, int z)
    {
        return metadata[x << 11 | z << 7 | y];
    }

    // Says whether anything changed.
    public boolean setBlockIDWithMetadata(int x, int y, int z, int id, int meta)
    {
        int index = x << 11 | z << 7 | y;
        if(getBlockID(x, y, z) == id && metadata[index] == meta)
        {
            return false;
        }
        // Unlike the game's chunk, the whole byte of metadata is kept and no block hooks run.
        blocks[index] = (byte)id;
        metadata[index] = (byte)meta;
        updateHeight(x, z);
        return true;
    }

    public int getHeightValue(int x, int z)
    {
        return heightMap[z << 4 | x];
    }

    public void generateHeightMap()
    {
        for(int x = 0; x < 16; x++)
        {
            for(int z = 0; z < 16; z++)
            {
                updateHeight(x, z);
            }
        }
    }

    // A column's height is one above its highest block that is not air.
    private void updateHeight(int x, int z)
    {
        int y = 127;
        while(y >= 0 && blocks[x << 11 | z << 7 | y] == 0)
        {
            y--;
        }
        heightMap[z << 4 | x] = y + 1;
    }
}
