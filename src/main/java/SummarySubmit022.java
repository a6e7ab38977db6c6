import rte.bl.underwrite.UnwRpt;

/** The day's CIMB submissions (Submit022) totalled per region and branch; see SummaryRpt. */
public class SummarySubmit022 extends SummaryRpt {
	protected UnwRpt detail() {
		return new Submit022();
	}
}
