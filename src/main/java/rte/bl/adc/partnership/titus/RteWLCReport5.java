/*
 * Builds rows for a WLC loan report: each approved WLC loan whose approval date falls in a monthly
 * window, and whose policy has been issued and not cancelled, becomes one 40-column string row.
 * getResult walks the approved loans and follows a chain of lookups from bank movement to
 * application record to underwriting record, stopping at the first missing link. getDataWLC then
 * fills the instance fields from about a dozen more sources, and saveDetail prints them and
 * appends a snapshot row. Because every value lives in shared instance fields, getResult must
 * reset them before each case, and one instance should not serve concurrent calls.
 */
package rte.bl.adc.partnership.titus;

import insure.Insure;

import java.util.ArrayList;

import layout.bean.adc.BankappdetailBean;
import layout.bean.adc.BankmovementBean;
import layout.bean.adc.PolicyissueBean;
import layout.bean.mortgage.AppYYYYMMBean;

import manit.M;
import manit.Record;
import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.internal.SelectApproveloanAdc;
import rte.bl.underwrite.datarequest.internal.SelectNbtelephoneCbranch;

import utility.address.AddressFnc;
import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteWLCReport5 implements TaskUsr {

	/**
	 * Session passed to every data-center lookup below.
	 */
	private UserInfo user = UserInfo.getInstance();
	/**
	 * Collects the saved rows; getResult does not clear it, so a second call on the same instance
	 * appends to the first call's rows.
	 */
	ArrayList<String[]> arrLtGetCase = new ArrayList<String[]>();
	private String dataDate;
	private String planCode;
	private String proTypeCode;
	private String title;
	private String firstName;
	private String lastName;
	private String birthDate;
	private String gender;
	private String age;
	private String idNo;
	private String mobilePhone;
	private String homePhone;
	private String creditNo;
	private String ia;
	private String iaSp;
	private String totalPrem;
	private String sumAssure;
	private String insureTerm;
	private String loanTerm;
	private String tempPolicyNo;
	private String policyNo;
	private String effectiveDate;
	private String status;
	private String statusDate;
	private String reqDate;
	private String receiveDate;
	private String submitAppDate;
	private String issueDate;
	private String add1;
	private String add2;
	private String add3;
	private String province;
	private String zipCode;
	private String loanApproveDate;
	private String loanFirstDue;
	private String conTermiDate;
	private String expireDate;
	private String loanInstallment;
	private String sellerBranch;
	private String sellerCode;
	/**
	 * Kept as a field rather than a local so the expiry-date step at the end of getDataWLC can
	 * still read the insured's raw birth date.
	 */
	private Record insFile;

	/**
	 * Standalone entry point; all the work happens in the constructor.
	 */
	public static void main(String[] args) {
		try {
			new RteWLCReport5();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs one report for a fixed period as a manual check and prints the row count, then swaps in
	 * a fresh list so the instance starts empty when later used through execute.
	 */
	public RteWLCReport5() throws Exception {

		String data = "256106";
		ArrayList<String[]> l = getResult(data);
		System.out.println("~ Done : " + l.size());
		arrLtGetCase = new ArrayList<String[]>();
	}

	/**
	 * The argument must be the period string; any failure, including a failed cast, is caught and
	 * returned as the exception message with code 1 instead of the rows with code 0.
	 */
	public Result execute(UserInfo usr, Object o) {
		try {

			String ob = (String) o;

			return new Result(getResult(ob), 0);
		} catch (Exception e) {
			e.printStackTrace(System.out);

			return new Result(e.getMessage(), 1);
		}
	}

	public ArrayList<String[]> getResult(String yyyymm) throws Exception {

		// report period: the 25th of the previous month up to the 24th of the given month
		String startDate = DateInfo.nextMonth(yyyymm + "25", -1);
		// Both bounds are inclusive, and the comparison below is a plain string comparison, which
		// only orders correctly while approvedDate uses the same fixed-width digit layout as these
		// bounds.
		String endDate = yyyymm + "24";
		System.out.println("StartDate : " + startDate);
		System.out.println("EndDate : " + endDate);
		String bankCode = BankAssure.WLC;

		// Taken once per run, so every row from one call carries the same data date.
		dataDate = DateInfo.toAD(DateInfo.sysDate());

		// Only loans with status "Y" for the WLC bank are read; the date window is then applied in
		// memory.
		XTempList loanFile = new SelectApproveloanAdc().selectByStatus(BankAssure.WLC, "Y");
		for (boolean ok = loanFile.first(); ok; ok = loanFile.next()) {

			if ((loanFile.get("approvedDate").compareTo(startDate) >= 0
					&& loanFile.get("approvedDate").compareTo(endDate) <= 0)) {
				System.out.println("Get Case " + loanFile.get("approvedDate"));

				// Resets every field before each case so values from the previous loan cannot leak
				// into this row; dates default to eight zeros, amounts to "0.00" and terms to
				// "00".
				planCode = "";
				proTypeCode = "";
				title = "";
				firstName = "";
				lastName = "";
				birthDate = "00000000";
				gender = "";
				age = "";
				idNo = "";
				mobilePhone = "";
				homePhone = "";
				creditNo = "";
				ia = "0.00";
				iaSp = "0.00";
				totalPrem = "0.00";
				sumAssure = "0.00";
				insureTerm = "00";
				loanTerm = "00";
				tempPolicyNo = "";
				policyNo = "00000000";
				effectiveDate = "00000000";
				status = "";
				statusDate = "";
				reqDate = "00000000";
				receiveDate = "00000000";
				submitAppDate = "00000000";
				issueDate = "00000000";
				add1 = "";
				add2 = "";
				add3 = "";
				province = "";
				zipCode = "";
				loanApproveDate = "00000000";
				loanFirstDue = "00000000";
				conTermiDate = "00000000";
				expireDate = "00000000";
				loanInstallment = "0.00";
				sellerBranch = "";
				sellerCode = "";

				// Each lookup needs the one before it; a missing bank movement, application or
				// underwriting record drops the case silently.
				BankmovementBean bmmFile = new AdcCenter().getBankmovementByTempPolicyNo(user, bankCode,
						loanFile.get("tempPolicyNo"));
				if (bmmFile != null) {
					Record nbFile = new CbranchCenter().getNbapplicationRecordByTempPolicyNo(user, bmmFile.getTempPolicyNo());
					if (nbFile != null) {
						Record apFile = new CunderwriteCenter().getApplnYYMMRecordByApplicationNo(user,
								nbFile.get("yymm"), nbFile.get("applicationNo"));
						if (apFile != null) {
							System.out.println("APP File : appln" + nbFile.get("yymm") +"@cunderwrite");
							// Fields are filled even for cases the status check below rejects;
							// nothing is saved for those, and the next iteration's reset discards
							// the values.
							getDataWLC(bmmFile, apFile, nbFile, loanFile);

							// A case is saved only when the cancel date passes M.itis against '0'
							// while both the issue date and the policy number do not.
							if (M.itis(bmmFile.getCancelDate(), '0') && !M.itis(bmmFile.getIssueDate(), '0')
									&& !M.itis(nbFile.get("policyNo"), '0')) {
								// Status and status date are set after getDataWLC and just before
								// saving, so every saved row carries this status and the issue
								// date as its status date.
								status = M.stou("อนุมัติออกกรมธรรม์");
								statusDate = DateInfo.toAD(bmmFile.getIssueDate());
								saveDetail(bankCode);
							}

						}

					}

				}

			}

		}

		return arrLtGetCase;

	}

	public void getDataWLC(BankmovementBean bmmFile, Record apFile, Record nbFile, XTempList loanFile)
			throws Exception {
		Record nbrFile;

		if (!M.itis(bmmFile.getReceiveDate(), '0')) {
			receiveDate = DateInfo.toAD(bmmFile.getReceiveDate());
		}

		if (!(M.itis(apFile.get("policyDate"), '0'))) {
			submitAppDate = DateInfo.toAD((apFile.get("policyDate")));
		}

		// The sum assured comes from the rider record for this contract code; without one it stays
		// "0.00".
		nbrFile = new CbranchCenter().getNbriderRecordByContract(user, nbFile.get("tempPolicyNo"), M.stou("ชว  "));

		if (nbrFile != null) {
			sumAssure = M.multiply(nbrFile.get("sum"),"1",2);
		}

		Record disFile = new CunderwriteCenter().getDistributorRecordBySalesID(user, nbFile.get("salesID"));
		if (disFile != null) {
			// Assumes parentStrID has at least nine characters and employeeID at least three;
			// shorter values throw StringIndexOutOfBoundsException and abort the whole report.
			sellerBranch = disFile.get("parentStrID").substring(6, 9);
			sellerCode = M.setlen(disFile.get("employeeID").substring(3), 5);
		}

		BankappdetailBean badtFile = new AdcCenter().getBankappdetailByTempPolicyNo(user, nbFile.get("tempPolicyNo"));
		if (badtFile != null) {
			if (!M.itis(badtFile.getLoanFirstDueDate(), '0')) {
				loanFirstDue = DateInfo.toAD(badtFile.getLoanFirstDueDate().trim());
			}
		}

		proTypeCode = "WLC";

		insFile = new CbranchCenter().getNbinsuredRecordByTempPolicyNo(user,
				nbFile.get("tempPolicyNo"));
		if (insFile != null) {
			title = Prename.getAbb(insFile.get("preName"));
			firstName = insFile.get("firstName");
			lastName = insFile.get("lastName");
			if (!M.itis(insFile.get("birthDate"), '0')) {
				birthDate = DateInfo.toAD(insFile.get("birthDate").trim());
			}
			// Any sex value other than "M" or "F" leaves gender empty.
			if (insFile.get("sex").compareTo("M") == 0) {
				gender = "MALE";
			} else if (insFile.get("sex").compareTo("F") == 0) {
				gender = "FEMALE";
			}
			age = insFile.get("age");
			idNo = insFile.get("idNo");
		}

		// Every matching number is appended with a trailing comma, so two mobile numbers A and B
		// give "A,B,", and duplicates are kept.
		XTempList telFile = new SelectNbtelephoneCbranch().selectBySequence(nbFile.get("tempPolicyNo"), "I", "1");
		for (boolean ok = telFile.first(); ok; ok = telFile.next()) {
			if (telFile.get("phoneType").compareTo("T") == 0) {
				homePhone += telFile.get("phoneNo") + ",";
			}
			if (telFile.get("phoneType").compareTo("M") == 0) {
				mobilePhone += telFile.get("phoneNo") + ",";
			}
		}

		Record addFile = new CbranchCenter().getNbaddressRecord(user, nbFile.get("tempPolicyNo"), "I", "1");
		if (addFile != null) {
			String[] address = AddressFnc.formatTAP(true, addFile.get("tumbon"));
			add1 = AddressFnc.formatFieldAddress(addFile.get("address"));
			add2 = address[0];
			add3 = address[1];
			province = M.stou("จังหวัด") + address[2];
			zipCode = addFile.get("zipCode");
		}

		String month = nbFile.get("yymm");
		
		planCode = nbFile.get("planCode");
		
		tempPolicyNo = nbFile.get("tempPolicyNo");

		
		if (!M.itis(nbFile.get("policyNo"), '0')) {
			policyNo = nbFile.get("policyNo");
		}

		if (!M.itis(nbFile.get("effectiveDate"), '0')) {
			effectiveDate = DateInfo.toAD(nbFile.get("effectiveDate"));
		}

		totalPrem = M.multiply(nbFile.get("totalPremium"),"1",2);

		
		AppYYYYMMBean appYMFile;
		// A yymm of "7777" switches the application key from "25" plus yymm to "777777"; the
		// application number is always padded with "000" in front.
		if(month.compareTo("7777")==0) {
			  appYMFile = new MortgageData().getAppYYYYMMByAppNo(user, "777777", planCode, "000" + nbFile.get("applicationNo"));
		}else {
			appYMFile = new MortgageData().getAppYYYYMMByAppNo(user, "25" + nbFile.get("yymm"), planCode, "000" + nbFile.get("applicationNo"));
		}
		System.out.println("appYYYYMM@mortgage="+planCode+"000" + nbFile.get("applicationNo"));
		if (appYMFile != null) {
			// The raw period is read again later for the maturity date, so insureTerm is only the
			// report's scaled copy.
			insureTerm = appYMFile.getPeriod();
			insureTerm = M.multiply(insureTerm, "12", 0);
			
        	ia = M.multiply(appYMFile.getLoanAmount(),"1",2);
      	  	// The combined loan-plus-premium amount is only computed when the loan amount result
      	  	// is not blank; otherwise iaSp keeps "0.00".
      	  	if(ia.trim().length() != 0){
      	  		iaSp = M.multiply(M.addnum(appYMFile.getLoanAmount(), nbFile.get("totalPremium")),"1",2);
      	  	}
      	  	if (!M.itis(appYMFile.getReqDate(), '0')) {
      	  		reqDate = DateInfo.toAD(appYMFile.getReqDate());
      	  	}
 		if (!M.itis(appYMFile.getLoanApproveDate(), '0')) {
      	  		loanApproveDate = DateInfo.toAD(appYMFile.getLoanApproveDate());
      	  	}
		}

		// Debug output of both candidate keys the detail lookup below may use.
		System.out.println("appdetail=777777"+planCode+"000" + nbFile.get("applicationNo")+idNo);
		
		System.out.println("appdetail=25" +nbFile.get("yymm")+planCode+"000" + nbFile.get("applicationNo")+idNo);

		
		// Unlike the application lookup above, the detail lookup always tries the "777777" key
		// first and falls back to the "25" plus yymm key only when that returns nothing, whatever
		// the month.
		Record adtFile = new MortgageData().getAppdetailRecordByIdNo(user, "777777",
				planCode, "000" + nbFile.get("applicationNo"), idNo);
		
		if(adtFile !=null) {
			creditNo = adtFile.get("loanAcc1");
			// A loan month of "000" leaves loanTerm at its "00" default.
			if (adtFile.get("loanMonth").compareTo("000") != 0) {
				loanTerm = adtFile.get("loanMonth");
				loanTerm = M.multiply(loanTerm,"1",0);
			}
		}else {

		adtFile = new MortgageData().getAppdetailRecordByIdNo(user, "25" +nbFile.get("yymm"),
				planCode, "000" + nbFile.get("applicationNo"), idNo);
		if (adtFile != null) {
			creditNo = adtFile.get("loanAcc1");
			if (adtFile.get("loanMonth").compareTo("000") != 0) {
				loanTerm = adtFile.get("loanMonth");
				loanTerm = M.multiply(loanTerm,"1",0);
			}
		}
		}
		// Keyed by the policy number as stored, even when the check above left policyNo at its
		// default.
		PolicyissueBean poissueFile = new AdcCenter().getPolicyissueByPolicyNo(user, nbFile.get("policyNo"));
		if (poissueFile != null) {
			if (!M.itis(poissueFile.getIssueDate(), '0')) {
				issueDate = DateInfo.toAD(poissueFile.getIssueDate());
			}
		}


		loanInstallment = M.multiply(loanFile.get("loanInstallment"),"1",2);

		// Converted with no zero check, unlike the other dates, so a zero termination date goes
		// straight into DateInfo.toAD.
		conTermiDate = DateInfo.toAD(loanFile.get("loanTerminationDate"));
		// Needs both the application and insured records; otherwise expireDate keeps its
		// eight-zero default. It passes the raw effective date, period and birth date, not the
		// converted report fields.
		if (appYMFile != null && insFile != null) {
			expireDate = DateInfo.toAD(Insure.matureDate(nbFile.get("effectiveDate"), appYMFile.getPeriod(), planCode,insFile.get("birthDate")));
		}

		
		// Date fields that came back blank from their sources are forced back to the eight-zero
		// placeholder; statusDate, conTermiDate and expireDate are not covered here.
		if(birthDate.trim().length() == 0){
			birthDate = "00000000";
		}
		if(effectiveDate.trim().length() == 0){
			effectiveDate = "00000000";
		}
		if(reqDate.trim().length() == 0){
			reqDate = "00000000";
		}
		if(receiveDate.trim().length() == 0){
			receiveDate = "00000000";
		}
		if(submitAppDate.trim().length() == 0){
			submitAppDate = "00000000";
		}
		if(issueDate.trim().length() == 0){
			issueDate = "00000000";
		}
		if(loanApproveDate.trim().length() == 0){
			loanApproveDate = "00000000";
		}
		if(loanFirstDue.trim().length() == 0){
			loanFirstDue = "00000000";
		}
	}

	
	
	/**
	 * Prints each field, then appends a row in a fixed column order that consumers index by
	 * position, so adding or reordering fields here changes every column after it. The first and
	 * last names are trimmed in both places, and no field is reset, which is left to getResult.
	 */
	public void saveDetail(String bankCode) throws Exception {
		System.out.println("|DataDate:" + dataDate);
		System.out.println("|PlanCode:" + planCode);
		System.out.println("|ProTypeCode:" + proTypeCode);
		System.out.println("|title:"+ title);
		System.out.println("|InsuredName:" + firstName.trim());
		System.out.println("|InsuredLastName:" + lastName.trim());
		System.out.println("|BirthDate:" + birthDate);
		System.out.println("|Gender:" + gender);
		System.out.println("|Age:" + age);
		System.out.println("|IDNo.:" + idNo);
		System.out.println("|mobilePhone:" + mobilePhone);
		System.out.println("|homePhone:" + homePhone);
		System.out.println("|CreditNo:" + creditNo);
		System.out.println("|CreditMoney:" + ia);
		System.out.println("|CreditAmt:" + iaSp);
		System.out.println("|TotalPremium:" + totalPrem);
		System.out.println("|SumAssure:" +sumAssure);
		System.out.println("|InsureTime:" + insureTerm);
		System.out.println("|LoanTime:" + loanTerm);
		System.out.println("|TempPolicyNo:" + tempPolicyNo);
		System.out.println("|PolicyNo:" + policyNo);
		System.out.println("|EffectiveDate:" + effectiveDate);
		System.out.println("|Status:" + status);
		System.out.println("|StatusDate:" + statusDate);
		System.out.println("|RequestDate:" +reqDate);
		System.out.println("|ReceiveDate:" + receiveDate);
		System.out.println("|submitAppDate:" +submitAppDate);
		System.out.println("|IssueDate:" + issueDate);
		System.out.println("|Address1:" +add1);
		System.out.println("|Address2:" + add2);
		System.out.println("|Address3:" + add3);
		System.out.println("|Province:" + province);
		System.out.println("|ZipCode:" + zipCode);
		System.out.println("|loanApproveDate:" +loanApproveDate);
		System.out.println("|loanFirstDueDate:" + loanFirstDue);
		System.out.println("|ContractTerminationDate:" + conTermiDate);
		System.out.println("|ExpireDate:" + expireDate);
		System.out.println("|loanInstallment:" + loanInstallment);
		System.out.println("|SellerBranch:" +sellerBranch );
		System.out.println("|SellerCode:" + sellerCode);
		System.out.println("_________________________________________________________________________");

		arrLtGetCase.add(new String[] { dataDate, planCode, proTypeCode, title, firstName.trim(), lastName.trim(),
				birthDate, gender, age, idNo, mobilePhone, homePhone, creditNo, ia, iaSp, totalPrem, sumAssure,
				insureTerm, loanTerm, tempPolicyNo, policyNo, effectiveDate, status, statusDate, reqDate,receiveDate,submitAppDate, issueDate, add1, add2, add3,
				province, zipCode, loanApproveDate, loanFirstDue, conTermiDate, expireDate, loanInstallment,
				sellerBranch, sellerCode });

	}

}
