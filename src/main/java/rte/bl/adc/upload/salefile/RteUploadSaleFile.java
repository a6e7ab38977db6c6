/*
 * Validates each sale-file record, then stores the whole list under one new load ID, and mails a
 * failure report if any record failed validation. The list is returned with the statuses and IDs
 * those steps filled in.
 */
package rte.bl.adc.upload.salefile;

import java.util.ArrayList;

import layout.bean.adc.SalefileloadedBean;

import rte.CheckParam;
import rte.MrteUsr;

public class RteUploadSaleFile extends MrteUsr {

    public boolean paramOK(Object p) {
	return CheckParam.checkObjectArray(p, 3);
    }

    public Object result(Object p) throws Exception {
	Object[] param = (Object[]) p;
	String tlbranch = (String) param[0];
	String bankCode = (String) param[1];
	ArrayList<SalefileloadedBean> saleL = (ArrayList<SalefileloadedBean>) param[2];

	// Validate
	SaleFileValidator sv = new SaleFileValidator(this.user);
	sv.validate(tlbranch, bankCode, saleL);

	// Upload to DB
	new SaleFileUploader(this.user).upload(tlbranch, bankCode, saleL);

	// Send Failure Result file to mail
	if (!sv.isSuccessAll()) {
	    // send mail in other thread
	    Thread t = new Thread(new Runnable() {
		public void run() {
		    new SaleFileMailSender().sendFailValidationMail(tlbranch, bankCode, saleL);
		}
	    });
	    // The thread is not joined, so the list returns without waiting for the mail to be sent or
	    // for any mail error.
	    t.start();
	}

	return saleL;
    }
}
