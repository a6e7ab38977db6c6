/*
 * Loads a pipe-delimited lead export into three database tables. The constructor reads the file
 * line by line. It skips the first line, any row with fewer than 51 fields, and any row whose lot
 * ID cannot be built. For each kept row it writes one lot_detail row the first time that lot ID
 * appears, one duplicate row for every row, and one reject row when the code column is anything
 * but "NULL". The helpers turn raw columns into bound values, and insertDB runs every insert on
 * the single connection the constructor opens and closes.
 */
package rte.bl.adc;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Vector;

import utility.database.SecuredConnect;
import utility.underwrite.BankAssure;

public class
ZLeadTLP2TLI {

public static void
main(String[] args){
	try{
		new ZLeadTLP2TLI(args[0]);
	}catch(Exception e){
		e.printStackTrace();
	}
}

String	KTC = "KTC";
String	AEON = "AON";

/**
 * Builds the lot ID from the create date, taken as yyyy-MM-dd, and the last two characters of the
 * raw lot ID, with the bank prefix in front. For example, a raw ID starting with KTC and ending in
 * 07 becomes KTC + ddMMyyyy + "_07". An ID with neither prefix gives "", which the caller skips.
 * The substrings run before the prefix check, so a short date or ID throws even for rows that
 * would be skipped.
 */
String
getLotIDTLI(String lotID, String createDate)
throws Exception{
	String lotIDTLI =
		createDate.substring(8, 10)
		+ createDate.substring(5, 7)
		+ createDate.substring(0, 4)
		+ "_"
		+ lotID.substring(lotID.length() - 2);

	if(lotID.startsWith(KTC)){
		lotIDTLI = KTC + lotIDTLI;
	}else if(lotID.startsWith(AEON)){
		lotIDTLI = AEON + lotIDTLI;
	}else{
		return("");
	}

	return(lotIDTLI);
}

ZLeadTLP2TLI(String filename)
throws Exception{

	Connection con				= SecuredConnect.createConnection("lead_consumer_finance");	

	// Zero-based column positions; the highest is 50, hence the 51-field minimum below.
	int			iLotID				= 1;
	int			iPolicyNo			= 0;

	int			iCreateDate		= 3;
	int			iCreateBy			= 4;
	int			iRunID				= 2;

	int			iTitle				= 6;
	int			iName					= 7;
	int			iSurname			= 8;
	int			iBirthDate		= 44;
	int			iAge					= 50;
	int			iSex					= 20;
	int			iStatus				= 45;
	int			iLoadDate			= 49;
	int			iLeadID				= 48;
	int			iNID					= 16;
	int			iCode					= 21;

	String	statement;	
	String			FILE_ENCODE = "UTF-8";
	BufferedReader	fa			= new BufferedReader(
									new InputStreamReader(
										new FileInputStream(filename),
										FILE_ENCODE));
	String					famLine;
	Vector					vLotID	= new Vector();

	try{
	// The first line is read and discarded as a header.
	famLine	= fa.readLine();

	while((famLine = fa.readLine()) != null){

		// split drops trailing empty strings, so a row whose last columns are empty can fall under
		// 51 fields and be skipped.
		String[]	dText		= famLine.split("\\|");

		if(dText.length < 51)
			continue;

		String lotID			= getLotIDTLI(dText[iLotID], dText[iCreateDate]);	

		if(lotID.trim().length() == 0)
			continue;

		String bank_code	= getBankCode(lotID);

		// vLotID holds the lot IDs inserted during this run, so each lot gets one lot_detail row
		// per run; rows already in the table are not checked.
		if(!vLotID.contains(lotID)){

			statement	=
				  "insert into "
				+ "lead.consumer_finance.lot_detail "
				+ "(lot_id, bank_code, product_code, campaign_id , create_time, "
				+ "create_user, day_history) VALUES "
				+ "(?, ?, ?, '', ?, ?, '90')";

			insertDB(con, statement, new String[]{
				  lotID
				, bank_code
				, getProduct(dText[iPolicyNo])
				, getCreateTime(dText[iCreateDate])
				, dText[iCreateBy]
			});
			vLotID.add(lotID);;
		}
	 	String dup_id
			= dText[iRunID];
		String is_clean
			= getIsClean(dText[iCode]);
		// The text "NULL" marks a missing value: ID number and status become empty, and the load
		// date falls back to the create date.
		if(dText[iNID].compareTo("NULL") == 0)	dText[iNID]		= "";
		if(dText[iStatus].compareTo("NULL") == 0)	dText[iStatus]		= "";
		if(dText[iLoadDate].compareTo("NULL") == 0)	dText[iLoadDate]	= dText[iCreateDate];

		statement	=
			  "insert into "
			+ "lead.consumer_finance.duplicate "
			+ "(lot_id, bank_code, dup_id, prename, firstname, lastname, "
			+ "birthdate, age, sex, marital_status, load_time, lead_id, "
			+ "idno, is_clean, office, office_ext, mobile, home, home_ext, "
			+ "flag_dup, flag_dup_product_list, remark1, e_titlename, "
			+ "e_firstname, e_lastname, card_type ) VALUES "
			+ "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?"
			+ ", '', '', '', '', '', '', '', '', '', '', '', '')";

		// Values bind in order to the fourteen placeholders; the other twelve columns get empty
		// strings.
		insertDB(con, statement, new String[]{
			  lotID
			, bank_code
			, dup_id
			, dText[iTitle]
			, dText[iName]
			, dText[iSurname]
			, getBirthdate(dText[iBirthDate])
			, getAge(dText[iAge], dText[iBirthDate], dText[iCreateDate])
			, dText[iSex]
			, dText[iStatus]
			, getLoadTime(dText[iLoadDate])
			, dText[iLeadID]
			, dText[iNID]
			, is_clean
		});

		if(is_clean.compareTo("FALSE") == 0){
			statement	=
				  "insert into "
				+ "lead.consumer_finance.reject "
				+ "(lot_id, dup_id, sequence, reason_id) VALUES "
				+ "(?, ?, '1', ?)";

			insertDB(con, statement, new String[]{
				  lotID
				, dup_id
				, getReason_id(dText[iCode])
			});
		}
	}
	}finally{
		// The nested finally closes the connection even if closing the reader throws.
		try{
			fa.close();
		}finally{
			con.close();
		}
	}
}

private String
getLoadTime(String value){
	return(value);
}

private String
getBirthdate(String value){
	// A "NULL" birth date gives null (no date). Any other birth date shorter than ten characters
	// throws here, which ends the whole load.
	if(value.compareTo("NULL") == 0)
		return(null);
	return(value.substring(0, 10));
}

/**
 * Age is the create year minus the birth year, from the first four characters of each; month and
 * day are not compared. A "NULL" birth date gives null.
 */
private String
getAge(String age, String birthDate, String createDate){
	if(birthDate.compareTo("NULL") == 0)
		return(null);
	return(
		  ""
		+ (
			Integer.parseInt(createDate.substring(0, 4))
			- Integer.parseInt(birthDate.substring(0, 4))
	));
}
 
private String
getReason_id(String code){

	// Four codes map to fixed reason IDs; any other code gives "8".
	if(code.compareTo("002") == 0)
		return("1");
	else if(code.compareTo("003") == 0)
		return("2");
	else if(code.compareTo("005") == 0)
		return("3");
	else if(code.compareTo("010") == 0)
		return("6");

	return("8");
}

private String
getIsClean(String code){

	if(code.compareTo("NULL") == 0)
		return("TRUE");

	return("FALSE");
}


private void
insertDB(Connection con, String statement){
	try{
		PreparedStatement	ps
			= con.prepareStatement(statement);
		ps.executeQuery();
	}catch(SQLException e){
		e.printStackTrace();
	}
}

private void
insertDB(Connection con, String statement, String[] values){
	PreparedStatement	ps = null;
	try{
		ps
			= con.prepareStatement(statement);
		for(int i = 0; i < values.length; i++)
			ps.setString(i + 1, values[i]);
		ps.executeQuery();
	}catch(SQLException e){
		e.printStackTrace();
	}finally{
		if(ps != null){
			try{
				ps.close();
			}catch(SQLException e){
				e.printStackTrace();
			}
		}
	}
}

/**
 * Exact policy numbers map to product codes; any unlisted number gives "".
 */
private String
getProduct(String policyNo){

	if(policyNo.compareTo("01026007") == 0
	|| policyNo.compareTo("01026013") == 0)
		return("PT05");
	else if(policyNo.compareTo("01026018") == 0)
		return("PT08");
	else if(policyNo.compareTo("01026011") == 0)
		return("PT06");
	else if(policyNo.compareTo("01026014") == 0)
		return("PT07");
	else if(policyNo.compareTo("01026022") == 0
		|| policyNo.compareTo("01026024") == 0
		|| policyNo.compareTo("01026026") == 0
		|| policyNo.compareTo("01026028") == 0
		|| policyNo.compareTo("01026030") == 0)
		return("PT01");
	else if(policyNo.compareTo("01026021") == 0
		|| policyNo.compareTo("01026023") == 0
		|| policyNo.compareTo("01026025") == 0
		|| policyNo.compareTo("01026027") == 0
		|| policyNo.compareTo("01026029") == 0)
		return("PT02");
	else if(policyNo.compareTo("01026019") == 0)
		return("GT12");
	else if(policyNo.compareTo("00026010") == 0)
		return("GT11");
	else if(policyNo.compareTo("00026009") == 0)
		return("GT10");
	else if(policyNo.compareTo("01016029") == 0	
		|| policyNo.compareTo("01016030") == 0	
		|| policyNo.compareTo("01016031") == 0	
		|| policyNo.compareTo("01016032") == 0	
		|| policyNo.compareTo("01016033") == 0	
		)
		return("PT12");

	return("");
}

private String
getCreateTime(String value){
	return(value);
}

private String
getBankCode(String lotID){
	// The prefix picks the bank code; getLotIDTLI only returns IDs with one of these prefixes, so
	// the empty result is not reached from the constructor.
	if(lotID.startsWith(KTC))
		return(BankAssure.KTC_TMK);
	if(lotID.startsWith(AEON))
		return(BankAssure.AEON_TMK);
	return("");
}

}
