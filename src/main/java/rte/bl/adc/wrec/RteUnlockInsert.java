/*
 * Records an unlock for one employee and one month by inserting an (empID, yyyymm) row into the
 * Unlock table, and reports the outcome as returned text rather than an exception. result unpacks
 * the parameter array and passes it to insertData, which runs the insert as a prepared statement,
 * maps a duplicate-key failure to its own message and then closes the statement and connection.
 */
package rte.bl.adc.wrec;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import manit.M;

import rte.MrteUsr;

/**
 * <p>
 * บันทึกการปลดล็อคของพนักงานสำหรับเดือนที่กำหนด.
 * </p>
 *
 * @see rte.MrteUsr
 */

public class RteUnlockInsert extends MrteUsr {

    /*
     * ทำการตรวจสอบพารามิเตอร์ก่อนการเรียกใช้งาน.
     */
    public boolean paramOK(Object dat) {
        return true;
    }

    @Override
    public Object result(Object select) throws Exception {
        // Index 0 must hold the employee ID and index 1 the month; any further entries are
        // ignored.
        String[] pass = (String[]) select;
        return insertData(pass[0],pass[1]);
    }

    public String insertData(String empID,String date) throws Exception {
        ConnectDB k = new ConnectDB(); // database connection
        String msg = "";
        String qry = null; // query

        Statement stmt = null;
        try {
            stmt = k.getStatement(); 
            qry = "INSERT INTO `Unlock` (`empID`, `yyyymm`) VALUES (?, ?)";
            PreparedStatement pstmt = stmt.getConnection().prepareStatement(qry);
            try {
                pstmt.setString(1, empID);
                pstmt.setString(2, date);
                pstmt.executeUpdate();
            } finally {
                pstmt.close();
            }

            msg = M.stou("ปลดล็อคเรียบร้อยแล้ว");
            
        } catch (Exception e) {
            // A driver message that starts with Duplicate means this employee and month are
            // already stored; any other failure appends its text to the message.
            if (e.getMessage().startsWith("Duplicate")) {
            	msg = M.stou("มีการปลดล็อคอยู่แล้ว");
            } else {
                msg += e.toString();
                e.printStackTrace();
            }
        }
        
        // Cleanup runs only when getStatement succeeded, and a close failure is added to the
        // returned text instead of being thrown.
        try{
        if(stmt != null){
            stmt.close();
            k.close();
        }
        
        } catch (SQLException ex){
            msg +=ex.toString();
            ex.printStackTrace();
        }
        
        return msg;
    } 

}
