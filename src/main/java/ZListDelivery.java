/*
 * Builds pipe-separated delivery reports under /tmp from the delivery@adc records. Each delivery
 * whose sendDate is set and not after the given date is matched to its application. It then takes
 * status, customer id and address from either the mortgage certificate or the policy master. Live
 * policies are tied to a bank branch by walking the distributor tree from the sales id. Each row
 * goes to one of seven files chosen by the derived branch code, and unmatched deliveries go to
 * ZListDeliveryErr.txt as the policy number and a stage number.
 */
import insure.PlanType;

import java.io.FileOutputStream;

import manit.M;
import manit.Mrecord;

import utility.adc.BF;
import utility.address.AddressFnc;
import utility.cfile.CFile;

public class ZListDelivery{
  public static void main(String[] argc){
    try {
      System.out.println("args.length=" + argc.length);
      // With no argument a built-in cut-off date is used; otherwise the first argument becomes the
      // cut-off compared against sendDate.
      if (argc.length==0){new ZListDelivery("25561130");}
      else{new ZListDelivery(argc[0]);}

    } catch (Exception ef) {
      System.out.println("ZListDelivery.main() error="+ef.getMessage());
      System.exit(1);
    }
  }
  /**
   * Cut-off date copied from the constructor argument; the delivery loop compares against the
   * argument itself.
   */
  String atDate = "";
  ZListDelivery(String parms){
  try{   
	  String outPathString;
	  String outfilenameTCRB;
	  String outfilenameCIMB;
	  String outfilenameBAY;
	  String outfilenameTSC;
	  String outfilenameKK0;
	  String outfilenameICBC;
	  String outfilenameXXX;
	  String branchCode="";
	  
	  outPathString="/tmp/";
	  outfilenameTCRB="ZListDeliveryTCRB.txt";
	  outfilenameCIMB="ZListDeliveryCIMB.txt";
	  outfilenameBAY="ZListDeliveryBAY.txt";
	  outfilenameTSC="ZListDeliveryTSC.txt";
	  outfilenameKK0="ZListDeliveryKK0.txt";
	  outfilenameICBC="ZListDeliveryICBC.txt";
	  outfilenameXXX="ZListDeliveryXXX.txt";
      atDate = parms;
      String lastMonth = atDate;  

      System.out.println("atDate = " + lastMonth);
      // Each FileOutputStream creates or truncates its file, so every run replaces the previous
      // reports.
      FileOutputStream out1 = new FileOutputStream(outPathString + outfilenameTCRB);
      FileOutputStream out2 = new FileOutputStream(outPathString + outfilenameCIMB);
      FileOutputStream out3 = new FileOutputStream(outPathString + outfilenameBAY);      
      FileOutputStream out4 = new FileOutputStream(outPathString + outfilenameTSC);
      FileOutputStream out5 = new FileOutputStream(outPathString + outfilenameKK0);
      FileOutputStream out6 = new FileOutputStream(outPathString + outfilenameICBC);
      FileOutputStream out7 = new FileOutputStream(outPathString + outfilenameXXX);
      
      // Error lines are policyNo|code, where code 1 means no application, 2 no certificate, 3 no
      // certificate detail, 4 no policy master and 5 no contact address record.
      FileOutputStream err = new FileOutputStream(outPathString + "ZListDeliveryErr.txt");
      try{
      // Headers are written first, so each of the seven files has a header line even when no row
      // is routed to it.
      header(out1,out2,out3,out4,out5,out6,out7);

      Mrecord delivery = CFile.opens("delivery@adc");
      Mrecord nbapln= CFile.opens("nbapplication@cbranch");
      Mrecord name = CFile.opens("name@mstperson");
      Mrecord addr = CFile.opens("address@mstperson");
      Mrecord mst = CFile.opens("ordmast@mstpolicy");
      Mrecord cert = CFile.opens("cert@mortgage");
      Mrecord detcert = CFile.opens("detcert@mortgage");
      
      Mrecord distributor = CFile.opens("distributor@cunderwrite");
      // Second handle on the same distributor file: distributoragent holds the sales agent's
      // record while distributor is moved up the tree.
      Mrecord distributoragent = CFile.opens("distributor@cunderwrite");
      Mrecord bankbranch = CFile.opens("bankbranch@adc");
      
      nbapln.start(3);
      distributor.start(3);
      
      
      String str = "";
      String statplicy="",contactAddressID="",custData="";
      // Deliveries are read in file order with first/next, and each one is handled on its own; a
      // failed lookup after the application only skips that delivery through continue.
      for(boolean flg = delivery.first(); flg; flg = delivery.next()){
    	  // sendDate is compared as a string, so it must share one fixed-width format with parms
    	  // for the at-or-before test to hold.
    	  if(!M.itis(delivery.get("sendDate"),'0') && delivery.get("sendDate").compareTo(parms)<=0){
    	      if (!nbapln.equal(delivery.get("policyNo"))){ 
    	          err.write(M.utos(delivery.get("policyNo")+"|"+"1"+"\n"));
    	      }else{
    	    	  // Mortgage plans keep the application's salesID; for other plans it is replaced
    	    	  // by the master's salesID below.
    	    	  String getCall = nbapln.get("salesID");
    	    	  String picCode="";
    	    	  String branchName="";
    	    	  String bankcode = "";
    	    	  String bankbranchname = "";
	    		  // branchCode and the bankbranch record are reset for every delivery, so a
	    		  // delivery with no distributor match gets an empty branch code and lands in
	    		  // ZListDeliveryXXX.txt.
	    		  branchCode="";
	    		  BF.initRecord(bankbranch);
    	    	  
    	    	  // mortgage plans take status, name and address from the certificate
    	    	  if (PlanType.isBankMRTA(nbapln.get("planCode"))){
    	    		  // Certificate and detail are both keyed by planCode followed by policyNo;
    	    		  // the detail supplies the address as address1 and address2 joined by a
    	    		  // space.
    	    		  if(!cert.equal(nbapln.get("planCode") + delivery.get("policyNo"))){
    	    	       	  err.write(M.utos(delivery.get("policyNo")+"|"+"2"+"\n"));
    	    	       	  continue;
        	    	  }else
        	    		  if(!detcert.equal(nbapln.get("planCode") + delivery.get("policyNo"))){
        	    			  err.write(M.utos(delivery.get("policyNo")+"|"+"3"+"\n"));
        	    			  continue;
            	    	  }else{
            	    		  statplicy = cert.get("statCer");
            	    		  custData = cert.get("nameID");
            	    		  contactAddressID = detcert.get("address1") + " " + detcert.get("address2");
            	    	  }
    	    	  }else{
	    	    	  if (!mst.equal(delivery.get("policyNo"))){
	    	    	      err.write(M.utos(delivery.get("policyNo")+"|"+"4"+"\n"));
	    	    	      continue;
	    	    	  }else
	    	    		  if(!addr.equal(mst.get("contactAddressID"))){
	    	    			  err.write(M.utos(delivery.get("policyNo")+"|"+"5"+"\n"));
	    	    			  continue;
	    	    		  }
		    		      else{
			    	    	  statplicy = mst.get("policyStatus1");
			    	    	  getCall = mst.get("salesID");
			    	    	  custData = mst.get("nameID");
			    	    	  // Address comes from the address record named by the master's
			    	    	  // contactAddressID, formatted by AddressFnc.formatAddress.
			    	    	  contactAddressID = AddressFnc.formatAddress(true,addr.get("address"),addr.get("tumbon"),addr.get("zipCode"));
		    		      }
    	    	  }
	    		      
    	    	  // skip policies whose status is empty or starts with D, L, #, S or *
    	    	  if(statplicy.trim().length()!=0 && statplicy.charAt(0) != 'D' && statplicy.charAt(0) != 'L' && statplicy.charAt(0) != '#' && statplicy.charAt(0) != 'S' && statplicy.charAt(0) != '*'){
	    	    	  // A missing name record is reset with initRecord, so the row is still
	    	    	  // written, with the name fields taken from the reset record.
	    	    	  if(!name.equal(custData)){
	    		    	    
	    		    	    BF.initRecord(name);
	    		      }  
	    		      
	    		    
	    		      // Bank and branch codes are derived only when the sales id is found as a
	    		      // distributor; otherwise they stay empty.
	    		      if(distributoragent.equal(getCall)){
	    		    	boolean flg2 = distributor.equal(distributoragent.get("strID"));
	    		    	String strid="",id="";
	    		    	// walk up the distributor tree until a 'D' node, keeping the last 'B' node
	    		    	while(flg2){
	    		    		if(distributor.get("strID").charAt(0)=='D')
	    		    		{     break;
	    		    		}else{
		    		    		if(distributor.get("strID").charAt(0)=='B'){strid = distributor.get("strID");}
		    		    		flg2 = distributor.equal(distributor.get("parentStrID"));}
	    		    	}
	    		    	if(distributor.get("strID").charAt(0)=='D')id = distributor.get("strID");
	    		    	// strid must have at least 9 characters; when no 'B' node is found it
	    		    	// stays empty and both codes are left blank.
	    		    	// Characters 1 to 3 are the branch code and 6 to 8 the bank code.
	    		    	if(strid.length()>=9){
	    		    	bankcode = strid.substring(6,9);
	    		    	branchCode = strid.substring(1,4);
	    		    	}
	    		    	// The bank branch is keyed by branchCode followed by bankcode; if absent
	    		    	// the record is reset, so the branch name and the address fields used
	    		    	// below come from the reset record.
	    		    	if (!bankbranch.equal(branchCode + bankcode)){ 
	    		    		  BF.initRecord(bankbranch);
		    		      }
	    		    	bankbranchname = bankbranch.get("bankBranchName").trim();
	    		    	
	    		      }
	    		      
	    		      String outDate="";
	    		      // A viaAdr starting with B sends the delivery to the bank branch: the
	    		      // address column becomes the branch address and the date column becomes
	    		      // bankReceiveDate; otherwise the customer address and receiveDate are kept.
	    		      if(delivery.get("viaAdr").startsWith("B")){
	    		    	  contactAddressID = bankbranch.get("address").trim()+" "+bankbranch.get("street").trim()+" "+bankbranch.get("tumbon").trim()+" "+bankbranch.get("amphur").trim()+" "+bankbranch.get("province").trim()+" "+bankbranch.get("zipCode");
	    		    	  outDate = delivery.get("bankReceiveDate");
	    		      }else
	    		    	  outDate = delivery.get("receiveDate");
	    		      // Columns are policyNo, name, viaAdr, address, branchCode, bankcode, branch
	    		      // name, sendDate, the chosen date, receiveDate, bankReceiveDate,
	    		      // bankToTLDate and status, joined by |.
	    		      String buildarrData="";
	    		 	  buildarrData=buildarrData+"" +  delivery.get("policyNo") + "|"; 		 	  
			    	  buildarrData=buildarrData+name.get("firstName") + "  " + name.get("lastName") + "|"; 
	  		 		  buildarrData=buildarrData+delivery.get("viaAdr") + "|";  
	  		 		  buildarrData=buildarrData+contactAddressID + "|";
	  		 		  buildarrData=buildarrData+branchCode + "|";
	  		 		  buildarrData=buildarrData+bankcode + "|";
	  		 		  buildarrData=buildarrData+bankbranchname +  "|";
	  		 		  buildarrData=buildarrData+delivery.get("sendDate") + "|";  
	  		 		  buildarrData=buildarrData+outDate +  "|";
	  		 		  buildarrData=buildarrData+delivery.get("receiveDate") +  "|";
	  		 		  buildarrData=buildarrData+delivery.get("bankReceiveDate") +  "|";
	  		 		  buildarrData=buildarrData+delivery.get("bankToTLDate") + "|";
	  		 		  buildarrData=buildarrData+statplicy;
	  		 		  System.out.println(buildarrData);
	  		 		  
	  		 		  // Rows are routed by branchCode alone: 071, 022, 025, 067, 069 and 070 each
	  		 		  // have their own file, and every other value, including empty, goes to
	  		 		  // ZListDeliveryXXX.txt.
	  		 		  if(branchCode.compareTo("071")==0){
	  		 		  
		  		 		  outData(out1, buildarrData);
		  		 		  
		    		      }else if(branchCode.compareTo("022")==0){
		    		    	  
		    		    	  outData(out2,buildarrData);
		  		 		  
		    		    	  
				          }else if(branchCode.compareTo("025")==0){
				        	  
				        	  outData(out3,buildarrData);
				        	  
										        	  
				          }else if(branchCode.compareTo("067")==0){
				        	  outData(out4,buildarrData);
				        	   
				        	 
				          }else if(branchCode.compareTo("069")==0){
					        	  
					  		 	  outData(out5,buildarrData);

				          }else if(branchCode.compareTo("070")==0){
					        	
					        	outData(out6,buildarrData);
					        	
				          }else{
					        	
					        	outData(out7,buildarrData);
					        	
				          }
    	    	  }
    	       	       
    	    	  	    
    	      }  
    	          
    	      }
    	      
      }      //delivery
      }finally{
    	  // Closing in finally flushes the files even when a lookup throws; that exception is then
    	  // caught below and printed, and the program ends without an error exit code.
    	  out1.close(); out2.close(); out3.close(); out4.close();
    	  out5.close(); out6.close(); out7.close(); err.close();
      }
  }catch(Exception e){
      System.out.println("err.. = " + " " + e.getMessage());    
  }    
  }
  
  //.....method.....
  
  private void header(FileOutputStream out, FileOutputStream out2, FileOutputStream out3,FileOutputStream out4,FileOutputStream out5,FileOutputStream out6,FileOutputStream out7) throws Exception{
	  String hrd="";
	  hrd = "policyNo|name|viaAdr|address|BankCode|BranchCode|BranchName|Send_Date|ReceiveDate|ReceiveDate_inFile|BankReceiveDate|BankToTLDate" + "|Status";
		  hrd = hrd+"\n";	
	  out.write(M.utos(hrd));
	  out2.write(M.utos(hrd));
	  out3.write(M.utos(hrd));
	  out4.write(M.utos(hrd));
	  out5.write(M.utos(hrd));
	  out6.write(M.utos(hrd));
	  out7.write(M.utos(hrd));    
	  
  }

  /**
   * Appends a newline and writes the row through M.utos, the same conversion used for the headers.
   */
  private void outData(FileOutputStream out,String str) throws Exception{
		  str = str +"\n";
		  out.write(M.utos(str));
  }
}
