/*
 * Command-line batch that writes a colon-separated text report with one line per qualifying policy
 * and its summed due amount. main splits its single argument on ':' into an output path and a
 * date, and all of the work runs inside the constructor. The constructor collects distinct sales
 * entries from distributor records whose parentStrID begins with "B022", then calls
 * searchInMasterFile once per entry, passing each entry through the shared field current. The due
 * figure comes from a remote CheckPayPremium call. Any exception in the constructor or in
 * searchInMasterFile prints a message and ends the JVM with status 1.
 */
package rte.bl.adc.report;

import java.io.FileOutputStream;
import java.util.Vector;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.Record;
import manit.rte.Result;

import utility.adc.BF;
import utility.cfile.CFile;
import utility.claim.Master;
import utility.prename.Prename;
import utility.rteutility.PublicRte;
import utility.support.DateInfo;
import utility.support.StatusInfo;
import utility.underwrite.BankAssure;

public class DelayInterest  {
	/**
	 * Each element is a String[5] of salesID, parentStrID, that strid's own parentStrID looked up
	 * in dis3File, full name, and employeeID.
	 */
	Vector vSalesID = new Vector();
	/**
	 * There are two handles on the same distributor file, one on key 3 and one on key 4, so the
	 * strid lookups in insertVector do not move the parentStrID scan on dis4File.
	 */
	Mrecord dis3File = null;
	Mrecord dis4File = null;
	
	Mrecord nbcimbFile = null;
	Mrecord bmoveFile = null;


	public final static int RW_ACC = 4;
	public final static int RW_CREDIT = 5;
	public final static int RW_OTHER = 6;
	
	public final static int NC_CASH = 0;
	public final static int NC_ACC = 1;
	public final static int NC_CREDIT = 2;
	public final static int NC_OTHER = 3;
	
	/**
	 * Indexes match the constants above: NC_CASH through NC_OTHER map to 0 to 3 and RW_ACC through
	 * RW_OTHER map to 4 to 6, so pay[RW_CREDIT] is "CREDIT".
	 */
	String[] pay = {"CASH", "ACCOUNT", "CREDIT", "OTHER", "ACCOUNT", "CREDIT", "OTHER"};
	String pathFileName = "/tmp/";
	static String sysDate = DateInfo.sysDate();

	static String bankCode = "";
	static String sinceDate = "";

	int lenParam;
	
	/**
	 * The vSalesID entry being processed; it is set just before each searchInMasterFile call.
	 */
	String[] current;

	FileOutputStream fOut, eOut;
	
	Master mstClass = new Master();
	String date = "";
	
	/** 
	 * @wbp.parser.entryPoint
	 */
	DelayInterest(String fFile, String d) {
		// Any failure prints a message and calls System.exit(1).
		try {
			System.out.println("DelayInterest fileName = " + fFile + " date = " + d);
			date = d;
			fOut = new FileOutputStream(fFile);
			eOut = new FileOutputStream("/tmp/NoInterest.txt");
			// The header has 18 columns, matching the 18 values searchInMasterFile writes; every
			// line ends with a trailing ':' before the newline.
			String str = "RegionCode:BranchCode:BranchName:PolicyNo:Product:InsuredFirstName:InsuredLastName:Sum:LifePremium:IssuedDate:EffectiveDate:SaleID:SaleName:PolicyStatus1:PolicyStatueDate1:Due Date:Payment Mode:Interest"
				+ ":\n";
			fOut.write(M.utos(str));

			dis4File = CFile.opens("distributor@cunderwrite");
			if (!dis4File.start(4)) {
				throw new Exception(
					"cann't start parentStrID key in "
						+ dis4File.name()
						+ " error="
						+ dis4File.lastError());
			}
			
			dis3File = CFile.opens("distributor@cunderwrite");
			if (!dis3File.start(3)) {
				throw new Exception(
					"cann't start strid key in "
						+ dis3File.name()
						+ " error="
						+ dis3File.lastError());
			}
			
			nbcimbFile = CFile.opens("nbapplication@cimb");
			bmoveFile = Masic.opens("bankmovement@adc");

			System.out.println("1.bankCode=" + bankCode);
			vSalesID = new Vector();
			
			String pStrID = "B022";
			// great positions past the key "B022", and the loop continues while the first four
			// characters of parentStrID equal "B022", so it covers every parentStrID with that
			// prefix; each one needs at least four characters.
			boolean ok = dis4File.great(pStrID);
			System.out.println("ok=" + ok + dis4File.get("parentStrID") + " key="+ pStrID);
			for(; ok && pStrID.compareTo(dis4File.get("parentStrID").substring(0,4)) == 0; ok = dis4File.next()) {
					insertVector(dis4File.get("salesID"), dis4File.get("parentStrID"),
						dis4File.get("firstName") + " " + dis4File.get("lastName"),
						dis4File.get("employeeID"));						
			}
	
			// Each distinct salesID gets one pass, and every pass reopens all of its lookup files.
			for(int i=0;i<vSalesID.size();i++) {
				current = (String[]) vSalesID.elementAt(i);				
				searchInMasterFile();
			}
			
			dis4File.close();
			dis3File.close();
			fOut.close();
			eOut.close();
			
		} catch (Exception ee) {
			System.out.println("DelayInterest. error=" + ee.getMessage());
			System.exit(1);
		}
	}
	
	/**
	 * Walks the policies in ordmast (key 3, salesID) for current[0]. Only a policy with status "A"
	 * or "R" and branch "804" produces an output line.
	 */
	void searchInMasterFile() {
		try {
			Mrecord ordmast = CFile.opens("ordmast@mstpolicy");
			Mrecord payer = CFile.opens("payer@mstperson");
			Mrecord telephone = CFile.opens("telephone@mstperson");
			Mrecord person = CFile.opens("person@mstperson");
			Mrecord name = CFile.opens("name@mstperson");
			Mrecord address = CFile.opens("address@mstperson");
			Mrecord paybanktype = CFile.opens("paybanktype@fnapaybank");
			Mrecord rider = CFile.opens("rider@mstpolicy");
			Mrecord compensateid = CFile.opens("compensateid@mstperson");
			Mrecord bankpolicy = CFile.opens("bankpolicy@fnapaybank");
			Mrecord creditpolicy = CFile.opens("creditpolicy@fnapaybank");
			Mrecord nbrider = CFile.opens("nbrider@cbranch");

			if (!ordmast.start(3)) {
				throw new Exception(
					"cann't start salesID key in " + ordmast.name() + " error=" + ordmast.lastError());
			}

			Mrecord bankBranch = CFile.opens("bankbranch@adc");
			Mrecord nbApplication = CFile.opens("nbapplication@cbranch");
			if (!nbApplication.start(3)) {
				throw new Exception(
					"cann't start policyNo key in " + nbApplication.name() + " error=" + nbApplication.lastError());
			}
			
			boolean ok = ordmast.great(current[0]);
			// The loop stops at the first record with a different salesID, because great only
			// positions the cursor and does not filter.
			for (; ok && current[0].compareTo(ordmast.get("salesID")) == 0; ok = ordmast.next()) {
				if((ordmast.get("policyStatus1").compareTo("A") == 0) || ordmast.get("policyStatus1").compareTo("R") == 0) {
					if(ordmast.get("branch").compareTo("804") != 0) {
						continue;
					}
					String sId = current[0];
					String bSid = current[1];
					// Characters 7 to 9 of the parentStrID become the branch code used for the
					// bank branch lookup, so parentStrID needs at least nine characters.
					String b = bSid.substring(6, 9);
					// current[2] is the grandparent strid, or "0000000000" when none was found;
					// characters 6 to 9 of it fill RegionCode, giving "0000" in the not-found
					// case.
					String dId = current[2];
					String dName = current[3];
					String eId = current[4];
				
					System.out.println("policyNo=" + ordmast.get("policyNo") + " bstrid=" + bSid + " dstrid=" + dId);
					// A failed lookup resets that record with BF.initRecord, so the line gets
					// initialised fields instead of the previous policy's data. The lookups form a
					// chain: the name comes from the ordmast nameID, and the person from the
					// name's personID.
					if (!nbApplication.equal(ordmast.get("policyNo"))) {
						BF.initRecord(nbApplication);
					}
					
					if (!bankBranch.equal(BankAssure.CIMB + b)) {
						BF.initRecord(bankBranch);
					}
					
					if (!payer.equal(ordmast.get("policyNo"))) {
						BF.initRecord(payer);
					}
					if (!name.equal(ordmast.get("nameID"))) {
						BF.initRecord(name);
					}
					if (!person.equal(name.get("personID"))) {
						BF.initRecord(person);

					}
					Record insured = person.copy();
					Record ename = name.copy();
					Record eaddr = address.copy();
			
					// Passes the policy and report date with the flags shown. A non-zero status
					// writes "-" in the Interest column. Otherwise element 1 of the returned
					// Vector holds String[] rows, and their info[4] values are added to the
					// starting "0" as decimal text.
					Result result = PublicRte.getClientResult("blservice", "rte.bl.service.renew.CheckPayPremium", new String[] {"O", ordmast.get("policyNo"), date, "N", "P"});
					String due = "0";
			
					System.out.println("result --> " + result.value());
					if(result.status() != 0) {
						due = "-";
					} else {
						Vector tmp = (Vector)result.value();
						tmp = (Vector)tmp.elementAt(1);
						for(int j=0;j<tmp.size();j++) {
							String[] info = (String[])tmp.elementAt(j);
							due = M.addnum(due, info[4]);
						}
					} // end of else

					System.out.println("ok .... ++");
					String str = dId.substring(5, 9) + ":";
					str += b + ":";
					str += bankBranch.get("bankBranchName").trim() + ":";
					str += ordmast.get("policyNo") + ":";
					str += ordmast.get("planCode") + ":";
					str += ename.get("firstName") + ":";
					str += ename.get("lastName") + ":";
					str += ordmast.get("sum") + ":";
					str += ordmast.get("lifePremium") + ":";
					// The issued date is the application's policyDate and is formatted with style
					// 1, like the other dates on the line.
					str += DateInfo.formatDate(1, findIssuedDate(BankAssure.CIMB, nbApplication)) + ":";
					str += DateInfo.formatDate(1, ordmast.get("effectiveDate")) + ":";
					str += BankAssure.chEmpID(BankAssure.CIMB, eId) + ":";												
					str += dName + ":";
					str += ordmast.get("policyStatus1") + ":";
					str += DateInfo.formatDate(1, ordmast.get("policyStatusDate1")) + ":";
					str += DateInfo.formatDate(1, ordmast.get("dueDate")) + ":";
					str += StatusInfo.modeStatus(nbApplication.get("mode")) + ":";
					str += due + ":";
					
					
					fOut.write(M.utos(str + "\n"));						
					System.out.println(str);
				} // end if
			} // end for
			ordmast.close();
			payer.close();
			telephone.close();
			person.close();
			name.close();
			address.close();
			paybanktype.close();
			rider.close();
			compensateid.close();
			bankpolicy.close();
			creditpolicy.close();
			nbrider.close();
			bankBranch.close();
			nbApplication.close();
		} catch (Exception ee) {
			System.out.println("DelayInterest() error=" + ee.getMessage());
			System.exit(1);
		}
	}

	/**
	 * Keeps first-seen order and skips a sid already held, using a linear scan of the list. The
	 * parent strid comes from dis3File keyed on bsid, and falls back to "0000000000" when bsid is
	 * absent.
	 */
	void insertVector(String sid, String bsid, String name, String eid) {
		int size = vSalesID.size();
		for(int i=0;i<size;i++) {
			String temp[] = (String[]) vSalesID.elementAt(i);
			if(temp[0].compareTo(sid) == 0) {
				return;
			}
		}
		String pSid = "0000000000";
		if(dis3File.equal(bsid)) {
			pSid = dis3File.get("parentStrID");
		}
		vSalesID.addElement(new String[] {sid, bsid, pSid, name, eid});
	}

	/**
	 * Sums the riderPremium field of each Record as decimal text; an empty vector gives "0".
	 */
	String sumRiderPremium(Vector rides) {
		String amount = "0";
		int sz = rides.size();
		for(int i=0;i<sz;i++) {
			Record ride = (Record) rides.elementAt(i);
			amount = M.addnum(amount, ride.get("riderPremium"));
		}
		return amount;
	}
	
	/**
	 * For BankAssure.CIMB it returns the application payDate keyed by policy number; for other
	 * banks it returns submitApp from bankmovement keyed by bank code plus policy number. It
	 * returns "00000000" when the record is not found.
	 */
	String findSubmitDate(String bankCode, String pNo) {
		if(bankCode.compareTo(BankAssure.CIMB) == 0) {
			if(nbcimbFile.equal(pNo)) {
				return nbcimbFile.get("payDate");
			}
		} else {
			if(bmoveFile.equal(bankCode + pNo)) {
				return bmoveFile.get("submitApp");
			}
		}
		
		return "00000000";
	}
	
	/**
	 * Every branch returns nb's policyDate, so the result does not depend on bankCode.
	 */
	String findIssuedDate(String bankCode, Mrecord nb) {
		String date = "00000000";

		if(bankCode.compareTo(BankAssure.BAY) == 0) {
			if(nb.get("policyDate").length() != 0) {
				date = nb.get("policyDate");
			} else {
				date = nb.get("policyDate");
			}
		} else {
			date = nb.get("policyDate");
		}
		
		return date;
	}
	
	private String getPreName(String tmp) {
		String tof = Prename.getAbb(tmp);
		// A null from Prename.getAbb becomes a single space.
		return tof != null ? tof : " ";
	}
	
	public static void  main(String args[]) {
		try{
			// args[0] must look like "outputPath:date". A missing part throws, and the exception
			// is caught below and printed.
			String[] param = args[0].split(":");
			System.out.println("param.length = " + param.length);
			
			for(int i=0;i<param.length;i++) {
				System.out.println("param[" + i + "] = " + param[i]);
			}

			DelayInterest from = new DelayInterest(param[0], param[1]);
		} catch(Exception ee) {
			System.out.println("error DelayInterest:" + ee.getMessage());
		}		
	}
	
}
