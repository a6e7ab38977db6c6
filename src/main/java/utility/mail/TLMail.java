package utility.mail;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * One e-mail as a job builds it: sender, To/CC/BCC receivers, subject, content, attached files and
 * pictures shown in the body. It only collects; PostMan.sendMail turns it into a MIME message and
 * sends it, so a bad address or a missing file shows up there.
 * <p>
 * Text is Unicode (Thai too, as M.stou gives it) and goes out as UTF-8, in the subject as well.
 * Content that holds an HTML tag is sent as HTML; other content is sent as plain text, line breaks
 * kept. With inline pictures the body is always HTML: the content (plain text escaped, its line
 * breaks made into &lt;br&gt;), then, each on a new line and in the order added, each picture's
 * title (if any) and the picture.
 * An attached file is named in the mail by the last part of its path. A mail with no sender goes
 * out from mail.from (see PostMan) or else the user at this host.
 */
public class TLMail
{
	static final Pattern HTML_TAG = Pattern.compile("<\\s*/?\\s*[a-zA-Z][^>]*>");

	String sender = "";
	String subject = "";
	String content = "";
	Vector<String> receivers = new Vector<String>();
	Vector<String> ccReceivers = new Vector<String>();
	Vector<String> bccReceivers = new Vector<String>();
	Vector<String> files = new Vector<String>();
	Vector<AttachImage> images = new Vector<AttachImage>();

	public void setSender(String sender)
	{
		this.sender = sender;
	}

	public void setSubject(String subject)
	{
		this.subject = subject;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public void addReceiver(String address)
	{
		receivers.addElement(address);
	}

	public void addCCReceiver(String address)
	{
		ccReceivers.addElement(address);
	}

	public void addBccReceiver(String address)
	{
		bccReceivers.addElement(address);
	}

	public void attachFile(String path)
	{
		files.addElement(path);
	}

	public void attachInlineImage(AttachImage image)
	{
		images.addElement(image);
	}

	/** Builds the MIME message for PostMan. */
	MimeMessage toMessage(Session session) throws MessagingException, IOException
	{
		MimeMessage msg = new MimeMessage(session);
		if (sender != null && sender.trim().length() > 0)
			msg.setFrom(new InternetAddress(sender.trim()));
		else
			msg.setFrom();
		addAll(msg, Message.RecipientType.TO, receivers);
		addAll(msg, Message.RecipientType.CC, ccReceivers);
		addAll(msg, Message.RecipientType.BCC, bccReceivers);
		msg.setSubject(subject == null ? "" : subject, "UTF-8");
		msg.setSentDate(new Date());

		String text = content == null ? "" : content;
		String subtype = HTML_TAG.matcher(text).find() ? "html" : "plain";
		MimeMultipart related = images.isEmpty() ? null : related(text, subtype);
		if (files.isEmpty())
		{
			if (related == null)
				msg.setText(text, "UTF-8", subtype);
			else
				msg.setContent(related);
		}
		else
		{
			MimeBodyPart body = new MimeBodyPart();
			if (related == null)
				body.setText(text, "UTF-8", subtype);
			else
				body.setContent(related);
			MimeMultipart mixed = new MimeMultipart("mixed");
			mixed.addBodyPart(body);
			for (String path : files)
			{
				MimeBodyPart file = new MimeBodyPart();
				file.attachFile(new File(path));
				mixed.addBodyPart(file);
			}
			msg.setContent(mixed);
		}
		msg.saveChanges();
		return msg;
	}

	/** The content as HTML followed by each picture under its title, pictures as cid: parts. */
	MimeMultipart related(String text, String subtype) throws MessagingException, IOException
	{
		StringBuilder sb = new StringBuilder(subtype.equals("html") ? text : escape(text));
		MimeMultipart related = new MimeMultipart("related");
		MimeBodyPart body = new MimeBodyPart();
		related.addBodyPart(body);
		for (int i = 0; i < images.size(); i++)
		{
			AttachImage image = images.elementAt(i);
			String cid = "image" + (i + 1);
			if (image.imageTitle != null && image.imageTitle.length() > 0)
				sb.append("<br>").append(image.imageTitle);
			sb.append("<br><img src=\"cid:").append(cid).append("\">");
			MimeBodyPart picture = new MimeBodyPart();
			picture.attachFile(new File(image.filePath));
			picture.setContentID("<" + cid + ">");
			picture.setDisposition(Part.INLINE);
			related.addBodyPart(picture);
		}
		body.setText(sb.toString(), "UTF-8", "html");
		return related;
	}

	static void addAll(MimeMessage msg, Message.RecipientType type, Vector<String> addresses)
		throws MessagingException
	{
		for (String a : addresses)
			msg.addRecipient(type, new InternetAddress(a == null ? "" : a.trim()));
	}

	static String escape(String text)
	{
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
			.replace("\r\n", "\n").replace("\n", "<br>");
	}
}
