/*
 * Walks the payer entries in list order and requires each person flag to be "C" or "P". The first
 * entry with any other value throws.
 */
package rte.bl.adc.service.digitalforlife.validation.tabledata;

import java.util.ArrayList;

import manit.M;

import rte.bl.adc.service.digitalforlife.model.InsertNewCaseData;
import rte.bl.branch.mca.tlnewapp.client.NbpayerType;

class NbpayerValidation implements TableValidation {

	@Override
	public void validate(InsertNewCaseData p_insertNewCaseData)
			throws Exception {

		ArrayList nbpayerTypeList = p_insertNewCaseData.getNbapplication().getNbpayerType();
	    NbpayerType nbpayerType ;
	    String personFlag;
	
	    for(int i =  0; i<nbpayerTypeList.size(); i++)
	    {
	    	nbpayerType = (NbpayerType)nbpayerTypeList.get(i);
	    	
	    	personFlag = nbpayerType.getPersonFlag();
	
	    	// A blank or "?" flag stops the loop and leaves every later entry unchecked, so the
	    	// flags C, ?, Z pass.
	    	if ((personFlag.trim().length() == 0) || (personFlag.equals("?")))
	        {
	            break;
	        }
	
	    	if ((!personFlag.equals("C")) && (!personFlag.equals("P")))
	        {
	            throw new Exception(M.stou("กรุณากรอก C : องค์กร P : บุคคลธรรมดา  (แฟ้มข้อมูลผู้ชำระเบี้ยประกันแทน)"));
	        }
	
	    }

	}

}
