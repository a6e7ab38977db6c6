package utility.adc;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

/**
 * The rows of a query kept in memory, so they can travel back from an RTE task. The constructor
 * takes the column names of the result set; the caller adds the rows to vector (one Vector of
 * column values a row) and counts them in NumberOfRows. next and getString read them like a
 * result set, from the row setCursor names.
 */
public class SerializableResultSet implements Serializable {
	private static final long serialVersionUID = 1L;
	public Vector<Vector<Object>> vector = new Vector<Vector<Object>>();
	public int NumberOfColumns;
	public int NumberOfRows;
	private final String[] columnName;
	private int cursor;
	private int current = -1;

	public SerializableResultSet(ResultSet rs) throws SQLException {
		ResultSetMetaData md = rs.getMetaData();
		NumberOfColumns = md.getColumnCount();
		columnName = new String[NumberOfColumns];
		for (int i = 0; i < NumberOfColumns; i++)
			columnName[i] = md.getColumnLabel(i + 1);
	}

	/** The next call to next moves to row n (from 0). */
	public void setCursor(int n) {
		cursor = n;
		current = -1;
	}

	public boolean next() {
		if (cursor >= NumberOfRows)
			return false;
		current = cursor++;
		return true;
	}

	/** The value of the column in the current row, as text; null for an SQL null. */
	public String getString(String column) throws SQLException {
		if (current < 0)
			throw new SQLException("no current row");
		for (int i = 0; i < columnName.length; i++)
			if (columnName[i].equalsIgnoreCase(column)) {
				Object v = vector.get(current).get(i);
				return v == null ? null : v.toString();
			}
		throw new SQLException("no column " + column);
	}
}
