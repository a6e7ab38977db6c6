package rte.bl.adc.preunderwriting;
import insure.PlanType;
import insure.RiderName;
import insure.RiderType;
import java.util.Vector;

import manit.M;
import manit.Mrecord;
import manit.Record;
import rte.Mrte;

import utility.cfile.CFile;
import utility.service.MaxCV;
import utility.support.Branch;
import utility.text.ThaiConsonant;
import utility.underwrite.AppSet;
import utility.underwrite.BlackCode;
import utility.underwrite.ClientMoneyLaunder;
import utility.underwrite.MessageText;

public class RtePUNWCheckForRegion extends Mrte {

    ThaiConsonant TC = new ThaiConsonant();

    MessageText MT = new MessageText();	

    /**
     * Exit codes passed to Mrte.exit: SEND_TO_HEAD for HIV, black-list, AML and US-indicia cases,
     * CONDITION for FATCA.
     */
    private int 		SEND_TO_HEAD = 101;
    private int 		CONDITION = 107;
    
    Record				apRc;
    String				yymm;
    String				appno;
    Mrecord				frd;
    Mrecord				fadr;
    Mrecord				fatFile;
    Vector vMessage = new Vector();
    
    boolean hivReq = false;
    
    /**
     * Selector codes 0 to 4 for getRiderDesc and getNewPurchase. An unknown code returns "" or
     * "0".
     */
    int RD_ACC1 = 0;
    int RD_ACC2 = 1;
    int RD_ACC3 = 2;
    int RD_KJ1 = 3;
    int RD_KJ2 = 4;
    
    /**
     * This numeric string is added to the application's max CV outside ADC branches.
     */
    String hmaxCV = "0";
    AppSet A = null;

    private void checkHIV() throws Exception {
    	if (hivReq)
    		apRc.set("hivFlag","Y");
    	System.out.println("checkHIV");
    	System.out.println("hivReq="+hivReq+"  hivFlag="+apRc.get("hivFlag"));
      // hivReq is set only in checkBlackList, so it adds to this check only when that method ran
      // before this one.
      boolean  reqInsured = hivReq||(apRc.get("hivFlag").compareTo("Y")==0);
      System.out.println("insuredFlag="+reqInsured);
      boolean  reqParent = (apRc.get("kbHIVFlag").compareTo("Y")==0);
      Mrecord fhiv=CFile.opens("cunderwrite","hiv"+yymm);
      for (boolean b=fhiv.great(appno);b&&fhiv.get("applicationNo").compareTo(appno)==0;b=fhiv.next()) {
        Record r=fhiv.copy();
        char res=r.get("result").charAt(0);
        char rel=r.get("relation").charAt(0);
        System.out.println("relation="+rel);
        // Result '1' calls Mrte.exit with SEND_TO_HEAD. Result '3' only adds an unclear message
        // and the loop continues. Any other result just updates the requirement flags below.
        if (res=='1') {
          if (rel=='1')
            Mrte.exit(MessageText.HIV_POSITIVE_INSURED,SEND_TO_HEAD);
          else if (rel=='2')
            Mrte.exit(MessageText.HIV_POSITIVE_MOTHER,SEND_TO_HEAD);
           else if (rel=='3')
           	Mrte.exit(MessageText.HIV_POSITIVE_PARENT_MOTHER,SEND_TO_HEAD);
          else
            Mrte.exit(MessageText.HIV_POSITIVE_PARENT,SEND_TO_HEAD);
        }
        else if (res=='3') {
          if (rel=='1')
            vMessage.add(MessageText.HIV_UNCLEAR_INSURED);
          else if (rel=='2')
            vMessage.add(MessageText.HIV_UNCLEAR_MOTHER);
          else if (rel=='3')
						vMessage.add(MessageText.HIV_UNCLEAR_PARENT_MOTHER);
          else
            vMessage.add(MessageText.HIV_UNCLEAR_PARENT);
        }
        // Any result row for relation '3' clears both requirements, and '4' clears only the parent
        // one. Every other relation, '1' and '2' included, clears the insured requirement, so an
        // existing result for the insured suppresses HIV_REQUIRED_INSURED.
        if (rel=='3') {
        	reqInsured=false;
        	reqParent=false;
      	}
      	else if (rel=='4')
         	reqParent=false;
        else 
					reqInsured=false;
      }
      if (reqInsured)
        vMessage.add(MessageText.HIV_REQUIRED_INSURED);
      if (reqParent)
        vMessage.add(MessageText.HIV_REQUIRED_PARENT);
    }
    
    
    
    private void checkBeneficiary() throws Exception {
	}
	
	
	
	private void checkBlackList() throws Exception {
		// bk starts as "0". Each rider that is not life, TP or AP appends "4", then a category
		// digit: 5 for SP or VIP, 6 for accident, 8 for Tr. For example, one SP rider and one
		// accident rider give "04546".
		String bk="0";
		for (boolean b=frd.great(appno);b&&frd.get("applicationNo").compareTo(appno)==0;b=frd.next()) {
			if (!RiderType.isLife(frd.get("riderType")) && !RiderType.isTp(frd.get("riderType")) && !RiderType.isAp(frd.get("riderType"))) {
				bk=bk+"4";
				if (RiderType.isAnySP(frd.get("riderType")) || RiderType.isVip(frd.get("riderType")))
					bk=bk+"5";
				else if (RiderType.isAnyAcc(frd.get("riderType")))
					bk=bk+"6";
				else if (RiderType.isAnyTr(frd.get("riderType")))
					bk=bk+"8";
			}
		}
		 // Order sent is: the code string, payDate, an optional "P"+tumbon for the I1 and I2
		 // addresses, "S"+agent, then "B"+branch. A missing address record drops its entry, so
		 // later entries shift position.
		 Vector v = new Vector();
		 v.add(bk);
		 v.add(apRc.get("payDate"));
		 if (fadr.equal(appno+"I1"))
	 		v.add("P"+fadr.get("tumbon"));
	 	 if (fadr.equal(appno+"I2"))
	 	 	v.add("P"+fadr.get("tumbon"));
		 v.add("S"+apRc.get("agent"));
		 v.add("B"+apRc.get("branch"));

		 Vector vv=(Vector)callRte("searchcunderwrite","rte.search.underwrite.checker.CheckBlackList",v);

		 BlackCode.getFirstBlackCode();
		 String []secondBlackCode=BlackCode.getSecondBlackCode();
         secondBlackCode[0]="0 ";
    	 String bgnum=apRc.get("lifeSum");
   		 for (int i=0;i<vv.size();i++) {
	 		 String compCode=vv.get(i).toString();
	 		 // Each returned code is read as two digits, y then x. A code shorter than two
	 		 // characters makes substring throw.
	 		 int y=M.ctoi(compCode.substring(0,1));
	 		 int x=M.ctoi(compCode.substring(1,2));
	 		 switch (y) {
	  	         case 1:
	                 // Code 16 is ignored when the BASIN 01 or 02 rider sum equals lifeSum.
	                 // Otherwise it falls through and requests HIV like y=2. Any y other than 1 or
	                 // 2 exits to head. These lookups also move the frd cursor.
	                 if (x==6) {
	                       if (frd.equal(appno+TC.BASIN+"01") && M.cmps(frd.get("sum"),bgnum)==0)
	                       		break;
	                       if (frd.equal(appno+TC.BASIN+"02") && M.cmps(frd.get("sum"),bgnum)==0)
	                       		break;
	                 }
	                 // otherwise falls through to case 2
	         	case 2:
	         	    hivReq=true;
	         	    break; 
			 	default:
		           System.out.println("have problem " +y+" "+x);
				   Mrte.exit(MessageText.SOME_PROBLEM,SEND_TO_HEAD);
	           		break;
	         	}
         }               
	}
    private boolean checkMoneyLaundering(char type,String apr,String ano,String name,String add) {
		Vector v = new Vector();
		v.add(new String[]{name,add});
		return checkMoneyLaundering(type,apr,ano,v);
	}
	
	private boolean checkMoneyLaundering(String apr,String ano,Vector v) {
		return checkMoneyLaundering('I',apr,ano,v); 
	}
	
	private boolean checkMoneyLaundering(char type,String apr,String ano,Vector v) {
		Vector vcl = new Vector();
		for (int i=0;i<v.size();i++) {
			String[] s = (String[]) v.get(i);
			// Each entry becomes {name, address, ano}. Elements of v must be String[] with at
			// least two items.
			vcl.add(new String[]{s[0],s[1],ano});
		}
		System.out.println("-- Region send to AMLO : "+ type + " " + apr.trim() + " " + vcl.size());
		return ClientMoneyLaunder.isMoneyLaunderingForUNW(type,apr.trim(),vcl);
	}
	
	private String getRiderDesc(int code) {
	  if (code == RD_ACC1) return RiderName.abAcc01;
  	else if (code == RD_ACC2) return RiderName.abAcc02;
  	else if (code == RD_ACC3) return RiderName.abAcc03;
  	else if (code == RD_KJ1) return RiderName.abKj1;
  	else if (code == RD_KJ2) return RiderName.abKj2;
  	else return "";
	}
	
	private String getNewPurchase(int code,Mrecord f) {
	  if (code == RD_ACC1) {
	    if (f.equal(TC.BASIN+"01")) return f.get("sum");
	  }
  	else if (code == RD_ACC2) {
	    if (f.equal(TC.BASIN+"02")) return f.get("sum");
  	}
  	else if (code == RD_ACC3) {
	    if (f.equal(TC.BASIN+"03")) return f.get("sum");
  	}
  	else if (code == RD_KJ1) {
	    if (f.equal(TC.BELL+TC.DISH+"1")) return f.get("sum");
  	}
  	else if (code == RD_KJ2) {
	    if (f.equal(TC.BELL+TC.DISH+"2")) return f.get("sum");
  	}
	  return "0";
	}
	
    boolean checkMaxCV() throws Exception {
	    String maxCVApp = "0";
	    if (Branch.isADC(apRc.get("branch"))) {
	    	if (A !=null) {
	    		maxCVApp = A.app.get("maxCV");
	    	}
	    }
	    else {
	    	maxCVApp = MaxCV.maxCV(apRc.get("planCode"),apRc.get("sex"),apRc.get("insureAge"),apRc.get("lifeSum"));
		    System.out.println("====Check MaxCV:"+maxCVApp);
		    // A value over 1500000 from this application alone returns at once, before the earlier
		    // total is added.
		    if (M.cmps(maxCVApp,"1500000") >0) //เพดาน
		   		 return true;
	   		 
		    String maxCVOld = hmaxCV;
		    System.out.println("maxCVApp:"+maxCVApp+"  maxCVOld:"+maxCVOld);
		    // The earlier total is added as a numeric string. For example, 900000 + 700000 =
		    // 1600000, which passes the 1500000 limit below.
		    maxCVApp = M.addnum(maxCVApp,maxCVOld);
		    System.out.println("Return maxCV:"+maxCVApp);
	    }
	    if (M.cmps(maxCVApp,"1500000") >0)
	   		return true;
	    return false; 
    }
    
    boolean bodCanApprove(String fat) throws Exception {
    	boolean r = false;
    	Mrecord f = CFile.opens("job"+yymm+"@cunderwrite");
    	// One matching process "03" row is enough. Later rows never set r back to false.
    	for (boolean b=f.equalGreat(appno);b&&f.get("applicationNo").compareTo(appno)==0;b=f.next()) {
    		if (f.get("processNo").compareTo("03")==0&&f.get("remark").indexOf(fat)>=0){
    			if(M.itis(f.get("psReceiveDate"),'0')==false){
    				 r = true;
    			}
    		}	 
    	}
	    return r;
    }
    
	private void checkFatca() throws Exception {
		if (PlanType.isPAPlan(apRc.get("planCode")))
     		 return;
     	 // The file index is reset before the key lookups below.
     	 fatFile.start(0);
     	System.out.println("-------CheckFatca--------");
	    boolean isMaxCV = checkMaxCV();
	    System.out.println("CheckForRegion ==== Check MaxCV: ====="+isMaxCV);
	    String bankPayDate = apRc.get("payDate");
     	 if (Branch.isADC(apRc.get("branch"))) {
     	 	Mrecord frbm = CFile.opens("bankmovement@adc");
     	 	// Dates are compared as strings, so both sides must share the same fixed-width digit
     	 	// format.
     	 	if (frbm.equal(apRc.get("agent").substring(0,3)+apRc.get("tempPolicyNo"))&&frbm.get("receiveDate").compareTo("25570701")<0)
     	 		return;
     	 	if (frbm.get("receiveDate").compareTo("25570801")<0) {
     	 		boolean bodcanApprove = false;
     	 		bodcanApprove = bodCanApprove("FATCA");
         		System.out.println("CheckForRegion ==== Bank Check FatCaFrom ====="+":"+apRc.get("tempPolicyNo"));
                 // A missing record, a blank answer, or a 4-character answer that M.itis matches
                 // to 'X' counts as unanswered.
                 if (!fatFile.equal(apRc.get("tempPolicyNo"))||fatFile.get("answer").trim().length()==0||(fatFile.get("answer").trim().length()==4&&M.itis(fatFile.get("answer"),'X')))
                 {
                 		System.out.println("Not Found fatca==="+apRc.get("tempPolicyNo"));
                 		   if (!isMaxCV) {
                 		   	  if (bodcanApprove)
                 		   	  	return;
                 		   	  else
                 		      	Mrte.exit(M.stou("\u00a2\u00cd\u00cd\u00b9\u00d8\u00e2\u00c5\u00c1 /\u00e4\u00c1\u00e8\u00c1\u00d5\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5 FATCA "),CONDITION);
                 		   }
                 		   else
                 		   	   Mrte.exit(M.stou("\u00b4\u00d3\u00e0\u00b9\u00d4\u00b9\u00a1\u00d2\u00c3\u00e0\u00be\u00d4\u00e8\u00c1\u00e0\u00b5\u00d4\u00c1 / FATCA"),CONDITION);
                 }
                 // The answer has at least one X and none of 1, 2, 3 or N.
                 if (fatFile.get("answer").indexOf("1")<0&&fatFile.get("answer").indexOf("2")<0&&fatFile.get("answer").indexOf("3")<0
                 		&&fatFile.get("answer").indexOf("N")<0&&fatFile.get("answer").indexOf("X")>=0) {
                 			if (!isMaxCV) {
                 				if (bodcanApprove)
                 					return;
                 				else
                      				Mrte.exit(M.stou("\u00a2\u00cd\u00cd\u00b9\u00d8\u00e2\u00c5\u00c1 /\u00a1\u00c3\u00cd\u00a1\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5 FATCA \u00e4\u00c1\u00e8\u00a4\u00c3\u00ba\u00b6\u00e9\u00c7\u00b9"),CONDITION);
                 			}
                 			else
                 				   Mrte.exit(M.stou("\u00b4\u00d3\u00e0\u00b9\u00d4\u00b9\u00a1\u00d2\u00c3\u00e0\u00be\u00d4\u00e8\u00c1\u00e0\u00b5\u00d4\u00c1 / FATCA"),CONDITION);
                 		}
     	 	}
     	 	else {
     	 			System.out.println("CheckForRegion ==== Bank Check FatCaFrom ====="+":"+apRc.get("tempPolicyNo"));
                 if (!fatFile.equal(apRc.get("tempPolicyNo"))||fatFile.get("answer").trim().length()==0||(fatFile.get("answer").trim().length()==4&&M.itis(fatFile.get("answer"),'X')))
                 {
                 		System.out.println("Not Found fatca==="+apRc.get("tempPolicyNo"));
                  		Mrte.exit(M.stou("\u00b4\u00d3\u00e0\u00b9\u00d4\u00b9\u00a1\u00d2\u00c3\u00e0\u00be\u00d4\u00e8\u00c1\u00e0\u00b5\u00d4\u00c1 / FATCA"),CONDITION);
                 }
                 if (fatFile.get("answer").indexOf("1")<0&&fatFile.get("answer").indexOf("2")<0&&fatFile.get("answer").indexOf("3")<0
                 		&&fatFile.get("answer").indexOf("N")<0&&fatFile.get("answer").indexOf("X")>=0) {
                 			Mrte.exit(M.stou("\u00b4\u00d3\u00e0\u00b9\u00d4\u00b9\u00a1\u00d2\u00c3\u00e0\u00be\u00d4\u00e8\u00c1\u00e0\u00b5\u00d4\u00c1 / FATCA"),CONDITION);
                 		}
     	 	}
     	 }
    	 else {
			 if (apRc.get("payDate").compareTo("25570701")<0)
     		 	return;
			 // bankPayDate is the same payDate read above. This skip applies only when the max CV
			 // stays within the limit.
			 if (!isMaxCV&&bankPayDate.compareTo("25570801")<0) 
     		 	return; 
	         System.out.println("CheckForRegion ==== Region Check FatCaFrom ====="+":"+apRc.get("tempPolicyNo"));
	   		if (!fatFile.equal(apRc.get("tempPolicyNo"))) {
	   				System.out.println("Not Found fatca==="+apRc.get("tempPolicyNo"));
	     			Mrte.exit(M.stou("\u00b4\u00d3\u00e0\u00b9\u00d4\u00b9\u00a1\u00d2\u00c3\u00e0\u00be\u00d4\u00e8\u00c1\u00e0\u00b5\u00d4\u00c1/ FATCA"),CONDITION);
	   		}
    		// Outside ADC the answer must be non-blank and numeric.
    		if (fatFile.get("answer").trim().length()==0||!M.numeric(fatFile.get("answer")))
	      			Mrte.exit(M.stou("\u00b4\u00d3\u00e0\u00b9\u00d4\u00b9\u00a1\u00d2\u00c3\u00e0\u00be\u00d4\u00e8\u00c1\u00e0\u00b5\u00d4\u00c1/ FATCA"),CONDITION);
	    }		 

     		 
        System.out.println("CheckForRegion ==== Check USIndicia =====KKKKK");
     	String tempPolicyNo = apRc.get("tempPolicyNo");
        // These checks run only after the answer checks above have passed. ADC uses a MessageText
        // constant, while other branches use fixed text.
        if (isUsIndicia(tempPolicyNo)) {
        	System.out.println("======= US INDICIA ========= SEND_TO_HEAD");
    		if (Branch.isADC(apRc.get("branch"))) {
    				Mrte.exit(MessageText.US_INDICIA,SEND_TO_HEAD);
    		}
    		else
        		Mrte.exit(M.stou("\u00ca\u00e8\u00a7\u00be\u00d4\u00a8\u00d2\u00c3\u00b3\u00d2\u00ca\u00b9\u00ad."),SEND_TO_HEAD);
        		
        }
        if (answerChange(apRc.get("tempPolicyNo"))) {
        	System.out.println("======= Not Same Old Fatca  ========= SEND_TO_HEAD");
    		if (Branch.isADC(apRc.get("branch"))) {
    			Mrte.exit(MessageText.CHANGE_FATCA,SEND_TO_HEAD);
    		}
    		else
   				Mrte.exit(M.stou("\u00ca\u00e8\u00a7\u00be\u00d4\u00a8\u00d2\u00c3\u00b3\u00d2\u00ca\u00b9\u00ad."),SEND_TO_HEAD);
 		}
 		System.out.println("======= Non US INDICIA And Fatca OK ========= CAN APPROVE");
    }
    
    
    void checkAML() throws Exception {
        // occupationType is compared with M.cmps. Any value above "40" goes to head.
        if (M.cmps(apRc.get("occupationType"),"40")>0) 
  			Mrte.exit(M.stou("\u00ca\u00e8\u00a7\u00be\u00d4\u00a8\u00d2\u00c3\u00b3\u00d2\u00ca\u00b9\u00ad."), SEND_TO_HEAD);
        Mrecord fnba = CFile.opens("cbranch","nbapplication");
    	// The foreign-address file is read only if it exists. Any address for the application with
    	// a countryCode other than "THA" goes to head.
    	if (fnba.equal(apRc.get("tempPolicyNo"))&&CFile.isFileExist("cunderwrite","foreignadr"+fnba.get("yymm"))) {
    		Mrecord ffa = CFile.opens("cunderwrite","foreignadr"+fnba.get("yymm"));
    		for (boolean b=ffa.equalGreat(fnba.get("applicationNo"));b&&ffa.get("applicationNo").compareTo(fnba.get("applicationNo"))==0;b=ffa.next()) {
		    	  if (!ffa.get("countryCode").equals("THA"))	
  	         		Mrte.exit(M.stou("\u00ca\u00e8\u00a7\u00be\u00d4\u00a8\u00d2\u00c3\u00b3\u00d2\u00ca\u00b9\u00ad."), SEND_TO_HEAD);
    		}
    	}

  } 
  

}
