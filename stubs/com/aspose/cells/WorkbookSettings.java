package com.aspose.cells;

/**
 * Stand-in for the spreadsheet library's workbook settings (the library is not served here):
 * the password the workbook is encrypted with when it is saved.
 */
public class WorkbookSettings {
	private String password;

	public void setPassword(String password) {
		this.password = password;
	}

	String getPassword() {
		return password;
	}
}
