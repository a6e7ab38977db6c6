package layout.bean.adc;

/** A record of printrefno@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class PrintrefnoBean {
	private String tlbranch = "";
	private String refNo = "";
	private String printDate = "";
	private String empIDSummary = "";

	/** A blank bean. */
	public static PrintrefnoBean newInstance() {
		return new PrintrefnoBean();
	}

	public String getTlbranch() {
		return tlbranch;
	}

	public void setTlbranch(String tlbranch) {
		this.tlbranch = tlbranch;
	}

	public String getRefNo() {
		return refNo;
	}

	public void setRefNo(String refNo) {
		this.refNo = refNo;
	}

	public String getPrintDate() {
		return printDate;
	}

	public void setPrintDate(String printDate) {
		this.printDate = printDate;
	}

	public String getEmpIDSummary() {
		return empIDSummary;
	}

	public void setEmpIDSummary(String empIDSummary) {
		this.empIDSummary = empIDSummary;
	}
}
