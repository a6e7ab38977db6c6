/*
 * Returns the raw bytes of matching bill-payment records for one bank, read straight from the
 * billpayment@adc file rather than built into display rows. result takes the same five- or
 * six-element String[] as the display version and dispatches to a range scan or a single-date
 * scan; any other length yields an empty Vector. Both scans open the file, call start(2), seek to
 * bankCode followed by the date, and walk forward while records stay within the bank and date
 * bounds. They keep copies of the records that pass the account and transaction-type filter.
 */
package rte.bl.adc;

import java.util.Vector;

import manit.Mrecord;
import manit.Record;

import rte.CheckParam;
import rte.Mrte;

import utility.cfile.CFile;

public class RteShowBillPaymentRecord extends Mrte {

    public RteShowBillPaymentRecord() {
    }

    public boolean paramOK(Object o) {
        return CheckParam.checkObjectArray(o, 0);
    }

    public Object result(Object o) throws Exception {
        System.out.println("========== RteShowBillPayment ==========   ");

        String[] param = (String[]) o;
        String tlbranch = param[0];
        String bankCode = param[1];
        String sDate = "";
        String eDate = "";
        String loadDate = "";
        String accNo = "";
        String transType = "";

        Vector v = new Vector();
        if (param.length == 6) {
            sDate = param[2];
            eDate = param[3];
            accNo = param[4];
            transType = param[5];
            v = searchBillPayment(bankCode, sDate, eDate, accNo, transType);
        } else if (param.length == 5) {
            loadDate = param[2];
            accNo = param[3];
            if (param.length > 4) {
                transType = param[4];
            } else {
                transType = "A";
            }
            v = searchBillPayment(bankCode, loadDate, accNo, transType);
        }
        System.out.println("v.size()=" + v.size());
        return v;
    }

    // for support BAY only
    private Vector searchBillPayment(String bankCode, String sDate, String eDate, String accNo, String transType) throws Exception {
        System.out.println("========== searchBillPaymentForBAY  ==========   " + bankCode + "  " + sDate + "  " + eDate + "  " + accNo + " " + transType);
        // open billpayment

        Mrecord pay = CFile.opens("billpayment@adc");
        pay.start(2);

        Vector v = new Vector();
        // The seek starts from bankCode + sDate, and the loop stops at the first record whose load
        // date is after eDate or whose bank code differs. It therefore relies on key 2 ordering
        // records by bank code, then load date. Dates are compared as strings, so they must share
        // one fixed-width, sortable format.
        boolean ok = pay.equalGreat(bankCode + sDate);
        while (ok) {
            if (pay.get("loadDate").compareTo(eDate) <= 0) {
                if (pay.get("bankCode").equals(bankCode)) {
                    if (accNo.trim().compareTo(pay.get("company_accountNo")) == 0
                            && (transType.compareTo("H") == 0 ? pay.get("txCode").compareTo("HTR") == 0
                                    : (transType.compareTo("B") == 0 ? pay.get("txCode").compareTo("HTR") != 0 : true))) {

                        Record rec = pay.copy();
                        v.addElement(rec.getBytes());
                    }
                } else {
                    break;
                }
                ok = pay.next();
            } else {
                break;
            }
        }
        return v;
    }

    private Vector searchBillPayment(String bankCode, String loadDate, String accNo, String transType) throws Exception {
        System.out.println("========== searchBillPaymentForNotBAY  ==========   " + bankCode + "  " + loadDate + "  " + accNo + " " + transType);
        Mrecord pay = CFile.opens("billpayment@adc");
        pay.start(2);

        Vector v = new Vector();
        // Unlike the range scan, equal seeks the exact key bankCode + loadDate, and the loop ends
        // as soon as the load date or bank code changes, so only that single day's records are
        // examined.
        boolean ok = pay.equal(bankCode + loadDate);
        while (ok) {
            if (pay.get("loadDate").equals(loadDate)) {
                if (pay.get("bankCode").equals(bankCode)) {
                    if (accNo.trim().compareTo(pay.get("company_accountNo")) == 0
                            && (transType.compareTo("H") == 0 ? pay.get("txCode").compareTo("HTR") == 0
                                    : (transType.compareTo("B") == 0 ? pay.get("txCode").compareTo("HTR") != 0 : true))) {

                        Record rec = pay.copy();
                        v.addElement(rec.getBytes());
                    }
                } else {
                    break;
                }
                ok = pay.next();
            } else {
                break;
            }
        }
        return v;
    }

    public static void main(String[] args) {
    }
}
