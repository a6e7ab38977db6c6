package layout.bean.adc;

/** A record of freelooklot@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class FreelooklotBean {
	private String lotID = "";
	private String applicationNo = "";
	private String contractNo = "";
	private String contractDate = "";
	private String holdDate = "";
	private String filename = "";
	private String status = "";

	/** A blank bean. */
	public static FreelooklotBean newInstance() {
		return new FreelooklotBean();
	}

	public String getLotID() {
		return lotID;
	}

	public void setLotID(String lotID) {
		this.lotID = lotID;
	}

	public String getApplicationNo() {
		return applicationNo;
	}

	public void setApplicationNo(String applicationNo) {
		this.applicationNo = applicationNo;
	}

	public String getContractNo() {
		return contractNo;
	}

	public void setContractNo(String contractNo) {
		this.contractNo = contractNo;
	}

	public String getContractDate() {
		return contractDate;
	}

	public void setContractDate(String contractDate) {
		this.contractDate = contractDate;
	}

	public String getHoldDate() {
		return holdDate;
	}

	public void setHoldDate(String holdDate) {
		this.holdDate = holdDate;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
