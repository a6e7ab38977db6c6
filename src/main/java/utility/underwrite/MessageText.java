package utility.underwrite;

/**
 * Messages of the pre-underwriting checks: the ones that stop a case and send it to head office,
 * and the ones added to the case's list of requirements. The texts are not in the code; each
 * says what its check found.
 */
public class MessageText {

	public static final String HIV_POSITIVE_INSURED = "ผู้เอาประกันมีผลตรวจเลือด HIV เป็นบวก ส่งพิจารณาที่สำนักงานใหญ่";
	public static final String HIV_POSITIVE_MOTHER = "มารดาของผู้เอาประกันมีผลตรวจเลือด HIV เป็นบวก ส่งพิจารณาที่สำนักงานใหญ่";
	public static final String HIV_POSITIVE_PARENT_MOTHER = "ผู้ปกครองและมารดามีผลตรวจเลือด HIV เป็นบวก ส่งพิจารณาที่สำนักงานใหญ่";
	public static final String HIV_POSITIVE_PARENT = "ผู้ปกครองมีผลตรวจเลือด HIV เป็นบวก ส่งพิจารณาที่สำนักงานใหญ่";
	public static final String HIV_UNCLEAR_INSURED = "ผลตรวจเลือด HIV ของผู้เอาประกันไม่ชัดเจน ขอตรวจซ้ำ";
	public static final String HIV_UNCLEAR_MOTHER = "ผลตรวจเลือด HIV ของมารดาไม่ชัดเจน ขอตรวจซ้ำ";
	public static final String HIV_UNCLEAR_PARENT_MOTHER = "ผลตรวจเลือด HIV ของผู้ปกครองและมารดาไม่ชัดเจน ขอตรวจซ้ำ";
	public static final String HIV_UNCLEAR_PARENT = "ผลตรวจเลือด HIV ของผู้ปกครองไม่ชัดเจน ขอตรวจซ้ำ";
	public static final String HIV_REQUIRED_INSURED = "ขอผลตรวจเลือด HIV ของผู้เอาประกัน";
	public static final String HIV_REQUIRED_PARENT = "ขอผลตรวจเลือด HIV ของผู้ปกครอง";
	public static final String SOME_PROBLEM = "ข้อมูลใบคำขอมีปัญหา ส่งพิจารณาที่สำนักงานใหญ่";
	public static final String US_INDICIA = "ผู้เอาประกันมีข้อบ่งชี้ความเป็นบุคคลอเมริกัน (FATCA) ส่งพิจารณาที่สำนักงานใหญ่";
	public static final String CHANGE_FATCA = "มีการเปลี่ยนแปลงข้อมูล FATCA ส่งพิจารณาที่สำนักงานใหญ่";
	public static final String RG_PERSON_RISK = "ผู้เอาประกันอยู่ในรายชื่อบุคคลที่มีความเสี่ยง (ฟอกเงิน) ส่งพิจารณาที่สำนักงานใหญ่";
	public static final String RG_OCC_RISK = "อาชีพของผู้เอาประกันมีความเสี่ยง (ฟอกเงิน) ส่งพิจารณาที่สำนักงานใหญ่";
	public static final String OVER_WEIGHT_HEIGHT = "น้ำหนักและส่วนสูงเกินเกณฑ์ที่รับได้";
	public static final String HEALTH_PROBLEM = "มีประวัติสุขภาพต้องพิจารณา";
	public static final String HEALTH_BOOK_REQUIRED = "ขอสมุดสุขภาพ";
	public static final String CLAIM_HISTORY = "มีประวัติการเรียกร้องสินไหม";
	public static final String MEDICAL_EXAMINATION_REQUIRED = "ต้องตรวจสุขภาพ";
	public static final String PARENT_MEDICAL = "ผู้ชำระเบี้ยต้องตรวจสุขภาพ";
	public static final String TOO_HIGH_SUM = "จำนวนเงินเอาประกันรวมเกินเกณฑ์";
	public static final String TOO_HIGH_SUM_CANCER = "จำนวนเงินเอาประกันโรคมะเร็งรวมเกินเกณฑ์";
	public static final String TOTAL_SUM_OVER_INSURED = "จำนวนเงินเอาประกันรวมของผู้เอาประกันเกินเกณฑ์";
	public static final String HO_SUM_OVER_AUTH = "จำนวนเงินเอาประกันเกินอำนาจอนุมัติ ส่งพิจารณาที่สำนักงานใหญ่";
	public static final String HO_JP = "สัญญาเพิ่มเติมค่ารักษาพยาบาล ส่งพิจารณาที่สำนักงานใหญ่";
	public static final String SUM_IND_OVER = "จำนวนเงินเอาประกันเกินเกณฑ์ของรายได้";
	public static final String PREMIUM_IND_OVER = "เบี้ยประกันเกินเกณฑ์ของรายได้";
	public static final String CONDITION_IND_OVER = "ไม่เป็นไปตามเงื่อนไขรายได้";
	public static final String ACC_SUM_OVER = "จำนวนเงินเอาประกันอุบัติเหตุรวมเกินเกณฑ์";
	public static final String OVER_SUM_ACC = "จำนวนเงินเอาประกันอุบัติเหตุเกินเกณฑ์";
	public static final String OVER_SUM_ACC_DD = "จำนวนเงินเอาประกันอุบัติเหตุ (DD) เกินเกณฑ์";
	public static final String OVER_SUM_BB = "จำนวนเงินเอาประกัน (BB) เกินเกณฑ์";
	public static final String OVER_SUM_HB = "จำนวนเงินค่าชดเชยรายวัน (HB) เกินเกณฑ์";
	public static final String OVER_SUM_KJ = "จำนวนเงินเอาประกัน (KJ) เกินเกณฑ์";
	public static final String OVER_SUM_KJ_MA = "จำนวนเงินเอาประกัน (KJ, MA) เกินเกณฑ์";
	public static final String OVER_SUM_MA = "จำนวนเงินเอาประกัน (MA) เกินเกณฑ์";
	public static final String OVER_SUM_PA = "จำนวนเงินเอาประกันอุบัติเหตุส่วนบุคคลเกินเกณฑ์";
	public static final String OVER_SUM_PA_MA = "จำนวนเงินเอาประกันอุบัติเหตุส่วนบุคคลและค่ารักษาพยาบาลเกินเกณฑ์";
	public static final String OVER_SUM_PLAN_OCC = "จำนวนเงินเอาประกันเกินเกณฑ์ของแบบประกันตามอาชีพ";
	public static final String KJ_SUM_OVER = "จำนวนเงินเอาประกัน (KJ) เกินเกณฑ์ ส่งพิจารณาที่สำนักงานใหญ่";
	public static final String KJ1_NOT_EQUAL_TO_ACC1 = "จำนวนเงินเอาประกัน KJ1 ต้องเท่ากับอุบัติเหตุ 1";
	public static final String KJ2_NOT_EQUAL_TO_ACC2 = "จำนวนเงินเอาประกัน KJ2 ต้องเท่ากับอุบัติเหตุ 2";
	public static final String TOTAL_RIDER = "จำนวนเงินเอาประกันสัญญาเพิ่มเติมรวมเกินเกณฑ์";
	public static final String MISCONDITION_RIDER = "สัญญาเพิ่มเติมไม่เป็นไปตามเงื่อนไข";
	public static final String RP_RIDER_OVERFLOW = "จำนวนเงินสัญญาเพิ่มเติม (RP) เกินเกณฑ์";
	public static final String SP_RIDER_OVERFLOW = "จำนวนเงินสัญญาเพิ่มเติม (SP) เกินเกณฑ์";
	public static final String SR_RIDER_OVERFLOW = "จำนวนเงินสัญญาเพิ่มเติม (SR) เกินเกณฑ์";
	public static final String VP_RIDER_OVERFLOW = "จำนวนเงินสัญญาเพิ่มเติม (VIP) เกินเกณฑ์";
	public static final String SP_GOLD_RIDER_OVERFLOW = "จำนวนเงินสัญญาเพิ่มเติม (SP Gold) เกินเกณฑ์";
	public static final String SUM_SP_GOLD_OVERFLOW = "จำนวนเงินรวม SP Gold เกินเกณฑ์";
	public static final String TOTAL_VIP_SP_OVER = "จำนวนเงินรวม VIP และ SP เกินเกณฑ์ ส่งพิจารณาที่สำนักงานใหญ่";
	public static final String SP_VIP_OVER_IN_BRANCH = "จำนวนเงิน SP และ VIP เกินอำนาจของสาขา";
	public static final String OVER_VIP = "จำนวนเงิน VIP เกินเกณฑ์";
	public static final String CANNOT_BUY_SP = "ไม่สามารถซื้อสัญญาเพิ่มเติม SP ได้";
	public static final String CANNOT_BUY_VIP = "ไม่สามารถซื้อสัญญาเพิ่มเติม VIP ได้";
	public static final String OVER_AGE_61_65 = "ผู้เอาประกันอายุ 61-65 ปี ต้องพิจารณาเพิ่มเติม";
	public static final String OVER_AGE_66 = "ผู้เอาประกันอายุเกิน 65 ปี";
	public static final String OVER_GIO_PREMIUM = "เบี้ยประกันแบบไม่ตรวจสุขภาพรวมเกินเกณฑ์";
	public static final String OVER_GIO_PREMIUM_PENSION_G = "เบี้ยประกันแบบบำนาญไม่ตรวจสุขภาพรวมเกินเกณฑ์";
	public static final String OVER_GIO_PREMIUM_PER_CHANNEL = "เบี้ยประกันแบบไม่ตรวจสุขภาพรวมของช่องทางเกินเกณฑ์";
	public static final String OVER_PREMIUM_PER_PLAN = "เบี้ยประกันรวมของแบบประกันเกินเกณฑ์";
	public static final String OVER_MUCH_APP = "จำนวนใบคำขอเกินเกณฑ์";
	public static final String HAVE_RECENT_APP = "มีใบคำขอที่ยื่นไว้ก่อนหน้า";
	public static final String OLD_POLICY_HAVE_PROBLEM = "กรมธรรม์เดิมมีปัญหา";
	public static final String HAVE_ME_OR_MF = "มีประวัติการตรวจสุขภาพ (ME/MF)";
	public static final String NO_MOTHER_SN = "ไม่มีข้อมูลมารดา";
	public static final String PLAN_NOT_SALE_IN_BRANCH = "แบบประกันนี้ไม่ขายในสาขา";
	public static final String HAVE_OLD_GRATEFUL = "มีกรมธรรม์แบบครองสุขอยู่แล้ว";
	public static final String HAVE_OLD_PLAN_DC2 = "มีกรมธรรม์แบบ DC2 อยู่แล้ว";
	public static final String HAVE_OLD_PLAN_GT01 = "มีกรมธรรม์แบบ GT01 อยู่แล้ว";
	public static final String HAVE_OLD_PLAN_GT02 = "มีกรมธรรม์แบบ GT02 อยู่แล้ว";
	public static final String HAVE_OLD_PLAN_GT03 = "มีกรมธรรม์แบบ GT03 อยู่แล้ว";
	public static final String HAVE_OLD_PLAN_GW01 = "มีกรมธรรม์แบบ GW01 อยู่แล้ว";
	public static final String HAVE_OLD_PLAN_MG = "มีกรมธรรม์แบบ MG อยู่แล้ว";
	public static final String HAVE_OLD_PLAN_MH = "มีกรมธรรม์แบบ MH อยู่แล้ว";
	public static final String HAVE_OLD_PLAN_TR = "มีกรมธรรม์แบบ TR อยู่แล้ว";
	public static final String HAVE_OLD_PLAN_TU = "มีกรมธรรม์แบบ TU อยู่แล้ว";
	public static final String HAVE_OLD_PLAN_WZ = "มีกรมธรรม์แบบ WZ อยู่แล้ว";
	public static final String HAVE_OLD_TW = "มีกรมธรรม์แบบ TW อยู่แล้ว";
	public static final String HAVE_OLD_TX = "มีกรมธรรม์แบบ TX อยู่แล้ว";
	public static final String HAVE_OLD_TY = "มีกรมธรรม์แบบ TY อยู่แล้ว";
	public static final String HAVE_OLD_TZ = "มีกรมธรรม์แบบ TZ อยู่แล้ว";
}
