package utility.grouplife.mortgage;

import insure.MigrationPlanMapping;
import java.util.ArrayList;
import java.util.Vector;
import layout.grouplife.mortgage.Rappdetail;
import layout.grouplife.mortgage.Rappscore;
import layout.grouplife.mortgage.Rmortbranchdetail;

import manit.M;
import manit.rte.Result;
import utility.rteutility.PublicRte;
import utility.support.DateInfo;
import utility.underwrite.ClientMoneyLaunder;
import utility.underwrite.bankassurecomps.PolicyCL;

public class MortgageService {

	public static String checkMoneyLaunderingForGroup(char personType, String birthDate, String preName, String firstName, String lastName, String idno, String tranType, String reference, String userID, String fromDept) throws Exception {
		String result = "";
		System.out.println("checkMoneyLaunderingForGroup   AMLO : " + personType + " " + birthDate + " " + idno + " " + firstName + " " + lastName);

		// A blank first or last name skips the lookup and returns "". A null name throws
		// NullPointerException on trim().
		if (firstName.trim().length() == 0 || lastName.trim().length() == 0)
			return result;

		// When this holds, the fixed ID N000000000000 is used both for the lookup and for any log
		// row written below.
		if (M.itis(idno, '0')) {
			idno = "N000000000000";
		}

		Vector vDat = ClientMoneyLaunder.getMoneyLaunderingForGroup(personType, idno, firstName, lastName, birthDate);
		if (vDat.size() > 0) {
			System.out.println("size=" + vDat.size());
			String s = (String) vDat.elementAt(0);
			System.out.println("s=" + s);
			// Only results whose first character is 'N' produce a message and a log row; an empty
			// vector or any other first character leaves the result "", which callers read as no
			// hit.
			if (s.length() > 0 && s.charAt(0) == 'N') {
				
				// N1 and N8 are logged under type G1, and N2, Na, Nb and Nh under G2. Any other N
				// code, including a bare "N" that fails the length check, is not logged but still
				// gets the general message below.
				if(s.length() >= 2 && (M.match(2, s, 0, "N1", 0) || M.match(2, s, 0, "N8", 0))){
					// The log row is written before the message is built, and insertLaunderTran
					// throws on a failed write, so a logging failure aborts the whole check
					// instead of returning a message. The code is passed without its leading 'N',
					// e.g. "N8" is logged as "8".
					insertLaunderTran(DateInfo.sysDate(), DateInfo.sysTime(0), "G1", "" + personType, reference, userID, fromDept, idno, preName, firstName, lastName, birthDate, s.substring(1));
				}
				if(s.length() >= 2 && (M.match(2, s, 0, "N2", 0) || M.match(2, s, 0, "Na", 0) || M.match(2, s, 0, "Nb", 0) || M.match(2, s, 0, "Nh", 0))){
					insertLaunderTran(DateInfo.sysDate(), DateInfo.sysTime(0), "G2", "" + personType, reference, userID, fromDept, idno, preName, firstName, lastName, birthDate, s.substring(1));
				}
				
				if(s.length() >= 2 && (M.match(2, s, 0, "N1", 0) || M.match(2, s, 0, "N8", 0))){
					// Every message ends with the raw code in parentheses, e.g. "... (N8)".
					result = M.stou("\u0e23\u0e30\u0e07\u0e31\u0e1a\u0e01\u0e32\u0e23\u0e17\u0e33\u0e18\u0e38\u0e23\u0e01\u0e23\u0e23\u0e21\u0e25\u0e39\u0e01\u0e04\u0e49\u0e32 \u0e21\u0e32\u0e15\u0e23\u0e32 4 \u0e41\u0e25\u0e30 5 (") + s + ")";
				}else if(s.length() >= 2 && (M.match(2, s, 0, "N2", 0) || M.match(2, s, 0, "Na", 0) || M.match(2, s, 0, "Nb", 0) || M.match(2, s, 0, "Nh", 0))){					
					result = M.stou("\u0e15\u0e23\u0e27\u0e08\u0e2a\u0e2d\u0e1a\u0e25\u0e39\u0e01\u0e04\u0e49\u0e32\u0e40\u0e1e\u0e34\u0e48\u0e21\u0e40\u0e15\u0e34\u0e21\u0e41\u0e25\u0e30\u0e19\u0e33\u0e40\u0e2a\u0e19\u0e2d\u0e1c\u0e39\u0e49\u0e21\u0e35\u0e2d\u0e33\u0e19\u0e32\u0e08\u0e2d\u0e19\u0e38\u0e21\u0e31\u0e15\u0e34 (") + s + ")";
				}
				else{
					result = M.stou("\u0e1e\u0e1a\u0e1b\u0e31\u0e0d\u0e2b\u0e32\u0e01\u0e32\u0e23\u0e1f\u0e2d\u0e01\u0e40\u0e07\u0e34\u0e19 (") + s + ")";
				}
			}
		}
		return result;
	}
	
	// Same check, but returns the result code instead of a message
	public static String checkMoneyLaunderingForGroupNB(char personType, String birthDate, String preName, String firstName, String lastName, String idno, String tranType, String reference, String userID, String fromDept) throws Exception {
		String result = "";
		System.out.println("checkMoneyLaunderingForGroupNB   AMLO : " + personType + " " + birthDate + " " + idno + " " + firstName + " " + lastName);

		if (firstName.trim().length() == 0 || lastName.trim().length() == 0)
			return result;

		if (M.itis(idno, '0')) {
			idno = "N000000000000";
		}

		Vector vDat = ClientMoneyLaunder.getMoneyLaunderingForGroup(personType, idno, firstName, lastName, birthDate);
		if (vDat.size() > 0) {
			System.out.println("size=" + vDat.size());
			String s = (String) vDat.elementAt(0);
			System.out.println("s=" + s);
			if (s.length() > 0 && s.charAt(0) == 'N') {
				
				if(s.length() >= 2 && (M.match(2, s, 0, "N1", 0) || M.match(2, s, 0, "N8", 0))){
					insertLaunderTran(DateInfo.sysDate(), DateInfo.sysTime(0), "G1", "" + personType, reference, userID, fromDept, idno, preName, firstName, lastName, birthDate, s.substring(1));
				}
				if(s.length() >= 2 && (M.match(2, s, 0, "N2", 0) || M.match(2, s, 0, "Na", 0) || M.match(2, s, 0, "Nb", 0) || M.match(2, s, 0, "Nh", 0))){
					insertLaunderTran(DateInfo.sysDate(), DateInfo.sysTime(0), "G2", "" + personType, reference, userID, fromDept, idno, preName, firstName, lastName, birthDate, s.substring(1));
				}
				// N8 is folded into "N1" so callers test a single code. Other N codes are returned
				// as they are, e.g. "Na".
				if(s.length() >= 2 && (M.match(2, s, 0, "N1", 0) || M.match(2, s, 0, "N8", 0))){
					result = "N1";
				}else{
					result = s;
				}
			}else if(s.length() > 0 && s.charAt(0) == 'P'){
				result = "P";
			}
		}
		return result;
	}
	
    public static void insertLaunderTran(String tranDate, String tranTime, String tranType, String contactType, String reference,String userID,String fromDept,String idNo,String preName,String firstName,String lastName,String birthDate,String result) throws Exception {
		System.out.println("insertLaunderTran().............tranType = "+tranType);
		// A type that is not exactly two characters after trimming is dropped silently, with no
		// write and no error.
		if(tranType.trim().length() != 2){
			return;
		}
		System.out.println("insertLaunderTran().............OK");
		Result res = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.RteInsertLaunderTran", new String[] { tranDate, tranTime, tranType, contactType, reference,userID,fromDept,idNo,preName,firstName,lastName,birthDate,result });
		System.out.println("result of rte.bl.grouplife.mortgage.RteInsertLaunderTran ----" + res.status());
		// A non-zero status is raised as an exception carrying the RTE's value as its message.
		if (res.status() != 0)
			throw new Exception((String) res.value());
	}

	public static boolean isMoneyLaunderingForGroup(char personType, String birthDate, String firstName, String lastName, String idno) throws Exception {
		if (checkMoneyLaunderingForGroup(personType, birthDate, firstName, lastName, idno).length() > 0)
			return true;

		return false;
	}

	public static Rappdetail searchAppDetail(String month, String policyNo, String appNo, String idNo) {
		// Searches with a null certificate number.
		return searchAppDetail(month, policyNo, appNo, idNo, null);
	}
	/**
	 * Returns null on any failure, so callers must check it before use. defineLayout() must run
	 * before putBytes() fills the record.
	 */
	public static Rappdetail searchAppDetail(String month, String policyNo, String appNo, String idNo, String certNo) {
		System.out.println("in searchAppDetail : month=" + month + " policyNo=" + policyNo + " appNo=" + appNo + " idNo=" + idNo + " certNo=" + certNo);
		Rappdetail app = new Rappdetail();
		app.defineLayout();
		try {
			Result result = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.SearchAppDetail", new String[] { month, policyNo, appNo, idNo, certNo });
			System.out.println("result=" + result.status());
			if (result.status() != 0)
				throw new Exception((String) result.value());
			app.putBytes((byte[]) result.value());
		} catch (Exception e) {
			System.out.println("Error MortgageService.searchAppDetail() : " + e.getMessage());
			app = null;
		}
		return app;
	}

	/**
	 * Returns null on any failure. The layout is defined before the bytes are loaded.
	 */
	public static Rappscore searchAppScore(String month, String policyNo, String appNo, String idNo) {
		System.out.println("in searchAppScore : month=" + month + " policyNo=" + policyNo + " appNo=" + appNo + " idNo=" + idNo);
		Rappscore app = new Rappscore();
		app.defineLayout();
		try {
			Result result = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.SearchAppScore", new String[] { month, policyNo, appNo, idNo });
			System.out.println("result=" + result.status());
			if (result.status() != 0)
				throw new Exception((String) result.value());
			app.putBytes((byte[]) result.value());
		} catch (Exception e) {
			System.out.println("Error MortgageService.searchAppScore() : " + e.getMessage());
			app = null;
		}
		return app;
	}

	/**
	 * Returns a fresh two-element array {answer, receiveDate}. Any further elements from the RTE
	 * are dropped. Fewer than two elements, or a non-String element, ends in the catch and returns
	 * null.
	 */
	public static Object[] searchFatcaDetail(String policyNo, String appNo, String idNo) {
		try {
			Result result = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.SearchFatcaDetail", new String[] { policyNo, appNo, idNo });
			System.out.println("result=" + result.status());
			if (result.status() != 0)
				throw new Exception((String) result.value());
			Object[] obj = (Object[]) result.value();
			String answer = (String) obj[0];
			String receiveDate = (String) obj[1];

			return new Object[] { answer, receiveDate };
		} catch (Exception e) {
			System.out.println("Error MortgageService.searchFatcaDetail() : " + e.getMessage());
			return null;
		}
	}

	/**
	 * Returns null on any failure.
	 */
	public static String getPayerName(String policyNo) {
		try {
			Result result = PublicRte.getResult("blcunderwrite", "rte.bl.adc.RteGetPayerForMRTA", new String[] { policyNo });
			if (result.status() != 0)
				throw new Exception((String) result.value());

			return (String) result.value();
		} catch (Exception e) {
			System.out.println("Error MortgageService.getPayerName() : " + e.getMessage());
			return null;
		}
	}

	public static String[] getRateArray(String filename, String type, String rate, String age, String sex, String term) {
		// splitMonth defaults to "Y".
		return getRateArray(filename, type, rate, age, sex, term, "Y");
	}

	// filename: name of the rate file on the server, e.g. suremrate or claimrate
	public static String[] getRateArray(String filename, String type, String rate, String age, String sex, String term, String splitMonth) {
		System.out.println("getRateArray().......filename=" + filename + " type=" + type + " rate=" + rate + " age=" + age + " sex=" + sex + " term=" + term + " splitMonth=" + splitMonth);
		String[] result = null;
		// The key order is fixed: type, rate, age, sex, term, splitMonth. The EM variant inserts
		// em before splitMonth.
		result = getRateArray(filename, new String[] { type, rate, age, sex, term, splitMonth });
		return result;
	}
	
	public static String[] getEMRateArray(String type, String rate, String age, String sex, String term, String em) {
		return getEMRateArray(type, rate, age, sex, term, em, "Y");		
	}
	public static String[] getEMRateArray(String type, String rate, String age, String sex, String term, String em, String splitMonth) {
		System.out.println("getEMRateArray().......type=" + type + " rate=" + rate + " age=" + age + " sex=" + sex + " term=" + term + " em=" + em + " splitMonth=" + splitMonth);
		String[] result = null;
		result = getRateArray("suremrate", new String[] { type, rate, age, sex, term, em, splitMonth });
		return result;
	}

	public static String[] getRateArray(String type, String rate, String term) {
		System.out.println("getRateArray().......type=" + type + " rate=" + rate + " term=" + term);
		String[] result = null;
		// Claim rates are keyed by type, rate and term only.
		result = getRateArray("claimrate", new String[] { type, rate, term });
		return result;
	}

	/**
	 * Returns null on any failure, including a non-zero status.
	 */
	public static String[] getRateArray(String filename, String[] rateKey) {
		try {
			Result result = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.SearchRateArray", new Object[] { filename, rateKey });
			if (result.status() != 0)
				throw new Exception((String) result.value());

			return (String[]) result.value();
		} catch (Exception e) {
			System.out.println("Error MortgageService.getRateArray() : " + filename + " : " + e.getMessage());
			return null;
		}
	}

	/**
	 * Failure returns an empty Vector, not null. A successful call whose value is null does return
	 * null.
	 */
	public static Vector searchAppRider(String month, String policyNo, String appNo, String idNo) {
		System.out.println("in searchAppRider : month=" + month + " policyNo=" + policyNo + " appNo=" + appNo + " idNo=" + idNo);
		Vector v = new Vector();
		try {
			Result result = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.SearchAppRider", new String[] { month, policyNo, appNo, idNo });
			if (result.status() != 0)
				throw new Exception((String) result.value());
			v = (Vector) result.value();
		} catch (Exception e) {
			System.out.println("Error MortgageService.searchAppRider() : " + e.getMessage());
		}
		return v;
	}

	public static Vector searchMortPolicy(String policyNo) {
		System.out.println("in searchMortPolicy");
		Vector v = new Vector();

		try {
			// The policy number is passed on its own, not wrapped in an array.
			Result result = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.SearchMortPolicy", policyNo);
			if (result.status() != 0) {
				throw new Exception((String) result.value());
			}
			v = (Vector) result.value();
		} catch (Exception e) {
			System.out.println("Error MortgageService.searchMortPolicy() : " + e.getMessage());
		}

		return v;

	}

	public static Vector searchCertRider(String policyNo, String certNo) {
		System.out.println("in searchCertRider : policyNo=" + policyNo + " certNo=" + certNo);
		Vector v = new Vector();
		try {
			Result result = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.SearchCertRider", new String[] { policyNo, certNo });
			// Unlike the other lookups, only a negative status counts as failure here. A positive
			// status still has its value cast to a Vector.
			if (result.status() < 0)
				throw new Exception((String) result.value());
			v = (Vector) result.value();
		} catch (Exception e) {
			System.out.println("Error MortgageService.searchCertRider() : " + e.getMessage());

		}
		return v;
	}

	public static String[] searchCertLinker(String policyNo, String certNo) {
		System.out.println("in searchCertLinker : policyNo=" + policyNo + " certNo=" + certNo);
		String[] s = null;
		try {
			Result result = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.SearchCertLinker", new String[] { policyNo, certNo });
			// Only a negative status counts as failure. On failure this returns null, not an empty
			// array.
			if (result.status() < 0)
				throw new Exception((String) result.value());
			s = (String[]) result.value();
		} catch (Exception e) {
			System.out.println("Error MortgageService.searchCertLinker() : " + e.getMessage());
		}
		return s;
	}

	/**
	 * Returns null on any failure.
	 */
	public static Rmortbranchdetail searchMortBranchDetail(String code) {
		Rmortbranchdetail app = new Rmortbranchdetail();
		app.defineLayout();
		try {
			Result result = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.SearchMortBranchDetail", code);
			System.out.println("result=" + result.status());
			if (result.status() != 0)
				throw new Exception((String) result.value());
			app.putBytes((byte[]) result.value());
		} catch (Exception e) {
			System.out.println("Error MortgageService.searchMortBranchDetail() : " + e.getMessage());
			app = null;
		}
		return app;
	}

	/**<pre>
	 * EN: Map TLP Plan No. Certificate No. to TL Plan No. Certificate No.
	 * </pre>
	 * @param tlpPolicy น. TLP ที่ต้องการค้นหา
	 * @param tlpCert น. Certificate TLP ที่ต้องการค้นหา
	 */
	public static String[] mappingTLPCertToTL(String tlpPolicy, String tlpCert) {
		try {
			Result result = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.MappingTLPCertToTL", 
					new String[] { tlpPolicy, tlpCert });
			System.out.println("result=" + result.status());
			if (result.status() != 0) 
				throw new Exception((String) result.value());
			// Returns null on any failure.
			return (String[]) result.value();
		} catch (Exception e) {
			System.out.println("Error MortgageService.mappingTLPCertToTL() : " + e.getMessage());
			return null;
		}
	}
	
	/**<pre>
	 * EN: Map TL Plan No. Certificate No. to TLP Plan No. Certificate No.
	 * </pre>
	 * @param tlPolicy น. TL ที่ต้องการค้นหา
	 * @param tlCert น. Certificate TL ที่ต้องการค้นหา
	 */
	public static String[] mappingTLCertToTLP(String tlPolicy, String tlCert) {
		try {
			Result result = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.MappingTLCertToTLP", 
					new String[] { tlPolicy, tlCert });
			System.out.println("result=" + result.status());
			if (result.status() != 0) 
				throw new Exception((String) result.value());
			return (String[]) result.value();
		} catch (Exception e) {
			System.out.println("Error MortgageService.mappingTLCertToTLP() : " + e.getMessage());
			return null;
		}
	}
	
	/**
	 * Failure returns "", not null, so it looks the same as an empty date.
	 */
	public static String getApproveLoanNotifyDate(String tlPolicy, String tlCert) {
		try {
			Result result = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.GetApproveLoanNotifyDate", 
					new String[] { tlPolicy, tlCert });
			System.out.println("result=" + result.status());
			if (result.status() != 0) 
				throw new Exception((String) result.value());
			return (String) result.value();
		} catch (Exception e) {
			System.out.println("Error MortgageService.getApproveLoanNotifyDate() : " + e.getMessage());
			return "";
		}
	}
	
	/**
	 * Failure returns "", not null.
	 */
	public static String getApproveLoanContractNo(String tlPolicy, String tlCert) {
		try {
			Result result = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.GetApproveLoanContractNo", 
					new String[] { tlPolicy, tlCert });
			System.out.println("result=" + result.status());
			if (result.status() != 0) 
				throw new Exception((String) result.value());
			return (String) result.value();
		} catch (Exception e) {
			System.out.println("Error MortgageService.getApproveLoanContractNo() : " + e.getMessage());
			return "";
		}
	}
	
	public static ArrayList<String[][]> getAllCertNumber(String policyNo, String certNo) {
		boolean isTL = false;
		boolean isTLP = false;
		String[] param = null;

		// A policy with a TLP migration mapping is searched as "TLP" under its mapped TLP plan
		// number. Any other policy is searched as "TL" under PolicyCL.baToCode(policyNo).
		MigrationPlanMapping.MappingPlan mp = MigrationPlanMapping.getMappingPlanFromTLPPlan(policyNo);
		if (mp != null) {
			isTLP = true;
			param = new String[] { "TLP", mp.getTLPPlanNo(), certNo };
		} else {
			isTL = true;
			param = new String[] { "TL", PolicyCL.baToCode(policyNo), certNo };
		}
		System.out.print("param 0 : " + param[0]);
		System.out.print(", param 1 : " + param[1]);
		System.out.println(", param 2 : " + param[2]);
		
		try {
			Result result = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.GetAllCertNumber", param);
			System.out.println("result=" + result.status());
			if (result.status() != 0) 
				throw new Exception((String) result.value());
			return (ArrayList<String[][]>) result.value();
		} catch (Exception e) {
			System.out.println("Error MortgageService.getAllCertNumber() : " + e.getMessage());
			// Failure returns an empty list, so callers cannot tell an error from a policy with no
			// certificates.
			return new ArrayList<String[][]>();
		}
	}
}
