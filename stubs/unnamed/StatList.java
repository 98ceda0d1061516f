/*
 * Crafting stats are made lazily and cached per item id, so an id always returns the same object,
 * which works as a map key.
 */
package unnamed;

// Stand-in for the game's statistics: one stat object a counted action, and a crafting stat an item.
public class StatList
{
    public static final StatList BUILD_WORKBENCH = new StatList("build workbench");
    public static final StatList BUILD_PICKAXE = new StatList("build pickaxe");
    public static final StatList BUILD_FURNACE = new StatList("build furnace");
    public static final StatList BUILD_HOE = new StatList("build hoe");
    public static final StatList MAKE_BREAD = new StatList("make bread");
    public static final StatList BAKE_CAKE = new StatList("bake cake");
    public static final StatList BUILD_SWORD = new StatList("build sword");
    private static final StatList[] craftStats = new StatList[Item.itemsList.length];

    public final String name;

    private StatList(String name)
    {
        this.name = name;
    }

    public static StatList craftStat(int itemID)
    {
        if(craftStats[itemID] == null)
        {
            craftStats[itemID] = new StatList("craft " + itemID);
        }
        return craftStats[itemID];
    }
}
