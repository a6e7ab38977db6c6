/*
 * Runs a fixed chain of checks on each record and marks it L when all pass. Otherwise it is marked
 * E with the first failing check's message, and the validator records that not every record
 * passed.
 */
package rte.bl.adc.upload.salefile;

import java.util.ArrayList;

import layout.bean.adc.SalefileloadedBean;

import manit.rte.UserInfo;

import rte.bl.adc.upload.salefile.validation.ValidateAge;
import rte.bl.adc.upload.salefile.validation.ValidateAppDate;
import rte.bl.adc.upload.salefile.validation.ValidateBirthDate;
import rte.bl.adc.upload.salefile.validation.ValidateCitizenID;
import rte.bl.adc.upload.salefile.validation.ValidateDupCase;
import rte.bl.adc.upload.salefile.validation.ValidateEffectiveDate;
import rte.bl.adc.upload.salefile.validation.ValidatePremium;

import utility.adc.validation.ValidateData;

class SaleFileValidator {
    private UserInfo user;
    private boolean isSuccessAll;

    public SaleFileValidator(UserInfo user) {
	this.user = user;
	isSuccessAll = true;
    }

    void validate(String tlbranch, String bankCode, ArrayList<SalefileloadedBean> salefiles) {
	// The flag is reset so that a reused validator reports only the latest call.
	isSuccessAll = true;
	ArrayList<ValidateData> list = new ArrayList<ValidateData>();
	for (int i = 0; i < salefiles.size(); i++) {
	    SalefileloadedBean sl = salefiles.get(i);
	    list.add(new ValidateBirthDate(sl.getBirthdate()));
	    list.add(new ValidateAppDate(sl.getAppDate()));
	    list.add(new ValidateAge(sl.getBirthdate(), sl.getAppDate(), sl.getProductCode()));
	    list.add(new ValidateCitizenID(sl.getIdCardNo()));
	    list.add(new ValidateEffectiveDate(sl.getEffectiveDate(), sl.getProductCode()));
	    list.add(new ValidatePremium(sl));

	    // ridOff removes the record from the caller's own list and returns that same list, so the
	    // duplicate check compares it with all other records. For example, with 3 records and i=1,
	    // dup holds records 0 and 2.
	    ArrayList<SalefileloadedBean> dup = ridOff(salefiles, i);
	    list.add(new ValidateDupCase(sl.getInsurerAppNo(), dup));

	    for (ValidateData v : list) {
		try {
		    v.validate();
		    sl.setRecordStatus("L");
		} catch (Exception e) {
		    isSuccessAll = false;
		    sl.setStatus("E");
		    sl.setCancelOrErrorMessage(e.getMessage());
		    sl.setRecordStatus("E");
		    break;
		}
	    }
	    // insertBack puts the record back at index i in that same list before the next pass,
	    // restoring the order and size that the loop bound relies on.
	    salefiles = insertBack(dup, sl, i);
	    list.clear();
	}
    }

    private ArrayList<SalefileloadedBean> ridOff(ArrayList<SalefileloadedBean> salefiles, int removeIndex) {
	salefiles.remove(removeIndex);
	return salefiles;
    }

    private ArrayList<SalefileloadedBean> insertBack(ArrayList<SalefileloadedBean> dup, SalefileloadedBean sl,
	    int insIndex) {
	dup.add(insIndex, sl);
	return dup;
    }

    public boolean isSuccessAll() {
	return this.isSuccessAll;
    }
}
