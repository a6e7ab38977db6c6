/*
 * Builds a month-to-date report of DSA bank-assurance cases for one bank, from the first of the
 * month up to the day before the run date. The constructor fixes the cut-off date and the target,
 * then runs searchData. searchData creates seven in-memory temp files and seeds one status row per
 * status. It then loads the sales hierarchy and scans the bank movement records, classifying each
 * qualifying case by status. Each case is added as a detail row, and its counts and premiums are
 * accumulated per employee, per team, per VP and per status. The filled temp files then go to
 * PrintDSADailyReport along with an output file name.
 */
package rte.bl.adc.bay.daily;

import insure.PlanType;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.cfile.TempFile;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * Description : DSA Daily Report
 */
public class DSADailyReport {
    /**
     * Shared by every method: created in creatTempFile, filled during searchData, then handed to
     * the printer, so no method here works before creatTempFile has run.
     */
    private TempFile tempData, tempDetail, tempStruc, tempEmp, tempTm, tempVp, tempStatus;
    String n = "\n";
    /**
     * atDate is the cut-off (run date minus one day); its first six characters are used as the
     * report month and the rest as the day, and every date check compares strings, so all dates
     * must share that fixed-width layout. bankCode bounds the bank scan and prefixes the member,
     * team and team-head lookup keys.
     */
    String atDate = "", bankCode = BankAssure.BAY, target = "150000";
    /**
     * Seeds tempStatus so that the lookups in insertTempData and adjAprove always find a row for
     * each of these statuses.
     */
    String[] allStatus = {"A", "O", "P", "S", "W", "C"};

    /**
     * One detail row per reported case; each name pairs by position with the width in datalens.
     */
    private String[] datafields = {
        "status",
        "vpID",
        "teamHeadID",
        "teamManagerID",
        "employeeID",
        "firstName",
        "lastName",
        "branchCode",
        "policyNo",
        "tempPolicyNo",
        "submitDate",
        "issueDate",
        "cancelDate",
        "receiveDate"
    };
    private int[] datalens = {
        1,
        8,
        8,
        8,
        8,
        30,
        30,
        5,
        8,
        8,
        8,
        8,
        8,
        8
    };

    /**
     * Per-employee totals followed by one case/premium pair per day of the month; the two-digit
     * day prefix lets insertTempDetail build the field name straight from a date's day part.
     */
    private String[] detailfields = {
        "employeeID",
        "pendingCase",
        "pendingPrem",
        "submitCase",
        "submitPrem",
        "approveCase",
        "approvePrem",
        "01Case",
        "01Prem",
        "02Case",
        "02Prem",
        "03Case",
        "03Prem",
        "04Case",
        "04Prem",
        "05Case",
        "05Prem",
        "06Case",
        "06Prem",
        "07Case",
        "07Prem",
        "08Case",
        "08Prem",
        "09Case",
        "09Prem",
        "10Case",
        "10Prem",
        "11Case",
        "11Prem",
        "12Case",
        "12Prem",
        "13Case",
        "13Prem",
        "14Case",
        "14Prem",
        "15Case",
        "15Prem",
        "16Case",
        "16Prem",
        "17Case",
        "17Prem",
        "18Case",
        "18Prem",
        "19Case",
        "19Prem",
        "20Case",
        "20Prem",
        "21Case",
        "21Prem",
        "22Case",
        "22Prem",
        "23Case",
        "23Prem",
        "24Case",
        "24Prem",
        "25Case",
        "25Prem",
        "26Case",
        "26Prem",
        "27Case",
        "27Prem",
        "28Case",
        "28Prem",
        "29Case",
        "29Prem",
        "30Case",
        "30Prem",
        "31Case",
        "31Prem"
    };

    /**
     * The 8-wide employeeID is followed by alternating widths of 8 for case counts and 20 for
     * premium sums, in the same order as detailfields.
     */
    private int[] detaillens = {8, 8, 20, 8, 20, 8, 20, 8, 20, 8, 20, 8, 20, 8, 20, 8, 20, 8, 20, 8, 20, 8, 20, 8, 20,
            8, 20, 8, 20, 8, 20, 8, 20, 8, 20, 8, 20, 8, 20, 8, 20, 8, 20, 8, 20, 8, 20, 8, 20, 8, 20, 8, 20, 8, 20,
            8, 20, 8, 20, 8, 20, 8, 20, 8, 20, 8, 20, 8, 20};

    /**
     * Hierarchy layout (VP, team head, team manager, employee), used by both tempStruc and
     * tempEmp.
     */
    private String[] strucfield = {
        "vpID",
        "teamHeadID",
        "teamManagerID",
        "employeeID"
    };
    private int[] structlens = {
        8,
        8,
        8,
        8
    };

    /**
     * Per-team totals; a team is identified by its head and manager together.
     */
    private String[] tmfield = {//6
        "teamHeadID",
        "teamManagerID",
        "submitCase",
        "submitPrem",
        "approveCase",
        "approvePrem"
    };

    private int[] tmlens = {//6
        8,
        8,
        8,
        40,
        8,
        40
    };

    /**
     * Per-VP totals of submitted and approved cases and premiums.
     */
    private String[] vpfield = {// 5
        "vpID",
        "submitCase",
        "submitPrem",
        "approveCase",
        "approvePrem"
    };

    private int[] vplens = {//5
        8,
        8,
        40,
        8,
        40
    };

    /**
     * Per-status case count and premium sum, one row for each entry of allStatus.
     */
    private String[] statusfield = {// 3
        "status",
        "statusCase",
        "statusPrem",};

    private int[] statuslens = {//3
        8,
        8,
        40
    };

    // <editor-fold defaultstate="collapsed" desc="--- Create Temp File ---">
    public void creatTempFile() {
        // The detail file is keyed on status first, then the hierarchy and employee, so rows are
        // grouped by status before anything else.
        tempData = new TempFile(datafields, datalens);
        tempData.setNoOfKey(1);
        tempData.setKey(0, new String[]{"status", "vpID", "teamHeadID", "teamManagerID", "employeeID", "firstName", "lastName", "branchCode"});
        tempData.set("status", "");
        tempData.add();

        tempDetail = new TempFile(detailfields, detaillens);
        tempDetail.setNoOfKey(1);
        tempDetail.setKey(0, new String[]{"employeeID"});
        tempDetail.set("employeeID", "");
        tempDetail.add();

        tempStruc = new TempFile(strucfield, structlens);
        tempStruc.setNoOfKey(1);
        // tempStruc is keyed on the whole hierarchy so the printer can walk employees in
        // VP/head/manager order.
        tempStruc.setKey(0, new String[]{"vpID", "teamHeadID", "teamManagerID", "employeeID"});

        tempEmp = new TempFile(strucfield, structlens);
        tempEmp.setNoOfKey(1);
        // Same layout as tempStruc but keyed on employeeID alone, so insertTempDetail can find an
        // employee's VP and team directly.
        tempEmp.setKey(0, new String[]{"employeeID"});

        tempTm = new TempFile(tmfield, tmlens);
        tempTm.setNoOfKey(1);
        // The key is the two IDs concatenated, so lookups must pass headID + tmID in that order.
        tempTm.setKey(0, new String[]{"teamHeadID", "teamManagerID"});

        tempVp = new TempFile(vpfield, vplens);
        tempVp.setNoOfKey(1);
        tempVp.setKey(0, new String[]{"vpID"});

        tempStatus = new TempFile(statusfield, statuslens);
        tempStatus.setNoOfKey(1);
        tempStatus.setKey(0, new String[]{"status"});
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="--- Search Data ---">
    void searchData() {
        try {
            // Temp files must exist before statuses are seeded, and the hierarchy must be loaded
            // before the scan, because insertTempDetail reads tempEmp, tempVp and tempTm for every
            // case.
            creatTempFile();
            insertTempStatus();
            Mrecord bank = null, appln = null, faxday = null, member = null, team = null;
            Mrecord teamHead = null, distributor = null, insured = null, resv = null;

            bank = CFile.opens("bankmovement@adc");
            appln = CFile.opens("nbapplication@cbranch");
            faxday = CFile.opens("faxday@adc");
            member = CFile.opens("dsamember@adc");
            member.start(1);

            team = CFile.opens("dsateam@adc");
            teamHead = CFile.opens("dsateamhead@adc");
            distributor = CFile.opens("distributor@cunderwrite");
            CFile.opens("distributorEmployee@cunderwrite");
            insured = CFile.opens("nbinsured@cbranch");
            resv = CFile.opens("reservedpolicy@adc");

            insertTempStruc(member, team, teamHead);
            // Positions at the first movement of bankCode and stops at the first record with
            // another bank code.
            for (boolean res = bank.equalGreat(bankCode); res && bank.get("bankCode").compareTo(bankCode) == 0; res = bank.next()) {
                if (checkDSACase(bank)) {
                    // Only DSA cases with an application record and a bank MRTA plan go on.
                    if (appln.equal(bank.get("tempPolicyNo")) && PlanType.isBankMRTA(appln.get("planCode"))) {
                        String cancelDate = bank.get("cancelDate"), issueDate = bank.get("issueDate"), submitDate = "";
                        // The fax date wins when it is non-blank and not all '0' per M.itis;
                        // otherwise the submit date is used.
                        submitDate = bank.get("faxApp").trim().length() > 0 && !M.itis(bank.get("faxApp"), '0')
                                ? bank.get("faxApp") : bank.get("submitApp");
                        submitDate = checkBackDate(faxday, submitDate);
                        // A case is reported if it was submitted, cancelled or issued this month,
                        // or is still pending at atDate.
                        boolean submFlag = inMTD(submitDate), cancelFlag = inMTD(cancelDate), aproveFlag = inMTD(issueDate);
                        boolean isPeding = pendingMTD(submitDate, cancelDate, issueDate);
                        if (submFlag || cancelFlag || aproveFlag || isPeding) {
                            // A case missing its distributor, reserved policy or insured record is
                            // skipped silently.
                            if (distributor.equal(appln.get("salesID"))) {
                                if (resv.equal(appln.get("tempPolicyNo"))) {
                                    if (insured.equal(appln.get("tempPolicyNo"))) {
                                        String status = "";
                                        status = getStatus(cancelFlag, aproveFlag, appln, issueDate);
                                        System.out.println(bank.get("tempPolicyNo") + " status = " + status);
                                        insertTempData(status, cancelDate, issueDate, submitDate, bank.get("receiveDate"), resv.get("policyNo"), appln, member, team, teamHead, insured, distributor);
                                        // Drops the first two characters of the distributor's
                                        // employeeID, the same way insertTempData does, so both
                                        // files get the same key.
                                        insertTempDetail(status, submitDate, appln.get("totalPremium"), cancelDate, issueDate, distributor.get("employeeID").substring(2));
                                        // A cancelled case issued in the report month is also
                                        // recorded as approved. Per employee, the C row's approval
                                        // decrement and the A row's increment cancel out. In
                                        // tempStatus, adjAprove nets the C totals out of A.
                                        if (status.compareTo("C") == 0 && issueDate.substring(0, 6).compareTo(atDate.substring(0, 6)) == 0) {
                                            status = "A";
                                            insertTempData(status, cancelDate, issueDate, submitDate, bank.get("receiveDate"), resv.get("policyNo"), appln, member, team, teamHead, insured, distributor);
                                            insertTempDetail(status, submitDate, appln.get("totalPremium"), cancelDate, issueDate, distributor.get("employeeID").substring(2));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Must run after the scan, once all C and A totals in tempStatus are final.
            adjAprove();
            new PrintDSADailyReport(tempStruc, tempData, tempDetail, tempTm, tempVp, tempStatus, getExcelName(), atDate, target);
        } catch (Exception e) {
            System.out.println("err... DSADailyReport.searchData() :: " + e);
            e.printStackTrace();
            // Rethrown unchecked so the failure reaches main and the constructor's caller.
            throw new RuntimeException(e);
        }
    }
    // </editor-fold>

    String getExcelName() {
        // The file name carries atDate, so each cut-off date gets its own output file.
        return "/tmp/DSADailyReport_New_" + atDate + ".xls";
    }

    /**
     * Subtracts the C case and premium totals from the A totals, e.g. A 5 cases and C 2 cases
     * leave A at 3. If either row is absent, A is unchanged.
     */
    void adjAprove() {
        String cancelPrem = "0", cancelCase = "0";
        if (tempStatus.equal("C")) {
            cancelPrem = tempStatus.get("statusPrem");
            cancelCase = tempStatus.get("statusCase");
        }

        if (tempStatus.equal("A")) {
            tempStatus.set("statusCase", M.subnum(tempStatus.get("statusCase"), cancelCase));
            tempStatus.set("statusPrem", M.subnum(tempStatus.get("statusPrem"), cancelPrem));
            tempStatus.update();
        }
    }

    /**
     * Each status starts at zero cases and zero premium so that later increments always find a
     * row.
     */
    void insertTempStatus() {
        for (int i = 0; i < allStatus.length; i++) {
            tempStatus.set("status", allStatus[i]);
            tempStatus.set("statusCase", "0");
            tempStatus.set("statusPrem", "0");
            tempStatus.add();
        }
    }

    /**
     * Walks every member and resolves team manager, team head and VP through team and team-head
     * lookups. A failed lookup leaves those IDs empty, so such members are grouped under blank
     * IDs.
     */
    void insertTempStruc(Mrecord member, Mrecord team, Mrecord teamHead) {
        for (boolean res = member.first(); res; res = member.next()) {
            String vpID = "", headID = "", tmID = "";
            if (team.equal(bankCode + member.get("teamCode"))) {
                tmID = team.get("teamManagerID");
                if (teamHead.equal(bankCode + team.get("teamHeadNo"))) {
                    vpID = teamHead.get("vpID");
                    headID = teamHead.get("teamHeadID");
                }
            }
            // initRecord('0') fills the new row before the fields are set.
            tempStruc.newRecord();
            tempStruc.initRecord('0');
            tempStruc.set("vpID", vpID);
            tempStruc.set("teamHeadID", headID);
            tempStruc.set("teamManagerID", tmID);
            tempStruc.set("employeeID", member.get("employeeID"));
            tempStruc.add();

            tempEmp.set("vpID", vpID);
            tempEmp.set("teamHeadID", headID);
            tempEmp.set("teamManagerID", tmID);
            tempEmp.set("employeeID", member.get("employeeID"));
            tempEmp.add();

            // Only the first member of each head/manager pair creates the team row, with zero
            // totals.
            if (!tempTm.equal(headID + tmID)) {
                tempTm.newRecord();
                tempTm.initRecord('0');
                tempTm.set("teamHeadID", headID);
                tempTm.set("teamManagerID", tmID);
                tempTm.set("submitCase", "0");
                tempTm.set("submitPrem", "0");
                tempTm.set("approveCase", "0");
                tempTm.set("approvePrem", "0");
                tempTm.add();
            }

            // Likewise, one zeroed row per distinct VP.
            if (!tempVp.equal(vpID)) {
                tempVp.newRecord();
                tempVp.initRecord('0');
                tempVp.set("vpID", vpID);
                tempVp.set("submitCase", "0");
                tempVp.set("submitPrem", "0");
                tempVp.set("approveCase", "0");
                tempVp.set("approvePrem", "0");
                tempVp.add();
            }
        }
    }

    // <editor-fold defaultstate="collapsed" desc="--- Insert Temp Data ---">
    void insertTempData(
            String status, String cancelDate, String issueDate, String submitDate, String receiveDate, String policyNo, Mrecord appln, Mrecord member, Mrecord team,
            Mrecord teamHead, Mrecord insured, Mrecord distributor) {

        // Hierarchy fields are cleared first, so when a lookup below fails the row gets empty IDs.
        tempData.set("status", status);
        tempData.set("vpID", "");
        tempData.set("teamHeadID", "");
        tempData.set("teamManagerID", "");
        String employeeID = distributor.get("employeeID").substring(2);
        // The hierarchy is resolved again from the member file rather than from tempEmp.
        if (member.equal(bankCode + employeeID)) {
            if (team.equal(bankCode + member.get("teamCode"))) {
                tempData.set("teamManagerID", team.get("teamManagerID"));
                if (teamHead.equal(bankCode + team.get("teamHeadNo"))) {
                    tempData.set("vpID", teamHead.get("vpID"));
                    tempData.set("teamHeadID", teamHead.get("teamHeadID"));
                }
            }
        }
        tempData.set("employeeID", employeeID);
        tempData.set("firstName", insured.get("firstName"));
        tempData.set("lastName", insured.get("lastName"));
        // Takes five characters from position 4, matching the branchCode width of 5; parentStrID
        // must be at least nine characters long.
        tempData.set("branchCode", distributor.get("parentStrID").substring(4, 9));
        tempData.set("policyNo", policyNo);
        tempData.set("tempPolicyNo", appln.get("tempPolicyNo"));
        tempData.set("submitDate", submitDate);
        tempData.set("issueDate", issueDate);
        tempData.set("cancelDate", cancelDate);
        tempData.set("receiveDate", receiveDate);
        tempData.add();
        // Every status passed in has a seeded row, so each added case also adds one case and its
        // premium to that status total.
        if (tempStatus.equal(status)) {
            tempStatus.set("statusCase", M.addnum(tempStatus.get("statusCase"), "1"));
            tempStatus.set("statusPrem", M.addnum(tempStatus.get("statusPrem"), appln.get("totalPremium")));
            tempStatus.update();
        }

    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="--- Insert Temp Detail ---">
    void insertTempDetail(String status, String submitDate, String prem, String cancelDate, String issueDate, String employeeID) {
        // The day parts come from characters 6 onward of 8-character dates; day 07, for example,
        // selects the fields 07Case and 07Prem.
        String cncDay = cancelDate.substring(6), issDay = issueDate.substring(6), submDate = submitDate.substring(6);
        boolean empBoolean = tempEmp.equal(employeeID), vpBoolean = false, teamBoolean = false;
        // A first case for an employee creates a zeroed row; the equal call afterwards repositions
        // on it so the get/update calls below act on that row.
        if (!tempDetail.equal(employeeID)) {
            tempDetail.set("employeeID", employeeID);
            for (int i = 1; i < detailfields.length; i++) {
                tempDetail.set(detailfields[i], "0");
            }
            tempDetail.add();
            tempDetail.equal(employeeID);
        }

        // The VP and team rows are positioned only when the employee is in the hierarchy;
        // otherwise only the employee row changes.
        if (empBoolean) {
            vpBoolean = tempVp.equal(tempEmp.get("vpID"));
            teamBoolean = tempTm.equal(tempEmp.get("teamHeadID") + tempEmp.get("teamManagerID"));
        }

        // A cancellation reverses an approval: it subtracts from the approval totals and from the
        // cancel day's pair.
        if (status.compareTo("C") == 0) {
            tempDetail.set("approveCase", M.subnum(tempDetail.get("approveCase"), "1"));
            tempDetail.set("approvePrem", M.subnum(tempDetail.get("approvePrem"), prem));
            tempDetail.set(cncDay + "Case", M.subnum(tempDetail.get(cncDay + "Case"), "1"));
            tempDetail.set(cncDay + "Prem", M.subnum(tempDetail.get(cncDay + "Prem"), prem));
            if (vpBoolean) {
                tempVp.set("approveCase", M.subnum(tempVp.get("approveCase"), "1"));
                tempVp.set("approvePrem", M.subnum(tempVp.get("approvePrem"), prem));
            }
            if (teamBoolean) {
                tempTm.set("approveCase", M.subnum(tempTm.get("approveCase"), "1"));
                tempTm.set("approvePrem", M.subnum(tempTm.get("approvePrem"), prem));
            }
        } else if (status.compareTo("A") == 0) {
            tempDetail.set("approveCase", M.addnum(tempDetail.get("approveCase"), "1"));
            tempDetail.set("approvePrem", M.addnum(tempDetail.get("approvePrem"), prem));
            tempDetail.set(issDay + "Case", M.addnum(tempDetail.get(issDay + "Case"), "1"));
            tempDetail.set(issDay + "Prem", M.addnum(tempDetail.get(issDay + "Prem"), prem));
            if (vpBoolean) {
                tempVp.set("approveCase", M.addnum(tempVp.get("approveCase"), "1"));
                tempVp.set("approvePrem", M.addnum(tempVp.get("approvePrem"), prem));
            }
            if (teamBoolean) {
                tempTm.set("approveCase", M.addnum(tempTm.get("approveCase"), "1"));
                tempTm.set("approvePrem", M.addnum(tempTm.get("approvePrem"), prem));
            }
        } else {
            // Any other status submitted before the month counts as pending for the employee but
            // as a submission for the VP and team.
            if (submitDate.compareTo(atDate.substring(0, 6) + "01") < 0) {
                tempDetail.set("pendingCase", M.addnum(tempDetail.get("pendingCase"), "1"));
                tempDetail.set("pendingPrem", M.addnum(tempDetail.get("pendingPrem"), prem));
                if (vpBoolean) {
                    tempVp.set("submitCase", M.addnum(tempVp.get("submitCase"), "1"));
                    tempVp.set("submitPrem", M.addnum(tempVp.get("submitPrem"), prem));
                }
                if (teamBoolean) {
                    tempTm.set("submitCase", M.addnum(tempTm.get("submitCase"), "1"));
                    tempTm.set("submitPrem", M.addnum(tempTm.get("submitPrem"), prem));
                }
            }
        }

        // Any case submitted on or after the first of the report month counts as a submission,
        // whatever its status, once: a "C" row issued in the month is counted by its "A" row.
        if (submitDate.compareTo(atDate.substring(0, 6) + "01") >= 0
                && !(status.compareTo("C") == 0 && issueDate.substring(0, 6).compareTo(atDate.substring(0, 6)) == 0)) {
            tempDetail.set("submitCase", M.addnum(tempDetail.get("submitCase"), "1"));
            tempDetail.set("submitPrem", M.addnum(tempDetail.get("submitPrem"), prem));
            if (vpBoolean) {
                tempVp.set("submitCase", M.addnum(tempVp.get("submitCase"), "1"));
                tempVp.set("submitPrem", M.addnum(tempVp.get("submitPrem"), prem));
            }
            if (teamBoolean) {
                tempTm.set("submitCase", M.addnum(tempTm.get("submitCase"), "1"));
                tempTm.set("submitPrem", M.addnum(tempTm.get("submitPrem"), prem));
            }
        }

        // All changes are written back at the end; the VP and team rows are written only when they
        // were positioned above.
        tempDetail.update();

        if (vpBoolean) {
            tempVp.update();
        }
        if (teamBoolean) {
            tempTm.update();
        }
    }
    // </editor-fold>

    boolean pendingMTD(String submitDate, String cancelDate, String issueDate) throws Exception {
        // A case submitted after atDate is never pending, whatever its other dates.
        if (submitDate.compareTo(atDate) > 0) {
            return false;
        }
        // A case issued or cancelled by atDate is not pending. A case with neither date, or
        // issued or cancelled only after atDate, is pending.
        if ((issueDate.trim().length() > 0 && !M.itis(issueDate, '0') && issueDate.compareTo(atDate) <= 0)
                || (cancelDate.trim().length() > 0 && !M.itis(cancelDate, '0') && cancelDate.compareTo(atDate) <= 0)) {
            return false;
        }
        return true;
    }

    /**
     * True only for a real date from the first of atDate's month through atDate; for a cut-off on
     * day 15, days 01 to 15 of that month qualify.
     */
    boolean inMTD(String date) throws Exception {
        if (date.trim().length() > 0 && !M.itis(date, '0')) {
            return date.compareTo(atDate.substring(0, 6) + "01") >= 0 && date.compareTo(atDate) <= 0;
        }
        return false;
    }

    /**
     * Looks up the fax record for the month before appdate. If appdate falls on or before that
     * record's endFaxDate, the case is moved back to the last day of the previous month; otherwise
     * appdate is returned unchanged.
     */
    String checkBackDate(Mrecord faxday, String appdate) throws Exception {
        if (faxday.equal(DateInfo.nextMonth(appdate, -1).substring(0, 6))) {
            String fEnd = faxday.get("endFaxDate");
            if (appdate.compareTo(fEnd) <= 0) {
                return DateInfo.nextDay(appdate.substring(0, 6) + "01", -1);
            }
        }
        return appdate;
    }

    /**
     * DSA cases are recognised only by an smeCode beginning with "DSA".
     */
    boolean checkDSACase(Mrecord bank) throws Exception {
        return bank.get("smeCode").startsWith("DSA");
    }

    /**
     * Cancellation is checked first: W when the issue date is all '0', otherwise C. An issued case
     * is A only when the underwriting application exists with a status other than O; otherwise it
     * is O.
     */
    String getStatus(boolean cancelFlag, boolean aproveFlag, Mrecord appln, String issueDate) throws Exception {
        if (cancelFlag) {
            return M.itis(issueDate, '0') ? "W" : "C";
        } else if (aproveFlag) {
            Mrecord unapp = CFile.opens("appln" + appln.get("yymm") + "@cunderwrite");
            if (unapp.equal(appln.get("applicationNo")) && unapp.get("status").compareTo("O") != 0) {
                return "A";
            }
            return "O";
        } else {
            // For a case neither cancelled nor issued this month, the first job of process 10 or
            // U4 for this application that was sent by atDate and not yet received (psReceiveDate
            // zero or after atDate) makes it P; otherwise it is S.
            Mrecord job = CFile.opens("job" + appln.get("yymm") + "@cunderwrite");
            for (boolean res = job.equalGreat(appln.get("applicationNo")); res && job.get("applicationNo").compareTo(appln.get("applicationNo")) == 0; res = job.next()) {
                if (job.get("processNo").compareTo("10") == 0 || job.get("processNo").compareTo("U4") == 0) {
                    if (job.get("sendDate").compareTo(atDate) <= 0
                            && (M.itis(job.get("psReceiveDate"), '0') || job.get("psReceiveDate").compareTo(atDate) > 0)) {
                        return "P";
                    }
                }
            }
            return "S";
        }
    }

    /**
     * args[0] is the run date and args[1] the target; too few arguments throw before any work
     * starts.
     */
    public static void main(String[] args) {
        new DSADailyReport(args[0], args[1]);
    }

    // <editor-fold defaultstate="collapsed" desc="--- Constructor ---">
    DSADailyReport(String date, String tgt) {
        // The cut-off is the day before the given date, so the report covers up to the previous
        // day.
        atDate = DateInfo.nextDay(date, -1);
        target = tgt;
        searchData();
    }
    // </editor-fold>
}
