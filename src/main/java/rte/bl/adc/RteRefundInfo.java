/*
 * Returns the bytes of one refund record followed by the bytes of its fee records, all identified
 * by one 18-character key.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.adc.RefundBean;
import layout.bean.adc.RefundRecord;
import layout.bean.adc.RefundfeeBean;
import layout.bean.adc.RefundfeeRecord;

import manit.M;
import manit.Record;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.internal.SelectRefundfeeAdc;

import utility.cfile.XTempList;
import utility.support.TextUtility;

public class RteRefundInfo extends MrteUsr {

    private AdcCenter adcCenter = new AdcCenter();

    public boolean paramOK(Object o) {
        return (o instanceof String);
    }

    public Object result(Object o) throws Exception {
        String refKey = o.toString().trim();
        Vector vRef = new Vector();
        int length = 18;
        // Key layout is 3 characters of bank code, 1 of refund type, 13 of reference number and 1
        // of sequence, since 3+1+13+1 = 18; any other trimmed length yields an empty vector
        // without a lookup.
        if(refKey.trim().length() != length) {
            return vRef;
        }
        String bankCode = refKey.substring(0,3);
        String refundType = refKey.substring(3, 4);
        String referenceNo = refKey.substring(4,17);
        String sequence = refKey.substring(17);
        RefundBean refBean = adcCenter.getRefundBySequence(user,  bankCode,  refundType, referenceNo, sequence);
        if(refBean == null) {
            exit(M.stou("ไม่พบข้อมูล"));
        }
        // The refund record always comes first, so callers read element 0 as the refund and the
        // rest as fees.
        vRef.add(RefundRecord.getRecord(refBean).getBytes());
        XTempList ffee = new SelectRefundfeeAdc().selectBySequnce(bankCode,refundType,referenceNo,sequence);
        for(boolean b = ffee.first(); b; b = ffee.next()) {
            // Each fee row's key is rebuilt with the reference number filled to 13 characters so
            // it lines up with refKey; the loop stops at the first row that differs.
            String fxkey = ffee.get("bankCode")+ffee.get("refundType")+TextUtility.fillString(ffee.get("referenceNo"),13,false)+ffee.get("sequence");
            if(fxkey.compareTo(refKey) != 0){
                break;
            }
            Record rec = ffee.getRecord(RefundfeeRecord.getRecord(RefundfeeBean.newInstance()));
            vRef.add(rec.getBytes());
        }
        return vRef;
    }
    
}
