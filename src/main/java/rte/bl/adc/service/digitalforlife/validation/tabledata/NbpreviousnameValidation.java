/*
 * Scans the previous-name entries in list order and requires each person type to be "I" or "G".
 * The first entry with any other value throws.
 */
package rte.bl.adc.service.digitalforlife.validation.tabledata;

import java.util.ArrayList;

import manit.M;

import rte.bl.adc.service.digitalforlife.model.InsertNewCaseData;
import rte.bl.branch.mca.tlnewapp.client.NbpreviousnameType;

class NbpreviousnameValidation implements TableValidation {

	@Override
	public void validate(InsertNewCaseData p_insertNewCaseData)
			throws Exception {
		
		ArrayList nbprevioisnameTypeList = p_insertNewCaseData.getNbapplication().getNbpreviousnameType();
	    NbpreviousnameType nbpreviousnameType ;

	    String		personType;
    
	    for(int i =  0; i<nbprevioisnameTypeList.size(); i++)
	    {
	        nbpreviousnameType = (NbpreviousnameType)nbprevioisnameTypeList.get(i);
	        
	        personType = nbpreviousnameType.getPersonType();
	        
     
	        // The loop stops at the first entry whose person type is blank or "?", or whose first
	        // name is blank, "?" or meets the M.itis check. For example, an entry with type X but
	        // an empty first name ends the scan without an error.
	        if ((personType.trim().length() == 0) || (personType.equals("?")) || (nbpreviousnameType.getFirstName().trim().length() == 0) || (nbpreviousnameType.getFirstName().equals("?")) || (M.itis(nbpreviousnameType.getFirstName(),'0')))
	        {
	            break;
	        }
	        
	        if ((!personType.equals("I")) && (!personType.equals("G")))
	        {
	            throw new Exception(M.stou("กรุณากรอก  I : Insure,  G : ผู้ปกครอง"));
	        }
	        
	        if (nbpreviousnameType.getFirstName().trim().length() == 0)
	        { 
	        	break;
	        }
	    }

	}

}
