/*
 * Gathers the details of one bank temp application into a 31-slot string array, keyed by the temp
 * policy number. The bank application and insured records are required. Guardian, both
 * distributors and the branch application are optional, and their slots keep defaults when those
 * records are absent. Rider rows with status N or S and all pay_dsubmit rows are summed into the
 * premium slots with M.addnum. The cimbCenter field serves both result and getPaymentBranch.
 */
package rte.bl.adc.operation;

import insure.RiderType;

import layout.bean.cimb.BranchpaymentBean;
import layout.bean.cimb.NbapplicationBean;
import layout.bean.cimb.NbapplicationRecord;
import layout.bean.cimb.NbguardianBean;
import layout.bean.cimb.NbguardianRecord;
import layout.bean.cimb.NbinsuredBean;
import layout.bean.cimb.NbinsuredRecord;
import layout.bean.cimb.NbriderBean;
import layout.bean.cimb.NbriderRecord;
import layout.bean.cimb.Pay_dsubmitBean;
import layout.bean.cimb.Pay_dsubmitRecord;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.DistributorRecord;

import manit.M;
import manit.Record;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CimbCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectNbriderCimb;
import rte.bl.underwrite.datarequest.internal.SelectPay_dsubmitCimb;

import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

public class DetailCIMB extends MrteUsr {
	public boolean paramOK(Object info) {
		return (info instanceof String);
	}
	
	CimbCenter cimbCenter = new CimbCenter();
	@Override
	public Object result(Object info) throws Exception {
		String tempno = info.toString();
		Record nba;
		Record nbi;

		nba = null;
		nbi = null;
		CunderwriteCenter cunderwriteCenter = new CunderwriteCenter();
		NbapplicationBean nbappBean = cimbCenter.getNbapplicationByTempPolicyNo(user, tempno);
		if(nbappBean != null)
			nba = NbapplicationRecord.getRecord(nbappBean);
			
		if (nba == null) exit(M.stou("ไม่พบ กธ. "+tempno+M.stou("ในแฟ้ม nbapplication")));

		NbinsuredBean nbinsuredBean = cimbCenter.getNbinsureByTempPolicyNo(user, tempno);
		if(nbinsuredBean != null)
			nbi = NbinsuredRecord.getRecord(nbinsuredBean);

		if (nbi == null) exit(M.stou("ไม่พบ กธ. "+tempno+M.stou("ในแฟ้ม nbinsured")));
		Record nbg = null;
		Record fdis1 = null;
		Record fdis2 = null;
		Record nbr;

		NbguardianBean nbguardianBean = cimbCenter.getNbguardianByTempPolicyNo(user, tempno);
		if(nbguardianBean != null)
			nbg = NbguardianRecord.getRecord(nbguardianBean);

		DistributorBean disBean = cunderwriteCenter.getDistributorBySalesID(user, nba.get("salesID"));
		if(disBean != null)
			fdis1 = DistributorRecord.getRecord(disBean);

		disBean = cunderwriteCenter.getDistributorBySalesID(user, nba.get("originSalesID"));
		if(disBean != null)
			fdis2 = DistributorRecord.getRecord(disBean);

		// Every slot starts as an empty string, so slots left unset, such as guardian names when
		// there is no guardian, are never null.
		String[] info1 = new String[31];
		for(int i=0;i<info1.length;i++) info1[i] = "";

		info1[ 0] = nba.get("effectiveDate");
		info1[ 1] = getPaymentBranch(nba.get("caseOwnerBranch"));
		// Slots 2-3 hold the sales employee ID and name, and 4-5 hold the origin sales ones. When
		// only salesID resolves, 4-5 repeat 2-3; when neither distributor is found, all four stay
		// empty.
		if (fdis1!=null) {
			info1[ 2] = BankAssure.chEmpID(BankAssure.CIMB,fdis1.get("employeeID"));
			info1[ 3] = (fdis1.get("firstName").trim() + " " + fdis1.get("lastName")).trim();
			info1[ 4] = info1[2];
			info1[ 5] = info1[3];
		}
		if (fdis2!=null) {
			info1[ 4] = BankAssure.chEmpID(BankAssure.CIMB,fdis2.get("employeeID"));
			info1[ 5] = (fdis2.get("firstName").trim() + " " + fdis2.get("lastName")).trim();
		}
		info1[ 6] = nbi.get("preName").trim();
		info1[ 7] = nbi.get("firstName").trim();
		info1[ 8] = nbi.get("lastName").trim();
		info1[ 9] = nbi.get("sex");
		info1[10] = nbi.get("birthDate");
		info1[11] = nbi.get("age");
		info1[28] = nbi.get("idNo");
		info1[29] = "0";
		info1[30] = nba.get("occupationType");

		// Guardian birth date and age default to these values without a guardian, while the
		// guardian name and sex slots stay empty.
		info1[16] = "00000000";
		info1[17] = "0";
		if (nbg!=null) {
			info1[12] = nbg.get("preName").trim();
			info1[13] = nbg.get("firstName").trim();
			info1[14] = nbg.get("lastName").trim();
			info1[15] = nbg.get("sex");
			info1[16] = nbg.get("birthDate");
			info1[17] = nbg.get("age");
		}
		info1[18] = nba.get("planCode");
		info1[19] = "N";
		info1[20] = nba.get("mode");
		info1[21] = nba.get("firstPay");
		// Slots 22-26 start at "0" so M.addnum has a value to add to. Slots 22 and 23 hold a life
		// rider's sum and premium, 24 the premiums of other riders, 25 all extra premiums, and 26
		// the submitted premiums.
		for(int i=22;i<27;i++) info1[i]="0";
		
		XTempList listrider = new SelectNbriderCimb().selectByTempPolicyNo(tempno);
		for(boolean ok = listrider.first();ok;ok = listrider.next()) {
			nbr = listrider.getRecord(NbriderRecord.getRecord(NbriderBean.newInstance()));

			if (nbr.get("status").compareTo("N")==0 || nbr.get("status").compareTo("S")==0) {
				String prem = nbr.get("premium");
				String xprm = M.addnum(nbr.get("extraEM"),nbr.get("extraEU"));
				info1[25] = M.addnum(info1[25],xprm);
				if (RiderType.isLife(nbr.get("contract"))) {
					// These are assigned, not added, so when there are several life riders the
					// last one read wins.
					info1[22] = nbr.get("sum");
					info1[23] = prem;
				} else {
					info1[24] = M.addnum(info1[24],prem);
					if (RiderType.isKb(nbr.get("contract"))) {
						// Slot 19 becomes Y as soon as any counted non-life rider is of the Kb
						// type, and it never changes back.
						info1[19] = "Y";
					}
				}
			}
		}
		
		SelectPay_dsubmitCimb PAY_DSUBMIT_SELECTOR = new SelectPay_dsubmitCimb();
		XTempList listpay = PAY_DSUBMIT_SELECTOR.selectByTempPolicyNo(tempno);
		for(boolean ok = listpay.first();ok;ok = listpay.next()) {
			Record dsm = listpay.getRecord(Pay_dsubmitRecord.getRecord(Pay_dsubmitBean.newInstance()));

			info1[26] = M.addnum(info1[26],dsm.get("premium"));

			// Slot 29 adds only the submitted premiums whose payDate fails the M.itis '0' test, so
			// it holds the paid part of slot 26.
			if (!M.itis(dsm.get("payDate"),'0')) info1[29] = M.addnum(info1[29],dsm.get("premium"));
		}

		// Holds M.clears('0',9) when no branch application exists; otherwise the branch
		// applicationNo replaces it.
		info1[27] = M.clears('0',9); 
		CbranchCenter cbranchCenter = new CbranchCenter();
		
		layout.bean.cbranch.underwrite.NbapplicationBean nbappcbranchBean = cbranchCenter.getNbapplicationByTempPolicyNo(user, tempno);
		if(nbappcbranchBean != null){
			info1[27] = nbappcbranchBean.getApplicationNo();
		}
		return info1;
	}

 	/**
 	 * Maps a branch code to its payment code. A branch with no branchpayment row gets its own code
 	 * back, so a code with no payment row comes back unchanged.
 	 */
 	private String getPaymentBranch(String branchCode) throws Exception{
 		BranchpaymentBean branchpaymentBean = cimbCenter.getBranchpaymentByBranchCode(user, branchCode);
 		if(branchpaymentBean != null){
 			return branchpaymentBean.getPaymentCode();
 		}else{
 			return branchCode;
 		}
	}
 	
 	public static void main(String[] args){
    	try{
    		// Runs result with the first argument as the temp policy number and prints each slot
    		// with its index.
    		DetailCIMB recCIMB = new DetailCIMB();
        	String[] infoNEW = (String[]) recCIMB.result(args[0]);
        	for(int j=0;j<infoNEW.length;j++){
        		System.out.println("infoNEW["+j+"] >> "+infoNEW[j]);
        	}

    	
         }catch(Exception e){
        	e.printStackTrace();
        }    	
    }
 	
}
