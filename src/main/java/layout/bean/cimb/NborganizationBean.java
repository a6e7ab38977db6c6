package layout.bean.cimb;

/** A record of nborganization@cimb as a bean: one String property a field (layout in masic/cimb.schema). */
public class NborganizationBean {
	private String tempPolicyNo = "";
	private String type = "";
	private String sequence = "";
	private String organizationName = "";

	/** A blank bean. */
	public static NborganizationBean newInstance() {
		return new NborganizationBean();
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public String getOrganizationName() {
		return organizationName;
	}

	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
	}
}
