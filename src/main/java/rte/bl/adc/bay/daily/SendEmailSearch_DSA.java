/*
 * Builds a daily or end-of-month DSA summary report and emails it with an inline summary picture
 * and a logo, driven by command-line flags. The constructor parses the arguments into shared
 * fields (test, endOfMonth, runDate, yyyymm, isXls, onlyTL), then builds the Excel report, then
 * draws the summary picture from it, then mails it through sendEmail1. The mail goes either to the
 * full external list or, when onlyTL or test is set, only to a fixed internal list that sees the
 * external recipients in the body. Any exception sets failed, which makes main exit with status 1.
 */
package rte.bl.adc.bay.daily;

import manit.M;
import manit.Mrecord;

import rte.bl.adc.bay.DSASummarySheet;
import rte.bl.adc.bay.DSASummarySheetXLS;

import utility.cfile.CFile;
import utility.mail.AttachImage;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;

public class SendEmailSearch_DSA{
		/**
		 * HTML line break placed after every line of the mail body and of the logo caption.
		 */
		String n ="<br>";
		String sender = "report.sender@insurer.example";
		boolean test = false;
		boolean onlyTL = false;
		boolean endOfMonth = false;
		String pathpic = "/bankdata/bay/";
		String yyyymm ="";
		String runDate = "";
		String foutName = "";
		String isXls = "F";
		/**
		 * Set only by the constructor's catch block and read by main to choose the exit code.
		 */
		boolean failed = false;

		public static void main(String[] args){
				if(new SendEmailSearch_DSA(args).failed) System.exit(1);
		}
		SendEmailSearch_DSA(String[] args){
				try{
						runDate = DateInfo.sysDate();
						// args[0] and args[1] are read unconditionally, so at least two arguments
						// are required, and any value other than exactly "Y" counts as no.
						test = args[0].compareTo("Y")==0;
						endOfMonth = args[1].compareTo("Y")==0;
						// For end of month, args[2] is a yyyymm and runDate becomes its first day
						// moved one month forward by DateInfo.nextMonth, while yyyymm keeps
						// args[2] for the subject line.
						if(endOfMonth){
								runDate = DateInfo.nextMonth(args[2]+"01",1);
								yyyymm =  args[2];
						}else{
								// Otherwise runDate stays the system date unless a third argument
								// supplies it, and onlyTL must be computed after runDate is final
								// because setOnlyTL compares against it.
								if(args.length==3||args.length==4) runDate = args[2];
								onlyTL = setOnlyTL();//TL ต้อง check ว่า ถึงวันที่ระบุในไฟล์ ควบคุม fax หรือยัง ถ้ายังให้ ส่ง email ไป TL
								System.out.println("onlyTL = "+onlyTL);
						}
						// Any fourth argument, whatever its value, switches both the report and
						// the summary picture to the XLS variants.
						if(args.length==4) isXls = "T";
						System.out.println("test = "+test);
						//create Excel file
						String target = "150000";
						DSADailyReportPivot searchClass = new DSADailyReportPivot(runDate,target,isXls);
						// The report file name is captured here because the summary picture reads
						// from it and sendEmail1 attaches it.
						foutName = searchClass.getExcelName();
						//create summary picture
						if(isXls.compareTo("T")==0){
							// The picture is named PicSummary.png, the same name sendEmail1 later
							// reads from pathpic.
							new DSASummarySheetXLS(foutName, "0", "", "PicSummary.png", "", "", "", "");
						}else{
							new DSASummarySheet(foutName, "0", "", "PicSummary.png", "", "", "", "");
						}
						//sending email
						sendEmail1("DSA");
				}catch(Exception e){
						System.out.println("Err.. = "+e);
						e.printStackTrace();
						failed = true;
				}
		}
		
		/**
		 * Looks up the faxday@adc record keyed by the yyyymm of runDate moved back one month, and
		 * throws if that record is missing. It returns true while runDate has not passed the
		 * record's endFaxDate. The plain string comparison orders correctly only when both are
		 * same-length yyyymmdd strings.
		 */
		boolean setOnlyTL() throws Exception{
				//TL ต้อง check ว่า ถึงวันที่ระบุในไฟล์ ควบคุม fax หรือยัง ถ้ายังให้ ส่ง email ไป TL
				Mrecord faxFile = CFile.opens("faxday@adc");
				String checkyyyymm = DateInfo.nextMonth(runDate,-1).substring(0,6);
				if(!faxFile.equal(checkyyyymm)) throw new Exception("Not Found Data BackDate");
				System.out.println("runDate = "+runDate);
				System.out.println("endFaxDate "+checkyyyymm+" = "+faxFile.get("endFaxDate"));
				if(faxFile.get("endFaxDate").compareTo(runDate)>=0){
						return true;
				}else{
						return false;
				}
		}
		
		/**
		 * Subject suffix: at end of month, yyyymm "256703" gives "(end Of Month 03/" plus the
		 * result of M.subnum("2567","543") plus " )". On other runs it gives the formatted run
		 * date.
		 */
		String dateInSub(){//for name sub
				if(endOfMonth){
						return "(end Of Month "+yyyymm.substring(4)+"/"+M.subnum(yyyymm.substring(0,4),"543")+" )";
				}else{
						return DateInfo.formatDate(1,DateInfo.toAD(runDate));
				}
		}
		/**
		 * Body suffix: empty at end of month. Otherwise it shows the run date and, as the data
		 * date, the day before it.
		 */
		String dateInCon(){//for mail content
				if(endOfMonth){
						return "";
				}else{
						return "("+DateInfo.formatDate(1,DateInfo.toAD(runDate))+" data as of "+DateInfo.formatDate(1,DateInfo.toAD(DateInfo.nextDay(runDate,-1)))+")";
				}
		}
		void send(TLMail mail)	throws Exception{
				System.out.println(" Start send mail");
				// The PostMan is closed in finally, so the connection is released even when
				// sending throws, and the exception still reaches the caller.
				PostMan post = new PostMan();
				try{
						post.sendMail(mail);
				}finally{
						post.close();
				}
				System.out.println(" send mail complete");
		}


		void sendEmailOut(String sub,String[] atFile,String[] to,String[] cc,String content,String channel,String photo,String logo) throws Exception{
				// In test mode nothing reaches the external list: the mail is rerouted to the
				// internal path with a "TEST :: " prefix on the subject.
				if(test){
						sendEmailOutTL("TEST :: "+sub,atFile,to,cc,content,channel,photo,logo);
						return;
				}
				TLMail mail = new TLMail();
				mail.setSubject(sub);
				mail.setSender(sender);
				for(int i=0;i<atFile.length;i++) mail.attachFile(atFile[i]);
				for(int i=0;i<to.length;i++)	mail.addReceiver(to[i]);
				for(int i=0;i<cc.length;i++)mail.addCCReceiver(cc[i]);
				mail.setContent(content);
				//add image
				AttachImage image = new AttachImage();
				image.setFilePath(photo);
				mail.attachInlineImage(image);
				//add logo
				AttachImage imageLogo = new AttachImage();
				imageLogo.setFilePath(logo);
			imageLogo.setImageTitle("If you have any suggestions or questions,please don't hesitate to contact me "+n
								+"Best regards,"+n
								+"Jane Doe"+n
								+"Example Life Insurance Public Com.,Ltd., Partnership Group"+n
								+"Commercial Banca Data Management & Sales Support Division"+n
								+"Tel. 0 0000 0000 ext. 0000."+n
								+"Direct line : 0 0000 0000"+n);
				mail.attachInlineImage(imageLogo);
				System.out.println("add image:"+photo);
				System.out.println("add image LOGO :"+logo);
				send(mail);
		}
		/**
		 * Internal copy: the to and cc arrays are never added as receivers. They are only written
		 * into the body so internal readers can check who the external mail targets. The receivers
		 * are a fixed internal list that depends on the test flag.
		 */
		void sendEmailOutTL(String sub,String[] atFile,String[] to,String[] cc,String content,String channel,String photo,String logo) throws Exception{
				TLMail mail = new TLMail();
				mail.setSubject(sub);
				if(test){
						mail.setSender("test.sender@insurer.example");
				}else{
						mail.setSender("report.sender@insurer.example");
				}
				for(int i=0;i<atFile.length;i++) mail.attachFile(atFile[i]);
				//add image
				AttachImage image = new AttachImage();
				image.setFilePath(photo);
				mail.attachInlineImage(image);
				//add logo
				AttachImage imageLogo = new AttachImage();
				imageLogo.setFilePath(logo);
				imageLogo.setImageTitle("If you have any suggestions or questions,please don't hesitate to contact me "+n
								+"Best regards,"+n
								+"Jane Doe"+n
								+"Example Life Insurance Public Com.,Ltd., Partnership Group"+n
								+"Commercial Banca Data Management & Sales Support Division"+n
								+"Tel. 0 0000 0000 ext. 0000."+n
								+"Direct line : 0 0000 0000"+n);
				mail.attachInlineImage(imageLogo);
				System.out.println("add image TL:"+photo);
				System.out.println("add image LOGO TL :"+logo);

				//internal copy lists the external subject and recipients in the body
				String sb = "sub : "+sub+n;
				String t = "to : "+n;
				for(int i=0;i<to.length;i++)t+=to[i]+n;
				String c = "cc : "+n;
				for(int i=0;i<cc.length;i++)c+=cc[i]+n;

				// The subject and recipient listing is put before the original body, so the
				// internal copy shows them first.
				mail.setContent(sb+t+c+content);
				if(test){
						mail.addReceiver("staff.a@insurer.example");
						mail.addReceiver("report.sender@insurer.example");
					mail.addReceiver("staff.b@insurer.example");
					mail.addReceiver("test.sender@insurer.example");
				}else{
						mail.addReceiver("staff.c@insurer.example");
						mail.addReceiver("staff.d@insurer.example");
					mail.addReceiver("staff.b@insurer.example");
					mail.addReceiver("test.sender@insurer.example");
				}
				send(mail);
		}

		/**
		 * Assembles the fixed recipient lists, subject, body, attachment and image paths, then
		 * picks the internal-only or external path from onlyTL. Within sendEmailOut, test mode can
		 * still divert the mail.
		 */
		void sendEmail1(String chanel) throws Exception{
				String[] to = {
							"recipient01@bank.example",
					"recipient02@bank.example",
					"recipient03@bank.example",
					"recipient04@bank.example",
					"recipient05@bank.example",
					"recipient06@bank.example",
					"recipient07@bank.example",
					"recipient08@bank.example",
					"recipient09@bank.example",
					"recipient10@bank.example",
					"recipient11@bank.example",
					"recipient12@bank.example",
					"recipient13@bank.example",
					"recipient14@bank.example",
					"recipient15@bank.example",
					"recipient16@bank.example",
					"recipient17@bank.example",
					"recipient18@bank.example",
					"recipient19@bank.example",
					"recipient20@bank.example",
					"recipient21@bank.example",
					"recipient22@bank.example",
					"recipient23@bank.example",
					"recipient24@bank.example",
					"recipient25@bank.example",
					"recipient26@bank.example",
					"recipient27@bank.example",
					"recipient28@bank.example",
					"recipient29@bank.example",
					"recipient30@bank.example",
					"recipient31@bank.example",
					"recipient32@bank.example",
					"recipient33@bank.example",
					"recipient34@bank.example",
					"recipient35@bank.example",
					"recipient36@bank.example",
					"recipient37@bank.example",
					"recipient38@bank.example",
					"recipient39@bank.example",
					"recipient40@bank.example",
					"recipient41@bank.example",
					"recipient42@bank.example",
					"recipient43@bank.example",
					"recipient44@bank.example",
					"recipient45@bank.example",
					"recipient46@bank.example",
					"recipient47@bank.example",
					"recipient48@bank.example",
					"recipient49@bank.example",
					"recipient50@bank.example"
								};
				String[] cc ={
					"staff.e@insurer.example",
					"staff.f@insurer.example",
					"staff.d@insurer.example",
					"staff.g@insurer.example",
					"staff.h@insurer.example",
					    "staff.i@insurer.example",
							 "staff.a@insurer.example",
							 "report.sender@insurer.example",
							 "staff.c@insurer.example",
							 "staff.a@insurer.example",
							 "staff.j@insurer.example",
							 "staff.k@insurer.example",
							 "staff.l@insurer.example"
								};
				//send

				String sub = chanel+" Summary Daily Report (MRTA) "+dateInSub();
				String content =	"Dear All,"+n;
				content+="Please find the attached file for "+chanel+" Summary Daily Report (MRTA) "+dateInCon()+n;
				String[] atFile = {foutName};
				String photo = pathpic+"PicSummary.png";
				// The photo and the logo are both read from pathpic, so these files must exist
				// there when the mail is built.
				String logo = pathpic+"logo.jpg";
				System.out.println("cc.length = "+cc.length);
				//sending
				if(onlyTL){
						sendEmailOutTL(sub,atFile,to,cc,content,chanel,photo,logo);
				}else{
						sendEmailOut(sub,atFile,to,cc,content,chanel,photo,logo);
				}
		}


}
