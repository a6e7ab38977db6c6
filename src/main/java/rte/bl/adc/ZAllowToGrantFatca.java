/*
 * Builds a pipe-separated report of underwriting job records whose remark contains FATCA, mails it
 * as an attachment and then deletes the file. The constructor opens the shared output stream,
 * makeReport writes a header row and one row per qualifying job, and the stream is closed before
 * sendEmail attaches the file. Each row is assembled in the data field from lookups across
 * application, bank movement, distributor, branch, sales-structure and payment files, all keyed on
 * the application's tempPolicyNo or bank code. Jobs failing a check are only logged to standard
 * output.
 */
package rte.bl.adc;

import java.io.File;
import java.io.FileOutputStream;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.cimb.CIMB;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class ZAllowToGrantFatca{
    /**
     * Opened by the constructor, written only by makeReport and closed in the finally block before
     * the mail is sent.
     */
    FileOutputStream fout;
   public static void main(String []arg) throws Exception{
      try {
        // With no command-line arguments the run counts as a test; the flag only changes the mail
        // subject.
        boolean test=(arg.length>0?false:true);
        new ZAllowToGrantFatca(test);
      } catch (Exception e) {
        e.printStackTrace();
      }
   }
   ZAllowToGrantFatca(boolean test) throws Exception{
        String path="/tmp/Allow_to_Grant_Fatca.txt";
        fout=new FileOutputStream(path);
        try {
          makeReport();
        } finally {
          fout.close();
        }
        sendEmail(path, test);
   }
   private void sendEmail(String path, boolean test) throws Exception {
        TLMail mail = new TLMail();
        mail.attachFile(path);
        mail.setSender("report.owner@company.example");
        if (test) mail.setSubject("Allow to Grant Fatca (test)");
        else mail.setSubject("Allow to Grant Fatca");
        mail.addReceiver("report.owner@company.example");
        String[] content = {
            "Dear, Report Owner \n",
            "Attached with this e-mail is an case of allow to grant fatca all Bank. "
        		, " This Report with June and July"
            ,"\nGood luck,"
            ,"Report Owner"
        };
        String contents="";
        // Each content entry is followed by a newline, so the body is the lines joined in array
        // order.
        for (int i = 0;  i < content.length; i++)
            contents+=content[i] +"\n";
        mail.setContent(contents);
        PostMan man = new PostMan();
        man.sendMail(mail);
        man.close();
        // The file is removed only after sendMail and close return; a failure in either leaves it
        // in /tmp.
        new File(path).delete();

        
    }
   String[] field={
	   "Bank_Name","Bank_Branch_Name","Insure_Name","Plan_Code","Sum","Premium"
	   ,"SignDate","SubmitDate_BOD","SubmitDate_TLOnline","ApproveDate","BE_Name","BH_Name"
   };
   int len[]={4,100,100,4,9,9,8,8,8,8,100,100};
   Mrecord applFile;
   Mrecord jobbFile;
   /**
    * Row buffer shared across loop iterations and reset at the start of each job record.
    */
   String data="";
   void makeReport() throws Exception{     
      // The header has 14 pipe-terminated columns, matching the 14 '|'-terminated values appended
      // for each row below.
      fout.write(M.utos("\u00aa\u00d7\u00e8\u00cd\u00b8\u00b9\u00d2\u00a4\u00d2\u00c3|\u00ca\u00d2\u00a2\u00d2|\u00aa\u00d7\u00e8\u00cd - \u00ca\u00a1\u00d8\u00c5|\u00e1\u00ba\u00ba\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9|\u00b7\u00d8\u00b9\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9|\u00e0\u00ba\u00d5\u00e9\u00c2\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9|\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00e3\u00b9\u00e3\u00ba\u00a4\u00d3\u00a2\u00cd|\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00c3\u00d1\u00ba\u00e3\u00ba\u00a4\u00d3\u00a2\u00cd (BOD)|\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8 Submit TL Online|\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4\u00cd\u00cd\u00a1\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec|\u00aa\u00d7\u00e8\u00cd BE \u00b7\u00d5\u00e8\u00b4\u00d9\u00e1\u00c5|\u00aa\u00d7\u00e8\u00cd RBE/BH|\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00aa\u00d3\u00c3\u00d0\u00e0\u00ba\u00d5\u00e9\u00c2|teller|\n"));
	  // Every job file suffix is paired with every application prefix, giving 2 x 2 = 4 prefix
	  // scans.
	  String []sprefix={"5706","5707"};
	  String []prefix={"804","805"};
	  String temp="";
	  String temp1="";
	  Mrecord distributor=CFile.opens("distributor@cunderwrite");
	  Mrecord nbApplication=CFile.opens("nbapplication@cbranch");
      Mrecord scperson=CFile.opens("scperson@salesco");
      Mrecord scstruct=CFile.opens("scstruct@salesco");
      Mrecord	scbranch=CFile.opens("scbranch@salesco");
      Mrecord	 	paySubmit=CFile.opens("pay_dsubmit@cimb");
      Mrecord   	prepaidCredit =CFile.opens("prepaidcredit@adc");
      Mrecord   	bankMovement =CFile.opens("bankmovement@adc");
      Mrecord   	billPayment= CFile.opens("billpayment@adc");
      Mrecord   	bankBranch = CFile.opens("bankbranch@adc");
      Mrecord   	moveSale= CFile.opens("movesale@adc");
      Mrecord   	payin = CFile.opens("payin@adc");
      // Only these four files are started on an explicit key; the index chosen decides what their
      // later equal and great lookups match.
      if (!paySubmit.start(1)) throw new Exception("cannot start key 1 file "+paySubmit.name()+" Error:"+paySubmit.lastError());
	  if (!payin.start(1)) throw new Exception("cannot start key 1 file "+payin.name()+" Error:"+payin.lastError());
	  if (!billPayment.start(3)) throw new Exception("cannot start key 3 file "+billPayment.name()+" Error:"+billPayment.lastError());
      if (!prepaidCredit.start(1)) throw new Exception("cannot start key 1 file "+prepaidCredit.name()+" Error:"+prepaidCredit.lastError());
    for (int isprefix=0;isprefix<sprefix.length;isprefix++){  
	  applFile=CFile.opens("appln"+sprefix[isprefix]+"@cunderwrite");
	  jobbFile=CFile.opens("job"+sprefix[isprefix]+"@cunderwrite");
      for (int isprefixs=0;isprefixs<prefix.length;isprefixs++){   
        // equalGreat positions at the first key not below the prefix; the loop stops at the first
        // applicationNo outside it, e.g. the scan for "804" ends at the first "805" record.
        boolean thisWeek=jobbFile.equalGreat(prefix[isprefixs]);
	    while(thisWeek&&jobbFile.get("applicationNo").startsWith(prefix[isprefixs])){
        data ="";
        String bankBranchCode="";
        // Only jobs with processNo "03", FATCA in the remark, a receive date that passes the '0'
        // check, and matches in applFile, nbApplication and bankMovement reach the final branch
        // and produce a row.
        if(jobbFile.get("processNo").compareTo("03") != 0) {
        	System.out.println(jobbFile.name()+" applicationNo:" + jobbFile.get("applicationNo")+ " processNo:" + jobbFile.get("processNo") + " not 03");
        	
        }else if (jobbFile.get("remark").indexOf("FATCA")<0){
			System.out.println(jobbFile.name()+" applicationNo:" + jobbFile.get("applicationNo")+ " processNo:" + jobbFile.get("processNo") + " don't have FATCA in remark");						
        }else if(M.itis(jobbFile.get("psReceiveDate"),'0')) {
			System.out.println(jobbFile.name()+" applicationNo:" + jobbFile.get("applicationNo")+ " processNo:" + jobbFile.get("processNo")+ " psReceiveDate:" + jobbFile.get("psReceiveDate"));            
        }else if(!applFile.equal(jobbFile.get("applicationNo"))) {
			System.out.println(applFile.name()+" applicationNo:" + jobbFile.get("applicationNo")+ " not found");            
        }else if(!nbApplication.equal(applFile.get("tempPolicyNo"))) {
			System.out.println(nbApplication.name()+" tempPolicyNo:" + applFile.get("tempPolicyNo"));            
        }else if(!bankMovement.equal(applFile.get("agent").substring(0,3)+applFile.get("tempPolicyNo"))) {
			System.out.println(bankMovement.name()+" bankCode:" + applFile.get("agent").substring(0,3)+" tempPolicyNo:" + applFile.get("tempPolicyNo"));            
        }else{
        	String code=nbApplication.get("salesID");
        	// if the sale was moved after receipt, use the sales ID from before the move
        	if (moveSale.great(nbApplication.get("tempPolicyNo")+jobbFile.get("psReceiveDate"))){
        		if (moveSale.get("policyRef").equals(nbApplication.get("tempPolicyNo"))){
        			code=moveSale.get("oldSalesID");
        		}
        		
        	}
            // The branch code comes from the distributor structure ID: parentStrID when strID
            // starts with 'A' and the parent starts with 'B', or strID itself when it starts with
            // 'B'. For an ID "B123456789" substring(4,9) gives "56789", while the BankAssure.CIMB
            // case before conversion takes substring(6,9), "789". In any other case it stays
            // empty.
            if(distributor.equal(code)){
              if (distributor.get("strID").charAt(0)=='A'){
                if(distributor.get("parentStrID").charAt(0)=='B'){
                  if(applFile.get("agent").substring(0,3).compareTo(BankAssure.CIMB)==0 ) {
	                if(!CIMB.afterConvert()) bankBranchCode=distributor.get("parentStrID").substring(6,9);
	                else bankBranchCode=distributor.get("parentStrID").substring(4,9);
                   }else bankBranchCode=distributor.get("parentStrID").substring(4,9);
                 }				
              }else if (distributor.get("strID").charAt(0)=='B'){
                if(applFile.get("agent").substring(0,3).compareTo(BankAssure.CIMB)==0  ) {
	                if(!CIMB.afterConvert()) bankBranchCode=distributor.get("strID").substring(6,9);
	                else bankBranchCode=distributor.get("strID").substring(4,9);
                   }else bankBranchCode=distributor.get("strID").substring(4,9);
                 } 
             }							 					
          data+=BankAssure.abb(applFile.get("agent").substring(0,3))+"|";
          // The branch name is looked up by bank code plus branch code; a miss writes "Not found:"
          // followed by the code.
          if (!M.itis(bankBranchCode,' ')&&bankBranch.equal(applFile.get("agent").substring(0,3)+bankBranchCode))
              data+=bankBranch.get("bankBranchName")+"|";
          else data+="Not found:"+bankBranchCode+"|";
          data+=Prename.getAbb(applFile.get("preName")).trim() +" "+applFile.get("firstName")+" "+applFile.get("lastName")+"|";
          data+=nbApplication.get("planCode")+"|";
          data+=M.edits(applFile.get("lifeSum"))+"|";
          data+=M.edits(nbApplication.get("totalPremium"))+"|";
          data+=DateInfo.formatDate(1,bankMovement.get("signDate"))+"|";
          data+=DateInfo.formatDate(1,bankMovement.get("queueDate"))+"|";
	        // The submit-date column is filled from paySubmit only for the BankAssure.CIMB bank
	        // code; every other case writes a blank.
	        if(applFile.get("agent").substring(0,3).compareTo(BankAssure.CIMB)==0) {	
			    if (paySubmit.equal(nbApplication.get("tempPolicyNo")))
			       data+=DateInfo.formatDate(1,paySubmit.get("sysDate"))+"|";
			    else data+=" |";
				}else data+=" |";
          data+=DateInfo.formatDate(1,bankMovement.get("approveDate"))+"|";
           
           // For the two bank codes, the branch's salesID gives the first name column, and its
           // scstruct parentID gives the second. A failed person lookup writes the prefixed raw ID
           // instead of a name.
           if(applFile.get("agent").substring(0,3).compareTo(BankAssure.CIMB)==0||applFile.get("agent").substring(0,3).compareTo(BankAssure.BAY)==0) {	
          
          	if (scbranch.equal(BankAssure.charBank(applFile.get("agent").substring(0,3))+bankBranchCode)){
                 if (scperson.equal(BankAssure.charBank(applFile.get("agent").substring(0,3))+scbranch.get("salesID"))){
                   data+=scperson.get("firstName")+" "+scperson.get("lastName")+"|";
                 }else{
          		   data+=BankAssure.charBank(applFile.get("agent").substring(0,3))+scbranch.get("salesID")+"|";
                }
                 // scperson is repositioned here, so the second name is read from the parent's
                 // record, not the one found above.
                 if (scstruct.equal(BankAssure.charBank(applFile.get("agent").substring(0,3))+scbranch.get("salesID"))&&scperson.equal(BankAssure.charBank(applFile.get("agent").substring(0,3))+scstruct.get("parentID"))){
                     data+=scperson.get("firstName")+" "+scperson.get("lastName")+"|";
                 }else{
          		   data+=BankAssure.charBank(applFile.get("agent").substring(0,3))+scstruct.get("parentID")+"|";
                }
			}else{
          		   // Without a scbranch match both name columns fall back to the prefixed branch
          		   // code.
          		   data+=BankAssure.charBank(applFile.get("agent").substring(0,3))+bankBranchCode+" |";

          		   data+=BankAssure.charBank(applFile.get("agent").substring(0,3))+bankBranchCode+" |";

             }
								
            
            }else{
              // Other banks get two blank name columns.
              data+="  |";
              data+="  |";
            }
            
            // The pay date and teller come from the first source that matches, in order:
            // billPayment on key 3, then payin, then prepaidCredit. The last two use great plus an
            // equality check on tempPolicyNo.
            if (billPayment.equal(nbApplication.get("tempPolicyNo")))
           {
              data+=DateInfo.formatDate(1,billPayment.get("payDate"))+"|";
              data+=billPayment.get("teller_No")+"|";
           }else if (payin.great(nbApplication.get("tempPolicyNo"))&&payin.get("tempPolicyNo").compareTo(nbApplication.get("tempPolicyNo"))==0)
           {
              data+=DateInfo.formatDate(1,payin.get("payDate"))+"|";
              data+=payin.get("tellerNo")+"|";
           }else if (prepaidCredit.great(nbApplication.get("tempPolicyNo"))&&prepaidCredit.get("tempPolicyNo").compareTo(nbApplication.get("tempPolicyNo"))==0)
           {
              data+=DateInfo.formatDate(1,prepaidCredit.get("payDate"))+"|";
              data+=prepaidCredit.get("tellerNo")+"|";
           }else{
              // If no payment source matches, tempPolicyNo goes in the pay-date column and the
              // teller is left blank.
              data+=nbApplication.get("tempPolicyNo")+"|";
              data+="  |";
           }

         // A row is written only from this final branch, so each qualifying job yields exactly one
         // line.
         fout.write(M.utos(data+"\n"));
 	    }          
		// The scan advances in every case, including logged skips; the loop ends when next fails
		// or the prefix changes.
		thisWeek=jobbFile.next();
        }
     }
    }

    }

}
