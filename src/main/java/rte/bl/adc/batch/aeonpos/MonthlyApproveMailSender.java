/*
 * Mails a generated file to every recipient group that MailInformationGetter returns for code
 * "0002". Each group gets its own TLMail with the shared subject and body, its own sender and its
 * To and CC lists, plus the attachment, and PostMan sends it.
 */
package rte.bl.adc.batch.aeonpos;

import layout.bean.bancamodel.mailmanager.MailInformationBean;

import rte.bl.adc.mailmanager.service.MailInformationGetter;

import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;
import utility.underwrite.bankassurecomps.PartnerConfig;

public class MonthlyApproveMailSender {

    public void send(String TLBRANCH,String COMPANY,String filename) {
        try{
            // The subject joins fixed escaped text with the partner abbreviation from
            // PartnerConfig.abb and the current date and time from DateInfo.
            String subject = "\u0e19\u0e33\u0e2a\u0e48\u0e07\u0e23\u0e32\u0e22\u0e07\u0e32\u0e19 Policy file \u0e2a\u0e33\u0e2b\u0e23\u0e31\u0e1a\u0e0a\u0e48\u0e2d\u0e07\u0e17\u0e32\u0e07 "+PartnerConfig.abb(COMPANY)+" \u0e1b\u0e23\u0e30\u0e08\u0e33\u0e27\u0e31\u0e19\u0e17\u0e35\u0e48 "+DateInfo.formatDate(1,DateInfo.sysDate())+" \u0e40\u0e27\u0e25\u0e32 "+DateInfo.sysTime(6);

            // The body is built once and reused for every message, with its lines separated by
            // <br> tags.
            StringBuilder sb = new StringBuilder();

            sb.append("\u0e02\u0e2d\u0e19\u0e33\u0e2a\u0e48\u0e07\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25 Policy file \u0e2a\u0e33\u0e2b\u0e23\u0e31\u0e1a\u0e0a\u0e48\u0e2d\u0e07\u0e17\u0e32\u0e07<br>" + PartnerConfig.abb(COMPANY) + " \u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e40\u0e1b\u0e47\u0e19\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25 \u0e15\u0e32\u0e21\u0e23\u0e32\u0e22\u0e25\u0e30\u0e40\u0e2d\u0e35\u0e22\u0e14\u0e31\u0e07\u0e19\u0e35\u0e49<br><br>");
            sb.append("New Business & Issue Department<br>");
            sb.append("*** \u0e02\u0e49\u0e2d\u0e04\u0e27\u0e32\u0e21\u0e2d\u0e35\u0e40\u0e21\u0e25\u0e4c\u0e19\u0e35\u0e49\u0e16\u0e39\u0e01\u0e2a\u0e48\u0e07\u0e08\u0e32\u0e01\u0e23\u0e30\u0e1a\u0e1a\u0e2d\u0e31\u0e15\u0e42\u0e19\u0e21\u0e31\u0e15\u0e34 \u0e01\u0e23\u0e38\u0e13\u0e32\u0e2d\u0e22\u0e48\u0e32\u0e15\u0e2d\u0e1a\u0e01\u0e25\u0e31\u0e1a\u0e2d\u0e35\u0e40\u0e21\u0e25\u0e4c\u0e19\u0e35\u0e49***");

            for (MailInformationBean bean : new MailInformationGetter("0002").getMail()) {

                // A new TLMail for each group keeps the receivers of one group out of the next.
                TLMail mailsender	= new TLMail();
                mailsender.setSubject(subject);
                mailsender.setSender(bean.getSender());

                for (String mail : bean.getToArray()) {
                    System.out.println("\tadd to " + mail);
                    mailsender.addReceiver(mail);
                }

                for (String mail : bean.getCCArray()) {
                    System.out.println("\tadd cc " + mail);
                    mailsender.addCCReceiver(mail);
                }
                mailsender.setContent(sb.toString());

                // add attatchment
                mailsender.attachFile(filename);

                new PostMan().sendMail(mailsender);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
