/*
 * Builds and emails a daily policy-issue report for one bank partner, with all the work done
 * inside the constructors. Each constructor calls one of the two sendEmail overloads. An overload
 * fetches rows through RteTLPIssueReport.searchData, logs each row's 29 fields and renders the
 * rows into a spreadsheet with DrawReportTLPIssue. It attaches that spreadsheet and the text
 * files, then fills in the subject, recipients and an HTML body before handing the TLMail to a
 * PostMan. setContent builds the body from the file list and a parallel plan list, counting the
 * lines in each file. No state is kept between calls, and every send creates its own mail and
 * PostMan.
 */
package rte.bl.adc;

import java.util.Vector;

import manit.M;

import utility.adc.excel.DrawReportTLPIssue;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;
import utility.support.FileUtil;
import utility.underwrite.BankAssure;

/**
 * Has no fields, so creating an instance is what sends the mail; the isMail=false case is the only
 * constructor path that sends nothing.
 */
public class SendEmailTLPIssueReport {
	
	/**
	 * Single-policy entry point, used by main; passing "NO" as the policy number sends the mail
	 * without a spreadsheet.
	 */
	public SendEmailTLPIssueReport(String bankCode, String sPolicyNo) throws Exception {
		sendEmail(bankCode, sPolicyNo);
	}

	/**
	 * Batch entry point: vFileName and vPlan are parallel lists of text-file paths and their plan
	 * codes. When isMail is false, nothing is searched or sent and only a console line is printed.
	 */
	public SendEmailTLPIssueReport(String bankCode, Vector vPolicyNo, boolean isMail, Vector vFileName, Vector vPlan) throws Exception {
		if(isMail)	sendEmail(bankCode, vPolicyNo, vFileName, vPlan);
		else System.out.println("Auto Mail is not sending !! >>>>>>>>>>>>>");
		 
	}
	
	public static void main(String[] args) {
		try {
			// Expects two arguments; a missing one raises ArrayIndexOutOfBoundsException, which
			// the catch turns into exit status 1.
			new SendEmailTLPIssueReport(args[0], args[1]);//bankCode,policyNo;
			System.exit(0);
		}
		catch (Exception e) {
			System.out.println("Error (SendEmailTLPIssueReport.java) : "+e.getMessage());
			System.exit(1);
		}
	}
	
	@SuppressWarnings("unchecked")
	void sendEmail(String bankCode, String policyNo) throws Exception{
		// These four fixed paths are both attached and line-counted by setContent, whether or not
		// a policy was looked up.
		String fileTxt1 = "/tmp/TestTXT_1.txt";
		String fileTxt2 = "/tmp/TestTXT_4 (copy).txt";
		String fileTxt3 = "/tmp/TestTXT_3.txt";
		String fileTxt4 = "/tmp/TestTXT_4.txt";
		
		Vector vFileTxt = new Vector();
		vFileTxt.add(fileTxt1);
		vFileTxt.add(fileTxt2);
		vFileTxt.add(fileTxt3);
		vFileTxt.add(fileTxt4);
		
		Vector vPlan = new Vector();
		// One plan code per file, in the same order, so setContent prints a single Product heading
		// over all four files.
		vPlan.add("LE01");	vPlan.add("LE01");	vPlan.add("LE01");	vPlan.add("LE01");
		
		Vector vPolicyNo =new Vector();
		vPolicyNo.add(policyNo);
		
		TLMail mail = new TLMail();
		Vector<String[]> vData = new Vector<String[]>();
		
		// Only a policy number other than "NO" triggers the search and the spreadsheet attachment.
		if(policyNo.compareTo("NO")!=0){
			vData = new RteTLPIssueReport().searchData(vPolicyNo);
			// Removing the nulls keeps the print loop and the spreadsheet from meeting a missing
			// row; each remaining row must hold at least 29 entries or the indexing below throws.
			vData.removeAll(java.util.Collections.singleton(null)); // policies without a row
			System.out.println("VData SendEmail "+vData.size());
			for(int i=0; i < vData.size(); i++){
				String[] data = vData.elementAt(i);
				System.out.println("_____________________________Data At SendEmailTLPIssueReport______________________________");
				System.out.println("|Partner:"+data[0]); 
				System.out.println(M.stou("|เดือน/ปีที่อนุมัติออก กธ.:")+data[1]); 
				System.out.println(M.stou("|วันที่อนุมัติออก กธ.:")+data[2]);
				System.out.println(M.stou("|Approve by:")+data[3]);
				System.out.println(M.stou("|วันที่พิมพ์กรมธรรม์:")+data[4]);
				System.out.println(M.stou("|เวลาที่พิมพ์กรมธรรม์:")+data[5]);
				System.out.println(M.stou("|วันที่ BOD ได้รับคำขอ:")+data[6]); 
				System.out.println(M.stou("|เลขที่คำขอ:")+data[7]); 
				System.out.println(M.stou("|เลขที่ กธ.:")+data[8]);
				System.out.println(M.stou("|สถานะกธ.:")+data[9]);
				System.out.println(M.stou("|ธนาคาร:")+data[10]);
				System.out.println(M.stou("|สาขาธนาคาร:")+data[11]);
				System.out.println(M.stou("|ชื่อผู้เอาประกัน:")+data[12]);
				System.out.println(M.stou("|Product type:")+data[13]);
				System.out.println(M.stou("|แบบประกัน:")+data[14]);
				System.out.println(M.stou("|ทุนประกัน:")+data[15]);
				System.out.println(M.stou("|เบี้ยประกัน:")+data[16]);
				System.out.println(M.stou("|สถานที่จัดส่งกธ.:")+data[17]);
				System.out.println(M.stou("|Status:")+data[18]);
				System.out.println(M.stou("|Y/N:")+data[19]);  
				System.out.println(M.stou("|เดือน/ปีที่จัดส่งกธ.:")+data[20]);
				System.out.println(M.stou("|วันที่จัดส่งกธ. ครั้งที่1:")+data[21]);
				System.out.println(M.stou("|เดือน/ปีที่ลูกค้าได้รับกธ.:")+data[22]);
				System.out.println(M.stou("|วันที่ลูกค้ารับกธ.:")+data[23]);				
				System.out.println(M.stou("|User Log-in:")+data[24]);
				System.out.println(M.stou("|วันที่พิมพ์(Reissue):")+data[25]);
				System.out.println(M.stou("|TAT Delivery:")+data[26]);
				System.out.println(M.stou("|TAT ใบขาว/ใบเหลือง return:")+data[27]);
				System.out.println(M.stou("|ผู้พิจารณา:")+data[28]);
				System.out.println("_________________________________________________________________________");
			}
			// Only the report's save path is used here, and it is attached ahead of the text
			// files.
			DrawReportTLPIssue report = new DrawReportTLPIssue(bankCode,vData);
			String filename = report.getSavePath();
			mail.attachFile(filename);
		}
		
		mail.attachFile(fileTxt1);
		mail.attachFile(fileTxt2);
		mail.attachFile(fileTxt3);
		mail.attachFile(fileTxt4);
		
		// sysDate is read as a yyyyMMdd-style string: characters 6-7 give the day, characters 4-5
		// give the month number passed to M.getmonth, and characters 0-3 give the year, so the
		// subject reads day, month name, year.
		mail.setSubject(M.stou("Policy Issue file (")+BankAssure.abb(bankCode)+M.stou(") ประจำวันที่ ")+DateInfo.sysDate().substring(6,8)+" "
				+M.getmonth(Integer.parseInt(DateInfo.sysDate().substring(4,6)))+" "+(DateInfo.sysDate().substring(0,4))
			       );
		mail.setSender("report.sender@insurer.example");
		
		addContactTo(mail);
		
		// The size is fixed at 1, so the body always takes the listing branch and reports the four
		// fixed files, even when no policy was searched.
		setContent(1, bankCode, vFileTxt, vPlan, mail);
		
		PostMan post = new PostMan();
		post.sendMail(mail);
		post.close();
		
		System.out.println("======================================= send Email SendEmailTLPIssue Complete");
	}
	
	@SuppressWarnings("unchecked")
	void sendEmail(String bankCode, Vector vPolicyNo, Vector vFileName, Vector vPlan) throws Exception{
		
		TLMail mail = new TLMail();
		Vector<String[]> vData = new Vector<String[]>();
		String fileTxt = "";
		
		// An empty policy list skips the search and every attachment, including those in
		// vFileName, and later selects the no-data body in setContent.
		if(vPolicyNo.size()!=0){
			vData = new RteTLPIssueReport().searchData(vPolicyNo);
			vData.removeAll(java.util.Collections.singleton(null)); // policies without a row
			System.out.println("VData SendEmail "+vData.size());
			for(int i=0; i < vData.size(); i++){
				String[] data = vData.elementAt(i);
				System.out.println("_____________________________Data At SendEmailTLPIssueReport______________________________");
				System.out.println("|Partner:"+data[0]); 
				System.out.println(M.stou("|เดือน/ปีที่อนุมัติออก กธ.:")+data[1]); 
				System.out.println(M.stou("|วันที่อนุมัติออก กธ.:")+data[2]);
				System.out.println(M.stou("|Approve by:")+data[3]);
				System.out.println(M.stou("|วันที่พิมพ์กรมธรรม์:")+data[4]);
				System.out.println(M.stou("|เวลาที่พิมพ์กรมธรรม์:")+data[5]);
				System.out.println(M.stou("|วันที่ BOD ได้รับคำขอ:")+data[6]); 
				System.out.println(M.stou("|เลขที่คำขอ:")+data[7]); 
				System.out.println(M.stou("|เลขที่ กธ.:")+data[8]);
				System.out.println(M.stou("|สถานะกธ.:")+data[9]);
				System.out.println(M.stou("|ธนาคาร:")+data[10]);
				System.out.println(M.stou("|สาขาธนาคาร:")+data[11]);
				System.out.println(M.stou("|ชื่อผู้เอาประกัน:")+data[12]);
				System.out.println(M.stou("|Product type:")+data[13]);
				System.out.println(M.stou("|แบบประกัน:")+data[14]);
				System.out.println(M.stou("|ทุนประกัน:")+data[15]);
				System.out.println(M.stou("|เบี้ยประกัน:")+data[16]);
				System.out.println(M.stou("|สถานที่จัดส่งกธ.:")+data[17]);
				System.out.println(M.stou("|Status:")+data[18]);
				System.out.println(M.stou("|Y/N:")+data[19]);  
				System.out.println(M.stou("|เดือน/ปีที่จัดส่งกธ.:")+data[20]);
				System.out.println(M.stou("|วันที่จัดส่งกธ. ครั้งที่1:")+data[21]);
				System.out.println(M.stou("|เดือน/ปีที่ลูกค้าได้รับกธ.:")+data[22]);
				System.out.println(M.stou("|วันที่ลูกค้ารับกธ.:")+data[23]);				
				System.out.println(M.stou("|User Log-in:")+data[24]);
				System.out.println(M.stou("|วันที่พิมพ์(Reissue):")+data[25]);
				System.out.println(M.stou("|TAT Delivery:")+data[26]);
				System.out.println(M.stou("|TAT ใบขาว/ใบเหลือง return:")+data[27]);
				System.out.println(M.stou("|ผู้พิจารณา:")+data[28]);
				System.out.println("_________________________________________________________________________");
			}
			DrawReportTLPIssue report = new DrawReportTLPIssue(bankCode,vData);
			String filename = report.getSavePath();
			mail.attachFile(filename);
			// Text files are attached after the spreadsheet, in list order.
			for(int j=0;j < vFileName.size();j++){
				fileTxt = (String) vFileName.elementAt(j);
				mail.attachFile(fileTxt);
			}
		}
		
		mail.setSubject(M.stou("Policy Issue file (")+BankAssure.abb(bankCode)+M.stou(") ประจำวันที่ ")+DateInfo.sysDate().substring(6,8)+" "
					    +M.getmonth(Integer.parseInt(DateInfo.sysDate().substring(4,6)))+" "+(DateInfo.sysDate().substring(0,4))
					    );
		mail.setSender("banca.team@insurer.example");
		
		addContactTo(mail);
		// Only this batch path adds CC and BCC recipients.
		addContactCC(mail);
		setContent(vPolicyNo.size(), bankCode, vFileName, vPlan, mail);
		
		PostMan post = new PostMan();
		post.sendMail(mail);
		post.close();
		
		System.out.println("======================================= send Email SendEmailTLPIssue Complete");
	}
	
	/**
	 * size only chooses the branch: any non-zero value lists the files, and zero writes the
	 * no-data notice. In the listing branch, vFileTxt must be non-empty and vPlan must have an
	 * entry for each file index.
	 */
	private void setContent(int size,String bankCode,Vector vFileTxt,Vector vPlan,TLMail mail) throws Exception{
		int sum=0;
		String fileTxt="";
		String planTxt="";
		String txtCon = "";
			
		if(size!=0){
			txtCon += M.stou("เรียน เจ้าหน้าที่ที่เกี่ยวข้อง,");txtCon += "<br><br>";
			txtCon += M.stou("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;ทาง Acme Assurance ขอนำส่งงานพิมพ์ของ ")+BankAssure.fullName(bankCode);
			txtCon += M.stou(" ประจำวันที่ ")+DateInfo.formatDate(1,DateInfo.sysDate());
			txtCon += M.stou(" เวลา ")+DateInfo.sysTime(4)+M.stou(" น.");txtCon += "<br><br>";
			fileTxt = (String) vFileTxt.elementAt(0);
			// The directory shown in the body comes from the first path, and numTxt is reused to
			// cut every file name, so all paths are expected to share that directory prefix. A
			// path with no slash gives -1, and the substring then throws.
			int numTxt = fileTxt.lastIndexOf("/");
			txtCon += M.stou("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;รบกวนขอ archive file ตามรายละเอียดงานด้านล่าง โดยส่งผ่าน FTP เท่านั้น ใต้ Path <br>");
			txtCon += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";txtCon += fileTxt.substring(0,numTxt);txtCon += "<br><br>";
			
			String planChk="";
			for(int i=0; i < vFileTxt.size(); i++){
				fileTxt = (String) vFileTxt.elementAt(i);
				planTxt = (String) vPlan.elementAt(i);
				int count = FileUtil.countLines(fileTxt);
				count = count-1; //ตัด header file ออก
				// A heading is printed only when the plan differs from the previous file's plan,
				// so files must be grouped by plan to get one heading each. Example: plans LE01,
				// LE01, X give an LE01 heading over two lines joined by <br>, then <br><br> and an
				// X heading.
				if(planTxt.compareTo(planChk)!=0){
					txtCon += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<b>Product "+planTxt+"</b><br>";
					planChk = planTxt;
				}
				txtCon += M.stou("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+fileTxt.substring(numTxt+1,fileTxt.length())+" จำนวน "+count+" รายการ"); 
				// sum adds up the line counts, each minus its header line, across all files for
				// the closing total.
				sum+= count;
				// The separator depends on whether the next file shares the current plan; the
				// total line is added once i reaches the last index of vPlan.
				if(i<vPlan.size()-1){
					if(((String)vPlan.elementAt(i+1)).compareTo(planChk)==0) txtCon +="<br>";
					else txtCon +="<br><br>";
				}
				else{
					txtCon += M.stou("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;รวม "+sum+" รายการ<br>");
					txtCon +="<br>";
				}
			}
			txtCon += M.stou("*** ข้อความอีเมล์นี้ถูกส่งจากระบบอัตโนมัติ กรุณาอย่าตอบกลับอีเมล์นี้ ***");
		}
		else{
			txtCon += M.stou("เรียน เจ้าหน้าที่ที่เกี่ยวข้อง,");txtCon += "<br><br>";
			txtCon += M.stou("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;ไม่มีข้อมูลนำส่งงานพิมพ์ของ ")+BankAssure.fullName(bankCode);
			txtCon += M.stou(" ประจำวันที่ ")+DateInfo.formatDate(1,DateInfo.sysDate());
			txtCon += M.stou(" เวลา ")+DateInfo.sysTime(4)+M.stou(" น.");txtCon += "<br><br>";
			txtCon += M.stou("*** ข้อความอีเมล์นี้ถูกส่งจากระบบอัตโนมัติ กรุณาอย่าตอบกลับอีเมล์นี้ ***");
		}
		// The text is wrapped in a font tag and set as the mail content; the &nbsp; and <br>
		// pieces above rely on it being rendered as HTML.
		mail.setContent("<font size=\"2\" color=\"black\">"+txtCon+"</font>");
	}

	/**
	 * Adds the same three fixed To recipients for both send paths.
	 */
	private void addContactTo(TLMail mail)  throws Exception {
		String [] contacts = new String[]{
				"print.contact1@printshop.example",
				"print.contact2@printshop.example",
				"print.contact3@printshop.example"
		};
		for (int i = 0; i < contacts.length; i++) {
			mail.addReceiver(contacts[i]);
		}		
	}
	
	/**
	 * Adds three fixed CC recipients and one BCC, which is the same sender address used by the
	 * single-policy path.
	 */
	private void addContactCC(TLMail mail){
		String [] contacts = new String[]{
				"cc.contact1@insurer.example",
				"cc.contact2@insurer.example",
				"cc.contact3@insurer.example"
		};
		for (int i = 0; i < contacts.length; i++) {
			mail.addCCReceiver(contacts[i]);
		}
		mail.addBccReceiver("report.sender@insurer.example");
	}


}
