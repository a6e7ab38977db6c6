/*
 * Prints the idno, firstname and lastname of every row in consumer_finance.notcall to standard
 * output, one value per line, then closes the connection in the finally block whether or not the
 * query failed.
 */
package rte.bl.adc.leadmanagement;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class NotCall {
	public static void main(String[] args){
		new NotCall();
		Connection con = ConnectionManager.getConnection();
		try {
			PreparedStatement ps = con.prepareStatement("select * from consumer_finance.notcall");
			ResultSet rs = ps.executeQuery();
			while(rs.next()){
				System.out.println(rs.getString("idno"));
				System.out.println(rs.getString("firstname"));
				System.out.println(rs.getString("lastname"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			try {
				con.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
}
