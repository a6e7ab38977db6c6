package rte.bl.adc;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import utility.database.SecuredConnect;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class ZDoNotCallTLP2TLI {

	public static void main(String argv[]) {

		try{
			new ZDoNotCallTLP2TLI(argv[0]);
		}catch(Exception err){
			err.printStackTrace();
		}

	}

	String KTC = "KTC";
	String AEON = "AON";
	
	/**
	 * lotTarget is read as yyyy?mm?dd. Characters 8-9, then 5-6, then 0-3 are joined, and the last
	 * two characters of lotIDTLP follow an underscore. Only KTC or AON lot ids give a result; any
	 * other gives an empty string.
	 */
	String getLotIDTLI(String lotIDTLP, String lotTarget)throws Exception{

		String lotIDTLI = lotTarget.substring(8, 10)+lotTarget.substring(5, 7) + lotTarget.substring(0, 4)+"_"+lotIDTLP.substring(lotIDTLP.length() - 2);
		
		if(lotIDTLP.startsWith(KTC)){
			lotIDTLI = KTC + lotIDTLI;
		}else if(lotIDTLP.startsWith(AEON)){
			lotIDTLI = AEON + lotIDTLI;
		}else{
			return "";
		}
		return lotIDTLI;
	}

	/**
	 * Reads a pipe-separated UTF-8 file, skips its header line, and inserts one notcall row per
	 * line not already stored for that bank and person.
	 */
	ZDoNotCallTLP2TLI(String fileName) throws Exception{

		Connection con = SecuredConnect.createConnection("lead_consumer_finance");

		// Column positions within each line. iPolicyNo is never read, and policyno is inserted
		// empty.
		int iPartnerCode = 0;
		int iPolicyNo = 1;
		int iPrename = 2;
		int iFirstname = 3;
		int iLastname = 4;
		int iIdno = 5;
		int iCreateTime = 6;

		final String FILE_ENCODE = "UTF-8";
		BufferedReader buf = new BufferedReader(new InputStreamReader(new FileInputStream(fileName), FILE_ENCODE));

		Vector vInLead = null;
		try {
		// the first line is the header
		String line = buf.readLine();

		vInLead = new Vector<String>();
		while((line = buf.readLine()) != null){

			// split drops trailing empty fields, so a line whose last columns are blank can fall
			// under 7 fields and be skipped.
			String[] dText = line.split("\\|");

			if(dText.length<7)
				continue;
			
			// Partner codes other than the three mapped ones give an empty bank code, and the line
			// is skipped.
			String bank_code =  getBankCode(dText[iPartnerCode]);

			if(bank_code.trim().length() == 0)
				continue;
			
			// Duplicates are matched on bank code, prename, first and last name and idno. Create
			// time is not compared.
			if(isDup(con,bank_code ,dText[iPrename] ,dText[iFirstname] ,dText[iLastname] ,dText[iIdno] ))
				continue;

			String statement = "insert into lead.consumer_finance.notcall (bank_code, prename, firstname, lastname, idno, create_time, modify_date, mobile1,  mobile2, policyno) "+
			"VALUES (?, " +
			"?, " +
			"?, " +
			"?, " +
			"?, " +
			"?, " +
			"?, '', '','')";

			// Values bind in order to the seven placeholders. mobile1, mobile2 and policyno are
			// stored as empty strings.
			insertDB(con, statement, new String[] {bank_code, dText[iPrename], dText[iFirstname],
					dText[iLastname], dText[iIdno], dText[iCreateTime], getModifyDate()});
		}
		} finally {
			try {
				buf.close();
			} finally {
				con.close();
			}
		}
	}

	// escapes a value for use inside a single-quoted SQL literal
	private String quote(String value) {
		return value.replace("'", "''");
	}

	/**
	 * Returns true only for a count above zero. A query error is printed and counts as no
	 * duplicate, so the line is still inserted.
	 */
	private boolean isDup(Connection con, String bank_code,
			String prename, String firstname, String lastname, String idno) {
		String statement;
		int i = 0;
		PreparedStatement ps = null;
		try {
			 statement = "SELECT count(notcall_id) " +
		      "\tFROM consumer_finance.notcall " +
		      " WHERE bank_code=? " +
		      "AND prename=? " +
		      "AND firstname=? " +
		      "AND lastname=? " +
		      "AND idno=?";
			ps = con.prepareStatement(statement);
			ps.setString(1, bank_code);
			ps.setString(2, prename);
			ps.setString(3, firstname);
			ps.setString(4, lastname);
			ps.setString(5, idno);
			ResultSet rs = ps.executeQuery();
			if(rs.next()){
				i = rs.getInt("count");
			}
			
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			close(ps);
		}
		if(i != 0) return true;
		else return false;
	}

	private void insertDB(Connection con, String statement) {
		PreparedStatement ps = null;
		try {
			ps = con.prepareStatement(statement);
			ps.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			close(ps);
		}
	}

	// closes the statement (and its result set), printing a failure
	private void close(PreparedStatement ps) {
		if (ps != null) {
			try {
				ps.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Binds values to placeholders 1..n in array order. Errors are printed, not thrown, so
	 * processing continues with the next line.
	 */
	private void insertDB(Connection con, String statement, String[] values) {
		PreparedStatement ps = null;
		try {
			ps = con.prepareStatement(statement);
			for (int i = 0; i < values.length; i++) {
				ps.setString(i + 1, values[i]);
			}
			ps.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			close(ps);
		}
	}

	private String getProduct(String product_code){
		if (product_code.compareTo("01026007") == 0 || product_code.compareTo("01026013") == 0){
			return "PT05";
		}else if (product_code.compareTo("01026018") == 0){
			return "PT08";
		}else if (product_code.compareTo("01026011") == 0){
			return "PT06";
		}else if (product_code.compareTo("01026014") == 0){
			return "PT07";
		}else if (product_code.compareTo("01026022") == 0 ||
				product_code.compareTo("01026024") == 0 ||
				product_code.compareTo("01026026") == 0||
				product_code.compareTo("01026028") == 0||
				product_code.compareTo("01026030") == 0){
			return "PT01";
		}else if (product_code.compareTo("01026021") == 0 ||
				product_code.compareTo("01026023") == 0 ||
				product_code.compareTo("01026025") == 0||
				product_code.compareTo("01026027") == 0||
				product_code.compareTo("01026029") == 0){
			return "PT02";
		}else if (product_code.compareTo("01026019") == 0){
			return "GT12";
		}else if (product_code.compareTo("00026010") == 0){
			return "GT11";
		}else if (product_code.compareTo("00026009") == 0){
			return "GT10";
		}else if (product_code.compareTo("01016029") == 0 ||
				product_code.compareTo("01016030") == 0 ||
				product_code.compareTo("01016031") == 0 ||
				product_code.compareTo("01016032") == 0
				||	product_code.compareTo("01016033") == 0
		){
			return "PT12";
		}
		return "";
	}

	/**
	 * The converted date is read as yyyyMMdd and returned as yyyy-MM-dd.
	 */
	private String getModifyDate(){
		String sDate = DateInfo.sysDate();
		sDate = DateInfo.toAD(sDate);
		return sDate.substring(0, 4) + "-" + sDate.substring(4, 6) + "-"+ sDate.substring(6, 8);
	}

	/**
	 * Both "37" and "037" map to the same code, so padded and unpadded partner codes are accepted.
	 * Any other code returns an empty string.
	 */
	private String getBankCode(String bankCode){

		if(bankCode.compareTo("026") == 0){
			return BankAssure.KTC_TMK;
		}else if (bankCode.compareTo("37") == 0 || bankCode.compareTo("037") == 0){
			return BankAssure.AEON_TMK;
		} else if (bankCode.compareTo("006") == 0){
			return BankAssure.AYCAP;
		}

		return "";
	}


}
