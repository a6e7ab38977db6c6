package layout.bean.bancamodel.application.printing;

import java.io.Serializable;

/**
 * One occupation of the insured as printed.
 */
public class OccupationBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String occupation = "";
	private String jobPosition = "";
	private String workType = "";
	private String businessType = "";
	private String incomePerYear = "";

	public String getOccupation() {
		return occupation;
	}

	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}

	public String getJobPosition() {
		return jobPosition;
	}

	public void setJobPosition(String jobPosition) {
		this.jobPosition = jobPosition;
	}

	public String getWorkType() {
		return workType;
	}

	public void setWorkType(String workType) {
		this.workType = workType;
	}

	public String getBusinessType() {
		return businessType;
	}

	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}

	public String getIncomePerYear() {
		return incomePerYear;
	}

	public void setIncomePerYear(String incomePerYear) {
		this.incomePerYear = incomePerYear;
	}
}
