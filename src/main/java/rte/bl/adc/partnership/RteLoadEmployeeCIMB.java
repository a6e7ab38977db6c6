/*
 * Loads CIMB employee rows from a fixed-width file, passes new or changed staff records to
 * StructureCIMB.saveStaff, and writes an outcome code back into each input row. s[0] is the file
 * path, s[1] the target file handed to saveStaff, and s[2] a batch number added to the save
 * descriptions. A row whose branch is not found gets status F and is skipped. For rows where
 * M.itis(branchCode, 'X') is true, the department is added to the section file when missing, and a
 * failed insert gives statusSec D and skips the row. The remaining rows end as Y when the stored
 * staff record already matches, U when it differs and is saved, and N when the employee is new and
 * saved; the method returns null.
 */
package rte.bl.adc.partnership;

import layout.adc.partnership.Rcimbstaff;

import manit.Layout;
import manit.M;
import manit.Masic;
import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;

public class RteLoadEmployeeCIMB extends Mrte {

	public RteLoadEmployeeCIMB() {
		super();
	}

	public boolean paramOK(Object obj) {
		return true;
	}

	public Object result(Object obj) throws Exception {
		System.out.println("RteLoadEmployeeCIMB new");

		//0=filePath, 1=targetFile, 2=batchNo

		String[] s = (String[]) obj;
		String fileLoad = s[0];
		String targetFile = s[1];
		String batchNo = s[2];

		Layout layout = new Layout();
		layout.field("employeeID",'T',8);
		layout.field("preName",'T',30);
		layout.field("firstName",'T',30);
		layout.field("lastName",'T',30);
		layout.field("deptCode",'T',6);
		layout.field("deptName",'T',80);
		layout.field("branchCode",'T',5);
		layout.field("role",'T',10);
		layout.field("status",'T',1);
		layout.field("statusSec",'T',1);

		Mrecord temp = Masic.opent(fileLoad,layout);
		CFile.opens("cimb","employee");
		Mrecord staff = CFile.opens("cimb","staff");
		Mrecord branch = CFile.opens("cimb","branch");
		Mrecord sec = CFile.opens("cimb","section");

		String[] field = {
			"employeeID",
			"preName",
			"firstName",
			"lastName",
			"loginID",
			"strSection",
			"workSection"};

		StructureCIMB st = new StructureCIMB();
		String typeStr = M.stou("Upload \u00a2\u00e9\u00cd\u00c1\u00d9\u00c5 Role Base");
		String headStr = M.stou("\u00cd\u00e9\u00d2\u00a7\u00cd\u00d4\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00b5\u00d2\u00c1 ") + batchNo;

		for (boolean b=temp.first(); b; b=temp.next()) {

			String employeeID = temp.get("employeeID");
			Rcimbstaff rstaff = new Rcimbstaff();

			String sts = "N";
			//////////////// Section ///////////////////////
			//branch section///////////////////////
			if (!M.itis(temp.get("branchCode"),'X')) {
				if (!branch.equal(temp.get("branchCode"))) {
					temp.set("status", "F");
					temp.update();
					continue;
				}
			} else {
				if (!sec.equal(temp.get("deptCode"))) {
					sec.set("sectionCode", temp.get("deptCode"));
					sec.set("sectionName", temp.get("deptName"));
					if (!sec.insert()) {
						temp.set("statusSec", "D");
						temp.update();
						continue;
					} else {
						// statusSec N is not written here; every later path calls temp.update,
						// which stores it together with the row's status.
						temp.set("statusSec", "N");
					}
				}
			}
			//////////// staff file /////////////	
			if (staff.equal(employeeID)) {

				// Starting from the stored record keeps every column that is not set below at its
				// stored value.
				staff.copyTo(rstaff);
				rstaff.set("loginID", temp.get("role"));
				rstaff.set("preName", temp.get("preName"));
				rstaff.set("firstName", temp.get("firstName"));
				rstaff.set("lastName", temp.get("lastName"));
				rstaff.set("workSection", temp.get("branchCode"));
				rstaff.set("employeeStatus", "Y");
				rstaff.set("strSection", temp.get("deptCode"));
				rstaff.set("extraSection", "");

				boolean bcom = false;
				// The comparison stops at the first of the seven listed fields that differs. A
				// change only to fields outside the list, such as employeeStatus or extraSection,
				// leaves the row as Y and saves nothing.
				for (int i=0; !bcom && i<field.length; i++) 
					bcom = staff.get(field[i]).compareTo(rstaff.get(field[i]))!=0; 
				if (!bcom) {
					temp.set("status", "Y");
					temp.update();
				} else {
					temp.set("status", "U");
					temp.update();
					System.out.println("Update " + employeeID);
					st.saveStaff(
						rstaff.getBytes(),
						targetFile,
						typeStr,
						M.stou("\u00bb\u00c3\u00d1\u00ba\u00bb\u00c3\u00d8\u00a7\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00b5\u00d2\u00c1 ")+headStr);
				}
			} else {
				// The record is first filled through set('0'), then each column a new employee
				// needs is set explicitly, with licenseExpire as eight zeros.
				rstaff.set('0');			
				rstaff.set("employeeID",employeeID);
				rstaff.set("loginID",temp.get("role"));
				rstaff.set("preName",temp.get("preName"));
				rstaff.set("firstName",temp.get("firstName"));
				rstaff.set("lastName",temp.get("lastName"));
				rstaff.set("licenseNo","");
				rstaff.set("licenseExpire","00000000");
				rstaff.set("strSection",temp.get("deptCode"));
				rstaff.set("workSection",temp.get("branchCode"));
				rstaff.set("extraSection","");
				rstaff.set("positionCode","");
				rstaff.set("employeeStatus","Y");

				st.saveStaff(
					rstaff.getBytes(),
					targetFile,
					typeStr,
					M.stou("\u00e0\u00be\u00d4\u00e8\u00c1\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00be\u00b9\u00d1\u00a1\u00a7\u00d2\u00b9 ")+headStr);
					
				temp.set("status","N");
				temp.update();

			}

		}

		return null;
	}

}
