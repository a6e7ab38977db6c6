/*
 * Builds an inbound-call report for a range of transaction dates and returns one 18-column String
 * array per qualifying call. result unpacks the two dates and calls searchReport. That method
 * walks the inbound call rows, keeps only one call type and status, and finds the matching status
 * row. It then resolves customer, policy, plan and channel data through one of several lookup
 * paths, chosen by whether the temp policy number has a match record and by its group name.
 * Employee level, partner name, call-type titles and concatenated call details finish each row.
 */
package rte.bl.adc.bcc;

import insure.PlanSpec;
import insure.PlanType;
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
import manit.Record;
import manit.rte.Result;

import rte.MrteUsr;
import rte.bl.crm.datarequest.BccCenter;
import rte.bl.crm.datarequest.PolicyData;
import rte.bl.crm.datarequest.UnderwriteData;
import rte.bl.crm.datarequest.internal.SelectCalldetailBcc;
import rte.bl.crm.datarequest.internal.SelectCallinboundBcc;
import rte.bl.crm.datarequest.internal.SelectCallinboundstatusBcc;

import utility.adc.Bcc;
import utility.cfile.XTempList;
import utility.rteutility.PublicRte;
import utility.service.EmployeeInfo;
import utility.underwrite.BankAssure;

public class RteReportReqChangeIB extends MrteUsr
{
  /**
   * Always accepts, so a badly shaped argument only fails at the casts inside result.
   */
  public boolean paramOK(Object obj)
  {
    return true;
  }

  /**
   * Expects an Object[] whose elements 0 and 1 are the start and end date strings. Any exception,
   * including those thrown deliberately by searchReport, is printed and swallowed, so the caller
   * receives null rather than a partial list.
   */
  public Object result(Object args)
  {
    System.out.println("do RteReportReqChangeIB");

    ArrayList c = null;
    try
    {
      Object[] param = (Object[])args;
      String minDate = ((String)param[0]);
      String maxDate = ((String)param[1]);

      System.out.println("search date at:" + minDate + " to " + maxDate);

      c = searchReport(minDate, maxDate);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    System.out.println("end do RteReportReqChangeIB");
    return c;
  }

  /**
   * Every looked-up value lands in method-local variables shared across loop passes, so the
   * per-pass resets below decide which values can leak from one call into the next row.
   */
  public ArrayList<String[]> searchReport(String startDate, String endDate)
    throws Exception
  {
    ArrayList list = new ArrayList();
    Vector vAddr = new Vector();

    String branchType = null;
    String memberType = "Inbound";

    String transDate = "";String transTime = "";
    String employeeId = "";
    String idNo = "";
    String firstName = "";
    String lastName = "";
    String policyNo = "";
    String channel = "";
    String planCode = "";
    String productName = "";
    String receiveDate = "";
    String certNo = "";
    // "00000000" is the effective date reported whenever no source supplies one.
    String effectiveDate = "00000000";
    String status = "";
    String remarkReason = "";
    String detail = "";String follow_step = "";
    String name = "";
    String paymentTimes = "";String pay_period = "";
    String tempPolicyNo = "";
    String finishDate = "";
    String gen_no = "";
    String installment = "";
    String producttype = "";
    String tlBranch = "";
    String appNo = "";

    // The loop at 112 calls first() again, so this printed probe does not change where reading
    // starts.
    XTempList tlCallinbound = new SelectCallinboundBcc().selectBetweenByTransDate(startDate, endDate);
    System.out.println("checkf :" + tlCallinbound.first());
    int count = 0;

    for (boolean b = tlCallinbound.first(); b; b = tlCallinbound.next())
    {
      // Customer and policy fields are cleared for each call because several branches fill only
      // some of them. Without this, a row could carry the previous call's name or policy. status,
      // detail and transDate are not cleared here.
      idNo = ""; firstName = ""; lastName = ""; policyNo = ""; channel = ""; planCode = "";
      productName = ""; certNo = ""; effectiveDate = "00000000"; tlBranch = ""; appNo = "";

      // Only rows with callType1 "04", callType2 exactly "010000000" and lastStatus1 equal to 7
      // pass. parseInt lets "07" match as well, but a non-numeric status throws and ends the whole
      // report.
      if ((!tlCallinbound.get("callType1").equals("04")) || (tlCallinbound.get("callType2").compareTo("010000000") != 0) || (!String.valueOf(Integer.parseInt(tlCallinbound.get("lastStatus1"))).equals("7")))
        continue;
      // The status row is matched on temp policy number plus transaction and status date/time. A
      // call with no such row produces no report line.
      XTempList tlCallinboundstatus = new SelectCallinboundstatusBcc().selectByTransTime(tlCallinbound.get("tempPolicyNo"), tlCallinbound.get("transDate"), tlCallinbound.get("transTime"), tlCallinbound.get("statusDate"), tlCallinbound.get("statusTime"));
      if (!tlCallinboundstatus.first()) {
        continue;
      }
      tempPolicyNo = tlCallinbound.get("tempPolicyNo");
      employeeId = tlCallinboundstatus.get("userID");
      transDate = tlCallinbound.get("transDate");
      String sCallType1 = tlCallinbound.get("callType1");
      String sCallType2 = tlCallinbound.get("callType2");
      String affectDate = tlCallinbound.get("statusDate");
      String affectTime = tlCallinbound.get("statusTime");
      // The status column comes from the status row's status1, not from the call row's lastStatus1
      // used in the filter.
      String lastStatus1 = tlCallinboundstatus.get("status1");
      System.out.println("tempPolicyNo :" + tempPolicyNo);

      MatchtemppolicynoBean matchtemppolicynoBean = new BccCenter().getMatchtemppolicynoByTempPolicyNo(this.user, tempPolicyNo);

      if (matchtemppolicynoBean != null) {
        System.out.println("-----------------IB------------------");
        System.out.println("type :: " + matchtemppolicynoBean.getType());
        String gName = Bcc.getGroupName(matchtemppolicynoBean.getType());
        // The match key is colon-separated, and its layout depends on the group. Each branch below
        // indexes it directly, so a shorter key throws ArrayIndexOutOfBoundsException.
        String[] key = matchtemppolicynoBean.getKey().split(":");

        System.out.println("gname :: " + gName);

        if (gName.compareTo("BAAC") == 0) {
          System.out.println("------------- BAAC --------------");
          // BAAC keys are planCode:policyNo:effectiveDate.
          effectiveDate = key[2];
          policyNo = key[1];
          planCode = key[0];

          System.out.println("planCode:" + planCode);
          System.out.println("appNo :" + appNo);

          tlBranch = Bcc.getTLBranchGovByName(BankAssure.BAAC);

          // A non-zero result status is turned into an exception that aborts the report.
          Result r = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.baac.RteSearchContractDetail", new String[] { planCode, policyNo, effectiveDate });
          if (r.status() != 0) {
            throw new Exception(r.value().toString());
          }
          String[] aSearch = (String[])r.value();
          // Every pass assigns the same fields from fixed indices, so the outcome equals a single
          // assignment. The array needs at least 45 elements for index 44, and idNo is taken from
          // index 47 only when the length is exactly 48.
          for (int i = 0; i < aSearch.length; i++) {
            System.out.println(" i=" + i + " > " + aSearch[i]);
            channel = Bcc.getAbb799(aSearch[5]);
            policyNo = aSearch[44];
            firstName = aSearch[1];
            lastName = aSearch[2];
            // Keeps the first space-separated token, e.g. "P01 Plan" gives "P01".
            planCode = aSearch[8].split(" ")[0];
            productName = PlanSpec.getPlan(planCode).name();
            if (aSearch.length == 48)
              idNo = aSearch[47];
            else {
              idNo = "";
            }
          }
        }
        else if (gName.compareTo("MORTGAGE") == 0) {
          System.out.println("-------------- MORT GAGE --------------");
          // Mortgage keys are year:planCode:appNo:idNo. The year part drops its first two
          // characters and gets "25" prepended for the application lookup, e.g. "XX60" becomes
          // "60" and then "2560".
          appNo = key[2];
          idNo = key[3];
          planCode = key[1];
          String year = key[0].substring(2);

          System.out.println("planCode :" + planCode);
          System.out.println("appNo :" + appNo);
          System.out.println("citizenID :" + idNo);
          System.out.println("planCode :" + planCode);
          System.out.println("policyNo :" + policyNo);

          // A certificate record is preferred. Only when none exists is the monthly application
          // record used, which also replaces the idNo taken from the key.
          CertBean certBean = new PolicyData().getCertMortgageByAppNo(this.user, planCode, appNo);
          if (certBean != null) {
            System.out.println("-------------- certFile ");

            policyNo = certBean.getPolicyNo();
            certNo = certBean.getCertNo();
            effectiveDate = certBean.getEffectiveDate();
            String nameID = certBean.getNameID();
            String personID = "";

            NameBean nameBean = new PolicyData().getNameMstpersonByNameID(this.user, nameID);
            if (nameBean != null) {
              firstName = nameBean.getFirstName();
              lastName = nameBean.getLastName();
              personID = nameBean.getPersonID();
            }
            // personID stays "" when the name lookup fails, and the person lookup is still made
            // with it.
            PersonBean personBean = new PolicyData().getPerSonMstpersonByPersonID(this.user, personID);
            if (personBean != null)
              idNo = personBean.getReferenceID();
          }
          else {
            AppYYYYMMBean appYYYYMMBean = new PolicyData().getAppYYYYMMMortgageByIdNo(this.user, "25" + year, planCode, appNo, idNo);
            if (appYYYYMMBean != null) {
              System.out.println("-------------- no cert ");
              policyNo = appYYYYMMBean.getPolicyNo();
              firstName = appYYYYMMBean.getFirstName();
              lastName = appYYYYMMBean.getLastName();
              idNo = appYYYYMMBean.getIdNo();
            }

          }

          // Channel, product name and branch come from the mortpolicy record, fetched with
          // planCode as its key.
          MortpolicyBean mortpolicyBean = new PolicyData().getMortpolicyMortgageByPolicyNo(this.user, planCode);

          if (mortpolicyBean != null) {
            System.out.println("-------------- policyFile ");

            channel = Bcc.getAbb799(mortpolicyBean.getName());
            productName = mortpolicyBean.getName();
            tlBranch = mortpolicyBean.getTlbranch();
          }
          System.out.println("-------------- END MORT GAGE --------------");
        }
        else if ((gName.compareTo("MORTGAGE_NOAPP") == 0) || (gName.compareTo("BANCA_NOAPP") == 0)) {
          // For the two NOAPP groups the key is planCode:policyNo.
          policyNo = key[1];
          planCode = key[0];

          String nameID = "";

          System.out.println("planCode :" + planCode);
          System.out.println("policyNo :" + policyNo);

          CertBean certBean = new PolicyData().getCertMortgageByCertNo(this.user, planCode, policyNo);
          if (certBean != null) {
            policyNo = certBean.getPolicyNo();
            certNo = certBean.getCertNo();
            nameID = certBean.getNameID();
            effectiveDate = certBean.getEffectiveDate();
          }
          else {
            // Falls back to the ordmast record. If neither source exists, the call is skipped and
            // no row is written.
            OrdmastBean ordmastBean = new PolicyData().getOrdmastByPolicyNo(this.user, policyNo);

            if (ordmastBean == null) {
              continue;
            }
            policyNo = ordmastBean.getPolicyNo();
            certNo = "";
            effectiveDate = ordmastBean.getEffectiveDate();
            nameID = ordmastBean.getNameID();
          }

          NameBean nameBean = new PolicyData().getNameMstpersonByNameID(this.user, nameID);
          String personID = "";
          if (nameBean != null) {
            firstName = nameBean.getFirstName();
            lastName = nameBean.getLastName();
            personID = nameBean.getPersonID();
          }
          PersonBean personBean = new PolicyData().getPerSonMstpersonByPersonID(this.user, personID);
          if (personBean != null) {
            idNo = personBean.getReferenceID();
          }
          MortpolicyBean mortpolicyBean = new PolicyData().getMortpolicyMortgageByPolicyNo(this.user, planCode);

          if (mortpolicyBean != null) {
            System.out.println("-------------- policyFile ");

            channel = Bcc.getAbb799(mortpolicyBean.getName());
            productName = mortpolicyBean.getName();
            tlBranch = mortpolicyBean.getTlbranch();
          }
        }
        else {
          // An unknown group name aborts the entire report, so result returns null and rows
          // already built are lost.
          throw new Exception(M.stou("เกิดข้อผิดพลาด " + tempPolicyNo));
        }
      }
      else {
        // The cbranch application is tried first, then the cimb one. Both are turned into a Record
        // so the code below reads fields by name, whichever source was used.
        NbapplicationBean nbapplicationBean = new UnderwriteData().getNbapplicationCbranchByTempPolicyNo(this.user, tempPolicyNo);
        Record nbapplicationRecord = null;
        if (nbapplicationBean == null) {
          System.out.println("not found tempPolicyNo=" + tempPolicyNo + " in nbapplication@cbranch");

          layout.bean.cimb.NbapplicationBean nbapplicationC = new UnderwriteData().getNbapplicationCimbByTempPolicyNo(this.user, tempPolicyNo);
          if (nbapplicationC != null)
            nbapplicationRecord = layout.bean.cimb.NbapplicationRecord.getRecord(nbapplicationC);
        }
        else {
          nbapplicationRecord = layout.bean.cbranch.underwrite.NbapplicationRecord.getRecord(nbapplicationBean);
        }
        String agentCode;
        if (nbapplicationRecord != null) {
          policyNo = nbapplicationRecord.get("policyNo");
          String salesID = nbapplicationRecord.get("salesID");
          String pPlanCode = nbapplicationRecord.get("planCode");

          System.out.println("------------------- policyNo : " + policyNo);
          // Bank MRTA plans resolve through the certificate file. Other plans resolve through
          // ordmast, which also supplies the product name.
          if (PlanType.isBankMRTA(pPlanCode)) {
            System.out.println("planCode :" + pPlanCode);
            System.out.println("policyNo :" + policyNo);
            CertBean certBean = new PolicyData().getCertMortgageByCertNo(this.user, pPlanCode, policyNo);

            System.out.println("certBean :" + (certBean != null));

            if (certBean != null) {
              policyNo = certBean.getPolicyNo();
              certNo = certBean.getCertNo();
              effectiveDate = certBean.getEffectiveDate();
            }
            productName = PlanSpec.getPlan(pPlanCode).name();
          } else {
            OrdmastBean ordmastBean = new PolicyData().getOrdmastByPolicyNo(this.user, policyNo);
            if (ordmastBean != null) {
              policyNo = ordmastBean.getPolicyNo();
              certNo = "";
              productName = PlanSpec.getPlan(ordmastBean.getPlanCode()).name();
              effectiveDate = ordmastBean.getEffectiveDate();
            }
          }
          // Channel uses characters 1 to 3 of the parent id and tlBranch uses characters 1 to 3 of
          // the distributor's own id. For example, "A123B" gives "123". Both ids need at least
          // four characters.
          DistributorBean distributorBean = new UnderwriteData().getDistributorBySalesID(this.user, salesID);
          if (distributorBean != null) {
            agentCode = distributorBean.getParentStrID();

            channel = BankAssure.abb(agentCode.substring(1, 4));
            agentCode = distributorBean.getStrID();
            tlBranch = agentCode.substring(1, 4);
          }
          // The insured person's name and id follow the same cbranch-then-cimb order as the
          // application.
          NbinsuredBean nbinsuredBean = new UnderwriteData().getNbinsuredCbranchByTempPolicyNo(this.user, tempPolicyNo);
          Record nbinsuredRecord = null;
          if (nbinsuredBean == null) {
            System.out.println("not found temppolicyNo=" + tempPolicyNo + " in nbinsured@cbranch");
            layout.bean.cimb.NbinsuredBean nbinsuredC = new UnderwriteData().getNbinsuredCimbByTempPolicyNo(this.user, tempPolicyNo);
            if (nbinsuredC != null)
              nbinsuredRecord = NbinsuredRecord.getRecord(nbinsuredC);
          }
          else {
            nbinsuredRecord = layout.bean.cbranch.underwrite.NbinsuredRecord.getRecord(nbinsuredBean);
          }

          if (nbinsuredRecord != null) {
            firstName = nbinsuredRecord.get("firstName");
            lastName = nbinsuredRecord.get("lastName");
            idNo = nbinsuredRecord.get("idNo");
          }

          // The final effective date prefers ordmast over the certificate and overrides any date
          // set earlier in this branch.
          pPlanCode = nbapplicationRecord.get("planCode");
          OrdmastBean ordmastBean = new PolicyData().getOrdmastByPolicyNo(this.user, policyNo);
          if (ordmastBean == null) {
            CertBean certBean = new PolicyData().getCertMortgageByCertNo(this.user, pPlanCode, policyNo);
            if (certBean != null)
              effectiveDate = certBean.getEffectiveDate();
          }
          else {
            effectiveDate = ordmastBean.getEffectiveDate();
          }

          planCode = getFullPlanCode(pPlanCode);

          System.out.println("\n");
        }

        // A callnoapp hit overrides the application data, even when no application was found. The
        // policy column becomes the temp number in parentheses, e.g. "(T123)", and the plan,
        // product, certificate and date fields are blanked.
        CallnoappBean callnoappBean = new BccCenter().getCallnoappByGenNo(this.user, tempPolicyNo);
        if (callnoappBean != null) {
          channel = BankAssure.abb(callnoappBean.getBankCode());
          firstName = callnoappBean.getFirstName();
          lastName = callnoappBean.getLastName();
          idNo = callnoappBean.getCitizenID();

          policyNo = "(" + tempPolicyNo + ")";
          planCode = "";
          productName = "";
          certNo = "";
          effectiveDate = "00000000";
        }

      }

      EmployeeInfo ei = new EmployeeInfo();
      // The employee column joins elements 6 and 7 of the returned array with a space.
      String[] empInfo = EmployeeInfo.searchEmployeeInfo(employeeId, PublicRte.isRemote());
      String fELname = empInfo[6] + " " + empInfo[7];
      System.out.println("userID :" + employeeId);
      // The priority code returned here, not the raw employee id, is what getLevelInfo maps to a
      // level label.
      String userID = Bcc.getPriorityBCCUser(employeeId);

      System.out.println("policyNo :" + policyNo);

      String levelInfo = getLevelInfo(userID);

      // The partner column is derived from tlBranch, which stays "" when no branch above set it.
      String agentCode = BankAssure.getGroupPartnerShortNameByTLbranch(tlBranch);
      System.out.println("channel :" + agentCode);
      status = getStatus1(lastStatus1);
      sCallType1 = getCallType1(tlCallinbound.get("callType1"));
      sCallType2 = getCallType2(tlCallinbound.get("callType1"), tlCallinbound.get("callType2"));

      // Each detail line is appended with a trailing newline. detail is cleared at the end of the
      // pass, otherwise details would pile up across rows.
      XTempList tlCalldetail = new SelectCalldetailBcc().selectByTempPolicyNo(tempPolicyNo, affectDate, affectTime);
      for (boolean x = tlCalldetail.first(); x; x = tlCalldetail.next()) {
        detail = detail + tlCalldetail.get("detail") + "\n";
      }

      System.out.println("productName :" + productName);
      // count always equals the list size, so this appends. Columns run: date, member type,
      // employee, level, id, first name, last name, policy, channel, plan, product, partner,
      // certificate, effective date, call type, status, title, details.
      list.add(count, new String[] { 
        transDate, memberType, fELname, levelInfo, idNo, firstName, lastName, policyNo, channel, planCode, 
        productName, agentCode, certNo, effectiveDate, 
        sCallType1, status, sCallType2, detail });

      count++;

      detail = "";
      System.out.println("\n\n");
    }

    System.out.println("SUCCESS SEARCH REPORT");
    // Prints every cell of every row before returning.
    for (int i = 0; i < list.size(); i++) {
      String[] data = (String[])list.get(i);
      for (int j = 0; j < data.length; j++) {
        System.out.println("data v : " + j + " : " + data[j]);
      }
      System.out.println("-------------------------" + i);
    }
    return list;
  }

  /**
   * A blank id returns "". A non-blank, non-numeric id throws NumberFormatException from parseInt.
   */
  public String getLevelInfo(String userID) {
    System.out.println("priority :" + userID);
    String result = "";
    if (userID.trim().length() == 0)
      return result;
    switch (Integer.parseInt(userID)) {
    // 7, 8 and 9 map to "BCC User", e.g. "9" gives "BCC User".
    case 8:
    case 9:
    case 7:
      result = M.stou("BCC User");
      break;
    case 2:
      result = M.stou("Retention");
      break;
    // 1 gives "Non BCC". Codes 3 to 6 and any unlisted number leave the result "".
    case 1:
      result = M.stou("Non BCC");
    case 3:
    case 4:
    case 5:
    case 6:
    }
    System.out.println("priority :" + userID + " : " + result);
    return result;
  }

  /**
   * Returns the code, three spaces and the plan name, e.g. "ABC" gives "ABC   " followed by the
   * name. The value returned by planCodes(org) is not used.
   */
  public static String getPlanCode(char org, String planCode)
  {
    PlanSpec.planCodes(org);
    TLPlan tl = PlanSpec.getPlan(planCode);
    return planCode + "   " + tl.name();
  }

  /**
   * Delegates to RteReportAgentPerformance.countBetweenDate and passes on its exceptions.
   */
  int countDay(String date1, String date2) throws Exception {
    return RteReportAgentPerformance.countBetweenDate(date1, date2);
  }

  /**
   * Inclusive bounds by string comparison, which orders correctly only for equal-width digit
   * dates. For example, "25600105" lies within "25600101" to "25600110" and returns true.
   */
  public static boolean checkDateBorder(String startDate, String endDate, String checkDate)
  {
    if ((startDate.compareTo(checkDate) > 0) || (checkDate.compareTo(endDate) > 0)) {
      return false;
    }
    return true;
  }

  /**
   * Returns "" when M.itis(userID, '0') is true, otherwise the name from EmployeeInfo.
   */
  String getUserName(String userID) {
    return M.itis(userID, '0') ? new String("") : EmployeeInfo.getUserName(userID);
  }

  /**
   * Returns the plan code unchanged.
   */
  String getFullPlanCode(String planCode) {
    return planCode;
  }

  /**
   * The "IB" argument selects the inbound variant of the call-type label.
   */
  String getCallType1(String callType1)
  {
    return Bcc.getCallType1(callType1, "IB");
  }

  String getCallType2(String callType1, String callType2)
  {
    return Bcc.getTitle(callType1, callType2, "IB");
  }

  String getStatus1(String status1)
  {
    return Bcc.getStatus1(status1);
  }

  /**
   * Passes an empty string as the fifth argument to Bcc.getStatus2.
   */
  String getStatus2(String sCallType1, String sCallType2, String lastStatus1, String lastStatus2)
  {
    return Bcc.getStatus2(sCallType1, sCallType2, lastStatus1, lastStatus2, "");
  }

  /**
   * Runs the report for a fixed ten-day range and discards the rows, leaving only the console
   * output.
   */
  public static void main(String[] args)
    throws Exception
  {
    new RteReportReqChangeIB().searchReport("25600101", "25600110");
  }
}
