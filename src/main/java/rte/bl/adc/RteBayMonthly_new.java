/*
 * Builds a monthly bank-channel sales and commission report into a keyed temporary record file and
 * returns that file's name. execute reads a five-string parameter and loads the bank's OL and MRTA
 * plan lists from BankAssure. It opens the shared record files, lays out the temp record with
 * makeLayout, fills rate tables with makeComRate, and dispatches on the report type: 7 to
 * searchData5, 6 to searchData4, anything else to searchData1. searchData1 and searchData4 walk
 * issue, cancellation and renewal records, and searchData1 also walks policy moves; each policy is
 * mapped to a region and bank branch through the distributor files, its premium is split by policy
 * year with findPremium, and counts, premiums and commissions are added into one temp row per
 * region and branch. searchData5 instead sums BE commission data per rbeCode and prices it with
 * getRBEIncentive. All record cursors are instance fields shared by these methods, so each pass
 * re-selects the key it needs with start before positioning.
 */
package rte.bl.adc;

import insure.PlanType;

import manit.M;
import manit.Mrecord;
import manit.rte.Result;
import manit.rte.Task;

import rte.bl.branch.TempMasicFile;
import rte.bl.salesco.RteBECommission;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

/**
 * Runs as a Task whose single entry point is execute. Every field below is overwritten at the
 * start of each call and then read and written by the search methods, so all report state lives on
 * the instance for the duration of one call.
 */
public class RteBayMonthly_new implements Task {
	/**
	 * Record cursors opened in execute. dist and dist3 are two cursors on the same distributor
	 * file, so dist3 can stay on key 3 for the "B"+bank+branch+"V" lookups while dist is searched
	 * by sales ID on its default key. banktrn is the yearly file chosen from the report month.
	 */
	Mrecord		movement, branch, nbapp , dist, dist3, dsub, move, banktrn, bankmst;
	/**
	 * month is six characters, a four-character year then a two-character month: its first four
	 * select the banktrn file and its last two position banktrn. bankBranchCode is per-record
	 * scratch that is reset to three spaces before each branch lookup.
	 */
	String		typeReport, bankFlag, bankCode, month, monthx, branchCode, bankBranchCode;
	/**
	 * salesID is per-record scratch: the sales ID whose distributor chain decides the branch.
	 * sysdate is the cut-off for issue, cancel and pay dates, set in execute.
	 */
	String		premium, salesID, sysdate;
	/**
	 * The order of OLPlan and MRTAPlan fixes the numeric suffix of every per-plan column: plan i
	 * is column i+1. OLComRate is indexed [plan][year-1] for ten years, MRTAComRate holds one
	 * first-year rate per plan.
	 */
	String		OLPlan[] = null, OLComRate[][] = null, MRTAPlan[] = null, MRTAComRate[] = null;
	/**
	 * Column names and widths for the three layouts: 1 for report types 1 to 5, 4 for type 6, 5
	 * for type 7. Only the pair for the current type is built; the others stay null.
	 */
	String		field1[] , field4[], field5[] ;
	int    		len1[], len4[], len5[] ;
	/**
	 * Result table with one row per key (region+branch, or rbeCode for type 7); every search
	 * method reads and writes its current row through temp.equal, set, update and insert.
	 */
	TempMasicFile temp ;

	/**
	 * Returns status 0 with the temp file name, -1 when the parameter is not a String array, and 2
	 * with the exception message when anything inside the try fails.
	 */
	public Result execute(Object param) {
		if ( !(param instanceof String[]) )
			return new Result("Invalid Parameter  : String [] {typeReport, bankFlag, bankCode, month, branchCode}", -1);

		// Entries are read by position: typeReport, bankFlag, bankCode, month, branchCode. These
		// lines run before the try, so an array shorter than five throws
		// ArrayIndexOutOfBoundsException out of execute instead of becoming a status 2 Result.
		String p1[] = (String [])param ;
		typeReport  = p1[0] ;
		bankFlag    = p1[1] ;
		bankCode    = p1[2] ;
		month       = p1[3] ;
		branchCode  = p1[4] ;
		// Both plan lists come from the branch and bank codes; their lengths size the layouts and
		// rate tables, so they must be loaded before makeLayout and makeComRate run.
		OLPlan      = BankAssure.planCode(branchCode, bankCode) ;
		MRTAPlan    = BankAssure.planCode_CL(branchCode, bankCode) ;
		// For a month already past, sysdate becomes month+"99", which compares above every real
		// day of that month, so all of the month's records pass the later "< sysdate" checks. For
		// the current month the real date stays, so today and later are excluded.
		sysdate = M.sysdate();
		if ( M.cmps(sysdate.substring(0,6), month) > 0 )  sysdate = month+"99" ;
		// monthx holds the month before the report month: for a January input the year is passed
		// through M.dec and the month becomes "12"; otherwise the year is kept and M.dec is
		// applied to the month part.
		if ( M.match(2, month, 4, "01", 0) ) monthx = M.dec(month.substring(0,4))+"12" ;
		else monthx = month.substring(0,4)+M.dec(month.substring(4)) ;
		// Starting every cursor at null lets the finally block close only the files that were
		// actually opened when an open fails part-way.
		movement = branch = move = nbapp = dist = dist3 = dsub = banktrn = bankmst = null ;

		try {
			// A failed open throws inside the try, so it becomes a status 2 Result and the files
			// opened before it are still closed by finally.
			movement = CFile.opens("bankmovement@adc") ;
			branch = CFile.opens("bankbranch@adc") ;
			move = CFile.opens("movesale@adc") ;
			nbapp = CFile.opens("nbapplication@cbranch") ;
			dist   = CFile.opens("distributor@cunderwrite") ;
			// Second cursor on the distributor file; see the field comment on dist3.
			dist3   = CFile.opens("distributor@cunderwrite") ;
			dsub   = CFile.opens("dsubmit@cbranch") ;
			// The transaction file is per year, named from the first four characters of month, so
			// one run only sees that year's renewal transactions.
			banktrn = CFile.opens("banktrans"+month.substring(0,4)+"@adc") ;
			bankmst = CFile.opens("bankmaster@adc") ;
			// Key 3 on dist3 is held for the whole run; every dist3.equal call builds a
			// "B"+bankCode+branch+"V" key against it.
			if ( !dist3.start(3) ) throw new Exception("cannot start key 3 file "+dist3.name()+" Error:"+dist3.lastError()) ;
			// Key 1 on banktrn is likewise fixed; the renewal passes position it with the
			// two-digit month and read forward.
			if ( !banktrn.start(1) ) throw new Exception("cannot start key 1 file "+banktrn.name()+" Error:"+banktrn.lastError()) ;
			// makeLayout needs the plan arrays loaded above; makeComRate must run before any
			// search method, which all read OLComRate and MRTAComRate.
			makeLayout() ;
			makeComRate() ;
			// Type 7 first runs RteBECommission for the same bank and month and then reads the
			// becom file for the month in searchData5.
			if ( typeReport.equals("7")) {
				RteBECommission rteCom = new RteBECommission() ;
				Result re = rteCom.execute(new String[] {bankFlag, bankCode, month,"Y"}) ;
				// A non-zero status from RteBECommission aborts the report, and its value becomes
				// the message of this call's status 2 Result.
				if (re.status() != 0) throw new Exception((String)re.value());
				// Type 7 rows are keyed by rbeCode alone.
				temp = new TempMasicFile("rptbranch", field5, len5) ;
				temp.keyField(true, true, new String[] {"rbeCode"}) ;
				temp.buildTemp() ;
				searchData5() ;
			}
			else if ( typeReport.equals("6")) {
				// Type 6 rows are keyed by region then branch, so searchData4 finds a row by the
				// concatenated region+branch string.
				temp = new TempMasicFile("rptbranch", field4, len4) ;
				temp.keyField(true, true, new String[] {"region", "branch" }) ;
				temp.buildTemp() ;
				searchData4() ;
			}
			else {
				System.out.println("-------------------------------------- RteBayMonthly_new ------------------------------------") ;
				// Types 1 to 5 share layout 1 and the same region+branch key. Any other type code
				// also lands here and returns an empty temp file, since no search runs for it.
				temp = new TempMasicFile("rptbranch", field1, len1) ;
				temp.keyField(true, true, new String[] {"region", "branch" }) ;
				temp.buildTemp() ;
				// Report 1 takes only MRTA plans (per PlanType.isBankMRTA) over all years, report
				// 2 only non-MRTA plans over all years, report 3 both over the first year, report
				// 4 both over renewal years, and report 5 both over all years.
				if      ( typeReport.equals("1") ) searchData1("CL", "T") ;
				else if ( typeReport.equals("2") ) searchData1("OL", "T") ;
				else if ( typeReport.equals("3") ) searchData1("T", "F") ;
				else if ( typeReport.equals("4") ) searchData1("T", "R") ;
				else if ( typeReport.equals("5") ) searchData1("T", "T") ;
			}
			// temp is returned by name; it is not in the close list below.
			return new Result(temp.name(), 0);
		}
		catch (Exception e) {
			// Any failure in the try, including a "cannot start key" or temp update or insert
			// failure, is returned as status 2 with that message.
			return new Result(e.getMessage(), 2); }
		finally {
			// Close failures are swallowed so one bad close cannot hide the Result already chosen
			// or stop the remaining files from closing.
			Mrecord files[] = {movement, branch, move, nbapp, dist, dist3, dsub, banktrn, bankmst} ;
			for (int i = 0; i < files.length; i++)
				try { if (files[i] != null) files[i].close() ; } catch (Exception ce) {}
		}
	}

	/**
	 * Builds the column list for the temp file. The search methods later build column names by
	 * appending M.itoc(i+1) for plan index i, so names here must follow the same 1-based numbering
	 * as the plan arrays.
	 */
	void makeLayout() throws Exception {
		int type = M.ctoi(typeReport) ;
		
		// Type 7 has a fixed six-column layout independent of the plan lists.
		if ( type == 7 ) { // BE Commission
			field5 = new String[] {"rbeCode", "rbeName", "OLPremium", "CLPremium", "weightPremium", "commission"};
			len5   = new int[] { 7, 100, 15, 15, 15, 12};
		}
		else if ( type == 6 ) { // FYP Report All
			// Type 6 has 3 key columns plus 12 per plan: count, premium and commission for each of
			// first year, first-year deduct, renewal and renewal deduct. With 2 OL plans and 1
			// MRTA plan that is 3+12*3 = 39 columns.
			field4 = new String[3+12*( MRTAPlan.length+OLPlan.length )] ;
			len4 = new int[3+12*( MRTAPlan.length+OLPlan.length )] ;
			int i = 0 ;
			field4[i] = "region" ;     len4[i++] = 4 ;
			field4[i] = "branch" ;       len4[i++] = 5 ;
			field4[i] = "branchName" ;   len4[i++] = 60 ;
			// Each block loop ends on the running column index i, not on j, and j only supplies
			// the suffix. With 2 OL plans this loop stops at i = 3+3*2 = 9 after writing OLF*1 and
			// OLF*2.
			for(int j=1; i<3+3*OLPlan.length; j++){	// OL
				field4[i] = "OLFCount"+M.itoc(j) ;        len4[i++] = 4 ;
				field4[i] = "OLFPremium"+M.itoc(j) ;      len4[i++] = 9 ;
				field4[i] = "OLFCommission"+M.itoc(j) ;   len4[i++] = 10 ;
			}
			// Every later bound adds the columns of one more block, so the blocks are laid out in
			// this order: OL first year, deduct OL first year, MRTA first year, deduct MRTA first
			// year, then the same four for renewal.
			for(int j=1; i<3+6*OLPlan.length; j++){	// Deduct OL
				field4[i] = "deductOLFCount"+M.itoc(j) ;      len4[i++] = 4 ;
				field4[i] = "deductOLFPremium"+M.itoc(j) ;    len4[i++] = 9 ;
				field4[i] = "deductOLFCommission"+M.itoc(j) ; len4[i++] = 10 ;
			}
			// After the two OL first-year blocks the bound switches to MRTAPlan.length, so the
			// MRTA suffixes restart at 1.
			for(int j=1; i<3+6*OLPlan.length+3*MRTAPlan.length; j++){	// MRTA
				field4[i] = "MRTAFCount"+M.itoc(j) ;        len4[i++] = 4 ;
				field4[i] = "MRTAFPremium"+M.itoc(j) ;      len4[i++] = 9 ;
				field4[i] = "MRTAFCommission"+M.itoc(j) ;   len4[i++] = 10 ;
			}
			for(int j=1; i<3+6*OLPlan.length+6*MRTAPlan.length; j++){	// Deduct MRTA
				field4[i] = "deductMRTAFCount"+M.itoc(j) ;       len4[i++] = 4 ;
				field4[i] = "deductMRTAFPremium"+M.itoc(j) ;     len4[i++] = 9 ;
				field4[i] = "deductMRTAFCommission"+M.itoc(j) ;  len4[i++] = 10 ;
			}
			// The renewal blocks repeat the first-year pattern, starting from column
			// 3+6*OL+6*MRTA.
			for(int j=1; i<3+9*OLPlan.length+6*MRTAPlan.length; j++){	// OL Renew
				field4[i] = "OLRCount"+M.itoc(j) ;        len4[i++] = 4 ;
				field4[i] = "OLRPremium"+M.itoc(j) ;      len4[i++] = 9 ;
				field4[i] = "OLRCommission"+M.itoc(j) ;   len4[i++] = 10 ;
			}
			for(int j=1; i<3+12*OLPlan.length+6*MRTAPlan.length; j++){	// Deduct OL Renew
				field4[i] = "deductOLRCount"+M.itoc(j) ;       len4[i++] = 4 ;
				field4[i] = "deductOLRPremium"+M.itoc(j) ;     len4[i++] = 9 ;
				field4[i] = "deductOLRCommission"+M.itoc(j) ;  len4[i++] = 10 ;
			}
			for(int j=1; i<3+12*OLPlan.length+9*MRTAPlan.length; j++){	// MRTA Renew
				field4[i] = "MRTARCount"+M.itoc(j) ;        len4[i++] = 4 ;
				field4[i] = "MRTARPremium"+M.itoc(j) ;      len4[i++] = 9 ;
				field4[i] = "MRTARCommission"+M.itoc(j) ;   len4[i++] = 10 ;
			}
			for(int j=1; i<3+12*OLPlan.length+12*MRTAPlan.length; j++){	// Deduct MRTA Renew
				field4[i] = "deductMRTARCount"+M.itoc(j) ;        len4[i++] = 4 ;
				field4[i] = "deductMRTARPremium"+M.itoc(j) ;      len4[i++] = 9 ;
				field4[i] = "deductMRTARCommission"+M.itoc(j) ;   len4[i++] = 10 ;
			}
		}
		else { // Nomarl Report (FYP Before Deduct)
			// Types 1 to 5 have 3 key columns, 4 per plan (count, premium, rate, commission) and 3
			// shared deduct columns: with 2 OL plans and 1 MRTA plan, 3+4*3+3 = 18 columns.
			field1 = new String[3+4*(MRTAPlan.length+OLPlan.length)+3] ;
			len1   = new int[3+4*(MRTAPlan.length+OLPlan.length)+3] ;
			int i = 0 ;
			field1[i] = "region" ;       len1[i++] = 4 ;
			field1[i] = "branch" ;       len1[i++] = 5 ;
			field1[i] = "branchName" ;   len1[i++] = 60 ;
			// Stops at 3+4*OLPlan.length, for example at 11 with 2 OL plans.
			for(int j=1; i<3+4*OLPlan.length; j++){   // OL
				field1[i] = "OLCount"+M.itoc(j) ;        len1[i++] = 4 ;
				field1[i] = "OLPremium"+M.itoc(j) ;      len1[i++] = 9 ;
				field1[i] = "OLComRate"+M.itoc(j) ;      len1[i++] = 4 ;
				field1[i] = "OLCommission"+M.itoc(j) ;   len1[i++] = 10 ;
			}
			// Continues until all MRTA plans are laid out after the OL columns, with suffixes from
			// 1.
			for(int j=1; i<3+4*(MRTAPlan.length+OLPlan.length); j++){ // MRTA
				field1[i] = "MRTACount"+M.itoc(j) ;      len1[i++] = 4 ;
				field1[i] = "MRTAPremium"+M.itoc(j) ;    len1[i++] = 9 ;
				field1[i] = "MRTAComRate"+M.itoc(j) ;    len1[i++] = 4 ;
				field1[i] = "MRTACommission"+M.itoc(j) ; len1[i++] = 10 ;
			}
				// Only one set of deduct columns exists, and searchData1 adds every cancellation
				// and moved-out policy to it whatever the plan.
				field1[i] = "deductCount" ;      len1[i++] = 4 ;     // deduct
				field1[i] = "deductPremium" ;    len1[i++] = 9 ;
				field1[i] = "deductCommission" ; len1[i++] = 10 ;
		}
	}

	/**
	 * Commission rates are looked up once per plan here, so the search loops only index arrays.
	 * Each rate goes through M.undot before it is stored and later passed to M.multiply.
	 */
	void makeComRate() {
		// Column k of an OL row pairs with premium[k] from findPremium, so year k+1 of a policy is
		// priced at BankAssure.commissionRate(plan, "0", k+1).
		OLComRate  = new String[OLPlan.length][10] ;
		for(int i=0; i<OLPlan.length; i++) 
			for(int j=1; j<=10; j++) 
				OLComRate[i][j-1] = M.undot(BankAssure.commissionRate(OLPlan[i], "0", M.itoc(j))) ;
		// MRTA keeps only the year 1 rate; every MRTA branch in the search methods uses premium[0]
		// alone.
		MRTAComRate   = new String[MRTAPlan.length] ;
		for(int i=0; i<MRTAPlan.length; i++)
			MRTAComRate[i] = M.undot(BankAssure.commissionRate(MRTAPlan[i], "0", "1"));
	}

	// CASE API -- BE Commission ( This case is use data from RteBECommission ) ******
	private void searchData5() throws Exception {
		// Reads the becom file for the report month, which execute opens only after
		// RteBECommission has returned status 0.
		Mrecord becom = CFile.opens("becom"+month+"@adc");
		
		// Save data from BE Commission to tmp file
		for (boolean b = becom.first() ; b; b = becom.next()){
			// temp.equal both tests for and positions on the row for this rbeCode, so set and
			// update below change that row; several becom records for one rbeCode add into one
			// row.
			if ( temp.equal(becom.get("rbeCode") ) ) {
				// Net premium is fyPrem minus fypCancel. MRTA plans add net × 10 into CLPremium
				// and all other plans add net into OLPremium: a net of 500.00 on an MRTA plan adds
				// 5000.00.
				if (PlanType.isBankMRTA(becom.get("planCode")))
					temp.set("CLPremium", M.addnum(temp.get("CLPremium"), M.multiply(M.subnum(becom.get("fyPrem"), becom.get("fypCancel"), 2), "10", 2), 2));
				else
					temp.set("OLPremium", M.addnum(temp.get("OLPremium"), M.subnum(becom.get("fyPrem"), becom.get("fypCancel"), 2), 2));
				if ( !temp.update() ){ throw new Exception("cannot update temp file Error:" + temp.lastError()); }
			}
			else {
				// A new rbeCode starts a row; the side that the plan does not belong to is set to
				// 0.00 so later additions start from a number.
				temp.set("rbeCode", becom.get("rbeCode"));
				temp.set("rbeName", becom.get("rbeName"));
				if (PlanType.isBankMRTA(becom.get("planCode"))) {
					temp.set("OLPremium", "0.00");
					temp.set("CLPremium", M.multiply(M.subnum(becom.get("fyPrem"), becom.get("fypCancel"), 2), "10", 2));
				}
				else {
					temp.set("OLPremium", M.subnum(becom.get("fyPrem"), becom.get("fypCancel"), 2));
					temp.set("CLPremium", "0.00");
				}
				// Placeholders; both are filled in the second pass, once all becom records are
				// summed.
				temp.set("weightPremium", "0.00");
				temp.set("commission", "0.00");
				if ( !temp.insert() ){ throw new Exception("cannot insert temp file Error:" + temp.lastError());}
			}
		}
		// Update Weight Premium to tmp 
		for (boolean c = temp.first() ; c; c = temp.next()){
			// weightPremium = OLPremium + CLPremium / 10 at two decimals, padded to 14 for
			// getRBEIncentive. With OL 1000.00 and CL 5000.00 the weight is 1000.00 + 500.00 =
			// 1500.00.
			temp.set("weightPremium", M.setlen(M.addnum( temp.get("OLPremium"), M.divide(temp.get("CLPremium"), "10", 2), 2), 14));
			// The incentive is priced on the total weight per rbeCode, so it has to wait until the
			// first loop has added every record.
			temp.set("commission", getRBEIncentive(temp.get("weightPremium")));
			if (!temp.update()) {throw new Exception("cannot update temp file Error:"+ temp.lastError()) ; }
		}

		// becom is closed here and not in execute's finally, so an exception thrown earlier in
		// this method leaves it open.
		becom.close();
	}

	// Report types 1 - 5
	private void searchData1(String type, String fyp) throws Exception {
		// Ten year buckets for the current policy: index 0 is the first year and 1 to 9 are
		// renewal years 2 to 10.
		String[] premium;

		// CASE :: FYP :: ORI_BEFO_DEDUC
		if ( !movement.start(4) ) throw new Exception("cannot start key 4 file "+movement.name()+" Error:"+movement.lastError()) ;
		// First pass, issues in the month: key 4 is positioned at bankCode+month, and the two
		// breaks below rely on the key running by bank code then issue date.
		for (boolean b = movement.great(bankCode+month) ; b ; b = movement.next()) {
			// The first record of another bank, or of another issue month, ends the pass.
			if ( !movement.get("bankCode").equals(bankCode) ) break ; // out of file
			if ( !movement.get("issueDate").substring(0,6).equals(month) ) break ;
			// Records dated on or after sysdate are skipped; see execute for how sysdate is capped
			// for past months.
			if ( M.cmps(movement.get("issueDate"), sysdate) >= 0 ) continue;
			
			// The application record supplies the plan, sales ID and the premium inputs for
			// findPremium; movements without one are dropped.
			if ( !nbapp.equal(movement.get("tempPolicyNo")) ) continue ;
			// type "CL" keeps only plans PlanType.isBankMRTA accepts, "OL" drops them, and "T"
			// keeps both.
			if (type.equals("CL") && !PlanType.isBankMRTA(nbapp.get("planCode"))) continue ;
			if (type.equals("OL") && PlanType.isBankMRTA(nbapp.get("planCode"))) continue ;
			// Three spaces are the "no branch found" value that M.itis(bankBranchCode, ' ') tests
			// below.
			bankBranchCode = "   " ;
			salesID = nbapp.get("salesID");

			// If a move for this policy exists after sysdate, the policy is still credited to the
			// sales ID it had before that move, that is, the old sales ID of the first later move.
			if ( move.great(nbapp.get("tempPolicyNo")+sysdate) && move.get("policyRef").equals(nbapp.get("tempPolicyNo"))) {
				salesID = move.get("oldSalesID") ;
			}
			// A sales ID starting with 'A' is placed by its parent, one starting with 'B' by
			// itself; either way chars 4 and 5 of that ID must be '0', and chars 4 to 8 (five
			// characters, starting "00") become the branch code.
			if ( dist.equal(salesID) ) {
				if (dist.get("strID").charAt(0) == 'A') {
					if (dist.get("parentStrID").charAt(0)=='B' && M.itis(dist.get("parentStrID").substring(4,6), '0') ) {
						bankBranchCode = dist.get("parentStrID").substring(4,9);
					}
				}
				else if (dist.get("strID").charAt(0)=='B' && M.itis(dist.get("strID").substring(4,6), '0') ) {
					bankBranchCode = dist.get("strID").substring(4,9);
				}
			}
			// A policy counts only when a branch code was found, bankbranch has bankCode+code, and
			// dist3 has "B"+bankCode+code+"V"; those lookups also leave branch and dist3 on the
			// records read below.
			if ( M.itis(bankBranchCode,' ') || !branch.equal(bankCode+bankBranchCode) || !dist3.equal("B"+bankCode+bankBranchCode+"V")) continue ;
			
			// Splits totalPremium into the ten year buckets; see findPremium.
			premium = findPremium(nbapp.get("totalPremium"), nbapp.get("mode"), nbapp.get("firstPay")) ;
				
			// skip issues without premium for the selected part
			if (fyp.equals("F") && M.itis(premium[0], '0')) continue ;
	
			// Report "F" has already dropped policies with an empty first year; report "R" drops
			// them only when all nine renewal buckets are zero, since bucket 0 is not reported
			// there.
			if (fyp.equals("R") && M.itis(premium[1], '0') && M.itis(premium[2], '0') && 
									M.itis(premium[3], '0') && M.itis(premium[4], '0') &&
									M.itis(premium[5], '0') && M.itis(premium[6], '0') &&
									M.itis(premium[7], '0') && M.itis(premium[8], '0') &&
									M.itis(premium[9], '0') ) continue ;

			// Trace line per counted issue.
			System.out.println("[issue] tempPolicyNo="+movement.get("tempPolicyNo")+" bankBranchCode="+bankBranchCode+"  policyNo="+nbapp.get("policyNo")+"/"+nbapp.get("planCode")+"  first prem==>"+premium[0]);

			// The region is chars 5 to 8 of the dist3 parent ID (4 characters, the width of the
			// region column), and row key is region+branch.
			if (temp.equal(dist3.get("parentStrID").substring(5,9)+bankBranchCode)) {
				// At most one plan matches, and the break after update keeps the row from being
				// written twice; a plan in neither list leaves the row unchanged.
				for (int i = 0; i < OLPlan.length; i++) { // OL
					if (!nbapp.get("planCode").equals(OLPlan[i])) continue;
					// The count goes up once per policy, however many year buckets carry premium.
					temp.set("OLCount"+M.itoc(i+1), M.inc(temp.get("OLCount"+M.itoc(i+1)))); 
					
					// First-year premium and its commission at the year 1 rate; premium is summed
					// with 0 decimals and padded to 9, commission to 10.
					if (fyp.equals("F") || fyp.equals("T")) {
						temp.set("OLPremium"+M.itoc(i+1), M.setlen(M.addnum(temp.get("OLPremium"+M.itoc(i+1)), premium[0], 0), 9)) ; 
						temp.set("OLCommission"+M.itoc(i+1), M.setlen(M.addnum(temp.get("OLCommission"+M.itoc(i+1)), M.multiply(premium[0], OLComRate[i][0], 2), 0), 10)) ;
					}
					// Each non-zero renewal bucket k is added at its own year rate
					// OLComRate[i][k]: a bucket premium[2] of 4000 is priced at the year 3 rate.
					// For report 5 ("T") both this block and the one above run.
					if (fyp.equals("R") || fyp.equals("T")) {
						for (int k = 1; k < premium.length; k++) {
							if (!M.itis(premium[k], '0')) {
								temp.set("OLPremium"+M.itoc(i+1), M.setlen(M.addnum(temp.get("OLPremium"+M.itoc(i+1)), premium[k], 0), 9)) ; 
								temp.set("OLCommission"+M.itoc(i+1), M.setlen(M.addnum(temp.get("OLCommission"+M.itoc(i+1)), M.multiply(premium[k], OLComRate[i][k], 2), 0), 10)) ;
							}
						}
					}
					
					if ( !temp.update() ){ throw new Exception("cannot update temp file Error:" + temp.lastError());}					
					break ;
				}	        	
				// MRTA plans use only premium[0] and the year 1 rate, whatever fyp is.
				for (int i = 0; i < MRTAPlan.length; i++) { // MRTA Common
					if (!nbapp.get("planCode").equals(MRTAPlan[i])) continue;
					temp.set("MRTACount"+M.itoc(i+1), M.inc(temp.get("MRTACount"+M.itoc(i+1)))); 
					temp.set("MRTAPremium"+M.itoc(i+1), M.setlen(M.addnum(temp.get("MRTAPremium"+M.itoc(i+1)), premium[0], 0), 9)) ; 
					temp.set("MRTACommission"+M.itoc(i+1), M.setlen(M.addnum(temp.get("MRTACommission"+M.itoc(i+1)), M.multiply(premium[0], MRTAComRate[i], 2), 0), 10));
					if ( !temp.update() ){ throw new Exception("cannot update temp file Error:" + temp.lastError());}					
					break ;
				}
			}
			else {
				// The buffer is reset to '0' before the new row is built, so counts and sums below
				// start from it rather than from the last row read.
				temp.set('0');
				temp.set("region", dist3.get("parentStrID").substring(5,9));
				temp.set("branch", bankBranchCode) ;	        	
				temp.set("branchName", branch.get("bankBranchName")) ;	
				for (int i = 0; i < OLPlan.length; i++) { // OL
					// This loop has no break because it also writes the rate column of every OL
					// plan, which report 3 ("F") shows; the other reports leave the OL rate
					// columns at the reset value.
					if (fyp.equals("F")) temp.set("OLComRate"+M.itoc(i+1), OLComRate[i][0]) ;
					if (!nbapp.get("planCode").equals(OLPlan[i])) continue;
					temp.set("OLCount"+M.itoc(i+1), M.inc(temp.get("OLCount"+M.itoc(i+1)))); 
					
					if (fyp.equals("F") || fyp.equals("T")) {
						temp.set("OLPremium"+M.itoc(i+1), M.setlen(M.addnum(temp.get("OLPremium"+M.itoc(i+1)), premium[0], 0), 9)) ; 
						temp.set("OLCommission"+M.itoc(i+1), M.setlen(M.addnum(temp.get("OLCommission"+M.itoc(i+1)), M.multiply(premium[0], OLComRate[i][0], 2), 0), 10));
					}
					if (fyp.equals("R") || fyp.equals("T")) {
						for (int k = 1; k < premium.length; k++) {
							if (!M.itis(premium[k], '0')) {
								temp.set("OLPremium"+M.itoc(i+1), M.setlen(M.addnum(temp.get("OLPremium"+M.itoc(i+1)), premium[k], 0), 9)) ; 
								temp.set("OLCommission"+M.itoc(i+1), M.setlen(M.addnum(temp.get("OLCommission"+M.itoc(i+1)), M.multiply(premium[k], OLComRate[i][k], 2), 0), 10));
							}
						}
					}
				}
				for (int i = 0; i < MRTAPlan.length; i++) { // MRTA Common
					// MRTA rate columns are written for every plan and every report type.
					temp.set("MRTAComRate"+M.itoc(i+1), MRTAComRate[i]) ;
					if ( !nbapp.get("planCode").equals(MRTAPlan[i])) continue ;
					temp.set("MRTACount"+M.itoc(i+1), M.inc(temp.get("MRTACount"+M.itoc(i+1)))); 
					temp.set("MRTAPremium"+M.itoc(i+1), M.setlen(M.addnum(temp.get("MRTAPremium"+M.itoc(i+1)), premium[0], 0), 9)) ; 
					temp.set("MRTACommission"+M.itoc(i+1), M.setlen(M.addnum(temp.get("MRTACommission"+M.itoc(i+1)), M.multiply(premium[0], MRTAComRate[i], 2), 0), 10));
				}
				// The row is inserted even when the plan matched neither list, leaving only key,
				// branch name and rates on it.
				if ( !temp.insert() ){ throw new Exception("cannot insert temp file Error:" + temp.lastError());}	        
			}
		}
		
		// CASE :: FYP :: Deduct
		if ( !dsub.start(1) ) throw new Exception("cannot start key 1 file "+dsub.name()+" Error:"+dsub.lastError()) ;
		// Second pass, cancellations: key 6 runs by bank code then cancel date, positioned at
		// bankCode+month, with the same breaks as the issue pass.
		if ( !movement.start(6) ) throw new Exception("cannot start key 6 file "+movement.name()+" Error:"+movement.lastError()) ;

		for (boolean b = movement.great(bankCode+month) ; b ; b = movement.next()) {
			if ( !movement.get("bankCode").equals(bankCode) ) break ; // out of file
			if ( !movement.get("cancelDate").substring(0,6).equals(month) ) break ;

			// Issue
			if (M.cmps(movement.get("cancelDate"), sysdate) >= 0) continue;
			// A movement with an issue date that M.itis finds to be all '0' is skipped, so
			// cancellations before issue never deduct.
			if (M.itis( movement.get("issueDate"), '0'))          continue;

			if ( !nbapp.equal(movement.get("tempPolicyNo")) ) continue ;
			if (type.equals("CL") && !PlanType.isBankMRTA(nbapp.get("planCode"))) continue ;
			if (type.equals("OL") && PlanType.isBankMRTA(nbapp.get("planCode"))) continue ;
			bankBranchCode = "   " ;
			salesID = nbapp.get("salesID") ;

			// Same sales ID choice and branch derivation as the issue pass, so a deduction lands
			// on the row that the issue was credited to.
			if ( move.great(nbapp.get("tempPolicyNo")+sysdate) && move.get("policyRef").equals(nbapp.get("tempPolicyNo")) )  {
				salesID = move.get("oldSalesID") ;
				System.out.println("[cancel (1)] REPORT1 : tempPolicyNo="+nbapp.get("tempPolicyNo")+"  change salesID "+ nbapp.get("salesID")+" ==> "+salesID) ;
			}
			if ( dist.equal(salesID) ) {
				if (dist.get("strID").charAt(0) == 'A') {
					if (dist.get("parentStrID").charAt(0)=='B' && M.itis(dist.get("parentStrID").substring(4,6), '0') ) {
						bankBranchCode = dist.get("parentStrID").substring(4,9);
					}
				}
				else if (dist.get("strID").charAt(0)=='B' && M.itis(dist.get("strID").substring(4,6), '0') ) {
					bankBranchCode = dist.get("strID").substring(4,9);
				}
			}
			if ( M.itis(bankBranchCode,' ') || !branch.equal(bankCode+bankBranchCode) || !dist3.equal("B"+bankCode+bankBranchCode+"V")) continue ;

			// findPremium gives the base split; the dsub records below add to the same buckets
			// before the skip checks.
			premium = findPremium(nbapp.get("totalPremium"), nbapp.get("mode"), nbapp.get("firstPay")) ;
			System.out.println("[cancel (1)] tempPolicyNo="+movement.get("tempPolicyNo")+" bankBranchCode="+bankBranchCode+"  policyNo="+nbapp.get("policyNo")+"/"+nbapp.get("planCode")+"  first prem==>"+premium[0]);
			  
			// Issue - Rewrite
			for (boolean b2 = dsub.equal(nbapp.get("policyNo")); b2 && dsub.get("tempPolicyNo").equals(nbapp.get("policyNo")); b2 = dsub.next()){
				// Only submissions paid before sysdate, with originalStatus starting with N, A or
				// X and payStatus other than "N", are added.
				if ( M.cmps(dsub.get("payDate"), sysdate) >= 0 )       continue;
				if ( "NAX".indexOf(dsub.get("originalStatus").charAt(0)) < 0 ) continue;
				if ( dsub.get("payStatus").equals("N") ) 		       continue;
				// The first two chars of payPeriod pick the bucket, "01" to "10" mapping to index
				// 0 to 9, and premium plus extraPrem go into it; any other period adds nothing.
				if ( M.cmps(dsub.get("payPeriod").substring(0,2), "01") == 0 ) {
					premium[0] = M.addnum(premium[0], dsub.get("premium"), 0);
					premium[0] = M.addnum(premium[0], dsub.get("extraPrem"), 0);
				} 
				else if ( M.cmps(dsub.get("payPeriod").substring(0,2), "02") == 0 ) {
					premium[1] = M.addnum(premium[1], dsub.get("premium"), 0);
					premium[1] = M.addnum(premium[1], dsub.get("extraPrem"), 0);
				}
				else if ( M.cmps(dsub.get("payPeriod").substring(0,2), "03") == 0) {
					premium[2] = M.addnum(premium[2], dsub.get("premium"), 0);
					premium[2] = M.addnum(premium[2], dsub.get("extraPrem"), 0);
				}
				else if ( M.cmps(dsub.get("payPeriod").substring(0,2), "04") == 0) {
					premium[3] = M.addnum(premium[3], dsub.get("premium"), 0);
					premium[3] = M.addnum(premium[3], dsub.get("extraPrem"), 0);
				}
				else if ( M.cmps(dsub.get("payPeriod").substring(0,2), "05") == 0) {
					premium[4] = M.addnum(premium[4], dsub.get("premium"), 0);
					premium[4] = M.addnum(premium[4], dsub.get("extraPrem"), 0);
				}
				else if ( M.cmps(dsub.get("payPeriod").substring(0,2), "06") == 0) {
					premium[5] = M.addnum(premium[5], dsub.get("premium"), 0);
					premium[5] = M.addnum(premium[5], dsub.get("extraPrem"), 0);
				}
				else if ( M.cmps(dsub.get("payPeriod").substring(0,2), "07") == 0) {
					premium[6]= M.addnum(premium[6], dsub.get("premium"), 0);
					premium[6]= M.addnum(premium[6], dsub.get("extraPrem"), 0);
				}
				else if ( M.cmps(dsub.get("payPeriod").substring(0,2), "08") == 0) {
					premium[7] = M.addnum(premium[7], dsub.get("premium"), 0);
					premium[7] = M.addnum(premium[7], dsub.get("extraPrem"), 0);
				}
				else if ( M.cmps(dsub.get("payPeriod").substring(0,2), "09") == 0 ) {
					premium[8] = M.addnum(premium[8], dsub.get("premium"), 0);
					premium[8] = M.addnum(premium[8], dsub.get("extraPrem"), 0);
				}
				else if ( M.cmps(dsub.get("payPeriod").substring(0,2), "10") == 0 ) {
                    premium[9] = M.addnum(premium[9], dsub.get("premium"), 0);	      
                    premium[9] = M.addnum(premium[9], dsub.get("extraPrem"), 0);
				}
			}
			// Trace line after the dsub additions.
			System.out.println("[cancel (2)] tempPolicyNo="+movement.get("tempPolicyNo")+" bankBranchCode="+bankBranchCode+"  policyNo="+nbapp.get("policyNo")+"/"+nbapp.get("planCode")+"  first prem==>"+premium[0]);

			// skip deducts without premium for the selected part
			if (fyp.equals("F") && M.itis(premium[0], '0')) continue ;

			// Same skip rules as the issue pass, now applied to the increased buckets.
			if (fyp.equals("R") && M.itis(premium[1], '0') && M.itis(premium[2], '0') && 
			                       M.itis(premium[3], '0') && M.itis(premium[4], '0') && 
			                       M.itis(premium[5], '0') && M.itis(premium[6], '0') &&
			                       M.itis(premium[7], '0') && M.itis(premium[8], '0') &&
			                       M.itis(premium[9], '0') ) continue ;

			// All deductions go into the single deductCount, deductPremium and deductCommission
			// columns, with the same rate rules as the issue pass.
			if (temp.equal(dist3.get("parentStrID").substring(5,9)+bankBranchCode)) {
				for (int i = 0; i < OLPlan.length; i++) { // OL
					if (!nbapp.get("planCode").equals(OLPlan[i])) continue;
					// One deduction count per cancelled policy.
					temp.set("deductCount", M.inc(temp.get("deductCount"))); 
	
					if (fyp.equals("F") || fyp.equals("T")) {
						temp.set("deductPremium", M.setlen(M.addnum(temp.get("deductPremium"), premium[0], 0), 9)) ; 
						temp.set("deductCommission", M.setlen(M.addnum(temp.get("deductCommission"), M.multiply(premium[0], OLComRate[i][0], 2), 0), 10)) ;
					}
					if (fyp.equals("R") || fyp.equals("T")) {
						for (int k = 1; k < premium.length; k++) {
							if (!M.itis(premium[k], '0')) {
								System.out.println("specialCase 1 planCode "+nbapp.get("planCode") +" tempPolicyNo "+movement.get("tempPolicyNo")+" bankBranchCode "+bankBranchCode);
								temp.set("deductPremium", M.setlen(M.addnum(temp.get("deductPremium"), premium[k], 0), 9)) ; 
								temp.set("deductCommission", M.setlen(M.addnum(temp.get("deductCommission"), M.multiply(premium[k], OLComRate[i][k], 2), 0), 10)) ;
							}
						}
					}
					if ( !temp.update() ){ throw new Exception("cannot update temp file Error:" + temp.lastError());}					
					break ;
				}	        	
				// MRTA deductions use premium[0] at the year 1 rate.
				for (int i = 0; i < MRTAPlan.length; i++) { // MRTA Common
					if (!nbapp.get("planCode").equals(MRTAPlan[i])) continue;
					System.out.println("specialCase 2 planCode "+nbapp.get("planCode") +" tempPolicyNo "+movement.get("tempPolicyNo")+" bankBranchCode "+bankBranchCode);
					temp.set("deductCount", M.inc(temp.get("deductCount"))); 
					temp.set("deductPremium", M.setlen(M.addnum(temp.get("deductPremium"), premium[0], 0), 9)) ; 
					temp.set("deductCommission", M.setlen(M.addnum(temp.get("deductCommission"), M.multiply(premium[0], MRTAComRate[i], 2), 0), 10));
					if ( !temp.update() ){ throw new Exception("cannot update temp file Error:" + temp.lastError());}					
					break ;
				}
			}
			else {
				// A cancellation for a region and branch with no row yet creates one that carries
				// only the deduct columns besides the key, name and rates.
				temp.set('0');
				temp.set("region", dist3.get("parentStrID").substring(5,9));
				temp.set("branch", bankBranchCode) ;	        	
				temp.set("branchName", branch.get("bankBranchName")) ;	
				for (int i = 0; i < OLPlan.length; i++) { // OL
					// The OL rate columns are written as in the issue pass, hence no break in this
					// loop.
					if (fyp.equals("F")) temp.set("OLComRate"+M.itoc(i+1), OLComRate[i][0]) ;
					if (!nbapp.get("planCode").equals(OLPlan[i])) continue;
					temp.set("deductCount", M.inc(temp.get("deductCount"))); 
	
					if (fyp.equals("F") || fyp.equals("T")) {
						temp.set("deductPremium", M.setlen(M.addnum(temp.get("deductPremium"), premium[0], 0), 9)) ; 
						temp.set("deductCommission", M.setlen(M.addnum(temp.get("deductCommission"), M.multiply(premium[0], OLComRate[i][0], 2), 0), 10));
					}
					if (fyp.equals("R") || fyp.equals("T")) {
						for (int k = 1; k < premium.length; k++) {
							if (!M.itis(premium[k], '0')) {
								System.out.println("specialCase 3 planCode "+nbapp.get("planCode") +" tempPolicyNo "+movement.get("tempPolicyNo")+" bankBranchCode "+bankBranchCode);
								temp.set("deductPremium", M.setlen(M.addnum(temp.get("deductPremium"), premium[k], 0), 9)) ; 
								temp.set("deductCommission", M.setlen(M.addnum(temp.get("deductCommission"), M.multiply(premium[k], OLComRate[i][k], 2), 0), 10));
							}
						}
					}
				}
				for (int i = 0; i < MRTAPlan.length; i++) { // MRTA Common
					temp.set("MRTAComRate"+M.itoc(i+1), MRTAComRate[i]) ;
					if ( !nbapp.get("planCode").equals(MRTAPlan[i])) continue ;
					System.out.println("specialCase 4 planCode "+nbapp.get("planCode") +" tempPolicyNo "+movement.get("tempPolicyNo")+" bankBranchCode "+bankBranchCode);
					temp.set("deductCount", M.inc(temp.get("deductCount"))); 
					temp.set("deductPremium", M.setlen(M.addnum(temp.get("deductPremium"), premium[0], 0), 9)) ; 
					temp.set("deductCommission", M.setlen(M.addnum(temp.get("deductCommission"), M.multiply(premium[0], MRTAComRate[i], 2), 0), 10));
				}
				// As in the issue pass, the row is inserted even when the plan is in neither list.
				if ( !temp.insert() ){ throw new Exception("cannot insert temp file Error:" + temp.lastError());}	        
			}
		}


// =========================================================================================================================================================

		// CASE :: Renewal
		if ( !movement.start(0) ) throw new Exception("cannot start key 0 file "+movement.name()+" Error:"+movement.lastError()) ;
		if ( !nbapp.start(3)    ) throw new Exception("cannot start key 3 file "+nbapp.name()+" Error:"+nbapp.lastError()) ;
		if ( !dsub.start(3) )    throw new Exception("cannot start key 3 file "+dsub.name()+" Error:"+dsub.lastError()) ;

		// Third pass, renewals: banktrn key 1 is positioned at the two-digit report month, and the
		// loop ends at the first record whose mmdd starts with another month.
		for (boolean b3 = banktrn.great(month.substring(4)) ; b3 ; b3 = banktrn.next()) {
			if ( !M.match(2, month.substring(4), 0, banktrn.get("mmdd"), 0) ) break ;
			// The plan filter here reads the transaction's own planCode, not an application
			// record.
			if (type.equals("CL") && !PlanType.isBankMRTA(banktrn.get("planCode"))) continue ;
			if (type.equals("OL") && PlanType.isBankMRTA(banktrn.get("planCode"))) continue ;

			// The transaction's policyRef must be in bankmaster for this bank, the type must be
			// "RW", and bankCode plus the transaction's branchCode must be in bankbranch.
			if ( !bankmst.equal(banktrn.get("policyRef")) ) continue ;
			if ( !bankmst.get("bankCode").equals(bankCode) ) continue ;
			if ( !banktrn.get("transType").equals("RW") ) continue ; 
			if ( !branch.equal(bankCode+banktrn.get("branchCode")) ) continue ;

			// Fresh buckets per transaction: the first two chars of payPeriod choose the single
			// bucket that gets premium plus extraPremium, "01" to "10" mapping to index 0 to 9.
			String[] premR = {"0", "0", "0", "0", "0", "0", "0", "0", "0", "0"};
			if ( M.cmps(banktrn.get("payPeriod").substring(0,2), "01") == 0 ) {
				premR[0] = M.addnum(premR[0], banktrn.get("premium"), 0);
				premR[0] = M.addnum(premR[0], banktrn.get("extraPremium"), 0);
			} 
			else if ( M.cmps(banktrn.get("payPeriod").substring(0,2), "02") == 0 ) {
				premR[1] = M.addnum(premR[1], banktrn.get("premium"), 0);
				premR[1] = M.addnum(premR[1], banktrn.get("extraPremium"), 0);
			}
			else if ( M.cmps(banktrn.get("payPeriod").substring(0,2), "03") == 0 ) {
				premR[2] = M.addnum(premR[2], banktrn.get("premium"), 0);
				premR[2] = M.addnum(premR[2], banktrn.get("extraPremium"), 0);
			}
			else if ( M.cmps(banktrn.get("payPeriod").substring(0,2), "04") == 0) {
				premR[3] = M.addnum(premR[3], banktrn.get("premium"), 0);
				premR[3] = M.addnum(premR[3], banktrn.get("extraPremium"), 0);
			}
			else if ( M.cmps(banktrn.get("payPeriod").substring(0,2), "05") == 0) {
				premR[4] = M.addnum(premR[4], banktrn.get("premium"), 0);
				premR[4] = M.addnum(premR[4], banktrn.get("extraPremium"), 0);
			}
			else if ( M.cmps(banktrn.get("payPeriod").substring(0,2), "06") == 0) {
				premR[5] = M.addnum(premR[5], banktrn.get("premium"), 0);
				premR[5] = M.addnum(premR[5], banktrn.get("extraPremium"), 0);
			}
			else if ( M.cmps(banktrn.get("payPeriod").substring(0,2), "07") == 0) {
				premR[6]= M.addnum(premR[6], banktrn.get("premium"), 0);
				premR[6]= M.addnum(premR[6], banktrn.get("extraPremium"), 0);
			}
			else if ( M.cmps(banktrn.get("payPeriod").substring(0,2), "08") == 0) {
				premR[7] = M.addnum(premR[7], banktrn.get("premium"), 0);
				premR[7] = M.addnum(premR[7], banktrn.get("extraPremium"), 0);
			}
			else if ( M.cmps(banktrn.get("payPeriod").substring(0,2), "09") == 0 ) {
				premR[8] = M.addnum(premR[8], banktrn.get("premium"), 0);
				premR[8] = M.addnum(premR[8], banktrn.get("extraPremium"), 0);
			}
			else if ( M.cmps(banktrn.get("payPeriod").substring(0,2), "10") == 0 ) {
                premR[9] = M.addnum(premR[9], banktrn.get("premium"), 0);
                premR[9] = M.addnum(premR[9], banktrn.get("extraPremium"), 0);
			}

			// skip renewals without premium for the selected part
			if (fyp.equals("F") && M.itis(premR[0], '0')) continue ;

			// Same skip rules as the other passes, applied to this transaction's buckets.
			if (fyp.equals("R") && M.itis(premR[1], '0') && M.itis(premR[2], '0') && 
			                       M.itis(premR[3], '0') && M.itis(premR[4], '0') && 
			                       M.itis(premR[5], '0') && M.itis(premR[6], '0') &&
			                       M.itis(premR[7], '0') && M.itis(premR[8], '0') &&
			                       M.itis(premR[9], '0') ) continue ;

			// The row key comes from the transaction's regionCode and branchCode, with no
			// distributor lookup.
			if (temp.equal(banktrn.get("regionCode")+banktrn.get("branchCode"))) {
				// Only OL plans are priced here and no count changes, so renewals add premium and
				// commission but not policies.
				for (int i = 0; i < OLPlan.length; i++) { // OL
					if (!banktrn.get("planCode").equals(OLPlan[i])) continue;
					if (fyp.equals("F") || fyp.equals("T")) {
						temp.set("OLPremium"+M.itoc(i+1), M.setlen(M.addnum(temp.get("OLPremium"+M.itoc(i+1)), premR[0], 0), 9)) ; 
						temp.set("OLCommission"+M.itoc(i+1), M.setlen(M.addnum(temp.get("OLCommission"+M.itoc(i+1)), M.multiply(premR[0], OLComRate[i][0], 2), 0), 10)) ;
					}
					if (fyp.equals("R") || fyp.equals("T")) {
						for (int k = 1; k < premR.length; k++) {
							if (!M.itis(premR[k], '0')) {
								temp.set("OLPremium"+M.itoc(i+1), M.setlen(M.addnum(temp.get("OLPremium"+M.itoc(i+1)), premR[k], 0), 9)) ; 
								temp.set("OLCommission"+M.itoc(i+1), M.setlen(M.addnum(temp.get("OLCommission"+M.itoc(i+1)), M.multiply(premR[k], OLComRate[i][k], 2), 0), 10)) ;
							}
						}
					}
					if ( !temp.update() ){ throw new Exception("cannot update temp file Error:" + temp.lastError());}					
					break ;
				}	        	
			}
			else {
				// Init record
				temp.set('0') ; 
				temp.set("region", banktrn.get("regionCode")); 
				temp.set("branch",  banktrn.get("branchCode"));   
				temp.set("branchName", branch.get("bankBranchName")); 
				// Save now
				for (int i = 0; i < OLPlan.length; i++) { // OL
					// OL rate columns for report 3, as in the other insert paths; the MRTA rate
					// columns are not written on rows created here.
					if (fyp.equals("F")) temp.set("OLComRate"+M.itoc(i+1), OLComRate[i][0]) ;
					if (!banktrn.get("planCode").equals(OLPlan[i])) continue;
					if (fyp.equals("F") || fyp.equals("T")) {
						temp.set("OLPremium"+M.itoc(i+1), M.setlen(M.addnum(temp.get("OLPremium"+M.itoc(i+1)), premR[0], 0), 9)) ; 
						temp.set("OLCommission"+M.itoc(i+1), M.setlen(M.addnum(temp.get("OLCommission"+M.itoc(i+1)), M.multiply(premR[0], OLComRate[i][0], 2), 0), 10));
					}
					if (fyp.equals("R") || fyp.equals("T")) {
						for (int k = 1; k < premR.length; k++) {
							if (!M.itis(premR[k], '0')) {
								temp.set("OLPremium"+M.itoc(i+1), M.setlen(M.addnum(temp.get("OLPremium"+M.itoc(i+1)), premR[k], 0), 9)) ; 
								temp.set("OLCommission"+M.itoc(i+1), M.setlen(M.addnum(temp.get("OLCommission"+M.itoc(i+1)), M.multiply(premR[k], OLComRate[i][k], 2), 0), 10));
							}
						}
					}
				}
				// Inserted even for an MRTA plan, in which case the row holds only key, name and
				// any rates.
				if ( !temp.insert() ){ throw new Exception("cannot insert temp file Error:" + temp.lastError());}	        
			}
		}


// =========================================================================================================================================================

		// Move Policy
		if ( !move.start(1) ) throw new Exception("cannot start key 1 file "+move.name()+" Error:"+move.lastError()) ;
		// Fourth pass, moves: movement is searched on key 0 by bankCode+policyRef, and nbapp goes
		// back to key 0 for tempPolicyNo lookups after the renewal pass set key 3.
		if ( !movement.start(0) ) throw new Exception("cannot start key 0 file "+movement.name()+" Error:"+movement.lastError()) ;
		if ( !nbapp.start(0) ) throw new Exception("cannot start key 0 file "+nbapp.name()+" Error:"+nbapp.lastError()) ;
		
		// movesale key 1 is positioned at month, and the loop ends at the first move whose
		// moveDate does not start with the report month.
		for (boolean b = move.great(month) ; b ; b = move.next()) {
			if ( !M.match(6, move.get("moveDate"), 0, month, 0) ) break ;
			// A move that keeps the same sales ID has no effect on any branch.
			if ( M.cmps(move.get("oldSalesID"), move.get("newSalesID")) == 0 ) continue ;
			// The moved policy must be a movement of this bank.
			if ( !movement.equal(bankCode+move.get("policyRef")) ) continue ;
			
			// Issue
			if (M.itis( movement.get("issueDate"), '0'))          continue; 
			// Only policies issued before the report month are moved here.
			if (M.cmps(movement.get("issueDate").substring(0,6), month) >= 0 ) continue;

			if ( !nbapp.equal(movement.get("tempPolicyNo")) ) continue ;
			if (type.equals("CL") && !PlanType.isBankMRTA(nbapp.get("planCode"))) continue ;
			if (type.equals("OL") && PlanType.isBankMRTA(nbapp.get("planCode"))) continue ;

			// Only premium[0] is used below: a move shifts first-year premium, count and
			// commission from the old branch to the new one.
			premium = findPremium(nbapp.get("totalPremium"), nbapp.get("mode"), nbapp.get("firstPay")) ;
			// move old -> Deduct
			if (!fyp.equals("R")) { // moves are not counted in the renewal-only report
				// The old sales ID's branch is found exactly as in the issue pass.
				salesID = move.get("oldSalesID") ;
				bankBranchCode = "   " ;
				
				if ( dist.equal(salesID) ) {
					if (dist.get("strID").charAt(0) == 'A') {
						if (dist.get("parentStrID").charAt(0)=='B' && M.itis(dist.get("parentStrID").substring(4,6), '0') ) {
							bankBranchCode = dist.get("parentStrID").substring(4,9);
						}
					}
					else if (dist.get("strID").charAt(0)=='B' && M.itis(dist.get("strID").substring(4,6), '0') ) {
						bankBranchCode = dist.get("strID").substring(4,9);
					}
				}
				// A failed lookup for the old branch skips the whole move, including the credit to
				// the new branch below.
				if ( M.itis(bankBranchCode,' ') || !branch.equal(bankCode+bankBranchCode) || !dist3.equal("B"+bankCode+bankBranchCode+"V")) continue ;	
				// The old branch gets a deduction of one count, premium[0], and its commission at
				// the year 1 rate.
				if (temp.equal(dist3.get("parentStrID").substring(5,9)+bankBranchCode)) {
					for (int i = 0; i < OLPlan.length; i++) { // OL
						if (!nbapp.get("planCode").equals(OLPlan[i])) continue;
						temp.set("deductCount", M.inc(temp.get("deductCount"))); 
						temp.set("deductPremium", M.setlen(M.addnum(temp.get("deductPremium"), premium[0], 0), 9)) ; 
						temp.set("deductCommission", M.setlen(M.addnum(temp.get("deductCommission"), M.multiply(premium[0], OLComRate[i][0], 2), 0), 10));
						if ( !temp.update() ){ throw new Exception("cannot update temp file Error:" + temp.lastError());}					
						break ;
					}	        	
					for (int i = 0; i < MRTAPlan.length; i++) { // MRTA Common
						if (!nbapp.get("planCode").equals(MRTAPlan[i])) continue;
						temp.set("deductCount", M.inc(temp.get("deductCount"))); 
						temp.set("deductPremium", M.setlen(M.addnum(temp.get("deductPremium"), premium[0], 0), 9)) ; 
						temp.set("deductCommission", M.setlen(M.addnum(temp.get("deductCommission"), M.multiply(premium[0], MRTAComRate[i], 2), 0), 10));
						if ( !temp.update() ){ throw new Exception("cannot update temp file Error:" + temp.lastError());}					
						break ;
					}
				}
				else {
					// With no row yet for the old branch, one is created with just this deduction,
					// the branch name and the rates.
					temp.set('0');
					temp.set("region", dist3.get("parentStrID").substring(5,9));
					temp.set("branch", bankBranchCode) ;	        	
					temp.set("branchName", branch.get("bankBranchName")) ;	
					for (int i = 0; i < OLPlan.length; i++) { // OL
						if (fyp.equals("F")) temp.set("OLComRate"+M.itoc(i+1), OLComRate[i][0]) ;
						if (!nbapp.get("planCode").equals(OLPlan[i])) continue;
						System.out.println("specialCase 7 planCode "+nbapp.get("planCode") +" tempPolicyNo "+movement.get("tempPolicyNo")+" bankBranchCode "+bankBranchCode);
						temp.set("deductCount", M.inc(temp.get("deductCount"))); 
						temp.set("deductPremium", M.setlen(M.addnum(temp.get("deductPremium"), premium[0], 0), 9)) ; 
						temp.set("deductCommission", M.setlen(M.addnum(temp.get("deductCommission"), M.multiply(premium[0], OLComRate[i][0], 2), 0), 10));
					}
					for (int i = 0; i < MRTAPlan.length; i++) { // MRTA Common
						temp.set("MRTAComRate"+M.itoc(i+1), MRTAComRate[i]) ;
						if ( !nbapp.get("planCode").equals(MRTAPlan[i])) continue ;
						System.out.println("specialCase 8  planCode "+nbapp.get("planCode") +" tempPolicyNo "+movement.get("tempPolicyNo")+" bankBranchCode "+bankBranchCode);
						temp.set("deductCount", M.inc(temp.get("deductCount"))); 
						temp.set("deductPremium", M.setlen(M.addnum(temp.get("deductPremium"), premium[0], 0), 9)) ; 
						temp.set("deductCommission", M.setlen(M.addnum(temp.get("deductCommission"), M.multiply(premium[0], MRTAComRate[i], 2), 0), 10));
					}
					if ( !temp.insert() ){ throw new Exception("cannot insert temp file Error:" + temp.lastError());}	        
				}

				// part1 - Save ++
				salesID = move.get("newSalesID") ;	
				bankBranchCode = "   " ;

				// The new sales ID's branch is derived the same way; a failed lookup here only
				// prints which check failed and drops the credit, the deduction above is already
				// saved.
				if ( dist.equal(salesID) ) {
					if (dist.get("strID").charAt(0) == 'A') {
						if (dist.get("parentStrID").charAt(0)=='B' && M.itis(dist.get("parentStrID").substring(4,6), '0') ) {
							bankBranchCode = dist.get("parentStrID").substring(4,9);
						}
					}
					else if (dist.get("strID").charAt(0)=='B' && M.itis(dist.get("strID").substring(4,6), '0') ) {
						bankBranchCode = dist.get("strID").substring(4,9);
					}
				}
				if      ( M.itis(bankBranchCode,' ') ) 
					System.out.println("[move ++] Error (bankBranchCode) : tempPolicyNo="+movement.get("tempPolicyNo")+" policyNo="+nbapp.get("policyNo")+"/"+nbapp.get("planCode")) ;
				else if ( !branch.equal(bankCode+bankBranchCode) )
					System.out.println("[move ++] Error (not equal branch) : tempPolicyNo="+movement.get("tempPolicyNo")+" policyNo="+nbapp.get("policyNo")+"/"+nbapp.get("planCode")) ;
				else if ( !dist3.equal("B"+bankCode+bankBranchCode+"V"))
					System.out.println("[move ++] Error (not equal distributor) : tempPolicyNo="+movement.get("tempPolicyNo")+" policyNo="+nbapp.get("policyNo")+"/"+nbapp.get("planCode")) ;
				else {

					System.out.println("[move ++] tempPolicyNo="+movement.get("tempPolicyNo")+" bankBranchCode="+bankBranchCode+"  policyNo="+nbapp.get("policyNo")+"/"+nbapp.get("planCode")+"  first prem==>"+premium[0]);

					if (temp.equal(dist3.get("parentStrID").substring(5,9)+bankBranchCode)) {
						for (int i = 0; i < OLPlan.length; i++) { // OL
							if (!nbapp.get("planCode").equals(OLPlan[i])) continue;
							// The new branch gets one count plus premium[0] and its year 1
							// commission; unlike the other passes these sums are not passed
							// through M.setlen.
							temp.set("OLCount"+M.itoc(i+1),      M.addnum(temp.get("OLCount"+M.itoc(i+1)), "1", 0)) ; 
							temp.set("OLPremium"+M.itoc(i+1),    M.addnum(temp.get("OLPremium"+M.itoc(i+1)), premium[0], 0)) ; 
							temp.set("OLCommission"+M.itoc(i+1), M.addnum(temp.get("OLCommission"+M.itoc(i+1)), M.multiply(premium[0], OLComRate[i][0], 2), 0)) ;
							if ( !temp.update() ){ throw new Exception("cannot update temp file Error:" + temp.lastError());}					
							break ;
						}	        	
						for (int i = 0; i < MRTAPlan.length; i++) { // MRTA Common
							if (!nbapp.get("planCode").equals(MRTAPlan[i])) continue;
							temp.set("MRTACount"+M.itoc(i+1),      M.addnum(temp.get("MRTACount"+M.itoc(i+1)), "1", 0)) ; 
							temp.set("MRTAPremium"+M.itoc(i+1),    M.addnum(temp.get("MRTAPremium"+M.itoc(i+1)), premium[0], 0)) ; 
							temp.set("MRTACommission"+M.itoc(i+1), M.addnum(temp.get("MRTACommission"+M.itoc(i+1)), M.multiply(premium[0], MRTAComRate[i], 2), 0)) ;
							if ( !temp.update() ){ throw new Exception("cannot update temp file Error:" + temp.lastError());}					
							break ;
						}
					}
					else {
						// Init record
						temp.set('0');
						// New row for the new branch, built like the other insert paths.
						temp.set("region", dist3.get("parentStrID").substring(5,9));
						temp.set("branch", bankBranchCode) ;	        	
						temp.set("branchName", branch.get("bankBranchName")) ;	

						for (int i = 0; i < OLPlan.length; i++) { // OL
							if (fyp.equals("F")) temp.set("OLComRate"+M.itoc(i+1), OLComRate[i][0]) ;
							if (!nbapp.get("planCode").equals(OLPlan[i])) continue;
							temp.set("OLCount"+M.itoc(i+1),      M.addnum(temp.get("OLCount"+M.itoc(i+1)), "1", 0)) ; 
							temp.set("OLPremium"+M.itoc(i+1),    M.addnum(temp.get("OLPremium"+M.itoc(i+1)), premium[0], 0)) ; 
							temp.set("OLCommission"+M.itoc(i+1), M.addnum(temp.get("OLCommission"+M.itoc(i+1)), M.multiply(premium[0], OLComRate[i][0], 2), 0)) ;
						}
						for (int i = 0; i < MRTAPlan.length; i++) { // MRTA Common
							temp.set("MRTAComRate"+M.itoc(i+1), MRTAComRate[i]) ;
							if ( !nbapp.get("planCode").equals(MRTAPlan[i])) continue ;
							temp.set("MRTACount"+M.itoc(i+1),      M.addnum(temp.get("MRTACount"+M.itoc(i+1)), "1", 0)) ; 
							temp.set("MRTAPremium"+M.itoc(i+1),    M.addnum(temp.get("MRTAPremium"+M.itoc(i+1)), premium[0], 0)) ; 
							temp.set("MRTACommission"+M.itoc(i+1), M.addnum(temp.get("MRTACommission"+M.itoc(i+1)), M.multiply(premium[0], MRTAComRate[i], 2), 0)) ;
						}	        	
						// Inserted even when the plan is in neither list.
						if ( !temp.insert() ){ throw new Exception("cannot insert temp file Error:" + temp.lastError());}	        
					}
				}
			}
		}
	}		


	// CASE OL MRTA
	private void searchData4() throws Exception {
		// Ten year buckets as in searchData1. This report keeps first-year and renewal amounts in
		// separate F and R columns for every plan, with no type or fyp filter.
		String premium[] ;
		// CASE :: FYP :: ORI_BEFO_DEDUC
		if ( !movement.start(4) ) throw new Exception("cannot start key 4 file "+movement.name()+" Error:"+movement.lastError()) ;
	
		// Issue pass over key 4, positioned and bounded as in searchData1.
		for (boolean b = movement.great(bankCode+month) ; b ; b = movement.next()) {
			if ( !movement.get("bankCode").equals(bankCode) ) break ; // out of file
			if ( !movement.get("issueDate").substring(0,6).equals(month) ) break ;
	        
			if ( M.cmps(movement.get("issueDate"), sysdate) >= 0 ) continue;
			
			if ( !nbapp.equal(movement.get("tempPolicyNo")) ) continue ;
			bankBranchCode = "   " ;
			salesID = nbapp.get("salesID");
	  
			// Sales ID choice as in searchData1.
			if ( move.great(nbapp.get("tempPolicyNo")+sysdate) && move.get("policyRef").equals(nbapp.get("tempPolicyNo"))) {
				salesID = move.get("oldSalesID") ;
				System.out.println("[issue] REPORT4 : tempPolicyNo="+nbapp.get("tempPolicyNo")+"  change salesID "+ nbapp.get("salesID")+" ==> "+salesID) ;
			}
			if ( dist.equal(salesID) ) {
				if (dist.get("strID").charAt(0) == 'A') {
					if (dist.get("parentStrID").charAt(0)=='B' && M.itis(dist.get("parentStrID").substring(4,6), '0') ) {
						// Here only chars 6 to 8 (three characters after the two '0's) become the
						// branch code, so the bankbranch key is bankCode plus three characters and
						// the dist3 key below puts "00" back in front.
						bankBranchCode = dist.get("parentStrID").substring(6,9);
					}
				}
				else if (dist.get("strID").charAt(0)=='B' && M.itis(dist.get("strID").substring(4,6), '0') ) {
					bankBranchCode = dist.get("strID").substring(6,9);
				}
			}
	        
			// Each failed lookup prints which check failed instead of silently skipping.
			if      ( M.itis(bankBranchCode,' ') ) 
					System.out.println("[issue] Error (bankBranchCode) : tempPolicyNo="+movement.get("tempPolicyNo")+" policyNo="+nbapp.get("policyNo")+"/"+nbapp.get("planCode")) ;
			else if ( !branch.equal(bankCode+bankBranchCode) )
					System.out.println("[issue] Error (not equal branch) : tempPolicyNo="+movement.get("tempPolicyNo")+" policyNo="+nbapp.get("policyNo")+"/"+nbapp.get("planCode")) ;
			else if ( !dist3.equal("B"+bankCode+"00"+bankBranchCode+"V"))
					System.out.println("[issue] Error (not equal distributor) : tempPolicyNo="+movement.get("tempPolicyNo")+" policyNo="+nbapp.get("policyNo")+"/"+nbapp.get("planCode")) ;
			else {
				// findPremium split, logged in full below.
				premium = findPremium(nbapp.get("totalPremium"), nbapp.get("mode"), nbapp.get("firstPay")) ;
				System.out.println("[issue] tempPolicyNo="+movement.get("tempPolicyNo")+" bankBranchCode="+bankBranchCode+"  policyNo="+nbapp.get("policyNo")+"/"+nbapp.get("planCode")+"  prem==>"+premium[0]+":"+premium[1]+":"+premium[2]+":"+premium[3]+":"+premium[4]+":"+premium[5]+":"+premium[6]+":"+premium[7]+":"+premium[8]+":"+premium[9]);
			
				// The row key is the dist3 region plus the three-character branch code.
				if (temp.equal(dist3.get("parentStrID").substring(5,9)+bankBranchCode)) {
					for (int j = 0; j < OLPlan.length; j++) { // OL
						if (!nbapp.get("planCode").equals(OLPlan[j])) continue;
						// First-year count if bucket 0 is non-zero, renewal count if any later
						// bucket is: a yearly policy with firstPay 3 counts once in OLF and once
						// in OLR.
						if (!M.itis(premium[0], '0')) temp.set("OLFCount"+M.itoc(j+1), M.inc(temp.get("OLFCount"+M.itoc(j+1)))); 
						if (
							(!M.itis(premium[1],'0')) || (!M.itis(premium[2],'0')) ||
							(!M.itis(premium[3],'0')) || (!M.itis(premium[4],'0')) ||
							(!M.itis(premium[5],'0')) || (!M.itis(premium[6],'0')) ||
							(!M.itis(premium[7],'0')) || (!M.itis(premium[8],'0')) ||
							(!M.itis(premium[9],'0'))) temp.set("OLRCount"+M.itoc(j+1), M.inc(temp.get("OLRCount"+M.itoc(j+1)))); 
	
						// Here j is the plan index and i the bucket; bucket 0 goes to the F
						// columns and buckets 1 to 9 to the R columns, each at OLComRate[j][i].
						for (int i = 0; i < premium.length; i++) {
							if ( M.itis(premium[i], '0') ) continue ;
							if (i == 0) {
								temp.set("OLFPremium"+M.itoc(j+1), M.setlen(M.addnum(temp.get("OLFPremium"+M.itoc(j+1)), premium[i], 0), 9));
								temp.set("OLFCommission"+M.itoc(j+1), M.setlen(M.addnum(temp.get("OLFCommission"+M.itoc(j+1)), M.multiply(premium[i], OLComRate[j][i], 2), 0), 10));
							}
							else { 
								temp.set("OLRPremium"+M.itoc(j+1), M.setlen(M.addnum(temp.get("OLRPremium"+M.itoc(j+1)), premium[i], 0), 9));
								temp.set("OLRCommission"+M.itoc(j+1), M.setlen(M.addnum(temp.get("OLRCommission"+M.itoc(j+1)), M.multiply(premium[i], OLComRate[j][i], 2), 0), 10));
							}
						}
						if ( !temp.update() ){ throw new Exception("cannot update temp file Error:" + temp.lastError());}					
						break ;
					}	        	
					// MRTA uses only the first year; with a zero bucket 0 nothing changes but the
					// update still runs.
					for (int j = 0; j < MRTAPlan.length; j++) { // MRTA
						if (!nbapp.get("planCode").equals(MRTAPlan[j])) continue;
						if ( !M.itis(premium[0], '0') ) { 
							temp.set("MRTAFCount"+M.itoc(j+1),      M.inc(temp.get("MRTAFCount"+M.itoc(j+1)))) ; 
							temp.set("MRTAFPremium"+M.itoc(j+1),    M.setlen(M.addnum(temp.get("MRTAFPremium"+M.itoc(j+1)), premium[0], 0), 9)); 
							temp.set("MRTAFCommission"+M.itoc(j+1), M.setlen(M.addnum(temp.get("MRTAFCommission"+M.itoc(j+1)), M.multiply(premium[0], MRTAComRate[j], 2), 0), 10));
						}
	
						if ( !temp.update() ){ throw new Exception("cannot update temp file Error:" + temp.lastError());}					
						break ;
					}
				}
				else {
					// Init record
					temp.set('0');
					// New row for this region and branch.
					temp.set("region", dist3.get("parentStrID").substring(5,9));
					temp.set("branch", bankBranchCode) ;	        	
					temp.set("branchName", branch.get("bankBranchName")) ;	
					// In this insert path the loop variables swap roles: i is the plan index and j
					// the bucket.
					for (int i = 0; i < OLPlan.length; i++) { // OL
						if (!nbapp.get("planCode").equals(OLPlan[i])) continue;
						if (!M.itis(premium[0], '0'))				temp.set("OLFCount"+M.itoc(i+1), M.inc(temp.get("OLFCount"+M.itoc(i+1)))); 
	
						if (
							(!M.itis(premium[1],'0')) || (!M.itis(premium[2],'0')) ||
							(!M.itis(premium[3],'0')) || (!M.itis(premium[4],'0')) ||
							(!M.itis(premium[5],'0')) || (!M.itis(premium[6],'0')) ||
							(!M.itis(premium[7],'0')) || (!M.itis(premium[8],'0')) ||
							(!M.itis(premium[9],'0'))) 	temp.set("OLRCount"+M.itoc(i+1), M.inc(temp.get("OLRCount"+M.itoc(i+1)))); 
	
						for (int j = 0; j < premium.length; j++) {
							if ( M.itis(premium[j], '0') ) continue ;
							if (j == 0) {
								temp.set("OLFPremium"+M.itoc(i+1), M.setlen(M.addnum(temp.get("OLFPremium"+M.itoc(i+1)), premium[j], 0), 9));
								temp.set("OLFCommission"+M.itoc(i+1), M.setlen(M.addnum(temp.get("OLFCommission"+M.itoc(i+1)), M.multiply(premium[j], OLComRate[i][j], 2), 0), 10));
							}
							else { 
								temp.set("OLRPremium"+M.itoc(i+1), M.setlen(M.addnum(temp.get("OLRPremium"+M.itoc(i+1)), premium[j], 0), 9));
								temp.set("OLRCommission"+M.itoc(i+1), M.setlen(M.addnum(temp.get("OLRCommission"+M.itoc(i+1)), M.multiply(premium[j], OLComRate[i][j], 2), 0), 10));
							}
						}
					}
					// MRTA first year only, as in the update path.
					for (int i = 0; i < MRTAPlan.length; i++) { // MRTA
						if (!nbapp.get("planCode").equals(MRTAPlan[i])) continue;
						if (!M.itis(premium[0], '0')) {
							temp.set("MRTAFCount"+M.itoc(i+1),       M.inc(temp.get("MRTAFCount"+M.itoc(i+1)))); 
							temp.set("MRTAFPremium"+M.itoc(i+1),     M.setlen(M.addnum(temp.get("MRTAFPremium"+M.itoc(i+1)), premium[0], 0), 9)) ; 
							temp.set("MRTAFCommission"+M.itoc(i+1),  M.setlen(M.addnum(temp.get("MRTAFCommission"+M.itoc(i+1)), M.multiply(premium[0], MRTAComRate[i], 2), 0), 10)) ;
						}
					}
					// Inserted even when the plan is in neither list.
					if ( !temp.insert() ){ throw new Exception("cannot insert temp file Error:" + temp.lastError());}	        
				}
			}
		}

		// CASE :: FYP :: Deduct
		if ( !dsub.start(1) ) throw new Exception("cannot start key 1 file "+dsub.name()+" Error:"+dsub.lastError()) ;
		// Cancellation pass over key 6, positioned and bounded as in searchData1; here the
		// deduction is the findPremium split alone.
		if ( !movement.start(6) ) throw new Exception("cannot start key  file "+movement.name()+" Error:"+movement.lastError()) ;
		
		for (boolean b = movement.great(bankCode+month) ; b ; b = movement.next()) {
			if ( !movement.get("bankCode").equals(bankCode) ) break ; // out of file
			if ( !movement.get("cancelDate").substring(0,6).equals(month) ) break ;
			
			// Issue
			if (M.cmps(movement.get("cancelDate"), sysdate) >= 0) continue;
			// A policy never issued is not deducted.
			if (M.itis( movement.get("issueDate"), '0'))          continue;
			
			if ( !nbapp.equal(movement.get("tempPolicyNo")) ) continue ;
			bankBranchCode = "   " ;
			salesID = nbapp.get("salesID") ;
			
			// Same sales ID choice as the issue pass.
			if ( move.great(nbapp.get("tempPolicyNo")+sysdate) && move.get("policyRef").equals(nbapp.get("tempPolicyNo")) )  {
				salesID = move.get("oldSalesID") ;
				System.out.println("[issue] REPORT3 : tempPolicyNo="+nbapp.get("tempPolicyNo")+"  change salesID "+ nbapp.get("salesID")+" ==> "+salesID) ;
			}
			if ( dist.equal(salesID) ) {
				if (dist.get("strID").charAt(0) == 'A') {
					if (dist.get("parentStrID").charAt(0)=='B' && M.itis(dist.get("parentStrID").substring(4,6), '0') ) {
						// Same three-character branch code as the issue pass of this method.
						bankBranchCode = dist.get("parentStrID").substring(6,9);
					}
				}
				else if (dist.get("strID").charAt(0)=='B' && M.itis(dist.get("strID").substring(4,6), '0') ) {
					bankBranchCode = dist.get("strID").substring(6,9);
				}
			}
			// Unlike the issue pass, a failed lookup is skipped without a message.
			if ( !M.itis(bankBranchCode,' ') && branch.equal(bankCode+bankBranchCode) && dist3.equal("B"+bankCode+"00"+bankBranchCode+"V")) { 
				premium = findPremium(nbapp.get("totalPremium"), nbapp.get("mode"), nbapp.get("firstPay"));
				System.out.println("[cancel (1)] tempPolicyNo="+movement.get("tempPolicyNo")+" bankBranchCode="+bankBranchCode+"  policyNo="+nbapp.get("policyNo")+"/"+nbapp.get("planCode")+"  prem==>"+premium[0]+":"+premium[1]+":"+premium[2]+":"+premium[3]+":"+premium[4]+":"+premium[5]+":"+premium[6]+":"+premium[7]+":"+premium[8]+":"+premium[9]);
				// Deductions go into the deductOLF, deductOLR and deductMRTAF columns of the plan,
				// following the same bucket rules as issues.
				if (temp.equal(dist3.get("parentStrID").substring(5,9)+bankBranchCode)) {
					for (int j = 0; j < OLPlan.length; j++) { // OL
						if (!nbapp.get("planCode").equals(OLPlan[j])) continue;
						// A cancelled policy can add to both the first-year and the renewal deduct
						// counts.
						if (!M.itis(premium[0], '0')) temp.set("deductOLFCount"+M.itoc(j+1), M.inc(temp.get("deductOLFCount"+M.itoc(j+1)))); 
						if (
							(!M.itis(premium[1],'0')) || (!M.itis(premium[2],'0')) ||
							(!M.itis(premium[3],'0')) || (!M.itis(premium[4],'0')) ||
							(!M.itis(premium[5],'0')) || (!M.itis(premium[6],'0')) ||
							(!M.itis(premium[7],'0')) || (!M.itis(premium[8],'0')) ||
							(!M.itis(premium[9],'0'))) temp.set("deductOLRCount"+M.itoc(j+1), M.inc(temp.get("deductOLRCount"+M.itoc(j+1)))); 
	
						// Here j is the plan and i the bucket, as in the issue pass.
						for (int i = 0; i < premium.length; i++) {
							if ( M.itis(premium[i], '0') ) continue ;
							if (i == 0) {
								temp.set("deductOLFPremium"+M.itoc(j+1), M.setlen(M.addnum(temp.get("deductOLFPremium"+M.itoc(j+1)), premium[i], 0), 9));
								temp.set("deductOLFCommission"+M.itoc(j+1), M.setlen(M.addnum(temp.get("deductOLFCommission"+M.itoc(j+1)), M.multiply(premium[i], OLComRate[j][i], 2), 0), 10));
							}
							else { 
								temp.set("deductOLRPremium"+M.itoc(j+1), M.setlen(M.addnum(temp.get("deductOLRPremium"+M.itoc(j+1)), premium[i], 0), 9));
								temp.set("deductOLRCommission"+M.itoc(j+1), M.setlen(M.addnum(temp.get("deductOLRCommission"+M.itoc(j+1)), M.multiply(premium[i], OLComRate[j][i], 2), 0), 10));
							}
						}
						if ( !temp.update() ){ throw new Exception("cannot update temp file Error:" + temp.lastError());}					
						break ;
					}	        	
					// MRTA deductions use only the first year.
					for (int j = 0; j < MRTAPlan.length; j++) { // MRTA
						if (!nbapp.get("planCode").equals(MRTAPlan[j])) continue;
						if (!M.itis(premium[0], '0')) {
							temp.set("deductMRTAFCount"+M.itoc(j+1), M.inc(temp.get("deductMRTAFCount"+M.itoc(j+1)))); 
							temp.set("deductMRTAFPremium"+M.itoc(j+1), M.setlen(M.addnum(temp.get("deductMRTAFPremium"+M.itoc(j+1)), premium[0], 0), 9)) ; 
							temp.set("deductMRTAFCommission"+M.itoc(j+1), M.setlen(M.addnum(temp.get("deductMRTAFCommission"+M.itoc(j+1)), M.multiply(premium[0], MRTAComRate[j], 2), 0), 10)) ;
						}
						if ( !temp.update() ){ throw new Exception("cannot update temp file Error:" + temp.lastError());}					
						break ;
					}
				}
				else {
					// Init record
					temp.set('0');
					// New row holding only deductions besides the key and name.
					temp.set("region", dist3.get("parentStrID").substring(5,9));
					temp.set("branch", bankBranchCode) ;	        	
					temp.set("branchName", branch.get("bankBranchName")) ;	
					// Here i is the plan and j the bucket.
					for (int i = 0; i < OLPlan.length; i++) { // OL
						if (!nbapp.get("planCode").equals(OLPlan[i])) continue;
						if (!M.itis(premium[0], '0'))				temp.set("deductOLFCount"+M.itoc(i+1), M.inc(temp.get("deductOLFCount"+M.itoc(i+1)))); 
	
						if (
							(!M.itis(premium[1],'0')) || (!M.itis(premium[2],'0')) ||
							(!M.itis(premium[3],'0')) || (!M.itis(premium[4],'0')) ||
							(!M.itis(premium[5],'0')) || (!M.itis(premium[6],'0')) ||
							(!M.itis(premium[7],'0')) || (!M.itis(premium[8],'0')) ||
							(!M.itis(premium[9],'0'))) 	temp.set("deductOLRCount"+M.itoc(i+1), M.inc(temp.get("deductOLRCount"+M.itoc(i+1)))); 
	
						for (int j = 0; j < premium.length; j++) {
							if ( M.itis(premium[j], '0') ) continue ;
							if (j == 0) {
								temp.set("deductOLFPremium"+M.itoc(i+1), M.setlen(M.addnum(temp.get("deductOLFPremium"+M.itoc(i+1)), premium[j], 0), 9));
								temp.set("deductOLFCommission"+M.itoc(i+1), M.setlen(M.addnum(temp.get("deductOLFCommission"+M.itoc(i+1)), M.multiply(premium[j], OLComRate[i][j], 2), 0), 10));
							}
							else { 
								temp.set("deductOLRPremium"+M.itoc(i+1), M.setlen(M.addnum(temp.get("deductOLRPremium"+M.itoc(i+1)), premium[j], 0), 9));
								temp.set("deductOLRCommission"+M.itoc(i+1), M.setlen(M.addnum(temp.get("deductOLRCommission"+M.itoc(i+1)), M.multiply(premium[j], OLComRate[i][j], 2), 0), 10));
							}
						}
					}
					// MRTA first-year deduction on the new row.
					for (int i = 0; i < MRTAPlan.length; i++) { // MRTA
						if (!nbapp.get("planCode").equals(MRTAPlan[i])) continue;
						if (!M.itis(premium[0], '0')) {
							temp.set("deductMRTAFCount"+M.itoc(i+1),       M.inc(temp.get("deductMRTAFCount"+M.itoc(i+1)))); 
							temp.set("deductMRTAFPremium"+M.itoc(i+1),     M.setlen(M.addnum(temp.get("deductMRTAFPremium"+M.itoc(i+1)), premium[0], 0), 9)) ; 
							temp.set("deductMRTAFCommission"+M.itoc(i+1),  M.setlen(M.addnum(temp.get("deductMRTAFCommission"+M.itoc(i+1)), M.multiply(premium[0], MRTAComRate[i], 2), 0), 10)) ;
						}
					}
					// Inserted even when the plan is in neither list.
					if ( !temp.insert() ){ throw new Exception("cannot insert temp file Error:" + temp.lastError());}	        
				}
			}
		}
		
		// CASE :: Renewal
		if ( !movement.start(0) ) throw new Exception("cannot start key 0 file "+movement.name()+" Error:"+movement.lastError()) ;
		// The renewal pass below reads only banktrn, bankmaster and bankbranch.
		if ( !nbapp.start(3)    ) throw new Exception("cannot start key 3 file "+nbapp.name()+" Error:"+nbapp.lastError()) ;
		if ( !dsub.start(3)    ) throw new Exception("cannot start key 3 file "+dsub.name()+" Error:"+dsub.lastError()) ;
	
		// Renewal pass over banktrn for the report month, bounded as in searchData1.
		for (boolean b3 = banktrn.great(month.substring(4)) ; b3 ; b3 = banktrn.next()) {
			if ( !M.match(2, month.substring(4), 0, banktrn.get("mmdd"), 0) ) break ;
	
			// Same bankmaster, "RW" and bankbranch checks as in searchData1.
			if ( !bankmst.equal(banktrn.get("policyRef")) ) continue ;
			if ( !bankmst.get("bankCode").equals(bankCode) ) continue ;
			if ( !banktrn.get("transType").equals("RW") ) continue ; 
			if ( !branch.equal(bankCode+banktrn.get("branchCode")) ) continue ;
	
	        // Only premium, without extraPremium, goes into the bucket picked by payPeriod, and
	        // there is no skip for a transaction with all buckets zero.
	        String[] premR = {"0", "0", "0", "0", "0", "0", "0", "0", "0", "0"};
			if ( M.cmps(banktrn.get("payPeriod").substring(0,2), "01") == 0 ) {
				premR[0] = M.addnum(premR[0], banktrn.get("premium"), 0);
			} 
			else if ( M.cmps(banktrn.get("payPeriod").substring(0,2), "02") == 0 ) {
				premR[1] = M.addnum(premR[1], banktrn.get("premium"), 0);
			}
			else if ( M.cmps(banktrn.get("payPeriod").substring(0,2), "03") == 0 ) {
				premR[2] = M.addnum(premR[2], banktrn.get("premium"), 0);
			}
			else if ( M.cmps(banktrn.get("payPeriod").substring(0,2), "04") == 0) {
				premR[3] = M.addnum(premR[3], banktrn.get("premium"), 0);
			}
			else if ( M.cmps(banktrn.get("payPeriod").substring(0,2), "05") == 0) {
				premR[4] = M.addnum(premR[4], banktrn.get("premium"), 0);
			}
			else if ( M.cmps(banktrn.get("payPeriod").substring(0,2), "06") == 0) {
				premR[5] = M.addnum(premR[5], banktrn.get("premium"), 0);
			}
			else if ( M.cmps(banktrn.get("payPeriod").substring(0,2), "07") == 0) {
				premR[6]= M.addnum(premR[6], banktrn.get("premium"), 0);
			}
			else if ( M.cmps(banktrn.get("payPeriod").substring(0,2), "08") == 0) {
				premR[7] = M.addnum(premR[7], banktrn.get("premium"), 0);
			}
			else if ( M.cmps(banktrn.get("payPeriod").substring(0,2), "09") == 0 ) {
				premR[8] = M.addnum(premR[8], banktrn.get("premium"), 0);
			}
			else if ( M.cmps(banktrn.get("payPeriod").substring(0,2), "10") == 0 ) {
				premR[9] = M.addnum(premR[9], banktrn.get("premium"), 0);
			}
	
			// Keyed by the transaction's regionCode and branchCode, no distributor lookup.
			if (temp.equal(banktrn.get("regionCode")+banktrn.get("branchCode"))) {
				// OL plans only; no counts change, so renewal transactions add premium and
				// commission to the F or R columns by bucket.
				for (int j = 0; j < OLPlan.length; j++) { // OL
					if (!banktrn.get("planCode").equals(OLPlan[j])) continue;
					// Bucket 0 goes to the first-year columns and buckets 1 to 9 to the renewal
					// columns, each at its own year rate.
					for (int i = 0; i < premR.length; i++) {
						if ( M.itis(premR[i], '0') ) continue ;
						if (i == 0) {
							temp.set("OLFPremium"+M.itoc(j+1), M.setlen(M.addnum(temp.get("OLFPremium"+M.itoc(j+1)), premR[i], 0), 9));
							temp.set("OLFCommission"+M.itoc(j+1), M.setlen(M.addnum(temp.get("OLFCommission"+M.itoc(j+1)), M.multiply(premR[i], OLComRate[j][i], 2), 0), 10));
						}
						else { 
							temp.set("OLRPremium"+M.itoc(j+1), M.setlen(M.addnum(temp.get("OLRPremium"+M.itoc(j+1)), premR[i], 0), 9));
							temp.set("OLRCommission"+M.itoc(j+1), M.setlen(M.addnum(temp.get("OLRCommission"+M.itoc(j+1)), M.multiply(premR[i], OLComRate[j][i], 2), 0), 10));
						}
					}
					if ( !temp.update() ){ throw new Exception("cannot update temp file Error:" + temp.lastError());}					
					break ;
				}	        	
			}
			else {
				// Init record
				temp.set('0') ; 
				// New row for a region and branch first seen in renewals.
				temp.set("region", banktrn.get("regionCode")); 
				temp.set("branch",  banktrn.get("branchCode"));   
				temp.set("branchName", branch.get("bankBranchName")); 
				// Save now
				for (int j = 0; j < OLPlan.length; j++) { // OL
					// Same bucket split as the update path.
					if (!banktrn.get("planCode").equals(OLPlan[j])) continue;
					for (int i = 0; i < premR.length; i++) {
						if ( M.itis(premR[i], '0') ) continue ;
						if (i == 0)	{
							temp.set("OLFPremium"+M.itoc(j+1), M.setlen(M.addnum(temp.get("OLFPremium"+M.itoc(j+1)), premR[i], 0), 9));
							temp.set("OLFCommission"+M.itoc(j+1), M.setlen(M.addnum(temp.get("OLFCommission"+M.itoc(j+1)), M.multiply(premR[i], OLComRate[j][i], 2), 0), 10));
						}
						else { 
							temp.set("OLRPremium"+M.itoc(j+1), M.setlen(M.addnum(temp.get("OLRPremium"+M.itoc(j+1)), premR[i], 0), 9));
							temp.set("OLRCommission"+M.itoc(j+1), M.setlen(M.addnum(temp.get("OLRCommission"+M.itoc(j+1)), M.multiply(premR[i], OLComRate[j][i], 2), 0), 10));
						}
					}
				}
				// Inserted even when the plan is not an OL plan.
				if ( !temp.insert() ){ throw new Exception("cannot insert temp file Error:" + temp.lastError());}	        
			}
		}
	}		

	/**
	 * Splits totalPremium into ten yearly amounts according to mode and firstPay; index k is
	 * policy year k+1, and every amount not set stays "0". Mode "9" and any mode not handled below
	 * return the whole premium in year 1.
	 */
	String[] findPremium(String premium, String mode, String firstPay) {
		String p1 = premium, p2 = "0", p3 = "0", p4 = "0", p5 = "0", p6 = "0", p7 = "0", p8 = "0", p9 = "0", p10 = "0";
		// Mode "9" keeps the whole premium in p1.
		if      (mode.equals("9")) {} // Single
		else if (mode.equals("1")) { // Yearly
			// Mode "1" divides by firstPay and copies the share into each of the first firstPay
			// years, up to ten: premium 12000 with firstPay 3 gives 4000, 4000, 4000, then zeros.
			// firstPay 1 leaves the whole premium in p1.
			p1 = M.divide(premium, firstPay, 0);
			if      (M.ctoi(firstPay) >= 2)  p2 = p1; 
			if      (M.ctoi(firstPay) >= 3)  p3 = p1; 
			if      (M.ctoi(firstPay) >= 4)  p4 = p1; 
			if      (M.ctoi(firstPay) >= 5)  p5 = p1; 
			if      (M.ctoi(firstPay) >= 6)  p6 = p1; 
			if      (M.ctoi(firstPay) >= 7)  p7 = p1; 
			if      (M.ctoi(firstPay) >= 8)  p8 = p1; 
			if      (M.ctoi(firstPay) >= 9)  p9 = p1;
			if      (M.ctoi(firstPay) >= 10) p10= p1;
		}
		else if (mode.equals("2")) { // Semi Year
			// Mode "2" puts two installments in each year; with firstPay below 2 the whole premium
			// stays in p1.
			if (M.ctoi(firstPay) >= 2) {
				// One installment is premium / firstPay at 0 decimals, and each full year gets two
				// of them.
				p1 = M.multiply(M.divide(premium, firstPay, 0), "2", 0); // p1 ==> 0 , 2 , 4 , 6 , ...
				// An odd firstPay leaves one installment in the last year: premium 6000 with
				// firstPay 3 gives p1 = 4000 and p2 = 2000; firstPay 4 gives p1 = p2 = 3000.
				if      (M.ctoi(firstPay) == 3)  p2 = M.divide(premium, firstPay, 0) ;  
				else if (M.ctoi(firstPay) >= 4)  { p2 = p1 ; 
				if      (M.ctoi(firstPay) == 5)  p3 = M.divide(premium, firstPay, 0) ; 
				else if (M.ctoi(firstPay) >= 6)  { p3 = p1 ; 
				if      (M.ctoi(firstPay) == 7)  p4 = M.divide(premium, firstPay, 0) ; 
				else if (M.ctoi(firstPay) >= 8)  { p4 = p1 ; 
				if      (M.ctoi(firstPay) == 9)  p5 = M.divide(premium, firstPay, 0) ; 
				else if (M.ctoi(firstPay) >= 10) { p5 = p1 ; 
				if      (M.ctoi(firstPay) == 11) p6 = M.divide(premium, firstPay, 0) ; 
				else if (M.ctoi(firstPay) >= 12) { p6 = p1 ; 
				if      (M.ctoi(firstPay) == 13) p7 = M.divide(premium, firstPay, 0) ; 
				else if (M.ctoi(firstPay) >= 14) { p7 = p1 ; 
				if      (M.ctoi(firstPay) == 15) p8 = M.divide(premium, firstPay, 0) ; 
				else if (M.ctoi(firstPay) >= 16) { p8 = p1 ; 
				if      (M.ctoi(firstPay) == 17) p9 = M.divide(premium, firstPay, 0) ; 
				else if (M.ctoi(firstPay) >= 18) { p9 = p1 ; 
				if      (M.ctoi(firstPay) == 19) p10= M.divide(premium, firstPay, 0) ; 
				else if (M.ctoi(firstPay) >= 20) p10= p1 ; 
				}}}}}}}}
			}
		}	
		else if (mode.equals("4")) { // Quarterly
			// Mode "4" puts four installments in year 1; with firstPay below 4 the whole premium
			// stays in p1.
			if (M.ctoi(firstPay) >= 4) {
				p1 = M.multiply(M.divide(premium, firstPay, 0), "4", 0);
				// Year 2 gets the installments beyond the first four, capped at four: premium 6000
				// with firstPay 6 gives p1 = 4000 and p2 = 2000; premium 12000 with firstPay 12
				// gives 4000 and 4000, and years 3 and later stay zero.
				if      (M.ctoi(firstPay) < 8)  p2 = M.multiply(M.divide(premium, firstPay, 0), M.subnum(firstPay, "4", 0), 0) ;  
				else    p2 = p1 ; 
			}
		}	
		// Always ten entries, so callers index 0 to 9 without a length check.
		return new String[] {p1, p2, p3, p4, p5, p6, p7, p8, p9, p10};
	}

	// ==============================================================================================================================
	// RBE Incentive Rate  
	String getRBEIncentive(String wtPrem) {
		// A weight of 13,000,000.00 or less earns "0.00"; the ladder below only assigns commission
		// above that.
		String wPrem = wtPrem, commission = "0.00";
		
		// The weight is compared as a 14-character undotted string, so the thresholds below read
		// as 13, 17, 21 and 25 million with two implied decimals, matching the whole-unit
		// constants the bands subtract.
		wPrem = M.undot(wPrem);
		wPrem = M.setlen(wPrem, 14);
		
		// Fixed totals of the lower bands: 17,000,000 × 0.0005 = 8500.00, 4,000,000 × 0.001 =
		// 4000.00 and 4,000,000 × 0.00125 = 5000.00.
		String f13to17 = M.multiply("17000000" , "0.00050", 2);	
		String f17to21 = M.multiply("4000000"  , "0.00100", 2);	
		String f21to25 = M.multiply("4000000"  , "0.00125", 2);	
	
		// Above 25,000,000 the excess earns 0.0015 plus all three fixed totals: a weight of
		// 26,000,000.00 gives 1500.00 + 8500.00 + 4000.00 + 5000.00 = 19000.00.
		if        (M.cmps(wPrem, "00002500000000") > 0) {
	            commission = M.addnum(M.addnum(M.addnum(M.multiply(M.subnum(M.endot(wPrem,2),  "25000000", 2), "0.00150", 2), f13to17, 2), f17to21, 2), f21to25, 2);
		} else if (M.cmps(wPrem, "00002100000000") > 0) {
	            // Between 21 and 25 million the excess over 21,000,000 earns 0.00125 on top of the
	            // 8500.00 and 4000.00 totals.
	            commission = M.addnum(M.addnum(M.multiply(M.subnum(M.endot(wPrem,2),  "21000000", 2), "0.00125", 2), f13to17, 2), f17to21, 2);
		} else if (M.cmps(wPrem, "00001700000000") > 0) {
		    // Between 17 and 21 million the excess over 17,000,000 earns 0.001 on top of 8500.00:
		    // a weight of 20,000,000.00 gives 3000.00 + 8500.00 = 11500.00.
		    commission = M.addnum(M.multiply(M.subnum(M.endot(wPrem,2),  "17000000", 2), "0.00100", 2), f13to17, 2);
		} else if (M.cmps(wPrem, "00001300000000") > 0) {
		    // Between 13 and 17 million the whole weight, not only the part above 13 million,
		    // earns 0.0005: 15,000,000.00 gives 7500.00, and 17,000,000.00 exactly gives 8500.00,
		    // so this band meets the next one with no step.
		    commission = M.multiply(M.endot(wPrem,2), "0.00050", 2);
		}
		
		// Returned at two decimals; searchData5 stores it in the commission column, which is 12
		// wide.
		return commission;
	}

}
