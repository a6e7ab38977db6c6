package rte.bl.adc.service.digitalforlife.validation.tabledata;

import java.util.ArrayList;

import manit.M;

import rte.bl.adc.service.digitalforlife.model.InsertNewCaseData;
import rte.bl.branch.mca.tlnewapp.client.NbtelephoneType;

class NbtelephoneValidation implements TableValidation {

	@Override
	public void validate(InsertNewCaseData p_insertNewCaseData)
			throws Exception {
		ArrayList nbtelephoneTypeList = p_insertNewCaseData.getNbapplication().getNbtelephoneType();
	    NbtelephoneType nbtelephoneType;
	    char   addressType, phoneType;
	    
	    for(int i =0; i<nbtelephoneTypeList.size(); i++)
	    {
	    	nbtelephoneType = (NbtelephoneType)nbtelephoneTypeList.get(i);
	    	
	        // A blank or "?" address type ends the loop, so later entries go unchecked.
	        if ((nbtelephoneType.getAddressType().trim().length() == 0) || (nbtelephoneType.getAddressType().equals("?")))
	        {
	            break;
	        }
	
	    	// Only the first character is tested, so "Px" is accepted as P.
	    	addressType = nbtelephoneType.getAddressType().charAt(0);
	    	
	        if ((addressType != 'I') && (addressType != 'P'))
	        {
	            throw new Exception(M.stou("กรุณากรอก addressType ให้ถูกต้อง  P : Payer  หรือ  I : Insure"));
	        	
	        }
	
	        // An empty phone type becomes a space, which then fails the check below rather than
	        // reaching charAt on an empty string.
	        phoneType =  nbtelephoneType.getPhoneType().length() > 0 ? nbtelephoneType.getPhoneType().charAt(0) : ' ';
	        if ((phoneType != 'T') && (phoneType != 'M') && (phoneType != 'F') && (phoneType != 'E'))
	        {
	            throw new Exception(M.stou("กรุณากรอก ประเภทเบอร์โทรศัพท์ให้ถูกต้อง ") + "  T : Home,  M : Mobile,  F: Fax,  E : Email");
	        }
	    }


	}

}
