/*
 * Walks the same organisation tree as the active-member search, starting from one employee, but
 * collects only retired staff of the parent section and its active child sections. The employee's
 * department code locates their organisation row. That row's org code is replaced with the one
 * from UtilWrec.getCurrentOrgCodeInHistory before the structure table yields the parent. The
 * parent and its active children become the org list, and each org's department code drives an
 * employee query. Member rows are sorted in ascending string order and returned beside the org
 * list in a two-slot array.
 */
package rte.bl.adc.wrec;

import java.util.Collections;
import java.util.Vector;

import layout.bean.srvpayroll.EmployeeBean;
import layout.bean.srvpayroll.NameBean;
import layout.bean.srvpayroll.TlorganizeBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.compliance.datarequest.HRData;

import utility.adc.UtilWrec;
import utility.cfile.XTempList;

public class RteSearchRetiredMember extends MrteUsr {
    String bankCode = null;
    public static String vpEmpID = UtilWrec.vpEmpID;

    public boolean paramOK(Object arg1) {
        return true;
    }

    @Override
    public Object result(Object arg1) throws Exception {
        String[] input = (String[]) arg1;
        return searchData(input[0]);
    }

    /**
     * Slot 0 gets String[]{orgCode, name, departmentCode} rows with the parent first, and slot 1
     * gets String[]{orgCode, employeeID, firstName, lastName} rows. Any early return leaves both
     * slots null.
     */
    public Vector[] searchData(String empID) throws Exception {
        String[] orgTab = null;
        Vector orgList = new Vector();
        Vector memberList = new Vector();
        Vector retVec[] = new Vector[2];
        EmployeeBean empBean = new HRData().getEmployeeByEmployeeID(user, empID);
        if (empBean == null) {
            return retVec;
        }
        // Needs a department code of at least nine characters. The first three triples are group,
        // department and division, and the rest is work.
        String group = empBean.getDepartment().substring(0, 3);
        String dept = empBean.getDepartment().substring(3, 6);
        String divvision = empBean.getDepartment().substring(6, 9);
        String work = empBean.getDepartment().substring(9);

        TlorganizeBean tlorgBean =
                new HRData().getTlorganizeByWork(user, group, dept, divvision, work);
        if (tlorgBean == null) {
            return retVec;
        }
        String empDept = "";
        // use the org code from the employee's history
        String empOrgCode = UtilWrec.getCurrentOrgCodeInHistory(empID, tlorgBean.getOrgCode());
        // Overwriting the bean's org code makes the structure lookup below use the history code.
        tlorgBean.setOrgCode(empOrgCode);

        XTempList xStructBean = new HRData().selectStructorgByStruct(tlorgBean.getOrgCode());
        if (xStructBean == null) {
            return retVec;
        }
        // Stops when the structure row does not echo the requested code, or when its parent fails
        // UtilWrec.orgCodeOK.
        if (xStructBean.get("struct").compareTo(tlorgBean.getOrgCode()) != 0) {
            return retVec;
        }
        if (!UtilWrec.orgCodeOK(xStructBean.get("parentStruct"))) {
            return retVec;
        }
        String parentStruct = xStructBean.get("parentStruct");
        TlorganizeBean parTlorBean =
                new HRData().getTlorganizeByOrgCode(user, parentStruct);
        if (parTlorBean == null) {
            return retVec;
        }
        String tempDept =
                parTlorBean.getGroup() + parTlorBean.getDepartment() + parTlorBean.getDivision() +
                        parTlorBean.getWork();
        orgTab = new String[]{
                parentStruct, parTlorBean.getName(),
                tempDept};
        orgList.add(orgTab);
        XTempList xStructOrgBeans =
                new HRData().selectStructorgByParentStruct(parentStruct);
        Vector vt = new Vector();
        for (boolean itis = xStructOrgBeans.first(); itis; itis = xStructOrgBeans.next()) {
            // Unlike the active search, the code is checked before the organisation row is
            // fetched, so rejected codes cost no lookup.
            if (UtilWrec.orgCodeOK(xStructOrgBeans.get("struct"))) {
                TlorganizeBean tlorganizeBean =
                        new HRData().getTlorganizeByOrgCode(user, xStructOrgBeans.get("struct"));
                if (tlorganizeBean != null &&
                        tlorganizeBean.getActive().compareTo("Y") == 0) {
                    vt.add(xStructOrgBeans.get("struct") + ":" + tlorganizeBean.getName() + ":" +
                            tlorganizeBean.getGroup()
                            + tlorganizeBean.getDepartment() + tlorganizeBean.getDivision() +
                            tlorganizeBean.getWork());
                }
            }
        }
        Collections.sort(vt);
        for (int i = 0; i < vt.size(); i++) {
            String[] GradevArray = ((String) vt.elementAt(i)).split(":");
            String[] resultString = new String[]{
                    GradevArray[0], GradevArray[1], GradevArray[2]
            };
            orgList.add(resultString);
        }

        Vector sortList = new Vector();
        for (int i = 0; i < orgList.size(); i++) {
            String[] tempOrgArray = (String[]) orgList.elementAt(i);
            String orgCode = tempOrgArray[0];
            String dept1 = tempOrgArray[2];

            XTempList xEmpBeans = new HRData().selectEmployeeByDepartment(dept1);
            for (boolean ath = xEmpBeans.first(); ath; ath = xEmpBeans.next()) {
                // This is the reverse of the active filter: only employees whose retireDate M.itis
                // does not match against '0' are kept, with no comparison to today's date.
                if (!M.itis(xEmpBeans.get("retireDate"), '0')) {
                    NameBean nameBean =
                            new HRData().getNameByNameID(user, xEmpBeans.get("nameID"));
                    if (nameBean == null) {
                        continue;
                    }
                    String codeSort[] = new RteSearchGrade().searchData(xEmpBeans.get("employeeID"));
                    // The last field is the section being scanned, not an org code taken from the
                    // employee's history.
                    sortList.add(UtilWrec.getCodeSort(codeSort[0]) + ":"
                            + xEmpBeans.get("employeeID") + ":" + nameBean.getFirstName()
                            + ":" + nameBean.getLastName() + ":"
                            + orgCode);
                }
            }
        }
        // Plain ascending order on the joined string, so rows rank by sort code, then employee ID,
        // then names.
        Collections.sort(sortList);
        for (int i = 0; i < sortList.size(); i++) {
            String[] tempArray = ((String) sortList.elementAt(i)).split(":");

            // Drops the sort code and moves the org code to the front.
            String[] resultString = new String[]{
                    tempArray[4], tempArray[1], tempArray[2], tempArray[3]
            };
            memberList.add(resultString);
        }

        retVec[0] = orgList; //Vector
        retVec[1] = memberList; //Vector
        return retVec; //Vector[]

    }

}
