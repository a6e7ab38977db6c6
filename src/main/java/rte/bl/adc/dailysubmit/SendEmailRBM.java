/*
 * Sends a daily e-mail to each sales ID that getAllUserRBM returns, listing today's Daily Submit
 * case counts and premiums for that user's regions, with a month-to-date Excel report attached.
 * The mode comes from main: no argument or "T" mails the user's own address plus a fixed CC list,
 * "F" sends a UAT-labelled copy to a test mailbox, and any other value sends nothing. The
 * constructors do all the work by calling sendEmail once per ID. The mail body comes from
 * getOneDetail, which uses getAmtDetail to join getRBMRegion (region to user) with getDailyDetail
 * (region to today's totals), and the files are re-read on each call.
 */
package rte.bl.adc.dailysubmit;

import java.text.DecimalFormat;
import java.util.Vector;

import manit.M;
import manit.Mrecord;

import utility.adc.excel.web.dailysubmit.DrawWDSReportDailySubmit;
import utility.cfile.CFile;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class SendEmailRBM {

	
	/**
	 * Sends one mail per ID from getAllUserRBM in the given mode; with an unknown choice the
	 * reports are still built but nothing is sent.
	 */
	public SendEmailRBM(String choice) throws Exception {
		
		String[] chkRBM  = getAllUserRBM();
		
		
		for(int i =0;i<chkRBM.length;i++){
			 sendEmail(chkRBM[i],choice);
		}
		
	}
	
	
	/**
	 * Same as the one-argument constructor with mode "T".
	 */
	public SendEmailRBM() throws Exception{
		
		String[] chkRBM  = getAllUserRBM();
		
 
		for(int i =0;i<chkRBM.length;i++){
			 sendEmail(chkRBM[i],"T");
		}
		
	}
	
	/**
	 * Builds the object without sending anything, so the public lookup methods can be called on
	 * their own.
	 */
	public SendEmailRBM(boolean flag){
		
	}
	
	
	/**
	 * Uses args[0] as the mode, or "T" when no argument is given, and exits with status 0 on
	 * success or 1 after any exception.
	 */
	public static void main(String[] args) {
		
		try{
			
			if(args.length==0){
				new SendEmailRBM();
			}else{
				new SendEmailRBM(args[0]);
			}
			
			System.exit(0);
			
		}catch (Exception e){
			
			e.printStackTrace();
			e.printStackTrace();
			System.out.println("Error (SendEmailRBM.java) : "+e.getMessage());
			System.exit(1);
		}
	}
	
	 void sendEmail(String user,String choice) throws Exception {
		
		boolean chkRec 	= false;
		TLMail mail		= new TLMail(); 
		String filename	= "";
		
		// Takes the year and month of sysDate (read as yyyyMMdd) and adds "01", so the report runs
		// from the first of the month to today.
		String firstDate = new StringBuilder(String.valueOf(DateInfo.sysDate().substring(0, 4))).append(DateInfo.sysDate().substring(4, 6)).append("01").toString();
		// The report data and file are produced on every call, even when no mail is sent
		// afterwards.
		Vector vData = (Vector) new RteWDSReportDailySubmit().result(new String[]{firstDate,DateInfo.sysDate()});
		
		DrawWDSReportDailySubmit report = new DrawWDSReportDailySubmit(vData,DateInfo.sysDate(),"xls",true);
		filename = report.getSavePath();

		// users whose ID starts with "2" get no report attachment
		if (!user.trim().startsWith("2")) mail.attachFile(filename);
		
		
		// Only "T" and "F" set a subject, sender and receivers; with any other choice chkRec stays
		// false.
		if(choice.compareTo("T")==0){
			mail.setSubject("ระบบแจ้งเตือนการบันทึก Daily Submit ของวันที " + DateInfo.sysDate().substring(6,8) + "/"+ DateInfo.sysDate().substring(4,6) + "/"+ DateInfo.sysDate().substring(0,4));
			mail.setSender("notify.sender@company.example");
			chkRec = addContactTo(mail,user,"T");			
			addContactCC(mail,"T");
			
		}else if(choice.compareTo("F")==0){
			mail.setSubject("(UAT) ระบบแจ้งเตือนการบันทึก Daily Submit ของวันที " + DateInfo.sysDate().substring(6,8) + "/"+ DateInfo.sysDate().substring(4,6) + "/"+ DateInfo.sysDate().substring(0,4));
			mail.setSender("uat.tester@company.example");
			chkRec = addContactTo(mail,user,"F");		
			addContactCC(mail,"F");
		}
		
		
		
		//send only when a receiver was added
		if(chkRec){
			
			setContent(mail,user);
			PostMan post = new PostMan();
			
			post.sendMail(mail);	
			post.close();
			
			System.out.println("======================================= send Email COmpltete");
		}
	}
	
	
	private void setContent(TLMail mail,String user) throws Exception {
		
		// Premiums print with thousands separators and two decimals, so "12345.5" becomes
		// "12,345.50".
		DecimalFormat dF = new DecimalFormat("#,##0.00");
		Vector<String[]> vGet  = new Vector();
		vGet = getOneDetail(user);
		
		String txtHead = "";
		String txtCon1 = "";
		String txtCon2 = "";
		String txtMain = "";
		String[] r;
		
		Double premium = 0.00;
		
		txtHead +="<b>เรียน RBM<b><br><br>";
		txtCon1 +="&nbsp;&nbsp;&nbsp;E-Mail แจ้งเตือน บันทึกข้อมูลยอดขาย Daily Submit ประจำวันที่ ";
		txtCon1 +=""+DateInfo.sysDate().substring(6,8)+"/"+DateInfo.sysDate().substring(4,6)+"/"+DateInfo.sysDate().substring(0,4);
		txtCon1 +=" บันทึกเข้ามาในระบบ มีดังนี้<br><br>";
		
 
		// Each row is {regionCode, case, premium}; a user with no rows still gets a mail with an
		// empty list section.
		for(int i =0;i< vGet.size();i++){
			
			r = vGet.get(i);
			 
			// Premium is never empty here because getAmtDetail replaces an empty case or premium
			// with "0".
			premium 	= Double.parseDouble(r[2]);
			txtMain 	+= "&nbsp;&nbsp;&nbsp;"+r[0]+" ยอด Submit Case : "+r[1]+" เบี้ย : "+dF.format(premium)+" บาท<br>";
		}
		
		
		txtCon2 +="<br>&nbsp;&nbsp;&nbsp;มีข้อสงสัย สามารถติดต่อผ่านทาง notify.sender@company.example ได้เลยครับ<br><br>";
		txtCon2 +="ขอบคุณครับ<br>";   
			
		// Each text part passes through M.stou before it is wrapped in its font tag, and the
		// region lines use a larger blue font.
		mail.setContent(
				"<font size=\"2\" color=\"black\">"
			+ M.stou(txtHead)
			+ "</font>"
			+ "<font size=\"2\" color=\"black\">"
			+ M.stou(txtCon1)
			+ "</font>"
			+ "<font size=\"3\" color=\"blue\">"
			+ M.stou(txtMain)
			+ "</font>"
			+ "<font size=\"2\" color=\"black\">"
			+ M.stou(txtCon2)
			+ "</font>"
		);				
	}

	/**
	 * In "T" mode the receiver is the user's address from scperson, and the result says whether
	 * one was found; in any other mode a fixed test address is added and true is returned.
	 */
	private boolean addContactTo(TLMail mail,String user,String choice) throws Exception{
		
		String email	= "";
	
		if(choice.compareTo("T")==0){
			email = getEmailRBM(user);
			 
			if(email.trim().length()!=0){
				mail.addReceiver(email);
				return true;
			}else{
				return false;
			}
			
		}else{
			mail.addReceiver("uat.tester@company.example");
			return true;
		}
		
	}
	
	/**
	 * "T" copies the mail to a fixed list of seven addresses; any other mode copies only the test
	 * address.
	 */
	private  void addContactCC(TLMail mail,String choice) {
		
		if(choice.compareTo("T")==0){
			String[] contacts = { "notify.sender@company.example",
					 "cc.user1@company.example",
					 "cc.user2@company.example",
					 "cc.user3@company.example",	
					 "cc.user4@company.example" ,
					 "cc.user5@company.example"
					 ,"cc.user6@company.example"
					 	};
			
			for (int i = 0; i < contacts.length; i++) 
				mail.addCCReceiver(contacts[i]);				
			
		}else{
			mail.addCCReceiver("uat.tester@company.example");
		}
		
		
	}
	
	
	/**
	 * Reads scstruct from its first record and keeps IDs whose bankFlag is "B", whose salesID does
	 * not start with "1" and whose position is "RBE".
	 */
	public String[] getAllUserRBM() throws Exception{
		
		Mrecord strFile = CFile.opens("scstruct@salesco");
		boolean hasFile = strFile.first();
		String userRBM="";
		String salesID ="";
		String salesPos ="";
		
		while(hasFile){
			
			if(strFile.get("bankFlag").compareTo("B")==0){	
				salesID  = strFile.get("salesID");
				if(salesID.substring(0,1).compareTo("1")!=0){
					
						salesPos  	= strFile.get("salesPosition");
						if(salesPos.compareTo("RBE")==0)
							userRBM 	+= salesID+":";
				
				}
				
			}else{
				// The scan ends at the first record whose bankFlag is not "B", so only the leading
				// run of "B" records is checked.
				break;
			}
			hasFile = strFile.next();	
		}
		
		// The IDs are joined with ":" and then split. Split drops the trailing empty piece, so
		// "X:Y:" gives {"X","Y"}, while no matches gives a one-element array that holds "".
		return userRBM.split(":");
	}
	

	
	/**
	 * Keeps the getAmtDetail rows whose first column equals salesID and drops that column.
	 */
	public Vector<String[]> getOneDetail(String salesID) throws Exception
	{
		Vector<String[]> vData 	= new Vector();
		Vector<String[]> vAmt 	= new Vector();
		
		vData 	= getAmtDetail();
		String[] strRe;
		
		for(int i =0;i<vData.size();i++)
		{	
				strRe = vData.get(i);	//salesID	regionCode submitCase premium
				if(strRe[0].compareTo(salesID)==0){
					
				vAmt.add(new String[]{strRe[1],strRe[2],strRe[3]});
	
			}
		}
		 		
		return vAmt;
	}
	
	
	/**
	 * Pairs every region-to-user row with the daily-totals row of the same region code, giving
	 * rows of {salesID, regionCode, case, premium}.
	 */
	public Vector<String[]> getAmtDetail() throws  Exception{
		
		Vector<String[]> vDaily 	= new Vector();
		Vector<String[]> vRegion 	= new Vector();
		Vector<String[]> vAmtData 	= new Vector();
		 
		vDaily 	= getDailyDetail();
		vRegion =  getRBMRegion();
		String[] strRe, strDa;
		
		for(int i =0;i<vRegion.size();i++)
		{	
			strRe = vRegion.get(i);	//regionCode salesID
	
			for(int j =0;j<vDaily.size();j++)
			{	
				strDa = vDaily.get(j);	//regionCode Case premium
					
				if(strRe[0].compareTo(strDa[0])==0){
					
					// A region with no submits today still holds "" totals; both values are set to
					// "0" in the shared daily row so that callers can parse them.
					if(strDa[1].compareTo("")==0 || strDa[2].compareTo("")==0 ){
						strDa[1] ="0";
						strDa[2] ="0";
					}
					
					vAmtData.add(new String[]{strRe[1],strDa[0],strDa[1],strDa[2]});	//salesID	regionCode submitCase premium 
				}
			}
		}
		
		return vAmtData;
		
	}
	
	/**
	 * Looks up scperson by "B" plus the ID and returns its email field, or "" when no record
	 * matches.
	 */
	public String getEmailRBM(String saleID) throws Exception{
		
		Mrecord perFile = CFile.opens("scperson@salesco");

		String email	="";
		
		if(perFile.equal(new StringBuilder("B").append(saleID).toString())){
			email = perFile.get("email");
		}
		System.out.println("SendEmailRBM.getEmailRBM() SalesID :"+saleID+" Email :"+email);
		return email;
		
	}
	
	
	public Vector<String[]> getDailyDetail() throws Exception{
		
		Vector<String[]> vRegion = new Vector();
		
		// Characters 3 to 6 of sysDate, the two-digit year and the month, pick this month's
		// dailysubmit file.
		String yymm = DateInfo.sysDate().substring(2,6);
		Mrecord subFile = CFile.opens(new StringBuilder("dailysubmit").append(yymm).append("@adc").toString());
		Mrecord disFile = CFile.opens("distributor@cunderwrite");
		Mrecord regFile = CFile.opens("bankregion@adc");
		
		disFile.start(3);
		
		String regionCode;
		String regionCodeAll ="";
		String branchCode ="";
		
		
		//-- set Region code
		boolean hasRegion = regFile.equalGreat(BankAssure.BAY);
		// Each bankregion record from BankAssure.BAY onward becomes a row {regionCode, "", ""},
		// and submits add to its empty totals later.
		while(hasRegion){
			
			regionCodeAll = regFile.get("regionCode");
			vRegion.add(new String[]{regionCodeAll,"",""});
			
			hasRegion = regFile.next();
		}
		
		
		//add code PC and RM
		vRegion.add(new String[]{"PC","",""});
		vRegion.add(new String[]{"RM","",""});
		
		//-- sum today's submits per region
		boolean hasSubmit = subFile.equalGreat(DateInfo.sysDate());

		// Reading starts at the first key not below today's date and stops at the first record
		// with another date, which relies on the file being ordered by date.
		while(hasSubmit){
			
			if(subFile.get("date").compareTo(DateInfo.sysDate())==0){

				branchCode = subFile.get("branchCode");
				
				// Branches not found in distributor under "B"+BAY+branch+"V" are skipped, so their
				// submits are not counted.
				if(disFile.equal(new StringBuilder("B").append(BankAssure.BAY).append(branchCode).append("V").toString()))
				{
			
					String[] strRe;
					regionCode = disFile.get("parentStrID");
					// The four characters from index 5 of parentStrID give the region code; a code
					// that is not in vRegion matches no row, and that submit is dropped.
					regionCode = regionCode.substring(5,9);
					
					// Branch 00777 is counted under the RM row and branch 00001 under the PC row,
					// whatever their distributor parent is.
					if(branchCode.compareTo("00777")==0){
						regionCode = "RM";
					}else if(branchCode.compareTo("00001")==0){
						regionCode = "PC";
					}
					
					
					for(int i =0;i<vRegion.size();i++)
					{	
							strRe = vRegion.get(i);	//regionCode Case premium
							if(regionCode.compareTo(strRe[0])==0){
								// Case and premium are added as strings with M.addnum onto the
								// region's running totals, which start from "".
								strRe[1] = M.addnum(strRe[1],subFile.get("case"));
								strRe[2] = M.addnum(strRe[2],subFile.get("premium"));
							}
				
					}//end for
				}//end has
				
			}else{
				break;
			}
		
			hasSubmit = subFile.next();	
		}
		
		return vRegion;
	}
	 
	
	/**
	 * Builds {regionCode, salesID} rows from bankregion plus PC and RM, then fills in the salesID
	 * of the user whose subordinates hold a branch in that region.
	 */
	public Vector<String[]> getRBMRegion() throws  Exception{
		
		Vector<String[]> vData = new Vector();	//regionCode salesID
		
		String[] salesID = getAllUserRBM();
		
		String under ="";
		String branch ="";
		String region ="";

		
		//open files
		Mrecord strucFile = CFile.opens("scstruct@salesco");
		Mrecord sbraFile = CFile.opens("scbranchwds@salesco");
		Mrecord disFile = CFile.opens("distributor@cunderwrite");
		Mrecord regFile = CFile.opens("bankregion@adc");
		
		strucFile.start(1);
		sbraFile.start(1);
		disFile.start(3);		
		
		
		String[] strRe;
		String regionCodeAll ="";
		
		//-- set Region code
		boolean hasRegion = regFile.equalGreat(BankAssure.BAY);
		while(hasRegion){
			
			regionCodeAll = regFile.get("regionCode");
			vData.add(new String[]{regionCodeAll,""});
			
			hasRegion = regFile.next();
		}
		
		
		//add code PC and RM for check branch
		vData.add(new String[]{"PC","",""});
		vData.add(new String[]{"RM","",""});
		
		for(int i =0;i<salesID.length;i++){
			
			System.out.println("RBM : "+salesID[i] + "________________");
			//get users under the RBM
			boolean hasStruc = strucFile.equal(new StringBuilder("B").append(salesID[i]).toString());
			
				while(hasStruc){
					
					if(strucFile.get("parentID").compareTo(salesID[i])==0){
						
						under = strucFile.get("salesID");
						//get branches of the user from branchwds
						
						boolean hasBranch = sbraFile.equalGreat(new StringBuilder("B").append(under).toString());
						
						// Reads scbranchwds from "B"+subordinate ID while salesID still matches,
						// which gives that subordinate's branch codes.
						while(hasBranch){
							if(sbraFile.get("salesID").compareTo(under)==0){
								
								branch = sbraFile.get("branchCode");
								
								//get RegionCode from distributor
								if(disFile.equal(new StringBuilder("B").append(BankAssure.BAY).append(branch).append("V").toString())){
									// The region is found as in getDailyDetail, and branches 00777
									// and 00001 are mapped to RM and PC.
									region = disFile.get("parentStrID").substring(5,9);
								
									if(branch.compareTo("00777")==0){
										region = "RM";
									}else if(branch.compareTo("00001")==0){
										region = "PC";
									}
									
									System.out.println("Under : "+under+" Branch : "+branch+" Region : "+region);
									
									//add user to vData by regionCode
									 
									for(int j =0;j<vData.size();j++)
									{	
											strRe = vData.get(j);
											
											if(region.compareTo(strRe[0])==0)
											{
												strRe[1] = salesID[i];
												// Clearing region stops later rows in this pass from
												// matching, but a user processed later for the same
												// region overwrites this one, so the last user wins.
												region = "";
											}							
									}	
								}
							}else{
								break;
							}
							hasBranch = sbraFile.next();
						}//end while hasBranch
						
						
					}else{
						break;
					}
					
					hasStruc = strucFile.next();	
				}
			
		}
		
		// Prints the final region-to-user table; regions that no user was assigned show an empty
		// salesID.
		for(int k =0;k<vData.size();k++){
			
			String[] test = vData.get(k);
			System.out.println(" |_ " + test[0]+" |_ "+test[1]);
		}
		
		return vData;
	}
	 

}
