package unnamed;

import java.io.Serializable;

/**
 * What a page shares: its title.
 */
public class ShareInfo implements Serializable
{
	public String title = "";
}
