package insure;

import java.util.ArrayList;
import java.util.List;

import manit.Record;

/**
 * The classes of rider codes. Some classes are fixed lists here: the
 * life cover ชว, the DD riders (DD, DD2, DD3), accident riders อ01-อ03, murder and riot riders
 * ฆจ1 and ฆจ2, premium waiver คบ2, daily hospital รพ, the health riders สพ.80 (S12, S18, S24, S32),
 * TT. The ADD, TPD, TD, AME, ... classes are the kind
 * given to each rider in the store's rider file (see masic/insure.schema).
 */
public class RiderType {

	/** The life cover, at the width of the rider code fields. */
	public static final String LIFE = "ชว  ";

	static final String[] DD = {"DD", "DD2", "DD3"};
	static final String[] ACC1 = {"อ01"};
	static final String[] ACC2 = {"อ02"};
	static final String[] ACC3 = {"อ03"};
	static final String[] KJ1 = {"ฆจ1"};
	static final String[] KJ2 = {"ฆจ2"};
	static final String[] KB = {"คบ2"};
	static final String[] RP = {"รพ"};
	static final String[] BANK_S80 = {"S12", "S18", "S24", "S32"};
	static final String[] TT = {"TT"};

	/** The in-patient and out-patient riders (kinds IPD and OPD of the rider file). */
	public static final String[] IPD = ofKind("IPD");
	public static final String[] OPD = ofKind("OPD");

	/** The rider's full name, or the code itself for a rider the store does not know. */
	public static String getFullName(String riderType) {
		return RiderSpec.riderType(riderType).fullName();
	}

	public static boolean isLife(String r) {
		return same(LIFE, r);
	}

	public static boolean isDD(String r) {
		return in(DD, r);
	}

	public static boolean isAcc1(String r) {
		return in(ACC1, r);
	}

	public static boolean isAcc2(String r) {
		return in(ACC2, r);
	}

	public static boolean isAcc3(String r) {
		return in(ACC3, r);
	}

	public static boolean isAnyAcc(String r) {
		return isAcc1(r) || isAcc2(r) || isAcc3(r);
	}

	public static boolean isKj1(String r) {
		return in(KJ1, r);
	}

	public static boolean isKj2(String r) {
		return in(KJ2, r);
	}

	public static boolean isKb(String r) {
		return in(KB, r);
	}

	public static boolean isRp(String r) {
		return in(RP, r);
	}

	public static boolean isTt(String r) {
		return in(TT, r);
	}

	/** The bank health riders สพ.80; they are sold whatever the date. */
	public static boolean isBankS80(String r, String date) {
		return in(BANK_S80, r);
	}

	public static boolean isSP2(String r) {
		return kind(r, "SP2");
	}

	public static boolean isAnySP(String r) {
		return in(BANK_S80, r) || isSP2(r);
	}

	public static boolean isADD(String r) {
		return kind(r, "ADD");
	}

	public static boolean isTPD(String r) {
		return kind(r, "TPD");
	}

	public static boolean isTD(String r) {
		return kind(r, "TD");
	}

	public static boolean isAME(String r) {
		return kind(r, "AME");
	}

	public static boolean isME(String r) {
		return kind(r, "ME");
	}

	public static boolean isMC(String r) {
		return kind(r, "MC");
	}

	public static boolean isMA(String r) {
		return kind(r, "MA");
	}

	public static boolean isHA(String r) {
		return kind(r, "HA");
	}

	public static boolean isHB(String r) {
		return kind(r, "HB");
	}

	public static boolean isICU(String r) {
		return kind(r, "ICU");
	}

	public static boolean isFID(String r) {
		return kind(r, "FID");
	}

	public static boolean isFIT(String r) {
		return kind(r, "FIT");
	}

	public static boolean isADB(String r) {
		return kind(r, "ADB");
	}

	public static boolean isVip(String r) {
		return kind(r, "VIP");
	}

	public static boolean isVipDeduct(String r) {
		return kind(r, "VIPD");
	}

	public static boolean isSr(String r) {
		return kind(r, "SR");
	}

	public static boolean isAp(String r) {
		return kind(r, "AP");
	}

	public static boolean isAp1(String r) {
		return kind(r, "AP1");
	}

	public static boolean isAp2(String r) {
		return kind(r, "AP2");
	}

	public static boolean isJp(String r) {
		return kind(r, "JP");
	}

	public static boolean isTp(String r) {
		return kind(r, "TP");
	}

	public static boolean isAnyTr(String r) {
		return kind(r, "TR");
	}

	public static boolean isPARider(String r) {
		return kind(r, "PA");
	}

	private static boolean kind(String r, String kind) {
		return RiderSpec.riderType(r).kind().equals(kind);
	}

	private static boolean same(String a, String b) {
		return b != null && manit.M.stou(b).trim().equals(a.trim());
	}

	private static boolean in(String[] list, String r) {
		for (String s : list)
			if (same(s, r))
				return true;
		return false;
	}

	private static String[] ofKind(String kind) {
		List<String> l = new ArrayList<String>();
		for (Record r : Store.all("rider"))
			if (Store.get(r, "kind").equals(kind))
				l.add(Store.get(r, "riderType"));
		return l.toArray(new String[l.size()]);
	}
}
