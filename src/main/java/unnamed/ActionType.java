/*
 * Integer codes, 0 to 3, for the kinds of UrlAction.
 */
package unnamed;

/**
 * The kinds of UrlAction.
 */
public final class ActionType
{
	public static final int NONE = 0;
	public static final int WEB = 1;
	public static final int ACTION = 2;
	public static final int ACTIONGROUP = 3;

	private ActionType()
	{
	}
}
