/*
 * Builds an AppSet underwriting application from one loaded sale-file record, found by branch,
 * insurer code, insurer application number and sequence number. loadSaleDataToAppSetBySeqNo fills
 * the application record, the bank detail record and the rider table. It then fills three address
 * records and three phone tables, drawing on code-mapping helpers and a mortgage premium lookup.
 * The private helpers supply the first-pay code, the address record handed to ReformAddress, an
 * employee lookup and fixed name/phone triples.
 */
package rte.bl.adc.upload.salefile.service;

import insure.PlanSpec;
import insure.RiderType;

import java.util.Vector;

import layout.bean.adc.ApproveloanaddressBean;
import layout.bean.adc.ApproveloanaddressRecord;
import layout.bean.adc.SalefileloadedBean;
import layout.bean.cimb.PreferBean;
import layout.bean.cunderwrite.DistributorEmployeeBean;
import layout.bean.cunderwrite.DistributorEmployeeRecord;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.bl.adc.ReformAddress;
import rte.bl.adc.upload.salefile.SaleFileSearchMgr;
import rte.bl.underwrite.datarequest.CimbCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectDistributorCunderwrite;

import utility.adc.dataentry.loadsalefile.SaleDataAgeCalculation;
import utility.adc.dataentry.loadsalefile.SaleDataCodeDescMapping;
import utility.grouplife.mortgage.MortgageService;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.AppSet;
import utility.underwrite.BankAssure;
import utility.underwrite.tempfile.TmpAdr;
import utility.underwrite.tempfile.TmpAppln;
import utility.underwrite.tempfile.TmpBankAppDet;
import utility.underwrite.tempfile.TmpFAdr;
import utility.underwrite.tempfile.TmpPhone;

public class AppSetLoader  {

	/**
	 * Starts as the shared instance, but the constructor replaces it with the user it is given;
	 * the employee and prefer lookups below receive this user.
	 */
	private UserInfo user = UserInfo.getInstance();  
		
	/**
	 * Created only in the constructor, so each loader searches sale files as the user it was built
	 * with.
	 */
	private SaleFileSearchMgr searchMgr;
	private CunderwriteCenter cunw = new CunderwriteCenter();
	private CimbCenter cimb = new CimbCenter();
	private SelectDistributorCunderwrite selDis = new SelectDistributorCunderwrite();

		
	/**
	 * Runs one load for a fixed branch, insurer, application number and sequence number. It prints
	 * the resulting first name and calls send on the AppSet; any exception is printed, not
	 * rethrown.
	 */
	public static void main(String[] args) {
		
		AppSetLoader loader = new AppSetLoader(UserInfo.getInstance());

		try {
			AppSet result = loader.loadSaleDataToAppSetBySeqNo(
				BankAssure.TLBRANCH_AEON_POS,
				BankAssure.AEON_POS,
				"2562040009",
				"000001");
			System.out.println(result.app.get("firstName"));
			result.send();
				
		} catch (Exception e) {
			e.printStackTrace();	
		}
		
		
	}
		
	
	/**
	 * Both the user field and the search manager come from the argument, so every lookup made by
	 * this loader runs as that user.
	 */
	public AppSetLoader(UserInfo user){
		this.user = user;
		searchMgr = new SaleFileSearchMgr(user);
	}
	
	/**
	 * Reads the sale-file row once, then fills result.app, result.bdet, result.tRider, the
	 * contact, local and current addresses, and the three phone tables, in that order. Any
	 * exception from the search, the premium lookup or the employee lookup ends the call with no
	 * partial AppSet returned.
	 */
	public AppSet loadSaleDataToAppSetBySeqNo(String branch, String insurerCode, String insurerAppNo, String seqNo) throws Exception{
		
		AppSet result = new AppSet();
		
		SalefileloadedBean salefile = searchMgr.getSalefileBySeqNo(branch,insurerCode,insurerAppNo,seqNo);
		
		// Map ข้อมูล
		int mockIterator = 0;
		
		result.yymm = M.clears('7', 4);
		result.appno = M.clears('0', 9);
		
		result.app = new TmpAppln();
		result.app.initRecord();
		
		result.app.set("class","N");
		result.app.set("paymentType",(mockIterator != 0) ? "2" : "1");
		result.app.set("idNo",salefile.getIdCardNo());
		result.app.set("effectiveDate",DateInfo.toBE(salefile.getEffectiveDate()));
		result.app.set("branch",branch);
		result.app.set("payDate",M.clears('0', 8));
		result.app.set("tempRpNo",M.clears('0', 8));
		result.app.set("totalPaid","0");
		result.app.set("medical","N");
		result.app.set("preName",Prename.getCode(SaleDataCodeDescMapping.getTitleDesc(salefile.getTitle())));
		result.app.set("submitNo",M.clears('0', 6));
		result.app.set("occupationType","2");
		result.app.set("policyNo",M.clears('0', 8));
		result.app.set("sendDate",M.clears('0', 8));
		result.app.set("receiveDate",M.clears('0', 8));
		result.app.set("submitOnlineDate",M.clears('0', 8));
		result.app.set("receiveApp",M.clears('0', 8));
		result.app.set("agent",insurerCode+M.clears('0', 5));
		result.app.set("loan_period","0");
		// getFirstPay gives "2" when the mapped mode is "0" and "1" for every other mode.
		result.app.set("firstPay",getFirstPay(salefile.getMode()));
		result.app.set("licenseNo", BankAssure.licenseNo(insurerCode, branch));
		result.app.set("saleName", BankAssure.licenseName(insurerCode, branch));
		result.app.set("loanType",BankAssure.getLoanType(branch));
		result.app.set("cash" ,BankAssure.getPayType(branch));
		result.app.set("tempRpNo",M.clears('0', 12));
		result.app.set("national1","THA");
		result.app.set("national2","THA");
		result.app.set("loanApproveDate",M.clears('0', 8));
		result.app.set("weight","000.00");
		result.app.set("height","000.0");
		
		// The raw sale-file mode and sex codes are mapped to this system's codes; the same mapped
		// values are passed to the premium lookup below.
		result.app.set("mode",SaleDataCodeDescMapping.getModeTLI(salefile.getMode()));
		result.app.set("sex",SaleDataCodeDescMapping.getSexTLI(salefile.getSex()));
		
		// Get First name and Last Name
		String tempName = "", firstName = "", lastName = "";
		String[] splitName = salefile.getCustomerNameTH().split(" ");
		// With several tokens the last one becomes the last name, and the others are joined with
		// no separator. For "A B C", firstName is "AB" and lastName is "C". A leading space gives
		// an empty first token, so " A" ends up with firstName "" and lastName "A".
		if(splitName.length>1) { // Last word is the last name, the rest goes to firstName
			for(int i=0;i<splitName.length;i++){
				if((i+1)==splitName.length){
					lastName = splitName[i];
				}else{
					firstName+=splitName[i];
				}
			}
		
	        result.app.set("firstName", firstName);
	        result.app.set("lastName", lastName);
		}else{
	        tempName = salefile.getCustomerNameTH();
	        firstName = tempName;
	        // A single-token name stays whole unless its trimmed length passes 30. For a
	        // 35-character name, the first 30 characters go to firstName and the remaining 5 go to
	        // lastName, both cut from the untrimmed string.
	        if(tempName.trim().length()>30){
	            tempName = new String(tempName);
	            firstName = tempName.substring(0, 30); 
	            lastName = tempName.substring(30); 
	        }
	        result.app.set("firstName", firstName);
	        result.app.set("lastName", lastName);
		}
		
		result.app.set("birthDate",DateInfo.toBE(salefile.getBirthdate()));
		result.app.set("insureAge",M.setlen(salefile.getAge(), 2));
		result.app.set("totalPrem",M.setlen(salefile.getTotalPemium(), 9));
		result.app.set("loanApproveDate","00000000");
		result.app.set("applicationDate",DateInfo.toBE(salefile.getAppDate()));
		result.app.set("planCode",SaleDataCodeDescMapping.getProductCodeTLI(salefile.getProductCode()));
		result.app.set("planPA",SaleDataCodeDescMapping.getPlanTLI(salefile.getPlanCode()));
		result.app.set("loanAmount",M.clears('0', 9));
		result.app.set("period",M.setlen("1", 2));
		result.app.set("insureYear",M.setlen("1", 2));
		result.app.set("status","O");
		
		// Add SumInsured, Premium Fid,Fit,Adb
		// Get Premium, Sum, Plan at the same time for all Rider
		String age = new SaleDataAgeCalculation().calAge(salefile.getBirthdate(),salefile.getAppDate(),salefile.getProductCode());
		String[] allPremiumAt1Year = MortgageService.getAllConsumerFinance(SaleDataCodeDescMapping.getProductCodeTLI(salefile.getProductCode()),
				SaleDataCodeDescMapping.getModeTLI(salefile.getMode()),
				age,
				SaleDataCodeDescMapping.getSexTLI(salefile.getSex()),
				SaleDataCodeDescMapping.getPlanTLI(salefile.getPlanCode()),
				"1");
		
		
		// 0 = Total Premium ,1 = Premium Life, 2 = Premium Tpd, 3 = Premium Add, 4 = Premium Td
		// 5 = Premium Ame, 6 = Premium Ha,  7 = Sum Life, 8 = Sum Tpd, 9 = Sum Add, 10 = Sum Td
		// 11 = Sum Ame, 12 = Sum Ha,
		// 13 = Premium Fid, 14 = Premium Fit, 15 = Premium ADB, 16 = Sum Fid, 17 = Sum Fit, 18 = Sum Adb
		String totalPremium = allPremiumAt1Year[0], premiumLife = allPremiumAt1Year[1], premiumTpd = allPremiumAt1Year[2], premiumAdd = allPremiumAt1Year[3],
		premiumTd = allPremiumAt1Year[4], premiumAme = allPremiumAt1Year[5], premiumHa = allPremiumAt1Year[6];
		String sumLife = allPremiumAt1Year[7], sumTpd = allPremiumAt1Year[8], sumAdd = allPremiumAt1Year[9],
		sumTd = allPremiumAt1Year[10], sumAme = allPremiumAt1Year[11], sumHa = allPremiumAt1Year[12];	
		String premiumFid = allPremiumAt1Year[13], premiumFit = allPremiumAt1Year[14], premiumAdb = allPremiumAt1Year[15],
		sumFid = allPremiumAt1Year[16], sumFit = allPremiumAt1Year[17], sumAdb = allPremiumAt1Year[18];

		// The life sum and premium come from indexes 7 and 1 of the lookup result, and the base
		// rider row below reuses the same values.
		result.app.set("lifeSum", sumLife);
		result.app.set("lifePremium", premiumLife);
		result.app.set("agent",insurerCode+"00001");

		
		// TmpBankAppDet
		result.bdet = new TmpBankAppDet();
		result.bdet.initRecord();
		result.bdet.set("income","0");
		result.bdet.set("docType",BankAssure.getDocType(branch));
		result.bdet.set("loanFirstDueDate",M.clears('0', 8));
		result.bdet.set("saleEmp",M.clears('0', 8));
		result.bdet.set("refEmp",M.clears('0', 8));
		result.bdet.set("hpa",M.clears('0', 9));
		// The premium input is taken from the sale file's total premium, not from index 0 of the
		// calculated lookup.
		result.bdet.set("premiumInput",M.setlen(salefile.getTotalPemium(), 9));
		result.bdet.set("balloonAmount",M.clears('0', 9));
		result.bdet.set("marriageStatus","0");
		result.bdet.set("notifyDate",M.clears('0', 8));
		result.bdet.set("productType",BankAssure.getInitProductType(SaleDataCodeDescMapping.getProductCodeTLI(salefile.getProductCode())));
		

        searchStaffByID(branch,insurerCode,salefile.getICCode());
        // The sale file's IC code is written to both refEmp and saleEmp, replacing the zero-filled
        // defaults set above.
        result.bdet.set("refEmp",salefile.getICCode());
        result.bdet.set("saleEmp",salefile.getICCode());
		
		
		String[] beInfo = getBe();
		result.bdet.set("beFirstName",beInfo[0]);
		result.bdet.set("beLastName",beInfo[1]);
		result.bdet.set("bePhone",beInfo[2]);
		
		String[] rbmInfo = getBh();
		result.bdet.set("rbmFirstName",rbmInfo[0]);
		result.bdet.set("rbmLastName",rbmInfo[1]);
		result.bdet.set("rbmPhone",rbmInfo[2]);
        
		// TmpTRider
		String[] allRider = PlanSpec.getPlan(SaleDataCodeDescMapping.getProductCodeTLI(salefile.getProductCode())).riderType();
		// Clears the rider table first, so it ends up holding exactly the base row plus one row
		// per plan rider.
		result.tRider.removeAllData();
		
		result.tRider.newRecord();
		result.tRider.initRecord('0');
		result.tRider.set("riderType", M.stou("ชว"));
		result.tRider.set("year", "1");
		result.tRider.set("status", "N");
		result.tRider.set("sum", sumLife);
		result.tRider.set("premium", premiumLife);
		result.tRider.set("EmRate", "0.0");
		result.tRider.set("EpFromEm", "0.0");
		result.tRider.set("EpUnderwrt", "0.0");
		result.tRider.set("extraPremium", M.clears('0', 8));
		result.tRider.set("option", "");
		result.tRider.add();
		
		// Each rider type is tested in a fixed order and the first match wins. A type that matches
		// none of the eight checks still gets a row, with sum and premium left at "0".
		for (int i = 0; i < allRider.length; i++) {
		
			result.tRider.newRecord();
			result.tRider.initRecord('0');
			String sum = "0" ;
			String premium = "0";
			
			if(RiderType.isTPD(allRider[i])){
				sum = M.setlen(sumTpd, 9);
				premium = M.setlen(premiumTpd, 8);
			} else if(RiderType.isADD(allRider[i])){
				sum = M.setlen(sumAdd, 9);
				premium = M.setlen(premiumAdd, 8);
			} else if(RiderType.isTD(allRider[i])){
				sum = M.setlen(sumTd, 9);
				premium = M.setlen(premiumTd, 8);
			} else if(RiderType.isAME(allRider[i])){
				sum = M.setlen(sumAme, 9);
				premium = M.setlen(premiumAme, 8);
			} else if(RiderType.isHA(allRider[i])){
				sum = M.setlen(sumHa, 9);
				premium = M.setlen(premiumHa, 8);
			} else if(RiderType.isFID(allRider[i])){
				sum = M.setlen(sumFid, 9);
				premium = M.setlen(premiumFid, 8);
			} else if(RiderType.isFIT(allRider[i])){
				sum = M.setlen(sumFit, 9);
				premium = M.setlen(premiumFit, 8);
			} else if(RiderType.isADB(allRider[i])){
				sum = M.setlen(sumAdb, 9);
				premium = M.setlen(premiumAdb, 8);
			}
			
			result.tRider.set("riderType", allRider[i]);
			result.tRider.set("year", "1");
			result.tRider.set("status", "N");
			result.tRider.set("sum", sum);
			result.tRider.set("premium", premium);
			result.tRider.set("EmRate", "0.0");
			result.tRider.set("EpFromEm", "0.0");
			result.tRider.set("EpUnderwrt", "0.0");
			result.tRider.set("option", "");
			result.tRider.add();
		}
		
		
		// TmpAdr
		result.contact = new TmpAdr();
		result.contact.initRecord();
		
		// TmpFAdr
		result.local = new TmpFAdr();
		result.local.initRecord();
		
		result.current = new TmpFAdr();
		result.current.initRecord();

		// Elements 1 to 3 of the vector returned by ReformAddress are read as address,
		// sub-district and zip code.
		Vector reformAddress = new ReformAddress().getAddress(getApproveloanAddressRecord(salefile), "home", false);
		String address = (String)reformAddress.elementAt(1);
		String tumbon = (String)reformAddress.elementAt(2);
		String zipCode = (String)reformAddress.elementAt(3);
		
		// Fields not written below keep the space fill from set(' '); local and current both
		// receive this one record.
		Record rdAddress = new TmpFAdr().copy();   
		rdAddress.set(' ');
		rdAddress.set("address", address);
		rdAddress.set("tumbon", tumbon);
		rdAddress.set("zipCode", zipCode);
		rdAddress.set("countryCode", "THA");
		result.local.setValue(rdAddress);
		result.current.setValue(rdAddress);
		
		// The contact address uses its own TmpAdr record with the same three values but no country
		// code.
		Record rdContactAdderss = new TmpAdr().copy();   
		rdContactAdderss.set(' ');
		rdContactAdderss.set("address", address);
		rdContactAdderss.set("tumbon", tumbon);
		rdContactAdderss.set("zipCode", zipCode);
		result.contact.setValue(rdContactAdderss);
		
		
		// Load Phone
		if(salefile.getHomeTel().trim().length()>0) {
			Record rd = new TmpPhone();
			rd.set(' ');
			rd.set("type","T");
			rd.set("phoneNo",salefile.getHomePin().trim()+salefile.getHomeTel().trim());
			rd.set("extension",salefile.getHomeExt().trim());
			result.tContact.insertRecord(rd);
			result.tLocal.insertRecord(rd);
			result.tCurrent.insertRecord(rd);
		}
		
		if(salefile.getMobileTel().trim().length()>0) {
			Record rd = new TmpPhone();
			rd.set(' ');
			rd.set("type","M");
			rd.set("phoneNo",salefile.getMobilePin().trim()+salefile.getMobileTel().trim());
			rd.set("extension","");
			result.tContact.insertRecord(rd);
			result.tLocal.insertRecord(rd);
			result.tCurrent.insertRecord(rd);		
		}
		
	return result;
	}
	
	/**
	 * Returns a fixed first name, last name and phone string for the rbm fields, in that order.
	 */
	private String[] getBh(){
		
        String firstName = "สมชาย";
        String lastName = "ใจดี";
        
		return new String[]{firstName, lastName, "099-0000001, 02-0000001"};
	}
	
	/**
	 * Returns a fixed first name, last name and phone string for the be fields, in the same order
	 * as getBh.
	 */
	private String[] getBe(){
		
        String firstName = "สมหญิง";
        String lastName = "รักเรียน";
        
		return new String[]{firstName, lastName, "099-0000002, 02-0000002"};
	}
	
	private String getFirstPay(String mode) {		
		return (SaleDataCodeDescMapping.getModeTLI(mode).equals("0")) ? "2" : "1";  
	
	}

	private Record getApproveloanAddressRecord(SalefileloadedBean salefileBean) {

    	String address1	= "";
    	String address2	= "";
    	String address3	= "";
    	String postCode	= "";
    
    	address1	= salefileBean.getAddress1();
    	address2	= salefileBean.getAddress2();
    	postCode	= "";
    	
    	if(salefileBean.getTumbon().trim().length() != 0) {
    		address3	= "ต." + salefileBean.getTumbon();
    	}
    
    	address3	+= " ";
    	if(salefileBean.getDistrict().trim().length() != 0) {
    		address3	+= "อ." + salefileBean.getDistrict();
    	}
    
    	postCode	= salefileBean.getZipCode();

    	ApproveloanaddressBean approveloanaddressBean = ApproveloanaddressBean.newInstance();
    	
    	approveloanaddressBean.setAddress1(address1);
    	approveloanaddressBean.setAddress2(address2);
    	approveloanaddressBean.setAddress3(address3);
    	approveloanaddressBean.setHomeProvince(replaceProvince(salefileBean.getProvince()));
    	approveloanaddressBean.setHomePostcode(postCode);
    	
    	return ApproveloanaddressRecord.getRecord(approveloanaddressBean);
    }
 
	
	/**
	 * Only the exact trimmed value shown is replaced with the fixed longer string; any other value
	 * is returned as given, untrimmed.
	 */
	private String replaceProvince(String  province) {
    	return (province.trim().equals("กรุงเทพ") ? "กรุงเทพมหานคร" : province);
    }
	
   
    /**
     * Returns seven values: code, prename, first name, last name, "00000", license number and
     * license expiry date. If no employee is found, it returns the input code followed by blanks,
     * "00000" and eight zeros.
     */
    private String[] searchStaffByID(String branch, String insurer, String inputCode) throws Exception {
        String[] arr = new String[] {inputCode, "", "", "", "00000", "", "00000000"};
        
        // Numeric codes are passed through M.setlen with 8 before the lookup, and the
        // found-employee result carries that adjusted code.
        if (M.numeric(inputCode)) inputCode = M.setlen(inputCode, 8);
        
        //1. check employee first    
        Record employee = cunw.getDistributoremployeeRecordByEmployeeID(user, insurer, inputCode, branch);
        if(employee != null){
            DistributorEmployeeBean  ee = DistributorEmployeeRecord.getDistributorEmployeeBean(employee);
            // For the CIMB insurer, the SME code is replaced with the prefer record's branch code
            // when one exists for the employee ID.
            if(insurer.compareTo(BankAssure.CIMB) == 0){// PC SME code
                PreferBean p = cimb.getPreferByEmployeeID(user, inputCode);
                if(p != null) ee.setSMEcode(p.getBranchCode());
            }
            arr = new String[] {inputCode, ee.getPreName(), ee.getFirstName(), ee.getLastName(), "00000", ee.getLicenseNo(),ee.getLcExpireDate()};
        }
        return arr;
    }
 
}
