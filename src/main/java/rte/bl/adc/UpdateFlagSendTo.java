/*
 * Sets flagSendTo to "9" on Warn_warnbpolYYYYMM records of one month through
 * BillingCollectionData. The vector's first element is the yyyymm string. Each later element is a
 * String array whose first entry holds four colon-separated key parts used to find the record.
 * Records that are not found are skipped, and the first failing update stops the run, which result
 * reports through Mrte.exit with -1.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.receipt.Warn_warnbpolYYYYMMBean;
import layout.bean.receipt.Warn_warnbpolYYYYMMRecord;

import rte.Mrte;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.BillingCollectionData;

public class UpdateFlagSendTo extends MrteUsr {

	String updateData (Vector vKey) throws Exception {
		BillingCollectionData billingCollectionData = new BillingCollectionData();
		System.out.println("test1");
		String yyyymm = (String) vKey.elementAt(0);
		// The loop starts at 1 because element 0 is the month; a key with fewer than four colon
		// parts throws ArrayIndexOutOfBoundsException, which result also routes to Mrte.exit.
		for (int i=1; i < vKey.size(); i++) {
			String[] key = (String[])vKey.elementAt(i);
			String[] newKey = key[0].split(":");
			Warn_warnbpolYYYYMMBean warn_warnbpolYYYYMMOldBean = billingCollectionData.getWarn_warnnbpolYYYYMMbyFlagSendTo(user, yyyymm, newKey[0], newKey[1], newKey[2], newKey[3]);
			if (warn_warnbpolYYYYMMOldBean != null) {
				try {
					// The new bean is rebuilt from the old bean's record, and both are passed to
					// the update as the old and new values.
					Warn_warnbpolYYYYMMBean warn_warnbpolYYYYMMNewBean = Warn_warnbpolYYYYMMRecord.getWarn_warnbpolYYYYMMBean(Warn_warnbpolYYYYMMRecord.getRecord(warn_warnbpolYYYYMMOldBean));
					warn_warnbpolYYYYMMNewBean.setFlagSendTo("9");
					billingCollectionData.updateWarn_warnbpolYYYYMM(user, yyyymm, warn_warnbpolYYYYMMOldBean, warn_warnbpolYYYYMMNewBean);
				} catch (Exception e) {
					throw new Exception("can't update key "+key[0]+"in file  Warn_warnbpolYYYYMM "+e.getMessage(), e);
				}
			}
		}
		return "";
	}

    /**
     * Any parameter is accepted; a non-Vector fails the cast inside result's try block and ends in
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
	    // An empty string is returned on success.
	    return Obj;
    }
}
