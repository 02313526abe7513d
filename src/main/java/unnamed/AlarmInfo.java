package unnamed;

/**
 * One pushed or polled item, as the notification extras carry it ("SCID", "SoftID", "NewLastID",
 * "NewContent", "ZhuiType", "ZhuiID").
 */
public class AlarmInfo
{
	/**
	 * Plain holder with no checks; fields stay 0 or null until set.
	 */
	public int scId;
	public int softId;
	public long newLastId;
	public String newContent;
	public int zhuiType;
	public int zhuiId;
}
