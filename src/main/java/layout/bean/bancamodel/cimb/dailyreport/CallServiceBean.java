package layout.bean.bancamodel.cimb.dailyreport;

import java.io.Serializable;

/**
 * A call to the CIMB daily report services: the service name and the report's selection
 * (zone, region, branch, plan, dates, type, group and product, "OL" or "CL").
 */
public class CallServiceBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String serviceName = "";
	private String zone = "";
	private String region = "";
	private String branch = "";
	private String plan = "";
	private String startDate = "";
	private String endDate = "";
	private String reportType = "";
	private String reportGroup = "";
	private String reportProduct = "";

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getZone() {
		return zone;
	}

	public void setZone(String zone) {
		this.zone = zone;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getBranch() {
		return branch;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public String getPlan() {
		return plan;
	}

	public void setPlan(String plan) {
		this.plan = plan;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getReportType() {
		return reportType;
	}

	public void setReportType(String reportType) {
		this.reportType = reportType;
	}

	public String getReportGroup() {
		return reportGroup;
	}

	public void setReportGroup(String reportGroup) {
		this.reportGroup = reportGroup;
	}

	public String getReportProduct() {
		return reportProduct;
	}

	public void setReportProduct(String reportProduct) {
		this.reportProduct = reportProduct;
	}
}
