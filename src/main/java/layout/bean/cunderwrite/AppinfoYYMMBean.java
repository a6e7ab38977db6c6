package layout.bean.cunderwrite;

/**
 * A record of the files appinfo + yymm of cunderwrite (appinfo5501@cunderwrite, ...) as a bean:
 * one String property a field (layout in masic/cunderwrite.schema).
 */
public class AppinfoYYMMBean {
	private String applicationNo = "";
	private String height = "";
	private String weight = "";

	/** A blank bean. */
	public static AppinfoYYMMBean newInstance() {
		return new AppinfoYYMMBean();
	}

	public String getApplicationNo() {
		return applicationNo;
	}

	public void setApplicationNo(String applicationNo) {
		this.applicationNo = applicationNo;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}
}
