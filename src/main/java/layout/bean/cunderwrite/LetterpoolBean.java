package layout.bean.cunderwrite;

/**
 * A record of letterpool@cunderwrite as a bean: one String property a field (layout in
 * masic/cunderwrite.schema).
 */
public class LetterpoolBean {
	private String yyyy = "";
	private String letterNo = "";
	private String letterType = "";
	private String referenceNo = "";
	private String address1 = "";
	private String address2 = "";
	private String remark = "";
	private String status = "";
	private String printStatus = "";

	/** A blank bean. */
	public static LetterpoolBean newInstance() {
		return new LetterpoolBean();
	}

	public String getYyyy() {
		return yyyy;
	}

	public void setYyyy(String yyyy) {
		this.yyyy = yyyy;
	}

	public String getLetterNo() {
		return letterNo;
	}

	public void setLetterNo(String letterNo) {
		this.letterNo = letterNo;
	}

	public String getLetterType() {
		return letterType;
	}

	public void setLetterType(String letterType) {
		this.letterType = letterType;
	}

	public String getReferenceNo() {
		return referenceNo;
	}

	public void setReferenceNo(String referenceNo) {
		this.referenceNo = referenceNo;
	}

	public String getAddress1() {
		return address1;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public String getAddress2() {
		return address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPrintStatus() {
		return printStatus;
	}

	public void setPrintStatus(String printStatus) {
		this.printStatus = printStatus;
	}
}
