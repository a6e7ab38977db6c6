/*
 * Copies a cancel-type bank MRTA refund into the mortgage paying table, then updates the matching
 * certificate with the refund total and earliest dates. result builds the shared helpers in the
 * fields and runs three gates on the main reference: TLP branch, cancel-type bank MRTA plan, and a
 * sequence of "1". It then calls insertPaying for the main reference and, for BALLOON, for the sub
 * reference too. insertPaying reads the disburse rows, sends each one by refund method to one
 * insert* writer that builds a PayingBean, and ends with updateCertInform. getPlanCode and
 * getPolicyNo decode the refund reference by refund type.
 */
package rte.bl.adc.refund;

import insure.PlanType;

import java.util.Vector;

import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.mortgage.CertBean;
import layout.bean.mortgage.CertRecord;
import layout.bean.mortgage.PayingBean;

import manit.M;
import manit.Record;

import rte.MrteUsr;
import rte.bl.adc.report.tlp.GetPolicyData;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.cunderwrite.ApplnYYMMDAO;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.PolicyData;

import utility.cfile.XTempList;
import utility.support.BankInfo;
import utility.support.Branch;
import utility.support.DateInfo;
import utility.support.TextUtility;
import utility.underwrite.BankAssure;

public class RteRefundInsertPaying extends MrteUsr {
    
    /**
     * These fields are rebuilt at the top of every result call and read by the private helpers, so
     * no helper works before result has run. Two calls running at once on one instance would
     * overwrite each other's helpers.
     */
    private RefundDataGetter getter;
    private GetPolicyData    get;
    private PolicyData       polData;
    private MortgageData     mortData;
    
    /**
     * Any param passes this check, but result casts it to String[] and reads five entries, so a
     * shorter array fails with ArrayIndexOutOfBoundsException.
     */
    public boolean paramOK (Object param) { return true; }
    
    @Override
    public Object result (Object param) throws Exception {
        // The GetPolicyData helper is created with the system date of this call, and getPlanCode
        // uses it for every plan lookup.
        getter   = new RefundDataGetter(user);
        get      = new GetPolicyData(DateInfo.sysDate());
        polData  = new PolicyData();
        mortData = new MortgageData();
        //---------------------------
        String[] arr = (String[]) param;
        // Layout: [0] is "BALLOON" or any other word, [1] and [2] are the main refund type and
        // reference, and [3] and [4] are the sub type and reference, read only in the BALLOON
        // case.
        String type  = arr[0];
        //---------------------------
        String refundTypeM = arr[1];
        String refundRefM  = arr[2];
        //---------------------------
        String refundTypeS = arr[3];
        String refundRefS  = arr[4];
        //---------------------------------------------------------------------------
        System.out.println("RteRefundInsertPaying _>");
        System.out.println("\tTYPE:" + type);
        System.out.println("\trefundTypeM:" + refundTypeM);
        System.out.println("\trefundRefM:" + refundRefM);
        System.out.println("\trefundTypeS:" + refundTypeS);
        System.out.println("\trefundRefS:" + refundRefS);
        //---------------------------------------------------------------------------
        // Check TLP 
        if (!isTLP(refundTypeM, refundRefM)) {System.out.println("\tNOT TLP !!"); return new Boolean(false); } 
        // Check FreeLook MRTA
        if (!isFreeLookMRTA(refundTypeM, refundRefM)) {System.out.println("\tNOT A FREELOOK MRTA !!"); return new Boolean(false); } 
        // Check Never insert to certificate No.
        if (!isNeverInsert(refundTypeM, refundRefM)) {System.out.println("\tALREADY INSERTED !!"); return new Boolean(false);} 
        //-------------------------------------------------------------------------------
        // Get Refund information from Getter
        Record recRefM = getter.getRefundByReference(refundTypeM, refundRefM);
        // The three gates above look only at the main reference, and each failure returns Boolean
        // false before anything is written. In the BALLOON case the sub reference is inserted
        // without passing them.
        System.out.println("get refund main record by " + refundTypeM + " " + refundRefM + " res:" + recRefM);
        // Insert Paying 
        insertPaying(refundTypeM, refundRefM, recRefM);
        
        // Balloon Case
        if (type.equals("BALLOON")) {
            // Get Refund Sub information from Getter
            Record recRefS = getter.getRefundByReference(refundTypeS, refundRefS);
            // The sub insert runs after the main rows and certificate update are written, and
            // nothing in this class undoes them if this step throws.
            System.out.println("get refund main sub record by " + refundTypeS + " " + refundRefS + " res:" + recRefS);
            // Insert Paying 
            insertPaying(refundTypeS, refundRefS, recRefS);
        }
        
        return new Boolean(true);
    }

                                         // Check FreeLook MRTA ///////////////////////////////////////////////////////////////////
    private boolean isFreeLookMRTA (String refundType, String refundRef) throws Exception {
        // check only cancel type 
        if (!refundType.equals("C")) { return false; }
        // Check Plan Code is BANK MRTA plan only
        String planCode = getPlanCode(refundType, refundRef);
        // Only refund type C gets this far, so the plan code comes from the policy number after
        // the first reference character.
        if (!PlanType.isBankMRTA(planCode)) { return false; }
        return true;
    }
    
                                         // Check Never Insert ////////////////////////////////////////////////////////////////////
    private boolean isNeverInsert (String refundType, String refundRef) throws Exception {
        // Get Plan Code 
        String planCode = getPlanCode(refundType, refundRef);
        // Get Policy No.
        String policyNo = getPolicyNo(refundType, refundRef);
        // Get Sequence No.
        String seq = getSequence(planCode, policyNo);
        System.out.println("plan:" + planCode + " pol:" + policyNo);
        // True only when getSequence returns exactly "1". That value comes from the last seqNo
        // stored for the certificate, or from an empty string when none exists, passed through
        // M.addnum with "1".
        return ((seq.equals("1")));
    }
    
                                          // Check TLP //////////////////////////////////////////////////////////////////////////
    private boolean isTLP (String refundType, String refundRef) throws Exception {
        // Get Plan Code 
        String planCode = getPlanCode(refundType, refundRef);
        // Get TL Branch
        String branch = BankAssure.tlBranchFromPlan(planCode);
        // Check 
        return Branch.isTLP(branch);
    }
        
                                          // Get Sequence from Certificate No. ////////////////////////////////////////////////// 
    private String getSequence(String planCode, String policyNo) throws Exception {
            // seq stays empty when the certificate has no paying rows. Otherwise it keeps the
            // seqNo of the last row the list returns, because the loop never compares values and
            // row order decides.
            String seq = "";
            // The lookup uses the plan code as TextUtility.fillString makes it at width 4, not the
            // raw value.
            planCode = TextUtility.fillString(planCode, 4, false);
            XTempList tmp = mortData.selectPayingByCertNo(planCode, policyNo);
            for (boolean b = tmp.first(); b; b = tmp.next()) {
                seq = tmp.get("seqNo");
            }
            // Every insert* writer calls this again instead of reusing one value, so each read
            // happens after any rows written earlier in the same run.
            return M.addnum(seq, "1");
    }

                                          // Insert to paying folder @mortgage /////////////////////////////////////////////////
    private void insertPaying (String refundType, String refundRef, Record refundMain) throws Exception {
        // Get refund id
        String refID = refundMain.get("refundID");
        // Get all disburse by refund ID
        Vector vRecDis = getter.getRecords(refID, (short) 5);
        // Sum amount 
        String sumAmt       = "0";
        // sumAmt adds every disburse amount, whatever its method. Both date minimums start at
        // "99999999", and compareTo on fixed-width digit strings orders them the same way as their
        // numbers.
        String firstPayDate = "99999999";
        String firstDocDate = "99999999";
        for (int i = 0 ; i < vRecDis.size() ; i++) {
            // Set disburse object 
            Record recDis = (Record)vRecDis.get(i);
            // Get Refund Method 
            String refMethod = recDis.get("refundMethod");
            System.out.println("disburse : " + recDis.get("refundID") 
                                       + " " + recDis.get("sequence") 
                                       + " " + recDis.get("refundMethod") );
            // Get all Disburse Amount
            sumAmt = M.addnum(sumAmt, recDis.get("amount"));
            // Get First Payment Date 
            if (!(M.itis(recDis.get("refundDate"), '0')) 
                && (recDis.get("refundDate").compareTo(firstPayDate) < 0)) { 
                // A refundDate is taken only when M.itis with '0' is false for it and it sorts
                // below the current minimum. For example, between two eight-digit values the
                // lexically lower one remains.
                firstPayDate = recDis.get("refundDate"); 
            }
            // Get First Inform Date
            if (!(M.itis(recDis.get("accountDocDate"), '0')) 
                && (recDis.get("accountDocDate").compareTo(firstDocDate) < 0)) {
                // The same rule finds the earliest accountDocDate, which becomes the certificate's
                // inform date.
                firstDocDate = recDis.get("accountDocDate"); 
            }
            // Get Method File number 
            short metFile = getRefundFileFromRefundMethod(refMethod);
            // Method codes other than C, A, D, P, B and M give 100, and this return leaves
            // insertPaying at once: later disburse rows are not processed and updateCertInform is
            // not called.
            if (metFile == 100) { return; }
            // Get Method Object by disburse object and method file number
            Vector<Record> recV = getter.getRecords(refID, metFile);
            for (Record detRec : recV) {
                // Only the detail at this disburse row's sequence is passed, as a copy.
                if (detRec.get("sequence").equals(recDis.get("sequence")))
                    insertByMethod( refundMain,refMethod, refundType, refundRef, recDis, detRec.copy() );
            }
        }
        // Plan and policy are resolved once, after the loop. A refund with no disburse rows still
        // reaches updateCertInform, with amount "0" and both dates at their starting values.
        String planCode = this.getPlanCode(refundType, refundRef);
        String policyNo = this.getPolicyNo(refundType, refundRef);
        // Call Update Cert Inform 
        updateCertInform(planCode, policyNo, sumAmt, firstPayDate, firstDocDate);
    }
    
                                          // Get Method file by refund method //////////////////////////////////////////////////
    private short getRefundFileFromRefundMethod (String refundMethod) {
        // Maps each method letter to the file that holds its detail rows: C to 7, A to 8, D to 9,
        // P to 10, B to 11 and M to 6. Any other value, including an empty string, gives 100.
        return (refundMethod.equals("C")) ? (short) 7:
               (refundMethod.equals("A")) ? (short) 8:
               (refundMethod.equals("D")) ? (short) 9:
               (refundMethod.equals("P")) ? (short) 10:
               (refundMethod.equals("B")) ? (short) 11:
               (refundMethod.equals("M")) ? (short) 6:(short) 100;
    }
    
                                          // Insert by Method type /////////////////////////////////////////////////////////////
    private void insertByMethod (Record refundMain, String refMethod, String refundType, String refundRef, Record recDis, Record recMet) throws Exception {
        // Called only from insertPaying after the file lookup has succeeded, so one of these six
        // branches always runs. Only P and B also receive the main refund record.
        if (refMethod.equals("C"))      { insertCheque( refundType, refundRef, recDis, recMet); }
        else if (refMethod.equals("A")) { insertAccount(refundType, refundRef, recDis, recMet); }
        else if (refMethod.equals("D")) { insertCredit( refundType, refundRef, recDis, recMet); }
        else if (refMethod.equals("P")) { insertPremium(refundMain, refundType, refundRef, recDis, recMet); }
        else if (refMethod.equals("B")) { insertBank(   refundMain, refundType, refundRef, recDis, recMet); }
        else if (refMethod.equals("M")) { insertCash(   refundType, refundRef, recDis, recMet); }
    }
    
                                          /////////////////////////////////////////////////////////////////////////////////////////
    private void insertCheque (String refundType, String refundRef, Record recDis, Record recMet) throws Exception {
        // Every writer fills the same layout: the plan code goes into the bean's policyNo field,
        // the policy number into certNo, and a freshly read sequence into seqNo. They differ in
        // the name source, the payType and payOther values, and the account fields.
        String planCode = getPlanCode(refundType, refundRef);
        String policyNo = getPolicyNo(refundType, refundRef);
        String seq      = getSequence(planCode, policyNo);
        PayingBean payBean = PayingBean.newInstance();
        payBean.setPolicyNo(planCode);
        payBean.setCertNo(policyNo);
        payBean.setSeqNo(seq); 
        payBean.setName(getPayeeName(recMet.get("payeeName")));
        // The amount is the disburse row's amount passed through M.setlen with 10, the same width
        // the certificate amount uses.
        payBean.setAmount(M.setlen(recDis.get("amount"), 10));
        // Pay types used by these writers: "2" for cheque, "4" for account transfer, "1" for cash.
        // Credit, premium and bank leave payType empty and name themselves in payOther instead.
        payBean.setPayType("2"); // Cheque !
        payBean.setPayOther("");
        payBean.setAccountType("0");
        payBean.setAccountNo("");
        payBean.setBankName(getBankName(recMet.get("chequeBankCode")));
        payBean.setBranchName("");
        // A failed insert is printed and rethrown as a plain Exception with a fixed message, so
        // the cause appears only in the printed stack trace. Rows written for earlier disburse
        // lines stay in place.
        try {
            mortData.insertPaying(user, payBean);
        } catch (Exception e) { 
            e.printStackTrace(); 
            throw new Exception("CAN NOT INSERT CHEQUE TO PAYING@MORTGAGE !!"); 
        }
        System.out.println("\tinsert " + planCode + " " + policyNo + " " + seq);
    }
    
                                          //////////////////////////////////////////////////////////////////////////////////////////
    private void insertAccount (String refundType, String refundRef, Record recDis, Record recMet) throws Exception {
        String planCode = getPlanCode(refundType, refundRef);
        String policyNo = getPolicyNo(refundType, refundRef);
        String seq      = getSequence(planCode, policyNo);
        PayingBean payBean = PayingBean.newInstance();
        payBean.setPolicyNo(planCode);
        payBean.setCertNo(policyNo);
        payBean.setSeqNo(seq); 
        payBean.setName(getPayeeName(recMet.get("payeeName")));
        payBean.setAmount(M.setlen(recDis.get("amount"), 10));
        payBean.setPayType("4"); // acc trans
        payBean.setPayOther("");
        payBean.setAccountType("0");
        // The account number and branch are copied as stored. Only the bank name is shortened,
        // through getBankName.
        payBean.setAccountNo(recMet.get("accountNo"));
        payBean.setBankName(getBankName(recMet.get("accBankCode")));
        payBean.setBranchName(recMet.get("accBankBranch"));
        try {
            mortData.insertPaying(user, payBean);
        } catch (Exception e) { 
            e.printStackTrace(); 
            throw new Exception("CAN NOT INSERT ACCOUNT TO PAYING@MORTGAGE !!"); 
        }
        System.out.println("\tinsert " + planCode + " " + policyNo + " " + seq);
    }
    
                                          //////////////////////////////////////////////////////////////////////////////////////////
    private void insertCredit (String refundType, String refundRef, Record recDis, Record recMet) throws Exception {
        String planCode = getPlanCode(refundType, refundRef);
        String policyNo = getPolicyNo(refundType, refundRef);
        String seq      = getSequence(planCode, policyNo);
        PayingBean payBean = PayingBean.newInstance();
        payBean.setPolicyNo(planCode);
        payBean.setCertNo(policyNo);
        payBean.setSeqNo(seq); 
        // The credit writer takes the payee from ownerName rather than payeeName and puts the card
        // number into accountNo.
        payBean.setName(getPayeeName(recMet.get("ownerName")));
        payBean.setAmount(M.setlen(recDis.get("amount"), 10));
        payBean.setPayType(""); // credit card !
        payBean.setPayOther("Credit");
        payBean.setAccountType("0");
        payBean.setAccountNo(recMet.get("creditNo"));
        payBean.setBankName("");
        payBean.setBranchName("");
        try {
            mortData.insertPaying(user, payBean);
        } catch (Exception e) { 
            e.printStackTrace(); 
            throw new Exception("CAN NOT INSERT CREDIT TO PAYING@MORTGAGE !!"); 
        }
        System.out.println("\tinsert " + planCode + " " + policyNo + " " + seq);
    }
    
                                          /////////////////////////////////////////////////////////////////////////////////////////
    private void insertPremium (Record refundMain, String refundType, String refundRef, Record recDis, Record recMet) throws Exception {
        String planCode = getPlanCode(refundType, refundRef);
        String policyNo = getPolicyNo(refundType, refundRef);
        String seq      = getSequence(planCode, policyNo);
        PayingBean payBean = PayingBean.newInstance();
        payBean.setPolicyNo(planCode);
        payBean.setCertNo(policyNo);
        payBean.setSeqNo(seq); 
        // The premium payee is the main refund record's first and last names joined by a space,
        // not a name from the detail row.
        payBean.setName(getPayeeName(refundMain.get("firstName") + " " + refundMain.get("lastName")));
        payBean.setAmount(M.setlen(recDis.get("amount"), 10));
        payBean.setPayType("");
        // payOther is fixed text passed through M.stou.
        payBean.setPayOther(M.stou("โยกเบี้ย"));
        payBean.setAccountType("0");
        payBean.setAccountNo("");
        payBean.setBankName("");
        payBean.setBranchName("");
        try {
            mortData.insertPaying(user, payBean);
        } catch (Exception e) { 
            e.printStackTrace(); 
            throw new Exception("CAN NOT INSERT PREMIUM TO PAYING@MORTGAGE !!"); 
        }
        System.out.println("\tinsert " + planCode + " " + policyNo + " " + seq);
    }
    
                                          /////////////////////////////////////////////////////////////////////////////////////////
    private void insertBank (Record refundMain, String refundType, String refundRef, Record recDis, Record recMet) throws Exception {
        String planCode = getPlanCode(refundType, refundRef);
        String policyNo = getPolicyNo(refundType, refundRef);
        String seq      = getSequence(planCode, policyNo);
        PayingBean payBean = PayingBean.newInstance();
        payBean.setPolicyNo(planCode);
        payBean.setCertNo(policyNo);
        payBean.setSeqNo(seq); 
        payBean.setName(getPayeeName(recMet.get("payeeName")));
        payBean.setAmount(M.setlen(recDis.get("amount"), 10));
        payBean.setPayType("");
        // The bank writer marks itself in payOther and keeps the detail row's accountNo, but
        // leaves the bank and branch names empty.
        payBean.setPayOther("Bank");
        payBean.setAccountType("0");
        payBean.setAccountNo(recMet.get("accountNo"));
        payBean.setBankName("");
        payBean.setBranchName("");
        try {
            mortData.insertPaying(user, payBean);
        } catch (Exception e) { 
            e.printStackTrace(); 
            throw new Exception("CAN NOT INSERT BANK TO PAYING@MORTGAGE !!"); 
        }
        System.out.println("\tinsert " + planCode + " " + policyNo + " " + seq);
    }
    
                                          /////////////////////////////////////////////////////////////////////////////////////////
    private void insertCash (String refundType, String refundRef, Record recDis, Record recMet) throws Exception {
        String planCode = getPlanCode(refundType, refundRef);
        String policyNo = getPolicyNo(refundType, refundRef);
        String seq      = getSequence(planCode, policyNo);
        PayingBean payBean = PayingBean.newInstance();
        payBean.setPolicyNo(planCode);
        payBean.setCertNo(policyNo);
        payBean.setSeqNo(seq); 
        payBean.setName(getPayeeName(recMet.get("payeeName")));
        payBean.setAmount(M.setlen(recDis.get("amount"), 10));
        payBean.setPayType("1"); // cash 
        payBean.setPayOther("");
        payBean.setAccountType("0");
        payBean.setAccountNo("");
        payBean.setBankName("");
        payBean.setBranchName("");
        try {
            mortData.insertPaying(user, payBean);
        } catch (Exception e) { 
            e.printStackTrace(); 
            throw new Exception("CAN NOT INSERT CASH TO PAYING@MORTGAGE !!"); 
        }
    }
    
                                           // Update Cert inform date, pay date and amount ////////////////////////////////////
    private void updateCertInform (String planCode, String policyNo, String amount, String payDate, String docDate) throws Exception {
        // Get cert bean 
        CertBean certBean = mortData.getCertByCertNo(user, planCode, policyNo);
        // A missing certificate aborts the run after the paying rows have already been inserted.
        // The copy made next through a CertRecord round trip leaves certBean as the old image,
        // which updateCert receives alongside the new one.
        if (certBean == null) { 
            throw new Exception("CAN NOT FOUND " + planCode + policyNo + " in cert@mortgage");
        }
        // New bean 
        CertBean newBean = CertRecord.getCertBean(CertRecord.getRecord(certBean));
        // Update information 
        newBean.setInformDate1((M.itis(docDate, '0')) || (M.itis(docDate, '9')) ? DateInfo.sysDate() : docDate);
        // When no disburse row set them, docDate and payDate arrive as the "99999999" starting
        // values. These checks then choose the fallbacks: today's date for the inform date and
        // "00000000" for the pay date.
        newBean.setPayDate1((M.itis(payDate, '9')) ? "00000000" : payDate);
        newBean.setAmount1(M.setlen(amount, 10));
        // Update cert 
        try { mortData.updateCert(user, certBean, newBean); }
        catch (Exception e) { 
            // The certificate update fails the same way the paying inserts do, with the cause only
            // in the printed trace.
            e.printStackTrace(); 
            throw new Exception("CAN NOT UPDATE CASH TO CERT@MORTGAGE !!"); 
        }
    }
    
                                           // Get Payee name by number of character /////////////////////////////////////////////
    private String getPayeeName (String payeeName) {
        // Length is tested on the trimmed name but the raw name is cut. A 75-character name
        // returns its first 70 characters, while a name with trailing spaces whose trimmed text is
        // 70 characters or fewer comes back whole.
        return (payeeName.trim().length() > 70) ? 
                payeeName.substring(0, 70) : payeeName;
    }
    
                                           /////////////////////////////////////////////////////////////////////////////////////
    private String getBankName (String bankCode) {
        // A bank code BankInfo does not know leaves the bank name column blank.
        String name = BankInfo.getBankName(bankCode);
        if (name == null) { return ""; }
        
        // Three fixed words passed through M.stou are removed wherever they occur. The rest is
        // then cut to 30 characters when its trimmed length is over 30.
        name = name.replace(M.stou("ธนาคาร"), "");
        name = name.replace(M.stou("จำกัด"), "");
        name = name.replace(M.stou("(มหาชน)"), "");
        
        return (name.trim().length() > 30) ? name.substring(0, 30) : name;
    }
    
                                           // Get PlanCode from refund reference ////////////////////////////////////////////////
    private String getPlanCode (String refundType, String refundReference) throws Exception {
        // Refund type G never reaches a lookup and always gets the fixed "XXXXX".
        if (refundType.compareTo("G") == 0) {
            return "XXXXX";
        }
        else if (refundType.compareTo("X") == 0) {
            // For types X and C the first reference character is dropped before the lookup, so
            // "M00040342" becomes policy "00040342".
            String polno = refundReference.substring(1);
            return get.getPlanCode(polno);
        }
        else if (refundType.compareTo("C") == 0) {
            String polno = refundReference.substring(1);
            return get.getPlanCode(polno);
        }
        else {
            // Any other type is read as a 9-character application number followed by the yymm that
            // picks the application file. A reference shorter than 9 characters throws
            // StringIndexOutOfBoundsException.
            String yymm  = refundReference.substring(9);
            String appno = refundReference.substring(0, 9);
            ApplnYYMMDAO alnDAO = new ApplnYYMMDAO(user, yymm);
            PrimaryKey key = new PrimaryKey();
            key.addKey("applicationNo", appno);
            ApplnYYMMBean alnBean = alnDAO.equal(key);
            
            // The plan comes from the application's temporary policy number. When no application
            // row exists, "XXXXX" is returned, the same as for type G.
            if (alnBean != null) {
                return get.getPlanCode(alnBean.getTempPolicyNo());
            }
            else {
                return "XXXXX";
            }
        }
    }
    
                                           // Get PolicyNo from move string Reference /////////////////////////////////////////
    private String getPolicyNo (String refundType, String refundReference) throws Exception {
        // The split here matches getPlanCode's, so for types other than G, X and C the value used
        // as the policy number is the 9-character application number.
        if (refundType.compareTo("G") == 0) {
            return "XXXXXXXX";
        }
        else if (refundType.compareTo("X") == 0) {
            return refundReference.substring(1);
        }
        else if (refundType.compareTo("C") == 0) {
            return refundReference.substring(1);
        }
        else {
            return refundReference.substring(0, 9);
        }
    }
    
    /**
     * Runs result with a NORMAL sample that names only a main cancel-type reference and leaves the
     * sub type and reference empty.
     */
    public static void main (String[] args) {
        try {
            RteRefundInsertPaying insert = new RteRefundInsertPaying();
            insert.result(new String[]{"NORMAL","C","M00040342","",""});
        }
        catch (Exception e) { e.printStackTrace(); }
    }
    
}
