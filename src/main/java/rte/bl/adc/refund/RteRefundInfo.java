/*
 * Builds the display data for a single refund: it finds the refund record, fills fixed-position
 * text arrays from underwriting, policy and sales tables, and packs those arrays with the refund's
 * detail rows into one Vector. result creates the helper objects and picks the lookup mode.
 * searchRefund then loads the refund and, when its plan has a balloon pairing, also loads the
 * paired refund. searchRefundData gets the main record first and the paired one second, and
 * appends the paired refund's rows after the main rows. The helper fields are set only in result,
 * so the private methods work only after result has run.
 */
package rte.bl.adc.refund;

import insure.PlanType;

import java.util.Vector;

import layout.adc.refund.Rrefundadjust;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.EmployeeBean;
import layout.bean.cunderwrite.RefuseBean;
import layout.bean.cunderwrite.UbookYYYYBean;
import layout.bean.mstpolicy.OrdmastBean;
import layout.bean.salesco.ScbranchBean;
import layout.bean.salesco.ScbranchTBean;
import layout.bean.salesco.ScpersonBean;
import layout.bean.salesco.ScpersonTBean;
import layout.bean.salesco.ScstructBean;
import layout.bean.salesco.ScstructTBean;

import manit.M;
import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.adc.report.tlp.GetPolicyData;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.cunderwrite.ApplnYYMMDAO;
import rte.bl.dataaccess.cunderwrite.DistributorDAO;
import rte.bl.dataaccess.cunderwrite.EmployeeDAO;
import rte.bl.dataaccess.cunderwrite.RefuseDAO;
import rte.bl.dataaccess.cunderwrite.UbookYYYYDAO;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.PolicyData;
import rte.bl.underwrite.datarequest.SalesStructureData;

import utility.support.Branch;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.UNW;

public class RteRefundInfo extends MrteUsr {

	/**
	 * The helper fields below are all recreated on every result call, so each call works with
	 * fresh lookup objects.
	 */
	private CbranchCenter cbranchDAO;
	private PolicyData polData;
	private SalesStructureData saleData;
	private RefundDataGetter getter;
	private GetPolicyData get;
	
	/**
	 * Command-line runner: the first argument, passed through M.setlen with 8, is used as a refund
	 * ID. Without an argument, the array access throws, and the catch block prints the exception.
	 */
	public static void main(String[] argv) {
		try {
			RteRefundInfo inf = new RteRefundInfo();
			Object o = (Object) M.setlen(argv[0], 8);
			inf.result(o);
		} 
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Accepts the parameter when CheckParam.checkStringArray(o, 0) passes or when o is a plain
	 * String; every other object is rejected.
	 */
	public boolean paramOK(Object o) {
		if(!CheckParam.checkStringArray(o, 0)) {
			if(!(o instanceof String)) return false;
		}
		return true;
	}

	@Override
	public Object result(Object o) throws Exception {
		System.out.println("do RteRefundInfo");
		String refID = null;
		cbranchDAO = new CbranchCenter();
		polData = new PolicyData();
		saleData = new SalesStructureData();
		getter = new RefundDataGetter(user);
		get = new GetPolicyData(DateInfo.sysDate());
		if(o instanceof String) {
			String refundID = (String) o;
			return searchRefund(1,refundID,"",""); 
		}
		else {
			String[] params = (String[] ) o;
			String refundType = params[0];
			String refundReference = params[1];
			return searchRefund(2,"",refundType,refundReference); 
		}
	}
	
	/**
	 * Mode 1 looks up by ID and mode 2 by type and reference; any other mode leaves rcRef null.
	 * Any exception is printed and rethrown as a plain Exception that keeps only the message.
	 */
	private Vector searchRefund(int searchmode, String refID, String refundType, String refundReference) throws Exception {
		try {
			System.out.println("do searchRefund "+searchmode+" "+refID+" "+refundType+" "+refundReference);
			Record rcRef = (searchmode==1?getter.getRefund(refID):(searchmode==2?getter.getRefundByReference(refundType,refundReference):null));
			if(rcRef == null) exit("Refundmain Not Found #1");
			String planCode = getPlanCode(rcRef.get("refundType"), rcRef.get("refundReference"));
			System.out.println("	return plan "+planCode);
			// A balloon-related plan means the refund may have a partner. The records are always
			// passed main first and balloon second, whichever one the caller asked for.
			if(isBalloonPlan(planCode)) {	//cp hp
				System.out.println("- plan contain balloon");
				String[] reference = null;
				Record tempRcRef = null;
				// Here the requested refund is itself the balloon one, so the partner is looked up
				// sup-to-main and becomes the main record, while the requested record becomes the
				// sub.
				if(PlanType.isBalloon(planCode)) {
					System.out.println("- use sup "+rcRef.get("refundType")+"|"+rcRef.get("refundReference")+" to get main plan data");
					reference = getReference(rcRef.get("refundType"), rcRef.get("refundReference"), false);
					System.out.println("	received main reference "+reference[0]+"|"+reference[1]);
					tempRcRef = getter.getRefundByReference(reference[0], reference[1]);
					// If no partner refund exists, control falls through to the single-refund call
					// at the end of the method.
					if(tempRcRef != null) {
						return searchRefundData(tempRcRef, tempRcRef.get("refundID"), tempRcRef.get("refundType"), tempRcRef.get("refundReference"), rcRef, rcRef.get("refundID"), rcRef.get("refundType"), rcRef.get("refundReference")); 
					}
				}
				else {
					// The requested refund is the main one, so its balloon partner is looked up
					// main-to-sup and passed as the sub record.
					System.out.println("- use main "+rcRef.get("refundType")+"|"+rcRef.get("refundReference")+" to get balloon plan data");
					reference = getReference(rcRef.get("refundType"), rcRef.get("refundReference"), true);
					System.out.println("	received balloon reference "+reference[0]+"|"+reference[1]);
					tempRcRef = getter.getRefundByReference(reference[0], reference[1]);
					if(tempRcRef != null) {
						return searchRefundData(rcRef, rcRef.get("refundID"), rcRef.get("refundType"), rcRef.get("refundReference"), tempRcRef, tempRcRef.get("refundID"), tempRcRef.get("refundType"), tempRcRef.get("refundReference")); 
					}
				}
			}
			// No partner, or a non-balloon plan: the main record is passed alone, with null and
			// empty strings for the sub slots.
			return searchRefundData(rcRef, rcRef.get("refundID"), rcRef.get("refundType"), rcRef.get("refundReference"), null, "", "", ""); 
		}
		catch(Exception e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
	}
	
	/**
	 * Type G returns "XXXXX" with no lookup. X and C drop the reference's first character and
	 * treat the rest as a policy number. Every other type splits the reference into a 9-character
	 * application number and a trailing yymm that selects the application table.
	 */
	private String getPlanCode(String refundType, String refundReference) throws Exception {
		System.out.println("do getPlanCode "+refundType+" "+refundReference);
		String planCode;
    	if(refundType.compareTo("G")==0) {
    		return "XXXXX";	
    	}
    	else if(refundType.compareTo("X")==0) {
    		String polno = refundReference.substring(1);
    		planCode = get.getPlanCode(polno);
    		return planCode;
    	}
    	else if(refundType.compareTo("C")==0) {
    		String polno = refundReference.substring(1);
    		planCode = get.getPlanCode(polno);
    		return planCode;
    	}
    	else {
    		//SUB,MAIN,REF
    		String  yymm = refundReference.substring(9);
    		String appno = refundReference.substring(0,9);
    		ApplnYYMMDAO alnDAO = new ApplnYYMMDAO(user, yymm);
    		PrimaryKey alnKey = new PrimaryKey();
    		alnKey.addKey("applicationNo",appno);
    		ApplnYYMMBean alnBean = alnDAO.equal(alnKey);
    		if(alnBean != null) {
    			planCode = get.getPlanCode(alnBean.getTempPolicyNo());
    			return planCode;
    		}
    		else {
    			// No application row gives the same "XXXXX" result as type G. That value is then
    			// tested by isBalloonPlan like any other plan code.
    			return "XXXXX";
    		}
    	}
	}
	
	/**
	 * Returns true when the plan has a non-blank balloon plan defined or is itself a balloon plan.
	 * It returns false only when both tests fail.
	 */
	private boolean isBalloonPlan(String planCode) throws Exception {
		System.out.println("do isBalloonPlan "+planCode);
		boolean haveBalloonPlan = (!(PlanType.getBalloonPlan(planCode).trim().length()==0));
		boolean isBalloon = PlanType.isBalloon(planCode);
		System.out.println("	plan:"+planCode+" has balloon:"+haveBalloonPlan+" isballoon:" + isBalloon);
		if ((!haveBalloonPlan) && (!isBalloon)) return false;
		return true;
	}
	
	/**
	 * Finds the partner refund's type and reference. isMainToSup true maps a main (HP) number to
	 * its CP partner; false maps CP back to HP. If no partner is found, {"",""} is returned, and
	 * searchRefund still runs a lookup with those empty keys.
	 */
	private String[] getReference(String refundType, String refundReference, boolean isMainToSup) throws Exception { //main-sup or sup-main
		System.out.println("do getReference "+refundType+" "+refundReference);
    	if(refundType.compareTo("G")==0) {
    		return new String[]{"",""};	
    	}
    	else if(refundType.compareTo("X")==0) {
    		String polno = refundReference.substring(1);
    		String temppolno = "";

    		// The partner keeps the original first character as its reference prefix; only the
    		// policy number after it is replaced.
    		temppolno = (isMainToSup) ? get.getPolicyNoCPByHP(polno).trim() : get.getPolicyNoHPByCP(polno).trim();
    		// An empty result, or one for which M.itis(..., '0') holds, is treated as no partner,
    		// and control reaches the empty pair at the end.
    		if(temppolno.length() == 0 || M.itis(temppolno,'0')) {
    		}
    		else {
    			return new String[]{refundType,refundReference.substring(0,1)+temppolno};
    		}		
    		
    	}
    	else if(refundType.compareTo("C")==0) {
    		String polno = refundReference.substring(1);
    		String temppolno = "";
    		temppolno = (isMainToSup) ? get.getPolicyNoCPByHP(polno).trim() : get.getPolicyNoHPByCP(polno).trim();
    		if(temppolno.length() == 0 || M.itis(temppolno,'0')) {
    		}
    		else {
    			return new String[]{refundType,refundReference.substring(0,1)+temppolno};
    		}		
    	}
    	else {
    		//SUB,MAIN,REF
    		String  yymm = refundReference.substring(9);
    		String appno = refundReference.substring(0,9);
    		ApplnYYMMDAO alnDAO = new ApplnYYMMDAO(user, yymm);
    		PrimaryKey alnKey = new PrimaryKey();
    		alnKey.addKey("applicationNo",appno);
    		ApplnYYMMBean alnBean = alnDAO.equal(alnKey);
    		if(alnBean != null) {
    			String tempappno = "";
    			
    			// Goes from application to temp policy number, then to the partner's temp policy
    			// number, then to the partner's application number. The partner reference reuses
    			// the original yymm, so the partner is assumed to sit in the same monthly table.
    			tempappno = (isMainToSup) ? get.getApplicationNo(get.getTempPolicyNoCPByHP(alnBean.getTempPolicyNo())).trim() : get.getApplicationNo(get.getTempPolicyNoHPByCP(alnBean.getTempPolicyNo())).trim();
    			if(tempappno.length() == 0 || M.itis(tempappno,'0')) {
    			}
    			else {
    				return new String[]{refundType,tempappno+yymm};
    			}
    		}
    	}
    	return new String[]{"",""};
	}
	
	/**
	 * Fills intro (19 slots) and subIntro (4 slots) by refund type, then looks up sales-structure
	 * contacts and appends all detail rows. The caller reads the result by position, so the order
	 * of vRet additions must not change.
	 */
	private Vector searchRefundData(Record rcRef, String refID, String refundType, String refundReference, Record subRcRef, String subRefID, String subRefundType, String subRefundReference) throws Exception {
		System.out.println("do searchRefundData");
		System.out.println("- main refundID:"+refID);
		System.out.println("- main refundType:"+refundType);
		System.out.println("- main refundReference:"+refundReference);
		System.out.println("- sub refundID:"+subRefID);
		System.out.println("- sub refundType:"+subRefundType);
		System.out.println("- sub refundReference:"+subRefundReference);
		
		// intro slots: 0 temp policy, 1 application-yymm, 2 policy, 3 underwriter or status, 4
		// section or status text, 5 extension, 6 bank name, 7 branch name, 8-9 distributors, 10-13
		// sales contacts and phones, 15-16 book type and number, 17 status, 18 plan code.
		String[] intro = new String[19]; 
		String[] subIntro = new String[4];
		int introIndex;
		// Every slot starts as "", so a failed lookup leaves a blank field instead of null in the
		// returned arrays.
		for(introIndex = 0; introIndex < intro.length; introIndex++) {
			intro[introIndex]=""; 
		}
		for(int i = 0; i < subIntro.length; i++) subIntro[i]=""; 
		String tlBranch = rcRef.get("branchTL");
		String bankCode = rcRef.get("bankCode");
		String reference = rcRef.get("refundReference");
		EmployeeDAO empDAO = new EmployeeDAO(user);
		// branchCode stays null unless a branch below sets it, and a null value skips the whole
		// sales-contact lookup later.
		String branchCode = null;
		Record pmPaid = null;
		intro[6] = BankAssure.name(bankCode);
		// For type G, only a reference starting with "B" leads to a payment-record lookup, and the
		// rest of the reference is its key.
		if(rcRef.get("refundType").compareTo("G")==0) {	//General info 
			if(reference.substring(0,1).compareTo("B")==0) {
				Record rd = getter.getPaymentRec(bankCode,reference.substring(0,1),reference.substring(1));
				branchCode = M.setlen(rd.get("branchCode"), 5);
				intro[7] = getter.getBranchName(tlBranch, bankCode, rd.get("branchCode"));
			}
		}
		else if(rcRef.get("refundType").compareTo("X")==0) {	//Refuse-Non Issue info
			// For type X, the first character of the reference selects the master kind. Only "O"
			// is resolved here, against the ordinary master file.
			String mstType = reference.substring(0,1);
			String polno = reference.substring(1);
			String status2 = "";
			if(mstType.compareTo("O")==0) {
				OrdmastBean ordBean = polData.getOrdmastByPolicyNo(user,polno);
				if(ordBean == null) exit("Master Not Found");
				DistributorDAO disDAO = new DistributorDAO(user);
				PrimaryKey disKey = new PrimaryKey();
				disKey.addKey("salesID",ordBean.getSalesID());
				DistributorBean disBean = disDAO.equal(disKey);
				if(disBean == null) exit("Distributor Not Found");
				intro[8] = disBean.getFirstName()+" "+disBean.getLastName();
				// The branch code is taken from characters 4-8 of the distributor's parent
				// structure ID.
				branchCode = disBean.getParentStrID().substring(4,9);
				intro[0] = polno;
				intro[1] = polno;
				intro[2] = polno;
				// intro[3] first holds policy status 2 and can be overwritten by the book employee
				// ID in the refuse check below.
				intro[3] = ordBean.getPolicyStatus2();
				intro[7] = getter.getBranchName(tlBranch, bankCode, branchCode);
				intro[17] = ordBean.getPolicyStatus1();
				intro[18] = ordBean.getPlanCode();
				status2 = ordBean.getPolicyStatus2();
				// Status '1' and '3' set a text label; '2' leaves intro[4] blank.
				switch(ordBean.getPolicyStatus2().charAt(0)) {
					case '1':	intro[4] = "Underwrite"; break;
					case '2':	break;
					case '3':	intro[4] = "Claim"; break;
				}
				// The balloon partner policy is looked up here, but subIntro is filled only when a
				// partner refund record was passed in.
				String subPolNo = get.getPolicyNoCPByHP(polno);
				if(subRcRef != null) {
					subIntro[0] = get.getTempPolicyNo(subPolNo);
					subIntro[1] = get.getApplicationNo(subPolNo)+"-"+get.getYYMM(subPolNo);
					subIntro[2] = subPolNo;
				}
			} 
			// status2 is set only on the "O" path, so the refuse and book lookup runs only for an
			// "O" master whose status 2 is "1".
			if(!(mstType.compareTo("M")==0)) {	//check case managemant
				if(status2.compareTo("1") == 0) {
					RefuseDAO fusDAO = new RefuseDAO(user);
					PrimaryKey fusKey = new PrimaryKey();
					fusKey.addKey("referenceNo",polno);
					// Key number 1 makes the refuse lookup use the key selected by that number
					// rather than the default one.
					fusKey.setKeyNumber(1);
					RefuseBean fusBean = fusDAO.equal(fusKey);
					if(fusBean != null) {
						// The book table is per year, chosen from the first four characters of the
						// refuse record's sysDate, and the same year is appended to the displayed
						// book number.
						String yyyy = fusBean.getSysDate().substring(0,4);
						String bookNo = fusBean.getBookNo();
						UbookYYYYDAO bookDAO = new UbookYYYYDAO(user,yyyy);
						PrimaryKey bookKey = new PrimaryKey();
						bookKey.addKey("bookNo",bookNo);
						UbookYYYYBean bookBean = bookDAO.equal(bookKey);
						if(bookBean != null) {
							intro[3] = bookBean.getEmployeeID();
							intro[15] = bookBean.getBookType();
							intro[16] = bookBean.getBookNo()+"/"+fusBean.getSysDate().substring(0,4);
						}
					}
				}
			}
		}
		else {	
			String yymm = null;
			String appno = null;
			// For type C, the reference minus its first character is a policy number. The
			// application number and yymm come from the branch application record and stay null if
			// that record is missing.
			if(rcRef.get("refundType").compareTo("C")==0) {	//Cancel info
				System.out.println("- CANCEL CASE");
				String polno = reference.substring(1);
				NbapplicationBean appBean = cbranchDAO.getNbapplicationByPolicyNo(user,polno);
				if(appBean != null) {
					yymm = appBean.getYymm();
					appno = appBean.getApplicationNo();
				}
				// The refuse record for a cancellation is keyed by policy number, while the R
				// branch below keys it by application number.
				RefuseDAO fusDAO = new RefuseDAO(user);
				PrimaryKey fusKey = new PrimaryKey();
				fusKey.addKey("referenceNo",polno);
				fusKey.setKeyNumber(1);
				RefuseBean fusBean = fusDAO.equal(fusKey);
				if(fusBean != null) {
					intro[17] = fusBean.getStatus();
					String yyyy = fusBean.getSysDate().substring(0,4);
					String bookNo = fusBean.getBookNo();
					UbookYYYYDAO bookDAO = new UbookYYYYDAO(user,yyyy);
					PrimaryKey bookKey = new PrimaryKey();
					bookKey.addKey("bookNo",bookNo);
					UbookYYYYBean bookBean = bookDAO.equal(bookKey);
					if(bookBean != null) {
						intro[15] = bookBean.getBookType();
						intro[16] = bookBean.getBookNo()+"/"+fusBean.getSysDate().substring(0,4);
					}
				}
			}
			else {
				// The remaining types use the 9-character application number plus yymm layout.
				// Only type R also fetches refuse and book data.
				yymm = reference.substring(9);
				appno = reference.substring(0,9);
				if(rcRef.get("refundType").compareTo("R")==0) {	//Refuse info
					RefuseDAO fusDAO = new RefuseDAO(user);
					PrimaryKey fusKey = new PrimaryKey();
					fusKey.addKey("referenceNo",appno);
					fusKey.setKeyNumber(1);
					RefuseBean fusBean = fusDAO.equal(fusKey);
					if(fusBean != null) {
						intro[17] = fusBean.getStatus();
						String yyyy = fusBean.getSysDate().substring(0,4);
						String bookNo = fusBean.getBookNo();
						UbookYYYYDAO bookDAO = new UbookYYYYDAO(user,yyyy);
						PrimaryKey bookKey = new PrimaryKey();
						bookKey.addKey("bookNo",bookNo);
						UbookYYYYBean bookBean = bookDAO.equal(bookKey);
						if(bookBean != null) {
							intro[15] = bookBean.getBookType();
							intro[16] = bookBean.getBookNo()+"/"+fusBean.getSysDate().substring(0,4);
						}
					}
				}
			}
			// Every non-G, non-X type continues here to fill the main identity fields from the
			// monthly application table.
			System.out.println("- get detail from appln"+yymm+"@cunderwrite by applicationNo "+appno);	//Other info
			ApplnYYMMDAO alnDAO = new ApplnYYMMDAO(user, yymm);
			PrimaryKey alnKey = new PrimaryKey();
			alnKey.addKey("applicationNo",appno);
			ApplnYYMMBean alnBean = alnDAO.equal(alnKey);
			if(alnBean != null) {
				// The branch code is taken from characters 3-7 of the agent field, and the same
				// slice gives the branch name at intro[7].
				branchCode = alnBean.getAgent().substring(3,8);
				intro[0] = alnBean.getTempPolicyNo();
				intro[1] = alnBean.getApplicationNo()+"-"+yymm;
				intro[2] = alnBean.getPolicyNo();
				intro[3] = alnBean.getUnderwriter();
				intro[18] = alnBean.getPlanCode();
				// subIntro[1] reuses the main application's yymm, matching the same-table
				// assumption in getReference.
				String subTemp = get.getTempPolicyNoCPByHP(alnBean.getTempPolicyNo());
				if(subRcRef != null) { 
					subIntro[0] = subTemp; 
					if(subTemp.trim().length() != 0) { 
						subIntro[1] = get.getApplicationNo(subTemp)+"-"+yymm;
						subIntro[2] = get.getPolicyNo(subTemp);
					}
				}
				PrimaryKey empKey = new PrimaryKey();
				empKey.addKey("employeeNo",alnBean.getUnderwriter());
				// When the underwriter is found in the employee table, intro[3] changes from the
				// employee number to the full name, and the section and extension are filled.
				EmployeeBean empBean = empDAO.equal(empKey);
				if(empBean != null) {
					intro[3] = empBean.getFirstName()+" "+empBean.getLastName();
					intro[4] = UNW.getSectionName(empBean.getSection());
					intro[5] = empBean.getExtendedNo();
				}
				intro[7] = getter.getBranchName(tlBranch, bankCode, alnBean.getAgent().substring(3,8));
				NbapplicationBean appBean = cbranchDAO.getNbapplicationByTempPolicyNo(user,alnBean.getTempPolicyNo());
				// intro[8] holds the current sales distributor and intro[9] the origin
				// distributor. Each is looked up separately, and a missing one leaves only its own
				// slot blank.
				if(appBean != null) {
					DistributorDAO disDAO = new DistributorDAO(user);
					PrimaryKey disKey = new PrimaryKey();
					disKey.addKey("salesID",appBean.getSalesID());
					DistributorBean disBean = disDAO.equal(disKey);
					if(disBean != null) {
						intro[8] = disBean.getFirstName()+" "+disBean.getLastName();
					}
					disKey = new PrimaryKey();
					disKey.addKey("salesID",appBean.getOriginSalesID());
					disBean = disDAO.equal(disKey);
					if(disBean != null) {
						intro[9] = disBean.getFirstName()+" "+disBean.getLastName();
					}
				}
				// For type O, a paid-premium adjustment row is built from the application's total
				// premium. It is added to the adjustment rows only after any partner rows, so it
				// comes last.
				if(rcRef.get("refundType").compareTo("O")==0) {	//vadj guard from move case
					pmPaid = new Rrefundadjust();
					pmPaid.set(' ');
					pmPaid.set("refundID",refID);
					pmPaid.set("adjustCode","P");
					// M.addnum adds "0" to the total premium with 2 decimal places, so the stored
					// amount is the premium with two decimals.
					pmPaid.set("amount",M.addnum(alnBean.getTotalPrem(),"0",2));
					pmPaid.set("included","Y");
					pmPaid.set("auto","Y");
					pmPaid.set("accountFlag","X");
					pmPaid.set("accountDocDate","00000000");
				}
			}
		}
		System.out.println("Get Detail CIMB BAY");
		// Sales contacts are looked up only when a branch code was found and the bank is CIMB, BAY
		// or UOB.
		if(branchCode != null) {
			if(bankCode.compareTo(BankAssure.CIMB)==0 || bankCode.compareTo(BankAssure.BAY)==0 || bankCode.compareTo(BankAssure.UOB)==0) {
				String bflag = BankAssure.charBank(bankCode);
				// TLP branches read the T-variant sales tables, and all others read the standard
				// ones. The chain is the same in both: branch to its salesperson (slots 10-11),
				// then to the structure parent (slots 12-13).
				if(Branch.isTLP(tlBranch)) {
					ScbranchTBean braBean = saleData.getScbranchtByBranchCode(user,bflag,M.setlen(branchCode,5));
					if(braBean != null) {
						ScpersonTBean perBean = saleData.getScpersontBySalesID(user,bflag,braBean.getSalesID());
						if(perBean != null) {
							intro[10] = perBean.getFirstName()+" "+perBean.getLastName();
							intro[11] = perBean.getMobilePhone();
							ScstructTBean strBean = saleData.getScstructtBySalesID(user,bflag,perBean.getSalesID());
							if(strBean != null) {
								ScpersonTBean perPBean = saleData.getScpersontBySalesID(user,bflag,strBean.getParentID());
								if(perPBean != null) {
									intro[12] = perPBean.getFirstName()+" "+perPBean.getLastName();
									intro[13] = perPBean.getMobilePhone();
								}
							}
						}
					}
				}
				else {
					ScbranchBean braBean = saleData.getScbranchByBranchCode(user,bflag,M.setlen(branchCode,5));
					if(braBean != null) {
						ScpersonBean perBean = saleData.getScpersonBySalesID(user,bflag,braBean.getSalesID());
						if(perBean != null) {
							intro[10] = perBean.getFirstName()+" "+perBean.getLastName();
							intro[11] = perBean.getMobilePhone();
							ScstructBean strBean = saleData.getScstructBySalesID(user,bflag,perBean.getSalesID());
							if(strBean != null) {
								ScpersonBean perPBean = saleData.getScpersonBySalesID(user,bflag,strBean.getParentID());
								if(perPBean != null) {
									intro[12] = perPBean.getFirstName()+" "+perPBean.getLastName();
									intro[13] = perPBean.getMobilePhone();
								}	
							}
						}
					}
				} 
			}
		}
		// Result layout: 0 intro, 1 subIntro, 2 main refund bytes, 3 partner bytes or null, 4-14
		// detail vectors, 15 letters, 16-19 the four source-detail byte lists.
		Vector vRet = new Vector();
		vRet.add(intro);	//0
		vRet.add(subIntro);
		vRet.add(rcRef.getBytes());
		vRet.add((subRcRef==null)?null:subRcRef.getBytes());
		if(intro != null) {
			System.out.println("- intro detail-");
			for(String d:intro)
			System.out.println("	"+d);
		}
		if(subIntro != null) {
			System.out.println("- balloon intro detail-");
			for(String d:subIntro)
				System.out.println("	"+d);
		}
		// Each detail vector is fetched by a numeric kind (12, 13, 4, 3, 5 to 11). The order in
		// which they are added to vRet, not the kind number, sets their result positions.
		Vector vpcs = getter.getBytes(refID,(short)12);
		Vector vcom = getter.getBytes(refID,(short)13);
		Vector vsrc = getter.getBytes(refID,(short)4);
		Vector vadj = getter.getBytes(refID,(short)3);
		Vector vdis = getter.getBytes(refID,(short)5);
		Vector vcsh = getter.getBytes(refID,(short)6);
		Vector vchq = getter.getBytes(refID,(short)7);
		Vector vacc = getter.getBytes(refID,(short)8);
		Vector vcdt = getter.getBytes(refID,(short)9);
		Vector vprm = getter.getBytes(refID,(short)10);
		Vector vbnk = getter.getBytes(refID,(short)11);
		Vector vlet = new Vector();
		Record letterI = getter.getLetter(rcRef.get("letterYYYY"), "F"+rcRef.get("letterNo"), "I");
		if(letterI != null) vlet.add(letterI.copy().getBytes());
		Record letterB = getter.getLetter(rcRef.get("letterYYYY"), "F"+rcRef.get("letterNo"), "B");
		if(letterB != null) vlet.add(letterB.copy().getBytes());
		// getSourceDetail returns four vectors of Records. Each is converted to byte arrays so the
		// result holds bytes only.
		Vector[] vsrcDet = getter.getSourceDetail(bankCode,refID);
		Vector vBil = vsrcDet[0];
		Vector vPay = vsrcDet[1];
		Vector vCre = vsrcDet[2];
		Vector vRnw = vsrcDet[3];
		Vector vBilRec = new Vector();
		Vector vPayRec = new Vector();
		Vector vCreRec = new Vector();
		Vector vRnwRec = new Vector();
		for(int j=0;j<vBil.size();j++) vBilRec.add(((Record)vBil.get(j)).getBytes());
		for(int j=0;j<vPay.size();j++) vPayRec.add(((Record)vPay.get(j)).getBytes());
		for(int j=0;j<vCre.size();j++) vCreRec.add(((Record)vCre.get(j)).getBytes());
		for(int j=0;j<vRnw.size();j++) vRnwRec.add(((Record)vRnw.get(j)).getBytes());
		// The partner's rows are appended after the main rows in every detail vector, so the
		// caller cannot tell them apart by position alone.
		if(subRcRef != null) {
			vpcs.addAll(getter.getBytes(subRefID,(short)12));
			vcom.addAll(getter.getBytes(subRefID,(short)13));
			vsrc.addAll(getter.getBytes(subRefID,(short)4));
			vadj.addAll(getter.getBytes(subRefID,(short)3));
			vdis.addAll(getter.getBytes(subRefID,(short)5));
			vcsh.addAll(getter.getBytes(subRefID,(short)6));
			vchq.addAll(getter.getBytes(subRefID,(short)7));
			vacc.addAll(getter.getBytes(subRefID,(short)8));
			vcdt.addAll(getter.getBytes(subRefID,(short)9));
			vprm.addAll(getter.getBytes(subRefID,(short)10));
			vbnk.addAll(getter.getBytes(subRefID,(short)11));
			Record letterSubI = getter.getLetter(subRcRef.get("letterYYYY"), "F"+subRcRef.get("letterNo"), "I");
			if(letterSubI != null) vlet.add(letterSubI.copy().getBytes());
			Record letterSubB = getter.getLetter(subRcRef.get("letterYYYY"), "F"+subRcRef.get("letterNo"), "B");
			if(letterSubB != null) vlet.add(letterSubB.copy().getBytes());
			// The partner's source detail uses the main refund's bank code.
			Vector[] vsrcSubDet = getter.getSourceDetail(bankCode,subRefID);
			Vector vSubBil = vsrcSubDet[0];
			Vector vSubPay = vsrcSubDet[1];
			Vector vSubCre = vsrcSubDet[2];
			Vector vSubRnw = vsrcSubDet[3];
			for(int j=0;j<vSubBil.size();j++) vBilRec.add(((Record)vSubBil.get(j)).getBytes());
			for(int j=0;j<vSubPay.size();j++) vPayRec.add(((Record)vSubPay.get(j)).getBytes());
			for(int j=0;j<vSubCre.size();j++) vCreRec.add(((Record)vSubCre.get(j)).getBytes());
			for(int j=0;j<vSubRnw.size();j++) vRnwRec.add(((Record)vSubRnw.get(j)).getBytes());
		}
		// Added after the partner merge, so the synthesized premium row is always the last
		// adjustment entry.
		if(pmPaid != null) {
			vadj.add(pmPaid.getBytes());
		}
		// The append order here defines positions 4-19 of the result and must match what the
		// caller reads.
		vRet.add(vpcs);
		vRet.add(vcom);
		vRet.add(vsrc);
		vRet.add(vadj);
		vRet.add(vdis);
		vRet.add(vcsh);
		vRet.add(vchq);
		vRet.add(vacc);
		vRet.add(vcdt);
		vRet.add(vprm);
		vRet.add(vbnk);
		vRet.add(vlet);
		vRet.add(vBilRec);
		vRet.add(vPayRec);
		vRet.add(vCreRec);
		vRet.add(vRnwRec);
		System.out.println("vdis>>"+vdis.size());
		return vRet;
	}
}
