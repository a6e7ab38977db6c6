/*
 * Builds a 45-slot String array of display fields for one call of a no-app record. It loads the
 * record by genNo and fills the bank, branch and BE slots. Then, for call type OB, IB, AW or CX,
 * it reads the matching call row and its latest status row to fill the receive, status and date
 * slots. The second stage needs a call type, so a blank type returns after the first stage, and
 * any slot not set stays an empty string.
 */
package rte.bl.adc.bcc;

import common.datarequest.CommontableData;

import layout.bean.bcc.CallnoappBean;

import manit.Record;

import rte.MrteUsr;
import rte.bl.crm.datarequest.BccCenter;
import rte.bl.crm.datarequest.internal.SelectCalladminworkstatusBcc;
import rte.bl.crm.datarequest.internal.SelectCallinboundstatusBcc;
import rte.bl.crm.datarequest.internal.SelectCallstatusBcc;

import utility.cfile.XTempList;
import utility.support.DateInfo;

public class RteOpenRequestBCCNoApp extends MrteUsr {
    public boolean paramOK(Object o) {
        return true;
    }

    // input = {genNo, transDate, transTime, callType}
    public Object result(Object o) throws Exception {
        String[] inputData = (String[]) o;
        String sGenNo = inputData[0];
        String sTransDate = inputData[1];
        String sTransTime = inputData[2];
        String sCallType = inputData[3];

        FindDetailForCallBCC2 rteTmp = new FindDetailForCallBCC2();

        // Every slot starts as an empty string, so an unfilled slot reads as empty rather than
        // null, also on the early returns below.
        String sReturn[] = new String[45];

        for (int i = 0; i < sReturn.length; i++) {
            sReturn[i] = "";
        }

        System.out.println("genNo :" + sGenNo);

        // ลำดับที่ 1 หา Callnoapp
        CallnoappBean oCallnoappBean = new BccCenter().getCallnoappByGenNo(user, sGenNo);

        // With no record for genNo, the caller gets the all-empty array.
        if (oCallnoappBean == null) {
            return sReturn;
        } else {
            sReturn[33] = oCallnoappBean.getBranchCode();
            // Element 2 of this lookup is used as the branch code for the brafile name in slot 2
            // and is also copied to slot 36; element 1 goes to slot 3.
            String[] searchBankNameAndBranchName = rteTmp.searchBankNameAndBranchNameForNoapp(oCallnoappBean.getBankCode(), oCallnoappBean.getBranchCode());
            sReturn[2] = getBranchBrafile(searchBankNameAndBranchName[2]);
            sReturn[3] = searchBankNameAndBranchName[1];
            sReturn[36] = searchBankNameAndBranchName[2];

            String searchBEForNoApp[] = rteTmp.searchBEForNoApp(oCallnoappBean.getBankCode(), oCallnoappBean.getBranchCode());
            sReturn[30] = searchBEForNoApp[0];
            sReturn[31] = searchBEForNoApp[1];
        }
        sReturn[34] = oCallnoappBean.getBankCode();
        sReturn[35] = "no";

        // A blank call type stops after the bank and branch slots; a null one would throw on
        // trim().
        if (sCallType.trim().length() == 0) {
            return sReturn;
        }

        // ลำดับที่ 2 หา Callmaster,status1
        Record recCallTrans = null;
        XTempList trlCallTransStatus = null;
        // Each call type reads its own call row and status list; any other value leaves
        // recCallTrans null and takes the default branch below.
        if (sCallType.compareTo("OB") == 0) {
            recCallTrans = new BccCenter().getCallmasterRecordByTransTime(user, sGenNo, sTransDate, sTransTime);
            trlCallTransStatus = new SelectCallstatusBcc().selectByTransTime(sGenNo, sTransDate, sTransTime);
        } else if (sCallType.compareTo("IB") == 0) {
            recCallTrans = new BccCenter().getCallinboundRecordByTransTime(user, sGenNo, sTransDate, sTransTime);
            trlCallTransStatus = new SelectCallinboundstatusBcc().selectByTransTime(sGenNo, sTransDate, sTransTime);
        } else if (sCallType.compareTo("AW") == 0) {
            recCallTrans = new BccCenter().getCalladminworkRecordByTransTime(user, sGenNo, sTransDate, sTransTime);
            trlCallTransStatus = new SelectCalladminworkstatusBcc().selectByTransTime(sGenNo, sTransDate, sTransTime);
        } else if (sCallType.compareTo("CX") == 0) {
            recCallTrans = new BccCenter().getCallcanxRecordByTransTime(user, sGenNo, sTransDate, sTransTime);
            trlCallTransStatus = new SelectCalladminworkstatusBcc().selectByTransTime(sGenNo, sTransDate, sTransTime);
        }

        // มี ข้อมูลใน table CallXXXXX
        if (recCallTrans != null) {

            sReturn[18] = recCallTrans.get("receiveDate");
            sReturn[19] = recCallTrans.get("receiverID");
            // last() moves to the newest status row; with no status rows, slots 20 and 22 to 28
            // stay empty even though the call row exists.
            if (trlCallTransStatus.last()) { // อ่านค่าล่าสุด
                sReturn[20] = trlCallTransStatus.get("userID");

                sReturn[22] = recCallTrans.get("callType1");
                sReturn[23] = recCallTrans.get("callType2");
                // OB and AW give causeType, IB gives contactBy and causeType joined by a colon,
                // and CX gives an empty string.
                sReturn[24] = (sCallType.compareTo("OB") == 0 ? recCallTrans.get("causeType") : sCallType.compareTo("AW") == 0 ? recCallTrans.get("causeType") : sCallType.compareTo("IB") == 0 ? (recCallTrans.get("contactBy") + ":" + recCallTrans.get("causeType")) : "");
                sReturn[25] = trlCallTransStatus.get("status1");

                System.out.println("sReturn[25] :" + sReturn[25]);

                sReturn[27] = limitDate(trlCallTransStatus.get("transDate"));
                // Keeps the first six characters of the status date moved one month on and appends
                // 05; a status date of 20240315 moved to 20240415 gives 20240405.
                sReturn[28] = (DateInfo.nextMonth(trlCallTransStatus.get("transDate"), 1)).substring(0, 6) + "05";

            }
        } else { // ไม่มีข้อมูลใน table CallXXXXX
            // With no call row, the slots get zero-filled receive fields, status 0, a limit date
            // counted back from today, and 99999999 as the next date.
            sReturn[18] = "00000000";
            sReturn[19] = "0000000";
            sReturn[20] = "0000000";
            sReturn[25] = "0"; // สถานะ
            sReturn[27] = limitDate(DateInfo.sysDate());
            sReturn[28] = "99999999";
        }

        return sReturn;
    }

    /**
     * Walks back one day per pass and counts each non-holiday day, starting with dateInput itself,
     * until eight are counted. The date also moves back after the eighth count, so with no
     * holidays in range an input D returns D minus 8 days.
     */
    String limitDate(String dateInput) {
        int countDate = 0;
        while (countDate <= 7) {
            if (!DateInfo.isHoliday(dateInput)) {
                countDate++;
            }
            dateInput = DateInfo.nextDay(dateInput, -1);
        }
        return dateInput;
    }

    String getBranchBrafile(String branchCode) throws Exception {
        String retName = "";

        // Only the first matching brafile row is read; no row yields an empty name.
        XTempList trlData = new CommontableData().getBrafileByBranch(branchCode);

        if (trlData.first()) {
            retName = trlData.get("branchName");
        }

        return retName;
    }
}
