import rte.bl.underwrite.UnwRpt;

/** The day's submissions of a bank other than CIMB (Submit025) totalled per region and branch; see SummaryRpt. */
public class SummarySubmit025 extends SummaryRpt {
	protected UnwRpt detail() {
		return new Submit025();
	}
}
