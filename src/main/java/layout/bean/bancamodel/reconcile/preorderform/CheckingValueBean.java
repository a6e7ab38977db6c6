package layout.bean.bancamodel.reconcile.preorderform;

import java.io.Serializable;

/**
 * A check asked by the pre-order form ("IS_ZERO_INSTALLMENT").
 */
public class CheckingValueBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String method = "";
	private String tempPolicyNo = "";

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}
}
