/*
 * Stone slab in a half-height form and a full form, chosen by the constructor flag. Metadata picks
 * the texture set for each side. Drops keep the metadata but always use the STONE_SLAB id, two of
 * them for the full form. Placing a half slab on a STONE_SLAB with the same metadata replaces both
 * with one SLAB_REPLACEMENT block in the lower cell.
 */
package unnamed;

import java.util.Random;

public class StoneSlab extends Block
{

    public StoneSlab(int id, boolean fullBlock)
    {
        super(id, 6, Material.rock);
        this.fullBlock = fullBlock;
        if(!fullBlock)
        {
            // The half form covers the lower half of the cell; the full form keeps the default
            // bounds.
            setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
        }
        setLightOpacity(255);
    }

    @Override
    public int getBlockTexture(int side, int metadata)
    {
        // Metadata 0 uses 6 on top and bottom and 5 on the sides; 1 has its own bottom, top and
        // side textures; 2 and 3 use one texture on every side; any other value falls back to 6.
        if(metadata == 0)
        {
            if(side <= 1)
            {
                return 6;
            } else
            {
                return 5;
            }
        }
        if(metadata == 1)
        {
            if(side == 0)
            {
                return 208;
            }
            if(side == 1)
            {
                return 176;
            } else
            {
                return 192;
            }
        }
        if(metadata == 2)
        {
            return 4;
        }
        if(metadata == 3)
        {
            return 16;
        } else
        {
            return 6;
        }
    }

    @Override
    public int getBlockTextureFromSide(int side)
    {
        return getBlockTexture(side, 0);
    }

    @Override
    public boolean isOpaqueCube()
    {
        return fullBlock;
    }

    @Override
    public void onBlockAdded(World world, int x, int y, int z)
    {
        // STONE_SLAB skips the parent's handler; every other instance runs it first.
        if(this != Block.STONE_SLAB)
        {
            super.onBlockAdded(world, x, y, z);
        }
        int blockBelow = world.getBlockId(x, y - 1, z);
        int metadata = world.getBlockMetadata(x, y, z);
        int metadataBelow = world.getBlockMetadata(x, y - 1, z);
        // Merging needs equal metadata and a STONE_SLAB below: metadata 1 on metadata 1 clears
        // this cell and sets the lower one to SLAB_REPLACEMENT with metadata 1.
        if(metadata != metadataBelow)
        {
            return;
        }
        if(blockBelow == Block.STONE_SLAB.id)
        {
            // The upper cell is cleared before the lower one is replaced.
            world.setBlock(x, y, z, 0);
            world.setBlockAndMetadata(x, y - 1, z, Block.SLAB_REPLACEMENT.id, metadata);
        }
    }

    @Override
    public int idDropped(int metadata, Random random)
    {
        return Block.STONE_SLAB.id;
    }

    @Override
    public int quantityDropped(Random random)
    {
        // A full slab drops two half slabs.
        if(fullBlock)
        {
            return 2;
        } else
        {
            return 1;
        }
    }

    @Override
    protected int damageDropped(int metadata)
    {
        return metadata;
    }

    @Override
    public boolean renderAsNormalBlock()
    {
        return fullBlock;
    }

    private boolean fullBlock;
    public static final String slabTypes[] = {
        "stone", "sand", "wood", "cobble"
    };

}
