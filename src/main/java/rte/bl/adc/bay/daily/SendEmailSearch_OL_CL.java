/*
 * Builds the daily pending reports, or the end-of-month ones, and mails them with their files to
 * fixed distribution lists. The constructor reads the arguments and sets shared fields (test,
 * endOfMonth, onlyTL, runDate, yyyymm, foutName). Every send method reads these fields, and the
 * constructor then calls the send methods in a fixed order. Each mail goes through sendEmailOut or
 * sendEmailOutTL. The TL path sends to an internal receiver list instead and writes the intended
 * to and cc lists into the body. When run with two arguments on the 10th, most of the sequence
 * repeats for the previous month's end-of-month report.
 */
package rte.bl.adc.bay.daily;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import manit.M;
import manit.Mrecord;

import rte.bl.adc.bay.GetEmailRBM;

import utility.cfile.CFile;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class SendEmailSearch_OL_CL {
	/**
	 * Line separator used to build every mail body and the to/cc header in sendEmailOutTL.
	 */
	String n = "\n";

	String sender = "user01@corp.example";

	/**
	 * When true, sendEmailOut prefixes "TEST :: " to the subject and sends through sendEmailOutTL,
	 * which then mails only a single test receiver.
	 */
	boolean test = false;
	/**
	 * When true, callers send through sendEmailOutTL, so only the internal receiver list gets the
	 * mail.
	 */
	boolean onlyTL = false;
	boolean endOfMonth = false;

	/**
	 * Set only in end-of-month mode, from args[2], and read by dateInSub.
	 */
	String yyyymm = "";
	/**
	 * Date string whose first six characters are the year and month and whose characters from
	 * index 6 on are the day, as the substring calls below rely on.
	 */
	String runDate = "";

	/**
	 * Name of the text file from Search_OL_CL, added as the last entry of the zip in sendEmail3.
	 */
	String foutName = "";
	String PRO = "Province";
	String MET = "Metro";
	String ALL = "OL/CL";
	String OL = "OL";

	public static void main(String[] args) {
		new SendEmailSearch_OL_CL(args);
	} //	 main

	/**
	 * args[0] "Y" turns on test mode and args[1] "Y" turns on end-of-month mode. args[2] is yyyymm
	 * in end-of-month mode, or else an optional run date. A missing required argument throws
	 * inside the try, so the run ends with status 1.
	 */
	SendEmailSearch_OL_CL(String[] args) {

		try {
			runDate = DateInfo.sysDate();

			test = args[0].compareTo("Y") == 0;
			endOfMonth = args[1].compareTo("Y") == 0;

			if (endOfMonth) {
				// runDate becomes DateInfo.nextMonth of the first of yyyymm, moved by one month;
				// for args[2] "202403" the input is "20240301".
				runDate = DateInfo.nextMonth(args[2]+"01", 1);
				yyyymm = args[2];
			} else {
				if (args.length==3) {
					runDate = args[2];
				}
				// onlyTL is decided only in daily mode. In the repeated pass below, endOfMonth is
				// true, so onlyTL keeps the value from this pass.
				onlyTL = setOnlyTL();
				System.out.println("onlyTL = " + onlyTL);
			}

			System.out.println("test = " + test);

			Search_OL_CL searchClass = new Search_OL_CL(runDate);

			foutName = searchClass.getTextFile();

			// SendEmailSearch_DSA runs with "T" as its fourth parameter before sendEmailTeamDSA,
			// which attaches /tmp/SuperRegionTeamDSA_New.xls.
			if (!endOfMonth) { // create DSA Pending
				String[] param = { args[0], args[1], runDate, "T" };
				new SendEmailSearch_DSA(param);
				sendEmailTeamDSA();
			}
			sendEmail2();
			// sendEmail3 zips the Branch, SME and DSA files along with foutName, so it runs after
			// the search step that produced foutName.
			sendEmail3();

			sendEmail1("Branch", PRO);
			sendEmail1("Branch", MET);
			sendEmail1("SME", ALL);
			sendEmail1("KSE", OL); // kse

			// The DSA channel mail is sent only in daily mode.
			if (!endOfMonth)
				sendEmail1("DSA", ALL);

			// The repeat happens only with exactly two arguments, so an explicit run date turns it
			// off; for runDate "20240410", substring(6) is "10".
			if (args.length==2) {
				if (runDate.substring(6).compareTo("10")==0) { // on the 10th, also send the previous month's end-of-month report
					String prevMonth = DateInfo.nextMonth(runDate, -1);
					// The forced arguments are non-test, end of month and the previous month's
					// yyyymm, so the repeated block always takes its end-of-month branch; it sends
					// no KSE or DSA mail.
					String[] argx = { "N", "Y", prevMonth.substring(0, 6) };
					args = argx;
	
					test = args[0].compareTo("Y") == 0;
					endOfMonth = args[1].compareTo("Y") == 0;
	
					if (endOfMonth) {
						runDate = DateInfo.nextMonth(args[2]+"01", 1);
						yyyymm = args[2];
					} else {
						if (args.length==3) {
							runDate = args[2];
						}
						onlyTL = setOnlyTL();
						System.out.println("onlyTL = " + onlyTL);
					}
	
					System.out.println("test = " + test);
	
					searchClass = new Search_OL_CL(runDate);
	
					foutName = searchClass.getTextFile();
	
					if (!endOfMonth) { // create DSA Pending
						String[] param = { args[0], args[1], runDate, "T" };
						new SendEmailSearch_DSA(param);
						sendEmailTeamDSA();
					}
					sendEmail2();
					sendEmail3();
					sendEmail1("Branch", PRO);
					sendEmail1("Branch", MET);
					sendEmail1("SME", ALL);
				}
			} // if started with 2 params.
		} catch (Exception e) {
			// Any failure stops all mails that have not yet been sent. The error is printed and
			// the program ends with status 1.
			System.out.println("Err.. = " + e);
			e.printStackTrace();
			System.exit(1);
		}
	} //	 constructor

	/**
	 * Opens the faxday@adc file, finds the key BankAssure.BAY plus the previous month's yyyymm and
	 * throws if it is absent, which ends the run. It returns true when endFaxDate is at or after
	 * runDate as a string compare. For runDate "20240405" it looks up 202403, and an endFaxDate of
	 * "20240407" gives true.
	 */
	boolean setOnlyTL() throws Exception
	{
		Mrecord faxFile = CFile.opens("faxday@adc");
		faxFile.start(1);
		String checkyyyymm = DateInfo.nextMonth(runDate, -1).substring(0, 6);
		if (!faxFile.equal(BankAssure.BAY + checkyyyymm)) {
			throw new Exception("Not Found Data BackDate");
		}
		System.out.println("runDate = " + runDate );
		System.out.println("endFaxDate " + checkyyyymm + " = " + faxFile.get("endFaxDate"));

		if (faxFile.get("endFaxDate").compareTo(runDate)>=0)
			return true;
		else 
			return false;
		
	}
	
	/**
	 * In end-of-month mode this gives the month, then M.subnum applied to the year with "543".
	 * Otherwise it gives runDate formatted by DateInfo.
	 */
	String dateInSub() {
		if (endOfMonth)
			return "(end Of Month " + yyyymm.substring(4) + "/" + M.subnum(yyyymm.substring(0, 4), "543") + " )";
		return DateInfo.formatDate(1,DateInfo.toAD(runDate));
	}

	/**
	 * Empty in end-of-month mode; sendEmail2 tests this to decide whether to add a date phrase.
	 * Otherwise it shows the run date and, as the data date, the day before.
	 */
	String dateInCon() {
		if (endOfMonth)
			return "";
		return "(" + DateInfo.formatDate(1,DateInfo.toAD(runDate)) + " data as of " + DateInfo.formatDate(1,DateInfo.toAD(DateInfo.nextDay(runDate, -1))) + ")";
	}

	String footer() {
		String s = "If you have any suggestions or questions,plese don't hesitate to contact me " + n;
		s += "Best regards,"+n;
		s += "Example Sender"+n;
		s += "Bancassurance"+n;
		s += "Example Insurance PLC"+n;
		s += "1 Example Rd."+n;
		s += "Example District, Example City 00000"+n;
		s += "Tel. 0 0000 0000 ext. 0000"+n;
		s += "Direct line : 0 0000 0000"+n;
		return s;
	} //	 footer()

	/**
	 * The PostMan is closed in finally even when sending fails, and the exception still reaches
	 * the caller.
	 */
	void send(TLMail mail) throws Exception {
		System.out.println(" Start send mail");
		PostMan post = new PostMan();
		try {
			post.sendMail(mail);
		} finally {
			post.close();
		}
		System.out.println(" send mail complete");
	} //	 send()

	/**
	 * In test mode the whole mail goes through sendEmailOutTL with the prefixed subject and
	 * nothing is sent here.
	 */
	void sendEmailOut(String sub, String[] atFile, String[] to, String[] cc, String content, String channel)
			throws Exception {

		if (test) {
			sendEmailOutTL("TEST :: " + sub, atFile, to, cc, content, channel);
			return;
		}
		TLMail mail = new TLMail();
		mail.setSubject(sub);
		mail.setSender(sender);
		for (int i = 0; i < atFile.length; i++)
			mail.attachFile(atFile[i]);
		for (int i = 0; i < to.length; i++)
			mail.addReceiver(to[i]);
		for (int i = 0; i < cc.length; i++)
			mail.addCCReceiver(cc[i]);
		mail.setContent(content);
		send(mail);

	} //	 sendEmailOut()

	/**
	 * The given to and cc addresses are never added as receivers; they appear only as text at the
	 * top of the body. Each attachment's existence and size is printed before it is attached.
	 */
	void sendEmailOutTL(String sub, String[] atFile, String[] to, String[] cc, String content, String channel)
			throws Exception {
		TLMail mail = new TLMail();
		mail.setSubject(sub);
		if (test) {
			mail.setSender("user02@corp.example");

		} else {
			mail.setSender(sender);
		}
		for (int i = 0; i < atFile.length; i++) {

			File f = new File(atFile[i]);
			System.out.println("atFile[" + i + "] --> " + atFile[i] + "     is Exists = "+ f.exists());
			System.out.println("atFile[" + i + "] --> " + atFile[i] + "     is filesize() = " + f.length());
			mail.attachFile(atFile[i]);
		}

		String t = "to : "+n;
		for (int i = 0; i < to.length; i++)
			t += to[i]+n;
		String c = "cc : "+n;
		for (int i = 0; i < cc.length; i++)
			c += cc[i]+n;
		mail.setContent(t+c+content);
		if (test) {
			mail.addReceiver("user02@corp.example");
		} else {
			mail.addReceiver("user03@corp.example");
			mail.addReceiver("user01@corp.example");
			mail.addReceiver("user04@corp.example");
			mail.addReceiver("user05@corp.example");
			mail.addReceiver("user06@corp.example");
			mail.addReceiver("user07@corp.example");
			mail.addReceiver("user08@corp.example");
		}
		System.out.println("sendEmailOutTL..10");
		send(mail);

	} //	 sendEmailOutTL()

	/**
	 * Sends the DSA team pending report, with the workbook made by SendEmailSearch_DSA, to the DSA
	 * team list.
	 */
	void sendEmailTeamDSA() throws Exception {
		String[] to = { "user09@corp.example", "user10@corp.example", "user11@corp.example",
				"user12@corp.example" };

		String[] cc = { "user13@corp.example", "user03@corp.example", "user01@corp.example",
				"user04@corp.example", "user05@corp.example" };

		String sub = "DSA Team Pending Daily Report(OL/CL) " + dateInSub();
		String content = "Dear all,"+n;
		content += "Plase find the attached file for DSA Team Pending Daily Report (OL/CL) "+dateInCon()+n;
		content += footer();

		String[] atFile = { "/tmp/" + "SuperRegionTeamDSA_New.xls" };
		System.out.println("cc.length = " + cc.length);
		if (onlyTL) {
			sendEmailOutTL(sub, atFile, to, cc, content, "");
		} else {
			sendEmailOut(sub, atFile, to, cc, content, "");
		}

	} //	 sendEmailTeamDSA

	/**
	 * The cc list is chosen by channel and zone, and the attachment name is built from both. KSE
	 * then replaces both the attachment and the cc list.
	 */
	void sendEmail1(String chanel, String zone) throws Exception {
		String[] to = { "wmba@bank.example" };

		String[] cc = null;
		if (chanel.compareTo("Branch")==0) {
			if (zone.compareTo(PRO)==0) {
				cc = new String[] {
								"user14@corp.example",
								"user03@corp.example"
								, "user15@corp.example"	
								, "user16@corp.example"
								, "user17@corp.example"
								, "user18@corp.example"
								

								, "user01@corp.example"

								, "user19@corp.example"
								, "user20@corp.example"
								, "user21@corp.example"
								, "user22@corp.example"
								
								, "user04@corp.example"
								, "user05@corp.example"
	
								, "user06@corp.example"
								, "user07@corp.example"
								, "user08@corp.example" };

			} else if (zone.compareTo(MET)==0) {
				cc = new String[] {
								"user14@corp.example"
								, "user03@corp.example"
						
								, "user23@corp.example" 
							
								, "user24@corp.example" 
								, "user25@corp.example" 
								, "user26@corp.example" 
								, "user01@corp.example"
								, "user04@corp.example"
								, "user05@corp.example"
								, "user27@mail.example"
								, "user28@mail.example"
								, "user29@corp.example"};

			}
		} else {
			cc = new String[] { 
					"user14@corp.example"
					,"user03@corp.example"
					, "user01@corp.example"
					, "user04@corp.example"
					, "user05@corp.example"		};
		}

		String sub = chanel + " Pending Daily Report(" + zone + ") " +dateInSub();
		String content = "Dear WMBA,"+n;
		content += "Plase find the attached file for "+chanel+" Pending Daily Report ("+zone+") "+dateInCon()+n;
		content += footer();

		// For example "Branch" with "Province" gives /tmp/SuperRegionBranch_Province_New.xls, and
		// "SME" with "OL/CL" gives /tmp/SuperRegionSME_New.xls.
		String[] atFile = { "/tmp/" + "SuperRegion" + chanel + (zone.compareTo(ALL)==0? "" : "_" + zone)  + "_New.xls" };
		if (chanel.compareTo("KSE")==0){
			atFile[0] = "/tmp/SuperRegionTeamKSE_New.xls";
			cc = new String[] { 
					 "user14@corp.example"
					 ,"user03@corp.example"
					 , "user01@corp.example" 
					,"user23@corp.example" 
					,"user24@corp.example" 
					,"user25@corp.example" 
					,"user26@corp.example" 
					,"user05@corp.example"	};

		}
		System.out.println("cc.length = " + cc.length);
		if (onlyTL) {
			sendEmailOutTL(sub, atFile, to, cc, content, chanel);
		} else {
			sendEmailOut(sub, atFile, to, cc, content, chanel);
		}

	} //	 sendEmail1

	void sendEmail2() throws Exception {
		// The receivers come from GetEmailRBM and are copied from the Vector into an array in the
		// same order.
		Vector<String> vTo = new GetEmailRBM().getEmailToRBM();
		String[] to = new String[vTo.size()] ;
		for (int i=0 ; i<vTo.size() ; i++)
			to[i] = vTo.elementAt(i);
		
		String[] cc = { "user14@corp.example", "user30@corp.example", "user31@corp.example",
				"user03@corp.example"
				, "user23@corp.example"
				, "user01@corp.example"
				, "user04@corp.example"
				, "user05@corp.example"
				, "user07@corp.example"
				};

		String sub = "Pending Daily Report(OL/CL) " + dateInSub();
		String content = M.stou("เรียน RBM ทุกท่าน")+n;
		String dateCon = "";
		// The date phrase is added only in daily mode, when dateInCon is not blank.
		if (dateInCon().trim().length() != 0)
			dateCon += M.stou("ประจำวันที่" + dateInCon());
		content += M.stou("ขอนำส่งไฟล์ Branch Pending Daily Report ("+PRO+"), "
						+ "Branch Pending Daily Report ("+MET+"), "
						+ "SME Pending Daily Report (OL/CL) "
						+ "และ DSA Pending Daily Report (OL/CL)" + dateCon + "สำหรับช่องทางขายเป็น สาขา, SME และ DSA ตามลำดับค่ะ");
		content += n;
		content += footer();

		// This mail carries the four PDF versions, while the channel mails in sendEmail1 carry the
		// xls versions.
		String[] atFile = { "/tmp/SuperRegionBranch_" + PRO + "_New.pdf",
				"/tmp/SuperRegionBranch_" + MET + "_New.pdf",
				"/tmp/SuperRegionSME_New.pdf",
				"/tmp/SuperRegionDSA_New.pdf"
		};
		if (onlyTL) {
			sendEmailOutTL(sub, atFile, to, cc, content, "group2_");
		} else {
			sendEmailOut(sub, atFile, to, cc, content, "group2_");
		}

	} //	 sendEmail2()

	void sendEmail3() throws Exception {

		// Each xls/pdf pair of the four reports goes in, plus foutName.
		String[] fname = {	"/tmp/SuperRegionBranch_" + PRO + "_New.xls",
							"/tmp/SuperRegionBranch_" + PRO + "_New.pdf",
							"/tmp/SuperRegionBranch_" + MET + "_New.xls",
							"/tmp/SuperRegionBranch_" + MET + "_New.pdf",
							"/tmp/SuperRegionSME_New.xls", 
							"/tmp/SuperRegionSME_New.pdf", 
							"/tmp/SuperRegionDSA_New.xls",
							"/tmp/SuperRegionDSA_New.pdf", 
							foutName } ;

		// The zip is written to the working directory, under the same name that is attached below.
		FileOutputStream zfile = new FileOutputStream("NEWDaily" + runDate + ".zip");
		ZipOutputStream gz = new ZipOutputStream(zfile);

		for (int i = 0; i < fname.length; i++) {

			FileInputStream ifile = null;
			try {
				// A file that cannot be opened is skipped with a message, so the zip may hold
				// fewer entries than listed.
				ifile = new FileInputStream(fname[i]);
			}
			catch (Exception e) {
				System.out.println("not file="+fname[i]);
				continue;
			}
			// The entry name is the full path as given.
			ZipEntry zip = new ZipEntry(fname[i]);
			gz.putNextEntry(zip);
			// Each file is read into a buffer sized by available() and written as one entry.
			byte[] b = new byte[ifile.available()];
			ifile.read(b);
			ifile.close();
			gz.write(b, 0, b.length);
			gz.closeEntry();
		}
		// Closing the stream finishes the zip before it is attached.
		gz.close();

		String sub = " +++ NEW +++ Daily Report BAY " + dateInSub();
		String[] to = { "user03@corp.example", "user01@corp.example", "user04@corp.example" };
		if (onlyTL) {
			// The zip is sent with no cc and an empty body.
			sendEmailOutTL(sub, new String[] { "NEWDaily" + runDate + ".zip" }, to, new String[0], "", "group3_");
		} else {
			sendEmailOut(sub, new String[] { "NEWDaily" + runDate + ".zip" }, to, new String[0], "", "group3_");
		}
	}

}
