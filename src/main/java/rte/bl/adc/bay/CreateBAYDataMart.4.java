package rte.bl.adc.bay;

import insure.PlanSpec;
import insure.PlanType;
import insure.RiderPlan;
import insure.RiderSpec;
import insure.RiderType;
import insure.TLPlan;

import java.io.FileOutputStream;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.Record;
import utility.address.AddressFnc;
import utility.cfile.TempFile;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.support.TextUtility;
import utility.underwrite.BankAssure;
import utility.underwrite.UnderwrtMsg;

   class CreateBAYDataMart
   {
       RactionFlow racf = new RactionFlow();
       Mrecord  bmsFile;
       Mrecord  bmvFile;
       Mrecord  bdtFile;
       Mrecord  ordFile;
       Mrecord  insFile;
       Mrecord  adrFile;
       Mrecord  nbFile;
       Mrecord  disFile;
       Mrecord  billFile;
       Mrecord  payinFile;
       Mrecord  gdFile;
       Mrecord  nbgFile;
       Mrecord  phFile;
       Mrecord  bbFile;
       Mrecord  rpFile;
       Mrecord  fcFile;
       Mrecord  fcdFile;
       FileOutputStream foACF;
       UnderwrtMsg ctxt ;
       String yyyymmdd;
       String bankCode;

       /**
        * Advanced once for every line written to foACF.
        */
       String countACF="0000000000";

       TempFile afTmp;
       /**
        * Counters 0-3 and premium sums 4-7 follow the status order S, P, R, A used at the end of
        * writeOutputActionFlow.
        */
       String[] recActionFlow = {"000000000","000000000","000000000","000000000","000000000000.00","000000000000.00","000000000000.00","000000000000.00"};
      
       String[] installment=null;
       boolean daily=false;
  
       /**
        * Builds and writes one action-flow line for a policy or rider, using the temp file to skip
        * unchanged cases. status, substatus and pflag must be non-empty, and prem needs at least
        * two entries.
        */
       void writeOutputActionFlow(String start, String pflag,String plan,
                                  String status,String substatus,boolean approved,
                                  String sumins,String[] prem,
                                  Record dstran,String oldrefno,String seqpayment
                                  ) throws Exception
        {
          // Outside daily mode nothing is written and the temp file is not touched.
          if (!daily) return;

          // For a status starting with 'R', the cancelDate test can end the call before the temp
          // file or output is touched.
          if (status.charAt(0)=='R')
          {
              if (!M.itis(bmvFile.get("cancelDate"),'0')) return;
          }

          String polno = nbFile.get("policyNo");
          // When the temporary number maps to a real policy, that policy number is used both in
          // the dedup key and in the output.
          if (rpFile.equal(bmvFile.get("tempPolicyNo"))) polno = rpFile.get("policyNo");
          String totprem = M.addnum(prem[0],prem[1]);

          String seqstatus ="1";
          String refno="";
          // payment sequence kept in the temp action-flow file
          String seqpay ="1";

          // The reference is compared when deduplicating, so a new dstran reference makes the row
          // count as changed.
          if (dstran != null) refno = dstran.get("reference");
          else refno = oldrefno;
          System.out.println("In WriteOutputActionFlow:"+polno+" "+plan+" "+status);
          // Rows are deduplicated per key of flag, policy number and plan (plan filled to width 4
          // by TextUtility.fillString), so a rerun over the same data adds no second line for an
          // unchanged case.
          if (afTmp.equal(pflag+polno+TextUtility.fillString(plan,4,false)))
          {
              System.out.println("Found Not Write WriteOutputActionFlow:"+polno+" "+plan+" "+status);
              // If status, sub-status, total premium and reference all match the stored row, the
              // call returns here and no output line is written.
              if ((afTmp.get("status").compareTo(status)==0)&&(afTmp.get("subStatus").compareTo(substatus)==0)
                      &&(M.cmps(afTmp.get("totPrem"),totprem)==0)&&(afTmp.get("refNo").compareTo(refno)==0)) return;
              else
              {
                  // A change of premium or reference resets the stored seqPayment to seqpay, which
                  // is always "1" here.
                  if (!((M.cmps(afTmp.get("totPrem"),totprem)==0)&&(afTmp.get("refNo").compareTo(refno)==0))) afTmp.set("seqPayment",seqpay);
                  if ((afTmp.get("status").compareTo(status)!=0)||(afTmp.get("subStatus").compareTo(substatus)!=0))
                  {
                    // Only a change of status or sub-status moves seqStatus on. When just the
                    // premium or reference changed, seqstatus stays "1" for the line written,
                    // while the stored seqStatus keeps its count.
                    seqstatus = M.addnum(afTmp.get("seqStatus"),"1");
                    afTmp.set("seqStatus",seqstatus);
                  }
                  afTmp.update();
              }
          }
          else
          {
             System.out.println("Not Found Insert Tmp ActionFlow:"+polno+" "+plan+" "+status+" "+substatus);
             // A key seen for the first time starts both sequences at "1".
             afTmp.newRecord();

             afTmp.set("polFlag",pflag);
             afTmp.set("policyNo",polno);
             afTmp.set("contract",plan);
             afTmp.set("status",status);
             afTmp.set("subStatus",substatus);
             afTmp.set("seqStatus",seqstatus);
             afTmp.set("seqPayment",seqpay);
             afTmp.set("totPrem",totprem);
             afTmp.set("refNo",refno);
             afTmp.add();
          }

          System.out.println("OK WriteOutputActionFlow:"+polno+" "+plan+" "+status);

          // plans is read from nbFile's planCode before the ordinary-file block below may
          // overwrite it, so main-plan terms and rider pay years use the plan as first loaded.
          TLPlan plans = PlanSpec.getPlan(nbFile.get("planCode"));
          // racf is shared by every call and is filled with ' ' before any field is set. Later
          // checks such as the blank tests on the phone fields depend on that starting state.
          racf.set(' ');
          racf.set("COMPANY_NAME","TL");
          racf.set("SEGMENT","Prov");

          //==================PRODUCER  ==================
          String dcode;
          // Key 0 is used for the seller lookup by salesID. The switch to key 3 further down stays
          // in force for the department and both region lookups, so the LEAD block has to reselect
          // key 0.
          disFile.start(0);
          if (disFile.equal(nbFile.get("salesID")))
          {
             // Normal Get Seller From BanCasurrance Agent ID
             dcode = disFile.get("parentStrID");
             // parentStrID must be at least 9 characters long, or substring throws. sc1 is the 5
             // characters at positions 4 to 8.
             String sc1 = disFile.get("parentStrID").substring(4,9);
             // This drops the first two characters, and the next step strips leading zeros. For
             // example "EM00012345" gives "12345", and an ID of only zeros after the prefix gives
             // "".
             String sc2 = disFile.get("employeeID").substring(2);
             BankAssure.dsEmpID(bankCode,disFile.get("employeeID"));
             sc2 = sc2.replaceFirst("^0*", "");
             racf.set("BR_ID",sc1);
             racf.set("SELLER_ID",sc2);

             disFile.start(3);
             if (( bmvFile.get("smeCode").trim().length() != 0)&&( !M.itis(bmvFile.get("smeCode"),'0') ))
             {
               String[] rdm = BankAssure.getMapSMECode(bmvFile.get("smeCode").trim());
               racf.set("DEPT_CODE",rdm[1]);
               if (disFile.equal("B"+bankCode+rdm[0]+"V"))  racf.set("DEPT_NAME",disFile.get("firstName").trim()+disFile.get("lastName").trim());
             }

             //=============Data For BAY Get BMID From BBlank==============
             // translate code for close branch
             if ((bankCode.compareTo(BankAssure.BAY)==0)||(bankCode.compareTo(BankAssure.CIMB)==0))
             {
            	// For BAY and CIMB the branch code is translated before the bbFile lookup below,
            	// so the manager ID comes from the translated branch.
            	sc1 = forCloseBranch(bankCode,sc1); 
                racf.set("BR_ID",M.setlen(sc1,4));
             }

             if (bbFile.equal(bankCode+sc1))
             {
               String s5 = bbFile.get("managerID");
               s5 = s5.replaceFirst("^0*", "");
               racf.set("BM_ID",s5);
             }

             // This climbs two levels from the seller's parent. The region row is the parent of
             // the parent, and its strID must be at least 9 characters for substring(5,9).
             if (disFile.equal(dcode))
             {
               dcode = disFile.get("parentStrID");
               System.out.println("Comm==========="+"GetRegion:"+"dCode:"+dcode);
               if (disFile.equal(dcode))
               {
               // region level found
                System.out.println("Comm==========="+"GetRegion:"+"Region:"+disFile.get("strID"));
                racf.set("REGION",disFile.get("strID").substring(5,9));
                String s5 = disFile.get("employeeID").substring(2);
                s5 = s5.replaceFirst("^0*", "");
                racf.set("RM_ID",s5);
               }
             }
             racf.set("DM_ID","00000000");
          }
          //==================END PRODUCER  ==================

          //==================LEAD
          disFile.start(0);
          System.out.println("ACF==========A");
          if (disFile.equal(nbFile.get("originSalesID")))
          {
            String sc2 = disFile.get("employeeID").substring(2);
            sc2 = sc2.replaceFirst("^0*", "");
            racf.set("LEAD_ID",sc2);
          } 
          
          System.out.println("ACF==========B");
          //==================POLICY No
          if (rpFile.equal(bmvFile.get("tempPolicyNo")))
         	 racf.set("POLICY_NO",rpFile.get("policyNo"));

          //==================BANCCASURRANCE CUST TYPE
          racf.set("BANC_CUST_TYPE","Reg");
          racf.set("INCOME","");
          if (bdtFile.equal(nbFile.get("tempPolicyNo")))
          {    if (bdtFile.get("appStaffID").trim().length() > 0) racf.set("BANC_CUST_TYPE","BAY");
               String staf = bdtFile.get("marriageStatus");
               // Marital code 1->S, 2->D, 3->W, and any other non-blank code maps to M.
               if (staf.trim().length() > 0) racf.set("MARITAL_STATUS", (staf.charAt(0)=='1')?"S":(staf.charAt(0)=='2')?"D":(staf.charAt(0)=='3')?"W":"M");
               if ((bdtFile.get("income").trim().length()!= 0)&&(!M.itis(bdtFile.get("income"),'0'))) racf.set("INCOME",M.multiply(bdtFile.get("income"),"1",0));
               racf.set("EMAIL",bdtFile.get("contactEmail"));
          }
          String payPeriod = "0101";
          //============================================================================================================
          // take plan, mode and effective date from the ordinary policy file when present

          if ((!PlanType.isBankMRTA(nbFile.get("planCode")))&&(ordFile.equal(nbFile.get("policyNo"))))
          {
              // This writes into nbFile's current record buffer. Every later read of planCode,
              // mode and effectiveDate in this call sees the ordinary policy's values.
              nbFile.set("planCode",ordFile.get("planCode"));
              nbFile.set("mode",ordFile.get("mode"));
              nbFile.set("effectiveDate",ordFile.get("effectiveDate"));
              payPeriod = ordFile.get("payPeriod");
          }

          //==================CUSTOMER REF No
          racf.set("CUST_REF_NO","");

          //==================PRODUCT CODE
          racf.set("PROD_CODE",plan);

          //==================DESCRIPTION
          System.out.println("ACF==========C");
          // A flag starting with 'M' takes the name and term from the main plan. Any other flag
          // treats plan as a rider code.
          if (pflag.charAt(0)=='M')
          {
        	System.out.println("ACF==========D");
            racf.set("PROD_NAME",BankAssure.chPlanName(bankCode,plan));
            racf.set("INS_TERM", M.edits(plans.endowmentYear(insFile.get("age"))));
          }
          else
          {
        	System.out.println("ACF==========E"+plan); 
        	RiderPlan planr = RiderSpec.riderType(plan.trim());
            racf.set("PROD_NAME",getRiderName(planr,plan.trim()));
            racf.set("INS_TERM",M.edits(planr.endowmentYear(insFile.get("age"),plans.endowmentYear(insFile.get("age")),plans.payYear(insFile.get("age")),nbFile.get("effectiveDate"),nbFile.get("mode"))));
            // KB riders take the parent age from the benefit rider file
            System.out.println("ACF==========F");
            // A KB rider's term is recomputed with a parent age, overriding the INS_TERM set just
            // above. The age comes from gdFile by policyNo, then nbgFile by tempPolicyNo, and
            // otherwise falls back to the insured's own age.
            if (RiderType.isKb(plan.trim()))
            {
                String kage=insFile.get("age");
                if (gdFile.equal(nbFile.get("policyNo"))) kage = gdFile.get("parentAge");
                // support nbgFile
                else if (nbgFile.equal(nbFile.get("tempPolicyNo"))) kage = nbgFile.get("age");
                racf.set("INS_TERM",M.edits(planr.endowmentYear(insFile.get("age"),kage,plans.payYear(insFile.get("age")),nbFile.get("effectiveDate"),nbFile.get("mode"))));
            }

            System.out.println("ACF==========J");
          }
          racf.set("POLICY_TYPE_FLAG",pflag);

          //===========================================================================================
          if ((bmvFile.get("CIF").trim().length()!= 0)&&(!M.itis(bmvFile.get("CIF"),'0')))
           racf.set("CIF",bmvFile.get("CIF"));

          //====================BAYDATE===================
          racf.set("STATUS",status);
          //=========
          racf.set("SUB_STATUS",substatus);
          //====================BAYDATE===================
          racf.set("STATUS_DATE",DateInfo.toAD(start));
          //====================BAYDATE===================

          //====================BAYTIME===================
          racf.set("STATUS_TIME","000000");

          //====================BAYNUM====================
          racf.set("STATUS_SEQUENCE",seqstatus);
          racf.set("SUM_INSURED",sumins);

          racf.set("MODE_OF_PAYMENT",bayMode(nbFile.get("mode")));

          //NUMBER PAYMENT MONTH
          racf.set("TIME_MODE_OF_PMT",seqpayment);

          //====================BAYDATE===================
          racf.set("PAYMENT_SEQUENCE",seqpayment);

          //====================BAYDATE===================
          racf.set("PAYMENT_DATE",DateInfo.toAD(bmvFile.get("paymentDate")));

          //====================CASH,TRF,CR===================
          racf.set("PAYMENT_METHOD","");
          System.out.println("ACF==========K");
          if (M.itis(bmvFile.get("paymentDate"),'0')) racf.set("PAYMENT_DATE","");
          
          // The payment method is decided in this order: dstran's payMethod if non-blank, then the
          // billing txCode, then the payin transType. The billing mapping is CRC->CR, HTR->TRF and
          // CLQ->CHQ, and any other code passes through unchanged. For MRTA plans the method can
          // still be replaced further down.
          if ((dstran!=null) && (dstran.get("payMethod").trim().length()!=0))
          {
             racf.set("PAYMENT_METHOD",dstran.get("payMethod"));
          }
          else
          {
            if (billFile.equal(nbFile.get("tempPolicyNo")))
            {
               racf.set("PAYMENT_METHOD",billFile.get("txCode"));
               if (billFile.get("txCode").compareTo("CRC")==0) racf.set("PAYMENT_METHOD","CR");
               else if (billFile.get("txCode").compareTo("HTR")==0) racf.set("PAYMENT_METHOD","TRF");
               else if (billFile.get("txCode").compareTo("CLQ")==0) racf.set("PAYMENT_METHOD","CHQ");
            }
            else if (payinFile.equalGreat(nbFile.get("tempPolicyNo")))
            {
                 // equalGreat may land on a later key, so this check keeps only a payin record for
                 // this exact tempPolicyNo.
                 if (payinFile.get("tempPolicyNo").compareTo(nbFile.get("tempPolicyNo"))==0)
                 {
                  if ((payinFile.get("transType").compareTo("REF")==0)||(payinFile.get("transType").compareTo("HTR")==0))
                    racf.set("PAYMENT_METHOD","TRF");
                  else if (payinFile.get("transType").compareTo("CLQ")==0)
                    racf.set("PAYMENT_METHOD","CHQ");
                  else if (payinFile.get("transType").compareTo("CRC")==0)
                    racf.set("PAYMENT_METHOD","CR");
                  else
                    racf.set("PAYMENT_METHOD","CSH");
                 }
            }
          }
          //====================DISCOUNT_FLAG===================

          if (M.itis(nbFile.get("payDate"),'0'))
          {
              // A zero payDate blanks the payment date and method even when an earlier step set
              // them.
              racf.set("PAYMENT_DATE","");
              racf.set("PAYMENT_METHOD","");
          }
          racf.set("DISCOUNT_FLAG","N");
          racf.set("DISCOUNT_PERCENT","0.0");
          //===============================================PREMIUM=============================================
          System.out.println("BeforeCalPolicyAge:");
          System.out.println("BeforeCalPolicyAge:"+nbFile.get("planCode"));
          String nage = DateInfo.calyymmdd(nbFile.get("effectiveDate"),start);
          String polage;
          if (M.cmps(nage.substring(2),"0") > 0) polage=M.inc(nage.substring(0,2));
          else polage=nage.substring(0,2);

          System.out.println("CalPolicyAge:"+polage);

          racf.set("PREMIUM",prem[0]);

          racf.set("EXTRA_PREMIUM",prem[1]);

          racf.set("TOTAL_PREMIUM",M.multiply(totprem,"1",2));
          System.out.println("Total_Premium:"+racf.get("TOTAL_PREMIUM"));
          //===============================================INSURED============================================
          System.out.println("Check INSFile null?");
          System.out.println("Check INSFile:"+(insFile==null));

          racf.set("INSURED_TITLE",Prename.getAbb(insFile.get("preName").trim()));

          racf.set("INSURED_FIRST_NAME",insFile.get("firstName"));

          racf.set("INSURED_LAST_NAME",insFile.get("lastName"));

          racf.set("INSURED_CITIZEN_ID",insFile.get("idNo"));

          racf.set("DOB",DateInfo.toAD(insFile.get("birthDate")));

          //===========================================================================================
          racf.set("NATIONALITY","TH");
          // With card type "04" and an ID longer than 3 characters, nationality comes from the
          // ID's first three characters.
          if ((nbFile.get("cardType").compareTo("04")==0)&&(insFile.get("idNo").trim().length()>3))
             racf.set("NATIONALITY",mapNational(insFile.get("idNo").substring(0,3)));

          racf.set("GENDER",insFile.get("sex"));

          racf.set("OCCUPATION",ctxt.getTextByID(nbFile.get("occupationCode")));

          //===========================================================================================
          System.out.println("Check AdrFile ??");
          System.out.println("Check AdrFile:"+(adrFile==null));

          // The I1 address fills both the contact and the register fields. An I2 row, when
          // present, overwrites the register fields, and a non-blank country code other than "THA"
          // replaces them with the foreign address.
          if (adrFile.equal(nbFile.get("tempPolicyNo")+"I1"))
          {

             //===========================================================================================
             racf.set("INSURED_CONTACT_ADDRESS1",AddressFnc.formatFieldAddress(adrFile.get("address")));

             String[] sval = AddressFnc.formatTAP(false,adrFile.get("tumbon"));

             racf.set("INSURED_CONTACT_ADDRESS2",(sval[0]+" "+sval[1]));

             racf.set("INSURED_CONTACT_ADDRESS3",sval[2]);

             racf.set("INSURED_CONTACT_ZIPCODE",adrFile.get("zipCode"));

             //===========================================================================================
             racf.set("INSURED_REGISTER_ADDRESS1",AddressFnc.formatFieldAddress(adrFile.get("address")));

             sval = AddressFnc.formatTAP(false,adrFile.get("tumbon"));

             racf.set("INSURED_REGISTER_ADDRESS2",(sval[0]+" "+sval[1]));

             racf.set("INSURED_REGISTER_ADDRESS3",sval[2]);
             racf.set("INSURED_REGISTER_ZIPCODE",adrFile.get("zipCode"));
          }

          if (adrFile.equal(nbFile.get("tempPolicyNo")+"I2"))
          {
               //===========================================================================================
               racf.set("INSURED_REGISTER_ADDRESS1",AddressFnc.formatFieldAddress(adrFile.get("address")));

               String[] sval = AddressFnc.formatTAP(false,adrFile.get("tumbon"));

               racf.set("INSURED_REGISTER_ADDRESS2",(sval[0]+" "+sval[1]));

               racf.set("INSURED_REGISTER_ADDRESS3",sval[2]);

               racf.set("INSURED_REGISTER_ZIPCODE",adrFile.get("zipCode"));

               // overseas address
               if ((adrFile.get("countryCode").trim().length()!=0)&&(adrFile.get("countryCode").compareTo("THA")!=0))
               {
                 String[] sss = getAddressForeign();
                 racf.set("INSURED_REGISTER_ADDRESS1",sss[0]);
                 racf.set("INSURED_REGISTER_ADDRESS2",sss[1]);
                 racf.set("INSURED_REGISTER_ADDRESS3",sss[2]);
                 racf.set("INSURED_REGISTER_ZIPCODE",sss[3]);
               }
          }

          //==========================================MOBILE CONTACTPHONE================================================
          System.out.println("Check phFile ??");
          System.out.println("Check phFile:"+(phFile==null));
          // This scans all phone rows with this tempPolicyNo in key order and stops at the first
          // different key. phoneType must be non-empty on I/1 rows, or charAt throws.
          boolean chkOk = phFile.great(nbFile.get("tempPolicyNo"));
          while (chkOk && (phFile.get("tempPolicyNo").compareTo(nbFile.get("tempPolicyNo"))==0))
          {
                  if ((phFile.get("addressType").compareTo("I")==0)&&(phFile.get("sequence").compareTo("1")==0))
                  {
                    racf.set("INSURED_CONTACTPHONE",phFile.get("phoneNo"));
                    if (phFile.get("phoneType").charAt(0)=='T') racf.set("INSURED_HOMEPHONE",phFile.get("phoneNo"));
                    else if (phFile.get("phoneType").charAt(0)=='M')
                    {
                      racf.set("INSURED_MOBILEPHONE",phFile.get("phoneNo"));
                      racf.set("INSURED_CONTACTPHONE",phFile.get("phoneNo"));
                    }
                  }
                  else if ((phFile.get("addressType").compareTo("I")==0)&&(phFile.get("sequence").compareTo("2")==0))
                  {
                      if (racf.get("INSURED_HOMEPHONE").trim().length()==0) racf.set("INSURED_HOMEPHONE",phFile.get("phoneNo"));
                  }
                  else if ((phFile.get("addressType").compareTo("I")==0)&&(phFile.get("sequence").compareTo("4")==0))
                  {
                    // only one
                    if (phFile.get("phoneSeq").compareTo("1")==0) racf.set("INSURED_OFFICEPHONE",phFile.get("phoneNo"));
                  }
                  
                  // Any phone row fills the contact phone while it is still blank, so the first
                  // number seen is the fallback.
                  if (racf.get("INSURED_CONTACTPHONE").trim().length()==0)
                     racf.set("INSURED_CONTACTPHONE",phFile.get("phoneNo"));
              chkOk = phFile.next();
          }
          // A blank contact phone is only logged, and the row is still written.
          if (racf.get("INSURED_CONTACTPHONE").trim().length()==0)
          {
  	       System.out.println("Home Phone:"+racf.get("INSURED_HOMEPHONE"));
  	       System.out.println("MOB Phone:"+racf.get("INSURED_MOBILEPHONE"));
  	       System.out.println("OFF Phone:"+racf.get("INSURED_OFFICEPHONE"));
  	       System.out.println("OVF--===============PHONE "+"="+" BLANK");
          }
          
          //==========================================APPROVE================================================
          if ((M.itis(bmvFile.get("issueDate"),'0'))||((yyyymmdd.compareTo(bmvFile.get("issueDate"))< 0))
            ||(status.charAt(0)=='S')||(status.charAt(0)=='P')||(status.charAt(0)=='R'))
          {
              // The approve date is blank when the issue date is zero or later than yyyymmdd, or
              // for statuses S, P and R. The string compare orders correctly only because both
              // dates are fixed-width yyyymmdd.
              racf.set("APPROVE_DATE","");
          }
          else racf.set("APPROVE_DATE",DateInfo.toAD(bmvFile.get("issueDate")));
          //==========================================APPLICATION_DATE================================================
          racf.set("APPLICATION_DATE",DateInfo.toAD(bmvFile.get("signDate")));
          //==========================================INSURER_RECEIVED_DATE================================================
          if (!M.itis(bmvFile.get("faxApp"),'0')) racf.set("INSURER_RECEIVED_DATE",DateInfo.toAD(bmvFile.get("faxApp")));
          else racf.set("INSURER_RECEIVED_DATE",DateInfo.toAD(bmvFile.get("submitApp")));
          //==========================================CLEAN_CASE================================================
          System.out.println("Check bmsFile ??");
          System.out.println("Check bmsFile:"+(bmsFile==null)+" apv:"+approved);
          if (approved)
          {
            // The clean-case flag is filled only for approved cases, and it is Y when cleanCase is
            // non-blank.
            racf.set("CLEAN_CASE",(bmsFile.get("cleanCase").trim().length()==0)?"N":"Y");
          }
          else
          {
            racf.set("CLEAN_CASE","");
          }

          //=============FATCA==========================
          racf.set("FATCA_FLAG","NV");
          System.out.println("Check fcFile ??");
          System.out.println("Check fcFile:"+(fcFile==null));
          // FATCA_FLAG is NV when the citizen ID is not found and NF when it is. The detail row
          // referenceNo+"1" then upgrades it to W9 for document type '9' or W8-BEN for '8'.
          if (fcFile.equal(racf.get("INSURED_CITIZEN_ID").trim()))
          {
            racf.set("FATCA_FLAG","NF");
            if (fcdFile.equal(fcFile.get("referenceNo")+"1"))
            {
               if (fcdFile.get("documentType").charAt(0)=='9') racf.set("FATCA_FLAG","W9");
               else if (fcdFile.get("documentType").charAt(0)=='8') racf.set("FATCA_FLAG","W8-BEN");
            }
          }

          racf.set("ACCOUNT_NO","");
          racf.set("REMARK","");
          
          racf.set("LAST_UPDATED_DATE",DateInfo.toAD(yyyymmdd));

          racf.set("INSURER_SEND_DATE",DateInfo.toAD(DateInfo.sysDate()));

          // installment is a field and keeps the last lookup across calls. Only mode '1' refreshes
          // it and lets it override the mode and times of payment.
          if (nbFile.get("mode").charAt(0)=='1')
          {
             installment = getInstallment(nbFile.get("tempPolicyNo"));
             if (installment != null)
             {
                racf.set("MODE_OF_PAYMENT",installment[0]);
                racf.set("TIME_MODE_OF_PMT",installment[1]);
             }
          }
          
          
          // For MRTA plans the application file is chosen by yymm and opened and closed on every
          // call. Its period replaces INS_TERM, and its cash flag decides the method, but only
          // when a payment date survived.
          if (PlanType.isBankMRTA(plan))
          {
               Mrecord amFile = null;	
     		   if (M.itis(nbFile.get("yymm"),'7'))
     			   amFile = Masic.opens("app77"+nbFile.get("yymm")+"@mortgage");
     		   else
     			   amFile = Masic.opens("app25"+nbFile.get("yymm")+"@mortgage");
          
     		   if (amFile.equal(plan+"000"+nbFile.get("applicationNo")))
     			 racf.set("INS_TERM",M.edits(amFile.get("period")));
     		   
     		   DateInfo.nextYear(nbFile.get("effectiveDate"),M.ctoi(amFile.get("period")));

     		  if ((racf.get("PAYMENT_DATE").trim().length() != 0)&&(!M.itis(racf.get("PAYMENT_DATE"),'0')))
     		  {
	                if (amFile.get("cash").charAt(0)=='N') racf.set("PAYMENT_METHOD","TRF");
	                else racf.set("PAYMENT_METHOD","CSH");
     		  }
     		  amFile.close();
          }

          // A P status needs a P sub-status and an R status an R sub-status. A mismatch ends the
          // whole JVM. By this point afTmp has already been added or updated for this key, but the
          // line has not been written.
          if ((racf.get("STATUS").charAt(0)=='P')&&(racf.get("SUB_STATUS").charAt(0) != 'P'))
          {
             System.out.println("ERROR===TYPE NOT MATCH AT ACTION FLOW"+racf.get("STATUS")+" "+racf.get("SUB_STATUS"));
             System.exit(1);
          }
          else if ((racf.get("STATUS").charAt(0)=='R')&&(racf.get("SUB_STATUS").charAt(0) != 'R'))
          {
             System.out.println("ERROR===TYPE NOT MATCH AT ACTION FLOW"+racf.get("STATUS")+" "+racf.get("SUB_STATUS"));
             System.exit(1);
          }

          String hatf="";
          // Column order in the output line is the field order of racf's layout. Values are
          // trimmed and joined with '|'.
          String[] smfn = racf.layout().fieldName();

          for (int jj=0;jj < smfn.length;jj++)
          {
            if (jj != 0) hatf +="|";
            hatf+=racf.get(smfn[jj]).trim();
          }
          
          System.out.println("WRITE ACTION FLOW:"+hatf);

          foACF.write(M.utos(hatf));
          // Each line ends with a single LF byte (0x0a).
          foACF.write((byte)0x0a);
          countACF = M.inc(countACF);
          System.out.println("END==WRITE ACTION FLOW:"+countACF);

          // Per-status totals: indices 0-3 count rows for S, P, R and A, and 4-7 sum their
          // TOTAL_PREMIUM. Any other status is written but not counted.
          if (racf.get("STATUS").trim().compareTo("S")==0)
          {
              recActionFlow[0] = M.addnum(recActionFlow[0],"1");
              recActionFlow[4] = M.addnum(recActionFlow[4],racf.get("TOTAL_PREMIUM"));


          }
          else if (racf.get("STATUS").trim().compareTo("P")==0)
          {
              recActionFlow[1] = M.addnum(recActionFlow[1],"1");
              recActionFlow[5] = M.addnum(recActionFlow[5],racf.get("TOTAL_PREMIUM"));
          }
          else if (racf.get("STATUS").trim().compareTo("R")==0)
          {
              recActionFlow[2] = M.addnum(recActionFlow[2],"1");
              recActionFlow[6] = M.addnum(recActionFlow[6],racf.get("TOTAL_PREMIUM"));
          }
          else  if (racf.get("STATUS").trim().compareTo("A")==0)
          {
              recActionFlow[3] = M.addnum(recActionFlow[3],"1");
              recActionFlow[7] = M.addnum(recActionFlow[7],racf.get("TOTAL_PREMIUM"));
          }

        }
   }
