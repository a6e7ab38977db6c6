/*
 * Looks up a first and last name for a login name. Seven-character names starting "900" are found
 * in the employee table, and other names are found in the sales-person records for the BAY and
 * CIMB bank codes only. The result is always a two-element array. It holds two empty strings when
 * nothing is found, when the bank code is some other bank, or when an exception occurs.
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

/*
 * get FullName by SaleID , branch
 */
class GetUserName {

	static String[] getUserName(String username, String bankCode) {
		return getUserName(username, bankCode, UserInfo.getInstance());
	}
	
	/**
	 * A username shorter than three characters makes substring throw
	 * StringIndexOutOfBoundsException, and a null username or, on the sales path, a null bankCode
	 * throws NullPointerException; the catch turns all of these into the empty pair.
	 */
	static String[] getUserName(String username, String bankCode, UserInfo user) {
		PrimaryKey pk;
		try {
			if(username.substring(0, 3).compareTo("900") == 0
					&&
					username.trim().length() == 7
					) {
				pk = new PrimaryKey();
				pk.addKey("employeeNo", username);
				EmployeeDAO empDao = new EmployeeDAO(user);
				EmployeeBean empBean = empDao.equal(pk);
				if(empBean != null) {
					return new String[]{empBean.getFirstName(), empBean.getLastName()};
				}
			} else {
				SalesStructureData sales = new SalesStructureData();
				Record rcPerson;
				// Flags B for BAY and C for CIMB match those in ConfirmUser, but the other banks
				// ConfirmUser accepts, such as TISCO, get no name here.
				if(bankCode.compareTo(BankAssure.BAY) == 0) {
					pk = new PrimaryKey();
					pk.addKey("bankFlag", "B");
					pk.addKey("salesID", username);
					rcPerson = ScpersonRecord.getRecord(sales.getScpersonBySalesID(user, "B", username));
					if(rcPerson != null) {
						return new String[]{rcPerson.get("firstName"), rcPerson.get("lastName")};
					}
				} else if(bankCode.compareTo(BankAssure.CIMB) == 0) {
					pk = new PrimaryKey();
					pk.addKey("bankFlag", "C");
					pk.addKey("salesID", username);
					rcPerson = ScpersonRecord.getRecord(sales.getScpersonBySalesID(user, "C", username));
					if(rcPerson != null) {
						return new String[]{rcPerson.get("firstName"), rcPerson.get("lastName")};
					}
				}
			}
		} catch (Exception e) {
			System.out.println("Error:"+e.getMessage());
			return new String[]{"", ""};
		}
		return new String[]{"", ""};
	}
}
