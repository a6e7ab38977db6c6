/*
 * Synchronises branch, preferbranch and preferzone data from a temporary table of zone, region and
 * branch rows, with every read and write going through one CimbCenter. result first confirms that
 * every row's branch and region exist, then deletes all preferbranch rows, then walks the table.
 * For each row it moves the branch to the row's region if that differs, inserts or updates the
 * branch-to-zone mapping, and inserts or updates the zone's name and manager. The first exception
 * stops the run, and its message is returned in place of "success".
 */
package rte.bl.adc.partnership;

import layout.bean.cimb.BranchBean;
import layout.bean.cimb.BranchRecord;
import layout.bean.cimb.PreferbranchBean;
import layout.bean.cimb.PreferbranchRecord;
import layout.bean.cimb.PreferzoneBean;
import layout.bean.cimb.PreferzoneRecord;
import layout.bean.cimb.RegionBean;

import manit.Layout;
import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.Record;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.CimbCenter;
import rte.bl.underwrite.datarequest.internal.SelectPreferbranchCimb;

import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

public class RteLoadZoneRegionBranch extends MrteUsr {
	public static String	CIMB			= BankAssure.CIMB;
	private CimbCenter		cimbCenter	= new CimbCenter();

	/**
	 * Seven text fields passed to Masic.opent with the table name; their names are the keys every
	 * temp.get call below reads.
	 */
	private Layout getZoneLayout() throws Exception {
		Layout layout = new Layout();
		layout.field("zoneCode", 'T', 3);
		layout.field("zoneName", 'T', 30);
		layout.field("regionCode", 'T', 3);
		layout.field("branchCode", 'T', 5);
		layout.field("branchName", 'T', 50);
		layout.field("zoneHeadCode", 'T', 5);
		layout.field("zoneHeadName", 'T', 60);
		return layout;
	}

	/**
	 * Accepts anything, but result expects obj to be an Object[] whose first element is a String[]
	 * holding at least the table name, user ID and file name; those casts sit outside the try, so
	 * a wrong shape throws instead of returning a message.
	 */
	public boolean paramOK(Object param) {
		return true;
	}

	@SuppressWarnings("deprecation")
	@Override
	public Object result(Object obj) {
		System.out.println("do RteLoadZoneRegionBranch");
		Object objs[] = (Object[])obj;
		String s[] = (String[])objs[0];
		String tname = s[0];
		String userID = s[1];
		String xlsName = s[2];
		
		try{
			Layout layout = getZoneLayout();
			Mrecord temp = Masic.opent(tname,layout);
			// Each check returns the first missing code or "", so an empty trimmed result means
			// every row passed; both run before clearPreferbranch, so a rejected file leaves
			// preferbranch as it was.
			String branchNotExist = checkExistBranch(temp).trim();
			
			if(branchNotExist.length() != 0)
				throw new Exception("\tEXCEPT: can not do process branch " + branchNotExist + " not exist! at branch@cimb");
			
			String regionNotExist = checkExistRegion(temp).trim();
			if(regionNotExist.length() != 0)
				throw new Exception("\tEXCEPT: can not equal region code "+regionNotExist+" at region");
			
			// An empty table passes both checks, so preferbranch is still emptied, nothing is
			// inserted and the result is "success".
			clearPreferbranch();
			
			// The existence checks moved the cursor, so the loop restarts from first().
			for(boolean ok = temp.first(); ok; ok = temp.next()) {
				System.out.println("incoming: " + temp.get("zoneCode")+"|"+
													temp.get("zoneName")+"|"+
													temp.get("regionCode")+"|"+
													temp.get("branchCode")+"|"+
													temp.get("branchName")+"|"+
													temp.get("zoneHeadCode")+"|"+
													temp.get("zoneHeadName"));
				
				// CHECK branch
				BranchBean braBeanO = cimbCenter.getBranchByBranchCode(user, temp.get("branchCode"));
				// braBeanO is kept as the unchanged image that updateBranch receives next to the
				// rebuilt braBeanN.
				BranchBean braBeanN = cimbCenter.getBranchByBranchCode(user, temp.get("branchCode"));
				if(braBeanN == null)
					throw new Exception("\tEXECPT: can not equal branch code "+temp.get("branchCode")+" at branch");
				
				// CHECK region
				RegionBean regBean = cimbCenter.getRegionByRegionCode(user, temp.get("regionCode"));
				if(regBean == null)
					throw new Exception("\tEXCEPT: can not equal region code "+temp.get("regionCode")+" at region");
				
				// UPDATE branch
				Record branchF = BranchRecord.getRecord(braBeanN);
				// Plain string comparison, so codes that differ only in padding or case count as a
				// change.
				if(branchF.get("regionCode").compareTo(temp.get("regionCode")) != 0) {
					System.out.println("\tNOTICE: " + temp.get("branchCode") + " change region from " +
													branchF.get("regionCode") + " to " +
													temp.get("regionCode") + " at " +
													branchF.get("regionCode"));
					System.out.println("\tUPDATE: " + branchF.get("regionCode") + " to " + temp.get("regionCode"));
					branchF.set("regionCode", temp.get("regionCode"));
					// A failed write is printed and ends the run, returning its message instead
					// of "success".
					try {
						braBeanN = BranchRecord.getBranchBean(branchF);
						cimbCenter.updateBranch(user, braBeanO, braBeanN);
					}catch(Exception e) {
						e.printStackTrace();
						throw e;
					}
				}
				
				// INSERT & UPDATE preferbranch
				PreferbranchBean pbranchBeanO = cimbCenter.getPreferbranchByBranchCode(user, temp.get("branchCode"));
				// Since every preferbranch row was cleared, a hit here comes from a mapping this
				// run wrote for an earlier row with the same branch code; the later row's zone
				// then replaces it.
				PreferbranchBean pbranchBeanN = cimbCenter.getPreferbranchByBranchCode(user, temp.get("branchCode"));
				if(pbranchBeanN == null) {
					System.out.println("\tNOTICE: no branch map zone " + temp.get("branchCode") + " at preferbranch");
					System.out.println("\tINSERT: " + temp.get("branchCode") + "|" + M.setlen(temp.get("zoneCode"),3) + " at preferbranch");
					pbranchBeanN = PreferbranchBean.newInstance();
					pbranchBeanN.setBranchCode(temp.get("branchCode"));
					// The zone code is fixed to length 3 by M.setlen, the same form used as the
					// key for the preferzone lookup below.
					pbranchBeanN.setZoneCode(M.setlen(temp.get("zoneCode"), 3));
					try {
						cimbCenter.insertPreferbranch(user, pbranchBeanN);
					}catch(Exception e) {
						e.printStackTrace();
						throw e;
					}
				}else {
					Record preBranchF = PreferbranchRecord.getRecord(pbranchBeanN);
					if(preBranchF.get("zoneCode").compareTo(M.setlen(temp.get("zoneCode"),3)) != 0) {
						System.out.println("\tUPDATE: " + preBranchF.get("zoneCode") + " to " + M.setlen(temp.get("zoneCode"),3) + " at preferbranch");
						preBranchF.set("zoneCode", M.setlen(temp.get("zoneCode"),3));
						try {
							pbranchBeanN = PreferbranchRecord.getPreferbranchBean(preBranchF);
							cimbCenter.updatePreferbranch(user, pbranchBeanO, pbranchBeanN);
						}catch(Exception e) {
							e.printStackTrace();
							throw e;
						}
					}
				}
				
				// INSERT & UPDATE zone
				PreferzoneBean zoneBeanO = cimbCenter.getPreferzoneByZoneCode(user, M.setlen(temp.get("zoneCode"), 3));
				// As with branches, zoneBeanO is the unmodified image handed to updatePreferzone.
				PreferzoneBean zoneBeanN = cimbCenter.getPreferzoneByZoneCode(user, M.setlen(temp.get("zoneCode"), 3));
				if(zoneBeanN == null) {
					System.out.println("\tNOTICE: no zone " + M.setlen(temp.get("zoneCode"),3) + " at preferzone");
					System.out.println("\tINSERT: " + M.setlen(temp.get("zoneCode"), 3) + "|" + temp.get("zoneName") + "|" + temp.get("zoneHeadCode") + " at preferzone");
					zoneBeanN = PreferzoneBean.newInstance();
					zoneBeanN.setZoneCode(M.setlen(temp.get("zoneCode"), 3));
					zoneBeanN.setZoneName("Zone " + temp.get("zoneCode") + " ("+temp.get("zoneName") +")");
					zoneBeanN.setManagerID(temp.get("zoneHeadCode"));
					try {
						cimbCenter.insertPreferzone(user, zoneBeanN);
					}catch(Exception e) {
						e.printStackTrace();
						throw e;
					}
				}else {
					Record preZoneF = PreferzoneRecord.getRecord(zoneBeanN);
					// Collects both field changes so that at most one updatePreferzone call is
					// made per row.
					boolean update = false;
					if(preZoneF.get("zoneName").compareTo("Zone " + temp.get("zoneCode") + " ("+temp.get("zoneName")+")") != 0) {
						System.out.println("\tUPDATE: " + preZoneF.get("zoneName") + " to " + "Zone " + temp.get("zoneCode") + " ("+temp.get("zoneName")+")"+" at preferzone");
						preZoneF.set("zoneName", "Zone " + temp.get("zoneCode") + " ("+temp.get("zoneName")+")");
						update = true;
					}
					if(preZoneF.get("managerID").compareTo(temp.get("zoneHeadCode")) != 0) {
						System.out.println("\tUPDATE: " + preZoneF.get("managerID") + " to " + temp.get("zoneHeadCode") + " at preferzone");
						preZoneF.set("managerID", temp.get("zoneHeadCode"));
						update = true;
					}
					if(update) {
						zoneBeanN = PreferzoneRecord.getPreferzoneBean(preZoneF);
						try {
							cimbCenter.updatePreferzone(user, zoneBeanO, zoneBeanN);
						}catch(Exception e) {
							e.printStackTrace();
							throw e;
						}
					}
				}
				System.out.println("");
			}
		
			// Reached only after every row has been processed without an exception.
			return "success";
			
		}catch(Exception e){
			e.printStackTrace();
			// Validation failures return the tab-prefixed text built above, while
			// clearPreferbranch failures return its own fixed message.
			return e.getMessage();
		}
	}
	
	private void clearPreferbranch() throws Exception {
		try {
			XTempList tmp = new SelectPreferbranchCimb().selectAll();
			// An empty preferbranch record serves as the template that shapes each listed row
			// before it becomes a bean; each row is then deleted by its branch code.
			for (boolean b = tmp.first(); b; b = tmp.next()) {
				Record rec = tmp.getRecord(PreferbranchRecord.getRecord(PreferbranchBean
						.newInstance()));
				PreferbranchBean bean = PreferbranchRecord.getPreferbranchBean(rec);
				cimbCenter.deletePreferbranch(user, bean.getBranchCode());
			}
		}catch(Exception e){
			e.printStackTrace();
			// The cause is printed but replaced by a fixed message, which becomes the value result
			// returns.
			throw new Exception("Error RteLoadZoneRegionBranch.clearPreferbranch()");
		}
	}
	
	/**
	 * Scans from the first row and stops at the first region code with no match; returns "" when
	 * all match or the table is empty.
	 */
	private String checkExistRegion(Mrecord temp) throws Exception {
		for(boolean b = temp.first(); b; b = temp.next()) {
			RegionBean bean = cimbCenter.getRegionByRegionCode(user, temp.get("regionCode"));
			if(bean == null) {
				return temp.get("regionCode");
			}
		}
		return "";
	}
	
	/**
	 * Same scan for branch codes, so only the first missing branch is reported even when several
	 * are absent.
	 */
	private String checkExistBranch(Mrecord temp) throws Exception {
		for(boolean b = temp.first(); b; b = temp.next()) {
			BranchBean bean = cimbCenter.getBranchByBranchCode(user, temp.get("branchCode"));
			if(bean == null) {
				return temp.get("branchCode");
			}
		}
		return "";
	}
}
