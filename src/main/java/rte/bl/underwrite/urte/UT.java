package rte.bl.underwrite.urte;

/** Texts the underwriting tasks answer with. */
public class UT {

	/** The start of the answer to a parameter of the wrong shape; the task adds the shape it takes. */
	public static final String INVALID_PARAMETER = "Invalid Parameter";
}
