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

public class RteBankMonthly implements Task {

	Mrecord       movement, branch, nbapp, dist, dist3, dsub, move, banktrn, bankmst;
	String[]      OLPlan = null;
	String[][]	OLComRate = null;

	String[]	MRTAPlan = null;
	String[]	MRTAComRate = null;

	String typeReport, bankFlag, bankCode, month, monthx, branchCode, bankBranchCode, premium;
	String salesID, sysdate;
	String[] field1, field4, field5;
	int[] len1,len4,len5;
	TempMasicFile temp;

	@Override
	public Result execute(Object obj) {
		String[] arg;
		// Callers pass a String array of at least five entries, with month as yyyymm. A shorter
		// array throws here, before the try block, instead of returning a Result.
		if (!(obj instanceof String[]))
			return new Result("Invalid Parameter "+
					" : String [] {typeReport, bankFlag, bankCode, month, branchCode}", -1);

		arg = (String[]) obj;
		typeReport  = arg[0];
		bankFlag    = arg[1];
		bankCode    = arg[2];
		month       = arg[3];
		branchCode  = arg[4];
		OLPlan		= BankAssure.planCode(branchCode,bankCode);

		if(bankCode.compareTo(BankAssure.BAY) == 0){
			// MRTAPlan is filled only for BAY and stays null for other banks.
			MRTAPlan	= BankAssure.planCode_CL(branchCode, bankCode);
		}
		
		// for a past month, the report date is capped to that month
		sysdate	= M.sysdate();
		// Only year and month are compared, so a run during the report month keeps today's date.
		// For example, a run on 20240315 for month 202402 gives "20240299".
		if (M.cmps(sysdate.substring(0, 6), month) > 0) {
			sysdate	= month + "99";
		}

		// previous month (yyyymm)
		if (M.match(2,month,4,"01",0))
			monthx      = M.dec(month.substring(0, 4)) + "12";
		else
			monthx		= month.substring(0, 4) + M.dec(month.substring(4));

		try {
			movement	= CFile.opens("bankmovement@adc");
			branch	 	= CFile.opens("bankbranch@adc");
			move		= CFile.opens("movesale@adc");
			nbapp		= CFile.opens("nbapplication@cbranch");
			dist		= CFile.opens("distributor@cunderwrite");
			// This is a second handle on the same file, so starting key 3 on it leaves dist's own
			// key and position alone.
			dist3		= CFile.opens("distributor@cunderwrite");
			dsub        = CFile.opens("dsubmit@cbranch");
			// Transactions are kept per year, chosen by the first four characters of month; for
			// example, 202402 opens banktrans2024@adc.
			banktrn		= CFile.opens("banktrans"+month.substring(0,4)+"@adc");
			bankmst		= CFile.opens("bankmaster@adc");

			if (!dist3.start(3))
				throw new Exception("cannot start key 3 file " +
								dist3.name() + " Error:" + dist3.lastError());

			if (!banktrn.start(1))
				throw new Exception("cannot start key 1 file " +
								banktrn.name() + " Error:" + banktrn.lastError());

			makeLayout();
			makeComRate();

			// Report codes depend on the bank. For BAY, "7" builds the rbeCode layout and "6" the
			// field4 layout; for other banks these are "5" and "4".
			if(bankCode.compareTo(BankAssure.BAY) == 0){

				if(typeReport.equals("7")){
					// The commission step must succeed before the temp file is built, and its
					// failure message is returned with status 2.
					Result result	= new RteBECommission().execute(new String[]{bankFlag, bankCode, month, "Y"});
					if(result.status() != 0)
						throw new Exception((String)result.value());
					temp = new TempMasicFile("rptbranch",field5,len5);
					temp.keyField(true,true,new String[]{"rbeCode"});
					temp.buildTemp();
					searchData5();
				}else if(typeReport.equals("6")){
					temp = new TempMasicFile("rptbranch",field4,len4);
					temp.keyField(true,true,new String[]{"region","branch"});
					temp.buildTemp();
					searchData4();
				}else{
					System.out.println("-------------------------------------- RteBankMonthly ------------------------------------");
					temp = new TempMasicFile("rptbranch",field1,len1);
					temp.keyField(true,true,new String[]{"region","branch"});
					temp.buildTemp();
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
					searchData4_notBAY();
				}else{
					System.out.println("-------------------------------------- RteBankMonthly ------------------------------------");
					temp = new TempMasicFile("rptbranch",field1,len1);
					temp.keyField(true,true,new String[]{"region","branch"});
					temp.buildTemp();
	                if(typeReport.equals("1")){
	                    searchData1_notBAY("OL", "F");
	                } else if(typeReport.equals("2")){
	                    searchData1_notBAY("OL", "R");
	                } else if(typeReport.equals("3")){
	                    searchData1_notBAY("T", "T");
	                }
				}

			}

			// Status 0 returns the temp file name. Any exception returns its message with status
			// 2. An unlisted report code still builds the temp file but adds no search here.
			return new Result(temp.name(), 0);
		} catch (Exception ex) {
			return new Result(ex.getMessage(), 2);
		}
	}

}
