/*
 * Inserts each record under one load ID fetched for the branch and bank, giving it a sequence
 * string from M.setlen. A failed insert marks that record E with a message cut to 60 characters,
 * and the upload goes on.
 */
package rte.bl.adc.upload.salefile;

import java.util.ArrayList;

import layout.bean.adc.SalefileloadedBean;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;

class SaleFileUploader {
    private UserInfo user;
    private AdcCenter adc = new AdcCenter();

    public SaleFileUploader(UserInfo user) {
	this.user = user;
    }

    void upload(String tlbranch, String bankCode, ArrayList<SalefileloadedBean> salefiles) throws Exception {
	String runningID = "";
	try {
	    runningID = adc.getRunningSalefileid(user, tlbranch, bankCode);
	} catch (Exception e) {
	    throw new Exception("can not getRunningSalefileid " + e.getMessage());
	}

	int seq = 1;
	for (SalefileloadedBean sl : salefiles) {
	    try {
		sl.setLoadID(runningID);
		sl.setSeqNo(M.setlen(seq + "", 6));
		adc.insertSalefileloaded(user, sl);
		// seq advances only after a successful insert, so a failed record's number is reused by
		// the next record.
		seq++;
	    } catch (Exception e) {
		sl.setStatus("E");
		sl.setRecordStatus("E");
		String errorMsg = "Error while insert " + e.getMessage();
		if (errorMsg.trim().length() > 60)
		    errorMsg = errorMsg.substring(0, 60);
		sl.setCancelOrErrorMessage(errorMsg);
	    }
	}
    }
}
