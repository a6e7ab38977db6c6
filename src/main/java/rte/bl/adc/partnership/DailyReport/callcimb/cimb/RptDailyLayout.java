/*
 * Defines the record layouts for the daily report data: submit, issue, withdraw, cancel, pending
 * and memo. Each method builds and returns a new manit Layout by calling field(name, type, width)
 * once per column, with type 'T' or 'N'. The methods share no state, so they can be called in any
 * order, and each call yields a separate Layout. Editing a line changes the layout seen by every
 * caller of that method.
 */
package rte.bl.adc.partnership.DailyReport.callcimb.cimb;

import manit.Layout;

public class RptDailyLayout {	

	/**
	 * Submit records carry amounts as numeric premium and sumAssured fields of width 9. They have
	 * seller code, name and position in place of staff fields.
	 */
	public Layout submitSpec(){
		
		Layout expect = new Layout();
		expect.field("zoneCode",'T',3);
		expect.field("regionCode",'T',3);
		expect.field("branchCode",'T',5);
		expect.field("branchName",'T',60);	
		expect.field("policyRef",'T',50);
		expect.field("premium",'N',9);
		expect.field("planName",'T',20);
		expect.field("branchSubmit",'T',8);
		expect.field("citizenID",'T',13);
		expect.field("insuredFName",'T',30);
		expect.field("insuredLName",'T',30);
		expect.field("sellerCode",'T',5);
		expect.field("sellerName",'T',60);
		expect.field("sellerPosition",'T',100);
		expect.field("sumAssured",'N',9);
		expect.field("mode",'T',1);
		expect.field("group",'T',20);
		expect.field("referalID",'T',5);
		expect.field("referalName",'T',50);
		expect.field("transactionDate",'T',8);
		expect.field("time",'T',2);
		expect.field("productType",'T',8);
		expect.field("case",'T',1);
		expect.field("codeBE",'T',5);
		expect.field("nameBE",'T',60);
		expect.field("codeBH",'T',5);
		expect.field("nameBH",'T',60);
		expect.field("nameVP",'T',60);
		// The three fields rmLeaderID, rmLeaderName and rmTeam, each of width 60, close every
		// layout in this class.
		expect.field("rmLeaderID",'T',60);		
		expect.field("rmLeaderName",'T',60);
		expect.field("rmTeam",'T',60);

		return expect;
	}

	/**
	 * Issue records add an eight-character policyNo beside the 50-character policyRef, a
	 * 40-character remark and changeStatusDate. Like submitSpec, they use numeric sumAssured and
	 * premium.
	 */
	public Layout issueSpec(){
	
		Layout expect = new Layout();
		expect.field("zoneCode",'T',3);
		expect.field("regionCode",'T',3);
		expect.field("branchCode",'T',5);
		expect.field("branchName",'T',60);
		expect.field("policyNo",'T',8);
		expect.field("remark",'T',40);
		expect.field("planName",'T',20);
		expect.field("citizenID",'T',13);
		expect.field("insuredFName",'T',30);
		expect.field("insuredLName",'T',30);
		expect.field("sumAssured",'N',9);
		expect.field("premium",'N',9);
		expect.field("branchSubmit",'T',8);
		expect.field("changeStatusDate",'T',8);
		expect.field("staffID",'T',5);
		expect.field("staffName",'T',60);
		expect.field("policyRef",'T',50);
		expect.field("mode",'T',1);
		expect.field("group",'T',20);
		expect.field("referalID",'T',5);
		expect.field("referalName",'T',50);
		expect.field("transactionDate",'T',8);
		// payPeriod, width 4, appears in the issue, withdraw and cancel layouts but not in submit,
		// pending or memo.
		expect.field("payPeriod",'T',4);
		expect.field("productType",'T',8);
		expect.field("case",'T',1);
		expect.field("codeBE",'T',5);
		expect.field("nameBE",'T',60);
		expect.field("codeBH",'T',5);
		expect.field("nameBH",'T',60);
		expect.field("nameVP",'T',60);
		expect.field("rmLeaderID",'T',60);
		expect.field("rmLeaderName",'T',60);
		expect.field("rmTeam",'T',60);
		return expect;
	}

	/**
	 * Withdraw records switch to sumInsured as text of width 30 and netPrem as numeric of width 9.
	 * They match cancelSpec field for field except for the date after referalName.
	 */
	public Layout withdrawSpec(){
	
		Layout expect = new Layout();
		expect.field("zoneCode",'T',3);
		expect.field("regionCode",'T',3);
		expect.field("branchCode",'T',5);
		expect.field("branchName",'T',60);
		expect.field("policyRef",'T',50);
		expect.field("remark",'T',60);
		expect.field("planName",'T',20);
		expect.field("citizenID",'T',13);
		expect.field("insuredFName",'T',30);
		expect.field("insuredLName",'T',30);
		expect.field("sumInsured",'T',30);
		expect.field("netPrem",'N',9);
		expect.field("changeStatusDate",'T',8);
		expect.field("staffID",'T',5);
		expect.field("staffName",'T',60);
		expect.field("mode",'T',1);
		expect.field("group",'T',20);
		expect.field("referalID",'T',5);
		expect.field("referalName",'T',50);
		expect.field("submitDate",'T',8);
		expect.field("payPeriod",'T',4);
		expect.field("productType",'T',8);
		expect.field("case",'T',1);
		expect.field("codeBE",'T',5);
		expect.field("nameBE",'T',60);
		expect.field("codeBH",'T',5);
		expect.field("nameBH",'T',60);
		expect.field("nameVP",'T',60);
		expect.field("rmLeaderID",'T',60);
		expect.field("rmLeaderName",'T',60);
		expect.field("rmTeam",'T',60);
		return expect;
	}
	
	public Layout cancelSpec(){

		Layout expect = new Layout();
		expect.field("zoneCode",'T',3);
		expect.field("regionCode",'T',3);
		expect.field("branchCode",'T',5);
		expect.field("branchName",'T',60);
		expect.field("policyRef",'T',50);
		expect.field("remark",'T',60);
		expect.field("planName",'T',20);
		expect.field("citizenID",'T',13);
		expect.field("insuredFName",'T',30);
		expect.field("insuredLName",'T',30);
		expect.field("sumInsured",'T',30);
		expect.field("netPrem",'N',9);
		expect.field("changeStatusDate",'T',8);
		expect.field("staffID",'T',5);
		expect.field("staffName",'T',60);
		expect.field("mode",'T',1);
		expect.field("group",'T',20);
		expect.field("referalID",'T',5);
		expect.field("referalName",'T',50);
		// This is the only field that differs from withdrawSpec, which has submitDate in this
		// position.
		expect.field("issueDate",'T',8);
		expect.field("payPeriod",'T',4);
		expect.field("productType",'T',8);
		expect.field("case",'T',1);
		expect.field("codeBE",'T',5);
		expect.field("nameBE",'T',60);
		expect.field("codeBH",'T',5);
		expect.field("nameBH",'T',60);
		expect.field("nameVP",'T',60);
		expect.field("rmLeaderID",'T',60);
		expect.field("rmLeaderName",'T',60);
		expect.field("rmTeam",'T',60);
		return expect;
	}

	/**
	 * Pending records keep sumInsured and netPrem as withdrawSpec does. They put branchSubmit
	 * where changeStatusDate would be, and use transactionDate plus a two-character time, as
	 * submitSpec does, with no payPeriod.
	 */
	public Layout pendingSpec(){
	
		Layout expect = new Layout();
		expect.field("zoneCode",'T',3);
		expect.field("regionCode",'T',3);
		expect.field("branchCode",'T',5);
		expect.field("branchName",'T',60);
		expect.field("policyRef",'T',50);
		expect.field("remark",'T',60);
		expect.field("planName",'T',20);
		expect.field("citizenID",'T',13);
		expect.field("insuredFName",'T',30);
		expect.field("insuredLName",'T',30);
		expect.field("sumInsured",'T',30);
		expect.field("netPrem",'N',9);
		expect.field("branchSubmit",'T',8);
		expect.field("staffID",'T',5);
		expect.field("staffName",'T',60);
		expect.field("mode",'T',1);
		expect.field("group",'T',20);
		expect.field("referalID",'T',5);
		expect.field("referalName",'T',50);
		expect.field("transactionDate",'T',8);
		expect.field("time",'T',2);
		expect.field("productType",'T',8);
		expect.field("case",'T',1);
		expect.field("codeBE",'T',5);
		expect.field("nameBE",'T',60);
		expect.field("codeBH",'T',5);
		expect.field("nameBH",'T',60);
		expect.field("nameVP",'T',60);
		expect.field("rmLeaderID",'T',60);
		expect.field("rmLeaderName",'T',60);
		expect.field("rmTeam",'T',60);
	
		return expect;
	}


	/**
	 * Every column that RptDailyDetailMemo reads by name is defined here. This includes memoGroup
	 * (2), memoCode (10), memoDescription (200), memoRequestDate, and pendingDays as a three-digit
	 * numeric field; that report skips records whose pendingDays is under 20.
	 */
	public Layout memoSpec(){
	
		Layout expect = new Layout();
		expect.field("zoneCode",'T',3);
		expect.field("regionCode",'T',3);

		expect.field("branchCode",'T',5);

		expect.field("branchName",'T',60);
		expect.field("staffID",'T',5);
		expect.field("staffName",'T',60);
		expect.field("policyRef",'T',50);
		expect.field("insuredFName",'T',30);
		expect.field("insuredLName",'T',30);
		expect.field("planName",'T',20);
		expect.field("sumInsured",'T',30);
		expect.field("netPrem",'N',9);
		// appReceiveDate and memoRequestDate have eight characters, the yyyymmdd length that
		// convertBDToAD in RptDailyDetailMemo slices into year, month and day.
		expect.field("appReceiveDate",'T',8);
		expect.field("mode",'T',1);
		expect.field("group",'T',20);
		expect.field("referalID",'T',5);
		expect.field("referalName",'T',50);
		expect.field("nameBE",'T',50);
		expect.field("nameBH",'T',50);
		expect.field("transactionDate",'T',8);
		expect.field("productType",'T',8);
		// The memo report never reads sequence, a two-character field.
		expect.field("sequence",'T',2);
		expect.field("memoGroup",'T',2);
		expect.field("memoCode",'T',10);
		expect.field("memoDescription",'T',200);
		expect.field("memoRequestDate",'T',8);
		expect.field("pendingDays",'N',3);
		expect.field("codeBE",'T',5);
		expect.field("nameBE",'T',60);
		expect.field("codeBH",'T',5);
		expect.field("nameBH",'T',60);
		expect.field("nameVP",'T',60);
		expect.field("rmLeaderID",'T',60);
		expect.field("rmLeaderName",'T',60);
		expect.field("rmTeam",'T',60);

		return expect;
	}	
}
