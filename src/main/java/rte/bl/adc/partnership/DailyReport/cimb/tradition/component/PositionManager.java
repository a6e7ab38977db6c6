/*
 * Accumulates monthly case counts and premiums for each seller position. The constructor loads
 * every position from sellerposition@cimb into byPosL, after a "00000"/<BLANK> entry that collects
 * staff with no known position. updateDataByPosition finds the staff member in staff@cimb and adds
 * the amount to that position's PositionData. Both files stay open, and getPositionData returns
 * the list the totals are kept in.
 */
package rte.bl.adc.partnership.DailyReport.cimb.tradition.component;

import java.util.ArrayList;

import manit.Mrecord;

import utility.cfile.CFile;
import utility.cimb.PositionData;

public class PositionManager {
    
    /**
     * The "00000" entry is always first, and the file's positions follow in key-1 order.
     */
    private ArrayList<PositionData> byPosL;
    private Mrecord seller;
    private Mrecord staff;

    
    /**
     * Exceptions are printed and then rethrown unchecked, so a failed setup returns no instance.
     */
    public PositionManager() {
        try {
            init();
            openGlobalFile();
            initArrayListByPosition();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("FAIL AT PositionManager Class !!!");
            throw new RuntimeException("FAIL AT PositionManager Class !!!", e);
        }
    }
    private void init() throws Exception {
        byPosL = new ArrayList<PositionData>();
    }
    private void openGlobalFile() throws Exception {
        seller = CFile.opens("sellerposition@cimb");
        staff = CFile.opens("staff@cimb");
    }
    private void initArrayListByPosition() throws Exception {
        // Key 1 is used only for this load and key 0 is restored afterwards.
        seller.start(1);
        // sellerPositionCode = "00000" (Blank) =>>> Support Blank Staff
        byPosL.add(new PositionData("00000", "<BLANK>"));
        // add data
        boolean found = seller.first();
        while (found) {
            PositionData p = new PositionData(seller.get("sellerPositionCode")
                                                    , seller.get("position"));
            byPosL.add(p);
            found = seller.next();
        }
        seller.start(0);
    }
    /**
     * Linear search by code. An unknown code falls back to "00000", which the loader always adds,
     * so the recursion stops after one step.
     */
    private PositionData getPositionDataObject(String sellerPositionCode) {
        for (int i = 0; i < byPosL.size(); i++) {
            PositionData p = byPosL.get(i); 
            if (p.getCode().compareTo(sellerPositionCode) == 0) {
                return p;
            }
        }
        // if not found !!!
        return getPositionDataObject("00000");
    }
    /**
     * Synchronized because it moves the shared staff cursor and changes PositionData totals.
     * isCase false adds premium without counting a case, and a staff number that is not found is
     * counted under "00000".
     */
    public synchronized void updateDataByPosition(String staffNo, String mmdd, boolean isCase, String premium) {
        Mrecord staffFile = null;
        // find staff
        if (!staff.equal(staffNo)) {
            // if staff not found !!!
            PositionData p = getPositionDataObject("00000");
            if (isCase) p.addMonthCase(mmdd);
            p.addMonthPrem(mmdd, premium);
            
        } else {
            // found staff
            PositionData p = getPositionDataObject(
                    staff.get("sellerPositionCode"));
            if (isCase) p.addMonthCase(mmdd);
            p.addMonthPrem(mmdd, premium);
        }
    }
    public ArrayList<PositionData> getPositionData() {
        return byPosL;
    }
}
