/*
 * Writes a pipe-separated refund report for one card partner to /tmp/refund<partner>.txt.
 * searchProcess resolves the partner's name and code, opens the lookup tables and writes a header
 * line. It then calls printReport once per search type and billing type; printReport gets a data
 * file from RteConsumerData, sorts its rows through a temp file and writes one line per row.
 * Per-row values live in instance fields that clearData resets, that lookups such as getPolicyNo
 * fill as side effects, and that the commission chain reads in order.
 */
package rte.bl.adc;

import insure.PlanSpec;
import insure.TLPlan;

import java.io.FileOutputStream;
import java.util.ArrayList;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.rte.UserInfo;

import rte.bl.branch.TempMasicFile;
import rte.bl.service.consumerfinance.RteConsumerData;

import utility.cfile.CFile;
import utility.cfile.Rtemp;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class CoppyRteGerRefund {
	/**
	 * Table handles opened in openTable and closed in closeTable; they stay null until
	 * searchProcess calls openTable, so every lookup method needs that call first.
	 */
	Mrecord mNbapp = null;
	Mrecord mCert = null;
	Mrecord mTlp = null;
	Mrecord mMort = null;
	Mrecord mMig = null;
	Mrecord mPolicy = null;
	Mrecord mName = null;
	FileOutputStream fout = null;
	String date = "";
	/**
	 * Partner fields start with KTC values and are replaced by getPatner; partnerCode also drives
	 * getComRate.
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
	 * Date fields hold eight-character values passed to DateInfo.formatDate, and clearData puts
	 * them back to this zero default for each row.
	 */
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
	ArrayList arrDup = new ArrayList();
	String sum = "0", rec = "0", sha = "0", recsha = "0";
	String s = "";
	String newP = "";
	String[] dt = {"15","30"};

	/**
	 * Maps a partner name or code to its display name, code and response code. An argument that
	 * matches none of the three groups leaves the current values, so the KTC defaults stay.
	 */
	void getPatner(String partner) {
		if(partner.equals("878") || partner.equals("AEON") || partner.equals("776")) {
			partneName = "AEON";
			partnerCode = "878";
			responeCode = "00";
		} else if(partner.equals("774") || partner.equals("KTC")) {
			partneName = "KTC";
			partnerCode = "774";
			responeCode = "00";
		} else if(partner.equals("775") || partner.equals("AYCAP")) {
			partneName = "AYCAP";
			partnerCode = "775";
			responeCode = "1";
		}
	}
	Mrecord mConHis = null;
	
	void searchProcess(String partner, String startDate, String endDate) throws Exception{
		try {
			
			getPatner(partner);
			
			openTable();
			
			System.out.println("--------------------------------------- " + partner);
			
			// KTC runs R and F searches for billing types 01 and 02, while every other partner
			// runs R, F and C with billing type 00. The header is written first because
			// printReport only appends rows.
			if(partneName.equals("KTC")) {
				fout = new FileOutputStream("/tmp/refund"+partneName+".txt");
				s = "Partner Name|" +
				"partner Code|" +
				"Product Code|" +
				"Existing Master Policy TLP|" +
				"Product Name|" +
				"Premium Channel|" +
				"Card No.|" +
				"Receipt No.|" +
				"เลขที่กรมธรรม์|" +
				"เลขที่เคสใหม่|" +
				"Premium Mode|" +
				"Customer Type|" +
				"Policy Period|" +
				"Insure Name|" +
				"Premium|" +
				"Rate Comm.|" +
				"Comm. Total|" +
				"Comm. Before Vat|" +
				"Comm. Vat|" +
				"Comm. Tax|" +
				"Comm. Net Amount|" +
				"Issue Date|" +
				"Billing Date|" +
				"Effective Date|" +
				"Due Date|" +
				"Payment Date|" +
				"Reconcile Date|" +
				"Cancel Date|" +
				"status|" +
				"statusDate";
				writefile(s);
				
				printReport("R", startDate, endDate, partneName, "01");
				printReport("R", startDate, endDate, partneName, "02");
				printReport("F", startDate, endDate, partneName, "01");
				printReport("F", startDate, endDate, partneName, "02");
				
			} else {
				fout = new FileOutputStream("/tmp/refund"+partneName+".txt");
				s = "Partner Name|" +
					"partner Code|" +
					"Product Code|" +
					"Existing Master Policy TLP|" +
					"Product Name|" +
					"Premium Channel|" +
					"Card No.|" +
					"Receipt No.|" +
					"เลขที่กรมธรรม์|" +
					"เลขที่เคสใหม่|" +
					"Premium Mode|" +
					"Customer Type|" +
					"Policy Period|" +
					"Insure Name|" +
					"Premium|" +
					"Rate Comm.|" +
					"Comm. Total|" +
					"Comm. Before Vat|" +
					"Comm. Vat|" +
					"Comm. Tax|" +
					"Comm. Net Amount|" +
					"Issue Date|" +
					"Billing Date|" +
					"Effective Date|" +
					"Due Date|" +
					"Payment Date|" +
					"Reconcile Date|" +
					"Cancel Date|" +
					"status|" +
					"statusDate";
				writefile(s);
				
				printReport("R", startDate, endDate, partneName, "00");
				printReport("F", startDate, endDate, partneName, "00");
				printReport("C", startDate, endDate, partneName, "00");
			}
			
			System.out.println("..................COMPLETE...................");
		} catch(Exception e) {
			e.printStackTrace();
			throw new Exception("error " + e.getMessage());
		} finally {
			if(mConHis != null) mConHis.close();
			closeTable();
			if(fout != null) fout.close();
		}
	}
	
	RteConsumerData rte = new RteConsumerData();
	UserInfo usr;
	/**
	 * The data file named by RteConsumerData is read with a fixed layout of thirteen fields whose
	 * widths are in len, so both arrays must stay aligned with that file. Rows are copied into a
	 * temp file keyed on transactionDate and then type, so the output loop visits them in that
	 * order.
	 */
	void printReport(String searchType, String startDate, String endDate, String partner, String billingType) throws Exception {
		String fileName = rte.printReport(searchType, startDate, endDate, partner, billingType);
		String field[] = {"policyNo","certNo","transactionDate","creditNo","preName","firstName","lastName","premium","refundPremium","type", "effectiveDate", "refundDate", "NR"};
		int  len[] = {4,8,8,16,50,100,100,9,9,1,8,8,1};
		Rtemp rtemp = new Rtemp(field, len);
		TempMasicFile t = new TempMasicFile("rptservice",rtemp.layout());
		t.keyField(true, true, new String[] {"transactionDate","type"});
		t.buildTemp();
		Mrecord doc = Masic.opent(fileName, rtemp.layout());
		System.out.println("doc :"+doc.name());
		for(boolean st=doc.first(); st; st=doc.next()) {  
			t.insert(doc.copy());
		}
		System.out.println("HELLO .... "+doc.fileSize());
		doc.close();
		
		String sPremium = "";
		String sumPremium = "";
		for(boolean tm=t.first(); tm; tm=t.next()) {
			// Resets every per-row field so that values left by the previous row, such as dates
			// set only when a lookup hits, do not carry into this one.
			clearData();			
			System.out.println("TEST "+t.get("policyNo")+t.get("certNo")+":"+t.get("type")+":"+t.get("refundPremium"));
			productCode = t.get("policyNo");
			cardNo = t.get("creditNo");
			premium = t.get("refundPremium");
			policyTLP = getTPLCode(productCode, t.get("certNo"));
			// getPolicyNo and getTempPolicyNo also set issueDate and effectiveDate when their
			// lookup hits. The certificate lookup below runs later, so it overrides effectiveDate
			// when it finds a record.
			policyNo = getPolicyNo(t.get("certNo"));
			newcaseNo = getTempPolicyNo(t.get("certNo"));
			customerType = t.get("NR").equals("N") ? "New":"Renew";	
			// Each commission step reads the field set by the step before, so premium and rateComm
			// must be set first, and the order total, before-VAT, VAT, tax, net must hold.
			rateComm = getComRate(productCode);
			commTotal = calcCommTotal();
			commBeforeVat = calcCommBeforeVat();
			commVat = calcCommVat();
			commTax = calcCommTax();
			commNet = calcCommNet();
			if(mCert.equal(productCode+t.get("certNo"))) effectiveDate = mCert.get("effectiveDate");	
			cancelDate = t.get("refundDate");
			sPremium = t.get("refundPremium");
			System.out.println("sPremium :" + sPremium);
			// sumPremium is only printed to the console and is not written to the file.
			sumPremium = M.addnum(sumPremium,sPremium);
			System.out.println("sumPremium :" + sumPremium);
			
			// The search type fills the status column and the transaction date fills statusDate.
			// The name column joins prefix and first name with no space and puts two spaces before
			// the last name.
			s = partneName+"|" +
					partnerCode+"|" +
					productCode+"|" +
					policyTLP+"|" +
					getPlanName(t.get("policyNo"))+"|" +
					premiumChannel+"|" +
					cardNo+"|" +
					receiptNo+"|" +
					policyNo+"|" +
					newcaseNo+"|" +
					premiumMode+"|" +
					customerType+"|" +
					period + "|" +
					t.get("preName")+ t.get("firstName")+"  "+t.get("lastName") + "|" +
					M.edits(t.get("refundPremium")) + "|" +
					rateComm + "|" +
					M.edits(commTotal) + "|" +
					M.edits(commBeforeVat) +"|" +
					M.edits(commVat) + "|" +
					M.edits(commTax) + "|" +
					M.edits(commNet) + "|" +
					DateInfo.formatDate(1,issueDate)+"|" +
					DateInfo.formatDate(1,billingDate)+"|" +
					DateInfo.formatDate(1,effectiveDate)+"|" +
					DateInfo.formatDate(1,dueDate)+"|" +
					DateInfo.formatDate(1,paymentDate)+"|" +
					DateInfo.formatDate(1,reconcileDate)+"|" +
					DateInfo.formatDate(1,cancelDate) + "|" +
					searchType + "|" +
					t.get("transactionDate") ;
			writefile(s);
		}
		t.close();
	}
	
	String getPolicyType(String productCode, String certNo) {
		if(mCert.equal(productCode + certNo)) {
			return "M";
		} else {
			return "O";
		}
	}
	
	/**
	 * Looks up the plan's partner code, records it in newP, and returns true only when it belongs
	 * to the current partner: 776 or 878 for AEON, 774 for KTC, 775 for AYCAP.
	 */
	boolean checkPartner(String planCode, String certNo) {
		String p = getPartnerCode(planCode,certNo);
		newP = p;
		if(partneName.equals("AEON") && (p.equals("776") || p.equals("878"))) {
			return true;
		} else if(partneName.equals("KTC") && p.equals("774")) {
			return true;
		} else if(partneName.equals("AYCAP") && p.equals("775")) {
			return true;
		}
		return false;
	}
	
	/**
	 * Linear scan of arrDup, whose entries are String arrays of policy number, certificate and pay
	 * period; returns true on the first entry that matches all three.
	 */
	boolean checkDup(String policyNo, String cert, String payPeriod) {
		for(int i=0; i<arrDup.size(); i++) {
			String[] ss = (String[])arrDup.get(i);
			if(ss[1].equals(cert) && ss[0].equals(policyNo) && ss[2].equals(payPeriod)) {
				System.out.println("DUP.... "+date+" : "+policyNo+" , "+cert+" , "+payPeriod);
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Splits a four-character period into two halves with a slash, so "1224" becomes "12/24"; any
	 * other length is returned unchanged.
	 */
	String convPeriod(String period) {
		if(period.length() == 4) {
			return period.substring(0,2)+"/"+period.substring(2);
			
		}
		return period;
	}
	
	/**
	 * The text is turned into bytes by M.utos, and each line ends with CR then LF.
	 */
	void writefile(String s) throws Exception{
		fout.write(M.utos(s));
		fout.write(13);
		fout.write(10);
	}
	
	String getPolicyNo(String cert) {
		// A numeric certificate is already the policy number; any other is looked up on index 0 of
		// nbapplication.
		if(M.numeric(cert)) return cert;
		mNbapp.start(0);
		if(mNbapp.equal(cert)) {
			issueDate = mNbapp.get("policyDate");
			effectiveDate = mNbapp.get("effectiveDate");
			return mNbapp.get("policyNo");
		}
		return "";
	}
	
	String getTempPolicyNo(String cert) {
		// Works the other way from getPolicyNo: a non-numeric certificate is returned as is, and a
		// numeric one is looked up on index 3 for its temporary policy number. For any
		// certificate, one of the two methods returns it unchanged and the other does the lookup.
		if(!M.numeric(cert)) return cert;
		mNbapp.start(3);
		if(mNbapp.equal(cert)) {
			issueDate = mNbapp.get("policyDate");
			effectiveDate = mNbapp.get("effectiveDate");
			return mNbapp.get("tempPolicyNo");
		}
		return "";
	}

	/**
	 * Derives the partner code from the plan code after mapping it through getPlanCode.
	 */
	String getPartnerCode(String planCode, String policyNo) {
		return BankAssure.branchCodeFromPlan(getPlanCode(planCode));
	}
	
	String getInsureName(Mrecord mConsumer) {
		String nameID = "";
		// Policy type "0" keys the certificate table by product code plus cert; any other type
		// keys the policy table by cert alone. When no name record is found, ownerName from the
		// consumer record is returned.
		if(mConsumer.get("policyType").equals("0")) { //Mortgage number
			if(mCert.equal(productCode+mConsumer.get("cert"))) {
				nameID = mCert.get("nameID");
			}
		} else {
			if(mPolicy.equal(mConsumer.get("cert"))) {
				nameID = mPolicy.get("nameID");
			}
		}
		if(mName.equal(nameID)) {
			return Prename.getAbb(mName.get("preName"))+mName.get("firstName")+" "+mName.get("lastName");
		}
		return mConsumer.get("ownerName");
	}
	
	String getPlanCode(String productCode) {
		// Relies on mMig being on index 2, which openTable sets. equalGreat positions at the first
		// key at or after productCode, so the exact-match check is needed before tmoPlanCode is
		// taken.
		if(mMig.equalGreat(productCode)) {
			if(mMig.get("migratePlanCode").equals(productCode))
				return mMig.get("tmoPlanCode");
		}
		return productCode;
	}
	
	/**
	 * Partner 774 gets 28.00 whatever the plan. Otherwise the mapped plan code picks a fixed rate,
	 * then partners 776/878 and 775 get a default, and anything else gets 0.00.
	 */
	String getComRate(String productCode) {
		String planCode = getPlanCode(productCode);
		
		if(partnerCode.equals("774")) return "28.00";
		
		if(planCode.equals("9104")) return "27.00";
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
		
		if(partnerCode.equals("776") || partnerCode.equals("878")) return "27.00";
		if(partnerCode.equals("775")) return "23.58";
		
		return "0.00";
	}
	
	/**
	 * Example: premium 1070.00 at rate 25.00 gives a total of 267.50 and a before-VAT amount of
	 * 267.50 × 100 / 107 = 250.00. VAT is then 17.50, tax 7.50, and net 250.00 + 17.50 − 7.50 =
	 * 260.00, with each step kept to two decimals.
	 */
	String calcCommTotal() {
		return M.divide(M.multiply(premium, rateComm, 2),"100",2);
	}
	
	String calcCommBeforeVat() {
		return M.divide(M.multiply(commTotal,"100",2),"107",2); 
	}
	
	String calcCommVat() {
		return M.divide(M.multiply(commBeforeVat, "7", 2), "100", 2);
	}
	
	String calcCommTax() {
		return M.divide(M.multiply(commBeforeVat,"3",2),"100",2);
	}
	
	String calcCommNet() {
		// Net is the before-VAT amount plus VAT less the 3% tax, so all three fields must be
		// computed before this runs.
		return M.subnum(M.addnum(commBeforeVat,commVat),commTax); 
	}
	
	String getPlanName(String planCode) {
		// The plan name comes from mortpolicy first, then from PlanSpec, and falls back to the
		// plan code itself.
		if(mMort.equal(planCode)) return mMort.get("planName");
		tl = PlanSpec.getPlan(planCode);
		if(tl != null) return tl.name();
		else return planCode;
	}
	
	String getTPLCode(String planCode,String cert) {
		// The mapping table keyed by plan plus cert is tried first. Failing that, some plan codes
		// map to fixed lists of policy numbers, and all others map to an empty string.
		if(mTlp.equal(planCode+cert)) return mTlp.get("rPolicyNo");
		else if(planCode.equals("PT16")) return "01006023-01006030";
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
	
	String getPremiumChannel(String cardNo) {
		// Cards that start with one particular six-digit prefix are classed as "PL"; cardNo must
		// have at least six characters.
		if(cardNo.substring(0, 6).equals("421668")) return "PL";
		else return "Credit Card";
	}
	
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
		status = "";
		statusDate = "";
	}
	
	void openTable() throws Exception{
		mPolicy = CFile.opens("ordmast@mstpolicy");
		mName = CFile.opens("name@mstperson");
		mNbapp = CFile.opens("nbapplication@cbranch");
		mCert = CFile.opens("cert@mortgage");
		mTlp = CFile.opens("certmapping@mortgage");
		mMort = CFile.opens("mortpolicy@mortgage");
		mMig = CFile.opens("tlp_migration@tlp");
		// Index 2 is the one that the equalGreat lookup in getPlanCode expects.
		mMig.start(2);
	}
	
	void closeTable() throws Exception{
		// Each handle is checked for null so that tables can still be closed after openTable fails
		// part-way.
		if(mPolicy != null) mPolicy.close();
		if(mName != null) mName.close();
		if(mNbapp != null) mNbapp.close();
		if(mCert != null) mCert.close();
		if(mTlp != null) mTlp.close();
		if(mMort != null) mMort.close();
		if(mMig != null) mMig.close();
	}
	
	/**
	 * Expects partner, start date and end date as the three arguments.
	 */
	public static void main(String[] args) throws Exception {
		new CoppyRteGerRefund().searchProcess(args[0], args[1], args[2]);
	}
}
