package layout.bean.cunderwrite;

/**
 * A record of the files appbook + yymm of cunderwrite (appbook5501@cunderwrite, ...) as a bean:
 * one String property a field (layout in masic/cunderwrite.schema).
 */
public class AppbookYYMMBean {
	private String bookNo = "";
	private String applicationNo = "";

	/** A blank bean. */
	public static AppbookYYMMBean newInstance() {
		return new AppbookYYMMBean();
	}

	public String getBookNo() {
		return bookNo;
	}

	public void setBookNo(String bookNo) {
		this.bookNo = bookNo;
	}

	public String getApplicationNo() {
		return applicationNo;
	}

	public void setApplicationNo(String applicationNo) {
		this.applicationNo = applicationNo;
	}
}
