/*
 * Builds an activity report from pre-underwriting log rows between two dates. Consecutive rows
 * that share date, time, case number and process code are merged into one entry by concatenating
 * their detail text. Each merged entry is returned in a Vector of String arrays and also written
 * as a pipe-separated line to /tmp/PUNWLOG.log. That line is enriched with the user's name, group
 * name and bank code, which findUser looks up and leaves in the instance fields. Run from main,
 * the constructor performs the whole job and exits the JVM with status 0, or -1 after an
 * exception.
 */
package rte.bl.adc.preunderwriting;

import java.io.FileOutputStream;
import java.util.Vector;

import layout.bean.adc.PunwuserBean;
import layout.bean.cunderwrite.EmployeeBean;
import layout.bean.salesco.ScpersonBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.SalesStructureData;
import rte.bl.underwrite.datarequest.internal.SelectPunwlogAdc;

import utility.adc.structure.Message;
import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RtePUNWLog extends MrteUsr {
    FileOutputStream fout;
    /**
     * Scratch fields filled by findUser for the entry currently being written; they are
     * overwritten on every call.
     */
    String bankCode = "", group = "", fname = "", lname = "", groupName = "";

    public static void main(String args[]) {
        new RtePUNWLog(args[0], args[1]);
    }

    public RtePUNWLog(String sdate, String edate) {

        try {
            this.result(new String[]{sdate, edate});
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(-1);
        }
        System.exit(0);


    }

    public boolean paramOK(Object input) {
        return true;
    }

    @Override
    public Object result(Object input) throws Exception {
        System.out.println("At RtePUNWSaveRecord");
        // The file is opened fresh on every call, replacing any earlier report, and the finally
        // block closes it even when getLog fails.
        fout = new FileOutputStream("/tmp/PUNWLOG.log");
        String date[] = (String[]) input;
        String sdate = date[0];
        String edate = date[1];

        try {
            return getLog(sdate, edate);
        } finally {
            fout.close();
        }
    }

    private Object getLog(String sdate, String edate) {
        Vector rows = new Vector();
        try {

            String lastSysDate = "";
            String lastSysTime = "";
            String lastCaseNo = "";
            String lastProcess = "";
            String detail = "";
            String userID = "";
            String process = "";
            SelectPunwlogAdc adc = new SelectPunwlogAdc();
            XTempList punwTmp = adc.selectBetweenDate(sdate, edate);

            for (boolean hasRow = punwTmp.first(); hasRow; hasRow = punwTmp.next()) {

                // The first row only seeds the pending entry; nothing is written until a row with
                // a different key arrives.
                if (lastSysDate.length() == 0 && lastSysTime.length() == 0 && lastCaseNo.length() == 0 && lastProcess.length() == 0) {
                    System.out.println("(#1)");
                    lastSysDate = punwTmp.get("sysDate");
                    lastSysTime = punwTmp.get("sysTime");
                    lastCaseNo = punwTmp.get("caseNo");
                    lastProcess = punwTmp.get("process");
                    detail = punwTmp.get("detail");
                    userID = punwTmp.get("userID");
                    continue;
                }

                // Merging relies on rows with the same key arriving next to each other. For
                // example, two rows for case C1, process S at the same date and time with details
                // "ab" and "cd" yield one entry with detail "abcd".
                if (lastSysDate.compareTo(punwTmp.get("sysDate")) == 0 && lastSysTime.compareTo(punwTmp.get("sysTime")) == 0 && lastCaseNo.compareTo(punwTmp.get("caseNo")) == 0 && lastProcess.compareTo(punwTmp.get("process")) == 0) {
                    System.out.println("(#2)");
                    detail += punwTmp.get("detail");
                    continue;
                }
                else {
                    System.out.println("(#3)");
                    // A new key flushes the pending entry before it is replaced. The Vector
                    // receives the raw process code, while the file gets its word form: S Save, U
                    // Update, R Remove, otherwise No Process.
                    rows.add(new String[]{lastSysDate, lastSysTime, lastCaseNo, lastProcess, detail, userID});
                    process = lastProcess.compareTo("S") == 0 ? "Save" : lastProcess.compareTo("U") == 0 ? "Update" : lastProcess.compareTo("R") == 0 ? "Remove" : "No Process";
                    findUser(userID);
                    // sysTime must be at least six characters; e.g. 143005 becomes 14:30:05. A
                    // shorter value throws and the whole search returns an error Message.
                    String time = lastSysTime.substring(0, 2) + ":" + lastSysTime.substring(2, 4) + ":" + lastSysTime.substring(4, 6);
                    fout.write(M.utos(DateInfo.formatDate(1, lastSysDate) + "|" + time + "|" + process + "|" + detail + "|'" + userID + "'|" + fname + "|" + lname + "|" + groupName + "|'" + bankCode + "'\n"));


                    lastSysDate = punwTmp.get("sysDate");
                    lastSysTime = punwTmp.get("sysTime");
                    lastCaseNo = punwTmp.get("caseNo");
                    lastProcess = punwTmp.get("process");
                    detail = punwTmp.get("detail");
                    userID = punwTmp.get("userID");
                }

            }

            // The last pending entry is never flushed inside the loop, so it is written here. An
            // entry whose merged detail is empty is dropped, and an empty result range writes
            // nothing.
            if (detail.length() != 0) {
                process = lastProcess.compareTo("S") == 0 ? "Save" : lastProcess.compareTo("U") == 0 ? "Update" : lastProcess.compareTo("R") == 0 ? "Remove" : "No Process";
                findUser(userID);
                String time = lastSysTime.substring(0, 2) + ":" + lastSysTime.substring(2, 4) + ":" + lastSysTime.substring(4, 6);
                fout.write(M.utos(DateInfo.formatDate(1, lastSysDate) + "|" + time + "|" + process + "|" + detail + "|'" + userID + "'|" + fname + "|" + lname + "|" + groupName + "|'" + bankCode + "'\n"));
                rows.add(new String[]{lastSysDate, lastSysTime, lastCaseNo, lastProcess, detail, userID});
            }

        } catch (Exception e) {
            e.printStackTrace();
            return new Message(M.stou("ไม่สามารถค้นหา log ได้ " + e.getMessage()));
        }
        return rows;
    }

    /**
     * Fills the scratch fields for one user ID, resetting them first so a user who is not found
     * does not inherit the previous user's name or bank. Group S is looked up in the sales
     * structure under bank letter C for CIMB, B for BAY, or X otherwise, and labelled Salesco.
     * Groups D, B and A are looked up as employees and labelled Data Management, BOD and
     * Sales-Support. Any other group keeps empty names.
     */
    private void findUser(String userID) throws Exception {
        bankCode = ""; group = ""; fname = ""; lname = ""; groupName = "";
        PunwuserBean punwBean = new AdcCenter().getPunwuserByUsername(user, userID);
        if (punwBean != null) {
            bankCode = punwBean.getBankCode();
            group = punwBean.getGroup();
            System.out.println(userID + " bank->" + bankCode + " group->" + group);
        }
        if (group.compareTo("S") == 0) {
            String bankChar = bankCode.compareTo(BankAssure.CIMB) == 0 ? "C" : bankCode.compareTo(BankAssure.BAY) == 0 ? "B" : "X";
            System.out.println("bankChar->" + bankChar);
            ScpersonBean scpBean = new SalesStructureData().getScpersonBySalesID(user, bankChar, userID);
            if (scpBean != null) {
                fname = scpBean.getFirstName();
                lname = scpBean.getLastName();
                groupName = "Salesco";
            }
        }
        else if (group.compareTo("D") == 0 || group.compareTo("B") == 0 || group.compareTo("A") == 0) {
            EmployeeBean empBean = new CunderwriteCenter().getEmployeeByEmployeeNo(user, userID);
            if (empBean != null) {
                fname = empBean.getFirstName();
                lname = empBean.getLastName();
                groupName = group.compareTo("D") == 0 ? "Data Management" : group.compareTo("B") == 0 ? "BOD" : group.compareTo("A") == 0 ? "Sales-Support" : "No Group";
            }
        }
    }
}
