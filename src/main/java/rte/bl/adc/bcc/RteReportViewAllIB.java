/*
 * Builds an inbound (IB) call report as a list of 25-column string rows, one per inbound call in a
 * date range that has a matching status record. searchReport walks the call master rows and
 * resolves each temporary policy number to a real policy or certificate. It uses the match table's
 * group (BAAC, MORTGAGE, MORTGAGE_NOAPP or BANCA_NOAPP), or else the new-business application and
 * no-application call tables, and fills in premium, refund, branch and customer fields. It then
 * adds agent, priority level, channel, cause, status and concatenated call-detail comments. Many
 * report fields are locals declared once outside the loop, so each row shares and can inherit
 * values from earlier rows. result is the entry point and unpacks the start date, end date and
 * option.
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
import rte.bl.crm.datarequest.internal.SelectCalldetailBcc;
import rte.bl.crm.datarequest.internal.SelectCallinboundBcc;
import rte.bl.crm.datarequest.internal.SelectCallinboundstatusBcc;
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
 * Report service run through the MrteUsr framework; the user value passed to every PolicyData,
 * BccCenter and UnderwriteData lookup is not declared here, so it comes from MrteUsr.
 */
public class RteReportViewAllIB extends MrteUsr {

    /**
     * Accepts any parameter object; result does all the unpacking and turns bad input into a null
     * return.
     */
    public boolean paramOK(Object obj) {
        return true;
    }

    /**
     * Expects an Object[] whose first three elements are the start date, end date and option
     * strings. Any exception, including a ClassCastException or ArrayIndexOutOfBoundsException
     * from a malformed argument or an exception thrown inside searchReport, is printed and
     * swallowed. In that case tempLs keeps its null initial value, so callers get null rather than
     * a partial list.
     */
    public Object result(Object obj) {
        System.out.println("do RteReportViewAllIB");
        ArrayList<String[]> tempLs = null;
        try {
            Object[] o = (Object[]) obj;
            String startDate = (String) o[0];
            String endDate = (String) o[1];
            String option = (String) o[2];
            System.out.println("search date at:" + startDate + " to " + endDate);
            tempLs = searchReport(startDate, endDate, option);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        System.out.println("end do RteReportViewAllIB");
        return tempLs;
    }

    /**
     * Returns one String[] per reported call, in call-master order. Option "2" keeps only calls
     * whose plan code is a consumer-finance MRTA or OL plan; any other option value, including "",
     * keeps every plan. Rows are dropped by continue before they are built.
     */
    public ArrayList<String[]> searchReport(String startDate, String endDate, String option) throws Exception {
        //data report private
        ArrayList<String[]> list = new ArrayList<String[]>();
        // resultBcc is created here but never read or returned.
        Vector resultBcc = new Vector();
        // pl is shared across all rows and used only in the NOAPP consumer-finance name and person
        // lookups.
        PolicyData pl = new PolicyData();
        //data report
        Record rec = null;
        // These report fields live outside the loop, so each keeps its last value into the next
        // call row. A path that does not assign a field (for example channel when tlbranch is
        // blank, or firstName when no name record is found) leaves the previous row's value in the
        // new row.
        String insuranceType = "IB";     String channel = "";  String policyNo = "";
        String certNo = "";     String idNo = "";    String policyStatus = ""; String reason = "";
        String firstName = "";  String lastName = "";
        String callAgent = "";  String branch = "";     String planName = "";
        String planCode = "";   String inceptionDate = "00000000";
        String commentHistory = "";     String date = ""; String time = "";
        String comment = "";    String keyBranchCode = "";     String polstatus = "";
        String premium = "";   String successBy = "";   String refundBy = "";
        String refundPremium = "";  String refundMemo = "";
        String tlbranch = "";
        String groupName = "";   String key = "";  String gcode = "";
        String age = "";    String appNo = "";     String pPeriod = "";
        String customerName = "";  String bankName = "";
        String manner1 = ""; String manner2 = "";
        String caType2 = "";
        String tempPolicyNoIb = "";
        //search caller
        XTempList callmaster = new SelectCallinboundBcc().selectBetweenByTransDate(startDate, endDate);
        System.out.println("checkf :" + callmaster.first());
        int countIB = 0;
        for (boolean caf = callmaster.first(); caf; caf = callmaster.next()) {
            // Finds the status row for this exact call using the temp policy number, transaction
            // date and time, and status date and time from the master row; calls without a status
            // row are skipped entirely and add nothing to the list.
            XTempList callstatus = new SelectCallinboundstatusBcc().selectByTransTime(callmaster.get("tempPolicyNo"), callmaster.get("transDate"), callmaster.get("transTime"),callmaster.get("statusDate"), callmaster.get("statusTime"));
            if (callstatus.first()) {
                String tempPolicyNo = callmaster.get("tempPolicyNo");
                String keyUser = callstatus.get("userID");
                date = callmaster.get("transDate");
                manner1 = callmaster.get("callType1");
                manner2 = callmaster.get("callType2");
                String timeSt = callmaster.get("statusDate");
                String timeTR = callmaster.get("statusTime");
                String callType = callstatus.get("status1");
                String oosCallType = callstatus.get("status2");
                System.out.println("tempPolicyNo IB:" + tempPolicyNo);

                // A match row means the temp policy number was already linked to a policy; its
                // type selects the group code and its colon-separated key carries the identifiers
                // whose layout depends on that group.
                MatchtemppolicynoBean mtc = new BccCenter().getMatchtemppolicynoByTempPolicyNo(user, tempPolicyNo);

                if (mtc != null) {
                    System.out.println("-----------------IB------------------");
                    System.out.println("type :: " + mtc.getType());
                    gcode = Bcc.getGroupName(mtc.getType());
                    // Key fields are read by position below, so the number and order of parts in
                    // the stored key must agree with each group branch.
                    String tempt[] = mtc.getKey().split(":");
                    System.out.println("gname :: " + gcode);
                    if (gcode.compareTo("BAAC") == 0) {
                        System.out.println("------------- BAAC --------------");
                        // BAAC keys are laid out as planCode:policyNo:inceptionDate.
                        inceptionDate = tempt[2];
                        policyNo = tempt[1];
                        planCode = tempt[0];
                        System.out.println("planCode:" + planCode);
                        System.out.println("policyNo :" + policyNo);
                        System.out.println("effectiveDate :" + inceptionDate);
                        tlbranch = Bcc.getTLBranchGovByName(BankAssure.BAAC);
                        System.out.println("tlbranch :" + tlbranch);
                        // Option "2" filter, repeated in every branch after the plan code becomes
                        // known; the skipped call does not increase countIB.
                        if (("2").compareTo(option) == 0 && !PlanType.isConsumerFinanceMRTAPlan(planCode) && !PlanType.isConsumerFinanceOLPlan(planCode)) {
                            continue;
                        }
                        // Contract details come from a remote grouplife call keyed by plan code,
                        // policy number and inception date; status 0 means the value is a String[]
                        // read by fixed positions below, and any other status leaves the earlier
                        // fields as they were.
                        Result resbaac = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.baac.RteSearchContractDetail", new String[]{planCode, policyNo, inceptionDate});
                        System.out.println("resbaac :" + resbaac.status());
                        if (resbaac.status() == 0) {
                            String[] resaac = (String[]) resbaac.value();
                            for (int i = 0; i < resaac.length; i++) {
                                System.out.println(" i=" + i + " > " + resaac[i]);
                            }
                            // Index 5 feeds the branch abbreviation, 44 the policy number, 1 and 2
                            // the names, 10 the premium and 8 a plan text whose first
                            // space-separated word is the plan code.
                            branch = Bcc.getAbb799(resaac[5]);
                            policyNo = resaac[44];
                            firstName = resaac[1];
                            lastName = resaac[2];
                            premium = resaac[10];
                            planCode = resaac[8].split(" ")[0];
                            // The ID number at index 47 is read only when the array has exactly 48
                            // entries; shorter arrays give a blank ID.
                            if (resaac.length == 48) {
                                idNo = resaac[47];
                            } else {
                                idNo = "";
                            }
                            planName = resaac[8];
                            certNo = "";
                            refundPremium = "";
                            refundMemo = "";
                        }
                    } else if (gcode.compareTo("MORTGAGE") == 0) {
                        System.out.println("-------------- MORT GAGE --------------");
                        // MORTGAGE keys are laid out as yearField:planCode:appNo:citizenID; the
                        // year keeps characters from index 2 on, so a first part such as "2561"
                        // gives "61", and the no-cert lookup rebuilds it as "25" + "61".
                        appNo = tempt[2];
                        idNo = tempt[3];
                        planCode = tempt[1];
                        String year = tempt[0].substring(2);
                        System.out.println("planCode :" + planCode);
                        System.out.println("appNo :" + appNo);
                        System.out.println("citizenID :" + idNo);
                        System.out.println("planCode :" + planCode);
                        System.out.println("policyNo :" + policyNo);
                        if (("2").compareTo(option) == 0 && !PlanType.isConsumerFinanceMRTAPlan(planCode) && !PlanType.isConsumerFinanceOLPlan(planCode)) {
                            continue;
                        }
                        // A certificate is first looked up by the key's plan code and application
                        // number; if none exists, the plan code is converted with
                        // ConsumerUtility.newPolicyNo and the lookup retried once.
                        CertBean certmor = new PolicyData().getCertMortgageByAppNo(user, planCode, appNo);
                        if (certmor == null) {
                            String a = ConsumerUtility.newPolicyNo(planCode);
                            certmor = new PolicyData().getCertMortgageByAppNo(user, a, appNo);
                        }
                        if (certmor != null) {
                            System.out.println("-------------- certFile ");
                            policyNo = certmor.getPolicyNo();
                            certNo = certmor.getCertNo();
                            key = certmor.getNameID();
                            // From here planCode holds the certificate's policy number, and the
                            // plan-type checks, PlanSpec lookups and mortgage policy lookup below
                            // all use that value.
                            planCode = certmor.getPolicyNo();
                            age = "";
                            String sex = "";
                            // The name record gives the person ID, which then gives the reference
                            // ID and sex; sex stays blank when either record is missing.
                            NameBean name = new PolicyData().getNameMstpersonByNameID(user, key);
                            if (name != null) {
                                firstName = name.getFirstName();
                                lastName = name.getLastName();
                                key = name.getPersonID();
                                PersonBean per = new PolicyData().getPerSonMstpersonByPersonID(user, key);
                                if (per != null) {
                                    idNo = per.getReferenceID();
                                    sex = per.getSex();
                                }
                            }
                            if (PlanType.isConsumerFinanceMRTAPlan(planCode) || PlanType.isConsumerFinanceOLPlan(planCode)) {
                                System.out.println("is ConsumerFinance");
                                // Consumer-finance age is built from the certificate age plus the
                                // first two characters of the pay period, with "1" taken off via
                                // M.subnum; getPayPeriod must have at least two characters or
                                // substring throws.
                                age = M.subnum(M.addnum(certmor.getAge(), certmor.getPayPeriod().substring(0, 2)), "1");
                                // Without a known sex, the consumer-finance premium is reported as
                                // "0" instead of being priced.
                                if (sex.trim().length() != 0) {
                                    if (PlanType.isMRTAPAPlan(planCode)) {
                                        // MRTA PA plans price the premium as the total of the
                                        // premium field over every rider record PlanSpec returns
                                        // for this age and package; if the vector is null or its
                                        // first element is null, premium keeps its previous value.
                                        Vector vt = PlanSpec.getPlan(planCode).riderType("S", age, "2", certmor.getPackage());
                                        String a = "0";
                                        if (vt != null && vt.elementAt(0) != null) {
                                            for (int i = 0; i < vt.size(); i++) {
                                                Record rem = (Record) vt.elementAt(i);
                                                a = M.addnum(a, rem.get("premium"));
                                            }
                                            premium = a;
                                        }
                                    } else {
                                        // Any family type other than "1" is treated as "2" before
                                        // pricing.
                                        String sec2 = certmor.getFamilyType();
                                        if (sec2.compareTo("1") != 0) {
                                            sec2 = "2";
                                        }
                                        System.out.println("familyType IB :" + sec2);
                                        // Other consumer-finance plans take their premium from the
                                        // first element of the MortgageService result.
                                        String analy[] = MortgageService.getAllConsumerFinance(certmor.getPolicyNo(), certmor.getMode(), age, sex, certmor.getPackage(), sec2, certmor.getCertNo());
                                        premium = analy[0];
                                    }
                                } else {
                                    premium = "0";
                                }
                            } else {
                                System.out.println("ไม่ใช่ ConsumerFinance");
                                // Non-consumer-finance premium starts as the total of life, TPD,
                                // ADD, extra and extra-TPD premiums on the certificate.
                                premium = M.addnum(M.addnum(M.addnum(M.addnum(certmor.getLifePremium(), certmor.getTpdPremium()), certmor.getAddPremium()), certmor.getExtraPremium()), certmor.getExtraTpdPremium());
                                XTempList certmTemp = new PolicyData().selectCertriderByCertNo(certmor.getPolicyNo(), certmor.getCertNo());
                                for (boolean cert = certmTemp.first(); cert; cert = certmTemp.next()) {
                                    // Only riders that are not TPD, not ADD and not one of the two
                                    // M.stou-coded rider types add their premium and extra premium
                                    // to the total.
                                    if (!RiderType.isTPD(certmTemp.get("riderType")) && !RiderType.isADD(certmTemp.get("riderType"))
                                            && certmTemp.get("riderType").compareTo(M.stou("ททท")) != 0 && certmTemp.get("riderType").compareTo(M.stou("อออ")) != 0) {
                                        System.out.println("riderType = " + certmTemp.get("riderType"));
                                        System.out.println("premium = " + certmTemp.get("premium"));
                                        System.out.println("extraPremium = " + certmTemp.get("extraPremium"));
                                        premium = M.addnum(M.addnum(premium, certmTemp.get("premium")), certmTemp.get("extraPremium"));
                                        System.out.println("premiumAmoun = " + premium);
                                    }
                                }
                            }
                            // Branch abbreviation, plan name and TL branch come from the mortgage
                            // policy file keyed by the certificate's policy number.
                            MortpolicyBean mort = new PolicyData().getMortpolicyMortgageByPolicyNo(user, planCode);
                            if (mort != null) {
                                System.out.println("-------------- policyFile ");
                                branch = Bcc.getAbb799(mort.getName());
                                planName = mort.getPlanName();
                                tlbranch = mort.getTlbranch();
                            }
                            // Refund data for a certificate is looked up with the policy number as
                            // the first key and the certificate number as the second.
                            String refund[] = getCrftemp(policyNo, certNo);
                            refundPremium = refund[0];
                            refundMemo = refund[1];
                        } else {
                            // Without a certificate, the application file for year "25" + year
                            // supplies the policy number, names, ID and the five-part premium.
                            AppYYYYMMBean appm = new PolicyData().getAppYYYYMMMortgageByIdNo(user, "25" + year, planCode, appNo, idNo);
                            if (appm != null) {
                                System.out.println("-------------- no cert ");
                                policyNo = appm.getPolicyNo();
                                firstName = appm.getFirstName();
                                lastName = appm.getLastName();
                                idNo = appm.getIdNo();
                                premium = M.addnum(M.addnum(M.addnum(M.addnum(appm.getLifePremium(), appm.getExtraPremium()), appm.getTpdPremium()), appm.getExtraTpdPremium()), appm.getAddPremium());
                                // In the no-cert path the refund lookup is keyed by the plan code
                                // and the application's policy number.
                                String refund[] = getCrftemp(planCode, policyNo);
                                refundPremium = refund[0];
                                refundMemo = refund[1];
                            }
                        }
                        // Repeats the mortgage policy lookup after both branches so the no-cert
                        // path also gets branch, plan name and TL branch; for cert rows planCode
                        // is the cert's policy number, otherwise the key's plan code.
                        MortpolicyBean mort = new PolicyData().getMortpolicyMortgageByPolicyNo(user, planCode);
                        if (mort != null) {
                            System.out.println("-------------- policyFile ");
                            branch = Bcc.getAbb799(mort.getName());
                            planName = mort.getPlanName();
                            tlbranch = mort.getTlbranch();
                        }
                        System.out.println("-------------- END MORT GAGE --------------");
                    } else if (gcode.compareTo("MORTGAGE_NOAPP") == 0 || gcode.compareTo("BANCA_NOAPP") == 0) {
                        // NOAPP keys are laid out as planCode:policyNo, and the policy number is
                        // used as the certificate number in the first lookup.
                        policyNo = tempt[1];
                        planCode = tempt[0];
                        String sas = "";
                        planName = "";
                        System.out.println("planCode :" + planCode);
                        System.out.println("policyNo :" + policyNo);
                        if (("2").compareTo(option) == 0 && !PlanType.isConsumerFinanceMRTAPlan(planCode) && !PlanType.isConsumerFinanceOLPlan(planCode)) {
                            continue;
                        }
                        CertBean cert = new PolicyData().getCertMortgageByCertNo(user, planCode, policyNo);
                        if (cert == null) {
                            String a = ConsumerUtility.newPolicyNo(planCode);
                            // The retry with the converted plan code searches by appNo, which
                            // holds whatever the last MORTGAGE row stored there, or "" if there
                            // was none.
                            cert = new PolicyData().getCertMortgageByAppNo(user, a, appNo);
                        }
                        if (cert != null) {
                            policyNo = cert.getPolicyNo();
                            certNo = cert.getCertNo();
                            key = cert.getNameID();
                            // The inception date comes from the certificate's effective date in
                            // this path.
                            inceptionDate = cert.getEffectiveDate();
                            planCode = cert.getPolicyNo();
                            if (PlanType.isConsumerFinanceMRTAPlan(planCode) || PlanType.isConsumerFinanceOLPlan(planCode)) {
                                System.out.println("is ConsumerFinance");
                                // Consumer-finance pricing here happens only when a name record
                                // exists; without it premium keeps its previous value.
                                NameBean name = pl.getNameMstpersonByNameID(user, cert.getNameID());
                                String sexng = "";
                                if (name != null) {
                                    PersonBean per = pl.getPerSonMstpersonByPersonID(user, name.getPersonID());
                                    if (per != null) {
                                        sexng = per.getSex();
                                    }
                                    // Same age derivation as the MORTGAGE branch: certificate age
                                    // plus the first two pay-period characters, with "1" taken
                                    // off.
                                    age = M.subnum(M.addnum(cert.getAge(), cert.getPayPeriod().substring(0, 2)), "1");
                                    if (PlanType.isMRTAPAPlan(planCode)) {
                                        Vector vt = PlanSpec.getPlan(planCode).riderType("S", age, "2", cert.getPackage());
                                        String a = "0";
                                        if (vt != null && vt.elementAt(0) != null) {
                                            for (int i = 0; i < vt.size(); i++) {
                                                Record rem = (Record) vt.elementAt(i);
                                                a = M.addnum(a, rem.get("premium"));
                                            }
                                            premium = a;
                                        }
                                    } else {
                                        String sec2 = cert.getFamilyType();
                                        if (sec2.compareTo("1") != 0) {
                                            sec2 = "2";
                                        }
                                        System.out.println("CFfamilyType IB :" + sec2);
                                        String analy[] = MortgageService.getAllConsumerFinance(cert.getPolicyNo(), cert.getMode(), age, sexng, cert.getPackage(), sec2, cert.getCertNo());
                                        premium = analy[0];
                                    }
                                }
                            } else {
                                System.out.println("ไม่ใช่ ConsumerFinance");
                                // Same five-part certificate premium plus qualifying rider
                                // premiums as in the MORTGAGE branch.
                                premium = M.addnum(M.addnum(M.addnum(M.addnum(cert.getLifePremium(), cert.getTpdPremium()), cert.getAddPremium()), cert.getExtraPremium()), cert.getExtraTpdPremium());
                                XTempList cre = new PolicyData().selectCertriderByCertNo(cert.getPolicyNo(), cert.getCertNo());
                                for (boolean cr = cre.first(); cr; cr = cre.next()) {
                                    if (!RiderType.isTPD(cre.get("riderType")) && !RiderType.isADD(cre.get("riderType")) && cre.get("riderType").compareTo(M.stou("ททท")) != 0 && cre.get("riderType").compareTo(M.stou("อออ")) != 0) {
                                        System.out.println("riderType = " + cre.get("riderType"));
                                        System.out.println("premium = " + cre.get("premium"));
                                        System.out.println("extraPremium = " + cre.get("extraPremium"));
                                        premium = M.addnum(M.addnum(premium, cre.get("premium")), cre.get("extraPremium"));
                                        System.out.println("premiumAmoun rider = " + premium);
                                    }
                                }
                            }
                            MortpolicyBean mort = new PolicyData().getMortpolicyMortgageByPolicyNo(user, planCode);
                            if (mort != null) {
                                System.out.println("-------------- policyFile ");
                                branch = Bcc.getAbb799(mort.getName());
                                planName = mort.getPlanName();
                                tlbranch = mort.getTlbranch();
                            }
                            String refund[] = getCrftemp(policyNo, certNo);
                            refundPremium = refund[0];
                            refundMemo = refund[1];
                        } else {
                            // Without a certificate, the ordinary policy master is tried; if that
                            // is missing too, the call is skipped with continue and produces no
                            // row.
                            OrdmastBean ord = new PolicyData().getOrdmastByPolicyNo(user, policyNo);
                            if (ord != null) {
                                policyNo = ord.getPolicyNo();
                                certNo = "";
                                inceptionDate = ord.getEffectiveDate();
                                key = ord.getNameID();
                                premium = ord.getLifePremium();
                                tlbranch = ord.getBranch();
                                String pp = "";
                                // A policy whose status1 is "F" gets no next pay period; otherwise
                                // the period after the stored one is computed with the non-"I"
                                // rule of nextPayPeriod.
                                if (ord.getPolicyStatus1().equals("F")) {
                                    pp = "";
                                } else {
                                    pp = nextPayPeriod(ord.getPayPeriod(), ord.getMode(), "O");
                                }
                                String modeIB = ord.getMode();
                                // Mode "9" or a blank mode keeps the policy's life premium; other
                                // modes take element 9 of the master premium for the next period,
                                // or "0" when no period was computed.
                                if (modeIB.compareTo("9") != 0 && modeIB.trim().length() != 0) {
                                    if (pp.length() != 0) {
                                        System.out.println("nextPeriod :" + pp);
                                        Vector nt = new PolicyService().rteMasterPremium(new String[]{ord.getPolicyNo(), pp});
                                        premium = (String) nt.elementAt(9);
                                    } else {
                                        premium = "0";
                                    }
                                }
                                // Branch code "000" from BankAssure falls back to the branch name
                                // in the branch file.
                                branch = BankAssure.codeOfBranch(ord.getBranch());
                                if (branch.compareTo("000") == 0) {
                                    System.out.println("00000000 :");
                                    System.out.println("Branchf :" + ord.getBranch());
                                    branch = getBranchBrafile(ord.getBranch());
                                }
                                planName = PlanSpec.getPlan(ord.getPlanCode()).name();
                                String refund[] = getCrftemp(planCode, policyNo);
                                refundPremium = refund[0];
                                refundMemo = refund[1];
                            } else {
                                continue;
                            }
                        }
                        // Name and ID for both NOAPP paths come from the nameID stored in key;
                        // with no name record the person lookup runs with an empty person ID.
                        NameBean name = new PolicyData().getNameMstpersonByNameID(user, key);
                        String personid = "";
                        if (name != null) {
                            firstName = name.getFirstName();
                            lastName = name.getLastName();
                            personid = name.getPersonID();
                        }
                        PersonBean per = new PolicyData().getPerSonMstpersonByPersonID(user, personid);
                        if (per != null) {
                            idNo = per.getReferenceID();
                        }
                    } else {
                        // Any other group code stops the whole report with an exception, so result
                        // returns null and no rows are returned.
                        throw new Exception(M.stou("เกิดข้อผิดพลาด " + tempPolicyNo));
                    }
                } else {
                    // Unmatched temp numbers are searched in the cbranch new-business applications
                    // first, then the CIMB ones, and either bean is turned into a Record so the
                    // code below reads fields by name.
                    NbapplicationBean nbapBean = new UnderwriteData().getNbapplicationCbranchByTempPolicyNo(user, tempPolicyNo);
                    Record nbap = null;
                    if (nbapBean == null) {
                        System.out.println("not found tempPolicyNo=" + tempPolicyNo + " in nbapplication@cbranch");
                        layout.bean.cimb.NbapplicationBean nbapBeanCimb = new UnderwriteData().getNbapplicationCimbByTempPolicyNo(user, tempPolicyNo);
                        if (nbapBeanCimb != null) { // Cimb
                            nbap = NbapplicationRecord.getRecord(nbapBeanCimb);
                        }
                    } else {
                        nbap = layout.bean.cbranch.underwrite.NbapplicationRecord.getRecord(nbapBean);
                    }
                    if (nbap != null) {
                        certNo = "";
                        // Certificate, inception and refund fields are reset here so earlier rows'
                        // values do not show for an application that has not been issued.
                        inceptionDate = "00000000"; refundPremium = ""; refundMemo = "";
                        policyNo = nbap.get("policyNo");
                        String SalesID = nbap.get("salesID");
                        planCode = nbap.get("planCode");
                        premium = nbap.get("totalPremium");
                        System.out.println("------------------- policyNo : " + policyNo);
                        if ("2".compareTo(option) == 0 && !PlanType.isConsumerFinanceMRTAPlan(planCode) && !PlanType.isConsumerFinanceOLPlan(planCode)) {
                            continue;
                        }
                        System.out.println("------------------- planCode : " + planCode);
                        planName = PlanSpec.getPlan(planCode).name();
                        // Bank MRTA plans look up the certificate by plan code and the
                        // application's policy number; other plans use the ordinary policy master.
                        // When neither record is found, the application values are kept.
                        if (PlanType.isBankMRTA(planCode)) {
                            System.out.println("planCode :" + planCode);
                            System.out.println("policyNo :" + policyNo);
                            CertBean certm = new PolicyData().getCertMortgageByCertNo(user, planCode, policyNo);
                            System.out.println("certBean :" + (certm != null));
                            if (certm != null) {
                                policyNo = certm.getPolicyNo();
                                certNo = certm.getCertNo();
                                inceptionDate = certm.getEffectiveDate();
                                planCode = certm.getPolicyNo();
                                String refund[] = getCrftemp(policyNo, certNo);
                                refundPremium = refund[0];
                                refundMemo = refund[1];
                            }
                        } else {
                            OrdmastBean ord = new PolicyData().getOrdmastByPolicyNo(user, policyNo);
                            if (ord != null) {
                                policyNo = ord.getPolicyNo();
                                certNo = "";
                                planName = PlanSpec.getPlan(ord.getPlanCode()).name();
                                inceptionDate = ord.getEffectiveDate();
                                String refund[] = getCrftemp(planCode, policyNo);
                                refundPremium = refund[0];
                                refundMemo = refund[1];
                            }
                        }
                        // The distributor for the sales ID gives the branch abbreviation from
                        // characters 1 to 3 of the parent structure ID and the TL branch from
                        // characters 1 to 3 of its own structure ID, e.g. "X123..." gives "123".
                        DistributorBean dis = new UnderwriteData().getDistributorBySalesID(user, SalesID);
                        if (dis != null) {
                            branch = BankAssure.abb(dis.getParentStrID().substring(1, 4));
                            tlbranch = dis.getStrID().substring(1, 4);
                        }
                        // Insured names and ID come from the cbranch insured table first, then the
                        // CIMB one, keyed by the same temp policy number.
                        NbinsuredBean nbisb = new UnderwriteData().getNbinsuredCbranchByTempPolicyNo(user, tempPolicyNo);
                        Record nbis = null;
                        if (nbisb == null) {
                            System.out.println("not found temppolicyNo=" + tempPolicyNo + " in nbinsured@cbranch");
                            layout.bean.cimb.NbinsuredBean nbisb2 = new UnderwriteData().getNbinsuredCimbByTempPolicyNo(user, tempPolicyNo);
                            if (nbisb2 != null) {
                                nbis = NbinsuredRecord.getRecord(nbisb2);
                            }
                        } else { // Cbranch
                            nbis = layout.bean.cbranch.underwrite.NbinsuredRecord.getRecord(nbisb);
                        }
                        firstName = nbis.get("firstName");
                        lastName = nbis.get("lastName");
                        idNo = nbis.get("idNo");
                        planCode = getFullPlanCode(planCode);
                    }
                    // A no-application call record for the temp number, when found, overrides
                    // every customer and policy field, even if an application was found above. The
                    // policy number becomes the temp number in parentheses and the premium becomes
                    // "0".
                    CallnoappBean cal = new BccCenter().getCallnoappByGenNo(user, tempPolicyNo);
                    if (cal != null) {
                        branch = BankAssure.abb(cal.getBankCode());
                        firstName = cal.getFirstName();
                        lastName = cal.getLastName();
                        policyNo = "(" + tempPolicyNo + ")";
                        idNo = cal.getCitizenID();
                        premium = "0";
                        certNo = "";     
                        channel = "";
                        planName = "";
                        planCode = "";
                        inceptionDate = "00000000";
                        successBy = "";
                        refundBy = "";
                        tlbranch = "";
                        refundPremium = "";
                        refundMemo = "";
                    }
                    System.out.println("\n");
                }
                new EmployeeInfo();
                // Agent name is built from elements 6 and 7 of the employee info for the user on
                // the status row.
                String[] userinfo = EmployeeInfo.searchEmployeeInfo(keyUser, PublicRte.isRemote());
                callAgent = userinfo[6] + " " + userinfo[7];
                // The reason column is the priority level label for that user, from getLevelInfo.
                reason = getLevelInfo(Bcc.getPriorityBCCUser(keyUser));
                // Channel is derived only from a non-blank TL branch; otherwise it keeps its
                // previous value.
                if (tlbranch.trim().length() != 0) {
                    channel = BankAssure.getGroupPartnerShortNameByTLbranch(tlbranch);  
                }
                System.out.println("channel :"+channel);
                 String ctype = callmaster.get("causeType");
                 System.out.println("View All calltype1 IB:" + callmaster.get("callType1"));
                 // callType1 is mapped to a call type through a remote rule with prefix "I"; a
                 // non-zero status aborts the whole report.
                 Result mq = PublicRte.getResult("blcunderwrite", "rte.bl.adc.bcc.RteGetMatchCallType", new String[]{"I", callmaster.get("callType1")});
                 if (mq.status() != 0) {
                     throw new Exception(M.stou("เกิดข้อผิดพลาด"));
                 }
                 String calType = (String) mq.value();
                 System.out.println("View All call1 IB:" + calType);
                String causeIB = Bcc.getCauseIB(calType, ctype);
                // Spaces in the cause text become slashes, so "A B" is written as "A/B".
                causeIB = causeIB.replace(' ', '/');
                policyStatus = getStatus1(callType);
                manner1 = getCallType1(calType);
                manner2 = getCallType2(calType, callmaster.get("callType2"));
                // Call-detail rows between the status date and time are joined, each followed by a
                // newline, into the comment history.
                XTempList callDetail = new SelectCalldetailBcc().selectByTempPolicyNo(tempPolicyNo, timeSt, timeTR);
                for (boolean calculateCallDetail = callDetail.first(); calculateCallDetail;
                        calculateCallDetail = callDetail.next()) {
                    commentHistory = commentHistory + callDetail.get("detail") + "\n";
                }
                // When M.itis reports true for the policy number with '0', the parenthesized temp
                // number is shown instead.
                if (M.itis(policyNo, '0')) {
                    policyNo = "(" + tempPolicyNo + ")";
                }
                // countIB always equals the list size here, so add(countIB, ...) appends. The
                // column order is fixed: date, type, agent, reason, policy, cert, ID, first name,
                // last name, channel, branch, plan name, plan code, inception, manner1, manner2,
                // cause, comments, status, polstatus, premium, successBy, refundBy, refund
                // premium, refund memo.
                list.add(countIB, new String[]{date, 
                    insuranceType, callAgent, reason, 
                    policyNo, certNo, 
                    idNo, firstName, 
                    lastName, channel, 
                    branch, planName, 
                    planCode, inceptionDate,
                    manner1, manner2,
                    causeIB,
                    commentHistory, policyStatus, polstatus,
                    premium, successBy,
                    refundBy, refundPremium,
                    refundMemo});
                // commentHistory is built by concatenation, so it must be cleared here or the next
                // row would carry this call's details.
                commentHistory = "";
                ++countIB;
                System.out.println("\n\n");
            }
        }
        System.out.println("SUCCESS SEARCH REPORT");
        for (int i = 0; i < list.size(); ++i) {
            String[] o = list.get(i);
            for (int i2 = 0; i2 < o.length; ++i2) {
                System.out.println("data v : " + i2 + " : " + o[i2]);
            }
            System.out.println("------------------------- IB : " + i);
        }
        return list;
    }

    /**
     * Returns the first matching branch file row's name from the first space found at index 1 or
     * later, keeping that space, e.g. "BKK Silom" gives " Silom"; with no matching row it returns
     * "".
     */
    String getBranchBrafile(String tlbr) throws Exception {
        XTempList clist = new CommontableData().getBrafileByBranch(tlbr);
        if (clist.first()) {
            String b = clist.get("branchName");
            int ind = b.indexOf(' ', 1);
            return b.substring(ind);
        }
        return "";
    }

    /**
     * Collects refund data for the pair in three passes, types "C", "R" then "F". Each row's
     * refundPremium is combined through M.addnum into a running value that starts at "". The memo
     * is overwritten row by row, so it holds the remark of the last row of the last type that had
     * rows. With no rows both results are "".
     */
    public String[] getCrftemp(String planCode, String policyNo) throws Exception {
        String refundPremium = "";
        String refundMemo = "";
        System.out.println("planCode IB :" + planCode);
        System.out.println("policyNo IB :" + policyNo);
        XTempList cft = new POSData().selectCrftempNewserviceByCertNo("C", planCode, policyNo);
        for (boolean cf = cft.first(); cf; cf = cft.next()) {
            refundPremium = M.addnum(refundPremium, cft.get("refundPremium"));
            refundMemo = cft.get("remark");
        }
        cft = new POSData().selectCrftempNewserviceByCertNo("R", planCode, policyNo);
        for (boolean cf = cft.first(); cf; cf = cft.next()) {
            refundPremium = M.addnum(refundPremium, cft.get("refundPremium"));
            refundMemo = cft.get("remark");
        }
        cft = new POSData().selectCrftempNewserviceByCertNo("F", planCode, policyNo);
        for (boolean cf = cft.first(); cf; cf = cft.next()) {
            refundPremium = M.addnum(refundPremium, cft.get("refundPremium"));
            refundMemo = cft.get("remark");
        }
        System.out.println("refundPre IB :" + refundPremium);
        System.out.println("refundMemo IB :" + refundMemo);
        return new String[]{refundPremium, refundMemo};

    }

    /**
     * Maps a priority level to a label: 1, 2, and 7 to 9 have labels, blank or any other number
     * gives "", and non-numeric text throws NumberFormatException.
     */
    public String getLevelInfo(String level) {
        System.out.println("priority :" + level);
        String result = "";
        if (level.trim().length() == 0) {
            return result;
        }
        int priority = Integer.parseInt(level);
        switch (priority) {
            case 1:
                result = M.stou("Non BCC");
                break;
            case 2:
                result = M.stou("Retention");
                break;
            case 7:
            case 8:
            case 9:
                result = M.stou("BCC User");
                break;
        }
        return result;
    }

    /**
     * Returns the code, three spaces and the PlanSpec plan name; the planCodes(c) call is made
     * first and its return value is not used.
     */
    public static String getPlanCode(char c, String planCode) {
        PlanSpec.planCodes(c);
        TLPlan ipl = PlanSpec.getPlan(planCode);
        String planName = ipl.name();
        return planCode + "   " + planName;
    }

    /**
     * Delegates the day count between the two dates to RteReportAgentPerformance.
     */
    int countDay(String dateS, String dateF) throws Exception {
        return RteReportAgentPerformance.countBetweenDate(dateS, dateF);
    }

    /**
     * With ins "I", ppx is split as a four-character year plus month: month "12" becomes "01" with
     * the year passed through M.inc, any other month goes through M.inc, and the result is
     * "MM/yyyy". Any other ins splits ppx into a two-character year and the rest as month, and
     * returns them joined with no separator.
     */
    String nextPayPeriod(String ppx, String mode, String ins) {
        String nextPeriod = "";
        String yyyy, mm;
        if (ins.equals("I")) {
            yyyy = ppx.substring(0, 4);
            mm = ppx.substring(4);
            if (M.cmps(mm, "12") == 0) {
                mm = "01";
                yyyy = M.inc(yyyy);
            } else {
                mm = M.inc(mm);
            }
            nextPeriod = mm + "/" + yyyy;
        } else {
            yyyy = ppx.substring(0, 2);
            mm = ppx.substring(2);
            // Mode '0' runs the month through M.inc and wraps to "01" past "12"; '1' runs only the
            // year through M.inc; '2' and '4' wrap past "02" and "04". Any other mode returns the
            // period unchanged.
            switch (mode.charAt(0)) {
                case '0':
                    mm = M.inc(mm);
                    if (M.cmps(mm, "12") > 0) {
                        mm = "01";
                        yyyy = M.inc(yyyy);
                    }
                    break;
                case '1':
                    yyyy = M.inc(yyyy);
                    break;
                case '2':
                    mm = M.inc(mm);
                    if (M.cmps(mm, "02") > 0) {
                        mm = "01";
                        yyyy = M.inc(yyyy);
                    }
                    break;
                case '4':
                    mm = M.inc(mm);
                    if (M.cmps(mm, "04") > 0) {
                        mm = "01";
                        yyyy = M.inc(yyyy);
                    }
                    break;
            }
            nextPeriod = yyyy + mm;
        }
        return nextPeriod;
    }

    /**
     * Counts call master rows for one temp policy number and date that also match both call types.
     * The scan starts at the key tempPolicyNo + date + "000000" and walks forward until a row has
     * a different policy number or date. The file is closed after the loop.
     */
    int countDuplicate(String date, String tempPolicyNo, String t1, String t2) throws Exception {
        int countIB = 0;
        Mrecord callf = CFile.opens("callmaster@bcc");
        System.out.println("do  counting !");
        for (boolean cf = callf.equalGreat(tempPolicyNo + date + "000000"); cf; cf = callf.next()) {
            System.out.println(callf.get("tempPolicyNo") + "compare" + tempPolicyNo);
            System.out.println(callf.get("transDate") + "compare" + date);
            System.out.println(callf.get("callType1") + "compare" + t1);
            System.out.println(callf.get("callType2") + "compare" + t2);
            if (callf.get("tempPolicyNo").compareTo(tempPolicyNo) == 0 && callf.get("transDate").compareTo(date) == 0) {
                if (callf.get("callType1").compareTo(t1) == 0 && callf.get("callType2").compareTo(t2) == 0) {
                    System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>add count 1 !");
                    countIB = countIB + 1;
                }
            } else {
                System.out.println("out of counting !");
                break;
            }

        }
        System.out.println("this round count result is :" + countIB);
        callf.close();
        return countIB;
    }

    /**
     * Inclusive string comparison, correct only when all three dates have the same length and
     * digit layout, e.g. "25610801" <= "25610815" <= "25610831" gives true.
     */
    public static boolean checkDateBorder(String start, String end, String now) {
        if (start.compareTo(now) <= 0 && now.compareTo(end) <= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns "" when M.itis reports true for the key with '0'; otherwise it returns the employee
     * name for the key.
     */
    String getUserName(String key) {
        if (M.itis(key, '0')) {
            return new String("");
        }
        return EmployeeInfo.getUserName(key);
    }

    /**
     * Returns the plan code unchanged; searchReport applies it to every application-based row.
     */
    String getFullPlanCode(String plan) {
        return plan;
    }

    /**
     * Resolves the first manner column from the mapped call type with the "IB" tag.
     */
    String getCallType1(String calType) {
        return Bcc.getCallType1(calType, "IB");
    }

    /**
     * Resolves the second manner column from the mapped call type and the raw callType2 with the
     * "IB" tag.
     */
    String getCallType2(String calType, String calType2) {
        return Bcc.getTitle(calType, calType2, "IB");
    }

    String getStatus1(String status1) {
        return Bcc.getStatus1(status1);
    }

    /**
     * Runs a one-day search with an empty option, so no plan filter is applied, and discards the
     * list after searchReport has printed it.
     */
    public static void main(String[] argv) throws Exception {
        RteReportViewAllIB b = new RteReportViewAllIB();
        b.searchReport("25610831", "25610831", "");
    }
}
