/*
 * Builds the back-policy response report. searchReport scans every call master row and keeps
 * postback calls of the back-policy type whose status date is the previous working day. It joins
 * each with its application, insured and distributor records, and keeps those in the chosen branch
 * and bank whose last listed call status is a Response with status2 6, 7 or 8. Each match becomes
 * an eight-string row, placed by insertBySort so the Vector stays ordered by status2 from high to
 * low, with getRemarkByStatus and getEmployeeName supplying the remark and the status user's name.
 * DATEOK and beforeDate are static, so all instances share them and each searchReport call resets
 * them.
 */
package rte.bl.adc.bcc;

import insure.PlanType;

import java.util.Calendar;
import java.util.Vector;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.srvpayroll.NameBean;

import manit.rte.UserInfo;

import rte.bl.crm.datarequest.HRData;
import rte.bl.crm.datarequest.UnderwriteData;
import rte.bl.crm.datarequest.internal.SelectCalldetailBcc;
import rte.bl.crm.datarequest.internal.SelectCallmasterBcc;
import rte.bl.crm.datarequest.internal.SelectCallstatusBcc;

import utility.adc.Bcc;
import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class SearchReportResponseBackPolicy {

	/**
	 * Each instance keeps the branch and bank its constructor sets.
	 */
	private	String BRANCHTL 			= BankAssure.codeOfBranch(BankAssure.BAY);
	private	String BANKCODE      		= BankAssure.BAY;
	private static final String POSTBACK   = "2";
	private static final String BACK_POLICY   = "1000000";
	/**
	 * Matched as a whole |-separated entry, so only "6", "7" or "8" passes.
	 */
	private static final String STATUS2   = "6|7|8";


	// on Monday look back over the weekend to Friday
	public static int beforeDate = (DateInfo.dayOfWeek(DateInfo.sysDate())==Calendar.MONDAY)?-3:-1;
	/**
	 * Set when the class loads and recomputed at the start of each searchReport call.
	 * On a Monday it is the Friday before; otherwise it is yesterday.
	 */
	public static String DATEOK = DateInfo.nextDay(
			DateInfo.sysDate(), beforeDate);

	private FindDetailForCallBCC2 help = new FindDetailForCallBCC2();
	UserInfo user =UserInfo.getInstance();

	/**
	 * Uses the BAY bank and its branch code, the same values the field initializers already set.
	 */
	SearchReportResponseBackPolicy() throws Exception{
		BRANCHTL = BankAssure.codeOfBranch(BankAssure.BAY);
		BANKCODE = BankAssure.BAY;
	}

	/**
	 * Passing "ALL" for either value turns that filter off in searchReport.
	 */
	SearchReportResponseBackPolicy(String branchTL, String bankCode) throws Exception {
		BRANCHTL = branchTL;
		BANKCODE = bankCode;
	}

	/**
	 * Returns String[8] rows: name, policy, subject, cause, status2 text, remark, user name and
	 * raw status2 code. Rows failing a lookup are skipped with a console message, while the
	 * branch, bank and status checks skip silently.
	 */
	Vector searchReport() throws Exception{
		Vector v = new Vector();
		beforeDate = (DateInfo.dayOfWeek(DateInfo.sysDate())==Calendar.MONDAY)?-3:-1;
		DATEOK = DateInfo.nextDay(DateInfo.sysDate(), beforeDate);

		XTempList masFile = new SelectCallmasterBcc().selectAll();
		for (boolean ok = masFile.first();ok;ok=masFile.next()) {
			System.out.println("tempPolicyNo "+ masFile.get("tempPolicyNo"));
				// Two codes are accepted for each call type: "2" or "02" here, and "1000000" or
				// "100000000" below.
				if ( masFile.get("callType1").compareTo(POSTBACK)!=0
						&& masFile.get("callType1").compareTo("02")!=0
						) {
					System.out.println("\tcontinue callType1 is "+ masFile.get("callType1"));
					continue;
				}
				if (masFile.get("callType2").compareTo(BACK_POLICY)!=0
						&& masFile.get("callType2").compareTo("100000000")!=0
				) {
					System.out.println("\tcontinue callType2 is "+ masFile.get("callType2"));
					continue;
				}

				System.out.println("DATEOK :" + DATEOK);
				// This is an exact string match against one date, so on a Monday only Friday rows
				// pass and Saturday and Sunday rows are skipped.
				if ( masFile.get("statusDate").compareTo(DATEOK)!=0
						) {
					System.out.println("tempPolicyNo "+ masFile.get("tempPolicyNo"));
					System.out.println("\tcontinue statusDate is "+ masFile.get("statusDate"));
					continue;
				}
				// Each lookup creates a new UnderwriteData, and a null result drops the row.
				NbapplicationBean appFile = new UnderwriteData().getNbapplicationCbranchByPolicyNo(user, masFile.get("tempPolicyNo"));

				if (appFile==null){
					System.out.println("\tcontinue can not equal " + masFile.get("tempPolicyNo") + " nbapplication@cbranch");
					continue;
				}
				NbinsuredBean insureFile = new UnderwriteData().getNbinsuredCbranchByTempPolicyNo( user,masFile.get("tempPolicyNo"));

				if (insureFile==null){
					System.out.println("\tcontinue can not equal " + masFile.get("tempPolicyNo") + " nbinsured@cbranch");
					continue;
				}
				DistributorBean disFile = new UnderwriteData().getDistributorBySalesID(user,appFile.getSalesID());

				if (disFile==null){
					System.out.println("\tcontinue can not equal " + appFile.getSalesID() + " distributor@cunderwrite");
					continue;
				}

				// && binds before ||, so the row is skipped when a set branch filter differs from
				// characters 1 to 3 of strID, or a set bank filter differs from characters 1 to 3
				// of parentStrID. Both IDs need at least four characters or substring throws.
				if (!BRANCHTL.equals("ALL") && !disFile.getStrID().substring(1,4).equals(BRANCHTL)
						|| !BANKCODE.equals("ALL") && !disFile.getParentStrID().substring(1,4).equals(BANKCODE)) {
					continue;
				}

				XTempList staFile = new SelectCallstatusBcc().selectByTransTime(masFile.get("tempPolicyNo"),masFile.get("transDate"),masFile.get("transTime"));
				// last() is false on an empty status list, which drops the row; otherwise the
				// status checks read the last row.
				if (staFile.last()) {
					if (Bcc.getStatus1(staFile.get("status1")).compareTo("Response")==0) {
						if (("|"+STATUS2+"|").indexOf("|"+staFile.get("status2")+"|")<0)continue;
					}else {
						continue;
					}
				} else {
					continue;
				}
				//สร้างข้อมูล
				String name = FindDetailForCallBCC2.getPreName(insureFile.getPreName())+" "+
						 			insureFile.getFirstName() +" " +
						 			insureFile.getLastName();
				String policy = "";

				// MRTA and MRTA-YRT plans show the plan code, a dash and the policy number; other
				// plans show the policy number alone.
				if(PlanType.isBankMRTA(appFile.getPlanCode()) || PlanType.isBankMRTA_YRT(appFile.getPlanCode())){
					policy = appFile.getPlanCode() + "-" + appFile.getPolicyNo();
				}else {
					policy = appFile.getPolicyNo();
				}
				
				String subject = Bcc.getTitle(masFile.get("callType1"),masFile.get("callType2"));
				String cause = Bcc.getCause(masFile.get("callType1"),masFile.get("causeType"));

				String status2 = Bcc.getStatus2(masFile.get("callType1"),staFile.get("status1"),masFile.get("causeType"),staFile.get("status2"),masFile.get("transDate"));
				String remark = getRemarkByStatus(appFile.getTempPolicyNo(),staFile.get("statusDate"),staFile.get("statusTime"));
				// This String shadows the UserInfo field only from here to the end of the loop
				// body, so the lookups above still pass the UserInfo.
				String user = getEmployeeName(staFile.get("userID"));
				System.out.println("subject : " + subject);
				System.out.println("cause : " + cause);
				System.out.println("status2 : " + status2);
				System.out.println("remark : " + remark);
				System.out.println("user : " + user);
				// Index 7 holds the raw status2 code that insertBySort orders by, while index 4
				// holds the text from Bcc.getStatus2.
				insertBySort(v, new String[]{name, policy, subject, cause, status2, remark, user, staFile.get("status2")});

		}
		return v;
	}


	// keeps rows ordered by status2, descending
	private void insertBySort(Vector v, String [] arr) {
		// The new row goes before the first row whose status2 compares lower, so equal codes keep
		// arrival order. Example: with codes 8 and 6 and a new 7, 8 is not below 7 but 6 is, so 7
		// lands at index 1, giving 8, 7, 6. compareTo on Strings makes the order lexicographic.
		int indexStatus2 = 7;

		if(v.size() != 0){
			for(int i = 0; i<v.size(); i++){
				String [] dat = (String[]) v.get(i);
				if (dat[indexStatus2].compareTo(arr[indexStatus2])<0) {
					v.add(i, arr);
					return;
				}
			}
			v.add(arr);
		}else {
			v.add(arr);
		}
	}

	/**
	 * Concatenates the detail text of every call detail row for that policy, date and time with no
	 * separator; no rows gives an empty string.
	 */
	private String getRemarkByStatus(String tempPolicyNo,String statusDate,String statusTime) throws Exception{
		String remark = "";
		XTempList detailFile = new SelectCalldetailBcc().selectByTempPolicyNo(tempPolicyNo,statusDate,statusTime);
		if (detailFile.isEmpty()) {

		}else {
			for (boolean detok = detailFile.first();detok;detok=detailFile.next()) {
				remark += detailFile.get("detail");
			}
			System.out.println("remark:"+remark);
		}

		return remark;

	}

	/**
	 * Falls back to the raw ID when the employee or its name record is missing. Otherwise it
	 * returns prename, first name and last name, with no space after the prename.
	 */
	private String getEmployeeName(String id) throws Exception{
		XTempList empFile = new HRData().selectEmployeeByemployeeID(id);
		System.out.println("getEmployeeName:"+id);
		if (empFile.isEmpty()) return id;
		NameBean nameFile = new HRData().getNameByNameID(user, empFile.get("nameID"));
		if (nameFile==null) return id;
			return Prename.getFull(nameFile.getPreNameCode())
				+nameFile.getFirstName()+" "+
		 			nameFile.getLastName();

	}

    /**
     * Runs the report with the default BAY branch and bank and discards the rows.
     */
    public static void main(String[] args) throws Exception {
        new SearchReportResponseBackPolicy().searchReport();
        System.out.println("success");

    }
}
