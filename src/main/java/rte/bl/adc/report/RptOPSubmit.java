/*
 * Collects submitted and fax-approved bank cases for one partner branch and bank over a date
 * range, and returns them as a Vector of string rows. The submitApp selection runs first and the
 * faxApp selection second; a case found by both appears once per pass, tagged by the first letter
 * of the type. Each movement is resolved to its nbapplication, nbinsured and distributor records,
 * and it is skipped when any of these is missing or when the case belongs to another branch.
 * Branch name, policy number, underwriter, DSA team and product type are then looked up through
 * the data centers.
 */
package rte.bl.adc.report;

import insure.PlanType;

import java.util.Vector;

import layout.bean.adc.BankappdetailBean;
import layout.bean.adc.BankbranchBean;
import layout.bean.adc.BankbranchTBean;
import layout.bean.adc.DsateamBean;
import layout.bean.adc.ReservedpolicyBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.DistributorEmployeeBean;
import layout.bean.cunderwrite.EmployeeBean;

import manit.M;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;

import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

public class RptOPSubmit extends MrteUsr {
	
	/**
	 * These fields carry the names of their classes; Java resolves a name such as
	 * CbranchCenter.getX in an expression to the field, so the calls below go to these instances.
	 */
	private CbranchCenter CbranchCenter;
	private CunderwriteCenter CunderwriteCenter;
	private AdcCenter AdcCenter;
	
	public RptOPSubmit() {
		CbranchCenter = new CbranchCenter();
		CunderwriteCenter = new CunderwriteCenter();
		AdcCenter = new AdcCenter();
	}

	public boolean paramOK(Object param) {
		return CheckParam.checkObjectArray(param, 4);
	}

	public Object result(Object param) throws Exception {
		System.out.println("========== RptOPSubmit TOBY ==========");
		
		String[] out = (String[]) param;
		
		// Parameters are partner branch, bank code, start date and end date; an end date that
		// M.itis reads as '0' is replaced by the start date.
		String tlbranch = out[0];
		String bankCode = out[1];
		String stDate = out[2];
		String toDate = out[3];
		
		System.out.println("stDate="+stDate + "   toDate=" + toDate);
		if(M.itis(toDate, '0')) toDate = stDate;

		
		Vector list = new Vector();
		int count = 0;

		System.out.println("partner=" + tlbranch + "|bankCode="+bankCode+"|stDate="+stDate+"|toDate="+toDate);
		
		String[] types = {"submitApp", "faxApp"};

		for(int i=0; i<types.length; i++) {
			XTempList bmFile = null;
			if(types[i].compareTo("submitApp") == 0) {
				System.out.println("TYPE " + types[i]);
				bmFile = new SelectBankmovementAdc().selectBetweenSubmitApp(bankCode, stDate, toDate);
			} else if(types[i].compareTo("faxApp") == 0) {
				System.out.println("TYPE " + types[i]);
				bmFile = new SelectBankmovementAdc().selectBetweenFaxApp(bankCode, stDate, toDate);
			}
			
			
			// Overwritten from the distributor before any row uses it, because rows without a
			// distributor are skipped.
			String bcode = "00000";
			String bname = "";

			for(boolean pass = bmFile.first(); pass; pass=bmFile.next()) {
				// Counts every movement visited, including skipped ones, so the final count can
				// exceed the list size.
				++count;
				bname = "";
				System.out.println("FOUND : " + bmFile.get("tempPolicyNo"));
				
				NbapplicationBean nbapplnBean = CbranchCenter.getNbapplicationByTempPolicyNo(user, bmFile.get("tempPolicyNo"));
				if(nbapplnBean == null){
				System.out.println(bmFile.get("tempPolicyNo") +" not found in nbapplication@cbranch");
				continue;
				}else {
					// skip applications owned by another branch
					if(nbapplnBean.getCaseOwnerBranch().compareTo(tlbranch) != 0) {
					continue;
					}
				}
				
				NbinsuredBean nbinsured = CbranchCenter.getNbinsuredByTempPolicyNo(user, nbapplnBean.getTempPolicyNo());
				if(nbinsured == null){
					System.out.println(nbapplnBean.getTempPolicyNo() +" not found in nbinsured@cbranch");
					continue;
				} 
				
				String iplan = PlanType.isBankMRTA(nbapplnBean.getPlanCode()) ? "M"
				: PlanType.isIndustrialPlan(nbapplnBean.getPlanCode()) ? "I"
				: PlanType.isPAPlan(nbapplnBean.getPlanCode()) ? "P" : "O";
			
				String[] names = new String[2];
				DistributorBean distributor = CunderwriteCenter.getDistributorBySalesID(user, nbapplnBean.getSalesID());
				if(distributor==null){
					System.out.println(nbapplnBean.getSalesID() +" not found in distributor@cunderwrite");
					continue;
				}else {
					names[0] = distributor.getFirstName();
					names[1] = distributor.getLastName();
					
					// Characters at index 4 to 8 of the distributor's parentStrID give the
					// five-character bank branch code.
					bcode = distributor.getParentStrID().substring(4, 9);
				}
				
				// BankAssure.inT decides whether the name comes from bankbranchT or bankbranch;
				// bname stays empty when no row is found.
				if(BankAssure.inT(tlbranch)) {
					BankbranchTBean bbt = AdcCenter.getBankbranchtByBranchCode(user, bankCode, bcode);
					if(bbt!=null){
						bname = bbt.getBankBranchName();
					}	
				} else {
					BankbranchBean bb = AdcCenter.getBankbranchByBranchCode(user, bankCode, bcode);
					if(bb!=null){
						bname = bb.getBankBranchName();
					}
				}
				
				// Falls back to the temporary policy number when no reserved policy exists.
				String policyNo = nbapplnBean.getTempPolicyNo();
				ReservedpolicyBean reservedpolicyBean = AdcCenter.getReservedpolicyByTempPolicyNo(user, bmFile.get("tempPolicyNo"));
				if(reservedpolicyBean != null){
					policyNo = reservedpolicyBean.getPolicyNo();
				}else {
					System.out.println(bmFile.get("tempPolicyNo") +" not found in reservedpolicy@adc");
				}
							
				String empname = "";
				String empid = "";
				// Defaults used when the appln record is missing: no underwriter id or name, and
				// approval type B.
				String unwType = "B";
				String proTypeCode = "";
				
				ApplnYYMMBean appln = CunderwriteCenter.getApplnYYMMByApplicationNo(user,nbapplnBean.getYymm(), 
				nbapplnBean.getApplicationNo());
				if(appln != null) {
					empid = appln.getUnderwriter();
					unwType = appln.getAttachment().trim().length()==0?"B":"U";
					EmployeeBean employee = CunderwriteCenter.getEmployeeByEmployeeNo(user, appln.getUnderwriter());	
					if(employee != null) {
					empname = employee.getFirstName();
					}
				}
				
				// DSA team cases use the team code and the team manager's name as branch
				if(bmFile.get("smeCode").startsWith("DSA")) {
					System.out.println("SME______"+bmFile.get("smeCode"));
					bcode = bmFile.get("smeCode");
					DsateamBean sme = AdcCenter.getDsateamByTeamCode(user, bankCode, bmFile.get("smeCode"));	
					if(sme != null) {
						System.out.println("TOBY2_____"+bankCode+bmFile.get("smeCode"));	
						DistributorEmployeeBean distEmp = CunderwriteCenter.getDistributoremployeeByEmployeeID(user, bankCode, sme.getTeamManagerID());
						if(distEmp != null) {
							bname = distEmp.getFirstName()+" "+distEmp.getLastName();
						}
					}
				}
				
				// Product type is filled in only for TCRB_TLP and stays empty for other banks.
				if(bankCode.compareTo(BankAssure.TCRB_TLP)==0) {
					BankappdetailBean bappdetailBean = AdcCenter.getBankappdetailByTempPolicyNo(user, nbapplnBean.getTempPolicyNo());
					if(bappdetailBean != null) {
					proTypeCode = bappdetailBean.getProductType().trim();
					}
				}
				
				System.out.println("info " + policyNo + " " + empname + " " + unwType + " " + empid + " " + nbapplnBean.getPlanCode() + "|submit:"+bmFile.get("submitApp")+"|fax:"+bmFile.get("faxApp"));
				
				// A row of 21 columns in fixed order: branch code, branch name, distributor
				// employee id without its first two characters, distributor names, policy number,
				// record date, plan code, product type, insured id, birth date and names, total
				// premium, type letter s or f, submit and fax dates, underwriter name, approval
				// type, underwriter id and plan type letter.
				list.addElement(new String[]{bcode, bname, distributor.getEmployeeID().substring(2), names[0], names[1], policyNo,
				nbapplnBean.getRecordDate(), nbapplnBean.getPlanCode(), proTypeCode, nbinsured.getIdNo(),
				nbinsured.getBirthDate(), nbinsured.getFirstName(), nbinsured.getLastName(), 
				nbapplnBean.getTotalPremium(), types[i].substring(0,1), bmFile.get("submitApp"), bmFile.get("faxApp"),
				empname, unwType, empid, iplan});
			
			}
			System.out.println("________________________________________________________________________");

		}
		System.out.println("count=" + count+"vSize=" + list.size());
		return list;	
	}

	
	/**
	 * Command-line entry that expects the four parameters in result's order; errors are printed by
	 * message only.
	 */
	public static void main(String[] args) {
		try{
		new RptOPSubmit().result(new String[]{args[0], args[1], args[2], args[3]});
		}catch (Exception e) {			
			System.out.println("Exception = " + e.getMessage()); 
		}
	}
}
