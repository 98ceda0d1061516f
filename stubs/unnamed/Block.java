/*
 * Each constructed block stores itself at its id in blocksList and creates its own Item, so the
 * static constants fill both registries when the class loads. Subclasses change behaviour by
 * overriding the hooks. harvestBlock asks quantityDropped and idDropped, then spawns one
 * EntityItem at the block's centre for each drop id above zero.
 */
package unnamed;

import java.util.Random;

// Stand-in for the game's block: the registry, the blocks that the mod's files name, and the hooks
// with the game's plain defaults.
public class Block
{
    public static final Block[] blocksList = new Block[256];

    // Ids stay under 128: ChunkProviderGenerate keeps them in a byte array.
    public static final Block STONE = new Block(1, 1, Material.rock).setHardness(1.5F);
    public static final Block GRASS = new Block(2, 3, Material.ground).setHardness(0.5F);
    public static final Block DIRT = new Block(3, 2, Material.ground).setHardness(0.5F);
    public static final Block SAND = new Block(4, 18, Material.ground).setHardness(0.5F);
    public static final Block SANDSTONE = new Block(5, 192, Material.rock).setHardness(0.8F);
    public static final Block BEDROCK = new Block(6, 17, Material.rock).setHardness(-1.0F);
    public static final Block WATER = new Block(7, 205, Material.liquid);
    public static final Block SPONGE = new Block(8, 48, Material.ground);
    public static final Block YELLOW_FLOWER = new Block(9, 13, Material.plants);
    public static final Block RED_FLOWER = new Block(10, 12, Material.plants);
    public static final Block BROWN_MUSHROOM = new Block(11, 29, Material.plants);
    public static final Block RED_MUSHROOM = new Block(12, 28, Material.plants);
    public static final Block CRAFTING_TABLE = new Block(13, 59, Material.wood);
    public static final Block FURNACE = new Block(14, 45, Material.rock);
    public static final Block STONE_SLAB = new StoneSlab(15, false);
    public static final Block SLAB_REPLACEMENT = new StoneSlab(16, true);
    public static final Block chair = new BlockChair(17, 4, true);
    public static final Block table = new BlockChair(18, 4, false);
    public static final Block TNT = new TntBlock(19, 8);
    public static final Block LIQUID_SOURCE = new BlockLiquidSource(20, WATER.id);
    public static final Block houseWall = new Block(21, 4, Material.wood);
    public static final Block houseWallFixture = new Block(22, 80, Material.circuits);
    public static final Block clayReplaceable = SAND;
    public static final Block FIRE = new Block(23, 31, Material.fire);
    public static final Block POWER_BLOCK = new Block(24, 99, Material.circuits)
    {
        @Override
        public boolean canProvidePower()
        {
            return true;
        }
    };
    public static final Block LOG = new Block(25, 20, Material.wood);
    public static final Block LEAVES = new Block(26, 52, Material.plants);

    public final int id;
    public int textureIndex;
    public final Material material;
    public float hardness;
    public double minX, minY, minZ;
    public double maxX = 1.0D, maxY = 1.0D, maxZ = 1.0D;
    public boolean tickOnLoad;
    public int lightOpacity;

    public Block(int id, int textureIndex, Material material)
    {
        this.id = id;
        this.textureIndex = textureIndex;
        this.material = material;
        blocksList[id] = this;
        new Item(this);
    }

    private Block setHardness(float value)
    {
        hardness = value;
        return this;
    }

    public void setBlockBounds(float x0, float y0, float z0, float x1, float y1, float z1)
    {
        minX = x0;
        minY = y0;
        minZ = z0;
        maxX = x1;
        maxY = y1;
        maxZ = z1;
    }

    public void setTickOnLoad(boolean flag)
    {
        tickOnLoad = flag;
    }

    public void setLightOpacity(int opacity)
    {
        lightOpacity = opacity;
    }

    public int getBlockTexture(int side, int metadata)
    {
        return getBlockTextureFromSide(side);
    }

    public int getBlockTextureFromSide(int side)
    {
        return textureIndex;
    }

    public int idDropped(int metadata, Random random)
    {
        return id;
    }

    public int quantityDropped(Random random)
    {
        return 1;
    }

    protected int damageDropped(int metadata)
    {
        return 0;
    }

    public boolean isOpaqueCube()
    {
        return true;
    }

    public boolean renderAsNormalBlock()
    {
        return true;
    }

    public boolean isSolid()
    {
        return true;
    }

    public boolean canProvidePower()
    {
        return false;
    }

    public boolean onBlockActivated(World world, int x, int y, int z, EntityPlayer player)
    {
        return false;
    }

    public void onBlockAdded(World world, int x, int y, int z)
    {
    }

    public void onNeighborBlockChange(World world, int x, int y, int z, int neighborId)
    {
    }

    public void updateTick(World world, int x, int y, int z, Random random)
    {
    }

    public void onBlockDestroyedByExplosion(World world, int x, int y, int z)
    {
    }

    public void onBlockDestroyedByPlayer(World world, int x, int y, int z, int metadata)
    {
    }

    public void onBlockClicked(World world, int x, int y, int z, EntityPlayer player)
    {
    }

    // Share of the block broken each tick: 0 for an unbreakable block, a whole block at hardness 0,
    // and much slower without the right tool.
    public float getPlayerRelativeBlockHardness(EntityPlayer player)
    {
        if(hardness < 0.0F)
        {
            return 0.0F;
        }
        if(hardness == 0.0F)
        {
            return 1.0F;
        }
        if(!player.canHarvestBlock(this))
        {
            return 1.0F / hardness / 100F;
        }
        return 1.0F / hardness / 30F;
    }

    public void harvestBlock(World world, EntityPlayer player, int x, int y, int z, int metadata)
    {
        int count = quantityDropped(world.random);
        for(int i = 0; i < count; i++)
        {
            int dropId = idDropped(metadata, world.random);
            if(dropId > 0)
            {
                world.spawnEntityInWorld(new EntityItem(world, x + 0.5D, y + 0.5D, z + 0.5D, new ItemStack(dropId, 1, damageDropped(metadata))));
            }
        }
    }
}
