/*
 * Lists the submits of two branches on two fixed pay dates and prints one pipe-separated line for
 * each whose application has a pay date before 25570101. Each line holds the formatted dates,
 * receipt number, temporary policy number, insured name, owner branch, premium and policy number.
 * The last column is the reserved policy number when one exists.
 */
import java.util.Vector;

import manit.Masic;
import manit.Mrecord;

import utility.support.DateInfo;

public class ZChangePayment {

    public static void main(String[] args) {
        try{
        new ZChangePayment();
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Errors from opening the tables reach main, which prints the stack trace.
     */
    public ZChangePayment() throws Exception {
        Vector v = new Vector();
        Mrecord bnkPaymentMovement = Masic.opens("bankmovement@adc");
        Mrecord ord = Masic.opens("nbapplication@cbranch");
        Mrecord name = Masic.opens("nbinsured@cbranch");
        Mrecord pdsb = Masic.opens("pay_dsubmit@cimb");
        Mrecord dsb = Masic.opens("dsubmit@cbranch");
        Mrecord res = Masic.opens("reservedpolicy@adc");
        dsb.start(3);
        pdsb.start(1);
        String now = DateInfo.sysDate();
        bnkPaymentMovement.start(4);


        String allBranch[] = {"025", "022", "067", "070", "071"};
        String paySet = "25561231";
        String branch[] = {"804", "805"};
        String day[] = {"25570102", "25570103"};
        for (int x = 0; x < branch.length; x++) {
            for (int xx = 0; xx < day.length; xx++) {
                // The search key is the branch code followed by the pay date, e.g. 804 and
                // 25570102 give 80425570102. The loop runs while forBranch plus payDate of the
                // current submit still equals it.
                String search = branch[x] + day[xx];
                System.out.println("search:"+search);
                boolean b_dsb = dsb.equal(search);
                // submits of the branch on the pay date, in key order
                while (b_dsb && (dsb.get("forBranch") + dsb.get("payDate")).compareTo(search) == 0) {
                    // Only submits made by the same branch are printed.
                    if (dsb.get("submitBranch").compareTo(branch[x]) == 0) {
                        if (ord.equal(dsb.get("tempPolicyNo"))) {
                            // Pay dates are compared as 8-character digit strings, so string order
                            // matches date order.
                            if (ord.get("payDate").compareTo("25570101") < 0) {
                                if(name.equal(ord.get("tempPolicyNo"))){
                                    String payDate = dsb.get("payDate");
                                    String pNo = ord.get("policyNo");
                                    // A reserved policy number, when present, replaces the policy
                                    // number in the last column.
                                    if(res.equal(ord.get("tempPolicyNo"))) {
                                       pNo = res.get("policyNo");
                                    }
                                    System.out.println(DateInfo.formatDate(1,payDate)+"|"+dsb.get("rpNo")+"|"+ord.get("tempPolicyNo")+"|"+name.get("firstName")+"|"+name.get("lastName")+"|"+ord.get("caseOwnerBranch")+"|"+dsb.get("premium")+"|"+DateInfo.formatDate(1,ord.get("payDate"))+"|"+ord.get("policyNo")+"|"+DateInfo.formatDate(1,ord.get("effectiveDate"))+"|"+pNo);
                                } else {
                                    System.out.println("ERROR not found nbinsured:" + ord.get("tempPolicyNo"));
                                    // A missing insured or application record ends the scan for
                                    // this branch and date only; the next date still runs.
                                    break;
                                }
                            }
                        }else {
                            System.out.println("ERROR not found nbapplication:" + dsb.get("tempPolicyNo"));
                            break;
                        }
                    }
                    b_dsb = dsb.next();
                }
            }
        }
    }
}
