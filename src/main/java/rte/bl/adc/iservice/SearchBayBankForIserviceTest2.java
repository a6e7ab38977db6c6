package rte.bl.adc.iservice;

/**
 * The BAY iservice search (SearchBayBankForIservice7220) as the test program drives it: the first
 * page by ID number and login with first and last name, and the login's branch settings, which
 * the search works out from the login as it does for a request.
 */
public class SearchBayBankForIserviceTest2 extends SearchBayBankForIservice7220 {

	/** Whether the login is a branch, and the login; the search sets its own from the login again. */
	boolean isBranch = false;
	String userlogin = "";

	public Object searchPage1(String idNoInsured, String login, String firstName, String lastName) {
		return startProcess(new String[] { "1", idNoInsured, login, firstName, lastName, "" });
	}
}
