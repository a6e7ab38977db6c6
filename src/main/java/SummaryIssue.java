import rte.bl.underwrite.UnwRpt;

/** The day's issued policies (Issue) totalled per region and branch; see SummaryRpt. */
public class SummaryIssue extends SummaryRpt {
	protected UnwRpt detail() {
		return new Issue();
	}
}
