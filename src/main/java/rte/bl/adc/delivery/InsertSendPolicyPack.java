/*
 * Adds one record to sendpolicypack@adc for a plan and policy, with a computed retrieve date and
 * empty send, hold and unhold fields. It returns whether the insert succeeded.
 */
package rte.bl.adc.delivery;

import manit.Mrecord;

import utility.adc.txt.tlp.policypack.PolicyPackMain;
import utility.cfile.CFile;
import utility.support.DateInfo;

public class InsertSendPolicyPack {
   
    public static boolean insertSendingRecord(String planCode, String policyNo) throws Exception {
    	// insert "sendpolicypack@adc" with planCode and policyNo, default in other field
        Mrecord mrecord= CFile.opens("sendpolicypack@adc");
        // Fills the record buffer with spaces first, so any field not set below holds spaces
        // rather than leftover data.
        mrecord.set(' ');
        mrecord.set("planCode",      planCode);
        mrecord.set("policyNo",      policyNo);
        // The retrieve date comes from PolicyPackMain.decideSendDate applied to the current time.
        // The other dates are zero-filled.
        mrecord.set("retrieveDate",  PolicyPackMain.decideSendDate(DateInfo.sysTime(0)));
        mrecord.set("sendDate",      "00000000");
        mrecord.set("round",         "");
        mrecord.set("holdDate",      "00000000");
        mrecord.set("holdUserID",    "");
        mrecord.set("unholdDate",    "00000000");
        mrecord.set("unholdUserID",  "");
        return mrecord.insert();
    }

}
