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
 */
public class RteBankInsertCase extends MrteUsr {
	/**
	 * result expects element 0 to be a String[] of fields and element 1 to be a PUNWCase.
	 */
	public boolean paramOK(Object input) {
		return input instanceof Vector;
	}
	
	@Override
	public Object result(Object input) throws Exception {
		System.out.println("========== RteBankInsertCase ==========");
		Vector vParam = (Vector) input;
		String fields[] 	= (String[]) vParam.elementAt(0);
		PUNWCase pcase 	= (PUNWCase) vParam.elementAt(1);
		
		System.out.println("========== Parameter Length="+fields.length);
		
		String today = DateInfo.sysDate();

		String tlBranch = fields[0];
		String bankCode = fields[1];
		// A blank temp number is passed as null. Line 141 replaces it with the one
		// insertApplication returns.
		String tempno = fields[2].trim().length() == 0? null : fields[2];
		String fname = fields[3];
		String lname = fields[4];
		String branch = fields[5];
		String chEmpID = fields[6];
		String refEmp = fields[7];
		String planCode = fields[8];
		String dob = fields[9];
		String idno = fields[10];
		String premium = fields[11];
		String signDate = fields[12];

		String docType 	= fields[13];
		String uss[] 		= fields[14].split("\n");
		String userID		= uss[0];
		// Field 14 holds one or two user IDs on separate lines. With a single line, both names
		// hold the same ID.
		String userID2 	= uss.length>1? uss[1]:uss[0];
		String transType = fields[15];
		String transID   = fields[16];
		String sex = fields[17];
		String kdob = fields[18];
		String ksex = fields[19];
		String eff 	= fields[20];
		String age = fields[21];
		String mode = fields[22];
		String sum = fields[23];
		String cif = fields[24];
		String sme  = fields[25];
		String occ = fields[26];
		String licenseEmp = fields[27];
		String receiveDate = fields[28];
		String instalment = fields[29];
		String appNo = fields[30];
		String pname = fields[31];
		String pack = fields[32];
		// At least 33 fields are required. Field 33 is optional and defaults to all zeros.
		String dmDate = fields.length>33?fields[33]:"00000000";

		System.out.println("INSERT");
		System.out.println("- tlBranch = "   + tlBranch);
		System.out.println("- bankCode = "   + bankCode);
		System.out.println("- tempno = "     + (tempno==null? "NULL":tempno));
		System.out.println("- bankCode = "   + bankCode);
		System.out.println("- branch = "     + branch);
		System.out.println("- saleEmp = "      + chEmpID);
		System.out.println("- mode = "       + mode);
		
		AdcCenter adcCenter = new AdcCenter();
		CbranchCenter cbranchCenter = new CbranchCenter();
		CunderwriteCenter cunderwriteCenter = new CunderwriteCenter();
		
		System.out.println("1sme="+sme);
		System.out.println("NEW EDM + DsamemberBean "+bankCode+" "+chEmpID);
		if(bankCode.compareTo(BankAssure.BAY) == 0){
			DsamemberBean dsamemberBean = adcCenter.getDsamemberByEmployeeID(user, bankCode, chEmpID);
			System.out.println("check KSE saleEmp >> + "+chEmpID);
			KsememberBean ksemembrBean = adcCenter.getKsememberByEmployeeID(user, chEmpID);
			if(dsamemberBean!=null){
				// For BAY, the KSE team code is checked second, so it overrides the DSA one. If
				// neither member is found, sme keeps the value from field 25.
				sme = dsamemberBean.getTeamCode();
			}
			
			if(ksemembrBean!=null){
				sme = ksemembrBean.getTeamCode();
			}
		}
		
		System.out.println("2sme="+sme);
		String ins[] = BankApp.insertApplication(user, docType.charAt(0), tempno,  tlBranch, bankCode, branch, 
								chEmpID, idno, planCode, premium, pname, fname, lname, dob, "00000000", cif, 
								sme, userID, signDate, sex, age, mode, sum, occ,
								licenseEmp, receiveDate, pcase, pack);
		System.out.println("3sme=");
		tempno = ins[0];
		Record fbb = null;
		
		HrteSale hs = new HrteSale();
		
		System.out.println("TEMPNO = "+tempno);
		NbapplicationBean nbapplicationBean = cbranchCenter.getNbapplicationByTempPolicyNo(user, tempno);
		if (nbapplicationBean != null) {
			Record fnb = NbapplicationRecord.getRecord(nbapplicationBean);
			
			DistributorBean disBean = cunderwriteCenter.getDistributorBySalesID(user, nbapplicationBean.getSalesID());
			// The sales ID is rebuilt through HrteSale in three cases: no distributor is found,
			// the distributor's employee ID (through BankAssure.chEmpID) differs from chEmpID, or
			// characters 4 to 8 of its parent structure ID differ from branch. substring(4, 9)
			// needs a parent ID of at least 9 characters.
			if(disBean==null || BankAssure.chEmpID(bankCode, disBean.getEmployeeID()).compareTo(chEmpID)!=0 || disBean.getParentStrID().substring(4, 9).compareTo(branch)!=0){
				String h[] = {"E", bankCode, branch, chEmpID, tlBranch};
				String sid = hs.result(h).toString();
				fnb.set("salesID", sid);
			}
			
			disBean = cunderwriteCenter.getDistributorBySalesID(user, nbapplicationBean.getOriginSalesID());
			// This applies the same rule to originSalesID, checked against refEmp instead of
			// chEmpID.
			if(disBean==null || BankAssure.chEmpID(bankCode, disBean.getEmployeeID()).compareTo(refEmp)!=0 || disBean.getParentStrID().substring(4, 9).compareTo(branch)!=0){
				String h[] = {"E", bankCode, branch, refEmp, tlBranch};
				String sid = hs.result(h).toString();
				fnb.set("originSalesID", sid);
			}
			
			cbranchCenter.updateNbapplication(user, nbapplicationBean, NbapplicationRecord.getNbapplicationBean(fnb));
		}
		
		BankappdetailBean bankappBean = adcCenter.getBankappdetailByTempPolicyNo(user, tempno);
		// Bank details are inserted only once per temp policy number. A case that already has them
		// keeps them unchanged.
		if(bankappBean==null) {
			Record finf = BankappdetailRecord.getRecord(BankappdetailBean.newInstance());
			finf.set("tempPolicyNo", tempno);
			finf.set("income", "000000000000");
			finf.set("applicationNo", appNo);
			finf.set("zeroPercent", instalment);
			finf.set("dmDate", dmDate);
			adcCenter.insertBankappdetail(user, BankappdetailRecord.getBankappdetailBean(finf));
		}
			
		// A guardian is added only when kdob is not all '0'. Its age is taken from the effective
		// date of the application read at line 147.
		if (!M.itis(kdob, '0')) {
			NbguardianBean nbguardianBean = cbranchCenter.getNbguardianByTempPolicyNo(user, tempno);
			if(nbguardianBean == null) {
				Record fng = NbguardianRecord.getRecord(NbguardianBean.newInstance());
				fng.set("tempPolicyNo", tempno);
				fng.set("sex", ksex);
				fng.set("birthDate", kdob);
				fng.set("age", Insure.getAge(kdob, nbapplicationBean.getEffectiveDate()));
				cbranchCenter.insertNbguardian(user, NbguardianRecord.getNbguardianBean(fng));
			}
		}
		
		String submitNo 		= null;
		String payDate 			= null;
		String tempRpNo 		= null;
		boolean cheque 			= false;
		Record bchq 		= null;
		Record fgen 		= null;
		
		System.out.println("transType >> "+transType);
		if (transType.compareTo("B") == 0) {
			// Documents of type "F" mark the bill "F". All other document types mark it "Y".
			String xFlag = docType.compareTo("F") == 0? "F" : "Y";
			BillpaymentBean billBean = adcCenter.getBillpaymentByTransID(user, bankCode, transID);
			if (billBean == null) {
				exit(M.stou("ไม่พบข้อมูลการชำระเงิน"));
			}
			submitNo = billBean.getSubmitNo();
			// Only a "CLQ" bill counts as a cheque. bchq is set here alone, so the HPAY cheque row
			// below is written only for bill payments.
			cheque = billBean.getTxCode().compareTo("CLQ") == 0;
			if (cheque) {
				bchq = BillpaymentRecord.getRecord(billBean);
			}
			
			fbb = BillpaymentRecord.getRecord(billBean);
			// Payment is submitted only when the bill has no submit number, meaning blank or all
			// '0'. Otherwise the existing number is kept, and payDate stays null for this branch.
			if (M.itis(submitNo, '0') || submitNo.trim().length() == 0) {
				// insertPayment gets a copy, and fbb itself is updated below.
				submitNo = BankApp.insertPayment(user, tlBranch, bankCode, tempno, cif, sme, userID, fbb.copy(),licenseEmp);
				// A bill at "N" takes xFlag and this temp policy number. A bill at "F" is raised
				// to "Y" only by a non-"F" document. Any other status is left as it is.
				if (fbb.get("matched").compareTo("N") == 0) {
					fbb.set("matched", xFlag);
					fbb.set("matchedDate", today);
					fbb.set("submitNo", submitNo);
					fbb.set("tempPolicyNo", tempno);
					adcCenter.updateBillpayment(user, billBean, BillpaymentRecord.getBillpaymentBean(fbb));
				} else if (fbb.get("matched").compareTo("F") == 0 && xFlag.compareTo("Y")== 0) {
					fbb.set("matched", xFlag);
					fbb.set("matchedDate", today);
					fbb.set("submitNo", submitNo);
					adcCenter.updateBillpayment(user, billBean, BillpaymentRecord.getBillpaymentBean(fbb));
				}
				payDate = fbb.get("payDate");
				// The suspense entry is reopened with nbAccFlag "N" and the new submit number.
				GeneralsuspenseBean generalsuspenseBean = adcCenter.getGeneralsuspenseByTransID(user, bankCode, transType, transID);
				if(generalsuspenseBean != null){
					fgen = GeneralsuspenseRecord.getRecord(generalsuspenseBean);
			        fgen.set("nbAccFlag", "N");
			        fgen.set("submitNo", submitNo);
			        adcCenter.updateGeneralsuspense(user, generalsuspenseBean, GeneralsuspenseRecord.getGeneralsuspenseBean(fgen));
				}
			}
		}else
		
		if (transType.compareTo("P") == 0) {
			BankSubmit bsubmit = new BankSubmit(tlBranch, bankCode, userID);
			bsubmit.initCase(tempno, null);
			
			PayinBean payinBean = adcCenter.getPayinByTransID(user, bankCode, transID);
			if(payinBean!=null){
				Record fpp = PayinRecord.getRecord(payinBean);
				submitNo = payinBean.getSubmitNo();
				
				// Pay-ins dated on or before this cutoff get no new submission. submitNo comes
				// from the last dsubmit row of this case whose premium and payDate both equal the
				// pay-in's, or stays the pay-in's own if no row matches. The dates are compared as
				// yyyymmdd strings.
				if(M.cmps(payinBean.getPayDate(),"25540831")<=0){
					
					XTempList listdsubmit = new BillingCollectionData().selectDsubmitByTempPolicyNo(tempno);
	  				boolean dok = listdsubmit.first();
	  				
	  				while(dok){
	  					if(M.cmps(listdsubmit.get("premium"), payinBean.getAmount())==0 && M.cmps(listdsubmit.get("payDate"), payinBean.getPayDate())==0){
	  						submitNo = listdsubmit.get("submitNo");
	  					}
	  					dok = listdsubmit.next();
	  				}
				}else{
					cheque = payinBean.getTransType().compareTo("CLQ")==0;
					if (M.itis(payinBean.getSubmitNo(), '0') || payinBean.getSubmitNo().trim().length() == 0) {
						bsubmit.submitPayIn(fpp.copy());
						// From lastReturn, index 0 is the new submit number and index 2 is the
						// temporary receipt number.
						submitNo 	= bsubmit.lastReturn[0];
						tempRpNo 	= bsubmit.lastReturn[2];
						fpp.set("tempPolicyNo",tempno);
						fpp.set("submitNo",bsubmit.lastReturn[0]);
						fpp.set("matchedDate",today);
						fpp.set("userID",userID);
						adcCenter.updatePayin(user, payinBean, PayinRecord.getPayinBean(fpp));
						
						GeneralsuspenseBean generalsuspenseBean = adcCenter.getGeneralsuspenseByTransID(user, bankCode, transType, transID);
						if(generalsuspenseBean != null){
							fgen = GeneralsuspenseRecord.getRecord(generalsuspenseBean);
					        fgen.set("nbAccFlag", "N");
					        fgen.set("submitNo", submitNo);
					        adcCenter.updateGeneralsuspense(user, generalsuspenseBean, GeneralsuspenseRecord.getGeneralsuspenseBean(fgen));
						}
					} 
				}
				payDate = fpp.get("payDate");
		  	}
		  
		} else if (transType.compareTo("C") == 0) {
			BankSubmit bsubmit = new BankSubmit(tlBranch, bankCode, userID);
			bsubmit.initCase(tempno, null);
			
			PrepaidcreditBean prepaidcreditBean = adcCenter.getPrepaidcreditByTransID(user, bankCode, transID);
			if(prepaidcreditBean!=null){
				Record fpp = PrepaidcreditRecord.getRecord(prepaidcreditBean);
		
				submitNo = fpp.get("submitNo");
				if (M.itis(fpp.get("submitNo"), '0') || fpp.get("submitNo").trim().length() == 0) {
					bsubmit.submitPrepaidCredit(fpp.copy());
					submitNo 	= bsubmit.lastReturn[0];
					tempRpNo 	= bsubmit.lastReturn[2];
					fpp.set("tempPolicyNo",tempno);
					fpp.set("submitNo",bsubmit.lastReturn[0]);
					fpp.set("matchedDate",today);
					fpp.set("userID",userID);
					adcCenter.updatePrepaidcredit(user, prepaidcreditBean, PrepaidcreditRecord.getPrepaidcreditBean(fpp));
					
					GeneralsuspenseBean generalsuspenseBean = adcCenter.getGeneralsuspenseByTransID(user, bankCode, transType, transID);
					if(generalsuspenseBean != null){
						fgen = GeneralsuspenseRecord.getRecord(generalsuspenseBean);
				        fgen.set("nbAccFlag", "N");
				        fgen.set("submitNo", submitNo);
				        adcCenter.updateGeneralsuspense(user, generalsuspenseBean, GeneralsuspenseRecord.getGeneralsuspenseBean(fgen));
					}
				} 
				
				payDate = fpp.get("payDate");
		  	}
		}

		// The application is read again because it was updated above. Pay date and receipt number
		// are written only while its own payDate is all '0'.
		if((transType.compareTo("P") == 0 || transType.compareTo("B") == 0) || transType.compareTo("C") == 0) {
			nbapplicationBean = cbranchCenter.getNbapplicationByTempPolicyNo(user, tempno);
			if(nbapplicationBean!= null) {
				Record fnb = NbapplicationRecord.getRecord(nbapplicationBean);
				if (M.itis(fnb.get("payDate"), '0')) {
				    fnb.set("payDate", payDate);
				    fnb.set("tempRpNo", tempRpNo);
				}
				String effDate = UnwCondition.getEffectiveDate(fnb.get("planCode"), signDate, payDate, "00000000", fnb.get("payDate"), fnb.get("effectiveDate"));
				fnb.set("effectiveDate", effDate);
				// Moving from "N" to "D" happens only here. Other statuses are kept.
				if (fnb.get("applicationStatus").compareTo("N") == 0) {
				    fnb.set("applicationStatus", "D");
				}
				cbranchCenter.updateNbapplication(user, nbapplicationBean, NbapplicationRecord.getNbapplicationBean(fnb));
					
				InsertJob.insertJob(fnb.get("yymm"), fnb.get("applicationNo"), BankApp.getProcessID('P'), payDate, "");
				BankApp.updateMovement(user, bankCode, tempno, payDate, cif, sme, 'P', licenseEmp, receiveDate);
				
				if (fnb.get("yymm").compareTo("7777") == 0) BankApp.moveFrom7777(fnb.get("applicationNo"), payDate);
					
				// The application is read again after the movement and 7777 calls.
				nbapplicationBean = cbranchCenter.getNbapplicationByTempPolicyNo(user, tempno);
				if (nbapplicationBean != null) {
					ApplnYYMMBean applnBean = cunderwriteCenter.getApplnYYMMByApplicationNo(user, fnb.get("yymm"), fnb.get("applicationNo"));
					Record hpay = HpayYYMMRecord.getRecord(HpayYYMMBean.newInstance());
					
					// APPLN is updated only while its submit number is all '0', so a repeated run
					// leaves an already submitted application alone. Payment type is "3" for a
					// cheque and "2" otherwise.
					if (applnBean != null && M.itis(applnBean.getSubmitNo(), '0')) {
						Record happ = ApplnYYMMRecord.getRecord(applnBean);
						happ.set("effectiveDate", fnb.get("effectiveDate"));
						happ.set("paymentType",	cheque? "3" : "2");
						happ.set("submitNo", submitNo);
						happ.set("tempRpNo", fnb.get("tempRpNo"));
						cunderwriteCenter.updateApplnYYMM(user, fnb.get("yymm"), applnBean, ApplnYYMMRecord.getApplnYYMMBean(happ));
						
						UpdateTotalPaid tpaid = new UpdateTotalPaid();
						tpaid.result(new String[] {fnb.get("yymm"), fnb.get("applicationNo")});
						
						if (cheque && bchq != null) {
							Record rhpay = cunderwriteCenter.getHpayYYMMRecordByApplicationNo(user, fnb.get("yymm"), fnb.get("applicationNo"));
							if (rhpay != null) {
								// Any existing HPAY row is deleted first, so each application
								// keeps at most one cheque row.
								cunderwriteCenter.deleteHpayYYMM(user, fnb.get("yymm"), fnb.get("applicationNo"));
							}
							String bankName = BankInfo.getBankName(fbb.get("chequeBank"));
							String before[] = {M.stou("เพื่อรายย่อย"),M.stou("ธนาคาร"), M.stou("จำกัด"), M.stou("มหาชน")};
							// 1. เพื่อรายย่อย 2. ธนาคาร 3. จำกัด 4. มหาชน
							String after[] = {M.stou(""), M.stou("ธ."), M.stou("จก."), M.stou("")};
							// The listed words are shortened in order, and only while the name is
							// over 30 characters. Whatever is still too long is then cut to 30.
							// replaceAll treats each word as a regular expression.
							for (int b = 0; bankName.length() > 30 && b < before.length; b++) {
								int i = bankName.indexOf(before[b]);
								if (i >= 0) bankName = bankName.replaceAll(before[b], after[b]);
							}
							if (bankName.length() > 30) bankName = bankName.substring(0, 30);
							hpay.set("applicationNo", fnb.get("applicationNo"));
							hpay.set("chequeNo", fbb.get("chequeNo"));
							hpay.set("bankName", bankName);
							hpay.set("bankBranch", fbb.get("chequeBranchCode"));
							
							if(fbb.get("chequeBank").compareTo(BankAssure.BAY) == 0 || fbb.get("chequeBank").compareTo(BankAssure.CIMB) == 0){	
								BankbranchBean bankbranchBean = adcCenter.getBankbranchByBranchCode(user, fbb.get("chequeBank"), fbb.get("chequeBranchCode"));
								if(bankbranchBean != null){
									// The branch name is padded to 30 characters and then cut, so
									// the field is always exactly 30 characters.
									hpay.set("bankBranch", TextUtility.fillString(bankbranchBean.getBankBranchName(),30,false).substring(0, 30));
								}
							}
							
							hpay.set("chequeDate", "00000000");
							cunderwriteCenter.insertHpayYYMM(user, fnb.get("yymm"), HpayYYMMRecord.getHpayYYMMBean(hpay));
						}
					}
				}
			}
		}

		// The sign-date movement 'S' is recorded for every case, paid or not, after any payment
		// movement 'P'.
		BankApp.updateMovement(user, bankCode, tempno, signDate, cif, sme, 'S', licenseEmp, receiveDate);
		
		if(bankCode.compareTo(BankAssure.CIMB) == 0){
			System.out.println("UpdateToCIMB");
			UpdateToCIMB.doUpdate(user, tempno);
		}
		
		// Quota check for GI18 / GI25 plans
		if(planCode.compareTo("GI18") == 0 || planCode.compareTo("GI25") == 0){
			String param[] = {tempno, planCode, premium, DateInfo.sysDate(), "submit"};
			
			System.out.println("--Before Call CheckQuotaInsureForBANC:"+tempno);
			
			Result res = PublicRte.getResult("blcunderwrite", "rte.bl.adc.CheckQuotaInsureForBANC", param);
			// A failed quota check throws only after all of the inserts and updates above have
			// been issued.
			if (res.status() != 0) {
				throw new Exception(res.value().toString());
			}
			 
		}
		
		// This uses the last application read. It is null here if no application was found for
		// tempno.
		appNo = nbapplicationBean.getApplicationNo();
		String yymm = nbapplicationBean.getYymm();
		
		System.out.println("RTEyymm = "+yymm);
		
		// The result order is temp policy number, application number, yymm, and team code.
		return new String[] {tempno, appNo, yymm, sme};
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
