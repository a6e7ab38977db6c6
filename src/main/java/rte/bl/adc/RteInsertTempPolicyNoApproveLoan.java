/*
 * Stores a temporary policy number on the source row of an application and marks that row with
 * status "Y". The branch code picks the source. If BankAssure.haveYesFile is true, the row is a
 * dmapplicationload row found by lot ID and application number. Otherwise it is an approveloan row
 * found by bank code and loan ID. In both cases the fetched bean is turned into a Record, changed
 * by field name, converted back and passed with the original bean to the update. It returns false
 * when no row is found or any step in the try throws, and true otherwise.
 */
package rte.bl.adc;

import layout.bean.adc.ApproveloanBean;
import layout.bean.adc.ApproveloanRecord;
import layout.bean.adc.DmapplicationloadBean;
import layout.bean.adc.DmapplicationloadRecord;

import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;

import utility.underwrite.BankAssure;

public class RteInsertTempPolicyNoApproveLoan extends MrteUsr {
    /**
     * Accepts either four or five strings. Which layout is actually read depends on the branch,
     * not on the array length.
     */
    public boolean paramOK(Object param) {
        //String[] {tlbranch, bankCode, tempPolicyNo, loanID} = Case Normal
        //String[] {tlbranch, bankCode, tempPolicyNo, lotID, appNo} = Case Yes file
        if (!CheckParam.checkStringArray(param, 4) && !CheckParam.checkStringArray(param, 5)) {
            return false;
        }
        return true;
    }

    public Object result(Object obj) throws Exception {
        //ดึง Parameter
        String dat[] = (String[]) obj;

        String tlbranch = dat[0];
        //BankCode
        String bankCode = dat[1];
        //TempPolicyNo
        String tempPolicyNo = dat[2];

        // Prints every parameter for tracing only.
        for (int i = 0; i < dat.length; i++) {
            System.out.println("dat[" + i + "]= " + dat[i]);

        }


        //Case Yes file
        if (BankAssure.haveYesFile(tlbranch)) {
            System.out.println("dmapplicationload");
            //LotID
            String lotID = dat[3];
            //ApplicationNo
            String appNo = dat[4];
            System.out.println("lotID = " + lotID);
            System.out.println("appNo = " + appNo);


            try {
                AdcCenter adcCenter = new AdcCenter();
                //DmapplicationloadRecord
                DmapplicationloadBean dmapplicationloadBean = adcCenter.getDmapplicationloadByApplicationNo(user, lotID, appNo);

                if (dmapplicationloadBean == null) {
                    return Boolean.valueOf(false);
                }
                Record rDmapplicationload = DmapplicationloadRecord.getRecord(dmapplicationloadBean);
                rDmapplicationload.set("tempPolicyNo", tempPolicyNo);
                rDmapplicationload.set("status", "Y");

                //Update dmapplicationload
                adcCenter.updateDmapplicationload(user, dmapplicationloadBean, DmapplicationloadRecord.getDmapplicationloadBean(rDmapplicationload));
            } catch (Exception e) {
                // Any failure in the lookup or update becomes false, and the cause is dropped.
                return Boolean.valueOf(false);
            }
        }
        //Case approve loan
        else {
            //loanid
            String loanid = dat[3];

            try {
                AdcCenter adcCenter = new AdcCenter();
                //ApproveloanRecord
                ApproveloanBean approveloanBean = adcCenter.getApproveloanByLoanID(user, bankCode, loanid);

                if (approveloanBean == null) {
                    return Boolean.valueOf(false);
                }
                Record rApproveloan = ApproveloanRecord.getRecord(approveloanBean);
                rApproveloan.set("tempPolicyNo", tempPolicyNo);
                rApproveloan.set("status", "Y");
                //UpAdate Approveloan
                adcCenter.updateApproveloan(user, approveloanBean, ApproveloanRecord.getApproveloanBean(rApproveloan));

            } catch (Exception e) {
                return Boolean.valueOf(false);
            }
        }
        return Boolean.valueOf(true);
    }

    /**
     * The command-line arguments themselves serve as the String array parameter.
     */
    public static void main(String args[]) {
        try {
            new RteInsertTempPolicyNoApproveLoan().result(args);
        } catch (Exception e) {
            System.out.println("Exception = " + e.getMessage());
        }
    }
}
