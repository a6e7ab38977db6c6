/*
 * Writes one Payin row per amount for a given bank and pay date. Each row gets its own transaction
 * ID from AdcCenter's running Payin counter, and its branch is derived from the bank code. The
 * accounting flags and document fields are the same on every row; only the ID and amount change.
 * It returns Boolean true once every amount is inserted and false on the first insert failure.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.adc.PayinBean;
import layout.bean.adc.PayinRecord;

import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;

import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteInsertPayIn extends MrteUsr {
    //ตัวแปรเรียกใช้ Class AdcCenter
    private AdcCenter adcCenter = new AdcCenter();

    //ตรวจสอบ parameter
    public boolean paramOK(Object param) {
        //param = Object[]
        return CheckParam.checkObjectArray(param, 3);
    }

    //ประมวลผลนำยอดเงินไปลงๆที่ PayIn
    public Object result(Object obj) throws Exception {
        // An empty amount vector inserts nothing and still returns true.
        System.out.println("========== RteInsertPayIn ==========");
        //ดึง parameter
        Object param[] = (Object[]) obj;
        //bankCode
        String bankCode = (String) param[0];
        //paydate
        String payDate = (String) param[1];
        //vector amount
        Vector vamount = (Vector) param[2];

        //วนลูปแนมการนำ amount เขียน Record
        for (int i = 0; i < vamount.size(); i++) {

            //transID
            String transID = adcCenter.getRunningPayinid(this.user, bankCode).getNextID();

            //amount
            String amount = (String) vamount.elementAt(i);

            //PayinBean
            PayinBean payBean = PayinBean.newInstance();
            //PayinRecord
            Record pay = PayinRecord.getRecord(payBean);
            // Only transID and amount vary between rows. All other fields are fixed for the whole
            // call, and loadDate is the date the row is written.
            pay.set("bankCode", bankCode);
            pay.set("transID", transID);
            pay.set("branchTL", BankAssure.codeOfBranch(bankCode));
            pay.set("payDate", payDate);
            pay.set("accFlag1", "N");
            pay.set("docDate1", "00000000");
            pay.set("docNo1", "");
            pay.set("loadDate", DateInfo.sysDate());
            pay.set("accFlag2", "X");
            pay.set("docDate2", "00000000");
            pay.set("docNo2", "");
            pay.set("tempPolicyNo", "");
            pay.set("submitNo", "");
            pay.set("reference", "");
            pay.set("amount", amount);
            //Insert ลงตาราง Payin
            try {
                // A failed insert is printed rather than rethrown, and the method returns false at
                // once. Rows already inserted for earlier amounts stay in place, and the remaining
                // amounts are skipped.
                adcCenter.insertPayin(this.user, PayinRecord.getPayinBean(pay));
            }catch (Exception e){
                e.printStackTrace();
                return new Boolean(false);
            }
        }
        return new Boolean(true);
    }

    /**
     * Any exception, including one from a missing command-line argument, is reported only by its
     * message.
     */
    public static void main(String args[]) {
        try {
            new RteInsertPayIn().result(args[0]);
        } catch (Exception e) {
            System.out.println("Exception = " + e.getMessage());
        }
    }
}
