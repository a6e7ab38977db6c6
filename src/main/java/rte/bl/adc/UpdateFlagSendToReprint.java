/*
 * Sets flagSendTo to "9" on Warn_warnbpolYYYYMM records through BillingCollectionData, reading the
 * month from each entry instead of from a leading element. Every vector element is a String array:
 * its first entry holds four colon-separated key parts and its second entry begins with the
 * yyyymm. Records that are not found are skipped, and the first failing update aborts through
 * Mrte.exit with -1.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.receipt.Warn_warnbpolYYYYMMBean;
import layout.bean.receipt.Warn_warnbpolYYYYMMRecord;

import rte.Mrte;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.BillingCollectionData;

public class UpdateFlagSendToReprint extends MrteUsr {

	String updateData (Vector vKey) throws Exception {
		BillingCollectionData billingCollectionData = new BillingCollectionData();
		System.out.println("test1");
		// The loop starts at 0 because no element of the vector is reserved for the month.
		for (int i=0; i < vKey.size(); i++) {
			String[] key = (String[])vKey.elementAt(i);
			// The month is the first six characters of the second entry, so entries may belong to
			// different months; a shorter string throws StringIndexOutOfBoundsException.
			String yyyymm = key[1].substring(0,6);
			String[] newKey = key[0].split(":");
			Warn_warnbpolYYYYMMBean warn_warnbpolYYYYMMOldBean = billingCollectionData.getWarn_warnnbpolYYYYMMbyFlagSendTo(user, yyyymm, newKey[0], newKey[1], newKey[2], newKey[3]);
			if (warn_warnbpolYYYYMMOldBean != null) {
				try {
					Warn_warnbpolYYYYMMBean warn_warnbpolYYYYMMNewBean = Warn_warnbpolYYYYMMRecord.getWarn_warnbpolYYYYMMBean(Warn_warnbpolYYYYMMRecord.getRecord(warn_warnbpolYYYYMMOldBean));
					warn_warnbpolYYYYMMNewBean.setFlagSendTo("9");
					billingCollectionData.updateWarn_warnbpolYYYYMM(user, yyyymm, warn_warnbpolYYYYMMOldBean, warn_warnbpolYYYYMMNewBean);
				} catch (Exception e) {
					// Here the wrapping exception carries only the message text and not the
					// original exception as its cause.
					throw new Exception("can't update key "+key[0]+"in file  Warn_warnbpolYYYYMM "+e.getMessage());
				}
			}
		}
		return "";
	}

    /**
     * Any parameter is accepted; a bad cast surfaces inside result's try block and ends in
     * Mrte.exit.
     */
    public boolean paramOK(Object param) {
	    return true;
    }
    public Object result(Object param) throws Exception {
	    String Obj = "";
	    System.out.println("UpdateFlagSendToReprint");
	    try {
		    Vector vParam = (Vector)param;
		    Obj = updateData(vParam);
	    } catch (Exception e) {
		    System.out.println("UpdateFlagSendToReprint error = "+e.getMessage());
		    Mrte.exit (e.getMessage(), -1);
	    }
	    return Obj;
    }
}
