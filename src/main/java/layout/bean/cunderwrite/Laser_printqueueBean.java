package layout.bean.cunderwrite;

/**
 * A record of laser_printqueue@cunderwrite as a bean: one String property a field (layout in
 * masic/cunderwrite.schema).
 */
public class Laser_printqueueBean {
	private String branch = "";
	private String yymm = "";
	private String applicationNo = "";
	private String policyNo = "";
	private String policyType = "";
	private String rpNo = "";
	private String ownerCard = "";
	private String plainPaper = "";
	private String waterMark = "";

	/** A blank bean. */
	public static Laser_printqueueBean newInstance() {
		return new Laser_printqueueBean();
	}

	public String getBranch() {
		return branch;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public String getYymm() {
		return yymm;
	}

	public void setYymm(String yymm) {
		this.yymm = yymm;
	}

	public String getApplicationNo() {
		return applicationNo;
	}

	public void setApplicationNo(String applicationNo) {
		this.applicationNo = applicationNo;
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getPolicyType() {
		return policyType;
	}

	public void setPolicyType(String policyType) {
		this.policyType = policyType;
	}

	public String getRpNo() {
		return rpNo;
	}

	public void setRpNo(String rpNo) {
		this.rpNo = rpNo;
	}

	public String getOwnerCard() {
		return ownerCard;
	}

	public void setOwnerCard(String ownerCard) {
		this.ownerCard = ownerCard;
	}

	public String getPlainPaper() {
		return plainPaper;
	}

	public void setPlainPaper(String plainPaper) {
		this.plainPaper = plainPaper;
	}

	public String getWaterMark() {
		return waterMark;
	}

	public void setWaterMark(String waterMark) {
		this.waterMark = waterMark;
	}
}
