/*
 * Returns the name of the organisation whose org code is the first element of the String[]
 * argument, or an empty string when no organisation row is found.
 */
package rte.bl.adc.wrec;

import layout.bean.srvpayroll.TlorganizeBean;

import rte.MrteUsr;
import rte.bl.compliance.datarequest.HRData;

public class RteSearchSecName extends MrteUsr {

    public boolean paramOK(Object arg1) {
        return true;
    }


    @Override
    public Object result(Object arg1) throws Exception {
        String[] input = (String[]) arg1;
        return searchData(input[0]);
    }

    public String searchData(String orgCode) throws Exception {
        System.out.println("do RteSearchSecName.searchDate");
        TlorganizeBean bean =
                new HRData().getTlorganizeByOrgCode(user, orgCode);
        // A null bean is the only not-found signal checked here.
        if (bean != null) {
            System.out.println("bean.getName() :" + bean.getName());
            return bean.getName();
        }

        return "";
    }
}
