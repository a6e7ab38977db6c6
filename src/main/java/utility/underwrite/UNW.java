package utility.underwrite;

import manit.Record;
import utility.address.AddressFnc;
import utility.prename.Prename;

/**
 * Descriptions and formatting of the underwriting data: application status, occupation,
 * process, section, names and addresses.
 *
 * The application statuses are those the reports branch on (O pending, A, B and Z declined,
 * C cancelled). Occupations come from the occupation code list (UnderwrtMsg over
 * utility.text.OccupationID and OccupationText), which holds the AML occupations (codes above 40)
 * too. The section names of the bank operation and counter sections, and which processes stay
 * hidden from the partners (the internal comments and the proposal to a supervisor), are chosen
 * here; the code does not list them.
 */
public class UNW {

	/** Application status: {code, description}. */
	static final String[][] APP_STATUS = {
		{"O", "อยู่ระหว่างพิจารณา"},
		{"N", "คำขอใหม่"},
		{"A", "ปฏิเสธการรับประกัน"},
		{"B", "ปฏิเสธการรับประกัน"},
		{"Z", "ปฏิเสธการรับประกัน"},
		{"C", "ยกเลิกการรับประกัน"},
		{"S", "อนุมัติแล้ว"},
		{"I", "ออกกรมธรรม์แล้ว"},
	};

	/** Process: {process number, description}. */
	static final String[][] PROCESS = {
		{ProcessID.GET_FAX_APP, "รับใบคำขอทางโทรสาร"},
		{ProcessID.BOD_APP_RECEIVE, "รับใบคำขอตัวจริง"},
		{ProcessID.GET_EAPP, "รับใบคำขออิเล็กทรอนิกส์"},
		{ProcessID.GOT_DOCUMENT, "รับเอกสาร"},
		{ProcessID.BOD_COMMENT, "บันทึกฝ่ายปฏิบัติการ"},
		{ProcessID.INFORM, ProcessText.INFORM},
		{ProcessID.INFORM_EXTRA_PREMIUM, ProcessText.INFORM_EXTRA_PREMIUM},
		{ProcessID.REQUEST_MEDICAL_HISTORY, ProcessText.REQUEST_MEDICAL_HISTORY},
		{ProcessID.PRE_FATCA_INFORM, "แจ้งขอเอกสาร FATCA"},
		{ProcessID.PRIMARY_APPROVE, "อนุมัติเบื้องต้น"},
		{ProcessID.APPROVE_BY_FAX, "อนุมัติจากใบคำขอทางโทรสาร"},
		{ProcessID.APPROVED_POLICY, "อนุมัติกรมธรรม์"},
		{ProcessID.GET_PREMIUM, "รับชำระเบี้ยประกัน"},
		{ProcessID.PROPOSE_SUPERVISOR, "เสนอผู้บังคับบัญชา"},
		{ProcessID.RUSH_PROCESS, "ติดตามเร่งรัด"},
		{ProcessID.CANCEL_PRE, "ขอยกเลิกใบคำขอ"},
		{ProcessID.CANCEL_POLICY_FREELOOK, ProcessText.CANCEL_POLICY_FREELOOK},
		{ProcessID.CANCEL_POLICY_PURPOSE, ProcessText.CANCEL_POLICY_PURPOSE},
		{ProcessID.REJECT_FREE_LOOK, "ปฏิเสธการยกเลิกในระยะเวลาพิจารณา"},
		{ProcessID.BOD_REFUND, "คืนเบี้ยประกัน"},
		{ProcessID.RECEIVE_TRANSFER_CASE, "รับโอนงาน"},
		{ProcessID.BANK_CHANGE_SALE, "เปลี่ยนผู้ขาย"},
		{ProcessID.COUNTER_COMMENT, ProcessText.COUNTER_COMMENT},
		{ProcessID.OTHER, ProcessText.OTHER},
	};

	private static final String HIDDEN = "|" + ProcessID.BOD_COMMENT + "|" + ProcessID.COUNTER_COMMENT + "|"
			+ ProcessID.OTHER + "|" + ProcessID.PROPOSE_SUPERVISOR + "|";

	/** Section: {section, name}; the 19xx sections are bank operation. */
	static final String[][] SECTION = {
		{"1720", "เคาน์เตอร์บริการ"},
		{"1910", "ฝ่ายปฏิบัติการธนาคาร"},
	};

	private static UnderwrtMsg occupation;

	private static String find(String[][] table, String code) {
		String c = code == null ? "" : code.trim();
		for (String[] r : table)
			if (r[0].equals(c))
				return r[1];
		return null;
	}

	/** Description of an application status; an unknown status comes back as given. */
	public static String appStatus(String status) {
		String d = find(APP_STATUS, status);
		return d == null ? (status == null ? "" : status.trim()) : d;
	}

	/** Description of a process; an unknown process comes back as given. */
	public static String processDesc(String processNo) {
		String d = find(PROCESS, processNo);
		return d == null ? (processNo == null ? "" : processNo.trim()) : d;
	}

	/** False for the internal processes that are not shown to the partners. */
	public static boolean showProcess(String processNo) {
		return processNo != null && HIDDEN.indexOf("|" + processNo.trim() + "|") < 0;
	}

	/** True for the proposal of a case to the supervisor. */
	public static boolean isProposeProcess(String processNo) {
		return ProcessID.PROPOSE_SUPERVISOR.equals(processNo == null ? null : processNo.trim());
	}

	private static synchronized UnderwrtMsg occupations() {
		if (occupation == null)
			occupation = new UnderwrtMsg("utility.text.OccupationText", "utility.text.OccupationID");
		return occupation;
	}

	public static String occDesc(String occCode) {
		return occupations().getTextByID(occCode);
	}

	/** Description of an AML occupation code (above 40), from the same code list. */
	public static String amlOccDesc(String occCode) {
		return occupations().getTextByID(occCode);
	}

	/** Name of a section; an unknown section comes back as given. */
	public static String getSectionName(String section) {
		String s = section == null ? "" : section.trim();
		String d = find(SECTION, s);
		if (d != null)
			return d;
		return s.startsWith("19") ? find(SECTION, "1910") : s;
	}

	/** Title abbreviation, first name and last name of a record with preName, firstName, lastName. */
	public static String getFullName(Record r) {
		return getFullName(r.get("preName"), r.get("firstName"), r.get("lastName"));
	}

	public static String getFullName(String preName, String firstName, String lastName) {
		String abb = Prename.getAbb(preName);
		return ((abb == null ? "" : abb) + firstName.trim() + " " + lastName.trim()).trim();
	}

	/** The name as a letter is addressed: full title, first name and last name. */
	public static String getFullForLetter(Record r) {
		String full = Prename.getFull(r.get("preName"));
		return ((full == null ? "" : full) + r.get("firstName").trim() + " " + r.get("lastName").trim()).trim();
	}

	/** {address text line, tambon amphur province and zip code}. */
	public static String[] format2LineAddress(String address, String tumbon, String zipCode) {
		return AddressFnc.format2LineAddress(address, tumbon, zipCode);
	}

	/** As above; a foreign address adds its country code to the second line. */
	public static String[] format2LineAddress(String address, String tumbon, String zipCode, String countryCode) {
		String[] a = format2LineAddress(address, tumbon, zipCode);
		String c = countryCode == null ? "" : countryCode.trim();
		if (c.length() != 0 && !c.equals("THA") && !c.equals("TH"))
			a[1] = (a[1] + " " + c).trim();
		return a;
	}
}
