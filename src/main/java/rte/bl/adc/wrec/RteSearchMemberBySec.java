/*
 * Lists the current staff of one active organisation, given its org code as the first element of a
 * String[]. The organisation's four code parts are joined into a department code. Employees in
 * that department are filtered by retirement date and by their history org code. The rows that
 * remain are sorted and returned as String[]{employeeID, firstName, lastName}.
 */
package rte.bl.adc.wrec;

import java.util.Collections;
import java.util.Vector;

import layout.bean.srvpayroll.NameBean;
import layout.bean.srvpayroll.TlorganizeBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.compliance.datarequest.HRData;

import utility.adc.UtilWrec;
import utility.cfile.XTempList;
import utility.support.DateInfo;

public class RteSearchMemberBySec extends MrteUsr {
    public static String vpEmpID = UtilWrec.vpEmpID;
    RteSearchGrade searchGrade = new RteSearchGrade();

    public boolean paramOK(Object arg1) {
        return true;
    }


    @Override
    public Object result(Object arg1) throws Exception {
        String[] input = (String[]) arg1;
        return searchData(input[0]);
    }

    /**
     * Returns an empty Vector, never null, when the org code has no row or its active flag is not
     * "Y".
     */
    public Vector searchData(String orgCode) throws Exception {
        System.out.println("new rte");
        Vector retVec = new Vector();
        TlorganizeBean tlorgBean = new HRData().getTlorganizeByOrgCode(user, orgCode);
        if ((tlorgBean != null) && (tlorgBean.getActive().compareTo("Y") == 0)) {
            String Dept = tlorgBean.getGroup() + tlorgBean.getDepartment()
                    + tlorgBean.getDivision() + tlorgBean.getWork();

            Vector vt = new Vector();

            XTempList xEmpBeans = new HRData().selectEmployeeByDepartment(Dept);
            for (boolean itis = xEmpBeans.first(); itis; itis = xEmpBeans.next()) {
                // Uses the same retirement rule as the other searches: M.itis on retireDate with
                // '0', or a retireDate string not earlier than DateInfo.sysDate().
                if ((M.itis(xEmpBeans.get("retireDate"), '0')) || xEmpBeans.get("retireDate").compareTo(DateInfo.sysDate()) >= 0) {
                    String empOrgCode = UtilWrec.getCurrentOrgCodeInHistory(xEmpBeans.get("employeeID"), tlorgBean.getOrgCode());
                    // An employee counts only if the org code from their history equals this
                    // organisation's code, which drops people whose department code matches but
                    // whose history places them elsewhere.
                    if (empOrgCode.compareTo(tlorgBean.getOrgCode()) == 0) {
                        String ID = xEmpBeans.get("nameID");
                        NameBean nameBean = new HRData().getNameByNameID(user, ID);
                        if (nameBean == null) {
                            continue;
                        }
                        String codeSort[] = new RteSearchGrade().searchData(xEmpBeans.get("employeeID"));

                        vt.add(UtilWrec.getCodeSort(codeSort[0]) + ":"
                                + xEmpBeans.get("employeeID") + ":" + nameBean.getFirstName()
                                + ":" + nameBean.getLastName());
                    }
                }
            }

            // Ascending natural order on "sortCode:employeeID:first:last" ranks rows by the
            // UtilWrec.getCodeSort value first, then by employee ID.
            Collections.sort(vt);
            for (int i = 0; i < vt.size(); i++) {
                String[] GradevArray = ((String) vt.elementAt(i)).split(":");

                System.out.println("ID : " + GradevArray[1] + " Fullname : " + GradevArray[2] + " " + GradevArray[3]);
                String[] resultString = new String[]{
                        GradevArray[1], GradevArray[2], GradevArray[3]
                };
                retVec.add(resultString);
            }
        }

        return retVec;
    }
}
