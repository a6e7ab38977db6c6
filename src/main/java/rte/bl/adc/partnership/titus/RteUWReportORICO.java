/*
 * Builds the rows of an underwriting status report for the ORICO partner. Each row is a String
 * array with one entry per report column, and every row is added to one shared vector. getResult
 * first adds one row for every loan-file record in status "N". It then walks the bank-movement
 * records whose queue date falls in the requested range, fills the instance fields through
 * getDataORICO, and picks a status text from the application, refuse and job records before
 * saveDetail snapshots the fields into a row. The fields act as scratch space shared by every
 * method, so each row depends on them being reset and filled in that order.
 */
package rte.bl.adc.partnership.titus;

import insure.PlanSpec;
import insure.TLPlan;

import java.util.Vector;

import layout.bean.adc.ApproveloanaddressBean;
import layout.bean.adc.ApproveloanaddressRecord;
import layout.bean.adc.ApproveloanlogBean;
import layout.bean.adc.BankappdetailBean;
import layout.bean.adc.BankbranchTBean;
import layout.bean.adc.PolicyissueBean;
import layout.bean.adc.PolicyissueRecord;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.EmployeeBean;
import layout.bean.cunderwrite.OrganizeYYMMBean;
import layout.bean.cunderwrite.PersonYYMMBean;
import layout.bean.cunderwrite.RefuseBean;
import layout.bean.cunderwrite.RefuseRecord;
import layout.bean.mortgage.AppYYYYMMBean;
import layout.bean.mortgage.AppYYYYMMRecord;
import layout.bean.mortgage.AppdetailBean;

import manit.M;
import manit.Record;
import manit.rte.Result;
import manit.rte.Task;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.internal.SelectApproveloanAdc;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectNbtelephoneCbranch;
import rte.bl.underwrite.datarequest.internal.SelectPayinAdc;

import utility.adc.excel.DrawUWReport;
import utility.address.AddressFnc;
import utility.address.AdrFile;
import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.text.RelationshipCode;
import utility.underwrite.BankAssure;
import utility.underwrite.ProcessID;
import utility.underwrite.ProcessText;
import utility.underwrite.UNW;

/**
 * Runs as a Task, where execute takes a date range and returns the rows. The constructor also runs
 * the report for a fixed range and sends the rows to DrawUWReport.
 */
public class RteUWReportORICO implements Task {

	/**
	 * Expects o to be a String array holding the start and end dates, in the same 8-digit form as
	 * the stored queue, cancel and issue dates. Any exception, including a ClassCastException when
	 * o is not a String array, is turned into a Result carrying the message and code 1. Success
	 * returns the row vector with code 0.
	 */
	public Result execute(Object o) {
		try {
			String[] ob = (String[]) o;
			return new Result(makeUWFile(ob), 0);
		} catch (Exception e) {
			e.printStackTrace(System.out);
			return new Result(e.getMessage(), 1);
		}
	}

	/**
	 * Session passed to every lookup made through the AdcCenter, CbranchCenter, CunderwriteCenter
	 * and MortgageData helpers.
	 */
	private UserInfo user = UserInfo.getInstance();
	/**
	 * Rows from the loan file and from the bank movement file all land here, and only the
	 * constructor clears it, so a second getResult call on the same instance returns the earlier rows
	 * again; use one instance per report.
	 */
	Vector vGetCase = new Vector();

	/**
	 * One field per report column, reused for every row. The arrays built in addLoanFileORICO and
	 * saveDetail copy the current references, and Strings are immutable, so resetting a field
	 * later does not change rows that were already added. Both array literals list the fields in
	 * the same order, and that order is the column order of every row in vGetCase.
	 */
	String partnerName, dataDate, rpNo, planCode, planName, proTypeCode, title,
			firstName, lastName, birthDate, gender, age, idNo, nationality,
			addrCus, addr1, addr2, addr3, province, zipCode, telCus,
			homePhone, officePhone, occupation, totalPrem, sumAssure, ia, iaSp,
			insureTerm, loanTerm, tempNo, policyNo, effectiveDate, status,
			statusDate, reqDate, receiveDate, submitAppDate, issueDate, loanNo,
			notiDate, loanApproveDate, loanAmt, paymentType, paymentDate,
			dealerName, branchCode, branchName, saleID, saleName, appType,
			loanType, assetCon, acceptPolicyBy, byUnw, unwName, cusNameBen2,
			cusRelate2, perRelate2, cusNameBen3, cusRelate3, perRelate3,
			cusNameBen4, cusRelate4, perRelate4, importDate, dmReceiveDate,
			terminDate, premHP, premCP, prem2, dayAmt, confirmLetterStat,
			collectDate, detailMemo, memoStartDate, memoEndDate, firstDueDate;

	/**
	 * Building the instance does the whole run, because the constructor fetches the rows and draws
	 * the report. The process then exits with 0, or with 1 after printing the error.
	 */
	public static void main(String[] args) {
		try {

			RteUWReportORICO parn = new RteUWReportORICO();
			System.exit(0);
		} catch (Exception e) {
			e.printStackTrace();
			System.out
					.println("Error (RteUWReportORICO.java) : " + e.getMessage());
			System.exit(1);
		}

	}

	/**
	 * Runs the report once for a fixed range, hands the rows to DrawUWReport and clears them.
	 */
	RteUWReportORICO() throws Exception {
		// The empty vector is replaced at once by the one getResult returns, which is vGetCase
		// itself. Clearing vGetCase afterwards therefore also empties vData.
		Vector vData = new Vector();

		vData = this.getResult("25590801", "25590810");
		DrawUWReport drawReport = new DrawUWReport(vData, BankAssure.ORICO);
		System.out.println("vData : " + vData.size());

		for (int i = 0; i < vData.size(); i++) {
			String[] data = (String[]) vData.elementAt(i);
		}
		vGetCase.clear();
	}

	/**
	 * date[0] is the start of the range and date[1] its end. The returned vector is the shared
	 * vGetCase, not a copy.
	 */
	Vector makeUWFile(String[] date) throws Exception {
		Vector vData = new Vector();

		vData = this.getResult(date[0], date[1]);
		return vData;
	}

	/**
	 * Adds one row for each ORICO loan-file record with status "N", taken before any bank-movement
	 * rows. The first block sets defaults so the fields are filled even when the loan file is
	 * empty. dataDate is not set here, so getResult must set it before calling this method, or
	 * these rows carry null in that column.
	 */
	void addLoanFileORICO() throws Exception {
		partnerName = "ORICO";
		rpNo = "";
		planCode = "";
		planName = "";
		proTypeCode = "OSC";
		title = "";
		firstName = "";
		lastName = "";
		birthDate = "00000000";
		gender = "";
		age = "";
		idNo = "";
		nationality = "";
		addrCus = "";
		addr1 = "";
		addr2 = "";
		addr3 = "";
		province = "";
		zipCode = "";
		telCus = "";
		homePhone = "";
		officePhone = "";
		occupation = "";
		totalPrem = "0.00";
		sumAssure = "0.00";
		ia = "0.00";
		iaSp = "0.00";
		insureTerm = "00";
		loanTerm = "00";
		tempNo = "00000000";
		policyNo = "0000000";
		effectiveDate = "00000000";
		status = "";
		statusDate = "00000000";
		reqDate = "00000000";
		receiveDate = "00000000";
		submitAppDate = "00000000";
		issueDate = "00000000";
		loanNo = "000000000000";
		notiDate = "00000000";
		loanApproveDate = "00000000";
		loanAmt = "0.00";
		paymentType = "";
		paymentDate = "00000000";
		dealerName = "";
		branchCode = "";
		branchName = "";
		saleID = "";
		saleName = "";
		appType = "";
		loanType = "";
		assetCon = "";
		acceptPolicyBy = "MAIL";
		byUnw = "";
		unwName = "";
		cusNameBen2 = "";
		cusRelate2 = "";
		perRelate2 = "";
		cusNameBen3 = "";
		cusRelate3 = "";
		perRelate3 = "";
		cusNameBen4 = "";
		cusRelate4 = "";
		perRelate4 = "";
		importDate = "00000000";
		dmReceiveDate = "00000000";
		terminDate = "00000000";
		premHP = "0.00";
		premCP = "0.00";
		prem2 = "0.00";
		dayAmt = "";
		confirmLetterStat = "";
		collectDate = "00000000";
		detailMemo = "";
		memoStartDate = "00000000";
		memoEndDate = "00000000";
		firstDueDate = "00000000";

		SelectApproveloanAdc loanFileBean = new SelectApproveloanAdc();
		XTempList loanFile = loanFileBean.selectByStatus(BankAssure.ORICO,
				"N");
		// Each pass rebuilds every column from the loan record or a constant. This keeps the
		// previous record's values from leaking into the next row.
		for (boolean ok = loanFile.first(); ok; ok = loanFile.next()) {

			rpNo = "";
			System.out.println("~~ plan : " + loanFile.get("planCode"));
			planCode = loanFile.get("planCode");
			
			// Plan code "1" maps to LE03 and "2" to LE04. Any other value passes through unchanged
			// to PlanSpec.getPlan.
			if (loanFile.get("planCode").compareTo("1") == 0) {
				planCode = "LE03";
			} else if (loanFile.get("planCode").compareTo("2") == 0) {
				planCode = "LE04";
			}
			
			TLPlan planN = PlanSpec
					.getPlan(planCode);
			planName = planN.name();
			title = Prename.getAbb(loanFile.get("preName"));
			firstName = loanFile.get("firstName");
			lastName = loanFile.get("lastName");

			birthDate = "00000000";
			// Dates for which M.itis(..., '0') holds keep the eight-zero placeholder. Other dates
			// go through DateInfo.toAD.
			if (!M.itis(loanFile.get("birthDate"), '0')) {
				birthDate = DateInfo.toAD(loanFile.get("birthDate"));
			}
			// Any sex code other than "M", including a blank one, is written as FEMALE here.
			// getDataORICO differs: it leaves gender untouched for codes other than M or F.
			gender = loanFile.get("sex").compareTo("M") == 0 ? "MALE"
					: "FEMALE";
			age = loanFile.get("age");

			// Falls back to the passport number when the ID number is blank after trimming.
			if (loanFile.get("idNo").trim().length() != 0) {
				idNo = loanFile.get("idNo");
			} else {
				idNo = loanFile.get("passportNo");
			}

			nationality = "";
			addrCus = "";
			occupation = loanFile.get("occupationName");
			// The amounts are passed through M.multiply with factor 1, at scale 2 for money and
			// scale 0 for terms. insuranceTerm is multiplied by 12, so a stored 3 becomes 36.
			totalPrem = M.multiply(loanFile.get("premium"), "1", 2);
			sumAssure = M.multiply(loanFile.get("sum"), "1", 2);
			ia = M.multiply(loanFile.get("net"), "1", 2);
			iaSp = M.multiply(loanFile.get("totalSaAmount"), "1", 2);
			insureTerm = M.multiply(loanFile.get("insuranceTerm"), "12", 0);
			loanTerm = M.multiply(loanFile.get("loanTerm"), "1", 0);

			tempNo = "00000000";
			policyNo = "0000000";

			// calEffDate is given the plan code after the LE03/LE04 mapping, together with the raw
			// approved, first-due and notify dates. Its result is then converted with toAD.
			effectiveDate = DateInfo.toAD(BankAssure.calEffDate(planCode,
					loanFile.get("approvedDate"), loanFile.get("loanFirstDueDate"), loanFile.get("notifyDate"))
					);
			status = M.stou("รอคำขอ/รอเบี้ย");
			reqDate = "00000000";
			receiveDate = "00000000";
			submitAppDate = "00000000";
			issueDate = "00000000";
			loanNo = loanFile.get("loanContractNo");
			// Both dates start at zeros and are only overwritten when the loan record holds a
			// non-zero value.
			notiDate = loanApproveDate = "00000000";
			if (!M.itis(loanFile.get("notifyDate"), '0')) {
				notiDate = DateInfo.toAD(loanFile.get("notifyDate"));
			}
			if (!M.itis(loanFile.get("approvedDate"), '0')) {
				loanApproveDate = DateInfo.toAD(loanFile.get("approvedDate"));
			}
			loanAmt = "0.00";
			paymentType = "";
			paymentDate = "00000000";
			dealerName = "";
			branchCode = loanFile.get("branchCode");
			branchName = loanFile.get("branchName");
			saleID = loanFile.get("salesCode");
			saleName = loanFile.get("salesName");
			appType = "";
			loanType = "";
			assetCon = "";
			acceptPolicyBy = "MAIL";
			byUnw = "";
			unwName = "";
			cusNameBen2 = "";
			cusRelate2 = "";
			perRelate2 = "";
			cusNameBen3 = "";
			cusRelate3 = "";
			perRelate3 = "";
			cusNameBen4 = "";
			cusRelate4 = "";
			perRelate4 = "";

			// The address lookup uses the loan ID. When no address row exists, an empty bean
			// instance stands in, so getRecord never receives null. Even then, the address and
			// phone fields are copied only when a real bean was found, and otherwise stay blank.
			AdcCenter aceLoanAddFileBean = new AdcCenter();
			ApproveloanaddressBean loanAddFileBean = aceLoanAddFileBean
					.getApproveloanaddressByLoanID(user, BankAssure.ORICO
							,loanFile.get("loanID"));

			Record loanAddFile = ApproveloanaddressRecord
					.getRecord(loanAddFileBean == null ? ApproveloanaddressBean
							.newInstance() : loanAddFileBean);
			addr1 = addr2 = addr3 = province = zipCode = telCus = homePhone = officePhone = "";
			if (loanAddFileBean != null) {
				addr1 = loanAddFile.get("address1");
				addr2 = loanAddFile.get("address2");
				addr3 = loanAddFile.get("address3");
				province = loanAddFile.get("homeProvince");
				zipCode = loanAddFile.get("homePostcode");
				telCus = loanAddFile.get("mobilePhone");
				homePhone = loanAddFile.get("homePhone");
				officePhone = loanAddFile.get("officePhone");
			}

			// The log is looked up by the record's lotID, not by its loanID.
			AdcCenter aceLoanLogFileBean = new AdcCenter();
			ApproveloanlogBean loanlogFile = aceLoanLogFileBean
					.getApproveloanlog(user, BankAssure.ORICO,
							loanFile.get("lotID"));

			// statusDate and importDate both come from the log's sysDate; without a log row they
			// are zeros.
			statusDate = importDate = "00000000";
			if (loanlogFile != null) {
				if (!M.itis(loanlogFile.getSysDate(), '0')) {
					statusDate = DateInfo.toAD(loanlogFile.getSysDate());
				}
				if (!M.itis(loanlogFile.getSysDate(), '0')) {
					importDate = DateInfo.toAD(loanlogFile.getSysDate());
				}
			}

			dmReceiveDate = "00000000";

			// The termination date falls back to zeros when M.itis reports the stored value as
			// zero.
			if (!M.itis(loanFile.get("loanTerminationDate"), '0')) {
				terminDate = DateInfo.toAD(loanFile
						.get("loanTerminationDate"));
			} else {
				terminDate = "00000000";
			}

			premHP = "0.00";
			premCP = "0.00";
			prem2 = "0.00";
			dayAmt = "";
			confirmLetterStat = "";
			collectDate = "00000000";
			detailMemo = "";
			memoStartDate = "00000000";
			memoEndDate = "00000000";

			firstDueDate = "00000000";
			if (!M.itis(loanFile.get("loanFirstDueDate"), '0')) {
				firstDueDate = DateInfo
						.toAD(loanFile.get("loanFirstDueDate"));
			}

			// Any date that is still blank after conversion is written as eight zeros. This way no
			// date column in a loan row is ever empty.
			if (birthDate.trim().length() == 0) {
				birthDate = "00000000";
			}

			if (effectiveDate.trim().length() == 0) {
				effectiveDate = "00000000";
			}

			if (loanApproveDate.trim().length() == 0) {
				loanApproveDate = "00000000";
			}
			if (statusDate.trim().length() == 0) {
				statusDate = "00000000";
			}
			if (receiveDate.trim().length() == 0) {
				receiveDate = "00000000";
			}
			if (submitAppDate.trim().length() == 0) {
				submitAppDate = "00000000";
			}
			if (issueDate.trim().length() == 0) {
				issueDate = "00000000";
			}
			if (notiDate.trim().length() == 0) {
				notiDate = "00000000";
			}
			if (reqDate.trim().length() == 0) {
				reqDate = "00000000";
			}
			if (paymentDate.trim().length() == 0) {
				paymentDate = "00000000";
			}
			if (dmReceiveDate.trim().length() == 0) {
				dmReceiveDate = "00000000";
			}
			if (terminDate.trim().length() == 0) {
				terminDate = "00000000";
			}
			if (collectDate.trim().length() == 0) {
				collectDate = "00000000";
			}
			if (memoStartDate.trim().length() == 0) {
				memoStartDate = "00000000";
			}
			if (memoEndDate.trim().length() == 0) {
				memoEndDate = "00000000";
			}
			if (firstDueDate.trim().length() == 0) {
				firstDueDate = "00000000";
			}
			
			// The column order here must match the array in saveDetail, because rows from both
			// places share vGetCase. Branch name and sales name are trimmed only at this point.
			vGetCase.addElement(new String[] { partnerName, dataDate, rpNo,
					planCode, planName, proTypeCode, title, firstName,
					lastName, birthDate, gender, age, idNo, nationality,
					addrCus, addr1, addr2, addr3, province, zipCode, telCus,
					homePhone, officePhone, occupation, totalPrem, sumAssure,
					ia, iaSp, insureTerm, loanTerm, tempNo, policyNo,
					effectiveDate, status, statusDate, reqDate, receiveDate,
					submitAppDate, issueDate, loanNo, notiDate,
					loanApproveDate, loanAmt, paymentType, paymentDate,
					dealerName, branchCode, branchName.trim(), saleID, saleName.trim(),
					appType, loanType, assetCon, acceptPolicyBy, byUnw,
					unwName, cusNameBen2, cusRelate2, perRelate2, cusNameBen3,
					cusRelate3, perRelate3, cusNameBen4, cusRelate4,
					perRelate4, importDate, dmReceiveDate, terminDate, premHP,
					premCP, prem2, dayAmt, confirmLetterStat, collectDate,
					detailMemo, memoStartDate, memoEndDate, firstDueDate });
		}

	}

	/**
	 * Prints each current field with a label for tracing, then appends the fields as a new row.
	 * Callers set status and statusDate just before calling, and every other column comes from the
	 * reset block in getResult and from getDataORICO.
	 */
	public void saveDetail() throws Exception
	{
		System.out.println("|PartnerName:"+partnerName);
		System.out.println("|DataDate:"+dataDate);
		System.out.println("|ReceiveNo:"+rpNo);
		
		System.out.println("|PlanCode:"+planCode);
		System.out.println("|PlanName:"+planName);
		System.out.println("|ProductTypeCode:"+proTypeCode);
		System.out.println("|Title:"+title);
		System.out.println("|InsuredName:"+firstName);
		System.out.println("|InsuredLastName:"+lastName);
		System.out.println("|Date Of Birth:"+birthDate);
		System.out.println("|Gender:"+gender);
		System.out.println("|Age:"+age);
		System.out.println("|ID Card No./Passport:"+idNo);
		System.out.println("|Nationality:"+nationality);
		System.out.println("|Address Customer:"+addrCus);
		
		System.out.println("|ADDRESS 1:"+addr1);
		System.out.println("|ADDRESS 2:"+addr2);
		System.out.println("|ADDRESS 3:"+addr3);
		System.out.println("|PROVINCE:"+province);
		System.out.println("|ZIPCODE:"+zipCode);
		System.out.println("|Tel Customer:"+telCus);
		System.out.println("|HOME PHONE:"+homePhone);
		System.out.println("|OFFICE PHONE:"+officePhone);
		
		System.out.println("|Occupation:"+occupation);
		
		System.out.println("|TotalPremium:"+totalPrem);
		System.out.println("|SumAssure:"+sumAssure);
		System.out.println("|IA:"+ia);
		System.out.println("|IA+SP:"+iaSp);
		System.out.println("|InsureTerm:"+insureTerm);
		
		System.out.println("|LoanTerm:"+loanTerm);
		System.out.println("|TempPolicyNo:"+tempNo);
		System.out.println("|PolicyNo:"+policyNo);
		
		System.out.println("|EffectiveDate:"+effectiveDate);
		System.out.println("|Status:"+status);
		
		System.out.println("|StatusDate:"+statusDate);
		System.out.println("|RequestDate:"+reqDate);
		System.out.println("|ReceiveDate:"+receiveDate);
		System.out.println("|submitAppDate:"+submitAppDate);
		System.out.println("|IssueDate:"+issueDate);
		System.out.println("|LoanContractNo:"+loanNo);
		System.out.println("|NotifyDate:"+notiDate);
		System.out.println("|LoanApproveDate:"+loanApproveDate);
		System.out.println("|LoanAmt:"+loanAmt);
	
		System.out.println("|PaymentType:"+paymentType);
		System.out.println("|PaymetDate:"+paymentDate);
		System.out.println("|DealerName:"+dealerName);
		
		System.out.println("|BranchCode:"+branchCode);
		System.out.println("|BranchName:"+branchName);
		System.out.println("|SaleID:"+saleID);
		System.out.println("|SaleName:"+saleName);
		System.out.println("|ApplicationType:"+appType);
		System.out.println("|LoanType:"+loanType);
		System.out.println("|ASSET_CONDITION_DSC:"+assetCon);
		System.out.println("|Accept Policy By:"+acceptPolicyBy);
		System.out.println("|By Underwriter:"+byUnw);
		System.out.println("|UnwName:"+unwName);
		
		System.out.println("|CustomerNameOfBenefit2:"+cusNameBen2);
		System.out.println("|CustomerRelationShip2:"+cusRelate2);
		System.out.println("|PercentRelationship2:"+perRelate2);
		System.out.println("|CustomerNameOfBenefit3:"+cusNameBen3);
		
		System.out.println("|CustomerRelationShip3:"+cusRelate3);
		System.out.println("|PercentRelationship3:"+perRelate3);
		System.out.println("|CustomerNameOfBenefit4:"+cusNameBen4);
		System.out.println("|CustomerRelationShip4:"+cusRelate4);
		System.out.println("|PercentRelationship4:"+perRelate4);
			
		System.out.println("|Import Date:"+importDate);
		System.out.println("|DMReceiveDate:"+dmReceiveDate);
		System.out.println("|Termination Date:"+terminDate);
		
		System.out.println("|Premium_HP:"+premHP);
		System.out.println("|Premium_CP:"+premCP);
		System.out.println("|Premium2:"+prem2);
		System.out.println("|DayAmt:"+dayAmt);
		
		System.out.println("|Export Confirmation Letter:"+confirmLetterStat);
		System.out.println("|Collected Date:"+collectDate);
		System.out.println("|Detail Memo:"+detailMemo);
		System.out.println("|Memo Date:"+memoStartDate);
		System.out.println("|Memo End Date:"+memoEndDate);
		System.out.println("|First Due Date:"+firstDueDate);
		
		// The same column order as the loan-file row in addLoanFileORICO. Keep the two arrays in
		// step when adding or moving a column.
		vGetCase.addElement(new String[] { partnerName, dataDate, rpNo,
				planCode, planName, proTypeCode, title, firstName,
				lastName, birthDate, gender, age, idNo, nationality,
				addrCus, addr1, addr2, addr3, province, zipCode, telCus,
				homePhone, officePhone, occupation, totalPrem, sumAssure,
				ia, iaSp, insureTerm, loanTerm, tempNo, policyNo,
				effectiveDate, status, statusDate, reqDate, receiveDate,
				submitAppDate, issueDate, loanNo, notiDate,
				loanApproveDate, loanAmt, paymentType, paymentDate,
				dealerName, branchCode, branchName.trim(), saleID, saleName.trim(),
				appType, loanType, assetCon, acceptPolicyBy, byUnw,
				unwName, cusNameBen2, cusRelate2, perRelate2, cusNameBen3,
				cusRelate3, perRelate3, cusNameBen4, cusRelate4,
				perRelate4, importDate, dmReceiveDate, terminDate, premHP,
				premCP, prem2, dayAmt, confirmLetterStat, collectDate,
				detailMemo, memoStartDate, memoEndDate, firstDueDate });
	}
	
	/**
	 * Returns the shared vGetCase, which holds the loan-file rows followed by zero or more rows
	 * per bank movement. dataDate is stamped once per call with today's date, so every row from
	 * one call carries the same value. startDate and endDate filter the movements by queue date,
	 * and are compared again as plain strings against cancelDate and issueDate.
	 */
	public Vector getResult(String startDate, String endDate) throws Exception {

		dataDate = DateInfo.toAD(DateInfo.sysDate());
		addLoanFileORICO();
		
		SelectBankmovementAdc bmmFileBean = new SelectBankmovementAdc();
		XTempList bmmFile = bmmFileBean.selectBetweenQueueDate(BankAssure.ORICO,startDate,endDate);
		// Every column is reset at the start of each movement so that nothing from the previous
		// movement survives. Unlike the loan rows, tempNo and policyNo start blank here rather
		// than as zeros.
		for (boolean ok = bmmFile.first(); ok; ok = bmmFile.next()) {
			
			partnerName = "ORICO";
			rpNo = "";
			planCode = "";
			planName = "";
			proTypeCode = "OSC";
			title = "";
			firstName = "";
			lastName = "";
			birthDate = "00000000";
			gender = "";
			age = "";
			idNo = "";
			nationality = "";
			addrCus = "";
			addr1 = "";
			addr2 = "";
			addr3 = "";
			province = "";
			zipCode = "";
			telCus = "";
			homePhone = "";
			officePhone = "";
			occupation = "";
			totalPrem = "0.00";
			sumAssure = "0.00";
			ia = "0.00";
			iaSp = "0.00";
			insureTerm = "00";
			loanTerm = "00";
			tempNo = "";
			policyNo = "";
			effectiveDate = "00000000";
			status = "";
			statusDate = "00000000";
			reqDate = "00000000";
			receiveDate = "00000000";
			submitAppDate = "00000000";
			issueDate = "00000000";
			loanNo = "000000000000";
			notiDate = "00000000";
			loanApproveDate = "00000000";
			loanAmt = "0.00";
			paymentType = "";
			paymentDate = "00000000";
			dealerName = "";
			branchCode = "";
			branchName = "";
			saleID = "";
			saleName = "";
			appType = "";
			loanType = "";
			assetCon = "";
			acceptPolicyBy = "MAIL";
			byUnw = "";
			unwName = "";
			cusNameBen2 = "";
			cusRelate2 = "";
			perRelate2 = "";
			cusNameBen3 = "";
			cusRelate3 = "";
			perRelate3 = "";
			cusNameBen4 = "";
			cusRelate4 = "";
			perRelate4 = "";
			importDate = "00000000";
			dmReceiveDate = "00000000";
			terminDate = "00000000";
			premHP = "0.00";
			premCP = "0.00";
			prem2 = "0.00";
			dayAmt = "";
			confirmLetterStat = "";
			collectDate = "00000000";
			detailMemo = "";
			memoStartDate = "00000000";
			memoEndDate = "00000000";
			firstDueDate = "00000000";
			

			// A movement whose temp policy number has no NB application record produces no row at
			// all.
			CbranchCenter acecNbapp = new CbranchCenter();
			Record nbFile = acecNbapp
					.getNbapplicationRecordByTempPolicyNo(user, bmmFile.get("tempPolicyNo"));
			if (nbFile != null) {
				//----------------------Appln----------------------------------
				CunderwriteCenter aceAppln = new CunderwriteCenter();
				Record apFile = aceAppln.getApplnYYMMRecordByApplicationNo(
						user, nbFile.get("yymm"), nbFile.get("applicationNo"));
				
				// When the NB application exists but the application record for its yymm does not,
				// a row is still written. That row carries only the defaults, with a status built
				// from the raw issue and cancel dates.
				if (apFile == null) {
					System.out.println("Not in appln !!");
					status= "(Other)"+bmmFile.get("issueDate")+"|"+bmmFile.get("cancelDate");
					saveDetail();
				}else
				{
					System.out.println("APP File : appln" + nbFile.get("yymm")
							+ "@cunderwrite");
					System.out.println("JOB File : job" + nbFile.get("yymm")
							+ "@cunderwrite");
					
					// getDataORICO must run before the status is chosen, because it fills every
					// non-status column that saveDetail copies.
					this.getDataORICO(bmmFile, apFile, nbFile);
					// A non-zero cancel date sends the movement down the cancel path, whatever its
					// issue date is. A zero cancel date sends it down the pending or issued path
					// below.
					if (!M.itis(bmmFile.get("cancelDate"), '0')) {
						// When no refuse row exists for the application number, an empty instance
						// stands in. This lets refuFile.get("status") be called without a null
						// check in the "O" branch.
						RefuseBean refuFileBean = new CunderwriteCenter()
								.getRefuseByReferenceNo(user, nbFile
										.get("applicationNo"));
						Record refuFile = RefuseRecord
								.getRecord(refuFileBean == null ? RefuseBean
										.newInstance() : refuFileBean);
						if (refuFileBean != null) {
							System.out.println("In refuse !!");
						}
						boolean chk = false;
						// Cancelled movements are reported only when the cancel date lies inside
						// the range, bounds included, by string comparison. For example, with
						// range 25590801 to 25590810, a cancel date of 25590805 is reported and
						// 25590811 is skipped.
						if ((bmmFile.get("cancelDate").compareTo(startDate) >= 0 && bmmFile
								.get("cancelDate").compareTo(endDate) <= 0)) {
							chk = true;
							// Application status C gives one status text. A, B and Z share a
							// second. O is decided by the refuse status. Any other application
							// status writes no row for this movement.
							if (apFile.get("status").compareTo("C") == 0) // จาก AP
							{
								System.out.println("MACK status C = "
										+ refuFile.get("status") + " tempNo:"
										+ bmmFile.get("tempPolicyNo"));
								status = M.stou("ยกเลิกรับประกัน");
								statusDate = DateInfo.toAD(bmmFile
										.get("cancelDate"));
								saveDetail();
							} else if (apFile.get("status").compareTo("A") == 0
									|| apFile.get("status").compareTo("B") == 0
									|| apFile.get("status").compareTo("Z") == 0) {
								status = M.stou("ปฏิเสธรับประกัน");
								statusDate = DateInfo.toAD(bmmFile
										.get("cancelDate"));
								saveDetail();
							} else if (apFile.get("status").compareTo("O") == 0) {

								// ดูสถานะ Refuse ถ้าเป็น S, Q, P => ปฏิเสธ
								if (refuFile.get("status").trim().compareTo("S") == 0
										|| refuFile.get("status").trim()
												.compareTo("Q") == 0
										|| refuFile.get("status").trim()
												.compareTo("P") == 0) {
									status = M.stou("ปฏิเสธรับประกัน");
									statusDate = DateInfo.toAD(bmmFile
											.get("cancelDate"));
									saveDetail();
								} else {
									System.out.println("MACK status refuse = "
											+ refuFile.get("status") + " tempNo:"
											+ bmmFile.get("tempPolicyNo"));
									status = M.stou("ยกเลิกรับประกัน");
									statusDate = DateInfo.toAD(bmmFile
											.get("cancelDate"));
									saveDetail();
								}

							}
						}

					} else {
						// The movement is still pending when either the issue date or the NB
						// policy number is zero. Otherwise it counts as issued.
						if (M.itis(bmmFile.get("issueDate"), '0')
								|| M.itis(nbFile.get("policyNo"), '0')) { 
							
							//ลูกค้าจ่ายเงินไม่ครบ
							boolean LACK = false;
							// totalPrem and totalPaid are compared as strings with compareTo, not
							// as numbers. LACK is set when totalPrem sorts after totalPaid.
							if(apFile.get("totalPrem").compareTo(apFile.get("totalPaid"))>0)
							{
								LACK=true;
							} 
							
							String statusMemo="";
							String statusAM="";
							boolean AM = false;
							boolean PREM = false;
							boolean MEMO = false;
							boolean RECEIVE_DATE = false;

							SelectJobYYMMCunderwrite jbFileBean = new SelectJobYYMMCunderwrite();
							XTempList jbFile = jbFileBean.selectByApplicationNo(nbFile
									.get("yymm"), nbFile.get("applicationNo"));
							// Scans every job of the application and raises flags. MEMO is set for
							// inform, extra-premium and medical-history jobs, AM for primary
							// approval, and PREM for premium collection. RECEIVE_DATE becomes true
							// as soon as any memo job has a zero psReceiveDate, and it is never
							// cleared. statusMemo, however, is taken from the last memo job seen.
							// Example: the first memo job has no receive date and the second one
							// has one, so RECEIVE_DATE stays true while statusMemo holds the
							// second job's receive date.
							for (boolean jok = jbFile.first(); jok; jok = jbFile.next()) {

								if (jbFile.get("processNo").compareTo(
										ProcessID.INFORM_EXTRA_PREMIUM) == 0
										|| jbFile.get("processNo").compareTo(ProcessID.INFORM) == 0
										|| jbFile
												.get("processNo")
												.compareTo(
														ProcessID.REQUEST_MEDICAL_HISTORY) == 0) {
									MEMO = true;
									if (M.itis(jbFile.get("psReceiveDate"), '0')) {
										RECEIVE_DATE = true;
										statusMemo = DateInfo.toAD(jbFile.get("sendDate"));
									} else {
										statusMemo = DateInfo.toAD(jbFile.get("psReceiveDate"));
									}
								}
								if (jbFile.get("processNo").compareTo(ProcessID.PRIMARY_APPROVE) == 0) 
								{
									AM=true;
									statusAM = DateInfo.toAD(jbFile.get("psReceiveDate"));
								}
								if (jbFile.get("processNo").compareTo(ProcessID.GET_PREMIUM) == 0) 
								{
									PREM=true;

								}
							}

							// An open memo takes priority over every other pending state. The memo
							// status text gets the shortfall variant only when AM, PREM and LACK
							// all hold.
							if (MEMO && RECEIVE_DATE) {
								if(AM && PREM && LACK)
								{
									status = M.stou("Memo (ชำระเบี้ยขาด)");
									statusDate = statusMemo;
									saveDetail();
								}else
								{
									status = "Memo";
									statusDate = statusMemo;
									saveDetail();
								}
							} else {
								
								// RECEIVE_DATE can only be true when MEMO is true, so in this else
								// branch it is always false. The order of the checks below then
								// decides the status. Paid and approved comes first, then short
								// payment, then approved but unpaid, then a closed memo, and
								// finally the queue date as the fallback.
								if(AM && PREM && !RECEIVE_DATE && !LACK) 
								{
									status = M.stou("ชำระเบี้ยแล้ว อยู่ระหว่างพิจารณา");
									statusDate = DateInfo.toAD(apFile.get("sysDate"));
									saveDetail();
								}else
								if(AM && PREM && LACK) 
								{
									status = M.stou("ชำระเบี้ยประกันภัยขาด");
									statusDate = DateInfo.toAD(apFile.get("sysDate"));
									saveDetail();
								}else
								if (AM && !PREM) {  // AM แล้ว
									// When approval is done but no premium has been collected, the
									// text depends on whether a submitted application is on the
									// movement. The statusDate is the approval job's receive date
									// in both cases.
									if (M.itis(bmmFile.get("submitApp"), '0')) {
										status = M.stou("อนุมัติคำขอเบื้องต้นรอเบี้ย");
										statusDate = statusAM;
										saveDetail();
									}else if (!M.itis(bmmFile.get("submitApp"), '0')){
										status = M.stou("อนุมัติคำขอรอเบี้ย");
										statusDate = statusAM;
										saveDetail();
									}
								} else if (MEMO && !RECEIVE_DATE) {
									status = M.stou("รับ Memo อยู่ระหว่างพิจารณา");
									statusDate = statusMemo;
									saveDetail();
								} else {
									status = M.stou("อยู่ระหว่างพิจารณา");
									statusDate = DateInfo
											.toAD(bmmFile.get("queueDate"));
									saveDetail();
								}
							}
						} else {
							boolean chk = false;
							// Issued movements are reported only when the issue date lies inside
							// the range, bounds included. Issued movements outside the range
							// produce no row.
							if (bmmFile.get("issueDate").compareTo(startDate) >= 0 && bmmFile.get("issueDate").compareTo(endDate) <= 0) 
							{
									 
									chk = true;
									status = M.stou("อนุมัติออกกรมธรรม์");
									statusDate = DateInfo.toAD(bmmFile.get("issueDate"));
									saveDetail();
							}
						}
					}
				}
			}
		}
		return vGetCase;
	}

	/**
	 * Overwrites the row columns for one movement from the bank movement, the application
	 * (apFile), the NB application (nbFile) and records linked through the temp policy number and
	 * application number. Most lookups change a field only when their record exists, so a missing
	 * record leaves the default set in getResult. The lookups run in this order because later
	 * steps read fields set earlier. tempNo is read by the address, phone and payment lookups,
	 * planCode by the mortgage lookups, and idNo by the appdetail lookup.
	 */
	void getDataORICO(XTempList bmmFile, Record apFile, Record nbFile)
			throws Exception {

		if (!M.itis(bmmFile.get("receiveDate"), '0')) {
			receiveDate = DateInfo.toAD(bmmFile.get("receiveDate"));
		} else {
			receiveDate = "00000000";
		}
		if (!M.itis(bmmFile.get("paymentDate"), '0')) {
			paymentDate = DateInfo.toAD(bmmFile.get("paymentDate"));
		}
		System.out.println("ReceiveDate = " + receiveDate);

		// AppType : อ่าน ไฟล์ BANKMOVEMENT@adc ถ้ามี submitApp ให้ app แต่ถ้า submitApp =
		// "" และ faxApp <> "" ให้ Fax แต่ถ้า 2 ตัวบน =""ทั้งคู่ ให้โชว์ FALSE
		if (!M.itis(bmmFile.get("submitApp"), '0')) {
			appType = "Application";

		} else if (M.itis(bmmFile.get("submitApp"), '0')
				&& !M.itis(bmmFile.get("faxApp"), '0')) {
			appType = "Fax";
		} else {
			appType = "False";
		}

		System.out.println("AppType = " + appType);

		// ReceiveNo
		rpNo = apFile.get("rpNo").trim();

		// ByUnderwriter / UNW Name
		byUnw = apFile.get("attachment").trim().length() == 0 ? 
				"NB&ISSUW" : "HQ-UW";
		
		EmployeeBean empFileBean = new CunderwriteCenter().getEmployeeByEmployeeNo(user, apFile.get("underwriter"));
		if (empFileBean != null) {
			unwName = empFileBean.getFirstName(); 
		}
		
		if (!M.itis(apFile.get("policyDate"), '0')) {
			submitAppDate = DateInfo.toAD(apFile
					.get("policyDate"));
		} else {
			submitAppDate = "00000000";
		}

		if (!M.itis(apFile.get("sysDate"), '0')) {
			collectDate = DateInfo.toAD(apFile.get("sysDate"));
		}

		// Occupation
		if (apFile.get("occCode").trim().length() != 0) {
			if ((Integer.parseInt(apFile.get("occCode"))) > 40) {
				occupation = UNW.amlOccDesc(apFile.get("occCode"));
				System.out.println("Occupation AML:" + occupation + "|"
						+ apFile.get("occCode"));

			} else {
				occupation = UNW.occDesc(apFile.get("occCode"));
				System.out.println("Occupation:" + occupation + "|"
						+ apFile.get("occCode"));
			}
		}
		System.out.println("__________________1");

		// Total Sum Assure จาก rider ประเภท "ชว"
		CbranchCenter sumNbR = new CbranchCenter();
		// When the rider lookup finds a record, its sum replaces the default sum assured.
		Record nbrFile = sumNbR.getNbriderRecordByContract(user, nbFile
				.get("tempPolicyNo"), M.stou("ชว  "));
		if (nbrFile != null) {
			sumAssure = M.multiply(nbrFile.get("sum"), "1", 2);
		}

		// Branch/Sale ID
		DistributorBean disFileBean = new CunderwriteCenter().getDistributorBySalesID(user, nbFile.get("salesID"));
		if (disFileBean != null) {
			// Takes the three characters at positions 6 to 8 of the parent ID as the branch code,
			// which needs a parent ID at least 9 characters long. The employee ID loses its first
			// two characters and is set to length 9 with M.setlen. The branch table is then
			// queried with "00" placed in front of this three-character code.
			branchCode = disFileBean.getParentStrID()
					.substring(6, 9);
			saleID = M.setlen(disFileBean.getEmployeeID().substring(2), 9);
			saleName = disFileBean.getFirstName() + " "
					+ disFileBean.getLastName();
		}
		// This lookup uses branchCode even when no distributor was found, in which case branchCode
		// is still blank.
		BankbranchTBean branchFileBean = new AdcCenter().getBankbranchtByBranchCode(user, BankAssure.ORICO, "00" + branchCode);
		if (branchFileBean != null) {
			branchName = M.stou("สาขา" + branchFileBean.getBankBranchName());
		}

		BankappdetailBean badtFileBean = new AdcCenter().getBankappdetailByTempPolicyNo(user, nbFile.get("tempPolicyNo"));
		if (badtFileBean != null) {
			if (!M.itis(badtFileBean.getLoanFirstDueDate(), '0')) {
				firstDueDate = DateInfo.toAD(badtFileBean.getLoanFirstDueDate()
						.trim());
			}
			// proTypeCode replaces the "OSC" default only when a bank application detail exists. A
			// blank product type there still overwrites it.
			proTypeCode = badtFileBean.getProductType().trim();
		}
		CbranchCenter insNbF = new CbranchCenter();
		Record insFile = insNbF.getNbinsuredRecordByTempPolicyNo(user, nbFile
				.get("tempPolicyNo"));
		// The insured record overrides the name, birth date, age, ID and nationality. A sex code
		// other than M or F leaves gender as it was, which is blank after the reset in getResult.
		if (insFile != null) {
			title = Prename.getAbb(insFile.get("preName"));
			firstName = insFile.get("firstName");
			lastName = insFile.get("lastName");
			if (!M.itis(insFile.get("birthDate"), '0')) {
				birthDate = DateInfo.toAD(insFile.get("birthDate").trim());
			} else {
				birthDate = "00000000";
			}
			if (insFile.get("sex").compareTo("M") == 0)
				gender = "MALE";
			else if (insFile.get("sex").compareTo("F") == 0)
				gender = "FEMALE";

			age = insFile.get("age");

			idNo = insFile.get("idNo");
			nationality = insFile.get("national1");
		}
		System.out.println("__________________2");
		// month keeps the NB yymm, which is later used to choose the mortgage key. The value
		// "7777" selects the fixed key "777777" instead of "25" followed by yymm.
		String month = nbFile.get("yymm");
		planCode = nbFile.get("planCode");

		TLPlan planN = PlanSpec.getPlan(planCode);
		planName = planN.name();

		tempNo = nbFile.get("tempPolicyNo");

		// policyNo stays blank when the NB policy number is zero.
		if (!M.itis(nbFile.get("policyNo"), '0')) {
			policyNo = nbFile.get("policyNo");
		}
		// Effective Date @ NB
		if (!M.itis(nbFile.get("effectiveDate"), '0')) {
			effectiveDate = DateInfo.toAD(nbFile.get("effectiveDate"));
		} else {
			effectiveDate = "00000000";
		}

		totalPrem = M.multiply(nbFile.get("totalPremium"), "1", 2);

		// Address => ที่อยู่ปัจจุบัน
		System.out.println("__________________3" + tempNo);
		CbranchCenter nbaceAp = new CbranchCenter();
		// Reads the current address for address type I, sequence 1. addrCus joins the two lines
		// from format2LineAddress with a space, while addr2, addr3 and province come from the
		// three parts that formatTAP derives from the tumbon code.
		Record nbaddFile = nbaceAp.getNbaddressRecord(user, tempNo, "I", "1");

		if (nbaddFile != null) {

			String[] add = UNW.format2LineAddress(nbaddFile.get("address"),
					nbaddFile.get("tumbon"), nbaddFile.get("zipCode"), nbaddFile
							.get("countryCode"));

			addrCus = add[0] + " " + add[1];

			String[] address = AddressFnc.formatTAP(true, nbaddFile
					.get("tumbon"));

			new AdrFile();

			addr1 = AddressFnc.formatFieldAddress(nbaddFile.get("address"));
			addr2 = address[0]; // ตำบล
			addr3 = address[1]; // อำเภอ
			province = M.stou("จังหวัด") + address[2]; // จังหวัด
			zipCode = nbaddFile.get("zipCode");
		}
		System.out.println("__________________4");

		SelectNbtelephoneCbranch nbtFileBean = new SelectNbtelephoneCbranch();
		// Collects type M and type T numbers for address type I. Sequence 1 goes to telCus, 2 to
		// homePhone and 3 to officePhone. These fields start blank in getResult, so the appends
		// here build a list for one movement only.
		XTempList nbtelFile = nbtFileBean.selectByAddressType(tempNo, "I");

		for (boolean ok = nbtelFile.first(); ok; ok = nbtelFile.next()) {

			if ((M.cmps(nbtelFile.get("sequence"), "1")) == 0) // Tel Customer
			{
				if ((nbtelFile.get("phoneType").compareTo("M")) == 0
						|| (nbtelFile.get("phoneType").compareTo("T")) == 0) {
					// telCus uses ", " as its separator while the other two use ",". genTelNumber
					// removes only the final character, so a trimmed comparison is still needed to
					// spot duplicates in telCus.
					telCus += nbtelFile.get("phoneNo") + ", ";
				}
			} else if ((M.cmps(nbtelFile.get("sequence"), "2")) == 0) {
				if ((nbtelFile.get("phoneType").compareTo("M")) == 0
						|| (nbtelFile.get("phoneType").compareTo("T")) == 0) {
					homePhone += nbtelFile.get("phoneNo") + ",";
				}
			} else if ((M.cmps(nbtelFile.get("sequence"), "3")) == 0) {
				if ((nbtelFile.get("phoneType").compareTo("M")) == 0
						|| (nbtelFile.get("phoneType").compareTo("T")) == 0) {
					officePhone += nbtelFile.get("phoneNo") + ",";
				}
			}
		}

		System.out.println("Tel Customer : " + telCus);
		System.out.println("Home Phone : " + homePhone);
		System.out.println("Office Phone : " + officePhone);

		// genTelNumber is called only on non-empty lists, since it always drops a trailing
		// character.
		if (telCus.length() != 0)
			telCus = genTelNumber(telCus);

		if (homePhone.length() != 0)
			homePhone = genTelNumber(homePhone);

		if (officePhone.length() != 0)
			officePhone = genTelNumber(officePhone);

		SelectPayinAdc payFileBean = new SelectPayinAdc();
		XTempList payFile = payFileBean.selectByTempPolicyNo(tempNo);
		// Only the row the list is positioned on is read, and its transaction type is used only
		// when that row's temp policy number equals tempNo.
		if (!payFile.isEmpty()) {
			if ((payFile.get("tempPolicyNo").compareTo(tempNo)) == 0) {
				paymentType = payFile.get("transType");
			}
		}

		Record appYMFile;
		AppYYYYMMBean appYMFileBean = null;
		// The mortgage application key is "777777" when yymm is "7777", and otherwise "25"
		// followed by yymm. The application number always gets "000" in front of it.
		if (month.compareTo("7777") == 0) {
			
			appYMFileBean = new MortgageData().getAppYYYYMMByAppNo(user, "777777", planCode, "000"
							+ nbFile.get("applicationNo"));
		} else {

			appYMFileBean = new MortgageData().getAppYYYYMMByAppNo(user, "25"
							+ nbFile.get("yymm"), planCode, "000"
							+ nbFile.get("applicationNo"));
		}
		appYMFile = AppYYYYMMRecord
				.getRecord(appYMFileBean == null ? AppYYYYMMBean.newInstance()
						: appYMFileBean);
		
		// Example: period 5 gives insureTerm 60. With loanAmount 100000.00 and totalPremium
		// 2500.00, ia becomes 100000.00 and iaSp 102500.00.
		if (appYMFileBean != null) {
			insureTerm = M.multiply(appYMFile.get("period"), "12", 0);
			ia = M.multiply(appYMFile.get("loanAmount"), "1", 2);
			if (ia.trim().length() != 0) {
				iaSp = M.multiply(M.addnum(appYMFile.get("loanAmount"), nbFile
						.get("totalPremium")), "1", 2);
			}

			if (!M.itis(appYMFile.get("reqDate"), '0')) {
				reqDate = DateInfo.toAD(appYMFile.get("reqDate"));
			} else {
				reqDate = "00000000";
			}

			if (!M.itis(appYMFile.get("loanApproveDate"), '0')) {
				loanApproveDate = DateInfo.toAD(appYMFile
						.get("loanApproveDate"));
			} else {
				loanApproveDate = "00000000";
			}

		}
		System.out.println("appdetail=777777" + planCode + "000"
				+ nbFile.get("applicationNo")+idNo);
		System.out.println("appdetail=25" + nbFile.get("yymm")
				+ planCode + "000" + nbFile.get("applicationNo")+idNo);

		// Tries the "777777" key first and falls back to the "25"+yymm key only when nothing is
		// found. A loan month of "000" keeps the loanTerm already set.
		AppdetailBean adtFile = new MortgageData().getAppdetailByIdNo(user, "777777",planCode,
						"000" + nbFile.get("applicationNo"),idNo);
		
		if (adtFile != null) {
			loanNo = adtFile.getLoanAcc1();
			if(adtFile.getLoanMonth().compareTo("000")!=0)
			{
				loanTerm = M.multiply(adtFile.getLoanMonth(), "1", 0);
			}
		} else {
			adtFile = new MortgageData().getAppdetailByIdNo(user, "25" + nbFile.get("yymm"),planCode,
							"000" + nbFile.get("applicationNo"),idNo);
			if (adtFile != null) {
				loanNo = adtFile.getLoanAcc1();
				if(adtFile.getLoanMonth().compareTo("000")!=0)
				{
					loanTerm = M.multiply(adtFile.getLoanMonth(), "1", 0);
				}
			}
		}

		// The issue date is looked up by the NB policy number. It stays at the default zeros when
		// no policy issue row exists.
		PolicyissueBean poissueFileBean = new AdcCenter().getPolicyissueByPolicyNo(user, nbFile.get("policyNo"));
		Record poissueFile = PolicyissueRecord.getRecord(poissueFileBean == null ? PolicyissueBean.newInstance() : poissueFileBean);
		if (poissueFileBean != null) {
			if (!M.itis(poissueFile.get("issueDate"), '0')) {
				issueDate = DateInfo.toAD(poissueFile.get("issueDate"));
			} else {
				issueDate = "00000000";
			}
		}

		// Fills three beneficiary slots in the same way. Slots 2, 3 and 4 take person or
		// organization sequences 1, 2 and 3. A person of type "B" is tried first and an
		// organization of type "P" is the fallback. Relationship and percent share come from the
		// beneficiary record with the same sequence, and only when that record exists.
		CunderwriteCenter personNbF = new CunderwriteCenter();
		PersonYYMMBean personFile = personNbF
				.getPersonYYMMBySequence(user, nbFile.get("yymm"), nbFile
						.get("applicationNo"), "B", "1");

		if (personFile != null) {
			// The name is the prename abbreviation, first name and last name concatenated with no
			// separator.
			cusNameBen2 = Prename.getAbb(personFile.getPreName())
					+ personFile.getFirstName() + personFile.getLastName();
			CunderwriteCenter bnfYymm = new CunderwriteCenter();
			Record bnfFile = bnfYymm.getBnfYYMMRecordBySequence(user, nbFile
					.get("yymm"), nbFile.get("applicationNo"), "1");
			if (bnfFile != null) {
				cusRelate2 = RelationshipCode.getRelationshipName(bnfFile
						.get("relationshipCode"));
				perRelate2 = bnfFile.get("percentShare");
			}
		} else {
			CunderwriteCenter accenP = new CunderwriteCenter();
			OrganizeYYMMBean orgFile = accenP.getOrganizeYYMMBySequence(user,
					nbFile.get("yymm"), nbFile.get("applicationNo"), "P", "1");
			if (orgFile != null) {

				CunderwriteCenter bnfYymm = new CunderwriteCenter();
				Record bnfFile = bnfYymm.getBnfYYMMRecordBySequence(user, nbFile
						.get("yymm"), nbFile.get("applicationNo"), "1");

				if (bnfFile != null) {
					cusRelate2 = RelationshipCode.getRelationshipName(bnfFile
							.get("relationshipCode"));
					perRelate2 = bnfFile.get("percentShare");
				}
				cusNameBen2 = orgFile.getOrganizationName();
			}
		}

		personFile = personNbF.getPersonYYMMBySequence(user,

		nbFile.get("yymm"), nbFile.get("applicationNo"), "B", "2");

		if (personFile != null) {
			cusNameBen3 = Prename.getAbb(personFile.getPreName())
					+ personFile.getFirstName() + personFile.getLastName();
			CunderwriteCenter bnfYymm = new CunderwriteCenter();
			Record bnfFile = bnfYymm.getBnfYYMMRecordBySequence(user, nbFile
					.get("yymm"), nbFile.get("applicationNo"), "2");
			if (bnfFile != null) {
				cusRelate3 = RelationshipCode.getRelationshipName(bnfFile
						.get("relationshipCode"));
				perRelate3 = bnfFile.get("percentShare");
			}
		} else {
			CunderwriteCenter accenP = new CunderwriteCenter();
			OrganizeYYMMBean orgFile = accenP.getOrganizeYYMMBySequence(user,
					nbFile.get("yymm"), nbFile.get("applicationNo"), "P", "2");
			if (orgFile != null) {
				cusNameBen3 = orgFile.getOrganizationName();

				CunderwriteCenter bnfYymm = new CunderwriteCenter();
				Record bnfFile = bnfYymm.getBnfYYMMRecordBySequence(user, nbFile
						.get("yymm"), nbFile.get("applicationNo"), "2");

				if (bnfFile != null) {
					cusRelate3 = RelationshipCode.getRelationshipName(bnfFile
							.get("relationshipCode"));
					perRelate3 = bnfFile.get("percentShare");
				}
			}

		}

		personFile = personNbF.getPersonYYMMBySequence(user,

		nbFile.get("yymm"), nbFile.get("applicationNo"), "B", "3");

		if (personFile != null) {
			cusNameBen4 = Prename.getAbb(personFile.getPreName())
					+ personFile.getFirstName() + personFile.getLastName();
			CunderwriteCenter bnfYymm = new CunderwriteCenter();
			Record bnfFile = bnfYymm.getBnfYYMMRecordBySequence(user, nbFile
					.get("yymm"), nbFile.get("applicationNo"), "3");
			if (bnfFile != null) {
				cusRelate4 = RelationshipCode.getRelationshipName(bnfFile
						.get("relationshipCode"));
				perRelate4 = bnfFile.get("percentShare");
			}
		} else {
			CunderwriteCenter accenP = new CunderwriteCenter();
			OrganizeYYMMBean orgFile = accenP.getOrganizeYYMMBySequence(user,
					nbFile.get("yymm"), nbFile.get("applicationNo"), "P", "3");
			if (orgFile != null) {
				cusNameBen4 = orgFile.getOrganizationName();
				CunderwriteCenter bnfYymm = new CunderwriteCenter();
				Record bnfFile = bnfYymm.getBnfYYMMRecordBySequence(user, nbFile
						.get("yymm"), nbFile.get("applicationNo"), "3");

				if (bnfFile != null) {
					cusRelate4 = RelationshipCode.getRelationshipName(bnfFile
							.get("relationshipCode"));
					perRelate4 = bnfFile.get("percentShare");
				}
			}
		}

		// Blank dates become eight zeros so that every date column in the row has a value.
		if (birthDate.trim().length() == 0) {
			birthDate = "00000000";
		}

		if (effectiveDate.trim().length() == 0) {
			effectiveDate = "00000000";
		}

		if (reqDate.trim().length() == 0) {
			reqDate = "00000000";
		}
		if (receiveDate.trim().length() == 0) {
			receiveDate = "00000000";
		}
		if (submitAppDate.trim().length() == 0) {
			submitAppDate = "00000000";
		}
		if (issueDate.trim().length() == 0) {
			issueDate = "00000000";
		}
		if (loanApproveDate.trim().length() == 0) {
			loanApproveDate = "00000000";
		}

	}

	/**
	 * Takes a separator-terminated list such as "0811, 0811, 0822, " and returns at most three
	 * distinct numbers joined by commas. After the last character is removed and the list is split
	 * on ",", the entries are " 0811" and " 0822" beside "0811". The second entry trims to a
	 * duplicate of "0811", and the third fills the second slot, giving "0811, 0822". Numbers
	 * beyond the third distinct one are dropped, because no empty slot remains for them.
	 */
	public String genTelNumber(String tel) throws Exception { // ตัดข้อมูลเบอร์ที่ซ้ำกัน

		// Removes only the final character. For telCus this leaves a trailing comma that split
		// discards, because Java's split drops trailing empty strings.
		tel = tel.substring(0, tel.length() - 1);
		String[] arTel = tel.split(",");

		String res[] = new String[] { arTel[0], "", "" };

		for (int i = 1; i < arTel.length; i++) {

			boolean dup = false;
			int j = 0;
			// Stops at the first empty slot, so j is where a new number would go. It reaches
			// res.length when all three slots are already filled.
			for (; j < res.length; j++) {

				if (res[j].length() == 0) {
					break;
				}
				if (arTel[i].trim().compareTo(res[j].trim()) == 0) {
					dup = true;
				}
			}
			if (!dup && j < res.length) {
				res[j] = arTel[i];
			}

		}

		// Slots fill in order, so either both later slots are empty, both are filled, or only the
		// second is filled. The first case returns only the first number.
		if (res[1].length() == 0 && res[2].length() == 0) {
			// เบอร์ซ้ำกัน
		} else if (res[1].length() != 0 && res[2].length() != 0) {
			res[1] = "," + res[1];
			res[2] = "," + res[2];

		} else if (res[1].length() != 0 && res[2].length() == 0) {
			res[1] = "," + res[1];
			res[2] = "";
		}

		return res[0] + res[1] + res[2];
	}

	/**
	 * Appends a label to detailMemo for each inform, extra-premium and medical-history job of the
	 * application. memoStartDate and memoEndDate end up with the dates of the last such job whose
	 * dates are non-zero. detailMemo is never cleared here, so each call adds to whatever text it
	 * already holds, and getResult resets it to blank for every movement.
	 */
	public void getDetailMemo(Record nbFile) throws Exception {

		SelectJobYYMMCunderwrite jbFileBean = new SelectJobYYMMCunderwrite();
		XTempList jbFile = jbFileBean.selectByApplicationNo(nbFile.get("yymm"),
				nbFile.get("applicationNo"));
		for (boolean jok = jbFile.first(); jok; jok = jbFile.next()) {

			if (jbFile.get("processNo").compareTo(
					ProcessID.INFORM_EXTRA_PREMIUM) == 0) {
				detailMemo += " " + ProcessText.INFORM_EXTRA_PREMIUM + " ";

				if (!M.itis(jbFile.get("sendDate"), '0')) {
					memoStartDate = DateInfo.toAD(jbFile.get("sendDate"));
				}

				if (!M.itis(jbFile.get("psReceiveDate"), '0')) {
					memoEndDate = DateInfo.toAD(jbFile.get("psReceiveDate"));
				}

			}
			if (jbFile.get("processNo").compareTo(ProcessID.INFORM) == 0) {
				detailMemo += " " + ProcessText.INFORM + " ";

				if (!M.itis(jbFile.get("sendDate"), '0')) {
					memoStartDate = DateInfo.toAD(jbFile.get("sendDate"));
				}

				if (!M.itis(jbFile.get("psReceiveDate"), '0')) {
					memoEndDate = DateInfo.toAD(jbFile.get("psReceiveDate"));
				}

			}

			if (jbFile.get("processNo").compareTo(
					ProcessID.REQUEST_MEDICAL_HISTORY) == 0) {
				// ผลตรวจสุขภาพ
				detailMemo += " " + ProcessText.REQUEST_MEDICAL_HISTORY + " ";
				if (!M.itis(jbFile.get("sendDate"), '0')) {
					memoStartDate = DateInfo.toAD(jbFile.get("sendDate"));
				}

				if (!M.itis(jbFile.get("psReceiveDate"), '0')) {
					memoEndDate = DateInfo.toAD(jbFile.get("psReceiveDate"));
				}

			}
		}
	}
}
