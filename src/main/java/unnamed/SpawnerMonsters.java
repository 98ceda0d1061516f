/*
 * Picks candidate spawn positions inside a 16 by 16 column from the base coordinates.
 */
package unnamed;

public class SpawnerMonsters extends SpawnerBase 
{
    final WorldServer unused;
	public SpawnerMonsters(WorldServer worldServer, int maxSpawns, Class entityType, Class[] entityClasses) {
		super(maxSpawns, entityType, entityClasses);
	    unused = worldServer;
	}

	@Override
	protected ChunkPosition func_440_a(World world, int baseX, int baseZ)
	{
	    int x = baseX + world.random.nextInt(16);
	    // A bound of 8..127 is drawn first, then y below it. y therefore spans 0..126 and favours
	    // low values; a bound of 8 keeps y within 0..7.
	    int y = world.random.nextInt(world.random.nextInt(120) + 8);
	    int z = baseZ + world.random.nextInt(16);
	    return new ChunkPosition(x, y, z);
	}

}
