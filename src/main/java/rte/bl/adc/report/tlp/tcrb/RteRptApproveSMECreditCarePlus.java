/*
 * Produces the SME variant of the TCRB "AM" report rows. result() unpacks the dates and filters,
 * and searchApproveSMEWaitPremium scans the TCRB bank-movement list. A row is dropped if it is
 * already sent, cancelled, has no nbapplication, has the wrong partnership code, has a plan
 * outside DrawRptApproveSMECreditPlus, or has a product type that is not billed. The first AM job
 * of each remaining application yields a detail row, which insertBySort places in policy-number
 * order before the policy is recorded through BillingSending. The row layout adds loanAccountNo to
 * the fields of the credit-care report.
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
import utility.adc.excel.tlp.tcrb.DrawRptApproveSMECreditPlus;
import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteRptApproveSMECreditCarePlus extends MrteUsr {

    /**
     * Resolves nbapplication records using the inherited user, which must be assigned before
     * result() runs or the lookups receive whatever user currently holds.
     */
    private CbranchCenter cbCenter = new CbranchCenter();
    /**
     * Replaced in result() by an instance keyed on datePar2, so filter checks and getDetail read
     * policy data for the report end date.
     */
    private GetPolicyData get;
    /**
     * Unlike the credit-care report, result() keeps this instance rather than rebuilding it.
     * Sending state therefore carries across repeated result() calls on the same object.
     */
    private BillingSending send;
    
    public RteRptApproveSMECreditCarePlus() {
        this.get = new GetPolicyData(DateInfo.sysDate());
        this.send = new BillingSending();
    }

    public RteRptApproveSMECreditCarePlus(UserInfo usr) {
        this.user = usr;
        this.get = new GetPolicyData(DateInfo.sysDate());
        this.send = new BillingSending();
    }

    public void setUserInfo(UserInfo usr) {
        this.user = usr;
    }

    public boolean paramOK(Object param) {
        return true;
    }

    /**
     * Needs a String[] with at least four values: start date, end date, sent-filter flag and
     * product-type filter. Since paramOK always returns true, a bad argument surfaces here as a
     * ClassCastException or ArrayIndexOutOfBoundsException.
     */
    public Object result(Object param) throws Exception {
        String[] parList = (String[]) param;
        String datePar = parList[0], datePar2 = parList[1],
                filterFlag = parList[2], filterByProductType = parList[3];
        get = new GetPolicyData(datePar2);
        return searchApproveSMEWaitPremium(datePar, datePar2, filterFlag, filterByProductType);
    }

    /**
     * Lists every day from date1 to date2 inclusive. If date1 is later than date2, only date1 is
     * listed.
     */
    private java.util.Vector getDayVector(String date1, String date2) {
        System.out.println("RteRptApproveCreditCarePlus.getDayVector(" + date1 + "," + date2 + ")");
        java.util.Vector ret = new java.util.Vector();
        String d = date1;
        ret.add(d);
        System.out.println("- v add " + d);
        // Comparison is lexical, so both dates need the same fixed-width, calendar-sortable
        // format. Equal dates give a single-entry vector.
        while (d.compareTo(date2) < 0) {
            d = DateInfo.nextDay(d, 1);
            ret.add(d);
            System.out.println("- v add " + d);
        }
        return ret;
    }

    /**
     * Result is a Vector of Hashtable rows ordered by policyNo, or the exception's message
     * (possibly null) if any step throws, discarding rows already built.
     */
    private Object searchApproveSMEWaitPremium(String datePar, String datePar2, String filterFlag, String filterByProductType) {
        System.out.println("RteRptApproveSMECreditCarePlus.searchData(" + datePar + ", " + datePar2 + ")");
        Vector tb = new Vector();
        java.util.Vector vDay = getDayVector(datePar, datePar2);
        String tempPolicyNo = "", plan;
        try {
            SelectBankmovementAdc selBank = new SelectBankmovementAdc();
            // All later filtering runs over this TCRB bank-movement list, queried with the fixed
            // argument "00000000".
            XTempList selBank_l = selBank.selectByPaymentDate(BankAssure.TCRB, "00000000");
            // first() and the next() at the end of the body drive the scan; an empty list returns
            // an empty Vector.
            for (boolean b = selBank_l.first(); b;) {
                tempPolicyNo = selBank_l.get("tempPolicyNo");
                System.out.println("SME CHECKING tempPolicyNo" + selBank_l.get("tempPolicyNo"));
                // A sent policy is skipped only under EXCLUDE_SENDED; other flag values let it be
                // reported again.
                if (send.isSended(tempPolicyNo) && filterFlag.compareTo(TLPBillingPayment.EXCLUDE_SENDED) == 0) {
                    System.out.println("\tcontinue by sended");
                } else {
                    // Rows not accepted by M.itis(cancelDate, '0') count as cancelled and are
                    // skipped.
                    if (!M.itis(selBank_l.get("cancelDate"), '0')) {
                        System.out.println("\tcontinue by cancel at " + selBank_l.get("cancelDate"));
                    } else {
                        NbapplicationBean nbapplication_b = cbCenter.getNbapplicationByTempPolicyNo(user, tempPolicyNo);
                        if (nbapplication_b == null) {
                            System.out.println("\tcontinue by can not equal nbapplication@cbranch");
                        } else {
                            Record nbapplication_r = NbapplicationRecord.getRecord(nbapplication_b);
                            // The partnership code is read through get and must equal
                            // TLBRANCH_TCRB_TLP exactly.
                            if (get.getPartnershipCode(tempPolicyNo).compareTo(BankAssure.TLBRANCH_TCRB_TLP) != 0) {
                                System.out.println("\tcontinue by partner " + get.getPartnershipCode(tempPolicyNo) + " is not " + BankAssure.TLBRANCH_TCRB_TLP);
                            } else {
                                plan = nbapplication_r.get("planCode");
                                // Plan eligibility is delegated to
                                // DrawRptApproveSMECreditPlus.isPlanOfReport, so adding a plan to
                                // this report happens there.
                                if (!DrawRptApproveSMECreditPlus.isPlanOfReport(plan)) {
                                    System.out.println("\tcontinue by " + plan + " not plan in report");
                                } else {
                                    if (TLPBillingPayment.isBillingProduct(filterByProductType, get.getProductType(tempPolicyNo))) {
                                        String appNo = nbapplication_r.get("applicationNo");
                                        boolean m = false;
                                        SelectJobYYMMCunderwrite _link0 = new SelectJobYYMMCunderwrite();
                                        // Job rows come from the application's yymm period and
                                        // application number taken from the nbapplication record.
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

                                                // reportDate is datePar2 and approveWithoutPremium
                                                // is the AM job's sendDate; the row is merged into
                                                // tb in sorted position.
                                                insertBySort(tb, getDetail(tempPolicyNo, datePar2, _link.get("sendDate"), selBank_l.get("submitApp")));
                                                // A policy is marked only once a row for it has been
                                                // inserted.
                                                send.insertSending(tempPolicyNo);
                                                // Leaves the job scan at the first AM job, so each
                                                // policy yields at most one row.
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
                // Every filter branch reaches this advance; moving it inside a branch would stall
                // the loop on a skipped row.
                b = selBank_l.next();
            }
            return tb;
        } catch (java.lang.Exception e) {
            e.printStackTrace();
            return e.getMessage();
        }
    }

    /**
     * Builds one SME row from GetPolicyData, including loanAccountNo. It indexes staff[2],
     * staff[3], branch[1], insured[1] and insured[2], so shorter arrays throw. submitAP is not
     * used.
     */
    public Hashtable<java.lang.String, java.lang.String> getDetail(String tempPolicyNo, String datePar2, String approveDate, String submitAP) {
        String[] staff = get.getStaff(tempPolicyNo);
        String[] branch = get.getBranch(tempPolicyNo);
        String[] insured = get.getInsuredName(tempPolicyNo);
        String UNWstatus = get.getApplicationStatusUNW(tempPolicyNo);

        Hashtable approve = new Hashtable();
        approve.put("reportDate", datePar2);
        approve.put("policyNo", tempPolicyNo);
        approve.put("approveWithoutPremium", approveDate);
        approve.put("plan", get.getPlanCode(tempPolicyNo));
        approve.put("productType", get.getProductType(tempPolicyNo));
        approve.put("salesFName", staff[2]);
        approve.put("salesLName", staff[3]);
        approve.put("branch", branch[1]);
        approve.put("appRecvDate", get.getApplicationReceiveDate(tempPolicyNo));
        approve.put("customerCode", get.getApplicationNo(tempPolicyNo));
        approve.put("loanAccountNo", get.getLoanAccount(tempPolicyNo));
        approve.put("insuredFName", insured[1]);
        approve.put("insuredLName", insured[2]);
        approve.put("citizenID", get.getInsuredCitizenID(tempPolicyNo));
        approve.put("totalPremium", get.getTotalPremium(tempPolicyNo));
        // period holds M.multiply of the insured period by "12" with scale 0.
        approve.put("period", M.multiply(get.getInsuredPeriod(tempPolicyNo), "12", 0));
        approve.put("loanAmount", get.getLoanAmount(tempPolicyNo));
        // sum adds total premium and loan amount through M.addnum, each fetched again from get.
        approve.put("sum", M.addnum(get.getTotalPremium(tempPolicyNo), get.getLoanAmount(tempPolicyNo)));
        approve.put("appStatus", UNWstatus);
        approve.put("mortgageDate", get.getLoanApproveDate(tempPolicyNo));
        approve.put("payDate", get.getFirstPaymentDate(tempPolicyNo));
        approve.put("planCode", get.getPlanCode(tempPolicyNo));
        approve.put("tempPolicyNo", tempPolicyNo);
        return approve;
    }

    /**
     * Insertion by policyNo string order. For example, inserting B05 into rows B02 and B09 puts it
     * at index 1, and an empty vector just appends.
     */
    private void insertBySort(Vector v, Hashtable row) {
        for (int i = 0; i < v.size(); i++) {
            Hashtable<String, String> r = (Hashtable<String, String>) v.get(i);
            // Using <= puts a new row ahead of an equal policyNo, so the most recent duplicate
            // appears first.
            if (((String) row.get("policyNo")).compareTo(r.get("policyNo")) <= 0) {
                v.add(i, row);
                return;
            }
        }
        v.add(row);
    }
}
