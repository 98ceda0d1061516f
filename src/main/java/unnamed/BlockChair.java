/*
 * Defines one block class that acts as either a chair or a table, chosen by a constructor flag
 * that picks its side texture, dropped item and render type. Both variants are half a block tall
 * and not opaque.
 */
package unnamed;

import java.util.Random;

public final class BlockChair extends Block
{
    
    /**
     * True for the chair variant and false for the table. It is set once in the constructor.
     */
    private boolean renderChair;

    public BlockChair(int id, int textureIndex, boolean chair)
    {
    	super(id, textureIndex, Material.furniture);
        renderChair = chair;
        // The bounds cover the full width and depth but only the lower half of the height, from 0
        // to 0.5.
        setBlockBounds(0.0F,0.0F,0.0F, 1F, 0.5F , 1F);
        
    }

    @Override
    public final int getBlockTextureFromSide(int side)
    {
    	// Only the top face, side 1, shares texture 4 between the variants. Every other side gets
    	// 99 for the chair and 100 for the table.
    	if(renderChair)
    	{
    		if (side == 1) {return 4;}else {return 99;}
    	}else
    	{
    		if (side == 1) {return 4;}else {return 100;}
    	}
    }

    @Override
    public final void onNeighborBlockChange(World level, int i, int j, int k, int l)
    {
        if(this == Block.chair && this == Block.table)
        {
            return;
        }
    }

    @Override
    public final int idDropped(int metadata, Random random)
    {
    	if(renderChair){return Block.chair.id;}else
    	{return Block.table.id;}
    }

    public final int getRenderType()
    {
    	if(renderChair){return 11;}else{return 10;}
        
    }

    @Override
    public final boolean isOpaqueCube()
    {
        return false;
    }

    public final boolean renderAsNormalBlock()
    {
        return false;
    }

    @Override
    public boolean isSolid()
    {
        return true;
    }
}
