/*
 * Changes a daily-submit user's password after checking the old one. result expects a String array
 * of username, old password and new password, and returns "F" when no user is found, "N" when the
 * old password does not match, and "S" after the update; an update failure is rethrown with the
 * username in its message.
 */
package rte.bl.adc.dailysubmit;

import layout.bean.adc.DailysubmituserBean;
import layout.bean.adc.DailysubmituserRecord;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;

public class RteWDSChangePassword extends MrteUsr {
    private AdcCenter adcCenter;

    public RteWDSChangePassword() {
        adcCenter = new AdcCenter();
    }

    public boolean paramOK(Object param) {
        return true;
    }

    public Object result(Object param) throws Exception {
        System.out.println("At RteWDSChangePassword");
        String[] s=(String[])param;
        String username= s[0];
        String oldPass = s[1];
        String newPass = s[2];

        return changePassword(username, oldPass, newPass);

    }

    private String changePassword(String username, String oldPass, String newPass) throws Exception {
        DailysubmituserBean dbean = adcCenter.getDailysubmituserByUsername(user,username);
        if (dbean == null)
            return "F";
        // Exact, case-sensitive comparison against the stored password.
        if (oldPass.compareTo(dbean.getPassword()) != 0)
            return "N";

        // The new bean is rebuilt from dbean's record with only the password set, and dbean goes
        // to updateDailysubmituser as the old value.
        DailysubmituserBean newbean = DailysubmituserRecord.getDailysubmituserBean(DailysubmituserRecord.getRecord(dbean));
        newbean.setPassword(newPass);
        try {
            adcCenter.updateDailysubmituser(user,dbean,newbean);
            return "S";
        } catch (Exception e) {
            throw new Exception("change pass " + username + " error:" +
                                e.getMessage());
        }
    }
}
