/*
 * Materials here carry no properties; each one is only an identity for blocks to compare against.
 */
package unnamed;

// Stand-in for the game's block material: constants only, compared by identity.
public class Material
{
    public static final Material air = new Material();
    public static final Material rock = new Material();
    public static final Material ground = new Material();
    public static final Material wood = new Material();
    public static final Material plants = new Material();
    public static final Material liquid = new Material();
    public static final Material fire = new Material();
    public static final Material circuits = new Material();
    public static final Material furniture = new Material();
    public static final Material tnt = new Material();
}
