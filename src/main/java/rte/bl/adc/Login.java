/*
 * Resolves an employee number into a user profile for the Bancassurance underwriting screens.
 * result unpacks a two-string parameter and calls login, which normalizes the number, loads the
 * employee, rejects anyone whose reserve field is not K and fills the instance fields. login then
 * finds the section manager, the direct supervisor and every director up the reporting chain, and
 * records each one in the struc table by position. addVector finally copies the fields into vUser
 * in a fixed order, so callers read values by index and that order must not change.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.cunderwrite.EmployeeBean;
import layout.bean.cunderwrite.EmployeeRecord;

import manit.M;
import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectEmployeeCunderwrite;

import utility.cfile.XTempList;
import utility.underwrite.ProcessID;
import utility.underwrite.ProcessText;

public class Login extends	MrteUsr {

	String employeeID;
	String userName;
	String preName;
	String firstName;
	String lastName;
	String position;
	String level;
	String underwriteClass;
	String section;
	String sectionManager;
	String sumInControl;
	String supervisorID;
	String supervisorName;
	String manager1ID;
	String manager1Name;
	String manager2ID;
	String manager2Name;
	String whichUnderwrite; // underwrite type; K = Bancassurance
	String CID;
	String CNAME;
	/**
	 * Reporting-chain table with eight rows, indexed by the P1..M4 constants, and two columns,
	 * indexed by ID and NAME; rows nobody fills keep "000000" and an empty name.
	 */
	String[][] struc;

	/**
	 * Row indices into struc, one per position code from P1 to M4, in the same order as the
	 * if-chains in login that turn a position string into a row.
	 */
	private final int P1 = 0;
	private final int P2 = 1;
	private final int P3 = 2;
	private final int P4 = 3;
	private final int M1 = 4;
	private final int M2 = 5;
	private final int M3 = 6;
	private final int M4 = 7;

	private final int ID = 0;
	private final int NAME = 1;

	// permission
	boolean canApprove = false;
	boolean canExtra = false;
	boolean canCancel = false;
	boolean canInform = false;
	boolean canInvestigate = false;
	boolean canRequestHistory = false;
	boolean canConsultDoctor = false;
	boolean canOverAuthorize = false;
	String extendedNo;
	
    /**
     * Accepts only a string array of two elements, which result reads as user name, then employee
     * number.
     */
    public boolean paramOK(Object param) {
    	return CheckParam.checkStringArray(param,2); // name,emp
    }
    public Object result(Object param)
    throws Exception{
    	String[] data=(String[])param;
    	return login(data[0],data[1]);
    }
    /**
     * Filled by addVector and returned by login; entries are appended, so after the first call on
     * an instance the profile occupies indices 0 to 29.
     */
    Vector vUser = new Vector();
	/**
	 * Logs in a user by user name and employee number.
	 * 
	 * @param name
	 *            user name
	 * @param employeeID
	 *            employee number
	 * @return user information
	 */
	public Vector login(String name, String employeeID) throws Exception {
		userName = name;
		// strip the dash from the employee number
		int at = employeeID.indexOf("-");
		// Only the first dash is removed, and only when it is not the first character: "12-3456"
		// becomes "123456", "12-34-56" becomes "1234-56" and "-123" stays as it is.
		if (at > 0) {
			this.employeeID = employeeID.substring(0, at)
					+ employeeID.substring(at + 1);
		} else {
			this.employeeID = employeeID;
		}
		// Reassigning the parameter makes every later lookup, and the user's own struc entry, use
		// the stripped number.
		employeeID = this.employeeID;
		System.out.println("EMP in Login - " + this.employeeID);

		CunderwriteCenter unwCenter = new CunderwriteCenter();
		EmployeeBean empBean = unwCenter
				.getEmployeeByEmployeeNo(user, employeeID);
		if (empBean == null) {
			throw new Exception("Employee information not found");
		}
		// Converted to a Record so fields are read by name; a missing employee has already stopped
		// the login with an exception above.
		Record emp = EmployeeRecord.getRecord(empBean);
		// only Bancassurance staff may log in
		if (emp.get("reserve").compareTo("K") != 0) {
			throw new Exception(M.stou("\u0e44\u0e21\u0e48\u0e43\u0e0a\u0e48\u0e40\u0e08\u0e49\u0e32\u0e2b\u0e19\u0e49\u0e32\u0e17\u0e35\u0e48 Bancassurance Operation"));
		}
		// fixed permissions
		canApprove = true;
		// These flags are set the same way for every employee who passes the reserve check; no
		// employee field changes them.
		canExtra = false;
		canCancel = true;
		canInform = true;
		canInvestigate = false;
		canRequestHistory = false;
		canConsultDoctor = false;
		canOverAuthorize = false;

		preName = emp.get("preName");
		firstName = emp.get("firstName");
		lastName = emp.get("lastName");
		position = emp.get("position");
		level = emp.get("level");
		section = emp.get("section");
		sumInControl = emp.get("sumInControl");
		underwriteClass = emp.get("class");
		whichUnderwrite = emp.get("reserve");
		extendedNo = emp.get("extendedNo");

		// **** struc[][] ****
		// indexed by position: P1..P4 >> 0..3, M1..M4 >> 4..7
		// ====================
		struc = new String[8][2]; // array [position][0=ID;1=Name]
		for (int i = 0; i < struc.length; i++) {
			struc[i][0] = "000000";
			struc[i][1] = "";
		}
		// Defaults to row 0, so a position string outside P1..M4 puts the user in the P1 row; for
		// example, "M2" gives row 5.
		int ps = 0; // PLEVEL
		if (position.compareTo("P1") == 0) {
			ps = P1;
		} else if (position.compareTo("P2") == 0) {
			ps = P2;
		} else if (position.compareTo("P3") == 0) {
			ps = P3;
		} else if (position.compareTo("P4") == 0) {
			ps = P4;
		} else if (position.compareTo("M1") == 0) {
			ps = M1;
		} else if (position.compareTo("M2") == 0) {
			ps = M2;
		} else if (position.compareTo("M3") == 0) {
			ps = M3;
		} else if (position.compareTo("M4") == 0) {
			ps = M4;
		}
		struc[ps][ID] = employeeID;
		struc[ps][NAME] = firstName + " " + lastName;

		// Both values depend on the same test: section "1720" selects the counter-comment process
		// ID and text, and every other section selects OTHER.
		CID = (M.cmps(section, "1720") == 0) ? ProcessID.COUNTER_COMMENT
				: ProcessID.OTHER;
		CNAME = (M.cmps(section, "1720") == 0) ? ProcessText.COUNTER_COMMENT
				: ProcessText.OTHER;

		XTempList empList = new SelectEmployeeCunderwrite().selectBetweenSectionPositionLevel(section, "M ","0", section,
				"M\uffff", "9");
		empList.printAllRecord();

		// Section manager
		String managerID = null;
		// Only the first returned record becomes the section manager, and its name is built as
		// prename, first name, a space, then last name; with no match, sectionManager stays null.
		if (empList.first()) {
			managerID = empList.get("employeeNo");
			sectionManager = empList.get("preName").trim()
					+ empList.get("firstName").trim() + " "
					+ empList.get("lastName");
		}
		// The structure row in which this employee is the subordinate; its directorNo is the
		// direct supervisor, and null leaves supervisorID and supervisorName null and skips the
		// loop below.
		Record structure = unwCenter.getStructureRecordBySubordinateNo(user,
				employeeID);
		// direct supervisor
		System.out.println("structure=null >> " + (structure == null));
		if (structure != null) {
			supervisorID = structure.get("directorNo"); 
			EmployeeBean empSupervisorBean = unwCenter.getEmployeeByEmployeeNo(user,
					supervisorID);
			if (empSupervisorBean != null) {
				supervisorName = empSupervisorBean.getFirstName() + " "
						+ empSupervisorBean.getLastName();
			}
		}
		// Each pass records the current director in struc and then moves to the structure row in
		// which that director is the subordinate, so the loop climbs one level per pass until no
		// row is found; the first pass repeats the supervisor lookup above.
		boolean ok;
		// walk up the chain of directors
		for (ok = (structure != null); ok;) {
			// find employee
			
			EmployeeBean empStrucBean = unwCenter.getEmployeeByEmployeeNo(user,
					structure.get("directorNo"));
			// A director missing from the employee data gets no struc entry, but the climb still
			// continues through that director's structure row.
			if (empStrucBean != null) {
				Record empStruc = EmployeeRecord
						.getRecord(empStrucBean);

				// find position

				int x = 0;
				if (empStruc.get("position").compareTo("P1") == 0) {
					x = P1;
				} else if (empStruc.get("position").compareTo("P2") == 0) {
					x = P2;
				} else if (empStruc.get("position").compareTo("P3") == 0) {
					x = P3;
				} else if (empStruc.get("position").compareTo("P4") == 0) {
					x = P4;
				} else if (empStruc.get("position").compareTo("M1") == 0) {
					x = M1;
				} else if (empStruc.get("position").compareTo("M2") == 0) {
					x = M2;
				} else if (empStruc.get("position").compareTo("M3") == 0) {
					x = M3;
				} else if (empStruc.get("position").compareTo("M4") == 0) {
					x = M4;
				}
				// Rows are keyed by position, so when two people in the chain share a position
				// only the one higher up remains, and an unknown position overwrites row 0.
				struc[x][ID] = empStruc.get("employeeNo");
				struc[x][NAME] = empStruc.get("firstName") + " "
						+ empStruc.get("lastName");
			}
			String director = structure.get("directorNo");
			// next structure
			structure = unwCenter.getStructureRecordBySubordinateNo(user,
					director);
			ok = (structure != null);
		} // end for

		// testing
		for (int i = 0; i < struc.length; i++) {
			System.out.println("str " + i + " " + struc[i][0] + struc[i][1]);
		}
		// addVector
		addVector();
		// Returns the shared vUser, filled in the order set by addVector.
		return vUser;
	}

	/**
	 * The order is the contract with callers, who read by index: 0 employee number, 9 section
	 * manager, 11 and 12 supervisor, 17 reserve code, 18 and 19 CID and CNAME, 20 struc, 21 to 28
	 * the eight permission flags as Boolean, and 29 extendedNo; indices 13 to 16 take manager1 and
	 * manager2 fields that login does not set, so they are null.
	 */
	private void addVector() {

		vUser.addElement(employeeID);
		vUser.addElement(userName);
		vUser.addElement(preName);
		vUser.addElement(firstName);
		vUser.addElement(lastName);
		vUser.addElement(position);
		vUser.addElement(level);
		vUser.addElement(underwriteClass);
		vUser.addElement(section);
		vUser.addElement(sectionManager);
		vUser.addElement(sumInControl);
		vUser.addElement(supervisorID);
		vUser.addElement(supervisorName);
		vUser.addElement(manager1ID);
		vUser.addElement(manager1Name);
		vUser.addElement(manager2ID);
		vUser.addElement(manager2Name);
		vUser.addElement(whichUnderwrite);
		vUser.addElement(CID);
		vUser.addElement(CNAME);
		vUser.addElement(struc);
		vUser.addElement(new Boolean(canApprove));
		vUser.addElement(new Boolean(canExtra));
		vUser.addElement(new Boolean(canCancel));
		vUser.addElement(new Boolean(canInform));
		vUser.addElement(new Boolean(canInvestigate));
		vUser.addElement(new Boolean(canRequestHistory));
		vUser.addElement(new Boolean(canConsultDoctor));
		vUser.addElement(new Boolean(canOverAuthorize));
		vUser.addElement(extendedNo);
		
	}

}
