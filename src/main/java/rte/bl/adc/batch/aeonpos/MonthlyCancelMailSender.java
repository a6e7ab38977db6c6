/*
 * Emails a fixed HTML body about a cancel file, with that file attached, to each recipient group
 * returned by the mail-information lookup. The subject and body both carry the partner
 * abbreviation for bankassID, and the subject adds the current date and time. Each
 * MailInformationBean gets its own mail with that bean's sender, To and CC addresses. Any
 * exception is printed and swallowed, so the caller sees no failure, and groups after a failing
 * one get no mail.
 */
package rte.bl.adc.batch.aeonpos;

import layout.bean.bancamodel.mailmanager.MailInformationBean;

import rte.bl.adc.mailmanager.service.MailInformationGetter;

import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;
import utility.underwrite.bankassurecomps.PartnerConfig;

public class MonthlyCancelMailSender {
	
	public void send(String executeDate, String bankassID, String file){
		try {
			// The subject is built once, so every recipient group gets the same timestamp.
			String subject = "นำส่งรายงาน Cancel file สำหรับช่องทาง "+ PartnerConfig.abb(bankassID) +" ประจำวันที่ "+ DateInfo.formatDate(1, DateInfo.sysDate()) +" เวลา "+
			DateInfo.sysTime(6);
			
			StringBuilder content = new StringBuilder();
			content.append("ขอนำส่งข้อมูล Cancel file สำหรับช่องทาง<br>");
			content.append(PartnerConfig.abb(bankassID) + " เพื่อเป็นข้อมูล ตามรายละเอียดังนี้<br>");
			content.append("<br>");
			content.append("New Business & Issue Department<br>");
			content.append("*** ข้อความอีเมล์นี้ถูกส่งจากระบบอัตโนมัติ กรุณาอย่าตอบกลับอีเมล์นี้***");
			
			// The lookup is keyed by the code "0003"; every bean it returns becomes one outgoing
			// mail.
			MailInformationGetter mailInfo = new MailInformationGetter("0003"); 
			
			for(MailInformationBean mailInformationBean : mailInfo.getMail()) {
				TLMail mail = new TLMail();
				mail.setSubject(subject);
				mail.setSender(mailInformationBean.getSender());
				for(String to : mailInformationBean.getToArray()) {
					System.out.println("\tadd to " + to);
					mail.addReceiver(to);
				}
				for(String cc : mailInformationBean.getCCArray()) {
					System.out.println("\tadd cc " + cc);
					mail.addCCReceiver(cc);
				}
				mail.setContent(content.toString());	
				// The same file path is attached to each mail separately.
				mail.attachFile(file);
				
				new PostMan().sendMail(mail);
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
