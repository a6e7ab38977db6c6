/*
 * Builds a per-bank report of payments that carry no policy or submission number, saves it and
 * hands it to PreparePaymentWithoutAppMail. main either runs a fixed list of banks over a computed
 * date range or one branch and bank from five arguments, and each run is one constructor call. The
 * constructor fills tmpFile with one row per qualifying bill payment, prepaid credit or pay-in
 * record and adds counts and amounts per region into tmpSum. It then writes a text dump, builds
 * the spreadsheet and mails it. createTempFile must run first because every later step reads
 * tmpFile and tmpSum.
 */
package rte.bl.adc;

import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.GregorianCalendar;

import layout.bean.adc.BillpaymentBean;
import layout.bean.adc.BillpaymentRecord;
import layout.bean.adc.PayinBean;
import layout.bean.adc.PayinRecord;
import layout.bean.adc.PrepaidcreditBean;
import layout.bean.adc.PrepaidcreditRecord;

import manit.Layout;
import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.bl.adc.reconcile.paymentwithoutapp.PreparePaymentWithoutAppMail;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.external.SelectHoliYYYYCbranch;
import rte.bl.underwrite.datarequest.internal.SelectBillpaymentAdc;
import rte.bl.underwrite.datarequest.internal.SelectPayinAdc;
import rte.bl.underwrite.datarequest.internal.SelectPrepaidcreditAdc;

import utility.cfile.TempFile;
import utility.cfile.XTempList;
import utility.salesco.SalesCo;
import utility.salesco.SalesCoForSearchAndBl;
import utility.support.Branch;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/*
 * Collects bill payment, prepaid credit and pay-in records that have no application yet,
 * writes them to a report file and mails it.
 */

public class PreparePaymentWithoutApp {
	String tlBranch ;
	String bankCode ;
	/**
	 * Holds one detail row per unmatched payment, keyed on payDate; it is rebuilt by each
	 * createTempFile call.
	 */
	TempFile tmpFile ;
	/**
	 * Holds per-region totals keyed on regionCode; only regions preloaded in createTempFile ever
	 * get counted.
	 */
	TempFile tmpSum ;
	/**
	 * Directory that printReport saves the spreadsheet into; the mail step gets the same path to
	 * find the attachment.
	 */
	String pathFileName = "/tmp/";
   public static void main(String[] args){

      String  bankCode = "" ;
      String  tlBranch = "";
      String  beginPayDate = M.clears('0',8) ;
      String  endPayDate = M.clears('0',8) ;
      String  flagSendMail = "N"  ;
  
      /*
       *  beginPayDate  First Date for find data in Db
       */

      
      String beginPayDateBay = "25540901" ;
      String beginPayDateCIMB = "25540101" ;
      String beginPayDateTCRB = "25540101";
      String beginPayDateTISCO = "25540101";
      String beginPayDateICBC = "25560801"  ;
      String beginPayDateTITUS = "25590801"  ;
      String beginPayDateGBB = "25601115" ;
      
      try {
		  if(args.length == 0)
		  {
			// With no arguments the run date is today, with 543 added to the calendar year so it
			// matches the stored eight-digit dates.
			Calendar today = new GregorianCalendar();
			String sendDate = String.format("%04d%02d%02d", today.get(Calendar.YEAR) + 543,
					today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));

				// Holidays stop the whole batch: the exception reaches the catch in main before
				// any bank is processed.
				if(isHoliday(sendDate))
				{
					throw new Exception("Today is Holiday");
				}			
				
				// Default flag X applies when the day is neither a send day nor the 15th or month
				// end.
				endPayDate = sendDate;
				flagSendMail = "X";
				// On a working day with an even day of month the date is returned and the flag
				// becomes Y; otherwise all zeros come back and the defaults stand. For example
				// 25611220 gives Y, while 25611221 keeps X unless a later check sets Y.
				String s = sendAsDateForBOD(sendDate);
				if(!M.itis(s,'0'))
				{
					endPayDate = s;
				 	flagSendMail = "Y";
					System.out.println("send data as date="+endPayDate+" on "+sendDate+ " -> to BOD");
				}
	
				System.out.println("send data as date="+endPayDate+" on "+sendDate+ " -> to Bay");
				
				//also send mail on the 15th and on the last day of the month
				if(endPayDate.substring(6).compareTo("15") == 0 ) {					
					flagSendMail = "Y";
				}					
				else if(M.nextdate(endPayDate, 1).substring(6).compareTo("01") == 0) {				
					flagSendMail = "Y";
				} 		
				
				// The runs go one after another in the same thread, and each one overwrites
				// /tmp/billpayment.txt, so only the last run's dump remains.
				new PreparePaymentWithoutApp("791", "905", "25611221", "25611221", flagSendMail);
				new PreparePaymentWithoutApp(BankAssure.codeOfBranch(BankAssure.BAY), BankAssure.BAY, beginPayDateBay,   endPayDate, flagSendMail);
				new PreparePaymentWithoutApp(BankAssure.codeOfBranch(BankAssure.CIMB), BankAssure.CIMB, beginPayDateCIMB,   endPayDate, flagSendMail);
				new PreparePaymentWithoutApp(BankAssure.codeOfBranch(BankAssure.TCRB), BankAssure.TCRB, beginPayDateTCRB,   endPayDate, flagSendMail);
								
				new PreparePaymentWithoutApp(BankAssure.codeOfBranch(BankAssure.ICBC), BankAssure.ICBC, beginPayDateICBC,   endPayDate, flagSendMail);		

				new PreparePaymentWithoutApp(BankAssure.codeOfBranch(BankAssure.TISCO), BankAssure.TISCO, beginPayDateTISCO,   endPayDate, flagSendMail);	
				new PreparePaymentWithoutApp(BankAssure.TLBRANCH_CIMB_TLP, BankAssure.CIMB, beginPayDateCIMB,   endPayDate, flagSendMail);
				new PreparePaymentWithoutApp(BankAssure.TLBRANCH_TCRB_TLP, BankAssure.TCRB, beginPayDateTCRB,   endPayDate, flagSendMail);
				new PreparePaymentWithoutApp(BankAssure.codeOfBranch(BankAssure.BAF), BankAssure.BAF,  beginPayDateTITUS,  endPayDate, flagSendMail);	
				new PreparePaymentWithoutApp(BankAssure.codeOfBranch(BankAssure.ORICO), BankAssure.ORICO,  beginPayDateTITUS,  endPayDate, flagSendMail);					
				new PreparePaymentWithoutApp(BankAssure.codeOfBranch(BankAssure.JMT), BankAssure.JMT, beginPayDateTITUS,  endPayDate, flagSendMail);
				new PreparePaymentWithoutApp(BankAssure.codeOfBranch(BankAssure.WLC), BankAssure.WLC, beginPayDateTITUS,  endPayDate, flagSendMail);
				new PreparePaymentWithoutApp(BankAssure.codeOfBranch(BankAssure.TOYOTA), BankAssure.TOYOTA, beginPayDateTITUS, endPayDate, flagSendMail);
				new PreparePaymentWithoutApp(BankAssure.codeOfBranch(BankAssure.AMN), BankAssure.AMN, beginPayDateTITUS,  endPayDate, flagSendMail);
				new PreparePaymentWithoutApp(BankAssure.codeOfBranch(BankAssure.COOP), BankAssure.COOP, beginPayDateTITUS,  endPayDate, flagSendMail);
				new PreparePaymentWithoutApp(BankAssure.codeOfBranch(BankAssure.COOP2), BankAssure.COOP2, beginPayDateTITUS,  endPayDate, flagSendMail);
				new PreparePaymentWithoutApp(BankAssure.codeOfBranch(BankAssure.NISSAN), BankAssure.NISSAN, beginPayDateTITUS, endPayDate, flagSendMail);
				new PreparePaymentWithoutApp(BankAssure.codeOfBranch(BankAssure.SGF), BankAssure.SGF, beginPayDateTITUS,  endPayDate, flagSendMail);		
				new PreparePaymentWithoutApp(BankAssure.codeOfBranch(BankAssure.PPC), BankAssure.PPC, beginPayDateTITUS,  endPayDate, flagSendMail);	
				new PreparePaymentWithoutApp(BankAssure.codeOfBranch(BankAssure.PLS), BankAssure.PLS, beginPayDateTITUS,  endPayDate, flagSendMail);
				new PreparePaymentWithoutApp(BankAssure.codeOfBranch(BankAssure.ISUZU), BankAssure.ISUZU, beginPayDateTITUS,  endPayDate, flagSendMail);
				new PreparePaymentWithoutApp(BankAssure.codeOfBranch(BankAssure.SGC), BankAssure.SGC, beginPayDateTITUS,  endPayDate, flagSendMail);
				new PreparePaymentWithoutApp(BankAssure.codeOfBranch(BankAssure.GBB), BankAssure.GBB, beginPayDateGBB,  endPayDate, flagSendMail);

				
		    }
		  else
		  {
		  // Only the argument count, the length of the begin date and the flag are checked;
		  // branch, bank and end date pass through as given.
		  if(args.length != 5 )
		  {
			  System.out.println("PreparePaymentWithoutApp <tlBranch> <bankCode> <beginPayDate>  <endPayDate> <flagSendMail Y:N>");
			  System.exit(0);
		  }
	      if(args[2].length() != 8)
	      {
	      System.out.println("Invalid Date");
	      System.exit(0);
	      }
		  // The flag must be exactly one character from Y, N, X or T.
		  if(args[4].length()!=1
			 || "YNXT".indexOf(args[4])==-1) {
	    	  System.out.println("Flag Send Mail must be Y or N or X or T");
	    	  System.exit(0);
	      }		  
	      	tlBranch  = args[0];
		    bankCode  = args[1];
		    
		    // Only TLP branches use the begin date from the command line. For the listed banks the
		    // start date is fixed in code, and any other bank keeps the initial M.clears value.
		    if(Branch.isTLP(tlBranch)) {
		    	beginPayDate = args[2];
		    }
		    else if(bankCode.compareTo(BankAssure.CIMB)==0){ 		    
		    	beginPayDate = beginPayDateCIMB;			    
		    }	else if(bankCode.compareTo(BankAssure.BAY)==0){ 		    
		    	beginPayDate = beginPayDateBay ;		
		    }
			else if(bankCode.compareTo(BankAssure.TCRB)==0){ 
				beginPayDate = beginPayDateTCRB; 
			}
			else if(bankCode.compareTo(BankAssure.ICBC)==0){ 
				beginPayDate = beginPayDateICBC; 
			} else if(bankCode.compareTo(BankAssure.TISCO)==0){ 
				beginPayDate = beginPayDateTISCO; 
			} else if(bankCode.compareTo(BankAssure.GBB)==0){ 
				beginPayDate = beginPayDateGBB; 
			}
			
		    // Unlike the begin date, the end date and flag always come from the arguments.
		    endPayDate = args[3];
		    flagSendMail = args[4];
		    
		   new PreparePaymentWithoutApp(tlBranch, bankCode, beginPayDate,   endPayDate, flagSendMail);
		   
		  }
		    System.out.println("PreparePaymentWithoutApp() bankCode = "+tlBranch+bankCode+" beginPayDate = "+ beginPayDate + " endPayDate = "+ endPayDate + " flagSendMail = " + flagSendMail) ;
      }catch(Exception e) {
	       System.out.println("Exception : "+e.getMessage());
	       System.exit(1);
      }finally {
		  System.exit(0);
	  }  
   }   

   /**
    * Runs the whole job for one branch and bank: it builds the temp files, scans the three
    * sources, dumps the rows, writes the spreadsheet and mails it. Any failure prints the stack
    * trace and calls System.exit, which also stops the runs that main would start after this one.
    */
   public PreparePaymentWithoutApp(String tlBranch, String bankCode, String beginPayDate,   String endPayDate, String flagSendMail) {
	     this.tlBranch = tlBranch ;
	     this.bankCode = bankCode ;
	     try{	    	
		     createTempFile() ;
		     System.out.println("-----before find");
		     // BAY bill payments are tested on tempPolicyNo and all other banks on submitNo.
		     String fldCon = BankAssure.BAY.compareTo(bankCode)==0?"tempPolicyNo":"submitNo";
		     XTempList billFile = (new SelectBillpaymentAdc()).selectBetweenPayDate(bankCode, beginPayDate, endPayDate);
			 System.out.println("billFile size = " + billFile.recordSize());
			 
		     // A bill payment is kept only when all four tests pass: the chosen number field is
		     // blank or all zeros, branchTL equals this branch, it is not an ICBC CRC transaction,
		     // and matched is N.
		     for(boolean ok = billFile.first() ; ok ;ok= billFile.next()) {
				System.out.println("~ " + billFile.get(fldCon));
				 
	        	 if((billFile.get(fldCon).trim().length()<=0 || M.itis(billFile.get(fldCon), '0') ) 
	        		&& billFile.get("branchTL").compareTo(tlBranch)==0
	        		&& !(bankCode.compareTo(BankAssure.ICBC)==0 && billFile.get("txCode").compareTo("CRC") == 0)
	        		&& billFile.get("matched").compareTo("N")==0) {
				    	System.out.println("-----set Data to Temp");
	        		    setDataToTemp(billFile.getRecord(BillpaymentRecord.getRecord(BillpaymentBean.newInstance())));
	        	 } 
		     }
		     			
		     // Prepaid credit records are read for every bank except BAY, and the query is already
		     // limited to tlBranch.
		     if(bankCode.compareTo(BankAssure.BAY)!=0) {				 
				 XTempList crcFile = (new SelectPrepaidcreditAdc()).selectByBankCodeBetweenPayDate(bankCode, beginPayDate, endPayDate, tlBranch);
				 System.out.println("crcFile size = " + crcFile.recordSize());
			     for(boolean st = crcFile.first() ; st ; st = crcFile.next())
		    	 {	
			    	
					 // A credit row is kept only when both tempPolicyNo and submitNo are blank and
					 // transStatus starts with N.
					 if(crcFile.get("tempPolicyNo").trim().length()==0 && 
						crcFile.get("submitNo").trim().length()==0 && 
						crcFile.get("transStatus").charAt(0)=='N')
					 {
					    setCreditToTemp(crcFile.getRecord(PrepaidcreditRecord.getRecord(PrepaidcreditBean.newInstance())));
					 }
				}//for
		     }//if(bankCode.compareTo(BankAssure.BAY)!=0) 
		     System.out.println("---------check isTLP--------------");
		     // Pay-in records are read only for TLP branches. Rows with no policy or submit number
		     // are kept unless their status starts with S, C or R.
		     if(Branch.isTLP(tlBranch)) {
	
			     XTempList payFile = (new SelectPayinAdc()).selectBetweenPayDate(tlBranch, bankCode, beginPayDate, endPayDate);
				 System.out.println("payFilr size = " + payFile.recordSize());
			     for(boolean st = payFile.first() ; st ; st = payFile.next())
		    	 {				    	
				    if(payFile.get("tempPolicyNo").trim().length()==0 && payFile.get("submitNo").trim().length()==0
				    &&	payFile.get("payinStatus").charAt(0)!='S'	&&	payFile.get("payinStatus").charAt(0)!='C'
					&& payFile.get("payinStatus").charAt(0)!='R'	
				    ) {
				    	  setPayinToTemp(payFile.getRecord(PayinRecord.getRecord(PayinBean.newInstance())));		
				    }
					
			     }//for
		     }
		     
		     System.out.println("-----set Data to Temp OK");		    		
    
		     // The text dump is written before the spreadsheet so both reflect the same tmpFile
		     // contents.
		     saveToDisk();
		     // For example, bank abbreviation XYZ, endPayDate 25611221 and branch 791 give
		     // PWOA_XYZ_181221_791.xls.
		     String attachFileName = new StringBuilder().append("PWOA_").append(BankAssure.abb(bankCode)).append("_")
		     							   .append(formatDateForFileName(endPayDate) ).append("_")
		     							   .append(tlBranch).append(".xls")
		     							   .toString();

		     printReport(bankCode, beginPayDate,   endPayDate,attachFileName);
			    
		    	// The flag is passed on unchanged; PreparePaymentWithoutAppMail decides what Y, N,
		    	// X or T mean.
		    	new PreparePaymentWithoutAppMail().sendMail(tlBranch,bankCode, endPayDate,pathFileName, attachFileName, flagSendMail) ;
		     System.out.println("PreparePaymentWithoutApp Complete !!!");
		  
	     }catch(Exception e) {
		     System.out.println("ERROR:"+e.getMessage());
		     e.printStackTrace();
		     System.exit(1);
	     }

   }

   /**
    * Copies one bill payment into tmpFile and adds it to its region's total. The region code and
    * branch name come from SalesCoForSearchAndBl using the bank code and the branch code set to
    * five characters.
    */
   void setDataToTemp(Record r) throws Exception
   {   	   	
	    UserInfo user = UserInfo.getInstance();
	    tmpFile.initRecord(' ');
	    tmpFile.set("payDate",r.get("payDate"));
	    tmpFile.set("company_accountNo",r.get("company_accountNo"));
	    tmpFile.set("amount",r.get("amount"));
	    // The looked-up region is set to four characters so it matches the regionCode key of
	    // tmpSum.
	    tmpFile.set("regionCode",M.setlen(SalesCoForSearchAndBl.getRegionCode(UserInfo.getInstance(), r.get("bankCode"),M.setlen(r.get("branchCode"),5)),4) );
	    tmpFile.set("branchCode",r.get("branchCode"));
	    tmpFile.set("bankBranchName",SalesCoForSearchAndBl.getBranchName(user, r.get("bankCode"),M.setlen(r.get("branchCode"),5)));
	    tmpFile.set("teller_No",r.get("teller_No"));
	    tmpFile.set("payDate",r.get("payDate"));
	    tmpFile.set("payTime",r.get("payTime"));
	    tmpFile.set("txCode",r.get("txCode"));
	    // The prefix and first name are joined with no space, and a space comes before the last
	    // name.
	    tmpFile.set("cust_name",r.get("cust_preName").trim()+r.get("cust_firstName").trim()+" "+r.get("cust_lastName").trim());
	    String idNo = r.get("reference2");
	    // ICBC rows report the card number as the ID, while all other banks use reference2.
	    if(r.get("bankCode").compareTo(BankAssure.ICBC)==0) {idNo = r.get("cardNo");}
	    tmpFile.set("idNo",idNo);
	    tmpFile.set("tempPolicyNo",r.get("tempPolicyNo"));
		tmpFile.add();
		
		// Totals change only when tmpSum.equal finds the region. The count goes up by one and the
		// amount is added with 2 decimals, so 100.50 on top of 200.25 gives 300.75; rows from
		// unknown regions stay in the detail but not in the summary.
		if(tmpSum.equal(tmpFile.get("regionCode"))) {
	        tmpSum.set("count",M.addnum(tmpSum.get("count"),"1"));
	        tmpSum.set("amount",M.addnum(tmpSum.get("amount"),tmpFile.get("amount"),2));
		    tmpSum.update();
		} 
		
   }
   /**
    * Copies one prepaid credit record into tmpFile after printing all its fields. It has no branch
    * lookup, so region and branch are fixed at 0000.
    */
   void setCreditToTemp(Record r) throws Exception
   {   	   

     	String[] fieldNames = r.layout().fieldName();
        for(String fieldName : fieldNames )
        {
     		System.out.println(fieldName + " : " + r.get(fieldName));
        }
   
	    tmpFile.initRecord(' ');
	    tmpFile.set("payDate",r.get("payDate"));
	    tmpFile.set("company_accountNo",r.get("accountNo"));
	    tmpFile.set("amount",r.get("amount"));
	    // Because the region is 0000, these rows reach tmpSum only if createTempFile loaded a 0000
	    // region.
	    tmpFile.set("regionCode","0000");
	    tmpFile.set("branchCode","0000");
	    tmpFile.set("bankBranchName","" );
	    tmpFile.set("teller_No",r.get("tellerNo"));
	    tmpFile.set("payDate",r.get("payDate"));
	    tmpFile.set("payTime",r.get("payTime"));
	    // The txCode is forced to CRC, whatever the source record holds.
	    tmpFile.set("txCode","CRC");
	    tmpFile.set("cust_name",r.get("ownFirstName").trim()+r.get("ownLastName").trim());
	    tmpFile.set("idNo",r.get("creditNo"));
	    tmpFile.set("tempPolicyNo",r.get("tempPolicyNo"));
		tmpFile.add();
		
		
		if(tmpSum.equal(tmpFile.get("regionCode"))) {
	        tmpSum.set("count",M.addnum(tmpSum.get("count"),"1"));
	        tmpSum.set("amount",M.addnum(tmpSum.get("amount"),tmpFile.get("amount"),2));
		    tmpSum.update();
		} 
   }


   /**
    * Copies one pay-in record into tmpFile after printing its fields. It has no time or ID in the
    * source, so payTime is set to zeros and idNo is left blank.
    */
   void setPayinToTemp(Record r) throws Exception
   {   	   
   
      	String[] fieldNames = r.layout().fieldName();
         for(String fieldName : fieldNames )
         {
      		System.out.println("~~ "+fieldName + " : " + r.get(fieldName));
         }
   
	    tmpFile.initRecord(' ');
	    tmpFile.set("payDate",r.get("payDate"));
	    tmpFile.set("company_accountNo",r.get("accountNo"));
	    tmpFile.set("amount",r.get("amount"));
	    tmpFile.set("regionCode","0000");
	    tmpFile.set("branchCode","0000");
	    tmpFile.set("bankBranchName","" );
	    tmpFile.set("teller_No",r.get("tellerNo"));
	    // 000000 still passes through formatTime as 00:00:00 in the text dump.
	    tmpFile.set("payTime","000000");
	    tmpFile.set("txCode",r.get("transType"));
	    tmpFile.set("cust_name",r.get("preName").trim()+r.get("firstName").trim()+" "+r.get("lastName").trim());
	    tmpFile.set("idNo","");
	    tmpFile.set("tempPolicyNo",r.get("tempPolicyNo"));
		tmpFile.add();
		
		
		if(tmpSum.equal(tmpFile.get("regionCode"))) {
	        tmpSum.set("count",M.addnum(tmpSum.get("count"),"1"));
	        tmpSum.set("amount",M.addnum(tmpSum.get("amount"),tmpFile.get("amount"),2));
		    tmpSum.update();
		} 
   }
   
   
   /**
    * Builds the detail and summary temp files and seeds the summary with one zeroed row per region
    * found among the distributors. It must run before any set*ToTemp call, which read both files.
    */
   void createTempFile() throws Exception
   {
	System.out.println("to createTempFile()");	
	String[] keyField ={"payDate"} ;

	String[] fieldName = {"payDate","company_accountNo", "amount", 
				 															 "regionCode", "branchCode", 
																			 "bankBranchName","teller_No",
 															      		 "payDate","payTime","txCode",
																			 "cust_name","idNo","tempPolicyNo"
     } ;  	
	 
	// The field names, types, lengths and scales are parallel arrays: entry i of each describes
	// the same field, so all four must stay the same length and order.
	int[] fieldLength = {    8,10,  13, 4,5,60, 4,8,6,3,76,20,8   } ;
	int[] scale = {             0, 0,   2,     0, 0,   0, 0, 0, 0, 0, 0,   0, 0} ;
	char[] fieldType = { 'T','T','N','T','T','T','T', 'T','T','T','T','T','T'} ; 
	
	// The summary has three columns: regionCode as a four-character key, count as four-character
	// text and amount as numeric 13 with 2 decimals.
	String[] sKey = {"regionCode"} ;	
	String[] sField = {"regionCode","count","amount"} ;
	char[] sType = {'T','T','N'} ; 
	int[]  sLen = {    4,4,13 } ;
	int[]  sScale = {0,0,2} ;	
	
	tmpFile = getTempFile(fieldName, fieldType,  fieldLength, scale, new String[][]{keyField}); 
	tmpSum    = getTempFile(sField,   sType, sLen , sScale, new String[][]{sKey});	
	
    XTempList dst = (new CunderwriteCenter()).selectDistributorStartWithStrID("D025");
    System.out.println("~ dst size : " + dst.recordSize());
    String rcode ;
   	for(boolean ok = dst.first() ; ok ;ok = dst.next()) {
   		// The region code is characters 5 to 8 of strID, so a strID shorter than 9 characters
   		// would throw here.
   		rcode=dst.get("strID").substring(5, 9);

		// Rows start zero-filled so the first M.addnum on count and amount adds to 0.
		tmpSum.newRecord();
		tmpSum.initRecord('0');
		tmpSum.set("regionCode",rcode );
		tmpSum.add();		
   	}		
    
	System.out.println("createTempFile OK");

  }
 
  /**
   * Builds a Layout from the parallel field arrays, attaches it to a buffered Record and wraps
   * that in a TempFile. Each inner array of key becomes one key, numbered in order.
   */
  private TempFile getTempFile(String[] field, char[] type, int[] len, int[] scale, String[][] key)
  {
    Layout layout = new Layout();
    for(int i = 0 ; i < field.length ; ++i)
    {
      layout.field(field[i], type[i], len[i], scale[i]);
    }
    Record record = new Record();
    record.setLayout(layout);
    record.setBuffer();

    TempFile temp = new TempFile(record);
    temp.setNoOfKey(key.length);
    for(int i = 0 ; i < key.length ; ++i)
    {
    	temp.setKey(i, key[i]);
    }

    return temp;
  }   

   
   /**
    * Hands both temp files to PreparePaymentWithoutAppView, which builds the workbook, and saves
    * it as pathFileName plus the attachment name, the file the mail step then attaches.
    */
   void printReport(String bankCode, String beginPayDate,   String endPayDate, String attachFileName) throws Exception
   {
	   System.out.println("In Print Report === tmpFile.first()"+tmpFile.first()
		   	         + " " + bankCode + " " + beginPayDate + " " + endPayDate+ " " + tmpSum);
   	   PreparePaymentWithoutAppView book = 
		                 new PreparePaymentWithoutAppView(tmpFile, bankCode, beginPayDate,  endPayDate, tmpSum);
   	   System.out.println("call printReport");
   	   book.printReport();
   	   System.out.println("after Save");
   	   book.saveBook(pathFileName + attachFileName );
   	   System.out.println("after Print");
   }
   
   

   /**
    * Writes every tmpFile row to /tmp/billpayment.txt as one pipe-separated line ending in CRLF,
    * encoded with M.utos. The file is truncated on every call, and the finally block closes it
    * even when a write fails.
    */
   void saveToDisk()  throws Exception
   {
       FileOutputStream fout = new FileOutputStream("/tmp/billpayment.txt");
       try {
       String line;
       for(boolean ok = tmpFile.first() ; ok ;ok= tmpFile.next()) {
    	    // The double bar after the first date leaves an empty second column. Account, region
    	    // and branch name are padded to 10, 4 and 60 characters, and the other fields are
    	    // written as stored.
    	    line = formatDate(tmpFile.get("payDate")) + "|" +"|"
			+ SalesCo.padding(10, tmpFile.get("company_accountNo"),' ')+"|"	
			+tmpFile.get("amount") + "|"
		    + SalesCo.padding(4, tmpFile.get("regionCode"),' ')+"|"
		    +tmpFile.get("branchCode") + "|"
		    + SalesCo.padding(60, tmpFile.get("bankBranchName"),' ')+"|"
		    +tmpFile.get("teller_No") + "|"
		    + formatDate(tmpFile.get("payDate")) + "|"
		    + formatTime(tmpFile.get("payTime")) + "|"
		    +tmpFile.get("txCode") + "|"
		    +tmpFile.get("cust_name")
    	   +"\r\n";
            fout.write(M.utos(line));
       }
       } finally {
           fout.close();
       }
  }
  
   
   /**
    * Turns yyyyMMdd into a six-character yyMMdd after subtracting 543 from the year, so 25611221
    * becomes 2018 and then 181221.
    */
   String formatDateForFileName(String date)
   {
	   return new StringBuilder().append(M.subnum(date.substring(0, 4),"543").substring(2))
	   							 .append(date.substring(4,6))
	   							 .append(date.substring(6))
	   							 .toString();
	   
   }
	  
   /**
    * Turns yyyyMMdd into d/M/yyyy, and parseInt drops leading zeros, so 25611205 becomes
    * 5/12/2561. The year is printed as stored, with no subtraction.
    */
   String formatDate(String day)  throws Exception
   {
	   return Integer.parseInt(day.substring(6)) + "/" +
	          Integer.parseInt(day.substring(4, 6)) + "/" + day.substring(0, 4);
   }
   
   /**
    * Splits an hhmmss string into hh:mm:ss, so 093015 becomes 09:30:15; any characters after the
    * sixth stay in the seconds part.
    */
   String formatTime(String time)   throws Exception
   {
      return time.substring(0, 2) + ":" + time.substring(2, 4) + ":" + time.substring(4);
   }

   
   //for check Date are holiday return TRUE
   public static boolean isHoliday(String date) throws Exception{

	   boolean holiday = false;
	   int wday = DateInfo.dayOfWeek(date);
	   // Day numbers 1 and 7 from DateInfo.dayOfWeek count as holidays at once, with no table
	   // lookup.
	   if (wday==1 || wday==7) return true;	   

		   // Fetches the holiday rows for the date's year and month, then compares each dayOfMonth
		   // with the last two characters of the date.
		   XTempList fh = (new SelectHoliYYYYCbranch()).selectByMM(date.substring(0, 4),date.substring(4, 6));
		   System.out.println(" fh size = " + fh.recordSize());
		   for(boolean ok = fh.first() ; ok ;  ok= fh.next())
		   {
			   // The match is an exact string match, so the stored dayOfMonth must be two digits
			   // with a leading zero, like 05, to match.
			   if(fh.get("dayOfMonth").equals(date.substring(6)))
			   {
				   return true;
			   }
		   	}	   

	  return holiday;
	}
   
   /**
    * Returns the date itself only on a working day whose day of month is even, and otherwise
    * returns eight zeros, which main detects with M.itis.
    */
   public static String sendAsDateForBOD(String date) throws Exception {
	   if(isHoliday(date)) return "00000000";
	   // The last two digits give the day of month. For example 25611220 gives 20 % 2 = 0, so it
	   // is a send day, while 25611221 gives 1.
	   int i = (Integer.parseInt(date.substring(6,8))%2);
	  
	   if(i==0) return date;
	   else return "00000000";		      
   }
   
}
