/*
 * Builds a call-cancellation report between two transaction dates. `result` unpacks the request
 * and calls `searchReport`. `searchReport` walks the call-cancel records in that date range and
 * keeps only those that have a matching status record. It resolves each temporary policy number to
 * policy, certificate, customer, premium and branch details from one of several sources: a BAAC
 * contract service, mortgage certificates or applications, ordinary policies, new-business
 * applications, or call-without-application records. It then adds the staff name, work level,
 * channel, translated call types, call details and refund totals from `getCrftemp`, and appends
 * one 25-column row per record.
 */
package rte.bl.adc.bcc;

import common.datarequest.CommontableData;

import insure.PlanSpec;
import insure.PlanType;
import insure.RiderType;
import insure.TLPlan;

import java.util.ArrayList;
import java.util.Vector;

import layout.bean.bcc.CallnoappBean;
import layout.bean.bcc.MatchtemppolicynoBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cimb.NbapplicationRecord;
import layout.bean.cimb.NbinsuredRecord;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.mortgage.AppYYYYMMBean;
import layout.bean.mortgage.CertBean;
import layout.bean.mortgage.MortpolicyBean;
import layout.bean.mstperson.NameBean;
import layout.bean.mstperson.PersonBean;
import layout.bean.mstpolicy.OrdmastBean;

import manit.M;
import manit.Mrecord;
import manit.Record;
import manit.rte.Result;

import rte.MrteUsr;
import rte.bl.crm.datarequest.BccCenter;
import rte.bl.crm.datarequest.POSData;
import rte.bl.crm.datarequest.PolicyData;
import rte.bl.crm.datarequest.UnderwriteData;
import rte.bl.crm.datarequest.internal.SelectCallcanxBcc;
import rte.bl.crm.datarequest.internal.SelectCallcanxstatusBcc;
import rte.bl.crm.datarequest.internal.SelectCalldetailBcc;
import rte.bl.crm.servicerequest.external.PolicyService;

import utility.cfile.CFile;
import utility.cfile.XTempList;
import utility.grouplife.mortgage.MortgageService;
import utility.rteutility.PublicRte;
import utility.service.EmployeeInfo;
import utility.underwrite.BankAssure;

/**
 * Registered as an `MrteUsr` handler. Only `result` and `paramOK` are entry points through that
 * base, and `main` runs the same search from the command line.
 */
public class RteReportViewAllCX extends MrteUsr {
  /**
   * Accepts every request. A wrong array shape or non-string element surfaces later as a cast or
   * index exception inside `result`, which turns it into a null answer.
   */
  public boolean paramOK(Object obj) { 
    return true; 
  }

  @Override
  public Object result(Object obj) {
     // The parameter array holds the two transaction-date bounds and the product type. Any
     // exception is printed and null is returned, so callers must handle null rather than an
     // empty list.
     System.out.println("do RteReportViewAllCX");
    Object result = null;
    try {
      Object[] paramArray = (Object[])obj;
      String transDate1 = (String)paramArray[0];
      String transDate2 = (String)paramArray[1];
      String typeofproduct = (String)paramArray[2];
      System.out.println("search date at:"+transDate1+" to "+transDate2);
        result = searchReport(transDate1, transDate2, typeofproduct);
    } catch (Exception e) { 
      e.printStackTrace(); 
    }
     System.out.println("end do RteReportViewAllCX");
    return result;
  }

  /**
   * Returns rows in the order the call-cancel cursor yields them. When `productType` is "2", rows
   * whose plan is neither a consumer-finance MRTA plan nor a consumer-finance OL plan are dropped
   * before any lookup. Any exception from a lookup, or an unknown type group, aborts the whole
   * search rather than skipping one row.
   */
  public ArrayList<String[]> searchReport(String transDate1, String transDate2, String productType) throws Exception {
    ArrayList<String[]> reportList = new ArrayList<String[]>();
    Vector<Object> dataVector = new Vector<Object>();
    PolicyData policyData = new PolicyData();

    // Every row reports this same fixed product group in its second column.
    String productGroup = "CanX";
    // These row fields are declared once, outside the loop. Each branch below sets only some of
    // them, so a field a branch does not set is reported with the value left by an earlier row.
    String productName = "";
    String productCode = "";
    String branchID = "";
    String branchCode = "";
    String policyNo = "";
    String idCard = "";
    String policyDate = "";
    String policyStatus = "";
    String branch = "";
    String policyStatus1 = "";
    String userName = "";
    String premium = "";
    String promotionCode = "";
    String certNo = "";
    String brokenDate = "";
    // Starts as eight zeros, the same value the no-application branches write back when they have
    // no effective date.
    String effectiveDate = "00000000";
    String firstName = "";
    String lastName = "";
    String birthDate = "";
    String jobCode = "";
    String payPeriod = "";
    String paidPeriod = "";
    String premiumAmount = "";
    String premiumPA = "";
    String garant = "";
    String persoSAL = "00000000";
    String sourceSystem = "";
    String rteType = "";
    String urgentCode = "";
    String prev1Policy1Code = "";
    String followUp = "";
    String interact = "";
    String refund_premium="";
    String refund_memo="";
    String backDate = "";
    String appNo = "";

    // The call-cancel cursor for the inclusive date range drives the whole report; everything else
    // is looked up per record.
    XTempList callcanxXT = new SelectCallcanxBcc().selectByTransDate(transDate1, transDate2);
    // Calling `first()` here only feeds the log line. The loop below calls `first()` again, so the
    // cursor restarts at the first record.
    System.out.println("checkf :"+callcanxXT.first());
    // Counts rows actually added. It always equals `reportList.size()`, so `add(i, …)` appends at
    // the end.
    int i = 0;
    for (boolean callcanxCount = callcanxXT.first(); callcanxCount; callcanxCount = callcanxXT.next()) {
      String tlBranch = "";
      // The status lookup is keyed by the temp policy number plus the transaction and status date
      // and time. A call record with no status record produces no row, and the user ID comes from
      // this status record.
      XTempList callcanxstatusXT = new SelectCallcanxstatusBcc().selectByTransTime(callcanxXT.get("tempPolicyNo"), callcanxXT.get("transDate"), callcanxXT.get("transTime"), callcanxXT.get("statusDate"), callcanxXT.get("statusTime"));
      if (callcanxstatusXT.first()) {
        String tempPolicyNo = callcanxXT.get("tempPolicyNo");
        String userID = callcanxstatusXT.get("userID");
        String transDate = callcanxXT.get("transDate");
        String callType1 = callcanxXT.get("callType1");
        String callType2 = callcanxXT.get("callType2");
        String statusDate = callcanxXT.get("statusDate");
        String statusTime = callcanxXT.get("statusTime");
        String status1 = callcanxstatusXT.get("status1");
        String status2 = callcanxstatusXT.get("status2");
        String receiveDate = callcanxXT.get("receiveDate");
        
        
        System.out.println("tempPolicyNo CX:"+tempPolicyNo);
        // A match routes the record through the group-specific branches. No match routes it
        // through the new-business application tables and the call-without-application record
        // further down.
        MatchtemppolicynoBean matchtemppolicynoBean = new BccCenter().getMatchtemppolicynoByTempPolicyNo(user, tempPolicyNo);

        if (matchtemppolicynoBean != null) {	
          System.out.println("-----------------CX------------------");
          // Default branch for matched records. The BAAC branch and the mortgage policy lookups
          // overwrite it.
          tlBranch = "799";
          System.out.println("type :: "+matchtemppolicynoBean.getType());
          String typeGroup = utility.adc.Bcc.getGroupName(matchtemppolicynoBean.getType());
          // The key's colon-separated layout depends on the group. BAAC reads
          // plan:policy:effectiveDate, MORTGAGE reads year:plan:appNo:citizenID, and the two NOAPP
          // groups read plan:policy.
          String[] keys = matchtemppolicynoBean.getKey().split(":");
          System.out.println("gname :: "+typeGroup);
          if (typeGroup.compareTo("BAAC") == 0) {
            System.out.println("------------- BAAC --------------");
            productCode = keys[0];
            policyNo = keys[1];
            effectiveDate = keys[2];
            System.out.println("planCode:"+productCode);
            System.out.println("policyNo :"+policyNo);
            System.out.println("effectiveDate :"+effectiveDate);
            tlBranch = utility.adc.Bcc.getTLBranchGovByName(BankAssure.BAAC);
            System.out.println("tlbranch :"+tlBranch);
            // Skips the record before any lookup, so `i` is not advanced and no row appears.
            if ("2".compareTo(productType) == 0) {
            	if(!PlanType.isConsumerFinanceMRTAPlan(productCode) && !PlanType.isConsumerFinanceOLPlan(productCode)){
            		continue;
            	}
            }
            // Asks the remote grouplife service for the contract. Only status 0 fills the fields;
            // on any other status the previous row's values remain.
            Result rs = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.baac.RteSearchContractDetail", new String[]{productCode,policyNo,effectiveDate});
            if (rs.status() == 0) {
              String[] results = (String[])rs.value();
              for(int p=0;p<results.length;p++){
                System.out.println(" i="+p+" > "+results[p]);
              }
              // The array is read by position: 5 is the branch name, 1 and 2 are the names, 10 is
              // the premium, 8 is the plan text, and 44 is the policy number.
              branchCode = utility.adc.Bcc.getAbb799(results[5]);
              policyNo = results[44];
              firstName = results[1];
              lastName = results[2];
              premiumAmount = results[10];
              // Takes the first space-separated token of the plan text as the plan code. For
              // example "ABC Plan Name" gives "ABC", while `productName` keeps the whole text.
              productCode = results[8].split(" ")[0];
              // The ID card is only taken when the service returned exactly 48 elements; shorter
              // answers leave it blank.
              if(results.length == 48){
            	  idCard = results[47];
              } else {
            	  idCard = "";
              }
              productName = results[8];
              certNo = "";
            }
            
          }else if (typeGroup.compareTo("MORTGAGE") == 0) { 
            System.out.println("-------------- MORT GAGE --------------");
            appNo = keys[2];
            idCard = keys[3];
            productCode = keys[1];
			// Drops the first two characters of the key's year part; the application lookup later
			// prefixes "25". For example "1234" becomes "34" and is looked up as "2534".
			String tmpyear = keys[0].substring(2);
            System.out.println("planCode :"+productCode);
            System.out.println("appNo :"+appNo);
            System.out.println("citizenID :"+idCard);
            System.out.println("planCode :"+productCode);
            System.out.println("policyNo :"+policyNo);
            
			 if("2".compareTo(productType) == 0){
            	if(!PlanType.isConsumerFinanceMRTAPlan(productCode) && !PlanType.isConsumerFinanceOLPlan(productCode)){
            		continue;
            	}
            }
          	// If the certificate is not found under the key's plan code, the lookup is retried
          	// once with the code produced by `ConsumerUtility.newPolicyNo`.
          	CertBean certBean = new PolicyData().getCertMortgageByAppNo(user, productCode,appNo);
            if(certBean==null){
            	String tmpplan = utility.service.ConsumerUtility.newPolicyNo(productCode);
            	certBean = new PolicyData().getCertMortgageByAppNo(user, tmpplan,appNo);
            }
            if (certBean != null) {
              System.out.println("-------------- certFile ");
              policyNo = certBean.getPolicyNo();
              certNo = certBean.getCertNo();
              String nameID = certBean.getNameID();
              // From here on `productCode` holds the certificate's policy number. The plan checks,
              // premium calculation and mortgage policy lookup below all use that value.
              productCode = certBean.getPolicyNo();
              String personID = "";
              String age = "";
			  String sex = "";
              NameBean nameBean = new PolicyData().getNameMstpersonByNameID(user, nameID);
              if (nameBean != null) {
                firstName = nameBean.getFirstName();
                lastName = nameBean.getLastName();
                personID = nameBean.getPersonID();
                PersonBean personBean = new PolicyData().getPerSonMstpersonByPersonID(user, personID);
                if (personBean != null) {
                  idCard = personBean.getReferenceID();
                  sex =personBean.getSex();
                } 

              } 
			  // For plans that are not consumer finance, the premium is the sum of the
			  // certificate's life, TPD, ADD, extra and extra-TPD premiums. To that is added the
			  // premium and extra premium of each certificate rider, except TPD, ADD and the two
			  // rider types compared through `M.stou`.
			  if(!PlanType.isConsumerFinanceMRTAPlan(productCode) && !PlanType.isConsumerFinanceOLPlan(productCode)){
			    System.out.println("ไม่ใช่ ConsumerFinance");
			    premiumAmount = M.addnum(M.addnum(M.addnum(M.addnum(certBean.getLifePremium(), certBean.getTpdPremium()),certBean.getAddPremium()), certBean.getExtraPremium()), certBean.getExtraTpdPremium());
      			XTempList ctempRider = new PolicyData().selectCertriderByCertNo(certBean.getPolicyNo(),certBean.getCertNo());
      			for (boolean certriderCount = ctempRider.first(); certriderCount; certriderCount = ctempRider.next()) {
     				if (RiderType.isTPD(ctempRider.get("riderType")) || RiderType.isADD(ctempRider.get("riderType")) || ctempRider.get("riderType").compareTo(M.stou("ททท")) == 0 || ctempRider.get("riderType").compareTo(M.stou("อออ")) == 0) {
     		          continue;
        			}
     				System.out.println("riderType = " + ctempRider.get("riderType") );
     				System.out.println("premium = " + ctempRider.get("premium"));
     				System.out.println("extraPremium = " + ctempRider.get("extraPremium"));
    				premiumAmount = M.addnum(M.addnum(premiumAmount, ctempRider.get("premium")), ctempRider.get("extraPremium"));
    				System.out.println("premiumAmoun = "+premiumAmount);
              	}
              }else
              {
      			  System.out.println("is ConsumerFinance");
                  // The age is the certificate age plus the first two characters of the pay
                  // period, minus one. For example age "30" with pay period "05…" gives 30 + 5 - 1
                  // = 34.
                  age = M.subnum(M.addnum(certBean.getAge(),certBean.getPayPeriod().substring(0, 2)),"1");
				  // The consumer-finance premium needs the insured's sex. When no person record
				  // supplied it, the premium is reported as "0".
				  if(sex.trim().length() != 0){
					if (PlanType.isMRTAPAPlan(productCode)) {
						 // MRTA PA premium is the sum of the "premium" field of every rider record
						 // for this age and package. A null vector, or a null first element,
						 // leaves `premiumAmount` unchanged.
						 Vector riderVector = PlanSpec.getPlan(productCode).riderType("S", age, "2", certBean.getPackage());
						String sumMPremium = "0";
						if (riderVector != null && riderVector.elementAt(0) != null) {
							for (int i2 = 0; i2 < riderVector.size(); ++i2) {
								sumMPremium = M.addnum(sumMPremium, ((Record)riderVector.elementAt(i2)).get("premium"));
							}
							premiumAmount = sumMPremium;
						}
					} else { 
						String familyType = certBean.getFamilyType();
						// Normalises the family type to two values: "1" stays "1" and anything
						// else, including blank, becomes "2".
						if(familyType.compareTo("1") != 0){
							familyType = "2";
						}
						System.out.println("familyType CX :"+familyType);
						// Only the first element of the calculated array is reported as the
						// premium.
						premiumAmount =  MortgageService.getAllConsumerFinance(certBean.getPolicyNo(), certBean.getMode(), age, sex, certBean.getPackage(), familyType, certBean.getCertNo())[0];
				  } 
				}else
				{
					premiumAmount = "0";
				}
              }
              
              
   			  // Passes the policy number and certificate number as the plan and certificate keys
   			  // of the refund search. The receive date is the transaction date that refund records
   			  // must match.
   			  String[] crftemp = getCrftemp(policyNo, certNo, receiveDate);
   			  refund_premium = crftemp[0];
   			  refund_memo = crftemp[1];
            } else {
              // Used only when no certificate exists. The application is found in the year-named
              // file built from "25" plus the shortened year, and its five premium parts are
              // summed.
              AppYYYYMMBean appYYYYMMBean = new PolicyData().getAppYYYYMMMortgageByIdNo(user, "25"+tmpyear, productCode, appNo, idCard);
              if (appYYYYMMBean != null) {
                System.out.println("-------------- no cert ");
                policyNo = appYYYYMMBean.getPolicyNo();
                firstName = appYYYYMMBean.getFirstName();
                lastName = appYYYYMMBean.getLastName();
                idCard = appYYYYMMBean.getIdNo();
                premiumAmount = M.addnum(M.addnum(M.addnum(M.addnum(appYYYYMMBean.getLifePremium(), appYYYYMMBean.getExtraPremium()), appYYYYMMBean.getTpdPremium()), appYYYYMMBean.getExtraTpdPremium()), appYYYYMMBean.getAddPremium());
              } 
            } 
            // Keyed by `productCode`. That is the certificate's policy number when a certificate
            // was found, otherwise the plan code from the key.
            MortpolicyBean mortpolicyBean = new PolicyData().getMortpolicyMortgageByPolicyNo(user, productCode);
            if (mortpolicyBean != null) {
              System.out.println("-------------- policyFile ");
              branchCode = utility.adc.Bcc.getAbb799(mortpolicyBean.getName());
              productName = mortpolicyBean.getPlanName();
              tlBranch = mortpolicyBean.getTlbranch();
            } 
            System.out.println("-------------- END MORT GAGE --------------");

          } else {
            // Any group other than BAAC, MORTGAGE and the two NOAPP groups raises an exception
            // carrying the temp policy number. This ends the search, and `result` returns null.
            if (typeGroup.compareTo("MORTGAGE_NOAPP") != 0 && typeGroup.compareTo("BANCA_NOAPP") != 0) {
              throw new Exception(M.stou("เกิดข้อผิดพลาด " + tempPolicyNo));
            }
            policyNo = keys[1];
            productCode = keys[0];
			String age = "";
            System.out.println("planCode :"+productCode);
            System.out.println("policyNo :"+policyNo);
            if("2".compareTo(productType) == 0){
            	if(!PlanType.isConsumerFinanceMRTAPlan(productCode) && !PlanType.isConsumerFinanceOLPlan(productCode)){
            		continue;
            	}
            }	
            // In the NOAPP groups the key's second part is a certificate number. The same retry
            // with `newPolicyNo` applies when the first lookup fails.
            CertBean certBean = new PolicyData().getCertMortgageByCertNo(user, productCode,policyNo);
            if(certBean==null){
            	String tmpplan = utility.service.ConsumerUtility.newPolicyNo(productCode);
            	certBean = new PolicyData().getCertMortgageByCertNo(user, tmpplan,policyNo);
            }
            // Assigned in both branches below, or the record is skipped with `continue`, so it is
            // always set before the shared name lookup.
            String nameID;
            if (certBean != null) {
              policyNo = certBean.getPolicyNo();
              certNo = certBean.getCertNo();
              nameID = certBean.getNameID();
              effectiveDate = certBean.getEffectiveDate();
              productCode = certBean.getPolicyNo();
			  
			   if(!PlanType.isConsumerFinanceMRTAPlan(productCode) && !PlanType.isConsumerFinanceOLPlan(productCode)){
			     System.out.println("ไม่ใช่ ConsumerFinance");
				premiumAmount = M.addnum(M.addnum(M.addnum(M.addnum(certBean.getLifePremium(), certBean.getTpdPremium()),certBean.getAddPremium()), certBean.getExtraPremium()), certBean.getExtraTpdPremium());
      			XTempList ctempRider = new PolicyData().selectCertriderByCertNo(certBean.getPolicyNo(),certBean.getCertNo());
      			for (boolean certriderCount = ctempRider.first(); certriderCount; certriderCount = ctempRider.next()) {
     				if (RiderType.isTPD(ctempRider.get("riderType")) || RiderType.isADD(ctempRider.get("riderType")) || ctempRider.get("riderType").compareTo(M.stou("ททท")) == 0 || ctempRider.get("riderType").compareTo(M.stou("อออ")) == 0) {
     		          continue;
        			}
     				System.out.println("riderType = " + ctempRider.get("riderType") );
     				System.out.println("premium = " + ctempRider.get("premium"));
     				System.out.println("extraPremium = " + ctempRider.get("extraPremium"));
    				premiumAmount = M.addnum(M.addnum(premiumAmount, ctempRider.get("premium")), ctempRider.get("extraPremium"));
    				System.out.println("premiumAmoun rider = "+premiumAmount);
              	}
			  }else
              {
			      System.out.println("is ConsumerFinance :"+nameID);
              	 // In this branch the consumer-finance age and premium are computed only when the
              	 // name record exists. Without it `premiumAmount` keeps its earlier value, and the
              	 // sex may still be blank when passed on.
              	 NameBean nameBean = policyData.getNameMstpersonByNameID(user, nameID);
				 String sex = "";
                if (nameBean != null) {
				  System.out.println("PersonID() :"+nameBean.getPersonID());
                  PersonBean personBean = policyData.getPerSonMstpersonByPersonID(user, nameBean.getPersonID());
                  if (personBean != null) {
                    sex = personBean.getSex();
                  } 
				 
  				 age = M.subnum(M.addnum(certBean.getAge(),certBean.getPayPeriod().substring(0, 2)),"1");
  				 System.out.println("PolicyNo :"+certBean.getPolicyNo());
  				 System.out.println("Mode :"+certBean.getMode());
				 System.out.println("age :"+age);
				 System.out.println("sex :"+sex);
  				 System.out.println("Package :"+certBean.getPackage());
  				  System.out.println("FamilyType :"+certBean.getFamilyType());
  				 System.out.println("CertNo :"+certBean.getCertNo());
  				if (PlanType.isMRTAPAPlan(productCode)) {
  					 Vector riderVector = PlanSpec.getPlan(productCode).riderType("S", age, "2", certBean.getPackage());
  					String sumMPremium = "0";
  					if (riderVector != null && riderVector.elementAt(0) != null) {
  						for (int i2 = 0; i2 < riderVector.size(); ++i2) {
  							sumMPremium = M.addnum(sumMPremium, ((Record)riderVector.elementAt(i2)).get("premium"));
  						}
  						premiumAmount = sumMPremium;
  					}
  				} else {
  						String familyType = certBean.getFamilyType();
  						if(familyType.compareTo("1") != 0){
  							familyType = "2";
  						}
  						System.out.println("CFfamilyType CX :"+familyType);
  						premiumAmount =  MortgageService.getAllConsumerFinance(certBean.getPolicyNo(), certBean.getMode(), age, sex, certBean.getPackage(), familyType, certBean.getCertNo())[0];
  				}
				  System.out.println("premiumAmoun :"+premiumAmount);
                }                
              } 
              MortpolicyBean mortpolicyBean = new PolicyData().getMortpolicyMortgageByPolicyNo(user, productCode);
              if (mortpolicyBean != null) {
                System.out.println("-------------- policyFile ");
                branchCode = utility.adc.Bcc.getAbb799(mortpolicyBean.getName());
                productName = mortpolicyBean.getPlanName();
                tlBranch = mortpolicyBean.getTlbranch();
              } 
              // Refunds for certificate-based NOAPP records use the same policy and certificate
              // key order as the MORTGAGE branch.
              String[] crftemp = getCrftemp(policyNo, certNo, receiveDate);
              refund_premium = crftemp[0];
   			  refund_memo = crftemp[1];            
            } else {
              // Without a certificate, the key's policy number is treated as an ordinary policy.
              // If that is not found either, the record is skipped.
              OrdmastBean ordmastBean = new PolicyData().getOrdmastByPolicyNo(user, policyNo);
              if (ordmastBean != null) {
                policyNo = ordmastBean.getPolicyNo();
                certNo = "";
                effectiveDate = ordmastBean.getEffectiveDate();
                nameID = ordmastBean.getNameID();
                premiumAmount = ordmastBean.getLifePremium();
                tlBranch = ordmastBean.getBranch();
                String nextPeriod = "";
                // The next pay period is only computed when the policy's first status is not "F",
                // and it uses the short year-month format ("O").
                if (!(ordmastBean.getPolicyStatus1().equals("F"))) {
                  nextPeriod = nextPayPeriod(ordmastBean.getPayPeriod(),ordmastBean.getMode(),"O");
                }
                String mode = ordmastBean.getMode();
                // Mode "9" or a blank mode keeps the life premium from the policy record.
                // Otherwise the premium is element 9 of the master-premium answer for the next
                // period, or "0" when no next period was computed.
                if(mode.compareTo("9") == 0||mode.trim().length() == 0){
                
                }else
                if(nextPeriod.length() != 0) {
                  System.out.println("nextPeriod :"+nextPeriod);
                  PolicyService policyService = new PolicyService();
                  premiumAmount = (String)(policyService.rteMasterPremium(new String[]{ordmastBean.getPolicyNo(),nextPeriod}).elementAt(9));
                } else {
                  premiumAmount = "0";
                }
                productName = PlanSpec.getPlan(ordmastBean.getPlanCode()).name();
                branchCode = BankAssure.codeOfBranch(ordmastBean.getBranch());
                
                // When `codeOfBranch` returns "000", the branch name from the branch file is shown
                // instead.
                if (branchCode.compareTo("000") == 0) {
              	  System.out.println("00000000 :");
              	  System.out.println("Branchf :"+ordmastBean.getBranch());
              	  branchCode = getBranchBrafile(ordmastBean.getBranch());
                }
                // Here the refund search is keyed by the key's plan code and the policy number,
                // not by policy number and certificate number.
                String[] crftemp = getCrftemp(productCode, policyNo, receiveDate);
                refund_premium = crftemp[0];
       			 refund_memo = crftemp[1];               
              } else {
                continue;
              }
            }

            // The name and person lookups are shared by both NOAPP paths. When the name is
            // missing, `personID` stays empty and the person lookup runs with it.
            NameBean nameBean = new PolicyData().getNameMstpersonByNameID(user, nameID);
            String personID = "";
            if (nameBean != null) {
              firstName = nameBean.getFirstName();
              lastName = nameBean.getLastName();
              personID = nameBean.getPersonID();
            } 
            PersonBean personBean = new PolicyData().getPerSonMstpersonByPersonID(user, personID);
            if (personBean != null) {
              idCard = personBean.getReferenceID();
            } 
          } 

        } else { 
          // The application is searched first in the cbranch tables and then in the cimb tables.
          // Either bean is converted to a `Record` so the fields below are read the same way.
          NbapplicationBean nbapplicationBean = new UnderwriteData().getNbapplicationCbranchByTempPolicyNo(user, tempPolicyNo);
          layout.bean.cimb.NbapplicationBean nbapplicationBean2 = null;
          Record nbapplication = null;
          if (nbapplicationBean == null) {
            System.out.println("not found tempPolicyNo="+tempPolicyNo+" in nbapplication@cbranch");
            nbapplicationBean2 = new UnderwriteData().getNbapplicationCimbByTempPolicyNo(user, tempPolicyNo);
            if (nbapplicationBean2 != null) {
              nbapplication = NbapplicationRecord.getRecord(nbapplicationBean2);
            } 
          } else {
            nbapplication = layout.bean.cbranch.underwrite.NbapplicationRecord.getRecord(nbapplicationBean);
          } 
          if(nbapplication != null){
         	  // Resets fields that only the certificate or policy lookups below can set, so a miss
         	  // there shows blanks instead of the previous row's values.
         	  certNo = "";
         	  effectiveDate = "00000000"; refund_premium = ""; refund_memo = "";
            policyNo = nbapplication.get("policyNo");
            String salesID = nbapplication.get("salesID");
            productCode = nbapplication.get("planCode");
            premiumAmount = nbapplication.get("totalPremium");
            productName = PlanSpec.getPlan(productCode).name();
            System.out.println("------------------- policyNo : "+policyNo);
            if("2".compareTo(productType) == 0){
	              	if(!PlanType.isConsumerFinanceMRTAPlan(productCode) && !PlanType.isConsumerFinanceOLPlan(productCode)){
	              		continue;
	              	}
            }
            // Bank MRTA plans take the effective date and refunds from the certificate found by
            // policy number. Other plans take them from the ordinary policy record.
            if (PlanType.isBankMRTA(productCode)) {
              System.out.println("planCode :"+productCode);
              System.out.println("policyNo :"+policyNo);
              CertBean certBean = new PolicyData().getCertMortgageByCertNo(user, productCode,policyNo);
              System.out.println("certBean :"+(certBean != null));
              CertBean certBean1 = new PolicyData().getCertMortgageByAppNo(user, productCode, appNo);
              if (certBean != null) {
                policyNo = certBean.getPolicyNo();
                certNo = certBean.getCertNo();
                effectiveDate = certBean.getEffectiveDate();
                productCode = certBean.getPolicyNo();
                String[] crftemp = getCrftemp(policyNo, certNo, receiveDate);
           		 refund_premium = crftemp[0];
           				 refund_memo = crftemp[1];   
                
              }
            } else {
              OrdmastBean ordmastBean = new PolicyData().getOrdmastByPolicyNo(user, policyNo);
              if (ordmastBean != null) {
                policyNo = ordmastBean.getPolicyNo();
                certNo = "";
                productName = PlanSpec.getPlan(ordmastBean.getPlanCode()).name();
                effectiveDate = ordmastBean.getEffectiveDate();
              
                String[] crftemp = getCrftemp(productCode, policyNo, receiveDate);
           		 refund_premium = crftemp[0];
           				 refund_memo = crftemp[1];
              
              }
            } 
            // Characters 1 to 3 of the parent structure ID give the branch abbreviation, and the
            // same positions of the distributor's own structure ID give the TL branch. For example
            // "A123…" yields "123".
            DistributorBean distributorBean = new UnderwriteData().getDistributorBySalesID(user, salesID);
            String parentStrId = "";
            if (distributorBean != null) {
              parentStrId = distributorBean.getParentStrID();          
              branchCode = BankAssure.abb(parentStrId.substring(1, 4));
              tlBranch = distributorBean.getStrID().substring(1, 4);
            } 
            // The insured person is read from cbranch first and then cimb, mirroring the
            // application lookup above.
            NbinsuredBean nbinsuredBean = new UnderwriteData().getNbinsuredCbranchByTempPolicyNo(user, tempPolicyNo);
            layout.bean.cimb.NbinsuredBean nbinsuredBean2 = null;
            Record nbinsured = null;
            if (nbinsuredBean == null) {
              System.out.println("not found temppolicyNo="+tempPolicyNo+" in nbinsured@cbranch");
              nbinsuredBean2 = new UnderwriteData().getNbinsuredCimbByTempPolicyNo(user, tempPolicyNo);
              if (nbinsuredBean2 != null) {
                nbinsured = NbinsuredRecord.getRecord(nbinsuredBean2);
              } 
            } else {
              nbinsured = layout.bean.cbranch.underwrite.NbinsuredRecord.getRecord(nbinsuredBean);
            } 
            firstName = nbinsured.get("firstName");
            lastName = nbinsured.get("lastName");
            idCard = nbinsured.get("idNo");        
            // `getFullPlanCode` returns its argument unchanged, so the plan code is reported as
            // stored.
            productCode = getFullPlanCode(productCode);
              System.out.println("\n");
          }   

          // When a call-without-application record exists, it overrides whatever the application
          // branch set. The temp number is shown in parentheses as the policy number, the premium
          // is "0", and product, branch and refund fields are cleared.
          CallnoappBean callnoappBean = new BccCenter().getCallnoappByGenNo(user, tempPolicyNo);
          if (callnoappBean != null) {
            String bankCode = callnoappBean.getBankCode();
            branchCode = BankAssure.abb(bankCode);
            firstName = callnoappBean.getFirstName();
            lastName = callnoappBean.getLastName();
           	policyNo = "(" + tempPolicyNo + ")";
           	idCard = callnoappBean.getCitizenID();
            
            premiumAmount = "0";
            
            certNo = "";
            branch = "";
            productName = "";
            productCode = ""; 
            effectiveDate = "00000000";
            promotionCode = ""; 
            backDate = "";
            tlBranch = ""; 
            refund_premium="";
            refund_memo="";
          } 
        }        
        EmployeeInfo employeeInfo = new EmployeeInfo();
        // The display name joins elements 6 and 7 of the employee search result with a space.
        String[] resultEmployee = EmployeeInfo.searchEmployeeInfo(userID,PublicRte.isRemote());
        String userNameUser = resultEmployee[6] + " " + resultEmployee[7];
        System.out.println("userID :"+userID);
        String assignGroup = utility.adc.Bcc.getPriorityBCCUser(userID);
        System.out.println("policyNo :"+policyNo);
        String levelInfo = getLevelInfo(assignGroup);
        // The channel is only recomputed when a TL branch is known. With a blank TL branch,
        // `branch` keeps its previous value.
        if (tlBranch.trim().length() != 0) {
          branch = BankAssure.getGroupPartnerShortNameByTLbranch(tlBranch);
        }
        System.out.println("channel :"+branch);
        
        // Computed before `status1` is translated on the next line, so it receives the raw status
        // code. `followUp` is always empty here and fills the interaction argument.
        String calltype2 = getStatus2(callType1, status1, followUp, status2);
        status1 = getStatus1(status1);
        // Both call types are translated from the raw cursor values, which keeps them independent
        // of the local copies.
        callType1 = getCallType1(callcanxXT.get("callType1"));
        callType2 = getCallType2(callcanxXT.get("callType1"), callcanxXT.get("callType2"));
        
        // Joins every detail line for this call and status time, each ending with a newline.
        // `interact` is cleared after the row is added so details do not pile up across rows.
        XTempList callNoDet = new SelectCalldetailBcc().selectByTempPolicyNo(tempPolicyNo, statusDate, statusTime);
        for (boolean callNoAppTriD = callNoDet.first(); callNoAppTriD; callNoAppTriD = callNoDet.next()) {
          interact += callNoDet.get("detail") + "\n";
        }
        
        if (M.itis(policyNo, '0')) {
          policyNo = "(" + tempPolicyNo + ")";
        }
        
        // Builds 25 columns whose order must match the headings in the trailing comments. Both
        // first and last name are reported, under the same name heading.
        reportList.add(i,new String[]{transDate, //"วันที่รับเรื่อง/ ข้อมูล"
        									productGroup, //"ประเภทผลิตภัณฑ์"
        									userNameUser, //"ผู้ให้บริการ"
        									levelInfo, //"ระดับงาน"
        									policyNo, //"เลขกรมธรรม์/ เลขที่ใบรับประกัน"
        									certNo, //"เลขกรมธรรม์ Mortgage"
        									idCard, //"เลขที่บัตร"
        									firstName, //"ชื่อ-นามสกุล"
        									lastName, //"ชื่อ-นามสกุล",
        									branch, //"ช่องทาง/ ประเภทธุรกิจ"
        									branchCode, //"รหัสสาขา/ รหัสผู้แทน"
        									productName, //"แบบประกัน"
        									productCode,//"รหัส Plan Code"
        									effectiveDate,//"วันที่กรมธรรม์/ สัญญา/เอกสารมีผล"
        									callType1,//"สาเหตุ Call type"
									        callType2,//"เหตุผล Call Type2"
									        followUp,
									        interact,//"ผลการติดต่อ"
									        status1,//" Status"
									        calltype2,
									        premiumAmount,//"เบี้ยลูกค้า ณ ปัจจุบัน"
									        promotionCode,
									        backDate,
									        refund_premium,//"เบี้ยคืน/ คืนค่าใช้จ่าย"
									        refund_memo//"หมายเหตุ"
        								});
        i++;
        interact = "";
        System.out.println("\n\n");
      }
    }
    System.out.println("SUCCESS SEARCH REPORT");
    // Logs every column of every row, indexed by column number, before returning.
    for(int row=0;row<reportList.size();row++){
    	String[] reportTest = reportList.get(row);
    	for(int j=0;j<reportTest.length;j++){
    		System.out.println("data v : "+j+" : "+reportTest[j]);
    	}
    	System.out.println("-------------------------"+row);
    }
    return reportList;
  }
    /**
     * Returns the branch name from the first space found at or after index 1, keeping that space.
     * For example "X Branch" gives " Branch". No record gives "", and the name must contain such a
     * space or `substring` throws.
     */
    String getBranchBrafile(String branch) throws Exception{
    	XTempList brafileXT = new CommontableData().getBrafileByBranch(branch);
        if (brafileXT.first()) {
          String branchName = brafileXT.get("branchName");
          return branchName.substring(branchName.indexOf(' ', 1));
        } 
    	return "";
    }

  /**
   * A blank priority gives an empty level. Otherwise the value must parse as an integer: 1 maps to
   * "Non BCC", 2 to "Retention", 7 to 9 to "BCC User", and any other number to "".
   */
  public String getLevelInfo(String assignGroup) {
    String levelInfo = "";
    System.out.println("priority :"+assignGroup);
    if(assignGroup.trim().length() == 0){
    	return levelInfo;
    }
    switch(Integer.parseInt(assignGroup)){
      case 1:
        levelInfo = M.stou("Non BCC");
        break;
      case 2:
        levelInfo = M.stou("Retention");
        break;
      case 7:
      case 8:
      case 9:
       levelInfo = M.stou("BCC User");
       break;
      default:
    }
     System.out.println("priority :"+assignGroup +" : "+levelInfo);
    return levelInfo;
  }
  
  
  /**
   * Calls `planCodes` for the group before looking up the plan and discards its result. It returns
   * the code and the plan name separated by three spaces.
   */
  public static String getPlanCode(char group, String planCode) {
    PlanSpec.planCodes(group);
    TLPlan tlPlan = PlanSpec.getPlan(planCode);
    return planCode + "   " + tlPlan.name();
  }

  int countDay(String transDate1, String transDate2) throws Exception {
    return RteReportAgentPerformance.countBetweenDate(transDate1, transDate2);
  }

  /**
   * Positions the callmaster file at the first key not below temp policy + date + "000000". It
   * walks forward while both temp policy and transaction date still match, counting records whose
   * two call types equal the given ones.
   */
  int countDuplicate(String checkDate, String checkTempPolicy, String checkCallType1, String checkCallType2) throws Exception {
    int countDupli = 0;
    Mrecord callmaster2 = CFile.opens("callmaster@bcc");
    System.out.println("do  counting !");
    for (boolean callmaster2Count = callmaster2.equalGreat(checkTempPolicy + checkDate + "000000"); callmaster2Count; callmaster2Count = callmaster2.next()) {
      System.out.println(callmaster2.get("tempPolicyNo") + "compare" + checkTempPolicy);
      System.out.println(callmaster2.get("transDate") + "compare" + checkDate);
      System.out.println(callmaster2.get("callType1") + "compare" + checkCallType1);
      System.out.println(callmaster2.get("callType2") + "compare" + checkCallType2);
      if (!(callmaster2.get("tempPolicyNo").compareTo(checkTempPolicy) == 0) || !(callmaster2.get("transDate").compareTo(checkDate) == 0)) {
        System.out.println("out of counting !");
        break;
      }
      if (callmaster2.get("callType1").compareTo(checkCallType1) == 0 && (callmaster2.get("callType2").compareTo(checkCallType2) == 0)) {
        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>add count 1 !");
        countDupli++;
      }
    }
    System.out.println("this round count result is :"+countDupli);
    return countDupli;
  }

  /**
   * Inclusive range test by plain string comparison, which orders dates correctly only for
   * fixed-width year-first strings. For example "20240105" lies between "20240101" and "20240131".
   */
  public static boolean checkDateBorder(String transDate1, String transDate2, String checkDate) {
    if (transDate1.compareTo(checkDate) <= 0 && (checkDate.compareTo(transDate2) <= 0)) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * A user ID for which `M.itis(userID, '0')` holds gives an empty name. Any other ID is looked up
   * through `EmployeeInfo`.
   */
  String getUserName(String userID) {
    if (M.itis(userID, '0')) {
      return new String("");
    } else {
      return EmployeeInfo.getUserName(userID);
    }
  }

  String getFullPlanCode(String planCode) {
    return planCode;
  }

  /**
   * The call type, title and status helpers below all delegate to the shared Bcc utility with the
   * "CX" context.
   */
  String getCallType1(String callType1) {
    return utility.adc.Bcc.getCallType1(callType1, "CX");
  }

  String getCallType2(String callType1, String callType2) {
    return utility.adc.Bcc.getTitle(callType1, callType2,"CX");
  }

  String getStatus1(String status1) {
    return utility.adc.Bcc.getStatus1(status1,"CX");
  }

  String getStatus2(String callType1, String status1, String interact, String status2) {
    // Passes an empty string as the fifth argument of `Bcc.getStatus2`.
    return utility.adc.Bcc.getStatus2(callType1, status1, interact, status2, "", "CX");
  }

  /**
   * Sums `refundPremium` over records of codes C, R and F, first in the current refund table and
   * then in its history table. Only records whose transaction date equals `transDate` are counted.
   * The memo is the remark of the last matching record in that order, and with no match both
   * values stay "".
   */
  public String[] getCrftemp(String planCode, String policyNo, String transDate) throws Exception {
	  String refundPremium = "";
	  String refundMemo = "";
	  System.out.println("planCode CX :"+planCode);
	  System.out.println("policyNo CX :"+policyNo);
	  XTempList crftempCXT = new POSData().selectCrftempNewserviceByCertNo("C",planCode,policyNo);
	  for (boolean crftempCXTCount = crftempCXT.first(); crftempCXTCount; crftempCXTCount = crftempCXT.next()) {
	    if (transDate.compareTo(crftempCXT.get("transactionDate")) == 0) {
	       refundPremium = M.addnum(refundPremium,crftempCXT.get("refundPremium"));
	       refundMemo = crftempCXT.get("remark");
	    } 
	  }
	  crftempCXT = new POSData().selectCrftempNewserviceByCertNo("R",planCode,policyNo);
	  for (boolean crftempCXTCount = crftempCXT.first(); crftempCXTCount; crftempCXTCount = crftempCXT.next()) {
		    if (transDate.compareTo(crftempCXT.get("transactionDate")) == 0) {
		       refundPremium = M.addnum(refundPremium,crftempCXT.get("refundPremium"));
		       refundMemo = crftempCXT.get("remark");
		    } 
	   }
	  crftempCXT = new POSData().selectCrftempNewserviceByCertNo("F",planCode,policyNo);
	  for (boolean crftempCXTCount = crftempCXT.first(); crftempCXTCount; crftempCXTCount = crftempCXT.next()) {
		    if (transDate.compareTo(crftempCXT.get("transactionDate")) == 0) {
		    	refundPremium = M.addnum(refundPremium,crftempCXT.get("refundPremium"));
		    	refundMemo = crftempCXT.get("remark");
		    } 
	   }
	  
	  System.out.println("refundPre crftemp CX :"+refundPremium);
	  System.out.println("refundMemo crftemp CX :"+refundMemo);
	  
	  crftempCXT = new POSData().selectHiscrftempNewserviceByCertNo("C",planCode,policyNo);
	  for (boolean crftempCXTCount = crftempCXT.first(); crftempCXTCount; crftempCXTCount = crftempCXT.next()) {
		    if (transDate.compareTo(crftempCXT.get("transactionDate")) == 0) {
		       refundPremium = M.addnum(refundPremium,crftempCXT.get("refundPremium"));
		       refundMemo = crftempCXT.get("remark");
		    } 
		  }
		  crftempCXT = new POSData().selectHiscrftempNewserviceByCertNo("R",planCode,policyNo);
		  for (boolean crftempCXTCount = crftempCXT.first(); crftempCXTCount; crftempCXTCount = crftempCXT.next()) {
			    if (transDate.compareTo(crftempCXT.get("transactionDate")) == 0) {
			       refundPremium = M.addnum(refundPremium,crftempCXT.get("refundPremium"));
			       refundMemo = crftempCXT.get("remark");
			    } 
		   }
		  crftempCXT = new POSData().selectHiscrftempNewserviceByCertNo("F",planCode,policyNo);
		  for (boolean crftempCXTCount = crftempCXT.first(); crftempCXTCount; crftempCXTCount = crftempCXT.next()) {
			    if (transDate.compareTo(crftempCXT.get("transactionDate")) == 0) {
				    	refundPremium = M.addnum(refundPremium,crftempCXT.get("refundPremium"));
				    	refundMemo = crftempCXT.get("remark");
			    } 
		   }
		  System.out.println("refundPre hiscrftemp CX :"+refundPremium);
		  System.out.println("refundMemo hiscrftemp CX :"+refundMemo);
		  return new String[]{refundPremium,refundMemo};
  }
  
  /**
   * Type "I" reads a four-digit year and a month and returns "MM/YYYY" one month later, rolling
   * "12" over to "01" of the next year. Other types read a two-digit year and the rest as a
   * counter: mode 0 rolls after 12, mode 1 advances the year, mode 2 rolls after 02, mode 4 rolls
   * after 04, and any other mode returns the period unchanged. For example "1212" with mode '0'
   * gives "1301", and "1202" with mode '2' gives "1301".
   */
  String nextPayPeriod(String payPeriod, String payMode,String policyType) {
    String nextPayPeriod = "";

    if (policyType.equals("I")) {
      String year = payPeriod.substring(0, 4);
      String month = payPeriod.substring(4);
      if (M.cmps(month, "12") == 0) {
        month = "01";
        year = M.inc(year);
      } else {
        month = M.inc(month);
      }
      nextPayPeriod = month + "/" + year;
    } else {
      String year = payPeriod.substring(0, 2);
      String month = payPeriod.substring(2);
      switch(payMode.charAt(0)) {
        case '0':
          month = M.inc(month);
          if (M.cmps(month, "12") > 0) {
            month = "01";
            year = M.inc(year);
          }
          break;
        case '1':
          year = M.inc(year);
          break;
        case '2':
          month = M.inc(month);
          if (M.cmps(month, "02") > 0) {
            month = "01";
            year = M.inc(year);
          }
          break;
        case '4':
          month = M.inc(month);
          if (M.cmps(month, "04") > 0) {
            month = "01";
            year = M.inc(year);
          }
          break;
         default:
      }
      nextPayPeriod = year + month;
    }
    return nextPayPeriod;
  }

  /**
   * Runs the search with the two dates and the product type from the command line. The returned
   * list is discarded, and the rows are only seen in the log output.
   */
  public static void main(String[] args) throws Exception{
	  String transDate1 = args[0];
	  String transDate2 = args[1];
	  String prod = args[2];
	  RteReportViewAllCX fileRte = new RteReportViewAllCX();
	  fileRte.searchReport(transDate1, transDate2, prod);
  }
}
