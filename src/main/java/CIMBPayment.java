/*
 * Turns each REF2 typed on standard input into a billpayment record for the CIMB bank code. The
 * temp receipt is found in banktemprp, and its tempPolicyNo must exist in both nbapplication and
 * nbinsured. A transaction ID is then taken from the bank's nextID counter in billid, and the bill
 * is built from those records. The pay date is args[0] or the system date; a failing value is
 * printed and the next one is read.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class CIMBPayment {
    BufferedReader bin;
    Mrecord fb, fk, fn, fi, fd, ds;
    String today, payDate;

    public static void main(String args[]) {
        try {
            String payDate = DateInfo.sysDate();
            if(args.length > 0) payDate = args[0];
            new CIMBPayment(payDate);
        } catch(Exception ex) {
            System.out.println("Exception : " + ex.getMessage());
        }
    }

    /**
     * Opens every file first, then runs the whole prompt-and-insert loop, returning only when
     * standard input ends.
     */
    private CIMBPayment(String payDate) throws Exception {
        this.payDate = payDate;
        today = DateInfo.sysDate();
        fb = CFile.opens("billpayment@adc");
        fd = CFile.opens("billid@adc");
        fk = CFile.opens("banktemprp@cimb");
        fn = CFile.opens("nbapplication@cimb");
        fi = CFile.opens("nbinsured@cimb");
        ds = CFile.opens("distributor@cunderwrite");
        bin = new BufferedReader(new InputStreamReader(System.in));
        String tempRp = null;
        while((tempRp = getTempRp()) != null) {
            try {
                insertBill(tempRp);
            } catch(Exception ex) {
                System.out.println("Error = " + ex.getMessage());
            }
        }
    }

    private void insertBill(String tempRp) throws Exception {
        String rpNo = BankAssure.rpno(BankAssure.CIMB, tempRp);
        if(!fk.equal(rpNo)) throw new Exception("NO banktemprp");
        String policyNo = fk.get("tempPolicyNo");
        if (!fn.equal(policyNo)) throw new Exception("NO nbapplication");
        if(!fi.equal(policyNo)) throw new Exception("NO nbinsured");
        // Payment type 7 is turned away; an empty paymentType throws out of charAt and is reported
        // like the other errors.
        if(fk.get("paymentType").charAt(0) == '7') throw new Exception("This is credit card payment");
        // Starting ID when billid has no row for the bank: characters 2-3 of today (e.g. "54" from
        // "25540910") followed by M.setlen("1", 10). The counter is written back before the bill
        // is inserted, so an ID taken here is not handed out again even if a later step throws.
        String transId = today.substring(2, 4) + M.setlen("1", 10);
        if(fd.equal(BankAssure.CIMB)) {
            transId = fd.get("nextID");
            fd.set("nextID", M.inc(transId));
            fd.update();
        } else {
           fd.set("bankCode", BankAssure.CIMB);
           fd.set("nextID", M.inc(transId));
           fd.insert();
        }
        System.out.println("TRANS ID : " + transId);
        // Fills the bill buffer with space (0x20) before any field is set, so a field left unset
        // here, such as sellerID, does not keep the previous bill's value.
        fb.set((char) 0x20);
        fb.set("bankCode", BankAssure.CIMB);
        fb.set("transID", transId);
        fb.set("company_accountNo", "9003226942");
        fb.set("payDate", payDate);
        fb.set("payTime", "080000");
        fb.set("cust_preName", fi.get("preName"));
        fb.set("cust_firstName", fi.get("firstName"));
        fb.set("cust_lastName", fi.get("lastName"));
        fb.set("reference1", fn.get("planCode"));
        fb.set("reference2", fi.get("idNo"));
        fb.set("reference3", rpNo);
        fb.set("cardType", "1");
        if(ds.equal(fn.get("salesID"))) fb.set("sellerID", BankAssure.chEmpID(BankAssure.CIMB, ds.get("employeeID")));
        fb.set("birthDate", fi.get("birthDate"));
        fb.set("branchCode", fn.get("caseOwnerBranch"));
        fb.set("transactionType", "C");
        // Whole-string match: paymentType "1" or "9" gives CSH, anything else, e.g. "2", gives
        // CLQ.
        fb.set("txCode", (fk.get("paymentType").compareTo("1") == 0 ||
                          fk.get("paymentType").compareTo("9") == 0 ? "CSH" : "CLQ"));
        fb.set("amount", fk.get("amount"));
        fb.set("chequeBank", fk.get("chequeBank"));
        fb.set("chequeNo", fk.get("chequeNo"));
        fb.set("matched", "N");
        fb.set("loadDate", today);
        fb.set("matchedDate", "00000000");
        fb.set("forced", "N");
        fb.set("signDate", "00000000");
        fb.set("tempPolicyNo", policyNo);
        fb.insert();
        System.out.println("INSERT");
    }

    /**
     * Returns null at end of input, which ends the constructor's loop.
     */
    private String getTempRp() throws Exception {
        System.out.print("REF2 : ");
        return bin.readLine();
    }
}
