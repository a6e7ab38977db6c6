/*
 * Walks the person entries of the application in list order and requires each type to be exactly
 * "P" or "B". The first entry that does not match throws.
 */
package rte.bl.adc.service.digitalforlife.validation.tabledata;

import java.util.ArrayList;

import manit.M;

import rte.bl.adc.service.digitalforlife.model.InsertNewCaseData;
import rte.bl.branch.mca.tlnewapp.client.NbpersonType;

class NbpersonValidation implements TableValidation {

	@Override
	public void validate(InsertNewCaseData p_insertNewCaseData)
			throws Exception {
		ArrayList nbpersonTypeList = p_insertNewCaseData.getNbapplication().getNbpersonType();
	    NbpersonType nbpersonType ;

	    String type;
	    
	    for(int i =  0; i<nbpersonTypeList.size(); i++)
	    {
	    	nbpersonType = (NbpersonType)nbpersonTypeList.get(i);
	    	type = nbpersonType.getType();
	    	
	    	// A blank or "?" type ends the loop, so entries after it are never checked. The later
	    	// comparison uses the untrimmed value, so "B " throws.
	    	if ((nbpersonType.getType().trim().length() == 0)	|| (nbpersonType.getType().equals("?")))
	    	{
	            break;
	        }
	
	        if ((!type.equals("P")) &&  (!type.equals("B")))
	        {
	            throw new Exception(M.stou("กรุณากรอก  P : Payer  หรือ  B : Beneficiary  (แฟ้มข้อมูลบุคคลที่เกี่ยวข้องกับคำขอ)"));
	        }
	    }

	}

}
