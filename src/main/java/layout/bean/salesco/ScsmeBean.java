package layout.bean.salesco;

/**
 * A record of scsme@salesco as a bean (layout in masic/salesco.schema): the fields of
 * scsmewds@salesco, whose properties come from ScsmewdsBean, and one String property for each
 * field it adds.
 */
public class ScsmeBean extends ScsmewdsBean {
	private String employeeID = "";

	/** A blank bean. */
	public static ScsmeBean newInstance() {
		return new ScsmeBean();
	}

	public String getEmployeeID() {
		return employeeID;
	}

	public void setEmployeeID(String employeeID) {
		this.employeeID = employeeID;
	}
}
