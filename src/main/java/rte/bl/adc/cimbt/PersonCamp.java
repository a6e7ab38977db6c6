/*
 * Holds one person's section, region code, branch code, employee ID, license number and status as
 * plain strings, plus a success flag that starts false and changes only through setSuccess.
 */
package rte.bl.adc.cimbt;

class PersonCamp
{
	private String section;
	private String regionCode;
	private String branchCode;
	private String employeeID;
	private String licenseNo;
	private String status;
	
	private boolean success;

	/**
	 * Fills every string field with an empty string, so getters return "" rather than null until
	 * set.
	 */
	PersonCamp() {
		this("", "", "", "", "", "");
	}
	
	/**
	 * Arguments are stored as given with no checks, so a null argument makes the matching getter
	 * return null.
	 */
	PersonCamp( String	sSection,
				String	sRegCode,
				String	sBraCode,
				String	sEmpID,
				String	sLicenseNo,
				String	sStatus )
	{
		section = sSection;
		regionCode = sRegCode;
		branchCode = sBraCode;
		employeeID = sEmpID;
		licenseNo = sLicenseNo;
		status = sStatus;
		success = false;
	}
	
	public void setSection( String s ) {
		section = s;
	}
	
	public void setRegCode( String s ) {
		regionCode = s;
	}
	
	public void setBraCode( String s ) {
		branchCode = s;
	}
	
	public void setEmpID( String s ) {
		employeeID = s;
	}
	
	public void setLicenseNo( String s ) {
		licenseNo = s;
	}
	
	public void setSuccess(boolean b){
		success = b;
	}
	
	public void setStatus( String s ) {
		status = s;
	}
	
	public String getSection() {
		return section;
	}
	
	public String getRegCode() {
		return regionCode;
	}
	
	public String getBraCode() {
		return branchCode;
	}
	
	public String getEmpID() {
		return employeeID;
	}
	
	public String getLicenseNo() {
		return licenseNo;
	}
	
	public boolean getSuccess(){
		return success;
	}
	
	public String getStatus() {
		return status;
	}
}
