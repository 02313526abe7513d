package unnamed;

/**
 * What a link in a page stands for (ApiClient.handleUrl).
 */
public class UrlAction
{
	public boolean openInWebView;
	/**
	 * A link that sets nothing keeps type NONE and an empty value.
	 */
	public int type = ActionType.NONE;
	public String value = "";
}
