package unnamed;

/**
 * One page of an InnerWebView's back stack.
 */
public class HistoryEntry
{
	public String url;
	public boolean isData;
	public boolean isUrl;

	/**
	 * The flags are stored as given; nothing here keeps them exclusive.
	 */
	public HistoryEntry(String url, boolean isData, boolean isUrl)
	{
		this.url = url;
		this.isData = isData;
		this.isUrl = isUrl;
	}
}
