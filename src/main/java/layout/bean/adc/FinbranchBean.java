package layout.bean.adc;

/** A record of finbranch@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class FinbranchBean {
	private String branchCode = "";
	private String thaiName = "";
	private String engName = "";

	/** A blank bean. */
	public static FinbranchBean newInstance() {
		return new FinbranchBean();
	}

	public String getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public String getThaiName() {
		return thaiName;
	}

	public void setThaiName(String thaiName) {
		this.thaiName = thaiName;
	}

	public String getEngName() {
		return engName;
	}

	public void setEngName(String engName) {
		this.engName = engName;
	}
}
