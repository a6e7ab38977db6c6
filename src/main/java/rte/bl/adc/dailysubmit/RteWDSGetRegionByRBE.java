/*
 * Finds the regions an RBE covers, with each region's manager and the RBE's own name. The RBE and
 * its subordinates come from RteWDSGetSubordinate. Every WDS branch owned by one of them is mapped
 * to its distributor, then to the distributor's parent, whose strID yields a region code. Regions
 * starting with 'P' are joined to bank-region and employee data, and the resulting Hashtables are
 * kept unique and sorted by regionCode through insertVectorBySort.
 */
package rte.bl.adc.dailysubmit;

import java.util.Hashtable;
import java.util.Vector;

import layout.bean.adc.BankregionBean;
import layout.bean.cunderwrite.DistributorEmployeeBean;

import manit.Record;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.SalesStructureData;
import rte.bl.underwrite.datarequest.internal.SelectDistributorCunderwrite;

import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

public class RteWDSGetRegionByRBE extends MrteUsr{

	private AdcCenter adcCenter = new AdcCenter();
	private CunderwriteCenter cunwCenter = new CunderwriteCenter();
	private SalesStructureData salesData = new SalesStructureData();
	
	public boolean paramOK(Object param) {
		return true;
	}

	public Object result(Object param) throws Exception {
		System.out.println("At RteWDSGetRegionByRBE");
		String RBECode=(String)param;
	   	 return getRegionByRBE(RBECode);
	}//Object result(Object param) throws Exception
	
	/**
	 * Inserts hash before the first element whose regionCode is greater than or equal to its own,
	 * or at the end, keeping v ascending. For example, with P001 and P003 present, P002 goes to
	 * index 1; an equal code goes before the existing one.
	 */
	private void insertVectorBySort(Vector v, Hashtable<String, String> hash) {
		if (v.size() == 0) {
			v.add(hash);
			return;
		}
		Hashtable<String, String> h;
		for (int i = 0; i < v.size(); i++) {
			h = (Hashtable) v.get(i);
			if (hash.get("regionCode").compareTo(h.get("regionCode")) <= 0) {
				v.add(i, hash);
				return;
			}
		}
		v.add(hash);
	}

	private Vector getRegionByRBE(String RBECode)throws Exception{
		
		// The subordinate list holds RBECode itself plus its direct children that have a WDS
		// branch record.
		Vector vSub = (Vector)new RteWDSGetSubordinate().result(RBECode);
		String t;
		for(int i=0;i<vSub.size();i++){
			t=(String)vSub.get(i);
			System.out.println("vSub = "+t);
		}
			
		Vector v=new Vector();
		SalesStructureData ssd= new SalesStructureData();
		XTempList scbFileX = ssd.selectScbranchwdsByBankFlag("B");
		for(boolean ok=scbFileX.first();ok;ok=scbFileX.next()){
			String salesID = scbFileX.get("salesID");
			String branchCode = scbFileX.get("branchCode");
			if(vSub.contains(salesID)){
				
				System.out.println("KEY = B"+BankAssure.BAY+branchCode+"V");
				// Distributor key is "B", the BAY constant, the branch code, and "V", the same
				// shape used for daily-submit rows.
				XTempList disFileX = new SelectDistributorCunderwrite().selectByStrID("B"+BankAssure.BAY+branchCode+"V");
				
				System.out.println("Dis = "+disFileX.get("parentStrID"));
				System.out.println("Dis = "+disFileX.get("strID"));

				if(disFileX!=null && disFileX.recordSize()!=0){
					disFileX = new SelectDistributorCunderwrite().selectByStrID(disFileX.get("parentStrID"));
					if(disFileX!=null && disFileX.recordSize()!=0){
						// The region code is characters 5 to 8 of the parent distributor's strID,
						// which needs at least nine characters.
						String region = disFileX.get("strID").substring(5,9);
						if(region.charAt(0)=='P'){
							BankregionBean bean1 = adcCenter.getBankregionByRegionCode(user,BankAssure.BAY,region);
							
							if(bean1!=null){
								
								DistributorEmployeeBean bean2 = cunwCenter.getDistributoremployeeByEmployeeID(user,BankAssure.BAY,bean1.getRmID());
								if(bean2!=null){
									String regionManager = bean2.getFirstName()+"  "+bean2.getLastName();
									
									// The RBE name is looked up again for every matching branch
									// and comes from the person record of RBECode.
									Record scpRec = salesData.getScpersonRecordBySalesID(user,"B",RBECode);
									String RBEName = scpRec.get("firstName")+"  "+scpRec.get("lastName");
									
									Hashtable<String, String> hash = new Hashtable<String, String>();
									hash.put("regionCode",bean1.getRegionCode());
									hash.put("regionName", bean1.getRegionName());
									hash.put("rmID", bean1.getRmID());
									hash.put("rmName", regionManager);
									hash.put("RBECode", RBECode);
									hash.put("RBEName", RBEName);
									
									// Hashtable equality compares all entries, so the same region
									// reached through several branches is added only once.
									if(!v.contains(hash)){
										insertVectorBySort(v,hash);
									}
								}
							}
						}
					}
					
				}
			}
		}
   		return v;
	}//getRegionByRBE(String RBECode)throws Exception

}
