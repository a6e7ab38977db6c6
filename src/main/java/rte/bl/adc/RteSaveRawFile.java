/*
 * Checks one month of a bank's credit-care and health-care loan files against approved loans.
 * saveAndVerify flags the month "U", deletes its stored raw-file rows and runs validData on each
 * list. It sets "S" only when every record in both lists matched. validData asks checkMatchInLoan
 * for each record's status, upserts a raw-file row, and writes the status into the record's
 * "dataStatus". Both lists are changed in place and returned in a two-element array.
 */
package rte.bl.adc;

import insure.PlanType;

import java.util.ArrayList;
import java.util.Hashtable;

import layout.bean.adc.ApproveloanaddressBean;
import layout.bean.adc.BankmovementBean;
import layout.bean.adc.RawfilemonthBean;
import layout.bean.adc.RawfilemonthRecord;
import layout.bean.adc.RawfilerecordBean;
import layout.bean.adc.RawfilerecordRecord;

import manit.M;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.internal.SelectApproveloanAdc;
import rte.bl.underwrite.datarequest.internal.SelectRawfilerecordAdc;

import utility.adc.excel.tlp.toyota.RawFileStatus;
import utility.cfile.XTempList;

public class RteSaveRawFile extends MrteUsr {
	/**
	 * Tells checkMatchInLoan which loans to consider: health MRTA plans for HEALTH_CARE, all other
	 * plans for CREDIT_CARE.
	 */
	private final short CREDIT_CARE = 1;
	private final short HEALTH_CARE = 2;
	private AdcCenter adcCenter = new AdcCenter();

	public boolean paramOK(Object obj) {
		Object objs[] = (Object[]) obj;
		// 0 branch, 1 bankCode, 2 appMonth, 3 appFieldName, 4 appApproveLoan,
		// 5 appFileFieldName, 6 company, 7 records1, 8 records2
		return objs.length == 9;
	}

	public Object result(Object obj) throws Exception {
		System.out.println("-------------- RteSaveRawFile --------------");
		Object objs[] = (Object[]) obj;
		return saveAndVerify((String) objs[0], // Branch
				(String) objs[1], // BankCode
				(String) objs[2], // apprmonth
				(String[]) objs[3], // appFieldName
				(String) objs[4], // appApproveLoan
				(String[]) objs[5], // appFileFieldName
				(String) objs[6], // Company
				(ArrayList) objs[7], // Record CC
				(ArrayList) objs[8]); // Record HC
	}

	private Object[] saveAndVerify(String branch, String bankCode, String month, String[] appFieldName,
			String appApproveLoan, String[] appFileFieldName, String company, ArrayList records1, ArrayList records2)
			throws Exception {
		markRawFileMonthStatus(month, bankCode, "U");
		clearRawFile(month, bankCode);
		// credit care
		boolean verifyResult1 = validData(branch, bankCode, month, appFieldName, appApproveLoan, appFileFieldName,
				company, records1, CREDIT_CARE, false);
		// health care
		boolean verifyResult2 = validData(branch, bankCode, month, appFieldName, appApproveLoan, appFileFieldName,
				company, records2, HEALTH_CARE, true);
		// Any non-"M" status in either list leaves the month "U".
		markRawFileMonthStatus(month, bankCode, (verifyResult1 || verifyResult2) ? "U" : "S");
		return new Object[] { records1, records2 };
	}

	private boolean validData(String branch, String bankCode, String month, String[] appFieldName,
			String appApproveLoan, String[] appFileFieldName, String company, ArrayList records, short type,
			boolean finLifeSkip) throws Exception {
		System.out.println("validData " + type);
		boolean verifyResult = false;
		for (Hashtable record : (ArrayList<Hashtable>) records) {
			String status = checkMatchInLoan(branch, bankCode, appFieldName, appApproveLoan, appFileFieldName, company,
					record, type, finLifeSkip);
			// "V", "D" or a cancellation status all mark this list as not verified.
			if (status.equals("M") == false) {
				verifyResult = true;
			}
			insertToRawFile(month, bankCode, (String) record.get(appApproveLoan), status);
			record.put("dataStatus", status);
		}
		return verifyResult;
	}

	// M = match
	// V = loan not found
	// D = data differs
	// otherwise the status of a cancelled application
	private String checkMatchInLoan(String branch, String bankCode, String[] appFieldName, String appApproveLoan,
			String[] appFileFieldName, String company, Hashtable record, short type, boolean finLifeSkip)
			throws Exception {
		// foundLoan becomes true for every loan the query returns, even ones skipped below for
		// status "D" or plan type. A record whose only loans are skipped therefore gets "D", not
		// "V".
		boolean foundLoan = false;
		boolean foundMatch = false;
		String statusCancle = "";
		XTempList approveLoans = new SelectApproveloanAdc().selectByLoanContractNo(bankCode,
				(String) record.get(appApproveLoan));
		// Loans are tried in query order. The first loan whose compared fields all match ends the
		// search with "M", even if an earlier loan was cancelled.
		for (boolean a = approveLoans.first(); a; a = approveLoans.next()) {
			foundLoan = true;
			// 2.3 ถ้า field มีค่ามากกว่า 1 ตัว ต้องเช็คทุกตัว
			// 2.4 เทียบ
			boolean foundNotMatch = false;
			System.out.println("\tcheck with rec#");
			if (approveLoans.get("status").equals("D")) {
				System.out.println("\t\t\tcontinue loan record status D");
				continue;
			}
			if (type == CREDIT_CARE) { // Credit care
				if (PlanType.isHealthMRTAPlan(approveLoans.get("planCode"))) {
					System.out.println("\t\t\tcontinue is health care");
					continue;
				}
			} else if (type == HEALTH_CARE) { // Health
				if (!PlanType.isHealthMRTAPlan(approveLoans.get("planCode"))) {
					System.out.println("\t\t\tcontinue is credit care");
					continue;
				}
			}
			// 2.2 เทียบ tempPolicyNo ว่าได้ยกเลิกไปแล้วหรือไม่
			// checkCancel

			if (isCancel(branch,bankCode, approveLoans.get("tempPolicyNo")) && finLifeSkip == false) {
				System.out.println("\t\t\tDiff @ cancel app");
				// Each cancelled loan overwrites statusCancle, so the last one wins. It is
				// returned only when no loan matches.
				statusCancle = new RteTLPGetAllStatus().searchStatus(approveLoans.get("tempPolicyNo"), bankCode);
			} else {
				String officeName = getOfficeName(approveLoans.get("bankCode"), approveLoans.get("loanID"));
				for (int i = 0; i < appFieldName.length; i++) {
					// ID Number is not compared when the loan has an office name
					if (appFieldName[i].equals("ID Number") && officeName.trim().length() > 0) {
						continue;
					}
					String val1 = ((String) record.get(appFieldName[i])).trim();
					// Numbers compare as Double text, so "1500" equals "1500.00". Other text is
					// compared without spaces.
					val1 = (M.numeric(val1) == true) ? new Double(val1).toString() : val1.replaceAll(" ", "");
					String val2 = getLoanValue(approveLoans, appFileFieldName[i]).trim();
					val2 = (M.numeric(val2) == true) ? new Double(val2).toString() : val2.replaceAll(" ", "");
					System.out.println("\t\tcompare " + val1 + " | " + val2);
					// No break here, so every differing field of this loan is logged before the
					// next loan is tried.
					if (val1.equals(val2) == false) {
						System.out.println("\t\t\tDiff @" + appFieldName[i] + " val1:" + val1 + " val2:" + val2);
						foundNotMatch = true;
					}
				}
				if (foundNotMatch == false) {
					foundMatch = true;
					break;
				}
			}
		}
		if (foundLoan == false) {
			return "V";
		}
		if (foundMatch == false) {
			// If there is no match, a cancelled loan yields its searched status. A blank search
			// result falls back to "D".
			if (statusCancle.trim().length() > 0) {
				return statusCancle;
			}
			return "D";
		}
		return "M";
	}

	private String getOfficeName(String bankCode, String loanId) throws Exception {
		ApproveloanaddressBean aBean = this.adcCenter.getApproveloanaddressByLoanID(this.user,
				bankCode, loanId);
		if (aBean == null) {
			return "";
		}
		return aBean.getOfficeName();
	}

	/**
	 * True when a bank movement exists and M.itis does not match its cancel date against '0'.
	 */
	private boolean isCancel(String branch,String bankCode, String tempPolicyNo) throws Exception {
		BankmovementBean bean = this.adcCenter.getBankmovementByTempPolicyNo(this.user, bankCode,
				tempPolicyNo);
		if (bean != null && !M.itis(bean.getCancelDate(), '0'))
			return true;
		return false;
	}

	// joins the values of ':'-separated fields; an empty field name adds a space
	private String getLoanValue(XTempList approveLoan, String appField) {
		String ret = "";
		if (appField.indexOf(":") >= 0) {
			String[] fields = appField.split(":");
			for (String field : fields) {
				if (field.trim().length() == 0)
					ret += " ";
				else
					ret += approveLoan.get(field);
			}
			return ret;
		}
		return approveLoan.get(appField);
	}

	private void insertToRawFile(String month, String bankCode, String loanContractNo, String status)
			throws Exception {
		// Blank contract numbers are skipped, so those records get no raw-file row.
		if (loanContractNo.trim().length() == 0)
			return;
		RawfilerecordBean chkBean = this.adcCenter.getRawfilerecordByLoanContractNo(this.user, month,
				bankCode, loanContractNo);
		if (chkBean == null) {
			RawfilerecordBean rfrBean = RawfilerecordBean.newInstance();
			rfrBean.setMonth(month);
			rfrBean.setBankCode(bankCode);
			rfrBean.setLoanContractNo(loanContractNo);
			// New rows keep the status only when RawFileStatus.isRawStatus accepts it, otherwise
			// "O" is stored. The update path below stores status as given.
			rfrBean.setDataStatus((RawFileStatus.isRawStatus(status)) ? status : "O");
			this.adcCenter.insertRawfilerecord(this.user, rfrBean);
		} else {
			// Copies chkBean so it stays unchanged as the before-image for the update.
			RawfilerecordBean rfrBean = RawfilerecordRecord.getRawfilerecordBean(RawfilerecordRecord.getRecord(chkBean));
			rfrBean.setDataStatus(status);
			this.adcCenter.updateRawfilerecord(user, chkBean, rfrBean);
		}
	}

	private void clearRawFile(String month, String bankCode) throws Exception {
		// Removes every stored row for this month and bank, so only rows written by this run
		// remain.
		XTempList records = new SelectRawfilerecordAdc().selectByBankCode(month, bankCode);
		for (boolean a = records.first(); a; a = records.next()) {
			RawfilerecordBean recBean = RawfilerecordRecord.getRawfilerecordBean(
					records.getRecord(RawfilerecordRecord.getRecord(RawfilerecordBean.newInstance())));
			this.adcCenter.deleteRawfilerecord(this.user, recBean.getMonth(), recBean.getBankCode(),
					recBean.getLoanContractNo());
		}
	}

	private void markRawFileMonthStatus(String month, String bankCode, String status) throws Exception {
		// Upserts the month-and-bank status row, passing the unchanged chkBean as the before-image
		// on update.
		RawfilemonthBean chkBean = this.adcCenter.getRawfilemonthByBankCode(this.user, month, bankCode);
		if (chkBean == null) {
			RawfilemonthBean rfBean = RawfilemonthBean.newInstance();
			rfBean.setMonth(month);
			rfBean.setBankCode(bankCode);
			rfBean.setStatus(status);
			this.adcCenter.insertRawfilemonth(this.user, rfBean);
		} else {
			RawfilemonthBean rfBean = RawfilemonthRecord.getRawfilemonthBean(RawfilemonthRecord.getRecord(chkBean));
			rfBean.setStatus(status);
			this.adcCenter.updateRawfilemonth(user, chkBean, rfBean);
		}
	}
}
