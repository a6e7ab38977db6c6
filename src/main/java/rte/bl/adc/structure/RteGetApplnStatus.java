/*
 * Looks up an application's status from a two-element string array, where element 0 picks the key
 * type (0 for a temporary policy number, 1 for a policy number) and element 1 holds the number.
 * Both paths find the record in nbapplication@cbranch, read its yymm and applicationNo, then open
 * the monthly appln file in cunderwrite and read its status. The status is paired with the
 * description from UNW.appStatus. Any failed lookup, or a code other than 0 or 1, yields two empty
 * strings.
 */
package rte.bl.adc.structure;

import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;
import utility.underwrite.UNW;

/*
 input as string
 0 - lookup type (0 - tempPolicyNo, 1 - policyNo)
 1 - tempPolicyNo or policyNo

 Output
 0 - status
 1 - status description
 */
public class RteGetApplnStatus extends Mrte {

    /**
     * Accepts any input; a non-String[] input fails later in result with ClassCastException, and a
     * non-numeric element 0 with NumberFormatException.
     */
    public boolean paramOK(Object input) {
        return true;
    }

    @Override
    public Object result(Object input) throws Exception {
        final String[] inString = (String[]) input;

        final int code = Integer.parseInt(inString[0]);
        final String tempPolicyNo = inString[1];
        String[] outString = {"", ""};

        // Codes other than 0 and 1 match no case, so the default {"", ""} is returned.
        switch (code) {
            case 0:
                outString = getApplnStatusBytempPolicyNo(tempPolicyNo);
                break;
            case 1:
                outString = getApplnStatusByPolicyNo(tempPolicyNo);
                break;
        }

        return outString;
    }

    private String[] getApplnStatusBytempPolicyNo(String tempPolicyNo) throws Exception {
        System.out.println("do getApplnStatusBytempPolicyNo");
        Mrecord mNBApp = CFile.opens("nbapplication@cbranch");
        // A miss ends the lookup with empty status and description instead of throwing.
        if (!mNBApp.equal(tempPolicyNo)) {
            System.out.println("!!!!!!!!!can not equal:"+tempPolicyNo);
            return new String[]{"", ""};
        }

        final String yymm = mNBApp.get("yymm");
        final String appNo = mNBApp.get("applicationNo");
        System.out.println("yymm:"+yymm);
        System.out.println("appNo:"+appNo);
        
        // The underwriting file is chosen by month, so yymm "5409" opens "appln5409@cunderwrite".
        Mrecord mAppln = CFile.opens("appln" + yymm + "@cunderwrite");
        if (!mAppln.equal(appNo)) {
             System.out.println("!!!!!!!!!can not equal:"+appNo);
            return new String[]{"", ""};
        }

        final String status = mAppln.get("status");
        final String statusT = UNW.appStatus(status);
        System.out.println("status:"+status);
        System.out.println("desc:"+statusT);
        return new String[]{status, statusT};
    }

    private String[] getApplnStatusByPolicyNo(String policyNo) throws Exception {
        Mrecord mNBApp = CFile.opens("nbapplication@cbranch");
        // Unlike the temporary-number path, start(3) is called before the equal search here.
        mNBApp.start(3);
        if (!mNBApp.equal(policyNo)) {
            return new String[]{"", ""};
        }

        final String yymm = mNBApp.get("yymm");
        final String appNo = mNBApp.get("applicationNo");

        Mrecord mAppln = CFile.opens("appln" + yymm + "@cunderwrite");
        if (!mAppln.equal(appNo)) {
            return new String[]{"", ""};
        }

        final String status = mAppln.get("status");
        final String statusT = UNW.appStatus(status);
        return new String[]{status, statusT};
    }
}
