/*
 * Builds a pipe-delimited commission report for one card partner over a range of dates and writes
 * it to /tmp/commission<partner>.txt. searchProcess opens the lookup tables, resolves the partner,
 * writes a header and then walks each non-holiday day. For each day it reads that day's
 * consumertrans file from the partner's key onward and filters records by response code and the
 * absorb table. processReceive fills the shared instance fields for one record, computes
 * commission and writes a row, and clearData resets those fields before the next record. Because
 * every helper reads and writes the same fields, the order of calls inside processReceive decides
 * which value ends up in each column.
 */
package rte.bl.adc;

import insure.PlanSpec;
import insure.TLPlan;

import java.io.FileOutputStream;
import java.util.ArrayList;

import layout.bean.mortgage.CertBean;
import layout.bean.mstpolicy.OrdmastBean;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.PolicyData;

import utility.cfile.CFile;
import utility.prename.Prename;
import utility.service.ConsumerUtility;
import utility.support.DateInfo;

public class RteGetCommissionConsumerFin {

	/**
	 * Table handles opened by openTable and closed by closeTable; every lookup method moves their
	 * current record, so only the values read straight after a successful equal or equalGreat are
	 * meaningful.
	 */
	Mrecord mNbapp = null;
	Mrecord mCert = null;
	Mrecord mTlp = null;
	Mrecord mMort = null;
	Mrecord mMig = null;
	Mrecord mPolicy = null;
	Mrecord mName = null;
	Mrecord mCr = null;
	Mrecord mOr = null;
	Mrecord absorb = null;
	/**
	 * Report output stream, created once per run in searchProcess and shared by writefile.
	 */
	FileOutputStream fout = null;
	String date = "";
	/**
	 * Response code that counts as a normal hit for the current partner; getPatner sets "00" for
	 * AEON and KTC and "1" for AYCAP.
	 */
	String responeCode = "00";
	String partneName = "KTC";
	String partnerCode = "774";
	String productCode = "";
	String policyTLP = "";
	String productName = "";
	String premiumChannel = "Credit Card";
	String cardNo = "";
	String receiptNo = "";
	String policyNo = "";
	String newcaseNo = "";
	String premiumMode = "";
	String customerType = "";
	String period = "";
	String insureName = "";
	String premium = "0.00";
	String rateComm = "0.00";
	String commTotal = "0.00";
	String commBeforeVat = "0.00";
	String commVat = "0.00";
	String commTax = "0.00";
	String commNet = "0.00";
	/**
	 * Dates stay as eight-character strings, and "00000000" stands for no date in the report.
	 */
	String issueDate = "00000000";
	String billingDate = "00000000";
	String effectiveDate = "00000000";
	String dueDate = "00000000";
	String paymentDate = "00000000";
	String reconcileDate = "00000000";
	String cancelDate = "00000000";
	String statusReceipt = "";
	TLPlan tl = null;
	ArrayList arrDup = new ArrayList();
	/**
	 * Per-day totals kept as decimal strings through M.addnum, printed at the end of each day and
	 * then reset to "0".
	 */
	String sum = "0";
	String rec = "0";
	String sha = "0";
	String recsha = "0";
	String s = "";
	
	/**
	 * Accepts either a code or a name for each partner, so "776", "878" and "AEON" all select AEON
	 * with code 878. An unrecognised value changes nothing, so the run keeps the field defaults:
	 * KTC, 774, "00".
	 */
	void getPatner(String partner) {
		if (partner.equals("776") || partner.equals("878") || partner.equals("AEON")) {
			partneName = "AEON";
			partnerCode = "878";
			responeCode = "00";
		} else if (partner.equals("774") || partner.equals("KTC")) {
			partneName = "KTC";
			partnerCode = "774";
			responeCode = "00";
		} else if (partner.equals("775") || partner.equals("AYCAP")) {
			partneName = "AYCAP";
			partnerCode = "775";
			responeCode = "1";
		}
	}

	/**
	 * Dates are yyyymmdd strings and are compared with M.cmps, so both bounds must use the same
	 * format; the range includes both ends. Any failure is printed and rethrown as a new Exception
	 * whose message is "error " plus the original message, and the tables are closed in finally.
	 */
	void searchProcess(String partner, String startDate, String endDate) throws Exception {
		Mrecord mConsumer = null;
		Mrecord mConHis = null;
		try {
			mConHis = CFile.opens("consumerhist@receipt");
			mConHis.start(1);
			
			openTable();
			getPatner(partner);

			// The header lists the 32 columns written by processReceive, in the same order.
			fout = new FileOutputStream("/tmp/commission"+partneName+".txt");
			s = "Partner Name|partner Code|Product Code|Existing Master Policy TLP|Product Name|Premium Channel" + "|Card No.|Receipt No.|เลขที่กรมธรรม์|เลขที่เคสใหม่" + "|Premium Mode|Customer Type|Policy Period" + "|Insure Name|Premium|Rate Comm.|Comm. Total|Comm. Before Vat" + "|Comm. Vat|Comm. Tax|Comm. Net Amount" + "|Issue Date|Billing Date|Effective Date|Due Date|Payment Date|Reconcile Date|Cancel Date" + "|status" + "|statusDate" + "|responceCode|statusReceipt";
			writefile(s);
			
			String yyyymmdd = startDate;
			while (M.cmps(yyyymmdd, endDate) <= 0) {
				date = yyyymmdd;
				// The AEON second pass below switches partnerCode to 776, so each new day must set
				// it back to 878 before the first scan.
				if (partneName.equals("AEON")) {
					partnerCode = "878";
				}
				if (DateInfo.isHoliday(yyyymmdd)) {
					yyyymmdd = DateInfo.nextDay(yyyymmdd, 1);
					continue;
				}
				
				// A day is skipped without opening its file whenever Masic.fileStatus returns 1
				// for that day's consumertrans file.
				if(Masic.fileStatus("consumertrans" + yyyymmdd + "@receipt") == 1) {
					yyyymmdd = DateInfo.nextDay(yyyymmdd, 1);
					continue;
				}
				
				System.out.println("yyyymmdd **** :" + yyyymmdd);
				mConsumer = CFile.opens("consumertrans" + yyyymmdd + "@receipt");
				// equalGreat places the cursor on the first key at or after partnerCode, and the
				// loop below stops at the first record whose partnerCode differs.
				boolean ok = mConsumer.equalGreat(partnerCode);
				System.out.println("mConsumer :" + ok);
				System.out.println("responeCode :" + responeCode);
				String sumPremium = "";
				String sPremium = "";
				while (ok && mConsumer.get("partnerCode").equals(partnerCode)) {
					// A record is handled only through one of three branches, and each branch
					// writes a row only when checkAbSorb returns true. That means no absorb entry
					// exists for the record's policyNo + cert + payPeriod.
					if (mConsumer.get("responseCode").equals(responeCode)) {
						if (checkAbSorb(mConsumer.get("policyNo"), mConsumer.get("cert"), mConsumer.get("payPeriod"))) {
							sPremium = M.endot(mConsumer.get("premium"),2);							
							sumPremium = M.addnum(sumPremium, sPremium);							
							processReceive(mConsumer);
						}
					} else if (partnerCode.equals("775") && (mConsumer.get("responseCode").trim().equals("1") || mConsumer.get("responseCode").trim().equals("2"))) {
						if (checkAbSorb(mConsumer.get("policyNo"), mConsumer.get("cert"), mConsumer.get("payPeriod"))) {
							sPremium = M.endot(mConsumer.get("premium"),2);							
							sumPremium = M.addnum(sumPremium, sPremium);							
							processReceive(mConsumer);
						}
					} else if (mConsumer.get("responseCode").equals("51")) {
						if (checkAbSorb(mConsumer.get("policyNo"), mConsumer.get("cert"), mConsumer.get("payPeriod"))) {
							sPremium = M.endot(mConsumer.get("premium"),2);							
							sumPremium = M.addnum(sumPremium, sPremium);
							processReceive(mConsumer);
						}
						// Here premium is whatever processReceive left behind, or "0.00" from
						// clearData when the absorb check skipped the record. An absorbed "51"
						// record therefore still adds 1 to recsha but adds nothing to sha.
						sha = M.addnum(sha, premium);
						recsha = M.addnum(recsha, "1");
					}
					
					// Resets after every scanned record, whether or not a row was written, so no
					// value carries over to the next record.
					clearData();
					ok = mConsumer.next();
				}
				
				System.out.println("sum premium ######################### :"+ sumPremium + " : "+yyyymmdd);
				if (partneName.equals("AEON")) {
					// AEON records are also kept under partner code 776
					partnerCode = "776";
					// This pass has no absorb check, and a "51" record must also have status "S".
					// Because partnerCode is now 776, getComRate returns 27.00 for these rows, and
					// the rows show 776 as the partner code.
					ok = mConsumer.equalGreat(partnerCode);
					while (ok && mConsumer.get("partnerCode").equals(partnerCode)) {
						if (mConsumer.get("responseCode").equals(responeCode)) {
							sPremium = M.endot(mConsumer.get("premium"),2);
							System.out.println("sPremium :" + sPremium);
							sumPremium = M.addnum(sumPremium, sPremium);
							System.out.println("sumPremium :" + sumPremium);
							processReceive(mConsumer);
						} else if (mConsumer.get("responseCode").equals("51") && mConsumer.get("status").equals("S")) {
							sPremium = M.endot(mConsumer.get("premium"),2);
							System.out.println("sPremium :" + sPremium);
							sumPremium = M.addnum(sumPremium, sPremium);
							System.out.println("sumPremium :" + sumPremium);
							processReceive(mConsumer);
							sha = M.addnum(sha, premium);
							recsha = M.addnum(recsha, "1");
						}
												
						clearData();
						ok = mConsumer.next();
					}
					System.out.println("sum premium ######################### AEON :"+ sumPremium+ " : "+yyyymmdd);
				}
				// Prints the day's counters: rec, sum, sha, recsha.
				System.out.println(yyyymmdd + "|" + rec + "|" + sum + "|" + sha + "|" + recsha);
				mConsumer.close();
				yyyymmdd = DateInfo.nextDay(yyyymmdd, 1);
				sum = "0";
				rec = "0";
				sha = "0";
				recsha = "0";
			}
	
			fout.close();
			
			System.out.println("..................COMPLETE...................");
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(new String("error " + e.getMessage()));
		}finally {
			if(mConHis!=null)mConHis.close();
			closeTable();
		}
	}

	/**
	 * Returns false, which excludes the record, when the absorb table, read on key 1, has an exact
	 * key equal to the three values joined together. The parameter names differ from the values
	 * searchProcess passes: policyNo, cert, payPeriod.
	 */
	public boolean checkAbSorb(String planCode, String policyNo, String payPeriod) throws Exception {
		if (absorb.equal(planCode + policyNo + payPeriod)) {
			System.out.println("payPeriod :" + payPeriod);
			System.out.println("abs payPeriod :" + absorb.get("payPeriod"));
			System.out.println("payPeriod Boolean : " + (absorb.get("payPeriod").compareTo(payPeriod) == 0));
			return false;
		} else {
			return true;
		}
	}

	void processReceive(Mrecord mConsumer) throws Exception {
		if (mConsumer.get("cert").equals("VL233459")) {
			System.out.println("premium =" + mConsumer.get("premium") + ": endot = " + M.endot(mConsumer.get("premium"), 2));
		}
		productCode = mConsumer.get("policyNo");
		cardNo = mConsumer.get("creditNo");
		receiptNo = mConsumer.get("rpNo");

		// getPolicyNo and getTempPolicyNo may fill issueDate and effectiveDate as side effects.
		// The lookups below then overwrite effectiveDate, so the last source that matches wins.
		policyTLP = getTPLCode(productCode, mConsumer.get("cert"));
		policyNo = getPolicyNo(mConsumer.get("cert"));
		newcaseNo = getTempPolicyNo(mConsumer.get("cert"));
		// Mode "0" means Monthly and any other value means Annual. payStatus "N" means New and
		// anything else means Renew.
		premiumMode = (mConsumer.get("mode").equals("0")) ? "Monthly" : "Annual";
		customerType = (mConsumer.get("payStatus").equals("N")) ? "New" : "Renew";
		period = convPeriod(mConsumer.get("payPeriod"));
		premium = M.endot(mConsumer.get("premium"), 2);
		// The commission steps each read the field set by the step before, so they must run in
		// this order after premium and rateComm are set.
		rateComm = getComRate(productCode);
		commTotal = calcCommTotal();
		commBeforeVat = calcCommBeforeVat();
		commVat = calcCommVat();
		commTax = calcCommTax();
		commNet = calcCommNet();
		
		System.out.println("productCode0 :" + productCode + " cert :" + mConsumer.get("cert"));
		
		// effectiveDate comes first from the policy master. If that fails it comes from the
		// mortgage cert under productCode. If that also fails, the cert lookup uses the plan code
		// ConsumerUtility.newPolicyNo derives from "9008", keyed by policyNo.
		OrdmastBean ordBean = new PolicyData().getOrdmastByPolicyNo(UserInfo.getInstance(), policyNo);
		if(ordBean!=null) {
			effectiveDate = ordBean.getEffectiveDate();
		}else {
			String planCode = "9008";
			CertBean certBean = new MortgageData().getCertByCertNo(UserInfo.getInstance(), productCode, mConsumer.get("cert"));
			if(certBean!=null) {
				effectiveDate = certBean.getEffectiveDate();
			}else {
				String newPlanCode = ConsumerUtility.newPolicyNo(planCode);
				System.out.println("newPlan :" + newPlanCode + " : "+policyNo);
				certBean = new MortgageData().getCertByCertNo(UserInfo.getInstance(), newPlanCode, policyNo);
				if(certBean!=null) {
					effectiveDate = certBean.getEffectiveDate();
				}
			}
		}
		
		// A match in the cert table, under productCode or its newPolicyNo form, overrides any
		// effectiveDate found above.
		if (mCert.equal(productCode + mConsumer.get("cert"))) {
			effectiveDate = mCert.get("effectiveDate");
		} else {
			String newPlan = ConsumerUtility.newPolicyNo(productCode);
			System.out.println("productCode1 :" + newPlan + " cert :" + mConsumer.get("cert"));
			if (mCert.equal(newPlan + mConsumer.get("cert"))) {
				effectiveDate = mCert.get("effectiveDate");
			}
		}

		billingDate = mConsumer.get("billingDate");
		dueDate = mConsumer.get("dueDate");
		paymentDate = mConsumer.get("paymentDate");
		// In this path the reconcile date is the payment date; processShadowLimit uses statusDate
		// instead.
		reconcileDate = mConsumer.get("paymentDate");
		// cancelDate is filled only for status "C"; otherwise it keeps "00000000" from clearData.
		if (mConsumer.get("status").equals("C")) {
			cancelDate = mConsumer.get("statusDate");
		}

		// Blank dates become "00000000" before DateInfo.formatDate sees them.
		if (issueDate.trim().length() == 0) {
			issueDate = "00000000";
		}
		if (billingDate.trim().length() == 0) {
			billingDate = "00000000";
		}
		if (effectiveDate.trim().length() == 0) {
			effectiveDate = "00000000";
		}
		if (dueDate.trim().length() == 0) {
			dueDate = "00000000";
		}
		if (paymentDate.trim().length() == 0) {
			paymentDate = "00000000";
		}
		if (reconcileDate.trim().length() == 0) {
			reconcileDate = "00000000";
		}
		if (cancelDate.trim().length() == 0) {
			cancelDate = "00000000";
		}

		System.out.println("policyNo ::" + policyNo + "|" + paymentDate + "|" + period);
		s = partneName + "|" + partnerCode + "|" + productCode + "|" + policyTLP + "|" + getPlanName(mConsumer.get("policyNo")) + "|" + premiumChannel + "|" + cardNo + "|" + receiptNo + "|" + policyNo + "|" + newcaseNo + "|" + premiumMode + "|" + customerType + "|" + period + "|" + getInsureName(mConsumer) + "|" + M.edits(premium) + "|" + rateComm + "|" + M.edits(commTotal) + "|" + M.edits(commBeforeVat) + "|" + M.edits(commVat) + "|" + M.edits(commTax) + "|" + M.edits(commNet) + "|" + DateInfo.formatDate(1, issueDate) + "|" + DateInfo.formatDate(1, billingDate) + "|" + DateInfo.formatDate(1, effectiveDate) + "|" + DateInfo.formatDate(1, dueDate) + "|" + DateInfo.formatDate(1, paymentDate) + "|" + DateInfo.formatDate(1, reconcileDate) + "|" + DateInfo.formatDate(1, cancelDate) + "|" + mConsumer.get("status") + "|" + mConsumer.get("statusDate") + "|" + mConsumer.get("responseCode") + "|" + statusReceipt;
		writefile(s);
		
		// indexOf > 0 leaves out a statusReceipt of "P" and an empty one, since both are found at
		// index 0. "B", "E" or "BE" count toward sum and rec, as long as M.itis does not report
		// receiptNo as all '0'.
		if (!M.itis(receiptNo, '0') && "PBE".indexOf(statusReceipt) > 0) {
			sum = M.addnum(sum, premium);
			rec = M.addnum(rec, "1");
		}
		if (mConsumer.get("cert").equals("VL233459")) {
			System.out.println("premium =" + mConsumer.get("premium") + ": endot = " + M.endot(mConsumer.get("premium"), 2) + ": premium =" + premium + ": edit = " + M.edits(premium));
		}
	}

	/**
	 * Writes a row like processReceive, but from a history record. It has 31 columns with no
	 * statusReceipt, a reconcile date taken from statusDate, and a channel taken from the card
	 * prefix. rateComm, policyNo and newcaseNo are not looked up here, so the row uses whatever
	 * those fields already hold. Every row adds to sha and recsha.
	 */
	void processShadowLimit(Mrecord mConHis) throws Exception {
		productCode = mConHis.get("policyNo");
		cardNo = mConHis.get("creditNo");
		receiptNo = mConHis.get("rpNo");

		policyTLP = getTPLCode(productCode, mConHis.get("cert"));
		premiumMode = (mConHis.get("mode").equals("0")) ? "Monthly" : "Annual";
		customerType = (mConHis.get("payStatus").equals("N")) ? "New" : "Renew";
		period = convPeriod(mConHis.get("payPeriod"));
		premium = M.endot(mConHis.get("premium"), 2);
		commTotal = calcCommTotal();
		commBeforeVat = calcCommBeforeVat();
		commVat = calcCommVat();
		commTax = calcCommTax();
		commNet = calcCommNet();
		System.out.println("productCode0 :" + productCode + " cert :" + mConHis.get("cert"));
		if (mCert.equal(productCode + mConHis.get("cert"))) {
			effectiveDate = mCert.get("effectiveDate");
		} else {
			String newPlan = ConsumerUtility.newPolicyNo(productCode);
			System.out.println("productCode1 :" + newPlan + " cert :" + mConHis.get("cert"));
			if (mCert.equal(newPlan + mConHis.get("cert"))) {
				effectiveDate = mCert.get("effectiveDate");
			}
		}

		billingDate = mConHis.get("billingDate");
		dueDate = mConHis.get("dueDate");
		paymentDate = mConHis.get("paymentDate");
		reconcileDate = mConHis.get("statusDate");
		if (mConHis.get("status").equals("C")) {
			cancelDate = mConHis.get("statusDate");
		}

		if (issueDate.trim().length() == 0) {
			issueDate = "00000000";
		}
		if (billingDate.trim().length() == 0) {
			billingDate = "00000000";
		}
		if (effectiveDate.trim().length() == 0) {
			effectiveDate = "00000000";
		}
		if (dueDate.trim().length() == 0) {
			dueDate = "00000000";
		}
		if (paymentDate.trim().length() == 0) {
			paymentDate = "00000000";
		}
		if (reconcileDate.trim().length() == 0) {
			reconcileDate = "00000000";
		}
		if (cancelDate.trim().length() == 0) {
			cancelDate = "00000000";
		}

		System.out.println("policyNo :" + policyNo + " effectiveDate: " + effectiveDate);
		s = partneName + "|" + partnerCode + "|" + productCode + "|" + policyTLP + "|" + getPlanName(mConHis.get("policyNo")) + "|" + getPremiumChannel(cardNo) + "|" + cardNo + "|" + receiptNo + "|" + policyNo + "|" + newcaseNo + "|" + premiumMode + "|" + customerType + "|" + period + "|" + getInsureName(mConHis) + "|" + M.edits(premium) + "|" + rateComm + "|" + M.edits(commTotal) + "|" + M.edits(commBeforeVat) + "|" + M.edits(commVat) + "|" + M.edits(commTax) + "|" + M.edits(commNet) + "|" + DateInfo.formatDate(1, issueDate) + "|" + DateInfo.formatDate(1, billingDate) + "|" + DateInfo.formatDate(1, effectiveDate) + "|" + DateInfo.formatDate(1, dueDate) + "|" + DateInfo.formatDate(1, paymentDate) + "|" + DateInfo.formatDate(1, reconcileDate) + "|" + DateInfo.formatDate(1, cancelDate) + "|" + mConHis.get("status") + "|" + mConHis.get("statusDate") + "|" + mConHis.get("responseCode");
		writefile(s);

		sha = M.addnum(sha, premium);
		recsha = M.addnum(recsha, "1");
	}

	/**
	 * For policyType "M", the receipt status and premium come from clrctrl, with the premium
	 * rounded to 2 places. For other types they come from orctrl, with the premium used as stored.
	 * Both are keyed by rpNo, and nothing changes when no receipt matches.
	 */
	void searchRealPremium(Mrecord mConsumer) {
		if (mConsumer.get("cert").equals("VL233459")) {
			System.out.println("realPremium = " + mConsumer.get("cert") + mConsumer.get("policyType"));
		}
		if (mConsumer.get("policyType").equals("M")) {
			if (mCr.equal(mConsumer.get("rpNo"))) {
				statusReceipt = mCr.get("currentStatus");
				premium = M.endot(mCr.get("premium"), 2);
			}
		} else {
			if (mOr.equal(mConsumer.get("rpNo"))) {
				statusReceipt = mOr.get("currentStatus");
				premium = mOr.get("premium");
			}
		}
	}

	/**
	 * Linear search of arrDup, where each entry is a String[] of {policyNo, cert, payPeriod}.
	 * Returns true on the first entry that matches all three.
	 */
	boolean checkDup(String policyNo, String cert, String payPeriod) {
		for (int i = 0; i < arrDup.size(); i++) {
			String[] ss = (String[]) arrDup.get(i);
			if (ss[1].equals(cert) && ss[0].equals(policyNo) && ss[2].equals(payPeriod)) {
				System.out.println("DUP.... " + date + " : " + policyNo + " , " + cert + " , " + payPeriod);
				return true;
			}
		}

		return false;
	}

	/**
	 * A four-character period such as "0125" becomes "01/25"; any other length is returned
	 * unchanged.
	 */
	String convPeriod(String period) {
		if (period.length() == 4) {
			return period.substring(0, 2) + "/" + period.substring(2);
		}
		return period;
	}

	/**
	 * String.getBytes uses the platform default charset, so how the non-ASCII header text is
	 * encoded depends on the JVM. Each line ends with CR LF.
	 */
	void writefile(String s) throws Exception {
		fout.write(s.getBytes());
		fout.write(13);
		fout.write(10);
	}

	/**
	 * A numeric cert is already a policy number. Otherwise nbapplication is searched on key 0, and
	 * a match also fills issueDate and effectiveDate. No match returns "".
	 */
	String getPolicyNo(String cert) {
		if (M.numeric(cert))
			return cert;

		mNbapp.start(0);
		if (mNbapp.equal(cert)) {
			issueDate = mNbapp.get("policyDate");
			effectiveDate = mNbapp.get("effectiveDate");
			return mNbapp.get("policyNo");
		}
		return "";
	}

	/**
	 * This mirrors getPolicyNo. A non-numeric cert is returned as is, and a numeric one is looked
	 * up on nbapplication key 3 to get tempPolicyNo.
	 */
	String getTempPolicyNo(String cert) {
		if (!M.numeric(cert))
			return cert;

		mNbapp.start(3);
		if (mNbapp.equal(cert)) {
			issueDate = mNbapp.get("policyDate");
			effectiveDate = mNbapp.get("effectiveDate");
			return mNbapp.get("tempPolicyNo");
		}
		return "";
	}

	/**
	 * policyType "0" reads nameID from the mortgage cert under productCode + cert, so productCode
	 * must already be set. Other types read it from the policy master. When no name record matches
	 * nameID, the transaction's ownerName is used.
	 */
	String getInsureName(Mrecord mConsumer) {
		String nameID = "";
		if (mConsumer.get("policyType").equals("0")) {
			if (mCert.equal(productCode + mConsumer.get("cert"))) {
				nameID = mCert.get("nameID");
			}
		} else {
			if (mPolicy.equal(mConsumer.get("cert"))) {
				nameID = mPolicy.get("nameID");
			}
		}
		if (mName.equal(nameID)) {
			return Prename.getAbb(mName.get("preName")) + mName.get("firstName") + " " + mName.get("lastName");
		} else {
			return mConsumer.get("ownerName");
		}
	}

	/**
	 * equalGreat can land on a following record, so the exact migratePlanCode check is what
	 * confirms a hit. A blank tmoPlanCode, or no hit at all, returns productCode unchanged.
	 */
	String getPlanCode(String productCode) {
		if (mMig.equalGreat(productCode)) {
			if (mMig.get("migratePlanCode").equals(productCode)) {
				if (mMig.get("tmoPlanCode").trim().equals("")) {
					return productCode;
				} else {
					return mMig.get("tmoPlanCode");
				}
			}
		}
		return productCode;
	}

	/**
	 * Rates are percentages as strings. The partner checks come first, so 774 always gets 28.00
	 * and 776 always gets 27.00, whatever the plan. Codes 878 and 775 go through the plan table;
	 * for an unlisted plan, 775 gets 23.58 and any other partner gets 0.00.
	 */
	String getComRate(String productCode) {
		String planCode = getPlanCode(productCode);
		if (partnerCode.equals("774"))
			return "28.00";
		if (partnerCode.equals("776"))
			return "27.00";
		if (planCode.equals("9104"))
			return "27.00";
		if (planCode.equals("PT12"))
			return "30.00";
		if (planCode.equals("PT03"))
			return "25.00";
		if (planCode.equals("PT04"))
			return "25.00";
		if (planCode.equals("PT13"))
			return "35.00";
		if (planCode.equals("PT14"))
			return "25.00";
		if (planCode.equals("PT15"))
			return "30.00";
		if (planCode.equals("9102"))
			return "23.58";
		if (planCode.equals("9017"))
			return "52.43";
		if (planCode.equals("9018"))
			return "52.43";
		if (planCode.equals("9016"))
			return "23.5721";
		if (planCode.equals("PT16"))
			return "23.5721";
		if (planCode.equals("PT17"))
			return "52.43";
		if (planCode.equals("PT18"))
			return "52.43";
		if (partnerCode.equals("775"))
			return "23.58";
		return "0.00";
	}

	/**
	 * Example: premium 428.00 at rate 25.00 gives 428.00 × 25 / 100 = 107.00.
	 */
	String calcCommTotal() {
		return M.divide(M.multiply(premium, rateComm, 2), "100", 2);
	}

	/**
	 * commTotal is treated as including 7% VAT. Continuing the example, 107.00 × 100 / 107 =
	 * 100.00.
	 */
	String calcCommBeforeVat() {
		return M.divide(M.multiply(commTotal, "100", 2), "107", 2);
	}

	String calcCommVat() {
		return M.divide(M.multiply(commBeforeVat, "7", 2), "100", 2);
	}

	/**
	 * The tax is 3% of the pre-VAT amount, so 100.00 gives 3.00, next to the VAT of 7.00.
	 */
	String calcCommTax() {
		return M.divide(M.multiply(commBeforeVat, "3", 2), "100", 2);
	}

	/**
	 * Net is base plus VAT minus tax, so 100.00 + 7.00 − 3.00 = 104.00.
	 */
	String calcCommNet() {
		return M.subnum(M.addnum(commBeforeVat, commVat), commTax);
	}

	/**
	 * Looks in mortpolicy first, then PlanSpec, and stores the plan found there in tl. If neither
	 * has it, the plan code itself is returned.
	 */
	String getPlanName(String planCode) {
		if (mMort.equal(planCode)) {
			return mMort.get("planName");
		}
		tl = PlanSpec.getPlan(planCode);
		if (tl != null) {
			return tl.name();
		}
		return planCode;
	}

	/**
	 * A certmapping entry for plan + cert takes priority. Otherwise some plan codes map to fixed
	 * master policy lists, and any other plan gives "".
	 */
	String getTPLCode(String planCode, String cert) {
		if (mTlp.equal(planCode + cert)) {
			return mTlp.get("rPolicyNo");
		}
		if (planCode.equals("PT16"))
			return "01006023-01006030";

		if (planCode.equals("PT17"))
			return "BC00603500, BC00603600, BC00603700, BC00603900, BC00604000, BC00604100, BC00604200, BC00604300";

		if (planCode.equals("PT18"))
			return "01006014, 01006015,01006020";

		if (planCode.equals("PT19"))
			return "BC00600100, BC00600600, BC00600800, BC00601100,BC00601200, BC00601300-1301, BC00601500-1501,BC00601400, BC00601600, BC00601700-1701,BC00601800-18011, BC00601900, BC00602000,BC00602100-2101";

		if (planCode.equals("PT01"))
			return "01026022,01026024,01026026,01026028,01026030";
		if (planCode.equals("PT02"))
			return "01026021,01026023,01026025,01026027,01026029";
		if (planCode.equals("PT05"))
			return "01026007,01026013";
		if (planCode.equals("PT06"))
			return "01026011";
		if (planCode.equals("PT07"))
			return "01026014";
		if (planCode.equals("PT08"))
			return "01026018";
		if (planCode.equals("PT09"))
			return "01026001";
		if (planCode.equals("PT11"))
			return "01026012";
		return "";
	}

	/**
	 * cardNo must have at least six characters, or substring throws
	 * StringIndexOutOfBoundsException.
	 */
	String getPremiumChannel(String cardNo) {
		if (cardNo.substring(0, 6).equals("421668")) {
			return "PL";
		} else {
			return "Credit Card";
		}
	}

	/**
	 * Resets only the per-record fields. Partner settings, the day totals and the output stream
	 * are kept.
	 */
	void clearData() {
		productCode = "";
		policyTLP = "";
		productName = "";
		cardNo = "";
		receiptNo = "";
		policyNo = "";
		newcaseNo = "";
		premiumMode = "";
		customerType = "";
		period = "";
		insureName = "";
		premium = "0.00";
		rateComm = "0.00";
		commTotal = "0.00";
		commBeforeVat = "0.00";
		commVat = "0.00";
		commTax = "0.00";
		commNet = "0.00";
		issueDate = "00000000";
		billingDate = "00000000";
		effectiveDate = "00000000";
		dueDate = "00000000";
		paymentDate = "00000000";
		reconcileDate = "00000000";
		cancelDate = "00000000";
		statusReceipt = "";

	}

	/**
	 * Must run before any lookup. start selects the key used by later equal and equalGreat calls:
	 * key 2 for the migration table and key 1 for absorb. nbapplication picks its key on each
	 * call.
	 */
	void openTable() throws Exception {
		mPolicy = CFile.opens("ordmast@mstpolicy");
		mName = CFile.opens("name@mstperson");
		mNbapp = CFile.opens("nbapplication@cbranch");
		mCert = CFile.opens("cert@mortgage");
		mTlp = CFile.opens("certmapping@mortgage");
		mMort = CFile.opens("mortpolicy@mortgage");
		mMig = CFile.opens("tlp_migration@tlp");
		mMig.start(2);
		mCr = CFile.opens("clrctrl@receipt");
		mOr = CFile.opens("orctrl@receipt");
		absorb = CFile.opens("absorb@collection");
		absorb.start(1);
	}

	/**
	 * Each handle is closed only if it was opened, so this is also safe after openTable fails
	 * partway through.
	 */
	void closeTable() throws Exception {
		if(mPolicy!=null)mPolicy.close();
		if(mName!=null)mName.close();
		if(mNbapp!=null)mNbapp.close();
		if(mCert!=null)mCert.close();
		if(mTlp!=null)mTlp.close();
		if(mMort!=null)mMort.close();
		if(mMig!=null)mMig.close();
		if(mCr!=null)mCr.close();
		if(mOr!=null)mOr.close();
		if(absorb!=null)absorb.close();
	}

	/**
	 * Expects the partner, the start date and the end date (yyyymmdd) as the first three
	 * arguments.
	 */
	public static void main(String[] args) throws Exception {
		new RteGetCommissionConsumerFin().searchProcess(args[0], args[1], args[2]);
	}
}
