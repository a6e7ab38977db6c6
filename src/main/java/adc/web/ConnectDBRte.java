package adc.web;

import manit.rte.Result;

import utility.adc.SerializableResultSet;
import utility.rteutility.PublicRte;

/**
 * Runs a query of the audit work-record database through the RTE task
 * rte.bl.adc.wrec.RteConnectDB, which opens the connection with ConnectDB (its URL, user and
 * password are settings), and hands back the rows as a detached SerializableResultSet.
 */
public class ConnectDBRte {
	static final String SERVER = "blcunderwrite";

	/** The rows of the query; throws when the task fails or the query gives no result set. */
	public SerializableResultSet executeQuery(String sql) throws Exception {
		Result r = PublicRte.getResult(SERVER, "rte.bl.adc.wrec.RteConnectDB",
				new String[] { "executeQuery", sql });
		if (r.status() != 0)
			throw new Exception("ConnectDBRte.executeQuery() " + r.value());
		Object[] v = (Object[]) r.value();
		if (v == null || v.length == 0 || !(v[0] instanceof SerializableResultSet))
			throw new Exception("ConnectDBRte.executeQuery() no result for: " + sql);
		return (SerializableResultSet) v[0];
	}
}
