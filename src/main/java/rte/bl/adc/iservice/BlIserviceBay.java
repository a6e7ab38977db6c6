/*
 * Builds an HTML status answer for the new-business applications of one insured person, filtered
 * by a caller's code. result takes an id number, a code and an optional application number, opens
 * the shared Mrecord files through openFile, runs process and closes them in a finally block.
 * process walks the person's insured rows and writes issued, refused or pending text for each
 * matching application. Pending cases go through getIserviceInfo, which collects outstanding items
 * and letter references, and getAnswer, which renders them as HTML and stores each letter
 * reference in bookMemo.
 */
package rte.bl.adc.iservice;

import insure.PlanType;

import java.util.Vector;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.rte.Result;

import rte.CheckParam;
import rte.Mrte;

import utility.cfile.CFile;
import utility.rteutility.PublicRte;
import utility.support.DateInfo;


public class BlIserviceBay extends Mrte{
	/**
	 * Requires a String array of length 3, matching the three entries result reads as idNo, codeNo
	 * and appNo.
	 */
	public boolean paramOK(Object param) {
		return CheckParam.checkStringArray(param,3);
	}

	/**
	 * Command-line harness: passes three arguments to result and prints the answer string, or the
	 * letter pairs when bookMemo was returned too.
	 */
	static public void main(String[] args){
		try{

			Object en = new BlIserviceBay().result(new String[] {args[0],args[1],args[2]});
			
			Vector v = new Vector();
			System.out.println("testAnswer");
			v = (Vector) en;
			System.out.println("testAnswer = "+v.size());
			if(v.size()==1){
				System.out.println((String)v.elementAt(0));
			}else{
				Vector allBook = new Vector();
				// Starts at 1 because element 0 is the answer string and element 1 is bookMemo, a
				// Vector of String pairs.
				for(int x=1;x<v.size();x++){
					Vector hB = (Vector)v.elementAt(x);
					for(int y=0;y<hB.size();y++){
						String[] dB = (String[])hB.elementAt(y);
						System.out.println(dB[0]+"   "+dB[1]);
					}
				}
			}
		}catch(Exception e){
			System.out.println(e.getMessage());
		}
	}

	/**
	 * nbapp, nbinsure, distributor, rf and emp are opened in openFile, and mov and job in
	 * getIserviceInfo.
	 */
	Mrecord nbapp,nbinsure,distributor,rf,appln,book1,job,mov,emp;
	/**
	 * today is taken once when the object is created, and serves both as the current year and as
	 * the cutoff for letter send dates.
	 */
	String today = DateInfo.sysDate(),idNo,codeNo,appNo="",fName="",lName="";
	
	/**
	 * The returned Vector holds the process text, followed by bookMemo only when getAnswer
	 * recorded at least one letter.
	 */
	public Object result(Object param) throws Exception {
		String[] p = (String[]) param;
		idNo = p[0];
		codeNo = p[1];
		appNo = p[2];
		this.openFile();
		Vector mssg = new Vector();
		try{
			mssg.addElement(process());
			if(bookMemo.size()>0){
				mssg.addElement(bookMemo);
			}
		}finally{
			this.closeFile();
		}
		return mssg;
	}
	
	
	
	/**
	 * nbinsured is positioned with start(2) before process looks it up by idNo.
	 */
	void openFile(){
		try{
			nbapp = Masic.opens("nbapplication@cbranch");
			nbinsure = Masic.opens("nbinsured@cbranch");
			nbinsure.start(2);
			distributor = Masic.opens("distributor@cunderwrite");
			rf = Masic.opens("refuse@cunderwrite");
			rf.start(1);
			emp = CFile.opens("cunderwrite","employee");
		}catch(Exception e){}
	}
	String nameCustomer="";
	boolean haveCase = false;
	/**
	 * contactBay is appended to the footer that getAnswer adds after pending items.
	 */
	String contactBay = M.stou(" \u00e0\u00ba\u00ad\u00a8\u00c7\u00c3\u00c3\u00b3 0-0000-0000 <br>");
	String process(){
		int x=0;
		haveCase = false;
		System.out.println("Start Process");
		String status="",tempPolicyNo="",result="";
		String zeroNo = "00000000",mssgA = M.stou("");
		String memoA = "",memoB = "",memoC = "",memoD = "",memoE = "";
		
		// With no insured row for idNo, a fixed message is returned and the loop below is never
		// entered.
		boolean ok = nbinsure.equal(idNo);
		if(!ok){
			return M.stou("\u00a2\u00cd\u00cd\u00c0\u00d1\u00c2\u00a4\u00e8\u00d0 \u00e4\u00c1\u00e8\u00be\u00ba\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00b7\u00d5\u00e8\u00a4\u00e9\u00b9\u00cb\u00d2 <br>\u00a1\u00c3\u00d8\u00b3\u00d2\u00b5\u00c3\u00c7\u00a8\u00ca\u00cd\u00ba\u00a2\u00cd\u00e9\u00c1\u00d9\u00c5\u00cd\u00d5\u00a1\u00a4\u00c3\u00d1\u00e9\u00a7 \u00e3\u00b9\u00c7\u00d1\u00b9\u00b7\u00d3\u00a1\u00d2\u00c3\u00b6\u00d1\u00b4\u00e4\u00bb");
		}
		result="";
		// Visits every insured row with the same idNo, stopping when next() fails or the key
		// changes.
		while(ok && nbinsure.get("idNo").equals(idNo) ) {
			tempPolicyNo = nbinsure.get("tempPolicyNo");
			try{
				fName = nbinsure.get("firstName");
				lName = nbinsure.get("lastName");
				byte bt[] = fName.getBytes("UTF-8");
				fName = new String(bt,"UTF-8");
				bt = lName.getBytes("UTF-8");
				lName = new String(bt,"UTF-8");	
			}catch(Exception e){}
			if(nbapp.equal(tempPolicyNo)) {
				System.out.println("Have nbapplication");
				String curAppNo = nbapp.get("applicationNo");
				// Only applications whose case owner branch is 805 and whose salesID resolves to a
				// distributor record are reported.
				if(nbapp.get("caseOwnerBranch").equals("805") && distributor.equal(nbapp.get("salesID"))) {
					x++;
					String distributorCode = distributor.get("parentStrID");
					String distributorSub = distributor.get("strID");
					
						String distAOI = "";
						// Both distributor ids must be 10 characters with 025 at positions 1 to 3;
						// for example, parentStrID 0025001230 gives 123 for a 3-character code,
						// and strID 0025456780 gives 45678 for a 5-character code.
						if(distributorCode.length()==10 && distributorSub.length()==10 && distributorCode.substring(1,4).equals("025")){
							if(codeNo.length()==5){
								distAOI = distributorSub.substring(4,9);
							}else{
								distAOI = distributorCode.substring(6,9);
							}
							// The literal admin matches any distributor.
							if(codeNo.equals(distAOI) || codeNo.equals("admin")){
							
							
							haveCase = true;
							// start marks where this application's text begins, so the header can
							// be removed again if appNo filters the case out.
							int start = result.length();
							result += M.stou("\u00e0\u00c5\u00a2\u00b7\u00d5\u00e8\u00e3\u00ba\u00a4\u00d3\u00a2\u00cd : "+curAppNo+"<br>");
							
							
	   						status = nbapp.get("applicationStatus");
	   						System.out.println("app Status = "+status);
	   						// Status M or P prints issued-policy details, turning policyDate from
	   						// YYYYMMDD into DD/MM/YYYY.
	   						if(status.equals("M") || status.equals("P")	){
	   							String dateTemp = nbapp.get("policyDate");
									result += M.stou(
										"\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec\u00e1\u00c5\u00e9\u00c7<br>"+
										"\u00e0\u00c5\u00a2\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec  :  "+nbapp.get("policyNo")+" : "+nbapp.get("planCode")+"<br>"+
										"\u00e0\u00ba\u00d5\u00e9\u00c2\u00cf   :  "+nbapp.get("totalPremium")+"<br>"+
										"\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4   :  "+dateTemp.substring(6)+"/"+dateTemp.substring(4,6)+"/"+dateTemp.substring(0,4)+"<br>"+
										"<br>--------------------------------<br>");
								}else if(status.equals("R")){
									result += M.stou(
										"\u00ca\u00c3\u00d8\u00bb\u00bc\u00c5\u00a1\u00d2\u00c3\u00be\u00d4\u00a8\u00d2\u00c3\u00b3\u00d2\u00c3\u00d1\u00ba\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9\u00e1\u00c5\u00e9\u00c7<br>"+
										"\u00a1\u00c3\u00d8\u00b3\u00d2\u00b5\u00d4\u00b4\u00b5\u00e8\u00cd \u00a4\u00d8\u00b3\u00e0\u00ba\u00ad\u00a8\u00c7\u00c3\u00c3\u00b3 0-0000-0000 <br>\u00e0\u00be\u00d7\u00e8\u00cd\u00a2\u00cd\u00c3\u00d2\u00c2\u00c5\u00d0\u00e0\u00cd\u00d5\u00c2\u00b4<br>"+
										"--------------------------------<br> "	);
								}else{
									System.out.println(">>>>> "+appNo);
									// A blank appNo reports every pending application; otherwise
									// only the one whose applicationNo equals appNo is kept.
									if(appNo.trim().length()==0 || nbapp.get("applicationNo").equals(appNo)){
										Vector vCheckJob = getIserviceInfo(nbapp.get("applicationNo"),nbapp.get("yymm"),tempPolicyNo);
										result+= getAnswer(vCheckJob);
									}else{
										result = result.substring(0, start);
									}
									
									
								}
							}
						}
						
					}
				}
			ok=nbinsure.next();
	   		}
	   	return 	result;
		}
	
	Vector vStr = null;
	Vector bookMemo = new Vector();
	/**
	 * Returns a Vector whose element 0 is the underwriter contact line when items were found,
	 * followed by message texts and bookNo/YYYY##sendDate letter entries.
	 */
	Vector getIserviceInfo(String applnNo,String YYMM,String tempNo){
		boolean haveIssue = false;
		try{
			vStr = new Vector();
			mov		= Masic.opens("bankmovement@adc");
			// The bank movement key is 025 followed by the temp policy number; when the M.itis and
			// M.cmps tests on submitApp, issueDate and faxApp pass, a message is added and
			// haveIssue skips the letter scan below.
			if(mov.equal("025"+tempNo) ){
				if(	(M.itis(mov.get("submitApp"),'0') || M.cmps(mov.get("submitApp"),mov.get("issueDate"))>0) && !M.itis(mov.get("issueDate"),'0') &&
						!M.itis(mov.get("faxApp"),'0')){
					
					vStr.add(M.stou("\u00e4\u00b4\u00e9\u00c3\u00d1\u00ba\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4\u00c3\u00d1\u00ba\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9\u00e0\u00ba\u00d7\u00e9\u00cd\u00a7\u00b5\u00e9\u00b9\u00e1\u00c5\u00e9\u00c7 \u00c3\u00cd\u00a4\u00d3\u00a2\u00cd\u00a9\u00ba\u00d1\u00ba\u00a8\u00c3\u00d4\u00a7"));
					haveIssue = true;
				}
			}
			mov.close();
			// The job and appln files are chosen by the application's yymm value.
			job = Masic.opens("job"+YYMM+"@cunderwrite");
			Mrecord appln = CFile.opens("cunderwrite","appln"+YYMM );
			System.out.println("Entrance Get Answer "+applnNo+"  "+YYMM);
			if(appln.equal(applnNo)){
				if(M.itis(appln.get("payDate"),'0')){
					vStr.add(M.stou("\u00c2\u00d1\u00a7\u00e4\u00c1\u00e8\u00aa\u00d3\u00c3\u00d0\u00e0\u00ba\u00d5\u00e9\u00c2\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9"));
				}
				if(PlanType.isBankMRTA(appln.get("planCode"))){
					// When M.itis(YYMM,'7') holds, the mortgage file suffix is 777777; otherwise
					// it is 25 followed by YYMM.
					String mortX = M.itis(YYMM,'7')?"777777":"25"+YYMM;
					Mrecord app = Masic.opens("app"+mortX+"@mortgage");
					// The mortgage key is the plan code followed by the application number passed
					// through M.setlen(…, 12).
					if(app.equal(appln.get("planCode")+	M.setlen(appln.get("applicationNo"),12) ) && app.get("filler").trim().length()==0 ) {
						vStr.addElement(M.stou("\u00c3\u00cd\u00bc\u00c5\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4\u00ca\u00d4\u00b9\u00e0\u00aa\u00d7\u00e8\u00cd \u00e1\u00c5\u00d0\u00cd\u00c2\u00d9\u00e8\u00c3\u00d0\u00cb\u00c7\u00e8\u00d2\u00a7\u00a1\u00d2\u00c3\u00be\u00d4\u00a8\u00d2\u00c3\u00b3\u00d2 \u00c3\u00d1\u00ba\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9"));
					}
					app.close();
				}
				// Defaults to a fixed team name; when the underwriter is found in the employee
				// file, the name is followed by extendedNo, or by 3344 if that is blank.
				String underW = M.stou("Bancassurance Operation");
				if(emp.equal(appln.get("underwriter")) ){
					if(emp.get("extendedNo").trim().length()==0){
						underW = emp.get("firstName")+M.stou(" \u00e0\u00ba\u00cd\u00c3\u00ec\u00b5\u00e8\u00cd ")+"3344";
					}else{
						underW = emp.get("firstName")+M.stou(" \u00e0\u00ba\u00cd\u00c3\u00ec\u00b5\u00e8\u00cd ")+emp.get("extendedNo");
					}
				}
					
				
				// Letters are searched in the current year's ubook file, and also in the file for
				// the application's sysDate year when that year differs.
				String YYYA[] = new String[]{today.substring(0,4)};
				if(!appln.get("sysDate").substring(0,4).equals(today.substring(0,4))){
					YYYA = new String[]{today.substring(0,4),appln.get("sysDate").substring(0,4)};
				}
	if(!haveIssue){
			for(int x=0;x<YYYA.length;x++){
				System.out.println("YYYY : "+YYYA[x]+"   "+applnNo+"  "+appln.get("sysDate")+"  "+today);
				Mrecord book = CFile.opens("cunderwrite","ubook"+YYYA[x] );
				book.start(1);
				boolean ok = book.equal(applnNo);
					// Scans every ubook row whose referenceNo equals the application number.
					while(ok && book.get("referenceNo").compareTo(applnNo)==0 ){
						// Only type 01 or 02 letters sent before today count, and only when the
						// matching job row (applnNo plus seqNo) passes the M.itis test on
						// psReceiveDate.
						if((book.get("bookType").compareTo("01")==0 || book.get("bookType").compareTo("02")==0) && M.cmps(book.get("sendDate"),today)<0){
							if(job.equal(applnNo+book.get("seqNo")) && M.itis(job.get("psReceiveDate"),'0')){
								
								if(book.get("bookType").compareTo("02")==0){
									vStr.addElement(book.get("bookNo")+"/"+YYYA[x]+"##"+book.get("sendDate"));
									vStr.add(M.stou("\u00e1\u00a8\u00e9\u00a7\u00e0\u00be\u00d4\u00e8\u00c1\u00e0\u00ba\u00d5\u00e9\u00c2\u00be\u00d4\u00e0\u00c8\u00c9"));
								}else{
									String thisBook = book.get("bookNo");
									// Type 01 letters fetch their lines from GetPreBook; a
									// non-zero status only logs, so that letter adds nothing.
									Result resA = PublicRte.getResult("blcunderwrite",	"rte.bl.underwrite.book.GetPreBook",new String[]{YYYA[x],thisBook});
									System.out.println("STATUS = "+resA.status());
									if(resA.status()!=0){
										System.out.println("STATUS != 0 "+resA.status() +" "+resA.value().toString() );
									}else{
										// The value is an Object array whose element 1 is a Vector
										// of String arrays: [0] line type, [1] head, [3] text.
										Vector iResponse = (Vector)((Object[])resA.value())[1];
										String strIntro = "",strHead = null;
										vStr.addElement(thisBook+"/"+YYYA[x]+"##"+book.get("sendDate"));
										// join the texts of consecutive 'I' lines that share the same head into one entry
										for(int z=0;z<iResponse.size();z++){
											String headBook[] = (String[])iResponse.get(z);
											System.out.println(headBook[0]+" "+headBook[1]+" "+headBook[3]+" "+( strHead==null ? "NULL" :strHead));
											if(headBook[0].charAt(0)=='I'){
												if(headBook[3].trim().length()>0 && headBook[3].charAt(0)=='&'){
													headBook[3] = headBook[3].substring(1);
												}
												if(strHead==null){
													strHead = headBook[1];
													strIntro = headBook[3].trim();
												}else if(strHead.compareTo(headBook[1])==0){
													strIntro += (" "+headBook[3]);
												}else{
													if(strIntro.trim().length()>0) vStr.add(strIntro.trim());
													
													strHead = headBook[1];
													strIntro = headBook[3].trim();
												}
											}										
										}
										if(strIntro.trim().length()>0) vStr.add(strIntro.trim());
										
									}
								}
							}
						}
						ok = book.next();
					}
					book.close();
				}
			}
			// The contact line goes in front only when something was collected and the application
			// record was found.
			if(!vStr.isEmpty()) vStr.insertElementAt(underW,0);
		}
		appln.close();
		job.close();
		}catch(Exception e){System.out.println("ERR = "+e.getMessage());}
		// On any exception the error is printed and whatever was collected so far is returned.
		return vStr;
	}
	
			/**
			 * Renders getIserviceInfo output as HTML, or a fixed message when the Vector is empty.
			 */
			String getAnswer(Vector aData){
				System.out.println(">>>>>> adata SIZE = "+aData.size());
				String aStr = "";
				if(aData.size()==0 || aData==null){
					return M.stou("\u00cd\u00c2\u00c3\u00d0\u00cb\u00c7\u00e8\u00d2\u00a7\u00be\u00d4\u00a8\u00d2\u00c3\u00b3\u00d2\u00c3\u00d1\u00ba\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9 <br>--------------------------------<br>");
				}else{
					Vector adata = aData;
					String xfoot = "";
					Vector vBook = null;
					
					if(adata !=null && adata.size()!=0){
					xfoot = M.stou("<br>\u00a1\u00c3\u00d8\u00b3\u00d2\u00b5\u00d4\u00b4\u00b5\u00e8\u00cd \u00a4\u00d8\u00b3 ")+contactBay+"<br>";
					
					
						// Starts at 1, so the underwriter line at index 0 is never printed.
						for(int y=1;y<adata.size();y++){
							
							if(((String)adata.elementAt(y)).indexOf("##")>=0){
								// Splits bookNo/YYYY##sendDate into the letter reference and its
								// YYYYMMDD send date.
								String[] bookARR = ((String)adata.elementAt(y)).split("##");
								aStr += M.stou("\u00c3\u00cd\u00e1\u00a8\u00e9\u00a7\u00b4\u00d3\u00e0\u00b9\u00d4\u00b9\u00a1\u00d2\u00c3 \u00b9\u00ca.\u00ca\u00b9\u00ad.\u00b7\u00d5\u00e8 "+bookARR[0]+"<br>");
								// The date is shown as DD/MM/YYYY, and the button's PDF name is
								// the part of the reference before the slash.
								aStr += M.stou("\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8 "+bookARR[1].substring(6)+"/"+bookARR[1].substring(4,6)+"/"+bookARR[1].substring(0,4)+
								"<input type='button' value='\u00e0\u00c3\u00d5\u00c2\u00a1\u00b4\u00d9' onclick=window.location.href='http://reports.example/bayreport/"+bookARR[0].substring(0,bookARR[0].indexOf("/"))+".pdf'"+
								"><br>");
								// Each pair is kept in bookMemo, which result returns as its
								// second element.
								bookMemo.addElement(bookARR);
							}else{
								aStr += "<span style='text-align:left'>- "+(String)adata.elementAt(y)+"</span><br>";
							}
							
							
						}
						// The searched text is the tail of the issued-on-bank-side message from
						// getIserviceInfo, so the contact footer is dropped whenever that message
						// is present.
						if(aStr.indexOf(M.stou("\u00c3\u00cd\u00a4\u00d3\u00a2\u00cd\u00a9\u00ba\u00d1\u00ba\u00a8\u00c3\u00d4\u00a7"))>=0){
							xfoot = "";
						}
					}
					
				return aStr+xfoot;
				}
				
			}
			
			

			
			
	/**
	 * Closes the files that openFile opened; only emp is checked for null first.
	 */
	void closeFile(){
		nbapp.close();
		nbinsure.close();
		distributor.close();
		rf.close();
		if(emp != null) emp.close();
	}
			
			
}
