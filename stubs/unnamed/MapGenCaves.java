package unnamed;

import java.util.Random;

// Stand-in for the game's cave carver: a Random seeded from the position gives a chunk none to three
// short tunnels of air under the surface, through stone, dirt, grass and sand only.
public class MapGenCaves implements CaveGenerator
{
    @Override
    public void generate(ChunkProvider chunkProvider, World world, int x, int z, byte[] blocks)
    {
        // The game also carves tunnels begun in nearby chunks; here each chunk carves only its
        // own.
        Random random = new Random(x * 987654321L + z * 123456789L);
        int tunnels = random.nextInt(4);
        for(int tunnel = 0; tunnel < tunnels; tunnel++)
        {
            double posX = random.nextInt(16);
            double posY = 16 + random.nextInt(40);
            double posZ = random.nextInt(16);
            float angle = random.nextFloat() * 6.283185F;
            float slope = (random.nextFloat() - 0.5F) / 2.0F;
            int length = 8 + random.nextInt(16);
            for(int step = 0; step < length; step++)
            {
                carve(blocks, (int)posX, (int)posY, (int)posZ);
                posX += MathHelper.cos(angle);
                posY += slope;
                posZ += MathHelper.sin(angle);
            }
        }
    }

    // Clears the carvable blocks of the 3 x 3 x 3 cube around a point, within this chunk.
    private static void carve(byte[] blocks, int centerX, int centerY, int centerZ)
    {
        for(int x = Math.max(centerX - 1, 0); x <= Math.min(centerX + 1, 15); x++)
        {
            for(int z = Math.max(centerZ - 1, 0); z <= Math.min(centerZ + 1, 15); z++)
            {
                for(int y = Math.max(centerY - 1, 1); y <= Math.min(centerY + 1, 127); y++)
                {
                    int id = blocks[x << 11 | z << 7 | y];
                    if(id == Block.STONE.id || id == Block.DIRT.id || id == Block.GRASS.id || id == Block.SAND.id)
                    {
                        blocks[x << 11 | z << 7 | y] = 0;
                    }
                }
            }
        }
    }
}
