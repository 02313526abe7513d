package unnamed;

import java.io.Serializable;

/**
 * One piece of a post's text; the pieces joined make the whole text.
 */
public class TextSegment implements Serializable
{
	/**
	 * Empty by default, so an unset piece adds nothing when the pieces are joined.
	 */
	public String text = "";
}
