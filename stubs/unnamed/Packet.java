package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

// Stand-in for the game's network packet, with the item stack encoding that packets share.
public abstract class Packet
{
    public abstract void processPacket(NetHandler netHandler);

    public abstract void readData(DataInputStream input) throws IOException;

    public abstract void writeData(DataOutputStream output) throws IOException;

    public abstract int getPacketSize();

    // A short item id, -1 for no stack; then the count as a byte and the damage as a short.
    public static ItemStack readItemStack(DataInputStream input) throws IOException
    {
        short id = input.readShort();
        if(id < 0)
        {
            return null;
        }
        byte count = input.readByte();
        short damage = input.readShort();
        return new ItemStack(id, count, damage);
    }

    public static void writeItemStack(ItemStack stack, DataOutputStream output) throws IOException
    {
        if(stack == null)
        {
            output.writeShort(-1);
            return;
        }
        output.writeShort(stack.itemID);
        output.writeByte(stack.stackSize);
        output.writeShort(stack.getItemDamage());
    }
}
