/*
 * Builds an HTML option list of portfolio names for a section, taking the section code from
 * element 0 of a Vector argument. Only the first four characters of the code are matched in the
 * query. Each name is escaped before it is placed in both the value attribute and the option text.
 * Any failure returns whatever options were built so far.
 */
package rte.bl.adc.wrec;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import rte.MrteUsr;

public class RteSearchSelectYearAddPro extends MrteUsr {

    public boolean paramOK(Object arg0) {
        return true;
    }

    @Override
    public Object result(Object arg0) throws Exception {
        Vector vt = (Vector) arg0;
        return searchData((String) vt.elementAt(0));
    }

    public String searchData(String sectionCode) throws Exception {
        String result = "";
        String errMsg = "";

        ConnectDB db = new ConnectDB();
        Statement stmt = db.getStatement();
        PreparedStatement ps = null;

        try {
            ps = stmt.getConnection().prepareStatement("SELECT portfolioName FROM Protfolio WHERE sectionCode = ? ");
            // A code shorter than four characters makes substring throw inside the try, so the
            // method returns an empty string.
            ps.setString(1, sectionCode.substring(0, 4));
            ResultSet rs = ps.executeQuery();

            while (rs != null && rs.next()) {
                String name = escapeHtml(rs.getString("portfolioName"));
                result += "<option value=\"" + name + "\">" + name + "</option>";
            }
        } catch (Exception e) {
            errMsg = e.toString();
            e.printStackTrace();
        }
        // Closing runs after the query whether it succeeded or not: the prepared statement closes
        // first, then the statement and db together.
        try {
            if (ps != null) {
                ps.close();
            }
            if (stmt != null) {
                stmt.close();
                db.close();
            }
        } catch (SQLException e) {
            errMsg += e.toString() + "SQLException";
        }
        return result;
    }

    /**
     * Maps the five characters that are special in HTML text and attributes to entities, so R&D
     * <A> becomes R&amp;D &lt;A&gt;, and copies every other character unchanged.
     */
    static String escapeHtml(String text) {
        if (text == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
