/*
 * Runs de-duplication checks over a bank's imported lead list and reports which leads are rejected
 * and why. Each lead is a String[] whose positions the checks read as first name (2), last name
 * (3), birth date (4), age (5) and ID number (16). A call first runs initialDup and fills
 * arrDupResult with "P". callDupFunction then runs each check whose option is "Y", and each check
 * writes "R" into its own column. Finally checkDuplication tallies the grid into a text report, or
 * confrimCheckDuplication turns it into one flag row per lead. All of this state lives in instance
 * fields, so that order must hold and one instance serves one call at a time.
 */
package rte.bl.adc.leadmanagement;

import insure.PlanSpec;
import insure.TLPlan;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import layout.bean.mstperson.NameBean;
import layout.bean.mstperson.PersonBean;
import layout.grouplife.mortgage.Rcert;
import layout.master.Rordmast;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.PolicyData;
import rte.bl.underwrite.preunderwrite.CheckAMLOForUNW;
import rte.bl.underwrite.servicerequest.external.PolicyService;

import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.bankassurecomps.PlanConfig;

public class RteCheckDup extends MrteUsr
{

	String KTC_CODE = BankAssure.KTC_TMK;
	String AEON_CODE = BankAssure.AEON_TMK;
	String KTC_CODE2 = BankAssure.TLBRANCH_KTC_TMK;
	/**
	 * Result grid indexed [check column][lead row], holding "P" or "R"; column numbers follow
	 * dupName, so 0 is list, 1 history, 3 MIC, 4 member and 6 age.
	 */
	String[][] arrDupResult;
	/**
	 * Keys already seen by dupInList: ID numbers for the KTC code, name plus birth date for AEON;
	 * sized to the lead count, which one key per lead cannot exceed.
	 */
	String[] fistDup;
	/**
	 * Labels per check column, same order as arrDupResult's first index.
	 */
	String[] dupName = { "Dup in list", // 0
			"Dup in history", // 1
			"Dup in member", // 2
			"Do Not Call list", // 3
			"MIC", // 4
			"MaxSA", // 5
			"Check \"age insured\" " // 6

	};
	/**
	 * Reject reasons joined per lead by confrimCheckDuplication, picked by the column in which "R"
	 * was found.
	 */
	String[] rejectStr = { "Dup in list", // 0
			"Dup in history", // 1
			"Existing Customer", // 2
			"Do Not Call list", // 3
			"Black list", // 4
			"MaxSA", // 5
			"Ages out of scope" // 6

	};

	String productCode;
	String productName;
	int columns;
	int rows;
	/**
	 * Number of filled entries in fistDup; reset to 0 by initialDup so keys from an earlier call
	 * are not matched.
	 */
	int cDupList = 0;
	/**
	 * Rebuilt on each confrimCheckDuplication call and returned directly.
	 */
	ArrayList<String[]> arrLtFlagDupLeadData;

	public static void main(String[] args) {

	}

	RteCheckDup(String bankCode, ArrayList<String[]> arrLtLeadData,
			String deDupOption, String productCode, String campaign) {
		System.out.println(productCode + " " + campaign);

	}

	public boolean paramOK(Object o) {
		return true;
	}

	@Override
	public Object result(Object o) throws Exception {
		// The parameter array must hold, in order, bank code, lead list, option array, product and
		// campaign; campaign is passed on but no check reads it.
		Object[] param = (Object[]) o;
		String bankCode = (String) param[0];
		ArrayList<String[]> arrLtLeadData = (ArrayList<String[]>) param[1];
		String[] deDupOption = (String[]) param[2];
		String product = (String) param[3];
		String campaign = (String) param[4];

		return checkDuplication(bankCode, arrLtLeadData, deDupOption, product,
				campaign);
	}

	public RteCheckDup() throws Exception {
	}

	/**
	 * Sizes the grid from the option count and lead count and splits product into a four-character
	 * code and the rest as name, so product must be at least four characters long; e.g. "ABCDTerm"
	 * gives code "ABCD" and name "Term".
	 */
	private void initialDup(ArrayList<String[]> arrLtLeadData,
			String[] deDupOption, String product) {
		this.columns = deDupOption.length;
		this.rows = arrLtLeadData.size();
		this.productCode = product.substring(0, 4);
		this.productName = product.substring(4, product.length());

		this.fistDup = new String[rows];
		this.cDupList = 0;
	}

	public String checkDuplication(String bankCode,
			ArrayList<String[]> arrLtLeadData, String[] deDupOption,
			String product, String campaign) throws Exception {
		this.initialDup(arrLtLeadData, deDupOption, product);

		System.out.println(columns + " " + rows);

		// Filling every cell with "P" is required, because the tally loops below call compareTo on
		// each cell and a null cell would throw; the grid needs at least seven columns for the
		// checks and printing.
		arrDupResult = new String[columns][rows];
		setArrDupResult(columns, rows);

		callDupFunction(deDupOption, bankCode, arrLtLeadData);

		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		// Preparing a Date object
		Date date = new Date();
		String currentDate = dateFormat.format(date);
		int[] sumReject = new int[columns];
		String result = "";
		
		int rejectLead = 0;
		// Only the first "R" column of a lead is counted, so a lead rejected by both list (0) and
		// member (4) adds 1 to rejectLead and to sumReject[0] only; Clean leads is then total
		// minus rejectLead.
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < columns; j++) {
				if (arrDupResult[j][i].compareTo("R") == 0) {
					rejectLead++;
					sumReject[j]++;
					break;
				}
			}
		}

		String result1 = "";
		// Options 1, 4, 5 and 6 show "-" when set to "N"; columns 0, 2 and 3 always print their
		// count, which is 0 when the check did not run.
		if ("N".equals(deDupOption[1])) {
			result1 = "\n     Dup in history  = -";
		} else {
			result1 = "\n     Dup in history  = " + sumReject[1];
		}

		String result4 = "";
		if ("N".equals(deDupOption[4])) {
			result4 = "\n     Dup in member  = -";
		} else {
			result4 = "\n     Dup in member = " + sumReject[4];
		}

		String result5 = "";
		if ("N".equals(deDupOption[5])) {
			result5 = "\n     MaxSA   = -";
		} else {
			result5 = "\n     MaxSA = " + sumReject[5];
		}

		String result6 = "";
		if ("N".equals(deDupOption[6])) {
			result6 = "\n     Check \"age insured\"   = -";
		} else {
			result6 = "\n     Check \"age insured\" = " + sumReject[6];
		}

		result = "\n "
				+ "================  Dupication Result ==============  "
				+ "\n Import  date :" + currentDate + "\n "
				+ "Product Name : " + productCode + "\n " + "Product "
				+ productName + "\n No. of lot/Month  : " + genLot(bankCode)
				+ "\n Total lead Imported =  " + arrLtLeadData.size()
				+ "\n Clean leads = " + (arrLtLeadData.size() - rejectLead)
				+ "\n Reject leads :" + "\n     Dup in list  = "
				+ sumReject[0] + result1 + "\n     Do Not Call list"
				+ " = " + sumReject[2] + "\n     MIC"
				+ " = " + sumReject[3] + result4 + result5
				+ result6;
		return result;

	}// method checkDuplication

	/**
	 * Returns one row per lead: the row index, lead fields 1 to 16, a flag text and "1" for clean
	 * or "0" for rejected. Rejected leads carry their reasons, e.g. "Dup in list,Dup in history";
	 * clean leads carry the existing-policy codes from checkConsumer, or "".
	 */
	public ArrayList<String[]> confrimCheckDuplication(String bankCode,
			ArrayList<String[]> arrLtLeadData, String[] deDupOption,
			String product, String campaign) throws Exception {

		String flagDup = "";
		PolicyService policyService = new PolicyService();

		this.initialDup(arrLtLeadData, deDupOption, product);
		this.arrLtFlagDupLeadData = new ArrayList<String[]>();
		arrDupResult = new String[columns][rows];
		setArrDupResult(columns, rows);

		callDupFunction(deDupOption, bankCode, arrLtLeadData);

		for (int i = 0; i < rows; i++) {
			flagDup = "";
			// ck stays "1" until the first "R" is met; it decides whether the reason starts the
			// text or is appended after a comma.
			String ck = "1";
			for (int j = 0; j < columns; j++) {
				if (arrDupResult[j][i].compareTo("R") == 0) {

					if (ck.compareTo("1") == 0) {
						flagDup = rejectStr[j];
						ck = "0";
					} else {
						flagDup += ("," + rejectStr[j]);
					}

				}
			} // end check all dup

			String[] param = arrLtLeadData.get(i);

			// clean lead: check whether it is an existing customer
			if (ck.compareTo("1") == 0) {

				BankAssure.bankCodeFromPlan(productCode);

				// Policies found by ID number are tried first; the name search is used only when
				// the ID search yields no codes.
				Vector[] vMaster1 = policyService.searchMasterByIDNo(param[16]);
				Vector[] vMaster2 = policyService.searchMasterFromName(param[2],
						param[3], "A");

				flagDup = checkConsumer(vMaster1, i, bankCode);
				if (flagDup.compareTo("") == 0) {
					flagDup = checkConsumer(vMaster2, i, bankCode);
				}
			}

			// Position 0 of the output row is the lead's index in the input list rather than the
			// lead's own field 0.
			arrLtFlagDupLeadData.add(new String[] {
					Integer.toString(i), param[1], param[2], param[3],
					param[4], param[5], param[6], param[7], param[8], param[9],
					param[10], param[11], param[12], param[13], param[14],
					param[15], param[16], flagDup, ck });
		}
		// On an empty lead list there is no row to size.
		if (!arrLtFlagDupLeadData.isEmpty()) {
			System.out.println("colum size "
					+ arrLtFlagDupLeadData.get(0).length);
		}

		return arrLtFlagDupLeadData;
	}

	/**
	 * Runs the checks whose option is "Y", in column order; option 2 only prints, option 5 runs
	 * nothing, and the MIC check runs only for the KTC bank code, so those columns stay "P".
	 */
	private void callDupFunction(String[] deDupOption, String bankCode,
			ArrayList<String[]> arrLtLeadData) throws Exception {
		if ("Y".equals(deDupOption[0])) {
			dupInList(bankCode, arrLtLeadData);
			System.out.println("End Dup in list");
			System.out
					.println("-----------------------------------------------------");
		}
		if ("Y".equals(deDupOption[1])) {
			dupInHistory(bankCode, arrLtLeadData);
			System.out.println("End Dup in history");
			System.out
					.println("-----------------------------------------------------");
		}
		if ("Y".equals(deDupOption[2])) {
			System.out.println(" End Dup in history  ");
			System.out
					.println("----------------------------------------------------");
		}
		if ("Y".equals(deDupOption[3])) {
			if (bankCode.compareTo(KTC_CODE) == 0) {
				dupMIC(arrLtLeadData);
			}
			System.out.println("End Dup MIC");
			System.out
					.println("---------------------------------------------------");
		}

		if ("Y".equals(deDupOption[4])) {
			dupInMembers(arrLtLeadData);
			System.out.println("End Dup in member");
			System.out
					.println("----------------------------------------------------");
		}

		if ("Y".equals(deDupOption[6])) {
			dupCheckAgeInsured(arrLtLeadData);
			System.out.println("End Check age Insured");
			System.out
					.println("---------------------------------------------------");
		}

		System.out
				.println("================================ END Duplication ================================");
	}

	/**
	 * Marks repeated leads within the same import. For KTC the key is the ID number; for AEON it
	 * is first name, last name and birth date joined; other bank codes mark nothing.
	 */
	private void dupInList(String bankCode, ArrayList<String[]> arrLtLeadData) {

		if (bankCode.compareTo(KTC_CODE) == 0) {

			// searchIDCard also finds the lead's own row, so each lead reaches the inner test. The
			// first lead with a key is stored and stays "P", and each later one is marked "R"; IDs
			// A, B, A leave rows 0 and 1 "P" and row 2 "R".
			for (int i = 0; i < arrLtLeadData.size(); i++) {
				String[] param = arrLtLeadData.get(i);
				if (searchIDCard(arrLtLeadData, param[16])) {
					if (searchFirstDup(param[16]))// the first duplicate lead was already found
					{
						arrDupResult[0][i] = "R";
					} else {
						fistDup[cDupList++] = param[16];
					}
				}
			}
			printArrDupInList(7, arrLtLeadData.size());
		} else if (bankCode.compareTo(AEON_CODE) == 0) {
			for (int i = 0; i < arrLtLeadData.size(); i++) {
				String[] param = arrLtLeadData.get(i);
				// Same first-kept, later-rejected rule as above, with the joined name and birth
				// date as the key.
				if (searchFullNameBirthDay(arrLtLeadData, param[2], param[3],
						param[4])) {
					if (searchFirstDup(param[2] + param[3] + param[4]))// the first duplicate lead was already found
					{
						arrDupResult[0][i] = "R";
					} else {
						fistDup[cDupList++] = param[2] + param[3] + param[4];
					}
				}
			}
			printArrDupInList(7, arrLtLeadData.size());
		}

	}

	private void dupInHistory(String bankCode, ArrayList<String[]> arrLtLeadData) throws SQLException {
		// the bank's clean leads of the lots before: KTC's by ID card, AEON's by name and birth date
		Vector<String> history = new Vector<String>();
		Connection con = ConnectionManager.getConnection();
		try {
			PreparedStatement ps = con.prepareStatement("SELECT idno, firstname || lastname || to_char(birthdate, 'DD/MM/YYYY')"
					+ " AS name FROM consumer_finance.duplicate WHERE is_clean = true AND bank_code = ?");
			try {
				ps.setString(1, bankCode);
				ResultSet rs = ps.executeQuery();
				while (rs.next())
					history.add(rs.getString(bankCode.compareTo(KTC_CODE) == 0 ? "idno" : "name"));
				rs.close();
			} finally {
				ps.close();
			}
		} finally {
			con.close();
		}
		if (bankCode.compareTo(KTC_CODE) == 0) {
			for (int i = 0; i < arrLtLeadData.size(); i++) {
				String[] param = arrLtLeadData.get(i);
				System.out.println("|" + param[0] + "|" + param[1] + "|"
						+ param[2] + "|" + param[3] + "|" + param[4] + "|"
						+ param[5] + "|" + param[6] + "|" + param[7] + "|"
						+ param[8] + "|" + param[9] + "|" + param[10]
						+ param[11] + "|" + param[12] + "|" + param[13] + "|"
						+ param[14] + "|" + param[15] + "|" + param[16]);
				if (history.contains(param[16]))
					arrDupResult[1][i] = "R";
			}

			printArrDupInList(7, arrLtLeadData.size());
		} else if (bankCode.compareTo(AEON_CODE) == 0) {
			for (int i = 0; i < arrLtLeadData.size(); i++) {
				String[] param = arrLtLeadData.get(i);
				// Match is exact text, so the lead's joined name and birth date must be written
				// exactly as the query builds them.
				if (history.contains(param[2] + param[3] + param[4]))
					arrDupResult[1][i] = "R";
			}
			printArrDupInList(7, arrLtLeadData.size());
		}

	}

	/**
	 * Marks column 4 when the lead already holds an in-force policy on one of the product's member
	 * plans from PlanConfig.listMemberCF. Matching is by ID with no birth-date test first; if that
	 * fails, matching is by name with the birth date required to equal the stored one.
	 */
	private void dupInMembers(ArrayList<String[]> arrLtLeadData)
			throws Exception {

		String[] listmember = PlanConfig.listMemberCF(this.productCode);

		for (int k = 0; k < listmember.length; k++) {
			System.out.println(k + ". planCode = " + listmember[k]);
		}
		PolicyService policyService = new PolicyService();

		for (int i = 0; i < arrLtLeadData.size(); i++) {
			String[] param = arrLtLeadData.get(i);
			// An empty newBirthDate on this first pass tells dupInMembersOption to skip the
			// birth-date comparison.
			Vector[] vMaster1 = policyService.searchMasterByIDNo(param[16]);

			String newBirthDate = "";

			if (!dupInMembersOption(listmember, vMaster1, i, newBirthDate)) {
				// ถ้า ไม่ตรวจพบ ix card ก็ไป check firstname lastname ต่อ

				newBirthDate = getFormatYYYYMMDD(param[4]);

				Vector[] vMaster2 = policyService.searchMasterFromName(param[2],
						param[3], "A");

				if (dupInMembersOption(listmember, vMaster2, i, newBirthDate)) {
					System.out.println(" dupInMembers ตรวจพบ "
							+ "  FirstName , LastName = " + param[2] + "," + param[3]);
				}

			} else {
				System.out.println(" dupInMembers ตรวจพบ "
						+ "   IdCard  = " + param[16]);
			}

		}
		printArrDupInList(7, arrLtLeadData.size());
	}

	/**
	 * Only slots 0 and 4 of the search result are read: slot 0 as Rordmast records tested on
	 * planCode and policyStatus1, slot 4 as Rcert records tested on policyNo and statCer. The
	 * first record with status "I" on a listed plan marks the row and returns true.
	 */
	private boolean dupInMembersOption(String[] listmember, Vector[] v, int i,
			String newBirthDate) throws Exception {

		Vector vData = null;
		boolean memReject = false;
		PolicyData PolicyData = new PolicyData();

		NameBean nameBean;
		String personID = "";
		String birthDate = "";

		for (int j = 0; j < v.length; j++) {
			if (v[j].size() > 0) {
				if (j == 0) {
					Rordmast rOrd = new Rordmast();
					vData = rOrd.setRecord(v[j]);

					for (int di = 0; di < vData.size(); di++) {
						Record r = (Record) vData.elementAt(di);
						System.out
								.println("*********** test nameID  ord= "
										+ r.get("nameID"));

						// The birth date is looked up through nameID, then personID, then the
						// person record. A "0" from getFormatYYYYMMDD matches only a stored birth
						// date of "0".
						if (newBirthDate != "") {
							nameBean = PolicyData.getNameByNameID(
									UserInfo.getInstance(), r.get("nameID"));

							personID = nameBean.getPersonID();
							PersonBean personBean = PolicyData.getPersonByPersonID(
									UserInfo.getInstance(), personID);
							birthDate = personBean.getBirthDate();

							// A record whose birth date differs is skipped, and the records after
							// it are still examined.
							if (newBirthDate.compareTo(birthDate) != 0) {
								continue;
								
							}
						}
						System.out.println(" name id =  " + r.get("nameID")
								+ "," + "personID = " + personID
								+ ", birth date" + birthDate
								+ ", newBirthDate = " + newBirthDate);

						// Linear scan of the member plans, so the cost grows with records times
						// plans.
						for (int x = 0; x < listmember.length; x++) {

							if ((r.get("planCode").compareTo(listmember[x]) == 0)
									&& (r.get("policyStatus1")
											.compareTo("I") == 0)) {

								arrDupResult[4][i] = "R";

								memReject = true;
								return true;
							}

						}// for check
					}
				}// end if check j==0
				else if (j == 4) {
					Rcert rCert = new Rcert();
					vData = rCert.setRecord(v[j]);

					for (int di = 0; di < vData.size(); di++) {
						Record r = (Record) vData.elementAt(di);
						System.out
								.println("*********** test nameID  ord= "
										+ r.get("nameID"));

						if (newBirthDate != "") {
							nameBean = PolicyData.getNameByNameID(
									UserInfo.getInstance(), r.get("nameID"));

							personID = nameBean.getPersonID();
							PersonBean personBean = PolicyData.getPersonByPersonID(
									UserInfo.getInstance(), personID);
							birthDate = personBean.getBirthDate();

							if (newBirthDate.compareTo(birthDate) != 0) {
								continue;
							}
						}
						System.out.println(" name id =  " + r.get("nameID")
								+ "," + "personID = " + personID
								+ ", birth date" + birthDate
								+ ", newBirthDate = " + newBirthDate);

						for (int x = 0; x < listmember.length; x++) {
							// For certificate records the policy number, not a plan code, is what
							// is compared with the member list.
							if ((r.get("policyNo").compareTo(listmember[x]) == 0)
									&& (r.get("statCer").compareTo("I") == 0)) {

								arrDupResult[4][i] = "R";

								memReject = true;
								return true;
							}

						}// for check
					}

				}// end if check j==4

			} // end if check v[j]. size()
		}

		return false;
	}

	/**
	 * Builds a comma list of codes for the lead's existing policies at the same bank, "A" for
	 * status "I" and "C" for status "C", e.g. "A,C" for one of each. It reads slots 0 and 4 like
	 * dupInMembersOption and returns "" when nothing matches.
	 */
	private String checkConsumer(Vector[] v, int i, String bankCode) throws Exception {

		Vector vData = null;
		boolean ck = true;
		String strConsum = "";

		PolicyData PolicyData = new PolicyData();

		String personID = "";
		String birthDate = "";

		String BRANCH_COMSUM = "";

		for (int j = 0; j < v.length; j++) {
			if (v[j].size() > 0) {
				if (j == 0) {

					Rordmast rOrd = new Rordmast();
					vData = rOrd.setRecord(v[j]);

					for (int di = 0; di < vData.size(); di++) {
						Record r = (Record) vData.elementAt(di);
						System.out
								.println("*********** test nameID  ord= "
										+ r.get("nameID") + "planCode "
										+ r.get("planCode"));

						// A plan with no bank code becomes "", so the comparison below does not
						// fail on null and such records are skipped unless bankCode is itself "".
						BRANCH_COMSUM = BankAssure.bankCodeFromPlan(r
								.get("planCode"));
						if (BRANCH_COMSUM == null) {
							BRANCH_COMSUM = "";
						}
						if (bankCode.compareTo(BRANCH_COMSUM) == 0) {
							if (r.get("policyStatus1").compareTo("I") == 0) {
								// ck is true only until the first code is written, so later codes
								// get a leading comma.
								if (ck) {
									strConsum = "A";
								} else {
									strConsum += (",A");
								}

								ck = false;
							}
							if (r.get("policyStatus1").compareTo("C") == 0) {

								if (ck) {
									strConsum = "C";
								} else {
									strConsum += (",C");
								}

								ck = false;

							}
						}
					}
				}// end if check j==0
				else if (j == 4) {

					Rcert rCert = new Rcert();
					vData = rCert.setRecord(v[j]);

					for (int di = 0; di < vData.size(); di++) {
						Record r = (Record) vData.elementAt(di);
						System.out
								.println("*********** test nameID  ord= "
										+ r.get("nameID"));
						System.out
								.println("*********** test nameID  ord= "
										+ r.get("nameID"));

						BRANCH_COMSUM = BankAssure.bankCodeFromPlan(r
								.get("planCode"));
						if (BRANCH_COMSUM == null) {
							BRANCH_COMSUM = "";
						}
						if (bankCode.compareTo(BRANCH_COMSUM) == 0) {
							if (r.get("statCer").compareTo("I") == 0) {
								if (ck) {
									strConsum = "A";
								} else {
									strConsum += (",A");
								}

								ck = false;
							}
							if (r.get("statCer").compareTo("C") == 0) {

								if (ck) {
									strConsum = "C";
								} else {
									strConsum += (",C");
								}

								ck = false;

							}
						}

					}

				}// end if check j==4

			} // end if check v[j]. size()

		}

		return strConsum;
	}

	/**
	 * Sends each lead's ID, names and reformatted birth date to CheckAMLOForUNW in the vector
	 * order that call reads: mode, name type, ID, then the name array.
	 */
	public void dupMIC(ArrayList<String[]> arrLtLeadData) throws Exception {
		for (int i = 0; i < arrLtLeadData.size(); i++) {
			String[] param = arrLtLeadData.get(i);
			Vector v = new Vector(); // parameters for the AMLO check
			String firstName = param[2];
			String lastName = param[3];
			String birthDate = param[4];
			String idNo = param[16];

			String newBirthDate = getFormatYYYYMMDD(birthDate);

			CheckAMLOForUNW chk = new CheckAMLOForUNW();
			v.addElement("U");// transmode
			v.addElement("I");// nameTypeTH
			v.addElement(idNo);// idNo
			v.addElement(new String[] { firstName, lastName, newBirthDate });
			Vector vchk = (Vector) chk.result(v);
			// Only a one-element result counts as a pass; any other size, including an empty one,
			// marks column 3 "R". The "" test only prints.
			if (vchk.size() == 1) {
				if (vchk.get(0) == "") {
					System.out.println("Pass");
				}
			} else {
				System.out.println("Reject");
				arrDupResult[3][i] = "R";

			}
		}

	}

	/**
	 * Reads the date as day/month/year split on "/" and rebuilds it as year, month, day with the
	 * year passed through DateInfo.toBE; no zero padding is added. A string without three parts,
	 * or one that M.dateok rejects, gives "0".
	 */
	public String getFormatYYYYMMDD(String _date) {
		String[] dateSpit = _date.split("/");

		if (dateSpit.length == 3) {
			String yearTH = DateInfo.toBE(dateSpit[2]);
			String dateTH = yearTH + dateSpit[1] + dateSpit[0];

			if (M.dateok(dateTH)) {
				return dateTH;
			}
		}

		return "0";

	}

	/**
	 * Marks column 6 for each lead whose age text in field 5 fails the product plan's minMaxAge
	 * test against the system date.
	 */
	private void dupCheckAgeInsured(ArrayList<String[]> arrLtLeadData) {

		TLPlan tlp = PlanSpec.getPlan(this.productCode);

		String rejectReason = "Ages out of scope";

		for (int i = 0; i < arrLtLeadData.size(); i++) {
			String[] param = arrLtLeadData.get(i);
			String age = param[5];
			boolean passAge = tlp.minMaxAge(age, DateInfo.sysDate());

			if (passAge) {
				System.out.println(age + " \u0e2d\u0e22\u0e39\u0e48\u0e43\u0e19\u0e0a\u0e48\u0e48\u0e27\u0e07\u0e40\u0e2d\u0e32\u0e1b\u0e23\u0e30\u0e01\u0e31\u0e19 "
						+ this.productCode);

			} else {
				System.out.println(age + "  \u0e44\u0e21\u0e48\u0e2d\u0e22\u0e39\u0e48\u0e43\u0e19\u0e0a\u0e48\u0e48\u0e48\u0e27\u0e07"
						+ "\u0e2d\u0e32\u0e1b\u0e23\u0e30\u0e01\u0e31\u0e19 " + this.productCode
						+ "arrDupResult[6][" + i + "]");
				arrDupResult[6][i] = "R";
			}

		}

		System.out.println(tlp.minAge() + "-" + tlp.maxAge(this.productCode));
		printArrDupInList(7, arrLtLeadData.size());
	}

	private String getDateOfBirth(String nameID) throws Exception {

		return "";

	}

	/**
	 * Linear search of the first cDupList entries of fistDup.
	 */
	private boolean searchFirstDup(String val) {// ตรวจสอบว่ามีคู่ตรงกันแล้วหรือยัง
		for (int i = 0; i < this.cDupList; i++) {
			if (val.compareTo(this.fistDup[i]) == 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Exact match of keyword against field 16 of every lead, the caller's own row included.
	 */
	private boolean searchIDCard(ArrayList<String[]> arrLst, String keyword) {
		for (int i = 0; i < arrLst.size(); i++) {
			String[] param = arrLst.get(i);
			if (keyword.compareTo(param[16]) == 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True when some lead, the caller's own row included, has the same first name, last name and
	 * birth date text.
	 */
	private boolean searchFullNameBirthDay(ArrayList<String[]> arrLst,
			String firstname, String lastname, String birthday) {
		for (int i = 0; i < arrLst.size(); i++) {
			String[] param = arrLst.get(i);
			if ((firstname.compareTo(param[2]) == 0)
					&& (lastname.compareTo(param[3]) == 0)
					&& (birthday.compareTo(param[4]) == 0)) {
				return true;
			}
		}
		return false;
	}

	private boolean search(String val) {// ตรวจสอบว่ามีคู่ตรงกันแล้วหรือยัง
		for (int i = 0; i < this.cDupList; i++) {
			if (val.compareTo(this.fistDup[i]) == 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Visits every cell, so after this call no cell is null.
	 */
	private void setArrDupResult(int columns, int rows) {

		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < columns; j++) {
				this.arrDupResult[j][i] = "P";
			}

		}
	}

	/**
	 * Debug print of the grid with one line per lead; callers pass 7 columns, so the grid must
	 * have at least seven.
	 */
	private void printArrDupInList(int columns, int rows) {
		System.out.print("   ");
		for (int j = 0; j < columns; j++) {
			System.out.print(j + "|");
		}
		System.out.println();
		for (int i = 0; i < rows; i++) {
			// Row numbers are 1-based; one or two trailing spaces keep columns aligned for up to
			// 99 leads.
			if (i < 9) {
				System.out.print((i + 1) + "  ");
			} else {
				System.out.print((i + 1) + " ");
			}

			for (int j = 0; j < columns; j++) {
				System.out.print(this.arrDupResult[j][i] + "|");
			}
			System.out.println();
		}
	}

	/**
	 * Returns the bank's prefix name followed by the next lot number for the current month. That
	 * number is the count of distinct lots this bank created this month, plus one.
	 */
	public String genLot(String bankCode) {
		Connection con = ConnectionManager.getConnection();
		String lotNo = "";
		System.out
				.println("genLot ----------------------------------------------------------------------");
		try {

			String currentDateTH = DateInfo.sysDate();
			// DateInfo.sysDate is read as a year in its first four characters and a month in the
			// next two.
			String yearTH = currentDateTH.substring(0, 4);
			String monthTH = currentDateTH.substring(4, 6);

			String sql_gen_lot = "SELECT COUNT( DISTINCT lot_id) FROM  consumer_finance.lot_detail  WHERE extract(MONTH from create_time) = '"
					+ monthTH
					+ "'"
					+ " AND \t extract(YEAR from create_time) = '"
					+ yearTH + "'" + " AND   bank_code = ?";

			System.out.println(" sql    :  " + sql_gen_lot);

			PreparedStatement ps = con.prepareStatement(sql_gen_lot);
			ps.setString(1, bankCode);
			ResultSet rs = ps.executeQuery();
			if (rs.next()) {
				int cLot = Integer.parseInt(rs.getString("count"));

				// The count is raised by one and padded to two digits: 4 existing lots give "05"
				// and 12 give "13".
				if (++cLot < 10) {
					lotNo = "0" + cLot;
				} else {
					lotNo = "" + cLot;
				}

			}
			rs.close();
			ps.close();
			System.out.println("bank name : " + BankAssure.getBankPreName(bankCode));
			return "bank name : " + BankAssure.getBankPreName(bankCode) + lotNo;
		} catch (Exception e) {

			e.printStackTrace();
		} finally {
			try {
				con.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}

		}
		// Reached only when an exception was caught; lotNo is still "" if the failure came before
		// the count was read.
		return "bank name : " + BankAssure.getBankPreName(bankCode) + lotNo;
	}
}
