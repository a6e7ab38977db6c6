/*
 * Builds report rows for the IBANK bank code. searchData walks that bank's movement records and,
 * for each, finds the branch application and the underwriting application. It then fills the
 * shared instance fields through getDetail, picks a status and status date, and appends a snapshot
 * through saveDetail. The instance fields act as one scratch row: they are reset at the top of
 * each loop pass, so getDetail must run before saveDetail. Records with no branch or underwriting
 * application add no row. The cancelled and issued paths add a row only when their date equals a
 * search date; the pending path always adds exactly one.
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

public class RteTLPUnwReportIbank {
	/**
	 * Session user passed to every lookup in searchData and getDetail.
	 */
	private UserInfo user = UserInfo.getInstance();

	/**
	 * Rows collected by saveDetail; nothing clears the list, so a second searchData call on the
	 * same instance returns the earlier rows as well.
	 */
	ArrayList<String[]> arrLtGetCase = new ArrayList<String[]>();

	/**
	 * Scratch fields for the row being built; searchData resets them and getDetail overwrites them
	 * from the lookups.
	 */
	String dataDate;
	String planCode;
	String proTypeCode;
	String firstName;
	String lastName;
	String birthDate;
	String gender;
	String age;
	String idNo;
	String creditNo;
	String ia; // INSURE_AMOUNT
	String iaSp; // INSURE_AMOUNT_SP LOAN_AMOUNT + TOTAL_PREMIUM
	String totalPrem;
	String sumAssure;
	String insureTime;
	String loanTime;
	String tempPolicyNo;
	String policyNo;
	String effectiveDate;
	String status;
	String statusDate;
	String reqDate;
	String receiveDate;
	String submitAppDate;
	String issueDate;
	String loanApproveDate;

	String sellerBranch;
	String sellerCode;
	String sellerName;
	String acceptPolicyBy;

	String byUnw;
	String unwName;
	String appType;

	/**
	 * searchDate[0] becomes the dataDate column, so an empty array throws before any record is
	 * read. Every entry is compared as raw text against the stored cancelDate or issueDate, so
	 * entries must use the same format as those fields.
	 */
	public ArrayList<String[]> searchData(String[] searchDate) throws Exception {

		String bankCode = BankAssure.IBANK;
		System.out.println("BankCode = _________________________________" + bankCode);

		this.dataDate = DateInfo.toAD(searchDate[0]);

		XTempList bmmFile = new SelectBankmovementAdc().selectByBankCode(bankCode);

		boolean ok = bmmFile.first();

		// walks every record for the bank code, whatever its issueDate holds
		while (ok) {
			System.out.println("get data = " + bmmFile.get("tempPolicyNo"));
			// Defaults for every column, so a value from the previous record can never leak into
			// this record's row when a lookup returns null.
			this.planCode = "";
			this.proTypeCode = "IBANK";
			this.firstName = "";
			this.lastName = "";
			this.birthDate = "00000000";
			this.gender = "";
			this.age = "";
			this.idNo = "";
			this.creditNo = "";
			this.ia = "0.00";
			this.iaSp = "0.00";
			this.totalPrem = "0.00";
			this.sumAssure = "0.00";
			this.insureTime = "00";
			this.loanTime = "00";
			this.tempPolicyNo = "00000000";
			this.policyNo = "00000000";
			this.effectiveDate = "00000000";
			this.status = "";
			this.statusDate = "00000000";
			this.reqDate = "00000000";
			this.receiveDate = "00000000";
			this.submitAppDate = "00000000";
			this.issueDate = "00000000";
			this.loanApproveDate = "00000000";

			this.sellerBranch = "";
			this.sellerCode = "";
			this.sellerName = "";
			// Every row reports Mail here; nothing later changes it.
			this.acceptPolicyBy = "Mail";

			this.byUnw = "";
			this.unwName = "";
			this.appType = "";

			System.out.println("tempPolicyNo : " + bmmFile.get("tempPolicyNo"));

			Record nbFile = new CbranchCenter().getNbapplicationRecordByTempPolicyNo(user, bmmFile.get("tempPolicyNo"));

			// กรณีที่ทำสัญญาอยู่
			if (nbFile != null) {
				// The underwriting record is keyed by the yymm and applicationNo taken from the
				// branch application record.
				Record apFile = new CunderwriteCenter().getApplnYYMMRecordByApplicationNo(user, nbFile.get("yymm"),
						nbFile.get("applicationNo"));

				if (apFile != null) {
					// Must come before any saveDetail call, because the status branches below only
					// set status and statusDate.
					getDetail(bmmFile, apFile, nbFile);

					// กรณีที่ยกเลิกภายในกรมธรรม
					if (M.itis(bmmFile.get("cancelDate"), '0') == false) {
						RefuseBean refuFileBean = new CunderwriteCenter().getRefuseByReferenceNo(user,
								nbFile.get("applicationNo"));
						// A missing refuse bean is replaced by a new empty instance so
						// refuFile.get never runs on null.
						Record refuFile = RefuseRecord
								.getRecord(refuFileBean == null ? RefuseBean.newInstance() : refuFileBean);
						// The break fires only after a row is saved. For any status other than C,
						// A, B, Z or O, a matching date adds no row and the loop keeps going.
						for (int j = 0; j < searchDate.length; j++) {
							System.out.println("searchDate = " + searchDate[j]);
							if (bmmFile.get("cancelDate").compareTo(searchDate[j]) == 0) {
								if (apFile.get("status").compareTo("C") == 0) {
									System.out.println("MACK status C = " + refuFile.get("status") + " tempNo:"
											+ bmmFile.get("tempPolicyNo"));
									this.status = M.stou("ยกเลิกรับประกัน");
									this.statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
									saveDetail();
									break;
								} else if (apFile.get("status").compareTo("A") == 0
										|| apFile.get("status").compareTo("B") == 0
										|| apFile.get("status").compareTo("Z") == 0) {
									this.status = M.stou("ปฏิเสธรับประกัน");
									this.statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
									saveDetail();
									break;
								} else if (apFile.get("status").compareTo("O") == 0) {
									// With status O, a refuse status of S, Q or P gives the same
									// label as A/B/Z; any other refuse status gives the C label.
									if (refuFile.get("status").trim().compareTo("S") == 0
											|| refuFile.get("status").trim().compareTo("Q") == 0
											|| refuFile.get("status").trim().compareTo("P") == 0) {
										this.status = M.stou("ปฏิเสธรับประกัน");
										this.statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
										saveDetail();
										break;
									} else {
										System.out.println("MACK status refuse = " + refuFile.get("status") + " tempNo:"
												+ bmmFile.get("tempPolicyNo"));
										this.status = M.stou("ยกเลิกรับประกัน");
										this.statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
										saveDetail();
										break;
									}
								}
							}
						}
					}
					// กรณีออกกรมธรรม์แล้ว
					else if (M.itis(bmmFile.get("issueDate"), '0') == false && M.itis(nbFile.get("policyNo"),
							'0') == false) {
						// Issued cases are reported only when issueDate equals one of the search
						// dates, at most once per record.
						for (int j = 0; j < searchDate.length; j++) {
							System.out.println("searchDate = " + searchDate[j]);
							if (bmmFile.get("issueDate").compareTo(searchDate[j]) == 0) {
								this.status = M.stou("อนุมัติออกกรมธรรม์");
								this.statusDate = DateInfo.toAD(bmmFile.get("issueDate"));
								saveDetail();
								break;
							}
						}
					} else {
						// Flags for the pending path. AM, PREM and MEMO record which job types
						// exist; RECEIVE_DATE marks a memo job whose psReceiveDate matches '0'
						// under M.itis.
						String statAM = "";
						boolean AM = false;
						boolean PREM = false;
						String statMEMO = "";
						boolean MEMO = false;
						boolean RECEIVE_DATE = false;

						boolean LACK = false;
						// LACK is set when totalPrem compares greater than totalPaid under
						// String.compareTo.
						if (apFile.get("totalPrem").compareTo(apFile.get("totalPaid")) > 0) {
							System.out.println("totalPrem" + apFile.get("totalPrem"));
							System.out.println("totalPaid" + apFile.get("totalPaid"));
							System.out.println("____________________________________");
							LACK = true;
						}

						XTempList jbFile = new SelectJobYYMMCunderwrite()
								.selectByApplicationNo(nbFile.get("yymm"), nbFile.get("applicationNo"));
						// Later memo jobs overwrite statMEMO, but RECEIVE_DATE stays true once any
						// memo job sets it. statMEMO takes sendDate for such a job and
						// psReceiveDate otherwise.
						for (boolean jok = jbFile.first(); jok; jok = jbFile.next()) {
							if (jbFile.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM) == 0
									|| jbFile.get("processNo").compareTo(ProcessID.INFORM) == 0
									|| jbFile.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY) == 0) {
								MEMO = true;
								if (M.itis(jbFile.get("psReceiveDate"), '0')) {
									RECEIVE_DATE = true;
									statMEMO = DateInfo.toAD(jbFile.get("sendDate"));
								} else {
									statMEMO = DateInfo.toAD(jbFile.get("psReceiveDate"));
								}
							}
							if (jbFile.get("processNo").compareTo(ProcessID.PRIMARY_APPROVE) == 0) {
								AM = true;
								statAM = DateInfo.toAD(jbFile.get("psReceiveDate"));
							}
							if (jbFile.get("processNo").compareTo(ProcessID.GET_PREMIUM) == 0) {
								PREM = true;
							}

						}

						// Checked in order, and exactly one branch saves a row. For example, MEMO
						// and RECEIVE_DATE with AM, PREM and LACK gives the first label with
						// statMEMO. AM and PREM without LACK or a pending memo gives the paid
						// label dated sysDate.
						if (MEMO && RECEIVE_DATE) {
							if (AM && PREM && LACK) {
								this.status = M.stou("Memo (ชำระเบี้ยขาด)");
								this.statusDate = statMEMO;
								saveDetail();
							} else {
								this.status = "Memo";
								this.statusDate = statMEMO;
								saveDetail();
							}
						} else if (AM && PREM && !RECEIVE_DATE && LACK == false) {
							this.status = M.stou("ชำระเบี้ยแล้ว อยู่ระหว่างพิจารณา");
							this.statusDate = DateInfo.toAD(apFile.get("sysDate"));
							saveDetail();
						} else if (AM && PREM && LACK) {
							this.status = M.stou("ชำระเบี้ยประกันภัยขาด");
							this.statusDate = DateInfo.toAD(apFile.get("sysDate"));
							saveDetail();
						} else if (AM && !PREM) {
							// submitApp matching '0' under M.itis picks the first label and any
							// other value the second, so this branch always saves.
							if (M.itis(bmmFile.get("submitApp"), '0')) {
								this.status = M.stou("อนุมัติคำขอเบื้องต้นรอเบี้ย");
								this.statusDate = statAM;
								saveDetail();
							} else if (M.itis(bmmFile.get("submitApp"), '0') == false) {
								this.status = M.stou("อนุมัติคำขอรอเบี้ย");
								this.statusDate = statAM;
								saveDetail();
							}
						} else if (MEMO && !RECEIVE_DATE) {
							this.status = M.stou("รับ Memo อยู่ระหว่างพิจารณา");
							this.statusDate = statMEMO;
							saveDetail();
						} else {
							// Fallback dated from the movement record's queueDate.
							this.status = M.stou("อยู่ระหว่างพิจารณา");
							this.statusDate = DateInfo.toAD(bmmFile.get("queueDate"));
							saveDetail();
						}
					}
				}
			}
			ok = bmmFile.next();
		}
		return arrLtGetCase;
	}

	/**
	 * Fills the scratch fields for one application. searchData calls it before choosing a status.
	 * Lookups that return null leave the defaults set in searchData in place.
	 */
	public void getDetail(XTempList bmmFile, Record apFile, Record nbFile) throws Exception {

		// ReceiveDate
		if (M.itis(bmmFile.get("receiveDate"), '0') == false) {
			this.receiveDate = DateInfo.toAD(bmmFile.get("receiveDate"));
		} else {
			this.receiveDate = "00000000";
		}
		System.out.println("ReceiveDate = " + this.receiveDate);

		// AppType
		if (M.itis(bmmFile.get("submitApp"), '0') == false) {
			this.appType = "Application";
		} else if (M.itis(bmmFile.get("submitApp"), '0') && M.itis(bmmFile.get("faxApp"), '0') == false) {
			this.appType = "Fax";
		} else {
			this.appType = "False";
		}
		System.out.println("AppType = " + this.appType);

		// Unw
		this.byUnw = apFile.get("attachment").trim().length() == 0 ? "NB&ISSUW" : "HQ-UW";

		Record empFile = new CunderwriteCenter().getEmployeeRecordByEmployeeNo(user, apFile.get("underwriter"));
		if (empFile != null) {
			this.unwName = empFile.get("firstName");
		}

		// submit_App_date
		if (M.itis(apFile.get("policyDate"), '0') == false) {
			this.submitAppDate = DateInfo.toAD(apFile.get("policyDate"));
		}

		// Rider sum assured
		Record nbrFile = new CbranchCenter().getNbriderRecordByContract(user, nbFile.get("tempPolicyNo"), M.stou("ชว  "));

		if (nbrFile != null) {
			// Rider sum taken from the rider record looked up by this rider code, passed through
			// M.multiply by "1" with 2 places.
			this.sumAssure = M.multiply(nbrFile.get("sum"), "1", 2);
		}

		Record disFile = new CunderwriteCenter().getDistributorRecordBySalesID(user, nbFile.get("salesID"));

		if (disFile != null) {
			// Characters 4 to 8 of parentStrID; a shorter value throws
			// StringIndexOutOfBoundsException.
			this.sellerBranch = disFile.get("parentStrID").substring(4, 9);
			// employeeID from index 3 onward, passed to M.setlen with length 8.
			this.sellerCode = M.setlen(disFile.get("employeeID").substring(3), 8);
			this.sellerName = disFile.get("firstName").trim() + " " + disFile.get("lastName").trim();
		}

		Record insFile = new CbranchCenter().getNbinsuredRecordByTempPolicyNo(user, nbFile.get("tempPolicyNo"));

		if (insFile != null) {
			this.firstName = Prename.getAbb(insFile.get("preName")) + insFile.get("firstName");
			this.lastName = insFile.get("lastName");
			if (M.itis(insFile.get("birthDate"), '0') == false) {
				this.birthDate = DateInfo.toAD(insFile.get("birthDate").trim());
			}
			if (insFile.get("sex").compareTo("M") == 0) {
				this.gender = "MALE";
			} else if (insFile.get("sex").compareTo("F") == 0) {
				this.gender = "FEMALE";
			}
			// idNo set here is the key for the appdetail lookup further down, so this step must
			// stay before it.
			this.age = insFile.get("age");
			this.idNo = insFile.get("idNo");
		}

		// APP File
		String yymm = nbFile.get("yymm");
		String applicationNo = nbFile.get("applicationNo");
		this.planCode = nbFile.get("planCode");

		this.tempPolicyNo = nbFile.get("tempPolicyNo");

		if (M.itis(nbFile.get("policyNo"), '0') == false) {
			this.policyNo = nbFile.get("policyNo");
		}

		if (M.itis(nbFile.get("effectiveDate"), '0') == false) {
			this.effectiveDate = DateInfo.toAD(nbFile.get("effectiveDate"));
		}

		this.totalPrem = M.multiply(nbFile.get("totalPremium"), "1", 2);

		AppYYYYMMBean appYMFile = null;

		// Mortgage key: yymm 7777 maps to 777777, and any other yymm is prefixed with 25, e.g.
		// 6701 becomes 256701. The application number is prefixed with 000 in both cases.
		if (yymm.compareTo("7777") == 0) {
			appYMFile = new MortgageData().getAppYYYYMMByAppNo(user, "777777", planCode, "000" + applicationNo);
		} else {
			appYMFile = new MortgageData().getAppYYYYMMByAppNo(user, "25" + nbFile.get("yymm"), planCode,
					"000" + applicationNo);
		}

		if (appYMFile != null) {
			this.insureTime = M.multiply(appYMFile.getPeriod(), "1", 0);
			this.loanTime = M.multiply(appYMFile.getLoan_term(), "1", 0);
			this.ia = M.multiply(appYMFile.getLoanAmount(), "1", 2);
			if (this.ia.trim().length() != 0) {
				// Computed only when ia is not blank after trimming.
				this.iaSp = M.multiply(M.addnum(appYMFile.getLoanAmount(), nbFile.get("totalPremium")), "1", 2);
			}

			if (M.itis(appYMFile.getReqDate(), '0') == false) {
				this.reqDate = DateInfo.toAD(appYMFile.getReqDate());
			}

			if (M.itis(appYMFile.getLoanApproveDate(), '0') == false) {
				this.loanApproveDate = DateInfo.toAD(appYMFile.getLoanApproveDate());
			}
		}

		// appDetail
		System.out.println("appdetail=777777" + planCode + "000" + applicationNo + idNo);
		System.out.println("appdetail=25" + nbFile.get("yymm") + planCode + "000" + applicationNo + idNo);

		// Tries the 777777 key first whatever yymm holds, and the 25-prefixed key only when that
		// returns null. If no insured record was found, idNo is still empty here.
		Record adtFile = new MortgageData()
				.getAppdetailRecordByIdNo(user, "777777", planCode, "000" + applicationNo, idNo);

		if (adtFile != null) {
			this.creditNo = adtFile.get("loanAcc1");
		} else {
			adtFile = new MortgageData().getAppdetailRecordByIdNo(user, "25" + nbFile.get("yymm"), planCode,
					"000" + applicationNo, idNo);
			if (adtFile != null) {
				this.creditNo = adtFile.get("loanAcc1");
			}
		}

		// IssueDate
		PolicyissueBean poissueFile = new AdcCenter().getPolicyissueByPolicyNo(user, nbFile.get("policyNo"));

		if (poissueFile != null) {
			if (M.itis(poissueFile.getIssueDate(), '0') == false) {
				this.issueDate = DateInfo.toAD(poissueFile.getIssueDate());
			}
		}

		// Any date that came back blank from DateInfo.toAD or a lookup is set back to 00000000, so
		// date columns are never blank.
		if (this.birthDate.trim().length() == 0) {
			this.birthDate = "00000000";
		}

		if (this.effectiveDate.trim().length() == 0) {
			this.effectiveDate = "00000000";
		}

		if (this.reqDate.trim().length() == 0) {
			this.reqDate = "00000000";
		}

		if (this.receiveDate.trim().length() == 0) {
			this.receiveDate = "00000000";
		}

		if (this.submitAppDate.trim().length() == 0) {
			this.submitAppDate = "00000000";
		}

		if (this.issueDate.trim().length() == 0) {
			this.issueDate = "00000000";
		}

		if (this.loanApproveDate.trim().length() == 0) {
			this.loanApproveDate = "00000000";
		}
	}

	/**
	 * Appends one new 33-entry array per call, in report column order; only firstName and lastName
	 * are trimmed. Since a new array is built each time, later changes to the fields do not alter
	 * rows already added.
	 */
	public void saveDetail() throws Exception {
		arrLtGetCase.add(new String[] { this.dataDate, this.planCode, this.proTypeCode, this.firstName.trim(),
				this.lastName.trim(), this.birthDate, this.gender, this.age, this.idNo, this.creditNo, this.ia,
				this.iaSp, this.totalPrem, this.sumAssure, this.insureTime, this.loanTime, this.tempPolicyNo,
				this.policyNo, this.effectiveDate, this.status, this.statusDate, this.reqDate, this.receiveDate,
				this.submitAppDate, this.issueDate, this.loanApproveDate, this.sellerBranch, this.sellerCode,
				this.sellerName, this.acceptPolicyBy, this.byUnw, this.unwName, this.appType });

	}
}
