/*
 * Creates a pre-underwriting login for every sales-structure entry that does not already have one,
 * then returns a SUCCESS Message. Each entry's salesID is used both as username and as initial
 * password. The fail count starts at zero and the password date at today. Accounts are placed in
 * the SALESCO group, and the bank is chosen from the entry's bankFlag.
 */
package rte.bl.adc.preunderwriting;

import layout.bean.adc.PunwuserBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.PunwuserDAO;
import rte.bl.underwrite.datarequest.SalesStructureData;

import utility.adc.structure.Message;
import utility.adc.structure.PUNWAccount;
import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RtePUNWGenerateAccount extends MrteUsr {
    public boolean paramOK(Object input) {
        return true;
    }

    @Override
    public Object result(Object input) throws Exception {
        System.out.println("At RtePUNWGenerateAccount");
        return generate();
    }

    private Message generate() {

        try {
            SalesStructureData ssd = new SalesStructureData();

            XTempList daiTmp = ssd.selectScstructAll();

            for (boolean hasRow = daiTmp.first(); hasRow; hasRow = daiTmp.next()) {

                String username = daiTmp.get("salesID");

                PrimaryKey key = new PrimaryKey();
                key.addKey("username", username); // key = [username]

                PunwuserDAO punwdao = new PunwuserDAO(user);
                // Existing accounts are skipped, so running the generation again only adds users
                // for new sales IDs and never resets passwords.
                PunwuserBean oldbean = punwdao.equal(key);

                if (oldbean != null)
                    continue;
                oldbean = PunwuserBean.newInstance();

                oldbean.setUsername(username);
                oldbean.setPassword(username);
                oldbean.setPasswordDate(DateInfo.sysDate());
                oldbean.setFailCount("0");
                oldbean.setGroup(PUNWAccount.SALESCO);
                // Only a bankFlag of exactly "B" maps to BAY; every other value, including empty,
                // falls to CIMB.
                if (daiTmp.get("bankFlag").compareTo("B") == 0) {
                    oldbean.setBankCode(BankAssure.BAY);
                }
                else {
                    oldbean.setBankCode(BankAssure.CIMB);
                }

                punwdao.insert(oldbean);

            }
        } catch (Exception e) {
            System.out.println("Exception " + e.getMessage());
            return new Message(M.stou("Exception " + e.getMessage()));
        }

        return new Message("SUCCESS");
    }


}
