/*
 * Holds the fixed recipient lists and message bodies for the daily report emails and for the mail
 * about items pending twenty days or more. Every getter builds a new array or string on each call,
 * so nothing is shared between calls and a caller may alter what it receives. Daily recipients
 * come in numbered groups, each with a To list and a CC list, and groups 1 to 3 also have an HTML
 * body. The pending mail instead picks its To and CC lists from a system code and a mode, and uses
 * one plain-text body.
 */
package rte.bl.adc.report;

import manit.M;

import utility.cimb.CIMB;

/**
 * Has only static methods and no fields, so it keeps no state and never needs an instance.
 */
public class EmailDailyCIMB 
{
	
	/**
	 * The group 1 To list is a single literal address, so changing a recipient means editing this
	 * method and rebuilding.
	 */
	public static String[] getDailyToGroup1()
	{
		return new String[] {"bank.user01@bank.example"};
	}
	
	/**
	 * The group 1 CC list is the longest list here and mixes bank-domain, insurer-domain and
	 * personal-domain addresses. Several of its insurer addresses also appear in the group 2 and
	 * group 3 CC lists and in the pending lists, so a change of recipient may have to be made in
	 * more than one method.
	 */
	public static String[] getDailyCCGroup1()
	{
		return new String[] {
				"bank.user02@bank.example", "bank.user03@bank.example",
				"bank.user04@bank.example", "bank.user05@bank.example",
				"bank.user06@bank.example", "bank.user07@bank.example",
				"bank.user08@bank.example", "bank.user09@bank.example",
				"bank.user10@bank.example", "bank.user11@bank.example",
				"bank.user12@bank.example", "bank.user13@bank.example",
				"bank.user14@bank.example","bank.user15@bank.example",
				"bank.user16@bank.example","bank.user17@bank.example",
				"personal01@mail.example",
				"staff01@insurer.example",
				"staff02@insurer.example",
				"staff03@insurer.example",
				"staff04@insurer.example",
				"staff05@insurer.example",
				"staff06@insurer.example",
				"staff07@insurer.example",
				"staff08@insurer.example",
				"staff09@insurer.example",
				"staff10@insurer.example",
				"personal02@mail.example",
				"staff11@insurer.example",
				"staff12@insurer.example",
				"bank.user18@bank.example",
				"bank.user19@bank.example",
				"bank.user20@bank.example",
				"bank.user21@bank.example",
				"bank.user22@bank.example",
				"bank.user23@bank.example",
				"bank.user24@bank.example",
				"staff13@insurer.example",
				"staff14@insurer.example","staff15@insurer.example","staff16@insurer.example",
				"staff17@insurer.example","staff18@insurer.example",
				"bank.user25@bank.example","bank.user26@bank.example",
				"bank.user27@bank.example","bank.user28@bank.example","bank.user29@bank.example","bank.user30@bank.example",
				"staff19@insurer.example","staff20@insurer.example","bank.user31@bank.example",
				"staff21@insurer.example", "staff22@insurer.example"
				};
	}

	
	/**
	 * Group 2 sends To nine bank-domain addresses, whereas groups 1 and 3 each have a single To
	 * address.
	 */
	public static String[] getDailyToGroup2()
	{
		return new String[] {"bank.user32@bank.example",
				"bank.user33@bank.example",
				"bank.user34@bank.example",
				"bank.user35@bank.example", 
				"bank.user36@bank.example",
				"bank.user37@bank.example",
				"bank.user38@bank.example",
				"bank.user39@bank.example",
				"bank.user40@bank.example"};
	}
	
	/**
	 * Every address in the group 2 CC list also appears in the group 1 CC list, but the two arrays
	 * are separate literals and editing one leaves the other unchanged.
	 */
	public static String[] getDailyCCGroup2()
	{
		return new String[] {"staff05@insurer.example",
				"staff07@insurer.example",
				"staff08@insurer.example",
				"staff12@insurer.example", 
				"staff11@insurer.example",
				"staff20@insurer.example"
				 };
	}
	
	/**
	 * This is the same single address that getPending20To returns when the system is CIMB.CMG and
	 * the mode is "OL".
	 */
	public static String[] getDailyToGroup3()
	{
		return new String[] {"bank.user41@bank.example"};
	}
	
	/**
	 * Contains every address of the CMG/"OL" pending CC list plus two more insurer addresses. The
	 * two lists are kept separately, so editing one does not change the other.
	 */
	public static String[] getDailyCCGroup3()
	{
		return new String[] {
				
				"staff12@insurer.example",
				"staff04@insurer.example",
				"staff05@insurer.example",
				"staff07@insurer.example",
				"staff08@insurer.example",
				"bank.user42@bank.example",
				"bank.user43@bank.example",
				"staff13@insurer.example",
				"staff11@insurer.example",
				"staff19@insurer.example",
				"staff20@insurer.example", "staff21@insurer.example",
				"staff22@insurer.example"
				};
	}
	

	
	/**
	 * Groups 4 and 5 return identical one-address lists. Their To address equals the fallback of
	 * getPending20To and their CC address equals the fallback of getPending20CC.
	 */
	public static String[] getDailyToGroup4()
	{
		return new String[] {"staff11@insurer.example"};
	}
	
	public static String[] getDailyCCGroup4()
	{
		return new String[] {"staff23@insurer.example"};
	}

	/**
	 * Same single To address as group 4.
	 */
	public static String[] getDailyToGroup5()
	{
		return new String[] {"staff11@insurer.example"};
	}
	
	public static String[] getDailyCCGroup5()
	{
		return new String[] {"staff23@insurer.example"};
	}
	
	/**
	 * Builds the group 1 body in two parts. html holds the bold greeting line. html2 holds the
	 * rest: a Thai description of five report files (by policy with its status sheets, by branch,
	 * by product and by staff), notes that separate cancellations before and after approval, the
	 * MTD and YTD Net Issued and Net Submit formulas, and a signature block.
	 */
	public static String getDailyContentGroup1()
	{
		// Both parts are grown with +=, and each step copies the whole string built so far. With a
		// fixed set of about thirty pieces, this happens once per call.
		String html="";
		String html2="";
		html+="<b>เรียนทุกท่านทราบ</b><br><br>";
		html2+="ข้อมูล Daily report ประกอบไปด้วยข้อมูล 5 ไฟล์ดังนี้ (เนื่องจากไฟล์ policy มีขนาดใหญ่ จึงได้ทำการ zip ไฟล์ไว้)<br><br>";
		html2+="1.By policy แสดงรายการกรมธรรม์ทั้งหมดที่มี transaction เกิดขึ้นในช่วงปี 2015 ประกอบไปด้วย Sheet ดังต่อไปนี้<br>";
		html2+="&nbsp;&nbsp;&nbsp;&nbsp;- Submit : รายการกรมธรรม์ทั้งหมดที่ได้มีการนำส่งผลงานผ่านระบบ PARTNERSYS รวมถึง Transaction ของปีกรมธรรม์แรกที่เป็นงวดต่อ<br>";
		html2+="&nbsp;&nbsp;&nbsp;&nbsp;- issue:รายการกรมธรรม์ทั้งหมดที่สามารถพิจารณาอนุมัติออกกรมธรรม์ได้ (ไม่คำนึงว่าหลังจากพิจารณาอนุมัติแล้วลูกค้าจะใช้สิทธิ์ยกเลิกตามสิทธิ์ Free look หรือ บริษัทบอกล้างภายหลัง ฯลฯ) รวมถึง Transaction ของปีกรมธรรม์แรกที่เป็นงวดต่อ<br>";
		html2+="&nbsp;&nbsp;&nbsp;&nbsp;- Pending : รายการกรมธรรม์ทั้งหมดที่ค้างพิจารณาอนุมัติ เช่น ยังไม่ได้รับใบคำขอฉบับจริง,ยังไม่พบหลักฐานการชำระเงิน ฯลฯ<br>";
		html2+="&nbsp;&nbsp;&nbsp;&nbsp;- Cancel : ลูกค้า<font color=\"red\">ยกเลิกหลังกรมธรรม์พิจารณาอนุมัต</font>ิ (ลูกค้าใช้สิทธิ์ free look, บริษัทบอกล้างกรมธรรม์ ฯลฯ)<br>";
		html2+="&nbsp;&nbsp;&nbsp;&nbsp;- Withdrawn : ลูกค้า<font color=\"red\">ยกเลิกก่อนกรมธรรม์พิจารณาอนุมัต</font>ิ (เลขที่กรมธรรม์ชั่วคราว UIxxxx ลูกค้าเปลี่ยนใจ, ไม่มีหลักฐานชำระเงิน, บันทึกผิดพลาด ฯลฯ)<br><br>";
		html2+="2.By branch แสดงข้อมูลนำส่ง และ อนุมัติ (Issue) สรุปตามโครงสร้าง PARTNER แบบประจำเดือน/ประจำปี โดยแสดงสถานะย้อนหลัง 1 วัน<br>";
		html2+="&nbsp;&nbsp;&nbsp;&nbsp;2.1  By branch_All Product<br>";
		html2+="&nbsp;&nbsp;&nbsp;&nbsp;2.2  By branch_Health Plus<br><br>";
		html2+="3.By Product แสดงข้อมูลสรุปแบบประจำวัน/ประจำเดือน/ประจำปี ตามแบบประกัน โดยแสดงสถานะย้อนหลัง 1 วัน<br><br>";
		html2+="4.By Staff แสดงข้อมูลนำส่ง และ อนุมัติ (Issue) สรุปตามโครงสร้าง HR File แบบประจำเดือน/ประจำปี โดยแสดงสถานะย้อนหลัง 1 วัน<br><br><br>";
		html2+="หมายเหต<br><br>";
		html2+="1.แยกสถานการณ์ยกเลิกกรมธรรม์ ก่อน และ หลังพิจารณาอนุมัติ<br>";
		html2+="&nbsp;&nbsp;&nbsp;&nbsp;1. Cancel ->ลูกค้า<font color=\"red\">ยกเลิกหลังกรมธรรม์พิจารณาอนุมัต</font>ิ (ลูกค้าใช้สิทธิ์ free look, บริษัทบอกล้างกรมธรรม์ ฯลฯ)<br>";
		html2+="&nbsp;&nbsp;&nbsp;&nbsp;2. Withdrawn -> ลูกค้า<font color=\"red\">ยกเลิกก่อนกรมธรรม์พิจารณาอนุมัติ </font>(ลูกค้าเปลี่ยนใจ, ไม่มีหลักฐานชำระเงิน, บันทึกผิดพลาด ฯลฯ)<br><br>";		
		html2+="2.เพิ่มข้อมูล Net Issued รายได้เบี้ยปีแรกสุทธิ โดย<br>";
		html2+="&nbsp;&nbsp;&nbsp;&nbsp;- MTD Net Issued = Issued ในเดือน - Cancel ในเดือน (ดูจาก Change Status Date)<br>";
		html2+="&nbsp;&nbsp;&nbsp;&nbsp;- YTD Net Issued = Issued ในปี - Cancel ในปี (ดูจาก Change Status Date)<br><br>";
		html2+="3.เพิ่มข้อมูล Net Submit โดย<br>";
		html2+="&nbsp;&nbsp;&nbsp;&nbsp;- MTD Net Submit = Submit ในเดือน - Withdraw ของ Case ที่ Submit ในเดือน<br>";
		html2+="&nbsp;&nbsp;&nbsp;&nbsp;- YTD Net Submit = Submit ในปี - Withdraw ในปี (ดูจาก Change Status Date)<br>จึงเรียนมาเพื่อทราบ<br><br>";
		html2+="Best regards<br>";
		html2+="Anong  Sample<br>";
		html2+="Commercial Banca Data Management<br>";
		html2+="Sample Assurance Public Com.,Ltd., (Partnership Group)<br>";
		html2+="Tel. 0-2000-0000 Ext. 0000<br>";
		html2+="Direct line : 0-2000-0001";
		// Each part goes through M.stou on its own and is only then wrapped in a blue font tag,
		// size 3 for the greeting and size 2 for the rest. The wrapper tags are added after the
		// call, so they never pass through M.stou. The b, br, nbsp and inner font markup inside
		// the parts does pass through it.
		return "<font size=\"3\" color=\"blue\">"+M.stou(html)+"</font>"+
				"<font size=\"2\" color=\"blue\">"+M.stou(html2)+"</font>";
	}
	
	
	/**
	 * Same two-part layout and wrapping as getDailyContentGroup1. This body announces three files
	 * and drops the by-policy item with its status sheets, starting the list at by branch. The
	 * notes, formulas and signature text are the same.
	 */
	public static String getDailyContentGroup2()
	{
		String html="";
		String html2="";

		html+="<b>เรียนทุกท่านทราบ</b><br><br>";
		html2+="ข้อมูล Daily report ประกอบไปด้วยข้อมูล 3 ไฟล์ดังนี้ (เนื่องจากไฟล์ policy มีขนาดใหญ่ จึงได้ทำการ zip ไฟล์ไว้)<br><br>";
		html2+="1.By branch แสดงข้อมูลนำส่ง และ อนุมัติ (Issue) สรุปตามโครงสร้าง PARTNER แบบประจำเดือน/ประจำปี โดยแสดงสถานะย้อนหลัง 1 วัน<br>";
		html2+="&nbsp;&nbsp;&nbsp;&nbsp;2.1  By branch_All Product<br>";
		html2+="&nbsp;&nbsp;&nbsp;&nbsp;2.2  By branch_Health Plus<br><br>";
		html2+="2.By Product แสดงข้อมูลสรุปแบบประจำวัน/ประจำเดือน/ประจำปี ตามแบบประกัน โดยแสดงสถานะย้อนหลัง 1 วัน<br><br>";
		html2+="3.By Staff แสดงข้อมูลนำส่ง และ อนุมัติ (Issue) สรุปตามโครงสร้าง HR File แบบประจำเดือน/ประจำปี โดยแสดงสถานะย้อนหลัง 1 วัน<br><br><br>";
		html2+="หมายเหต<br><br>";
		html2+="1.แยกสถานการณ์ยกเลิกกรมธรรม์ ก่อน และ หลังพิจารณาอนุมัติ<br>";
		html2+="&nbsp;&nbsp;&nbsp;&nbsp;1. Cancel ->ลูกค้า<font color=\"red\">ยกเลิกหลังกรมธรรม์พิจารณาอนุมัต</font>ิ (ลูกค้าใช้สิทธิ์ free look, บริษัทบอกล้างกรมธรรม์ ฯลฯ)<br>";
		html2+="&nbsp;&nbsp;&nbsp;&nbsp;2. Withdrawn -> ลูกค้า<font color=\"red\">ยกเลิกก่อนกรมธรรม์พิจารณาอนุมัติ </font>(ลูกค้าเปลี่ยนใจ, ไม่มีหลักฐานชำระเงิน, บันทึกผิดพลาด ฯลฯ)<br><br>";		
		html2+="2.เพิ่มข้อมูล Net Issued รายได้เบี้ยปีแรกสุทธิ โดย<br>";
		html2+="&nbsp;&nbsp;&nbsp;&nbsp;- MTD Net Issued = Issued ในเดือน - Cancel ในเดือน (ดูจาก Change Status Date)<br>";
		html2+="&nbsp;&nbsp;&nbsp;&nbsp;- YTD Net Issued = Issued ในปี - Cancel ในปี (ดูจาก Change Status Date)<br><br>";
		html2+="3.เพิ่มข้อมูล Net Submit โดย<br>";
		html2+="&nbsp;&nbsp;&nbsp;&nbsp;- MTD Net Submit = Submit ในเดือน - Withdraw ของ Case ที่ Submit ในเดือน<br>";
		html2+="&nbsp;&nbsp;&nbsp;&nbsp;- YTD Net Submit = Submit ในปี - Withdraw ในปี (ดูจาก Change Status Date)<br>จึงเรียนมาเพื่อทราบ<br><br>";
		html2+="Best regards<br>";
		html2+="Anong  Sample<br>";
		html2+="Commercial Banca Data Management<br>";
		html2+="Sample Assurance Public Com.,Ltd., (Partnership Group)<br>";
		html2+="Tel. 0-2000-0000 Ext. 0000<br>";
		html2+="Direct line : 0-2000-0001";
		return "<font size=\"3\" color=\"blue\">"+M.stou(html)+"</font>"+
				"<font size=\"2\" color=\"blue\">"+M.stou(html2)+"</font>";
	}
	
	
   /**
    * Group 3 body announces four files. It keeps the by-policy, by-branch and by-product items of
    * group 1 but leaves out the by-staff item, and its notes, formulas, signature and wrapping
    * match group 1.
    */
   public static String getDailyContentGroup3()
   {
	    String html="";
	    String html2="";
	    
	    html+="<b>เรียนทุกท่านทราบ</b><br><br>";
		html2+="ข้อมูล Daily report ประกอบไปด้วยข้อมูล 4 ไฟล์ดังนี้ (เนื่องจากไฟล์ policy มีขนาดใหญ่ จึงได้ทำการ zip ไฟล์ไว้)<br><br>";
	    html2+="1.By policy แสดงรายการกรมธรรม์ทั้งหมดที่มี transaction เกิดขึ้นในช่วงปี 2015 ประกอบไปด้วย Sheet ดังต่อไปนี้<br>";
		html2+="&nbsp;&nbsp;&nbsp;&nbsp;- Submit : รายการกรมธรรม์ทั้งหมดที่ได้มีการนำส่งผลงานผ่านระบบ PARTNERSYS รวมถึง Transaction ของปีกรมธรรม์แรกที่เป็นงวดต่อ<br>";
		html2+="&nbsp;&nbsp;&nbsp;&nbsp;- issue:รายการกรมธรรม์ทั้งหมดที่สามารถพิจารณาอนุมัติออกกรมธรรม์ได้ (ไม่คำนึงว่าหลังจากพิจารณาอนุมัติแล้วลูกค้าจะใช้สิทธิ์ยกเลิกตามสิทธิ์ Free look หรือ บริษัทบอกล้างภายหลัง ฯลฯ) รวมถึง Transaction ของปีกรมธรรม์แรกที่เป็นงวดต่อ<br>";
		html2+="&nbsp;&nbsp;&nbsp;&nbsp;- Pending : รายการกรมธรรม์ทั้งหมดที่ค้างพิจารณาอนุมัติ เช่น ยังไม่ได้รับใบคำขอฉบับจริง,ยังไม่พบหลักฐานการชำระเงิน ฯลฯ<br>";
		html2+="&nbsp;&nbsp;&nbsp;&nbsp;- Cancel : ลูกค้า<font color=\"red\">ยกเลิกหลังกรมธรรม์พิจารณาอนุมัต</font>ิ (ลูกค้าใช้สิทธิ์ free look, บริษัทบอกล้างกรมธรรม์ ฯลฯ)<br>";
		html2+="&nbsp;&nbsp;&nbsp;&nbsp;- Withdrawn : ลูกค้า<font color=\"red\">ยกเลิกก่อนกรมธรรม์พิจารณาอนุมัต</font>ิ (เลขที่กรมธรรม์ชั่วคราว UIxxxx ลูกค้าเปลี่ยนใจ, ไม่มีหลักฐานชำระเงิน, บันทึกผิดพลาด ฯลฯ)<br><br>";
		html2+="2.By branch แสดงข้อมูลนำส่ง และ อนุมัติ (Issue) สรุปตามโครงสร้าง PARTNER แบบประจำเดือน/ประจำปี โดยแสดงสถานะย้อนหลัง 1 วัน<br>";
		html2+="&nbsp;&nbsp;&nbsp;&nbsp;2.1  By branch_All Product<br>";
		html2+="&nbsp;&nbsp;&nbsp;&nbsp;2.2  By branch_Health Plus<br><br>";
		html2+="3.By Product แสดงข้อมูลสรุปแบบประจำวัน/ประจำเดือน/ประจำปี ตามแบบประกัน โดยแสดงสถานะย้อนหลัง 1 วัน<br><br>";
		html2+="หมายเหต<br><br>";
		html2+="1.แยกสถานการณ์ยกเลิกกรมธรรม์ ก่อน และ หลังพิจารณาอนุมัติ<br>";
		html2+="&nbsp;&nbsp;&nbsp;&nbsp;1. Cancel ->ลูกค้า<font color=\"red\">ยกเลิกหลังกรมธรรม์พิจารณาอนุมัต</font>ิ (ลูกค้าใช้สิทธิ์ free look, บริษัทบอกล้างกรมธรรม์ ฯลฯ)<br>";
		html2+="&nbsp;&nbsp;&nbsp;&nbsp;2. Withdrawn -> ลูกค้า<font color=\"red\">ยกเลิกก่อนกรมธรรม์พิจารณาอนุมัติ </font>(ลูกค้าเปลี่ยนใจ, ไม่มีหลักฐานชำระเงิน, บันทึกผิดพลาด ฯลฯ)<br><br>";		
		html2+="2.เพิ่มข้อมูล Net Issued รายได้เบี้ยปีแรกสุทธิ โดย<br>";
		html2+="&nbsp;&nbsp;&nbsp;&nbsp;- MTD Net Issued = Issued ในเดือน - Cancel ในเดือน (ดูจาก Change Status Date)<br>";
		html2+="&nbsp;&nbsp;&nbsp;&nbsp;- YTD Net Issued = Issued ในปี - Cancel ในปี (ดูจาก Change Status Date)<br><br>";
		html2+="3.เพิ่มข้อมูล Net Submit โดย<br>";
		html2+="&nbsp;&nbsp;&nbsp;&nbsp;- MTD Net Submit = Submit ในเดือน - Withdraw ของ Case ที่ Submit ในเดือน<br>";
		html2+="&nbsp;&nbsp;&nbsp;&nbsp;- YTD Net Submit = Submit ในปี - Withdraw ในปี (ดูจาก Change Status Date)<br>จึงเรียนมาเพื่อทราบ<br><br>";
		html2+="Best regards<br>";
		html2+="Anong  Sample<br>";
		html2+="Commercial Banca Data Management<br>";
		html2+="Sample Assurance Public Com.,Ltd., (Partnership Group)<br>";
		html2+="Tel. 0-2000-0000 Ext. 0000<br>";
		html2+="Direct line : 0-2000-0001";
		return "<font size=\"3\" color=\"blue\">"+M.stou(html)+"</font>"+
				"<font size=\"2\" color=\"blue\">"+M.stou(html2)+"</font>";
		
   }

	/**
	 * Chooses the To list for the pending mail by testing the cases in order. If system equals
	 * CIMB.DEFAULT, it returns five addresses. If system equals CIMB.CMG and mode is exactly "OL",
	 * it returns one address. Anything else returns the one-address fallback. For example, system
	 * CIMB.CMG with mode "XX" fails the second test and gets the fallback.
	 */
	public static String[] getPending20To(String system,String mode) 
	{ 
		// system is dereferenced first, so a null system throws NullPointerException. Because &&
		// short-circuits, mode is read only when system matches CIMB.CMG. A null mode is therefore
		// harmless for DEFAULT or any other system, but throws when system is CMG.
		if(system.equals(CIMB.DEFAULT))
		return new String[] {"staff01@insurer.example","personal01@mail.example",
				"staff10@insurer.example",
				"personal02@mail.example",
				"staff13@insurer.example"};
		else if(system.equals(CIMB.CMG)&&mode.equals("OL"))
		return new String[] {"bank.user41@bank.example"};
		else
		return new String[] {"staff11@insurer.example"};
	}

	/**
	 * Uses the same tests, in the same order, as getPending20To, so the To and CC lists for one
	 * system/mode pair come from matching branches and share the same null rules. DEFAULT gives
	 * thirteen CC addresses, CMG with "OL" gives eleven, and every other case gives one.
	 */
	public static String[] getPending20CC(String system,String mode) 
	{
		// equals compares string content, not identity. The "OL" check is case-sensitive, so a
		// mode of "ol" falls through to the last branch.
		if(system.equals(CIMB.DEFAULT))
		return new String[] {"bank.user03@bank.example","bank.user01@bank.example",
				"staff24@insurer.example",
				"bank.user04@bank.example",
				"staff04@insurer.example",
				"staff05@insurer.example",
				"staff11@insurer.example",
				"staff12@insurer.example",
				"bank.user27@bank.example",
				"staff07@insurer.example",
				"staff08@insurer.example",
				"staff21@insurer.example",
				"staff22@insurer.example"
				};
		else if(system.equals(CIMB.CMG)&&mode.equals("OL"))
		return new String[] {"staff12@insurer.example",
				"staff04@insurer.example",
				"staff05@insurer.example",
				"staff07@insurer.example",
				"staff08@insurer.example",
				"bank.user42@bank.example",
				"bank.user43@bank.example",
				"staff13@insurer.example",
				"staff11@insurer.example",
				"staff21@insurer.example", 
				"staff22@insurer.example"};
		else
		return new String[] {"staff23@insurer.example"};
	}

	/**
	 * Body for the pending mail: a short Thai request asking recipients to follow up the attached
	 * list of items that have been pending twenty days or more.
	 */
	public static String getPending20Content() 
	{
		// Uses \n line breaks and no HTML tags, unlike the daily bodies. It passes through M.stou
		// as they do, but gets no font wrapper.
		String html="เรียน ทุกท่าน\n\nรบกวนช่วยประสานงานติดตามรายการ Pending ตามข้อมูลใน file แนบ ซึ่งเป็นข้อมูลที่ pending ตั้งแต่ 20 วันขึ้นไป";
		return M.stou(html);
	}
	
	
	
}
