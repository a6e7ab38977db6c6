/*
 * Cancels the premium match for a temporary policy number, driven through execute with a String
 * array. Mode "f" checks eligibility and returns a display string listing the case's payments,
 * their submissions and their accounting postings. Mode "s" checks eligibility first. It then
 * handles each billpayment, prepaid credit and pay-in row tied to the temporary policy. For each
 * row it resets the general suspense posting, writes a bank log row, deletes the submission,
 * accounting and summary voucher rows, and clears the match fields. The messages for every row are
 * joined into the result text.
 */
package rte.bl.adc;

import layout.bean.adc.BanclogBean;
import layout.bean.adc.BankmovementBean;
import layout.bean.adc.BillpaymentBean;
import layout.bean.adc.BillpaymentRecord;
import layout.bean.adc.GeneralsuspenseBean;
import layout.bean.adc.PayinBean;
import layout.bean.adc.PayinRecord;
import layout.bean.adc.PrepaidcreditBean;
import layout.bean.adc.PrepaidcreditRecord;
import layout.bean.cbranch.bpc.DsubmitBean;
import layout.bean.cbranch.financeaccount.AcYYYYMMDDBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NewcaseaccYYYYMMBean;
import layout.bean.cunderwrite.ApplnYYMMBean;

import manit.M;
import manit.Record;
import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.BillingCollectionData;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.FinanceAccountingData;
import rte.bl.underwrite.datarequest.external.SelectDsubmitCbranch;
import rte.bl.underwrite.datarequest.internal.SelectBillpaymentAdc;
import rte.bl.underwrite.datarequest.internal.SelectGeneralsuspenseAdc;
import rte.bl.underwrite.datarequest.internal.SelectPayinAdc;
import rte.bl.underwrite.datarequest.internal.SelectPrepaidcreditAdc;

import utility.cfile.XTempList;
import utility.support.DateInfo;

public class RteCancelMatchPayment implements TaskUsr {

/**
 * Uses the UserInfo returned by UserInfo.getInstance() and delegates to the two-argument execute.
 */
public Result execute(Object param) {
		return execute(UserInfo.getInstance(), param);}
/**
 * Only indices 0 to 3 are read: option, bankCode, temporary policy number and, in mode "s",
 * employee ID. Result codes are 0 for success, -2 for a non-array parameter, 9 when checkAppStatus
 * refuses, 1 for an unknown option and -1 for any exception.
 */
public Result execute(UserInfo user, Object param) {
		try {
			if (!(param instanceof String[]))
				return new Result("Invalid Parameter"
						+ ":String [] {option, bankCode, transType, transID, tempno, userID}", -2);
				
			String[] parameter = (String[]) param;
			System.out.println("RteCancelMatchPayment----->>>>>>");
			// Option "f" only reads data. A refused case gets code 9 and no detail.
			if (parameter[0].compareTo("f") == 0) {
				if (checkAppStatus(user, parameter[1], parameter[2])) {
					return new Result(getDetail(user, parameter[1],
							parameter[2]), 0);
				} else {
					return new Result(
							"You can not cancel match premium this case!", 9);
				}			
			} else if (parameter[0].compareTo("s") == 0) {
				// The status is checked again here, so nothing is changed for a case that "f"
				// would have refused.
				if (!checkAppStatus(user, parameter[1], parameter[2])) {
					return new Result(
							"You can not cancel match premium this case!", 9);
				}
				// parameter[3] reaches updatePaymentFile as empID and ends up in the bank log row.
				return new Result(updatePaymentFile(user, parameter[1],
							parameter[2], parameter[3]), 0);
				} else {
					return new Result("Invalid Parameter Program is not" + 
									" alternative mode", 1);
				}
								
		} catch (Exception e) {
			// This also catches an array that is too short for the chosen option, since the
			// resulting index exception is reported as code -1.
			e.printStackTrace(System.out);
			System.out.println(e.getMessage());
			return new Result(e.getMessage(), -1);
		}

	}

/**
 * Throws when the nbapplication, bankmovement or appln row is missing, so a missing row is
 * reported as an error and not as false. Returns true only when the appln status is not "M" and
 * the bankmovement issue-date test passes.
 */
boolean checkAppStatus(UserInfo user, String bankCode, String tempPolicyNo)
		throws Exception {
	System.out.println("checkAppStatus.... bankCode" + bankCode
			+ " tempPolicyNo:" + tempPolicyNo);
	NbapplicationBean nbaapBean = (new CbranchCenter())
			.getNbapplicationByTempPolicyNo(user, tempPolicyNo);
	if (nbaapBean == null)	
		throw new Exception("nbapplication@cbranch not found tempPolicy:"
				+ tempPolicyNo);
	else
		System.out.println("nbapplication@cbranch tempPolicyNo:"
				+ nbaapBean.getTempPolicyNo() + " yymm:" + nbaapBean.getYymm());

	BankmovementBean bmmBean = new AdcCenter().getBankmovementByTempPolicyNo(
			user, bankCode, tempPolicyNo);
	if (bmmBean == null)
		throw new Exception("bankmovement@adc not found tempPolicy:"
				+ tempPolicyNo);

	ApplnYYMMBean appBean = new CunderwriteCenter().getApplnYYMMByApplicationNo(
			user, nbaapBean.getYymm(), nbaapBean.getApplicationNo());
	if (appBean == null)
		throw new Exception("appln" + nbaapBean.getYymm() + "@cunderwrite"
				+ " not found applicationNo:" + nbaapBean.getApplicationNo());

	// Status "M" returns false whatever the issue date is.
	if (appBean.getStatus().compareTo("M") != 0) {
		// getIssueDate() == '0' could cancel match
		if (M.itis(bmmBean.getIssueDate(), '0'))
			return true;
		else
			return false;
	} else{
		return false;
	}
}

/**
 * Builds entries that end in ":", with fields inside an entry separated by ";". An optional "first
 * last:" name prefix comes first. Then come the payment entries from billpayment, prepaid credit
 * and pay-in, in that order.
 */
String getDetail(UserInfo user, String bankCode, String tempPolicyNo)
		throws Exception {
	String detail = "";
	NbapplicationBean nbaapBean = (new CbranchCenter())
			.getNbapplicationByTempPolicyNo(user, tempPolicyNo);
	
	if (nbaapBean != null) {
		ApplnYYMMBean applnBean = new CunderwriteCenter().getApplnYYMMByApplicationNo(
				user, nbaapBean.getYymm(), nbaapBean.getApplicationNo());
		// The name prefix is added only when an appln row is found. Otherwise the detail starts
		// directly with the payment entries.
		if (applnBean != null)
			detail += applnBean.getFirstName() + " "
					+ applnBean.getLastName() + ":";
		System.out.println("detail1----> " + detail + " add " + applnBean.getFirstName()
					+ " " + applnBean.getLastName());
	}
	XTempList billXtemp = (new SelectBillpaymentAdc())
			.selectByTempPolicyNo(tempPolicyNo);
	// getDetailDsubmit is keyed only by the temporary policy number. Each payment row therefore
	// appends the same set of submission entries, so two billpayment rows yield the submission
	// block twice.
	for (boolean bok = billXtemp.first(); bok; bok = billXtemp.next()) {
		detail += "Payment;" + M.stou("Billpayment วันที่ชำระเบี้ย ")
			+ DateInfo.formatDate(1, billXtemp.get("payDate")) + M.stou(" จำนวน ")
			+ M.edits(billXtemp.get("amount")) + M.stou("บาท Teller")
			+ billXtemp.get("teller_No") + ";"
			+ M.stou(" ") + ":";
		System.out.println("detail2----> " + detail);
		detail += getDetailDsubmit(tempPolicyNo);
		System.out.println("detail3----> " + detail);
	}

	XTempList prepaiXtemp = (new SelectPrepaidcreditAdc())
			.selectByTempPolicyNo(tempPolicyNo);
	for (boolean pok = prepaiXtemp.first(); pok; pok = prepaiXtemp.next()) {
		detail += "Payment;" + M.stou("Credit Card วันที่ชำระเบี้ย ")
			+ DateInfo.formatDate(1, prepaiXtemp.get("payDate")) + M.stou(" จำนวน ")
			+ M.edits(prepaiXtemp.get("amount")) + M.stou("บาท Teller")
			+ prepaiXtemp.get("tellerNo") + ";"
			+ M.stou(" ") + ":";
		System.out.println("detail4----> " + detail);
		detail += getDetailDsubmit(tempPolicyNo);
		System.out.println("detail5----> " + detail);
	}

	XTempList payinXtemp = (new SelectPayinAdc())
			.selectByTempPolicyNo(tempPolicyNo);
	for (boolean nok = payinXtemp.first(); nok; nok = payinXtemp.next()) {
		detail += "Payment;" + M.stou("Pay-in วันที่ชำระเบี้ย ")
			+ DateInfo.formatDate(1, payinXtemp.get("payDate")) + M.stou(" จำนวน ")
			+ M.edits(payinXtemp.get("amount")) + M.stou("บาท Teller")
			+ payinXtemp.get("tellerNo") + ";"
			+ M.stou(" ") + ":";
		System.out.println("detail6----> " + detail);
		detail += getDetailDsubmit(tempPolicyNo);
		System.out.println("detail7----> " + detail);
	}
	System.out.println("return....>>" + detail);
	return detail;
}

/**
 * Adds one "Match" entry per dsubmit row for the temporary policy, carrying its submitNo and pay
 * date. Each entry is followed by the general suspense posting entries for that submitNo.
 */
String getDetailDsubmit(String tempPolicyNo) throws Exception {
	String detail = "";
		XTempList dsmtXtemp = (new SelectDsubmitCbranch())
				.selectByTempPolicyNo(tempPolicyNo);
		for (boolean dok = dsmtXtemp.first(); dok; dok = dsmtXtemp.next()) {
			detail += M.stou("Match เบี้ย") +  ";" + M.stou("เลขที่นำส่ง ")
					+ dsmtXtemp.get("submitNo") + M.stou(" วันที่นำส่ง ")
					+ DateInfo.formatDate(1, dsmtXtemp.get("payDate")) + ";"
					+ M.stou(" ") + ":";
			detail += getRecAcCom(dsmtXtemp.get("submitNo"));
		}
		System.out.println("return....>>2" + detail);
		return detail;
}

/**
 * Adds two entries for every generalsuspense row with this submitNo. The first covers the general
 * premium account posting and the second the new-case account posting.
 */
String getRecAcCom(String submitNo) throws Exception {
	String detail = "";
	XTempList gnspXtemp = (new SelectGeneralsuspenseAdc())
			.selectBySubmitNo(submitNo);
	for (boolean gok = gnspXtemp.first(); gok; gok = gnspXtemp.next()) { 
			// Only a flag of exactly "Y" produces the "posted" text with document number and date.
			// Any other value produces the "not yet posted" text.
			if(gnspXtemp.get("genAccFlag").compareTo("Y")==0) { 
				detail += M.stou("บันทึกบัญชีเบี้ยทั่วไป ") + ";" + M.stou("บันทึกแล้ว เลขที่") +
				gnspXtemp.get("genDocNo") + M.stou(" วันที่") +
				DateInfo.formatDate(1,gnspXtemp.get("genDocDate")) + ";" + 
				M.stou(" ") + ":";
			} else {
				detail += M.stou("บันทึกบัญชีเบี้ยทั่วไป ") + ";" + M.stou("ยังไม่บันทึก ") + ";" + 
				M.stou(" ") + ":";
			}
			if(gnspXtemp.get("nbAccFlag").compareTo("Y")==0) { 
				detail += M.stou("บันทึกบัญชีเบี้ยเคสใหม่ ") + ";" + M.stou("บันทึกแล้ว เลขที่") +
				gnspXtemp.get("nbDocNo") + M.stou(" วันที่") +
				DateInfo.formatDate(1,gnspXtemp.get("nbDocDate")) + ";" + 
				M.stou(" ") + ":";
			} else {
				detail += M.stou("บันทึกบัญชีเบี้ยเคสใหม่ ") + ";" + M.stou("ยังไม่บันทึก ") + ";" + 
				M.stou(" ") + ":";
			}
	}
	System.out.println("return....>>3" + detail);
	return detail;
}

/**
 * Handles billpayment, then prepaid credit, then pay-in. Each table is read twice with the same
 * query: one list is edited and the other keeps the unedited row as the old image for the update.
 * Nothing here undoes rows that were already handled when a later row throws.
 */
String updatePaymentFile(UserInfo user, String bankCode, String tempPolicyNo, String empID)
		throws Exception {
	String text ="";
	// billXtemp Update: matched, matchedDate, tempPolicyNo, submtNo
	XTempList billXtemp = (new SelectBillpaymentAdc())
	.selectByTempPolicyNo(tempPolicyNo);	
	// This pairing assumes both selects return rows in the same order, so that the old and new
	// beans describe the same row.
	XTempList billXtempOld = (new SelectBillpaymentAdc())
			.selectByTempPolicyNo(tempPolicyNo);
	billXtempOld.first();
	// The old cursor advances in the same step as the edited cursor, which keeps the two lists
	// aligned row by row.
	for (boolean bok = billXtemp.first(); bok; bok = billXtemp.next(), billXtempOld.next()) {
		// updateGLACC runs first for each row. Its refAccFlag check can stop the row before any
		// deletion or payment update happens.
		text += updateGLACC(user, bankCode, tempPolicyNo,
				billXtemp.get("submitNo"), empID);
		// tempPolicyNo and submitNo are read before being blanked below. Reversing these steps
		// would pass empty keys to deleteDsubmit.
		deleteDsubmit(user, billXtemp.get("tempPolicyNo"), billXtemp.get("submitNo"));
		text += M.stou(" จำนวน " + billXtemp.get("amount") + " บาท ด้วยครับ");
		// Billpayment also resets matched to "N" and matchedDate to "00000000". Prepaid credit and
		// pay-in clear only tempPolicyNo and submitNo.
		billXtemp.set("matched", "N");
		billXtemp.set("matchedDate", "00000000");
		billXtemp.set("tempPolicyNo", "");
		billXtemp.set("submitNo", "");
		try {
			// Both cursors are converted into beans through a fresh Billpayment record layout.
			// updateBillpayment then receives the stored values and the cleared values.
			Record  oldRec = billXtempOld.getRecord(BillpaymentRecord
					.getRecord(BillpaymentBean.newInstance()));
			BillpaymentBean oldBean = (new BillpaymentRecord())
					.getBillpaymentBean(oldRec);
			Record newRec = billXtemp.getRecord(BillpaymentRecord
					.getRecord(BillpaymentBean.newInstance()));
			BillpaymentBean newBean = (new BillpaymentRecord())
					.getBillpaymentBean(newRec);
			(new AdcCenter()).updateBillpayment(user, oldBean, newBean);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(
					"RteCancelMatchPayment: Can not Update File: billpayment@adc");
		}
	}

	// prepXtemp Update: tempPolicyNo, submtNo
	XTempList prepXtemp = (new SelectPrepaidcreditAdc())
			.selectByTempPolicyNo(tempPolicyNo);
	XTempList prepXtempOld = (new SelectPrepaidcreditAdc())
			.selectByTempPolicyNo(tempPolicyNo);
	prepXtempOld.first();
	// Same per-row sequence as billpayment, but without the matched fields.
	for (boolean pok = prepXtemp.first(); pok; pok = prepXtemp.next(), prepXtempOld.next()) {
		text += updateGLACC(user, bankCode, tempPolicyNo,
				prepXtemp.get("submitNo"), empID);
		deleteDsubmit(user, prepXtemp.get("tempPolicyNo"), prepXtemp.get("submitNo"));
		text += M.stou(" จำนวน " + prepXtemp.get("amount") + " บาท ด้วยครับ");
		prepXtemp.set("tempPolicyNo", "");
		prepXtemp.set("submitNo", "");
		try {
			Record oldRec = prepXtempOld.getRecord(PrepaidcreditRecord
					.getRecord(PrepaidcreditBean.newInstance()));
			PrepaidcreditBean oldBean = (new PrepaidcreditRecord())
					.getPrepaidcreditBean(oldRec);
			Record newRec = prepXtemp.getRecord(PrepaidcreditRecord
					.getRecord(PrepaidcreditBean.newInstance()));
			PrepaidcreditBean newBean = (new PrepaidcreditRecord())
					.getPrepaidcreditBean(newRec);
			(new AdcCenter()).updatePrepaidcredit(user, oldBean, newBean);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(
					"RteCancelMatchPayment: Can not Update File: prepaidcredit@adc");
		}
	}

	// payinXtemp Update: tempPolicyNo, submtNo

	XTempList payinXtemp = (new SelectPayinAdc())
			.selectByTempPolicyNo(tempPolicyNo);
	XTempList payinXtempOld = (new SelectPayinAdc())
			.selectByTempPolicyNo(tempPolicyNo);
	payinXtempOld.first();
	// Same per-row sequence for pay-in rows, again clearing only tempPolicyNo and submitNo.
	for (boolean nok = payinXtemp.first(); nok; nok = payinXtemp.next(), payinXtempOld.next()) {
		text += updateGLACC(user, bankCode, tempPolicyNo,
				payinXtemp.get("submitNo"), empID);
		deleteDsubmit(user, payinXtemp.get("tempPolicyNo"), payinXtemp.get("submitNo"));
		text += M.stou(" จำนวน " + payinXtemp.get("amount") + " บาท ด้วยครับ");
		payinXtemp.set("tempPolicyNo", "");
		payinXtemp.set("submitNo", "");
		try {
			Record oldRec = payinXtempOld.getRecord(PayinRecord
					.getRecord(PayinBean.newInstance()));
			PayinBean oldBean = (new PayinRecord()).getPayinBean(oldRec);
			Record newRec = payinXtemp.getRecord(PayinRecord
					.getRecord(PayinBean.newInstance()));
			PayinBean newBean = (new PayinRecord()).getPayinBean(newRec);
			(new AdcCenter()).updatePayin(user, oldBean, newBean);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(
					"RteCancelMatchPayment: Can not Update File: payin@adc");
		}
	}
	// Holds, for each handled row, the insertBancLog message followed by the amount phrase. It is
	// empty when no payment row matches.
	return text;
}

/**
 * Reads the generalsuspense row twice for submitNo. One copy is changed and the other stays as the
 * old image for updateGeneralsuspense. Returns the message from insertBancLog.
 */
String updateGLACC(UserInfo user, String bankCode, String tempPolicyNo,
		String submitNo, String empID) throws Exception {

	GeneralsuspenseBean genBean = new AdcCenter()
			.getGeneralsuspenseBySubmitNo(user, submitNo);
	GeneralsuspenseBean genBeanOld = new AdcCenter()
		.getGeneralsuspenseBySubmitNo(user, submitNo);
	
	if (genBean == null)
		throw new Exception("RteCancelMatchPayment:not found:" + submitNo
				+ " in generalsuspense@adc");
	// charAt(0) requires a non-empty refAccFlag. A value starting with 'Y' stops the cancel for
	// this row before anything is logged or changed.
	if (genBean.getRefAccFlag().charAt(0) == 'Y')
		throw new Exception("RteCancelMatchPayment:"
				+ M.stou("Delete dsubmit@cbranch Fail"));
	// The log row is written after the refAccFlag check, so no log exists when that check
	// throws.
	String delCase = insertBancLog(user, bankCode, tempPolicyNo, 
			genBean.getTransType(), genBean.getTransID(), 
			genBean.getNbDocDate(), genBean.getNbDocNo(),submitNo, empID);
	
	// Only 'Y' or 'N' becomes "X". Any other first character leaves nbAccFlag unchanged, while the
	// document fields below are cleared in every case.
	if (genBean.getNbAccFlag().charAt(0) == 'Y'
			|| genBean.getNbAccFlag().charAt(0) == 'N')
		genBean.setNbAccFlag("X");
	// The clearing comes after insertBancLog, so the log keeps the original nbDocDate and nbDocNo.
	genBean.setNbDocDate("00000000");
	genBean.setNbDocNo("");
	
	try {
		(new AdcCenter()).updateGeneralsuspense(user, genBeanOld, genBean);
	} catch (Exception e) {
		e.printStackTrace();
		throw new Exception("RteCancelMatchPayment:"
				+ M.stou("Update generalsuspense@adc Fail"));
	}
	

	System.out.println( " updateGLACC ");
	return delCase;
}

/**
 * Writes one banclog row of key type "M" and change type "CP", keyed by the temporary policy and
 * stamped with the system date. Any insert failure is rethrown as a generic exception.
 */
String insertBancLog(UserInfo user, String bankCode, String tempPolicyNo,
		String transType, String transID, String nbDocDate, String nbDocNo, String submitNo, String empID)
		throws Exception {
	BanclogBean bnclBean = BanclogBean.newInstance();
	bnclBean.setBankCode(bankCode);
	bnclBean.setKeyType("M");
	bnclBean.setKey(tempPolicyNo);
	bnclBean.setChangeDate(DateInfo.sysDate());
	// Every row written here uses the fixed sequence "0001".
	bnclBean.setSeqNo("0001");
	bnclBean.setChangeType("CP");
	// Fields are joined with "|" in this order: bankCode, transType, transID, nbDocDate, nbDocNo,
	// submitNo.
	bnclBean.setDetail(bankCode + "|" + transType + "|" + transID + "|"
			+ nbDocDate + "|" + nbDocNo + "|" + submitNo);
	bnclBean.setEmployeeID(empID);
	try {
		(new AdcCenter()).insertBanclog(user, bnclBean);
	} catch (Exception e) {
		e.printStackTrace();
		throw new Exception("RteCancelMatchPayment can not insert Error");
	}
	
	System.out.println("insertBancLog >> ดำเนินการเรียบร้อย "
			+ "กรุณาปรับปรุงใบ " + nbDocNo + " วันที่ "
			+ DateInfo.formatDate(1, nbDocDate));
	// This text tells the user to adjust document nbDocNo of the given date. It becomes part of
	// the result returned by updatePaymentFile.
	return M.stou("ดำเนินการเรียบร้อย " + "กรุณาปรับปรุงใบ " + nbDocNo
			+ " วันที่ " + DateInfo.formatDate(1, nbDocDate));
}

/**
 * Deletes the newcaseacc row when one exists, then the acYYYYMMDD row, then the dsubmit row, then
 * every summary voucher for submitNo. A missing acYYYYMMDD row throws before anything is deleted.
 */
void deleteDsubmit(UserInfo user, String tempPolicyNo, String submitNo) throws Exception{
	AcYYYYMMDDBean acBean = null;
	String nameBean = "";
	String yyyymmdd ="";
	
	// The dsubmit row is found by temporary policy number only, while the account and voucher
	// lookups use submitNo.
	DsubmitBean dsmBean = new BillingCollectionData()
			.getDsubmitCbranchByTempPolicyNo(user, tempPolicyNo);
	if (dsmBean != null) {
		// Expects payDate as yyyymmdd, at least eight characters. Days 01 to 15 map to the table
		// suffix 15. Later days map to the month's last day, so month 04 with day 20 gives suffix
		// 30.
		if (M.cmps(dsmBean.getPayDate().substring(6, 8), "15") <= 0) {
			acBean = new FinanceAccountingData().getAcYYYYMMDDBySubmitNo(user,
					dsmBean.getPayDate().substring(0, 6) + "15", submitNo);
			nameBean = "ac" + dsmBean.getPayDate().substring(0, 6) + "15@cbranch";
			yyyymmdd = dsmBean.getPayDate().substring(0, 6) + "15";
		} else {
			String lastdate = "";
			// Months 01, 03, 05, 07, 08, 10 and 12 give 31, and months 04, 06, 09 and 11 give 30.
			// February and any other month value give 28.
			if (dsmBean.getPayDate().substring(4, 6).compareTo("01") == 0
					|| dsmBean.getPayDate().substring(4, 6).compareTo("03") == 0
					|| dsmBean.getPayDate().substring(4, 6).compareTo("05") == 0
					|| dsmBean.getPayDate().substring(4, 6).compareTo("07") == 0
					|| dsmBean.getPayDate().substring(4, 6).compareTo("08") == 0
					|| dsmBean.getPayDate().substring(4, 6).compareTo("10") == 0
					|| dsmBean.getPayDate().substring(4, 6).compareTo("12") == 0) {
				lastdate = "31";
			} else if (dsmBean.getPayDate().substring(4, 6).compareTo("04") == 0
					|| dsmBean.getPayDate().substring(4, 6).compareTo("06") == 0
					|| dsmBean.getPayDate().substring(4, 6).compareTo("09") == 0
					|| dsmBean.getPayDate().substring(4, 6).compareTo("11") == 0) {
				lastdate = "30";
			} else {
				lastdate = "28";
			}
			acBean = new FinanceAccountingData().getAcYYYYMMDDBySubmitNo(user,
					dsmBean.getPayDate().substring(0, 6) + lastdate, submitNo);
			nameBean = "ac" + dsmBean.getPayDate().substring(0, 6) + lastdate
					+ "@cbranch";
			yyyymmdd = dsmBean.getPayDate().substring(0, 6) + lastdate;
		}		
		// Delete acYYYYMMMDD

		if (acBean == null) throw new Exception("RteCancelMatchPayment: " + nameBean
					+ " Not Found submitNo:" + submitNo);

		// The lookup uses payDate month and day, forBranch, policy type "O", the temporary policy
		// and submitNo.
		NewcaseaccYYYYMMBean ncBean = new CbranchCenter()
		.getNewcaseaccYYYYMMBySubmitNo(user,
				dsmBean.getPayDate().substring(0, 6),
				dsmBean.getPayDate().substring(6, 8),
				dsmBean.getForBranch(), "O", tempPolicyNo, submitNo);
		// A missing newcaseacc row is skipped and does not cause an error.
		if (ncBean != null) {		
			try {				
				(new CbranchCenter()).deleteNewcaseaccYYYYMM(user,
					dsmBean.getPayDate().substring(0, 6),
					ncBean.getSubmitDate(),
					ncBean.getSubmitBranch(),
					ncBean.getPolicyType(),
					ncBean.getTempPolicyNo(),
					ncBean.getSubmitNo());  
			} catch (Exception e) {
				throw new Exception(
						"RteCancelMatchPayment Delete newcaseacc"
								+ dsmBean.getPayDate().substring(0, 6)
								+ "@cbranch Fail");
			}
		}
		// Deletes the account row by the key fields read from acBean, in the table named by
		// yyyymmdd.
		try {
			(new FinanceAccountingData()).deleteAcYYYYMMDD(user,
					yyyymmdd,
					acBean.getBranch(),
					acBean.getPayDate(),
					acBean.getPolicyNo(),
					acBean.getPaySeq(),
					acBean.getAcType(),
					acBean.getDcFlag());					
		} catch (Exception e) { 
				throw new Exception(
						"RteCancelMatchPayment:Delete nameBean Fail");
		}
		
		// Delete dsubmit@cbranch
		try {
			(new BillingCollectionData()).deleteDsubmit(user,
					dsmBean.getSubmitNo(),
					dsmBean.getRpNo(),
					dsmBean.getSequenceRpno());
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(
					"RteCancelMatchPayment:"
							+ M.stou("Delete dubmit@cbranch Fail"));
		}
	}	
	// This block is outside the dsubmit check, so summary vouchers for submitNo are deleted even
	// when no dsubmit row was found.
	XTempList smvXtemp = (new BillingCollectionData())
	.selectSummaryvoucherBySubmitNo(submitNo);
	for (boolean st = smvXtemp.first(); st; st = smvXtemp.next()) {

		try {
				(new BillingCollectionData()).deleteSummaryvoucher(user,
						smvXtemp.get("submitNo"),
						smvXtemp.get("typeOfPolicy"),
						smvXtemp.get("payStatus"));
			} catch (Exception e) {
				e.printStackTrace();
				throw new Exception("RteCancelMatchPayment: "
						+ "Delete summaryvoucher@cbranch Fail");
			}
	}
}

}
