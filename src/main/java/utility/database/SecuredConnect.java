package utility.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Connections to the SQL databases by name. Settings (system properties): db.NAME.url (default
 * jdbc:mysql://localhost:3306/NAME, for the lead database consumer_finance
 * jdbc:postgresql://localhost:5432/consumer_finance, for lead_consumer_finance, whose SQL names
 * its tables lead.consumer_finance.TABLE and binds dates and numbers as text,
 * jdbc:postgresql://localhost:5432/lead?stringtype=unspecified), db.NAME.user
 * (default NAME, for lead_consumer_finance consumer_finance), db.NAME.password (default "").
 */
public class SecuredConnect {

    private SecuredConnect() {
    }

    public static Connection createConnection(String name) throws DBException {
        boolean lead = name.equals("lead_consumer_finance");
        String url = System.getProperty("db." + name + ".url", name.equals("consumer_finance")
                ? "jdbc:postgresql://localhost:5432/" + name
                : lead ? "jdbc:postgresql://localhost:5432/lead?stringtype=unspecified"
                : "jdbc:mysql://localhost:3306/" + name + "?characterEncoding=UTF-8");
        try {
            return DriverManager.getConnection(url, System.getProperty("db." + name + ".user", lead ? "consumer_finance" : name),
                    System.getProperty("db." + name + ".password", ""));
        } catch (SQLException e) {
            throw new DBException("cannot connect to " + name + ": " + e.getMessage(), 1, e);
        }
    }
}
