/*
 * Holds four player flags, each starting false, with no logic.
 */
package unnamed;

public class PlayerCapabilities {

	    public boolean disableDamage = false;
	    public boolean isFlying = false;
	    public boolean allowFlying = false;
	    public boolean isCreativeMode = false;
}
