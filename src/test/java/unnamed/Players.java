package unnamed;

import java.util.ArrayList;
import java.util.List;

// Joins a player to a world as the start does, and reads back what the world dropped.
final class Players
{
    static PlayerInteractionManager join(WorldServer world, int mode)
    {
        PlayerInteractionManager manager = new PlayerInteractionManager(world);
        // The constructor ties the player to the manager, so the player is reached through
        // manager.player.
        new EntityPlayerMP(world, manager);
        manager.func_35695_b(mode);
        return manager;
    }

    static List<ItemStack> drops(World world)
    {
        List<ItemStack> drops = new ArrayList<>();
        // The items are left in the world, so a second call lists earlier drops again.
        for(Entity entity : world.loadedEntityList)
        {
            if(entity instanceof EntityItem)
            {
                drops.add(((EntityItem)entity).item);
            }
        }
        return drops;
    }

    static int count(World world, Class<? extends Entity> type)
    {
        return (int)world.loadedEntityList.stream().filter(type::isInstance).count();
    }
}
