/*
 * Emails renewal premium reports, split per region into next-due and over-due spreadsheets that
 * are bundled into two zip archives. sendEmail loads a TempMasicFile for the date from
 * RteReportRenewalBAY and passes it to printReport, which scans it once to collect region codes,
 * then twice per region, once for next-due rows and once for over-due rows, drawing each non-empty
 * set with DrawReportRenewalBAY. The collected save paths are zipped into NextDue.zip and
 * OverDue.zip, which sendEmail attaches by those fixed names, so printReport must finish before
 * the attachments are added. Type "T" or "F" chooses production or UAT subject, sender and lists.
 */
package rte.bl.adc;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import manit.M;

import rte.bl.underwrite.TempMasicFile;

import utility.adc.excel.DrawReportRenewalBAY;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;

public class SendEmailReportRenewalBAY
{
	/**
	 * The only constructor; there is no holiday check and no default date, so the caller always
	 * supplies both values.
	 */
	public SendEmailReportRenewalBAY(String date,String type) throws Exception
	{
	  sendEmail(date,type);
	}
	
	public static void main(String[] args)
	{
		try
		{
			// Both arguments are read directly; with fewer than two the array access throws, the
			// catch below prints it, and the process exits with 1.
			new SendEmailReportRenewalBAY(args[0],args[1]);
			
			System.exit(0);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			System.out.println("Error (SendEmailReportRenewalBAY.java) : " + e.getMessage());
			System.exit(1);
		}
	}
	
	/**
	 * Hold the last save path returned by DrawReportRenewalBAY; they are overwritten for each
	 * region, so after printReport they name only the final region's files.
	 */
	String filenameNext = "";
	String filenameOver = "";
	/**
	 * Relative names, resolved against the working directory; the same names are used both when
	 * writing the archives and when attaching them.
	 */
	String zipfileNextName = "NextDue.zip";
	String zipfileOverName = "OverDue.zip";
	
	
	void sendEmail(String date , String type) throws Exception
	{
		TLMail mail = new TLMail();
		
		System.out.println("BackDate() : "+date);
		
		TempMasicFile temp = new RteReportRenewalBAY().searchReportRenewalBAY(date);
		// Writes both zip archives as a side effect; the two attachFile calls below depend on them
		// existing.
		printReport(temp);
		mail.attachFile(zipfileNextName);
		mail.attachFile(zipfileOverName);
					  
		if(type.compareTo("T") == 0)
		{
			// Unlike the freelook report, the subject formats the given report date directly with
			// formatDate style 1, not the system date.
			mail.setSubject("Renewal Report for  "+DateInfo.formatDate(1, date));
			mail.setSender("report.owner@company.example");  //from
		}
		else if(type.compareTo("F") == 0)
		{
			mail.setSubject("(UAT) Renewal Report for  "+DateInfo.formatDate(1, date));
			mail.setSender("uat.tester@company.example");  //from
		}
		addContactTo(type,mail);
		addContactCC(type,mail);
		setContent(date, mail);	// Set email body data.
		
		PostMan post = new PostMan();
		// The finally block closes PostMan even when sendMail throws; the exception still
		// propagates to main, which exits with 1.
		try {
			post.sendMail(mail);
		} finally {
			post.close();
		}
		
		System.out.println("=======================================" +
												" send Email SendEmail Complete");
		
	}
	
	//set content of mail detail
	private void setContent(String date , TLMail mail) throws Exception{
		
		String txtCon = "Dear all,";
			   txtCon += "<br><br><br><br>";
		txtCon += M.stou("นำส่งรายชื่อลูกค้าที่เกินกำหนด และถึงกำหนดชำระเบี้ยฯ ปีต่อตามไฟล์แนบ");
	    	
		   txtCon += "<br><br><br>";
	     txtCon += M.stou("หมายเหตุ :");
	     txtCon += "<br>";
	     txtCon += M.stou("- ข้อมูลนี้เป็นความลับของทางบริษัท ห้ามสำเนา หรือคัดลอก หรือถอดข้อความ หรือ");
	     txtCon += "<br>";
	     txtCon += M.stou("ส่งต่อเอกสารนี้ทั้งหมด หรือบางส่วน เว้นแต่จะได้รับอนุญาต");
	     txtCon += "<br><br><br>";
	     txtCon += "If you have any suggestions or questions, please don't hesitate to contact me.";
	     txtCon += "<br><br>";
	     txtCon += "Best regards,";
	     txtCon += "<br><br><br>";
	     txtCon += "Narong Sample";
	     txtCon += "<br>";
	     txtCon += "Bancassurance";
	     txtCon += "<br><br>";
	     txtCon += "Tel. 0 2000 0001 ext. 1000<bl>";
	     txtCon += "Direct line : 0 2000 0000";
	     
	    mail.setContent("<font size=\"2\" color=\"black\">"+txtCon+"</font>");
	}
	
	//set contact of user
	private void addContactTo(String type, TLMail mail) throws Exception {
		
				// An unknown type adds no receivers; the mail is still sent with whatever CC list
				// addContactCC produced.
				if(type.compareTo("T") == 0)
		{
		  String[] contacts = {	
				           "staff05@company.example",
				           "staff06@company.example",
				           "staff07@company.example",
				           "staff08@company.example",
				           "staff09@company.example",
				           "staff10@company.example",
				           "staff11@company.example",
				           "staff12@company.example",
				           "staff13@company.example",
				           "staff14@company.example",
				           "staff15@company.example",
				           "staff16@company.example",
				           "staff17@company.example"
				          };
		  for(int i=0;i<contacts.length;i++){
		  	mail.addReceiver(contacts[i]);
		  }
		}
		else if(type.compareTo("F") == 0){
			mail.addReceiver("uat.tester@company.example");
		}	
	}
	
	//set contact cc of user
	private void addContactCC(String type, TLMail mail) {
		if(type.compareTo("T") == 0)
		{
		String[] contacts2 = {	
				           "staff18@company.example",
				           "staff19@company.example",	
					         "staff02@company.example",
					         "staff20@company.example",
					         "staff03@company.example",
					         "staff21@company.example",
					         "staff22@company.example"
				          };
		for(int i=0 ; i<contacts2.length ; i++){
			mail.addCCReceiver(contacts2[i]);
		}
		}
		else if(type.compareTo("F") == 0){
			mail.addCCReceiver("uat.tester@company.example");
		}
	}
	
	/**
	 * Walks the same TempMasicFile cursor several times, rewinding with first() before each pass,
	 * so the cursor position is not preserved for callers.
	 */
	public void printReport(TempMasicFile temp) throws Exception
	{
		String region1 = "";
		String brID        = "";
		String branch      = "";
		String policyNo    = "";
		String firstname   = "";
		String lastname    = "";
		String planCode    = "";
		String sa          = "";
		String total       = "";
		String payperiod   = "";
		String duedate     = ""; 
		String sellID      = ""; 
		String sellName    = ""; 
		String mobil1      = ""; 
		String mobil2      = ""; 
		String home1       = ""; 
		String home2       = "";
	  String lstpymnt    = "";
		String mop         = "";
		String status      = "";
		String policyStatus1 = "";
		String region = "";
		Vector vRegion = new Vector();
		Vector vDataN = new Vector();
		Vector vDataO = new Vector();
		Vector vZipN = new Vector();
		Vector vZipO = new Vector();
		
		// collect region codes, one entry each time the region changes between rows
		boolean st = temp.first();		
		for(; st; st = temp.next())
		{
			// A code is added only when it differs from the previous row's region, so duplicates
			// are removed only if rows arrive grouped by region; a sequence A, A, B, A yields A,
			// B, A, and region A is processed twice. A row whose region is empty never triggers an
			// add, because region starts out empty.
			if(region.compareTo(temp.get("region")) != 0)
			{
				region = temp.get("region");
				System.out.println("region "+region+" tempRegion "+temp.get("region"));
				vRegion.add(region);
			}
		}
		
		System.out.println("Vector "+vRegion.size());
		
		for(int i = 0 ; i < vRegion.size() ; i++)
		{
			System.out.println("Ptint-------");
			
			{
				
				// Fresh vectors for each region keep one region's rows out of the next region's
				// spreadsheet.
				vDataN = new Vector();
				vDataO = new Vector();
				
				String regionCode = (String)vRegion.get(i);
				boolean stN = temp.first();	
				
				for(; stN; stN = temp.next())
				{
					// Every column is read for each row before the region and status filters; only
					// rows that pass are packed into the array below.
					region1     = temp.get("region");
          brID        = temp.get("brID");
          branch      = temp.get("branch");
          policyNo    = temp.get("policyNo");
          firstname   = temp.get("firstname");
          lastname    = temp.get("lastname");
          planCode    = temp.get("planCode");
					sa          = temp.get("sa");
          total       = temp.get("total");
          payperiod   = temp.get("payperiod");
          duedate     = temp.get("duedate"); 
          sellID      = temp.get("sellID"); 
          sellName    = temp.get("sellName"); 
          mobil1      = temp.get("mobil1"); 
          mobil2      = temp.get("mobil2"); 
          home1       = temp.get("home1"); 
          home2       = temp.get("home2");
          lstpymnt    = temp.get("lstpymnt");
					mop         = temp.get("mop");
					status      = temp.get("status");
					policyStatus1 = temp.get("policyStatus1");
					
					// Next-due rows are those of the current region whose policyStatus1 is "I" and
					// whose status is "N"; every other row is only logged.
					if(regionCode.compareTo(temp.get("region")) == 0)
					{
						if(temp.get("policyStatus1").compareTo("I") != 0)
						{
							System.out.println("continue not I "+temp.get("policyStatus1"));
						}
						else
						{
							System.out.println("TEST status "+temp.get("status"));
						  
						  if(temp.get("status").compareTo("N") == 0)
						  {
						  	System.out.println("status = N =");
						  
						  	System.out.println("INTemp "+policyNo+" "+region1+" "+brID+" "+status+" "+mop);
            	System.out.println("NextDue !!");

            	// Both row arrays use one 21-column order, region first and policyStatus1 last,
            	// and the log loop below reads index 0 as the region.
            	vDataN.add(new String[]{                          
													  	  	region1,                         
	                                    brID,                            
	                                    branch,
	                                    policyNo,                          
	                                    firstname,                         
	                                    lastname,                          
	                                    planCode,                          
	                                    sa,                                 
	                                    total,                             
	                                    payperiod,                         
	                                    duedate,                          
	                                    sellID,  
	                                    sellName,
	                                    mobil1,                            
	                                    mobil2,                            
	                                    home1,                             
	                                    home2,
	                                    lstpymnt,                                   
	                                    mop,            
	                                    status,
	                                    policyStatus1
						  			              });
							}
						}
					}
				}
				
				System.out.println("Excel NextDue =======");
				System.out.println("vDataN "+vDataN.size());
				
				// The over-due scan follows this block, so a region with no next-due rows still
				// yields its over-due file.
				if(vDataN.size() != 0)
				{
					// The report is drawn as soon as it is constructed with the rows; its next-due
					// file path is then read from the savePathNext field and queued for zipping.
					DrawReportRenewalBAY reportN = new DrawReportRenewalBAY(vDataN);
					filenameNext = reportN.savePathNext;
					
					System.out.println("filenameNext "+filenameNext);
					vZipN.add(filenameNext);
					
					// Only logs the region of each packed row; it does not change the data.
					for(int a = 0 ; a < vDataN.size() ; a++)
					{
						String vPrintN[] = (String[])vDataN.elementAt(a);
						System.out.println("vPrint_N_Region_  "+vPrintN[0]);
					}
				}
		      
				// A second full pass for the over-due set; first() rewinds the cursor that the
				// next-due pass left at the end.
				for(boolean stO = temp.first(); stO ; stO = temp.next())
				{
					if(regionCode.compareTo(temp.get("region")) == 0)
					{
							// Over-due rows are those of the current region whose policyStatus1 is
							// one of J, A, R, E or U and whose status is "O"; for example, a row
							// with status "O" but policyStatus1 "I" is skipped here.
							if(temp.get("policyStatus1").compareTo("J") != 0 &&
							   temp.get("policyStatus1").compareTo("A") != 0 &&
							   temp.get("policyStatus1").compareTo("R") != 0 &&
							   temp.get("policyStatus1").compareTo("E") != 0 &&
							   temp.get("policyStatus1").compareTo("U") != 0
								)
							{
								System.out.println("continue not J, A,R,E,U "+temp.get("policyStatus1"));
							}
							else
							{
							  if(temp.get("status").compareTo("O") == 0)
							  {
							  	System.out.println("status = O =");
							  		
							    // Unlike the next-due pass, this loop loads the columns only after
							    // a row passes the filters, so the packed values always belong to
							    // the current row.
							    region1     = temp.get("region");
							    brID        = temp.get("brID");
							    branch      = temp.get("branch");
							    policyNo    = temp.get("policyNo");
							    firstname   = temp.get("firstname");
							    lastname    = temp.get("lastname");
							    planCode    = temp.get("planCode");
								  sa          = temp.get("sa");
							    total       = temp.get("total");
							    payperiod   = temp.get("payperiod");
							    duedate     = temp.get("duedate"); 
							    sellID      = temp.get("sellID"); 
							    sellName    = temp.get("sellName"); 
							    mobil1      = temp.get("mobil1"); 
							    mobil2      = temp.get("mobil2"); 
							    home1       = temp.get("home1"); 
							    home2       = temp.get("home2");
							    lstpymnt    = temp.get("lstpymnt");
								  mop         = temp.get("mop");
								  status      = temp.get("status");
								  policyStatus1 = temp.get("policyStatus1");
										
								
								  System.out.println("INTemp "+policyNo+" "+region1+" "+brID+" "+status+" "+mop);
		          	System.out.println("OverDue !!");
		          	
		          	vDataO.add(new String[]{                          
					      	  	  	region1,                         
						                                    brID,                            
						                                    branch,
						                                    policyNo,                          
						                                    firstname,                         
						                                    lastname,                          
						                                    planCode,                          
						                                    sa,                                 
						                                    total,                             
						                                    payperiod,                         
						                                    duedate,                          
						                                    sellID,  
						                                    sellName,
						                                    mobil1,                            
						                                    mobil2,                            
						                                    home1,                             
						                                    home2,
						                                    lstpymnt,                                   
						                                    mop,            
						                                    status,
						                                    policyStatus1
						  			              });
							  }
						  }
					}
				}
				
				 System.out.println("Excel OverDue =======");
				 System.out.println("vDataO "+vDataO.size());
				 if(vDataO.size() != 0)
				 {
					   DrawReportRenewalBAY reportO = new DrawReportRenewalBAY(vDataO);
				     // The over-due path comes from savePathOver, a separate field from the one
				     // used for next-due files.
				     filenameOver = reportO.savePathOver;
				     
				     System.out.println("filenameOver "+filenameOver);
				     vZipO.add(filenameOver);
				 } 
			}
		}
		
		System.out.println("Vector size ZipN "+vZipN.size());
		System.out.println("Vector size ZipO "+vZipO.size());
		
		// Both archives are always written, even when a vector is empty, producing an archive with
		// no entries, so the attachments in sendEmail always have a file to point at.
		this.zipFileN(vZipN);
		this.zipFileO(vZipO);
	}
	
	private void zipFileN(Vector vZipFileN) throws Exception
	{
	  System.out.println("zipfileNextName= "+zipfileNextName);
		// Opening the output stream replaces any archive of the same name left by an earlier run.
		FileOutputStream zfileN = new FileOutputStream(zipfileNextName);
		System.out.println("Test 1");
		ZipOutputStream gz = new ZipOutputStream(zfileN);
		try {
		System.out.println("Test 2");
		System.out.println("vZipFile N "+vZipFileN.size());
		for (int i = 0; i < vZipFileN.size(); i++) {
			System.out.println("==== Test123456 ====");
			String fnameN=vZipFileN.get(i).toString(); 
			System.out.println("fnameN "+fnameN);
			FileInputStream ifile = new FileInputStream(fnameN); 
			try {
		  // The entry name is the full save path string as stored, so any directory part of that
		  // path is kept inside the archive.
		  ZipEntry zip=new ZipEntry(fnameN);
		  gz.putNextEntry(zip);
		  // Each report file is read into a single buffer sized by available() and written as the
		  // content of one entry.
		  byte[] b = new byte[ifile.available()]; 
		  ifile.read(b); 
		  gz.write(b,0,b.length);
		  gz.closeEntry(); 
			} finally {
				// Each input file is closed after its entry, even when writing the entry fails.
				ifile.close();
			}
		}
		} finally {
	  // Closing the ZipOutputStream finishes the archive and also closes the underlying file
	  // stream.
	  gz.close();
		}
  }
	
	/**
	 * Mirrors zipFileN for the over-due paths, writing them into OverDue.zip.
	 */
	private void zipFileO(Vector vZipFileO) throws Exception
	{
	  System.out.println("zipfileOverName= "+zipfileOverName);
		FileOutputStream zfileO = new FileOutputStream(zipfileOverName);
		ZipOutputStream gz = new ZipOutputStream(zfileO);
		System.out.println("vZipFile O "+vZipFileO.size());
		for (int i = 0; i < vZipFileO.size(); i++) {
			String fnameO=vZipFileO.get(i).toString(); 
			System.out.println("fnameN "+fnameO);
			FileInputStream ifile = new FileInputStream(fnameO); 
			try {
		  ZipEntry zip = new ZipEntry(fnameO);
		  gz.putNextEntry(zip);
		  byte[] b = new byte[ifile.available()]; 
		  ifile.read(b); 
		  gz.write(b,0,b.length);
		  gz.closeEntry();
			} finally {
				ifile.close();
			}
		}
		gz.close();
	}
}
