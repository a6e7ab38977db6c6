/*
 * Builds report rows for the AEON telemarketing bank code. Each bank movement record is linked to
 * its new-business application and its underwriting application, detail columns are gathered, and
 * a status text with a status date is chosen from the cancellation, the policy issue or the
 * underwriting job history. searchData drives the loop, getDetail fills the shared instance fields
 * from several lookups, and saveDetail copies those fields into one String[] appended to
 * arrLtGetCase. Because the fields are shared mutable state, searchData resets them before each
 * record, and getDetail must run before saveDetail for that record. genTelNumber condenses the
 * collected mobile numbers.
 */
package rte.bl.adc;

import insure.PlanSpec;
import insure.TLPlan;

import java.util.ArrayList;

import layout.bean.adc.PolicyissueBean;
import layout.bean.adc.YesconfirmBean;
import layout.bean.cunderwrite.RefuseBean;
import layout.bean.cunderwrite.RefuseRecord;
import layout.bean.mortgage.AppYYYYMMBean;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectNbtelephoneCbranch;

import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.ProcessID;

/**
 * An instance keeps its rows between calls: arrLtGetCase is only ever added to, so a second
 * searchData on the same object returns the earlier rows as well.
 */
public class RteTLPUnwReportAeon {

    /**
     * Session user passed to every record lookup in this class.
     */
    private UserInfo user = UserInfo.getInstance();

    /**
     * Accumulated report rows, each one String[] of 36 columns in the order saveDetail builds.
     */
    ArrayList<String[]> arrLtGetCase = new ArrayList<String[]>();

    /**
     * Per-record working values. searchData resets them, getDetail fills them, and saveDetail
     * snapshots them into a row.
     */
    String dataDate, planCode, productName, subProduct,
           accountNo, saleDate, leadNo, voiceId,
           firstName, lastName, birthDate, gender,
           age, idNo, iaSp, totalPrem, sumAssure,
           insureTerm, loanTerm, tempPolicyNo, policyNo,
           effectiveDate, status, statusDate, reqDate, receiveDate,
           submitAppDate, issueDate, sellerCode,
           sellerName, acceptPolicyBy, byUnw, unwName,
           appType, tel, anp;

    /**
     * searchDate holds dates in the stored form, compared by exact string equality with cancelDate
     * and policyDate. Only its first entry, converted by DateInfo.toAD, becomes the dataDate
     * column. An empty array throws at the next line.
     */
    public ArrayList<String[]> searchData(String[] searchDate) throws Exception {

       String bankCode = BankAssure.AEON_TMK;

       dataDate = DateInfo.toAD(searchDate[0]);

       // Movement records for this bank code; each one yields at most one row.
       XTempList bmmFile = new SelectBankmovementAdc().selectByBankCode(bankCode);

       // walks every record for the bank code, whatever its issueDate holds
       for (boolean ok = bmmFile.first(); ok; ok = bmmFile.next()) {

           // Resetting here keeps values from the previous record out of this one, since getDetail
           // only overwrites a field when its lookup succeeds. tel matters most because getDetail
           // appends to it with +=.
           planCode       = "";
           productName    = "";
           subProduct     = "";
           accountNo      = "";
           // Dates default to the "00000000" placeholder and amounts to "0.00", so unset columns
           // still have a fixed form.
           saleDate       = "00000000";
           leadNo         = "";
           voiceId        = "";
           firstName      = "";
           lastName       = "";
           birthDate      = "00000000";
           gender         = "";
           age            = "";
           idNo           = "";
           iaSp           = "0.00";
           totalPrem      = "0.00";
           sumAssure      = "0.00";
           insureTerm     = "";
           loanTerm       = "";
           tempPolicyNo   = "00000000";
           policyNo       = "00000000";
           effectiveDate  = "00000000";
           status         = "";
           statusDate     = "00000000";
           reqDate        = "00000000";
           receiveDate    = "00000000";
           submitAppDate  = "00000000";
           issueDate      = "00000000";
           sellerCode     = "";
           sellerName     = "";
           // getDetail never changes this, so every row carries "Mail".
           acceptPolicyBy = "Mail";
           byUnw          = "";
           unwName        = "";
           appType        = "";
           tel            = "";
           anp            = "0.00";

               System.out.println("tempPolicyNo : " + bmmFile.get("tempPolicyNo"));

               // A record with no new-business application, or with no matching underwriting
               // application (next lookup), produces no row at all.
               Record nbFile = new CbranchCenter().getNbapplicationRecordByTempPolicyNo(user, bmmFile.get("tempPolicyNo"));

               if (nbFile != null) {

                   Record apFile = new CunderwriteCenter().getApplnYYMMRecordByApplicationNo(user, nbFile.get("yymm"), nbFile.get("applicationNo"));

                   if (apFile != null) {

                   // Details are filled before any status branch, so each saved row has its
                   // columns set for this record.
                   getDetail(bmmFile, apFile, nbFile);

                   // CANCEL CASE
                   if (!M.itis(bmmFile.get("cancelDate"), '0')) {

                       // Cancel branch: taken when M.itis does not report cancelDate as all '0'.
                       // It is checked before the issue branch, so a cancelled case never reaches
                       // the issue or pending logic.
                       RefuseBean refuFileBean = new CunderwriteCenter().getRefuseByReferenceNo(user, nbFile.get("applicationNo"));

                       // With no refusal found, an empty bean is wrapped instead, so refuFile.get
                       // below still returns a value rather than failing on null.
                       Record refuFile = RefuseRecord.getRecord((refuFileBean == null) ? RefuseBean.newInstance() : refuFileBean);

                       boolean chk = false;

                       // A row is saved only when cancelDate equals one of the search dates. The
                       // break after saving stops a repeated date in searchDate from adding the
                       // same row twice.
                       for (int j = 0; j < searchDate.length; j++) {
                           System.out.println("searchDate = " + searchDate[j]);
                           if (bmmFile.get("cancelDate").compareTo(searchDate[j]) == 0) {
                              chk = true;
                              // The underwriting status picks the label: C gives cancelled, A, B
                              // or Z give rejected, and O is settled by the refusal record below.
                              // Any other status leaves this record without a row.
                              if (apFile.get("status").compareTo("C") == 0) {                                // cancelled
                                  System.out.println("TRACE status C = "+refuFile.get("status")+" tempNo:"+bmmFile.get("tempPolicyNo"));
                                  status = M.stou("ยกเลิกรับประกัน");
                                  statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
                                  saveDetail(bankCode);
                                  break;
                              } else if (apFile.get("status").compareTo("A") == 0 || apFile.get("status").compareTo("B") == 0
                                      || apFile.get("status").compareTo("Z") == 0) {                                // rejected
                                  status = M.stou("ปฏิเสธรับประกัน");
                                  statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
                                  saveDetail(bankCode);
                                  break;
                              } else if (apFile.get("status").compareTo("O") == 0) {                                // refuse status S/Q/P => rejected, otherwise cancelled
                                  // For status O, refusal status S, Q or P (trimmed) gives the
                                  // rejected label; any other refusal status falls through to the
                                  // cancelled label.
                                  if(refuFile.get("status").trim().compareTo("S") == 0 || refuFile.get("status").trim().compareTo("Q") == 0 || refuFile.get("status").trim().compareTo("P") == 0) {
                                        status = M.stou("ปฏิเสธรับประกัน");
                                        statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
                                        saveDetail(bankCode);
                                        break;
                                  }
                                  System.out.println("TRACE status refuse = "+refuFile.get("status")+" tempNo:"+bmmFile.get("tempPolicyNo"));
                                  status = M.stou("ยกเลิกรับประกัน");
                                  statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
                                  saveDetail(bankCode);
                                  break;
                              }
                           }
                       }
                   // ISSUE CASE
                   } else if (!M.itis(nbFile.get("policyDate"), '0') && !M.itis(nbFile.get("policyNo"), '0')){

                       // Issue branch: reached only with no cancel date and with both policyDate
                       // and policyNo set. It saves a row only when policyDate equals a search
                       // date.
                       boolean chk = false;

                       for (int j = 0; j < searchDate.length; j++) {
                           System.out.println("searchDate = " + searchDate[j]);
                           if (nbFile.get("policyDate").compareTo(searchDate[j]) == 0) {
                              chk = true;
                              status = M.stou("อนุมัติออกกรมธรรม์");
                              statusDate = DateInfo.toAD(nbFile.get("policyDate"));
                              saveDetail(bankCode);
                              break;
                           }
                       }
                   } else {

                       // Pending branch: unlike the two above, it saves a row whatever searchDate
                       // holds.
                       boolean LACK = false;

                       // LACK marks premium still owing. It uses String.compareTo, so the two
                       // values are compared as text, not as numbers.
                       if(apFile.get("totalPrem").compareTo(apFile.get("totalPaid")) > 0) {
                           System.out.println("totalPrem" + apFile.get("totalPrem"));
                           System.out.println("totalPaid" + apFile.get("totalPaid"));
                           System.out.println("____________________________________");
                           LACK = true;
                       }

                       String statMEMO = "";

                       String statAM = "";

                       boolean AM = false, PREM = false, MEMO = false, RECEIVE_DATE = false;

                       // Underwriting jobs of this application; the loop below seeks the first key
                       // not below applicationNo and stops once the application number changes.
                       XTempList jbFile = new SelectJobYYMMCunderwrite().selectByApplicationNo(nbFile.get("yymm"), nbFile.get("applicationNo"));

                       for (boolean jok = jbFile.equalGreat(nbFile.get("applicationNo")); jok && M.cmps(jbFile.get("applicationNo"), nbFile.get("applicationNo")) == 0; jok = jbFile.next()) {
                           // The three memo-type processes set MEMO. RECEIVE_DATE becomes true if
                           // any memo job has an all-zero psReceiveDate and is never cleared.
                           // statMEMO holds the date from the last memo job visited: sendDate when
                           // psReceiveDate is zero, otherwise psReceiveDate.
                           if (jbFile.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM) == 0
                                   || jbFile.get("processNo").compareTo(ProcessID.INFORM) == 0
                                   || jbFile.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY) == 0) {                                //MEMO
                               MEMO = true;
                               if (M.itis(jbFile.get("psReceiveDate"), '0')) {
                                   RECEIVE_DATE = true;
                                   statMEMO = DateInfo.toAD(jbFile.get("sendDate"));
                               } else {
                                   statMEMO = DateInfo.toAD(jbFile.get("psReceiveDate"));
                               }
                           } if (jbFile.get("processNo").compareTo(ProcessID.PRIMARY_APPROVE) == 0) {      //AM
                               AM = true;
                               statAM = DateInfo.toAD(jbFile.get("psReceiveDate"));
                           } if (jbFile.get("processNo").compareTo(ProcessID.GET_PREMIUM) == 0) {
                               PREM = true;
                           }
                       }
                        // CHECK MEMO
                        if (MEMO && RECEIVE_DATE) {
                            // Branch order decides the label. Memo-awaiting-receipt wins first,
                            // then paid and under review, then premium short, then approved
                            // awaiting premium, then memo received, and finally the queue
                            // fallback. For example AM, PREM and LACK with no memo skip the first
                            // two branches and take the premium-short label.
                            if (AM && PREM && LACK) {
                                status = M.stou("Memo (ชำระเบี้ยขาด)");
                                statusDate = statMEMO;
                                saveDetail(bankCode);
                            } else {
                                status = "Memo";
                                statusDate = statMEMO;
                                saveDetail(bankCode);
                            }
                        } else if (AM && PREM && !RECEIVE_DATE && !LACK) {
                            status = M.stou("ชำระเบี้ยแล้ว อยู่ระหว่างพิจารณา");
                            statusDate = DateInfo.toAD(apFile.get("sysDate"));
                            saveDetail(bankCode);
                        } else if (AM && PREM && LACK) {
                            status = M.stou("ชำระเบี้ยประกันภัยขาด");
                            statusDate = DateInfo.toAD(apFile.get("sysDate"));
                            saveDetail(bankCode);
                        } else if (AM && !PREM)  {
                            // The two submitApp tests are complementary, so exactly one of these
                            // rows is saved; both use the PRIMARY_APPROVE receive date.
                            if (M.itis(bmmFile.get("submitApp"), '0') ) {
                                status = M.stou("อนุมัติคำขอเบื้องต้นรอเบี้ย");
                                statusDate = statAM;
                                saveDetail(bankCode);
                            } else if (!M.itis(bmmFile.get("submitApp"), '0') ) {
                                status = M.stou("อนุมัติคำขอรอเบี้ย");
                                statusDate = statAM;
                                saveDetail(bankCode);
                            }
                        // CHECK "ONLY" MEMO
                        } else if (MEMO && !RECEIVE_DATE) {
                            status = M.stou("รับ Memo อยู่ระหว่างพิจารณา");
                            statusDate = statMEMO;
                            saveDetail(bankCode);
                        // CHECK "ONLY" dateQueue
                        } else {
                            status = M.stou("อยู่ระหว่างพิจารณา");
                            // Fallback when no job flag combination matched, dated by the
                            // movement's queueDate.
                            statusDate = DateInfo.toAD(bmmFile.get("queueDate"));
                            saveDetail(bankCode);
                        }
                    }
                }
            }
        }
        // Returns the shared list itself, including rows from earlier calls on this instance.
        return arrLtGetCase;
    }

    /**
     * Fills the shared fields for one record from the movement, the underwriting application and
     * the new-business application, plus lookups for underwriter, rider, distributor, insured,
     * confirmation, mortgage application, policy issue and telephones. A lookup that returns null
     * leaves its fields at the values searchData reset them to.
     */
    public void getDetail(XTempList bmmFile, Record apFile, Record nbFile) throws Exception {

        // receiveDate is reset by searchData too; this sets it explicitly in both cases.
        if (!M.itis(bmmFile.get("receiveDate"), '0')) {
            receiveDate = DateInfo.toAD(bmmFile.get("receiveDate"));
        } else {
            receiveDate = "00000000";
        }

        System.out.println("ReceiveDate = " + receiveDate);

        appType = "Application";

        byUnw = (apFile.get("attachment").trim().length() == 0 ? "NB&ISSUW" : "HQ-UW");     // no attachment => NB&ISSUW, otherwise HQ

        // unwName stays blank when no employee record matches the underwriter.
        Record empFile = new CunderwriteCenter().getEmployeeRecordByEmployeeNo(user, apFile.get("underwriter"));

        if (empFile != null) {
            unwName = empFile.get("firstName");                             //Underwriter name
        }

        // SubmitDate
        if (!M.itis(apFile.get("policyDate"), '0')) {
            // The submit-app column comes from the underwriting application's policyDate, only
            // when that date is set.
            submitAppDate = DateInfo.toAD(apFile.get("policyDate"));
        }

        // M.multiply by "1" with 0 decimals formats the year count. A mortgage application found
        // below replaces it with its period.
        insureTerm = M.multiply(apFile.get("insureYear"), "1", 0);          //InsTerm

        // Sum assured comes from the rider stored under this fixed contract code; with no such
        // rider it stays "0.00".
        Record nbrFile = new CbranchCenter().getNbriderRecordByContract(user, nbFile.get("tempPolicyNo"), M.stou("ชว  "));

        if (nbrFile != null) {
          sumAssure = M.multiply(nbrFile.get("sum"), "1", 2);               //Sum Assure
        }

        Record disFile = new CunderwriteCenter().getDistributorRecordBySalesID(user, nbFile.get("salesID"));

        if (disFile != null) {
            // substring(3) drops the first three characters of employeeID and throws when the ID
            // is shorter than three; M.setlen then applies length 8.
            sellerCode  = M.setlen(disFile.get("employeeID").substring(3), 8);  //SellerCode
            sellerName  = disFile.get("firstName") + " " + disFile.get("lastName");                   //SellerName
        }

        Record insFile = new CbranchCenter().getNbinsuredRecordByTempPolicyNo(user, nbFile.get("tempPolicyNo"));

        if (insFile != null) {

            // The title abbreviation from Prename is joined to the first name with no space
            // between them.
            firstName = Prename.getAbb(insFile.get("preName")) + insFile.get("firstName");                              //First
            lastName = insFile.get("lastName");                             //Last
            if (!M.itis(insFile.get("birthDate"), '0')) {
                birthDate = DateInfo.toAD(insFile.get("birthDate").trim());  //BirthDate
            }
            // Any sex code other than M or F leaves gender blank.
            if (insFile.get("sex").compareTo("M") == 0) {
              gender = "MALE";                                               //Gender
            } else if (insFile.get("sex").compareTo("F") == 0) {
              gender = "FEMALE";
            }
            age = insFile.get("age");                                       //Age
            idNo = insFile.get("idNo");                                     //IdNo
        }

        String month = nbFile.get("yymm");

        planCode = nbFile.get("planCode");              //PlanCode

        TLPlan planN = PlanSpec.getPlan(planCode);      //ProductName
        productName = planN.name();                     //ProductName

        tempPolicyNo = nbFile.get("tempPolicyNo");      //TemPolicyNo

        if (!M.itis(nbFile.get("policyNo"), '0')) {
            policyNo = nbFile.get("policyNo");          //PolicyNo
        }

        if (!M.itis(nbFile.get("effectiveDate"), '0')) {
            effectiveDate = DateInfo.toAD(nbFile.get("effectiveDate"));   //effectDate
        }

        totalPrem = M.multiply(nbFile.get("totalPremium"), "1", 2);

        // Parsing and re-printing drops leading zeros, so "06" becomes "6"; a non-numeric value
        // throws NumberFormatException.
        String firstPay = Integer.toString(Integer.parseInt(nbFile.get("firstPay")));

        // Mode "1" takes the total premium as ANP. Otherwise premium is divided by firstPay and
        // multiplied by 12: totalPremium 600.00 with firstPay 6 gives 100, then 1200.00.
        if (nbFile.get("mode").compareTo("1") == 0) {
            anp = totalPrem;
            System.out.println("ANP_1:" +nbFile.get("mode")+"|"+totalPrem+"|"+firstPay+"");
        } else  {
            anp = M.multiply(M.divide(nbFile.get("totalPremium"), firstPay, 0), "12", 2);         //ANP
            System.out.println("ANP_2:" +nbFile.get("mode")+"|"+totalPrem+"|"+firstPay+"");
        }

        YesconfirmBean yesConFile = new AdcCenter().getYesconfirmByTempPolicyNo(user, tempPolicyNo);

        if (yesConFile != null) {
            subProduct = yesConFile.getSubProduct();                            //subProduct
            accountNo = yesConFile.getAccountNo();                              //accountNo
            leadNo = yesConFile.getLeadNumber();                                //leadNo
            voiceId = yesConFile.getVoiceId().trim();                           //voiceId
            // The confirmation's effective date is split on "/" and reversed, so DD/MM/YYYY
            // becomes YYYYMMDD; fewer than three parts throws.
            String[] saleDateArr = yesConFile.getEffectiveDate().split("/");
            saleDate = saleDateArr[2] + saleDateArr[1] + saleDateArr[0];        //SaleDate

        }

        AppYYYYMMBean appYMFile = null;

        // Mortgage key: yymm "7777" maps to "777777", any other yymm is prefixed with "25", so
        // "6703" becomes "256703". The application number is prefixed with "000".
        if(month.compareTo("7777") == 0) {
          appYMFile = new MortgageData().getAppYYYYMMByAppNo(user, "777777", planCode, "000"+nbFile.get("applicationNo"));       // if mortgage 7777 => pass yymm = 777777
        } else {
          appYMFile = new MortgageData().getAppYYYYMMByAppNo(user, "25"+nbFile.get("yymm"), planCode, "000"+nbFile.get("applicationNo"));
        }

          System.out.println("appYYYYMM@mortgage="+planCode+"000"+nbFile.get("applicationNo"));

          if (appYMFile != null) {

            insureTerm = M.multiply(appYMFile.getPeriod(), "1", 0);                     //InsTerm
            loanTerm = M.multiply(appYMFile.getLoan_term(), "1", 0);                    //loanTerm
            if (!M.itis(appYMFile.getReqDate(), '0')) {
                reqDate = DateInfo.toAD(appYMFile.getReqDate());                         //reqDate
            }
          }

          // Looked up with the new-business policyNo even when that number is still the zero
          // placeholder; issueDate is set only when the bean has a non-zero issue date.
          PolicyissueBean poissueFile = new AdcCenter().getPolicyissueByPolicyNo(user, nbFile.get("policyNo"));

          if (poissueFile != null) {
              if (!M.itis(poissueFile.getIssueDate(), '0')) {
                  issueDate = DateInfo.toAD(poissueFile.getIssueDate());
              }
          }

        XTempList telFile = new SelectNbtelephoneCbranch().selectBySequence(nbFile.get("tempPolicyNo"), "I", "1");

        // Only phone type M numbers are collected, each followed by ", ".
        for (boolean ok = telFile.first(); ok; ok = telFile.next()) {
            if (telFile.get("phoneType").compareTo("M") == 0) {
                tel += telFile.get("phoneNo") + ", ";
            }
        }

        // genTelNumber is called only when at least one number was appended, because it needs the
        // trailing separator to cut.
        if (tel.length() != 0) {
            tel = genTelNumber(tel);
        }



        // A date that a conversion left blank is put back to the "00000000" placeholder, so every
        // date column keeps the same form.
        if (birthDate.trim().length() == 0) {birthDate = "00000000";}
        if (effectiveDate.trim().length() == 0) {effectiveDate = "00000000";}
        if (reqDate.trim().length() == 0) {reqDate = "00000000";}
        if (receiveDate.trim().length() == 0) {receiveDate = "00000000";}
        if (submitAppDate.trim().length() == 0) {submitAppDate = "00000000";}
        if (issueDate.trim().length() == 0) {issueDate = "00000000";}

    }

    public void saveDetail(String bankCode) throws Exception  {

    // A new array is built on each call, so later changes to the fields do not alter saved rows.
    // The element order here is the column order of the report.
    arrLtGetCase.add(new String[]{dataDate, planCode, productName, subProduct,
               accountNo, saleDate, leadNo, voiceId, firstName.trim(),
               lastName.trim(), birthDate, gender, age, idNo, iaSp, totalPrem,
               sumAssure, insureTerm, loanTerm, tempPolicyNo, policyNo,
               effectiveDate, status, statusDate, reqDate, receiveDate,
               submitAppDate, issueDate, sellerCode, sellerName,
               acceptPolicyBy, byUnw, unwName, appType, tel, anp});

        // Console trace of the row; its separators differ from the stored array, which is what
        // callers receive.
        System.out.println("MAIN|"+dataDate+"|"+planCode+"|"+productName+"|"+subProduct+"|"+accountNo+
                            saleDate+"|"+leadNo+"|"+voiceId+"|"+"|"+firstName.trim()+"|"+lastName.trim()+"|"+
                            birthDate+"|"+gender+"|"+age+"|"+idNo+"|"+iaSp+"|"+totalPrem+"|"+sumAssure+"|"+
                            insureTerm+"|"+""+"|"+loanTerm+"|"+tempPolicyNo+"|"+policyNo+"|"+effectiveDate+"|"+
                            status+"|"+statusDate+"|"+reqDate+"|"+receiveDate+"|"+submitAppDate+"|"+
                            issueDate+"|"+sellerCode+"|"+sellerName+"|"+acceptPolicyBy+"|"+byUnw+"|"+
                            unwName+"|"+appType+"|"+tel+"|"+anp);
    }

    /**
     * Reduces the collected list to at most three distinct numbers joined by commas. Input "0811,
     * 0822, 0811, " gives "0811, 0822": the repeat is dropped because trimmed values are compared.
     */
    public String genTelNumber(String tel) throws Exception {
       // Cuts the final space, leaving a trailing comma that split(",") then discards as an empty
       // trailing element.
       tel = tel.substring(0, tel.length() - 1);
       String[] arTel = tel.split(",");
       // Slot 0 always keeps the first number; the inner loop fills the first empty slot unless an
       // earlier slot already holds the same trimmed number. Numbers beyond three distinct ones
       // are ignored.
       String[] res  = { arTel[0], "","" };
       for (int i = 1; i < arTel.length; i++) {
           for (int j = 0; j < res.length; j++) {
               if(res[j].length() == 0) {
               res[j] = arTel[i];
               break; }
               if (arTel[i].trim().compareTo(res[j].trim()) == 0) {
                   break;
               }
           }
       }
       // Commas are re-added only before filled slots, so unused slots add nothing to the result.
       if (res[1].length() != 0 && res[2].length() != 0) {
           res[1] = "," + res[1];
           res[2] = "," + res[2];
       } else if (res[1].length() != 0 && res[2].length() == 0) {
           res[1] = "," + res[1];
           res[2] = "";
       }
       return res[0]+res[1]+res[2];
    }
}
