/*
 * Packs whichever daily report files exist in the working directory into test.zip and emails it.
 * Report names carry the previous day's date, except the staff report, which uses a fixed code.
 * The target address is the sender, the main receiver and a CC receiver, alongside two fixed CC
 * addresses.
 */
package rte.bl.adc.report;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;

public class ZTestSender {

	public static void main(String[] args) {
		
		try { 
			// args[0] is the mail target; without it the exception message is printed and nothing
			// is sent.
			new ZTestSender(args[0]);
				
		}catch (Exception e) {
			System.out.println("Error (ZTestSender.java) : " +e.getMessage());
		}
	}
	
	
	public ZTestSender(String target) throws Exception{
		sendEmail(target);
	}
	
	void sendEmail(String target)throws Exception{
		String usrCode = "25580316";
		
		// The script runs in a separate process that is not waited for; file names below resolve
		// against this JVM's own working directory.
		Runtime.getRuntime().exec("/c/rte/bl/adc/report/gototmp.sh");
		FileOutputStream fos = new FileOutputStream("test.zip");
		ZipOutputStream out = new ZipOutputStream(fos);

		FileInputStream fis = null;
		// nextDay(sysDate, -1) supplies the previous day's date as the file-name suffix for four
		// of the five reports.
		String[] fName = { "DailyByBranch" +DateInfo.nextDay(DateInfo.sysDate(),-1)+ ".xls", //
				"DailyByBranchHealthPlus" +DateInfo.nextDay(DateInfo.sysDate(),-1)+ ".xls", //
				"DailyByProduct" + DateInfo.nextDay(DateInfo.sysDate(),-1)+ ".xls", //
				"Sales_Performance_By_Policy_" + DateInfo.nextDay(DateInfo.sysDate(),-1)+ ".xls",
				"DailyByStaff" + usrCode + ".xls" };

		// zip every report that exists, skip missing ones
		for (int i = 0; i < fName.length; i++) {
			fis = null;
			try {
				fis = new FileInputStream(fName[i]);
			} catch (Exception e) {
				System.out.println("not file=" + fName[i]);
				continue;
			}

			// Each file becomes one zip entry named after the file, filled from a single read.
			ZipEntry entry = new ZipEntry(fName[i]);
			out.putNextEntry(entry);

			byte buffer[] = new byte[fis.available()];
			fis.read(buffer);
			fis.close();
			out.write(buffer, 0, buffer.length);
			out.closeEntry();
		}

		// The archive is closed before attaching so the attached zip is complete.
		out.close();
		TLMail tlm = new TLMail();
		
		tlm.setSubject("Test Sender " + target);
		tlm.setSender(target);
		tlm.addReceiver(target);
		tlm.addCCReceiver(target);
		tlm.addCCReceiver("user.one@mail.example");
		tlm.addCCReceiver("user.two@mail.example");
		tlm.attachFile("test.zip");
		tlm.setContent("sender ::: " + target);
		PostMan po = new PostMan();
		po.sendMail(tlm);
		po.close();
		System.out.println("======================================= send Email COmpltete");
		
		
	}

}
