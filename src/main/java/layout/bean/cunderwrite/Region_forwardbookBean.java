package layout.bean.cunderwrite;

/**
 * A record of region_forwardbook@cunderwrite as a bean: one String property a field (layout in
 * masic/cunderwrite.schema).
 */
public class Region_forwardbookBean {
	private String regionCode = "";
	private String yyyy = "";
	private String bookNo = "";
	private String sendDate = "";

	/** A blank bean. */
	public static Region_forwardbookBean newInstance() {
		return new Region_forwardbookBean();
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

	public String getSendDate() {
		return sendDate;
	}

	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}
}
