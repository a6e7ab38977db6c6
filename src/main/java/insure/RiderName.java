package insure;

/**
 * Short names of riders for messages, as the riders' full names abbreviate them ("(อ.1)",
 * "(ฆจ.1)"). The travel riders have no Thai short name; their names follow the report
 * columns (TR).
 */
public class RiderName {
	public static final String abAcc01 = "อ.1";
	public static final String abAcc02 = "อ.2";
	public static final String abAcc03 = "อ.3";
	public static final String abKj1 = "ฆจ.1";
	public static final String abKj2 = "ฆจ.2";
	public static final String abTr = "TR";
	public static final String abTr2 = "TR2";

	private RiderName() {
	}
}
