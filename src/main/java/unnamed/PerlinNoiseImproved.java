/*
 * Produces seeded 3D gradient noise. The constructor builds a shuffled table and random per-axis
 * offsets once. computeNoise then hashes the eight corners of the unit cube around a point, takes
 * each corner's gradient dot product and blends them with quintic fades. noise2D and noise3D wrap
 * computeNoise, while generateNoiseBlock sums a whole grid of samples into an existing array,
 * caching corner blends between neighbouring y samples.
 */
package unnamed;

import java.util.Random;

public final class PerlinNoiseImproved extends NoiseGenerator
{

    /**
     * Holds the values 0..255 in shuffled order in slots 0..255, copied into 256..511. Index sums
     * up to 511 therefore never need wrapping.
     */
    private int permutations[];
    /**
     * Random shift in [0, 256) added to the first coordinate. offsetY and offsetZ shift the other
     * two the same way.
     */
    private double offsetX;
    private double offsetY;
    private double offsetZ;

    public PerlinNoiseImproved()
    {
        this(new Random());
    }

    public PerlinNoiseImproved(Random random)
    {
        permutations = new int[512];
        offsetX = random.nextDouble() * 256D;
        offsetY = random.nextDouble() * 256D;
        offsetZ = random.nextDouble() * 256D;
        for(int index = 0; index < 256; index++)
        {
            permutations[index] = index;
        }

        for(int k = 0; k < 256; k++)
        {
            // Picks a slot from k to 255 to swap with slot k, so every ordering stays possible.
            // Slot k is final after the swap and is mirrored at once.
            int i = random.nextInt(256 - k) + k;
            int j = permutations[k];
            permutations[k] = permutations[i];
            permutations[i] = j;
            permutations[k + 256] = permutations[k];
        }

    }

    private double computeNoise(double p0, double p1, double p2)
    {
        double p0p = p0 + offsetX;
        double p1p = p1 + offsetY;
        double p2p = p2 + offsetZ;
        int p0pi = (int)p0p;
        int p1pi = (int)p1p;
        int p2pi = (int)p2p;
        // These checks turn the truncating cast into a floor. p0p = -0.5 casts to 0, which is
        // above it, so p0pi becomes -1 and the fraction is 0.5.
        if (p0p < (double)p0pi) {p0pi--;}
        if (p1p < (double)p1pi) {p1pi--;}
        if (p2p < (double)p2pi) {p2pi--;}
        // The mask wraps each cell index into 0..255, giving a period of 256 units per axis.
        int p0i = p0pi & 0xff;
        int p1i = p1pi & 0xff;
        int p2i = p2pi & 0xff;
        p0p -= (double)p0pi;
        p1p -= (double)p1pi;
        p2p -= (double)p2pi;
        // The fade 6t^5 - 15t^4 + 10t^3 maps 0 to 0, 0.5 to 0.5 and 1 to 1. Its first and second
        // derivatives are zero at both ends, so neighbouring cells join smoothly.
        double fade0 = p0p * p0p * p0p * (p0p * (p0p * 6D - 15D) + 10D);
        double fade1 = p1p * p1p * p1p * (p1p * (p1p * 6D - 15D) + 10D);
        double fade2 = p2p * p2p * p2p * (p2p * (p2p * 6D - 15D) + 10D);
        // hash0 and hash1 cover the two x corners combined with the y cell. Adding p2i, with and
        // without +1, yields the eight corner indices, each at most 511.
        int hash0 = permutations[p0i] + p1i;
        int hash00 = permutations[hash0] + p2i;
        int hash01 = permutations[hash0 + 1] + p2i;
        int hash1 = permutations[p0i + 1] + p1i;
        int hash10 = permutations[hash1] + p2i;
        int hash11 = permutations[hash1 + 1] + p2i;
        return lerp(fade2, lerp(fade1, lerp(fade0, gradient(permutations[hash00], p0p, p1p, p2p), gradient(permutations[hash10], p0p - 1.0D, p1p, p2p)), lerp(fade0, gradient(permutations[hash01], p0p, p1p - 1.0D, p2p), gradient(permutations[hash11], p0p - 1.0D, p1p - 1.0D, p2p))), lerp(fade1, lerp(fade0, gradient(permutations[hash00 + 1], p0p, p1p, p2p - 1.0D), gradient(permutations[hash10 + 1], p0p - 1.0D, p1p, p2p - 1.0D)), lerp(fade0, gradient(permutations[hash01 + 1], p0p, p1p - 1.0D, p2p - 1.0D), gradient(permutations[hash11 + 1], p0p - 1.0D, p1p - 1.0D, p2p - 1.0D))));
    }

    private static double lerp(double t, double start, double end)
    {
        return start + t * (end - start);
    }

    private static double gradient(int hash, double gx, double gy, double gz)
    {
        // Higher bits are dropped. For example, hash 12 gives u = gy and v = gx with no negation,
        // so the result is gy + gx.
        hash &= 0xf;
        double u = hash < 8 ? gx : gy;
        double v = hash < 4 ? gy : hash != 12 && hash != 14 ? gz : gx;
        return ((hash & 1) != 0 ? -u : u) + ((hash & 2) != 0 ? -v : v);
    }

    public final double noise2D(double p0, double p1)
    {
        // The z argument of 0 is still shifted by offsetZ, so this samples the 3D field at z =
        // offsetZ.
        return computeNoise(p0, p1, 0.0D);
    }

    public final double noise3D(double p0, double p1, double p2)
    {
        return computeNoise(p0, p1, p2);
    }

    public final void generateNoiseBlock(double noise[], int p0, int p1, int p2, int p0s, int p1s, 
            int p2s, double p0d, double p1d, double p2d, double samplingDistance)
    {
        // Advances once per sample in x-outer, z-middle, y-inner order. The array needs
        // p0s*p1s*p2s entries.
        int noiseLocation = 0;
        // Samples are added times this factor, so a sampling distance of 0.5 doubles each
        // contribution. Because values are added, callers clear the array first.
        double inverseDistance = 1.0D / samplingDistance;
        int lastCell1 = -1;
        double blend00 = 0.0D;
        double blend10 = 0.0D;
        double blend01 = 0.0D;
        double blend11 = 0.0D;
        for(int p0current = 0; p0current < p0s; p0current++)
        {
            // Offsets are added after scaling, the same order as in computeNoise.
            double p0dcurrent = (p0 + p0current) * p0d + offsetX;
            int p0i = (int)p0dcurrent;
            if(p0dcurrent < (double)p0i)
            {
                p0i--;
            }
            int cell0 = p0i & 0xff;
            p0dcurrent -= p0i;
            double fade0 = p0dcurrent * p0dcurrent * p0dcurrent * (p0dcurrent * (p0dcurrent * 6D - 15D) + 10D);
            for(int p2current = 0; p2current < p2s; p2current++)
            {
                double p2dcurrent = (p2 + p2current) * p2d + offsetZ;
                int p2i = (int)p2dcurrent;
                if(p2dcurrent < (double)p2i)
                {
                    p2i--;
                }
                int cell2 = p2i & 0xff;
                p2dcurrent -= p2i;
                double fade2 = p2dcurrent * p2dcurrent * p2dcurrent * (p2dcurrent * (p2dcurrent * 6D - 15D) + 10D);
                for(int p1current = 0; p1current < p1s; p1current++)
                {
                    double p1dcurrent = (p1 + p1current) * p1d + offsetY;
                    int p1i = (int)p1dcurrent;
                    if(p1dcurrent < (double)p1i)
                    {
                        p1i--;
                    }
                    int cell1 = p1i & 0xff;
                    p1dcurrent -= p1i;
                    double fade1 = p1dcurrent * p1dcurrent * p1dcurrent * (p1dcurrent * (p1dcurrent * 6D - 15D) + 10D);
                    // Recompute the cached corner values only when the y cell changes
                    if(p1current == 0 || cell1 != lastCell1)
                    {
                        // Only reachable within the innermost loop, where cell0 and cell2 are
                        // fixed. p1current == 0 forces a refresh whenever the outer positions
                        // change.
                        lastCell1 = cell1;
                        int hash0 = permutations[cell0] + cell1;
                        int hash00 = permutations[hash0] + cell2;
                        int hash01 = permutations[hash0 + 1] + cell2;
                        int hash1 = permutations[cell0 + 1] + cell1;
                        int hash10 = permutations[hash1] + cell2;
                        int hash11 = permutations[hash1 + 1] + cell2;
                        blend00 = lerp(fade0, gradient(permutations[hash00], p0dcurrent, p1dcurrent, p2dcurrent), gradient(permutations[hash10], p0dcurrent - 1.0D, p1dcurrent, p2dcurrent));
                        blend10 = lerp(fade0, gradient(permutations[hash01], p0dcurrent, p1dcurrent - 1.0D, p2dcurrent), gradient(permutations[hash11], p0dcurrent - 1.0D, p1dcurrent - 1.0D, p2dcurrent));
                        blend01 = lerp(fade0, gradient(permutations[hash00 + 1], p0dcurrent, p1dcurrent, p2dcurrent - 1.0D), gradient(permutations[hash10 + 1], p0dcurrent - 1.0D, p1dcurrent, p2dcurrent - 1.0D));
                        blend11 = lerp(fade0, gradient(permutations[hash01 + 1], p0dcurrent, p1dcurrent - 1.0D, p2dcurrent - 1.0D), gradient(permutations[hash11 + 1], p0dcurrent - 1.0D, p1dcurrent - 1.0D, p2dcurrent - 1.0D));
                    }
                    double value = lerp(fade2, lerp(fade1, blend00, blend10), lerp(fade1, blend01, blend11));
                    noise[noiseLocation++] += value * inverseDistance;
                }

            }

        }

    }
}
