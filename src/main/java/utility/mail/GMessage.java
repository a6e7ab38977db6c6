package utility.mail;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.internet.InternetAddress;

/**
 * One message read from a mailbox by PostBox: its sender and subject, taken when it was read, so
 * they stay readable after the mailbox is closed.
 */
public class GMessage
{
	String from = "";
	String subject = "";

	GMessage(Message message) throws MessagingException
	{
		Address[] addresses = message.getFrom();
		if (addresses != null && addresses.length > 0)
		{
			Address a = addresses[0];
			from = a instanceof InternetAddress ? ((InternetAddress) a).toUnicodeString() : a.toString();
		}
		if (message.getSubject() != null)
			subject = message.getSubject();
	}

	public String getFrom()
	{
		return from;
	}

	public String getSubject()
	{
		return subject;
	}
}
