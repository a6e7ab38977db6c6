/*
 * Builds, for one employee, the list of sections under that employee's parent organisation and the
 * current staff in each. The employee's department code is split into four parts to find their
 * organisation row. That row's org code is replaced with the one from
 * UtilWrec.getCurrentOrgCodeInHistory, and the structure table then gives the parent. The parent
 * and its active children form the org list, and each org's department code drives an employee
 * query. Rows are built as colon-joined strings, sorted, then split back into arrays; result
 * expects a String[] whose first element is the employee ID.
 */
package rte.bl.adc.wrec;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import layout.bean.srvpayroll.EmployeeBean;
import layout.bean.srvpayroll.NameBean;
import layout.bean.srvpayroll.TlorganizeBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.compliance.datarequest.HRData;

import utility.adc.UtilWrec;
import utility.cfile.XTempList;
import utility.support.DateInfo;

public class RteSearchMember extends MrteUsr {
    String bankCode = null;
    public static String vpEmpID = UtilWrec.vpEmpID;

    public boolean paramOK(Object arg1) {
        return true;
    }

    public static void main(String[] args) throws Exception {
        new RteSearchMember().searchData("9002680");
    }

    @Override
    public Object result(Object arg1) throws Exception {
        String[] input = (String[]) arg1;
        return searchData(input[0]);
    }

    /**
     * Returns a two-slot array. Slot 0 holds String[]{orgCode, name, departmentCode} rows, with
     * the parent first and its children after it. Slot 1 holds String[]{orgCode, employeeID,
     * firstName, lastName} rows. Every early return leaves both slots null, so callers must check
     * them before use.
     */
    public Vector[] searchData(String empID) throws Exception {
        System.out.println("new rte");
        EmployeeBean empBean = new HRData().getEmployeeByEmployeeID(user, empID);
        String[] orgTab = null;
        Vector orgList = new Vector();
        Vector memberList = new Vector();
        Vector retVec[] = new Vector[2];
        if (empBean == null) {
            return retVec;
        }
        // The department code must have at least nine characters or substring throws; for example
        // "ABCDEFGHIJK" splits into group "ABC", dept "DEF", division "GHI" and work "JK".
        String group = empBean.getDepartment().substring(0, 3);
        String dept = empBean.getDepartment().substring(3, 6);
        String divvision = empBean.getDepartment().substring(6, 9);
        String work = empBean.getDepartment().substring(9);
        TlorganizeBean tlorgBean = new HRData().getTlorganizeByWork(user, group, dept, divvision, work);
        if (tlorgBean == null) {
            return retVec;
        }
        // use the org code from the employee's history
        String histOrgCode = UtilWrec.getCurrentOrgCodeInHistory(empID, tlorgBean.getOrgCode());
        // Later steps read getOrgCode() from this bean, so the history code, not the stored one,
        // decides which structure row and parent are used.
        tlorgBean.setOrgCode(histOrgCode);

        XTempList xStructBean = new HRData().selectStructorgByStruct(tlorgBean.getOrgCode());
        String empDept = "";
        if (xStructBean == null) {
            return retVec;
        }
        // The structure lookup must echo back the same code. A mismatch, or a parent rejected by
        // UtilWrec.orgCodeOK, ends the search with empty slots.
        if (xStructBean.get("struct").compareTo(tlorgBean.getOrgCode()) != 0) {
            return retVec;
        }
        if (!UtilWrec.orgCodeOK(xStructBean.get("parentStruct"))) {
            return retVec;
        }

        String parentStruct = xStructBean.get("parentStruct");
        TlorganizeBean parTlorBean = new HRData().getTlorganizeByOrgCode(user, parentStruct);
        if (parTlorBean == null) {
            return retVec;
        }
        String tempDept = parTlorBean.getGroup() + parTlorBean.getDepartment() + parTlorBean.getDivision() +
                parTlorBean.getWork();
        orgTab = new String[]{
                parentStruct, parTlorBean.getName(),
                tempDept};
        // The parent is added first so it stays at index 0; children are appended only after their
        // own sort.
        orgList.add(orgTab);
        XTempList xStructOrgBeans = new HRData().selectStructorgByParentStruct(parentStruct);
        Vector vt = new Vector();
        for (boolean itis = xStructOrgBeans.first(); itis; itis = xStructOrgBeans.next()) {
            TlorganizeBean tlorganizeBean = new HRData().getTlorganizeByOrgCode(user, xStructOrgBeans.get("struct"));
            // A child is kept only when its code passes UtilWrec.orgCodeOK, its organisation row
            // exists and its active flag is exactly "Y".
            if (UtilWrec.orgCodeOK(xStructOrgBeans.get("struct")) && tlorganizeBean != null && tlorganizeBean.getActive().compareTo("Y") == 0) {
                vt.add(xStructOrgBeans.get("struct") + ":" + tlorganizeBean.getName() + ":" + tlorganizeBean.getGroup()
                        + tlorganizeBean.getDepartment() + tlorganizeBean.getDivision() + tlorganizeBean.getWork());
            }

        }
        // Natural string order on "code:name:dept" sorts children by org code first; the later
        // split on ':' relies on no part containing a colon.
        Collections.sort(vt);
        for (int i = 0; i < vt.size(); i++) {
            String[] GradevArray = ((String) vt.elementAt(i)).split(":");
            String[] resultString = new String[]{
                    GradevArray[0], GradevArray[1], GradevArray[2]
            };
            orgList.add(resultString);
        }

        Vector sortList = new Vector();
        // Each entry of orgList, the parent included, is queried for employees by its department
        // code.
        for (int i = 0; i < orgList.size(); i++) {
            String[] tempOrgArray = (String[]) orgList.elementAt(i);
            String orgCode = tempOrgArray[0];
            String dept1 = tempOrgArray[2];

            XTempList xEmpBeans = new HRData().selectEmployeeByDepartment(dept1);
            for (boolean ath = xEmpBeans.first(); ath; ath = xEmpBeans.next()) {
                // Keeps an employee when M.itis matches retireDate against '0', or when retireDate
                // is not earlier than DateInfo.sysDate(). The second test is a string comparison,
                // so both dates must share a format that sorts chronologically.
                if (M.itis(xEmpBeans.get("retireDate"), '0') ||
                        xEmpBeans.get("retireDate").compareTo(DateInfo.sysDate()) >= 0) {
                    NameBean nameBean = new HRData().getNameByNameID(user, xEmpBeans.get("nameID"));
                    if (nameBean == null) {
                        continue;
                    }
                    String codeSort[] = new RteSearchGrade().searchData(xEmpBeans.get("employeeID"));
                    // The org code written to the row comes from the employee's own history, with
                    // the scanned section's code passed as the second argument.
                    String oriOrgCode = UtilWrec.getCurrentOrgCodeInHistory(xEmpBeans.get("employeeID"), orgCode);
                    sortList.add(UtilWrec.getCodeSort(codeSort[0]) + ":"
                            + xEmpBeans.get("employeeID") + ":" + nameBean.getFirstName()
                            + ":" + nameBean.getLastName() + ":" + oriOrgCode);
                }
            }
        }
        // Orders rows by the M.setlen(..., 2) form of the grade sort code, highest first, and
        // breaks ties by the M.setlen form of the employee ID, also descending, because each
        // comparison puts the right-hand value first.
        Collections.sort(sortList, new Comparator<String>() {
            @Override
            public int compare(String left, String right) {
                String[] ca = left.split(":");
                String[] cb = right.split(":");
                if (M.setlen(ca[0], 2).compareTo(M.setlen(cb[0], 2)) == 0) {
                    return M.setlen(cb[1], 2).compareTo(M.setlen(ca[1], 2));
                } else {
                    return M.setlen(cb[0], 2).compareTo(M.setlen(ca[0], 2));
                }
            }
        });
        for (int i = 0; i < sortList.size(); i++) {
            String[] tempArray = ((String) sortList.elementAt(i)).split(":");

            // Drops field 0, the sort code, and moves the org code to the front to give {orgCode,
            // employeeID, firstName, lastName}.
            String[] resultString = new String[]{
                    tempArray[4], tempArray[1], tempArray[2], tempArray[3]
            };
            memberList.add(resultString);

            for (String tt : tempArray) {
                System.out.print(tt + " ");
            }
            System.out.print("\n" + "-----------" + "\n");

        }
        retVec[0] = orgList;
        retVec[1] = memberList;
        return retVec; //Vector[]
    }
}
