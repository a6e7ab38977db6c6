/*
 * Inserts a bank-channel application from a Vector whose element 0 is a String[] of 33 or 34
 * positional fields and whose element 1 is a PUNWCase, then returns { tempno, appNo, yymm, sme }.
 * result first creates the application through BankApp.insertApplication and corrects its sales
 * IDs, then adds the bank detail and guardian rows if they are missing. It then matches the
 * payment named by transType: "B" for bill payment, "P" for pay-in, "C" for prepaid credit. When
 * the case counts as paid, it writes the pay date, effective date, status, job, movement and
 * ApplnYYMM, plus a cheque HpayYYMM row for bill cheques. Last it records the signing movement,
 * the CIMB update and the GI18/GI25 quota check, all through the inherited user.
 */
package rte.bl.adc;

import insure.Insure;
import insure.UnwCondition;

import java.util.Vector;

import layout.bean.adc.BankappdetailBean;
import layout.bean.adc.BankappdetailRecord;
import layout.bean.adc.BankbranchBean;
import layout.bean.adc.BillpaymentBean;
import layout.bean.adc.BillpaymentRecord;
import layout.bean.adc.DsamemberBean;
import layout.bean.adc.GeneralsuspenseBean;
import layout.bean.adc.GeneralsuspenseRecord;
import layout.bean.adc.KsememberBean;
import layout.bean.adc.PayinBean;
import layout.bean.adc.PayinRecord;
import layout.bean.adc.PrepaidcreditBean;
import layout.bean.adc.PrepaidcreditRecord;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbapplicationRecord;
import layout.bean.cbranch.underwrite.NbguardianBean;
import layout.bean.cbranch.underwrite.NbguardianRecord;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.ApplnYYMMRecord;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.HpayYYMMBean;
import layout.bean.cunderwrite.HpayYYMMRecord;

import manit.M;
import manit.Record;
import manit.rte.Result;

import rte.MrteUsr;
import rte.bl.branch.newcase.HrteSale;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.BillingCollectionData;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.preunderwrite.InsertJob;
import rte.bl.underwrite.urte.UpdateTotalPaid;

import utility.adc.structure.PUNWCase;
import utility.cfile.XTempList;
import utility.rteutility.PublicRte;
import utility.support.BankInfo;
import utility.support.DateInfo;
import utility.support.TextUtility;
import utility.underwrite.BankAssure;

/**
 * This routine inserts a bank-channel application, matches its bill, pay-in or prepaid-credit
 * payment, and returns the case identifiers.
 * <p>
 * <ul>
 * <li>อัพเดท ApplnYYMM</li>
 * <li>สร้าง Bankappdetail</li>
 * <li>สร้าง Nbguardian</li>
 * <li>อัพเดท Movement</li>
 * <li>อัพเดท BillPayment</li>
 * <li>สร้าง HpayYYMM</li>
 * </ul>
 */
public class RteBankInsertCase extends MrteUsr {
	/**
	 * Accepts any Vector; the types of its elements are not checked here, so result relies on
	 * element 0 being a String[] and element 1 a PUNWCase.
	 */
	public boolean paramOK(Object input) {
		return input instanceof Vector;
	}

	@Override
	public Object result(Object input) throws Exception {
		System.out.println("========== RteBankInsertCase ==========");
		Vector vParam = (Vector) input;
		String[] s = (String[]) vParam.elementAt(0);
		PUNWCase pcase = (PUNWCase) vParam.elementAt(1);
		System.out.println("========== Parameter Length=" + s.length);
		String today = DateInfo.sysDate();
		String tlBranch = s[0];
		String bankCode = s[1];
		// A blank temp number becomes null before insertApplication; the number actually used
		// afterwards is the one it returns in ins[0].
		String tempno = s[2].trim().length() == 0 ? null : s[2];
		String fname = s[3];
		String lname = s[4];
		String branch = s[5];
		String saleEmp = s[6];
		String refEmp = s[7];
		String planCode = s[8];
		String dob = s[9];
		String idno = s[10];
		String premium = s[11];
		String signDate = s[12];
		String docType = s[13];
		// s[14] may hold two user IDs separated by a newline: "A\nB" gives userID A and userID2 B,
		// while "A" alone gives A for both.
		String[] uss = s[14].split("\n");
		String userID = uss[0];
		String userID2 = uss.length > 1 ? uss[1] : uss[0];
		String transType = s[15]; 
		String transID = s[16];
		String sex = s[17];
		String kdob = s[18];
		String ksex = s[19];
		String eff = s[20];
		String age = s[21];
		String mode = s[22];
		String sum = s[23];
		String cif = s[24];
		String sme = s[25];
		String occ = s[26];
		String licenseEmp = s[27];
		String receiveDate = s[28];
		String instalment = s[29];
		String appNo = s[30];
		String pname = s[31];
		String pack = s[32];
		// The 34th field is optional; with only 33 fields dmDate falls back to "00000000".
		String dmDate = s.length > 33 ? s[33]:"00000000";
		System.out.println("INSERT");
		System.out.println("- tlBranch = " + tlBranch);
		System.out.println("- bankCode = " + bankCode);
		System.out.println("- tempno = " + (tempno == null ? "NULL" : tempno));
		System.out.println("- bankCode = " + bankCode);
		System.out.println("- branch = " + branch);
		System.out.println("- saleEmp = " + saleEmp);
		System.out.println("- mode = " + mode);
		System.out.println("- pack = " + pack);
		System.out.println("- eff = " + eff);

		AdcCenter adcCenter = new AdcCenter();

		CbranchCenter cbranchCenter = new CbranchCenter();

		CunderwriteCenter cunderwriteCenter = new CunderwriteCenter();

		System.out.println("1sme=" + sme);
		System.out.println("NEW EDM + DsamemberBean " + bankCode + " " + saleEmp);
		
		// Only for BAY is the team code sme replaced from the DSA member and then from the KSE
		// member, so when both exist the KSE team code wins.
		if (bankCode.compareTo(BankAssure.BAY) == 0) {
			DsamemberBean dsamemberBean = adcCenter.getDsamemberByEmployeeID(user, bankCode, saleEmp);
			
			System.out.println("check KSE saleEmp >> + " + saleEmp);
			KsememberBean ksemembrBean =adcCenter.getKsememberByEmployeeID(user, saleEmp);
			
			
			if (dsamemberBean != null) {
				sme = dsamemberBean.getTeamCode();
			}
			if(ksemembrBean !=null){
				sme = ksemembrBean.getTeamCode();
			}
			
		}

		System.out.println("2sme=" + sme);
		// Only the first character of docType is passed, and "00000000" fills the argument slot
		// after dob.
		String ins[] = BankApp.insertApplication(user, docType.charAt(0), tempno, tlBranch, bankCode, branch, saleEmp, idno, planCode, premium, pname, fname,
				lname, dob, "00000000", cif, sme, userID, signDate, sex, age, mode, sum, occ, licenseEmp,receiveDate, pcase, pack);

		System.out.println("3sme=");
		tempno = ins[0];
		Record fbb = null;
		HrteSale hs = new HrteSale();
		System.out.println("TEMPNO = " + tempno);
		// Rereads the application just inserted so its sales and origin sales IDs can be checked
		// against the employees passed in.
		NbapplicationBean nbapplicationBean = cbranchCenter.getNbapplicationByTempPolicyNo(user, tempno);
		if (nbapplicationBean != null) {
			Record fnb = NbapplicationRecord.getRecord(nbapplicationBean);
			DistributorBean disBean = cunderwriteCenter.getDistributorBySalesID(user, nbapplicationBean.getSalesID());
			// The sales ID is kept only if its distributor exists, the employee ID normalised by
			// chEmpID equals saleEmp, and characters 4 to 8 of the parent structure ID equal
			// branch. For example, "ABCD01234X" gives "01234". Otherwise HrteSale is asked with
			// "E" for a sales ID.
			if (disBean == null || BankAssure.chEmpID(bankCode, disBean.getEmployeeID()).compareTo(saleEmp) != 0
					|| disBean.getParentStrID().substring(4, 9).compareTo(branch) != 0) {
				String hsale[] = { "E", bankCode, branch, saleEmp, tlBranch };
				String sid = hs.result(hsale).toString();
				fnb.set("salesID", sid);
			}
			// Same check for the origin sales ID, compared against refEmp instead of saleEmp.
			disBean = cunderwriteCenter.getDistributorBySalesID(user, nbapplicationBean.getOriginSalesID());
			if (disBean == null || BankAssure.chEmpID(bankCode, disBean.getEmployeeID()).compareTo(refEmp) != 0
					|| disBean.getParentStrID().substring(4, 9).compareTo(branch) != 0) {
				String hsale[] = { "E", bankCode, branch, refEmp, tlBranch };
				String sid = hs.result(hsale).toString();
				fnb.set("originSalesID", sid);
			}
			// The update takes the bean read earlier as the existing row and the edited record as
			// the new values.
			cbranchCenter.updateNbapplication(user, nbapplicationBean, NbapplicationRecord.getNbapplicationBean(fnb));
		}
		BankappdetailBean bankappBean = adcCenter.getBankappdetailByTempPolicyNo(user, tempno);
		// The bank detail row is created only when none exists for this temp number, so repeating
		// the call does not insert a second one; income starts at all zeros and instalment goes
		// into zeroPercent.
		if (bankappBean == null) {
			Record finf = BankappdetailRecord.getRecord(BankappdetailBean.newInstance());
			finf.set("tempPolicyNo", tempno);
			finf.set("income", "000000000000");
			
			finf.set("applicationNo", appNo);
			finf.set("zeroPercent", instalment);
			finf.set("dmDate", dmDate );
			adcCenter.insertBankappdetail(user, BankappdetailRecord.getBankappdetailBean(finf));
		}

		// A guardian row is written only when kdob fails M.itis(kdob, '0'), the same test used
		// below for unset submit numbers and pay dates, and only if none exists yet.
		if (!M.itis(kdob, '0')) {
			NbguardianBean nbguardianBean = cbranchCenter.getNbguardianByTempPolicyNo(user, tempno);
			if (nbguardianBean == null) {
				Record fng = NbguardianRecord.getRecord(NbguardianBean.newInstance());
				fng.set("tempPolicyNo", tempno);
				fng.set("sex", ksex);
				fng.set("birthDate", kdob);
				// The guardian's age is taken at the effective date of the application read before
				// any payment is applied.
				fng.set("age", Insure.getAge(kdob, nbapplicationBean.getEffectiveDate()));
				cbranchCenter.insertNbguardian(user, NbguardianRecord.getNbguardianBean(fng));
			}
		}

		// Filled by whichever payment branch runs and used by the paid-case block: submitNo and
		// tempRpNo go to ApplnYYMM, payDate drives the dates, and cheque with bchq selects the
		// HpayYYMM step.
		String submitNo = null;
		String payDate = null;
		String tempRpNo = null;
		boolean cheque = false;
		Record bchq = null;
		Record fgen = null;
		System.out.println("transType >> " + transType);
		if (transType.compareTo("B") == 0) {
			// Bills are marked "F" when docType is "F" and "Y" for any other document type.
			String xFlag = docType.compareTo("F") == 0 ? "F" : "Y";
			BillpaymentBean billBean = adcCenter.getBillpaymentByTransID(user, bankCode, transID);
			// Without a bill payment for this bank and transaction the call exits with a message.
			if (billBean == null) {
				exit(M.stou("ไม่พบข้อมูลการชำระเงิน"));
			}
			submitNo = billBean.getSubmitNo();
			System.out.println("B1---check submitNo " + submitNo);
			// A CLQ transaction code marks a cheque; bchq is set only here, so the HpayYYMM cheque
			// row can only come from the bill path.
			cheque = billBean.getTxCode().compareTo("CLQ") == 0;
			if (cheque) {
				bchq = BillpaymentRecord.getRecord(billBean);
			}
			fbb = BillpaymentRecord.getRecord(billBean);
			// A submission is made only while the bill has no submit number; insertPayment
			// receives a copy, so fbb keeps the bill's own values for the updates below.
			if (M.itis(submitNo, '0') || submitNo.trim().length() == 0) {
				submitNo = BankApp.insertPayment(user, tlBranch, bankCode, tempno, cif, sme, userID, fbb.copy()
						,licenseEmp);
				System.out.println("B2---check submitNo " + submitNo);
				// An unmatched "N" bill takes xFlag and the temp number, and an "F" bill is raised
				// to "Y" only when xFlag is "Y"; bills with any other matched value are left
				// unchanged.
				if (fbb.get("matched").compareTo("N") == 0) {
					fbb.set("matched", xFlag);
					fbb.set("matchedDate", today);
					fbb.set("submitNo", submitNo);
					fbb.set("tempPolicyNo", tempno);
					adcCenter.updateBillpayment(user, billBean, BillpaymentRecord.getBillpaymentBean(fbb));
				} else if (fbb.get("matched").compareTo("F") == 0 && xFlag.compareTo("Y") == 0) {
					fbb.set("matched", xFlag);
					fbb.set("matchedDate", today);
					fbb.set("submitNo", submitNo);
					adcCenter.updateBillpayment(user, billBean, BillpaymentRecord.getBillpaymentBean(fbb));
				}
				payDate = fbb.get("payDate");
				// The general suspense row for the same transaction, if any, is flagged "N" and
				// linked to the new submit number.
				GeneralsuspenseBean generalsuspenseBean = adcCenter.getGeneralsuspenseByTransID(user, bankCode,
						transType, transID);
				if (generalsuspenseBean != null) {
					fgen = GeneralsuspenseRecord.getRecord(generalsuspenseBean);
					fgen.set("nbAccFlag", "N");
					fgen.set("submitNo", submitNo);
					adcCenter.updateGeneralsuspense(user, generalsuspenseBean,
							GeneralsuspenseRecord.getGeneralsuspenseBean(fgen));
				}
			}
		} else if (transType.compareTo("P") == 0) {
			
			// BankSubmit is prepared for this temp number before the lookup; after a submit,
			// lastReturn[0] holds the submit number and lastReturn[2] the temp receipt number.
			BankSubmit bsubmit = new BankSubmit(tlBranch, bankCode, userID);
			bsubmit.initCase(tempno, null);
			PayinBean payinBean = adcCenter.getPayinByTransID(user, bankCode, transID);
			if (payinBean != null) {
				Record fpp = PayinRecord.getRecord(payinBean);
				submitNo = payinBean.getSubmitNo();
				System.out.println("P1---check submitNo " + submitNo);
				// Pay-ins dated on or before the fixed cutoff are not submitted again; instead the
				// existing dsubmit rows for the temp number are scanned, and the last one whose
				// premium and pay date equal the pay-in's supplies submitNo.
				if (M.cmps(payinBean.getPayDate(), "25540831") <= 0) {
					XTempList listdsubmit = new BillingCollectionData().selectDsubmitByTempPolicyNo(tempno);
					for (boolean dok = listdsubmit.first(); dok; dok = listdsubmit.next()) {
						if (M.cmps(listdsubmit.get("premium"), payinBean.getAmount()) == 0
								&& M.cmps(listdsubmit.get("payDate"), payinBean.getPayDate()) == 0) {
							submitNo = listdsubmit.get("submitNo");
							System.out.println("P2---check submitNo " + submitNo);
						}
					}
				} else {
					// For later pay-ins, a CLQ transaction type marks a cheque, and a submission
					// happens only when no submit number is stored yet.
					cheque = payinBean.getTransType().compareTo("CLQ") == 0;
					if (M.itis(payinBean.getSubmitNo(), '0') || payinBean.getSubmitNo().trim().length() == 0) {
						bsubmit.submitPayIn(fpp.copy());
						submitNo = bsubmit.lastReturn[0];
						tempRpNo = bsubmit.lastReturn[2];
						System.out.println("P3---check submitNo " + submitNo);
						fpp.set("tempPolicyNo", tempno);
						fpp.set("submitNo", bsubmit.lastReturn[0]);
						fpp.set("matchedDate", today);
						fpp.set("userID", userID);
						adcCenter.updatePayin(user, payinBean, PayinRecord.getPayinBean(fpp));
						GeneralsuspenseBean generalsuspenseBean = adcCenter.getGeneralsuspenseByTransID(user,
								bankCode, transType, transID);
						if (generalsuspenseBean != null) {
							fgen = GeneralsuspenseRecord.getRecord(generalsuspenseBean);
							fgen.set("nbAccFlag", "N");
							fgen.set("submitNo", submitNo);
							adcCenter.updateGeneralsuspense(user, generalsuspenseBean,
									GeneralsuspenseRecord.getGeneralsuspenseBean(fgen));
						}
					}
				}
				// payDate is taken whenever the pay-in exists, even when it was already submitted
				// earlier.
				payDate = fpp.get("payDate");
			}
		} else if (transType.compareTo("C") == 0) {
			BankSubmit bsubmit = new BankSubmit(tlBranch, bankCode, userID);
			bsubmit.initCase(tempno, null);
			PrepaidcreditBean prepaidcreditBean = adcCenter.getPrepaidcreditByTransID(user, bankCode, transID);
			// Prepaid credit follows the later pay-in path without the cutoff check, and cheque is
			// never set here.
			if (prepaidcreditBean != null) {
				Record fpp = PrepaidcreditRecord.getRecord(prepaidcreditBean);
				submitNo = fpp.get("submitNo");
				System.out.println("C1---check submitNo " + submitNo);
				if (M.itis(fpp.get("submitNo"), '0') || fpp.get("submitNo").trim().length() == 0) {
					bsubmit.submitPrepaidCredit(fpp.copy());
					submitNo = bsubmit.lastReturn[0];
					tempRpNo = bsubmit.lastReturn[2];
					System.out.println("C2---check submitNo " + submitNo);
					fpp.set("tempPolicyNo", tempno);
					fpp.set("submitNo", bsubmit.lastReturn[0]);
					fpp.set("matchedDate", today);
					fpp.set("userID", userID);
					adcCenter.updatePrepaidcredit(user, prepaidcreditBean,
							PrepaidcreditRecord.getPrepaidcreditBean(fpp));
					GeneralsuspenseBean generalsuspenseBean = adcCenter.getGeneralsuspenseByTransID(user, bankCode,
							transType, transID);
					if (generalsuspenseBean != null) {
						fgen = GeneralsuspenseRecord.getRecord(generalsuspenseBean);
						fgen.set("nbAccFlag", "N");
						fgen.set("submitNo", submitNo);
						adcCenter.updateGeneralsuspense(user, generalsuspenseBean,
								GeneralsuspenseRecord.getGeneralsuspenseBean(fgen));
					}
				}
				payDate = fpp.get("payDate");
			}
		}

		// A pay-in or prepaid credit that was not found leaves payDate null: the case is not paid.
		if ((payDate != null && (transType.compareTo("P") == 0 || transType.compareTo("C") == 0)) || transType.compareTo("B") == 0) {
			// Rereads the application because the sales ID update above changed the stored row.
			nbapplicationBean = cbranchCenter.getNbapplicationByTempPolicyNo(user, tempno);
			System.out.println("all---check submitNo " + submitNo + " " + tempno);
			if (nbapplicationBean != null) {
				Record fnb = NbapplicationRecord.getRecord(nbapplicationBean);
				// The pay date and temp receipt number are written only while the stored pay date
				// is still unset, so a repeat call keeps the first ones.
				if (M.itis(fnb.get("payDate"), '0')) {
					fnb.set("payDate", payDate);
					fnb.set("tempRpNo", tempRpNo);
				}

				// The effective date is recomputed every time from the plan, sign date, pay date
				// and the dates already stored.
				String effDate = UnwCondition.getEffectiveDate(fnb.get("planCode"), signDate, payDate, "00000000",
						fnb.get("payDate"), fnb.get("effectiveDate"));
				fnb.set("effectiveDate", effDate);
				// Only an "N" status moves to "D"; every other status is kept.
				if (fnb.get("applicationStatus").compareTo("N") == 0) {
					fnb.set("applicationStatus", "D");
				}
				cbranchCenter.updateNbapplication(user, nbapplicationBean, NbapplicationRecord.getNbapplicationBean(fnb));
				InsertJob.insertJob(fnb.get("yymm"), fnb.get("applicationNo"), BankApp.getProcessID(BankApp.PAY), payDate, "");
				BankApp.updateMovement(user, bankCode, tempno, payDate, cif, sme, BankApp.PAY, licenseEmp,receiveDate);
				if (fnb.get("yymm").compareTo("7777") == 0) {
					BankApp.moveFrom7777(fnb.get("applicationNo"), payDate);
				}
				// Rereads again so yymm and applicationNo reflect the updates, the job and the
				// movement made above.
				nbapplicationBean = cbranchCenter.getNbapplicationByTempPolicyNo(user, tempno);
				fnb = NbapplicationRecord.getRecord(nbapplicationBean);
				if (nbapplicationBean != null) {
					System.out.println("all---check yymm " + fnb.get("yymm") + " " + fnb.get("applicationNo"));
					ApplnYYMMBean applnBean = cunderwriteCenter.getApplnYYMMByApplicationNo(user, fnb.get("yymm"),
							fnb.get("applicationNo"));
					Record hpay = HpayYYMMRecord.getRecord(HpayYYMMBean.newInstance());
					// ApplnYYMM is updated only while its submit number is unset; the payment type
					// is "3" for a cheque and "2" otherwise.
					if (applnBean != null && M.itis(applnBean.getSubmitNo(), '0')) {
						System.out.println("all2---check submitNo " + submitNo + " " + tempno);
						Record happ = ApplnYYMMRecord.getRecord(applnBean);
						happ.set("effectiveDate", fnb.get("effectiveDate"));
						happ.set("paymentType", cheque ? "3" : "2");
						happ.set("submitNo", submitNo);
						happ.set("tempRpNo", fnb.get("tempRpNo"));
						// Any failure is printed and rethrown, so the steps after it do not run.
						try {
							cunderwriteCenter.updateApplnYYMM(user, fnb.get("yymm"), applnBean,
									ApplnYYMMRecord.getApplnYYMMBean(happ));
						} catch (Exception e) {
							e.printStackTrace();
							throw e;
						}
						UpdateTotalPaid tpaid = new UpdateTotalPaid();
						tpaid.result(new String[] { fnb.get("yymm"), fnb.get("applicationNo") });

						// Any existing HpayYYMM row for the application is deleted before the
						// insert, leaving a single cheque row.
						if (cheque && bchq != null) {
							Record rhpay = cunderwriteCenter.getHpayYYMMRecordByApplicationNo(user, fnb.get("yymm"), fnb.get("applicationNo"));
							if(rhpay !=null){
								cunderwriteCenter.deleteHpayYYMM(user, fnb.get("yymm"), fnb.get("applicationNo"));
							}
							
							String bankName = BankInfo.getBankName(fbb.get("chequeBank"));
							String before[] = { M.stou("เพื่อรายย่อย"), M.stou("ธนาคาร"), M.stou("จำกัด"),M.stou("มหาชน") };
							String after[] = { M.stou(""), M.stou("ธ."), M.stou("จก."),M.stou("") };
							// The bank name is shortened by swapping the listed phrases one after
							// another, stopping once it is 30 characters or fewer, and is then cut
							// to 30.
							for (int b = 0; bankName.length() > 30 && b < before.length; b++) {
								bankName.indexOf(before[b]);
								if (b >= 0)
									bankName = bankName.replaceAll(before[b], after[b]);
							}
							if (bankName.length() > 30)
								bankName = bankName.substring(0, 30);
							hpay.set("applicationNo", fnb.get("applicationNo"));
							hpay.set("chequeNo", fbb.get("chequeNo"));
							hpay.set("bankName", bankName);
							hpay.set("bankBranch", fbb.get("chequeBranchCode"));
							// For BAY or CIMB cheques the branch code is replaced by the branch
							// name, padded or cut to exactly 30 characters.
							if (fbb.get("chequeBank").compareTo(BankAssure.BAY) == 0
									|| fbb.get("chequeBank").compareTo(BankAssure.CIMB) == 0) {
								BankbranchBean bankbranchBean = adcCenter.getBankbranchByBranchCode(user, fbb.get("chequeBank"),
										fbb.get("chequeBranchCode"));
								if (bankbranchBean != null) {
									hpay.set("bankBranch", TextUtility.fillString(bankbranchBean.getBankBranchName(), 30, false)
													.substring(0, 30));
								}
							}
							// The cheque date is stored as zeros.
							hpay.set("chequeDate", "00000000");
							cunderwriteCenter.insertHpayYYMM(user, fnb.get("yymm"), HpayYYMMRecord.getHpayYYMMBean(hpay));
						}
					}
				}

			}
		}
		// The SIGN movement is recorded for every case, paid or not, using the sign date.
		BankApp.updateMovement(user, bankCode, tempno, signDate, cif, sme, BankApp.SIGN,licenseEmp,receiveDate);
		// CIMB cases get an extra update keyed by the temp number.
		if (bankCode.compareTo(BankAssure.CIMB) == 0) {
			System.out.println("UpdateToCIMB");
			UpdateToCIMB.doUpdate(user, tempno);
		}
		// GI18 and GI25 plans go through a quota check run as a remote routine; a non-zero status
		// throws an exception carrying the returned value.
		if(planCode.compareTo("GI18") == 0 || planCode.compareTo("GI25") == 0){
			String param2[] = { tempno, planCode, premium, DateInfo.sysDate(), "submit" };
			
			System.out.println("--Before Call CheckQuotaInsureForBANC:"+tempno);
			Result res = PublicRte.getResult("blcunderwrite", "rte.bl.adc.CheckQuotaInsureForBANC", param2);
			if (res.status() != 0) {
				throw new Exception(res.value().toString());
			}
			
		}
		// The result carries the temp number, the application number and yymm from the last
		// application read, and the team code sme chosen above.
		appNo = nbapplicationBean.getApplicationNo();
		String yymm = nbapplicationBean.getYymm();
		System.out.println("RTEyymm = " + yymm);
		return new String[] { tempno, appNo,yymm,sme};
	}
	public static void main(String args[]){
		try{
			String param[] = {"F","025","1254787458961","25250819","GNT","3000", "018", ""};
			new RteBankInsertCase().result(param);
		}catch (Exception e){
			System.out.println("Exception = "+e.getMessage());
		}
	}
}
