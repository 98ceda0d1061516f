package unnamed;

// Stand-in for the game's lit TNT: only the fuse; the game moves it and makes the explosion.
public class EntityTNTPrimed extends Entity
{
    public int fuse = 80;

    public EntityTNTPrimed(World world, double x, double y, double z)
    {
        super(world, x, y, z);
    }
}
