/*
 * Implements seeded 3D gradient noise from a shuffled permutation table and a random offset per
 * axis. computeNoise hashes the eight corners of the unit cell around a point and blends their
 * gradient dot products with quintic fades; noise2D is the same call at z = 0. generateNoiseBlock
 * adds a scaled grid of samples into a caller-owned array, reusing corner work while the y cell
 * stays the same.
 */
package unnamed;

import java.util.Random;

public final class NoisePerlinJune18 extends NoiseGenerator
{

    /**
     * Holds a shuffled 0..255 stored twice, so index i and i + 256 hold the same value. Hash sums
     * reach at most 255 + 255 + 1 = 511 and stay in bounds.
     */
    private int permutations[];
    /**
     * Random shift in [0, 256) added to x before sampling. offsetY and offsetZ do the same for
     * their axes, so each instance samples a differently shifted field.
     */
    private double offsetX;
    private double offsetY;
    private double offsetZ;

    public NoisePerlinJune18()
    {
        this(new Random());
    }

    public NoisePerlinJune18(Random random)
    {
        permutations = new int[512];
        offsetX = random.nextDouble() * 256D;
        offsetY = random.nextDouble() * 256D;
        offsetZ = random.nextDouble() * 256D;
        for(int i = 0; i < 256; i++)
        {
            permutations[i] = i;
        }

        for(int j = 0; j < 256; j++)
        {
            // Swaps slot j with a random slot from j to 255, Fisher-Yates style. Slot j is then
            // final, so it is mirrored into the upper half at once.
            int k = random.nextInt(256 - j) + j;
            int l = permutations[j];
            permutations[j] = permutations[k];
            permutations[k] = l;
            permutations[j + 256] = permutations[j];
        }

    }

    private static double gradient(int hash, double x, double y, double z)
    {
        // Only the low four bits pick the gradient. For example, hash 5 gives u = x and v = z, and
        // bit 0 negates u, so the result is -x + z.
        hash &= 0xf;
        double u = hash < 8 ? x : y;
        double v = hash < 4 ? y : hash != 12 && hash != 14 ? z : x;
        return ((hash & 1) != 0 ? -u : u) + ((hash & 2) != 0 ? -v : v);
    }

    private double computeNoise(double x, double y, double z)
    {
        x += offsetX;
        y += offsetY;
        z += offsetZ;
        // The cast truncates toward zero, so negative values need one less. x = -1.3 casts to -1,
        // the check lowers it to -2, and the fraction left is 0.7.
        int xFloor = (int)x;
        int yFloor = (int)y;
        int zFloor = (int)z;
        if(x < (double)xFloor)
        {
            xFloor--;
        }
        if(y < (double)yFloor)
        {
            yFloor--;
        }
        if(z < (double)zFloor)
        {
            zFloor--;
        }
        // Masking to 0..255 makes the noise repeat every 256 units along each axis.
        int xCell = xFloor & 0xff;
        int yCell = yFloor & 0xff;
        int zCell = zFloor & 0xff;
        x -= xFloor;
        y -= yFloor;
        z -= zFloor;
        // Quintic fade curves
        double fadeX = x * x * x * (x * (x * 6D - 15D) + 10D);
        double fadeY = y * y * y * (y * (y * 6D - 15D) + 10D);
        double fadeZ = z * z * z * (z * (z * 6D - 15D) + 10D);
        // hashA and hashB pick the rows for the lower and upper x corner. Adding zCell, with and
        // without +1, gives all eight corner hashes.
        int hashA = permutations[xCell] + yCell;
        int hashAA = permutations[hashA] + zCell;
        int hashAB = permutations[hashA + 1] + zCell;
        int hashB = permutations[xCell + 1] + yCell;
        int hashBA = permutations[hashB] + zCell;
        int hashBB = permutations[hashB + 1] + zCell;
        return lerp(fadeZ, lerp(fadeY, lerp(fadeX, gradient(permutations[hashAA], x, y, z), gradient(permutations[hashBA], x - 1.0D, y, z)), lerp(fadeX, gradient(permutations[hashAB], x, y - 1.0D, z), gradient(permutations[hashBB], x - 1.0D, y - 1.0D, z))), lerp(fadeY, lerp(fadeX, gradient(permutations[hashAA + 1], x, y, z - 1.0D), gradient(permutations[hashBA + 1], x - 1.0D, y, z - 1.0D)), lerp(fadeX, gradient(permutations[hashAB + 1], x, y - 1.0D, z - 1.0D), gradient(permutations[hashBB + 1], x - 1.0D, y - 1.0D, z - 1.0D))));
    }

    private static double lerp(double t, double start, double end)
    {
        return start + t * (end - start);
    }

    public final double noise2D(double x, double y)
    {
        // The offsetZ shift still applies, so this samples the 3D field at z = offsetZ.
        return computeNoise(x, y, 0.0D);
    }

    public final double noise3D(double x, double y, double z)
    {
        return computeNoise(x, y, z);
    }

    public final void generateNoiseBlock(double noise[], int xOffset, int yOffset, int zOffset, int xSize, int ySize, int zSize, 
            double xScale, double yScale, double zScale, double scale)
    {
        // Writes x outermost, then z, then y, so sample (xi, yi, zi) lands at (xi * zSize + zi) *
        // ySize + yi. The array must hold xSize*ySize*zSize entries and is added to, not
        // overwritten.
        int index = 0;
        // Each sample is multiplied by 1 / scale. With scale 0.25, for example, values are added
        // four times larger.
        double inverseScale = 1.0D / scale;
        int lastYCell = -1;
        double lerpY0Z0 = 0.0D;
        double lerpY1Z0 = 0.0D;
        double lerpY0Z1 = 0.0D;
        double lerpY1Z1 = 0.0D;
        for(int xIndex = 0; xIndex < xSize; xIndex++)
        {
            // The offset is added after scaling, matching computeNoise when the caller passes
            // already-scaled coordinates.
            double xPos = offsetX + (double)(xOffset + xIndex) * xScale;
            int xFloor = (int)xPos;
            if(xPos < (double)xFloor)
            {
                xFloor--;
            }
            int xCell = xFloor & 0xff;
            xPos -= xFloor;
            double fadeX = xPos * xPos * xPos * (xPos * (xPos * 6D - 15D) + 10D);
            for(int zIndex = 0; zIndex < zSize; zIndex++)
            {
                double zPos = offsetZ + (double)(zOffset + zIndex) * zScale;
                int zFloor = (int)zPos;
                if(zPos < (double)zFloor)
                {
                    zFloor--;
                }
                int zCell = zFloor & 0xff;
                zPos -= zFloor;
                double fadeZ = zPos * zPos * zPos * (zPos * (zPos * 6D - 15D) + 10D);
                for(int yIndex = 0; yIndex < ySize; yIndex++)
                {
                    double yPos = offsetY + (double)(yOffset + yIndex) * yScale;
                    int yFloor = (int)yPos;
                    if(yPos < (double)yFloor)
                    {
                        yFloor--;
                    }
                    int yCell = yFloor & 0xff;
                    yPos -= yFloor;
                    double fadeY = yPos * yPos * yPos * (yPos * (yPos * 6D - 15D) + 10D);
                    // Recompute the x-interpolated corners only when the y cell changes
                    if(yIndex == 0 || yCell != lastYCell)
                    {
                        // A cache hit is only possible within this inner loop, where the x and z
                        // cells are fixed. yIndex == 0 forces a refresh whenever x or z moves on.
                        lastYCell = yCell;
                        int hashA = permutations[xCell] + yCell;
                        int hashAA = permutations[hashA] + zCell;
                        int hashAB = permutations[hashA + 1] + zCell;
                        int hashB = permutations[xCell + 1] + yCell;
                        int hashBA = permutations[hashB] + zCell;
                        int hashBB = permutations[hashB + 1] + zCell;
                        lerpY0Z0 = lerp(fadeX, gradient(permutations[hashAA], xPos, yPos, zPos), gradient(permutations[hashBA], xPos - 1.0D, yPos, zPos));
                        lerpY1Z0 = lerp(fadeX, gradient(permutations[hashAB], xPos, yPos - 1.0D, zPos), gradient(permutations[hashBB], xPos - 1.0D, yPos - 1.0D, zPos));
                        lerpY0Z1 = lerp(fadeX, gradient(permutations[hashAA + 1], xPos, yPos, zPos - 1.0D), gradient(permutations[hashBA + 1], xPos - 1.0D, yPos, zPos - 1.0D));
                        lerpY1Z1 = lerp(fadeX, gradient(permutations[hashAB + 1], xPos, yPos - 1.0D, zPos - 1.0D), gradient(permutations[hashBB + 1], xPos - 1.0D, yPos - 1.0D, zPos - 1.0D));
                    }
                    double value = lerp(fadeZ, lerp(fadeY, lerpY0Z0, lerpY1Z0), lerp(fadeY, lerpY0Z1, lerpY1Z1));
                    noise[index++] += value * inverseScale;
                }

            }

        }

    }
}
