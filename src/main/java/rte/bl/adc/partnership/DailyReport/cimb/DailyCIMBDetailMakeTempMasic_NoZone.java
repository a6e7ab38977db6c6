package rte.bl.adc.partnership.DailyReport.cimb;

import manit.Layout;
import manit.MasicSpec;

import utility.cimb.CIMB;

/**
 * Variant of DailyCIMBDetailMakeTempMasic without zoneCode and without codeBE, codeBH, nameVP and
 * the rmLeader/rmTeam columns. Here group is 5 wide instead of 20, and withdrawals and
 * cancellations share one layout, withCancelSpec.
 */
public class DailyCIMBDetailMakeTempMasic_NoZone {

	public MasicSpec  submitSpec(){
		Layout layout = new Layout();
		
		layout.field("regionCode",'T',3);  //ภาค
		// The branchCode width comes from CIMB.afterConvert() each time a spec is built: 5 when it
		// returns true, otherwise 3. Every method in this class makes the same choice. Specs built
		// under different flag values differ by two characters in this field.
		if(CIMB.afterConvert()){
			layout.field("branchCode",'T',5);  //สาขาbranchName
			
		} else {
			layout.field("branchCode",'T',3);  //สาขาbranchName
		}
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
		// 5 wide here, against 20 for group in the zone variant.
		layout.field("group",'T',5);  //กลุ่มช่องทาง
		layout.field("referalID",'T',5);  //รหัส REFERAL
		layout.field("referalName",'T',50);  //ชื่อ REFERAL
		layout.field("transactionDate",'T',8);  //วันที่ส่งข้อมูล
		layout.field("time",'T',2);  //ลำดับช่วงเวลา
		layout.field("productType",'T',8);  //ประเภทสัญญา (CIBC)
		layout.field("case",'T',1);  // 1= มียอด Premuim  2=
		
		MasicSpec masic = new MasicSpec(layout);
		// Same key as the zone variant: regionCode, branchName and policyRef, looked up by name.
		masic.addKey(true, false);
		masic.addSegment("regionCode");
		masic.addSegment("branchName");
		masic.addSegment("policyRef");
			
		
		return masic;
	}
	/**
	 * Layout for issued policies, the only one here with policyNo. remark is 40 wide, against 60
	 * in withCancelSpec and pendingSpec.
	 */
	public MasicSpec  issueSpec(){
		Layout layout = new Layout();
		layout.field("regionCode",'T',3);  //ภาค
		if(CIMB.afterConvert()){
			layout.field("branchCode",'T',5);  //สาขาbranchName
			
		} else {
			layout.field("branchCode",'T',3);  //สาขาbranchName
		}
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
		layout.field("group",'T',5);  //กลุ่มช่องทาง
		layout.field("referalID",'T',5);  //รหัส REFERAL
		layout.field("referalName",'T',50);  //ชื่อ REFERAL
		layout.field("transactionDate",'T',8);  //วันที่ส่งข้อมูล
		layout.field("payPeriod",'T',4);  //ระยะชำระเบี้ย
		layout.field("productType",'T',8);  //ประเภทสัญญา (CIBC)
		layout.field("case",'T',1);  // 1= มียอด Premuim  2=
	
		MasicSpec masic = new MasicSpec(layout);
		masic.addKey(true, false);
		masic.addSegment("regionCode");
		masic.addSegment("branchName");
		masic.addSegment("policyRef");
		
		return masic;
	}

	/**
	 * Holds the withdrawal and cancellation columns of the zone variant. Where those use
	 * submitDate or issueDate after referalName, this layout has transactionDate, and
	 * changeStatusDate is kept as well.
	 */
	public MasicSpec  withCancelSpec(){
		Layout layout = new Layout();
		layout.field("regionCode",'T',3);  //ภาค
		if(CIMB.afterConvert()){
			layout.field("branchCode",'T',5);  //สาขาbranchName
			
		} else {
			layout.field("branchCode",'T',3);  //สาขาbranchName
		}
		layout.field("branchName",'T',60);  //ชื่อสาขา(Branch Name)
		layout.field("policyRef",'T',50);  //หมายเลขโยงกรมธรรม์ (Reference Policy No)
		layout.field("remark",'T',60);  //หมายเลขลูกค้า(Remark)
		layout.field("planName",'T',20);  //แผนประกัน(Plan)
		layout.field("citizenID",'T',13);  //เลขทีบัตรประชาชน
		layout.field("insuredFName",'T',30);  //ชื่อ-ผู้เอ้าประกันภัย
		layout.field("insuredLName",'T',30);  //สกุล-ผู้เอ้าประกันภัย
		layout.field("sumInsured",'T',30);  //ทุนประกัน
		layout.field("netPrem",'N',9);  //มูลค่าเบี้ย(Net Premuim)
		layout.field("changeStatusDate",'T',8);  //วันที่ทำรายการ
		layout.field("staffID",'T',5);  //รหัสผสน
		layout.field("staffName",'T',60);  //ชื่อพนักงาน(Staff Name)
		layout.field("mode",'T',1);  //รายปี,รายครึ่งปี,รายไตรมาส,รายเดือน
		layout.field("group",'T',5);  //กลุ่มช่องทาง
		layout.field("referalID",'T',5);  //รหัส REFERAL(Referal Code)
		layout.field("referalName",'T',50);  //ชื่อ REFERAL(Referal Name)
		layout.field("transactionDate",'T',8);  //วันที่ส่งข้อมูล
		layout.field("payPeriod",'T',4);  //ระยะชำระเบี้ย
		layout.field("productType",'T',8);  //ประเภทสัญญา (CIBC)
		layout.field("case",'T',1);  // 1= มียอด Premuim  2=

		MasicSpec masic = new MasicSpec(layout);
		masic.addKey(true, false);
		masic.addSegment("regionCode");
		masic.addSegment("branchName");
		masic.addSegment("policyRef");
	
		return masic;
	}


	/**
	 * Layout for pending cases. It uses branchSubmit where withCancelSpec uses changeStatusDate,
	 * and it adds the 2-wide time column after transactionDate.
	 */
	public MasicSpec  pendingSpec(){
		Layout layout = new Layout();
		layout.field("regionCode",'T',3);  //ภาค
		if(CIMB.afterConvert()){
			layout.field("branchCode",'T',5);  //สาขาbranchName
			
		} else {
			layout.field("branchCode",'T',3);  //สาขาbranchName
		}
		layout.field("branchName",'T',60);  //ชื่อสาขา(Branch Name)
		layout.field("policyRef",'T',50);  //หมายเลขโยงกรมธรรม์ (Reference Policy No)
		layout.field("remark",'T',60);  //หมายเลขลูกค้า(Remark)
		layout.field("planName",'T',20);  //แผนประกัน(Plan)
		layout.field("citizenID",'T',13);  //เลขทีบัตรประชาชน
		layout.field("insuredFName",'T',30);  //ชื่อ-ผู้เอ้าประกันภัย
		layout.field("insuredLName",'T',30);  //สกุล-ผู้เอ้าประกันภัย
		layout.field("sumInsured",'T',30);  //ทุนประกัน
		layout.field("netPrem",'N',9);  //มูลค่าเบี้ย(Net Premuim)
		layout.field("branchSubmit",'T',8);  //วันที่ได้รับที่สาขา(Branch Submit Date)
		layout.field("staffID",'T',5);  //รหัสผสน
		layout.field("staffName",'T',60);  //ชื่อพนักงาน(Staff Name)
		layout.field("mode",'T',1);  //รายปี,รายครึ่งปี,รายไตรมาส,รายเดือน
		layout.field("group",'T',5);  //กลุ่มช่องทาง
		layout.field("referalID",'T',5);  //รหัส REFERAL(Referal Code)
		layout.field("referalName",'T',50);  //ชื่อ REFERAL(Referal Name)
		layout.field("transactionDate",'T',8);  //วันที่ส่งข้อมูล
		layout.field("time",'T',2);  //ลำดับช่วงเวลา
		layout.field("productType",'T',8);  //ประเภทสัญญา (CIBC)
		layout.field("case",'T',1);  // 1= มียอด Premuim  2=
	
		MasicSpec masic = new MasicSpec(layout);
		masic.addKey(true, false);
		masic.addSegment("regionCode");
		masic.addSegment("branchName");
		masic.addSegment("policyRef");
	
		return masic;
	}
	
	/**
	 * Layout for memo items. It keeps nameBE and nameBH (50 wide each), though the other specs in
	 * this class have no BE/BH columns.
	 */
	public MasicSpec  memoSpec(){
		Layout layout = new Layout();
		layout.field("regionCode",'T',3);  //ภาค
		if(CIMB.afterConvert()){
			layout.field("branchCode",'T',5);  //สาขาbranchName
			
		} else {
			layout.field("branchCode",'T',3);  //สาขาbranchName
		}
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
		layout.field("group",'T',5);  //กลุ่มช่องทาง
		layout.field("referalID",'T',5);  //รหัส REFERAL(Referal Code)
		layout.field("referalName",'T',50);  //ชื่อ REFERAL(Referal Name)
		layout.field("nameBE",'T',50);  //ชื่อ BE
		layout.field("nameBH",'T',50);  //ชื่อ BH
		layout.field("transactionDate",'T',8);  //วันที่ส่งข้อมูล
		layout.field("productType",'T',8);  //ประเภทสัญญา (CIBC)
		layout.field("sequence",'T',2);  //ลำดับสิ่งที่ส่งมาด้วย
		layout.field("memoGroup",'T',2);  //รหัสกลุ่มเมโม
		layout.field("memoCode",'T',10);  //รหัสหมายเลขเมโม
		layout.field("memoDescription",'T',200);  // รายละเอียดหมายเลขเมโม
		layout.field("memoRequestDate",'T',8);  //วันที่ Request เมโม
		layout.field("pendingDays",'N',3);  //จำนวนวันในการระงับ
	
		
		MasicSpec masic = new MasicSpec(layout);
		// false as the first addKey argument, and sequence as a fourth key segment, as in the zone
		// variant's memoSpec. The key field widths add up to 3 + 60 + 50 + 2 = 115.
		masic.addKey(false, false);
		masic.addSegment("regionCode");
		masic.addSegment("branchName");
		masic.addSegment("policyRef");
		masic.addSegment("sequence");
	
		return masic;
	}
}
