package utility.cimb;

import manit.Layout;
import manit.Record;

/**
 * The pay-in slip record of a CIMB payment (temporary receipt), printed from its text form.
 * Field widths follow the values set into it: the jobs' 12-character pay-in and temp policy
 * numbers, dates, plan and branch codes, card numbers; name and phone widths are chosen here.
 */
public class Rtemprp2 extends Record {

    private static final Layout LAYOUT = new Layout();

    static {
        LAYOUT.field("tempRpNo", 'T', 12);
        LAYOUT.field("payDate", 'T', 8);
        LAYOUT.field("submitType", 'T', 1);
        LAYOUT.field("planCode", 'T', 4);
        LAYOUT.field("insureYear", 'T', 2);
        LAYOUT.field("sum", 'N', 13, 2);
        LAYOUT.field("premium", 'N', 13, 2);
        LAYOUT.field("mode", 'T', 1);
        LAYOUT.field("branchCode", 'T', 5);
        LAYOUT.field("branchName", 'T', 50);
        LAYOUT.field("insuredName", 'T', 80);
        LAYOUT.field("phoneNo", 'T', 30);
        LAYOUT.field("paymentType", 'T', 1);
        LAYOUT.field("printTime", 'T', 8);
        LAYOUT.field("creditNo", 'T', 16);
        LAYOUT.field("approvedNo", 'T', 6);
        LAYOUT.field("accountNo", 'T', 10);
        LAYOUT.field("TLtempPolicyNo", 'T', 12);
    }

    public Rtemprp2() {
        setLayout(LAYOUT);
        setBuffer();
    }
}
