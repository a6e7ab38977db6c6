/*
 * Builds an HTML status report for every insured record that matches an ID number, using an access
 * code to decide which cases may be shown. result() opens the shared record handles, calls
 * process(), and closes the handles in a finally block. process() walks the nbinsured records for
 * the ID and checks each linked application against the distributor structure. For applications
 * whose status is not M, P or R, it calls getIserviceInfo() to gather memo lines and getAnswer()
 * to render them as HTML. getAnswer() also appends each book reference to bookMemo. nameCustomer
 * and bookMemo are only ever added to, so a second result() call on the same instance keeps the
 * values from the earlier call.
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

public class IserviceBankBay extends Mrte{
	/**
	 * nbapp, nbinsure, distributor, rf and emp stay open from openFile() to closeFile(). job and
	 * mov are reopened on every getIserviceInfo() call, and a local variable there shadows the
	 * book1 field.
	 */
	Mrecord nbapp,nbinsure,distributor,rf,appln,book1,job,mov,emp;
	public boolean paramOK(Object o){
		// result() reads exactly parameter[0] and parameter[1], which matches the count of 2
		// passed here.
		return CheckParam.checkStringArray(o,2);
	}
	public static void main(String[] args){
		try{
			// Runs one lookup from the command line, with args[0] as the ID number and args[1] as
			// the code.
			Object o = new IserviceBankBay().result(new String[]{args[0],args[1]});
	   	Vector testAnswer = new Vector();
	   	System.out.println("testAnswer");
	   	testAnswer = (Vector) o;
	   	System.out.println("testAnswer = "+testAnswer.size());
					 // A size of 1 means result() added no bookMemo, so only the process() text is
					 // printed. Otherwise index 0 is skipped and the memo pairs in index 1 are
					 // printed.
					 if(testAnswer.size() == 1){
					 		System.out.println((String) testAnswer.elementAt(0));
					 }else{
					 		Vector vStr = new Vector();
							String[] str;
					 		for(int g=1;g<testAnswer.size();g++){
									Vector v =(Vector) testAnswer.elementAt(g);
									for(int j=0;j<v.size();j++){
											// Each entry is the pair split on "##" in getAnswer():
											// a "bookNo/year" reference followed by the send date.
											str = (String[]) v.elementAt(j);
											System.out.println(str[0]+"   "+str[1]);
									}
					 		}
					 }
			}catch(Exception e){
					System.out.println(e.getMessage());
			}
	}
	// parameter[] = idno,codeNo
String today = DateInfo.sysDate();
/**
 * result() sets idNo and codeNo. process() overwrites appNo, fName and lName for each insured
 * record it visits.
 */
String  idNo,codeNo,appNo="",fName="",lName="";
Vector bookMemo = new Vector();
/**
 * Returns a Vector with the process() text at index 0, plus bookMemo at index 1 only when it is
 * non-empty. openFile() runs outside the try block, so if it throws, closeFile() is never reached.
 */
public Object result(Object o) throws Exception{
	 String[] parameter =(String[]) o;
	 idNo = parameter[0];
	 codeNo = parameter[1];
		openFile();
		try{
		Vector v = new Vector();
			v.addElement(process());
			if(bookMemo.size() > 0){
				v.addElement(bookMemo);
			}
		return v;
		}finally{
		closeFile();
		}
}
void openFile(){
	try{
	 	nbapp = Masic.opens("nbapplication@cbranch");
		nbinsure = Masic.opens("nbinsured@cbranch");
		// The start(2) and start(1) settings are made once here, before process() positions the
		// handles with equal().
		nbinsure.start(2);
		distributor=Masic.opens("distributor@cunderwrite");
	 	rf = Masic.opens("refuse@cunderwrite");
		 	rf.start(1);
		emp			= CFile.opens("cunderwrite","employee");
	}catch(Exception e){
		throw new RuntimeException(e);
	}
}
String nameCustomer="";
boolean haveCase=false;
String  contactBay = M.stou(" \u00e0\u00ba\u00ad\u00a8\u00c7\u00c3\u00c3\u00b3 0-2000-0000 <br>");
/**
 * Returns a fixed message straight away if no nbinsured record matches idNo. Otherwise it adds
 * text to caseDetail for each matching record and returns the header plus caseDetail, but only if
 * at least one record passed the department test.
 */
String process(){
	int  cntCase=0;
	haveCase = false;
System.out.println("Start Process");
String idNoUser = "00000000";
String nBookTitle = M.stou("\u00e0\u00a1\u00d4\u00b4\u00a2\u00e9\u00cd\u00bc\u00d4\u00b4\u00be\u00c5\u00d2\u00b4 \u00a1\u00c3\u00d8\u00b3\u00d2\u00b5\u00d4\u00b4\u00b5\u00e8\u00cd IT");
	String tempPolicyNo="",planCode="";
	String caseDetail="";
	String statusCase ="";
	boolean foundNB=nbinsure.equal(idNo);
	   	if(!foundNB)
			return M.stou("\u00a2\u00cd\u00cd\u00c0\u00d1\u00c2\u00a4\u00e8\u00d0 \u00e4\u00c1\u00e8\u00be\u00ba\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00b7\u00d5\u00e8\u00a4\u00e9\u00b9\u00cb\u00d2 <br>\u00a1\u00c3\u00d8\u00b3\u00d2\u00b5\u00c3\u00c7\u00a8\u00ca\u00cd\u00ba\u00a2\u00cd\u00e9\u00c1\u00d9\u00c5\u00cd\u00d5\u00a1\u00a4\u00c3\u00d1\u00e9\u00a7 \u00e3\u00b9\u00c7\u00d1\u00b9\u00b7\u00d3\u00a1\u00d2\u00c3\u00b6\u00d1\u00b4\u00e4\u00bb");
		// The loop depends on records with the same idNo lying next to each other after equal().
		// It stops at the first record with a different idNo or at the end of the file.
		while(foundNB && nbinsure.get("idNo").equals(idNo)){
	  		String policyNo	= nbinsure.get("tempPolicyNo");
			try{
			fName 	= nbinsure.get("firstName");
			lName 	= nbinsure.get("lastName");
			byte[] first = fName.getBytes("UTF-8");
			fName = new String(first, "UTF-8");
			byte[] last = lName.getBytes("UTF-8");
			lName = new String(last, "UTF-8");
			}catch(Exception ex){}
				   // The application is looked up with the insured record's tempPolicyNo as the
				   // key.
				   boolean foundNBApp=nbapp.equal(policyNo);
				   if(foundNBApp){
						   System.out.println("Have nbapplication");
					 			appNo=nbapp.get("applicationNo");
					 			// Because && short-circuits, distributor is searched only when
					 			// caseOwnerBranch is "805". A successful equal() positions
					 			// distributor, so the parentStrID and strID reads below depend on
					 			// it.
					 			if(!(nbapp.get("caseOwnerBranch").equals("805") && distributor.equal(nbapp.get("salesID")))){
										caseDetail += M.stou("\u00a2\u00cd\u00cd\u00c0\u00d1\u00c2\u00a4\u00e8\u00d0 \u00e4\u00c1\u00e8\u00be\u00ba\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00b7\u00d5\u00e8\u00a4\u00e9\u00b9\u00cb\u00d2 <br>\u00a1\u00c3\u00d8\u00b3\u00d2\u00b5\u00c3\u00c7\u00a8\u00ca\u00cd\u00ba\u00a2\u00cd\u00e9\u00c1\u00d9\u00c5\u00cd\u00d5\u00a1\u00a4\u00c3\u00d1\u00e9\u00a7 \u00e3\u00b9\u00c7\u00d1\u00b9\u00b7\u00d3\u00a1\u00d2\u00c3\u00b6\u00d1\u00b4\u00e4\u00bb<br>--------------------------------<br>");

								 }else{
									 		// The header is built only once, for the first case
									 		// that passes the branch and distributor check, using
									 		// that record's name.
									 		if(cntCase == 0){
											nameCustomer ="<b>==================================<br>"  + nameCustomer
											+ M.stou("\u00e0\u00c5\u00a2\u00b7\u00d5\u00e8\u00ba\u00d1\u00b5\u00c3\u00bb\u00c3\u00d0\u00aa\u00d2\u00aa\u00b9 : "+idNo+"<br>") + M.stou("\u00a4\u00d8\u00b3 ") + fName + "  " + lName
											+"<br>==================================</b><br>";
										 }
									 cntCase++;
									 String pStrID = distributor.get("parentStrID");
									 String sID	 = distributor.get("strID");
									 String codeDepartment ="";
									  // Both IDs must be 10 characters long, and characters 1 to 3
									  // of parentStrID must be "025". For example, if pStrID is
									  // "X025YY1234" and codeNo is not 5 characters,
									  // codeDepartment becomes substring(6,9), which is "123". A
									  // 5-character codeNo is compared with characters 4 to 8 of
									  // strID instead.
									  if(pStrID.length() == 10 && sID.length() == 10 ){
											  if(pStrID.substring(1,4).equals("025")){
												if(codeNo.length() == 5)
												 	codeDepartment = sID.substring(4,9);
												else
													codeDepartment = pStrID.substring(6,9);

												// "admin" matches any department. It is also 5
												// characters long, so it takes the strID branch
												// above. If the department does not match, nothing
												// at all is added for this record.
												if(codeNo.equals(codeDepartment) || codeNo.equals("admin")){
													haveCase =true;
													 caseDetail +=  M.stou("\u00e0\u00c5\u00a2\u00b7\u00d5\u00e8\u00e3\u00ba\u00a4\u00d3\u00a2\u00cd : "+appNo+"<br>");
													 String statusNB = nbapp.get("applicationStatus");
													System.out.println("app Status = "+statusNB);
													if(statusNB.equals("M") || statusNB.equals("P")){
													 		// policyDate is read as YYYYMMDD and shown as
													 		// DD/MM/YYYY. A value shorter than 8 characters
													 		// would make substring() throw.
													 		String policyDate = nbapp.get("policyDate");
																caseDetail += M.stou("\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec\u00e1\u00c5\u00e9\u00c7<br>"
																+ "\u00e0\u00c5\u00a2\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec  :  " + nbapp.get("policyNo") +" : "+ nbapp.get("planCode") + "<br>"
																+ "\u00e0\u00ba\u00d5\u00e9\u00c2\u00cf   :  " + nbapp.get("totalPremium") + "<br>"
																+ "\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4   :  " + policyDate.substring(6) +"/"+policyDate.substring(4,6)
																+ "/" + policyDate.substring(0,4)+ "<br>"
																+"<br>--------------------------------<br>");
											  }else if(statusNB.equals("R")){
												 		caseDetail += M.stou("\u00ca\u00c3\u00d8\u00bb\u00bc\u00c5\u00a1\u00d2\u00c3\u00be\u00d4\u00a8\u00d2\u00c3\u00b3\u00d2\u00c3\u00d1\u00ba\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9\u00e1\u00c5\u00e9\u00c7<br>\u00a1\u00c3\u00d8\u00b3\u00d2\u00b5\u00d4\u00b4\u00b5\u00e8\u00cd \u00a4\u00d8\u00b3\u00e0\u00ba\u00ad\u00a8\u00c7\u00c3\u00c3\u00b3 0-2000-0000 <br>\u00e0\u00be\u00d7\u00e8\u00cd\u00a2\u00cd\u00c3\u00d2\u00c2\u00c5\u00d0\u00e0\u00cd\u00d5\u00c2\u00b4<br>--------------------------------<br> ");
													}
													else{
												 // yymm selects the monthly job, appln and app files
												 // that getIserviceInfo() opens.
												 caseDetail += this.getAnswer(getIserviceInfo( nbapp.get("applicationNo"),nbapp.get("yymm"),policyNo));
												}
												}
											  }else
									 		caseDetail += M.stou("\u00a2\u00cd\u00cd\u00c0\u00d1\u00c2\u00a4\u00e8\u00d0 \u00e4\u00c1\u00e8\u00be\u00ba\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00b7\u00d5\u00e8\u00a4\u00e9\u00b9\u00cb\u00d2 <br>\u00a1\u00c3\u00d8\u00b3\u00d2\u00b5\u00c3\u00c7\u00a8\u00ca\u00cd\u00ba\u00a2\u00cd\u00e9\u00c1\u00d9\u00c5\u00cd\u00d5\u00a1\u00a4\u00c3\u00d1\u00e9\u00a7 \u00e3\u00b9\u00c7\u00d1\u00b9\u00b7\u00d3\u00a1\u00d2\u00c3\u00b6\u00d1\u00b4\u00e4\u00bb<br>--------------------------------<br>");
									  }else
									 caseDetail += M.stou("\u00a2\u00cd\u00cd\u00c0\u00d1\u00c2\u00a4\u00e8\u00d0 \u00e4\u00c1\u00e8\u00be\u00ba\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00b7\u00d5\u00e8\u00a4\u00e9\u00b9\u00cb\u00d2 <br>\u00a1\u00c3\u00d8\u00b3\u00d2\u00b5\u00c3\u00c7\u00a8\u00ca\u00cd\u00ba\u00a2\u00cd\u00e9\u00c1\u00d9\u00c5\u00cd\u00d5\u00a1\u00a4\u00c3\u00d1\u00e9\u00a7 \u00e3\u00b9\u00c7\u00d1\u00b9\u00b7\u00d3\u00a1\u00d2\u00c3\u00b6\u00d1\u00b4\u00e4\u00bb<br>--------------------------------<br>");
								 }
		}else
	 				 	caseDetail += M.stou("\u00a2\u00cd\u00cd\u00c0\u00d1\u00c2\u00a4\u00e8\u00d0 \u00e4\u00c1\u00e8\u00be\u00ba\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00b7\u00d5\u00e8\u00a4\u00e9\u00b9\u00cb\u00d2 <br>\u00a1\u00c3\u00d8\u00b3\u00d2\u00b5\u00c3\u00c7\u00a8\u00ca\u00cd\u00ba\u00a2\u00cd\u00e9\u00c1\u00d9\u00c5\u00cd\u00d5\u00a1\u00a4\u00c3\u00d1\u00e9\u00a7 \u00e3\u00b9\u00c7\u00d1\u00b9\u00b7\u00d3\u00a1\u00d2\u00c3\u00b6\u00d1\u00b4\u00e4\u00bb<br>--------------------------------<br>");
			// next() moves to the following record, and the while condition then checks idNo
			// again.
			foundNB = nbinsure.next();
		}
		// If no record passed the department test, all gathered text is dropped, including the
		// mismatch messages, and only the fixed message is returned.
		if(haveCase)
			return nameCustomer + caseDetail;
		else
	  		return M.stou("\u00a2\u00cd\u00cd\u00c0\u00d1\u00c2\u00a4\u00e8\u00d0 \u00a4\u00d8\u00b3\u00e4\u00c1\u00e8\u00c1\u00d5\u00ca\u00d4\u00b7\u00b8\u00d4\u00ec\u00e3\u00b9\u00a1\u00d2\u00c3\u00ca\u00cd\u00ba\u00b6\u00d2\u00c1\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00b9\u00d5\u00e9 <br>");
}
/**
 * vStr is replaced at the start of each getIserviceInfo() call, and that same Vector is returned.
 */
Vector vStr = null;
/**
 * Collects display lines for one application, from the bank movement, appln, mortgage app,
 * employee, ubook and job records. When the list is not empty, the underwriter's name is put at
 * index 0, and getAnswer() skips that index.
 */
Vector  getIserviceInfo(String appNo,String yymm,String tempPolicyNo){
	String [] year= null;
	Mrecord ubook = null, book1 = null, app = null;
	boolean haveCaseInMovement=false;
		mov = null;
		job = null;
		try{
			vStr = new Vector();
			mov = Masic.opens("bankmovement@adc");
			if(mov.equal("025" + tempPolicyNo)){
					// This case applies when submitApp tests as '0' under M.itis or sorts after
					// issueDate under M.cmps, and neither issueDate nor faxApp tests as '0'. The
					// text added here is the marker that getAnswer() looks for before leaving out
					// the contact footer.
					if((M.itis(mov.get("submitApp"),'0')||(M.cmps(mov.get("submitApp"),mov.get("issueDate")) > 0)) && !M.itis(mov.get("issueDate"),'0') && !M.itis(mov.get("faxApp"),'0')){
							vStr.add(M.stou("\u00e4\u00b4\u00e9\u00c3\u00d1\u00ba\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4\u00c3\u00d1\u00ba\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9\u00e0\u00ba\u00d7\u00e9\u00cd\u00a7\u00b5\u00e9\u00b9\u00e1\u00c5\u00e9\u00c7 \u00c3\u00cd\u00a4\u00d3\u00a2\u00cd\u00a9\u00ba\u00d1\u00ba\u00a8\u00c3\u00d4\u00a7")) ;
							haveCaseInMovement = true;
					}
			}
				job = Masic.opens("job" + yymm + "@cunderwrite");
				book1 = CFile.opens("cunderwrite","appln" + yymm);
				System.out.println("Entrance Get Answer "+appNo+"  "+yymm);
				boolean foundAppln = book1.equal(appNo);
				// This early return leaves out the staff name, so vStr holds only what the
				// movement check added.
				if(!foundAppln)
			   		return vStr;
				if(M.itis(book1.get("payDate"),'0')){
					vStr.add(M.stou("\u00c2\u00d1\u00a7\u00e4\u00c1\u00e8\u00aa\u00d3\u00c3\u00d0\u00e0\u00ba\u00d5\u00e9\u00c2\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9"));
				}
			if(PlanType.isBankMRTA( book1.get("planCode"))){  //MRTA
					// The mortgage file version is "25" followed by yymm. When M.itis(yymm,'7')
					// holds, the fixed version "777777" is used instead.
					String version= "25"+yymm;
					if(M.itis(yymm,'7'))
						version = "777777";
						app = Masic.opens("app"+version + "@mortgage");
						// The key is planCode followed by applicationNo padded to 12 characters by
						// M.setlen. The line is added only when the record's filler field is
						// blank.
						if(app.equal(book1.get("planCode") + M.setlen(book1.get("applicationNo"),12)) && app.get("filler").trim().length() == 0){
						 	vStr.addElement(M.stou("\u00c3\u00cd\u00bc\u00c5\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4\u00ca\u00d4\u00b9\u00e0\u00aa\u00d7\u00e8\u00cd \u00e1\u00c5\u00d0\u00cd\u00c2\u00d9\u00e8\u00c3\u00d0\u00cb\u00c7\u00e8\u00d2\u00a7\u00a1\u00d2\u00c3\u00be\u00d4\u00a8\u00d2\u00c3\u00b3\u00d2 \u00c3\u00d1\u00ba\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9"));
						}
			}
			String staffName = M.stou("Bancassurance Operation") ;
			// The default staff name is kept when the underwriter is not found in emp. When
			// extendedNo is blank, the fixed number "3344" is used instead.
			if(emp.equal(book1.get("underwriter"))){
						if(emp.get("extendedNo").trim().length() == 0){
									staffName = emp.get("firstName") + M.stou(" \u00e0\u00ba\u00cd\u00c3\u00ec\u00b5\u00e8\u00cd ") +"3344";
						}else{
						  	staffName = emp.get("firstName") + M.stou(" \u00e0\u00ba\u00cd\u00c3\u00ec\u00b5\u00e8\u00cd ") +emp.get("extendedNo");
						}
		 	}
							// Scans the current year's ubook file first. If the application's
							// sysDate year differs from the current year, that year's file is
							// scanned as well.
							year = new String[1];
							year[0] = today.substring(0,4);
					if(!book1.get("sysDate").substring(0,4).equals(today.substring(0,4))){
							year = new String[2];
							year[0] = today.substring(0,4);
							year[1] = book1.get("sysDate").substring(0,4);
					}
				// A movement case skips the whole book scan.
				if(!haveCaseInMovement){
					for(int t1=0;t1<year.length;t1++){
								System.out.println("YYYY : "+year[t1]+"   "+appNo+"  "+book1.get("sysDate")+"  "+today);
								ubook= CFile.opens("cunderwrite","ubook"+year[t1]);
									ubook.start(1);
									boolean found = ubook.equal(appNo);
									while(found && ubook.get("referenceNo").compareTo(appNo) == 0){
											// Only books of type "01" or "02" whose sendDate sorts
											// before today are considered, and only when the
											// matching job record's psReceiveDate tests as '0'.
											if( (ubook.get("bookType").compareTo("01") == 0
													 || ubook.get("bookType").compareTo("02") == 0)
											 			&& (M.cmps(ubook.get("sendDate"),today) < 0)) {
												// The job key is the application number followed by
												// the book's seqNo.
												boolean ff = job.equal(appNo+ubook.get("seqNo"));
												if(ff){
													if(M.itis(job.get("psReceiveDate"),'0')) {
														if(ubook.get("bookType").compareTo("02") == 0){
																// "bookNo/year##sendDate" is the format that
																// getAnswer() splits on "##".
																vStr.addElement(ubook.get("bookNo") + "/"+year[t1] + "##"+ubook.get("sendDate"));
																vStr.add(M.stou("\u00e1\u00a8\u00e9\u00a7\u00e0\u00be\u00d4\u00e8\u00c1\u00e0\u00ba\u00d5\u00e9\u00c2\u00be\u00d4\u00e0\u00c8\u00c9"));
														}else{
																	String bb = ubook.get("bookNo");
																	// Type "01" books fetch their lines from the
																	// GetPreBook service. A non-zero status is only
																	// logged, and then not even the book reference is
																	// added.
																	Result rt = PublicRte.getResult("blcunderwrite","rte.bl.underwrite.book.GetPreBook",new String[]{year[t1],bb});
																		System.out.println("STATUS = "+rt.status());
																	if(rt.status() != 0){
																		System.out.println("STATUS != 0 "+ rt.status()+" "+rt.value().toString());
																	}else{
																		// The result value is read as an Object[] whose
																		// element 1 is a Vector of String[] rows. arr[0] is
																		// a type flag, arr[1] a group key and arr[3] the
																		// text.
																		Object[] resultPreBook = (Object[]) rt.value();
																		Vector vPreBook = (Vector) resultPreBook[1];
																		String Group ="",lastGroup=null;
																		vStr.addElement(bb+"/"+year[t1] + "##"+ubook.get("sendDate"));
																		// consecutive 'I' lines of the same group are joined into one entry
																		for(int j=0;j<vPreBook.size();j++){
																			String[] arr = (String[]) vPreBook.get(j);
																			System.out.println(arr[0]+" "+arr[1]+" "+arr[3]+" "+(lastGroup==null?"NULL":lastGroup));
																			// Example: the rows (I,g1,"a"), (I,g1,"&b"),
																			// (I,g2,"c") give the entries "a b" and "c". A
																			// leading '&' is removed, and rows not starting with
																			// 'I' are skipped without breaking the current
																			// group.
																			if(arr[0].charAt(0) == 'I'){
																				if(arr[3].trim().length() > 0 && arr[3].charAt(0) == '&'){
																							arr[3] = arr[3].substring(1);
																					}
																			     if(lastGroup == null){
																						lastGroup = arr[1];
																				 		Group = arr[3].trim();
																				}else if(lastGroup.compareTo(arr[1]) == 0){
																							Group+= " "+arr[3];
																				}else{
																							if(Group.trim().length() > 0)
																								vStr.add(Group.trim());
																							lastGroup = arr[1];
																							Group = arr[3].trim();
																				 		}
																			}
																		}
																		// Adds the last open group, because the loop only
																		// adds a group when the next group begins.
																		if(Group.trim().length() > 0){
																				vStr.add(Group.trim());
																		}
																	}
															}
														 }
													}
												}
												found = ubook.next();
									 	}
									// Setting ubook to null stops the finally block from closing
									// it a second time.
									ubook.close();
									ubook = null;
					}
			 }
			// The staff name is placed first only when something was gathered.
			if(!vStr.isEmpty())
			   vStr.insertElementAt(staffName,0);
  	}catch(Exception e){
				// Any exception is only logged, so the caller gets whatever was collected in vStr
				// before the failure.
				System.out.println("ERR = "+e.getMessage());
		}finally{
			// Closes only the handles opened in this call. emp belongs to openFile() and
			// closeFile().
			if(mov != null) mov.close();
			if(job != null) job.close();
			if(book1 != null) book1.close();
			if(app != null) app.close();
			if(ubook != null) ubook.close();
		}
	return vStr;
}

/**
 * An empty Vector produces the fixed message at the end. Otherwise index 0 is skipped, so the
 * staff name is not shown. Entries containing "##" become a book notice with a button, and the
 * other entries become bullet lines.
 */
String getAnswer(Vector v){
	if(v.size() != 0 && v != null){
	 	Vector vResult = v;
		String answer="";
		String addAnswer ="";
		 Vector vTmp = null;
	  if(vResult != null && vResult.size() !=0) {
			addAnswer = M.stou("<br>\u00a1\u00c3\u00d8\u00b3\u00d2\u00b5\u00d4\u00b4\u00b5\u00e8\u00cd \u00a4\u00d8\u00b3 ")+contactBay +"<br>" ;
			for(int i=1;i< vResult.size();i++){
				if(((String) vResult.elementAt(i)).indexOf("##") >=0){
					   	String[] tmp = ((String) vResult.elementAt(i)).split("##");
					answer += M.stou("\u00c3\u00cd\u00e1\u00a8\u00e9\u00a7\u00b4\u00d3\u00e0\u00b9\u00d4\u00b9\u00a1\u00d2\u00c3 \u00b9\u00ca.\u00ca\u00b9\u00ad.\u00b7\u00d5\u00e8 "+tmp[0] +"<br>");
					// tmp[1] is a YYYYMMDD send date shown as DD/MM/YYYY. The button's target uses
					// the part of tmp[0] before '/', which is the book number.
					answer += M.stou("\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8 "+tmp[1].substring(6) +"/"+tmp[1].substring(4,6)+"/"+ tmp[1].substring(0,4)+"<input type='button' value='\u00e0\u00c3\u00d5\u00c2\u00a1\u00b4\u00d9'"
					+ " onclick=window.location.href='http://reports.example/bayreport/"+tmp[0].substring(0,tmp[0].indexOf("/"))+".pdf'><br>");
					// The split pair goes into bookMemo, which result() returns as its second
					// element.
					bookMemo.addElement(tmp);
				}else{
							answer += "<span style='text-align:left'>- " +(String) vResult.elementAt(i) + "</span><br>";
				}
			}
	  }
			// When the movement marker text is present, the contact footer is left out.
			if(answer.indexOf(M.stou("\u00c3\u00cd\u00a4\u00d3\u00a2\u00cd\u00a9\u00ba\u00d1\u00ba\u00a8\u00c3\u00d4\u00a7")) >= 0)
				return answer;
			 answer += addAnswer;
	return answer;
	}
	return M.stou("\u00cd\u00c2\u00c3\u00d0\u00cb\u00c7\u00e8\u00d2\u00a7\u00be\u00d4\u00a8\u00d2\u00c3\u00b3\u00d2\u00c3\u00d1\u00ba\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9 <br>--------------------------------<br>");
}
/**
 * Called from result()'s finally block. It closes the five handles that openFile() opened.
 */
void closeFile(){
	nbapp.close();
	nbinsure.close();
	distributor.close();
	rf.close();
	emp.close();
}
}
