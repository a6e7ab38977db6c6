/*
 * Returns a zone name for a zone code as a TaskUsr, from a parameter {bankCode, zoneCode,
 * tlbranch}. Only the CIMB bank code triggers a lookup: in the preferzonet table when
 * Branch.isTLP(tlbranch) is true, and in the preferzone table otherwise. A missing zone throws an
 * exception with a Thai message asking for the code again, returned with code -1. Other banks get
 * an empty name with code 0.
 */
package rte.bl.adc;

import layout.bean.cimb.PreferzoneBean;
import layout.bean.cimb.PreferzoneTBean;

import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.CimbCenter;

import utility.support.Branch;
import utility.underwrite.BankAssure;

public class SearchZoneName implements TaskUsr {

    private UserInfo user;
    /**
     * The field shares its type's name. In execute, the simple name resolves to this field rather
     * than to the class.
     */
    private CimbCenter CimbCenter = new CimbCenter();

    @Override
    public Result execute(UserInfo user, Object o) {

        String bankCode = "";
        String zoneCode = "";
        String tlbranch = "";

        try {
            // A parameter that is not a String[] of at least three elements throws, and the
            // exception's message is returned with code -1.
            String str[] = (String[]) o;
            bankCode = str[0];
            zoneCode = str[1];
            tlbranch = str[2];

            System.out.println("BankCode :" + bankCode);
            System.out.println("zoneCode :" + zoneCode);
            String name = "";
            // compareTo returning 0 means the two strings are equal.
            if (bankCode.compareTo(BankAssure.CIMB) == 0) {
                if (Branch.isTLP(tlbranch)) {
                    PreferzoneTBean preZnBean = CimbCenter.getPreferzonetByZoneCode(user, zoneCode);
                    if (preZnBean == null) {
                        throw new Exception("กรุณากรอกรหัสโซนใหม่");
                    } else {
                        name = preZnBean.getZoneName();
                    }
                } else {
                    PreferzoneBean preZnBean = CimbCenter.getPreferzoneByZoneCode(user, zoneCode);
                    if (preZnBean == null) {
                        throw new Exception("กรุณากรอกรหัสโซนใหม่");
                    } else {
                        name = preZnBean.getZoneName();
                    }
                }
            }
            return new Result(name, 0);
        } catch (Exception e) {
            return new Result(e.getMessage(), -1);
        }
    }
}
