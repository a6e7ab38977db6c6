package layout.bean.adc;

/** A record of punwcaserider@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class PunwcaseriderBean {
	private String caseNo = "";
	private String type = "";
	private String sum = "";
	private String premium = "";

	/** A blank bean. */
	public static PunwcaseriderBean newInstance() {
		return new PunwcaseriderBean();
	}

	public String getCaseNo() {
		return caseNo;
	}

	public void setCaseNo(String caseNo) {
		this.caseNo = caseNo;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSum() {
		return sum;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}

	public String getPremium() {
		return premium;
	}

	public void setPremium(String premium) {
		this.premium = premium;
	}
}
