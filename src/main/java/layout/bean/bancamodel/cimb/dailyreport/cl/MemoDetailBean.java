package layout.bean.bancamodel.cimb.dailyreport.cl;

import java.io.Serializable;

/**
 * One memo of a pending CL case: its sequence, group, request date, code, text and days pending.
 */
public class MemoDetailBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String seqNo = "";
	private String group = "";
	private String requestDate = "";
	private String code = "";
	private String description = "";
	private String pendingDays = "";

	public String getSeqNo() {
		return seqNo;
	}

	public void setSeqNo(String seqNo) {
		this.seqNo = seqNo;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getRequestDate() {
		return requestDate;
	}

	public void setRequestDate(String requestDate) {
		this.requestDate = requestDate;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPendingDays() {
		return pendingDays;
	}

	public void setPendingDays(String pendingDays) {
		this.pendingDays = pendingDays;
	}
}
