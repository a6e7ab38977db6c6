/*
 * Builds the daily new-business totals and detail listings for one bank channel up to an end date.
 * execute derives the year start from the end date, creates the totals files and opens the lookup
 * files with openDirectory. It then runs setMTD, which fills the six detail record files and the
 * totals through setSubmit, setIssue, setCancel, the pending scan and the memo pass, in that
 * order. Totals rows are keyed by a branch or prefer code followed by the padded plan code. Each
 * step reads the shared fields startDate, endDate, vDaily and vByPos, which are set before it
 * runs, and the result hands back the file names and vByPos by position.
 */
package rte.bl.adc.partnership.DailyReport.cimb;

import java.util.Vector;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.rte.Result;
import manit.rte.Task;

import rte.bl.underwrite.TempMasicFile;

import utility.cfile.CFile;
import utility.cimb.CIMB;
import utility.cimb.PositionData;
import utility.support.DateInfo;
import utility.support.TextUtility;
import utility.underwrite.BankAssure;

/**
 * Runs as a Task with all working state in instance fields, so a second execute call on the same
 * instance replaces the files and vectors of the first; fields filled by one step are read by the
 * next.
 */
public class RteDailyCIMB_NewNoZone implements Task {
    /**
     * Builds the detail row arrays for submit, issue, withdraw/cancel, pending and memo; created
     * in setMTD and closed with closeFiles once all of them have been built.
     */
    private DailyCIMBDetail detail;
    /**
     * Supplies the record layouts for the six detail files made in setMTD.
     */
    private DailyCIMBDetailMakeTempMasic_NoZone tempLayout;
    /**
     * Reports a temp policy's state at a date as a string; callers test it with indexOf against
     * its SUBMIT, ISSUE, WITHDRAW, CANCEL and PENDING constants.
     */
    private CheckTempPolicy checkTemp;
    /**
     * Detail record files filled by the insertTemp methods; their names go back to the caller in
     * the result array, so setMTD must have made them before execute builds that array.
     */
    private Mrecord m_tempSubmit;
    private Mrecord m_tempIssue;
    private Mrecord m_tempWithdraw;
    private Mrecord m_tempCancel;
    private Mrecord m_tempPending;
    private Mrecord m_tempMemo;
    /**
     * PositionData entries whose first element is always the "00000" fallback added by
     * initVectorByPosition; updateVectorByPosition records month cases and premiums into them, and
     * the vector itself is returned in the result.
     */
    private Vector vByPos;
    private TempMasicFile temp; // YTD / MTD totals
    private TempMasicFile tempDaily; // totals for the end date and the holidays before it
    private TempMasicFile tempS; // totals for the end date only
    /**
     * Lookup files opened by openDirectory: prefer and distributor serve getPrefer, seller feeds
     * initVectorByPosition and staff feeds updateVectorByPosition, so openDirectory must run
     * before setMTD.
     */
    private Mrecord prefer;
    private Mrecord distributor;
    private Mrecord moveSale;
    private Mrecord dNB;
    private Mrecord seller;
    private Mrecord staff;
    /**
     * First day of the end date's year, built in execute; the scans in setSubmit, setIssue,
     * setCancel and the cancel804 pass start here.
     */
    private String startDate;
    /**
     * Last day included in every scan, taken from the first element of execute's argument; all
     * comparisons against it are done on text, so it must share the format of the sysDate,
     * issueDate and cancelDate fields.
     */
    private String endDate;
    public String submitCaseYTD;
    public String submitPremYTD;
    public String submitCaseMTD;
    public String submitPremMTD;

    public String issueCaseYTD;
    public String issuePremYTD;
    public String issueCaseMTD;
    public String issuePremMTD;

    public String cancelCaseYTD;
    public String cancelPremYTD;
    public String cancelCaseMTD;
    public String cancelPremMTD;

    public String withdrawCaseYTD;
    public String withdrawPremYTD;
    public String withdrawCaseMTD;
    public String withdrawPremMTD;

    public String withdrawCaseMMTD;
    public String withdrawPremMMTD;

    public String cancelCaseXYTD;
    public String cancelPremXYTD;
    public String cancelCaseXMTD;
    public String cancelPremXMTD;

    public String pendingCase;
    public String pendingPrem;

    /**
     * Days whose movements also go into tempDaily: endDate plus, when endDate is a holiday, the
     * days before it; filled by setDayDaily before any scan tests it.
     */
    private Vector vDaily;
    /**
     * Bank code handed to setMTD and from there to the submit, issue, cancel and pending steps,
     * where it forms part of the bankmovement search key.
     */
    private String bankCode = BankAssure.CIMB;

    /**
     * Reads the end date from ((Object[]) obj)[0], so obj must be an array whose first element is
     * a String; anything else raises an exception that the catch turns into an error Result with
     * code -1.
     */
    public Result execute(Object obj) {
        System.out.println(
            "===================== RteDailyCIMB_NewNoZone.java =======================");
        Result result = null;
        try {
            endDate = (String) ((Object[]) obj)[0];
            // Keeps the first four characters of endDate and appends "01" twice, so an endDate of
            // form YYYYMMDD gives YYYY0101; an endDate shorter than four characters throws here.
            startDate = new StringBuffer().append(endDate.substring(0, 4)).append("01").append("01").toString();

            // dnb also supplies the field names and lengths placed in the result, which describe
            // the layout of temp.
            DailyNB_CIMB_NoZone dnb = new DailyNB_CIMB_NoZone();
            temp = dnb.getTmpFile();
            // tempDaily comes from a second DailyNB_CIMB_NoZone object rather than from dnb, and
            // is set to start(0) before any lookup on it.
            tempDaily = new DailyNB_CIMB_NoZone().getTmpFile();
            tempDaily.start(0);
            // Every tempS update below is guarded by a null test and skipped while tempS is null.
            tempS = null;

            // openDirectory has to come first: setMTD reaches seller, staff, distributor and
            // prefer through the helpers it calls.
            openDirectory();
            setMTD(bankCode);

            // Only prints per-region totals from temp; it changes no data.
            showTempResult();

            // Position in this array is the contract with the receiver: 0 and 1 are the temp and
            // tempDaily names, 2 and 3 dnb's field names and lengths, 4 the position vector, and 5
            // to 10 the submit, issue, withdraw, cancel, pending and memo file names. Inserting or
            // reordering entries shifts what the receiver reads at each index.
            Object[] objects = {
                temp.name(), tempDaily.name(), dnb.getTfields(),
                dnb.getTlens(), vByPos, m_tempSubmit.name(),
                m_tempIssue.name(),
                m_tempWithdraw.name(), m_tempCancel.name(),
                m_tempPending.name(),
                m_tempMemo.name()
            };

            // Code 0 marks success; the error path below uses -1 together with the exception
            // message.
            result = new Result(objects, 0);

        } catch (Exception e) {
            e.printStackTrace();
            result = new Result("error RteDailyCIMB_NewNoZone:" + e.getMessage(), -1);
        }
        return result;
    }

    /**
     * Groups temp rows by regionCode and prints one line per region with eight columns: submit
     * case and premium MTD and YTD, then the same four for issue. Rows of a region already seen
     * are merged column by column through M.addnum; for example two rows of region R1 with
     * submitCaseMTD 2 and 3 print as one R1 line whose submitCaseMTD is M.addnum("2", "3").
     */
    void showTempResult() {
        System.out.println("do showTempResult()");
        Vector vRegionCode = new Vector();
        Vector vSum = new Vector();
        String[] trs;
        boolean eof = false;
        int seq = 0;
        for (eof = temp.first(); eof; eof = temp.next()) {
            // vRegionCode and vSum are parallel: a region's index in vRegionCode is the index of
            // its running array in vSum, which is why seq comes from indexOf.
            if (vRegionCode.size() != 0 && vRegionCode.contains(temp.get("regionCode"))) {
                seq = vRegionCode.indexOf(temp.get("regionCode"));
                String[] each = (String[]) vSum.get(seq);
                String regionCode = each[0];

                String submitCaseMTD =
                    M.addnum(each[1], temp.get("submitCaseMTD"));
                String submitPremMTD =
                    M.addnum(each[2], temp.get("submitPremMTD"));
                String submitCaseYTD =
                    M.addnum(each[3], temp.get("submitCaseYTD"));
                String submitPremYTD =
                    M.addnum(each[4], temp.get("submitPremYTD"));
                String issueCaseMTD =
                    M.addnum(each[5], temp.get("issueCaseMTD"));
                String issuePremMTD =
                    M.addnum(each[6], temp.get("issuePremMTD"));
                String issueCaseYTD =
                    M.addnum(each[7], temp.get("issueCaseYTD"));
                String issuePremYTD =
                    M.addnum(each[8], temp.get("issuePremYTD"));
                trs =
                        new String[]{
                            regionCode, submitCaseMTD, submitPremMTD,
                            submitCaseYTD, submitPremYTD,
                            issueCaseMTD, issuePremMTD, issueCaseYTD,
                            issuePremYTD
                        };
                // The merged values go into a fresh array that replaces the old one at the same
                // index, keeping the two vectors aligned.
                vSum.setElementAt(trs, seq);
            } else {
                // First row of a region: its key is appended together with its values, so both
                // vectors grow by one and stay aligned.
                vRegionCode.add(temp.get("regionCode"));
                String submitCaseMTD = temp.get("submitCaseMTD");
                String submitPremMTD = temp.get("submitPremMTD");
                String submitCaseYTD = temp.get("submitCaseYTD");
                String submitPremYTD = temp.get("submitPremYTD");
                String issueCaseMTD = temp.get("issueCaseMTD");
                String issuePremMTD = temp.get("issuePremMTD");
                String issueCaseYTD = temp.get("issueCaseYTD");
                String issuePremYTD = temp.get("issuePremYTD");
                trs =
                        new String[]{
                            temp.get("regionCode"), submitCaseMTD, submitPremMTD,
                            submitCaseYTD, submitPremYTD,
                            issueCaseMTD, issuePremMTD, issueCaseYTD,
                            issuePremYTD
                        };
                vSum.add(trs);
            }
        }
        // Regions print in the order their first row appeared in temp, one space-separated line
        // each.
        for (int i = 0; i < vSum.size(); i++) {
            trs = (String[]) vSum.get(i);

            for (int j = 0; j < trs.length; j++) {
                System.out.print(trs[j] + " ");
            }
            System.out.print("\n");
        }
    }

    /**
     * Opens the lookup files kept as fields for the whole run; setMTD and its helpers depend on
     * all of them being open.
     */
    public void openDirectory() throws Exception {

        prefer = CFile.opens("prefer@cimb");
        distributor = CFile.opens("distributor@cunderwrite");
        moveSale = CFile.opens("movesale@adc");
        dNB = CFile.opens("dailynb@adc");
        seller = CFile.opens("sellerposition@cimb");
        staff = CFile.opens("staff@cimb");

        moveSale.start(1);
    }

    /**
     * Collects endDate, then walks back a day at a time while the current day is a holiday, adding
     * each earlier day. The first non-holiday day reached is added as well, because the add
     * follows the holiday check. Example: endDate a holiday, the day before also a holiday, the
     * day before that a working day, gives three entries: endDate, endDate-1 and endDate-2. When
     * endDate is not a holiday, vDaily holds endDate alone.
     */
    public void setDayDaily() throws Exception {
        vDaily = new Vector();
        String crDate = endDate;
        vDaily.add(crDate);
        boolean holiday = DateInfo.isHoliday(crDate);
        while (holiday == true) {
            crDate = DateInfo.nextDay(crDate, -1);
            holiday = DateInfo.isHoliday(crDate);
            vDaily.add(crDate);
        }
    }

    /**
     * Creates the detail files and position list, then fills everything in a fixed order.
     * initVectorByPosition must precede setSubmit because submit rows update position totals;
     * setDayDaily must precede the three scans because they test vDaily; the pending vector must
     * exist before the pending and memo passes that consume it; detail.closeFiles comes last,
     * after every detail call.
     */
    public void setMTD(String bankCode) throws Exception {

        detail = new DailyCIMBDetail();
        tempLayout = new DailyCIMBDetailMakeTempMasic_NoZone();
        checkTemp = new CheckTempPolicy();
        m_tempSubmit =
                Masic.makeTemp("rptcunw", tempLayout.submitSpec());
        m_tempIssue =
                Masic.makeTemp("rptcunw", tempLayout.issueSpec());
        // Withdraw and cancel share withCancelSpec, which is why insertTempWithdraw and
        // insertTempCancel set the same fields from the same array positions.
        m_tempWithdraw =
                Masic.makeTemp("rptcunw", tempLayout.withCancelSpec());
        m_tempCancel =
                Masic.makeTemp("rptcunw", tempLayout.withCancelSpec());
        m_tempPending =
                Masic.makeTemp("rptcunw", tempLayout.pendingSpec());
        m_tempMemo =
                Masic.makeTemp("rptcunw", tempLayout.memoSpec());
        // vByPos has to exist before initVectorByPosition appends to it.
        vByPos = new Vector();
        initVectorByPosition();
        setDayDaily();
        setSubmit(bankCode);
        setIssue(bankCode);
        setCancel(bankCode);
        // Only temp numbers counted in a branch row's pendingCase come back in this vector; those
        // matched only through a prefer row are not in it, so they get no pending or memo detail
        // rows.
        Vector vPendingByCondition = getAllPendingByCondition(bankCode);
        getAllDetailPending(vPendingByCondition);
        getAllDetailMemo(vPendingByCondition);

        // Runs only when every step before it finished; an exception in any of them skips this
        // call and reaches execute's catch.
        detail.closeFiles();
    }

    /**
     * Builds the position list from the seller file: a fallback entry with code "00000" first,
     * then one PositionData per seller record with its sellerPositionCode and position.
     * getPositionDataObject relies on that first entry being present.
     */
    private void initVectorByPosition() throws Exception {
        seller.start(1);
        // sellers without a known position are counted under this entry
        vByPos.add(new PositionData("00000", "<BLANK>"));

        // The loop runs while first() and next() return true; an empty seller file leaves only the
        // fallback entry.
        for (boolean eof = seller.first();
                eof; eof = seller.next()) {
            PositionData pData =
                    new PositionData(seller.get("sellerPositionCode"),
                    seller.get("position"));
            vByPos.add(pData);
        }
        // seller goes back to start(0) once the scan is done.
        seller.start(0);
    }

    /**
     * For each pending temp number that has an nbapplication record and a pay_dsubmit row, walks
     * that temp number's pays and inserts a pending detail row for every pay dated on or before
     * endDate that yields a detail and lies outside the excluded regions. count tracks the pay's
     * position among all rows read for that temp number, skipped rows included, and becomes the
     * row's time value.
     */
    private void getAllDetailPending(Vector vPending) throws Exception {
        String[] pend;

        Mrecord pay_dsubmit = CFile.opens("pay_dsubmit@cimb");
        Mrecord nbapp = CFile.opens("nbapplication@cimb");
        // pay_dsubmit under start(1) is looked up by temp number, and the walk below stops at the
        // first row carrying another tempPolicyNo.
        pay_dsubmit.start(1);
        for (int i = 0; i < vPending.size(); i++) {

            pend = null;
            String tempNo = (String) vPending.elementAt(i);

            boolean eof = true;
            if (nbapp.equal(tempNo)) {
                if (pay_dsubmit.equal(tempNo)) {
                    String sysDateSub = pay_dsubmit.get("sysDate"); // first submit date, used for every pay
                    int count = 1;
                    // eof stays true until next() runs out; the tempPolicyNo test ends the walk
                    // once the rows move on to the next temp number.
                    while (eof == true && pay_dsubmit.get(
                            "tempPolicyNo").compareTo(tempNo) == 0) {
                        // Blank dates, dates for which M.itis(date, '0') holds and dates after
                        // endDate are skipped but still advance count.
                        if (pay_dsubmit.get("sysDate").trim().length() == 0
                                || M.itis(pay_dsubmit.get("sysDate"), '0')
                                || pay_dsubmit.get("sysDate").compareTo(endDate) > 0) {
                            eof = pay_dsubmit.next();
                            count++;
                            continue;
                        }
                        pend = detail.getPendingDetail(pay_dsubmit, "");
                        if (pend == null) {
                            eof = pay_dsubmit.next();
                            count++;
                            continue;
                        }
                        // Index 11 goes to branchSubmit in insertTempPending; here it is replaced
                        // with the first pay row's sysDate for every pay of this temp number.
                        pend[11] = sysDateSub;
                        if (checkExceptRegion(pend[0]) == true) {
                            eof = pay_dsubmit.next();
                            count++;
                            continue;
                        } else {
                            // Only a row at count 1 carries case flag "1". Example: if the first
                            // pay is dated after endDate and the second is kept, the inserted row
                            // has time "2" and case "0", so this temp number adds no case to the
                            // pending detail.
                            if (count == 1) {
                                insertTempPending(pend, count + "", "1");
                                System.out.println("insert to detail pending:"
                                        +
                                        tempNo +
                                        " seq.pay:" +
                                        count +
                                        " count:1");
                            } else {
                                insertTempPending(pend, count + "", "0");
                                System.out.println("insert to detail pending:"
                                        +
                                        tempNo +
                                        " seq.pay:" +
                                        count +
                                        " count:0");
                            }
                        }
                        // Advancing and counting here and in each skip branch keeps count equal to
                        // the number of rows read for the temp number.
                        eof = pay_dsubmit.next();
                        count++;
                    }

                }
            }
        }

        // Both files are opened inside this method and closed here, after every temp number has
        // been handled.
        pay_dsubmit.close();
        nbapp.close();
    }

    /**
     * Returns false only for mode "1" or "9"; any other mode, blank included, returns true.
     * setSubmit passes a pay_dsubmit record here, so the mode field of whichever record is passed
     * decides.
     */
    public boolean isNextPayInThisYear(Mrecord application) {
        String mode = application.get("mode");
        if (mode.compareTo("1") == 0 || mode.compareTo("9") == 0) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Picks the bank transaction scan by the record's mode: "0" goes to calNextPayOne, "4" to
     * calNextPayThree, "2" to calNextPaySix, and any other mode returns null instead of a vector.
     * Each element of the result is {year plus mmdd, premium, payPeriod}.
     */
    public Vector calNextPayInYear(Mrecord nbapp, String sysDate)
            throws Exception {

        Vector v = new Vector();

        String tempNo = nbapp.get("tempPolicyNo");
        String mode = nbapp.get("mode");
        if (mode.compareTo("0") == 0) {
            v = calNextPayOne(tempNo, sysDate);
        } else if (mode.compareTo("4") == 0) {
            v = calNextPayThree(tempNo, sysDate);
        } else if (mode.compareTo("2") == 0) {
            v = calNextPaySix(tempNo, sysDate);
        } else {
            return null;
        }
        return v;
    }

    /**
     * Lists the RW transactions of a temp number in the banktrans file for the year of day,
     * keeping those whose year plus mmdd is not after day. The scan starts at the key tempNo +
     * "001". When a record for another policyRef is reached and its payPeriod is below "0112", the
     * search moves on to the next year's file, no further than the current system year; otherwise
     * the scan stops.
     */
    public Vector calNextPayOne(String tempNo, String day) throws Exception {
        Vector vpay = new Vector();
        String payPeriod = "0";
        String transType = "";
        String yearDay = day.substring(0, 4);

        // The file name carries the four-digit year, so a day of form YYYYMMDD opens the banktrans
        // file for YYYY.
        Mrecord bankTrans = CFile.opens("banktrans" + yearDay + "@adc");
        boolean eofBank = bankTrans.equal(tempNo + "001");
        while (eofBank) {
            transType = bankTrans.get("transType");
            payPeriod = bankTrans.get("payPeriod");

            // A policyRef that differs from tempNo means the scan has passed this temp number's
            // records in the current file.
            if (tempNo.compareTo(bankTrans.get("policyRef")) != 0) {
                // the pays continue in the next year's file
                if (payPeriod.compareTo("0112") >= 0) {
                    // payPeriod at or above "0112" ends the scan; the comparison runs character by
                    // character, so payPeriod values must keep the same width for it to order
                    // them.
                    break;
                } else {
                    String newYear = M.addnum(yearDay, "1");
                    bankTrans.close();

                    // A year after the current system year is never opened; the list gathered so
                    // far is returned instead.
                    if (newYear.compareTo(DateInfo.sysDate().substring(0, 4))
                            > 0) {
                        return vpay;
                    }

                    bankTrans = CFile.opens("banktrans" + newYear + "@adc");
                    // The next year's file must have a first record and a record at tempNo +
                    // "001"; if either lookup fails the file is closed and the partial list
                    // returned.
                    if (bankTrans.first() == false
                            || bankTrans.equal(tempNo + "001") == false) {
                        bankTrans.close();
                        return vpay;
                    }
                    // Transactions read from now on take their year from the new file, so their
                    // dates carry the following year.
                    yearDay = newYear;
                }
            }
            if (transType.compareTo("RW") == 0) {
                // Only transactions dated on or before day are kept; every caller in this class
                // passes endDate as day.
                if ((yearDay + bankTrans.get("mmdd")).compareTo(day) <= 0) {
                    String[] bkTrans =
                            new String[]{
                                yearDay + bankTrans.get("mmdd"), bankTrans.get("premium"),
                                bankTrans.get("payPeriod")
                            };
                    vpay.addElement(bkTrans);
                }
            }
            eofBank = bankTrans.next();
        }
        bankTrans.close();
        return vpay;
    }

    /**
     * Same scan as calNextPayOne, except that a record for another policyRef only leads to the
     * next year's file while its payPeriod is below "0104"; at or above it the scan ends.
     */
    public Vector calNextPayThree(String tempNo, String day) throws
            Exception {
        Vector vpay = new Vector();
        String payPeriod = "0";
        String transType = "";
        String yearDay = day.substring(0, 4);

        Mrecord bankTrans = CFile.opens("banktrans" + yearDay + "@adc");
        boolean eofBank = bankTrans.equal(tempNo + "001");
        while (eofBank) {
            transType = bankTrans.get("transType");
            payPeriod = bankTrans.get("payPeriod");

            if (tempNo.compareTo(bankTrans.get("policyRef")) != 0) {
                // the pays continue in the next year's file
                if (payPeriod.compareTo("0104") >= 0) {
                    break;
                } else {
                    String newYear = M.addnum(yearDay, "1");
                    bankTrans.close();
                    // Same year limit as calNextPayOne: years after the system year are never
                    // opened.
                    if (newYear.compareTo(DateInfo.sysDate().substring(0, 4))
                            > 0) {
                        return vpay;
                    }
                    bankTrans = CFile.opens("banktrans" + newYear + "@adc");
                    if (bankTrans.first() == false
                            || bankTrans.equal(tempNo + "001") == false) {
                        bankTrans.close();
                        return vpay;
                    }
                    yearDay = newYear;
                }
            }
            if (transType.compareTo("RW") == 0) {
                if ((yearDay + bankTrans.get("mmdd")).compareTo(day) <= 0) {
                    String[] bkTrans =
                            new String[]{
                                yearDay + bankTrans.get("mmdd"), bankTrans.get("premium"),
                                bankTrans.get("payPeriod")
                            };
                    vpay.addElement(bkTrans);
                }
            }
            eofBank = bankTrans.next();
        }
        bankTrans.close();
        return vpay;
    }

    /**
     * Same scan again, with "0102" as the payPeriod limit for moving to the next year's file.
     */
    public Vector calNextPaySix(String tempNo, String day) throws
            Exception {
        Vector vpay = new Vector();
        String payPeriod = "0";
        String transType = "";
        String yearDay = day.substring(0, 4);
        Mrecord bankTrans = CFile.opens("banktrans" + yearDay + "@adc");
        boolean eofBank = bankTrans.equal(tempNo + "001");
        while (eofBank) {
            transType = bankTrans.get("transType");
            payPeriod = bankTrans.get("payPeriod");
            if (tempNo.compareTo(bankTrans.get("policyRef")) != 0) {
                // the pays continue in the next year's file
                if (payPeriod.compareTo("0102") >= 0) {
                    break;
                } else {
                    String newYear = M.addnum(yearDay, "1");
                    bankTrans.close();
                    if (newYear.compareTo(DateInfo.sysDate().substring(0, 4))
                            > 0) {
                        return vpay;
                    }
                    bankTrans = CFile.opens("banktrans" + newYear + "@adc");
                    if (bankTrans.first() == false
                            || bankTrans.equal(tempNo + "001") == false) {
                        bankTrans.close();
                        return vpay;
                    }
                    yearDay = newYear;
                }
            }
            // Only RW records are collected here too; other transaction types are read past
            // without effect.
            if (transType.compareTo("RW") == 0) {
                if ((yearDay + bankTrans.get("mmdd")).compareTo(day) <= 0) {
                    String[] bkTrans =
                            new String[]{
                                yearDay + bankTrans.get("mmdd"), bankTrans.get("premium"),
                                bankTrans.get("payPeriod")
                            };
                    vpay.addElement(bkTrans);
                }
            }
            eofBank = bankTrans.next();
        }
        bankTrans.close();
        return vpay;
    }

    /**
     * Starts at "0" and folds in each element's premium, index 1, with M.addnum, so an empty
     * vector yields "0".
     */
    String sumNextPay(Vector vNext) {
        String sumPrem = "0";
        String[] item;
        for (int i = 0; i < vNext.size(); i++) {
            item = (String[]) vNext.elementAt(i);
            sumPrem = M.addnum(sumPrem, item[1]);

        }
        return sumPrem;
    }

    /**
     * Linear search for the entry whose code equals positionCode. If none matches it calls itself
     * with "00000", which is found because initVectorByPosition adds that entry first; called
     * before that, or with an empty vByPos, the calls would repeat until the stack overflows.
     */
    PositionData getPositionDataObject(String positionCode) {
        for (int i = 0; i < vByPos.size(); i++) {
            PositionData data = (PositionData) vByPos.elementAt(i);
            if (data.getCode().compareTo(positionCode) == 0) {
                return data;
            }
        }
        return getPositionDataObject("00000");
    }

    /**
     * Credits a premium, and a case when isNewPolicy is true, to a seller's position for a month.
     * The seller's staff record gives sellerPositionCode; a seller missing from staff, or a
     * position code not in vByPos, falls back to the "00000" entry. setSubmit passes characters 4
     * to 6 of det[6] as month and det[4] as premium.
     */
    void updateVectorByPosition(String sellerCode, String month,
            boolean isNewPolicy, String prem) {
        PositionData data;
        if (staff.equal(sellerCode) == false) {
            // seller not found: count under the blank position
            data = getPositionDataObject("00000");
            if (isNewPolicy)data.addMonthCase(month);
            data.addMonthPrem(month, prem);
            data.getMonthCasePrem(month);
            return;
        }
        data = getPositionDataObject(staff.get("sellerPositionCode"));
        if (isNewPolicy)data.addMonthCase(month);
        data.addMonthPrem(month, prem);
        data.getMonthCasePrem(month);
    }

    /**
     * Matches exactly and case-sensitively on H01, MOB and PRE. Every caller drops detail rows in
     * these regions, while MOB and PRE totals are still kept through the prefer blocks that use
     * getPrefer's codes. A null region throws NullPointerException.
     */
    boolean checkExceptRegion(String region) {
        // MOB = mobile, PRE = preference (see getPrefer)
        if (region.equals("H01") || region.equals("MOB")
                || region.equals("PRE")) return true;

        return false;
    }

    /**
     * Scans pay_dsubmit by its second key from the year start to endDate. For each pay whose temp
     * number is in SUBMIT state at endDate and has an application and a totals row, it adds submit
     * totals to temp, tempDaily and tempS; on the first pay seen for a temp number it also inserts
     * that number's submit detail rows and position totals. Later pays of the same temp number
     * only add to the totals.
     */
    public void setSubmit(String bankCode) throws Exception {
        System.out.println("=== setSubmit === bankCode=" + bankCode + " day=" +
                endDate);
        // Local counters used only for the closing log lines.
        int caseSubmitYTD = 0;
        int caseSubmitMTD = 0;
        String startDay = startDate;
        Vector vPolicy = new Vector();
        Vector vException = new Vector();
        boolean eofCheck;

        // Two handles on pay_dsubmit: pay_Dsubmit drives the scan under start(2), while
        // pay_DsubmitFirst walks one temp number's pays under start(1) without moving the outer
        // scan.
        Mrecord pay_Dsubmit = CFile.opens("pay_dsubmit@cimb");
        Mrecord pay_DsubmitFirst = CFile.opens("pay_dsubmit@cimb");
        Mrecord nbapp = CFile.opens("nbapplication@cimb");
        Mrecord dist = CFile.opens("distributor@cunderwrite");

        pay_Dsubmit.start(2);
        pay_DsubmitFirst.start(1);
        // The scan starts at the first record at or after startDay; the loop ends at the first
        // record for which M.cmps against endDate is above 0 or M.itis(date, '0') holds.
        eofCheck = pay_Dsubmit.equalGreat(startDay);
        while (eofCheck
                && M.cmps(pay_Dsubmit.get("sysDate"), endDate) <= 0
                && M.itis(pay_Dsubmit.get("sysDate"), '0') == false) {

            // vInstall is fresh for every pay, so the installment rows below come only from the
            // pay that first introduced its temp number.
            Vector vInstall = new Vector();

            //checkState at this day
            boolean checkState =
                    checkTemp.checkTempPolicyStateAtDate(pay_Dsubmit.get("tempPolicyNo"),
                    endDate, false).indexOf(checkTemp.SUBMIT) >= 0;

            // The state is taken at endDate, not at the pay's date, so a pay counts only if its
            // temp number is still in SUBMIT state on the report day.
            if (checkState == false) {
                eofCheck = pay_Dsubmit.next();
                continue; // not submit -> check next pay_dsubmit
            }

            // Temp numbers with a blank date go into vException, and each later pay of those
            // numbers is skipped by the next test.
            if (pay_Dsubmit.get("sysDate").trim().length() == 0
                    || M.itis(pay_Dsubmit.get("sysDate"), '0')) {
                vException.add(pay_Dsubmit.get("tempPolicyNo"));
                eofCheck = pay_Dsubmit.next();
                continue;
            }

            if (vException.contains(pay_Dsubmit.get("tempPolicyNo"))
                    || nbapp.equal(pay_Dsubmit.get("tempPolicyNo")) == false) {
                eofCheck = pay_Dsubmit.next();
                continue; // not in Temp Policy App
            }

            // caseOwnerBranch is the default branch; a salesID found in distributor replaces it
            // with part of parentStrID: characters 4 to 9 when afterConvert() is true, else 6 to
            // 9, giving a five- or three-character code.
            String branch_code = nbapp.get("caseOwnerBranch");

            if (dist.equal(nbapp.get("salesID"))) {
                branch_code = CIMB.afterConvert() ?
                        dist.get("parentStrID").substring(4, 9) :
                        dist.get("parentStrID").substring(6, 9);
            }

            // Totals rows are keyed by branch code followed by the plan code passed through
            // TextUtility.fillString(..., 4, false); a pay whose key has no row is skipped, so
            // branches or plans not set up in temp add nothing.
            if (temp.equal(branch_code
                    + TextUtility.fillString(nbapp.get("planCode"), 4, false))
                    == false) {
                eofCheck = pay_Dsubmit.next();
                startDay = DateInfo.nextDay(startDay, 1);
                continue;
            }

            // sPrem starts as this pay's premium; for the first pay seen of a temp number it also
            // takes in the later bank transactions from calNextPayInYear, and that combined value
            // is what the YTD premium receives.
            String sPrem = pay_Dsubmit.get("premium");
            if (vPolicy.contains(pay_Dsubmit.get("tempPolicyNo")) == false) {
                vPolicy.add(pay_Dsubmit.get("tempPolicyNo"));
                // isNextPayInThisYear and calNextPayInYear read mode from the pay_dsubmit record
                // here, not from nbapp.
                if (isNextPayInThisYear(pay_Dsubmit)) {
                    vInstall = calNextPayInYear(pay_Dsubmit, endDate);
                    sPrem = M.addnum(sumNextPay(vInstall), sPrem);
                }
                String[] det = null;
                String lastCounted = "";
                String seqPay = "1";
                // branch_origin holds det[6] of the first detail row; once the temp number reaches
                // ISSUE, later rows are given that value.
                String branch_origin = "00000000";
                boolean beforeIssue = true;
                boolean firstDetail = true;

                //policies can have more then 1 pay
                boolean eof =
                        pay_DsubmitFirst.equal(pay_Dsubmit.get("tempPolicyNo"));
                // Walks this temp number's pays while they lie between startDate and endDate with
                // a usable date; the first pay outside that range ends the walk, even if pays
                // after it would qualify.
                while (eof
                        && pay_DsubmitFirst.get("tempPolicyNo").
                        compareTo(pay_Dsubmit.get(
                                "tempPolicyNo")) == 0
                        && pay_DsubmitFirst.get("sysDate").compareTo(this.
                        startDate) >= 0
                        && pay_DsubmitFirst.get("sysDate").compareTo(endDate) <=
                        0
                        && pay_DsubmitFirst.get("sysDate").trim().length() != 0
                        && M.itis(pay_DsubmitFirst.get("sysDate"), '0') ==
                        false) {

                    det = detail.getSubmitDetail(pay_DsubmitFirst);
                    // countCase example: pays with payPeriod "0101" then "0102" give 1 then 0;
                    // lastCounted also keeps a second "0101" row of the same temp number from
                    // counting again.
                    if (det != null) {
                        // a case is counted only once, on its first pay
                        int countCase =
                                pay_DsubmitFirst.get("payPeriod").compareTo("0101") == 0
                                && pay_DsubmitFirst.get("tempPolicyNo").compareTo(lastCounted) != 0
                                ? 1 : 0;

                        if (firstDetail) {
                            branch_origin = det[6];
                            firstDetail = false;
                        }
                        // beforeIssue turns false at the first pay whose state at its own sysDate
                        // has ISSUE at an index above 0, and stays false for the rest of the walk.
                        if (beforeIssue && checkTemp.checkTempPolicyStateAtDate(
                                pay_Dsubmit.get("tempPolicyNo"),
                                pay_DsubmitFirst.get("sysDate"), false).indexOf(checkTemp.ISSUE) > 0) {
                            beforeIssue = false;
                        }
                        // once issued, the pays keep the branch of the first pay
                        if (beforeIssue == false) {
                            det[6] = branch_origin;
                        }

                        // Rows in an excluded region are not inserted and advance neither seqPay
                        // nor the position totals.
                        if (checkExceptRegion(det[0]) == false) {
                            insertTempSubmit(det, seqPay, countCase + "");
                            System.out.println("insert to detail submit:" +
                                    pay_Dsubmit.get("tempPolicyNo") +
                                    " seq.pay:" + seqPay +
                                    " count:" + countCase);
                            // seqPay starts at "1", goes through M.addnum after each inserted row,
                            // and becomes the next row's time value.
                            seqPay = M.addnum(seqPay, "1");
                            System.out.println("check branch submit dsub:" +
                                    pay_Dsubmit.get("sysDate") +
                                    " det[6]:" + det[6] +
                                    " det[18]:" + det[18]);
                            // The month for the position totals comes from characters 4 to 6 of
                            // det[6], and the premium from det[4].
                            updateVectorByPosition(det[10],
                                    det[6].substring(4, 6),
                                    countCase == 1,
                                    det[4]);
                            lastCounted = pay_DsubmitFirst.get("tempPolicyNo");
                        }
                    }
                    eof = pay_DsubmitFirst.next();
                }

                // Each later bank transaction becomes one more detail row built on the last det
                // array: its premium goes to det[4] after the M.undot, M.rshift and M.setlen
                // steps, with a blank result replaced by M.setlen("0", 9), and its date to
                // det[18]. These rows carry case "1" only when no pay row was inserted before
                // them, and add premium but no case to the position totals.
                for (int i = 0; i < vInstall.size(); i++) {
                    String[] install = (String[]) vInstall.elementAt(i);

                    install[1] = M.rshift(M.undot(install[1]), 2, '0');
                    install[1] = M.setlen(install[1], 9);
                    if (install[1].trim().length() == 0)install[1] = M.setlen("0", 9);
                    det[4] = install[1];
                    det[18] = install[0]; // replace transaction date
                    if (checkExceptRegion(det[0]) == false) {
                        insertTempSubmit(det, seqPay,
                                seqPay.compareTo("1") == 0 ? "1" : "0");
                        System.out.println(
                                "insert to detail submit:" +
                                pay_Dsubmit.get("tempPolicyNo") +
                                " seq.pay:" + seqPay +
                                " count:" + (seqPay.compareTo("1") == 0 ? "1" : "0"));
                        seqPay = M.addnum(seqPay, "1");

                        updateVectorByPosition(det[10],
                                det[6].substring(4, 6),
                                false,
                                det[4]);
                    }
                }
            }

            //cumulative by submit YTD , MTD
            temp.set("submitPremYTD",
                    M.addnum(temp.get("submitPremYTD"), sPrem));
            System.out.println("update temp submit prem YTD to :" +
                    temp.get("submitPremYTD"));
            // MTD takes only this pay's premium, not sPrem, and only when the first six characters
            // of the pay's date, year and month, match endDate's.
            if (pay_Dsubmit.get("sysDate").substring(0, 6).equals(endDate.
                    substring(0, 6))) {
                temp.set("submitPremMTD",
                        M.addnum(temp.get("submitPremMTD"),
                        pay_Dsubmit.get("premium")));
                System.out.println("update temp submit prem MTD to :" +
                        temp.get("submitPremMTD"));
            }

            // Pays dated on any vDaily day also go to the matching tempDaily row, looked up with
            // the same branch and plan key as temp.
            if (vDaily.contains(pay_Dsubmit.get("sysDate"))) {
                if (tempDaily.equal(branch_code
                        + TextUtility.fillString(nbapp.get("planCode"), 4, false))
                        == true)
                    tempDaily.set("submitPremMTD",
                            M.addnum(tempDaily.get("submitPremMTD"),
                            pay_Dsubmit.get("premium")));
            }
            if (tempS != null) {
                if (pay_Dsubmit.get("sysDate").equals(endDate)
                        && tempS.equal(branch_code
                        + TextUtility.fillString(nbapp.get("planCode"), 4, false))
                        == true)
                    tempS.set("submitPremMTD",
                            M.addnum(tempS.get("submitPremMTD"),
                            pay_Dsubmit.get("premium")));
            }

            //update case for submit YTD / MTD
            if (nbapp.get("tempRpNo").compareTo(pay_Dsubmit.get("rpNo")) ==
                    0
                    && pay_Dsubmit.get("payPeriod").trim().equals("0101")) {
                // A case counts when the pay's rpNo equals the application's tempRpNo and its
                // trimmed payPeriod is "0101"; other pays add premium only.
                temp.set("submitCaseYTD",
                        M.addnum(temp.get("submitCaseYTD"), 1 + ""));
                System.out.println("update temp submit case YTD to :" +
                        temp.get("submitCaseYTD"));
                caseSubmitYTD++;
                if (pay_Dsubmit.get("sysDate").substring(0, 6).equals(endDate.
                        substring(0, 6))) {
                    temp.set("submitCaseMTD",
                            M.addnum(temp.get("submitCaseMTD"), 1 + ""));
                    System.out.println("update temp submit case MTD to :" +
                            temp.get("submitCaseMTD"));
                    caseSubmitMTD++;
                }
                if (vDaily.contains(pay_Dsubmit.get("sysDate")))
                    tempDaily.set("submitCaseMTD",
                                  M.addnum(tempDaily.get("submitCaseMTD"),
                            1 +
                            ""));
                if (tempS != null)
                    if (pay_Dsubmit.get("sysDate").equals(endDate))
                        tempS.set("submitCaseMTD",
                                  M.addnum(tempS.get("submitCaseMTD"), 1 + ""));
            }

            // temp is written before the prefer lookup below, since set and update act on the row
            // the last equal found; tempDaily and tempS are written only when the same day tests
            // as above held.
            temp.update();

            if (vDaily.contains(pay_Dsubmit.get("sysDate"))) {
                tempDaily.update();
            }
            if (tempS != null)if (pay_Dsubmit.get("sysDate").equals(endDate)) {
                tempS.update();
            }

            // prefer sellers are also counted under their prefer region
            String preferCode = getPrefer(nbapp.get("salesID"));
            // getPrefer's code, "PRE" or "MOB", joined with the plan code selects a second totals
            // row; the same premium and case rules are applied to it, so one pay counts under both
            // its branch row and its prefer row.
            if (preferCode.trim().length() != 0
                    && temp.equal(preferCode
                    +
                    TextUtility.fillString(nbapp.get("planCode"), 4, false))
                    == true) {
                temp.set("submitPremYTD",
                        M.addnum(temp.get("submitPremYTD"), sPrem));
                if (pay_Dsubmit.get("sysDate").substring(0, 6).equals(endDate.
                        substring(0, 6))) {
                    temp.set("submitPremMTD",
                            M.addnum(temp.get("submitPremMTD"),
                            pay_Dsubmit.get("premium")));
                }

                if (tempS != null) {
                    if (pay_Dsubmit.get("sysDate").equals(endDate)
                            &&
                            tempS.equal(preferCode
                            + TextUtility.fillString(nbapp.get("planCode"),
                            4, false)) == true) {
                        tempS.set("submitPremMTD",
                                M.addnum(tempS.get("submitPremMTD"),
                                pay_Dsubmit.get("premium")));
                        tempS.set("pendingPrem", temp.get("pendingPrem"));
                    }
                }

                if (nbapp.get("tempRpNo").compareTo(pay_Dsubmit.get("rpNo"))
                        == 0 && pay_Dsubmit.get("payPeriod").trim().equals(
                        "0101")) {
                    temp.set("submitCaseYTD",
                            M.addnum(temp.get("submitCaseYTD"), 1 + ""));
                    if (pay_Dsubmit.get("sysDate").substring(0, 6).equals(endDate.
                            substring(0, 6))) {
                        temp.set("submitCaseMTD",
                                M.addnum(temp.get("submitCaseMTD"), 1 + ""));
                    }
                    if (tempS != null)
                        if (pay_Dsubmit.get("sysDate").equals(endDate)) {
                            tempS.set("submitCaseMTD",
                                      M.addnum(tempS.get("submitCaseMTD"),
                                    1 +
                                    ""));
                            tempS.set("pendingCase",
                                      temp.get("pendingCase"));
                        }
                }
                temp.update();

                if (tempS != null)if (pay_Dsubmit.get("sysDate").equals(endDate))
                        tempS.update();
            }
            eofCheck = pay_Dsubmit.next();
            startDay = DateInfo.nextDay(startDay, 1);

        }
        System.out.println("submit YTD case:" + caseSubmitYTD);
        System.out.println("submit MTD case:" + caseSubmitMTD);
        // All four files opened at the top of this method are closed here.
        pay_Dsubmit.close();
        pay_DsubmitFirst.close();
        nbapp.close();
        dist.close();
    }

    /**
     * Scans bankmovement by its fourth key from bankCode plus startDate while bankCode matches and
     * M.cmps of issueDate against endDate is at most 0. A movement counts when its temp number is
     * in ISSUE state at endDate and has a pay_dsubmit row with a usable date, an application and a
     * totals row; it then inserts issue detail rows and adds one case and its premiums to temp,
     * tempDaily, tempS and the prefer row.
     */
    public void setIssue(String bankCode) throws Exception {
        System.out.println("=== setIssue === bankCode=" + bankCode + " day=" +
                endDate);
        int caseIssueYTD = 0;
        int caseIssueMTD = 0;
        String dayNow;
        String[] det = null;

        Mrecord bankMovement = CFile.opens("bankmovement@adc");
        Mrecord nbapp = CFile.opens("nbapplication@cimb");
        Mrecord dist = CFile.opens("distributor@cunderwrite");
        Mrecord pay_Dsubmit = CFile.opens("pay_dsubmit@cimb");
        Mrecord pay_DsubmitFirst = CFile.opens("pay_dsubmit@cimb");
        bankMovement.start(4);
        nbapp.start(0);
        dist.start(0);
        pay_Dsubmit.start(1);
        pay_DsubmitFirst.start(1);
        dayNow = startDate;
        // The search key is bankCode followed by startDate, so this bank's movements from the year
        // start onward are read; the bankCode test in the loop stops at the next bank's records.
        boolean eofCheck =
                bankMovement.equalGreat(new StringBuffer().append(bankCode).append(
                                        dayNow).toString());
        while (eofCheck && bankMovement.get("bankCode").equals(bankCode)
                && M.cmps(bankMovement.get("issueDate"), endDate) <= 0
                && M.itis(bankMovement.get("issueDate"), '0') == false) {

            Vector v = new Vector();
            //Check Status = Issue
            boolean checkState =
                    checkTemp.checkTempPolicyStateAtDate(bankMovement.get("tempPolicyNo"),
                    endDate, true).indexOf(checkTemp.ISSUE) >= 0;

            // A movement not in ISSUE state at endDate moves on without touching any file.
            if (checkState == false) {
                eofCheck = bankMovement.next();
                continue;
            }

            // pay_dsubmit under start(1) is positioned on this temp number; its sysDate is checked
            // here and the same row is handed to getIssueDetail.
            if (pay_Dsubmit.equal(bankMovement.get("tempPolicyNo"))
                    == false) {
                eofCheck = bankMovement.next();
                continue;
            }
            if (M.itis(pay_Dsubmit.get("sysDate"), '0') == true
                    || pay_Dsubmit.get("sysDate").trim().length() == 0) {
                eofCheck = bankMovement.next();
                continue;
            }
            if (nbapp.equal(bankMovement.get("tempPolicyNo")) == false) {
                eofCheck = bankMovement.next();
                continue;
            }

            // Starts empty, so without a distributor match the totals key is just the padded plan
            // code.
            String branch_code = "";

            if (dist.equal(nbapp.get("salesID")) == true) {
                branch_code = CIMB.afterConvert() ?
                        dist.get("parentStrID").substring(4, 9) :
                        dist.get("parentStrID").substring(6, 9);
            }

            if (temp.equal(branch_code
                    + TextUtility.fillString(nbapp.get("planCode"), 4, false))
                    == true) {
                // sPrem is the application's totalPremium plus the later bank transactions for
                // modes that have them; it feeds the YTD premium, while MTD and the daily files
                // use totalPremium alone.
                String sPrem = nbapp.get("totalPremium");
                if (isNextPayInThisYear(nbapp)) {
                    v = calNextPayInYear(nbapp, endDate);
                    sPrem = M.addnum(sumNextPay(v), sPrem);
                }

                det = detail.getIssueDetail(bankMovement, pay_Dsubmit);
                // Integer division: totalPremium 1000 with firstPay 3 gives 333 per row. A
                // firstPay of 0 throws ArithmeticException and non-numeric text throws
                // NumberFormatException, either ending the run through execute's catch. Both run
                // before the null check, so they also apply to movements without a detail.
                int firstPay = Integer.parseInt(nbapp.get("firstPay"));
                int firstPayPrem = Integer.parseInt(nbapp.get("totalPremium")) / firstPay;
                if (det == null) {
                    eofCheck = bankMovement.next(); // check next bank movement
                    continue;
                }

                boolean hasException = checkExceptRegion(det[0]);
                det[10] = firstPayPrem + "";
                // One issue row per first pay with payPeriod "010" plus i, e.g. firstPay 2 gives
                // "0101" with case "1" and "0102" with case "0". With an excluded region the loop
                // still runs but inserts nothing.
                for (int i = 1; i <= firstPay; i++) {

                    if (hasException == true) continue;
                    if (i == 1) {
                        insertTempIssue(det, "010" + i, "1");
                        System.out.println("insert to detail issue:" +
                                bankMovement.get("tempPolicyNo") +
                                " seq.pay:" + "010" + i + " count: 1");
                    } else {
                        insertTempIssue(det, "010" + i, "0");
                        System.out.println("insert to detail issue:" +
                                bankMovement.get("tempPolicyNo") +
                                " seq.pay:" + "010" + i + " count: 0");
                    }
                }

                // Later bank transactions each add a row with premium in det[10] and date in
                // det[20], the positions insertTempIssue reads for premium and transactionDate;
                // the payPeriod comes from the transaction and case is "1" only for "0101".
                for (int i = 0; i < v.size(); i++) {
                    String[] each = (String[]) v.elementAt(i);
                    each[1] = M.rshift(M.undot(each[1]), 2, '0');
                    each[1] = M.setlen(each[1], 9);
                    if (each[1].trim().length() == 0)
                        each[1] = M.setlen("0", 9);

                    det[10] = each[1];
                    det[20] = each[0]; // replace transaction date
                    if (hasException == true) continue;
                    insertTempIssue(det,
                                    each[2],
                                    each[2].compareTo("0101") == 0 ? "1" : "0");
                    System.out.println("insert to detail issue:" +
                            bankMovement.get("tempPolicyNo") +
                            " seq.pay:" + "010" + each[2] + " count:" +
                            (each[2].compareTo("0101") == 0 ? "1" : "0"));
                }

                //update temp
                temp.set("issuePremYTD",
                         M.addnum(sPrem, temp.get("issuePremYTD")));
                // Each counted movement adds exactly one YTD case, however many detail rows it
                // produced.
                temp.set("issueCaseYTD", M.addnum(temp.get("issueCaseYTD"), 1 + ""));
                System.out.println("update temp issue prem YTD to :" +
                        temp.get("issuePremYTD"));
                System.out.println("update temp issue case YTD to :" +
                        temp.get("issueCaseYTD"));
                caseIssueYTD++;

                // MTD counts only when the first six characters of issueDate, year and month,
                // match endDate's, and uses totalPremium rather than sPrem.
                if (bankMovement.get("issueDate").substring(0, 6).equals(endDate.
                        substring(0, 6))) {
                    temp.set("issueCaseMTD",
                             M.addnum(temp.get("issueCaseMTD"), 1 + ""));

                    temp.set("issuePremMTD",
                             M.addnum(nbapp.get("totalPremium"),
                                      temp.get("issuePremMTD")));
                    System.out.println("update temp issue prem MTD to :" +
                            temp.get("issuePremMTD"));
                    System.out.println("update temp issue case MTD to :" +
                            temp.get("issueCaseMTD"));
                    caseIssueMTD++;
                }
                // concludeCase and concludePrem are shared with setCancel, which adds withdraws to
                // the same columns.
                temp.set("concludeCase",
                         M.addnum(temp.get("concludeCase"), 1 + ""));

                boolean eofValid = false;
                // tempDaily gets the issue when issueDate is endDate or one of the holidays before
                // it; a missing tempDaily row only skips the daily update.
                if (vDaily.contains(bankMovement.get("issueDate"))) {
                    eofValid = tempDaily.equal(branch_code
                                               +
                                               TextUtility.fillString(nbapp.get("planCode"),
                            4,
                            false));
                    if (eofValid == true) {

                        tempDaily.set("issuePremMTD",
                                      M.addnum(tempDaily.get("issuePremMTD"),
                                nbapp.get("totalPremium")));
                        tempDaily.set("issueCaseMTD",
                                      M.addnum(tempDaily.get("issueCaseMTD"),
                                1 + ""));
                    }
                }
                if (bankMovement.get("issueDate").equals(endDate) && tempS != null) {
                    eofValid = tempS.equal(branch_code
                                           +
                                           TextUtility.fillString(nbapp.get("planCode"),
                            4,
                            false));
                    if (eofValid == true) {
                        tempS.set("issueCaseMTD",
                                  M.addnum(tempS.get("issueCaseMTD"), 1 + ""));
                        tempS.set("issuePremMTD",
                                  M.addnum(tempS.get("issuePremMTD"),
                                           nbapp.get("totalPremium")));
                        tempS.set("pendingCase", temp.get("pendingCase"));
                    }
                }

                temp.set("concludePrem",
                         M.addnum(temp.get("concludePrem"),
                                  nbapp.get("totalPremium")));
                if (tempS != null)if (bankMovement.get("issueDate").equals(endDate)) {
                        tempS.set("pendingPrem", temp.get("pendingPrem"));
                    }

                String site = "";
                if (dist.equal(pay_Dsubmit.get("ownerSalesID")) == true) {
                    if (CIMB.afterConvert())
                        site = dist.get("parentStrID").substring(4, 9);
                    else
                        site = dist.get("parentStrID").substring(6, 9);
                }

                // temp is written before the prefer lookup below, because that lookup changes
                // which row the next set and update act on.
                temp.update();
                if (vDaily.contains(bankMovement.get("issueDate")))
                    tempDaily.update();
                if (tempS != null)if (bankMovement.get("issueDate").equals(endDate))
                        tempS.update();

                // prefer sellers are also counted under their prefer region
                String preferCode = getPrefer(nbapp.get("salesID"));
                // The prefer row gets the same case, premium and conclude amounts as the branch
                // row, so an issue counts under both.
                if (preferCode.trim().length() != 0
                        && temp.equal(preferCode
                                   +
                                   TextUtility.fillString(nbapp.get("planCode"),
                            4,
                            false))
                        == true) {
                    temp.set("issueCaseYTD",
                             M.addnum(temp.get("issueCaseYTD"), 1 + ""));
                    temp.set("issuePremYTD",
                             M.addnum(temp.get("issuePremYTD"),
                                      sPrem));
                    temp.set("concludeCase",
                             M.addnum(temp.get("concludeCase"), 1 + ""));
                    temp.set("concludePrem",
                             M.addnum(temp.get("concludePrem"),
                                      nbapp.get("totalPremium")));

                    if (bankMovement.get("issueDate").substring(0, 6).equals(
                            endDate.
                            substring(0, 6))) {
                        temp.set("issueCaseMTD",
                                 M.addnum(temp.get("issueCaseMTD"), 1 + ""));
                        temp.set("issuePremMTD",
                                 M.addnum(temp.get("issuePremMTD"),
                                          nbapp.get("totalPremium")));
                    }

                    if (bankMovement.get("issueDate").equals(endDate)
                            && tempS != null
                            && tempS.equal(preferCode
                            + TextUtility.fillString(nbapp.get("planCode"),
                            4, false)) == true) {
                        tempS.set("issueCaseMTD",
                                  M.addnum(tempS.get("issueCaseMTD"), 1 + ""));
                        tempS.set("issuePremMTD",
                                  M.addnum(tempS.get("issuePremMTD"),
                                           nbapp.get("totalPremium")));
                        tempS.set("pendingCase", temp.get("pendingCase"));
                    }

                    temp.update();

                    if (tempS != null)if (bankMovement.get("issueDate").equals(endDate))
                            tempS.update();
                }
            }

            eofCheck = bankMovement.next();
            dayNow = DateInfo.nextDay(dayNow, 1);

        }

        System.out.println("issue YTD case:" + caseIssueYTD);
        System.out.println("issue MTD case:" + caseIssueMTD);
    }

    /**
     * Handles cancellations in two passes. The first scans bankmovement by its sixth key from
     * bankCode plus startDate while cancelDate is not after endDate: movements whose issueDate
     * makes M.itis(issueDate, '0') true are withdraws, the rest are cancels, split by whether they
     * were issued in the current year. The second pass reads cancel804 records and counts the
     * qualifying ones as withdraws.
     */
    public void setCancel(String bankCode) throws Exception {
        System.out.println("=== setCancel === bankCode=" + bankCode);
        Mrecord bankMovement = CFile.opens("bankmovement@adc");
        Mrecord nbapp = CFile.opens("nbapplication@cimb");
        Mrecord dist = CFile.opens("distributor@cunderwrite");
        Mrecord pay_Dsubmit = CFile.opens("pay_dsubmit@cimb");
        Mrecord pay_DsubmitFirst = CFile.opens("pay_dsubmit@cimb");
        bankMovement.start(6);
        nbapp.start(0);
        dist.start(0);
        pay_Dsubmit.start(1);
        pay_DsubmitFirst.start(1);
        String dayNow = startDate;
        boolean eofCheck =
                bankMovement.equalGreat(new StringBuffer().append(bankCode).
                                        append(dayNow).toString());
        // The loop stops at the first movement of another bank, at a cancelDate after endDate, or
        // at a cancelDate for which M.itis(cancelDate, '0') holds.
        while (eofCheck && bankMovement.get("bankCode").equals(bankCode)
                && M.cmps(bankMovement.get("cancelDate"), endDate) <= 0
                && M.itis(bankMovement.get("cancelDate"), '0') == false) {

            Vector vPay = new Vector();
            // Movements without pay_dsubmit rows, with an unusable submit date or without an
            // application are skipped before any totals change.
            if (pay_Dsubmit.equal(bankMovement.get("tempPolicyNo"))
                    == false) {
                eofCheck = bankMovement.next();
                continue;
            }
            if (M.itis(pay_Dsubmit.get("sysDate"), '0') == true
                    || pay_Dsubmit.get("sysDate").trim().length() == 0) {
                eofCheck = bankMovement.next();
                continue;
            }
            if (nbapp.equal(bankMovement.get("tempPolicyNo")) == false) {
                eofCheck = bankMovement.next();
                continue;
            }

            String branch_code = nbapp.get("caseOwnerBranch");
            if (dist.equal(nbapp.get("salesID")) == true) {
                branch_code = CIMB.afterConvert() ?
                        dist.get("parentStrID").substring(4, 9) :
                        dist.get("parentStrID").substring(6, 9);
            }
            // Only movements whose branch and plan key has a totals row reach the counting below,
            // prefer rows included.
            if (temp.equal(branch_code
                    + TextUtility.fillString(nbapp.get("planCode"), 4, false))
                    == true) {

                String sPrem = "0";

                if (M.itis(bankMovement.get("issueDate"), '0') == true) {
                    // withdraw: cancelled before issue
                    String checkStatus =
                            checkTemp.checkTempPolicyStateAtDate(bankMovement.get("tempPolicyNo"),
                            endDate, true);
                    // Requires WITHDRAW in the state at endDate; a movement in any other state
                    // moves on without adding anything.
                    if (checkStatus.indexOf(checkTemp.WITHDRAW) < 0) {
                        eofCheck = bankMovement.next();
                        continue;
                    }

                    if (isNextPayInThisYear(nbapp) == true) {
                        vPay = calNextPayInYear(nbapp, endDate);
                        sPrem = M.addnum(sumNextPay(vPay), sPrem);
                    }
                    String[] cancel = null;
                    String tempsysDateSubmit = pay_Dsubmit.get("sysDate");
                    String paidPrem = "0";
                    int seqPay = 1;
                    boolean eof = pay_DsubmitFirst.equal(bankMovement.get("tempPolicyNo"));
                    // Walks this temp number's pays dated strictly before endDate; seqPay counts
                    // every pay read, so a pay without a detail still uses up a number.
                    while (eof &&
                            pay_DsubmitFirst.get("tempPolicyNo").compareTo(pay_Dsubmit.
                            get("tempPolicyNo")) == 0
                            && pay_DsubmitFirst.get("sysDate").compareTo(endDate) < 0) {

                        cancel = detail.getWithCancelDetail(bankMovement,
                                null,
                                "W",
                                pay_DsubmitFirst);
                        if (cancel != null) {
                            // paidPrem feeds the MTD, MMTD and conclude premiums; sPrem, which
                            // already holds the later bank transactions, feeds the YTD premium.
                            paidPrem = M.addnum(paidPrem, pay_Dsubmit.get("premium"));
                            sPrem = M.addnum(sPrem, pay_Dsubmit.get("premium"));
                            cancel[18] = tempsysDateSubmit; // replace transaction date with submit sysdate
                            if (checkExceptRegion(cancel[0]) == false) {
                                // Only the first pay read, seqPay 1, carries case "1": pays 1 and
                                // 2 give payPeriod "0101" with case "1" and "0102" with case "0".
                                if (seqPay == 1) {
                                    insertTempWithdraw(cancel, "010" + seqPay, "1");
                                    System.out.println(
                                            "insert to detail withdraw:" +
                                            bankMovement.get("tempPolicyNo") +
                                            " seq.pay:" + "010" + seqPay +
                                            " count:1");
                                } else {
                                    insertTempWithdraw(cancel, "010" + seqPay, "0");
                                    System.out.println(
                                            "insert to detail withdraw:" +
                                            bankMovement.get("tempPolicyNo") +
                                            " seq.pay:" + "010" + seqPay +
                                            " count:0");
                                }
                            }
                        }
                        eof = pay_DsubmitFirst.next();
                        seqPay++;
                    }

                    for (int i = 0; i < vPay.size(); i++) {
                        String[] each = (String[]) vPay.elementAt(i);
                        each[1] = M.rshift(M.undot(each[1]), 2, '0');
                        each[1] = M.setlen(each[1], 9);
                        if (each[1].trim().length() == 0)
                            each[1] = M.setlen("0", 9);

                        cancel[10] = each[1];
                        cancel[18] = each[0]; // replace transaction date
                        if (checkExceptRegion(cancel[0]) == true) continue;
                        insertTempWithdraw(cancel,
                                           each[2],
                                           each[2].compareTo("0101") == 0 ? "1" :
                                           "0");
                        System.out.println("insert to detail withdraw:" +
                                bankMovement.get("tempPolicyNo") +
                                " seq.pay:" + "010" + each[2] + " count:" +
                                (each[2].compareTo("0101") == 0 ? "1" : "0"));
                    }

                    // Each withdraw movement adds one YTD case however many detail rows it
                    // produced.
                    temp.set("withdrawCaseYTD",
                             M.addnum(temp.get("withdrawCaseYTD"),
                                      1 + ""));
                    temp.set("withdrawPremYTD",
                             M.addnum(temp.get("withdrawPremYTD"),
                                      sPrem));
                    System.out.println("update temp withdraw prem YTD to :" +
                            temp.get("withdrawPremYTD"));
                    System.out.println("update temp withdraw case YTD to :" +
                            temp.get("withdrawCaseYTD"));

                    if (bankMovement.get("cancelDate").substring(0, 6).equals(endDate.
                            substring(0, 6))) {
                        temp.set("withdrawCaseMTD",
                                 M.addnum(temp.get("withdrawCaseMTD"),
                                          1 + ""));
                        temp.set("withdrawPremMTD",
                                 M.addnum(temp.get("withdrawPremMTD"),
                                          paidPrem));
                        System.out.println("update temp withdraw prem MTD to :" +
                                temp.get("withdrawPremMTD"));
                        System.out.println("update temp withdraw case MTD to :" +
                                temp.get("withdrawCaseMTD"));
                        // MMTD needs both the cancel date and the first submit date in endDate's
                        // month, so it counts withdraws of cases also submitted that month.
                        if (pay_Dsubmit.get("sysDate").substring(0, 6).equals(endDate.
                                substring(0, 6))) {
                            temp.set("withdrawCaseMMTD",
                                     M.addnum(temp.get("withdrawCaseMMTD"), 1 + ""));
                            temp.set("withdrawPremMMTD",
                                     M.addnum(temp.get("withdrawPremMMTD"), paidPrem));
                        }
                    }

                    temp.set("concludeCase",
                             M.addnum(temp.get("concludeCase"), 1 + ""));
                    temp.set("concludePrem",
                             M.addnum(temp.get("concludePrem"), paidPrem));

                    if (bankMovement.get("cancelDate").equals(endDate) && tempS != null
                            && tempS.equal(branch_code
                            + TextUtility.fillString(nbapp.get("planCode"),
                            4, false)) == true) {

                        tempS.set("withdrawCaseMTD",
                                  M.addnum(tempS.get("withdrawCaseMTD"),
                                           1 + ""));
                        tempS.set("withdrawPremMTD",
                                  M.addnum(tempS.get("withdrawPremMTD"),
                                           paidPrem));
                        tempS.set("pendingCase", temp.get("pendingCase"));
                        tempS.set("pendingPrem", temp.get("pendingPrem"));
                        if (pay_Dsubmit.get("sysDate").substring(0, 6).equals(
                                endDate.
                                substring(0, 6))) {
                            tempS.set("withdrawCaseMMTD",
                                      M.addnum(tempS.get("withdrawCaseMMTD"),
                                              1 + ""));
                            tempS.set("withdrawPremMMTD",
                                      M.addnum(tempS.get("withdrawPremMMTD"),
                                              paidPrem));
                        }
                    }
                } else {
                    // cancel after issue
                    sPrem = nbapp.get("totalPremium");
                    // Requires CANCEL in the state at endDate; sPrem already holds totalPremium,
                    // which the earlier-year branch uses as it stands.
                    if (checkTemp.checkTempPolicyStateAtDate(bankMovement.get("tempPolicyNo"),
                            endDate, true).indexOf(checkTemp.CANCEL) < 0) {
                        eofCheck = bankMovement.next();
                        continue;
                    }
                    // Cases issued in the current year get detail rows and the regular cancel
                    // counters; cases issued earlier only update the X counters and get no detail
                    // rows.
                    if (bankMovement.get("issueDate").substring(0, 4).equals(this.startDate.substring(0, 4))) {
                        if (isNextPayInThisYear(nbapp)) {
                            vPay = calNextPayInYear(nbapp, endDate);
                            sPrem = M.addnum(sumNextPay(vPay), sPrem);
                        }
                        String[] cancel = detail.getWithCancelDetail(bankMovement,
                                null,
                                "C",
                                pay_Dsubmit);
                        String issue_Date = bankMovement.get("issueDate");
                        int firstPay = Integer.parseInt(nbapp.get("firstPay"));
                        // Same split as in setIssue: totalPremium over firstPay by integer
                        // division, e.g. 900 over 2 gives 450 per row, with the same exceptions
                        // for zero or non-numeric values.
                        int firstPayPrem = Integer.parseInt(nbapp.get("totalPremium")) / firstPay;
                        if (cancel == null) {
                            eofCheck = bankMovement.next();
                            continue;
                        }
                        cancel[10] = firstPayPrem + "";
                        // Rows for the first pays carry the issue date as transaction date; later
                        // transaction rows replace it with their own date.
                        cancel[18] = issue_Date;
                        for (int i = 1; i <= firstPay; i++) {
                            if (checkExceptRegion(cancel[0]) == true) continue;
                            if (i == 1) {
                                insertTempCancel(cancel, "010" + i, "1");
                                System.out.println("insert to detail cancel:" +
                                        bankMovement.get("tempPolicyNo") +
                                        " seq.pay:" + "010" + i + " count:1");
                            } else {
                                insertTempCancel(cancel, "010" + i, "0");
                                System.out.println("insert to detail cancel:" +
                                        bankMovement.get("tempPolicyNo") +
                                        " seq.pay:" + "010" + i + " count:0");
                            }
                        }
                        for (int i = 0; i < vPay.size(); i++) {
                            String[] each = (String[]) vPay.elementAt(i);
                            each[1] = M.rshift(M.undot(each[1]), 2, '0');
                            each[1] = M.setlen(each[1], 9);
                            if (each[1].trim().length() == 0)
                                each[1] = M.setlen("0", 9);

                            cancel[10] = each[1];
                            cancel[18] = each[0]; // replace transaction date
                            if (checkExceptRegion(cancel[0]) == true) continue;
                            insertTempCancel(cancel,
                                             each[2],
                                             each[2].compareTo("0101") == 0 ? "1" : "0");
                            System.out.println("insert to detail cancel:" +
                                    bankMovement.get("tempPolicyNo") +
                                    " seq.pay:" + "010" + each[2] + " count:" +
                                    (each[2].compareTo("0101") == 0 ? "1" : "0"));
                        }

                        temp.set("cancelCaseYTD",
                                 M.addnum(temp.get("cancelCaseYTD"), 1 + ""));
                        temp.set("cancelPremYTD",
                                 M.addnum(temp.get("cancelPremYTD"), sPrem));
                        System.out.println("update temp cancel prem YTD to :" +
                                temp.get("cancelPremYTD"));
                        System.out.println("update temp cancel case YTD to :" +
                                temp.get("cancelCaseYTD"));

                        if (bankMovement.get("cancelDate").substring(0, 6).equals(endDate.
                                substring(0, 6))) {
                            temp.set("cancelCaseMTD",
                                     M.addnum(temp.get("cancelCaseMTD"), 1 + ""));
                            temp.set("cancelPremMTD",
                                     M.addnum(temp.get("cancelPremMTD"),
                                              nbapp.get("totalPremium")));
                            System.out.println("update temp cancel prem MTD to :" +
                                    temp.get("cancelPremMTD"));
                            System.out.println("update temp cancel case MTD to :" +
                                    temp.get("cancelCaseMTD"));
                        }

                        // Only current-year cancels reach tempDaily; withdraws and earlier-year
                        // cancels do not.
                        if (vDaily.contains(bankMovement.get("cancelDate"))
                                && tempDaily.equal(branch_code
                                + TextUtility.fillString(nbapp.get("planCode"), 4,
                                false)) == true) {
                            tempDaily.set("cancelCaseMTD",
                                    M.addnum(tempDaily.get("cancelCaseMTD"),
                                    1 + ""));
                            tempDaily.set("cancelPremMTD",
                                    M.addnum(tempDaily.get("cancelPremMTD"),
                                    nbapp.get("totalPremium")));
                        }
                        if (tempS != null && bankMovement.get("cancelDate").equals(endDate)) {
                            tempS.set("cancelCaseMTD",
                                      M.addnum(tempS.get("cancelCaseMTD"), 1 + ""));
                            tempS.set("cancelPremMTD",
                                      M.addnum(tempS.get("cancelPremMTD"),
                                               nbapp.get("totalPremium")));
                        }
                    } else if (bankMovement.get("issueDate").substring(0, 4).equals(this.startDate.substring(0, 4)) == false) {
                        // The else-if test is the negation of the if above, so this branch takes
                        // every cancel issued in an earlier year.
                        System.out.println("do cancel that issue before current year !!");
                        temp.set("cancelCaseXYTD",
                                 M.addnum(temp.get("cancelCaseXYTD"), 1 + ""));
                        temp.set("cancelPremXYTD",
                                 M.addnum(temp.get("cancelPremXYTD"), sPrem));
                        if (bankMovement.get("cancelDate").substring(0, 6).equals(endDate.
                                substring(0, 6))) {
                            temp.set("cancelCaseXMTD",
                                     M.addnum(temp.get("cancelCaseXMTD"), 1 + ""));
                            temp.set("cancelPremXMTD",
                                     M.addnum(temp.get("cancelPremXMTD"),
                                              nbapp.get("totalPremium")));
                        }
                        if (tempS != null && bankMovement.get("cancelDate").equals(endDate)) {
                            tempS.set("cancelCaseXMTD",
                                      M.addnum(tempS.get("cancelCaseXMTD"), 1 + ""));
                            tempS.set("cancelPremXMTD",
                                      M.addnum(tempS.get("cancelPremXMTD"),
                                               nbapp.get("totalPremium")));
                        }
                    }
                }

                // Reached only by movements whose state test passed; the skip branches above move
                // to the next movement without writing.
                temp.update();
                if (vDaily.contains(bankMovement.get("cancelDate")))tempDaily.update();
                if (tempS != null)
                    if (bankMovement.get("cancelDate").equals(endDate))tempS.update();

                // prefer sellers are also counted under their prefer region
                String preferCode = getPrefer(nbapp.get("salesID"));
                // The prefer row repeats the counting with totalPremium as the withdraw premium,
                // where the branch row used paidPrem and sPrem; for cancels it uses sPrem for YTD
                // and totalPremium for MTD.
                if (preferCode.trim().length() != 0
                        && temp.equal(preferCode
                                   +
                                   TextUtility.fillString(nbapp.get("planCode"),
                            4,
                            false))
                        == true) {
                    if (M.itis(bankMovement.get("issueDate"), '0') == true) {
                        temp.set("withdrawCaseYTD",
                                 M.addnum(temp.get("withdrawCaseYTD"), 1 + ""));
                        temp.set("withdrawPremYTD",
                                 M.addnum(temp.get("withdrawPremYTD"),
                                          nbapp.get("totalPremium")));
                        if (bankMovement.get("cancelDate").substring(0, 6).
                            equals(endDate.
                                   substring(0, 6))) {
                            temp.set("withdrawCaseMTD",
                                     M.addnum(temp.get("withdrawCaseMTD"),
                                              1 + ""));
                            temp.set("withdrawPremMTD",
                                     M.addnum(temp.get("withdrawPremMTD"),
                                              nbapp.get("totalPremium")));
                            if (pay_Dsubmit.get("sysDate").substring(0, 6).
                                equals(endDate.
                                       substring(0, 6))) {
                                temp.set("withdrawCaseMMTD",
                                         M.addnum(temp.get("withdrawCaseMMTD"),
                                                  1 + ""));
                                temp.set("withdrawPremMMTD",
                                         M.addnum(temp.get("withdrawPremMMTD"),
                                                  nbapp.get("totalPremium")));
                            }
                        }
                        temp.set("concludeCase",
                                 M.addnum(temp.get("concludeCase"), 1 + ""));
                        temp.set("concludePrem",
                                 M.addnum(temp.get("concludePrem"),
                                          nbapp.get("totalPremium")));

                        if (bankMovement.get("cancelDate").equals(endDate)
                                && tempS != null
                                && tempS.equal(preferCode +
                                TextUtility.fillString(nbapp.get(
                                "planCode"), 4, false)) == true) {
                            tempS.set("withdrawCaseMTD",
                                      M.addnum(tempS.get("withdrawCaseMTD"),
                                               1 + ""));
                            tempS.set("withdrawPremMTD",
                                      M.addnum(tempS.get("withdrawPremMTD"),
                                               nbapp.get("totalPremium")));
                            tempS.set("pendingCase",
                                      temp.get("pendingCase"));
                            tempS.set("pendingPrem",
                                      temp.get("pendingPrem"));

                            if (pay_Dsubmit.get("sysDate").substring(0,
                                    6).equals(endDate.substring(0,
                                    6))) {
                                tempS.set("withdrawCaseMMTD",
                                          M.addnum(tempS.
                                        get("withdrawCaseMMTD"),
                                        1 + ""));

                            }
                            tempS.set("withdrawPremMMTD",
                                      M.addnum(tempS.get("withdrawPremMMTD"),
                                               nbapp.get("totalPremium")));
                        }
                    } else if (bankMovement.get("issueDate").substring(0, 4).
                             equals(endDate.
                                    substring(0, 4))) {
                        temp.set("cancelCaseYTD",
                                 M.addnum(temp.get("cancelCaseYTD"), 1 + ""));
                        temp.set("cancelPremYTD",
                                 M.addnum(temp.get("cancelPremYTD"), sPrem));
                        if (bankMovement.get("cancelDate").substring(0, 6).
                            equals(endDate.
                                   substring(0, 6))) {
                            temp.set("cancelCaseMTD",
                                     M.addnum(temp.get("cancelCaseMTD"),
                                              1 + ""));
                            temp.set("cancelPremMTD",
                                     M.addnum(temp.get("cancelPremMTD"),
                                              nbapp.get("totalPremium")));
                        }

                    } else if (bankMovement.get("issueDate").substring(0, 4).
                             equals(endDate.
                                    substring(0, 4)) == false) {
                        // issued before this year
                        temp.set("cancelCaseXYTD",
                                 M.addnum(temp.get("cancelCaseXYTD"), 1 + ""));
                        temp.set("cancelPremXYTD",
                                 M.addnum(temp.get("cancelPremXYTD"), sPrem));

                        if (bankMovement.get("cancelDate").substring(0, 6).
                            equals(endDate.
                                   substring(0, 6))) {
                            temp.set("cancelCaseXMTD",
                                     M.addnum(temp.get("cancelCaseXMTD"),
                                              1 + ""));
                            temp.set("cancelPremXMTD",
                                     M.addnum(temp.get("cancelPremXMTD"),
                                              nbapp.get("totalPremium")));
                        }

                        if (tempS != null) {
                            if (bankMovement.get("cancelDate").equals(endDate)) {
                                tempS.set("cancelCaseXMTD",
                                          M.addnum(tempS.get("cancelCaseXMTD"),
                                                   1 + ""));

                                tempS.set("cancelPremXMTD",
                                          M.addnum(tempS.get("cancelPremXMTD"),
                                                   nbapp.get("totalPremium")));
                            }
                        }
                    }
                    temp.update();
                    if (tempS != null)
                        if (bankMovement.get("cancelDate").equals(endDate))tempS.update();
                }
            }

            eofCheck = bankMovement.next();
            dayNow = DateInfo.nextDay(dayNow, 1);
        }

        // Second pass: cancel804 records by their first key from startDate up to endDate;
        // bankMovement is switched to start(0) for lookups by bank constant plus temp number.
        System.out.println("=====> cancel 804");
        Mrecord cancel804 = CFile.opens("cancel804@cunderwrite");
        cancel804.start(1);
        bankMovement.start(0);
        String startDay804 = startDate;
        eofCheck = cancel804.equalGreat(startDay804);

        while (eofCheck
                && M.cmps(cancel804.get("cancelDate"), endDate) <= 0
                && M.itis(cancel804.get("cancelDate"), '0') == false) {

            // Each skip below moves to the next cancel804 record without changing any totals.
            if (nbapp.equal(cancel804.get("tempPolicyNo")) == false) {
                eofCheck = cancel804.next(); //not found Temp Policy
                continue;
            }
            if (dist.equal(nbapp.get("salesID")) == false) {
                eofCheck = cancel804.next();
                continue;
            }
            // Characters 1 to 4 of parentStrID must equal the BankAssure bank constant, which
            // keeps only sellers under this bank.
            if (dist.get("parentStrID").substring(1, 4).compareTo(BankAssure.CIMB)
                    != 0) {
                eofCheck = cancel804.next();
                continue;
            }

            // Only cancelOption "K" or "R" counts; any other option, blank included, is skipped.
            if (!cancel804.get("cancelOption").equals("K") &&
                    !cancel804.get("cancelOption").equals("R")) {
                eofCheck = cancel804.next();
                continue;
            }
            // If bankmovement has this temp number and either submitApp or faxApp fails
            // M.itis(value, '0'), the record is skipped; a temp number with no bankmovement record
            // passes this test.
            if (bankMovement.equal(BankAssure.CIMB
                                   + cancel804.get("tempPolicyNo")) == true)
                if (M.itis(bankMovement.get("submitApp"), '0') == false ||
                    M.itis(bankMovement.get("faxApp"), '0') == false) {
                    eofCheck = cancel804.next();
                    continue;
                }
            if (nbapp.equal(cancel804.get("tempPolicyNo")) == false) {
                eofCheck = cancel804.next();
                continue;
            }

            String branch_code = nbapp.get("caseOwnerBranch");
            if (dist.equal(nbapp.get("salesID")) == true) {
                branch_code = CIMB.afterConvert() ?
                        dist.get("parentStrID").substring(4, 9) :
                        dist.get("parentStrID").substring(6, 9);
            }

            if (pay_Dsubmit.equal(cancel804.get("tempPolicyNo")) == false) {
                eofCheck = cancel804.next();
                continue;
            }

            // sysDateSubmit is the first pay's date; every withdraw row for this record uses it as
            // transaction date.
            String sysDateSubmit = pay_Dsubmit.get("sysDate");
            String sPrem = "0";
            int seqPay = 1;
            if (temp.equal(branch_code
                           +
                           TextUtility.fillString(nbapp.get("planCode"),
                    4,
                    false))
                == true) {
                // pay_DsubmitFirst starts at the same temp number as pay_Dsubmit and walks its
                // pays from there.
                boolean eof = pay_DsubmitFirst.equal(pay_Dsubmit.get("tempPolicyNo"));
                // Walks the pays dated before endDate; seqPay numbers every pay read, and sPrem
                // collects the premium of each pay that yields a detail row.
                while (eof &&
                        pay_DsubmitFirst.get("tempPolicyNo").
                        compareTo(pay_Dsubmit.get(
                                "tempPolicyNo")) == 0
                        && pay_DsubmitFirst.get("sysDate").compareTo(endDate) <
                        0) {
                    String[] cancel = detail.getWithCancelDetail(null,
                            cancel804,
                            "B",
                            pay_Dsubmit);
                    if (cancel != null) {
                        sPrem = M.addnum(sPrem, pay_DsubmitFirst.get("premium"));
                        System.out.println(pay_DsubmitFirst.get("tempPolicyNo")
                                + " cancel804 pay:" +
                                seqPay + " now:" +
                                pay_DsubmitFirst.get("premium") +
                                " sumPay:" +
                                sPrem);
                        cancel[18] = sysDateSubmit; // replace transaction date with submit sysdate
                        if (checkExceptRegion(cancel[0]) == false) {
                            if (seqPay == 1) {
                                insertTempWithdraw(cancel,
                                        "010" + seqPay,
                                        "1");
                                System.out.println("insert to detail cancel804:" +
                                        pay_Dsubmit.get("tempPolicyNo") +
                                        " seq.pay:" +
                                        "010" + seqPay + " count:1");
                            } else {
                                insertTempWithdraw(cancel,
                                        "010" + seqPay,
                                        "0");
                                System.out.println("insert to detail cancel804:" +
                                        pay_Dsubmit.get("tempPolicyNo") +
                                        " seq.pay:" +
                                        "010" + seqPay + " count:0");
                            }
                        }
                    }
                    eof = pay_DsubmitFirst.next();
                    seqPay++;
                }
                // One YTD withdraw case per cancel804 record, with the premiums gathered in sPrem.
                temp.set("withdrawCaseYTD",
                         M.addnum(temp.get("withdrawCaseYTD"),
                                  1 + ""));
                temp.set("withdrawPremYTD",
                         M.addnum(temp.get("withdrawPremYTD"),
                                  sPrem));
                System.out.println("update temp cancel804 prem YTD to :" +
                        temp.get("withdrawPremYTD"));
                System.out.println("update temp cancel804 case YTD to :" +
                        temp.get("withdrawCaseYTD"));

                if (cancel804.get("cancelDate").substring(0, 6).equals(
                        endDate.
                        substring(0, 6))) {
                    temp.set("withdrawCaseMTD",
                             M.addnum(temp.get("withdrawCaseMTD"),
                                      1 + ""));
                    temp.set("withdrawPremMTD",
                             M.addnum(temp.get("withdrawPremMTD"),
                                      sPrem));
                    System.out.println("update temp cancel804 prem MTD to :" +
                            temp.get("withdrawPremMTD"));
                    System.out.println("update temp cancel804 case MTD to :" +
                            temp.get("withdrawCaseMTD"));
                    if (pay_Dsubmit.get("sysDate").substring(0, 6).equals(
                            endDate.
                            substring(0, 6))) {
                        temp.set("withdrawCaseMMTD",
                                 M.addnum(temp.get("withdrawCaseMMTD"),
                                          1 + ""));
                        temp.set("withdrawPremMMTD",
                                 M.addnum(temp.get("withdrawPremMMTD"),
                                          sPrem));

                    }
                }
                // concludeCase and concludePrem share columns with the issue and withdraw counting
                // above.
                temp.set("concludeCase",
                         M.addnum(temp.get("concludeCase"), 1 + ""));
                temp.set("concludePrem",
                         M.addnum(temp.get("concludePrem"), sPrem));

                // The pay_dsubmit lookup is repeated here as part of the tempS condition.
                if (cancel804.get("cancelDate").equals(endDate)
                        && tempS != null
                        && tempS.equal(branch_code +
                        TextUtility.fillString(nbapp.get(
                        "planCode"), 4, false)) == true
                        && pay_Dsubmit.equal(cancel804.get("tempPolicyNo"))
                        == true) {
                    tempS.set("withdrawCaseMTD",
                              M.addnum(tempS.get("withdrawCaseMTD"),
                                       1 + ""));
                    tempS.set("withdrawPremMTD",
                              M.addnum(tempS.get("withdrawPremMTD"),
                                       sPrem));
                    tempS.set("pendingCase", temp.get("pendingCase"));
                    tempS.set("pendingPrem", temp.get("pendingPrem"));

                    if (pay_Dsubmit.get("sysDate").substring(0, 6).
                        equals(endDate.
                               substring(0, 6))) {
                        tempS.set("withdrawCaseMMTD",
                                  M.addnum(tempS.get("withdrawCaseMMTD"),
                                          1 + ""));
                        tempS.set("withdrawPremMMTD",
                                  M.addnum(tempS.get("withdrawPremMMTD"),
                                          sPrem));
                    }
                }

                String site = "";
                if (dist.equal(pay_Dsubmit.get("ownerSalesID")) == true) {
                    if (CIMB.afterConvert())
                        site = dist.get("parentStrID").substring(4, 9);
                    else
                        site = dist.get("parentStrID").substring(6, 9);
                }

                // temp is written before the prefer lookup below changes which row set and update
                // act on.
                temp.update();
                if (tempS != null)
                    if (cancel804.get("cancelDate").equals(endDate))tempS.update();
            }

            // prefer sellers are also counted under their prefer region
            String preferCode804 = getPrefer(nbapp.get("salesID"));
            // Runs whether or not the branch row was found; sPrem is "0" when the branch block did
            // not run, so the prefer row then gets the case and no premium.
            if (preferCode804.trim().length() != 0
                    && temp.equal(preferCode804
                                   +
                                   TextUtility.fillString(nbapp.get(
                            "planCode"),
                            4,
                            false))
                    == true) {
                temp.set("withdrawCaseYTD",
                         M.addnum(temp.get("withdrawCaseYTD"),
                                  1 + ""));
                temp.set("withdrawPremYTD",
                         M.addnum(temp.get("withdrawPremYTD"),
                                  sPrem));
                if (cancel804.get("cancelDate").substring(0, 6).
                    equals(endDate.
                           substring(0, 6))) {
                    temp.set("withdrawCaseMTD",
                             M.addnum(temp.get("withdrawCaseMTD"),
                                      1 + ""));
                    temp.set("withdrawPremMTD",
                             M.addnum(temp.get("withdrawPremMTD"),
                                      sPrem));
                    if (pay_Dsubmit.get("sysDate").substring(0, 6).
                        equals(endDate.
                               substring(0, 6))) {
                        temp.set("withdrawCaseMMTD",
                                 M.addnum(temp.get("withdrawCaseMMTD"),
                                          1 + ""));
                        temp.set("withdrawPremMMTD",
                                 M.addnum(temp.get("withdrawPremMMTD"),
                                          sPrem));
                    }
                }
                temp.set("concludeCase",
                         M.addnum(temp.get("concludeCase"), 1 + ""));
                temp.set("concludePrem",
                         M.addnum(temp.get("concludePrem"),
                                  sPrem));

                temp.update();
            }

            eofCheck = cancel804.next();
            startDay804 = DateInfo.nextDay(startDay804, 1);
        }
    }

    /**
     * Opens its own handles on nbapplication, distributor and pay_dsubmit under its second key for
     * getPending, closes them afterwards, and returns the temp numbers getPending counted in
     * branch rows.
     */
    public Vector getAllPendingByCondition(String bankCode) throws
            Exception {
        Mrecord nbApplication = CFile.opens("nbapplication@cimb");
        Mrecord dist = CFile.opens("distributor@cunderwrite");
        Mrecord pay_Dsubmit = CFile.opens("pay_dsubmit@cimb");
        pay_Dsubmit.start(2);
        Vector vPending = new Vector();
        getPending(vPending, pay_Dsubmit, nbApplication, dist);
        nbApplication.close();
        dist.close();
        pay_Dsubmit.close();
        return vPending;
    }

    /**
     * Reads pend from its first record while sysDate is not after endDate, so records after the
     * first later date are never read. A pay counts when its date is usable, its temp number is
     * PENDING at endDate, it has an application, and that application has no refusal dated on or
     * before endDate. Each such pay adds its premium to pendingPrem, while pendingCase counts each
     * temp number once per row type.
     */
    public void getPending(Vector vPending, Mrecord pend, Mrecord nbApp,
                           Mrecord dist) throws Exception {
        System.out.println("<==== getPending ====>");

        Mrecord ref = CFile.opens("refuse@cunderwrite");
        ref.start(1);
        boolean eof = true;
        String branch_code = "";

        Vector vPreferPending = new Vector();

        eof = pend.first();
        while (eof && pend.get("sysDate").compareTo(endDate) <= 0) {

            if (M.itis(pend.get("sysDate"), '0') == true) {
                eof = pend.next();
                continue;
            }
            boolean check =
                    checkTemp.checkTempPolicyStateAtDate(pend.get("tempPolicyNo"),
                    endDate, false).indexOf(checkTemp.PENDING) >=
                    0;

            if (check == false || nbApp.equal(pend.get("tempPolicyNo")) ==
                    false) {
                eof = pend.next();
                continue; //not in nbapplication
            }

            // skip applications refused on or before the end date
            if (ref.equal(nbApp.get("applicationNo")) == true)
                if (ref.get("cancelDate").compareTo(endDate) <= 0 &&
                        M.itis(ref.get("cancelDate"), '0') == false) {
                    eof = pend.next();
                    continue;
                }

            // Same branch rule as setSubmit and setCancel: caseOwnerBranch unless the seller is
            // found in distributor.
            branch_code = nbApp.get("caseOwnerBranch");
            if (dist.equal(nbApp.get("salesID")) == true) {
                branch_code = CIMB.afterConvert() ?
                        dist.get("parentStrID").substring(4, 9) :
                        dist.get("parentStrID").substring(6, 9);
            }

            if (temp.equal(branch_code
                    + TextUtility.fillString(nbApp.get("planCode"), 4, false))
                    == true) {
                temp.set("pendingPrem",
                         M.addnum(temp.get("pendingPrem"),
                                  pend.get("premium")));
                System.out.println("update temp pending prem to :" +
                        temp.get("pendingPrem"));
                // vPending both keeps a temp number from adding a second case and becomes the
                // result of getAllPendingByCondition.
                if (vPending.contains(pend.get("tempPolicyNo")) == false) {
                    temp.set("pendingCase",
                             M.addnum(temp.get("pendingCase"), 1 + ""));
                    System.out.println("update temp pending case to :" +
                            temp.get("pendingCase"));
                    vPending.add(pend.get("tempPolicyNo"));
                }
                temp.update();
            }
            String preferCode = getPrefer(nbApp.get("salesID"));
            if (preferCode.trim().length() != 0
                    && temp.equal(preferCode
                               +
                               TextUtility.fillString(nbApp.get("planCode"),
                        4,
                        false))
                    == true) {
                // Prefer rows keep their own list, so a temp number counts once in its branch row
                // and once in its prefer row.
                if (vPreferPending.contains(pend.get("tempPolicyNo")) ==
                        false) {
                    temp.set("pendingCase",
                             M.addnum(temp.get("pendingCase"), 1 + ""));
                    vPreferPending.add(pend.get("tempPolicyNo"));
                }
                temp.set("pendingPrem",
                         M.addnum(temp.get("pendingPrem"),
                                  pend.get("premium")));
                temp.update();
            }
            eof = pend.next();
        }
    }

    /**
     * For each pending temp number, asks detail for memo rows up to endDate and inserts those
     * outside the excluded regions. A null answer skips only that temp number, but an empty vector
     * ends the loop, so temp numbers after it get no memo rows.
     */
    public void getAllDetailMemo(Vector vPending) throws Exception {
        Vector vDetM = new Vector();
        String[] dailyMemo;
        for (int i = 0; i < vPending.size(); i++) {
            vDetM =
                    detail.getMemoDetail((String) vPending.elementAt(
                                        i), endDate);
            if (vDetM == null) {
            } else if (vDetM.size() == 0) {
                break;
            } else {
                for (int j = 0; j < vDetM.size(); j++) {
                    dailyMemo = (String[]) vDetM.elementAt(j);
                    if (checkExceptRegion(dailyMemo[0]) == true)continue;
                    insertTempMemo(dailyMemo);
                }

            }
        }
    }

    /**
     * Maps a seller to a prefer code: salesID must be in distributor, its employeeID goes through
     * BankAssure.chEmpID and M.setlen(..., 8) to form the prefer key, and preferType "R" gives
     * "PRE" while "M" gives "MOB". Every other case, including an unknown seller or type, returns
     * an empty string, which callers test with trim().length().
     */
    public String getPrefer(String salesID) {
        if (distributor.equal(salesID) == true) {
            String employeeID =
                    BankAssure.chEmpID(BankAssure.CIMB,
                                       distributor.get("employeeID"));
            String preferKey = M.setlen(employeeID, 8);
            if (prefer.equal(preferKey) == true) {
                if (prefer.get("preferType").equals("R")) {
                    return "PRE";
                } else if (prefer.get("preferType").equals("M")) {
                    return "MOB";
                }
            }
        }
        return "";
    }

    /**
     * Maps positions 0 to 19 of the detail array onto the submit record; count is the pay sequence
     * stored as time, flag the case marker "1" or "0". Positions 4, premium, and 18,
     * transactionDate, are the ones setSubmit rewrites for later bank transactions.
     */
    private void insertTempSubmit(String[] each, String count, String flag) {
        m_tempSubmit.set("regionCode", each[0]);
        m_tempSubmit.set("branchCode", each[1]);
        m_tempSubmit.set("branchName", each[2]);
        m_tempSubmit.set("policyRef", each[3]);
        m_tempSubmit.set("premium", each[4]);
        m_tempSubmit.set("planName", each[5]);
        m_tempSubmit.set("branchSubmit", each[6]);
        m_tempSubmit.set("citizenID", each[7]);
        m_tempSubmit.set("insuredFName", each[8]);
        m_tempSubmit.set("insuredLName", each[9]);
        m_tempSubmit.set("sellerCode", each[10]);
        m_tempSubmit.set("sellerName", each[11]);
        m_tempSubmit.set("sellerPosition", each[12]);
        m_tempSubmit.set("sumAssured", each[13]);
        m_tempSubmit.set("mode", each[14]);
        m_tempSubmit.set("group", each[15]);
        m_tempSubmit.set("referalID", each[16]);
        m_tempSubmit.set("referalName", each[17]);
        m_tempSubmit.set("transactionDate", each[18]);
        m_tempSubmit.set("time", count);
        m_tempSubmit.set("productType", each[19]);
        m_tempSubmit.set("case", flag);
        m_tempSubmit.insert();
    }

    /**
     * Issue arrays use a different layout from submit: premium sits at 10 and transactionDate at
     * 20, which is why setIssue rewrites det[10] and det[20]. payP is stored as payPeriod.
     */
    private void insertTempIssue(String[] each, String payP, String flag) {
        m_tempIssue.set("regionCode", each[0]);
        m_tempIssue.set("branchCode", each[1]);
        m_tempIssue.set("branchName", each[2]);
        m_tempIssue.set("policyNo", each[3]);
        m_tempIssue.set("remark", each[4]);
        m_tempIssue.set("planName", each[5]);
        m_tempIssue.set("citizenID", each[6]);
        m_tempIssue.set("insuredFName", each[7]);
        m_tempIssue.set("insuredLName", each[8]);
        m_tempIssue.set("sumAssured", each[9]);
        m_tempIssue.set("premium", each[10]);
        m_tempIssue.set("branchSubmit", each[11]);
        m_tempIssue.set("changeStatusDate", each[12]);
        m_tempIssue.set("staffID", each[13]);
        m_tempIssue.set("staffName", each[14]);
        m_tempIssue.set("policyRef", each[15]);
        m_tempIssue.set("mode", each[16]);
        m_tempIssue.set("group", each[17]);
        m_tempIssue.set("referalID", each[18]);
        m_tempIssue.set("referalName", each[19]);
        m_tempIssue.set("transactionDate", each[20]);
        m_tempIssue.set("payPeriod", payP);
        m_tempIssue.set("productType", each[21]);
        m_tempIssue.set("case", flag);
        m_tempIssue.insert();
    }

    /**
     * Withdraw and cancel arrays put netPrem at 10 and transactionDate at 18, the positions
     * setCancel rewrites for first pays and later transactions.
     */
    private void insertTempWithdraw(String[] canW, String payP, String flag) {
        m_tempWithdraw.set("regionCode", canW[0]);
        m_tempWithdraw.set("branchCode", canW[1]);
        m_tempWithdraw.set("branchName", canW[2]);
        m_tempWithdraw.set("policyRef", canW[3]);
        m_tempWithdraw.set("remark", canW[4]);
        m_tempWithdraw.set("planName", canW[5]);
        m_tempWithdraw.set("citizenID", canW[6]);
        m_tempWithdraw.set("insuredFName", canW[7]);
        m_tempWithdraw.set("insuredLName", canW[8]);
        m_tempWithdraw.set("sumInsured", canW[9]);
        m_tempWithdraw.set("netPrem", canW[10]);
        m_tempWithdraw.set("changeStatusDate", canW[11]);
        m_tempWithdraw.set("staffID", canW[12]);
        m_tempWithdraw.set("staffName", canW[13]);
        m_tempWithdraw.set("mode", canW[14]);
        m_tempWithdraw.set("group", canW[15]);
        m_tempWithdraw.set("referalID", canW[16]);
        m_tempWithdraw.set("referalName", canW[17]);
        m_tempWithdraw.set("transactionDate", canW[18]);
        m_tempWithdraw.set("payPeriod", payP);
        m_tempWithdraw.set("productType", canW[19]);
        m_tempWithdraw.set("case", flag);
        m_tempWithdraw.insert();
    }

    /**
     * Same positions as insertTempWithdraw, written to the cancel file instead.
     */
    private void insertTempCancel(String[] canW, String payP, String flag) {
        m_tempCancel.set("regionCode", canW[0]);
        m_tempCancel.set("branchCode", canW[1]);
        m_tempCancel.set("branchName", canW[2]);
        m_tempCancel.set("policyRef", canW[3]);
        m_tempCancel.set("remark", canW[4]);
        m_tempCancel.set("planName", canW[5]);
        m_tempCancel.set("citizenID", canW[6]);
        m_tempCancel.set("insuredFName", canW[7]);
        m_tempCancel.set("insuredLName", canW[8]);
        m_tempCancel.set("sumInsured", canW[9]);
        m_tempCancel.set("netPrem", canW[10]);
        m_tempCancel.set("changeStatusDate", canW[11]);
        m_tempCancel.set("staffID", canW[12]);
        m_tempCancel.set("staffName", canW[13]);
        m_tempCancel.set("mode", canW[14]);
        m_tempCancel.set("group", canW[15]);
        m_tempCancel.set("referalID", canW[16]);
        m_tempCancel.set("referalName", canW[17]);
        m_tempCancel.set("transactionDate", canW[18]);
        m_tempCancel.set("payPeriod", payP);
        m_tempCancel.set("productType", canW[19]);
        m_tempCancel.set("case", flag);
        m_tempCancel.insert();
    }

    /**
     * Position 11 goes to branchSubmit, which getAllDetailPending fills with the first submit
     * date; time holds the pay's position among the temp number's pay rows.
     */
    private void insertTempPending(String[] pend, String time, String flag) {
        m_tempPending.set("regionCode", pend[0]);
        m_tempPending.set("branchCode", pend[1]);
        m_tempPending.set("branchName", pend[2]);
        m_tempPending.set("policyRef", pend[3]);
        m_tempPending.set("remark", pend[4]);
        m_tempPending.set("planName", pend[5]);
        m_tempPending.set("citizenID", pend[6]);
        m_tempPending.set("insuredFName", pend[7]);
        m_tempPending.set("insuredLName", pend[8]);
        m_tempPending.set("sumInsured", pend[9]);
        m_tempPending.set("netPrem", pend[10]);
        m_tempPending.set("branchSubmit", pend[11]);
        m_tempPending.set("staffID", pend[12]);
        m_tempPending.set("staffName", pend[13]);
        m_tempPending.set("mode", pend[14]);
        m_tempPending.set("group", pend[15]);
        m_tempPending.set("referalID", pend[16]);
        m_tempPending.set("referalName", pend[17]);
        m_tempPending.set("transactionDate", pend[18]);
        m_tempPending.set("time", time);
        m_tempPending.set("productType", pend[19]);
        m_tempPending.set("case", flag);
        m_tempPending.insert();
    }

    /**
     * Memo arrays from getMemoDetail are read at positions 0 to 25; this layout has no time or
     * case field.
     */
    private void insertTempMemo(String[] memo) {
        m_tempMemo.set("regionCode", memo[0]);
        m_tempMemo.set("branchCode", memo[1]);
        m_tempMemo.set("branchName", memo[2]);
        m_tempMemo.set("staffID", memo[3]);
        m_tempMemo.set("staffName", memo[4]);
        m_tempMemo.set("policyRef", memo[5]);
        m_tempMemo.set("insuredFName", memo[6]);
        m_tempMemo.set("insuredLName", memo[7]);
        m_tempMemo.set("planName", memo[8]);
        m_tempMemo.set("sumInsured", memo[9]);
        m_tempMemo.set("netPrem", memo[10]);
        m_tempMemo.set("appReceiveDate", memo[11]);
        m_tempMemo.set("mode", memo[12]);
        m_tempMemo.set("group", memo[13]);
        m_tempMemo.set("referalID", memo[14]);
        m_tempMemo.set("referalName", memo[15]);
        m_tempMemo.set("nameBE", memo[16]);
        m_tempMemo.set("nameBH", memo[17]);
        m_tempMemo.set("transactionDate", memo[18]);
        m_tempMemo.set("productType", memo[19]);
        m_tempMemo.set("sequence", memo[20]);
        m_tempMemo.set("memoGroup", memo[21]);
        m_tempMemo.set("memoCode", memo[22]);
        m_tempMemo.set("memoDescription", memo[23]);
        m_tempMemo.set("memoRequestDate", memo[24]);
        m_tempMemo.set("pendingDays", memo[25]);

        m_tempMemo.insert();
    }

    /**
     * Returns the YTD/MTD totals file that execute created.
     */
    public TempMasicFile getTempFile() {
        return temp;
    }

    /**
     * Returns the daily totals file that execute created and set to start(0).
     */
    public TempMasicFile getTempFileDaily() {
        return tempDaily;
    }

    /**
     * Returns tempS, which execute sets to null.
     */
    public TempMasicFile getTemp() {
        return tempS;
    }

    /**
     * Does nothing; the class does its work through execute.
     */
    public static void main(String[] args) {
    }

}
