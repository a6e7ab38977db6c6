/*
 * Changes a pre-underwriting user's password and returns either a PUNWAccount or a Message
 * explaining why it was refused. result unpacks a three-element String array (username, current
 * password, new password) and passes it to changePassword, which loads the user row by username.
 * It checks the lockout count, the current password and that the new password differs, then writes
 * a copy of the row with the new values. A wrong current password also bumps the stored fail
 * count.
 */
package rte.bl.adc.preunderwriting;

import layout.bean.adc.PunwuserBean;
import layout.bean.adc.PunwuserRecord;

import manit.M;

import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.PunwuserDAO;

import utility.adc.structure.Message;
import utility.adc.structure.PUNWAccount;
import utility.support.DateInfo;

public class RtePUNWChangePassword extends MrteUsr {
    public boolean paramOK(Object input) {
        return true;
    }

    @Override
    public Object result(Object input) throws Exception {
        System.out.println("At RtePUNWChangePassword");
        // Expects exactly three elements; a shorter array throws here, before the try block in
        // changePassword can turn it into a Message.
        String[] credentials = (String[]) input;
        String username = credentials[0];
        String password = credentials[1];
        String newPassword = credentials[2];
        return changePassword(username, password, newPassword);
    }

    private Object changePassword(String username, String password, String newPassword) {

        PUNWAccount account = null;
        try {

            PrimaryKey key = new PrimaryKey();
            key.addKey("username", username); // key = [username]

            PunwuserDAO punwdao = new PunwuserDAO(user);
            PunwuserBean oldbean = punwdao.equal(key);
            if (oldbean == null) {
                return new Message(M.stou("รหัสผู้ใช้งานไม่ถูกต้อง"));
            }

            // Lockout is tested before the password, so a locked account gets no further
            // fail-count increments. The comparison is on the count's string form against "3".
            if (oldbean.getFailCount().compareTo("3") >= 0) {
                return new Message(M.stou("ท่านใส่รหัสผ่านไม่ถูกต้องครบ 3 ครั้ง กรุณาติดต่อส่วนงาน Sales-Support เพื่อทำการ Reset password และใช้งานได้อีกครั้ง ในวันและเวลาทำการ"));
            }
            if (password.compareTo(oldbean.getPassword()) != 0) {
                // The row is copied through a record so oldbean stays untouched as the update's
                // before-image while only the copy carries the incremented count.
                PunwuserBean failbean = PunwuserRecord.getPunwuserBean(PunwuserRecord.getRecord(oldbean));
                failbean.setFailCount(M.inc(oldbean.getFailCount()));
                punwdao.update(oldbean, failbean, key);
                return new Message(M.stou("รหัสผ่านเดิมไม่ถูกต้อง"));
            }

            // The new password is rejected when it equals the current one. This check runs only
            // after the current password has been verified.
            if (password.compareTo(newPassword) == 0) {
                return new Message(M.stou("หัสผ่านเดิม และรหัสผ่านใหม่เหมือนกัน"));
            }

            PunwuserBean newbean = PunwuserRecord.getPunwuserBean(PunwuserRecord.getRecord(oldbean));
            newbean.setPassword(newPassword);
            newbean.setPasswordDate(DateInfo.sysDate());
            // A successful change also clears the fail count and restarts the password age that
            // RtePUNWLogin measures from passwordDate.
            newbean.setFailCount("0");
            punwdao.update(oldbean, newbean, key);

            // name[0] and name[1] become the first- and last-name arguments of the returned
            // account.
            String[] name = GetUserName.getUserName(newbean.getUsername(), newbean.getBankCode(), user);

            account = new PUNWAccount(username, newPassword, newbean.getPasswordDate(), newbean.getFailCount(), newbean.getGroup(), name[0], name[1], newbean.getBankCode());
        } catch (Exception e) {
            System.out.println("Exception " + e.getMessage());
            return new Message(M.stou("Exception " + e.getMessage()));
        }

        return account;
    }

    public static void main(String args[]) {

        try {
            RtePUNWChangePassword te = new RtePUNWChangePassword();
            te.changePassword("90000", "90000", "90000");
        } catch (Exception e) {
        }
    }


}
