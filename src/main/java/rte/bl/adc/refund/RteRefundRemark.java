/*
 * Reads or writes refund remark rows passed as serialised records. result picks a direction from
 * the first letter of the option: 'G' returns the stored remarks for a refund ID and source file,
 * and 'S' inserts remarks supplied as byte arrays. Both directions move each record as the bytes
 * of a RefundRemarkRecord, and each record is identified by refundID, fromFile, remarkDate and
 * sequence.
 */
package rte.bl.adc.refund;

import java.util.Vector;

import layout.bean.adc.RefundRemarkBean;
import layout.bean.adc.RefundRemarkRecord;

import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.RefundRemarkDAO;
import rte.bl.underwrite.datarequest.internal.SelectRefundremarkAdc;

import utility.cfile.XTempList;

public class RteRefundRemark extends MrteUsr {
    
    /**
     * Sends a G request and decodes each returned byte array into a record to print its key
     * fields.
     */
    public static void main (String[] args) {
        try {
            Vector v = (Vector)new RteRefundRemark().result(
                           new Object[]{
                                          "G",
                                          "00006742",
                                          "DB",
                                          new Vector()
                                       });
            for (int i = 0 ; i < v.size() ; i++) {
                Record rec = RefundRemarkRecord.getRecord(RefundRemarkBean.newInstance());
                rec.putBytes((byte[])v.get(i));
                System.out.println("\tRecord");
                System.out.println(rec.get("refundID"));
                System.out.println(rec.get("fromFile"));
                System.out.println(rec.get("remarkDate"));
                System.out.println(rec.get("sequence"));
            }
        } catch (Exception e) {e.printStackTrace(); }
    }
    
    /**
     * Only the array length is checked here. Element types are not, so the casts in result can
     * throw ClassCastException, and os[3] must be a Vector or null even for G.
     */
    public boolean paramOK (Object param) { return CheckParam.checkObjectArray(param, 4); }
    
    @Override
    public Object result (Object param) throws Exception {
        Object[] os = (Object[])param;
        String option   = (String)os[0];
        String refundID = (String)os[1];
        String fromFile = (String)os[2];
        // Only the first character of option is tested, so "GET" and "G" both read. An empty
        // option throws StringIndexOutOfBoundsException.
        Vector remarks  = (Vector)os[3];
        //
        if (option.charAt(0) == 'G') {
            return getRefundRemark(refundID, fromFile);
        } else if (option.charAt(0) == 'S') {
            return setRefundRemark(refundID, fromFile, remarks);
        }
        throw new Exception("Option not match GET/SET");
    }
    
    private Vector getRefundRemark (String refundID, String fromFile) throws Exception {
        Vector vector = new Vector();
        RefundRemarkDAO dao = new RefundRemarkDAO(user);
        SelectRefundremarkAdc select = new SelectRefundremarkAdc();
        // The loop stops at the first row whose refundID or fromFile differs, so only the leading
        // matching block is returned. Each row is then re-read by its full key, and rows that are
        // gone by then are skipped.
        XTempList list = select.selectByFromFile(refundID, fromFile);
        for (boolean b = list.first() ; 
            b && (list.get("refundID").compareTo(refundID) == 0) 
              && (list.get("fromFile").compareTo(fromFile) == 0) ;
             b = list.next()
            ) {
            PrimaryKey key = new PrimaryKey();
            key.addKey("refundID",  list.get("refundID"));
            key.addKey("fromFile",  list.get("fromFile"));
            key.addKey("remarkDate",list.get("remarkDate"));
            key.addKey("sequence",  list.get("sequence"));
            RefundRemarkBean bean = dao.equal(key);
            if (bean != null) {
                Record rec = RefundRemarkRecord.getRecord(bean);
                vector.add(rec.getBytes());
            }
        }
        return vector;
    }

    private Vector setRefundRemark (String refundID, String fromFile, Vector remarks) throws Exception {
        Vector vector = new Vector();
        RefundRemarkDAO dao = new RefundRemarkDAO(user);
        for (int i = 0 ; i < remarks.size() ; i++) {
            // Each incoming byte array is decoded and inserted only when no row has its key yet.
            // The returned vector holds just the newly inserted records, so duplicates are missing
            // from it without any error.
            Record newRec = RefundRemarkRecord.getRecord(RefundRemarkBean.newInstance());
            newRec.putBytes((byte[])remarks.elementAt(i));
            // check exist in file
            PrimaryKey key = new PrimaryKey();
            key.addKey("refundID",  newRec.get("refundID"));
            key.addKey("fromFile",  newRec.get("fromFile"));
            key.addKey("remarkDate",newRec.get("remarkDate"));
            key.addKey("sequence",  newRec.get("sequence"));
            RefundRemarkBean rBean = dao.equal(key);
            if (rBean == null) {
                RefundRemarkBean nBean = RefundRemarkRecord.getRefundRemarkBean(newRec);
                dao.insert(nBean);
                vector.add(newRec.getBytes());
            }
        }
        return vector;
    }
}
