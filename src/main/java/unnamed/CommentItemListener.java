package unnamed;

/**
 * What a comment list tells about its rows; the list hands it to its adapter, which keeps it.
 */
public interface CommentItemListener
{
}
