/*
 * Gathers rows for the TCRB submit report of credit-care applications at the "AM" process.
 * result() splits the parameters and searchSubmitODWaitPremium scans the TCRB bank-movement list,
 * dropping each row that is already sent (under EXCLUDE_SENDED), cancelled, without an
 * nbapplication record, with another partnership code, with a plan DrawRptSubmitODTNCreditCare
 * rejects, or with a product type that is not billed. For each remaining application, the first AM
 * job feeds getDetail. insertBySort keeps the rows in policy-number order, and BillingSending
 * records each reported policy. Unlike the two approve reports, a failure during the scan still
 * returns the rows collected so far.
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
import utility.adc.excel.tlp.tcrb.DrawRptSubmitODTNCreditCare;
import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteRptSubmitODTNCreditCare extends MrteUsr {
    
    /**
     * Rebuilt in result() with datePar2, so every lookup during a report run is keyed on the end
     * date.
     */
    private GetPolicyData get;
    /**
     * Kept across result() calls: isSended is checked at the start of each row, and insertSending
     * is called after a row is reported.
     */
    private BillingSending send;

    /**
     * Needs user to be set beforehand, since it receives user when resolving each nbapplication
     * record.
     */
    private CbranchCenter cbCenter = new CbranchCenter();

    public RteRptSubmitODTNCreditCare() {
        this.get = new GetPolicyData(DateInfo.sysDate());
        this.send = new BillingSending();
    }

    public RteRptSubmitODTNCreditCare(UserInfo usr) {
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
     * The parameter must be a String[] holding at least start date, end date, sent-filter flag and
     * product-type filter. paramOK does no checking, so mistakes surface here as
     * ClassCastException or ArrayIndexOutOfBoundsException.
     */
    public Object result(Object param) throws Exception {
        String[] parList = (String[]) param;
        String datePar = parList[0], datePar2 = parList[1],
                filterFlag = parList[2], filterByProductType = parList[3];
        get = new GetPolicyData(datePar2);
        return searchSubmitODWaitPremium(datePar, datePar2, filterFlag, filterByProductType);
    }

    /**
     * Returns the days from date1 to date2 inclusive. If date1 follows date2, only date1 is
     * listed.
     */
    private java.util.Vector getDayVector(String date1, String date2) {
        System.out.println("RteRptApproveCreditCarePlus.getDayVector(" + date1 + "," + date2 + ")");
        java.util.Vector ret = new java.util.Vector();
        String d = date1;
        ret.add(d);
        // Ordering relies on String.compareTo, so both dates must use one fixed-width,
        // calendar-sortable format. If date1 equals date2 only that day is returned.
        while (d.compareTo(date2) < 0) {
            d = DateInfo.nextDay(d, 1);
            ret.add(d);
        }
        return ret;
    }

    /**
     * Always returns the Vector: if the scan throws, the trace is printed and whatever rows were
     * inserted before the failure are returned.
     */
    private Object searchSubmitODWaitPremium(String datePar, String datePar2, String filterFlag, String filterByProductType) {
        System.out.println("RteRptSubmitODTNCreditCare.searchData(" + datePar + ", " + datePar2 + ")");
        Vector tb = new Vector();
        java.util.Vector vDay = getDayVector(datePar, datePar2);
        String tempPolicyNo = "", plan;
        try {
            SelectBankmovementAdc selBank = new SelectBankmovementAdc();
            // The bank-movement list for TCRB, queried with the fixed argument "00000000", is the
            // sole source of candidate policies.
            XTempList selBank_l = selBank.selectByPaymentDate(BankAssure.TCRB, "00000000");
            // Driven by first() and the next() at the body's end; no rows means an empty Vector.
            for (boolean b = selBank_l.first(); b;) {
                tempPolicyNo = selBank_l.get("tempPolicyNo");
                System.out.println("SUB CHECKING tempPolicyNo" + selBank_l.get("tempPolicyNo"));
                // Skips a sent policy only when filterFlag equals EXCLUDE_SENDED.
                if (send.isSended(tempPolicyNo) && filterFlag.compareTo(TLPBillingPayment.EXCLUDE_SENDED) == 0) {
                    System.out.println("\tcontinue by sended");
                } else {
                    // Unless M.itis accepts cancelDate against '0', the row is treated as
                    // cancelled.
                    if (!M.itis(selBank_l.get("cancelDate"), '0')) {
                        System.out.println("\tcontinue by cancel at " + selBank_l.get("cancelDate"));
                    } else {
                        NbapplicationBean nbapplication_b = cbCenter.getNbapplicationByTempPolicyNo(user, tempPolicyNo);
                        if (nbapplication_b == null) {
                            System.out.println("\tcontinue by can not equal nbapplication@cbranch");
                        } else {
                            Record nbapplication_r = NbapplicationRecord.getRecord(nbapplication_b);
                            // Partnership code, read via get, must equal TLBRANCH_TCRB_TLP.
                            if (get.getPartnershipCode(tempPolicyNo).compareTo(BankAssure.TLBRANCH_TCRB_TLP) != 0) {
                                System.out.println("\tcontinue by partner " + get.getPartnershipCode(tempPolicyNo) + " is not " + BankAssure.TLBRANCH_TCRB_TLP);
                            } else {
                                plan = nbapplication_r.get("planCode");
                                // The accepted plans are defined by
                                // DrawRptSubmitODTNCreditCare.isPlanOfReport.
                                if (!DrawRptSubmitODTNCreditCare.isPlanOfReport(plan)) {
                                    System.out.println("\tcontinue by " + plan + " not plan in report");
                                } else {
                                    if (TLPBillingPayment.isBillingProduct(filterByProductType, get.getProductType(tempPolicyNo))) {
                                        String appNo = nbapplication_r.get("applicationNo");
                                        boolean m = false;
                                        SelectJobYYMMCunderwrite _link0 = new SelectJobYYMMCunderwrite();
                                        // Fetches the application's jobs for the yymm period
                                        // recorded on the nbapplication record.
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

                                                // Uses the AM job's sendDate as
                                                // approveWithoutPremium and datePar2 as reportDate,
                                                // inserting in sorted position.
                                                insertBySort(tb, getDetail(tempPolicyNo, datePar2, _link.get("sendDate"), selBank_l.get("submitApp")));
                                                // Marking follows insertion, so only reported
                                                // policies are recorded as sent.
                                                send.insertSending(tempPolicyNo);
                                                // Ends the job loop after the first AM job; later AM
                                                // jobs for the same application are ignored.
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
                // All branches reach this advance, which is the only step that moves the cursor.
                b = selBank_l.next();
            }
        } catch (java.lang.Exception e) {
            e.printStackTrace();
        }
        return tb;
    }

    /**
     * Builds the submit-report row, which carries more insured and loan fields than the approve
     * reports: key date, birth date, gender, age, loan term, mortgage and loan-accept dates. Index
     * reads need getStaff to return at least four entries, getBranch two and getInsuredName three.
     * submitAP is not read.
     */
    public Hashtable<java.lang.String, java.lang.String> getDetail(String tempPolicyNo, String datePar2, String approveDate, String submitAP) {
        String[] staff = get.getStaff(tempPolicyNo);
        String[] branch = get.getBranch(tempPolicyNo);
        String[] insured = get.getInsuredName(tempPolicyNo);
        String UNWstatus = get.getApplicationStatusUNW(tempPolicyNo);

        Hashtable approve = new Hashtable();
        approve.put("reportDate", datePar2);
        approve.put("policyNo", tempPolicyNo);
        approve.put("salesFName", staff[2]);
        approve.put("salesLName", staff[3]);
        approve.put("branch", branch[1]);
        approve.put("planCode", get.getPlanCode(tempPolicyNo));
        approve.put("appKeyDate", get.getApplicationSystemReceiveDate(tempPolicyNo));
        approve.put("appRecvDate", get.getApplicationReceiveDate(tempPolicyNo));
        approve.put("approveWithoutPremium", approveDate);
        approve.put("customerCode", get.getApplicationNo(tempPolicyNo));
        approve.put("insuredFName", insured[1]);
        approve.put("insuredLName", insured[2]);
        approve.put("birthDate", get.getInsuredBirthDate(tempPolicyNo));
        approve.put("sex", get.getInsuredGender(tempPolicyNo));
        approve.put("age", get.getInsuredAge(tempPolicyNo));
        approve.put("citizenID", get.getInsuredCitizenID(tempPolicyNo));
        approve.put("totalPremium", get.getTotalPremium(tempPolicyNo));
        // period is the insured period passed through M.multiply with "12" and scale 0.
        approve.put("period", M.multiply(get.getInsuredPeriod(tempPolicyNo), "12", 0));
        approve.put("loanTerm", get.getLoanTerm(tempPolicyNo));
        // sum is M.addnum of total premium and loan amount, each looked up again.
        approve.put("sum", M.addnum(get.getTotalPremium(tempPolicyNo), get.getLoanAmount(tempPolicyNo)));
        approve.put("loanAmount", get.getLoanAmount(tempPolicyNo));
        approve.put("appDate", get.getDateInApplication(tempPolicyNo));
        approve.put("appStatus", UNWstatus);
        // paymentDate and policyDate are always the fixed string "00000000" rather than values
        // read from get.
        approve.put("paymentDate", "00000000");
        approve.put("mortgageDate", get.getMortgageDate(tempPolicyNo));
        approve.put("loanAcceptDate", get.getLoanApproveDate(tempPolicyNo));
        approve.put("policyDate", "00000000");
        approve.put("payDate", get.getFirstPaymentDate(tempPolicyNo));
        approve.put("tempPolicyNo", tempPolicyNo);
        return approve;
    }

    /**
     * Keeps v sorted by the policyNo string. For example, inserting C04 into rows C01 and C07
     * lands at index 1, and an empty vector gets it appended.
     */
    private void insertBySort(Vector v, Hashtable row) {
        for (int i = 0; i < v.size(); i++) {
            Hashtable<String, String> r = (Hashtable<String, String>) v.get(i);
            // With <=, a row equal to an existing policyNo is placed before it, so newer
            // duplicates lead.
            if (((String) row.get("policyNo")).compareTo(r.get("policyNo")) <= 0) {
                v.add(i, row);
                return;
            }
        }
        v.add(row);
    }
}
