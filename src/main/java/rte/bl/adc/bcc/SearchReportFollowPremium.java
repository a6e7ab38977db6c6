/*
 * Builds a follow-up report of premium calls that came in through bank channels. searchReport
 * walks every call master record and keeps those whose call types, cause type and open or
 * follow-up status match. It then chains lookups from application to policy, distributor and
 * person, and drops the record when any lookup comes back null. For each kept record it totals the
 * main and rider premiums and reads the call detail text through getRemark. It pulls the pay date,
 * amount and channel out of that text with the marker-based parsers, and asks CheckPayPremium
 * through getInterest for dues at the reported date and at today. Each passing record becomes one
 * String array in the returned Vector.
 */
package rte.bl.adc.bcc;

import insure.PlanSpec;

import java.util.Vector;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.mstperson.NameBean;
import layout.bean.mstpolicy.OrdmastBean;

import manit.M;
import manit.rte.Result;
import manit.rte.UserInfo;

import rte.bl.crm.datarequest.PolicyData;
import rte.bl.crm.datarequest.UnderwriteData;
import rte.bl.crm.datarequest.external.SelectRiderMstpolicy;
import rte.bl.crm.datarequest.internal.SelectCalldetailBcc;
import rte.bl.crm.datarequest.internal.SelectCallmasterBcc;

import utility.adc.BankBranch;
import utility.adc.Bcc;
import utility.cfile.XTempList;
import utility.rteutility.PublicRte;
import utility.support.DateInfo;
import utility.support.StatusInfo;
import utility.underwrite.BankAssure;

/**
 * Each instance holds its own bank and branch filters, plus one helper of each kind that is reused
 * for every row of a search.
 */
public class SearchReportFollowPremium {

    /**
     * Each instance keeps the filter its constructor sets. "ALL" in either one turns that filter
     * off.
     */
    public String BRANCHTL = BankAssure.codeOfBranch(BankAssure.BAY);
    public String BANKCODE = BankAssure.BAY;
    /**
     * A call record reaches the report only when callType1 equals CALLTYPE1 or "04", callType2
     * equals CALLTYPE2 or "100000000", and causeType equals CAUSETYPE, checked in that order.
     */
    public static final String CALLTYPE1 = "4";
    public static final String CALLTYPE2 = "1000000";
    public static final String CAUSETYPE = "01000000";
    /**
     * help supplies the BM and AO names and the name prefix, and open computes and formats the
     * next pay period; both are used inside the per-row loop.
     */
    FindDetailForCallBCC2 help = new FindDetailForCallBCC2();
    RteOpenRequestBCC2 open = new RteOpenRequestBCC2();

    /**
     * Runs an unfiltered search, since "ALL" is passed for both branch and bank, and prints
     * progress markers; the returned rows are discarded.
     */
    public static void main(String[] args) throws Exception {

        System.out.println("*****pre init");
        SearchReportFollowPremium r = new SearchReportFollowPremium("ALL", "ALL");
        System.out.println("*****after init");
        r.searchReport();
        System.out.println("success");
    }

    /**
     * Sets the same bank and branch values the field initializers already give.
     */
    SearchReportFollowPremium() {
        BRANCHTL = BankAssure.codeOfBranch(BankAssure.BAY);
        BANKCODE = BankAssure.BAY;
    }

    SearchReportFollowPremium(String branchTL, String bankCode) {
        BRANCHTL = branchTL;
        BANKCODE = bankCode;

    }

    /**
     * Builds one 24-element row per qualifying call, with columns 0 to 15 as labelled below, then
     * unpaid premium, interest and their sum (16 to 18), both remarks (19, 20), the two
     * installment listings (21, 22) and policy status (23).
     */
    public Vector searchReport() throws Exception {
        System.out.println("*****do SearchReportFollowPremium*****");

        System.out.println("\n\n");

        Vector v = new Vector();
        String prem = "0";
        String branchCode = "";
        String bCode = "";
        String remark1 = "";
        String remark2 = "";
        String datePay = "";
        String amountPay = "";
        String[] interest1 = {"0", "0", "0", "0"};
        String[] interest2 = {"0", "0", "0", "0"};
        String cause1 = M.stou("\u0e0a\u0e33\u0e23\u0e30\u0e40\u0e1a\u0e35\u0e49\u0e22\u0e02\u0e32\u0e14");
        String cause2 = M.stou("\u0e0a\u0e33\u0e23\u0e30\u0e14\u0e2d\u0e01\u0e40\u0e1a\u0e35\u0e49\u0e22\u0e02\u0e32\u0e14");
        String p = "0", i = "0";
        UserInfo user = UserInfo.getInstance();

        System.out.println("searchReport  SearchReportFollowPremium");

        // Every master row is read, and all filtering happens in the nested checks below, so a
        // record failing any check is skipped silently.
        XTempList masFile = new SelectCallmasterBcc().selectAll();
        for (boolean ok = masFile.first(); ok; ok = masFile.next()) {
            System.out.println("tempPolicyNo = " + masFile.get("tempPolicyNo"));
            if (masFile.get("callType1").compareTo(CALLTYPE1) == 0 || masFile.get("callType1").compareTo("04") == 0)
            {
                System.out.println("pass..1");
                if (masFile.get("callType2").compareTo(CALLTYPE2) == 0 || masFile.get("callType2").compareTo("100000000") == 0)
                {
                    System.out.println("pass..2");
                    if (masFile.get("causeType").compareTo(CAUSETYPE) == 0)
                    {
                        System.out.println("pass..3");
                        // Bcc.getStatus1 turns the stored status code into a label, and only
                        // "Open" or "Follow up" pass.
                        if (Bcc.getStatus1(masFile.get("lastStatus1")).compareTo("Open") == 0 || Bcc.getStatus1(masFile.get("lastStatus1")).compareTo("Follow up") == 0) {
                            System.out.println("pass..4");
                            // The call is keyed by tempPolicyNo, and the application record
                            // supplies the policy number that the policy master lookup needs.
                            NbapplicationBean appFile = new UnderwriteData().getNbapplicationCbranchByPolicyNo(user, masFile.get("tempPolicyNo"));  // เอาหมายเลขบัตร
                            if (appFile != null) {
                                System.out.println("pass..5");
                                OrdmastBean ordFile = new PolicyData().getOrdmastByPolicyNo(user, appFile.getPolicyNo());
                                if (ordFile != null) {
                                    System.out.println("pass..6");

                                    System.out.println("pass..7");
                                    DistributorBean disFile = new UnderwriteData().getDistributorBySalesID(user, ordFile.getSalesID());
                                    if (disFile != null) {
                                        System.out.println("pass..8");
                                        NameBean nameFile = new PolicyData().getNameMstpersonByNameID(user, ordFile.getNameID());
                                        if (nameFile != null) {
                                            System.out.println("pass..9");
                                            // The parent structure ID is sliced by position:
                                            // characters 1 to 3 give the bank code and 4 to 8 the
                                            // branch code. An ID shorter than 9 characters throws
                                            // out of searchReport, so no rows are returned at all.
                                            bCode = disFile.getParentStrID().substring(1, 4);
                                            branchCode = disFile.getParentStrID().substring(4, 9);
                                            // The branch filter compares characters 1 to 3 of the
                                            // distributor's own StrID, not its parent, and the
                                            // bank filter compares the bCode sliced above.
                                            if ((BRANCHTL.equals("ALL") ? true : disFile.getStrID().substring(1, 4).equals(BRANCHTL)) && (BANKCODE.equals("ALL") ? true : bCode.equals(BANKCODE)))
                                            {
                                                System.out.println("pass..10");
                                                String[] nameB = help.searchNameBEAndNameSME(bCode, branchCode, masFile.get("tempPolicyNo"));

                                                //======== Premium ต้องรวมเบี้ยหลัก+เบี้ยสัญญาเพิ่มเติม จะใช้เบี้ยโปริก มาลบกับจำนวนเบี้ยที่ธนาคารจ่าย จะทำให้เข้าใจผิด
                                                prem = "0";
                                                // prem is reset for each row because the variable
                                                // outlives the loop. It is the main life premium
                                                // plus every rider premium of the policy.
                                                prem = M.addnum(prem, ordFile.getLifePremium()); // เบี้ยหลัก
                                                XTempList riderFile = new SelectRiderMstpolicy().selectByPolicyNo(ordFile.getPolicyNo());
                                                for (boolean okP = riderFile.first(); okP; okP = riderFile.next()) {
                                                    prem = M.addnum(prem, riderFile.get("riderPremium")); // เบี้ยสัญญาเพิ่มเติม
                                                }

                                                // remark1 is the detail text stored at the call's
                                                // transaction date and time, and it is the source of
                                                // pay date, amount and channel. remark2 is the text
                                                // at the latest status date and time and is only
                                                // reported.
                                                remark1 = getRemark(masFile.get("tempPolicyNo"), masFile.get("transDate"), masFile.get("transTime"));
                                                remark2 = getRemark(masFile.get("tempPolicyNo"), masFile.get("statusDate"), masFile.get("statusTime"));

                                                datePay = getDatePay(remark1);
                                                System.out.println("------remark1 :" + remark1);
                                                amountPay = getAmountPay(remark1);
                                                // interest1 is measured at the date the bank
                                                // reported payment, interest2 at today; both use the
                                                // six-slot layout from getInterest.
                                                interest1 = getInterest(ordFile.getPolicyNo(), datePay);    // ณ วันที่ธนาคารแจ้ง
                                                interest2 = getInterest(ordFile.getPolicyNo(), DateInfo.sysDate());   // ณ วันที่ปัจจุบัน

                                                // When amountPay ranks below prem, column 16 becomes
                                                // today's current due plus future dues minus the
                                                // amount paid, and column 17 the current plus future
                                                // interest. With prem 10000, amountPay 8000 and
                                                // interest2 {10000, 50, 0, 0}, p is 2000 and i is
                                                // 50.
                                                System.out.println("------+amountPay :" + amountPay);
                                                System.out.println("------+prem :" + prem);
                                                // getAmountPay can return an empty string when only
                                                // blanks sit between its markers, so it is forced to
                                                // "0" before comparison and arithmetic.
                                                if (amountPay.trim().length() == 0) {
                                                    System.out.println("tempPolicyNo_amountPay  >>" + masFile.get("tempPolicyNo"));
                                                    amountPay = "0";
                                                }

                                                // ยังไม่เพียง?
                                                if (M.cmps(amountPay, prem) < 0) {
                                                    //   ค้างเบี้ย - ยอดจ่าย
                                                    p = M.subnum(M.addnum(interest2[0], interest2[2]), amountPay);
                                                    //   ดอก + ค้างดอก
                                                    i = M.addnum(interest2[1], interest2[3]);
                                                } // เพียงพอ
                                                else {
                                                    //   ค้างเบี้ยในอนาคต
                                                    p = interest2[2];

                                                    //   [ดอก + ค้างดอก] - ส่วนเกินเบี้ย
                                                    if (Integer.parseInt(interest2[5]) > 1) {
                                                        // Paid in full or more: p is today's future dues,
                                                        // and the overpayment is taken off the interest.
                                                        // With more than one installment due today, today's
                                                        // current interest is used; otherwise the interest
                                                        // at the pay date is used. With prem 10000,
                                                        // amountPay 10300, interest1[1] 400 and interest2[3]
                                                        // 0, i is 400 minus 300, which is 100.
                                                        i = M.subnum(M.addnum(interest2[1], interest2[3]), M.subnum(amountPay, prem));
                                                    } else {
                                                        // Reached when today's service call gave zero or one
                                                        // installment, including when it failed and left the
                                                        // count at "0".
                                                        i = M.subnum(M.addnum(interest1[1], interest2[3]), M.subnum(amountPay, prem));
                                                    }

                                                }

                                                // The AO and BM names have their first six
                                                // characters dropped when longer than six; the cause
                                                // label uses the same amountPay-below-prem test as
                                                // the branch above.
                                                v.addElement(new String[]{
                                                 DateInfo.formatDate(1, masFile.get("transDate")), //call date  0
                                                 M.cmps(amountPay, prem) < 0 ? cause1 : cause2, // Cause 1
                                                 BankAssure.abb(bCode), // bName   2
                                                 BankBranch.getBankBranchName(bCode, branchCode), // BankBranch Name 3
                                                 nameB[2].length() > 6 ? nameB[2].substring(6).trim() : nameB[2], // AO
                                                 nameB[0].length() > 6 ? nameB[0].substring(6).trim() : nameB[0], // BM 5
                                                 FindDetailForCallBCC2.getPreName(nameFile.getPreName()) + nameFile.getFirstName() + " " + nameFile.getLastName(), // Client Name
                                                 ordFile.getPolicyNo(), // Policy Number
                                                 PlanSpec.getPlan(ordFile.getPlanCode()).name(), // Plan Name   8
                                                 prem, // Premium
                                                 StatusInfo.modeStatus(ordFile.getMode()), // Mode 10
                                                 open.formatPeriod(open.nextPayPeriod(ordFile.getPayPeriod(), ordFile.getMode(), "O"), "O"), //Period
                                                 DateInfo.formatDate(1, ordFile.getDueDate()),// Due date      12
                                                 DateInfo.formatDate(1, datePay), // Branch Date
                                                 amountPay, // Branch Amount
                                                 getChannel(remark1), //ช่องทาง     15
                                                 p, i, M.addnum(p, i),
                                                 remark1, remark2, interest1[4], interest2[4],
                                                 ordFile.getPolicyStatus1()
                                                });
                                            }
                                        }
                                    }
                                } // ordFile
                            } // appFile
                        } // status
                    } // CAUSETYPE
                }// CALLTYPE2
            } // CALLTYPE1
        } // for masFile
        // Empty when no master record passes every check.
        return v;
    }

    String getCallType2(String callType1, String callType2) {
        return Bcc.getTitle(callType1, callType2);
    }

    String getCause(String callType1, String cause) {
        return Bcc.getCause(callType1, cause);
    }

    /**
     * Concatenates, in query order, the detail field of every call detail row for the policy at
     * that date and time. On an exception the stack trace is printed and whatever text was
     * gathered so far is returned.
     */
    String getRemark(String tempPolicyNo, String statusDate, String statusTime) {
        String s = "";
        try {
            XTempList delFile = new SelectCalldetailBcc().selectByTempPolicyNo(tempPolicyNo, statusDate, statusTime);
            for (boolean ok = delFile.first(); ok; ok = delFile.next()) {
                s += delFile.get("detail");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Takes the text between the first date marker and the first amount marker, expects it as
     * day/month/year split on "/", and returns it reordered as year, month and day, so
     * "dd/mm/yyyy" becomes "yyyymmdd". A missing marker, an end marker before the start, or fewer
     * than three parts gives "00000000".
     */
    String getDatePay(String remark) {
        try {
            String sB = M.stou("เมื่อวันที่");
            String sE = M.stou("จำนวนเงิน");

            int indexB = remark.indexOf(sB);
            int indexE = remark.indexOf(sE);

            if ((indexB < 0) || (indexE < 0)) {
                return "00000000";
            } else {
                String sOk = remark.substring(indexB + sB.length(), indexE);
                String sDate[] = sOk.trim().split("/");
                return sDate[2] + sDate[1] + sDate[0];
            }
        } catch (Exception e) {
            return "00000000";
        }
    }

    /**
     * Returns the trimmed text between the channel marker and the following marker. It returns ""
     * when either is absent, or when the end marker comes first, which makes substring throw and
     * lands in the catch.
     */
    String getChannel(String remark) {
        try {
            String sB = M.stou("ช่องทาง");
            String sE = M.stou("แต่ไม่สามารถ");

            int indexB = remark.indexOf(sB);
            int indexE = remark.indexOf(sE);

            if ((indexB < 0) || (indexE < 0)) {
                return "";
            } else {
                String sOk = remark.substring(indexB + sB.length(), indexE);
                return sOk.trim();
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Unlike the other parsers, the end marker is searched only after the start marker, so an
     * earlier occurrence of it is ignored. Commas are removed by splitting and joining, so
     * "23,147,254.00" becomes "23147254.00"; "0" when either marker is missing.
     */
    String getAmountPay(String remark) {
        try {
            String sB = M.stou("จำนวนเงิน");
            String sE = M.stou("บาท");

            int indexB = remark.indexOf(sB);
            int indexE = remark.indexOf(sE, indexB + sB.length());

            if ((indexB < 0) || (indexE < 0)) {
                return "0";
            } else {
                String sOk = remark.substring(indexB + sB.length(), indexE);
                String sDate[] = sOk.trim().split(",");
                String amount = "";
                for (int i = 0; i < sDate.length; i++) {
                    amount += sDate[i];
                }
                return amount.trim();
            }
        } catch (Exception e) {
            return "00000000";
        }
        // 23 , 147 , 254 , 000
    }

    /**
     * Calls the CheckPayPremium business service for the policy at atDate. Slot 0 and 1 take the
     * due and interest of the first returned installment; slots 2 and 3 sum due and interest of
     * every later installment; slot 4 collects one printable line per installment; slot 5 holds
     * the installment count. With rows paying 1000 each and interest 10, 12, 14, the result is
     * {1000, 10, 2000, 26, text, "3"}.
     */
    String[] getInterest(String policyNo, String atDate) {
        String sPI[] = {"0", "0", "0", "0", "", "0"};   //pp,pi,fp,fi
        try {
            Result result = PublicRte.getClientResult("blservice", "rte.bl.service.renew.CheckPayPremium", new String[]{"O", policyNo, atDate, "N", "P"});
            System.out.println("result CheckPayPremium policyNo=" + policyNo + " result.status=" + result.status());
            String interestAmount = "0.00";

            if (result.status() == 0) {
                // The service value is a Vector whose element 1 is the Vector of installment rows,
                // each a String array read at indexes 0, 1, 3 and 4.
                Vector vService = (Vector) ((Vector) result.value()).elementAt(1);
                for (int j = 0; j < vService.size(); j++) {
                    String ss[] = (String[]) vService.elementAt(j);
                    sPI[4] = sPI[4] + "-" + DateInfo.formatDate(1, ss[0]) + "  " + M.stou("งวด ") + ss[1] + "  " + M.stou("ค่างวด ") + M.edits(ss[3]) + M.stou(" บาท") + "  " + M.stou("ดอกเบี้ย ") + M.edits(ss[4]) + M.stou(" บาท") + "\n";
                    System.out.println("******************" + atDate + "**************************");
                    for (int i = 0; i < ss.length; i++) {
                        System.out.println("ss[" + i + "] = " + ss[i]);
                    }
                    if (j == 0) {
                        sPI[0] = ss[3]; // pay
                        sPI[1] = ss[4]; // interest
                    } else { // อนาคต
                        sPI[2] = M.addnum(sPI[2], ss[3]); // pay
                        sPI[3] = M.addnum(sPI[3], ss[4]); // interest
                    }
                }
                sPI[5] = vService.size() + "";

                return sPI;
            } else {
                return sPI;
            }
        } catch (Exception e) {
            // A non-zero status or any exception returns the defaults, so slot 5 stays "0" and
            // callers see no installments.
            return sPI;
        }
    }

}
