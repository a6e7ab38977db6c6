/*
 * Builds a pipe-delimited refund report for one card partner from a fixed-width bank response file
 * and writes it to a text file under /tmp. searchProcess resolves the partner, opens the shared
 * record handles, writes one header and then calls printReport once or four times. Each
 * printReport call reads the whole bank file and stages the accepted lines in a temp table keyed
 * by transaction date and type. It then walks that table, fills each row from the application,
 * certificate, mapping and migration tables, and appends the row to the file. Row values live in
 * instance fields that clearData resets for each row, and the commission helpers read one
 * another's fields, so they must run in the order printReport uses. openTable must come before any
 * lookup, and closeTable runs in the finally block of searchProcess.
 */
package rte.bl.adc;

import insure.PlanSpec;
import insure.TLPlan;

import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;

import manit.M;
import manit.Mrecord;
import manit.rte.UserInfo;

import rte.bl.branch.TempMasicFile;
import rte.bl.service.consumerfinance.RteConsumerData;

import utility.cfile.CFile;
import utility.cfile.Rtemp;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteGetRefundConsumerNew{
	
	/**
	 * Record handles opened by openTable and shared by every lookup helper; each helper assumes
	 * they are already open.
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
	 * The partner name and code start with the values for code 774 and are overwritten by
	 * getPatner; getComRate and checkPartner branch on them.
	 */
	String responeCode = "00"; 	
	String partneName = "KTC"; 	
	String partnerCode = "774";
	/**
	 * From productCode down to statusDate, except premiumChannel, these fields hold the current
	 * output row; clearData puts them back to these same initial values before each row, so a
	 * value found for one record never carries into the next.
	 */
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
	String status = "";
	String statusDate = "";
	TLPlan tl = null;
	ArrayList arrDup = new ArrayList();
	String sum = "0",rec="0";
	String sha = "0";
	String recsha = "0";
	String s = "";
	String newP="";
	String[] dt = {"15", "30"};
	
	/**
	 * Maps a partner given either as a code or as a name to its canonical name and code, and folds
	 * "776" into code "878". An argument that matches no branch leaves the previous values,
	 * initially those for 774, in place.
	 */
	void getPatner(String partner){
		if(partner.equals("878") || partner.equals("AEON") || partner.equals("776")){
			partneName = "AEON";
			partnerCode = "878";
			responeCode = "00";
		}else if(partner.equals("774") || partner.equals("KTC")){
			partneName = "KTC";
			partnerCode = "774";
			responeCode = "00";
		}else if(partner.equals("775") || partner.equals("AYCAP")){
			partneName = "AYCAP";
			partnerCode = "775";
			responeCode = "1";
		}
	}

	Mrecord mConHis = null;
	/**
	 * Partner 774 gets four passes over the same bank file (search types R and F crossed with
	 * billing types 01 and 02), all appended after a single header; every other partner gets one
	 * pass with R and 00.
	 */
	void searchProcess(String partner,String startDate,String endDate,String fName) throws Exception{		
		try{
			getPatner(partner);			
			openTable();			
			System.out.println("--------------------------------------- "+partner);
			if(partneName.equals("KTC")){
				// The file name comes from the resolved partner name, so each partner has its own
				// file, and FileOutputStream truncates it at the start of each run.
				fout = new FileOutputStream("/tmp/refund"+partneName+".txt");
				s = "Partner Name|partner Code|Product Code|Existing Master Policy TLP|Product Name|Premium Channel|Card No.|Receipt No.|"+
				"เลขที่กรมธรรม์|เลขที่เคสใหม่|Premium Mode|Customer Type|Policy Period|Insure Name|Premium|Rate Comm.|Comm. Total|"+
				"Comm. Before Vat|Comm. Vat|Comm. Tax|Comm. Net Amount|Issue Date|Billing Date|Effective Date|Due Date|"+
				"Payment Date|Reconcile Date|Cancel Date|status|statusDate";
				writefile(s);
				printReport("R",startDate,endDate,partneName,"01",fName);	
				printReport("R",startDate,endDate,partneName,"02",fName);
				printReport("F",startDate,endDate,partneName,"01",fName);	
				printReport("F",startDate,endDate,partneName,"02",fName);
			} else {
				fout = new FileOutputStream("/tmp/refund"+partneName+".txt");
				s = "Partner Name|partner Code|Product Code|Existing Master Policy TLP|Product Name|Premium Channel|Card No.|Receipt No.|"+
				"เลขที่กรมธรรม์|เลขที่เคสใหม่|Premium Mode|Customer Type|Policy Period|Insure Name|Premium|Rate Comm.|Comm. Total|"+
				"Comm. Before Vat|Comm. Vat|Comm. Tax|Comm. Net Amount|Issue Date|Billing Date|Effective Date|Due Date|"+
				"Payment Date|Reconcile Date|Cancel Date|status|statusDate";
				writefile(s);
				printReport("R",startDate,endDate,partneName,"00",fName);		
			}	
			System.out.println("..................COMPLETE...................");
						
		}catch(Exception e){
			e.printStackTrace();
			throw new Exception(new String("error "+e.getMessage()));
		}finally{
			if (mConHis!=null) mConHis.close();
			if (fout!=null) fout.close();
			closeTable();
		}
	}
	RteConsumerData rte = new RteConsumerData();
	UserInfo usr;
	
	void printReport(String searchType,String startDate,String endDate,String partner,String billingType,String fName) throws Exception{
		// Hands the same arguments to RteConsumerData.printReport first, then builds its own rows
		// from /bankdata/bay/<fName>.txt.
		rte.printReport(searchType, startDate, endDate, partner, billingType);
		String[] field = {"policyNo","certNo","transactionDate","creditNo","preName","firstName","lastName",
				"premium","refundPremium","type","effectiveDate","refundDate","NR"};
		int len[] = {4,8,8,16,50,100,100,9,9,1,8,8,1};	
		// Field names pair by position with the widths in len, so both arrays must keep the same
		// length and order; the key on transactionDate and type sets the order in which rows are
		// read back below.
		Rtemp rtemp = new Rtemp(field,len);
		TempMasicFile t = new TempMasicFile("rptservice",rtemp.layout());
		t.keyField(true,true,new String[]{"transactionDate","type"});
		t.buildTemp();
		
		Mrecord crfFile = CFile.opens("crfdetail@newservice");
		RandomAccessFile rFile = null;
		try {
		crfFile.start(1);
		
		String filePath = "/bankdata/bay/"+fName+".txt";
		String data = "",
		str4="";
		
		rFile = new RandomAccessFile(filePath,"r");
		data = rFile.readLine();
		int i = 0;
		while(data != null){
			System.out.println("Data:"+data);										
			// fixed-width bank record; columns 59-61 hold the response code
			str4 = data.substring(59, 61);
			System.out.println("str4 :"+str4);
		
			// Only lines whose response is "00" are staged and all others are skipped; a line
			// shorter than 61 characters makes substring throw, and the call ends after the
			// finally block closes both files.
			if(str4.compareTo("00") == 0){			
				String planCode = data.substring(108,112);
				String cert = data.substring(112, 120);		
				String creditNo = data.substring(67,83);
				String name = data.substring(83, 108);
				// The amount is rebuilt from the fixed-width field: characters 43-51, passed
				// through M.setlen to 6, form the whole part and characters 51-53 form the two
				// decimals.
				String premium = M.setlen(data.substring(43, 51),6)+"."+data.substring(51, 53);
				String ownName = "";
				// The first space-separated token becomes the first name and the remaining tokens
				// are joined with no separator, so "A B C" gives first name "A" and last name
				// "BC"; a blank name keeps the padded field and an empty last name.
				if(name.trim().length() != 0)
				{
					String nName[] = name.split(" ");
					name = nName[0];
					for(int y = 1;y<nName.length;y++){
						ownName = ownName+""+nName[y];
					}
				}
				String rfDate = "00000000";
				String type = "";
				String typed = "";
				// equalGreat lands on the first key not below plan plus cert, so the policyNo and
				// certNo checks accept only an exact match; without one the refund date stays
				// "00000000" and type and rfType stay empty.
				if(crfFile.equalGreat(planCode+""+cert) && crfFile.get("policyNo").compareTo(planCode)== 0 && crfFile.get("certNo").compareTo(cert) == 0){	
					rfDate = crfFile.get("transactionDate");
					type = crfFile.get("type");
					typed = crfFile.get("rfType");
				}			
					
				t.set("policyNo", planCode);
				t.set("certNo", cert);
				t.set("transactionDate", rfDate);
				t.set("creditNo", creditNo);
				t.set("preName", "");
				t.set("firstName", name);
				t.set("lastName", ownName);
				t.set("premium",premium);
				t.set("refundPremium",premium);			
				t.set("type",type);
				t.set("effectiveDate","");
				t.set("refundDate",rfDate);
				t.set("NR",typed);
				t.insert();
				i++;
			}
			data = rFile.readLine(); 
		}		
		System.out.println("Size:"+i);		
		// Second phase: the staged rows are read in key order, and each one produces one output
		// line.
		boolean h = t.first();
		while(h){
			clearData();
			System.out.println("TEST "+t.get("policyNo")+""+t.get("certNo")+":"+t.get("type")+":"+t.get("refundPremium"));
						
			// Order matters: premium must be set before calcCommTotal, which reads premium and
			// rateComm, and each later calc reads the field set by the one before it.
			productCode = t.get("policyNo");
			cardNo = t.get("creditNo");
			premium = t.get("refundPremium");
			policyTLP = getTPLCode(productCode,t.get("certNo"));
			// getPolicyNo and getTempPolicyNo may set issueDate and effectiveDate as a side
			// effect; the certificate lookup below runs after them, so its effectiveDate wins when
			// found.
			policyNo = getPolicyNo(t.get("certNo"));
			newcaseNo = getTempPolicyNo(t.get("certNo"));
			// Only "N" counts as New; an empty value or any other rfType value is reported as
			// Renew.
			customerType = t.get("NR").equals("N") ? "New":"Renew";			
			rateComm = getComRate(productCode);
			commTotal = calcCommTotal();
			commBeforeVat = calcCommBeforeVat();
			commVat = calcCommVat();
			commTax = calcCommTax();
			commNet = calcCommNet();
			
			if(mCert.equal(productCode+""+t.get("certNo"))){
				effectiveDate = mCert.get("effectiveDate");
			}			
			cancelDate = t.get("refundDate");
			// Columns follow the header order; in this path receiptNo, premiumMode, period and the
			// billing, due, payment and reconcile dates keep their clearData defaults, and the
			// last two columns carry the search type and the transaction date.
			s = partneName +"|"+
		     partnerCode+"|"+
		     productCode+"|"+
		     policyTLP+"|"+
		     getPlanName(t.get("policyNo"))+"|"+
		     premiumChannel+"|"+
		     cardNo+"|"+
		     receiptNo+"|"+
		     policyNo+"|"+
		     newcaseNo+"|"+
		     premiumMode+"|"+
		     customerType+"|"+
		     period+"|"+
		     t.get("preName")+""+t.get("firstName")+"  "+t.get("lastName")+"|"+		    
		     M.edits(t.get("refundPremium"))+"|"+
		     rateComm+"|"+
		     M.edits(commTotal)+"|"+
		     M.edits(commBeforeVat)+"|"+
		     M.edits(commVat)+"|"+
		     M.edits(commTax)+"|"+
		     M.edits(commNet)+"|"+		     
		     DateInfo.formatDate(1, issueDate)+"|"+
		     DateInfo.formatDate(1, billingDate)+"|"+
		     DateInfo.formatDate(1, effectiveDate)+"|"+
		     DateInfo.formatDate(1, dueDate)+"|"+
		     DateInfo.formatDate(1, paymentDate)+"|"+		 
		     DateInfo.formatDate(1, reconcileDate)+"|"+		
		     DateInfo.formatDate(1, cancelDate)+"|"+
		     searchType+"|"+
		     t.get("transactionDate");		     
			writefile(s);
			h = t.next();		
		}		
		} finally {
			if (rFile != null) rFile.close();
			crfFile.close();
		}
	}
		
	/**
	 * Returns "M" when the certificate table holds plan plus cert, otherwise "O".
	 */
	String getPolicyType(String planCode,String cert){
		if(mCert.equal(planCode+""+cert)){
			return "M";
		}else {
			return "O";
		}		
	}		
		
	/**
	 * Gets the plan's partner code through getPartnerCode, keeps it in newP, and checks it against
	 * the current partner name; codes "776" and "878" both count for the partner set to 878.
	 */
	boolean checkPartner(String planCode,String certNo){
		String partner = getPartnerCode(planCode,certNo);
		newP = partner;
		if(partneName.equals("AEON") && (partner.equals("776") || partner.equals("878"))){
			return true;
		}else if(partneName.equals("KTC") && (partner.equals("774"))){
			return true;
		}else if(partneName.equals("AYCAP") && (partner.equals("775"))){
			return true;
		}		
		return false;
	}
	
	/**
	 * Each arrDup entry is a String[] holding policy number, cert and pay period in positions 0 to
	 * 2; a linear scan returns true at the first entry that matches all three.
	 */
	boolean checkDup(String policyNo,String cert,String payPeriod){
		String[] todays;	
		for(int i = 0;i<arrDup.size();i++){
			todays = (String[])arrDup.get(i);
			if((todays[1].equals(cert) && todays[0].equals(policyNo)) && todays[2].equals(payPeriod)){
				System.out.println("DUP.... "+date+" : "+policyNo+" , "+cert+" , "+payPeriod);
				return true;
			}
		}
		return false;
	}
	
	/**
	 * A four-character period gets a slash after its second character, so "0312" becomes "03/12";
	 * any other length is returned unchanged.
	 */
	String convPeriod(String period){
		if (period.length()==4)
			return period.substring(0,2)+"/"+period.substring(2);
		else  return period;
	}
				
	/**
	 * Each line ends in CRLF; getBytes uses the platform default charset, which decides how the
	 * non-ASCII header text is encoded.
	 */
	void writefile(String s) throws Exception{		
		fout.write(s.getBytes());
		fout.write('\r');
		fout.write('\n');	
	}
	
	/**
	 * A numeric cert is returned as the policy number; otherwise the application table is searched
	 * on index 0, and a match also copies policyDate and effectiveDate into issueDate and
	 * effectiveDate. Returns "" when nothing matches.
	 */
	String getPolicyNo(String cert){
		if(M.numeric(cert)){
			return cert;
		}
		mNbapp.start(0);
		if(mNbapp.equal(cert)){
			issueDate = mNbapp.get("policyDate");
			effectiveDate = mNbapp.get("effectiveDate");
			return mNbapp.get("policyNo");	
		}	
		return "";		
	}
	
	/**
	 * Mirror of getPolicyNo: a non-numeric cert is returned as the temporary number, and a numeric
	 * one is looked up on index 3 to return its tempPolicyNo.
	 */
	String getTempPolicyNo(String cert){
		if(!M.numeric(cert)){
			return cert;
		}
		mNbapp.start(3);
		if(mNbapp.equal(cert)){
			issueDate = mNbapp.get("policyDate");
			effectiveDate = mNbapp.get("effectiveDate");
			return mNbapp.get("tempPolicyNo");	
		}	
		return "";	
	}
	
	String getPartnerCode(String planCode,String policyNo){
		// The partner code comes from the plan alone, after mapping through getPlanCode.
		return BankAssure.branchCodeFromPlan(getPlanCode(planCode));
	}	
	
	/**
	 * The name ID comes from the certificate table when policyType is "0", keyed on productCode
	 * plus cert, so productCode must already be set; otherwise it comes from the policy table.
	 * When the name table has no match, ownerName is returned.
	 */
	String getInsureName(Mrecord mConsumer){
		String nameID = "";
		if(mConsumer.get("policyType").equals("0")){
			if(mCert.equal(productCode+""+mConsumer.get("cert"))){
				nameID = mCert.get("nameID");
			}
		}else {
			if(mPolicy.equal(mConsumer.get("cert"))){
				nameID = mPolicy.get("nameID");
			}
		}
		if (mName.equal(nameID)){					
			return Prename.getAbb(mName.get("preName"))+""+mName.get("firstName")+" "+mName.get("lastName");
		}else{
			return mConsumer.get("ownerName");
		}
	}
	
	/**
	 * Relies on the migration handle that openTable positions on index 2; the equality check after
	 * equalGreat keeps only an exact match, and any other code is returned unchanged.
	 */
	String getPlanCode(String productCode){
		if(mMig.equalGreat(productCode) && mMig.get("migratePlanCode").equals(productCode)){
			return mMig.get("tmoPlanCode");
		}
		return productCode;
	}
		
	/**
	 * Partner 774 gets 28.00 whatever the plan; otherwise the migrated plan code selects a rate,
	 * then partners 878 and 775 have fallbacks, and anything else gets "0.00". The value is a
	 * percentage used by calcCommTotal.
	 */
	String getComRate(String productCode){
		String planCode = getPlanCode(productCode);
		if(partnerCode.equals("774")){
			return "28.00";
		}else if(planCode.equals("9104")){
			return "27.00";
		}else if(planCode.equals("PT12")){
			return "30.00";
		}else if(planCode.equals("PT03")){
			return "25.00";
		}else if(planCode.equals("PT04")){
			return "25.00";
		}else if(planCode.equals("PT13")){
			return "35.00";
		}else if(planCode.equals("PT14")){
			return "25.00";
		}else if(planCode.equals("PT15")){
			return "30.00";
		}
		
		else if(planCode.equals("9102")){
			return "23.58";
		}else if(planCode.equals("9017")){
			return "52.43";
		}else if(planCode.equals("9018")){
			return "52.43";
		}else if(planCode.equals("9016")){
			return "23.5721";
		}
		else if(planCode.equals("PT16")){
			return "23.5721";
		}else if(planCode.equals("PT17")){
			return "52.43";
		}else if(planCode.equals("PT18")){
			return "52.43";
		}
		else if(partnerCode.equals("878")){
			return "27.00";
		}else if(partnerCode.equals("775")){
			return "23.58";
		}
		return "0.00";
	}	
	
	/**
	 * Worked example: a premium of 100.00 at rate 28.00 gives a total of 28.00; before VAT it is
	 * 28.00×100/107, about 26.17; VAT at 7% is about 1.83, tax at 3% about 0.79, and net about
	 * 27.21.
	 */
	String calcCommTotal(){
		return M.divide(M.multiply(premium, rateComm, 2), "100", 2);		
	}	
	String calcCommBeforeVat(){
		return M.divide(M.multiply(commTotal,"100", 2), "107",2);
	}
	String calcCommVat(){
		return M.divide(M.multiply(commBeforeVat,"7",2), "100",2);
	}
	String calcCommTax(){
		return M.divide(M.multiply(commBeforeVat,"3",2), "100",2);
	}
	String calcCommNet(){
		return M.subnum(M.addnum(commBeforeVat, commVat), commTax);
	}	
	
	/**
	 * Takes the plan name from the mortgage policy table first, then from PlanSpec, and falls back
	 * to the code itself.
	 */
	String getPlanName(String planCode){
		if(mMort.equal(planCode)){
			return mMort.get("planName");			
		}else{
			tl = PlanSpec.getPlan(planCode);
			if(tl != null){
				return tl.name();
			}
		}
		return planCode;
	}
	
	/**
	 * An exact certmapping entry for plan plus cert wins; otherwise a fixed list is returned per
	 * plan, and any other plan gets "".
	 */
	String getTPLCode(String planCode,String cert){
		if (mTlp.equal(planCode+cert))
			return  mTlp.get("rPolicyNo");
	
		
		if(planCode.equals("PT16")){
			return "01006023-01006030";
		}
		else if(planCode.equals("PT17")){
			return "BC00603500, BC00603600, BC00603700, BC00603900, BC00604000, BC00604100, BC00604200, BC00604300";
		}
		else if(planCode.equals("PT18")){
			return "01006014, 01006015,01006020";
		}
		else if(planCode.equals("PT19")){
			return "BC00600100, BC00600600, BC00600800, BC00601100," +
					"BC00601200, BC00601300-1301, BC00601500-1501," +
					"BC00601400, BC00601600, BC00601700-1701," +
					"BC00601800-18011, BC00601900, BC00602000," +
					"BC00602100-2101";
		}

		else if(planCode.equals("PT01")){
			return "01026022,01026024,01026026,01026028,01026030";
		}
		else if(planCode.equals("PT02")){
			return "01026021,01026023,01026025,01026027,01026029";
		}
		else if(planCode.equals("PT05")){
			return "01026007,01026013";
		}
		else if(planCode.equals("PT06")){
			return "01026011";
		}
		else if(planCode.equals("PT07")){
			return "01026014";
		}
		else if(planCode.equals("PT08")){
			return "01026018";
		}
		else if(planCode.equals("PT09")){
			return "01026001";
		}
		else if(planCode.equals("PT11")){
			return "01026012";
		}
		
		return "";
	}
	
	String getPremiumChannel(String cardNo){
		// Decides by the first six card characters; a card number shorter than six throws from
		// substring.
		if (cardNo.substring(0,6).equals("421668")) return "PL";
		else  return "Credit Card";
	}
	void clearData(){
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
		// getPlanCode depends on this index being selected before any lookup.
		mMig.start(2);
	}
	
	/**
	 * Each handle is closed only if it was opened, so after openTable fails partway the finally
	 * block still closes the handles that did open.
	 */
	void closeTable() throws Exception{
		if(mPolicy != null){
			mPolicy.close();
		}
		if(mName != null){
			mName.close();
		}
		if(mNbapp != null){
			mNbapp.close();
		}
		if(mCert != null){
			mCert.close();
		}
		if(mTlp != null){
			mTlp.close();
		}
		if(mMort != null){
			mMort.close();
		}
		if(mMig!=null){
			mMig.close();
		}	
	}

	/**
	 * Arguments are partner, start date, end date and the bank file's base name; with fewer than
	 * four, an ArrayIndexOutOfBoundsException is thrown.
	 */
	public static void main(String[] args) throws Exception{
		new RteGetRefundConsumerNew().searchProcess(args[0],args[1],args[2],args[3]);
	}
}
