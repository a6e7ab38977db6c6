/*
 * Decides whether a login name belongs to a known user. Two fixed names pass at once.
 * Seven-character names starting "900" are checked against the employee table. Any other name is
 * looked up as a sales person under a one-letter bank flag chosen from the bank code. The result
 * is false when no branch finds a record, and lookup errors propagate as exceptions.
 */
package rte.bl.adc.preunderwriting;

import layout.bean.cunderwrite.EmployeeBean;
import layout.bean.salesco.ScpersonRecord;

import manit.Record;
import manit.rte.UserInfo;

import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.cunderwrite.EmployeeDAO;
import rte.bl.underwrite.datarequest.SalesStructureData;

import utility.underwrite.BankAssure;

public class ConfirmUser {

	/**
	 * Runs the same check using the process-wide UserInfo from UserInfo.getInstance().
	 */
	public static boolean confirmUser(String username, String section, String bankCode) throws Exception {
		return confirmUser(username, section, bankCode, UserInfo.getInstance());
	}

	public static boolean confirmUser(String username, String section, String bankCode, UserInfo user) throws Exception {
		PrimaryKey pk;
		// compareTo against a literal is exact, case-sensitive equality, and username must be
		// non-null or this throws NullPointerException.
		if(username.compareTo("9004999") == 0
			||
			username.compareTo("9005367") == 0
			) {
			return true;
		} else if(username.startsWith("900")
				&&
				username.trim().length() == 7
				) {
			// The length test trims the name, so "900" plus four characters with trailing spaces
			// still qualifies, but the untrimmed username is the key given to the employee lookup.
			pk = new PrimaryKey();
			pk.addKey("employeeNo", username);
			EmployeeDAO empDao = new EmployeeDAO(user);
			EmployeeBean empBean = empDao.equal(pk);
			// A null bean means no employee row, so control falls through to return false; section
			// is only printed, never checked.
			if(empBean != null) {
				System.out.println("confirm user 900XXXX >");
				System.out.println("section:" + section);
				return true;
			}
		} else {
			SalesStructureData sales = new SalesStructureData();
			if(username.startsWith("TISCO") && username.startsWith("TCRB") && username.startsWith("ICBC") ) {
				return true;
			}
			// Each bank code maps to a flag letter for the sales-person lookup: BAY to B, CIMB to
			// C, TISCO to S, TCRB to T and ICBC to I. A bank code matching none of these returns
			// false, and a null bankCode throws NullPointerException.
			if(bankCode.compareTo(BankAssure.BAY) == 0) {
				pk = new PrimaryKey();
				pk.addKey("bankFlag", "B");
				pk.addKey("salesID", username);
				Record rcPerson = ScpersonRecord.getRecord(sales.getScpersonBySalesID(user, "B", username));
				if(rcPerson != null) {
					return true;
				}
			} else if(bankCode.compareTo(BankAssure.CIMB) == 0) {
				pk = new PrimaryKey();
				pk.addKey("bankFlag", "C");
				pk.addKey("salesID", username);
				Record rcPerson = ScpersonRecord.getRecord(sales.getScpersonBySalesID(user, "C", username));
				if(rcPerson != null) {
					return true;
				}
			}else if(bankCode.compareTo(BankAssure.TISCO) == 0) {// TISCO
				pk = new PrimaryKey();
				pk.addKey("bankFlag", "S");
				pk.addKey("salesID", username);
				Record rcPerson = ScpersonRecord.getRecord(sales.getScpersonBySalesID(user, "S", username));
				if(rcPerson != null) {
					return true;
				}
			}else if(bankCode.compareTo(BankAssure.TCRB) == 0) {// TCRB
				pk = new PrimaryKey();
				pk.addKey("bankFlag", "T");
				pk.addKey("salesID", username);
				Record rcPerson = ScpersonRecord.getRecord(sales.getScpersonBySalesID(user, "T", username));
				if(rcPerson != null) {
					return true;
				}
			}else if(bankCode.compareTo(BankAssure.ICBC) == 0) {// ICBC
				pk = new PrimaryKey();
				pk.addKey("bankFlag", "I");
				pk.addKey("salesID", username);
				Record rcPerson = ScpersonRecord.getRecord(sales.getScpersonBySalesID(user, "I", username));
				if(rcPerson != null) {
					return true;
				}
			}
		}
		return false;
	}

}
