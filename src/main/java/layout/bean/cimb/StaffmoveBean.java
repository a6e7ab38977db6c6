package layout.bean.cimb;

/** A record of staffmove@cimb as a bean: one String property a field (layout in masic/cimb.schema). */
public class StaffmoveBean {
	private String employeeID = "";
	private String moveSequence = "";
	private String updateSequence = "";
	private String moveDate = "";
	private String toSectionCode = "";
	private String oldSectionCode = "";

	/** A blank bean. */
	public static StaffmoveBean newInstance() {
		return new StaffmoveBean();
	}

	public String getEmployeeID() {
		return employeeID;
	}

	public void setEmployeeID(String employeeID) {
		this.employeeID = employeeID;
	}

	public String getMoveSequence() {
		return moveSequence;
	}

	public void setMoveSequence(String moveSequence) {
		this.moveSequence = moveSequence;
	}

	public String getUpdateSequence() {
		return updateSequence;
	}

	public void setUpdateSequence(String updateSequence) {
		this.updateSequence = updateSequence;
	}

	public String getMoveDate() {
		return moveDate;
	}

	public void setMoveDate(String moveDate) {
		this.moveDate = moveDate;
	}

	public String getToSectionCode() {
		return toSectionCode;
	}

	public void setToSectionCode(String toSectionCode) {
		this.toSectionCode = toSectionCode;
	}

	public String getOldSectionCode() {
		return oldSectionCode;
	}

	public void setOldSectionCode(String oldSectionCode) {
		this.oldSectionCode = oldSectionCode;
	}
}
