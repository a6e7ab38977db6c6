/*
 * Builds the blank template rows for the CIMB daily report. The constructor first works out which
 * zones, region/branch pairs, plan codes and RM teams the filter arguments select. prepareTemp
 * then writes one zero-filled row into the TempList for each combination of kept branch, report
 * extra type, RM team (prefer-branch rows only) and plan. initBranch, initPlan and initRmTeam fill
 * the shared lists vZone, vBranch, vPlan and vRmTeam and set EXTRA, and prepareTemp reads all of
 * them, so those three must run first. The DAOs are created once per instance and serve as lookups
 * for every step.
 */
package rte.bl.adc.partnership.DailyReport.cimb.tradition.component;

import java.util.ArrayList;

import layout.bean.cimb.BranchBean;
import layout.bean.cimb.EmployeeBean;
import layout.bean.cimb.PreferBean;
import layout.bean.cimb.PreferbranchBean;
import layout.bean.cimb.PreferzoneBean;
import layout.bean.cimb.RegionBean;

import manit.M;

import rte.bl.adc.partnership.CheckCloseBranch;
import rte.bl.dataaccess.cimb.BranchOCDAO;
import rte.bl.dataaccess.cimb.EmployeeOCDAO;
import rte.bl.dataaccess.cimb.PreferOCDAO;
import rte.bl.dataaccess.cimb.PreferbranchOCDAO;
import rte.bl.dataaccess.cimb.PreferzoneOCDAO;
import rte.bl.dataaccess.cimb.RegionOCDAO;

import utility.adc.partnership.dailyreport.cimb.tradition.CIMBDailyUtil;
import utility.cimb.CIMB;
import utility.cimb.excel.TempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

//-------------------------------------------------------------------------------------------	

public class InitTempDaily {

	/**
	 * tmp receives every inserted template row; tmpDaily is a second TempList built from tmp after
	 * the rows are in. Both stay null if the constructor catches an exception.
	 */
	private TempList tmp;
	private TempList tmpDaily;

	/**
	 * Slash-separated list of report extra types chosen in initBranch; prepareTemp splits it on
	 * "/" and emits rows for each token.
	 */
	private String EXTRA = "";
	/**
	 * For numeric branches, prepareTemp skips any extra token found inside this string.
	 */
	private String EXTRA_NOT = CIMB.SILOM_AND_PRIVATE;

	private ArrayList<String> vZone = new ArrayList<String>(); // เก็บ zonecode
	private ArrayList<String> vRegion = new ArrayList<String>(); // เก็บ region code
	private ArrayList<String[]> vBranch = new ArrayList<String[]>(); // region code, branch code
	private ArrayList<String> vPlan = new ArrayList<String>(); // plan code

	/**
	 * Team codes in ascending string order, each held once; vRmTeam gets one detail array for
	 * every code added here.
	 */
	private ArrayList<String> vRmTeamCode = new ArrayList<String>(); // rm team
	private ArrayList<String[]> vRmTeam = new ArrayList<String[]>(); // rm team,zone name, rm manager id, rm manager name

	private PreferzoneOCDAO pzoneDAO;
	private PreferbranchOCDAO pbraDAO;
	private PreferOCDAO preDAO;
	private BranchOCDAO braDAO;
	private EmployeeOCDAO empDAO;
	private RegionOCDAO regDAO;

	private CheckCloseBranch close;

	// -------------------------------------------------------------------

	public InitTempDaily(String zone, String region, String branch, String plan,
			String extra, String close, String combi, String mode) {
		// Order matters here: prepareTemp reads the zone, branch, plan and team lists filled by
		// the three init calls. Any exception is printed and swallowed, which leaves tmp and
		// tmpDaily null for the getters.
		try {
			this.pzoneDAO = new PreferzoneOCDAO();
			this.pbraDAO = new PreferbranchOCDAO();
			this.preDAO = new PreferOCDAO();
			this.braDAO = new BranchOCDAO();
			this.empDAO = new EmployeeOCDAO();
			this.regDAO = new RegionOCDAO();
			this.close = CheckCloseBranch.getInstance();

			// --------------------------------------
			initBranch(zone, region, branch, extra);
			initPlan(plan, close, combi, mode);
			initRmTeam();

			tmp = new TempDaily().getTemp();
			prepareTemp(tmp);
			tmpDaily = new TempList(tmp);

		} catch (Exception e) {
			System.out.println("error DailyCIMBLoadTempListPre ");
			e.printStackTrace();
		}
	}

	// ------------------------------------------------------------

	private void initBranch(String zone, String region, String branch, String extra)
			throws Exception {
		// Resolves the extra type first, then the zones, then the branches in those zones, then
		// narrows by region. Extra "A" selects five types joined by "/", RM selects prefer branch
		// plus prefer silom, and an unlisted value leaves EXTRA empty.
		ArrayList allZone = pzoneDAO.getAllZone();
		ArrayList allBranch = braDAO.getAllBranch();

		// ---------- For Extra Type Report
		if (extra.compareTo("A") == 0)
			EXTRA = CIMB.BRANCH + "/" + CIMB.PREFER_BRANCH + "/" + CIMB.PREFER_SILOM + "/" + CIMB.ATWORK + "/"
					+ CIMB.PRIVATE_BANKING;
		else if (extra.compareTo(CIMB.BRANCH) == 0)
			EXTRA = CIMB.BRANCH;
		else if (extra.compareTo(CIMB.RM) == 0)
			EXTRA = CIMB.PREFER_BRANCH + "/" + CIMB.PREFER_SILOM;
		else if (extra.compareTo(CIMB.ATWORK) == 0)
			EXTRA = CIMB.ATWORK;
		else if (extra.compareTo(CIMB.PRIVATE_BANKING) == 0)
			EXTRA = CIMB.PRIVATE_BANKING;
		else if (extra.compareTo(CIMB.CMG) == 0)
			EXTRA = CIMB.CMG;

		System.out.println("RESULT EXTRA : " + EXTRA);

		// ---------- search zone dependable
		if (zone.compareTo("ALL") == 0) {
			// With zone ALL, a zone is kept when M.numeric accepts its code and EXTRA names
			// branch, prefer branch or at-work. Otherwise MOB is kept for prefer silom, H01 for
			// private banking, and CMG zones for CMG.
			int size = allZone.size();
			for (int i = 0; i < size; i++) {
				PreferzoneBean dpzo = (PreferzoneBean) allZone.get(i);
				if (M.numeric(dpzo.getZoneCode())
						&& ((EXTRA.indexOf(CIMB.BRANCH) >= 0) || (EXTRA.indexOf(CIMB.PREFER_BRANCH) >= 0)
								|| (EXTRA.indexOf(CIMB.ATWORK) >= 0))) {
					vZone.add(dpzo.getZoneCode());
					System.out.println("vZoneN add:" + dpzo.getZoneCode() + "\n");
				} else if ((dpzo.getZoneCode().compareTo("MOB") == 0) && (EXTRA.indexOf(CIMB.PREFER_SILOM) >= 0)) {
					vZone.add(dpzo.getZoneCode());
					System.out.println("vZoneM add:" + dpzo.getZoneCode() + "\n");
				} else if ((dpzo.getZoneCode().compareTo("H01") == 0) && (EXTRA.indexOf(CIMB.PRIVATE_BANKING) >= 0)) {
					vZone.add(dpzo.getZoneCode());
					System.out.println("vZoneP add:" + dpzo.getZoneCode() + "\n");
				} else if (CIMB.isCMGByZoneCode(dpzo.getZoneCode()) && (EXTRA.indexOf(CIMB.CMG) >= 0)) {
					vZone.add(dpzo.getZoneCode());
					System.out.println("vZoneP add:" + dpzo.getZoneCode() + "\n");
				}
			}
		} else
			vZone.add(zone);

		// ---------- search branch dependable
		// ---------- check close branch

		String dpzoZone = "";
		ArrayList vRegBra = new ArrayList();
		ArrayList vBra = new ArrayList();

		// A branch's zone comes from its prefer-branch record when one exists, else from getZone.
		// Only branches in a kept zone pass, and each is replaced by the branch
		// close.transferToBranch returns for today's date. Several branches may map to one submit
		// branch, and vBra keeps that branch once.
		if (branch.compareTo("ALL") == 0) {
			int size = allBranch.size();
			for (int i = 0; i < size; i++) {
				BranchBean bra = (BranchBean) allBranch.get(i);
				dpzoZone = "";
				PreferbranchBean pbra = this.pbraDAO.searchBranch(bra.getBranchCode());
				if (pbra != null)
					dpzoZone = pbra.getZoneCode();
				else
					dpzoZone = getZone(bra.getRegionCode(), bra.getBranchCode());
				// ------------------------------

				if (vZone.contains(dpzoZone)) {
					String submitBrach = this.close.transferToBranch(BankAssure.CIMB, bra.getBranchCode(),
							DateInfo.sysDate());
					if (vBra.contains(submitBrach))
						;
					else {
						String regXDate = getRegion(submitBrach);
						vRegBra.add(new String[] { regXDate, submitBrach });
						vBra.add(submitBrach);
					}
				}
			}
		} else {
			// Single-branch path: an unknown branch code, or one outside the kept zones, adds
			// nothing, so the report gets no rows.
			BranchBean bra = braDAO.searchBranch(branch);
			if (bra != null) {
				dpzoZone = "";
				PreferbranchBean pbra = this.pbraDAO.searchBranch(bra.getBranchCode());
				if (pbra != null)
					dpzoZone = pbra.getZoneCode();
				else
					dpzoZone = getZone(bra.getRegionCode(), branch);
				// -----------------------------

				if (vZone.contains(dpzoZone)) {
					String submitBrach = this.close.transferToBranch(BankAssure.CIMB, branch, DateInfo.sysDate());
					String regXDate = getRegion(submitBrach);
					vRegBra.add(new String[] { regXDate, submitBrach });
				}
			}
		}

		// ---------search region dependable

		int size = vRegBra.size();
		System.out.println("vRegBraSize=" + size);

		// removal runs backwards so indexes of unchecked entries stay valid
		if (region.compareTo("ALL") == 0)
			;
		else {
			// BKK keeps regions B01 to B06 and PVA keeps P01 to P05; any other code keeps only an
			// exact match. A branch whose region lookup returned "" survives only under ALL.
			if (region.compareTo("BKK") == 0) {
				for (int i = size - 1; i >= 0; i--) {
					String zxReg = ((String[]) vRegBra.get(i))[0];
					if (zxReg.compareTo("B01") == 0 || zxReg.compareTo("B02") == 0 || zxReg.compareTo("B03") == 0
							|| zxReg.compareTo("B04") == 0 || zxReg.compareTo("B05") == 0 || zxReg.compareTo("B06") == 0)
						;
					else
						vRegBra.remove(i);
				}
			} else {
				if (region.compareTo("PVA") == 0) {
					for (int i = size - 1; i >= 0; i--) {
						String zxReg = ((String[]) vRegBra.get(i))[0];

						if (zxReg.compareTo("P01") == 0 || zxReg.compareTo("P02") == 0 || zxReg.compareTo("P03") == 0
								|| zxReg.compareTo("P04") == 0 || zxReg.compareTo("P05") == 0)
							;
						else
							vRegBra.remove(i);
					}
				} else {
					for (int i = size - 1; i >= 0; i--) {
						String zxReg = ((String[]) vRegBra.get(i))[0];
						if (zxReg.compareTo(region) == 0)
							;
						else
							vRegBra.remove(i);
					}
				}

			}
		}

		// Copies the survivors into vRegion and vBranch in the same order; vRegion can hold the
		// same region many times.
		for (int i = 0; i < vRegBra.size(); i++) {
			String xRegion = ((String[]) vRegBra.get(i))[0];
			String xBranch = ((String[]) vRegBra.get(i))[1];
			vRegion.add(xRegion);
			vBranch.add(new String[] { xRegion, xBranch });
		}
	}

	// ----------------------------------------------------------------
	private void initPlan(String plan, String close, String combi, String mode) {
		// With plan ALL, OL mode takes every code from CIMB.allPlan, and CL mode takes the CL plan
		// codes that CIMBDailyUtil marks active, each code once. Any other mode leaves vPlan
		// empty, so prepareTemp inserts no rows. A single plan is trimmed and used as given.
		if (plan.compareTo("ALL") == 0) {
			if (mode.equals("OL")) {
				String[] allPlan = CIMB.allPlan();
				for (String eachPlan : allPlan) {
					if (!vPlan.contains(eachPlan))
						vPlan.add(eachPlan);
				}
			} else if (mode.equals("CL")) {
				String[] allPlan = BankAssure.planCode_CL(BankAssure.TLBRANCH_CIMB_TLP, BankAssure.CIMB);
				for (String eachPlan : allPlan) {
					if (CIMBDailyUtil.isPlanActiveOnReportCL(eachPlan))
						if (!vPlan.contains(eachPlan))
							vPlan.add(eachPlan);
				}
			}
		} else
			vPlan.add(plan.trim());
	}

	// ----------------------------------------------------------------
	private void initRmTeam() throws Exception {
		// Builds one team entry per distinct team code from all prefer records. The code is the
		// parent ID, or "0" when blank, passed through M.setlen with 3; its zone supplies the zone
		// name and prefer manager ID, and the employee lookup supplies the manager name. A missing
		// zone leaves the name blank and uses "0" through M.setlen with 5 as the manager ID.
		ArrayList allPrefer = this.preDAO.getAllPrefer();
		String teamCode = "";
		String zoneName = "";
		String rmManagerId = "";
		String rmManagerName = "";
		for (PreferBean prefer : (ArrayList<PreferBean>) allPrefer) {
			String parentId = prefer.getParentID();

			// Reset for each record so values from the previous prefer record do not leak into
			// this team.
			teamCode = "";
			zoneName = "";
			rmManagerId = "";
			rmManagerName = "";
			if (parentId.trim().length() == 0)
				teamCode = M.setlen("0", 3);
			else
				teamCode = M.setlen(prefer.getParentID(), 3);

			PreferzoneBean pzone = this.pzoneDAO.searchZone(teamCode);

			if (pzone == null)
				rmManagerId = M.setlen("0", 5);
			else {
				zoneName = pzone.getZoneName();
				rmManagerId = M.setlen(pzone.getPreferManagerID(), 5);
			}
			// Only the first record seen for a team code is used; later records with the same code
			// are ignored.
			if (vRmTeamCode.contains(teamCode))
				;
			else {
				EmployeeBean emp = this.empDAO.searchEmployee(rmManagerId);
				if (emp != null)
					rmManagerName = emp.getPreName() + " " + emp.getFirstName() + " " + emp.getLastName();

				if (vRmTeamCode.size() == 0) {
					vRmTeamCode.add(teamCode);
					vRmTeam.add(new String[] { teamCode, zoneName, rmManagerId, rmManagerName });
					System.out.println(
							"vRmTeam #1 add:" + teamCode + ":" + zoneName + ":" + rmManagerId + ":" + rmManagerName);

				} else {
					// keep the team codes sorted ascending
					boolean check = false;
					int size = vRmTeamCode.size();
					// Example: codes [001, 005] with new code 003 insert it at index 1, giving
					// [001, 003, 005]. A code greater than all existing ones falls through to the
					// append below.
					for (int i = 0; i < size; i++) {
						if (teamCode.compareTo(vRmTeamCode.get(i)) < 0) {
							vRmTeamCode.add(i, teamCode);
							vRmTeam.add(new String[] { teamCode, zoneName, rmManagerId, rmManagerName });
							System.out.println("vRmTeam #2 add:" + teamCode + ":" + zoneName + ":" + rmManagerId + ":"
									+ rmManagerName);
							check = true;
							break;
						}
					}
					if (check == false) {
						vRmTeamCode.add(teamCode);
						vRmTeam.add(new String[] { teamCode, zoneName, rmManagerId, rmManagerName });
						System.out.println(
								"vRmTeam #3 add:" + teamCode + ":" + zoneName + ":" + rmManagerId + ":" + rmManagerName);
					}
					// -------------------------------
				}
			}
		} // for
	}

	// --------------------------------------------------------------

	private void prepareTemp(TempList tmp) throws Exception {

		System.out.println("\t== do prepareTempFileByArrayList ==");

		int vSize = vBranch.size();
		for (int i = 0; i < vSize; i++) {
			String[] region_branch = vBranch.get(i);
			String xRegion = region_branch[0];
			String xBranch = region_branch[1];

			// Region 999 and PRE produce no rows, and region MOB produces rows only for branch
			// 00PMB.
			if (xRegion.equals("999"))
				continue;
			if (xRegion.equals("MOB")) {
				if (!xBranch.equals("00PMB"))
					continue;
			}
			if (xRegion.equals("PRE"))
				continue;
			// ------------------------------
			String regXDate = xRegion;
			String brachXDate = xBranch;
			String zoneXDate = "";
			String dpzoZone = "";

			// The zone is resolved as in initBranch. Its record gives both the zone manager ID and
			// the prefer manager ID, and each becomes a full name when the employee exists, else
			// stays blank.
			PreferbranchBean pbra = this.pbraDAO.searchBranch(xBranch);

			// (1) โค้ดโซน
			if (pbra != null)
				dpzoZone = pbra.getZoneCode();
			else
				dpzoZone = getZone(xRegion, xBranch);

			zoneXDate = dpzoZone;

			// (2) หาชื่อ manager Zone
			String zoneMGName = "";
			String rmZoneMGName = "";
			
			String zoneName = "";
			
			String zoneMGID = "";
			String rmZoneMGID = "";

			PreferzoneBean pzone = this.pzoneDAO.searchZone(dpzoZone);
			if (pzone != null) {
				zoneMGID = pzone.getManagerID();
				rmZoneMGID = pzone.getPreferManagerID();
				
				zoneName = pzone.getZoneName();
			}
			
			EmployeeBean emp1 = this.empDAO.searchEmployee(zoneMGID);
			EmployeeBean emp2 = this.empDAO.searchEmployee(rmZoneMGID);
			
			if (emp1 != null)
				zoneMGName = emp1.getPreName() + " " + emp1.getFirstName() + " " + emp1.getLastName();
			if (emp2 != null)
				rmZoneMGName = emp2.getPreName() + " " + emp2.getFirstName() + " " + emp2.getLastName();

			// (3) TM Team
			String atWork = "";
			String rmTeamCode = "";
			String rmTeamName = "";
			String rmTeamManagerID = "";
			String rmTeamManagerName = "";
			// (4) ชื่อสาขา / ผ.ต
			String regName = "";
			String branchName = "";

			RegionBean reg = this.regDAO.searchRegion(xRegion);
			if (reg != null) {
				regName = reg.getRegionName();
			}

			BranchBean bra = this.braDAO.searchBranch(xBranch);
			if (bra != null) {
				branchName = bra.getBranchName();
			}

			// Reset Data Temp

			tmp.set("zoneCode", zoneXDate); // 0
			tmp.set("zoneName", zoneName); // 1

			// Counters all start at "0". managerName and the RM team columns start blank and are
			// filled below only for the matching extra type.
			tmp.set("managerName", ""); // 2
			tmp.set("rmTeamCode", "");// 3
			tmp.set("rmTeamName", "");// 4
			tmp.set("rmTeamManagerID", "");// 5
			tmp.set("rmTeamManagerName", "");// 6

			tmp.set("regionCode", regXDate); // 7
			tmp.set("regionName", regName);// 8

			tmp.set("branchCode", brachXDate); // 9
			tmp.set("branchName", branchName); // 10

			tmp.set("submitCaseMTD", "0"); // 11
			tmp.set("submitCaseYTD", "0");// 12

			tmp.set("submitPremMTD", "0");// 13
			tmp.set("submitPremYTD", "0");// 14

			tmp.set("issueCaseMTD", "0");// 15
			tmp.set("issueCaseYTD", "0");// 16

			tmp.set("issuePremMTD", "0");// 17
			tmp.set("issuePremYTD", "0");// 18

			tmp.set("cancelCaseMTD", "0");// 19
			tmp.set("cancelCaseYTD", "0");// 20

			tmp.set("cancelPremMTD", "0");// 21
			tmp.set("cancelPremYTD", "0");// 22

			tmp.set("withdrawCaseMTD", "0");// 23
			tmp.set("withdrawCaseYTD", "0");// 24

			tmp.set("withdrawPremMTD", "0");// 25
			tmp.set("withdrawPremYTD", "0");// 26

			tmp.set("withdrawCaseMMTD", "0");// 27
			tmp.set("withdrawPremMMTD", "0");// 28

			tmp.set("pendingCase", "0");// 29
			tmp.set("pendingPrem", "0");// 30

			tmp.set("concludeCase", "0");// 31
			tmp.set("concludePrem", "0");// 32
			// ------------------------------
			tmp.set("cancelCaseXMTD", "0");//33
			tmp.set("cancelCaseXYTD", "0");//34

			tmp.set("cancelPremXMTD", "0");//35
			tmp.set("cancelPremXYTD", "0");//36
			//-------------
			
			tmp.set("collectedPremMTD", "0");
			tmp.set("collectedPremYTD", "0");

			// Example: the EXTRA built from extra "A" splits into five tokens, and a numeric
			// branch then gets rows for each token not found in EXTRA_NOT.
			String[] extraK = EXTRA.split("/");
			int size = extraK.length;

			// -----------------
			if (M.numeric(xBranch)) {
				for (int j = 0; j < size; j++) {
					if (EXTRA_NOT.indexOf(extraK[j]) >= 0)
						;
					else {
						tmp.set("extra", extraK[j]);
						// Manager name depends on the type: branch and CMG use the zone manager,
						// prefer branch uses the zone's prefer manager, and at-work uses the
						// prefer manager of zone C01.
						if (extraK[j].compareTo(CIMB.BRANCH) == 0 || extraK[j].compareTo(CIMB.CMG) == 0)
							tmp.set("managerName", zoneMGName); // 2
						else if (extraK[j].compareTo(CIMB.PREFER_BRANCH) == 0)
							tmp.set("managerName", rmZoneMGName); // 2
						else if (extraK[j].compareTo(CIMB.ATWORK) == 0) {
							PreferzoneBean pz = this.pzoneDAO.searchZone("C01");
							if (pz != null) {
								EmployeeBean emp5 = this.empDAO.searchEmployee(pz.getPreferManagerID());
								if (emp5 != null)
									tmp.set("managerName",
											emp5.getPreName() + " " + emp5.getFirstName() + " " + emp5.getLastName()); // 2
							}
						}

						// Prefer-branch rows repeat for every RM team, so 4 teams and 3 plans give
						// 12 rows for this branch and type; other types give one row per plan.
						if (extraK[j].compareTo(CIMB.PREFER_BRANCH) == 0) {

							for (int k = 0; k < vRmTeam.size(); k++) {
								String[] data = vRmTeam.get(k);

								rmTeamCode = data[0];
								rmTeamName = data[1];
								rmTeamManagerID = data[2];
								rmTeamManagerName = data[3];
								// ----------------------------
								tmp.set("rmTeamCode", rmTeamCode);// 3
								tmp.set("rmTeamName", rmTeamName);// 4
								tmp.set("rmTeamManagerID", rmTeamManagerID);// 5
								tmp.set("rmTeamManagerName", rmTeamManagerName);// 6

								for (int d = 0; d < vPlan.size(); d++) {
									String subPlan = vPlan.get(d);
									tmp.set("planCode", subPlan);
									tmp.insert();
								}
							}

						} else {
							int pSize = vPlan.size();
							for (int d = 0; d < pSize; d++) {
								String subPlan = vPlan.get(d);
								tmp.set("planCode", subPlan);
								tmp.insert();
							}

						}
					}
				}
			} else {

				// Non-numeric branches get one row per plan, with extra and managerName set here
				// only for regions MOB and H01.
				if (xRegion.compareTo("MOB") == 0) {
					tmp.set("extra", CIMB.PREFER_SILOM);
					tmp.set("managerName", rmZoneMGName); // 2
				} else if (xRegion.compareTo("H01") == 0) {
					tmp.set("extra", CIMB.PRIVATE_BANKING);
					tmp.set("managerName", rmZoneMGName); // 2
				}
				int pSize = vPlan.size();
				for (int d = 0; d < pSize; d++) {
					String subPlan = vPlan.get(d);
					tmp.set("planCode", subPlan);
					tmp.insert();
				}
			}
		} // end for
	}

	// ***********************************************************//

	private String getZone(String reg, String bra) throws Exception {
		// Regions MOB, B00, C01 and H01 act as their own zone. Otherwise the prefer-branch zone is
		// returned, or "NON" when no record exists.
		String code = "";
		if (reg.equals("MOB") || reg.equals("B00") || reg.equals("C01") || reg.equals("H01"))
			return reg;

		PreferbranchOCDAO pdao = new PreferbranchOCDAO();
		PreferbranchBean pbra = pdao.searchBranch(bra);
		if (pbra == null)
			return "NON";
		else
			return pbra.getZoneCode();
	}

	// -------
	private String getRegion(String bra) throws Exception {
		// Returns the branch's region code, or "" when the branch is unknown.
		BranchOCDAO bdao = new BranchOCDAO();
		BranchBean bbra = bdao.searchBranch(bra);
		if (bbra == null)
			return "";
		else
			return bbra.getRegionCode();
	}

	public TempList getTempList() {
		return this.tmp;
	}

	public TempList getTempListDaily() {
		return this.tmpDaily;
	}

	/**
	 * Returns the field itself, so changes made by a caller alter this object's list.
	 */
	public ArrayList<String> getRmTeamCode() {
		return this.vRmTeamCode;
	}

}
