package layout.bean.srvpayroll;

/** A record of tlorganize@srvpayroll as a bean: one String property a field (layout in masic/srvpayroll.schema). */
public class TlorganizeBean {
	private String orgCode = "";
	private String group = "";
	private String department = "";
	private String division = "";
	private String work = "";
	private String name = "";
	private String active = "";

	/** A blank bean. */
	public static TlorganizeBean newInstance() {
		return new TlorganizeBean();
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getDivision() {
		return division;
	}

	public void setDivision(String division) {
		this.division = division;
	}

	public String getWork() {
		return work;
	}

	public void setWork(String work) {
		this.work = work;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}
}
