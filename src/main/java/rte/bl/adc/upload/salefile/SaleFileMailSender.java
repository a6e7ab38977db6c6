/*
 * Writes the failed-validation records to a text file under /tmp and mails it with a fixed Thai
 * HTML body to recipients read from mail configuration. Exceptions from generating the file,
 * reading the configuration or sending are printed and not rethrown.
 */
package rte.bl.adc.upload.salefile;

import java.util.ArrayList;

import layout.bean.adc.SalefileloadedBean;
import layout.bean.bancamodel.mailmanager.MailInformationBean;

import rte.bl.adc.mailmanager.service.MailInformationGetter;

import utility.adc.dataentry.loadsalefile.SaleFileGenerator;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;
import utility.underwrite.bankassurecomps.PartnerConfig;

public class SaleFileMailSender {
    void sendFailValidationMail(String tlbranch, String bankCode, ArrayList<SalefileloadedBean> salefiles) {
	// The file is written once, before the loop below, and the same path is attached to every
	// mail.
	String fullFileName = "/tmp/salefile_fail_upload_" + DateInfo.sysDate() + "_" + DateInfo.sysTime(0) + ".txt";
	SaleFileGenerator generator = new SaleFileGenerator();
	try {
	    generator.generateFailValidationTXT(fullFileName, salefiles);
	    // The subject holds the partner abbreviation for bankCode plus the current date and time,
	    // and is built once for all mails.
	    String subject = "นำส่งรายงาน Sale Result file สำหรับช่องทาง "+PartnerConfig.abb(bankCode)+" ประจำวันที่ " + DateInfo.formatDate(1,DateInfo.sysDate())+" เวลา "+DateInfo.sysTime(6);
	    StringBuilder sb = new StringBuilder();
	    sb.append("ขอนำส่งข้อมูล Sale File Result สำหรับช่องทาง<br>");
	    sb.append("Consumer Finance  เพื่อเป็นข้อมูล ตามรายละเอียดังนี้<br>");
	    sb.append("<br>");
	    sb.append("New Business & Issue Department<br>");
	    sb.append("*** ข้อความอีเมล์นี้ถูกส่งจากระบบอัตโนมัติ กรุณาอย่าตอบกลับอีเมล์นี้***");

	    MailInformationGetter getter = new MailInformationGetter("0001");
	    ArrayList<MailInformationBean> list = getter.getMail();
	    // One mail is sent for each configuration entry, each with only that entry's recipients.
	    for (MailInformationBean mi : list) {
		TLMail tlmail = new TLMail();
		tlmail.setSubject(subject);
		tlmail.setSender(mi.getSender());
		for (String m : mi.getToArray()) {
		    System.out.println("\tadd to " + m);
		    tlmail.addReceiver(m);
		}
		for (String m : mi.getCCArray()) {
		    System.out.println("\tadd cc " + m);
		    tlmail.addCCReceiver(m);
		}
		tlmail.setContent(sb.toString());
		tlmail.attachFile(fullFileName);

		// send mail
		new PostMan().sendMail(tlmail);
	    }
	} catch (Exception e) {
	    // The catch lies outside the loop, so a failure on one configuration entry skips every
	    // entry after it.
	    e.printStackTrace();
	}
    }
}
