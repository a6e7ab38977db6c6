package layout.bean.cbranch;

/** A record of holi<yyyy>@cbranch as a bean: one String property a field (layout in masic/cbranch.schema). */
public class HoliYYYYBean {
	private String zone = "";
	private String monthOfYear = "";
	private String dayOfMonth = "";

	/** A blank bean. */
	public static HoliYYYYBean newInstance() {
		return new HoliYYYYBean();
	}

	public String getZone() {
		return zone;
	}

	public void setZone(String zone) {
		this.zone = zone;
	}

	public String getMonthOfYear() {
		return monthOfYear;
	}

	public void setMonthOfYear(String monthOfYear) {
		this.monthOfYear = monthOfYear;
	}

	public String getDayOfMonth() {
		return dayOfMonth;
	}

	public void setDayOfMonth(String dayOfMonth) {
		this.dayOfMonth = dayOfMonth;
	}
}
