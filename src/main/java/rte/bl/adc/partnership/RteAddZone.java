/*
 * Maintains prefer-zone records through CimbCenter. result reads five strings: an action, zone
 * code, zone name, manager code and prefer-manager code. It dispatches INSERT, UPDATE or DELETE;
 * any other action does nothing. Every action catches and prints its own errors, so result returns
 * null whether or not the write succeeded. A manager code of "00000" is stored as empty.
 */
package rte.bl.adc.partnership;

import layout.bean.cimb.PreferzoneBean;
import layout.bean.cimb.PreferzoneRecord;

import manit.Record;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.CimbCenter;
import rte.bl.underwrite.datarequest.internal.SelectPreferzoneCimb;

import utility.cfile.XTempList;

public class RteAddZone extends MrteUsr {

	public boolean paramOK(Object param) {
		// Accepts anything; result then casts to String[] and reads five entries, so other input
		// fails there.
		return true;
	}

	public Object result(Object obj) throws Exception {
		System.out.println("TEST");
		String stat = ((String[]) obj)[0];
		String zCode = ((String[]) obj)[1];
		String zName = ((String[]) obj)[2];
		String manCode = ((String[]) obj)[3];
		String manPreCode = ((String[]) obj)[4];

		System.out.println("TEST 0");
		System.out.println("Status : " + stat + " ZoneCode : " + zCode
				+ " ZoneName : " + zName + " ManagerCode : " + manCode
				+ " ManagerPreferCode : " + manPreCode);
		if (stat.compareTo("INSERT") == 0) {
			addPreferZone(zCode, zName, manCode, manPreCode);
		} else if (stat.compareTo("UPDATE") == 0) {
			fixPreferZone(zCode, zName, manCode, manPreCode);
		} else if (stat.compareTo("DELETE") == 0) {
			delPreferZone(zCode, zName, manCode, manPreCode);
		}
		return null;
	}

	public void addPreferZone(String _zCode, String _zName, String _manCode,
			String _manPreCode) {
		try {
			if (_manCode.compareTo("00000") == 0) {
				_manCode = "";
			}
			if (_manPreCode.compareTo("00000") == 0) {
				_manPreCode = "";
			}
			PreferzoneBean preZoneBean = PreferzoneBean.newInstance();
			preZoneBean.setZoneCode(_zCode);
			preZoneBean.setZoneName(_zName);
			preZoneBean.setManagerID(_manCode);
			preZoneBean.setPreferManagerID(_manPreCode);

			try {
				CimbCenter cenCimb = new CimbCenter();
				cenCimb.insertPreferzone(this.user, preZoneBean);
			} catch (Exception ex) {
				ex.printStackTrace();
				System.out.println("Con Not Insert preferzone@cimb");
			}
		} catch (Exception e) {
			System.out.println("Error addZone : " + e.getMessage());
		}
	}

	public void fixPreferZone(String _zCode, String _zName, String _manCode,
			String _manPreCode) {
		try {
		
			if (_manCode.compareTo("00000") == 0) {
				_manCode = "";
			}
			if (_manPreCode.compareTo("00000") == 0) {
				_manPreCode = "";
			}
			System.out.println("UPD 1");
			// Two selections of the same zone: preZoneXtemp receives the new values, while
			// preZoneXtempO keeps the stored ones. The two cursors move together, so each row is
			// paired with its old copy.
			XTempList preZoneXtemp = new SelectPreferzoneCimb()
					.selectByZoneCode(_zCode);
			XTempList preZoneXtempO = new SelectPreferzoneCimb()
					.selectByZoneCode(_zCode);
			preZoneXtempO.first();
			for (boolean un = preZoneXtemp.first(); un; un = preZoneXtemp
					.next()) {
				System.out.println("UPD 2");

				// Every row selected for the zone is overwritten with the same four values.
				preZoneXtemp.set("zoneCode", _zCode);
				preZoneXtemp.set("zoneName", _zName);
				preZoneXtemp.set("managerID", _manCode);
				preZoneXtemp.set("preferManagerID", _manPreCode);
				System.out.println("UPD 3");
				try {
					CimbCenter cenCimb = new CimbCenter();
					Record recOld = preZoneXtempO
							.getRecord(PreferzoneRecord
									.getRecord(PreferzoneBean.newInstance()));
					PreferzoneBean beanOld = new PreferzoneRecord()
							.getPreferzoneBean(recOld);
					Record rec = preZoneXtemp.getRecord(PreferzoneRecord
							.getRecord(PreferzoneBean.newInstance()));
					PreferzoneBean bean = new PreferzoneRecord()
							.getPreferzoneBean(rec);
					// The old bean comes from the untouched cursor and the new bean from the
					// edited one.
					cenCimb.updatePreferzone(this.user, beanOld, bean);
				} catch (Exception ex) {
					System.out.println("can't Update preferzone@cimb");
				}
				System.out.println("UPD 4");
				// Advanced even after a failed update, so the old cursor stays aligned with
				// preZoneXtemp.
				preZoneXtempO.next();
			}
		} catch (Exception e) {
			System.out.println("Error addZone : " + e.getMessage());
		}
	}

	public void delPreferZone(String _zCode, String _zName, String _manCode,
			String _manPreCode) {
		try {
			System.out.println("DEL 1");
			XTempList preZoneXtemp = new SelectPreferzoneCimb()
					.selectByZoneCode(_zCode);

			for (boolean un = preZoneXtemp.first(); un; un = preZoneXtemp
					.next()) {
				System.out.println("DEL 2");
				try {
					CimbCenter cenCimb = new CimbCenter();
					// Called once per selected row, each time with that row's zone code.
					cenCimb.deletePreferzone(this.user,
							preZoneXtemp.get("zoneCode"));
				} catch (Exception ex) {
					System.out.println(("Can't Delete preferzone@cimb"));
				}
				System.out.println("DEL 3");
			}
		} catch (Exception e) {
			System.out.println("Error addZone : " + e.getMessage());
		}
	}
}
