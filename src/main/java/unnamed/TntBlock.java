/*
 * TNT block with separate bottom, top and side textures. It primes itself, spawning an
 * EntityTNTPrimed and clearing the cell, when placed while powered or when a power-providing
 * neighbour changes while it is powered. It drops no items; an explosion spawns a primed entity
 * with a shortened random fuse instead.
 */
package unnamed;

import java.util.Random;

public class TntBlock extends Block
{

    public TntBlock(int id, int texture)
    {
        super(id, texture, Material.tnt);
    }

    @Override
    public int getBlockTextureFromSide(int side)
    {
        // Bottom is base + 2, top base + 1, sides the base texture.
        if(side == 0)
        {
            return textureIndex + 2;
        }
        if(side == 1)
        {
            return textureIndex + 1;
        } else
        {
            return textureIndex;
        }
    }

    @Override
    public void onBlockAdded(World world, int x, int y, int z)
    {
        super.onBlockAdded(world, x, y, z);
        if(world.isBlockPowered(x, y, z))
        {
            // The primed entity is spawned before the cell is cleared; the metadata argument of 1
            // is not read by this class.
            onBlockDestroyedByPlayer(world, x, y, z, 1);
            world.setBlock(x, y, z, 0);
        }
    }

    @Override
    public void onNeighborBlockChange(World world, int x, int y, int z, int neighborId)
    {
        // Only neighbours whose block can provide power trigger it, and only while this cell is
        // powered.
        if(neighborId > 0 && Block.blocksList[neighborId].canProvidePower() && world.isBlockPowered(x, y, z))
        {
            onBlockDestroyedByPlayer(world, x, y, z, 1);
            world.setBlock(x, y, z, 0);
        }
    }

    @Override
    public int quantityDropped(Random random)
    {
        return 0;
    }

    @Override
    public void onBlockDestroyedByExplosion(World world, int x, int y, int z)
    {
        EntityTNTPrimed entitytntprimed = new EntityTNTPrimed(world, x + 0.5F, y + 0.5F, z + 0.5F);
        // New fuse is fuse / 8 plus a draw below fuse / 4; a fuse of 80 gives 10 to 29. fuse / 4
        // must be at least 1 for nextInt.
        entitytntprimed.fuse = world.random.nextInt(entitytntprimed.fuse / 4) + entitytntprimed.fuse / 8;
        world.spawnEntityInWorld(entitytntprimed);
    }

    @Override
    public void onBlockDestroyedByPlayer(World world, int x, int y, int z, int metadata)
    {
        // A remote world spawns nothing; otherwise the entity appears at the cell centre and the
        // fuse sound plays.
        if(world.isRemote)
        {
            return;
        } else
        {
            EntityTNTPrimed entitytntprimed = new EntityTNTPrimed(world, x + 0.5F, y + 0.5F, z + 0.5F);
            world.spawnEntityInWorld(entitytntprimed);
            world.playSoundAtEntity(entitytntprimed, "random.fuse", 1.0F, 1.0F);
            return;
        }
    }
}
