package utility.underwrite.bankassurecomps;

import java.util.ArrayList;

/**
 * The partners (banks, leasing, cooperative and consumer-finance companies) that sell through
 * the bank-assurance channel, kept in one table, ALL, that every lookup here reads.
 *
 * A row of ALL is
 *   0 partner (bank) code, 1 abbreviation, 2 short Thai name, 3 full name, 4 one-letter bank
 *   flag (the sales-structure prefix), 5 two-letter short abbreviation, 6 TL branch (the case
 *   owner branch of the channel), 7 group: C commercial bank (own branch channel), P TLP channel
 *   of a bank or cooperative, G government bank, L leasing/loan company, F consumer finance.
 * A partner with two channels has two rows (same code, other TL branch); lookups by code take
 * the first row.
 *
 * Codes that the code itself shows: BAY 025 and TL branch 805, CIMB 022 and 804, TISCO 067, KK
 * 069, ICBC 070, TCRB 071, GHB 033, BAAC 034, IBANK 066 and 907 (the four government banks),
 * BAF 901, ORICO 902, JMT 903, WLC 904, TOYOTA 905, AMN 906, NISSAN 909, KTC_TMK 917, AEON_TMK
 * 919, RATCHTHANI 920; TL branches KTC 774, AYCAP 775, AEON 776, COOP 777, BAF 784, AMN 786,
 * ORICO 787, WLC 788, NISSAN 789, TOYOTA 791, IBANK 795, BAAC 799, PPC 879, SGF 883, TCRB TLP
 * 889, CIMB TLP 892 (the plan to branch table of the mortgage policies and the sample runs).
 * The other codes and branches cannot be read from the code; they are chosen free of clashes
 * with those: UOB 024, THANABAN 065, GBB 907 with branch 796, GHB branch 877, the other TL
 * branches from the ADC branch list, the other partner codes in the 9xx range. The TLP channels
 * of CIMB and TCRB keep their bank code (CIMB_TLP is CIMB, TCRB_TLP is TCRB), since jobs pair
 * TLBRANCH_CIMB_TLP with CIMB and test bank "022" before using CIMB_TLP.
 */
public class PartnerConfig {

	public static final String BAY = "025";
	public static final String CIMB = "022";
	public static final String CIMB_TLP = CIMB;
	public static final String UOB = "024";
	public static final String THANABAN = "065";
	public static final String TISCO = "067";
	public static final String KK = "069";
	public static final String ICBC = "070";
	public static final String TCRB = "071";
	public static final String TCRB_TLP = TCRB;
	public static final String TCRM = "072";
	public static final String THAI = "073";
	public static final String GHB = "033";
	public static final String BAAC = "034";
	public static final String IBANK = "066";
	public static final String GBB = "907";
	public static final String BAF = "901";
	public static final String ORICO = "902";
	public static final String JMT = "903";
	public static final String WLC = "904";
	public static final String TOYOTA = "905";
	public static final String AMN = "906";
	public static final String COOP = "908";
	public static final String NISSAN = "909";
	public static final String COOP2 = "911";
	public static final String COOP_TLI = "912";
	public static final String COOP_BANDUNG = "913";
	public static final String COOP_KURUSAMPHAN_SURIN = "915";
	public static final String COOP_SAKONNAKORN = "916";
	public static final String KTC_TMK = "917";
	public static final String COOP_YASOTHON_TEACHER = "918";
	public static final String AEON_TMK = "919";
	public static final String RATCHTHANI = "920";
	public static final String SGF = "921";
	public static final String PPC = "922";
	public static final String SGC = "923";
	public static final String QL = "924";
	public static final String ISUZU = "925";
	public static final String PLS = "926";
	public static final String CENTRAL = "927";
	public static final String AEON_POS = "928";
	public static final String AYCAL = "929";
	public static final String AYCAP = "930";
	public static final String CFG = "931";
	public static final String CAL = "932";

	public static final String TLBRANCH_CIMB = "804";
	public static final String TLBRANCH_BAY = "805";
	public static final String TLBRANCH_TCRB = "806";
	public static final String TLBRANCH_ICBC = "896";
	public static final String TLBRANCH_TISCO = "897";
	private static final String TLBRANCH_KK = "880";
	private static final String TLBRANCH_UOB = "885";
	private static final String TLBRANCH_THANABAN = "780";
	public static final String TLBRANCH_CIMB_TLP = "892";
	public static final String TLBRANCH_TCRB_TLP = "889";
	public static final String TLBRANCH_TISCO_TLP = "890";
	public static final String TLBRANCH_TISCO_HIWAY = "893";
	public static final String TLBRANCH_TLP = "898";
	public static final String TLBRANCH_COOP_TLP = "777";
	public static final String TLBRANCH_COOP = "770";
	public static final String TLBRANCH_COOP_BANDUNG = "771";
	public static final String TLBRANCH_COOP_KURUSAMPHAN_SURIN = "773";
	public static final String TLBRANCH_COOP_SAKONNAKORN = "768";
	public static final String TLBRANCH_COOP_YASOTHON_TEACHER = "769";
	public static final String TLBRANCH_GHB = "877";
	public static final String TLBRANCH_BAAC = "799";
	public static final String TLBRANCH_IBANK = "795";
	public static final String TLBRANCH_GBB = "796";
	public static final String TLBRANCH_BAF = "784";
	public static final String TLBRANCH_JMT = "785";
	public static final String TLBRANCH_AMANAH = "786";
	public static final String TLBRANCH_ORICO = "787";
	public static final String TLBRANCH_WLC = "788";
	public static final String TLBRANCH_NISSAN = "789";
	public static final String TLBRANCH_PLS = "790";
	public static final String TLBRANCH_TOYOTA = "791";
	public static final String TLBRANCH_RATCHTHANI = "783";
	public static final String TLBRANCH_SGC = "781";
	public static final String TLBRANCH_QL = "779";
	public static final String TLBRANCH_ISUZU = "778";
	private static final String TLBRANCH_PPC = "879";
	public static final String TLBRANCH_SGF = "883";
	public static final String TLBRANCH_CENTRAL = "876";
	public static final String TLBRANCH_AYCAL = "887";
	public static final String TLBRANCH_KTC_TMK = "774";
	private static final String TLBRANCH_AYCAP = "775";
	public static final String TLBRANCH_AEON_TMK = "776";
	public static final String TLBRANCH_AEON_POS = "878";

	protected static final int CODE = 0, ABB = 1, NAME = 2, FULL_NAME = 3, CHAR = 4, SHORT_ABB = 5,
			TLBRANCH = 6, GROUP = 7;

	public static final String[][] ALL = {
		{BAY, "BAY", "กรุงศรีอยุธยา", "ธนาคารกรุงศรีอยุธยา จำกัด (มหาชน)", "B", "AY", TLBRANCH_BAY, "C"},
		{CIMB, "CIMB", "ซีไอเอ็มบี ไทย", "ธนาคารซีไอเอ็มบี ไทย จำกัด (มหาชน)", "C", "CT", TLBRANCH_CIMB, "C"},
		{CIMB, "CIMB", "ซีไอเอ็มบี ไทย", "ธนาคารซีไอเอ็มบี ไทย จำกัด (มหาชน)", "C", "CT", TLBRANCH_CIMB_TLP, "P"},
		{TCRB, "TCRB", "ไทยเครดิต เพื่อรายย่อย", "ธนาคารไทยเครดิต เพื่อรายย่อย จำกัด (มหาชน)", "T", "TC", TLBRANCH_TCRB, "C"},
		{TCRB, "TCRB", "ไทยเครดิต เพื่อรายย่อย", "ธนาคารไทยเครดิต เพื่อรายย่อย จำกัด (มหาชน)", "T", "TC", TLBRANCH_TCRB_TLP, "P"},
		{ICBC, "ICBC", "ไอซีบีซี (ไทย)", "ธนาคารไอซีบีซี (ไทย) จำกัด (มหาชน)", "I", "IC", TLBRANCH_ICBC, "C"},
		{TISCO, "TISCO", "ทิสโก้", "ธนาคารทิสโก้ จำกัด (มหาชน)", "S", "TS", TLBRANCH_TISCO, "C"},
		{TISCO, "TISCO", "ทิสโก้", "ธนาคารทิสโก้ จำกัด (มหาชน)", "S", "TS", TLBRANCH_TISCO_TLP, "P"},
		{TISCO, "TISCO", "ทิสโก้", "ธนาคารทิสโก้ จำกัด (มหาชน)", "S", "TS", TLBRANCH_TISCO_HIWAY, "L"},
		{KK, "KK", "เกียรตินาคิน", "ธนาคารเกียรตินาคิน จำกัด (มหาชน)", "K", "KK", TLBRANCH_KK, "C"},
		{UOB, "UOB", "ยูโอบี", "ธนาคารยูโอบี จำกัด (มหาชน)", "U", "UB", TLBRANCH_UOB, "C"},
		{THANABAN, "TBANK", "ธนชาต", "ธนาคารธนชาต จำกัด (มหาชน)", "N", "TB", TLBRANCH_THANABAN, "C"},
		{GHB, "GHB", "อาคารสงเคราะห์", "ธนาคารอาคารสงเคราะห์", "H", "GH", TLBRANCH_GHB, "G"},
		{BAAC, "BAAC", "เพื่อการเกษตรและสหกรณ์การเกษตร", "ธนาคารเพื่อการเกษตรและสหกรณ์การเกษตร", "A", "BA", TLBRANCH_BAAC, "G"},
		{IBANK, "IBANK", "อิสลามแห่งประเทศไทย", "ธนาคารอิสลามแห่งประเทศไทย", "M", "IB", TLBRANCH_IBANK, "G"},
		{GBB, "GBB", "ออมสิน", "ธนาคารออมสิน", "G", "GB", TLBRANCH_GBB, "G"},
		{BAF, "BAF", "บีเอเอฟ", "BAF Co., Ltd.", "F", "BF", TLBRANCH_BAF, "L"},
		{ORICO, "ORICO", "โอริโค่", "ORICO Auto Leasing Co., Ltd.", "O", "OR", TLBRANCH_ORICO, "L"},
		{JMT, "JMT", "เจเอ็มที", "JMT Network Services Co., Ltd.", "J", "JM", TLBRANCH_JMT, "L"},
		{WLC, "WLC", "เวิลด์ลีส", "World Lease Co., Ltd.", "W", "WL", TLBRANCH_WLC, "L"},
		{TOYOTA, "TOYOTA", "โตโยต้า ลีสซิ่ง", "Toyota Leasing (Thailand) Co., Ltd.", "Y", "TY", TLBRANCH_TOYOTA, "L"},
		{AMN, "AMN", "อามานะฮ์", "Amanah Leasing Co., Ltd.", "E", "AM", TLBRANCH_AMANAH, "L"},
		{NISSAN, "NISSAN", "นิสสัน ลีสซิ่ง", "Nissan Leasing (Thailand) Co., Ltd.", "Z", "NS", TLBRANCH_NISSAN, "L"},
		{RATCHTHANI, "RATCHTHANI", "ราชธานี ลิสซิ่ง", "Ratchthani Leasing Co., Ltd.", "R", "RT", TLBRANCH_RATCHTHANI, "L"},
		{SGF, "SGF", "เอสจีเอฟ", "SGF Co., Ltd.", "Q", "SF", TLBRANCH_SGF, "L"},
		{PPC, "PPC", "พิธาน", "PPC Co., Ltd.", "P", "PC", TLBRANCH_PPC, "L"},
		{SGC, "SGC", "เอสจีซี", "SGC Co., Ltd.", "V", "SC", TLBRANCH_SGC, "L"},
		{QL, "QL", "ควิก ลีสซิ่ง", "Quick Leasing Co., Ltd.", "L", "QL", TLBRANCH_QL, "L"},
		{ISUZU, "ISUZU", "อีซูซุ", "Isuzu Leasing Co., Ltd.", "&", "IS", TLBRANCH_ISUZU, "L"},
		{PLS, "PLS", "พีแอลเอส", "PLS Co., Ltd.", "X", "PS", TLBRANCH_PLS, "L"},
		{AYCAL, "AYCAL", "อยุธยา แคปปิตอล ออโต้ ลีส", "Ayudhya Capital Auto Lease PCL.", "D", "AL", TLBRANCH_AYCAL, "L"},
		{COOP, "COOP", "สหกรณ์ออมทรัพย์", "สหกรณ์ออมทรัพย์", "1", "CO", TLBRANCH_COOP_TLP, "P"},
		{COOP2, "COOP2", "สหกรณ์ออมทรัพย์", "สหกรณ์ออมทรัพย์", "2", "C2", TLBRANCH_COOP_TLP, "P"},
		{COOP_TLI, "COOP_TLI", "สหกรณ์ออมทรัพย์", "สหกรณ์ออมทรัพย์", "3", "C3", TLBRANCH_COOP, "P"},
		{COOP_BANDUNG, "COOP_BANDUNG", "สหกรณ์ออมทรัพย์บ้านดุง", "สหกรณ์ออมทรัพย์บ้านดุง", "4", "C4", TLBRANCH_COOP_BANDUNG, "P"},
		{COOP_KURUSAMPHAN_SURIN, "COOP_SURIN", "สหกรณ์ออมทรัพย์ครูสัมพันธ์สุรินทร์", "สหกรณ์ออมทรัพย์ครูสัมพันธ์สุรินทร์", "5", "C5", TLBRANCH_COOP_KURUSAMPHAN_SURIN, "P"},
		{COOP_SAKONNAKORN, "COOP_SAKON", "สหกรณ์ออมทรัพย์สกลนคร", "สหกรณ์ออมทรัพย์สกลนคร", "6", "C6", TLBRANCH_COOP_SAKONNAKORN, "P"},
		{COOP_YASOTHON_TEACHER, "COOP_YASOTHON", "สหกรณ์ออมทรัพย์ครูยโสธร", "สหกรณ์ออมทรัพย์ครูยโสธร", "7", "C7", TLBRANCH_COOP_YASOTHON_TEACHER, "P"},
		{KTC_TMK, "KTC", "เคทีซี", "Krungthai Card PCL.", "8", "KT", TLBRANCH_KTC_TMK, "F"},
		{AEON_TMK, "AEON", "อิออน", "AEON Thana Sinsap (Thailand) PCL.", "9", "AE", TLBRANCH_AEON_TMK, "F"},
		{AEON_POS, "AEONPOS", "อิออน", "AEON Thana Sinsap (Thailand) PCL.", "0", "AP", TLBRANCH_AEON_POS, "F"},
		{AYCAP, "AYCAP", "อยุธยา แคปปิตอล เซอร์วิสเซส", "Ayudhya Capital Services Co., Ltd.", "#", "AC", TLBRANCH_AYCAP, "F"},
		{CENTRAL, "CENTRAL", "เซ็นทรัล", "Central Group Co., Ltd.", "$", "CE", TLBRANCH_CENTRAL, "F"},
	};

	/** The government-bank rows of ALL, in the same layout. */
	public static final String[][] ALL_GOV = rows(-1, null, "G");

	/** Name given to direct sales agents where a bank branch name is shown. */
	public static final String DSA_NAME = "DSA";

	private static final String GROUP_COMMERCIAL = "COMMERCIAL BANK";
	private static final String GROUP_GOVERNMENT = "GOVERNMENT BANK";
	private static final String GROUP_LEASING = "LEASING";
	private static final String GROUP_CONSUMER_FINANCE = "CONSUMER FINANCE";
	private static final String GROUP_TLP = "TLP";

	/** First row whose column col equals value, or null. */
	protected static String[] row(int col, String value) {
		if (value == null) return null;
		for (String[] r : ALL)
			if (r[col].equals(value.trim())) return r;
		return null;
	}

	/** Rows matching the column value (any when col < 0) and one of the groups (any when null). */
	protected static String[][] rows(int col, String value, String groups) {
		ArrayList<String[]> l = new ArrayList<String[]>();
		for (String[] r : ALL) {
			if (col >= 0 && (value == null || !r[col].equals(value.trim()))) continue;
			if (groups != null && groups.indexOf(r[GROUP]) < 0) continue;
			l.add(r);
		}
		return l.toArray(new String[l.size()][]);
	}

	private static String col(String[] r, int c) {
		return r == null ? "" : r[c];
	}

	/** Abbreviation of the partner, "" for an unknown code. */
	public static String abb(String bankCode) {
		return col(row(CODE, bankCode), ABB);
	}

	/** Short Thai name of the partner (without the word for bank). */
	public static String name(String bankCode) {
		return col(row(CODE, bankCode), NAME);
	}

	/** Short Thai name of the partner as sold through the given TL branch. */
	public static String name(String bankCode, String tlbranch) {
		String[] r = channel(bankCode, tlbranch);
		return col(r, NAME);
	}

	/** Full registered name of the partner. */
	public static String fullName(String bankCode) {
		return col(row(CODE, bankCode), FULL_NAME);
	}

	/** One-letter flag of the partner in the sales structure (scbranch and scperson keys). */
	public static String charBank(String bankCode) {
		return col(row(CODE, bankCode), CHAR);
	}

	/** Two-letter abbreviation used in mortgage branch codes. */
	public static String getShortAbb(String bankCode) {
		return col(row(CODE, bankCode), SHORT_ABB);
	}

	public static String getShortAbb(String bankCode, String tlbranch) {
		return col(channel(bankCode, tlbranch), SHORT_ABB);
	}

	/** The row of the partner for that TL branch, else its first row. */
	protected static String[] channel(String bankCode, String tlbranch) {
		for (String[] r : rows(CODE, bankCode, null))
			if (tlbranch != null && r[TLBRANCH].equals(tlbranch.trim())) return r;
		return row(CODE, bankCode);
	}

	/** TL branch (case owner branch) of the partner's first channel. */
	public static String codeOfBranch(String bankCode) {
		return col(row(CODE, bankCode), TLBRANCH);
	}

	/**
	 * True for the first row of its partner in ALL: a partner sold through several channels has a row
	 * for each, and a walk over the partners takes it at this one.
	 */
	public static boolean isFirstChannel(String[] row) {
		return row[TLBRANCH].equals(codeOfBranch(row[CODE]));
	}

	/** Group letter (C, P, G, L, F) of a TL branch, "" when it is no partner branch. */
	protected static String groupOfBranch(String tlbranch) {
		return col(row(TLBRANCH, tlbranch), GROUP);
	}

	/**
	 * True for the TLP ("T") branches: every partner branch other than a commercial bank's own
	 * branch channel. Their staff, sales structure and mortgage rows live in the T files.
	 */
	public static boolean inT(String tlbranch) {
		String g = groupOfBranch(tlbranch);
		return g.length() != 0 && !g.equals("C");
	}

	public static boolean isCommercialBank(String tlbranch) {
		return groupOfBranch(tlbranch).equals("C");
	}

	public static boolean isGovernmentBank(String tlbranch) {
		return groupOfBranch(tlbranch).equals("G");
	}

	public static boolean isLeasingPartner(String bankCode) {
		return rows(CODE, bankCode, "L").length != 0;
	}

	/** Consumer-finance branches send yes files (confirmation files) for their cases. */
	public static boolean haveYesFile(String tlbranch) {
		return groupOfBranch(tlbranch).equals("F");
	}

	/** Commercial-bank branches may date fax applications back. */
	public static boolean haveBackDate(String tlbranch) {
		return isCommercialBank(tlbranch);
	}

	private static String[][] pairs(String group) {
		String[][] r = rows(-1, null, group);
		String[][] out = new String[r.length][];
		for (int i = 0; i < r.length; i++) out[i] = new String[] {r[i][CODE], r[i][TLBRANCH]};
		return out;
	}

	/** {bank code, TL branch} of every commercial-bank channel. */
	public static String[][] TLICommercialPartner() {
		return pairs("C");
	}

	public static String[][] TLIGovernmentPartner() {
		return pairs("G");
	}

	public static String[][] TLILeasingPartner() {
		return pairs("L");
	}

	public static String[][] TLPConsumerFinancePartner() {
		return pairs("F");
	}

	/** Name of the partner group a TL branch belongs to, "" when it is no partner branch. */
	public static String getGroupPartner(String tlbranch) {
		String g = groupOfBranch(tlbranch);
		if (g.equals("C")) return GROUP_COMMERCIAL;
		if (g.equals("G")) return GROUP_GOVERNMENT;
		if (g.equals("L")) return GROUP_LEASING;
		if (g.equals("F")) return GROUP_CONSUMER_FINANCE;
		if (g.equals("P")) return GROUP_TLP;
		return "";
	}

	/** Channel (partner abbreviation) of a TL branch, "" when it is no partner branch. */
	public static String getGroupPartnerShortNameByTLbranch(String tlbranch) {
		return col(row(TLBRANCH, tlbranch), ABB);
	}

	/** Name shown for a TL branch. */
	public static String getNameTLBranch(String tlbranch) {
		return getGroupPartnerShortNameByTLbranch(tlbranch);
	}

	/** Every partner as "code : abbreviation", one item a code. */
	public static String[] getComboItem() {
		ArrayList<String> l = new ArrayList<String>();
		for (String[] r : ALL) {
			String item = r[CODE] + " : " + r[ABB];
			if (!l.contains(item)) l.add(item);
		}
		return l.toArray(new String[l.size()]);
	}

	/** The partners sold through the TL branch as "code : abbreviation". */
	public static String[] getComboItem(String tlbranch) {
		String[][] r = rows(TLBRANCH, tlbranch, null);
		String[] out = new String[r.length];
		for (int i = 0; i < r.length; i++) out[i] = r[i][CODE] + " : " + r[i][ABB];
		return out;
	}

	/**
	 * Column returnCol of the first row whose column findCol holds value (exactly, or with exact
	 * false, ignoring case and surrounding blanks); "" when none.
	 */
	public static String findBankInfo(int findCol, int returnCol, String value, boolean exact) {
		if (value == null) return "";
		for (String[] r : ALL) {
			boolean hit = exact ? r[findCol].equals(value) : r[findCol].trim().equalsIgnoreCase(value.trim());
			if (hit) return r[returnCol];
		}
		return "";
	}

	/** Name the partner's distributor records carry as their prefix: its abbreviation. */
	public static String getBankPreName(String bankCode) {
		return abb(bankCode);
	}

	/** Reference type of the sales-coordinator SMS of a bank: its flag letter and the message number. */
	public static String smsType(String bankCode, int no) {
		return charBank(bankCode) + no;
	}
}
