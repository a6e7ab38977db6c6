/*
 * Builds a pipe-separated report of cash coupons not yet returned, for the applications of one
 * branch. The constructor walks that branch's applications and drops a case on policy status, on
 * payment-control entries for the first year and on transfer records. It keeps only cases whose
 * temporary receipt number starts with TCRB and asks a remote benefit calculation for the coupon
 * years. One TempFile row is added per qualifying year, with getMasterPremium supplying the
 * premium column through a second remote call. After the scan the rows are read back and written
 * to a CSV file under /tmp, header line first.
 */
import insure.PlanSpec;
import insure.TLPlan;

import java.io.FileOutputStream;
import java.util.Vector;

import manit.M;
import manit.Mrecord;
import manit.rte.Result;

import utility.cfile.CFile;
import utility.cfile.TempFile;
import utility.prename.Prename;
import utility.rteutility.PublicRte;
import utility.support.DateInfo;

/**
 * All work runs in the constructor, so creating an instance produces the whole report.
 */
public class ZCashcoponNotReturn {

    private String flag;
    private TempFile tmp = null;
    /**
     * Column names in output order; both the header line and every data line iterate this array,
     * and any name containing "Date" is formatted as a date on output.
     */
    private String[] tfields = {
    "regionCode",
    "branchCode",
    "branchName",
    "policyNo",
    "policyRef",
    "insuredName",
    "idCard",
    "planName",
    "sumAssure",
    "premium",
    "submitDate",
    "effectiveDate",
    "issueDate",
    "policyYear",
    "empID",
    "empName",
    "policyStatus",
    "changeStatusDate",
    "dueDate",
    "cashCouponAmount",
    "paidDate",
    "paymentMethod",
    "paymentStatus",
    "bankCode",
    "bankBranch",
    "bankAccount",
    "insuredAge",
    "rate",
    "endDate",
    };
    /**
     * Field widths for TempFile, matched to tfields by position, so both arrays must keep the same
     * length and order (29 entries each).
     */
    private int[] tlens = {
    3,//regionCode
    50,//branchCode
    50,//branchName
    8,//policyNo
    8,//policyRef
    60,//insuredName
    13,//idCard
    60,//planName
    12,//sumAssure
    12,//premium
    8,//submitDate
    8,//effectiveDate
    8,//issueDate
    4,//policyYear
    8,//empID
    60,//empName
    1,//policyStatus
    8,// changeStatusDate
    8,//dueDate
    12,//cashCouponAmount
    8,//paidDate
    30,//paymentMethod
    30,//paymentStatus
    3,//bankCode
    50,//bankBranch
    15,//bankAccount
    2,//insuredAge
    3, //rate
    8, //endDate
    };

    /**
     * Every exception in the scan or the write is caught at the end and only printed, so a failure
     * leaves a partial or empty file and nothing reaches the caller.
     */
    ZCashcoponNotReturn() {
        try {
            // Rows are collected here during the scan and written out only afterwards, in the
            // order TempFile.first/next returns them.
            TempFile tmp = new TempFile(tfields,tlens);
            // Only applications whose caseOwnerBranch equals this code are scanned.
            String branch = "804";
            String nextBranch = "805";
            Mrecord ordrds = CFile.opens("ordmast@mstpolicy");
            Mrecord person = CFile.opens("name@mstperson");
            Mrecord baseperson = CFile.opens("person@mstperson");
            Mrecord region = CFile.opens("region@cimb");
            Mrecord branchOpen = CFile.opens("branch@cimb");
            Mrecord dis = CFile.opens("distributor@cunderwrite");
            Mrecord emp = CFile.opens("employee@cimb");
            Mrecord ordctrl = CFile.opens("paycmastord@mstpolicy");
            Mrecord nb = CFile.opens("nbapplication@cbranch");
            // Selects the key that great/next use below; the loop condition stops at the first
            // application with another caseOwnerBranch, so it relies on this key keeping each
            // branch's applications together.
            nb.start(4);
            Mrecord nbsunee = CFile.opens("nbapplication@cimb");
            Mrecord btRgMaster = CFile.opens("bttrfmaster@srvservice");
            // Key choices for the transfer tables; each lookup below calls equalGreat and then
            // confirms policyNo, because the record it lands on can belong to a following policy.
            btRgMaster.start(2);
            Mrecord btPermtrf = CFile.opens("bttransferperm@srvservice");
            Mrecord btSpcTrf = CFile.opens("bttransferspec@srvservice");
            btPermtrf.start(1);
            btSpcTrf.start(1);

            emp.start(2);

            // Fixed output path, overwritten on each run; the stream is opened before the scan, so
            // the file is created even when no rows qualify.
            FileOutputStream os = new FileOutputStream("/tmp/noretur"+"_"+"tcrb" + ".csv");
            // Positions the application cursor from the branch key; found is reused later for the
            // TempFile read-back.
            boolean found = nb.great(branch);

            // Applications of the branch in key order; stops at the first application of another branch
            for (; found && nb.get("caseOwnerBranch").compareTo(branch) == 0; found = nb.next()) {
                // Applications whose policy number M.itis reports as made of '0' are skipped, as
                // are those with no master policy record.
                if (!M.itis(nb.get("policyNo"),'0')) {
                    if (ordrds.equal(nb.get("policyNo"))) {
                        // Policies whose first status character is *, #, D, R or S are excluded;
                        // every other status goes on.
                        if (ordrds.get("policyStatus1").charAt(0) != '*' &&
                             ordrds.get("policyStatus1").charAt(0) != '#' &&
                             ordrds.get("policyStatus1").charAt(0) != 'D' &&
                             ordrds.get("policyStatus1").charAt(0) != 'R' &&
                             ordrds.get("policyStatus1").charAt(0) != 'S') {
                            // Defaults used when there is no payment-control entry for year 01:
                            // zero amount and date, blank status, method and receipt.
                            String receiptDate = "00000000";
                            String cashamount = "000000000";
                            String paymentStatus = " ";
                            String paymentMethod = " ";
                            String receiptNo = " ";
                            String policyPayYerar = "01";
                            // The control key is the policy number followed by a two-character pay
                            // year, e.g. policy 12345678 and year 01 give 1234567801.
                            if (ordctrl.equal(nb.get("policyNo")+policyPayYerar)) {
                                // Coupon amount is the amount plus the interest, added as numeric
                                // strings.
                                cashamount = M.addnum(ordctrl.get("amount"), ordctrl.get("interest"));
                                receiptDate = ordctrl.get("payDate");
                                paymentStatus = ordctrl.get("payFlag");
                                ordctrl.get("payFlag");
                                // Only pay flag '2' keeps the case; any other flag logs it as
                                // already returned and moves to the next application.
                                if (ordctrl.get("payFlag").charAt(0) == '2') {
                                }else{
                                    System.out.println("XXXX Already Return----:"+nb.get("policyNo")+":"+nb.get("effectiveDate"));
                                    continue;
                                }
                            } else if (btPermtrf.equalGreat(ordrds.get("policyNo")) && btPermtrf.get("policyNo").compareTo(ordrds.get("policyNo")) == 0) {
                                    // A permanent transfer exists for the policy: pay year 00
                                    // drops the case, otherwise its transfer type becomes the
                                    // payment method used for the year rows.
                                    System.out.println("XXXX Have Transfer----:"+nb.get("policyNo")+":"+nb.get("effectiveDate"));
                                     if (btPermtrf.get("payYear").compareTo("00") == 0) {
                                        continue;
                                     }else {
                                        // Only the first character of this value is examined when
                                        // the method is turned into display text later.
                                        paymentMethod = btPermtrf.get("transferType");
                                     }
                            } else if (btSpcTrf.equalGreat(ordrds.get("policyNo")) && btSpcTrf.get("policyNo").compareTo(ordrds.get("policyNo")) == 0) {
                                    // Same handling as the permanent transfer, checked only when
                                    // no permanent transfer matched.
                                    System.out.println("XXXX Have Transfer----:"+nb.get("policyNo")+":"+nb.get("effectiveDate"));
                                     if (btSpcTrf.get("payYear").compareTo("00") == 0) {
                                        continue;
                                    } else {
                                        paymentMethod = btSpcTrf.get("transferType");
                                    }
                            }else{
                                // No transfer of the policy: the method stays blank.
                            }
                            // Both the name record and the person record it points to must exist;
                            // a missing one is logged and the case is skipped.
                            if (!person.equal(ordrds.get("nameID"))) {
                                System.out.println("name not found:" + ordrds.get("policyNo"));
                            } else if (!baseperson.equal(person.get("personID"))) {
                                System.out.println("person not found:" + ordrds.get("policyNo"));
                            } else {

                                // These two dates are not filled from any table, so the report
                                // carries zeros for submit and issue dates.
                                String issueDate = "00000000";
                                String submitdate = "00000000";

                                // substring(0,4) needs tempRpNo to have at least four characters;
                                // a shorter value throws and ends the whole run through the outer
                                // catch.
                                String caseSub = nb.get("tempRpNo");
                                //Filter only TCRB Case
                                if (caseSub.substring(0,4).compareTo("TCRB") == 0) {
                                    // Display name is the abbreviated prefix, the first name, a
                                    // space, then the last name.
                                    String custname = Prename.getAbb(person.get("preName")) + person.get("firstName") + " " + person.get("lastName");

                                    // Request data for the benefit calculation, in this order:
                                    // policy record bytes, person record bytes, then a fixed
                                    // option array.
                                    Vector cc = new Vector();
                                    cc.add(ordrds.copy().getBytes());
                                    cc.add(baseperson.copy().getBytes());
                                    String[] cmd = {"O", "25550831", "N", "N", "Y", "T"};
                                    cc.add(cmd);
                                    // The calculation runs remotely: the blservice ForwardRequest
                                    // service passes the benefit calculation class name and cc on
                                    // to blservice.
                                    Result rst = PublicRte.getResult(
                                                  "blservice",
                                                  "rte.ForwardRequest",
                                                  new Object[]{"blservice",
                                                  "rte.bl.service.benefit.RteCalculateBenefit",
                                                  cc});
                                    // A nonzero status logs the returned value and skips the case.
                                    if (rst.status() != 0) {
                                        System.out.println("ERROR:" + rst.value());
                                    } else {
                                        int numPayear = 0;
                                        // Each element is a String array for one coupon year;
                                        // index 1 is the pay year, and indexes 3 and 4 are summed
                                        // when no amount is known yet.
                                        Vector rseq = (Vector)rst.value();
                                        String masterPremium = "0";
                                        // With no coupon years returned, a single year-01 row is
                                        // written, and only when the policy has neither a
                                        // permanent nor a specific transfer.
                                        if(rseq.isEmpty()) {
                                            // Stays empty, so this row's payment method column is
                                            // blank.
                                            String status41st = "";
                                            if((btPermtrf.equalGreat(ordrds.get("policyNo")) && btPermtrf.get("policyNo").compareTo(ordrds.get("policyNo")) == 0) == false) {
                                                if ((btSpcTrf.equalGreat(ordrds.get("policyNo")) && btSpcTrf.get("policyNo").compareTo(ordrds.get("policyNo")) == 0) == false) {
                                                    // Fields set after newRecord are stored only when
                                                    // add() is reached.
                                                    tmp.newRecord();
                                                    // Without a distributor for the sales ID, the branch
                                                    // and employee columns are not set. When the
                                                    // distributor's branch (characters 6 to 8 of
                                                    // parentStrID) is not found, the case is logged and
                                                    // skipped.
                                                    if(dis.equal(nb.get("salesID"))) {
                                                        if(branchOpen.equal(dis.get("parentStrID").substring(6,9))) {
                                                            tmp.set("regionCode", branchOpen.get("regionCode"));
                                                            tmp.set("branchCode"  , branchOpen.get("branchCode"));
                                                            tmp.set("branchName", branchOpen.get("branchName"));
                                                            tmp.set("empID", dis.get("employeeID"));
                                                            tmp.set("empName", dis.get("preName") + dis.get("firstName") + " "  + dis.get("lastName"));
                                                        } else {
                                                            System.out.println("branch not found:" + dis.get("parentStrID").substring(6,9));
                                                            tmp.set("regionCode", "");
                                                            tmp.set("branchCode"  , "");
                                                            tmp.set("branchName", "");
                                                            continue;
                                                        }
                                                    }
                                                    TLPlan planEnd = PlanSpec.getPlan(ordrds.get("planCode"));
                                                    // End date adds the plan's endowment years for the
                                                    // insured age to the first four characters of the
                                                    // effective date and keeps the rest, e.g. 20100115
                                                    // with a 10-year term gives 20200115.
                                                    String endDateABC = M.addnum(ordrds.get("effectiveDate").substring(0, 4),  planEnd.endowmentYear(ordrds.get("insuredAge"))) + ordrds.get("effectiveDate").substring(4);
                                                    // Rate is the plan's maturity interest divided by
                                                    // 100.
                                                    String rate = M.divide(planEnd.matureInterest(), "100", 1);
                                                    tmp.set("policyNo", nb.get("policyNo"));
                                                    tmp.set("policyRef", nb.get("tempPolicyNo"));
                                                    tmp.set("insuredName", custname);
                                                    tmp.set("idCard", baseperson.get("referenceID"));
                                                    tmp.set("planName", planEnd.name());
                                                    tmp.set("sumAssure", ordrds.get("sum"));
                                                    // Premium comes from the master premium service in
                                                    // total mode 'O' and is fitted to the 12-character
                                                    // column.
                                                    tmp.set("premium", M.setlen(getMasterPremium("O", ordrds.get("policyNo"), ordrds.get("payPeriod")), 12));
                                                    tmp.set("submitDate", submitdate);
                                                    tmp.set("effectiveDate", ordrds.get("effectiveDate"));
                                                    tmp.set("issueDate", issueDate);
                                                    tmp.set("endDate", endDateABC);
                                                    // This path always reports policy year 01.
                                                    tmp.set("policyYear", "01");
                                                    tmp.set("policyStatus", ordrds.get("policyStatus1"));
                                                    tmp.set("changeStatusDate", ordrds.get("policyStatusDate1"));
                                                    // Due date moves the effective date forward one
                                                    // year, e.g. 20100115 gives 20110115.
                                                    tmp.set("dueDate", M.addnum(ordrds.get("effectiveDate").substring(0, 4), M.setlen("01"  , 4)) + ordrds.get("effectiveDate").substring(4));
                                                    tmp.set("cashCouponAmount", cashamount);
                                                    // These blanks are replaced just below by status41st
                                                    // and the fixed status text.
                                                    tmp.set("paymentMethod", "");
                                                    tmp.set("paymentStatus", "");
                                                    tmp.set("paidDate", receiptDate);
                                                    //Bank, branch and account are left empty
                                                    tmp.set("bankCode", "");
                                                    tmp.set("bankBranch", "");
                                                    tmp.set("bankAccount", "");
                                                    tmp.set("insuredAge", ordrds.get("insuredAge"));
                                                    tmp.set("rate", rate);
                                                    tmp.set("paymentMethod",status41st);
                                                    // Fixed status text for a row with no coupon years;
                                                    // the literal goes through M.stou before it is
                                                    // stored.
                                                    tmp.set("paymentStatus", M.stou("\u00c2\u00d1\u00a7\u00e4\u00c1\u00e8\u00e0\u00a1\u00d4\u00b4\u00ca\u00d4\u00b7\u00b8\u00d4"));
                                                    tmp.add();
                                                }
                                            }
                                        } else {
                                            // Otherwise one row per returned coupon year, in the
                                            // returned order, subject to the checks below.
                                            for (int yy = 0; yy < rseq.size(); yy++) {
                                                String[] one = (String[]) rseq.elementAt(yy);
                                                String yearlyQuery = one[1];
                                                // The first year reached while the amount is still
                                                // zero takes elements 3 and 4 of its entry. After
                                                // that the amount carries into later years unless a
                                                // control entry replaces it.
                                                if(M.itis(cashamount , '0')) {
                                                    cashamount = M.addnum(one[3], one[4]);
                                                }
                                                // A control entry for this year must have pay flag
                                                // '2'; any other flag ends the loop, so no later
                                                // years of the policy are reported.
                                                if (ordctrl.equal(nb.get("policyNo")+yearlyQuery)) {
                                                        cashamount = M.addnum(ordctrl.get("amount"), ordctrl.get("interest"));
                                                        receiptDate = ordctrl.get("payDate");
                                                        paymentStatus = ordctrl.get("payFlag");
                                                        ordctrl.get("payFlag");
                                                        if (ordctrl.get("payFlag").charAt(0) == '2'){
                                                        }else{
                                                            break;
                                                        }
                                                 }
                                                 //Transfer Pay for YearX
                                                 if (btPermtrf.equalGreat(ordrds.get("policyNo")) && btPermtrf.get("policyNo").compareTo(ordrds.get("policyNo")) == 0) {
                                                    // A transfer whose pay year equals this entry's year
                                                    // suppresses the row for that year only; the
                                                    // transfer is looked up again for each year.
                                                    System.out.println("BtPrm:"+btPermtrf.get("payYear") + ":" + one[1]);
                                                    if (btPermtrf.get("payYear").compareTo(one[1]) == 0) {
                                                        continue;
                                                    }
                                                } else if (btSpcTrf.equalGreat(ordrds.get("policyNo")) && btSpcTrf.get("policyNo").compareTo(ordrds.get("policyNo")) == 0) {
                                                    System.out.println("BtSpc:"+btSpcTrf.get("payYear") + ":" + one[1]);
                                                        if (btSpcTrf.get("payYear").compareTo(one[1]) == 0) {
                                                            continue;
                                                        }
                                                }

                                                tmp.newRecord();
                                                if(dis.equal(nb.get("salesID"))) {
                                                    // As in the no-year path, an unknown distributor
                                                    // branch skips only this year and goes on to the
                                                    // next entry.
                                                    if(branchOpen.equal(dis.get("parentStrID").substring(6,9))) {
                                                        tmp.set("regionCode", branchOpen.get("regionCode"));
                                                        tmp.set("branchCode"  , branchOpen.get("branchCode"));
                                                        tmp.set("branchName", branchOpen.get("branchName"));
                                                        tmp.set("empID", dis.get("employeeID"));
                                                        tmp.set("empName", dis.get("preName") + dis.get("firstName") + " "  + dis.get("lastName"));
                                                    } else {
                                                        System.out.println("branch not found:" + dis.get("parentStrID").substring(6,9));
                                                        tmp.set("regionCode", "");
                                                        tmp.set("branchCode"  , "");
                                                        tmp.set("branchName", "");
                                                        continue;
                                                    }
                                                }
                                                TLPlan plan = PlanSpec.getPlan(ordrds.get("planCode"));
                                                String endDate = M.addnum(ordrds.get("effectiveDate").substring(0, 4),  plan.endowmentYear(ordrds.get("insuredAge"))) + ordrds.get("effectiveDate").substring(4);
                                                String rate2 = M.divide(plan.matureInterest(), "100", 1);
                                                tmp.set("policyNo", nb.get("policyNo"));
                                                tmp.set("policyRef", nb.get("tempPolicyNo"));
                                                tmp.set("insuredName", custname);
                                                tmp.set("idCard", baseperson.get("referenceID"));
                                                tmp.set("planName", plan.name());
                                                tmp.set("sumAssure", ordrds.get("sum"));
                                                // The master premium service is called again for
                                                // every year row, with the same arguments each time.
                                                masterPremium = M.setlen(getMasterPremium("O", ordrds.get("policyNo"), ordrds.get("payPeriod")), 12);

                                                tmp.set("premium", masterPremium);
                                                tmp.set("submitDate", submitdate);
                                                tmp.set("effectiveDate", ordrds.get("effectiveDate"));
                                                tmp.set("issueDate", issueDate);
                                                tmp.set("endDate", endDate);
                                                // Policy year and due date come from the entry's
                                                // year, e.g. year 03 on effective date 20100115
                                                // gives due date 20130115.
                                                tmp.set("policyYear", one[1]);
                                                tmp.set("policyStatus", ordrds.get("policyStatus1"));
                                                tmp.set("changeStatusDate", ordrds.get("policyStatusDate1"));
                                                tmp.set("dueDate", M.addnum(ordrds.get("effectiveDate").substring(0, 4), M.setlen(one[1]  , 4)) + ordrds.get("effectiveDate").substring(4));
                                                // Amount and paid date can come from an earlier
                                                // year's control entry when this year has none.
                                                tmp.set("cashCouponAmount", cashamount);
                                                tmp.set("paymentMethod", "");
                                                tmp.set("paymentStatus", "");
                                                tmp.set("paidDate", receiptDate);
                                                //Bank, branch and account are left empty
                                                tmp.set("bankCode", "");
                                                tmp.set("bankBranch", "");
                                                tmp.set("bankAccount", "");
                                                tmp.set("insuredAge", ordrds.get("insuredAge"));
                                                tmp.set("rate", rate2);
                                                System.out.println("SET:"+tmp.get("policyNo")+" :" + tmp.get("paidDate")+" Method:"+paymentMethod);
                                                //Transfer Payment Method
                                                if (paymentMethod.charAt(0) == '1' || paymentMethod.charAt(0) == '4') {
                                                    paymentMethod = M.stou("\u00e2\u00cd\u00b9\u00e0\u00a2\u00e9\u00d2\u00ba\u00d1\u00ad\u00aa\u00d5");
                                                } else if (paymentMethod.charAt(0) == '2') {
                                                    paymentMethod = M.stou("\u00ca\u00e8\u00a7\u00e0\u00aa\u00e7\u00a4");
                                                } else if (paymentMethod.charAt(0) == '3') {
                                                    paymentMethod = M.stou("\u00ca\u00e8\u00a7\u00b8\u00b9\u00d2\u00b3\u00d1\u00b5\u00d4");
                                                } else if (paymentMethod.charAt(0) == '5') {
                                                    paymentMethod = M.stou("\u00b4\u00c3\u00d2\u00bf\u00b7\u00ec");
                                                }
                                                tmp.set("paymentMethod",paymentMethod);
                                                //Payment status by pay flag
                                                if (paymentStatus.charAt(0) == '6') {
                                                   tmp.set("paymentStatus", M.stou("\u00a8\u00e8\u00d2\u00c2\u00e0\u00a7\u00d4\u00b9\u00e1\u00c5\u00e9\u00c7"));
                                                   tmp.set("paymentMethod", M.stou("\u00e2\u00cd\u00b9\u00e0\u00a2\u00e9\u00d2\u00ba\u00d1\u00ad\u00aa\u00d5"));
                                                } else if (paymentStatus.charAt(0) == '5') {
                                                   tmp.set("paymentStatus", M.stou("\u00a8\u00e8\u00d2\u00c2\u00e0\u00a7\u00d4\u00b9\u00e1\u00c5\u00e9\u00c7"));
                                                } else if (paymentStatus.charAt(0) == '1') {
                                                   tmp.set("paymentMethod", M.stou("\u00e0\u00a7\u00d4\u00b9\u00ca\u00b4"));
                                                   tmp.set("paymentStatus", M.stou("\u00a8\u00e8\u00d2\u00c2\u00e0\u00a7\u00d4\u00b9\u00e1\u00c5\u00e9\u00c7"));
                                                } else if (paymentStatus.charAt(0) == '2') {
                                                   tmp.set("paymentStatus", M.stou("\u00c2\u00d1\u00a7\u00e4\u00c1\u00e8\u00a8\u00e8\u00d2\u00c2\u00e0\u00a7\u00d4\u00b9"));
                                                } else if (paymentStatus.charAt(0) == '4') {
                                                   tmp.set("paymentStatus", M.stou("\u00e2\u00cd\u00b9\u00e0\u00a2\u00e9\u00d2\u00a1\u00cd\u00a7\u00b7\u00d8\u00b9"));
                                                }
                                                tmp.add();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Write phase: a header of field names, then each stored row, every field preceded by
            // a pipe, so each line starts with '|'.
            System.out.println("==== Write Output====");
            String rec = "";
            for(int i=0; i<tfields.length; i++) {
                rec = rec + "|" + tfields[i];
            }
            // M.utos turns the text into the bytes written to the stream.
            os.write(M.utos(rec+"\n"));
            found = tmp.first();
            while(found) {
                rec = "";
                for(int i=0; i<tfields.length; i++) {
                    // Every column whose name contains "Date", including changeStatusDate, dueDate
                    // and endDate, goes through DateInfo.formatDate style 1.
                    if(tfields[i].indexOf("Date") >= 0) {
                        rec = rec + "|" + DateInfo.formatDate(1, tmp.get(tfields[i]));
                    } else {
                        rec = rec + "|" + tmp.get(tfields[i]);
                    }
                }
                os.write(M.utos(rec+"\n"));
                found = tmp.next();
            }
            os.close();
            System.out.println("======  FINISH ======");
        } catch(Exception e) {
            System.out.println("ERROR:" + e.getMessage());
        }
    }

//Master premium: type 'O' returns the total, type 'I' sums the rider premiums
public static String getMasterPremium(String type, String policyNo, String prog) {
   // Returned unchanged when the call fails or the type is neither 'O' nor 'I'.
   String ret = "000000000";
   // The remote call takes the policy number and the pay period. Element 9 of the result holds the
   // total and element 0 holds a Vector of String arrays.
   Result rst = PublicRte.getResult("blmaster", "rte.bl.master.RteMasterPremium", new String[]{policyNo, prog});
   if (rst.status() == 0) {
      Vector retval = (Vector) rst.value();
      if (type.charAt(0) == 'O') {
         // Type 'O' returns element 9 as it is; the caller fits it to the column width.
         return (String) retval.elementAt(9);
      } else {
         Vector v = (Vector) retval.elementAt(0);
         if (type.charAt(0) == 'I') {
            // Type 'I' adds indexes 1 and 2 of each entry onto the zero default, e.g. entries with
            // 100 and 5 and with 200 and 0 give 305.
            for (int i = 0; i < v.size(); i++) {
                String sub[] = (String[]) v.elementAt(i);
                ret = M.addnum(ret, sub[1]);
                ret = M.addnum(ret, sub[2]);
            }
         }
      }
   }
   return ret;
}

    /**
     * Creating the instance runs the whole report; the arguments are ignored.
     */
    public static void main(String[] argv) {
        ZCashcoponNotReturn ins = new ZCashcoponNotReturn();
    }
}
