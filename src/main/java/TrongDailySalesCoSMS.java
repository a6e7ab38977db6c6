/*
 * Counts one day's underwriting events for bank-assurance agents: cancellations, books under
 * process, approvals and fax approvals. Only fax approvals are sent as SMS, through ZSalesCoSMS.
 * main turns the send date into the processing date and builds the object. The constructor opens
 * three salesco files, passes them to each search in a fixed order and closes them afterwards.
 * Each search seeks a keyed file by the date, filters by ADC branch and bank code, and first calls
 * getPosition so that allPosition holds the position codes used to choose recipients. The message
 * builders join fixed local-language fragments with names, plan type and amounts.
 */
import insure.PlanType;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.prename.Prename;
import utility.salesco.SalesCo;
import utility.support.Branch;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class TrongDailySalesCoSMS{
  /**
   * Passed unchanged as the day argument of every sendProcess call, and nothing in this class
   * changes it from zero.
   */
  int day      = 0;

  /**
   * Upper limit on the trimmed name in getFreelookMsg; a longer name is cut to this many
   * characters before the fixed text is put in front.
   */
  int lenFirstName = 22;
  /**
   * Cap on the whole freelook message, counting the fixed text as well; anything past 70
   * characters is dropped.
   */
  int maxLenSms = 70;


  /**
   * Each character is one bank flag, and its position is the index into allPosition. charBank
   * results are looked up here with indexOf, so they must be one of these letters.
   */
  String allBankFlag = "BC";
  /**
   * Rebuilt by every getPosition call, so it holds the count of the search that ran last. A search
   * must call getPosition before it reads from this array.
   */
  String[]  allPosition;

  /**
   * One sender shared by all searches; only searchApproveFAX calls it.
   */
  ZSalesCoSMS scSMS  = new ZSalesCoSMS();

  public static void  main(String[] args){
    try{
      // With no argument the system date is the send date. args[0] must have the same form,
      // because later code takes substrings up to index 8 of the derived date.
      String sendDate    = args.length > 0?args[0]:DateInfo.sysDate();
      // The searches scan for the value M.nextdate returns for sendDate and -1, not for the send
      // date itself.
      String date = M.nextdate(sendDate, -1);
      System.out.println("Trong DailySalesCoSMS() sendDate = "+sendDate+" date = "+date+" ****");

      new TrongDailySalesCoSMS(date);
      System.out.println("After Call Trong DailySalesCoSMS() sendDate = "+sendDate+" date = "+date);
    }catch(Exception ex){
      System.out.println("Exception : "+ex.getMessage());
    }finally{
  	  // Runs after success or after a caught exception, so the process exits with status zero
  	  // either way.
  	  System.exit(0);
    }
  }

  /**
   * Each count starts at zero. If an exception stops the sequence, any search not yet reached
   * keeps its zero.
   */
  public TrongDailySalesCoSMS(String date){
	  System.out.println("A");
    int countCancel  = 0;
    System.out.println("B");
    int countProcess = 0;
    System.out.println("C");
    int countApprove = 0;
    System.out.println("D");
    int countIpackagePolicy = 0;
    System.out.println("E");
    int countFreelook = 0;
    System.out.println("F");

    Mrecord scPerson = null;
    System.out.println("G");
    Mrecord scStruct = null;
    System.out.println("H");
    Mrecord scBranch = null;
    System.out.println("I");

    try{

        System.out.println("open scperson");
        // These three handles are only handed through to sendProcess. Each search opens and closes
        // its own data files.
        scPerson = CFile.opens("salesco", "scperson");
        System.out.println("open scstruct");
        scStruct = CFile.opens("salesco", "scstruct");
        System.out.println("open scbranch");
        scBranch = CFile.opens("salesco", "scbranch");

        System.out.println("Search Cancel:"+date);
        countCancel  = searchCancel(date, scPerson, scStruct, scBranch);
        System.out.println("Search Process:"+date);
        countProcess = searchProcess(date, scPerson, scStruct, scBranch);
        System.out.println("Search Approve:"+date);
        countApprove = searchApprove(date, scPerson, scStruct, scBranch);
        System.out.println("Search Approve Fax:"+date);
        countIpackagePolicy = searchApproveFAX(date, scPerson, scStruct, scBranch);
        System.out.println("Search All OK:"+date);

        // The total adds the four returned values. Three of them count matched records; the fax
        // figure is the sum of sendProcess results.
        System.out.println("Count of SalesCo SMS Cancel = "+countCancel+" Process = "+countProcess+" Approve = "+countApprove+" Fax="+countIpackagePolicy+" Total = "+(countCancel+countProcess+countApprove+countIpackagePolicy));
     }catch(Exception ex){
        System.out.println("Exception : "+ex.getMessage());
     }finally{
    		 // Closed here even when a search throws, because these handles are shared by all four
    		 // searches.
    		 if(scPerson != null)
      		 scPerson.close();
    		 if(scStruct != null)
      		 scStruct.close();
    		 if(scBranch != null)
      		 scBranch.close();
     }
  }

  /**
   * For each bank in lookBank, walks bankmovement on key 4 from the bank code plus the date. It
   * keeps movements whose fax value differs from submitApp and that have an nbapplication record,
   * then finds the matching monthly appln record. An approval SMS is sent when that policy is not
   * yet in the daily file. Returns the total of sendProcess results.
   */
  int searchApproveFAX(String date, Mrecord scPerson, Mrecord scStruct, Mrecord scBranch) throws Exception{
    int count = 2;
    Mrecord application = null;
    Mrecord daily = null;
    Mrecord appln = null;
    String position;
    String refuseId;
    String posCode = "";
    String name = "";
    String appYymm = "";
    int  countApproveFax = 0;
    boolean found = true;

 	  Mrecord bankMovement = null;
 	  // Only this one bank code is scanned, so the bank check further down passes for every
 	  // movement that reaches it.
 	  String[] lookBank = {BankAssure.BAY};

    try{

      bankMovement = CFile.opens("adc", "bankmovement");
      bankMovement.start(4);

      application = CFile.opens("nbapplication@cbranch");

        // The daily file is chosen by the first six characters of the date. An eight-character
        // date therefore selects the file of its own month.
        daily = CFile.opens("cunderwrite", "daily"+date.substring(0, 6));
        daily.start(1);

        getPosition(count);

        // Characters 2 to 6 give the four-character suffix of the first appln file opened. That
        // file is replaced whenever an application's yymm differs.
        appYymm = date.substring(2, 6);
        appln = CFile.opens("cunderwrite", "appln"+appYymm);
        for(int n = 0; n < lookBank.length; n++){
    	      String bankCode = lookBank[n];
    	      // The loop re-checks bank code and issue date because the seek can land on a later
    	      // key. The first mismatch ends the scan for that bank.
    	      found = bankMovement.equalGreat(bankCode+date);
    	      while(found && bankMovement.get("bankCode").compareTo(bankCode) == 0 && bankMovement.get("issueDate").compareTo(date) == 0){
  	          // Skips a movement when M.itis(faxApp, '0') holds or when faxApp equals submitApp,
  	          // and also when nbapplication has no record for its temp policy number.
  	          if(M.itis(bankMovement.get("faxApp"), '0') || bankMovement.get("faxApp").compareTo(bankMovement.get("submitApp")) == 0){
  	            found = bankMovement.next();
  	            continue;
  	          }else if(!application.equal(bankMovement.get("tempPolicyNo"))){
  	            found = bankMovement.next();
  	            continue;
  	          }else{
  	            if(BankAssure.BAY.compareTo(bankCode) == 0 || BankAssure.CIMB.compareTo(bankCode) == 0){
  	            }else{
	          	      found = bankMovement.next();
  	            	continue;
  	            }
  	          }
  	          // application files are split by month, reopen when the month changes
  	          if(appYymm.compareTo(application.get("yymm")) != 0){
  	    	      appln.close();
    	      	  appln = CFile.opens("cunderwrite", "appln"+application.get("yymm"));
  	              appYymm = application.get("yymm");
  	          }
              // A missing appln record is printed and skipped; the scan goes on to the next
              // movement.
              if(!appln.equal(application.get("applicationNo"))){
            	  System.out.println("===Not found in appFile YYMM:"+application.get("yymm")+" appNo:"+application.get("applicationNo"));
            	  found = bankMovement.next();
            	  continue;
              }

              // A message goes out only when the policy number is absent from this month's daily
              // file. Policies already present there get nothing here.
              if(!daily.equal(appln.get("policyNo"))){
      	        // Characters 5 to 8 of the agent code are the position code, so agent codes must
      	        // be at least eight characters long.
      	        posCode  = appln.get("agent").substring(5, 8);
      	        position = allPosition[allBankFlag.indexOf(BankAssure.charBank(bankCode))];
	              refuseId = PlanType.isBankMRTA(appln.get("planCode"))?"M":"O";
	              System.out.println("flag : "+appln.get("branch")+" refuseId : "+refuseId+" policyDate:"+appln.get("policyDate")+" policyType : "+appln.get("policyNo")+" => ");
	              String issueDate = bankMovement.get("issueDate");
	              // Builds the prename abbreviation, first name, a space and last name. This full
	              // name is what getApproveMsg receives as firstName.
	              String name2     = Prename.getAbb(appln.get("preName")).trim()+appln.get("firstName").trim()+" "+appln.get("lastName").trim();
	              String totalPrem = appln.get("totalPrem");
                  String msg =  getApproveMsg(name2, appln.get("planCode"), totalPrem, issueDate, appln.get("branch"), posCode)+"(fax app)";
                  System.out.println("MSG APV FAX:"+msg);
	              // Adds what sendProcess returns rather than a fixed one, so the count follows
	              // the sender's result for each message.
	              countApproveFax += scSMS.sendProcess(bankCode, posCode, position, getApproveMsg(name2, appln.get("planCode"), totalPrem, issueDate, appln.get("branch"), posCode)+"(fax app)", day, scPerson, scStruct, scBranch);
	          }
           	  found = bankMovement.next();
  	    	}
       	}

    }catch(Exception ex){
     System.out.println("DailySMSApproveFax.searchCancle() Exception : "+ex.getMessage());
    }finally{
      if(bankMovement != null)
      	 bankMovement.close();
      if(application != null)
         application.close();
      if(appln != null)
         appln.close();
    }

    return countApproveFax;
  }

  /**
   * Counts approvals for bank agents in the daily file without sending anything. For regions 804
   * and 805 and policy types O and M, it seeks region plus type plus day. It then reads records
   * while the day, the region and the first type character all still match.
   */
  int searchApprove(String date, Mrecord scPerson, Mrecord scStruct, Mrecord scBranch) throws Exception{
    int count = 2;
    Mrecord daily = null;
    Mrecord submit = null;
    Mrecord submit2 = null;
    String position;
    String refuseId;
    String name = "";
    int  countApproval = 0;
    boolean found = true;


    try{
      Mrecord bankMovement = CFile.opens("adc", "bankmovement");

      daily = CFile.opens( "cunderwrite","daily"+date.substring(0, 6));
      submit = CFile.opens("adc","reservedpolicy");
      submit.start(1);

      getPosition(count);

      String[] regionCode = {"804", "805"};
      String[] refuseCode = {"O", "M"};

      for(int n = 0; n < regionCode.length; n++){
    	for(int m = 0; m < refuseCode.length; m++){
          // For example, region 804, type O and day 15 seek the key 804O15. The while condition
          // stops at the first record with another day, region or type.
          found = daily.great(regionCode[n]+refuseCode[m]+date.substring(6, 8));
          while(found && daily.get("policyDate").compareTo(date.substring(6, 8)) == 0 && regionCode[n].compareTo(daily.get("regionCode")) == 0 && refuseCode[m].charAt(0) == daily.get("policyType").charAt(0)){
            if(Branch.isADC(daily.get("branch"))){
              // The first three agent characters are compared with BankAssure.BAY and
              // BankAssure.CIMB; any other value skips the record.
              String key = daily.get("agent").substring(0, 3);
              if(BankAssure.BAY.compareTo(key) == 0 || BankAssure.CIMB.compareTo(key) == 0){
	            // Rebuilds a full eight-character policy date from the month of the date and the
	            // two-digit day stored on the record, so it can be compared with issueDate.
	            String policyDate = date.substring(0, 6)+daily.get("policyDate");
	            // skip policies already approved earlier by fax
	            if(submit.equal(daily.get("policyNo"))){
                  // Skipped only when reservedpolicy has the policy, and bankmovement has the bank
                  // code plus its temp policy number, and the fax value is not all zeros under
                  // M.itis, and the fax issue date is before this policy date.
                  if(bankMovement.equal(key+submit.get("tempPolicyNo")) && !M.itis(bankMovement.get("faxApp"), '0') && bankMovement.get("issueDate").compareTo(policyDate) < 0){
                    found = daily.next();
                    continue;
                  }
                }
              }else{
      	       found = daily.next();
                continue;
              }
              String posCode   = daily.get("agent").substring(5, 8);
              String position2 = allPosition[allBankFlag.indexOf(BankAssure.charBank(key))];
              System.out.println("flag : "+daily.get("regionCode")+" refuseId : "+daily.get("policyType")+" policyDate:"+date.substring(0, 6)+daily.get("policyDate")+" policyType : "+daily.get("policyNo")+" => ");
              countApproval++;

            }
            found = daily.next();
          }
       	}
       }

    }catch(Exception ex){
     System.out.println("DailySalesCoSMS.searchCancle() Exception : "+ex.getMessage());
    }finally{
      if(daily != null)
       daily.close();
    }
    return countApproval;
  }

  /**
   * Counts refuse records read on key 2 whose cancelDate equals the date. Only ADC branches count,
   * and only unit codes starting with one of the two bank codes.
   */
  int searchCancel(String date, Mrecord scPerson, Mrecord scStruct, Mrecord scBranch) throws Exception{

    int count = 2;
    Mrecord refuse = null;
    String key = "";
    String position;
    String refuseId;
    String posCode = "";
    int countCancel = 0;
    boolean found = true;


    try{

      refuse = CFile.opens("cunderwrite", "refuse");
      // A failed start(2) throws. The catch below prints it, and the method returns the count
      // reached so far.
      if(!refuse.start(2))
        throw new Exception("can not change to key2 in "+refuse.name()+" file error = "+refuse.lastError());

      getPosition(count);

      found = refuse.equalGreat(date);
      while (found && refuse.get("cancelDate").compareTo(date) == 0){

        if(Branch.isADC(refuse.get("branchCode"))){
          // unitCode supplies both the bank prefix (characters 0 to 3) and the position code
          // (characters 5 to 8).
          key = refuse.get("unitCode").substring(0, 3);
          if(BankAssure.BAY.compareTo(key) == 0 || BankAssure.CIMB.compareTo(key) == 0){
          }else{
          	found = refuse.next();
          	continue;
          }
        }else{
        	found = refuse.next();
        	continue;
        }
          posCode  = refuse.get("unitCode").substring(5, 8);
          position = allPosition[allBankFlag.indexOf(BankAssure.charBank(key))];
          refuseId = refuse.get("refuseId");
          System.out.println("flag : "+refuse.get("flag")+" refuseId : "+refuseId+" policyType : "+refuse.get("policyType")+" => ");
          countCancel++;
        found = refuse.next();
      }

    }catch(Exception ex){
     System.out.println("DailySalesCoSMS.searchCancle() Exception : "+ex.getMessage());
    }finally{
      if(refuse != null)
         refuse.close();
    }

    return countCancel;
  }

  /**
   * Counts books sent on the date that have bookType 01 or 02, an ADC branch, and an appln record
   * whose agent starts with one of the two bank codes.
   */
  int searchProcess(String date, Mrecord scPerson, Mrecord scStruct, Mrecord scBranch) throws Exception{

    int count = 1;
    String cafeFile  = date.substring(0, 6);
    // Book files are per year, so the first four characters of the date name the ubook file. The
    // appln file instead comes from each book's own yymm.
    String ubookFile = date.substring(0, 4);
    String appFile    = "";
    Mrecord ubook = null;
    Mrecord application = null;
    String key  = "";
    String position;
    String name = "",name2 ="";
    String posCode = "";
    int countProcess = 0;
    boolean found = true;

    try{

      ubook   = CFile.opens("cunderwrite", "ubook"+ubookFile);
      if(!ubook.start(5))
        throw new Exception("can not change to key5 in "+ubook.name()+" file error = "+ubook.lastError());

      // Uses count 1, so each bank flag gets a single position code here; the other searches pass
      // 2.
      getPosition(count);

      found = ubook.equalGreat(date);
      while(found && ubook.get("sendDate").compareTo(date) == 0){
        if(ubook.get("bookType").compareTo("01") == 0 || ubook.get("bookType").compareTo("02") == 0){
          if(Branch.isADC(ubook.get("branch"))){
            appFile = "appln"+ubook.get("yymm");
            // An appln file is opened for each matching book and closed on every path before the
            // next book is read. The finally block covers a throw between the open and the close.
            application = CFile.opens("cunderwrite", appFile);
            if(!application.equal(ubook.get("referenceNo"))){
              application.close();
              found = ubook.next();
              continue;
            }
            key = application.get("agent").substring(0, 3);
            if(BankAssure.BAY.compareTo(key) == 0 || BankAssure.CIMB.compareTo(key) == 0){
            }else{
              application.close();
              found = ubook.next();
              continue;
            }
          }else{
            found = ubook.next();
            continue;
          }
          posCode  = application.get("agent").substring(5, 8);
          position = allPosition[allBankFlag.indexOf(BankAssure.charBank(key))];
          System.out.println("bookNo : "+ubook.get("bookNo")+" referenceNo : "+ubook.get("referenceNo")+" => ");

          application.close();
          countProcess++;

        }
          found = ubook.next();
      }



    }catch(Exception ex){
      System.out.println("DailySalesCoSMS.searchProcess() Exception : "+ex.getMessage());
    }finally{
      if(ubook != null)
        ubook.close();
      if(application != null)
        application.close();
    }

    return countProcess;
  }

  /**
   * Follows the same pattern as searchCancel, over freelook records on key 2 whose freelookDate
   * equals the date. Here agentCode gives the bank prefix and the position code.
   */
  int searchFreelook(String date, Mrecord scPerson, Mrecord scStruct, Mrecord scBranch) throws Exception{

    int count = 2;
    Mrecord freelook = null;
    String key = "";
    String position;
    String refuseId;
    String posCode = "";
    String name = "",name2 ="";
    int countFreelook = 0;
    boolean found = true;


    try{

      freelook= CFile.opens("cunderwrite", "freelook");
      if(!freelook.start(2))
        throw new Exception("can not change to key2 in "+freelook.name()+" file error = "+freelook.lastError());

      getPosition(count);

      found = freelook.equalGreat(date);
      while (found && freelook.get("freelookDate").compareTo(date) == 0){
        if(Branch.isADC(freelook.get("branchCode"))){
          key = freelook.get("agentCode").substring(0, 3);
          if(BankAssure.BAY.compareTo(key) == 0 || BankAssure.CIMB.compareTo(key) == 0){
          }else{
          	found = freelook.next();
          	continue;
          }
        }else{
        	found = freelook.next();
        	continue;
        }
          posCode  = freelook.get("agentCode").substring(5, 8);
          position = allPosition[allBankFlag.indexOf(BankAssure.charBank(key))];
          System.out.println("policyNo : "+freelook.get("policyNo")+" => ");
          countFreelook++;
        found = freelook.next();
      }

    }catch(Exception ex){
     System.out.println("DailySalesCoSMS.searchCancle() Exception : "+ex.getMessage());
    }finally{
      if(freelook != null)
        freelook.close();
    }

    return countFreelook;
  }

  /**
   * Chooses a label by calling indexOf with the whole id. A one-letter id such as B matches the
   * first group, and ids starting with * or # reach the later tests. An empty id matches the first
   * group, because indexOf of an empty string is 0. Any other id returns an empty string.
   */
  String getRefuseName(String refuseId){
    if("ABPQ".indexOf(refuseId) >= 0)
       return M.stou("\u00bb\u00af\u00d4\u00e0\u00ca\u00b8\u00a1\u00d2\u00c3\u00c3\u00d1\u00ba\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9:");
    else if("CR".indexOf(refuseId) >= 0)
       return M.stou("\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00a1\u00d2\u00c3\u00c3\u00d1\u00ba\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9:");
    else if("ZS".indexOf(refuseId) >= 0)
       return M.stou("\u00e0\u00c5\u00d7\u00e8\u00cd\u00b9\u00a1\u00d2\u00c3\u00c3\u00d1\u00ba\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9:");
    else if(refuseId.charAt(0) == '*')
       return M.stou("\u00e3\u00aa\u00e9\u00ca\u00d4\u00b7\u00b8\u00d4\u00ec\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec \u00c7\u00d1\u00b9\u00b7\u00d5\u00e8");
    else if(refuseId.charAt(0) == '#')
       return M.stou("\u00e3\u00aa\u00e9\u00ca\u00d4\u00b7\u00b8\u00d4\u00ecFreelook \u00c7\u00d1\u00b9\u00b7\u00d5\u00e8");
    return "";
  }

  /**
   * Ids * and # use the second layout, which ends with cancelDate formatted by
   * DateInfo.formatDate(1, ...). Every other id gets the refuse label, the names, and CL or OL by
   * PlanType.isBankMRTA. An empty id also takes the second layout, since indexOf of an empty
   * string is 0.
   */
  String getCancelMsg(String refuseId, String firstName, String lastName, String policyType, String planCode, String cancelDate){
    String msg = "";
    if("*#".indexOf(refuseId) < 0)
      msg = getRefuseName(refuseId)+firstName+" "+lastName+":"+(PlanType.isBankMRTA(planCode)?"CL":"OL");
    else
      msg = M.stou("\u00a4\u00d8\u00b3")+firstName+" "+lastName+" "+getRefuseName(refuseId)+M.stou("\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8")+DateInfo.formatDate(1, cancelDate);
    return  msg;
  }

  /**
   * Joins CL or OL, the name, a fixed label and netPrem passed through M.edits, with colons
   * between them. For branch 805 the agent goes in front and the formatted compensateDate at the
   * end, as in agent:OL:name:label:premium:date.
   */
  String getApproveMsg(String firstName, String planCode, String netPrem, String compensateDate, String branch, String agent){
    String msg = (PlanType.isBankMRTA(planCode)?"CL":"OL")+":"+firstName+":"+M.stou("\u00a1\u00b8.\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4\u00e1\u00c5\u00e9\u00c7 \u00e0\u00ba\u00d5\u00e9\u00c2\u00cf ")+":"+M.edits(netPrem);
    if(branch.compareTo("805") == 0)
       msg = agent+":"+msg+":"+DateInfo.formatDate(1, compensateDate);
    return msg;
  }


  /**
   * Uses the same CL/OL rule as getApproveMsg. Branch 805 adds only the agent in front, with no
   * date.
   */
  String getProcessMsg(String firstName, String lastName, String tempPolicyNo, String planCode, String branch, String agent){
    String msg = (PlanType.isBankMRTA(planCode)?"CL":"OL")+":"+firstName+" "+lastName+":"+M.stou("\u00e1\u00a8\u00e9\u00a7\u00b4\u00d3\u00e0\u00b9\u00d4\u00b9\u00a1\u00d2\u00c3\u00e0\u00be\u00d4\u00e8\u00c1\u00e0\u00b5\u00d4\u00c1");
    if(branch.compareTo("805") == 0)
       msg = agent+":"+msg;
    return  msg;
  }



  /**
   * Example: a 30-character name is trimmed and cut to its first 22 characters, then the fixed
   * text is put in front. If the two together exceed 70 characters, the tail is dropped.
   */
  String getFreelookMsg(String name){
    String temp = name.trim();
    if(temp.length() > lenFirstName)
       temp = temp.substring(0, lenFirstName);
    String msg  = M.stou("\u00e0\u00b5\u00d7\u00cd\u00b9\u00a1\u00d2\u00c3\u00a2\u00cd\u00e3\u00aa\u00e9\u00ca\u00d4\u00b7\u00b8\u00d4 Free Look \u00a2\u00cd\u00a7\u00a4\u00d8\u00b3")+temp;
    if(msg.length() > maxLenSms)
      msg = msg.substring(0, maxLenSms);
    return msg;
  }

  // builds, per bank flag, a comma separated list of the first count position codes
  void getPosition(int count){

    // The array is sized from allBankFlag, so each flag letter gets one slot.
    allPosition = new String[allBankFlag.length()];

    String branch = "";
    String[][] pos;

    for(int y = 0; y < allBankFlag.length(); y++){
          branch = allBankFlag.substring(y, y+1);
          // index equals y because each letter appears once in BC. SalesCo.getPosition must return
          // at least count rows for the loop below.
          int index = allBankFlag.indexOf(branch);
          allPosition[index] = "";
          pos = SalesCo.getPosition(branch);
          for (int j = 0; j < count; j++){
            // With count 2 and position codes P1 and P2, this builds P1,P2, and the step below
            // then removes the trailing comma.
            allPosition[index] = allPosition[index]+pos[j][0]+",";
          }
          // With count 0 the string stays empty, and this guard leaves it as it is.
          if(allPosition[index].length() > 0)
              allPosition[index] = allPosition[index].substring(0, allPosition[index].length()-1);
    }
  }


}
