package routine.bancassurance.ps1;

/**
 * Image sizing for the partnership dashboards. DashboardBAY keeps one; none of its members is
 * called yet.
 */
public class GetSizeImage {

	public GetSizeImage() {
	}
}
