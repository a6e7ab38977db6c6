/*
 * Answers credit-card payment history searches. result reads the search key from a
 * CreditHistorySearchBean and hands off to one of six lookups, and an unknown key gives an empty
 * list. Every lookup reads prepaid-credit records and builds the same nine-column String array for
 * each record: temp RP number, pay date, card owner name, insured name, application number,
 * amount, approve code, installment text and bank abbreviation. The insured name starts from the
 * record's own fields and is replaced when the insured lookup by temp policy number finds a bean,
 * and the application number stays "" unless the application lookup finds one. The three
 * data-access fields and the inherited user are shared by all lookups.
 */
package rte.bl.adc;

import java.util.ArrayList;

import layout.bean.adc.PrepaidcreditBean;
import layout.bean.adc.PrepaidcreditRecord;
import layout.bean.adc.TemprppaymentBean;
import layout.bean.bancamodel.reconcile.credithistory.CreditHistorySearchBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;

import manit.M;
import manit.Record;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CimbCenter;
import rte.bl.underwrite.datarequest.internal.SelectPrepaidcreditAdc;

import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

/**
 *  กรณีที่เลือกค้นหาด้วยชื่อ ให้ค้นหาด้วยตัวแรก เช่น input = 'พ' ให้ค้นหาได้ข้อมูลของ 'พ.' และ 'พอ'
 */
public class SearchHistoryPaybyCredit extends MrteUsr {
     
    /**
     * adcDAO is used only by searchByTempRpNo, and cimbDAO only for records with a blank
     * tempPolicyNo in searchByTempPolicyNo; every other lookup enriches rows through cbDAO.
     */
    private AdcCenter adcDAO = new AdcCenter();
    private CbranchCenter cbDAO = new CbranchCenter();
    private CimbCenter cimbDAO = new CimbCenter();
      
    /**
     * Returns true only for a CreditHistorySearchBean; a null param gives false, because
     * instanceof is false for null.
     */
    public boolean paramOK(Object param) {
        if (param instanceof CreditHistorySearchBean) {
            return true;
        } else {
            return false;
        }
    }
    @Override
    public Object result(Object input)throws Exception { 
        // The cast is unchecked, so any other input type throws ClassCastException here. The keys
        // below are matched exactly and case-sensitively, spaces included, so "credit no" or
        // "CREDIT_NO" falls through to the empty list.
        CreditHistorySearchBean param = (CreditHistorySearchBean)input; 
        if (param.getSearchBy().equals("TEMP_RP_NO")) {
           return searchByTempRpNo(param.getBankCode(), param.getTempRpNo());
        } else if (param.getSearchBy().equals("CREDIT NO")) {
            return searchByCardNo(param.getCreditNo());
        } else if (param.getSearchBy().equals("CARD OWNER_NAME")) { 
            return searchByOwnerName(param.getOwnerCardFirstName(), param.getOwnerCardLastName());
        } else if (param.getSearchBy().equals("INSURER NAME")) { 
            return searchByInsuredName(param.getInsuredFirstName(), param.getInsuredLastName());
        } else if (param.getSearchBy().equals("INSURER CITIZEN ID")) { 
            return searchByInsuredCitizenID(param.getinsuredCitizenID());
        } else if (param.getSearchBy().equals("TEMPPOLICY NO")) {
            return searchByTempPolicyNo(param.getTempPolicyNo());
        } else {
           // Unknown search keys are not an error; the caller just gets no rows.
           return new ArrayList();
        }
    }
    /**
     * Runs two selects and merges them. The first pass takes records matched by reference1; the
     * second takes records matched by tempPolicyNo. vTransID records every transaction ID added in
     * the first pass, so the second pass adds only transactions not yet listed. Example:
     * transaction T1 returned by both selects appears once, with the first pass's enrichment; T2
     * returned only by the second select is appended after all first-pass rows. The first pass
     * itself does no duplicate check.
     */
    ArrayList<String[]> searchByTempPolicyNo(String tempPolicyNo) throws Exception {
         System.out.println("--------Search======tempPolicyNo:"+tempPolicyNo);
         ArrayList<String[]> vReturn = new ArrayList<String[]>();
         ArrayList<String> vTransID = new ArrayList<String>();
         XTempList pcredit = new SelectPrepaidcreditAdc().selectByReference1(tempPolicyNo);
         for (boolean b = pcredit.first(); b; b = pcredit.next()) {
             String appNo = "";
             String name = pcredit.get("insuredFirstName") + " " + pcredit.get("insuredLastName");
             System.out.println("approveCode --> "+pcredit.get("approveCode"));
             // A tempPolicyNo that is empty or only spaces sends the record to the CIMB branch,
             // which looks up the application and insured by the record's reference1 value
             // instead.
             if(pcredit.get("tempPolicyNo").trim().length()!=0){
                    NbapplicationBean appBena = cbDAO.getNbapplicationByTempPolicyNo(user, pcredit.get("tempPolicyNo"));
                    if (appBena != null) {
                        appNo = appBena.getApplicationNo();
                    }
                    NbinsuredBean insBean = cbDAO.getNbinsuredByTempPolicyNo(user, pcredit.get("tempPolicyNo"));
                    if (insBean != null) {
                        name = insBean.getFirstName() + " " + insBean.getLastName();
                    }
                    // The owner name joins trimmed prename and first name with no space, then a
                    // space and the last name: prename "A.", first "B", last "C" gives "A.B C".
                    String[] row = {pcredit.get("tempRpNo"), pcredit.get("payDate"), pcredit.get("ownPreName").trim()+pcredit.get("ownFirstName").trim()+" "+pcredit.get("ownLastName").trim(), name, appNo, pcredit.get("amount"), pcredit.get("approveCode"), getMonthInstallment(pcredit.get("monthInstallment")),BankAssure.abb(pcredit.get("bankCode"))};
                    vReturn.add(row);
                    vTransID.add(pcredit.get("transID"));
             }else {
                 // จาก CIMB
                 layout.bean.cimb.NbapplicationBean appBean = cimbDAO.getNbapplicationByTempPolicyNo(user, pcredit.get("reference1"));
                 if (appBean != null) {
                     appNo = appBean.getApplicationNo();
                 }
                 layout.bean.cimb.NbinsuredBean insBean = cimbDAO.getNbinsureByTempPolicyNo(user, pcredit.get("reference1"));
                 if (insBean != null) {
                     name = insBean.getFirstName()+ " "+insBean.getLastName();
                 }
                 // Same nine columns as the other branch, so callers can't tell from the row which
                 // source supplied the application number and insured name.
                 String[] row = {pcredit.get("tempRpNo"), pcredit.get("payDate"), pcredit.get("ownPreName").trim()+pcredit.get("ownFirstName").trim()+" "+pcredit.get("ownLastName").trim(), name, appNo, pcredit.get("amount"), pcredit.get("approveCode"), getMonthInstallment(pcredit.get("monthInstallment")),BankAssure.abb(pcredit.get("bankCode"))};
                 vReturn.add(row);
                 vTransID.add(pcredit.get("transID"));
             }
             System.out.println("vReturn.size() = "+vReturn.size());
         }
         // Reusing pcredit drops the first result list; its rows are already copied into vReturn.
         pcredit = new SelectPrepaidcreditAdc().selectByTempPolicyNo(tempPolicyNo);
         for (boolean b = pcredit.first(); b; b = pcredit.next()) {
              String appNo = "";
              String name = pcredit.get("insuredFirstName") + " " + pcredit.get("insuredLastName");
              // Unlike the first pass, every record here goes to cbDAO, even one whose
              // tempPolicyNo is blank.
              NbapplicationBean appBena = cbDAO.getNbapplicationByTempPolicyNo(user, pcredit.get("tempPolicyNo"));
              if (appBena != null) {
                  appNo = appBena.getApplicationNo();
              }
              NbinsuredBean insBean = cbDAO.getNbinsuredByTempPolicyNo(user, pcredit.get("tempPolicyNo"));
              if (insBean != null) {
                  name = insBean.getFirstName() + " " + insBean.getLastName();
              }
              String[] row = {pcredit.get("tempRpNo"), pcredit.get("payDate"), pcredit.get("ownPreName").trim()+pcredit.get("ownFirstName").trim()+" "+pcredit.get("ownLastName").trim(), name, appNo, pcredit.get("amount"), pcredit.get("approveCode"), getMonthInstallment(pcredit.get("monthInstallment")), BankAssure.abb(pcredit.get("bankCode"))};
              // skip transactions already listed by reference1
              if(!vTransID.contains(pcredit.get("transID"))){
                vReturn.add(row);
                vTransID.add(pcredit.get("transID"));
              }
         }
        return vReturn;
    }
    /**
     * A single select by card number with no filtering and no de-duplication: each record returned
     * becomes one row, in the select's order.
     */
    ArrayList<String[]> searchByCardNo(String creditNo) throws Exception {
         System.out.println("--------Search======credit:"+creditNo);
         ArrayList<String[]> vReturn = new ArrayList<String[]>();
         XTempList pcredit;
         pcredit = new SelectPrepaidcreditAdc().selectByCreditNo(creditNo);
         for (boolean b = pcredit.first(); b; b = pcredit.next()) {
              String appNo = "";
              String name = pcredit.get("insuredFirstName") + " " + pcredit.get("insuredLastName");
              NbapplicationBean appBena = cbDAO.getNbapplicationByTempPolicyNo(user, pcredit.get("tempPolicyNo"));
              if (appBena != null) {
                  appNo = appBena.getApplicationNo();
              }
              NbinsuredBean insBean = cbDAO.getNbinsuredByTempPolicyNo(user, pcredit.get("tempPolicyNo"));
              if (insBean != null) {
                  name = insBean.getFirstName() + " " + insBean.getLastName();
              }
              String[] row = {pcredit.get("tempRpNo"), pcredit.get("payDate"), pcredit.get("ownPreName").trim()+pcredit.get("ownFirstName").trim()+" "+pcredit.get("ownLastName").trim(), name, appNo, pcredit.get("amount"), pcredit.get("approveCode"),getMonthInstallment(pcredit.get("monthInstallment")),BankAssure.abb(pcredit.get("bankCode"))};
              vReturn.add(row);
         }
         return vReturn;
    }
    
    
    
    
    /**
     * The select narrows only by owner first-name prefix; the last-name prefix is then checked in
     * memory. Example: first "A", last "B" keeps an owner "Ax Bx" and drops "Ax Cx". The
     * startsWith test is case-sensitive and untrimmed, and an empty lastName keeps every selected
     * record.
     */
    ArrayList<String[]> searchByOwnerName(String firstName, String lastName) throws Exception {
          System.out.println("--------Search======owner Name:"+firstName+" "+lastName);
          ArrayList<String[]> vReturn = new ArrayList<String[]>();
          XTempList pcredit = new SelectPrepaidcreditAdc().selectStartWithOwnFirstName(firstName);
          for (boolean b = pcredit.first(); b; b = pcredit.next()) {
               // Records that fail the last-name test are skipped without any lookups, so the
               // application and insured queries run only for kept rows.
               if (pcredit.get("ownLastName").startsWith(lastName)) {
                    String appNo = "";
                    String name = pcredit.get("insuredFirstName") + " " + pcredit.get("insuredLastName");
                    NbapplicationBean appBena = cbDAO.getNbapplicationByTempPolicyNo(user, pcredit.get("tempPolicyNo"));
                    if (appBena != null) {
                        appNo = appBena.getApplicationNo();
                    }
                    NbinsuredBean insBean = cbDAO.getNbinsuredByTempPolicyNo(user, pcredit.get("tempPolicyNo"));
                    if (insBean != null) {
                        name = insBean.getFirstName() + " " + insBean.getLastName();
                    }
                    String[] row = {pcredit.get("tempRpNo"), pcredit.get("payDate"), pcredit.get("ownPreName").trim()+pcredit.get("ownFirstName").trim()+" "+pcredit.get("ownLastName").trim(), name, appNo, pcredit.get("amount"), pcredit.get("approveCode"),getMonthInstallment(pcredit.get("monthInstallment")),BankAssure.abb(pcredit.get("bankCode"))};
                    vReturn.add(row);
               }
          }
          return vReturn;
    }

    /**
     * The mirror of the owner search: the select narrows by insured last-name prefix and the
     * first-name prefix is tested in memory. The test uses the record's insuredFirstName, not the
     * name later taken from the insured lookup, so the displayed name may differ from the one that
     * matched.
     */
    ArrayList<String[]> searchByInsuredName(String firstName, String lastName) throws Exception {
          System.out.println("--------Search======Insurer Name:"+firstName+" "+lastName);
          ArrayList<String[]> vReturn = new ArrayList<String[]>();
          XTempList pcredit = new SelectPrepaidcreditAdc().selectStartWithInsuredLastName(lastName);
          for (boolean b = pcredit.first(); b; b = pcredit.next()) {
               if (pcredit.get("insuredFirstName").startsWith(firstName)) {
                    String appNo = "";
                    String name = pcredit.get("insuredFirstName") + " " + pcredit.get("insuredLastName");
                    NbapplicationBean appBena = cbDAO.getNbapplicationByTempPolicyNo(user, pcredit.get("tempPolicyNo"));
                    if (appBena != null) {
                        appNo = appBena.getApplicationNo();
                    }
                    NbinsuredBean insBean = cbDAO.getNbinsuredByTempPolicyNo(user, pcredit.get("tempPolicyNo"));
                    if (insBean != null) {
                        name = insBean.getFirstName() + " " + insBean.getLastName();
                    }
                    String[] row = {pcredit.get("tempRpNo"), pcredit.get("payDate"), pcredit.get("ownPreName").trim()+pcredit.get("ownFirstName").trim()+" "+pcredit.get("ownLastName").trim(), name, appNo, pcredit.get("amount"), pcredit.get("approveCode"),getMonthInstallment(pcredit.get("monthInstallment")),BankAssure.abb(pcredit.get("bankCode"))};
                    vReturn.add(row);
               }
          }
          return vReturn;
    }

    /**
     * The loop stops at the first record whose idNo is not exactly equal to citizenID, and no
     * later records are read. Example: records with idNo X, X, Y, X give two rows. The comparison
     * is exact, so surrounding spaces count as a mismatch.
     */
    ArrayList<String[]> searchByInsuredCitizenID(String citizenID) throws Exception {
          System.out.println("--------Search======CitizenID :"+citizenID);
          ArrayList<String[]> vReturn = new ArrayList<String[]>();
          XTempList pcredit = new SelectPrepaidcreditAdc().selectByIdNo(citizenID);
          for (boolean b = pcredit.first(); b; b = pcredit.next()) {
               if(!pcredit.get("idNo").equals(citizenID)){
                   break;
               }
               String appNo = "";
               String name = pcredit.get("insuredFirstName") + " " + pcredit.get("insuredLastName");
               NbapplicationBean appBena = cbDAO.getNbapplicationByTempPolicyNo(user, pcredit.get("tempPolicyNo"));
               if (appBena != null) {
                   appNo = appBena.getApplicationNo();
               }
               NbinsuredBean insBean = cbDAO.getNbinsuredByTempPolicyNo(user, pcredit.get("tempPolicyNo"));
               if (insBean != null) {
                   name = insBean.getFirstName() + " " + insBean.getLastName();
               }
               String[] row = {pcredit.get("tempRpNo"), pcredit.get("payDate"), pcredit.get("ownPreName").trim()+pcredit.get("ownFirstName").trim()+" "+pcredit.get("ownLastName").trim(), name, appNo, pcredit.get("amount"), pcredit.get("approveCode"),getMonthInstallment(pcredit.get("monthInstallment")),BankAssure.abb(pcredit.get("bankCode"))};
               vReturn.add(row);
          }
          return vReturn;
    }

    /**
     * A two-step lookup giving at most one row. The temp RP payment found by bank code and number
     * supplies the transaction ID. The prepaid-credit bean for that bank code and ID is then
     * turned into a Record, so the same field names as the list-based searches work. A miss at
     * either step returns the empty list.
     */
    ArrayList<String[]> searchByTempRpNo(String bankCode, String tempRpNo) throws Exception { 
         System.out.println("--------Search======TempRpNo :"+bankCode+" "+tempRpNo);
         ArrayList<String[]> vReturn = new ArrayList<String[]>();
         TemprppaymentBean trpBean = adcDAO.getTemprppaymentByTempRpNo(user, bankCode, tempRpNo);
         if (trpBean == null) {
             return vReturn;
         }
         PrepaidcreditBean preBean = adcDAO.getPrepaidcreditByTransID(user, bankCode, trpBean.getTransID());
         if (preBean != null) {
             // Converting to a Record lets the row-building code below read fields by name,
             // exactly as in the XTempList loops.
             Record pcredit = PrepaidcreditRecord.getRecord(preBean);
             String appNo = "";
             String name = pcredit.get("insuredFirstName") + " " + pcredit.get("insuredLastName");
             NbapplicationBean appBena = cbDAO.getNbapplicationByTempPolicyNo(user, pcredit.get("tempPolicyNo"));
               if (appBena != null) {
                    appNo = appBena.getApplicationNo();
               }
               NbinsuredBean insBean = cbDAO.getNbinsuredByTempPolicyNo(user, pcredit.get("tempPolicyNo"));
               if (insBean != null) {
                    name = insBean.getFirstName() + " " + insBean.getLastName();
               }
               String[] row = {pcredit.get("tempRpNo"), pcredit.get("payDate"), pcredit.get("ownPreName").trim()+pcredit.get("ownFirstName").trim()+" "+pcredit.get("ownLastName").trim(), name, appNo, pcredit.get("amount"), pcredit.get("approveCode"),getMonthInstallment(pcredit.get("monthInstallment")),BankAssure.abb(pcredit.get("bankCode"))};
               vReturn.add(row);
         } 
        return vReturn; 
    } 
    /**
     * Blank or all-space input gives "". A value that M.numeric accepts gets the converted unit
     * text appended, so "10" becomes "10" followed by that text. Anything else is returned
     * unchanged.
     */
    private String getMonthInstallment(String monthInstallment) {
        if (monthInstallment.trim().length() == 0) {
            return "";
        }
        if (M.numeric(monthInstallment)) {
            return monthInstallment + M.stou(" เดือน");
        } else { 
            return  monthInstallment;
        }
    }

}
