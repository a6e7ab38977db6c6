/*
 * Exports, for each bank partner listed in PartnerConfig.ALL, a pipe-delimited text file of that
 * partner's branch policies. Each file has a header row from printHeader, then one row per
 * ordinary policy from searchDataOL, then one row per mortgage-group certificate from
 * searchDataCL. Both row writers fill the same 35 columns from policy, person, address, billing
 * and application records. They rely on helpers for the payment method, last paid amount, next pay
 * period, mode label and certificate premium. The writers only append to the stream they are
 * given; the constructors open, flush and close it.
 */
package rte.bl.adc;

import insure.PlanSpec;
import insure.PlanType;
import insure.RiderType;
import insure.TLPlan;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.fnapaybank.ViaaccountBean;
import layout.bean.fnapaybank.ViacreditBean;
import layout.bean.mortgage.DetcertBean;
import layout.bean.receipt.ClctrlBeanSet;
import layout.bean.receipt.ClrctrlBean;
import layout.bean.receipt.ConsumerhistBean;

import manit.M;
import manit.Mrecord;
import manit.Record;
import manit.rte.UserInfo;

import rte.bl.adc.report.tlp.GetPolicyData;
import rte.bl.crm.servicerequest.external.BillingCollectService;
import rte.bl.underwrite.datarequest.BillingCollectionData;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.external.SelectMortpolicyMortgage;
import rte.bl.underwrite.servicerequest.external.PolicyService;

import utility.address.AddressFnc;
import utility.cfile.CFile;
import utility.cfile.XTempList;
import utility.grouplife.mortgage.Data;
import utility.grouplife.mortgage.MortgageService;
import utility.support.DateInfo;
import utility.support.StatusPolicy;
import utility.underwrite.BankAssure;
import utility.underwrite.bankassurecomps.PartnerConfig;

/**
 * <pre>
 * ประมวลผล เป็น text file
 * </pre>
 */

public class SearchRetrievedTxt {
	
	/**
	 * With no argument every partner row is exported under /tmp. With one argument only rows whose
	 * branch column matches it are exported. Any other argument count does nothing.
	 */
	public static void main(String[] args) throws Exception {
		if(args.length==0){
			new SearchRetrievedTxt();
		}
		if(args.length==1){
			new SearchRetrievedTxt(args[0]);
		}
		
	}	 
	
	/**
	 * Exports every row of PartnerConfig.ALL, taking the partner name from column 1 and the branch
	 * from column 6. It ends the JVM with System.exit(0) after the last file is closed.
	 */
	SearchRetrievedTxt() throws Exception {
		String partnerC[][] = PartnerConfig.ALL;
		
		String bank = "";
		String tlBranch = "";
		
		for(int i=0; i<partnerC.length;i++){
			String row[] = partnerC[i];
			
			bank = row[1];
			tlBranch = row[6];
			
			System.out.println("bank :"+bank );
			System.out.println("tlBranch :"+tlBranch );
			
			// One file per partner name. Two rows with the same name write the same path, and the
			// later one replaces the earlier because new FileOutputStream truncates an existing
			// file.
			File output = new File("/tmp/Retrieved_"+bank+".txt");
	    	if(!output.exists())
	    		output.createNewFile();
	    	
	    	FileOutputStream out = new FileOutputStream(output); 
	    	
	    	printHeader(tlBranch,out);
	    	searchData(bank,tlBranch,out);
	    	
	    	// searchData catches and prints its own exceptions, so this flush and close still run
	    	// after a failed lookup. An IOException from printHeader, however, leaves the
	    	// constructor before reaching them.
	    	out.flush();
	    	out.close();
			
	    	
	    	
		}
		System.out.println("------------------------------------------------  ");
		System.exit(0);

	}
	
	/**
	 * Exports only partner rows whose column 6 equals the given branch. The compareTo match is
	 * exact and case-sensitive, so an unmatched branch writes no file. Unlike the no-argument
	 * form, it writes under /bankdata/bay/ and does not call System.exit.
	 */
	SearchRetrievedTxt(String tlBranch) throws Exception {
		
		System.out.println("tlBranch :"+tlBranch );
		
		String partnerC[][] = PartnerConfig.ALL;
		
		String bank = "";
		String branch = "";
		
		for(int i=0; i<partnerC.length;i++){
			System.out.println("*****");
			String row[] = partnerC[i];
			branch = row[6];
			System.out.println("branch :"+branch );
			System.out.println("tlBranch :"+tlBranch );
			if(branch.compareTo(tlBranch)==0){
				bank = row[1];
				
				System.out.println("bank :"+bank );
				System.out.println("tlBranch :"+tlBranch );
				
				File output = new File("/bankdata/bay/Retrieved_"+bank+".txt");
		    	if(!output.exists())
		    		output.createNewFile();
		    	
		    	FileOutputStream out = new FileOutputStream(output); 
		    	
		    	printHeader(tlBranch,out);
		    	searchData(bank,tlBranch,out);
		    	
		    	out.flush();
		    	out.close();
				
			}
		}
		System.out.println("------------------------------------------------  ");

	}
	
	
	/**
	 * Writes the 35 column names, each after the first prefixed with '|'. The newline that ends
	 * the line is carried inside the last label. The order must stay in step with the rteData
	 * arrays in searchDataOL and searchDataCL.
	 */
	void printHeader(String bankCode,FileOutputStream output) throws IOException {
		
		String text[] = {
				   M.stou("YearClosing")
				 , M.stou("|MonthClosing")
				 , M.stou("|DBSource")
				 , M.stou("|PartnerName")
				 , M.stou("|SalesChannel")
				 , M.stou("|AgentCode/BranchCode")
				 , M.stou("|PlanLevel")
				 , M.stou("|ProductCode")
				 , M.stou("|ProductName")
				 , M.stou("|InsuranceTerm")
				 , M.stou("|MasterPolicyNo")
				 , M.stou("|CertNo")
				 , M.stou("|PremiumAmt")
				 , M.stou("|InitialSA")
				 , M.stou("|CurrentSA")
				 , M.stou("|ModeofPayment")
				 , M.stou("|PaymentMethod")
				 , M.stou("|PolicyStatus")
				 , M.stou("|EffectiveDate")
				 , M.stou("|MaturityDate")
				 , M.stou("|LastPaidDate")
				 , M.stou("|LastPaidAmt")
				 , M.stou("|PaidtoDate")
				 , M.stou("|CancelDate")
				 , M.stou("|CustomerName")
				 , M.stou("|CustomerSurname")
				 , M.stou("|IDNo")
				 , M.stou("|DateOfBirth")
				 , M.stou("|Customerage")
				 , M.stou("|OccupationClass")
				 , M.stou("|Gender")
				 , M.stou("|FullAddress")
				 , M.stou("|InitialLoanAmt")
				 , M.stou("|LoanPeriod")
				 , M.stou("|สัญญาเช่าซื้อ\n")
		};
		for(int i=0;i<text.length;i++){
			
			// getBytes uses the platform default charset, so the bytes of the Thai label depend on
			// the JVM's encoding.
			output.write(text[i].getBytes());
			
		}

		
		
	}
	
	/**
	 * Runs the ordinary-policy pass before the mortgage pass on the same stream and hands on the
	 * index returned by the first. Any exception is printed and dropped, so a failure inside
	 * searchDataOL also skips searchDataCL.
	 */
	public void searchData(String bank,String tlBranch,FileOutputStream output) throws Exception {
		try {

			int index = 0;
			index = searchDataOL(bank,tlBranch,index,output);
			System.out.println("index :"+index);
			searchDataCL(bank,tlBranch,index,output);
			
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * <pre>
	 * Writes one line per ordinary policy (mstpolicy) of the branch.
	 * </pre>
	 * @return index unchanged
	 * @throws Exception
	 */
	public Integer searchDataOL(String bank, String tlBranch,int index,FileOutputStream output) throws Exception {

		// sysDate is split by position: the first four characters give the closing year and the
		// next two the month. Both stay fixed for every row of the run.
		String date = DateInfo.sysDate();
		String yearClosing = date.substring(0,4);
		String monthClosing = date.substring(4,6);
		String dBSource = "TLI";
		String partnerName = bank;
		String salesChannel = "";
		String agentCode = tlBranch;
		String planLevel = "";
		String productCode = "";
		String productName = "";
		String insuranceTerm = "";
		String masterPolicyNo = "";
		String certNo = "";
		String premiumAmt = "";
		String initialSA = "";
		String currentSA = "";
		String modeofPayment = "";
		String paymentMethod = "";
		String policyStatus = "";
		// Dates start as "00000000" and are reset to it below whenever a record leaves them blank,
		// so formatDate is never given a blank value.
		String effectiveDate = "00000000";      
		String maturityDate = "00000000";      
		String lastPaidDate = "00000000";      
		String lastPaidAmt = "";      
		String paidtoDate = "00000000";      
		String cancelDate = "00000000";      
		String customerName = "";
		String customerSurname = "";
		String idNo = "";
		String dateOfBirth = "00000000";
		String customerage = "";
		String occupationClass = "";
		String gender = "";
		
		String fullAddress = "";
		String initialLoanAmt = "";
		String loanPeriod  = "";
		String prmise = "";
		
		
		// ordmast is switched to key 2 before the seek. The loop below positions with
		// equalGreat(tlBranch) and stops at the first record whose branch field differs, so only
		// the contiguous run of this branch's policies is read.
		Mrecord ordXtemp = CFile.opens("ordmast@mstpolicy"); 
		ordXtemp.start(2);
			
		// These lookup files stay open for the whole pass and are repositioned for each policy by
		// equal or equalGreat.
		Mrecord rider = CFile.opens("rider@mstpolicy"); 
		Mrecord name = CFile.opens("name@mstperson"); 
		Mrecord person = CFile.opens("person@mstperson"); 
		Mrecord addr = CFile.opens("address@mstperson"); 
		
		GetPolicyData getPol = new GetPolicyData(DateInfo.sysDate());
		
		String nameID = "";
		// The first() call only feeds this log line; the equalGreat seek in the loop repositions
		// the cursor.
		System.out.println("ordXtemp :"+ordXtemp.first());
		
		for (boolean ok = ordXtemp.equalGreat(tlBranch); ok && ordXtemp.get("branch").compareTo(tlBranch)==0; ok = ordXtemp.next()) {
			
			planLevel = ordXtemp.get("planPA"); 
			productCode = ordXtemp.get("planCode"); 
			
			policyStatus = ordXtemp.get("policyStatus1");
			// Status shows the raw code followed by StatusPolicy's description, separated by a
			// space.
			policyStatus = ordXtemp.get("policyStatus1")+" "+StatusPolicy.statusDesc(ordXtemp.get("policyStatus1"));
			nameID = ordXtemp.get("nameID"); 
			customerage = ordXtemp.get("insuredAge"); 
			certNo = ordXtemp.get("policyNo"); 
			// The policy number fills both the MasterPolicyNo and CertNo columns for ordinary
			// policies.
			masterPolicyNo = ordXtemp.get("policyNo"); 
			System.out.println("------certNo OL :"+certNo);
			
			initialSA = ordXtemp.get("sum"); 
			
			lastPaidDate  = ordXtemp.get("payDate");
			
			
			paidtoDate = ordXtemp.get("dueDate");
			
			occupationClass = "";
			
			// Occupation class comes from the new-business application with this policy number. It
			// is reset just above so a previous policy's value is not carried over when no
			// application is found.
			CbranchCenter cbranchCenter = new CbranchCenter();
			NbapplicationBean nbBean = cbranchCenter.getNbapplicationByPolicyNo(UserInfo.getInstance(),certNo);
			if(nbBean!=null){
				occupationClass = nbBean.getOccupationType();
			}
		
			
			paymentMethod = getPaymentMethodOL(certNo);
			System.out.println("paymentMethod :"+paymentMethod);
			
			// Premium starts as lifePremium plus every riderPremium for this policy, gathered by
			// seeking the rider file to certNo and stopping at the first other policy number. This
			// sum survives only when mode is "9" or blank, because the block below replaces it for
			// every other mode.
			premiumAmt = ordXtemp.get("lifePremium"); 

			for (boolean rid = rider.equalGreat(certNo); rid && rider.get("policyNo").compareTo(certNo)==0; rid = rider.next()) {
				premiumAmt = M.addnum(premiumAmt,rider.get("riderPremium"));
			}
			
			// Status "F" yields no next period. Otherwise payPeriod is stepped with type "O",
			// which reads it as a two-digit year followed by a period number.
			String nextPeriod = ordXtemp.get("policyStatus1").equals("F")?"":nextPayPeriod(ordXtemp.get("payPeriod"),ordXtemp.get("mode"),"O");
			modeofPayment =  checkMode(ordXtemp.get("mode"));
			
			String mode = ordXtemp.get("mode");
			// For other modes the premium shown is the master premium of the next due period,
			// element 9 of the vector from searchMasterPremium. It becomes "0" when there is no
			// next period or no matching record.
			if(mode.compareTo("9")!=0 && mode.trim().length()!=0){
				if(nextPeriod.length()!=0){
					System.out.println("nextPeriod :"+nextPeriod);
					Vector rv = new PolicyService().searchMasterPremium(ordXtemp.get("policyNo"), nextPeriod);
					if(rv!=null){
						premiumAmt = (String)rv.elementAt(9);
					}else{
						premiumAmt = "0";
					}
					
				}else{
					premiumAmt = "0";
				}
			}

			
			lastPaidAmt = getLastPaidAmtOL(productCode,certNo);
			
			// insuranceTerm is the plan's endowmentYear for the insured age. Maturity is
			// effectiveDate moved forward by that many years.
			TLPlan pc = PlanSpec.getPlan(productCode); 
			productName = pc.name();
			insuranceTerm = pc.endowmentYear(customerage);
			
			effectiveDate = ordXtemp.get("effectiveDate"); 
			
			maturityDate = DateInfo.nextYear(effectiveDate, M.ctoi(insuranceTerm));
			
			System.out.println("insuranceTerm OL :"+insuranceTerm);
			System.out.println("productName OL:"+productName);
			
			// Customer fields are cleared for each record so a policy without a name or person
			// record does not inherit the previous customer. Name is keyed by nameID and person by
			// the name record's personID.
			customerName = "";
			customerSurname = "";
			dateOfBirth = "";
			idNo = "";
			gender = "";
			fullAddress = "";
			if (name.equal(nameID)) {
				customerName = name.get("firstName");
				customerSurname = name.get("lastName");
				String personID = name.get("personID");
				
				if (person.equal(personID)) {
					dateOfBirth = person.get("birthDate");
					idNo = person.get("referenceID");
					gender = person.get("sex");
				}
			}
			
			
			// The contact address is formatted into two lines and joined with a single space; it
			// stays empty when no address record matches.
			if (addr.equal(ordXtemp.get("contactAddressID"))) {
				String addres[] =  AddressFnc.format2LineAddress(addr.get("address"), addr.get("tumbon"), addr.get("zipCode"));
				
				fullAddress = addres[0]+" "+addres[1];

			}
			System.out.println("fullAddress OL :"+fullAddress);
			
			// Only statuses "#" and "*" report a cancel date, taken from policyStatusDate1.
			if(ordXtemp.get("policyStatus1").compareTo("#")==0 || ordXtemp.get("policyStatus1").compareTo("*")==0){
				cancelDate = ordXtemp.get("policyStatusDate1");
			}else{
				cancelDate = "00000000";
			}
			
			/* set default blank date to "00000000"   */
			if(effectiveDate.trim().length()==0)
				effectiveDate = "00000000";
			if(maturityDate.trim().length()==0)
				maturityDate = "00000000";
			if(lastPaidDate.trim().length()==0)
				lastPaidDate = "00000000";
			if(paidtoDate.trim().length()==0)
				paidtoDate = "00000000";
			if(cancelDate.trim().length()==0)
				cancelDate = "00000000";
			if(dateOfBirth.trim().length()==0)
				dateOfBirth = "00000000";
			
			
			// The trimmed loan number from GetPolicyData fills the last column. It is looked up
			// twice, once for the log and once for the value.
			System.out.println("getLoanNo OL:"+getPol.getLoanNo(certNo));
			prmise = getPol.getLoanNo(certNo).trim();
			
			// Values follow the header order, and every field after the first is prefixed with
			// '|'. certNo and idNo also carry an apostrophe right after their separator.
			String rteData[]= {
					 		yearClosing
					     ,	"|"+monthClosing
						 , 	"|"+dBSource
						 , 	"|"+partnerName
						 , 	"|"+salesChannel
						 , 	"|"+agentCode
						 , 	"|"+planLevel
						 , 	"|"+productCode
						 , 	"|"+productName
						 , 	"|"+insuranceTerm
						 , 	"|"+masterPolicyNo
						 , 	"|'"+certNo
						 , 	"|"+premiumAmt
						 , 	"|"+initialSA
						 , 	"|"+currentSA
						 , 	"|"+modeofPayment
						 , 	"|"+paymentMethod
						 , 	"|"+policyStatus
						 , 	"|"+DateInfo.formatDate(1, effectiveDate)
						 , 	"|"+DateInfo.formatDate(1, maturityDate)
						 , 	"|"+DateInfo.formatDate(1, lastPaidDate)
						 , 	"|"+lastPaidAmt
						 , 	"|"+DateInfo.formatDate(1, paidtoDate)
						 , 	"|"+DateInfo.formatDate(1,cancelDate)
						 , 	"|"+customerName
						 , 	"|"+customerSurname
						 , 	"|'"+idNo
						 , 	"|"+DateInfo.formatDate(1, dateOfBirth)
						 , 	"|"+customerage
						 , 	"|"+occupationClass
						 , 	"|"+gender
						 , 	"|"+fullAddress
						 , 	"|"+initialLoanAmt
						 , 	"|"+loanPeriod
						 , 	"|"+prmise

			}; 
			
			for(int i=0;i<rteData.length;i++){
				
				output.write(rteData[i].getBytes());
					
				
			}

			// The newline closes the row after all 35 values.
			output.write("\n".getBytes());
			
		}
		
		
		return index;
	}
	
	

	/**
	 * Fetches payments for the certificate from stDate up to today and keeps the premium and pay
	 * date of the last entry in the returned list, so list order decides which payment counts as
	 * last. The amount keeps only the text before the '.' in M.endot's output. With an empty list
	 * it returns an empty amount and "00000000" as the date.
	 */
	public String[] getLastPaidAmtCL(String planCode,String policyNo,String stDate) throws Exception {
		BillingCollectService billing = new BillingCollectService();
		ArrayList<ClctrlBeanSet> set = new ArrayList<ClctrlBeanSet>();
		System.out.println("planCode :"+planCode);
		System.out.println("policyNo :"+policyNo);
		set = billing.searchPayment(policyNo, planCode, stDate, DateInfo.sysDate());
		String lastPaidAmt = "";
		String en  ="";
		String lastPaidDate = "00000000";
		for (Iterator it = set.iterator(); it.hasNext();) {
			ClctrlBeanSet beanSet = (ClctrlBeanSet) it.next();

			String sumRider = "0";
			ClrctrlBean bean = beanSet.getClrctrlBean();
			sumRider = bean.getPremium();
			en = M.endot(sumRider, 2);
			lastPaidAmt = en.substring(0,en.indexOf('.'));
			
			lastPaidDate = bean.getPayDate();
			
		}
		System.out.println("lastPaidAmt :"+lastPaidAmt);
		return new String[]{lastPaidAmt,lastPaidDate};
	}
	
	/**
	 * Applies the same last-entry rule to the ordinary-policy payment history, passing planCode
	 * first. A null or empty list yields an empty string. The last entry's pay period is read only
	 * for logging.
	 */
	public String getLastPaidAmtOL(String planCode,String policyNo) throws Exception {
		BillingCollectService billing = new BillingCollectService();
		ArrayList<ConsumerhistBean> set = new ArrayList<ConsumerhistBean>();
		set = billing.searchPaymentOL(planCode, policyNo);
		String lastPaidAmt = "";
		if(set!=null){
			String sumRider = "";
			String en  ="";
			String getPayPeriod = "";
			for (Iterator it = set.iterator(); it.hasNext();) {
				ConsumerhistBean bean = (ConsumerhistBean) it.next();

				sumRider = bean.getPremium();
				en = M.endot(sumRider, 2);
				lastPaidAmt = en.substring(0,en.indexOf('.'));
				getPayPeriod = bean.getPayPeriod(); 
			}
			System.out.println("getLastPaidAmt :"+lastPaidAmt);
			System.out.println("getPayPeriod :"+getPayPeriod);
			System.out.println("--------------------------------------");
			return lastPaidAmt;
		}
		return lastPaidAmt;
	}
	
	/**
	 * Type "I" reads payPeriod as a four-digit year plus a two-digit month and returns period "/"
	 * year. Period "12" becomes "01" with the year passed through M.inc; otherwise only the period
	 * goes through M.inc. Any other type splits a two-digit year from the rest, e.g. "0703" into
	 * year "07" and period "03", and returns year followed by period with no separator.
	 */
	String nextPayPeriod(String payPeriod,String mode,String type) {
		String showPeriod = "";

		if (type.equals("I")) {
			String year = payPeriod.substring(0, 4);
			String period = payPeriod.substring(4);
			if (M.cmps(period, "12") == 0) {
				period = "01";
				year = M.inc(year);
			} else
				period = M.inc(period);
			showPeriod = period + "/" + year;
		} else {
			String year = payPeriod.substring(0, 2);
			String period = payPeriod.substring(2);
			// After stepping, mode '0' resets above "12", mode '2' above "02" and mode '4' above
			// "04": the period becomes "01" and the year moves on. Mode '1' changes only the year.
			// Any other mode returns year and period unchanged.
			switch (mode.charAt(0)) {
			case '0': // monthly
				period = M.inc(period);
				if (M.cmps(period, "12") > 0) {
					period = "01";
					year = M.inc(year);
				}
				break;
				
			//yearly	
			case '1':
				
					year = M.inc(year);
				
				
				break;

			case '2': // half-yearly
				period = M.inc(period);
				if (M.cmps(period, "02") > 0) {
					period = "01";
					year = M.inc(year);
				}
				break;
			case '4': // quarterly
				period = M.inc(period);
				if (M.cmps(period, "04") > 0) {
					period = "01";
					year = M.inc(year);
				}
				break;
			}
			showPeriod = year + period;
		}
		return showPeriod;
	}
	
	/**
	 * Scans every mortgage master policy and skips those whose tlbranch differs from the branch.
	 * It writes one row per certificate under each remaining policy, using the same column layout
	 * as the ordinary pass.
	 */
	public void searchDataCL(String bank,String tlBranch,int index,FileOutputStream output) throws Exception {
	
		String date = DateInfo.sysDate();
		String yearClosing = date.substring(0,4);
		String monthClosing = date.substring(4,6);
		String dBSource = "TLI";
		String partnerName = bank;
		String salesChannel = "";
		String agentCode = tlBranch;
		String planLevel = "";
		String productCode = "";
		String productName = "";
		String insuranceTerm = "";
		String masterPolicyNo = "";
		String certNo = "";
		String premiumAmt = "";
		String initialSA = "";
		String currentSA = "";
		String modeofPayment = "";
		String paymentMethod = "";
		String policyStatus = "";
		String effectiveDate = "00000000";      
		String maturityDate = "00000000";      
		String lastPaidDate = "00000000";      
		String lastPaidAmt = "";      
		String paidtoDate = "00000000";      
		String cancelDate = "00000000";      
		String customerName = "";
		String customerSurname = "";
		String idNo = "";
		String dateOfBirth = "";
		String customerage = "";
		String occupationClass = "";
		String gender = "";
		
		String fullAddress = "";
		String initialLoanAmt = "";
		String loanPeriod  = "";
		String prmise = "";
		
		MortgageData mortgageData = new MortgageData();
		
		Mrecord certXtemp = CFile.opens("cert@mortgage"); 
		Mrecord mort = CFile.opens("mortpolicy@mortgage"); 
		Mrecord name = CFile.opens("name@mstperson"); 
		Mrecord person = CFile.opens("person@mstperson"); 
		Mrecord appdet = CFile.opens("appdetail@mortgage"); 
		// appdetail is switched to key 1 before it is probed below with plan code, appNo and idNo.
		appdet.start(1);
		
		new Data();
		GetPolicyData getPol = new GetPolicyData(DateInfo.sysDate());
		
		XTempList mortpol = new SelectMortpolicyMortgage().selectAll();
		String nameID = "";
		for (boolean ok = mortpol.first(); ok; ok = mortpol.next()) {
			System.out.println("mortpolicy :"+mortpol.get("tlbranch") );
			if(tlBranch.compareTo(mortpol.get("tlbranch"))!=0)
				continue;
			
			String policyNo = mortpol.get("policyNo");
			
			System.out.println("cert policyNo :"+policyNo);
			
			// Certificates are read from the first key at or after policyNo. The walk breaks at
			// the first certificate that belongs to another policy.
			for (boolean ok2 = certXtemp.equalGreat(policyNo); ok2; ok2 = certXtemp.next()) {
				if(policyNo.compareTo(certXtemp.get("policyNo"))!=0)
					break;
				
				planLevel = certXtemp.get("package"); 
				insuranceTerm = certXtemp.get("period");
				// A period of "0" or "00" is shown as a one-year term.
				if(insuranceTerm.compareTo("0")==0 || insuranceTerm.compareTo("00")==0)
					insuranceTerm = "1";
				
				// The certificate's policyNo serves as the plan code. It keys the product name,
				// premium, billing and application lookups, and BankAssure.policyForCL derives
				// masterPolicyNo from it.
				productCode = certXtemp.get("policyNo");
				
				policyStatus = certXtemp.get("statCer");
				// "V" is labelled directly. Other codes take the first Data.statCer entry whose
				// first character matches, and keep the raw code when none does.
				if(policyStatus.compareTo("V")==0){
					policyStatus = "V Void";
				}else{
					for (int i = 0; i < Data.statCer.length; i++) {
						if (Data.statCer[i]
								.charAt(0) == certXtemp
								.get("statCer")
								.charAt(0)) {
							policyStatus = Data.statCer[i];
							break;
						}
					}
				}
				
				// Only status "C" carries a cancel date, taken from statDate1.
				if(certXtemp.get("statCer").compareTo("C")==0){
					cancelDate = certXtemp.get("statDate1");
				}else{
					cancelDate = "00000000";
				}
		
				effectiveDate = certXtemp.get("effectiveDate"); 
				// Maturity adds the first two characters of payPeriod, as years, to effectiveDate;
				// for example, payPeriod "0501" supplies "05".
				String year = certXtemp.get("payPeriod").substring(0, 2);
				maturityDate = DateInfo.nextYear(effectiveDate, M.ctoi(year));
				
				nameID = certXtemp.get("nameID"); 
				
				 certNo = certXtemp.get("certNo");
				
				initialSA = certXtemp.get("lifeSum"); 
				
				masterPolicyNo = BankAssure.policyForCL(productCode);
				System.out.println("masterPolicyNo CL: "+masterPolicyNo);
				
				modeofPayment  = checkMode(certXtemp.get("mode"));
				
				customerage = certXtemp.get("age");
				
				paidtoDate = certXtemp.get("dueDate");
				
				System.out.println("-----------certNo : "+certNo);
				System.out.println("-----------planCode : "+productCode);
				
				productName = "";
				if(mort.equal(productCode)){
					productName = mort.get("planName");
					System.out.println("productName CL:"+productName);
				}

				occupationClass = "";
				
				CbranchCenter cbranchCenter = new CbranchCenter();
				NbapplicationBean nbBean = cbranchCenter.getNbapplicationByPolicyNo(UserInfo.getInstance(),certNo);
				if(nbBean!=null){
					occupationClass = nbBean.getOccupationType();
				}
				
				
				// Payment history is searched from this certificate's effectiveDate onward, so
				// this call must come after effectiveDate is set.
				String lastPaid[] = getLastPaidAmtCL(productCode,certNo,effectiveDate);
				lastPaidAmt = lastPaid[0];
				lastPaidDate = lastPaid[1];
				
				initialLoanAmt = "";
				loanPeriod = "";
				
				fullAddress = "";
				
				// The address joins the certificate detail record's two address lines with a space
				// and stays empty when there is no detail record.
				DetcertBean detCertBean = mortgageData.getDetcertByCertNo(UserInfo.getInstance(),productCode,certNo);
				if(detCertBean!=null){
					fullAddress = detCertBean.getAddress1()+" "+detCertBean.getAddress2();
				}

				System.out.println("fullAddress CL :"+fullAddress);
				
				// Name and person lookups must run before the premium and appdetail lookups.
				// Gender feeds searchPremiumAmtCL and idNo is part of the appdetail key.
				customerName ="";
				customerSurname = "";
				 dateOfBirth = "";
				idNo  = "";
				gender  = "";
				if (name.equal(nameID)) {
					customerName = name.get("firstName");
					customerSurname = name.get("lastName");
					String personID = name.get("personID");

					if (person.equal(personID)) {
						dateOfBirth = person.get("birthDate");
						idNo = person.get("referenceID");
						gender = person.get("sex");
					}
				}
				
				premiumAmt = searchPremiumAmtCL(productCode,certXtemp,gender) ;
				
				// The first six characters of reqDate choose the monthly application file, app
				// followed by that yyyymm. That file is opened afresh for each certificate.
				String yyyymm =  certXtemp.get("reqDate").substring(0, 6);
				
				String appNo = certXtemp.get("appNo");
				
				initialLoanAmt = "";
				loanPeriod = "";
				
				
				Mrecord app = CFile.opens("app"+yyyymm+"@mortgage");
				// The application record keyed by plan code plus appNo gives the loan amount and a
				// term labelled in years. An appdetail match then replaces the term with a count
				// labelled in months.
				if (app.equal(productCode + appNo)) {
					initialLoanAmt = app.get("loanAmount");
					loanPeriod = app.get("loan_term")+" ปี";
				}
				
				if (appdet.equal(productCode + appNo+ idNo)) {
					loanPeriod = appdet.get("loanMonth")+" เดือน";
				}
				
				System.out.println("initialLoanAmt :"+initialLoanAmt);
				System.out.println("loanPeriod :"+loanPeriod);
				
				// Same blank-date rule as the ordinary pass.
				if(effectiveDate.trim().length()==0)
					effectiveDate = "00000000";
				if(maturityDate.trim().length()==0)
					maturityDate = "00000000";
				if(lastPaidDate.trim().length()==0)
					lastPaidDate = "00000000";
				if(paidtoDate.trim().length()==0)
					paidtoDate = "00000000";
				if(cancelDate.trim().length()==0)
					cancelDate = "00000000";
				if(dateOfBirth.trim().length()==0)
					dateOfBirth = "00000000";
				
				System.out.println("getLoanNo CL:"+getPol.getLoanNo(certNo));
				prmise = getPol.getLoanNo(certNo).trim();
				
				// Same 35-column layout as searchDataOL, with the plan code in ProductCode and the
				// certificate number in CertNo.
				String rteData[]= {
						 		yearClosing
						     ,	"|"+monthClosing
							 , 	"|"+dBSource
							 , 	"|"+partnerName
							 , 	"|"+salesChannel
							 , 	"|"+agentCode
							 , 	"|"+planLevel
							 , 	"|"+productCode
							 , 	"|"+productName
							 , 	"|"+insuranceTerm
							 , 	"|"+masterPolicyNo
							 , 	"|'"+certNo
							 , 	"|"+premiumAmt
							 , 	"|"+initialSA
							 , 	"|"+currentSA
							 , 	"|"+modeofPayment
							 , 	"|"+paymentMethod
							 , 	"|"+policyStatus
							 , 	"|"+DateInfo.formatDate(1, effectiveDate)
							 , 	"|"+DateInfo.formatDate(1, maturityDate)
							 , 	"|"+DateInfo.formatDate(1, lastPaidDate)
							 , 	"|"+lastPaidAmt
							 , 	"|"+DateInfo.formatDate(1, paidtoDate)
							 , 	"|"+DateInfo.formatDate(1, cancelDate)
							 , 	"|"+customerName
							 , 	"|"+customerSurname
							 , 	"|'"+idNo
							 , 	"|"+DateInfo.formatDate(1, dateOfBirth)
							 , 	"|"+customerage
							 , 	"|"+occupationClass
							 , 	"|"+gender
							 , 	"|"+fullAddress
							 , 	"|"+initialLoanAmt
							 , 	"|"+loanPeriod
							 , 	"|"+prmise

				}; 
				
				for(int i=0;i<rteData.length;i++){
						
					output.write(rteData[i].getBytes());
					
				}
				output.write("\n".getBytes());
				
			}
			
		}
	}

	
	/**
	 * Chooses the certificate premium by plan family. Consumer-finance plans use rider rates, a
	 * consumer-finance lookup or the certificate's own fields; every other plan sums the
	 * certificate's premium fields and qualifying riders. The result is "0" for a consumer-finance
	 * certificate with blank sex, and stays empty when an MRTA PA plan finds no rider rates.
	 */
	public String searchPremiumAmtCL(String planCode,Mrecord certXtemp,String sex) throws Exception {
		String premiumAmoun = "";
		
		if(PlanType.isConsumerFinanceMRTAPlan(planCode) || PlanType.isConsumerFinanceOLPlan(planCode)){
			System.out.println("is ConsumerFinance");
			// This age is built from the certificate age and the first two characters of payPeriod
			// using M.addnum and M.subnum. It feeds only the MRTA PA rate lookup, while
			// getAllConsumerFinance receives the certificate age itself.
			String age = M.subnum(M.addnum(certXtemp.get("age"), certXtemp.get("payPeriod").substring(0, 2)),"1"); 
			if(sex.trim().length()!=0){
				if(PlanType.isMRTAPAPlan(planCode) ){
					TLPlan tlp = PlanSpec.getPlan(planCode); 
					// Rider rates are requested with "S", the built age, "2" and the package. Each
					// Record's premium is summed only when the vector's first element is not null.
					Vector vec = tlp.riderType("S", age, "2",certXtemp.get("package"));
					
					 String premium = "0";
					 if(vec!=null){
						 if(vec.elementAt(0)!=null){
							 for(int i=0;i<vec.size();i++){
								 Record r = (Record) vec.elementAt(i);
								 premium = M.addnum(premium, r.get("premium"));
							 }
							 premiumAmoun = premium;
						 }
						 
					 }
					
				}else{
					String familyType = certXtemp.get("familyType");
					
					// For plan PT08, any family type other than "1" is passed as "2".
					if(certXtemp.get("policyNo").compareTo("PT08")==0 && familyType.compareTo("1")!=0)
						familyType = "2";
					
					System.out.println(certXtemp.get("policyNo")+" "+certXtemp.get("mode")+" "+age+" "+sex+" "+certXtemp.get("package")+" "+familyType+" "+certXtemp.get("certNo"));
					String conf[] = MortgageService.getAllConsumerFinance(certXtemp.get("policyNo"), certXtemp.get("mode"), certXtemp.get("age"), sex, certXtemp.get("package"),familyType,certXtemp.get("certNo"));
				
						 
					// Migration plans and plan 9106 keep only the text before the '.' in
					// M.endot(conf[0], 2). PT11 uses the certificate's own premium fields plus
					// riders. Any other plan returns conf[0] as given.
					if(isConsumerFinaceMigration(certXtemp.get("policyNo"))){
						String en = M.endot(conf[0], 2);
						String prem = en.substring(0,en.indexOf('.'));
						premiumAmoun = prem;
					}else if(certXtemp.get("policyNo").compareTo("9106")==0){
						String en = M.endot(conf[0], 2);
						String prem = en.substring(0,en.indexOf('.'));
						premiumAmoun = prem;
					}else if(certXtemp.get("policyNo").compareTo("PT11")==0){
						premiumAmoun = M.addnum(certXtemp.get("lifePremium") ,certXtemp.get("tpdPremium") );
						premiumAmoun = M.addnum(premiumAmoun ,certXtemp.get("addPremium") );
						premiumAmoun = M.addnum(premiumAmoun ,certXtemp.get("extraPremium") );
						premiumAmoun = M.addnum(premiumAmoun ,certXtemp.get("extraTpdPremium") );
						
						MortgageData mortgageData = new MortgageData();
						XTempList ridcertXTemp = mortgageData.selectCertriderByCertNo(certXtemp.get("policyNo"), certXtemp.get("certNo"));
						for (boolean okk = ridcertXTemp.first(); okk; okk = ridcertXTemp.next()) {
							
							// TPD and ADD riders and the two fixed rider codes are skipped. Every
							// other rider adds both its premium and its extraPremium.
							if(RiderType.isTPD(ridcertXTemp.get("riderType")) || RiderType.isADD(ridcertXTemp.get("riderType"))
									|| ridcertXTemp.get("riderType").compareTo(M.stou("ททท"))==0
									|| ridcertXTemp.get("riderType").compareTo(M.stou("อออ"))==0
									){
								continue;
							}
							System.out.println("riderType = "+ridcertXTemp.get("riderType"));
							System.out.println("premium = "+ridcertXTemp.get("premium"));
							System.out.println("extraPremium = "+ridcertXTemp.get("extraPremium"));
								premiumAmoun = M.addnum(premiumAmoun, ridcertXTemp.get("premium"));
								premiumAmoun = M.addnum(premiumAmoun, ridcertXTemp.get("extraPremium"));
							
							
							System.out.println("premiumAmoun = "+premiumAmoun);
							
						}			
					}else{
						premiumAmoun = conf[0];
					}
				}
				
			}else{
				premiumAmoun = "0";	
			}
		}else{
			System.out.println("ไม่ใช่ ConsumerFinance");
			
			System.out.println("planCode :"+certXtemp.get("policyNo"));
			System.out.println("policyNo :"+certXtemp.get("certNo"));
			// Starts from lifePremium, tpdPremium, addPremium, extraPremium and extraTpdPremium,
			// then adds riders under the same skip rule as PT11.
			premiumAmoun = M.addnum(certXtemp.get("lifePremium") ,certXtemp.get("tpdPremium") );
			premiumAmoun = M.addnum(premiumAmoun ,certXtemp.get("addPremium") );
			premiumAmoun = M.addnum(premiumAmoun ,certXtemp.get("extraPremium") );
			premiumAmoun = M.addnum(premiumAmoun ,certXtemp.get("extraTpdPremium") );
			
			MortgageData mortgageData = new MortgageData();
			XTempList ridcertXTemp = mortgageData.selectCertriderByCertNo(certXtemp.get("policyNo"), certXtemp.get("certNo"));
			for (boolean okk = ridcertXTemp.first(); okk; okk = ridcertXTemp.next()) {
				
				if(RiderType.isTPD(ridcertXTemp.get("riderType")) || RiderType.isADD(ridcertXTemp.get("riderType"))
						|| ridcertXTemp.get("riderType").compareTo(M.stou("ททท"))==0
						|| ridcertXTemp.get("riderType").compareTo(M.stou("อออ"))==0
						){
					continue;
				}
				System.out.println("riderType = "+ridcertXTemp.get("riderType"));
				System.out.println("premium = "+ridcertXTemp.get("premium"));
				System.out.println("extraPremium = "+ridcertXTemp.get("extraPremium"));
					premiumAmoun = M.addnum(premiumAmoun, ridcertXTemp.get("premium"));
					premiumAmoun = M.addnum(premiumAmoun, ridcertXTemp.get("extraPremium"));
				
				
				System.out.println("premiumAmoun = "+premiumAmoun);
				
			}
			
			
		}	
		
		
		System.out.println("premiumAmoun :"+premiumAmoun);
		return premiumAmoun;
	}
	
	 /**
	  * Checks in a fixed order and returns the first match. An account record with status Y or X
	  * gives the Thai label for cash. A type A credit record, then a type B one, with status W
	  * gives the Thai label for credit card. No match returns an empty string.
	  */
	 public String getPaymentMethodOL(String policyNo) throws Exception {
			ViaaccountBean viaBean = new BillingCollectionData().getViaaccountByPolicyNo(UserInfo.getInstance(),policyNo);
			if(viaBean!=null){
				if(viaBean.getStatus().compareTo("Y")==0 || viaBean.getStatus().compareTo("X")==0){
					return "เงินสด";
				}
			}
			ViacreditBean viaABean = new BillingCollectionData().getViacreditTByPolicyNo(UserInfo.getInstance(),"A",policyNo);
			if(viaABean!=null){
				if(viaABean.getStatus().compareTo("W")==0){
					return "เครดิตการ์ด";
				}
			}
			
			ViacreditBean viaBBean = new BillingCollectionData().getViacreditTByPolicyNo(UserInfo.getInstance(),"B",policyNo);
			if(viaBBean!=null){
				if(viaBBean.getStatus().compareTo("W")==0){
					return "เครดิตการ์ด";
				}
			}
			return "";
		}
	 
	 /**
	  * Exact, case-sensitive match of planCode against each entry of
	  * PlanType.CONSUMER_FINANCE_MIGRATION_PLAN.
	  */
	 public boolean isConsumerFinaceMigration(String planCode){
	 	for (String p : PlanType.CONSUMER_FINANCE_MIGRATION_PLAN) {
	 		if(p.equals(planCode)){
	 			return true;
	 		}
	 	}
	 	
	 	return false;
	 }
	 
	 /**
	  * Calls PlanSpec.planCodes with Type, then returns the name of the plan that PlanSpec.getPlan
	  * finds for plan.
	  */
	 public static String getPlanCode(char Type, String plan){
		 PlanSpec.planCodes(Type);
		 TLPlan pc = PlanSpec.getPlan(plan);
		 return pc.name();
	 }

	 /**
	  * Maps the one-character mode to the ModeofPayment label. "9" gives the Thai label for single
	  * payment, and any unlisted code gives an empty string.
	  */
	 private String checkMode(String mode){
		 String installYear = "";
		 if(mode.equals("0")) installYear = "MONTHLY";
		 if(mode.equals("1")) installYear = "YEARLY";
		 if(mode.equals("2")) installYear = "6 MONTH";
		 if(mode.equals("4")) installYear = "3 MONTH";
		 if(mode.equals("5")) installYear = "24 MONTH";
		 if(mode.equals("9")) installYear = "ชำระครั้งเดียว";
		 return installYear; 
		 
	 }
}
