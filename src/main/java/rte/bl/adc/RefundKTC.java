/*
 * Builds pipe-delimited refund report files in /tmp for one card partner over a date range.
 * searchProcess resolves the partner, opens the lookup tables and writes a header line. It then
 * runs printReport once per search type and billing type. Each run turns a fixed-width extract
 * from RteConsumerData into report rows, with commission columns derived from the premium. For
 * partner 774 a second file is also filled by getRefundNBI from refund records approved in the
 * range. The tables, streams and partner fields are instance state shared by all these methods, so
 * openTable and getPatner must run before any row is built.
 */
package rte.bl.adc;

import insure.PlanSpec;
import insure.TLPlan;

import java.io.FileOutputStream;
import java.util.ArrayList;

import layout.bean.adc.BankmovementBean;
import layout.bean.adc.RefundCreditBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.rte.UserInfo;

import rte.bl.branch.TempMasicFile;
import rte.bl.service.consumerfinance.RteConsumerData;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectRefundmainAdc;

import utility.adc.Refund;
import utility.cfile.CFile;
import utility.cfile.Rtemp;
import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RefundKTC {
	
	/**
	 * Supplies the new-business application and insured records that getRefundNBI looks up for
	 * each refund.
	 */
	CbranchCenter cbranchCenter = new CbranchCenter();
	
	/**
	 * Supplies the bank movement and credit-card refund records that getRefundNBI reads for each
	 * refund.
	 */
	AdcCenter adcCenter = new AdcCenter();
			
	/**
	 * Table handles opened by openTable and closed by closeTable; every lookup method assumes they
	 * are open.
	 */
	Mrecord mNbapp = null;
	Mrecord mCert = null;
	Mrecord mTlp = null;
	Mrecord mMort = null;
	Mrecord mMig = null;
	Mrecord mPolicy = null;
	Mrecord mName = null;
	
	/**
	 * fout gets every report; fout2 is opened only on the partner 774 path and receives the
	 * getRefundNBI rows.
	 */
	FileOutputStream fout = null;
	FileOutputStream fout2 = null;
	
	String date = "";
	/**
	 * Set by getPatner to "00", or to "1" for partner 775.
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
	String rateComm ="0.00";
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
	String status = "";
	String statusDate = "";
	
	TLPlan tl = null;
	
	/**
	 * Entries are String[] of policy number, cert and pay period at indexes 0, 1 and 2, as read by
	 * checkDup.
	 */
	ArrayList arrDup = new ArrayList();
	
	String sum = "0";
	String rec = "0";
	String sha = "0";
	String recsha = "0";
	String s = "";
	String newP = "";
	String dt[] = {"15", "30"}; 
	
	/**
	 * Maps each accepted alias to one partner name and code; "776" is folded into "878". An
	 * unrecognised value changes nothing, so a new instance keeps the 774 defaults.
	 */
	void getPatner(String partner) {
		
		if (partner.equals("878") || partner.equals("AEON") || partner.equals("776")) {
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
	 * Closed in searchProcess's finally block when it is set.
	 */
	Mrecord mConHis = null;
	
	/**
	 * The partner argument is passed on unchanged to getRefundNBI as its branch, while the reports
	 * use the resolved partner name.
	 */
	void searchProcess(String partner, String startDate, String endDate) throws Exception {		
		
		try {
			
			getPatner(partner);
			
			openTable();
	
			System.out.println("--------------------------------------- "+partner);
			
			// Partner 774 gets a second output file and billing types 01 and 02; every other
			// partner uses billing type 00 with search types R, F and C.
			if (partneName.equals("KTC")) {
				fout = new FileOutputStream("/tmp/refund"+partneName+".txt");
				fout2 = new FileOutputStream("/tmp/refundNBI"+partneName+".txt");
				
				s = "Partner Name|partner Code|Product Code|Existing Master Policy TLP|Product Name|Premium Channel|Card No." + 
						"|Receipt No.|เลขที่กรมธรรม์|เลขที่เคสใหม่|Premium Mode|Customer Type|Policy Period|" + 
						"Insure Name|Premium|Rate Comm.|Comm. Total|Comm. Before Vat|" + 
						"Comm. Vat|Comm. Tax|Comm. Net Amount|Issue Date|Billing Date|" + 
						"Effective Date|Due Date|Payment Date|Reconcile Date|Cancel Date|status|statusDate";
				
				this.writefile(s);
				// The same header goes into both files, so both reports share one column layout.
				this.writefile(s, true);

				
			    printReport("R", startDate, endDate, partneName,"01");
				printReport("R", startDate, endDate, partneName,"02");
				printReport("F", startDate, endDate, partneName,"01");
				printReport("F", startDate, endDate, partneName,"02");
				
				getRefundNBI(partner,BankAssure.KTC_TMK, startDate, endDate);
				
			} else {
				
				fout = new FileOutputStream("/tmp/refund"+partneName+".txt");
				
				s = "Partner Name|partner Code|Product Code|Existing Master Policy TLP|Product Name|Premium Channel|Card No." + 
						"|Receipt No.|เลขที่กรมธรรม์|เลขที่เคสใหม่|Premium Mode|Customer Type|Policy Period|" + 
						"Insure Name|Premium|Rate Comm.|Comm. Total|Comm. Before Vat|" + 
						"Comm. Vat|Comm. Tax|Comm. Net Amount|Issue Date|Billing Date|" + 
						"Effective Date|Due Date|Payment Date|Reconcile Date|Cancel Date|status|statusDate";
				
				this.writefile(s);		
				
				printReport("R", startDate, endDate, partneName, "00");
				printReport("F", startDate, endDate, partneName, "00");
				printReport("C", startDate, endDate, partneName, "00");
				
			}
			
			System.out.println("..................COMPLETE...................");
	
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(new String("error "+e.getMessage()));
		} finally {
			
			if (mConHis != null) mConHis.close();
						
			closeTable();	
			
			if (fout != null) fout.close();
			if (fout2 != null) fout2.close();
			
		}
				
	}
	
	/**
	 * Produces the extract file that printReport reads, and returns its name.
	 */
	RteConsumerData rte = new RteConsumerData();	
		
	UserInfo usr;
	
	/**
	 * billingType is passed straight to rte.printReport, and searchType is also written into the
	 * status column of each row.
	 */
	void printReport (String searchType, String startDate, String endDate, String partner, String billingType) throws Exception {
		
		System.out.println("YEL1");
		String fileName = rte.printReport (searchType, startDate, endDate, partner, billingType);
		System.out.println("YEL2");
		
		// field and len are matched by index, so each name has the fixed width at the same
		// position in len. Changing one array without the other shifts every later column of the
		// extract.
		String[] field = {
				"policyNo",
				"certNo",
				"transactionDate",
				"creditNo",
				"preName",
				"firstName",
				"lastName",
				"premium",
				"refundPremium",
				"type",
				"effectiveDate",
				"refundDate",
				"NR",
				"cancelCode"
				};
		int len[] = {
				4,
				8,
				8,
				16,
				50,
				100,
				100,
				9,
				9,
				1,
				8,
				8,
				1,
				2
				};
		System.out.println("YEL3");
		Rtemp rtemp = new Rtemp(field, len);
		System.out.println("YEL4");
		// Rows are copied into a temp file keyed on transactionDate and type, and the report is
		// then read back from that temp file.
		TempMasicFile t = new TempMasicFile("rptservice", rtemp.layout());
		t.keyField (true, true, new String[]{"transactionDate", "type"});
		t.buildTemp();
		
		System.out.println("YEL5 :"+fileName);
		Mrecord doc = Masic.opent(fileName, rtemp.layout());
		
		System.out.println("doc t :"+t.layout());
		
		System.out.println("doc :"+doc.layout());
		
		for (boolean st = doc.first(); st; st = doc.next()) {
			t.insert(doc.copy());
		}
		
		System.out.println("HELLO .... "+doc.fileSize());
		boolean tm;
		for (tm = t.first(); tm; tm = t.next()) {
			// Row values are fields shared with the helper methods, so they are reset before each
			// row to keep values from the previous row out of it.
			clearData();
			System.out.println("TEST "+t.get("policyNo")+t.get("certNo")+":"+t.get("type")+":"+t.get("refundPremium"));
			productCode = t.get("policyNo");
			cardNo = t.get("creditNo");
			premium = t.get("refundPremium");
			// getPolicyNo and getTempPolicyNo also set issueDate and effectiveDate as a side
			// effect when they find the application.
			policyTLP = getTPLCode(productCode, t.get("certNo"));
			policyNo = getPolicyNo(t.get("certNo"));
			newcaseNo = getTempPolicyNo(t.get("certNo"));
			customerType = t.get("NR").equals("N") ? "New" : "Renew";
			// The commission steps run in this order because each one reads the field set by the
			// one before it: rate, total, before-VAT, then VAT and tax, then net.
			rateComm = getComRate(productCode);
			commTotal = calcCommTotal();
			commBeforeVat = calcCommBeforeVat();
			commVat = calcCommVat();
			commTax = calcCommTax();
			commNet = calcCommNet();
			
			// A matching mortgage cert replaces the effective date taken from the application.
			if (mCert.equal(productCode + t.get("certNo"))) {
				effectiveDate = mCert.get("effectiveDate");
			}
			
			cancelDate = t.get("refundDate");
			
		// The insured name column joins prename and first name directly and puts two spaces before
		// the last name. The statusDate column is the raw transactionDate, unlike the formatted
		// date columns.
		s = partneName + "|" + partnerCode + "|" + productCode + "|" + 
				policyTLP + "|" + getPlanName(t.get("policyNo")) + "|" + premiumChannel + "|" + 
				cardNo + "|" + receiptNo + "|" + policyNo + "|" + 
				newcaseNo + "|" + premiumMode + "|" + customerType + "|" + 
				period + "|" + t.get("preName") + t.get("firstName") + "  " + t.get("lastName") + "|" + 
				M.edits(t.get("refundPremium")) + "|" + rateComm + "|" + M.edits(commTotal) + "|" + 
				M.edits(commBeforeVat) + "|" + M.edits(commVat) + "|" + M.edits(commTax) + "|" + 
				M.edits(commNet) + "|" + DateInfo.formatDate(1, issueDate) + "|" + DateInfo.formatDate(1, billingDate) + "|" + 
				DateInfo.formatDate(1, effectiveDate) + "|" + DateInfo.formatDate(1, dueDate) + "|" + DateInfo.formatDate(1, paymentDate) + "|" + 
				DateInfo.formatDate(1, reconcileDate) + "|" + DateInfo.formatDate(1, cancelDate) + "|" + searchType + "|" +
				t.get("transactionDate");
			
		this.writefile(s);
		}
	}
	
	/**
	 * Returns "M" when productCode+certNo is found in the mortgage cert table, otherwise "O".
	 */
	String getPolicyType(String productCode, String certNo) {
		
		if (mCert.equal(productCode+certNo)) {
			return "M";
		} 
		
		return "O";
	}
	
	/**
	 * Also stores the looked-up code in newP. The 878 name accepts both 776 and 878 as the plan's
	 * partner code.
	 */
	boolean checkPartner(String planCode, String certNo) {
		
		String p = getPartnerCode(planCode, certNo);
		newP = p;
		
		if (partneName.equals("AEON") && (p.equals("776") || p.equals("878"))) {
			return true;
		} else if (partneName.equals("KTC") && p.equals("774")) {
			return true;
		} else if (partneName.equals("AYCAP") && p.equals("775")) {
			return true;
		}

		return false;
		
	}
	
	/**
	 * Returns true on the first stored entry whose cert, policy number and pay period all match,
	 * and logs the match.
	 */
	boolean checkDup(String policyNo, String cert, String payPeriod) {
		
		String[] ss;
		
		for (int i=0; i<arrDup.size(); i++) {
			ss = (String[]) arrDup.get(i);			
			if (ss[1].equals(cert) && ss[0].equals(policyNo) && ss[2].equals(payPeriod)) {
				System.out.println("DUP.... "+ date + " : " +policyNo + " , " + cert + " , " + payPeriod);
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * A four-character period is split two and two, e.g. "1224" becomes "12/24"; any other length
	 * is returned unchanged.
	 */
	String convPeriod(String period) {
		
		if (period.length() == 4) {
			return period.substring(0, 2)+"/"+period.substring(2);
		} 
		return period;
		
	}
	
	/**
	 * Each line ends in CR LF. getBytes uses the platform default charset, so the bytes written
	 * for the non-ASCII header text depend on that setting.
	 */
	void writefile(String s) throws Exception {
		
		fout.write(s.getBytes());
		fout.write('\r');
        fout.write('\n');
        
	}
	
	/**
	 * Writes to fout2 only when type is true. fout2 is opened only for partner 774, so callers use
	 * this only on that path.
	 */
	void writefile(String s, boolean type) throws Exception {
		
		if (type == true) {
		fout2.write(s.getBytes());
		fout2.write('\r');
        fout2.write('\n');
		}	
		
	}
	
	
	/**
	 * A numeric cert is taken as the policy number itself and returned without a lookup, leaving
	 * the dates untouched. Any other cert is looked up on index 0 of the application table.
	 */
	String getPolicyNo(String cert) {
		
		if (M.numeric(cert)) {
			return cert;
		}
		
		mNbapp.start(0);
		
		if (mNbapp.equal(cert)) {
			issueDate = mNbapp.get("policyDate");
			effectiveDate = mNbapp.get("effectiveDate");
			return mNbapp.get("policyNo");
		} 
		
		return "";
	}
	
	/**
	 * The reverse of getPolicyNo: a non-numeric cert is already the temporary number. A numeric
	 * one is looked up on index 3 to find its tempPolicyNo.
	 */
	String getTempPolicyNo(String cert) {
		
		if (!M.numeric(cert)) {
			return cert;
		}
		
		mNbapp.start(3);
		
		if (mNbapp.equal(cert)) {
			issueDate = mNbapp.get("policyDate");
			effectiveDate = mNbapp.get("effectiveDate");
			return mNbapp.get("tempPolicyNo");
		} 
		
		return "";
	}
			
	/**
	 * Maps the plan through getPlanCode first, so a migrated plan resolves to the partner of its
	 * target plan.
	 */
	String getPartnerCode(String planCode, String policyNo) {
	
		return BankAssure.branchCodeFromPlan(getPlanCode(planCode));
	}
	
	/**
	 * Policy type "0" finds the name ID through the mortgage cert keyed by productCode+cert; any
	 * other type uses the policy master. If the person record is not found, the consumer's
	 * ownerName is returned instead.
	 */
	String getInsureName(Mrecord mConsumer) {
		
		String nameID = "";

		if (mConsumer.get("policyType").equals("0")) {
			if(mCert.equal(productCode + mConsumer.get("cert"))) {
				nameID = mCert.get("nameID");
			}
		} else {
			if(mPolicy.equal(mConsumer.get("cert"))) {
				nameID = mPolicy.get("nameID");
			}
		}	
		if (mName.equal(nameID)) {
			return Prename.getAbb(mName.get("preName")) + mName.get("firstName") + " " + mName.get("lastName");
		}
		
		return mConsumer.get("ownerName");
	}
	
	/**
	 * Relies on openTable having put mMig on index 2. equalGreat positions at the first key not
	 * below productCode, and only an exact migratePlanCode match returns its tmoPlanCode;
	 * otherwise productCode is returned unchanged.
	 */
	String getPlanCode(String productCode) {
		
		if (mMig.equalGreat(productCode)) {
			if (mMig.get("migratePlanCode").equals(productCode)) {
				return mMig.get("tmoPlanCode");
			}
		}
		
		return productCode;
	}
	
	String getComRate(String productCode) {
		// Rates are matched against the mapped plan code, so a migrated code is priced as its
		// target plan.
		String planCode = getPlanCode(productCode);
		
		// The KTC partner code takes a flat 28.00 before any plan rule applies. Plans that match
		// nothing take the AEON or AYCAP rate, else "0.00".
		if (partnerCode.equals("774")) {
			return "28.00";
		} else if (planCode.equals("9104")) {
			return "27.00";
		} else if (planCode.equals("PT12")) {
			return "30.00";
		} else if (planCode.equals("PT03")) {
			return "25.00";
		} else if (planCode.equals("PT04")) {
			return "25.00";
		} else if (planCode.equals("PT13")) {
			return "35.00";
		} else if (planCode.equals("PT14")) {
			return "25.00";
		} else if (planCode.equals("PT15")) {
			return "30.00";
		} else if (planCode.equals("9102")) {
			return "23.58";
		} else if (planCode.equals("9017")) {
			return "52.43";
		} else if (planCode.equals("9018")) {
			return "52.43";
		} else if (planCode.equals("9016")) {
			return "23.5721";
		} else if (planCode.equals("PT16")) {
			return "23.5721";
		} else if (planCode.equals("PT17")) {
			return "52.43";
		} else if (planCode.equals("PT18")) {
			return "52.43";
		} else if (partnerCode.equals("878")) { // aeon
			return "27.00";
		} else if (partnerCode.equals("775")) { //aycap
			return "23.58";
		}
		return "0.00";
	}
	
	/**
	 * Rate is a percentage of premium. For example, premium 428.00 at rate 25.00 gives a total of
	 * 107.00.
	 */
	String calcCommTotal() {
		return M.divide(M.multiply(premium, rateComm, 2), "100", 2);
	}
	
	/**
	 * Removes the 7% VAT from the total: 107.00 * 100 / 107 = 100.00.
	 */
	String calcCommBeforeVat() {
		return M.divide(M.multiply(commTotal, "100", 2), "107", 2);
	}
	
	/**
	 * VAT at 7% of the before-VAT amount: 100.00 gives 7.00.
	 */
	String calcCommVat() {
		return M.divide(M.multiply(commBeforeVat, "7", 2), "100", 2);
	}
	
	/**
	 * Tax at 3% of the before-VAT amount: 100.00 gives 3.00.
	 */
	String calcCommTax() {
		return M.divide(M.multiply(commBeforeVat, "3", 2), "100", 2);
	}
	
	/**
	 * Net is before-VAT plus VAT minus tax: 100.00 + 7.00 - 3.00 = 104.00.
	 */
	String calcCommNet() {
		return M.subnum(M.addnum(commBeforeVat, commVat), commTax);
	}
	
	/**
	 * Tries the mortgage policy table, then PlanSpec, and falls back to the code itself. The
	 * PlanSpec result is kept in the tl field.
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
	 * The mapping table keyed by plan+cert takes priority. The fixed lists apply only to the plans
	 * named below, and any other plan gets an empty string.
	 */
	String getTPLCode(String planCode, String cert) {
		
		if (mTlp.equal(planCode+cert)) {
			return mTlp.get("rPolicyNo");
		} else if(planCode.equals("PT16")) {
			return "01006023-01006030";
		} else if (planCode.equals("PT17")) {
			return "BC00603500, BC00603600, BC00603700, BC00603900, BC00604000, BC00604100, BC00604200, BC00604300";
		} else if (planCode.equals("PT18")) {
			return "01006014, 01006015,01006020";
		} else if (planCode.equals("PT19")) {
			return "BC00600100, BC00600600, BC00600800, BC00601100,BC00601200, BC00601300-1301, BC00601500-1501,BC00601400, BC00601600, BC00601700-1701,BC00601800-18011, BC00601900, BC00602000,BC00602100-2101";
		} else if (planCode.equals("PT01")) {
			return "01026022,01026024,01026026,01026028,01026030";
		} else if (planCode.equals("PT02")) {
			return "01026021,01026023,01026025,01026027,01026029";
		} else if (planCode.equals("PT05")) {
			return "01026007,01026013";
		} else if (planCode.equals("PT06")) {
			return "01026011";
		} else if (planCode.equals("PT07")) {
			return "01026014";
		} else if (planCode.equals("PT08")) {
			return "01026018";
		} else if (planCode.equals("PT09")) {
			return "01026001";
		} else if (planCode.equals("PT11")) {
			return "01026012";
		}
		
		return "";
	}
	
	/**
	 * substring(0, 6) throws when cardNo is shorter than six characters.
	 */
	String getPremiumChannel(String cardNo) {
		
		if (cardNo.substring(0, 6).equals("421668")) {
			return "PL";
		}
		return "Credit Card";
	}
	
	/**
	 * Resets the per-row fields to the same defaults as their declarations. The partner fields and
	 * premiumChannel are left as they are.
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
		rateComm ="0.00";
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
		status = "";
		statusDate = "";
	}
	
	void openTable() throws Exception {
		
		mPolicy = CFile.opens("ordmast@mstpolicy");
		mName = CFile.opens("name@mstperson");
		mNbapp = CFile.opens("nbapplication@cbranch");
		mCert = CFile.opens("cert@mortgage");
		mTlp = CFile.opens("certmapping@mortgage");
		mMort = CFile.opens("mortpolicy@mortgage");
		mMig = CFile.opens("tlp_migration@tlp");
		// Index 2 is the one getPlanCode's equalGreat search depends on.
		mMig.start(2);
		
	}
	
	/**
	 * Each handle is checked separately so that a partly completed openTable can still be closed.
	 */
	void closeTable() throws Exception {
		if (mPolicy != null) mPolicy.close();
		if (mName != null) mName.close();	
		if (mNbapp != null) mNbapp.close();
		if (mCert != null) mCert.close();
		if (mTlp != null) mTlp.close();
		if (mMort != null) mMort.close();
		if (mMig != null) mMig.close();
	}

	/**
	 * Local variables with the same names as the fields are used here, so these rows do not touch
	 * printReport's state. The commission and billing, due, payment and reconcile columns keep
	 * their zero defaults.
	 */
	void getRefundNBI(String tlBranch, String bankCode, String sdate, String edate) throws Exception {
		
		XTempList refmTmp = new SelectRefundmainAdc().selectBetweenApproveDate(tlBranch, bankCode, sdate, edate);
		
		String planCode = "";
		String premiumChannel = "Credit Card";
		String cardNo = "";
		String receiptNo = "";
		String policyNo = "";
		String tempPolicyNo = "";
		String mode = "";
		String customerType = "";
		String period = "";
		String name = "";
		String rateComm = "0.00";
		String commTotal = "0.00";
		String commBeforeVat = "0.00";
		String commVat = "0.00";
		String commTax = "0.00";
		String commNet = "0.00";
		String billingDate = "00000000";
		String dueDate = "00000000";
		String paymentDate = "00000000";
		String reconcileDate = "00000000";
		String searchType = "";
		
		// Per-row strings are cleared at the top of each pass so a refund without an insured or
		// card record does not inherit values from the previous one.
		for (boolean b = refmTmp.first(); b; b = refmTmp.next()) {
		
			cardNo = "";
			receiptNo = "";
			mode = "";
			customerType = "";
			period = "";
			name = "";
			
			System.out.println("ALEX CHK :" +  refmTmp.get("refundReference").substring(1));
			// The first character of refundReference is dropped to form the policy number. A
			// refund with no matching application is skipped.
			NbapplicationBean nbBean = cbranchCenter.getNbapplicationByPolicyNo(UserInfo.getInstance(), refmTmp.get("refundReference").substring(1));	
			if (nbBean == null) continue;
			NbinsuredBean nbinsBean = cbranchCenter.getNbinsuredByTempPolicyNo(UserInfo.getInstance(), nbBean.getTempPolicyNo());
			
			if (nbinsBean != null) name = nbinsBean.getPreName() + nbinsBean.getFirstName() + " " + nbinsBean.getLastName();
			
			BankmovementBean bmmBean = adcCenter.getBankmovementByTempPolicyNo(UserInfo.getInstance(), bankCode, nbBean.getTempPolicyNo());		
			// Only refund type "D" looks up a credit refund record, requested with "01", to fill
			// the card number.
			if (refmTmp.get("refundType").compareTo("D") == 0) {
				RefundCreditBean refcreBean = adcCenter.getRefundCreditByRefundID(UserInfo.getInstance(), refmTmp.get("refundID"), "01");
				cardNo = refcreBean.getCreditNo();
			}
			premiumChannel = Refund.getMethodName(refmTmp.get("refundType"));		
			planCode = nbBean.getPlanCode();		
			policyNo = nbBean.getPolicyNo();
			tempPolicyNo = nbBean.getTempPolicyNo();
			searchType = refmTmp.get("refundStatus");
			
			// The dates come from several sources: the issue and effective dates from the
			// application, the cancel date from the bank movement, and the status date from the
			// refund's approveDate.
			s = partneName + "|" + partnerCode + "|" + planCode + "|" + 
					getTPLCode(planCode, refmTmp.get("policyNo")) + "|" + getPlanName(planCode) + "|" + premiumChannel + "|" + 
					cardNo + "|" + receiptNo + "|" + policyNo + "|" + 
					tempPolicyNo + "|" + mode + "|" + customerType + "|" + 
					period + "|" + name + "|" + M.edits(refmTmp.get("refundAmount")) + "|" + rateComm + "|" +
					commTotal + "|" + commBeforeVat + "|" + M.edits(commVat) + "|" +
					commTax + "|" + commNet + "|" + DateInfo.formatDate(1, nbBean.getPolicyDate()) + "|" +
					DateInfo.formatDate(1, billingDate) + "|" + DateInfo.formatDate(1, nbBean.getEffectiveDate()) + "|" +
					DateInfo.formatDate(1, dueDate) + "|" + DateInfo.formatDate(1, paymentDate) + "|" +
					DateInfo.formatDate(1, reconcileDate) + "|" + DateInfo.formatDate(1, bmmBean.getCancelDate()) + "|" + searchType + "|" +
					DateInfo.formatDate(1, refmTmp.get("approveDate"));
	
			this.writefile(s, true);
		}
	}

	/**
	 * Expects the partner, the start date and the end date as the first three arguments; with
	 * fewer, an ArrayIndexOutOfBoundsException is thrown.
	 */
	public static void main(String[] args) throws Exception {
		new RefundKTC().searchProcess(args[0], args[1], args[2]);
	}

}
