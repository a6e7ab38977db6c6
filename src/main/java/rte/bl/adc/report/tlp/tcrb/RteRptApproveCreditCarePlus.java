/*
 * Builds the rows of a report on TCRB bank-movement records whose application has reached the "AM"
 * underwriting process. result() unpacks the date range and filters, then searchApproveWaitPremium
 * walks every bank-movement row and passes it through a chain of checks: already sent, cancelled,
 * no nbapplication record, wrong partnership code, plan outside the report, product type not
 * billed. For each surviving application, the first "AM" job becomes one row built by getDetail.
 * The row is placed in policy-number order by insertBySort, and the policy is recorded through
 * BillingSending. The shared fields get, send and user must be set before result() runs, because
 * every check and detail lookup reads them.
 */
package rte.bl.adc.report.tlp.tcrb;

import java.util.Hashtable;
import java.util.Vector;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbapplicationRecord;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.MrteUsr;
import rte.bl.adc.report.tlp.BillingSending;
import rte.bl.adc.report.tlp.GetPolicyData;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;

import utility.adc.TLPBillingPayment;
import utility.adc.excel.tlp.tcrb.DrawRptApproveCreditPlus;
import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteRptApproveCreditCarePlus extends MrteUsr {

    /**
     * Looks up the nbapplication record for each temporary policy number, passing the inherited
     * user, so user has to be set (by constructor or setUserInfo) before result() is called.
     */
    private CbranchCenter cbCenter = new CbranchCenter();
    /**
     * Policy-data lookups used by both the filters and getDetail; result() replaces the instance
     * built here with one keyed on datePar2, so lookups during a report run use the report end
     * date rather than sysDate.
     */
    private GetPolicyData get;
    /**
     * Used twice per policy in one run: isSended is asked at the top of the row loop, and
     * insertSending is called after a row is reported.
     */
    private BillingSending send;

    public RteRptApproveCreditCarePlus() {
        this.get = new GetPolicyData(DateInfo.sysDate());
        this.send = new BillingSending();
        this.send.setUserInfo(user);
    }

      public RteRptApproveCreditCarePlus(UserInfo usr) {
        this.user = usr;
        this.get = new GetPolicyData(DateInfo.sysDate());
        this.send = new BillingSending();
    }
    
    public void setUserInfo(UserInfo usr)
    {
        this.user = usr;
    }

    public boolean paramOK(Object param) {
        return true;
    }

    /**
     * Expects a String[] of at least four entries: start date, end date, sent-filter flag and
     * product-type filter. paramOK accepts anything, so a wrong type or a shorter array fails here
     * with ClassCastException or ArrayIndexOutOfBoundsException.
     */
    public Object result(Object param) throws Exception {
        String[] parList = (String[]) param;
        String datePar = parList[0], datePar2 = parList[1],
                filterFlag = parList[2], filterByProductType = parList[3];
        // Rebuilds both helpers on every call, so the policy data is keyed on the end date of this
        // request and sending state starts from a new BillingSending.
        get = new GetPolicyData(datePar2);
        send = new BillingSending();
        return searchApproveWaitPremium(datePar, datePar2, filterFlag, filterByProductType);
    }

    /**
     * Returns every day from date1 to date2 inclusive, so a three-day span gives three entries.
     * If date1 comes after date2, only date1 is listed.
     */
    private java.util.Vector getDayVector(String date1, String date2) {
        System.out.println("RteRptApproveCreditCarePlus.getDayVector(" + date1 + "," + date2 + ")");
        java.util.Vector ret = new java.util.Vector();
        String d = date1;
        ret.add(d);
        System.out.println("- v add " + d);
        // Uses String.compareTo, so the walk stops correctly only when both dates share one
        // fixed-width format that sorts like the calendar. When date1 equals date2 the loop never
        // runs and the vector holds that single day.
        while (d.compareTo(date2) < 0) {
            d = DateInfo.nextDay(d, 1);
            ret.add(d);
            System.out.println("- v add " + d);
        }
        return ret;
    }

    /**
     * Returns a Vector of Hashtable rows sorted by policyNo, or, if anything in the scan throws,
     * the exception message as a String (possibly null). In that case the rows already collected
     * are dropped.
     */
    private Object searchApproveWaitPremium(String datePar, String datePar2, String filterFlag, String filterProductType) {
        System.out.println("RteRptApproveCreditCarePlus.searchApprove(" + datePar + ", " + datePar2 + ")");
        Vector tb = new Vector();
        java.util.Vector vDay = this.getDayVector(datePar, datePar2);
        String tempPolicyNo = "", plan;
        try {
            SelectBankmovementAdc selBank = new SelectBankmovementAdc();
            // Reads the TCRB bank-movement rows, passing the fixed payment-date argument
            // "00000000"; every later filter works on this list.
            XTempList selBank_l = selBank.selectByPaymentDate(BankAssure.TCRB, "00000000");
            // Cursor idiom: first() reports whether a row exists and next() at the bottom of the
            // body advances. An empty list therefore skips the loop and returns an empty Vector.
            for (boolean b = selBank_l.first(); b;) {
                tempPolicyNo = selBank_l.get("tempPolicyNo");
                System.out.println("CARE CHECKING tempPolicyNo" + selBank_l.get("tempPolicyNo"));
                // Already-sent policies are skipped only when filterFlag equals EXCLUDE_SENDED;
                // with any other flag they are reported again.
                if (send.isSended(tempPolicyNo) && filterFlag.compareTo(TLPBillingPayment.EXCLUDE_SENDED) == 0) {
                    System.out.println("\tcontinue by sended");
                } else {
                    // A row is kept only when M.itis accepts cancelDate against '0'; otherwise it
                    // is treated as cancelled and skipped.
                    if (!M.itis(selBank_l.get("cancelDate"), '0')) {
                        System.out.println("\tcontinue by cancel at " + selBank_l.get("cancelDate"));
                    } else {
                        NbapplicationBean nbapplication_b = cbCenter.getNbapplicationByTempPolicyNo(user, tempPolicyNo);
                        if (nbapplication_b == null) {
                            System.out.println("\tcontinue by can not equal nbapplication@cbranch");
                        } else {
                            Record nbapplication_r = NbapplicationRecord.getRecord(nbapplication_b);
                            // Only policies whose partnership code equals TLBRANCH_TCRB_TLP go on.
                            // The code is fetched through get, not taken from the bank-movement
                            // row.
                            if (get.getPartnershipCode(tempPolicyNo).compareTo(BankAssure.TLBRANCH_TCRB_TLP) != 0) {
                                System.out.println("\tcontinue by partner " + get.getPartnershipCode(tempPolicyNo) + " is not " + BankAssure.TLBRANCH_TCRB_TLP);
                            } else {
                                plan = nbapplication_r.get("planCode");
                                // Which plans belong in this report is decided by
                                // DrawRptApproveCreditPlus.isPlanOfReport, so the plan list is
                                // changed there rather than here.
                                if (!DrawRptApproveCreditPlus.isPlanOfReport(plan)) {
                                    System.out.println("\tcontinue by " + plan + " not plan in report");
                                } else {
                                    if (TLPBillingPayment.isBillingProduct(filterProductType, get.getProductType(tempPolicyNo))) {
                                        String appNo = nbapplication_r.get("applicationNo");
                                        boolean m = false;
                                        SelectJobYYMMCunderwrite _link0 = new SelectJobYYMMCunderwrite();
                                        // Job rows are fetched for the application number within
                                        // the yymm period stored on the nbapplication record.
                                        XTempList _link = _link0.selectByApplicationNo(nbapplication_r.get("yymm"), appNo);
                                        // only the first job at process "AM" is reported
                                        for (m = _link.first(); m;) {
                                            System.out.println("\tjob CHECK " + appNo);
                                            System.out.println("\t\t process " + _link.get("processNo"));
                                            if (_link.get("processNo").compareTo("AM") == 0) {
                                                System.out.println("\t\t check is date in vector send " + _link.get("sendDate"));
                                                System.out.println("\t\t check is date in vector psReceive " + _link.get("psReceiveDate"));
                                                System.out.println("\t\t check is date in vector send result " + vDay.contains(_link.get("sendDate")));
                                                System.out.println("\t\t check is date in vector psReceive result " + vDay.contains(_link.get("psReceiveDate")));

                                                // The AM job's sendDate becomes the row's
                                                // approveWithoutPremium value, and datePar2 becomes
                                                // reportDate. insertBySort keeps tb ordered as rows
                                                // arrive.
                                                insertBySort(tb, getDetail(tempPolicyNo, datePar2, _link.get("sendDate"), selBank_l.get("submitApp")));
                                                // Recorded only after the row is inserted, so a
                                                // policy that is skipped or has no AM job is never
                                                // marked.
                                                send.insertSending(tempPolicyNo);
                                                // Stops the job scan after the first AM job, so each
                                                // policy contributes at most one row even when
                                                // several AM jobs exist.
                                                m = false;
                                            } else {
                                                m = _link.next();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Must stay at the end of the outer body: every filter branch falls through to
                // here, which is what moves the cursor on.
                b = selBank_l.next();
            }
            return tb;
        } catch (java.lang.Exception e) {
            e.printStackTrace();
            return e.getMessage();
        }
    }

    /**
     * Assembles one report row from GetPolicyData lookups. It requires getStaff to return at least
     * four entries, getBranch at least two and getInsuredName at least three; otherwise the index
     * reads throw. The submitAP argument is accepted but not read.
     */
    public Hashtable<java.lang.String, java.lang.String> getDetail(String tempPolicyNo, String datePar2, String approveDate, String submitAP) {
        String[] staff = get.getStaff(tempPolicyNo);
        String[] branch = get.getBranch(tempPolicyNo);
        String[] insured = get.getInsuredName(tempPolicyNo);
        String UNWstatus = get.getApplicationStatusUNW(tempPolicyNo);

        Hashtable approve = new Hashtable();
        approve.put("reportDate", datePar2);
        approve.put("policyNo", tempPolicyNo);
        approve.put("plan", get.getPlanCode(tempPolicyNo));
        approve.put("productType", get.getProductType(tempPolicyNo));
        approve.put("approveWithoutPremium", approveDate);
        approve.put("salesFName", staff[2]);
        approve.put("salesLName", staff[3]);
        approve.put("branch", branch[1]);
        approve.put("appRecvDate", get.getApplicationReceiveDate(tempPolicyNo));
        approve.put("customerCode", get.getApplicationNo(tempPolicyNo));
        approve.put("insuredFName", insured[1]);
        approve.put("insuredLName", insured[2]);
        approve.put("citizenID", get.getInsuredCitizenID(tempPolicyNo));
        approve.put("totalPremium", get.getTotalPremium(tempPolicyNo));
        // The insured period is passed to M.multiply with "12" and scale 0, and the result is
        // stored as period.
        approve.put("period", M.multiply(get.getInsuredPeriod(tempPolicyNo), "12", 0));
        approve.put("loanAmount", get.getLoanAmount(tempPolicyNo));
        approve.put("appStatus", UNWstatus);
        approve.put("mortgageDate", get.getLoanApproveDate(tempPolicyNo));
        // sum is the total premium plus the loan amount, both read again from get and added with
        // M.addnum.
        approve.put("sum", M.addnum(get.getTotalPremium(tempPolicyNo), get.getLoanAmount(tempPolicyNo)));
        approve.put("payDate", get.getFirstPaymentDate(tempPolicyNo));
        approve.put("planCode", get.getPlanCode(tempPolicyNo));
        approve.put("tempPolicyNo", tempPolicyNo);
        return approve;
    }

    /**
     * Insertion sort on the policyNo string. For example, with rows A01 and A03 already present, a
     * new A02 is inserted at index 1. An empty vector simply receives the row through the final
     * add.
     */
    private void insertBySort(Vector v, Hashtable row) {
        for (int i = 0; i < v.size(); i++) {
            Hashtable<String, String> r = (Hashtable<String, String>) v.get(i);
            // The <= places a row whose policyNo equals an existing one in front of it, so among
            // duplicates the latest row comes first.
            if (((String) row.get("policyNo")).compareTo(r.get("policyNo")) <= 0) {
                v.add(i, row);
                return;
            }
        }
        v.add(row);
    }
}
