/*
 * Builds report rows for the GBB bank code. searchData walks the bank-movement records selected
 * for that code and keeps those whose new-business application belongs to the GBB case-owner
 * branch and has an underwriting record. For each kept record, getDetail fills the instance
 * fields, and then a status and status date are chosen. saveDetail copies each chosen status into
 * a 33-column String array appended to arrLtGetCase, which searchData returns. The instance fields
 * act as one scratch row shared by all three methods, so searchData's per-record reset must run
 * before getDetail, and getDetail before status is set and saveDetail is called.
 */
package rte.bl.adc;

import java.util.ArrayList;

import layout.bean.adc.PolicyissueBean;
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
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;

import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.ProcessID;

/**
 * One instance keeps its result list across calls, so a second searchData call on the same object
 * appends to the first call's rows and returns the same list.
 */
public class RteTLPUnwReportGbb {
	/**
	 * Session user passed to every data-center lookup below.
	 */
	private UserInfo user = UserInfo.getInstance();

	/**
	 * Rows collected by saveDetail, each holding the scratch fields in the fixed order built
	 * there.
	 */
	ArrayList<String[]> arrLtGetCase = new ArrayList<String[]>();

	/**
	 * Scratch row fields; searchData resets all of them except dataDate for each bank-movement
	 * record, so a value found for one record never carries into the next.
	 */
	String dataDate, planCode, proTypeCode, firstName, lastName, birthDate,
			gender, age, idNo, creditNo, ia, iaSp, totalPrem, sumAssure,
			insureTime, loanTime, tempPolicyNo, policyNo, effectiveDate,
			status, statusDate, reqDate, receiveDate, submitAppDate, issueDate,
			loanApproveDate, sellerBranch, sellerCode, sellerName,
			acceptPolicyBy, byUnw, unwName, appType;

	/**
	 * ค้นหารายการของธนาคาร GBB ตามวันที่ที่ระบุ
	 * 
	 * @param searchDate
	 *            วันที่ที่ใช้ค้นหา
	 */
	public ArrayList<String[]> searchData(String[] searchDate) throws Exception {
		/**** Query Data in BankMovement ****/
		String bankCode = BankAssure.GBB;
		System.out.println("BankCode = _________________________________"
				+ bankCode);

		// Only the first search date labels every row, and an empty array throws
		// ArrayIndexOutOfBoundsException here; the other dates matter only when matching
		// cancelDate or issueDate.
		dataDate = DateInfo.toAD(searchDate[0]);

		XTempList bmmFile = new SelectBankmovementAdc()
				.selectByBankCode(bankCode);
		Record nbFile, apFile;

		// walks every record for the bank code, whatever its issueDate holds
		APPLICATION: for (boolean ok = bmmFile.first(); ok; ok = bmmFile
				.next()) {
			System.out.println("get data = "
					+ bmmFile.get("tempPolicyNo"));
			/* set blank xdetail */

			planCode = "";
			proTypeCode = "GBB";
			firstName = "";
			lastName = "";
			// Dates default to eight zeros and amounts to "0.00", so a row saved after a failed
			// lookup still has a fixed placeholder in each column.
			birthDate = "00000000";
			gender = "";
			age = "";
			idNo = "";
			creditNo = "";
			ia = "0.00";
			iaSp = "0.00";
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
			// acceptPolicyBy is never changed afterwards, so every row reports "Mail".
			acceptPolicyBy = "Mail";
			byUnw = "";
			unwName = "";
			appType = "";
			/* set xDetail */

			System.out.println("tempPolicyNo : "
					+ bmmFile.get("tempPolicyNo"));
			nbFile = new CbranchCenter().getNbapplicationRecordByTempPolicyNo(user,
						bmmFile.get("tempPolicyNo"));
			// Records with no new-business application, or with one owned by a branch other than
			// TLBRANCH_GBB, produce no row.
			if ((nbFile != null)&&(nbFile.get("caseOwnerBranch").compareTo(BankAssure.TLBRANCH_GBB)==0)) {

				// The underwriting record is keyed by the application's yymm and applicationNo; if
				// it is missing, the record is skipped without a row.
				apFile = new CunderwriteCenter().getApplnYYMMRecordByApplicationNo(user,nbFile.get("yymm"),
					nbFile.get("applicationNo"));

				if (apFile != null) {
					
						// Fills the identity, amount and date fields first; the branches below
						// only set status and statusDate before saving.
						getDetail(bmmFile, apFile, nbFile);
	
						// -----------> cancelDate
						if (!M.itis(bmmFile.get("cancelDate"), '0')) {
							// A set cancelDate routes the record here even when issueDate is also
							// set, so cancellation takes precedence over issue.
							RefuseBean refuFileBean = new CunderwriteCenter().getRefuseByReferenceNo(user,nbFile.get("applicationNo"));
							// With no refuse record, a new blank bean is wrapped instead, so
							// refuFile is never null when its status is read below.
							Record refuFile = RefuseRecord.getRecord(refuFileBean==null?RefuseBean.newInstance():refuFileBean);

							boolean chk = false;
							// A row is saved only if cancelDate equals one of the search dates and
							// the underwriting status is C, A, B, Z or O; any other status, or no
							// matching date, leaves the record out.
							for (int j = 0; j < searchDate.length; j++) {
								System.out.println("searchDate = "
										+ searchDate[j]);
								if (bmmFile.get("cancelDate")
										.compareTo(searchDate[j]) == 0) {
									chk = true;
									// Status C gives the cancellation label, while A, B and Z give
									// the refusal label.
									if (apFile.get("status").compareTo("C") == 0) {
										System.out.println("MACK status C = "
												+ refuFile.get("status")
												+ " tempNo:"
												+ bmmFile.get("tempPolicyNo"));

										status = M.stou("ยกเลิกรับประกัน"); // ยกเลิกรับประกัน

										statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
										saveDetail();
										continue APPLICATION;
									} else if (apFile.get("status").compareTo("A") == 0
											|| apFile.get("status").compareTo("B") == 0
											|| apFile.get("status").compareTo("Z") == 0) {
										status = M.stou("ปฏิเสธรับประกัน"); // ปฏิเสธรับประกัน

										statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
										saveDetail();
										continue APPLICATION;
									} else if (apFile.get("status").compareTo("O") == 0) {
										// For status O the refuse record decides: a trimmed status
										// of S, Q or P gives the refusal label, anything else
										// gives the cancellation label; for example " Q" trims to
										// "Q" and so counts as refused.
										if (refuFile.get("status").trim().compareTo(	"S") != 0
												&& refuFile.get("status").trim().compareTo(	"Q") != 0
												&& refuFile.get("status").trim()	.compareTo("P") != 0) {
											System.out.println("MACK status refuse = "
													+ refuFile.get("status")
													+ " tempNo:"
													+ bmmFile.get("tempPolicyNo"));

											status = M.stou("ยกเลิกรับประกัน"); // ยกเลิกรับประกัน

											statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
											saveDetail();
											continue APPLICATION;
										} else {
											status = M.stou("ปฏิเสธรับประกัน");// ปฏิเสธรับประกัน

											statusDate = DateInfo.toAD(bmmFile
													.get("cancelDate"));
											saveDetail();
											continue APPLICATION;
										}
									}
								}
							}
						} // xcancel
						// -----------> issueDate
						else if (!M.itis(bmmFile.get("issueDate"), '0')	&& !M.itis(
								nbFile.get("policyNo"), '0')) {
							// Reached only when cancelDate is unset and both issueDate and
							// policyNo are set; if issueDate matches none of the search dates, the
							// record yields no row.
							boolean chk = false;
							for (int j = 0; j < searchDate.length; j++) {
								System.out.println("searchDate = "
										+ searchDate[j]);
								if (bmmFile.get("issueDate").compareTo(
										searchDate[j]) == 0) {
									chk = true;
									break;
								}
							}
							if (chk) {
								status = M.stou("อนุมัติออกกรมธรรม์");
								statusDate = DateInfo.toAD(bmmFile
										.get("issueDate"));
								saveDetail();
								continue APPLICATION;
							}
						}
						// -------------------> No data issue
						else {
							// Records with no issue date or no policy number are reported whatever
							// the search dates, with a status derived from the job list below.
							boolean PREM = false, // เบี้ย
							LACK = false, AM = false, MEMO = false, RECEIVE_DATE = false;
							String statMEMO = "", statAM = "";
							// LACK marks an unpaid balance and is set when the totalPrem field
							// compares greater than totalPaid as strings; for example "5000.00"
							// against "4000.00" sets it.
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
							// Every job of this application is scanned; the flags accumulate over
							// all jobs, and statMEMO and statAM keep the date of the last matching
							// job in list order.
							XTempList jbFile = new SelectJobYYMMCunderwrite()
									.selectByApplicationNo(
											nbFile.get("yymm"),
											nbFile.get("applicationNo"));
							for (boolean jok = jbFile.first(); jok; jok = jbFile
									.next()) {
								if ((jbFile.get("processNo")
										.compareTo((ProcessID.INFORM_EXTRA_PREMIUM)) == 0)
										|| (jbFile.get("processNo")
												.compareTo(ProcessID.INFORM) == 0)
										|| (jbFile
												.get("processNo")
												.compareTo(ProcessID.REQUEST_MEDICAL_HISTORY) == 0)) {
									MEMO = true;
									// A memo job with a received date keeps that date; one without
									// sets RECEIVE_DATE and falls back to its sendDate. A single
									// unreceived memo job keeps RECEIVE_DATE true even if later
									// memo jobs were received.
									if (!M.itis(jbFile.get("psReceiveDate"), '0')) {
										statMEMO = DateInfo.toAD(jbFile
												.get("psReceiveDate"));
									} else {
										RECEIVE_DATE = true;
										statMEMO = DateInfo.toAD(jbFile
												.get("sendDate"));
									}
								}

								// statAM takes the approval job's psReceiveDate and is used only
								// by the approved-awaiting-premium statuses.
								if (jbFile.get("processNo").compareTo(
										ProcessID.PRIMARY_APPROVE) == 0) {
									AM = true;
									statAM = DateInfo.toAD(jbFile
											.get("psReceiveDate"));
								}
								if (jbFile.get("processNo").compareTo(
										ProcessID.GET_PREMIUM) == 0)
									PREM = true;
							}

							// Branch order sets priority, and RECEIVE_DATE is only ever set
							// together with MEMO, so past this test it is false. Example: an
							// INFORM job without psReceiveDate, plus approval, premium and LACK,
							// gives the short-premium memo label dated by that job's sendDate;
							// without all three the label is plain "Memo".
							if (MEMO && RECEIVE_DATE) {
								if (AM && PREM && LACK) {
									status = M
											.stou("Memo (ชำระเบี้ยขาด)");// Memo
									// (ชำระเบี้ยขาด)
									statusDate = statMEMO;
									saveDetail();
									continue APPLICATION;
								} else {
									status = "Memo";// Memo
									statusDate = statMEMO;
									saveDetail();
									continue APPLICATION;
								}
							} else if ((AM && PREM) && !(RECEIVE_DATE) && !LACK) {
								// Approval and premium jobs with no shortfall are dated by the
								// underwriting record's sysDate, as is the shortfall case that
								// follows.
								status = M.stou("ชำระเบี้ยแล้ว อยู่ระหว่างพิจารณา");
								// ชำระเบี้ยแล้ว อยู่ระหว่างพิจารณา
								statusDate = DateInfo.toAD(apFile.get("sysDate"));
								saveDetail();
								continue APPLICATION;
							} else if (AM && PREM && LACK) {
								status = M.stou("ชำระเบี้ยประกันภัยขาด");// ชำระเบี้ยประกันภัยขาด
								statusDate = DateInfo.toAD(apFile.get("sysDate"));
								saveDetail();
								continue APPLICATION;

							} else if (AM && !PREM) {
								// Approved without a premium job: the submitApp test picks between
								// the two awaiting-premium labels, both dated statAM.
								if (M.itis(bmmFile.get("submitApp"), '0')) {
									status = M.stou("อนุมัติคำขอเบื้องต้นรอเบี้ย");// อนุมัติคำขอเบื้องต้นรอเบี้ย
									statusDate = statAM;
									saveDetail();
									continue APPLICATION;
								} else if (!M.itis(bmmFile
										.get("submitApp"), '0')) {
									status = M.stou("อนุมัติคำขอรอเบี้ย");// อนุมัติคำขอรอเบี้ย
									statusDate = statAM;
									saveDetail();
									continue APPLICATION;
								}
							} else if ((MEMO && !RECEIVE_DATE)) {
								// Reached only when there is no approval job and every memo job
								// was received; dated by the last memo job's receive date.
								status = M.stou("รับ Memo อยู่ระหว่างพิจารณา");// รับ
								// Memo
								// อยู่ระหว่างพิจารณา
								statusDate = statMEMO;
								saveDetail(); 
								continue APPLICATION;
							} else {
								// No memo or approval job: dated by the movement record's
								// queueDate.
								status = M.stou("อยู่ระหว่างพิจารณา");// อยู่ระหว่างพิจารณา
								statusDate = DateInfo.toAD(bmmFile.get("queueDate"));
								saveDetail();
								continue APPLICATION;
							}
						}

					}
			}
		}

		// Returns the shared list itself, including rows from earlier calls on this instance.
		return arrLtGetCase;
	}

	/**
	 * เก็บข้อมูลเมื่อสอดคล้องการค้นหา
	 */
	public void getDetail(XTempList bmmFile, Record apFile, Record nbFile)
			throws Exception {
		/* GET xDetail */
		if (!M.itis(bmmFile.get("receiveDate"), '0')) {
			// getDetail overwrites some fields only when a lookup hits or a date is set, and
			// otherwise relies on searchData's reset defaults having run first; receiveDate comes
			// from the movement record.
			receiveDate = DateInfo.toAD(bmmFile.get("receiveDate"));
		} else
			receiveDate = "00000000";
		System.out.println("ReceiveDate = "
				+ receiveDate);

		// submitApp takes precedence over faxApp; with neither set, appType is the literal
		// "False".
		if (!M.itis(bmmFile.get("submitApp"), '0')) {
			appType = "Application";
		} else if ((M.itis(bmmFile.get("submitApp"), '0'))
				&& !M.itis(bmmFile.get("faxApp"), '0')) {
			appType = "Fax";
		} else {
			appType = "False";
		}
		System.out.println("AppType = " + appType);

		// A blank attachment marks the case as "NB&ISSUW", and any text marks it as "HQ-UW".
		byUnw = (apFile.get("attachment").trim().length() == 0 ? "NB&ISSUW" : "HQ-UW");
		Record empFile = new CunderwriteCenter().getEmployeeRecordByEmployeeNo(user,apFile.get("underwriter"));
		if (empFile != null) {
			unwName = empFile.get("firstName");
		}

		// The underwriting record's policyDate fills the submitAppDate column.
		if (!M.itis(apFile.get("policyDate"), '0')) {
			submitAppDate = DateInfo.toAD(apFile.get("policyDate"));
		}
		Record nbrFile = new CbranchCenter().getNbriderRecordByContract(user,nbFile.get("tempPolicyNo"),
				M.stou("ชว  "));
		if (nbrFile != null) {
			// Sum assured comes from the rider found under the fixed contract code; multiplying by
			// "1" with scale 2 formats it like the other amounts.
			sumAssure = M.multiply(nbrFile.get("sum"), "1", 2);
		}

		Record disFile = new CunderwriteCenter().getDistributorRecordBySalesID(user,nbFile.get("salesID"));
		if (disFile != null) {
			// The seller branch is characters 4 to 8 of parentStrID, and the code drops the first
			// three characters of employeeID; shorter IDs throw StringIndexOutOfBoundsException.
			sellerBranch = disFile.get("parentStrID").substring(4, 9);
			sellerCode = M.setlen((disFile.get("employeeID").substring(3)),	8);
			sellerName = disFile.get("firstName").trim() + " "
					+ disFile.get("lastName").trim();
		}

		Record insFile = new CbranchCenter().getNbinsuredRecordByTempPolicyNo(user,
				nbFile.get("tempPolicyNo"));
		if (insFile != null) {
			// The abbreviated prename is prefixed directly to the first name, with no separator.
			firstName = Prename.getAbb(insFile.get("preName"))
					+ insFile.get("firstName");
			lastName = insFile.get("lastName");
			if (!M.itis(insFile.get("birthDate"), '0')) {
				birthDate = DateInfo.toAD(insFile.get("birthDate").trim());
			}
			// Sex codes other than M and F leave gender blank.
			if ((insFile.get("sex")).compareTo("M") == 0) {
				gender = "MALE";
			} else if ((insFile.get("sex")).compareTo("F") == 0) {
				gender = "FEMALE";
			}
			age = insFile.get("age");
			idNo = insFile.get("idNo");
		}

		/* appdetail */
		String month = nbFile.get("yymm");
		planCode = nbFile.get("planCode");
		tempPolicyNo = nbFile.get("tempPolicyNo");
		if (!M.itis(nbFile.get("policyNo"), '0')) {
			policyNo = nbFile.get("policyNo");
		}
		if (!M.itis(nbFile.get("effectiveDate"), '0')) {
			effectiveDate = DateInfo.toAD(nbFile
					.get("effectiveDate"));
		}
		totalPrem = M.multiply(nbFile.get("totalPremium"), "1", 2);

		AppYYYYMMBean appYMFile = null;

		// The mortgage key depends on yymm: "7777" maps to the fixed key "777777", and anything
		// else gets "25" prepended, so "6705" gives "256705". In both cases applicationNo gets
		// "000" in front, so "12345" becomes "00012345".
		if (month.compareTo("7777") == 0) {
			appYMFile = new MortgageData().getAppYYYYMMByAppNo(user,"777777", planCode,
				"000" + nbFile.get("applicationNo"));
		} else
			appYMFile = new MortgageData().getAppYYYYMMByAppNo(user,"25" + nbFile.get("yymm"),
				planCode,
				"000" + nbFile.get("applicationNo"));

		if (appYMFile != null) {
			insureTime = M.multiply(appYMFile.getPeriod(), "1", 0);

			loanTime = M.multiply(appYMFile.getLoan_term(), "1",0);
 
			ia = M.multiply(appYMFile.getLoanAmount(),"1",			2);
			// iaSp is the loan amount plus the total premium, so 100000 and 2500 give "102500.00";
			// it stays "0.00" when ia came back blank.
			if (ia.trim().length() != 0) {
				iaSp = M.multiply(M.addnum(appYMFile.getLoanAmount(),nbFile.get("totalPremium")), "1",2);
			}
			if (!M.itis(appYMFile.getReqDate(), '0')) {
				reqDate = DateInfo.toAD(appYMFile.getReqDate());
			}
			if (!M.itis(appYMFile.getLoanApproveDate(), '0')) {
				loanApproveDate = DateInfo.toAD(appYMFile.getLoanApproveDate());
			}
		}

		System.out.println("appdetail=777777" + planCode + "000"
				+ nbFile.get("applicationNo") + idNo);
		System.out.println("appdetail=25" + nbFile.get("yymm") + planCode
				+ "000" + nbFile.get("applicationNo") + idNo);
		/* APPDETAILBEAN */

		Record adtFile = new MortgageData().getAppdetailRecordByIdNo(user,"777777", planCode,"000" + nbFile.get("applicationNo"), idNo);
		// The appdetail record is tried first under "777777" and only then under the "25"+yymm
		// key, whatever yymm holds, unlike the single keyed lookup above.
		if (adtFile != null) {
			creditNo = adtFile.get("loanAcc1");
		} else {
			adtFile = new MortgageData().getAppdetailRecordByIdNo(user,
								"25" + nbFile.get("yymm"), planCode,
								"000" + nbFile.get("applicationNo"), idNo);
						if (adtFile != null) {
							creditNo = adtFile.get("loanAcc1");
						}
					}
				
		/* POLICYISSUE */
		PolicyissueBean poissueFile = new AdcCenter().getPolicyissueByPolicyNo(user,nbFile.get("policyNo"));
		// The issueDate column comes from the policy-issue record keyed by the application's
		// policyNo, not from the movement record's issueDate used to choose the status.
		if (poissueFile != null) {
			if (!M.itis(poissueFile.getIssueDate(), '0')) {
				issueDate = DateInfo.toAD(poissueFile.getIssueDate());
			}
		}

		// Any date that ends up blank is reset to eight zeros, so every date column uses the same
		// placeholder.
		if (birthDate.trim().length() == 0)
			birthDate = "00000000";
		if (effectiveDate.trim().length() == 0)
			effectiveDate = "00000000";
		if (reqDate.trim().length() == 0)
			reqDate = "00000000";
		if (receiveDate.trim().length() == 0)
			receiveDate = "00000000";
		if (submitAppDate.trim().length() == 0)
			submitAppDate = "00000000";
		if (issueDate.trim().length() == 0)
			issueDate = "00000000";
		if (loanApproveDate.trim().length() == 0)
			loanApproveDate = "00000000";
	}

	/**
	 * เก็บค่าตัวแปรลงในอาเรย์ผลลัพธ์
	 */
	public void saveDetail() throws Exception {
		// Only the names are trimmed here, and the 33 values follow the field declaration order.
		arrLtGetCase.add(new String[] { dataDate, planCode, proTypeCode,
				firstName.trim(), lastName.trim(), birthDate, gender, age,
				idNo, creditNo, ia, iaSp, totalPrem, sumAssure, insureTime,
				loanTime, tempPolicyNo, policyNo, effectiveDate, status,
				statusDate, reqDate, receiveDate, submitAppDate, issueDate,
				loanApproveDate, sellerBranch, sellerCode, sellerName,
				acceptPolicyBy, byUnw, unwName, appType });
	}
}
