/*
 * Builds lead-file report rows and lookup lists from the consumer_finance lot_detail, duplicate,
 * reject and reason_reject tables, using one JDBC connection held in a field. The three report
 * methods read the duplicate rows of a lot and turn each one into a fixed-position String array.
 * They format dates with getDateEN, ages with calAgeRange and marital codes with getMaritalStatus,
 * and for rows that are not clean they build a reason text through getRejectReason and
 * getDayHistory. Every query method except getRejectReason and getDayHistory closes the shared
 * connection in its finally block. So each instance is good for one such call, and any helper
 * queries must run before that close.
 */
package rte.bl.adc.leadmanagement;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;

import manit.M;

public class ReportLeadFile {
	
	/**
	 * Obtained once when the instance is created and shared by every method. getRejectReason and
	 * getDayHistory leave it open so they can run inside the report loops, while the other query
	 * methods close it.
	 */
	Connection con = ConnectionManager.getConnection();
	public static void main(String[] args) {
	
	}
	
	/**
	 * Returns the distinct month numbers found in lot_detail.create_time, in whatever order the
	 * database yields them, since the query has no ORDER BY. If the query throws, the array stays
	 * null rather than empty.
	 */
	public String[] getMonth(){
		String month[] = null;
		try {
			String sql = " SELECT  DISTINCT extract(MONTH from create_time)  as month FROM  consumer_finance.lot_detail";
			PreparedStatement ps = con.prepareStatement(sql);
			ResultSet rs = ps.executeQuery();
			ArrayList<String> months = new ArrayList<String>();
			while (rs.next()) {
				months.add(rs.getString("month"));
			}
			month = months.toArray(new String[0]);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally{
			try {
				con.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return month;
	}
	
	/**
	 * Builds one wide row for each clean duplicate record of the lot, ordered by dup_id. Positions
	 * are fixed, so the many "" entries hold places for columns this report leaves blank; moving
	 * or dropping one shifts every later column. If any row throws, the catch stops the loop and
	 * the rows built so far are returned.
	 */
	public ArrayList<String[]> getReportCleanLeadFile(String lotId) {
		int cnt = 0;
		ArrayList<String[]> list = new ArrayList<String[]>();
		try {
			
			String sql = " SELECT dup_id, prename, firstname, lastname, birthdate, age, sex,marital_status, office, office_ext, mobile, home, home_ext,  load_time::date, lead_id, idno, flag_dup, is_clean, lot_id, bank_code, flag_dup_product_list, remark1, e_firstname, e_lastname, card_type"
					+" FROM \tconsumer_finance.duplicate"
					+" WHERE  \tlot_id = ?"
					+" AND is_clean = true  ORDER BY dup_id   ";
			// รายการลูกค้าที่ทำ Dup clean แล้ว
			System.out.println(sql);
			PreparedStatement ps = con.prepareStatement(sql);
			ps.setString(1, lotId);
			ResultSet rs = ps.executeQuery();

			while (rs.next()) {

				System.out.println("firstname *** " + rs.getString("firstname"));
				// remark1 is copied only when it is not null, so the remark column holds "" rather
				// than null.
				String remark = "";
				String prename = M.stou("คุณ");
				
				if (rs.getString("remark1") != null) {
					remark = rs.getString("remark1");
				
				}
				
				// A null or whitespace-only prename keeps the default title built above.
				if (rs.getString("prename") != null && rs.getString("prename").trim().length() != 0) {
					prename = rs.getString("prename");
				}
				
				String ageRemark = "";
				// The age as text appears only for lots whose id starts with this prefix; other
				// lots get "" in that column, while the age bucket column is filled for every lot.
				if(lotId.startsWith("AEON")){
					ageRemark = rs.getInt("age")+"";
				}
				
				// getDateEN turns the birthdate "1987-12-31" into "31/12/1987". card_type is
				// written twice: once after the marital status and again right after lead_id.
				list.add(new String[] { 
						prename,
						rs.getString("firstname"), // ชื่อไทย
						rs.getString("lastname"), // สกุลไทย
						"",
						rs.getString("e_firstname"), // ชื่ออังกฤษ
						rs.getString("e_lastname"), // สกุลอังกฤษ
						rs.getString("sex"),
						getDateEN(rs.getString("birthdate")), // วัน/เดือน/ปี เกิด  31/12/1987
						rs.getString("home"), // เบอร์บ้าน
						rs.getString("home_ext"),// เบอร์ต่อ
						rs.getString("office"), //เบอร์ที่ทำงาน
						rs.getString("office_ext"), // เบอร์ที่ทำงาน ต่อ
						rs.getString("mobile"), // เบอร์มือถือ
						
						"",
						"",
						"",
						
						"",
						"",
						"",
						"",
						"",
						"",
						"",
						
						getMaritalStatus(rs.getString("marital_status")), // สถานภาพ marital_status
						rs.getString("card_type"),
						rs.getString("idno"),
						getDateEN(rs.getString("load_time")),// วัน/เดือน/ปี Load list 31/12/2018
						"",
						ageRemark,
						calAgeRange(rs.getInt("age")),
					
						"" ,
						"" ,
						"" ,
						"" ,
						"" ,
						"" ,
						"" ,
						"" ,
						"" ,
						"" ,
						"" ,
						"" ,
						rs.getString("lead_id") ,
						rs.getString("card_type"),
						"",
						"",
						"",
						"",
						"",
						"",
						"",
						"",
						remark, //หมายเหตุ  
						"",
						"",
						"",
						"",
						rs.getString("flag_dup"),
						rs.getString("flag_dup_product_list")});
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally{
			try {
				con.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return list;
	}
	
	/**
	 * Uses the same leading layout as the clean report for rows with is_clean false. Its tail ends
	 * with the joined reject reasons instead of the remark and flag_dup columns.
	 */
	public ArrayList<String[]> getReportRejectLeadFile(String lotId) {
		int cnt = 0;
		ArrayList<String[]> list = new ArrayList<String[]>();
		
		try {
			String sql = " SELECT dup_id, prename, firstname, lastname, birthdate, age, sex,marital_status, office, office_ext, mobile, home, home_ext,  load_time::date, lead_id, idno, is_clean, lot_id, bank_code ,remark1, e_firstname, e_lastname, card_type"
					+" FROM \tconsumer_finance.duplicate"
					+" WHERE  \tlot_id = ?"
					+" AND is_clean = false  ORDER BY dup_id   ";
			
			System.out.println(" getReportRejectLeadFile function "+sql);
			PreparedStatement ps = con.prepareStatement(sql);
			ps.setString(1, lotId);
			
			ResultSet rs = ps.executeQuery();

			while (rs.next()) {
				
				System.out.println("firstname *** " + rs.getString("firstname"));
				String remark = "";
				String ageRemark = "";
				String prename = M.stou("คุณ");
				if(lotId.startsWith("AEON")){
					ageRemark = rs.getInt("age")+"";
				}
				if (rs.getString("remark1") != null) {
					rs.getString("remark1");
				}
				
				if (rs.getString("prename") != null && rs.getString("prename").trim().length() != 0) {
					prename = rs.getString("prename");
				}
				// Runs one query per row on the same open connection. This works only because
				// getRejectReason does not close it; the close comes in the finally block after
				// the loop.
				String flag = getRejectReason(rs.getString("dup_id") ,rs.getString("lot_id"));
			
				list.add(new String[] { 
						prename,
						rs.getString("firstname"), // ชื่อไทย
						rs.getString("lastname"), // สกุลไทย
						"",
						rs.getString("e_firstname"), // ชื่ออังกฤษ
						rs.getString("e_lastname"), // สกุลอังกฤษ
						rs.getString("sex"),
						getDateEN(rs.getString("birthdate")), // วัน/เดือน/ปี เกิด 31/12/1987
						rs.getString("home"), // เบอร์บ้าน
						rs.getString("home_ext"),// เบอร์ต่อ
						rs.getString("office"), //เบอร์ที่ทำงาน
						rs.getString("office_ext"), // เบอร์ที่ทำงาน ต่อ
						rs.getString("mobile"), // เบอร์มือถือ
						
						"",
						"",
						"",
						
						"",
						"",
						"",
						"",
						"",
						"",
						"",
						
						getMaritalStatus(rs.getString("marital_status")), // สถานภาพ
						rs.getString("card_type"),
						rs.getString("idno"), 
						getDateEN(rs.getString("load_time")),
						"",
						ageRemark,
						calAgeRange(rs.getInt("age")),
					
					
						"" ,
						"" ,
						"" ,
						"" ,
						"" ,
						"" ,
						"" ,
						"" ,
						"" ,
						"" ,
						"" ,
						"" ,
						rs.getString("lead_id") ,
						rs.getString("card_type"),
						"",
						"",
						"",
						"",
						"",
						"",
						"",
						"",
						"",
						"",
						"",
						"",
						"",
						flag
						});
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally{
			try {
				con.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return list;
	}
	
	
	
	/**
	 * Builds a compact row for every duplicate record of the lot, whether clean or not. The last
	 * column is is_clean as text, as the driver renders it.
	 */
	public ArrayList<String[]> getReport(String lotId) {
		
		ArrayList<String[]> list = new ArrayList<String[]>();
		try {

			String sql = " SELECT dup_id, prename, firstname, lastname, birthdate, age, sex,marital_status, office, office_ext, mobile, home, home_ext,  load_time::date , lead_id, idno, flag_dup, is_clean, lot_id, bank_code"
					+" FROM \tconsumer_finance.duplicate"
					+" WHERE  \tlot_id = ?"
					+"  ORDER BY dup_id";
			
			System.out.println(sql);
			PreparedStatement ps = con.prepareStatement(sql);
			ps.setString(1, lotId);
			int cnt = 0;
			ResultSet rs = ps.executeQuery();

			while (rs.next()) {

				System.out.println("firstname *** " + rs.getString("firstname"));
				
				String leadId = rs.getString("lead_id");
				// Rows with bank code 919 show an empty Lead ID. A null bank_code throws here,
				// which ends the loop and returns the rows built so far.
				if(rs.getString("bank_code").compareTo("919")==0){
					leadId = "";
				}
				String flag = "";
				// Clean rows report flag_dup directly; the rest get their reject reasons, e.g.
				// "A,Dup in history [30] days".
				if (rs.getBoolean("is_clean")) {
					flag = rs.getString("flag_dup");
				} else {
					flag = getRejectReason(rs.getString("dup_id"), rs.getString("lot_id"));
				}
				String prename = M.stou("คุณ");
				if (rs.getString("prename") != null && rs.getString("prename").trim().length() != 0) {
					prename = rs.getString("prename");
				}
				
				
				list.add(new String[] { 
						rs.getString("dup_id"), // รหัส
						prename,
						rs.getString("firstname"), // ชื่อ
						rs.getString("lastname"), // นามสกุล
						getDateEN(rs.getString("birthdate")), // วันเดือนปีเกิด
						rs.getString("age"), // อายุ
						calAgeRange(rs.getInt("age")), // ช่วงอายุ
						rs.getString("sex"),
						rs.getString("marital_status"), // สถานภาพสมรส
						rs.getString("office"), //เบอร์โทรที่ทำงาน
						rs.getString("office_ext"), // เบอร์ที่ทำงาน ต่อ
						rs.getString("mobile"), // เบอร์มือถือ
						rs.getString("home"), // เบอร์บ้าน
						rs.getString("home_ext"),// เบอร์บ้านต่อ
						getDateEN(rs.getString("load_time")), // วันที่ Load list
						leadId, // ช่อง Lead ID ใน UI
						rs.getString("idno"),
						flag,
						rs.getString("is_clean")
						});
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally{
			try {
				con.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return list;
	}
	
	/**
	 * Maps an age to its five-year bucket, inclusive at both ends: 33 gives "31-35", 25 gives
	 * "21-25" and 26 gives "26-30".
	 */
	public String calAgeRange(int age) {
		if (age >= 21 && age <= 25) {
			return "21-25";
		} else if (age >= 26 && age <= 30) {
			return "26-30";
		} else if (age >= 31 && age <= 35) {
			return "31-35";
		} else if  (age >= 36 && age <= 40) {
			return "36-40";
		} else if  (age >= 41 && age <= 45) {
			return "41-45";
		} else if  (age >= 46 && age <= 50) {
			return "46-50";
		} else if  (age >= 51 && age <= 55) {
			return "51-55";
		} else if  (age >= 56 && age <= 60) {
			return "56-60";
		}
		// Ages below 21 or above 60 fall through to "". A SQL NULL age also lands here, since
		// getInt returns 0 for it.
		return "";
	}
	
	/**
	 * Returns the distinct create_time years from lot_detail, each lowered by 543 in SQL, so a
	 * stored year 2561 is listed as 2018.
	 */
	public ArrayList<String> getYear(){
		ArrayList<String> yearList = new ArrayList<String>();
		try {
			String sql = "SELECT   DISTINCT extract(YEAR from create_time)  - 543  as year  FROM  consumer_finance.lot_detail";
			PreparedStatement ps = con.prepareStatement(sql);
			int cnt = 0;
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				System.out.println("year *** " + rs.getString("year"));
				yearList.add(rs.getString("year"));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally{
			try {
				con.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return yearList;
	}
	
	/**
	 * Lists, in ascending order, the lot ids of one bank created in the given month and year,
	 * matching both against extract on create_time.
	 */
	public ArrayList<String> getLots(String month ,String year ,String bankCode){
		ArrayList<String> lotList = new ArrayList<String>();
		try {
			String sql = "SELECT   lot_id   FROM  consumer_finance.lot_detail"
					+" WHERE extract(MONTH from create_time) = ?"
					+" AND \t extract(YEAR from create_time) = ?"
					+" AND   bank_code = ?"
					+" ORDER BY lot_id ASC ";
			
			System.out.println(sql);
			PreparedStatement ps = con.prepareStatement(sql);
			// untyped parameters so the server converts them like quoted literals
			ps.setObject(1, month, Types.OTHER);
			ps.setObject(2, year, Types.OTHER);
			ps.setString(3, bankCode);
			int cnt = 0;
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				System.out.println("lot_id *** " + rs.getString("lot_id"));
				lotList.add(rs.getString("lot_id"));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally{
			try {
				con.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return lotList;
	}
	
	/**
	 * Joins every reject reason recorded for a dup_id within a lot into one comma-separated
	 * string, in the order given by the joined sequence column. It returns "" when nothing matches
	 * or the query fails, and it leaves the connection open so the report loops can call it for
	 * each row.
	 */
	public String getRejectReason(String dupId ,String lotId) {
		String reason = "";
		try {
			String sql = "SELECT dup_id,  a.reason_id,reason_desc, lot_id"
					+" FROM consumer_finance.reject  as a"
					+" INNER JOIN  consumer_finance.reason_reject   as b ON   a.reason_id   =  b.reason_id"
					+" WHERE   dup_id = ?"
					+"  AND  lot_id = ?"
					+" ORDER BY sequence";
			
			System.out.println(" getRejectReason :"+sql);
			PreparedStatement ps = con.prepareStatement(sql);
			// untyped parameter so the server converts it like a quoted literal
			ps.setObject(1, dupId, Types.OTHER);
			ps.setString(2, lotId);
			int cnt = 0;
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				System.out.println(" reason_desc   = "+rs.getString("reason_desc"));
			
				String dayHistory = "";
				
				// Only the "Dup in history" reason gets the lot's day_history suffix, e.g. "Dup in
				// history [30] days".
				if(rs.getString("reason_desc").compareTo("Dup in history")==0){
					dayHistory = getDayHistory(rs.getString("lot_id"));
				}
				
				// cnt marks the first reason so that commas go only between entries: two rows A
				// and B give "A,B".
				if (cnt == 0) {
					reason = rs.getString("reason_desc")+dayHistory;
				} else {
					reason = reason + ","+rs.getString("reason_desc")+dayHistory;
				}
				cnt++;
			}
			// These closes run only when the loop finishes without throwing.
			rs.close();
			ps.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return reason;
	}
	
	/**
	 * Reads day_history from the lot's first matching row and wraps it as " [n] days", with a
	 * leading space so it can be appended straight to a reason. No row or an error yields "".
	 */
	public String getDayHistory(String lotId) {
		try {
				String sql = "SELECT day_history  FROM  consumer_finance.lot_detail WHERE lot_id = ?";
				System.out.println(sql);
				PreparedStatement ps = con.prepareStatement(sql);
				ps.setString(1, lotId);
				int cnt = 0;
				ResultSet rs = ps.executeQuery();
				if (rs.next()) {
					return " ["+rs.getString("day_history")+"] days";
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return "";
	}
	
	/**
	 * Returns product_code and campaign_id flattened in pairs, so one matching lot gives the
	 * product at index 0 and the campaign at index 1. No match gives an empty list.
	 */
	public ArrayList<String> getProductCampaign(String lotId){
		ArrayList<String> productCampaign = new ArrayList<String>();
		try {
			String sql = "SELECT product_code, campaign_id  FROM  consumer_finance.lot_detail WHERE lot_id = ?";
			System.out.println(sql);
			PreparedStatement ps = con.prepareStatement(sql);
			ps.setString(1, lotId);
			int cnt = 0;
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				productCampaign.add(rs.getString("product_code"));
				productCampaign.add(rs.getString("campaign_id"));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				con.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return productCampaign;
	}
	
	/**
	 * Reverses a hyphen-separated date, turning "2018-12-31" into "31/12/2018"; null gives "".
	 * Text with fewer than two hyphens throws ArrayIndexOutOfBoundsException, which the calling
	 * report catches, ending its loop.
	 */
	public String getDateEN(String date) {
		if (date != null) {
			String[] temp = date.split("-");
			return temp[2] + "/" + temp[1] + "/" + temp[0];
		}

		return "";
	}
	
	public String getFlagDupProductList() {
		return "";
	}
	/**
	 * A null status (no marital status in the row) and codes other than M, S, W and D map to "".
	 */
	public String  getMaritalStatus(String status) {
		if (status == null) {
			return "";
		} else if (status.compareTo("M")==0) {
			return "Married";
		} else if (status.compareTo("S")==0) {
			return "Single";
		} else if (status.compareTo("W")==0) {
			return "Widowed";
		} else if (status.compareTo("D")==0) {
			return "Divorce";
		}
		return "";

	}
}
