package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

// Stand-in for the game's block change packet: a position with the block id and metadata that the
// world held there when the packet was made.
public class PacketBlockChange extends Packet
{
    public int xPosition;
    public int yPosition;
    public int zPosition;
    public int type;
    public int metadata;

    public PacketBlockChange(int x, int y, int z, World world)
    {
        xPosition = x;
        yPosition = y;
        zPosition = z;
        type = world.getBlockId(x, y, z);
        metadata = world.getBlockMetadata(x, y, z);
    }

    // Only a client handles block changes.
    @Override
    public void processPacket(NetHandler netHandler)
    {
    }

    @Override
    public void readData(DataInputStream input) throws IOException
    {
        xPosition = input.readInt();
        yPosition = input.read();
        zPosition = input.readInt();
        type = input.read();
        metadata = input.read();
    }

    @Override
    public void writeData(DataOutputStream output) throws IOException
    {
        output.writeInt(xPosition);
        output.write(yPosition);
        output.writeInt(zPosition);
        output.write(type);
        output.write(metadata);
    }

    @Override
    public int getPacketSize()
    {
        return 11;
    }
}
