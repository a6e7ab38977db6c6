package rte.bl.adc.partnership.DailyReport.cimb;

import manit.Layout;
import manit.MasicSpec;

/**
 * Builds the record layouts for the temporary CIMB detail files, one MasicSpec per report type.
 * Every spec starts with zoneCode, regionCode, branchCode and branchName. Every spec ends with
 * codeBE, nameBE, codeBH, nameBH, nameVP, rmLeaderID, rmLeaderName and rmTeam, then SMCode and
 * SMName, which RteDailyCIMB_New sets (the BH's code and name, widths as codeBH and nameBH; after
 * the others, so the layout of RptDailyLayout still reads RteDailyCIMB_New2's files).
 * DailyCIMBDetailMakeTempMasic_NoZone keeps its own copies of these lists, so a column added here
 * does not appear there.
 */
public class DailyCIMBDetailMakeTempMasic {

	/**
	 * Layout for submitted cases. It carries the seller columns (sellerCode, sellerName,
	 * sellerPosition) and the 2-wide time column, and has no policyNo, staffID or remark. The
	 * amounts premium and sumAssured are both 'N' 9 wide.
	 */
	public MasicSpec  submitSpec(){
		Layout layout = new Layout();
		
		layout.field("zoneCode",'T',3);	//เขต
		layout.field("regionCode",'T',3);  //ภาค
		layout.field("branchCode",'T',5);  //สาขาbranchName
		layout.field("branchName",'T',60);  //ชื่อสาขา(Branch Name)
		layout.field("policyRef",'T',50);  //หมายเลขโยงกรมธรรม์ 
		layout.field("premium",'N',9);  //มูลค่าเบี้ย(Premium)
		layout.field("planName",'T',20);  //แผนประกัน(Plan)
		layout.field("branchSubmit",'T',8);  //วันที่ได้รับที่สาขา(Branch Submit Date)
		layout.field("citizenID",'T',13);  //เลขทีบัตรประชาชน
		layout.field("insuredFName",'T',30);  //ชื่อ-ผู้เอ้าประกันภัย
		layout.field("insuredLName",'T',30);  //สกุล-ผู้เอ้าประกันภัย
		layout.field("sellerCode",'T',5);  //รหัสผสน
		layout.field("sellerName",'T',60);  //ชื่อผสน
		layout.field("sellerPosition",'T',100);  //ตำแหน่ง
		layout.field("sumAssured",'N',9);  //ทุนประกัน
		layout.field("mode",'T',1);  //รายปี,รายครึ่งปี,รายไตรมาส,รายเดือน
		layout.field("group",'T',20);  //กลุ่มช่องทาง
		layout.field("referalID",'T',5);  //รหัส REFERAL
		layout.field("referalName",'T',50);  //ชื่อ REFERAL
		layout.field("transactionDate",'T',8);  //วันที่ส่งข้อมูล
		layout.field("time",'T',2);  //ลำดับช่วงเวลา
		layout.field("productType",'T',8);  //ประเภทสัญญา (CIBC)
		layout.field("case",'T',1);  // 1= มียอด Premuim  2=
		layout.field("codeBE",'T',5);  //รหัส BE
		layout.field("nameBE",'T',60);  //ชื่อ BE
		layout.field("codeBH",'T',5);  //รหัส BH
		layout.field("nameBH",'T',60);  //ชื่อ BH
		layout.field("nameVP",'T',60);  
		layout.field("rmLeaderID",'T',60);  
		layout.field("rmLeaderName",'T',60);  
		layout.field("rmTeam",'T',60);  
		layout.field("SMCode",'T',5);  //รหัส BH (RteDailyCIMB_New)
		layout.field("SMName",'T',60);  //ชื่อ BH (RteDailyCIMB_New)
		
		// Every spec except memoSpec is keyed the same way: addKey(true, false), then the segments
		// regionCode, branchName and policyRef. Their field widths add up to 3 + 60 + 50 = 113.
		MasicSpec masic = new MasicSpec(layout);
		masic.addKey(true, false);
		// Segments name fields by string, so renaming regionCode, branchName or policyRef in the
		// layout above means changing the matching addSegment call too.
		masic.addSegment("regionCode");
		masic.addSegment("branchName");
		masic.addSegment("policyRef");
			
		
		return masic;
	}
	/**
	 * Layout for issued policies. It is the only spec here with policyNo (8 wide), and its remark
	 * is 40 wide against 60 in withdrawSpec, cancelSpec and pendingSpec. Both amounts are 'N':
	 * sumAssured, then premium.
	 */
	public MasicSpec  issueSpec(){
		Layout layout = new Layout();
		layout.field("zoneCode",'T',3);	//เขต
		layout.field("regionCode",'T',3);  //ภาค
		layout.field("branchCode",'T',5);  //สาขาbranchName
		layout.field("branchName",'T',60);  //ชื่อสาขา(Branch Name)
		layout.field("policyNo",'T',8);  //หมายเลขกรมธรรม์
		layout.field("remark",'T',40);  //หมายเลขลูกค้า(Remark)
		layout.field("planName",'T',20);  //แผนประกัน(Plan)
		layout.field("citizenID",'T',13);  //เลขทีบัตรประชาชน
		layout.field("insuredFName",'T',30);  //ชื่อ-ผู้เอ้าประกันภัย
		layout.field("insuredLName",'T',30);  //สกุล-ผู้เอ้าประกันภัย
		layout.field("sumAssured",'N',9);  //ทุนประกัน
		layout.field("premium",'N',9);  //มูลค่าเบี้ย(Premium)
		layout.field("branchSubmit",'T',8);  //วันที่ได้รับที่สาขา(Branch Submit Date)
		layout.field("changeStatusDate",'T',8);  //วันที่ทำรายการ
		layout.field("staffID",'T',5);  //รหัสผสน
		layout.field("staffName",'T',60);  //ชื่อพนักงาน(Staff Name)
		layout.field("policyRef",'T',50);  //หมายเลขโยงกรมธรรม์ (Reference Policy No)
		layout.field("mode",'T',1);  //รายปี,รายครึ่งปี,รายไตรมาส,รายเดือน
		layout.field("group",'T',20);  //กลุ่มช่องทาง
		layout.field("referalID",'T',5);  //รหัส REFERAL
		layout.field("referalName",'T',50);  //ชื่อ REFERAL
		layout.field("transactionDate",'T',8);  //วันที่ส่งข้อมูล
		layout.field("payPeriod",'T',4);  //ระยะชำระเบี้ย
		layout.field("productType",'T',8);  //ประเภทสัญญา (CIBC)
		layout.field("case",'T',1);  // 1= มียอด Premuim  2=
		layout.field("codeBE",'T',5);  //รหัส BE
		layout.field("nameBE",'T',60);  //ชื่อ BE
		layout.field("codeBH",'T',5);  //รหัส BH
		layout.field("nameBH",'T',60);  //ชื่อ BH
		layout.field("nameVP",'T',60);  
		layout.field("rmLeaderID",'T',60);  
		layout.field("rmLeaderName",'T',60);  
		layout.field("rmTeam",'T',60); 
		layout.field("SMCode",'T',5);  //รหัส BH (RteDailyCIMB_New)
		layout.field("SMName",'T',60);  //ชื่อ BH (RteDailyCIMB_New)
		
		MasicSpec masic = new MasicSpec(layout);
		// Same key as submitSpec, so policyRef stays a key segment even though it sits after
		// staffName in this layout.
		masic.addKey(true, false);
		masic.addSegment("regionCode");
		masic.addSegment("branchName");
		masic.addSegment("policyRef");
		
		return masic;
	}

	/**
	 * Layout for withdrawals. The columns match cancelSpec except for the 8-wide date after
	 * referalName, which is submitDate here and issueDate there. The amount is netPrem ('N', 9),
	 * while sumInsured is a 30-wide 'T' field, not the 'N' sumAssured of submitSpec and issueSpec.
	 */
	public MasicSpec  withdrawSpec(){
		Layout layout = new Layout();
		layout.field("zoneCode",'T',3);	//เขต
		layout.field("regionCode",'T',3);  //ภาค
		layout.field("branchCode",'T',5);  //สาขาbranchName
		layout.field("branchName",'T',60);  //ชื่อสาขา(Branch Name)
		layout.field("policyRef",'T',50);  //หมายเลขโยงกรมธรรม์ (Reference Policy No)
		layout.field("remark",'T',60);  //หมายเลขลูกค้า(Remark)
		layout.field("planName",'T',20);  //แผนประกัน(Plan)
		layout.field("citizenID",'T',13);  //เลขทีบัตรประชาชน
		layout.field("insuredFName",'T',30);  //ชื่อ-ผู้เอ้าประกันภัย(Insured First Name)
		layout.field("insuredLName",'T',30);  //สกุล-ผู้เอ้าประกันภัย(Insured Last Name)
		layout.field("sumInsured",'T',30);  //ทุนประกัน(Sum Insured)
		layout.field("netPrem",'N',9);  //มูลค่าเบี้ย(Net Premuim)
		layout.field("changeStatusDate",'T',8);  //วันที่ทำรายการ(Taskchange status date)
		layout.field("staffID",'T',5);  //รหัสผสน(Staff ID)
		layout.field("staffName",'T',60);  //ชื่อพนักงาน(Staff Name)
		layout.field("mode",'T',1);  //รายปี,รายครึ่งปี,รายไตรมาส,รายเดือน
		layout.field("group",'T',20);  //กลุ่มช่องทาง
		layout.field("referalID",'T',5);  //รหัส REFERAL(Referal Code)
		layout.field("referalName",'T',50);  //ชื่อ REFERAL(Referal Name)
		layout.field("submitDate",'T',8);  //วันที่ BranchSubmit date
		layout.field("payPeriod",'T',4);  //ระยะชำระเบี้ย
		layout.field("productType",'T',8);  //ประเภทสัญญา (CIBC)(Product Type)
		layout.field("case",'T',1);  // 1= มียอด Premuim  2= 0
		layout.field("codeBE",'T',5);  //รหัส BE
		layout.field("nameBE",'T',60);  //ชื่อ BE
		layout.field("codeBH",'T',5);  //รหัส BH
		layout.field("nameBH",'T',60);  //ชื่อ BH
		layout.field("nameVP",'T',60);  
		layout.field("rmLeaderID",'T',60);  
		layout.field("rmLeaderName",'T',60);  
		layout.field("rmTeam",'T',60);  
		layout.field("SMCode",'T',5);  //รหัส BH (RteDailyCIMB_New)
		layout.field("SMName",'T',60);  //ชื่อ BH (RteDailyCIMB_New)
		
		MasicSpec masic = new MasicSpec(layout);
		masic.addKey(true, false);
		masic.addSegment("regionCode");
		masic.addSegment("branchName");
		masic.addSegment("policyRef");
	
		return masic;
	}

	/**
	 * Layout for cancellations, laid out like withdrawSpec with issueDate in place of submitDate.
	 */
	public MasicSpec  cancelSpec(){
		Layout layout = new Layout();
		layout.field("zoneCode",'T',3);	//เขต
		layout.field("regionCode",'T',3);  //ภาค
		layout.field("branchCode",'T',5);  //สาขาbranchName
		layout.field("branchName",'T',60);  //ชื่อสาขา(Branch Name)
		layout.field("policyRef",'T',50);  //หมายเลขโยงกรมธรรม์ (Reference Policy No)
		layout.field("remark",'T',60);  //หมายเลขลูกค้า(Remark)
		layout.field("planName",'T',20);  //แผนประกัน(Plan)
		layout.field("citizenID",'T',13);  //เลขทีบัตรประชาชน
		layout.field("insuredFName",'T',30);  //ชื่อ-ผู้เอ้าประกันภัย(Insured First Name)
		layout.field("insuredLName",'T',30);  //สกุล-ผู้เอ้าประกันภัย(Insured Last Name)
		layout.field("sumInsured",'T',30);  //ทุนประกัน(Sum Insured)
		layout.field("netPrem",'N',9);  //มูลค่าเบี้ย(Net Premuim)
		layout.field("changeStatusDate",'T',8);  //วันที่ทำรายการ(Taskchange status date)
		layout.field("staffID",'T',5);  //รหัสผสน(Staff ID)
		layout.field("staffName",'T',60);  //ชื่อพนักงาน(Staff Name)
		layout.field("mode",'T',1);  //รายปี,รายครึ่งปี,รายไตรมาส,รายเดือน
		layout.field("group",'T',20);  //กลุ่มช่องทาง
		layout.field("referalID",'T',5);  //รหัส REFERAL(Referal Code)
		layout.field("referalName",'T',50);  //ชื่อ REFERAL(Referal Name)
		layout.field("issueDate",'T',8);
		layout.field("payPeriod",'T',4);  //ระยะชำระเบี้ย
		layout.field("productType",'T',8);  //ประเภทสัญญา (CIBC)(Product Type)
		layout.field("case",'T',1);  // 1= มียอด Premuim  2=
		layout.field("codeBE",'T',5);  //รหัส BE
		layout.field("nameBE",'T',60);  //ชื่อ BE
		layout.field("codeBH",'T',5);  //รหัส BH
		layout.field("nameBH",'T',60);  //ชื่อ BH
		layout.field("nameVP",'T',60);  
		layout.field("rmLeaderID",'T',60);  
		layout.field("rmLeaderName",'T',60);  
		layout.field("rmTeam",'T',60);  
		layout.field("SMCode",'T',5);  //รหัส BH (RteDailyCIMB_New)
		layout.field("SMName",'T',60);  //ชื่อ BH (RteDailyCIMB_New)
		
		MasicSpec masic = new MasicSpec(layout);
		masic.addKey(true, false);
		masic.addSegment("regionCode");
		masic.addSegment("branchName");
		masic.addSegment("policyRef");
	
		return masic;
	}

	/**
	 * Layout for pending cases. It uses branchSubmit where withdrawSpec and cancelSpec use
	 * changeStatusDate, and it ends its date group with transactionDate plus the 2-wide time
	 * column, as submitSpec does.
	 */
	public MasicSpec  pendingSpec(){
		Layout layout = new Layout();
		layout.field("zoneCode",'T',3);	//เขต
		layout.field("regionCode",'T',3);  //ภาค
		layout.field("branchCode",'T',5);  //สาขาbranchName
		layout.field("branchName",'T',60);  //ชื่อสาขา(Branch Name)
		layout.field("policyRef",'T',50);  //หมายเลขโยงกรมธรรม์ (Reference Policy No)
		layout.field("remark",'T',60);  //หมายเลขลูกค้า(Remark)
		layout.field("planName",'T',20);  //แผนประกัน(Plan)
		layout.field("citizenID",'T',13);  //เลขทีบัตรประชาชน
		layout.field("insuredFName",'T',30);  //ชื่อ-ผู้เอ้าประกันภัย(Insured First Name)
		layout.field("insuredLName",'T',30);  //สกุล-ผู้เอ้าประกันภัย(Insured Last Name)
		layout.field("sumInsured",'T',30);  //ทุนประกัน(Sum Insured)
		layout.field("netPrem",'N',9);  //มูลค่าเบี้ย(Net Premuim)
		layout.field("branchSubmit",'T',8);  //วันที่ได้รับที่สาขา(Branch Submit Date)
		layout.field("staffID",'T',5);  //รหัสผสน(Staff ID)
		layout.field("staffName",'T',60);  //ชื่อพนักงาน(Staff Name)
		layout.field("mode",'T',1);  //รายปี,รายครึ่งปี,รายไตรมาส,รายเดือน
		layout.field("group",'T',20);  //กลุ่มช่องทาง
		layout.field("referalID",'T',5);  //รหัส REFERAL(Referal Code)
		layout.field("referalName",'T',50);  //ชื่อ REFERAL(Referal Name)
		layout.field("transactionDate",'T',8);
		layout.field("time",'T',2);  //ลำดับช่วงเวลา
		layout.field("productType",'T',8);  //ประเภทสัญญา (CIBC)(Product Type)
		layout.field("case",'T',1);  // 1= มียอด Premuim  2=
		layout.field("codeBE",'T',5);  //รหัส BE
		layout.field("nameBE",'T',60);  //ชื่อ BE
		layout.field("codeBH",'T',5);  //รหัส BH
		layout.field("nameBH",'T',60);  //ชื่อ BH
		layout.field("nameVP",'T',60);  
		layout.field("rmLeaderID",'T',60);  
		layout.field("rmLeaderName",'T',60);  
		layout.field("rmTeam",'T',60);  
		layout.field("SMCode",'T',5);  //รหัส BH (RteDailyCIMB_New)
		layout.field("SMName",'T',60);  //ชื่อ BH (RteDailyCIMB_New)
		
		MasicSpec masic = new MasicSpec(layout);
		masic.addKey(true, false);
		masic.addSegment("regionCode");
		masic.addSegment("branchName");
		masic.addSegment("policyRef");
	
		return masic;
	}
	
	/**
	 * Layout for memo items. Unlike the other specs it has no citizenID, and it carries the memo
	 * columns sequence, memoGroup, memoCode, memoDescription (200 wide), memoRequestDate and
	 * pendingDays.
	 */
	public MasicSpec  memoSpec(){
		Layout layout = new Layout();
		layout.field("zoneCode",'T',3);	//เขต
		layout.field("regionCode",'T',3);  //ภาค
		layout.field("branchCode",'T',5);  //สาขาbranchName
		layout.field("branchName",'T',60);  //ชื่อสาขา(Branch Name)
		layout.field("staffID",'T',5);  //รหัสผสน(Staff ID)
		layout.field("staffName",'T',60);  //ชื่อพนักงาน
		layout.field("policyRef",'T',50);  //รหัสธุรกรรม
		layout.field("insuredFName",'T',30);  //ชื่อ-ผู้เอ้าประกันภัย(Insured First Name)
		layout.field("insuredLName",'T',30);  //สกุล-ผู้เอ้าประกันภัย(Insured Last Name)
		layout.field("planName",'T',20);  //แผนประกัน(Plan)
		layout.field("sumInsured",'T',30);  //ทุนประกัน(Sum Insured)
		layout.field("netPrem",'N',9);  //มูลค่าเบี้ย(Net Premuim)
		layout.field("appReceiveDate",'T',8);  //วันที่ได้รับใบคำขอ(Application Receive Date)
		layout.field("mode",'T',1);  //รายปี,รายครึ่งปี,รายไตรมาส,รายเดือน
		layout.field("group",'T',20);  //กลุ่มช่องทาง
		layout.field("referalID",'T',5);  //รหัส REFERAL(Referal Code)
		layout.field("referalName",'T',50);  //ชื่อ REFERAL(Referal Name)
		layout.field("nameBE",'T',50);  //ชื่อ BE
		layout.field("nameBH",'T',50);  //ชื่อ BH
		layout.field("transactionDate",'T',8);  //วันที่ส่งข้อมูล
		layout.field("productType",'T',8);  //ประเภทสัญญา (CIBC)(Product Type)
		layout.field("sequence",'T',2);  //ลำดับสิ่งที่ส่งมาด้วย
		layout.field("memoGroup",'T',2);  //รหัสกลุ่มเมโม
		layout.field("memoCode",'T',10);  //รหัสหมายเลขเมโม
		layout.field("memoDescription",'T',200);  // รายละเอียดหมายเลขเมโม
		layout.field("memoRequestDate",'T',8);  //วันที่ Request เมโม
		layout.field("pendingDays",'N',3);  //จำนวนวันในการระงับ
		layout.field("codeBE",'T',5);  //รหัส BE
		layout.field("nameBE",'T',60);  //ชื่อ BE
		layout.field("codeBH",'T',5);  //รหัส BH
		layout.field("nameBH",'T',60);  //ชื่อ BH
		layout.field("nameVP",'T',60);  
		layout.field("rmLeaderID",'T',60);  
		layout.field("rmLeaderName",'T',60);  
		layout.field("rmTeam",'T',60);  
		layout.field("SMCode",'T',5);  //รหัส BH (RteDailyCIMB_New)
		layout.field("SMName",'T',60);  //ชื่อ BH (RteDailyCIMB_New)
	
		
		MasicSpec masic = new MasicSpec(layout);
		// The only spec in this class that passes false as the first addKey argument.
		masic.addKey(false, false);
		masic.addSegment("regionCode");
		masic.addSegment("branchName");
		masic.addSegment("policyRef");
		// sequence is a fourth key segment after policyRef, which takes the key field widths to 3
		// + 60 + 50 + 2 = 115.
		masic.addSegment("sequence");
	
		return masic;
	}
}
