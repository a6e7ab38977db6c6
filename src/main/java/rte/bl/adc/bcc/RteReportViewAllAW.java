/*
 * Builds a report of admin-work call records for a transaction-date range, with one row of 25 text
 * columns per call that has a matching status record. result unpacks the request and calls
 * searchReport, which walks the call list and resolves each temp policy number to policy,
 * certificate, insured and premium data. The lookup path depends on the group of the matching
 * temp-policy record (BAAC, MORTGAGE, or MORTGAGE_NOAPP/BANCA_NOAPP), or falls back to
 * new-business application and no-application call data when there is no match. The helper methods
 * supply refund totals, next pay periods, branch names, staff levels and call-type labels, which
 * fill in the row.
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
import rte.bl.crm.datarequest.internal.SelectCalladminworkBcc;
import rte.bl.crm.datarequest.internal.SelectCalladminworkstatusBcc;
import rte.bl.crm.datarequest.internal.SelectCalldetailBcc;
import rte.bl.crm.servicerequest.external.PolicyService;

import utility.adc.Bcc;
import utility.cfile.CFile;
import utility.cfile.XTempList;
import utility.grouplife.mortgage.MortgageService;
import utility.rteutility.PublicRte;
import utility.service.ConsumerUtility;
import utility.service.EmployeeInfo;
import utility.underwrite.BankAssure;

/**
 * Report handler run through the MrteUsr framework; the inherited user field is passed to every
 * data lookup that takes a user.
 */
public class RteReportViewAllAW extends MrteUsr {
  /**
   * Accepts any parameter object, so bad input surfaces only inside result.
   */
  public boolean paramOK(Object obj) {
    boolean bo = true;
    return bo;
  }


  /**
   * Expects an Object[] of start date, end date and policy type; any exception is printed and null
   * is returned in place of a partial list.
   */
  public Object result(Object obj) {
    System.out.println("do RteReportViewAllAW");
    ArrayList vresult = null;
    try {
      Object param[] = (Object[])obj;
      java.lang.String startDate = (java.lang.String)param[0];
      java.lang.String endDate = (java.lang.String)param[1];
      java.lang.String type = (java.lang.String)param[2];
      System.out.println("search date at:" + startDate +" to " + endDate);
      vresult = searchReport(startDate,endDate,type);

    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    System.out.println("end do RteReportViewAllAW");
    return vresult;
  }



  /**
   * A policyType of "2" keeps only consumer-finance MRTA or OL plans, and any other value keeps
   * every plan; rows whose call has no status record, whose ordmast fallback is missing or that
   * fail this filter are skipped with continue.
   */
  public ArrayList<String[]> searchReport(java.lang.String startDate ,java.lang.String endDate,java.lang.String policyType)
      throws Exception {

    ArrayList<String[]> vresult = new ArrayList();
    Vector vinfo = new Vector();

    // Shared lookup object, used only by the consumer-finance branch of the no-application path;
    // other lookups create a new PolicyData each time.
    PolicyData policyService = new PolicyData();
    XTempList calladminworkAWList;

    MatchtemppolicynoBean temppolicynoAW;

    // These row fields are declared outside the loop, so a field that a branch does not set keeps
    // the value from the previous row; only callResult is cleared after each row is added.
    String createDate = "";
    String registrationType = "Admin";
    String registrationUser = "";

    String levelInfo = "";
    String branch = "";
    String channel = "";

    String tempPolicyNo = "";
    String policyNo = "";
    String certNo = "";
    String cardID = "";
    String firstName = "";
    String lastName = "";
    String branchCode = "";
    String fullPlanName = "";
    String fullPlanCode = "";
    String effectiveDate = "00000000";
    String callType1 = "";
    String callType2 = "";
    String callResult = "";
    String callStatus1 = "";
    String extra4 = "";
    String extra5 = "";
    String extra6 = "";
    String refundPremium = "";
    String refundMemo = "";

    // Call records in the startDate to endDate range drive the loop; each one yields at most one
    // report row.
    calladminworkAWList = new SelectCalladminworkBcc().selectByTransDate(startDate,endDate);
    // Calling first here only positions the list for logging; the loop starts again from first.
    System.out.println("checkf :" + calladminworkAWList.first());
    int cnt = 0;
    for (boolean isFound = calladminworkAWList.first(); isFound;
         isFound = calladminworkAWList.next()) {

      XTempList xAwtl = null;
      // The status record is found by temp policy number together with the call's transaction and
      // status date and time; when none exists the call adds no row.
      xAwtl = new SelectCalladminworkstatusBcc().selectByTransTime(calladminworkAWList.get("tempPolicyNo"),
          calladminworkAWList.get("transDate"),calladminworkAWList.get("transTime"),
          calladminworkAWList.get("statusDate"),
          calladminworkAWList.get("statusTime"));

      if ( xAwtl.first() ) {
        tempPolicyNo = calladminworkAWList.get("tempPolicyNo");
        registrationUser = xAwtl.get("userID");
        createDate = calladminworkAWList.get("transDate");
        callType1 = calladminworkAWList.get("callType1");
        callType2 = calladminworkAWList.get("callType2");
        java.lang.String statusDate = calladminworkAWList.get("statusDate");
        java.lang.String statusTime = calladminworkAWList.get("statusTime");
        callStatus1 = xAwtl.get("status1");
        System.out.println("tempPolicyNo AW:" + tempPolicyNo);
        // A match record for the temp policy number decides the lookup path; its type maps to a
        // group name and its key holds colon-separated fields whose order depends on the group.
        temppolicynoAW = new BccCenter().getMatchtemppolicynoByTempPolicyNo(
            user, tempPolicyNo);
        if (temppolicynoAW != null) {
          System.out.println("-----------------AW------------------");
          System.out.println("type :: " + temppolicynoAW.getType());
          String gname = Bcc.getGroupName(temppolicynoAW.getType());
          String arrayKEY[] = temppolicynoAW.getKey().split(":");

          System.out.println("gname :: " + gname);
          // BAAC keys hold plan code, policy number and effective date in positions 0 to 2.
          if (gname.compareTo("BAAC") == 0) {
            System.out.println("------------- BAAC --------------");
            effectiveDate = arrayKEY[2];
            policyNo = arrayKEY[1];
            fullPlanCode = arrayKEY[0];
            System.out.println("planCode:" + fullPlanCode);
            System.out.println("policyNo :" + policyNo);
            System.out.println("effectiveDate :" + effectiveDate);

            branch = Bcc.getTLBranchGovByName(BankAssure.BAAC);
            System.out.println("tlbranch :" + branch);
            // Same plan filter as in the other branches: with policyType "2", a plan that is
            // neither consumer-finance MRTA nor OL drops the row.
            if ( ("2".compareTo(policyType) == 0)  && (! PlanType.isConsumerFinanceMRTAPlan(fullPlanCode)) && (! PlanType.isConsumerFinanceOLPlan(fullPlanCode))) {
              continue;
            }

            branch = Bcc.getTLBranchGovByName(BankAssure.BAAC);
            // Contract detail comes from a remote grouplife call; a status other than 0 leaves the
            // names, card ID and premium unchanged from earlier values.
            Result result = PublicRte.getResult("blgrouplife",
                                                "rte.bl.grouplife.baac.RteSearchContractDetail",
                                                new String[] { fullPlanCode, policyNo, effectiveDate});

            if (result.status() == 0) {
              String info[] = (String[]) result.value();
              for(int i=0 ; i < info.length ; i++) {
              System.out.println(" i=" + i + " > " + info[i]);
              }
              // Reply positions used: 1 and 2 for names, 5 for the branch source, 8 for the plan
              // text, 10 for the premium and 44 for the policy number.
              branchCode = Bcc.getAbb799(info[5]);
              policyNo = info[44];
              firstName = info[1];
              lastName = info[2];
              extra4 = info[10];
              // The first space-separated word of the plan text becomes the plan code, while the
              // whole text is kept as the plan name.
              fullPlanCode = info[8].split(" ")[0];
              // the citizen ID is only present in the 48-field reply
              if (info.length == 48) {
                cardID = info[47];
              }
              else {
                cardID = "";
              }

              fullPlanName = info[8];
              certNo = "";
            }
          }
          else if (gname.compareTo("MORTGAGE") == 0) {
            System.out.println("-------------- MORT GAGE --------------");
            // MORTGAGE keys hold a year field, plan code, application number and citizen ID in
            // positions 0 to 3.
            java.lang.String appNo = arrayKEY[2];
            cardID = arrayKEY[3];
            fullPlanCode = arrayKEY[1];
            java.lang.String year = arrayKEY[0].substring(2);
            System.out.println("planCode :" + fullPlanCode);
            System.out.println("appNo :" + appNo);
            System.out.println("citizenID :" + cardID);
            System.out.println("planCode :" + fullPlanCode);
            System.out.println("policyNo :" + policyNo);
            if ( ("2".compareTo(policyType) == 0)  && (! PlanType.isConsumerFinanceMRTAPlan(fullPlanCode)) && (! PlanType.isConsumerFinanceOLPlan(fullPlanCode))) {
              continue;
            }

            // The certificate is looked up by application number under the key's plan code, then
            // once more under the code that ConsumerUtility.newPolicyNo derives from it.
            CertBean certBean = new PolicyData().
                getCertMortgageByAppNo(user, fullPlanCode, appNo);
            if (certBean == null) {
              String searchPlanCode = ConsumerUtility.newPolicyNo(fullPlanCode);
              certBean = new PolicyData().
                    getCertMortgageByAppNo(user, searchPlanCode, appNo);
            }
            if (certBean != null) {
              System.out.println("-------------- certFile ");
              policyNo = certBean.getPolicyNo();
              certNo = certBean.getCertNo();
              String nameID = certBean.getNameID();
              // From here the certificate's policy number serves as the plan code, so the
              // plan-type checks and the mortpolicy lookup use it.
              fullPlanCode = certBean.getPolicyNo();
              java.lang.String personID = "";
              java.lang.String sex = "";
              NameBean nameBean = new PolicyData().
                  getNameMstpersonByNameID(user, nameID);
              if (nameBean != null) {
                firstName = nameBean.getFirstName();
                lastName = nameBean.getLastName();
                personID = nameBean.getPersonID();
                PersonBean personBean = new PolicyData().
                    getPerSonMstpersonByPersonID(user, personID);
                if (personBean != null) {
                  cardID = personBean.getReferenceID();
                  sex = personBean.getSex();
                }

              }

              // For other plans the premium is the sum of the certificate's life, TPD, ADD, extra
              // and extra-TPD premiums, plus the riders added below.
              if ( ! PlanType.isConsumerFinanceMRTAPlan(fullPlanCode) && ! PlanType.isConsumerFinanceOLPlan(fullPlanCode)) {
                System.out.println("ไม่ใช่ ConsumerFinance");
                String lifePremium = certBean.getLifePremium();
                String tpdPremium = certBean.getTpdPremium();
                String addPremium = certBean.getAddPremium();
                String exPremium = certBean.getExtraPremium();
                String extpdPremium = certBean.getExtraTpdPremium();
                extra4 = M.addnum(lifePremium, tpdPremium);
                extra4 = M.addnum(extra4, addPremium);
                extra4 = M.addnum(extra4, exPremium);
                extra4 = M.addnum(extra4, extpdPremium);

                XTempList certRiderList = new PolicyData().
                    selectCertriderByCertNo(certBean.getPolicyNo(),
                                            certBean.getCertNo());
                // Each rider that is not TPD, not ADD and not one of two other listed rider codes
                // adds both its premium and its extra premium to the total.
                for (boolean isRiderFound = certRiderList.first();
                     isRiderFound; isRiderFound = certRiderList.next()) {

                  //ประกัน TPD/ADD
                  if (RiderType.isTPD(certRiderList.get("riderType")) ||
                      RiderType.isADD(certRiderList.get("riderType")) ||
                      certRiderList.get("riderType").compareTo(
                      M.stou("ททท")) == 0 ||
                      certRiderList.get("riderType").compareTo(
                      M.stou("อออ")) == 0) {
                  }

                  else {
                    System.out.println("riderType = " +
                                       certRiderList.get("riderType"));
                    System.out.println("premium = " +
                                       certRiderList.get("premium"));
                    System.out.println("extraPremium = " +
                                       certRiderList.get("extraPremium"));

                    extra4 = M.addnum(M.addnum(extra4,
                        certRiderList.get("premium")),
                        certRiderList.get("extraPremium"));
                    System.out.println("premiumAmoun = " + extra4);

                  }

                }
              }
              else {
                System.out.println("is ConsumerFinance");

                // Entry age is age plus the first two characters of the pay period, minus one; for
                // example age 35 with a pay period starting "10" gives 44.
                java.lang.String entryAge = M.subnum(M.addnum(certBean.getAge(),
                    certBean.getPayPeriod().substring(0, 2)), "1");

                // A known sex on a plan that is not MRTA PA takes the first value from
                // getAllConsumerFinance; a family type other than "1" is sent as "2".
                if (sex.trim().length() != 0 &&
                    !(PlanType.isMRTAPAPlan(fullPlanCode))) {

                  String familyType = certBean.getFamilyType();
                  if (familyType.compareTo("1") != 0) {
                    familyType = "2";
                  }
                  System.out.println("familyType AW :"+familyType);
                  extra4 = (MortgageService.getAllConsumerFinance(certBean.
                      getPolicyNo(),
                      certBean.getMode(), entryAge, sex,
                      certBean.getPackage(),familyType, certBean.getCertNo()))[0];

                }
                else if (sex.trim().length() != 0 &&
                         (PlanType.isMRTAPAPlan(fullPlanCode))) {

                  // On MRTA PA plans the premium is the sum of the "premium" field over the rider
                  // plan records; when the vector is null or its first element is null, extra4
                  // keeps its earlier value.
                  Vector riderPlan = PlanSpec.getPlan(fullPlanCode)
                      .
                      riderType("S", entryAge, "2", certBean.getPackage());
                  String riderPremium = "0";
                  if (riderPlan != null && riderPlan.elementAt(0) != null) {
                    for (int j = 0; j < riderPlan.size(); j++) {
                      Record r = (Record) riderPlan.elementAt(j);
                      riderPremium = M.addnum(riderPremium,
                          r.get("premium"));
                    }
                    extra4 = riderPremium;
                  }

                }
                else {
                  // With no sex on file the premium cannot be priced and is reported as "0".
                  extra4 = "0";
                }
              }

            }
            else {
              // Without a certificate, the application record for that year, plan, application
              // number and ID supplies names and a premium summed from its five premium parts.
              AppYYYYMMBean appYYYYMMBean = new PolicyData().
                  getAppYYYYMMMortgageByIdNo(user,
                                             "25" + year,
                                             fullPlanCode, appNo,
                                             cardID);
              if (appYYYYMMBean != null) {
                System.out.println("-------------- no cert ");
                policyNo = appYYYYMMBean.getPolicyNo();
                firstName = appYYYYMMBean.getFirstName();
                lastName = appYYYYMMBean.getLastName();
                cardID = appYYYYMMBean.getIdNo();
                extra4 = M.addnum(appYYYYMMBean.getLifePremium(),
                    appYYYYMMBean.getExtraPremium());
                extra4 = M.addnum(extra4,
                                  appYYYYMMBean.getTpdPremium());
                extra4 = M.addnum(extra4,
                                  appYYYYMMBean.getExtraTpdPremium());
                extra4 = M.addnum(extra4,
                                  appYYYYMMBean.getAddPremium());
              }

            }

            // Plan name, branch code and branch come from the mortpolicy record when one exists
            // for the resolved plan code.
            MortpolicyBean mortpolicyBean =
                new PolicyData().getMortpolicyMortgageByPolicyNo(user,
                fullPlanCode);

            if (mortpolicyBean != null) {
              System.out.println("-------------- policyFile ");
              branchCode = Bcc.getAbb799(mortpolicyBean.getName());
              fullPlanName = mortpolicyBean.getPlanName();
              branch = mortpolicyBean.getTlbranch();
            }

            // Refund totals for the mortgage path are keyed by plan code and certificate number.
            String[] crftemp = getCrftemp(fullPlanCode, certNo);
            refundPremium = crftemp[0];
            refundMemo = crftemp[1];
            System.out.println("-------------- END MORT GAGE --------------");

          }
          else if (gname.compareTo("MORTGAGE_NOAPP") == 0 ||
                   gname.compareTo("BANCA_NOAPP") == 0) {
            // No-application keys hold the plan code in position 0 and a policy or certificate
            // number in position 1.
            policyNo = arrayKEY[1];
            fullPlanCode = arrayKEY[0];
            System.out.println("planCode :" + fullPlanCode);
            System.out.println("policyNo :" + policyNo);
            if ( ("2".compareTo(policyType) == 0)  && (! PlanType.isConsumerFinanceMRTAPlan(fullPlanCode)) && (! PlanType.isConsumerFinanceOLPlan(fullPlanCode))) {
              continue;
            }

            // The key's policy number is used as the certificate number, with the same newPolicyNo
            // retry as the MORTGAGE path.
            CertBean certBean = new PolicyData().
                getCertMortgageByCertNo(user, fullPlanCode, policyNo);
            if (certBean == null) {
              String searchPlanCode = ConsumerUtility.newPolicyNo(fullPlanCode);
              certBean = new PolicyData().
                    getCertMortgageByCertNo(user, searchPlanCode, policyNo);
            }
            String nameID;
            if (certBean != null) {
              policyNo = certBean.getPolicyNo();
              certNo = certBean.getCertNo();
              nameID = certBean.getNameID();
              effectiveDate = certBean.getEffectiveDate();
              fullPlanCode = certBean.getPolicyNo();

              if ( ! PlanType.isConsumerFinanceMRTAPlan(fullPlanCode) && ! PlanType.isConsumerFinanceOLPlan(fullPlanCode)) {
                System.out.println("ไม่ใช่ ConsumerFinance");
                String lifePremium = certBean.getLifePremium();
                String tpdPremium = certBean.getTpdPremium();
                String addPremium = certBean.getAddPremium();
                String exPremium = certBean.getExtraPremium();
                String extpdPremium = certBean.getExtraTpdPremium();
                extra4 = M.addnum(lifePremium, tpdPremium);
                extra4 = M.addnum(extra4, addPremium);
                extra4 = M.addnum(extra4, exPremium);
                extra4 = M.addnum(extra4, extpdPremium);

                XTempList certRiderList = new PolicyData().
                    selectCertriderByCertNo(certBean.getPolicyNo(),
                                            certBean.getCertNo());
                for (boolean isRiderFound = certRiderList.first();
                     isRiderFound; isRiderFound = certRiderList.next()) {

                  //ประกัน TPD/ADD
                  if (RiderType.isTPD(certRiderList.get("riderType")) ||
                      RiderType.isADD(certRiderList.get("riderType")) ||
                      certRiderList.get("riderType").compareTo(
                      M.stou("ททท")) == 0 ||
                      certRiderList.get("riderType").compareTo(
                      M.stou("อออ")) == 0) {
                  }

                  else {
                    System.out.println("riderType = " +
                                       certRiderList.get("riderType"));
                    System.out.println("premium = " +
                                       certRiderList.get("premium"));
                    System.out.println("extraPremium = " +
                                       certRiderList.get("extraPremium"));

                    extra4 = M.addnum(M.addnum(extra4,
                        certRiderList.get("premium")),
                        certRiderList.get("extraPremium"));
                    System.out.println("premiumAmoun rider = " + extra4);

                  }

                }

              }
              else {
                // Here the premium is priced only when the name record exists, and a blank sex is
                // passed on as it is.
                System.out.println("is ConsumerFinance");
                NameBean nameBean = policyService.
                    getNameMstpersonByNameID(user, certBean.getNameID());
                java.lang.String sex = "";
                if (nameBean != null) {
                  PersonBean personBean =
                      policyService.getPerSonMstpersonByPersonID(user,
                      nameBean.getPersonID());
                  if (personBean != null) {
                    sex = personBean.getSex();
                  }

                  java.lang.String entryAge = M.subnum(M.addnum(certBean.getAge(),
                      certBean.getPayPeriod().substring(0, 2)), "1");


                  // MRTA PA plans always take the summed rider premium here, whatever the sex.
                  if (PlanType.isMRTAPAPlan(fullPlanCode)) {
                    Vector riderPlan = PlanSpec.getPlan(fullPlanCode).
                        riderType("S", entryAge, "2", certBean.getPackage());
                    String riderPremium = "0";
                    if (riderPlan != null && riderPlan.elementAt(0) != null) {
                      for (int j = 0; j < riderPlan.size(); j++) {
                        Record r = (Record) riderPlan.elementAt(j);
                        riderPremium = M.addnum(riderPremium,
                            r.get("premium"));
                      }
                      extra4 = riderPremium;

                    }

                  }
                  else {

                    String familyType = certBean.getFamilyType();
                    if (familyType.compareTo("1") != 0) {
                      familyType = "2";
                    }
                    System.out.println("CFfamilyType AW :"+familyType);


                    extra4 = (MortgageService.getAllConsumerFinance(certBean.
                        getPolicyNo(),
                        certBean.getMode(), entryAge, sex,
                        certBean.getPackage(),familyType, certBean.getCertNo()))[0];

                  }
                }

              }

              MortpolicyBean mortpolicyBean =
                  new PolicyData().getMortpolicyMortgageByPolicyNo(user,
                  fullPlanCode);
              if (mortpolicyBean != null) {
                System.out.println("-------------- policyFile ");
                branchCode = Bcc.getAbb799(mortpolicyBean.getName());
                fullPlanName = mortpolicyBean.getPlanName();
                branch = mortpolicyBean.getTlbranch();
              }

              // On this path refund totals are keyed by policy number and certificate number.
              String[] crftemp = getCrftemp(policyNo, certNo);
              refundPremium = crftemp[0];
              refundMemo = crftemp[1];

            }
            else {

              // Without a certificate, the ordmast policy record is required; its life premium is
              // the default value of extra4.
              OrdmastBean ordmastBean = new PolicyData().
                  getOrdmastByPolicyNo(user, policyNo);
              if (ordmastBean == null) {
                continue;
              }
              policyNo = ordmastBean.getPolicyNo();
              certNo = "";
              effectiveDate = ordmastBean.getEffectiveDate();
              nameID = ordmastBean.getNameID();

              extra4 = ordmastBean.getLifePremium();

              branch = ordmastBean.getBranch();
              java.lang.String nextPetiod = "";
              // A policy status of "F" yields no next period, so for modes other than "9" and
              // blank the premium column becomes empty.
              if (ordmastBean.getPolicyStatus1().equals("F")) {
                nextPetiod = "";
              }
              else {
                nextPetiod = nextPayPeriod(ordmastBean.
                    getPayPeriod(),
                    ordmastBean.getMode(), "O");
              }

              // Modes "9" and blank keep the ordmast life premium; other modes take element 9 of
              // the master-premium result for the next pay period.
              if (ordmastBean.getMode().compareTo("9") != 0 &&
                  ordmastBean.getMode().trim().length() != 0) {
                if (nextPetiod.length() != 0) {
                  System.out.println("nextPeriod :" + nextPetiod);
                  Vector vSurrender = new PolicyService().rteMasterPremium(new
                      String[] {ordmastBean.getPolicyNo(), nextPetiod});
                  extra4 = (java.lang.String) vSurrender.elementAt(9);
                }
                else {
                  extra4 = "";
                }
              }

              // A branch code of "000" means the branch was not mapped, so the text after the
              // first space of the brafile branch name is used in its place.
              branchCode = BankAssure.codeOfBranch(ordmastBean.getBranch());
              if (branchCode.compareTo("000") == 0) {
                System.out.println("00000000 :");
                System.out.println("Branchf :" + ordmastBean.getBranch());
                branchCode = getBranchBrafile(ordmastBean.getBranch());

              }
              fullPlanName =
                  PlanSpec.getPlan(ordmastBean.getPlanCode()).name();

              // For ordmast policies the refund lookup takes the plan code and the policy number
              // in place of a certificate number.
              String[] crftemp = getCrftemp(fullPlanCode, policyNo);
              refundPremium = crftemp[0];
              refundMemo = crftemp[1];

            }

            // Names and card ID are loaded from the person master for every no-application row,
            // after both the certificate branch and the ordmast branch.
            NameBean nameBean = new PolicyData().
                getNameMstpersonByNameID(user, nameID);
            java.lang.String personID = "";
            if (nameBean != null) {
              firstName = nameBean.getFirstName();
              lastName = nameBean.getLastName();
              personID = nameBean.getPersonID();
            }
            PersonBean personBean = new PolicyData().
                getPerSonMstpersonByPersonID(user, personID);
            if (personBean != null) {
              cardID = personBean.getReferenceID();
            }
          }
          else {
            // Any other group aborts the whole report, and result then returns null.
            throw new Exception(M.stou("เกิดข้อผิดพลาด " + tempPolicyNo));
          }
        }
        else {
          // With no match record, the application is read from cbranch first and then from cimb;
          // both are turned into a Record so the code below reads the same field names.
          NbapplicationBean nbapplicationBean = new UnderwriteData().
              getNbapplicationCbranchByTempPolicyNo(user, tempPolicyNo);
          layout.bean.cimb.NbapplicationBean nbapplicationBean2 = null;
          Record nbapplicationRecord = null;
          if (nbapplicationBean == null) {
            System.out.println("not found tempPolicyNo=" + tempPolicyNo +
                               " in nbapplication@cbranch");

            nbapplicationBean2 = new UnderwriteData().
                getNbapplicationCimbByTempPolicyNo(user, tempPolicyNo);
            if (nbapplicationBean2 != null) {
              nbapplicationRecord = NbapplicationRecord.getRecord(
                  nbapplicationBean2);
            }
          }
          else {
            nbapplicationRecord = layout.bean.cbranch.underwrite.NbapplicationRecord.
                getRecord(nbapplicationBean);
          }

          if (nbapplicationRecord != null) {
            certNo = "";
            // Clears the fields that this path may not set, so values from a previous row do not
            // remain.
            effectiveDate = "00000000"; refundPremium = ""; refundMemo = "";
            policyNo = nbapplicationRecord.get("policyNo");
            String salesID = nbapplicationRecord.get("salesID");
            fullPlanCode = nbapplicationRecord.get("planCode");
            extra4 = nbapplicationRecord.get("totalPremium");
            fullPlanName = PlanSpec.getPlan(fullPlanCode).name();

            System.out.println("------------------- policyNo : " + policyNo);
            // The filter runs after the plan name lookup, so PlanSpec.getPlan is called even for
            // rows that are then skipped.
            if ( ("2".compareTo(policyType) == 0)  && (! PlanType.isConsumerFinanceMRTAPlan(fullPlanCode)) && (! PlanType.isConsumerFinanceOLPlan(fullPlanCode))) {
              continue;
            }
            // Bank MRTA applications resolve through the certificate with the application's policy
            // number as certificate number; other plans resolve through ordmast.
            if (PlanType.isBankMRTA(fullPlanCode)) {

              System.out.println("planCode :" + fullPlanCode);
              System.out.println("policyNo :" + policyNo);
              CertBean c = new
                  PolicyData().getCertMortgageByCertNo(user, fullPlanCode, policyNo);
              System.out.println("certBean :" + (c != null));
              if (c != null) {

                policyNo = c.getPolicyNo();
                certNo = c.getCertNo();
                effectiveDate = c.getEffectiveDate();
                fullPlanCode = c.getPolicyNo();
                String[] crftemp = getCrftemp(policyNo, certNo);
                refundPremium = crftemp[0];
                refundMemo = crftemp[1];
              }
            }
            else {

              OrdmastBean ordmastBean = new PolicyData().
                  getOrdmastByPolicyNo(user, policyNo);
              if (ordmastBean != null) {
                policyNo = ordmastBean.getPolicyNo();
                certNo = "";
                fullPlanName = PlanSpec.getPlan(ordmastBean.getPlanCode()).
                    name();
                effectiveDate = ordmastBean.getEffectiveDate();
                String[] crftemp = getCrftemp(fullPlanCode, policyNo);
                refundPremium = crftemp[0];
                refundMemo = crftemp[1];
              }
            }

            DistributorBean distributorBean = new UnderwriteData().
                getDistributorBySalesID(user, salesID);

            if (distributorBean != null) {
              // Both branch values come from characters 1 to 3 of structure IDs; for an ID like
              // "X123..." the part taken is "123".
              branchCode = BankAssure.abb(distributorBean.getParentStrID().
                                            substring(1, 4));
              branch = distributorBean.getStrID().substring(1, 4);

            }

            // Insured details use the same cbranch-then-cimb fallback as the application.
            NbinsuredBean nbinsuredBean = new UnderwriteData().
                getNbinsuredCbranchByTempPolicyNo(user, tempPolicyNo);
            layout.bean.cimb.NbinsuredBean nbinsuredBean2 = null;
            Record nbinsuredRecord = null;
            if (nbinsuredBean == null) {
              System.out.println("not found temppolicyNo=" + tempPolicyNo +
                                 " in nbinsured@cbranch");

              nbinsuredBean2 = new UnderwriteData().
                  getNbinsuredCimbByTempPolicyNo(user, tempPolicyNo);
              if (nbinsuredBean2 != null) {
                nbinsuredRecord = NbinsuredRecord.getRecord(nbinsuredBean2);
              }
            }
            else {
              nbinsuredRecord = layout.bean.cbranch.underwrite.
                  NbinsuredRecord.getRecord(nbinsuredBean);
            }
            if (nbinsuredRecord != null) {
              firstName = nbinsuredRecord.get("firstName");
              lastName = nbinsuredRecord.get("lastName");
              cardID = nbinsuredRecord.get("idNo");
            }
            fullPlanCode = getFullPlanCode(fullPlanCode);
            System.out.println("\n");
          }

          // A no-application call record for the temp policy number overrides the fields set
          // above, shows the policy as the temp number in brackets, sets the premium to "0" and
          // clears the plan, branch and refund fields.
          CallnoappBean callnoappBean = new BccCenter().getCallnoappByGenNo(
              user, tempPolicyNo);

          if (callnoappBean != null) {
            branchCode = BankAssure.abb(callnoappBean.getBankCode());
            firstName = callnoappBean.getFirstName();
            lastName = callnoappBean.getLastName();
            policyNo = "(" + tempPolicyNo + ")";
            cardID = callnoappBean.getCitizenID();
            extra4 = "0";
            certNo = "";
            channel = "";

            fullPlanName = "";
            fullPlanCode = "";
            effectiveDate = "00000000";

            extra5 = "";
            extra6 = "";
            branch = "";
            refundPremium = "";
            refundMemo = "";
          }
        }

        EmployeeInfo employeeInfo = new EmployeeInfo();
        // Positions 6 and 7 of the employee record are joined with a space to form the
        // registration name.
        String[] empInfo = employeeInfo.searchEmployeeInfo(registrationUser, PublicRte.isRemote());
        String registrationName = empInfo[6] + " " + empInfo[7];
        // The user's BCC priority is turned into a level label by getLevelInfo.
        levelInfo = getLevelInfo(Bcc.getPriorityBCCUser(registrationUser));
        // The partner channel is looked up only when a branch is known; otherwise channel keeps
        // its current value.
        if (branch.trim().length() != 0) {
          channel = BankAssure.getGroupPartnerShortNameByTLbranch(branch);
        }
        System.out.println("channel :" + channel);
        String causeType = calladminworkAWList.get("causeType");
        System.out.println("policyNo :" + policyNo);
        System.out.println("status1 :" + callStatus1);
        String status1 = getStatus1(callStatus1);
        String cause = Bcc.getCauseAW(callType1, causeType);
        // Spaces in the cause text are replaced by slashes.
        cause = cause.replace(' ', '/');
        String callType1V = getCallType1(callType1);
        String callType2V = getCallType2(callType1, callType2);
        // Each call detail line for this status date and time is added to callResult and followed
        // by a newline.
        XTempList detailList = new SelectCalldetailBcc().selectByTempPolicyNo(tempPolicyNo, statusDate, statusTime);
        for (boolean k = detailList.first(); k; k = detailList.next()) {
          callResult = callResult + detailList.get("detail") + "\n";
        }
        // a policy number of zeros only is shown as the temp policy number
        if (M.itis(policyNo, '0')) {
          policyNo = "(" + tempPolicyNo + ")";
        }
        // Column 19 is always empty and extra5 and extra6 stay empty unless the no-application
        // call path set them; cnt always equals the list size, so add at cnt appends.
        vresult.add(cnt, new String[] {createDate, registrationType, registrationName, levelInfo,
            policyNo, certNo, cardID, firstName, lastName, channel, branchCode, fullPlanName,
            fullPlanCode, effectiveDate, callType1V, callType2V, cause, callResult, status1, "",
            extra4, extra5, extra6, refundPremium, refundMemo});
        cnt++;
        // Cleared here because the detail loop above adds to it.
        callResult = "";
        System.out.println("\n\n");
      }
    }
    System.out.println("SUCCESS SEARCH REPORT");

    // Prints every column of every row for logging only; the list is returned unchanged.
    for(int i=0;i<vresult.size();i++){
      String[] strArr = vresult.get(i);
      for(int j=0;j<strArr.length;j++){
        System.out.println("data v : "+j+" : "+strArr[j]);
      }
      System.out.println("-------------------------"+i);
    }

    return vresult;
  }

  /**
   * Returns the brafile branch name from the first space found at index 1 or later, with that
   * space kept at the front; returns "" when no brafile record exists.
   */
  String getBranchBrafile(String BranchName) throws Exception{
    XTempList xb = new CommontableData().getBrafileByBranch(BranchName);
    if(xb.first()){
      String full = xb.get("branchName");
      return  full.substring(full.indexOf(' ',1));
    }
    return "";
  }




  /**
   * Type "I" treats the value as YYYYMM and returns "MM/YYYY" for the month after; any other type
   * treats it as YY followed by a period counter and returns YY plus the next period, based on
   * mode.
   */
  String nextPayPeriod(String paidLastDate, String mode ,String type) {
    String np = "";
    if(type.equals("I")){
      String YYYY = paidLastDate.substring(0, 4);
      String MM = paidLastDate.substring(4);
      if (M.cmps(MM, "12") == 0) {
        MM = "01";
        YYYY = M.inc(YYYY);
      }
      else
        MM = M.inc(MM);
      np = MM + "/" + YYYY;
    }else{
      String YY = paidLastDate.substring(0, 2);
      String MM = paidLastDate.substring(2);
      // Mode '0' moves on one month and wraps after "12", '1' moves on one year, '2' and '4' count
      // periods within the year and wrap after "02" and "04"; for example "6002" under mode '2'
      // goes past "02", so the period becomes "01" and the year moves on; other modes return the
      // value unchanged.
      switch (mode.charAt(0)) {
        case '0':
          MM = M.inc(MM);
          if (M.cmps(MM, "12") > 0) {
            MM = "01";
            YY = M.inc(YY);
          }
          break;
        case '1':
          YY = M.inc(YY);
          break;
        case '2':
          MM = M.inc(MM);
          if (M.cmps(MM, "02") > 0) {
            MM = "01";
            YY = M.inc(YY);
          }
          break;
        case '4':
          MM = M.inc(MM);
          if (M.cmps(MM, "04") > 0) {
            MM = "01";
            YY = M.inc(YY);
          }
          break;
        default:
      }
      np = YY + MM;
    }
    return np;
  }


  /**
   * Maps a priority value to a label: blank gives "", 1 is "Non BCC", 2 is "Retention", 7 to 9 are
   * "BCC User", and any other number gives ""; a value that is not numeric throws
   * NumberFormatException.
   */
  public String getLevelInfo(String strMode){
     System.out.println("priority :"+strMode);
     String retStr = "";
     if(strMode.trim().length() == 0)
         return retStr;
     int mode = Integer.parseInt(strMode);
     switch(mode){
       case 1:
         retStr=M.stou("Non BCC");
         break;
       case 2:
         retStr=M.stou("Retention");
         break;
       case 7:
       case 8:
       case 9:
         retStr=M.stou("BCC User");
         break;
       default:
     }
     return retStr;
   }


  /**
   * Returns the plan code, three spaces and the plan name; the planCodes call's result is not
   * used.
   */
  public static String getPlanCode(char planType, String planCode) {
    PlanSpec.planCodes(planType);
    TLPlan plan = PlanSpec.getPlan(planCode);
    return planCode + "   " + plan.name();
  }



  /**
   * Delegates the day count between the two dates to RteReportAgentPerformance.
   */
  int countDay(java.lang.String startDate,java.lang.String endDate) throws Exception{
    return  RteReportAgentPerformance.countBetweenDate(startDate,endDate);
  }

  /**
   * Counts callmaster records with the same temp policy number, transaction date and both call
   * types, starting from the key built from temp policy number, date and "000000".
   */
  int countDuplicate(java.lang.String createDate,java.lang.String tempPolicyNo,java.lang.String callType1,java.lang.String callType2) throws Exception {
    int i=0;
    Mrecord mr = CFile.opens("callmaster@bcc");
    System.out.println("do  counting !");
    for(boolean isFindm = mr.equalGreat(tempPolicyNo+createDate+"000000");isFindm;isFindm=mr.next()){
      System.out.println(mr.get("tempPolicyNo") + "compare" + tempPolicyNo);
      System.out.println(mr.get("transDate")  + "compare" + createDate);
      System.out.println(mr.get("callType1")  + "compare" + callType1);
      System.out.println(mr.get("callType2")  + "compare" + callType2);
      // The scan stops at the first record whose temp policy number or transaction date differs,
      // so only the contiguous key range is counted.
      if((mr.get("tempPolicyNo").compareTo(tempPolicyNo)==0) && (mr.get("transDate").compareTo(createDate)==0)){
        if((mr.get("callType1").compareTo(callType1)==0)&& (mr.get("callType2").compareTo(callType2)==0)){
          System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>add count 1 !");
          i++;
        }
      }else{
        System.out.println("out of counting !");
        break;
      }
    }
    System.out.println("this round count result is :"+i);
    mr.close();
    return i;
  }

  /**
   * Sums refundPremium over the crftemp service rows of kinds "C", "R" and "F" in that order; the
   * memo is the remark of the last row read, so a later kind overrides an earlier one, and with no
   * rows both values stay "".
   */
  public String[] getCrftemp(String planCode, String policyNo) throws Exception {
    String refundPre = "";
    String refundMemo = "";
    System.out.println("planCode AW :" + planCode);
    System.out.println("policyNo AW :" + policyNo);
    XTempList crftempServiceList = new POSData().
        selectCrftempNewserviceByCertNo("C",planCode,policyNo);
    for (boolean k = crftempServiceList.first(); k;
         k = crftempServiceList.next()) {
      refundPre = M.addnum(refundPre,
          crftempServiceList.get("refundPremium"));
      refundMemo = crftempServiceList.get("remark");
    }

    crftempServiceList = new POSData().
        selectCrftempNewserviceByCertNo("R",planCode,policyNo);
    for (boolean k = crftempServiceList.first(); k;
         k = crftempServiceList.next()) {
      refundPre = M.addnum(refundPre,
          crftempServiceList.get("refundPremium"));
      refundMemo = crftempServiceList.get("remark");
    }

    crftempServiceList = new POSData().
        selectCrftempNewserviceByCertNo("F",planCode,policyNo);
    for (boolean k = crftempServiceList.first(); k;
         k = crftempServiceList.next()) {
      refundPre = M.addnum(refundPre,
          crftempServiceList.get("refundPremium"));
      refundMemo = crftempServiceList.get("remark");
    }

    System.out.println("refundPre AW :" + refundPre);
    System.out.println("refundMemo AW :" + refundMemo);
    return new String[] {refundPre, refundMemo};
  }


  /**
   * Inclusive string comparison, correct for fixed-width dates such as "25600101" <= "25600115" <=
   * "25600201", which returns true.
   */
  public static boolean checkDateBorder(String startDate, String endDate,
                                 String checkDate) {
    if (startDate.compareTo(checkDate) <= 0 &&
        checkDate.compareTo(endDate) <= 0)
      return true;
    return false;
  }

  /**
   * A user ID made only of '0' characters returns an empty name without calling EmployeeInfo.
   */
  String getUserName(java.lang.String strUser){
    if(M.itis(strUser, '0')){
      return new String("");
    }
    else{
      return EmployeeInfo.getUserName(strUser);
    }
  }

  /**
   * Returns the plan code unchanged.
   */
  String getFullPlanCode(String planCode){

    return planCode;
  }

  /**
   * Call-type labels and titles are taken from Bcc for the "AW" report kind.
   */
  String getCallType1(String callType1){

    return Bcc.getCallType1(callType1,"AW");
  }

  String getCallType2(String callType1,String callType2){
    return Bcc.getTitle(callType1,callType2,"AW");
  }

  String getStatus1(String callStatus){
    return Bcc.getStatus1(callStatus);
  }

  /**
   * Runs the report for one sample range with an empty type, so no plan filter applies.
   */
  public static void main(String args[]) throws Exception {
      new RteReportViewAllAW().searchReport("25600101","25600201","");
  }
}
