/*
 * Loads one uploaded approved-loan file into the loan tables and returns the rows that failed
 * validation. result unpacks the caller's seven-entry array into the fields bankCode, type and
 * isNewTMO, which later steps read as shared state, then draws a lot id, writes one log row and
 * hands the rows to insertData. For each row insertData runs checkData, which picks a per-bank
 * validator returning null or a {row, messages} pair, stores the row with status "N" or "D" under
 * a fresh loan id, and adds an address row when the address list matches. Date and term helpers
 * turn file text into yyyymmdd and year strings, and isDupContractNo searches approvals,
 * applications and refusals for an existing use of a contract number.
 */
package rte.bl.adc;

import insure.PlanSpec;
import insure.TLPlan;

import java.util.Vector;

import layout.bean.adc.ApproveloanBean;
import layout.bean.adc.ApproveloanRecord;
import layout.bean.adc.ApproveloanaddressBean;
import layout.bean.adc.ApproveloanaddressRecord;
import layout.bean.adc.ApproveloanlogBean;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import utility.cfile.XTempList;
import utility.support.CitizenID;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import insure.PlanType;
import layout.grouplife.mortgage.Rmortpolicy;
import utility.grouplife.mortgage.MortgageService;
import layout.bean.adc.ApproveloanidBean;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.ApproveloanidDAO;
import layout.bean.adc.ApproveloanlotBean;
import rte.bl.dataaccess.adc.ApproveloanlotDAO;
import utility.adc.ADCUtility;
import utility.underwrite.ReformatFunction;
import layout.bean.adc.BankmovementBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.RefuseBean;
import rte.bl.dataaccess.cunderwrite.RefuseDAO;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.external.SelectAppdetailMortgage;
import rte.bl.underwrite.datarequest.internal.SelectApproveloanAdc;

/**
 * Loads one uploaded approved-loan file: it writes a log row for a new lot, then one approveloan
 * record per row in tname, plus an address record when addname has a matching row.
 * <p>
 * Holds the per-row checks for an approved-loan file. bankCode starts empty and scopes the
 * duplicate-contract lookup, so it must be set before any check runs. Each check returns null when
 * the row passes, or a pair of the row id and its newline-separated messages.
 * <p>
 * Handles plan lookup for loan approval records and validates each NISSAN
 * loan row, collecting error text.
 */
public class RteNewLoadApproveLoanFile extends MrteUsr {
	/**
	 * Delegates to CheckParam.checkObjectArray with 0 as the second argument; result itself
	 * indexes the array up to entry 6 and casts each entry, so a shorter array or a wrong entry
	 * type fails there with an exception.
	 */
	public boolean paramOK(Object o) {
		return CheckParam.checkObjectArray(o, 0);
	}
	
	/**
	 * Compared with the type field: "A" selects the special approvedDate, approvedTime, date and
	 * interest handling for BankAssure.CIMB rows in insertData, and the "B" value below makes
	 * getTerm pass the term through unchanged, whatever the bank.
	 */
	String typeCIMBNonOD = "A" ;
	String typeCIMBOD = "B" ;

	/**
	 * Written once per call from entry 4; genLotID, insertLog, genLoanID, checkData, getTerm and
	 * getPlan all read it. A value matching none of the codes in checkData lets every row through
	 * with status "N".
	 */
	String bankCode = "";	
	/**
	 * Entry 5 of the parameters; compared only against typeCIMBNonOD and typeCIMBOD, so any other
	 * value takes the default paths.
	 */
	String type = "";
	/**
	 * Derived from entry 6: any value other than exactly "N", including "" or "Y", leaves it true.
	 * When true, checkWLC, checkAMN, checkPPC and getPlan move to a newer plan code once that
	 * plan's issue date is today or earlier, and checkTOYOTA passes it to BankAssure.getPlanTLT.
	 */
	boolean isNewTMO = true;
	/**
	 * Static, so one value is shared by all instances; it is the first argument of every
	 * AdcCenter, DAO and CunderwriteCenter call in this class.
	 */
	private static UserInfo user;
	/**
	 * Steps run in a fixed order: fields from the parameters first, because genLotID and insertLog
	 * read bankCode, then the lot id, the log row and the rows. An exception from any step ends
	 * the call, and no error Vector is returned.
	 */
	@Override
	public Object result(Object p) throws Exception {
		
		System.out.println("===== RteNewLoadApproveLoanFile New Rte =====");
		// Entries: 0 row list, 1 address list, 2 user id, 3 file name (kept as the log detail), 4
		// bank code, 5 type, 6 new-plan flag. Each cast throws ClassCastException on a wrong type.
		Object[] s = (Object[]) p;
		XTempList tname = (XTempList)s[0];
		XTempList addname = (XTempList)s[1];
		String userID = (String)s[2];
		String xlsName = (String)s[3];
		bankCode = (String)s[4];
		type = (String)s[5];
		// compareTo on a null flag throws NullPointerException, so entry 6 must be a string.
		isNewTMO = ((String)s[6]).compareTo("N") != 0;
		System.out.println("userID "+userID);
		
		
		// A running value drawn for this bank code; it goes onto the log row and into each
		// approval row's lotID field.
		String lotID = genLotID();
		insertLog(lotID,userID,xlsName);
		
		// Collects one String[] {row, messages} per failed row; it comes back empty when all rows
		// pass, and failed rows are still inserted.
		Vector vError = null;		 
		vError = insertData(tname,addname,lotID);
			System.out.println("Type "+type);
			System.out.println("Add Name "+addname);
		return(vError);
	}
	
	/**
	 * Reuses one approval record and one address record for all rows. Every branch of the field
	 * loop sets a value, so each layout field is rewritten per row and nothing carries over from
	 * the previous row. The first branch whose condition matches wins, so a field reaches a
	 * bank-specific branch only if no earlier branch claims it.
	 */
	Vector insertData(XTempList tname,XTempList addname,String lotID) throws Exception {
		
		System.out.println("=== insertData BL ===");
		System.out.println("XTempList Size "+tname.recordSize());
		ApproveloanBean approveBean = ApproveloanBean.newInstance() ;		
        Record approveRecord = ApproveloanRecord.getRecord(approveBean) ;		
		// The layout's field names drive the copy: outside the special branches a value is read
		// from the row-list column of the same name, so the uploaded rows must carry those column
		// names.
		String[] fieldFile = approveRecord.layout().fieldName();		
		
		ApproveloanaddressBean addressBean = ApproveloanaddressBean.newInstance();
		Record addressRecord = ApproveloanaddressRecord.getRecord(addressBean);
		String[] fieldAddressFile = addressRecord.layout().fieldName();
		
		String[] sDiff ;
        String status = "";
		Vector vError = new Vector();
		boolean ok;
	    // Cursor walk: first positions on the first row and next advances. An empty list skips the
	    // loop and returns an empty Vector, after the log row has already been written.
	    for (ok = tname.first();ok;ok = tname.next()) {
			status = "N";
			// Validation runs before the copy; a failed row is flagged "D" but still inserted
			// below, and its pair goes into the Vector.
			sDiff = checkData(tname);
			if (sDiff != null) {
				vError.add(sDiff);
				status = "D";
			}

			// Drawn per row, pass or fail; the same id is written to the approval row and to its
			// address row, which is what links them.
			String loanID = genLoanID();
            // Branch order matters. letterDate is caught before the generic date tests, so it
            // stays "00000000". For BankAssure.TOYOTA, birthDate goes through getDate3 because its
            // branch sits above the NISSAN/PPC and generic date branches, while its other date
            // fields still use getDate2.
            for (int f = 0;f < fieldFile.length;f++) {
				if (fieldFile[f].compareTo("letterDate") == 0) 
					approveRecord.set("letterDate","00000000");				
				else if (fieldFile[f].compareTo("letterTime") == 0) 
					approveRecord.set("letterTime","000000");				
				else if (fieldFile[f].compareTo("lotID") == 0) 
					approveRecord.set("lotID",lotID);
				else if (fieldFile[f].compareTo("loanID") == 0) {
					System.out.println("loanID "+loanID);
					approveRecord.set("loanID",loanID);
				}	
				else if (fieldFile[f].compareTo("occupationCode") == 0) 
					approveRecord.set("occupationCode",getOccupationCode(tname.get("occupationName")));
				else if (fieldFile[f].compareTo("preName") == 0) 
						approveRecord.set("preName",getPreNameCode(tname.get(fieldFile[f])));
				else if (fieldFile[f].compareTo("approvedDate") == 0 && bankCode.compareTo(BankAssure.CIMB) == 0 && type.compareTo(typeCIMBNonOD) == 0) {
					// For BankAssure.CIMB with type "A", approvedDate is read with getDate2, which
					// expects day/month/year split by slashes, while the other date fields of the
					// same row fall to the getDate1 branch below and expect eight digits without
					// separators.
					approveRecord.set("approvedDate", getDate2(tname.get("approvedDate")) );	
					System.out.println("approvedDate "+tname.get("approvedDate"));
				}
				else if (fieldFile[f].compareTo("approvedDate") == 0 && bankCode.compareTo(BankAssure.TOYOTA) == 0) {
					// The stored approvedDate for this bank comes from the row's notifyDate
					// column; the file's approvedDate column is not read here.
					approveRecord.set(fieldFile[f], getDate2(tname.get("notifyDate")));	
				}
				else if (fieldFile[f].compareTo("ia") == 0 && bankCode.compareTo(BankAssure.TOYOTA) == 0) {
					// For this bank ia is computed, not copied: BankAssure.getIATLT receives net,
					// the remark2 code resolved by BankAssure.getRemark2Code, and premium.
					approveRecord.set("ia", BankAssure.getIATLT(tname.get("net"), 
						BankAssure.getRemark2Code(BankAssure.TLBRANCH_TOYOTA,tname.get("bankCode"), tname.get("remark2")), tname.get("premium") ));	
				}
				else if (fieldFile[f].compareTo("approvedTime") == 0) {
					// Time is copied as given only for BankAssure.CIMB with type "A"; every other
					// file stores "000000".
					if (bankCode.compareTo(BankAssure.CIMB) == 0 && type.compareTo(typeCIMBNonOD) == 0)
						approveRecord.set("approvedTime", tname.get("approvedTime"));
					else
						approveRecord.set("approvedTime","000000");
				}
				else if (fieldFile[f].toUpperCase().indexOf("DATE") >= 0 && bankCode.compareTo(BankAssure.CIMB) == 0 && type.compareTo(typeCIMBNonOD) == 0) {
					// getDate1 reorders ddmmyyyy to yyyymmdd: "05031985" becomes "19850305". Text
					// under eight characters after trimming gives "00000000".
					approveRecord.set(fieldFile[f], getDate1(tname.get(fieldFile[f])));	
				}
				else if (fieldFile[f].compareTo("sex")==0 && bankCode.compareTo(BankAssure.CIMB) == 0) {
					// Copied without trimming, unlike the default branch; this branch applies to
					// BankAssure.CIMB rows of any type.
					System.out.println("temp sex "+tname.get("sex"));
					approveRecord.set("sex", tname.get(fieldFile[f]) );
					System.out.println("RTE sex "+(approveRecord.get(fieldFile[f])));
				}
				else if (fieldFile[f].compareTo("interest")==0 && bankCode.compareTo(BankAssure.CIMB) == 0 && type.compareTo(typeCIMBNonOD) == 0) {
					// Also copied untrimmed, for BankAssure.CIMB with type "A" only; other files
					// take interest through the default branch.
					System.out.println("temp interest "+tname.get("interest"));
					approveRecord.set("interest", tname.get(fieldFile[f]) );
					System.out.println("RTE interest "+(approveRecord.get(fieldFile[f])));
				}
				else if (fieldFile[f].compareTo("status") == 0) 
					approveRecord.set("status",status);				
			    else if (fieldFile[f].compareTo("tempPolicyNo") == 0) 
					approveRecord.set("tempPolicyNo","");				
				else if (fieldFile[f].compareTo("birthDate") == 0 && bankCode.compareTo(BankAssure.TOYOTA) == 0) 
					approveRecord.set("birthDate",getDate3(tname.get(fieldFile[f])));				
				else if (fieldFile[f].toUpperCase().indexOf("DATE") >= 0 && bankCode.compareTo(BankAssure.NISSAN) == 0 || fieldFile[f].toUpperCase().indexOf("DATE") >= 0 && bankCode.compareTo(BankAssure.PPC) == 0){					
					// && binds tighter than ||, so this reads (date field and NISSAN) or (date
					// field and PPC). getDate3 reorders without DateInfo.toBE: "05/03/1985"
					// becomes "19850305".
					System.out.println("MACK CHECK DATE : "+ getDate3(tname.get(fieldFile[f])) );
					approveRecord.set(fieldFile[f], getDate3(tname.get(fieldFile[f])));
				}
				else if (fieldFile[f].toUpperCase().indexOf("DATE") >= 0)
					approveRecord.set(fieldFile[f], getDate2(tname.get(fieldFile[f])));
				else if (fieldFile[f].compareTo("insuranceTerm") ==0){
					// Three ways to get the term: BankAssure.TOYOTA subtracts the age column from
					// alpTerm (alpTerm 65, age 60 gives 5); PPC copies the column as is and also
					// writes it to loanTerm; other banks convert months to years with getTerm. The
					// loanTerm written here is replaced again if loanTerm comes later in the
					// layout, because the default branch copies it from the row.
					System.out.println("bankCode : "+bankCode+" BankAssure.TOYOTA"+BankAssure.TOYOTA);
					System.out.println("insuranceTerm =================>");					
					System.out.println("alpTerm Test "+tname.get("age"));
					System.out.println("age Test "+tname.get("age"));
					System.out.println("insuranceTerm Test "+M.subnum(tname.get("alpTerm"), tname.get("age")));
					System.out.println(bankCode.compareTo(BankAssure.TOYOTA) ==0);
					if (bankCode.compareTo(BankAssure.TOYOTA) ==0 ){
						System.out.println("Test insuranceTerm 1");
						System.out.println("insuranceTerm "+M.subnum(tname.get("alpTerm"), tname.get("age")));						
						approveRecord.set("insuranceTerm",M.subnum(tname.get("alpTerm"), tname.get("age")));
					}
					else if (bankCode.compareTo(BankAssure.PPC) ==0){
						System.out.println("Test insuranceTerm 2");
						approveRecord.set(fieldFile[f], tname.get(fieldFile[f]) );		
						approveRecord.set("loanTerm", tname.get(fieldFile[f]) );				
					}
					else{
						System.out.println("Test insuranceTerm 3");
						approveRecord.set("insuranceTerm", getTerm(tname.get(fieldFile[f])) );		
					}
				}
				else if (fieldFile[f].compareTo("planCode")==0 && bankCode.compareTo(BankAssure.TOYOTA) == 0) {
						// Uses the four-argument getPlanTLT from the product type and three
						// remarks, while checkTOYOTA resolves its plan with the six-argument form
						// that also takes today's date and isNewTMO.
						approveRecord.set(fieldFile[f], BankAssure.getPlanTLT(tname.get("productType") ,tname.get("remark1") ,tname.get("remark2") ,tname.get("remark3") ));					
				}
				else if (fieldFile[f].compareTo("planCode")==0 && bankCode.compareTo(BankAssure.NISSAN) == 0) {
						// Copied from the row; checkNISSAN, run earlier in the same pass, puts its
						// mapped plan code into the row with set before this read.
						approveRecord.set("planCode", tname.get("planCode") );										
						System.out.println("PlanCode Nissan BL "+ approveRecord.get("planCode") );
				}
				else if (fieldFile[f].compareTo("planCode")==0 && bankCode.compareTo(BankAssure.PPC) == 0) {
						// checkPPC has already put LE28 or L019 into the row's planCode with set
						// by this point.
						approveRecord.set("planCode", tname.get("planCode") );																
				}
				else if (fieldFile[f].compareTo("planCode")==0 && bankCode.compareTo(BankAssure.SGC) == 0) {
						// checkSGC has already put L020 into the row's planCode with set by this
						// point.
						approveRecord.set("planCode", tname.get("planCode") );																
				}
				else if (fieldFile[f].compareTo("applicationType")==0 && bankCode.compareTo(BankAssure.SGC) == 0) {
						// Copied untrimmed for this bank; other banks take applicationType through
						// the default branch, trimmed.
						approveRecord.set("applicationType", tname.get("applicationType") );																
						System.out.println("Plan Type : "+ approveRecord.get("applicationType"));
				}
				else if (fieldFile[f].compareTo("insEffDate")==0 && bankCode.compareTo(BankAssure.SGC) == 0) {
						approveRecord.set("insEffDate", tname.get("insEffDate") );																
						System.out.println("InsEffDate : "+ approveRecord.get("insEffDate"));
				}
			    else {
					// Default path: the same-named column of the row, trimmed.
					System.out.println("inserting Field " + fieldFile[f]);
					System.out.println("inserting data " + tname.get(fieldFile[f]).trim() );
					approveRecord.set(fieldFile[f],tname.get(fieldFile[f]).trim());					
				}
    		}
			
			// A failure is replaced by a fixed message, so the underlying cause is not carried in
			// the thrown exception; rows inserted earlier in this lot are not touched by this
			// method.
			try {
				System.out.println("insertApproveloan");
				new AdcCenter().insertApproveloan(user,ApproveloanRecord.getApproveloanBean(approveRecord));
			} catch (Exception e){
				throw new Exception("Can not insertApproveloan !!!! ");
			}

			// addname.equal is called with the row's "row" value; when it returns true the address
			// fields are read from addname's current record, so address rows are matched to
			// approval rows by row number.
			if (addname.equal(tname.get("row")) ){
				// loanID and bankCode come from the approval side; bankCode here is the row's own
				// bankCode column, not the bankCode field.
				for (int f = 0;f < fieldAddressFile.length;f++) {					
					if (fieldAddressFile[f].compareTo("loanID") == 0) 
						addressRecord.set("loanID",loanID);
					else if (fieldAddressFile[f].compareTo("bankCode") == 0) 
						addressRecord.set("bankCode",tname.get("bankCode"));
					else{
						// Remaining address fields are copied trimmed from the matched address
						// record.
						addressRecord.set(fieldAddressFile[f],(addname.get(fieldAddressFile[f])).trim());
					}				
				}
	
				try {
					new AdcCenter().insertApproveloanaddress(user,ApproveloanaddressRecord.getApproveloanaddressBean(addressRecord));
				} catch (Exception e){
					throw new Exception("Can not insertApproveloanAddress !!!! ");
				}
			}
       }
		// Holds validation failures only; insertion failures throw instead of being listed.
		return vError;
	}

	/**
	 * Dispatches on the bankCode field. A code missing from this list, such as BankAssure.CIMB,
	 * gets null, so its rows are stored with status "N" and no validation.
	 */
	String[] checkData(XTempList r) throws Exception {
		
		System.out.println("RteNewLoadApproveLoanFile TEST 4");	
		if (bankCode.compareTo(BankAssure.BAF) == 0)
			return checkBAF(r);
		else if (bankCode.compareTo(BankAssure.ORICO) == 0)
			return checkORICO(r);
		else if (bankCode.compareTo(BankAssure.WLC) == 0)
			return checkWLC(r);
		else if (bankCode.compareTo(BankAssure.JMT) == 0)
			return checkJMT(r);
		else if (bankCode.compareTo(BankAssure.AMN) == 0)
			return checkAMN(r);
		else if (bankCode.compareTo(BankAssure.SGF) == 0)
			return checkSGF(r);
		else if (bankCode.compareTo(BankAssure.TOYOTA) == 0)
			return checkTOYOTA(r);
		else if (bankCode.compareTo(BankAssure.NISSAN) == 0)
			return checkNISSAN(r);
		else if (bankCode.compareTo(BankAssure.PPC) == 0)
			return checkPPC(r);
		else if (bankCode.compareTo(BankAssure.SGC) == 0)
				return checkSGC(r);
		else if (bankCode.compareTo(BankAssure.QL) == 0)
				return checkQL(r);
		else 
			return null;
	} 
	
	/**
	 * Writes one log row per load, keyed by bank code and lot id and stamped with the system date
	 * and time.
	 */
	void insertLog(String lotID,String userID,String xlsName) throws Exception {		
		System.out.println("===== insertLog New Rte=====");
		System.out.println("bank "+bankCode);
		System.out.println("lotID "+lotID);
		System.out.println("userID "+userID);
		ApproveloanlogBean approvelogBean = ApproveloanlogBean.newInstance(); 
		approvelogBean.setBankCode(bankCode);
		approvelogBean.setLotID(lotID);
		approvelogBean.setSysDate(DateInfo.sysDate());
		approvelogBean.setSysTime(DateInfo.unformatTime(DateInfo.sysTime(6)));
		approvelogBean.setUserID(userID);
		// Detail keeps at most 200 characters: a 250-character file name is stored as its first
		// 200.
		approvelogBean.setDetail((xlsName.length() > 200) ? (xlsName.substring(0,200)) : xlsName);
		
		// A failure is replaced by a fixed message; result calls this before insertData, so a
		// failed log means no rows are loaded.
		try {
			new AdcCenter().insertApproveloanlog(user,approvelogBean);
		} catch (Exception e) {
			throw new Exception("Insert InsertLog error ");
		}
		System.out.println("BankCode "+approvelogBean.getBankCode());
		System.out.println("LotID "+approvelogBean.getLotID());
		System.out.println("SysDate "+approvelogBean.getSysDate());
		System.out.println("SysTime "+approvelogBean.getSysTime());		
		System.out.println("UserID "+approvelogBean.getUserID());
		System.out.println("Detail "+approvelogBean.getDetail());			
	}
	
	/**
	 * Validates every row against plan LE02, so no plan code is read from the file. Messages pile
	 * up across id, age, prefix/sex, term, start date and duplicate checks.
	 */
	String[] checkBAF(XTempList r) throws Exception {
		
		String errorText = "";
		TLPlan tlp = PlanSpec.getPlan("LE02");
		
		//////// ตรวจสอบเลขประจำตัวประชาชน /////////
		if (r.get("idNo").trim().length() == 0 && r.get("passportNo").trim().length() == 0)
			errorText += M.stou("ไม่มีข้อมูลเลขที่บัตรประชาชน") + "\n";
		// An id number, when present, must be 13 characters and pass CitizenID.isCorrectID. The
		// test above only demands an id or a passport number, so a row with just a passport passes
		// both.
		if (r.get("idNo").trim().length() != 0 && (r.get("idNo").trim().length() != 13 || !CitizenID.isCorrectID(r.get("idNo").trim())))
			errorText += M.stou("เลขที่บัตรประชาชนไม่ถูกต้อง") + "\n";		
		
		//////// ตรวจสอบโครงการ LE02 ///////		
		String loanFirstDueDate = getDate2(r.get("loanFirstDueDate").trim());
		String birthDate = getDate2(r.get("birthDate").trim());
		String loanApproveDate = getDate2(r.get("approvedDate").trim());
		// Age is the difference of the year parts only: years 2020 and 1985 give 35 even when the
		// birthday has not yet come that year. A date getDate2 could not parse is "00000000",
		// whose year part is "0000".
		String age = M.subnum(loanApproveDate.substring(0, 4), birthDate.substring(0,4));	
		
		//////// ตรวจสอบอายุ (วันที่ตั้ง Due มากสุด+90 days)/////	
		String effDate = "";
		// Coverage starts on the first due date, but when DateInfo.calDay from approval to first
		// due is above 90 it starts 90 days after approval instead. A first due 30 days after
		// approval is used as is; one 120 days after gives approval plus 90.
		if (DateInfo.calDay(loanApproveDate, loanFirstDueDate) > 90)
			effDate = DateInfo.nextDay(loanApproveDate, 90);
		else
			effDate = loanFirstDueDate;
		// The plan's own age limits decide, checked at the coverage start date rather than at
		// approval.
		if ( !tlp.minMaxAge(age, effDate))
			errorText += M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน (" + age + ")") + "\n";
		
		//////// ตรวจสอบคำนำหน้าชื่อ /////////
		if (r.get("preName").trim().compareTo(M.stou("นาง")) == 0 || r.get("preName").trim().compareTo(M.stou("นางสาว")) == 0)
			if (r.get("sex").trim().length() > 0 && r.get("sex").trim().compareTo("F") != 0)
				errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
		// Prefix/sex mismatches are reported only when sex is filled in; a blank sex passes both
		// tests.
		if (r.get("preName").trim().compareTo(M.stou("นาย")) == 0)
			if (r.get("sex").trim().length() > 0 && r.get("sex").trim().compareTo("M") != 0)
				errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
		
		//////// ตรวจสอบระยะเวลาเอาประกัน (ปี) //////////
		String insuranceTerm = getTerm(r.get("insuranceTerm").trim());
		// The term in years from getTerm must lie from 1 to 5 under M.cmps. Unless type is "B",
		// getTerm returns "0" for a month count that is not a multiple of 12, so 30 months fails
		// here while 36 months (3 years) passes.
		if (M.cmps(insuranceTerm, "1") < 0 || M.cmps(insuranceTerm, "5") > 0)
			errorText += M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน(" + insuranceTerm + ")") + "\n";	
		
		//////// ตรวจสอบวันเริ่มคุ้มครอง /////////////
		if (M.cmps(effDate, tlp.issueDate()) < 0)
			errorText += M.stou("\u0e27\u0e31\u0e19\u0e40\u0e23\u0e34\u0e21\u0e04\u0e38\u0e49\u0e21\u0e04\u0e23\u0e2d\u0e07\u0e01\u0e48\u0e2d\u0e19\u0e27\u0e31\u0e19\u0e40\u0e23\u0e34\u0e48\u0e21\u0e2a\u0e31\u0e0d\u0e0d\u0e32\u0e01\u0e23\u0e21\u0e18\u0e23\u0e23\u0e21\u0e4c\u0e2b\u0e25\u0e31\u0e01(" + effDate + ")") + "\n";	
		
		//////// ตรวจสอบค่าสัญญาซ้ำ //////////
		if (isDupContractNo(r.get("loanContractNo"), bankCode))
			errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในฐานข้อมูล") + "\n";
		// A "Y" in the row's dupLoanContractNo column adds the in-file duplicate message; the
		// column is read, not computed, here, while isDupContractNo just above looks in stored
		// data.
		if (r.get("dupLoanContractNo").compareTo("Y") == 0)
			errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในไฟล์เดียวกัน") + "\n";
		
		// Messages end in "\n", so trimming tests whether any message was added; the pair is the
		// row's "row" value and the whole text.
		if (errorText.trim().length() > 0)
			return new String[] { r.get("row"), errorText };
		else
			return null;
	}	

  /**
   * Maps the file's plan number: "1" to L015, "2" to L016. Any other value records the
   * missing-plan message and skips the plan checks, but the duplicate checks still run.
   */
  String[] checkORICO(XTempList r) throws Exception {

    String errorText = "";
    String planCode = "";

    if (r.get("planCode").trim().compareTo("1") == 0) {
      planCode = "L015";
    }
    else if (r.get("planCode").trim().compareTo("2") == 0) {
      planCode = "L016";
    }

    if (planCode.trim().length() == 0) {
      errorText += M.stou("ไม่ระบุแผนประกัน") + "\n";
    } else {
      TLPlan tlp = PlanSpec.getPlan(planCode);
      String birthDate = getDate2(r.get("birthDate").trim());
      String loanApproveDate = getDate2(r.get("approvedDate").trim());
      // Unlike the plain year subtraction in checkBAF, age here is the first two characters of
      // DateInfo.calyymmdd between the birth and approval dates.
      String age = DateInfo.calyymmdd(birthDate, loanApproveDate)
          .substring(0, 2);

      System.out.println("CAL AGE " + birthDate + " " + loanApproveDate +
                         " >> " +
                         age);

      String loanFirstDueDate = getDate2(r.get("loanFirstDueDate").trim());
      String notifyDate = getDate2(r.get("notifyDate").trim());

      String effDate = "";
      // Same 90-day cap as checkBAF, but measured from the notify date rather than the approval
      // date.
      if (DateInfo.calDay(notifyDate, loanFirstDueDate) > 90) {
        effDate = DateInfo.nextDay(notifyDate, 90);
      }
      else {
        effDate = loanFirstDueDate;
      }
      if (!tlp.minMaxAge(age, effDate)) {
        errorText +=
            M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน (" +
            age + ")") +
            "\n";

      }

      String insuranceTerm = getTerm(r.get("insuranceTerm").trim());

      // Term range for these plans is 1 to 6 years.
      if (M.cmps(insuranceTerm, "1") < 0 || M.cmps(insuranceTerm, "6") > 0) {
        errorText += M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน" +
            "(" + insuranceTerm + ")") +
            "\n";
      }

      // Age plus term may not pass 70: age 66 with a 5-year term gives 71 and fails.
      if (M.cmps(M.addnum(age, insuranceTerm), "70") > 0) {
        errorText += M.stou("อายุ+ระยะเวลาเอาประกันมากกว่า 70 ปี") + "\n";
      }

      // Can fire even after the cap: notify on day 0 and first due on day 200 give effDate on day
      // 90, which leaves 110 days to the first due date.
      if (DateInfo.calDay(effDate, loanFirstDueDate) > 90) {
        errorText +=
            M.stou("วันคุ้มครอง(") + effDate +
            M.stou(")กับวันที่ต้องชำระเงินงวดแรก(") +
            loanFirstDueDate +
            M.stou(")มากกว่า 90 วัน") +
            "\n";
      }

      if (M.cmps(effDate, tlp.issueDate()) < 0) {
        errorText +=
            M.stou("วันเริ่มคุ้มครอง(") + effDate + M.stou(")ก่อนวันเริ่มสัญญากรมธรรม์หลัก(") +
            tlp.issueDate() + ")" +
            "\n";
      }

      // Sum assured above 200,000,000 is rejected.
      if (M.cmps(r.get("totalSaAmount"), "200000000") > 0) {
        errorText += M.stou("Sum Assured is out of range(" +
                            r.get("totalSaAmount") + ")") + "\n";
      }



      String interest = r.get("interest");
      // PlanType.checkInterestRate gives the plan's range with [0] as lower and [1] as upper
      // bound; the interest column must lie between them under M.cmps.
      String[] interestRange = PlanType.checkInterestRate(planCode, "0");

      System.out.println("planCode "+planCode);
      System.out.println("get interest"+interest);
      System.out.println("interestRange "+interestRange[0]+" - "+interestRange[1]);

      if (M.cmps(interest, interestRange[0]) < 0 ||
          M.cmps(interest, interestRange[1])>0) {
        errorText += M.stou("อัตราดอกเบี้ยไม่อยู่ในช่วงที่กำหนด" +
            "(" + interest + ")") +
            "\n";
      }


      // Finance amount in net must lie from 100,000 to 10,000,000; these two codes are the ones
      // assigned above.
      if (planCode.compareTo("L015") == 0 || planCode.compareTo("L016") == 0) {
        if (M.cmps(r.get("net"),"100000")<0||M.cmps(r.get("net"), "10000000") > 0) {
          errorText += M.stou("FA is out of range(" + r.get("net") + ")") +
              "\n";
        }
      }

    }

    // Outside the plan block, so a row with no plan still gets both duplicate checks.
    if(isDupContractNo(r.get("loanContractNo"),bankCode)){
        errorText +=  M.stou("LOAN_CONTRACT_NUMBER ซ้ำในฐานข้อมูล") + "\n";
    }

    if (r.get("dupLoanContractNo").compareTo("Y") == 0) {
      errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในไฟล์เดียวกัน") +
          "\n";
    }

    if (errorText.trim().length() > 0) {
      return new String[] {r.get("row"), errorText};
    }
    return null;
  }

  /***
   * SGF
   * @param r XTempList
   * @return String[]
   * @throws Exception
   */
  String[] checkSGF(XTempList r) throws Exception {

    // Takes the plan code from the file as given. Shared age, date and interest checks run first;
    // plan-specific rules follow for LE86 and LE87, and other codes get only the shared checks.
    System.out.println("=========== checkSGF =========");
    String errorText = "";
    String planCode = r.get("planCode").trim();
    // This local shadows the field and is always BankAssure.SGF. So the block below runs whenever a
    // plan code is given, and the duplicate lookup always uses SGF.
    String bankCode = BankAssure.SGF;
    System.out.println("planCode "+planCode);
    System.out.println("bankCode "+bankCode);

    if (bankCode != null && bankCode.compareTo(BankAssure.SGF) == 0 && planCode.length() > 0) {
      TLPlan tlp = PlanSpec.getPlan(planCode);

      String birthDate = getDate2(r.get("birthDate").trim());
      String appDate = getDate2(r.get("receiveAppDate").trim());
      // Age by year subtraction between the application receipt date and birth date, as in
      // checkBAF.
      String age = M.subnum(appDate.substring(0,4),
                            birthDate.substring(0,4));

      String loanFirstDueDate = getDate2(r.get("loanFirstDueDate").trim());
      String notifyDate = getDate2(r.get("notifyDate").trim());

      String effDate = "";
      if (DateInfo.calDay(notifyDate, loanFirstDueDate) > 90) {
        effDate = DateInfo.nextDay(notifyDate, 90);
      }
      else {
        effDate = loanFirstDueDate;
      }

      if (!tlp.minMaxAge(age, effDate)) {
        errorText +=
            M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน (" +
            age + ")") +
            "\n";
      }
      // The term is range-checked only inside the LE86 and LE87 blocks below.
      String insuranceTerm = getTerm(r.get("insuranceTerm").trim());
      System.out.println("TEST 3 ");

      if (DateInfo.calDay(effDate, loanFirstDueDate) > 90) {
        errorText += M.stou("วันคุ้มครอง(") + effDate +
            M.stou(")กับวันที่ต้องชำระงวดแรก(") +
            loanFirstDueDate +
            M.stou(")มากกว่า 90 วัน") +
            "\n";
      }

      if (M.cmps(effDate, tlp.issueDate()) < 0) {
        errorText +=
            M.stou("วันเริ่มคุ้มครอง(") + effDate +
            M.stou( ")ก่อนวันเริ่มสัญญากรมธรรม์หลัก(") +
            tlp.issueDate() + ")" +
            "\n";

      }

      // The application date itself must not precede the plan's issue date, in addition to the
      // coverage start.
      if (M.cmps(appDate, tlp.issueDate()) < 0) {
        errorText += M.stou("วันที่ในใบคำขอ(") + appDate + M.stou(")ก่อนวันวันที่กำหนดขาย(") +
            tlp.issueDate() + ")" +
            "\n";
      }


      String interest = r.get("interest");
      String[] interestRange = PlanType.checkInterestRate(planCode, "0");

      System.out.println("planCode "+planCode);
      System.out.println("get interest"+interest);
      System.out.println("interestRange "+interestRange[0]+" - "+interestRange[1]);

      if (M.cmps(interest, interestRange[0]) < 0||
          M.cmps(interest, interestRange[1])>0) {
        errorText += M.stou("อัตราดอกเบี้ยไม่อยู่ในช่วงที่กำหนด" +
            "(" + interest + ")") +
            "\n";
      }

      System.out.println("MaxAge "+ tlp.minMaxAge(age, effDate));
      // These rules run only for LE86 and only when age already passed the plan's limits, so a row
      // out of age range gets the age message but not the term, amount or premium checks.
      if (planCode.compareTo("LE86") == 0 && tlp.minMaxAge(age, effDate)) {
        System.out.println("TEST  LE86");
//------ start [ LE86 ] --------------------------
        if (M.cmps(insuranceTerm, "1") < 0 || M.cmps(insuranceTerm, "7") > 0) {
          errorText += M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน" +
              "(" + insuranceTerm + ")") +
              "\n";
        }

        if (M.cmps(M.addnum(age, insuranceTerm), "70") > 0) {
          errorText += M.stou("อายุ+ระยะเวลาเอาประกันมากกว่า 70 ปี") + "\n";
        }

        // Finance amount in net must lie from 80,000 to 1,500,000.
        if (M.cmps(r.get("net"),"1500000")>0||M.cmps(r.get("net"), "80000") < 0) {
          errorText += M.stou("FA is out of range(" + r.get("net") + ")") +
              "\n";
        }
        // The term gets a leading "0" before checkAgePrem (3 becomes "03"), and the premium
        // comparison there runs only when the computed age differs from the row's age column.
        if (!checkAgePrem(r, age, planCode,"0" + insuranceTerm)) {
          errorText += M.stou("อายุที่ระบุไม่ถูกต้อง" +
              "(" + age + ")") +"\n";
        }
//------ end  [ LE86 ] --------------------------
      }

      // Same gate as LE86, with tighter limits: term 1 to 5 years and net from 15,000 to 50,000.
      if (planCode.compareTo("LE87") == 0 && tlp.minMaxAge(age, effDate)) {
        System.out.println("TEST  LE86");
//------ start [ LE87 ] --------------------------
        if (M.cmps(insuranceTerm, "1") < 0 || M.cmps(insuranceTerm, "5") > 0) {
          errorText += M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน" +
              "(" + insuranceTerm + ")") +
              "\n";
        }

        // For this plan the test is on age alone: any age above 65 adds the age-plus-term message
        // whatever the term.
        if (M.cmps(age,"65") > 0){
            System.out.println("Test Age "+M.addnum(age, insuranceTerm));
            System.out.println("Age "+(M.cmps(M.addnum(age, insuranceTerm), "65") > 0));
            errorText += M.stou("อายุ+ระยะเวลาเอาประกันมากกว่า 70 ปี") + "\n";
        }

        if (M.cmps(r.get("net"),"50000")>0||M.cmps(r.get("net"), "15000") < 0) {
          errorText += M.stou("FA is out of range(" + r.get("net") + ")") +
              "\n";
        }
        if (!checkAgePrem(r, age, planCode,"0" + insuranceTerm)) {
          errorText += M.stou("อายุที่ระบุไม่ถูกต้อง" +
              "(" + age + ")") +"\n";
        }
//------ end [ LE87 ] --------------------------
      }

    }else{
        errorText += M.stou("ไม่ระบุแผนประกัน") + "\n";
    }

    // Prefix/sex checks sit outside the plan block, so they run even with no plan code.
    if((r.get("preName").trim().compareTo(M.stou("นาง"))==0     ||
        r.get("preName").trim().compareTo(M.stou("นางสาว"))==0)&&
        r.get("sex").trim().length()>0&&
        r.get("sex").trim().compareTo("F")!=0){
        errorText +=  M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
    }



    if(r.get("preName").trim().compareTo(M.stou("นาย"))==0&&
        r.get("sex").trim().length()>0&&
        r.get("sex").trim().compareTo("M")!=0){
        errorText +=  M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
    }

    if(isDupContractNo(r.get("loanContractNo"),bankCode)){
        errorText +=  M.stou("LOAN_CONTRACT_NUMBER ซ้ำในฐานข้อมูล") + "\n";
    }

    if (r.get("dupLoanContractNo").compareTo("Y") == 0) {
      errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในไฟล์เดียวกัน") +
          "\n";
    }

    if (errorText.trim().length() > 0) {
      return new String[] {r.get("row"), errorText};
    }
    return null;
  }

  /**
   * Maps HP1 and HP2 to plan codes, writes the result into the row, then runs the age, term, date,
   * amount and interest checks; prefix/sex and duplicate checks run whether or not a plan was
   * found.
   */
  String[] checkAMN(XTempList rec) throws Exception {

	    String errorText = "";
	    String planCode = "";

	    // HP1 maps to LE13, or to L017 when the new plan is enabled and its issue date has been reached
	    if (rec.get("planCode").trim().compareTo("HP1") == 0) {
	      planCode = "LE13";

	      if (isNewTMO) {
	        TLPlan tlp = PlanSpec.getPlan("L017");
	        String checkDate = DateInfo.sysDate();
	        if (tlp.issueDate().compareTo(checkDate) <= 0) {
	          planCode = "L017";
	        }
	      }
	    }
	    else if (rec.get("planCode").trim().compareTo("HP2") == 0) {
	      planCode = "L018";

	    }

	    if (planCode.trim().length() == 0) {
	      errorText += M.stou("ไม่ระบุแผนประกัน") + "\n";
	    }
	    else {
	      // set followed by update writes the resolved code into the row list before the checks
	      // run.
	      rec.set("planCode", planCode);
	      rec.update();

	      TLPlan tlp = PlanSpec.getPlan(planCode);
	      String birthDate = getDate2(rec.get("birthDate").trim());
	      String appDate = getDate2(rec.get("receiveAppDate").trim());
	      // Age by year subtraction between the application receipt date and birth date.
	      String age = M.subnum(appDate.substring(0, 4), birthDate.substring(0, 4));
	      String loanFirstDueDate = getDate2(rec.get("loanFirstDueDate").trim());
	      String notifyDate = getDate2(rec.get("notifyDate").trim());

	      // coverage starts at the first due date, but no later than 90 days after notification
	      String effDate = "";
	      if (DateInfo.calDay(notifyDate, loanFirstDueDate) > 90) {
	        effDate = DateInfo.nextDay(notifyDate, 90);
	      }
	      else {
	        effDate = loanFirstDueDate;
	      }

	      if (!tlp.minMaxAge(age, effDate)) {
	        errorText += M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน (" + age + ")") + "\n";
	      }

	      String insuranceTerm = getTerm(rec.get("insuranceTerm").trim());

	      // Term must lie from 1 to 7 years.
	      if (M.cmps(insuranceTerm, "1") < 0 || M.cmps(insuranceTerm, "7") > 0) {
	        errorText += M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน(" + insuranceTerm + ")") + "\n";
	      }

	      if (M.cmps(M.addnum(age, insuranceTerm), "70") > 0) {
	        errorText += M.stou("อายุ+ระยะเวลาเอาประกันมากกว่า 70 ปี") + "\n";
	      }

	      if (DateInfo.calDay(effDate, loanFirstDueDate) > 90) {
	        errorText +=
	            M.stou("วันคุ้มครอง(") + effDate+ M.stou(")กับวันที่ต้องชำระงวดแรก(") +
	            loanFirstDueDate+ M.stou(")มากกว่า 90 วัน") + "\n";
	      }

	      if (M.cmps(effDate, tlp.issueDate()) < 0) {
	        errorText += M.stou("วันเริ่มคุ้มครอง(") + effDate+ M.stou(")ก่อนวันเริ่มสัญญากรมธรรม์หลัก(")+
	            tlp.issueDate()+ ")\n";
	      }

	      if (M.cmps(appDate, tlp.issueDate()) < 0) {
	        errorText += M.stou("วันที่ในใบคำขอ(") +
	            appDate+ M.stou(")ก่อนวันวันที่กำหนดขาย(") + tlp.issueDate() + ")\n";
	      }

	      // Amount limits differ by plan: L017 needs net of at least 100,000 with no upper bound
	      // here, L018 must lie from 100,000 to 10,000,000, and LE13 has no amount check.
	      if (planCode.compareTo("L017") == 0 && M.cmps(rec.get("net"), "100000") < 0) {
	        errorText+= M.stou("FA is out of range(" + rec.get("net") + ")") + "\n";
	      }

	      if (planCode.compareTo("L018") == 0 &&
	          (M.cmps(rec.get("net"), "10000000") > 0 ||
	           M.cmps(rec.get("net"), "100000") < 0)) {
	        errorText+= M.stou("FA is out of range(" + rec.get("net") + ")") + "\n";
	      }

	      String interest = rec.get("interest");
	      String[] interestRange = PlanType.checkInterestRate(planCode, "0");
	      System.out.println("planCode " + planCode);
	      System.out.println("get interest" + interest);
	      System.out.println("interestRange " + interestRange[0] + " - " + interestRange[1]);
	      if (M.cmps(interest, interestRange[0]) < 0 || M.cmps(interest, interestRange[1]) > 0) {
	        errorText += M.stou("อัตราดอกเบี้ยไม่อยู่ในช่วงที่กำหนด(" + interest + ")") + "\n";
	      }

	    }

	    if ( (rec.get("preName").trim().compareTo(M.stou("นาง")) == 0 ||
	          rec.get("preName").trim().compareTo(M.stou("นางสาว")) == 0)
	        && rec.get("sex").trim().length() > 0
	        && rec.get("sex").trim().compareTo("F") != 0) {
	      errorText +=
	          M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
	    }
	    if (rec.get("preName").trim().compareTo(M.stou("นาย")) == 0 &&
	        rec.get("sex").trim().length() > 0
	        && rec.get("sex").trim().compareTo("M") != 0) {
	      errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
	    }

	    if (isDupContractNo(rec.get("loanContractNo"), bankCode)) {
	      errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในฐานข้อมูล") + "\n";
	    }
	    if (rec.get("dupLoanContractNo").compareTo("Y") == 0) {
	      errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในไฟล์เดียวกัน") + "\n";
	    }

	    if (errorText.trim().length() > 0) {
	      return new String[] {rec.get("row"), errorText};
	    }
	    else {

	      return null;
	    }
  }

  /**
   * Checks every row against plan PL03. Age comes from DateInfo.calyymmdd between the birth and
   * notify dates, while coverage starts on the approval date with no 90-day rule.
   */
  String[] checkJMT(XTempList rec) throws Exception {

	    TLPlan tlp = PlanSpec.getPlan("PL03");


	    String errorText = "";
	    String sdate = getDate2(rec.get("birthDate").trim());
	    String edate = getDate2(rec.get("notifyDate").trim());
	    String age = DateInfo.calyymmdd(sdate, edate).substring(0, 2);
	    String effDate = getDate2(rec.get("approvedDate").trim());
	    if (!tlp.minMaxAge(age, effDate)) {
	      errorText += M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน (" + age + ")") + "\n";
	    }

	    // Sex must be exactly "M" or "F" with no trimming, so a blank value fails.
	    if (rec.get("sex").compareTo("M") != 0 && rec.get("sex").compareTo("F") != 0) {
	      errorText += M.stou("ข้อมูลเพศไม่ถูกต้อง") + "\n";
	    }
	    // The id is checked only when it is non-empty and M.numeric accepts it; a non-numeric id,
	    // or no id, skips the length and CitizenID tests, and no id is required.
	    if (rec.get("idNo").trim().length() != 0 &&
	        M.numeric(rec.get("idNo").trim())) {
	      if (rec.get("idNo").trim().length() != 13 ||
	          !CitizenID.isCorrectID(rec.get("idNo").trim())) {
	        errorText += M.stou("เลขบัตรประชาชนไม่สมบูรณ์") + "\n";
	      }
	    }

	    String insuranceTerm = getTerm(rec.get("insuranceTerm").trim());
	    // Term must lie from 1 to 5 years.
	    if (M.cmps(insuranceTerm, "1") < 0 || M.cmps(insuranceTerm, "5") > 0) {
	      errorText += M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน(" + insuranceTerm + ")") + "\n";
	    }
	    // Age plus term may not pass 70.
	    if (M.cmps(M.addnum(age, insuranceTerm), "70") > 0) {
	      errorText += M.stou("อายุ+ระยะเวลาเอาประกันมากกว่า 70 ปี") + "\n";
	    }
	    String approvedDateStr = getDate2(rec.get("approvedDate").trim());
	    // Same date as effDate above, compared with the plan issue date.
	    if (M.cmps(approvedDateStr, tlp.issueDate()) < 0) {
	      errorText += M.stou("วันเริ่มคุ้มครองก่อนวันเริ่มสัญญากรมธรรม์หลัก") + "\n";
	    }

	    if (isDupContractNo(rec.get("loanContractNo"), bankCode)) {
	      errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในฐานข้อมูล") + "\n";
	    }
	    if (rec.get("dupLoanContractNo").compareTo("Y") == 0) {
	      errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในไฟล์เดียวกัน") + "\n";
	    }

	    if (errorText.trim().length() > 0) {
	      return new String[] {rec.get("row"), errorText};
	    }
	    else {
	      return null;
	    }
	  }

    /**
     * Only file plan "1" is known: it maps to LE01, or to L014 when isNewTMO is set and L014's
     * issue date is today or earlier; set and update store the code in the row. Anything else is
     * reported as a missing plan.
     */
    String[] checkWLC(XTempList r) throws Exception {
        String errorText = "";

        String planCode = "";
        if (r.get("planCode").trim().compareTo("1") == 0) {
            planCode = "LE01";
            //เพิ่มเงื่อนไขเรื่อง L014
            if (isNewTMO) {
                TLPlan tlp = PlanSpec.getPlan("L014");
                String checkDate = DateInfo.sysDate();
                if (tlp.issueDate().compareTo(checkDate) <= 0) {
                    planCode = "L014";
                }
            }

            r.set("planCode", planCode);
            r.update();

        }

        if (planCode.trim().length() == 0) {
            errorText += M.stou("ไม่ระบุแผนประกัน") + "\n";
        } else {
            TLPlan tlp = PlanSpec.getPlan(planCode);

            String loanFirstDueDate = getDate2(r.get("loanFirstDueDate").trim());//กำหนดยกเว้น(ค่างวดชำระเดือนแรก)
            String birthDate = getDate2(r.get("birthDate").trim()); //วัน เดือน ปี เกิด
            String loanApproveDate = getDate2(r.get("approvedDate").trim()); //วันที่อนุมัติ
            String effDate = "";
            // Age is the first two characters of DateInfo.calyymmdd between the birth and approval
            // dates.
            String age = DateInfo.calyymmdd(birthDate, loanApproveDate).substring(0, 2);
            System.out.println("New age " + age);

            // Same 90-day cap as checkBAF, measured from approval.
            if (DateInfo.calDay(loanApproveDate, loanFirstDueDate) > 90) {
                System.out.println("effDate loanApproveDate");
                effDate = DateInfo.nextDay(loanApproveDate, 90);
            } else {
                System.out.println("effDate loanFirstDueDate");
                effDate = loanFirstDueDate;
            }

            if (!tlp.minMaxAge(age, effDate)) {
                System.out.println("effDate " + effDate);
                errorText += M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน (" + age + ")") + "\n";
            }

            if ((r.get("preName").trim().compareTo(M.stou("นาง")) == 0) ||
                    (r.get("preName").trim().compareTo(M.stou("นางสาว")) == 0)) {
                if (r.get("sex").trim().length() > 0) {
                    if (r.get("sex").trim().compareTo("F") != 0) {
                        errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
                    }
                }
            }
            if (r.get("preName").trim().compareTo(M.stou("นาย")) == 0) {
                if (r.get("sex").trim().length() > 0) {
                    if (r.get("sex").trim().compareTo("M") != 0) {
                        errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
                    }
                }
            }

            // getTerm adds 5 months before dividing for this bank; the resulting years must lie
            // from 1 to 5.
            String insuranceTerm = getTerm(r.get("insuranceTerm").trim());
            //Term MIN = 1, MAX = 5
            if (M.cmps(insuranceTerm, "1") < 0 || M.cmps(insuranceTerm, "5") > 0) {
                errorText += M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน(" + insuranceTerm + ")") + "\n";
            }

            if (M.cmps(effDate, tlp.issueDate()) < 0) {
                errorText += M.stou("วันเริมคุ้มครองก่อนวันเริ่มสัญญากรมธรรม์หลัก(" + effDate + ")") + "\n";
            }
            System.out.println("net " + r.get("net"));
            // Finance amount in net must lie from 8,000 to 300,000.
            if (M.cmps(r.get("net"), "8000") < 0 || M.cmps(r.get("net"), "300000") > 0) {
                errorText += M.stou("FA is out of range(" + r.get("net") + ")") + "\n";
            }


            if (planCode.trim().length() > 0) {
                String[] interestRange = PlanType.checkInterestRate(planCode, "0");
                String interest = r.get("interest");//อัตราดอกเบี้ย
                System.out.println("interestRange " + interest);
                System.out.println("interestRange " + interestRange[0] + " - " + interestRange[1]);
                if (M.cmps(interest, interestRange[0]) < 0 || M.cmps(interest, interestRange[1]) > 0) {
                    errorText += M.stou("อัตราดอกเบี้ยไม่อยู่ในช่วงที่กำหนด(" + interest + ")") + "\n";
                }
                System.out.println("interestRange " + M.cmps(interest, interestRange[0]) + " - " + M.cmps(interest, interestRange[1]));
            }

        }

        if (isDupContractNo(r.get("loanContractNo"), bankCode)) {
            errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในฐานข้อมูล") + "\n";
        }
        if (r.get("dupLoanContractNo").compareTo("Y") == 0) {
            errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในไฟล์เดียวกัน") + "\n";
        }
        if (errorText.trim().length() > 0) {
            return new String[]{r.get("row"), errorText};
        } else {
            return null;
        }
    }

    /**
     * The plan comes from BankAssure.getPlanTLT using the product type, the three remarks, today's
     * date and isNewTMO; an empty result means a missing plan. The term here is derived from the
     * alpTerm and age columns rather than from getTerm.
     */
    String[] checkTOYOTA(XTempList r) throws Exception {

        System.out.println("=== New RTE checkTOYOTA ===");

        String errorText = "";
        String planCode = "";
        String checkDate = DateInfo.sysDate();
        planCode = BankAssure.getPlanTLT(r.get("productType"), r.get("remark1"), r.get("remark2"), r.get("remark3"), checkDate, isNewTMO);
        String interest = ""; //อัตราดอกเบี้ย
        interest = r.get("interest");


        if (planCode.trim().length() == 0) {
            errorText += M.stou("ไม่ระบุแผนประกัน") + "\n";
        } else {

            TLPlan tlp = PlanSpec.getPlan(planCode);
            String birthDate = getDate3(r.get("birthDate").trim()); //วัน เดือน ปี เกิด
            String appDate = getDate2(r.get("receiveAppDate").trim()); //วันที่ในใบคำขอ
            String loanFirstDueDate = getDate2(r.get("loanFirstDueDate").trim()); //กำหนดยกเว้น(ค่างวดชำระเดือนแรก)
            String notifyDate = getDate2(r.get("notifyDate").trim()); //วันที่แจ้ง
            // Age is the notify year minus the birth year.
            String age = M.subnum(notifyDate.substring(0, 4), birthDate.substring(0, 4));//เอาแค่ปี - วันเกิด
            String effDate = "";

            if (DateInfo.calDay(notifyDate, loanFirstDueDate) > 90) {
                effDate = DateInfo.nextDay(notifyDate, 90);
            } else {
                effDate = loanFirstDueDate;
            }


            //ระยะเวลาเอาประกัน = alpTerm - age
            //Term MIN = 1, MAX = 7
            String insuranceTerm = M.subnum(r.get("alpTerm"), r.get("age"));
            // Term is alpTerm minus the age column, fitted to two characters with M.setlen, and
            // must lie from 1 to 7.
            insuranceTerm = M.setlen(insuranceTerm, 2);
            if (M.cmps(insuranceTerm, "1") < 0 || M.cmps(insuranceTerm, "7") > 0) {
                errorText += M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน(" + insuranceTerm + ")") + "\n";
            }

            //อายุ + ระยะเวลาเอาประกัน ต้องไม่เกิน 70
            if (M.cmps(M.addnum(age, insuranceTerm), "70") > 0) {
                System.out.println("---------------------agexxx-----------------");
                System.out.println("age : "+age);
                System.out.println("insuranceTerm : "+insuranceTerm);
                System.out.println("addnum : "+M.addnum(age, insuranceTerm));
                System.out.println("cmps : "+(M.cmps(M.addnum(age, insuranceTerm), "70") > 0));
                System.out.println("--------------------------------------------");
                errorText += M.stou("อายุ+ระยะเวลาเอาประกันมากกว่า 70 ปี") + "\n";
            }

            if (M.cmps(effDate, tlp.issueDate()) < 0) {
                errorText += M.stou("วันเริ่มคุ้มครอง(") + effDate + M.stou(")ก่อนวันเริ่มสัญญากรมธรรม์หลัก(") + tlp.issueDate() + ")" + "\n";
            }
            if (M.cmps(appDate, tlp.issueDate()) < 0) {
                errorText += M.stou("วันที่ในใบคำขอ(") + appDate + M.stou(")ก่อนวันวันที่กำหนดขาย(") + tlp.issueDate() + ")" + "\n";
            }

            System.out.println("-------------------xxx----------------------");
            System.out.println("EffDate : " + effDate);
            System.out.println("BirthDate : " + birthDate);
            System.out.println("Age : " + age);
            System.out.println("PlanCode : " + planCode);
            System.out.println("MinMaxAge : " + tlp.minMaxAge(age, effDate));
            System.out.println("--------------------------------------------");

            if (!tlp.minMaxAge(age, effDate)) {
                errorText += M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน (" + age + ")") + "\n";
            }
            // An extra cap on top of the plan's limits: an age above 65 adds the age message even
            // when minMaxAge passed, and a row failing both gets it twice.
            if (M.cmps(age, "65") > 0) {
                errorText += M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน (" + age + ")") + "\n";
            }
            // Rejects remark1 "CP" or "PL(CP)" paired with remark2 "Mark_up_rate"; the comparisons
            // are exact and untrimmed.
            if (((r.get("remark1").compareTo("CP") == 0) || (r.get("remark1").compareTo("PL(CP)") == 0)) && (r.get("remark2").compareTo("Mark_up_rate") == 0)) {
                errorText += M.stou("remark1 และ remark2 ไม่ถูกต้อง") + "\n";
            }

            String[] interestRange = PlanType.checkInterestRate(planCode, "0");

            System.out.println("planCode " + planCode);
            System.out.println("get interest" + interest);
            System.out.println("interestRange " + interestRange[0] + " - " + interestRange[1]);

            if (M.cmps(interest, interestRange[0]) < 0 || M.cmps(interest, interestRange[1]) > 0) {
                errorText += M.stou("อัตราดอกเบี้ยไม่อยู่ในช่วงที่กำหนด(" + interest + ")") + "\n";
            }

            // When age fails the plan range and the computed age differs from the file's age
            // column, the premium is priced twice, once per age. Different totals add the
            // wrong-age message, equal ones add nothing, and any exception while pricing adds the
            // could-not-check message instead.
            if (!tlp.minMaxAge(age, effDate)) {
                System.out.println("xxxTest minMaxAge!!!!");
                if (M.cmps(age, r.get("age")) != 0) {
                    try {
                        String fee = "0";
                        String sum2 = r.get("balloonAmount");
                        String remark1 = BankAssure.getRemark1Code(BankAssure.codeOfBranch(bankCode), bankCode, r.get("remark1"));
                        String remark2 = BankAssure.getRemark2Code(BankAssure.codeOfBranch(bankCode), bankCode, r.get("remark2"));
                        String vatRate = BankAssure.getVat(DateInfo.sysDate(), planCode);

                        if (bankCode.compareTo(BankAssure.TOYOTA) == 0) {
                            // Fee is "800" only when the resolved remark2 code is "4"; otherwise
                            // it stays "0".
                            if (remark2.compareTo("4") == 0) {
                                fee = "800";
                            }
                        }
                        // The amount priced is net less the balloon amount; the balloon itself
                        // goes in as sum2.
                        String sum = M.subnum(r.get("net"), r.get("balloonAmount"));

                        //system decide type + rate
                        Rmortpolicy rmpol = MortgageService.accessMortPolicy("EQUAL", planCode);
                        // These locals shadow the type field, so getTerm and insertData keep
                        // seeing the file type. Without an "EQUAL" mortgage policy for the plan,
                        // pricing falls back to type "A" and rate "10".
                        String type = "";
                        String rate = "";
                        if (rmpol != null) {
                            type = rmpol.get("type");
                            rate = rmpol.get("rate");
                        } else {
                            type = "A";
                            rate = "10";
                        }

                        System.out.println("START RECAL PREMIUM");

                        String[][] all1 = MortgageService.getAllTLT(planCode, type, rate, "0", "0", r.get("age"), r.get("sex"), insuranceTerm, sum, sum2, r.get("premium"), interest, remark1, remark2, vatRate, fee);
                        String[][] all2 = MortgageService.getAllTLT(planCode, type, rate, "0", "0", age, r.get("sex"), insuranceTerm, sum, sum2, r.get("premium"), interest, remark1, remark2, vatRate, fee);

                        System.out.println("FINISH RECAL PREMIUM");

                        // Each total adds element [0][0] to element [1][0] of getAllTLT's result,
                        // which the trailing note calls premium and VAT.
                        String premAge1 = M.addnum(all1[0][0], all1[1][0]); //Prem and Vat
                        String premAge2 = M.addnum(all2[0][0], all2[1][0]);

                        System.out.println("premAge1=" + premAge1);
                        System.out.println("premAge2=" + premAge2);

                        if (M.cmps(premAge1, premAge2) != 0) {
                            errorText += M.stou("อายุที่ระบุไม่ถูกต้อง(" + age + ")") + "\n";
                        }

                    } catch (Exception e) {
                        errorText += M.stou("ไม่สามารถตรวจสอบเบี้ยประกันได้") + "\n";
                    }
                }
            }
        }

        if (isDupContractNo(r.get("loanContractNo"), bankCode)) {
            errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในฐานข้อมูล") + "\n";
        }
        if (r.get("dupLoanContractNo").compareTo("Y") == 0) {
            errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในไฟล์เดียวกัน") + "\n";
        }


        if (errorText.trim().length() > 0) {
            return new String[]{r.get("row"), errorText};
        } else {
            return null;
        }
    }

    // Maps the NISSAN application plan number to the insurance plan code.
    String getPlan(String p) {
        System.out.println("== getPlan == "+p);
        // Other bank codes get the value back unchanged. For this bank the trimmed numbers 8 to 14
        // map to plan codes, and anything else, blank included, gives "", which checkNISSAN
        // reports as a missing plan.
        if (bankCode.compareTo(BankAssure.NISSAN) != 0) {
            System.out.println("Return !!");
            return p;
        }
        System.out.println("Test 1");
        String planCode = "";
        System.out.println("Test 2");
        if (p.trim().compareTo("8") == 0) {
            System.out.println("plan App = 8");
            planCode = "LE05";
            System.out.println("planCode = " + planCode);
        } else if (p.trim().compareTo("9") == 0) {
            System.out.println("plan App = 9");
            planCode = "LE06";
            System.out.println("planCode = " + planCode);
        } else if (p.trim().compareTo("10") == 0) {
            System.out.println("plan App = 10");
            planCode = "LE08";
            System.out.println("planCode = " + planCode);
        } else if (p.trim().compareTo("11") == 0) {
            System.out.println("plan App = 11");
            planCode = "LE24";
            // Plan 11 becomes L024 only for new TMO runs, and only when L024's issue date is today
            // or earlier by string comparison. Otherwise it stays LE24.
            if (isNewTMO) {
                TLPlan tlp = PlanSpec.getPlan("L024");
                String checkDate = DateInfo.sysDate();
                if (tlp.issueDate().compareTo(checkDate) <= 0) {
                    planCode = "L024";
                }
            }
            System.out.println("planCode = " + planCode);
        } else if (p.trim().compareTo("12") == 0) {
            System.out.println("plan App = 12");
            planCode = "L025";
            System.out.println("planCode = " + planCode);
        } else if (p.trim().compareTo("13") == 0) {
            System.out.println("plan App = 13");
            planCode = "L027";
            System.out.println("planCode = " + planCode);
        } else if (p.trim().compareTo("14") == 0) {
            System.out.println("plan App = 14");
            planCode = "L028";
            System.out.println("planCode = " + planCode);
        }
        System.out.println("planCode  return" + planCode);
        return planCode;
    }

    /**
     * Validates one loan row and returns {row, error text}, or null when every check passes. Error
     * messages pile up, one per line, so a single row can report several problems. The mapped plan
     * code is written back into the row.
     */
    String[] checkNISSAN(XTempList r) throws Exception {
        System.out.println("==== checkNISSAN ====");
        String errorText = "";

        // plan code
        String planCode = getPlan(r.get("planCode"));
        System.out.println("Plancode " + r.get("planCode"));
        if (planCode.trim().length() == 0) {
            errorText += M.stou("ไม่ระบุแผนประกัน") + "\n";
        } else {
            // The mapped code goes into the row with set here and again after the balloon check;
            // no update call follows in this method.
            r.set("planCode", planCode);
            TLPlan tlp = PlanSpec.getPlan(planCode);

            String birthDate = getDate3(r.get("birthDate").trim());
            // Read from receiveAppDate; age is its year minus the birth year, and all four dates
            // here go through getDate3.
            String approveDate = getDate3(r.get("receiveAppDate").trim());
            String age = M.subnum(approveDate.substring(0, 4), birthDate.substring(0, 4));
            String loanFirstDueDate = getDate3(r.get("loanFirstDueDate").trim());
            String notifyDate = getDate3(r.get("notifyDate").trim());
            System.out.println("loanContractNo = " + r.get("loanContractNo"));
            System.out.println("notifyDate F= " + r.get("notifyDate"));
            System.out.println("notifyDate C= " + notifyDate);
            System.out.println("loanFirstDueDate F= " + r.get("loanFirstDueDate"));
            System.out.println("loanFirstDueDate C= " + loanFirstDueDate);

            System.out.println("xxxTest !!!!");
            String effDate = "";
            if (DateInfo.calDay(notifyDate, loanFirstDueDate) > 90) {
                effDate = DateInfo.nextDay(notifyDate, 90);
            } else {
                effDate = loanFirstDueDate;
            }
            if (!tlp.minMaxAge(age, effDate)) {
                errorText += M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน " + "(" + age + ")") + "\n";
            }
            // The term comes from the loanTerm column, not insuranceTerm, and must lie from 1 to 7
            // years.
            String insuranceTerm = getTerm(r.get("loanTerm").trim());
            if (M.cmps(insuranceTerm, "1") < 0 || M.cmps(insuranceTerm, "7") > 0) {
                errorText += M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน" + "(" + insuranceTerm + ")") + "\n";
            }

            if (M.cmps(M.addnum(age, insuranceTerm), "70") > 0) {
                errorText += M.stou("อายุ+ระยะเวลาเอาประกันมากกว่า 70 ปี") + "\n";
            }
            if (DateInfo.calDay(effDate, loanFirstDueDate) > 90) {
                errorText += M.stou("วันคุ้มครอง(") + effDate + M.stou(")กับวันที่ต้องชำระงวดแรก(") + loanFirstDueDate + M.stou(")มากกว่า 90 วัน") + "\n";
            }
            if (M.cmps(effDate, tlp.issueDate()) < 0) {
                errorText += M.stou("วันเริ่มคุ้มครอง(") + effDate + M.stou(")ก่อนวันเริ่มสัญญากรมธรรม์หลัก(") + tlp.issueDate() + ")" + "\n";
            }
            if (M.cmps(approveDate, tlp.issueDate()) < 0) {
                errorText += M.stou("วันที่ในใบคำขอ(") + approveDate + M.stou(")ก่อนวันวันที่กำหนดขาย(") + tlp.issueDate() + ")" + "\n";
            }
            // The balloon must match the plan: after M.undot, a non-empty value for which
            // M.itis(...,'0') is false counts as a balloon. A balloon is allowed only with LE06,
            // and LE06 requires one.
            if (M.undot(r.get("balloonAmount")).trim().length() != 0 && !M.itis(M.undot(r.get("balloonAmount")).trim(), '0')) {
                if (planCode.compareTo("LE06") != 0) {
                    errorText += M.stou("ค่า Balloon Amount ไม่สัมพันธ์กับแผนการทำประกัน") + "\n";
                }
            } else {
                if (planCode.compareTo("LE06") == 0) {
                    errorText += M.stou("ค่า Balloon Amount ไม่สัมพันธ์กับแผนการทำประกัน") + "\n";
                }
            }
            r.set("planCode", planCode);

            String[] interestRange = PlanType.checkInterestRate(planCode, "0");
            String interest = r.get("interest");
            // Same two-price age test as checkTOYOTA, here through MortgageService.getAllNissan
            // with ia less the balloon as the priced amount.
            if (!tlp.minMaxAge(age, effDate)) {
                System.out.println("xxxTest minMaxAge!!!!");
                if (M.cmps(age, r.get("age")) != 0) {
                    String sum = M.subnum(r.get("ia"), r.get("balloonAmount"));
                    String vatRate = BankAssure.getVat(DateInfo.sysDate(), planCode);
                    try {

                        Rmortpolicy rmpol = MortgageService.accessMortPolicy("EQUAL",planCode);
                        String type;
                        String rate;
                        if (rmpol != null) {
                            type = rmpol.get("type");
                            rate = rmpol.get("rate");
                        } else {
                            type = "A";
                            rate = "10";
                        }
                        // Premium with the stated age versus the computed age
                        String[][] allNis1 = MortgageService.getAllNissan(planCode, type, rate, "0", "0", r.get("age"), r.get("sex"), insuranceTerm, sum, r.get("balloonAmount"), r.get("premium"), interest, "", vatRate, "N");

                        String[][] allNis2 = MortgageService.getAllNissan(planCode, type, rate, "0", "0", age, r.get("sex"), insuranceTerm, sum, r.get("balloonAmount"), r.get("premium"), interest, "", vatRate, "N");
                        String premAge1 = M.addnum(allNis1[0][0], allNis1[1][0]);
                        String premAge2 = M.addnum(allNis2[0][0], allNis2[1][0]);
                        System.out.println("premAge1=" + premAge1);
                        System.out.println("premAge2=" + premAge2);
                        if (M.cmps(premAge1, premAge2) != 0) {
                            errorText += M.stou("อายุที่ระบุไม่ถูกต้อง(" + age + ")") + "\n";
                        }
                    } catch (Exception e) {
                        errorText += M.stou("ไม่สามารถตรวจสอบเบี้ยประกันได้") + "\n";
                    }
                }
            }


            System.out.println("xxxinterest : " + interest + " " + interestRange[0] + " " + interestRange[1]);

            if (M.cmps(interest, interestRange[0]) < 0 || M.cmps(interest, interestRange[1]) > 0) {
                errorText += M.stou("อัตราดอกเบี้ยไม่อยู่ในช่วงที่กำหนด(" + interest + ")") + "\n";
            }

            String ia = r.get("ia");

            System.out.println("FinanceAmount+VAT(ia) : " + ia);

            // The finance amount is read from ia here, not net, and must lie from 100,000 to
            // 10,000,000.
            if (M.cmps(r.get("ia"), "10000000") > 0 || M.cmps(r.get("ia"), "100000") < 0) {
                errorText += M.stou("FA is out of range(" + r.get("ia") + ")") + "\n";
            }
        }

        // English prefixes join the local ones in both prefix/sex tests.
        if ((r.get("preName").trim().compareTo(M.stou("นาง")) == 0 || r.get("preName").trim().compareTo(M.stou("นางสาว")) == 0 || r.get("preName").trim().compareTo("Miss") == 0 || r.get("preName").trim().compareTo("MS.")==0)
                && r.get("sex").trim().length() > 0 && r.get("sex").trim().compareTo("F") != 0) {
            errorText += M.stou("เพศกับคำนำหน้าไม่สัมพันธ์กัน") + "\n";
        }

        if ((r.get("preName").trim().compareTo(M.stou("นาย")) == 0 || r.get("preName").trim().compareTo(M.stou("Mr.")) == 0  || r.get("preName").trim().compareTo(M.stou("Mister")) == 0)
                && r.get("sex").trim().length() > 0 && r.get("sex").trim().compareTo("M") != 0) {
            errorText += M.stou("เพศกับคำนำหน้าไม่สัมพันธ์กัน") + "\n";
        }

        // Unlike the other banks, a blank sex is an error on its own, reported with the same
        // prefix/sex message.
        if (r.get("sex").trim().length() == 0) {
            errorText += M.stou("เพศกับคำนำหน้าไม่สัมพันธ์กัน") + "\n";
        }
        if (isDupContractNo(r.get("loanContractNo"), bankCode)) {
            errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในฐานข้อมูล") + "\n";
        }
        if (r.get("dupLoanContractNo").compareTo("Y")==0) {
            errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในไฟล์เดียวกัน") + "\n";
        }
        if (errorText.trim().length() > 0) {
            return new String[]{r.get("row"), errorText};
        } else {
            return null;
        }
    }

	/**
	 * Plan is LE28, or L019 when isNewTMO is set; the file's plan column is overwritten with set,
	 * without update.
	 */
	String[] checkPPC(XTempList rec) throws Exception {
		System.out.println("RteNewLoadApproveLoanFile TEST 5");
		String errorText = "";

		String planCode = "LE28";

		if (isNewTMO) {
			TLPlan tlp = PlanSpec.getPlan("L019");

			String checkDate = DateInfo.sysDate();
			// L019 replaces LE28 only when the L019 issue date is today or earlier.
			if (tlp.issueDate().compareTo(checkDate) <= 0)
				planCode = "L019";
		}
		// ส่วนผลิตภัณฑ์
		rec.set("planCode", planCode);

		System.out.println("Test Sex " + rec.get("sex"));

		if (planCode.trim().length() == 0) {
			errorText += M.stou("ไม่ระบุแผนประกัน") + "\n";
		} else {
			TLPlan tlp = PlanSpec.getPlan(planCode);

			String birthDate = getDate3(rec.get("birthDate").trim());
			String appDate = getDate3(rec.get("receiveAppDate").trim());
			// Age by year subtraction between the application receipt and birth dates, both
			// through getDate3.
			String age = M.subnum(appDate.substring(0, 4), birthDate.substring(0, 4));
			String loanFirstDueDate = getDate3(rec.get("loanFirstDueDate").trim());
			String notifyDate = getDate3(rec.get("notifyDate").trim());
			String effDate = "";

			System.out.println("receiveAppDate getData "+getDate3(rec.get("receiveAppDate").trim()));
			System.out.println("loanFirstDueDate getData "+getDate3(rec.get("loanFirstDueDate").trim()));
			System.out.println("notifyDate getData "+getDate3(rec.get("notifyDate").trim()));
			// ส่วนตรวจเงื่อนไข
			// ตรวจเฃ็ค Eff

			if (DateInfo.calDay(notifyDate, loanFirstDueDate) > 90) {
				effDate = DateInfo.nextDay(notifyDate, 90);
			} else {
				effDate = loanFirstDueDate;
			}
			
			
			System.out.println("receiveAppDate  "+rec.get("receiveAppDate").trim());
			System.out.println("loanFirstDueDate "+rec.get("loanFirstDueDate").trim());

			System.out.println("receiveAppDate getData "+getDate2(rec.get("receiveAppDate").trim()));
			System.out.println("loanFirstDueDate "+rec.get("loanFirstDueDate").trim());
			
			System.out.println("effDate "+effDate);
			System.out.println("appDate "+appDate);
			
			if (!tlp.minMaxAge(age, effDate)) {
				errorText += M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน (" + age + ")") + "\n";
			}
			// Term taken raw from the column, with no month conversion, and must lie from 1 to 5.
			String insuranceTerm = rec.get("insuranceTerm").trim();
			if (M.cmps(insuranceTerm, "1") < 0 || M.cmps(insuranceTerm, "5") > 0){
				System.out.println("insuranceTerm "+insuranceTerm);
				errorText += M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน" + "(" + insuranceTerm + ")")
						+ "\n";				
			}

			// Net has separate floor and ceiling messages: below 30,000 and above 500,000.
			if (M.cmps(rec.get("net"), "30000") < 0) {
				errorText += M.stou("จำนวนวงเงินที่ได้รับอนุมัติสินเชื่อขั้นต่ำไม่ถูกต้อง") + "\n";
			}

			// ตรวจสอบจำนวน loan

			if (M.cmps(rec.get("net"), "500000") > 0) {
				System.out.println("net if " + rec.get("net"));
				errorText += M.stou("จำนวนวงเงินที่ได้รับอนุมัติสินเชื่อสูงสุดไม่ถูกต้อง") + "\n";
			}
			// ตรวจสอบค่าของ interest rate
			String interest = rec.get("interest");
			String[] interestRange = PlanType.checkInterestRate(planCode, "0");
			if (M.cmps(interest, interestRange[0]) < 0 || M.cmps(interest, interestRange[1]) > 0) {
				for (int i = 0; i < interestRange.length; i++) {
					System.out.println("interestRange " + interestRange[i]);
				}
				errorText += M.stou("อัตราดอกเบี้ยไม่อยู่ในช่วงที่กำหนด" + "(" + interest + ")") + "\n";
			}

			if (M.cmps(effDate, tlp.issueDate()) < 0) {
				errorText += M.stou("วันเริ่มคุ้มครอง(") + effDate + M.stou(")ก่อนวันเริ่มสัญญากรมธรรม์หลัก(")
						+ tlp.issueDate() + ")\n";
			}

			if (M.cmps(appDate, tlp.issueDate()) < 0) {
				errorText += M.stou("วันที่ในใบคำขอ(") + appDate + M.stou(")ก่อนวันวันที่กำหนดขาย(") + tlp.issueDate()
						+ ")\n";
			}
		}

		if ((rec.get("preName").trim().compareTo(M.stou("นาง")) == 0
				|| rec.get("preName").trim().compareTo(M.stou("นางสาว")) == 0)
				&& rec.get("sex").trim().length() > 0 && rec.get("sex").trim().compareTo("F") != 0) {
			errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
		}

		// The abbreviated prefix tested here is rejected outright, whatever the sex value.
		if (rec.get("preName").trim().compareTo(M.stou("น.ส")) == 0) {
			errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
		}

		if (rec.get("preName").trim().compareTo(M.stou("นาย")) == 0
				&& rec.get("sex").trim().length() > 0 && rec.get("sex").trim().compareTo("M") != 0) {
			errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
		}

		if (isDupContractNo(rec.get("loanContractNo"), bankCode)) {
			errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในฐานข้อมูล") + "\n";
		}

		if (rec.get("dupLoanContractNo").compareTo("Y") == 0) {
			errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในไฟล์เดียวกัน") + "\n";
		}

		if (errorText.trim().length() > 0) {
			return new String[] { rec.get("row"), errorText };
		}

		return null;

	}
    
    /**
     * Fixed plan L020, put into the row with set. Age comes from DateInfo.calyymmdd between the
     * birth and approval dates, coverage starts on the approval date, and the checks demand an id
     * or passport number.
     */
    String[] checkSGC(XTempList r)	throws Exception
	{
		System.out.println("=========== checkSGC =========");
		String errorText = "";
		String planCode	= "L020";
                r.set("planCode", planCode);
		System.out.println("PlanCode "+planCode+" "+r.get("planCode"));
		if(planCode.length()==0)
		{
			errorText = errorText+M.stou("ไม่ระบุแผนประกัน")+"\n";
		}
		else
		{
			TLPlan tlp	= PlanSpec.getPlan(planCode);
                        String birthDate                = getDate2(r.get("birthDate").trim());
			String appDate                = getDate2(r.get("approvedDate").trim());
                        String age      = DateInfo.calyymmdd(birthDate,appDate).substring(0, 2);
                        System.out.println("age "+age);
			String notifyDate	= getDate2(r.get("notifyDate").trim());
			String effDate		= getDate2(r.get("approvedDate").trim());

			// appDate and effDate are both the approval date, so the test uses one and the message
			// shows the other.
			if ( M.cmps( appDate,tlp.issueDate())<0)	errorText = errorText+M.stou("วันเริ่มคุ้มครอง(")+effDate
				+M.stou(")ก่อนวันเริ่มสัญญากรมธรรม์หลัก(")+tlp.issueDate()+")\n";
			if ( !tlp.minMaxAge(age,effDate))	errorText = errorText+M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน ("+age+")")+"\n";

			if (r.get("idNo").trim().length()==0 && r.get("passportNo").trim().length()==0)
				errorText = errorText+M.stou("ไม่มีข้อมูลเลขที่บัตรประชาชน")+"\n";
			if (r.get("idNo").trim().length()!=0)
				if(r.get("idNo").trim().length()!=13 || !CitizenID.isCorrectID(r.get("idNo").trim()))
					errorText = errorText+M.stou("เลขที่บัตรประชาชนไม่ถูกต้อง")+"\n";

			String insuranceTerm	= getTerm(r.get("insuranceTerm").trim());
			if ( M.cmps( insuranceTerm,"1")<0 || M.cmps( insuranceTerm,"7")>0)
                        {
                            System.out.println("insuranceTerm "+insuranceTerm);
                            errorText = errorText+M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน"+"("+insuranceTerm+")")+"\n";
                        }
                        
                        // Age plus term may not pass 70.
                        if (M.cmps( M.addnum(age,insuranceTerm),"70")>0)
                        {
                            errorText = errorText+M.stou("อายุ+ระยะเวลาเอาประกันมากกว่า 70 ปี")+"\n";
                        }
			
                        System.out.println("net "+r.get("net"));
			// Net must lie from 60,000 to 10,000,000 across two tests, and sum assured may not
			// pass 200,000,000.
			if ( M.cmps(r.get("net"),"60000")<0) 
                            errorText = errorText+M.stou("FA is out of range"+"("+r.get("net")+")")+"\n";
			if ( M.cmps(r.get("net"),"10000000")>0) 
                            errorText = errorText+M.stou("FA is out of range"+"("+r.get("net")+")")+"\n";
			if ( M.cmps(r.get("totalSaAmount"),"200000000")>0) 
                            errorText = errorText+M.stou("Sum Assured is out of range"+"("+r.get("totalSaAmount")+")")+"\n";


			String interest		= r.get("interest");
			String[] interestRange  = PlanType.checkInterestRate(planCode, "0");
			System.out.println("planCode "+planCode);
			System.out.println("get interest"+interest);
			System.out.println("interestRange "+interestRange[0]+" - "+interestRange[1]);
			if (M.cmps( interest,interestRange[0])<0 || M.cmps( interest,interestRange[1])>0)
				errorText = errorText+M.stou(("อัตราดอกเบี้ยไม่อยู่ในช่วงที่กำหนด("+interest+")"))+"\n";

		}
		if ((	r.get("preName").trim().compareTo(M.stou("นาง"))==0
				|| r.get("preName").trim().compareTo(M.stou("นางสาว"))==0)
				&& r.get("sex").trim().length()>0
				&& r.get("sex").trim().compareTo("F") !=0)
					errorText = errorText+M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง")+"\n";
		// Same abbreviated-prefix rule as checkPPC.
		if (	r.get("preName").trim().compareTo(M.stou("น.ส"))==0)
					errorText = errorText+M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง")+"\n";
		if (	r.get("preName").trim().compareTo(M.stou("นาย"))==0
				&& r.get("sex").trim().length()>0
				&& r.get("sex").trim().compareTo("M") != 0)
					errorText = errorText+M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง")+"\n";
		
		if(isDupContractNo(r.get("loanContractNo"), bankCode))
                {
                    errorText = errorText+M.stou("LOAN_CONTRACT_NUMBER ซ้ำในฐานข้อมูล")+"\n";
                }
                
                if(r.get("dupLoanContractNo").compareTo("Y")==0)
                {
                    errorText = errorText+M.stou("LOAN_CONTRACT_NUMBER ซ้ำในไฟล์เดียวกัน")+"\n";
                }
            
		if (errorText.trim().length() >0)
		{
			String[] errorMsg	={r.get("row"), errorText};
			return errorMsg;
		}

		return null;
	}
	/******************************************************************
	 * checkQL
	 *******************************************************************/
	String[] checkQL(XTempList r) throws Exception {
		// Plan code from the file. A blank code returns at once with only the missing-plan
		// message, so such rows skip the prefix and duplicate checks that other banks still run.
		System.out.println("=========== checkQuick Leasing =========");
		String errorText = "";

		String planCode = r.get("planCode").trim();
		r.set("planCode",planCode);

		if(planCode.trim().length() == 0){
			errorText += M.stou("ไม่ระบุแผนประกัน") + "\n";
			return new String[] { r.get("row"),errorText };
			
		}else{

			TLPlan tlp = PlanSpec.getPlan(planCode);
			/* ====== insuredInfo ====== */
			String birthDate = getDate2(r.get("birthDate").trim());		//insureinfo
			String appDate = getDate2(r.get("receiveAppDate").trim());    	//insureinfo
			String age = M.subnum(appDate.substring(0, 4),birthDate.substring(0, 4));
			/* ====== time information ====== */
			String loanFirstDueDate = getDate2(r.get("loanFirstDueDate").trim());
			String notifyDate = getDate2(r.get("notifyDate").trim());
			String effDate = "";

			/*final effDate*/

			if(DateInfo.calDay(notifyDate, loanFirstDueDate) > 90){
				effDate = DateInfo.nextDay(notifyDate, 90);
			}else{
				effDate = loanFirstDueDate;
			}

			System.out.println("Age "+age);
			if (!tlp.minMaxAge(age,effDate)) {
				errorText += M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน ("+age+")") + "\n";
			}

			String insuranceTerm = getTerm(r.get("insuranceTerm").trim()); 	//client
			// Term limits apply only to LE88 (1 to 7) and LE89 (1 to 5); other codes pass any term
			// here but still meet the age-plus-term limit of 70.
			if(planCode.compareTo("LE88") == 0  && (M.cmps(insuranceTerm,"1") < 0 || M.cmps(insuranceTerm,"7") > 0))
				errorText += M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน(" + insuranceTerm + ")") + "\n";
			if(planCode.compareTo("LE89") == 0  && (M.cmps(insuranceTerm,"1") < 0 || M.cmps(insuranceTerm,"5") > 0))
				errorText += M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน(" + insuranceTerm + ")") + "\n";

			if (M.cmps(M.addnum(age,insuranceTerm),"70") > 0) {
				errorText += M.stou("อายุ+ระยะเวลาเอาประกันมากกว่า 70 ปี") + "\n";
			}

			/* days between effDate and loanFirstDueDate must not exceed 90 */
			if(DateInfo.calDay(effDate, loanFirstDueDate) > 90){
				errorText += M.stou("วันคุ้มครอง(") + effDate + M.stou(")กับวันที่ต้องชำระงวดแรก(") + loanFirstDueDate + M.stou(")มากกว่า 90 วัน") + "\n";
			}

			if (M.cmps(effDate,tlp.issueDate()) < 0) {
				errorText += M.stou("วันเริ่มคุ้มครอง(")+effDate+M.stou(")ก่อนวันเริ่มสัญญากรมธรรม์หลัก(") + tlp.issueDate() + ")\n";
			}

			if (M.cmps(appDate,tlp.issueDate()) < 0) {
				errorText += M.stou("วันที่ในใบคำขอ(") + appDate + M.stou(")ก่อนวันวันที่กำหนดขาย(") + tlp.issueDate() + ")\n";
			}

			// Same pattern for net: LE88 from 80,000 to 1,500,000, LE89 from 15,000 to 50,000.
			if(planCode.compareTo("LE88") == 0 && (M.cmps(r.get("net"),"1500000") > 0 || M.cmps(r.get("net"),"80000") < 0))
				errorText += M.stou("FA is out of range(" + r.get("net") + ")") + "\n";
			if(planCode.compareTo("LE89") == 0 && (M.cmps(r.get("net"),"50000") > 0 || M.cmps(r.get("net"),"15000") < 0))
				errorText += M.stou("FA is out of range(" + r.get("net") + ")") + "\n";

			/* === check interest === */
			String interest 			= r.get("interest");
			String[] interestRange 		= PlanType.checkInterestRate(planCode,"0");

			System.out.println("planCode "+planCode);
			System.out.println("get interest"+interest);
			System.out.println("interestRange "+interestRange[0] + " - "+interestRange[1]);

			if (M.cmps(interest, interestRange[0]) < 0 || M.cmps(interest, interestRange[1]) > 0) {
				errorText += M.stou("อัตราดอกเบี้ยไม่อยู่ในช่วงที่กำหนด(" + interest + ")") + "\n";
			}

			if((r.get("preName").trim().compareTo(M.stou("นาง")) == 0)||
			   (r.get("preName").trim().compareTo(M.stou("นางสาว")) == 0)){
				if(r.get("sex").trim().length() > 0){
					if(r.get("sex").trim().compareTo("F") != 0)
						errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
				}
			}

			if(r.get("preName").trim().compareTo(M.stou("นาย")) == 0){
				if(r.get("sex").trim().length() > 0){
					if(r.get("sex").trim().compareTo("M") != 0)
						errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
				}
			}

			/* === check  1. DupLoanContractNo === */
			if(isDupContractNo(r.get("loanContractNo"),bankCode)){
				errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในฐานข้อมูล") + "\n";
			}

			/* === check  2. dupLoanContractNo === */
			if(r.get("dupLoanContractNo").compareTo("Y") == 0){
				errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในไฟล์เดียวกัน") + "\n";
			}

			/* return the errors found for this row */
			if(errorText.trim().length() > 0){
				return new String[] { r.get("row"),errorText };
			}
		}
		return null;
	}

	/******************************************************************
	 * genLoanID
	 *******************************************************************/
	String genLoanID() throws Exception{
		// Each call draws the next running loan id for the bankCode field through
		// ApproveloanidDAO.getRunning; a failure is rethrown with the method label and the
		// original message.
		String loanID = null;
		try {
			PrimaryKey key = new PrimaryKey();
			key.addKey("bankCode", bankCode);

			ApproveloanidDAO loanidDAO = new ApproveloanidDAO(user);
			ApproveloanidBean loanidBean = loanidDAO.equal(key);
			loanID = loanidDAO.getRunning(key, bankCode);
		}
		catch (Exception e) {
			throw new Exception("genLoanIdProcess() " + e.getMessage());
		}

		return loanID;
	}
	/******************************************************************
	 * genLotID
	 *******************************************************************/
	String genLotID() throws Exception{
		// Same scheme as genLoanID for lot ids, through ApproveloanlotDAO.
		String lotID = null;
		try {
			PrimaryKey key = new PrimaryKey();
			key.addKey("bankCode", bankCode);

			ApproveloanlotDAO approvelotDAO = new ApproveloanlotDAO(user);
			ApproveloanlotBean approvelotBean = approvelotDAO.equal(key);
			lotID = approvelotDAO.getRunning(key, bankCode);
		}
		catch (Exception e) {
			throw new Exception("genLotIdProcess() " + e.getMessage());
		}

		return lotID;
	}
	/******************************************************************
	 * deleteLot
	 *******************************************************************/
	void deleteLot(String bankCode,String lotID) throws Exception{

		// Repeats: fetch one approval of the lot, delete that loan's address row if present, then
		// delete approvals by lot id, until the fetch returns null. The bankCode parameter shadows
		// the field, so the caller chooses the bank.
		System.out.println("=== New RTE deleteLot ===");
		boolean t = true;
		int i=0;
		while(t){	
			i++;
			System.out.println("i "+i);
			ApproveloanBean approveBean = new AdcCenter().getLotIDByLotID(user,bankCode,lotID);
			if(approveBean != null){
				String loanID = approveBean.getLoanID();
				System.out.println("loanID "+loanID);

				ApproveloanaddressBean addressBean = new AdcCenter().getLoanIDByLoanID(user,bankCode,loanID);
				if(addressBean != null){
					new AdcCenter().deleteApproveloanaddress(user,bankCode,loanID); 
				}

				new AdcCenter().deleteApproveloanByLotID(user,bankCode,lotID); 
			}else{
				t = false;
			}
		}

	}
	/******************************************************************
	 * getOccupationCode
	 *******************************************************************/
	String getOccupationCode(String s) {
		// A result for which M.itis(c,'0') holds becomes "26".
		String c = ADCUtility.getOccupationCode(s);
		if (M.itis(c,'0'))
			c = "26";
		return c;
	}
	/******************************************************************
	 * getPreNameCode
	 *******************************************************************/
	String getPreNameCode(String s) {
		return ReformatFunction.getPreNameCode(s);
	}
	/******************************************************************
	 * getApproveDate
	 *******************************************************************/
	String getApproveDate(String s) {
		System.out.println("== getApproveDate ==");
		// Expects a 19-character stamp laid out as dd/mm/yyyy hh:mm:ss; "05/03/2020 14:30:15"
		// gives "20200305" before DateInfo.toBE. Shorter text gives "00000000". The length test
		// trims, but the substrings index the untrimmed text.
		if (s.trim().length() <19)
			return "00000000"; 
		return DateInfo.toBE(
				s.substring(6,10)
				+ s.substring(3,5)
				+ s.substring(0,2)
		);


	}
	/******************************************************************
	 * getApproveTime
	 *******************************************************************/
	String getApproveTime(String s) {
		// From the same layout, "05/03/2020 14:30:15" gives "143015"; shorter text gives "000000".
		if (s.trim().length() <19)
			return "000000";
		return s.substring(11,13)
		+ s.substring(14,16)
		+ s.substring(17,19);
	}
	/******************************************************************
	 * getDate1
	 *******************************************************************/
	String getDate1(String s) {
		// Trimmed length under 8 gives "00000000"; longer text keeps only its first eight
		// characters in the reorder.
		if (s.trim().length()<8)
			return "00000000";
		return s.substring(4,8)
		+ s.substring(2,4)
		+ s.substring(0,2);
	}
	/******************************************************************
	 * getSex
	 *******************************************************************/
	String getSex(String s) {
		System.out.println("do getSex "+s);
		// Blank input gives ""; the two accepted words map to "M" and "F", compared untrimmed, and
		// anything else gives "".
		if(s.trim().length() == 0)
			return "";
		if(s.compareTo(M.stou("ชาย")) == 0)
			return "M";
		else if(s.compareTo(M.stou("หญิง")) == 0)
			return "F";
		else
			return "";
	}
	/******************************************************************
	 * getTerm
	 *******************************************************************/
	String getTerm(String s) { //client
		// Converts a month count to years. For the WLC bank code, 5 is added before dividing by
		// 12, so 36 months gives 41/12, which is 3 at zero decimals.
		if(bankCode.compareTo(BankAssure.WLC) == 0)
			return M.divide(M.addnum(s,"5"),"12",0);

		// Type "B" returns the text unchanged for any bank.
		if(type.compareTo(typeCIMBOD) == 0)
			return s;

		// Otherwise the count must be whole years: 48 gives "4", while 50 or blank gives "0",
		// which the validators' lower bound of 1 rejects. Integer.parseInt throws
		// NumberFormatException on non-numeric or padded text.
		if((s.trim().length() == 0) || ((Integer.parseInt(s) % 12) != 0))
			return "0";
		else
			return M.divide(s,"12",0);
	}
	/******************************************************************
	 * getDate2
	 *******************************************************************/
	String getDate2(String s) {
		// Splits day/month/year on slashes: "5/3/1985" gives parts 5, 3 and 1985, reordered year,
		// month, day, each fitted with M.setlen, then passed to DateInfo.toBE. No slash, or not
		// exactly three parts, gives "00000000".
		if (s.indexOf("/") < 0)
			return "00000000";
		String[] ss = s.trim().split("/");
		if (ss.length !=3)
			return "00000000";
		return DateInfo.toBE(
				M.setlen(ss[2],4)
				+ M.setlen(ss[1],2)
				+ M.setlen(ss[0],2)
		);
	}
	/******************************************************************
	 * getDate3
	 *******************************************************************/
	String getDate3(String s) {
		// Same parsing as getDate2, but the reordered yyyymmdd is returned without DateInfo.toBE,
		// so "05/03/1985" gives "19850305".
		if (s.indexOf("/") < 0)
			return "00000000";
		String[] ss = s.trim().split("/");
		if (ss.length !=3)
			return "00000000";
		return M.setlen(ss[2],4)
		+ M.setlen(ss[1],2)
		+ M.setlen(ss[0],2);
	}

	/*****************************************************************
	 * checkAgePrem 
	 ******************************************************************/
	boolean checkAgePrem(XTempList r,String age, String planCode, String insuranceTerm) throws Exception {
		// only compare premiums when the given age differs from the age in the record
		if (M.cmps(age,r.get("age")) != 0) {

			// Prices the plan twice with MortgageService.getPremium, once at the row's age column
			// and once at the given age, using ia less balloonAmount and loanTerm as the month
			// count; equal premiums return true. Any pricing exception returns false, and without
			// an "EQUAL" policy type "A" and rate "10" are used.
			System.out.println("Plan checkAgePrem "+planCode);
			System.out.println("insuranceTerm checkAgePrem "+insuranceTerm);

			String loanMonth = r.get("loanTerm");
			String sum = M.subnum(r.get("ia"), r.get("balloonAmount"));
			String vatRate = BankAssure.getVat(DateInfo.sysDate(),planCode);

			Rmortpolicy rmpol = MortgageService.accessMortPolicy("EQUAL", planCode);
			String interest    = r.get("interest");
			String type,rate;
			if(rmpol != null){
				type = rmpol.get("type");
				rate = rmpol.get("rate");
			}else{
				type = "A";
				rate = "10";
			}

			try{
				String premAge1 = MortgageService.getPremium(planCode,type,rate,r.get("age"),r.get("sex"),insuranceTerm,sum,"Y","",interest,"2",vatRate,loanMonth);
				String premAge2 = MortgageService.getPremium(planCode,type,rate,age,r.get("sex"),insuranceTerm,sum,"Y","",interest,"2",vatRate,loanMonth);

				System.out.println("premAge1="+premAge1);
				System.out.println("premAge2="+premAge2);
				if(M.cmps(premAge1,premAge2) == 0){
					return true;
				}else{
					return false;
				}
			}catch(Exception e){
				return false;
			}
		}
		// Equal ages return true without pricing.
		return true;
	}

  // Checks whether a loan contract number is already in use for a bank code, looking
  // through approval and application records.
  boolean isDupContractNo(String contractNo,String bankCode) throws Exception {
	  // Three stages. Approvals for this bank and contract: any with status "N" is a duplicate,
	  // and a "Y" record supplies its tempPolicyNo (the last one seen wins, "" if none). Then each
	  // application whose trimmed loanAcc1 matches is judged through its bank movement, its plan's
	  // bank, its application period and any refusal; the first decisive case returns.
	  System.out.println("==== isDupContractNo ====");
	  System.out.println("bankCode "+bankCode);
	  XTempList cert;
	  String yymm;
	  String referenceNo;
	  ApplnYYMMBean applnBean;
	  BankmovementBean bankmoveBean;
	  String temppolicyno="";
	  SelectApproveloanAdc selAl = new SelectApproveloanAdc();
	  XTempList approveTmp = selAl.selectByLoanContractNo(bankCode,contractNo);
	  System.out.println("SelectApproveloanAdc selectByLoanContractNo "+bankCode+" "+contractNo);
	  for( boolean hasApprove = approveTmp.first() ; hasApprove; hasApprove = approveTmp.next()) {
		  if( approveTmp.get("status").compareTo("N")==0){
			  return true;
		  }else if( approveTmp.get("status").compareTo("Y")==0){
			  temppolicyno = approveTmp.get("tempPolicyNo");
		  }
	  }
	  SelectAppdetailMortgage selAp = new SelectAppdetailMortgage();
	  XTempList appdetailTmp = selAp.selectByLoanAcc1(contractNo);
	  System.out.println("SelectAppdetailMortgage selectByLoanAcc1 "+contractNo);
	  for( boolean hasAppdetail = appdetailTmp.first() ; hasAppdetail; hasAppdetail = appdetailTmp.next()) {
		 // For a matching application, a bank movement found by tempPolicyNo decides alone: a
		 // cancel date for which M.itis(...,'0') holds is a duplicate, otherwise the search moves
		 // to the next application.
		 if(appdetailTmp.get("loanAcc1").trim().compareTo(contractNo) == 0){
			 bankmoveBean = new AdcCenter().getBankmovementByTempPolicyNo(user,bankCode,temppolicyno);
			 if(bankmoveBean == null){
				 // With no movement, the bank derived from the application's policy number must
				 // equal bankCode and the certificate list for that policy and app number must
				 // hold at least one row for a duplicate.
				 String bCode = BankAssure.bankCodeFromPlan(appdetailTmp.get("policyNo"));
				 SelectAppdetailMortgage inf = new SelectAppdetailMortgage();
				 cert = inf.selectByPolicyNo(appdetailTmp.get("policyNo"), appdetailTmp.get("appNo"));
				 System.out.println("SelectAppdetailMortgage selectByPolicyNo "+appdetailTmp.get("policyNo")+" "+appdetailTmp.get("appNo"));
				 for(boolean hasCert = cert.first() ; hasCert; hasCert = cert.next()){
					 if(bCode != null && bCode.compareTo(bankCode) == 0){
						 return true;
					 }
				 }
				 // The period key drops the first two characters of the month column; substring
				 // throws on a column shorter than two characters.
				 yymm = appdetailTmp.get("month").substring(2);
				 System.out.println("yymm = "+yymm);
				 // The first three characters of appNo select the application period. The remainder
				 // is used below as the refusal reference.
				 applnBean = new CunderwriteCenter().getApplnYYMMByApplicationNo(user,yymm,appdetailTmp.get("appNo").substring(0,3));
				 if(applnBean != null){
				      // Period status "N" is a duplicate. "O" defers to the refusal record keyed
				      // by the rest of appNo: status "P" ends the whole search with false, even if
				      // later applications would match, and any other status, or no refusal, is a
				      // duplicate. Other period statuses, or no period, move on.
				      if(applnBean.getStatus().compareTo("N")==0){
				    	  return true;
				      }else if(applnBean.getStatus().compareTo("O")==0){
				    	  referenceNo = appdetailTmp.get("appNo").substring(3);
						  PrimaryKey key=new PrimaryKey();
				    	  key.addKey("referenceNo",referenceNo);
					      RefuseDAO refuseDAO = new RefuseDAO(user);
					      RefuseBean refuseBean = refuseDAO.equal(key);
					      if(refuseBean != null){
					    	  if(refuseBean.getStatus().compareTo("P") == 0){
					    		  return false;
					    	  }else{
					    		  return true;
					    	  }
					      }else{
					    	  return true;
					      }
				      }
				 }
			 }else{
				 System.out.println("== BankmovementBean ==");
				 System.out.println("temppolicyno "+temppolicyno);
				 System.out.println("CancelDate "+bankmoveBean.getCancelDate());
				 System.out.println("CancelDate "+!M.itis(bankmoveBean.getCancelDate(),'0'));
				 if(M.itis(bankmoveBean.getCancelDate(),'0')){
					 return true;
				 }
			 }
	     }
	  }

	  // No stage decided, so the contract is not treated as a duplicate.
	  return false;
  }
}
