package layout.bean.adc;

/**
 * A record of refundCheque@adc as a bean (layout in masic/adc.schema): the fields of
 * refundCash@adc, whose properties come from RefundCashBean, and one String property for each
 * field it adds.
 */
public class RefundChequeBean extends RefundCashBean {
	private String chequeNo = "";
	private String chequeBankCode = "";
	private String chequeDate = "";

	/** A blank bean. */
	public static RefundChequeBean newInstance() {
		return new RefundChequeBean();
	}

	public String getChequeNo() {
		return chequeNo;
	}

	public void setChequeNo(String chequeNo) {
		this.chequeNo = chequeNo;
	}

	public String getChequeBankCode() {
		return chequeBankCode;
	}

	public void setChequeBankCode(String chequeBankCode) {
		this.chequeBankCode = chequeBankCode;
	}

	public String getChequeDate() {
		return chequeDate;
	}

	public void setChequeDate(String chequeDate) {
		this.chequeDate = chequeDate;
	}
}
