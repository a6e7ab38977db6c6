/*
 * Checks the organization entries of the application in list order. Each type must be "P" or "B",
 * and the first entry with any other value throws.
 */
package rte.bl.adc.service.digitalforlife.validation.tabledata;

import java.util.ArrayList;

import manit.M;

import rte.bl.adc.service.digitalforlife.model.InsertNewCaseData;
import rte.bl.branch.mca.tlnewapp.client.NborganizationType;

class NborganizationValidation implements TableValidation {

	@Override
	public void validate(InsertNewCaseData p_insertNewCaseData) throws Exception {
		
	    ArrayList nborganizationTypeList = p_insertNewCaseData.getNbapplication().getNborganizationType();
	    NborganizationType nborganizationType ;

	    for(int i =  0; i<nborganizationTypeList.size(); i++)
	    {
	    	nborganizationType = (NborganizationType)nborganizationTypeList.get(i);
	    	
	    	// A blank or "?" type ends the scan, so later entries are not checked: the types P,
	    	// "", X pass.
	    	if ((nborganizationType.getType().trim().length() == 0)	|| (nborganizationType.getType().equals("?")))
	    	{
	            break;
	        }
	
	        // The comparison uses the untrimmed value, so "P " throws even though it passed the
	        // blank test.
	        if ((!nborganizationType.getType().equals("P")) && (!nborganizationType.getType().equals("B")))
	        {
	            throw new Exception(M.stou("กรุณากรอก  P : Payer  หรือ  B : Beneficiary  (แฟ้มข้อมูลองค์กร ที่เกี่ยวข้องกับคำขอ)"));
	        }
	
	    }
	}

}
