/*
 * Rebuilds the DSA sales structure from a fixed-width text file whose name is passed to result.
 * result opens that file with the layout from getLoadLayout, runs clearAllDSAStructure and then
 * insertRecord, and returns an empty string on success or an error message otherwise. Clearing
 * marks every existing DSA team with status N and deletes all member, team-head and scdsa rows.
 * The load then recreates those rows from the file, and the teams the file lists get the file's
 * status back. All reads and writes go through the three center fields and pass the user inherited
 * from MrteUsr.
 */
package rte.bl.adc.partnership;

import layout.bean.adc.DsamemberBean;
import layout.bean.adc.DsamemberRecord;
import layout.bean.adc.DsateamBean;
import layout.bean.adc.DsateamRecord;
import layout.bean.adc.DsateamheadBean;
import layout.bean.adc.DsateamheadRecord;
import layout.bean.cunderwrite.DistributorEmployeeBean;
import layout.bean.cunderwrite.DistributorEmployeeRecord;
import layout.bean.salesco.ScdsaBean;
import layout.bean.salesco.ScdsaRecord;

import manit.Layout;
import manit.Masic;
import manit.Mrecord;
import manit.Record;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.SalesStructureData;
import rte.bl.underwrite.datarequest.internal.SelectDsaTeamHeadAdc;
import rte.bl.underwrite.datarequest.internal.SelectDsamemberAdc;
import rte.bl.underwrite.datarequest.internal.SelectDsateamAdc;

import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

public class RteLoadDSA extends MrteUsr {

	/**
	 * The clear step and the load step share these three centers, and every call to them passes
	 * the inherited user.
	 */
	private AdcCenter adcCenter = new AdcCenter();
	private CunderwriteCenter cunwCenter = new CunderwriteCenter();
	private SalesStructureData salesCenter = new SalesStructureData();

	public RteLoadDSA() {
		super();
	}

	public boolean paramOK(Object obj) {
		return true;
	}

	/**
	 * The parameter must be a String naming the file to load. The file stays open through the
	 * clear and insert steps and is closed in the finally block. It cannot be null there, because
	 * a failed open returns before that block.
	 */
	public Object result(Object obj) {

		System.out.println("RteLoadDSA");

		String tname = (String) obj;
		Mrecord temp = null;

		try {
			Layout layout = getLoadLayout();
			temp = Masic.opent(tname, layout);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Error:Masic file layout");
			return "Error:Masic file layout";
		}

		try {
		String msgInit = initFiles();
		// A blank or whitespace-only message means the step succeeded; any other text is returned
		// unchanged to the caller.
		if (msgInit.trim().length() != 0) {
			return msgInit;
		}

		String msgClear = clearAllDSAStructure();
		if (msgClear.trim().length() != 0) {
			return msgClear;
		}

		boolean b = insertRecord(temp);
		String msgInsert = b ? "" : "Error can not insert!";

		if (msgInsert.trim().length() != 0) {
			return msgInsert;
		}

		return "";
		} finally {
			temp.close();
		}
	}
	
	private Layout getLoadLayout() throws Exception{
		// Field names and lengths pair up by index, and every field is text ('T'). The lengths add
		// up to 8+30+30+10+8+7+8+8+8+1+5+5 = 128 characters per record, so a change to one array
		// needs the same change in the other.
		String[] field = {"dsaCode", "dsaFirstName", "dsaLastName", "licenseNo", "licenseExpire", "teamCode", "teamManagerID",
							"teamHeadID", "vpID", "status", "teamHeadNo", "beCode"};
		int[] length = {8, 30, 30, 10, 8, 7, 8, 8, 8, 1, 5, 5};
		
		Layout layout = new Layout();
		for (int i=0; i<field.length; i++) {
			layout.field(field[i], 'T', length[i]);
		}
		
		return layout;
	}

	private String initFiles() {
		return "";
	}

	private String clearAllDSAStructure() {
		// A failing step is only printed, and the remaining steps still run.
		try {

			// Teams are marked rather than deleted, so a team missing from the file keeps status
			// N, while insertRecord overwrites the status of each team the file lists.
			if (!markDSATeamStatus("N")) {
				System.out.println("Error:Can not mark dsateam status N");
			}
			if (!clearDsaMember()) {
				System.out.println("Error:Can not clear dsamember");
			}
			if (!clearDsaTeamHead()) {
				System.out.println("Error:Can not clear dsateamhead");
			}
			if (!clearScDsa()) {
				System.out.println("Error:Can not clear scdsa");
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Error:Can not clear file");
			return "Error:Can not clear file";
		}

		return "";
	}

	private boolean clearDsaMember() {
		try {
			XTempList tmp = new SelectDsamemberAdc().selectAll();
			for (boolean b = tmp.first(); b; b = tmp.next()) {
				Record rec = tmp.getRecord(DsamemberRecord.getRecord(DsamemberBean.newInstance()));
				DsamemberBean bean = DsamemberRecord.getDsamemberBean(rec);
				// Each member row is deleted by the bank code and employee ID read from it.
				adcCenter.deleteDsamember(user, bean.getBankCode(), bean.getEmployeeID());	
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	private boolean clearDsaTeamHead() {
		try {
			XTempList tmp = new SelectDsaTeamHeadAdc().selectAll();
			for (boolean b = tmp.first(); b; b = tmp.next()) {
				Record rec = tmp.getRecord(DsateamheadRecord.getRecord(DsateamheadBean.newInstance()));
				DsateamheadBean bean = DsateamheadRecord.getDsateamheadBean(rec);
				// Each team-head row is deleted by its bank code and team head number.
				adcCenter.deleteDsateamhead(user, bean.getBankCode(), bean.getTeamHeadNo());	
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	private boolean clearScDsa() {
		try {
			XTempList tmp = salesCenter.selectScdsaAll();
			for (boolean b = tmp.first(); b; b = tmp.next()) {
				Record rec = tmp.getRecord(ScdsaRecord.getRecord(ScdsaBean.newInstance()));
				ScdsaBean bean = ScdsaRecord.getScdsaBean(rec);
				// Each scdsa row is deleted by its bank flag and team code.
				salesCenter.deleteScdsa(user, bean.getBankFlag(), bean.getTeamCode());	
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	private boolean markDSATeamStatus(String status) {
		try {

			XTempList tmp = new SelectDsateamAdc().selectAll();
			for (boolean b = tmp.first(); b; b = tmp.next()) {

				// Two records are read from the same row, each into a fresh template, so setting
				// status on newRec leaves oldRec as the before image passed to updateDsateam.
				Record oldRec = tmp.getRecord(DsateamRecord.getRecord(DsateamBean.newInstance()));
				Record newRec = tmp.getRecord(DsateamRecord.getRecord(DsateamBean.newInstance()));
				newRec.set("status", status);
				DsateamBean oldBean = DsateamRecord.getDsateamBean(oldRec);
				DsateamBean newBean = DsateamRecord.getDsateamBean(newRec);
				adcCenter.updateDsateam(user, oldBean, newBean);
				
			}
			return true;
		} catch (Exception e) {
			System.out.println("Error:Can not mark status dsateam");
			return false;
		}
	}

	private boolean insertRecord(Mrecord temp) {
		try {
			System.out.println("insertRecord");
			// Rows are processed in file order. An exception on any row ends the loop at that row,
			// prints the file name and message, and makes the method return false.
			for (boolean b=temp.first(); b; b=temp.next()) {
			
				String dsaCode = temp.get("dsaCode");
				String dsaFirstName = temp.get("dsaFirstName");
				String dsaLastName = temp.get("dsaLastName");
				String licenseNo = temp.get("licenseNo");
				String licenseExpire = temp.get("licenseExpire");
				String teamCode = temp.get("teamCode");
				String teamManagerID = temp.get("teamManagerID");
				String teamHeadID = temp.get("teamHeadID");
				String vpID = temp.get("vpID");
				String status = temp.get("status");
				String teamHeadNo = temp.get("teamHeadNo");
				String beCode = temp.get("beCode");
				
				//DistributorEmployee
				boolean hasDisEmp = false;
				// Employees are looked up under the BAY company code with the DSA code as employee
				// ID; a null result means the employee is new and is inserted rather than updated.
				DistributorEmployeeBean empBean = 
					cunwCenter.getDistributoremployeeByEmployeeID(user, BankAssure.BAY, dsaCode);
				if (empBean != null) {
					hasDisEmp = true;
				} else {
					empBean = DistributorEmployeeBean.newInstance();
				}
				
				Record disEmFileOld = DistributorEmployeeRecord.getRecord(empBean);
				Record disEmFileNew = DistributorEmployeeRecord.getRecord(empBean);
				// Only these six columns come from the file; the other columns of an existing
				// employee keep their stored values.
				disEmFileNew.set("companyCode", BankAssure.BAY);
				disEmFileNew.set("employeeID", dsaCode);
				disEmFileNew.set("firstName", dsaFirstName);
				disEmFileNew.set("lastName", dsaLastName);
				disEmFileNew.set("licenseNo", licenseNo);
				disEmFileNew.set("lcExpireDate", licenseExpire);
				
				if (hasDisEmp) {
					try {
						cunwCenter.updateDistributoremployee
							(user, 
							DistributorEmployeeRecord.getDistributorEmployeeBean(disEmFileOld),
							DistributorEmployeeRecord.getDistributorEmployeeBean(disEmFileNew));
					} catch (Exception e) {
						throw new Exception("Error:Can not update distributorEmployee");
					}
				} else {
					try {
						cunwCenter.insertDistributoremployee
							(user,
							DistributorEmployeeRecord.getDistributorEmployeeBean(disEmFileNew));
					} catch (Exception e) {
						throw new Exception("Error:Can not insert distributorEmployee");
					}
				}
				
				//DsaTeam
				boolean hasTeam = false;
				DsateamBean teamBean = adcCenter.getDsateamByTeamCode(user, BankAssure.BAY, teamCode);
				if (teamBean != null) {
					hasTeam = true;
				} else {
					teamBean = DsateamBean.newInstance();
				}
				
				Record teamFileOld = DsateamRecord.getRecord(teamBean);
				Record teamFileNew = DsateamRecord.getRecord(teamBean);
				teamFileNew.set("bankCode", BankAssure.BAY);
				teamFileNew.set("teamCode", teamCode);
				// The file's status replaces the N that markDSATeamStatus set for this team.
				teamFileNew.set("status", status);
				teamFileNew.set("teamManagerID", teamManagerID);
				teamFileNew.set("teamHeadNo", teamHeadNo);
							
				if(hasTeam) {
					try {
						adcCenter.updateDsateam
						(user, 
						DsateamRecord.getDsateamBean(teamFileOld),
						DsateamRecord.getDsateamBean(teamFileNew));
					} catch (Exception e) {
						throw new Exception("Error:Can not insert distributorEmployee");
					}
				} else {
					try {
						adcCenter.insertDsateam
							(user,
							DsateamRecord.getDsateamBean(teamFileNew));
					} catch (Exception e) {
						throw new Exception("Error:Can not insert distributorEmployee");
					}
				}
				

				//Dsamember
				DsamemberBean memBean = 
					adcCenter.getDsamemberByEmployeeID(user, BankAssure.BAY, dsaCode);
				// After a successful clear no member rows remain, so a member found here was
				// inserted by an earlier row of this same file. The first row for a DSA code
				// therefore decides its team, and later rows do not change it.
				if (memBean == null) {
					memBean = DsamemberBean.newInstance();
					memBean.setBankCode(BankAssure.BAY);
					memBean.setTeamCode(teamCode);
					memBean.setEmployeeID(dsaCode);
					try {
						adcCenter.insertDsamember(user, memBean);
					} catch (Exception e) {
						e.printStackTrace();
						throw new Exception("Error:Can not insert dsamember");
					}
				}
				
				//DsaTeamHead
				DsateamheadBean headBean = 
					adcCenter.getDsateamheadByTeamCode(user, BankAssure.BAY, teamHeadNo);
				// Team heads are keyed by teamHeadNo, and as with members, the first row for a
				// given teamHeadNo supplies teamHeadID and vpID.
				if (headBean == null) {
					headBean = DsateamheadBean.newInstance();
					headBean.setBankCode(BankAssure.BAY);
					headBean.setTeamHeadNo(teamHeadNo);
					headBean.setTeamHeadID(teamHeadID);
					headBean.setVpID(vpID);
					try {
						adcCenter.insertDsateamhead(user, headBean);
					} catch (Exception e) {
						e.printStackTrace();
						throw new Exception("Error:Can not insert dsamteamhead");
					}
				}
				
				//ScDsa
				ScdsaBean scdBean = 
					salesCenter.getScdsaByTeamCode(user, "B", teamCode);
				// scdsa rows are keyed by bank flag "B" and the team code, and the first row for a
				// team supplies salesID from beCode.
				if (scdBean == null) {
					scdBean = ScdsaBean.newInstance();
					scdBean.setBankFlag("B");
					scdBean.setTeamCode(teamCode);
					scdBean.setSalesID(beCode);
					try {
						salesCenter.insertScdsa(user, scdBean);
					} catch (Exception e) {
						e.printStackTrace();
						throw new Exception("Error:Can not insert scdsa");
					}
				}
				System.out.println("\n");
			}
		} catch (Exception e) {
			System.out.println("Error:insert by "+temp.name()+" "+e.getMessage());
			return false;
		}
		
		return true;
	}
}
