package unnamed;

// Stand-in for the game's progress callback; nothing calls into it here.
public interface IProgressUpdate
{
}
