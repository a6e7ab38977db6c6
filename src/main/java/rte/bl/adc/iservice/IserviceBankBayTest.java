/*
 * Answers a branch's query about bank-sold applications for one customer ID number, returning an
 * HTML status text and, when any books were listed, a second element holding book number and send
 * date pairs. result stores the ID and branch code in fields, opens the shared record files, runs
 * process and closes the files in a finally block. process walks the insured records for the ID
 * and keeps only applications that pass the owner-branch, distributor and selling-branch checks.
 * For applications still pending it calls getIserviceInfo, which gathers status lines from
 * movement, application, mortgage, employee and yearly book files, then getAnswer, which turns
 * them into HTML and fills bookMemo.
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

// Looks up the bank applications of a customer by ID number and builds the status answer shown to the branch.
public class IserviceBankBayTest  extends Mrte {
/**
 * Handles opened by openFile and closed by closeFile; nbinsure is walked record by record, while
 * the others are used for keyed lookups.
 */
Mrecord nbapp,nbinsure,distributor;
/**
 * appln, job and mov are opened per application inside getIserviceInfo and released by
 * closeInfoFiles after each call.
 */
Mrecord rf,appln,book1,job,mov;
Mrecord emp;
/**
 * Delegates to CheckParam with a count of 2, matching the two strings that result reads from the
 * array.
 */
public boolean paramOK(Object param){
  return CheckParam.checkStringArray(param,2);
}

/**
 * Command-line driver: args[0] is the ID number and args[1] the branch code.
 */
public static void main(String[] args) {
 try {
        Object ret = new IserviceBankBayTest().result(new String[]{args[0],args[1]});
    Vector answer=new Vector();
     
     System.out.println("testAnswer");
     Vector t = (Vector)ret ;
     System.out.println("testAnswer = "+t.size());
     // A one-element result carries only the status text; otherwise only the book pairs from
     // element 1 onward are printed.
     if(t.size()==1){
          System.out.println((String)t.elementAt(0));
     }
     else{
         Vector rr=new Vector();
         for(int i=1;i<t.size();i++){
             Vector dd=(Vector)t.elementAt(i);
             for(int j=0;j<dd.size();j++){
                 // Each entry is the array getAnswer split from "bookNo/year##sendDate", so d[0]
                 // is the book with its year and d[1] the send date.
                 String d[] =(String[])dd.elementAt(j);
                 System.out.println(d[0] +"   "+d[1]) ;
             }
         }
         
     }
         
       }  catch (Exception e) {
           System.out.println(e.getMessage());
   }
}
/**
 * Read once per instance; its first four characters serve as the current year, and the whole value
 * is compared with book send dates.
 */
String today = DateInfo.sysDate() ;
String idNo,codeNo;
String appNo = "",fName = "",lName="";

/**
 * Receives the book number and send date pairs from getAnswer; result adds it to the answer only
 * when it is non-empty, and result does not clear it.
 */
Vector bookMemo = new Vector() ;
/**
 * Expects the array accepted by paramOK; element 0 of the returned vector is the text from
 * process, and element 1, when present, is bookMemo.
 */
public Object result(Object param) throws Exception {
String p[] =(String[])param;
idNo = p[0];
codeNo = p[1];
// Opening happens before the try block, so an open failure escapes without reaching closeFile.
openFile();
try{
Vector ret = new Vector() ;
// process runs before the size check because getAnswer fills bookMemo during it.
ret.addElement(process() );
if(bookMemo.size() > 0) ret.addElement(bookMemo) ;
return ret;
}finally{
closeFile();
}
}

void openFile(){
try{
nbapp = Masic.opens("nbapplication@cbranch") ;
nbinsure = Masic.opens("nbinsured@cbranch") ;
// Selects key 2; process seeks this key with the ID number and then steps forward with next while
// idNo still matches, so this key must keep records with the same ID together.
nbinsure.start(2);
distributor = Masic.opens("distributor@cunderwrite") ;
 rf = Masic.opens("refuse@cunderwrite");
rf.start(1);
emp  = CFile.opens("cunderwrite","employee") ;
  }
  catch(Exception e){ throw new RuntimeException(e); }
}

/**
 * Header built from the first qualifying application; it is shown only when haveCase ends up true.
 */
String nameCustomer = "";
boolean haveCase = false;
/**
 * Appended by getAnswer to every formatted status block.
 */
String contactBay = M.stou(" \u00e0\u00ba\u00ad\u00a8\u00c7\u00c3\u00c3\u00b3 0-2246-1460 <br>") ;

/**
 * Builds one memo block per insured record for the ID, but returns it only if at least one
 * application belongs to the caller's branch or the caller is "admin".
 */
String process(){
haveCase = false;
System.out.println("Start Process");
String memo = "" ;
int i = 0 ;
String allBranch  = "00000000",errorEmp=M.stou("\u00e0\u00a1\u00d4\u00b4\u00a2\u00e9\u00cd\u00bc\u00d4\u00b4\u00be\u00c5\u00d2\u00b4 \u00a1\u00c3\u00d8\u00b3\u00d2\u00b5\u00d4\u00b4\u00b5\u00e8\u00cd IT"),ans="",depart="",distriCode="",strName="";
// With no insured record for the ID, the fixed message is returned at once and the loop is
// skipped.
boolean b =  nbinsure.equal(idNo) ;
  if(!b) return  M.stou("\u00a2\u00cd\u00cd\u00c0\u00d1\u00c2\u00a4\u00e8\u00d0 \u00e4\u00c1\u00e8\u00be\u00ba\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00b7\u00d5\u00e8\u00a4\u00e9\u00b9\u00cb\u00d2 <br>\u00a1\u00c3\u00d8\u00b3\u00d2\u00b5\u00c3\u00c7\u00a8\u00ca\u00cd\u00ba\u00a2\u00cd\u00e9\u00c1\u00d9\u00c5\u00cd\u00d5\u00a1\u00a4\u00c3\u00d1\u00e9\u00a7 \u00e3\u00b9\u00c7\u00d1\u00b9\u00b7\u00d3\u00a1\u00d2\u00c3\u00b6\u00d1\u00b4\u00e4\u00bb");

// Stops at the end of the file or as soon as the next record carries a different ID.
while(b && nbinsure.get("idNo").equals(idNo)){
     String policyNo = nbinsure.get("tempPolicyNo");
     try {
         fName = nbinsure.get("firstName");
         lName = nbinsure.get("lastName");
         
         // A failure anywhere in this block is ignored, and the names keep whatever value was last
         // assigned.
         byte[] byt = fName.getBytes("UTF-8");
         fName = new String(byt, "UTF-8");
         
         byt = lName.getBytes("UTF-8");
         lName = new String(byt, "UTF-8");
     } catch (Exception e) { }
     // The application is looked up by the temporary policy number, and that same number is later
     // passed to getIserviceInfo as Ptype.
     if(nbapp.equal(policyNo)) {
        System.out.println("Have nbapplication");
         appNo = nbapp.get("applicationNo");
         distriCode =nbapp.get("salesID");
         // Only applications whose caseOwnerBranch is "805" and whose salesID is found in the
         // distributor file go on to the branch check.
         if(nbapp.get("caseOwnerBranch").equals("805") && distributor.equal(distriCode))
         {
       // i counts qualifying applications, so the header is built only once per call.
       if(i==0) nameCustomer = "<b>==================================<br>"+nameCustomer+M.stou("\u00e0\u00c5\u00a2\u00b7\u00d5\u00e8\u00ba\u00d1\u00b5\u00c3\u00bb\u00c3\u00d0\u00aa\u00d2\u00aa\u00b9 : "+ idNo +"<br>")+
               M.stou("\u00a4\u00d8\u00b3 ")+fName+"  " + lName +"<br>==================================</b><br>";
         
        i++;
	String parentStrID = distributor.get("parentStrID");
	// The parent ID must be ten characters long, with "025" at positions 1–3 and the branch at
	// 6–8; for example, "X025YY123Z" gives branch "123".
	if(parentStrID.length()==10){
            if(parentStrID.substring(1,4).equals("025")){
                // branch code of the selling bank branch
                String branch=parentStrID.substring(6,9);
                // "admin" matches every branch; haveCase is set only here, so a branch with no
                // match gets the fallback message at the end.
                if(codeNo.equals(branch) || codeNo.equals("admin")){
                    haveCase = true;
                memo = memo+M.stou("\u00e0\u00c5\u00a2\u00b7\u00d5\u00e8\u00e3\u00ba\u00a4\u00d3\u00a2\u00cd : "+appNo+"<br>");
                    String ch = nbapp.get("applicationStatus");
                    System.out.println("app Status = "+ch);
                // Status M or P reports the policy number and date, reordering a date such as
                // "ABCDEFGH" to "GH/EF/ABCD"; R adds a fixed note; any other status is traced
                // through getIserviceInfo and getAnswer.
                if(ch.equals("M") || ch.equals("P")){
                 String pd = nbapp.get("policyDate");
                 memo = memo+M.stou("\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec\u00e1\u00c5\u00e9\u00c7<br>\u00e0\u00c5\u00a2\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec  :  "+nbapp.get("policyNo")+"<br>"+
                 "\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4   :  "+pd.substring(6)+"/"+pd.substring(4,6)+"/"+pd.substring(0,4)+"<br>"+"<br>--------------------------------<br>");
                }else if(ch.equals("R")) memo = memo+M.stou("\u00ca\u00c3\u00d8\u00bb\u00bc\u00c5\u00a1\u00d2\u00c3\u00be\u00d4\u00a8\u00d2\u00c3\u00b3\u00d2\u00c3\u00d1\u00ba\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9\u00e1\u00c5\u00e9\u00c7<br>\u00a1\u00c3\u00d8\u00b3\u00d2\u00b5\u00d4\u00b4\u00b5\u00e8\u00cd \u00a4\u00d8\u00b3\u00e0\u00ba\u00ad\u00a8\u00c7\u00c3\u00c3\u00b3 0-2246-1460 <br>\u00e0\u00be\u00d7\u00e8\u00cd\u00a2\u00cd\u00c3\u00d2\u00c2\u00c5\u00d0\u00e0\u00cd\u00d5\u00c2\u00b4<br>--------------------------------<br> ");
                else memo = memo + getAnswer(getIserviceInfo(nbapp.get("applicationNo"),nbapp.get("yymm"),policyNo));
        }
	      }
	      else{
		// This branch and the three below add the same not-found text for a failed prefix, length,
		// owner or application check, so it shows only when some other record set haveCase.
		memo = memo+M.stou("\u00a2\u00cd\u00cd\u00c0\u00d1\u00c2\u00a4\u00e8\u00d0 \u00e4\u00c1\u00e8\u00be\u00ba\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00b7\u00d5\u00e8\u00a4\u00e9\u00b9\u00cb\u00d2 <br>\u00a1\u00c3\u00d8\u00b3\u00d2\u00b5\u00c3\u00c7\u00a8\u00ca\u00cd\u00ba\u00a2\u00cd\u00e9\u00c1\u00d9\u00c5\u00cd\u00d5\u00a1\u00a4\u00c3\u00d1\u00e9\u00a7 \u00e3\u00b9\u00c7\u00d1\u00b9\u00b7\u00d3\u00a1\u00d2\u00c3\u00b6\u00d1\u00b4\u00e4\u00bb<br>--------------------------------<br>");
	      }
	   }
	else{
	    memo = memo+M.stou("\u00a2\u00cd\u00cd\u00c0\u00d1\u00c2\u00a4\u00e8\u00d0 \u00e4\u00c1\u00e8\u00be\u00ba\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00b7\u00d5\u00e8\u00a4\u00e9\u00b9\u00cb\u00d2 <br>\u00a1\u00c3\u00d8\u00b3\u00d2\u00b5\u00c3\u00c7\u00a8\u00ca\u00cd\u00ba\u00a2\u00cd\u00e9\u00c1\u00d9\u00c5\u00cd\u00d5\u00a1\u00a4\u00c3\u00d1\u00e9\u00a7 \u00e3\u00b9\u00c7\u00d1\u00b9\u00b7\u00d3\u00a1\u00d2\u00c3\u00b6\u00d1\u00b4\u00e4\u00bb<br>--------------------------------<br>");
	}
     }
	   else{
    memo = memo+M.stou("\u00a2\u00cd\u00cd\u00c0\u00d1\u00c2\u00a4\u00e8\u00d0 \u00e4\u00c1\u00e8\u00be\u00ba\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00b7\u00d5\u00e8\u00a4\u00e9\u00b9\u00cb\u00d2 <br>\u00a1\u00c3\u00d8\u00b3\u00d2\u00b5\u00c3\u00c7\u00a8\u00ca\u00cd\u00ba\u00a2\u00cd\u00e9\u00c1\u00d9\u00c5\u00cd\u00d5\u00a1\u00a4\u00c3\u00d1\u00e9\u00a7 \u00e3\u00b9\u00c7\u00d1\u00b9\u00b7\u00d3\u00a1\u00d2\u00c3\u00b6\u00d1\u00b4\u00e4\u00bb<br>--------------------------------<br>");
	   }
     }
     else{
    memo = memo+M.stou("\u00a2\u00cd\u00cd\u00c0\u00d1\u00c2\u00a4\u00e8\u00d0 \u00e4\u00c1\u00e8\u00be\u00ba\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00b7\u00d5\u00e8\u00a4\u00e9\u00b9\u00cb\u00d2 <br>\u00a1\u00c3\u00d8\u00b3\u00d2\u00b5\u00c3\u00c7\u00a8\u00ca\u00cd\u00ba\u00a2\u00cd\u00e9\u00c1\u00d9\u00c5\u00cd\u00d5\u00a1\u00a4\u00c3\u00d1\u00e9\u00a7 \u00e3\u00b9\u00c7\u00d1\u00b9\u00b7\u00d3\u00a1\u00d2\u00c3\u00b6\u00d1\u00b4\u00e4\u00bb<br>--------------------------------<br>");
     }
// Advances before the loop condition checks the ID again.
b= nbinsure.next();
   }

// When no record matched the caller's branch, the whole memo is dropped in favour of the fixed
// message.
if(haveCase) ans =  nameCustomer+memo;
else ans = M.stou("\u00a2\u00cd\u00cd\u00c0\u00d1\u00c2\u00a4\u00e8\u00d0 \u00a4\u00d8\u00b3\u00e4\u00c1\u00e8\u00c1\u00d5\u00ca\u00d4\u00b7\u00b8\u00d4\u00ec\u00e3\u00b9\u00a1\u00d2\u00c3\u00ca\u00cd\u00ba\u00b6\u00d2\u00c1\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00b9\u00d5\u00e9 <br>");


return ans;
}


/**
 * Rebuilt by getIserviceInfo on each call and returned to process.
 */
Vector vStr = null;
/**
 * Returns lines for getAnswer: element 0 is the underwriter contact, and later elements are status
 * lines or "bookNo/year##sendDate" book entries. On any exception it returns whatever was
 * collected before the error.
 */
Vector getIserviceInfo(String appl,String yymm,String Ptype){
	int mrta = 0;
	try{
	vStr = new Vector();
        mov = Masic.opens("bankmovement@adc");
        // The movement key is "025" plus the temporary policy number; a line is added when
        // submitApp is flagged by M.itis or M.cmps against issueDate is positive, and both
        // issueDate and faxApp are not flagged.
        if(mov.equal("025"+Ptype))
        {
         if((M.itis(mov.get("submitApp"),'0') || M.cmps(mov.get("submitApp"),mov.get("issueDate")) >0 ))
            {
              if(!M.itis(mov.get("issueDate"),'0') && !M.itis(mov.get("faxApp"),'0'))
              {
                  vStr.add(M.stou("\u00e4\u00b4\u00e9\u00c3\u00d1\u00ba\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4\u00c3\u00d1\u00ba\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9\u00e0\u00ba\u00d7\u00e9\u00cd\u00a7\u00b5\u00e9\u00b9\u00e1\u00c5\u00e9\u00c7 \u00c3\u00cd\u00a4\u00d3\u00a2\u00cd\u00a9\u00ba\u00d1\u00ba\u00a8\u00c3\u00d4\u00a7"));
                  int urgent = 1;
              }
            }
        }
		// Job and application files are split by month, named with the yymm taken from the
		// application record.
		job = Masic.opens("job"+yymm+"@cunderwrite");
		appln =CFile.opens("cunderwrite", "appln"+yymm);
		System.out.println("Entrance Get Answer "+appl+"  "+yymm);
		// The finally block still closes the movement, job and application files on this early
		// return.
		if(!appln.equal(appl)) return vStr;
		// The movement check is repeated below, so its line comes after the payment line in the
		// new vector.
		vStr = new Vector();
		if(M.itis(appln.get("payDate"),'0')){
			vStr.add(M.stou("\u00c2\u00d1\u00a7\u00e4\u00c1\u00e8\u00aa\u00d3\u00c3\u00d0\u00e0\u00ba\u00d5\u00e9\u00c2\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9"));
		}
                 if(mov.equal("025"+Ptype))
                {
                 if((M.itis(mov.get("submitApp"),'0') || M.cmps(mov.get("submitApp"),mov.get("issueDate")) >0 ))
                    {
                      if(!M.itis(mov.get("issueDate"),'0') && !M.itis(mov.get("faxApp"),'0'))
                      {
                          vStr.add(M.stou("\u00e4\u00b4\u00e9\u00c3\u00d1\u00ba\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4\u00c3\u00d1\u00ba\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9\u00e0\u00ba\u00d7\u00e9\u00cd\u00a7\u00b5\u00e9\u00b9\u00e1\u00c5\u00e9\u00c7 \u00c3\u00cd\u00a4\u00d3\u00a2\u00cd\u00a9\u00ba\u00d1\u00ba\u00a8\u00c3\u00d4\u00a7"));
                          int urgent = 1;
                      }
                    }
		}
                 // For MRTA plans, the mortgage file suffix is "777777" when M.itis flags yymm
                 // with '7', and otherwise "25" plus yymm; the key is the plan code followed by
                 // the application number passed through M.setlen with 12.
                 if(PlanType.isBankMRTA(appln.get("planCode"))){
                    String fname = "";
                    if(M.itis(yymm,'7')) {
                        fname = "777777";
                    }else{
                        fname = "25"+yymm;
                    }
                    Mrecord appmort = Masic.opens("app"+fname+"@mortgage");
                     if(appmort.equal(appln.get("planCode")+M.setlen(appln.get("applicationNo"),12))){
                         if(appmort.get("filler").trim().length()==0)vStr.addElement(M.stou("\u00c3\u00cd\u00bc\u00c5\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4\u00ca\u00d4\u00b9\u00e0\u00aa\u00d7\u00e8\u00cd"));
                     }
                     appmort.close();
                 }
         	// Stays the default contact unless the underwriter is found; in that case the
         	// extension falls back to 3344 when extendedNo is blank.
         	String empN =M.stou("Bancassurance Operation");
		if(emp.equal(appln.get("underwriter"))){
			
                        if(emp.get("extendedNo").trim().length()==0)empN = emp.get("firstName")+M.stou(" \u00e0\u00ba\u00cd\u00c3\u00ec\u00b5\u00e8\u00cd ")+"3344"; 
                        else empN = emp.get("firstName")+M.stou(" \u00e0\u00ba\u00cd\u00c3\u00ec\u00b5\u00e8\u00cd ")+emp.get("extendedNo"); 
		}
                // books are kept per year; also look in the year the application was keyed
                String yy[] = new String[1] ;
                // Books are searched in the current year's file, and also in the year the
                // application was keyed when the two years differ.
                yy[0] = today.substring(0, 4) ;
                if(!appln.get("sysDate").substring(0, 4).equals( today.substring(0, 4) ) ){
                    yy = new String[2] ;
                    yy[0] = today.substring(0, 4) ;
                    yy[1] = appln.get("sysDate").substring(0, 4) ;
                }
		for(int xxx=0;xxx<yy.length;xxx++){
			System.out.println("YYYY : "+yy[xxx]+"   "+appl+"  "+appln.get("sysDate")+"  "+today);
			Mrecord book = CFile.opens("cunderwrite", "ubook"+yy[xxx]);
			book.start(1);
			boolean z = book.equal(appl);
			while(z && book.get("referenceNo").compareTo(appl)==0){
                            // Only book types 01 and 02 whose send date compares below today are
                            // listed.
                            if((  book.get("bookType").compareTo("01")==0 || book.get("bookType").compareTo("02")==0) && M.cmps(book.get("sendDate"),today) < 0){
				// The job record is keyed by the application number plus the book's seqNo; the
				// book is listed only when M.itis flags psReceiveDate with '0'.
				if(job.equal(appl+book.get("seqNo"))){
					if(M.itis(job.get("psReceiveDate"),'0')) {
						if(book.get("bookType").compareTo("02")==0){
                                                    vStr.addElement(book.get("bookNo")+"/"+yy[xxx]+"##"+book.get("sendDate"));
                                                    vStr.add(M.stou("\u00e1\u00a8\u00e9\u00a7\u00e0\u00be\u00d4\u00e8\u00c1\u00e0\u00ba\u00d5\u00e9\u00c2\u00be\u00d4\u00e0\u00c8\u00c9"));
						}else{
						  String tim ="",oldN="";
                                                  String bo = book.get("bookNo") ;
                                                Result r = null;
                                                    // Calls the remote GetPreBook with the year and book
                                                    // number; on status 0 the value is an Object[] whose
                                                    // element 1 is a Vector of String[] items.
                                                    r = PublicRte.getResult("blcunderwrite","rte.bl.underwrite.book.GetPreBook",new String[]{yy[xxx],bo}) ;


                                                System.out.println("STATUS = "+r.status());
                                                // A failed lookup is only logged, so that book gets
                                                // no entry.
                                                if(r.status()!=0){
                                                        System.out.println("STATUS != 0 "+r.status()+ " "+r.value().toString());
                                                }else{
                                                        Object obj[] = (Object[])r.value();
                                                        Vector bookItems = (Vector)obj[1];
                                                          oldN = null ;
					 	vStr.addElement(bo+"/"+yy[xxx]+"##"+book.get("sendDate"));
						
						// join the text lines of each book item into one entry
						for(int xx = 0;xx<bookItems.size();xx++){
							
							String bookItem[] = (String[])bookItems.get(xx);
							System.out.println(bookItem[0]+" "+bookItem[1]+" "+bookItem[3]+" "+(oldN==null?"NULL":oldN));
							// Consecutive 'I' items sharing bookItem[1] are joined with spaces
							// after a leading '&' is stripped; for example, texts "a" and "&b" in
							// group 1, then "c" in group 2, give "a b" and then "c".
							if(bookItem[0].charAt(0) == 'I') {
								if(bookItem[3].trim().length() > 0 && ( bookItem[3].charAt(0) == '&')) bookItem[3] = bookItem[3].substring(1) ;
								if(oldN == null){ 
									oldN = bookItem[1] ; 
									tim = bookItem[3].trim() ;
								}else{
								  if(oldN.compareTo(bookItem[1]) ==0) tim = tim + " " + bookItem[3];
								  else{
									 if(tim.trim().length() > 0) vStr.add(tim.trim() ) ;
									 oldN = bookItem[1] ;
									 tim = bookItem[3].trim() ;
								  }
								}
								
							}
						}
						// Flushes the last group, which the loop never adds itself.
						if(tim.trim().length() > 0) vStr.add(tim.trim() ) ;
					}
					 }
					}
				}
				
			    }
				z = book.next();
			}
			book.close();
		}
                     // The contact is prepended only when something was collected, because
                     // getAnswer skips index 0.
                     if(!vStr.isEmpty()) vStr.insertElementAt(empN, 0);
	}catch(Exception e){
		System.out.println("ERR = "+e.getMessage());
	}finally{
		closeInfoFiles();
	}
	return vStr;
}

/**
 * Nulls the handles so the next call opens fresh ones; the mortgage file is closed where it is
 * opened.
 */
private void closeInfoFiles(){
	if(mov != null) mov.close();
	if(job != null) job.close();
	if(appln != null) appln.close();
	mov = null;
	job = null;
	appln = null;
}

/**
 * Turns the getIserviceInfo lines into HTML, starting at index 1, and adds a fixed contact line.
 */
String getAnswer(Vector vStr){
	// An empty vector yields the fixed fallback text with a separator.
	if(vStr.size() == 0 || vStr == null) return M.stou("\u00cd\u00c2\u00c3\u00d0\u00cb\u00c7\u00e8\u00d2\u00a7\u00be\u00d4\u00a8\u00d2\u00c3\u00b3\u00d2\u00c3\u00d1\u00ba\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9 <br>--------------------------------<br>");
	String ask = "";
	String contact = "" ;
	Vector v = vStr;
	Result r = null ;
	if(v != null && v.size() != 0){
		contact = M.stou("<br>\u00a1\u00c3\u00d8\u00b3\u00d2\u00b5\u00d4\u00b4\u00b5\u00e8\u00cd \u00a4\u00d8\u00b3 ")+contactBay  +"<br>";
		// element 0 is the underwriter contact; entries with "##" are book number and send date
		for(int i=1;i < v.size() ;i++){
			// A book entry becomes two lines: the book number with its year, then the send date
			// reordered from characters 6+, 4–5 and 0–3, plus a button whose target is built from
			// the book number before the slash.
			if(((String)v.elementAt(i)).indexOf("##") >= 0){
				String dd[] = ((String)v.elementAt(i)).split("##") ;
				ask = ask + M.stou("\u00c3\u00cd\u00e1\u00a8\u00e9\u00a7\u00b4\u00d3\u00e0\u00b9\u00d4\u00b9\u00a1\u00d2\u00c3 \u00b9\u00ca.\u00ca\u00b9\u00ad.\u00b7\u00d5\u00e8 " +dd[0]+"<br>");
				
				
                                   ask = ask + M.stou("\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8 "+dd[1].substring(6)+"/"+ dd[1].substring(4,6)+"/"+ dd[1].substring(0,4)+"<input type='button' value='\u00e0\u00c3\u00d5\u00c2\u00a1\u00b4\u00d9' onclick=window.location.href='http://tl.thailife.com/bayreport/"+dd[0].substring(0,dd[0].indexOf("/"))+".pdf'><br>");

                                   // Stored so that result can return the book pairs next to the
                                   // text.
                                   bookMemo.addElement(dd);
			}else ask = ask +"<span style='text-align:left'>- "+((String)v.elementAt(i))+"</span><br>";
		}
		
	}
	
	return ask+contact;
}


/**
 * Called only from result's finally block, after openFile has opened all five handles.
 */
void closeFile(){
    nbapp.close();
    nbinsure.close();
    distributor.close();
    rf.close();
    emp.close();
}



}
