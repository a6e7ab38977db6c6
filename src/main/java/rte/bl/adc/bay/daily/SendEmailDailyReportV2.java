/*
 * Builds the daily pending-report zip archives from report files in the working directory, then
 * mails them along with the OL/CL spreadsheets. main calls getZipFile first, which fills the zname
 * array that sendEmail later reads, so those two calls must stay in that order. The report day is
 * either an 8-character argument or forDate, the last non-holiday day before today. sendEmail
 * sends one mail per report type, one combined mail and one full-archive mail, each through send,
 * which in test mode writes the recipient lists into the body instead of addressing them.
 */
package rte.bl.adc.bay.daily;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import manit.M;

import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;

public class SendEmailDailyReportV2{

    /**
     * Zip names written by getZipFile and read by sendEmail. The field is null until getZipFile
     * runs, so sendEmail throws a NullPointerException if it is called first.
     */
    private String[] zname; 
	public static void main(String[] args){
		try {
			System.out.println("  sendEmail ====  args.length => "+args.length );
			SendEmailDailyReportV2 rs = new SendEmailDailyReportV2();
			// An argument of exactly 8 characters is taken as the report day; anything else falls
			// back to forDate. With no argument, forDate is used as well.
			rs.getZipFile( args.length > 0 && args[0].length() == 8 ? args[0] : null );
			
			if(args.length > 0 && args[0].length() == 8){
				rs.sendEmail(args[0], false);
			}else{
				rs.sendEmail(null, false);
			}
		}catch (Exception e){
			// Any exception from zipping or mailing ends the run with only its message printed,
			// and zips already written stay on disk.
			System.out.println("Error (SendEmailDailyReport.java) : " + e.getMessage());
		}
	} 	
 	
	/**
	 * Writes one zip per zname entry, and fname[i] lists the files that go into zname[i]. When dd
	 * is not null it replaces forDate and must have at least 8 characters for the substring calls.
	 */
	public void getZipFile(String dd) throws Exception{	
		System.out.println("============ getZipFile ================");

		zname = new String[]{"All.zip","P1.zip","P2.zip","P3.zip","SP1.zip","SP2.zip","SP3.zip","SP4.zip","SP9.zip","pending.zip","NEddmmyy.zip", "Northddmmyy.zip", "Centralddmmyy.zip", "Eastddmmyy.zip", "Southddmmyy.zip", "SMEddmmyy.zip", "Pending.zip", "PendingSMEBr.zip"};

		String day = forDate();
		if(dd != null) { day = dd; } 
		// Indices 10 to 15 get a dated name: the prefix before "ddmmyy", then characters 6-8, 4-6
		// and 2-4 of the day. For day "12345678" and "NEddmmyy.zip" this gives "NE" + "78" + "56"
		// + "34" + ".zip" = "NE785634.zip".
		zname[10] = zname[10].substring(0,2) + day.substring(6, 8) + day.substring(4, 6) + day.substring(2, 4) +".zip";
		zname[11] = zname[11].substring(0,5) + day.substring(6, 8) + day.substring(4, 6) + day.substring(2, 4) +".zip";
		zname[12] = zname[12].substring(0,7) + day.substring(6, 8) + day.substring(4, 6) + day.substring(2, 4) +".zip";
		zname[13] = zname[13].substring(0,4) + day.substring(6, 8) + day.substring(4, 6) + day.substring(2, 4) +".zip";
		zname[14] = zname[14].substring(0,5) + day.substring(6, 8) + day.substring(4, 6) + day.substring(2, 4) +".zip";
		zname[15] = zname[15].substring(0,3) + day.substring(6, 8) + day.substring(4, 6) + day.substring(2, 4) +".zip";

		// Row i lists the entries of zname[i], so rows and names must keep the same order and
		// count, 18 each.
		String[][] fname = {{"P101.xls","P102.xls","P103.xls","P104.xls","P105.xls","P106.xls","P107.xls","P108.xls","P109.xls","P110.xls","P201.xls","P202.xls","P203.xls","P204.xls","P205.xls","P206.xls","P207.xls","P208.xls","P209.xls","P301.xls","P302.xls","P303.xls","P304.xls","P305.xls","SP1.xls","SP2.xls","SP3.xls","SP4.xls","SP9.xls","SuperRegion.xls","SuperRegionSME.xls","SuperRegion.pdf","SuperRegionSME.pdf","pending.xls","approveDaily.txt","cancelDaily.txt","submitDaily.txt"},
		{"P101.xls","P102.xls","P103.xls","P104.xls","P105.xls","P106.xls","P107.xls","P108.xls","P109.xls","P110.xls","SuperRegion.pdf","SuperRegion.xls"},
		{"P201.xls","P202.xls","P203.xls","P204.xls","P205.xls","P206.xls","P207.xls","P208.xls","P209.xls","SuperRegion.pdf","SuperRegion.xls"},
		{"P301.xls","P302.xls","P303.xls","P304.xls","P305.xls","SuperRegion.pdf","SuperRegion.xls"},
		{"SP1.xls","SuperRegionSME.pdf","SuperRegionSME.xls"},
		{"SP2.xls","SuperRegionSME.pdf","SuperRegionSME.xls"},
		{"SP3.xls","SuperRegionSME.pdf","SuperRegionSME.xls"},
		{"SP4.xls","SuperRegionSME.pdf","SuperRegionSME.xls"},
		{"SP9.xls","SuperRegionSME.pdf","SuperRegionSME.xls"},
		{"pending.xls","PP101.xls","PP102.xls","PP103.xls","PP104.xls","PP105.xls","PP106.xls","PP107.xls","PP108.xls","PP109.xls","PP110.xls","PP201.xls","PP202.xls","PP203.xls","PP204.xls","PP205.xls","PP206.xls","PP207.xls","PP208.xls","PP209.xls","PP301.xls","PP302.xls","PP303.xls","PP304.xls","PP305.xls"},
		{"P101.xls","P102.xls","P103.xls","P104.xls","P105.xls","P106.xls"},
		{"P107.xls","P108.xls","P109.xls","P110.xls"},
		{"P201.xls","P202.xls","P203.xls","P208.xls","P209.xls"},
		{"P204.xls","P205.xls","P206.xls","P207.xls"},
		{"P301.xls","P302.xls","P303.xls","P304.xls","P305.xls"},
		{"SP1.xls","SP2.xls","SP3.xls","SP4.xls","SP9.xls"},
		{"Pending.xls"},
		{"PendingSMEBr.xls"}};

		for(int i=0;i<zname.length;i++){ 
			// An existing file with the same name is overwritten.
			FileOutputStream output=new FileOutputStream(zname[i]); 
			ZipOutputStream zipout=new ZipOutputStream(output); 
			for(int j=0;j<fname[i].length;j++){ 
					FileInputStream in ; byte[] buf;
					try { in = new FileInputStream(fname[i][j]); }
					catch (Exception e){
						System.out.println("not file="+fname[i][j]); continue;
					}
					zipout.putNextEntry(new ZipEntry(fname[i][j])); 
					// The whole file is read in one call into a buffer sized by available(). It is
					// then written as a single entry named with the plain file name.
					buf=new byte[in.available()]; 
					in.read(buf); 
					in.close(); 
					zipout.write(buf,0,buf.length); 
					zipout.closeEntry(); 
			}
			zipout.close(); 
		}  
		System.out.println("===== zipfile Complete ====");
	}

	/**
	 * A null date means forDate is used. With toGroup3 set, the per-type and combined mails go to
	 * group 3 with no CC instead of groups 1 and 2.
	 */
	void sendEmail(String date, boolean toGroup3) throws Exception{
		System.out.println("================ sendEmail =====================");
		if(date==null) date=forDate();
 		// Passed to every send call, so with true the recipients are only listed in the body and
 		// no receiver is added to any mail.
 		boolean test = true;

		PostMan sm = new PostMan();
		System.out.println("=========== create object complete");

		TLMail  ml ; String[] type = {"Branch", "SME", "DSA"};
		String string_sender = getSender();


		for(int i=0; i<type.length; i++){			
			ml = new TLMail(); // One mail per report type.
			// Attachment names come from the type: "SME" gives SME_Report_OL.xls and
			// SME_Report_CL.xls.
			ml.attachFile(type[i] + "_Report_OL.xls");
			ml.attachFile(type[i] + "_Report_CL.xls");
			if(toGroup3) send(ml, getSubject(type[i], date), string_sender, getToGroup3(), new String[0], getContent1(date, type[i]), sm, test);
			else send(ml, getSubject(type[i], date), string_sender, getToGroup1(), getCCGroup1(), getContent1(date, type[i]), sm, test);
		}

		ml = new TLMail(); // All reports and regional zip files in one mail.
		for(int i=0; i<type.length; i++){			
			ml.attachFile(type[i] + "_Report_OL.xls");
			ml.attachFile(type[i] + "_Report_CL.xls");
		}
		// Runs i from 1 to zname.length-3, that is 15, so it attaches P1.zip through the dated SME
		// zip. It leaves out All.zip and the last two entries, Pending.zip and PendingSMEBr.zip.
		for(int i=1;i<zname.length-2; i++){ 
			ml.attachFile(zname[i]); 
		}
		if(toGroup3) send(ml, getSubject("", date), string_sender, getToGroup3(), new String[0], getContent2(date), sm, test);
		else send(ml, getSubject("", date), string_sender, getToGroup2(), getCCGroup2(), getContent2(date), sm, test);
		
		
		ml = new TLMail(); // Full archive to group 3.
		ml.attachFile("All.zip");
		for(int i=0; i<type.length; i++){			
			ml.attachFile(type[i] + "_Report_OL.xls");
			ml.attachFile(type[i] + "_Report_CL.xls");
		}
		// Always addressed to group 3, with no CC and an empty body, whatever toGroup3 is.
		send(ml, getSubject("", date), string_sender, getToGroup3(), new String[0], "", sm, test);

		System.out.println("======================================= send Email COmpltete");
	}

	/**
	 * Sets the subject and sender, then either prepends the to and cc lists to the body (test) or
	 * adds them as receivers, and sends through the shared PostMan. For to {a} and cc {} in test
	 * mode, the body starts "to::\na\ncc::\n".
	 */
	void send(TLMail ml, String string_subject, String string_sender, String[] toDesc, String[] cc, String string_body, PostMan sm, boolean test) throws Exception{

		ml.setSubject(string_subject);
        ml.setSender(string_sender);  
	    
		if(test) {
			// Test mode: list the recipients in the body instead of addressing them.
			String string_to = "to::\n";
			for (int i=0; i<toDesc.length; i++) string_to += toDesc[i]+"\n";
			
			String string_cc = "cc::\n";
			for (int i=0; i<cc.length; i++) string_cc += cc[i]+"\n";

			// Done before setContent, so the listed recipients become part of the sent text.
			string_body = string_to + string_cc + string_body;
		}
		else{
			for (int i=0; i<toDesc.length; i++) ml.addReceiver(toDesc[i]);	
			for (int i=0; i<cc.length; i++) ml.addCCReceiver(cc[i]);		
		}	
		
		ml.setContent( string_body );
		sm.sendMail(ml);
	}   

	/**
	 * Starts from the day before DateInfo.sysDate(). While DateInfo.isHoliday accepts that day, it
	 * is replaced with M.nextdate(dd,-1), and the result is the day used in names, subjects and
	 * bodies.
	 */
	String forDate(){
		String dd = DateInfo.nextDay(DateInfo.sysDate(),-1);
		while(DateInfo.isHoliday(dd)) dd = M.nextdate(dd,-1);
		return dd;
	}

    /**
     * Group 1 receives the per-type mails when toGroup3 is false, with getCCGroup1 as CC.
     */
    String[] getToGroup1(){
		return  new String[]{
		    "recipient.group@partner.example"
        };
	}

    String[] getCCGroup1(){
        return  new String[]{
		     "staff01@insurer.example"
         ,"staff02@insurer.example"
            ,"contact01@partner.example"
            ,"contact02@partner.example"
            ,"staff03@insurer.example"
            ,"contact03@partner.example"
            ,"staff04@insurer.example"
            ,"staff05@insurer.example"
			,"staff06@insurer.example"
        };
	}


    /**
     * Group 2 receives the combined mail when toGroup3 is false, with getCCGroup2 as CC.
     */
    String[] getToGroup2(){
        return  new String[]{
		     "staff07@insurer.example"
            ,"staff08@insurer.example"
            ,"staff09@insurer.example"
            ,"staff10@insurer.example"
            ,"staff11@insurer.example"
            ,"staff12@insurer.example"
            ,"staff04@insurer.example"
            ,"staff13@insurer.example"
        };
	}

    String[] getCCGroup2(){

		return  new String[]{
		     "staff01@insurer.example"
			,"staff14@insurer.example"  
            ,"staff15@insurer.example"
			,"staff03@insurer.example"
            ,"staff05@insurer.example"
			,"staff06@insurer.example"
        };
	}

	/**
	 * Group 3 always receives the full-archive mail, and also the other mails when toGroup3 is
	 * true.
	 */
	String[] getToGroup3(){
		return  new String[]{
			"staff12@insurer.example"
		   ,"staff03@insurer.example"
           ,"staff04@insurer.example"
		   ,"staff13@insurer.example"
			
        };
	}

    String getSender(){
		return "staff03@insurer.example";
	}

    /**
     * Body for the per-type mails, where msg is the report type. The run date from
     * DateInfo.sysDate() and the data date both pass through DateInfo.toAD before formatting, and
     * the shared footer is appended.
     */
    String getContent1(String date,String msg ){
		String string_body =  "" ; 
		string_body +="Dear WMBA,\n";
		string_body += "Please find the attached file for "+msg+" Pending Daily Report (OL/CL) ("+ DateInfo.formatDate(1,DateInfo.toAD(DateInfo.sysDate())) +" data as of "+DateInfo.formatDate(1,DateInfo.toAD(date))+")\n\n";
     
		return string_body + getFooter();
	}

    String getContent2(String date ){
		// Builds one paragraph per entry of type. The first label and the surrounding text go
		// through M.stou, and both dates are formatted without toAD.
		String[] type = new String[] {  M.stou("ÊÒ¢Ò"), "SME", "DSA"};
		String string_body =  M.stou("\u00e0\u00c3\u00d5\u00c2\u00b9 RBE \u00b7\u00d8\u00a1\u00b7\u00e8\u00d2\u00b9\u00a4\u00c3\u00d1\u00ba\n");
		for(int i=0; i<type.length; i++){
        	string_body  += M.stou("\u00bc\u00c1\u00a2\u00cd\u00ca\u00e8\u00a7\u00e4\u00bf\u00c5\u00ec " + type[i] + " Pending Daily Report (OL/CL) \u00bb\u00c3\u00d0\u00a8\u00d3\u00c7\u00d1\u00b9\u00b9\u00d5\u00e9( "+ DateInfo.formatDate(1 , DateInfo.sysDate() ) +" \u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00b6\u00d6\u00a7\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8 " +DateInfo.formatDate(1, date) +") \u00ca\u00d3\u00cb\u00c3\u00d1\u00ba\u00aa\u00e8\u00cd\u00a7\u00b7\u00d2\u00a7\u00a2\u00d2\u00c2\u00e0\u00bb\u00e7\u00b9 "
			 + type[i] + " \n\n");
		}
		return string_body + getFooter();
	}

	/**
	 * Fixed signature appended by both body builders, so a change here reaches every mail body.
	 */
	String getFooter(){
		String string_body =  "" ; 
		string_body +=  "If you have any suggestions or questions, please don't hesitate to contact me.\n";
		string_body +=  "Best regards,\n";
		string_body +=  "Alex Sample\n";
		string_body +=  "Bancassurance\n";
		string_body +=  "Example Insurance PLC\n";
		string_body +=  "1 Example Rd.\n";
		string_body +=  "Example District, Example City 00000\n";
		string_body +=  "Tel. 0 0000 0000 ext. 0000\n";
		string_body +=  "Direct line : 0 0000 0000\n";
        return string_body;
	}

	String getSubject(String type, String date){
		// trim drops the leading space when type is "", so the combined and archive mails get a
		// subject starting "Pending Daily Report (OL/CL)". Type "DSA" gives "DSA Pending Daily
		// Report (OL/CL) (...)".
		return ( type + " Pending Daily Report (OL/CL) ("+ DateInfo.formatDate(1,DateInfo.toAD(DateInfo.sysDate())) +" data as of "+DateInfo.formatDate(1,DateInfo.toAD(date))+")" ).trim();
	}
}
