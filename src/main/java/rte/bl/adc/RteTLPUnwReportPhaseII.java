/*
 * Builds report rows for one bank code (BAF, WLC or ORICO) and collects them as String arrays in
 * vGetCase. getResult first adds one row per approve-loan record with status N through the bank's
 * addLoanFile method. It then takes each temp policy number from the bank-movement scan, loads
 * that case's application and underwriting records, fills the row through the bank's getData
 * method, picks a status label and date, and appends the row with saveDetail. Data moves between
 * these methods only through the instance fields, so getResult resets them before each case, and
 * each getData call must run before the status logic and saveDetail. For each bank, the loan-row
 * and case-row arrays share one column order.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.adc.ApproveloanBean;
import layout.bean.adc.ApproveloanaddressBean;
import layout.bean.adc.ApproveloanlogBean;
import layout.bean.adc.BankappdetailBean;
import layout.bean.adc.BankmovementBean;
import layout.bean.adc.BankmovementRecord;
import layout.bean.adc.PolicyissueBean;
import layout.bean.cbranch.underwrite.NbaddressBean;
import layout.bean.cunderwrite.RefuseBean;
import layout.bean.cunderwrite.RefuseRecord;
import layout.bean.mortgage.AppYYYYMMBean;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.internal.SelectApproveloanAdc;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectNbtelephoneCbranch;

import utility.address.AddressFnc;
import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.support.Branch;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.ProcessID;
import utility.underwrite.UNW;

/**
 * Every method reads and writes the row fields below instead of passing values, so two calls
 * running at once on one instance would overwrite each other's row values.
 */
class RteTLPUnwReportPhaseII {

	/**
	 * Session object obtained once when the instance is created and passed as the first argument
	 * of every AdcCenter, CbranchCenter, CunderwriteCenter and MortgageData lookup; the Select
	 * query classes do not take it.
	 */
	private UserInfo user = UserInfo.getInstance();

	/**
	 * Row width depends on the bank: 33 columns for BAF, 44 for WLC and 41 for ORICO, and a loan
	 * row and a case row of the same bank always use the same column order.
	 */
	Vector<String[]> vGetCase = new Vector<String[]>();
	/**
	 * AD form of searchDate[0], set once per getResult call and written as the first column of
	 * every row, loan rows included.
	 */
	String dataDate;
	/**
	 * The fields from planCode to interest hold the row being built. getResult resets them before
	 * each case, the getData methods overwrite some of them only when a lookup finds a record, and
	 * saveDetail copies them into a new array, so a field no step assigns keeps the reset value
	 * from getResult.
	 */
	String planCode;
	String proTypeCode;
	String firstName;
	String lastName;
	String birthDate;
	String gender;
	String age;
	String idNo;
	String creditNo;
	String creditMoney;
	String creditAmt;
	String totalPrem;
	String sumAssure;
	String insureTime;
	String loanTime;
	String tempPolicyNo;
	String policyNo;
	String effectiveDate;
	/**
	 * Status label; the Thai labels are passed through M.stou, while the plain Memo label is not.
	 */
	String status;
	/**
	 * Not reset with the other fields in getResult; every status branch assigns it right before
	 * calling saveDetail, so a case row never carries the previous case's date.
	 */
	String statusDate;
	String reqDate;
	String receiveDate;
	String submitAppDate;
	String issueDate;
	String loanApproveDate;
	String sellerBranch;
	String sellerCode;
	String sellerName;
	/**
	 * MAIL on every case row and blank on every loan row; nothing else assigns it.
	 */
	String acceptPolicyBy;
	String byUnw;
	String unwName;
	String appType;
	String title;
	String mobilePhone;
	String homePhone;
	String add1;
	String add2;
	String add3;
	String province;
	String zipCode;
	/**
	 * Assigned from loanTerminationDate only in addLoanFileWLC; on WLC case rows it stays at the
	 * zeros set by getResult.
	 */
	String loanFirstDue;
	String conTermiDate;
	String loanInstallment;
	String occupation;
	String workplace;
	String addOffice;
	String addSend;
	String interest;

	/**
	 * Assigned only by getDataWLC, null included when its lookup finds nothing; getDataBAF and
	 * getDataORI declare a local of the same name, and saveDetail reads this field only for the
	 * WLC title print line.
	 */
	private Record insFile;

	/**
	 * Creating the instance runs the whole sample report inside the constructor; any exception it
	 * throws is printed and the program ends.
	 */
	public static void main(String[] args) {

		try {
			new RteTLPUnwReportPhaseII();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs a single report for one hard-coded search date and BankAssure.WLC, prints how many
	 * rows it built and clears them.
	 */
	public RteTLPUnwReportPhaseII() throws Exception {

		String[] searchDate = new String[] { "25610805"};
		String bankCode = BankAssure.WLC;

		Vector v = getResult(searchDate, bankCode);

		System.out.println("~ Done : " + v.size());
		vGetCase.clear();

	}

	/**
	 * Returns vGetCase, which holds the pending-loan rows first and the bank-movement case rows
	 * after them. The vector is cleared only by the constructor, so a second call on the same instance adds to the
	 * earlier result. searchDate entries are compared with stored cancel and issue dates before
	 * any toAD conversion, so they must use the stored date format. For a bankCode outside BAF,
	 * WLC and ORICO, no loan rows are added and no case is saved, so the result is empty.
	 */
	public Vector getResult(String[] searchDate, String bankCode) throws Exception {
	
		// Temp policy numbers gathered from the bank-movement scan; each becomes one case, which
		// may or may not yield a row.
		Vector<String> vTempNo = new Vector<String>();

		// Only the first search date sets dataDate, and an empty array fails here with
		// ArrayIndexOutOfBoundsException before any lookup runs. A null bankCode fails at the
		// compareTo just below with NullPointerException.
		dataDate = DateInfo.toAD(searchDate[0]);

		if (bankCode.compareTo(BankAssure.BAF) == 0) {
			addLoanFileBAF();
		} else if (bankCode.compareTo(BankAssure.WLC) == 0) {
			addLoanFileWLC();
		} else if (bankCode.compareTo(BankAssure.ORICO) == 0) {
			addLoanFileORI();
		}

		// Get Case from bmmFile
		XTempList bmmFileTemp = new SelectBankmovementAdc()
				.selectStartWithTempPolicyNo(bankCode, "VL");
		System.out.println("~ bmmFile : " + bmmFileTemp.recordSize());

		// The loop condition ends the whole scan at the first record for which M.cmps of issueDate
		// against 00000000 is negative, so records after it are not collected even if they would
		// pass.
		for (boolean ok = bmmFileTemp.first(); ok
				&& M.cmps(bmmFileTemp.get("issueDate"), "00000000") >= 0; ok = bmmFileTemp
				.next()) {
			System.out.println("get data = " + bmmFileTemp.get("tempPolicyNo"));
			vTempNo.add(bmmFileTemp.get("tempPolicyNo"));
		}

		System.out.println("_______________________________________________________________");

		System.out.println("vTempNo.size() = " + vTempNo.size());
		// Cases run one after another through the shared fields, and every step below reads fields
		// that earlier steps of the same case set.
		for (int i = 0; i < vTempNo.size(); i++) {

			// Reset every row field before each case. getDataWLC appends to homePhone and
			// mobilePhone, and the getData methods set many fields only when a lookup finds data,
			// so without this reset one case would carry its values and phone numbers into the
			// next.
			planCode = "";
			proTypeCode = "";
			title = "";
			firstName = "";
			lastName = "";
			birthDate = "00000000";
			gender = "";
			age = "";
			idNo = "";
			creditNo = "";
			creditMoney = "0.00";
			creditAmt = "0.00";
			totalPrem = "0.00";
			sumAssure = "0.00";
			insureTime = "00";
			loanTime = "00";
			tempPolicyNo = "";
			policyNo = "00000000";
			effectiveDate = "00000000";
			status = "";
			reqDate = "00000000";
			receiveDate = "00000000";
			submitAppDate = "00000000";
			issueDate = "00000000";
			loanApproveDate = "00000000";
			sellerBranch = "";
			sellerCode = "";
			sellerName = "";
			acceptPolicyBy = "MAIL";
			byUnw = "";
			unwName = "";
			appType = "";
			title = "";
			mobilePhone = "";
			homePhone = "";
			add1 = "";
			add2 = "";
			add3 = "";
			province = "";
			zipCode = "";
			loanFirstDue = "00000000";
			conTermiDate = "00000000";
			loanInstallment = "0.00";
			occupation = "";
			workplace = "";
			addOffice = "";
			addSend = "";
			interest = "0.00";

			tempPolicyNo = vTempNo.elementAt(i);
			System.out.println("tempPolicyNo : " + tempPolicyNo);

			// Get Bankmovement File
			BankmovementBean bmmFileBean = new AdcCenter()
					.getBankmovementByTempPolicyNo(user, bankCode, tempPolicyNo);
			// When the bank-movement lookup returns null a fresh BankmovementBean is wrapped
			// instead, so bmmFile is never null and the get calls below read that bean's values.
			Record bmmFile = BankmovementRecord
					.getRecord((bmmFileBean == null) ? BankmovementBean
							.newInstance() : bmmFileBean);
			// End

			// Get NBApplication File
			Record nbFile = new CbranchCenter()
					.getNbapplicationRecordByTempPolicyNo(user, bmmFile
							.get("tempPolicyNo"));
			// End

			// Get App File
			if (nbFile != null) {
				// Application record keyed by the yymm and applicationNo of nbFile; a null result
				// also skips the case.
				Record apFile = new CunderwriteCenter()
						.getApplnYYMMRecordByApplicationNo(user, nbFile
								.get("yymm"), nbFile.get("applicationNo"));
				// End
				if (apFile != null) {
					// Alert FileEditor
					System.out.println("APP File : appln" + nbFile.get("yymm")
							+ "@cunderwrite");
					System.out.println("JOB File : job" + nbFile.get("yymm")
							+ "@cunderwrite");
					// End

					// Get Data
					if (bankCode.compareTo(BankAssure.BAF) == 0) {
						// The getData method fills every row field except status and statusDate,
						// which the branches below set just before saveDetail.
						getDataBAF(bmmFile, apFile, nbFile);
					} else if (bankCode.compareTo(BankAssure.ORICO) == 0) {
						getDataORI(bmmFile, apFile, nbFile);
					} else if (bankCode.compareTo(BankAssure.WLC) == 0) {
						getDataWLC(bmmFile, apFile, nbFile);
					}
					// End

					// Check Status Cancel
					if (!M.itis(bmmFile.get("cancelDate"), '0')) {
						// Get Refuse File
						RefuseBean refuFileBean = new CunderwriteCenter()
								.getRefuseByReferenceNo(user, nbFile
										.get("applicationNo"));
						// A null refuse lookup is replaced by a fresh RefuseBean, so refuFile.get
						// of status below reads that bean instead of throwing.
						Record refuFile = RefuseRecord
								.getRecord((refuFileBean == null) ? RefuseBean
										.newInstance() : refuFileBean);
						// Check LOOP cancel
						boolean chk = false;
						// Cases in this branch add a row only when cancelDate equals one of the
						// search dates; with no match the case yields no row.
						for (int j = 0; j < searchDate.length; j++) {
							System.out.println("searchDate = "
									+ searchDate[j]);
							if (bmmFile.get("cancelDate").compareTo(
									searchDate[j]) == 0) {
								chk = true;
								// The apFile status picks the label: C gets one label, A, B and Z
								// get a second, and O gets the second only when the trimmed refuse
								// status is S, Q or P and the first otherwise. Any other apFile
								// status adds no row, and the loop runs on through the remaining
								// dates without saving.
								if (apFile.get("status").compareTo("C") == 0) {
									System.out.println("MACK status C = "
											+ refuFile.get("status")
											+ " tempNo:"
											+ bmmFile.get("tempPolicyNo"));
									status = M.stou("ยกเลิกรับประกัน");
									// statusDate comes from the bank-movement cancelDate, not from
									// the refuse record.
									statusDate = DateInfo.toAD(bmmFile
											.get("cancelDate"));
									saveDetail(bankCode);

									// Each break stops after one row, so a date listed twice in
									// searchDate does not add the case twice.
									break;
								} else if (apFile.get("status").compareTo("A") == 0
										|| apFile.get("status").compareTo("B") == 0
										|| apFile.get("status").compareTo("Z") == 0) {
									status = M.stou("ปฏิเสธรับประกัน");
									statusDate = DateInfo.toAD(bmmFile
											.get("cancelDate"));
									saveDetail(bankCode);

									break;
								} else if (apFile.get("status").compareTo("O") == 0) {
									// The refuse status is trimmed before comparing, so a padded
									// code such as S followed by a space still matches.
									if (refuFile.get("status").trim()
											.compareTo("S") == 0
											|| refuFile.get("status").trim()
													.compareTo("Q") == 0
											|| refuFile.get("status").trim()
													.compareTo("P") == 0) {
										status = M.stou("ปฏิเสธรับประกัน");
										statusDate = DateInfo.toAD(bmmFile
												.get("cancelDate"));
										saveDetail(bankCode);

										break;
									} else {
										System.out
												.println("MACK status refuse = "
														+ refuFile
																.get("status")
														+ " tempNo:"
														+ bmmFile
																.get("tempPolicyNo"));
										// Same label as status C, dated from cancelDate like the
										// other branches.
										status = M.stou("ยกเลิกรับประกัน");
										statusDate = DateInfo.toAD(bmmFile
												.get("cancelDate"));
										saveDetail(bankCode);

										break;
									}
								}
							} else if (!chk) {
								if (j < searchDate.length) {
									continue;
								} else {
									break;
								}
							}
						}
						// End LOOP
						// End Get Refuse File
					} else {
						// Get Policy Issue File
						if (!M.itis(bmmFile.get("issueDate"), '0')
								&& !M.itis(nbFile.get("policyNo"), '0')) {
							// Taken only when M.itis with '0' is false for both the bank-movement
							// issueDate and the application policyNo; otherwise the case falls
							// through to the job-based status rules.
							boolean chk = false;
							for (int j = 0; j < searchDate.length; j++) {
								System.out.println("searchDate = "
										+ searchDate[j]);
								// As in the cancel check, a row is added only when issueDate
								// equals a search date as stored, and statusDate is the AD form of
								// that issueDate.
								if (bmmFile.get("issueDate").compareTo(
										searchDate[j]) == 0) {
									chk = true;
									status = M.stou("อนุมัติออกกรมธรรม์");
									statusDate = DateInfo.toAD(bmmFile
											.get("issueDate"));
									saveDetail(bankCode);

									break;
								} else if (!chk) {
									if (j < searchDate.length) {
										continue;
									} else {
										break;
									}
								} else {
									continue;
								}
							}
							// End Get Policy Issue File
						} else {
							// ------------------------------------------ //
							// Check Status In App Mack
							boolean LACK = false;
							// LACK is set when totalPrem sorts after totalPaid by
							// String.compareTo, a character-by-character comparison; for
							// equal-width values such as 0001200.00 and 0001000.00 this gives LACK
							// true. Nothing from here down compares against searchDate.
							if (apFile.get("totalPrem").compareTo(
									apFile.get("totalPaid")) > 0) {
								System.out.println("totalPrem"
										+ apFile.get("totalPrem"));
								System.out.println("totalPaid"
										+ apFile.get("totalPaid"));
								System.out
										.println("____________________________________");
								LACK = true;
							}

							// statMEMO and statAM hold the dates used for the memo and approval
							// labels; each stays blank unless a matching job record is found.
							String statMEMO = "";
							String statAM = "";
							boolean AM = false; // มีแล้ว
							boolean PREM = false; // มีแล้ว

							boolean MEMO = false; // มีไหม
							boolean RECEIVE_DATE = false; // psReceiveDate ยังเป็นศูนย์

							// Get Job File
							XTempList jbFile = new SelectJobYYMMCunderwrite()
									.selectByApplicationNo(nbFile.get("yymm"),
											nbFile.get("applicationNo"));

							// Check Process
							for (boolean ok = jbFile.first(); ok; ok = jbFile
									.next()) {
								// Any of the three memo process IDs sets MEMO. Each matching
								// record overwrites statMEMO, so the last matching record in list
								// order decides the date, while RECEIVE_DATE stays true once any
								// memo record passes the psReceiveDate test.
								if (jbFile
										.get("processNo")
										.compareTo(
												ProcessID.INFORM_EXTRA_PREMIUM) == 0
										|| jbFile.get("processNo").compareTo(
												ProcessID.INFORM) == 0
										|| jbFile
												.get("processNo")
												.compareTo(
														ProcessID.REQUEST_MEDICAL_HISTORY) == 0) {
									MEMO = true;
									if (M.itis(jbFile.get("psReceiveDate"),
											'0')) {
										RECEIVE_DATE = true;
										// For such a record the memo date is taken from sendDate
										// instead of psReceiveDate.
										statMEMO = DateInfo.toAD(jbFile
												.get("sendDate"));

									} else {
										// A memo record that fails the test contributes its
										// psReceiveDate instead.
										statMEMO = DateInfo.toAD(jbFile
												.get("psReceiveDate"));
									}
								}

								if (jbFile.get("processNo").compareTo(
										ProcessID.PRIMARY_APPROVE) == 0) {
									// As with statMEMO, a later PRIMARY_APPROVE record overwrites
									// statAM.
									AM = true;
									statAM = DateInfo.toAD(jbFile
											.get("psReceiveDate"));
								}
								if (jbFile.get("processNo").compareTo(
										ProcessID.GET_PREMIUM) == 0) {
									// PREM only records that a GET_PREMIUM job exists; the amounts
									// are judged by LACK above.
									PREM = true;
								}
							}

							// The checks run in this order and the first match wins. Worked case:
							// an INFORM job whose psReceiveDate passes the '0' test, plus
							// PRIMARY_APPROVE and GET_PREMIUM jobs, with totalPrem above
							// totalPaid, makes MEMO, RECEIVE_DATE, AM, PREM and LACK all true, so
							// the row takes the first inner label, dated from that INFORM job's
							// sendDate.
							if ((MEMO && RECEIVE_DATE)) {
								if (AM && PREM && LACK) {
									status = M.stou("Memo (ชำระเบี้ยขาด)");
									statusDate = statMEMO;
									saveDetail(bankCode);

								} else {
									status = "Memo";
									statusDate = statMEMO;
									saveDetail(bankCode);

								}

							} else if (AM && PREM && !RECEIVE_DATE
									&& !LACK) { // RECEIVE_DATE = False
								// Dated from the application sysDate rather than from a job
								// record.
								status = M.stou("ชำระเบี้ยแล้ว อยู่ระหว่างพิจารณา");
								statusDate = DateInfo.toAD(apFile
										.get("sysDate"));
								saveDetail(bankCode);

							} else if (AM && PREM && LACK) {
								// RECEIVE_DATE is only ever set together with MEMO, and MEMO with
								// RECEIVE_DATE was taken by the first branch, so this branch
								// always sees RECEIVE_DATE false.
								status = M
										.stou("ชำระเบี้ยประกันภัยขาด");
								statusDate = DateInfo.toAD(apFile
										.get("sysDate"));
								saveDetail(bankCode);

							} else if (AM && !PREM) { // AM =TRUE PREM = FALSE
								// The bank-movement submitApp value picks between two labels; both
								// use the PRIMARY_APPROVE date held in statAM.
								if (M.itis(bmmFile.get("submitApp"), '0')) {
									status = M.stou("อนุมัติคำขอเบื้องต้นรอเบี้ย");
									statusDate = statAM;
									saveDetail(bankCode);

								} else if (!M.itis(bmmFile.get("submitApp"),
										'0')) {
									status = M.stou("อนุมัติคำขอรอเบี้ย");
									statusDate = statAM;
									saveDetail(bankCode);
								}
							} else if (MEMO && !RECEIVE_DATE) {
								// Memo jobs exist but none passed the psReceiveDate test, so
								// statMEMO holds the psReceiveDate of the last memo record.
								status = M.stou("รับ Memo อยู่ระหว่างพิจารณา");
								statusDate = statMEMO;
								saveDetail(bankCode);

							} else {
								// Reached only when there is neither a memo job nor a
								// PRIMARY_APPROVE job; the date comes from the bank-movement
								// queueDate.
								status = M.stou("อยู่ระหว่างพิจารณา");
								statusDate = DateInfo.toAD(bmmFile
										.get("queueDate"));
								saveDetail(bankCode);

							}
						}
					}
				}
			}
		}
		// End LOOP
		return vGetCase;
	}

	/**
	 * Adds one 33-column BAF row per approve-loan record with status N. The layout has no title
	 * column, so the prename abbreviation is joined onto firstName.
	 */
	void addLoanFileBAF() throws Exception {
		// Defaults are set once before the loop, so tempPolicyNo, policyNo and every other field
		// the loop never assigns keep these values on each BAF loan row.
		planCode = "";
		proTypeCode = "BAF";
		firstName = "";
		lastName = "";
		birthDate = "00000000";
		gender = "";
		age = "";
		idNo = "";
		creditNo = "";
		creditMoney = "0.00";
		creditAmt = "0.00";
		totalPrem = "0.00";
		sumAssure = "0.00";
		insureTime = "00";
		loanTime = "00";
		tempPolicyNo = "00000000";
		policyNo = "00000000";
		effectiveDate = "00000000";
		status = "";
		statusDate = "00000000";
		reqDate = "00000000";
		receiveDate = "00000000";
		submitAppDate = "00000000";
		issueDate = "00000000";
		loanApproveDate = "00000000";
		sellerBranch = "";
		sellerCode = "";
		sellerName = "";
		acceptPolicyBy = "";
		byUnw = "";
		unwName = "";
		appType = "";

		// Only BAF approve-loan records with status N are read; an empty list adds no rows.
		XTempList loanBFile = new SelectApproveloanAdc().selectByStatus(
				BankAssure.BAF, "N");
		for (boolean ok = loanBFile.first(); ok; ok = loanBFile.next()) {
			// Every BAF loan row uses plan LE02, which also feeds calEffDate below.
			planCode = "LE02";
			firstName = Prename.getAbb(loanBFile.get("preName"))
					+ loanBFile.get("firstName");
			lastName = loanBFile.get("lastName");
			birthDate = DateInfo.toAD(loanBFile.get("birthDate"));

			// Any sex value other than M gives FEMALE here, whereas the case path leaves gender
			// unchanged for values other than M and F.
			gender = (loanBFile.get("sex").compareTo("M") == 0) ? "MALE"
					: "FEMALE";

			age = loanBFile.get("age");
			// idNo falls back to passportNo when idNo is blank after trim; a non-blank idNo is
			// kept untrimmed.
			if (loanBFile.get("idNo").trim().length() != 0) {
				idNo = loanBFile.get("idNo");
			} else {
				idNo = loanBFile.get("passportNo");
			}
			creditNo = loanBFile.get("loanContractNo");
			// creditMoney, creditAmt, totalPrem and sumAssure are taken from the loan fields ia,
			// totalSaAmount, premium and sum.
			creditMoney = M.multiply(loanBFile.get("ia"), "1", 2);
			creditAmt = M.multiply(loanBFile.get("totalSaAmount"), "1", 2);
			totalPrem = M.multiply(loanBFile.get("premium"), "1", 2);
			sumAssure = M.multiply(loanBFile.get("sum"), "1", 2);
			insureTime = M.multiply(loanBFile.get("insuranceTerm"), "12", 0);
			loanTime = M.multiply(loanBFile.get("loanTerm"), "1", 0);
			// effectiveDate is derived by calEffDate from the plan code and the approved,
			// first-due and notify dates, then passed to toAD.
			effectiveDate = DateInfo.toAD(BankAssure.calEffDate(planCode,
					loanBFile.get("approvedDate"), loanBFile
							.get("loanFirstDueDate"), loanBFile
							.get("notifyDate")));
			// status
			status = M.stou("รอคำขอ/รอเบี้ย");
			// end
			loanApproveDate = DateInfo.toAD(loanBFile.get("approvedDate"));
			// sellerBranch
			sellerBranch = loanBFile.get("branchCode");
			// sellerCode
			sellerCode = loanBFile.get("salesCode");

			// StatusDate
			ApproveloanlogBean loanlogFile = new AdcCenter()
					.getApproveloanlog(user, BankAssure.BAF, loanBFile
							.get("lotID"));

			// statusDate is the lot's log date, or zeros when the lot has no log record.
			statusDate = "00000000";
			if (loanlogFile != null) { // ไม่ว่างหรือเป่า?
				statusDate = DateInfo.toAD(loanlogFile.getSysDate());
			}
			// End

			if (birthDate.trim().length() == 0) {
				// A toAD result that is blank after trim becomes zeros, so these three date
				// columns never go out empty.
				birthDate = "00000000";
			}
			if (effectiveDate.trim().length() == 0) {
				effectiveDate = "00000000";
			}
			if (loanApproveDate.trim().length() == 0) {
				loanApproveDate = "00000000";
			}

			// addVector
			vGetCase.addElement(new String[] { dataDate, planCode,
					proTypeCode, firstName.trim(), lastName.trim(), birthDate,
					gender, age, idNo, creditNo, creditMoney, creditAmt,
					totalPrem, sumAssure, insureTime, loanTime, tempPolicyNo,
					policyNo, effectiveDate, status, statusDate, reqDate,
					receiveDate, submitAppDate, issueDate, loanApproveDate,
					sellerBranch, sellerCode, sellerName, acceptPolicyBy,
					byUnw, unwName, appType });
		}

	}

	/**
	 * Adds one 44-column WLC row per approve-loan record with status N. Address and phone values
	 * come from the loan address bean and are blank when that bean is missing.
	 */
	void addLoanFileWLC() throws Exception {

		// Unlike addLoanFileBAF, no defaults are set before the loop; each row assigns every field
		// it writes, so values do not leak from one row to the next.
		XTempList loanWFile = new SelectApproveloanAdc().selectByStatus(
				BankAssure.WLC, "N");

		for (boolean ok = loanWFile.first(); ok; ok = loanWFile.next()) {
			// planCode
			if (loanWFile.get("planCode").trim().length() == 1) {
				// A stored plan code one character long after trim, such as 1 followed by a space,
				// becomes LE01; longer codes are used untrimmed as stored.
				planCode = "LE01";
			} else {
				planCode = loanWFile.get("planCode");
			}
			proTypeCode = "WLC";
			// WLC rows keep the prename abbreviation in its own title column instead of joining it
			// to firstName.
			title = Prename.getAbb(loanWFile.get("preName"));
			firstName = loanWFile.get("firstName");
			lastName = loanWFile.get("lastName");
			if (!M.itis(loanWFile.get("birthDate"), '0')) {
				;
			}
			birthDate = DateInfo.toAD(loanWFile.get("birthDate"));

			gender = (loanWFile.get("sex").compareTo("M") == 0) ? "MALE"
					: "FEMALE";

			age = loanWFile.get("age");
			if (loanWFile.get("idNo").trim().length() != 0) {
				idNo = loanWFile.get("idNo");
			} else {
				idNo = loanWFile.get("passportNo");
			}
			creditNo = loanWFile.get("loanContractNo");
			creditMoney = M.multiply(loanWFile.get("ia"), "1", 2);
			creditAmt = M.multiply(loanWFile.get("totalSaAmount"), "1", 2);
			totalPrem = M.multiply(loanWFile.get("premium"), "1", 2);
			// sumAssure is fixed at 0.00 on WLC loan rows, unlike BAF loan rows, which take it
			// from the loan record.
			sumAssure = "0.00";
			insureTime = M.multiply(loanWFile.get("insuranceTerm"), "12", 0);
			loanTime = M.multiply(loanWFile.get("loanTerm"), "1", 0);
			tempPolicyNo = "00000000";
			policyNo = "00000000";
			effectiveDate = DateInfo.toAD(BankAssure.calEffDate(planCode,
					loanWFile.get("approvedDate"), loanWFile
							.get("loanFirstDueDate"), loanWFile
							.get("notifyDate")));
			// status
			status = M.stou("รอคำขอ/รอเบี้ย");
			// end
			statusDate = "00000000";
			reqDate = "00000000";
			receiveDate = "00000000";
			submitAppDate = "00000000";
			issueDate = "00000000";

			ApproveloanaddressBean loanAddWFile = new AdcCenter()
					.getApproveloanaddressByLoanID(user, BankAssure.WLC,
							loanWFile.get("loanID"));
			add1 = add2 = add3 = province = zipCode = mobilePhone = homePhone = "";
			if (loanAddWFile != null) {
				add1 = loanAddWFile.getAddress1();
				add2 = loanAddWFile.getAddress2();
				add3 = loanAddWFile.getAddress3();
				province = loanAddWFile.getHomeProvince();
				zipCode = loanAddWFile.getHomePostcode();
				mobilePhone = loanAddWFile.getMobilePhone();
				homePhone = loanAddWFile.getHomePhone();
			}

			// ----------
			ApproveloanlogBean loanlogFile = new AdcCenter()
					.getApproveloanlog(user, BankAssure.WLC, loanWFile
							.get("lotID"));
			// statusDate keeps the zeros set above when the lot has no log record.
			if (loanlogFile != null) { // ไม่ว่างหรือเป่า?
				statusDate = DateInfo.toAD(loanlogFile.getSysDate());
				// -------------
			}
			if (!M.itis(loanWFile.get("approvedDate"), '0')) {
				;
			}
			loanApproveDate = DateInfo.toAD(loanWFile.get("approvedDate"));

			if (!M.itis(loanWFile.get("loanFirstDueDate"), '0')) {
				;
			}
			// loanFirstDue and conTermiDate are passed to toAD whatever their stored value; blank
			// results become zeros below.
			loanFirstDue = DateInfo.toAD(loanWFile.get("loanFirstDueDate"));
			if (!M.itis(loanWFile.get("loanTerminationDate"), '0')) {
				;
			}
			conTermiDate = DateInfo.toAD(loanWFile.get("loanTerminationDate"));

			loanInstallment = M.multiply(loanWFile.get("loanInstallment"), "1",
					2);

			sellerBranch = loanWFile.get("branchCode");

			// -------------
			sellerCode = loanWFile.get("salesCode"); // เอาแค่ SellerCOde ไม่เอา
														// Name

			sellerName = "";
			acceptPolicyBy = "";
			byUnw = "";
			unwName = "";
			appType = "";

			if (birthDate.trim().length() == 0) {
				birthDate = "00000000";
			}
			if (effectiveDate.trim().length() == 0) {
				effectiveDate = "00000000";
			}
			if (loanApproveDate.trim().length() == 0) {
				loanApproveDate = "00000000";
			}
			if (loanFirstDue.trim().length() == 0) {
				loanFirstDue = "00000000";
			}
			if (conTermiDate.trim().length() == 0) {
				conTermiDate = "00000000";
			}

			// Column order must match the WLC branch of saveDetail.
			vGetCase.addElement(new String[] { dataDate, planCode,
					proTypeCode, title, firstName.trim(), lastName.trim(),
					birthDate, gender, age, idNo, mobilePhone, homePhone,
					creditNo, creditMoney, creditAmt, totalPrem, sumAssure,
					insureTime, loanTime, tempPolicyNo, policyNo,
					effectiveDate, status, statusDate, reqDate, receiveDate,
					submitAppDate, issueDate, add1, add2, add3, province,
					zipCode, loanApproveDate, loanFirstDue, conTermiDate,
					loanInstallment, sellerBranch, sellerCode, sellerName,
					acceptPolicyBy, byUnw, unwName, appType });
		}
	}

	/**
	 * Adds one 41-column row per ORICO approve-loan record with status N, tagged with product type
	 * OSC. Like addLoanFileWLC it sets every field it writes inside the loop, and it also fills
	 * the ORICO-only columns occupation, workplace, addOffice, addSend, interest and
	 * loanInstallment.
	 */
	void addLoanFileORI() throws Exception {

		XTempList loanOFile = new SelectApproveloanAdc().selectByStatus(
				BankAssure.ORICO, "N");

		System.out.println("~~~~~~~~ loanOFile : " + loanOFile.recordSize());
		for (boolean ok = loanOFile.first(); ok; ok = loanOFile.next()) {
			// planCode
			// Codes 1 and 2 map to LE03 and LE04. Any other code is trimmed and used as stored.
			if (loanOFile.get("planCode").trim().compareTo("1") == 0) {
				planCode = "LE03";
			} else if (loanOFile.get("planCode").trim().compareTo("2") == 0) {
				planCode = "LE04";
			} else {
				planCode = loanOFile.get("planCode").trim();
			}
			proTypeCode = "OSC";
			title = Prename.getAbb(loanOFile.get("preName"));
			firstName = loanOFile.get("firstName");
			lastName = loanOFile.get("lastName");
			if (!M.itis(loanOFile.get("birthDate"), '0')) {
				;
			}
			birthDate = DateInfo.toAD(loanOFile.get("birthDate"));

			gender = (loanOFile.get("sex").compareTo("M") == 0) ? "MALE"
					: "FEMALE";
			occupation = loanOFile.get("occupationName");
			// ORICO loan rows carry a blank age whatever the loan record holds.
			age = "";
			if (loanOFile.get("idNo").trim().length() != 0) {
				idNo = loanOFile.get("idNo");
			} else {
				idNo = loanOFile.get("passportNo");
			}

			ApproveloanaddressBean loanAddOFile = new AdcCenter()
					.getApproveloanaddressByLoanID(user, BankAssure.ORICO,
							loanOFile.get("loanID"));
			// Blank defaults keep a row without an address bean from showing the previous row's
			// workplace or addresses.
			workplace = addOffice = addSend = "";
			if (loanAddOFile != null) {
				workplace = loanAddOFile.getOfficeName();
				// Each address is its three parts joined by single spaces, so blank parts leave
				// extra spaces in the text.
				addOffice = loanAddOFile.getOfficeaddress1() + " "
						+ loanAddOFile.getOfficeaddress2() + " "
						+ loanAddOFile.getOfficeaddress3();
				addSend = loanAddOFile.getAddress1() + " "
						+ loanAddOFile.getAddress2() + " "
						+ loanAddOFile.getAddress3();
			}

			creditNo = loanOFile.get("loanContractNo");
			// creditMoney comes from the net field here, while BAF and WLC loan rows use ia.
			creditMoney = M.multiply(loanOFile.get("net"), "1", 2);
			creditAmt = M.multiply(loanOFile.get("totalSaAmount"), "1", 2);
			totalPrem = M.multiply(loanOFile.get("premium"), "1", 2);
			sumAssure = "0.00";
			insureTime = M.multiply(loanOFile.get("insuranceTerm"), "12", 0);
			// loanTime is fixed at 00 on ORICO loan rows, and sellerBranch, sellerCode and
			// sellerName stay blank below.
			loanTime = "00";
			tempPolicyNo = "00000000";
			policyNo = "00000000";
			effectiveDate = DateInfo.toAD(BankAssure.calEffDate(planCode,
					loanOFile.get("approvedDate"), loanOFile
							.get("loanFirstDueDate"), loanOFile
							.get("notifyDate")));
			// status
			status = M.stou("รอคำขอ/รอเบี้ย");
			// end
			statusDate = "00000000";
			reqDate = "00000000";
			receiveDate = "00000000";
			submitAppDate = "00000000";
			issueDate = "00000000";
			if (!M.itis(loanOFile.get("approvedDate"), '0')) {
				;
			}
			loanApproveDate = DateInfo.toAD(loanOFile.get("approvedDate"));

			sellerBranch = "";
			sellerCode = "";
			sellerName = "";
			acceptPolicyBy = "";
			byUnw = "";
			unwName = "";
			appType = "";

			if (!M.itis(loanOFile.get("loanFirstDueDate"), '0')) {
				;
			}
			loanFirstDue = DateInfo.toAD(loanOFile.get("loanFirstDueDate"));
			// interest and loanInstallment are among the last three ORICO columns and are filled
			// only for ORICO rows.
			interest = M.multiply(loanOFile.get("interest"), "1", 2);
			loanInstallment = M.multiply(loanOFile.get("loanInstallment"), "1",
					2);

			// StatusDate
			ApproveloanlogBean loanlogFile = new AdcCenter()
					.getApproveloanlog(user, BankAssure.ORICO, loanOFile
							.get("lotID"));

			// statusDate keeps the zeros set above when no log record exists for the lot.
			if (loanlogFile != null) { // ไม่ว่างหรือเป่า?
				statusDate = DateInfo.toAD(loanlogFile.getSysDate());
			}
			// End
			if (birthDate.trim().length() == 0) {
				birthDate = "00000000";
			}
			if (effectiveDate.trim().length() == 0) {
				effectiveDate = "00000000";
			}
			if (loanApproveDate.trim().length() == 0) {
				loanApproveDate = "00000000";
			}
			if (loanFirstDue.trim().length() == 0) {
				loanFirstDue = "00000000";
			}

			// Column order must match the ORICO branch of saveDetail.
			vGetCase.addElement(new String[] { dataDate, planCode,
					proTypeCode, title, firstName.trim(), lastName.trim(),
					birthDate, gender, age, idNo, occupation, workplace,
					addOffice, addSend, creditNo, creditMoney, creditAmt,
					totalPrem, sumAssure, insureTime, loanTime, tempPolicyNo,
					policyNo, effectiveDate, status, statusDate, reqDate,
					receiveDate, submitAppDate, issueDate, loanApproveDate,
					sellerBranch, sellerCode, sellerName, acceptPolicyBy,
					byUnw, unwName, appType, loanFirstDue, interest,
					loanInstallment });
		}
	}

	// Get Data BAF

	public void getDataBAF(Record bmmFile, Record apFile, Record nbFile)
			throws Exception {

		// ReceiveDate
		if (!M.itis(bmmFile.get("receiveDate"), '0')) {
			// Fills the BAF row fields for one case from the bank-movement, application and nbFile
			// records plus several lookups. Unlike getDataWLC, most date tests here write zeros in
			// their else branch, so the getResult default is replaced either way.
			receiveDate = DateInfo.toAD(bmmFile.get("receiveDate"));

		} else {
			receiveDate = "00000000";

		}
		System.out.println("ReceiveDate = " + receiveDate);
		// End
		// AppType
		if (!M.itis(bmmFile.get("submitApp"), '0')) {
			// appType is Application when submitApp passes the test, Fax when only faxApp does,
			// and the literal False when neither does.
			appType = "Application";
		} else if (M.itis(bmmFile.get("submitApp"), '0')
				&& !M.itis(bmmFile.get("faxApp"), '0')) {
			appType = "Fax";
		} else {
			appType = "False";

		}
		System.out.println("AppType = " + appType);
		// End

		// ByUnderwriter
		byUnw = (apFile.get("attachment").trim().length() == 0) ? "NB&ISSUW"
				: "HQ-UW";
		// unwName
		Record empFile = new CunderwriteCenter()
				.getEmployeeRecordByEmployeeNo(user, apFile
						.get("underwriter"));
		// unwName stays blank when the underwriter code finds no employee record.
		if (empFile != null) { // ไม่ว่างหรือเป่า?
			unwName = empFile.get("firstName");
		}
		// End
		// SubmitApp
		if (!M.itis(apFile.get("policyDate"), '0')) {
			submitAppDate = DateInfo.toAD(apFile.get("policyDate"));

		} else {
			submitAppDate = "00000000";

		}

		// End
		System.out.println("MACK CHECK BRANCH+"
				+ Branch.isChannelBranch(apFile.get("branch")));
		// Insurance Rider//.CBRANCH
		Record nbrFile = new CbranchCenter().getNbriderRecordByContract(user,
				nbFile.get("tempPolicyNo"), M.stou("ชว  "));
		// sumAssure is taken from the rider record found with a fixed rider code; without that
		// record it stays 0.00.
		if (nbrFile != null) { // ไม่ว่างหรือเป่า?
			sumAssure = M.multiply(nbrFile.get("sum"), "1", 2);
		}
		// End

		// Distributor
		Record disFile = new CunderwriteCenter()
				.getDistributorRecordBySalesID(user, nbFile.get("salesID"));
		if (disFile != null) { // ไม่ว่างหรือเป่า?
			// parentStrID must be at least nine characters long and employeeID at least three, or
			// substring throws StringIndexOutOfBoundsException and ends the whole run. For
			// parentStrID ABCDEF123XYZ the branch is 123; for employeeID EMP00042 the value passed
			// to M.setlen is 00042.
			sellerBranch = disFile.get("parentStrID").substring(6, 9);
			// SellerCode
			sellerCode = M.setlen(disFile.get("employeeID").substring(3), 5);

			// End
			// SellerName
			sellerName = disFile.get("firstName") + " "
					+ disFile.get("lastName");
			// End
		}
		// End
		proTypeCode = "BAF";

		// NBInsuredFile
		Record insFile = new CbranchCenter()
				.getNbinsuredRecordByTempPolicyNo(user, nbFile
						.get("tempPolicyNo"));
		// This local insFile hides the field of the same name, so BAF cases leave the field
		// untouched.
		if (insFile != null) { // ไม่ว่างหรือเป่า?
			firstName = Prename.getAbb(insFile.get("preName"))
					+ insFile.get("firstName");
			lastName = insFile.get("lastName");
			if (!M.itis(insFile.get("birthDate"), '0')) {
				birthDate = DateInfo.toAD(insFile.get("birthDate").trim());
			} else {
				birthDate = "00000000";
			}

			// A sex value other than M or F leaves gender blank from the reset.
			if (insFile.get("sex").compareTo("M") == 0) {
				gender = "MALE";
			} else if (insFile.get("sex").compareTo("F") == 0) {
				gender = "FEMALE";
			}

			// idNo set here is part of the app-detail key below, so the insured lookup has to run
			// first; without an insured record idNo stays blank and that key is built with a blank
			// ID.
			age = insFile.get("age");
			idNo = insFile.get("idNo");

		}
		// End

		String month = nbFile.get("yymm");
		// planCode from the application replaces any earlier value and is part of both mortgage
		// lookup keys.
		planCode = nbFile.get("planCode");
		tempPolicyNo = nbFile.get("tempPolicyNo");

		// PolicyNo
		if (!M.itis(nbFile.get("policyNo"), '0')) {
			// policyNo is replaced only when M.itis with '0' is false for it; otherwise the
			// 00000000 default stays.
			policyNo = nbFile.get("policyNo");
		}
		// End
		// EffectiveDate
		if (!M.itis(nbFile.get("effectiveDate"), '0')) {
			effectiveDate = DateInfo.toAD(nbFile.get("effectiveDate"));
		} else {
			effectiveDate = "00000000";
		}
		// End
		totalPrem = M.multiply(nbFile.get("totalPremium"), "1", 2);

		// Get year_month และ เงิน แล้ว **CreditNo ไม่เอา**
		AppYYYYMMBean appYMFile = null;
		// The appYYYYMM key is 777777 when yymm is 7777, otherwise 25 followed by yymm, and the
		// application number is prefixed with 000. For yymm 6108 and application 12345 the call
		// uses 256108 and 00012345.
		if (month.compareTo("7777") == 0) {
			appYMFile = new MortgageData().getAppYYYYMMByAppNo(user, "777777",
					planCode, "000" + nbFile.get("applicationNo"));
		} else {
			appYMFile = new MortgageData().getAppYYYYMMByAppNo(user,
					"25" + nbFile.get("yymm"), planCode, "000"
							+ nbFile.get("applicationNo"));
		}
		System.out.println("appYYYYMM@mortgage="
				+ planCode
				+ "000"
				+ nbFile.get("applicationNo"));

		// Without an appYYYYMM record, insureTime, creditMoney, creditAmt, reqDate and
		// loanApproveDate keep their getResult defaults.
		if (appYMFile != null) {
			// Period
			insureTime = M.multiply(appYMFile.getPeriod(), "12", 0);
			// End

			// CreditMoney
			creditMoney = M.multiply(appYMFile.getLoanAmount(), "1", 2);
			// End

			// CreditAmt
			if (creditMoney.trim().length() != 0) {
				// creditAmt is built with M.addnum from the loan amount and the application
				// totalPremium, not from the creditMoney value just computed.
				creditAmt = M.multiply(M.addnum(appYMFile.getLoanAmount(),
						nbFile.get("totalPremium")), "1", 2);
			}
			// End

			// ReqDate
			if (!M.itis(appYMFile.getReqDate(), '0')) {
				reqDate = DateInfo.toAD(appYMFile.getReqDate());

			} else {
				reqDate = "00000000";

			}
			// End

			// LoanApproveDate
			if (!M.itis(appYMFile.getLoanApproveDate(), '0')) {
				loanApproveDate = DateInfo
						.toAD(appYMFile.getLoanApproveDate());

			} else {
				loanApproveDate = "00000000";

			}
			// End
		}

		// CreditNo And LoanTime
		System.out.println("appdetail=" + "777777" + planCode + "000"
				+ nbFile.get("applicationNo") + idNo);
		System.out.println("appdetail=" + "25" + nbFile.get("yymm") + planCode
				+ "000" + nbFile.get("applicationNo") + idNo);

		// The app-detail lookup always tries the 777777 key first, whatever yymm is, and uses the
		// 25 plus yymm key only when that returns null; this differs from the appYYYYMM key choice
		// above.
		Record adtFile = new MortgageData().getAppdetailRecordByIdNo(user,
				"777777", planCode, "000" + nbFile.get("applicationNo"), idNo);

		if (adtFile != null) {
			// CreditNo
			creditNo = adtFile.get("loanAcc1");

			// LoanTime
			if (adtFile.get("loanMonth").compareTo("000") != 0) {
				// loanTime changes only when loanMonth is not the string 000; otherwise it stays
				// 00.
				loanTime = M.multiply(adtFile.get("loanMonth"), "1", 0);
			}
		} else {
			adtFile = new MortgageData()
					.getAppdetailRecordByIdNo(user, "25" + nbFile.get("yymm"),
							planCode, "000" + nbFile.get("applicationNo"), idNo);
			if (adtFile != null) {
				// CreditNo
				creditNo = adtFile.get("loanAcc1");

				// LoanTime
				if (adtFile.get("loanMonth").compareTo("000") != 0) {
					loanTime = M.multiply(adtFile.get("loanMonth"), "1", 0);
				}
			}
		}

		// IssueDate
		PolicyissueBean poissueFile = new AdcCenter()
				.getPolicyissueByPolicyNo(user, nbFile.get("policyNo"));
		// issueDate comes from the policy-issue record for the nbFile policyNo; when none is found
		// it keeps the reset value.
		if (poissueFile != null) {
			if (!M.itis(poissueFile.getIssueDate(), '0')) {
				issueDate = DateInfo.toAD(poissueFile.getIssueDate());

			} else {
				issueDate = "00000000";

			}
		}
		// Dates blank after trim are turned back into zeros, so none of these date columns reaches
		// saveDetail empty.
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

	// Get Data WLC
	public void getDataWLC(Record bmmFile, Record apFile, Record nbFile)
			throws Exception {

		// ReceiveDate
		if (!M.itis(bmmFile.get("receiveDate"), '0')) {
			// Fills the WLC row fields for one case. Most dates here are assigned only when the
			// stored value passes the test, so otherwise the getResult defaults stay, and the
			// blank checks at the end turn empty results into zeros.
			receiveDate = DateInfo.toAD(bmmFile.get("receiveDate"));
		}
		// End

		// AppType
		if (!M.itis(bmmFile.get("submitApp"), '0')) {
			appType = "Application";
		} else if (M.itis(bmmFile.get("submitApp"), '0')
				&& !M.itis(bmmFile.get("faxApp"), '0')) {
			appType = "Fax";
		} else {
			appType = "False";
		}
		// End

		// ByUnderwriter
		byUnw = (apFile.get("attachment").trim().length() == 0) ? "NB&ISSUW"
				: "HQ-UW";
		// unwName
		Record empFile = new CunderwriteCenter()
				.getEmployeeRecordByEmployeeNo(user, apFile
						.get("underwriter"));
		if (empFile != null) { // ไม่ว่างหรือเป่า?
			unwName = empFile.get("firstName");
		}
		// End

		// SubmitApp
		if (!M.itis(apFile.get("policyDate"), '0')) {
			submitAppDate = DateInfo.toAD(apFile.get("policyDate"));
		}
		// End

		// Insurance Rider//.CBRANCH
		Record nbrFile = new CbranchCenter().getNbriderRecordByContract(user,
				nbFile.get("tempPolicyNo"), M.stou("ชว  "));
		if (nbrFile != null) { // ไม่ว่างหรือเป่า?
			sumAssure = M.multiply(nbrFile.get("sum"), "1", 2);
		}
		// End

		// Distributor
		Record disFile = new CunderwriteCenter()
				.getDistributorRecordBySalesID(user, nbFile.get("salesID"));

		// Same seller derivation and substring length rules as in getDataBAF.
		if (disFile != null) { // ไม่ว่างหรือเป่า?
			// SellerBranch
			sellerBranch = disFile.get("parentStrID").substring(6, 9);
			// SellerCode
			sellerCode = M.setlen(disFile.get("employeeID").substring(3), 5);

			// End
			// SellerName
			sellerName = disFile.get("firstName") + " "
					+ disFile.get("lastName");
			// End
		}
		// End

		// Bank AddDeTail
		BankappdetailBean badtFile = new AdcCenter()
				.getBankappdetailByTempPolicyNo(user, nbFile
						.get("tempPolicyNo"));
		// loanFirstDue comes from the bank application detail and is set only when that record
		// exists and its first-due date passes the test.
		if (badtFile != null) {
			if (!M.itis(badtFile.getLoanFirstDueDate(), '0')) {
				loanFirstDue = DateInfo
						.toAD(badtFile.getLoanFirstDueDate().trim());
			}
		}
		// End

		proTypeCode = "WLC";

		// NBInsuredFile
		insFile = new CbranchCenter().getNbinsuredRecordByTempPolicyNo(user,
				nbFile.get("tempPolicyNo"));
		// The insured record goes into the insFile field rather than a local, and saveDetail later
		// reads it to print the title line for WLC rows.
		if (insFile != null) { // ไม่ว่างหรือเป่า?
			// WLC keeps the prename abbreviation in title, so firstName is stored without it.
			title = Prename.getAbb(insFile.get("preName"));
			firstName = insFile.get("firstName");
			lastName = insFile.get("lastName");

			if (!M.itis(insFile.get("birthDate"), '0')) {
				birthDate = DateInfo.toAD(insFile.get("birthDate").trim());
			}
			if (insFile.get("sex").compareTo("M") == 0) {
				gender = "MALE";
			} else if (insFile.get("sex").compareTo("F") == 0) {
				gender = "FEMALE";
			}

			age = insFile.get("age");
			idNo = insFile.get("idNo");
		}
		// **** Ins ^ ****

		// Tel
		XTempList telFile = new SelectNbtelephoneCbranch().selectBySequence(
				nbFile.get("tempPolicyNo"), "I", "1");
		// Each telephone record of type T is appended to homePhone and each of type M to
		// mobilePhone, with a trailing comma; the appends rely on getResult having reset both to
		// empty for this case.
		for (boolean ok = telFile.first(); ok; ok = telFile.next()) {
			if (telFile.get("phoneType").compareTo("T") == 0) {
				homePhone += telFile.get("phoneNo") + ",";
			}
			if (telFile.get("phoneType").compareTo("M") == 0) {
				mobilePhone += telFile.get("phoneNo") + ",";
			}
		}
		// ** Tel ^ **

		// CheckTel
		if (homePhone.length() != 0) {
			// genTelNumber cuts the last character, so it is called only on a non-empty,
			// comma-terminated list.
			homePhone = genTelNumber(homePhone);
		}

		if (mobilePhone.length() != 0) {
			mobilePhone = genTelNumber(mobilePhone);
		}
		// Address
		Record addFile = new CbranchCenter().getNbaddressRecord(user, nbFile
				.get("tempPolicyNo"), "I", "1");
		if (addFile != null) {
			// Three entries are read from the formatTAP result: add2 and add3 take the first two,
			// and the third follows the province prefix.
			String[] address = AddressFnc.formatTAP(true, addFile
					.get("tumbon"));

			add1 = AddressFnc.formatFieldAddress(addFile.get("address"));

			add2 = address[0];
			add3 = address[1];
			// province is a fixed Thai prefix passed through M.stou, followed by the third
			// formatTAP entry.
			province = M.stou("จังหวัด") + address[2];
			zipCode = addFile.get("zipCode");
		}
		// ** Address ^ **

		String month = nbFile.get("yymm");
		planCode = nbFile.get("planCode");
		tempPolicyNo = nbFile.get("tempPolicyNo");

		// PolicyNo
		if (!M.itis(nbFile.get("policyNo"), '0')) {
			policyNo = nbFile.get("policyNo");
		}

		// EffectiveDate
		if (!M.itis(nbFile.get("effectiveDate"), '0')) {
			effectiveDate = DateInfo.toAD(nbFile.get("effectiveDate"));
		}
		// End
		// TotalPrem
		totalPrem = M.multiply(nbFile.get("totalPremium"), "1", 2);

		// Get year_month And เงิน แล้ว **CreditNo ไม่เอา**
		AppYYYYMMBean appYMFile = null;
		// Same appYYYYMM key choice as in getDataBAF.
		if (month.compareTo("7777") == 0) {
			appYMFile = new MortgageData().getAppYYYYMMByAppNo(user, "777777",
					planCode, "000" + nbFile.get("applicationNo"));
		} else {
			appYMFile = new MortgageData().getAppYYYYMMByAppNo(user,
					"25" + nbFile.get("yymm"), planCode, "000"
							+ nbFile.get("applicationNo"));
		}

		if (appYMFile != null) {
			// Period
			insureTime = M.multiply(appYMFile.getPeriod(), "12", 0);
			// End

			// CreditMoney
			creditMoney = M.multiply(appYMFile.getLoanAmount(), "1", 2);

			// End

			// CreditAmt
			if (creditMoney.trim().length() != 0) {
				creditAmt = M.multiply(M.addnum(appYMFile.getLoanAmount(),
						nbFile.get("totalPremium")), "1", 2);

			}
			// End

			// ReqDate
			if (!M.itis(appYMFile.getReqDate(), '0')) {
				reqDate = DateInfo.toAD(appYMFile.getReqDate());

			}
			// End

			// LoanApproveDate
			if (!M.itis(appYMFile.getLoanApproveDate(), '0')) {
				loanApproveDate = DateInfo
						.toAD(appYMFile.getLoanApproveDate());

			}
			// End
		}

		// CreditNo And LoanTime
		System.out.println("appdetail=" + "777777" + planCode + "000"
				+ nbFile.get("applicationNo") + idNo);
		System.out.println("appdetail=" + "25" + nbFile.get("yymm") + planCode
				+ "000" + nbFile.get("applicationNo") + idNo);

		Record adtFile = new MortgageData().getAppdetailRecordByIdNo(user,
				"777777", planCode, "000" + nbFile.get("applicationNo"), idNo);
		// Same two-step app-detail lookup as in getDataBAF, keyed with the idNo set from the
		// insured record above.
		if (adtFile != null) {
			// CreditNo
			creditNo = adtFile.get("loanAcc1");

			// LoanTime
			if (adtFile.get("loanMonth").compareTo("000") != 0) {
				loanTime = M.multiply(adtFile.get("loanMonth"), "1", 0);
			}
		} else {
			adtFile = new MortgageData()
					.getAppdetailRecordByIdNo(user, "25" + nbFile.get("yymm"),
							planCode, "000" + nbFile.get("applicationNo"), idNo);
			if (adtFile != null) {
				// CreditNo
				creditNo = adtFile.get("loanAcc1");

				// LoanTime
				if (adtFile.get("loanMonth").compareTo("000") != 0) {
					loanTime = M.multiply(adtFile.get("loanMonth"), "1", 0);
				}
			}
		}

		// IssueDate
		PolicyissueBean poissueFile = new AdcCenter()
				.getPolicyissueByPolicyNo(user, nbFile.get("policyNo"));
		if (poissueFile != null) {
			if (!M.itis(poissueFile.getIssueDate(), '0')) {
				issueDate = DateInfo.toAD(poissueFile.getIssueDate());

			}
		}
		// Loan
		ApproveloanBean loanWFile = new AdcCenter()
				.getApproveloanByTempPolicyNo(user, BankAssure.WLC, tempPolicyNo);
		// The WLC approve-loan record is looked up by this case's tempPolicyNo; loanInstallment
		// keeps 0.00 when none is found.
		if (loanWFile != null) {
			loanInstallment = M.multiply(loanWFile.getLoanInstallment(), "1", 2);
		}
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
		// loanFirstDue is checked as well because WLC rows carry it as its own column.
		if (loanFirstDue.trim().length() == 0) {
			loanFirstDue = "00000000";
		}
	}

	// Get Data ORICO
	public void getDataORI(Record bmmFile, Record apFile, Record nbFile)
			throws Exception {

		// ReceiveDate
		if (!M.itis(bmmFile.get("receiveDate"), '0')) {
			// Fills the ORICO row fields for one case, adding occupation, office and sending
			// addresses, workplace, interest and loan installment to the fields it shares with
			// BAF.
			receiveDate = DateInfo.toAD(bmmFile.get("receiveDate"));
		} else {
			receiveDate = "00000000";
		}
		System.out.println("ReceiveDate = " + receiveDate);
		// end

		// AppType
		if (!M.itis(bmmFile.get("submitApp"), '0')) {
			appType = "Application";
		} else if (M.itis(bmmFile.get("submitApp"), '0')
				&& !M.itis(bmmFile.get("faxApp"), '0')) {
			appType = "Fax";
		} else {
			appType = "False";
		}
		System.out.println("AppType = " + appType);
		// End

		// ByUnderwriter
		byUnw = (apFile.get("attachment").trim().length() == 0) ? "NB&ISSUW"
				: "HQ-UW";
		// unwName
		Record empFile = new CunderwriteCenter()
				.getEmployeeRecordByEmployeeNo(user, apFile
						.get("underwriter"));
		if (empFile != null) { // ไม่ว่างหรือเป่า?
			unwName = empFile.get("firstName");
		}
		// End
		// SubmitApp
		if (!M.itis(apFile.get("policyDate"), '0')) {
			submitAppDate = DateInfo.toAD(apFile.get("policyDate"));

		} else {
			submitAppDate = "00000000";

		}
		// ------------
		if (apFile.get("occCode").trim().length() != 0) {
			// Codes above 40 get their description from UNW.amlOccDesc, the rest from UNW.occDesc.
			if (Integer.parseInt(apFile.get("occCode")) > 40) {
				occupation = UNW.amlOccDesc(apFile.get("occCode"));
				System.out.println("Occupation AML:" + occupation + "|"
						+ apFile.get("occCode"));
			} else {
				occupation = UNW.occDesc(apFile.get("occCode"));
				System.out.println("Occupation:" + occupation + "|"
						+ apFile.get("occCode"));
			}
		}
		// End
		// Insurance Rider//.CBRANCH
		Record nbrFile = new CbranchCenter().getNbriderRecordByContract(user,
				nbFile.get("tempPolicyNo"), M.stou("ชว  "));
		if (nbrFile != null) { // ไม่ว่างหรือเป่า?
			sumAssure = M.multiply(nbrFile.get("sum"), "1", 2);
		}
		// End

		// Distributor
		Record disFile = new CunderwriteCenter()
				.getDistributorRecordBySalesID(user, nbFile.get("salesID"));
		if (disFile != null) { // ไม่ว่างหรือเป่า?
			// SellerBranch
			sellerBranch = disFile.get("parentStrID").substring(6, 9);
			// End
			// SellerCode
			sellerCode = M.setlen(disFile.get("employeeID").substring(3), 5);
			// End
			// SellerName
			sellerName = disFile.get("firstName") + " "
					+ disFile.get("lastName");
			// End
		}
		// End

		// Bank AddDeTail
		BankappdetailBean badtFile = new AdcCenter()
				.getBankappdetailByTempPolicyNo(user, nbFile
						.get("tempPolicyNo"));
		// Unlike getDataWLC, loanFirstDue is taken without testing the stored first-due date; a
		// blank toAD result is turned into zeros at the end.
		if (badtFile != null) {
			loanFirstDue = DateInfo.toAD(badtFile.getLoanFirstDueDate().trim());
		}
		// End

		proTypeCode = "OSC";

		// NBInsuredFile
		Record insFile = new CbranchCenter()
				.getNbinsuredRecordByTempPolicyNo(user, nbFile
						.get("tempPolicyNo"));
		// Like getDataBAF, this local insFile hides the field.
		if (insFile != null) { // ไม่ว่างหรือเป่า?
			title = Prename.getAbb(insFile.get("preName"));
			firstName = insFile.get("firstName");
			lastName = insFile.get("lastName");
			if (!M.itis(insFile.get("birthDate"), '0')) {
				birthDate = DateInfo.toAD(insFile.get("birthDate").trim());
			} else {
				birthDate = "00000000";
			}

			if (insFile.get("sex").compareTo("M") == 0) {
				gender = "MALE";
			} else if (insFile.get("sex").compareTo("F") == 0) {
				gender = "FEMALE";
			}
			age = insFile.get("age");
			idNo = insFile.get("idNo");
		}
		String month = nbFile.get("yymm");
		planCode = nbFile.get("planCode");
		tempPolicyNo = nbFile.get("tempPolicyNo");
		// PolicyNo
		if (!M.itis(nbFile.get("policyNo"), '0')) {
			policyNo = nbFile.get("policyNo");
		}
		// EffectiveDate
		if (!M.itis(nbFile.get("effectiveDate"), '0')) {
			effectiveDate = DateInfo.toAD(nbFile.get("effectiveDate"));
		} else {
			effectiveDate = "00000000";
		}
		// End
		// TotalPrem
		totalPrem = M.multiply(nbFile.get("totalPremium"), "1", 2);
		// {{{Address}}}

		NbaddressBean addFile = new CbranchCenter()
				.getNbaddressBySequence(user, nbFile.get("tempPolicyNo"), "I",
						"1");
		// The sequence 1 address fills addSend, joining the three lines from
		// format2MultiLineAddress with spaces into one line.
		if (addFile != null) {
			String[] addSendAr = AddressFnc.format2MultiLineAddress(true,
					addFile.getAddress(), addFile.getTumbon(), addFile
							.getZipCode());
			addSend = addSendAr[0] + " " + addSendAr[1] + " " + addSendAr[2];
		}
		// AddressOffice
		addFile = new CbranchCenter().getNbaddressBySequence(user,
				nbFile.get("tempPolicyNo"), "I", "4");
		// The same lookup with sequence 4 fills addOffice; addFile is reused, so a null here
		// leaves addOffice blank even when the sequence 1 address existed.
		if (addFile != null) { // ไม่ว่างหรือเป่า?
			// These prints only write to the console and change no field.
			if (addFile.getTumbon() == null) {
				System.out.println("****** NULL ******");
			} else {
				System.out.println("****** NOT NULL ******");
			}
			if ("02646".equals(addFile.getTumbon())) {
				System.out.println("************");
			}
			// When the tumbon is missing or blank after trim, the office address is the formatted
			// address field followed by the zip code, with no tumbon lookup.
			if (addFile.getTumbon() != null && addFile.getTumbon().trim().compareTo("") != 0) {
				String[] addOfficeAr = AddressFnc.format2MultiLineAddress(true,
						addFile.getAddress(), addFile.getTumbon(), addFile
								.getZipCode());
				addOffice = addOfficeAr[0] + " " + addOfficeAr[1] + " "
						+ addOfficeAr[2];
			} else {
				addOffice = AddressFnc.formatFieldAddress(addFile.getAddress())
						+ " " + addFile.getZipCode();
			}
		}
		// Get year_month And เงิน แล้ว **CreditNo ไม่เอา**
		AppYYYYMMBean appYMFile = null;
		// Same appYYYYMM key choice as in getDataBAF.
		if (month.compareTo("7777") == 0) {
			appYMFile = new MortgageData().getAppYYYYMMByAppNo(user, "777777",
					planCode, "000" + nbFile.get("applicationNo"));
		} else {
			appYMFile = new MortgageData().getAppYYYYMMByAppNo(user,
					"25" + nbFile.get("yymm"), planCode, "000"
							+ nbFile.get("applicationNo"));
		}
		if (appYMFile != null) {
			// Period
			insureTime = M.multiply(appYMFile.getPeriod(), "12", 0);
			// End

			// CreditMoney
			creditMoney = M.multiply(appYMFile.getLoanAmount(), "1", 2);
			// End

			// CreditAmt
			if (creditMoney.trim().length() != 0) {
				creditAmt = M.multiply(M.addnum(appYMFile.getLoanAmount(),
						nbFile.get("totalPremium")), "1", 2);
			}
			// End

			// ReqDate
			if (!M.itis(appYMFile.getReqDate(), '0')) {
				reqDate = DateInfo.toAD(appYMFile.getReqDate());

			} else {
				reqDate = "00000000";
			}
			// End

			// LoanApproveDate
			if (!M.itis(appYMFile.getLoanApproveDate(), '0')) {
				loanApproveDate = DateInfo
						.toAD(appYMFile.getLoanApproveDate());
			} else {
				loanApproveDate = "00000000";
			}
			// End
		}

		// CreditNo And LoanTime
		System.out.println("appdetail=" + "777777" + planCode + "000"
				+ nbFile.get("applicationNo") + idNo);

		System.out.println("appdetail=" + "25" + nbFile.get("yymm") + planCode
				+ "000" + nbFile.get("applicationNo") + idNo);

		Record adtFile = new MortgageData().getAppdetailRecordByIdNo(user,
				"777777", planCode, "000" + nbFile.get("applicationNo"), idNo);
		// interest is set only from whichever app-detail record is found first; when neither key
		// finds one it stays 0.00.
		if (adtFile != null) {
			// CreditNo
			creditNo = adtFile.get("loanAcc1");

			// Interest
			interest = M.multiply(adtFile.get("interest"), "1", 2);
			// End

			// LoanTime
			if (adtFile.get("loanMonth").compareTo("000") != 0) {
				loanTime = M.multiply(adtFile.get("loanMonth"), "1", 0);
			}
		} else {
			adtFile = new MortgageData()
					.getAppdetailRecordByIdNo(user, "25" + nbFile.get("yymm"),
							planCode, "000" + nbFile.get("applicationNo"), idNo);

			if (adtFile != null) {
				// CreditNo
				creditNo = adtFile.get("loanAcc1");

				// Interest
				interest = M.multiply(adtFile.get("interest"), "1", 2);
				// End

				// LoanTime
				if (adtFile.get("loanMonth").compareTo("000") != 0) {
					loanTime = M.multiply(adtFile.get("loanMonth"), "1", 0);
				}
			}
		}

		// IssueDate
		PolicyissueBean poissueFile = new AdcCenter()
				.getPolicyissueByPolicyNo(user, nbFile.get("policyNo"));
		if (poissueFile != null) {
			if (!M.itis(poissueFile.getIssueDate(), '0')) {
				issueDate = DateInfo.toAD(poissueFile.getIssueDate());

			} else {
				issueDate = "00000000";

			}
		}
		// The ORICO approve-loan record found by tempPolicyNo supplies loanInstallment, and its
		// loan ID leads to the address bean whose office name replaces workplace.
		ApproveloanBean loanOFile = new AdcCenter()
				.getApproveloanByTempPolicyNo(user, BankAssure.ORICO, tempPolicyNo);
		if (loanOFile != null) {
			loanInstallment = M.multiply(loanOFile.getLoanInstallment(), "1", 2);
			{
				ApproveloanaddressBean loanAddOFile = new AdcCenter()
						.getApproveloanaddressByLoanID(user, BankAssure.ORICO,
								loanOFile.getLoanID());
				if (loanAddOFile != null) {
					workplace = loanAddOFile.getOfficeName();
				}
			}
		}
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
		if (loanFirstDue.trim().length() == 0) {
			loanFirstDue = "00000000";
		}
	}

	/**
	 * Copies the row fields into a new String array in the bank's column layout, prints the values
	 * to the console and appends the array to vGetCase. An unknown bankCode adds nothing. Each
	 * array must keep the same column order as the matching addLoanFile method.
	 */
	public void saveDetail(String bankCode) throws Exception {

		if (bankCode.compareTo(BankAssure.BAF) == 0) {
			// แสดง
			System.out.println("|DataDate:" + dataDate);
			System.out.println("|PlanCode:" + planCode);
			System.out.println("|ProTypeCode:" + proTypeCode);
			System.out.println("|InsuredName:" + firstName.trim());
			System.out.println("|InsuredLastName:" + lastName.trim());
			System.out.println("|BirthDate:" + birthDate);
			System.out.println("|Gender:" + gender);
			System.out.println("|Age:" + age);
			System.out.println("|IDNo.:" + idNo);
			System.out.println("|CreditNo:" + creditNo);
			System.out.println("|CreditMoney:" + creditMoney);
			System.out.println("|CreditAmt:" + creditAmt);
			System.out.println("|TotalPremium:" + totalPrem);
			System.out.println("|SumAssure:" + sumAssure);
			System.out.println("|InsureTime:" + insureTime);
			System.out.println("|LoanTime:" + loanTime);
			System.out.println("|TempPolicyNo:" + tempPolicyNo);
			System.out.println("|PolicyNo:" + policyNo);
			System.out.println("|EffectiveDate:" + effectiveDate);
			System.out.println("|Status:" + status);
			System.out.println("|StatusDate:" + statusDate);
			System.out.println("|RequestDate:" + reqDate);
			System.out.println("|ReceiveDate:" + receiveDate);
			System.out.println("|submitAppDate:" + submitAppDate);
			System.out.println("|IssueDate:" + issueDate);
			System.out.println("|loanApproveDate:" + loanApproveDate);
			System.out.println("|SellerBranch:" + sellerBranch);
			System.out.println("|SellerCode:" + sellerCode);
			System.out.println("|SellerName:" + sellerName);
			System.out.println("|AcceptPolicyBy:" + acceptPolicyBy);
			System.out.println("|ByUnderwriter:" + byUnw);
			System.out.println("|underwriterName:" + unwName);
			System.out.println("|AppType:" + appType);
			System.out
					.println("_________________________________________________________________________");

			// BAF layout of 33 columns, with no title, phone or address columns.
			vGetCase.addElement(new String[] { dataDate, planCode,
					proTypeCode, firstName.trim(), lastName.trim(), birthDate,
					gender, age, idNo, creditNo, creditMoney, creditAmt,
					totalPrem, sumAssure, insureTime, loanTime, tempPolicyNo,
					policyNo, effectiveDate, status, statusDate, reqDate,
					receiveDate, submitAppDate, issueDate, loanApproveDate,
					sellerBranch, sellerCode, sellerName, acceptPolicyBy,
					byUnw, unwName, appType });

		} else if (bankCode.compareTo(BankAssure.ORICO) == 0) {
			// แสดง
			System.out.println("|DataDate:" + dataDate);
			System.out.println("|PlanCode:" + planCode);
			System.out.println("|ProTypeCode:" + proTypeCode);
			System.out.println("|InsuredName:" + firstName.trim());
			System.out.println("|InsuredLastName:" + lastName.trim());
			System.out.println("|BirthDate:" + birthDate);
			System.out.println("|Gender:" + gender);
			System.out.println("|Age:" + age);
			System.out.println("|IDNo.:" + idNo);
			System.out.println("|CreditNo:" + creditNo);
			System.out.println("|CreditMoney:" + creditMoney);
			System.out.println("|CreditAmt:" + creditAmt);
			System.out.println("|TotalPremium:" + totalPrem);
			System.out.println("|SumAssure:" + sumAssure);
			System.out.println("|InsureTime:" + insureTime);
			System.out.println("|LoanTime:" + loanTime);
			System.out.println("|TempPolicyNo:" + tempPolicyNo);
			System.out.println("|PolicyNo:" + policyNo);
			System.out.println("|EffectiveDate:" + effectiveDate);
			System.out.println("|Status:" + status);
			System.out.println("|StatusDate:" + statusDate);
			System.out.println("|RequestDate:" + reqDate);
			System.out.println("|ReceiveDate:" + receiveDate);
			System.out.println("|submitAppDate:" + submitAppDate);
			System.out.println("|IssueDate:" + issueDate);
			System.out.println("|loanApproveDate:" + loanApproveDate);
			System.out.println("|SellerBranch:" + sellerBranch);
			System.out.println("|SellerCode:" + sellerCode);
			System.out.println("|SellerName:" + sellerName);
			System.out.println("|AcceptPolicyBy:" + acceptPolicyBy);
			System.out.println("|ByUnderwriter:" + byUnw);
			System.out.println("|underwriterName:" + unwName);
			System.out.println("|AppType:" + appType);
			System.out
					.println("_________________________________________________________________________");

			// ORICO layout of 41 columns: title follows proTypeCode, occupation through addSend
			// follow idNo, and loanFirstDue, interest and loanInstallment come last.
			vGetCase.addElement(new String[] { dataDate, planCode,
					proTypeCode, title, firstName.trim(), lastName.trim(),
					birthDate, gender, age, idNo, occupation, workplace,
					addOffice, addSend, creditNo, creditMoney, creditAmt,
					totalPrem, sumAssure, insureTime, loanTime, tempPolicyNo,
					policyNo, effectiveDate, status, statusDate, reqDate,
					receiveDate, submitAppDate, issueDate, loanApproveDate,
					sellerBranch, sellerCode, sellerName, acceptPolicyBy,
					byUnw, unwName, appType, loanFirstDue, interest,
					loanInstallment });

		} else if (bankCode.compareTo(BankAssure.WLC) == 0) {
			// แสดง
			System.out.println("|DataDate:" + dataDate);
			System.out.println("|PlanCode:" + planCode);
			System.out.println("|ProTypeCode:" + proTypeCode);
			// Printed from the insFile field set by getDataWLC, while the row column uses the
			// title field, which getDataWLC set from the same record.
			System.out.println("|title:" + ((insFile == null) ? "" : Prename.getAbb(insFile.get("preName"))));
			System.out.println("|InsuredName:" + firstName.trim());
			System.out.println("|InsuredLastName:" + lastName.trim());
			System.out.println("|BirthDate:" + birthDate);
			System.out.println("|Gender:" + gender);
			System.out.println("|Age:" + age);
			System.out.println("|IDNo.:" + idNo);
			System.out.println("|mobilePhone:" + mobilePhone);
			System.out.println("|homePhone:" + homePhone);
			System.out.println("|CreditNo:" + creditNo);
			System.out.println("|CreditMoney:" + creditMoney);
			System.out.println("|CreditAmt:" + creditAmt);
			System.out.println("|TotalPremium:" + totalPrem);
			System.out.println("|SumAssure:" + sumAssure);
			System.out.println("|InsureTime:" + insureTime);
			System.out.println("|LoanTime:" + loanTime);
			System.out.println("|TempPolicyNo:" + tempPolicyNo);
			System.out.println("|PolicyNo:" + policyNo);
			System.out.println("|EffectiveDate:" + effectiveDate);
			System.out.println("|Status:" + status);
			System.out.println("|StatusDate:" + statusDate);
			System.out.println("|RequestDate:" + reqDate);
			System.out.println("|ReceiveDate:" + receiveDate);
			System.out.println("|submitAppDate:" + submitAppDate);
			System.out.println("|IssueDate:" + issueDate);
			System.out.println("|Address1:" + add1);
			System.out.println("|Address2:" + add2);
			System.out.println("|Address3:" + add3);
			System.out.println("|Province:" + province);
			System.out.println("|ZipCode:" + zipCode);
			System.out.println("|loanApproveDate:" + loanApproveDate);
			System.out.println("|loanFirstDueDate:" + loanFirstDue);
			System.out.println("|ContractTerminationDate:" + conTermiDate);
			System.out.println("|loanInstallment:" + loanInstallment);
			System.out.println("|SellerBranch:" + sellerBranch);
			System.out.println("|SellerCode:" + sellerCode);
			System.out.println("|SellerName:" + sellerName);
			System.out.println("|AcceptPolicyBy:" + acceptPolicyBy);
			System.out.println("|ByUnderwriter:" + byUnw);
			System.out.println("|underwriterName:" + unwName);
			System.out.println("|AppType:" + appType);
			System.out
					.println("_________________________________________________________________________");

			// WLC layout of 44 columns, with phones after idNo and the address and loan columns
			// before the seller columns.
			vGetCase.addElement(new String[] { dataDate, planCode,
					proTypeCode, title, firstName.trim(), lastName.trim(),
					birthDate, gender, age, idNo, mobilePhone, homePhone,
					creditNo, creditMoney, creditAmt, totalPrem, sumAssure,
					insureTime, loanTime, tempPolicyNo, policyNo,
					effectiveDate, status, statusDate, reqDate, receiveDate,
					submitAppDate, issueDate, add1, add2, add3, province,
					zipCode, loanApproveDate, loanFirstDue, conTermiDate,
					loanInstallment, sellerBranch, sellerCode, sellerName,
					acceptPolicyBy, byUnw, unwName, appType });
		}
	}

	/**
	 * Turns a comma-terminated list of phone numbers into at most three distinct numbers joined by
	 * commas, in order of first appearance. Worked case: 111,222,111,333,444, loses its last comma
	 * and splits into five entries. It keeps 111, 222 and 333, skips the repeated 111, drops 444
	 * once all three slots are full, and returns 111,222,333.
	 */
	public String genTelNumber(String tel) throws Exception {
		// The input must be non-empty, since an empty string makes substring throw; getDataWLC
		// always passes a list ending in a comma.
		tel = tel.substring(0, tel.length() - 1);
		String[] arTel = tel.split(",");
		// The first entry always takes slot 0, even if it is empty.
		String[] res = { arTel[0], "", "" };
		// Keep up to three distinct numbers, in order of appearance
		for (int i = 1; i < arTel.length; i++) {
			for (int j = 0; j < res.length; j++) {
				// An empty slot is filled before the equality check, so a number counts as a
				// repeat only if it matches an earlier filled slot.
				if (res[j].length() == 0) {
					res[j] = arTel[i];
					break;
				}
				if (arTel[i].compareTo(res[j]) == 0) {
					break;
				}
			}
		}
		// Commas go only before filled slots, so one number gives 111 and two give 111,222, with
		// no trailing comma.
		if ((res[1].length() != 0) && (res[2].length() != 0)) {
			res[1] = "," + res[1];
			res[2] = "," + res[2];
		} else if ((res[1].length() != 0) && (res[2].length() == 0)) {
			res[1] = "," + res[1];
			res[2] = "";
		}
		return res[0] + res[1] + res[2];
	}
}
