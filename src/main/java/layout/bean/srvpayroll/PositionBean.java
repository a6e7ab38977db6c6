package layout.bean.srvpayroll;

/** A record of positionh@srvpayroll as a bean: one String property a field (layout in masic/srvpayroll.schema). */
public class PositionBean {
	private String code = "";
	private String name = "";

	/** A blank bean. */
	public static PositionBean newInstance() {
		return new PositionBean();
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
}
