package layout.bean.adc;

/** A record of refundseq@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class RefundseqBean {
	private String nextSequence = "";

	/** A blank bean. */
	public static RefundseqBean newInstance() {
		return new RefundseqBean();
	}

	public String getNextSequence() {
		return nextSequence;
	}

	public void setNextSequence(String nextSequence) {
		this.nextSequence = nextSequence;
	}
}
