/*
 * Sums several independently seeded Perlin layers into fractal noise, either at one point or over
 * a 3D grid. Each layer is built from the shared Random in turn, so one seed gives one fixed
 * stack. Layer i samples coordinates scaled by 0.5^i and multiplies its result by 2^i, so later
 * layers are smoother and weigh more.
 */
package unnamed;

import java.util.Random;

public final class NoiseOctavesJune18 extends NoiseGenerator
{

    private NoisePerlinJune18 generatorCollection[];
    private int octaves;

    public NoiseOctavesJune18(Random random, int octaveCount)
    {
        octaves = octaveCount;
        generatorCollection = new NoisePerlinJune18[octaveCount];
        for(int j = 0; j < octaveCount; j++)
        {
            generatorCollection[j] = new NoisePerlinJune18(random);
        }

    }

    public final double octaveNoise2D(double x, double y)
    {
        double total = 0.0D;
        double scale = 1.0D;
        for(int i = 0; i < octaves; i++)
        {
            // With three octaves the layers are weighted 1, 2 and 4, so the last, smoothest layer
            // dominates the sum.
            total += generatorCollection[i].noise2D(x * scale, y * scale) / scale;
            scale /= 2D;
        }

        return total;
    }

    public final double octaveNoise3D(double x, double y, double z)
    {
        double total = 0.0D;
        double scale = 1.0D;
        for(int i = 0; i < octaves; i++)
        {
            total += generatorCollection[i].noise3D(x * scale, y * scale, z * scale) / scale;
            scale /= 2D;
        }

        return total;
    }

    public final double[] octaveNoiseBlock(double noise[], int xOffset, int yOffset, int zOffset, int xSize, int ySize, int zSize, double xScale, double yScale, double zScale)
    {
        // A supplied buffer is zeroed over its full length because each octave adds into it. It
        // must hold at least xSize*ySize*zSize values. With zero octaves the result is all zeros.
        if(noise == null)
        {
            noise = new double[xSize * ySize * zSize];
        } else
        {
            for(int index = 0; index < noise.length; index++)
            {
                noise[index] = 0.0D;
            }

        }
        double scale = 1.0D;
        for(int octave = 0; octave < octaves; octave++)
        {
            generatorCollection[octave].generateNoiseBlock(noise, xOffset, yOffset, zOffset, xSize, ySize, zSize, xScale * scale, yScale * scale, zScale * scale, scale);
            scale /= 2D;
        }

        return noise;
    }
}
