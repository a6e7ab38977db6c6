/*
 * Collects billing rows for a teacher cooperative partner. result reads the date range and plan
 * filter and builds the policy lookup used by searchForBilling. The search reads the partner's
 * bank movements in key order and checks each against its application record and that month's
 * underwriting jobs. Each accepted policy's detail table is given commission amounts by
 * addCommission. Because get is assigned only in result, calling searchForBilling before result
 * would fail on the partnership check.
 */
package rte.bl.adc.report.tlp.coopyasothon;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.Mrte;
import rte.bl.adc.RteCOOPBillDetail;
import rte.bl.adc.report.tlp.GetApproveLoanData;
import rte.bl.adc.report.tlp.GetPolicyData;

import utility.adc.excel.tlp.coopyasothon.DrawRptBillingPL;
import utility.cfile.CFile;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteRptBillingPL extends Mrte {
	GetPolicyData get;
	GetApproveLoanData getAp;

	public boolean paramOK(Object pObj) {
		return true;
	}

	@Override
	public Object result(Object pObj) throws Exception {
		// The fifth element is the plan code list; leaving it empty lets every report plan
		// through.
		Object[] obj = (Object[]) pObj;
		String exDateStart = (String) obj[0];
		String exDateEnd = (String) obj[1];
		String exPlan = (String) obj[2];
		String exTermNoDue = (String) obj[3];
		ArrayList<String> planCode = (ArrayList<String>) obj[4];
		get = new GetPolicyData(exDateEnd);
		getAp = new GetApproveLoanData();
		
		return searchForBilling(exDateStart, exDateEnd, planCode);
	}

	/**
	 * Lists each date from startDate through endDate. A startDate after endDate gives startDate
	 * alone.
	 */
	private Vector getDayVector(String startDate, String endDate) {
		System.out.println("RteRptBillingPL.getDayVector(" + startDate + ","
				+ endDate + ")");
		Vector v = new Vector();
		v.add(startDate);
		System.out.println("- v add " + startDate);
		// The dates are compared as text, which matches calendar order only when both use the same
		// fixed-width, year-first layout.
		while (startDate.compareTo(endDate) < 0) {
			startDate = DateInfo.nextDay(startDate, 1);
			v.add(startDate);
			System.out.println("- v add " + startDate);
		}
		return v;
	}

	private Object searchForBilling(String strDate, String endDate, ArrayList<String> planCode) {
		Vector v = new Vector();
		Vector dateV = getDayVector(strDate, endDate);
		Mrecord f = null, lr = null;
		try {
			f = CFile.opens("bankmovement@adc");
			lr = CFile.opens("nbapplication@cbranch");
			boolean b;

			// Positions on key 2 at the partner's bank code followed by eight zeros. Without an
			// exact match, b is false and the empty Vector is returned.
			f.start(2);
			b = f.equal(BankAssure.COOP_YASOTHON_TEACHER + "00000000");
			while (b) {
				// Stops reading all further movements at the first one failing the '0' test on
				// paymentDate.
				if (!M.itis(f.get("paymentDate"), '0'))
					break;
				// The nested ifs run in this order because lr.equal loads the application record
				// that the plan checks and later reads depend on.
				if (M.itis(f.get("cancelDate"), '0'))
					if (lr.equal(f.get("tempPolicyNo")))
						if (get.getPartnershipCode(f.get("tempPolicyNo"))
								.compareTo(
										BankAssure.TLBRANCH_COOP_YASOTHON_TEACHER) == 0)
							if (DrawRptBillingPL
									.isPlanOfReport(lr.get("planCode")))
								if((planCode.size() == 0 || planCode.contains(lr.get("planCode")))){

								// Each application month has its own job file, and a missing file
								// means the application is passed over.
								String fName = "job" + lr.get("yymm")
										+ "@cunderwrite";
								if (CFile.isFileExist(fName)) {
									String ap = lr.get("applicationNo");
									Mrecord jr = CFile.opens(fName);

									boolean b2;
									// Reads only jobs carrying this application number, starting
									// from the first key at or above it.
									for (b2 = jr.equalGreat(ap); b2
											&& jr.get("applicationNo")
													.compareTo(ap) == 0; b2 = jr
											.next()) {
										// A row is added for the first AM job whose send and
										// receive dates are both in the day list. Breaking out
										// keeps one row per movement.
										if (jr.get("processNo").compareTo("AM") == 0
												&& dateV.contains(jr
														.get("sendDate"))
												&& dateV.contains(jr
														.get("psReceiveDate"))) {
											Hashtable<String, String> t = new RteCOOPBillDetail()
													.getDetail(f
															.get("tempPolicyNo"));

											addCommission(t);
											v.add(t);
											break;
										}
									}
									jr.close();
								}
						}
				b = f.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Errors come back as the exception message rather than a Vector.
			return e.getMessage();
		} finally {
			if (f != null) f.close();
			if (lr != null) lr.close();
		}
		return v;
	}

	/**
	 * Commission is taken as VAT-inclusive. Example: totalPremium 5350.00 at rate 0.10 gives
	 * commTC 535.00, before-VAT 500.00, vat 35.00, tax 15.00 and net 520.00.
	 */
	public void addCommission(Hashtable<String, String> t) {
		String rateComm = BankAssure.commissionRate(t.get("planCode"),
				"01", "01", t.get("sumAssure"));
		String commTC = M.multiply(t.get("totalPremium"), rateComm, 2);
		// commission net of 7% VAT, then VAT added and 3% withholding tax deducted
		String commTCBeforeVat = M.divide(M.multiply(commTC, "100", 2),
				"107", 2);
		String vat = M.multiply(commTCBeforeVat, "0.07", 2);
		String tax = M.multiply(commTCBeforeVat, "0.03", 2);
		String commNetAmount = M.multiply(M.subnum(M
				.addnum(commTCBeforeVat, vat), tax), "1", 2);
		t.put("rateComm", rateComm);
		t.put("commTC", commTC);
		t.put("commTCBeforeVat", commTCBeforeVat);
		t.put("vat", vat);
		t.put("tax", tax);
		t.put("commNetAmount", commNetAmount);
	}


	private Hashtable<String, String> getDetail(String tempPolicyNo,
			String policyNo, String applicationDate, String applicationStatus) {

		return null;
	}

	private void insertBySort(Vector v, Hashtable<String, String> t) {
	}
}
