package rte.bl.adc.leadmanagement;

import java.sql.Connection;

import utility.database.DBException;
import utility.database.SecuredConnect;

/**
 * Connections to the lead database, whose tables the SQL of this package names
 * consumer_finance.TABLE (a schema of the PostgreSQL database). The URL, user and password are the
 * settings that utility.database.SecuredConnect reads for the name consumer_finance
 * (db.consumer_finance.url, .user, .password; by default the PostgreSQL server on this machine).
 */
public class ConnectionManager {
	static final String DATABASE = "consumer_finance";

	/** A new connection, which the caller closes; IllegalStateException when none can be had. */
	public static Connection getConnection() {
		try {
			return SecuredConnect.createConnection(DATABASE);
		} catch (DBException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}
}
