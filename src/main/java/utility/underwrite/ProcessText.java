package utility.underwrite;

/**
 * Descriptions of the underwriting processes of ProcessID, as the memo texts and the comment
 * screens show them.
 */
public class ProcessText {

	public static final String INFORM = "แจ้งขอเอกสารเพิ่มเติม";
	public static final String INFORM_EXTRA_PREMIUM = "เสนอเพิ่มเบี้ยประกัน";
	public static final String REQUEST_MEDICAL_HISTORY = "ขอประวัติการรักษา";
	public static final String CANCEL_POLICY_FREELOOK = "ยกเลิกกรมธรรม์ในระยะเวลาพิจารณา (Free Look)";
	public static final String CANCEL_POLICY_PURPOSE = "ยกเลิกกรมธรรม์ตามความประสงค์";
	public static final String COUNTER_COMMENT = "บันทึกจากเคาน์เตอร์บริการ";
	public static final String OTHER = "อื่นๆ";
}
