package utility.underwrite;

/**
 * Process numbers of the underwriting job file (job + yymm, field processNo): the steps an
 * application goes through.
 *
 * The jobs compare processNo with literals next to these names, which fixes: 02 the fax copy of
 * the application (its receive date is the submit date unless an AH row exists), AH the original
 * application at the back office, 03 a back-office comment (FATCA approvals are such rows), 10,
 * 11 and U4 the three memos (inform, extra premium, medical history), AM the approval of a TLP
 * case and C5 of any other case, 67 the free-look cancellation and 70 the refund after it, C6 the
 * cancel request, AK the transfer of a case between branches. The other numbers cannot be read
 * from the code and are chosen free of clashes.
 */
public class ProcessID {

	public static final String GET_FAX_APP = "02";
	public static final String BOD_COMMENT = "03";
	public static final String GOT_DOCUMENT = "04";
	public static final String INFORM = "10";
	public static final String INFORM_EXTRA_PREMIUM = "11";
	public static final String REQUEST_MEDICAL_HISTORY = "U4";
	public static final String BOD_APP_RECEIVE = "AH";
	public static final String GET_EAPP = "AE";
	public static final String PRIMARY_APPROVE = "AM";
	public static final String APPROVE_BY_FAX = "C5";
	public static final String APPROVED_POLICY = "AP";
	public static final String GET_PREMIUM = "PM";
	public static final String PROPOSE_SUPERVISOR = "B5";
	public static final String RUSH_PROCESS = "RU";
	public static final String PRE_FATCA_INFORM = "FI";
	public static final String CANCEL_PRE = "C6";
	public static final String CANCEL_POLICY_FREELOOK = "67";
	public static final String CANCEL_POLICY_PURPOSE = "68";
	public static final String REJECT_FREE_LOOK = "69";
	public static final String BOD_REFUND = "70";
	public static final String RECEIVE_TRANSFER_CASE = "AK";
	public static final String BANK_CHANGE_SALE = "CS";
	public static final String COUNTER_COMMENT = "CC";
	public static final String OTHER = "99";
}
