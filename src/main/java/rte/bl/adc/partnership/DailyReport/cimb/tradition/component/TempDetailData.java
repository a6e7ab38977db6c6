/*
 * Holds the layouts for the six detail tables that TempDetail builds: for each case type, a list
 * of column names, a list of column widths and the columns that form the key. Name and width lists
 * pair by position. The submit, withdraw, cancel and pending layouts have 31 columns, issue has 33
 * and memo has 35. The arrays are public, static and not final, so a change made at run time
 * reaches every table built afterwards.
 */
package rte.bl.adc.partnership.DailyReport.cimb.tradition.component;

public class TempDetailData {

	/**
	 * Position i of this list takes the width at position i of TEMP_LENGTH_SUBMIT, so zoneCode
	 * gets 3, branchCode 5 and branchName 60. A new column needs its width inserted at the same
	 * index.
	 */
	public static String[] TEMP_FIELDS_SUBMIT = {"zoneCode", "regionCode", "branchCode", "branchName", "policyRef", "premium", "planName", "branchSubmit", "citizenID", "insuredFName", "insuredLName", "sellerCode", "sellerName", "sellerPosition", "sumAssured", "mode", "group", "referalID", "referalName", "transactionDate", "time", "productType", "case", "codeBE", "nameBE", "codeBH", "nameBH", "nameVP", "rmLeaderID", "rmLeaderName", "rmTeam"
			};
	public static int[] TEMP_LENGTH_SUBMIT = {3, 3, 5, 60, 50, 9, 20, 8, 13, 30, 30, 5, 60, 100, 9, 1, 20, 5, 50, 8, 2, 8, 1, 5, 60, 5, 60, 60, 60, 60, 60};
	/**
	 * Every key list here starts with regionCode, branchName and policyRef, in that order.
	 */
	public static String[] KEY_0_SUBMIT = {"regionCode", "branchName", "policyRef"};

	public static String[] TEMP_FIELDS_ISSUE = {"zoneCode", "regionCode", "branchCode", "branchName", "policyNo", "remark", "planName", "citizenID", "insuredFName", "insuredLName", "sumAssured", "premium", "branchSubmit", "changeStatusDate", "staffID", "staffName", "policyRef", "mode", "group", "referalID", "referalName", "transactionDate", "payPeriod", "productType", "case", "codeBE", "nameBE", "codeBH", "nameBH", "nameVP", "rmLeaderID", "rmLeaderName", "rmTeam" 
			};
	/**
	 * Unlike the other layouts, issue carries both policyNo, 8 wide, and policyRef, 50 wide.
	 */
	public static int[] TEMP_LENGTH_ISSUE = {3, 3, 5, 60, 8, 40, 20, 13, 30, 30, 9, 9, 8, 8, 5, 60, 50, 1, 20, 5, 50, 8, 4, 8, 1, 5, 60, 5, 60, 60, 60, 60, 60};
	public static String[] KEY_0_ISSUE = {"regionCode", "branchName", "policyRef"};
	
	public static String[] TEMP_FIELDS_WITHDRAW = {"zoneCode", "regionCode", "branchCode", "branchName", "policyRef", "remark", "planName", "citizenID", "insuredFName", "insuredLName", "sumInsured", "netPrem", "changeStatusDate", "staffID", "staffName", "mode", "group", "referalID", "referalName", "submitDate", "payPeriod", "productType", "case", "codeBE", "nameBE", "codeBH", "nameBH", "nameVP", "rmLeaderID", "rmLeaderName", "rmTeam" 
			};
	public static int[] TEMP_LENGTH_WITHDRAW = {3, 3, 5, 60, 50, 60, 20, 13, 30, 30, 30, 9, 8, 5, 60, 1, 20, 5, 50, 8, 4, 8, 1, 5, 60, 5, 60, 60, 60, 60, 60};
	public static String[] KEY_0_WITHDRAW = {"regionCode", "branchName", "policyRef"};

	/**
	 * Cancel matches withdraw column for column, except that issueDate takes the place of
	 * submitDate, and the two width lists are equal.
	 */
	public static String[] TEMP_FIELDS_CANCEL = {"zoneCode", "regionCode", "branchCode", "branchName", "policyRef", "remark", "planName", "citizenID", "insuredFName", "insuredLName", "sumInsured", "netPrem", "changeStatusDate", "staffID", "staffName", "mode", "group", "referalID", "referalName", "issueDate", "payPeriod", "productType", "case", "codeBE", "nameBE", "codeBH", "nameBH", "nameVP", "rmLeaderID", "rmLeaderName", "rmTeam" 
			};
	public static int[] TEMP_LENGTH_CANCEL = {3, 3, 5, 60, 50, 60, 20, 13, 30, 30, 30, 9, 8, 5, 60, 1, 20, 5, 50, 8, 4, 8, 1, 5, 60, 5, 60, 60, 60, 60, 60};
	public static String[] KEY_0_CANCEL = {"regionCode", "branchName", "policyRef"};

	public static String[] TEMP_FIELDS_PENDING = {"zoneCode", "regionCode", "branchCode", "branchName", "policyRef", "remark", "planName", "citizenID", "insuredFName", "insuredLName", "sumInsured", "netPrem", "branchSubmit", "staffID", "staffName", "mode", "group", "referalID", "referalName", "transactionDate", "time", "productType", "case", "codeBE", "nameBE", "codeBH", "nameBH", "nameVP", "rmLeaderID", "rmLeaderName", "rmTeam" 
			};
	/**
	 * Pending differs from cancel in branchSubmit, transactionDate and time. At index 20, time is
	 * 2 wide where cancel's payPeriod is 4.
	 */
	public static int[] TEMP_LENGTH_PENDINIG = {3, 3, 5, 60, 50, 60, 20, 13, 30, 30, 30, 9, 8, 5, 60, 1, 20, 5, 50, 8, 2, 8, 1, 5, 60, 5, 60, 60, 60, 60, 60};
	public static String[] KEY_0_PENDING = {"regionCode", "branchName", "policyRef"};

	public static String[] TEMP_FIELDS_MEMO = {"zoneCode", "regionCode", "branchCode", "branchName", "staffID", "staffName", "policyRef", "insuredFName", "insuredLName", "planName", "sumInsured", "netPrem", "appReceiveDate", "mode", "group", "referalID", "referalName", "nameBE", "nameBH", "transactionDate", "productType", "sequence", "memoGroup", "memoCode", "memoDescription", "memoRequestDate", "pendingDays", "codeBE", "nameBE", "codeBH", "nameBH", "nameVP", "rmLeaderID", "rmLeaderName", "rmTeam" 
			};
	/**
	 * memoDescription is the widest column of any layout, at 200.
	 */
	public static int[] TEMP_LENGTH_MEMO = {3, 3, 5, 60, 5, 60, 50, 30, 30, 20, 30, 9, 8, 1, 20, 5, 50, 50, 50, 8, 8, 2, 2, 10, 200, 8, 3, 5, 60, 5, 60, 60, 60, 60, 60};
	/**
	 * Memo alone adds a fourth key column, sequence, after the three shared ones.
	 */
	public static String[] KEY_0_MEMO = {"regionCode", "branchName", "policyRef", "sequence"};
	
}
