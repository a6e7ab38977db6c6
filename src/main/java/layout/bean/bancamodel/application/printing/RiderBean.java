package layout.bean.bancamodel.application.printing;

import java.io.Serializable;

/**
 * One rider of an application as printed.
 */
public class RiderBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String riderType = "";
	private String riderSum = "";
	private String riderPremium = "";
	private String riderExtraPremium = "";

	public String getRiderType() {
		return riderType;
	}

	public void setRiderType(String riderType) {
		this.riderType = riderType;
	}

	public String getRiderSum() {
		return riderSum;
	}

	public void setRiderSum(String riderSum) {
		this.riderSum = riderSum;
	}

	public String getRiderPremium() {
		return riderPremium;
	}

	public void setRiderPremium(String riderPremium) {
		this.riderPremium = riderPremium;
	}

	public String getRiderExtraPremium() {
		return riderExtraPremium;
	}

	public void setRiderExtraPremium(String riderExtraPremium) {
		this.riderExtraPremium = riderExtraPremium;
	}
}
