/*
 * Exports, for each bank code, two pipe-delimited text reports of bank-sold policies: an
 * ordinary-life (OL) file read from the ordmast policy master and a credit-life (CL) file read
 * from mortgage cert records. main picks the bank codes, and the constructor creates the /tmp
 * files named by partner abbreviation and writes a header row to each before searchData fills OL
 * and then CL. Each row joins the policy record with name and person lookups, a premium worked out
 * per product type, and a first-payment channel from searchFrstPaymnt, which probes three payment
 * files by temporary policy number. searchDataOL and searchDataCL write the same row layouts from
 * beans for single policies.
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

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.fnapaybank.ViaaccountBean;
import layout.bean.fnapaybank.ViacreditBean;
import layout.bean.mortgage.CertBean;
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

import rte.bl.crm.servicerequest.external.BillingCollectService;
import rte.bl.underwrite.datarequest.BillingCollectionData;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.PolicyData;
import rte.bl.underwrite.servicerequest.external.PolicyService;

import utility.cfile.CFile;
import utility.cfile.XTempList;
import utility.grouplife.mortgage.MortgageService;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.bankassurecomps.PartnerConfig;
import utility.underwrite.bankassurecomps.PlanConfig;

public class RteSearchDataForBankCode {

	/**
	 * With no arguments each bank code in the fixed list is processed in turn, one instance per
	 * code; with exactly one argument only that code is processed; with two or more arguments
	 * nothing is written.
	 */
	public static void main(String[] args) throws Exception {
		System.out.println("RteSearchDataForBAY");
		if (args.length==0) {
			String[] BankCode = {"066", "033", "034", "907"};
			for (String bankCode : BankCode){
				// Construction does all the work, so each code yields its own pair of files before
				// the next code starts.
				new RteSearchDataForBankCode(bankCode);
			}
		}else if (args.length==1){
			new RteSearchDataForBankCode(args[0]);
		}	
		
	}
	
	/**
	 * Runs one whole export for bankCode: opening the files, writing the headers, searching, then
	 * flushing and closing both streams.
	 */
	RteSearchDataForBankCode(String bankCode) throws Exception{
		System.out.println("---RteSearchDataForBankCode---"+bankCode);
		String partner = utility.underwrite.bankassurecomps.PartnerConfig.abb(bankCode);
		// Rows come from the bank's TL branch and plan codes; bankCode also picks the partner
		// abbreviation used in the file names.
		File outputOL = new File("/tmp/DataOL_"+partner+".txt");
		// The stream below is opened without the append flag, so an existing file is truncated and
		// a rerun replaces the earlier output for that partner.
		if(!outputOL.exists())outputOL.createNewFile();
		FileOutputStream oputOL = new FileOutputStream(outputOL);
		// The header must go out before searchData runs, because rows are appended straight to the
		// same stream.
		printHeaderOL(bankCode,oputOL);
		
		File outputCL = new File("/tmp/DataCL_"+partner+".txt");
		if(!outputCL.exists())outputCL.createNewFile();
		FileOutputStream oputCL = new FileOutputStream(outputCL);
		printHeaderCL(bankCode,oputCL);

		// searchData catches its own exceptions, so the flush and close calls below still run
		// after a failed search, and the files keep whatever rows were written before the failure.
		searchData(bankCode,oputOL,oputCL);
		oputOL.flush();
		oputOL.close();
		oputCL.flush();
		oputCL.close();
		System.out.println("------------------------------------------------  ");
	}
	
	/**
	 * Writes the 17 CL column names. Their order matches the rteData arrays in
	 * searchDataBranchCodeCL and searchDataCL, so a column added or moved must be changed in all
	 * three places. bankCode does not affect the text.
	 */
	void printHeaderCL(String bankCode,FileOutputStream oput) throws IOException{
		//		 Partner | Product Code | Product Name | Plan Code | Effective Date | Maturity Date | Sum Assured | Annual Premium | paymnt/time | Payment Mode |  Policy number | Gender/Sex | DateOfBirth | Status | จำนวนปีที่ต้องชำระ | ชำระไปแล้วกี่ปี | first paymnt
		String[] text = new String[]{
				M.stou("Partner"),M.stou("|Product Code"),M.stou("|Product Name"),
				M.stou("|Plan Code"),M.stou("|Effective Date"),M.stou("|Maturity Date"),M.stou("|Sum Assured"),M.stou("|Annual Premium"),M.stou("|paymnt/time"),M.stou("|Payment Mode"), 
				M.stou("|Policy number"),M.stou("|Gender/Sex"),M.stou("|DateOfBirth"),M.stou("|Status"),M.stou("|จำนวนปีที่ต้องชำระ"),M.stou("|ชำระไปแล้วกี่ปี"),M.stou("|first paymnt"+"\n")
		};
		for (int i=0;i<text.length;i++){
			// getBytes uses the platform default charset, so the bytes written for the Thai labels
			// depend on it. The newline is attached to the last label, so the header ends its own
			// line.
			oput.write(text[i].getBytes());
		}
		
	}
	
	
	/**
	 * Writes the 20 OL column names in the order of the rteData arrays in searchDataBranchCodeOL
	 * and searchDataOL, which must be kept in step with them.
	 */
	void printHeaderOL(String bankCode,FileOutputStream oput) throws IOException{
		//		 Partner | Product Code | Product Name | Plan Code | Effective Date | Maturity Date | Sum Assured | Annual Premium | paymnt/time | Payment Mode |  Policy number | Insured Name | Insured Surname | Gender | DateOfBirth | Age | Status | จำนวนปีที่ต้องชำระ | ชำระไปแล้วกี่ปี | first paymnt
		String[] text = new String[]{
				M.stou("Partner"),M.stou("|Product Code"),M.stou("|Product Name"),
				M.stou("|Plan Code"),M.stou("|Effective Date"),M.stou("|Maturity Date"),M.stou("|Sum Assured"),M.stou("|Annual Premium"),M.stou("|paymnt/time"),M.stou("|Payment Mode"), 
				M.stou("|Policy number"),M.stou("|Insured Name"),M.stou("|Insured Surname"),M.stou("|Gender"),M.stou("|DateOfBirth"),M.stou("|Age"),M.stou("|Status"),M.stou("|จำนวนปีที่ต้องชำระ"),M.stou("|ชำระไปแล้วกี่ปี"),M.stou("|first paymnt"+"\n")
		};
		for (int i=0;i<text.length;i++){
			oput.write(text[i].getBytes());
		}
		
	}
	
	
	/**
	 * Both searches share one try block, so an exception in the OL search also skips the CL
	 * search. The exception is printed and not rethrown, which lets the constructor close both
	 * files.
	 */
	public void searchData(String bankCode,FileOutputStream oputOL,FileOutputStream oputCL) throws Exception {
		System.out.println("---searchData---");
		try{
			searchDataBranchCodeOL(bankCode,oputOL);
			searchDataBranchCodeCL(bankCode,oputCL);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	public void searchDataBranchCodeCL(String bankCode,FileOutputStream oput) throws Exception{
		// The plan codes come from the bank's branch code as of today's system date. Each plan is
		// then scanned in cert@mortgage as its own run of certificates.
		String[] planCode = BankAssure.planCode_CL(BankAssure.codeOfBranch(bankCode, DateInfo.sysDate(), true),bankCode);
		Mrecord cert = CFile.opens("cert@mortgage");
		Mrecord nbapp = CFile.opens("nbapplication@cbranch");
		nbapp.start(3);
		System.out.println("planCodeCL :"+planCode.toString());
		for (int j=0;j < planCode.length ;j++){
			System.out.println("PlanCode :"+planCode[j]);
			// The scan seeks the first cert at or after the plan code and stops when policyNo no
			// longer equals it. A plan with no certificates produces no rows.
			for (boolean ok = cert.equalGreat(planCode[j]);ok && cert.get("policyNo").compareTo(planCode[j])==0;ok = cert.next()){
				String product_Code = getPlanCode('M',cert.get("policyNo"));
				String product_BankCode = BankAssure.bankCodeFromPlan(cert.get("policyNo"));
				String branchCodeCIMB = BankAssure.branchCodeFromPlan(cert.get("policyNo"));
				String product_Name = PlanConfig.chTHPlanName(product_BankCode, cert.get("policyNo"), branchCodeCIMB);
				String Partner = PartnerConfig.abb(product_BankCode);
				String Plan_Code = cert.get("policyNo");
				String Policy_number = cert.get("certNo");
				System.out.println("certNo :"+Policy_number);
				String Eff_Date = cert.get("effectiveDate");
				String Out_Date = cert.get("matureDate");
				String Sum_Assured =cert.get("lifeSum");
				String Annual_Prem ="";
				String TotalAmount ="";
				String Sex ="";
				String DOB ="00000000";
				// nameID leads to a NameBean and then a PersonBean. If either is missing, sex
				// stays empty, DOB stays 00000000 and both premium columns stay empty.
				NameBean nanBean = new PolicyData().getNameByNameID(UserInfo.getInstance(), cert.get("nameID"));
				if(nanBean!=null){
					PersonBean perBean = new PolicyData().getPersonByPersonID(UserInfo.getInstance(), nanBean.getPersonID());
					if(perBean!=null){
						Sex = perBean.getSex();
						// The cert is read again as a CertBean because searchPremiumAmtCL needs
						// the bean form. Without it the premium columns stay empty while sex and
						// DOB are still filled.
						CertBean cerBean = new MortgageData().getCertByCertNo(UserInfo.getInstance(),Plan_Code, Policy_number);
						if(cerBean!=null){
							Annual_Prem = searchPremiumAmtCL(Plan_Code, cerBean,Sex);
							TotalAmount = searchPremiumAmtCL(Plan_Code, cerBean,Sex);
						}
						DOB = perBean.getBirthDate();
					}
				}	
				String Pay_Mode = cert.get("mode");
				String Status = cert.get("statCer");
				String period = cert.get("period");
				String payperiod = cert.get("payPeriod");
				// CASH is the default when no application matches the cert number. With a match,
				// searchFrstPaymnt decides using the application's temporary policy number.
				String FirstPaymnyt="CASH";
				NbapplicationBean nbBean = new CbranchCenter().getNbapplicationByPolicyNo(UserInfo.getInstance(), Policy_number);
				if (nbBean!=null){
					String temppolicyNo = nbBean.getTempPolicyNo();
					FirstPaymnyt = searchFrstPaymnt(temppolicyNo);
				}
				// The period field is written after "|'", so its text starts with an apostrophe.
				// searchDataCL writes it the same way.
				String[] rteData = new String[]{
						Partner,"|"+product_Code,"|"+product_Name,"|"+Plan_Code,
						"|"+DateInfo.formatDate(1, Eff_Date),"|"+DateInfo.formatDate(1, Out_Date),
						"|"+Sum_Assured,"|"+Annual_Prem,"|"+TotalAmount,"|"+Pay_Mode,"|"+Policy_number,"|"+Sex,"|"+DateInfo.formatDate(1, DOB),
						"|"+Status,"|'"+period,"|"+payperiod,"|"+FirstPaymnyt};
				for (int i =0;i<rteData.length;i++){
					oput.write(rteData[i].getBytes());
				}
				// Each certificate's fields are followed by a separate newline, so every cert is
				// one line in the file.
				oput.write("\n".getBytes());
			}
		}
	}
	
	public void searchDataBranchCodeOL(String bankCode,FileOutputStream oput) throws Exception{
		String branchCodeBank = PartnerConfig.codeOfBranch(bankCode);
		Mrecord ord = CFile.opens("ordmast@mstpolicy");
		// Key 2 is selected here so that the equalGreat below seeks by branch.
		ord.start(2);
		Mrecord nbapp = CFile.opens("nbapplication@cbranch");
		nbapp.start(3);
		// Key 2 is selected above so that equalGreat seeks by branch. The loop ends at the first
		// record whose branch differs from the bank's branch.
		for (boolean ok = ord.equalGreat(branchCodeBank);ok && ord.get("branch").compareTo(branchCodeBank)==0;ok = ord.next()){
			// getPlanCode ignores its type argument, so the product code is the TLPlan name of the
			// plan code.
			String product_Code = getPlanCode('O',ord.get("planCode"));
			String product_BankCode = BankAssure.bankCodeFromPlan(ord.get("planCode"));
			String Partner = PartnerConfig.abb(product_BankCode);
			String branchCode = BankAssure.branchCodeFromPlan(ord.get("planCode"));
			String product_Name = PlanConfig.chTHPlanName(product_BankCode, ord.get("planCode"),branchCode);
			String Plan_Code = ord.get("planCode");
			String Eff_get = ord.get("effectiveDate");
			String SA_get = ord.get("sum");
			String Annual_Prem="";
			String TotalAmount="";
			String Policy_get = ord.get("policyNo");
			String Fname="";
			String Lname="";
			String Sex="";
			String Age = ord.get("insuredAge");
			String DOB = "00000000";
			// Names, sex and DOB fall back to empty strings and 00000000 when the name or person
			// lookup finds nothing.
			NameBean nanBean = new PolicyData().getNameByNameID(UserInfo.getInstance(), ord.get("nameID"));
			if(nanBean!=null){
				Fname = nanBean.getFirstName();
				Lname = nanBean.getLastName();
				PersonBean perBean = new PolicyData().getPersonByPersonID(UserInfo.getInstance(), nanBean.getPersonID());
				if(perBean!=null){
					Sex = perBean.getSex();
					DOB = perBean.getBirthDate();
				}
			}	
			// The premium starts as the life premium, and each rider premium of the policy is
			// folded in through M.addnum.
			Annual_Prem = ord.get("lifePremium");
			XTempList riderXtemp = new PolicyData().selectRiderByPolicyNo(Policy_get);
			for (boolean rid = riderXtemp.first(); rid ; rid = riderXtemp.next()){
				Annual_Prem =M.addnum(Annual_Prem, riderXtemp.get("riderPremium"));
			}
			// Status F skips the next-period lookup.
			String nextPeriod = ord.get("policyStatus1").equals("F")?"":nextPayPeriod(ord.get("payPeriod"), ord.get("mode"),"O");
			String mode = ord.get("mode");
			// For any mode other than 9 or blank, the rider sum is replaced. It becomes element 9
			// of the master-premium vector for the next pay period, or "0" when there is no next
			// period or no master record, so the summed value survives only for mode 9 or a blank
			// mode.
			if(mode.compareTo("9")!=0 && mode.trim().length()!=0){
				if(nextPeriod.length()!=0){
					System.out.println("nextPeriod :"+nextPeriod);
					Vector rv = new PolicyService().searchMasterPremium(ord.get("policyNo"), nextPeriod);
					if(rv!=null){
						Annual_Prem  = (String)rv.elementAt(9);
					}else {
						Annual_Prem = "0";
					}
				}
				else{
					Annual_Prem = "0";
				}
			}
			// Both the annual-premium column and the per-payment column carry this same value.
			TotalAmount = Annual_Prem;
			String Status= ord.get("policyStatus1");
			String firstPay = "";
			String period ="";
			String Out_Date ="00000000";
			// nbapp was started on key 3, so this finds the application by policy number. Without
			// a match, period and first payment stay empty and the maturity date 00000000.
			if(nbapp.equal(Policy_get)){
				ApplnYYMMBean appbean = new CunderwriteCenter().getApplnYYMMByApplicationNo(UserInfo.getInstance(), nbapp.get("yymm"), nbapp.get("applicationNo"));
				if(appbean!=null){
					period = appbean.getPayYear();
				}
				// With no ApplnYYMM row, period stays empty and the maturity date 00000000.
				Out_Date =  period.length()==0?"00000000":DateInfo.nextYear(Eff_get, Integer.valueOf(period));
				// Unlike the CL scan, which defaults to CASH, first payment stays an empty string
				// here when no application matches.
				firstPay = searchFrstPaymnt(nbapp.get("tempPolicyNo"));
			}
			String payperiod = ord.get("payPeriod");
			// Lname is written after "|'", so the surname field starts with an apostrophe, in the
			// same way as searchDataOL.
			String[] rteData = new String[]{
					Partner,"|"+product_Code,"|"+product_Name,"|"+Plan_Code,
					"|"+DateInfo.formatDate(1, Eff_get),"|"+DateInfo.formatDate(1, Out_Date),"|"+
							SA_get,"|"+Annual_Prem,"|"+TotalAmount,"|"+
							mode,"|"+Policy_get,"|"+Fname,"|'"+
									Lname,"|"+Sex,"|"+DateInfo.formatDate(1, DOB),"|"+Age,"|"+Status,"|"+period,"|"+payperiod,"|"+firstPay
			};
			for (int i =0;i<rteData.length;i++){
				oput.write(rteData[i].getBytes());
			}
			oput.write("\n".getBytes());
		}
	}
	
	
	/**
	 * This repeats one iteration of searchDataBranchCodeOL, but from beans. nbBean must not be
	 * null, and an empty pay year leaves the maturity date 00000000 as above.
	 */
	public void searchDataOL(String temppolicyNo,NbapplicationBean nbBean,OrdmastBean ordBean,FileOutputStream oput) throws Exception{
		String product_Code = getPlanCode('O',ordBean.getPlanCode());
		String product_BankCode = BankAssure.bankCodeFromPlan(ordBean.getPlanCode());
		String Partner = PartnerConfig.abb(product_BankCode);
		String branchCode = BankAssure.branchCodeFromPlan(ordBean.getPlanCode());
		String product_Name = PlanConfig.chTHPlanName(product_BankCode,ordBean.getPlanCode(),branchCode);
		String Plan_Code = ordBean.getPlanCode();
		String Eff_get = ordBean.getEffectiveDate();
		String SA_get = ordBean.getSum();
		String Annual_Prem="";
		String TotalAmount="";
		String Policy_get = ordBean.getPolicyNo();
		String Fname="";
		String Lname="";
		String Sex="";
		String Age = ordBean.getInsuredAge();
		String DOB = "00000000";
		NameBean nanBean = new PolicyData().getNameByNameID(UserInfo.getInstance(), ordBean.getNameID());
		if(nanBean!=null){
			Fname = nanBean.getFirstName();
			Lname = nanBean.getLastName();
			PersonBean perBean = new PolicyData().getPersonByPersonID(UserInfo.getInstance(), nanBean.getPersonID());
			if(perBean!=null){
				Sex = perBean.getSex();
				DOB = perBean.getBirthDate();
			}
		}	
		// Premium follows the same steps as the scan: life premium plus riders, replaced for any
		// mode other than 9 or blank.
		Annual_Prem = ordBean.getLifePremium();
		XTempList riderXtemp = new PolicyData().selectRiderByPolicyNo(Policy_get);
		for (boolean rid = riderXtemp.first(); rid ; rid = riderXtemp.next()){
			Annual_Prem = M.addnum(Annual_Prem, riderXtemp.get("riderPremium"));
		}
		String nextPeriod = ordBean.getPolicyStatus1().equals("F")?"":nextPayPeriod(ordBean.getPayPeriod(), ordBean.getMode(),"O");
		String mode = ordBean.getMode();
		if(mode.compareTo("9")!=0 && mode.trim().length()!=0){
			if(nextPeriod.length()!=0){
				System.out.println("nextPeriod :"+nextPeriod);
				Vector rv = new PolicyService().searchMasterPremium(ordBean.getPolicyNo(), nextPeriod);
				if(rv!=null){
					Annual_Prem  = (String)rv.elementAt(9);
				}else {
					Annual_Prem = "0";
				}
			}
			else{
				Annual_Prem = "0";
			}
		}
		TotalAmount = Annual_Prem;
		String Status= ordBean.getPolicyStatus1();
		// The application is looked up from nbBean's yymm and application number, not from the
		// ordmast record.
		ApplnYYMMBean appbean = new CunderwriteCenter().getApplnYYMMByApplicationNo(UserInfo.getInstance(), nbBean.getYymm(), nbBean.getApplicationNo());
		String period ="";
		if(appbean!=null){
			period = appbean.getPayYear();
		}
		String payperiod = ordBean.getPayPeriod();
		// Integer.valueOf throws on a pay year that is not a plain integer, which ends the call
		// before any bytes of this row are written.
		String Out_Date =  period.length()==0?"00000000":DateInfo.nextYear(Eff_get, Integer.valueOf(period));
		// The first-payment channel uses the temppolicyNo argument, not nbBean's own field.
		String firstPay = searchFrstPaymnt(temppolicyNo);
		String[] rteData = new String[]{
				Partner,"|"+product_Code,"|"+product_Name,"|"+Plan_Code,
				"|"+DateInfo.formatDate(1, Eff_get),"|"+DateInfo.formatDate(1, Out_Date),"|"+
						SA_get,"|"+Annual_Prem,"|"+TotalAmount,"|"+
						mode,"|"+Policy_get,"|"+Fname,"|'"+
								Lname,"|"+Sex,"|"+DateInfo.formatDate(1, DOB),"|"+Age,"|"+Status,"|"+period,"|"+payperiod,"|"+firstPay
		};
		for (int i =0;i<rteData.length;i++){
			oput.write(rteData[i].getBytes());
		}
		oput.write("\n".getBytes());
	}
	
	
	/**
	 * Lists payments for the policy from stDate to today. The loop overwrites on every bean, so
	 * the result is the last bean in list order: its premium, cut at the first '.' of the M.endot
	 * result, and its pay date. An empty list gives "" and 00000000, and a result without a dot
	 * makes substring(0, -1) throw.
	 */
	public String[] getLastPaidAmtCL(String planCode,String policyNo,String stDate) throws Exception{
		BillingCollectService bi = new BillingCollectService();
		ArrayList<ClctrlBeanSet> set = new ArrayList<ClctrlBeanSet>();
		System.out.println("planCode :"+planCode);
		System.out.println("policyNo :"+policyNo);
		set = bi.searchPayment(policyNo, planCode, stDate, DateInfo.sysDate());
		String getLastPaidAmt = "";
		String getPayDate = "00000000";
		for (ClctrlBeanSet bean : set){
			String sumRider = "0";
			ClrctrlBean temBean = bean.getClrctrlBean();
			sumRider = temBean.getPremium();
			String en = M.endot(sumRider, 2);
			getLastPaidAmt=en.substring(0,en.indexOf('.'));
			getPayDate = temBean.getPayDate();
		}
		System.out.println("lastPaidAmt :"+getLastPaidAmt);
		return new String[]{getLastPaidAmt,getPayDate};
	}
	
	/**
	 * Works like getLastPaidAmtCL over the OL payment history, keeping only the last bean's
	 * premium cut at its dot. A null list returns "", and the last pay period is only printed.
	 */
	public String getLastPaidAmtOL(String planCode, String policyNo) throws Exception{
		BillingCollectService bi = new BillingCollectService();
		ArrayList<ConsumerhistBean> set = new ArrayList<ConsumerhistBean>();
		set = bi.searchPaymentOL(planCode,policyNo);
		String getLastPaidAmt = "";
		if(set!=null){
			String getPayPeriod="";
			for (ConsumerhistBean bean : set){
				String sumRider = bean.getPremium();
				String en = M.endot(sumRider, 2);
				getLastPaidAmt=en.substring(0,en.indexOf('.'));
				getPayPeriod = bean.getPayPeriod();
			}
			System.out.println("getLastPaidAmt :"+getLastPaidAmt);
			System.out.println("getPayPeriod :"+getPayPeriod);
			System.out.println("--------------------------------------");
			return getLastPaidAmt;
		}else return getLastPaidAmt;
	}

	String nextPayPeriod(String payPeriod,String mode ,String type){
		String showPeriod = "";
		String year = "";
		String period = "";
		if(type.equals("I")){
			year = payPeriod.substring(0, 4);
			period = payPeriod.substring(4);
			if(M.cmps(period, "12")==0){
				period = "01";
				year = M.inc(year);
			}else {
				period = M.inc(period);
			}
			showPeriod = period+"/"+year;
		}else {
			year = payPeriod.substring(0, 2);
			period = payPeriod.substring(2);
			// The wrap points are 12 for mode 0, 02 for mode 2 and 04 for mode 4. Mode 1 only
			// bumps the year, and other modes, a blank one too, return the input unchanged. For
			// example, 0502 in mode 2 becomes year 06, period 01.
			switch(mode.length()==0?' ':mode.charAt(0)){
			case '0':
				period = M.inc(period);
				if(M.cmps(period, "12")>0){
					period = "01";
					year = M.inc(year);
				}
				break;
			case '1':
				year = M.inc(year);
				break;
			case '2':
				period = M.inc(period);
				if(M.cmps(period, "02")>0){
					period = "01";
					year = M.inc(year);
				}
				break;
			case '4':
				period = M.inc(period);
				if(M.cmps(period, "04")>0){
					period = "01";
					year = M.inc(year);
				}
				break;
			default:
				break;				
			}
			showPeriod = year + period;
		}
		return showPeriod;
	}
	
	/**
	 * Writes one CL row from beans, in the same layout as searchDataBranchCodeCL. Here the premium
	 * is computed whenever the person is found, because cerBean is already given, and first
	 * payment always comes from searchFrstPaymnt.
	 */
	public void searchDataCL(String temppolicyNo,NbapplicationBean nbBean,CertBean cerBean,FileOutputStream oput) throws Exception{
		//		 Partner | Product Code | Product Name | Plan Code | Effective Date | Maturity Date | Sum Assured | Annual Premium | paymnt/time | Payment Mode |  Policy number | Gender/Sex | DateOfBirth | Status | จำนวนปีที่ต้องชำระ | ชำระไปแล้วกี่ปี | first paymnt
		String product_Code = getPlanCode('M',cerBean.getPolicyNo());
		String product_BankCode = BankAssure.bankCodeFromPlan(cerBean.getPolicyNo());
		String branchCode = BankAssure.branchCodeFromPlan(cerBean.getPolicyNo());
		String product_Name = PlanConfig.chTHPlanName(product_BankCode, cerBean.getPolicyNo(),branchCode);
		String Partner = PartnerConfig.abb(product_BankCode);
		String Plan_Code = cerBean.getPolicyNo();
		String Eff_Date = cerBean.getEffectiveDate();
		String Out_Date = cerBean.getMatureDate();
		String Sum_Assured = cerBean.getLifeSum();
		String Annual_Prem ="";
		String TotalAmount ="";
		String Sex ="";
		String DOB = "00000000";
		NameBean nanBean = new PolicyData().getNameByNameID(UserInfo.getInstance(), cerBean.getNameID());
		if(nanBean!=null){
			PersonBean perBean = new PolicyData().getPersonByPersonID(UserInfo.getInstance(), nanBean.getPersonID());
			if(perBean!=null){
				Sex = perBean.getSex();
				Annual_Prem = searchPremiumAmtCL(Plan_Code,cerBean,Sex);
				TotalAmount = searchPremiumAmtCL(Plan_Code,cerBean,Sex);
				DOB = perBean.getBirthDate();
			}
		}
		String Pay_Mode = cerBean.getMode();
		String Policy_number = cerBean.getCertNo();
		String Status = cerBean.getStatCer();
		String period = cerBean.getPeriod();
		String payperiod = cerBean.getPayPeriod();
		String FirstPaymnyt = searchFrstPaymnt(temppolicyNo);
		String[] rteData = new String[]{
				Partner,"|"+product_Code,"|"+product_Name,"|"+Plan_Code,
				"|"+DateInfo.formatDate(1, Eff_Date),"|"+DateInfo.formatDate(1, Out_Date),"|"+Sum_Assured,
				"|"+Annual_Prem,"|"+TotalAmount,"|"+Pay_Mode,"|"+Policy_number,"|"+Sex,"|"+DateInfo.formatDate(1, DOB),
				"|"+Status,"|'"+period,"|"+payperiod,"|"+FirstPaymnyt};
		for (int i =0;i<rteData.length;i++){
			oput.write(rteData[i].getBytes());
		}
		oput.write("\n".getBytes());
	}
	
	
	/**
	 * Probes prepaidcredit, payin and billpayment in that order, each by temporary policy number.
	 * A later match overwrites an earlier one, so billpayment wins over payin and payin wins over
	 * prepaid credit. CASH is returned when none match, and a payin or bill match with an unmapped
	 * code gives "". The three files are opened on every call.
	 */
	public String searchFrstPaymnt(String temppolicyNo) throws Exception {
		String FirstPaymnyt="CASH";
		Mrecord prep = CFile.opens("prepaidcredit@adc");
		prep.start(1);
		Mrecord payin = CFile.opens("payin@adc");
		payin.start(1);
		Mrecord bill = CFile.opens("billpayment@adc");
		bill.start(3);
		// equalGreat alone may land on the next key, so the tempPolicyNo field is compared too,
		// which keeps a neighbouring record from counting as a match.
		if(prep.equalGreat(temppolicyNo)&&prep.get("tempPolicyNo").compareTo(temppolicyNo)==0){
			FirstPaymnyt = "CREDIT";
		}
		if(payin.equalGreat(temppolicyNo)&&payin.get("tempPolicyNo").compareTo(temppolicyNo)==0){
			FirstPaymnyt = checkTypePayment(payin.get("transType"));
		}
		if(bill.equalGreat(temppolicyNo)&&bill.get("tempPolicyNo").compareTo(temppolicyNo)==0){
			FirstPaymnyt = checkTypePayment(bill.get("txCode"));
		}	
		return FirstPaymnyt;
	}

	/**
	 * Maps the four transaction codes to channel names and returns "" for any other code. A null
	 * type throws at the first compareTo.
	 */
	public String checkTypePayment(String type) {
		if(type.compareTo("CSH")==0){
			return "CASH";
		}else if (type.compareTo("CLQ")==0){
			return "CHEQUE";
		}else if (type.compareTo("CLC")==0){
			return "CREDIT";
		}else if (type.compareTo("TRF")==0){
			return "ACCOUNT";
		}else return "";
	}

	
	/**
	 * Returns the CL premium as text. Plans that are not consumer-finance add five cert premium
	 * fields and, for each rider except TPD, ADD and the two types given by the M.stou constants,
	 * that rider's premium and extra premium. Consumer-finance plans with an empty sex get "0".
	 */
	public String searchPremiumAmtCL(String planCode,CertBean cert,String sex) throws Exception{
		String premiumAmoun = "";
	
		if (!PlanType.isConsumerFinanceMRTAPlan(planCode) && !PlanType.isConsumerFinanceOLPlan(planCode)){
			System.out.println("ไม่ใช่ ConsumerFinance");
			System.out.println("planCode :"+cert.getPolicyNo());
			System.out.println("policyNo :"+cert.getCertNo());
			premiumAmoun = M.addnum(cert.getLifePremium(),cert.getTpdPremium());
			premiumAmoun = M.addnum(premiumAmoun,cert.getAddPremium());
			premiumAmoun = M.addnum(premiumAmoun,cert.getExtraPremium());
			premiumAmoun = M.addnum(premiumAmoun,cert.getExtraTpdPremium());
			XTempList ridcertXTemp = new MortgageData().selectCertriderByCertNo(cert.getPolicyNo(), cert.getCertNo());
			for (boolean okk = ridcertXTemp.first();okk;okk = ridcertXTemp.next()){
				if (!RiderType.isTPD(ridcertXTemp.get("riderType")) && !RiderType.isADD(ridcertXTemp.get("riderType"))
						&& ridcertXTemp.get("riderType").compareTo(M.stou("ททท"))!=0 && ridcertXTemp.get("riderType").compareTo(M.stou("ออออ".substring(1)))!=0){
					System.out.println("riderType = "+ridcertXTemp.get("riderType"));
					System.out.println("premium = "+ridcertXTemp.get("premium"));
					System.out.println("extraPremium = "+ridcertXTemp.get("extraPremium"));
					premiumAmoun = M.addnum(premiumAmoun,ridcertXTemp.get("premium"));
					premiumAmoun = M.addnum(premiumAmoun,ridcertXTemp.get("extraPremium"));
					System.out.println("premiumAmoun = "+premiumAmoun);
				}
			}
			
		}else {
			System.out.println("is ConsumerFinance");
			//rider เป็นตัว S ทั้งหมด
			String age = M.subnum(M.addnum(cert.getAge(),cert.getPayPeriod().substring(0,2)), "1");
			if (sex.trim().length()!=0){
				if (PlanType.isMRTAPAPlan(planCode)){
					TLPlan tlp = PlanSpec.getPlan(planCode);
					Vector vec = tlp.riderType("S",age,"2",cert.getPackage());
					String premium = "0";
					// If the rider vector is null or its first element is null, premiumAmoun stays
					// "" and not "0".
					if (vec!=null && vec.elementAt(0)!=null){
						for (int i = 0;i < vec.size();i++){
							Record r = (Record)vec.elementAt(i);
							premium = M.addnum(premium, r.get("premium"));
						}
						premiumAmoun = premium;
					}

				}else {
					String familyType = cert.getFamilyType();
					// For plan PT08, any family type other than 1 is sent as 2.
					if (cert.getPolicyNo().compareTo("PT08")==0 && familyType.compareTo("1")!=0) familyType = "2";
					System.out.println(cert.getPolicyNo()+" "+cert.getMode()+" "+age+" "+sex+" "+cert.getPackage()+" "+familyType+" "+cert.getCertNo());
					String cate[] = MortgageService.getAllConsumerFinance(cert.getPolicyNo(), cert.getMode(), cert.getAge(), sex, 
							cert.getPackage(), familyType ,cert.getCertNo());
					// Migration plans and 9106 take cate[0] cut at its decimal point, PT11 uses
					// the same field and rider sum as the non-consumer-finance path, and every
					// other plan takes cate[0] as it is.
					if (isConsumerFinaceMigration(cert.getPolicyNo())){
						String en = M.endot(cate[0], 2);
						String prem = en.substring(0,en.indexOf('.'));
						premiumAmoun = prem;
					}else if(cert.getPolicyNo().compareTo("9106")==0){
						String en = M.endot(cate[0], 2);
						String prem = en.substring(0,en.indexOf('.'));
						premiumAmoun = prem;
					}else if (cert.getPolicyNo().compareTo("PT11")==0){
						premiumAmoun = M.addnum(cert.getLifePremium(),cert.getTpdPremium());
						premiumAmoun = M.addnum(premiumAmoun,cert.getAddPremium());
						premiumAmoun = M.addnum(premiumAmoun,cert.getExtraPremium());
						premiumAmoun = M.addnum(premiumAmoun,cert.getExtraTpdPremium());
						XTempList ridcertXTemp = new MortgageData().selectCertriderByCertNo(cert.getPolicyNo(), cert.getCertNo());
						for (boolean okk = ridcertXTemp.first();okk;okk = ridcertXTemp.next()){
							if (!RiderType.isTPD(ridcertXTemp.get("riderType")) && !RiderType.isADD(ridcertXTemp.get("riderType"))
									&& ridcertXTemp.get("riderType").compareTo(M.stou("ททท"))!=0 && ridcertXTemp.get("riderType").compareTo(M.stou("ออออ".substring(1)))!=0){
								System.out.println("riderType = "+ridcertXTemp.get("riderType"));
								System.out.println("premium = "+ridcertXTemp.get("premium"));
								System.out.println("extraPremium = "+ridcertXTemp.get("extraPremium"));
								premiumAmoun = M.addnum(premiumAmoun,ridcertXTemp.get("premium"));
								premiumAmoun = M.addnum(premiumAmoun,ridcertXTemp.get("extraPremium"));
								System.out.println("premiumAmoun = "+premiumAmoun);
							}
						}
					}else {
						premiumAmoun = cate[0];
					}
				}	
			}else premiumAmoun = "0";
		}
		System.out.println("premiumAmoun :"+premiumAmoun);
		return premiumAmoun;
	}

	/**
	 * The account record is checked first: status Y or X returns one fixed Thai label. Otherwise
	 * credit records of type A and then B with status W return another Thai label. If nothing
	 * matches, the result is "".
	 */
	public String getPaymentMethodOL(String policyNo) throws Exception{
		 ViaaccountBean vbean = new BillingCollectionData().getViaaccountByPolicyNo(UserInfo.getInstance(), policyNo);
		 if (vbean!=null){
			 if(vbean.getStatus().compareTo("Y")==0||vbean.getStatus().compareTo("X")==0){
				 return "เงินสด";
			 }
		 }
		 ViacreditBean Abean = new BillingCollectionData().getViacreditTByPolicyNo(UserInfo.getInstance(),"A", policyNo);
		 if (Abean!=null){
			 if (Abean.getStatus().compareTo("W")==0){
				 return "เครดิตการ์ด";
			 }
		 }
		 ViacreditBean Bbean = new BillingCollectionData().getViacreditTByPolicyNo(UserInfo.getInstance(),"B", policyNo);
		 if (Bbean!=null){
			 if (Bbean.getStatus().compareTo("W")==0){
				 return "เครดิตการ์ด";
			 }
		 }
		 return "";
	};
	
	/**
	 * Scans the migration plan list with equals and returns true on the first exact match.
	 */
	public boolean isConsumerFinaceMigration (String planCode){
		for (String plan :PlanType.CONSUMER_FINANCE_MIGRATION_PLAN){
			if(plan.equals(planCode)) return true;
		}
		return false;
	}

	/**
	 * The Type argument is not used, so OL and CL product codes both come from the plan's TLPlan
	 * name.
	 */
	public String getPlanCode(char Type,String plan) {
		TLPlan pc = PlanSpec.getPlan(plan);
		return pc.name();
	}

	/**
	 * Maps mode digits 0, 1, 2, 4, 5 and 9 to installment labels, with mode 9 mapped to a Thai
	 * label. Any other mode returns "". The checks are independent, but at most one can match.
	 */
	private String checkMode(String mode) {
		String installYear = "";
		if(mode.equals("0")){
			installYear="MONTHLY";
		}
		if(mode.equals("1")){
			installYear="YEARLY";
		}
		if(mode.equals("2")){	
			installYear="6 MONTH";
		}
		if(mode.equals("4")){
			installYear="3 MONTH";
		}
		if(mode.equals("5")){
			installYear="24 MONTH";
		}
		if(mode.equals("9")){
			installYear="ชำระครั้งเดียว";
		}
		return installYear;
	}
}
