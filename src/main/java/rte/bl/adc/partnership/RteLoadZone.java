/*
 * Loads prefer assignments and zones from an uploaded fixed-width table. result builds the branch
 * list used for "ALL" rows, opens the table with the zone layout, archives stored prefer rows
 * missing from the upload into preferleaved, and then deletes every stored prefer row. For each
 * upload row and each branch it names, it inserts the prefer row and inserts or updates two
 * preferzone entries: the branch's zone and the RM team. The first failure returns a "FAIL"
 * message; otherwise the result is "SUCCESS".
 */
package rte.bl.adc.partnership;

import layout.bean.cimb.PreferBean;
import layout.bean.cimb.PreferRecord;
import layout.bean.cimb.PreferbranchBean;
import layout.bean.cimb.PreferleavedBean;
import layout.bean.cimb.PreferzoneBean;

import manit.Layout;
import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.Record;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.CimbCenter;
import rte.bl.underwrite.datarequest.internal.SelectPreferCimb;
import rte.bl.underwrite.datarequest.internal.SelectPreferbranchCimb;

import utility.cfile.XTempList;
import utility.cimb.CIMB;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteLoadZone extends MrteUsr {
	public static String CIMB_2 = BankAssure.CIMB;
	
	/**
	 * Width of the branchCode field: 5 when CIMB.afterConvert() is true at construction, else 3.
	 */
	int BRANCH_CODE_LENGTH = CIMB.afterConvert()?5:3;
	
	String[] allBranch = null;
	
	private CimbCenter cimbCenter = new CimbCenter();
	
	/**
	 * Field order and widths must match the uploaded table, since Masic.opent reads it through
	 * this layout; employeeID is 8 wide, which is why stored IDs are compared after M.setlen(…,
	 * 8).
	 */
	private Layout getZoneLayout() throws Exception {
		Layout layout = new Layout();
		layout.field("zoneCode" ,'T' ,3);
		layout.field("zoneName" ,'T' ,50);
		layout.field("managerID" ,'T', 8);
		layout.field("branchCode" ,'T' ,BRANCH_CODE_LENGTH);
		layout.field("employeeID" ,'T' ,8);
		layout.field("preferType" ,'T' ,1);
		layout.field("startDate" ,'T' ,8);
		layout.field("endDate" ,'T' ,8);
		layout.field("rmTeamCode" ,'T' ,3);
		layout.field("rmTeamName" ,'T' ,50);
		return layout;
	}
	
	public boolean paramOK(Object param) {
		return true;
	}
	
	/**
	 * Collects all prefer branch codes, used when a row names the branch "ALL".
	 */
	private void initAllBranch() throws Exception {
		String branch = "";
		boolean ok;
		XTempList file = new SelectPreferbranchCimb().selectAll();
		// A separator is added only when a following row exists, and the lookahead next() is
		// undone by previous() so the loop's own next() still visits that row; codes 001 and 002
		// give "001:002", which splits into {"001","002"}.
		for(ok=file.first();ok;ok=file.next()) {
			branch += file.get("branchCode");
			if(file.next()) {
				branch += ":";
			System.out.println(file.get("branchCode"));
			file.previous();
			}
		}
		// With no branch rows, splitting the empty string yields a single empty element.
		allBranch = branch.split(":");
	}
	
	@Override
	public Object result(Object param) {
		System.out.println("RteLoadZone new");
		boolean ok;
		// The first element is a String array of table name, userID and xls name; only the table
		// name is used below.
		Object obj[] = (Object[]) param;
		String[] s = (String[]) obj[0];
		String tname = s[0];
		String userID = s[1];
		String xlsName = s[2];
		try {
			initAllBranch();
			Layout layout1 = getZoneLayout();
			Mrecord temp = Masic.opent(tname,layout1);	
			// The leaved check must run before deletePrefer, since it compares the upload against
			// the prefer rows still stored.
			String msgFromLeave = checkPreferLeaved(temp);
			if(msgFromLeave.indexOf("FAIL")>=0)
				return msgFromLeave;
			
			String msgFromDelete = deletePrefer();
			if(msgFromDelete.indexOf("FAIL")>=0)
				return msgFromDelete;
			
			ok = temp.first();
			while(ok) {
				String zoneCode = temp.get("zoneCode");
				// When M.numeric accepts the file's zone code it becomes a label, e.g. "007" with
				// name "North" gives "Zone 7 (North)"; otherwise the file's name is used as is.
				String zoneName = M.numeric(zoneCode)?"Zone "+Integer.parseInt(zoneCode)+" ("+temp.get("zoneName")+")":temp.get("zoneName");
				String preferManagerID = temp.get("managerID");
				// Branch "ALL" expands to every code from initAllBranch; any other value is a
				// single branch.
				String[] tmp = temp.get("branchCode").compareTo("ALL")!=0?new String[]{temp.get("branchCode")}:allBranch;
				String employeeID = temp.get("employeeID");
				String preferType = temp.get("preferType");
				String startDate = temp.get("startDate");
				String endDate = temp.get("endDate");
				String rmTeamCode = temp.get("rmTeamCode");
				String rmTeamName = temp.get("rmTeamName");
				for(int i=0;i<tmp.length;i++) {
					String branchCode = tmp[i];
					PreferbranchBean pbBean = cimbCenter.getPreferbranchByBranchCode(user, branchCode);
					// Branches without a prefer-branch row are skipped entirely, including their
					// zones.
					if(pbBean==null)
						continue;
					// From here zoneCode is the branch's zone, while zoneName still comes from the
					// file's zone code.
					zoneCode = pbBean.getZoneCode();
					System.out.println("data this round : "+zoneCode+"|"+zoneName+"|"+preferManagerID+"|"+branchCode+"|"+employeeID+"|"+preferType+"|"+startDate+"|"+endDate);
					PreferzoneBean zoneBeanO, zoneBeanN;
					// The prefer step runs only for a non-blank employeeID that M.itis does not
					// match against '0'; zones are handled either way.
					if(employeeID.trim().length()!=0 && !M.itis(employeeID.trim(), '0')) {
						PreferBean preBean = cimbCenter.getPreferByEmployeeID(user, employeeID);
						// Since all stored prefer rows were deleted before the loop, an existing
						// row here comes from an earlier row or branch of this same upload, and
						// isDataDupInPrefer keeps the same type, branch and dates from being
						// inserted twice.
						if(preBean!=null) {
							System.out.println("exist prefer:"+employeeID+"|"+preferType+"|"+branchCode);
							
							if(!isDataDupInPrefer(employeeID, preferType, branchCode, startDate, endDate)) {
								preBean = PreferBean.newInstance();
								preBean.setEmployeeID(M.setlen(employeeID, 8));
								preBean.setPreferType(preferType);
								preBean.setBranchCode(branchCode);
								preBean.setStartDate(startDate);
								preBean.setEndDate(endDate);
								// parentID holds the RM team code, which is also the key of the
								// second preferzone entry below.
								preBean.setParentID(M.setlen(rmTeamCode, 8));
								try {
									cimbCenter.insertPrefer(user, preBean);
								} catch(Exception e) {
									e.printStackTrace();
									return "FAIL:can not update new record at prefer \nDuplicate Record\n"+employeeID+"|"+branchCode+"|"+startDate;
								}
							}
								
						} else {
							System.out.println("not exist prefer:"+employeeID+"|"+preferType+"|"+branchCode);
							
							preBean = PreferBean.newInstance();
							preBean.setEmployeeID(M.setlen(employeeID, 8));
							preBean.setPreferType(preferType);
							preBean.setBranchCode(branchCode);
							preBean.setStartDate(startDate);
							preBean.setEndDate(endDate);
							preBean.setParentID(M.setlen(rmTeamCode, 8));
							try {
								cimbCenter.insertPrefer(user, preBean);
							} catch(Exception e) {
								e.printStackTrace();
								return "FAIL:can not insert new record at prefer \nDuplicate Record\n"+employeeID+"|"+branchCode+"|"+startDate;
							}
							System.out.println("insert employee not exist:"+employeeID+"|"+preferType+"|"+branchCode+"|"+startDate+"|"+endDate+"|"+rmTeamName);
						}
						System.out.println("--------------------------------------------------------------------");
					}
					
					// Two separate fetches give an old bean kept as is and a new one to change;
					// updatePreferzone receives both.
					zoneBeanO = cimbCenter.getPreferzoneByZoneCode(user, zoneCode);
					zoneBeanN = cimbCenter.getPreferzoneByZoneCode(user, zoneCode);
					if(zoneBeanN!=null) {
						System.out.println("exist preferzone:"+zoneCode);
						
						// The manager is only replaced when one is given and the file's zone code
						// is not "ALL"; an existing zone's name is not changed.
						if(preferManagerID.trim().length()!=0 && temp.get("zoneCode").compareTo("ALL")!=0) {
							zoneBeanN.setPreferManagerID(preferManagerID);
						
							try {
								cimbCenter.updatePreferzone(user, zoneBeanO, zoneBeanN);
							} catch(Exception e) {
								e.printStackTrace();
								return "FAIL: can not update new record at preferzone";
							}
							System.out.println("update preferzone:"+zoneCode+"|"+zoneName+"|"+preferManagerID);
						}
					} else {
						System.out.println("not exist preferzone:"+zoneCode);
						
						// A new zone gets an empty managerID and the file's preferred manager,
						// even when that is blank.
						zoneBeanN = PreferzoneBean.newInstance();
						zoneBeanN.setZoneCode(zoneCode);
						zoneBeanN.setZoneName(zoneName);
						zoneBeanN.setManagerID("");
						zoneBeanN.setPreferManagerID(preferManagerID);
						try {
							cimbCenter.insertPreferzone(user, zoneBeanN);
						}catch(Exception e) {
							e.printStackTrace();
							return "FAIL: can not insert new record at perferzone";
						}
						System.out.println("insert preferzone:"+zoneCode+"|"+zoneName+"|"+preferManagerID);
					}
					System.out.println("--------------------------------------------------------------------");
					
					// The RM team is stored as a preferzone of its own, keyed by rmTeamCode and
					// named rmTeamName; unlike the branch zone, its manager update has no "ALL"
					// check.
					zoneBeanO = cimbCenter.getPreferzoneByZoneCode(user, rmTeamCode);
					zoneBeanN = cimbCenter.getPreferzoneByZoneCode(user, rmTeamCode);
					if(zoneBeanN!=null) {
						System.out.println("exist preferzone:"+zoneCode);
						
						if(preferManagerID.trim().length()!=0) {
							zoneBeanN.setPreferManagerID(preferManagerID);
						
							try {
								cimbCenter.updatePreferzone(user, zoneBeanO, zoneBeanN);
							} catch(Exception e) {
								e.printStackTrace();
								return "FAIL: can not update new record at preferzone";
							}
							System.out.println("update preferzone:"+zoneCode+"|"+zoneName+"|"+preferManagerID);
						}
					} else {
						System.out.println("not exist preferzone:"+zoneCode);
						
						zoneBeanN = PreferzoneBean.newInstance();
						zoneBeanN.setZoneCode(rmTeamCode);
						zoneBeanN.setZoneName(rmTeamName);
						zoneBeanN.setManagerID("");
						zoneBeanN.setPreferManagerID(preferManagerID);
						try {
							cimbCenter.insertPreferzone(user, zoneBeanN);
						}catch(Exception e) {
							e.printStackTrace();
							return "FAIL: can not insert new record at preferzone";
						}
						System.out.println("insert preferzone:"+rmTeamCode+"|"+rmTeamName+"|"+preferManagerID);
					}
					System.out.println("-------------------------------------------------------------------->>");
					
					
					System.out.println("\n");
				}
				ok = temp.next();
			}
			return "SUCCESS";
		}catch(Exception e) {
			e.printStackTrace();
			return "FAIL: can not load zone\n"+e.getMessage();
		}
	}

	/**
	 * Deletes every stored prefer row by employeeID, branchCode and startDate; it returns
	 * "SUCCESS" or throws, so failures reach result's outer catch.
	 */
	private String deletePrefer() throws Exception {
		XTempList tmp = new SelectPreferCimb().selectAll();
		for(boolean b=tmp.first();b;b=tmp.next()) {
			Record rec = tmp.getRecord(PreferRecord.getRecord(PreferBean.newInstance()));
			PreferBean bean = PreferRecord.getPreferBean(rec);
			
			cimbCenter.deletePrefer(user, bean.getEmployeeID(), bean.getBranchCode(), bean.getStartDate());
		}
		return "SUCCESS";
	}
	
	/**
	 * Reports a match only when type, branch, start date and end date all equal the given values.
	 */
	private boolean isDataDupInPrefer(String employeeID, String preferType, String branchCode, String startDate, String endDate) throws Exception {
		XTempList preferCheck = new SelectPreferCimb().selectByEmployeeID(employeeID);
		for(boolean ok = preferCheck.first();ok;ok = preferCheck.next()) {
			if(preferType.compareTo(preferCheck.get("preferType"))==0 && branchCode.compareTo(preferCheck.get("branchCode"))==0 && startDate.compareTo(preferCheck.get("startDate"))==0 && endDate.compareTo(preferCheck.get("endDate"))==0) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Copies every stored prefer row that no longer appears in the uploaded file into preferleaved.
	 */
	private String checkPreferLeaved(Mrecord temp) throws Exception {
		// start(1) is set before the equalGreat searches and start(0) is restored at the end,
		// before result walks the table with first and next.
		temp.start(1);
		XTempList prefer = new SelectPreferCimb().selectAll();
		for(boolean ok = prefer.first();ok;ok=prefer.next()) {
			boolean b = temp.equalGreat(M.setlen(prefer.get("employeeID"), 8));
			
			if(b) {
				boolean found=false;
				// The scan continues only while next() succeeds and the row still has this
				// employeeID.
				for(;b;b=temp.next() && temp.get("employeeID").compareTo(M.setlen(prefer.get("employeeID"), 8))==0) {
					System.out.println(temp.get("employeeID")+" cmps "+M.setlen(prefer.get("employeeID"), 5));
					System.out.println(temp.get("preferType")+" cmps "+prefer.get("preferType"));
					System.out.println(temp.get("branchCode")+" cmps "+prefer.get("branchCode"));
					// The employeeID test is repeated because the first pass runs on the row
					// equalGreat reached before the loop condition checks it; dates are not
					// compared, so a changed date still counts as found.
					if(temp.get("employeeID").compareTo(M.setlen(prefer.get("employeeID"), 8))==0 && 
							temp.get("preferType").compareTo(prefer.get("preferType"))==0 &&
							temp.get("branchCode").compareTo(prefer.get("branchCode"))==0) {
						found = true;
						break;
					}
				}
			
				if(!found) {
					System.out.println(" insert by not match all =>"+M.setlen(prefer.get("employeeID"), 5)+"|"+prefer.get("preferType")+"|"+prefer.get("branchCode"));
					
					PreferleavedBean bean = PreferleavedBean.newInstance();
					bean.setEmployeeID(prefer.get("employeeID"));
					bean.setPreferType(prefer.get("preferType"));
					bean.setBranchCode(prefer.get("branchCode"));
					bean.setStartDate(prefer.get("startDate"));
					// An open end date of "99999999" is closed with DateInfo.sysDate(); any other
					// end date is copied.
					bean.setEndDate(prefer.get("endDate").compareTo("99999999")==0?DateInfo.sysDate():prefer.get("endDate"));
					bean.setParentID(prefer.get("parentID"));
					// An insert failure here throws to result's catch, whereas the branch below
					// returns its own FAIL message.
					cimbCenter.insertPreferleaved(user, bean);
				}
			} else { // else not found
				// A false equalGreat result archives the row the same way as an unmatched scan.
				System.out.println(" insert by not found empID => "+M.setlen(prefer.get("employeeID"), 5)+"|"+prefer.get("preferType")+"|"+prefer.get("branchCode"));
				
				PreferleavedBean bean = PreferleavedBean.newInstance();
				bean.setEmployeeID(prefer.get("employeeID"));
				bean.setPreferType(prefer.get("preferType"));
				bean.setBranchCode(prefer.get("branchCode"));
				bean.setStartDate(prefer.get("startDate"));
				bean.setEndDate(prefer.get("endDate").compareTo("99999999")==0?DateInfo.sysDate():prefer.get("endDate"));
				bean.setParentID(prefer.get("parentID"));
				try {
					cimbCenter.insertPreferleaved(user, bean);
				} catch(Exception e) {
					e.printStackTrace();
					return "FAIL:can not insert preferleaved";
				}
			}
			
			System.out.println("\n");
		}
		temp.start(0);
		return "SUCCESS";
	}
}
