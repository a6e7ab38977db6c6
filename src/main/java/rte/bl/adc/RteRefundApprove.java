/*
 * Approves one refund by its key in refund@adc, stamping the approval date and status, then flags
 * the general suspense record keyed by bank code plus reference number as refunded.
 */
package rte.bl.adc;

import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;
import utility.support.DateInfo;

public class RteRefundApprove extends Mrte {

    public boolean paramOK(Object o) {
        System.out.println("O= " + o.getClass().getName());
        return (o instanceof String);
    }

    //approve refund by set refundStatus = A
    public Object result(Object o) throws Exception {
        String refKey = o.toString();
        Vector<String[]> vRef = new Vector<String[]>() ;   
        Mrecord fref = CFile.opens("refund@adc");
        // A key with no refund record calls exit before anything is written.
        if (!fref.equal(refKey)) {
            exit(M.stou("\ufffd\ufffd\u8fba\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd"));
        }
        fref.set("approveDate", DateInfo.sysDate());
        fref.set("refundStatus", "A");
        fref.update();
        
        Mrecord fgen = CFile.opens("generalsuspense@adc");
        String transID = fref.get("referenceNo");
        // A missing suspense record is skipped without error, leaving only the refund updated.
        if(fgen.equal(fref.get("bankCode")+transID)){
        	fgen.set("refundFlag","Y");
        	fgen.update();
        }
        return Boolean.TRUE;
    }
}
