/*
 * Thin float and int wrappers over java.lang.Math.
 */
package unnamed;

// Stand-in for the game's math helpers.
public class MathHelper
{
    public static float sin(float value)
    {
        return (float)Math.sin(value);
    }

    public static float cos(float value)
    {
        return (float)Math.cos(value);
    }

    public static int floor(double value)
    {
        return (int)Math.floor(value);
    }
}
