/*
 * Exports partner policy data as pipe-delimited text files under /tmp, one file per partner code.
 * Each constructor walks PartnerConfig.ALL and takes only each partner's first channel row, either
 * every partner or only the code given. For each one it opens /tmp/Data_<name>.txt, writes a
 * ten-column header with printHeader, and then searchData appends one row per bank-movement record
 * whose application carries a policy number. searchDataOL and searchDataCL take a branch instead
 * and write a wider 35-column row, from ordinary master records or from mortgage certificates.
 * They share helpers for last payment, next pay period, premium and mode labels.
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
import java.util.Vector;

import layout.bean.adc.ApproveloanBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.mortgage.AppYYYYMMBean;
import layout.bean.mortgage.CertBean;
import layout.bean.mortgage.DetcertBean;
import layout.bean.mstperson.NameBean;
import layout.bean.mstperson.PersonBean;
import layout.bean.mstpolicy.OrdmastBean;
import layout.bean.receipt.ClctrlBeanSet;
import layout.bean.receipt.ClrctrlBean;
import layout.bean.receipt.ConsumerhistBean;

import manit.M;
import manit.Mrecord;
import manit.Record;
import manit.rte.UserInfo;

import rte.bl.adc.report.tlp.GetPolicyData;
import rte.bl.crm.servicerequest.external.BillingCollectService;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.PolicyData;
import rte.bl.underwrite.datarequest.external.SelectMortpolicyMortgage;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;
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

public class GetMasterDataPolicyNo {

	/**
	 * With no argument every partner is exported, and one argument exports only that partner code.
	 * Two or more arguments create nothing and write no file.
	 */
	public static void main(String[] args) throws Exception {
		if (args.length == 0) {
			new GetMasterDataPolicyNo();
		}
		if (args.length == 1) {
			new GetMasterDataPolicyNo(args[0]);
		}
		
		
	}

	/**
	 * The output file is opened without append, so each run replaces the previous contents of
	 * /tmp/Data_<name>.txt. The header must be written before searchData, because searchData only
	 * appends data rows to the same stream.
	 */
	GetMasterDataPolicyNo() throws Exception{	
		String [][] partnerC = PartnerConfig.ALL;
		String bankCode="";
		String bankC="";
		String bankName="";
				
		for(int i=0;i<partnerC.length;i++){
			String [] partner = partnerC[i]; 
			bankC =partner[0];
			// A partner sold through several channels has a row for each; it is exported once, at its first.
			if (!PartnerConfig.isFirstChannel(partner)) continue;
			bankCode =partner[0]; 
			bankName = getBankName(bankCode);
			System.out.println("bankName :"+bankName+"  =  "+bankCode);
			
			// The file name is built from getBankName, so a partner code that getBankName does not
			// map gives /tmp/Data_.txt. Several unmapped partners would then overwrite one another
			// in turn.
			File output = new File("/tmp/Data_"+bankName+".txt");
			if (!output.exists())
				output.createNewFile();
			FileOutputStream out = new FileOutputStream(output);		
			printHeader(bankCode, out);			
			searchData(bankCode,bankName,out);
			out.flush();
			out.close();
						
		}
		System.out.println("------------------------------------------------  ");
	}
	
	/**
	 * Runs the same per-partner export as the no-argument constructor, but only for the partner
	 * code passed on the command line.
	 */
	GetMasterDataPolicyNo(String bankCode) throws Exception{	
		System.out.println("bankCode :"+bankCode);
		String [][] partnerC = PartnerConfig.ALL;
		String bankName="";
    	String bankC="";
		
		for(int i=0;i<partnerC.length;i++){
			String [] partner = partnerC[i]; 
			bankC =partner[0];
			
			// The partner whose first field equals the argument is exported, once, at its first row
			// (a partner sold through several channels has a row for each). A code that is not in
			// PartnerConfig.ALL writes no file.
			if (bankC.compareTo(bankCode)==0 && PartnerConfig.isFirstChannel(partner)) {
				bankCode =partner[0]; 
				bankName = getBankName(bankCode);
				System.out.println("bankName :"+bankName+"  =  "+bankCode);
				
				File output = new File("/tmp/Data_"+bankName+".txt");
				if (!output.exists())
					output.createNewFile();
				FileOutputStream out = new FileOutputStream(output);		
				printHeader(bankCode, out);			
				searchData(bankCode,bankName,out);
				out.flush();
				out.close();
			}
						
		}
		System.out.println("------------------------------------------------  ");
	}
	
	
	/**
	 * Maps seven fixed partner codes to display names with independent equals checks. Any other
	 * code, including a code with extra spaces, returns an empty string. The result is used both
	 * in the file name and as the partnername column.
	 */
	public String getBankName(String bankCode){
		String bankName="";
		if ( bankCode.equals("905") ) { bankName = "TOYOTA";}
		if ( bankCode.equals("904") ) { bankName = "World Lease";}
		if ( bankCode.equals("071") ) { bankName = "TCRB";}
		if ( bankCode.equals("906") ) { bankName = "Amanah";}
		if ( bankCode.equals("902") ) { bankName = "ORICO";}
		if ( bankCode.equals("920") ) { bankName = "Ratchathani";}
		if ( bankCode.equals("909") ) { bankName = "Nissan";}
		
		return bankName;
	}
	
	/**
	 * The ten labels must stay in the same order and count as the rteData array in searchData.
	 * Every label after the first carries its own leading "|", so the line has no trailing
	 * separator. Bytes come from getBytes with the platform default charset, as the data rows do.
	 */
	void printHeader(String bankCode,FileOutputStream output) throws IOException {
		//Data set 1
			String[] text = new String[] { 	
						M.stou("Partnername"),
						M.stou("|Product code/ Plan code"),						
						M.stou("|Policy Type"),						
						M.stou("|Loan type"),						
						M.stou("|Loan Interest"),						
						M.stou("|Gender/Sex"),							
						M.stou("|CertNo"),						
						M.stou("|IDNo"), 
						M.stou("|DateOfBirth"), 
						M.stou("|Entry age"),
						};

		for (int i = 0; i < text.length; i++) {
			output.write(text[i].getBytes());
		}
		
		output.write("\n".getBytes());
		
	}
	
	/**
	 * Collects the ten header columns for every bank-movement record of bankCode. The path runs
	 * from tempPolicyNo to the new-business application, then to the policy number, then to a
	 * certificate (CL) or an ordinary master record (OL). From there it goes to the name and
	 * person records, then to the approved loan for the interest, and to the monthly application
	 * file for the loan type. A missing application, certificate or master record skips the row.
	 * Missing name, person, loan or application data leaves those columns blank.
	 */
	public void searchData(String bankCode,String bankName,FileOutputStream output) throws Exception{
		String partnername = bankName;
		String planCode = "";
		String policyType = "";
		String loanType = "";
		String loanInterest = "";
		String sex = "";
		String certNo = "";
		String idNo = "";
		String dateOfBirth = "";
		String age = "";
		String appNo = "";

		// One CbranchCenter serves every record of the loop. The other data-access objects are
		// created fresh for each lookup.
		CbranchCenter cbranchCenter = new CbranchCenter();
		
		SelectBankmovementAdc selectBmm = new SelectBankmovementAdc();		
		XTempList xBmm = selectBmm.selectByBankCode(bankCode);
		for (boolean ok = xBmm.first(); ok; ok = xBmm.next()) {			
				
				String temp = xBmm.get("tempPolicyNo");
				
				NbapplicationBean nbBean = cbranchCenter.getNbapplicationByTempPolicyNo(UserInfo.getInstance(), temp);
				
				if(nbBean != null){

					String policyNo = nbBean.getPolicyNo();
					String nameID = "";
					String personID = "";
					appNo = nbBean.getApplicationNo();
					// Only applications whose policy number passes this check produce a row.
					// Applications without an issued number are passed over silently.
					if( !M.itis( policyNo, '0' ) ) {
						System.out.println("policyNo :"+policyNo);
						
						planCode = nbBean.getPlanCode();				
						// Bank MRTA plans are looked up as group certificates keyed by plan code
						// and policy number, and are marked "CL". Every other plan is read from
						// the ordinary master by policy number and marked "OL". In both branches
						// certNo ends up holding the identifying number.
						if(PlanType.isBankMRTA(planCode)) {
							policyType = "CL";
							MortgageData mortgageData = new MortgageData();
							CertBean certBean = mortgageData.getCertByCertNo(UserInfo.getInstance(), planCode, policyNo );
							if(certBean!=null){
								nameID = certBean.getNameID();	
								age = certBean.getAge();
								certNo = certBean.getCertNo();
							} else{
								// A certificate or master record that cannot be found drops the
								// whole row. The stored values are not reset on this path, but the
								// next record overwrites planCode and policyType before using
								// them.
								continue;
							}	
						} else{	
							
							policyType = "OL";

							PolicyData policyData = new PolicyData();
							OrdmastBean ordBean = policyData.getOrdmastByPolicyNo(UserInfo.getInstance(), policyNo);
							if(ordBean!=null){
								nameID = ordBean.getNameID();
								
								String payPeriod = ordBean.getPolicyStatus1().equals("F")?"": nextPayPeriod(ordBean.getPayPeriod(),ordBean.getMode(),"O");
								
								age = ordBean.getInsuredAge();
								certNo = ordBean.getPolicyNo();
								
							} else{
								continue;
							}
						}
												
						PersonBean personBean = null;
											
						// nameID comes from whichever record was found above, and is resolved
						// first to a person ID and then to the person record. If either step
						// fails, dateOfBirth, idNo and sex keep the blanks set after the previous
						// row.
						NameBean nameBean = new PolicyData().getNameByNameID(UserInfo.getInstance(), nameID);
						if(nameBean!=null){
							personID = nameBean.getPersonID();
							
							personBean = new PolicyData().getPersonByPersonID(UserInfo.getInstance(), personID);
							if(personBean!=null){
								dateOfBirth = personBean.getBirthDate();
								idNo = personBean.getReferenceID();									
								sex = personBean.getSex();
							}
						}
						
						// Loan Interest
						ApproveloanBean apprBean = new AdcCenter().getApproveloanByTempPolicyNo(
								UserInfo.getInstance(),
								bankCode ,
								temp
						);
						if(apprBean != null){
							loanInterest = apprBean.getInterest();
						}
						
						// Loan Type
						System.out.println("nbBean.getYymm() :"+nbBean.getYymm());
						
						// The monthly application file is addressed by the application's yymm with
						// a fixed "25" prefix, and by the application number with a fixed "000"
						// prefix. Only the loan type is read from the result.
						AppYYYYMMBean appBean = new MortgageData().getAppYYYYMMByAppNo(
								UserInfo.getInstance(),
								"25"+nbBean.getYymm(),
								nbBean.getPlanCode(),
								"000"+nbBean.getApplicationNo()
					    );
						if(appBean != null){
							loanType = appBean.getLoanType();
						}
						
						// A blank birth date becomes the eight-character "00000000" placeholder
						// before DateInfo.formatDate(1, ...). This keeps the formatter fed with
						// the same shape as a real date.
						if( dateOfBirth.trim().length()==0 )
							dateOfBirth = "00000000";
							
						//Data set 1						
						String[] rteData = new String[] {
								partnername,						
								"|"+planCode,									
								"|"+policyType,								
								"|"+loanType,	
								"|"+loanInterest,									
								"|"+sex,									
								"|"+certNo,									
								"|"+idNo, 
								"|"+DateInfo.formatDate(1, dateOfBirth) , 
								"|"+age,
						};
				
						for (int i = 0; i < rteData.length; i++) {
							output.write(rteData[i].getBytes());						
						}						
						output.write("\n".getBytes());
						
						// The row values are cleared after each line is written. Without this, a
						// row whose person, loan or application lookup failed would repeat the
						// previous policy's values.
						planCode = "";
						policyType = "";
						loanType = "";
						loanInterest = "";
						sex = "";
						certNo = "";
						idNo = "";
						dateOfBirth = "";
						age = "";
						
						}
				}			
		}	     
	}
	
	//OL
	public Integer searchDataOL(String bank ,String tlBranch,int index ,FileOutputStream output) throws Exception {
		
		// The closing year and month are the first four and next two characters of
		// DateInfo.sysDate(), so they mark the run date, not any policy date.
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
		String dateOfBirth = "00000000";
		String customerage = "";
		String occupationClass = "";
		String gender = "";
		String fullAddress = "";
		//Consumer finance specific
		String initialLoanAmt = "";
		String loanPeriod = "";
		String prmise = "";
		
		//initial
		Mrecord ordXtemp = CFile.opens("ordmast@mstpolicy");
		// start(2) is set before the branch walk because the loop below depends on it.
		// equalGreat(tlBranch) positions at the first record at or after the branch, and the while
		// loop stops at the first record whose branch differs. Records of one branch must
		// therefore be contiguous in this ordering.
		ordXtemp.start(2);
		Mrecord rider =  CFile.opens("rider@mstpolicy");
		Mrecord name = CFile.opens("name@mstperson");
		Mrecord person = CFile.opens("person@mstperson");
		Mrecord addr = CFile.opens("address@mstperson");
		GetPolicyData getPol = new GetPolicyData(DateInfo.sysDate());
	
		String nameID = "";
		String personID = "";
		System.out.println("ordXtemp :"+ordXtemp.first());
		boolean ok = ordXtemp.equalGreat(tlBranch);
		while(ok && ordXtemp.get("branch").compareTo(tlBranch)==0 ){	
			
			planLevel = ordXtemp.get("planPA");
			productCode = ordXtemp.get("planCode");

			policyStatus = ordXtemp.get("policyStatus1");
			// Only the combined value is kept: the status code, a space, and StatusPolicy's
			// description of it.
			policyStatus = ordXtemp.get("policyStatus1")+" "+ StatusPolicy.statusDesc(ordXtemp.get("policyStatus1"));
			
			nameID = ordXtemp.get("nameID");
			customerage = ordXtemp.get("insuredAge");
			// For ordinary policies the certificate and master policy columns both carry the same
			// policy number.
			certNo = ordXtemp.get("policyNo");
			masterPolicyNo = ordXtemp.get("policyNo");
			
			System.out.println ("------certNo OL :"+certNo);
			
			initialSA = ordXtemp.get("sum");
			
			lastPaidDate = ordXtemp.get("payDate");
			paidtoDate =  ordXtemp.get("dueDate");
			
			occupationClass = "";

			NbapplicationBean nbBean = new CbranchCenter().getNbapplicationByPolicyNo(
					UserInfo.getInstance(),
					certNo
					);
			if(nbBean!=null){
				occupationClass = nbBean.getOccupationType();
			}
			
			paymentMethod = getPaymentMethodOL( certNo );
			System.out.println("paymentMethod :"+paymentMethod);
			
			
			premiumAmt = ordXtemp.get("lifePremium");
			
			// The rider file is walked from the first record at or after certNo, as long as its
			// policyNo matches. Each matching rider's riderPremium is folded into premiumAmt
			// through M.addnum.
			boolean rid = rider.equalGreat(certNo);
			while(rid && rider.get("policyNo").compareTo(certNo)==0 ){

				premiumAmt = M.addnum(premiumAmt, rider.get("riderPremium"));
  		  		
	  		  	rid = rider.next();
  		  }		
			
			// A policy with status "F" gets an empty next period. Any other status asks
			// nextPayPeriod in its non-"I" form, which reads mode's first character.
			String nextPeriod = ordXtemp.get("policyStatus1").equals("F")?"": nextPayPeriod(ordXtemp.get("payPeriod"),ordXtemp.get("mode"),"O");
			
			modeofPayment = checkMode(ordXtemp.get("mode"));
			
			String mode = ordXtemp.get("mode");
			
			// For any mode other than "9" and non-blank, the rider total above is replaced. The
			// replacement is element 9 of the master premium vector for the next period, or "0"
			// when there is no vector or no next period. The summed premium therefore survives
			// only for mode "9" or a blank mode.
			if ( mode.compareTo("9")!=0 && mode.trim().length()!=0 ) {
				if ( nextPeriod.length()!=0 ) {
					System.out.println("nextPeriod :"+nextPeriod);
					Vector rv =new PolicyService().searchMasterPremium(
							ordXtemp.get("policyNo"), 
							nextPeriod);
					if ( rv != null ){
						premiumAmt = (String) rv.elementAt(9);
					}
					else{
						premiumAmt = "0";
					}
				}else{
					premiumAmt = "0";
				}
				
			}
			
			
			lastPaidAmt =  getLastPaidAmtOL( productCode ,certNo );
			
			// The term comes from the plan's endowmentYear for the insured age. The maturity date
			// adds that many years (converted with M.ctoi) to the effective date.
			TLPlan pc = PlanSpec.getPlan(productCode);
            productName = pc.name();
            
            insuranceTerm = pc.endowmentYear(customerage);
			
			effectiveDate = ordXtemp.get("effectiveDate");
			maturityDate = DateInfo.nextYear(effectiveDate,M.ctoi(insuranceTerm));
			
			System.out.println("insuranceTerm OL :"+insuranceTerm);
			
			System.out.println("productName OL:"+productName);
			
			// The customer fields are cleared before the name and person lookups, so a policy with
			// no matching name or person record writes blanks rather than the previous policy's
			// customer.
			customerName = "";
			customerSurname = "";
			dateOfBirth = "";
			idNo = "";
			gender = "";
			fullAddress = "";

			if(name.equal(nameID)){
			
				customerName = name.get("firstName");
				customerSurname = name.get("lastName");
				
				personID = name.get("personID");
				if(person.equal(personID)){
					
					dateOfBirth = person.get("birthDate");					
					idNo = person.get("referenceID");
					gender = person.get("sex");
				}
				
			}
			
			
			// The address is taken from the policy's contact address ID. The two formatted lines
			// are joined with a single space, and the column stays blank when there is no match.
			if(addr.equal(ordXtemp.get("contactAddressID"))){	
		    	  String [] addres = AddressFnc.format2LineAddress(addr.get("address"),addr.get("tumbon"),addr.get("zipCode"));
		    	  fullAddress = addres[0]+" "+addres[1];				    		  
			}
			System.out.println("fullAddress OL :"+fullAddress);
			
			
			
			// A cancel date is reported only for status "#" or "*". All other statuses write the
			// placeholder.
			if(ordXtemp.get("policyStatus1").compareTo("#")==0 || ordXtemp.get("policyStatus1").compareTo("*")==0){
				cancelDate = ordXtemp.get("policyStatusDate1");
			} else
				cancelDate = "00000000";
			
			// Every blank date is forced to "00000000" just before formatting. This covers empty
			// fields in the source records as well as the cleared birth date.
			if (effectiveDate.trim().length()==0)
				effectiveDate = "00000000";
			
			if (maturityDate.trim().length() ==0)
				maturityDate = "00000000";
				
			if (lastPaidDate.trim().length()==0)
				lastPaidDate = "00000000";
			
			if (paidtoDate.trim().length()==0)
				paidtoDate = "00000000";
			
			if (cancelDate.trim().length()==0)
				cancelDate = "00000000";
			
			if (dateOfBirth.trim().length()==0)
				dateOfBirth = "00000000";
			
			
			System.out.println("getLoanNo OL:"+getPol.getLoanNo(certNo));
			// The loan number is looked up twice, once for the log and once for the column, and
			// only the trimmed value is written.
			prmise = getPol.getLoanNo(certNo).trim();
			
			//Data set 1						
			String[] rteData = new String[] {
					yearClosing,					
					"|"+monthClosing,								
					"|"+dBSource,								
					"|"+partnerName,	 
					"|"+salesChannel,	 
					"|"+agentCode,	
					"|"+planLevel,									
					"|"+productCode,									
					"|"+productName,									
					"|"+insuranceTerm, 
					"|"+masterPolicyNo,	
					"|'"+certNo,
					"|"+premiumAmt,
					"|"+initialSA,
					"|"+currentSA ,
					"|"+modeofPayment,
					"|"+paymentMethod,
					"|"+policyStatus,
					"|"+DateInfo.formatDate(1, effectiveDate) , 
					"|"+DateInfo.formatDate(1, maturityDate) , 
					"|"+DateInfo.formatDate(1, lastPaidDate) , 
					"|"+lastPaidAmt,
					"|"+DateInfo.formatDate(1, paidtoDate) , 
					"|"+DateInfo.formatDate(1, cancelDate) , 
					"|"+customerName,	 
					"|"+customerSurname,	
					"|'"+idNo,	
					"|"+DateInfo.formatDate(1, dateOfBirth) ,
					"|"+customerage,
					"|"+occupationClass,
					"|"+gender,
					"|"+fullAddress,	
					//Consumer finance specific
					"|"+initialLoanAmt,	
					"|"+loanPeriod,	
					"|"+prmise,	
					
			};
			
			for (int i = 0; i < rteData.length; i++) {
				output.write(rteData[i].getBytes());						
			}						
			output.write("\n".getBytes());
			
			ok = ordXtemp.next();}					
		return index;
	}
	
	/**
	 * Payments of the certificate are searched from stDate up to today. The loop keeps the premium
	 * and pay date of the last element in the order the list is returned. The amount is the part
	 * before the first '.' of M.endot(premium, 2). An empty list returns {"", "00000000"}, which
	 * the caller later keeps as the date placeholder.
	 */
	public String[] getLastPaidAmtCL(String planCode, String policyNo, String stDate) throws Exception {
		BillingCollectService billing = new BillingCollectService();
		ArrayList<ClctrlBeanSet> set = new ArrayList<ClctrlBeanSet>();
		
		System.out.println("planCode :"+planCode);
		System.out.println("policyNo :"+policyNo);
		
		set = billing.searchPayment(policyNo, planCode, stDate, DateInfo.sysDate());
		
		String lastPaidAmt ="";
		String lastPaidDate ="00000000";
		for (ClctrlBeanSet beanSet : set) {	
				String sumRider = "0";
				ClrctrlBean bean = beanSet.getClrctrlBean();
								
				sumRider = bean.getPremium();
				
				String en = M.endot(sumRider, 2);
			    lastPaidAmt = en.substring (0, en.indexOf('.'));

				lastPaidDate = bean.getPayDate();
		}
		System.out.println("lastPaidAmt :"+lastPaidAmt);
		
		return new String[]{lastPaidAmt,lastPaidDate};
	}
	
	/**
	 * Same last-element rule as getLastPaidAmtCL, but only the amount is returned. A null list
	 * gives an empty string, and the pay period seen is only logged.
	 */
	public String getLastPaidAmtOL(String planCode, String policyNo) throws Exception {
		BillingCollectService billing = new BillingCollectService();
		ArrayList<ConsumerhistBean> set = new ArrayList<ConsumerhistBean>();
		set = billing.searchPaymentOL(planCode, policyNo);
		
		String lastPaidAmt ="";
		
		if( set != null ) {
			String getPayPeriod = "";
			for (ConsumerhistBean bean : set) {			
					String sumRider = "0";
					
					sumRider = bean.getPremium();				
					String en = M.endot(sumRider, 2);
				    lastPaidAmt = en.substring (0, en.indexOf('.'));
	
					getPayPeriod = bean.getPayPeriod();
			}
			System.out.println("getLastPaidAmt :"+lastPaidAmt);
			System.out.println("getPayPeriod :"+getPayPeriod);
			System.out.println("--------------------------------------");
			return lastPaidAmt;
		}else{
			return lastPaidAmt;
		}
		
	}
	
	
	/**
	 * Type "I" splits payPeriod into a four-character year and the rest. Period "12" wraps to "01"
	 * and passes the year through M.inc; any other period goes through M.inc. The result is
	 * formatted period/year. Any other type splits a two-character year from the rest and returns
	 * year+period without a separator. This path needs a non-empty mode.
	 */
	String nextPayPeriod (String payPeriod,String mode, String type){		
		String showPeriod = "";

	  if (type.equals("I")) {
		   	String year ;
		  	String period;
			
			year = payPeriod.substring(0,4);
		   	period = payPeriod.substring(4);
		   	
		   	
		   	if (M.cmps(period,"12")==0) {
		   		period = "01";
		   		year = M.inc(year);
		   	} else {
		   		period = M.inc(period);
		   	}
		   	showPeriod = period+"/"+year;
		   	
	  } else {
		
		   	String year ;
		   	String period ;
	
		   	year = payPeriod.substring(0,2);
		   	period = payPeriod.substring(2);
		   			
		
		   		// Only mode characters '0', '1', '2' and '4' change anything, with wrap limits
		   		// "12", "02" and "04" for '0', '2' and '4', while '1' changes only the year. Any
		   		// other mode rebuilds the input unchanged: "6502" with mode '9' returns "6502".
		   		// With mode '2', "6502" splits into year "65" and period "02". The period goes
		   		// through M.inc, and if M.cmps then finds it above "02", it becomes "01" and the
		   		// year goes through M.inc.
		   		switch (mode.charAt(0)) {
		   		
		   			case '0' : //รายเดือน
		   				        	period = M.inc(period);
							   		if (M.cmps(period,"12") > 0) {
								   		period = "01";
								   		year = M.inc(year);
								   	} 
		   						 	
						   	  		
						   		break;
						   		
		   
		   			case '1' : //รายปี
						   		year = M.inc(year);
				 		break;
				
							   
		   			case '2' : //รายหกเดือน
						   		period = M.inc(period);
						   		if (M.cmps(period,"02") > 0) {
							   		period = "01";
							   		year = M.inc(year);
						   		}
						   		break;	
					   			
		   			case '4' : //รายสามเดือน
						   		period = M.inc(period);
						   		if (M.cmps(period,"04") > 0) {
							   		period = "01";
							   		year = M.inc(year);
						   		}
						   		break;				 				
		   		}
		   		
		   		showPeriod = year+period;
		   		
	  }
	  		
	  return showPeriod;
	  
	}
           
           
	//CL
	public void searchDataCL(String bank ,String tlBranch,int index ,FileOutputStream output) throws Exception {
		

		// Same closing-date and column setup as searchDataOL. Here the rows come from group
		// certificates of the mortgage master policies that belong to tlBranch.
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
		//Consumer finance specific
		String initialLoanAmt = "";
		String loanPeriod = "";
		String prmise = "";
				
		//initial
		MortgageData mortgageData = new MortgageData();

		Mrecord certXtemp = CFile.opens("cert@mortgage");	
		Mrecord mort =  CFile.opens("mortpolicy@mortgage");
		Mrecord name = CFile.opens("name@mstperson");
		Mrecord person = CFile.opens("person@mstperson");
		Mrecord appdet = CFile.opens("appdetail@mortgage");
		// appdetail is opened once with start(1) before the loop. All later equal lookups on it
		// use the key built from plan, application number and ID number.
		appdet.start(1);
		
		new Data();
		
		GetPolicyData getPol = new GetPolicyData(DateInfo.sysDate());
		
		// Every master policy is read and filtered by tlbranch in the loop, instead of seeking by
		// branch. For each match, the certificates are walked from the first record at or after
		// its policyNo while policyNo matches.
		XTempList mortpol = new SelectMortpolicyMortgage().selectAll();
		
		String nameID = "";
		for (boolean ok = mortpol.first();ok;ok = mortpol.next()) {
			System.out.println("mortpolicy :"+mortpol.get("tlbranch"));
			
			
			if (tlBranch.compareTo(mortpol.get("tlbranch"))==0) {				
					String policyNo = mortpol.get("policyNo");
					System.out.println("cert policyNo :"+policyNo);
					
					boolean okk = certXtemp.equalGreat(policyNo);
					while( okk && policyNo.compareTo( certXtemp.get("policyNo"))==0 ) {	
						
						planLevel = certXtemp.get("package");
						
						insuranceTerm = certXtemp.get("period");
						// A period of "0" or "00" is reported as a one-year term.
						if (insuranceTerm.compareTo("0")==0 ||insuranceTerm.compareTo("00")==0)
							insuranceTerm = "1";
						
						// For certificates the productCode column holds the master policyNo. This
						// value is also the plan key for mortpolicy, detcert, payment and premium
						// lookups.
						productCode = certXtemp.get("policyNo");
						
						policyStatus = certXtemp.get("statCer");
						// A status other than "V" is replaced by the first Data.statCer entry that
						// starts with the same character. If no entry matches, the raw status code
						// stays. "V" gets its own fixed text.
						if ( policyStatus.compareTo("V")!=0) {
							for (int i = 0; i < Data.statCer.length; i++)
								if (Data.statCer[i].charAt(0)==certXtemp.get("statCer").charAt(0)){						
									policyStatus = Data.statCer[i];
									break;
								}
						} else {
							policyStatus = "V Void";
						}
						
						// A cancel date is reported only for status "C". Otherwise the placeholder
						// is used.
						if ( certXtemp.get("statCer").compareTo("C")==0)
							cancelDate = certXtemp.get("statDate1");
						else 
							cancelDate = "00000000";
						
						effectiveDate = certXtemp.get("effectiveDate");
						// The maturity date adds the first two characters of payPeriod, as years,
						// to the effective date. This needs payPeriod to be at least two
						// characters long.
						String year = certXtemp.get("payPeriod").substring(0, 2);
						maturityDate = DateInfo.nextYear(effectiveDate, M.ctoi(year));
						
						nameID = certXtemp.get("nameID");
						certNo = certXtemp.get("certNo");
						
						initialSA = certXtemp.get("lifeSum");
							
						masterPolicyNo  = BankAssure.policyForCL( productCode);
						System.out.println("masterPolicyNo CL: "+masterPolicyNo);
						
						modeofPayment = checkMode(certXtemp.get("mode"));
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
				
						NbapplicationBean nbBean = new CbranchCenter().getNbapplicationByPolicyNo(
								UserInfo.getInstance(),
								certNo
								);
						if(nbBean!=null){
							occupationClass = nbBean.getOccupationType();
						}
						
						// Payments are searched from the certificate's effective date onward. When
						// none are found, the amount is blank and the date is the placeholder.
						String[] lastPaid = getLastPaidAmtCL( productCode ,certNo, effectiveDate);
						lastPaidAmt =  lastPaid[0];
						lastPaidDate = lastPaid[1];

						initialLoanAmt = "";
						loanPeriod = "";
						fullAddress = "";
						
						// The address is built from the detail certificate's two address lines,
						// joined by a space.
						DetcertBean detCertBean = mortgageData.getDetcertByCertNo(UserInfo.getInstance(), productCode, certNo);
						if(detCertBean!=null){
							 fullAddress = detCertBean.getAddress1()+" "+detCertBean.getAddress2();
						}		    					
						
						System.out.println("fullAddress CL :"+fullAddress);
						
						customerName = "";
						customerSurname = "";
						dateOfBirth = "";
						idNo = "";
						gender = "";
						
						if(name.equal(nameID)){
							customerName = name.get("firstName");
							customerSurname = name.get("lastName");
							
							String personID = name.get("personID");
							if(person.equal(personID)){
								
								dateOfBirth = person.get("birthDate");					
								idNo = person.get("referenceID");
								gender = person.get("sex");
							}
							
						}
						
						// The premium is computed only after the person lookup, because
						// searchPremiumAmtCL uses gender. A certificate without a matching person
						// gets "0" on the consumer-finance path.
						premiumAmt = searchPremiumAmtCL( productCode ,certXtemp, gender);
						
						//Consumer finance specific																
						String yyyymm = certXtemp.get("reqDate").substring(0,6);
						String appNo = certXtemp.get("appNo");
						
						initialLoanAmt = "";
						loanPeriod = "";
						
						Mrecord app = CFile.opens("app"+yyyymm+"@mortgage");
						
						if (app.equal(productCode+appNo)) {
							initialLoanAmt = app.get("loanAmount");
							loanPeriod = app.get("loan_term")+" ปี";
						} 
						
						// This key includes idNo, so it depends on the person lookup above. A
						// match replaces the loan term from the application file with the month
						// count and its own suffix.
						if (appdet.equal(productCode+appNo+idNo)) {
								loanPeriod = appdet.get("loanMonth")+" เดือน";
						}
						
						System.out.println ("initialLoanAmt :"+ initialLoanAmt);
						System.out.println ("loanPeriod :"+ loanPeriod);
						
						if (effectiveDate.trim().length()==0)
							effectiveDate = "00000000";
						
						if (maturityDate.trim().length()==0)
							maturityDate = "00000000";
						
						if (lastPaidDate.trim().length()==0)
							lastPaidDate = "00000000";
						
						if (paidtoDate.trim().length()==0)
							paidtoDate = "00000000";
						
						if (cancelDate.trim().length()==0)
							cancelDate = "00000000";
						
						if (dateOfBirth.trim().length()==0)
							dateOfBirth = "00000000";
						
						
						System.out.println("getLoanNo CL:"+getPol.getLoanNo(certNo));
						prmise = getPol.getLoanNo(certNo).trim();
						
						String[] rteData = new String[] {
								yearClosing,					
								"|"+monthClosing,								
								"|"+dBSource,								
								"|"+partnerName,	 
								"|"+salesChannel,	 
								"|"+agentCode,	
								"|"+planLevel,									
								"|"+productCode,									
								"|"+productName,									
								"|"+insuranceTerm, 
								"|"+masterPolicyNo,	
								"|'"+certNo,									
								"|"+premiumAmt,	
								"|"+initialSA, 
								"|"+currentSA, 
								"|"+modeofPayment, 
								"|"+paymentMethod, 
								"|"+policyStatus, 
								"|"+DateInfo.formatDate(1, effectiveDate) , 
								"|"+DateInfo.formatDate(1, maturityDate) , 
								"|"+DateInfo.formatDate(1, lastPaidDate) , 
								"|"+lastPaidAmt,	
								"|"+DateInfo.formatDate(1, paidtoDate) , 
								"|"+DateInfo.formatDate(1, cancelDate) , 
								"|"+customerName,	
								"|"+customerSurname,
								"|'"+idNo, 
								"|"+DateInfo.formatDate(1, dateOfBirth) , 
								"|"+customerage,
								"|"+occupationClass,
								"|"+gender,
								"|"+fullAddress,
								//Consumer finance specific
								"|"+initialLoanAmt,
								"|"+loanPeriod,
								"|"+prmise,	
						};
				
								for (int i = 0; i < rteData.length; i++) {
									output.write(rteData[i].getBytes());						
								}						
								output.write("\n".getBytes());
						
								// Advancing the certificate cursor after the write keeps the while
								// condition checking the next certificate against the same
								// policyNo.
								okk = certXtemp.next();
					}
				}
		
		}

		
	}
	
	
	/**
	 * Consumer-finance plans take their premium from the plan tables. For MRTAPA plans this is the
	 * sum of the riderType records; otherwise it comes from MortgageService.getAllConsumerFinance.
	 * Other plans sum the certificate's own life, TPD, additional, extra and extra-TPD premiums
	 * with its riders. An empty sex returns "0" on the consumer-finance path.
	 */
	public String searchPremiumAmtCL(String planCode,Mrecord certXtemp, String sex) throws Exception {
		String premiumAmoun = "";
		   
		   if ( PlanType.isConsumerFinanceMRTAPlan(planCode) || PlanType.isConsumerFinanceOLPlan(planCode) ){
		
			System.out.println("is ConsumerFinance");
			// riderType is given an age derived through M.addnum and M.subnum from the certificate
			// age and the first two characters of payPeriod. getAllConsumerFinance below still
			// receives the certificate's own age.
			String age = M.subnum(M.addnum(certXtemp.get("age"), certXtemp.get("payPeriod").substring(0, 2)),"1");
		
			if (sex.trim().length()!=0) {
			
				 //MRTAPA
				 if( PlanType.isMRTAPAPlan(planCode) ){			
					 TLPlan tlp = PlanSpec.getPlan(planCode);
					 Vector vec = tlp.riderType ( "S", age , "2" , certXtemp.get("package") );
					 
					 String premium = "0";
					 // If riderType returns null or a vector whose first element is null, the
					 // method returns the initial empty string, not "0".
					 if(vec!=null && vec.elementAt(0)!=null){
						for(int i=0;i<vec.size();i++){
							Record r = (Record) vec.elementAt(i);
							premium = M.addnum(premium, r.get("premium"));
						}					 
						premiumAmoun = premium;
					 }
					 	
				// other
				 } else {	
					
					String familyType = certXtemp.get("familyType");
					// Plan PT08 always passes family type "1" or "2". Any other value read from
					// the certificate is replaced by "2".
					if ((certXtemp.get("policyNo").compareTo("PT08")==0) &&(familyType.compareTo("1")!=0))
						familyType = "2"; 
					
					System.out.println(certXtemp.get("policyNo")+" "+certXtemp.get("mode")+" "+age+" "+sex+" "+certXtemp.get("package")+" "+familyType+" "+certXtemp.get("certNo"));
						
					String[] conf =  MortgageService.getAllConsumerFinance(certXtemp.get("policyNo"),certXtemp.get("mode"), certXtemp.get("age"), sex, certXtemp.get("package"),  familyType, certXtemp.get("certNo"));
						
						// Migration plans and plan 9106 keep only the part before the first '.' of
						// M.endot(conf[0], 2). PT11 ignores conf and sums the certificate and
						// rider premiums as in the non-consumer-finance path. All other plans
						// return conf[0] unchanged.
						if ( isConsumerFinaceMigration(certXtemp.get("policyNo")) ) {
							String en = M.endot(conf[0], 2);
						    String prem = en.substring (0, en.indexOf('.'));
				
							premiumAmoun = prem;
							
						} else 	if (certXtemp.get("policyNo").compareTo("9106")==0) {
							String en = M.endot(conf[0], 2);
						    String prem = en.substring (0, en.indexOf('.'));
				
							premiumAmoun = prem;
							
							
						} else 	if (certXtemp.get("policyNo").compareTo("PT11")==0) {//PT11
							
						   premiumAmoun = M.addnum(certXtemp.get("lifePremium"), certXtemp.get("tpdPremium"));
						   premiumAmoun = M.addnum(premiumAmoun, certXtemp.get("addPremium"));
						   premiumAmoun = M.addnum(premiumAmoun, certXtemp.get("extraPremium"));
						   premiumAmoun = M.addnum(premiumAmoun, certXtemp.get("extraTpdPremium"));
						   XTempList ridcertXTemp = new MortgageData().selectCertriderByCertNo(certXtemp.get("policyNo"),certXtemp.get("certNo") );
						   for ( boolean okk = ridcertXTemp.first(); okk; okk = ridcertXTemp.next() ) {
								 // riders other than TPD and ADD
								 if(!RiderType.isTPD( ridcertXTemp.get("riderType") ) && !RiderType.isADD( ridcertXTemp.get("riderType") ) ){
									 // Besides the TPD and ADD types, two fixed rider-type codes
									 // are also excluded from the rider total.
									 if ( ridcertXTemp.get("riderType").compareTo(M.stou("ททท"))!=0 && ridcertXTemp.get("riderType").compareTo(M.stou("อออ"))!=0 ) {
										 System.out.println("riderType = "+ridcertXTemp.get("riderType") );
										 System.out.println("premium = "+ridcertXTemp.get("premium") );
										 System.out.println("extraPremium = "+ridcertXTemp.get("extraPremium") );
										 
										 premiumAmoun = M.addnum(premiumAmoun, ridcertXTemp.get("premium"));
										 premiumAmoun = M.addnum(premiumAmoun, ridcertXTemp.get("extraPremium"));
										System.out.println("premiumAmoun = "+premiumAmoun);
									 }
								 	  }
								 }				
						} else 
							premiumAmoun = conf[0];
				}
			} else {
				premiumAmoun = "0";
			}
		} else {
			
			System.out.println ("ไม่ใช่ ConsumerFinance");
			System.out.println ("planCode :"+certXtemp.get("policyNo"));
			System.out.println ("policyNo :"+certXtemp.get("certNo"));
			
			// The summing order matters only to the log lines. The total is the five certificate
			// premiums plus the premium and extra premium of each rider that survives the type
			// filters.
			premiumAmoun = M.addnum(certXtemp.get("lifePremium"), certXtemp.get("tpdPremium"));
			premiumAmoun = M.addnum(premiumAmoun, certXtemp.get("addPremium"));
			premiumAmoun = M.addnum(premiumAmoun, certXtemp.get("extraPremium"));
			premiumAmoun = M.addnum(premiumAmoun, certXtemp.get("extraTpdPremium"));
			XTempList ridcertXTemp = new MortgageData().selectCertriderByCertNo(certXtemp.get("policyNo"),certXtemp.get("certNo") );
			for ( boolean okk = ridcertXTemp.first(); okk; okk = ridcertXTemp.next() ) {
				 // riders other than TPD and ADD
				 if(!RiderType.isTPD( ridcertXTemp.get("riderType") ) && !RiderType.isADD( ridcertXTemp.get("riderType") ) ){
					 if ( ridcertXTemp.get("riderType").compareTo(M.stou("ททท"))!=0 && ridcertXTemp.get("riderType").compareTo(M.stou("อออ"))!=0 ) {
						 System.out.println("riderType = "+ridcertXTemp.get("riderType") );
						 System.out.println("premium = "+ridcertXTemp.get("premium") );
						 System.out.println("extraPremium = "+ridcertXTemp.get("extraPremium") );
						 
						 premiumAmoun = M.addnum(premiumAmoun, ridcertXTemp.get("premium"));
						 premiumAmoun = M.addnum(premiumAmoun, ridcertXTemp.get("extraPremium"));
						System.out.println("premiumAmoun = "+premiumAmoun);
					 }
				 	  }
				 }		
			
		}
		
		System.out.println("premiumAmoun :"+premiumAmoun);
		return premiumAmoun;
	}
	
	
	public String getPaymentMethodOL(String policyNo) throws Exception {
		return "";
	}
	
	
	
	/**
	 * This is a linear scan of PlanType.CONSUMER_FINANCE_MIGRATION_PLAN using exact,
	 * case-sensitive string equality. Both null and an unknown plan return false.
	 */
	public boolean isConsumerFinaceMigration(String planCode) {
		String[] plans = PlanType.CONSUMER_FINANCE_MIGRATION_PLAN;
		for (String p : plans) {
			if (p.equals(planCode))
				return true;
		}
		return false;
	}

	/**
	 * Returns the name() of the TLPlan that PlanSpec.getPlan finds for plan.
	 */
	public static String getPlanCode(char Type, String plan) {

		String planCode = "";
		PlanSpec.planCodes(Type);
		TLPlan pc = PlanSpec.getPlan(plan);
		planCode = pc.name();

		return planCode;
	}

	/**
	 * Mode codes 0, 1, 2, 4 and 5 map to English instalment labels, and 9 maps to a fixed Thai
	 * label. Any other value, including a blank mode, gives an empty string.
	 */
	private String checkMode(String mode) {
		String installYear = "";
		if (mode.equals("0")) {
			installYear = "MONTHLY";
		}
		if (mode.equals("1")) {
			installYear = "YEARLY";
		}
		if (mode.equals("2")) {
			installYear = "6 MONTH";
		}
		if (mode.equals("4")) {
			installYear = "3 MONTH";
		}
		
		if (mode.equals("5")) {
			installYear = "24 MONTH";
		}
		
		if (mode.equals("9")) {
			installYear = "ชำระครั้งเดียว";
		}
		return installYear;
	}
	
}
