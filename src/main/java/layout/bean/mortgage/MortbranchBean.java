package layout.bean.mortgage;

/** A record of mortbranch@mortgage as a bean: one String property a field (layout in masic/mortgage.schema). */
public class MortbranchBean {
	private String code = "";
	private String name = "";
	private String part = "";
	private String parent = "";
	private String address1 = "";
	private String address2 = "";

	/** A blank bean. */
	public static MortbranchBean newInstance() {
		return new MortbranchBean();
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPart() {
		return part;
	}

	public void setPart(String part) {
		this.part = part;
	}

	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	public String getAddress1() {
		return address1;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public String getAddress2() {
		return address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}
}
