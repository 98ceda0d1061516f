package unnamed;

// Stand-in for the game's entity: the world it is in and its position.
public class Entity
{
    public World worldObj;
    public double posX;
    public double posY;
    public double posZ;

    public Entity(World world, double x, double y, double z)
    {
        worldObj = world;
        posX = x;
        posY = y;
        posZ = z;
    }
}
