/*
 * Writes a colon-separated report of MRTA certificates to /tmp/policyMRTA.txt, one line per
 * certificate, for bank code "025" and each plan in PlanType.BANK_MRTA_PLAN. For each certificate
 * it looks up the application, bank movement, seller, seller's structure chain, bank branch,
 * insured person and detail record. It then derives the region, branch, premium sums, address
 * parts and first-year payment method. Records that are not found are passed to BF.initRecord.
 * Each line is also printed to standard output.
 */
package routine.bancassurance.datamnt;

import insure.PlanType;

import java.io.FileOutputStream;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.Record;

import utility.adc.BF;
import utility.adc.Payment;
import utility.cfile.CFile;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class ListOkPolicyMRTA {

  /**
   * Directory for the report file; it is joined directly with the file name, so it must keep its
   * trailing slash.
   */
  String pathFileName = "/tmp/";

	String sysDate = DateInfo.sysDate();
	/**
	 * Indexes 4 to 6 of pay, which repeat the labels of indexes 1 to 3.
	 */
	public static final int RW_ACC    = 4;
  public static final int RW_CREDIT = 5;
  public static final int RW_OTHER  = 6;

  /**
   * Indexes 0 to 3 of pay; one is chosen per certificate from the payment transaction code.
   */
  public static final int NC_CASH   = 0;
  public static final int NC_ACC    = 1;
  public static final int NC_CREDIT = 2;
  public static final int NC_OTHER  = 3;
	String pay[] = {	"CASH", "ACCOUNT", "CREDIT", "OTHER",
	  							"ACCOUNT", "CREDIT", "OTHER" };

	/**
	 * All the work happens in the constructor. Any failure is printed and the process exits
	 * with status 1.
	 */
	public static void main(String args[]) {
		try {
			ListOkPolicyMRTA okPolicyNB = new ListOkPolicyMRTA();
		} catch (Exception e) {
			System.out.println("ListOkPolicyMRTA.main() error=" + e.getMessage());
			System.exit(1);
		}
	}
	
	ListOkPolicyMRTA() throws Exception {	
	  String reportFileName = "policyMRTA.txt";
		String pcArr[] = PlanType.BANK_MRTA_PLAN;
		
		Mrecord cerFile			  = CFile.opens("cert@mortgage");     
	  Mrecord detCerFile			= CFile.opens("detcert@mortgage");
	  Mrecord nbcbranch3File		= CFile.opens("nbapplication@cbranch");
	  Mrecord bankmFile		    = Masic.opens("bankmovement@adc");
	  Mrecord agenFile		  	= CFile.opens("distributor@cunderwrite");
	  Mrecord dis5File			  = CFile.opens("distributor@cunderwrite");
	  Mrecord bbranchFile			= CFile.opens("bankbranch@adc");
	  Mrecord compenFile		  = CFile.opens("compensateid@mstperson");
	  
	  Mrecord billPayment			= CFile.opens("billpayment@adc");
	  Mrecord payinFile			  = CFile.opens("payin@adc");
	  Mrecord payBankFile			= CFile.opens("paybanktype@fnapaybank");
	  
	  Mrecord creditFile			= CFile.opens("prepaidcredit@adc");
	  Mrecord perFile					= CFile.opens("person@mstperson");
	  Mrecord nameFile				= CFile.opens("name@mstperson");
	  
	  // The single bank code. It is a key prefix for bankmovement and bankbranch, goes into
	  // chEmpID, and is written as the bankCode column.
	  String bcodeArr[] = {"025"};
	  
	  String first = "0";
	  String second = "0";
	  String dstrid = "";
	  String bstrid = "";
	  String premium = "";
	  String parent = "";
	  
	  // Each start call picks the key that later lookups on that file use. A failure aborts before
	  // the report file is created.
	  if (!nbcbranch3File.start(3))
	    throw new Exception("cann't start policyNo key in " + nbcbranch3File.name() + " error=" + nbcbranch3File.lastError());
	  
	  if (!dis5File.start(3))
	    throw new Exception("cann't start key3 in " + dis5File.name() + " error=" + dis5File.lastError());
	  
	  if (!creditFile.start(1))
	    throw new Exception("cann't start key1 in " + creditFile.name() + " error=" + creditFile.lastError());
	  
	  if (!payinFile.start(1))
	    throw new Exception("cann't start key1 in " + payinFile.name() + " error=" + payinFile.lastError());
	  
	  if (!billPayment.start(3))
	    throw new Exception("cann't start key3 in " + billPayment.name() + " error=" + billPayment.lastError());
	  
	  FileOutputStream watcher = new FileOutputStream(pathFileName + reportFileName);
	  watcher.write(M.utos("RegionCode:BranchCode:BranchName:PolicyNo:TempPolicyNo:InsuredName:IDcard:"
																  +"PlanCode:Sum:LifePremium:RiderPremium:SubmitDate:"
																  +"EffectiveDate:IssuedDate:dueDate:PayDate:PayPeriod:"
																  +"SaleID:SaleName:PolicyStatus1:"
																  +"PolicyStatueDate1"
																  +":insuredAge:sex:"
																  +"bankCode:Date of Birth:"
																  +"Payor name:Payor ID:Payor_DOB:"
																  +"Phone_mobile1:Phone_mobile2:Phone_home1:Phone_home2:Phone_office1:Phone_office2:"
																  +"Contact address:ProvinceCode:zipCode:"
																  +"E-mail:"
																  +"FY payment method"
																  + ":" 
																  +"Lastest payment method"
																  +":\n"
																  ));
		for(int bc=0; bc<bcodeArr.length; bc++){
		  for(int pc=0; pc<pcArr.length; pc++){
		    
		    boolean ret;
		    System.out.println("pcode = " + pcArr[pc]);
		    // equalGreat positions at the first certificate at or after the plan code, and the
		    // break below stops at the first one of another plan. Certificates of one plan are
		    // therefore read as one run.
		    for(ret = cerFile.equalGreat(pcArr[pc]);ret;ret = cerFile.next()){
		      if(cerFile.get("policyNo").compareTo(pcArr[pc])!=0)
		        break;
		      // The detail record is keyed by policyNo followed by certNo.
		      if(!detCerFile.equal(cerFile.get("policyNo")+cerFile.get("certNo")))
		        BF.initRecord(detCerFile);
		      
		      // The application is found by certNo under key 3 of nbapplication. Its tempPolicyNo,
		      // salesID, planCode and payDate drive the rest of the lookups.
		      if(!nbcbranch3File.equal(cerFile.get("certNo"))){
		        BF.initRecord(nbcbranch3File);
		        System.out.println("0.cerFile policy + cerNo = " + cerFile.get("policyNo") + ":" + cerFile.get("certNo") + " not found in nbcbranch3File error=" + nbcbranch3File.lastError());
		      }
		      
		      System.out.println("cerFile policy + cerNo = " + cerFile.get("policyNo") + ":" + cerFile.get("certNo"));
		      System.out.println("nbcbranch3File  salesID = " + nbcbranch3File.get("salesID"));
		      System.out.println("disFile1  salesID = " + agenFile.get("salesID"));
			      if(!bankmFile.equal(bcodeArr[bc]+nbcbranch3File.get("tempPolicyNo")))
			        BF.initRecord(bankmFile);
		      
		      String dstrId="";
		      String bstrId="";
		      String strid="";
		      boolean result = false;
		      
		      if(!agenFile.equal(nbcbranch3File.get("salesID")))
			  			BF.initRecord(agenFile);
		      
		      // dis5File reads the same distributor file as agenFile through its own handle on key
		      // 3. Walking the chain with it leaves agenFile on the seller, whose employeeID and
		      // name are written later.
		      result = dis5File.equal(agenFile.get("strID"));
		      
		      System.out.println("disFile3  salesID = " + dis5File.get("salesID"));
		      System.out.println("strID = " + agenFile.get("strID"));
		      System.out.println("disFile3  strID = " + dis5File.get("strID") + " parent = " + dis5File.get("parentStrID"));
		      // walk up the structure chain to the 'D' level, remembering the 'B' level on the way
		      while(result){
		        if(dis5File.get("strID").charAt(0)=='D')
		          break;
		        if(dis5File.get("strID").charAt(0)=='B'){
		          bstrId = dis5File.get("strID");
		        }
		        
		        // Each step looks up the parent node. The walk ends at a 'D' node or when a lookup
		        // fails. If several 'B' nodes are passed, the last one seen wins.
		        result = dis5File.equal(dis5File.get("parentStrID"));
		        System.out.println("disFile3  strID = " + dis5File.get("strID") + " parent = " + dis5File.get("parentStrID"));
		      }
		      
		      if(dis5File.get("strID").charAt(0)=='D'){
		        dstrId = dis5File.get("strID");
		      }
		      
		      System.out.println("bstrid --> " + bstrId);
		      System.out.println("dstrid --> " + dstrId);
		      
		      // bstrId must hold at least 9 characters. An empty one, meaning no 'B' node was
		      // passed, leaves the branch code and name empty.
		      String bankBranchCode = bstrId.length() == 0 ? "" : bstrId.substring(6,9);
		      
		      //Call bbranchFile Check branchName
		      if(bankBranchCode.length() == 0 || !bbranchFile.equal(bcodeArr[bc]+bankBranchCode))
		        BF.initRecord(bbranchFile);
		      
		      String effectiveDate = "0";
		      String payoneDate = "0";
		      
		      if(!nameFile.equal(cerFile.get("nameID")))
		        BF.initRecord(nameFile);
		      if(!perFile.equal(nameFile.get("personID")))
		        BF.initRecord(perFile);
		      
		      String apple = "";
		      String regionCode = "";
		      // The first three columns are built here: region from characters 5 to 8 of the 'D'
		      // id (empty if none was reached), then branch code, then branch name.
		      apple = regionCode + (dstrId.length() == 0 ? "" : dstrId.substring(5,9)) + ":";
		      regionCode = apple + bankBranchCode + ":";
		      apple = regionCode + bbranchFile.get("bankBranchName").trim() + ":";
		      apple = apple + cerFile.get("certNo") + ":" + nbcbranch3File.get("tempPolicyNo") + ":";
		      Record perRecord = perFile.copy();
		      Record nameRecord = nameFile.copy();
		      apple = apple + nameRecord.get("firstName") + "  " + nameRecord.get("lastName");
		      // The IDcard column uses the compensateid referenceID when the person's referenceID
		      // starts with 'C' and is found there. Otherwise it uses the person's own
		      // referenceID.
		      if(perRecord.get("referenceID").charAt(0)=='C' && compenFile.equal(perRecord.get("referenceID")))
		      	   		 apple = apple + ":" + compenFile.get("referenceID") + ":";
		      	else
		      			apple = apple + ":" + perRecord.get("referenceID") + ":";
		      
		      apple = apple + nbcbranch3File.get("planCode") + ":";
		      apple = apple + cerFile.get("lifeSum") + ":";
		      first = cerFile.get("lifePremium");
		      second = cerFile.get("extraPremium");
		      // LifePremium is lifePremium plus extraPremium. RiderPremium below is
		      // extraTpdPremium plus tpdPremium plus addPremium. Both sums come from M.addnum.
		      premium = M.addnum(first,second);
		      apple = apple + premium + ":";
		      first = cerFile.get("extraTpdPremium");
		      second = cerFile.get("tpdPremium");
		      premium = M.addnum(M.addnum(first,second),cerFile.get("addPremium"));
		      apple = apple + premium + ":";
		      apple = apple + bankmFile.get("submitApp") + ":";
		      apple = apple + cerFile.get("effectiveDate") + ":";
		      apple = apple + bankmFile.get("issueDate") + ":";
		      // Empty dueDate column. premiumDate fills PayDate, and the next empty field is
		      // PayPeriod.
		      apple = apple + ":";
		      apple = apple + cerFile.get("premiumDate") + ":";
		      apple = apple + ":";
		      // SaleID is formed by BankAssure.chEmpID from the bank code and the seller's
		      // employeeID.
		      apple = apple + BankAssure.chEmpID(bcodeArr[bc],agenFile.get("employeeID")) + ":";
		      apple = apple + agenFile.get("preName") + agenFile.get("firstName") + " " + agenFile.get("lastName") + ":";
		      apple = apple + cerFile.get("statCer") + ":";
		      apple = apple + cerFile.get("informDate1") + ":";
		      apple = apple + cerFile.get("age") + ":";
		      apple = apple + perRecord.get("sex") + ":";
		      apple = apple + bcodeArr[bc] + ":";
		      apple = apple + perRecord.get("birthDate") + ":";
		      // Payor name, Payor ID and Payor_DOB are left empty.
		      apple = apple + ":";
		      apple = apple + ":";
		      apple = apple + ":";
		      // Only Phone_mobile1 is filled, from the detail record. The five other phone columns
		      // follow empty.
		      apple = apple + detCerFile.get("telephoneNo") + ":";
		      apple = apple + ":";
		      apple = apple + ":";
		      apple = apple + ":";
		      apple = apple + ":";
		      apple = apple + ":";
		      String lastName = "";
		      String preFix = "";
		      // The last word becomes zipCode, the word before it ProvinceCode, and the rest the
		      // contact address. For "A B C D": zip " D", province " C", address "A B". Kept parts
		      // start with the space. With fewer than two spaces the address is empty and the
		      // province holds the rest.
		      preFix = detCerFile.get("address1") + " " + detCerFile.get("address2");
		      
		      // The join above puts a space between address1 and address2, so lastIndexOf always
		      // finds one and never returns -1 here.
		      lastName = preFix.substring(preFix.lastIndexOf(' '));
		      
		      preFix = preFix.substring(0,preFix.lastIndexOf(' '));
		      
		      apple = apple + preFix.substring(0,Math.max(0, preFix.lastIndexOf(' '))) + ":";
		      apple = apple + preFix.substring(Math.max(0, preFix.lastIndexOf(' ')));
		      
		      apple = apple + ":";
		      apple = apple + lastName + ":";
		      apple = apple + ":";
		      String payMethod = null;
		      int tcode = 3;
		      System.out.println("tempPolicyNo --> " + nbcbranch3File.get("tempPolicyNo"));
		      
		      // Reads every billpayment row for the temp policy. A txCode is taken only from rows
		      // whose payDate equals the application's payDate, and the last such row overrides
		      // earlier ones.
		      for(ret = billPayment.equal(nbcbranch3File.get("tempPolicyNo"));ret;ret = billPayment.next()){
	        	if(!billPayment.get("tempPolicyNo").equals(nbcbranch3File.get("tempPolicyNo"))){
	        		break;
	        	}
	        	else if(billPayment.get("payDate").equals(nbcbranch3File.get("payDate"))){
		          payMethod = billPayment.get("txCode");
		        }
		      }
		      if(payMethod==null){
		        // equalGreat can land on a later key, so CRC is chosen only when the prepaid
		        // credit row's tempPolicyNo matches exactly.
		        if(creditFile.equalGreat(nbcbranch3File.get("tempPolicyNo")) == true){
		          if(nbcbranch3File.get("tempPolicyNo").equals(creditFile.get("tempPolicyNo"))){
		            System.out.println("CREDIT FOUND " + nbcbranch3File.get("tempPolicyNo"));
		            payMethod = "CRC";
		          }
		        }
		      }
		      // Last fallback is payin rows for the same temp policy with the same payDate. Their
		      // transType goes through Payment.convertTxCode, and again the last match wins.
		      if(payMethod==null){
		        boolean py = true;
		        if(payinFile.equalGreat(nbcbranch3File.get("tempPolicyNo")) == true){
		          while(py){
		            if(payinFile.get("tempPolicyNo").equals(nbcbranch3File.get("tempPolicyNo"))){
				          if(payinFile.get("payDate").equals(nbcbranch3File.get("payDate"))){
				            payMethod = Payment.convertTxCode(payinFile.get("transType"));
				          }
		            }
		            else
		              break;
		            py = payinFile.next();
		          }
		        }
		      }
		      
		      System.out.println("payMethod = " + payMethod);
		      
		      // No method found gives OTHER. Otherwise the codes map to labels, for example "HTR"
		      // gives NC_ACC = 1, so pay[1] = "ACCOUNT". Any code not listed gives OTHER.
		      if(payMethod==null)
		        tcode = NC_OTHER;
		      else{
		        if(payMethod.compareTo("CSH")==0)
		          tcode = NC_CASH;
		        else if(payMethod.compareTo("TRF")==0)
		          tcode = NC_ACC;
		        else if(payMethod.compareTo("HTR")==0)
		          tcode = NC_ACC;
		        else if(payMethod.compareTo("CRC")==0)
		          tcode = NC_CREDIT;
		        else
		          tcode = NC_OTHER;
		      }
		      int payCode = 0;
		      
		      if(payBankFile.equal(cerFile.get("certNo")+"A")){
		        payCode = 5;
		      }
		      else if(payBankFile.equal(cerFile.get("certNo")+"Y")){
		        payCode = 4;
		      }
		      else{
		        payCode = 6;
		      }
		      
		      // The FY payment method column. The empty field added after it is the Lastest
		      // payment method column, so the line ends with a colon just as the header does.
		      apple = apple + pay[tcode]+":";
		      
		      apple = apple + ":";
		      
	      	// The report line is written without a flush or close of watcher anywhere in the
	      	// constructor.
	      	watcher.write(M.utos(apple + "\n"));
		      System.out.println(apple);
		    }
		  }
		}
	}

}
