/*
 * Starting from one employee, lists the active sibling sections that share the employee's parent
 * in the structure table. Each section is returned as String[]{orgCode, section name from
 * UtilWrec.getSectionNameTH, departmentCode}. The department code locates the employee's
 * organisation row, its history org code locates the parent, and the parent's children are
 * filtered. The parent itself is not in the result, and rows keep the order in which the structure
 * query returns them. Numbered console messages mark which check ended the search or skipped a
 * child.
 */
package rte.bl.adc.wrec;

import java.util.Vector;

import layout.bean.srvpayroll.EmployeeBean;
import layout.bean.srvpayroll.TlorganizeBean;

import rte.MrteUsr;
import rte.bl.compliance.datarequest.HRData;

import utility.adc.UtilWrec;
import utility.cfile.XTempList;

public class RteSearchSecByAdmin extends MrteUsr {
    String bankCode = null;
    UtilWrec help = new UtilWrec();

    public boolean paramOK(Object arg1) {
        return true;
    }

    @Override
    public Object result(Object arg1) throws Exception {
        String[] input = (String[]) arg1;
        return searchData(input[0]);
    }


    /**
     * Returns an empty Vector, never null, at every early exit.
     */
    public Vector searchData(String empID) throws Exception {
        System.out.println("RteSearchSecByAdmin.searchData empID:" + empID);
        Vector result = new Vector();
        String empDept = "";
        String empOrgCode = "";
        EmployeeBean empBean = new HRData().getEmployeeByEmployeeID(user, empID);
        if (empBean == null) {
            System.out.println("leave process with #1");
            return result;
        }
        // The substring calls require a department code of nine or more characters; for example
        // "ABCDEFGHIJK" gives "ABC", "DEF", "GHI" and "JK".
        String group = empBean.getDepartment().substring(0, 3);
        String dept = empBean.getDepartment().substring(3, 6);
        String divvision = empBean.getDepartment().substring(6, 9);
        String work = empBean.getDepartment().substring(9);
        TlorganizeBean tlorgBean =
                new HRData().getTlorganizeByWork(user, group, dept, divvision, work);
        if (tlorgBean == null) {
            System.out.println("leave process with #2");
            return result;
        }
        // The history code is passed straight to the structure lookup, and the bean's own org code
        // is left unchanged.
        String histOrgCode = UtilWrec.getCurrentOrgCodeInHistory(empID, tlorgBean.getOrgCode());
        XTempList xStructBean = new HRData().selectStructorgByStruct(histOrgCode);

        if (xStructBean == null) {
            System.out.println("leave process with #3");
            return result;
        }
        // Both the echo check and UtilWrec.orgCodeOK on the parent must pass before any children
        // are read.
        if (xStructBean.get("struct").compareTo(histOrgCode) != 0) {
            System.out.println("leave process with #4");
            return result;
        }
        if (!UtilWrec.orgCodeOK(xStructBean.get("parentStruct"))) {
            System.out.println("leave process with #5 " + xStructBean.get("parentStruct"));
            return result;
        }

        String parentStruct = xStructBean.get("parentStruct");
        XTempList xStructOrgBeans =
                new HRData().selectStructorgByParentStruct(parentStruct);
        for (boolean itis = xStructOrgBeans.first(); itis; itis = xStructOrgBeans.next()) {
            System.out.println("orgCode --> " + xStructOrgBeans.get("struct"));
            // Codes rejected by UtilWrec.orgCodeOK are skipped before any organisation lookup.
            if (!UtilWrec.orgCodeOK(xStructOrgBeans.get("struct"))) {
                System.out.println("continue loop process with #1");
                continue;
            }
            TlorganizeBean storBean =
                    new HRData().getTlorganizeByOrgCode(user, xStructOrgBeans.get("struct"));
            // Only rows that exist and whose active flag equals "Y" are added. The stored name
            // comes from getSectionNameTH, while the log line shows the bean's getName().
            if (storBean != null && storBean.getActive().compareTo("Y") == 0) {
                result.add(new String[]{xStructOrgBeans.get("struct"), UtilWrec.getSectionNameTH(xStructOrgBeans.get("struct")),
                        storBean.getGroup() + storBean.getDepartment() + storBean.getDivision() +
                                storBean.getWork()});
                System.out.println("add:" + xStructOrgBeans.get("struct") + "|" + storBean.getName() + "|" +
                        storBean.getGroup() + storBean.getDepartment() + storBean.getDivision() +
                        storBean.getWork());
            } else {
                System.out.println("continue loop process with #2");
            }
        }
        return result; // Vector
    }
}
