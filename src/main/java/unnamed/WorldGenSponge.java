/*
 * Places a given block along a randomly angled line of overlapping ellipsoids, replacing only
 * clayReplaceable blocks that have liquid directly above. The line runs numberOfBlocks/8 either
 * side of the point shifted by 8 in x and z. The ellipsoids swell toward its middle, and
 * BlockUpdater.update is false during the run and set true before returning.
 */
package unnamed;

import java.util.Random;

public class WorldGenSponge extends WorldGenerator
{

    private int blockId;
    private int numberOfBlocks;

    public WorldGenSponge(int numberOfBlocks, int blockId)
    {
        this.blockId = blockId;
        this.numberOfBlocks = numberOfBlocks;
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z)
    {
    	BlockUpdater.update = false;
        // An angle in [0, π) sets the line's direction. For example, angle 0 with numberOfBlocks
        // 16 gives xMin = xMax = x + 8, with z running from z + 10 to z + 6.
        float xAngle = random.nextFloat() * 3.141593F;
        double xMin = x + 8 + MathHelper.sin(xAngle) * numberOfBlocks / 8.0F;
        double xMax = x + 8 - MathHelper.sin(xAngle) * numberOfBlocks / 8.0F;
        double zMin = z + 8 + MathHelper.cos(xAngle) * numberOfBlocks / 8.0F;
        double zMax = z + 8 - MathHelper.cos(xAngle) * numberOfBlocks / 8.0F;
        double yMax = y + random.nextInt(3) + 2;
        double yMin = y + random.nextInt(3) + 2;
        for(int blockIndex = 0; blockIndex <= numberOfBlocks; blockIndex++)
        {
            // blockIndex runs from 0 to numberOfBlocks inclusive, so both endpoints are sampled. A
            // numberOfBlocks of 0 would divide by zero here.
            double xPos = xMin + ((xMax - xMin) * blockIndex) / numberOfBlocks;
            double yPos = yMax + ((yMin - yMax) * blockIndex) / numberOfBlocks;
            double zPos = zMin + ((zMax - zMin) * blockIndex) / numberOfBlocks;
            double randomWeight = (random.nextDouble() * numberOfBlocks) / 16D;
            // The size peaks at the midpoint, where sin reaches 1, giving 2 * randomWeight + 1. At
            // the ends it is about randomWeight + 1.
            double xSize = ((MathHelper.sin((blockIndex * 3.141593F) / numberOfBlocks) + 1.0F) * randomWeight + 1.0D);
            double ySize = ((MathHelper.sin((blockIndex * 3.141593F) / numberOfBlocks) + 1.0F) * randomWeight + 1.0D);
            int xStart = MathHelper.floor(xPos - xSize / 2D);
            int xEnd = MathHelper.floor(xPos + xSize / 2D);
            int yStart = MathHelper.floor(yPos - ySize / 2D);
            int yEnd = MathHelper.floor(yPos + ySize / 2D);
            // The x size is reused for z, so each ellipsoid is round in horizontal cross-section.
            int zStart = MathHelper.floor(zPos - xSize / 2D);
            int zEnd = MathHelper.floor(zPos + xSize / 2D);
            for(int X = xStart; X <= xEnd; X++)
            {
                for(int Y = yStart; Y <= yEnd; Y++)
                {
                    for(int Z = zStart; Z <= zEnd; Z++)
                    {
                        double deltaX = (X + 0.5D - xPos) / (xSize / 2D);
                        double deltaY = (Y + 0.5D - yPos) / (ySize / 2D);
                        double deltaZ = (Z + 0.5D - zPos) / (xSize / 2D);
                        // Cells whose centres lie on or outside the ellipsoid surface are skipped.
                        if(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ >= 1.0D)
                        {
                            continue;
                        }
                        int current = world.getBlockId(X, Y, Z);
                        if(current == Block.clayReplaceable.id && world.getBlockMaterial(X, Y + 1, Z) == Material.liquid)
                        {
                            world.setBlockTileEntity(X, Y, Z, blockId);
                        }
                    }

                }

            }

        }
    	BlockUpdater.update = true;
        return true;
    }
}
