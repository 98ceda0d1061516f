package unnamed;

// Stand-in for the game's base class of noise generators; nothing is called on it.
public abstract class NoiseGenerator
{
}
