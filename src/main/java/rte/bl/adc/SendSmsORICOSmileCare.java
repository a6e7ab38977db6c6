/*
 * Builds a half-monthly status report of bank-sourced insurance applications, texts each listed
 * customer, and e-mails the report with totals. Dates are yyyyMMdd strings, and work happens only
 * when the day is the 1st or the 16th. getResult collects temp policy numbers from bank-movement
 * rows and keeps those queued in the half-month window that ends at the search date. For each kept
 * case it joins application, telephone, insured and job records to choose a status. sendEmail then
 * sends an SMS per row in the "T" mode, attaches the drawn report and mails it with sent and
 * unsent counts.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.adc.BankmovementBean;
import layout.bean.adc.BankmovementRecord;

import manit.M;
import manit.Record;
import manit.rte.Result;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;

import utility.adc.ADCFnc;
import utility.adc.excel.DrawSmsORICOSmileCare;
import utility.cfile.XTempList;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.prename.Prename;
import utility.rteutility.PublicRte;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.ProcessID;

class SendSmsORICOSmileCare
{
    /*********************** FIELDS ******************************/
    private UserInfo    user        = UserInfo.getInstance();
    /**
     * Report rows of seven strings: tempPolicyNo, fullName, receiveDate, status, statusDate,
     * mobilePhone, smsTxt. The vector is never cleared, so a second getResult call on the same
     * instance appends to earlier rows.
     */
    Vector<String[]>    vGetCase    = new Vector<String[]>();
    /**
     * Per-case working values; getResult resets them at the top of each loop pass before filling
     * them for the current temp policy number.
     */
    String				tempPolicyNo;
    String				status;
    String				statusDate;
    String				mobilePhone;
    String				fullName;
    String				receiveDate;
    String				startDate;
    String              message;
    String              smsTxt;
       
	/**
	 * Runs for today's date in the "T" mode, so the SMS sends and the mail go to the full
	 * recipient lists.
	 */
	public SendSmsORICOSmileCare() throws Exception
	{
		String searchDate = DateInfo.sysDate();

		if (chkSendDate(searchDate)) {
			sendEmail(searchDate,"T");
			
		} else {
			System.out.println("!! Not Day 16 or 01 Next Month");
		}
	}
    /**
     * Lets a caller replay a given yyyyMMdd date and choose "T" or "F"; the day check still
     * applies.
     */
    public SendSmsORICOSmileCare(String searchDate,String choice) throws Exception
    {
		if (chkSendDate(searchDate)) 
		{
			sendEmail(searchDate,choice);
		} else 
		{
			System.out.println("!! Not Day 16 or 01 Next Month");
		}
    }
   
	/**
	 * Both modes build the same rows, but only "T" texts customers; "F" just logs each row. A row
	 * counts as sent when its mobile number (index 5) has exactly 10 characters. Any other choice
	 * leaves vData empty.
	 */
	void sendEmail(String searchDate,String choice) throws Exception 
	{  
		int chkSent = 0;
		int chkAmt = 0;
		TLMail mail = new TLMail();
		Vector vData = new Vector();
		String txtSubject = DateInfo.sysDate();

		if (choice.compareTo("F") == 0)
		{
			vData = getResult(searchDate);
			
			for(int i=0;i<vData.size();i++)
			{
				String[] data=(String[])vData.elementAt(i);
				System.out.println("record["+i+"]="+data[0]+"|"+data[1]+"|"+
						data[2]+"|"+data[3]+"|"+data[4]+"|"+data[5]);
				
				if(data[5].length() == 10)
				{
					chkSent += 1;
				}
			}
			
		}else if (choice.compareTo("T") == 0)
		{
			vData = getResult(searchDate);
			
			for(int i=0;i<vData.size();i++)
			{
				String[] data=(String[])vData.elementAt(i);
				System.out.println("record["+i+"]="+data[0]+"|"+data[1]+"|"+
						data[2]+"|"+data[3]+"|"+data[4]+"|"+data[5]);
				
				if(data[5].length() == 10)
				{
					chkSent += 1;
				}
				// Each row is passed with the "T" flag, so the real number and insured name are
				// used, whatever its smsTxt column says.
				sendSms(data[5],data[1],"T");
			}
		}
				
		System.out.println("VData SendEmail "+vData.size());
        // The report is drawn and attached only when there are rows; an empty run still mails the
        // totals.
        if (vData.size()>0) 
        {
        	DrawSmsORICOSmileCare report = new DrawSmsORICOSmileCare(vData);
        	String filename = report.getSavePath();
    	    mail.attachFile(filename);
		}

        if (choice.compareTo("T") == 0)
		{
			// The subject takes its date from today's system date, not searchDate. It reorders
			// yyyyMMdd into dd/MM/yyyy.
			mail.setSubject(M.stou("รายงานนำส่ง SMS-ORICO" +
					" รอบนำส่งวันที่ " + txtSubject.substring(6, 8) + "/" + txtSubject.substring(4, 6) +
					"/" + txtSubject.substring(0, 4)));
			mail.setSender("report.sender@company.example");
			addContactTo(mail,"T");
			addContactCC(mail,"T");
		}else if (choice.compareTo("F") == 0)
		{
			mail.setSubject(M.stou("รายงานนำส่ง SMS-ORICO" +
					" รอบนำส่งวันที่ " + txtSubject.substring(6, 8) + "/" + txtSubject.substring(4, 6) +
					"/" + txtSubject.substring(0, 4)));
			mail.setSender("test.user@company.example");
			addContactTo(mail,"F");
			addContactCC(mail,"F");
		}
		
		chkAmt = vData.size();
		// chkAmt is every row, and chkSent only the 10-character numbers, so the mail body reports
		// chkAmt minus chkSent as not sent.
		setContent(mail, chkAmt, chkSent, txtSubject);

		PostMan post = new PostMan();
		post.sendMail(mail);
		post.close();
		System.out.println("=======================================" + " send Email SendEmailSMSOrico Complete");
	}
	/**
	 * Builds an HTML body with the run date as dd/MM/yyyy from yyyyMMdd. For example, with 12 rows
	 * and 9 sent it shows 12 total, 9 sent and 3 not sent.
	 */
	private void setContent(TLMail mail, int amtCase, int sentCase, String txtDate) throws Exception 
	{
		String txtCon = "";
		txtCon += M.stou("ถึงผู้ที่เกี่ยวข้อง,<br><br>");
		txtCon += M.stou("&nbsp;&nbsp;&nbsp;นำส่งรายงาน SMS สำหรับลูกค้า ORICO" +
				" ประจำรอบวันที่" + txtDate.substring(6, 8) + "/" + txtDate.substring(4, 6) +
				"/" + txtDate.substring(0, 4) + "<br>");
		txtCon += M.stou("&nbsp;&nbsp;&nbsp;ทั้งหมด : " + amtCase + " ราย ");
		txtCon += M.stou("ที่ส่ง " + sentCase + " ราย "); 
		txtCon += M.stou("ที่ไม่ส่ง " + (amtCase - sentCase) + " ราย <br><br>");
		txtCon += M.stou("*** ข้อความอีเมล์นี้ถูกส่งจากระบบอัตโนมัติ" +
				" กรุณาอย่าตอบกลับอีเมล์นี้***");
		mail.setContent("<font size=\"2\" color=\"black\">" +txtCon + "</font>");
	}
	/**
	 * "T" adds a fixed list of three receivers; any other choice adds a single test receiver.
	 */
	private void addContactTo(TLMail mail,String choice) throws Exception 
	{
		if (choice.compareTo("T") == 0)
		{
			
			String[] contacts = { "receiver.one@company.example",
					  			  "receiver.two@company.example", 
					  			  "receiver.three@company.example" };  
		
			
			for (int i = 0; i < contacts.length; i++) 
			{
				mail.addReceiver(contacts[i]);
			}
			
		}else
		{
			mail.addReceiver("test.user@company.example");
		}
	}
	/**
	 * Both branches add the same single CC receiver; only the loop form differs.
	 */
	private void addContactCC(TLMail mail,String choice)
	{
		if (choice.compareTo("T") == 0)
		{
			String[] contacts = { "test.user@company.example" };  
			
			for (int i = 0; i < contacts.length; i++) 
			{
				mail.addCCReceiver(contacts[i]);
			}
			
		}else
		{
			mail.addCCReceiver("test.user@company.example");
		}
	}
	// runs only on day 16 or day 01 of the month
	boolean chkSendDate(String date) throws Exception
	{
		// Characters 6 to 8 of a yyyyMMdd string are the day, so only the 16th and the 1st pass.
		if (date.substring(6,8).compareTo("16") == 0)
		{
			System.out.println("Date :" + date);
			return true;
		}
		else if (date.substring(6,8).compareTo("01") == 0)
		{
			System.out.println("Date :" + date);
			return true;
		}
		return false;	
	}
	/**
	 * Rebuilds the fixed message field on every call. In the "F" mode the text goes to a fixed
	 * test number and name instead of the customer.
	 */
	void sendSms(String tel,String name,String choice) throws Exception
	{
	    
	    message = M.stou("บมจ. บริษัทตัวอย่าง ขอขอบคุณท่านที่ไว้วางใจให้บริษัทดูแลแผนคุ้มครองสินเชื่อโอริโค่ สไมล์แคร์ ");
	    message += M.stou("ซึ่งได้เริ่มคุ้มครองแล้วและอยู่ในขั้นตอนจัดส่งเอกสาร ศูนย์บริการลูกค้า โทร 020000000");
	    
	    
	    if (choice.compareTo("T") == 0)
	    {
	        String canSend = sendMessage(tel, message, name);
	        System.out.println("Can Send(T) : "+canSend);
	    }else if (choice.compareTo("F") == 0)
	    {
	        String canSend = sendMessage("0800000000", message, "test user");
	        System.out.println("Can Send(F) : "+canSend);
	        
	    }
	    
	}
	/**
	 * Calls the SMS service class through PublicRte with the parameters in this order: phone, a
	 * fixed code, text, branch constant, name and today's date. It returns "Y" when ADCFnc accepts
	 * the result status and "N" otherwise. A name longer than 60 characters is cut to its first
	 * 60, so a 75-character name loses its last 15.
	 */
	String sendMessage(String tel, String message, String name) throws Exception
	{
		// check send_to greater than 60 characters
		if (name.length() > 60)
			name = name.substring(0, 60);

		String[] param = { tel, 
							"BA04", 
							message, 
						    BankAssure.TLBRANCH_ORICO, 
							name, 
							DateInfo.sysDate()}; 
		System.out.println("sms_length = " + message.length());
		Result result = PublicRte.getResult("searchcunderwrite", "rte.search.sms.SendSMS", param);

		if (!ADCFnc.isOkStatus(result.status()))
			return "N";
		return "Y";
	}
	/**
	 * Used to mark a row's smsTxt; the empty string left when no mobile record is found fails the
	 * length test.
	 */
	boolean checkTelephone(String telephone) throws Exception 
	{
		if (telephone.length() != 10) 
		{
			System.out.println("Length != 10 :" + telephone);
			return false;
		}
		if (!M.numeric(telephone)) 
		{
			System.out.println("NAN :" + telephone);
			return false;
		}
		return true;
	}
	public Vector<String[]> getResult(String searchDate) throws Exception
	{
	    BankmovementBean  bmmFileBean;
		Record bmmFile,nbFile,telFile,insFile,apFile;
	    Vector<String> vTempNo = new Vector<String>();
		
	    // Gathers candidate temp policy numbers first, so that every later lookup is keyed by
	    // tempPolicyNo alone.
	    XTempList bmmFileTmp = new SelectBankmovementAdc().selectStartWithTempPolicyNo(BankAssure.ORICO,"VL");
	    for(boolean ok=bmmFileTmp.first();ok;ok=bmmFileTmp.next())
		{
	        System.out.println("get data = "+bmmFileTmp.get("tempPolicyNo"));
	        vTempNo.add(bmmFileTmp.get("tempPolicyNo"));
		}

		System.out.println("_________________________________________________________");
		for (int i = 0; i < vTempNo.size(); i++)
		{
			tempPolicyNo        ="";
			status              ="";
			statusDate          ="";
			mobilePhone         ="";
			fullName            ="";
			receiveDate         ="";
			startDate           ="";
			smsTxt              = M.stou("ส่ง");
			tempPolicyNo=vTempNo.elementAt(i);
			System.out.println("tempPolicyNo : "+tempPolicyNo);

			//Bankmovement
			bmmFileBean = new AdcCenter().getBankmovementByTempPolicyNo(user, BankAssure.ORICO, tempPolicyNo);
			// A null bean is replaced by a fresh instance, so bmmFile is never null and the checks
			// below run on whatever that instance holds.
			bmmFile = BankmovementRecord.getRecord(bmmFileBean == null ? BankmovementBean.newInstance() : bmmFileBean);
						
			if (!M.itis(bmmFile.get("receiveDate"), '0')) //<>0
			{					
				// The window runs from startDate up to, but not including, searchDate. A search on
				// the 16th starts on the 1st of the same month. A search on the 1st starts on the
				// 16th of the previous month, so each case falls in exactly one run.
				if(searchDate.substring(6, 8).compareTo("16")==0)
				{
					startDate = searchDate.substring(0, 6) + "01"; // search >= 01
					System.out.println("startDate(16) = "+startDate);
					System.out.println("searchDate(16) = "+searchDate);
				
				}else
				{  
					startDate = DateInfo.previousMonth(searchDate).substring(0, 6) + "16"; // search >= 16 of previous month
					System.out.println("startDate(01) = "+startDate);
					System.out.println("searchDate(01) = "+searchDate);
				}
				
				if (bmmFile.get("queueDate").compareTo(startDate) >= 0 && bmmFile.get("queueDate").compareTo(searchDate) < 0 )
				{
					// Cases with no application record or no appln record for its yymm are
					// silently skipped and produce no row.
					nbFile  = new CbranchCenter().getNbapplicationRecordByTempPolicyNo(user, bmmFile.get("tempPolicyNo"));
					if(nbFile != null)
					{						
						apFile = new CunderwriteCenter().getApplnYYMMRecordByApplicationNo(user, nbFile.get("yymm"), nbFile.get("applicationNo"));
						if(apFile != null)
						{
							System.out.println("APP File : appln" + nbFile.get("yymm")+"@"+"cunderwrite");
							System.out.println("JOB File : job" + nbFile.get("yymm")+"@"+"cunderwrite");
							
							receiveDate = DateInfo.toAD(bmmFile.get("receiveDate")); 
														
							// Tries three mobile records in turn, changing only the third key
							// argument from "1" to "2" to "3", and keeps the first phone found.
							telFile = new CbranchCenter().getNbtelephoneRecord(user, nbFile.get("tempPolicyNo"), "I", "1", "M", "1"); //มือถือ = M
							if(telFile != null)
							{
								mobilePhone = telFile.get("phoneNo");
							}else
							{
								telFile = new CbranchCenter().getNbtelephoneRecord(user, nbFile.get("tempPolicyNo"), "I", "2", "M", "1"); //มือถือ = M
								if(telFile != null)
								{
									mobilePhone = telFile.get("phoneNo");
								}else
								{
									telFile = new CbranchCenter().getNbtelephoneRecord(user, nbFile.get("tempPolicyNo"), "I", "3", "M", "1"); //มือถือ = M
									if(telFile != null)
									{
										mobilePhone = telFile.get("phoneNo");
									}
								}
							}
							
							// A bad number still yields a row; only its smsTxt column changes to
							// the not-send text.
							if (!checkTelephone(mobilePhone))
							{
								smsTxt = M.stou("ไม่ส่ง");
							}
							
							insFile = new CbranchCenter().getNbinsuredRecordByTempPolicyNo(user, nbFile.get("tempPolicyNo"));
							if(insFile != null)
							{
								fullName = Prename.getAbb(insFile.get("preName")) + insFile.get("firstName") + " " + insFile.get("lastName");
							}
							
							// Only cases that pass the cancelDate test get a row. Among those, a
							// case with a non-zero issue date and policy number gets the issued
							// status in the else branch below; otherwise the job history decides.
							if (M.itis(bmmFile.get("cancelDate"), '0'))// == 0
							{
								if (M.itis(bmmFile.get("issueDate"), '0') || M.itis(nbFile.get("policyNo"), '0')) // เลข PNO.
								{
									boolean LACK = false;
									// LACK compares totalPrem and totalPaid as strings, not as
									// numbers.
									if(apFile.get("totalPrem").compareTo(apFile.get("totalPaid")) > 0 )
									{
										LACK = true;
									}
									
									String statMEMO = "";
									String statAM   = "";
									boolean AM     	= false;
									boolean PREM   	= false;
									boolean MEMO   	= false;
									boolean RECEIVE_DATE = false;
									
									// Scans every job for the application. A later matching job
									// overwrites statMEMO and statAM. RECEIVE_DATE, once set,
									// stays true.
									XTempList  jbFile = new SelectJobYYMMCunderwrite().selectByApplicationNo(nbFile.get("yymm"),nbFile.get("applicationNo"));
									boolean jok=jbFile.first();
									while(jok)
									{
										
										if (jbFile.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM) == 0 || 
												jbFile.get("processNo").compareTo(ProcessID.INFORM) == 0 ||
												jbFile.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY) == 0)
										{
											//memo = Y
											MEMO = true;
											
											if (M.itis(jbFile.get("psReceiveDate"), '0'))// == 0
											{
												RECEIVE_DATE = true;
												statMEMO = DateInfo.toAD(jbFile.get("sendDate")); 
											}else
											{
												statMEMO = DateInfo.toAD(jbFile.get("psReceiveDate")); 
											}
										}
										
										if (jbFile.get("processNo").compareTo(ProcessID.PRIMARY_APPROVE) == 0)
										{
											//am = Y
											AM = true;
											statAM = DateInfo.toAD(jbFile.get("psReceiveDate")); 
										}
										
										if (jbFile.get("processNo").compareTo(ProcessID.GET_PREMIUM) == 0)
										{
											// Prem = Y ชำระเบี้ยแล้ว
											PREM = true;
										}
										
										jok = jbFile.next();
									}
									
									// The branch order matters. RECEIVE_DATE is only set alongside
									// MEMO, so this first test catches every pending memo before
									// the approval and premium combinations are tried.
									if (MEMO && RECEIVE_DATE) // Y , 0 case รับ MEMO มา แต่ยังไม่ได้รับเอกสาร
									{
										if (AM && PREM && LACK) //AM = Y , PREM = Y , LACK = Y
										{
											status = M.stou("Memo (ชำระเบี้ยขาด)");
											statusDate = statMEMO;
											vGetCase.addElement(new String[] { tempPolicyNo, fullName, receiveDate, status, statusDate, mobilePhone, smsTxt });
											continue;
										}else												
										{
										    status = "Memo";
										    statusDate = statMEMO;
											vGetCase.addElement(new String[] { tempPolicyNo, fullName, receiveDate, status, statusDate, mobilePhone, smsTxt });
											continue;
										}
									}else if (AM && PREM && !RECEIVE_DATE && !LACK) // AM = Y , PREM = Y , RECEIVE_DATE = N , LACK  = N
									{
										status = M.stou("ชำระเบี้ยแล้ว อยู่ระหว่างพิจารณา");
										statusDate = DateInfo.toAD(apFile.get("sysDate")); 
										vGetCase.addElement(new String[] { tempPolicyNo, fullName, receiveDate, status, statusDate, mobilePhone, smsTxt });
										continue;
									}else if (AM && PREM && LACK) // AM = Y , PREM = Y , LACK = Y
									{
										status = M.stou("ชำระเบี้ยประกันภัยขาด");
										statusDate = DateInfo.toAD(apFile.get("sysDate")); 
										vGetCase.addElement(new String[] { tempPolicyNo, fullName, receiveDate, status, statusDate, mobilePhone, smsTxt });
										continue;
									}else if (AM && !PREM) //AM = Y , PREM = N
									{
										if (M.itis(bmmFile.get("submitApp"), '0')) //SUBMIT_APP = 0
										{
											status = M.stou("อนุมัติคำขอเบื้องต้นรอเบี้ย");
											statusDate = statAM; 
											vGetCase.addElement(new String[] { tempPolicyNo, fullName, receiveDate, status, statusDate, mobilePhone, smsTxt });
											continue;
										}else if (!M.itis(bmmFile.get("submitApp"), '0')) //SUBMIT_APP <> 0
										{
											status = M.stou("อนุมัติคำขอรอเบี้ย");
											statusDate = statAM; 
											vGetCase.addElement(new String[] { tempPolicyNo, fullName, receiveDate, status, statusDate, mobilePhone, smsTxt });
											continue;
										}
									}else if (MEMO && !RECEIVE_DATE) //MEMO = Y , RECEIVE_DATE = N
									{
										status = M.stou("รับ Memo อยู่ระหว่างพิจารณา");
										statusDate = statMEMO; 
										vGetCase.addElement(new String[] { tempPolicyNo, fullName, receiveDate, status, statusDate, mobilePhone, smsTxt });
										continue;
									}else
									{
										status = M.stou("อยู่ระหว่างพิจารณา");
										statusDate = DateInfo.toAD(bmmFile.get("queueDate")); 
										vGetCase.addElement(new String[] { tempPolicyNo, fullName, receiveDate, status, statusDate, mobilePhone, smsTxt });
										continue;
									}								
								}else
								{
									status = M.stou("อนุมัติออกกรมธรรม์");
									statusDate = DateInfo.toAD(bmmFile.get("issueDate")); 
									vGetCase.addElement(new String[] { tempPolicyNo, fullName, receiveDate, status, statusDate, mobilePhone, smsTxt });
								}
							}
						}
					}
				}
			}
		}
		
		return vGetCase;
	}
	/**
	 * The first argument is a yyyyMMdd search date, and the second, if given, is the mode, which
	 * defaults to "T". With no arguments it runs for today. The exit code is 0 on success and 1 on
	 * any exception.
	 */
	public static void main(String[] args) 
	{
		try {
			
			if(args.length > 0)
			{
				new SendSmsORICOSmileCare(args[0],args.length > 1 ? args[1] : "T");
			}else
			{
				new SendSmsORICOSmileCare();
			}
			
			System.exit(0);
		} catch (Exception e) 
		{
			e.printStackTrace();			
			System.out.println("Error (SendSmsORICOSmileCare.java) : " + e.getMessage());
			System.exit(1);
		}
	}
}
