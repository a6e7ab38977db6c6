/*
 * Builds and applies back-dating for one bank's policy movement records over a range of days. In
 * 'S' mode, result expands the from/to pair into a list of days, and searchForBackDate scans
 * bankmovement rows issued or cancelled on each day, returning one ten-field String row per match.
 * In 'B' mode, the caller's temp policy numbers fill the vtempPol field through searchForBackDate.
 * saveBackDate then moves every in-range date of those records to the last day of the previous
 * month. backDateMoveSale runs last and relocates the matching movesale records using the date
 * left in the today field.
 */
package rte.bl.adc.partnership;

import insure.PlanType;

import java.util.ArrayList;
import java.util.Vector;

import layout.bean.adc.BankmovementBean;
import layout.bean.adc.MovesaleBean;
import layout.bean.adc.MovesaleRecord;
import layout.bean.adc.ReservedpolicyBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cunderwrite.DistributorBean;

import manit.M;
import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;
import rte.bl.underwrite.datarequest.internal.SelectMovesaleAdc;
import rte.bl.underwrite.datarequest.internal.SelectPayinAdc;
import rte.bl.underwrite.preunderwrite.InsertJob;

import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.ProcessID;

public class RteBackDateFaxApp extends MrteUsr {
  static final long serialVersionUID = 25550720001L;

  /*
   -------------------
   field
   -------------------
   */
    String today;
    /**
     * Temp policy numbers collected by searchForBackDate when it looks up an explicit list; result
     * passes them to saveBackDate. Nothing shown empties this Vector, so it keeps entries across
     * calls on the same object.
     */
    Vector vtempPol = new Vector();


    /**
     * Search calls carry five entries; back-date calls also carry the list of temp policy numbers
     * that result reads from objs[5]. The six-element check decides only when the five-element
     * check fails.
     */
    public boolean paramOK(Object param) {
    if (CheckParam.checkObjectArray(param, 5))
      return CheckParam.checkObjectArray(param, 5);
    else
      return CheckParam.checkObjectArray(param, 6);
  }

  public static void main(String[] argv) {}

    /*
     -------------------
     method
     -------------------
     */
  //String[0]: Search or Backdate
  //Srting[1]:bankCode
  //String[2]:bathNo
  //String[3][0]:frdate, String[3][1]:todate
  //String[4]:caseOwner
  ArrayList<String> arr = new ArrayList<String>();


    /**
     * Dispatches on the first character of objs[0]. The from/to pair in objs[3] is first expanded
     * into every day between them. 'S' returns the search rows. 'B' stores objs[5] in arr, runs
     * the search to fill vtempPol, and returns the rows written by saveBackDate. Any other code
     * returns an empty Vector.
     */
    public Object result(Object param) throws Exception {
        System.out.println("-----------------RteBackDateFaxApp-------------");
        Object objs[] = (Object[])param;
        String checkType = (String) objs[0]; //Search or Backdate
        String bankCode = (String) objs[1];
        String batNo = (String) objs[2];
        String fdate[] = (String[]) objs[3];
        String caseOwner = (String) objs[4];

        for (int i = 0; i < objs.length; i++) {
            System.out.println("check obj :" + i + " : " + objs[i]);
            if (i == 3) {
                for (int j = 0; j < fdate.length; j++) {
                    System.out.println("String[] faxDate :" + fdate[j]);
                }
            }
        }
        // Counts the days from fdate[0] through fdate[1] inclusive so faxDate can be sized
        // exactly. A three-day range gives days = 3. If the from date sorts after the to date,
        // days stays 0, and the search has no day to scan. The dates are compared as strings, so
        // both ends must share one fixed-width format.
        int days = 0;
        for (String d = fdate[0]; d.compareTo(fdate[1]) <= 0; d = DateInfo.nextDay(d, 1)) days++;
        String faxDate[] = new String[days];
        String Dd = fdate[0];
        System.out.println("back date:" + fdate[1] + " " + fdate[0]);
        System.out.println("No Fax:" + faxDate.length);
        System.out.println("arrrrrrrr:" + arr.size());
        int idx = 0;
        // This walk uses the same bounds and the same nextDay step as the counting loop, so idx
        // ends equal to days and never runs past faxDate.
        while (Dd.compareTo(fdate[1]) <= 0) {
            System.out.println("loop:" + idx);
            faxDate[idx] = Dd;
            Dd = DateInfo.nextDay(Dd, 1);
            idx++;
        }

        // The search result goes back to the caller unchanged. arr keeps whatever it held, which
        // is the initial empty list on a fresh object, so searchForBackDate scans by day.
        if (checkType.charAt(0) == 'S') {
            System.out.println("----------------------s");
            return searchForBackDate(bankCode, batNo, faxDate, caseOwner);

        } else if (checkType.charAt(0) == 'B') {
            // arr must be non-empty before searchForBackDate runs. Only then does
            // searchForBackDate take the explicit-list branch that adds entries to vtempPol.
            System.out.println("----------------------B");
            arr = (ArrayList) objs[5];

            for (int i = 0; i < vtempPol.size(); i++) {
                String tempNo = vtempPol.get(i).toString();

                System.out.println("tempno :" + tempNo);
            }

            // The returned rows are discarded. The call matters only for its effect of adding the
            // temp policy numbers from arr to vtempPol.
            searchForBackDate(bankCode, batNo, faxDate, caseOwner);

            // faxDate is the expanded day list, which backDateMoveSale needs later. fdate is the
            // original from/to pair, which saveBackDate uses as an inclusive range test.
            return saveBackDate(bankCode,vtempPol, faxDate,fdate);


         }

        return new Vector();

  }


    /**
     * Returns rows of ten strings: running index, temp policy no, policy no, application no,
     * insured name, issue date, faxApp, submitApp, payment date and cancel date. With arr empty,
     * it makes two passes per day, first over rows issued that day and then over rows cancelled
     * that day. With arr non-empty, it looks up each listed temp policy number instead and records
     * it in vtempPol.
     */
    Vector searchForBackDate(String bankCode, String batNo, String[] fdate, String caseOwner) throws Exception {

        System.out.println("-------searchForBackDate-------");
        System.out.println("bankCode : " + bankCode);
        Vector poll = new Vector();
        // the rows that the issue pass listed, by temp policy and issue day
        java.util.HashSet listed = new java.util.HashSet();

        // Row index shared by every branch below. It starts at "0000" and goes through M.inc after
        // each added row, so the rows are numbered in the order they are found.
        String idx = "0000";
        String PolicyNo = "00000000";
        String appNo = "";
        String insureName = "";

        // The mode depends on the arr field, not on a parameter. result sets arr only on the 'B'
        // path.
        if (arr.size() <= 0) {
            System.out.println("------------------ดูข้อมูล-------------------");
            for (int i = 0; i < fdate.length; i++) {
                String Dd = fdate[i];
                System.out.println(" ");
                System.out.println("fdate :" + Dd);

                // Issue pass: rows of this bank whose issue date is the current day.
                XTempList li = new SelectBankmovementAdc().selectByIssueDate(bankCode, Dd);
                boolean go1 = li.first();

                while (go1) {
                    System.out.println("-----------------issueDate4-----------------" + Dd);
                    // The loop stops at the first row whose bank code and issue date differ from
                    // the ones requested. It relies on selectByIssueDate returning the matching
                    // rows first and together.
                    if ((li.get("bankCode") + li.get("issueDate")).compareTo(bankCode + Dd) != 0) break;
                    // These are reset for each row so that values from the previous row never leak
                    // into a row whose lookups return null.
                    PolicyNo = "00000000"; appNo = ""; insureName = "";
                    // Rows cancelled on the same day they were issued are skipped here. The cancel
                    // pass for this day picks them up, so each such row is still listed once.
                    if (li.get("cancelDate").compareTo(Dd) != 0) {
                        // For CIMB and TCRB, a row is listed only if it has an application and its
                        // case owner branch allows back-dating. For other banks, every row that
                        // reaches this point is listed.
                        if (bankCode.equals(BankAssure.CIMB) || bankCode.equals(BankAssure.TCRB)) {

                            // CIMB items paid in the same month need a REF pay-in
                            if (bankCode.equals(BankAssure.CIMB) && li.get("paymentDate").startsWith(Dd.substring(0, 6))) {
                                System.out.println("..issueDate.CIMB...");
                                // Only the first pay-in row is checked. If its transType is not
                                // "REF", or the row has no pay-in at all, the movement is skipped
                                // for this day.
                                XTempList payin = new SelectPayinAdc().selectByTempPolicyNo(li.get("tempPolicyNo"));
                                if (payin.first()) {
                                    if (payin.get("transType").compareTo("REF") != 0) {
                                        System.out.println("continue");
                                        go1 = li.next();
                                        continue;
                                    }
                                } else {
                                    go1 = li.next();
                                    continue;
                                }
                            }

                            // A null application means this CIMB or TCRB row is left out entirely.
                            // The other-bank branch lists such a row with default values instead.
                            NbapplicationBean appl = new CbranchCenter().getNbapplicationByTempPolicyNo(user, li.get("tempPolicyNo"));
                            if (appl != null) {
                                boolean isBD = BankAssure.haveBackDate(appl.getCaseOwnerBranch());
                                System.out.println("haveBackDate :" + isBD);
                                if (isBD) {
                                    appNo = appl.getApplicationNo();
                                    PolicyNo = appl.getPolicyNo();

                                    NbinsuredBean insure = new CbranchCenter().getNbinsuredByTempPolicyNo(user, li.get("tempPolicyNo"));
                                    if (insure != null) {
                                        insureName = insure.getFirstName() + " " + insure.getLastName();
                                    }
                                    // A reserved policy number, when present, replaces the policy
                                    // number taken from the application.
                                    ReservedpolicyBean reserved = new AdcCenter().getReservedpolicyByTempPolicyNo(user, li.get("tempPolicyNo"));
                                    if (reserved != null) PolicyNo = reserved.getPolicyNo();
                                    System.out.println("polNo (4): " + PolicyNo);
                                    System.out.println("--issueDate CL --" + li.get("tempPolicyNo"));
                                    // The key joins the temp policy number and the issue date. The
                                    // cancel pass checks it so that a row already listed here is
                                    // not added a second time.
                                    listed.add(li.get("tempPolicyNo") + li.get("issueDate"));
                                    poll.add(new String[]{idx,
                                            li.get("tempPolicyNo"),
                                            PolicyNo,
                                            appNo,
                                            insureName,
                                            li.get("issueDate"),
                                            li.get("faxApp"),
                                            li.get("submitApp"),
                                            li.get("paymentDate"),
                                            li.get("cancelDate")});

                                    idx = M.inc(idx);

                                }
                                else System.out.println("--issueDate CL --" + li.get("tempPolicyNo"));
                            }
                        } else {
                            // Other banks: any application, insured and reserved-policy data that
                            // exists fills the row. Missing data leaves "00000000" and empty
                            // strings.
                            System.out.println(" issueDate -- > Not CIMB || Not TCRB");
                            NbapplicationBean appl = new CbranchCenter().getNbapplicationByTempPolicyNo(user, li.get("tempPolicyNo"));
                            if (appl != null) {
                                appNo = appl.getApplicationNo();
                                PolicyNo = appl.getPolicyNo();
                            }

                            NbinsuredBean insure = new CbranchCenter().getNbinsuredByTempPolicyNo(user, li.get("tempPolicyNo"));
                            if (insure != null) {
                                insureName = insure.getFirstName() + " " + insure.getLastName();
                            }

                            ReservedpolicyBean reserved = new AdcCenter().getReservedpolicyByTempPolicyNo(user, li.get("tempPolicyNo"));
                            if (reserved != null) PolicyNo = reserved.getPolicyNo();
                            System.out.println("polNo (4): " + PolicyNo);


                            listed.add(li.get("tempPolicyNo") + li.get("issueDate"));
                            poll.add(new String[]{idx,
                                    li.get("tempPolicyNo"),
                                    PolicyNo,
                                    appNo,
                                    insureName,
                                    li.get("issueDate"),
                                    li.get("faxApp"),
                                    li.get("submitApp"),
                                    li.get("paymentDate"),
                                    li.get("cancelDate")});

                            idx = M.inc(idx);
                        }
                    }
                    go1 = li.next();
                }

                // Cancel pass: rows of this bank whose cancel date is the current day. The same
                // early-stop ordering rule applies as in the issue pass.
                XTempList lica = new SelectBankmovementAdc().selectByCancelDate(bankCode, Dd);
                boolean goNow = lica.first();

                while (goNow) {
                    System.out.println("-----------------cancelDate6-----------------" + Dd);

                    if ((lica.get("bankCode") + lica.get("cancelDate")).compareTo(bankCode + Dd) != 0) break;
                    // A row that the issue pass listed on an earlier day of the range is not listed again.
                    if (listed.contains(lica.get("tempPolicyNo") + lica.get("issueDate"))) {
                        goNow = lica.next();
                        continue;
                    }
                    PolicyNo = "00000000"; appNo = ""; insureName = "";
                    // The bank split mirrors the issue pass, but the branches are in reverse
                    // order. Here, banks other than CIMB and TCRB are listed with no further
                    // checks.
                    if (!bankCode.equals(BankAssure.CIMB) && !bankCode.equals(BankAssure.TCRB)) {
                        System.out.println(" cancelDate -- > Not CIMB || Not TCRB");
                        NbapplicationBean appl = new CbranchCenter().getNbapplicationByTempPolicyNo(user, lica.get("tempPolicyNo"));
                        if (appl != null) {
                            appNo = appl.getApplicationNo();
                            PolicyNo = appl.getPolicyNo();
                        }

                        NbinsuredBean insure = new CbranchCenter().getNbinsuredByTempPolicyNo(user, lica.get("tempPolicyNo"));
                        if (insure != null) {
                            insureName = insure.getFirstName() + " " + insure.getLastName();
                        }

                        ReservedpolicyBean reserved = new AdcCenter().getReservedpolicyByTempPolicyNo(user, lica.get("tempPolicyNo"));
                        if (reserved != null) PolicyNo = reserved.getPolicyNo();
                        System.out.println("polNo (6): " + PolicyNo);


                        poll.add(new String[]{idx,
                                lica.get("tempPolicyNo"),
                                PolicyNo,
                                appNo,
                                insureName,
                                lica.get("issueDate"),
                                lica.get("faxApp"),
                                lica.get("submitApp"),
                                lica.get("paymentDate"),
                                lica.get("cancelDate")});

                        idx = M.inc(idx);
                    } else {

                        // This is the same same-month REF pay-in filter as the issue pass, now
                        // measured against the day whose cancellations are being read.
                        if (bankCode.equals(BankAssure.CIMB) && lica.get("paymentDate").startsWith(Dd.substring(0, 6))) {
                            System.out.println("..CancelDate.CIMB...");
                            XTempList payin = new SelectPayinAdc().selectByTempPolicyNo(lica.get("tempPolicyNo"));
                            if (payin.first()) {
                                if (payin.get("transType").compareTo("REF") != 0) {
                                    System.out.println("continue");
                                    goNow = lica.next();
                                    continue;
                                }
                            } else {
                                goNow = lica.next();
                                continue;
                            }
                        }
                        // The application's policy and application numbers are set even when the
                        // back-date check then rejects the row. That does no harm, because nothing
                        // is added in that case.
                        NbapplicationBean appl = new CbranchCenter().getNbapplicationByTempPolicyNo(user, lica.get("tempPolicyNo"));
                        if (appl != null) {
                            appNo = appl.getApplicationNo();
                            PolicyNo = appl.getPolicyNo();

                            System.out.println("isBankMRTA :" + !PlanType.isBankMRTA(appl.getPlanCode()));
                            boolean isBD = BankAssure.haveBackDate(appl.getCaseOwnerBranch());
                            if (isBD) {
                                System.out.println("cancelDate > bankCode : " + bankCode + " : OL ");
                                NbinsuredBean insure = new CbranchCenter().getNbinsuredByTempPolicyNo(user, lica.get("tempPolicyNo"));
                                if (insure != null) {
                                    insureName = insure.getFirstName() + " " + insure.getLastName();
                                }

                                ReservedpolicyBean reserved = new AdcCenter().getReservedpolicyByTempPolicyNo(user, lica.get("tempPolicyNo"));
                                if (reserved != null) PolicyNo = reserved.getPolicyNo();
                                System.out.println("polNo (4): " + PolicyNo);


                                poll.add(new String[]{idx,
                                        lica.get("tempPolicyNo"),
                                        PolicyNo,
                                        appNo,
                                        insureName,
                                        lica.get("issueDate"),
                                        lica.get("faxApp"),
                                        lica.get("submitApp"),
                                        lica.get("paymentDate"),
                                        lica.get("cancelDate")});

                                idx = M.inc(idx);

                            } else System.out.println("-- cancelDate CL -- " + lica.get("tempPolicyNo"));

                        }

                    }
                    goNow = lica.next();
                }

            }
        } else if (arr.size() > 0) {
            System.out.println("------------------ย้อนดูข้อมูล-------------------");
            // Explicit-list mode: each temp policy number from arr is looked up directly for this
            // bank, and no date or bank filter is applied. A number with no bankmovement row is
            // silently skipped.
            for (int i = 0; i < arr.size(); i++) {
                XTempList ps = new SelectBankmovementAdc().selectByTempPolicyNo(bankCode, arr.get(i));
                if (ps.first()) {
                    PolicyNo = "00000000"; appNo = ""; insureName = "";
                    // Only temp policy numbers that exist in bankmovement reach vtempPol, so
                    // saveBackDate receives only numbers that were found here.
                    vtempPol.add(ps.get("tempPolicyNo"));

                    // In this branch the policy number comes only from the reserved policy table.
                    // It stays "00000000" when there is none, because the application's policy
                    // number is not used.
                    ReservedpolicyBean reserved = new AdcCenter().getReservedpolicyByTempPolicyNo(user, ps.get("tempPolicyNo"));
                    if (reserved != null) PolicyNo = reserved.getPolicyNo();
                    System.out.println("polNo : "+PolicyNo);

                    NbapplicationBean appl = new CbranchCenter().getNbapplicationByTempPolicyNo(user, ps.get("tempPolicyNo"));
                    if (appl != null) {
                        appNo = appl.getApplicationNo();
                    }

                    NbinsuredBean insure = new CbranchCenter().getNbinsuredByTempPolicyNo(user, ps.get("tempPolicyNo"));
                    if (insure != null) {
                        insureName = insure.getFirstName() + " " + insure.getLastName();
                    }

                    poll.add(new String[]{idx,
                            ps.get("tempPolicyNo"),
                            PolicyNo,
                            appNo,
                            insureName,
                            ps.get("issueDate"),
                            ps.get("faxApp"),
                            ps.get("submitApp"),
                            ps.get("paymentDate"),
                            ps.get("cancelDate")});

                    idx = M.inc(idx);

                }
            }
        }
            System.out.println("COUNT : " + vtempPol.size());

            return poll;

  }

    /**
     * For each temp policy number, it reads the bankmovement row for this bank. Each of cancel,
     * issue, faxApp and submitApp that falls inside the inclusive bdate range moves to the last
     * day of the month before it. The changed row is then stored, and a result row in the search
     * layout is added. Policies with no bankmovement row add no row, so the index column, taken
     * from the loop position, can have gaps.
     */
    public Vector saveBackDate(String bankCode,Vector tempPol, String[] fdate, String[] bdate ) throws Exception {
        System.out.println("-------------------saveBackDate--------------------");
        System.out.println("vtempPol : "+ tempPol.get(0));
        Vector v = new Vector();
        // today is cleared before any row is examined. After the loop it is non-null only if some
        // date was moved, which is the condition for running backDateMoveSale.
        today = null;
        for(int i=0;i<fdate.length;i++){
            System.out.println("faxday :"+fdate[i]);
        }
        for (int i = 0; i < tempPol.size(); i++) {
            String tp = tempPol.get(i).toString();
            System.out.println("---------check loop for save------------>> "+tempPol.get(i));
            System.out.println("equal save :"+bankCode+tp);

            // The row is read twice. bms remains the unchanged before-image, and bm receives the
            // changes. updateBankmovement gets both.
            BankmovementBean bm = new AdcCenter().getBankmovementByTempPolicyNo(user, bankCode, tp);
            BankmovementBean bms = new AdcCenter().getBankmovementByTempPolicyNo(user, bankCode, tp);
            if (bm != null) {
                System.out.println(tp + " issue = " + bm.getIssueDate() + " faxApp:" + bm.getFaxApp() + " submit:" + bm.getSubmitApp() + " payment:" + bm.getPaymentDate() + " cancel :" + bm.getCancelDate());
                // dates inside the back-date range move to the last day of the previous month
                if (bm.getCancelDate().compareTo(bdate[0]) >= 0 && bm.getCancelDate().compareTo(bdate[1]) <= 0) {
                    System.out.println("------------case cancel----------------");
                    today = bm.getCancelDate();
                    // A date anywhere in one month becomes the last day of the month before it:
                    // nextMonth steps back one month, and lastDayOfMonth takes that month's final
                    // day.
                    String lDay = DateInfo.lastDayOfMonth(DateInfo.nextMonth(today, -1));
                    System.out.println("lastDay :" + lDay);
                    bm.setCancelDate(lDay);

                    NbapplicationBean appl = new CbranchCenter().getNbapplicationByTempPolicyNo(user, tp);
                    if (appl != null) {
                        // Cancel and issue changes also queue a comment job on the application.
                        // The job text ends with the new date as formatted by DateInfo.formatDate.
                        // faxApp and submitApp changes queue no job.
                        InsertJob.insertJob(appl.getYymm(), appl.getApplicationNo(), ProcessID.BOD_COMMENT, DateInfo.sysDate(), DateInfo.sysDate(), "00000000", M.stou("ปรับวันที่ยกเลิกเป็น") + DateInfo.formatDate(1, lDay));
                    }
                }
                // Every check in this sequence also sets today. When more than one date is moved,
                // today ends on the last one checked, in the order cancel, issue, faxApp,
                // submitApp.
                if (bm.getIssueDate().compareTo(bdate[0]) >= 0 && bm.getIssueDate().compareTo(bdate[1]) <= 0) {
                    System.out.println("----------------case issue--------------");
                    today = bm.getIssueDate();
                    String lDay = DateInfo.lastDayOfMonth(DateInfo.nextMonth(today, -1));
                    System.out.println("lastDay :" + lDay);
                    bm.setIssueDate(lDay);
                    NbapplicationBean appl = new CbranchCenter().getNbapplicationByTempPolicyNo(user, tp);
                    if (appl != null) {
                        System.out.println("----- case issue InsertJob -----");
                        InsertJob.insertJob(appl.getYymm(), appl.getApplicationNo(), ProcessID.BOD_COMMENT, DateInfo.sysDate(), DateInfo.sysDate(), "00000000", M.stou("ปรับวันที่อนุมัติเป็น") + DateInfo.formatDate(1, lDay));
                        System.out.println("----- END END -----");
                    }

                }
                // faxApp and submitApp are moved only when they are not blank and pass the M.itis
                // check against '0'. Only then are they range-tested like the other dates.
                if (bm.getFaxApp().trim().length() > 0 && !M.itis(bm.getFaxApp(), '0') && bm.getFaxApp().compareTo(bdate[0]) >= 0 && bm.getFaxApp().compareTo(bdate[1]) <= 0) {
                    System.out.println("----------------case faxApp--------------");
                    today = bm.getFaxApp();
                    String lDay = DateInfo.lastDayOfMonth(DateInfo.nextMonth(today, -1));
                    System.out.println("lastDay :" + lDay);
                    bm.setFaxApp(lDay);
                }

                if (bm.getSubmitApp().trim().length() > 0 && !M.itis(bm.getSubmitApp(), '0') && bm.getSubmitApp().compareTo(bdate[0]) >= 0 && bm.getSubmitApp().compareTo(bdate[1]) <= 0) {
                    System.out.println("----------------case submitApp--------------");
                    today = bm.getSubmitApp();
                    String lDay = DateInfo.lastDayOfMonth(DateInfo.nextMonth(today, -1));
                    System.out.println("lastDay :" + lDay);
                    bm.setSubmitApp(lDay);

                }
                try{
                    System.out.println("updateBankmovemen");
                    // Any failure is rethrown as a new Exception naming the temp policy number.
                    // The original cause is dropped, and rows already updated earlier in the loop
                    // stay updated.
                    new AdcCenter().updateBankmovement(user, bms,bm);
                }catch (Exception e) {
                    throw new Exception("Back Date ไม่สำเร็จ :"+tp+" Error: bankmovement@adc");
                }

                String poNo = "00000000";
                String appNo = "";
                String insureName = "";

                // The returned row is rebuilt from the updated bean, so it shows the new dates.
                NbapplicationBean appl = new CbranchCenter().getNbapplicationByTempPolicyNo(user,bm.getTempPolicyNo());
                if (appl != null) {
                    appNo = appl.getApplicationNo();
                    poNo = appl.getPolicyNo();
                }

                NbinsuredBean insure = new CbranchCenter().getNbinsuredByTempPolicyNo(user, bm.getTempPolicyNo());
                if (insure != null) {
                    insureName = insure.getFirstName() + " " + insure.getLastName();
                }

                ReservedpolicyBean reserved = new AdcCenter().getReservedpolicyByTempPolicyNo(user, bm.getTempPolicyNo());
                if (reserved != null) poNo = reserved.getPolicyNo();


                v.add(new String[]{M.itoc(i),
                        bm.getTempPolicyNo(),
                        poNo,
                        appNo,
                        insureName,
                        bm.getIssueDate(),
                        bm.getFaxApp(),
                        bm.getSubmitApp(),
                        bm.getPaymentDate(),
                        bm.getCancelDate()});

            }
        }
        // The move-sale step uses fdate, the full day list, so it works by day rather than by the
        // temp policy numbers processed above.
        if (today != null) backDateMoveSale(fdate,bankCode);

        return v;
    }

    /**
     * For every day in fdate, it walks that day's movesale records. It applies the same CIMB/TCRB
     * pay-in and back-date checks as the search, and then a distributor check against the bank
     * code. Each record that passes is deleted and re-inserted on lDay with a new sequence number.
     */
    public void backDateMoveSale(String[] fdate,String bCode)throws Exception {
        Object objs[] = null;
        // The target day comes from the today field, which saveBackDate leaves at the last date it
        // moved. Every moved sale record lands on the last day of the month before that date, so
        // this must run after saveBackDate. saveBackDate clears today first and calls this only
        // when some date was moved.
        String lDay = DateInfo.lastDayOfMonth(DateInfo.nextMonth(today, -1));
        System.out.println("lastDay :" + lDay);
        // Finds the seqNo of the last row that selectByMoveDate returns for lDay. It stays "00"
        // when there is none. Each moved record then receives the next value through M.inc, so
        // records moved in one run do not share a seqNo.
        XTempList kk = new SelectMovesaleAdc().selectByMoveDate(lDay);
        boolean cc = kk.first();
        String seqNo = "00";
        while (cc){
            seqNo = kk.get("seqNo");
            cc = kk.next();
        }
        for(int j=0;j<fdate.length;j++){
            String Dd = fdate[j];
            System.out.println("fdate :"+Dd);

            XTempList kk1 = new SelectMovesaleAdc().selectByMoveDate(Dd);
            boolean cc1 = kk1.first();

            while (cc1){
                String polNo =kk1.get("policyRef");
                System.out.println("policyRef :"+polNo);

                // policyRef is used as the temp policy number for the application lookup. Records
                // with no application are skipped.
                NbapplicationBean appl = new CbranchCenter().getNbapplicationByTempPolicyNo(user,polNo);
                if (appl != null) {
                    if(bCode.equals(BankAssure.CIMB) || bCode.equals(BankAssure.TCRB)){
                        // A CIMB or TCRB record also needs a bankmovement row for this bank.
                        // Without one, the record is skipped before any pay-in or back-date check.
                        XTempList li = new SelectBankmovementAdc().selectByTempPolicyNo(bCode,polNo);
                        boolean go1  = li.first();
                        if(go1){
                            if (bCode.equals(BankAssure.CIMB) && li.get("paymentDate").startsWith(Dd.substring(0, 6))) {
                                System.out.println("...CIMB...");
                                XTempList payin = new SelectPayinAdc().selectByTempPolicyNo(li.get("tempPolicyNo"));
                                if (payin.first()) {
                                    if (payin.get("transType").compareTo("REF") != 0) {
                                        System.out.println("continue");
                                        cc1 = kk1.next();
                                        continue;
                                    }
                                } else {
                                    cc1 = kk1.next();
                                    continue;
                                }
                            }
                        }else {
                            cc1 = kk1.next();
                            continue;
                        }
                        // This is the same case owner branch check as the search. Records whose
                        // branch does not allow back-dating stay on their day.
                        boolean isBD = BankAssure.haveBackDate(appl.getCaseOwnerBranch());
                        System.out.println("haveBackDate :"+isBD);
                        if (!isBD) {
                            System.out.println("--issueDate CL --" + polNo);
                            cc1 = kk1.next();
                            continue;
                        }
                    }

                    // A record moves only when characters one to three of the distributor's parent
                    // structure ID equal the bank code. A record whose distributor cannot be found
                    // stays where it is.
                    DistributorBean distributor = new CunderwriteCenter().getDistributorBySalesID(user, appl.getSalesID());

                    if (distributor != null) {
                        if (distributor.getParentStrID().substring(1, 4).equals(bCode)) {
                            // move the record to the last day of the previous month under a new sequence number
                            Record r = kk1.getRecord(MovesaleRecord.getRecord(MovesaleBean.newInstance())).copy();
                            // The copy in r was taken before this delete, so the insert below
                            // still has every field of the original record. Only seqNo and
                            // moveDate are changed.
                            try {
                                MovesaleBean b = MovesaleRecord.getMovesaleBean(kk1.getRecord(MovesaleRecord.getRecord(MovesaleBean.newInstance())));
                                new AdcCenter().deleteMovesale(user, b.getPolicyRef(), b.getMoveDate(), b.getSeqNo());
                            } catch (Exception e) {
                                throw new Exception("ลบข้อมูล movesale@adc ไม่สำเร็จ :"+kk1.get("policyRef")+" Error:"+kk1.last());
                            }

                            // seqNo is advanced before the insert. The first moved record
                            // therefore follows the last sequence number found on lDay.
                            seqNo = M.inc(seqNo);
                            r.set("seqNo", seqNo);
                            r.set("moveDate", lDay);

                            try {
                                MovesaleBean b1 = MovesaleRecord.getMovesaleBean(r);

                                // If the insert fails, the exception names the policyRef. The old
                                // record has already been deleted at that point.
                                new AdcCenter().insertMovesale(user, b1);
                            } catch (Exception e) {
                                throw new Exception("เพิ่มข้อมูล movesale@adc ไม่สำเร็จ :"+kk1.get("policyRef")+" Error:"+kk1.last());
                            }
                        }
                    }
                }
                // Every path through the loop body, including each early skip, must advance kk1 so
                // that the walk ends.
                cc1 = kk1.next();
            }
        }
    }

}
