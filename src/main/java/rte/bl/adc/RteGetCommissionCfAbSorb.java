/*
 * Builds a pipe-delimited commission report for one card partner from the absorb collection file.
 * `searchProcess` opens the lookup tables, resolves the partner, writes a header and walks every
 * absorb record. For each record of that partner with a non-zero receipt, `processReceive` looks
 * up the matching consumer transaction, fills the shared working fields, derives the commission
 * chain and appends one CRLF-terminated line. `clearData` then resets those fields for the next
 * record. The tables stay open for the whole run and are closed in `finally`.
 */
package rte.bl.adc;

import insure.PlanSpec;
import insure.TLPlan;

import java.io.FileOutputStream;
import java.util.ArrayList;

import manit.M;
import manit.Mrecord;

import rte.bl.crm.servicerequest.external.BillingCollectService;

import utility.cfile.CFile;
import utility.prename.Prename;
import utility.support.DateInfo;

public class RteGetCommissionCfAbSorb {

	/**
	 * Table handles are opened by `openTable` and shared by every lookup helper, so they must be
	 * opened before any record is processed.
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

	FileOutputStream fout = null;

	//working field
	String date = "";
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
	String issueDate = "00000000";
	String billingDate = "00000000";
	String effectiveDate = "00000000";
	String dueDate = "00000000";
	String paymentDate = "00000000";
	String reconcileDate = "00000000";
	String cancelDate = "00000000";
	String statusReceipt = "";

	TLPlan tl = null;
	/**
	 * Scanned by `checkDup` as `String[]` entries laid out as policy number, cert, pay period.
	 */
	ArrayList arrDup = new ArrayList<>();

	/**
	 * Running premium total and record count kept as decimal strings through `M.addnum`.
	 */
	String sum = "0";
	String rec = "0";
	String sha = "0";
	String recsha = "0";

	String s = "";
	/**
	 * Maps a partner code or name to one canonical name and code, so "776" and "878" both end up
	 * as code "878". An unmatched value leaves the current fields unchanged, which means the
	 * initial "774" defaults.
	 */
	void getPatner(String partner) {
		if(partner.equals("776") || partner.equals("878") || partner.equals("AEON")) {
			partneName = "AEON";
			partnerCode = "878";
			responeCode = "00";
		}
		else if(partner.equals("774") || partner.equals("KTC")) {
			partneName = "KTC";
			partnerCode = "774";
			responeCode = "00";
		}
		else if(partner.equals("775") || partner.equals("AYCAP")) {
			partneName = "AYCAP";
			partnerCode = "775";
			responeCode = "1";
		}
	}
	/**
	 * Entry point of a run, and the order matters. Tables are opened first, then the partner is
	 * resolved, because `partneName` forms the output path `/tmp/commissionAbs_<name>.txt`. Any
	 * exception is printed and rethrown with an "error" prefix, while `finally` still closes the
	 * tables.
	 */
	void searchProcess(String partner) throws Exception {
		Mrecord mConsumer = null;
		Mrecord absorb = null;

		try {
			openTable();
			getPatner(partner);
			fout = new FileOutputStream("/tmp/commissionAbs_" + partneName + ".txt");

			//write header txt file
			s = "Partner Name|partner Code|Product Code|Existing Master Policy TLP" +
			"|Product Name|Premium Channel|Card No.|Receipt No.|เลขที่กรมธรรม์|เลขที่เคสใหม่|Premium Mode" +
			"|Customer Type|Policy Period|Insure Name|Premium|Rate Comm.|Comm. Total" +
			"|Comm. Before Vat|Comm. Vat|Comm. Tax|Comm. Net Amount" +
			"|Issue Date|Billing Date|Effective Date|Due Date|Payment Date|Reconcile Date|Cancel Date" +
			"|status|statusDate|responceCode|statusReceipt";
			writefile(s);

			System.out.println("responeCode :" + responeCode);

			absorb = CFile.opens("absorb@collection");
			// Walks the whole absorb file; records belonging to other partners are skipped by
			// comparing their `partnerCode` with the resolved code.
			for(boolean okabs = absorb.first(); okabs; okabs = absorb.next()) {
				String planCode = absorb.get("policyNo");
				String certNo = absorb.get("cert");

				String partnerC = absorb.get("partnerCode");
				System.out.println("partnerCode :" + partnerC + " " + partnerCode);
				if (partnerC.compareTo(partnerCode) != 0) continue;

				System.out.println("absorb :" + planCode + " "  + certNo);

				String receiptNo = absorb.get("rpNo");
				// Receipts that `M.itis` matches against '0' are only logged, so they produce no
				// output line and `clearData` is not run for them.
				if(M.itis(receiptNo,'0')) 
					System.out.println("เลขที่ใบเสร็จเป็น 0: " + certNo);
				else {
					// `clearData` runs after every processed record, including ones
					// `processReceive` returned from early, so no field leaks into the next line.
					processReceive(absorb, mConsumer);
					clearData();
				}
			}

			System.out.println("|" + rec + "|" + sum + "|" +sha + "|" +recsha);
			sum = "0";
			rec = "0";
			sha = "0";
			recsha = "0";

			System.out.println("|" + rec + "|" + sum + "|" +sha + "|" +recsha);

			fout.close();
			System.out.println("..................COMPLETE...................");

		}
		catch(Exception e) {
			e.printStackTrace();
			throw new Exception("error " + e.getMessage());
		}
		finally {
			closeTable();
		}
	}
	BillingCollectService billing = new BillingCollectService();
	/**
	 * Turns one absorb record into one report line. The consumer transaction file is chosen per
	 * record by its `billingDate`, and the row is found by the key partner code + absorb type +
	 * policy + cert + pay period. If no row matches, only a "not equal" log is written.
	 */
	void processReceive(Mrecord absorb, Mrecord mConsumer) throws Exception {

		System.out.println("------processReceive-----");			

		String yyyymmdd = absorb.get("billingDate");
		System.out.println("absorb yyyymmdd :" + yyyymmdd);

		mConsumer = CFile.opens("consumertrans" + yyyymmdd + "@receipt");
		if(mConsumer.equal(absorb.get("partnerCode") + absorb.get("absorbType") + absorb.get("policyNo") + absorb.get("cert") + absorb.get("payPeriod"))) {
			System.out.println("**consumertrans***");
			if(mConsumer.get("cert").equals("VL233459")) 
				System.out.println("premium =" + mConsumer.get("premium") + ": endot = " + M.endot(mConsumer.get("premium"),2));

			String rpNoAb = absorb.get("rpNo");
			receiptNo = mConsumer.get("rpNo");
			// A consumer row whose receipt number differs from the absorb receipt is logged side
			// by side and dropped without writing a line.
			if(rpNoAb.compareTo(receiptNo) != 0) {
				System.out.println("absorb :" + absorb.get("policyNo") + "|" + absorb.get("cert") + "|" + absorb.get("payPeriod") + " ------->" + rpNoAb); 
				System.out.println("consumer :" + mConsumer.get("policyNo") + "|" + mConsumer.get("cert") + "|" + mConsumer.get("payPeriod") + " ------->" + receiptNo);
				return;
			}

			productCode = mConsumer.get("policyNo");
			cardNo = mConsumer.get("creditNo");
			// The lookups by cert also set `issueDate` and `effectiveDate` as side effects. A cert
			// that is all digits is treated as the policy number; any other cert is treated as the
			// temporary policy number, and the lookup fetches the other number.
			policyTLP = getTPLCode(productCode, mConsumer.get("cert"));
			policyNo = getPolicyNo(mConsumer.get("cert"));
			newcaseNo = getTempPolicyNo(mConsumer.get("cert"));

			premiumMode = mConsumer.get("mode").equals("0") ? "Monthly" : "Annual";
			customerType = mConsumer.get("payStatus").equals("N") ? "New" : "Renew";
			period = convPeriod(mConsumer.get("payPeriod"));
			premium = M.endot(mConsumer.get("premium"),2);
			// Order matters here. The rate must be set before the chain, and each `calc` step
			// reads the field set just before it. For example, premium 1070.00 at rate 25.00 gives
			// a total of 267.50, 250.00 before VAT, 17.50 VAT, 7.50 tax and a net of 260.00.
			rateComm = getComRate(productCode);
			commTotal = calcCommTotal();
			commBeforeVat = calcCommBeforeVat();
			commVat = calcCommVat();
			commTax = calcCommTax();
			commNet = calcCommNet();

			// Overrides any effective date taken from the application lookup above when the cert
			// table has a row for product + cert.
			if(mCert.equal(productCode + mConsumer.get("cert"))) {
				effectiveDate = mCert.get("effectiveDate");
			}

			billingDate = mConsumer.get("billingDate");
			dueDate = absorb.get("dueDate");
			reconcileDate = mConsumer.get("paymentDate");
			// A cancel date is only filled for status "C"; otherwise it keeps the cleared
			// "00000000".
			if(mConsumer.get("status").equals("C")) cancelDate = mConsumer.get("statusDate");

			// Column order must follow the header written in `searchProcess`. Dates pass through
			// `DateInfo.formatDate` with style 1 and amounts through `M.edits`.
			s = partneName + "|" + partnerCode + "|" + productCode + "|" + policyTLP + "|" + getPlanName(mConsumer.get("policyNo")) + "|" + 
					premiumChannel + "|" + cardNo + "|" + receiptNo + "|" + policyNo + "|" + newcaseNo + "|" + premiumMode + "|" + customerType + "|" + 
					period + "|" + getInsureName(mConsumer) + "|" + M.edits(premium) + "|" + rateComm + "|" + M.edits(commTotal) + "|" + M.edits(commBeforeVat) + "|" + 
					M.edits(commVat) + "|" + M.edits(commTax) + "|" + M.edits(commNet) + "|" + 
					DateInfo.formatDate(1,issueDate) + "|" + DateInfo.formatDate(1,billingDate) + "|" + DateInfo.formatDate(1,effectiveDate) + "|" + 
					DateInfo.formatDate(1,dueDate) + "|" + DateInfo.formatDate(1,paymentDate) + "|" + DateInfo.formatDate(1,reconcileDate) + "|" + DateInfo.formatDate(1,cancelDate) + "|" +
					mConsumer.get("status") + "|" + mConsumer.get("statusDate") + "|" + mConsumer.get("responseCode") + "|" + statusReceipt;

			writefile(s);	

			if(!M.itis(receiptNo,'0')) 
				if("PBE".indexOf(statusReceipt) > 0) {
					sum = M.addnum(sum,premium);
					rec = M.addnum(rec,"1");
				}
			if(mConsumer.get("cert").equals("VL233459")) 
				System.out.println("premium =" + mConsumer.get("premium") + ": endot = " + M.endot(mConsumer.get("premium"),2) + ": premium =" + premium + ": edit = " + M.edits(premium));

		}
		else System.out.println("not equal :" + absorb.get("partnerCode") + "|" + absorb.get("policyNo") + "|" + absorb.get("cert") + "|" + absorb.get("payPeriod"));
	}
	/**
	 * Builds a report line from a consumer history row, much like `processReceive`. Here the
	 * premium channel depends on the card prefix, and the reconcile date comes from `statusDate`.
	 * Every line written adds its premium to `sha` and one to `recsha`.
	 */
	void processShadowLimit(Mrecord mConHis) throws Exception {

		productCode = mConHis.get("policyNo");
		cardNo = mConHis.get("creditNo");
		receiptNo = mConHis.get("rpNo");
		policyTLP = getTPLCode(productCode, mConHis.get("cert"));
		premiumMode = mConHis.get("mode").equals("0") ? "Monthly" : "Annual";
		customerType = mConHis.get("payStatus").equals("N") ? "New" : "Renew";
		period = convPeriod(mConHis.get("payPeriod"));
		premium = M.endot(mConHis.get("premium"),2);
		commTotal = calcCommTotal();
		commBeforeVat = calcCommBeforeVat();
		commVat = calcCommVat();
		commTax = calcCommTax();
		commNet = calcCommNet();

		if(mCert.equal(productCode + mConHis.get("cert"))) effectiveDate = mCert.get("effectiveDate");

		billingDate = mConHis.get("billingDate");
		dueDate = mConHis.get("dueDate");
		paymentDate = mConHis.get("paymentDate");
		reconcileDate = mConHis.get("statusDate");
		if(mConHis.get("status").equals("C")) cancelDate = mConHis.get("statusDate");

		s = partneName + "|" + partnerCode + "|" + productCode + "|" + policyTLP + "|" + getPlanName(mConHis.get("policyNo")) + "|" + 
				getPremiumChannel(cardNo) + "|" + cardNo + "|" + receiptNo + "|" + policyNo + "|" + newcaseNo + "|" + premiumMode + "|" + customerType + "|" + 
				period + "|" + getInsureName(mConHis) + "|" + M.edits(premium) + "|" + rateComm + "|" + M.edits(commTotal) + "|" + M.edits(commBeforeVat) + "|" + 
				M.edits(commVat) + "|" + M.edits(commTax) + "|" + M.edits(commNet) + "|" + 
				DateInfo.formatDate(1,issueDate) + "|" + DateInfo.formatDate(1,billingDate) + "|" + DateInfo.formatDate(1,effectiveDate) + "|" + 
				DateInfo.formatDate(1,dueDate) + "|" + DateInfo.formatDate(1,paymentDate) + "|" + DateInfo.formatDate(1,reconcileDate) + "|" + DateInfo.formatDate(1,cancelDate) + "|" +
				mConHis.get("status") + "|" + mConHis.get("statusDate") + "|" + mConHis.get("responseCode");

		writefile(s);	
		sha = M.addnum(sha,premium);
		recsha = M.addnum(recsha,"1");

	}
	/**
	 * Replaces `statusReceipt` and `premium` from the receipt control tables. Policy type "M"
	 * reads `mCr`, and any other type reads `mOr`. In both cases the lookup is keyed by receipt
	 * number, and nothing changes when it finds no match.
	 */
	void searchRealPremium(Mrecord mConsumer) {
		if(mConsumer.get("cert").equals("VL233459")) System.out.println("realPremium = " + mConsumer.get("cert") + mConsumer.get("policyType"));
		if(mConsumer.get("policyType").equals("M")) {
			if(mCr.equal(mConsumer.get("rpNo"))) {
				statusReceipt = mCr.get("currentStatus");
				premium = M.endot(mCr.get("premium"),2);
			}
		}
		else {
			if(mOr.equal(mConsumer.get("rpNo"))) {
				statusReceipt = mOr.get("currentStatus");
				premium = mOr.get("premium");
			}
		}		
	}
	/**
	 * Linear scan of `arrDup`; it returns true on the first entry whose policy, cert and pay
	 * period all match.
	 */
	boolean checkDup(String policyNo, String cert, String payPeriod) {

		for(int i = 0; i < arrDup.size(); i++) {
			String[] ss = (String[])arrDup.get(i);
			if(ss[1].equals(cert) && ss[0].equals(policyNo) && ss[2].equals(payPeriod)) {
				System.out.println("DUP.... " + date + " : " + policyNo + " , " + cert + " , " + payPeriod);
				return true;		
			}
		}
		return false;
	}
	/**
	 * Inserts a slash into four-character periods, so "0125" becomes "01/25"; any other length is
	 * returned as is.
	 */
	String convPeriod(String period) {
		if(period.length() == 4)
			return period.substring(0,2) + "/" + period.substring(2);
		else
			return period;
	}
	/**
	 * Writes the bytes from `M.utos`, then CR (13) and LF (10), so each line ends with CRLF.
	 */
	void writefile(String s) throws Exception {
		fout.write(M.utos(s));
		fout.write(13);fout.write(10);
	}
	/**
	 * A numeric cert is already the policy number. Otherwise `mNbapp` switches to index 0 before
	 * the lookup, because `getTempPolicyNo` uses index 3 on the same handle. It returns an empty
	 * string when no row matches.
	 */
	String getPolicyNo(String cert) {
		if(M.numeric(cert)) return cert;
		else {
			mNbapp.start(0);
			if(mNbapp.equal(cert)) {
				issueDate = mNbapp.get("policyDate");
				effectiveDate = mNbapp.get("effectiveDate");
				return mNbapp.get("policyNo");
			}
			else return "";
		}
	}
	/**
	 * Mirror of `getPolicyNo`: a non-numeric cert is returned as is, and a numeric one is looked
	 * up on index 3 to get the temporary policy number.
	 */
	String getTempPolicyNo(String cert) {
		if(!M.numeric(cert)) return cert;
		else {
			mNbapp.start(3);
			if(mNbapp.equal(cert)) {
				issueDate = mNbapp.get("policyDate");
				effectiveDate = mNbapp.get("effectiveDate");
				return mNbapp.get("tempPolicyNo");
			}
			else return "";
		}
	}
	/**
	 * Policy type "0" takes the name ID from the cert table keyed by product + cert; other types
	 * take it from the policy master keyed by cert. When no name record matches, the consumer's
	 * `ownerName` is used.
	 */
	String getInsureName(Mrecord mConsumer) {
		String nameID = "";
		if(mConsumer.get("policyType").equals("0")) {
			if(mCert.equal(productCode + mConsumer.get("cert"))) nameID = mCert.get("nameID");
		}
		else {
			if(mPolicy.equal(mConsumer.get("cert"))) nameID = mPolicy.get("nameID");
		}
		if(mName.equal(nameID))
			return Prename.getAbb(mName.get("preName")) + mName.get("firstName") + " " +  mName.get("lastName");
		return mConsumer.get("ownerName");
	}
	/**
	 * `equalGreat` positions at the first key not less than the product code on index 2, set in
	 * `openTable`, so the `migratePlanCode` check confirms an exact hit. A blank `tmoPlanCode`
	 * falls back to the product code.
	 */
	String getPlanCode(String productCode) {
		if(mMig.equalGreat(productCode) && mMig.get("migratePlanCode").equals(productCode)) {
			if(mMig.get("tmoPlanCode").trim().equals(""))
				return productCode;
			else
				return mMig.get("tmoPlanCode");
		}
		return productCode;
	}
	/**
	 * Partner code "774" takes precedence over every plan code. Plan codes are checked against the
	 * migrated code, and only after them does partner "775" get its flat rate. Anything else
	 * yields "0.00".
	 */
	String getComRate(String productCode) {
		String planCode = getPlanCode(productCode);
		if(partnerCode.equals("774")) return "28.00";
		else if(partnerCode.equals("776")) return "27.00";

		else if(planCode.equals("9104")) return "27.00";
		else if(planCode.equals("PT12")) return "30.00";
		else if(planCode.equals("PT03")) return "25.00";
		else if(planCode.equals("PT04")) return "25.00";
		else if(planCode.equals("PT13")) return "35.00";
		else if(planCode.equals("PT14")) return "25.00";
		else if(planCode.equals("PT15")) return "30.00";
		else if(planCode.equals("9102")) return "23.58";
		else if(planCode.equals("9017")) return "52.43";
		else if(planCode.equals("9018")) return "52.43";
		else if(planCode.equals("9016")) return "23.5721";
		else if(planCode.equals("PT16")) return "23.5721";
		else if(planCode.equals("PT17")) return "52.43";
		else if(planCode.equals("PT18")) return "52.43";

		else if(partnerCode.equals("775")) return "23.58";
		else return "0.00";
	}
	/**
	 * Each step in the chain rounds to two decimals through `M.multiply` and `M.divide`. The
	 * pre-VAT amount removes 7% VAT from the total (×100/107), and tax is 3% of the pre-VAT
	 * amount.
	 */
	String calcCommTotal() {
		return M.divide(M.multiply(premium,rateComm,2),"100",2);
	}
	String calcCommBeforeVat() {
		return M.divide(M.multiply(commTotal,"100",2),"107",2);
	}
	String calcCommVat() {
		return M.divide(M.multiply(commBeforeVat,"7",2),"100",2);
	}
	String calcCommTax() {
		return M.divide(M.multiply(commBeforeVat,"3",2),"100",2);
	}
	String calcCommNet() {
		return M.subnum(M.addnum(commBeforeVat,commVat),commTax);
	}
	/**
	 * Looks in the mortgage policy table first, then in `PlanSpec`; if both miss, the plan code
	 * itself serves as the name.
	 */
	String getPlanName(String planCode) {
		if(mMort.equal(planCode)) return mMort.get("planName");
		else {
			tl = PlanSpec.getPlan(planCode);
			if(tl != null)
				return tl.name();
			else
				return planCode;
		}
	}
	/**
	 * Uses the mapping table keyed by plan + cert when it has a row; otherwise it falls back to
	 * fixed master policy lists per plan code, and returns an empty string for any other plan.
	 */
	String getTPLCode(String planCode, String cert) {
		if(mTlp.equal(planCode + cert)) return mTlp.get("rPolicyNo");
		else {
			if(planCode.equals("PT16")) return "01006023-01006030";
			else if(planCode.equals("PT17")) return "BC00603500, BC00603600, BC00603700, BC00603900, BC00604000, BC00604100, BC00604200, BC00604300";
			else if(planCode.equals("PT18")) return "01006014, 01006015,01006020";
			else if(planCode.equals("PT19")) return "BC00600100, BC00600600, BC00600800, BC00601100,BC00601200, BC00601300-1301, BC00601500-1501,BC00601400, BC00601600, BC00601700-1701,BC00601800-18011, BC00601900, BC00602000,BC00602100-2101";			

			else if(planCode.equals("PT01")) return "01026022,01026024,01026026,01026028,01026030";
			else if(planCode.equals("PT02")) return "01026021,01026023,01026025,01026027,01026029";
			else if(planCode.equals("PT05")) return "01026007,01026013";
			else if(planCode.equals("PT06")) return "01026011";
			else if(planCode.equals("PT07")) return "01026014";
			else if(planCode.equals("PT08")) return "01026018";
			else if(planCode.equals("PT09")) return "01026001";
			else if(planCode.equals("PT11")) return "01026012";
			else return "";
		}
	}
	/**
	 * Compares the first six characters of the card number, so a card number shorter than six
	 * characters throws `StringIndexOutOfBoundsException`.
	 */
	String getPremiumChannel(String cardNo) {
		if(cardNo.substring(0,6).equals("421668"))	
			return "PL";
		else
			return "Credit Card";
	}
	/**
	 * Resets only the per-record fields. The partner fields, the output stream and the running
	 * totals carry over for the whole run.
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
	void openTable() throws Exception {
		mPolicy = CFile.opens("ordmast@mstpolicy");
		mName = CFile.opens("name@mstperson");
		mNbapp = CFile.opens("nbapplication@cbranch");
		mCert = CFile.opens("cert@mortgage");
		mTlp = CFile.opens("certmapping@mortgage");
		mMort = CFile.opens("mortpolicy@mortgage");
		// Index 2 is selected once here for `getPlanCode`'s `equalGreat` lookups.
		mMig = CFile.opens("tlp_migration@tlp");mMig.start(2);
		mCr = CFile.opens("clrctrl@receipt");
		mOr = CFile.opens("orctrl@receipt");
	}
	/**
	 * Each handle is checked for null, so this works after `openTable` fails partway through.
	 */
	void closeTable() throws Exception {
		if(mPolicy != null) mPolicy.close();
		if(mName != null) mName.close();
		if(mNbapp != null) mNbapp.close();
		if(mCert != null) mCert.close();
		if(mTlp != null) mTlp.close();
		if(mMort != null) mMort.close();
		if(mMig != null) mMig.close();
		if(mCr != null) mCr.close();
		if(mOr != null) mOr.close();
	}
	public static void main(String[] args) throws Exception {
		// The partner code or name comes from the first argument; running without one throws
		// `ArrayIndexOutOfBoundsException`.
		new RteGetCommissionCfAbSorb().searchProcess(args[0]);		
	}
}
