/*
 * Rejects an insurer application number that is already in the current file's rows or in earlier
 * loaded sale-file records. validate first scans the supplied list, then walks each stored row for
 * that number from SelectSalefileloadedAdc. A row with status "L" fails at once. A "K" row is
 * followed from its temp policy number to the application, to the distributor of the application's
 * sales ID, then to that branch's bank movement, and fails unless the cancel date there is set.
 * Each failure throws an InvalidDataException with its own message suffix.
 */
package rte.bl.adc.upload.salefile.validation;

import java.util.ArrayList;

import layout.bean.adc.SalefileloadedBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.DistributorBean;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectSalefileloadedAdc;

import utility.adc.validatation.InvalidDataException;
import utility.adc.validation.ValidateData;
import utility.cfile.XTempList;

public class ValidateDupCase extends ValidateData{
	private UserInfo user = UserInfo.getInstance();
	private AdcCenter adc = new AdcCenter();
	private CbranchCenter cb = new CbranchCenter();
	private CunderwriteCenter cunw = new CunderwriteCenter();
	private SelectSalefileloadedAdc selSale = new SelectSalefileloadedAdc();
	
	private String insurerAppNoFocus = "";
	private ArrayList<SalefileloadedBean> saleL = new ArrayList<SalefileloadedBean>() ;
	
	public ValidateDupCase(String insurerAppNoFocus,ArrayList<SalefileloadedBean> saleL) {
		this.insurerAppNoFocus = insurerAppNoFocus;
		this.saleL = saleL;
	}
	
	@Override
	public void validate() throws Exception {
		// Any match in the list fails, whatever that row's status.
		for(SalefileloadedBean bean : saleL){
			if(insurerAppNoFocus.equals(bean.getInsurerAppNo())){
				throw new InvalidDataException("Insurer App. No. ซ้ำ ในไฟล์");
			}
		}

		XTempList xtemp = selSale.selectByInsurerAppNo(insurerAppNoFocus);
		for(boolean ok = xtemp.first() ; ok ; ok = xtemp.next()){
			
			// Rows with a status other than "L" or "K" fall through both branches and never fail
			// the check.
			if(xtemp.get("recordStatus").equals("L")){
				throw new InvalidDataException("Insurer App. No. ซ้ำที่เคยโหลด");
			}else if(xtemp.get("recordStatus").equals("K")){
				// A "K" row with a blank temp policy number can't be traced further, so it counts
				// as a duplicate.
				if(xtemp.get("tempPolicyNo").trim().length() == 0){
					throw new InvalidDataException("Insurer App. No. ซ้ำที่เคยโหลด(0)");
				}
				
				NbapplicationBean nb = cb.getNbapplicationByTempPolicyNo(user, xtemp.get("tempPolicyNo"));
				if(nb == null){
					throw new InvalidDataException("Insurer App. No. ซ้ำที่เคยโหลด(1)");
				}
				DistributorBean dist = cunw.getDistributorBySalesID(user, nb.getSalesID());
				if(dist == null){
					throw new InvalidDataException("Insurer App. No. ซ้ำที่เคยโหลด(2)");
				}
				
				// Characters 1 to 3 of the parent ID form the branch code, so "X123..." gives
				// "123"; an ID shorter than four characters throws
				// StringIndexOutOfBoundsException.
				String branchCode = dist.getParentStrID().substring(1,4);
				
				// a cancel date of all zeros means the earlier case is still active
				if(M.itis(adc.getBankmovementByTempPolicyNo(user, branchCode, xtemp.get("tempPolicyNo")).getCancelDate(),'0')){
					throw new InvalidDataException("Insurer App. No. ซ้ำที่เคยโหลด(3)");
				}
			}
		}
		
	}

}
