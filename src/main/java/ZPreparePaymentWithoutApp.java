/*
 * Builds a report of one bank's bill payments that have no application link and are not matched,
 * saves it as a workbook under /tmp and may mail it. Without arguments, main runs CIMB and then
 * BAY up to today's date on a working day; with four arguments it runs one bank. The constructor
 * scans billpayment from the bank's begin date to the end date and passes each kept row to
 * setDataToTemp. That method fills tmpFile and adds to the region totals that createTempFile
 * seeded in tmpSum, so createTempFile has to run before the scan. saveToDisk then writes a text
 * copy with any policies found for each row. ZPreparePaymentWithoutAppView turns tmpFile and
 * tmpSum into the workbook before sendMail runs.
 */
import java.io.FileOutputStream;
import java.util.Vector;

import layout.grouplife.mortgage.Rcert;
import layout.master.Rordmast;

import manit.Layout;
import manit.M;
import manit.Mrecord;
import manit.Record;
import manit.rte.Result;

import rte.bl.adc.ZPreparePaymentWithoutAppView;

import utility.cfile.CFile;
import utility.cfile.TempFile;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.rteutility.PublicRte;
import utility.salesco.SalesCo;
import utility.salesco.SalesCoForSearchAndBl;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * Lists bill payments that have no matching application.
 */
public class ZPreparePaymentWithoutApp
{
	/**
	 * Detail rows, one per kept payment, keyed on payDate; null until createTempFile runs.
	 */
	TempFile	tmpFile;
	/**
	 * Per-region totals keyed on regionCode, each holding a count and an amount.
	 */
	TempFile	tmpSum;
	/**
	 * Folder the workbook is saved in, and the folder sendMail attaches it from.
	 */
	String		pathFileName	= "/tmp/" ;
	/**
	 * Bank being reported; sendMail uses it for the subject and to pick receivers.
	 */
	String		bankCode		;
	
	public static void main(String[] args)
	{
		String bankCode		= "";
		String beginPayDate	= M.clears('0',8);
		String  endPayDate	= M.clears('0',8);
		String flagSendMail = "N";
		String	bayBeginDate  = "25540901";
		String	cimbBeginDate = "25540101";
		
		try
		{
			// With no arguments the run is scheduled: a weekend or holiday stops it through the
			// exception, otherwise both banks run up to sentDate.
			if(args.length == 0)
			{
				String today = DateInfo.sysDate();

				if(isHoliday(today))
					throw new Exception("Today is Holiday");
					 
				String sentDate = today; // default

				// X mails only the base receivers. When sendAsDateForBOD returns a date, that date
				// replaces today as the end date and the flag becomes Y, which adds more
				// receivers.
				flagSendMail = "X";
				String bodSentDate = sendAsDateForBOD( today );
				if(!M.itis(bodSentDate,'0'))
				{
					sentDate = bodSentDate ;
					flagSendMail = "Y";
					System.out.println("send data as date="+sentDate+" on "+today+" -> to BOD");
				}
				endPayDate = sentDate;
				System.out.println("send data as date="+sentDate+" on "+today+" -> to Bay");
				new ZPreparePaymentWithoutApp(BankAssure.BAY
						,bayBeginDate
						,sentDate
						,flagSendMail
				);
				new ZPreparePaymentWithoutApp(BankAssure.CIMB
						,cimbBeginDate
						,sentDate
						,flagSendMail
				);

			}
			else
			if(args.length != 4)
			{
				// Reached for any argument count other than 0 or 4.
				System.out.println("ZPreparePaymentWithoutApp <bankCode> <beginPayDate>  <endPayDate> <flagSendMail Y:N>");
				System.exit(0);
			}

			if(args.length == 4)
			{
				// Only args[2] is checked as a date; the begin date is taken from the bank code.
				if(args[2].length() != 8)
				{
					System.out.println("Invalid Date");
					System.exit(0);
				}

				// The flag must be exactly one character from Y, N or X; the length test stops
				// values such as "YN" from passing indexOf.
				if (args[3].length() != 1 || ("YNX").indexOf(args[3]) == -1 )
				{
					System.out.println("Flag Send Mail must be Y or N or X");
					System.exit(0);
				}	
				bankCode  		= args[0];		
				// Only CIMB and BAY are accepted; each picks its own fixed begin date.
				if(bankCode.compareTo(BankAssure.CIMB)==0)
				{
					beginPayDate	= cimbBeginDate;
				}
				else
				if(bankCode.compareTo(BankAssure.BAY)==0)
				{
					beginPayDate	= bayBeginDate;
				}
				else
				{
					System.out.println("Invalid bank code");
					System.exit(0);
				}
				endPayDate	= args[2];
				flagSendMail = args[3];
				new ZPreparePaymentWithoutApp(bankCode
											,beginPayDate
											,endPayDate
											,flagSendMail
											);
			}
			System.out.println("ZPreparePaymentWithoutApp() bankCode = "+bankCode
					+" beginPayDate = "+beginPayDate
					+" endPayDate = "+endPayDate
					+" flagSendMail = "+flagSendMail						
					);
			
		}
		catch (Exception e)
		{
			System.out.println("Exception : "+e.getMessage());
		}
		finally
		{
			// Ends the process whether the runs finished or failed.
			System.exit(0);
		}
	}

	/**
	 * Runs one report for bankCode from beginPayDate to endPayDate, both yyyymmdd and compared as
	 * text, and mails it according to flagSendMail. Any exception prints its stack trace and ends
	 * the process.
	 */
	public ZPreparePaymentWithoutApp(String  bankCode
			,String beginPayDate
			,String  endPayDate
			,String flagSendMail
			)
	{
		this.bankCode = bankCode;
		Mrecord billPayment 	= null;
		Mrecord distributor 	= null;
		Mrecord branch      	= null;

		try
		{
			billPayment 	= CFile.opens("adc",  "billpayment");
			distributor 	= CFile.opens("cunderwrite",  "distributor");
			branch			= CFile.opens("adc",  "bankbranch");
			
			// Key 4 is searched with bankCode followed by beginPayDate. The loop stops at the
			// first row whose bank differs or whose payDate is after endPayDate.
			if(!billPayment.start(4))
				throw new Exception("can not change to key4 in "+billPayment.name() + " file error = "+billPayment.lastError());

			if(!distributor.start(3))
				throw new Exception("can not change to key3 in "+distributor.name() + " file error = "+distributor.lastError());
			
			createTempFile();
			
			// BAY payments carry the application link in tempPolicyNo; other banks carry it in
			// submitNo.
			String	appFieldName = "submitNo";
			
			if(BankAssure.BAY.compareTo(bankCode)==0) 
				appFieldName = "tempPolicyNo";
			
			for(boolean foundData = billPayment.equalGreat( bankCode + beginPayDate); 
						foundData 
					&& billPayment.get("bankCode").compareTo(bankCode) == 0 
					&& M.cmps(billPayment.get("payDate"), endPayDate) <= 0;
				)
			{
				// skip payments already linked to an application
				if(billPayment.get(appFieldName).trim().length() > 0 
				&& !M.itis(billPayment.get(appFieldName),'0')
				)
				{
					foundData = billPayment.next();
					continue;	
				}
				
				// Only rows whose matched flag is exactly N are reported.
				if(billPayment.get("matched").compareTo("N")!= 0)
				{
					foundData = billPayment.next();
					continue;	
				}
				
				setDataToTemp( billPayment.copy()
							 , distributor
							 , branch
							 );

				// Every path moves the cursor itself, because the for header has no update part.
				foundData = billPayment.next();
			}
			
			saveToDisk();
			
			// For example, endPayDate 25570305 gives PWOA_ plus the bank abbreviation plus
			// _140305.xls.
			String fileName = "PWOA_"+BankAssure.abb(bankCode)+"_"+formatDateForFileName(endPayDate)+".xls";
			ZPreparePaymentWithoutAppView book = new ZPreparePaymentWithoutAppView(tmpFile, bankCode, beginPayDate, endPayDate, tmpSum);
			book.printReport();
			book.saveBook(pathFileName+fileName);
			sendMail(endPayDate, fileName, flagSendMail);

			System.out.println("ZPreparePaymentWithoutApp Complete !!!");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			System.exit(0);
		}
		finally
		{
			if(billPayment != null)
				billPayment.close();
			
			if(distributor != null)
				distributor.close();
			
			if(branch != null)
				branch.close();			
		}
	}
	/**
	 * Copies one bill payment into the temp file and adds its amount
	 * to the summary of its region.
	 */
	void setDataToTemp(Record payment
			, Mrecord distributor
			, Mrecord branch
			)
	throws Exception
	{
		// Blanks every field so that values from the previous payment do not carry over.
		tmpFile.initRecord(' ');

		tmpFile.set("payDate", payment.get("payDate"));
		tmpFile.set("company_accountNo", payment.get("company_accountNo"));
		tmpFile.set("amount", payment.get("amount"));

		// The region code comes from the payment's bank and branch looked up through distributor,
		// and is set to the 4-character field length.
		tmpFile.set("regionCode",
					M.setlen(SalesCoForSearchAndBl.getRegionCode( payment.get("bankCode")
							,payment.get("branchCode")
	                        ,distributor)
                        , 4)
                    );
		tmpFile.set("branchCode",payment.get("branchCode"));
		tmpFile.set("bankBranchName",SalesCoForSearchAndBl.getBranchName(payment.get("bankCode")
                        ,payment.get("branchCode"),branch));
		tmpFile.set("teller_No", payment.get("teller_No"));
		tmpFile.set("payDate", payment.get("payDate"));
		tmpFile.set("payTime", payment.get("payTime"));
		tmpFile.set("txCode", payment.get("txCode"));	
		tmpFile.set("cust_pName", payment.get("cust_preName").trim());	
		tmpFile.set("cust_fName", payment.get("cust_firstName").trim());
		tmpFile.set("cust_lName", payment.get("cust_lastName").trim());
		tmpFile.set("tempPolicyNo", payment.get("tempPolicyNo"));
		// reference2 is stored as the ID number that saveToDisk later looks up in person.
		tmpFile.set("idNo", payment.get("reference2"));
		// The full name is prename and first name run together, a space, then last name; the
		// trimmed parts fit the 76-character field (15 + 30 + 1 + 30).
		tmpFile.set("cust_name", payment.get("cust_preName").trim()+payment.get("cust_firstName").trim()+" "+payment.get("cust_lastName").trim());
		
		tmpFile.add();		

		// Totals are kept only for regions seeded in createTempFile. A payment whose region has no
		// seeded row still appears in tmpFile but is not counted.
		if(tmpSum.equal(tmpFile.get("regionCode")))
		{
			tmpSum.set("count", M.addnum(tmpSum.get("count"),"1"));

			// Amounts are added with 2 decimals, e.g. 1500.00 plus 250.50 gives 1750.50.
			tmpSum.set("amount", M.addnum(tmpSum.get("amount"),tmpFile.get("amount"),2));
			tmpSum.update();
		}
	}

	void createTempFile() throws Exception
	{
		System.out.println("to createTempFile()");
		
		// Detail rows are ordered by payDate, which is the order saveToDisk reads them in.
		String[] mainKey	= { "payDate" };
		String[] fieldName 	= { "payDate"
							   ,"company_accountNo"
							   ,"amount"
								   ,"regionCode"
							   ,"branchCode"
							   ,"bankBranchName"
							   ,"teller_No"
							   ,"payDate"
							   ,"payTime"
								   ,"txCode"
								   ,"cust_pName"
								   ,"cust_fName"
								   ,"cust_lName"

								   ,"tempPolicyNo"
								   ,"idNo"
								   ,"cust_name"
		};  

		// fieldName, type, fieldSize and decimals are parallel arrays read by the same index in
		// getTempFile, so a field added to one must be added to all four.
		int[]  fieldSize	= {8																//"paydate"
								, 10														//"company_accountNo"
								, 13    	                       						//"amount"
								, 4															//"regionCode"
								, 4															//"branchCode"
								, 60														//"bankBranchName"
								, 4															//"teller_No"
								, 8															//"payDate"
								, 6															//"payTime"
								, 3															//"txCode"
								, 15														//"cust_pName"
								, 30														//"cust_fName"
								, 30														//"cust_lName"
								, 8															//"tempPolicyNo"
								, 20														//"idNo"
								, 76														//"cust_name"
		};
		
		
		
		// amount is the one numeric field, with 2 decimals to match the summary amount.
		char[] type			= {'T','T','N','T','T','T'
								,'T','T','T','T','T'
								,'T','T','T','T','T'
		};
		
		
		int[]  decimals		= { 0,0,2,0,0,0
								,0,0,0,0,0
								,0,0,0,0,0
		};		
		
		String[] mainSumKey	= { "regionCode" ,	};
		
		String[] sumFieldName 	= { "regionCode" ,"count", "amount" };
		char[] sumType			= {'T',          'T','N'};
		int[]  sumSize			= {4,  4 ,13};
		int[]  decimalSum		= {0,0,2};

		tmpFile = getTempFile( fieldName, type, fieldSize, decimals, new String[][] {mainKey });
		tmpSum 	= getTempFile( sumFieldName, sumType, sumSize, decimalSum, new String[][] {mainSumKey });
		
		Mrecord distributor 	= CFile.opens("cunderwrite",  "distributor");
		distributor.start(3);
		// Seeds one zero-filled totals row for each distributor whose strID starts with D025,
		// taking characters 5 to 8 of strID as the region code.
		for(boolean more = distributor.great("D025");
		         more && distributor.get("strID").startsWith("D025"); 
		         more = distributor.next()
		   )
		{
			String line = distributor.get("strID").substring(5,9);
			
			tmpSum.newRecord();
			tmpSum.initRecord('0');
			tmpSum.set("regionCode",line);
			tmpSum.add();
		}
		distributor.close();
	}

	/**
	 * Builds a layout field by field from the parallel arrays and wraps it in a TempFile. Each
	 * entry of mainKey becomes one key, made of the listed field names.
	 */
	private TempFile getTempFile(String[] fieldName
			,char[] type
			,int[]  fieldSize
			,int[]  decimals
			,String[][] mainKey
	)
	{
		Layout   layout = new Layout();
		for(int t=0; t<fieldName.length; t++)
			layout.field(fieldName[t],type[t], fieldSize[t],decimals[t]);

		Record rec = new Record();
		rec.setLayout(layout);
		rec.setBuffer();
		TempFile temp = new TempFile(rec);
		temp.setNoOfKey(mainKey.length);
		for(int t=0; t<mainKey.length; t++)
			temp.setKey(t,mainKey[t]);
		return temp;
	}	
	/**
	 * Writes each temp record to /tmp/billpayment.txt together with
	 * the policy numbers found for it.
	 */
	void saveToDisk()
	throws Exception
	{
		String   line  			= "";
		Record   policyRec		= new Rordmast();
		Record   risk   		= new Rcert();
		// Lines end in CRLF, and the file is rewritten on each run.
		FileOutputStream fosUT 	= new FileOutputStream("/tmp/"+"billpayment.txt");
		Mrecord nbApplication = CFile.opens("nbapplication@cbranch");

		Mrecord person		 	= CFile.opens("person@mstperson");
		try
		{
		person.start(1);

		for(boolean more = tmpFile.first(); more ; more = tmpFile.next())
		{
			// Each line is pipe-separated: pay date as d/m/yyyy, an empty field, account, amount,
			// region, branch, branch name, teller, pay date again, time as hh:mm:ss, tx code, the
			// three name parts, ID number, then the temporary policy number.
			line  = formatDate(tmpFile.get("payDate"))+"|";
			line += "|"; //no use
			line += SalesCo.padding(10
									,tmpFile.get("company_accountNo")
									,' ')+"|";
			line += tmpFile.get("amount")
							+"|";
			line += SalesCo.padding(4
									,tmpFile.get("regionCode")
									,' ')+"|";
			
			line += tmpFile.get("branchCode")
							+"|";
			
			line += SalesCo.padding(60
									,tmpFile.get("bankBranchName")
									,' ')+"|";
			 
			line += tmpFile.get("teller_No")
							+"|";
			
			line += formatDate(tmpFile.get("payDate"))+"|";
			line += formatTime(tmpFile.get("payTime"))+"|";
			
			line += tmpFile.get("txCode")
							+"|";

			line += tmpFile.get("cust_pName")
							+"|";

			line += tmpFile.get("cust_fName")
						+"|";			
			
			line += tmpFile.get("cust_lName")
							+"|";
			
			line += tmpFile.get("idNo")
							+"|";
			// Set only when a remote search finds policies. Otherwise the line is written once,
			// after the lookups, with whatever has been appended to it.
			boolean havePolicy = false;
			line += tmpFile.get("tempPolicyNo");
			{
				String policyNos = "";
				// A hit on tempPolicyNo appends the application's policy number, premium and
				// status. havePolicy stays false here, so the check after this block writes the
				// line.
				if(nbApplication.equal(tmpFile.get("tempPolicyNo")))
				{
					line += "|"+nbApplication.get("policyNo")+"|"
							+nbApplication.get("totalPremium")+"|"
							+nbApplication.get("applicationStatus")
							;					
				}		
				else
				if( person.equal(tmpFile.get("idNo")))
				{
					Result rte = PublicRte.getResult( "blmaster"
							, "rte.ForwardRequest"
							, new Object[]{"searchmaster"
							,"rte.search.master.SearchMasterByIDNo"
							, new String[]{tmpFile.get("idNo")}
							}
							);
					// On a non-zero status nothing is added, and the plain line is written below.
					if(rte.status() == 0)
					{
						// Element 0 holds master records and element 4 holds risk records, each as
						// bytes read into Rordmast or Rcert.
						Vector[] retData = (Vector[]) rte.value();

						Vector   mvtr = retData[0];
						Vector   rvtr = retData[4];
						policyNos = "";
						// Key 3 is used to test policy numbers against the application file. Key 0
						// is set back afterwards, so the next row's tempPolicyNo lookup runs on
						// key 0.
						nbApplication.start(3); 
						for(int t=0; t<mvtr.size(); t++)
						{
							policyRec.putBytes((byte[]) mvtr.elementAt(t));							
							// Only branch 805 policies that also exist in the application file are
							// collected, joined with commas: P1 then P2 gives P1,P2.
							if(policyRec.get("branch").compareTo("805") == 0)
							{
								if(nbApplication.equal(policyRec.get("policyNo")))
								{
									havePolicy = true;
									if(policyNos.trim().length() == 0)
									{
										policyNos =  policyRec.get("policyNo");
									}
									else
									{
										policyNos += "," + policyRec.get("policyNo");
									}
								}
							}
							
						}
						for(int i=0 ; i<rvtr.size(); i++)
						{
							risk.putBytes((byte[]) rvtr.elementAt(i));
							if(risk.get("branch").compareTo("805") == 0)
							{
								if(nbApplication.equal(risk.get("policyNo")))
								{
									havePolicy = true;
									if(policyNos.trim().length() == 0)
									{
										policyNos  =  risk.get("policyNo");
									}
									else
									{
										policyNos += "," + risk.get("policyNo");
									}
								}
							}
						}
						// The line is written here with its policy list, so the write after this
						// block is skipped for this row.
						if(havePolicy) fosUT.write(M.utos(line+"|"+policyNos+"\r\n"));
						nbApplication.start(0); 
					}
				}
				else 
				{

					Result rte = PublicRte.getResult( "blmaster"
							, "rte.ForwardRequest"
							, new Object[]{"searchmaster"
							,"rte.search.master.SearchMasterFromName"
							, new String[]{tmpFile.get("cust_fName")
							              ,tmpFile.get("cust_lName")
							              ,"P"}
							}
							);
					if(rte.status() == 0)
					{
						Vector[] retData = (Vector[]) rte.value();

						Vector   mvtr = retData[0];
						Vector   rvtr = retData[4];
						Vector   personKey = new Vector();
						policyNos = "";
						nbApplication.start(3); 
						for(int t=0; t<mvtr.size(); t++)
						{
							policyRec.putBytes((byte[]) mvtr.elementAt(t));							
							if(policyRec.get("branch").compareTo("805") == 0)
							{
								if(nbApplication.equal(policyRec.get("policyNo")))
								{
									havePolicy = true;
									if(policyNos.trim().length() == 0)
									{
										policyNos = policyRec.get("policyNo");
									}
									else
									{
										policyNos += "," + policyRec.get("policyNo");
									}
								}
							}
							
						}
						for(int i=0 ; i<rvtr.size(); i++)
						{
							risk.putBytes((byte[]) rvtr.elementAt(i));
							if(risk.get("branch").compareTo("805") == 0 && nbApplication.equal(risk.get("policyNo")))
							{
								havePolicy = true;
								if(policyNos.trim().length() == 0)
								{
									policyNos =  risk.get("policyNo");
								}
								else
								{
									policyNos += "," + risk.get("policyNo");
								}
							}
						}
						
						if(havePolicy) fosUT.write(M.utos(line+"|"+policyNos+"\r\n"));
						nbApplication.start(0); 
					}					
				}
			}
			if(!havePolicy)
				fosUT.write(M.utos(line+"\r\n"));
		}
		}
		finally
		{
			fosUT.close();
			nbApplication.close();
			person.close();
		}
	}
	/**
	 * Turns a Buddhist-era yyyymmdd date into a two-digit AD year plus mmdd.
	 */
	String formatDateForFileName(String sentDate)
	{
		// For example 25570305: 2557 - 543 = 2014, whose last two digits 14 plus 0305 give 140305.
		return  M.subnum(sentDate.substring(0,4),"543").substring(2) + sentDate.substring(4,6)+ sentDate.substring(6);
	}

	String formatDate(String sentDate) throws Exception
	{
		// parseInt drops leading zeros, so 25570305 becomes 5/3/2557; a non-numeric day or month
		// throws.
		return  Integer.parseInt(sentDate.substring(6)) + "/"
			 +  Integer.parseInt(sentDate.substring(4,6)) + "/"
			 +  sentDate.substring(0,4);
	}

	String formatDateEng(String sentDate) throws Exception
	{
		// Same as formatDate with the year lowered by 543, so 25570305 gives 5/3/2014.
		return  Integer.parseInt(sentDate.substring(6)) + "/"
			 +  Integer.parseInt(sentDate.substring(4,6)) + "/"
			 +  M.subnum(sentDate.substring(0,4),"543");
	}

	String formatTime(String time) throws Exception
	{
		// Expects hhmmss, so 093015 gives 09:30:15; fewer than four characters throws.
		return 	time.substring(0,2) + ":"
		+  time.substring(2,4) + ":"
		+  time.substring(4);
	}

	public static boolean isHoliday(String value) throws Exception
	{
		int day = DateInfo.dayOfWeek(value);		
		if( day == 1 || day == 7) //sunday , saturday
			return true;
	
		// Any other day is looked up in that year's holiday file under H followed by mmdd; the
		// file is opened and closed on each call.
		Mrecord holiEffectDate = CFile.opens("cbranch","holi"+value.substring(0,4));
		boolean found = holiEffectDate.equal("H"+value.substring(4));
		holiEffectDate.close();
		return found;	
	}	

	void sendMail(String sendDate, String fileName, String flagSendMail)
	throws Exception
	{
		// N sends nothing. X sends to the base receivers, with one more for BAY, and Y adds the
		// further receivers below.
		if(flagSendMail.compareTo("N")== 0)
			return;
		
		System.out.println("Send Mail");
		
		TLMail 		mail   = new TLMail();

		mail.setSender("staff01@mail.example");
		
		mail.attachFile(pathFileName+fileName);
		mail.setSubject(BankAssure.abb(bankCode)+" : "+" Payment without application report as "+ formatDateEng(sendDate));		

		mail.addReceiver("staff01@mail.example");
		mail.addReceiver("staff02@mail.example");
		
		if(bankCode.compareTo(BankAssure.BAY)==0)
		{
			mail.addReceiver("staff03@mail.example");						
		}
		if(flagSendMail.compareTo("Y") == 0)
		{
			mail.addReceiver("staff04@mail.example");
			mail.addReceiver("staff05@mail.example");

			if(bankCode.compareTo(BankAssure.BAY)==0)
			{
				mail.addReceiver("staff06@mail.example");
				mail.addReceiver("staff07@mail.example");
				mail.addReceiver("staff08@mail.example");
			}
			else
				mail.addReceiver("staff09@mail.example");
		}

		PostMan man = new PostMan();
			man.sendMail(mail);
			man.close();

	}	

	/**
	 * Decides whether today is the day to send half-month data, with cut-offs on the 1st and the
	 * 16th. It returns the last covered date when today is a cut-off day, or the next working day
	 * after a cut-off that fell on a holiday. That date is the 15th or the last day of the
	 * previous month; otherwise it returns eight zeros.
	 */
	public static String sendAsDateForBOD(String todayDate) throws Exception
	{
		if(isHoliday(todayDate))
			return "00000000";
			
		String checkDate = "00000000";
		String day = todayDate.substring(6,8);
		String sendDate = todayDate.substring(0,6) + "01";
		String sendAsDate   = "";
		// Days 16 to 27 belong to the 16th cut-off, which covers up to the 15th. Other days, 28 to
		// 31 included, belong to the 1st of the current month, which covers to the last day of the
		// month before.
		if(day.compareTo("16") >= 0  && day.compareTo("28") < 0)
		{
			 sendAsDate = todayDate.substring(0,6) + "16";
			 sendDate   = todayDate.substring(0,6) + "15";

			 
		}
		else
		{
			 sendAsDate   = todayDate.substring(0,6) + "01";
			 checkDate = DateInfo.nextMonth(todayDate,-1);
			 checkDate = checkDate.substring(0,6) + DateInfo.dayOfMonth(checkDate);
			 sendDate = checkDate; 
		}
		
		// For 25570401, sendAsDate is 25570401 and equals today, so 25570331 is returned.
		if(sendAsDate.compareTo(todayDate) == 0)
			return sendDate;
	
		
		//check working day
		if(!isHoliday(sendAsDate))
			return "00000000";
			
		// Reached only when the cut-off day was a holiday. Today qualifies if nextWorkDay gives it
		// as the working day after the cut-off, e.g. a Saturday 16th sends on the following
		// working day.
		checkDate = DateInfo.nextWorkDay( sendAsDate,1,false);
		
		if(checkDate.compareTo(todayDate) == 0)
			return sendDate;
						
		return "00000000";
	}
}
