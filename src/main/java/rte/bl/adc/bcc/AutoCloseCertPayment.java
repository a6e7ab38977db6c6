/*
 * Scans call records with callType1 "04" and a callType2 of "0000001" or "000000100" whose status
 * reads "Response". Each one is marked with status "4" in both the call file and the status file.
 * Its branch, bancass, name, detail text and status user are collected into a list. The
 * constructor runs closeWork at once, so main must set the two static flags before constructing.
 * When the list is not empty it is sorted, written to a spreadsheet by DrawReportCloseCertPayment
 * and mailed as an attachment; in test mode it goes to a test inbox instead.
 */
package rte.bl.adc.bcc;

import insure.PlanType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

import manit.M;
import manit.Mrecord;

import utility.adc.Bcc;
import utility.cfile.CFile;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.service.EmployeeInfo;
import utility.support.DateInfo;

public class AutoCloseCertPayment
{
	public static final String CALLTYPE1 = "04";
	public static final String CALLTYPE2 = "0000001";
	String userID = "COM0001";
	String lastStatus = "4";
	String[] detail = {M.stou("")};
	ArrayList<DataWriteCertPayment> writeList = new ArrayList<DataWriteCertPayment>();
	/**
	 * When false, saveData leaves both files untouched, so a run only builds and mails the report;
	 * main sets it from the first argument.
	 */
	static boolean insert = true;
	/**
	 * When true, sendEMail hands the mail to sendEMailTest instead of the real recipients; main
	 * sets it from the second argument.
	 */
	static boolean isTest = false;
	
	/**
	 * Any exception is printed and ends the process with exit code 1, so a failed run is visible
	 * to whatever started it.
	 */
	AutoCloseCertPayment()
	{
		try
		{
			System.out.println("insert = "+insert);
			System.out.println("isTest = "+isTest);
			closeWork();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.exit(1);
		}
	}
	
	/**
	 * Returns the branch name for branchCode, or an empty string when brafile has no record with
	 * that key, which leaves the report's branch column blank.
	 */
	String getBranchBrafile(String branchCode)throws Exception
	{
		Mrecord brafile = CFile.opens("commontable","brafile");
		if(brafile.equal(branchCode))
			return brafile.get("branchName");
		
		return "";
	}

	public void closeWork() throws Exception
	{
		System.out.println("*****do AutoCloseCertPayment*****");
		System.out.println("\n\n");
		
		Vector toList = new Vector();
		
		Mrecord callFile = CFile.opens("bcc","callinbound");
		Mrecord statusFile = CFile.opens("bcc","callinboundstatus");
		
		callFile.start(1);
		
		Mrecord appFile = CFile.opens("nbapplication@cbranch");
		CFile.opens("nbapplication@hbranch");
		CFile.opens("distributor@cunderwrite");
		Mrecord ordFile = CFile.opens("mstpolicy","ordmast");
		CFile.opens("mstperson","name");
		CFile.opens("cert@mortgage");
		
		CFile.opens("nbinsured@cbranch");
		CFile.opens("nbinsured@hbranch");
		CFile.opens("bankbranch@adc");
		CFile.opens("salesco","scperson");
		CFile.opens("salesco","scbranch");
		CFile.opens("salesco","scstruct");
		CFile.opens("salesco","scsme");
		CFile.opens("bankmovement@adc");
		
		CFile.opens("nbapplication@cimb");
		CFile.opens("nbinsured@cimb");
		CFile.opens("callnoapp@bcc");
		
		Mrecord detailFile = CFile.opens("bcc","calldetail");
		
		System.out.println(DateInfo.sysTime(6));
		FindDetailForCallBCC2 fdc = new FindDetailForCallBCC2();
		
		// Key 1 must be active because equalGreat(CALLTYPE1) below positions by call type; if the
		// key cannot be switched the run stops before anything is saved.
		if (!callFile.start(1))
			throw new Exception("change key :"+callFile.name()+" error="+callFile.lastError());
		
		// Starts at the first record whose key is at or after "04" and stops at the first record
		// with another callType1, so only the "04" block is read.
		for (boolean ok = callFile.equalGreat(CALLTYPE1); ok && callFile.get("callType1").compareTo(CALLTYPE1)==0; ok = callFile.next())
		{
			// The equal calls here also position appFile and statusFile, and the later reads of
			// caseOwnerBranch and userID depend on that. The status row is found by a key made of
			// temp policy number, transaction date and time, and status date and time.
			if (
					(
							callFile.get("callType2").compareTo(CALLTYPE2)==0
							|| callFile.get("callType2").compareTo("000000100")==0
							)
					&& appFile.equal(callFile.get("tempPolicyNo"))
					&& Bcc.getStatus1(callFile.get("lastStatus1")).compareTo("Response")==0
					&& statusFile.equal(callFile.get("tempPolicyNo")+callFile.get("transDate")
							+callFile.get("transTime")+callFile.get("statusDate")
							+callFile.get("statusTime"))
			)
			{
				String sendFlag = null;
				System.out.print("save tempPolicyNo = "+callFile.get("tempPolicyNo"));
				
				String detailText = "";
				String nameText = "";
				String statusBy = "";
				String[] tempDetail = null;
				
				// detailTempPolicy runs before saveData, so a call whose details cannot be found
				// is skipped unsaved. An error in saveData also skips the call, and it is then
				// left out of the report.
				try
				{
					tempDetail = fdc.detailTempPolicy(callFile.get("tempPolicyNo"));
					saveData(callFile,statusFile);
					for (int i=0 ;i<tempDetail.length ;i++)
						System.out.println("tempDetail["+i+"]="+tempDetail[i]);
				}
				catch (Exception e){continue;}
				
				// Positions on the first detail line for this call's temp policy, status date and
				// status time. It then appends the detail text of each following line while all
				// three fields still match, and stops at end of file.
				detailFile.equalGreat(callFile.get("tempPolicyNo")+callFile.get("statusDate")+callFile.get("statusTime"));
				while (callFile.get("tempPolicyNo").compareTo(detailFile.get("tempPolicyNo"))==0 
						&& callFile.get("statusDate").compareTo(detailFile.get("statusDate"))==0
						&& callFile.get("statusTime").compareTo(detailFile.get("statusTime"))==0  )
				{
					detailText = detailText+detailFile.get("detail");
					if (!detailFile.next()) break;
				}
				statusBy = EmployeeInfo.getUserName(statusFile.get("userID"));
				String bancassForBranch = getBranchBrafile(appFile.get("caseOwnerBranch"));
								
				String bancass = "";
				// For a mortgage case or an MRTA or MRTA-YRT plan, the bancass column is element 8
				// and element 4 joined by a dash, so "P1" and "123" give "P1-123"; otherwise it is
				// element 4 alone.
				if (tempDetail[18].compareTo("MORTGAGE")==0 || PlanType.isBankMRTA(tempDetail[8]) || PlanType.isBankMRTA_YRT(tempDetail[8]))
					bancass = tempDetail[8]+"-"+tempDetail[4];
				else	bancass = tempDetail[4];
				// Element 7 is followed directly by element 5, then a space and element 6.
				nameText = tempDetail[7]+tempDetail[5]+" "+tempDetail[6];
				writeList.add(new DataWriteCertPayment(bancassForBranch, bancass, nameText, detailText, statusBy));
			}			
		}
		ordFile.close();
		
		if(writeList.size() > 0)
		{
			/**** Report File ****/
			Collections.sort(writeList);
			
			for (int i=0; i<writeList.size(); i++)
			{
				System.out.println(writeList.get(i));
			}
			
			String fromList = "";
			String from = "pisd@insurer.example";											
			String sub = M.stou("ขอหนังสือรับรองชำระเบี้ยประกัน");
		    String body = "";
			// The name carries DateInfo.sysDate(), so runs on the same day write to the same file.
			String fileName = "/tmp/BCC_CertPayment_"+DateInfo.sysDate()+".xls";
			// The report must be written here before sendEMail attaches it.
			new DrawReportCloseCertPayment(writeList, fileName);
			String heading = M.stou("เรียน เจ้าหน้าที่ส่วนบริการผู้เอาประกันธุรกิจพันธมิตร")+"\n\n";
			String body1 = heading+M.stou("โปรดดำเนินการออกหนังสือรับรองชำระเบี้ยประกันให้แก่ผู้เอาประกันราย"
					+ "ละเอียดตามไฟล์ที่แนบมานี้")+"\n\n\n";
			body1 += M.stou("ขอบคุณค่ะ")+"\n";
			body1 += M.stou("ส่วนบริการข้อมูลพันธมิตร")+"\n";
			String signature = body1;                                                                                                      
			
			toList = new Vector();
			toList.add("ppos@insurer.example");
			
			Vector ccList = new Vector();
			ccList.add("staff.one@insurer.example");
			ccList.add("pcc@insurer.example");
			
			sendEMail(from, sub, toList, ccList, signature, fileName);
			System.out.println(DateInfo.sysTime(6));
		}
		else
		{
			System.out.println("No Data To send");
		}
	}
	
	/**
	 * Writes lastStatus into the call record and the status record that closeWork has just
	 * positioned; it does nothing when insert is false.
	 */
	void saveData(Mrecord callFile, Mrecord statusFile) throws Exception
	{
		if (insert)
		{
			callFile.set("lastStatus1",lastStatus);
			callFile.update();
			statusFile.set("status1", lastStatus);
			statusFile.update();
		}		
	}
	
	/**
	 * Attaches the file only when fileName is not blank, adds each to and cc address, and closes
	 * the PostMan after sending.
	 */
	void sendEMail(String from, String sub, Vector toList, Vector ccList, String body1, String fileName) throws Exception
	{		
		if (isTest)
		{
			sendEMailTest(from, sub, toList, ccList, body1, fileName);
			return;
		}
		TLMail mail = new TLMail();
		if (fileName.trim().length()!=0)
		{	
			mail.attachFile(fileName);
		}
		mail.setSender(from);
		mail.setSubject(sub);
		for (int i=0 ;i<toList.size() ;i++)
			mail.addReceiver((String)toList.elementAt(i));
		for (int i=0 ;i<ccList.size() ;i++)
			mail.addCCReceiver((String)ccList.elementAt(i));
		mail.setContent(body1);
		PostMan postMan = new PostMan();
		postMan.sendMail(mail);
		postMan.close();
	}
	
	/**
	 * Sends one mail to the fixed test address only. The real sender, recipients, body and file
	 * name are written into its content and printed to the console.
	 */
	void sendEMailTest(String from, String sub, Vector toList, Vector ccList, String body, String fileName) throws Exception 
	{
		String to = "to : \n";
		String cc = "cc : \n";
		for (int i=0 ; i<toList.size() ;i++)
		{
			to = to + (String)toList.elementAt(i)+"\n";
		}
		for (int i=0 ; i<ccList.size() ;i++)
		{
			cc = cc + (String)ccList.elementAt(i)+"\n";
		}
		String content = "from : \n"+from+"\n"+"sub : \n"+sub+"\n"+to+cc+"content : \n"+body+"\n"+"add File : \n"+fileName+"\n";
		System.out.println("============================================================="+content);
		TLMail mail = new TLMail();
		if (fileName.trim().length()!=0)
		{	
			mail.attachFile(fileName);
		}
		mail.setSubject(sub);
		mail.setSender("tester@insurer.example");
		mail.addReceiver("tester@insurer.example");
		mail.setContent(content);
		PostMan postMan = new PostMan();
		postMan.sendMail(mail);
		postMan.close();
	}
	
	/**
	 * With two or more arguments, "Y" in the first turns saving on and "Y" in the second turns
	 * test mail on; any other value turns that flag off. With exactly one argument both flags keep
	 * their defaults. With none, insert is set true.
	 */
	public static void main(String[] arg)
	{
		if (arg.length>=1)
		{
			if (arg.length>=2)
			{
				insert = arg[0].compareTo("Y")==0? true: false;
				isTest = arg[1].compareTo("Y")==0? true: false;
			}
			new AutoCloseCertPayment();
		}
		else
		{
			insert = true;
			new AutoCloseCertPayment();
		}
	}	
}
