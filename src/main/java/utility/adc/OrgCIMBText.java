package utility.adc;

/**
 * The jobs kept in the CIMB staff job file (processID) when the organisation screen changes a
 * staff member.
 */
public class OrgCIMBText {
	public static final String NEW_ENTRY_ID = "01";
	public static final String UPD_ENTRY_ID = "02";
	public static final String MOVE_ENTRY_ID = "03";
	public static final String DISABLE_ID = "04";
	public static final String RECOVER_ID = "05";
}
