/*
 * Lists one staff member's data entry records for printing. getData(Object) reads the bank code,
 * staff code, type and branch. The private getData then reads the entry list for that type and
 * skips records printed on earlier days. For each remaining record it adds a row with the
 * application number, month and insured name, all looked up by temp policy number. Any exception
 * is caught, and its message is returned in place of the row vector.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;

import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.cbranch.underwrite.NbapplicationDAO;
import rte.bl.dataaccess.cbranch.underwrite.NbinsuredDAO;
import rte.bl.underwrite.datarequest.internal.SelectEntryTypeAdc;

import utility.cfile.XTempList;
import utility.support.DateInfo;

public class RtePrintDataEntry extends MrteUsr {
	
	String bankCode="";
	String tlbranch = "";
	String staffCode="";
	String temp="";
	String appNo ="";
	String fullName ="";
	String status="";
	String[] data;
	String month = "";
	Vector vdata = new Vector();
	String type = "";
	String saveDate = "";   
	
	public boolean paramOK(Object detail) {
		return true;
	}
	
	public Object result(Object detail) throws Exception {
		System.out.println("=== At RtePrintDataEntry New Rte ===");
	
		String[] detailObj = (String[]) detail;
		return getData(detailObj);
	}
	
	
	public Object getData(Object detail) {
		try {
			String[] obj = (String[]) detail;
			bankCode = obj[0];
			staffCode = obj[1];
			type = obj[2];
			tlbranch = obj[3];
			
			System.out.println("Tlbranch RtePrintDataEntry "+tlbranch);
			System.out.println("BaknCode "+bankCode);
			System.out.println("StaffCode "+staffCode);
			System.out.println("Type OL/CL "+type);
			
			
			return getData(staffCode,type,tlbranch);
		} catch (Exception e) {
			e.printStackTrace();

			return e.getMessage();
		}
	
	}

	private Vector getData(String staffCode,String type,String tlbranch) throws Exception {
		System.out.println("==== getData New Rte ====");
		System.out.println("==== Test ====");
		
		System.out.println("staffcodfe"+staffCode);
		System.out.println("type "+type.toLowerCase());
		System.out.println("tlbranch "+tlbranch);
		
		// type is lowercased, so "OL" and "ol" read the same list.
		XTempList data = new SelectEntryTypeAdc().selectByKey1(type.toLowerCase(),tlbranch,staffCode);
		
		for (boolean ok = data.first(); ok; ok = data.next()) {
			System.out.println("------------------------");
			data.printCurrentRecord();
			System.out.println("------------------------");
			System.out.println("XTempList Size "+data.recordSize());
			
			
			// The staffCode field is overwritten with each record's empID.
			this.staffCode	  = data.get("empID");
			status        = data.get("entryStatus");
			String branch  = data.get("tlbranch");
			saveDate = data.get("saveDate");
			temp = data.get("tempPolicyNo");
			
			System.out.println("staffCode "+this.staffCode);
			System.out.println("tlbranch "+branch);
			System.out.println("Print Status "+status);
			System.out.println("saveDate  "+saveDate);
			System.out.println("tempPolicyNo  "+temp);

			
			// A record is skipped only when its status is "Y" and its save date differs from
			// today's date string. Records not yet printed and records printed today are both
			// listed.
			if(status.compareTo("Y") == 0 && (saveDate.compareTo(DateInfo.sysDate()) != 0)){
				continue;
			}
			else{
					PrimaryKey key = new PrimaryKey();
					key.addKey("tempPolicyNo",temp);
				
					NbapplicationBean bean;
					bean = new NbapplicationDAO(user).equal(key);
					
					// These are reset for each record, so a missing application or insured record
					// leaves blanks instead of the previous record's values.
					appNo = ""; month = ""; fullName = "";
					if(bean != null){
					appNo = bean.getApplicationNo();
					// month is "25" followed by the application's yymm.
					month = "25"+bean.getYymm();
					System.out.println("ApplicationNo "+appNo);
					System.out.println("Month "+month);
					}
					
					PrimaryKey key1 = new PrimaryKey();
					key1.addKey("tempPolicyNo",temp);
				
					NbinsuredBean bean1;
					bean1 = new NbinsuredDAO(user).equal(key1);
					
					if(bean1 != null){
					fullName = bean1.getFirstName()+" "+bean1.getLastName();
					System.out.println("Name "+fullName);
					}
					
					// Columns: application number, temp policy number, insured full name, entry
					// status, month, branch. vdata is a field and is never cleared, so rows pile
					// up across calls.
					vdata.add(
					new String[]{appNo,temp,fullName,status,month,branch}
					);
				}
				
				
		
			}
		
		return vdata;
	}
	
}
