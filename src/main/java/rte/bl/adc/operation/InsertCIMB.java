/*
 * Creates or refreshes one pending CIMB bank-channel case and returns its temp policy number.
 * result takes a temp number (null for a new case), a string array of sale and person fields, and
 * values that are loaded into the shared rider-premium variable record. It resolves both sales
 * codes to sales IDs through HrteSale. It then upserts the application and insured rows, adds an
 * address and a bank movement only when absent, and rebuilds the guardian and rider rows from
 * scratch. The bank movement step calls smeCode with the application record, so the application
 * step must run first.
 */
package rte.bl.adc.operation;

import insure.CalRiderPremium;
import insure.PlanSpec;
import insure.PlanType;
import insure.RiderType;
import insure.TLPlan;

import layout.bean.adc.BankmovementBean;
import layout.bean.adc.BankmovementRecord;
import layout.bean.cimb.NbaddressBean;
import layout.bean.cimb.NbaddressRecord;
import layout.bean.cimb.NbapplicationBean;
import layout.bean.cimb.NbapplicationRecord;
import layout.bean.cimb.NbguardianBean;
import layout.bean.cimb.NbguardianRecord;
import layout.bean.cimb.NbinsuredBean;
import layout.bean.cimb.NbinsuredRecord;
import layout.bean.cimb.NbriderBean;
import layout.bean.cimb.NbriderRecord;
import layout.bean.cunderwrite.DistributorBean;

import manit.M;
import manit.Record;

import rte.MrteUsr;
import rte.bl.branch.newcase.HrteSale;
import rte.bl.branch.newcase.NCR;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CimbCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectNbriderCimb;
import rte.bl.underwrite.datarequest.internal.SelectPreferCimb;

import utility.adc.BF;
import utility.cfile.XTempList;
import utility.support.CitizenID;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * Runs as an MrteUsr operation; paramOK accepts any input, so all checks happen inside result.
 */
public class InsertCIMB extends MrteUsr {

	@Override
	public boolean paramOK(Object input) {
		return true;
	}

	@Override
	public Object result(Object input) throws Exception {
		Object[] args = (Object[]) input;
		Record vRec = CalRiderPremium.getVarRec();

		String tempNo = args[0] == null ? null : args[0].toString(); // can be null for new record
		String[] info = (String[]) args[1];
		// Must run before the vRec.get calls below and before CalRiderPremium.calculate, which
		// reads this same record for each rider.
		vRec.set((String[]) args[2]);

		String compCode = BankAssure.CIMB;
		String hqBranch = BankAssure.codeOfBranch(compCode);
		String userID = "TL00000";
		BankAssure.abb(compCode);
		String today = DateInfo.sysDate();

		String compBranch = info[0];
		String compSale = info[1];
		String referSale = info[2];
		String prename = info[3];
		String firstname = info[4];
		String lastname = info[5];
		String sum = info[13];
		String fpay = info[12];
		String dob  = info[6];

		String kprename   = info[7];
		String kfirstname = info[8];
		String klastname  = info[9];
		String kdob       = info[10];
		String totalPrem  = info[14];
		String idno       = info[15];

		String  withApp = "N";
		// Only an exact "Y" counts; this flag decides both the guardian insert and whether riders
		// for which RiderType.isKb is true are kept.
		boolean haveKB  = info[11].compareTo("Y") == 0;

		String salesID = "";
		String payDate = vRec.get("effectiveDate");
		String plan    = vRec.get("planCode");
		String occ     = vRec.get("occupationType");
		String mode    = vRec.get("mode");
		String age     = vRec.get("age");
		String sex     = vRec.get("sex");
		String kAge    = vRec.get("parentAge");
		String kSex    = vRec.get("parentSex");

		boolean newRecord  = tempNo == null;
		// A new number is drawn from the head-office branch, with "I" for industrial plans and "O"
		// otherwise.
		if (newRecord) {
			tempNo = NCR.newTempPolicy(hqBranch,
					PlanType.isIndustrialPlan(plan) ? "I" : "O");
		}

		System.out.println("insert -- 1  compCode=" + compCode + "  compSale=" + compSale);

		HrteSale hsale = new HrteSale();
		Object rsSale = hsale.result(new String[] {"E", compCode, compBranch, compSale, hqBranch});
		// HrteSale returns Boolean.FALSE when the sale code is unknown; otherwise toString of its
		// result is the sales ID.
		if (rsSale.equals(Boolean.FALSE)) {
			exit(M.stou("ไม่พบข้อมูลพนักงาน"));
		}
		salesID = rsSale.toString();

		String referSalesID = salesID;
		// The second lookup is for the referring sale code; its ID is stored as originSalesID.
		rsSale = hsale.result(new String[] {"E", compCode, compBranch, referSale, hqBranch});
		if (rsSale.equals(Boolean.FALSE)) {
			exit(M.stou("ไม่พบข้อมูลพนักงาน"));
		}
		referSalesID = rsSale.toString();

		Record fnba = null, fnbi = null;

		CimbCenter cimbCenter = new CimbCenter();

		// application flow
		NbapplicationBean nbappBean = cimbCenter.getNbapplicationByTempPolicyNo(user, tempNo);
		// An existing application keeps all other fields; only branch, sales IDs, date, mode,
		// occupation, premiums and plan are refreshed.
		if (nbappBean != null) {
			fnba = NbapplicationRecord.getRecord(nbappBean);

			System.out.println("insert -- 2");
			fnba.set("caseOwnerBranch", compBranch);
			fnba.set("originSalesID", referSalesID);
			fnba.set("salesID", salesID);
			fnba.set("effectiveDate", payDate);
			fnba.set("mode", mode);
			fnba.set("occupationType", occ);
			fnba.set("firstPay", fpay);
			fnba.set("totalPremium", totalPrem);
			fnba.set("planCode", plan);

			cimbCenter.updateNbapplication(user, nbappBean, NbapplicationRecord.getNbapplicationBean(fnba));
		} else {
			fnba = NbapplicationRecord.getRecord(NbapplicationBean.newInstance());
			// Blank-fills every field first, so any field not set below is spaces rather than left
			// over.
			fnba.set(' ');
			fnba.set("tempPolicyNo", tempNo);
			fnba.set("tempRpNo", M.clears('0', 12));

			fnba.set("caseOwnerBranch", compBranch);
			fnba.set("recorderBranch", hqBranch);
			// A payDate that M.itis matches against '0', such as "00000000", gives "N"; with
			// withApp set to "N", any other date gives "D".
			fnba.set("applicationStatus", M.itis(payDate, '0') ? "N" : withApp.compareTo("Y") == 0 ? "C" : "D");
			fnba.set("cardType", "14");
			fnba.set("submitType", "B");

			System.out.println("insert -- 2");
			fnba.set("originSalesID", referSalesID);
			fnba.set("salesID", salesID);
			fnba.set("tabianLapseFlag", "N");
			fnba.set("payDate", "00000000");
			fnba.set("recordDate", today);
			fnba.set("effectiveDate", payDate);
			fnba.set("mode", mode);
			fnba.set("occupationType", occ);
			fnba.set("occupationCode", "26");
			fnba.set("class", "N");
			fnba.set("medical", "N");
			fnba.set("hivFlag", "N");
			fnba.set("firstPay", fpay);
			fnba.set("totalPremium", totalPrem);
			System.out.println("insert -- 3");
			fnba.set("approveLocation", "P");
			fnba.set("licenseNo", BankAssure.licenseNo(compCode));
			fnba.set("salesName", BankAssure.licenseName(compCode));
			fnba.set("policyNo", "00000000");
			fnba.set("policyDate", "00000000");
			fnba.set("userID", userID);
			fnba.set("benefitRate", "100");
			fnba.set("hivLocation1", "N");
			fnba.set("hivLocation2", "N");
			fnba.set("hivLocation3", "N");
			fnba.set("hivLocation4", "N");
			System.out.println("insert -- 4");
			fnba.set("planCode", plan);
			fnba.set("yymm", "0000");
			fnba.set("applicationNo", "000000000");

			cimbCenter.insertNbapplication(user, NbapplicationRecord.getNbapplicationBean(fnba));
		}

		// insured flow :
		NbinsuredBean nbinsureBean = cimbCenter.getNbinsureByTempPolicyNo(user, tempNo);
		// Same upsert pattern as the application: update the name, birth, age, sex and ID fields
		// if a row exists, else insert a new row keyed by tempNo.
		if (nbinsureBean != null) {
			fnbi = NbinsuredRecord.getRecord(nbinsureBean);

			fnbi.set("preName", prename);
			fnbi.set("firstName", firstname);
			fnbi.set("lastName",  lastname);
			System.out.println("insert -- 5");
			fnbi.set("birthDate", dob);
			fnbi.set("age", age);
			fnbi.set("sex", sex);
			fnbi.set("idNo", idno);

			cimbCenter.updateNbinsured(user, nbinsureBean, NbinsuredRecord.getNbinsuredBean(fnbi));
		} else {
			fnbi = NbinsuredRecord.getRecord(NbinsuredBean.newInstance());

			fnbi.set("tempPolicyNo", tempNo);
			fnbi.set("preName", prename);
			fnbi.set("firstName", firstname);
			fnbi.set("lastName",  lastname);
			System.out.println("insert -- 5");
			fnbi.set("birthDate", dob);
			fnbi.set("age", age);
			fnbi.set("sex", sex);
			fnbi.set("idNo", idno);

			cimbCenter.insertNbinsured(user, NbinsuredRecord.getNbinsuredBean(fnbi));
		}

		NbaddressBean nbaddressBean = cimbCenter.getNbaddressBySequence(user, tempNo, "I", "1");
		// Only the type "I", sequence "1" address is checked; an existing one is never
		// overwritten.
		if (nbaddressBean == null) {
			Record fAdr = NbaddressRecord.getRecord(NbaddressBean.newInstance());
			fAdr.set(' ');
			fAdr.set("tempPolicyNo", tempNo);
			fAdr.set("addressType", "I");
			fAdr.set("sequence", "1");
			fAdr.set("address", "");
			fAdr.set("tumbon", "07390");
			fAdr.set("zipCode", "10400");

			cimbCenter.insertNbaddress(user, NbaddressRecord.getNbaddressBean(fAdr));
		}

		//guardian Flow
		try {
			// Failures are printed and ignored, so the flow continues when no guardian row exists;
			// deleting first means clearing the flag on a rerun removes the guardian.
			cimbCenter.deleteNbguardian(user, tempNo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (haveKB) {
			Record fGrd = NbguardianRecord.getRecord(NbguardianBean.newInstance());

			System.out.println("insert -- kb");
			fGrd.set(' ');
			fGrd.set("tempPolicyNo", tempNo);

			fGrd.set("preName", kprename);
			fGrd.set("firstName", kfirstname);
			fGrd.set("lastName",  klastname);
			fGrd.set("birthDate", kdob);
			fGrd.set("idNo", CitizenID.BLANK_ID);

			fGrd.set("sex", kSex);
			fGrd.set("age", kAge);

			cimbCenter.insertNbguardian(user, NbguardianRecord.getNbguardianBean(fGrd));
		}

		AdcCenter adcCenter = new AdcCenter();
		// bankmovement Flow
		BankmovementBean bankmoveBean = adcCenter.getBankmovementByTempPolicyNo(user, BankAssure.CIMB, tempNo);

		// Inserted once per temp number; a rerun leaves the stored smeCode as first computed.
		if (bankmoveBean == null) {
			Record fbmove = BankmovementRecord.getRecord(BankmovementBean.newInstance());
			fbmove.set(' ');
			BF.initRecord(fbmove);

			fbmove.set("bankCode", BankAssure.CIMB);
			fbmove.set("tempPolicyNo", tempNo);
			// Uses the salesID and caseOwnerBranch already written into fnba by either application
			// branch.
			fbmove.set("smeCode", smeCode(fnba, today));
			fbmove.set("submitApp", "00000000");
			fbmove.set("faxApp", "00000000");

			adcCenter.insertBankmovement(user, BankmovementRecord.getBankmovementBean(fbmove));
		}

		// remove existing riders before inserting them again
		XTempList listrider = new SelectNbriderCimb().selectByTempPolicyNo(tempNo);

		for (boolean ok = listrider.first(); ok; ok = listrider.next())
			cimbCenter.deleteNbrider(user, tempNo, listrider.get("contract"));

		TLPlan tlp = PlanSpec.getPlan(plan);
		System.out.println("tlplan = " + plan + " " + (tlp == null));

		// The sum is passed through M.setlen to length 9 before the life premium lookup.
		String lifePrm = tlp.premium(sex, age, mode, M.setlen(sum, 9));

		System.out.println("insert -- 6");

		Record fnbr = NbriderRecord.getRecord(NbriderBean.newInstance());

		// One record is reused for every rider row; resetting it to '0' keeps fields from the
		// previous row from carrying over.
		fnbr.set('0');
		fnbr.set("tempPolicyNo", tempNo);
		fnbr.set("contract", RiderType.LIFE);
		fnbr.set("sum", sum);
		fnbr.set("premium", lifePrm);
		fnbr.set("status", "N");

		System.out.println("insert -- nbrider: LIfe" + sum);
		cimbCenter.insertNbrider(user, NbriderRecord.getNbriderBean(fnbr));

		// Each entry is a pair of contract code and sum; a null result means only the life row is
		// written.
		String[][] rider = BankAssure.getRider(plan, sum);
		for (int i = 0; rider != null && i < rider.length; i ++) {

			// Riders of the RiderType.isKb kind are skipped when no guardian was given.
			if (RiderType.isKb(rider[i][0]) && !haveKB) continue;

			String rdprem = CalRiderPremium.calculate(vRec, rider[i][0], rider[i][1]);

			fnbr.set('0');
			fnbr.set("tempPolicyNo", tempNo);
			fnbr.set("contract", rider[i][0]);
			fnbr.set("sum", rider[i][1]);
			fnbr.set("premium", rdprem);
			fnbr.set("status", "N");

			cimbCenter.insertNbrider(user, NbriderRecord.getNbriderBean(fnbr));
		}

		// Returns either the caller's number or the one generated above.
		return tempNo;
	}

	/**
	 * Returns "" when no distributor matches the salesID. Otherwise it replaces the first two
	 * characters of the employee ID with "000", so "AB12345" becomes "00012345". It then returns
	 * the branchCode of the first prefer row whose branch equals the case owner branch or whose
	 * preferType is "C". The list order therefore decides ties, and "" is returned when no row
	 * matches.
	 */
	String smeCode(Record fnba, String today) throws Exception {

		CunderwriteCenter cusCenter = new CunderwriteCenter();
		DistributorBean disBean = cusCenter.getDistributorBySalesID(user, fnba.get("salesID"));

		if (disBean == null) return "";

		System.out.println("salesID = " + fnba.get("salesID"));

		String employeeID = "000" + disBean.getEmployeeID().substring(2);

		XTempList list = new SelectPreferCimb().selectByEmployeeID(employeeID);
		for (boolean ok = list.first(); ok; ok = list.next()) {
			if (fnba.get("caseOwnerBranch").compareTo(list.get("branchCode")) == 0 ||
					list.get("preferType").compareTo("C") == 0)
				return list.get("branchCode");
		}

		return "";
	}
}
