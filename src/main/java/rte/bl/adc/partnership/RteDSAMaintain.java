/*
 * Serves the team screens. The option string in param[0] picks one operation that reads, checks,
 * creates, replaces or deletes a team's records for one month. Those records are the team row, its
 * head row, its member rows and its BE link, plus a target row keyed by month. Callers get mixed
 * result types: a DSATeam or two-element String arrays for lookups, Boolean true when a check or
 * save succeeds, and a String holding a message or "Error:" text otherwise. Saving an edit runs
 * clearTeam and then insertTeam. Every write path first passes the validOpenFiles gate.
 */
package rte.bl.adc.partnership;

import java.util.Vector;

import layout.bean.adc.DsamemberBean;
import layout.bean.adc.DsamemberRecord;
import layout.bean.adc.DsateamBean;
import layout.bean.adc.DsateamRecord;
import layout.bean.adc.DsateamheadBean;
import layout.bean.adc.DsateamheadRecord;
import layout.bean.adc.DsateamtargetBean;
import layout.bean.adc.DsateamtargetRecord;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.DistributorEmployeeBean;
import layout.bean.salesco.ScdsaBean;
import layout.bean.salesco.ScdsaRecord;
import layout.bean.salesco.ScpersonBean;
import layout.bean.salesco.ScstructBean;
import layout.bean.salesco.ScstructRecord;

import manit.M;
import manit.Record;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.SalesStructureData;
import rte.bl.underwrite.datarequest.internal.SelectDsamemberYYMMAdc;
import rte.bl.underwrite.datarequest.internal.SelectDsateamYYMMAdc;

import utility.adc.structure.DSATeam;
import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteDSAMaintain extends MrteUsr {
	enum Option {
		Search
	};

	/**
	 * Option keys that the caller puts in param[0]; result compares them with compareTo, so a
	 * match must be exact and case-sensitive.
	 */
	private static String SEARCH_TEAM = "SEARCH_TEAM";
	private static String CHECK_EMPLOYEE = "CHECK_EMPLOYEE";
	private static String CHECK_TEAM = "CHECK_TEAM";
	private static String CHECK_BE = "CHECK_BE";
	private static String GET_EMPLOYEE = "GET_EMPLOYEE";
	private static String GET_SALESCO = "GET_SALESCO";
	private static String GET_SALESCO_PARENT = "GET_SALESCO_PARENT";
	private static String SAVE_NEW = "SAVE_NEW";
	private static String SAVE_EDIT = "SAVE_EDIT";
	private static String REMOVE_TEAM = "REMOVE_TEAM";

	public boolean paramOK(Object param) {
		return true;
	}

	/**
	 * An option that matches none of the keys falls through every branch and returns null.
	 * param[1] and param[2] are cast to the type each branch expects, so a caller must send the
	 * matching shape, for example {SAVE_NEW, DSATeam, yymm}.
	 */
	@Override
	public Object result(Object obj) {
		System.out.println("CALL RteDSAMaintain");
		Object[] param = (Object[]) obj;
		String option = (String) param[0];
		Object ret = null;
		if (option.compareTo(SEARCH_TEAM) == 0) {
			String teamCode = (String) param[1];
			String yymm = (String) param[2];
			ret = searchTeam(teamCode, yymm);
		} else if (option.compareTo(REMOVE_TEAM) == 0) {
			DSATeam team = (DSATeam) param[1];
			String yymm = (String) param[2];
			ret = removeTeam(team, yymm);
		} else if (option.compareTo(SAVE_NEW) == 0) {
			DSATeam team = (DSATeam) param[1];
			String yymm = (String) param[2];
			ret = saveNew(team, yymm);
		} else if (option.compareTo(SAVE_EDIT) == 0) {
			DSATeam team = (DSATeam) param[1];
			String yymm = (String) param[2];
			ret = saveEdit(team, yymm);
		} else if (option.compareTo(CHECK_TEAM) == 0) {
			String teamCode = (String) param[1];
			String yymm = (String) param[2];
			ret = checkTeamExist(teamCode, yymm);
		} else if (option.compareTo(CHECK_EMPLOYEE) == 0) {
			String empID = (String) param[1];
			String yymm = (String) param[2];
			ret = checkEmployeeExist(empID, yymm);
		} else if (option.compareTo(CHECK_BE) == 0) {
			String beID = (String) param[1];
			ret = checkBEExist(beID);
		} else if (option.compareTo(GET_EMPLOYEE) == 0) {
			String empID = (String) param[1];
			ret = getEmployee(empID);
		} else if (option.compareTo(GET_SALESCO) == 0) {
			String salesID = (String) param[1];
			ret = getSalesCo(salesID);
		} else if (option.compareTo(GET_SALESCO_PARENT) == 0) {
			String salesID = (String) param[1];
			ret = getSalesCoParent(salesID);
		}
		return ret;
	}

	/**
	 * Returns true only when the month's team table holds at least one row. A month with no teams
	 * yet is therefore treated the same as a missing month, and every caller returns the not-found
	 * message instead of going on.
	 */
	private boolean validOpenFiles(String yymm) throws Exception {
		AdcCenter adcCenter = new AdcCenter();
		XTempList tmp = new SelectDsateamYYMMAdc().selectAll(yymm);
		return tmp.first();
	}

	/**
	 * Builds a DSATeam for the edit screen. It returns null when the team code is not found, the
	 * not-found message when the month fails validOpenFiles, and "Error:" text on any exception.
	 */
	private Object searchTeam(String teamCode, String yymm) {
		AdcCenter adcCenter = new AdcCenter();
		SalesStructureData salesData = new SalesStructureData();
		DSATeam team = null;
		try {
			String[] filenames = new String[] { "dsateam" + yymm + "@adc", "dsateamhead" + yymm + "@adc",
					"dsamember" + yymm + "@adc", "scdsa" + yymm + "@salesco" };
			// The target month defaults to the first six characters of today's date. A non-blank
			// yymm replaces it with "25" + yymm, so "6703" becomes "256703"; insertTeam uses the
			// same rule, so both look up the same target row.
			String month = DateInfo.sysDate().substring(0, 6);
			if (yymm.trim().length() > 0) {
				month = "25" + yymm;
			}

			if (!validOpenFiles(yymm)) {
				return M.stou("\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e41\u0e1f\u0e49\u0e21\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e40\u0e14\u0e37\u0e2d\u0e19\u0e17\u0e35\u0e48\u0e23\u0e30\u0e1a\u0e38");
			}
			DsateamBean teamBean = adcCenter.getDsateamYYMMByTeamCode(user, yymm, BankAssure.BAY, teamCode);
			if (teamBean == null) {
				return team;
			}
			Record teamFile = DsateamRecord.getRecord(teamBean);
			team = new DSATeam();

			// A missing target row shows as "0" rather than leaving the field unset.
			DsateamtargetBean targetBean = adcCenter.getDsateamtargetByMonth(user, BankAssure.BAY,
					teamFile.get("teamCode"), month);
			if (targetBean != null) {
				team.setTarget(targetBean.getTarget());
			} else {
				team.setTarget("0");
			}
			team.setTeamCode(teamFile.get("teamCode"));
			team.setManagerID(teamFile.get("teamManagerID"));
			// Names come from getEmployeeName, which gives "" for an unknown ID and "Error:" text
			// if the lookup throws, so the name fields can hold either.
			team.setManagerName(getEmployeeName(teamFile.get("teamManagerID")));
			team.setHeadNo(teamFile.get("teamHeadNo"));
			DsateamheadBean headBean = adcCenter.getDsateamheadYYMMByTeamCode(user, yymm, BankAssure.BAY,
					teamFile.get("teamHeadNo"));
			// With no head row, the head and VP fields are left unset on the returned team.
			if (headBean != null) {
				Record headFile = DsateamheadRecord.getRecord(headBean);
				team.setHeadID(headFile.get("teamHeadID"));
				team.setHeadName(getEmployeeName(headFile.get("teamHeadID")));
				team.setVPID(headFile.get("vpID"));
				team.setVPName(getEmployeeName(headFile.get("vpID")));
			}

			// Each member is held as {employeeID, name}. insertTeam reads only index 0 of each
			// entry back.
			Vector vMember = new Vector();
			XTempList memFile = new SelectDsamemberYYMMAdc().selectByTeamCode(yymm, BankAssure.BAY,
					teamFile.get("teamCode"));
			for (boolean b = memFile.first(); b; b = memFile.next()) {
				vMember.add(new String[] { memFile.get("employeeID"), getEmployeeName(memFile.get("employeeID")) });
			}
			team.setMember(vMember);
			ScdsaBean scdBean = salesData.getScdsaYYMMByTeamCode(user, yymm, "B", teamFile.get("teamCode"));
			if (scdBean != null) {
				Record scdFile = ScdsaRecord.getRecord(scdBean);
				team.setBEID(scdFile.get("salesID"));
				team.setBEName(getSalesCoName(scdFile.get("salesID")));

				// The RBM is the parentID in the BE's own structure row. It is filled only when
				// both the BE link and that structure row exist.
				ScstructBean scsBean = salesData.getScstructBySalesID(user, "B", scdFile.get("salesID"));
				if (scsBean != null) {
					Record scsFile = ScstructRecord.getRecord(scsBean);
					team.setRBMID(scsFile.get("parentID"));
					team.setRBMName(getSalesCoName(scsFile.get("parentID")));
				}
			}
		}

		catch (Exception e) {
			e.printStackTrace();
			String err = "Error:" + e;
			System.out.println(err);
			return err;
		}
		return team;
	}

	/**
	 * Returns Boolean true when the team code is free for the month. It returns a message String
	 * when the team already exists or the month has no team rows, and "Error:" text on exception.
	 * The month check here repeats validOpenFiles inline.
	 */
	private Object checkTeamExist(String teamCode, String yymm) {
		AdcCenter adcCenter = new AdcCenter();
		try {
			XTempList tmp = new SelectDsateamYYMMAdc().selectAll(yymm);
			if (!tmp.first()) {
				return M.stou("\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e41\u0e1f\u0e49\u0e21\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e40\u0e14\u0e37\u0e2d\u0e19\u0e17\u0e35\u0e48\u0e23\u0e30\u0e1a\u0e38");
			}
			DsateamBean teamBean = adcCenter.getDsateamYYMMByTeamCode(user, yymm, BankAssure.BAY, teamCode);
			boolean existTeam = false;
			if (teamBean != null) {
				existTeam = true;
			}

			if (existTeam) {
				return new String(M.stou("\u0e21\u0e35\u0e17\u0e35\u0e21\u0e19\u0e35\u0e49\u0e2d\u0e22\u0e39\u0e48\u0e41\u0e25\u0e49\u0e27"));
			}
		}

		catch (Exception e) {
			e.printStackTrace();
			String err = "Error:" + e;
			System.out.println(err);
			return err;
		}
		return new Boolean(true);
	}

	/**
	 * Returns true only if empID is a known distributor and is not already a member for the month.
	 */
	private Object checkEmployeeExist(String empID, String yymm) {
		CunderwriteCenter cunwCenter = new CunderwriteCenter();
		AdcCenter adcCenter = new AdcCenter();
		try {
			String[] filenames = new String[] { "dsamember" + yymm + "@adc" };

			if (!validOpenFiles(yymm)) {
				return M.stou("\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e41\u0e1f\u0e49\u0e21\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e40\u0e14\u0e37\u0e2d\u0e19\u0e17\u0e35\u0e48\u0e23\u0e30\u0e1a\u0e38");
			}

			boolean existDisEm = false;
			boolean existInTeam = false;
			// The employee ID is looked up as a sales ID in the distributor data.
			DistributorBean disBean = cunwCenter.getDistributorBySalesID(user, empID);
			if (disBean != null) {
				existDisEm = true;
			}

			// This lookup is keyed by employee ID despite the method name, so any existing member
			// row for that employee in the month counts as being in a team.
			DsamemberBean memBean = adcCenter.getDsamemberYYMMByTeamCode(user, yymm, BankAssure.BAY, empID);
			if (memBean != null) {
				existInTeam = true;
			}

			// The unknown-employee message is checked before the already-in-team one, so an ID
			// that fails both checks gets only the first message.
			if (!existDisEm) {
				return new String(M.stou("\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e43\u0e19\u0e10\u0e32\u0e19\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25"));
			}

			if (existInTeam) {
				return new String(M.stou("\u0e21\u0e35\u0e17\u0e35\u0e21\u0e2a\u0e31\u0e07\u0e01\u0e31\u0e14\u0e41\u0e25\u0e49\u0e27"));
			}
		}

		catch (Exception e) {
			e.printStackTrace();
			String err = "Error:" + e;
			System.out.println(err);
			return err;
		}
		return new Boolean(true);
	}

	/**
	 * Returns true when beID has a person row under flag "B". Otherwise it returns a message
	 * String, or "Error:" text on exception.
	 */
	private Object checkBEExist(String beID) {
		try {
			ScpersonBean scpBean = new SalesStructureData().getScpersonBySalesID(user, "B", beID);
			boolean existBE = false;
			if (scpBean != null) {
				existBE = true;
			}
			if (!existBE) {
				return new String(M.stou("\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e40\u0e08\u0e49\u0e32\u0e2b\u0e19\u0e49\u0e32\u0e17\u0e35\u0e48 BE"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			String err = "Error:" + e;
			System.out.println(err);
			return err;
		}
		return new Boolean(true);
	}

	private Object getEmployee(String empID) {
		String name = getEmployeeName(empID);
		return new String[] { empID, name };
	}

	private Object getSalesCo(String salesID) {
		String name = getSalesCoName(salesID);
		return new String[] { salesID, name };
	}

	/**
	 * Returns {parentID, parentName} from the sales structure. Both entries are "" when there is
	 * no structure row or the lookup throws, so callers cannot tell those two cases apart.
	 */
	private Object getSalesCoParent(String salesID) {
		System.out.println("GET SALESCO PARENT");
		String parentID = "";
		String name = "";
		try {
			ScstructBean scsBean = new SalesStructureData().getScstructBySalesID(user, "B", salesID);
			if (scsBean == null) {
				return new String[] { "", "" };
			}
			parentID = scsBean.getParentID();
			name = getSalesCoName(parentID);
			System.out.println("PARENT:" + parentID);
		} catch (Exception e) {
			e.printStackTrace();
			String err = "Error:" + e;
			System.out.println(err);
			return new String[] { "", "" };
		}
		return new String[] { parentID, name };
	}

	/**
	 * An empty String from insertTeam means success and becomes Boolean true; any other text is
	 * returned as is.
	 */
	private Object saveNew(DSATeam team, String yymm) {
		String msgInsert = "";

		msgInsert = insertTeam(team, yymm);
		if (msgInsert.trim().length() != 0) {
			return msgInsert;
		}
		return new Boolean(true);
	}

	/**
	 * The old rows are cleared first because insertTeam only adds members. Members dropped on the
	 * screen would otherwise stay in the month's table. If clearing fails, nothing is inserted.
	 */
	private Object saveEdit(DSATeam team, String yymm) {
		String msgClear = "";
		String msgInsert = "";

		msgClear = clearTeam(team, yymm);
		if (msgClear.trim().length() != 0) {
			return msgClear;
		}
		msgInsert = insertTeam(team, yymm);
		if (msgInsert.trim().length() != 0) {
			return msgInsert;
		}
		return new Boolean(true);
	}

	/**
	 * Removing a team uses the same clearTeam step as saveEdit, without the insert that follows
	 * it.
	 */
	private Object removeTeam(DSATeam team, String yymm) {
		String msgClear = "";
		msgClear = clearTeam(team, yymm);
		if (msgClear.trim().length() != 0) {
			return msgClear;
		}
		return new Boolean(true);
	}

	/**
	 * Returns "first last" for a distributor employee under BankAssure.BAY, or "" when none is
	 * found. On exception the "Error:" text is returned in place of a name.
	 */
	private String getEmployeeName(String empID) {
		try {
			DistributorEmployeeBean empBean = new CunderwriteCenter().getDistributoremployeeByEmployeeID(user,
					BankAssure.BAY, empID);
			if (empBean == null) {
				return "";
			}
			return empBean.getFirstName() + " " + empBean.getLastName();
		} catch (Exception e) {
			e.printStackTrace();
			String err = "Error:" + e;
			System.out.println(err);
			return err;
		}
	}

	/**
	 * Same lookup pattern as getEmployeeName, but for sales-structure persons under flag "B".
	 */
	private String getSalesCoName(String empID) {
		try {
			ScpersonBean scpBean = new SalesStructureData().getScpersonBySalesID(user, "B", empID);
			if (scpBean == null) {
				return "";
			}
			return scpBean.getFirstName() + " " + scpBean.getLastName();
		} catch (Exception e) {
			e.printStackTrace();
			String err = "Error:" + e;
			System.out.println(err);
			return err;
		}
	}

	/**
	 * Deletes the month's team row, its member rows and its BE link, and returns "" on success.
	 * The head row and the target row are left in place, because insertTeam updates them when they
	 * exist.
	 */
	private String clearTeam(DSATeam team, String yymm) {
		String teamCode = team.getTeamCode();
		String headNo = team.getHeadNo();
		String beID = team.getBEID();
		try {
			String[] filenames = new String[] { "dsateam" + yymm + "@adc", "dsateamhead" + yymm + "@adc",
					"dsamember" + yymm + "@adc", "scdsa" + yymm + "@salesco" };

			if (!validOpenFiles(yymm)) {
				return M.stou("\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e41\u0e1f\u0e49\u0e21\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e40\u0e14\u0e37\u0e2d\u0e19\u0e17\u0e35\u0e48\u0e23\u0e30\u0e1a\u0e38");
			}
			AdcCenter adcCenter = new AdcCenter();
			DsateamBean dsaBean = adcCenter.getDsateamYYMMByTeamCode(user, yymm, BankAssure.BAY, teamCode);
			if (dsaBean != null) {
				adcCenter.deleteDsateamYYMM(user, yymm, BankAssure.BAY, teamCode);
			}

			// delete old member
			XTempList memTmp = new SelectDsamemberYYMMAdc().selectByTeamCode(yymm, BankAssure.BAY, teamCode);
			for (boolean b = memTmp.first(); b; b = memTmp.next()) {
				// Each member row is deleted with the bank code stored on that row rather than
				// BankAssure.BAY.
				adcCenter.deleteDsamemberYYMM(user, yymm, memTmp.get("bankCode"), memTmp.get("employeeID"));
			}

			// delete old be
			ScdsaBean scdBean = new SalesStructureData().getScdsaYYMMByTeamCode(user, yymm, "B", teamCode);
			if (scdBean != null) {
				new SalesStructureData().deleteScdsaYYMM(user, yymm, "B", teamCode);
			}
		}

		catch (Exception e) {
			e.printStackTrace();
			String err = "Error:" + e;
			System.out.println(err);
			return err;
		}
		return "";
	}

	/**
	 * Writes a team in a fixed order: team row, head row, member rows, BE link, then the month's
	 * target. It returns "" on success or the message or "Error:" text. An exception midway leaves
	 * the writes already made in place, because the catch does not undo them.
	 */
	private String insertTeam(DSATeam team, String yymm) {

		AdcCenter adcCenter = new AdcCenter();
		SalesStructureData salesData = new SalesStructureData();
		try {
			String[] filenames = new String[] { "dsateam" + yymm + "@adc", "dsateamhead" + yymm + "@adc",
					"dsamember" + yymm + "@adc", "scdsa" + yymm + "@salesco" };

			if (!validOpenFiles(yymm)) {
				return M.stou("\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e41\u0e1f\u0e49\u0e21\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e40\u0e14\u0e37\u0e2d\u0e19\u0e17\u0e35\u0e48\u0e23\u0e30\u0e1a\u0e38");
			}

			String month = DateInfo.sysDate().substring(0, 6);
			if (yymm.trim().length() > 0) {
				month = "25" + yymm;
			}

			// insert team
			Record teamFile = DsateamRecord.getRecord(DsateamBean.newInstance());
			teamFile.set("bankCode", BankAssure.BAY);
			teamFile.set("teamCode", team.getTeamCode());
			// New team rows are always saved with status "Y".
			teamFile.set("status", "Y");
			teamFile.set("teamManagerID", team.getManagerID());
			teamFile.set("teamHeadNo", team.getHeadNo());
			adcCenter.insertDsateamYYMM(user, yymm, DsateamRecord.getDsateamBean(teamFile));

			// head
			boolean haveHead = false;
			Record headFile = DsateamheadRecord.getRecord(DsateamheadBean.newInstance());
			// Both reads fetch the same head row. headBeanO is passed as the stored row to
			// updateDsateamheadYYMM, while headBeanN seeds the record that gets rewritten.
			DsateamheadBean headBeanO = adcCenter.getDsateamheadYYMMByTeamCode(user, yymm, BankAssure.BAY,
					team.getHeadNo());
			DsateamheadBean headBeanN = adcCenter.getDsateamheadYYMMByTeamCode(user, yymm, BankAssure.BAY,
					team.getHeadNo());
			if (headBeanN != null) {
				haveHead = true;
				headFile = DsateamheadRecord.getRecord(headBeanN);
			}

			headFile.set("bankCode", BankAssure.BAY);
			headFile.set("teamHeadNo", team.getHeadNo());
			headFile.set("teamHeadID", team.getHeadID());
			headFile.set("vpID", team.getVPID());
			// A head number that already exists is updated in place, so several teams can share
			// one head row; a new head number is inserted.
			if (haveHead) {
				adcCenter.updateDsateamheadYYMM(user, yymm, headBeanO,
						DsateamheadRecord.getDsateamheadBean(headFile));
			} else {
				adcCenter.insertDsateamheadYYMM(user, yymm, DsateamheadRecord.getDsateamheadBean(headFile));
			}

			// member
			Vector vMember = team.getMember();
			// Only member[0], the employee ID, is stored. The name at member[1] is for display
			// only.
			for (int i = 0; i < vMember.size(); i++) {
				String[] member = (String[]) vMember.get(i);
				Record memFile = DsamemberRecord.getRecord(DsamemberBean.newInstance());
				memFile.set("bankCode", BankAssure.BAY);
				memFile.set("teamCode", team.getTeamCode());
				memFile.set("employeeID", member[0]);
				adcCenter.insertDsamemberYYMM(user, yymm, DsamemberRecord.getDsamemberBean(memFile));
			}

			// BE
			Record scdFile = ScdsaRecord.getRecord(ScdsaBean.newInstance());
			scdFile.set("bankFlag", "B");
			scdFile.set("teamCode", team.getTeamCode());
			scdFile.set("salesID", team.getBEID());
			salesData.insertScdsaYYMM(user, yymm, ScdsaRecord.getScdsaBean(scdFile));

			// target
			DsateamtargetBean targetBeanO = adcCenter.getDsateamtargetByMonth(user, BankAssure.BAY, team.getTeamCode(),
					month);
			// targetBeanO is fetched separately and never changed, so it can be passed to the
			// update as the stored row while targetBeanN carries the new target.
			DsateamtargetBean targetBeanN = adcCenter.getDsateamtargetByMonth(user, BankAssure.BAY, team.getTeamCode(),
					month);
			if (targetBeanN != null) {
				targetBeanN.setTarget(team.getTarget());
				adcCenter.updateDsateamtarget(user, targetBeanO, targetBeanN);
			} else {
				// With no target for the month yet, a new row is built from an empty bean with
				// bank, team, month and target set.
				targetBeanN = DsateamtargetRecord
						.getDsateamtargetBean(DsateamtargetRecord.getRecord(DsateamtargetBean.newInstance()));
				targetBeanN.setBankCode(BankAssure.BAY);
				targetBeanN.setTeamCode(team.getTeamCode());
				targetBeanN.setMonth(month);
				targetBeanN.setTarget(team.getTarget());
				adcCenter.insertDsateamtarget(user, targetBeanN);
			}

		} catch (Exception e) {
			e.printStackTrace();
			String err = "Error:" + e;
			System.out.println(err);
			return err;
		}
		return "";
	}
}
