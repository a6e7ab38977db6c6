/*
 * Builds billing report rows for the BankAssure.ORICO channel. result unpacks a four-string
 * parameter array, rebuilds the helper objects against the end date, and hands off to
 * searchForBilling. searchForBilling walks bank-movement rows and drops cancelled, unmatched,
 * other-partner, off-plan and off-product ones. It keeps a row when its AM job step has both send
 * and PS-receive dates inside the requested day range. Each kept row becomes a Hashtable from
 * getDetail, placed in a list ordered by loan number, and is also recorded through BillingSending.
 */
package rte.bl.adc.report.tlp.orico;

import java.util.Hashtable;
import java.util.Vector;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbapplicationRecord;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.MrteUsr;
import rte.bl.adc.report.tlp.BillingSending;
import rte.bl.adc.report.tlp.GetApproveLoanData;
import rte.bl.adc.report.tlp.GetPolicyData;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;

import utility.adc.TLPBillingPayment;
import utility.adc.excel.tlp.orico.DrawRptBillingLE;
import utility.cfile.CFile;
import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteRptBillingLE extends MrteUsr{
	private CbranchCenter cbCenter = new CbranchCenter();
	/**
	 * Policy lookups go through this object; result replaces it with one built on endPaidDate, so
	 * only the constructors use the system date.
	 */
	private GetPolicyData get;
	private GetApproveLoanData getAp;
	private BillingSending send;
	
	public RteRptBillingLE(){
		get=new GetPolicyData(DateInfo.sysDate());
		getAp=new GetApproveLoanData();
		send= new BillingSending();
	}

	public RteRptBillingLE(UserInfo userInfo) {
		this.user = userInfo;
		get=new GetPolicyData(DateInfo.sysDate());
		getAp=new GetApproveLoanData();
		send= new BillingSending();
	}

	public void setUserInfo(UserInfo userInfo) {
		this.user = userInfo;		
	}

	public boolean paramOK(Object param) {
		return true;
	}


	@Override
	public Object result(Object param) throws Exception {
		// param must be a String array of at least four entries: start paid date, end paid date,
		// last report date and product type.
		String[] data = (String[]) param;
		String startPaidDate = data[0];
		String endPaidDate = data[1];
		String lastRptDate = data[2];
		String productType = data[3];
		// The three helpers are rebuilt on every call, so nothing from an earlier report run
		// carries over.
		get = new GetPolicyData(endPaidDate);
		getAp = new GetApproveLoanData();
		send= new BillingSending();
		return searchForBilling(startPaidDate, endPaidDate,lastRptDate, productType);
	}
	
	/**
	 * Returns every day from start to end inclusive, or an empty Vector when start sorts after
	 * end. For example, start D and end D+2 give [D, D+1, D+2]. The loop stops only when nextDay
	 * produces a string exactly equal to end, so both dates must be in the format DateInfo.nextDay
	 * returns.
	 */
	private Vector getDayVector(String startPaidDate, String endPaidDate) {
		System.out.println("RteRptBilling.getDayVector("+startPaidDate+","+endPaidDate+")");
		Vector vDate = new Vector();
		if(startPaidDate.compareTo(endPaidDate)>0)
			return vDate;
		vDate.add(startPaidDate);
		System.out.println("- v add "+startPaidDate);
		while(startPaidDate.compareTo(endPaidDate)!=0){
			startPaidDate = DateInfo.nextDay(startPaidDate,1);
			vDate.add(startPaidDate);
			System.out.println("- v add "+startPaidDate);
		}
		return vDate;
	}

	private Object searchForBilling(String startPaidDate,String endPaidDate, String lastRptDate, String productType){
		System.out.println("RteRptBilling.searchForBilling(" + startPaidDate + ", " + endPaidDate +")");
		Vector vDetail = new Vector();
		Vector vCanDate = getDayVector(startPaidDate, endPaidDate);
		try{
			// Every bank-movement row returned here is a candidate; the checks below drop rows one
			// at a time with continue.
			XTempList x = new SelectBankmovementAdc().selectByPaymentDate(BankAssure.ORICO,"00000000");
			for(boolean hasRec= x.first();hasRec;hasRec=x.next()){
				System.out.println("CARE CHECKING tempPolicyNo" + x.get("tempPolicyNo"));
				// skip cancelled records
				if(!M.itis(x.get("cancelDate"), '0')){
					System.out.println("\tcontinue by cancel at "+x.get("cancelDate"));
					continue;
				}
				
				// check is in nbapplication 
				NbapplicationBean bean = cbCenter.getNbapplicationByTempPolicyNo(user, x.get("tempPolicyNo"));
				if(bean==null){
					System.out.println("\tcontinue by can not equal nbapplication@cbranch");
					continue;
				}
				Record recNb = NbapplicationRecord.getRecord(bean);
				// check partner
				String partnerCode=get.getPartnershipCode(x.get("tempPolicyNo"));
				// The partner code must match TLBRANCH_ORICO exactly.
				if(partnerCode.compareTo(BankAssure.TLBRANCH_ORICO) != 0){
					System.out.println("\tcontinue by partner "+get.getPartnershipCode(x.get("tempPolicyNo"))+" is not "+BankAssure.TLBRANCH_ORICO);
					continue;
				}
				//  check plan code
				if(!DrawRptBillingLE.isPlanOfReport(recNb.get("planCode"))){
					System.out.println("\tcontinue by "+recNb.get("planCode")+" not plan in report");
					continue;
				}
				
				//  check product 
				if(!TLPBillingPayment.isBillingProduct(productType, get.getProductType(x.get("tempPolicyNo")))){
					continue;
				}
				// check send date and ps receive date of process AM
				String jobFile = "job"+recNb.get("yymm")+"@cunderwrite";
				if(!CFile.isFileExist(jobFile)){
					System.out.println("\tcontinue by can not open "+jobFile);
					continue;
				}
				String applicationNo = recNb.get("applicationNo");
				XTempList job = new SelectJobYYMMCunderwrite().selectByApplicationNo(recNb.get("yymm"), applicationNo);
				// Only rows with processNo "AM" count. A policy is kept only when both its
				// sendDate and its psReceiveDate are days in vCanDate.
				for(boolean hasRec2=job.first();hasRec2;hasRec2=job.next()){
					System.out.println("\tjob CHECK "+applicationNo);
					System.out.println("\t\t process "+job.get("processNo"));
					if(job.get("processNo").compareTo("AM")==0){
						System.out.println("\t\t check is date in vector send "+job.get("sendDate"));
						System.out.println("\t\t check is date in vector psReceive "+job.get("psReceiveDate"));
						System.out.println("\t\t check is date in vector send result "+vCanDate.contains(job.get("sendDate")));
						System.out.println("\t\t check is date in vector psReceive result "+vCanDate.contains(job.get("psReceiveDate")));
						if(vCanDate.contains(job.get("sendDate")))
							if(vCanDate.contains(job.get("psReceiveDate"))){
								System.out.println("\t\tsearch policy detail");
								insertBySort(vDetail,getDetail(x.get("tempPolicyNo"),endPaidDate,x.get("submitApp")));
								send.insertSending(x.get("tempPolicyNo"));
								System.out.println("\t\tinsert detail "+x.get("tempPolicyNo"));
								// The break stops after the first matching AM row, so each
								// bank-movement row adds at most one detail.
								break;
							}	
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return e.getMessage();
		}
		
		return vDetail;
	}
	
	/**
	 * Gathers policy fields through GetPolicyData and derives fee and commission amounts with M
	 * arithmetic at two decimal places.
	 */
	public Hashtable<String,String> getDetail(String tempPolicyNo,String cutDate,String submitApp){
		String p = get.getPlanCode(tempPolicyNo);//planCode
		String applicationStatusDesc = get.getApplicationStatusUNW(tempPolicyNo);
		String[] staffInsured = get.getStaff(tempPolicyNo);
		String[] staff = get.getBank(tempPolicyNo);
		String bankID = staff[0];
		String[] branch = get.getBranch(tempPolicyNo);
		String[] staff1 = get.getInsuredName(tempPolicyNo);
		// getInsuredName returns an array whose index 1 is used as first name and index 2 as last
		// name; getStaff's indices 2 and 3 are joined with a space into salesCode.
		String fname = staff1[1];
		String lname = staff1[2];
		String citizenID = get.getInsuredCitizenID(tempPolicyNo);
		String sa = get.getLIFESA(tempPolicyNo);
		String year = get.getInsuredPeriod(tempPolicyNo);
		String effectiveDate = get.getPolicyStartDate(tempPolicyNo);
		String expireDate = get.getPolicyExpireDate(tempPolicyNo);
		String premiumReceive = get.getTotalPremium(tempPolicyNo);
		String branchCode = branch[0];
		String staff2 = staffInsured[2];
		String staff3 = staffInsured[3];
		String salesCode = staff2+" "+staff3;
		
		String adminFee = DrawRptBillingLE.getAdminFee(p);
		// The fee is treated as VAT-inclusive at 7%. For adminFee 107: before VAT is 107*100/107 =
		// 100.00, VAT is 7.00, tax at 3% is 3.00, and net is 100 + 7 - 3 = 104.00.
		String adminFeeBeforeVat = M.divide(M.multiply(adminFee,"100",2),"107",2);
		String adminFeeVat = M.multiply(adminFeeBeforeVat,"0.07",2);
		String adminFeeTax = M.multiply(adminFeeBeforeVat,"0.03",2);
		String adminNetAmount = M.multiply( M.subnum( M.addnum(adminFeeBeforeVat,adminFeeVat), adminFeeTax ),"1",2);
		String rateComm = BankAssure.commissionRate(p, "01", "01",sa);
		// The commission follows the same steps as the fee. For commTC 214: before VAT is 200.00,
		// VAT is 14.00, tax is 6.00, and net is 208.00. TCLAToTCIB is commTC minus adminFee.
		String commTC = M.multiply(premiumReceive, rateComm,2);
		String commTCBeforeVat = M.divide(M.multiply(commTC,"100",2),"107",2);
		String vat = M.multiply(commTCBeforeVat,"0.07",2);
		String tax = M.multiply(commTCBeforeVat, "0.03",2);
		String commNetAmount = M.multiply(M.subnum(M.addnum(commTCBeforeVat,vat),tax), "1",2);
		String TCLAToTCIB = M.multiply( M.subnum(commTC,adminFee),"1",2);
		
		Hashtable<String,String> hash = new Hashtable();
		hash.put("payDate", get.getFirstPaymentDate(tempPolicyNo));
		hash.put("policyNo",BankAssure.policyForCL(p));
		hash.put("planName",BankAssure.chPlanName(bankID, p, BankAssure.TLBRANCH_ORICO));
		hash.put("loanNo", getAp.getLoanContractNo(BankAssure.ORICO,tempPolicyNo));
		hash.put("fname", fname);
		hash.put("lname", lname);
		hash.put("idNo", citizenID);
		hash.put("sa", sa);
		hash.put("year", year);
		hash.put("effectiveDate", effectiveDate);
		hash.put("expireDate", expireDate);
		hash.put("premiumReceive", premiumReceive);
		hash.put("unwDesc", applicationStatusDesc);
		hash.put("branchCode", branchCode);
		hash.put("salesCode", salesCode);
		
		hash.put("adminFee", adminFee);
		hash.put("adminFeeBeforeVat", adminFeeBeforeVat);
		hash.put("adminFeeVat", adminFeeVat);
		hash.put("adminFeeTax", adminFeeTax);
		hash.put("adminNetAmount", adminNetAmount);
		hash.put("rateComm", rateComm);
		hash.put("commTC", commTC);
		hash.put("commTCBeforeVat", commTCBeforeVat);
		hash.put("vat", vat);
		hash.put("tax", tax);
		hash.put("commNetAmount", commNetAmount);
		hash.put("TCLAToTCIB", TCLAToTCIB);
		
		hash.put("planCode", p);
		hash.put("tempPolicyNo", tempPolicyNo);
		hash.put("payDate", get.getFirstPaymentDate(tempPolicyNo));
		return hash;
		
	}

	/**
	 * Inserts before the first element whose loanNo sorts higher, so the list stays in ascending
	 * string order of loanNo. An equal loanNo goes after the existing ones. For example, inserting
	 * A2 into [A1, A3] places it at index 1.
	 */
	private void insertBySort(Vector vDetail, Hashtable<String, String> hash) {
		for(int i=0;i<vDetail.size();i++){
			Hashtable temp =(Hashtable)vDetail.get(i);
			if(hash.get("loanNo").compareTo((String)temp.get("loanNo"))<0){
				vDetail.add(i,hash);
				return;
			}
		}
		vDetail.add(hash);
	}
}
