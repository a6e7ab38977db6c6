/*
 * Builds underwriting status report rows for one bank and one branch, covering bank movement
 * records whose queue date falls between two dates. searchData walks those records and keeps only
 * cases whose new-business application is owned by the given branch and has an underwriting
 * application record. For each kept case, it resets a shared set of instance fields. getDetail
 * fills those fields from policy, rider, delivery, distributor, bank branch, insured and mortgage
 * lookups, and searchData then picks a status label and date. saveDetail copies the fields into a
 * String array appended to arrLtGetCase, which is returned as the report data.
 */
package rte.bl.adc.partnership.titus;

import java.util.ArrayList;

import layout.bean.adc.BankbranchBean;
import layout.bean.adc.BankbranchRecord;
import layout.bean.adc.BankbranchTBean;
import layout.bean.adc.BankbranchTRecord;
import layout.bean.adc.DeliveryBean;
import layout.bean.adc.PolicyissueBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.EmployeeBean;
import layout.bean.cunderwrite.RefuseBean;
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
import rte.bl.underwrite.datarequest.PolicyData;
import rte.bl.underwrite.datarequest.SalesStructureData;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectNbriderCbranch;
import rte.bl.underwrite.datarequest.internal.SelectPostdeliveryAdc;

import utility.adc.excel.DrawUWReportGOV;
import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.support.Branch;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.ProcessID;

public class RteUWReportGOV implements Task {

	/**
	 * Expects a String array of start date, end date, bank code and branch, in that order. A fault
	 * anywhere in the search returns result code 1 with the exception message; otherwise the code
	 * is 0 with the row list.
	 */
	public Result execute(Object o) {
		try {
			String[] ob = (String[]) o;
			return new Result(searchData(ob[0], ob[1], ob[2], ob[3]), 0);
		} catch (Exception e) {
			e.printStackTrace(System.out);
			return new Result(e.getMessage(), 1);
		}
	}

	public static void main(String[] args) {
		try {
			// Runs one search for a single day with sample arguments and hands the rows straight
			// to the Excel drawer.
			ArrayList<String[]> arrLtData = new RteUWReportGOV().searchData("25610801", "25610801", "025", "805");

			new DrawUWReportGOV(arrLtData, "025", "805");

			System.out.println("VData size : " + arrLtData.size());
			System.out.println("Done.");
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Error RteUWReportGOV.java : " + e.getMessage());
		}
	}

	/**
	 * Rows from every searchData call on this instance accumulate here, because nothing clears the
	 * list between calls.
	 */
	ArrayList<String[]> arrLtGetCase = new ArrayList<>();

	/**
	 * Per-case scratch state shared by searchData, getDetail and saveDetail. It must be reset,
	 * filled by getDetail, given a status and then saved, in that order, or values from the
	 * previous case leak into the next row.
	 */
	String partnerName, dataDate, planCode, proTypeCode, firstName, lastName, birthDate, gender, age, idNo, creditNo,
			ia, iaSp, totalPrem, extraPrem, sumAssure, insureTime, loanTime, tempPolicyNo, policyNo, effectiveDate,
			status, statusDate, reqDate, receiveDate, submitAppDate, issueDate, deliveryDate, rcNo, loanApproveDate,
			sellerBranch, branchName, zoneName, regionName, sellerCode, sellerName, salesCoName, acceptPolicyBy, byUnw,
			unwName, appType;

	UserInfo user = UserInfo.getInstance();

	// --------------------------- DETAIL
	// ---------------------------------------------
	public ArrayList<String[]> searchData(String stDate, String endDate, String bankCode, String tlBranch)
			throws Exception {
		
		// Cases come from bank movement records selected by bank code and queue-date range. Each
		// loop pass produces at most one row.
		XTempList bmmFile = new SelectBankmovementAdc().selectBetweenQueueDate(bankCode, stDate, endDate);

		System.out.println("bmmFile size : " + bmmFile.recordSize());
		for (boolean ok = bmmFile.first(); ok; ok = bmmFile.next()) {

			// The reset values set the output format of unset fields: zero-filled dates, "0.00"
			// amounts, "00" terms and a thirteen-zero rcNo.
			partnerName = "";
			dataDate = DateInfo.toAD(bmmFile.get("queueDate"));
			planCode = "";
			proTypeCode = BankAssure.abb(bankCode, tlBranch);
			firstName = "";
			lastName = "";
			birthDate = "00000000";
			gender = "";
			age = "";
			idNo = "";
			creditNo = "";
			ia = "0.00";
			iaSp = "0.00";
			totalPrem = "0.00";
			extraPrem = "0.00";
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
			deliveryDate = "00000000";
			rcNo = "0000000000000";
			loanApproveDate = "00000000";
			sellerBranch = "";
			branchName = "";
			zoneName = "";
			regionName = "";
			sellerCode = "";
			sellerName = "";
			salesCoName = "";
			acceptPolicyBy = "";
			byUnw = "";
			unwName = "";
			appType = "";

			NbapplicationBean nbFile = new CbranchCenter().getNbapplicationByTempPolicyNo(user,
					bmmFile.get("tempPolicyNo"));
			// Cases with no new-business application, or owned by a different branch than
			// tlBranch, are skipped silently.
			if (nbFile != null && nbFile.getCaseOwnerBranch().compareTo(tlBranch) == 0) {
				ApplnYYMMBean apFile = new CunderwriteCenter().getApplnYYMMByApplicationNo(user, nbFile.getYymm(),
						nbFile.getApplicationNo());
				if (apFile != null) {
					// getDetail runs before the status is decided, so every branch below saves a
					// fully populated row.
					getDetail(bmmFile, apFile, nbFile, tlBranch);
					// A cancel date that fails the zero check marks the case as cancelled or
					// refused. If the application status is none of C, A, B, Z or O, no row is
					// saved for it.
					if (!M.itis(bmmFile.get("cancelDate"), '0')) {
						RefuseBean refuFile = new CunderwriteCenter().getRefuseByReferenceNo(user,
								nbFile.getApplicationNo());
						if (refuFile != null) {
							System.out.println("In refuse !!");
						}
						if (apFile.getStatus().compareTo("C") == 0) {
							status = M.stou("ยกเลิกรับประกัน");
							statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
							saveDetail(bankCode);
						} else if (apFile.getStatus().compareTo("A") == 0 || apFile.getStatus().compareTo("B") == 0
								|| apFile.getStatus().compareTo("Z") == 0) {
							status = M.stou("ปฏิเสธรับประกัน");
							statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
							saveDetail(bankCode);
						} else if (apFile.getStatus().compareTo("O") == 0) {
							// For status O, a refuse record with status S, Q or P (after trimming)
							// gives the refusal label. Any other case, including no refuse record,
							// gives the cancellation label.
							if (refuFile != null && (refuFile.getStatus().trim().compareTo("S") == 0
									|| refuFile.getStatus().trim().compareTo("Q") == 0
									|| refuFile.getStatus().trim().compareTo("P") == 0)) {
								status = M.stou("ปฏิเสธรับประกัน");
								statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
								saveDetail(bankCode);
							} else {
								status = M.stou("ยกเลิกรับประกัน");
								statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
								saveDetail(bankCode);
							}
						}
					} else {
						// Work-in-progress handling applies while either the policy date or the
						// policy number is still zero. When both are set, the case falls to the
						// issued-policy label dated by the policy date.
						if (M.itis(nbFile.getPolicyDate(), '0') || M.itis(nbFile.getPolicyNo(), '0')) {
							boolean LACK = false;
							// Premium and paid amounts are compared as strings, and LACK marks a
							// premium shortfall.
							if (apFile.getTotalPrem().compareTo(apFile.getTotalPaid()) > 0) {
								System.out.println("totalPrem" + apFile.getTotalPrem());
								System.out.println("totalPaid" + apFile.getTotalPaid());
								System.out.println("____________________________________");
								LACK = true;
							}
							String statMEMO = "";
							String statAM = "";
							boolean AM = false;
							boolean PREM = false;
							boolean MEMO = false;
							boolean RECEIVE_DATE = false;

							// The job log is scanned once to set the flags. statMEMO and statAM
							// keep the date from the last matching job, and RECEIVE_DATE becomes
							// true if any memo-type job has no receive date.
							XTempList jbFile = new SelectJobYYMMCunderwrite().selectByApplicationNo(nbFile.getYymm(),
									nbFile.getApplicationNo());
							boolean jok = jbFile.first();
							while (jok) {
								if (jbFile.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM) == 0
										|| jbFile.get("processNo").compareTo(ProcessID.INFORM) == 0
										|| jbFile.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY) == 0) {
									MEMO = true;
									// A memo job still awaiting a reply is dated by its send date;
									// one that has been answered is dated by its receive date.
									if (M.itis(jbFile.get("psReceiveDate"), '0')) {
										RECEIVE_DATE = true;
										statMEMO = DateInfo.toAD(jbFile.get("sendDate"));
									} else
										statMEMO = DateInfo.toAD(jbFile.get("psReceiveDate"));
								}
								if (jbFile.get("processNo").compareTo(ProcessID.PRIMARY_APPROVE) == 0) {
									AM = true;
									statAM = DateInfo.toAD(jbFile.get("psReceiveDate"));
								}

								if (jbFile.get("processNo").compareTo(ProcessID.GET_PREMIUM) == 0) {
									PREM = true;
								}
								jok = jbFile.next();
							}
							// Branch order sets precedence. An outstanding memo wins over
							// everything. With AM, PREM and LACK all true, it becomes "Memo" with
							// the shortfall note; otherwise plain "Memo".
							if (MEMO && RECEIVE_DATE) {
								if (AM && PREM && LACK) {
									status = M.stou("Memo (ชำระเบี้ยขาด)");
									statusDate = statMEMO;
									saveDetail(bankCode);
								} else {
									status = "Memo";
									statusDate = statMEMO;
									saveDetail(bankCode);
								}
							} else if (AM && PREM && !RECEIVE_DATE && !LACK) {
								status = M.stou("ชำระเบี้ยแล้ว อยู่ระหว่างพิจารณา");
								statusDate = DateInfo.toAD(apFile.getSysDate());
								saveDetail(bankCode);
							} else if (AM && PREM && LACK) {
								status = M.stou("ชำระเบี้ยประกันภัยขาด");
								statusDate = DateInfo.toAD(apFile.getSysDate());
								saveDetail(bankCode);
							} else if (AM && !PREM) {
								// With approval but no premium job, the label depends on whether a
								// full application was submitted.
								if (M.itis(bmmFile.get("submitApp"), '0')) {
									status = M.stou("อนุมัติคำขอเบื้องต้นรอเบี้ย");
									statusDate = statAM;
									saveDetail(bankCode);
								} else if (!M.itis(bmmFile.get("submitApp"), '0')) {
									status = M.stou("อนุมัติคำขอรอเบี้ย");
									statusDate = statAM;
									saveDetail(bankCode);
								}
							} else if (MEMO && !RECEIVE_DATE) {
								status = M.stou("รับ Memo อยู่ระหว่างพิจารณา");
								statusDate = statMEMO;
								saveDetail(bankCode);
							} else {
								status = M.stou("อยู่ระหว่างพิจารณา");
								statusDate = DateInfo.toAD(bmmFile.get("queueDate"));
								saveDetail(bankCode);
							}
						} else {
							status = M.stou("อนุมัติออกกรมธรรม์");
							statusDate = DateInfo.toAD(nbFile.getPolicyDate());
							saveDetail(bankCode);
						}
					}
				}
			}

		}
		return arrLtGetCase;
	}

	// --------------------------- DB SOP
	// ---------------------------------------------
	public void getDetail(XTempList bmmFile, ApplnYYMMBean apFile, NbapplicationBean nbFile, String tlBranch)
			throws Exception {

		// Receive and delivery dates are converted only when set; otherwise they stay zero-filled.
		if (!M.itis(bmmFile.get("receiveDate"), '0')) {
			receiveDate = DateInfo.toAD(bmmFile.get("receiveDate"));
		} else
			receiveDate = "00000000";
		if (!M.itis(bmmFile.get("deliverDate"), '0')) {
			deliveryDate = DateInfo.toAD(bmmFile.get("deliverDate"));
		} else
			deliveryDate = "00000000";

		// Application wins over fax. A record with neither is marked "False".
		if (!M.itis(bmmFile.get("submitApp"), '0'))
			appType = "Application";
		else if (M.itis(bmmFile.get("submitApp"), '0') && !M.itis(bmmFile.get("faxApp"), '0'))
			appType = "Fax";
		else
			appType = "False";
		// A blank attachment field means the case was underwritten by NB&ISSUW; anything else
		// means HQ-UW.
		byUnw = apFile.getAttachment().trim().length() == 0 ? "NB&ISSUW" : "HQ-UW";
		EmployeeBean empFile = new CunderwriteCenter().getEmployeeByEmployeeNo(user, apFile.getUnderwriter());
		if (empFile != null) {
			unwName = empFile.getFirstName();
		}
		if (!M.itis(apFile.getPolicyDate(), '0')) {
			submitAppDate = DateInfo.toAD(apFile.getPolicyDate());
		}

		// Every rider adds its extraEU plus extraEM to extraPrem at two decimals; for example,
		// riders with 100 + 50 and 20 + 0 give 170.00. sumAssure comes only from riders whose
		// trimmed contract matches the given code, and the last such rider wins.
		XTempList nbrFile = new SelectNbriderCbranch().selectByTempPolicyNo(nbFile.getTempPolicyNo());
		boolean ok = nbrFile.first();
		while (ok) {
			if (nbrFile.get("contract").trim().compareTo(M.stou("ชว")) == 0) {
				sumAssure = M.multiply(nbrFile.get("sum"), "1", 2);
				extraPrem = M.addnum(extraPrem, M.addnum(nbrFile.get("extraEU"), nbrFile.get("extraEM"), 2), 2);
			} else {
				extraPrem = M.addnum(extraPrem, M.addnum(nbrFile.get("extraEU"), nbrFile.get("extraEM"), 2), 2);
			}
			ok = nbrFile.next();
		}

		// acceptPolicyBy is looked up only once a policy number exists. A delivery address flag of
		// B means Branch, and any other flag means Mail.
		if (!M.itis(nbFile.getPolicyNo(), '0')) {
			DeliveryBean deliFile = new AdcCenter().getDeliveryByPolicyNo(user, nbFile.getPolicyNo());
			if (deliFile != null) {
				if (deliFile.getViaAdr().compareTo("B") == 0) {
					acceptPolicyBy = "Branch";
				} else {
					acceptPolicyBy = "Mail";
				}
			}
		}

		if (!M.itis(nbFile.getPolicyNo(), '0')) {
			XTempList postFile = new SelectPostdeliveryAdc().selectByReferenceNo(nbFile.getPolicyNo());
			// When several post-delivery records exist, the last one read supplies rcNo.
			for (ok = postFile.first(); ok; ok = postFile.next()) {
				rcNo = postFile.get("rcNo");
			}
		}

		// sellerBranch is the five characters at index 4 to 8 of the seller's parent structure id,
		// and sellerCode is the employee id from index 3 set to length 8. A shorter id throws,
		// which ends the whole search.
		DistributorBean disFile = new CunderwriteCenter().getDistributorBySalesID(user, nbFile.getSalesID());
		if (disFile != null) {
			sellerBranch = disFile.getParentStrID().substring(4, 9);
			sellerCode = M.setlen(disFile.getEmployeeID().substring(3), 8);
			sellerName = disFile.getFirstName().trim() + " " + disFile.getLastName().trim();

			// The climb moves one level up per lookup. The seller's parent gives no name, its
			// parent gives regionName and the next level up gives zoneName. A missing level stops
			// the climb and leaves later names blank.
			disFile = new CunderwriteCenter().getDistributorByStrID(user, disFile.getParentStrID());
			if (disFile != null) {
				disFile = new CunderwriteCenter().getDistributorByStrID(user, disFile.getParentStrID());
				if (disFile != null) {
					regionName = disFile.getFirstName().trim() + " " + disFile.getLastName().trim();
					disFile = new CunderwriteCenter().getDistributorByStrID(user, disFile.getParentStrID());
					if (disFile != null) {
						zoneName = disFile.getFirstName().trim() + " " + disFile.getLastName().trim();
					}
				}
			}
		}

		Record bbFile = null;
		// The lookup uses the T tables when tlBranch is a TLP branch. It must come after the
		// distributor step, because it is keyed by sellerBranch, which stays blank if no
		// distributor was found.
		if (Branch.isTLP(tlBranch)) {
			BankbranchTBean bbFiletBean = new AdcCenter().getBankbranchtByBranchCode(user, bmmFile.get("bankCode"),
					sellerBranch);
			bbFile = BankbranchTRecord.getRecord(bbFiletBean);
		} else {
			BankbranchBean bbFileBean = new AdcCenter().getBankbranchByBranchCode(user, bmmFile.get("bankCode"),
					sellerBranch);
			bbFile = BankbranchRecord.getRecord(bbFileBean);
		}
		if (bbFile != null) {
			// partnerName and branchName both take the bank branch name.
			branchName = bbFile.get("bankBranchName");
			partnerName = bbFile.get("bankBranchName");
		}

		// The sales coordinator is found in two steps: the branch record gives a salesID, and that
		// salesID finds the person, again in T tables for TLP branches.
		String bankFlag = BankAssure.charBank(bmmFile.get("bankCode"));
		Record scbFile = null;
		if (Branch.isTLP(tlBranch)) {
			scbFile = new SalesStructureData().getScbranchtRecordByBranchCode(user, bankFlag, sellerBranch);
		} else
			scbFile = new SalesStructureData().getScbranchRecordByBranchCode(user, bankFlag, sellerBranch);
		if (scbFile != null) {
			Record scpFile = null;
			if (Branch.isTLP(tlBranch)) {
				scpFile = new SalesStructureData().getScpersontRecordBySalesID(user, bankFlag, scbFile.get("salesID"));
			} else
				scpFile = new SalesStructureData().getScpersonRecordBySalesID(user, bankFlag, scbFile.get("salesID"));
			if (scpFile != null)
				salesCoName = scpFile.get("firstName").trim() + " " + scpFile.get("lastName").trim();
		}

		NbinsuredBean insFile = new CbranchCenter().getNbinsuredByTempPolicyNo(user, nbFile.getTempPolicyNo());
		if (insFile != null) {
			// firstName carries the abbreviated name prefix in front of the first name. Sex codes
			// other than M or F leave gender blank.
			firstName = Prename.getAbb(insFile.getPreName()) + insFile.getFirstName();
			lastName = insFile.getLastName();
			if (!M.itis(insFile.getBirthDate(), '0'))
				birthDate = DateInfo.toAD(insFile.getBirthDate().trim());
			if (insFile.getSex().compareTo("M") == 0)
				gender = "MALE";
			else if (insFile.getSex().compareTo("F") == 0)
				gender = "FEMALE";
			age = insFile.getAge();
			idNo = insFile.getIdNo();
		}

		String month = nbFile.getYymm();
		planCode = nbFile.getPlanCode();
		tempPolicyNo = nbFile.getTempPolicyNo();
		if (!M.itis(nbFile.getPolicyNo(), '0'))
			policyNo = nbFile.getPolicyNo();
		if (!M.itis(nbFile.getEffectiveDate(), '0'))
			effectiveDate = DateInfo.toAD(nbFile.getEffectiveDate());
		// Multiplying by "1" at scale 2 only gives the premium two decimals. The same pattern with
		// scale 0 is used for the terms below.
		totalPrem = M.multiply(nbFile.getTotalPremium(), "1", 2);

		Record appYMFile = null;
		AppYYYYMMBean appYMFileBean = null;
		// The mortgage application is keyed by period, plan and a "000"-prefixed application
		// number. yymm "7777" maps to period "777777"; any other yymm gets "25" in front, so
		// "6108" becomes "256108".
		if (month.compareTo("7777") == 0)
			appYMFileBean = new PolicyData().getAppYYYYMMMortgageByAppNo(user, "777777", planCode,
					"000" + nbFile.getApplicationNo());
		else
			appYMFileBean = new PolicyData().getAppYYYYMMMortgageByAppNo(user, "25" + nbFile.getYymm(), planCode,
					"000" + nbFile.getApplicationNo());
		if (appYMFileBean != null) {
			appYMFile = AppYYYYMMRecord.getRecord(appYMFileBean);
		}
		if (appYMFile != null) {
			insureTime = M.multiply(appYMFile.get("period"), "1", 0);
			loanTime = M.multiply(appYMFile.get("loan_term"), "1", 0);
			ia = M.multiply(appYMFile.get("loanAmount"), "1", 2);
			if(ia.trim().length() != 0){
				// iaSp is the loan amount plus the total premium, set only when the loan amount
				// came back non-blank.
				iaSp = M.multiply(M.addnum(appYMFile.get("loanAmount"), nbFile.getTotalPremium()), "1", 2);	
			}
			if (!M.itis(appYMFile.get("reqDate"), '0'))
				reqDate = DateInfo.toAD(appYMFile.get("reqDate"));
			if (!M.itis(appYMFile.get("loanApproveDate"), '0'))
				loanApproveDate = DateInfo.toAD(appYMFile.get("loanApproveDate"));
		}
		// The period "777777" is tried first and "25"+yymm second. This lookup also needs idNo, so
		// it must stay after the insured lookup.
		AppdetailBean adtFile = new MortgageData().getAppdetailByIdNo(user, "777777", planCode,
				"000" + nbFile.getApplicationNo(), idNo);
		if (adtFile != null) {
			creditNo = adtFile.getLoanAcc1();
		} else {
			adtFile = new MortgageData().getAppdetailByIdNo(user, "25" + nbFile.getYymm(), planCode,
					"000" + nbFile.getApplicationNo(), idNo);
			if (adtFile != null) {
				creditNo = adtFile.getLoanAcc1();
			}
		}

		// The policy number is passed even when it is still zero; issueDate changes only if a
		// record with a set issue date is found.
		PolicyissueBean poissueFile = new AdcCenter().getPolicyissueByPolicyNo(user, nbFile.getPolicyNo());
		if (poissueFile != null) {
			if (!M.itis(poissueFile.getIssueDate(), '0'))
				issueDate = DateInfo.toAD(poissueFile.getIssueDate());
		}

		// Any date that came back blank is forced to the zero-filled form, so every date column
		// holds eight characters or a converted date.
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
		if (deliveryDate.trim().length() == 0)
			deliveryDate = "00000000";
		
		// A zero total that comes back as ".00" is rewritten as "0.00".
		if (extraPrem.compareTo(".00") == 0)
			extraPrem = "0.00";
	}

	public void saveDetail(String bankCode) throws Exception {
		
		// Echoes every field to standard output before the row is stored.
		System.out.println("saveDetail()|" + dataDate + "|" + planCode + "|" + proTypeCode + "|" + firstName.trim()
		+ "|" + lastName.trim() + "|" + birthDate + "|" + gender);
System.out.println(
		age + "|" + idNo + "|" + creditNo + "|" + ia + "|" + iaSp + "|" + totalPrem + "|(extraPrem)" + extraPrem + "|" + sumAssure + "|"
				+ insureTime + "|" + loanTime);
System.out.println(
		tempPolicyNo + "|" + policyNo + "|" + effectiveDate + "|" + status + "|" + statusDate + "|" + reqDate + "|" + receiveDate + "|" + submitAppDate);
System.out.println(issueDate + "|(deliverDate)" + deliveryDate + "|(rcNo)" + rcNo + "|" + loanApproveDate + "|" + sellerBranch + "|(branch)" + branchName + "|(zone)" + zoneName + "|(region)"
		+ regionName);
System.out.println(sellerCode + "|" + sellerName + "|(salesCo)" + salesCoName + "|" + acceptPolicyBy + "|" + byUnw + "|" + unwName + "|" + appType);


		// The COOP_TLI layout has 41 columns, starting with partnerName. Every other bank gets 40
		// columns without it, so each later column sits one position earlier. In both layouts
		// zoneName comes before regionName.
		if (bankCode.compareTo(BankAssure.COOP_TLI) == 0) {
			arrLtGetCase.add(new String[] { partnerName, dataDate, planCode, proTypeCode, firstName.trim(),
					lastName.trim(), birthDate, gender, age, idNo, creditNo, ia, iaSp, totalPrem, extraPrem, sumAssure,
					insureTime, loanTime, tempPolicyNo, policyNo, effectiveDate, status, statusDate, reqDate,
					receiveDate, submitAppDate, issueDate, deliveryDate, rcNo, loanApproveDate, sellerBranch,
					branchName, zoneName, regionName, sellerCode, sellerName, salesCoName, acceptPolicyBy, byUnw, unwName,
					appType });
		} else {
			arrLtGetCase.add(new String[] { dataDate, planCode, proTypeCode, firstName.trim(), lastName.trim(),
					birthDate, gender, age, idNo, creditNo, ia, iaSp, totalPrem, extraPrem, sumAssure, insureTime,
					loanTime, tempPolicyNo, policyNo, effectiveDate, status, statusDate, reqDate, receiveDate,
					submitAppDate, issueDate, deliveryDate, rcNo, loanApproveDate, sellerBranch, branchName, zoneName,
					regionName, sellerCode, sellerName, salesCoName, acceptPolicyBy, byUnw, unwName,
					appType });
		}
	}

}
