/*
 * Walks the uploaded rows in XTempList, from first to next, doing one branch upsert per row. For a
 * new branch, every address and SME column of the row is copied before the insert. For an existing
 * branch, only codes, names and manager are changed, and then the region is copied to the matching
 * sales branch. Failures of update and of the sales-branch change are only printed, so these rows
 * still get status N and are still sent on.
 */
package rte.bl.adc.partnership;

import branch.bucket.Password;

import layout.bean.adc.BankbranchBean;
import layout.bean.salesco.ScbranchBean;

import manit.M;
import manit.rte.Result;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.SalesStructureData;

import utility.cfile.XTempList;
import utility.rteutility.PublicRte;

/**
 * Applies each uploaded bank branch row. A new branch is inserted; an existing one is updated
 * along with its sales branch region. Every row but one whose insert fails is then sent to
 * RteInsertDistributor and marked with status N.
 */
public class RteLoadBankBranchExcel extends MrteUsr {
	private AdcCenter AdcCenter = new AdcCenter();
	private SalesStructureData SalesStructureData = new SalesStructureData();
	
	public boolean paramOK(Object r){
		return r instanceof XTempList;
	}

	public Object result(Object r) throws Exception {
		XTempList xtemp = (XTempList)r;

		boolean ct = xtemp.first();
		while(ct){
			System.out.println("show bankBranchCode for 'Insert' --> " + xtemp.get("bankBranchCode"));
			// The branch is looked up twice: bbBean is changed below, while bbOldBean goes with it
			// to updateBankbranch as the state read before the change.
			BankbranchBean bbBean = AdcCenter.getBankbranchByBranchCode(user, xtemp.get("bankCode"), xtemp.get("bankBranchCode"));
			BankbranchBean bbOldBean = AdcCenter.getBankbranchByBranchCode(user, xtemp.get("bankCode"), xtemp.get("bankBranchCode"));
			if(bbBean == null){
				bbBean = BankbranchBean.newInstance();
				bbBean.setBankCode(xtemp.get("bankCode"));
				bbBean.setBankBranchCode(M.setlen(xtemp.get("bankBranchCode"), 5));
				bbBean.setBankBranchName(xtemp.get("bankBranchName"));
				bbBean.setEngBranchName(xtemp.get("engBranchName"));
				
				bbBean.setAddress(xtemp.get("address"));
				bbBean.setStreet(xtemp.get("street"));
				bbBean.setTumbon(xtemp.get("tumbon"));
				bbBean.setAmphur(xtemp.get("amphur"));
				bbBean.setProvince(xtemp.get("province"));
				bbBean.setZipCode(xtemp.get("zipCode"));
				bbBean.setClearing(xtemp.get("clearing"));
				bbBean.setSME_id(xtemp.get("SME_id"));
				bbBean.setSME_name(xtemp.get("SME_name"));
				bbBean.setAM(xtemp.get("AM"));
				bbBean.setManagerID(xtemp.get("managerID"));
				try{
					AdcCenter.insertBankbranch(user, bbBean);
				}catch(Exception e){
					System.out.println("Insert bankbranch@adc : error " + e + " ,key = "
							+ bbBean.getBankCode() + " + " + bbBean.getBankBranchCode());
					// After a failed insert the row is skipped entirely: its status stays
					// unchanged and RteInsertDistributor is not called for it.
					ct = xtemp.next();
					continue;
				}
			}else{
				// The update path applies only these five columns; address, zip code, clearing,
				// SME and AM values from the row are ignored for existing branches.
				bbBean.setBankCode(xtemp.get("bankCode"));
				bbBean.setBankBranchCode(M.setlen(xtemp.get("bankBranchCode"), 5));
				bbBean.setBankBranchName(xtemp.get("bankBranchName"));
				bbBean.setEngBranchName(xtemp.get("engBranchName"));
				bbBean.setManagerID(xtemp.get("managerID"));
				try{
					AdcCenter.updateBankbranch(user,bbOldBean,bbBean);
				}catch(Exception e){
					System.out.println("Update bankbranch@adc : error " + e + " ,key = " 
							+ bbBean.getBankCode() + " + " + bbBean.getBankBranchCode());
				}
				// The sales branch is found by "B" and the 5-character branch code; if none
				// exists, the region from the row is not applied anywhere.
				ScbranchBean scbBean =  SalesStructureData.getScbranchByBranchCode(user, "B", bbBean.getBankBranchCode());
				ScbranchBean scbOldBean =  SalesStructureData.getScbranchByBranchCode(user, "B", bbBean.getBankBranchCode());
				System.out.println("Update Region :"+xtemp.get("region"));
				if(scbBean != null){
					scbBean.setAreaCode(xtemp.get("region"));
					try{
						SalesStructureData.updateScbranch(user,scbOldBean,scbBean);
					}catch(Exception e){
						System.out.println("Update scbranch@salesco : error " + e + " ,key = " 
								+ bbBean.getBankBranchCode());
					}
				}

			}
			xtemp.set("status", "N");
			//update status
			if (!xtemp.update()) {
				System.out.println("Update loadBankExcelX" + " : error = "
						);
			}
			
			System.out.println("MACK!! "+ xtemp.get("bankCode") + "|"
					+ M.setlen(xtemp.get("bankBranchCode"), 5) + "|"  + xtemp.get("bankBranchName") + "|"
					+ xtemp.get("managerID") + "|"  + xtemp.get("region")+"|"
					+ xtemp.get("tlbranch"));
			String[] param = { xtemp.get("bankCode"),M.setlen(xtemp.get("bankBranchCode"), 5), xtemp.get("bankBranchName"),
					xtemp.get("managerID"), xtemp.get("region"), Password.getBranch(), xtemp.get("tlbranch") };
			// RteInsertDistributor gets seven values, including this branch's
			// Password.getBranch(). A non-zero status is only printed, so later rows are still
			// processed.
			Result micres = PublicRte.getResult("blcunderwrite", "rte.bl.adc.RteInsertDistributor", param);
			System.out.println("Status : " +micres.status());
			if(micres.status() == 0){
				System.out.println("Update Distirbutor Sucess by RteInsertDistributor");
			}else{
				System.out.println("Update Distirbutor fail status =" +micres.status());
			}

			ct = xtemp.next();
		}
		
		
		return null;
	}

}
