package utility.mail;

import java.util.Properties;

import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Store;

/**
 * Reads the INBOX of one mailbox with JavaMail, leaving the messages there.
 * <p>
 * Settings are system properties: mail.store.protocol (pop3 when not set, or imap), and for that
 * protocol mail.pop3.host / mail.pop3.port or mail.imap.host / mail.imap.port, this machine and the
 * protocol's usual port when not set. Other mail.* properties are handed to JavaMail (see PostMan).
 */
public class PostBox
{
	String user;
	String password;

	public PostBox(String user, String password)
	{
		this.user = user;
		this.password = password;
	}

	/** Every message in the INBOX, oldest first. */
	public GMessage[] receiveAllMessage() throws MessagingException
	{
		Properties p = PostMan.settings();
		String protocol = p.getProperty("mail.store.protocol", "pop3");
		String host = p.getProperty("mail." + protocol + ".host", "localhost");
		int port = Integer.parseInt(p.getProperty("mail." + protocol + ".port", "-1"));
		Store store = Session.getInstance(p).getStore(protocol);
		store.connect(host, port, user, password);
		try
		{
			Folder inbox = store.getFolder("INBOX");
			inbox.open(Folder.READ_ONLY);
			try
			{
				Message[] messages = inbox.getMessages();
				GMessage[] result = new GMessage[messages.length];
				for (int i = 0; i < messages.length; i++)
					result[i] = new GMessage(messages[i]);
				return result;
			}
			finally
			{
				inbox.close(false);
			}
		}
		finally
		{
			store.close();
		}
	}
}
