package unnamed;

import java.util.Random;

/**
 * Seeded 3D gradient noise on a 256-cell wrapping lattice with random per-axis offsets.
 */
public final class PerlinNoiseImproved extends NoiseGenerator
{

    private int perlinInt[];
    private double x;
    private double y;
    private double z;

    public PerlinNoiseImproved()
    {
        this(new Random());
    }

    public PerlinNoiseImproved(Random random)
    {
        // 512 entries let indices like hash+1 reach 511 without wrapping.
        perlinInt = new int[512];
        x = random.nextDouble() * 256D;
        y = random.nextDouble() * 256D;
        z = random.nextDouble() * 256D;
        for(int index = 0; index < 256; index++)
        {
            perlinInt[index] = index;
        }

        for(int k = 0; k < 256; k++)
        {
            // Fisher-Yates swap with a random index in [k,255] gives each order equal chance for
            // the Random.
            int i = random.nextInt(256 - k) + k;
            int j = perlinInt[k];
            perlinInt[k] = perlinInt[i];
            perlinInt[i] = j;
            // Copies slot k into the upper half after its last change; later swaps only touch
            // higher indices.
            perlinInt[k + 256] = perlinInt[k];
        }

    }

    private double putTogether(double p0, double p1, double p2)
    {
        double p0p = p0 + x;
        double p1p = p1 + y;
        double p2p = p2 + z;
        // Cast truncates toward zero, so negatives step down to floor, e.g. -2.5 gives -2 then -3.
        int p0pi = (int)p0p;
        int p1pi = (int)p1p;
        int p2pi = (int)p2p;
        if (p0p < (double)p0pi) {p0pi--;}
        if (p1p < (double)p1pi) {p1pi--;}
        if (p2p < (double)p2pi) {p2pi--;}
        // Masking wraps the lattice every 256 units; the remaining fractions stay in [0,1).
        int p0i = p0pi & 0xff;
        int p1i = p1pi & 0xff;
        int p2i = p2pi & 0xff;
        p0p -= (double)p0pi;
        p1p -= (double)p1pi;
        p2p -= (double)p2pi;
        // 6t^5-15t^4+10t^3 maps 0 to 0 and 1 to 1 with flat first and second derivatives at both
        // ends.
        double fade0 = p0p * p0p * p0p * (p0p * (p0p * 6D - 15D) + 10D);
        double fade1 = p1p * p1p * p1p * (p1p * (p1p * 6D - 15D) + 10D);
        double fade2 = p2p * p2p * p2p * (p2p * (p2p * 6D - 15D) + 10D);
        // Chained table lookups hash the eight cube corners; sums stay below 512.
        int hash0 = perlinInt[p0i] + p1i;
        int hash00 = perlinInt[hash0] + p2i;
        int hash01 = perlinInt[hash0 + 1] + p2i;
        int hash1 = perlinInt[p0i + 1] + p1i;
        int hash10 = perlinInt[hash1] + p2i;
        int hash11 = perlinInt[hash1 + 1] + p2i;
        // Blends corners along axis 0, then 1, then 2.
        return computePerlin(fade2, computePerlin(fade1, computePerlin(fade0, gradient(perlinInt[hash00], p0p, p1p, p2p), gradient(perlinInt[hash10], p0p - 1.0D, p1p, p2p)), computePerlin(fade0, gradient(perlinInt[hash01], p0p, p1p - 1.0D, p2p), gradient(perlinInt[hash11], p0p - 1.0D, p1p - 1.0D, p2p))), computePerlin(fade1, computePerlin(fade0, gradient(perlinInt[hash00 + 1], p0p, p1p, p2p - 1.0D), gradient(perlinInt[hash10 + 1], p0p - 1.0D, p1p, p2p - 1.0D)), computePerlin(fade0, gradient(perlinInt[hash01 + 1], p0p, p1p - 1.0D, p2p - 1.0D), gradient(perlinInt[hash11 + 1], p0p - 1.0D, p1p - 1.0D, p2p - 1.0D))));
    }

    /**
     * Linear interpolation: t 0 gives start, t 1 gives end.
     */
    private static double computePerlin(double t, double start, double end)
    {
        return start + t * (end - start);
    }

    private static double gradient(int hash, double gx, double gy, double gz)
    {
        // Four low bits select one of twelve edge gradients, 12 to 15 repeating some; e.g. 5 gives
        // -gx+gz.
        hash &= 0xf;
        double u = hash < 8 ? gx : gy;
        double v = hash < 4 ? gy : hash != 12 && hash != 14 ? gz : gx;
        return ((hash & 1) != 0 ? -u : u) + ((hash & 2) != 0 ? -v : v);
    }

    public final double noise2D(double p0, double p1)
    {
        return putTogether(p0, p1, 0.0D);
    }

    public final double noise3D(double p0, double p1, double p2)
    {
        return putTogether(p0, p1, p2);
    }

    /**
     * Adds into noise for a p0s*p2s*p1s grid, p1 fastest, each sample divided by samplingDistance.
     */
    public final void generateNoiseBlock(double noise[], int p0, int p1, int p2, int p0s, int p1s, 
            int p2s, double p0d, double p1d, double p2d, double samplingDistance)
    {
        int noiseLocation = 0;
        double inverseDistance = 1.0D / samplingDistance;
        int p1again = -1;
        double cachep0works = 0.0D;
        double cachep0works2 = 0.0D;
        double cachep0works3 = 0.0D;
        double cachep0works4 = 0.0D;
        for(int p0current = 0; p0current < p0s; p0current++)
        {
            // Offsets are added after scaling, the same order as in putTogether.
            double p0dcurrent = (double)(p0 + p0current) * p0d + x;
            int p0i = (int)p0dcurrent;
            if(p0dcurrent < (double)p0i)
            {
                p0i--;
            }
            int p0works = p0i & 0xff;
            p0dcurrent -= p0i;
            double p0fxworksp0 = p0dcurrent * p0dcurrent * p0dcurrent * (p0dcurrent * (p0dcurrent * 6D - 15D) + 10D);
            for(int p2current = 0; p2current < p2s; p2current++)
            {
                double p2dcurrent = (double)(p2 + p2current) * p2d + z;
                int p2i = (int)p2dcurrent;
                if(p2dcurrent < (double)p2i)
                {
                    p2i--;
                }
                int p2works = p2i & 0xff;
                p2dcurrent -= p2i;
                double p2fxworksp2 = p2dcurrent * p2dcurrent * p2dcurrent * (p2dcurrent * (p2dcurrent * 6D - 15D) + 10D);
                for(int p1current = 0; p1current < p1s; p1current++)
                {
                    double p1dcurrent = (double)(p1 + p1current) * p1d + y;
                    int p1i = (int)p1dcurrent;
                    if(p1dcurrent < (double)p1i)
                    {
                        p1i--;
                    }
                    int p1works = p1i & 0xff;
                    p1dcurrent -= p1i;
                    double p1fxworksp1 = p1dcurrent * p1dcurrent * p1dcurrent * (p1dcurrent * (p1dcurrent * 6D - 15D) + 10D);
                    // Recompute the cached corner values only when the y cell changes
                    if(p1current == 0 || p1works != p1again)
                    {
                        // The cache holds fractions from the first y sample of a cell; later
                        // samples reuse it with their own fade only.
                        p1again = p1works;
                        int p0p1 = perlinInt[p0works] + p1works;
                        int p0p1p2 = perlinInt[p0p1] + p2works;
                        int p0p1p2p2 = perlinInt[p0p1 + 1] + p2works;
                        int p0p1p1 = perlinInt[p0works + 1] + p1works;
                        int p0p1p1p2 = perlinInt[p0p1p1] + p2works;
                        int p0p1p1p1p2 = perlinInt[p0p1p1 + 1] + p2works;
                        cachep0works = computePerlin(p0fxworksp0, gradient(perlinInt[p0p1p2], p0dcurrent, p1dcurrent, p2dcurrent), gradient(perlinInt[p0p1p1p2], p0dcurrent - 1.0D, p1dcurrent, p2dcurrent));
                        cachep0works2 = computePerlin(p0fxworksp0, gradient(perlinInt[p0p1p2p2], p0dcurrent, p1dcurrent - 1.0D, p2dcurrent), gradient(perlinInt[p0p1p1p1p2], p0dcurrent - 1.0D, p1dcurrent - 1.0D, p2dcurrent));
                        cachep0works3 = computePerlin(p0fxworksp0, gradient(perlinInt[p0p1p2 + 1], p0dcurrent, p1dcurrent, p2dcurrent - 1.0D), gradient(perlinInt[p0p1p1p2 + 1], p0dcurrent - 1.0D, p1dcurrent, p2dcurrent - 1.0D));
                        cachep0works4 = computePerlin(p0fxworksp0, gradient(perlinInt[p0p1p2p2 + 1], p0dcurrent, p1dcurrent - 1.0D, p2dcurrent - 1.0D), gradient(perlinInt[p0p1p1p1p2 + 1], p0dcurrent - 1.0D, p1dcurrent - 1.0D, p2dcurrent - 1.0D));
                    }
                    double value = computePerlin(p2fxworksp2, computePerlin(p1fxworksp1, cachep0works, cachep0works2), computePerlin(p1fxworksp1, cachep0works3, cachep0works4));
                    // Accumulates, so the array must be zeroed and hold at least p0s*p1s*p2s
                    // values.
                    noise[noiseLocation++] += value * inverseDistance;
                }

            }

        }

    }
}
