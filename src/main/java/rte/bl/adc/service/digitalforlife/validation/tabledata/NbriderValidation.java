/*
 * Requires every rider entry to have a non-blank contract, sum and premium, checked in that order
 * for each entry. The first empty field throws.
 */
package rte.bl.adc.service.digitalforlife.validation.tabledata;

import java.util.ArrayList;

import manit.M;

import rte.bl.adc.service.digitalforlife.model.InsertNewCaseData;
import rte.bl.branch.mca.tlnewapp.client.NbriderType;

class NbriderValidation implements TableValidation {

	@Override
	public void validate(InsertNewCaseData p_insertNewCaseData)
			throws Exception {
		ArrayList nbriderTypeList = p_insertNewCaseData.getNbapplication().getNbriderType();
	    NbriderType nbriderType ;
	    
	    // Unlike the other table checks, this loop has no early stop on a blank or "?" entry, so
	    // each entry in the list is examined. An empty list passes.
	    for(int i =  0; i<nbriderTypeList.size(); i++)
	    {
	    	nbriderType = (NbriderType)nbriderTypeList.get(i);
	    	
	    	if (nbriderType.getContract().trim().length() == 0)
	        {
	            throw new Exception(M.stou("กรุณากรอก สัญญาชีวิต/แนบท้าย"));
	        }
	
	    	if (nbriderType.getSum().trim().length() == 0)
	        {
	            throw new Exception(M.stou("กรุณากรอก ทุนประกันสัญญาชีวิต/แนบท้าย"));
	        }
	    	
	    	if (nbriderType.getPremium().trim().length() == 0)
	        {
	            throw new Exception(M.stou("กรุณากรอก เบี้ยสัญญาชีวิต/แนบท้าย"));
	        }
	    }

	}

}
