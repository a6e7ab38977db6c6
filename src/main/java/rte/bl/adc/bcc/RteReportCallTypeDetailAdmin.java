/*
 * Builds a detail report of admin (AW) call records for a range of transaction dates, one String
 * array per call row that has at least one status row. For each call it finds the policy, insured
 * name, bank, branch, sum and premium from one of several sources: a matched temp-policy key (the
 * BAAC contract service, mortgage application and certificate files, or no-app certificates and
 * ordinary policies), or else the bank new-business application tables, with a no-app call record
 * overriding those. It then adds the call types, cause, last status, handling user and two day
 * counts worked out from the status rows. result is the entry point; it unpacks the two dates and
 * returns the Vector built by searchReport_2, or null if any step throws. Working variables are
 * declared once before the row loop, so a field that a path does not set keeps its value from the
 * previous row.
 */
package rte.bl.adc.bcc;

import common.datarequest.CommontableData;

import insure.PlanSpec;
import insure.PlanType;
import insure.RiderType;
import insure.TLPlan;

import java.util.Vector;

import layout.bean.bcc.CallnoappBean;
import layout.bean.bcc.MatchtemppolicynoBean;
import layout.bean.bcc.MatchtemppolicynoRecord;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbapplicationRecord;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cbranch.underwrite.NbinsuredRecord;
import layout.bean.cbranch.underwrite.NbriderBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.DistributorRecord;
import layout.bean.mortgage.AppYYYYMMBean;
import layout.bean.mortgage.AppYYYYMMRecord;
import layout.bean.mortgage.CertBean;
import layout.bean.mortgage.CertRecord;
import layout.bean.mortgage.DetcertBean;
import layout.bean.mortgage.MortbranchBean;
import layout.bean.mortgage.MortpolicyBean;
import layout.bean.mstperson.NameBean;
import layout.bean.mstperson.PersonBean;
import layout.bean.mstpolicy.OrdmastBean;

import manit.M;
import manit.Record;
import manit.rte.Result;

import rte.MrteUsr;
import rte.bl.crm.datarequest.BccCenter;
import rte.bl.crm.datarequest.PolicyData;
import rte.bl.crm.datarequest.UnderwriteData;
import rte.bl.crm.datarequest.internal.SelectCalladminworkBcc;
import rte.bl.crm.datarequest.internal.SelectCalladminworkstatusBcc;
import rte.bl.crm.servicerequest.external.PolicyService;

import utility.adc.BankBranch;
import utility.adc.Bcc;
import utility.cfile.XTempList;
import utility.cimb.CIMB;
import utility.grouplife.mortgage.MortgageService;
import utility.rteutility.PublicRte;
import utility.service.ConsumerUtility;
import utility.service.EmployeeInfo;
import utility.underwrite.BankAssure;

/**
 * Report action run through the MrteUsr framework; the inherited user field is passed to every
 * data lookup in searchReport_2.
 */
public class RteReportCallTypeDetailAdmin  extends MrteUsr{
	
	/**
	 * Status codes compared against the status1 and lastStatus1 columns; getStatus maps the same
	 * numbers 1 to 5 to labels.
	 */
	public static String OPEN = "1";
	public static String FOLLOWUP = "2";
	public static String RESPONSE = "3";
	public static String CLOSE = "4";
	public static String CANCEL = "5"; 
	
	/**
	 * Shared helper used for the BE and SME name lookup, the area of a temp policy number, and
	 * bank data for no-app calls.
	 */
	FindDetailForCallBCC2 help = new FindDetailForCallBCC2();
	/**
	 * Accepts any parameter, so result must cope with the shape of p itself.
	 */
	public boolean paramOK(Object p) { return true; }

	  /**
	   * Expects p to be an Object[] whose first two entries are the start and end transaction
	   * dates as Strings. Any exception, including a bad cast or a thrown unknown group, is
	   * printed and leaves sendB null, so the caller gets null rather than a partial report.
	   */
	  public Object result(Object p) {
	    System.out.println("do RteReportCallTypeDetailAdmin");
	    Vector sendB = null;
	    try {
	      Object[] rev = (Object[]) p;		    	 
	      String sDate = (String)rev[0] ;	      
	      String nDate = (String)rev[1] ;	      
	      System.out.println("search date at:"+sDate+" to "+nDate);
	      sendB = searchReport_2(sDate , nDate ) ;
	    } catch (Exception e) {
	      e.printStackTrace();
	    }
	    System.out.println("end do RteReportCallTypeDetailAdmin");
	    return sendB;
	  }
	  
	
	  /**
	   * Walks every calladminwork row in the date range and builds a 21-field row for each. Rows
	   * with no matching status rows are logged and skipped, and a no-app key whose certificate
	   * and ordmast lookups both fail is skipped with continue. A matched key of an unknown group
	   * throws, which aborts the whole report.
	   */
	  public Vector searchReport_2(String sDate  , String nDate ) throws Exception {  
	    Vector v = new Vector();	    
	    Vector vTemp = new Vector();
	    PolicyData policyData = new PolicyData();
	    String date = null;
	    String tempPolicyNo = "";
	    String salesID = "";
	    String parentStrID = ""; 
	    String tlbranch = "";
	    String bankCode = "";
	    String bank = "";
	    String branchCode = "";
	    String branch = "";
	    String nameRBE = "";
	    String nameBE = "";
	    String policyNo = "";
	    String name = "";
	    String sum = "";
	    String nameB[] = null;
	    String planCode = "";
	    String lifePremium = "";
	    String callType1 = "";
	    String callType2 = "";
	    String causeType = "";
	    String lastStatus = "" ;
	    String user = "";
	    String nReq = "";
	    String transTime = "";
	    String statusDate = "";
	    String statusTime = "";
	    String receiveDate = "";
	    String area = "";
	    String effDate = "";
	    String appNo = "" ;
	    String citizenID = "" ;
	    String yymm = "" ;
	    String nameId = null ;
	    XTempList admFile = null ;
	    
	    // Both day counts are reassigned for every reported row, either to a day count or to -1,
	    // so earlier rows never leak into these two fields.
	    int firstActionDays = 0  ;
	    int openToCloseDays = 0  ;
	    
		// Selects call rows whose transDate lies between sDate and nDate; the cursor loop below
		// visits each once.
		admFile = new SelectCalladminworkBcc().selectByTransDate( sDate , nDate ) ;	      			      
	    for (boolean ok= admFile.first(); ok;ok= admFile.next()) {
		     
	      
	      // Status history for this exact call, keyed by temp policy number, transaction date and
	      // transaction time; the day counts and last status are all read from this list.
	      XTempList admstaFile = new SelectCalladminworkstatusBcc().selectByTransTime( admFile.get("tempPolicyNo") , admFile.get("transDate") , admFile.get("transTime") );

	      if(!admstaFile.isEmpty() ){
	    	  System.out.println("------------------- tempPolicyNo : "+admFile.get("tempPolicyNo"));
		        date = admFile.get("transDate") ;
		        transTime = admFile.get("transTime") ;	        
		        tempPolicyNo =  admFile.get("tempPolicyNo");
		        callType1 = admFile.get("callType1");
		        callType2 = admFile.get("callType2");
		        
		        // nReq is "0" when the call's lastStatus1 equals CANCEL and "1" otherwise, and is
		        // written to the output row as is.
		        if(admFile.get("lastStatus1").compareTo(CANCEL)==0){
		        	nReq = "0" ; 
		        }else{
		        	nReq = "1";
		        }
		        // A match record means the temp policy number maps to a typed key, which selects
		        // the BAAC, MORTGAGE or no-app path; without one the bank new-business application
		        // path in the else branch is used.
		        MatchtemppolicynoBean matchFileTemp = new BccCenter().getMatchtemppolicynoByTempPolicyNo( super.user, tempPolicyNo);
				Record matchFile = matchFileTemp == null ? null : MatchtemppolicynoRecord.getRecord(matchFileTemp);		      
		        if (matchFile != null ) { 
		        	System.out.println("-----------------Admin------------------");
		        	// These fields are reset for each matched call so values from the previous row
		        	// do not carry into this one; the no-app path may later replace tlbranch from
		        	// the policy record, and area stays empty on every matched path.
		        	tlbranch = "799";
		        	nameRBE = "";
		        	nameBE = "";
			        area = "";
		        	
		        	System.out.println("type :: "+matchFile.get("type"));
		        	// The type decides the group name, and the key is a colon-separated string
		        	// whose parts mean different things per group, as unpacked in each branch
		        	// below.
		        	String gname = Bcc.getGroupName(matchFile.get("type")); 
		        	String keyarr[] = matchFile.get("key").split(":"); 
		        	
		        	if (gname.compareTo("BAAC") == 0) {
		        		System.out.println("------------- BAAC --------------"); 
		        		// For BAAC the key is planCode:policyNo:effDate, and all three are passed
		        		// to the grouplife contract search.
		        		effDate = keyarr[2]; 
		        		policyNo = keyarr[1]; 
		  	            planCode = keyarr[0];
		        		System.out.println("planCode:"+planCode);
		        		System.out.println("appNo :"+appNo);			             	              
		        		
		        	    // Remote call into the grouplife module; a status of 0 means the value is
		        	    // a String array of contract fields read by position below.
		        	    Result resbaac = PublicRte.getResult("blgrouplife",
		        	                                    "rte.bl.grouplife.baac.RteSearchContractDetail",
		        	                                    new String[] { planCode, policyNo, effDate });
			           	System.out.println("resbaac.status() :"+resbaac.status());        	            
		    		
		        		if (resbaac.status() == 0) {
		        			String ssBaac[] = (String[]) resbaac.value();
		        			for(int i =0 ;  i < ssBaac.length ; i++  ){
		        				System.out.println(" i="+i+" > "+ssBaac[i]);
		        			}			        			  	
		        		  	// The policy number from the contract replaces the one taken from the
		        		  	// key, and the plan code is the text before the first space of field
		        		  	// 8.
		        		  	bank = Bcc.getAbb799( ssBaac[5] );
		        		  	branchCode = ssBaac[36];
		        		  	branch = ssBaac[6];
		        		  	policyNo = ssBaac[44];		        		  			
		        		  	name = ssBaac[0]+" "+ssBaac[1]+" "+ssBaac[2];
		        		  	sum = ssBaac[9];
		        		  	lifePremium = ssBaac[10];
		        		  	String subPlanCode[] = ssBaac[8].split(" ");
		        		  	planCode =  subPlanCode[0];
		        		} else { 
		        		  	// When the contract search fails, the row is still reported with the
		        		  	// key's policy number and blank contract details.
		        		  	bank = "";
		        		  	branchCode = "";
		        		  	branch = "";
		        		  	policyNo = keyarr[1];
		        		  	name = "";
		        		  	sum = "";	    		    		
		        		  	lifePremium = "";	    		    		
		        		  	planCode =  ""; 	    
		        		}	       
		        	} else if (gname.compareTo("MORTGAGE") == 0) { 
    	    // normal case
      	            System.out.println("-------------- MORT GAGE --------------"); 
				
	                // For MORTGAGE the key holds, by position, a value whose text from index 2 on
	                // is yymm, then planCode, appNo and citizenID; yymm is prefixed with "25" to
	                // name the monthly application file.
	                appNo = keyarr[2];   
	                citizenID = keyarr[3];
	                planCode = keyarr[1];
	                yymm =	keyarr[0].substring(2); 

	                // Application record first; it gives a fallback branch code, sum and premium
	                // that the certificate lookup below may replace.
	                AppYYYYMMBean appFileMGTemp = policyData.getAppYYYYMMMortgageByAppNo( super.user, "25"+yymm,  planCode,  appNo);
					Record appFileMG = appFileMGTemp == null ? null : AppYYYYMMRecord.getRecord(appFileMGTemp);
		      
					System.out.println("planCode :"+planCode); 
					System.out.println("appNo :"+appNo);
					
	                if (appFileMG != null ) { 
	        	        System.out.println("-------------- appFileMG ");
	                    branchCode = appFileMG.get("code");  
	                    sum = appFileMG.get("lifeSum");	                    
	                    // The premium is built up through M.addnum from lifePremium, extraPremium,
	                    // tpdPremium, extraTpdPremium and addPremium in that order.
	                    lifePremium = M.addnum( appFileMG.get("lifePremium") , appFileMG.get("extraPremium"));	
						lifePremium = M.addnum( lifePremium , appFileMG.get("tpdPremium"));
						lifePremium = M.addnum( lifePremium , appFileMG.get("extraTpdPremium"));	
						lifePremium = M.addnum( lifePremium , appFileMG.get("addPremium"));	                    
	                }
		         	
		          	System.out.println("planCode :"+planCode); 
		          	System.out.println("policyNo :"+policyNo);
		          	
		          	
		            // Certificate lookup by application number; if none is found the plan code is
		            // passed through ConsumerUtility.newPolicyNo and tried once more, and the
		            // replaced planCode is kept for the later policy and detcert lookups.
		            CertBean certFileMGTemp = policyData.getCertMortgageByAppNo( super.user, planCode, appNo  );
					Record certFileMG = certFileMGTemp == null ? null : CertRecord.getRecord(certFileMGTemp);	
		          	if(certFileMG == null){
		        		String newPlan = ConsumerUtility.newPolicyNo(planCode); 
		        		planCode = newPlan;
			            certFileMGTemp = policyData.getCertMortgageByAppNo( super.user, planCode, appNo  );
						certFileMG = certFileMGTemp == null ? null : CertRecord.getRecord(certFileMGTemp);  		        		
		          	}
		          	
		            if (certFileMG != null ) {	        	 
		        	    System.out.println("-------------- certFile ");
		                sum = certFileMG.get("lifeSum"); 
		                policyNo = certFileMG.get("certNo");   
		                nameId = certFileMG.get("nameID");	  
		                
		                
        	          	// Consumer finance MRTA and OL plans price the premium from plan rules
        	          	// instead of the stored premium fields, using the insured's sex and an age
        	          	// worked out from the certificate.
        	          	if(PlanType.isConsumerFinanceMRTAPlan(planCode) || PlanType.isConsumerFinanceOLPlan(planCode)){
        		        	  System.out.println("is ConsumerFinance");
        	        		    // The sex comes from the person record behind the certificate's
        	        		    // nameID; if the name record is missing, this whole block is
        	        		    // skipped and lifePremium keeps the value from the application
        	        		    // record.
        	        		    NameBean nameBean = policyData.getNameMstpersonByNameID(this.user, certFileMG.get("nameID")); 
        	        		    String sex  = "";
        	        	                          if (nameBean != null) {
        	        	                            PersonBean person = policyData.getPerSonMstpersonByPersonID(this.user,
        	        	                                                                                        nameBean.getPersonID());
        	        	                            if (person != null) {
        	        	                              sex = person.getSex();
        	        	                            }
        	        	                            // The age goes through M.addnum with the certificate
        	        	                            // age and the first two characters of payPeriod,
        	        	                            // then M.subnum with "1"; payPeriod must be at least
        	        	                            // two characters long.
        	        	                            String age = 
        	        	                              M.subnum(M.addnum(certFileMG.get("age"),
        	        	                                                certFileMG.get("payPeriod").substring(0, 2)), "1");
        	
        			                              // For MRTA PA plans the premium is the M.addnum
        			                              // total of the premium field of every record that
        			                              // the plan's riderType returns for the "S" type,
        			                              // this age, "2" and the package; lifePremium stays
        			                              // unchanged if the list is null.
        			                              if(PlanType.isMRTAPAPlan(planCode)){    			                            	
        			       		                         TLPlan tlp = PlanSpec.getPlan( planCode );  //main plan
        			   			                         Vector vec = tlp.riderType("S" , age, "2",certFileMG.get("package"));
        			   			                         String premium = "0";
        			   			                         if (vec != null && vec.elementAt(0) != null) {			   			                        	 
								   			                for (int i = 0; i <vec.size() ; i++ ) {				   			                		
														    	Record r = (Record) vec.elementAt(i);
														    	premium = M.addnum(premium, r.get("premium"));
														    }	
												    	   lifePremium = premium;
												       }			    	   
        			   			                          			                   
        			                              }else{
        	          	                           // Other consumer finance plans take element 0 of the
        	          	                           // MortgageService result as the premium.
        	          	                           String conf[] = 
        	        						    	           MortgageService.getAllConsumerFinance(certFileMG.get("policyNo"), certFileMG.get("mode"),
        	        						    			                                         age, sex,certFileMG.get("package"), 
        	        						    		                                         certFileMG.get("familyType"),certFileMG.get("certNo"));
        	        				   	    	   lifePremium = conf[0];  
        			                              }
        	        	                            
        		        		         }
        		  		        } else{   			                        
        		        	        System.out.println("ไม่ใช่ ConsumerFinance");
					                // Plans that are not consumer finance total the same five
					                // stored premium fields through M.addnum, as done for the
					                // application record.
					                lifePremium = M.addnum( certFileMG.get("lifePremium") , certFileMG.get("extraPremium"));	
						            lifePremium = M.addnum( lifePremium , certFileMG.get("tpdPremium"));
						            lifePremium = M.addnum( lifePremium , certFileMG.get("extraTpdPremium"));	
						            lifePremium = M.addnum( lifePremium , certFileMG.get("addPremium"));		  		        	
        				        }  		     
		        		 	
		          	    // search name file
						  	NameBean nameFile = policyData.getNameMstpersonByNameID(super.user, nameId);
					      	if ( nameFile != null) {			      	   
					      	  name = FindDetailForCallBCC2.getPreName( nameFile.getPreName())+" "+
					      	         nameFile.getFirstName()+" "+
					           	     nameFile.getLastName(); 
					      	}	        	    
						          	     
        	           	// search branchCode
	                    DetcertBean detcertFile = policyData.getDetcertMortgageByCertNo(super.user, planCode, appNo);
		                if ( detcertFile != null ) { 
		        	        System.out.println("-------------- detcertFil ");
		                    branchCode = detcertFile.getCode();  
			            }	               
			        } else {
                        // Without a certificate the application record is read again and gives the
                        // policy number, sum, name and branch code; lifePremium stays as worked
                        // out from the first application read.
                        appFileMGTemp = policyData.getAppYYYYMMMortgageByAppNo( super.user, "25"+yymm,  planCode,  appNo);
	        			appFileMG = appFileMGTemp == null ? null : AppYYYYMMRecord.getRecord(appFileMGTemp);
	                    if (appFileMG != null) { 
	        	            System.out.println("-------------- no cert ");
	                        sum = appFileMG.get("lifeSum"); 
	                        policyNo = appFileMG.get("policyNo");  
	                        name = FindDetailForCallBCC2.getPreName(appFileMG.get("preName"))+" "+
	        	                   appFileMG.get("firstName")+" "+ 
	        	                   appFileMG.get("lastName");
	        	            branchCode = appFileMG.get("code");     	            
	                    }
		        	}		      
	                // search bank
	           		MortpolicyBean policyFile = policyData.getMortpolicyMortgageByPolicyNo( super.user, planCode);
					if ( policyFile != null) { 
	    	            System.out.println("-------------- policyFile ");
					    bank = Bcc.getAbb799(policyFile.getName());					   
					}
	                
					MortbranchBean branchFile = policyData.getMortbranchMortgageByCode( super.user, branchCode);
					if ( branchCode.trim().length() >0 && branchFile != null ) {					       
					    System.out.println("-------------- branchCode ");
				        branch = branchFile.getName();
					}	   
					System.out.println("-------------- END MORT GAGE --------------");
		    	} else if (gname.compareTo("MORTGAGE_NOAPP") != 0 && gname.compareTo("BANCA_NOAPP") != 0) {
	        	    // Any group other than BAAC, MORTGAGE, MORTGAGE_NOAPP or BANCA_NOAPP stops the
	        	    // report with an exception naming the temp policy number.
	        	    throw new Exception(M.stou("เกิดข้อผิดพลาด "+tempPolicyNo));
    	        } else if (gname.compareTo("MORTGAGE_NOAPP") == 0 || gname.compareTo("BANCA_NOAPP") == 0) { 
    	        	// normal case &  AW
    	        				
		            policyNo = keyarr[1];
		            // For the no-app groups the key is planCode:policyNo, with the policy number
		            // used as a certificate number.
		            planCode = keyarr[0];
		        
  	            
		            System.out.println("planCode :"+planCode); 
		            System.out.println("policyNo :"+policyNo);
		            
		            
		            // Certificate lookup by certificate number, retried once with the plan code
		            // from ConsumerUtility.newPolicyNo; unlike the MORTGAGE path, planCode is
		            // updated only from the found certificate's policyNo.
		            CertBean certBean = new PolicyData().getCertMortgageByCertNo(this.user,planCode, policyNo);
		          	if(certBean == null){
				        String newPlan = ConsumerUtility.newPolicyNo(planCode); 
	        		    certBean = new PolicyData().getCertMortgageByCertNo(this.user,newPlan, policyNo);
		        	}
					if (certBean != null) {
						   // search nameID
						   policyNo = certBean.getCertNo();   
						   nameId = certBean.getNameID();					   
						   sum = certBean.getLifeSum();
						   planCode = certBean.getPolicyNo(); 		
					
		        	    // Same consumer finance pricing as the MORTGAGE path, reading the fields
		        	    // through the CertBean getters.
		        	    if(PlanType.isConsumerFinanceMRTAPlan(planCode ) || PlanType.isConsumerFinanceOLPlan(planCode )){
        		        	  System.out.println("is ConsumerFinance");
        	        		    NameBean nameBean = policyData.getNameMstpersonByNameID(this.user, certBean.getNameID()); 
        	        		    String sex  = "";
        	        	                          if (nameBean != null) {
        	        	                            PersonBean person = policyData.getPerSonMstpersonByPersonID(this.user,
        	        	                                                                                        nameBean.getPersonID());
        	        	                            if (person != null) {
        	        	                              sex = person.getSex();
        	        	                            }
        	        	                            String age = 
        	        	                              M.subnum(M.addnum(certBean.getAge(),
        	        	                                                certBean.getPayPeriod().substring(0, 2)), "1");
        	
        			                              if(PlanType.isMRTAPAPlan(planCode)){    			                            	
        			       		                         TLPlan tlp = PlanSpec.getPlan( planCode );  //main plan
        			   			                         Vector vec = tlp.riderType("S" , age, "2",certBean.getPackage());
        			   			                         String premium = "0";
        			   			                         if (vec != null && vec.elementAt(0) != null) {			   			                        	 
								   			                for (int i = 0; i <vec.size() ; i++ ) {				   			                		
														    	Record r = (Record) vec.elementAt(i);
														    	premium = M.addnum(premium, r.get("premium"));
														    }	
												    	   lifePremium = premium;
												       }			    	   
        			   			                          			                   
        			                              }else{
        	          	                           String conf[] = 
        	        						    	           MortgageService.getAllConsumerFinance(certBean.getPolicyNo(), certBean.getMode(),
        	        						    			                                         age, sex,certBean.getPackage(), 
        	        						    		                                         certBean.getFamilyType(),certBean.getCertNo());
        	        				   	    	   lifePremium = conf[0];  
        			                              }
        	        	                            
        		        		         }
        		  		        } else{				        	  
  							      	   // search affordable
		        	        	System.out.println("ไม่ใช่ ConsumerFinance");
                    	       	// Plans that are not consumer finance start from the five stored
                    	       	// premium fields, then add the premium and extra premium of every
                    	       	// certificate rider except TPD, ADD and the two rider codes
                    	       	// compared below.
                    	       	lifePremium = M.addnum( certBean.getLifePremium() , certBean.getTpdPremium() );	
	    					    lifePremium = M.addnum( lifePremium , certBean.getAddPremium());	
	    					    lifePremium = M.addnum( lifePremium , certBean.getExtraPremium()); 
	    					    lifePremium = M.addnum( lifePremium , certBean.getExtraTpdPremium());
							
	    					  	XTempList ridcertXTemp = 
							                new PolicyData().selectCertriderByCertNo(certBean.getPolicyNo(), certBean.getCertNo());
							    for (boolean okk = ridcertXTemp.first(); okk; okk = ridcertXTemp.next()) {
						         	 if(!RiderType.isTPD( ridcertXTemp.get("riderType")) && 
						         	    !RiderType.isADD( ridcertXTemp.get("riderType"))  &&
						         	    ridcertXTemp.get("riderType").compareTo(M.stou("ททท"))!=0 &&
						         	    ridcertXTemp.get("riderType").compareTo(M.stou("อออ"))!=0  ){
								   	        System.out.println("riderType = "+ridcertXTemp.get("riderType"));
								   	        System.out.println("premium = "+ridcertXTemp.get("premium"));
								   	        System.out.println("extraPremium = "+ridcertXTemp.get("extraPremium"));

										    lifePremium = M.addnum(lifePremium , ridcertXTemp.get("premium"));
										    lifePremium = M.addnum(lifePremium , ridcertXTemp.get("extraPremium")); 
								     	    System.out.println("premiumAmoun rider = "+lifePremium);				     
						         	 }
							    }
		        		 
		        			}
		             
  			     	    // search branchID
						
						DetcertBean detcertFile = policyData.getDetcertMortgageByCertNo(super.user, planCode, policyNo);
						if ( detcertFile != null ) {
						    System.out.println("-------------- detcertFil AW ");
						    branchCode = detcertFile.getCode();
						    System.out.println("-------------- branchCode AW:"+branchCode );
						    MortbranchBean branchBean = new PolicyData().getMortbranchMortgageByCode(this.user, branchCode);
						    if (branchBean != null){			      
						        System.out.println("branchBean != null");
							    branch = branchBean.getName();
						    } else{
					  		    System.out.println("branchBean == null");
						  		branchCode = "";  
						  		branch ="";
						  	}
					  	} else{
					  		System.out.println("branchBean == null");
					  		branchCode = "";  
					  		branch ="";
					  	}
					} else {
					    // With no certificate, the policy number is tried as an ordinary policy;
					    // if that also fails, continue skips the call without adding a row.
					    OrdmastBean ordBean = new PolicyData().getOrdmastByPolicyNo(this.user,  policyNo);
					    if (ordBean != null ) {		          	
					      // search nameID	
					      policyNo = ordBean.getPolicyNo();   
						  sum = ordBean.getSum();
						  nameId = ordBean.getNameID();

						  // search Affordable
						  lifePremium =  ordBean.getLifePremium();

				   		  // A policyStatus1 of "F" gives no next period; otherwise the next due
				   		  // period is worked out from payPeriod and mode in the "O" format.
				   		  String nextPeriod = 
					   			(ordBean.getPolicyStatus1().equals("F") ? "" : 
					   				nextPayPeriod(ordBean.getPayPeriod(), ordBean.getMode(), "O"));
					   		
					   		 String mode = ordBean.getMode() ;
					   		// Mode "9" or a blank mode keeps the stored ordmast premium. Any other
					   		// mode uses element 9 of the master premium for the next period, or
					   		// leaves the premium blank when there is no next period.
					   		if(( mode.compareTo("9")!=0 && mode.trim().length()!=0)){
					   			if(nextPeriod.length() != 0){ 
					   		         System.out.println("nextPeriod :"+nextPeriod); 
									 Vector rv = new PolicyService().rteMasterPremium(new String[] {ordBean.getPolicyNo(), nextPeriod});
									 lifePremium = (String) rv.elementAt(9);
								 } else{
								 	lifePremium = "";
								 }
					   		}
						
						  
						  // search brachID							  
                          DistributorBean disBean = new UnderwriteData().getDistributorBySalesID(this.user, ordBean.getSalesID());
                          if (disBean != null) {							
                            DistributorBean dis3Bean = new UnderwriteData().getDistributorByStrID(this.user, disBean.getParentStrID());
                            if (dis3Bean != null) {                               
							  if(BankAssure.CIMB.compareTo(bankCode)==0 && CIMB.afterConvert() == false){
								 branchCode = dis3Bean.getStrID().substring(6,9); 
							  }else{
								  branchCode = dis3Bean.getStrID().substring(4,9);
							  }
                              branch = dis3Bean.getFirstName()+dis3Bean.getLastName();
                              System.out.println("branchCode :"+branchCode);
                            }else{
								System.out.println("dis3Bean == null");
								branchCode = "";  
								branch ="";
                           }
                          }else{
						  	System.out.println("disBean == null");
					  		branchCode = "";  
					  		branch ="";
					    }
				     }else{
					   continue;
				     }	
		          }		      
			      
			   
			      // The name from the name master replaces any earlier name, and its personID
			      // leads to the citizen ID. With no name record, the person lookup runs with an
			      // empty id.
			      NameBean nameBean = new PolicyData().getNameMstpersonByNameID(this.user, nameId);
				  String person = "";
				  
				  if (nameBean != null) {
				    name = FindDetailForCallBCC2.getPreName(nameBean.getPreName())+" "+
				           nameBean.getFirstName()+" "+nameBean.getLastName();  				  
				    person = nameBean.getPersonID();   				  
				  }
				  
				  
				  PersonBean perBean = new PolicyData().getPerSonMstpersonByPersonID(this.user, person);
				  if (perBean != null) {
				    citizenID = perBean.getReferenceID();   
				  }
				  
				  
				  // The plan's mortgage policy record gives both the bank abbreviation and the
				  // tlbranch, replacing any values set earlier on this path.
				  MortpolicyBean policyBean = new PolicyData().getMortpolicyMortgageByPolicyNo(this.user, planCode);
				  if (policyBean != null) {
	        	     System.out.println("-------------- policyFile ");
				     bank = Bcc.getAbb799(policyBean.getName());					   
				     tlbranch = policyBean.getTlbranch();
				  }				 
				}	        				
	      	} else {
		        // NOT MORTGAGE //
		        NbapplicationBean appFileTemp = new UnderwriteData().getNbapplicationCbranchByTempPolicyNo( super.user, tempPolicyNo);
				Record appFile = appFileTemp == null ? null : NbapplicationRecord.getRecord(appFileTemp);
		        if(appFile == null ){
		        	System.out.println("not found tempPolicyNo="+tempPolicyNo+" in nbapplication@cbranch");
		        	layout.bean.cimb.NbapplicationBean appFileC = new UnderwriteData().getNbapplicationCimbByTempPolicyNo( super.user, tempPolicyNo);
		        	if(appFileC == null){
		        		System.out.println("not found tempPolicyNo="+tempPolicyNo+" in nbapplication@cimb");
		        	}else{
		        		System.out.println("change from nbapplication@cbranch to nbapplication@cimb");
		        		appFile = layout.bean.cimb.NbapplicationRecord.getRecord(appFileC);
		        	}
		        }
		        
		        
		        if (appFile != null) {
		          // When no application is found in either table, policyNo, salesID and
		          // lifePremium keep their earlier values.
		          policyNo = appFile.get("policyNo");
			      salesID = appFile.get("salesID");     
				  lifePremium =  appFile.get("totalPremium");	 		
		        }
		        
		        System.out.println("------------------- policyNo : "+policyNo);
	        
				// The distributor's parentStrID is sliced by position. For example, "A0011234567"
				// gives bankCode "001"; the branch code is "12345" from index 4 to 9, or "345"
				// from index 6 to 9 for CIMB before conversion.
				DistributorBean disFileTemp = new UnderwriteData().getDistributorBySalesID( super.user, salesID);
				Record disFile = disFileTemp == null ? null : DistributorRecord.getRecord(disFileTemp);
		        if(disFile == null ){
		        	System.out.println("not found salesID="+salesID+" in distributor@cunderwrite");
		        	bankCode = "";
		                bank = "";
		                branchCode = "";
		                branch = "";
		                nameRBE = "";
		                nameBE = ""; 
		                tlbranch = ""; 
		        }else{
		                parentStrID = disFile.get("parentStrID");			     
				        bankCode = parentStrID.substring(1,4);				        
					    bank = BankAssure.abb(bankCode);
					             
					    branchCode =  BankAssure.CIMB.compareTo(bankCode)==0? 
							(CIMB.afterConvert() ? disFile.get("parentStrID").substring(4,9) : disFile.get("parentStrID").substring(6,9)) : disFile.get("parentStrID").substring(4,9);
					              
					    // The tlbranch is characters 1 to 3 of the distributor's own strID, and it
					    // keys the bank branch name together with the bank and branch codes.
					    tlbranch = disFile.get("strID").substring(1,4);
					    branch = BankBranch.getBankBranchName(tlbranch , bankCode, branchCode);
					
					    nameB = help.searchNameBEAndNameSME(tlbranch , bankCode, branchCode, tempPolicyNo);		     	            		     	            
					    // A trimmed name longer than six characters loses its first seven
					    // characters; for example a ten-character value keeps its last three.
					    // Shorter values are used whole. Entries 0 and 2 of the helper's array are
					    // used.
					    nameBE = nameB[0].trim().length() > 6 ? nameB[0].trim().substring(7) : nameB[0].trim();
					    nameRBE =  nameB[2].trim().length() > 6 ? nameB[2].trim().substring(7) : nameB[2].trim();  

		        } 


		        
	   		    // The insured's name comes from the nbinsured table, tried in cbranch and then in
	   		    // cimb, and replaces the name only when found.
	   		    NbinsuredBean insureFileTemp = new UnderwriteData().getNbinsuredCbranchByTempPolicyNo( super.user, tempPolicyNo);
				Record insureFile = insureFileTemp == null ? null : NbinsuredRecord.getRecord(insureFileTemp);				
		        if(insureFile == null ){
		        	System.out.println("not found temppolicyNo="+tempPolicyNo+" in nbinsured@cbranch");
		        	layout.bean.cimb.NbinsuredBean insureFileC = new UnderwriteData().getNbinsuredCimbByTempPolicyNo( super.user, tempPolicyNo);
		        	if(insureFileC == null){
		        		System.out.println("not found temppolicyNo="+tempPolicyNo+" in nbinsured@cimb");
		        	}else{
		        		System.out.println("change from nbinsured@cbranch to nbinsured@cimb");
		        		insureFile = layout.bean.cimb.NbinsuredRecord.getRecord(insureFileC);
		        	}
		        }
		        
		        
			     if (insureFile != null) { 
			   	   name = FindDetailForCallBCC2.getPreName(insureFile.get("preName"))+" "+
			   	           insureFile.get("firstName")+" "+insureFile.get("lastName");  			   	  
			     }
	            
			     if (appFile != null) {
			       planCode = appFile.get("planCode");
			     }
					   	
	        
			     // Sum and premium come from the first source found: the ordinary policy, then the
			     // mortgage certificate by plan and policy number, then the contract rider in
			     // cbranch and then cimb. If none is found, sum stays "0".
			     sum = "0";
			     OrdmastBean ordFile = policyData.getOrdmastByPolicyNo( super.user, policyNo);
			     if ( ordFile == null ) {
			   	    CertBean certFile = policyData.getCertMortgageByCertNo( super.user, planCode, policyNo);
		       	    if ( certFile == null ) {
		       		      NbriderBean riderFile = new UnderwriteData().getNbriderCbranchByContract( super.user, tempPolicyNo, "ชว");
		       		      if ( riderFile == null ) {
		       		      	 layout.bean.cimb.NbriderBean riderFileC = new UnderwriteData().getNbriderCimbByContract( super.user, tempPolicyNo, "ชว");
		       		      	 if(riderFileC != null ){
		       		      	 	System.out.println(tempPolicyNo+" get from riderFileC");
		       		      	 	sum = riderFileC.getSum();
			     				lifePremium = riderFileC.getPremium();
		       		      	 }
		        		  } else {
		        		  	System.out.println(tempPolicyNo+" get from riderFile");
         					sum = riderFile.getSum();
            				lifePremium = riderFile.getPremium();
		        		  }
		       	    } else {
		       	    	sum = certFile.getLifeSum(); 
     			        lifePremium = certFile.getLifePremium(); 
		       	    } 
			    } else {
			        sum = ordFile.getSum(); 
     			    lifePremium = ordFile.getLifePremium();
			    }
	     	
	
	          	// The plan code is returned unchanged by getFullPlanCode.
	          	planCode = getFullPlanCode(planCode);
	         	
	          	// Only this path moves the status cursor to the last row before the statusDate,
	          	// statusTime and status1 fields are read below.
	          	admstaFile.last();
	          
	          	// A no-app call record with this temp number replaces the bank, branch, BE names
	          	// and insured name. It shows the temp number in parentheses as the policy number
	          	// and blanks sum, premium and plan code; tlbranch comes from entry 2 of the
	          	// helper's bank lookup.
	          	CallnoappBean noappFile = new BccCenter().getCallnoappByGenNo(super.user,tempPolicyNo);	          	
				if (noappFile != null) {
					System.out.println("equal no app");
	                bankCode = noappFile.getBankCode();
	       			bank = BankAssure.abb(bankCode);
	       			 
	       			branchCode = noappFile.getBranchCode();		       			
	       			branch = BankBranch.getBankBranchName(bankCode,branchCode);
	       		    
	       		    nameB = help.searchNameBEAndNameSME(bankCode, branchCode, tempPolicyNo);		     	            		     	            
	       		    nameBE = nameB[0].trim().length() > 6 ? nameB[0].trim().substring(7) : nameB[0].trim();
	       		    nameRBE =  nameB[2].trim().length() > 6 ? nameB[2].trim().substring(7) : nameB[2].trim();
	       		    
	       		    name = noappFile.getFirstName() + " " + noappFile.getLastName();
	       		    policyNo = "("+tempPolicyNo+")";
	       		    sum = "";
	       		    lifePremium = "";
	       		    planCode = "";
	       		    String ss[] = help.searchBankNameAndBranchNameForNoapp(bankCode,branchCode);
	       		    tlbranch = ss[2]; 
		
				}			
			   	
				// Area is filled only on this unmatched path; matched rows keep the empty area set
				// when the match was found.
				area =  help.getArea(tempPolicyNo);	   	  
	        }
	
	        causeType = admFile.get("causeType");
		    // The cause is mapped together with the raw callType1 before that type is converted to
		    // its display text below, then spaces are replaced with '/'.
		    causeType = Bcc.getCauseAW(callType1,causeType);
	        causeType = causeType.replace(' ','/');
		
		    receiveDate = admFile.get("receiveDate");
	        statusDate = admstaFile.get("statusDate");
		    statusTime = admstaFile.get("statusTime");
		    
		    System.out.println("\n");
		    
		    // Both call types are converted from the raw codes with the "AW" source, so callType2
		    // is looked up under its own callType1.
		    callType1 = getCallType1(admFile.get("callType1"),"AW");		    
			callType2 = getCallType2(admFile.get("callType1"), admFile.get("callType2"),"AW");
		
			// status1 is read from the status row under the cursor. A blank status is treated as
			// "1" so that getStatus1 always gets a code.
			lastStatus = admstaFile.get("status1").trim();
		    if( lastStatus.length() == 0 ){
		    	// correct error missing lastStatus			    
			    System.out.println("missing status 1 at:"+tempPolicyNo+" status1 is:"+lastStatus+" set to:"+"1");
			    lastStatus = "1";
		    }
		    lastStatus = getStatus1(lastStatus);
		    System.out.println("last status is "+lastStatus);
			
			user = admFile.get("receiverID");
			
		    // The receiver's name is used when it resolves to non-blank text; otherwise the userID
		    // of the status row under the cursor is used.
		    user = getUserName(user);
		
		    if(user.trim().length()==0){
		    	 user = getUserName(admstaFile.get("userID"));
		    }

		    // หาค่าสถานะ Action แรก (OPEN,CLOSE,...)
		    boolean counted1 = false;
		    // First action: the first status row in list order with FOLLOWUP, RESPONSE or CLOSE
		    // gives the days from receiveDate to its statusDate. If no such row exists the count
		    // is -1.
		    for (boolean kk= admstaFile.first(); kk; kk= admstaFile.next()) {

		      System.out.println("this round loop 1st acction : " +" "+getStatus(admstaFile.get("status1")));
		      System.out.println("xun match! input "+tempPolicyNo+" "+date+" "+transTime);
		      System.out.println("xun get to comp. "+admstaFile.get("tempPolicyNo")+" "+admstaFile.get("transDate")+" "+admstaFile.get("transTime") );
		    	  
		      if ((admstaFile.get("status1").compareTo(FOLLOWUP) == 0) ||
			            (admstaFile.get("status1").compareTo(RESPONSE) == 0) || 
			            (admstaFile.get("status1").compareTo(CLOSE) == 0)) { 
				
			      System.out.println("xun count this 1st action by : " + getStatus(admstaFile.get("status1")));
			      firstActionDays = 
			    	  countDay(receiveDate, admstaFile.get("statusDate")) ;
			        
			      counted1 = true;
			      break;
		      }
			
		      System.out.println("\n");
		    }

		    if (!counted1) {
		      System.out.println("xun 1st action count to current by : " + getStatus(admstaFile.get("status1")) + " days:" + -1);
		      firstActionDays = -1;
		    }

		    System.out.println("\n");
		    

		    // หาค่าสถานะ Action สุดท้าย (ตั้งต้น เปิด จนกว่าจะปิด)
		    boolean counted2 = false;
		    // Open-to-close: a RESPONSE or CLOSE row records the days from receiveDate, and any
		    // later row of another status clears the flag, so only a close that is not followed by
		    // a reopening counts. For example, statuses 1,3,2,4 count up to the 4 row, while 1,4,2
		    // give -1.
		    for (boolean kk= admstaFile.first(); kk; kk= admstaFile.next()) {
		      System.out.println("in loop to close:  " + getStatus(admstaFile.get("status1")));
		      System.out.println("xun match! input "+tempPolicyNo+" "+date+" "+transTime);
		      System.out.println("xun get to comp. "+admstaFile.get("tempPolicyNo")+" "+admstaFile.get("transDate")+" "+admstaFile.get("transTime") );	      
			
		      if (!counted2 && admstaFile.get("status1").compareTo(RESPONSE) == 0) {
		        System.out.println("1.xun count to close by : " + getStatus(admstaFile.get("status1")));
		        openToCloseDays =  
			    	countDay(receiveDate, admstaFile.get("statusDate")) ;
			    
		        counted2 = true;
		        
		      } else if (!counted2 && admstaFile.get("status1").compareTo(CLOSE) == 0) {
		        System.out.println("2.xun count to close by : " + getStatus(admstaFile.get("status1")));
		        openToCloseDays =
		        	countDay(receiveDate, admstaFile.get("statusDate")) ;
		        		        
		        counted2 = true;
		        
		      } else if (counted2 &&
			             (admstaFile.get("status1").compareTo(RESPONSE) != 0) && 
			             (admstaFile.get("status1").compareTo(CLOSE) != 0)) {
		        System.out.println("3.xun count to other by : " + getStatus(admstaFile.get("status1")));
		        counted2 = false;
		      } 
		          		
		      System.out.println("\n");
		    }
			
		    if (!counted2) {
		      System.out.println("xun close count to current by : " + getStatus(admstaFile.get("status1")) + " days:" + -1);
		      openToCloseDays = -1;
		    }
		    			    
			    // Output columns in order: date, tlbranch, bank, branch code, branch name, RBE
			    // name, BE name, policy, insured name, sum, premium, plan, the two call types,
			    // cause, last status, user, nReq, the two day counts with -1 for not reached, and
			    // area.
			    String receiveData[] = {date,tlbranch,bank,branchCode,branch,nameRBE,nameBE,policyNo,name,sum,lifePremium,planCode,
		                				callType1,callType2,causeType,  lastStatus , user , nReq, firstActionDays+"" , openToCloseDays+"" , area };
			    
			    v.addElement(receiveData);
	
	          	System.out.println("\n\n");
	      }else{
	      	// Call rows without any status row are logged and left out of the report.
	      	System.out.println("data:"+admFile.get("tempPolicyNo")+"|"+admFile.get("transDate")+"|"+admFile.get("transTime")+" in calladminwork@bcc not have in calladminworkstatus@bcc");
	      }
	    }
	
		System.out.println("SUCCESS SEARCH REPORT");
	    
		return  v;
	  }
	  
	  /**
	   * Returns the branchName of the first brafile row for the branch, or an empty string when
	   * there are no rows.
	   */
	  String getBranchBrafile(String tlbranch ) throws Exception {
		  XTempList barFile = new CommontableData().getBrafileByBranch( tlbranch );
		  if(barFile.first()){
		  	return barFile.get("branchName");
		  }else {
		  	return "";
		  }
	   }
	
	
	    /**
	     * Type "I" reads payPeriod as a four-character year and a period and returns "period/year"
	     * after stepping to the next period, wrapping from "12" to "01". Any other type reads a
	     * two-character year and returns year followed by period, with the step decided by the
	     * first character of mode.
	     */
	    String nextPayPeriod(String payPeriod, String mode, String type) {
		  String showPeriod = "";
		  if (type.equals("I")) {
		    String year = payPeriod.substring(0, 4);
		    String period = payPeriod.substring(4);
	
		    if (M.cmps(period, "12") == 0) {
		      period = "01";
		      year = M.inc(year);
		    } else {
		      period = M.inc(period);
		    }
	
		    showPeriod = period + "/" + year;
		  } else {
		    String year = payPeriod.substring(0, 2);
		    String period = payPeriod.substring(2);
		    switch (mode.charAt(0)) {
		    // Mode '0' steps the period through M.inc and wraps to "01" with the next year above
		    // "12"; mode '1' steps only the year; modes '2' and '4' wrap above "02" and "04". Any
		    // other mode returns the period unchanged.
		    case '0':
		      period = M.inc(period);
		      if (M.cmps(period, "12") > 0) {
		        period = "01";
		        year = M.inc(year);
		      }
		      break;
		    case '1':  year = M.inc(year);  break;
		    case '2':  period = M.inc(period);
		      if (M.cmps(period, "02") > 0) {
		        period = "01";
		        year = M.inc(year);
		      }
		      break;
		    case '4':  period = M.inc(period);
		      if (M.cmps(period, "04") > 0) {
		        period = "01";
		        year = M.inc(year);
		      }
		      break;
		    }
		    showPeriod = year + period;
		  }
		  return showPeriod;
	}
	
	
	 /**
	  * Label for a numeric status code, used only in log lines. Text that is not a number makes
	  * Integer.parseInt throw, and codes outside 1 to 5 give an empty label.
	  */
	 String getStatus(String status) {
		  int _status = Integer.parseInt(status);
		  String name = "";	  
		  switch (_status) {
		    case 1: name = "OPEN";      break;
		    case 2: name = "FOLLOW";    break;
		    case 3: name = "RESPONSE";  break;
		    case 4: name = "CLOSE";  	break;
		    case 5: name = "CANCEL";    break;	    
		  }
		  return name;
	 }
	  
	/**
	 * Day count between two date strings, delegated to RteReportAgentPerformance; callers pass
	 * receiveDate and the statusDate of the status row.
	 */
	int countDay(String startDate,String endDate) throws Exception {	  
		return RteReportAgentPerformance.countBetweenDate(startDate,endDate);
	 }

	// หาค่าจำนวนครั้ง  
    int countDuplicate(String date,String tempPolicyNo , String callType1 , String callType2 ) throws Exception {
		int count = 0 ;		
		// Counts the call rows for this temp policy number and date whose callType1 and callType2
		// both equal the given values; 0 means no such row.
		XTempList admFile = new SelectCalladminworkBcc().selectByTempPolicyNo( tempPolicyNo , date);
		
		System.out.println("do  counting !");
		
		for (boolean ok= admFile.first(); ok;ok= admFile.next()) {			
				System.out.println( admFile.get("tempPolicyNo")+"compare" + tempPolicyNo);
				System.out.println( admFile.get("transDate")+"compare" + date);
				System.out.println( admFile.get("callType1")+"compare" + callType1);
				System.out.println( admFile.get("callType2")+"compare" + callType2);
				if(	admFile.get("callType1").compareTo(callType1)==0 && 
					admFile.get("callType2").compareTo(callType2)==0){
					 	System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>add count 1 !");
						count=count+1;
				}				
		}		
		System.out.println("this round count result is :"+count);
		return count ; 
	}
    
    /**
     * Inclusive range test by String comparison, which only matches numeric order when all three
     * values have the same number of digits. A check equal to either bound returns true.
     */
    public static boolean checkDateBorder( String sDate , String nDate  , String check  ){
    
	    if( sDate.compareTo(check) <= 0 && check.compareTo(nDate) <= 0 ){
	    	return true ;
	    }else{
	    	return false ;
	    }
    }
    
    /**
     * When M.itis holds for the id and '0', an empty name is returned without asking EmployeeInfo.
     */
    String getUserName(String userID){
    	if(M.itis(userID,'0'))
    		return new String("");
			else
		    return EmployeeInfo.getUserName(userID);
    }
    
    /**
     * Returns its argument unchanged.
     */
    String getFullPlanCode(String planCode){
    	return planCode;
    }
   
    /**
     * Converts the call type codes and the status code to display text through Bcc, using the "AW"
     * source passed by searchReport_2.
     */
    String getCallType1(String callType1,String src ){
    	return Bcc.getCallType1(callType1,src);
    }
    String getCallType2( String callType1,String callType2,String src ){
    
    	return Bcc.getTitle(callType1,callType2,src);
    }
    String getStatus1(String status){
    
    	return Bcc.getStatus1(status);
   }

  /**
   * Runs searchReport_2 directly over a fixed date range and discards the rows, so only the
   * console log shows the outcome.
   */
  public static void main(String args[]) throws Exception {    
  				            

  		   String sDate = "25610901";
   		   String nDate = "25610930"; 
  		   
  		   RteReportCallTypeDetailAdmin act = new RteReportCallTypeDetailAdmin() ; 
  		   act.searchReport_2(sDate, nDate );
  
  }
}
