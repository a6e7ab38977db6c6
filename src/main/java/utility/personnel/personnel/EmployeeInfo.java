package utility.personnel.personnel;

/** Employees by ID, as utility.service.EmployeeInfo gives them. */
public class EmployeeInfo {

    private EmployeeInfo() {
    }

    /** The employee's eight entries (see utility.service.EmployeeInfo), or null when unknown. */
    public static String[] getEmployeeInfo(String employeeID) {
        String[] e = utility.service.EmployeeInfo.searchEmployeeInfo(employeeID, false);
        return e[0].isEmpty() ? null : e;
    }
}
