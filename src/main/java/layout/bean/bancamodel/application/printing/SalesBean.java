package layout.bean.bancamodel.application.printing;

import java.io.Serializable;

/**
 * The sales person of an application as printed.
 */
public class SalesBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String licenseNo = "";
	private String name = "";

	public String getLicenseNo() {
		return licenseNo;
	}

	public void setLicenseNo(String licenseNo) {
		this.licenseNo = licenseNo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
