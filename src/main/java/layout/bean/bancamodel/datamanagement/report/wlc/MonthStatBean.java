package layout.bean.bancamodel.datamanagement.report.wlc;

import java.io.Serializable;

/**
 * Cases and premium of one month of a sales person.
 */
public class MonthStatBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String year = "";
	private String month = "";
	private String cases = "";
	private String premium = "";

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getCases() {
		return cases;
	}

	public void setCases(String cases) {
		this.cases = cases;
	}

	public String getPremium() {
		return premium;
	}

	public void setPremium(String premium) {
		this.premium = premium;
	}
}
