package utility.service;

import manit.Masic;
import manit.Mrecord;
import utility.prename.Prename;

/**
 * Employees of the company, from the payroll files: employee@srvpayroll (employeeID, nameID,
 * department, position), name@srvpayroll (nameID, preNameCode, firstName, lastName) and
 * positionh@srvpayroll (code, name), tlorganize@srvpayroll (orgCode of a department).
 *
 * searchEmployeeInfo gives {employee ID, position code, position name, section (the orgCode of
 * the department, blank when none), department, title abbreviation, first name, last name}; an
 * unknown employee gives eight blanks. The callers read 3 to 7; 0 to 2 are chosen here. The
 * flag tells whether the caller runs away from the RTE host; the files are read in this process
 * either way.
 */
public class EmployeeInfo {

    public static String[] searchEmployeeInfo(String employeeID, boolean remote) {
        String[] r = {"", "", "", "", "", "", "", ""};
        if (employeeID == null || employeeID.trim().isEmpty())
            return r;
        Mrecord emp = Masic.opens("employee@srvpayroll");
        Mrecord name = Masic.opens("name@srvpayroll");
        Mrecord pos = Masic.opens("positionh@srvpayroll");
        Mrecord org = Masic.opens("tlorganize@srvpayroll");
        try {
            if (!emp.equal(employeeID.trim()))
                return r;
            String dept = emp.get("department");
            r[0] = emp.get("employeeID").trim();
            r[1] = emp.get("position").trim();
            r[2] = pos.equal(emp.get("position")) ? pos.get("name").trim() : "";
            org.start(1);
            r[3] = org.equal(dept) ? org.get("orgCode").trim() : "";
            r[4] = dept.trim();
            if (name.equal(emp.get("nameID"))) {
                String abb = Prename.getAbb(name.get("preNameCode"));
                r[5] = abb == null ? "" : abb;
                r[6] = name.get("firstName").trim();
                r[7] = name.get("lastName").trim();
            }
            return r;
        } finally {
            emp.close();
            name.close();
            pos.close();
            org.close();
        }
    }

    /** "first last" of an employee (a user ID is an employee ID), or the ID itself when unknown. */
    public static String getUserName(String userID) {
        String[] e = searchEmployeeInfo(userID, false);
        if (e[0].isEmpty())
            return userID == null ? "" : userID.trim();
        return (e[6] + " " + e[7]).trim();
    }
}
