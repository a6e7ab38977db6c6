/*
 * Builds a fixed 45-entry string array describing one policy, certificate or application, and
 * returns it from result. result takes its keys either straight from the argument array or from
 * the temp-policy match record. It then chooses searchBAAC, searchMortgage or searchBanca by group
 * type, and adds searchBCC data when a call source is given. These helpers share no return value:
 * each writes into the same sReturn array by slot number, and later steps read slots that earlier
 * steps filled. Slot 34 feeds the branch label in slot 2, and slots 36 and 7 feed the credit-card
 * flag in slot 44.
 */
package rte.bl.adc.bcc;

import common.datarequest.CommontableData;

import insure.Insure;
import insure.PlanSpec;
import insure.PlanType;
import insure.RiderType;
import insure.TLPlan;

import java.util.Vector;

import layout.bean.adc.BankmovementBean;
import layout.bean.adc.DeliveryBean;
import layout.bean.bcc.MatchtemppolicynoBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbriderBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.fnapaybank.ViaaccountBean;
import layout.bean.fnapaybank.ViacreditBean;
import layout.bean.mortgage.AppYYYYMMBean;
import layout.bean.mortgage.AppdetailBean;
import layout.bean.mortgage.CertBean;
import layout.bean.mortgage.CertlinkerBean;
import layout.bean.mortgage.DetcertBean;
import layout.bean.mortgage.MortbranchBean;
import layout.bean.mortgage.MortpolicyBean;
import layout.bean.mstperson.AddressBean;
import layout.bean.mstperson.NameBean;
import layout.bean.mstperson.PersonBean;
import layout.bean.mstpolicy.OrdmastBean;
import layout.bean.mstpolicy.RiderBean;

import manit.M;
import manit.Mrecord;
import manit.Record;

import rte.MrteUsr;
import rte.bl.crm.datarequest.BccCenter;
import rte.bl.crm.datarequest.BillingCollectionData;
import rte.bl.crm.datarequest.PolicyData;
import rte.bl.crm.datarequest.UnderwriteData;
import rte.bl.crm.datarequest.internal.SelectCalladminworkstatusBcc;
import rte.bl.crm.datarequest.internal.SelectCallcanxstatusBcc;
import rte.bl.crm.datarequest.internal.SelectCallinboundstatusBcc;
import rte.bl.crm.datarequest.internal.SelectCallstatusBcc;
import rte.bl.crm.servicerequest.external.PolicyService;

import utility.adc.Bcc;
import utility.address.AddressFnc;
import utility.branch.CreditProcedure;
import utility.cfile.XTempList;
import utility.cimb.CIMB;
import utility.grouplife.mortgage.Data;
import utility.grouplife.mortgage.MortgageService;
import utility.service.Service;
import utility.support.DateInfo;
import utility.support.StatusPolicy;
import utility.underwrite.BankAssure;

/**
 * Serves as an MrteUsr entry point. result expects a String[] argument and returns a String[] of
 * 45 entries.
 */
public class RteOpenRequestBCC2 extends MrteUsr {
    /**
     * Accepts every argument, so result does no validation up front. A short or wrongly typed
     * array fails inside result with an index or cast exception.
     */
    public boolean paramOK(Object arg) {
        return true;
    }

    /**
     * Written only in the ordinary-policy branch of searchBanca, just before it is read there. It
     * keeps its last value on the instance between calls.
     */
    String nextPeriod = "";
    /**
     * Resolves the BE and SME display names that searchBanca stores in slots 29 to 31.
     */
    FindDetailForCallBCC2 help = new FindDetailForCallBCC2();
    /**
     * Used only by getTempPolicy.
     */
    RteGetMatchTempPolicyNo getTempPolicyClass = new RteGetMatchTempPolicyNo();

      /**
       * Copies the contract-detail array into sReturn, shifted down by three: temp[3] goes to
       * sReturn[0], and temp[38] goes to sReturn[35]. temp must therefore have at most 48 entries,
       * or the write to sReturn throws an index exception.
       */
      private void searchBAAC(String[] sReturn, String planCode, String policyNo, String BAACKey) throws Exception {
        PolicyService service = new PolicyService();
        String[] param = new String[]{planCode,policyNo,BAACKey};
        String[] temp = service.searchContractDetail(param);
        int m = 0;
        for (int i = 3; i < temp.length; m++, i++) {
            sReturn[m] = temp[i];
            System.out.println("i=" + i + " > " + temp[i] + " j=" + m + " > " + sReturn[m]);
            // temp[38] lands in sReturn[35], which gets the year suffix only when it is non-blank.
            if (i ==38 && temp[i].trim().length() > 0) {
                sReturn[m] = temp[i] + M.stou(" ปี");
            }
        }
        // Whatever the service supplied for slot 36 is overwritten with the fixed BAAC branch
        // code.
        sReturn[36] = BankAssure.TLBRANCH_BAAC;

    }

    /**
     * Fills mortgage data from four sources in a fixed order: application, certificate,
     * certificate detail, then master policy and branch. A later source overwrites the slots an
     * earlier one set, so certificate values replace application values in slots 6, 7, 38 and 39.
     * The detail record replaces the address, phone and branch code. citizenID is only logged.
     */
    private void searchMortgage(String[] sReturn, String planCode, String policyNo, String appNo, String citizenID, String yymm) throws Exception {
        PolicyData policyData = new PolicyData();
        String myBranch = "";
        String plan = "";
        // Defaults that stand when no record is found: slot 36 blank, issue date of eight zeros,
        // and mode "9".
        sReturn[36] = "";
        sReturn[32] = "00000000";
        sReturn[16] = "9";
        System.out.println("key app = " + planCode + appNo + citizenID);
        // The instance is discarded; only static members of Data are used below.
        new Data();
        // yymm arrives from result already prefixed with "25".
        AppYYYYMMBean appYYYYMMBean = new PolicyData().getAppYYYYMMMortgageByAppNo(user,yymm,planCode,appNo);
        if (appYYYYMMBean != null) {
            sReturn[0] = appYYYYMMBean.getAddress1() + " " + appYYYYMMBean.getAddress2();
            sReturn[1] = appYYYYMMBean.getTelephoneNo();
            sReturn[21] = Data.getStatApp(appYYYYMMBean.getStatApp());

            myBranch = appYYYYMMBean.getCode();
            sReturn[37] = appYYYYMMBean.getLoanType();
            // 90-day plans get a fixed day label. Otherwise the period goes through
            // Integer.parseInt, so "05" shows as 5 and a non-numeric period throws
            // NumberFormatException.
            if (PlanType.isPA90Day(planCode)) {
                sReturn[39] = M.stou(" 90  วัน"); //ระยะเวลาอะป +ปี
            } else {
                sReturn[39] = Integer.parseInt(appYYYYMMBean.getPeriod()) + M.stou(" ปี"); //ระยะเวลาอะป +ปี
            }
            sReturn[38] = appYYYYMMBean.getLoan_term() + M.stou(" ปี"); //ระยะเวลาผ่อน
            // Only a cash flag of exactly "N" selects the first label. Any other value, including
            // an empty one, selects the second.
            sReturn[40] = appYYYYMMBean.getCash().compareTo("N") == 0 ? M.stou("กู้เบี้ย") : M.stou("เงินสด"); //ชำระเบี้ย(กู้เบี้ย/เงินสด)

            // Slot 7 becomes a running total of five application premium parts, each folded in
            // through M.addnum.
            sReturn[6] = appYYYYMMBean.getLifeSum();
            sReturn[7] = M.addnum(appYYYYMMBean.getLifePremium(), appYYYYMMBean.getExtraPremium());
            sReturn[7] = M.addnum(sReturn[7], appYYYYMMBean.getTpdPremium());
            sReturn[7] = M.addnum(sReturn[7], appYYYYMMBean.getExtraTpdPremium());
            sReturn[7] = M.addnum(sReturn[7], appYYYYMMBean.getAddPremium());
        }

        System.out.println("key cert = " + planCode + policyNo);
        CertBean certBean = new PolicyData().getCertMortgageByCertNo(user,planCode,policyNo);
        if (certBean != null) {
            sReturn[41] = certBean.getCertNo();
            sReturn[8] = certBean.getEffectiveDate();
            sReturn[9] = certBean.getStatCer();
            // This "V Void" text survives only if no Data.statCer entry starts with 'V'. The loop
            // further down overwrites slot 9 on a first-character match.
            if (sReturn[9].compareTo("V") == 0) {
                sReturn[9] = "V Void";
            }

            sReturn[10] = certBean.getStatDate1();
            // A blank status date is normalised to eight zeros, the same convention used for slot
            // 32.
            if (sReturn[10].trim().length() == 0) {
                sReturn[10] = "00000000";
            }

            if (PlanType.isPA90Day(certBean.getPolicyNo())) {
                sReturn[39] = M.stou(" 90  วัน"); //ระยะเวลาอะป +ปี
            } else
                sReturn[39] = certBean.getPeriod() + M.stou(" ปี"); //ระยะเวลาอะป +ปี

            sReturn[38] = certBean.getLoan_term() + M.stou(" ปี"); //ระยะเวลาผ่อน
            sReturn[6] = certBean.getLifeSum();
            // For consumer-finance plans, the premium comes from plan tables or MortgageService
            // rather than the stored premium fields. This happens only when the name record
            // exists. Otherwise slot 7 keeps the application total, or stays empty.
            if (PlanType.isConsumerFinanceMRTAPlan(planCode) || PlanType.isConsumerFinanceOLPlan(planCode)) {
                System.out.println("is ConsumerFinance");
                NameBean nameBean = policyData.getNameMstpersonByNameID(user,certBean.getNameID());
                String gender = "";
                if (nameBean != null) {
                    PersonBean p = policyData.getPerSonMstpersonByPersonID(user,nameBean.getPersonID());
                    if (p != null)
                        gender = p.getSex();

                    // The age key is derived from the certificate age and the first two characters
                    // of payPeriod, through M.addnum and then M.subnum with "1". A payPeriod
                    // shorter than two characters throws.
                    String age = M.subnum(M.addnum(certBean.getAge(), certBean.getPayPeriod().substring(0, 2)), "1");

                    if (PlanType.isMRTAPAPlan(planCode)) {
                        // Every Record returned for rider type "S" at this age, option "2" and the
                        // certificate package contributes its "premium" field to sum, which starts
                        // at "0". An empty Vector makes elementAt(0) throw. A null first element
                        // leaves slot 7 unchanged.
                        Vector allprem = PlanSpec.getPlan(planCode).riderType("S", age, "2", certBean.getPackage());        //ความคุ้มครอง
                        String sum = "0";
                        Record tmp_rec;
                        if (allprem != null && allprem.elementAt(0) != null) {
                            for (int i = 0; i < allprem.size(); i++) {
                                tmp_rec = (Record) allprem.elementAt(i);
                                sum = M.addnum(sum, tmp_rec.get("premium"));
                            }
                            sReturn[7] = sum;
                        }
                    } else {
                        // Family type "1" is passed through unchanged; every other value, blank
                        // included, is sent as "2". Only the first element of the result is used
                        // as the premium.
                        String genderConsumerFinance = certBean.getFamilyType();
                        String[] resultNew;
                        if(genderConsumerFinance.compareTo("1") != 0)
                            genderConsumerFinance = "2";
                        System.out.println("familyType search :"+genderConsumerFinance);
                        resultNew = MortgageService.getAllConsumerFinance(certBean.getPolicyNo(), certBean.getMode(), age,
                                gender, certBean.getPackage(), genderConsumerFinance , certBean.getCertNo());
                        sReturn[7] = resultNew[0];
                    }
                }
            } else {
                System.out.println("ไม่ใช่ ConsumerFinance00");
                // Non-consumer-finance certificates total the five stored premium parts, in the
                // same order as the application branch above.
                sReturn[7] = M.addnum(certBean.getLifePremium(),  certBean.getExtraPremium());
                sReturn[7] = M.addnum(sReturn[7], certBean.getTpdPremium());
                sReturn[7] = M.addnum(sReturn[7], certBean.getExtraTpdPremium());
                sReturn[7] = M.addnum(sReturn[7], certBean.getAddPremium());
            }
            // The package is kept so the master-policy step can append it to the plan label in
            // slot 5.
            plan = certBean.getPackage();
            // Unlike searchBanca, an empty certificate mode is not replaced with "9" here.
            sReturn[16] = certBean.getMode();

            // Maps the status code to the first Data.statCer entry whose leading character
            // matches. With no match, slot 9 keeps the raw code. An empty status code makes
            // charAt(0) throw.
            for (int i = 0; i < Data.statCer.length; i++) {
                if(Data.statCer[i].charAt(0) == certBean.getStatCer().charAt(0)){
                    sReturn[9] = Data.statCer[i];
                    break;
                }
            }
        }

        // The detail record, when present, replaces the application address and phone. Its branch
        // code drives the branch lookup below.
        DetcertBean detCert = new PolicyData().getDetcertMortgageByCertNo(user,planCode,policyNo);
        if (detCert != null) {
            sReturn[0] = detCert.getAddress1() + " " + detCert.getAddress2();
            sReturn[1] = detCert.getTelephoneNo();
            myBranch = detCert.getCode();
        }

        MortpolicyBean mortPolicy = new PolicyData().getMortpolicyMortgageByPolicyNo(user,planCode);
        if (mortPolicy != null) {
            // Migration plans take their branch from the plan code. All others map the master
            // policy's name to a branch.
            if (checkMigration(planCode)) {
                sReturn[36] = BankAssure.branchCodeFromPlan(planCode);
            } else {
                sReturn[36] = Bcc.getTLBranchGovByName(mortPolicy.getName());
            }
            System.out.println("sReturn[36] :" + sReturn[36]);
            System.out.println("plan 1 :" + plan);
            sReturn[5] = planCode + " " + mortPolicy.getPlanName() + " " + plan;
        }

        // The lookup runs even when myBranch is empty, but its result is used only for a non-blank
        // code.
        MortbranchBean mortBranch = new PolicyData().getMortbranchMortgageByCode(user,myBranch);
        if (myBranch.trim().length() > 0 && mortBranch != null) {
            sReturn[33] = myBranch;
            sReturn[3] = mortBranch.getName();
        }

        // Keeps only the text before the first '.' of M.endot(slot 7, 2). If that text has no '.',
        // indexOf returns -1 and substring throws.
        String prem_at = M.endot(sReturn[7], 2);
        sReturn[7] = prem_at.substring(0, prem_at.indexOf('.'));
    }

    /**
     * Receives a plan code despite the parameter name. Matches it exactly against
     * CONSUMER_FINANCE_MIGRATION_PLAN. A null argument throws NullPointerException, whereas
     * isConsumerFinaceMigration returns false for null.
     */
    public boolean checkMigration(String policyNo) {
        String[] consumerFinanceMigrationPlan = PlanType.CONSUMER_FINANCE_MIGRATION_PLAN;
        for (int i = 0; i < consumerFinanceMigrationPlan.length; i++) {
            if (policyNo.equals(consumerFinanceMigrationPlan[i]))
                return true;
        }
        return false;
    }



    @Override
    public Object result(Object arg) throws Exception {
        // The argument must be a String[] with at least six entries: policy, plan, temp policy,
        // transaction date, transaction time and call source.
        String policyNo = ((String[]) arg)[0];
        String planCode = ((String[]) arg)[1];
        String tempPolicyNo = ((String[]) arg)[2];
        String transDate = ((String[]) arg)[3];
        String transTime = ((String[]) arg)[4];
        String source = ((String[]) arg)[5];
        String appNo = "";
        String BAACKey = "";
        // Stays "BANCA" when the array has six entries and no match record is found, so such calls
        // go to searchBanca.
        String type = "BANCA";
        String personID = "";
        String yymm = "";

        // A longer array must hold eleven entries and supplies app number, BAAC key, group type,
        // person id and yymm directly, with no match lookup.
        if (((String[]) arg).length > 6) {
            appNo = ((String[]) arg)[6];
            BAACKey = ((String[]) arg)[7];
            type = ((String[]) arg)[8];
            personID = ((String[]) arg)[9];
            yymm = ((String[]) arg)[10];
        } else {
            System.out.println("YEL CHECK else");
            System.out.println("YEL CHECK tempPolicyNo :" + tempPolicyNo);
            // When no match record exists, type stays "BANCA" and every derived key stays empty.
            MatchtemppolicynoBean temppolicynoBean =new BccCenter().getMatchTemppolicyNoBytempPolicyNo(user,tempPolicyNo);
            System.out.println("matchBean :" + temppolicynoBean);
            if (temppolicynoBean != null) {
                System.out.println("YEL CHECK matchBean");
                String gname = Bcc.getGroupName(temppolicynoBean.getType());
                type = gname;
                // The match key is split on ':'. For MORTGAGE, a key whose first field is "abcd"
                // yields yymm "cd", app number from field 2 and person id from field 3. BAAC uses
                // only field 2.
                String[] givenCode = temppolicynoBean.getKey().split(":");
                System.out.println("gname :" + gname);
                if (gname.compareTo("BAAC") == 0)
                    BAACKey = givenCode[2];
                else if (gname.compareTo("MORTGAGE") == 0) {
                    appNo = givenCode[2];
                    personID = givenCode[3];
                    yymm = givenCode[0].substring(2);
                } else if (gname.compareTo("MORTGAGE_NOAPP") == 0 || gname.compareTo("BANCA_NOAPP") == 0) {
                    planCode = givenCode[0];
                    policyNo = givenCode[1];
                } else {
                    throw new Exception(M.stou("เกิดข้อผิดพลาด " + tempPolicyNo));
                }
            }
        }

        System.out.println("BL policyNo = " + policyNo);
        System.out.println("BL planCode = " + planCode);
        System.out.println("BL tempPolicyNo = " + tempPolicyNo);
        System.out.println("BL transDate = " + transDate);
        System.out.println("BL transTime = " + transTime);
        System.out.println("BL appNo = " + appNo);
        System.out.println("BL transTime = " + BAACKey);
        System.out.println("BL type = " + type);
        System.out.println("BL citizenID = " + personID);
        System.out.println("BL yymm = " + yymm);

        // Every slot starts as "" so later trim and compareTo calls never meet null. A slot no
        // step fills is returned empty.
        String[] sReturn = new String[45];
        for (int i = 0; i < sReturn.length; i++)
            sReturn[i] = "";

        // The credit-card flag defaults to "N". searchBanca resets it and may set "Y".
        sReturn[44] = "N";
        if (type.compareTo("BAAC") == 0) {
            System.out.println("type  : " + type);
            searchBAAC(sReturn, planCode, policyNo, BAACKey);
        } else if (type.compareTo("MORTGAGE") == 0) {
            System.out.println("type  : " + type);
            // Mortgage receives yymm with a "25" prefix. searchBanca receives the raw yymm and
            // chooses its own prefix.
            searchMortgage(sReturn, planCode, policyNo, appNo, personID, "25" + yymm);
        } else if (type.compareTo("BANCA") == 0 || type.compareTo("MORTGAGE_NOAPP") == 0 || type.compareTo("BANCA_NOAPP") == 0) {
            System.out.println("type  : " + type);
            searchBanca(sReturn, policyNo, planCode, tempPolicyNo, appNo, yymm, personID);
        }

        System.out.println("1source = " + source);
        System.out.println("tempPolicyNo = " + tempPolicyNo);
        System.out.println("transDate = " + transDate);
        // Call-centre details in slots 18 to 28 are added only when a call source is given.
        if (source.trim().length() > 0) {
            System.out.println("2source = " + source);
            System.out.println("tempPolicyNo = " + tempPolicyNo);
            System.out.println("transDate = " + transDate);
            searchBCC(sReturn, source, tempPolicyNo, transDate, transTime);
        }

        System.out.println("sReturn[34]  :" + sReturn[34]);

        // Slot 2 is derived from the bank code in slot 34. When codeOfBranch returns "000", the
        // branch-file name for slot 36 is used instead of a partner label. An empty slot 34
        // reaches codeOfBranch as "".
        sReturn[2] = BankAssure.codeOfBranch(sReturn[34]);
        if (sReturn[2].compareTo("000") == 0) {
            System.out.println("sReturn[36] if :" + sReturn[36]);
            sReturn[2] = getBranchBrafile(sReturn[36]);
        } else {
            System.out.println("sReturn[34] else :" + sReturn[34]);
            sReturn[2] = "Partnership " + BankAssure.abb(sReturn[34]);
        }
        System.out.println("sReturn[2] YEL ::" + sReturn[2]);
        return sReturn;
    }

    /**
     * Returns the branchName of the first matching branch-file row, or "" when none is found.
     */
    String getBranchBrafile(String branchCode)throws Exception{
         XTempList xTempList = new CommontableData().getBrafileByBranch(branchCode);
         if(xTempList.first()){
             return xTempList.get("branchName");
         }
         return "";
    }

    /**
     * Only BAAC and MORTGAGE group names produce a new temp policy number. Any other name returns
     * the given tempPolicyNo unchanged.
     */
    String getTempPolicy(String gname, String tempPolicyNo, String strID, String policyNo, String branchNo, String planCode, String AcfNo) throws Exception {
        if (gname.compareTo("BAAC") == 0) {
            tempPolicyNo = getTempPolicyClass.getTempPolicy("", strID, "", "", policyNo, AcfNo, "BAAC", "N");
        } else if (gname.compareTo("MORTGAGE") == 0) {
            tempPolicyNo = getTempPolicyClass.getTempPolicy("000000", strID, branchNo, planCode, "", "0000000", "MORTGAGE", "N");
        }
        return tempPolicyNo;
    }

    /**
     * Works in five stages. First it loads the branch application by temp policy, which sets
     * haveNb. Then it reads the certificate (CL) or ordinary policy (OL) when policyNo fails
     * M.itis with '0'. Next it adds mortgage-application loan data when yymm forms a six-character
     * key. If slot 5 is still blank, it falls back to the application tables. Finally it sets the
     * credit-card flag. CidNo is used only as a key for the application detail.
     */
    void searchBanca(String[] sReturn, String policyNo, String planCode, String tempPolicyNo, String AppNo, String yymm, String CidNo) throws Exception {
        PolicyData policyData = new PolicyData();

        sReturn[44] = "N";
        System.out.println("searchBanca yymm = " + yymm);
        String issuedDate = "00000000";
        String plan = "";
        String applicationNo = "";
        int haveNb = 0;
        System.out.println("nb temp :"+tempPolicyNo);
        // haveNb is 1 only when a branch application exists. It later chooses the branch tables
        // over the CIMB tables and gates the distributor step in the CL branch.
        NbapplicationBean nb = new UnderwriteData().getNbapplicationCbranchByTempPolicyNo(user,tempPolicyNo);
        if (nb != null) {
            haveNb = 1;
            sReturn[36] = nb.getCaseOwnerBranch();
            System.out.println();

            // Starts as the application's plan; certificate or ordinary-policy data found below
            // replaces it.
            plan = nb.getPlanPA();
        }

        System.out.println("OpenReq searchBanca");
        if (haveNb != 0) {
            ApplnYYMMBean appBean = new UnderwriteData().getApplnByYYMMByApplicationNo(user,nb.getYymm(),nb.getApplicationNo());
            if (appBean != null) {
                sReturn[21] = appBean.getStatus();
                // 90-day plans get a fixed day label. Other plans parse the insure year, so a
                // non-numeric value throws NumberFormatException.
                if (PlanType.isPA90Day(appBean.getPlanCode())){
                    sReturn[39] = M.stou(" 90  วัน"); //ระยะเวลาอะป
                }
                else
                    sReturn[39] = Integer.parseInt(appBean.getInsureYear()) + M.stou(" ปี"); //ระยะเวลาอะป
            }

            // The delivery send date goes into slot 43 only when a delivery record exists for the
            // application.
            DeliveryBean delBean = new UnderwriteData().getDeliveryAdcByYYMM(user,nb.getYymm(),nb.getApplicationNo());
            if (delBean != null)
                sReturn[43] = delBean.getSendDate();
        }

        System.out.println("sReturn[43] = " + sReturn[43]);

        if (!M.itis(policyNo, '0')) {
            System.out.println("OL planCode :" + planCode);
            MortpolicyBean mortPolicy = new PolicyData().getMortpolicyMortgageByPolicyNo(user,planCode);
            // A plan is handled as a certificate (CL) when it is a bank MRTA or MRTA-YRT plan, or
            // when a mortgage master policy exists for it. Otherwise it is read as an ordinary
            // policy (OL).
            if (PlanType.isBankMRTA(planCode) || PlanType.isBankMRTA_YRT(planCode) || mortPolicy != null) {
                System.out.println("master CL : " + planCode + " : " + policyNo);
                CertBean certBean = policyData.getCertMortgageByCertNo(user,planCode,policyNo);
                String bac_branch = "";
                String mybranch = "";
                if (certBean != null) {
                    plan = certBean.getPackage();
                    sReturn[41] = certBean.getCertNo();
                    // The linked certificate number goes into slot 42 only when a linker record
                    // exists.
                    CertlinkerBean linker = policyData.getCertlinkerMortgageByCertNoHP(user,planCode,policyNo);
                    if (linker != null) {
                        sReturn[42] = linker.getCertNoCP();
                    }

                    DetcertBean detCert = new PolicyData().getDetcertMortgageByCertNo(user,planCode,policyNo);
                    if (detCert != null) {
                        sReturn[0] = detCert.getAddress1() + " " + detCert.getAddress2();
                        sReturn[1] = detCert.getTelephoneNo();
                        mybranch = detCert.getCode();
                    }
                    // The distributor and premium path below needs both this application and
                    // haveNb. Otherwise the else branch uses the mortgage master data instead.
                    NbapplicationBean nbBean = new UnderwriteData().getNbapplicationCbranchByPolicyNo(user,certBean.getCertNo());
                    if (nbBean != null && haveNb != 0) {
                        // applicationNo later forms part of the mortgage-application key; it stays
                        // "" when this branch is skipped.
                        applicationNo = nbBean.getApplicationNo();
                        DistributorBean disBean = new UnderwriteData().getDistributorBySalesID(user,nbBean.getSalesID());
                        if (disBean != null) {
                            System.out.println("haveNb && disBean :" + disBean.getParentStrID());
                            DistributorBean parent_disBean = new UnderwriteData().getDistributorByStrID(user,disBean.getParentStrID());
                            if (parent_disBean != null) {
                                // The branch code is characters 1 to 3 of the distributor's strID.
                                // A strID shorter than four characters throws.
                                sReturn[36] = disBean.getStrID().substring(1, 4);
                                sReturn[3] = parent_disBean.getFirstName(); // ชื่อหน่วยงาน
                                sReturn[4] = FindDetailForCallBCC2.getPreName(disBean.getPreName()) + disBean.getFirstName() + " " + disBean.getLastName(); // director
                                //bank branch
                                String bankCode = parent_disBean.getStrID().substring(1, 4); // BE
                                String smeCode = "";
                                if (BankAssure.CIMB.compareTo(bankCode) == 0 && !CIMB.afterConvert()) {
                                    smeCode = parent_disBean.getStrID().substring(6, 9); // SME
                                } else {
                                    smeCode = parent_disBean.getStrID().substring(4, 9); // SME
                                }

                                // The helper's result order differs from the slot order: index 1
                                // goes to slot 29, index 0 to slot 30 and index 2 to slot 31.
                                String[] BESME = help.searchNameBEAndNameSME(disBean.getStrID().substring(1, 4), bankCode, smeCode, tempPolicyNo);

                                sReturn[29] = BESME[1];
                                sReturn[30] = BESME[0];
                                sReturn[31] = BESME[2];
                                sReturn[33] = smeCode;
                                System.out.println("sReturn[33] CL :" + sReturn[33]);
                                sReturn[34] = bankCode;

                                // The issue date in slot 32 is found by bank code plus temp
                                // policy, and is left blank when no movement exists.
                                BankmovementBean bankMove = new UnderwriteData().getBankmovementAdcByTempPolicyNo(user,bankCode,tempPolicyNo);
                                if(bankMove != null){
                                    sReturn[32] = bankMove.getIssueDate();
                                }
                            }
                        }
                        System.out.println("plan 3 :" + plan);
                        // Uses the 'M' group for the plan label, with the package appended after
                        // two spaces.
                        sReturn[5] = getPlanCode('M', nbBean.getPlanCode()) + "  " + plan;
                        sReturn[6] = certBean.getLifeSum();

                        if (PlanType.isConsumerFinanceMRTAPlan(planCode) || PlanType.isConsumerFinanceOLPlan(planCode)) {
                            System.out.println("is ConsumerFinance");
                            NameBean nameBean = policyData.getNameMstpersonByNameID(user,certBean.getNameID());
                            String gender = "";
                            if (nameBean != null) {
                                PersonBean p = policyData.getPerSonMstpersonByPersonID(user,nameBean.getPersonID());
                                if (p != null)
                                    gender = p.getSex();

                            // Same age derivation as in searchMortgage: certificate age and the
                            // first two characters of payPeriod, through M.addnum and M.subnum
                            // with "1".
                            String age = M.subnum(M.addnum(certBean.getAge(),certBean.getPayPeriod().substring(0,2)),"1");

                                if (PlanType.isMRTAPAPlan(planCode)) {
                                    System.out.println("--PA--");
                                    Vector allprem = PlanSpec.getPlan(planCode).riderType("S",age,"2",certBean.getPackage());
                                    Record tmp_rec;
                                    String sum = "0";
                                    // An empty Vector makes elementAt(0) throw. A null first
                                    // element leaves slot 7 unset.
                                    if (allprem != null && allprem.elementAt(0) != null) {
                                        for (int i = 0; i < allprem.size(); i++) {
                                            tmp_rec = (Record) allprem.elementAt(i);
                                            sum = M.addnum(sum, tmp_rec.get("premium"));
                                        }
                                        sReturn[7] = sum;
                                    }
                                } else {
                                    System.out.println("--NOT PA--");
                                    // Family type "1" is passed as "1" and every other value as
                                    // "2". When the service returns a blank premium, M.addnum of
                                    // life and extra premium with a third argument 0 is used
                                    // instead.
                                    sReturn[7] = MortgageService.getAllConsumerFinance(certBean.getPolicyNo(), certBean.getMode(), age,
                                            gender, certBean.getPackage(), certBean.getFamilyType().compareTo("1") != 0 ? "2" : "1" , certBean.getCertNo())[0];
                                    if (sReturn[7].trim().length() == 0) {
                                        sReturn[7] = M.addnum(certBean.getLifePremium(), certBean.getExtraPremium(), 0);
                                    }

                                }
                            }
                        } else {
                            System.out.println("ไม่ใช่ ConsumerFinance");
                            XTempList rider2;
                            String riderType;

                            // The base total already folds in the certificate's TPD and ADD
                            // premium fields. Riders of those types, and of the two extra codes
                            // named in the loop, are skipped when rider premiums are added.
                            sReturn[7] = M.addnum(certBean.getLifePremium(), certBean.getTpdPremium());
                            sReturn[7] = M.addnum(sReturn[7], certBean.getAddPremium());
                            sReturn[7] = M.addnum(sReturn[7], certBean.getExtraPremium());
                            sReturn[7] = M.addnum(sReturn[7], certBean.getExtraTpdPremium());

                            // Here riders are keyed by the application's plan code and policy
                            // number. The branch without an application keys them by the
                            // certificate's policy and certificate numbers.
                            rider2 = new PolicyData().selectCertriderByCertNo(nbBean.getPlanCode(), nbBean.getPolicyNo());
                            for (boolean more = rider2.first(); more; more = rider2.next()) {
                                riderType = rider2.get("riderType");
                                if (RiderType.isTPD(riderType)
                                        || RiderType.isADD(riderType) || riderType.compareTo(M.stou("ททท")) == 0 || riderType.compareTo(M.stou("อออ"))==0) {
                                    continue;
                                }
                                System.out.println("riderType = "+rider2.get("riderType"));
                                System.out.println("premium = "+rider2.get("premium"));
                                System.out.println("extraPremium = "+rider2.get("extraPremium"));
                                sReturn[7] = M.addnum(sReturn[7], rider2.get("premium"));
                                sReturn[7] = M.addnum(sReturn[7], rider2.get("extraPremium"));
                                System.out.println("sReturn[7] = "+sReturn[7]);
                            }
                        }
                        sReturn[8] = certBean.getEffectiveDate();
                        sReturn[16] = certBean.getMode();
                        // An empty certificate mode becomes "9".
                        if (sReturn[16].compareTo("") == 0)
                            sReturn[16] = "9";

                        new Data();
                        String verfiedCodeDesc = "";
                        // Unlike searchMortgage, slot 9 becomes "" when no Data.statCer entry
                        // matches. An empty status code makes charAt(0) throw.
                        for (int i = 0; i < Data.statCer.length; i++) {
                            if(Data.statCer[i].charAt(0) == certBean.getStatCer().charAt(0)){
                                verfiedCodeDesc = Data.statCer[i];
                                break;
                            }
                        }
                        sReturn[9] = verfiedCodeDesc;

                        sReturn[10] = certBean.getStatDate1();
                        if (sReturn[10].trim().length() == 0) {
                            sReturn[10] = "00000000";
                        }
                    } else {
                        System.out.println("plan 3 :"+plan);
                        applicationNo = "000000000";
                        System.out.println("planCode :"+certBean.getPolicyNo());
                        sReturn[5] = certBean.getPolicyNo()+"  " + plan ;
                        sReturn[6] = certBean.getLifeSum();

                      // When a master policy exists, it supplies the branch and replaces the plan
                      // label just set in slot 5.
                      MortpolicyBean mpol = new PolicyData().getMortpolicyMortgageByPolicyNo(user,planCode);
                      if (mpol != null){
                         if(checkMigration(planCode)){
                           System.out.println("is Migration");
                           sReturn[36] = BankAssure.branchCodeFromPlan(planCode);
                         }
                         else{
                           System.out.println("is Not Migration :"+mpol.getName());
                           sReturn[36] = Bcc.getTLBranchGovByName(mpol.getName());
                         }
                         System.out.println("sReturn[36]  MortpolicyBean :"+sReturn[36]);

                         System.out.println("plan 1 :" + plan);
                         sReturn[5] = planCode + " " + mpol.getPlanName() + " " + plan;

                        // The returned value is not used.
                        mpol.getTlbranch();
                      }

                  // Branch code and name come only from a detail record that supplied a non-blank
                  // code.
                  MortbranchBean mortBranch = new PolicyData().getMortbranchMortgageByCode(user,mybranch);
                  if (mybranch.trim().length() > 0 && mortBranch != null){
                      sReturn[33] = mybranch;
                      sReturn[3] = mortBranch.getName();
                  }

                      if (PlanType.isConsumerFinanceMRTAPlan(planCode) || PlanType.isConsumerFinanceOLPlan(planCode)) {
                        System.out.println("is ConsumerFinance");
                        NameBean nameBean = policyData.getNameMstpersonByNameID(user,certBean.getNameID());
                        String gender = "";
                        if (nameBean != null) {
                            PersonBean p = policyData.getPerSonMstpersonByPersonID(user,nameBean.getPersonID());
                            if (p != null)
                                gender = p.getSex();

                            String age = M.subnum(M.addnum(certBean.getAge(),certBean.getPayPeriod().substring(0, 2)), "1");
                            if (PlanType.isMRTAPAPlan(planCode)) {
                                Vector allprem = PlanSpec.getPlan(planCode).riderType("S",age,"2",certBean.getPackage());
                                Record tmp_rec;
                                String sum = "0";
                                if (allprem != null && allprem.elementAt(0) != null) {
                                    for (int i = 0; i < allprem.size(); i++) {
                                        tmp_rec = (Record) allprem.elementAt(i);
                                        sum = M.addnum(sum, tmp_rec.get("premium"));
                                    }
                                    // The PA total keeps only the text before the first '.' of
                                    // M.endot(sum, 2). It throws if that text has no '.'.
                                    String prem_at = M.endot(sum, 2);
                                    sReturn[7] = prem_at.substring(0, prem_at.indexOf('.'));
                                }
                            } else {
                                String genderConsumerFinance = certBean.getFamilyType();
                                if(genderConsumerFinance.compareTo("1") != 0)
                                    genderConsumerFinance = "2";
                                System.out.println("familyType search cf:"+genderConsumerFinance);
                                String[] resultNew;
                                resultNew = MortgageService.getAllConsumerFinance(certBean.getPolicyNo(), certBean.getMode(), age,
                                            gender, certBean.getPackage(), genderConsumerFinance, certBean.getCertNo());
                                 // Migration plans get the part before '.' of M.endot(premium, 2);
                                 // others keep the service value as returned. A blank result falls
                                 // back to life plus extra premium.
                                 if(isConsumerFinaceMigration(certBean.getPolicyNo())){
                                    String prem_at = M.endot(resultNew[0], 2);
                                    sReturn[7] = prem_at.substring(0, prem_at.indexOf('.'));
                                 }
                                 else{ sReturn[7] = resultNew[0]; }
                                 if (sReturn[7].trim().length() == 0){
                                     sReturn[7] = M.addnum(certBean.getLifePremium(), certBean.getExtraPremium(), 0);
                                 }
                            }
                        }
                    } else {
                        System.out.println("ไม่ใช่ ConsumerFinance00");
                        XTempList rider2;
                        String riderType;

                        sReturn[7] = M.addnum(certBean.getLifePremium(), certBean.getTpdPremium());
                        sReturn[7] = M.addnum(sReturn[7], certBean.getAddPremium());
                        sReturn[7] = M.addnum(sReturn[7], certBean.getExtraPremium());
                        sReturn[7] = M.addnum(sReturn[7], certBean.getExtraTpdPremium());

                        // Certificate riders are keyed by the certificate's policy and certificate
                        // numbers, with the same rider types skipped as in the application branch.
                        rider2 = new PolicyData().selectCertriderByCertNo(certBean.getPolicyNo(), certBean.getCertNo());
                        for (boolean more = rider2.first(); more; more = rider2.next()) {
                            riderType = rider2.get("riderType");
                            if (RiderType.isTPD(riderType)
                                    || RiderType.isADD(riderType) || riderType.compareTo(M.stou("ททท")) == 0 || riderType.compareTo(M.stou("อออ"))==0) {
                                continue;
                            }
                            System.out.println("riderType = "+rider2.get("riderType"));
                            System.out.println("premium = "+rider2.get("premium"));
                            System.out.println("extraPremium = "+rider2.get("extraPremium"));
                            sReturn[7] = M.addnum(sReturn[7], rider2.get("premium"));
                            sReturn[7] = M.addnum(sReturn[7], rider2.get("extraPremium"));
                            System.out.println("sReturn[7] = "+sReturn[7]);
                        }
                    }
                        sReturn[8] = certBean.getEffectiveDate();
                        sReturn[16] = certBean.getMode();
                        if (sReturn[16].compareTo("") == 0)
                            sReturn[16] = "9";

                        new Data();
                        String verfiedCodeDesc = "";
                        for (int i = 0; i < Data.statCer.length; i++) {
                            if(Data.statCer[i].charAt(0) == certBean.getStatCer().charAt(0)){
                                verfiedCodeDesc = Data.statCer[i];
                                break;
                            }
                        }
                        sReturn[9] = verfiedCodeDesc;
                        sReturn[10] = certBean.getStatDate1();
                        if (sReturn[10].trim().length() == 0) {
                            sReturn[10] = "00000000";
                        }

                        // The period label is set only in this branch. Non-90-day periods must be
                        // numeric for Integer.parseInt.
                        if (PlanType.isPA90Day(certBean.getPolicyNo())) {
                            sReturn[39] = M.stou(" 90  วัน"); //ระยะเวลาอะป +ปี
                        } else{
                            sReturn[39] = Integer.parseInt(certBean.getPeriod()) + M.stou(" ปี"); //ระยะเวลาอะป +ปี
                        }
                        System.out.println("ระยะเวลาเอาประกัน CL :"+sReturn[39]);
                    }
                }
            } else {
                System.out.println("master OL");
             // Ordinary-policy path: slot 5 stays blank when no master record exists, which
             // triggers the application fallback below.
             OrdmastBean ordmast = policyData.getOrdmastByPolicyNo(user,policyNo);
              if (ordmast != null) {
                sReturn[41] = ordmast.getPolicyNo();
                plan = ordmast.getPlanPA();

                // The bean is updated in memory with the four values from Service.currentStatus.
                // Every status slot written below reflects those values, not the fetched columns.
                String[] status = Service.currentStatus(ordmast.getPolicyNo(),ordmast.getPolicyStatus1(),ordmast.getPolicyStatusDate1(),ordmast.getPolicyStatus2(),ordmast.getPolicyStatusDate2(),ordmast.getDueDate());
                ordmast.setPolicyStatus1(status[0]);
                ordmast.setPolicyStatusDate1(status[1]);
                ordmast.setPolicyStatus2(status[2]);
                ordmast.setPolicyStatusDate2(status[3]);
                // No next period is computed for status "F". Otherwise it is stepped in the "O"
                // two-digit-year form.
                nextPeriod = ordmast.getPolicyStatus1().equals("F")? "" : nextPayPeriod(ordmast.getPayPeriod(), ordmast.getMode(), "O");

                AddressBean address = policyData.getAddressByAddressID(user,ordmast.getContactAddressID());
                if (address != null) {
                    String[] tmp = AddressFnc.format2LineAddress(address.getAddress(), address.getTumbon(), address.getZipCode());
                    // The two formatted address lines are joined with a space. The application
                    // fallback joins them without one.
                    sReturn[0] = tmp[0] + " " + tmp[1];
                }

                String strphone = "";
                Vector telephones;
                PolicyService master2 = new PolicyService();
                if (address != null) {
                    String[] param_request = new String[1];
                    param_request[0] = address.getAddressID();
                    telephones = master2.findTelephone(param_request);
                    System.out.println("---- Vector size " + telephones.size());
                    // Only the first element is checked for null, so an empty Vector would throw
                    // here.
                    if (telephones.elementAt(0) != null) {
                        strphone = AddressFnc.formatTelephoneString(telephones);
                    }
                }

                sReturn[1] = strphone;

                DistributorBean disBean = new UnderwriteData().getDistributorBySalesID(user,ordmast.getSalesID());
                if (disBean != null) {
                    DistributorBean parent_disBean = new UnderwriteData().getDistributorByStrID(user,disBean.getParentStrID());
                    if (parent_disBean != null) {
                        sReturn[36] = disBean.getStrID().substring(1, 4);
                        // Slot 3 here joins the parent's first and last names with no space, while
                        // the certificate branch uses the first name only.
                        sReturn[3] = parent_disBean.getFirstName() + parent_disBean.getLastName(); // ชื่อหน่วยงาน
                        sReturn[4] = FindDetailForCallBCC2.getPreName(disBean.getPreName()) + disBean.getFirstName() + " " + disBean.getLastName(); // director

                        // Same strID slicing as in the certificate branch: bank code from
                        // characters 1 to 3, and SME code from 6 to 8 or 4 to 8.
                        String bankCode = parent_disBean.getStrID().substring(1, 4); // BE
                        String BE_name = "";
                        String smeCode = "";
                        if (BankAssure.CIMB.compareTo(bankCode) == 0 && !CIMB.afterConvert()) {
                            smeCode = parent_disBean.getStrID().substring(6, 9); // SME
                        } else {
                            smeCode = parent_disBean.getStrID().substring(4, 9); // SME
                        }
                        String[] names = help.searchNameBEAndNameSME(disBean.getStrID().substring(1, 4), bankCode, smeCode, tempPolicyNo);
                        System.out.println("check BESME show:");
                        System.out.println("BE bankCode:"+bankCode);
                        System.out.println("SME :"+smeCode);
                        sReturn[29] = names[1];
                        sReturn[30] = names[0];
                        sReturn[31] = names[2];
                        sReturn[33] = smeCode;
                        sReturn[34] = bankCode;
                        System.out.println("BE :"+sReturn[30]+" : "+sReturn[31]);
                        BankmovementBean bankMove = new UnderwriteData().getBankmovementAdcByTempPolicyNo(user,bankCode,tempPolicyNo);
                        if(bankMove != null){
                            sReturn[32] = bankMove.getIssueDate();
                        }
                    }
                }

                System.out.println("plan 2 :"+plan);
                sReturn[5] = getPlanCode('O', ordmast.getPlanCode()) + "  " + plan;

                System.out.println("PlanType.isPAPlan(planCode) :"+PlanType.isPAPlan(planCode));
                // PA plans take the sum from the policy's "DD" rider, falling back to the
                // application rider. The premium comes from the application total, and the mode is
                // forced to "9".
                if (PlanType.isPAPlan(planCode)) {
                    RiderBean rider = new PolicyData().getRiderByRiderType(user,policyNo,"DD");
                    NbriderBean nbRider = new UnderwriteData().getNbriderCbranchByContract(user,tempPolicyNo,"DD");
                    if (rider != null) {
                        sReturn[6] = rider.getRiderSum();
                    } else if (nbRider != null) {
                        sReturn[6] = nbRider.getSum();
                    }
                    NbapplicationBean nbApp = new UnderwriteData().getNbapplicationCbranchByTempPolicyNo(user,tempPolicyNo);
                    if (nbApp != null) {
                        sReturn[7] = nbApp.getTotalPremium();
                    }
                    sReturn[16]= "9";
                } else {
                    sReturn[6] = ordmast.getSum();
                    sReturn[7] = ordmast.getLifePremium();
                    System.out.println("not pa get lifePremium:"+ordmast.getLifePremium());
                    // Non-PA plans start from the life premium and fold in every rider's
                    // riderPremium, whatever its type.
                    XTempList riderbase = new PolicyData().selectRiderByPolicyNo(policyNo);
                    for (boolean more = riderbase.first(); more; more = riderbase.next()) {
                        sReturn[7] = M.addnum(sReturn[7], riderbase.get("riderPremium"));
                        System.out.println("not pa get add rider premium:"+riderbase.get("riderType")+" "+riderbase.get("riderPremium"));
                    }
                    sReturn[16] = ordmast.getMode();
                    // Modes "9" and blank get no next-period data. Other modes fill slots 13 to 15
                    // only when nextPeriod is non-empty.
                    if(sReturn[16].compareTo("9") == 0 || sReturn[16].trim().length() == 0){}
                    else {
                      if(nextPeriod.length() != 0){
                      // formatPeriod turns a two-digit-year period such as "6701" into "67/01".
                      sReturn[13] = formatPeriod(nextPeriod, "O");

                      System.out.println("policyno :"+ordmast.getPolicyNo());
                      System.out.println("nextPeriod :"+nextPeriod);
                      PolicyService service = new PolicyService();
                      String param[] = new String[]{ordmast.getPolicyNo() , nextPeriod};
                      Vector result = service.rteMasterPremium(param);
                      // Element 9 of the premium service result overwrites both the due premium
                      // and the rider total in slot 7. The Vector must have at least ten elements.
                      sReturn[14] = (String)result.elementAt(9);
                      sReturn[7] = (String)result.elementAt(9);
                      }else sReturn[14] = "";

                      Insure insure = new Insure();
                      if(nextPeriod.length() != 0)
                      sReturn[15] = insure.dueDate(ordmast.getMode(), ordmast.getEffectiveDate(), nextPeriod);
                    }
                    // The plan's pay-years value goes into slot 35. It is later replaced by "no"
                    // for policies past protection whose next period has reached it.
                    TLPlan planSpec = PlanSpec.getPlan(ordmast.getPlanCode());
                    sReturn[35] = planSpec.pPayYear();
                    System.out.println("sReturn[35] = "+sReturn[35]);
                    System.out.println("sReturn[13] = "+sReturn[13]);
                    System.out.println("sReturn[15] = "+sReturn[15]);
                    if(StatusPolicy.endOfProtect(ordmast.getPolicyStatus1() ,ordmast.getPolicyStatus2())){
                      // Requires slot 13 longer than two characters. Then a blank or M.itis-zero
                      // pay-years value, or one that M.cmps ranks at or above the first two
                      // characters of slot 13, sets "no".
                      if(sReturn[13].trim().length() > 2 &&
                      ((sReturn[35].trim().length() == 0 || M.itis(sReturn[35],'0') || M.cmps(sReturn[35] , sReturn[13].substring(0, 2)) >= 0))){
                        sReturn[35] = "no";
                      }
                    }//endOfProtect
                  }


                sReturn[8] = ordmast.getEffectiveDate();
                // Status 1 is shown with its description appended after a space.
                sReturn[9] = ordmast.getPolicyStatus1() + " " + StatusPolicy.statusDesc(ordmast.getPolicyStatus1()); // status order
                sReturn[10] = ordmast.getPolicyStatusDate1();
                if (sReturn[10].trim().length() == 0)
                    sReturn[10] = "00000000";

                if (ordmast.getPolicyStatus2().trim().length() == 0)
                    sReturn[11] = "";
                 else {
                    // Status 2 shows the raw code when no description exists, and "" when the code
                    // is blank.
                    String str = StatusPolicy.statusDesc(ordmast.getPolicyStatus2());
                    if(str == null)
                        sReturn[11] = ordmast.getPolicyStatus2();
                    else sReturn[11] = ordmast.getPolicyStatus2() + " " + str ;
                }

                // สถานะพยายามหักบัญชี
                String account_status = "";
                // Checks run in order direct debit, card "A", card "B". A later match overwrites
                // the label, so a card label wins over the direct-debit one.
                ViaaccountBean viaaccount = new BillingCollectionData().getViaaccountByPolicyNo(user,ordmast.getPolicyNo());
                if (viaaccount != null) {
                    if (viaaccount.getStatus().compareTo("Y") == 0) {
                        account_status = M.stou("(ตัดบัญชี)");
                    }
                }

                ViacreditBean viacredit = new BillingCollectionData().getViacreditByPolicyNo(user,ordmast.getPolicyNo(), "A");
                if (viacredit != null) {
                    if (viacredit.getStatus().compareTo("W") == 0) {
                        account_status = M.stou("(บัตรเครดิต)");
                    }
                }

                viacredit = new BillingCollectionData().getViacreditByPolicyNo(user,ordmast.getPolicyNo(), "B");
                if (viacredit != null) {
                    if (viacredit.getStatus().compareTo("W") == 0) {
                        account_status = M.stou("(บัตรเครดิต)");
                    }
                }
                sReturn[12] = ordmast.getPolicyStatusDate2(); // remark date => date2

                // findRemarkCode gives a labelled remark, followed by a space and the
                // payment-channel label, which may be empty.
                sReturn[26] = findRemarkCode(ordmast.getRemark()) + " " + account_status;

                // วันที่ขาดความคุ้มครอง
                sReturn[17] = StatusPolicy.fullStatusDesc(ordmast.getPolicyStatus1(), ordmast.getPolicyStatusDate1(), ordmast.getPolicyStatus2(), ordmast.getPolicyStatusDate2());
            }
            }
        }

        System.out.println("app yymm = " + yymm);
        String tmp_4p;
        // yymm passing M.itis with '7' gets a "77" prefix, otherwise "25". Only a six-character
        // result continues, so an empty yymm gives "25" and skips the loan lookup.
        if (M.itis(yymm, '7'))
          tmp_4p = "77" + yymm;
        else tmp_4p  = "25" + yymm;
        System.out.println("app yyyymm = " + tmp_4p);
        if (tmp_4p.trim().length() == 6) {
            // The key is "000" plus applicationNo: "000" when no number was set, or twelve zeros
            // after the no-application branch.
            String appNo = "000" + applicationNo;
            System.out.println("key=" + planCode + appNo);
            AppYYYYMMBean appYYYYMMBean = new PolicyData().getAppYYYYMMMortgageByAppNo(user,tmp_4p,planCode,appNo);
            if (appYYYYMMBean != null) {
                // Only the loan type is taken from this record; the certificate-based slots above
                // are not changed.
                sReturn[37] = Data.getLoanType(appYYYYMMBean.getLoanType());

                System.out.println("EQUAL appdetail@mortgage  by "+tmp_4p+planCode+appNo+CidNo);
                AppdetailBean appdetailBean = new PolicyData().getAppdetailMortgageByIdNo(user,tmp_4p,planCode,appNo,CidNo);
                if(appdetailBean != null){
                    System.out.println("------ FOUND IN DETAIL ------");
                    // A zero-like loan month leaves slot 38 blank. A numeric value such as "036"
                    // becomes 36 with the month suffix. Any other text is copied as is.
                    sReturn[38] = M.itis(appdetailBean.getLoanMonth(),'0')?"":
                                  M.numeric(appdetailBean.getLoanMonth())?
                                  M.stou(Integer.parseInt(appdetailBean.getLoanMonth())+" เดือน"):appdetailBean.getLoanMonth();
                }

                // Falls back to the loan term in years, which must be numeric for
                // Integer.parseInt.
                if (sReturn[38].trim().length() == 0) //ระยะเวลาผ่อน
                    sReturn[38] = M.stou(Integer.parseInt(appYYYYMMBean.getLoan_term()) + " ปี");

                // As in searchMortgage, only a cash flag of "N" gives the first label.
                if (appYYYYMMBean.getCash().compareTo("N") == 0) {
                    sReturn[40] = M.stou("กู้เบี้ย");//ชำระเบี้ย(กู้เบี้ย/เงินสด)
                } else sReturn[40] = M.stou("เงินสด");//ชำระเบี้ย(กู้เบี้ย/เงินสด)
            }
        }

        // A blank slot 5 means no certificate or ordinary policy filled the plan. The application
        // records are then read, from branch tables when haveNb is set and from CIMB tables
        // otherwise.
        if (sReturn[5].trim().length() == 0) {
            Record myrec = null;
            Record rec2nd = null;
            XTempList tele = null;
            if (haveNb != 0) {
                myrec = new UnderwriteData().getNbaddressCbranchBySequence(user,tempPolicyNo, "I", "1");
                tele = new UnderwriteData().selectNbtelephoneCbranchBySequence(tempPolicyNo, "I", "1");
                rec2nd = new UnderwriteData().getNbapplicationCbranchRecordByTempPolicyNo(user,tempPolicyNo);
            } else {
                layout.bean.cimb.NbapplicationBean nbCimb = new UnderwriteData().getNbapplicationCimbByTempPolicyNo(user,tempPolicyNo);
                if (nbCimb == null) {
                    // With neither a branch nor a CIMB application, the request fails with an
                    // exception.
                    throw new Exception(M.stou("ไม่พบข้อมูลในใบคำขอ"));
                } else {
                   // The status label depends on whether the CIMB pay date passes M.itis with '0'.
                   if(!M.itis(nbCimb.getPayDate(),'0')){ sReturn[21] = M.stou("รอใบคำขอ"); }
                   else{ sReturn[21] = M.stou("ยังไม่ดำเนินการนำส่งผ่านระบบ TL Online");}
               }
                myrec = new UnderwriteData().getNbaddressCimbRecordBySequence(user,tempPolicyNo, "I", "1");
                tele = new UnderwriteData().selectNbtelephoneCimbBySequence(tempPolicyNo, "I", "1");
                rec2nd = new UnderwriteData().getNbapplicationCimbRecordByTempPolicyNo(user,tempPolicyNo);
            }

            if (myrec != null) {
                String[] tmp = AddressFnc.format2LineAddress(myrec.get("address"), myrec.get("tumbon"), myrec.get("zipCode"));
                sReturn[0] = tmp[0] + tmp[1];
            }

            String strphone = "";
            // Phone rows are joined with commas, and a non-blank extension follows its number
            // after a label. Rows "0211" and "0222" with extension "15" give "0211,0222" plus that
            // label and 15, once the trailing comma is dropped.
            for (boolean more = tele.first(); more; more = tele.next()) {
                strphone += tele.get("phoneNo");
                if (tele.get("extension").trim().length() > 0)
                    strphone += M.stou("ต่อ ") + tele.get("extension");
                strphone += ",";
            }
            if (strphone.length() > 0)
                sReturn[1] = strphone.substring(0, strphone.length() - 1);

            System.out.println("SalesID :"+rec2nd.get("salesID"));
            DistributorBean disBean = new UnderwriteData().getDistributorBySalesID(user,rec2nd.get("salesID"));
            if (disBean != null) {
                DistributorBean parent_disBean = new UnderwriteData().getDistributorByStrID(user,disBean.getParentStrID());
                if (parent_disBean != null) {
                    // Slot 36 is set only when the grandparent distributor exists, but the names
                    // and bank data need only the parent.
                    DistributorBean parent_disBean2 = new UnderwriteData().getDistributorByStrID(user,parent_disBean.getParentStrID());
                    if (parent_disBean2 != null) {
                        sReturn[36] = disBean.getStrID().substring(1, 4); //หน่วยงาน
                    }
                    sReturn[3] = parent_disBean.getFirstName() + parent_disBean.getLastName(); // ชื่อหน่วยงาน
                    sReturn[4] = FindDetailForCallBCC2.getPreName(disBean.getPreName()) + disBean.getFirstName() + " " + disBean.getLastName(); // director

                    //bank branch
                    String bankCode = parent_disBean.getStrID().substring(1, 4); // BE
                    String BE_name = "";
                    String smeCode = "";
                    if (BankAssure.CIMB.compareTo(bankCode) == 0 && !CIMB.afterConvert()) {
                        smeCode = parent_disBean.getStrID().substring(6, 9); // SME
                    } else {
                        smeCode = parent_disBean.getStrID().substring(4, 9); // SME
                    }

                    String[] BESME = help.searchNameBEAndNameSME(disBean.getStrID().substring(1, 4), bankCode, smeCode, tempPolicyNo);

                    System.out.println("check BESME show:");
                    System.out.println("BE :"+bankCode);
                    System.out.println("SME :"+smeCode);

                    sReturn[29] = BESME[1];
                    sReturn[30] = BESME[0];
                    sReturn[31] = BESME[2];
                    sReturn[33] = smeCode;
                    sReturn[34] = bankCode;

                    BankmovementBean bankMove = new UnderwriteData().getBankmovementAdcByTempPolicyNo(user,bankCode,tempPolicyNo);
                    if(bankMove != null){
                        sReturn[32] = bankMove.getIssueDate();
                    }

                }
            }

            System.out.println("plan 4 :" + plan);
            // Bank MRTA and MRTA-YRT plans use the 'M' group and mode "9". Other plans use the 'O'
            // group and the application's mode.
            sReturn[5] = getPlanCode(PlanType.isBankMRTA(rec2nd.get("planCode")) || PlanType.isBankMRTA_YRT(rec2nd.get("planCode")) ? 'M' : 'O', rec2nd.get("planCode")) + "  " + plan; // plan code
            sReturn[16] = PlanType.isBankMRTA(rec2nd.get("planCode")) || PlanType.isBankMRTA_YRT(rec2nd.get("planCode")) ? "9" : rec2nd.get("mode");

            System.out.println("CHECK ISPA "+PlanType.isPAPlan(planCode));
            // PA plans use the "DD" rider sum, the application total premium and mode "9". Others
            // use the appln record, or that rider code's sum when the appln record is missing.
            if (PlanType.isPAPlan(planCode)) {
                Record ridBean;
                if (haveNb != 0) {
                    ridBean = new UnderwriteData().getNbriderCbranchRecordByContract(user,tempPolicyNo, "DD");
                }else{
                    ridBean = new UnderwriteData().getNbriderCimbRecordByContract(user,tempPolicyNo, "DD");
                }
                if (ridBean != null) {
                    sReturn[6] = ridBean.get("sum");
                }
                if (rec2nd != null) {
                    sReturn[7] = rec2nd.get("totalPremium"); // 7 premium
                }
                sReturn[16] = "9";
            } else {
                ApplnYYMMBean appBean = new UnderwriteData().getApplnByYYMMByApplicationNo(user,rec2nd.get("yymm"),rec2nd.get("applicationNo"));
                if (appBean != null) {
                    sReturn[6] = appBean.getLifeSum(); // 6 Sum
                    sReturn[7] = appBean.getTotalPrem(); // 7 total premium
                } else {
                    Record ridBean;
                    if (haveNb != 0){
                        ridBean = new UnderwriteData().getNbriderCbranchRecordByContract(user,tempPolicyNo, M.stou("ชว"));
                    }else{
                        ridBean = new UnderwriteData().getNbriderCimbRecordByContract(user,tempPolicyNo, M.stou("ชว"));
                    }
                    if (ridBean != null) {
                        sReturn[6] = ridBean.get("sum"); // 6 Sum
                    }
                    if (rec2nd != null) {
                        sReturn[7] = rec2nd.get("totalPremium"); // 7 premium
                    }
                }
              }
            // Only this fallback path sets the effective date from the application.
            sReturn[8] = rec2nd.get("effectiveDate"); // 8 effective date

        }

        // The branch passed on is the first three characters of slot 36, or the whole slot when
        // shorter.
        CreditProcedure ppp = new CreditProcedure();
        String tmp = "";
        if(sReturn[36].trim().length() > 3){
           tmp = sReturn[36].substring(0,3);
        }else{  tmp = sReturn[36]; }

        try{
            System.out.println("sReturn[7] = "+sReturn[7]);
            System.out.println("tlBranch = "+tmp);
            // Any exception from the check is only logged, leaving slot 44 at "N" from the start
            // of this method.
            boolean cr = ppp.canPayBycreditCard("O",planCode,DateInfo.sysDate(),"0",sReturn[7],tmp, "0201");
            System.out.println("Rte cr = "+cr);
            if(cr){ sReturn[44] = "Y"; }
            else{ sReturn[44] = "N"; }
            System.out.println("Rte sReturn[44]= "+sReturn[44]);

        }catch(Exception e){
            System.out.println("Err :"+e.getMessage());
            e.printStackTrace();
        }

        sReturn[36] = sReturn[36] ;
    }

    /**
     * Same membership test as checkMigration, but compares from the list side, so a null policyNo
     * returns false instead of throwing.
     */
    public boolean isConsumerFinaceMigration(String policyNo) {
        String[] consumerFinanceMigrationPlan = PlanType.CONSUMER_FINANCE_MIGRATION_PLAN;
        for (String s : consumerFinanceMigrationPlan) {
            if (s.equals(policyNo))
                return true;
        }
        return false;
    }

    /**
     * Loads one call record and its status rows for the given source and key. "OB", "IB", "AW" and
     * "CX" select the outbound, inbound, admin-work and cancel tables. Any other source leaves the
     * record null, so the default branch fills the slots.
     */
    void searchBCC(String[] sReturn, String source, String tempPolicyNo, String transDate, String transTime) throws Exception {
        System.out.println("searchBCC");
        System.out.println("source = " + source);
        System.out.println("tempPolicyNo = " + tempPolicyNo);
        System.out.println("transDate = " + transDate);
        Record bccRec = null;
        XTempList status = null;
        BccCenter bccCenter = new BccCenter();
        if (source.compareTo("OB") == 0) { // outbound
            bccRec = bccCenter.getCallmasterRecordByTransTime(user,tempPolicyNo, transDate, transTime);
            status = new SelectCallstatusBcc().selectByTransTime(tempPolicyNo, transDate, transTime);
        } else if (source.compareTo("IB") == 0) { // inbound
            bccRec = bccCenter.getCallinboundRecordByTransTime(user,tempPolicyNo, transDate, transTime);
            status = new SelectCallinboundstatusBcc().selectByTransTime(tempPolicyNo, transDate, transTime);
        } else if (source.compareTo("AW") == 0) { // admin work
            bccRec = bccCenter.getCalladminworkRecordByTransTime(user,tempPolicyNo, transDate, transTime);
            status = new SelectCalladminworkstatusBcc().selectByTransTime(tempPolicyNo, transDate, transTime);
        } else if (source.compareTo("CX") == 0) { // cancel
            bccRec = bccCenter.getCallcanxRecordByTransTime(user,tempPolicyNo, transDate, transTime);
            status = new SelectCallcanxstatusBcc().selectByTransTime(tempPolicyNo, transDate, transTime);
        }
        if (bccRec != null) {
            System.out.println("YEL bccRec != null ");
            sReturn[18] = bccRec.get("receiveDate"); // receive date
            sReturn[19] = bccRec.get("receiverID"); // receiver ID
            // Only the last status row is used. With no rows, slots 20 and 22 to 28 stay blank
            // even though the record was found.
            if (status.last()) {
                sReturn[20] = status.get("userID"); // user ID
                sReturn[22] = bccRec.get("callType1"); // contract type
                sReturn[23] = bccRec.get("callType2"); // Call Type
                // Outbound and admin-work use causeType, inbound uses contactBy and causeType
                // joined by ':', and cancel gives "".
                sReturn[24] = source.compareTo("OB") == 0 ? bccRec.get("causeType") : source.compareTo("AW") == 0 ? bccRec.get("causeType") : source.compareTo("IB") == 0 ? bccRec.get("contactBy") + ":" + bccRec.get("causeType") : "";
                sReturn[25] = status.get("status1"); // Result Type
                sReturn[27] = limitDate(status.get("transDate")); // trans date
                // Keeps the year and month of DateInfo.nextMonth(transDate, 1) and fixes the day
                // to "05", giving the fifth of the following month.
                sReturn[28] = DateInfo.nextMonth(status.get("transDate"), 1).substring(0, 6) + "05"; // operate date
            }
        } else {
            System.out.println("YEL bccRec == null ");
            // The default values are zero-filled with the same widths as real dates and IDs. Slot
            // 28 gets a row of nines.
            sReturn[18] = "00000000"; // receive date
            sReturn[19] = "0000000"; // receiver ID
            sReturn[20] = "0000000"; // user ID

            sReturn[25] = "0"; // Result Type
            sReturn[27] = limitDate(DateInfo.sysDate()); // trans date
            sReturn[28] = "99999999"; // operate date
        }
    }

    /**
     * Trims the code and returns it with the TL branch name after a space.
     */
    String addPartner(String branchNo) {
        branchNo = branchNo.trim();
        System.out.println("CALL addPartner " + branchNo);
        String name = BankAssure.getNameTLBranch(branchNo);

        return branchNo + " " + name;
    }

    /**
     * Steps back one day per loop and counts only non-holidays, starting with the given day. It
     * stops once eight are counted and returns the day before the eighth. With no holidays, an
     * input D returns D minus eight days.
     */
    String limitDate(String tran) {
        int i = 0;
        while (true) {
            if (i > 7)
                break;
            if (!DateInfo.isHoliday(tran))
                i++;
            tran = DateInfo.nextDay(tran, -1);
        }
        return tran;
    }

    String nextPayPeriod(String payPeriod, String mode, String planType) {
        String str = "";
        // "I" periods are six-character year-month values. The result is "MM/YYYY" of the
        // following month, with month "12" rolling to "01" of the next year.
        if (planType.equals("I")) {
            String y = payPeriod.substring(0, 4);
            String m = payPeriod.substring(4);
            if (M.cmps(m, "12") == 0) {
                m = "01";
                y = M.inc(y);
            } else {
                m = M.inc(m);
            }
            str = m + "/" + y;
        } else {
            // Other periods are two-digit year then month. Mode '0' steps the month, '1' steps the
            // year, and '2' and '4' step the count and wrap above "02" and "04". Any other mode
            // returns the period unchanged, and an empty mode throws.
            String y = payPeriod.substring(0, 2);
            String m = payPeriod.substring(2);
            switch (mode.charAt(0)) {
                case '0':
                    m = M.inc(m);
                    if (M.cmps(m, "12") > 0) {
                        m = "01";
                        y = M.inc(y);
                    }
                    break;
                case '1':
                    y = M.inc(y);
                    break;
                case '2':
                    m = M.inc(m);
                    if (M.cmps(m, "02") > 0) {
                        m = "01";
                        y = M.inc(y);
                    }
                    break;
                case '4':
                    m = M.inc(m);
                    if (M.cmps(m, "04") > 0) {
                        m = "01";
                        y = M.inc(y);
                    }
                    break;
            }
            str = y + m;
        }
        return str;
    }

    public static String getPlanCode(char gname, String plan) {
        // The return value of planCodes is not used. The label is the plan code, three spaces,
        // then the plan name, and throws if getPlan returns null.
        PlanSpec.planCodes(gname);
        TLPlan tlplan = PlanSpec.getPlan(plan);
        return plan + "   " + tlplan.name();
    }

    String formatPeriod(String pay, String planType) {
        String payPeriod = "";
        // "I" input "202401" becomes "01/2024". Other input "6701" becomes "67/01".
        if (planType.equals("I")) {
            payPeriod = pay.substring(4) + "/" + pay.substring(0, 4);
        } else {
            payPeriod = pay.substring(0, 2) + "/" + pay.substring(2);
        }
        return payPeriod;
    }

    public String findRemarkCode(String remark) {
        // Codes O, R, Y and J get their own label. Anything else, including blank, gets the "N"
        // label.
        if (remark.equals("O")) {
            return M.stou("O ผู้เอาประกันชำระเอง");
        } else if (remark.equals("R")) {
            return M.stou("R ไม่มีการออกใบเสร็จ");
        } else if (remark.equals("Y")) {
            return M.stou("Y มีข้อความ");
        } else if (remark.equals("J")) {
            return M.stou("J ชำระผ่านธนาคาร");
        } else {
            return M.stou("N ไม่มี");
        }
    }

    /**
     * Finds the endowment year from the plan and insured age, then the insured's birth date
     * through the name and person records. If either record is missing, it returns M.clears('0',
     * 8).
     */
    public String matureDate(Mrecord policy) throws Exception{
        TLPlan plan = PlanSpec.getPlan(policy.get("planCode"));
        String year = plan.endowmentYear(policy.get("insuredAge"));
        PolicyData policyData= new PolicyData();
        NameBean nameBean = policyData.getNameMstpersonByNameID(user,policy.get("nameID"));
        if(nameBean != null){
            PersonBean pBaen = new PolicyData().getPerSonMstpersonByPersonID(user,nameBean.getPersonID());
            if(pBaen != null){
                return Insure.matureDate(policy.get("effectiveDate"), year , policy.get("planCode"), pBaen.getBirthDate());
            }
        }
        return M.clears('0', 8);
    }


}
