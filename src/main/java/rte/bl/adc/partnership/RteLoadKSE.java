/*
 * Replaces the KSE member set from an uploaded list, then records each KSE, their team lead and
 * their team in the ADC and underwriting stores. result deletes every stored Ksemember first and
 * then walks the list once in insertRecord. For each row it inserts or updates the distributor
 * employee for the KSE code and looks up the team managed by the row's lead. When that team's
 * status is not "Y", it also saves the lead as a distributor employee and reactivates or creates
 * the team. Last it adds a Ksemember that links the KSE code to the team code. The two data-centre
 * fields are shared by every step, and every call passes the inherited user.
 */
package rte.bl.adc.partnership;

import layout.bean.adc.KsememberBean;
import layout.bean.adc.KsememberRecord;
import layout.bean.adc.KseteamBean;
import layout.bean.adc.KseteamRecord;
import layout.bean.cunderwrite.DistributorEmployeeBean;
import layout.bean.cunderwrite.DistributorEmployeeRecord;

import manit.Record;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectKsememberAdc;
import rte.bl.underwrite.datarequest.internal.SelectKseteamAdc;

import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

public class RteLoadKSE extends MrteUsr {

	/**
	 * Used by both the clearing step and the insert step for Ksemember and Kseteam reads and
	 * writes.
	 */
	private AdcCenter adcCenter = new AdcCenter();
	private CunderwriteCenter cunwCenter = new CunderwriteCenter();

	/**
	 * Accepts any parameter, but result casts it to XTempList, so any other type fails with a
	 * ClassCastException there.
	 */
	public boolean paramOK(Object param) {

		return true;
	}

	@Override
	public Object result(Object arg0) {
		System.out.println("RteLoadKSE");

		XTempList temp = (XTempList) arg0;
		// Members are cleared before inserting, so the load replaces the member set rather than
		// adding to it. A non-empty message stops the load before any row is read.
		String msgClear = clearAllKSEStructure();

		if (msgClear.trim().length() != 0) {
			return msgClear;
		}

		boolean b = insertRecord(temp);

		// insertRecord prints its own error and returns only false, so the caller gets this fixed
		// message, never the cause.
		String msgInsert = (b) ? "SUCCESS" : "Error can not insert!";

		if (msgInsert.trim().length() != 0) {
			return msgInsert;
		}

		return "";
	}

	private String clearAllKSEStructure() {

		try {

			// A false result from clearKSEMember is only printed and the load goes on. The error
			// string is returned only when an exception escapes this block.
			boolean ok = clearKSEMember();

			if (ok == false) {
				System.out.println("Error:Can not clear KSEmember");
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("Error:Can not clear file");
			return "Error:Can not clear file";
		}

		return "";
	}

	private boolean clearKSEMember() {

		try {
			SelectKsememberAdc selFile = new SelectKsememberAdc();
			XTempList tmp = selFile.selectAll();
			Record rec;
			KsememberBean bean;

			// Deletes each stored member by employee ID. The first exception ends the loop and
			// returns false, so later members are not deleted.
			for (boolean b = tmp.first(); b; b = tmp.next()) {
				rec = tmp.getRecord(KsememberRecord.getRecord(KsememberBean.newInstance()));
				bean = KsememberRecord.getKsememberBean(rec);
				System.out.println("Delete KsememberBean + " + rec.get("employeeID"));
				adcCenter.deleteKsemember(user, bean.getEmployeeID());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * oldbean holds the stored values used to match the row in updateKseteam, while newean carries
	 * status "N".
	 */
	private boolean clearKSETeam() {

		try {
			SelectKseteamAdc selFile = new SelectKseteamAdc();
			XTempList tmp = selFile.selectAll();
			Record rec;
			KseteamBean oldbean;
			KseteamBean newean;

			for (boolean b = tmp.first(); b; b = tmp.next()) {
				rec = tmp.getRecord(KseteamRecord.getRecord(KseteamBean.newInstance()));
				oldbean = KseteamRecord.getKseteamBean(rec);
				newean = KseteamRecord.getKseteamBean(rec);
				newean.setStatus("N");
				adcCenter.updateKseteam(user, oldbean, newean);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * Rows are handled in list order. Any exception, including the ones rethrown below with a
	 * fixed message, ends the loop and returns false, so later rows are not loaded.
	 */
	private boolean insertRecord(XTempList temp) {

		try {
			System.out.println("insertRecord");

			for (boolean b = temp.first(); b; b = temp.next()) {

				String KSECode = temp.get("KSECode");
				String KSEFirstName = temp.get("KSEFirstName");
				String KSELastName = temp.get("KSELastName");
				String SectionCode = temp.get("SectionCode");
				String TeamLeadID = temp.get("TeamLeadID");
				String TeamLeadFirstName = temp.get("TeamLeadFirstName");
				String TeamLeadLastName = temp.get("TeamLeadLastName");
				boolean hasDisEmp = false;

				// The lookup is keyed by the BAY company code and the KSE code. A null bean means
				// no stored row, so a fresh bean is used and the same record-building code serves
				// both insert and update.
				DistributorEmployeeBean empBean = cunwCenter.getDistributoremployeeByEmployeeID(user, BankAssure.BAY, KSECode);
				if (empBean != null) {
					// distributorEmployee have in server
					hasDisEmp = true;
				} else {
					// distributorEmployee not have in server
					empBean = DistributorEmployeeBean.newInstance();
				}

				// The old record is the match key for the update and the source of licenseNo and
				// lcExpireDate. These are copied forward so a name change keeps the stored licence
				// fields.
				Record disEmFileOld = DistributorEmployeeRecord.getRecord(empBean);
				Record disEmFileNew = DistributorEmployeeRecord.getRecord(empBean);

				disEmFileNew.set("companyCode", BankAssure.BAY);
				disEmFileNew.set("employeeID", KSECode);
				disEmFileNew.set("firstName", KSEFirstName);
				disEmFileNew.set("lastName", KSELastName);
				disEmFileNew.set("licenseNo", disEmFileOld.get("licenseNo"));
				disEmFileNew.set("lcExpireDate", disEmFileOld.get("lcExpireDate"));

				if (hasDisEmp) {
					try {
						// update distributorEmployee
						cunwCenter.updateDistributoremployee(user,
								DistributorEmployeeRecord.getDistributorEmployeeBean(disEmFileOld),
								DistributorEmployeeRecord.getDistributorEmployeeBean(disEmFileNew));
					} catch (Exception ex) {
						// The original exception is dropped. Only this message reaches the outer
						// catch, which prints it and returns false.
						throw new Exception("Error:Can not update distributorEmployee");
					}
				} else {
					try {
						// insert distributorEmployee
						cunwCenter.insertDistributoremployee(user, DistributorEmployeeRecord.getDistributorEmployeeBean(disEmFileNew));
					} catch (Exception ex) {
						throw new Exception("Error:Can not insert distributorEmployee");
					}
				}

				boolean hasTeam = false;
				// An existing team supplies its own code. For a missing team this stays empty
				// unless a new code is generated below.
				String teamCode = "";

				// Teams are found by the lead's ID as team manager, so KSE rows that share a lead
				// share one team code.
				KseteamBean teamBean = adcCenter.getKseteamByTeamManagerID(user, TeamLeadID);
				if (teamBean != null) {
					// Kseteam have in server
					hasTeam = true;
					teamCode = teamBean.getTeamCode();
				} else {
					// Kseteam not have in server
					teamBean = KseteamBean.newInstance();
				}

				Record teamFileOld = KseteamRecord.getRecord(teamBean);
				Record teamFileNew = KseteamRecord.getRecord(teamBean);

				// Only a team whose status is not "Y" gets its lead saved and the team activated
				// or created. A team already at "Y" keeps its stored code and is not written.
				if (teamFileOld.get("status").compareTo("Y") != 0) {
					// team not active yet
					hasDisEmp = false;
					// Same insert-or-update as for the KSE, now keyed by the lead's ID and filled
					// with the lead's names.
					empBean = cunwCenter.getDistributoremployeeByEmployeeID(user, BankAssure.BAY, TeamLeadID);
					if (empBean != null) {
						// distributorEmployee have in server
						hasDisEmp = true;
					} else {
						// distributorEmployee not have in server
						empBean = DistributorEmployeeBean.newInstance();
					}

					disEmFileOld = DistributorEmployeeRecord.getRecord(empBean);
					disEmFileNew = DistributorEmployeeRecord.getRecord(empBean);

					disEmFileNew.set("companyCode", BankAssure.BAY);
					disEmFileNew.set("employeeID", TeamLeadID);
					disEmFileNew.set("firstName", TeamLeadFirstName);
					disEmFileNew.set("lastName", TeamLeadLastName);
					disEmFileNew.set("licenseNo", disEmFileOld.get("licenseNo"));
					disEmFileNew.set("lcExpireDate", disEmFileOld.get("lcExpireDate"));

					if (hasDisEmp) {
						try {
							// update distributorEmployee
							cunwCenter.updateDistributoremployee(user,
									DistributorEmployeeRecord.getDistributorEmployeeBean(disEmFileOld),
									DistributorEmployeeRecord.getDistributorEmployeeBean(disEmFileNew));
						} catch (Exception ex) {
							throw new Exception("Error:Can not update distributorEmployee");
						}
					} else {
						try {
							// insert distributorEmployee
							cunwCenter.insertDistributoremployee(user, DistributorEmployeeRecord.getDistributorEmployeeBean(disEmFileNew));
						} catch (Exception ex) {
							throw new Exception("Error:Can not insert distributorEmployee");
						}
					}

					if (hasTeam) {
						// have in server
						teamFileNew.set("status", "Y");
						try {
							adcCenter.updateKseteam(user, KseteamRecord.getKseteamBean(teamFileOld),
									KseteamRecord.getKseteamBean(teamFileNew));
						} catch (Exception ex) {
							throw new Exception("Error:Can not update Kseteam");
						}
					} else {
						// does not have in server
						try {
							// A new team gets a generated code, and teamCode keeps it so the
							// member inserted below joins this team.
							teamCode = adcCenter.genKseTeam(user);
							teamFileNew.set("teamManagerID", TeamLeadID);
							teamFileNew.set("teamCode", teamCode);
							adcCenter.insertKseteam(user, KseteamRecord.getKseteamBean(teamFileNew));
						} catch (Exception ex) {
							throw new Exception("Error:Can not insert Kseteam");
						}
					}
				}

				// A member is inserted only when none exists for the KSE code. A code repeated in
				// the input therefore keeps the team and position from its first row.
				KsememberBean memBean = adcCenter.getKsememberByEmployeeID(user, KSECode);
				if (memBean == null) {
					memBean = KsememberBean.newInstance();
					memBean.setTeamCode(teamCode);
					memBean.setEmployeeID(KSECode);
					System.out.println("SectionCode = " + SectionCode);
					memBean.setPosition(SectionCode);

					try {
						adcCenter.insertKsemember(user, memBean);
					} catch (Exception ex) {
						ex.printStackTrace();
						throw new Exception("Error:Can not insert KSEmember");
					}
				}

				System.out.println("\n");
			}

			return true;
		} catch (Exception e) {
			// Prints the message, often one of the fixed messages above, and reports failure to
			// result.
			System.out.println("Error:insert" + e.getMessage());
			return false;
		}
	}

}
