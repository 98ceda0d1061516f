package unnamed;

// Stand-in for the game's packet handler base.
public abstract class NetHandler
{
    public abstract void handleCreativeSetSlot(Packet107CreativeSetSlot packet);
}
