/*
 * Reconciles each bank-master policy with its source system and records the status changes that
 * fall on the run date. The date comes from the first argument, or the system date if none is
 * given. Each bankmaster row is read from first to last. Rows not already in a closed status get a
 * fresh status from the mortgage certificate file (bank MRTA plans) or from ordmast (other plans),
 * and the row is updated. When the new status date equals the run date, a transaction is issued
 * through BankMaster and a line is appended to the status log.
 */
package rte.bl.adc.master;

import insure.PlanType;

import java.io.FileOutputStream;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.support.DateInfo;

public class ScanStatus {
	public static void main(String[] args) {
		try {
			String date = DateInfo.sysDate();
			if (args.length>0) date = args[0];
			new ScanStatus(date);
		}
		catch (Exception e) { e.printStackTrace(); }
	}
	protected ScanStatus(String date) throws Exception {
		String curDate = DateInfo.sysDate();
		// The log file and the BankMaster helper are both keyed by the run date, so reruns for
		// another date write to that date's log.
		FileOutputStream out = BankMaster.getLogFile(date,"status");
		BankMaster bm = new BankMaster('X',date);
		Mrecord bm1 = CFile.opens("adc","bankmaster");
		Mrecord bm2 = CFile.opens("mstpolicy","ordmast");
		Mrecord mt  = CFile.opens("mortgage","cert");
		Mrecord app = CFile.opens("cbranch","nbapplication");
		Mrecord ref = CFile.opens("cunderwrite","refuse");
		Mrecord mov = CFile.opens("adc","bankmovement");
		Mrecord bra = CFile.opens("cunderwrite","distributor");
		ref.start(1);
		boolean ok = bm1.first();
		while (ok) {
			String key = bm1.get("policyRef");
			String policyNo  = bm1.get("policyNo");
			System.out.println("Scan Master:"+bm1.get("policyStatus1"));
			ok = true;
			// Rows whose status1 is already X, *, #, S or D are not looked up again; only the
			// cursor advance below runs for them.
			if (bm1.get("policyStatus1").compareTo("X")!=0 &&
					bm1.get("policyStatus1").compareTo("*")!=0 &&
					bm1.get("policyStatus1").compareTo("#")!=0 &&
					bm1.get("policyStatus1").compareTo("S")!=0 &&
					bm1.get("policyStatus1").compareTo("D")!=0) {
				String s = bm1.get("policyStatus1");
				String status1 = bm1.get("policyStatus1"), status2 = bm1.get("policyStatus2"),
				statusDate = curDate, cur = date;
				System.out.println("A======="+bm1.get("policyRef")+" "+bm1.get("policyNo")+" "+bm1.get("planCode"));
				if (PlanType.isBankMRTA(bm1.get("planCode"))) { //c/l
					// The certificate key is planCode followed by policyNo. If it is missing, ok
					// turns false and the row is left unchanged.
					ok = mt.equal(bm1.get("planCode")+policyNo);
					if (ok) {
						// For MRTA, status2 keeps the bankmaster value, and status1 is translated
						// from statCer by BankMaster.statusCL. A statCer starting with 'M' takes
						// matureDate as its status date; any other takes deadDate.
						status1 = bm.statusCL(mt.get("statCer"));
						statusDate = mt.get("deadDate");
						if (mt.get("statCer").charAt(0)=='M') statusDate = mt.get("matureDate");
						System.out.println("B======="+bm1.get("policyRef")+" "+bm1.get("policyNo")+
								" "+bm1.get("planCode")+"status:"+status1);
					}
				}
				else { ok = bm2.equal(policyNo);
					if (ok) {
						status1 = bm2.get("policyStatus1");
						status2 = bm2.get("policyStatus2");
						statusDate = bm2.get("policyStatusDate1");
						// Plan details are copied from ordmast so the transactions written below
						// carry current plan data.
						bm1.set("planCode",bm2.get("planCode"));
						bm1.set("sum",bm2.get("sum"));
						bm1.set("mode",bm2.get("mode"));
						bm1.set("payPeriod",bm2.get("payPeriod"));
						System.out.println("PolicyNo:"+bm2.get("policyNo")+" "+bm2.get("policyStatus1")+" "+bm2.get("policyStatus2"));
						if (bra.equal(bm2.get("salesID"))) {
							// substring(4,9) takes the five characters at positions 4 to 8 of
							// parentStrID, and substring(2) drops the first two characters of
							// employeeID. Shorter values throw StringIndexOutOfBoundsException and
							// end the scan.
							bm1.set("branchCode",bra.get("parentStrID").substring(4,9));
							bm1.set("sellerCode",bra.get("employeeID").substring(2));
							bm1.set("referCode",bra.get("employeeID").substring(2));
						}
					}
				}
				if (ok) {
					System.out.println("CheckStatus:"+bm1.get("policyNo")+"status:"+status1+
							":"+bm1.get("policyStatus1")+" StatusDate:"+statusDate);
					bm1.set("policyStatus1",status1);
					bm1.set("policyStatus2",status2);
					// The new statuses are saved before any transaction is written, so a later
					// failure still leaves the row updated.
					bm1.update();
					cur = date;
					// cur becomes the movement's cancelDate when a bankmovement record keyed by
					// bankCode+policyRef exists and M.itis does not report its cancelDate as '0'.
					if (mov.equal(bm1.get("bankCode")+bm1.get("policyRef")) &&
							!M.itis(mov.get("cancelDate"),'0'))
						cur = mov.get("cancelDate");
					System.out.println("OK:"+bm1.get("policyNo")+"status:"+status1+
							":"+bm1.get("policyStatus1")+"======"+cur+" "+date);
					// When status1 occurs within this code string, cur is replaced by the status
					// date. cur only affects the "Found" trace below.
					if ("*#JXSCYDBMAR".indexOf(status1)>=0) cur = statusDate;
					if (cur.compareTo(date)==0 && (status1.charAt(0)!='I'&& status1.charAt(0)!='F')) System.out.println
						("------Found:"+bm1.get("policyNo")+"status:"+status1+
								":"+bm1.get("policyStatus1")+" StatusDate:"+statusDate+
								"======"+cur+" "+date);
					if (statusDate.compareTo(date)==0 && (status1.charAt(0)!='I'&& status1.charAt(0)!='F')) { // today statusDate
						System.out.println("--------------------Write:"+bm1.get("policyNo")+"status:"+status1+
								":"+bm1.get("policyStatus1")+"Date:"+date);
						// Each status maps to one call. '#' goes to freelookPolicy and 'X' to
						// contestPolicy. The others go to insertTransStatusPolicy with a type (CL
						// or AA), a reason code (R9 to R17) and a Y/N flag, for example L gives
						// AA, R10, N. Statuses not listed write only the log line.
						if (status1.compareTo("#")==0) bm.freelookPolicy(bm1.copy());
						else if (status1.compareTo("X")==0) bm.contestPolicy(bm1.copy());
						else if (status1.compareTo("*")==0) bm.insertTransStatusPolicy(bm1.copy(),"CL","R9","Y",statusDate);
						else if (status1.compareTo("L")==0) bm.insertTransStatusPolicy(bm1.copy(),"AA","R10","N",statusDate);
						else if (status1.compareTo("J")==0) bm.insertTransStatusPolicy(bm1.copy(),"AA","R11","Y",statusDate);
						else if (status1.compareTo("A")==0 || status1.compareTo("E")==0) bm.insertTransStatusPolicy(bm1.copy(),"AA","R12","Y",statusDate);
						else if (status1.compareTo("R")==0 || status1.compareTo("U")==0) bm.insertTransStatusPolicy(bm1.copy(),"AA","R13","Y",statusDate);
						else if (status1.compareTo("S")==0 || status1.compareTo("C")==0 ||
								status1.compareTo("Y")==0) bm.insertTransStatusPolicy(bm1.copy(),"CL","R14","Y",statusDate);
						else if (status1.compareTo("D")==0) bm.insertTransStatusPolicy(bm1.copy(),"CL","R15","Y",statusDate);
						else if (status1.compareTo("B")==0) bm.insertTransStatusPolicy(bm1.copy(),"AA","R16","Y",statusDate);
						else if (status1.compareTo("M")==0) bm.insertTransStatusPolicy(bm1.copy(),"CL","R17","Y",statusDate);
						// The log line is policyNo;policyRef;status1;status2.
						out.write(M.utos(policyNo+";"+key+";"+status1+";"+status2+"\n"));
					}// end if
				}// end if ok	
			}// end if
			ok = bm1.next();
		}
	}
}
