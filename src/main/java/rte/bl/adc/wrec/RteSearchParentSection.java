/*
 * Given an org code as the first element of a String[], finds its parent in the structure table
 * and returns that parent's staff rows from RteSearchMemberBySec.
 */
package rte.bl.adc.wrec;

import java.util.Vector;

import rte.MrteUsr;
import rte.bl.compliance.datarequest.HRData;

import utility.cfile.XTempList;

public class RteSearchParentSection extends MrteUsr {
    RteSearchMemberBySec getMem = new RteSearchMemberBySec();

    public boolean paramOK(Object arg1) {
        return true;
    }


    @Override
    public Object result(Object arg1) throws Exception {
        String[] input = (String[]) arg1;
        return searchData(input[0]);
    }


    public Vector searchData(String orgCode) throws Exception {
        XTempList xStructOrgBeans = new HRData().selectStructorgByStruct(orgCode);
        // An org with no structure row, or whose trimmed struct value differs from the requested
        // code, yields an empty Vector.
        if (!xStructOrgBeans.first() || xStructOrgBeans.get("struct").trim().compareTo(orgCode) != 0) {
            return new Vector();
        }
        System.out.println("search orgCode :" + xStructOrgBeans.get("parentStruct"));
        return getMem.searchData(xStructOrgBeans.get("parentStruct"));
    }
}
