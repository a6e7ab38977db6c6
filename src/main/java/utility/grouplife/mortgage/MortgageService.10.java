package utility.grouplife.mortgage;
import insure.PlanSpec;
import insure.PlanType;
import insure.TLPlan;
import java.util.Vector;

import manit.M;
import manit.rte.Result;
import utility.rteutility.PublicRte;
import utility.support.DateInfo;
import utility.underwrite.ClientMoneyLaunder;

public class MortgageService {

	/**
	 * Refund for the accident part at surrender. calyyddd turns effDate and deadDate into a
	 * two-character year part and a day part. Rates for that year and the next are both looked up,
	 * and the day part weights the difference between them. The result is returned at length 8.
	 */
	static public String getSurenderAccident(String effDate, String deadDate, String sumadd, String type, String rate, String age, String sex, String term) {
		System.out.println("********** Start getSurenderAccident() ************");
		// calculate Date
		String yyddd = calyyddd(effDate, deadDate);
		String yy = yyddd.substring(0, 2);
		String ddd = yyddd.substring(2);
		// cap the term used for the rate lookup at 15
		String term_add = term;
		if (M.ctoi(term_add) > 15)
			term_add = "15";

		System.out.println("yy = " + yy + "   ddd=" + ddd);
		// age and the capped term are both set to length 2 for the rate key.
		String suraddrate = getSurAddRate(type, rate, M.setlen(age, 2), sex, M.setlen(term_add, 2), yy);
		// A missing rate counts as "0.00", so a year absent from the table adds nothing instead of
		// failing.
		String rate1 = (suraddrate == null) ? "0.00" : suraddrate;
		// Same key as the first lookup, with M.inc(yy) in place of yy.
		suraddrate = getSurAddRate(type, rate, M.setlen(age, 2), sex, M.setlen(term_add, 2), M.inc(yy));
		String rate2 = (suraddrate == null) ? "0.00" : suraddrate;

		System.out.println("rate1=" + rate1);
		// amount[1] is built from rate1 and sumadd per 1000.
		String amount = M.rshift(M.undot(M.multiply(rate1, M.divide(sumadd, "1000", 3), 3)),3,'0');
		System.out.println("amount[1]=" + amount);
		System.out.println("rate2=" + rate2);
		// From here on rate2 holds rate1 less the following year's rate, not a rate itself.
		rate2 = M.subnum(rate1, rate2, 2);
		System.out.println("rate1-rate2=" + rate2);

		System.out.println("ddd=" + ddd);
		rate2 = M.multiply(rate2,M.divide(sumadd,"1000",3),3);
		// That difference, scaled by sumadd per 1000, is taken over ddd out of 365 days. Leap
		// years use the same 365.
		rate2 = M.rshift(M.undot(M.divide(M.multiply(rate2, ddd,3),"365",3)),3,'0');
		System.out.println("amount[2]=" + rate2);

		// The final amount is amount[1] less the day-weighted part, set to length 8.
		amount = M.setlen(M.subnum(amount, rate2, 0),8);
		System.out.println("amount[3]=" + amount);
		System.out.println("********** End getSurenderAccident() ************ return = " + amount);
		return amount;

	}

	/**
	 * Returns "0" unless the surrender lookup yields at least three rows. The amount is taken from
	 * the second field of the third row.
	 */
	public static String getSurenderAccident(String policyNo, String certNo, String surrenderDate) {
		String surAmount = "0";
		Vector v = calcurateSurrender(policyNo, certNo, surrenderDate);
		if (v.size() >= 3) {
			String[] values = (String[]) v.elementAt(2);
			surAmount = M.addnum(values[1],"0",0);
		}
		return surAmount;
	}

	/**
	 * A non-zero RTE status or any exception is printed and turned into an empty Vector. Callers
	 * therefore see a failure the same as no rows.
	 */
	public static Vector calcurateSurrender(String policyNo, String certNo, String surrenderDate) {
		System.out.println("Start.................calcurateSurrender()");
		Vector v = new Vector();
		try {
			Result result = PublicRte.getResult("blgrouplife", 
					"rte.bl.grouplife.mortgage.RteFindSurrender", new String[] { policyNo, certNo, surrenderDate });

			if (result.status() != 0)
				throw new Exception((String) result.value());

			v = (Vector) result.value();

		} catch (Exception e) {
			System.out.println("Error MortgageService.calcurateSurrender() : " + e.getMessage());
		}
		return v;

	}

	//*******************************************************************
	// Function
	// ---------
	// getMatureDate(String,String)
	//
	// RETURN
	// ---------
	// String mature date
	//
	// PARAMETER
	// ---------
	// 1. effective date (yyyymmdd)
	// 2. period (inYear)
	//*******************************************************************
	static public String getMatureDate(String effectiveDate, String period) {
		// The first four characters are combined with period by M.addnum, and month and day are
		// kept. A result on 0229 in a year DateInfo.leapYear rejects becomes 0228.
		String mat_date = M.addnum(effectiveDate.substring(0, 4), period) + effectiveDate.substring(4);
		if (M.match(4, mat_date, 4, "0229", 0) && !DateInfo.leapYear(mat_date.substring(0, 4)))
			mat_date = mat_date.substring(0, 4) + "0228";

		return mat_date;
	}

	public static String getPayTPDPercent(String count, String policyNo){
		String percent="0.0";
		
		percent = "0.5";
    
		return percent;
	
	}

	//*******************************************************************
	// Function
	// ---------
	// isSupervisor(userID)
	//
	// RETURN
	// ---------
	// true=found user in list
	//
	// PARAMETER
	// ---------
	// 1. userID
	//*******************************************************************
	public static boolean isSupervisor(String userID) {
		// Membership is a fixed list of user IDs in this condition, so adding or removing a user
		// means editing it here.
		if (M.cmps(userID, "9002471") == 0 || M.cmps(userID, "9003406") == 0||
				M.cmps(userID, "9001023") == 0 || M.cmps(userID, "9001670") == 0 || M.cmps(userID, "9001064") == 0 ||
				M.cmps(userID, "9003300") == 0 || M.cmps(userID, "9004129") == 0 || M.cmps(userID, "9003218") == 0 ||
				M.cmps(userID, "9002778") == 0 ||M.cmps(userID, "9002706") == 0||M.cmps(userID, "9004503") == 0||
				M.cmps(userID, "9004524") == 0||M.cmps(userID, "9002730") == 0||M.cmps(userID, "9004286") == 0||
				M.cmps(userID, "9004312") == 0||
				M.cmps(userID, "9004019") == 0 || M.cmps(userID, "9004305") == 0
				|| M.cmps(userID, "9009999") == 0)
			return true;
		else
			return false;

	}

	//*******************************************************************
	// Function
	// ---------
	// weightOver(weight, height)
	//
	// RETURN
	// ---------
	// true=weight over in table
	//
	// PARAMETER
	// ---------
	// 1. weight
	// 2. height
	//*******************************************************************
	public static boolean weightOver(String weight, String height) {
		// When weight and height both satisfy M.itis(..., '0'), the check is skipped and false
		// returned.
		if (M.itis(weight, '0') && M.itis(height, '0'))
			return false;

		// Heights come in bands of 10, each with an inclusive weight range. From one band to the
		// next, the low bound rises by 6 and the high bound by 10. Heights below 143 or above 192
		// always count as over.
		if (M.ctoi(height) >= 143 && M.ctoi(height) <= 152) {
			if (M.ctoi(weight) >= 32 && M.ctoi(weight) <= 75)
				return false;
			else
				return true; // over
		}
		else if (M.ctoi(height) >= 153 && M.ctoi(height) <= 162) {
			if (M.ctoi(weight) >= 38 && M.ctoi(weight) <= 85)
				return false;
			else
				return true; // over
		}
		else if (M.ctoi(height) >= 163 && M.ctoi(height) <= 172) {
			if (M.ctoi(weight) >= 44 && M.ctoi(weight) <= 95)
				return false;
			else
				return true; // over
		}
		else if (M.ctoi(height) >= 173 && M.ctoi(height) <= 182) {
			if (M.ctoi(weight) >= 50 && M.ctoi(weight) <= 105)
				return false;
			else
				return true; // over
		}
		else if (M.ctoi(height) >= 183 && M.ctoi(height) <= 192) {
			if (M.ctoi(weight) >= 56 && M.ctoi(weight) <= 115)
				return false;
			else
				return true; // over
		}
		else
			return true; // out of range

	}

	//*******************************************************************
	// Function
	// ---------
	// searchSendCert()
	//
	// PARAMETER
	// ---------
	// 1. policyNo
	// 2. certNo
	//*******************************************************************  
	public static Vector searchSendCert(String policyNo, String certNo) {

		// Every failure, including the "Not Found....." raised below, ends as an empty Vector.
		Vector v = new Vector();
		try {
			Result result = PublicRte.getResult("blgrouplife", 
					"rte.bl.grouplife.mortgage.SearchSendCert", new String[] { policyNo, certNo });

			if (result.status() != 0)
				throw new Exception("Not Found.....");

			v = (Vector) result.value();

		} catch (Exception e) {
			System.out.println("Error MortgageService.searchSendCert() : " + e.getMessage());
		}
		return v;

	}

	//*******************************************************************
	// Function
	// ---------
	// searchPrtCert()
	//
	// RETURN
	// ---------
	// lastest policy/cert no in prt file
	//
	// PARAMETER
	// ---------
	// 1. policyNo
	// 2. certNo
	//*******************************************************************
	public static String searchPrtCert(String policyNo, String certNo) {

		try {
			Result result = PublicRte.getResult("blgrouplife", 
					"rte.bl.grouplife.mortgage.SearchPrtCert", new String[] { policyNo, certNo });

			if (result.status() != 0)
				throw new Exception((String) result.value());
			// On any failure the caller gets "00000000" instead of a number.
			return (String) result.value();

		} catch (Exception e) {
			System.out.println("Error MortgageService.searchPrtCert() : " + e.getMessage());
		}

		return "00000000";

	}

	//*******************************************************************
	// Function
	// ---------
	// searchPrtCertRec()
	//
	// RETURN
	// ---------
	// lastest policy/cert record in prt file
	//
	// PARAMETER
	// ---------
	// 1. policyNo
	// 2. certNo
	//*******************************************************************
	public static String[] searchPrtCertRec(String policyNo, String certNo) {

		try {
			// This is the same RTE as searchPrtCert, with an extra leading argument, and the value
			// is cast to String[]. It returns null on failure.
			Result result = PublicRte.getResult("blgrouplife", 
					"rte.bl.grouplife.mortgage.SearchPrtCert", new String[] { "searchPrtCertRec", policyNo,
							certNo });
			if (result.status() != 0)
				throw new Exception((String) result.value());
			return (String[]) result.value();

		} catch (Exception e) {
			System.out.println("Error MortgageService.searchPrtCertRec() : " + e.getMessage());
		}
		return null;

	}

	//*******************************************************************
	// Function
	// ---------
	// getCertNoByAppNo()
	//
	// RETURN
	// ---------
	// String certNo in search
	//
	// PARAMETER
	// ---------
	// 1. policyNo
	// 2. applicationNo
	//*******************************************************************
	static public String getCertNoByAppNo(String policyNo, String appNo) {

		// Returns null on failure.
		try {
			Result result = PublicRte.getResult("blgrouplife", 
					"rte.bl.grouplife.mortgage.SearchCertByApp", new String[] { policyNo, appNo });

			if (result.status() != 0)
				throw new Exception((String) result.value());

			return (String) result.value();

		} catch (Exception e) {
			System.out.println("Error MortgageService.getCertNoByAppNo() : " + e.getMessage());
		}

		return null;

	}

	//*******************************************************************
	// Function
	// ---------
	// getCertNoByAppNo()
	//
	// RETURN
	// ---------
	// String certNo in search
	//
	// PARAMETER
	// ---------
	// 1. policyNo
	// 2. applicationNo
	// 3. idNo
	//*******************************************************************  
	static public String getCertNoByAppNo(String policyNo, String appNo, String idNo) {

		try {
			// Same RTE as the two-argument form, with idNo added as a third argument.
			Result result = PublicRte.getResult("blgrouplife", 
					"rte.bl.grouplife.mortgage.SearchCertByApp", new String[] { policyNo, appNo, idNo });

			if (result.status() != 0)
				throw new Exception((String) result.value());

			return (String) result.value();

		} catch (Exception e) {
			System.out.println("Error MortgageService.getCertNoByAppNo() : " + e.getMessage());
		}

		return null;

	}

	public static boolean isGSBPolicy(String policyNo) {
		// Only the first two characters of policyNo are matched.
		if (M.match(2, policyNo, 0, "MA", 0)
				|| M.match(2, policyNo, 0, "TD", 0)
				|| M.match(2, policyNo, 0, "NT", 0)
				|| M.match(2, policyNo, 0, "NS", 0))
			return true;
		else 
			return false;
	}

	public static boolean isBAACPolicy(String policyNo) {
		// These are exact matches with equals, with no trimming, unlike inThisGroup. policyNo must
		// not be null.
		if (policyNo.equals("M001") || policyNo.equals("M003")
				|| policyNo.equals("M004") || policyNo.equals("M005"))
			return true;
		else
			return false;
	}

	public static boolean isPolicyToRein5Million(String policyNo) {
		if (policyNo.equals("M005") || policyNo.equals("M006"))
			return true;
		else
			return false;
	}
	
	public static boolean isGHBPolicy(String policyNo) {
		// Every policy starting with "M0" passes, so every isBAACPolicy number passes here too.
		if (M.match(2, policyNo, 0, "M0", 0))
			return true;
		else
			return false;
	}

	public static boolean isCoopPolicy(String policyNo) {
		if (M.match(2, policyNo, 0, "M9", 0))
			return true;
		else
			return false;
	}

	public static boolean isBAYPolicy(String policyNo) {
		if (PlanType.isBankMRTA(policyNo))
			return true;
		else
			return false;
	}

	public static boolean isOLSumaverage(String policyNo) {
		if (policyNo.equals("OD02") || policyNo.equals("OD04")
				|| policyNo.equals("OD06") || policyNo.equals("ML29")){
			return true;
		}
		else{
			return false;
		}
	}
	public static boolean isOLSumaverage(String type, String rate) {
		// Type "X" qualifies with any rate. The other types need the listed rate.
		if ( (type.equals("F") && rate.equals("99")) || 
			 (type.equals("C") && rate.equals("10")) ||
			 (type.equals("D") && rate.equals("10")) ||
			 (type.equals("X"))||
			 (type.equals("D") && rate.equals("99")) ||
			 (type.equals("F") && rate.equals("02"))
			  )
			return true;
		else
			return false;
	}

	public static String getOLSumaverageCode(String policyNo) {
		// Returns the same code for every policyNo.
		String code = "FI";
		return code;
	}

	public static String getADDCode(String policyNo) {
		String code = null;
		TLPlan tl = PlanSpec.getPlan(policyNo);
		if (tl != null) {
			String[] typeOfRider = tl.riderType();
			for (int i = 0; i < typeOfRider.length; i++) {
				// The first rider type starting with 'B' wins and gets a leading '0', e.g. "B1"
				// becomes "0B1". The result is null when the plan is not found or has no such
				// rider.
				if (typeOfRider[i].charAt(0) == 'B') {
					code = '0' + typeOfRider[i];
					return code;
				}
			}
			return code;
		}
		return code;
	}

	public static boolean isPolicyLeasing(String policyNo) {
		if (policyNo.equals("AS51")|| policyNo.equals("AS52"))
			return true;
		else
			return false;
	}
	
	public static boolean isPolicyMaxAge75(String policyNo) {
		return policyNo.equals("M006");
	}

	//this code from PlanType.isBankJuristic()
	public static boolean isPolicyHavePayer(String policyNo) {
		return PlanType.isBankJuristic(policyNo);
	}

	/**
	 * M006 is checked first and gets 75. Anything not listed falls back to 65.
	 */
	public static int getMaxAge(String policyNo) {
		// 75 - M006
		if (policyNo.equals("M006"))
			return 75;
		// 70 - listed plans and COOP
		if (policyNo.equals("R941") ||
				policyNo.equals("R953") ||
				policyNo.equals("R958") ||
				policyNo.equals("R961") ||
				policyNo.equals("R963") ||
				policyNo.equals("R964") ||
				policyNo.equals("R966") ||
				policyNo.equals("R967") ||
				policyNo.equals("F930") ||
				policyNo.equals("R301") ||
				policyNo.equals("R303") ||
				policyNo.equals("R940") ||
				PlanType.isCOOPPlan(policyNo) // COOP
		)
			return 70;
		
		return 65;
	}

	/**
	 * Plans given 05000000 by getMaxSum. Entries are compared after trimming.
	 */
	public static String MRTA_5MILLION[] =
		{
			"R300",
			"R301",
			"R302",
			"R303",
			"R304",
			"F301",
			"F302",
			"M001",
			"M002",
			"M003",
			"M004",
			"M005",
			"M006" };

	public static String MRTA_3MILLION[] =
		{
			"F101",
			"R703",
			"R704",
			"R802",
			"R901",
			"R902",
			"R903",
			"R904",
			"R905",
			"R906",
			"R908",
			"R909",
			"R910",
			"R911",
			"R912",
			"R913",
			"R914",
			"R915",
			"R916",
			"R917",
			"R918",
			"R919",
			"R920",
			"R921",
			"R922",
			"R924",
			"R925",
			"R926",
			"R927",
			"R928",
			"R929",
			"R930",
			"R931",
			"R932",
			"R933",
			"R934",
			"R935",
			"R936",
			"R937",
			"R938",
			"R939",
			"R940",
			"R941",
			"R942",
			"R943",
			"R944",
			"R945",
			"R946",
			"R947",
			"R948",
			"R949",
			"R950",
			"R951",
			"R952",
			"R953",
			"R954",
			"R955",
			"R956",
			"R957",
			"R958",
			"R959",
			"R960",
			"R961",
			"R962",
			"R963",
			"R964",
			"R965",
			"R966",
			"R967",
			"R968",
			"R969",
			"R970",
			"R971",
			"R972",
			"R973",
			"R974",
			"R975",
			"R976",
			"R977",
			"R978",
			"R979",
			"R980",
			"R981",
			"R982",
			"R983",
			"F901",
			"F902",
			"F903",
			"F904",
			"F906",
			"F907",
			"F908",
			"F909",
			"F910",
			"F911",
			"F912",
			"F913",
			"F914",
			"F915",
			"F916",
			"F917",
			"F918",
			"F919",
			"F920",
			"F921",
			"F922",
			"F923",
			"F924",
			"F925",
			"F926",
			"F927",
			"F928",
			"F929",
			"F930" };

	/**
	 * Both sides are trimmed before an exact comparison. A null plan never matches.
	 */
	private static boolean inThisGroup(String group[], String plan) {
		if (plan == null)
			return false;

		plan = plan.trim();
		for (int i = 0; i < group.length; i++) {
			if (plan.compareTo(group[i].trim()) == 0)
				return true;
		}

		return false;
	}

	/**
	 * The first match wins, in this order: the 5 million list, the 3 million list, GSB prefixes,
	 * then COOP plans. Everything else gets 02000000. Amounts come back as 8-character zero-padded
	 * strings.
	 */
	static public String getMaxSum(String policyNo) {
		if (inThisGroup(MRTA_5MILLION, policyNo))
			return "05000000";

		if (inThisGroup(MRTA_3MILLION, policyNo))
			return "03000000";
		//** GSB ***//
		if (isGSBPolicy(policyNo))
			return "03000000";
		//** COOP ***//
		if (PlanType.isCOOPPlan(policyNo))
			return "05000000";

		return "02000000";
	}

	static public boolean haveTpdRate(String rate, String type) {
		// A rate satisfying M.itis(rate, '9') qualifies with any type. Otherwise the type alone
		// decides.
		if (M.itis(rate, '9') || type.equals("R") || type.equals("F") || type.equals("A")
				|| type.equals("B") || type.equals("D") || type.equals("X"))
			return true;
		return false;
	}

	static public boolean haveAddRate(String type) {
		if (type.equals("A") ||
		 	type.equals("C") ||
			type.equals("X"))
			return true;
		return false;
	}

	//*******************************************************************
	// Function
	// ---------
	// haveAddRateByPolicy()
	//
	// RETURN
	// ---------
	// return true>policy has an add rate
	//
	// PARAMETER
	// ---------
	// 1. policyNo
	//*******************************************************************
	static public boolean haveAddRateByPolicy(String policyNo) {
		if (policyNo.equals("ML21") ||
		 	policyNo.equals("ML23") ||
			policyNo.equals("AS51") ||
			policyNo.equals("ML25") ||
			policyNo.equals("ML27") ||
			policyNo.equals("ML28")
			)
			return true;
		return false;
	}
   	  
	public static boolean haveClaimRate(String type) {
		// The one-argument form passes an empty policyNo to the full check.
		return haveClaimRate(type, "");
	}

	//*******************************************************************
	// Function
	// ---------
	// haveClaimRate()
	//
	// RETURN
	// ---------
	// return true>plan haveClaimRate
	//
	// PARAMETER
	// ---------
	// 1. type
	// 2. policyNo
	//*******************************************************************
	static public boolean haveClaimRate(String type, String policyNo) {
		// TITUS types are decided by the policy's SA rate, not by the type list. A null rate, or
		// one satisfying M.itis(rate, '0'), gives false.
		if (isTITUSType(type)) {
			String rate = getSARate(policyNo);
			if ((rate == null) || M.itis(rate, '0'))
				return false;
			else
				return true;
		}

		if ((type.equals("A") || type.equals("B") || type.equals("G") ||
		type.equals("K") || type.equals("O") || type.equals("R") || type.equals("S") ||
		type.equals("T") || type.equals("Z")
		))
			return true;
		return false;
	}

	//*******************************************************************
	// Function
	// ---------
	// haveEmTpdRate()
	//
	// RETURN
	// ---------
	// return true>plan haveEmTpdRate
	//
	// PARAMETER
	// ---------
	// 1. type
	//*******************************************************************
	static public boolean haveEmTpdRate(String type) {

		if (type.equals("R") || type.equals("F") || type.equals("A") || type.equals("B") || type.equals("D"))
			return true;

		return false;
	}


	//*******************************************************************
	// Function
	// ---------
	// getStatusFromStatApp()
	//
	// RETURN
	// ---------
	// return status code mapped from statApp
	//
	// PARAMETER
	// ---------
	// 1.String statApp
	//*******************************************************************

	public static String getStatusFromStatApp(String statApp) {
		// Both "1" and "2" map to "P". Codes not listed come back unchanged, so the result can be
		// the raw input.
		if (statApp.equals("1") ||
		 	statApp.equals("2"))
			return "P";
		else if (statApp.equals("3"))
			return "N";
		else if (statApp.equals("4"))
			return "B";
		else if (statApp.equals("5"))
			return "Z";
		else if (statApp.equals("6"))
			return "C";
		else
			return statApp;
	}

	//*******************************************************************
	// Function
	// ---------
	// getStatusFromStatCer()
	//
	// RETURN
	// ---------
	// return status code mapped from statCer
	//
	// PARAMETER
	// ---------
	// 1.String statCer
	//*******************************************************************
	public static String getStatusFromStatCer(String statCer) {
		// "V" and "X" both map to "X". Codes not listed come back unchanged.
		if (statCer.equals("T"))
			return "B";
		else if (statCer.equals("V") ||
				 statCer.equals("X"))
			return "X";
		else if (statCer.equals("C"))
			return "*";
		else
			return statCer;
	}

	//*******************************************************************
	// Function
	// ---------
	// findBranch()
	//
	// RETURN
	// ---------
	// return vector list of branch code and branch name
	//
	// PARAMETER
	// ---------
	// 1.String type (code or name)
	// 2.String data (search data)
	//**
	static public Vector findBranch(String type, String data) {

		Vector v = new Vector();
		try {
			Result result = PublicRte.getResult("blgrouplife", 
					"rte.bl.grouplife.mortgage.RteFindBranch", new String[] { type, data });

			if (result.status() != 0)
				throw new Exception((String) result.value());

			v = (Vector) result.value();

		} catch (Exception e) {
			System.out.println("Error MortgageService.searchBranch() : " + e.getMessage());
		}
		return v;
	}
	
	//*******************************************************************
	// Function
	// ---------
	// haveWaitingStatus()
	//
	// RETURN
	// ---------
	// return boolean true= CheckStatApp found name, lastname, idno & birthday
	//
	// PARAMETER
	// ---------
	// 1. fristname
	// 2. lastname
	// 3. idno
	// 4. birthday
	//*******************************************************************
	public static boolean haveWaitingStatus(String firstName, String lastName, String idNo, String birthDate){
		try {
			Result result = PublicRte.getResult("blgrouplife", 
					"rte.bl.grouplife.mortgage.CheckStatApp", 
					new String[] { firstName, lastName, idNo, birthDate });

			// Returns true only when the RTE reports status 0. A non-zero status or any exception
			// gives false.
			if (result.status() != 0)
				throw new Exception((String) result.value());

		} catch (Exception e) {
			System.out.println("Error MortgageService.haveWaitingStatus() : " + e.getMessage());
			return false;
		}
		return true;	
	}


	//*******************************************************************
	// Function
	// ---------
	// checkMoneyLaunderingForUNW()
	//
	// RETURN
	// ---------
	// return message, empty if nothing found
	//
	// PARAMETER
	// ---------
	// 1. personType
	// 2. birthdate
	// 3. name
	// 4. lastname
	// 5. idno
	//*******************************************************************  
	static public String checkMoneyLaunderingForUNW(char personType, String birthDate, String firstName, String lastName, String idno) throws Exception{
		String message = "";

		System.out.println("checkMoneyLaunderingForUNW : "+personType+" "+birthDate+" "+idno+" "+firstName+" "+lastName);
		// A blank first or last name skips screening and returns "". isMoneyLaunderingForUNW reads
		// that as not flagged.
		if (firstName.trim().length() == 0 || lastName.trim().length() == 0)
		    return message;
		    
		// An idno satisfying M.itis(idno, '0') is replaced by "N000000000000" before the lookup.
		if (M.itis(idno, '0'))
			idno = "N000000000000";
	
		Vector v = new Vector();
		// The name and birth date are passed as a single row.
		v.add(new String[] {firstName,lastName,birthDate} );
		Vector vDat = ClientMoneyLaunder.getMoneyLaunderingForUNW(personType, idno, v);
		// Only the first returned entry is checked, and it flags when it starts with 'N'. The
		// message carries that entry in parentheses. Exceptions from the screening call propagate
		// to the caller.
		if (vDat.size() > 0) {
			String s = (String) vDat.elementAt(0);
			if (s.length() > 0 && s.charAt(0) == 'N'){
				return M.stou("\u0e1e\u0e1a\u0e1b\u0e31\u0e0d\u0e2b\u0e32\u0e01\u0e32\u0e23\u0e1f\u0e2d\u0e01\u0e40\u0e07\u0e34\u0e19 (") + s +")";
			}		
		}
		return message;
	}

	static public boolean isMoneyLaunderingForUNW(char personType, String birthDate, String firstName, String lastName, String idno) throws Exception{

		// Flagged exactly when the check returns a non-empty message.
		if (checkMoneyLaunderingForUNW(personType, birthDate, firstName, lastName, idno).length() > 0) {
			return true;
		}
		return false;
	}

	//*******************************************************************
	// Function
	// ---------
	// checkMoneyLaunderingForClaim()
	//
	// RETURN
	// ---------
	// return message, empty if nothing found
	//
	// PARAMETER
	// ---------
	// 1. personType
	// 2. birthdate
	// 3. name
	// 4. lastname
	// 5. idno
	//*******************************************************************  
	static public String checkMoneyLaunderingForClaim(char personType, String birthDate, String firstName, String lastName, String idno) throws Exception {
		String message = "";

		System.out.println("checkMoneyLaunderingForClaim : "+personType+" "+birthDate+" "+idno+" "+firstName+" "+lastName);
		if (firstName.trim().length() == 0 || lastName.trim().length() == 0)
		    return message;
		    
		if (M.itis(idno, '0'))
			idno = "N000000000000";
		
		// Unlike the UNW check, the fields are passed one by one instead of as a row.
		Vector vDat= ClientMoneyLaunder.getMoneyLaunderingForClaim(personType, idno, firstName, lastName, birthDate);
		if (vDat.size() > 0) {
			System.out.println("size="+vDat.size());
			String s = (String) vDat.elementAt(0);
			System.out.println("s="+s);
			if (s.length() > 0 && s.charAt(0) == 'N'){
				return M.stou("\u0e1e\u0e1a\u0e1b\u0e31\u0e0d\u0e2b\u0e32\u0e01\u0e32\u0e23\u0e1f\u0e2d\u0e01\u0e40\u0e07\u0e34\u0e19 (")+s+")";
			}		
		}
		return message;
	}

	static public boolean isMoneyLaunderingForClaim(char personType, String birthDate, String firstName, String lastName, String idno) throws Exception{
		if (checkMoneyLaunderingForClaim(personType, birthDate, firstName, lastName, idno).length() > 0) {
			return true;
		}
		return false;
	}

	static public String checkMoneyLaunderingForGroup( char personType, String birthDate, String firstName, String lastName,String idno) throws Exception {
	
		return checkMoneyLaunderingForGroup(personType,birthDate,"",firstName,lastName,idno,"","","","");	
	}
}
