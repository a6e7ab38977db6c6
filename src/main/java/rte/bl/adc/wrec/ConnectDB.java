/*
 * Opens a JDBC connection to the "auditDb" database through SecuredConnect and hands out
 * Statements on it. The connection is kept in a field, so close(), isClosed() and rollback() act
 * on it; called before getStatement they throw NullPointerException.
 */
package rte.bl.adc.wrec;

import java.sql.Connection;
import java.sql.Statement;

import utility.database.SecuredConnect;

public class ConnectDB {
	/**
	 * Each getStatement call replaces this, so the other methods reach only the most recently
	 * opened connection.
	 */
	Connection connect = null;
	
	
	public Statement getStatement() throws Exception{
		try {
			return getStatement(true);
		} catch (Exception e) {
			throw new Exception("ConnectDB.getStatement() can not connect ..." + e);
		}
	}
	
	/**
	 * Loads the MySQL driver, opens the connection and sets auto-commit before creating the
	 * Statement; any failure is rethrown as a plain Exception carrying the cause's text.
	 */
	public Statement getStatement(boolean isAutoCommit) throws Exception{
		try {
			connect = null;
			Statement statement = null;
			Class.forName("com.mysql.jdbc.Driver");
			connect = SecuredConnect.createConnection("auditDb");
			connect.setAutoCommit(isAutoCommit);
			statement = connect.createStatement();
			return statement;
		
		} catch (Exception e) {
			throw new Exception("ConnectDB.getStatement() can not connect ..." + e);
		}
	}
	public void close() throws Exception{
		connect.close();
	}
	public boolean isClosed() throws Exception{
		return connect.isClosed();
	}
	public void rollback() throws Exception{
		connect.rollback();
	}
}
