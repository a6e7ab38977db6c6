package layout.bean.cunderwrite;

/**
 * A record of region_forwardapp@cunderwrite as a bean: one String property a field (layout in
 * masic/cunderwrite.schema).
 */
public class Region_forwardappBean {
	private String regionCode = "";
	private String yyyy = "";
	private String bookNo = "";
	private String tempPolicyNo = "";
	private String remark = "";

	/** A blank bean. */
	public static Region_forwardappBean newInstance() {
		return new Region_forwardappBean();
	}

	public String getRegionCode() {
		return regionCode;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	public String getYyyy() {
		return yyyy;
	}

	public void setYyyy(String yyyy) {
		this.yyyy = yyyy;
	}

	public String getBookNo() {
		return bookNo;
	}

	public void setBookNo(String bookNo) {
		this.bookNo = bookNo;
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
