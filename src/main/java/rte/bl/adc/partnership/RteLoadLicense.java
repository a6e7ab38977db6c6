/*
 * Loads CIMB staff licence data from a prepared list. result first calls updateSellerPosition to
 * store every new seller position from the supplied vector under the next code, and only then
 * walks the staff list. Each row is rebuilt over the stored staff record. Unchanged rows get
 * status "Y", changed rows get "U" and a save through StructureCIMB, and unknown employees are
 * saved as new with status "N". Employee names are refreshed for CIMB once all rows are done.
 */
package rte.bl.adc.partnership;

import java.util.Vector;

import layout.adc.partnership.Rcimbstaff;
import layout.bean.cimb.SellerpositionBean;
import layout.bean.cimb.SellerpositionRecord;
import layout.bean.cimb.StaffBean;
import layout.bean.cimb.StaffRecord;

import manit.M;
import manit.Record;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.CimbCenter;
import rte.bl.underwrite.datarequest.internal.SelectSellerpositionCimb;

import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

public class RteLoadLicense extends MrteUsr {

	public boolean paramOK(Object param) {

		return true;
	}

	/**
	 * The next code follows the last row returned by selectAll, so the stored order decides which
	 * code counts as last. With no rows the first code is "00001".
	 */
	public void updateSellerPosition(Vector vPos) {

		try {
			System.out.println("****do updateSellerPosition****");
			// get lastPosition from file
			String lastPos = "";
			String code = "00000";
			SelectSellerpositionCimb selFile = new SelectSellerpositionCimb();
			XTempList selFile_to = (selFile).selectAll();

			if (selFile_to.first()) {
				selFile_to.last();
				lastPos = selFile_to.get("sellerPositionCode");
				code = M.inc(lastPos);
				System.out.println("set code to :" + code);
			} else {
				code = "00001";
				System.out.println("set code to :" + code);
			}

			// Compared as strings, so "99999" serves as the upper bound for five-character codes.
			// The check runs before any position is inserted.
			if (code.compareTo("99999") > 0) {
				throw new Exception("number of code more than 99999. the code go to limit now !");
			}

			System.out.println("current code:" + code);
			for (int i = 0; i < vPos.size(); i++) {
				String pos = (String) vPos.elementAt(i);

				System.out.println("pos :" + pos);

				SelectSellerpositionCimb selFile2 = new SelectSellerpositionCimb();
				// A position that is already stored is skipped. So is a duplicate later in vPos,
				// because the first copy is inserted before the next lookup runs.
				XTempList tmp = selFile2.selectByPosition(pos);

				// Inserts a position that no row has yet, under the next code. The code advances
				// only after a successful insert.
				if (!tmp.first()) {
					System.out.println("code :" + code);
					System.out.println("pos ----:" + pos);
					// The empty result list is used as a scratch record to build the new row
					// before it becomes a bean.
					tmp.set("sellerPositionCode", code);
					tmp.set("position", pos);

					// insert
					try {
						Record rec = tmp.getRecord(SellerpositionRecord.getRecord(SellerpositionBean.newInstance()));
						SellerpositionBean bean = SellerpositionRecord.getSellerpositionBean(rec);
						CimbCenter cimbCenter = new CimbCenter();
						cimbCenter.insertSellerposition(user, bean);

						System.out.println("insert :" + code + " " + pos);

						// Advancing from the code just inserted keeps the codes consecutive within
						// one run. A position that was skipped does not use up a code.
						code = M.inc(bean.getSellerPositionCode());
						System.out.println("update to current code:" + code);
					} catch (Exception ex) {
						ex.printStackTrace();
						throw new Exception("can not insert file= sellerposition@cimb");
					}
				}
			}
		} catch (Exception ex) {
			// Failures are printed and passed on, so result stops before loading staff.
			ex.printStackTrace();
			// Wrapped unchecked so result, which rethrows it, stops before any staff row is
			// touched.
			throw new RuntimeException(ex);
		}
	}

	@Override
	public Object result(Object arg0) throws Exception {
		System.out.println("RteLoadLicense new");

		// The outer array holds the parameter array in slot 0 and the position vector in slot 1.
		// The parameter array holds the staff list, the user ID passed to saveStaff, and the
		// spreadsheet name added to each save comment.
		Object LastParam[] = (Object[]) arg0;
		Object param[] = (Object[]) LastParam[0];
		XTempList temp = (XTempList) param[0];
		String userID = (String) param[1];
		String xlsName = (String) param[2];

		try {
			Vector vPos = (Vector) LastParam[1];
			// Positions are stored first so the sellerPosition lookups below can find codes for
			// positions that are new in this upload.
			updateSellerPosition(vPos);
		} catch (Exception ex) {
			ex.printStackTrace();
			// A failure here ends the load.
			throw ex;
		}

		// The fields compared between the stored record and the rebuilt one. The first difference
		// marks the row as changed.
		String upfield[] = { "preName", "firstName", "lastName", "licenseNo", "licenseExpire","strSection","workSection","extraSection","positionCode","sellerPositionCode" };

		StructureCIMB scimb = new StructureCIMB();
		// remark and comment are passed to every saveStaff call in the loop below.
		String remark = M.stou("Upload \u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25 License");
		String comment = M.stou("\u0e2d\u0e49\u0e32\u0e07\u0e2d\u0e34\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e15\u0e32\u0e21 ") + xlsName;

		for (boolean ok = temp.first(); ok; ok = temp.next()) {
			String eid = temp.get("employeeID");

			Rcimbstaff sRec = new Rcimbstaff();

			System.out.println("branchCode = " + temp.get("sectionCode").trim());
			String status = "N";

			CimbCenter cimbCenter = new CimbCenter();
			// A null bean means the employee is not stored yet, which sends the row to the add
			// branch.
			StaffBean staffBean = cimbCenter.getStaffByEmployeeID(user, eid);

			if (staffBean != null) {
				Record fstfRec = StaffRecord.getRecord(staffBean);
				fstfRec.copyTo(sRec);

				sRec.set("preName", temp.get("preName"));
				sRec.set("firstName", temp.get("firstName"));
				sRec.set("lastName", temp.get("lastName"));

				sRec.set("licenseNo", temp.get("licenseNo"));
				sRec.set("licenseExpire", temp.get("licenseExpire"));

				sRec.set("workSection", temp.get("sectionCode").trim());
				sRec.set("extraSection", "");
				sRec.set("positionCode", temp.get("position"));
				// A seller position that has no stored code gives an empty code rather than an
				// error.
				SellerpositionBean selBean = new CimbCenter().getSellerpositionByPosition(user, temp.get("sellerPosition"));
				if (selBean == null) {
					sRec.set("sellerPositionCode", "");
				} else {
					sRec.set("sellerPositionCode", selBean.getSellerPositionCode());
				}

				boolean changed = false;
				// Stops at the first field whose stored and rebuilt values differ, so changed can
				// only go from false to true.
				for (int u = 0; !changed && u < upfield.length; u++) {
					changed = fstfRec.get(upfield[u]).compareTo(sRec.get(upfield[u])) != 0;
				}

				if (!changed) {
					// Marks the row unchanged. No save is made, so unchanged staff cost no write.
					temp.set("status", "Y");
					temp.update();
				} else {
					temp.set("status", "U");
					temp.update();

					System.out.println("Update " + eid);
					scimb.saveStaff(sRec.getBytes(), userID, remark, M.stou("\u0e1b\u0e23\u0e31\u0e1a\u0e1b\u0e23\u0e38\u0e07\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e15\u0e32\u0e21 ") + comment);
				}
			} else {
				sRec.set('0');
				sRec.set("employeeID", eid);
				sRec.set("loginID", "");
				sRec.set("preName", temp.get("preName"));
				sRec.set("firstName", temp.get("firstName"));
				sRec.set("lastName", temp.get("lastName"));
				sRec.set("licenseNo", temp.get("licenseNo"));
				sRec.set("licenseExpire", temp.get("licenseExpire"));
				sRec.set("strSection", "");
				sRec.set("workSection", temp.get("sectionCode").trim());
				sRec.set("extraSection", "");
				sRec.set("positionCode", temp.get("position"));
				sRec.set("employeeStatus", "Y");
				SellerpositionBean selBean = new CimbCenter().getSellerpositionByPosition(user, temp.get("sellerPosition"));
				if (selBean == null) {
					sRec.set("sellerPositionCode", "");
				} else {
					sRec.set("sellerPositionCode", selBean.getSellerPositionCode());
				}
				System.out.println("Add " + eid);
				scimb.saveStaff(sRec.getBytes(), userID, remark, M.stou("\u0e40\u0e1e\u0e34\u0e48\u0e21\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e1e\u0e19\u0e31\u0e01\u0e07\u0e32\u0e19 ") + comment);
				// New staff get "N", which tells them apart from "Y" for unchanged and "U" for
				// updated.
				temp.set("status", "N");
				temp.update();
			}
		}

		// Runs once after all rows, not once per row.
		RteUpdateEmployeeName up = new RteUpdateEmployeeName();
		up.updateEmployeeName(BankAssure.CIMB);

		return null;
	}

}
