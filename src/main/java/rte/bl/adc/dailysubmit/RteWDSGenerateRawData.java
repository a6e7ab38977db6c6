/*
 * Builds the daily-submit report rows for one month, keeping only rows entered by a given RBM or
 * by that RBM's direct subordinates. result unpacks the date and RBM code and calls
 * generateRawData. generateRawData loads every row of the month's dailysubmit list and gets the
 * allowed user codes from getUserOfRBM. For each matching row it converts the columns by position
 * into a 12-element String array: dates are reformatted, time gets dots, the bank and plan codes
 * are translated, and a region code is looked up through the branch's distributor record.
 */
package rte.bl.adc.dailysubmit;

import java.util.ArrayList;
import java.util.Vector;

import layout.bean.cunderwrite.DistributorBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.SalesStructureData;
import rte.bl.underwrite.datarequest.internal.SelectDailysubmitYYMMAdc;

import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteWDSGenerateRawData extends MrteUsr {
    private CunderwriteCenter cunwCenter = new CunderwriteCenter();

    public RteWDSGenerateRawData() throws Exception {
    }

    public boolean paramOK(Object param) {
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Vector result(Object param) throws Exception {
        System.out.println("At RteWDSGenerateRowData");
        // The parameter must be a String array with at least two elements: the eight-character
        // date first and the RBM sales ID second.
        String[] s = (String[]) param;
        return generateRawData(s[0], s[1]);
    }

    @SuppressWarnings("unchecked")
    private Vector generateRawData(String yyyymmdd, String userRBM)
            throws Exception {
        // Characters 2 to 5 of the date form the month key, so an input shaped YYYYMMDD selects
        // the YYMM list.
        String yymm = yyyymmdd.substring(2, 6);
        Vector v = new Vector();

        XTempList daiTmp = new SelectDailysubmitYYMMAdc().selectAll(yymm);
        daiTmp.addKey(new String[] { "date", "bankCode", "branchCode",
                "planCode" });

        // Columns are read by position in this default field list, so output column i comes from
        // field i and field 9 is the user code matched below; changing the field order shifts
        // every column.
        ArrayList<String> fields = daiTmp.getDefaultFields();
        String time;
        Vector vResult = new Vector();
        Vector vResult2 = new Vector();
        vResult2 = this.getUserOfRBM(userRBM);
        String userCode = "";
        int i, k;

        // A row's array stays all null unless its user code equals one of the codes in vResult2,
        // so the filter decides whether any column is filled.
        for (boolean b = daiTmp.first(); b; b = daiTmp.next()) {
            String[] s = new String[12];
            for (i = 0; i < s.length; i++) {
                // If vResult2 holds the same code more than once, the same values are simply
                // written again.
                for (k = 0; k < vResult2.size(); k++) {
                    userCode = (String) vResult2.get(k);
                    if (daiTmp.get(fields.get(9)).compareTo(userCode) == 0) {
                        if (i == 0) // date
                            s[i] = DateInfo.formatDate(1, daiTmp.get(fields.get(i)));
                        else if (i == 1) // time
                        {
                            time = daiTmp.get(fields.get(i));
                            // The stored time must have at least six characters, for example
                            // "093015" becomes "09.30.15"; a shorter value throws
                            // StringIndexOutOfBoundsException and aborts the whole report.
                            time = time.substring(0, 2) + "." +
                                    time.substring(2, 4) + "." +
                                    time.substring(4, 6);
                            s[i] = time;
                        } else if (i == 2) // request date
                            s[i] = DateInfo.formatDate(1, daiTmp.get(fields.get(i)));
                        else if (i == 3) // bank name
                            s[i] = BankAssure.abb(daiTmp.get(fields.get(i)));
                        else if (i == 4)
                            s[i] = daiTmp.get(fields.get(i));
                        else if (i == 5) // blank when all zeros
                        {
                            s[i] = M.setlen(daiTmp.get(fields.get(i)), 5);
                            if (M.itis(s[i], '0')) {
                                s[i] = "     ";
                            }
                        } else if (i == 6) // plancode
                            s[i] = BankAssure.chPlanCode(BankAssure.BAY, daiTmp
                                    .get(fields.get(i)));
                        else if (i == 7) // case
                            s[i] = daiTmp.get(fields.get(i));
                        else if (i == 8) // premium
                            s[i] = daiTmp.get(fields.get(i));
                        else if (i == 9) // user code
                            s[i] = daiTmp.get(fields.get(i));
                        else if (i == 10) // Date
                            s[i] = daiTmp.get(fields.get(i)); // date edit
                        else if (i == 11) {
                            s[i] = "";
                            // The distributor key is "B", the BAY bank constant, the branch code
                            // from field 4, and "V"; the region code is characters 5 to 8 of the
                            // distributor's parent strID and stays empty when no distributor is
                            // found.
                            String strID = "B"
                                    + BankAssure.BAY
                                    + daiTmp.get(fields.get(4)) // branch Code
                                    + "V";
                            DistributorBean disBean = cunwCenter
                                    .getDistributorByStrID(user, strID);
                            if (disBean != null)
                                s[i] = disBean.getParentStrID().substring(5, 9); // region
                                                                                    // Code
                        }
                    }
                }
            }
            // Only row arrays filled by a user-code match reach the result; unmatched rows keep a
            // null date and are dropped.
            if (s[0] != null)
                v.add(s);
        }
        return v;

    }

    /**
     * Returns the sales IDs of every sales-structure record under bank flag "B" whose parent is
     * userRBM, then appends userRBM itself last, so the RBM's own submissions also pass the
     * filter.
     */
    public Vector getUserOfRBM(String userRBM) throws Exception {
        Vector vData = new Vector();
        String under = "";
        XTempList tmp = new SalesStructureData().selectScstructByParentID(
                "B", userRBM);
        for (boolean b = tmp.first(); b; b = tmp.next()) {
        		vData.add(tmp.get("salesID"));
        }
        vData.add(userRBM);        	
        return vData;
    }
    
    
    /**
     * Runs generateRawData for a sample date and RBM code and prints each row's twelve columns
     * joined by "|"; any exception is printed and ends the process with status 1.
     */
    public static void main(String[] args) {
        try {
            RteWDSGenerateRawData r = new RteWDSGenerateRawData();
            Vector vResult2 = new Vector();
            vResult2 = r.generateRawData("25581201", "00034");
            for (int j = 0; j < vResult2.size(); j++) {
                String[] t = (String[]) vResult2.get(j);
                System.out.println("Result : " + t[0] + "|" + t[1] + "|"
                        + t[2] + "|" + t[3] + "|" + t[4] + "|" + t[5] + "|"
                        + t[6] + "|" + t[7] + "|" + t[8] + "|" + t[9] + "|"
                        + t[10] + "|" + t[11]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.printStackTrace();
            System.out.println("Error (RteWDSGenerateRawData.java) : "
                    + e.getMessage());
            System.exit(1);
        }
    }
}
