/*
 * Builds a keyed temporary file of payment records whose date falls between a start and an end
 * string, then returns that file's name. execute unpacks the two strings and turns the outcome of
 * getData into a Result code: 0 with the file name, -1 when a source file cannot be positioned on
 * its key, and 2 with the exception message on any other failure. getData creates the temp file
 * first, then scans transfer records and deposit records in key order. For each record it keeps,
 * it calls setRecord or setRecord_des, which join the policy and name records and insert one row.
 * tmpFile and noCase are instance state shared by these calls, so createTempFile has to run before
 * either record method.
 */
package rte.bl.adc;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.rte.Result;
import manit.rte.Task;

import rte.bl.underwrite.TempMasicFile;

import utility.adc.BF;
import utility.prename.Prename;

public class RteBankPayBenefit implements Task  {
	/**
	 * Set by createTempFile on each getData call; both record methods write into its current
	 * record buffer and insert from it.
	 */
	TempMasicFile tmpFile;
	/**
	 * Running count of inserted rows, printed after each insert; it is never reset, so it keeps
	 * counting across calls on the same instance.
	 */
	int noCase = 0;
	
	public Result execute(Object param) {
		System.out.println("Check in rte");
		try {
			if(!(param instanceof String[]))
				return new Result("Invalid Parameter  : String [] {startDate ,endDate }",-1); 
			// A String[] with fewer than two elements throws here or on the next line and comes
			// back through the catch with code 2.
			String[] parameter = (String[]) param;
			System.out.println("TRACE_________________________1:"+parameter[0]+"|"+parameter[1]);
			String sReturn = getData(parameter[0],parameter[1]);
			System.out.println("Check out rte");
			// Return the name of the temp file as result
			if(sReturn.compareTo("start bttransferperm@srvservice key 2 false")==0
					|| sReturn.compareTo("start depositpaymast@newservice key 1 false")==0)
				return new Result(sReturn, -1);
			// Any other returned string is the temp file's name, reported with code 0.
			return new Result(sReturn, 0); 

		}catch(Exception e){
			// Exceptions from opening files, building the temp file or reading fields all end
			// here; code 2 keeps them apart from the -1 positioning failures.
			return new Result(e.getMessage(),2); 
		}
	}

	String getData(String start, String end) throws Exception {
		
		System.out.println("TRACE_________________________2:");
		
		// Declared outside the try so the finally block can close whichever files were opened
		// before a failure; a file still null was never opened.
		Mrecord dpostFile = null, bttraFile = null, ordmsFile = null, namemFile = null;
		try {
		
		dpostFile = Masic.opens("depositpaycmast@newservice");	//key 1 = registerDate
		bttraFile = Masic.opens("bttransferperm@srvservice");	//key 2 = informDate
		ordmsFile = Masic.opens("ordmast@mstpolicy");			//key 1 = policyNo
		namemFile = Masic.opens("name@mstperson");				//key 1 = nameID
		
		// Built before the scans because setRecord and setRecord_des write into tmpFile.
		createTempFile();
		
		System.out.println("TRACE_________________________7:");
		// Makes key 2 (informDate) active so that equalGreat and next below walk transfer records
		// in date order. A false here returns the message that execute turns into code -1, after
		// the temp file has already been built.
		if (bttraFile.start(2) == false){
			return "start bttransferperm@srvservice key 2 false";
		}
		if (dpostFile.start(1) == false){
			return "start depositpaymast@newservice key 1 false";
		}
		
		System.out.println("TRACE_________________________8:");
		// Positions on the first informDate not below start and walks forward. Because the key is
		// ordered, the first record whose informDate compares greater than end stops the scan:
		// with end "K", a record at "M" breaks and one at "K" is still kept. Only records whose
		// fromSystem is exactly "B" are copied.
		for (boolean more = bttraFile.equalGreat(start) ; more ;more = bttraFile.next()){
			if (end.compareTo(bttraFile.get("informDate")) < 0)
				break;
			if (bttraFile.get("fromSystem").compareTo("B") == 0)
				setRecord(bttraFile,ordmsFile,namemFile);
		}
		
		System.out.println("TRACE_________________________9:");
		// Same range walk over deposit records on registerDate, compared through M.cmps. Only
		// records whose accDate passes the M.itis test against '0' are copied.
		for (boolean more = dpostFile.equalGreat(start) ; more ;more = dpostFile.next()){
			if (M.cmps(end, dpostFile.get("registerDate")) < 0)
				break;
			if (M.itis(dpostFile.get("accDate"),'0'))
			// Not Account
				setRecord_des(dpostFile,ordmsFile,namemFile);
		}
		
		System.out.println("TRACE_________________________10:");
		// Only the name is returned; the rows stay in the temp file, which the finally block does
		// not close.
		return tmpFile.name();
		} finally {
			// Also runs on the early returns above, so each opened source file is closed whichever
			// way the method exits.
			if (dpostFile != null) dpostFile.close();
			if (bttraFile != null) bttraFile.close();
			if (ordmsFile != null) ordmsFile.close();
			if (namemFile != null) namemFile.close();
		}
	}
	
	
	/**
	 * Builds one row from a deposit record. Unlike setRecord, a blank branch on the joined policy
	 * record makes it return before insert, so such deposits are dropped and noCase is not raised.
	 * The bank fields are always single spaces and transferType is the fixed "!".
	 */
	void setRecord_des (Mrecord dpostFile, Mrecord ordmsFile, Mrecord namemFile) {
		
		System.out.println("TRACE_________________________11:");
		
		// Clears the shared buffer so values from the previous row cannot carry into fields this
		// method leaves unset or skips on an early return.
		tmpFile.set(' ');
		
		// When no policy record matches the deposit's policyNo, ordmsFile is passed to
		// BF.initRecord before its branch, dates, sum and planCode are read below.
		if (ordmsFile.equal(dpostFile.get("policyNo")) == false)  // May be it is not in file ordmast (Ordmsf)
			BF.initRecord(ordmsFile);
		
		System.out.println("TRACE_________________________12:");
		
		// InformDate
		tmpFile.set("informDate", dpostFile.get("registerDate"));
		// Partner
		if ( ordmsFile.get("branch").trim().length() != 0)
			tmpFile.set("partner", ordmsFile.get("branch"));
		else 
			return;
		
		System.out.println("TRACE_________________________13:");
		// PolicyNo
		if ( dpostFile.get("policyNo").trim().length() != 0)
			tmpFile.set("policyNo", dpostFile.get("policyNo"));
		else 
			tmpFile.set("policyNo", " ");
		
		System.out.println("TRACE_________________________14:");
		// Name
		if (namemFile.equal(ordmsFile.get("nameID")) == true) {
			// find name
			String name = " ";
			if ( namemFile.get("preName").trim().length() != 0){
				if (Prename.getFull(namemFile.get("preName")) != null)
					name = name + Prename.getFull(namemFile.get("preName")) + " ";
			  	else
			  		name = name + namemFile.get("preName") + " ";
			}	
			if ( namemFile.get("firstName").trim().length() != 0)
			  	name = name + namemFile.get("firstName") + " ";
			if ( namemFile.get("lastName").trim().length() != 0)
			  	name = name + namemFile.get("lastName")   + " ";
			tmpFile.set("name", name);
			
		} else 
			tmpFile.set("name", " ");
		
		System.out.println("TRACE_________________________15:");
		
		// ReceiverType
		tmpFile.set("receiverType", " ");
		
		// TransferType
		tmpFile.set("transferType", "!");
		
		System.out.println("TRACE_________________________16:");
		
		// EffectiveDate
		if ( ordmsFile.get("effectiveDate").trim().length() != 0)
			tmpFile.set("effectiveDate", ordmsFile.get("effectiveDate"));
		else 
			tmpFile.set("effectiveDate", " ");
		
		// DueDate
		if ( ordmsFile.get("dueDate").trim().length() != 0)
			tmpFile.set("dueDate", ordmsFile.get("dueDate"));
		else 
			tmpFile.set("dueDate", " ");
		
		System.out.println("TRACE_________________________17:");
		// BankCode
		tmpFile.set("bankCode", " ");
		// BankAccountType
		tmpFile.set("accountType", " ");
		// BankAccount
		tmpFile.set("bankAccount", " ");
		// Account holder's name
		tmpFile.set("accountName", " ");
		// BankBranch		
		tmpFile.set("bankBranch", " ");
		
		
		// Sum
		if ( ordmsFile.get("sum").trim().length() != 0)
			tmpFile.set("sum", ordmsFile.get("sum"));
		else 
			tmpFile.set("sum", " ");
			
		System.out.println("TRACE_________________________18:");
		// PlanCode
		if ( ordmsFile.get("planCode").trim().length() != 0)
			tmpFile.set("planCode", ordmsFile.get("planCode"));
		else 
			tmpFile.set("planCode", " ");
		
		System.out.println("TRACE_________________________19:");
		// Insert happens only after every field is set; the temp file's key allows duplicates, so
		// repeats of the same date, branch and policy are all kept.
		tmpFile.insert();
		
		noCase++;
		System.out.println("Case = "+noCase);
				
	}
	
	/**
	 * Builds one row from a transfer record joined to its policy and name records. Every field
	 * gets either the source value or a single space, and no branch returns early, so each call
	 * inserts exactly one row.
	 */
	void setRecord (Mrecord bttraFile, Mrecord ordmsFile, Mrecord namemFile) {
		
		tmpFile.set(' ');
		
		System.out.println("TRACE_________________________20:");
		
		if (ordmsFile.equal(bttraFile.get("policyNo")) == false)  // May be it is not in file ordmast (Ordmsf)
			BF.initRecord(ordmsFile);
		
		// InformDate
		tmpFile.set("informDate", bttraFile.get("informDate"));
		// Partner		
		if ( ordmsFile.get("branch").trim().length() != 0)
			tmpFile.set("partner", ordmsFile.get("branch"));
		else 
			tmpFile.set("partner", " ");
	
		System.out.println("TRACE_________________________21:");
		// PolicyNo
		if ( bttraFile.get("policyNo").trim().length() != 0)
			tmpFile.set("policyNo", bttraFile.get("policyNo"));
		else 
			tmpFile.set("policyNo", " ");
		
		System.out.println("TRACE_________________________22:");
		// Name
		if (namemFile.equal(ordmsFile.get("nameID")) == true) {
			// find name
			String name = " ";
			if ( namemFile.get("preName").trim().length() != 0){
			  	if (Prename.getFull(namemFile.get("preName")) != null)
					name = name + Prename.getFull(namemFile.get("preName")) + " ";
			  	else
			  		name = name + namemFile.get("preName") + " ";
			}
			if ( namemFile.get("firstName").trim().length() != 0)
			  	name = name + namemFile.get("firstName")  + " ";
			if ( namemFile.get("lastName").trim().length() != 0)
			  	name = name + namemFile.get("lastName")   + " ";
			tmpFile.set("name", name);
			System.out.println("TRACE_________________________23:");
		} else 
			tmpFile.set("name", " ");
		
		System.out.println("TRACE_________________________24:");
		
		// ReceiverType
		if ( bttraFile.get("receiverType").trim().length() != 0)
			tmpFile.set("receiverType", bttraFile.get("receiverType"));
		else 
			tmpFile.set("receiverType", " ");
		
		// TransferType
		System.out.println("TRACE_________________________25:");
		if ( bttraFile.get("transferType").trim().length() != 0)
			tmpFile.set("transferType", bttraFile.get("transferType"));
		else 
			tmpFile.set("transferType", " ");
		
		// EffectiveDate
		if ( ordmsFile.get("effectiveDate").trim().length() != 0)
			tmpFile.set("effectiveDate", ordmsFile.get("effectiveDate"));
		else 
			tmpFile.set("effectiveDate", " ");
		
		// DueDate
		if ( ordmsFile.get("dueDate").trim().length() != 0)
			tmpFile.set("dueDate", ordmsFile.get("dueDate"));
		else 
			tmpFile.set("dueDate", " ");
		
		System.out.println("TRACE_________________________26:");
		// BankCode
		if ( bttraFile.get("bankCode").trim().length() != 0)
			tmpFile.set("bankCode", bttraFile.get("bankCode"));
		else 
			tmpFile.set("bankCode", " ");
		// BankAccountType
		if ( bttraFile.get("accountType").trim().length() != 0) {  // 1 = current / 2 = savings / 3 = fixed deposit
			// Codes 1, 2 and 3 are replaced by text passed through M.stou; any other non-blank
			// code stores a single space, the same as a blank one.
			if ( bttraFile.get("accountType").compareTo("1") == 0)
				tmpFile.set("accountType", M.stou("\u0e01\u0e23\u0e30\u0e41\u0e2a\u0e23\u0e32\u0e22\u0e27\u0e31\u0e19"));
			else if ( bttraFile.get("accountType").compareTo("2") == 0)
				tmpFile.set("accountType", M.stou("\u0e2d\u0e2d\u0e21\u0e17\u0e23\u0e31\u0e1e\u0e22\u0e4c"));
			else if ( bttraFile.get("accountType").compareTo("3") == 0)
				tmpFile.set("accountType", M.stou("\u0e1d\u0e32\u0e01\u0e1b\u0e23\u0e30\u0e08\u0e33"));
			else 
				tmpFile.set("accountType", " ");
		}
		else 
			tmpFile.set("accountType", " ");
		
		System.out.println("TRACE_________________________27:");
		// BankAccount
		if ( bttraFile.get("bankAccount").trim().length() != 0)
			tmpFile.set("bankAccount", bttraFile.get("bankAccount"));
		else 
			tmpFile.set("bankAccount", " ");
		
		// Account holder's name
		if ( bttraFile.get("accountName").trim().length() != 0)
			tmpFile.set("accountName", bttraFile.get("accountName"));
		else 
			tmpFile.set("accountName", " ");
		
		System.out.println("TRACE_________________________28:");
		// BankBranch		
		if ( bttraFile.get("bankBranch").trim().length() != 0)
			tmpFile.set("bankBranch", bttraFile.get("bankBranch"));
		else 
			tmpFile.set("bankBranch", " ");
		
		// Sum
		if ( ordmsFile.get("sum").trim().length() != 0)
			tmpFile.set("sum", ordmsFile.get("sum"));
		else 
			tmpFile.set("sum", " ");
		
		// PlanCode
		if ( ordmsFile.get("planCode").trim().length() != 0)
			tmpFile.set("planCode", ordmsFile.get("planCode"));
		else 
			tmpFile.set("planCode", " ");
		
		// Same duplicate-key insert as setRecord_des; noCase counts rows from both sources
		// together.
		tmpFile.insert();
		
		noCase++;
		System.out.println("Case = "+noCase);
		
	}

	/**
	 * Declares the 15 columns and their lengths as parallel arrays, so a new column needs a name
	 * and a length at the same index. The key is informDate, partner and policyNo, 8 + 3 + 8 = 19
	 * characters, matching the first three lengths.
	 */
	void createTempFile() throws Exception {
			System.out.println("TRACE_________________________3:");
			String[] 	keyField = {"informDate" , "partner", "policyNo"};
			String[] 	fieldName ={ "informDate" , "partner", "policyNo","name", "receiverType", "transferType", "effectiveDate", "dueDate","bankCode", "accountType", "bankAccount", "accountName", "bankBranch", "sum", "planCode"};
			int[]  		fieldLength ={ 8, 3, 8, 100, 50, 1, 8, 8, 3, 20, 15, 70, 50, 9, 4 };
			
			// keyField(duplicate,directFile,keyField)
			System.out.println("TRACE_________________________4:bancaapp|"+fieldName+"|"+fieldLength);
			tmpFile = new TempMasicFile("bancaapp",fieldName,fieldLength);
			System.out.println("TRACE_________________________5:");
			// Passing true for duplicates lets two payments with the same date, branch and policy
			// both be inserted; the key is set before buildTemp creates the file.
			tmpFile.keyField(true,false,keyField);
			System.out.println("TRACE_________________________6:");
			tmpFile.buildTemp();
			System.out.println("temp file is "+tmpFile.name());
		}	

}
