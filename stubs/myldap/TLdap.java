package myldap;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the in-house directory (LDAP) client: answers from a small directory file instead
 * of a directory server. The file is named by the system property ldap.directory (default
 * ldap/directory.txt in the working folder), UTF-8, one person a line: the personnel ID (as
 * 123-4567) and the user name, separated by blanks or a tab, then the group the person belongs
 * to where the directory gives one (HQ, ...); blank lines and lines starting with # are skipped.
 */
public class TLdap {
	/** The account the client works as; the directory file needs no login. */
	private final String account;

	public TLdap(String account) {
		this.account = account;
	}

	/** The user name of the person with this personnel ID, or null when the directory has none. */
	public String getUserNamebyPid(String pid) throws IOException {
		String file = System.getProperty("ldap.directory", "ldap/directory.txt");
		BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
		try {
			for (String line; (line = in.readLine()) != null;) {
				String[] f = line.trim().split("\\s+");
				if (f.length >= 2 && !f[0].startsWith("#") && f[0].equals(pid))
					return f[1];
			}
			return null;
		} finally {
			in.close();
		}
	}

	/** The group of the person with this user name: "" when the entry names none, null when none. */
	public String getGroupbyUid(String uid) throws IOException {
		String file = System.getProperty("ldap.directory", "ldap/directory.txt");
		BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
		try {
			for (String line; (line = in.readLine()) != null;) {
				String[] f = line.trim().split("\\s+");
				if (f.length >= 2 && !f[0].startsWith("#") && f[1].equals(uid))
					return f.length >= 3 ? f[2] : "";
			}
			return null;
		} finally {
			in.close();
		}
	}
}
