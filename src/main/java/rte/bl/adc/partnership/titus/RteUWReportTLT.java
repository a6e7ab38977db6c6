/*
 * Builds underwriting report rows as String arrays. getResult first adds one row for each approved
 * loan with status N, then walks the bank movements queued between two dates and builds a status
 * row for each movement that has no CP link, using application, job, refuse, mortgage and
 * beneficiary data. All 78 report columns live in instance fields that every step reads and
 * overwrites. Movement rows are built by resetting those fields, filling them through getDataTLT
 * and the status branches, and snapshotting them into vGetCase via saveDetail, which may add a
 * second row when getDetailBalloon finds an HP link. execute wraps a run for the task framework
 * and returns the collected Vector.
 */
package rte.bl.adc.partnership.titus;

import insure.PlanSpec;
import insure.TLPlan;

import java.util.Vector;

import layout.bean.adc.ApplinkerBean;
import layout.bean.adc.ApproveloanBean;
import layout.bean.adc.ApproveloanaddressBean;
import layout.bean.adc.ApproveloanlogBean;
import layout.bean.adc.ApproveloanlogRecord;
import layout.bean.adc.BankappdetailBean;
import layout.bean.adc.BankbranchTBean;
import layout.bean.adc.BankmovementBean;
import layout.bean.adc.BankmovementRecord;
import layout.bean.adc.PolicyissueBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbapplicationRecord;
import layout.bean.cbranch.underwrite.NbriderBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.ApplnYYMMRecord;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.RefuseBean;
import layout.bean.cunderwrite.RefuseRecord;
import layout.bean.mortgage.AppYYYYMMBean;
import layout.bean.mortgage.AppYYYYMMRecord;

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

import utility.address.AddressFnc;
import utility.address.AdrFile;
import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.text.RelationshipCode;
import utility.underwrite.BankAssure;
import utility.underwrite.ProcessID;
import utility.underwrite.UNW;

/**
 * Per-row state lives in fields rather than locals, so one instance builds one report at a time
 * and every method here depends on the field values left by the previous step.
 */
public class RteUWReportTLT implements Task {

	/**
	 * objData must be a String[] whose first two entries are the start and end queue dates. A
	 * wrong type, a shorter array or any exception thrown during the run comes back as a Result
	 * with the exception message and code 1. Success returns the row Vector with code 0.
	 */
	public Result execute(Object objData) {
		try {
			String[] dateRe = (String[]) objData;
			return new Result(makeUWFile(dateRe), 0);
		} catch (Exception e) {
			// The stack trace goes to standard output, like every other diagnostic in this class,
			// before the failure is reported through the Result.
			e.printStackTrace(System.out);
			return new Result(e.getMessage(), 1);
		}
	}

	/**
	 * Report rows, one String[78] per case, in the same column order as the fields below.
	 * getResult returns this very Vector, and nothing in this class removes elements, so rows from
	 * every run on one instance collect here.
	 */
	Vector vGetCase = new Vector();
	/**
	 * Taken once when the object is created and passed to every AdcCenter, CbranchCenter,
	 * CunderwriteCenter and MortgageData lookup.
	 */
	private UserInfo user = UserInfo.getInstance();

	/**
	 * Report columns, declared in the same order as the 78 entries of each row array. A new column
	 * must be added to all three array literals and to the resets in addLoanFileTLT and getResult.
	 * Missing values use eight zeros for dates, 0.00 for amounts, 00 for terms and twelve zeros
	 * for loanNo.
	 */
	String partnerName;
	String dataDate;
	String rpNo;
	String planCode;
	String planName;
	String proTypeCode;
	String title;
	String firstName;
	String lastName;
	String birthDate;
	String gender;
	String age;
	String idNo;
	String nationality;
	String addrCus;
	String addr1;
	String addr2;
	String addr3;
	String province;
	String zipCode;
	String telCus;
	String homePhone;
	String officePhone;
	String occupation;
	String totalPrem;
	String sumAssure;
	String ia;
	String iaSp;
	String insureTerm;
	String loanTerm;
	String tempNo;
	String policyNo;
	String effectiveDate;
	String status;
	String statusDate;
	String reqDate;
	String receiveDate;
	String submitAppDate;
	String issueDate;
	String loanNo;
	String notiDate;
	String loanApproveDate;
	String loanAmt;
	String paymentType;
	String paymentDate;
	String dealerName;
	String branchCode;
	String branchName;
	String saleID;
	String saleName;
	String appType;
	String loanType;
	String assetCon;
	String acceptPolicyBy;
	String byUnw;
	String unwName;
	String cusNameBen2;
	String cusRelate2;
	String perRelate2;
	String cusNameBen3;
	String cusRelate3;
	String perRelate3;
	String cusNameBen4;
	String cusRelate4;
	String perRelate4;
	String importDate;
	String dmReceiveDate;
	String terminDate;
	String premHP;
	String premCP;
	String prem2;
	String dayAmt;
	String confirmLetterStat;
	String collectDate;
	String detailMemo;
	String memoStartDate;
	String memoEndDate;
	String firstDueDate;

	/**
	 * Uses only the first two entries of the task argument, as start and end date.
	 */
	Vector makeUWFile(String[] dateRe) throws Exception {

		Vector vData = new Vector();
		// The empty Vector created above is discarded; the result is vGetCase itself.
		vData = getResult(dateRe[0], dateRe[1]);
		return vData;
	}

	/**
	 * Appends one row for each approved loan that SelectApproveloanAdc returns for
	 * BankAssure.TOYOTA with status N. The row uses only the loan, loan address and loan log
	 * records, with partnerName TLT and one fixed pending status. dataDate is not assigned here,
	 * so getResult must set it first.
	 */
	void addLoanFileTLT() throws Exception {

		// These resets run once, before the loop. Inside the loop every field except partnerName
		// and dataDate is assigned again, so values from one loan never carry into the next.
		partnerName = "TLT";
		rpNo = "";
		planCode = "";
		planName = "";
		proTypeCode = "";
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

		// The loop runs only while first() and next() return true.
		XTempList loanFile = new SelectApproveloanAdc().selectByStatus(
				BankAssure.TOYOTA, "N");

		for (boolean ok = loanFile.first(); ok; ok = loanFile.next()) {

			rpNo = "";

			planCode = loanFile.get("planCode");
			TLPlan planN = PlanSpec.getPlan(planCode);
			planName = planN.name();
			proTypeCode = loanFile.get("productType");

			title = Prename.getAbb(loanFile.get("preName"));
			firstName = loanFile.get("firstName");
			lastName = loanFile.get("lastName");
			birthDate = "00000000";
			// Throughout this file a date is converted with DateInfo.toAD only when M.itis(value,
			// '0') is false. Otherwise the eight-zero placeholder assigned just before it stays.
			if (!M.itis(loanFile.get("birthDate"), '0')) {
				birthDate = DateInfo.toAD(loanFile.get("birthDate"));
			}
			// Any sex code other than M, including a blank one, is reported as FEMALE here.
			// getDataTLT instead leaves gender blank for codes other than M and F.
			gender = loanFile.get("sex").compareTo("M") == 0 ? "MALE"
					: "FEMALE";
			age = loanFile.get("age");
			// A national ID that is blank after trimming falls back to the passport number, which
			// is used as stored, untrimmed.
			if (loanFile.get("idNo").trim().length() != 0) {
				idNo = loanFile.get("idNo");
			} else {
				idNo = loanFile.get("passportNo");
			}
			nationality = "";
			addrCus = "";
			occupation = loanFile.get("occupationName");
			totalPrem = M.multiply(loanFile.get("totalPremium"), "1", 2);
			sumAssure = M.multiply(loanFile.get("sum"), "1", 2);
			ia = M.multiply(loanFile.get("ia"), "1", 2);
			iaSp = M.multiply(loanFile.get("totalSaAmount"), "1", 2);
			insureTerm = M.multiply(loanFile.get("insuranceTerm"), "12", 0);
			loanTerm = M.multiply(loanFile.get("loanTerm"), "1", 0);
			tempNo = "";
			policyNo = "";
			// BankAssure.calEffDate derives the effective date from the plan code and the
			// approved, first-due and notify dates. The result goes through DateInfo.toAD with no
			// '0' check, so a blank result becomes 00000000 only in the guard after the lookups.
			effectiveDate = DateInfo.toAD(BankAssure.calEffDate(planCode,
					loanFile.get("approvedDate"),
					loanFile.get("loanFirstDueDate"),
					loanFile.get("notifyDate")));
			// Every row from this loop carries the same waiting-for-application/premium status
			// (รอคำขอ/รอเบี้ย). Its statusDate comes from the loan log below.
			status = M.stou("รอคำขอ/รอเบี้ย");
			reqDate = "00000000";
			receiveDate = "00000000";
			submitAppDate = "00000000";
			issueDate = "00000000";
			loanNo = loanFile.get("loanContractNo");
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
			dealerName = loanFile.get("branchName");
			branchCode = loanFile.get("branchCode");
			branchName = "";
			saleID = loanFile.get("salesCode");
			saleName = loanFile.get("salesName");
			appType = "";
			loanType = loanFile.get("applicationType");
			assetCon = loanFile.get("assetCondition");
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

			// The address lookup is keyed by loanID. When it finds nothing, all eight address and
			// phone columns stay blank from the chained reset.
			ApproveloanaddressBean loanAddFile = new AdcCenter()
					.getApproveloanaddressByLoanID(user, BankAssure.TOYOTA,
							loanFile.get("loanID"));
			addr1 = addr2 = addr3 = province = zipCode = telCus = homePhone = officePhone = "";
			if (loanAddFile != null) {
				addr1 = loanAddFile.getAddress1();
				addr2 = loanAddFile.getAddress2();
				addr3 = loanAddFile.getAddress3();
				province = loanAddFile.getHomeProvince();
				zipCode = loanAddFile.getHomePostcode();
				telCus = loanAddFile.getMobilePhone();
				homePhone = loanAddFile.getHomePhone();
				officePhone = loanAddFile.getOfficePhone();
			}

			ApproveloanlogBean loanlogFileBean = new AdcCenter()
					.getApproveloanlog(user, BankAssure.TOYOTA,
							loanFile.get("lotID"));

			// When no log bean exists, loanlogFile wraps an empty ApproveloanlogBean instance.
			// statusDate and importDate are only set when a real bean was found, and both take the
			// same log sysDate.
			Record loanlogFile = ApproveloanlogRecord
					.getRecord(loanlogFileBean == null ? ApproveloanlogBean
							.newInstance() : loanlogFileBean);
			statusDate = importDate = "00000000";
			if (loanlogFileBean != null) {
				if (!M.itis(loanlogFile.get("sysDate"), '0')) {
					statusDate = DateInfo.toAD(loanlogFile.get("sysDate"));
				}
				if (!M.itis(loanlogFile.get("sysDate"), '0')) {
					importDate = DateInfo.toAD(loanlogFile.get("sysDate"));
				}
			}

			dmReceiveDate = "00000000";

			if (!M.itis(loanFile.get("loanTerminationDate"), '0')) {
				terminDate = DateInfo.toAD(loanFile.get("loanTerminationDate"));
			} else {
				terminDate = "00000000";
			}

			premHP = M.multiply(loanFile.get("premiumHP"), "1", 2);
			premCP = M.multiply(loanFile.get("premiumCP"), "1", 2);
			prem2 = M.multiply(loanFile.get("premium"), "1", 2);

			// dayAmt is the DateInfo.calDay result between the log sysDate and today's system
			// date, made a String by concatenation. Without a log bean, the first argument comes
			// from the empty instance wrapped above.
			dayAmt = ""
					+ DateInfo.calDay(loanlogFile.get("sysDate"),
							DateInfo.sysDate());

			// A letterDate that fails the '0' check selects the already-exported confirmation
			// letter label; any other value selects the not-yet-exported label.
			if (!M.itis(loanFile.get("letterDate"), '0')) {
				confirmLetterStat = M.stou("export confirmation letter แล้ว");
			} else {
				confirmLetterStat = M
						.stou("ยังไม่ได้ export confirmation letter");
			}

			collectDate = "00000000";
			detailMemo = "";
			memoStartDate = "00000000";
			memoEndDate = "00000000";
			firstDueDate = "00000000";
			if (!M.itis(loanFile.get("loanFirstDueDate"), '0')) {
				firstDueDate = DateInfo.toAD(loanFile.get("loanFirstDueDate"));
			}

			// Final guard: any of these date columns that ended up blank after trimming is forced
			// back to 00000000, so a blank DateInfo.toAD result never reaches the row.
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

			// Snapshot of the current field values. occupation, dealerName, branchName, saleID and
			// saleName are trimmed here, the same as in the first row of saveDetail.
			vGetCase.addElement(new String[] { partnerName, dataDate, rpNo,
					planCode, planName, proTypeCode, title, firstName,
					lastName, birthDate, gender, age, idNo, nationality,
					addrCus, addr1, addr2, addr3, province, zipCode, telCus,
					homePhone, officePhone, occupation.trim(), totalPrem,
					sumAssure, ia, iaSp, insureTerm, loanTerm, tempNo,
					policyNo, effectiveDate, status, statusDate, reqDate,
					receiveDate, submitAppDate, issueDate, loanNo, notiDate,
					loanApproveDate, loanAmt, paymentType, paymentDate,
					dealerName.trim(), branchCode, branchName.trim(),
					saleID.trim(), saleName.trim(), appType, loanType,
					assetCon, acceptPolicyBy, byUnw, unwName, cusNameBen2,
					cusRelate2, perRelate2, cusNameBen3, cusRelate3,
					perRelate3, cusNameBen4, cusRelate4, perRelate4,
					importDate, dmReceiveDate, terminDate, premHP, premCP,
					prem2, dayAmt, confirmLetterStat, collectDate, detailMemo,
					memoStartDate, memoEndDate, firstDueDate });
		}

	}

	/**
	 * Prints every column with its label to standard output and appends the current field values
	 * as one row. It then asks getDetailBalloon about tempNo. getDetailBalloon blanks or
	 * overwrites planCode, planName, totalPrem, sumAssure, tempNo and policyNo even when it
	 * returns false, so saveDetail must be the last use of the fields for a movement; getResult
	 * resets them before the next one.
	 */
	public void saveDetail() throws Exception {

		System.out.println("|PartnerName:" + partnerName);
		System.out.println("|DataDate:" + dataDate);
		System.out.println("|ReceiveNo:" + rpNo);
		System.out.println("|PlanCode:" + planCode);
		System.out.println("|PlanName:" + planName);
		System.out.println("|ProductTypeCode:" + proTypeCode);
		System.out.println("|Title:" + title);
		System.out.println("|InsuredName:" + firstName);
		System.out.println("|InsuredLastName:" + lastName);
		System.out.println("|Date Of Birth:" + birthDate);
		System.out.println("|Gender:" + gender);
		System.out.println("|Age:" + age);
		System.out.println("|ID Card No./Passport:" + idNo);
		System.out.println("|Nationality:" + nationality);
		System.out.println("|Address Customer:" + addrCus);
		System.out.println("|ADDRESS 1:" + addr1);
		System.out.println("|ADDRESS 2:" + addr2);
		System.out.println("|ADDRESS 3:" + addr3);
		System.out.println("|PROVINCE:" + province);
		System.out.println("|ZIPCODE:" + zipCode);
		System.out.println("|Tel Customer:" + telCus);
		System.out.println("|HOME PHONE:" + homePhone);
		System.out.println("|OFFICE PHONE:" + officePhone);
		System.out.println("|Occupation:" + occupation);
		System.out.println("|TotalPremium:" + totalPrem);
		System.out.println("|SumAssure:" + sumAssure);
		System.out.println("|IA:" + ia);
		System.out.println("|IA+SP:" + iaSp);
		System.out.println("|InsureTerm:" + insureTerm);
		System.out.println("|LoanTerm:" + loanTerm);
		System.out.println("|TempPolicyNo:" + tempNo);
		System.out.println("|PolicyNo:" + policyNo);
		System.out.println("|EffectiveDate:" + effectiveDate);
		System.out.println("|Status:" + status);
		System.out.println("|StatusDate:" + statusDate);
		System.out.println("|RequestDate:" + reqDate);
		System.out.println("|ReceiveDate:" + receiveDate);
		System.out.println("|submitAppDate:" + submitAppDate);
		System.out.println("|IssueDate:" + issueDate);
		System.out.println("|LoanContractNo:" + loanNo);
		System.out.println("|NotifyDate:" + notiDate);
		System.out.println("|LoanApproveDate:" + loanApproveDate);
		System.out.println("|LoanAmt:" + loanAmt);
		System.out.println("|PaymentType:" + paymentType);
		System.out.println("|PaymetDate:" + paymentDate);
		System.out.println("|DealerName:" + dealerName);
		System.out.println("|BranchCode:" + branchCode);
		System.out.println("|BranchName:" + branchName);
		System.out.println("|SaleID:" + saleID);
		System.out.println("|SaleName:" + saleName);
		System.out.println("|ApplicationType:" + appType);
		System.out.println("|LoanType:" + loanType);
		System.out.println("|ASSET_CONDITION_DSC:" + assetCon);
		System.out.println("|Accept Policy By:" + acceptPolicyBy);
		System.out.println("|By Underwriter:" + byUnw);
		System.out.println("|UnwName:" + unwName);
		System.out.println("|CustomerNameOfBenefit2:" + cusNameBen2);
		System.out.println("|CustomerRelationShip2:" + cusRelate2);
		System.out.println("|PercentRelationship2:" + perRelate2);
		System.out.println("|CustomerNameOfBenefit3:" + cusNameBen3);
		System.out.println("|CustomerRelationShip3:" + cusRelate3);
		System.out.println("|PercentRelationship3:" + perRelate3);
		System.out.println("|CustomerNameOfBenefit4:" + cusNameBen4);
		System.out.println("|CustomerRelationShip4:" + cusRelate4);
		System.out.println("|PercentRelationship4:" + perRelate4);
		System.out.println("|Import Date:" + importDate);
		System.out.println("|DMReceiveDate:" + dmReceiveDate);
		System.out.println("|Termination Date:" + terminDate);
		System.out.println("|Premium_HP:" + premHP);
		System.out.println("|Premium_CP:" + premCP);
		System.out.println("|Premium2:" + prem2);
		System.out.println("|DayAmt:" + dayAmt);
		System.out.println("|Export Confirmation Letter:" + confirmLetterStat);
		System.out.println("|Collected Date:" + collectDate);
		System.out.println("|Detail Memo:" + detailMemo);
		System.out.println("|Memo Date:" + memoStartDate);
		System.out.println("|Memo End Date:" + memoEndDate);
		System.out.println("|First Due Date:" + firstDueDate);

		// The first row for the case, built before getDetailBalloon changes any field.
		vGetCase.addElement(new String[] { partnerName, dataDate, rpNo,
				planCode, planName, proTypeCode, title, firstName, lastName,
				birthDate, gender, age, idNo, nationality, addrCus, addr1,
				addr2, addr3, province, zipCode, telCus, homePhone,
				officePhone, occupation.trim(), totalPrem, sumAssure, ia, iaSp,
				insureTerm, loanTerm, tempNo, policyNo, effectiveDate, status,
				statusDate, reqDate, receiveDate, submitAppDate, issueDate,
				loanNo, notiDate, loanApproveDate, loanAmt, paymentType,
				paymentDate, dealerName.trim(), branchCode, branchName.trim(),
				saleID.trim(), saleName.trim(), appType, loanType, assetCon,
				acceptPolicyBy, byUnw, unwName, cusNameBen2, cusRelate2,
				perRelate2, cusNameBen3, cusRelate3, perRelate3, cusNameBen4,
				cusRelate4, perRelate4, importDate, dmReceiveDate, terminDate,
				premHP, premCP, prem2, dayAmt, confirmLetterStat, collectDate,
				detailMemo, memoStartDate, memoEndDate, firstDueDate });

		// tempNo is evaluated as the argument before the call, which matters because
		// getDetailBalloon blanks the tempNo field first thing.
		if (getDetailBalloon(tempNo)) {

			// Second row for the linked case. It matches the first except for the plan, premium,
			// sum, temp policy, policy and possibly effective-date columns that getDetailBalloon
			// replaced. Unlike the first row, dealerName and saleID are not trimmed here.
			vGetCase.addElement(new String[] { partnerName, dataDate, rpNo,
					planCode, planName, proTypeCode, title, firstName,
					lastName, birthDate, gender, age, idNo, nationality,
					addrCus, addr1, addr2, addr3, province, zipCode, telCus,
					homePhone, officePhone, occupation.trim(), totalPrem,
					sumAssure, ia, iaSp, insureTerm, loanTerm, tempNo,
					policyNo, effectiveDate, status, statusDate, reqDate,
					receiveDate, submitAppDate, issueDate, loanNo, notiDate,
					loanApproveDate, loanAmt, paymentType, paymentDate,
					dealerName, branchCode, branchName.trim(), saleID,
					saleName.trim(), appType, loanType, assetCon,
					acceptPolicyBy, byUnw, unwName, cusNameBen2, cusRelate2,
					perRelate2, cusNameBen3, cusRelate3, perRelate3,
					cusNameBen4, cusRelate4, perRelate4, importDate,
					dmReceiveDate, terminDate, premHP, premCP, prem2, dayAmt,
					confirmLetterStat, collectDate, detailMemo, memoStartDate,
					memoEndDate, firstDueDate });

		}

	}

	/**
	 * Sets dataDate once for the whole run and adds all loan rows first. It then adds at least one
	 * row for each bank movement that selectBetweenQueueDate returns for startDate and endDate. A
	 * movement adds no row when it has a CP link, when no NB application carries its temp policy
	 * number, or when it is cancelled and the appln status is none of C, A, B, Z and O.
	 */
	public Vector getResult(String startDate, String endDate) throws Exception {
		dataDate = DateInfo.toAD(DateInfo.sysDate());
		addLoanFileTLT();

		XTempList bmmFile = new SelectBankmovementAdc()
				.selectBetweenQueueDate(BankAssure.TOYOTA, startDate, endDate);

		// Every field is reset at the top of each pass, so values from the previous movement, and
		// changes left by getDetailBalloon, cannot leak into this one.
		loop1: for (boolean ok = bmmFile.first(); ok; ok = bmmFile.next()) {

			// Movement rows report partner TOYOTA. They start with proTypeCode TLT, which
			// getDataTLT replaces when a bank app detail record exists.
			partnerName = "TOYOTA";
			rpNo = "";
			planCode = "";
			planName = "";
			proTypeCode = "TLT";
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

			ApplinkerBean linkFile = new AdcCenter()
					.getApplinkerByTempPolicyNoCP(user,
							bmmFile.get("tempPolicyNo"));
			// Only movements with no link from getApplinkerByTempPolicyNoCP are reported; a linked
			// movement is skipped without a row.
			if (linkFile == null) {
				// 1.1 Data in NB -------------------------------------------
				NbapplicationBean nbFile = new CbranchCenter()
						.getNbapplicationByTempPolicyNo(user,
								bmmFile.get("tempPolicyNo"));
				// Without an NB application for the temp policy number the movement is skipped as
				// well.
				if (nbFile != null) {

					ApplnYYMMBean apFileBean = new CunderwriteCenter()
							.getApplnYYMMByApplicationNo(user,
									nbFile.getYymm(),
									nbFile.getApplicationNo());

					// apFile wraps an empty ApplnYYMMBean when the lookup fails, but that case
					// takes the branch below, which never reads apFile.
					Record apFile = ApplnYYMMRecord
							.getRecord(apFileBean == null ? ApplnYYMMBean
									.newInstance() : apFileBean);
					// Without an appln record getDataTLT is not called, so the row keeps every
					// reset default. Its status is the raw movement issue and cancel dates, as
					// (Other) + issue + | + cancel.
					if (apFileBean == null) {
						System.out.println("Not in appln !!");
						status = "(Other)" + bmmFile.get("issueDate") + "|"
								+ bmmFile.get("cancelDate");
						saveDetail();

					} else {
						System.out.println("APP File : appln"
								+ nbFile.getYymm() + "@cunderwrite");
						System.out.println("JOB File : job" + nbFile.getYymm()
								+ "@cunderwrite");

						// Must run before a status is chosen, because each status branch below
						// sets only status and statusDate before calling saveDetail.
						getDataTLT(bmmFile, apFile, nbFile);

						// Cancelled ****
						// ADC ---------------------------------

						if (!M.itis(bmmFile.get("cancelDate"), '0')) {

							// A movement whose cancelDate fails the '0' check takes its status
							// from the appln status. The refuse record, looked up by application
							// number, is consulted only for status O.
							RefuseBean refuFileBean = new CunderwriteCenter()
									.getRefuseByReferenceNo(user,
											nbFile.getApplicationNo());
							Record refuFile = RefuseRecord
									.getRecord(refuFileBean == null ? RefuseBean
											.newInstance() : refuFileBean);

							if (refuFile != null) {
								System.out.println("In refuse !!");
							}
							boolean chk = false;

							chk = true;

							// C gives cancelled coverage (ยกเลิกรับประกัน); A, B and Z give
							// declined coverage (ปฏิเสธรับประกัน). In each case statusDate is the
							// movement's cancel date.
							if (apFile.get("status").compareTo("C") == 0) {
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

								// For appln status O, a trimmed refuse status of S, Q or P means
								// declined coverage; any other refuse status means cancelled
								// coverage.
								if (refuFile.get("status").trim()
										.compareTo("S") == 0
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
											+ refuFile.get("status")
											+ " tempNo:"
											+ bmmFile.get("tempPolicyNo"));
									status = M.stou("ยกเลิกรับประกัน");
									statusDate = DateInfo.toAD(bmmFile
											.get("cancelDate"));
									saveDetail();
								}

							}

						} else {

							// Memo / Request for yyyymm / Request inform /
							// Request Extra Premium

							if (M.itis(nbFile.getPolicyDate(), '0')
									|| M.itis(nbFile.getPolicyNo(), '0')

							) {

								// This branch is taken when the NB policy date or the NB policy
								// number passes M.itis(value, '0'). LACK is set when totalPrem
								// compares greater than totalPaid under String.compareTo.
								boolean LACK = false;
								if (apFile.get("totalPrem").compareTo(
										apFile.get("totalPaid")) > 0) {
									LACK = true;
								}

								// Flags are gathered over every job row of the application. MEMO
								// is set by inform, extra-premium inform or medical-history
								// request jobs, AM by primary approval and PREM by get-premium.
								// RECEIVE_DATE is set when a memo job's psReceiveDate passes
								// M.itis(value, '0'). Flags only ever turn true, and statMEMO and
								// statAM keep the dates of the last matching rows.
								String statMEMO = "";
								String statAM = "";
								boolean AM = false;
								boolean PREM = false;
								boolean MEMO = false;
								boolean RECEIVE_DATE = false;

								// Job rows are keyed by the NB yymm and application number. With
								// no job rows every flag stays false and the final else branch
								// applies.
								XTempList jbFile = new SelectJobYYMMCunderwrite()
										.selectByApplicationNo(
												nbFile.getYymm(),
												nbFile.getApplicationNo());

								for (boolean jok = jbFile.first(); jok; jok = jbFile
										.next()) {

									if (jbFile.get("processNo").compareTo(
											ProcessID.INFORM_EXTRA_PREMIUM) == 0
											|| jbFile.get("processNo")
													.compareTo(ProcessID.INFORM) == 0
											|| jbFile
													.get("processNo")
													.compareTo(
															ProcessID.REQUEST_MEDICAL_HISTORY) == 0) {

										MEMO = true;
										// For a memo job whose psReceiveDate passes the '0' test,
										// the send date becomes the memo status date instead.
										if (M.itis(jbFile
												.get("psReceiveDate"), '0')) {
											RECEIVE_DATE = true;
											statMEMO = DateInfo.toAD(jbFile
													.get("sendDate"));
										} else {
											statMEMO = DateInfo.toAD(jbFile
													.get("psReceiveDate"));
										}
									}
									if (jbFile.get("processNo").compareTo(
											ProcessID.PRIMARY_APPROVE) == 0) {
										AM = true;
										statAM = DateInfo.toAD(jbFile
												.get("psReceiveDate"));
									}
									if (jbFile.get("processNo").compareTo(
											ProcessID.GET_PREMIUM) == 0) {
										PREM = true;
									}
								}
								// Tests run in order and the first match wins. RECEIVE_DATE is
								// only ever set together with MEMO, so once this first test fails
								// RECEIVE_DATE is false. Example: jobs PRIMARY_APPROVE and
								// GET_PREMIUM with no memo job and LACK false fail this test and
								// match the next one. That gives the paid-and-under-consideration
								// status, dated from the appln sysDate.
								if (MEMO && RECEIVE_DATE) {
									if (AM && PREM && LACK) {
										status = M
												.stou("Memo (ชำระเบี้ยขาด)");
										statusDate = statMEMO;
										saveDetail();
									} else {
										// Memo
										status = "Memo";
										statusDate = statMEMO;
										saveDetail();
									}

								} else if (AM && PREM && !RECEIVE_DATE && !LACK) {
									status = M
											.stou("ชำระเบี้ยแล้ว อยู่ระหว่างพิจารณา");
									statusDate = DateInfo.toAD(apFile
											.get("sysDate"));
									saveDetail();
								} else if (AM && PREM && LACK) {
									status = M.stou("ชำระเบี้ยประกันภัยขาด");
									statusDate = DateInfo.toAD(apFile
											.get("sysDate"));
									saveDetail();
								} else if (AM && !PREM) {

									// AM without PREM splits on submitApp. A submitApp passing the
									// '0' test gives the preliminary approval waiting-for-premium
									// label; any other value gives approval waiting for premium.
									// Both use the last primary-approval receive date.
									if (M.itis(bmmFile.get("submitApp"), '0')) {
										status = M
												.stou("อนุมัติคำขอเบื้องต้นรอเบี้ย");
										statusDate = statAM;
										saveDetail();
									} else if (!M.itis(bmmFile
											.get("submitApp"), '0')) {
										status = M.stou("อนุมัติคำขอรอเบี้ย");
										statusDate = statAM;
										saveDetail();
									}
								} else if (MEMO && !RECEIVE_DATE) {
									status = M.stou("รับ Memo อยู่ระหว่างพิจารณา");
									statusDate = statMEMO;
									saveDetail();
								} else {
									// No flag combination matched, for example when there are no
									// job rows at all: the generic under-consideration status,
									// dated from the movement queue date.
									status = M.stou("อยู่ระหว่างพิจารณา");
									statusDate = DateInfo.toAD(bmmFile
											.get("queueDate"));
									saveDetail();
								}

							} else {
								// Reached when neither the NB policy date nor the policy number
								// passes the '0' test. Gives the policy-approved status, dated
								// from the NB policy date.
								boolean chk = false;
								chk = true;
								status = M.stou("อนุมัติออกกรมธรรม์");
								statusDate = DateInfo.toAD(nbFile
										.getPolicyDate());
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
	 * Overwrites the report fields for one movement from the movement row, the appln record, the
	 * NB application and lookups keyed by its temp policy number, application number and yymm. A
	 * lookup that finds nothing leaves its fields at the value getResult reset them to. Later
	 * lookups depend on earlier assignments here: branchName needs branchCode, the phone and payin
	 * lookups need tempNo, and the appdetail lookup needs idNo.
	 */
	void getDataTLT(XTempList bmmFile, Record apFile, NbapplicationBean nbFile)
			throws Exception {

		/*
		 * 2.1 Receive Date (receiveDate: BANKMOVEMENT.RECEIVE_DATE) 2.2 Payin
		 * Date (paymentDate: BANKMOVEMANT.PAYMENT_DATE) 2.3 Application
		 * (appType: BANKMOVEMANT.SUBMIT_APP) 2.4 Fax (appType:
		 * BANKMOVEMANT.FAX_APP)
		 */

		// ดึง receiveDate from BANKMOVEMANT.RECEIVE_DATE
		if (!M.itis(bmmFile.get("receiveDate"), '0')) {

			receiveDate = DateInfo.toAD(bmmFile.get("receiveDate"));
		} else {
			receiveDate = "00000000";
		}

		/** ---- Payin Date */
		// ดึง paymentDate from BANKMOVEMANT.PAYMENT_DATE
		if (!M.itis(bmmFile.get("paymentDate"), '0')) {
			paymentDate = DateInfo.toAD(bmmFile.get("paymentDate"));
		}

		/** ---- AppType */
		// Check Application
		if (!M.itis(bmmFile.get("submitApp"), '0')) {
			// submitApp takes precedence over faxApp. When both pass the '0' test the column holds
			// the literal text False.
			appType = "Application";
		} else if (M.itis(bmmFile.get("submitApp"), '0')
				&& !M.itis(bmmFile.get("faxApp"), '0')) {
			appType = "Fax";
		} else {
			appType = "False";
		}
		System.out.println("AppType = " + appType);

		// rpNo is trimmed. The next statement marks the case NB&ISSUW when the appln attachment
		// field is blank after trimming, and HQ-UW otherwise.
		rpNo = apFile.get("rpNo").trim();

		// ดึง by Underwriter from NB เทียบกับ employeeMaster
		byUnw = apFile.get("attachment").trim().length() == 0 ? "NB&ISSUW"
				: "HQ-UW";

		// unwName stays blank when the appln underwriter number matches no employee record.
		Record empFile = new CunderwriteCenter().getEmployeeRecordByEmployeeNo(
				user, apFile.get("underwriter"));
		if (empFile != null) {
			unwName = empFile.get("firstName");
		}

		// ดึง submitAppDate จาก policy date
		if (!M.itis(apFile.get("policyDate"), '0')) {
			submitAppDate = DateInfo.toAD(apFile.get("policyDate"));
		} else {
			submitAppDate = "00000000";
		}

		if (!M.itis(apFile.get("sysDate"), '0')) {
			collectDate = DateInfo.toAD(apFile.get("sysDate"));
		}

		// แยกอาชีพ AML
		if (apFile.get("occCode").trim().length() != 0) {
			// occCode must parse as an int exactly as stored, because only the emptiness test
			// trims it. Spaces or letters make Integer.parseInt throw and fail the whole run
			// through execute. Codes above 40 go to UNW.amlOccDesc, so 41 uses it while 40 uses
			// UNW.occDesc.
			if (Integer.parseInt(apFile.get("occCode")) > 40) {
				occupation = UNW.amlOccDesc(apFile.get("occCode"));
				System.out.println("Occupation AML:" + occupation + "|"
						+ apFile.get("occCode"));
			} else {
				occupation = UNW.occDesc(apFile.get("occCode"));
				System.out.println("Occupation:" + occupation + "|"
						+ apFile.get("occCode"));
			}
			// A code without a description is still reported, as the word null followed by the
			// code, for example null 55.
			if (occupation == null) {
				occupation = "null " + apFile.get("occCode");
			}
		}

		// ดึง Sum ของสิทธิประโยชน์ชีวิต จาก NBRIDER ตรงเบี้ย ของ NB
		NbriderBean nbrFile = new CbranchCenter().getNbriderByContract(user,
				nbFile.getTempPolicyNo(), M.stou("ชว  "));
		// The rider for contract code ชว padded with two spaces supplies sumAssure; without it the
		// 0.00 default stays.
		if (nbrFile != null) {
			sumAssure = M.multiply(nbrFile.getSum(), "1", 2);
		}

		// ดึง BranchCode, SaleID, SaleName จาก DISTRIBUTOR
		DistributorBean disFile = new CunderwriteCenter()
				.getDistributorBySalesID(user, nbFile.getSalesID());
		if (disFile != null) {
			// branchCode is the three characters at positions 6 to 8 of the parent structure ID,
			// e.g. 123 from ABCDEF123XY. saleID is the employee ID from its third character on,
			// passed to M.setlen with 9. Both IDs must be long enough for these substrings, or a
			// StringIndexOutOfBoundsException ends the run.
			branchCode = disFile.getParentStrID().substring(6, 9);
			saleID = M.setlen(disFile.getEmployeeID().substring(2), 9);
			saleName = disFile.getFirstName() + " " + disFile.getLastName();
		}

		// ดึง BranchName from BANKBRANCHT.BRANCHCODE
		BankbranchTBean branchFile = new AdcCenter()
				.getBankbranchtByBranchCode(user, BankAssure.TOYOTA, "00"
						+ branchCode);
		// The bank branch key is 00 followed by branchCode, e.g. 00123. When no distributor was
		// found branchCode is still blank and the key is just 00.
		if (branchFile != null) {
			branchName = M.stou("สาขา" + branchFile.getBankBranchName());
		}

		// ดึง firstDueDate, proTypeCode, dmReceiveDate from BANKAPPDETAIL
		BankappdetailBean badtFile = new AdcCenter()
				.getBankappdetailByTempPolicyNo(user, nbFile.getTempPolicyNo());
		if (badtFile != null) {
			if (!M.itis(badtFile.getLoanFirstDueDate(), '0')) {
				firstDueDate = DateInfo.toAD(badtFile.getLoanFirstDueDate()
						.trim());
			}

			// proTypeCode becomes whatever BankAssure.getFinancialProductName returns for this
			// detail's trimmed financialProduct code.
			proTypeCode = BankAssure.getFinancialProductName("898",
					BankAssure.TOYOTA, badtFile.getFinancialProduct().trim());

			if (!M.itis(badtFile.getDmDate(), '0')) {
				dmReceiveDate = DateInfo.toAD(badtFile.getDmDate());
			} else {
				dmReceiveDate = "00000000";
			}
		}

		// ดึง Name , lastname, ID, Nationality from insured ของ NB
		Record insFile = new CbranchCenter()
				.getNbinsuredRecordByTempPolicyNo(user,
						nbFile.getTempPolicyNo());
		if (insFile != null) {

			title = Prename.getAbb(insFile.get("preName"));
			firstName = insFile.get("firstName");
			lastName = insFile.get("lastName");

			if (!M.itis(insFile.get("birthDate"), '0')) {
				birthDate = DateInfo.toAD(insFile.get("birthDate").trim());
			} else {
				birthDate = "00000000";
			}

			// Only M and F set gender; any other code leaves the blank set by getResult.
			if (insFile.get("sex").compareTo("M") == 0) {
				gender = "MALE";
			} else if (insFile.get("sex").compareTo("F") == 0) {
				gender = "FEMALE";
			}
			age = insFile.get("age");
			idNo = insFile.get("idNo");
			nationality = insFile.get("national1");

		}
		// ดึง planName from plan, planCode from NB
		String month = nbFile.getYymm();

		// planCode also keys the mortgage application and appdetail lookups further down, so it
		// must be assigned before them.
		planCode = nbFile.getPlanCode();
		TLPlan planN = PlanSpec.getPlan(planCode);
		planName = planN.name();

		// ดึง tempNo, policyNo from NB
		tempNo = nbFile.getTempPolicyNo();
		if (!M.itis(nbFile.getPolicyNo(), '0')) {
			policyNo = nbFile.getPolicyNo();
		}

		// ดึง effectiveDate, totalPrem from NB
		if (!M.itis(nbFile.getEffectiveDate(), '0')) {
			effectiveDate = DateInfo.toAD(nbFile.getEffectiveDate());
		} else {
			effectiveDate = "00000000";
		}

		totalPrem = M.multiply(nbFile.getTotalPremium(), "1", 2);

		// Insured address, type I, sequence 1. addrCus joins the two lines from
		// UNW.format2LineAddress with a space, while addr1, addr2, addr3 and province hold
		// separate parts. The third element of formatTAP gets the จังหวัด prefix for the province
		// column.
		Record nbaddFile = new CbranchCenter().getNbaddressRecord(user, tempNo,
				"I", "1");

		if (nbaddFile != null) {

			String[] add = UNW.format2LineAddress(nbaddFile.get("address"),
					nbaddFile.get("tumbon"), nbaddFile.get("zipCode"),
					nbaddFile.get("countryCode"));
			addrCus = add[0] + " " + add[1];

			String[] address = AddressFnc.formatTAP(true,
					nbaddFile.get("tumbon"));
			new AdrFile();
			addr1 = AddressFnc.formatFieldAddress(nbaddFile.get("address"));
			addr2 = address[0];
			addr3 = address[1];
			province = M.stou("จังหวัด") + address[2];
			zipCode = nbaddFile.get("zipCode");
		}

		XTempList nbtelFile = new SelectNbtelephoneCbranch().selectByAddressType(tempNo, "I");

		for (boolean ok = nbtelFile.first(); ok; ok = nbtelFile.next()) {

			// 1: Tel Customer
			if (M.cmps(nbtelFile.get("sequence"), "1") == 0) {
				if (nbtelFile.get("phoneType").compareTo("M") == 0
						|| nbtelFile.get("phoneType").compareTo("T") == 0) {
					telCus = telCus + nbtelFile.get("phoneNo") + ", ";
				}

				// 2: ที่บ้าน
			} else if (M.cmps(nbtelFile.get("sequence"), "2") == 0) {
				if (nbtelFile.get("phoneType").compareTo("M") == 0
						|| nbtelFile.get("phoneType").compareTo("T") == 0) {
					homePhone = homePhone + nbtelFile.get("phoneNo") + ",";
				}
				// 3: ที่ทำงาน
			} else if (M.cmps(nbtelFile.get("sequence"), "3") == 0) {
				if (nbtelFile.get("phoneType").compareTo("M") == 0
						|| nbtelFile.get("phoneType").compareTo("T") == 0) {
					officePhone = officePhone + nbtelFile.get("phoneNo") + ",";
				}
			}
		}

		// ดึง NotiDate from APPROVELOAN by NB.TEMPPOLICYNO
		ApproveloanBean loanFile = new AdcCenter()
				.getApproveloanByTempPolicyNo(user, BankAssure.TOYOTA,
						nbFile.getTempPolicyNo());
		// notiDate is first taken from the approve loan found by temp policy number. It is then
		// overwritten by the one found when the same number is used as certificate number, so the
		// second lookup wins when both succeed. No '0' test is applied to either.
		if (loanFile != null) {
			notiDate = DateInfo.toAD(loanFile.getNotifyDate());
		}
		loanFile = new AdcCenter().getApproveloanByCertNo(
				user, BankAssure.TOYOTA, nbFile.getTempPolicyNo());
		if (loanFile != null) {
			notiDate = DateInfo.toAD(loanFile.getNotifyDate());
		}

		System.out.println("Tel Customer : " + telCus);
		System.out.println("Home Phone : " + homePhone);
		System.out.println("Office Phone : " + officePhone);

		// genTelNumber needs a non-empty string, hence these length checks. Example: telCus "0811,
		// 0822, " becomes "0811, 0822", and homePhone "021,021,022," becomes "021,022".
		if (telCus.length() != 0) {
			telCus = genTelNumber(telCus);
		}
		if (homePhone.length() != 0) {
			homePhone = genTelNumber(homePhone);
		}
		if (officePhone.length() != 0) {
			officePhone = genTelNumber(officePhone);
		}

		// paymentType is the transType of the payin list's current row, taken only when that row's
		// tempPolicyNo equals tempNo; an empty list leaves it blank.
		XTempList payFile = new SelectPayinAdc().selectByTempPolicyNo(tempNo);
		if (!payFile.isEmpty()) {
			if (payFile.get("tempPolicyNo").compareTo(tempNo) == 0) {
				paymentType = payFile.get("transType");
			}
		}

		// ดึง IA, SP, Term from APPYYMM
		AppYYYYMMBean appYMFileBean;

		// The mortgage file key depends on the NB yymm: 7777 maps to 777777, and any other yymm to
		// 25 followed by it, so 6301 gives 256301. The application number is prefixed with 000 in
		// both cases.
		if (month.compareTo("7777") == 0) {
			appYMFileBean = new MortgageData().getAppYYYYMMByAppNo(user,
					"777777", planCode, "000" + nbFile.getApplicationNo());
		} else {
			appYMFileBean = new MortgageData().getAppYYYYMMByAppNo(user, "25"
					+ nbFile.getYymm(), planCode, "000"
					+ nbFile.getApplicationNo());
		}
		Record appYMFile = AppYYYYMMRecord
				.getRecord(appYMFileBean == null ? AppYYYYMMBean.newInstance()
						: appYMFileBean);
		// insureTerm, ia, iaSp, reqDate and loanApproveDate change only when the mortgage record
		// exists. iaSp is built from loanAmount and the NB total premium.
		if (appYMFileBean != null) {
			insureTerm = M.multiply(appYMFile.get("period"), "12", 0);
			ia = M.multiply(appYMFile.get("loanAmount"), "1", 2);
			if (ia.trim().length() != 0) {
				iaSp = M.multiply(
						M.addnum(appYMFile.get("loanAmount"),
								nbFile.getTotalPremium()), "1", 2);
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

		// Diagnostic output of the two appdetail keys tried below.
		System.out.println("appdetail=" + "777777" + planCode + "000"
				+ nbFile.getApplicationNo() + idNo);
		System.out.println("appdetail=" + "25" + nbFile.getYymm() + planCode
				+ "000" + nbFile.getApplicationNo() + idNo);

		// Loan No from appdetail
		Record adtFile = new MortgageData().getAppdetailRecordByIdNo(user,
				"777777", planCode, "000" + nbFile.getApplicationNo(), idNo);
		// Unlike the application lookup above, the appdetail lookup always tries the 777777 key
		// first and falls back to 25 plus yymm, whatever yymm is. loanTerm keeps its default when
		// loanMonth is 000.
		if (adtFile != null) {

			loanNo = adtFile.get("loanAcc1");
			if (adtFile.get("loanMonth").compareTo("000") != 0) {
				loanTerm = M.multiply(adtFile.get("loanMonth"), "1", 0);
			}

		} else {
			adtFile = new MortgageData().getAppdetailRecordByIdNo(user, "25"
					+ nbFile.getYymm(), planCode, "000"
					+ nbFile.getApplicationNo(), idNo);
			if (adtFile != null) {

				loanNo = adtFile.get("loanAcc1");
				if (adtFile.get("loanMonth").compareTo("000") != 0) {
					loanTerm = M.multiply(adtFile.get("loanMonth"), "1", 0);
				}
			}

		}

		// Issue Date from POLICYISSUE
		PolicyissueBean poissueFile = new AdcCenter()
				.getPolicyissueByPolicyNo(user, nbFile.getPolicyNo());
		// issueDate comes from the policy issue record for the NB policy number; without a record
		// the placeholder stays.
		if (poissueFile != null) {
			if (!M.itis(poissueFile.getIssueDate(), '0')) {
				issueDate = DateInfo.toAD(poissueFile.getIssueDate());
			} else {
				issueDate = "00000000";
			}
		}

		// Beneficiary sequences 1, 2 and 3 fill column groups 2, 3 and 4. For each sequence a
		// person record of type B is preferred, and an organization record of type P is used only
		// when there is none. The relationship name and percent share come from the bnf record of
		// the same sequence either way. The columns stay blank when neither record exists.
		Record personFile = new CunderwriteCenter()
				.getPersonYYMMRecordBySequence(user, nbFile.getYymm(),
						nbFile.getApplicationNo(), "B", "1");
		if (personFile != null) {
			System.out.println("Case 1 : ");
			// The title abbreviation, first name and last name are joined with no separator.
			cusNameBen2 = Prename.getAbb(personFile.get("preName"))
					+ personFile.get("firstName") + personFile.get("lastName");
			Record bnfFile = new CunderwriteCenter()
					.getBnfYYMMRecordBySequence(user, nbFile.getYymm(),
							nbFile.getApplicationNo(), "1");
			if (bnfFile != null) {
				cusRelate2 = RelationshipCode.getRelationshipName(bnfFile
						.get("relationshipCode"));
				perRelate2 = bnfFile.get("percentShare");
			}

		} else {
			Record orgFile = new CunderwriteCenter()
					.getOrganizeYYMMRecordBySequence(user, nbFile.getYymm(),
							nbFile.getApplicationNo(), "P", "1");
			if (orgFile != null) {
				System.out.println("org Case 1 : ");
				cusNameBen2 = orgFile.get("organizationName");
				Record bnfFile = new CunderwriteCenter()
						.getBnfYYMMRecordBySequence(user, nbFile.getYymm(),
								nbFile.getApplicationNo(), "1");
				if (bnfFile != null) {
					cusRelate2 = RelationshipCode.getRelationshipName(bnfFile
							.get("relationshipCode"));
					perRelate2 = bnfFile.get("percentShare");
				}
			}
		}

		personFile = new CunderwriteCenter()
				.getPersonYYMMRecordBySequence(user, nbFile.getYymm(),
						nbFile.getApplicationNo(), "B", "2");
		if (personFile != null) {
			System.out.println("Case 2 : ");
			cusNameBen3 = Prename.getAbb(personFile.get("preName"))
					+ personFile.get("firstName") + personFile.get("lastName");
			Record bnfFile = new CunderwriteCenter()
					.getBnfYYMMRecordBySequence(user, nbFile.getYymm(),
							nbFile.getApplicationNo(), "2");
			if (bnfFile != null) {
				cusRelate3 = RelationshipCode.getRelationshipName(bnfFile
						.get("relationshipCode"));
				perRelate3 = bnfFile.get("percentShare");
			}

		} else {
			Record orgFile = new CunderwriteCenter()
					.getOrganizeYYMMRecordBySequence(user, nbFile.getYymm(),
							nbFile.getApplicationNo(), "P", "2");

			if (orgFile != null) {
				System.out.println("org Case 2 : ");
				cusNameBen3 = orgFile.get("organizationName");
				Record bnfFile = new CunderwriteCenter()
						.getBnfYYMMRecordBySequence(user, nbFile.getYymm(),
								nbFile.getApplicationNo(), "2");
				if (bnfFile != null) {
					cusRelate3 = RelationshipCode.getRelationshipName(bnfFile
							.get("relationshipCode"));
					perRelate3 = bnfFile.get("percentShare");
				}
			}
		}

		personFile = new CunderwriteCenter()
				.getPersonYYMMRecordBySequence(user, nbFile.getYymm(),
						nbFile.getApplicationNo(), "B", "3");

		if (personFile != null) {
			System.out.println("Case 3 : ");
			cusNameBen4 = Prename.getAbb(personFile.get("preName"))
					+ personFile.get("firstName") + personFile.get("lastName");
			Record bnfFile = new CunderwriteCenter()
					.getBnfYYMMRecordBySequence(user, nbFile.getYymm(),
							nbFile.getApplicationNo(), "3");
			if (bnfFile != null) {
				cusRelate4 = RelationshipCode.getRelationshipName(bnfFile
						.get("relationshipCode"));
				perRelate4 = bnfFile.get("percentShare");
			}

		} else {
			Record orgFile = new CunderwriteCenter()
					.getOrganizeYYMMRecordBySequence(user, nbFile.getYymm(),
							nbFile.getApplicationNo(), "P", "3");
			if (orgFile != null) {
				System.out.println("org Case 3 : ");
				cusNameBen4 = orgFile.get("organizationName");
				Record bnfFile = new CunderwriteCenter()
						.getBnfYYMMRecordBySequence(user, nbFile.getYymm(),
								nbFile.getApplicationNo(), "3");
				if (bnfFile != null) {
					cusRelate4 = RelationshipCode.getRelationshipName(bnfFile
							.get("relationshipCode"));
					perRelate4 = bnfFile.get("percentShare");
				}
			}
		}
		// Final pass: any of these dates left blank after trimming, for example by DateInfo.toAD,
		// is forced back to the eight-zero placeholder.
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

	// Drops the trailing separator and rebuilds the list from up to three numbers
	public String genTelNumber(String tel) throws Exception {

		// tel must not be empty, or substring throws. Dropping only the last character leaves a
		// comma behind for telCus, whose separator is ", ". That does no harm because String.split
		// drops trailing empty strings.
		tel = tel.substring(0, tel.length() - 1);

		String[] arTel = tel.split(",");
		// res holds at most three numbers, and the first slot is always arTel[0].
		String[] res = { arTel[0], "", "" };

		for (int i = 1; i < arTel.length; i++) {
			boolean dup = false;
			int j = 0;
			// Scans filled slots up to the first empty one, comparing trimmed values. j ends at
			// the first free slot, or at 3 when all are full, in which case a fourth distinct
			// number is dropped.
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

		// Rejoins with commas. Each number after the first gets a leading comma and keeps any
		// space it carried, so ["0811", " 0822"] gives "0811, 0822". res[2] can only be filled
		// after res[1].
		if (res[1].length() != 0 && res[2].length() != 0) {
			res[1] = "," + res[1];
			res[2] = "," + res[2];
		} else if (res[1].length() != 0 && res[2].length() == 0) {
			res[1] = "," + res[1];
			res[2] = "";
		}

		return res[0] + res[1] + res[2];

	}



	/**
	 * Blanks six fields first, even when it later returns false. It then looks for the HP link of
	 * tempPolicyNo and follows its CP temp policy number to the bank movement, the NB application
	 * and its rider, refilling the plan, premium, sum, temp policy and policy columns. It returns
	 * true whenever the link exists, even when the movement or application lookups found nothing,
	 * since empty bean instances are wrapped in their place.
	 */
	public boolean getDetailBalloon(String tempPolicyNo) throws Exception {

		planCode = "";
		planName = "";

		totalPrem = "0.00";

		sumAssure = "0.00";

		tempNo = "";
		policyNo = "";

		ApplinkerBean linkFile = new AdcCenter().getApplinkerByTempPolicyNoHP(
				user, tempPolicyNo);
		if (linkFile != null) {

			BankmovementBean bmmBFileBean = new AdcCenter()
					.getBankmovementByTempPolicyNo(user, BankAssure.TOYOTA,
							linkFile.getTempPolicyNoCP());
			Record bmmBFile = BankmovementRecord
					.getRecord(bmmBFileBean == null ? BankmovementBean
							.newInstance() : bmmBFileBean);

			NbapplicationBean nbFileBean = new CbranchCenter()
					.getNbapplicationByTempPolicyNo(user,
							bmmBFile.get("tempPolicyNo"));
			Record nbFile = NbapplicationRecord
					.getRecord(nbFileBean == null ? NbapplicationBean
							.newInstance() : nbFileBean);

			// sumAssure comes from the rider with the same padded contract code used in
			// getDataTLT.
			Record nbrFile = new CbranchCenter()
					.getNbriderRecordByContract(user, nbFile
							.get("tempPolicyNo"), M.stou("ชว  "));
			if (nbrFile != null) {
				sumAssure = M.multiply(nbrFile.get("sum"), "1", 2);
			}

			nbFile.get("yymm");
			planCode = nbFile.get("planCode");
			TLPlan planN = PlanSpec.getPlan(planCode);
			planName = planN.name();

			tempNo = nbFile.get("tempPolicyNo");
			if (!M.itis(nbFile.get("policyNo"), '0')) {
				policyNo = nbFile.get("policyNo");
			}

			// effectiveDate is replaced only when the NB date fails the '0' test; otherwise the
			// first row's value carries into the second row.
			if (!M.itis(nbFile.get("effectiveDate"), '0')) {
				effectiveDate = DateInfo.toAD(nbFile.get("effectiveDate"));
			}
			totalPrem = M.multiply(nbFile.get("totalPremium"), "1", 2);

			return true;
		}
		return false;
	}
}
