/*
 * Carries a slot number and an item stack. Processing hands the packet to the handler's
 * handleCreativeSetSlot.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Packet107CreativeSetSlot extends Packet
{

    public int slot;
    public ItemStack itemStack;

    public Packet107CreativeSetSlot()
    {
    }

    @Override
    public void processPacket(NetHandler netHandler)
    {
        netHandler.handleCreativeSetSlot(this);
    }

    @Override
    public void readData(DataInputStream input) throws IOException
    {
        // readShort sign-extends the 16-bit value into the int field.
        slot = input.readShort();
        itemStack = readItemStack(input);
    }

    @Override
    public void writeData(DataOutputStream output) throws IOException
    {
        // writeShort keeps only the low 16 bits of slot, so slots outside -32768..32767 do not
        // survive a round trip.
        output.writeShort(slot);
        writeItemStack(itemStack, output);
    }

    @Override
    public int getPacketSize()
    {
        return 8;
    }

}
