/*
 * Builds a report of pending UOB bank-assurance applications from the "bankmovement@adc" records,
 * grouped three ways. result first creates zeroed counter tables, one overall table and one per
 * region code read from "distributor@cunderwrite". searchReport then walks the movement records
 * and finds each policy's pending codes in the yearly "banktrans" files. It adds the policy's
 * annual premium to the matching counters and inserts one sorted detail row per counted policy.
 * The counters are kept as numeric strings and updated with M.addnum, so each key must be seeded
 * with "0" before searchReport runs.
 */
package rte.bl.adc.report.uob;

import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.Mrte;

import utility.adc.excel.uob.DrawPendingByArea;
import utility.cfile.CFile;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteRptPendingByArea extends Mrte {

	/**
	 * Captured once when the object is built and used both as the cut-off for issue and cancel
	 * dates and as the end date for pending-day counts, so a long run keeps one consistent
	 * "today".
	 */
	private String sysdate = DateInfo.sysDate();
	/**
	 * Built with the same sysdate so that every policy lookup and working-day count shares the
	 * report's reference date.
	 */
	private GetPolicyData data = new GetPolicyData(sysdate);
	/**
	 * The key prefixes shared with the Excel drawer; every counter key is one of these prefixes
	 * plus "Case", "Api", "Bkk" or "Upc".
	 */
	private String[] type = DrawPendingByArea.type;

	public boolean paramOK(Object param) {
		return true;
	}

	@Override
	public Object result(Object param) throws Exception {
		Hashtable<String, String> pendingType = new Hashtable<String, String>();
		initPendingType(pendingType);
		Vector<Hashtable<String, String>> pendingArea = new Vector<Hashtable<String, String>>();
		Vector<Hashtable<String, String>> pendingRaw = new Vector<Hashtable<String, String>>();
		initPendingTypeArea(pendingArea);
		searchReport(pendingType, pendingArea, pendingRaw);
		
		printRaw(pendingRaw);

		Object obj[] = { pendingType, pendingArea, pendingRaw };
		return obj;
	}

	private void printPendingType(Hashtable<String, String> pendingType) {
		for (int i=0; i<type.length; i++) {
			System.out.println("------------- pending type "+(i+1)+" -------------");
			System.out.println("- "+type[i]+"Case:"+pendingType.get(type[i]+"Case"));
			System.out.println("- "+type[i]+"Api:"+pendingType.get(type[i]+"Api"));
			System.out.println("- "+type[i]+"Bkk:"+pendingType.get(type[i]+"Bkk"));
			System.out.println("- "+type[i]+"Upc:"+pendingType.get(type[i]+"Upc"));
			System.out.println("-----------------------------------------");
		}
	}

	private void printPendingArea(Vector<Hashtable<String, String>> pendingArea) {
		for (int i=0; i<pendingArea.size(); i++) {
			Hashtable<String, String> ht = pendingArea.get(i);
			System.out.println("------------- pending type Area"+(i+1)+" -------------");
			System.out.println("- type:"+ht.get("area"));
			for (int j=0; j<type.length; j++) {
				System.out.println("- "+type[j]+"Case:"+ht.get(type[j]+"Case"));
				System.out.println("- "+type[j]+"Api:"+ht.get(type[j]+"Api"));
			}
			System.out.println("---------------------------------------------");			
		}
	}

	private void printRaw(Vector<Hashtable<String, String>> pendingRaw) {
		for (int i=0; i<pendingRaw.size(); i++) {
			Hashtable<String, String> ht = pendingRaw.get(i);
			System.out.println("------------- pending type raw "+(i+1)+" -------------");
			Set<String> keys = ht.keySet();
			for (String key : keys) {
				String content = ht.get(key);
				System.out.println("\""+key+"\" is "+content);
			}
			System.out.println("---------------------------------------------");	
		}
	}
	
	/**
	 * Scans distributor records by key 3 from "D" plus the UOB code and stops at the first strID
	 * whose first four characters differ. This relies on that index keeping all UOB distributors
	 * together. Any failure is printed and yields an empty list, so the report then has no area
	 * rows.
	 */
	private Vector<String> getRegion() {
		 try {
				Vector<String> region = new Vector<String>();
				Mrecord mrd = CFile.opens("distributor@cunderwrite");
				mrd.start(3);
				boolean ok = mrd.equalGreat("D" + BankAssure.UOB);
				while (ok
						&& mrd.get("strID").substring(0, 4).compareTo(
								"D" + BankAssure.UOB) == 0) {
					String strID = mrd.get("strID");
					// Each region code is added only once, however many distributors share it.
					String regionCode = BankAssure.getRegionCode(BankAssure.UOB, strID);
					if (!region.contains(regionCode)) {
						region.add(regionCode);
					}
					ok = mrd.next();
				}
				return region;
			} catch (Exception er) {
				er.printStackTrace();
			}
			return new Vector<String>();
	}
	
	/**
	 * Seeds every prefix with four zero counters; countPendingType reads these keys and passes
	 * them to M.addnum, which needs a value to add to.
	 */
	private void initPendingType(Hashtable<String, String> pendingType) {
		for (int i=0; i<type.length; i++) {
			pendingType.put(type[i]+"Case", "0");
			pendingType.put(type[i]+"Api", "0");
			pendingType.put(type[i]+"Bkk", "0");
			pendingType.put(type[i]+"Upc", "0");
		}
	}

	/**
	 * Creates one table per region in the order getRegion found them, each holding only "Case" and
	 * "Api" counters plus the "area" name that countPendingTypeArea matches on.
	 */
	private void initPendingTypeArea(Vector<Hashtable<String, String>> pendingArea) {
		Vector<String> region = getRegion();
		for (int k=0; k<region.size(); k++) {
			String r = region.get(k);
			Hashtable<String, String> ht = new Hashtable<String, String>();
			ht.put("area", r);
			for (int i=0; i<type.length; i++) {
				ht.put(type[i]+"Case", "0");
				ht.put(type[i]+"Api", "0");
			}	
			pendingArea.add(ht);
		}
	}

	/**
	 * Starts at the UOB code followed by eight zeros on index 4. It continues while bankCode stays
	 * UOB and issueDate passes the M.itis '0' test. Records cancelled on or before sysdate are
	 * skipped. Failures are rethrown, unlike getRegion, so a broken movement file aborts the
	 * report.
	 */
	private void searchReport(Hashtable<String, String> ht, Vector tp, Vector raw) {
		try {
			Mrecord mr = CFile.opens("bankmovement@adc");
			mr.start(4);
			boolean ok = mr.equal(BankAssure.UOB+"00000000");
			while (ok
				   && mr.get("bankCode").compareTo(BankAssure.UOB) == 0
				   && M.itis(mr.get("issueDate"), '0')) {
				   String tempNo = mr.get("tempPolicyNo");
				   System.out.println("---------------------------------------- tempPolicyNo:"+tempNo);
				   if (!M.itis(mr.get("issueDate"), '0') && 
					mr.get("issueDate").compareTo(sysdate)<=0) {
					System.out.println("- continue with issue:"+mr.get("issueDate"));
					   ok = ok = mr.next();
				   } else if (!M.itis(mr.get("cancelDate"), '0') && 
					mr.get("cancelDate").compareTo(sysdate)<=0) {
					System.out.println("- continue with cancel:"+mr.get("cancelDate"));
					   ok = ok = mr.next();
				   } else {
					System.out.println("- now pending");
					   String pt = getPendingType(tempNo);
					   // A policy with no submit date, or with no "PD" transactions in any yearly
					   // file, is left out of every count and of the detail list.
					   if (pt.trim().length()==0) {
						System.out.println("continue with no pending type");
						   ok = mr.next();
						   continue;
					   }
					   String area = data.getAreaCode(tempNo);
					   String api = data.getAnnualPremium(tempNo);
					   // The overall totals are counted even when the area is not in the region
					   // list. countPendingTypeArea would then add nothing, so the overall totals
					   // can exceed the sum of the area rows.
					   countPendingType(ht, pt, area, api);
					   countPendingTypeArea(tempNo, tp, raw, pt, area, api);
					   ok = mr.next();
				   }
			}
		} catch (Exception er) {
			er.printStackTrace();
			throw new RuntimeException(er);
		}
	}
	
	/**
	 * Collects the distinct transCode values of "PD" transactions for the policy, each followed by
	 * ':'. Two codes would give a result such as "PS:P2:". On any exception the result is empty,
	 * which makes searchReport skip the policy.
	 */
	private String getPendingType(String tempNo) {
		try {
			String type = "";
			String sdate = data.getSubmitDate(tempNo);
			if (sdate.trim().length()==0 || M.itis(sdate, '0')) {
				System.out.println("- return with submitDate "+sdate);
				return "";
			}
			// The year range runs from sysdate's year down to the submit year inclusive, so a
			// policy submitted two years back reads up to three files. Years with no file are
			// skipped rather than failing.
			String ryyyy = sysdate.substring(0, 4);
			String eyyyy = sdate.substring(0,4);
			System.out.println("- ryyyy "+ryyyy+" eyyyy "+eyyyy);
			// walk yearly transaction files back from the current year to the submit year
			while (ryyyy.compareTo(eyyyy)>=0) {
				String filename = "banktrans"+ryyyy+"@adc";
				if (!CFile.isFileExist(filename)) {
					System.out.println("- continue with can not open "+filename);
					ryyyy = M.subnum(ryyyy, "1");
					continue;
				}
				System.out.println("- open file "+filename);
				Mrecord bt = CFile.opens(filename);
				boolean ok = bt.equalGreat(tempNo);
				while (ok
						&& bt.get("policyRef").compareTo(tempNo)==0) {
					String tt = bt.get("transType");
					System.out.println("- transType "+tt);
					if (tt.compareTo("PD")!=0) {
						System.out.println("- not pending type");
						ok = bt.next();
						continue;
					}
					String code = bt.get("transCode");
					// Deduplication uses a substring test on the joined string, so a code already
					// contained in the text is not added twice.
					if (type.indexOf(code)<0) {
						type = type+code+":";
						System.out.println("- pendingType add "+code);
					}
					ok = bt.next();
				}
				ryyyy = M.subnum(ryyyy, "1");
				System.out.println("- decrease ryyyy to "+ryyyy);
			}
			return type;

		} catch (Exception er) {
			er.printStackTrace();
		}
		return "";
	}
	
	/**
	 * Areas from AREA01 to AREA07 by string order count as BKK, and so does any area whose name
	 * contains "WB" or "PVB".
	 */
	private boolean isBKK(String area) {
		if (area.compareTo("AREA01")>=0 && area.compareTo("AREA07")<=0) {
			return true;
		}
		if (area.indexOf("WB")<0 && area.indexOf("PVB")<0) {
			return false;
		}
		return true;
	}

	/**
	 * Only areas AREA08 to AREA11 by string order count as UPC; an area that is neither BKK nor
	 * UPC adds to Case and Api but to neither split.
	 */
	private boolean isUPC(String area) {
		if (area.compareTo("AREA08")>=0 && area.compareTo("AREA11")<=0)
			return true;
		return false;
	}

	/**
	 * Each code is tested separately with indexOf. A policy holding several codes, such as
	 * "PS:P1:", adds one case and its premium to each matching group. Case totals can therefore
	 * exceed the number of policies. Because isBKK is tested first, an area matching both tests
	 * goes only to the Bkk total.
	 */
	private void countPendingType(Hashtable<String, String> ht, 
				String type, String area, String api) {
		System.out.println("-- countPendingType with pending type "+type+" area "+area+" prem "+api);
		String bkkCode = "PS";
		if (type.indexOf(bkkCode)>=0) {
			System.out.println("--- count in insufficient deposit");
			ht.put("insCase", M.addnum(ht.get("insCase"),"1"));
			ht.put("insApi", M.addnum(ht.get("insApi"),api));
			if (isBKK(area)) {
				System.out.println("--- count in BKK");
				ht.put("insBkk", M.addnum(ht.get("insBkk"),api));
			} else if (isUPC(area)) {
				System.out.println("--- count in UPC");
				ht.put("insUpc", M.addnum(ht.get("insUpc"),api));
			}
		}

		bkkCode = "P1";
		if (type.indexOf(bkkCode)>=0) {
			System.out.println("--- count in counter offer");
			ht.put("couCase", M.addnum(ht.get("couCase"),"1"));
			ht.put("couApi", M.addnum(ht.get("couApi"),api));
			if (isBKK(area)) {
				System.out.println("--- count in BKK");
				ht.put("couBkk", M.addnum(ht.get("couBkk"),api));
			} else if (isUPC(area)) {
				System.out.println("--- count in UPC");
				ht.put("couUpc", M.addnum(ht.get("couUpc"),api));
			}
		}

		bkkCode = "P2";
		if (type.indexOf(bkkCode)>=0) {
			System.out.println("--- count in health history");
			ht.put("heaCase", M.addnum(ht.get("heaCase"),"1"));
			ht.put("heaApi", M.addnum(ht.get("heaApi"),api));
			if (isBKK(area)) {
				System.out.println("--- count in BKK");
				ht.put("heaBkk", M.addnum(ht.get("heaBkk"),api));
			} else if (isUPC(area)) {
				System.out.println("--- count in UPC");
				ht.put("heaUpc", M.addnum(ht.get("heaUpc"),api));
			}
		}

		bkkCode = "P3";
		if (type.indexOf(bkkCode)>=0) {
			System.out.println("--- count in incomplete app");
			ht.put("inaCase", M.addnum(ht.get("inaCase"),"1"));
			ht.put("inaApi", M.addnum(ht.get("inaApi"),api));
			if (isBKK(area)) {
				System.out.println("--- count in BKK");
				ht.put("inaBkk", M.addnum(ht.get("inaBkk"),api));
			} else if (isUPC(area)) {
				System.out.println("--- count in UPC");
				ht.put("inaUpc", M.addnum(ht.get("inaUpc"),api));
			}
		}

		bkkCode = "P6";
		if (type.indexOf(bkkCode)>=0) {
			System.out.println("--- count in other");
			ht.put("othCase", M.addnum(ht.get("othCase"),"1"));
			ht.put("othApi", M.addnum(ht.get("othApi"),api));
			if (isBKK(area)) {
				System.out.println("--- count in BKK");
				ht.put("othBkk", M.addnum(ht.get("othBkk"),api));
			} else if (isUPC(area)) {
				System.out.println("--- count in UPC");
				ht.put("othUpc", M.addnum(ht.get("othUpc"),api));
			}
		}
	}
	
	/**
	 * Updates only the first table whose "area" equals the policy's area and then stops. When no
	 * table matches, or no code matches, find stays false and the policy gets no detail row. A
	 * matching policy gets exactly one detail row, however many codes it has.
	 */
	private void countPendingTypeArea(String tempNo, Vector<Hashtable<String, String>> tp, 
				Vector<Hashtable<String, String>> raw, String type, String area, String api) {
		System.out.println("-- countPendingTypeArea with pending type "+type+" area "+area+" prem "+api);
		boolean find = false;
		for (int i=0; i<tp.size(); i++) {
			Hashtable<String, String> ht = tp.get(i);
			String t = ht.get("area");
			if (t.compareTo(area)!=0) {
				System.out.println("--- find "+ht.get("area")+" > "+area+" not match");
				continue;
			}
			System.out.println("--- find "+ht.get("area")+" > "+area+" match");

			String bkkCode = "PS";
			if (type.indexOf(bkkCode)>=0) {
				System.out.println("--- count in insufficient deposit");
				ht.put("insCase", M.addnum(ht.get("insCase"),"1"));
				ht.put("insApi", M.addnum(ht.get("insApi"),api));
				find = true;
			}

			bkkCode = "P1";
			if (type.indexOf(bkkCode)>=0) {
				System.out.println("--- count in counter offer");
				ht.put("couCase", M.addnum(ht.get("couCase"),"1"));
				ht.put("couApi", M.addnum(ht.get("couApi"),api));
				find = true;
			}

			bkkCode = "P2";
			if (type.indexOf(bkkCode)>=0) {
				System.out.println("--- count in health history");
				ht.put("heaCase", M.addnum(ht.get("heaCase"),"1"));
				ht.put("heaApi", M.addnum(ht.get("heaApi"),api));
				find = true;
			}

			bkkCode = "P3";
			if (type.indexOf(bkkCode)>=0) {
				System.out.println("--- count in incomplete app");
				ht.put("inaCase", M.addnum(ht.get("inaCase"),"1"));
				ht.put("inaApi", M.addnum(ht.get("inaApi"),api));
				find = true;
			}

			bkkCode = "P6";
			if (type.indexOf(bkkCode)>=0) {
				System.out.println("--- count in other");
				ht.put("othCase", M.addnum(ht.get("othCase"),"1"));
				ht.put("othApi", M.addnum(ht.get("othApi"),api));
				find = true;
			}

			break;
		}
		if (find) {
			addRawDetail(tempNo, raw);
		}

	}

	/**
	 * Builds one detail row for the policy from GetPolicyData lookups. Agent and branch telephone
	 * fields are stored as empty strings, and countCase is always "1".
	 */
	private void addRawDetail(String policyNo, Vector<Hashtable<String, String>> raw) {
		
		Hashtable<String, String> ht = new Hashtable<String, String>();

		ht.put("area", data.getAreaCode(policyNo));
		String[] branch = data.getBranch(policyNo);
		ht.put("branchCode", branch[0]);
		ht.put("branchName", branch[1]);
		
		Vector<String[]> memo = data.getMemo(policyNo);
		String remark = "";
		String memoDetail = "";
		// Starts at a high sentinel so the loop keeps the smallest memo date in mm[1]. With no
		// memos, the sentinel itself is passed to countWorkingDay.
		String firstMemo = "99999999";
		for (int i=0; i<memo.size(); i++) {
			String[] mm = memo.get(i);
			remark = remark+mm[3];
			memoDetail = memoDetail+mm[4];
			// Separators go only between entries, so three memos give "a, b, c" with no trailing
			// comma.
			if (i+1<memo.size()) {
				remark = remark+", ";
				memoDetail = memoDetail+", ";
			}
			if (mm[1].compareTo(firstMemo)<0) {
				firstMemo = mm[1];
			}
		}
		ht.put("remark", remark);
		int pendingDay = data.countWorkingDay(firstMemo, sysdate);
		ht.put("aging", data.getGroupPendingDay(pendingDay));
		ht.put("pendingDay", pendingDay+"");

		ht.put("appNo", data.getApplicationNo(policyNo));
		ht.put("submitDate", data.getSubmitDate(policyNo));
		String[] name = data.getInsuredName(policyNo);
		ht.put("insuredName", name[0]+" "+name[1]+" "+name[2]);
		String sum = data.getSum(policyNo);
		ht.put("sum", sum);
		ht.put("mode", data.translateModeOfPayment(data.getModeOfPayment(policyNo)));
		String premium = data.getTotalPremium(policyNo);
		ht.put("premium", premium);
		String premiumRecv = data.getAppFirstPaid(policyNo);
		ht.put("premiumRecv", premiumRecv);
		ht.put("premiumShort", M.subnum(premium, premiumRecv)); // premium-premiumRecv
		String ape = data.getAnnualPremium(policyNo);
		ht.put("ape", ape);

		String[] status = data.getApplicationStatusDesc(policyNo);
		ht.put("appStatusDesc", "("+status[0]+")"+status[1]);

		ht.put("memoCode", "");
		ht.put("memoDetail", memoDetail);
		
		String bankCode = data.getBank(policyNo)[0];
		String planCode = data.getPlanCode(policyNo);
		String bankPlanCode = BankAssure.chPlanCode(bankCode, planCode);
		String bankPlanName = BankAssure.chPlanName(bankCode, planCode);
		ht.put("planCode", bankPlanCode);
		ht.put("planName", bankPlanName);
		ht.put("agentCode", "");
		ht.put("agentName", "");
		ht.put("agentTel", "");
		String[] staff = data.getStaff(policyNo);
		ht.put("staffCode", staff[0]);
		ht.put("staffName", staff[1]+" "+staff[2]+" "+staff[3]);
		ht.put("branchTel1", "");
		ht.put("branchTel2", "");
		ht.put("countCase", "1");
		ht.put("sumInsured", sum);
		ht.put("sumApe", ape);
		addBySort(raw, ht);
	}

	// inserts the detail before the first entry whose submitDate is not earlier
	private void addBySort(Vector<Hashtable<String, String>> raw, Hashtable<String,String> detail) {
		if (raw.size()==0) {
			System.out.println("---- add detail at first");
			raw.add(detail);
			return;
		}
		for (int i=0; i<raw.size(); i++) {
			Hashtable<String, String> ht = raw.get(i);
			String hsub = ht.get("submitDate");
			if (hsub.compareTo(detail.get("submitDate"))>=0) {
				System.out.println("---- add detail at "+i);
				raw.add(i, detail);
				return;
			}
		}
		System.out.println("---- add detail at last");
		raw.add(detail);
		return;
	}

}
