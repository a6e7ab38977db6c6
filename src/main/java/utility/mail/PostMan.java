package utility.mail;

import java.io.IOException;
import java.util.Properties;

import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.MimeMessage;

/**
 * Sends TLMail messages through SMTP with JavaMail. The first sendMail connects; later ones reuse
 * the connection until close. A refused connection, a bad address or a missing attached file
 * throws from sendMail.
 * <p>
 * Settings are system properties with JavaMail's names (java -Dname=value ...):
 * <ul>
 * <li>mail.smtp.host, mail.smtp.port: the SMTP server, localhost and 25 when not set;</li>
 * <li>mail.smtp.connectiontimeout, mail.smtp.timeout: in milliseconds, 30000 and 60000 when not set;</li>
 * <li>mail.from: the sender of a mail that sets none (else the user at this host);</li>
 * <li>any other mail.* property is handed to JavaMail as it is (for PostBox too).</li>
 * </ul>
 */
public class PostMan
{
	Session session = Session.getInstance(settings());
	Transport transport = null;

	public void sendMail(TLMail mail) throws MessagingException, IOException
	{
		MimeMessage msg = mail.toMessage(session);
		// a mail to no one goes nowhere (PreparePaymentWithoutApp mails the banks it has no list
		// for, and goes on with the next bank)
		if (msg.getAllRecipients() == null)
			return;
		if (transport == null || !transport.isConnected())
		{
			transport = session.getTransport("smtp");
			transport.connect();
		}
		transport.sendMessage(msg, msg.getAllRecipients());
	}

	public void close() throws MessagingException
	{
		if (transport != null)
			transport.close();
		transport = null;
	}

	/** The mail.* system properties, with this machine's SMTP server as the default. */
	static Properties settings()
	{
		Properties p = new Properties();
		p.setProperty("mail.smtp.host", "localhost");
		p.setProperty("mail.smtp.port", "25");
		p.setProperty("mail.smtp.connectiontimeout", "30000");
		p.setProperty("mail.smtp.timeout", "60000");
		for (String name : System.getProperties().stringPropertyNames())
		{
			if (name.startsWith("mail."))
				p.setProperty(name, System.getProperty(name));
		}
		return p;
	}
}
