/*
 * Answers an inquiry about a customer's insurance applications, looked up by ID number, as an HTML
 * text, with an optional list of letter references. result opens the record files, runs process
 * and always closes the files afterwards. process walks every insured record for the ID and checks
 * each linked application's distributor code against codeNo. For matching applications with other
 * statuses it calls getIserviceInfo, whose Vector getAnswer turns into HTML. The fields idNo,
 * codeNo, nameCustomer, haveCase and bookMemo carry state between these methods, so process must
 * run after result sets the parameters.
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

public class IserviceBankCimb extends Mrte 
{
  /**
   * Record handles: nbapp, nbinsure, distributor, rf and emp are opened in openFile and closed in
   * closeFile, while mov and job are opened and closed inside each getIserviceInfo call.
   */
  Mrecord nbapp, nbinsure, distributor, rf, appln, book1, job, mov, emp;
  /**
   * Accepts the parameter only if it passes the string-array check with a count of 2, matching the
   * two elements that result reads.
   */
  public boolean paramOK (Object param)
  {
      return CheckParam.checkStringArray(param,2);
  }
  
  /**
   * Command-line driver: passes the first two arguments to result. A one-element result is printed
   * as the answer string; otherwise the loop starts at index 1, so it prints only the book-memo
   * arrays and not the HTML at index 0.
   */
  public static void main(String args[])
  {
      try
      {
        IserviceBankCimb cc= new IserviceBankCimb();
        Object obj = cc.result(new String[]{args[0], args[1]});
        Vector inq = new Vector();
        System.out.println("testAnswer");
        Vector vInfo = (Vector) obj;
        
        System.out.println("testAnswer = " + vInfo.size());
        if(vInfo.size() == 1){
        	System.out.println((String)vInfo.elementAt(0));
        }else{
        	Vector vZ = null;
        	 for(int i=1; i < vInfo.size(); i++){
              	 vZ = (Vector)vInfo.elementAt(i);
              	 for(int j=0; j < vZ.size(); j++){
	              	// Each memo entry is the array getAnswer split on "##": index 0 is
	              	// "bookNo/year" and index 1 is the send date.
	              	String[] sArr = (String[])vZ.elementAt(j);
	              	System.out.println(sArr[0] + "   " + sArr[1]); 
            	}
        	}
        }
        
      }
      catch (Exception e)
      {
        System.out.println(e.getMessage());
      }
  }
  /**
   * Set once when the object is built; its first four characters serve as the current year, and it
   * is compared with send dates in getIserviceInfo.
   */
  String today = DateInfo.sysDate();
  String idNo, codeNo;
  String appNo = "", fName = "", lName = "";
  /**
   * Filled by getAnswer. It is an instance field, so repeated calls on one object keep appending
   * to it.
   */
  Vector bookMemo = new Vector();
  /**
   * Returns a Vector whose element 0 is process's HTML string; element 1, the bookMemo Vector, is
   * present only when at least one letter reference was rendered, so callers see a size of 1 or 2.
   */
  public Object result(Object param) throws Exception
  {
      
    String params[] = (String[]) param;
    idNo = params[0];
    codeNo= params[1];
    
    // Must precede process, which reads nbinsure, nbapp, distributor and emp; a failure here
    // surfaces as a RuntimeException before the try block.
    openFile();
    Vector result = new Vector();
    try
    {
    result.addElement(process());
    if(bookMemo.size() > 0) {
	    result.addElement(bookMemo);
    }
   
    }
    finally
    {
      // Runs even when process throws, so the five handles from openFile are released on every
      // path past openFile.
      closeFile();
    }
    
    return result;
  }
  void openFile()
  {
    try
    {
      nbapp = Masic.opens("nbapplication@cimb");
      nbinsure = Masic.opens("nbinsured@cimb");
      // Switches to key 2 before any lookup; process's equal(idNo) then next() loop depends on all
      // records for one ID being adjacent under this key.
      nbinsure.start(2);
      distributor = Masic.opens("distributor@cunderwrite");
      rf = Masic.opens("refuse@cunderwrite");
      rf.start(1);
      emp = CFile.opens("cunderwrite","employee");
    }
    catch(Exception e){ throw new RuntimeException(e); }
  }
  String nameCustomer = "";
  /**
   * Set true only when an application passes the distributor code check; it decides whether
   * process returns the built answer or a fixed message.
   */
  boolean haveCase = false;
  /**
   * Appended by getAnswer to the end of each rendered answer.
   */
  String contactCimb = M.stou(" \u00e0\u00ba\u00ad\u00a8\u00c7\u00c3\u00c3\u00b3 0-2000-0000 <br>");
  String process()
  {
	int count = 0;
    haveCase = false;
    System.out.println("Start Process");
    String refNo = "00000000";
    String msg = M.stou("\u00e0\u00a1\u00d4\u00b4\u00a2\u00e9\u00cd\u00bc\u00d4\u00b4\u00be\u00c5\u00d2\u00b4 \u00a1\u00c3\u00d8\u00b3\u00d2\u00b5\u00d4\u00b4\u00b5\u00e8\u00cd IT");
    boolean have = false;
    String tempPolicy = "";
    String polNo = "";
    String polDate = "";
    String abtSurin = "";
    
    
    // Positions on the first insured record for idNo; with no match, process returns a fixed
    // message at once and the loop never runs.
    have = nbinsure.equal(idNo);
    if (!have){
      return M.stou("\u00a2\u00cd\u00cd\u00c0\u00d1\u00c2\u00a4\u00e8\u00d0 \u00e4\u00c1\u00e8\u00be\u00ba\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00b7\u00d5\u00e8\u00a4\u00e9\u00b9\u00cb\u00d2 <br>\u00a1\u00c3\u00d8\u00b3\u00d2\u00b5\u00c3\u00c7\u00a8\u00ca\u00cd\u00ba\u00a2\u00cd\u00e9\u00c1\u00d9\u00c5\u00cd\u00d5\u00a1\u00a4\u00c3\u00d1\u00e9\u00a7 \u00e3\u00b9\u00c7\u00d1\u00b9\u00b7\u00d3\u00a1\u00d2\u00c3\u00b6\u00d1\u00b4\u00e4\u00bb");
    }
    String answer = "";
    // Continues while next() succeeds and the current record still belongs to the same ID.
    while(have && nbinsure.get("idNo").equals(idNo))
    {
    	tempPolicy = nbinsure.get("tempPolicyNo");
	    try
	    {
	    	fName = nbinsure.get("firstName");
	    	lName = nbinsure.get("lastName");
	      
            byte arrBytes[] = fName.getBytes("UTF-8");
            fName = new String(arrBytes , "UTF-8");
	      
	      arrBytes = lName.getBytes("UTF-8");
	      lName = new String(arrBytes , "UTF-8");
	    }
	    catch (Exception e) {}
	    // Applications are looked up by temporary policy number; a miss adds the fixed not-found
	    // block for this record.
	    if (nbapp.equal(tempPolicy))
	    {
	    	System.out.println("Have nbapplication = " + codeNo);
	    	appNo = nbapp.get("applicationNo");
	    	// The customer header is built only for the first application found, because count is
	    	// incremented right after.
	    	if(count == 0) {
		    	nameCustomer = "<b>==================================<br>" + nameCustomer + 
		    					M.stou("\u00e0\u00c5\u00a2\u00b7\u00d5\u00e8\u00ba\u00d1\u00b5\u00c3\u00bb\u00c3\u00d0\u00aa\u00d2\u00aa\u00b9 : " + idNo + "<br>") +
		    					M.stou("\u00a4\u00d8\u00b3 ") + fName + "  " + lName + 
		    					"<br>==================================</b><br>";
	    	}
	    	count++;
	      // An unknown salesID gives an empty string, which fails the length test and adds the
	      // not-found block.
	      polNo = distributor.equal(nbapp.get("salesID")) ? distributor.get("parentStrID") : "";
	      System.out.println(polNo);
	      // Example: parentStrID "X025YY123Z" has length 10, substring(1,4) is "025" and
	      // substring(6,9) is "123", so codeNo "123" or "admin" matches. A "025" ID with a
	      // different code adds nothing for this record.
	      if(polNo.length() == 10){
		      if(polNo.substring(1,4).equals("025")){
		    	  String codeSubStr = polNo.substring(6,9);
		    	  if(codeNo.equals(codeSubStr) || codeNo.equals("admin")){
			    	  haveCase = true;
						answer += M.stou("\u00e0\u00c5\u00a2\u00b7\u00d5\u00e8\u00e3\u00ba\u00a4\u00d3\u00a2\u00cd : " + appNo + "<br>");
						String appStatus = nbapp.get("applicationStatus");
						System.out.println("app Status = " +appStatus);
						// For status M or P, policyDate is read as yyyymmdd and shown as
						// dd/mm/yyyy, taking substring(6), then (4,6), then (0,4).
						if(appStatus.equals("M") || appStatus.equals("P")){
							polDate = nbapp.get("policyDate");
							abtSurin = "<br>--------------------------------<br>";
				            answer += M.stou("\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec\u00e1\u00c5\u00e9\u00c7<br>\u00e0\u00c5\u00a2\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec  :  " + nbapp.get("policyNo") + "<br>" + "\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4   :  " + polDate.substring(6) +
				            		"/" + polDate.substring(4,6) + "/" + polDate.substring(0,4) + "<br>" + abtSurin);
						}else if(appStatus.equals("R")){
							answer += M.stou("\u00ca\u00c3\u00d8\u00bb\u00bc\u00c5\u00a1\u00d2\u00c3\u00be\u00d4\u00a8\u00d2\u00c3\u00b3\u00d2\u00c3\u00d1\u00ba\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9\u00e1\u00c5\u00e9\u00c7<br>\u00a1\u00c3\u00d8\u00b3\u00d2\u00b5\u00d4\u00b4\u00b5\u00e8\u00cd \u00a4\u00d8\u00b3\u00e0\u00ba\u00ad\u00a8\u00c7\u00c3\u00c3\u00b3 0-2000-0000 <br>\u00e0\u00be\u00d7\u00e8\u00cd\u00a2\u00cd\u00c3\u00d2\u00c2\u00c5\u00d0\u00e0\u00cd\u00d5\u00c2\u00b4<br>--------------------------------<br> "); 
						}else{
					        // Statuses other than M, P and R get a detailed answer built from the
					        // appln and ubook files.
					        answer += getAnswer(getIserviceInfo(nbapp.get("applicationNo"), nbapp.get("yymm"), tempPolicy));
						}
		    	  }
		      }else{
					answer += M.stou("\u00a2\u00cd\u00cd\u00c0\u00d1\u00c2\u00a4\u00e8\u00d0 \u00e4\u00c1\u00e8\u00be\u00ba\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00b7\u00d5\u00e8\u00a4\u00e9\u00b9\u00cb\u00d2 <br>\u00a1\u00c3\u00d8\u00b3\u00d2\u00b5\u00c3\u00c7\u00a8\u00ca\u00cd\u00ba\u00a2\u00cd\u00e9\u00c1\u00d9\u00c5\u00cd\u00d5\u00a1\u00a4\u00c3\u00d1\u00e9\u00a7 \u00e3\u00b9\u00c7\u00d1\u00b9\u00b7\u00d3\u00a1\u00d2\u00c3\u00b6\u00d1\u00b4\u00e4\u00bb<br>--------------------------------<br>"); 
		      }
	      }else{
				answer += M.stou("\u00a2\u00cd\u00cd\u00c0\u00d1\u00c2\u00a4\u00e8\u00d0 \u00e4\u00c1\u00e8\u00be\u00ba\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00b7\u00d5\u00e8\u00a4\u00e9\u00b9\u00cb\u00d2 <br>\u00a1\u00c3\u00d8\u00b3\u00d2\u00b5\u00c3\u00c7\u00a8\u00ca\u00cd\u00ba\u00a2\u00cd\u00e9\u00c1\u00d9\u00c5\u00cd\u00d5\u00a1\u00a4\u00c3\u00d1\u00e9\u00a7 \u00e3\u00b9\u00c7\u00d1\u00b9\u00b7\u00d3\u00a1\u00d2\u00c3\u00b6\u00d1\u00b4\u00e4\u00bb<br>--------------------------------<br>"); 
	      }
	    }else{
	    	answer += M.stou("\u00a2\u00cd\u00cd\u00c0\u00d1\u00c2\u00a4\u00e8\u00d0 \u00e4\u00c1\u00e8\u00be\u00ba\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00b7\u00d5\u00e8\u00a4\u00e9\u00b9\u00cb\u00d2 <br>\u00a1\u00c3\u00d8\u00b3\u00d2\u00b5\u00c3\u00c7\u00a8\u00ca\u00cd\u00ba\u00a2\u00cd\u00e9\u00c1\u00d9\u00c5\u00cd\u00d5\u00a1\u00a4\u00c3\u00d1\u00e9\u00a7 \u00e3\u00b9\u00c7\u00d1\u00b9\u00b7\u00d3\u00a1\u00d2\u00c3\u00b6\u00d1\u00b4\u00e4\u00bb<br>--------------------------------<br>"); 
	    }
	    // Advances under key 2; the loop ends at the end of the file or on the next ID.
	    have = nbinsure.next();
    }
    
    
    // Without any matching case, the not-found blocks collected in answer are discarded in favour
    // of one fixed message.
    if (haveCase){
    	msg = nameCustomer + answer;	
    }else{
    	msg = M.stou("\u00a2\u00cd\u00cd\u00c0\u00d1\u00c2\u00a4\u00e8\u00d0 \u00a4\u00d8\u00b3\u00e4\u00c1\u00e8\u00c1\u00d5\u00ca\u00d4\u00b7\u00b8\u00d4\u00ec\u00e3\u00b9\u00a1\u00d2\u00c3\u00ca\u00cd\u00ba\u00b6\u00d2\u00c1\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00b9\u00d5\u00e9 <br>"); 
    }
      return msg;
  }
  
  Vector vStr = null;
  //===========================================================================
  Vector getIserviceInfo(String appNo, String yymm, String tempPolicy)
  {
    Mrecord app = null;
    String pname = "";
    boolean isBank = false;
    try
    {
      vStr = new Vector();
    	  isBank = false;
    	  mov = Masic.opens("bankmovement@adc");
    	  if (mov.equal("025"+tempPolicy)){ 
    		  // When issueDate and faxApp are both non-zero and submitApp is zero or compares
    		  // after issueDate, a fixed message is added and isBank is set, which later skips the
    		  // ubook scan.
    		  if((M.itis(mov.get("submitApp"),'0') || M.cmps(mov.get("submitApp"), mov.get("issueDate"))>0) && !M.itis(mov.get("issueDate"),'0') && !M.itis(mov.get("faxApp"),'0')){
    			  vStr.add(M.stou("\u00e4\u00b4\u00e9\u00c3\u00d1\u00ba\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4\u00c3\u00d1\u00ba\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9\u00e0\u00ba\u00d7\u00e9\u00cd\u00a7\u00b5\u00e9\u00b9\u00e1\u00c5\u00e9\u00c7 \u00c3\u00cd\u00a4\u00d3\u00a2\u00cd\u00a9\u00ba\u00d1\u00ba\u00a8\u00c3\u00d4\u00a7")); 
    			  isBank = true;
    		  }
    	  }
        job = Masic.opens("job"+yymm+"@cunderwrite");
        app = CFile.opens("cunderwrite","appln"+yymm);
    	System.out.println("Entrance Get Answer "+appNo+"  "+yymm);
        // An application missing from the yymm file ends the call early; the finally block then
        // inserts pname while it is still "".
        if (!app.equal(appNo))
          return vStr;
        if (M.itis(app.get("payDate"),'0'))
          vStr.add(M.stou("\u00c2\u00d1\u00a7\u00e4\u00c1\u00e8\u00aa\u00d3\u00c3\u00d0\u00e0\u00ba\u00d5\u00e9\u00c2\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9"));
      // Repeats the same bank-movement test: the message added earlier at index 0 is removed and
      // added again, so it now follows any pay-date message.
      if (mov.equal("025"+tempPolicy))
      {
    	if (isBank) vStr.removeElementAt(0);
        if((M.itis(mov.get("submitApp"),'0') || M.cmps(mov.get("submitApp"), mov.get("issueDate"))>0) && !M.itis(mov.get("issueDate"),'0') && !M.itis(mov.get("faxApp"),'0')){
          vStr.add(M.stou("\u00e4\u00b4\u00e9\u00c3\u00d1\u00ba\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4\u00c3\u00d1\u00ba\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9\u00e0\u00ba\u00d7\u00e9\u00cd\u00a7\u00b5\u00e9\u00b9\u00e1\u00c5\u00e9\u00c7 \u00c3\u00cd\u00a4\u00d3\u00a2\u00cd\u00a9\u00ba\u00d1\u00ba\u00a8\u00c3\u00d4\u00a7")); 
          isBank = true;
        }
      }
      if (PlanType.isBankMRTA(app.get("planCode")))
      {
         // The mortgage file suffix is 777777 when M.itis(yymm,'7') holds; otherwise "25" is
         // prefixed to yymm.
         yymm = M.itis(yymm,'7') ? "777777" : "25"+yymm;
        Mrecord mort = Masic.opens("app"+yymm+"@mortgage");
        // The message is added only when the mortgage record exists and its filler field is blank;
        // the file is closed straight away.
        if (mort.equal(app.get("planCode")+M.setlen(app.get("applicationNo"),12)) && mort.get("filler").trim().length() == 0)
          vStr.addElement(M.stou("\u00c3\u00cd\u00bc\u00c5\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4\u00ca\u00d4\u00b9\u00e0\u00aa\u00d7\u00e8\u00cd"));
        mort.close();
      }
      pname = M.stou("Bancassurance Operation");
      // The inner if owns the else: an underwriter without an extension number gets the fixed
      // extension 3344, while an unknown underwriter leaves the default name.
      if (emp.equal(app.get("underwriter")))
        if (emp.get("extendedNo").trim().equals(""))
          pname = emp.get("firstName")+M.stou(" \u00e0\u00ba\u00cd\u00c3\u00ec\u00b5\u00e8\u00cd ")+"3344";
        else
          pname = emp.get("firstName")+M.stou(" \u00e0\u00ba\u00cd\u00c3\u00ec\u00b5\u00e8\u00cd ")+emp.get("extendedNo");
      
      // Years of ubook files to search: the current year, plus the application's sysDate year when
      // it differs.
      String[] ayear = {today.substring(0,4)};
      if (!app.get("sysDate").substring(0,4).equals(today.substring(0,4)))
        ayear = new String[] {today.substring(0,4), app.get("sysDate").substring(0,4)};
      if(!isBank){
        for (int i = 0; i < ayear.length; i++)
        {
        	 System.out.println("YYYY : "+ayear[i] + "   " + appNo + "  " + app.get("sysDate") + "  "+ today);
             Mrecord ubook = CFile.opens("cunderwrite","ubook"+ayear[i]);
             int on = 1;
             // Key 1 groups letters by referenceNo, so the loop reads every letter for appNo and
             // stops at the first other reference.
             ubook.start(on);
             boolean have1 = ubook.equal(appNo);
             while(have1 && ubook.get("referenceNo").compareTo(appNo)==0)
             {
               // Only letter types 01 and 02 whose sendDate compares before today are considered.
               if ((ubook.get("bookType").compareTo("01")==0||ubook.get("bookType").compareTo("02")==0) &&
                 M.cmps(ubook.get("sendDate"),today) < 0)
               {
                 // The job record for appNo plus seqNo must exist and its psReceiveDate must
                 // satisfy the '0' test; otherwise the letter is skipped.
                 if (job.equal(appNo+ubook.get("seqNo")) && M.itis(job.get("psReceiveDate"),'0'))
                 {
                   if (ubook.get("bookType").compareTo("02")==0)
                   {
                     // Type 02 letters add only the marker and a fixed text, without fetching the
                     // letter body.
                     vStr.addElement(ubook.get("bookNo")+"/"+ayear[i]+"##"+ubook.get("sendDate"));
                     vStr.add(M.stou("\u00e1\u00a8\u00e9\u00a7\u00e0\u00be\u00d4\u00e8\u00c1\u00e0\u00ba\u00d5\u00e9\u00c2\u00be\u00d4\u00e0\u00c8\u00c9"));
                   }
                   else
                   {
                     String bookNo = ubook.get("bookNo");
                     String blname = "blcunderwrite";
                     String etx = "rte.bl.underwrite.book.GetPreBook";
                     String params[] = new String[2];
                     params[0] = ayear[i];
                     params[1] = bookNo;
                     // Type 01 letter bodies come from the GetPreBook service; a non-zero status
                     // is only logged and adds no lines for that letter.
                     Result result2 = PublicRte.getResult(blname,etx,params);
                     System.out.println("STATUS = "+result2.status());
                     if (result2.status() != 0)
                     {
                       System.out.println("STATUS != 0 "+result2.status()+" "+result2.value().toString());
                     }
                     else
                     {
                       // The service value is read as an Object[] whose element 1 is a Vector of
                       // String[]: detail[0] selects the line type, detail[1] groups lines and
                       // detail[3] holds the text.
                       Object info[] = (Object[]) result2.value();
                       Vector infoDetail = (Vector) info[1];
                       String words = "";
                       String before = null;
                       vStr.addElement(bookNo+"/"+ayear[i]+"##"+ubook.get("sendDate"));
                       for (int ii = 0; ii < infoDetail.size(); ii++)
                       {
                         String detail[] = (String[]) infoDetail.get(ii);
                         System.out.println(detail[0]+" "+detail[1]+" "+detail[3]+" "+(before == null ? "NULL" : before));
                         if (detail[0].charAt(0) == 'I')
                         {
                           // ตัด & ด้านหน้าออก
                           if (detail[3].trim().length() > 0 && detail[3].charAt(0) == '&') detail[3] = detail[3].substring(1);
                           // Consecutive lines with equal detail[1] are joined by spaces. Example:
                           // (I,A,"&foo"), (I,A,"bar"), (I,B,"baz") yields "foo bar" when B
                           // starts, then "baz".
                           if (before == null)
                           {
                             before = detail[1];
                             words = detail[3].trim();
                           }
                           else if (before.compareTo(detail[1]) == 0)
                             words += " "+detail[3];
                           else
                           {
                             if (words.trim().length() > 0) vStr.add(words.trim());
                             before = detail[1];
                             words = detail[3].trim();
                           }
                         }
                       }
                       // Flushes the last group, which no change of detail[1] would otherwise
                       // emit.
                       if (words.trim().length() > 0) vStr.add(words.trim());
                     }
                   }
                 }
               }
               have1 = ubook.next();
             }
             // Each year's file is closed before the next year is opened.
             ubook.close();
           }
      }

      
    }
    catch (Exception e) { System.out.println("ERR = "+e.getMessage()); }
    finally
    {
      // The contact name goes first only when there is something to show, which is why getAnswer
      // starts reading at index 1.
      if (!vStr.isEmpty()) vStr.insertElementAt(pname,0);// ผู้ดูแล ตอบลูกค้า
      if (mov != null) { mov.close(); mov = null; }
      if (job != null) { job.close(); job = null; }
      if (app != null) app.close();
    }
    return vStr;
  }

  
  /**
   * Renders getIserviceInfo's Vector as HTML. An empty Vector gives a fixed block; otherwise
   * entries from index 1 become bullet lines or, for "##" markers, a letter line, a dd/mm/yyyy
   * send date and a button. The button's PDF name is the part of ss[0] before "/", and each
   * marker's parts are also added to bookMemo. The contact text is appended last.
   */
  String getAnswer(Vector infos)
  {
	if(infos.size() == 0 || infos == null){
		return M.stou("\u00cd\u00c2\u00c3\u00d0\u00cb\u00c7\u00e8\u00d2\u00a7\u00be\u00d4\u00a8\u00d2\u00c3\u00b3\u00d2\u00c3\u00d1\u00ba\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9 <br>--------------------------------<br>");
	}
    Vector nameC = infos;
    String str = "";
    String strInfo = "";

    if(nameC == null || nameC.size() == 0) return str;
    
    strInfo = M.stou("<br>\u00a1\u00c3\u00d8\u00b3\u00d2\u00b5\u00d4\u00b4\u00b5\u00e8\u00cd \u00a4\u00d8\u00b3 ") + contactCimb +"<br>" ;
        
    for (int i = 1; i < nameC.size(); i++)
    {
      if (((String)nameC.elementAt(i)).indexOf("##") >= 0)
      {
        String ss[] = ((String)nameC.elementAt(i)).split("##");
        str += M.stou("\u00c3\u00cd\u00e1\u00a8\u00e9\u00a7\u00b4\u00d3\u00e0\u00b9\u00d4\u00b9\u00a1\u00d2\u00c3 \u00b9\u00ca.\u00ca\u00b9\u00ad.\u00b7\u00d5\u00e8 "+ss[0]+"<br>");
        str += M.stou("\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8 "+ss[1].substring(6)+"/"+ss[1].substring(4,6)+"/"+ss[1].substring(0,4)+"<input type='button' value='\u00e0\u00c3\u00d5\u00c2\u00a1\u00b4\u00d9' onclick=window.location.href='http://reports.example/bayreport/" +ss[0].substring(0,ss[0].indexOf("/")) +".pdf'><br>");
        bookMemo.addElement(ss);
      }
      else
        str += "<span style='text-align:left'>- "+(String)nameC.elementAt(i)+"</span><br>"; 
    }
    
    str += strInfo;
    

    return str;
  }
  /**
   * Closes only the handles from openFile; mov, job and the per-call files are closed inside
   * getIserviceInfo.
   */
  void closeFile()
  {
    nbapp.close();
    nbinsure.close();
    distributor.close();
    rf.close();
    emp.close();
  }	
}
