/*
 * Screens a batch of imported leads against duplicate and eligibility checks that a per-check
 * option array switches on. Each lead is a String[] with first and last name at 2 and 3, birth
 * date at 4, age at 5, mobile at 11 and ID card at 16. checkDuplication fills arrDupResult with
 * "P" and lets callDupFunction run the selected checks, each writing "R" only in its own column.
 * It then counts rejects and builds a text report. confrimCheckDuplication takes such a result
 * matrix back and turns each lead into an output record that carries reject reasons or, for clear
 * leads, flags from existing policies.
 */
package rte.bl.adc.leadmanagement;

import insure.PlanSpec;
import insure.TLPlan;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Vector;

import manit.M;

import rte.bl.underwrite.servicerequest.external.PolicyService;
import rte.bl.underwrite.yellowcard.CheckICForLead;
import rte.search.master.SearchMasterForLead;

import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.bankassurecomps.PlanConfig;

/**
 * Each instance holds state for a single run: arrDupResult and vMaster are rewritten by each call,
 * and the dates are fixed when the object is built. Concurrent calls on one instance would share
 * that state.
 */
public class CheckDup {
	
	// bank code 
	String KTC_CODE = BankAssure.KTC_TMK;
	
	/**
	 * KTC_CODE and AEON_CODE choose the matching rule: KTC leads match on ID card and AEON leads
	 * on full name plus birth date. Any other bank code skips the in-list and history checks.
	 */
	String AEON_CODE =  BankAssure.AEON_TMK;
	
			
	String KTC_CODE2 = BankAssure.TLBRANCH_KTC_TMK;

	String AEON_CODE2 =  BankAssure.TLBRANCH_AEON_TMK;

	// ************  start duplication code

	String[][] arrDupResult;

	// {summary label, reject reason}
	String[][] dupText =  {{"Dup in list","Dup in list"},{"Dup in history","Dup in history"},{"Do Not Call list","Do Not Call list"},
			               {"MIC","Black list"},{"Dup in member","Existing Customer"},{"MaxSA","MaxSA"},{"Check \"age insured\" ","Ages out of scope"}};


	int cDupList = 0;

	// ************  end  duplication code
	String sysDateAD = DateInfo.toAD(DateInfo.sysDate());	

	/**
	 * This is computed once, when the object is built, so every later query on the same instance
	 * uses that day. The yyyy-mm-dd form is what the ::date casts in the history queries read; the
	 * year is of the Buddhist era, as lot_detail.create_time holds it.
	 */
	String currentDateF2 = DateInfo.toBE(sysDateAD.substring(0, 4)) +  "-" +  sysDateAD.substring(4, 6) +  "-" +    sysDateAD.substring(6, 8) ;  // frm TH


	SaveLeadFile dataTH = new SaveLeadFile(); // date conversion helper

	/**
	 * Created on first use in dupMIC, then reused for later leads and later calls on this
	 * instance.
	 */
	private CheckICForLead chk = null;

	/**
	 * Returns a two-element Vector: the report text at index 0 and arrDupResult at index 1.
	 * product must have at least four characters; the first four are the plan code and the rest is
	 * the display name. option "0" changes only the report title. deDupOption needs at least seven
	 * entries, because callDupFunction and getResultText both read up to index 6.
	 */
	public Vector  checkDuplication(String bankCode ,ArrayList<String[]>   arrLtLeadData,String[] deDupOption, 
			String product,String campaign,String option ) throws  Exception {
		Vector vResult = new Vector();
		System.out.println("---- checkDuplication BL -----  ");

		String productCode = product.substring(0,4);
		String productName = product.substring(4,product.length());

		int columns = deDupOption.length;
		int rows = arrLtLeadData.size();
		System.out.println(columns+ " " +rows );
		// The matrix is laid out one array per check and one slot per lead, so arrDupResult[2][5]
		// is the do-not-call result of the sixth lead.
		arrDupResult = new String[columns][rows];
		setArrDupResult(columns,rows);



		callDupFunction(deDupOption,bankCode, arrLtLeadData,productCode);


		/// getResult Dup:

		// P - Pass ,  R = Reject


		int[] sumReject = new int[columns];
		// sumReject is filled in place with a reject count for each check, which the report
		// prints.
		int rejectLead = getRejectLead(columns,rows,sumReject);

		// genLot is called while the text is built, so every report opens one more database
		// connection.
		String result  =  getResultText(option,productName,productCode,bankCode, arrLtLeadData,rejectLead, deDupOption,sumReject);

		vResult.add(result);
		vResult.add(arrDupResult);
		return  vResult;
	}



	/**
	 * Returns the number of leads with at least one "R", counting a lead once however many checks
	 * reject it. sumReject[j] counts every "R" in check j. Example: a lead rejected by checks 0
	 * and 2 adds 1 to the result, 1 to sumReject[0] and 1 to sumReject[2].
	 */
	int getRejectLead(int columns,int rows,int[] sumReject) {

		int rejectLead = 0;
		int rejectLeadAll =  0;
		for (int i = 0; i < rows; i++) {
			boolean saveReject = true;
			for (int j = 0; j < columns; j++) {
				if (arrDupResult[j][i].compareTo("R") == 0 ) {
					rejectLeadAll++;
					sumReject[j]++;
					if (saveReject) {
						rejectLead++;
						saveReject = false;
					}
				}
			}
		}	
		return  rejectLead;
	}


	/**
	 * Clean leads are the total minus rejectLead; for example, 100 leads with 7 rejected report 93
	 * clean. Each check is listed with its count, or "-" when its option is "N". The history
	 * option holds a day count, so it shows a number unless it is set to "N".
	 */
	String  getResultText(String option,String productName ,String productCode,String bankCode ,ArrayList<String[]>  arrLtLeadData , int rejectLead,
			              String[] deDupOption,int[]  sumReject) {
		String result  = "";
		if (option.compareTo("0") == 0 ) {
			result = "\n ================ Pre-check Dupication Result ==============  "; 
		}
		else  result = "\n ================  Dupication Result ==============  ";
		result += "\n Import  date :"+DateInfo.formatDate(1,sysDateAD) +
				  "\n Product Name : "+ productName +
				  "\n Product Code : " +  productCode + 
				  "\n No. of lot/Month  : "+genLot(bankCode) + 
				  "\n Total lead Imported =  " +   arrLtLeadData.size() +
		          "\n Clean leads   = " + (arrLtLeadData.size()-rejectLead) + 
		          "\n Reject leads  = " + rejectLead + 
		          "\n Reject leads : " ;
		for (int i = 0; i < dupText.length; i++) {
			if (deDupOption[i].compareTo("N") == 0) {
				result +=   "\n     "+ dupText[i][0]  + " = -";
			}
			else {
				result +=   "\n     "+ dupText[i][0]  + " = " +sumReject[i]; 
			}

		}



		return result;
	}




	/**
	 * Builds one output row per lead from a result matrix passed in, in the [check][row] layout
	 * that checkDuplication returns. A lead rejected by any check gets its reasons joined by
	 * commas and clear flag "0". Every other lead gets "1" plus flags from a master search of
	 * existing policies in the same bank branch. Each input row needs at least 22 entries, because
	 * indexes 1 to 21 are copied.
	 */
	public  ArrayList<String[]>   confrimCheckDuplication(String bankCode ,ArrayList<String[]>   arrLtLeadData,String[] deDupOption, 
			String product,String campaign,String[][] arrResultDupIn) throws  Exception {
		boolean  isNotClear = false;

		String flagDup =   "";  // concat string 
		String flagDupProductList =  "";
		String rejectReson = "";

		new PolicyService();

		System.out.println("---- confrimCheckDuplication BL -----  ");

		String productCode = product.substring(0,4);
		product.substring(4,product.length());

		int columns = deDupOption.length;
		int rows = arrLtLeadData.size();

		ArrayList<String[]>  arrLtFlagDupLeadData = new ArrayList<String[]>();	

		Vector  allPol = new   Vector();	

		// The branch of the imported product; checkConsumer flags only policies whose plan maps to
		// this same branch.
		String tlbranch   =  BankAssure.bankCodeFromPlan(productCode);

		String[] listmember =  PlanConfig.listMemberCF(productCode);

		for (int i = 0; i < rows; i++) {
			isNotClear = false;
			flagDup =   "";
			flagDupProductList =  "";
			rejectReson = "";


			String[] param = arrLtLeadData.get(i); 
			for (int j = 0; j < columns; j++) {

				// Uses the reason text from the second column of dupText. A lead rejected by
				// checks 0 and 3 gets "Dup in list,Black list" once the trailing comma is cut.
				if (arrResultDupIn[j][i].compareTo("R") == 0) {
					rejectReson += dupText[j][1] + "," ;
					isNotClear = true;
				}	
			}
			if (rejectReson.trim().length() != 0) {
				rejectReson =rejectReson.substring(0,rejectReson.length()-1) ;
			}
			else {
				// allPol is shared across rows, so it is cleared here so that each lead counts
				// each of its policies once.
				allPol.removeAllElements();
				Vector<String[]>  vLeadMaster = getVMaster(param[16],param[2],param[3] ,"A",listmember);
				// flagDup and flagDupProductList are empty at this point, so the returned strings
				// hold exactly this lead's flags, each item ending in a comma.
				String[]  checkPolCF  =  checkConsumer(vLeadMaster,i,bankCode,allPol,tlbranch,flagDup,flagDupProductList);

			

				flagDup += checkPolCF[0];

				flagDupProductList += checkPolCF[1];


				// clear ,
				if (flagDup.trim().length() != 0) {
					flagDup =  flagDup.substring(0,flagDup.length()-1 );
				}


				if (flagDupProductList.trim().length() != 0  ) {
					flagDupProductList =  flagDupProductList.substring(0,flagDupProductList.length()-1 );
				}
			} 
			// Output column 17 holds either the reject reasons or the policy flags, never both,
			// since flags are built only when no check rejected the lead. Column 18 is "0" for
			// rejected and "1" for clear, and column 19 lists the matched plan codes.
			arrLtFlagDupLeadData.add( new String[]{Integer.toString(i+1),param[1]/*product*/
					,param[2]/* FirstName */,param[3]/* LastName */,param[4]/* BirthDate */,param[5]/* Age */
					,param[6]/* TelNo */,param[7]/* TelType */,param[8]/* Gender */,param[9]/* NationalityCode */
					,param[10]/* Salary */,param[11]/* MobileNo */,param[12]/* ApartmentNo */,param[13]/* FloorNo */
					,param[14]/* BuildingName */,param[15]/* Address */,param[16]/* ID Card No. */  

					,flagDup+rejectReson						 /* string dup Id Card No.*/
					,isNotClear == true ? "0" : "1" /* check clear or not clear*/
					,flagDupProductList
					,param[17]/* Attribute1 */,param[18]/* Attribute2 */,param[19]/* Attribute3 */,param[20]/* Attribute4 */,param[21]/* Attribute5 */});

		}
		return arrLtFlagDupLeadData;
	}





	/**
	 * Runs each selected check in a fixed order. Each check writes only its own column, so the
	 * order does not change the results. One connection is opened lazily, only when history or
	 * do-not-call is selected, and closed before the checks that use other services. The finally
	 * block closes it again if a check throws. Failures are printed and rethrown to the caller.
	 */
	private void callDupFunction(String[] deDupOption, String bankCode 
			 ,ArrayList< String[]> arrLtLeadData,String productCode) throws Exception {
		Connection con = null;
		try {

			if (deDupOption[0].compareTo("Y") == 0 ) { // dup list(id card)
				System.out.println("------------------  Start Dup in list ------------------" + DateInfo.sysTime(6)); 
				dupInList(bankCode ,arrLtLeadData);
				System.out.println("-----------------  End Dup in list  -----------------" +  DateInfo.sysTime(6));
			}

			// Unlike the other options this one is not a Y flag: any value other than "N" is the
			// history window in days, which goes into the SQL integer cast.
			if (deDupOption[1].compareTo("N") != 0) { //  dup historycal 
				if (con == null ) {
					con = ConnectionManager.getConnection();
				}
				System.out.println(" ------- Start Dup in history ---------"+deDupOption[1]+  "  day " + DateInfo.sysTime(6));
				dupInHistory(bankCode,deDupOption[1] ,arrLtLeadData,con);
				System.out.println(" -------- End Dup in history -------------------"+deDupOption[1]+  "  day " + DateInfo.sysTime(6));
			}

			if (deDupOption [2].compareTo("Y") == 0) { // dup do not call
				if (con == null ) {
					con = ConnectionManager.getConnection();
				}
				System.out.println("---------------  Start do not call list  -------------" + DateInfo.sysTime(6));
				doNotCall(bankCode,arrLtLeadData,con);
				System.out.println("------------------- End  do not call list  -------------" +  DateInfo.sysTime(6));
			}		


			if (con != null) {
				con.close();
			}

			if (deDupOption[3].compareTo("Y") == 0 ) { // dup MIC
				System.out.println("--------------- Start Dup MIC --------------" + DateInfo.sysTime(6)); 
				dupMIC(arrLtLeadData);
				System.out.println("----------------  End Dup MIC --------------------" + DateInfo.sysTime(6));
			}

			if (deDupOption[4].compareTo("Y") == 0 ) { // dup members 
				System.out.println("--------------  Start Dup in member  ---------" + DateInfo.sysTime(6));
				dupInMembers(arrLtLeadData,productCode);		
				System.out.println("----------- End Dup in member   -----------------" + DateInfo.sysTime(6));
			}

			if (deDupOption[6].compareTo("Y") == 0 ) { //  check "age insured "
				System.out.println("---------        Start  Check age Insured -------------"+DateInfo.sysTime(6));
				dupCheckAgeInsured(arrLtLeadData,productCode);
				System.out.println("-----------  End Check age Insured --------------------" +DateInfo.sysTime(6));
			}		

		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}finally {
			try {
				if (con != null) {
					con.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
				throw e;
			}	
		}


		System.out.println("================================ END Duplication ================================");

	}

	/**
	 * Marks check 2 for each lead that has at least one do-not-call row for the same bank. It runs
	 * one query per lead on the shared connection.
	 */
	private void doNotCall(String bankCode ,ArrayList< String[]> arrLtLeadData,Connection con) throws SQLException  {

		for (int i = 0; i < arrLtLeadData.size(); i++) {
			String[] param = arrLtLeadData.get(i);

			if ( checkDoNotCall(param[11],param[16],param[2],param[3],bankCode, con) > 0) {
				arrDupResult[2][i] = "R";
			}

		}

	}


	/**
	 * Chooses the history match by bank: ID card for KTC_CODE, name plus birth date for AEON_CODE.
	 * Any other bank leaves column 1 at "P".
	 */
	private void dupInHistory( String bankCode,String  history,ArrayList< String[]> arrLtLeadData,Connection con) throws SQLException  {

		if (bankCode.compareTo(KTC_CODE) == 0 ) {

			checkDupInHistroyIdCard3(bankCode,history,arrLtLeadData,con);


		}
		else if (bankCode.compareTo(AEON_CODE) == 0 ) { // นับจาก ชื่อ-สกุล + วันเกิด 

			checkDupInHistroyFullNameBirth2(bankCode,history,arrLtLeadData,con);


		} 
	}


	/**
	 * Counts each pair of a history row and a lead that match. A lead whose ID appears in two
	 * history rows adds 2 to the returned count, though it is marked only once in column 1.
	 */
	private   int checkDupInHistroyIdCard2(String bankCode,String  history,ArrayList< String[]> arrLtLeadData,Connection con) throws SQLException  {

		int i = 0;
		String dateCur = currentDateF2;
		// The window counts today as day 1. With history "30", a lot created 29 days before
		// currentDateF2 gives 29 + 1 = 30 and is included, while one created 30 days before gives
		// 31 and is left out. Only rows with is_clean set are compared.
		String sql  = "SELECT a.idno  FROM consumer_finance.duplicate  as  a  INNER JOIN   "
				+ " consumer_finance.lot_detail  as b 	ON 	a.lot_id	=  	 b.lot_id  WHERE     a.is_clean = true	AND  a.bank_code = ?"
				+	"	 AND ('"+dateCur+"'"
				+"::date  - b.create_time::date) + 1    <=  CAST(? AS integer)";

		PreparedStatement ps =  con.prepareStatement(sql);
		ps.setString(1, bankCode);
		ps.setString(2, history);
		ResultSet rs = ps.executeQuery();



		while(rs.next()){
			String id = rs.getString("idno");

			for (int j = 0; j < arrLtLeadData.size(); j++) {
				String[] param = arrLtLeadData.get(j);
				if (param[16].compareTo(id) == 0) {
					arrDupResult[1][j]  = "R";
					i++;
				}

			}
		}


		return i;
	}
	
	
	/**
	 * Runs the same query as checkDupInHistroyIdCard2 but reads all IDs first and then tests each
	 * lead once, so the return value counts rejected leads, not matches.
	 */
	private   int checkDupInHistroyIdCard3(String bankCode,String  history,ArrayList< String[]> arrLtLeadData,Connection con) throws SQLException  {

		int i = 0;
		String dateCur = currentDateF2;
		String sql  = "SELECT a.idno  FROM consumer_finance.duplicate  as  a  INNER JOIN   "
				+ " consumer_finance.lot_detail  as b 	ON 	a.lot_id	=  	 b.lot_id  WHERE     a.is_clean = true	AND  a.bank_code = ?"
				+	"	 AND ('"+dateCur+"'"
				+"::date  - b.create_time::date) + 1    <=  CAST(? AS integer)";

		PreparedStatement ps =  con.prepareStatement(sql);
		ps.setString(1, bankCode);
		ps.setString(2, history);
		ResultSet rs = ps.executeQuery();
		// Vector.contains compares with equals, so an ID must match exactly, including case and
		// any surrounding spaces.
		Vector<String>  vRes = new Vector<String>();


		while(rs.next()){
			String id = rs.getString("idno");
			vRes.add(id);		
		}
		
		for (int j = 0; j < arrLtLeadData.size(); j++) {
			String[] param = arrLtLeadData.get(j);
			if (vRes.contains(param[16])) {
				arrDupResult[1][j]  = "R";
				i++;
			}

		}


		return i;
	}

	
	/**
	 * Holds the master search result for the last lead that dupInMembers handled; it is replaced
	 * for every lead.
	 */
	Vector<String[]>  vMaster =  new Vector<String[]> ();
	
	
	
	
	/**
	 * Rejects a lead in column 4 when the master search by ID and name returns a policy with
	 * status "I" and the same birth date. The lead's birth date is first converted with
	 * getFormatYYYYMMDD so it can be compared with the master birth date string.
	 */
	private void dupInMembers(ArrayList< String[]> arrLtLeadData,String productCode) throws  Exception{

		String[] listmember =  PlanConfig.listMemberCF(productCode);
		
		Vector  allPol = new   Vector();	
		
		for (int i = 0; i < arrLtLeadData.size(); i++) {
			allPol.removeAllElements();	
			String[] param = arrLtLeadData.get(i);
			// A date that does not have three slash-separated parts, or that fails the validity
			// test, becomes "00000000". It then matches only a master birth date stored in that
			// same form.
			String newBirthDate = getFormatYYYYMMDD(param[4]);
			
			// search master
			 vMaster = getVMaster(param[16],param[2],param[3] ,"A",listmember);
			// check in duplicate
			dupInMembersOption(listmember,vMaster, i, newBirthDate,allPol);
			
			
		}
	}

	/**
	 * A thin wrapper over SearchMasterForLead. Callers read each result row as plan code, policy
	 * number and status, and dupInMembersOption also reads the birth date at index 3.
	 */
	@SuppressWarnings("unchecked")
	Vector<String[]>  getVMaster(String idNo,String firstName,String lastName,String option,String[] listmember) throws Exception {

		Vector<String[]>  v = new SearchMasterForLead().RteSearchMaster(idNo,firstName,lastName,option,listmember);
	
		return v;
	}

	/**
	 * The key of plan code plus policy number stops a policy returned more than once from being
	 * tested twice. A match only sets "R" and never clears it.
	 */
	private void dupInMembersOption(String[] listmember,Vector<String[]>  vMaster, int index , String newBirthDate,Vector allPol) throws Exception {

		for (int i = 0; i < vMaster.size(); i++) {

			String[] member =  vMaster.get(i);
			String planCode =  member[0];
			String policyNo =  member[1];
			String status =  member[2];
			String birthDate = member[3];
			
			// each policy is checked once
			if (!allPol.contains(planCode+policyNo)) {
			allPol.add(planCode+policyNo);
				if ((status.compareTo("I")==0) && (newBirthDate.compareTo(birthDate) == 0  )) {
					arrDupResult[4][index]  = "R";
				}	
			}
		}


	}




	/**
	 * Marks a lead in column 0 only when an earlier row in the same batch matches, so the first
	 * occurrence passes and later copies are rejected. Example: if rows 0 and 3 share an ID card
	 * under KTC_CODE, row 3 gets "R" and row 0 stays "P". Each row scans all earlier rows, so the
	 * work grows with the square of the batch size.
	 */
	private void dupInList(String bankCode ,ArrayList< String[]> arrLtLeadData) {

		if (bankCode.compareTo(KTC_CODE)==0) { // cut by id card no.

			for (int i = 0; i < arrLtLeadData.size(); i++) {
				String[] param = arrLtLeadData.get(i);
				if (searchIDCard(arrLtLeadData,param[16],i)) {
					arrDupResult[0][i] = "R";

				}
			}
			return;
		}
		else if (bankCode.compareTo(AEON_CODE)==0) { //  cut by  full name  + birth day
			for (int i = 0; i < arrLtLeadData.size(); i++) {
				String[] param = arrLtLeadData.get(i);
				if ( searchFullNameBirthDay(arrLtLeadData,param[2],param[3],param[4],i )) {
					arrDupResult[0][i]  = "R";
				}
			}
			return;
		} 



	}


	/**
	 * Returns {flags, plan codes}, appended to the two strings passed in. It adds "A," for each
	 * distinct policy with status "I" and "C," for status "C", but only when the policy's plan
	 * maps to tlbranch. Example: two status-I policies in the branch give "A,A," and both plan
	 * codes, each followed by a comma.
	 */
	private String[]  checkConsumer(Vector<String[]>  vMaster,int index ,String bankCode,Vector vAllPol,String tlbranch,String flagDup,String flagDupProductList) throws Exception {



		for (int i = 0; i < vMaster.size(); i++) {

			String[] member =  vMaster.get(i);
			String planCode =  member[0];
			String policyNo =  member[1];
			String status =  member[2];
			String branch =  BankAssure.bankCodeFromPlan(planCode);

			// each policy is checked once
			if (!vAllPol.contains(planCode+policyNo)) {
				vAllPol.addElement(planCode+policyNo);
					
				if (branch.compareTo(tlbranch)==0) {
					if (status.compareTo("I")==0) {
						flagDup += "A,";
						flagDupProductList += planCode +",";
					}
					else if (status.compareTo("C")==0) {
						flagDup += "C,";
						flagDupProductList += planCode +",";
					}
				}


			}
		}
		
		return new String[]{flagDup,flagDupProductList} ;
	}




	/**
	 * Rejects a lead in column 3 when CheckICForLead.searchIndex returns any row for its ID, names
	 * and birth date as imported. The search runs only when both names are non-blank and the
	 * M.itis test on the ID is false. A blank ID is first replaced by thirteen zeros.
	 */
	public void dupMIC(ArrayList< String[]> arrLtLeadData) throws  Exception {

		for (int i = 0; i < arrLtLeadData.size(); i++) {
			String[] param = arrLtLeadData.get(i);

			Vector v = new Vector();
			String firstName = param[2];
			String lastName = param[3];
			String birthDate = param[4]; 
			String idNo  =  param[16].trim().length() == 0 ?"0000000000000"    : param[16] ;

			String newBirthDate = this.getFormatYYYYMMDD(birthDate);  // get  yyyymmdd

			v.addElement("U");
			v.addElement("I"); 
			v.addElement(idNo); 
			v.addElement(new String[]{firstName,lastName,newBirthDate}); // ต้อง ส่งเป็น array 

			if (chk == null  ) {
				chk = new CheckICForLead();
			}

			if ( (firstName.trim().length() != 0)  && (lastName.trim().length() != 0)  && (!M.itis(idNo, '0'))   )  {
				Vector vchk =   chk.searchIndex(idNo,firstName,lastName,birthDate);

				if (vchk.size() > 0) {
					arrDupResult[3][i]  = "R";
				}

			}
		}
	}


	//----------------- 



	public  String getFormatYYYYMMDD(String _date) {		
		// Expects day/month/year. For example, "05/03/1990" is reordered to "19900305" and then
		// passed to DateInfo.toBE. Input without exactly three parts, or a result that fails
		// M.dateok, returns "00000000".
		String[] dateSpit = _date.split("/");

		if ( 	dateSpit.length == 3) {
			String dateTH  =  DateInfo.toBE((dateSpit[2]+dateSpit[1]+dateSpit[0]));   //  yyyymmdd (BE)
			if (M.dateok(dateTH)) {
				return dateTH;
			}
		}
		return  "00000000" ;
	}


	/**
	 * Passes the imported age text, not the birth date, together with today's date to the plan's
	 * age test. Any lead the test refuses gets "R" in column 6.
	 */
	private void dupCheckAgeInsured(ArrayList< String[]> arrLtLeadData,String productCode) {


		TLPlan  tlp = PlanSpec.getPlan(productCode);

		String rejectReason = "Ages out of scope";

		for (int i = 0; i < arrLtLeadData.size(); i++) {

			String[] param = arrLtLeadData.get(i);
			String age  = param[5];	
			boolean passAge = tlp.minMaxAge(age,DateInfo.sysDate());

			if (passAge == false) {

				arrDupResult[6][i] = "R";
			}			            
		}

	}

	/**
	 * A per-lead variant that returns how many clean history rows for this ID and bank fall in the
	 * window, using the same today-is-day-1 rule. It does not touch arrDupResult.
	 */
	private int checkDupInHistroyIdCard(String IdCard,String bankCode,String  history,ArrayList< String[]> arrLtLeadData,Connection con) throws SQLException  {

		int i = 0;
		String dateCur = currentDateF2;

		String sql  = "SELECT count(a.dup_id)  FROM consumer_finance.duplicate  as  a  INNER JOIN   "
				+ " consumer_finance.lot_detail  as b 	ON 	a.lot_id	=  	 b.lot_id  WHERE     a.is_clean = true	AND a.idno = ? AND a.bank_code = ?"
				+	"	 AND ('"+dateCur+"'"
				+"::date  - b.create_time::date) + 1    <=  CAST(? AS integer)";


		PreparedStatement ps =  con.prepareStatement(sql);
		ps.setString(1, IdCard);
		ps.setString(2, bankCode);
		ps.setString(3, history);
		ResultSet rs = ps.executeQuery();
		if(rs.next()){
			i = rs.getInt("count");
		}
		return i;

	}

	/**
	 * A per-lead variant that matches on name plus birth date. It converts the birth date with
	 * SaveLeadFile.getDateAD and returns a count without marking any lead.
	 */
	private int checkDupInHistroyFullNameBirth(String firstName,String lastName,String   birthDate ,String bankCode,String  history,ArrayList< String[]> arrLtLeadData,Connection con) throws SQLException  {

		int i = 0;

		String dateCur = currentDateF2;
		String	birthDateAD =  dataTH.getDateAD(birthDate);  // 20/12/2562 -->  birthdate ( ได้เป็น yyyy-MM-dd)
		String sql  = "SELECT count(a.dup_id)  FROM consumer_finance.duplicate  as  a  INNER JOIN   "
				+ " consumer_finance.lot_detail  as b 	ON 	a.lot_id	=  	 b.lot_id  WHERE     a.is_clean = true	AND a.firstname = ? AND a.lastname = ? "
				+ " AND a.birthdate = ? "
				+ " AND a.bank_code = ?"
				+	"	 AND ('"+dateCur+"'"
				+"::date  - b.create_time::date) + 1    <=  CAST(? AS integer)";


		PreparedStatement ps =  con.prepareStatement(sql);
		ps.setString(1, firstName);
		ps.setString(2, lastName);
		// Bound with Types.OTHER instead of setString, so the yyyy-MM-dd text is left for the
		// database to convert to the type of a.birthdate.
		ps.setObject(3, birthDateAD, Types.OTHER);
		ps.setString(4, bankCode);
		ps.setString(5, history);
		ResultSet rs = ps.executeQuery();
		if(rs.next()){
			i = rs.getInt("count");
		}

		return i;


	} 

	// bank= aeon
	private   int checkDupInHistroyFullNameBirth2(String bankCode,String  history,ArrayList< String[]> arrLtLeadData,Connection con) throws SQLException  {

		int i = 0;

		String dateCur = currentDateF2;

		// Builds a first:last:birthdate key for every clean history row in the window and for
		// every lead, then marks column 1 where a lead's key is in the history set. Names are
		// trimmed on both sides. The lead's birth date goes through getDateAD, so both dates must
		// come out in the same text form to match.
		String sql  = "SELECT a.firstname , a.lastname , a.birthdate  FROM consumer_finance.duplicate  as  a  INNER JOIN   "
				+ " consumer_finance.lot_detail  as b ON 	a.lot_id	=  	 b.lot_id  WHERE     a.is_clean = true"
				+	"	AND  a.bank_code = ?"
				+	"	 AND ('"+dateCur+"'"
				+"::date  - b.create_time::date) + 1    <=  CAST(? AS integer)";
		
		
		System.out.println("checkDupInHistroyFullNameBirth2  :" + sql);
		PreparedStatement ps =  con.prepareStatement(sql);
		ps.setString(1, bankCode);
		ps.setString(2, history);
		ResultSet rs = ps.executeQuery();


		Vector<String>  vRes = new Vector<String>();

		while(rs.next()){
			// getString returns null for a null column, and trim would then throw, so every
			// history row needs all three values.
			String 	text = rs.getString("firstname").trim() + ":" + rs.getString("lastname").trim() + ":" + rs.getString("birthdate").trim();
			System.out.println("text >> " + text);
			vRes.add(text);		
		}

		for (int j = 0; j < arrLtLeadData.size(); j++) {
			String[] param = arrLtLeadData.get(j);
			String val = param[2].trim() + ":" + param[3].trim() + ":" + dataTH.getDateAD(param[4]) ;
			System.out.println("val >> " + val);
			if (vRes.contains(val)) {
				arrDupResult[1][j]  = "R";
				i++;
			}

		}
		

		System.out.println("checkDupInHistroyIdCard3  >> " + i);
		return i;
	}

	/**
	 * SQL AND binds tighter than OR, so a row matches on mobile1, on mobile2, or on ID card
	 * together with both names, and in every case only for the same bank. The mobile number fills
	 * both of the first two placeholders. doNotCall treats any count above zero as a hit.
	 */
	private int checkDoNotCall(String telMobile,String IdCard ,String firstName, String lastName,String bankCode,Connection con) throws SQLException {
		int i = 0; 
		String sqlTel  = "SELECT count(notcall_id) 	FROM consumer_finance.notcall  WHERE (mobile1 = ? OR  "
				+ "mobile2 = ? OR "
				+ "idno = ? AND "
				+ "(firstname = ? AND lastname = ?" +")"
				+ ") "
				+ " AND  (bank_code = ? )";		

		PreparedStatement ps =  con.prepareStatement(sqlTel);
		try {
			ps.setString(1, telMobile);
			ps.setString(2, telMobile);
			ps.setString(3, IdCard);
			ps.setString(4, firstName);
			ps.setString(5, lastName);
			ps.setString(6, bankCode);
			ResultSet rs = ps.executeQuery();

			if(rs.next()) {
				i = rs.getInt("count");
			}	
			rs.close();
		} finally {
			ps.close();
		}
		return i;
	}


	// true when an earlier row has the same ID card no.
	private boolean  searchIDCard(ArrayList<String[]>   arrLst, String keyword,int icurrent) {
		// A linear scan with exact, case-sensitive string comparison.
		for (int i = 0; i < icurrent; i++) {
			String[] param = arrLst.get(i);
			if (keyword.compareTo(param[16])== 0 ) { // ID card no.
				return true;
			}
		}
		return false;

	}

	// true when an earlier row has the same name and birth date
	private boolean  searchFullNameBirthDay(ArrayList<String[]>   arrLst,String firstname ,String lastname,String birthday,int iCurrent) {
		for (int i = 0; i < iCurrent; i++) {
			String[] param = arrLst.get(i);
			// All three fields must match exactly as imported, so a birth date written
			// differently, for example without leading zeros, counts as a different person.
			if ((firstname.compareTo(param[2])== 0)&&(lastname.compareTo(param[3])== 0)&&(birthday.compareTo(param[4])==0)) { 
				return true;
			}
		}
		return false;

	}

	/**
	 * This must run before any check, because the counting code calls compareTo on every slot and
	 * a null slot would throw.
	 */
	private void setArrDupResult(int columns,int rows) {

		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < columns; j++) {
				arrDupResult[j][i] = "P";
				

			}
		}
	}



	/**
	 * Prints the matrix transposed, one line per lead numbered from 1, with an extra space after
	 * numbers below 10 to keep the columns aligned.
	 */
	private void printArrDupInList(int columns,int rows) { 

		System.out.print("   ");
		for (int j = 0; j < columns; j++) {
			System.out.print(j+"|");				
		}
		System.out.println();
		for (int i = 0; i < rows; i++) {
			if (i < 9) {
				System.out.print((i+1)+"  ");	
			}
			else {
				System.out.print((i+1)+" ");	
			}


			for (int j = 0; j < columns; j++) {
				System.out.print(arrDupResult[j][i]+"|");			
			}
			System.out.println();
		}

	}


	/**
	 * Builds the lot name as bank prefix + today's date in yyyymmdd (AD) + "_" + the next lot
	 * number for this month, padded to two digits. The next number is the count of distinct lots
	 * the bank has already created this month plus one: 4 existing lots give "_05" and 12 give
	 * "_13". Any failure prints the stack trace and returns an empty string, and the connection is
	 * closed in every case.
	 */
	public  String genLot(String bankCode) {

		Connection con = ConnectionManager.getConnection();
		String currentDateLot  = DateInfo.toAD(DateInfo.sysDate());


		String lotNo  = "";
		try{

			String currentDateTH =    DateInfo.sysDate(); 

			String currentYearTH =  currentDateTH.substring(0, 4);
			String currentMonthTH = currentDateTH.substring(4, 6);

			// The month comes from the AD date, while the year is taken directly from
			// DateInfo.sysDate() rather than from its AD form.
			String sql_gen_lot = "SELECT COUNT(DISTINCT lot_id) FROM  consumer_finance.lot_detail "
					+ " WHERE extract(MONTH from create_time) = '" + currentDateLot.substring(4, 6) +"'"
					+ " AND 	 extract(YEAR from create_time) = '" + currentYearTH +"'"
					+ " AND   bank_code = ?";

			System.out.println("LOT sql    :  " +   sql_gen_lot);

			PreparedStatement ps =  con.prepareStatement(sql_gen_lot);
			ps.setString(1, bankCode);
			ResultSet rs = ps.executeQuery();

			if (rs.next()) {
				// COUNT always yields one row, so lotNo is set whenever the query succeeds.
				int cLot = Integer.parseInt(rs.getString("count"));
				cLot += 1;
				if (cLot < 10) {
					lotNo =  "_0"+cLot ;
				}
				else {
					lotNo =  "_"+cLot ;
				}
			}


			String bankName = "";
			// Only KTC_CODE and AEON_CODE get a prefix; for any other bank the name starts with
			// the date.
			if (bankCode.compareTo(KTC_CODE) == 0 ) {
				bankName = "KTC";
			}
			if (bankCode.compareTo(AEON_CODE) == 0 ) {
				bankName = "AON";
			}			

			return bankName+currentDateLot+lotNo;

		}catch (Exception e) {
			e.printStackTrace();
			return "";
		}finally {
			try {
				con.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}



	}


	/**
	 * Returns the campaign ids for a bank in the order the query gives them. On any error it
	 * prints the trace and returns whatever was read so far, which may be an empty list.
	 */
	public ArrayList<String> getCampaign(String bankCode) {


		Connection con = ConnectionManager.getConnection();
		ArrayList<String> campaignList = new ArrayList<String>();

		try {

			String sql  = "SELECT   campaign_id  " 
					+" FROM  consumer_finance.campaign"
					+" WHERE bank_code = ?";


			PreparedStatement ps =  con.prepareStatement(sql);
			ps.setString(1, bankCode);
			int i = 0;

			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				System.out.println("campaign_id *** "+rs.getString("campaign_id"));
				campaignList.add(rs.getString("campaign_id"));
			}


		}catch (Exception e) {
			e.printStackTrace();

		}finally {
			try {
				con.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}


		return campaignList;


	}



	public static void main (String args[] ) {
	}







}
