package layout.bean.bcc;

/** A record of gentemppolicybytype@bcc as a bean: one String property a field (layout in masic/bcc.schema). */
public class GentemppolicybytypeBean {
	private String type = "";
	private String tempPolicyNo = "";

	/** A blank bean. */
	public static GentemppolicybytypeBean newInstance() {
		return new GentemppolicybytypeBean();
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}
}
