package rte.bl.adc.bcc;

import insure.PlanType;

import java.util.Collections;
import java.util.Vector;

import layout.grouplife.mortgage.Rcert;
import layout.master.Rindmast;
import layout.master.Rordmast;
import layout.master.Rwhlmast;

import manit.M;
import manit.Mrecord;
import manit.Record;
import manit.rte.Result;

import rte.CheckParam;
import rte.Mrte;

import utility.adc.BF;
import utility.adc.Bcc;
import utility.cfile.CFile;
import utility.prename.Prename;
import utility.rteutility.PublicRte;
import utility.service.Service;
import utility.support.Branch;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.NewTransactionClient;

/**
 * Entry point for the call-centre search. The instance fields carry state between the helper
 * searches, and result() reads them after the chosen search has run. clearALL runs only from
 * byCitizenID.
 */
public class RteSearchResultALL extends Mrte {
	public static String BY_PHONE = "phone";
	public static String BY_POLICY = "policyNo";
	public static String BY_NAME = "firstLastName";
	public static String BY_APP = "applicationNo";
	public static String BY_TEMP = "tempPolicyNo";
	public static String BY_CITIZEN = "referenceNo";

	Vector vDataPolicy = new Vector();
	Vector vDataTempPolicy = new Vector();
	Vector vALLPolicy = new Vector();
	Vector vNoApp = new Vector();
	String isVIP = "N";
	boolean haveBAY = false;
	boolean isOnePerson = true;
	String tmp_referenceID = "";

	RteGetMatchTempPolicyNo getTempPolicyClass = new RteGetMatchTempPolicyNo();

	/**
	 * Resets the per-search lists and the VIP flag. It does not reset isOnePerson, tmp_referenceID
	 * or vNoApp.
	 */
	void clearALL() {
		vALLPolicy.removeAllElements();
		vDataPolicy.removeAllElements();
		vDataTempPolicy.removeAllElements();
		isVIP = "N";
	}

	/**
	 * Accepts a 3-element array (choice, input1, personalType) or a 4-element array (choice,
	 * input1, input2, personalType).
	 */
	public boolean paramOK(Object o) {
		if (!CheckParam.checkObjectArray(o, 3) && !CheckParam.checkObjectArray(o, 4)) {
			return false;
		}
		return true;
	}

	/**
	 * Returns a message naming the main record when the input is a linked balloon record, and ""
	 * otherwise.
	 */
	String checkBalloonPolicyNoMsg(String choice, String input1) throws Exception {
		if (choice.compareTo(BY_POLICY) == 0) {
			Mrecord parentFile = CFile.opens("nbapplication@cbranch");
			parentFile.start(3);
			if (!parentFile.equal(input1)) {
				return "";
			}
			Mrecord childFile = CFile.opens("certlinker@mortgage");
			childFile.start(1);
			// certlinker key 1 is the plan code followed by the input policy number.
			if (childFile.equal(parentFile.get("planCode") + input1)) {
				return input1 + " is Balloon Plase search by Main" + " (" + childFile.get("certNoHP") + ")";
			}
		} else if (choice.compareTo(BY_APP) == 0) {
			Vector v = NewTransactionClient.searchByApplicationNo(input1);
			if (v.size() <= 0) {
				return "";
			}

			Record r = (Record) v.elementAt(1);
			String tempPolicyNo = r.get("tempPolicyNo");

			Mrecord childFile = CFile.opens("applinker@adc");
			childFile.start(1);
			if (childFile.equal(tempPolicyNo)) {
				Mrecord parentFile = CFile.opens("nbapplication@cbranch");
				if (parentFile.equal(childFile.get("tempPolicyNoHP"))) {
					return input1 + " is Balloon Plase search by Main" + " (" + parentFile.get("applicationNo") + ")";
				}
			}
		}

		// The temp number check is separate from the chain above and runs only for BY_TEMP.
		if (choice.compareTo(BY_TEMP) == 0) {
			Mrecord childFile = CFile.opens("applinker@adc");
			childFile.start(1);
			if (childFile.equal(input1)) {
				return input1 + " is Balloon Plase search by Main" + " (" + childFile.get("tempPolicyNoHP") + ")";
			}
		}

		return "";
	}

	public Object result(Object o) throws Exception {
		System.out.println("do RteSearchResultNew");
		Vector sendB = null;

		Object[] rev = (Object[]) o;

		String choice = (String) rev[0];
		String input1 = (String) rev[1];
		String input2 = "";
		String personalType = "";
		input1 = (String) rev[1];

		// With 4 elements, input2 holds the last name for BY_NAME or the plan selection for
		// BY_APP.
		if (rev.length == 3) {
			personalType = (String) rev[2];
		} else if (rev.length == 4) {
			input2 = (String) rev[2];
			personalType = (String) rev[3];
		}

		System.out.println("personalType=" + personalType);

		// check ballon
		String msgCheck = checkBalloonPolicyNoMsg(choice, input1);
		if (msgCheck.trim().length() != 0) {
			isVIP = "X";
			sendB = new Vector();
			sendB.add(msgCheck);
		}

		if (choice.compareTo(BY_CITIZEN) == 0) {
			sendB = byCitizenID(personalType, input1);
		} else if (choice.compareTo(BY_POLICY) == 0) {
			sendB = byPolicyNo(personalType, input1);
		} else if (choice.compareTo(BY_TEMP) == 0) {
			sendB = byTempPolicyNo(personalType, input1);
		} else if (choice.compareTo(BY_APP) == 0) {
			sendB = byApplicationNo(personalType, input1, input2);
		} else if (choice.compareTo(BY_NAME) == 0) {
			sendB = byName(personalType, input1, input2);
		} else if (choice.compareTo(BY_PHONE) == 0) {
			sendB = byPhone(personalType, input1);
		}

		// When the rows span more than one id, the summary list is emptied. The caller then gets
		// only the selection list in sendB.
		if (!isOnePerson) {
			vALLPolicy.removeAllElements();
		}

		// Each summary string starts with the name, so the natural String order sorts the list by
		// name.
		Collections.sort(vALLPolicy);

		// Reply layout: [0] sorted summary strings, [1] rows or message, [2] isVIP flag, [3] rows
		// from callnoapp@bcc.
		Object[] objArr = new Object[4];
		objArr[0] = vALLPolicy;
		objArr[1] = sendB;
		objArr[2] = isVIP;
		objArr[3] = vNoApp;
		return objArr;

	}

	public Vector byPhone(String personalType, String input1) throws Exception {
		Object objA = searchByPhone(input1);
		Vector sendB = null;

		// A String result means at most one person, and a non-blank one is searched by id. A
		// Vector result is a list to pick from, flagged "M".
		if (objA instanceof String) {
			input1 = (String) objA;

			if (input1.trim().length() == 0) {
				isVIP = "X";
				sendB = new Vector();
				sendB.add(M.stou("ไม่พบข้อมูล"));
			} else {
				sendB = byCitizenID(personalType, input1);
			}
		} else { // Vector
			isVIP = "M";
			sendB = (Vector) objA;
		}

		return sendB;
	}

	public Object searchByPhone(String number) throws Exception {
		Mrecord nbteleFileB = CFile.opens("nbtelephone@cbranch");
		Mrecord nbFileB = CFile.opens("nbapplication@cbranch");
		Mrecord nbteleFileC = CFile.opens("nbtelephone@cimb");
		Mrecord masteleFile = CFile.opens("telephone@mstperson");
		Mrecord insFileB = CFile.opens("nbinsured@cbranch");
		Mrecord insFileC = CFile.opens("nbinsured@cimb");
		Vector vReturn = new Vector();
		Vector vCitizenID = new Vector();
		boolean success = false;

		nbteleFileB.start(1);
		nbteleFileC.start(1);
		masteleFile.start(1);

		boolean b = nbteleFileB.equal(number);
		// The phone key is positioned on the first equal record, and the loop stops once phoneNo
		// differs, so only contiguous matches are read.
		while (b && nbteleFileB.get("phoneNo").compareTo(number) == 0) {
			if (insFileB.equal(nbteleFileB.get("tempPolicyNo"))) {
				if (nbFileB.equal(nbteleFileB.get("tempPolicyNo"))) {
					if (!M.itis(nbFileB.get("policyNo"), '0') || BankAssure.bankCodeFromPlan(nbFileB.get("planCode")) == null) {
						// cbranch rows are filtered on policy number and bank plan before the id
						// is taken. cimb rows below are not.
						if (!vCitizenID.contains(insFileB.get("idNo"))) {
							vCitizenID.add(insFileB.get("idNo"));
							vReturn.add(new String[] { insFileB.get("firstName"), insFileB.get("lastName"), insFileB.get("idNo") });
						}
					}
				}
			}

			b = nbteleFileB.next();
		}
		b = nbteleFileC.equal(number);
		while (b && nbteleFileC.get("phoneNo").compareTo(number) == 0) {
			if (insFileC.equal(nbteleFileC.get("tempPolicyNo"))) {
				if (!vCitizenID.contains(insFileC.get("idNo"))) {
					vCitizenID.add(insFileC.get("idNo"));
					vReturn.add(new String[] { insFileC.get("firstName"), insFileC.get("lastName"), insFileC.get("idNo") });
				}
			}
			b = nbteleFileC.next();
		}
		nbteleFileB.close();
		nbteleFileC.close();
		masteleFile.close();

		// Returns "" when nothing matches and the idNo String when exactly one distinct id
		// matches. With more than one, it returns a Vector of {firstName, lastName, idNo}, one per
		// distinct id.
		if (vCitizenID.size() == 0) {
			return M.stou(""); // not found
		} else if (vCitizenID.size() == 1) {
			return (String) vCitizenID.elementAt(0);
		} else {
			System.out.println("vPhone = " + vReturn.size());
			return vReturn;
		}
	}

	public Vector byCitizenID(String personalType, String input1) throws Exception {
		clearALL();

		Vector sendB = searchByCitizenIDALL(input1);

		// Flag values set here. "X" means no rows in either list, and the message goes back in
		// sendB. "A" means only the summary list has entries. Otherwise checkVIP gives "Y" or "N".
		if (sendB.size() == 0 && vALLPolicy.size() == 0) {
			isVIP = "X";
			sendB.add(M.stou("ไม่พบข้อมูล"));
		} else if (sendB.size() <= 0) {
			isVIP = "A";
		} else {
			isVIP = checkVIP(input1);
		}

		// Replaces vNoApp on every id search. clearALL does not touch it.
		vNoApp = searchNoAppByCitizenID(input1);

		return sendB;
	}

	private String checkVIP(String idNo) throws Exception {
		System.out.println("MASTER checkVIP = " + idNo);
		Mrecord perFile = CFile.opens("person@mstperson");
		Mrecord namFile = CFile.opens("name@mstperson");
		Mrecord ordFile = CFile.opens("ordmast@mstpolicy");
		Mrecord nbFile = CFile.opens("nbapplication@cbranch");

		String refID = idNo;
		String totPremium = "0";
		String vipPremium = "300000";

		namFile.start(1);
		ordFile.start(1);
		nbFile.start(3);

		perFile.start(1);
		System.out.println(perFile.equal(refID));
		if (perFile.equal(refID)) {
			System.out.println("xxx " + perFile.get("personID"));
			System.out.println("step2>> " + namFile.equal(perFile.get("personID")));
			// The name and ordmast keys can hold many rows per id. Each loop starts at the first
			// equal key and stops once the key field changes.
			for (boolean nok = namFile.equal(perFile.get("personID")); nok; nok = namFile.next()) {
				if (namFile.get("personID").compareTo(perFile.get("personID")) != 0) {
					break;
				}
				System.out.println("xxxx " + namFile.get("nameID"));
				System.out.println("step3>> " + ordFile.equal(namFile.get("nameID")));
				System.out.println(ordFile.get("nameID"));
				System.out.println(namFile.get("nameID"));
				System.out.println("step4>> " + (ordFile.get("nameID").compareTo(namFile.get("nameID")) == 0));
				for (boolean mok = ordFile.equal(namFile.get("nameID")); mok; mok = ordFile.next()) {
					if (ordFile.get("nameID").compareTo(namFile.get("nameID")) != 0) {
						break;
					}

					System.out.println("VIPpolicy >>>> " + ordFile.get("policyNo"));
					// Only branch "805" records with policyStatus1 found in "IRAJ" add to the VIP
					// total.
					if (ordFile.get("branch").compareTo("805") == 0) {
						if ("IRAJ".indexOf(ordFile.get("policyStatus1")) >= 0) {
							if (nbFile.equal(ordFile.get("policyNo"))) {
								String prem = "0";
								// Annual figure per application. Mode "9" takes totalPremium as it
								// stands. Mode "0" multiplies totalPremium/firstPay by 12. Any
								// other mode multiplies that quotient by the mode value itself,
								// e.g. mode "4" with totalPremium 8000 and firstPay 2 gives 4 ×
								// 4000.
								if (nbFile.get("mode").compareTo("9") == 0) {
									prem = nbFile.get("totalPremium");
								} else if (nbFile.get("mode").compareTo("0") == 0) {
									prem = M.multiply("12", M.divide(nbFile.get("totalPremium"), nbFile.get("firstPay"), 0), 0);
								} else {
									prem = M.multiply(nbFile.get("mode"),
											M.divide(nbFile.get("totalPremium"), nbFile.get("firstPay"), 0), 0);
								}
								totPremium = M.addnum(totPremium, prem);
							}

							System.out.println("totPremium >> " + totPremium);
							// totPremium is a running total across all qualifying policies, and
							// this pass and the application pass below share it. "Y" is returned
							// as soon as the total reaches vipPremium, so later records are not
							// read.
							if (M.cmps(totPremium, vipPremium) >= 0) {
								return "Y";
							}
						}
					}
				}
			}
		}

		// find in application

		System.out.println("APP checkVIP = " + idNo);
		// Second pass over unissued applications. It counts only plans whose bank code is
		// BankAssure.BAY, whose applicationStatus is not "M", whose yymm does not pass M.itis(...,
		// '7'), and whose appln record has status P or N.
		Mrecord insuredFile = CFile.opens("nbinsured@cbranch");
		insuredFile.start(2);
		// nbFile was positioned on key 3 for policy numbers above. Here it is looked up by
		// tempPolicyNo, so the key changes to 0 first.
		nbFile.start(0);

		for (boolean ok = insuredFile.equal(idNo); ok; ok = insuredFile.next()) {
			if (insuredFile.get("idNo").compareTo(idNo) != 0) {
				break;
			}
			if (nbFile.equal(insuredFile.get("tempPolicyNo"))) {
				System.out.println("planCode = " + nbFile.get("planCode"));
				System.out.println("bankCode = " + BankAssure.bankCodeFromPlan(nbFile.get("planCode")));
				if (BankAssure.bankCodeFromPlan(nbFile.get("planCode")) != null) {
					if (BankAssure.bankCodeFromPlan(nbFile.get("planCode")).compareTo(BankAssure.BAY) == 0) {
						if (nbFile.get("applicationStatus").compareTo("M") != 0) { // not mortgage
							if (!M.itis(nbFile.get("yymm"), '7')) {
								Mrecord applnFile = CFile.opens("appln" + nbFile.get("yymm") + "@cunderwrite");
								if (applnFile.equal(nbFile.get("applicationNo"))) {
									if ("PN".indexOf(applnFile.get("status")) >= 0) {
										String prem = "0";
										if (nbFile.get("mode").compareTo("9") == 0) {
											prem = nbFile.get("totalPremium");
										} else if (nbFile.get("mode").compareTo("0") == 0) {
											prem = M.multiply("12",
													M.divide(nbFile.get("totalPremium"), nbFile.get("firstPay"), 0), 0);
										} else {
											prem = M.multiply(nbFile.get("mode"),
													M.divide(nbFile.get("totalPremium"), nbFile.get("firstPay"), 0), 0);
										}
										totPremium = M.addnum(totPremium, prem);

										System.out.println("totPremium >> " + totPremium);
										if (M.cmps(totPremium, vipPremium) >= 0) {
											return "Y";
										}
									}
								}
							}
						}
					}
				}
			}
		}

		return "N";

	}

	public Vector searchByCitizenIDALL(String citizenID) throws Exception {
		System.out.println("do searchByCitizenID");
		String s = "";
		Vector vReturn = new Vector();

		System.out.println("vReturn=1 >> " + vReturn.size());
		// Order matters here. The master pass registers its policies through addVDataPolicy first,
		// so the application pass below skips banca applications already shown from the master
		// files.
		searchOtherByCitizenID(vReturn, citizenID);

		System.out.println("vReturn=2 >> " + vReturn.size());
		searchAppByCitizenID(vReturn, citizenID);
		System.out.println("vReturn=3 >> " + vReturn.size());
		return vReturn;

	}

	public void searchOtherByCitizenID(Vector vReturn, String citizenID) throws Exception {
		// bcc search
		Result res = utility.rteutility.PublicRte.getResult("searchmaster", "rte.search.master.SearchMasterByIDNo", new String[] { citizenID });
		if (res.status() != 0) {
			throw new Exception(res.value().toString());
		}

		Vector[] vMaster = (Vector[]) res.value();

		getMaster(vMaster, vReturn, false);

		Result resbaac = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.baac.RteSearchAllContract", new String[] { "C", citizenID });
		if (resbaac.status() != 0) {
			throw new Exception(resbaac.value().toString());
		}

		Vector vbaac = (Vector) resbaac.value();

		getBAAC(vbaac, vReturn, false);

	}

	public void searchAppByCitizenID(Vector vReturn, String citizenID) throws Exception {
		System.out.println("do searchAppByCitizenID citizenID >> " + citizenID);
		String partnership = null;
		String dueDate = "00000000";
		String preName = null;
		Mrecord disFile = CFile.opens("distributor@cunderwrite");
		Mrecord policyFile = CFile.opens("mortpolicy@mortgage");
		Mrecord appLinker0File = CFile.opens("applinker@adc");
		appLinker0File.start(0);

		Mrecord appLinker1File = CFile.opens("applinker@adc");
		appLinker1File.start(1);

		String[] base = { "cbranch", "cimb" };
		for (int i = 0; i < base.length; i++) {
			Mrecord insureFile = CFile.opens("nbinsured@" + base[i]);
			Mrecord appFile = CFile.opens("nbapplication@" + base[i]);
			if (!insureFile.start(2)) {
				throw new Exception("change key " + insureFile.name() + "error " + insureFile.lastError());
			}

			for (boolean ok = insureFile.equal(citizenID); ok; ok = insureFile.next()) {
				if (insureFile.get("idNo").compareTo(citizenID) != 0) {
					break;
				}

				if (appFile.equal(insureFile.get("tempPolicyNo"))) {
					// Only bank plans without an applinker key-1 record are listed.
					// checkBalloonPolicyNoMsg reports temp numbers that do have one as balloon
					// cases.
					if (BankAssure.bankCodeFromPlan(appFile.get("planCode")) != null
							&& !appLinker1File.equal(insureFile.get("tempPolicyNo"))) {

						if (disFile.equal(appFile.get("salesID"))) {
							partnership = appFile.get("caseOwnerBranch");
							if (base[i].compareTo("cimb") == 0) {
								partnership = BankAssure.CIMB;
							}

							// parentStrID must be at least 9 characters long. Characters 1 to 3
							// give the bank code and characters 4 to 8 give the branch code. A
							// shorter value throws StringIndexOutOfBoundsException.
							String bankC = disFile.get("parentStrID").substring(1, 4);

							String branchCode = disFile.get("parentStrID").substring(4, 9);

							if (!inVDataPolicy(appFile.get("planCode"), appFile.get("policyNo"), appFile.get("tempPolicyNo"))) {

								// 16-field row: preName, first, last, tempPolicyNo, applicationNo,
								// planCode, policyNo, partnership, dueDate, bank, branch,
								// citizenID, yymm, status, effectiveDate, source tag.
								vReturn.addElement(new String[] { Prename.getAbb(insureFile.get("preName")), insureFile.get("firstName"),
										insureFile.get("lastName"), insureFile.get("tempPolicyNo"), appFile.get("applicationNo"),
										appFile.get("planCode"), appFile.get("policyNo"), partnership, dueDate, bankC, branchCode, citizenID,
										appFile.get("yymm"), " ", appFile.get("effectiveDate"), "BANCA" });
								checkOnePerson(citizenID);
								addVDataPolicy(appFile.get("planCode"), appFile.get("policyNo"), appFile.get("tempPolicyNo"));

							}

						}
					}

				}
			}
		}

		Mrecord fcert = CFile.opens("cert@mortgage");
		fcert.start(3);

		Mrecord fapp = CFile.opens("app000000@mortgage");
		fapp.start(4);

		System.out.println("open app000000 .....start");

		String bankC = "";

		// Mortgage applications in app000000. Bank MRTA plans are skipped, and so are applications
		// that already have a cert record. Those appear through the master cert results instead.
		for (boolean st = fapp.equal(citizenID); st; st = fapp.next()) {
			if (!fapp.get("idNo").equals(citizenID)) {
				break;
			}

			// check bancassure
			if ((BankAssure.bankCodeFromPlan(fapp.get("policyNo")) == null)) {
				// not in cert
				if (!fcert.equal(fapp.get("policyNo") + fapp.get("appNo"))) {
					bankC = "";
					if (policyFile.equal(fapp.get("policyNo"))) {
						bankC = policyFile.get("name");
					}
					// In the mortgage app files, policyNo is the value passed where other lookups
					// take a plan code, e.g. cert keys are policyNo + appNo.
					String tempPolicyNo = getTempPolicyClass.getTempPolicy("000000", fapp.get("policyNo"), fapp.get("appNo"), citizenID, "",
							"0000000", "MORTGAGE", "N");
					vReturn.addElement(new String[] {

					fapp.get("preName"), fapp.get("firstName"), fapp.get("lastName"),

					tempPolicyNo,

					fapp.get("appNo"),

					fapp.get("policyNo"),

					"00000000",

					"799",

					"00000000",

					bankC,

					"",

					citizenID,

					"000000",

					fapp.get("statApp"),

					"00000000",
							"MORTGAGE" });
					checkOnePerson(citizenID);

				}
			}
		}

		fapp.close();

		String month = DateInfo.sysDate().substring(0, 6);

		// Walks back through the monthly app<yyyymm>@mortgage files from the current month. count
		// rises only when a file is missing or an exception is thrown, and neither case moves
		// month. The same name is then checked again, so the walk ends at the first missing month,
		// and a failing month is retried once.
		int count = 0;
		while (count < 2) {
			try {
				System.out.println("month >> " + month);
				if (!CFile.isFileExist("app" + month + "@mortgage")) {
					count++;
					continue;

				}

				fapp = CFile.opens("app" + month + "@mortgage");
				fapp.start(4);
				for (boolean st = fapp.equal(citizenID); st; st = fapp.next()) {
					if (!fapp.get("idNo").equals(citizenID)) {
						break;
					}

					// check bancassure
					if ((BankAssure.bankCodeFromPlan(fapp.get("policyNo")) == null)) {
						// not in cert
						if (!fcert.equal(fapp.get("policyNo") + fapp.get("appNo"))) {
							bankC = "";
							if (policyFile.equal(fapp.get("policyNo"))) {
								bankC = policyFile.get("name");
							}
							String tempPolicyNo = getTempPolicyClass.getTempPolicy(month, fapp.get("policyNo"), fapp.get("appNo"), citizenID, "",
									"0000000", "MORTGAGE", "N");

							// The month row stores month (yyyymm) as the due date and its last
							// four characters as yymm. The app000000 row uses zeros there.
							vReturn.addElement(new String[] {

							fapp.get("preName"), fapp.get("firstName"), fapp.get("lastName"),

							tempPolicyNo,

							fapp.get("appNo"),

							fapp.get("policyNo"),

							"00000000",

							"799",

							month,

							bankC,

							"",

							citizenID,

							month.substring(2),

							fapp.get("statApp"),

							"00000000",
									"MORTGAGE" });

							checkOnePerson(citizenID);

						}
					}
				}

				fapp.close();

				// Steps month back by one. When the month part is "01", the year part goes through
				// M.dec and the month becomes "12". Otherwise the year is kept and the month part
				// goes through M.dec.
				if (M.match(2, month, 4, "01", 0)) {
					month = M.dec(month.substring(0, 4)) + "12";
				} else {
					month = month.substring(0, 4) + M.dec(month.substring(4));
				}

			} catch (Exception e) {
				e.printStackTrace();
				count++;
			}

		}

	}

	public Vector searchNoAppByCitizenID(String input) throws Exception {
		Vector v = new Vector();

		Mrecord noappFile = CFile.opens("callnoapp@bcc");
		noappFile.start(3);

		for (boolean ok = noappFile.equal(input); ok; ok = noappFile.next()) {
			if (!noappFile.get("citizenID").equals(input)) {
				break;
			}

			// 14-field row. The number from callnoapp sits in the temp number position, with bank,
			// branch and citizen id at 9 to 11.
			v.add(new String[] { " ", noappFile.get("firstName").trim(), noappFile.get("lastName").trim(), noappFile.get("genNo").trim(), " ",

			" ", " ", " ", " ", noappFile.get("bankCode").trim(), noappFile.get("branchCode"), noappFile.get("citizenID"), " ", " " });
		}

		return v;

	}

	public Vector byPolicyNo(String personalType, String input1) throws Exception {
		Object objA = searchByPolicyNoALL(input1);
		Vector sendB = null;

		if (objA instanceof String) {
			input1 = (String) objA;

			if (input1.trim().length() == 0) {
				isVIP = "X";
				sendB = new Vector();
				sendB.add(M.stou("ไม่พบข้อมูล"));
			} else {
				sendB = byCitizenID(personalType, input1);
			}
		} else { // Vector
			isVIP = "M";
			sendB = (Vector) objA;
		}

		return sendB;
	}

	public Object searchByPolicyNoALL(String policyNo) throws Exception {
		System.out.println("do searchByPolicyNoALL");
		Vector vMore = new Vector();
		Mrecord mortPolFile = CFile.opens("mortpolicy@mortgage");
		Mrecord certFile = CFile.opens("cert@mortgage");
		Mrecord nameFile = CFile.opens("name@mstperson");
		Mrecord perFile = CFile.opens("person@mstperson");
		Mrecord nbFile = CFile.opens("nbapplication@cbranch");
		Mrecord nbiFile = CFile.opens("nbinsured@cbranch");
		Mrecord mbranchFile = CFile.opens("mortbranch@mortgage");
		Mrecord dcertFile = CFile.opens("detcert@mortgage");
		// bancassure
		Mrecord disFile = CFile.opens("distributor@cunderwrite");
		Mrecord dis3File = CFile.opens("distributor@cunderwrite");
		dis3File.start(3);

		Mrecord detcertFile = CFile.opens("mortgage", "detcert");
		Mrecord policyFile = CFile.opens("mortgage", "mortpolicy");
		Mrecord branchFile = CFile.opens("mortgage", "mortbranch");

		String partner = "";

		String branch = "";
		String partnerBranchName = "";
		nbFile.start(3);

		tmp_referenceID = "";
		boolean isFound = false;
		// Scans every mortpolicy record, because the input is tried as a certificate number under
		// each one (key: plan + input). The cost grows with the number of plans.
		for (boolean ok = mortPolFile.first(); ok; ok = mortPolFile.next()) {

			// mortgage
			if (certFile.equal(mortPolFile.get("policyNo") + policyNo)) {
				if (dcertFile.equal(mortPolFile.get("policyNo") + policyNo)) {
					if (mbranchFile.equal(dcertFile.get("code"))) {
						if (nameFile.equal(certFile.get("nameID"))) {
							if (perFile.equal(nameFile.get("personID"))) {
								branch = "799";
								partner = "";
								partnerBranchName = "";
								// A bank MRTA cert is listed only when its application and
								// distributor are both found. Otherwise the cert is skipped.
								if (PlanType.isBankMRTA(certFile.get("policyNo"))) { // bancassure
									if (nbFile.equal(policyNo)) {
										if (disFile.equal(nbFile.get("salesID"))) {

											isFound = true;
											branch = nbFile.get("caseOwnerBranch");
											partner = BankAssure.abb(disFile.get("parentStrID").substring(1, 4));

											partnerBranchName = disFile.get("parentStrID").substring(4, 9);

											if (dis3File.equal(disFile.get("parentStrID"))) {
												partnerBranchName = dis3File.get("firstName");
											}
										} else {
											continue;
										}

									} else {
										continue;
									}
								} else {
									String branchCode = "";
									if (detcertFile.equal(mortPolFile.get("policyNo") + policyNo)) {
										branchCode = detcertFile.get("code");

									}

									if (policyFile.equal(mortPolFile.get("policyNo"))) {
										partner = policyFile.get("name");
									}

									if (branchCode.trim().length() > 0 && branchFile.equal(branchCode)) {
										partnerBranchName = branchFile.get("name");
									}

								}

								// 9-field row: id, first, last, branch, partner abbreviation,
								// partner branch, plan, policy/cert number, application number.
								vMore.add(new String[] { perFile.get("referenceID"), nameFile.get("firstName"), nameFile.get("lastName"), branch,
										Bcc.getAbb799(partner),

										partnerBranchName, certFile.get("policyNo"), policyNo,

										certFile.get("appNo") });
								checkOnePerson(perFile.get("referenceID"));

							}
						}
					}
				}
			}
		}

		// The same number is tried in each master file, so one input can give one row per file it
		// appears in.
		String[] mstFileName = { "ordmast", "indmast", "whlmast" };
		for (int i = 0; i < mstFileName.length; i++) {
			Mrecord mstFile = CFile.opens(mstFileName[i] + "@mstpolicy");
			System.out.println("filename= " + mstFile.name());

			if (mstFile.equal(policyNo)) {
				System.out.println("master pass 1");
				if (nameFile.equal(mstFile.get("nameID"))) {
					System.out.println("master pass 2");
					if (perFile.equal(nameFile.get("personID"))) {
						System.out.println("master pass 3");
						if (!nbFile.equal(policyNo)) {
							BF.initRecord(nbFile);
						}
						System.out.println("master pass 4");

						isFound = true;
						System.out.println("master >> " + mstFile.get("planCode"));
						branch = "AG";
						partner = "";
						partnerBranchName = "";
						if (Branch.isDM(mstFile.get("branch"))) {
							branch = "DM";
						}
						if (PlanType.isBankMRTA(mstFile.get("planCode"))) { // bancassure
							if (disFile.equal(mstFile.get("salesID"))) {
								branch = mstFile.get("branch");
								partner = BankAssure.abb(disFile.get("parentStrID").substring(1, 4));
								partnerBranchName = disFile.get("parentStrID").substring(4, 9);
							} else {
								// A bank MRTA master record without a distributor is left out.
								continue;
							}
						}

						vMore.add(new String[] { perFile.get("referenceID"), nameFile.get("firstName"), nameFile.get("lastName"), branch,
								Bcc.getAbb799(partner),

								partnerBranchName, mstFile.get("planCode"), policyNo,

								nbFile.get("applicationNo") });
						checkOnePerson(perFile.get("referenceID"));
					}
				}
			}

		}

		// Application
		if (!isFound) {
			if (nbFile.equal(policyNo)) {
				if (nbiFile.equal(nbFile.get("tempPolicyNo"))) {
					if (Branch.isADC(nbFile.get("caseOwnerBranch"))) {
						branch = nbFile.get("caseOwnerBranch");
						if (disFile.equal(nbFile.get("salesID"))) {
							partner = BankAssure.abb(disFile.get("parentStrID").substring(1, 4));
							partnerBranchName = disFile.get("parentStrID").substring(4, 9);
						}
						vMore.add(new String[] { nbiFile.get("idNo"), nbiFile.get("firstName"), nbiFile.get("lastName"), branch,
								Bcc.getAbb799(partner),

								partnerBranchName, nbFile.get("planCode"), policyNo, nbFile.get("applicationNo") });
						checkOnePerson(nbiFile.get("idNo"));
					}
				}
			}
		}

		// reservedpolicy
		if (!isFound) {
			Mrecord resFile = CFile.opens("reservedpolicy@adc");
			resFile.start(1);
			if (resFile.equal(policyNo)) {
				// This switches nbFile to key 1 for temp policy numbers. It comes after the key-3
				// lookups above, which is why this search runs last.
				nbFile.start(1);
				if (nbFile.equal(resFile.get("tempPolicyNo"))) {
					if (nbiFile.equal(nbFile.get("tempPolicyNo"))) {

						if (disFile.equal(nbFile.get("salesID"))) {
							branch = nbFile.get("caseOwnerBranch");
							partner = BankAssure.abb(disFile.get("parentStrID").substring(1, 4));

							partnerBranchName = disFile.get("parentStrID").substring(4, 9);
						}
						vMore.add(new String[] { nbiFile.get("idNo"), nbiFile.get("firstName"), nbiFile.get("lastName"), branch,
								Bcc.getAbb799(partner),

								partnerBranchName, nbFile.get("planCode"), policyNo, nbFile.get("applicationNo") });
						checkOnePerson(nbiFile.get("idNo"));
						isFound = true;
					}
				}
			}
		}

		// Returns the id (possibly "") while all rows belong to one person, and the rows
		// otherwise.
		if (!isOnePerson) {
			return vMore;
		}
		return tmp_referenceID;
	}

	public Vector byTempPolicyNo(String personalType, String input1) throws Exception {
		Object objA = searchCitizenIDByTempPolicyNo(input1);
		input1 = (String) objA;
		Vector sendB;
		if (input1.trim().length() == 0) {
			isVIP = "X";
			sendB = new Vector();
			sendB.add(M.stou("ไม่พบข้อมูล"));
		} else {
			sendB = byCitizenID(personalType, input1);
		}
		return sendB;
	}

	/**
	 * Always returns a String, either an id or "" when the temp number has no application and
	 * insured record. For applicationStatus "M", the id comes from the master person file when the
	 * plan's master or cert record leads there. Otherwise it falls back to the insured idNo.
	 */
	public Object searchCitizenIDByTempPolicyNo(String tempPolicyNo) throws Exception {

		Mrecord appFile = CFile.opens("nbapplication@cbranch");
		Mrecord insureFile = CFile.opens("nbinsured@cbranch");
		if (appFile.equal(tempPolicyNo)) {
			if (insureFile.equal(tempPolicyNo)) {
				if (appFile.get("applicationStatus").compareTo("M") != 0) { // not mortgage
					return insureFile.get("idNo");
				} else { // mortgage
					String nameID = "";
					if (!PlanType.isBankMRTA(appFile.get("planCode"))) {
						String[] mstFileName = { "ordmast", "indmast", "whlmast" };
						for (int i = 0; i < mstFileName.length; i++) {
							Mrecord mstFile = CFile.opens(mstFileName[i] + "@mstpolicy");
							if (mstFile.equal(appFile.get("policyNo"))) {
								nameID = mstFile.get("nameID");
								break;
							}
						}

					} else {
						Mrecord certFile = CFile.opens("cert@mortgage");
						// Cert records are keyed by plan code + policy number.
						if (certFile.equal(appFile.get("planCode") + appFile.get("policyNo"))) {
							nameID = certFile.get("nameID");
						}
					}

					if (nameID.trim().length() == 0) {
						return insureFile.get("idNo");
					}

					Mrecord nameFile = CFile.opens("name@mstperson");
					Mrecord perFile = CFile.opens("person@mstperson");
					if (nameFile.equal(nameID) && perFile.equal(nameFile.get("personID"))) {
						return perFile.get("referenceID");
					} else {
						return insureFile.get("idNo");
					}
				}

			}
		}

		return "";
	}

	public Vector byApplicationNo(String personalType, String input1, String input2) throws Exception {
		Object objA = searchByApplicationNo(input1, input2);
		Vector sendB = null;

		if (objA instanceof String) {
			input1 = (String) objA;

			if (input1.trim().length() == 0) {
				isVIP = "X";
				sendB = new Vector();
				sendB.add(M.stou("ไม่พบข้อมูล"));
			} else {
				sendB = byCitizenID(personalType, input1);
			}
		} else { // Vector
			isVIP = "M";
			sendB = (Vector) objA;
		}

		return sendB;
	}

	public Object searchByApplicationNo(String applicationNo, String planSelecet) throws Exception {
		// A 12-character number is treated as a mortgage application, and all others go through
		// NewTransactionClient.
		if (applicationNo.trim().length() == 12) { // mortgage
			return searchByApplicationNoMortgage(applicationNo, planSelecet);
		}

		Vector v = NewTransactionClient.searchByApplicationNo(applicationNo);
		if (v.size() <= 0) {
			return "";
		}
		Record r = (Record) v.elementAt(1);
		String tempPolicyNo = r.get("tempPolicyNo");
		// An empty or all-'0' temp number counts as not found.
		if (tempPolicyNo.length() == 0 || M.itis(tempPolicyNo, '0')) {
			return "";
		}
		return searchCitizenIDByTempPolicyNo(tempPolicyNo);
	}

	public Object searchByApplicationNoMortgage(String applicationNo, String planSelete) throws Exception {
		Vector vMore = new Vector();
		System.out.println("searchByApplicationNoMortgage >> " + planSelete);

		isOnePerson = true;
		System.out.println("searchByApplicationNoMortgage start = " + DateInfo.sysTime(6));
		tmp_referenceID = "";
		Mrecord mpolFile = CFile.opens("mortpolicy@mortgage");
		Mrecord fapp = CFile.opens("app000000@mortgage");

		// planSelete: fromMonth:toMonth:plan1:plan2...
		String[] sPlan = planSelete.split(":");

		// Keys are plan + application number. Each loop stops at the first record whose plan or
		// application number differs.
		for (int i = 2; i < sPlan.length; i++) {
			System.out.println("key = " + sPlan[i] + applicationNo);
			boolean okapp = fapp.equal(sPlan[i] + applicationNo);
			while (okapp) {
				if (fapp.get("policyNo").compareTo(sPlan[i]) != 0) {
					break;
				}
				if (fapp.get("appNo").compareTo(applicationNo) != 0) {
					break;
				}

				String certNo = "0000000";
				vMore.add(new String[] {

				fapp.get("idNo"),

				fapp.get("firstName"),

				fapp.get("lastName"),

				"799",

				Bcc.getAbb799(mpolFile.get("name")),

				"",

				fapp.get("policyNo"),

				"",

				fapp
						.get("appNo")

				});
				checkOnePerson(fapp.get("idNo"));

				okapp = fapp.next();

			}
		}

		String yyyymm = sPlan[0];
		// yyyymm strings compare in date order, so both ends of the range are included. Missing
		// monthly files are skipped, not counted.
		while ((yyyymm.compareTo(sPlan[1]) <= 0)) {
			System.out.println("searchByApplicationNoMortgage yyyymm >> " + yyyymm);
			if (!CFile.isFileExist("app" + yyyymm + "@mortgage")) {
				yyyymm = DateInfo.nextMonth(yyyymm).substring(0, 6);
				continue;
			}
			fapp = CFile.opens("app" + yyyymm + "@mortgage");

			for (int i = 2; i < sPlan.length; i++) {

				boolean okapp = fapp.equal(sPlan[i] + applicationNo);
				while (okapp) {
					if (fapp.get("policyNo").compareTo(sPlan[i]) != 0) {
						break;
					}

					if (fapp.get("appNo").compareTo(applicationNo) != 0) {
						break;
					}

					String certNo = "0000000";

					vMore.add(new String[] {

					fapp.get("idNo"),

					fapp.get("firstName"),

					fapp.get("lastName"),

					"799",

					Bcc.getAbb799(mpolFile.get("name")),

					"",

					fapp.get("policyNo"),

					"",

					fapp

					.get("appNo")

					});

					System.out.println("vMore >> " + vMore.size());
					checkOnePerson(fapp.get("idNo"));

					okapp = fapp.next();

				}
			}
			yyyymm = DateInfo.nextMonth(yyyymm).substring(0, 6);
		}

		System.out.println("searchByApplicationNoMortgage end = " + DateInfo.sysTime(6));

		// "" when nothing matched, the single id when all rows share it, and the list otherwise.
		if (tmp_referenceID.trim().length() == 0) {
			return "";
		}
		if (isOnePerson) {
			return tmp_referenceID;
		}

		return vMore;

	}

	public Vector byName(String personalType, String input1, String input2) throws Exception {
		Object objA = searchByName(input1, input2);
		Vector sendB = null;

		if (objA instanceof String) {
			input1 = (String) objA;

			if (input1.trim().length() == 0) {
				isVIP = "X";
				sendB = new Vector();
				sendB.add(M.stou("ไม่พบข้อมูล"));
			} else {
				sendB = byCitizenID(personalType, input1);
			}
		} else { // Vector
			isVIP = "M";
			sendB = (Vector) objA;
		}

		return sendB;
	}

	public Object searchByName(String fname, String lname) throws Exception {
		Object oRes = null;
		fname = fname.trim();
		lname = lname.trim();

		Vector vMore = new Vector();

		Result res = utility.rteutility.PublicRte.getResult("searchmaster", "rte.search.master.SearchMasterFromName", new String[] { fname, lname,
				"P" });
		if (res.status() != 0) {
			throw new Exception(res.value().toString());
		}
		getMaster((Vector[]) res.value(), vMore, true);

		Result resbaac = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.baac.RteSearchAllContract", new String[] { "N", fname, lname });
		if (resbaac.status() != 0) {
			throw new Exception(resbaac.value().toString());
		}
		System.out.println("vMore 1 >" + vMore.size());
		getBAAC((Vector) resbaac.value(), vMore, true);
		System.out.println("vMore 2 >" + vMore.size());

		// search by lastname by mrta
		System.out.println("+++++ search by f&l name +++++");
		// Rows from the mortgage name search do not call checkOnePerson, so they never change the
		// one-person result.
		searchByLastNameMortgage(fname, lname, vMore);

		searchByLastNameBanca(fname, lname, vMore);

		if (tmp_referenceID.trim().length() == 0) {
			return "";
		}
		System.out.println("isOnePerson = " + isOnePerson);
		if (isOnePerson) {
			return tmp_referenceID;
		}

		return vMore;

	}

	public void searchByLastNameBanca(String fname, String lname, Vector vMore) throws Exception {

		Mrecord nbiFile;

		Mrecord appFile;
		Mrecord disFile = CFile.opens("distributor@cunderwrite");
		String partnership = null;
		String salesID = null;
		String dueDate = "00000000";

		String[] base = { "cbranch", "cimb" };

		for (int i = 0; i < base.length; i++) {
			nbiFile = CFile.opens("nbinsured@" + base[i]);
			appFile = CFile.opens("nbapplication@" + base[i]);

			nbiFile.start(1);
			// equalGreat positions at the first last name not below lname, and the loop ends when
			// the prefix no longer matches. An empty lname matches every record, since every
			// string starts with "".
			boolean ok = nbiFile.equalGreat(lname);
			while (ok) {
				if (!nbiFile.get("lastName").startsWith(lname)) {
					break;
				}

				if (nbiFile.get("firstName").startsWith(fname)) {

					if (appFile.equal(nbiFile.get("tempPolicyNo"))) {
						if (BankAssure.bankCodeFromPlan(appFile.get("planCode")) != null) {
							if (!inVDataPolicy(appFile.get("planCode"), appFile.get("policyNo"), appFile.get("tempPolicyNo"))) {

								partnership = appFile.get("caseOwnerBranch");

								salesID = appFile.get("salesID");

								// bancassure
								if (disFile.equal(salesID)) {
									String bankC = BankAssure.abb(disFile.get("parentStrID").substring(1, 4));

									String branchCode = disFile.get("parentStrID").substring(4, 9);

									// 9-field row: id, first, last, partnership, bank
									// abbreviation, plan, policy, branch code, application number.
									vMore.add(new String[] { nbiFile.get("idNo"), nbiFile.get("firstName"), nbiFile.get("lastName"),

									partnership, bankC,

									appFile.get("planCode"), appFile.get("policyNo"), branchCode,

									appFile.get("applicationNo") });

									checkOnePerson(nbiFile.get("idNo"));

									addVDataPolicy(appFile.get("planCode"), appFile.get("policyNo"), appFile.get("tempPolicyNo"));
								}
							}
						}
					}
				}
				ok = nbiFile.next();
			}

		}

	}

	public void searchByLastNameMortgage(String fname, String lname, Vector vMore) throws Exception {
		// mortgage

		Mrecord certFile = CFile.opens("cert@mortgage");
		Mrecord mpolFile = CFile.opens("mortpolicy@mortgage");

		certFile.start(3);
		Mrecord fapp = CFile.opens("app000000@mortgage");
		fapp.start(3);

		// Prefix search on last name in app000000. Bank MRTA plans and applications that already
		// have a cert are skipped.
		for (boolean okapp = fapp.equalGreat(lname); okapp; okapp = fapp.next()) {

			if (!fapp.get("lastName").startsWith(lname)) {
				break;
			}

			if (PlanType.isBankMRTA(fapp.get("policyNo"))) {
				continue;
			}

			if (certFile.equal(fapp.get("policyNo") + fapp.get("appNo"))) {
				// found
				continue;
			}

			// The first-name prefix filter applies only when a first name was given.
			if (fname.trim().length() > 0) {
				if (!fapp.get("firstName").startsWith(fname)) {
					continue;
				}

			}
			String partner = "";

			if (mpolFile.equal(fapp.get("policyNo"))) {
				partner = mpolFile.get("name");
			}
			vMore.addElement(new String[] { fapp.get("idNo"), fapp.get("firstName"), fapp.get("lastName"), "799", Bcc.getAbb799(partner), ""
					, fapp.get("policyNo"), "00000000", fapp.get("appNo") });

		}

		String month = DateInfo.sysDate().substring(0, 6);

		// Same month walk as in searchAppByCitizenID. It ends at the first missing monthly file,
		// and a file that throws is retried once before the loop stops.
		int count = 0;

		while (count < 2) {
			try {
				if (!CFile.isFileExist("app" + month + "@mortgage")) {
					count++;
					continue;

				}

				fapp = CFile.opens("app" + month + "@mortgage");
				fapp.start(3);
				for (boolean okapp = fapp.equalGreat(lname); okapp; okapp = fapp.next()) {
					if (!fapp.get("lastName").startsWith(lname)) {
						break;
					}

					if (PlanType.isBankMRTA(fapp.get("policyNo"))) {
						continue;
					}

					System.out.println("lastName = " + fapp.get("lastName"));
					if (!certFile.equal(fapp.get("policyNo") + fapp.get("appNo"))) {
						if (fname.trim().length() > 0) {
							if (!fapp.get("firstName").startsWith(fname)) {
								continue;
							}

						}

						String partner = "";
						if (mpolFile.equal(fapp.get("policyNo"))) {
							partner = mpolFile.get("name");
						}

						vMore.addElement(new String[] {

						fapp.get("idNo"),

						fapp.get("firstName"),

						fapp.get("lastName"),

						"799",

						Bcc.getAbb799(partner),

						"",

						fapp.get("policyNo"),

						"00000000",

						fapp.get("appNo")

						});

					}
				}

				fapp.close();

				if (M.match(2, month, 4, "01", 0)) {
					month = M.dec(month.substring(0, 4)) + "12";
				} else {
					month = month.substring(0, 4) + M.dec(month.substring(4));
				}

			} catch (Exception e) {
				e.printStackTrace();
				count++;
			}

		}

	}

	/**
	 * Duplicate check shared by the master, banca and BAAC passes. A known temp policy number
	 * matches first. Otherwise a non-blank policy number that is not all '0' is looked up,
	 * prefixed with the plan code for bank MRTA plans. Blank or all-zero policy numbers never
	 * match on their own.
	 */
	private boolean inVDataPolicy(String planCode, String policyNo, String tempPolicyNo) {
		if (tempPolicyNo.trim().length() > 0 && vDataTempPolicy.contains(tempPolicyNo)) {
			return true;
		} else if (policyNo.trim().length() != 0 && !M.itis(policyNo, '0')) {
			if (PlanType.isBankMRTA(planCode)) {
				return vDataPolicy.contains(planCode + policyNo);
			}
			return vDataPolicy.contains(policyNo);
		}

		return false;

	}

	/**
	 * Records the keys that inVDataPolicy checks, in the same form. The temp number is stored
	 * whenever it is non-blank. The policy key is skipped when it is blank or all '0', so unissued
	 * applications are tracked by temp number only.
	 */
	private void addVDataPolicy(String planCode, String policyNo, String tempPolicyNo) {
		if (tempPolicyNo.trim().length() > 0 && !vDataTempPolicy.contains(tempPolicyNo)) {
			vDataTempPolicy.add(tempPolicyNo);
		}

		if (policyNo.trim().length() == 0 || M.itis(policyNo, '0')) {
			return;
		}

		if (PlanType.isBankMRTA(planCode) && !vDataPolicy.contains(planCode + policyNo)) {
			vDataPolicy.add(planCode + policyNo);
		} else if (!vDataPolicy.contains(policyNo)) {
			vDataPolicy.add(policyNo);
		}

	}

	/**
	 * Tracks whether every row added so far belongs to one id. The first id seen is kept in
	 * tmp_referenceID, and any different id sets isOnePerson to false. Once false, it stays false:
	 * only searchByApplicationNoMortgage sets it back to true. A blank idNo leaves tmp_referenceID
	 * blank, so the next non-blank id becomes the reference.
	 */
	private void checkOnePerson(String idNo) {
		System.out.println("checkOnePerson = " + idNo);
		if (!isOnePerson) {
			return;
		}

		if (tmp_referenceID.trim().length() == 0) {
			tmp_referenceID = idNo;
		}

		if (tmp_referenceID.compareTo(idNo) != 0) {
			isOnePerson = false;
		}

	}

	public void getBAAC(Vector vbaac, Vector vReturn, boolean byName) throws Exception {
		for (int i = 0; i < vbaac.size(); i++) {
			String[] databaac = (String[]) vbaac.get(i);

			for (int t = 0; t < databaac.length; t++) {
				System.out.println("databaac[" + t + "] = " + databaac[t]);
			}
			// Each BAAC entry must have at least 18 fields, since index 17 is read. The summary
			// string is name:799:[17]:plan:policy:[15]:[14]:[13] followed by empty fields.
			vALLPolicy.add(databaac[0] + databaac[1] + " " + databaac[2] + ":" +
					"799" + ":" + databaac[17] + ":" +
					databaac[5] + ":" + // planCode
					databaac[6] + ":" + // policyNo
					databaac[15] + ":" +
					M.addnum("0", databaac[14], 0) + ":" +
					databaac[13] + ":" +
					":::");

			String tempPolicyNo = getTempPolicyClass.getTempPolicy("", databaac[5], "", "", databaac[6], databaac[14], "BAAC", "N");

			if (byName) {
				vReturn.add(new String[] { databaac[11], databaac[1], databaac[2], "799", databaac[17], databaac[10], databaac[5], databaac[6],
						"", });
			}

			// 16-field row in the same layout as the banca rows, with a zero application number
			// and "BAAC" as source.
			vReturn.addElement(new String[] { databaac[0], databaac[1], databaac[2], tempPolicyNo, "000000000000", databaac[5], databaac[6], "799",
					databaac[8],
					"", databaac[10], databaac[11],
					"0000", databaac[13], databaac[14], "BAAC" });

			checkOnePerson(databaac[11]);

		}
	}

	public void getMaster(Vector[] vMaster, Vector vReturn, boolean byName) throws Exception {

		Mrecord nbFile = CFile.opens("nbapplication@cbranch");
		nbFile.start(3);

		Mrecord nameFile = CFile.opens("name@mstperson");
		Mrecord perFile = CFile.opens("person@mstperson");

		// bancassure
		Mrecord disFile = CFile.opens("distributor@cunderwrite");
		Mrecord dis3File = CFile.opens("distributor@cunderwrite");
		dis3File.start(3);

		Mrecord policyFile = CFile.opens("mortpolicy@mortgage");
		Mrecord mbranchFile = CFile.opens("mortbranch@mortgage");
		Mrecord detcertFile = CFile.opens("detcert@mortgage");
		Mrecord bankbranchFile = CFile.opens("bankbranch@adc");

		Vector vData = null;

		String partnership = null;
		String salesID = null;

		// Index 0 is parsed as ordmast, 1 as indmast, 2 and 3 with the whlmast layout, and 4 as
		// cert. A non-empty entry past index 4 leaves vData null.
		for (int i = 0; i < vMaster.length; i++) {
			if (vMaster[i].size() > 0) {
				vData = null;
				if (i == 0) {
					Rordmast rOrd = new Rordmast();
					vData = rOrd.setRecord(vMaster[i]);
				} else if (i == 1) {
					Rindmast rInd = new Rindmast();
					vData = rInd.setRecord(vMaster[i]);
				} else if (i == 2) {
					Rwhlmast rWhl = new Rwhlmast();
					vData = rWhl.setRecord(vMaster[i]);
				} else if (i == 3) {
					Rwhlmast rWhl = new Rwhlmast();
					vData = rWhl.setRecord(vMaster[i]);
				} else if (i == 4) {
					Rcert rCert = new Rcert();
					vData = rCert.setRecord(vMaster[i]);
				}

				for (int di = 0; di < vData.size(); di++) {
					Record r = (Record) vData.elementAt(di);

					// nameFile
					System.out.println("policyNo = " + r.get("policyNo"));
					if (nameFile.equal(r.get("nameID"))) {
						if (perFile.equal(nameFile.get("personID"))) {

							partnership = "AG ";
							String branchCode = "";
							String planCode = "";
							String policyNo = "00000000";
							String sum = "0";
							String prem = "0";
							String effDate = "00000000";
							String status = "";
							String citizenID = perFile.get("referenceID");
							String dueDate = "00000000";
							String yymm = "";
							String bankName = "";
							String branchName = "";
							String appNo = "";
							String tempPolicyNo = "";

							// bankcode
							String[] detailBank = null;
							if (i == 4) {

								planCode = r.get("policyNo");
								policyNo = r.get("certNo");
								partnership = "799";

								status = r.get("statCer");
								sum = r.get("lifeSum");

								// The cert premium is the sum of life, extra, tpd, extra tpd and
								// add premiums.
								prem = M.addnum(r.get("lifePremium"), r.get("extraPremium"));
								prem = M.addnum(prem, r.get("tpdPremium"));
								prem = M.addnum(prem, r.get("extraTpdPremium"));
								prem = M.addnum(prem, r.get("addPremium"), 0);

								detailBank = BankAssure.detailBankCodeFromPlan(planCode);

							}

							else {

								// indmast statuses are replaced by Service.currentStatus before
								// policyStatus1 is read below.
								if (i == 1) {
									String[] ps = Service.currentStatus(r.get("policyNo"), r.get("policyStatus1"), r.get("policyStatusDate1"),
											r.get("policyStatus2"), r.get("policyStatusDate2"), r.get("dueDate"));

									r.set("policyStatus1", ps[0]);
									r.set("policyStatusDate1", ps[1]);
									r.set("policyStatus2", ps[2]);
									r.set("policyStatusDate2", ps[3]);
								}

								planCode = r.get("planCode");
								policyNo = r.get("policyNo");
								sum = r.get("sum");
								status = r.get("policyStatus1");

								if (i == 0 || i == 2) {
									dueDate = r.get("dueDate");
								}
								// bankcode
								detailBank = BankAssure.detailBankCodeFromPlan(planCode);

								// check branch
								if (Branch.isDM(r.get("branch"))) {
									partnership = "TELE";
								}

								// Branch "799" takes partnership, application number, yymm and
								// temp number from the application found by policy number.
								if (r.get("branch").compareTo("799") == 0) {
									partnership = "799";
									// get from nbfile
									if (!nbFile.equal(policyNo)) {
										BF.initRecord(nbFile);
									}

									salesID = nbFile.get("salesID");
									// is bancassure
									if (disFile.equal(salesID)) {
										if (dis3File.equal(disFile.get("parentStrID"))) {
											branchName = dis3File.get("firstName");
										}

										String bankC = disFile.get("parentStrID").substring(1, 4);
										bankName = BankAssure.abb(bankC);

										branchCode = disFile.get("parentStrID").substring(4, 9);

									}

									if (detailBank != null) {
										bankName = detailBank[1];
									}

									partnership = nbFile.get("caseOwnerBranch");
									appNo = nbFile.get("applicationNo");
									yymm = nbFile.get("yymm");
									tempPolicyNo = nbFile.get("tempPolicyNo");

									if (byName) {
										vReturn.add(new String[] { citizenID, nameFile.get("firstName"), nameFile.get("lastName"), "799", bankName,
												branchName, planCode, policyNo, appNo });
									} else {
										vReturn.addElement(new String[] { Prename.getAbb(nameFile.get("preName")).trim(), nameFile.get("firstName"),
												nameFile.get("lastName"),

												nbFile.get("tempPolicyNo"),

												nbFile.get("applicationNo"),

												planCode,

												policyNo,

												partnership,

												dueDate,

												"",

												branchCode,

												citizenID,

												yymm,

												status,

												r.get("effectiveDate"),
												"BANCA", "", "" });

									}

									addVDataPolicy(planCode, policyNo, "");

								} else if (r.get("branch").compareTo("798") == 0) {
									partnership = "798";
									bankName = "TLI";

									if (byName) {
										vReturn.add(new String[] { citizenID, nameFile.get("firstName"), nameFile.get("lastName"), partnership,
												bankName, branchName, planCode, policyNo, appNo });

									}

								}

								else if (BankAssure.bankCodeFromPlan(planCode) == null) {
									if (!nbFile.equal(policyNo)) {
										BF.initRecord(nbFile);
									}

									appNo = nbFile.get("applicationNo");

									if (byName) {
										vReturn.add(new String[] { citizenID, nameFile.get("firstName"), nameFile.get("lastName"),

										partnership,

										bankName,

										branchName,

										planCode,

										policyNo,

										appNo

										});

									}

								}

								// yymm and prem are taken again from the application by policy
								// number, and an unmatched application gives "0000" and "0".
								if (!nbFile.equal(policyNo)) {
									BF.initRecord(nbFile);
									yymm = "0000";
									prem = "0";
								} else {
									yymm = nbFile.get("yymm");
									prem = "0";
									if (nbFile.get("mode").compareTo("9") == 0) {
										prem = nbFile.get("totalPremium");
									} else if (nbFile.get("mode").compareTo("0") == 0) {
										prem = M.multiply("12",
												M.divide(nbFile.get("totalPremium"), nbFile.get("firstPay"), 0), 0);
									} else {
										prem = M.multiply(nbFile.get("mode"),
												M.divide(nbFile.get("totalPremium"), nbFile.get("firstPay"), 0), 0);
									}

								}

							}

							System.out.println("planCode = " + planCode);

							// A bank plan without an application or distributor skips the rest of
							// this record, including the summary string and checkOnePerson.
							if (BankAssure.bankCodeFromPlan(planCode) != null) {
								// get from nbapp
								if (!nbFile.equal(policyNo)) {
									continue;
								}

								salesID = nbFile.get("salesID");

								// bancassure
								if (!disFile.equal(salesID)) {
									continue;
								}

								if (i == 4) {
									partnership = nbFile.get("caseOwnerBranch");
								} else {
									partnership = r.get("branch");
								}

								String bankC = disFile.get("parentStrID").substring(1, 4);

								bankName = BankAssure.abb(bankC);
								branchCode = disFile.get("parentStrID").substring(4, 9);
								appNo = nbFile.get("applicationNo");
								yymm = nbFile.get("yymm");
								tempPolicyNo = nbFile.get("tempPolicyNo");

								if (bankbranchFile.equal(bankC + branchCode)) {
									branchName = bankbranchFile.get("bankBranchName");
								}

								if (byName) {
									vReturn.add(new String[] { citizenID, nameFile.get("firstName"), nameFile.get("lastName"), partnership, bankName,
											branchName, planCode, policyNo, appNo });
								} else {
									vReturn.addElement(new String[] { Prename.getAbb(nameFile.get("preName")).trim(), nameFile.get("firstName"),
											nameFile.get("lastName"),

											nbFile.get("tempPolicyNo"),

											appNo,

											planCode,

											policyNo,

											partnership,

											dueDate,

											bankC,

											branchCode,

											citizenID,

											yymm,

											status,

											r.get("effectiveDate"), "BANCA", "", "" });

								}

								addVDataPolicy(planCode, policyNo, nbFile.get("tempPolicyNo"));

							} else if (i == 4) {
								partnership = "799";
								String bankC = "";
								if (policyFile.equal(planCode)) {
									bankC = policyFile.get("name");
									bankName = policyFile.get("name");
								}

								if (detcertFile.equal(planCode + policyNo) && mbranchFile.equal(detcertFile.get("code"))) {
									branchCode = mbranchFile.get("name");
									branchName = mbranchFile.get("name");
								}

								appNo = r.get("appNo");

								// The first six characters of reqDate pick the monthly file for
								// the temp number. Characters 2 to 5 are stored as yymm.
								tempPolicyNo = getTempPolicyClass.getTempPolicy(r.get("reqDate").substring(0, 6), planCode, r.get("appNo"),
										citizenID, policyNo, "0000000", "MORTGAGE", "N");

								if (byName) {
									vReturn.add(new String[] { citizenID, nameFile.get("firstName"), nameFile.get("lastName"), partnership,
											bankName, branchName, planCode, policyNo, appNo });
								} else {
									vReturn.addElement(new String[] { Prename.getAbb(nameFile.get("preName")).trim(), nameFile.get("firstName"),
											nameFile.get("lastName"),

											tempPolicyNo,

											r.get("appNo"),

											planCode,

											policyNo,

											partnership,

											dueDate,

											bankC,

											branchCode,

											citizenID,

											r.get("reqDate").substring(2, 6),

											status,

											r.get("effectiveDate"), "MORTGAGE" });

								}

								addVDataPolicy(planCode, policyNo, "");

							}

							checkOnePerson(citizenID);

							// Summary string layout:
							// name:partnership:bank:plan:policy:sum:effectiveDate:status:appNo:tempPolicyNo:.
							vALLPolicy.add(Prename.getAbb(nameFile.get("preName")).trim() + nameFile.get("firstName") + " " + nameFile.get("lastName")
									+ ":" + partnership + ":" + bankName + ":" + planCode + ":" + policyNo + ":" +
									sum + ":" + r.get("effectiveDate") + ":" + status + ":" + appNo + ":" + tempPolicyNo + ":");

						}
					}
				}
			}
		}
	}

}
