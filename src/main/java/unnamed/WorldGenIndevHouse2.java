/*
 * Builds a 7 by 5 by 7 box of wall blocks at the given corner and hollows out its 5 by 3 by 5
 * interior. It adds fixtures at inner x offsets 1 and 5 and clears a two-high opening in the wall
 * at the lowest z. It always returns true.
 */
package unnamed;

import java.util.Random;

public class WorldGenIndevHouse2 extends WorldGenerator {

	@Override
	public boolean generate(World world, Random random, int x, int y, int z) {
		for(int dx = 0; dx < 7; dx++) {
	        for(int dz = 0; dz < 7; dz++) {
	            for(int dy = 0; dy < 5; dy++) {
	                world.setBlockTileEntity(x + dx, y + dy, z + dz, Block.houseWall.id);
	            }

	        }

	    }

	    for(int dx = 1; dx < 6; dx++) {
	        for(int dz = 1; dz < 6; dz++) {
	            for(int dy = 1; dy < 4; dy++) {
	                world.setBlockTileEntity(x + dx, y + dy, z + dz, 0);
	                world.setBlockWithNotify(x + 1, y + 2, z + 3, Block.houseWallFixture.id);
	                world.setBlockWithNotify(x + 5, y + 2, z + 3, Block.houseWallFixture.id);
	                world.setBlockTileEntity(x + 3, y + 1, z, 0);
	                world.setBlockTileEntity(x + 3, y + 2, z, 0);
	            }

	        }

	    }

	    return true;
	}
	}
