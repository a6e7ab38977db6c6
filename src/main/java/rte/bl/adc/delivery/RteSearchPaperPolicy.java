/*
 * Lists the post deliveries of a lot that belong to the caller's section, one row each. A row
 * holds policy number, the insured's prefix, first and last name, district, province, send date,
 * lot, destination, bank code and the passed tlbranch. For deliveries with viaAdr "I", area and
 * bank come from the insured's address and the seller's distributor record. For viaAdr "B", they
 * come from the seller's bank branch record. execute stores the user before searchData runs,
 * because every lookup passes that field.
 */
package rte.bl.adc.delivery;

import java.util.Vector;

import layout.bean.adc.BankbranchBean;
import layout.bean.adc.BankbranchTBean;
import layout.bean.adc.DeliveryBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cunderwrite.AdrYYMMBean;
import layout.bean.cunderwrite.AdrYYMMRecord;
import layout.bean.cunderwrite.DistributorBean;

import manit.Record;
import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectPostdeliveryAdc;

import utility.address.AdrFile;
import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.support.Branch;

public class RteSearchPaperPolicy implements TaskUsr {
	
	private UserInfo user;
	/**
	 * These fields share their class names, so calls such as
	 * CbranchCenter.getNbapplicationByPolicyNo go through these instances.
	 */
	private CbranchCenter CbranchCenter = new CbranchCenter();
	private CunderwriteCenter CunderwriteCenter = new CunderwriteCenter();
	private AdcCenter AdcCenter = new AdcCenter();
	
	public Result execute(UserInfo user, Object param) {
		try {
			this.user = user;
			System.out.println("CHECK THAT : 1");
			String[] p = (String[]) param;
			// p holds lot number, section code and tlbranch, in that order.
			return new Result(searchData(p[0],p[1],p[2]), 0);
		} catch (Exception e) {
			e.printStackTrace(System.out);
			return new Result(e.getMessage(), 1);
		}
	}
	
	/**
	 * Lists the post deliveries of a lot with the insured's name and the address area.
	 */

	private Vector searchData(String lotNo, String sectionCode, String tlbranch) throws Exception {
		System.out.println("CHECK THAT : 2");
		Vector vResult = new Vector();
		Vector vTemp = new Vector();
		AdrFile adrfile = new AdrFile();
		
		String district="";
		String province="";
		String insPName="";
		String insFName="";
		String insLName="";
		String policyNo="";
		String sendDate="";
		String lotNum="";
		String desti="";
		String bankCode="";
		
		// The lot number is trimmed before the lookup.
		XTempList posFileX = new SelectPostdeliveryAdc().selectByLotNo(lotNo.trim());
		for(boolean st = posFileX.first();st;st=posFileX.next()){
			// Deliveries whose reference number has no application record are dropped.
			NbapplicationBean nbBean = CbranchCenter.getNbapplicationByPolicyNo(user, posFileX.get("referenceNo"));
			if(nbBean != null){
				// Deliveries with status "C" are left out.
				if(posFileX.get("status").compareTo("C") == 0){
					continue;
				}
				// Section 2404 rows are kept whatever section the caller asked for.
				if(posFileX.get("sectionCode").compareTo("2404") == 0 || posFileX.get("sectionCode").compareTo(sectionCode) == 0){
					policyNo = posFileX.get("referenceNo");
					// These are reset for each row so values from a previous delivery don't carry
					// over when a lookup finds nothing.
					district = ""; province = ""; bankCode = "";
					insPName = ""; insFName = ""; insLName = "";
					sendDate = posFileX.get("sendDate");
					lotNum = posFileX.get("lotNo");
					desti = posFileX.get("destination");
					DeliveryBean delBean = AdcCenter.getDeliveryByApplicationNo(user, nbBean.getYymm(), nbBean.getApplicationNo());
					if(delBean != null){
						if(delBean.getViaAdr().compareTo("I") == 0){//Insured
							//ดึง address มาจาก adr แปลงมาจาก adryymm
							Record adrRec = CunderwriteCenter.getAdrYYMMRecordBySequence(user, nbBean.getYymm(), delBean.getApplicationNo(), "I", "1");
							if(adrRec != null){
								AdrYYMMBean adrBean = AdrYYMMRecord.getAdrYYMMBean(adrRec);
								district = adrfile.amphurName(adrBean.getTumbon());
								province = adrfile.provinceName(adrBean.getTumbon());
							}
							//ดึง bankCode
							DistributorBean disBean = CunderwriteCenter.getDistributorBySalesID(user, nbBean.getSalesID());
							if(disBean != null){
								// The bank code is characters 1–3 of the parent structure ID. For
								// example, "A00212345" gives "002". A shorter ID throws, and
								// execute turns that into a code-1 Result.
								bankCode = disBean.getParentStrID().substring(1, 4);
							}
						}else if(delBean.getViaAdr().compareTo("B") == 0){//Branch
							//ดึง address มาจาก branct นั้นๆ
							DistributorBean disBean = CunderwriteCenter.getDistributorBySalesID(user, nbBean.getSalesID());
							if(disBean != null){
								// TLP case-owner branches read the bankbranchT table and others
								// read bankbranch. Both use characters 1–3 and 4–8 of the parent
								// ID, e.g. "002" and "12345".
								if(Branch.isTLP(nbBean.getCaseOwnerBranch())){//TLP
									BankbranchTBean bbtBean = AdcCenter.getBankbranchtByBranchCode(user, disBean.getParentStrID().substring(1, 4), disBean.getParentStrID().substring(4, 9));
									if(bbtBean != null){
										district = bbtBean.getAmphur();
										province = bbtBean.getProvince();
										bankCode = bbtBean.getBankCode();
									}
								}else{//TLI
									BankbranchBean bbBean = AdcCenter.getBankbranchByBranchCode(user, disBean.getParentStrID().substring(1, 4), disBean.getParentStrID().substring(4, 9));
									if(bbBean != null){
										district = bbBean.getAmphur();
										province = bbBean.getProvince();
										bankCode = bbBean.getBankCode();
									}
								}
							}
						}
					}
					NbinsuredBean insBean = CbranchCenter.getNbinsuredByTempPolicyNo(user, nbBean.getTempPolicyNo());
					if(insBean != null){
						insPName = Prename.getFull(insBean.getPreName());
						insFName = insBean.getFirstName();
						insLName = insBean.getLastName();
					}
					// Each row has 11 elements, and tlbranch is copied from the request.
					vResult.add(new String[]{policyNo, insPName, insFName, insLName, district, province, sendDate, lotNum, desti, bankCode, tlbranch});
					
					for(int b=0;b<vResult.size();b++){
						String[] param = (String[]) vResult.elementAt(b);
						System.out.println("Data : "+param[0]);
						System.out.println("Data : "+param[1]);
						System.out.println("Data : "+param[2]);
						System.out.println("Data : "+param[3]);
						System.out.println("Data : "+param[4]);
						System.out.println("Data : "+param[5]);
						System.out.println("Data : "+param[6]);
						System.out.println("Data : "+param[7]);
						System.out.println("Data : "+param[8]);
						System.out.println("Data : "+param[9]);
					}
				}
			}
			
		}
	
		return vResult;
	}
}
