package routine.bancassurance.ps1;

/**
 * Image sizing for the partnership dashboards. DashboardBAY makes one and calls
 * none of its members.
 */
public class GetSizeImage {

	public GetSizeImage() {
	}
}
