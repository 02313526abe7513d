package unnamed;

/**
 * What an MListView hands its adapter as the list's setting (BaseListAdapter's second argument);
 * the MList rows need none.
 */
public final class ListAdapterConfig
{
}
