package unnamed;

// Stand-in for the game's block position.
public class ChunkPosition
{
    /**
     * Unlike the game's, no equals or hashCode, so positions compare by identity.
     */
    public final int x;
    public final int y;
    public final int z;

    public ChunkPosition(int x, int y, int z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
