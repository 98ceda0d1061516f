package unnamed;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the game's server connection to one player; no network here, so sent packets are kept
// in order.
public class NetServerHandler extends NetHandler
{
    public final EntityPlayerMP player;
    public final List<Packet> sentPackets = new ArrayList<>();

    public NetServerHandler(EntityPlayerMP player)
    {
        this.player = player;
    }

    public void sendPacket(Packet packet)
    {
        sentPackets.add(packet);
    }

    // Only a creative player may set a slot, and only one within the inventory.
    @Override
    public void handleCreativeSetSlot(Packet107CreativeSetSlot packet)
    {
        if(player.capabilities.isCreativeMode && packet.slot >= 0 && packet.slot < player.inventory.getSizeInventory())
        {
            player.inventory.setInventorySlotContents(packet.slot, packet.itemStack);
        }
    }
}
