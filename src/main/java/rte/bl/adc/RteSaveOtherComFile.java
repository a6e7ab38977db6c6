/*
 * Checks one month of a bank's loan file against approved-loan records and stores a status for
 * each contract. result creates a GetApproveLoanData helper and passes the eight parameters to
 * saveAndVerify. saveAndVerify flags the month "U" and deletes that month's stored raw-file rows.
 * It then sorts every approved loan not in status "D" into paid, differing, matching or
 * not-in-file lists. Next it tags each file record, upserts a raw-file row for it and appends a
 * built record for each loan missing from the file. It flags the month "S" only when no field
 * difference was found, and returns the caller's list after changing it in place.
 */
package rte.bl.adc;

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
import rte.bl.adc.report.tlp.GetApproveLoanData;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.internal.SelectApproveloanAdc;
import rte.bl.underwrite.datarequest.internal.SelectRawfilerecordAdc;

import utility.cfile.XTempList;
import utility.support.DateInfo;

public class RteSaveOtherComFile extends MrteUsr {
    /**
     * Used by every lookup and write helper, always with the user field inherited from MrteUsr.
     */
    private AdcCenter adcCenter = new AdcCenter();
    /**
     * Set anew in each result call, so getDetail only works after result has assigned it.
     */
    private GetApproveLoanData getAp;
	public boolean paramOK(Object obj) {
		Object objs[] = (Object[]) obj;
		// 0 branch, 1 bankCode, 2 appMonth, 3 appFieldName, 4 appApproveLoan,
		// 5 appFileFieldName, 6 company, 7 records
		return objs.length == 8;
	}
	public Object result(Object obj) throws Exception {
		System.out.println("-------------- RteSaveOtherComFile --------------");
		getAp = new GetApproveLoanData();
		Object objs[] = (Object[]) obj;
		return saveAndVerify((String) objs[0], (String) objs[1], (String) objs[2], (String[])objs[3],(String)objs[4],
				(String[])objs[5],(String)objs[6],(ArrayList)objs[7]);
	}
	
	/**
	 * Values keep record order, so an index here is also that record's index in records.
	 * Duplicates are kept, and indexOf later finds the first one.
	 */
	private ArrayList<String> getLoanContractNoList(ArrayList records){
		ArrayList list = new ArrayList();
		for (Hashtable record : (ArrayList<Hashtable>) records) {
			list.add(record.get("ContractN"));
		}
		return list;
	}
	
	/**
	 * appFieldName[i] is a file column paired with the loan field appFileFieldName[i]. The second
	 * array must be at least as long as the first, or the comparison throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private ArrayList saveAndVerify(String branch, String bankCode, String month, String[] appFieldName,
			String appApproveLoan, String[] appFileFieldName ,String company, ArrayList records) throws Exception {
		// Marking "U" first leaves the month unverified if an exception stops the run before the
		// final status write.
		markRawFileMonthStatus(month, bankCode, "U");
		// Deleting this month's rows means only rows written by this run remain afterwards.
		clearRawFile(month, bankCode);
		boolean verifyResult = false;
		ArrayList<String> rawFileContactNos = getLoanContractNoList(records);
		// Each list holds loan contract numbers without duplicates. The tagging loop below checks
		// the lists in a fixed order, and the first list holding a number decides that record's
		// status.
		ArrayList sL = new ArrayList(); // Paid
		ArrayList canL = new ArrayList(); // Cancel
		ArrayList appL = new ArrayList(); // Approveloan not found in the file
		ArrayList diffL = new ArrayList(); // Data diff
		ArrayList matL = new ArrayList(); // Data match
		XTempList approveLoans = new SelectApproveloanAdc()
				.selectByBankCodeNotEqualStatus(bankCode, "D");
		for (boolean a = approveLoans.first(); a; a = approveLoans.next()) {
			System.out.println("check loan...." + approveLoans.get("loanContractNo"));
			// skip loans approved after the file month
			if (approveLoans.get("approvedDate").substring(0, 6).compareTo(month) > 0) {
				System.out.println("\t\t\tcontinue loan approved date " + approveLoans.get("approvedDate")
						+ " more than " + month);
			} else if (isPaid(branch,bankCode, approveLoans.get("tempPolicyNo"))) {
				// Payment is tested before the file lookup, so a paid loan is listed as paid even
				// if its file data differs.
				System.out.println("\t\t\tcontinue with already paid");
				if (sL.contains(approveLoans.get("loanContractNo")) == false) {
					sL.add(approveLoans.get("loanContractNo"));
				}
				// หา loan ที่เจอ แต่ข้อมูล ไม่ตรงกัน พวกนี้จะเป็น Diff
			} else if (rawFileContactNos.contains(approveLoans.get("loanContractNo"))) {
				// Because both lists share indexes, a contract found at position 3 of
				// rawFileContactNos uses records.get(3).
				Hashtable record = (Hashtable) records
						.get(rawFileContactNos.indexOf(approveLoans.get("loanContractNo")));
				boolean foundNotMatch = false;
				for (int i = 0; i < appFieldName.length; i++) {
					String val1 = ((String) record.get(appFieldName[i])).trim();
					// Numbers are compared as Double text, so "1500" and "1500.00" both become
					// "1500.0". Other text loses its spaces, so "A B" equals "AB".
					val1 = (M.numeric(val1) == true) ? new Double(val1).toString() : val1.replaceAll(" ", "");
					String val2 = getLoanValue(approveLoans, appFileFieldName[i]).trim();
					val2 = (M.numeric(val2) == true) ? new Double(val2).toString() : val2.replaceAll(" ", "");
					System.out.println("\t\tcompare " + val1 + " | " + val2);
					if (val1.equals(val2) == false) {
						System.out.println("\t\t\tDiff @" + appFieldName[i] + " val1:" + val1 + " val2:" + val2);
						// Only a field difference sets verifyResult. Loans missing from the file
						// do not stop the month becoming "S".
						verifyResult = true;
						foundNotMatch = true;
						if (diffL.contains(approveLoans.get("loanContractNo")) == false) {
							diffL.add(approveLoans.get("loanContractNo"));
						}
						// Stops at the first differing field, so only that field is logged for the
						// loan.
						break;
					}
				}
				if (foundNotMatch == false) {// ถ้ามันเทียบแล้วเจอ เอาไปใส่ไว้ Match
					if (matL.contains(approveLoans.get("loanContractNo")) == false) {
						matL.add(approveLoans.get("loanContractNo"));
					}
				}
				// ไม่เจอ ใน file อื่น
			} else {
				System.out.println("\t\t\tnot found in Other Com");
				if (appL.contains(approveLoans.get("loanContractNo")) == false) {
					System.out.println("add appL:" + approveLoans.get("loanContractNo"));
					appL.add(approveLoans.get("loanContractNo"));
				}
			}
		}
		// เอา list ไป check dataStatus
		for (Hashtable objRecord : (ArrayList<Hashtable>) records) {
			System.out.println("UPDATE STATUS IN LIST " + (String) objRecord.get("ContractN"));
			String status = "";

			// Paid contracts are stored with status "D", while the record receives a localized
			// label instead of a code.
			if (sL.contains(objRecord.get("ContractN"))) {
				System.out.println("add paidL dataStatus:P");
				status = "D";
				objRecord.put("dataStatus", M.stou("จ่ายเงินแล้ว"));
			} else if (canL.contains(objRecord.get("ContractN"))) {
				System.out.println("add canL dataStatus:D");
				status = "D";
				objRecord.put("dataStatus", M.stou("ยกเลิก"));
			} else if (appL.contains(objRecord.get("ContractN"))) {
				System.out.println("add appL dataStatus:A");
				status = "A";
				objRecord.put("dataStatus", "A");
			} else if (diffL.contains(objRecord.get("ContractN"))) {
				System.out.println("add diffL dataStatus:D");
				status = "D";
				objRecord.put("dataStatus", "D");
			} else if (matL.contains(objRecord.get("ContractN"))) {
				System.out.println("add matL dataStatus:M");
				status = "M";
				objRecord.put("dataStatus", "M");
			} else {
				// A record that already carries a dataStatus keeps it, and status stays "" so an
				// empty status is written for it.
				if(objRecord.get("dataStatus") == null) {
					System.out.println("add null dataStatus:C");
					status = "C";
					objRecord.put("dataStatus", "C");
				}
			}
			// The raw-file key is the value in the appApproveLoan column, not necessarily
			// "ContractN". A blank value writes nothing.
			insertToRawFile(month, bankCode, (String) objRecord.get(appApproveLoan), status);
		}
		// These records are appended after the upsert loop, so they get no raw-file row here and
		// reach the caller with status "A".
		for (String objRecord : (ArrayList<String>) appL) {
			System.out.println("add only approveloan to list " + objRecord);
			Hashtable<String, String> record = getDetail(bankCode, objRecord);
			record.put("dataStatus", "A");
			records.add(record);
		}
		System.out.println("--- foundNotMatch : " + verifyResult);
		// The month ends "U" when any compared field differed, and "S" otherwise.
		markRawFileMonthStatus(month, bankCode, (verifyResult) ? "U" : "S");
		return records;
	}
	
	/**
	 * Builds a record with the file's column keys, including "Showrom" as spelled, from
	 * GetApproveLoanData lookups. Columns those lookups do not supply are left empty.
	 */
	private Hashtable<String, String> getDetail(String bankCode, String loanId) {
		Hashtable<String, String> record = new Hashtable();
		String[] insureName = getAp.getInsuredName(bankCode, loanId);
		String ContractD = "";
		String BookingD = DateInfo.formatDate(1, getAp.getApprovedDate(bankCode, loanId));
		// Long.parseLong throws NumberFormatException unless the premium is whole-number text. For
		// example, "01200" becomes "1200" and "1200.50" fails.
		String LoanLifeIns = Long.parseLong(getAp.getPremium(bankCode, loanId)) + "";
		String Term = getAp.getLoanContractTerm(bankCode, loanId);
		// The three name parts are joined with single spaces. A null part appears as the text
		// "null".
		String Customer = insureName[0] + " " + insureName[1] + " " + insureName[2];
		String loanContractNo = getAp.getLoanContractNo(bankCode, loanId);
		String ShowRoom = getAp.getSalesTeam(bankCode, loanId);
		String ClientNo = "";
		String Guarantor = "";
		String SecGuarantor = "";
		String CarM = "";
		String Chassis = "";
		String EngineNo = "";
		String Color = "";
		String DrCode = "";
		String DrName = "";
		String DrAdd = "";
		String FYI = "";
		String sApplicationD = DateInfo.formatDate(1, getAp.getReceiveAppDate(bankCode, loanId));
		String DrTaxInvoiceD = "";
		String DrTaxInvoiceN = "";
		String sCampaignName = getAp.getRemark2(bankCode, loanId);
		String Campaign = getAp.getRemark1(bankCode, loanId);
		// ADD Field to record
		record.put("DrTaxInvoiceD", DrTaxInvoiceD);
		record.put("DrTaxInvoiceN", DrTaxInvoiceN);
		record.put("sApplicationD", sApplicationD);
		record.put("BookingD", BookingD);
		record.put("ContractD", ContractD);
		record.put("ClientNo", ClientNo);
		record.put("ContractN", loanContractNo);
		record.put("Customer", Customer);
		record.put("Guarantor", Guarantor);
		record.put("SecGuarantor", SecGuarantor);
		record.put("CarM", CarM);
		record.put("Chassis", Chassis);
		record.put("EngineNo", EngineNo);
		record.put("Color", Color);
		record.put("DrCode", DrCode);
		record.put("DrName", DrName);
		record.put("DrAdd", DrAdd);
		record.put("Showrom", ShowRoom);
		record.put("FYI", FYI);
		record.put("LoanLifeIns", LoanLifeIns);
		record.put("Term", Term);
		record.put("Campaign", Campaign);
		record.put("sCampaignName", sCampaignName);
		return record;
	}

	private String getOfficeName(String bankCode, String loanId) throws Exception {
		ApproveloanaddressBean aBean = this.adcCenter.getApproveloanaddressByLoanID(this.user,
				bankCode, loanId);
		if (aBean == null) {
			return "";
		}
		return aBean.getOfficeName();
	}

	private boolean isPaid(String branch,String bankCode, String tempPolicyNo) throws Exception {
		BankmovementBean bean = this.adcCenter.getBankmovementByTempPolicyNo(this.user, bankCode,
				tempPolicyNo);
		if (bean != null && !M.itis(bean.getPaymentDate(), '0'))
			return true;
		return false;
	}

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
			// For example, "first: :last" splits into three parts and gives the first value, a
			// space and the last value. String.split drops trailing empty parts, so "a:" yields
			// only a's value.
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
		// Upserts by month, bank and contract number. A contract met twice in one run keeps the
		// later status.
		RawfilerecordBean chkBean = this.adcCenter.getRawfilerecordByLoanContractNo(this.user, month,
				bankCode, loanContractNo);
		if (chkBean == null) {
			RawfilerecordBean rfrBean = RawfilerecordBean.newInstance();
			rfrBean.setMonth(month);
			rfrBean.setBankCode(bankCode);
			rfrBean.setLoanContractNo(loanContractNo);
			rfrBean.setDataStatus(status);
			this.adcCenter.insertRawfilerecord(this.user, rfrBean);
		} else {
			// Copies chkBean so it stays untouched as the before-image passed to
			// updateRawfilerecord.
			RawfilerecordBean rfrBean = RawfilerecordRecord.getRawfilerecordBean(RawfilerecordRecord.getRecord(chkBean));
			rfrBean.setDataStatus(status);
			this.adcCenter.updateRawfilerecord(user, chkBean, rfrBean);
		}
	}

	private void clearRawFile(String month, String bankCode) throws Exception {
		// Deletes each stored row for this month and bank by its key, reading each row into a
		// fresh bean first.
		XTempList records = new SelectRawfilerecordAdc().selectByBankCode(month, bankCode);
		for (boolean a = records.first(); a; a = records.next()) {
			RawfilerecordBean recBean = RawfilerecordRecord.getRawfilerecordBean(
					records.getRecord(RawfilerecordRecord.getRecord(RawfilerecordBean.newInstance())));
			this.adcCenter.deleteRawfilerecord(this.user, recBean.getMonth(), recBean.getBankCode(),
					recBean.getLoanContractNo());
		}
	}

	private void markRawFileMonthStatus(String month, String bankCode, String status) throws Exception {
		// Upserts the single month-and-bank status row. The update passes the unchanged chkBean as
		// the before-image.
		RawfilemonthBean chkBean = this.adcCenter.getRawfilemonthByBankCode(this.user, month,
				bankCode);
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
