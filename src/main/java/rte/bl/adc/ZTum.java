/*
 * Holds one-off maintenance and diagnostic routines over the underwriting, bank-movement,
 * application-book and e-mail-setup data, plus test runs that send a sample application case into
 * RteBankInsertCase or RteBankInsertCase_CL. main only builds an instance, and the constructor
 * calls checkRM("prefer"), so that is the only routine a plain run executes; the others are
 * reached by editing the constructor. Most routines open keyed record files with CFile.opens,
 * position with equal or equalGreat, walk forward with next, and print pipe-separated rows.
 * Several join bankmovement to nbapplication by tempPolicyNo. Some of them also insert, update or
 * delete records. The one piece of shared state is the static cbDAO2 field.
 */
package rte.bl.adc;

import insure.PlanSpec;
import insure.PlanType;
import insure.TLPlan;

import java.awt.print.PrinterJob;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.print.PrintService;

import layout.bean.adc.ApplinkerBean;
import layout.bean.adc.BankmovementBean;
import layout.bean.adc.BankmovementRecord;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.Laser_printqueueBean;

import manit.M;
import manit.Mrecord;
import manit.Record;
import manit.rte.Result;
import manit.rte.UserInfo;

import rte.RteException;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.cunderwrite.DistributorDAO;
import rte.bl.dataaccess.search.ByKey;
import rte.bl.dataaccess.search.Where;
import rte.bl.dataaccess.selector.SelectorOneTable;
import rte.bl.underwrite.checker.CheckForBankMRTA;
import rte.bl.underwrite.checker.CheckForRegion;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectLaser_printqueueCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectYesconfirmAdc;

import utility.cfile.CFile;
import utility.cfile.XTempList;
import utility.database.DBException;
import utility.database.SecuredConnect;
import utility.grouplife.mortgage.MortgageService;
import utility.support.DateInfo;
import utility.underwrite.AppSet;
import utility.underwrite.BankAssure;

public class ZTum {

	void writecsv() throws Exception {
	}

	/**
	 * Seeds the book file with one record per branch code and book type, each starting at
	 * bookNumber 000001. With 37 branch codes and one book type, the nested loops call insert 37
	 * times.
	 */
	void setbook() throws Exception {
		Mrecord bFile = CFile.opens("brunning2562@book");
		String[] booktype = {"H"};
		String[] ADC_BRANCH = {"804","805","806","896","897",
								"880","885","892",
								"889",
								"777","791","789","788","787","786","784",
								"879","883","887",
								"877","876",
								"890","790","785","783","781","779","778",
								"898",
								"776","775","774",
								"878","795","796","794","799"};

		for (int b =0; b < ADC_BRANCH.length; b++) {
			for (int t =0; t < booktype.length; t++) {
				// The same Mrecord buffer is refilled on every pass, so every field is set again
				// before each insert; otherwise a value from the previous record would carry over.
				bFile.set("sender",ADC_BRANCH[b]);
				bFile.set("bookType",booktype[t]);
				bFile.set("bookNumber","000001");
				bFile.set("reserve","");
				bFile.insert();
			}
		}		
	}

	/**
	 * Runs the plan-based insert once for each ID number, starting at index 1, so the empty first
	 * entry is never sent. With two entries, exactly one case is built.
	 */
	void insertAppOL() {
		String[] idNoArr = {"","1732036850130"};
		String planCode = "PT01";	

		for (int i=1; i<idNoArr.length; i++) {
			// The system time is printed before and after each call, so the time one insert takes
			// can be read from the console.
			System.out.println(DateInfo.sysTime(6));
			insertAppOL(M.stou("ทดสอบ")+planCode,M.stou("เคส2")+i,idNoArr[i],planCode);
			System.out.println(DateInfo.sysTime(6));
		}
	}

	/**
	 * Prices a fixed female, age-33 case on the given plan through PlanSpec/TLPlan. It adds each
	 * rider's premium to the base premium, packs the values into a positional String[] and runs
	 * RteBankInsertCase on it, printing each returned string.
	 */
	void insertAppOL(String fName, String lName, String idNo,String planCode) {
		String sex = "F";
		String age = "33";
		String planNo = "1";
		String mode = "0";
		System.out.println("planCode >> "+planCode); 
		TLPlan tlp = PlanSpec.getPlan(planCode); 
		String lifesum = tlp.sum(sex,age,planNo);
		System.out.println("lifesum >> "+lifesum); 
		// The premium is computed from the sum returned just above, so tlp.sum must run first.
		String prem = tlp.premium(sex,age,mode,lifesum);  
		System.out.println("lifeprem >> "+prem); 
		String totalPrem = prem;
		// Each rider entry is read as a String[] whose index 2 holds the premium. That value is
		// passed with the running total to M.addnum, so totalPrem starts as the base premium and
		// takes every rider premium in turn.
		Vector vRider = tlp.riderType(mode,age,"2",planNo);
		
		System.out.println(tlp.name() + " " +lifesum + " " +prem);
		for (int i =0;i<vRider.size();i++) {
			String[] ss = (String[])vRider.elementAt(i);
			System.out.println(ss[0] + " " +ss[1] + " " +ss[2]);
			totalPrem = M.addnum(totalPrem,ss[2]);
		}
		System.out.println(planCode+" "+" "+mode+" "+planNo+" "+age+" "+totalPrem);
		
		String tlbranch = BankAssure.TLBRANCH_KTC_TMK;
		// The meaning of each value comes only from its position. Index 0 is the branch, 1 the
		// bank code, 3 and 4 the names, 8 the plan code, 10 the ID number, 11 the total premium
		// and 23 the life sum. Inserting or dropping an entry shifts every later field.
		String[] paramS = {
				tlbranch,
				BankAssure.KTC_TMK,
				"",
				fName,
				lName,
				"00001",
				"00000001",
				"00000001",
				planCode,
				"25281012",
				idNo,
				totalPrem,
				"25610301",
				"A",
				"9900720",
				"",
				"",
				"F",
				"00000000",
				"",
				"25610301",
				"33",
				"0",
				lifesum,
				"",
				"",
				"2",
				"",
				"25610301",
				"0",
				"",
				"",
				"1",
				"00000000"
			};  
		
		// The command receives a two-element Vector: the field array first and null second. The
		// printed size is therefore 2.
		Vector param = new Vector();
		param.add(paramS);
		param.add(null);
		
		System.out.println("param "+param.size());
		
		RteBankInsertCase k = new RteBankInsertCase();
		// The Result value is cast to String[], so the command must return a string array or this
		// cast throws.
		Result t =  k.execute(UserInfo.getInstance(),param);
		String[] ss = (String[])t.value();
		for (String data : ss) {
			System.out.println(">>>"+data);
		}
	}
	
	/**
	 * Same driver loop as insertAppOL, but it targets the consumer-finance insert for another plan
	 * code.
	 */
	void insertApp() {
		String[] idNoArr = {"","3110571121547"};
		String planCode = "PT05";	

		for (int i=1; i<idNoArr.length; i++) {
			System.out.println(DateInfo.sysTime(6));
			insertApp(M.stou("ทดสอบ")+planCode,M.stou("เคส0")+i,idNoArr[i],planCode);
			System.out.println(DateInfo.sysTime(6));
		}
	}

	/**
	 * Sends one case for plan code GT10 with a fixed premium string to RteBankInsertCase_CL. It
	 * uses the same 72-entry positional layout as insertApp(String, String, String, String).
	 */
	void insertAppGT04(String fName, String lName, String idNo) {
		String tlbranch = BankAssure.TLBRANCH_KTC_TMK;
		String sex = "F";
		String age = "33";
		String planNo = "2";
		String mode = "0";
		String bankCode = BankAssure.KTC_TMK;
		String planCode = "GT10";
		String branch = "00001";
		String prem = "000000034"; 
		
		// The layout matches insertApp slot for slot. The life sum slot (24) holds zeros, and
		// every coverage sum and premium slot after the age holds "0" instead of a priced value.
		String[] paramS = {
				tlbranch,
				bankCode,
				"",
				fName,
				lName,
				branch,
				"00000001",
				"00000001", 
				planCode,
				"25281012",
				idNo,
				prem,
				"25610301",
				"A",
				"9900720",
				"",
				"",
				sex,
				"Y",
				"",
				"",
				"",
				"0",
				"1",
				"000000000",
				age,
				"0",
				"0",
				"0",
				"0",
				"0",
				"0",
				"0",
				"0",
				"0",
				"0",
				"", 
				"",
				"00000000",
				DateInfo.sysDate(), 
				"", 
				"",
				"", 
				"0.000000",
				"00000000", 
				"", 
				"00000000", 
				"25610301", 
				"00000000",
				"0", 
				"00000000", 
				"", 
				"", 
				"",
				"", 
				"0", 
				"0", 
				"0", 
				"0", 
				"",
				"000003",
				"1",
				"1",
				"0",
				"0",
				"0",
				"0",
				"0",
				"0",
				"0",
				"0",
				"0",
		};
		
		Vector param = new Vector();
		param.add(paramS);
		param.add(null);
		
		System.out.println("param "+param.size());
		
		RteBankInsertCase_CL k = new RteBankInsertCase_CL();
		Result t =  k.execute(UserInfo.getInstance(),param);
		String[] ss = (String[])t.value();
		for (String data : ss) {
			System.out.println(">>>"+data);
		}
	}
	
	/**
	 * Prices the case with MortgageService.getAllConsumerFinance, then builds the 72-entry field
	 * array for RteBankInsertCase_CL. If pricing throws, the stack trace is printed and the method
	 * returns without inserting anything.
	 */
	void insertApp(String fName, String lName, String idNo,String planCode) {
		String[] allCF = null;
		
		try {
			allCF = MortgageService.getAllConsumerFinance
					(planCode,"0","33",
					"F","1","1");
		} catch (Exception e) {
			e.printStackTrace();
			return ;
		}
	
		// The pricing result is read by fixed position from 0 to 18, so it must hold at least 19
		// entries or an ArrayIndexOutOfBoundsException stops the method.
		String premium = allCF[0]; 	 
		String lifeprem = allCF[1];
		String tpdprem = allCF[2];
		String addprem = allCF[3];
		String tdprem = allCF[4];
		String ameprem = allCF[5];
		String haprem = allCF[6];
		String lifesum= allCF[7];
		String tpdsum = allCF[8];
		String addsum = allCF[9];
		String tdsum = allCF[10];
		String amesum = allCF[11];
		String hasum = allCF[12];
		String fidprem = allCF[13];
		String fitprem = allCF[14];
		String adbprem = allCF[15];
		String fidsum = allCF[16];
		String fitsum = allCF[17];
		String adbsum = allCF[18];
		
		// The sex and age here repeat the values passed to getAllConsumerFinance above, so the
		// case carries the same attributes it was priced with.
		String tlbranch = BankAssure.TLBRANCH_KTC_TMK;
		String sex = "F";
		String age = "33";
		String planNo = "1";
		String mode = "0";
		
		// Coverages are written as sum-then-premium pairs. Slots 24 to 34 hold the life sum, the
		// age, the life premium and four more pairs, and slots 64 to 71 hold the last four pairs.
		// The total premium sits at slot 11.
		String[] paramS = {
				tlbranch,
				BankAssure.KTC_TMK,
				"",
				fName,
				lName,
				"00001",
				"00000001",
				"00000001", 
				planCode,
				"25281012",
				idNo,
				premium,
				"25610301",
				"A",
				"9900720",
				"",
				"",
				sex,
				"Y",
				"",
				"",
				"",
				"0",
				"1",
				lifesum,
				age,
				lifeprem,
				tpdsum,
				tpdprem,
				tdsum, 
				tdprem,
				addsum,
				addprem,
				amesum,
				ameprem,
				"0",
				"", 
				"",
				"00000000",
				DateInfo.sysDate(), 
				"", 
				"",
				"", 
				"0.000000",
				"00000000", 
				"", 
				"00000000", 
				"25610301", 
				"00000000",
				"0", 
				"00000000", 
				"", 
				"", 
				"",
				"", 
				"0", 
				"0", 
				"0", 
				"0", 
				"",
				"000003",
				"1",
				"1",
				"0",
				hasum,
				haprem, 
				fidsum, 
				fidprem,
				fitsum,
				fitprem,
				adbsum,
				adbprem
				};
				
		Vector param = new Vector();
		param.add(paramS);
		param.add(null);
		
		System.out.println("param "+param.size());
		
		RteBankInsertCase_CL k = new RteBankInsertCase_CL();
		Result t = k.execute(UserInfo.getInstance(),param);
		String[] ss = (String[])t.value();
		for (String data : ss) {
			System.out.println(">>>"+data);
		}
	}

	/**
	 * The static field is created once, when the class is initialised, and is shared by every
	 * instance.
	 */
	private static CbranchCenter cbDAO2 = new CbranchCenter();

	/**
	 * Removes everything tied to a free-look lot across seven files. It first handles each
	 * application listed under the lot, then handles the records keyed by the lot ID itself.
	 */
	void deleteInsertFLPLot(String lotID) throws Exception {
		Mrecord lotFile = CFile.opens("freelooklot@adc");
		Mrecord freelookFile = CFile.opens("freelook@cunderwrite");
		Mrecord adcfreelookFile = CFile.opens("adcfreelook@adc");
		Mrecord jobFile = CFile.opens("job0000@cunderwrite");
		Mrecord bankunderwrtFile = CFile.opens("bankunderwrt@adc");
		// Switches bankunderwrt to key 1 before any lookup, so the equal calls below search by
		// that key rather than the default one.
		bankunderwrtFile.start(1);
		Mrecord flpdetaiFile = CFile.opens("flpdetail@cunderwrite");
		Mrecord applnFile = CFile.opens("appln0000@cunderwrite");

		// equalGreat lands on the first key at or after lotID. The loop stops as soon as a
		// record's lotID differs, so only that lot's rows are visited; if no such row exists, the
		// body never runs.
		for(boolean ok = lotFile.equalGreat(lotID);ok && lotID.compareTo(lotFile.get("lotID")) == 0;ok = lotFile.next()) {
			// The freelook, adcfreelook and flpdetail files are keyed by the application number
			// without its first character. For example, "A123" is looked up as "123".
			if (freelookFile.equal(lotFile.get("applicationNo").substring(1))) {
				freelookFile.delete();
			}
			if (adcfreelookFile.equal(lotFile.get("applicationNo").substring(1))) {
				adcfreelookFile.delete();
			}
			// Each pass seeks again with equalGreat after a delete. This removes every job record
			// for the application, not just the first, and the loop ends when the next key belongs
			// to another application or none is left.
			while (jobFile.equalGreat(lotFile.get("applicationNo")) && jobFile.get("applicationNo").compareTo(lotFile.get("applicationNo")) == 0) {  
				jobFile.delete();
			}
			if (bankunderwrtFile.equal(lotFile.get("applicationNo"))) {
				bankunderwrtFile.delete();
			}
			while (flpdetaiFile.equalGreat(lotFile.get("applicationNo").substring(1)) && flpdetaiFile.get("policyNo").compareTo(lotFile.get("applicationNo").substring(1)) == 0) {  
				flpdetaiFile.delete();
			}
			if (applnFile.equal(lotFile.get("applicationNo"))) {
				applnFile.delete();
			}
		}
		// After the per-application loop, the appln, job and bankunderwrt records keyed directly
		// by the lot ID are removed the same way.
		if (applnFile.equal(lotID)) {
			applnFile.delete();
		}
		while (jobFile.equalGreat(lotID) && jobFile.get("applicationNo").compareTo(lotID) == 0) {  
			jobFile.delete();
		}
		if (bankunderwrtFile.equal(lotID)) {
			bankunderwrtFile.delete();
		}
	}

	/**
	 * Returns true when any entry of ss falls within startDate to endDate inclusive, comparing as
	 * strings. This orders correctly only for equal-length digit dates. Entries for which
	 * M.itis(entry, '0') is true are skipped, and an empty array returns false.
	 */
	boolean checkDate(String startDate, String endDate, String[] ss) {
		for (int i=0;i<ss.length;i++) {
			if (M.itis(ss[i],'0')) continue;
			if (ss[i].compareTo(startDate) >= 0 && ss[i].compareTo(endDate) <= 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Scans every bankmovement record and keeps those whose nbapplication was keyed in by empID
	 * and which have an issue, cancel or policy date in the range. Each kept record also needs an
	 * nbinsured row for the customer name. Every match is written as one pipe-separated line to
	 * the output file and echoed to the console.
	 */
	void listIssueAndCancelCase(String empID, String startDate, String endDate) {
		try {
			Mrecord bmoveFile = CFile.opens("bankmovement@adc");
			Mrecord nbappFile = CFile.opens("nbapplication@cbranch");
			Mrecord nbinsFile = CFile.opens("nbinsured@cbranch");
			int count = 0;

			// The inner try/finally closes the file even when a record read throws. The outer
			// catch then only prints the exception, so a failure leaves a partial file.
			FileOutputStream fout = new FileOutputStream("/tmp/9900537_01.txt");
			try {
			String s = "";
			s = "วันที่ issueDate|วันที่ policyDate|วันที่ cancelDate|เลขที่คำขอ|ชื่อ-สกุลลูกค้า|เลขที่กรมธรรม์|สถานะคำขอ"+"\n";
			fout.write(M.utos(s));

			for (boolean ok = bmoveFile.first();ok;ok = bmoveFile.next()) {
				count++;
				if (nbappFile.equal(bmoveFile.get("tempPolicyNo"))) {
					if (nbappFile.get("userID").compareTo(empID) == 0) {
						// The issue and cancel dates come from bankmovement and the policy date
						// from nbapplication, so a case qualifies if any one of the three is in
						// range.
						if (checkDate(startDate,endDate,new String[]{bmoveFile.get("issueDate"),bmoveFile.get("cancelDate"),nbappFile.get("policyDate")})) {
							
							if (nbinsFile.equal(bmoveFile.get("tempPolicyNo"))) {
							s = bmoveFile.get("issueDate")+"|"+
								bmoveFile.get("cancelDate")+"|"+
								nbappFile.get("policyDate")+"|"+
								nbappFile.get("applicationNo")+"|"+
								nbinsFile.get("firstName")+" "+nbinsFile.get("lastName")+"|"+
								nbappFile.get("policyNo")+"|"+
								nbappFile.get("applicationStatus")+"|"+
								"\n";
							fout.write(M.utos(s));
							System.out.println(bmoveFile.get("issueDate")+"|"+
							bmoveFile.get("cancelDate")+"|"+
							nbappFile.get("policyDate")+"|"+
							nbappFile.get("applicationNo")+"|"+
							nbinsFile.get("firstName")+" "+nbinsFile.get("lastName")+"|"+
							nbappFile.get("policyNo")+"|"+
							nbappFile.get("applicationStatus")+"|");
							}
						}
					}
				}
			}
			} finally {
				fout.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies an application record from the yymm1 monthly appln file into the yymm2 file. The
	 * source record stays in place. Nothing happens if appNo is not found, and any exception is
	 * only printed.
	 */
	void moveAppln(String appNo, String yymm1, String yymm2) {
		try {
			Mrecord appln1 = CFile.opens("appln"+yymm1+"@cunderwrite");
			Mrecord appln2 = CFile.opens("appln"+yymm2+"@cunderwrite");
			if (appln1.equal(appNo)) {
				appln2.insert(appln1);
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the first print service whose name contains "laser" in any letter case, or an empty
	 * string when none does. The break runs before the print, so only names checked before the
	 * match appear in the log.
	 */
	public String getLaserPrinter() {
		PrinterJob.getPrinterJob();
		PrintService[] ps = PrinterJob.lookupPrintServices();
		String pname = "";
		for (int j = 0; j < ps.length; j++) {
			String printServiceName = ps[j].getName();
			if (printServiceName.toLowerCase().indexOf("laser") >= 0) {
				pname = printServiceName;
				break;
			}
			System.out.println("printServiceName >> "+printServiceName);
		}
		System.out.println("pname = "+pname);
		return pname;
	}

	/**
	 * Prints the layout's field names as a colon-separated header. It then scans from key to the
	 * end of the file, not just the records matching key. The first record for each policyNo+appNo
	 * pair is remembered without printing, so only later repeats are shown.
	 */
	void readFile(String fileName,String key) {
		try {
			Mrecord fFile = CFile.opens(fileName);
			String[] field = fFile.layout().fieldName();
			String s = "";

			for (int i=0;i< field.length;i++) {
				s = s+field[i]+":";
			}
			System.out.println(s);
			
			// print every record whose policyNo+appNo was already seen
			Vector vDup = new Vector();
			for (boolean ok = fFile.equalGreat(key);ok;ok=fFile.next()) {
					if (vDup.contains(fFile.get("policyNo")+fFile.get("appNo"))) {
						s = "";
						for (int i=0;i< field.length;i++) {
							s = s+fFile.get(field[i])+":";
						}
						System.out.println(s);
					} else {
						vDup.add(fFile.get("policyNo")+fFile.get("appNo"));
					}					
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Finds applications whose originSalesID holds the literal text "false". It logs each one to
	 * the output file and console, then copies salesID into originSalesID. A second run skips the
	 * rows already changed.
	 */
	void checkSales() throws Exception {
		Mrecord bmoveFile = CFile.opens("bankmovement@adc");
		Mrecord nbappFile = CFile.opens("nbapplication@cbranch");
		int count = 0;
		FileOutputStream fout = new FileOutputStream("/tmp/sales_03.txt");
		try {
		String s = "";
		s = "วันที่ submitAPP|วันที่ faxAPP|bank|เลขที่คำขอ|เลขที่กรมธรรม์ชั่วคราว|salesID|originSalesID"+"\n";
		fout.write(M.utos(s));
		System.out.print(s);
		for (boolean ok = bmoveFile.first();ok;ok = bmoveFile.next()) {
			count++;
			if (nbappFile.equal(bmoveFile.get("tempPolicyNo"))) {
				if (nbappFile.get("originSalesID").compareTo("false") == 0) {
					s = bmoveFile.get("submitApp")+"|"+
					bmoveFile.get("faxApp")+"|"+
					BankAssure.getShortAbb(bmoveFile.get("bankCode"))+"|"+
					nbappFile.get("applicationNo")+"|"+
					nbappFile.get("tempPolicyNo")+"|"+
					nbappFile.get("salesID")+"|"+
					nbappFile.get("originSalesID")+"|"+
					"\n";
					fout.write(M.utos(s));
					System.out.print(s);
					// The line is written before the field is changed, so the log keeps the value
					// that was replaced.
					nbappFile.set("originSalesID",nbappFile.get("salesID"));
					nbappFile.update();
				}
			}
		}
		} finally {
			fout.close();
		}
	}

	void printName() {
		System.out.println("Name");
	}

	void printAge() {
		System.out.println("Age");
	}

	/**
	 * Deletes one bank application from nbapplication, nbinsured, the monthly appln file and
	 * bankmovement. If no nbapplication matches tempPolicyNo, it returns without deleting
	 * anything.
	 */
	void deleteNb(String tempPolicyNo, String bankCode) throws Exception {
		UserInfo user = UserInfo.getInstance();
		CbranchCenter cbranchCenter = new CbranchCenter();
		AdcCenter adcCenter = new AdcCenter();
		CunderwriteCenter cunderwriteCenter = new CunderwriteCenter();
		
		NbapplicationBean nbappBean = cbranchCenter.getNbapplicationByTempPolicyNo(user,tempPolicyNo);
		if (nbappBean == null) {
			return;
		}
		// yymm and applicationNo are read before any delete, because the appln record can only be
		// found through them once nbapplication is gone.
		String yymm = nbappBean.getYymm();
		String applicationNo = nbappBean.getApplicationNo();
		
		cbranchCenter.deleteNbapplication(user,tempPolicyNo);
		cbranchCenter.deleteNbinsured(user,tempPolicyNo);
		cunderwriteCenter.deleteApplnYYMM(user,yymm,applicationNo);
		adcCenter.deleteBankmovement(user,bankCode,tempPolicyNo);
	}
	
	/**
	 * Runs the approval checker that fits the plan: CheckForBankMRTA for consumer-finance MRTA
	 * plans and CheckForRegion otherwise. Both get the first three characters of the agent code,
	 * the approving user, yymm, the application number and "Y". The initial remark is returned
	 * unless an RteException replaces it with its message, or the 105 case below returns an empty
	 * string.
	 */
	private String approveApplication(AppSet set) throws Exception {
		System.out.println("approveApplication "+set.app.get("tempPolicyNo"));
		String remark = M.stou("เกิดข้อความผิดพลาด");
		if (PlanType.isConsumerFinanceMRTAPlan(set.app.get("planCode"))) {
			CheckForBankMRTA approveCLClass = new CheckForBankMRTA();
			Result rsapprove = null;
			try {
				// An agent code shorter than three characters throws inside this try. The general
				// catch takes it, and the default remark is returned.
				rsapprove = (Result) approveCLClass.result(new String[] { set.app.get("agent").substring(0, 3), BankAssure.getUserApprove(), set.yymm, set.appno, "Y" });
				int status = rsapprove.status();
				System.out.println("status=====" + status);
			} catch (RteException e) {
	
				System.out.println("RteException=====");
				System.out.println(e.getMessage());
				remark = e.getMessage();
				int ckStatus = e.status();
				System.out.println("status=====" + ckStatus);
	
				// For status 105, jobList.last() moves to the application's final job record. If
				// that step's processNo is AM, the method returns an empty remark.
				if (ckStatus == 105) {
					// no error when the last job step is already AM
					XTempList jobList = new SelectJobYYMMCunderwrite().selectByApplicationNo(set.yymm, set.appno);
					System.out.println(" LAST " + jobList.last() + " >> " + jobList.get("processNo"));
					if (jobList.last() && jobList.get("processNo").compareTo("AM") == 0) {
						return "";
					}
				}
	
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Same flow as the MRTA branch, using the regional checker.
			CheckForRegion approveOLClass = new CheckForRegion();
			Result rsapprove = null;
			try {
				rsapprove = (Result) approveOLClass.result(new String[] { set.app.get("agent").substring(0, 3), BankAssure.getUserApprove(), set.yymm, set.appno, "Y" });
				int status = rsapprove.status();
				System.out.println("status=====" + status);
			} catch (RteException e) {
	
				System.out.println("RteException=====");
				System.out.println(e.getMessage());
				remark = e.getMessage();
				int ckStatus = e.status();
				System.out.println("status=====" + ckStatus);
	
				if (ckStatus == 105) {
					// no error when the last job step is already AM
					XTempList jobList = new SelectJobYYMMCunderwrite().selectByApplicationNo(set.yymm, set.appno);
					System.out.println(" LAST " + jobList.last() + " >> " + jobList.get("processNo"));
					if (jobList.last() && jobList.get("processNo").compareTo("AM") == 0) {
						return "";
					}
				}
	
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return remark;
	}
	
	/**
	 * Loads the yesconfirm records of one lot and searches a copy of the list keyed by accountNo.
	 * For each family-plan account whose family type is "1", it looks for member accounts that
	 * share the prefix. Two lists are kept so the copy can be repositioned by key while the
	 * original is being iterated.
	 */
	void checkPT08() throws Exception {
        XTempList yesconfirmList = new SelectYesconfirmAdc().selectByLotID("917","61","00000112");
        
        XTempList yesconfirmCopyList = yesconfirmList.cloneList();
        ApplinkerBean.newInstance();
        System.out.println("start result XX");
        yesconfirmList.printAllRecord();
        // The copy gets an accountNo key and start(0) before the loop; the equal lookups on
        // prefix+member depend on this.
        yesconfirmCopyList.addKey(new String[]{"accountNo"});
        yesconfirmCopyList.start(0);
        System.out.println("start result YY PrintKEY");
        String[] k = yesconfirmCopyList.getCurrentKey();
        for (int i=0;i<k.length;i++) {
        	System.out.println("k["+i+"] = "+k[i]);
        }
        yesconfirmCopyList.printAllRecord();
        for (boolean ok = yesconfirmList.first(); ok; ok = yesconfirmList.next()) {
          if (isFamilyPlan(yesconfirmList.get("product"))) {

            String familyType = getFamilyType(yesconfirmList.get("accountNo"));
            System.out.println("familyType >> "+familyType);
            if (familyType.compareTo("1") != 0)
              continue;
          }
          if (isFamilyPlan(yesconfirmList.get("product"))) {
            String member = "2";
            // Drops as many trailing characters as member has, one for "2", from the trimmed
            // account number. For example, "ABC-1" gives the prefix "ABC-" and the first lookup is
            // "ABC-2".
            String prefix = yesconfirmList.get("accountNo").trim().substring(0,(yesconfirmList.get("accountNo").trim().length() - member.length()));
            System.out.println("KEY EQUAL "+prefix+""+member);
            System.out.println("Can Find "+yesconfirmCopyList.equal(prefix + member));
            // The lookup repeats with member replaced by M.inc(member) after every hit, so it runs
            // once per consecutive member key found.
            while (yesconfirmCopyList.equal(prefix + member)) {
            	
              System.out.println("yesconfirmCopyList >>>>" + yesconfirmCopyList.get(("tempPolicyNo")));
              System.out.println("yesconfirmList >>>>" + yesconfirmList.get(("tempPolicyNo")));
              member = M.inc(member);
              System.out.println("yesconfirmList member > " + yesconfirmCopyList.get(("tempPolicyNo")));
            } 
          }
        }
	}
	
	/**
	 * Splits the account on "-". It returns "2" when a second segment exists and M.cmps does not
	 * report it equal to "1", and "1" otherwise. For example, "ABC-1" gives "1", "ABC-2" gives
	 * "2", and an account with no hyphen gives "1".
	 */
	String getFamilyType(String account) {
		System.out.println("getFamilyType >> "+account);
		String[] t = account.split("-");
		for (int i=0;i<t.length;i++) {
			System.out.println("t["+i+"] == " + t[i]);
		}
		if (t.length >= 2 && M.cmps(t[1],"1") != 0) {
			return "2";
		}
		return "1";
	}

	  /**
	   * A plan counts as a family plan exactly when BankAssure.memberType returns a non-null value
	   * for it.
	   */
	  private boolean isFamilyPlan(String planCode) {
	    if (BankAssure.memberType(planCode) != null) {
	      return true;
	    }
	    return false;
	  }

	
	/**
	 * Lists the laser print queue entries for a branch. It deletes each entry only when toDel is
	 * exactly "D"; any other value just prints the application numbers.
	 */
	void laserqueue(String branch, String toDel) {
		try {
			SelectLaser_printqueueCunderwrite sellsq = new SelectLaser_printqueueCunderwrite();
			CbranchCenter cbCenter = new CbranchCenter();
			CunderwriteCenter cunwcenter = new CunderwriteCenter();
			NbapplicationBean nbappBean = NbapplicationBean.newInstance();
			Laser_printqueueBean bean = Laser_printqueueBean.newInstance();
			XTempList xtlsq = sellsq.selectByBranch(branch);
			UserInfo user = UserInfo.getInstance();
			for (boolean ok = xtlsq.first(); ok; ok = xtlsq.next()) {
				System.out.println("app "+xtlsq.get("applicationNo"));
				if (toDel.compareTo("D") == 0) {
					cunwcenter.deleteLaser_printqueue(user,xtlsq.get("yymm"),xtlsq.get("applicationNo"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * Opens a connection with SecuredConnect, runs squry[0] and prints the columns named in
	 * squry[1..] for every row. For example, {query, "a", "b"} prints lines like "a 1|b 2|". The
	 * connection is returned open, so the caller must close it. A DBException is only printed.
	 */
	Connection getConnection(String[] squry) throws SQLException {

		Connection con = null;
		
		if (con != null) {
			try {
				if (!con.isClosed()) {
					return con;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		try {
			System.out.println("getConnection..1");
			con = SecuredConnect.createConnection("lead_consumer_finance");
			
			PreparedStatement ps = null;
			ResultSet rs = null;
			try {
			ps = con.prepareStatement(squry[0]);
			rs = ps.executeQuery();
			
			// squry[1..] are the column names to print
			if (squry.length > 1) {
				while (rs.next()) {
					String display = "";

					for (int i=1;i<squry.length;i++) {
						display = display+squry[i]+" "+rs.getString(squry[i])+"|";
					}
					System.out.println(display);
				} 
			}

			} catch (SQLException e) {
				// On a query failure the connection is closed before the SQLException is rethrown,
				// so the caller never receives a connection that failed.
				try {
					con.close();
				} catch (SQLException ce) {
					ce.printStackTrace();
				}
				throw e;
			} finally {
				// The finally closes the result set before its statement, and it runs whether the
				// query succeeded or not.
				if (rs != null) rs.close();
				if (ps != null) ps.close();
			}
			System.out.println("getConnection..X");
			System.out.println("con = "+con);
		}
		 catch (DBException e){
		
			e.printStackTrace();
		}
		
		
		return con;
	}

	/**
	 * Concatenates the content field of every consecutive record that matches sysMode, bankCode
	 * and subject, in key order. The seek key is sysMode+bankCode+sub, in that order. It returns
	 * an empty string when nothing matches.
	 */
	String getContent(Mrecord conFile,String sysMode, String bankCode, String sub) {
		String content = "";

		System.out.println("file = "+conFile.name());
		System.out.println("key = "+sysMode+bankCode+sub);
		for (boolean ok = conFile.equalGreat(sysMode+bankCode+sub);ok && conFile.get("sysMode").compareTo(sysMode) == 0
				&& conFile.get("subject").compareTo(sub) == 0 && conFile.get("bankCode").compareTo(bankCode) == 0;ok= conFile.next()) {
			content = content + conFile.get("content");
			System.out.println("DailyAutoMail..content --> "+content);
		}
		
		System.out.println("DailyAutoMail..content --> "+content);
		
		return content;
	}

	/**
	 * Collects the cc address of every record matching the same three fields, using the same seek
	 * and stop rule as getContent.
	 */
	Vector getCc(Mrecord ccFile,String sysMode, String bankCode, String sub) {
        Vector v = new Vector();
		for (boolean ok = ccFile.equalGreat(sysMode+bankCode+sub);ok && ccFile.get("sysMode").compareTo(sysMode) == 0
				&& ccFile.get("subject").compareTo(sub) == 0 && ccFile.get("bankCode").compareTo(bankCode) == 0;ok= ccFile.next()) {
			v.add(ccFile.get("cc"));
        }
		return v;
	}

	/**
	 * Collects the recipient ("to") addresses the same way as getCc.
	 */
	Vector getTo(Mrecord toFile,String sysMode, String bankCode, String sub) {
        Vector v = new Vector();
		for (boolean ok = toFile.equalGreat(sysMode+bankCode+sub);ok && toFile.get("sysMode").compareTo(sysMode) == 0
				&& toFile.get("subject").compareTo(sub) == 0 && toFile.get("bankCode").compareTo(bankCode) == 0;ok= toFile.next()) {
			v.add(toFile.get("to"));
        }
		return v;
	}
	
	/**
	 * Looks up one sendemail entry by its subject key. It gathers that entry's body, to and cc
	 * lists, passes them to DeliveryPolicyBAY2 and runs the report. If the entry is missing, it
	 * returns before anything is sent.
	 */
	void checkReport() throws Exception {
		System.out.println("checkReport");
		String daterun = "25611030";
		
		Mrecord subFile = CFile.opens("sendemail@adc");
		Mrecord toFile = CFile.opens("emailto@adc");
		Mrecord ccFile = CFile.opens("emailcc@adc");
		Mrecord conFile = CFile.opens("emailconts@adc");
		
        boolean ok =  subFile.equal("PI025"+M.stou("รายงานติดตามใบส่งมอบกรมธรรม์(ใบขาว)"));
			if (!ok) {
				System.out.println("Not Equal");
				return; 
			}

			String con = getContent(conFile,subFile.get("sysMode"),subFile.get("bankCode"),subFile.get("subject"));
			Vector vCc = getCc(ccFile,subFile.get("sysMode"),subFile.get("bankCode"),subFile.get("subject"));
			Vector vTo = getTo(toFile,subFile.get("sysMode"),subFile.get("bankCode"),subFile.get("subject"));
			
            // sendBE is true only when the field is exactly "Y"; blank or any other value turns it
            // off.
            boolean sendBE = (subFile.get("sendBE").compareTo("Y") == 0 );

			DeliveryPolicyBAY2 deliveryPolicyClass = new DeliveryPolicyBAY2();
			  
			deliveryPolicyClass.setSender(subFile.get("from"));
			deliveryPolicyClass.setContent(con);
			deliveryPolicyClass.setSubject(subFile.get("subject"));
			deliveryPolicyClass.setTo(vTo);
			deliveryPolicyClass.setCC(vCc);
			deliveryPolicyClass.setToBE(sendBE);
			
			// The range runs from 0101 of the year of the month before daterun to the last day of
			// that month. When daterun falls in January, the previous month is December, so the
			// range covers the whole prior year.
			String startDate = DateInfo.nextMonth(daterun,-1).substring(0,4)+"0101";
			String endDate = DateInfo.lastDayOfMonth(DateInfo.nextMonth(daterun,-1));
			deliveryPolicyClass.runReport(startDate,endDate,true,false);
	}
	
	/**
	 * The command-line arguments are ignored; constructing the object runs checkRM on the "prefer"
	 * table.
	 */
	public ZTum(String[] args) throws Exception {
		
		checkRM("prefer");
	}

	/**
	 * Finds which appln file holds appNo. The 7777 file is checked first, then the monthly files
	 * from the current month back through 5201, skipping months whose file does not exist. It
	 * returns "" when none holds the application.
	 */
	private String getYYMM(String appNo) throws Exception {
		String yymm = "7777";
		Mrecord applnFile = CFile.opens("appln"+yymm+"@cunderwrite");
		if (applnFile.equal(appNo)) {
			return yymm;
		}
		
		// search the monthly appln files backwards from the current month
		yymm = DateInfo.sysDate().substring(2,6);
		while (yymm.compareTo("5201") >= 0) {
			if (CFile.isFileExist("cunderwrite","appln"+yymm)) {
				applnFile = CFile.opens("appln"+yymm+"@cunderwrite");
				if (applnFile.equal(appNo)) {
					return yymm;
				}
			}
			// Rebuilds a full date by putting "25" in front and "01" at the end, steps back one
			// month, and keeps characters 2 to 5 as the next yymm.
			yymm = DateInfo.nextMonth("25"+yymm+"01",-1).substring(2,6);
		}
		return "";
	}
	
	/**
	 * For every record in appbook7777 whose application lives in a real monthly appln file, the
	 * 7777 record is deleted once canDelete7777 approves. Records found only in 7777, or nowhere,
	 * are left alone.
	 */
	private void checkAppBook() {
		try {
			Mrecord appbookFile = CFile.opens("appbook7777@cunderwrite");
			for (boolean ok =  appbookFile.first();ok;ok = appbookFile.next()) {
				String yymm = getYYMM(appbookFile.get("applicationNo")); 
				// getYYMM returns "7777" when the application is still in the 7777 file, so such
				// records are never moved or deleted.
				if (yymm.compareTo("7777") == 0 || yymm.trim().length() == 0) continue;

				boolean check = canDelete7777(yymm,appbookFile.get("bookNo"),appbookFile.copy());				
				if (check) {
					appbookFile.delete();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true when the monthly appbook has no record with this book number, or has one equal
	 * to app7777 in every field after trimming. In the missing case the copy is inserted first, so
	 * deleting it from 7777 moves the record rather than losing it. Field names come from the
	 * app7777 layout and must also exist in the monthly file.
	 */
	private boolean canDelete7777(String yymm, String bookNo, Record app7777) throws Exception {
		Mrecord appbookFile = CFile.opens("appbook"+yymm+"@cunderwrite");
		boolean canDelete = true;
		if (appbookFile.equal(bookNo)) {
			String[] fieldName = app7777.layout().fieldName();
			String errfield = "";
			for (int i =0;i< fieldName.length;i++) {
				if (app7777.get(fieldName[i]).trim().compareTo(appbookFile.get(fieldName[i]).trim()) != 0) { 
					canDelete = false;
					errfield = errfield + " >> "+fieldName[i] + " > "+app7777.get(fieldName[i])+" : " + appbookFile.get(fieldName[i]);
				}
			}
			if (canDelete) {
				System.out.println(bookNo+"| true " + "|can delete equal "+yymm);
			} else {
				System.out.println(bookNo+"| false "+"|field not equal "+yymm+errfield);
				
			}
		} else {
			System.out.println(bookNo+"| true "+"|can delete and update not found in "+yymm);
			appbookFile.insert(app7777);
		}
		return canDelete;
	}

	/**
	 * Pulls the cancel, issue, fax and submit dates of the listed bankmovement records back to the
	 * last day of the previous month whenever they fall inside the faxDate range, inclusive.
	 * Records are written only when op is "U"; otherwise the before and after lines are just
	 * printed.
	 */
	public void updateBankMovementIssue(String bankCode, String op) {
		try {
			Mrecord bmv0XTemp = CFile.opens("bankmovement@adc");
			String[] faxDate = {"25610402","25610403"};
			String[] nfaxDate = new String[M.ctoi(M.inc(M.subnum(faxDate[1],faxDate[0])))]; 
			String xDate = faxDate[0];
			System.out.println("back date:"+faxDate[1]+" "+faxDate[0]);
			System.out.println("No Fax:"+nfaxDate.length);
			int i = 0;
			// Steps from faxDate[0] one day at a time with DateInfo.nextDay and stores each day in
			// nfaxDate, stopping once it passes faxDate[1].
			while (xDate.compareTo(faxDate[1]) <= 0) {
				System.out.println("loop:"+i);
				nfaxDate[i] = xDate;
				xDate = DateInfo.nextDay(xDate,1);
				i++;
			}
			String[] tempArr = {"UI074984",
"UI074985",
"UI075007",
"UI075008",
"UI075009",
"UI075010",
"UI075011",
"UI075012",
"UI075015",
"UI075018",
"UI075019",
"UI075022",
"UI075027",
"UI075029",
"UI075020",
"UI075021",
"UI075023",
"UI075025",
"UI075028",
"UI075030",
"UI075031",
"UI075033",
"UI075035",
"UI075040",
"UI075042",
"UI075044",
"UI075032",
"UI075024",
"UI075026",
"UI075037",
"UI075039",
"UI075043",
"UI075034",
"UI075047",
"UI075048",
"UI075036",
"UI074793",
"UI075058",
"UI075049",
"UI075046",
"UI075038",
"UI074880",
"UI074722",
"UI074840",
"UI075065",
"UI075066",
"UI075067"
};
			// dates inside the fax range are moved back to the last day of the previous month
			for (i = 0;i < tempArr.length;i++) {
				// bankmovement is keyed by bank code followed by tempPolicyNo, so the same temp
				// numbers under another bank are not touched.
				if (bmv0XTemp.equal(bankCode + tempArr[i])) {
					System.out.println("BF "+tempArr[i]+"|"+ bmv0XTemp.get("tempPolicyNo")+" issue = "+bmv0XTemp.get("issueDate")+" faxApp:"+bmv0XTemp.get("faxApp")+" submit:"+bmv0XTemp.get("submitApp")+" payment:"+bmv0XTemp.get("paymentDate")+" cancel :"+bmv0XTemp.get("cancelDate"));
					if (bmv0XTemp.get("cancelDate").compareTo(faxDate[0]) >= 0
							&& bmv0XTemp.get("cancelDate").compareTo(faxDate[1]) <= 0) {
						System.out.println("------------case cancel----------------");
						String today = bmv0XTemp.get("cancelDate");
						// Going back one month and taking its last day sends any in-range date to
						// the month end just before it, whatever day it was.
						String lastDay = DateInfo.lastDayOfMonth(DateInfo.nextMonth(today,-1));
						bmv0XTemp.set("cancelDate",lastDay);
					}
					if (bmv0XTemp.get("issueDate").compareTo(faxDate[0]) >= 0
						&& bmv0XTemp.get("issueDate").compareTo(faxDate[1]) <= 0) {
						System.out.println("----------------case issue--------------");
						String today = bmv0XTemp.get("issueDate");
						String lastDay = DateInfo.lastDayOfMonth(DateInfo.nextMonth(today,-1));
						bmv0XTemp.set("issueDate",lastDay);
					}
					// faxApp and submitApp are changed only when they are neither blank nor
					// reported by M.itis as all '0'. The cancel and issue dates have no such
					// check.
					if (bmv0XTemp.get("faxApp").trim().length() > 0) {
						if (!M.itis(bmv0XTemp.get("faxApp"),'0')) {
							if (bmv0XTemp.get("faxApp").compareTo(faxDate[0]) >= 0
								&& bmv0XTemp.get("faxApp").compareTo(faxDate[1]) <= 0) {
								System.out.println("----------------case faxApp--------------");
								String today = bmv0XTemp.get("faxApp");
								String lastDay = DateInfo.lastDayOfMonth(DateInfo.nextMonth(today,-1));
								bmv0XTemp.set("faxApp",lastDay);
							}
						}
					}
					if (bmv0XTemp.get("submitApp").trim().length() > 0) {
						if (!M.itis(bmv0XTemp.get("submitApp"),'0')) {
							if (bmv0XTemp.get("submitApp").compareTo(faxDate[0]) >= 0
								&& bmv0XTemp.get("submitApp").compareTo(faxDate[1]) <= 0) {
								System.out.println("----------------case submitApp--------------");
								String today = bmv0XTemp.get("submitApp");
								String lastDay = DateInfo.lastDayOfMonth(DateInfo.nextMonth(today,-1));
								bmv0XTemp.set("submitApp",lastDay);
							}
						}
					}
					System.out.println("AF "+tempArr[i]+"|"+ bmv0XTemp.get("tempPolicyNo")+" issue = "+bmv0XTemp.get("issueDate")+" faxApp:"+bmv0XTemp.get("faxApp")+" submit:"+bmv0XTemp.get("submitApp")+" payment:"+bmv0XTemp.get("paymentDate")+" cancel :"+bmv0XTemp.get("cancelDate"));
					System.out.println("==============================");
					if (op.compareTo("U") == 0) {
						bmv0XTemp.update();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Prints the bank, temp policy number and queue date of every bankmovement record whose
	 * receiveDate is blank after trimming.
	 */
	public void CheckReceiveDate() throws Exception {
		System.out.println("Start CheckReceiveDate()");
		Mrecord bmoveFile = CFile.opens("bankmovement@adc");
		for (boolean ok = bmoveFile.first();ok;ok=bmoveFile.next()) {
			if (bmoveFile.get("receiveDate").trim().length() == 0) {
				System.out.println(bmoveFile.get("bankCode")+" "+bmoveFile.get("tempPolicyNo")+" "+bmoveFile.get("queueDate"));
			}
		}
		System.out.println("End CheckReceiveDate()");
	 }

	/**
	 * Builds a primary key on salesID and returns what DistributorDAO.equal gives. checkRM treats
	 * a null result as "no distributor".
	 */
	public DistributorBean getDistributorBySalesID(UserInfo user, String salesID) throws Exception {
		DistributorDAO dao = new DistributorDAO(user);
		PrimaryKey k = new PrimaryKey();
		k.addKey("salesID", salesID);
		return dao.equal(k);
	}
	
	/**
	 * Walks every row of the table named by preferfile. For each distinct employee it finds the
	 * matching distributors, their applications and each application's bankmovement record under
	 * bank "022", and prints one pipe-separated line per application that has a movement record.
	 * It only reads and prints.
	 */
	void checkRM(String preferfile) throws Exception {
		System.out.println("FOR "+preferfile);
		String yymm = "";
		String table = preferfile;
		String schema = "cimb";
		ByKey k = new ByKey();
		XTempList listRM = new SelectorOneTable(table+yymm,schema,new Where(k)).select();
		Vector empV = new Vector();
		for (boolean okDSA = listRM.first(); okDSA; okDSA = listRM.next()) {
			// empV keeps each employeeID from being expanded more than once when it appears in
			// several rows.
			if (!empV.contains(listRM.get("employeeID"))) {
				empV.add(listRM.get("employeeID"));
				yymm = "";
				table = "distributor";
				schema = "cunderwrite";
				k = new ByKey();
				// The distributor employee ID is "22" followed by the source ID from character 3
				// onward. For example, "ABC1234" becomes "221234".
				k.addKey("employeeID", "22"+listRM.get("employeeID").substring(3));
				k.setKeyNumber(2);
				XTempList listSalesID = new SelectorOneTable(table+yymm,schema,new Where(k)).select();
				for (boolean okSalesID = listSalesID.first(); okSalesID; okSalesID = listSalesID.next()) {
					yymm = "";
					table = "nbapplication";
					schema = "cbranch";
					k = new ByKey();
					k.addKey("salesID", listSalesID.get("salesID"));
					k.setKeyNumber(2);
					String branchCode = "";
					XTempList listNbapp = new SelectorOneTable(table+yymm,schema,new Where(k)).select(); 
					DistributorBean  disBean = getDistributorBySalesID(UserInfo.getInstance(), listSalesID.get("salesID"));
					if (disBean != null) {
						 // The branch code is characters 4 to 8 of the distributor's parentStrID,
						 // which must be at least 9 characters long. When no distributor is found,
						 // the branch stays blank.
						 branchCode = disBean.getParentStrID().substring(4,9);
					}
					for (boolean okNbapp = listNbapp.first(); okNbapp; okNbapp = listNbapp.next()) {
						yymm = "";
						table = "bankmovement";
						schema = "adc";
						k = new ByKey();
						k.addKey("bankCode", "022");
						k.addKey("tempPolicyNo", listNbapp.get("tempPolicyNo"));
						XTempList listBankmovement = new SelectorOneTable(table+yymm,schema,new Where(k)).select(); 
						if (listBankmovement.recordSize() != 0) {
							System.out.println(listNbapp.get("tempPolicyNo")+"|"+listNbapp.get("policyNo")+		"|"+listBankmovement.get("queueDate")+	"|"+listRM.get("employeeID")+"|"+listRM.get("parentID")+"|"+listRM.get("preferType")+	"|"+listRM.get("startDate")+"|"+listRM.get("endDate")+"|"+listBankmovement.get("smeCode")+"|"+branchCode+"|");
						}
					}
				}
			}
		}
	}
	
	/**
	 * Same join as checkRM, starting from ksemember with the "25" ID prefix and bank "025". It
	 * keeps only movements whose queueDate starts with the fixed prefix. typeup "C" clears
	 * smeCode, "U" sets it to the member's teamCode, and any other value only prints.
	 */
	void checkKSE(String typeup) throws Exception {
		String yymm = ""; 
		String table = "ksemember";
		String schema = "adc";
		ByKey k = new ByKey();
		  
		AdcCenter adcCenter = new AdcCenter();
		XTempList listKSE = new SelectorOneTable(table+yymm,schema,new Where(k)).select();
		for (boolean okDSA = listKSE.first(); okDSA; okDSA = listKSE.next()) {
			yymm = "";
			table = "distributor";
			schema = "cunderwrite";
			k = new ByKey();
			k.addKey("employeeID", "25"+listKSE.get("employeeID"));
			k.setKeyNumber(2);
			XTempList listSalesID = new SelectorOneTable(table+yymm,schema,new Where(k)).select();
			for (boolean okSalesID = listSalesID.first(); okSalesID; okSalesID = listSalesID.next()) {
				yymm = "";
				table = "nbapplication";
				schema = "cbranch";
				k = new ByKey();
				k.addKey("salesID", listSalesID.get("salesID"));
				k.setKeyNumber(2);
				XTempList listNbapp = new SelectorOneTable(table+yymm,schema,new Where(k)).select(); 
				for (boolean okNbapp = listNbapp.first(); okNbapp; okNbapp = listNbapp.next()) {
					yymm = "";
					table = "bankmovement";
					schema = "adc";
					k = new ByKey();
					k.addKey("bankCode", "025");
					k.addKey("tempPolicyNo", listNbapp.get("tempPolicyNo"));
					XTempList listBankmovement = new SelectorOneTable(table+yymm,schema,new Where(k)).select(); 
					if (listBankmovement.recordSize() != 0 && listBankmovement.get("queueDate").startsWith("2561")) {
						System.out.println(listNbapp.get("tempPolicyNo")+"|"+listNbapp.get("policyNo")+"|"+listBankmovement.get("queueDate")+"|"+listKSE.get("employeeID")+"|"+listKSE.get("teamCode")+"|"+listBankmovement.get("smeCode")+"|");
						
						if (typeup.compareTo("C") == 0) {
							// rOld and rNew are built separately from the same list record, so
							// changing rNew leaves rOld as the unchanged before-image passed to
							// updateBankmovement.
							Record rOld = (listBankmovement.getRecord(BankmovementRecord.getRecord(BankmovementBean.newInstance())));
							Record rNew = (listBankmovement.getRecord(BankmovementRecord.getRecord(BankmovementBean.newInstance())));
							rNew.set("smeCode","");
							adcCenter.updateBankmovement(UserInfo.getInstance(),BankmovementRecord.getBankmovementBean(rOld),BankmovementRecord.getBankmovementBean(rNew));
						}
						if (typeup.compareTo("U") == 0) {
							Record rOld = (listBankmovement.getRecord(BankmovementRecord.getRecord(BankmovementBean.newInstance())));
							Record rNew = (listBankmovement.getRecord(BankmovementRecord.getRecord(BankmovementBean.newInstance())));
							rNew.set("smeCode",listKSE.get("teamCode"));
							adcCenter.updateBankmovement(UserInfo.getInstance(),BankmovementRecord.getBankmovementBean(rOld),BankmovementRecord.getBankmovementBean(rNew));
						}
					}
				}
			}
		}
	}

	/**
	 * Read-only form of checkKSE over dsamember. It has no queueDate filter and prints every
	 * linked bank "025" movement.
	 */
	void checkDSA() throws Exception {
		String yymm = ""; 
		String table = "dsamember";
		String schema = "adc";
		ByKey k = new ByKey();
		  
		XTempList listDSA = new SelectorOneTable(table+yymm,schema,new Where(k)).select();
		for (boolean okDSA = listDSA.first(); okDSA; okDSA = listDSA.next()) {
			yymm = "";
			table = "distributor";
			schema = "cunderwrite";
			k = new ByKey();
			k.addKey("employeeID", "25"+listDSA.get("employeeID"));
			k.setKeyNumber(2);
			XTempList listSalesID = new SelectorOneTable(table+yymm,schema,new Where(k)).select();
			for (boolean okSalesID = listSalesID.first(); okSalesID; okSalesID = listSalesID.next()) {
				yymm = "";
				table = "nbapplication";
				schema = "cbranch";
				k = new ByKey();
				k.addKey("salesID", listSalesID.get("salesID"));
				k.setKeyNumber(2);
				XTempList listNbapp = new SelectorOneTable(table+yymm,schema,new Where(k)).select(); 
				for (boolean okNbapp = listNbapp.first(); okNbapp; okNbapp = listNbapp.next()) {
					yymm = "";
					table = "bankmovement";
					schema = "adc";
					k = new ByKey();
					k.addKey("bankCode", "025");
					k.addKey("tempPolicyNo", listNbapp.get("tempPolicyNo"));
					XTempList listBankmovement = new SelectorOneTable(table+yymm,schema,new Where(k)).select(); 
					if (listBankmovement.recordSize() != 0) {
						System.out.println(listNbapp.get("tempPolicyNo")+"|"+listNbapp.get("policyNo")+"|"+listBankmovement.get("queueDate")+"|"+listDSA.get("employeeID")+"|"+listDSA.get("teamCode")+"|"+listBankmovement.get("smeCode")+"|");
					}
				}
			}
		}
	}

	void checkNARA() throws Exception {
	}	
	
	/**
	 * Prints the group and partner pair for each plan code of kind 'O', then of kind 'M'. Each
	 * lookup result must hold at least two entries.
	 */
	void checkChannelPlan() {
		String[] planO = PlanSpec.planCodes('O');
		for (int i=0;i<planO.length;i++) {
			String[] out = BankAssure.getGroupPartnerByPlanCode(planO[i]);
			System.out.println("OUT"+i+" > "+planO[i]+" > "+out[0]+" > "+out[1]);
		}
		String[] planM = PlanSpec.planCodes('M');
		System.out.println("*****************");
		for (int i=0;i<planM.length;i++) {
			String[] out = BankAssure.getGroupPartnerByPlanCode(planM[i]);
			System.out.println("OUT"+i+" > "+planM[i]+" > "+out[0]+" > "+out[1]);
		}
	}
	
	/**
	 * Returns a two-digit year from characters 2 and 3 of accountDate's counterpart, accidentDate,
	 * adjusted by a per-policy MMDD cutoff compared through M.cmps against characters 4 to 7. At
	 * or before the cutoff the result is M.dec of that year, except for MAP001, which keeps the
	 * year at or before 0930 and uses M.inc after it. Unknown codes return the plain year, and
	 * accidentDate needs at least 8 characters.
	 */
	public String getMastYear(String policyCode, String accidentDate) {
			String yr = accidentDate.substring(2, 4);
			if (policyCode.equals("MGC001") || policyCode.equals("001")) {
				yr = accidentDate.substring(4, 8);
		        if (M.cmps(yr, "0430") <= 0) {
	        		yr = M.dec(accidentDate.substring(2, 4));
		        } else {
		        	yr = accidentDate.substring(2, 4);
		        }
			} else if (policyCode.equals("MCC001")) {
				yr = accidentDate.substring(4, 8);
		        if (M.cmps(yr, "0714") <= 0) {
		        	yr = M.dec(accidentDate.substring(2, 4));
		        } else {
		        	yr = accidentDate.substring(2, 4);
		        }
			} else if (policyCode.equals("MCR003")) {
				yr = accidentDate.substring(4, 8);
		        if (M.cmps(yr, "0614") <= 0) {
		        	yr = M.dec(accidentDate.substring(2, 4));
		        } else {
		        	yr = accidentDate.substring(2, 4);
		        }
			} else if (policyCode.equals("MAP002") || policyCode.equals("MPV002")) {
				yr = accidentDate.substring(4, 8);
		        if (M.cmps(yr, "0331") <= 0) {
		        	yr = M.dec(accidentDate.substring(2, 4));
		        } else {
		        	yr = accidentDate.substring(2, 4);
		        }
			} else if (policyCode.equals("MAP003")) {
				yr = accidentDate.substring(4, 8);
		        if (M.cmps(yr, "0531") <= 0) {
		        	yr = M.dec(accidentDate.substring(2, 4));
		        } else {
		        	yr = accidentDate.substring(2, 4);
		        }
			} else if (policyCode.equals("MPV003")) {
				yr = accidentDate.substring(4, 8);
		        if (M.cmps(yr, "0525") <= 0) {
		        	yr = M.dec(accidentDate.substring(2, 4));
		        } else {
		        	yr = accidentDate.substring(2, 4);
		        }
			} else if (policyCode.equals("MPV004")) {
				yr = accidentDate.substring(4, 8);
		        if (M.cmps(yr, "0524") <= 0) {
		        	yr = M.dec(accidentDate.substring(2, 4));
		        } else {
		        	yr = accidentDate.substring(2, 4);
		        }
			} else if (policyCode.equals("MAP001")) {
				// For MAP001, an accidentDate whose characters 4 to 7 are 1001 compares above
				// 0930, so the result is M.inc of characters 2 and 3.
				yr = accidentDate.substring(4, 8);
				System.out.println("yr = "+yr);
				System.out.println("yr cmps "+(M.cmps(yr, "0930") <= 0));
		        if (M.cmps(yr, "0930") <= 0) {
					yr = accidentDate.substring(2, 4);
		        } else {
		        	yr = M.inc(accidentDate.substring(2, 4));
		        }
				System.out.println("yr exit1 = "+yr);
			} else {
		        yr = accidentDate.substring(2, 4);
	        }
			System.out.println("yr exit2 = "+yr);
	        return yr;
	}
	
	/**
	 * For the given branch's mortgage policies, lists certificates with status C or V whose linked
	 * bankmovement cancelDate is reported by M.itis as all '0'. The link runs from certNo to
	 * nbapplication key 3, then from bank plus tempPolicyNo to bankmovement.
	 */
	public void checkCancelCL(String branch, String bank) {
		try {
			System.out.println("planCode|certNo|statCer|informDate1|deadDate|cancelDate|issueDate");
			Mrecord bmoveFile = CFile.opens("bankmovement@adc");
			Mrecord nbappFile = CFile.opens("nbapplication@cbranch");
			nbappFile.start(3);
			Mrecord mortFile = CFile.opens("mortpolicy@mortgage");
			Mrecord certFile = CFile.opens("cert@mortgage");
			for (boolean okmort = mortFile.first();okmort;okmort=mortFile.next()) {
				if (mortFile.get("tlbranch").compareTo(branch) == 0) {
					for (boolean ok = certFile.equalGreat(mortFile.get("policyNo"));ok && certFile.get("policyNo").compareTo(mortFile.get("policyNo")) == 0;ok = certFile.next()) {
						// indexOf also matches an empty statCer, since any string contains the
						// empty string, so certificates with a blank status pass this test as
						// well.
						if ("CV".indexOf(certFile.get("statCer")) >= 0) {
							if (nbappFile.equal(certFile.get("certNo"))) {
								if (bmoveFile.equal(bank+nbappFile.get("tempPolicyNo"))) {
									if (M.itis(bmoveFile.get("cancelDate"),'0')) {
										System.out.println(certFile.get("policyNo")+"|"+
												certFile.get("certNo")+"|"+
												certFile.get("statCer")+"|"+
												certFile.get("informDate1")+"|"+
												certFile.get("deadDate")+"|"+
												bmoveFile.get("cancelDate")+"|"+
												bmoveFile.get("issueDate"));
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Lists the branch's policies whose policyStatus1 is '#', '*' or 'X' and whose linked
	 * bankmovement cancelDate is reported by M.itis as all '0'. As in checkCancelCL, a blank
	 * status also passes the indexOf test.
	 */
	public void checkCancel(String branch, String bank) {
		try {
			System.out.println("policyNo|policyStatus1|policyStatusDate1|policyStatus2|policyStatusDate2|issueDate");
			Mrecord bmoveFile = CFile.opens("bankmovement@adc");
			Mrecord nbappFile = CFile.opens("nbapplication@cbranch");			
			// Key 3 of nbapplication is used to look up by policy number, and key 2 of ordmast
			// lets equalGreat position by branch.
			nbappFile.start(3);
			Mrecord ordFile = CFile.opens("ordmast@mstpolicy");
			ordFile.start(2);
			for (boolean ok = ordFile.equalGreat(branch);ok && ordFile.get("branch").compareTo(branch) == 0;ok = ordFile.next()) {
				if ("#*X".indexOf(ordFile.get("policyStatus1")) >= 0) {
					if (nbappFile.equal(ordFile.get("policyNo"))) {
						if (bmoveFile.equal(bank+nbappFile.get("tempPolicyNo"))) {
							if (M.itis(bmoveFile.get("cancelDate"),'0')) {
								System.out.println(ordFile.get("policyNo")+"|"+
										ordFile.get("policyStatus1")+"|"+
										ordFile.get("policyStatusDate1")+"|"+
										ordFile.get("policyStatus2")+"|"+
										ordFile.get("policyStatusDate2")+"|"+
										bmoveFile.get("issueDate"));
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		} 

	void upper(String seq) throws Exception {
		 System.out.println("upper seq :"+seq);
	}
	
	/**
	 * Everything runs in the constructor. Any exception it throws is printed with its message and
	 * stack trace instead of ending the program with an error.
	 */
	public static void main(String[] args)  throws Exception {
		try {
			 new ZTum(args);
		} catch (Exception e) {
			System.out.println("ZTum error = "+e.getMessage());
			e.printStackTrace();
		} 
	}
}
