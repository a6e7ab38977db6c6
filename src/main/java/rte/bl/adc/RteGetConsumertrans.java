/*
 * Compares response codes in fixed-width text files against the records of a consumertrans receipt
 * file and writes the differing lines to text files under /tmp. main runs searchProcessKTC and
 * then searchConsumertrans with the command-line arguments. searchProcessAEON is a separate
 * variant that uses fixed file names. Each search opens its record files with CFile.opens, picks
 * an index with start, reads the input line by line, and parses only lines of one exact length by
 * fixed column positions. Results go out through the stream fields, which each search method opens
 * itself before the writefile methods use them.
 */
package rte.bl.adc;

import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;

/**
 * Service search "ตัดบัญชีสำเร็จ แต่ไอพีทูไอ no response/out of bound"
 */
public class RteGetConsumertrans {
	/**
	 * Output streams shared by the search methods and the writefile methods; they stay null until
	 * a search method opens them, so a writefile call made earlier throws NullPointerException.
	 */
	FileOutputStream fout				= null;
	FileOutputStream fout2				= null;
	FileOutputStream foutCmt			= null;
	public RteGetConsumertrans()  {}
	
	
	/**
	 * args[0] is an input file name under /tmp, args[1] the date suffix of the consumertrans file,
	 * args[2] a partner code. A missing args[2] fails only after searchProcessKTC has finished,
	 * and the catch prints the trace and returns without System.exit.
	 */
	public static void main(String[] args) {
		RteGetConsumertrans getCus = new RteGetConsumertrans();
		try {
			getCus.searchProcessKTC(args[0],args[1]);//file consumertrans[date]      IP2IP[Date]
			getCus.searchConsumertrans(args[0],args[1],args[2]);//file File ของ FW ที่เอามาใหม่
			System.exit(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
   /*------------------------------------------------------------------------------
    *  Process
    *------------------------------------------------------------------------------*/
	
	
	// File consumertrans[YYYYMMDD] AND IP2I_[YYYYMMDD]
	// 00             51         and cut out of bound 

	void searchProcessAEON() throws Exception {
		// Reads /tmp/trace0.txt, finds each record's partner code through billingpost, and splits
		// the matching lines between diffAEON_00.txt and diffAEON_oth.txt.
		System.out.println("RteGetConsumertrans searchProcessAEON");
		try { 
			   int count2               = 0; 
			   String policyNo 	= "";
			   String cert			= "";
			   String payPeriod		= "";
			   String prem 			= "";
			   String responseCode	= "";
			   
			   Mrecord McusTrans		= null;
			   Mrecord Mbilling		= null;
				
			   
			   
		   	   // GET record
			   McusTrans = CFile.opens("consumertrans25610921@receipt");
			   // Index 6 is the one later searched with the key
			   // partnerCode+policyNo+cert+payPeriod.
			   McusTrans.start(6);
			   
			   Mbilling = CFile.opens("billingpost@receipt");
			   Mbilling.start(2);
		   	   
			   /* read data from file name *.text */
			   String filefromuser = "/tmp/trace0.txt";
		       RandomAccessFile reader = new RandomAccessFile(filefromuser,"r");
	    
	           fout  = new FileOutputStream("/tmp/diffAEON_00.txt");
		       fout2 = new FileOutputStream("/tmp/diffAEON_oth.txt");
		       
		       String s = "";
		       
			   // file IP2IP
			   while ((s = reader.readLine()) != null) {  
				   System.out.println("file2 len ="+s.length());
				 
			  // Only 169-character lines are parsed, and other lengths are skipped but still
			  // counted by count2. Columns: prem 43–52, responseCode 59–60, policyNo 124–127, cert
			  // 128–135, payPeriod 144–147.
			  if (s.length() == 169) { 
			      prem			= s.substring(43,53);
				  policyNo		= s.substring(124,128); 
			      cert			= s.substring(128,136);
			      payPeriod		= s.substring(144,148); 
				  responseCode	= s.substring(59,61); // 00   51
				  String partnerCode 	= "";
  				  
				  
				  // equalGreat positions at the first billing key not below cert+payPeriod, and
				  // the loop walks forward to the first record with the same cert. If none is
				  // found, partnerCode stays "" and the lookup below runs without a partner
				  // prefix.
				  boolean more = Mbilling.equalGreat(cert+payPeriod);
				  while(more){
					   if(Mbilling.get("cert").equals(cert)){
						   partnerCode = Mbilling.get("partnerCode");
						   break;
					   }
					   more = Mbilling.next();
				  }
				  
				   if(McusTrans.equal(partnerCode+policyNo+cert+payPeriod)) {
					   System.out.println("equal key="+policyNo+"  "+cert+" "+payPeriod);  
					   // A differing code goes to the _oth file. An equal code of "00" goes to the
					   // _00 file. An equal code of any other value, for example "51" on both
					   // sides, is written nowhere.
					   if (!McusTrans.get("responseCode").equals(responseCode)) { 
						   writefile2(s+"|"+policyNo+"|"+cert+"|"+responseCode+"|"+M.endot(prem,2)); 
						   
					   } else if (McusTrans.get("responseCode").equals("00")){
						   writefile(s+"|"+policyNo+"|"+cert+"|"+responseCode+"|"+M.endot(prem,2));
					   }
					   
				   } else {  
					   System.out.println("not equal key="+policyNo+"  "+cert+" "+payPeriod);  
					   writefile2(s+"|"+policyNo+"|"+cert+"|"+responseCode+"|"+M.endot(prem,2));  
				   }
			    }
				  
				   count2++;
			       System.out.println("count2="+count2);
			   } // while		   
			
			   fout.close();
			   fout2.close();
		
		       System.out.println("..................COMPLETE END...................");		       
               return;
		} catch (Exception e) {
			 e.printStackTrace();
			 throw new Exception(new String("error "+e.getMessage()));
		}
	}
	/**
	 * Checks each 132-character line of /tmp/fileName against consumertrans<date> with the fixed
	 * partner code "774". Only mismatched or missing records are written, to diffKTC_oth.txt.
	 */
	void searchProcessKTC(String fileName,String date) throws Exception {
		System.out.println("RteGetConsumertrans searchProcessKTC");
		
			try { 
				   int count2               = 0; 
				   String policyNo 	= "";
				   String cert			= "";
				   String payPeriod		= "";
				   String prem 			= "";
				   String responseCode	= "";
				   
				   Mrecord McusTrans		= null;
				   
			   	   // GET record
				   McusTrans = CFile.opens("consumertrans"+date+"@receipt");
				   McusTrans.start(6);
				   
			   	   // ไฟล์จาก user
				   String filefromuser = "/tmp/"+fileName;
			       RandomAccessFile reader = new RandomAccessFile(filefromuser,"r");
		    
		           fout  = new FileOutputStream("/tmp/diffKTC_00.txt");
			       fout2 = new FileOutputStream("/tmp/diffKTC_oth.txt");
			       
			       String s = "";
			       
				   // file FW
				   while ((s = reader.readLine()) != null) {  
					  // Columns: prem 52–61, policyNo 63–66, cert 67–74, payPeriod 75–78,
					  // responseCode 120–121. The lookup key is 3+4+8+4 = 19 characters.
					  if (s.length() == 132) { 
					      prem			= s.substring(52,62);
						  policyNo		= s.substring(63,67); 
					      cert			= s.substring(67,75);
					      payPeriod		= s.substring(75,79); 
						  responseCode	= s.substring(120,122); // 00   51
						  String partnerCode 	= "774";  
					      System.out.println("policyNo--->  :"+partnerCode+":"+policyNo+":"+cert+":"+payPeriod);
					      
					      // When a record is found with the same response code, the line is only
					      // logged. Each written line has the form
					      // policyNo|cert|responseCode|premium|payPeriod.
					      if(McusTrans.equal(partnerCode+policyNo+cert+payPeriod)) {
					    	  System.out.println("equal-->"+policyNo+"  responseCode="+responseCode+"---"+McusTrans.get("responseCode"));  
					    	  if (!McusTrans.get("responseCode").equals(responseCode)) { 
					    		  System.out.println("! responseCode-->"+partnerCode+" "+policyNo+" "+cert+(payPeriod));  
					    		  writefile2(policyNo+"|"+cert+"|"+responseCode+"|"+M.endot(prem,2)+"|"+payPeriod); 
					    		  
					    	  } 
					    	  
						   } else {  
							   System.out.println("not equal-->"+partnerCode+" "+policyNo+" "+cert+(payPeriod));  
							   writefile2(policyNo+"|"+cert+"|"+responseCode+"|"+M.endot(prem,2)+"|"+payPeriod);  
						   }
					    }
						  
					   count2++;
				       System.out.println("count2="+count2);
				   } // while		   
				
				   reader.close();
				   fout.close();
				   fout2.close();
			
			       System.out.println("..................COMPLETE END...................");		       
	               return;
			} catch (Exception e) {
				 e.printStackTrace();
				 throw new Exception(new String("error "+e.getMessage()));
			}
	}
	
	/**
	 * Lists consumertrans records for one partner that have no identical line in /tmp/fileName. It
	 * runs in two passes: first the input file is loaded into memory, then the partner's records
	 * are scanned against it.
	 */
	void searchConsumertrans(String fileName,String date ,String partnerCode) throws Exception {
		System.out.println("-------searchConsumertrans-------------");
		try { 
		   int count2    	 = 0; 
		   
		   Mrecord McusTrans		= null;
		   Mrecord McusTransCer		= null;
		   // GET record
		   Mrecord certlinker			= null;
		   
		   McusTrans = CFile.opens("consumertrans"+date+"@receipt");
		   McusTransCer = CFile.opens("consumertrans"+date+"@receipt");
		   McusTransCer.start(6);
		   
		   // certlinker is searched by the record's policyNo+cert to find linked numbers.
		   certlinker	= CFile.opens("certlinker@mortgage");
		   certlinker.start(1);
	   	   
		   /* read data from file name *.text */
		   String filefromuser = "/tmp/"+fileName;
	       RandomAccessFile reader = new RandomAccessFile(filefromuser,"r");
    
	       foutCmt  = new FileOutputStream("/tmp/diffConsumertrans.txt");
	       
	       ArrayList<String[]> arrData = new ArrayList<String[]>();
	       
	       String s = "";
		   int index = 0;
		   while ((s = reader.readLine()) != null) {  
			   // เอา file ฟร. ใส่ Array
			  if (s.length() == 132) { 
			      String prem			= s.substring(52,62);
				  String policyNo		= s.substring(63,67); 
			      String cert			= s.substring(67,75);
			      String payPeriod		= s.substring(75,79); 
				  String responseCode	= s.substring(120,122); // 00   51
			      
				  // index never changes from 0, so each row is inserted at the front and the list
				  // ends in reverse file order. The order does not change the outcome, because any
				  // match sets isFound.
				  arrData.add(index, new String[]{prem,policyNo,cert,payPeriod,responseCode});
			  }
		   }
		   
			   // equalGreat starts at the first key not below partnerCode, and the loop breaks at
			   // the first record whose partnerCode differs.
			   boolean more = McusTrans.equalGreat(partnerCode);
			   String getCert = "";
			   while(more){
				   if(McusTrans.get("partnerCode").equals(partnerCode)){
					   String str1 = "";
					   String str2 = "";
					   String responseCodeLast = "";
					   String payPeriodLast = "";
					   String policyNo = "";
					   String cert = "";
					   // When a link exists, comparison uses the linked policy and cert numbers.
					   // The line written later still uses the record's own policyNo and cert.
					   if(certlinker.equal(McusTrans.get("policyNo")+McusTrans.get("cert"))){
						   String policyNoHP 	= certlinker.get("policyNoHP"); 
						   String certNoHP	= certlinker.get("certNoHP");
						   policyNo = policyNoHP;
						   cert = certNoHP;
					   }else{

						   policyNo = McusTrans.get("policyNo");
						   cert = McusTrans.get("cert");
					   }
					   responseCodeLast = McusTrans.get("responseCode");
					   payPeriodLast = McusTrans.get("payPeriod");
					   // For example "1234|00000001|00|0001" must equal a row's string exactly, so
					   // a row with the same policy but code "51" does not count as found.
					   str1 = policyNo+"|"+cert+"|"+responseCodeLast+"|"+payPeriodLast;
					   
					   	boolean isFound = false;
						   
						   for(int i = 0 ; i < arrData.size() ; i++){
							   String data[] = arrData.get(i);
							   
							   String prem		  = data[0];
							   policyNo     	  = data[1];
							   cert       		  = data[2];
							   String payPeriod  		  = data[3];
							   String responseCode   	  = data[4];
							   str2 = policyNo+"|"+cert+"|"+responseCode+"|"+payPeriod;   
							   if(str1.compareTo(str2)==0){
								   System.out.println("consumer str1 :"+str1);
								   System.out.println("User str2 :"+str2);
								   System.out.println("------------------------------------------");
								   isFound = true;
								   break;
							   }
						   }
						   // เอาตัวที่ไม่ซ้ำ
						   if(!isFound){
							   // Unmatched records are written only for codes "00" and "51". Each
							   // line begins with "|" and ends with the record's status.
							   if(McusTrans.get("responseCode").compareTo("00")==0 || McusTrans.get("responseCode").compareTo("51")==0){
								   writefileConsum("|"+McusTrans.get("policyNo")+"|"+McusTrans.get("cert")+"|"+McusTrans.get("responseCode")+"|"+M.endot(McusTrans.get("premium"),2)+"|"+McusTrans.get("payPeriod")+"|"+McusTrans.get("status"));
							   }
						   }
				   }else {
					   break;
				   }
				   more = McusTrans.next();
			   }
			   
		
		   reader.close();
		   foutCmt.close();
		
	       System.out.println("..................COMPLETE END searchConsumertrans...................");		       
           return;
		} catch (Exception e) {
			 e.printStackTrace();
			 throw new Exception(new String("error "+e.getMessage()));
		}
	}

	
	/**
	 * Each of the three writers writes the bytes from M.utos followed by CR (13) and LF (10), so
	 * every entry is one CRLF-terminated line.
	 */
	void writefile(String s) throws Exception { 
		fout.write(M.utos(s));
		fout.write(13);fout.write(10);
	}
	void writefile2(String s) throws Exception { 
		fout2.write(M.utos(s));
		fout2.write(13);fout2.write(10);		
	}
	void writefileConsum(String s) throws Exception { 
		foutCmt.write(M.utos(s));
		foutCmt.write(13);foutCmt.write(10);		
	}

} // class
