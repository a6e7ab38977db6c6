package layout.bean.adc;

/** A record of punwgenno@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class PunwgennoBean {
	private String type = "";
	private String no = "";

	/** A blank bean. */
	public static PunwgennoBean newInstance() {
		return new PunwgennoBean();
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}
}
