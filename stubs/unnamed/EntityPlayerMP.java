package unnamed;

// Stand-in for the game's server-side player, joined to its interaction manager and net handler.
public class EntityPlayerMP extends EntityPlayer
{
    public final NetServerHandler netServerHandler;

    public EntityPlayerMP(WorldServer world, PlayerInteractionManager manager)
    {
        super(world);
        manager.player = this;
        netServerHandler = new NetServerHandler(this);
    }
}
