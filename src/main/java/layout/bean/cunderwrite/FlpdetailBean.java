package layout.bean.cunderwrite;

/**
 * A record of flpdetail@cunderwrite as a bean: one String property a field (layout in
 * masic/cunderwrite.schema).
 */
public class FlpdetailBean {
	private String policyNo = "";
	private String sequence = "";
	private String jobNo = "";
	private String text = "";

	/** A blank bean. */
	public static FlpdetailBean newInstance() {
		return new FlpdetailBean();
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public String getJobNo() {
		return jobNo;
	}

	public void setJobNo(String jobNo) {
		this.jobNo = jobNo;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
