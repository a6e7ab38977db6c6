package layout.bean.salesco;

/** A record of incentivetarget######@salesco as a bean: one String property a field (layout in masic/salesco.schema). */
public class IncentivetargetYYYYMMBean {
	private String bankCode = "";
	private String branchCode = "";
	private String target = "";

	/** A blank bean. */
	public static IncentivetargetYYYYMMBean newInstance() {
		return new IncentivetargetYYYYMMBean();
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}
}
