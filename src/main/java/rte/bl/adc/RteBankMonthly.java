/*
 * Builds one temporary report file of monthly bank-sales figures and returns its name in the
 * Result. The layout and the routine that fills it depend on typeReport and on whether bankCode is
 * BAY. execute reads the five string arguments, loads plan codes and yearly commission rates, and
 * opens the shared Mrecord files; makeLayout then sizes the temp columns and one searchData method
 * fills the rows. The fill routines share the open records, the temp file and the salesID and
 * bankBranchCode fields, and each section restarts the keys it reads, so the sections must keep
 * their order. findPremium splits an application's premium into ten payment slots, and
 * getRBEIncentive_BAY turns a weighted premium into a tiered incentive.
 */
package rte.bl.adc;

import manit.M;
import manit.Mrecord;
import manit.rte.Result;
import manit.rte.Task;

import rte.bl.branch.TempMasicFile;
import rte.bl.salesco.RteBECommission;
import rte.bl.salesco.RteCIMBIncentive;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;
import insure.PlanType;

/**
 * คำนวณยอดการดำเนินการของทุกสาขาของธนาคาร
 * <p>
 * Task that fills temp with totals per region and branch for one bankCode and month. The totals
 * cover plan counts, premiums and commissions for policies issued in the month, deductions for
 * cancellations, RW bank transactions, and adjustments when a policy moves between sales.
 * searchData1_notBAY switches the key order of movement, nbapp, dsub and move as it goes, so each
 * section starts the key it needs before reading.
 * <p>
 * Builds monthly per-branch totals in temp, one row per region code plus bank branch code. Each
 * row holds issue figures, cancellation figures in the deduct* fields, and renewal premiums for
 * each plan slot.
 * <p>
 * Task that builds monthly per-branch totals for one bank in temp, with one row per region and
 * branch code, from new issues, cancellations and rewrites.
 */
public class RteBankMonthly implements Task {

	/**
	 * Record handles are opened once in execute and shared by every search method, so each
	 * record's current key and position carry over from one section to the next; that is why each
	 * section calls start before positioning. dist and dist3 open the same distributor file as two
	 * handles: dist looks up a sales ID while dist3 stays on key 3 for branch-unit lookups.
	 */
	Mrecord       movement, branch, nbapp, dist, dist3, dsub, move, banktrn, bankmst;
	/**
	 * Plan codes for the OL columns; the column suffix n (OLCount1, OLFPremium1 and so on) belongs
	 * to OLPlan[n-1], and every layout and rate table is sized from this array's length.
	 */
	String[]      OLPlan = null;
	/**
	 * OLComRate[i][y] is the rate for plan OLPlan[i] in payment year y+1, filled by makeComRate
	 * for y from 0 to 9 so that it lines up with the ten slots returned by findPremium.
	 */
	String[][]	OLComRate = null;

	/**
	 * Set only when bankCode equals BAY and left null otherwise, so only code reached through a
	 * BAY check may read its length.
	 */
	String[]	MRTAPlan = null;
	/**
	 * Holds one year-1 rate per MRTA plan, index for index with MRTAPlan; MRTA amounts in this
	 * class are multiplied only by the first payment slot.
	 */
	String[]	MRTAComRate = null;

	/**
	 * Run parameters plus working values: salesID and bankBranchCode are overwritten for each
	 * source record, and sysdate is the cut-off that issue, cancel and pay dates are compared
	 * against.
	 */
	String typeReport, bankFlag, bankCode, month, monthx, branchCode, bankBranchCode, premium;
	String salesID, sysdate;
	/**
	 * Column names and widths for the three temp layouts; makeLayout fills only the pair the
	 * chosen report needs, and execute hands that pair to TempMasicFile.
	 */
	String[] field1, field4, field5;
	int[] len1,len4,len5;
	/**
	 * The output file. Each search method looks rows up by key with equal and then either updates
	 * the found row or inserts a new one; execute returns the file's name.
	 */
	TempMasicFile temp;

	/**
	 * Needs a String[] with at least five entries, in the order typeReport, bankFlag, bankCode,
	 * month as yyyymm, and branchCode; any other object returns status -1 before any file is
	 * opened. On success the status is 0 and the value is the temp file's name. A typeReport that
	 * none of the branches below recognise still builds an empty temp file and returns its name.
	 */
	@Override
	public Result execute(Object obj) {
		String[] arg;
		if (!(obj instanceof String[]))
			return new Result("Invalid Parameter "+
					" : String [] {typeReport, bankFlag, bankCode, month, branchCode}", -1);

		arg = (String[]) obj;
		typeReport  = arg[0];
		bankFlag    = arg[1];
		bankCode    = arg[2];
		month       = arg[3];
		branchCode  = arg[4];
		// All column counts and rate tables below are sized from OLPlan.length, so this lookup has
		// to come before makeLayout and makeComRate.
		OLPlan		= BankAssure.planCode(branchCode,bankCode);

		// Only BAY gets MRTA plan slots; for every other bank MRTAPlan stays null and the code
		// paths that read it are never reached.
		if(bankCode.compareTo(BankAssure.BAY) == 0){
			MRTAPlan	= BankAssure.planCode_CL(branchCode, bankCode);
		}
		
		// for a past month, the report date is capped to that month
		sysdate	= M.sysdate();
		if (M.cmps(sysdate.substring(0, 6), month) > 0) {
			// Appending 99 makes sysdate sort after every yyyymmdd value in the report month, so
			// the later "before sysdate" tests keep all of that month's dates. For the current or
			// a future month, today's date remains the cut-off.
			sysdate	= month + "99";
		}

		// previous month (yyyymm)
		if (M.match(2,month,4,"01",0))
			monthx      = M.dec(month.substring(0, 4)) + "12";
		else
			monthx		= month.substring(0, 4) + M.dec(month.substring(4));

		// Everything from opening files to filling temp runs inside this try, so an open failure,
		// a key error or a failed sub-task becomes status 2 rather than an exception thrown to the
		// caller.
		try {
			movement	= CFile.opens("bankmovement@adc");
			branch	 	= CFile.opens("bankbranch@adc");
			move		= CFile.opens("movesale@adc");
			nbapp		= CFile.opens("nbapplication@cbranch");
			dist		= CFile.opens("distributor@cunderwrite");
			dist3		= CFile.opens("distributor@cunderwrite");
			dsub        = CFile.opens("dsubmit@cbranch");
			// The bank transaction file is chosen by the four-digit year taken from month, so the
			// RW sections read only transactions stored for that year.
			banktrn		= CFile.opens("banktrans"+month.substring(0,4)+"@adc");
			bankmst		= CFile.opens("bankmaster@adc");

			// dist3 stays on key 3 for the whole run; every later dist3.equal builds its key as
			// "B", then bankCode, then a branch code, then "V".
			if (!dist3.start(3))
				throw new Exception("cannot start key 3 file " +
								dist3.name() + " Error:" + dist3.lastError());

			// banktrn is started once here, and the RW sections later position it with great on
			// the two-digit month of the report.
			if (!banktrn.start(1))
				throw new Exception("cannot start key 1 file " +
								banktrn.name() + " Error:" + banktrn.lastError());

			// makeLayout has to run before any TempMasicFile is built, because it creates the
			// field and length arrays the constructors receive. makeComRate has to run before any
			// search method multiplies a premium by a rate.
			makeLayout();
			makeComRate();

			// BAY and the other banks number their reports differently: for BAY, 7 is the
			// per-rbeCode report, 6 the split first-year/renewal layout and 1 to 5 the combined
			// layout; for other banks 5, 4 and 1 to 3 play those roles.
			if(bankCode.compareTo(BankAssure.BAY) == 0){

				if(typeReport.equals("7")){
					// The commission task runs with the same bankFlag, bankCode and month plus a
					// final "Y". A non-zero status aborts the run with the task's value as the
					// message, before temp exists.
					Result result	= new RteBECommission().execute(new String[]{bankFlag, bankCode, month, "Y"});
					if(result.status() != 0)
						throw new Exception((String)result.value());
					temp = new TempMasicFile("rptbranch",field5,len5);
					// In this layout rows are keyed by rbeCode alone, which matches the
					// temp.equal(rbeCode) lookups in searchData5.
					temp.keyField(true,true,new String[]{"rbeCode"});
					temp.buildTemp();
					searchData5();
				}else if(typeReport.equals("6")){
					temp = new TempMasicFile("rptbranch",field4,len4);
					// The key is region followed by branch, the same order the search methods use
					// when they concatenate the lookup key for temp.equal.
					temp.keyField(true,true,new String[]{"region","branch"});
					temp.buildTemp();
					searchData4();
				}else{
					System.out.println("-------------------------------------- RteBankMonthly ------------------------------------");
					temp = new TempMasicFile("rptbranch",field1,len1);
					temp.keyField(true,true,new String[]{"region","branch"});
					temp.buildTemp();
	                // Pairs passed to searchData1: 1 keeps only MRTA plans with all slots, 2 keeps
	                // non-MRTA plans with all slots, 3 keeps any plan with the first-year slot
	                // only, 4 keeps any plan with renewal slots only, and 5 keeps any plan with
	                // all slots.
	                if(typeReport.equals("1")){
	                    searchData1("CL","T");
	                } else if(typeReport.equals("2")){
	                    searchData1("OL","T");
	                } else if(typeReport.equals("3")){
	                    searchData1("T", "F");
	                } else if(typeReport.equals("4")){
	                    searchData1("T", "R");
	                } else if(typeReport.equals("5")){
	                    searchData1("T", "T");
	                }
				}
			}else{
				if(typeReport.equals("5")){
					// The incentive task gets only bankCode and month; a non-zero status aborts
					// the run in the same way as the BAY commission task.
					Result result	= new RteCIMBIncentive().execute(new String[]{bankCode, month});
					if(result.status() != 0)
						throw new Exception((String)result.value());
					temp = new TempMasicFile("rptbranch",field5,len5);
					temp.keyField(true,true,new String[]{"rbeCode"});
					temp.buildTemp();
					searchData5_notBAY();
				}else if(typeReport.equals("4")){
					temp = new TempMasicFile("rptbranch",field4,len4);
					temp.keyField(true,true,new String[]{"region","branch"});
					temp.buildTemp();
					// For other banks the split layout is filled by searchData4_notBAY, which has
					// no MRTA columns.
					searchData4_notBAY();
				}else{
					System.out.println("-------------------------------------- RteBankMonthly ------------------------------------");
					temp = new TempMasicFile("rptbranch",field1,len1);
					temp.keyField(true,true,new String[]{"region","branch"});
					temp.buildTemp();
	                // For other banks, report 1 collects first-year figures only, 2 renewal
	                // figures only, and 3 both.
	                if(typeReport.equals("1")){
	                    searchData1_notBAY("OL", "F");
	                } else if(typeReport.equals("2")){
	                    searchData1_notBAY("OL", "R");
	                } else if(typeReport.equals("3")){
	                    searchData1_notBAY("T", "T");
	                }
				}

			}

			// The result value is the temp file's name, returned with status 0 whichever report
			// was built.
			return new Result(temp.name(), 0);
		} catch (Exception ex) {
			// Status 2 separates run failures from the -1 returned for a parameter of the wrong
			// type.
			return new Result(ex.getMessage(), 2);
		}
	}

	/**
	 * Builds column names and widths for the chosen report, checking banks in the same order as
	 * the rest of the class: CIMB, then BAY, then every other bank. Plan columns are numbered from
	 * 1 with M.itoc, so the n-th group of a kind belongs to OLPlan[n-1] or MRTAPlan[n-1]. Example:
	 * with two OL plans, the combined layout for a non-BAY bank has 3 key columns, 4 x 2 plan
	 * columns and 3 deduct columns, 14 in all.
	 */
	void makeLayout() throws Exception {
		int typeRep = M.ctoi(typeReport);
		// CIMB branch columns are three characters wide, matching the three-character codes the
		// search methods take with substring(6,9) for CIMB; BAY and other banks use five.
		if(bankCode.compareTo(BankAssure.CIMB)==0) {			
			// Per-rbeCode layout: one row per rbeCode holding a name, a premium total, a weight
			// and an incentive amount.
			if(typeRep==5) {
				field5 = new String[] {"rbeCode","rbeName","OLPremium","weightPremium","commission"};
				len5 = new int[] {7,100,15,15,17};
			}else {
				if(typeRep==4) {
					// Twelve columns per OL plan: count, premium and commission for first-year
					// issues, first-year deductions, renewal issues and renewal deductions.
					field4 = new String[3+12*OLPlan.length];
					len4 = new int[3+12*OLPlan.length];
					int x =0;
					field4[x] = "region"; len4[x++] = 4;
					field4[x] = "branch"; len4[x++] = 3;
					field4[x] = "branchName"; len4[x++] = 60;
					// Each block loop runs over all plans before the next block starts, so all OLF
					// columns come first, then all deductOLF columns, then OLR and deductOLR; x
					// counts the position across every block.
					for(int i=1;i<=OLPlan.length;i++) {
						field4[x] = "OLFCount"+M.itoc(i); len4[x++] = 4;
						field4[x] = "OLFPremium"+M.itoc(i); len4[x++] = 9;
						field4[x] = "OLFCommission"+M.itoc(i); len4[x++] = 11;
					}
					for(int i=1;i<=OLPlan.length;i++) {
						field4[x] = "deductOLFCount"+M.itoc(i); len4[x++] = 4;
						field4[x] = "deductOLFPremium"+M.itoc(i); len4[x++] = 9;
						field4[x] = "deductOLFCommission"+M.itoc(i); len4[x++] = 11;
					}
					for(int i=1;i<=OLPlan.length;i++) {
						field4[x] = "OLRCount"+M.itoc(i); len4[x++] = 4;
						field4[x] = "OLRPremium"+M.itoc(i); len4[x++] = 9;
						field4[x] = "OLRCommission"+M.itoc(i); len4[x++] = 11;
					}
					for(int i=1;i<=OLPlan.length;i++) {
						field4[x] = "deductOLRCount"+M.itoc(i); len4[x++] = 4;
						field4[x] = "deductOLRPremium"+M.itoc(i); len4[x++] = 9;
						field4[x] = "deductOLRCommission"+M.itoc(i); len4[x++] = 11;
					}
			    }else {
					// Three key columns, four columns per OL plan, then one set of deduct columns
					// shared by all plans in the row.
					field1 = new String[3+4*OLPlan.length+3];
					len1 = new int[3+4*OLPlan.length+3];
					int x =0;
					field1[x] = "region"; len1[x++] = 4;
					field1[x] = "branch"; len1[x++] = 3;
					field1[x] = "branchName"; len1[x++] = 60;
					for(int i=1;i<=OLPlan.length;i++) {
						field1[x] = "OLCount"+M.itoc(i); len1[x++] = 4;
						field1[x] = "OLPremium"+M.itoc(i); len1[x++] = 9;
						// OLComRate columns are four wide; the search methods write them only when
						// they insert a new row in first-year mode.
						field1[x] = "OLComRate"+M.itoc(i); len1[x++] = 4;
						field1[x] = "OLCommission"+M.itoc(i); len1[x++] = 11;
					}
					// In this layout deductions are totalled once per row rather than per plan.
					field1[x] = "deductCount"; len1[x++] = 4;
					field1[x] = "deductPremium"; len1[x++] = 9;
					field1[x] = "deductCommission"; len1[x++] = 11;
		        } 		
			  
			}			
		}else if(bankCode.compareTo(BankAssure.BAY)==0){
			// The BAY per-rbeCode layout adds a CLPremium column, which searchData5 uses for MRTA
			// plans.
			if(typeRep==7) {
				field5 = new String[] {"rbeCode","rbeName","OLPremium","CLPremium","weightPremium","commission"};
				len5 = new int[] {7,100,15,15,15,12};
			}else if(typeRep==6) {
				// For BAY the twelve-column pattern is repeated for MRTA plans, giving 3 + 12 x
				// (OL plan count + MRTA plan count) columns; MRTAPlan is non-null here because
				// execute loads it for BAY.
				field4 = new String[3+12*(OLPlan.length+MRTAPlan.length)];
				len4 = new int[3+12*(OLPlan.length+MRTAPlan.length)];
				int x =0;
				field4[x] = "region"; len4[x++] = 4;
				field4[x] = "branch"; len4[x++] = 5;
				field4[x] = "branchName"; len4[x++] = 60;
				for(int i=1;i<=OLPlan.length;i++) {
					field4[x] = "OLFCount"+M.itoc(i); len4[x++] = 4;
					field4[x] = "OLFPremium"+M.itoc(i); len4[x++] = 9;
					field4[x] = "OLFCommission"+M.itoc(i); len4[x++] = 11;
				}
				for(int i=1;i<=OLPlan.length;i++) {
					field4[x] = "deductOLFCount"+M.itoc(i); len4[x++] = 4;
					field4[x] = "deductOLFPremium"+M.itoc(i); len4[x++] = 9;
					field4[x] = "deductOLFCommission"+M.itoc(i); len4[x++] = 11;
				}
				// The MRTA first-year blocks sit between the OL first-year blocks and the OL
				// renewal blocks, so all first-year columns come before all renewal columns.
				for(int i=1;i<=MRTAPlan.length;i++) {
					field4[x] = "MRTAFCount"+M.itoc(i); len4[x++] = 4;
					field4[x] = "MRTAFPremium"+M.itoc(i); len4[x++] = 9;
					field4[x] = "MRTAFCommission"+M.itoc(i); len4[x++] = 11;
				}
				for(int i=1;i<=MRTAPlan.length;i++) {
					field4[x] = "deductMRTAFCount"+M.itoc(i); len4[x++] = 4;
					field4[x] = "deductMRTAFPremium"+M.itoc(i); len4[x++] = 9;
					field4[x] = "deductMRTAFCommission"+M.itoc(i); len4[x++] = 11;
				}
				for(int i=1;i<=OLPlan.length;i++) {
					field4[x] = "OLRCount"+M.itoc(i); len4[x++] = 4;
					field4[x] = "OLRPremium"+M.itoc(i); len4[x++] = 9;
					field4[x] = "OLRCommission"+M.itoc(i); len4[x++] = 11;
				}
				for(int i=1;i<=OLPlan.length;i++) {
					field4[x] = "deductOLRCount"+M.itoc(i); len4[x++] = 4;
					field4[x] = "deductOLRPremium"+M.itoc(i); len4[x++] = 9;
					field4[x] = "deductOLRCommission"+M.itoc(i); len4[x++] = 11;
				}
				for(int i=1;i<=MRTAPlan.length;i++) {
					field4[x] = "MRTARCount"+M.itoc(i); len4[x++] = 4;
					field4[x] = "MRTARPremium"+M.itoc(i); len4[x++] = 9;
					field4[x] = "MRTARCommission"+M.itoc(i); len4[x++] = 11;
				}
				for(int i=1;i<=MRTAPlan.length;i++) {
					field4[x] = "deductMRTARCount"+M.itoc(i); len4[x++] = 4;
					field4[x] = "deductMRTARPremium"+M.itoc(i); len4[x++] = 9;
					field4[x] = "deductMRTARCommission"+M.itoc(i); len4[x++] = 11;
				}
				
			}else {
				// Combined BAY layout: four columns for each OL plan (count, premium, rate,
				// commission), then the same four for each MRTA plan, then the shared deduct
				// columns.
				field1 = new String[3+4*(OLPlan.length+MRTAPlan.length)+3];
				len1 = new int[3+4*(OLPlan.length+MRTAPlan.length)+3];
				int x =0;
				field1[x] = "region"; len1[x++] = 4;
				field1[x] = "branch"; len1[x++] = 5;
				field1[x] = "branchName"; len1[x++] = 60;
				for(int i=1;i<=OLPlan.length;i++) {
					field1[x] = "OLCount"+M.itoc(i); len1[x++] = 4;
					field1[x] = "OLPremium"+M.itoc(i); len1[x++] = 9;
					field1[x] = "OLComRate"+M.itoc(i); len1[x++] = 4;
					field1[x] = "OLCommission"+M.itoc(i); len1[x++] = 11;
				}
				for(int i=1;i<=MRTAPlan.length;i++) {
					field1[x] = "MRTACount"+M.itoc(i); len1[x++] = 4;
					field1[x] = "MRTAPremium"+M.itoc(i); len1[x++] = 9;
					field1[x] = "MRTAComRate"+M.itoc(i); len1[x++] = 4;
					field1[x] = "MRTACommission"+M.itoc(i); len1[x++] = 11;
				}
				field1[x] = "deductCount"; len1[x++] = 4;
				field1[x] = "deductPremium"; len1[x++] = 9;
				field1[x] = "deductCommission"; len1[x++] = 11;
		    } 		
		
		}else {
			// Banks other than CIMB and BAY use the same column set as CIMB, but with a five-wide
			// branch column.
			if(typeRep==5) {
				field5 = new String[] {"rbeCode","rbeName","OLPremium","weightPremium","commission"};
				len5 = new int[] {7,100,15,15,17};
			}else {
				if(typeRep==4) {
					field4 = new String[3+12*OLPlan.length];
					len4 = new int[3+12*OLPlan.length];
					int x =0;
					field4[x] = "region"; len4[x++] = 4;
					field4[x] = "branch"; len4[x++] = 5;
					field4[x] = "branchName"; len4[x++] = 60;
					for(int i=1;i<=OLPlan.length;i++) {
						field4[x] = "OLFCount"+M.itoc(i); len4[x++] = 4;
						field4[x] = "OLFPremium"+M.itoc(i); len4[x++] = 9;
						field4[x] = "OLFCommission"+M.itoc(i); len4[x++] = 11;
					}
					for(int i=1;i<=OLPlan.length;i++) {
						field4[x] = "deductOLFCount"+M.itoc(i); len4[x++] = 4;
						field4[x] = "deductOLFPremium"+M.itoc(i); len4[x++] = 9;
						field4[x] = "deductOLFCommission"+M.itoc(i); len4[x++] = 11;
					}
					for(int i=1;i<=OLPlan.length;i++) {
						field4[x] = "OLRCount"+M.itoc(i); len4[x++] = 4;
						field4[x] = "OLRPremium"+M.itoc(i); len4[x++] = 9;
						field4[x] = "OLRCommission"+M.itoc(i); len4[x++] = 11;
					}
					for(int i=1;i<=OLPlan.length;i++) {
						field4[x] = "deductOLRCount"+M.itoc(i); len4[x++] = 4;
						field4[x] = "deductOLRPremium"+M.itoc(i); len4[x++] = 9;
						field4[x] = "deductOLRCommission"+M.itoc(i); len4[x++] = 11;
					}
			    }else {
					field1 = new String[3+4*OLPlan.length+3];
					len1 = new int[3+4*OLPlan.length+3];
					int x =0;
					field1[x] = "region"; len1[x++] = 4;
					field1[x] = "branch"; len1[x++] = 5;
					field1[x] = "branchName"; len1[x++] = 60;
					for(int i=1;i<=OLPlan.length;i++) {
						field1[x] = "OLCount"+M.itoc(i); len1[x++] = 4;
						field1[x] = "OLPremium"+M.itoc(i); len1[x++] = 9;
						field1[x] = "OLComRate"+M.itoc(i); len1[x++] = 4;
						field1[x] = "OLCommission"+M.itoc(i); len1[x++] = 11;
					}
					field1[x] = "deductCount"; len1[x++] = 4;
					field1[x] = "deductPremium"; len1[x++] = 9;
					field1[x] = "deductCommission"; len1[x++] = 11;
		        } 		
			  
			}
		}
	}
	/**
	 * Fills OLComRate with ten yearly rates per OL plan and, for BAY only, MRTAComRate with one
	 * year-1 rate per MRTA plan. Each rate comes from BankAssure.commissionRate with "0" as the
	 * second argument and the year as text, and is stored after M.undot. Year j is written to
	 * index j-1, so findPremium slot j is multiplied by OLComRate[i][j] throughout the search
	 * methods.
	 */
	void makeComRate() {
		OLComRate = new String[OLPlan.length][10];
		for(int i=0;i<OLPlan.length;i++) {
			for(int j=1;j<=10;j++) {
				OLComRate[i][j-1] = M.undot( BankAssure.commissionRate(OLPlan[i],"0",M.itoc(j)));
			}
		}
		// Skipped for other banks, where MRTAPlan is null.
		if(bankCode.compareTo(BankAssure.BAY)==0) {
			MRTAComRate = new String[MRTAPlan.length];
			for(int i=0;i<MRTAPlan.length;i++) {
					MRTAComRate[i] = M.undot( BankAssure.commissionRate(MRTAPlan[i],"0","1"));
			}			
		}
	}
	
	/**
	 * Builds the BAY per-rbeCode report from the month's becom file in two passes: the first sums
	 * net premium per rbeCode, the second computes weightPremium and commission for each row. Net
	 * premium is fyPrem minus fypCancel. MRTA plans add to CLPremium at ten times the net amount
	 * and other plans add to OLPremium. execute runs RteBECommission with the same month before
	 * calling this.
	 */
	private void searchData5() throws Exception {
		boolean f;
		boolean b;
		// The whole becom file is read from its first record; this method applies no bank filter.
		Mrecord daily = CFile.opens("becom"+month+"@adc");	
		b = daily.first();
		while(b) {
			// A missing rbeCode starts a new row with weight and commission at 0.00; the second
			// pass fills both in.
			if(!temp.equal(daily.get("rbeCode"))) {
				temp.set("rbeCode",daily.get("rbeCode"));
				temp.set("rbeName",daily.get("rbeName"));
				// MRTA premium is stored multiplied by ten here and divided by ten in the second
				// pass, so the weight counts it at its net value. Example: a net MRTA premium of
				// 1000.00 becomes CLPremium 10000.00 and later adds 1000.00 to weightPremium.
				if(PlanType.isBankMRTA(daily.get("planCode"))) {
					temp.set("OLPremium","0.00");				
					temp.set("CLPremium",M.multiply(M.subnum(daily.get("fyPrem"),daily.get("fypCancel"),2), "10",2));
				}else {
					temp.set("OLPremium",M.subnum(daily.get("fyPrem"),daily.get("fypCancel"),2));
					temp.set("CLPremium","0.00");				
				}
				temp.set("weightPremium","0.00");
				temp.set("commission","0.00");
				if(!temp.insert())throw new Exception("cannot insert temp file Error:"+ temp.lastError());
			}else {		
				// Existing rows only accumulate premiums in this pass; weight and commission wait
				// until every becom row has been summed.
				if(PlanType.isBankMRTA(daily.get("planCode"))) {		
					temp.set("CLPremium",M.addnum(temp.get("CLPremium"), 
							M.multiply(M.subnum(daily.get("fyPrem"),daily.get("fypCancel"),2), "10",2),2));
				}else {
					temp.set("OLPremium",M.addnum(temp.get("OLPremium"),M.subnum(daily.get("fyPrem"),daily.get("fypCancel"),2),2));
				}
				if(!temp.update())throw new Exception("cannot update temp file Error:"+ temp.lastError());
			}
			b = daily.next();
		}
		// weighted premium = OL premium + CL premium / 10
		f = temp.first();
		// The second pass runs only after every becom row is summed, because the incentive tier
		// depends on each row's full total.
		while(f) {
			// Example: OLPremium 5000000.00 and CLPremium 10000000.00 give 5000000.00 + 1000000.00
			// = 6000000.00, which is then fitted to 14 characters.
			temp.set("weightPremium",M.setlen(M.addnum(temp.get("OLPremium"), M.divide(temp.get("CLPremium"), "10",2),2),14));
			// The incentive is computed from the weight string just stored; getRBEIncentive_BAY
			// holds the tier rules.
			temp.set("commission",getRBEIncentive_BAY(temp.get("weightPremium")));
			if(!temp.update())throw new Exception("cannot update temp file Error:"+ temp.lastError());
			f = temp.next();
		}
		// Only this local file is closed; the shared records opened in execute stay open.
		daily.close();
	}
	/**
	 * Builds the per-rbeCode report for other banks from the month's becomx file, reading only
	 * records of bankCode. The first record of an rbeCode copies incentiveRate into weightPremium
	 * and incentiveAmountRBE into commission. Later records of the same rbeCode add their net
	 * premium and incentive amount and set weightPremium to 0.00.
	 */
	private void searchData5_notBAY() throws Exception {
		boolean b;
		Mrecord daily = CFile.opens("becomx"+month+"@adc");	
		// The loop starts at the first record at or after bankCode and stops as soon as the
		// bankCode field changes, so it reads one contiguous run of this bank's records.
		b = daily.equalGreat(bankCode);
		while(b&&daily.get("bankCode").compareTo(bankCode)==0) {
			if(!temp.equal(daily.get("rbeCode"))) {
				temp.set("rbeCode",daily.get("rbeCode"));
				temp.set("rbeName",daily.get("rbeName"));	
					temp.set("OLPremium",M.subnum(daily.get("fyPrem"),	daily.get("fypCancel"),2));
					temp.set("weightPremium",daily.get("incentiveRate"));
					temp.set("commission",daily.get("incentiveAmountRBE"));
				
				if(!temp.insert())throw new Exception("cannot insert temp file Error:"+ temp.lastError());
			}else {		
					temp.set("OLPremium",M.addnum(temp.get("OLPremium"),M.subnum(daily.get("fyPrem"),daily.get("fypCancel"),2),2));
					temp.set("weightPremium","0.00");
					temp.set("commission",M.addnum(temp.get("commission"),daily.get("incentiveAmountRBE")));
				
				if(!temp.update())throw new Exception("cannot update temp file Error:"+ temp.lastError());
			}
			b = daily.next();
		}
		daily.close();
	}


  /**
   * Fills the combined BAY layout in four sections that must run in this order: the month's
   * issues, the month's cancellations, the month's RW bank transactions, and the month's sales
   * moves for cases issued earlier. planType keeps only MRTA plans ("CL"), only non-MRTA plans
   * ("OL"), or every plan for any other value. premType picks the first-year slot ("F"), the
   * renewal slots ("R") or both ("T"). Any key, update or insert failure throws.
   */
  private void searchData1(String planType, String premType) throws Exception {
    String[] items = null;
    boolean recExist = false;

    //------------------------------------------------
    // first month 
    // get data from movement and nbapp
    //-------------------------------------------------
    if (!movement.start(4)) throw new  Exception("cannot start key 4 file "+movement.name()+
      " Error:"+movement.lastError());
    // Movement is read on key 4. The loop starts with great on bankCode+month and stops at the
    // first record whose bank code or issue month differs, so it sees only this bank's issues in
    // the report month.
    for (recExist = movement.great(bankCode+month); recExist && movement.get("bankCode").equals(bankCode) &&
      movement.get("issueDate").substring(0,6).equals(month); recExist = movement.next()) {
      // Issues dated at or after sysdate are left out.
      if (M.cmps(movement.get("issueDate"), sysdate) >= 0) continue;
      // Records without an application under the same tempPolicyNo are skipped silently.
      if (nbapp.equal(movement.get("tempPolicyNo"))) {

        // filter CL or OL
        boolean isOK =  (!planType.equals("CL")||PlanType.isBankMRTA(nbapp.get("planCode")))&&
                        (!planType.equals("OL")||!PlanType.isBankMRTA(nbapp.get("planCode")));

        // isOK is true for every plan unless planType is "CL", which keeps only plans
        // PlanType.isBankMRTA accepts, or "OL", which keeps only those it rejects.
        if (isOK) {
          // Three spaces mean that no branch has been found; unless one of the rules below
          // replaces the value, the M.itis check skips the record.
          bankBranchCode = "   ";

          // find bankBranchCode
          salesID = nbapp.get("salesID");
          // If the first movesale record after tempPolicyNo+sysdate belongs to this same policy,
          // the sales changed after the cut-off, and the figures go to that record's oldSalesID
          // instead of the application's current salesID.
          if (move.great(nbapp.get("tempPolicyNo")+sysdate)) {
            if (move.get("policyRef").equals(nbapp.get("tempPolicyNo"))) {
              salesID = move.get("oldSalesID");
            }
          }
          // Branch rule: a unit whose strID starts with 'A' takes its parent's code when
          // parentStrID starts with 'B'; a unit whose strID starts with 'B' uses its own. In both
          // cases characters 5 to 9 (substring(4,9)) become the five-character bankBranchCode. Any
          // other strID, or a sales ID missing from dist, leaves the blank code.
          if (dist.equal(salesID)) {
            if (dist.get("strID").charAt(0) == 'A') {
              if (dist.get("parentStrID").charAt(0) == 'B') {
                bankBranchCode = dist.get("parentStrID").substring(4,9);
              }
            } else if (dist.get("strID").charAt(0) == 'B') {
              bankBranchCode = dist.get("strID").substring(4,9);
            }
          }
          // A branch counts only if bankbranch has bankCode+code and the distributor has the unit
          // "B"+bankCode+code+"V"; if either lookup fails, continue skips the record.
          if (!M.itis(bankBranchCode, ' ')) {
            if (branch.equal(bankCode+bankBranchCode) == false) continue;
            // dist3 is now positioned on that unit; characters 6 to 9 of its parentStrID serve as
            // the four-character region key below.
            if (dist3.equal("B"+bankCode+bankBranchCode+"V") == false) continue;

            // totalPremium is split into ten slots by payment mode and firstPay; slot 0 is the
            // first-year amount and slots 1 to 9 the later years.
            items = findPremium(nbapp.get("totalPremium"), nbapp.get("mode"),
              nbapp.get("firstPay"));

            // premType gate: "F" needs a non-zero slot 0, "R" needs at least one non-zero slot
            // from 1 to 9, and "T" lets every application through.
            if ( (!premType.equals("F") || !M.itis(items[0], '0')) &&
                ( !premType.equals("R") || !(M.itis(items[1], '0') &&
                  M.itis(items[2], '0') && M.itis(items[3], '0') && M.itis(items[4], '0')
                  && M.itis(items[5], '0') && M.itis(items[6], '0') && M.itis(items[7], '0')
                  && M.itis(items[8], '0') && M.itis(items[9], '0')) ) ) {


              // Traces each application that passes the gates, with its branch, policy, plan and
              // first-year amount.
              System.out.println("[issue] tempPolicyNo=" + movement.get("tempPolicyNo") +
                " bankBranchCode=" + bankBranchCode + "  policyNo="+nbapp.get("policyNo")+"/"+nbapp.get("planCode")+"  first prem==>"+
                items[0]);

              // The row key is the region followed by bankBranchCode, the same order as the temp
              // key fields.
              if (temp.equal(dist3.get("parentStrID").substring(5,9)+bankBranchCode)) {
                // Only the first OL plan equal to the application's planCode is updated. break
                // leaves this loop, but the MRTA loop below still runs, and it adds there too if
                // the same code is listed as an MRTA plan.
                for (int i=0;i<OLPlan.length; i++) {
                  if (nbapp.get("planCode").equals(OLPlan[i])) {
                    // The count rises once per application whatever premType is, including when
                    // only renewal slots are added.
                    temp.set("OLCount"+M.itoc(i+1), M.inc(temp.get("OLCount"+M.itoc(i+1))));
                    if (premType.equals("F") || premType.equals("T")) {
                      // Sums are added with scale 0 and fitted with M.setlen to the 9-wide premium
                      // column and the 11-wide commission column.
                      temp.set("OLPremium"+M.itoc(i+1), M.setlen(M.addnum(
                        temp.get("OLPremium"+M.itoc(i+1)),items[0],0),9));
                      temp.set("OLCommission"+M.itoc(i+1), M.setlen(M.addnum(
                        temp.get("OLCommission"+M.itoc(i+1)),
                        M.multiply(items[0],OLComRate[i][0],2),0),11));
                    }
                    if (premType.equals("R") || premType.equals("T")) {
                      // Each renewal slot j from 1 to 9 is paired with OLComRate[i][j], the rate
                      // for year j+1; zero slots add nothing.
                      for (int j=1; j<items.length; j++) {
                        if (!M.itis(items[j], '0')) {
                          temp.set("OLPremium"+M.itoc(i+1), M.setlen(M.addnum(
                            temp.get("OLPremium"+M.itoc(i+1)), items[j],0), 9));
                          temp.set("OLCommission"+M.itoc(i+1), M.setlen(M.addnum(
                            temp.get("OLCommission"+M.itoc(i+1)),
                            M.multiply(items[j],OLComRate[i][j],2),0),11));
                        }
                      }
                    }
                    // One update writes the count, premium and commission together; if it fails,
                    // the run stops with the file's error.
                    if (!temp.update())
                        throw new Exception("cannot update temp file Error:"+temp.lastError());
                    break; // plan
                  }
                }

                // MRTA plans add slot 0 with the plan's single MRTA rate regardless of premType.
                for (int j=0;j<MRTAPlan.length; j++) {
                  if (nbapp.get("planCode").equals(MRTAPlan[j])) {
                    temp.set("MRTACount"+M.itoc(j+1), M.inc(temp.get("MRTACount"+M.itoc(j+1))));

                    temp.set("MRTAPremium"+M.itoc(j+1), M.setlen(M.addnum(
                      temp.get("MRTAPremium"+M.itoc(j+1)),items[0],0),9));
                    temp.set("MRTACommission"+M.itoc(j+1),M.setlen(M.addnum(
                        temp.get("MRTACommission"+M.itoc(j+1)),
                        M.multiply(items[0],MRTAComRate[j],2),0),11));

                    if (!temp.update()) throw new Exception("cannot update temp file Error:"+
                      temp.lastError());
                    break; // plan
                  }
                }
                // After an existing row has been updated, the insert path below must be skipped.
                continue;   // next movement
              }

              //not found temp
              temp.set('0');
              // New row: temp.set('0') first zero-fills the buffer, so each count and sum below
              // starts from zero; then the region, the branch and the name from the bankbranch
              // record found above are written.
              temp.set("region", dist3.get("parentStrID").substring(5,9));
              temp.set("branch", bankBranchCode);
              temp.set("branchName", branch.get("bankBranchName"));

              // When premType is "F", every OL rate column of a new row gets its year-1 rate,
              // whether or not the plan matches; for other premType values the rate columns keep
              // the '0' fill.
              for (int i=0;i<OLPlan.length; i++) {
                if (premType.equals("F")) {
                  temp.set("OLComRate"+M.itoc(i+1), OLComRate[i][0]);
                }
                if (nbapp.get("planCode").equals(OLPlan[i])) {
                  temp.set("OLCount"+M.itoc(i+1), M.inc(temp.get("OLCount"+M.itoc(i+1))));
                  if (premType.equals("F") || premType.equals("T")) {
                            temp.set("OLPremium"+M.itoc(i+1), M.setlen(M.addnum(
                                                temp.get("OLPremium"+M.itoc(i+1)),items[0],0),9));
                            temp.set("OLCommission"+M.itoc(i+1), M.setlen(M.addnum(
                                                temp.get("OLCommission"+M.itoc(i+1)),M.multiply(items[0],OLComRate[i][0],2),0),11));
                  }
                  if (premType.equals("R") || premType.equals("T")) {
                      for (int j=1; j<items.length; j++) {
                          if (!M.itis(items[j], '0')) {
                              temp.set("OLPremium"+M.itoc(i+1), M.setlen(M.addnum(
                                                temp.get("OLPremium"+M.itoc(i+1)), items[j],0), 9));
                              temp.set("OLCommission"+M.itoc(i+1), M.setlen(M.addnum(
                                                temp.get("OLCommission"+M.itoc(i+1)),M.multiply(items[j],OLComRate[i][j],2),0),11));
                          }
                      }
                  }
                }
              }

              // Every MRTA rate column of a new row is set, one per entry in MRTAComRate, before
              // the matching plan is credited.
              for (int j=0;j<MRTAPlan.length; j++) {
                temp.set("MRTAComRate"+M.itoc(j+1), MRTAComRate[j]);
                if (nbapp.get("planCode").equals(MRTAPlan[j])) {
                  temp.set("MRTACount"+M.itoc(j+1), M.inc(temp.get("MRTACount"+M.itoc(j+1))));
                  temp.set("MRTAPremium"+M.itoc(j+1), M.setlen(M.addnum(
                    temp.get("MRTAPremium"+M.itoc(j+1)),items[0],0),9));
                  temp.set("MRTACommission"+M.itoc(j+1), M.setlen(M.addnum(
                    temp.get("MRTACommission"+M.itoc(j+1)),M.multiply(items[0],MRTAComRate[j],2),0),11));
                }
              }
              // The insert stores the row under the key set above, so a later record for the same
              // region and branch takes the update path instead.
              if (!temp.insert()) throw new Exception("cannot insert temp file Error:"+temp.lastError());
            }
          }
        }
      }
    }


    //----------------------------------------------------------------------
    // cancel in first month
    // get data from nbapp and dsub
    //----------------------------------------------------------------------
    if (dsub.start(1) == false) throw new Exception("cannot start key 1 file "+dsub.name()+
      " Error:"+dsub.lastError());

    // Movement switches to key 6, which orders records by bank code and then cancel date, so this
    // loop covers cases cancelled in the report month.
    if (!movement.start(6)) throw new  Exception("cannot start key 6 file "+
      movement.name()+" Error:"+movement.lastError());

    // Same bounded scan as the issue section, with cancelDate in place of issueDate as the month
    // test.
    for (recExist = movement.great(bankCode+month); recExist && movement.get("bankCode").equals(bankCode) &&
      movement.get("cancelDate").substring(0,6).equals(month); recExist = movement.next()) {

      // A cancellation counts only when it is dated before sysdate and its issue date is not all
      // zeros; cases that were never issued add nothing.
      if (M.cmps(movement.get("cancelDate"), sysdate) < 0 &&  // cancelDate < today
        !M.itis(movement.get("issueDate"), '0')) {            // issueDate is not blank
        if (nbapp.equal(movement.get("tempPolicyNo"))) {

          // The same plan filter as for issues, applied to the cancelled application's plan.
          boolean isOK =  (!planType.equals("CL")||PlanType.isBankMRTA(nbapp.get("planCode")))&&
                          (!planType.equals("OL")||!PlanType.isBankMRTA(nbapp.get("planCode")));

          if (isOK) {
            // Branch resolution repeats the issue section's rules, including the switch to
            // oldSalesID for a sales move after sysdate.
            bankBranchCode = "   ";

            // find bankBranchCode
            salesID = nbapp.get("salesID");
            if (move.great(nbapp.get("tempPolicyNo")+sysdate)) {
              if (move.get("policyRef").equals(nbapp.get("tempPolicyNo"))) {
                salesID = move.get("oldSalesID");
              }
            }
            if (dist.equal(salesID)) {
              if (dist.get("strID").charAt(0) == 'A') {
                if (dist.get("parentStrID").charAt(0) == 'B') {
                  bankBranchCode = dist.get("parentStrID").substring(4,9);
                }
              } else if (dist.get("strID").charAt(0) == 'B') {
                bankBranchCode = dist.get("strID").substring(4,9);
              }
            }
            if (!M.itis(bankBranchCode, ' ')) {
              // The same existence checks as for issues; if either lookup fails, the cancelled
              // case is skipped.
              if (branch.equal(bankCode+bankBranchCode) == false) continue;
              if (dist3.equal("B"+bankCode+bankBranchCode+"V") == false) continue;

              // The deduction starts from the scheduled split of totalPremium; the dsub loop below
              // adds payments on top of that split.
              items = findPremium(nbapp.get("totalPremium"), nbapp.get("mode"),
                nbapp.get("firstPay"));


              // Trace before dsub payments are added; the second trace below shows slot 0 after
              // them.
              System.out.println("[cancel (1)] tempPolicyNo=" + movement.get("tempPolicyNo") +
                " bankBranchCode=" + bankBranchCode + "  policyNo="+nbapp.get("policyNo")+"/"+nbapp.get("planCode")+"  first prem==>"+
                items[0]);

              // dsub is on key 1, looked up by the application's policyNo; the loop stops at the
              // first record whose tempPolicyNo no longer equals that policyNo.
              for (boolean b = dsub.equal(nbapp.get("policyNo"));b && dsub.get("tempPolicyNo").equals(nbapp.get("policyNo")); b=dsub.next()) {
                // A payment counts when it is dated before sysdate, its originalStatus starts with
                // N, A or X, and its payStatus is not "N".
                if (M.cmps(dsub.get("payDate"), sysdate) < 0 &&
                  "NAX".indexOf(dsub.get("originalStatus").charAt(0)) >= 0 &&
                  !dsub.get("payStatus").equals("N")) {
                  // The first two characters of payPeriod choose the slot: "01" adds to slot 0 and
                  // so on up to "10", which adds to slot 9; any other period is ignored. Example:
                  // slot 0 of 1000 plus a period-01 row with premium 1000 and extraPrem 50 gives
                  // 2050.
                  if (M.cmps(dsub.get("payPeriod").substring(0,2), "01") == 0) {
                    items[0] = M.addnum(items[0],dsub.get("premium"),0);
                    items[0] = M.addnum(items[0],dsub.get("extraPrem"),0);
                  } else if (M.cmps(dsub.get("payPeriod").substring(0,2), "02") == 0) {
                    items[1] = M.addnum(items[1],dsub.get("premium"),0);
                    items[1] = M.addnum(items[1],dsub.get("extraPrem"),0);
                  } else if (M.cmps(dsub.get("payPeriod").substring(0,2), "03") == 0) {
                    items[2] = M.addnum(items[2],dsub.get("premium"),0);
                    items[2] = M.addnum(items[2],dsub.get("extraPrem"),0);
                  } else if (M.cmps(dsub.get("payPeriod").substring(0,2), "04") == 0) {
                    items[3] = M.addnum(items[3],dsub.get("premium"),0);
                    items[3] = M.addnum(items[3],dsub.get("extraPrem"),0);
                  } else if (M.cmps(dsub.get("payPeriod").substring(0,2), "05") == 0) {
                    items[4] = M.addnum(items[4],dsub.get("premium"),0);
                    items[4] = M.addnum(items[4],dsub.get("extraPrem"),0);
                  } else if (M.cmps(dsub.get("payPeriod").substring(0,2), "06") == 0) {
                    items[5] = M.addnum(items[5],dsub.get("premium"),0);
                    items[5] = M.addnum(items[5],dsub.get("extraPrem"),0);
                  } else if (M.cmps(dsub.get("payPeriod").substring(0,2), "07") == 0) {
                    items[6] = M.addnum(items[6],dsub.get("premium"),0);
                    items[6] = M.addnum(items[6],dsub.get("extraPrem"),0);
                  } else if (M.cmps(dsub.get("payPeriod").substring(0,2), "08") == 0) {
                    items[7] = M.addnum(items[7],dsub.get("premium"),0);
                    items[7] = M.addnum(items[7],dsub.get("extraPrem"),0);
                  } else if (M.cmps(dsub.get("payPeriod").substring(0,2), "09") == 0) {
                    items[8] = M.addnum(items[8],dsub.get("premium"),0);
                    items[8] = M.addnum(items[8],dsub.get("extraPrem"),0);
                  } else if (M.cmps(dsub.get("payPeriod").substring(0,2), "10") == 0) {
                    items[9] = M.addnum(items[9],dsub.get("premium"),0);
                    items[9] = M.addnum(items[9],dsub.get("extraPrem"),0);
                  }
                }
              }



              System.out.println("[cancel (2)] tempPolicyNo=" + movement.get("tempPolicyNo") +
                " bankBranchCode=" + bankBranchCode + "  policyNo="+nbapp.get("policyNo")+"/"+nbapp.get("planCode")+"  first prem==>"+
                items[0]);

              // The premType gate is applied after the dsub additions, so a counted payment can
              // let a cancelled case through.
              if ((!premType.equals("F") || !M.itis(items[0], '0')) &&
                (!premType.equals("R") || !(M.itis(items[1], '0') && M.itis(items[2], '0')
                && M.itis(items[3], '0') && M.itis(items[4], '0') && M.itis(items[5], '0') &&
                  M.itis(items[6], '0') && M.itis(items[7], '0') && M.itis(items[8], '0') && M.itis(items[9], '0')))) {

                // The existing row for the region and branch receives the deduction.
                if (temp.equal(dist3.get("parentStrID").substring(5,9)+bankBranchCode)) {
                  for (int i=0; i<OLPlan.length; i++) {
                    if (nbapp.get("planCode").equals(OLPlan[i])) {
                      // All plans share one deductCount, deductPremium and deductCommission per
                      // row; only the rate used for the commission depends on the plan.
                      temp.set("deductCount", M.inc(temp.get("deductCount")));

                      if (premType.equals("F") || premType.equals("T")) {
                        temp.set("deductPremium", M.setlen(M.addnum(temp.get("deductPremium"), items[0], 0), 9));

                        temp.set("deductCommission", M.setlen(M.addnum(
                          temp.get("deductCommission"), M.multiply(items[0], OLComRate[i][0],2), 0),11));
                      }

                      if (premType.equals("R") || premType.equals("T")) {
                        // Renewal slots are deducted one by one with their year rates, the same
                        // pairing the issue section uses.
                        for (int j=1; j<items.length; j++) {
                          if (!M.itis(items[j], '0')) {

                            // The specialCase traces mark which path a cancelled case took: 1 and
                            // 2 for an existing row, 3 and 4 for a new one.
                            System.out.println("specialCase 1 planCode " +  nbapp.get("planCode") + " tempPolicyNo " +
                              movement.get("tempPolicyNo") + " bankBranchCode " + bankBranchCode);

                            temp.set("deductPremium", M.setlen(M.addnum(temp.get("deductPremium"), items[j], 0),9));
                            temp.set("deductCommission", M.setlen(M.addnum(
                              temp.get("deductCommission"), M.multiply(items[j], OLComRate[i][j], 2), 0), 11));
                          }
                        }
                      }
                      if (!temp.update())
                        throw new Exception("cannot update temp file Error:"+temp.lastError());
                      break;  // plan
                    }
                  }

                  // MRTA deductions use slot 0 and the MRTA rate only, and they add to the same
                  // shared deduct columns.
                  for (int j=0;j<MRTAPlan.length; j++) {
                    if (nbapp.get("planCode").equals(MRTAPlan[j])) {

                      System.out.println("specialCase 2 planCode " +  nbapp.get("planCode") + " tempPolicyNo " +
                        movement.get("tempPolicyNo") + " bankBranchCode " + bankBranchCode);

                      temp.set("deductCount", M.inc(temp.get("deductCount")));

                      temp.set("deductPremium", M.setlen(M.addnum(temp.get("deductPremium"), items[0], 0), 9));

                      temp.set("deductCommission", M.setlen(M.addnum(
                        temp.get("deductCommission"), M.multiply(items[0], MRTAComRate[j], 2), 0), 11));

                      if (!temp.update()) throw new Exception("cannot update temp file Error:"+
                        temp.lastError());
                      break;  //  plan
                    }
                  }
                  // Skips the insert path once the existing row has been updated.
                  continue;   //  next movement
                }

                // not found temp
                temp.set('0');
                // A new row made for a cancellation holds zero in every issue column; only the
                // deduct columns receive the amount.
                temp.set("region", dist3.get("parentStrID").substring(5,9));
                temp.set("branch", bankBranchCode);
                temp.set("branchName", branch.get("bankBranchName"));

                // In "F" mode, a new row receives the year-1 rate columns here as well, so the
                // rate does not depend on which section created the row.
                for (int i=0;i<OLPlan.length; i++) {
                  if (premType.equals("F")) {
                    temp.set("OLComRate"+M.itoc(i+1), OLComRate[i][0]);
                  }

                  if (nbapp.get("planCode").equals(OLPlan[i])) {
                      temp.set("deductCount", M.inc(temp.get("deductCount")));
                      if (premType.equals("F") || premType.equals("T")) {
                          temp.set("deductPremium", M.setlen(M.addnum(temp.get("deductPremium"), items[0], 0),9));
                          temp.set("deductCommission", M.setlen(M.addnum(temp.get("deductCommission"), M.multiply(items[0],OLComRate[i][0],2),0),11));
                      }

                      if (premType.equals("R") || premType.equals("T")) {
                          for (int j=1; j<items.length; j++) {
                              if (!M.itis(items[j], '0')) {

                                  System.out.println("specialCase 3 planCode " +  nbapp.get("planCode") + " tempPolicyNo " +
                                    movement.get("tempPolicyNo") + " bankBranchCode " + bankBranchCode);

                                  temp.set("deductPremium", M.setlen(M.addnum(temp.get("deductPremium"), items[j],0),9));
                                  temp.set("deductCommission", M.setlen(M.addnum(temp.get("deductCommission"), M.multiply(items[j],OLComRate[i][j],2),0),11));
                              }
                          }
                      }
                  }
                }

                // As in the issue section, every MRTA rate column of a new row is set before any
                // matching plan is deducted.
                for (int j=0;j<MRTAPlan.length; j++) {
                  temp.set("MRTAComRate"+M.itoc(j+1), MRTAComRate[j]);
                  if (nbapp.get("planCode").equals(MRTAPlan[j])) {

                    System.out.println("specialCase 4 planCode " +  nbapp.get("planCode") + " tempPolicyNo " +
                      movement.get("tempPolicyNo") + " bankBranchCode " + bankBranchCode);

                    temp.set("deductCount", M.inc(temp.get("deductCount")));

                    temp.set("deductPremium", M.setlen(M.addnum(temp.get("deductPremium"), items[0],0),9));
                    temp.set("deductCommission", M.setlen(M.addnum(temp.get("deductCommission"), M.multiply(items[0], MRTAComRate[j],2),0),11));
                  }
                }
                // From here on, later cancellations or transactions for this branch find the row
                // and update it.
                if (!temp.insert()) throw new Exception("cannot insert temp file Error:"+temp.lastError());
              }
            }
          }
        }
      }
    }



    //-------------------------------------------------------------
    // other month
    // get data from bankmst and banktrn for rewrite
    //-------------------------------------------------------------
    if (movement.start(0) == false) throw new Exception("cannot start key 0 file "+movement.name()+
      " Error:"+movement.lastError());

    // movement switches to key 0, and nbapp and dsub to key 3, before the RW loop. That loop reads
    // only banktrn, bankmst, branch and temp, and the move section below sets its own keys again.
    if (nbapp.start(3) == false) throw new Exception("cannot start key 3 file "+nbapp.name()+
      " Error:"+nbapp.lastError());

    if (dsub.start(3) == false) throw new Exception("cannot start key 3 file "+dsub.name()+
      " Error:"+dsub.lastError());


    // banktrn starts at the two-digit month and runs while the first two characters of mmdd equal
    // it, so it covers every day of that month in the year's transaction file.
    for (recExist = banktrn.great(month.substring(4)); recExist && M.match(2, month.substring(4), 0, banktrn.get("mmdd"), 0);
      recExist = banktrn.next()) {
      // The plan filter is applied to the transaction's own planCode here, since RW transactions
      // are not looked up in nbapp.
      boolean isOK =  (!planType.equals("CL")||PlanType.isBankMRTA(banktrn.get("planCode")))&&
                      (!planType.equals("OL")||!PlanType.isBankMRTA(banktrn.get("planCode")));

      if (isOK) {
        // A transaction counts only when its policyRef is in bankmaster with this bankCode, its
        // transType is "RW", and its branchCode exists in bankbranch under bankCode.
        if (bankmst.equal(banktrn.get("policyRef")) &&
          bankmst.get("bankCode").equals(bankCode) &&
          banktrn.get("transType").equals("RW") &&
          branch.equal(bankCode+banktrn.get("branchCode")) == true) {

            // Each transaction gets a fresh ten-slot array, and only the slot named by payPeriod
            // receives premium plus extraPremium. Example: a payPeriod starting "03" with premium
            // 900 and extraPremium 100 puts 1000 in slot 2 and leaves the other slots at 0.
            items = new String[] {"0", "0", "0", "0", "0",
            "0", "0", "0", "0", "0"};

            if (M.cmps(banktrn.get("payPeriod").substring(0,2), "01") == 0) {
              items[0] = M.addnum(items[0], banktrn.get("premium"),0);
              items[0] = M.addnum(items[0], banktrn.get("extraPremium"),0);
            } else if (M.cmps(banktrn.get("payPeriod").substring(0,2), "02") == 0) {
              items[1] = M.addnum(items[1], banktrn.get("premium"),0);
              items[1] = M.addnum(items[1], banktrn.get("extraPremium"),0);
            } else if (M.cmps(banktrn.get("payPeriod").substring(0,2), "03") == 0) {
              items[2] = M.addnum(items[2], banktrn.get("premium"),0);
              items[2] = M.addnum(items[2], banktrn.get("extraPremium"),0);
            } else if (M.cmps(banktrn.get("payPeriod").substring(0,2), "04") == 0) {
              items[3] = M.addnum(items[3], banktrn.get("premium"),0);
              items[3] = M.addnum(items[3], banktrn.get("extraPremium"),0);
            } else if (M.cmps(banktrn.get("payPeriod").substring(0,2), "05") == 0) {
              items[4] = M.addnum(items[4], banktrn.get("premium"),0);
              items[4] = M.addnum(items[4], banktrn.get("extraPremium"),0);
            } else if (M.cmps(banktrn.get("payPeriod").substring(0,2), "06") == 0) {
              items[5] = M.addnum(items[5], banktrn.get("premium"),0);
              items[5] = M.addnum(items[5], banktrn.get("extraPremium"),0);
            } else if (M.cmps(banktrn.get("payPeriod").substring(0,2), "07") == 0) {
              items[6] = M.addnum(items[6], banktrn.get("premium"),0);
              items[6] = M.addnum(items[6], banktrn.get("extraPremium"),0);
            } else if (M.cmps(banktrn.get("payPeriod").substring(0,2), "08") == 0) {
              items[7] = M.addnum(items[7], banktrn.get("premium"),0);
              items[7] = M.addnum(items[7], banktrn.get("extraPremium"),0);
            } else if (M.cmps(banktrn.get("payPeriod").substring(0,2), "09") == 0) {
              items[8] = M.addnum(items[8], banktrn.get("premium"),0);
              items[8] = M.addnum(items[8], banktrn.get("extraPremium"),0);
            } else if (M.cmps(banktrn.get("payPeriod").substring(0,2), "10") == 0) {
              items[9] = M.addnum(items[9], banktrn.get("premium"),0);
              items[9] = M.addnum(items[9], banktrn.get("extraPremium"),0);
            }

            // The same premType gate as the other sections, applied to the single filled slot.
            if ((!premType.equals("F") || !M.itis(items[0], '0')) &&
                    (!premType.equals("R") || !(M.itis(items[1], '0') &&
                                                M.itis(items[2], '0') &&
                                                M.itis(items[3], '0') &&
                                                M.itis(items[4], '0') &&
                                                M.itis(items[5], '0') &&
                                                M.itis(items[6], '0') &&
                                                M.itis(items[7], '0') &&
                                                M.itis(items[8], '0') &&
                                                M.itis(items[9], '0')
                                                ))) {
             // RW transactions are keyed by the regionCode and branchCode stored on the
             // transaction, not by a distributor lookup.
             if (temp.equal(banktrn.get("regionCode") + banktrn.get("branchCode"))) {


              // Only OL plan columns take RW amounts, and no count is raised. A plan code that
              // matches no OL plan leaves an existing row unchanged.
              for (int i=0;i<OLPlan.length; i++) {
                    if (banktrn.get("planCode").equals(OLPlan[i])) {
                            if (premType.equals("F") || premType.equals("T")) {
                                temp.set("OLPremium"+M.itoc(i+1), M.setlen(M.addnum(
                                                temp.get("OLPremium"+M.itoc(i+1)),items[0],0),9));
                                temp.set("OLCommission"+M.itoc(i+1), M.setlen(M.addnum(
                                                temp.get("OLCommission"+M.itoc(i+1)),M.multiply(items[0],OLComRate[i][0],2),0),11));
                            }
                            if (premType.equals("R") || premType.equals("T")) {
                                for (int j=1; j<items.length; j++) {
                                    if (!M.itis(items[j], '0')) {
                                            temp.set("OLPremium"+M.itoc(i+1), M.setlen(M.addnum(
                                                temp.get("OLPremium"+M.itoc(i+1)), items[j],0), 9));
                                            temp.set("OLCommission"+M.itoc(i+1), M.setlen(M.addnum(
                                                temp.get("OLCommission"+M.itoc(i+1)),M.multiply(items[j],OLComRate[i][j],2),0),11));
                                    }
                                }
                            }
                            if (!temp.update()) throw new Exception("cannot update temp file Error:"+
                                        temp.lastError());
                            break;  // plan
                      }
                    }
                    // Skips the insert path once the existing row has been handled.
                    continue;   // next banktrn
                }
                // not found temp
                temp.set('0');
                // New rows from RW transactions take region and branch directly from the
                // transaction; if no OL plan matches, the inserted row keeps zero amounts.
                temp.set("region", banktrn.get("regionCode"));
                temp.set("branch", banktrn.get("branchCode"));
                temp.set("branchName", branch.get("bankBranchName"));

                // In "F" mode the year-1 rates are written into every OL rate column of the new
                // row.
                for (int i=0;i<OLPlan.length; i++) {
                  if (premType.equals("F")) {
                    temp.set("OLComRate"+M.itoc(i+1), OLComRate[i][0]);
                  }
                  if (banktrn.get("planCode").equals(OLPlan[i])) {
                        if (premType.equals("F") || premType.equals("T")) {
                            temp.set("OLPremium"+M.itoc(i+1), M.setlen(M.addnum(
                                         temp.get("OLPremium"+M.itoc(i+1)),items[0],0),9));
                            temp.set("OLCommission"+M.itoc(i+1), M.setlen(M.addnum(
                                         temp.get("OLCommission"+M.itoc(i+1)),M.multiply(items[0],OLComRate[i][0],2),0),11));
                        }
                        if (premType.equals("R") || premType.equals("T")) {
                            for (int j=1; j<items.length; j++) {
                                if (!M.itis(items[j], '0')) {
                                        temp.set("OLPremium"+M.itoc(i+1), M.setlen(M.addnum(
                                                temp.get("OLPremium"+M.itoc(i+1)), items[j],0), 9));
                                        temp.set("OLCommission"+M.itoc(i+1), M.setlen(M.addnum(
                                                temp.get("OLCommission"+M.itoc(i+1)),M.multiply(items[j],OLComRate[i][j],2),0),11));
                                }
                            }
                        }
                    }
                 }
                // The insert fails the run if the file rejects it.
                if (!temp.insert()) throw new Exception("cannot insert temp file Error:"+temp.lastError());
            }
          }
      }
    }

 // other month: move cases from the old sales agent's branch to the new one

    if (!move.start(1)) {
        throw new  Exception("cannot start key 1 file "+move.name()+" Error:"+move.lastError());
    }

    // movesale switches to key 1, and movement and nbapp to key 0, because the move section looks
    // cases up by policy rather than by date.
    if (!movement.start(0)) {
        throw new Exception("cannot start key 0 file "+movement.name()+" Error:"+movement.lastError());
    }

    if (!nbapp.start(0)) {
        throw new Exception("cannot start key 0 file "+nbapp.name()+" Error:"+nbapp.lastError());
    }

    // The loop starts at month and runs while the first six characters of moveDate equal it, so it
    // sees only moves dated in the report month.
    for (boolean b=move.great(month); b && M.match(6, move.get("moveDate"), 0, month, 0); b=move.next()) {

      //  skip when the sales agent did not change
      if (M.cmps(move.get("oldSalesID"), move.get("newSalesID")) == 0) continue;
      //  valid application
      if (movement.equal(bankCode+move.get("policyRef"))) {
        // check case issued before this month
        if (!M.itis(movement.get("issueDate"), '0') &&
          M.cmps(movement.get("issueDate").substring(0,6), month) < 0) {

          // movement was looked up on key 0 by bankCode plus policyRef; only cases with a
          // non-blank issue month earlier than the report month get here.
          if (nbapp.equal(movement.get("tempPolicyNo"))) {
              boolean isOK =  (!planType.equals("CL")||PlanType.isBankMRTA(nbapp.get("planCode")))&&
            (!planType.equals("OL")||!PlanType.isBankMRTA(nbapp.get("planCode")));
              // The same plan filter as the other sections, applied to the moved case's
              // application.
              if (isOK) {
                  // Only slot 0 of this split moves between branches; the renewal slots are not
                  // used in this section.
                  items = findPremium(nbapp.get("totalPremium"), nbapp.get("mode"),
                  nbapp.get("firstPay"));
                  // premType "R" skips the transfer entirely, because only first-year figures are
                  // moved.
                  if (!premType.equals("R")) {
                      // The old sales's branch is resolved with the same 'A' and 'B' rules as
                      // above.
                      salesID = move.get("oldSalesID");
                      bankBranchCode = "   ";
                      if (dist.equal(salesID)) {
                          if (dist.get("strID").charAt(0) == 'A') {
                              if (dist.get("parentStrID").charAt(0) == 'B') {
                                  bankBranchCode = dist.get("parentStrID").substring(4,9);
                              }
                          }
                          else if (dist.get("strID").charAt(0) == 'B') {
                              bankBranchCode = dist.get("strID").substring(4,9);
                          }
                      }
                      // If the old sales has no branch code, the whole transfer is skipped,
                      // including the credit to the new branch below. A failed branch or unit
                      // lookup also ends the move with continue.
                      if (!M.itis(bankBranchCode, ' ')) {
                          if (branch.equal(bankCode+bankBranchCode) == false) continue;
                          if (dist3.equal("B"+bankCode+bankBranchCode+"V") == false) continue;
                          // Existing row for the old branch: the case is taken off through the
                          // shared deduct columns.
                          if (temp.equal(dist3.get("parentStrID").substring(5,9)+bankBranchCode)) {
                              for (int i=0;i<OLPlan.length; i++) {

                                  if (nbapp.get("planCode").equals(OLPlan[i])) {
                                      // The old branch loses one case, its slot-0 premium and the
                                      // year-1 commission on it.
                                      temp.set("deductCount", M.inc(temp.get("deductCount")));

                                      temp.set("deductPremium", M.setlen(M.addnum(temp.get("deductPremium"), items[0],0),9));
                                      temp.set("deductCommission", M.setlen(M.addnum(temp.get("deductCommission"), M.multiply(items[0],OLComRate[i][0],2),0),11));

                                      if(!temp.update()) throw new Exception("cannot update temp file Error:"+temp.lastError());
                                      break;
                                  }
                              }
                              // An MRTA plan is deducted the same way, using its MRTA rate.
                              for (int j=0;j<MRTAPlan.length; j++) {
                                  if (nbapp.get("planCode").equals(MRTAPlan[j])) {
                                      temp.set("deductCount", M.inc(temp.get("deductCount")));
                                      temp.set("deductPremium", M.setlen(M.addnum(temp.get("deductPremium"), items[0], 0),9));
                                      temp.set("deductCommission", M.setlen(
                                                                         M.addnum(temp.get("deductCommission"), M.multiply(items[0], MRTAComRate[j], 2), 0),11));
                                      if (!temp.update()) throw new Exception("cannot update temp file Error:" + temp.lastError());
                                          break;
                                  }
                              }
                          } else {
                              // not found temp
                              temp.set('0');
                              // If the old branch has no row yet, a new one is inserted that holds
                              // only the deduction, with rate columns as in the other sections.
                              temp.set("region", dist3.get("parentStrID").substring(5,9));
                              temp.set("branch", bankBranchCode);
                              temp.set("branchName", branch.get("bankBranchName"));
                              for (int i=0;i<OLPlan.length; i++) {
                                  if (premType.equals("F")) {
                                      temp.set("OLComRate"+M.itoc(i+1), OLComRate[i][0]);
                                  }
                                  if (nbapp.get("planCode").equals(OLPlan[i])) {
                                      temp.set("deductCount", M.inc(temp.get("deductCount")));
                                      temp.set("deductPremium", M.setlen(M.addnum(temp.get("deductPremium"), items[0],0),9));
                                      temp.set("deductCommission", M.setlen(M.addnum(temp.get("deductCommission"), M.multiply(items[0],OLComRate[i][0],2),0),11));
                                  }
                              }
                              for (int j=0;j<MRTAPlan.length; j++) {
                                  temp.set("MRTAComRate"+M.itoc(j+1), MRTAComRate[j]);
                                  if (nbapp.get("planCode").equals(MRTAPlan[j])) {
                                      temp.set("deductCount", M.inc(temp.get("deductCount")));
                                      temp.set("deductPremium", M.setlen(M.addnum(temp.get("deductPremium"), items[0],0),9));
                                      temp.set("deductCommission", M.setlen(M.addnum(temp.get("deductCommission"), M.multiply(items[0], MRTAComRate[j],2),0),11));
                                  }
                              }
                              // The old-branch row is written before the new sales is resolved, so
                              // a later failure leaves the deduction in place.
                              if (!temp.insert()) throw new Exception("cannot insert temp file Error:" + temp.lastError());
                          }

                          // Second half of the transfer: the new sales's branch is found with the
                          // same rules and credited the same slot-0 amount.
                          salesID = move.get("newSalesID");
                          bankBranchCode = "   ";
                          if (dist.equal(salesID)) {
                              if (dist.get("strID").charAt(0) == 'A') {
                                  if (dist.get("parentStrID").charAt(0) == 'B') {
                                      bankBranchCode = dist.get("parentStrID").substring(4,9);
                                  }
                              } else if (dist.get("strID").charAt(0) == 'B') {
                                  bankBranchCode = dist.get("strID").substring(4,9);
                              }
                          }
                          if (!M.itis(bankBranchCode, ' ')) {
                              if (branch.equal(bankCode+bankBranchCode) == false) continue;
                              // A failed lookup here skips only the credit; the deduction from the
                              // old branch has already been written.
                              if (dist3.equal("B"+bankCode+bankBranchCode+"V") == false) continue;

                              // The credit goes into the plan's own OL or MRTA count, premium and
                              // commission columns, mirroring the deduction: one case, slot 0, and
                              // the year-1 commission.
                              if (temp.equal(dist3.get("parentStrID").substring(5,9)+bankBranchCode)) {
                                  for (int i=0;i<OLPlan.length; i++) {
                                      if (nbapp.get("planCode").equals(OLPlan[i])) {
                                          temp.set("OLCount"+M.itoc(i+1), M.addnum(temp.get("OLCount"+M.itoc(i+1)),"1",0));
                                          temp.set("OLPremium"+M.itoc(i+1), M.addnum(temp.get("OLPremium"+M.itoc(i+1)),items[0],0));
                                          temp.set("OLCommission"+M.itoc(i+1), M.addnum(temp.get("OLCommission"+M.itoc(i+1)),M.multiply(items[0],OLComRate[i][0],2),0));

                                          if(!temp.update()) throw new Exception("cannot update temp file Error:"+temp.lastError());
                                              break;
                                      }
                                  }
                                  for (int j=0;j<MRTAPlan.length; j++) {
                                      if (nbapp.get("planCode").equals(MRTAPlan[j])) {
                                          temp.set("MRTACount"+M.itoc(j+1), M.addnum(temp.get("MRTACount"+M.itoc(j+1)),"1",0));

                                          temp.set("MRTAPremium"+M.itoc(j+1), M.addnum(temp.get("MRTAPremium"+M.itoc(j+1)),items[0],0));
                                          temp.set("MRTACommission"+M.itoc(j+1),M.addnum(temp.get("MRTACommission"+M.itoc(j+1)),M.multiply(items[0],MRTAComRate[j],2),0));

                                          if (!temp.update()) throw new Exception("cannot update temp file Error:" + temp.lastError());
                                              break;
                                      }
                                  }
                              } else {
                                  // If the new branch has no row yet, a new one is inserted
                                  // holding only the credited case.
                                  temp.set('0');
                                  temp.set("region", dist3.get("parentStrID").substring(5,9));
                                  temp.set("branch", bankBranchCode);
                                  temp.set("branchName", branch.get("bankBranchName"));
                                  for (int i=0;i<OLPlan.length; i++) {
                                      if (premType.equals("F")) {
                                          temp.set("OLComRate"+M.itoc(i+1), OLComRate[i][0]);
                                      }
                                      if (nbapp.get("planCode").equals(OLPlan[i])) {
                                          temp.set("OLCount"+M.itoc(i+1), M.addnum(temp.get("OLCount"+M.itoc(i+1)),"1",0));
                                          temp.set("OLPremium"+M.itoc(i+1), M.addnum(temp.get("OLPremium"+M.itoc(i+1)),items[0],0));
                                          temp.set("OLCommission"+M.itoc(i+1), M.addnum(temp.get("OLCommission"+M.itoc(i+1)),M.multiply(items[0],OLComRate[i][0],2),0));
                                      }
                                  }
                                  for (int j=0;j<MRTAPlan.length; j++) {
                                      temp.set("MRTAComRate"+M.itoc(j+1), MRTAComRate[j]);
                                      if (nbapp.get("planCode").equals(MRTAPlan[j])) {
                                          temp.set("MRTACount"+M.itoc(j+1), M.addnum(temp.get("MRTACount"+M.itoc(j+1)),"1",0));

                                          temp.set("MRTAPremium"+M.itoc(j+1), M.addnum(temp.get("MRTAPremium"+M.itoc(j+1)),items[0],0));
                                          temp.set("MRTACommission"+M.itoc(j+1), M.addnum(temp.get("MRTACommission"+M.itoc(j+1)),M.multiply(items[0],MRTAComRate[j],2),0));
                                      }
                                  }
                              // The inserted row carries the credit; the move loop then continues
                              // with the next movesale record.
                              if (!temp.insert()) throw new Exception("cannot insert temp file Error:"+temp.lastError());
                              }
                          }
                      }
                  }
              }
          }
        }
      }
    }
  }


    // OLPremium selects the premium to collect: "F" first year, "R" renewal, "T" both
    private void searchData1_notBAY(String mode, String OLPremium) throws Exception {
        /*---------------------------------------------------------------------------------------
                                Policies issued in the month
         -------------------------------------------------------------------------------------*/
        if (!movement.start(4)) {
            throw new Exception("cannot start key 4 file " + movement.name() + " Error:" + movement.lastError());
        }
        // Mirrors searchData1 for banks other than BAY, with the same four sections in the same
        // order: issues, cancellations, RW transactions and moves of the month, each depending on
        // the keys set just before it. It has no plan filter and updates only OL plan columns. For
        // CIMB it reads three-character branch codes and pads them with "00" for the unit lookup.
        // Each skip path advances its record with next before continue, because these are while
        // loops.
        boolean result = movement.great(bankCode + month);

        while (result &&
                movement.get("bankCode").equals(bankCode) &&
                movement.get("issueDate").substring(0, 6).equals(month)) {

            // Each skip prints a numbered out... marker, so the console shows which test dropped a
            // record.
            if (nbapp.equal(movement.get("tempPolicyNo")) == false) {
                System.out.println("out...1");
                result = movement.next();
                continue;
            }

            // bankBranchCode is reset for every record, so a code left over from the previous
            // record cannot pass the blank test.
            bankBranchCode = "   ";
            salesID = nbapp.get("salesID");
            // If the first movesale record after tempPolicyNo+sysdate belongs to this policy, the
            // figures go to its oldSalesID.
            if (move.great(nbapp.get("tempPolicyNo") + sysdate) && move.get("policyRef")
                    .equals(nbapp.get("tempPolicyNo")))
                salesID = move.get("oldSalesID");

            if (dist.equal(salesID)) {
                if (dist.get("strID").charAt(0) == 'A') {
                    if (dist.get("parentStrID").charAt(0) == 'B') {
                        // For CIMB only characters 7 to 9 (substring(6,9)) form the code, three
                        // characters wide to match the CIMB branch column; other banks take
                        // characters 5 to 9.
                        if (bankCode.compareTo(BankAssure.CIMB) == 0)
                            bankBranchCode = dist.get("parentStrID").substring(6, 9);
                        else
                            bankBranchCode = dist.get("parentStrID").substring(4, 9);
                    }
                } else if (dist.get("strID").charAt(0) == 'B') {
                    if (bankCode.compareTo(BankAssure.CIMB) == 0)
                        bankBranchCode = dist.get("strID").substring(6, 9);
                    else
                        bankBranchCode = dist.get("strID").substring(4, 9);
                }
            }
            if (M.itis(bankBranchCode, ' ')) {
                System.out.println("out...2");
                result = movement.next();
                continue;
            }
            if (branch.equal(bankCode + bankBranchCode) == false) {
                System.out.println("out...3");
                result = movement.next();
                continue;
            }

            // CIMB unit keys put back the five-character form: a code "123" is looked up as
            // "B"+bankCode+"00123"+"V".
            if (bankCode.compareTo(BankAssure.CIMB) == 0) {
                if (dist3.equal("B" + bankCode + "00" + bankBranchCode + "V") == false) {
                    System.out.println("out...4");
                    result = movement.next();
                    continue;
                }
            } else if (dist3.equal("B" + bankCode + bankBranchCode + "V") == false) {
                System.out.println("out...5");
                result = movement.next();
                continue;
            }

            // Slot 0 is the first-year amount and slots 1 to 9 the later years, each paired with
            // the matching OLComRate year below.
            String[] premium = findPremium(nbapp.get("totalPremium"), nbapp.get("mode"), nbapp.get("firstPay"));
            // The skip test is the inverse of the gate in searchData1: skip when "F" has a zero
            // slot 0, or when "R" has every renewal slot at zero; "T" never skips.
            if ((OLPremium.equals("F") && M.itis(premium[0], '0')) ||
                    (OLPremium.equals("R") &&
                            M.itis(premium[1], '0') &&
                            M.itis(premium[2], '0') &&
                            M.itis(premium[3], '0') &&
                            M.itis(premium[4], '0') &&
                            M.itis(premium[5], '0') &&
                            M.itis(premium[6], '0') &&
                            M.itis(premium[7], '0') &&
                            M.itis(premium[8], '0') &&
                            M.itis(premium[9], '0'))) {

                System.out.println("out...6");
                result = movement.next();
                continue;
            }

            // The row key is the four-character region from the unit's parentStrID followed by the
            // branch code.
            if (temp.equal(dist3.get("parentStrID").substring(5, 9) + bankBranchCode)) {
                for (int idx = 0; idx < OLPlan.length; idx++) {
                    if (nbapp.get("planCode").equals(OLPlan[idx])) {
                        // The count rises once per application, whatever the premium mode.
                        temp.set("OLCount" + M.itoc(idx + 1), M.inc(temp.get("OLCount" + M.itoc(idx + 1))));
                        if (OLPremium.equals("F") || OLPremium.equals("T")) {

                            temp.set("OLPremium" + M.itoc(idx + 1), M.setlen(
                                    M.addnum(temp.get("OLPremium" + M.itoc(idx + 1)), premium[0], 0), 9));

                            temp.set("OLCommission" + M.itoc(idx + 1), M.setlen(
                                    M.addnum(
                                            temp.get("OLCommission" + M.itoc(idx + 1)),
                                            M.multiply(premium[0], OLComRate[idx][0], 2), 0), 11));
                        }

                        if (OLPremium.equals("R") || OLPremium.equals("T")) {
                            // Renewal slot i is multiplied by OLComRate[idx][i], the rate for year
                            // i+1; zero slots add nothing.
                            for (int i = 1; i < premium.length; i++)
                                if (!M.itis(premium[i], '0')) {
                                    temp.set("OLPremium" + M.itoc(idx + 1), M.setlen(
                                            M.addnum(temp.get("OLPremium" + M.itoc(idx + 1)), premium[i], 0), 9));
                                    temp.set("OLCommission" + M.itoc(idx + 1), M.setlen(
                                            M.addnum(
                                                    temp.get("OLCommission" + M.itoc(idx + 1)),
                                                    M.multiply(premium[i], OLComRate[idx][i], 2), 0
                                            ), 11));
                                }
                        }
                        if (!temp.update()) {
                            throw new Exception("cannot update temp file Error:" + temp.lastError());
                        }
                        break;
                    }
                }
            } else {
                // New row: the '0' fill zeroes every count and sum before the key, the name and
                // this application's figures are written.
                temp.set('0');
                temp.set("region", dist3.get("parentStrID").substring(5, 9));
                temp.set("branch", bankBranchCode);
                temp.set("branchName", branch.get("bankBranchName"));

                for (int idx = 0; idx < OLPlan.length; idx++) {
                    // In "F" mode every OL rate column of the new row gets its year-1 rate.
                    if (OLPremium.equals("F"))
                        temp.set("OLComRate" + M.itoc(idx + 1), OLComRate[idx][0]);
                    if (nbapp.get("planCode").equals(OLPlan[idx])) {
                        temp.set("OLCount" + M.itoc(idx + 1), M.inc(temp.get("OLCount" + M.itoc(idx + 1))));

                        if (OLPremium.equals("F") || OLPremium.equals("T")) {
                            temp.set("OLPremium" + M.itoc(idx + 1), M.setlen(
                                    M.addnum(temp.get("OLPremium" + M.itoc(idx + 1)), premium[0], 0), 9));
                            temp.set("OLCommission" + M.itoc(idx + 1), M.setlen(
                                    M.addnum(
                                            temp.get("OLCommission" + M.itoc(idx + 1)),
                                            M.multiply(premium[0], OLComRate[idx][0], 2), 0), 11));
                        }

                        if (OLPremium.equals("R") || OLPremium.equals("T")) {

                            for (int i = 1; i < premium.length; i++)
                                if (!M.itis(premium[i], '0')) {
                                    temp.set("OLPremium" + M.itoc(idx + 1), M.setlen(
                                            M.addnum(temp.get("OLPremium" + M.itoc(idx + 1)), premium[i], 0), 9));

                                    temp.set("OLCommission" + M.itoc(idx + 1), M.setlen(
                                            M.addnum(
                                                    temp.get("OLCommission" + M.itoc(idx + 1)),
                                                    M.multiply(premium[i], OLComRate[idx][i], 2), 0), 11));
                                }
                        }

                    }
                }
                // Once inserted, the row takes the update path for later records of the same
                // region and branch.
                if (!temp.insert()) {
                    throw new Exception("cannot insert temp file Error:" + temp.lastError());
                }
            }
            result = movement.next();
        } // End of While
        /*---------------------------------------------------------------------------------------------------------------------
                            Cancel from Deduction File (Cancel Case  && Deduct this month)
         -------------------------------------------------------------------------------------------------------------------*/
        if (!dsub.start(1)) {
            throw new Exception("cannot start key 1 file " + dsub.name() + " Error:" + dsub.lastError());
        }
        if (!movement.start(6)) {
            throw new Exception("cannot start key 6 file " + movement.name() + " Error:" + movement.lastError());
        }

        // Movement has switched to key 6, so this scan covers this bank's cancellations in the
        // report month.
        result = movement.great(bankCode + month);
        while (result &&
                movement.get("bankCode").equals(bankCode) &&
                movement.get("cancelDate").substring(0, 6).equals(month)) {

            // Cancellations on or after sysdate are left out.
            if (M.cmps(movement.get("cancelDate"), sysdate) >= 0) {
                System.out.println("out...7");
                result = movement.next();
                continue;
            }
            // A cancelled case with an all-zero issue date was never issued and adds no deduction.
            if (M.itis(movement.get("issueDate"), '0')) {
                System.out.println("out...8");
                result = movement.next();
                continue;
            }

            if (nbapp.equal(movement.get("tempPolicyNo")) == false) {
                System.out.println("out...9");
                result = movement.next();
                continue;
            }

            // The branch is resolved as in the issue section, with the oldSalesID switch for a
            // move after sysdate.
            bankBranchCode = "   ";
            salesID = nbapp.get("salesID");
            if (move.great(nbapp.get("tempPolicyNo") + sysdate) && move.get("policyRef")
                    .equals(nbapp.get("tempPolicyNo")))
                salesID = move.get("oldSalesID");

            if (dist.equal(salesID)) {
                if (dist.get("strID").charAt(0) == 'A') {
                    if (dist.get("parentStrID").charAt(0) == 'B') {
                        if (bankCode.compareTo(BankAssure.CIMB) == 0)
                            bankBranchCode = dist.get("parentStrID").substring(6, 9);
                        else
                            bankBranchCode = dist.get("parentStrID").substring(4, 9);
                    }
                } else if (dist.get("strID").charAt(0) == 'B') {
                    if (bankCode.compareTo(BankAssure.CIMB) == 0)
                        bankBranchCode = dist.get("strID").substring(6, 9);
                    else
                        bankBranchCode = dist.get("strID").substring(4, 9);
                }
            }
            // Prints the resolved code, blank or not, before the checks.
            System.out.println(" branchCode:" + bankBranchCode);
            if (M.itis(bankBranchCode, ' ')) {
                System.out.println("out...10");
                result = movement.next();
                continue;
            }
            if (branch.equal(bankCode + bankBranchCode) == false) {
                System.out.println("out...11");
                result = movement.next();
                continue;
            }

            if (bankCode.compareTo(BankAssure.CIMB) == 0) {
                if (dist3.equal("B" + bankCode + "00" + bankBranchCode + "V") == false) {
                    System.out.println("out...12");
                    result = movement.next();
                    continue;
                }
            } else if (dist3.equal("B" + bankCode + bankBranchCode + "V") == false) {
                System.out.println("out...13");
                result = movement.next();
                continue;
            }

            // The deduction starts from the scheduled split; counted dsub payments are then added
            // to the slot named by their payPeriod.
            String[] premium = findPremium(nbapp.get("totalPremium"), nbapp.get("mode"), nbapp.get("firstPay"));
            // The loop walks dsub records whose tempPolicyNo equals the application's policyNo,
            // starting from an equal lookup on key 1.
            for (boolean lastResult = dsub.equal(nbapp.get("policyNo"));
                 lastResult &&
                         dsub.get("tempPolicyNo").equals(nbapp.get("policyNo"));
                 lastResult = dsub.next()) {

                // Payments dated on or after sysdate are not counted.
                if (M.cmps(dsub.get("payDate"), sysdate) >= 0) {
                    System.out.println("out...14");
                    continue;
                }

                // A payment counts only when its originalStatus starts with N, A or X and its
                // payStatus is not "N".
                if ((("NAX").indexOf(dsub.get("originalStatus").charAt(0)) < 0) || (dsub.get("payStatus").equals(
                        "N"))) {
                    System.out.println("out...15");
                    continue;
                }

                // Example: payPeriod "02" with premium 800 and extraPrem 0 adds 800 to slot 1;
                // periods beyond "10" are ignored.
                if (M.cmps(dsub.get("payPeriod").substring(0, 2), "01") == 0) {
                    premium[0] = M.addnum(premium[0], dsub.get("premium"), 0);
                    premium[0] = M.addnum(premium[0], dsub.get("extraPrem"), 0);
                } else if (M.cmps(dsub.get("payPeriod").substring(0, 2), "02") == 0) {
                    premium[1] = M.addnum(premium[1], dsub.get("premium"), 0);
                    premium[1] = M.addnum(premium[1], dsub.get("extraPrem"), 0);
                } else if (M.cmps(dsub.get("payPeriod").substring(0, 2), "03") == 0) {
                    premium[2] = M.addnum(premium[2], dsub.get("premium"), 0);
                    premium[2] = M.addnum(premium[2], dsub.get("extraPrem"), 0);
                } else if (M.cmps(dsub.get("payPeriod").substring(0, 2), "04") == 0) {
                    premium[3] = M.addnum(premium[3], dsub.get("premium"), 0);
                    premium[3] = M.addnum(premium[3], dsub.get("extraPrem"), 0);
                } else if (M.cmps(dsub.get("payPeriod").substring(0, 2), "05") == 0) {
                    premium[4] = M.addnum(premium[4], dsub.get("premium"), 0);
                    premium[4] = M.addnum(premium[4], dsub.get("extraPrem"), 0);
                } else if (M.cmps(dsub.get("payPeriod").substring(0, 2), "06") == 0) {
                    premium[5] = M.addnum(premium[5], dsub.get("premium"), 0);
                    premium[5] = M.addnum(premium[5], dsub.get("extraPrem"), 0);
                } else if (M.cmps(dsub.get("payPeriod").substring(0, 2), "07") == 0) {
                    premium[6] = M.addnum(premium[6], dsub.get("premium"), 0);
                    premium[6] = M.addnum(premium[6], dsub.get("extraPrem"), 0);
                } else if (M.cmps(dsub.get("payPeriod").substring(0, 2), "08") == 0) {
                    premium[7] = M.addnum(premium[7], dsub.get("premium"), 0);
                    premium[7] = M.addnum(premium[7], dsub.get("extraPrem"), 0);
                } else if (M.cmps(dsub.get("payPeriod").substring(0, 2), "09") == 0) {
                    premium[8] = M.addnum(premium[8], dsub.get("premium"), 0);
                    premium[8] = M.addnum(premium[8], dsub.get("extraPrem"), 0);
                } else if (M.cmps(dsub.get("payPeriod").substring(0, 2), "10") == 0) {
                    premium[9] = M.addnum(premium[9], dsub.get("premium"), 0);
                    premium[9] = M.addnum(premium[9], dsub.get("extraPrem"), 0);
                }
            }
            System.out.println("[cancel (2)] tempPolicyNo=" + movement.get("tempPolicyNo") + " bankBranchCode=" +
                    bankBranchCode + "  policyNo=" + nbapp.get("policyNo") + "/" + nbapp.get("planCode") +
                    "  first prem==>" + premium[0]);
            // The gate runs after the dsub additions, so a counted payment can keep a cancelled
            // case in.
            if ((OLPremium.equals("F") && M.itis(premium[0], '0')) ||
                    (OLPremium.equals("R") &&
                            M.itis(premium[1], '0') &&
                            M.itis(premium[2], '0') &&
                            M.itis(premium[3], '0') &&
                            M.itis(premium[4], '0') &&
                            M.itis(premium[5], '0') &&
                            M.itis(premium[6], '0') &&
                            M.itis(premium[7], '0') &&
                            M.itis(premium[8], '0') &&
                            M.itis(premium[9], '0'))) {
                System.out.println("out...16");
                result = movement.next();
                continue;
            }

            // The existing row receives the deduction in its shared deduct columns.
            if (temp.equal(dist3.get("parentStrID").substring(5, 9) + bankBranchCode)) {
                for (int idx = 0; idx < OLPlan.length; idx++) {
                    if (nbapp.get("planCode").equals(OLPlan[idx])) {
                        // One deduct count per cancelled application, whatever the premium mode.
                        temp.set("deductCount", M.inc(temp.get("deductCount")));
                        if (OLPremium.equals("F") || OLPremium.equals("T")) {
                            temp.set("deductPremium", M.setlen(
                                    M.addnum(temp.get("deductPremium"), premium[0], 0), 9));
                            temp.set("deductCommission", M.setlen(
                                    M.addnum(
                                            temp.get("deductCommission"),
                                            M.multiply(premium[0], OLComRate[idx][0], 2), 0), 11));
                        }

                        // Renewal deductions use the year rate of each slot, as on the issue side.
                        if (OLPremium.equals("R") || OLPremium.equals("T")) {
                            for (int i = 1; i < premium.length; i++)
                                if (!M.itis(premium[i], '0')) {
                                    System.out.println("specialCase 1 planCode " + nbapp.get("planCode") +
                                            " tempPolicyNo " + movement.get("tempPolicyNo") + " bankBranchCode " +
                                            bankBranchCode);

                                    temp.set("deductPremium", M.setlen(
                                            M.addnum(temp.get("deductPremium"), premium[i], 0), 9));
                                    temp.set("deductCommission", M.setlen(
                                            M.addnum(
                                                    temp.get("deductCommission"),
                                                    M.multiply(premium[i], OLComRate[idx][i], 2), 0), 11));
                                }
                        }
                        if (!temp.update()) {
                            throw new Exception("cannot update temp file Error:" + temp.lastError());
                        }
                        break;
                    }
                }
            } else {
                // A new row for a cancellation holds only deduct figures; its issue columns stay
                // zero.
                temp.set('0');
                temp.set("region", dist3.get("parentStrID").substring(5, 9));
                temp.set("branch", bankBranchCode);
                temp.set("branchName", branch.get("bankBranchName"));

                for (int idx = 0; idx < OLPlan.length; idx++) {
                    if (OLPremium.equals("F"))
                        temp.set("OLComRate" + M.itoc(idx + 1), OLComRate[idx][0]);
                    if (nbapp.get("planCode").equals(OLPlan[idx])) {
                        temp.set("deductCount", M.inc(temp.get("deductCount")));
                        if (OLPremium.equals("F") || OLPremium.equals("T")) {
                            temp.set("deductPremium", M.setlen(
                                    M.addnum(temp.get("deductPremium"), premium[0], 0), 9));
                            temp.set("deductCommission", M.setlen(
                                    M.addnum(
                                            temp.get("deductCommission"),
                                            M.multiply(premium[0], OLComRate[idx][0], 2), 0), 11));
                        }

                        if (OLPremium.equals("R") || OLPremium.equals("T")) {

                            for (int i = 1; i < premium.length; i++)
                                if (!M.itis(premium[i], '0')) {
                                    temp.set("deductPremium", M.setlen(
                                            M.addnum(temp.get("deductPremium"), premium[i], 0), 9));
                                    temp.set("deductCommission", M.setlen(
                                            M.addnum(
                                                    temp.get("deductCommission"),
                                                    M.multiply(premium[i], OLComRate[idx][i], 2), 0), 11));
                                }
                        }
                    }
                }
                // The row is inserted with its key, name and deduction.
                if (!temp.insert()) {
                    throw new Exception("cannot insert temp file Error:" + temp.lastError());
                }
            }
            result = movement.next();
        } // End of While
        /*---------------------------------------------------------------------------------------------------------------------
                            Transactions of type RW from Banktrn File
         -------------------------------------------------------------------------------------------------------------------*/
        if (!movement.start(0)) {
            throw new Exception("cannot start key 0 file " + movement.name() + " Error:" + movement.lastError());
        }
        if (!nbapp.start(3)) {
            throw new Exception("cannot start key 3 file " + nbapp.name() + " Error:" + nbapp.lastError());
        }
        if (!dsub.start(3)) {
            throw new Exception("cannot start key 3 file " + dsub.name() + " Error:" + dsub.lastError());
        }

        // The RW scan covers every transaction whose mmdd starts with the report month's two
        // digits.
        result = banktrn.great(month.substring(4));
        while (result && M.match(2, month.substring(4), 0, banktrn.get("mmdd"), 0)) {
            // A transaction is kept only if its policyRef is in bankmaster, that record's bankCode
            // is this bank, its transType is "RW", and its branchCode exists in bankbranch.
            if (!bankmst.equal(banktrn.get("policyRef"))) {
                System.out.println("out...17");
                result = banktrn.next();
                continue;
            }
            if (!bankmst.get("bankCode").equals(bankCode)) {
                System.out.println("out...18");
                result = banktrn.next();
                continue;
            }

            if (!banktrn.get("transType").equals("RW")) {
                System.out.println("out...19");
                result = banktrn.next();
                continue;
            }

            if (!branch.equal(bankCode + banktrn.get("branchCode"))) {
                System.out.println("out...20");
                result = banktrn.next();
                continue;
            }

            // Each transaction gets a fresh array of ten zero slots; only the slot named by
            // payPeriod is filled, with premium plus extraPremium.
            String[] premium = {"0", "0", "0", "0", "0", "0", "0", "0", "0", "0"};

            if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "01") == 0) {
                premium[0] = M.addnum(premium[0], banktrn.get("premium"), 0);
                premium[0] = M.addnum(premium[0], banktrn.get("extraPremium"), 0);
            } else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "02") == 0) {
                premium[1] = M.addnum(premium[1], banktrn.get("premium"), 0);
                premium[1] = M.addnum(premium[1], banktrn.get("extraPremium"), 0);
            } else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "03") == 0) {
                premium[2] = M.addnum(premium[2], banktrn.get("premium"), 0);
                premium[2] = M.addnum(premium[2], banktrn.get("extraPremium"), 0);
            } else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "04") == 0) {
                premium[3] = M.addnum(premium[3], banktrn.get("premium"), 0);
                premium[3] = M.addnum(premium[3], banktrn.get("extraPremium"), 0);
            } else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "05") == 0) {
                premium[4] = M.addnum(premium[4], banktrn.get("premium"), 0);
                premium[4] = M.addnum(premium[4], banktrn.get("extraPremium"), 0);
            } else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "06") == 0) {
                premium[5] = M.addnum(premium[5], banktrn.get("premium"), 0);
                premium[5] = M.addnum(premium[5], banktrn.get("extraPremium"), 0);
            } else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "07") == 0) {
                premium[6] = M.addnum(premium[6], banktrn.get("premium"), 0);
                premium[6] = M.addnum(premium[6], banktrn.get("extraPremium"), 0);
            } else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "08") == 0) {
                premium[7] = M.addnum(premium[7], banktrn.get("premium"), 0);
                premium[7] = M.addnum(premium[7], banktrn.get("extraPremium"), 0);
            } else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "09") == 0) {
                premium[8] = M.addnum(premium[8], banktrn.get("premium"), 0);
                premium[8] = M.addnum(premium[8], banktrn.get("extraPremium"), 0);
            } else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "10") == 0) {
                premium[9] = M.addnum(premium[9], banktrn.get("premium"), 0);
                premium[9] = M.addnum(premium[9], banktrn.get("extraPremium"), 0);
            }

            // The same premium-mode skip as the other sections, applied to the one filled slot.
            if ((OLPremium.equals("F") && M.itis(premium[0], '0')) ||
                    (OLPremium.equals("R") &&
                            M.itis(premium[1], '0') &&
                            M.itis(premium[2], '0') &&
                            M.itis(premium[3], '0') &&
                            M.itis(premium[4], '0') &&
                            M.itis(premium[5], '0') &&
                            M.itis(premium[6], '0') &&
                            M.itis(premium[7], '0') &&
                            M.itis(premium[8], '0') &&
                            M.itis(premium[9], '0'))) {
                System.out.println("out...21");
                result = banktrn.next();
                continue;
            }

            // RW rows are keyed by the transaction's own regionCode and branchCode.
            if (temp.equal(banktrn.get("regionCode") + banktrn.get("branchCode"))) {
                for (int idx = 0; idx < OLPlan.length; idx++) {

                    // Only a matching OL plan receives the amount, and no count is raised for RW
                    // transactions.
                    if (banktrn.get("planCode").equals(OLPlan[idx])) {
                        if (OLPremium.equals("F") || OLPremium.equals("T")) {
                            temp.set("OLPremium" + M.itoc(idx + 1), M.setlen(
                                    M.addnum(temp.get("OLPremium" + M.itoc(idx + 1)), premium[0], 0), 9));
                            temp.set("OLCommission" + M.itoc(idx + 1), M.setlen(
                                    M.addnum(
                                            temp.get("OLCommission" + M.itoc(idx + 1)),
                                            M.multiply(premium[0], OLComRate[idx][0], 2), 0), 11));
                        }

                        if (OLPremium.equals("R") || OLPremium.equals("T")) {
                            for (int i = 1; i < premium.length; i++)
                                if (!M.itis(premium[i], '0')) {
                                    temp.set("OLPremium" + M.itoc(idx + 1), M.setlen(
                                            M.addnum(temp.get("OLPremium" + M.itoc(idx + 1)), premium[i], 0), 9));
                                    temp.set("OLCommission" + M.itoc(idx + 1), M.setlen(
                                            M.addnum(
                                                    temp.get("OLCommission" + M.itoc(idx + 1)),
                                                    M.multiply(premium[i], OLComRate[idx][i], 2), 0), 11));
                                }
                        }
                        if (!temp.update()) {
                            throw new Exception("cannot update temp file Error:" + temp.lastError());
                        }
                        break;
                    }
                }
            } else {
                // A new row is inserted even when the plan matches no OL plan, leaving its amounts
                // at zero.
                temp.set('0');
                temp.set("region", banktrn.get("regionCode"));
                temp.set("branch", banktrn.get("branchCode"));
                temp.set("branchName", branch.get("bankBranchName"));

                for (int idx = 0; idx < OLPlan.length; idx++) {
                    if (OLPremium.equals("F"))
                        temp.set("OLComRate" + M.itoc(idx + 1), OLComRate[idx][0]);

                    if (banktrn.get("planCode").equals(OLPlan[idx])) {
                        if (OLPremium.equals("F") || OLPremium.equals("T")) {
                            temp.set("OLPremium" + M.itoc(idx + 1), M.setlen(
                                    M.addnum(temp.get("OLPremium" + M.itoc(idx + 1)), premium[0], 0), 9));
                            temp.set("OLCommission" + M.itoc(idx + 1), M.setlen(
                                    M.addnum(
                                            temp.get("OLCommission" + M.itoc(idx + 1)),
                                            M.multiply(premium[0], OLComRate[idx][0], 2), 0), 11));
                        }

                        if (OLPremium.equals("R") || OLPremium.equals("T")) {
                            for (int i = 1; i < premium.length; i++)
                                if (!M.itis(premium[i], '0')) {
                                    temp.set("OLPremium" + M.itoc(idx + 1), M.setlen(
                                            M.addnum(temp.get("OLPremium" + M.itoc(idx + 1)), premium[i], 0), 9));
                                    temp.set("OLCommission" + M.itoc(idx + 1), M.setlen(
                                            M.addnum(
                                                    temp.get("OLCommission" + M.itoc(idx + 1)),
                                                    M.multiply(premium[i], OLComRate[idx][i], 2), 0), 11));
                                }
                        }
                    }
                }
                if (!temp.insert()) {
                    throw new Exception("cannot insert temp file Error:" + temp.lastError());
                }
            }
            result = banktrn.next();
        }  // End Of While
        /*----------------------------------------------------------------------------------
                                Find if any movement between branch
         ----------------------------------------------------------------------------------*/
        if (!move.start(1)) {
            throw new Exception("cannot start key 1 file " + move.name() + " Error:" + move.lastError());
        }
        if (!movement.start(0)) {
            throw new Exception("cannot start key 0 file " + movement.name() + " Error:" + movement.lastError());
        }
        if (!nbapp.start(0)) {
            throw new Exception("cannot start key 0 file " + nbapp.name() + " Error:" + nbapp.lastError());
        }
        // movesale has switched to key 1; the loop covers moves whose first six moveDate
        // characters equal the report month.
        result = move.great(month);
        while (result && M.match(6, move.get("moveDate"), 0, month, 0)) {
            // Moves that keep the same sales ID change no branch and are skipped.
            if (M.cmps(move.get("oldSalesID"), move.get("newSalesID")) == 0) {
                System.out.println("out...22");
                result = move.next();
                continue;
            }

            // movement is on key 0 and is looked up by bankCode plus policyRef. A missing record,
            // an all-zero issue date, or an issue month not before the report month skips the
            // move.
            if (!movement.equal(bankCode + move.get("policyRef"))) {
                result = move.next();
                continue;
            }
            if (M.itis(movement.get("issueDate"), '0')) {
                result = move.next();
                continue;
            }
            if (M.cmps(movement.get("issueDate").substring(0, 6), month) >= 0) {
                result = move.next();
                continue;
            }

            // nbapp is on key 0 here and is looked up by the tempPolicyNo from movement.
            if (nbapp.equal(movement.get("tempPolicyNo")) == false) {
                System.out.println("out...23");
                result = move.next();
                continue;
            }

            // Only slot 0 of this split is moved between branches.
            String[] premium = findPremium(nbapp.get("totalPremium"), nbapp.get("mode"), nbapp.get("firstPay"));
            // Renewal-only reports skip moves, because a move transfers only first-year figures.
            if (OLPremium.equals("R")) {
                System.out.println("out...24");
                result = move.next();
                continue;
            }

            // deduct from the branch of the previous sales
            if (dist.equal(salesID)) {
                if (dist.get("strID").charAt(0) == 'A') {
                    if (dist.get("parentStrID").charAt(0) == 'B') {
                        if (bankCode.compareTo(BankAssure.CIMB) == 0)
                            bankBranchCode = dist.get("parentStrID").substring(6, 9);
                        else
                            bankBranchCode = dist.get("parentStrID").substring(4, 9);
                    }
                } else if (dist.get("strID").charAt(0) == 'B') {
                    if (bankCode.compareTo(BankAssure.CIMB) == 0)
                        bankBranchCode = dist.get("strID").substring(6, 9);
                    else
                        bankBranchCode = dist.get("strID").substring(4, 9);
                }
            }
            // A blank code, a missing branch or a missing unit ends the move here, before anything
            // is deducted or credited.
            if (M.itis(bankBranchCode, ' ')) {
                System.out.println("out...25");
                result = move.next();
                continue;
            }
            if (branch.equal(bankCode + bankBranchCode) == false) {
                System.out.println("out...26");
                result = move.next();
                continue;
            }
            // The unit key follows the CIMB padding rule used in the other sections.
            if (bankCode.compareTo(BankAssure.CIMB) == 0) {
                if (dist3.equal("B" + bankCode + "00" + bankBranchCode + "V") == false) {
                    System.out.println("out...27");
                    result = move.next();
                    continue;
                }
            } else if (dist3.equal("B" + bankCode + bankBranchCode + "V") == false) {
                System.out.println("out...28");
                result = move.next();
                continue;
            }

            // The old branch's row loses one case, the slot-0 premium and the year-1 commission,
            // all in the shared deduct columns.
            if (temp.equal(dist3.get("parentStrID").substring(5, 9) + bankBranchCode)) {
                for (int idx = 0; idx < OLPlan.length; idx++) {
                    if (nbapp.get("planCode").equals(OLPlan[idx])) {
                        System.out.println("specialCase 5 planCode " + nbapp.get("planCode") + " tempPolicyNo " +
                                movement.get("tempPolicyNo") + " bankBranchCode " + bankBranchCode);
                        temp.set("deductCount", M.inc(temp.get("deductCount")));
                        temp.set("deductPremium", M.setlen(
                                M.addnum(temp.get("deductPremium"), premium[0], 0), 9));
                        temp.set("deductCommission", M.setlen(
                                M.addnum(
                                        temp.get("deductCommission"),
                                        M.multiply(premium[0], OLComRate[idx][0], 2), 0), 11));

                        if (!temp.update()) {
                            throw new Exception("cannot update temp file Error:" + temp.lastError());
                        }
                        break;
                    }
                }
            } else {
                temp.set('0');
                temp.set("region", dist3.get("parentStrID").substring(5, 9));
                temp.set("branch", bankBranchCode);
                temp.set("branchName", branch.get("bankBranchName"));

                // A new row for the deducted side holds only the deduction; in "F" mode it also
                // gets the year-1 rates.
                for (int idx = 0; idx < OLPlan.length; idx++) {
                    if (OLPremium.equals("F"))
                        temp.set("OLComRate" + M.itoc(idx + 1), OLComRate[idx][0]);


                    if (nbapp.get("planCode").equals(OLPlan[idx])) {
                        System.out.println("specialCase 7 planCode " + nbapp.get("planCode") + " tempPolicyNo " +
                                movement.get("tempPolicyNo") + " bankBranchCode " + bankBranchCode);
                        temp.set("deductCount", M.inc(temp.get("deductCount")));
                        temp.set("deductPremium", M.setlen(
                                M.addnum(temp.get("deductPremium"), premium[0], 0), 9));
                        temp.set("deductCommission", M.setlen(
                                M.addnum(
                                        temp.get("deductCommission"),
                                        M.multiply(premium[0], OLComRate[idx][0], 2), 0), 11));
                    }
                }
                if (!temp.insert()) {
                    throw new Exception("cannot insert temp file Error:" + temp.lastError());
                }
            }
            // add to the branch of the new sales
            salesID = move.get("newSalesID");
            // bankBranchCode is cleared before the new sales is resolved, so a failed dist lookup
            // is caught by the blank test below.
            bankBranchCode = "   ";
            if (dist.equal(salesID)) {
                if (dist.get("strID").charAt(0) == 'A') {
                    if (dist.get("parentStrID").charAt(0) == 'B') {
                        if (bankCode.compareTo(BankAssure.CIMB) == 0)
                            bankBranchCode = dist.get("parentStrID").substring(6, 9);
                        else
                            bankBranchCode = dist.get("parentStrID").substring(4, 9);
                    }
                } else if (dist.get("strID").charAt(0) == 'B') {
                    if (bankCode.compareTo(BankAssure.CIMB) == 0)
                        bankBranchCode = dist.get("strID").substring(6, 9);
                    else
                        bankBranchCode = dist.get("strID").substring(4, 9);
                }
            }
            // A failed check here skips only the credit; the deduction above has already been
            // written.
            if (M.itis(bankBranchCode, ' ')) {
                System.out.println("out...29");
                result = move.next();
                continue;
            }
            if (branch.equal(bankCode + bankBranchCode) == false) {
                System.out.println("out...30");
                result = move.next();
                continue;
            }

            if (bankCode.compareTo(BankAssure.CIMB) == 0) {
                if (dist3.equal("B" + bankCode + "00" + bankBranchCode + "V") == false) {
                    System.out.println("out...31");
                    result = move.next();
                    continue;
                }
            } else if (dist3.equal("B" + bankCode + bankBranchCode + "V") == false) {
                System.out.println("out...32");
                result = move.next();
                continue;
            }

            // The new branch gains one case, the slot-0 premium and the year-1 commission in the
            // plan's own OL columns.
            if (temp.equal(dist3.get("parentStrID").substring(5, 9) + bankBranchCode)) {
                for (int idx = 0; idx < OLPlan.length; idx++) {
                    if (nbapp.get("planCode").equals(OLPlan[idx])) {
                        temp.set("OLCount" + M.itoc(idx + 1), M.addnum(
                                temp.get("OLCount" + M.itoc(idx + 1)), "1", 0));

                        temp.set("OLPremium" + M.itoc(idx + 1), M.addnum(
                                temp.get("OLPremium" + M.itoc(idx + 1)), premium[0], 0));

                        temp.set("OLCommission" + M.itoc(idx + 1), M.addnum(
                                temp.get("OLCommission" + M.itoc(idx + 1)),
                                M.multiply(premium[0], OLComRate[idx][0], 2), 0));
                        if (!temp.update()) {
                            throw new Exception("cannot update temp file Error:" + temp.lastError());
                        }
                        break;
                    }
                }
            } else {
                temp.set('0');
                temp.set("region", dist3.get("parentStrID").substring(5, 9));
                temp.set("branch", bankBranchCode);
                temp.set("branchName", branch.get("bankBranchName"));

                // A new row for the credited side holds only this case; in "F" mode it also gets
                // the year-1 rates.
                for (int idx = 0; idx < OLPlan.length; idx++) {
                    if (OLPremium.equals("F"))
                        temp.set("OLComRate" + M.itoc(idx + 1), OLComRate[idx][0]);

                    if (nbapp.get("planCode").equals(OLPlan[idx])) {
                        temp.set("OLCount" + M.itoc(idx + 1), M.addnum(temp.get("OLCount" + M.itoc(idx + 1)), "1", 0));

                        temp.set("OLPremium" + M.itoc(idx + 1), M.addnum(
                                temp.get("OLPremium" + M.itoc(idx + 1)),
                                premium[0], 0));
                        temp.set("OLCommission" + M.itoc(idx + 1), M.addnum(
                                temp.get("OLCommission" + M.itoc(idx + 1)),
                                M.multiply(premium[0], OLComRate[idx][0], 2), 0));
                    }
                }
                if (!temp.insert()) {
                    throw new Exception("cannot insert temp file Error:" + temp.lastError());
                }
            }
            // The move loop advances only here or in a skip path, so every path moves on to the
            // next record.
            result = move.next();
        }  // End of While
    }
    
    // Adds the month's issued policies, cancelled policies and renewal premiums per bank branch to the temp file.
    private void searchData4() throws Exception {
        // Unlike searchData1, this method has no plan or premium-mode filter and no move section,
        // and it splits each application: slot 0 feeds the F columns and slots 1 to 9 the R
        // columns, each group with its own count. Cancellations go to the matching per-plan deduct
        // columns. RW transactions add premium only, without extraPremium and without counts.
        String[] premium;
        if (!movement.start(4)) {//bankCode,issueDate
            throw new Exception("cannot start key 4 file " + movement.name()
                + " Error:" + movement.lastError());
        } for (boolean ret=movement.great(bankCode+month); ret && 
                               movement.get("bankCode").equals(bankCode) && 
                               movement.get("issueDate").substring(0, 6).equals(month);
                               ret = movement.next()) {
            // Issues on or after sysdate are skipped, and applications are looked up by
            // tempPolicyNo.
            if (M.cmps(movement.get("issueDate"), sysdate)<0 && 
                nbapp.equal(movement.get("tempPolicyNo"))) { // find premium and commission
                bankBranchCode = "   ";
                salesID = nbapp.get("salesID"); // use the old sales ID when a later sales change is recorded
                if (move.great(nbapp.get("tempPolicyNo") + sysdate) &&
                    move.get("policyRef").equals(nbapp.get("tempPolicyNo"))) {
                    salesID = move.get("oldSalesID");
                    // Traces each application whose figures move to the sales before a later
                    // change.
                    System.out.println("[issue] REPORT4 : tempPolicyNo=" + nbapp.get("tempPolicyNo") + 
                    		"  change salesID " + nbapp.get("salesID") + " ==> " + salesID);
                } if (dist.equal(salesID)) {
                    // Branch rule as in searchData1: an 'A' unit under a 'B' parent takes the
                    // parent's characters 5 to 9, and a 'B' unit takes its own.
                    if (dist.get("strID").charAt(0)=='A') { //agent
                        if (dist.get("parentStrID").charAt(0)=='B') {
                            bankBranchCode = dist.get("parentStrID").substring(4, 9);
                        }
                    } else if (dist.get("strID").charAt(0)=='B') {
                        bankBranchCode = dist.get("strID").substring(4, 9);
                    }
                } if (!M.itis(bankBranchCode,' ') && branch.equal(bankCode+bankBranchCode) &&
                dist3.equal("B"+bankCode+bankBranchCode+"V")) {
                    // The split is taken only after the branch, the bankbranch record and the unit
                    // have all been found.
                    premium = findPremium(nbapp.get("totalPremium"), nbapp.get("mode"), nbapp.get("firstPay"));
                    if (temp.equal(dist3.get("parentStrID").substring(5,9)+bankBranchCode)) {
                        for (int i=0; i<OLPlan.length; i++) {
                            if (nbapp.get("planCode").equals(OLPlan[i])) {
                                // The F count rises only when slot 0 is non-zero and the R count
                                // only when a later slot is, so one application can raise both
                                // counts, one of them or neither. Example: mode 1 with firstPay 12
                                // fills all ten slots and raises both.
                                if (!M.itis(premium[0],'0')) {
                                    temp.set("OLFCount"+M.itoc(i+1), //OLFCount1
                                        M.inc(temp.get("OLFCount"+M.itoc(i+1))));
                                }
                                if (!M.itis(premium[1],'0') || !M.itis(premium[2],'0') || 
                                    !M.itis(premium[3],'0') || !M.itis(premium[4],'0') || 
                                    !M.itis(premium[5],'0') || !M.itis(premium[6],'0') || 
                                    !M.itis(premium[7],'0') || !M.itis(premium[8],'0') || 
                                    !M.itis(premium[9],'0')) {
                                    temp.set("OLRCount"+M.itoc(i+1), //OLRCount1
                                        M.inc(temp.get("OLRCount"+M.itoc(i+1))));
                                } for (int j=0; j<premium.length; j++) {
                                    // Each non-zero slot j is multiplied by the rate for year j+1:
                                    // slot 0 goes to the OLF columns and every later slot to the
                                    // OLR columns.
                                    if (!M.itis(premium[j],'0')) {
                                        if (j==0) {//first
                                            temp.set("OLFPremium"+M.itoc(i+1), //OLFPremium1
                                                M.setlen(M.addnum(temp.get("OLFPremium"+M.itoc(i+1)), premium[j],0), 9));
                                            temp.set("OLFCommission"+M.itoc(i+1), //OLFCommission1
                                                M.setlen(M.addnum(temp.get("OLFCommission"+M.itoc(i+1)),
                                                M.multiply(premium[j],OLComRate[i][j],2),0), 11));
                                        } else {
                                            temp.set("OLRPremium"+M.itoc(i+1), //OLRPremium1
                                                M.setlen(M.addnum(temp.get("OLRPremium"+M.itoc(i+1)),premium[j],0), 9));
                                            temp.set("OLRCommission"+M.itoc(i+1), //OLRCommission1
                                                M.setlen(M.addnum(temp.get("OLRCommission"+M.itoc(i+1)),
                                                M.multiply(premium[j],OLComRate[i][j],2),0), 11));
                                        }
                                    }
                                } 
                                if (!temp.update()) {
                                    throw new Exception("cannot update temp file Error:"+temp.lastError());
                                } break;
                            }
                        } for (int i=0; i<MRTAPlan.length; i++) {
                            if (nbapp.get("planCode").equals(MRTAPlan[i])) {
                                // MRTA plans count and add only slot 0. An MRTA application with a
                                // zero slot 0 still calls update, but the row is unchanged.
                                if (!M.itis(premium[0],'0')) {
                                    temp.set("MRTAFCount"+M.itoc(i+1), //MRTAFCount1
                                        M.inc(temp.get("MRTAFCount"+M.itoc(i+1))));
                                    temp.set("MRTAFPremium"+M.itoc(i+1), //MRTAFPremium1
                                        M.setlen(M.addnum(temp.get("MRTAFPremium"+M.itoc(i+1)), premium[0], 0), 9));
                                    temp.set("MRTAFCommission"+M.itoc(i+1), //MRTAFCommission1
                                        M.setlen(M.addnum(temp.get("MRTAFCommission"+M.itoc(i+1)),
                                                M.multiply(premium[0], MRTAComRate[i],2), 0), 11));
                                } 
                                if (!temp.update()) {
                                    throw new Exception("cannot update temp file Error:"+temp.lastError());
                                } break;
                            }
                        }
                    } else { //system add
                        // The '0' fill comes first, so the F and R counts and sums below start
                        // from zero in the new row.
                        temp.set('0');
                        temp.set("region", dist3.get("parentStrID").substring(5, 9));
                        temp.set("branch", bankBranchCode);
                        temp.set("branchName", branch.get("bankBranchName"));
                        // The same F/R split as the update path, written into the fresh row.
                        for (int i=0; i<OLPlan.length; i++) {
                            if (nbapp.get("planCode").equals(OLPlan[i])) {
                                if (!M.itis(premium[0],'0')) {
                                    temp.set("OLFCount"+M.itoc(i+1), //OLFCount1
                                        M.inc(temp.get("OLFCount"+M.itoc(i+1))));
                                }
                                if (!M.itis(premium[1],'0') || !M.itis(premium[2],'0') || 
                                    !M.itis(premium[3],'0') || !M.itis(premium[4],'0') || 
                                    !M.itis(premium[5],'0') || !M.itis(premium[6],'0') || 
                                    !M.itis(premium[7],'0') || !M.itis(premium[8],'0') || 
                                    !M.itis(premium[9],'0')) {
                                    temp.set("OLRCount"+M.itoc(i+1), //OLRCount1
                                        M.inc(temp.get("OLRCount"+M.itoc(i+1))));
                                } for (int j=0; j<premium.length; j++) {
                                    if (!M.itis(premium[j],'0')) {
                                        if (j==0) {//first
                                            temp.set("OLFPremium"+M.itoc(i+1), //OLFPremium1
                                                M.setlen(M.addnum(temp.get("OLFPremium"+M.itoc(i+1)), premium[j],0), 9));
                                            temp.set("OLFCommission"+M.itoc(i+1), //OLFCommission1
                                                M.setlen(M.addnum(temp.get("OLFCommission"+M.itoc(i+1)), 
                                                    M.multiply(premium[j],OLComRate[i][j],2),0), 11));
                                        } else {
                                            temp.set("OLRPremium"+M.itoc(i+1), //OLRPremium1
                                                M.setlen(M.addnum(temp.get("OLRPremium"+M.itoc(i+1)), premium[j],0), 9));
                                            temp.set("OLRCommission"+M.itoc(i+1), //OLRCommission1
                                                M.setlen(M.addnum(temp.get("OLRCommission"+M.itoc(i+1)),
                                                    M.multiply(premium[j],OLComRate[i][j],2),0), 11));
                                        }
                                    }
                                }
                            }
                        } for (int i=0; i<MRTAPlan.length; i++) {
                            // In a new row the MRTA first-year columns are written only when slot
                            // 0 is non-zero, the same condition the update path uses.
                            if (nbapp.get("planCode").equals(MRTAPlan[i]) && !M.itis(premium[0],'0')) {
                                temp.set("MRTAFCount"+M.itoc(i+1), //MRTAFCount1
                                     M.inc(temp.get("MRTAFCount"+M.itoc(i+1))));
                                temp.set("MRTAFPremium"+M.itoc(i+1), //MRTAFPremium1
                                     M.setlen(M.addnum(temp.get("MRTAFPremium"+M.itoc(i+1)), premium[0], 0), 9));
                                temp.set("MRTAFCommission"+M.itoc(i+1), //MRTAFCommission1
                                     M.setlen(M.addnum(temp.get("MRTAFCommission"+M.itoc(i+1)),
                                       M.multiply(premium[0],MRTAComRate[i],2),0), 11));
                            }
                        } if (!temp.insert()) {
                            throw new Exception("cannot insert temp file Error:"+temp.lastError());
                        }
                    }
                }
            }
        } if (!dsub.start(1)) {
            throw new Exception("cannot start key 1 file "+dsub.name()+" Error:"+
                dsub.lastError());
        } if (!movement.start(6)) {//bankCode,cancelDate
            throw new Exception("cannot start key  file " + movement.name()
                + " Error:" + movement.lastError());
        } for (boolean ret=movement.great(bankCode+month); ret && 
                               movement.get("bankCode").equals(bankCode) && 
                               movement.get("cancelDate").substring(0, 6).equals(month);
                               ret = movement.next()) {
            // Movement is on key 6. A cancellation counts when it is dated before sysdate, has a
            // non-blank issue date and has an application under its tempPolicyNo.
            if (M.cmps(movement.get("cancelDate"), sysdate)<0 && !M.itis(movement.get("issueDate"),'0') && 
                 nbapp.equal(movement.get("tempPolicyNo"))) { // find premium and commission
                bankBranchCode = "   ";
                salesID = nbapp.get("salesID");
                if (move.great(nbapp.get("tempPolicyNo") + sysdate) && 
                    move.get("policyRef").equals(nbapp.get("tempPolicyNo"))) {
                    salesID = move.get("oldSalesID");
                } if (dist.equal(salesID)) {
                    if (dist.get("strID").charAt(0)=='A') { //agent
                        if (dist.get("parentStrID").charAt(0)=='B') {
                            bankBranchCode = dist.get("parentStrID").substring(4, 9);
                        }
                    } else if (dist.get("strID").charAt(0)=='B') {
                        bankBranchCode = dist.get("strID").substring(4, 9);
                    }
                } if (!M.itis(bankBranchCode,' ') && branch.equal(bankCode+bankBranchCode) && 
                      dist3.equal("B"+bankCode+bankBranchCode+"V")) {
                    // Cancellations in this method deduct only the scheduled split from
                    // findPremium; no dsub payments are added to it.
                    premium = findPremium(nbapp.get("totalPremium"), nbapp.get("mode"), nbapp.get("firstPay"));
                    // Prints all ten slots, so the F and R parts of each deduction can be checked.
                    System.out.println("[cancel (1)] tempPolicyNo=" + movement.get("tempPolicyNo") + 
                    		" bankBranchCode=" + bankBranchCode + "  policyNo=" +nbapp.get("policyNo") +
                    		"/" + nbapp.get("planCode") + "  prem==>" + premium[0] + ":" + premium[1] + 
                    		":" + premium[2] + ":" + premium[3] + ":" + premium[4] + ":" + premium[5] + 
                    		":" + premium[6] + ":" + premium[7] + ":" + premium[8] + ":" + premium[9]);
                    if (temp.equal(dist3.get("parentStrID").substring(5,9)+bankBranchCode)) {
                        for (int i=0; i<OLPlan.length; i++) {
                            if (nbapp.get("planCode").equals(OLPlan[i])) {
                                // Deduct counts follow the same rule as the issue counts: F when
                                // slot 0 is non-zero, R when any later slot is.
                                if (!M.itis(premium[0],'0')) {
                                    temp.set("deductOLFCount"+M.itoc(i+1), //deductOLFCount1
                                        M.inc(temp.get("deductOLFCount"+M.itoc(i+1))));
                                }
                                if (!M.itis(premium[1],'0') || !M.itis(premium[2],'0') || 
                                    !M.itis(premium[3],'0') || !M.itis(premium[4],'0') || 
                                    !M.itis(premium[5],'0') || !M.itis(premium[6],'0') || 
                                    !M.itis(premium[7],'0') || !M.itis(premium[8],'0') || 
                                    !M.itis(premium[9],'0')) {
                                    temp.set("deductOLRCount"+M.itoc(i+1), //deductOLRCount1
                                        M.inc(temp.get("deductOLRCount"+M.itoc(i+1))));
                                } for (int j=0; j<premium.length; j++) {
                                    if (!M.itis(premium[j],'0')) {
                                        if (j==0) {//first
                                            temp.set("deductOLFPremium"+M.itoc(i+1), //deductOLFPremium1
                                                M.setlen(M.addnum(temp.get("deductOLFPremium"+M.itoc(i+1)), premium[j],0), 9));
                                            temp.set("deductOLFCommission"+M.itoc(i+1), //deductOLFCommission1
                                                M.setlen(M.addnum(temp.get("deductOLFCommission"+M.itoc(i+1)), 
                                                M.multiply(premium[j],OLComRate[i][j],2),0), 11));
                                        } else {
                                            temp.set("deductOLRPremium"+M.itoc(i+1), //deductOLRPremium1
                                                M.setlen(M.addnum(temp.get("deductOLRPremium"+M.itoc(i+1)),premium[j],0), 9));
                                            temp.set("deductOLRCommission"+M.itoc(i+1), //deductOLRCommission1
                                                M.setlen(M.addnum(temp.get("deductOLRCommission"+M.itoc(i+1)),
                                                M.multiply(premium[j],OLComRate[i][j],2),0), 11));
                                        }
                                    }
                                } 
                                if (!temp.update()) {
                                    throw new Exception("cannot update temp file Error:"+temp.lastError());
                                } break;
                            }
                        } for (int i=0; i<MRTAPlan.length; i++) {
                            if (nbapp.get("planCode").equals(MRTAPlan[i])) {
                                // An MRTA cancellation deducts slot 0 only, into the deductMRTAF
                                // columns.
                                if (!M.itis(premium[0],'0')) {
                                    temp.set("deductMRTAFCount"+M.itoc(i+1), //deductMRTAFCount1
                                        M.inc(temp.get("deductMRTAFCount"+M.itoc(i+1))));
                                    temp.set("deductMRTAFPremium"+M.itoc(i+1), //deductMRTAFPremium1
                                        M.setlen(M.addnum(temp.get("deductMRTAFPremium"+M.itoc(i+1)), premium[0], 0), 9));
                                    temp.set("deductMRTAFCommission"+M.itoc(i+1), //deductMRTAFCommission1
                                        M.setlen(M.addnum(temp.get("deductMRTAFCommission"+M.itoc(i+1)),
                                            M.multiply(premium[0],MRTAComRate[i],2),0), 11));
                                } 
                                if (!temp.update()) {
                                    throw new Exception("cannot update temp file Error:"+temp.lastError());
                                } break;
                            }
                        }
                    } else { //system add
                        // A new row for a cancellation holds only the deduct figures.
                        temp.set('0');
                        temp.set("region", dist3.get("parentStrID").substring(5,9));
                        temp.set("branch", bankBranchCode);
                        temp.set("branchName", branch.get("bankBranchName"));
                        for (int i=0; i<OLPlan.length; i++) {
                            if (nbapp.get("planCode").equals(OLPlan[i])) {
                                if (!M.itis(premium[0],'0')) {
                                    temp.set("deductOLFCount"+M.itoc(i+1), //deductOLFCount1
                                        M.inc(temp.get("deductOLFCount"+M.itoc(i+1))));
                                }
                                if (!M.itis(premium[1],'0') || !M.itis(premium[2],'0') || 
                                    !M.itis(premium[3],'0') || !M.itis(premium[4],'0') || 
                                    !M.itis(premium[5],'0') || !M.itis(premium[6],'0') || 
                                    !M.itis(premium[7],'0') || !M.itis(premium[8],'0') || 
                                    !M.itis(premium[9],'0')) {
                                    temp.set("deductOLRCount"+M.itoc(i+1), //deductOLRCount1
                                        M.inc(temp.get("deductOLRCount"+M.itoc(i+1))));
                                } for (int j=0; j<premium.length; j++) {
                                    if (!M.itis(premium[j],'0')) {
                                        if (j==0) {//first
                                            temp.set("deductOLFPremium"+M.itoc(i+1), //deductOLFPremium1
                                                M.setlen(M.addnum(temp.get("deductOLFPremium"+M.itoc(i+1)), premium[j],0), 9));
                                            temp.set("deductOLFCommission"+M.itoc(i+1), //deductOLFCommission1
                                                M.setlen(M.addnum(temp.get("deductOLFCommission"+M.itoc(i+1)), 
                                                    M.multiply(premium[j],OLComRate[i][j],2),0), 11));
                                        } else {
                                            temp.set("deductOLRPremium"+M.itoc(i+1), //deductOLRPremium1
                                                M.setlen(M.addnum(temp.get("deductOLRPremium"+M.itoc(i+1)), premium[j],0), 9));
                                            temp.set("deductOLRCommission"+M.itoc(i+1), //deductOLRCommission1
                                                M.setlen(M.addnum(temp.get("deductOLRCommission"+M.itoc(i+1)),
                                                    M.multiply(premium[j],OLComRate[i][j],2),0), 11));
                                        }
                                    }
                                }
                            }
                        } for (int i=0; i<MRTAPlan.length; i++) {
                            // As on the issue side, a new row gets MRTA deductions only when slot
                            // 0 is non-zero.
                            if (nbapp.get("planCode").equals(MRTAPlan[i]) && !M.itis(premium[0],'0')) {
                                temp.set("deductMRTAFCount"+M.itoc(i+1), //deductMRTAFCount1
                                    M.inc(temp.get("deductMRTAFCount"+M.itoc(i+1))));
                                temp.set("deductMRTAFPremium"+M.itoc(i+1), //deductMRTAFPremium1
                                    M.setlen(M.addnum(temp.get("deductMRTAFPremium"+M.itoc(i+1)), premium[0], 0), 9));
                                temp.set("deductMRTAFCommission"+M.itoc(i+1), //deductMRTAFCommission1
                                     M.setlen(M.addnum(temp.get("deductMRTAFCommission"+M.itoc(i+1)),
                                         M.multiply(premium[0],MRTAComRate[i],2),0), 11));
                            }
                        } if (!temp.insert()) {
                            throw new Exception("cannot insert temp file Error:"+temp.lastError());
                        }
                    }
                }
            }
        } if (!movement.start(0)) {
            throw new Exception("cannot start key 0 file " + movement.name()
                + " Error:" + movement.lastError());
        } if (!nbapp.start(3)) {
            throw new Exception("cannot start key 3 file " + nbapp.name()
                + " Error:" + nbapp.lastError());            
        } if (!dsub.start(3)) {
            throw new Exception("cannot start key 3 file " + dsub.name()
                + " Error:" + dsub.lastError());            
        } for (boolean ret=banktrn.great(month.substring(4)); ret && 
                               M.match(2, month.substring(4), 0, banktrn.get("mmdd"), 0);
                               ret = banktrn.next()) {
            // RW transactions of the report month count when bankmaster has their policyRef under
            // this bankCode and their branch exists. Only premium goes into the slot named by
            // payPeriod; extraPremium is not added in this method.
            if (bankmst.equal(banktrn.get("policyRef")) && bankmst.get("bankCode").equals(bankCode) &&
                banktrn.get("transType").equals("RW") && branch.equal(bankCode+banktrn.get("branchCode"))) {
                premium = new String[]{"0","0","0","0","0","0","0","0","0","0"};
                if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "01")==0) {
                    premium[0] = M.addnum(premium[0], banktrn.get("premium"), 0);
                } else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "02")==0) {
                    premium[1] = M.addnum(premium[1], banktrn.get("premium"), 0);
                } else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "03")==0) {
                    premium[2] = M.addnum(premium[2], banktrn.get("premium"), 0);
                } else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "04")==0) {
                    premium[3] = M.addnum(premium[3], banktrn.get("premium"), 0);
                } else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "05")==0) {
                    premium[4] = M.addnum(premium[4], banktrn.get("premium"), 0);
                } else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "06")==0) {
                    premium[5] = M.addnum(premium[5], banktrn.get("premium"), 0);
                } else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "07")==0) {
                    premium[6] = M.addnum(premium[6], banktrn.get("premium"), 0);
                } else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "08")==0) {
                    premium[7] = M.addnum(premium[7], banktrn.get("premium"), 0);
                } else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "09")==0) {
                    premium[8] = M.addnum(premium[8], banktrn.get("premium"), 0);
                } else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "10")==0) {
                    premium[9] = M.addnum(premium[9], banktrn.get("premium"), 0);
                } if (temp.equal(banktrn.get("regionCode")+banktrn.get("branchCode"))) {
                    // The row key comes from the transaction's regionCode and branchCode. Only OL
                    // plans are credited, and no counts change.
                    for (int i=0; i<OLPlan.length; i++) {
                        if (banktrn.get("planCode").equals(OLPlan[i])) {
                            for (int j=0; j<premium.length; j++) {
                                if (!M.itis(premium[j],'0')) {
                                    // Slot 0 goes to the OLF columns and any later slot to the OLR
                                    // columns, each with the rate of its year.
                                    if (j==0) {//first
                                        temp.set("OLFPremium"+M.itoc(i+1), //OLFPremium1
                                            M.setlen(M.addnum(temp.get("OLFPremium"+M.itoc(i+1)), premium[j],0), 9));
                                        temp.set("OLFCommission"+M.itoc(i+1), //OLFCommission1
                                            M.setlen(M.addnum(temp.get("OLFCommission"+M.itoc(i+1)), 
                                                M.multiply(premium[j],OLComRate[i][j],2),0), 11));
                                    } else {
                                        temp.set("OLRPremium"+M.itoc(i+1), //OLRPremium1
                                            M.setlen(M.addnum(temp.get("OLRPremium"+M.itoc(i+1)), premium[j],0), 9));
                                        temp.set("OLRCommission"+M.itoc(i+1), //OLRCommission1
                                            M.setlen(M.addnum(temp.get("OLRCommission"+M.itoc(i+1)),
                                                M.multiply(premium[j],OLComRate[i][j],2),0), 11));
                                    }
                                }
                            } if (!temp.update()) {
                                throw new Exception("cannot update temp file Error:"+temp.lastError());
                            } break;
                        }
                    }
                } else {
                    // A new row is inserted even when the plan code matches no OL plan; its
                    // amounts then stay at zero.
                    temp.set('0');
                    temp.set("region", banktrn.get("regionCode"));
                    temp.set("branch", banktrn.get("branchCode"));
                    temp.set("branchName", branch.get("bankBranchName")); 
                    for (int i=0; i<OLPlan.length; i++) {
                        if (banktrn.get("planCode").equals(OLPlan[i])) {
                            for (int j=0; j<premium.length; j++) {
                                if (!M.itis(premium[j],'0')) {
                                    if (j==0) {//first
                                        temp.set("OLFPremium"+M.itoc(i+1), //OLFPremium1
                                            M.setlen(M.addnum(temp.get("OLFPremium"+M.itoc(i+1)), premium[j],0),9));
                                        temp.set("OLFCommission"+M.itoc(i+1), //OLFCommission1
                                            M.setlen(M.addnum(temp.get("OLFCommission"+M.itoc(i+1)),
                                                M.multiply(premium[j],OLComRate[i][j],2),0),11));
                                    } else {
                                        temp.set("OLRPremium"+M.itoc(i+1), //OLRPremium1
                                            M.setlen(M.addnum(temp.get("OLRPremium"+M.itoc(i+1)), premium[j],0),9));
                                        temp.set("OLRCommission"+M.itoc(i+1), //OLRCommission1
                                            M.setlen(M.addnum(temp.get("OLRCommission"+M.itoc(i+1)),
                                                M.multiply(premium[j],OLComRate[i][j],2),0),11));
                                    }
                                }
                            }
                        }
                    } if (!temp.insert()) {
                        throw new Exception("cannot insert temp file Error:"+temp.lastError());
                    }
                }
            }
        }
    }



	/**
	 * Fills the split first-year/renewal layout for banks other than BAY in three sections: the
	 * month's issues, cancellations and RW transactions. It follows searchData4 but has no MRTA
	 * columns, and for CIMB it reads three-character branch codes and pads them with "00" for the
	 * unit lookup. Cancellations deduct the scheduled split only, and RW transactions add premium
	 * without extraPremium and without counts.
	 */
	private void searchData4_notBAY() throws Exception
	{
		//find monthly new issue
        if (!movement.start(4))
            throw new Exception("cannot start key 4 file " + movement.name() + " Error:" + movement.lastError());
        // Movement is on key 4; the scan covers this bank's issues in the report month.
        for (boolean b = movement.great(bankCode + month); b &&
             movement.get("bankCode").equals(bankCode) && movement.get("issueDate").substring(0, 6).equals(month);
             b = movement.next())
        {
            // Issues on or after sysdate are skipped, as are issues with no application under
            // their tempPolicyNo.
            if ( (M.cmps(movement.get("issueDate"), sysdate) < 0) &&
                 nbapp.equal(movement.get("tempPolicyNo")))
            {
                bankBranchCode = "   ";
                salesID = nbapp.get("salesID");
                // If the first movesale record after tempPolicyNo+sysdate belongs to this policy,
                // the figures go to its oldSalesID.
                if (move.great(nbapp.get("tempPolicyNo") + sysdate) &&
                    move.get("policyRef").equals(nbapp.get("tempPolicyNo")))
                    salesID = move.get("oldSalesID");
                if (dist.equal(salesID))
                {
                    if (dist.get("strID").charAt(0) == 'A')
                    {
                        // For CIMB only characters 7 to 9 form the code. These if statements have
                        // no braces, so each else pairs with the nearest if, which is the CIMB
                        // test.
                        if (dist.get("parentStrID").charAt(0) == 'B')
							if (bankCode.compareTo(BankAssure.CIMB) == 0)
								bankBranchCode = dist.get("parentStrID").substring(6, 9);
								else
								bankBranchCode = dist.get("parentStrID").substring(4, 9);
                    }
                    else if (dist.get("strID").charAt(0) == 'B')
						if (bankCode.compareTo(BankAssure.CIMB) == 0)
							bankBranchCode = dist.get("strID").substring(6, 9);
							else
							bankBranchCode = dist.get("strID").substring(4, 9);
                }
                // The conditional expression picks the unit key: "B"+bankCode+"00"+code+"V" for
                // CIMB and "B"+bankCode+code+"V" otherwise. Because && stops at the first false
                // test, dist3 is looked up only after the code and the branch pass.
                if (!M.itis(bankBranchCode, ' ') &&
                    branch.equal(bankCode + bankBranchCode) &&
                    (bankCode.compareTo(BankAssure.CIMB) == 0?
						dist3.equal("B" + bankCode + "00" + bankBranchCode + "V"):
						dist3.equal("B" + bankCode + bankBranchCode + "V")))
                {
                    // test holds the ten slots: slot 0 is first year and slots 1 to 9 the later
                    // years.
                    String[] test = findPremium(nbapp.get("totalPremium"),
                        nbapp.get("mode"), nbapp.get("firstPay"));
                    // Prints every slot for each accepted issue.
                    System.out.println("[issue] tempPolicyNo=" + movement.get("tempPolicyNo") + " bankBranchCode=" + bankBranchCode + "  policyNo=" + nbapp.get("policyNo") + "/" + nbapp.get("planCode") +
                                       "  prem==>" + test[0] + ":" + test[1] + ":" + test[2] + ":" + test[3] + ":" + test[4] + ":" + test[5] + ":" + test[6] + ":" + test[7] + ":" + test[8] + ":" + test[9]);


                    // The row key is the region from the unit's parentStrID followed by the branch
                    // code.
                    if (temp.equal(dist3.get("parentStrID").substring(5, 9) + bankBranchCode))
                    {

                        for (int j = 0; j < OLPlan.length; j++)
                        {
                            if (nbapp.get("planCode").equals(OLPlan[j]))
                            {
                                // The F count rises only for a non-zero slot 0, and the R count
                                // below only when at least one later slot is non-zero.
                                if (!M.itis(test[0], '0'))
								{
									temp.set("OLFCount" + M.itoc(j + 1)
                                         , M.inc(temp.get("OLFCount" + M.itoc(j + 1))));
                                }

                                if (!M.itis(test[1], '0') ||
                                    !M.itis(test[2], '0') ||
                                    !M.itis(test[3], '0') ||
                                    !M.itis(test[4], '0') ||
                                    !M.itis(test[5], '0') ||
                                    !M.itis(test[6], '0') ||
                                    !M.itis(test[7], '0') ||
                                    !M.itis(test[8], '0') ||
                                    !M.itis(test[9], '0'))
                                    temp.set("OLRCount" + M.itoc(j + 1)
                                     , M.inc(temp.get("OLRCount" + M.itoc(j + 1))));
                                //and set value
                                for (int i = 0; i < test.length; i++)
                                {
                                    // Each non-zero slot i uses OLComRate[j][i], the rate for year
                                    // i+1, and goes to the F or R columns by its position.
                                    if (!M.itis(test[i], '0'))
                                    {
                                        if (i == 0)
                                        {
                                            //first period
                                            temp.set("OLFPremium" + M.itoc(j + 1)
                                                     , M.setlen(M.addnum(temp.get("OLFPremium" + M.itoc(j + 1))
                                                                         , test[i]
                                                                         , 0)
                                                                , 9));
                                            temp.set("OLFCommission" + M.itoc(j + 1)
                                                     , M.setlen(M.addnum(temp.get("OLFCommission" + M.itoc(j + 1))
                                                                         , M.multiply(test[i]
                                                                                      , OLComRate[j][i] , 2)
                                                                         , 0)
                                                                , 11));
                                        }
                                        else
                                        {
                                            //later periods
                                            temp.set("OLRPremium" + M.itoc(j + 1)
                                                     , M.setlen(M.addnum(temp.get("OLRPremium" + M.itoc(j + 1))
                                                                         , test[i]
                                                                         , 0)
                                                                , 9));
                                            temp.set("OLRCommission" + M.itoc(j + 1)
                                                     , M.setlen(M.addnum(temp.get("OLRCommission" + M.itoc(j + 1))
                                                                         , M.multiply(test[i]
                                                                                      , OLComRate[j][i] , 2)
                                                                         , 0)
                                                                , 11));
                                        }
                                    }
                                }
                                if (!temp.update())
                                    throw new Exception("cannot update temp file Error:" + temp.lastError());
                                // only the first matching plan is counted
                                break;
                            }
                        }
                    }
                    else
                    {
                        //no record for this region and branch yet: insert one
                        temp.set('0');
                        // New row: the '0' fill has zeroed every column before the key and the
                        // name are written.
                        temp.set("region", dist3.get("parentStrID").substring(5, 9));
                        temp.set("branch", bankBranchCode);
                        temp.set("branchName", branch.get("bankBranchName"));

                        for (int j = 0; j < OLPlan.length; j++)
                        {
                            if (nbapp.get("planCode").equals(OLPlan[j]))
                            {
                                if (!M.itis(test[0], '0'))
                                temp.set("OLFCount" + M.itoc(j + 1)
                                         , M.inc(temp.get("OLFCount" + M.itoc(j + 1))));

                                if (!M.itis(test[1], '0') ||
                                    !M.itis(test[2], '0') ||
                                    !M.itis(test[3], '0') ||
                                    !M.itis(test[4], '0') ||
                                    !M.itis(test[5], '0') ||
                                    !M.itis(test[6], '0') ||
                                    !M.itis(test[7], '0') ||
                                    !M.itis(test[8], '0') ||
                                    !M.itis(test[9], '0'))
                                    temp.set("OLRCount" + M.itoc(j + 1)
                                             , M.inc(temp.get("OLRCount" + M.itoc(j + 1))));
                                //and set value
                                for (int i = 0; i < test.length; i++)
                                {
                                    if (!M.itis(test[i], '0'))
                                    {
                                        if (i == 0)
                                        {
                                            //first period
                                            temp.set("OLFPremium" + M.itoc(j + 1)
                                                     , M.setlen(M.addnum(temp.get("OLFPremium" + M.itoc(j + 1))
                                                                         , test[i]
                                                                         , 0)
                                                                , 9));
                                            temp.set("OLFCommission" + M.itoc(j + 1)
                                                     , M.setlen(M.addnum(temp.get("OLFCommission" + M.itoc(j + 1))
                                                                         , M.multiply(test[i]
                                                                                      , OLComRate[j][i] , 2)
                                                                         , 0)
                                                                , 11));
                                        }
                                        else
                                        {
                                            //later periods
                                            temp.set("OLRPremium" + M.itoc(j + 1)
                                                     , M.setlen(M.addnum(temp.get("OLRPremium" + M.itoc(j + 1))
                                                                         , test[i]
                                                                         , 0)
                                                                , 9));
                                            temp.set("OLRCommission" + M.itoc(j + 1)
                                                     , M.setlen(M.addnum(temp.get("OLRCommission" + M.itoc(j + 1))
                                                                         , M.multiply(test[i]
                                                                                      , OLComRate[j][i] , 2)
                                                                         , 0)
                                                                , 11));
                                        }
                                    }
                                }
                            }
                        }
                        // Once inserted, the row takes the update path for later records of the
                        // same key.
                        if (!temp.insert())
                            throw new Exception("cannot insert temp file Error:" + temp.lastError());
                    }
                }
            }
        }


        //find monthly cancellation
        if (!dsub.start(1))
            throw new Exception("cannot start key 1 file " + dsub.name() + " Error:" + dsub.lastError());

        if (!movement.start(6))
            throw new Exception("cannot start key  file " + movement.name() + " Error:" + movement.lastError());
        // Movement is on key 6; the scan covers this bank's cancellations in the report month.
        for (boolean c = movement.great(bankCode + month); c &&
             movement.get("bankCode").equals(bankCode) && movement.get("cancelDate").substring(0, 6).equals(month);
             c = movement.next())
        {

            // A cancellation counts when it is dated before sysdate, has a non-blank issue date
            // and has an application under its tempPolicyNo.
            if (M.cmps(movement.get("cancelDate"), sysdate) < 0 &&
                !M.itis(movement.get("issueDate"), '0') &&
                nbapp.equal(movement.get("tempPolicyNo")))
            {
                bankBranchCode = "   ";
                salesID = nbapp.get("salesID");
                if (move.great(nbapp.get("tempPolicyNo") + sysdate) &&
                    move.get("policyRef").equals(nbapp.get("tempPolicyNo")))
                    salesID = move.get("oldSalesID");
                if (dist.equal(salesID))
                {
                    if (dist.get("strID").charAt(0) == 'A')
                    {
                        if (dist.get("parentStrID").charAt(0) == 'B')
							if (bankCode.compareTo(BankAssure.CIMB) == 0)
								bankBranchCode = dist.get("parentStrID").substring(6, 9);
								else
								bankBranchCode = dist.get("parentStrID").substring(4, 9);
                    }
                    else if (dist.get("strID").charAt(0) == 'B')
						if (bankCode.compareTo(BankAssure.CIMB) == 0)
							bankBranchCode = dist.get("strID").substring(6, 9);
							else
							bankBranchCode = dist.get("strID").substring(4, 9);
                }
                // The same branch, bankbranch and unit checks as the issue section, including the
                // CIMB padding.
                if (!M.itis(bankBranchCode, ' ') &&
                    branch.equal(bankCode + bankBranchCode)
                    &&
					(bankCode.compareTo(BankAssure.CIMB) == 0?
						dist3.equal("B" + bankCode + "00" + bankBranchCode + "V")
						:
						dist3.equal("B" + bankCode + bankBranchCode + "V")
					)
                    )
                {
                    // The deduction is the scheduled split only; no payments are added to it here.
                    String[] test = findPremium(nbapp.get("totalPremium"),
                        nbapp.get("mode"), nbapp.get("firstPay"));

                    if (temp.equal(dist3.get("parentStrID").substring(5, 9) + bankBranchCode))
                    {
                        //update the existing record
                        for (int j = 0; j < OLPlan.length; j++)
                        {
                            if (nbapp.get("planCode").equals(OLPlan[j]))
                            {
                                // Deduct counts follow the issue rule: F for a non-zero slot 0, R
                                // when any later slot is non-zero.
                                if (!M.itis(test[0], '0'))
									temp.set("deductOLFCount" + M.itoc(j + 1)
											, M.inc(temp.get("deductOLFCount" + M.itoc(j + 1))));

                                if (!M.itis(test[1], '0') ||
                                    !M.itis(test[2], '0') ||
                                    !M.itis(test[3], '0') ||
                                    !M.itis(test[4], '0') ||
                                    !M.itis(test[5], '0') ||
                                    !M.itis(test[6], '0') ||
                                    !M.itis(test[7], '0') ||
                                    !M.itis(test[8], '0') ||
                                    !M.itis(test[9], '0'))
                                    temp.set("deductOLRCount" + M.itoc(j + 1)
                                             , M.inc(temp.get("deductOLRCount" + M.itoc(j + 1))));
                                //and set value
                                for (int i = 0; i < test.length; i++)
                                {
                                    if (!M.itis(test[i], '0'))
                                    {
                                        if (i == 0)
                                        {
                                            //first period
                                            temp.set("deductOLFPremium" + M.itoc(j + 1)
                                                     , M.setlen(M.addnum(temp.get("deductOLFPremium" + M.itoc(j + 1))
                                                                         , test[i]
                                                                         , 0)
                                                                , 9));
                                            temp.set("deductOLFCommission" + M.itoc(j + 1)
                                                     , M.setlen(M.addnum(temp.get("deductOLFCommission" + M.itoc(j + 1))
                                                                         , M.multiply(test[i]
                                                                                      , OLComRate[j][i] , 2)
                                                                         , 0)
                                                                , 11));
                                        }
                                        else
                                        {
                                            //later periods
                                            temp.set("deductOLRPremium" + M.itoc(j + 1)
                                                     , M.setlen(M.addnum(temp.get("deductOLRPremium" + M.itoc(j + 1))
                                                                         , test[i]
                                                                         , 0)
                                                                , 9));
                                            temp.set("deductOLRCommission" + M.itoc(j + 1)
                                                     , M.setlen(M.addnum(temp.get("deductOLRCommission" + M.itoc(j + 1))
                                                                         , M.multiply(test[i]
                                                                                      , OLComRate[j][i] , 2)
                                                                         , 0)
                                                                , 11));
                                        }
                                    }
                                }
                                if (!temp.update())
                                    throw new Exception("cannot update temp file Error:" + temp.lastError());
                                // only the first matching plan is counted
                                break;
                            }
                        }
                    }
                    else
                    {
                        //no record for this region and branch yet: insert one
                        temp.set('0');
                        // A new row for a cancellation holds only deduct figures; every issue
                        // column stays zero.
                        temp.set("region", dist3.get("parentStrID").substring(5, 9));
                        temp.set("branch", bankBranchCode);
                        temp.set("branchName", branch.get("bankBranchName"));

                        for (int j = 0; j < OLPlan.length; j++)
                        {
                            if (nbapp.get("planCode").equals(OLPlan[j]))
                            {
                                if (!M.itis(test[0], '0'))
									temp.set("deductOLFCount" + M.itoc(j + 1)
                                         , M.inc(temp.get("deductOLFCount" + M.itoc(j + 1))));

                                if (!M.itis(test[1], '0') ||
                                    !M.itis(test[2], '0') ||
                                    !M.itis(test[3], '0') ||
                                    !M.itis(test[4], '0') ||
                                    !M.itis(test[5], '0') ||
                                    !M.itis(test[6], '0') ||
                                    !M.itis(test[7], '0') ||
                                    !M.itis(test[8], '0') ||
                                    !M.itis(test[9], '0'))
                                    temp.set("deductOLRCount" + M.itoc(j + 1)
                                     , M.inc(temp.get("deductOLRCount" + M.itoc(j + 1))));
                                //and set value
                                for (int i = 0; i < test.length; i++)
                                {
                                    if (!M.itis(test[i], '0'))
                                    {
                                        if (i == 0)
                                        {
                                            //first period
                                            temp.set("deductOLFPremium" + M.itoc(j + 1)
                                                     , M.setlen(M.addnum(temp.get("deductOLFPremium" + M.itoc(j + 1))
                                                                         , test[i]
                                                                         , 0)
                                                                , 9));
                                            temp.set("deductOLFCommission" + M.itoc(j + 1)
                                                     , M.setlen(M.addnum(temp.get("deductOLFCommission" + M.itoc(j + 1))
                                                                         , M.multiply(test[i]
                                                                                      , OLComRate[j][i] , 2)
                                                                         , 0)
                                                                , 11));
                                        }
                                        else
                                        {
                                            //later periods
                                            temp.set("deductOLRPremium" + M.itoc(j + 1)
                                                     , M.setlen(M.addnum(temp.get("deductOLRPremium" + M.itoc(j + 1))
                                                                         , test[i]
                                                                         , 0)
                                                                , 9));
                                            temp.set("deductOLRCommission" + M.itoc(j + 1)
                                                     , M.setlen(M.addnum(temp.get("deductOLRCommission" + M.itoc(j + 1))
                                                                         , M.multiply(test[i]
                                                                                      , OLComRate[j][i] , 2)
                                                                         , 0)
                                                                , 11));

                                        }
                                    }
                                }
                            }
                        }
                        // The insert stops the run if the file rejects the row.
                        if (!temp.insert())
                            throw new Exception("cannot insert temp file Error:" + temp.lastError());
                    }
                }
            }
        }

        //find monthly rewrites
        if (!movement.start(0))
            throw new Exception("cannot start key 0 file " + movement.name() + " Error:" + movement.lastError());
        if (!nbapp.start(3))
            throw new Exception("cannot start key 3 file " + nbapp.name() + " Error:" + nbapp.lastError());
        if (!dsub.start(3))
            throw new Exception("cannot start key 3 file " + dsub.name() + " Error:" + dsub.lastError());
        // RW scan over every transaction whose mmdd starts with the report month's two digits.
        for (boolean d = banktrn.great(month.substring(4)); d &&
			M.match(2,month.substring(4),0,banktrn.get("mmdd"),0) ; d = banktrn.next())
        {

			// The nested checks require a bankmaster record for the policyRef, this bankCode,
			// transType "RW" and an existing branch, in that order.
			if(bankmst.equal(banktrn.get("policyRef")))
				{
				if(bankmst.get("bankCode").equals(bankCode))
					{
					if (banktrn.get("transType").equals("RW"))
					{
						if (branch.equal(bankCode + banktrn.get("branchCode")))
						{

								// A fresh array of ten zero slots; only the slot named by
								// payPeriod receives the transaction's premium.
								String[] test =
									{
									"0", "0", "0", "0", "0", "0", "0", "0", "0", "0"};
								if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "01") == 0)
									{
									test[0] = M.addnum(test[0], banktrn.get("premium"), 0);
									}
								else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "02") == 0)
									{
									test[1] = M.addnum(test[1], banktrn.get("premium"), 0);
									}
								else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "03") == 0)
									{
									test[2] = M.addnum(test[2], banktrn.get("premium"), 0);
									}
								else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "04") == 0)
									{
									test[3] = M.addnum(test[3], banktrn.get("premium"), 0);
									}
								else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "05") == 0)
									{
									test[4] = M.addnum(test[4], banktrn.get("premium"), 0);
									}
								else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "06") == 0)
									{
									test[5] = M.addnum(test[5], banktrn.get("premium"), 0);
									}
								else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "07") == 0)
									{
									test[6] = M.addnum(test[6], banktrn.get("premium"), 0);
									}
								else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "08") == 0)
									{
									test[7] = M.addnum(test[7], banktrn.get("premium"), 0);
									}
								else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "09") == 0)
									{
									test[8] = M.addnum(test[8], banktrn.get("premium"), 0);
									}
								else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "10") == 0)
									{
									test[9] = M.addnum(test[9], banktrn.get("premium"), 0);

									}




								// The row key comes from the transaction's regionCode and
								// branchCode, not from a distributor lookup.
								if (temp.equal(banktrn.get("regionCode") + banktrn.get("branchCode")))
								{
									for (int j = 0; j < OLPlan.length; j++)
									{
											// Only a matching OL plan is credited, and no count
											// changes for RW transactions.
											if (banktrn.get("planCode").equals(OLPlan[j]))

											{
											for (int i = 0; i < test.length; i++)
											{
												if (!M.itis(test[i], '0'))
												{
													if (i == 0)
													{
														//first period
														temp.set("OLFPremium" + M.itoc(j + 1)
																 , M.setlen(M.addnum(temp.get("OLFPremium" + M.itoc(j + 1))
																					 , test[i]
																					 , 0)
																			, 9));
														temp.set("OLFCommission" + M.itoc(j + 1)
																 , M.setlen(M.addnum(temp.get("OLFCommission" + M.itoc(j + 1))
																					 , M.multiply(test[i]
																								  , OLComRate[j][i] , 2)
																					 , 0)
																			, 11));
													}
													else
													{
														//later periods
														temp.set("OLRPremium" + M.itoc(j + 1)
																 , M.setlen(M.addnum(temp.get("OLRPremium" + M.itoc(j + 1))
																					 , test[i]
																					 , 0)
																			, 9));
														temp.set("OLRCommission" + M.itoc(j + 1)
																 , M.setlen(M.addnum(temp.get("OLRCommission" + M.itoc(j + 1))
																					 , M.multiply(test[i]
																								  , OLComRate[j][i] , 2)
																					 , 0)
																			, 11));
													}
												}
											}
											if (!temp.update())
												throw new Exception("cannot update temp file Error:" + temp.lastError());
											// only the first matching plan is counted
											break;
										}
									}
								}
								else
								{
										//no record for this region and branch yet: insert one
										temp.set('0');
										// A new row is inserted even when no OL plan matches; its
										// amounts then stay at zero.
										temp.set("region", banktrn.get("regionCode"));
										temp.set("branch", banktrn.get("branchCode"));
										temp.set("branchName", branch.get("bankBranchName"));
										for (int j = 0; j < OLPlan.length; j++)
										{
											if (banktrn.get("planCode").equals(OLPlan[j]))

											{
												for (int i = 0; i < test.length; i++)
												{
													if (!M.itis(test[i], '0'))
														{

														if (i == 0)
														{
															//first period
															temp.set("OLFPremium" + M.itoc(j + 1)
																	 , M.setlen(M.addnum(temp.get("OLFPremium" + M.itoc(j + 1))
																						 , test[i]
																						 , 0)
																				, 9));
															temp.set("OLFCommission" + M.itoc(j + 1)
																	 , M.setlen(M.addnum(temp.get("OLFCommission" + M.itoc(j + 1))
																						 , M.multiply(test[i]
																									  , OLComRate[j][i] , 2)
																						 , 0)
																				, 11));
														}
														else
														{
																		//later periods
																		temp.set("OLRPremium" + M.itoc(j + 1)
																				 , M.setlen(M.addnum(temp.get("OLRPremium" + M.itoc(j + 1))
																									 , test[i]
																									 , 0)
																							, 9));
																		temp.set("OLRCommission" + M.itoc(j + 1)
																				 , M.setlen(M.addnum(temp.get("OLRCommission" + M.itoc(j + 1))
																									 , M.multiply(test[i]
																												  , OLComRate[j][i] , 2)
																									 , 0)
																							, 11));



														}
													}
												}
											}
										}
										// The insert stops the run if the file rejects the row.
										if (!temp.insert())
											throw new Exception("cannot insert temp file Error:" + temp.lastError());

								}
						}
					}
					}
				}
        }
	}

    // Splits the premium into up to ten payments according to the mode of payment
    String[] findPremium(String tofLine6, String mop, String conv)
    {
        // Slot 0 starts as the full tofLine6 and slots 1 to 9 as "0"; mop and conv then decide how
        // the total is spread. Any mop other than 1, 2 or 4 leaves the full total in slot 0. Every
        // division here uses scale 0.
        String premFirstPay = tofLine6 ;  // Line 6 
        String premSecondPay = "0" ;
        String premThirdPay = "0" ;
        String premFourthPay = "0" ;
        String premFifthPay = "0" ;
        String premSixthPay = "0" ;
        String premSeventhPay = "0" ;
        String premEighthPay = "0" ;
        String premNinthPay = "0" ;
        String premTenthPay = "0" ;

        // Mode 9 keeps the whole total in slot 0.
        if( mop.equals("9")) { // nothing to do, single payment
        }
        else if( mop.equals("1")) { // monthly payments equal
            // Mode 1: each of the first conv slots, up to ten, gets tofLine6/conv. Example: a
            // total of 12000 with conv 3 gives 4000 in slots 0 to 2; with conv 12 it gives 1000 in
            // all ten slots, and instalments past the tenth are not returned.
            premFirstPay = M.divide(tofLine6, conv, 0 );
            if( M.ctoi(conv) >= 2 ) premSecondPay = premFirstPay;
            if( M.ctoi(conv) >= 3 ) premThirdPay = premFirstPay;
            if( M.ctoi(conv) >= 4 ) premFourthPay = premFirstPay;
            if( M.ctoi(conv) >= 5 ) premFifthPay = premFirstPay;
            if( M.ctoi(conv) >= 6 ) premSixthPay = premFirstPay;
            if( M.ctoi(conv) >= 7 ) premSeventhPay = premFirstPay;
            if( M.ctoi(conv) >= 8 ) premEighthPay = premFirstPay;
            if( M.ctoi(conv) >= 9 ) premNinthPay = premFirstPay;
            if( M.ctoi(conv) >= 10 ) premTenthPay = premFirstPay;
        }
        else if( mop.equals("2")) { // bi-monthly payment
            // Mode 2: each slot takes two instalments, tofLine6/conv x 2, and an odd conv leaves a
            // single instalment in the last filled slot. Example: a total of 5000 with conv 5
            // gives 2000, 2000 and 1000. A conv below 2 keeps the full total in slot 0.
            if( M.ctoi(conv) >= 2 ) {
                premFirstPay = M.multiply( M.divide(tofLine6, conv, 0), "2", 0);
                if( M.ctoi(conv) == 3 ) 
                    premSecondPay = M.divide(tofLine6, conv, 0);
                else if( M.ctoi(conv) >= 4 ) {
                    premSecondPay = premFirstPay ;
                    if( M.ctoi(conv) == 5 ) 
                        premThirdPay = M.divide(tofLine6, conv, 0);
                    else if( M.ctoi(conv) >= 6 ) {
                        premThirdPay = premFirstPay ;
                        if( M.ctoi(conv) == 7 ) 
                            premFourthPay = M.divide(tofLine6, conv, 0);
                        else if( M.ctoi(conv) >= 8 ) {
                            premFourthPay = premFirstPay ;
                            if( M.ctoi(conv) == 9 ) 
                                premFifthPay = M.divide(tofLine6, conv, 0);
                            else if( M.ctoi(conv) >= 10 ) {
                                premFifthPay = premFirstPay ;
                                if( M.ctoi(conv) == 11 ) 
                                    premSixthPay = M.divide(tofLine6, conv, 0);
                                else if( M.ctoi(conv) >= 12 ) {
                                    premSixthPay = premFirstPay ;
                                    if( M.ctoi(conv) == 13 ) 
                                        premSeventhPay = M.divide(tofLine6, conv, 0);
                                    else if( M.ctoi(conv) >= 14 ) {
                                        premSeventhPay = premFirstPay ;
                                        if( M.ctoi(conv) == 15 ) 
                                            premEighthPay = M.divide(tofLine6, conv, 0);
                                        else if( M.ctoi(conv) >= 16 ) {
                                            premEighthPay = premFirstPay ;
                                            if( M.ctoi(conv) == 17 ) 
                                                premNinthPay = M.divide(tofLine6, conv, 0);
                                            else if( M.ctoi(conv) >= 18 ) {
                                                premNinthPay = premFirstPay ;
                                                // The nesting ends at slot 9: conv 19 puts one
                                                // instalment there, and conv 20 or more puts two.
                                                if( M.ctoi(conv) == 19 ) 
                                                    premTenthPay = M.divide(tofLine6, conv, 0);
                                                else if( M.ctoi(conv) >= 20 ) 
                                                    premTenthPay = premFirstPay ;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        else if( mop.equals("4")) { //4 monthly payments
            // Mode 4: slot 0 takes four instalments; slot 1 takes the remainder when conv is 5 to
            // 7, or four more when conv is 8 or above. Example: a total of 12000 with conv 6 gives
            // 8000 and 4000. A conv below 4 keeps the full total in slot 0.
            if( M.ctoi(conv) >= 4 ) {
                premFirstPay = M.multiply( M.divide(tofLine6, conv, 0), "4", 0);
                if( M.ctoi(conv) < 8 ) 
                    premSecondPay = M.multiply(M.divide(tofLine6, conv, 0), M.subnum(conv, "4", 0), 0);
                else 
                    premSecondPay = premFirstPay ;
            }
        }


        // Slot order is payment order; the callers treat slot 0 as first year and pair slot j with
        // commission year j+1.
        String[] payments = new String[10];
        payments[0] = premFirstPay;
        payments[1] = premSecondPay;
        payments[2] = premThirdPay;
        payments[3] = premFourthPay;
        payments[4] = premFifthPay;
        payments[5] = premSixthPay;
        payments[6] = premSeventhPay;
        payments[7] = premEighthPay;
        payments[8] = premNinthPay;
        payments[9] = premTenthPay;
        return payments;
    }

    // Tiered incentive: each band above the thresholds gets its own rate, lower bands are added at their full value
    String getRBEIncentive_BAY(String tofL1) {
    // The weight is undotted and fitted to 14 characters so it can be compared as text with the
    // 14-character thresholds below; each tier converts it back with M.endot at two places before
    // doing arithmetic.
    String premSum_2012 = M.setlen( M.undot(tofL1), 14) ;
    // Stays "0.00" when the weight is not above the lowest threshold.
    String TofBeforeCap_2012 = "0.00" ;

    String Zero2021  = "00002100000000" ;
    String Zero2025  = "00002500000000" ;

    // Full values of the three lower bands: 17000000 x 0.00050 = 8500.00, 4000000 x 0.00100 =
    // 4000.00 and 4000000 x 0.00125 = 5000.00.
    String balCapped1 = M.multiply( "17000000", "0.00050", 2 ) ;
    String balCapped2 = M.multiply( "4000000", "0.00100", 2 ) ;
    String balCapped3 = M.multiply( "4000000", "0.00125", 2 ) ;

    // Tiers are tested from the top down, so the highest threshold the weight exceeds decides the
    // formula.
    if( M.cmps( premSum_2012, Zero2025 ) > 0 ) {
        premSum_2012 = M.endot( premSum_2012, 2 ) ;
        // Top tier: (weight - 25000000) x 0.00150, plus 8500 + 4000 + 5000 for the lower bands.
        premSum_2012 = M.subnum( premSum_2012, "25000000", 2 ) ;
        premSum_2012 = M.multiply( premSum_2012, "0.00150", 2 ) ;
        premSum_2012 = M.addnum( premSum_2012, balCapped1, 2 ) ;
        premSum_2012 = M.addnum( premSum_2012, balCapped2, 2 ) ;
        premSum_2012 = M.addnum( premSum_2012, balCapped3, 2 ) ;
        TofBeforeCap_2012 = premSum_2012 ;
    } else if( M.cmps( premSum_2012, Zero2021 ) > 0 ) {
        premSum_2012 = M.endot( premSum_2012, 2 ) ;
        // Example: a weight of 22000000.00 gives (22000000 - 21000000) x 0.00125 = 1250.00, plus
        // 8500 + 4000, for 13750.00.
        premSum_2012 = M.subnum( premSum_2012, "21000000", 2 ) ;
        premSum_2012 = M.multiply( premSum_2012, "0.00125", 2 ) ;
        premSum_2012 = M.addnum( premSum_2012, balCapped1, 2 ) ;
        premSum_2012 = M.addnum( premSum_2012, balCapped2, 2 ) ;
        TofBeforeCap_2012 = premSum_2012 ;
    }
    else if( M.cmps( premSum_2012, "00001700000000" ) > 0 ) {
        premSum_2012 = M.endot( premSum_2012, 2 ) ;
        // (weight - 17000000) x 0.00100 + 8500. Example: 18000000.00 gives 1000.00 + 8500.00 =
        // 9500.00.
        premSum_2012 = M.subnum( premSum_2012, "17000000", 2 ) ;
        premSum_2012 = M.multiply( premSum_2012, "0.00100", 2 ) ;
        premSum_2012 = M.addnum( premSum_2012, balCapped1, 2 ) ;
        TofBeforeCap_2012 = premSum_2012 ;
    } else if( M.cmps( premSum_2012, "00001300000000" ) > 0 ) {
        // In this tier the whole weight, not only the part above the threshold, is multiplied by
        // 0.00050; for example, 15000000.00 gives 7500.00.
        premSum_2012 = M.endot( premSum_2012, 2 ) ;
        premSum_2012 = M.multiply( premSum_2012, "0.00050", 2 ) ;
        TofBeforeCap_2012 = premSum_2012 ;
    }
    // Returns a two-decimal string without width fitting; searchData5 stores it directly in the
    // commission column.
    return(TofBeforeCap_2012) ;
    }

}
