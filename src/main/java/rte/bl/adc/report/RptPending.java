/*
 * Builds an Excel sheet of pending applications for one bank and one case-owner branch. doReport
 * opens the record files and walks the bank-movement records whose issue date is still zero. It
 * joins each one to its application, insured, rider, distributor, sales-co, mortgage, job and
 * underwriting records and writes one row per application. defineStyle builds the cell styles that
 * the draw calls pick by the index constants, and getSalesCo looks up a sales-co contact's name
 * and phone. main runs doReport from the command line and prints the saved file name between
 * markers.
 */
package rte.bl.adc.report;

import manit.M;
import manit.Mrecord;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.ss.usermodel.CellStyle;

import rte.bl.underwrite.report.ReportInterface;

import utility.adc.BankWorkbook;
import utility.cfile.CFile;
import utility.support.Branch;
import utility.support.DateInfo;
import utility.support.StatusInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.DateFnc;
import utility.underwrite.UNW;

public class RptPending 
extends BankWorkbook implements ReportInterface {
	/**
	 * MAX_STYLE sizes the style array in defineStyle, and the constants 0..5 are indexes into it,
	 * so a new style needs a new index and a larger MAX_STYLE.
	 */
	public static final int MAX_STYLE = 6;
	public static final int LO_TEXT_C = 0;
	public static final int W_TEXT_L  = 1;
	public static final int W_TEXT_C  = 2;
	public static final int W_NUMBER_R= 3;
	public static final int W_RADIX_R = 4;
	public static final int W_DATE_C  = 5;
	/**
	 * Each header's index is the column that doReport writes for it, and headTable.length sets how
	 * far the title merge spreads.
	 */
	String[] headTable = {
		"No.",
		"App.No.",
		"Temp Policy No.",
		M.stou("ชื่อผู้เอาประกัน"),
		M.stou("นามสกุลผู้เอาประกัน"),
		M.stou("แบบประกัน"),
		M.stou("Mode การชำระเบี้ย"),
		M.stou("ทุนประกัน"),
		M.stou("เบี้ยประกัน"),
		M.stou("วันเริ่มสัญญา"),
		M.stou("รหัสภาค"),
		M.stou("รหัสสาขา"),
		M.stou("ชื่อสาขา"),
		"SME Code",
		"SME Name",
		M.stou("รหัส พนง.ลูกค้าสัมพันธ์"),
		M.stou("ชื่อ-สกุล พนง.ลูกค้าสัมพันธ์"),
		M.stou("รหัส พนง.บริการ"),
		M.stou("ชื่อ-สกุล พนง.บริการ"),
		"BE Name",
		"BE Mobile Phone",
		"Payment Date",
		"Fax App",
		"Submit App",
		M.stou("สถานะ Loan"),
		M.stou("สถานะการออก Memo"),
		M.stou("เลขที่ Memo (ถ้ามี)"),
		M.stou("รหัส พนง.พิจารณารับประกัน"),
		M.stou("ชื่อ-สกุล พนง.พิจารณารับประกัน"),
		M.stou("หน่วยงานที่พิจารณารับประกัน"),
		"Loan Contract Number"
	};
	/**
	 * One width per column, in headTable order; both arrays hold 31 entries and must stay the same
	 * length.
	 */
	int[] width = {7,13,17,22,22,16,18,15,15,16,11,11,35,19,30,24,39,17,39,39,18,15,15,15,23,23,40,34,40,33,22};
	// data file must be prepare
	Mrecord bmFile1,bmFile2;
	Mrecord nbaFile,nbrFile,nbiFile;
	/**
	 * Two handles on the distributor file let the parent and BE-name lookups on distFile2 run
	 * without moving distFile1.
	 */
	Mrecord distFile1,distFile2;
	Mrecord bbFile;
	Mrecord scbFile,scpFile;
	/**
	 * Slot 0 holds the 777777 file and slots 1..24 hold one file per month, matched to yymms in
	 * doReport; mortAppFile, jobFile and applnFile only point at the slot chosen for the current
	 * row.
	 */
	Mrecord []mortAppFileArr;
	Mrecord mortAppFile;
	Mrecord []jobFileArr;
	Mrecord jobFile;
	Mrecord []applnFileArr;
	Mrecord applnFile;
	Mrecord empFile,scdFile,adtFile;
	
	public RptPending() throws Exception {
	}
	
	public void doReport(String fileName,String [] arg)
	throws Exception {
		try {
			String bankCode = arg[0];
			String branchCode = arg[1];
			// initial file
			bmFile1 = CFile.opens("bankmovement@adc");
			// A second handle on the same file, so the per-row lookup by bank code and temp policy
			// number does not move bmFile1, whose cursor drives the main loop.
			bmFile2 = CFile.opens("bankmovement@adc");
			nbaFile = CFile.opens("nbapplication@cbranch");
			nbrFile = CFile.opens("nbrider@cbranch");
			nbiFile = CFile.opens("nbinsured@cbranch");
			distFile1 = CFile.opens("distributor@cunderwrite");
			distFile2 = CFile.opens("distributor@cunderwrite");
			empFile = CFile.opens("employee@cunderwrite");
			scdFile = CFile.opens("scdsa@salesco");
			adtFile = CFile.opens("appdetail@mortgage");

			// A TLP branch reads the T variants of the bank-branch, sales-co branch and person
			// files, and every later lookup goes through these three handles.
			if (Branch.isTLP(branchCode)) {
				bbFile = CFile.opens("bankbranchT@adc");
				scbFile = CFile.opens("scbranchT@salesco");
				scpFile = CFile.opens("scpersonT@salesco");
			} else {
				bbFile = CFile.opens("bankbranch@adc");
				scbFile = CFile.opens("scbranch@salesco");
				scpFile = CFile.opens("scperson@salesco");
			}				
			/***********************
			 prepopen file in array
			 0 = 777777 files
			 1 .. cnum-1 = one set of files per month,
			               starting cnum-1 months before today
			 *************************/
			String today = DateInfo.sysDate();
			// cnum=25 gives slot 0 plus 24 monthly slots; init is -24, so startYymm is four
			// characters (2..5) of the date 24 months before today.
			int cnum=25,init=1-cnum;
			String startYymm = DateInfo.nextMonth(today,init)
							.substring(2,6);
			String[] yymms = new String[cnum];
			String[] keys = new String[cnum];
			mortAppFileArr = new Mrecord[cnum];
			jobFileArr = new Mrecord[cnum];
			applnFileArr = new Mrecord[cnum];
			// prapre key1 and key2
			for (int i=0;i<yymms.length;i++) {
				// Slot 0 uses fixed names, slot 1 starts at startYymm and each later slot is one
				// month after the one before; mortgage files add "25" in front of yymm, while job
				// and appln files use yymm alone.
				if (i==0) {
					yymms[i] = "7777";
					keys[i] = "777777";
				} else if (i==1) {
					yymms[i] = startYymm;
					keys[i] = "25"+yymms[i];
				} else {
					yymms[i] = DateFnc.incMonth(yymms[i-1]);
					keys[i] = "25"+yymms[i];
				} // end of if
				mortAppFileArr[i] = CFile.opens("app"+keys[i]+"@mortgage");
				jobFileArr[i] = CFile.opens("job"+yymms[i]+"@cunderwrite");
				applnFileArr[i] = CFile.opens("appln"+yymms[i]+"@cunderwrite");
			} // end of for
	
			bmFile1.start(4);		// key starts with bank code and issue date
			// distFile2 is switched to key 3 before any lookup, and both its parent-structure and
			// BE-name searches use that key.
			distFile2.start(3);
			// excel initial function
			newSheet("-- sheet from class RptPending --");
			setColumnWidth(width);
			// Row 0 is the merged title and row 1 the headers, so data rows begin at i=2.
			mergeCell(0,0,headTable.length-1,0);
			String bankName = BankAssure.fullName(bankCode);
			drawText(0,0,1,LO_TEXT_C,M.stou("รายงาน Application ที่ค้างของ")+bankName);			
			for(int i=0; i<headTable.length; i++)
					drawText(i,1,1,LO_TEXT_C,headTable[i]);
			// i is the sheet row and k the number shown in column 0; both grow only when a row is
			// written, so skipped movements leave no gaps.
			int k=0, i=2;
			// Starts at the bank code followed by eight zeros and stops at the first record whose
			// bank code changes or whose issue date is no longer zeros.
			for (boolean mfc=bmFile1.equal(bankCode+"00000000");
				mfc && bmFile1.get("bankCode").equals(bankCode) && 
					bmFile1.get("issueDate").equals("00000000");mfc=bmFile1.next()) {
				String beCode = "";
				String beName = "";
				String regionCode = "";
				String empCode = "";
				String empName = "";
				String empSection = "";
				String bName = "";	// ชื่อสาขาออก policy เสร็จ
				String emnCode = "";
				String emnName = "";
				String oEmpCode = "";
				String oEmpName = "";
				String beHname = "";
				String beHphone = "";
				String[] tem = new String[2];
				String[] tem2 = null;
				String memoStatus = "";
				String memoNO = "";
				String filler = "";
				String remarks = "";
				String dbrId = "";
				// This while acts as an if, because every path ends in break; a row is written
				// only for an uncancelled movement whose application exists and belongs to
				// branchCode.
				while (bmFile1.get("cancelDate").equals("00000000") && nbaFile.equal(bmFile1.get("tempPolicyNo"))
					&& nbaFile.get("caseOwnerBranch").compareTo(branchCode)==0) {
					System.out.println("ALEX : RptPending 1.appNo=" + nbaFile.get("applicationNo") + " tlbranch = " + 
							nbaFile.get("caseOwnerBranch"));
					// ------- check 1
					if (nbaFile.get("applicationNo").compareTo("000000000")==0 || 
							nbaFile.get("applicationNo").trim().compareTo("")==0)
						break;
					// ดึงข้อมูลจาก RIDER และ INSURED
					if (!nbiFile.equal(bmFile1.get("tempPolicyNo")))
						break;
					// The rider key is the temp policy number plus a fixed suffix; a blank or zero
					// application number, or a missing insured or rider record, skips the movement
					// with no row.
					if (!nbrFile.equal(bmFile1.get("tempPolicyNo")+M.stou("ชว")))
						break;
					System.out.println("RptPending 2.tempPolicyNo="+bmFile1.get("tempPolicyNo"));
					// Only distributors whose structure ID starts with 'A' count; in-T branches
					// take the employee ID from its fourth character on, and others convert it
					// through chEmpID.
					if (distFile1.equal(nbaFile.get("salesID")) && distFile1.get("strID").charAt(0)=='A') {
						if (BankAssure.inT(nbaFile.get("caseOwnerBranch")))
							emnCode = M.setlen(distFile1.get("employeeID").substring(3),8);
						//  รหัสพนักงานของธนาคาร
						else
							emnCode = BankAssure.chEmpID(bankCode, distFile1.get("employeeID"));
						emnName = UNW.getFullName(distFile1.get("preName"), distFile1.get("firstName"), distFile1.get("lastName"));
						if (distFile2.equal(distFile1.get("parentStrID"))) {
							// dbrId is characters 4..8 of the parent structure ID, cut for CIMB,
							// and it keys both the bank branch name and the sales-co lookup; the
							// region code takes four characters for bank 025 and three for other
							// banks.
							dbrId = distFile2.get("strID").substring(4,9);
							if (bankCode.compareTo(BankAssure.CIMB)==0)
								dbrId = M.setlen(dbrId,3);
							if (bbFile.equal(bankCode+dbrId))
								bName = bbFile.get("bankBranchName");
							if (bankCode.compareTo("025")==0)
								regionCode = distFile2.get("parentStrID").substring(5,9);
							else
								regionCode = distFile2.get("parentStrID").substring(6,9);
							tem2 = getSalesCo(bankCode,dbrId);
							if (tem2!=null) {
								beHname = tem2[0];
								beHphone = tem2[1];
							}
						} // distFile2
					}
					// ผู้ขาย original
					if (distFile1.equal(nbaFile.get("originSalesID")) && distFile1.get("strID").charAt(0)=='A') {
						// distFile1 is now placed on originSalesID, but the seller values read
						// before are already held in emnCode and emnName.
						if (BankAssure.inT(nbaFile.get("caseOwnerBranch")))
							oEmpCode = M.setlen(distFile1.get("employeeID").substring(3),8);
						//  รหัสพนักงานของธนาคาร
						else
							oEmpCode = BankAssure.chEmpID(bankCode, distFile1.get("employeeID"));
						oEmpName = UNW.getFullName(distFile1.get("preName"), distFile1.get("firstName"), distFile1.get("lastName"));
					}
					System.out.println("RptPending 3.tempPolicyNo="+bmFile1.get("tempPolicyNo"));
					// beCode comes from the movement keyed by bank code plus temp policy number,
					// and the BE name from distributor ID "B"+bank+beCode+"V".
					if (bmFile2.equal(bankCode+nbaFile.get("tempPolicyNo"))) {
						beCode = bmFile2.get("smeCode");
						// get bank employee
						if (distFile2.equal("B"+bankCode+beCode+"V")) {
							beName = distFile2.get("firstName");
						}
						tem2 = getSalesCo(bankCode,beCode);
						if (tem2!=null) {
							beHname = tem2[0];
							beHphone = tem2[1];
						}
					}
					// ----------- เลข Contract Number
					if (nbiFile.equal(nbaFile.get("tempPolicyNo"))) {
						// The loan contract number is looked up first under the 777777 prefix and
						// then under "25" plus the application's yymm, and it stays empty if
						// neither is found.
						if (adtFile.equal("777777"+nbaFile.get("planCode")+"000"+nbaFile.get("applicationNo") + nbiFile.get("idNo")))
							remarks = adtFile.get("loanAcc1");
						else if(adtFile.equal("25"+nbaFile.get("yymm")+nbaFile.get("planCode")+"000"+nbaFile.get("applicationNo") + nbiFile.get("idNo")))
							remarks = adtFile.get("loanAcc1");
					}
					
					// A DSA SME code replaces any branch name found through the distributor.
					if (bmFile1.get("smeCode").startsWith("DSA"))
						bName = BankAssure.DSA_NAME;
					// beHname and beHphone are overwritten by each lookup that succeeds, in the
					// order branch sales-co, SME sales-co and then this match, so the last hit
					// wins.
					if (scdFile.equal(BankAssure.charBank(bankCode)+bmFile1.get("smeCode")) && 
							scpFile.equal(BankAssure.charBank(bankCode)+scdFile.get("salesID"))) {
						beHname = UNW.getFullName(scpFile.get("preName"), scpFile.get("firstName"), scpFile.get("lastName"));
						beHphone = scpFile.get("mobilePhone");
					}
					// w is the first slot whose yymm equals the application's; with no match the
					// filler, memo and underwriter columns stay empty, memoStatus included.
					int w=-1;
					for (int j=0;w<0 && j<keys.length;j++) {
						if (nbaFile.get("yymm").equals(yymms[j]))
							w = j;
					}	// for [ w ]
					// if match key
					if (w >=0) {
						mortAppFile = mortAppFileArr[w];
						if (mortAppFile.equal(nbaFile.get("planCode")+"000"+nbaFile.get("applicationNo"))) {
							filler = mortAppFile.get("filler");
						}
						// jobFile
						jobFile = jobFileArr[w];
						// mfc is reused here; the outer for update reassigns it from
						// bmFile1.next() before its condition runs, so this value never reaches
						// the outer loop.
						mfc = jobFile.great(nbaFile.get("applicationNo"));
						// while file has record
						int c = 0;
						while (mfc && jobFile.get("applicationNo").compareTo(nbaFile.get("applicationNo"))==0) {
							// A job counts as a memo only when its remark lacks the fixed word,
							// the psReceiveDate test passes and processNo is 10 or 11.
							if (jobFile.get("remark")
											.indexOf(M.stou("ยกเลิก"))<0 &&
									M.itis(jobFile.get("psReceiveDate"),'0') &&
									(jobFile.get("processNo").compareTo("10")==0 ||
											jobFile.get("processNo").compareTo("11")==0)) {
									c++;
									String s = "";
									// The memo number is characters 7..11 of the trimmed remark,
									// or fixed text when the remark is shorter than 12; two memos
									// give "s1-d1, s2-d2".
									if (jobFile.get("remark").trim().length()<12)
										s = M.stou("พบว่าออกหนังสือแจ้งดำเนินการไม่ได้");
									else
										s = jobFile.get("remark").trim().substring(7,12);
									if (c>1)
										memoNO += (", "+s+"-"+DateInfo.formatDate(1,jobFile.get("sendDate")));
									else if (c==1)
										memoNO = (s+"-"+DateInfo.formatDate(1,jobFile.get("sendDate")));
							} // if jobFile
							mfc=jobFile.next();
						} // while
						if (memoNO.length()>0)
							memoStatus = "Y";
						else
							memoStatus = "N";
						// applnFile
						applnFile = applnFileArr[w];
						// checked applnFile
						if (applnFile.equal(nbaFile.get("applicationNo")) && 
								empFile.equal(applnFile.get("underwriter"))) {
							// The underwriter comes from the appln record and then the employee
							// record; section 2404 shows BOD, and any other section shows
							// Underwriter.
							empCode = empFile.get("employeeNo");
							empName = UNW.getFullName(empFile.get("preName"), empFile.get("firstName"), empFile.get("lastName"));
							if (empFile.get("section").compareTo("2404")==0)
								empSection = "BOD";
							else
								empSection = "Underwriter";
						} // if applnFile
					} //if key
					System.out.println("RptPending 4.tempPolicyNo="+bmFile1.get("tempPolicyNo"));
					// Columns follow headTable order; the loan status column shows the mortgage
					// filler, and the last column shows the loan account.
					drawText(0,i,1,W_NUMBER_R,Integer.toString(k+1));
					drawText(1,i,1,W_TEXT_C,nbaFile.get("applicationNo"));
					drawText(2,i,1,W_TEXT_C,nbaFile.get("tempPolicyNo"));
					drawText(3,i,1,W_TEXT_L,nbiFile.get("firstName"));
					drawText(4,i,1,W_TEXT_L,nbiFile.get("lastName"));
					drawText(5,i,1,W_TEXT_C,nbaFile.get("planCode"));
					drawText(6,i,1,W_TEXT_C,StatusInfo.modeStatus(nbaFile.get("mode")));
					drawText(7,i,0,W_NUMBER_R,nbrFile.get("sum"));
					drawText(8,i,0,W_NUMBER_R,nbaFile.get("totalPremium"));
					drawDate(9,i,1,W_DATE_C,nbaFile.get("effectiveDate"));
					drawText(10,i,1,W_TEXT_C,regionCode);
					drawText(11,i,1,W_TEXT_C,dbrId);
					drawText(12,i,1,W_TEXT_L,bName);
					drawText(13,i,1,W_TEXT_C,beCode);
					drawText(14,i,1,W_TEXT_L,beName);
					drawText(15,i,1,W_TEXT_C,emnCode);
					drawText(16,i,1,W_TEXT_L,emnName);
					drawText(17,i,1,W_TEXT_C,oEmpCode);
					drawText(18,i,1,W_TEXT_L,oEmpName);
					drawText(19,i,1,W_TEXT_L,beHname);
					drawText(20,i,1,W_TEXT_C,beHphone);
					drawDate(21,i,1,W_DATE_C,bmFile1.get("paymentDate"));
					drawDate(22,i,1,W_DATE_C,bmFile1.get("faxApp"));
					drawDate(23,i,1,W_DATE_C,bmFile1.get("submitApp"));
					drawText(24,i,1,W_TEXT_C,filler);
					drawText(25,i,1,W_TEXT_C,memoStatus);
					drawText(26,i,1,W_TEXT_C,memoNO);
					drawText(27,i,1,W_TEXT_C,empCode);
					drawText(28,i,1,W_TEXT_L,empName);
					drawText(29,i,1,W_TEXT_C,empSection);
					drawText(30,i,1,W_TEXT_L,remarks);
					i++; k++;	
					// This break ends the single pass after the row is written.
					break;
				}	// end while nbaFile.get("cancelDate"):
			} // end for bankMovement from distributor, nbapplication
			System.out.println("RptPending prepare end before save file");
			// The workbook is written only after all rows are drawn.
			saveBook(fileName);
			System.out.println("RptPending prepare end after  save file");
		} catch (Exception ex) {
			System.out.println("RptPending error="+ex.getMessage());
			// Only the message is passed on, so callers see neither the first exception's type nor
			// its stack.
			throw new Exception(ex.getMessage());
		}
	} // doReport
	
	public void defineStyle() throws Exception {
		fontName = "Browallia New";
		font = new HSSFFont[2];
		// The two fonts differ only in the boolean argument; font[0] feeds the title and header
		// style, and font[1] feeds every data style.
		font[0] = getFont((short)16,true,(short)8);
		font[1] = getFont((short)16,false,(short)8);
		style = new HSSFCellStyle[MAX_STYLE];
		style[LO_TEXT_C] = getTextStyle(font[0],
				CellStyle.ALIGN_CENTER,(short)52,fmNone);
		style[W_TEXT_L]  = getTextStyle(font[1],
				CellStyle.ALIGN_LEFT,(short)9,fmNone);
		style[W_TEXT_C]  = getTextStyle(font[1],
				CellStyle.ALIGN_CENTER,(short)9,fmNone);
		style[W_NUMBER_R]= getTextStyle(font[1],
				CellStyle.ALIGN_RIGHT,(short)9,fmNumber);
		style[W_RADIX_R] = getTextStyle(font[1],
				CellStyle.ALIGN_RIGHT,(short)9,fmRadix);
		style[W_DATE_C]  = getTextStyle(font[1],
				CellStyle.ALIGN_CENTER,(short)9,fmDate);
	} // defineStyle

	
	public String[] getSalesCo(String bnCode,String sMeCode)
	throws Exception {
		// A bank letter starting with 'C' adjusts the SME code first; the result is the name and
		// mobile phone, or null when the branch or person is not found, and callers then keep
		// their earlier values.
		String s = BankAssure.charBank(bnCode);
		if (s.charAt(0) == 'C')
			sMeCode = M.setlen(sMeCode,3);
		if (scbFile.equal(s+sMeCode) && scpFile.equal(s+scbFile.get("salesID"))) {
			return new String[] {UNW.getFullName(scpFile.get("preName"), scpFile.get("firstName"), scpFile.get("lastName")),scpFile.get("mobilePhone")};
		} else {
			return null;
		}
	} // getSaleCo
	
	public static void main(String[] args) {
		try
		{
			RptPending pending = new RptPending();
			// args[0] is the output file, args[1] the bank code and args[2] the branch code; with
			// fewer arguments the throw is caught and printed.
			String []params = {args[1], args[2]};
			pending.doReport(args[0],params);
			System.out.println("success end.");
			// the report's file, framed as RtePendingApp reads it
			System.out.println("XYZ"+args[0]+"ZYX");
		} catch (Exception ex) {
			System.out.println("class RptPending Exception --> "+ex.getMessage());	
			ex.printStackTrace();
		}
	}
} // RptPending
