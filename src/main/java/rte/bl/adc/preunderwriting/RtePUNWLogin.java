/*
 * Checks a pre-underwriting login and returns a PUNWAccount on success or a Message on refusal.
 * The user row is loaded by username and the user must pass ConfirmUser for its group and bank. An
 * account whose fail count has reached "3" is refused. A wrong password increments the count, and
 * a right one resets it to zero before the password's age is checked. A Message tagged CP tells
 * the caller the password is older than 90 days and must be changed.
 */
package rte.bl.adc.preunderwriting;

import layout.bean.adc.PunwuserBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.PunwuserDAO;

import utility.adc.structure.Message;
import utility.adc.structure.PUNWAccount;
import utility.support.DateInfo;

public class RtePUNWLogin extends MrteUsr {
    public boolean paramOK(Object input) {
        return true;
    }

    @Override
    public Object result(Object input) throws Exception {
        System.out.println("At RtePUNWLogin");
        String[] credentials = (String[]) input;
        String username = credentials[0];
        String password = credentials[1];
        return login(username, password);
    }

    private Object login(String username, String password) {
        PUNWAccount account = null;
        try {
            PrimaryKey key = new PrimaryKey();
            key.addKey("username", username); // key = [username]

            PunwuserDAO punwdao = new PunwuserDAO(user);
            PunwuserBean oldbean = punwdao.equal(key);
            // A second read gives a separate bean to modify, so oldbean stays the before-image
            // passed to update.
            PunwuserBean newbean = punwdao.equal(key);
            if (oldbean == null) {
                return new Message(M.stou("ไม่มี Username"));
            }
            if (!ConfirmUser.confirmUser(username, oldbean.getGroup(), oldbean.getBankCode(), user)) {
                return new Message(M.stou("ไม่มีผู้ใช้งานในระบบจริง"));
            }
            if (oldbean.getFailCount().compareTo("3") >= 0) {
                return new Message(M.stou("ท่านใส่รหัสผ่านไม่ถูกต้องครบ 3 ครั้ง กรุณาติดต่อส่วนงาน Sales-Support เพื่อทำการ Reset password และใช้งานได้อีกครั้ง ในวันและเวลาทำการ"));
            }
            if (oldbean.getPassword().compareTo(password) != 0) {
                newbean.setFailCount(M.inc(oldbean.getFailCount()));
                punwdao.update(oldbean, newbean, key);
                return new Message(M.stou("รหัสผ่านไม่ถูกต้อง"));
            }
            // The reset is saved before the age check, so a correct but expired password still
            // clears earlier failures.
            newbean.setFailCount("0");
            punwdao.update(oldbean, newbean, key);
            int passDays = countDays(oldbean.getPasswordDate(), DateInfo.sysDate());
            System.out.println("used days:" + passDays);
            if (passDays > 90) {
                // The second argument CP marks this refusal as a change-password request rather
                // than a plain error.
                return new Message(M.stou("รหัสผ่านหมดอายุ กรุณาเปลี่ยนรหัสผ่าน"), "CP");
            }
            String[] name = GetUserName.getUserName(username, oldbean.getBankCode(), user);
            // The returned account carries the fail count just saved, which is "0".
            account = new PUNWAccount(username, password, oldbean.getPasswordDate(), newbean.getFailCount(), oldbean.getGroup(), name[0], name[1], oldbean.getBankCode());
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Exception " + e.getMessage());
            return new Message(M.stou("Exception " + e.getMessage()));
        }
        System.out.println("account : " + account.getUsername());
        return account;
    }

    /**
     * Counts the days from sdate to edate by stepping one day at a time with M.nextdate and
     * comparing date strings with compareTo. With edate three days after sdate the loop runs three
     * times and returns 3. The same date, or an edate before sdate, returns 0.
     */
    private int countDays(String sdate, String edate) {
        int days = 0;
        String rdate = M.nextdate(sdate, 1);
        while (rdate.compareTo(edate) <= 0) {
            rdate = M.nextdate(rdate, 1);
            days++;
        }
        return days;
    }
}
