/*
 * Emails the match report file: send builds a TLMail with a subject holding the current system
 * date, a fixed sender, receivers, CC receivers, an HTML body and the given attachment, then sends
 * it through a PostMan. The receiver lists depend on PublicRte.isRemote(): when true one To list
 * and a CC list are used, otherwise a different To list and no CC.
 */
package rte.bl.adc.reconcile.loadbillpayment.component;

import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.rteutility.PublicRte;
import utility.support.DateInfo;

public class SendMailGHBPaymentFileUploadResult 
{
	private final String SENDER= "noreply@mail.example";
	public void send(String attachment) throws Exception
	{
		System.out.println(" >>> PRODUCTION :"+PublicRte.isRemote());
		TLMail mail = new TLMail();
		mail.setSubject("นำส่งรายงาน Successful Prem.Match & Unsuccessful Prem.Match ประจำวันที่ "+DateInfo.formatDate(1, DateInfo.sysDate()));
		mail.setSender(SENDER);
		String tos[] = getTo(PublicRte.isRemote());
		for(String s :tos)
		{
			mail.addReceiver(s);
		}
		tos = getCC(PublicRte.isRemote());
		for(String s :tos)
		{
			mail.addCCReceiver(s);
		}
		mail.setContent(getContent());
		mail.attachFile(attachment);
		PostMan man = new PostMan();
		try
		{
			man.sendMail(mail);
		}
		finally
		{
			// Closing in finally releases the PostMan whether sending succeeds or throws; an
			// exception from sendMail still reaches the caller of send.
			man.close();
		}
	}
	
	private String[] getTo(boolean remote)
	{
		if(remote)
		{
			return new String[]{"recipient1@mail.example","recipient2@mail.example"};
		}
		else
		{
			return new String[]{"tester1@mail.example","tester2@mail.example","tester3@mail.example"};
		}
		
	}
	
	private String[] getCC(boolean remote)
	{
		if(remote)
		{
			return new String[]{"cc1@mail.example","cc2@mail.example","cc3@mail.example","cc4@mail.example","cc5@mail.example"};
		}
		else
		{
			// An empty array makes the CC loop add no receiver.
			return new String[]{};
		}
		
	}
	
	private String getContent()
	{
		// The body is HTML: non-breaking spaces indent the first line, br tags break the lines,
		// and the last line is shown in red.
		StringBuffer buffer = new StringBuffer();
		buffer.append("&nbsp;&nbsp;&nbsp;&nbsp;ขอนำส่งรายงาน Successful Prem.Match & Unsuccessful Prem.Match<br>");
		buffer.append("เพื่อเป็นข้อมูลในการตรวจสอบ ตามรายละเอียดในไฟล์ที่แนบมานี้<br>");
		buffer.append("New Business & Issue Department<br><br><br>");
		buffer.append("<font color=\"red\">*** ข้อความอีเมล์นี้ถูกส่งจากระบบอัตโนมัติ กรุณาอย่าตอบกลับอีเมล์นี้***</font>");
		
		return buffer.toString();
	}
}
