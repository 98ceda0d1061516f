/*
 * Defines a still liquid block that turns empty horizontal neighbours into a given flowing block.
 * It does this once when placed and again on each scheduled tick, and both methods run the same
 * four checks.
 */
package unnamed;

import java.util.Random;

public final class BlockLiquidSource extends Block
{
	
	public BlockLiquidSource(int id, int flowingBlockId) {
		// Reads the flowing block's texture, so that block must already be registered in blocksList
		// or this throws.
		super(id, Block.blocksList[flowingBlockId].textureIndex, Material.liquid);
		this.flowingBlockId = flowingBlockId;
		setTickOnLoad(true);
	}

	/**
	 * Block id written into neighbouring air cells. The constructor also copies this block's
	 * texture index.
	 */
	private int flowingBlockId;

	
    @Override
    public final void onBlockAdded(World level, int i, int j, int k)
    {
        super.onBlockAdded(level, i, j, k);
        // Only the four horizontal neighbours are filled, and only where the id is 0. Cells above
        // and below are never touched, and occupied cells are left alone.
        if(level.getBlockId(i - 1, j, k) == 0)
        {
        	level.setBlockWithNotify(i - 1, j, k, flowingBlockId);
        }
        if(level.getBlockId(i + 1, j, k) == 0)
        {
        	level.setBlockWithNotify(i + 1, j, k, flowingBlockId);
        }
        if(level.getBlockId(i, j, k - 1) == 0)
        {
        	level.setBlockWithNotify(i, j, k - 1, flowingBlockId);
        }
        if(level.getBlockId(i, j, k + 1) == 0)
        {
        	level.setBlockWithNotify(i, j, k + 1, flowingBlockId);
        }
    }
	
    @Override
    public final void updateTick(World level, int i, int j, int k, Random random)
    {
        super.updateTick(level, i, j, k, random);
        // Same fill as in onBlockAdded, run after the superclass tick.
        if(level.getBlockId(i - 1, j, k) == 0)
        {
        	level.setBlockWithNotify(i - 1, j, k, flowingBlockId);
        }
        if(level.getBlockId(i + 1, j, k) == 0)
        {
        	level.setBlockWithNotify(i + 1, j, k, flowingBlockId);
        }
        if(level.getBlockId(i, j, k - 1) == 0)
        {
        	level.setBlockWithNotify(i, j, k - 1, flowingBlockId);
        }
        if(level.getBlockId(i, j, k + 1) == 0)
        {
        	level.setBlockWithNotify(i, j, k + 1, flowingBlockId);
        }
    }
}
