package unnamed;

/**
 * A photo of the album picker: type 1 is a picture of the device (its MediaStore id), 2 a
 * camera shot (its path), 0 the "add" place at the end of the list.
 */
public class AlbumItem
{
	public int type;
	public String id;
	public String path;

	/**
	 * Values are stored as given; nothing checks them against the type.
	 */
	public AlbumItem(int type, String id, String path)
	{
		this.type = type;
		this.id = id;
		this.path = path;
	}
}
