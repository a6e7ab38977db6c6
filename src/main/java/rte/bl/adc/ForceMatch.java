/*
 * Matches one bank transaction by hand to a temporary policy and pushes the result into the
 * new-business application, underwriting and collection tables. result reads the bank code,
 * transaction type (B bill payment, P pay-in, C prepaid credit), transaction ID, temp policy
 * number, user ID and an optional branch. It marks the transaction and any general suspense row
 * with a submit number, then rewrites the application's pay date, effective date and status, and
 * queues a job. It also updates the bank movement, moves rows out of the 7777 yymm and refreshes
 * the appln row. For some banks it propagates a temp RP number and runs bank-specific follow-ups,
 * and it rejects the case if the bank movement shows a cancel date. The yymm field is set during
 * result and read afterwards through getAppYYMM.
 */
package rte.bl.adc;

import java.util.ArrayList;

import layout.bean.adc.ApproveloanBean;
import layout.bean.adc.BankbranchBean;
import layout.bean.adc.BankmovementBean;
import layout.bean.adc.BillpaymentBean;
import layout.bean.adc.BillpaymentRecord;
import layout.bean.adc.DmapplicationloadBean;
import layout.bean.adc.DmpaymentloadBean;
import layout.bean.adc.GeneralsuspenseBean;
import layout.bean.adc.GeneralsuspenseRecord;
import layout.bean.adc.PayinBean;
import layout.bean.adc.PayinRecord;
import layout.bean.adc.PaymentLinkBean;
import layout.bean.adc.PrepaidcreditBean;
import layout.bean.adc.PrepaidcreditRecord;
import layout.bean.adc.TemprppaymentBean;
import layout.bean.cbranch.bpc.DsubmitBean;
import layout.bean.cbranch.bpc.DsubmitRecord;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbapplicationRecord;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.ApplnYYMMRecord;
import layout.bean.cunderwrite.HpayYYMMBean;
import layout.bean.cunderwrite.HpayYYMMRecord;
import layout.bean.cunderwrite.NofreelookRecord;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.adc.reconcile.loadpaymentfile.service.PaymentEffectiveDate;
import rte.bl.adc.reconcile.matchpremium.component.PayInApproveLoanAmountAdjustment;
import rte.bl.adc.reconcile.matchpremium.service.MatchPremEffCondition;
import rte.bl.adc.refund.InitTrans;
import rte.bl.dataaccess.adc.TemprppaymentDAO;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.BillingCollectionData;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectBillpaymentAdc;
import rte.bl.underwrite.preunderwrite.InsertJob;
import rte.bl.underwrite.urte.ApproveFAX;
import rte.bl.underwrite.urte.UpdateTotalPaid;

import utility.cfile.XTempList;
import utility.support.BankInfo;
import utility.support.DateInfo;
import utility.support.TextUtility;
import utility.underwrite.BankAssure;
import utility.underwrite.DateFnc;

public class ForceMatch extends MrteUsr {
    private UserInfo user;
    private AdcCenter adc;
    private CbranchCenter cbDao;
    private CunderwriteCenter cunwDAO;
    private BillingCollectionData collData;
    /**
     * Starts as the literal 7777 and is replaced by the application's yymm only when result
     * re-reads the application after matching, so getAppYYMM is meaningful only after result has
     * run.
     */
    private String yymm;
    
    public ForceMatch(){
        user = UserInfo.getInstance();
        adc = new AdcCenter();
        cbDao = new CbranchCenter();
        cunwDAO = new CunderwriteCenter();
        collData = new BillingCollectionData();
        yymm = "7777";
    }

    /**
     * result indexes entries 0 to 4 of the array without checking further, so callers must pass at
     * least five strings; a sixth, when present, is used as the branch.
     */
    public boolean paramOK(Object p) {
        return CheckParam.checkStringArray(p, 0);
    }

    /**
     * Returns null on normal completion; any exception is printed and rethrown, so a failure
     * part-way leaves the steps before it in place.
     */
    public Object result(Object p) throws Exception {
        try {
        String[] cx = (String[]) p;
        String bankCode = cx[0];
        String transType = cx[1];
        String transID = cx[2];
        String temp = cx[3];
        String userID = cx[4];
        // Used as the matchedDate stamp written to the matched transaction rows.
        String today = DateInfo.sysDate();
        
        String branch = BankAssure.codeOfBranch(bankCode);
        
        // optional sixth parameter overrides the branch
        if (cx.length == 6)
            branch = cx[5];
        NbapplicationBean nbbean;
        String submitNo = null;
        String payDate = null;
        String submitTempRpNo = null;
        String tempRp = "";
        Record copyBillRec = null;
        boolean isDCY = false;
        // The application must already exist for the temp policy; otherwise exit is called, with a
        // different message for one particular bank code.
        nbbean = cbDao.getNbapplicationByTempPolicyNo(user, temp);

        if (nbbean == null) {
            if (bankCode.compareTo(BankAssure.CIMB) == 0) {
                exit(M.stou("ตรวจสอบกรมธรรม์ ธ. CIMB ต้องรับคำขอ(Key1)ก่อน"));
            }

            exit(M.stou("ไม่พบ กธ.ชั่วคราว"));
        }

        // Rebuilt through a Record round trip; nbapprecord is then the working record whose yymm
        // and applicationNo drive the later steps.
        nbbean = NbapplicationRecord.getNbapplicationBean(NbapplicationRecord
                .getRecord(nbbean));
        Record nbapprecord = NbapplicationRecord.getRecord(nbbean);

        // A yymm for which M.itis(..., '0') holds marks an application whose request has not been
        // received yet, and matching is refused.
        if (M.itis(nbapprecord.get("yymm"), '0'))
            exit(M.stou("ยังไม่ได้รับคำขอ"));

        // update approveloan approve_loan_amount
        new PayInApproveLoanAmountAdjustment(user).adjustByTempPolicyNo(temp);
        
        // plans that take the effective date from the payment file
        if(MatchPremEffCondition.isUseEffectiveInPaymentFile(branch, bankCode, nbbean.getPlanCode())){
            // find the root transID
            String rootTransID = findRootTransID(bankCode, transType, transID);
            // For plans that take the effective date from the payment file, the date is looked up
            // under the root transaction ID (see findRootTransID); if no valid date is found, exit
            // is called.
            if(!isEffInPaymentFileOK(branch, bankCode, nbbean.getPlanCode(), nbbean.getTempPolicyNo(), rootTransID))
                exit(M.stou("ไม่พบ effective date ใน payment file"));
        }

        if (transType.compareTo("B") == 0) {
            // Always Y here, so both matched branches below write Y.
            String matchedFlag = "Y";
            BillpaymentBean billpaymentBean = adc.getBillpaymentByTransID(user, bankCode,
                            transID);
            
            if (billpaymentBean == null) {
                exit(M.stou("ไม่พบข้อมูลการชำระเงิน"));
            }
            
            Record billpaymentRec = BillpaymentRecord.getRecord(billpaymentBean);
            submitNo = billpaymentRec.get("submitNo");
            // A txCode of CLQ turns on isDCY, which later sets paymentType 3 and, for bill
            // payments, writes a cheque row from copyBillRec.
            isDCY = (billpaymentRec.get("txCode").compareTo("CLQ") == 0);
            tempRp = billpaymentRec.get("tempRpNo");
            
            if(isDCY)
                copyBillRec = billpaymentRec.copy();

            
            // A bill payment with a zero or blank submitNo has not been submitted, so
            // BankApp.insertPayment is called and its return value becomes the submit number used
            // below.
            if (M.itis(submitNo, '0') || submitNo.trim().length() == 0) // not yet submit 
                submitNo = BankApp.insertPayment(branch, bankCode, temp, userID, "", "", (billpaymentRec.copy()));
            
            // Only rows with matched N or F are rewritten; N rows also get tempPolicyNo, F rows
            // keep theirs, and rows with any other flag are left untouched.
            if(billpaymentRec.get("matched").compareTo("N") == 0){
                // set match    
                billpaymentRec.set("matched", matchedFlag);
                billpaymentRec.set("matchedDate", today);
                billpaymentRec.set("submitNo", submitNo);
                billpaymentRec.set("tempPolicyNo", temp);

                adc.updateBillpayment(user, billpaymentBean, BillpaymentRecord.getBillpaymentBean(billpaymentRec));
            }
            else if(billpaymentRec.get("matched").compareTo("F") == 0 && matchedFlag.compareTo("Y") == 0){
                // set match    
                billpaymentRec.set("matched", matchedFlag);
                billpaymentRec.set("matchedDate", today);
                billpaymentRec.set("submitNo", submitNo);

                adc.updateBillpayment(user, billpaymentBean, BillpaymentRecord.getBillpaymentBean(billpaymentRec));
            }

            // payDate stays null if the transaction type is none of B, P or C, or if the P or C
            // row is not found.
            payDate = billpaymentRec.get("payDate");
            // The suspense row for the same transaction, if any, gets nbAccFlag N and the submit
            // number so it points at this submission.
            GeneralsuspenseBean generalsuspenseBean = adc.getGeneralsuspenseByTransID(user, bankCode, transType, transID);
            if(generalsuspenseBean != null){
                GeneralsuspenseBean savedGBean = GeneralsuspenseRecord.getGeneralsuspenseBean(GeneralsuspenseRecord.getRecord(generalsuspenseBean));
                savedGBean.setNbAccFlag("N");
                savedGBean.setSubmitNo(submitNo);
                
                adc.updateGeneralsuspense(user, generalsuspenseBean, savedGBean);
            }
        } else if (transType.compareTo("P") == 0) {
            // For pay-ins, BankSubmit does the submission; lastReturn[0] is read as the submit
            // number and lastReturn[2] as the temp RP number.
            BankSubmit bank = new BankSubmit(branch, bankCode, userID);
            bank.initCase(temp, null);
            PayinBean payinBean = adc.getPayinByTransID(user, bankCode, transID);
            
            if (payinBean != null) {
                Record payinRecord = PayinRecord.getRecord(payinBean);
                // Pay-ins check CLQ on the transType field rather than txCode, and never fill
                // copyBillRec, so no cheque row is written for them.
                isDCY = (payinRecord.get("transType").compareTo("CLQ") == 0);
                bank.submitPayIn(payinRecord.copy());
                submitNo = bank.lastReturn[0];
                submitTempRpNo = bank.lastReturn[2];
                // Unlike the prepaid path, the temp RP number for a pay-in comes from the
                // submission result, not from the transaction row.
                tempRp = submitTempRpNo;
                payinRecord.set("tempPolicyNo", temp);
                payinRecord.set("submitNo", bank.lastReturn[0]);
                payinRecord.set("matchedDate", today);
                payinRecord.set("userID", userID);
                adc.updatePayin(user, payinBean, PayinRecord.getPayinBean(payinRecord));
                GeneralsuspenseBean generalsuspenseBean = adc.getGeneralsuspenseByTransID(user, bankCode, transType, transID);
                if(generalsuspenseBean != null){
                    GeneralsuspenseBean savedGBean = GeneralsuspenseRecord.getGeneralsuspenseBean(GeneralsuspenseRecord.getRecord(generalsuspenseBean));
                    savedGBean.setNbAccFlag("N");
                    savedGBean.setSubmitNo(submitNo);
                    
                    adc.updateGeneralsuspense(user, generalsuspenseBean, savedGBean);
                }
                payDate = payinRecord.get("payDate");
            }
        } else if (transType.compareTo("C") == 0) {
            BankSubmit bank = new BankSubmit(branch, bankCode, userID);
            // Only the prepaid path hands the user info to BankSubmit before initCase.
            bank.setUserInfo(user);
            bank.initCase(temp, null);
            PrepaidcreditBean prepaidcreditBean = adc
                            .getPrepaidcreditByTransID(user, bankCode, transID);
            
            if (prepaidcreditBean != null) {
                Record prepaidRec = PrepaidcreditRecord.getRecord(prepaidcreditBean);
                bank.submitPrepaidCredit(prepaidRec.copy());
                submitNo = bank.lastReturn[0];
                submitTempRpNo = bank.lastReturn[2];
                // tempRp is taken from the prepaid row itself, while submitTempRpNo from the
                // submission is what lands in the application's tempRpNo below.
                tempRp = prepaidRec.get("tempRpNo");
                payDate = prepaidRec.get("payDate");
                prepaidRec.set("tempPolicyNo", temp);
                prepaidRec.set("submitNo", bank.lastReturn[0]);
                prepaidRec.set("matchedDate", today);
                prepaidRec.set("userID", userID);
                adc.updatePrepaidcredit(user, prepaidcreditBean, PrepaidcreditRecord.getPrepaidcreditBean(prepaidRec));
                GeneralsuspenseBean generalsuspenseBean = adc.getGeneralsuspenseByTransID(user, bankCode, transType, transID);
                if(generalsuspenseBean != null){
                    GeneralsuspenseBean savedGBean = GeneralsuspenseRecord.getGeneralsuspenseBean(GeneralsuspenseRecord.getRecord(generalsuspenseBean));
                    savedGBean.setNbAccFlag("N");
                    savedGBean.setSubmitNo(submitNo);
                    
                    adc.updateGeneralsuspense(user, generalsuspenseBean, savedGBean);
                }
                
                // ICBC: also mark the matching bill payments of the same pay date
                if(bankCode.compareTo(BankAssure.ICBC) == 0){
                    SelectBillpaymentAdc selectBill = new SelectBillpaymentAdc();
                    XTempList xTemp = selectBill.selectByPayDate(bankCode, prepaidRec.get("payDate"));
                    
                    for(boolean canDo = xTemp.first();canDo;canDo = xTemp.next()){
                        // Thirteen zeros are compared against cardNo when no insured row is found
                        // for the temp policy.
                        String cardNo = "0000000000000";
                        NbinsuredBean nbinsuredBean = cbDao.getNbinsuredByTempPolicyNo(user, nbapprecord.get("tempPolicyNo"));
                        if(nbinsuredBean != null)
                            cardNo = nbinsuredBean.getIdNo(); 
                        if(M.cmps(xTemp.get("amount"), prepaidRec.get("amount")) == 0 &&
                           xTemp.get("planCode").compareTo(prepaidRec.get("reference1").trim()) == 0 &&
                           xTemp.get("policyName").substring(0, 16).compareTo(prepaidRec.get("creditNo").trim()) == 0 &&
                           xTemp.get("cardNo").trim().compareTo(cardNo) == 0){
                            // Before and after images are both read from the cursor row, the after
                            // image following the three set calls, so updateBillpayment gets the
                            // old key and the new values.
                            Record beforeRec = xTemp.getRecord(BillpaymentRecord.getRecord(BillpaymentBean.newInstance()));
                            xTemp.set("tempPolicyNo", nbapprecord.get("tempPolicyNo"));
                            xTemp.set("matchedDate", DateInfo.sysDate());
                            xTemp.set("matched", "Y");
                            Record afterRec = xTemp.getRecord(BillpaymentRecord.getRecord(BillpaymentBean.newInstance()));
                            adc.updateBillpayment(user, BillpaymentRecord.getBillpaymentBean(beforeRec), BillpaymentRecord.getBillpaymentBean(afterRec));
                        }
                    }
                }
            }
        }

        // Application updates run only for the three known transaction types; any other type skips
        // straight to the bank-specific steps.
        if (transType.compareTo("P") == 0 || transType.compareTo("B") == 0 ||
            transType.compareTo("C") == 0) {
            // Re-read after matching so the update starts from the row as stored now, and nbbean
            // serves as the before image at the update below.
            nbbean = cbDao.getNbapplicationByTempPolicyNo(user, temp);

            if (nbbean != null) {
                NbapplicationBean nbbeanCopy = NbapplicationRecord.getNbapplicationBean(NbapplicationRecord
                                .getRecord(nbbean));

                nbapprecord = NbapplicationRecord.getRecord(nbbeanCopy);

                // Pay date, temp RP number and, for plans where canUpdateEffToPay holds, the
                // effective date are filled only while payDate is still unset, so a second match
                // does not move them.
                if (M.itis(nbapprecord.get("payDate"), '0')) {
                    nbapprecord.set("payDate", payDate);
                    nbapprecord.set("tempRpNo", submitTempRpNo);
                    if (BankAssure.canUpdateEffToPay(nbapprecord.get("planCode")))
                        nbapprecord.set("effectiveDate", payDate);
                }

                // The three effective-date rules apply in order and the last one that fires wins:
                // a plan qualifying for both the payment-file rule and the always-pay-date rule
                // ends with effectiveDate equal to payDate.
                if(MatchPremEffCondition.isUseEffectiveInPaymentFile(branch, bankCode, nbbeanCopy.getPlanCode())){
                    ApproveloanBean approveloanBean = adc.getApproveloanByTempPolicyNo(user, 
                            bankCode, nbbeanCopy.getTempPolicyNo());
                    
                    if(approveloanBean != null){
                        String appNo = approveloanBean.getApplicationNo();
                        
                        String effectiveDateTemp = new PaymentEffectiveDate().getEffectiveDate(appNo, transID);
                        nbapprecord.set("effectiveDate", effectiveDateTemp);
                    }
                }
                
                // effective date always follows the pay date for these channels
                if(MatchPremEffCondition.isAlwaysUpdateEffectiveToPayDate(branch, bankCode)){
                    nbapprecord.set("effectiveDate", payDate);
                }

                // Status N moves to D on matching; every other status is kept.
                if (nbapprecord.get("applicationStatus").compareTo("N") == 0)
                    nbapprecord.set("applicationStatus", "D");
                
                cbDao.updateNbapplication(user, nbbean, NbapplicationRecord.getNbapplicationBean(nbapprecord));

                // set job
                InsertJob.insertJob(nbapprecord.get("yymm"),  nbapprecord.get("applicationNo"), BankApp.getProcessID(BankApp.PAY),
                        payDate, "" );

                // update movement
                BankApp.updateMovement(bankCode, temp, payDate, "", "", BankApp.PAY);

                // Applications still filed under yymm 7777 are moved by BankApp.moveFrom7777 using
                // the pay date.
                if (nbapprecord.get("yymm").compareTo("7777") == 0)
                    BankApp.moveFrom7777(nbapprecord.get("applicationNo"), payDate);

                // Re-read once more so yymm and applicationNo reflect what the preceding calls
                // stored; the yymm field is set from this read.
                NbapplicationBean nbbeanTemp = cbDao.
                    getNbapplicationByTempPolicyNo(user, temp);
                
                if(nbbeanTemp != null){
                    nbapprecord = NbapplicationRecord.getRecord(NbapplicationRecord.getNbapplicationBean(NbapplicationRecord.getRecord(nbbeanTemp)));
                    yymm = nbapprecord.get("yymm");
                    
                    // A no-freelook row filed under 7777 is moved to the application's yymm by
                    // delete then insert with yymm changed; if yymm is still 7777, the same row is
                    // deleted and reinserted.
                    Record nofreelookRecord = cunwDAO.getNofreelookRecordByApplicationNo(user, "7777", 
                            nbapprecord.get("applicationNo"));
                    
                    if(nofreelookRecord != null){
                        Record nofreeLookTemp = nofreelookRecord.copy();
                        nofreeLookTemp.set("yymm", nbapprecord.get("yymm"));
                        cunwDAO.deleteNofreelook(user, "7777", nbapprecord.get("applicationNo"));
                        cunwDAO.insertNofreelook(user, NofreelookRecord.getNofreelookBean(nofreeLookTemp));
                    }

                    if (cunwDAO.getApplnYYMMByApplicationNo(user, nbapprecord.get("yymm"), nbapprecord.get("applicationNo")) != null) {
                        // Totals are recalculated first, and the appln row is read again
                        // afterwards so the update below works on the row as UpdateTotalPaid left
                        // it.
                        new UpdateTotalPaid().result(new String[] { nbapprecord.
                                    get("yymm"), nbapprecord.get("applicationNo") });
                        ApplnYYMMBean applnBean = cunwDAO.getApplnYYMMByApplicationNo(user, 
                                nbapprecord.get("yymm"), nbapprecord.get("applicationNo"));
                        // Only appln rows whose submitNo M.itis reports as '0' are rewritten, so
                        // an appln that already carries a submit number is not overwritten.
                        if(applnBean != null && M.itis(applnBean.getSubmitNo(), '0')){
                            Record applnRecord = ApplnYYMMRecord.getRecord(applnBean);
                            if (BankAssure.canUpdateEffToPay(nbapprecord.get("planCode")))
                                applnRecord.set("effectiveDate", nbapprecord.get("effectiveDate"));
                            
                            // The due date is recomputed from the possibly changed effective date
                            // together with insureYear, mode and firstPay.
                            applnRecord.set("dueDate", DateFnc.dueDate(applnRecord.get("effectiveDate"),
                                applnRecord.get("insureYear"), applnRecord.get("mode"),
                                applnRecord.get("firstPay")));

                            // paymentType is 3 for CLQ transactions and 2 otherwise.
                            applnRecord.set("paymentType", isDCY ? "3" : "2");
                            applnRecord.set("submitNo", submitNo);
                            applnRecord.set("tempRpNo", nbapprecord.get("tempRpNo"));
                            
                            cunwDAO.updateApplnYYMM(user, nbapprecord.get("yymm"), applnBean, ApplnYYMMRecord.getApplnYYMMBean(applnRecord));
                            
                            
                            if(isDCY){
                                // copyBillRec is set only on the bill-payment path, so the cheque
                                // row below is written only for CLQ bill payments.
                                if(copyBillRec != null){
                                    Record billTemp = null;
                                    billTemp = cunwDAO.getHpayYYMMRecordByApplicationNo(user, nbapprecord.get("yymm"), 
                                            nbapprecord.get("applicationNo"));
                                    // An existing pay row is deleted and reused as the template
                                    // for the insert; otherwise a new blank record is filled.
                                    if(billTemp != null)
                                        cunwDAO.deleteHpayYYMM(user, nbapprecord.get("yymm"), nbapprecord.get("applicationNo"));
                                    else
                                        billTemp = HpayYYMMRecord.getRecord(HpayYYMMBean.newInstance());
                                    
                                    String bankName = BankInfo.getBankName(copyBillRec.get("chequeBank"));
                                    String reduceName[] = {M.stou("เพื่อรายย่อย"), M.stou("ธนาคาร"), M.stou("จำกัด"), M.stou("มหาชน")};
                                    String replaceName[] = {M.stou(""), M.stou("ธ."), M.stou("จก."), M.stou("")};
                                    
                                    // Names longer than 30 characters get the listed words
                                    // replaced in order, stopping as soon as the name fits;
                                    // replaceAll treats each word as a regular expression.
                                    // Example: a 36-character name that drops to 28 after the
                                    // first replacement skips the rest.
                                    for(int i = 0;bankName.length() > 30 && i < reduceName.length;i++){
                                        int pos = bankName.indexOf(reduceName[i]);
                                        
                                        if(pos >= 0)
                                            bankName = bankName.replaceAll(reduceName[i], replaceName[i]);
                                    }
                                    
                                    // Whatever is still over 30 characters after the replacements
                                    // is cut to its first 30.
                                    if(bankName.length() > 30)
                                        bankName = bankName.substring(0, 30);
                                    
                                    billTemp.set("applicationNo", nbapprecord.get("applicationNo"));
                                    billTemp.set("chequeNo", copyBillRec.get("chequeNo"));
                                    billTemp.set("bankName", bankName);
                                    billTemp.set("bankBranch", copyBillRec.get("chequeBranchCode"));
                                    
                                    // For two particular bank codes, the branch name from the
                                    // bank-branch table replaces the branch code; fillString pads
                                    // it and substring cuts it to 30 characters.
                                    if(copyBillRec.get("chequeBank").compareTo(BankAssure.BAY) == 0 || copyBillRec.get("chequeBank").compareTo(BankAssure.CIMB) == 0){
                                        BankbranchBean bankBranchBean = adc.getBankbranchByBranchCode(user, copyBillRec.get("chequeBank"), copyBillRec.get("chequeBranchCode"));
                                    
                                        if(bankBranchBean != null)
                                            billTemp.set("bankBranch", TextUtility.fillString(bankBranchBean.getBankBranchName(), 30, false).substring(0, 30));
                                    }

                                    // The cheque date is written as eight zeros, not taken from
                                    // the transaction.
                                    billTemp.set("chequeDate", "00000000");
                                    
                                    cunwDAO.insertHpayYYMM(user, nbapprecord.get("yymm"),HpayYYMMRecord.getHpayYYMMBean(billTemp));
                                }
                            }
                        }

                    }
                }

                // update temp rp no
                if(isReadyForTempRp(bankCode))
                    checkToUpdateTempRpNo(branch, bankCode, temp, tempRp, transType, transID);
            }
        }

        // Bank-specific follow-ups: one bank calls its update only for one particular branch;
        // another runs ApproveFAX when the policy number is unset, status is not R and a
        // fax-approval row exists.
        if(bankCode.compareTo(BankAssure.CIMB) == 0){
            if(branch.equals(BankAssure.TLBRANCH_CIMB))
                UpdateToCIMB.doUpdate(temp);
        }
        else if(bankCode.compareTo(BankAssure.BAY) == 0){
            nbbean = cbDao.getNbapplicationByTempPolicyNo(user, temp);
            if (nbbean != null) {
                nbbean = NbapplicationRecord.getNbapplicationBean(NbapplicationRecord
                                .getRecord(nbbean));

                nbapprecord = NbapplicationRecord.getRecord(nbbean);
                if (M.itis(nbapprecord.get("policyNo"), '0') && nbapprecord.get("applicationStatus").compareTo("R") != 0
                        && adc.getFaxapproveByTempPolicyNo(user, temp) != null){
                    new ApproveFAX(temp);
                }
            }
        }
        
        // bank has cancelled the case: reject the transaction
        if(isCancel(bankCode, temp)){
            InitTrans.reject(userID, bankCode, nbapprecord.get("yymm"), nbapprecord.get("applicationNo"));
        }
        
        return null;
        }
        catch(Exception e){
            e.printStackTrace();
            
            throw e;
        }
    }
    
    /**
     * True when the bank movement of the temp policy carries a cancel date.
     * @param bankCode
     * @param temp
     * @return
     */
    private boolean isCancel(String bankCode, String temp){
        // Lookup errors are printed and reported as not cancelled, as is a missing movement row.
        try {
            BankmovementBean beanMove = adc.getBankmovementByTempPolicyNo(user, bankCode, temp);
            
            if(beanMove == null)
                return false;
            
            return !M.itis(beanMove.getCancelDate(), '0');
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return false;
    }
    
    /**
     * For one particular branch and bank pair, the temp RP number comes from the DM load tables
     * instead of the transaction; if none is found there, nothing is updated at all.
     */
    private void checkToUpdateTempRpNo(String branch, String bankCode, String temp,
            String tempRp, String transType, String transID){
        if(BankAssure.TLBRANCH_ISUZU.compareTo(branch) == 0 &&
                BankAssure.ISUZU.compareTo(bankCode) == 0){
            String tempRpDM = getTempRpNoFromDMFile(temp);
            
            if(tempRpDM.trim().length() == 0)
                return;
            
            try{
                // A failed temprppayment insert is only logged, and the temp RP update below still
                // runs.
                insertTempRpPayment(bankCode, tempRpDM, transType, transID);
            }
            catch(Exception e){
                System.out.println("ForceMatch Error :> insertTempRpPayemnt " + bankCode + " " + tempRpDM + " " + transType + " " + transID);
                e.printStackTrace();
            }
            
            // tempRp is cut to 12 characters here; updateTempRpNo trims and applies the same limit
            // again.
            if(tempRpDM.trim().length() > 12)
                tempRp = tempRpDM.substring(0, 12);
            else
                tempRp = tempRpDM;
        }
        
        updateTempRpNo(temp, tempRp);
    }
    
    /**
     * Follows the DM application load row for the temp policy to its payment load row by lot ID
     * and application number, and returns its referenceNo; a missing row, a blank value or one
     * that M.itis matches against '0' yields an empty string, as does any exception.
     */
    private String getTempRpNoFromDMFile(String temp){
        try {
            DmapplicationloadBean applicationLoadBean = adc.getDmapplicationloadByTempPolicyNo(user, temp);
            
            if(applicationLoadBean == null)
                return "";
            
            DmpaymentloadBean paymentLoadBean = adc.getDmpaymentloadByApplicationNo(user, 
                    applicationLoadBean.getLotID(), applicationLoadBean.getApplicationNo());
            
            if(paymentLoadBean == null)
                return "";
            
            String tempRp = paymentLoadBean.getReferenceNo();
            
            if(tempRp.trim().length() == 0)
                return "";
            
            if(M.itis(tempRp, '0'))
                return "";
            
            return tempRp;
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Error While Check Isuzu Update TempRpNo");
        }
        
        return "";
    }
    
    /**
     * Writes the temp RP number to the application, its appln row and every dsubmit row of the
     * temp policy; any failure is logged and swallowed, leaving earlier updates in place.
     */
    private void updateTempRpNo(String temp, String tempRpNo){
        try{
            System.out.println("updateTempRpNo -> " + temp + " to " + tempRpNo);

            if(tempRpNo.trim().length() == 0){
                System.out.println("Not update, tempRpNo empty");
                return;
            }

            // Trimmed and cut to 12 characters; for example, " ABCDEFGHIJKLMN" becomes
            // "ABCDEFGHIJKL".
            tempRpNo = tempRpNo.trim();

            if(tempRpNo.length() > 12)
                tempRpNo = tempRpNo.substring(0, 12);

            NbapplicationBean nbBeanBefore = cbDao.getNbapplicationByTempPolicyNo(user, temp);
            if(nbBeanBefore != null){
                NbapplicationBean nbBeanAfter = NbapplicationRecord.getNbapplicationBean(NbapplicationRecord.getRecord(nbBeanBefore));
                nbBeanAfter.setTempRpNo(tempRpNo);

                try{
                    cbDao.updateNbapplication(user, nbBeanBefore, nbBeanAfter);
                }
                catch(Exception e){
                    e.printStackTrace();
                    throw new Exception("CAN NOT UPDATE tempRpNo in nbapplication");
                }
            }

            // The appln row is looked up under the application's current yymm, read from
            // nbBeanBefore.
            ApplnYYMMBean appln7777Bean = cunwDAO.getApplnYYMMByApplicationNo(user, nbBeanBefore.getYymm(), nbBeanBefore.getApplicationNo());
            if(appln7777Bean != null){
                ApplnYYMMBean appln7777BeanAfter = ApplnYYMMRecord.getApplnYYMMBean(ApplnYYMMRecord.getRecord(appln7777Bean));
                appln7777BeanAfter.setTempRpNo(tempRpNo);

                try{
                    cunwDAO.updateApplnYYMM(user, nbBeanBefore.getYymm(), appln7777Bean, appln7777BeanAfter);
                }
                catch(Exception e){
                    e.printStackTrace();
                    throw new Exception("CAN NOT UPDATE tempRpNo in appln");
                }
            }
            
            // replace rpNo of every dsubmit row of this temp policy
            ArrayList list = new ArrayList();
            // All rows are read into a list first, so the deletes and inserts below do not run
            // while the cursor is being walked.
            XTempList xTemp = collData.selectDsubmitByTempPolicyNo(temp);

            for(boolean canDo = xTemp.first();canDo;canDo = xTemp.next()){
                Record dsubmitRecord = xTemp.getRecord(DsubmitRecord.getRecord(DsubmitBean.newInstance()));
                list.add(dsubmitRecord);
            }  
            
            for(int i = 0;i < list.size();i++){
                Record currRec = (Record)list.get(i);
                // rpNo is part of the dsubmit lookup and delete key, so changing it takes a delete
                // of the old row followed by an insert of the changed one rather than an update.
                Record drecord = collData.getDsubmitRecord(user, currRec.get("submitNo"), currRec.get("rpNo"), currRec.get("sequenceRpno"));
                
                // Rows that can no longer be found by their old key are skipped.
                if(drecord == null)
                    continue;
                
                drecord.set("rpNo", tempRpNo);
                
                System.out.println("change value " + drecord.get("rpNo") + " to " + tempRpNo);

                try{
                    collData.deleteDsubmit(user, currRec.get("submitNo"), currRec.get("rpNo"), currRec.get("sequenceRpno"));
                }
                catch(Exception e){
                    e.printStackTrace();
                    throw new Exception("CAN NOT DELETE tempRpNo in dsubmit");
                }
                
                System.out.println("deleted");

                try{
                    collData.insertDsubmit(user, DsubmitRecord.getDsubmitBean(drecord));
                }
                catch(Exception e){
                    e.printStackTrace();
                    throw new Exception("CAN NOT INSERT tempRpNo in dsubmit");
                }
                
                System.out.println("inserted");
            }
        }
        catch(Exception e){
            System.out.println("UPDATE tempRpNo FAIL... " + e.getMessage());
            e.printStackTrace();
        }
    }
    
    private boolean isReadyForTempRp(String bankCode){
        // Bank codes for which matching propagates a temp RP number.
        String bankReadyList[] = {BankAssure.BAY, BankAssure.ICBC, BankAssure.TCRB, BankAssure.ISUZU, BankAssure.GBB};
        boolean ok = false;
        
        for(int i = 0;i < bankReadyList.length;i++)
            if(bankReadyList[i].equals(bankCode)){
                ok = true;
                break;
            }
        
        return ok;
    }
    
    /**
     * Records the bank, temp RP number, transaction type and ID; exceptions propagate to
     * checkToUpdateTempRpNo, which logs them.
     */
    private void insertTempRpPayment(String bankCode, String tempRpNo, String transType, String transID) throws Exception{
        TemprppaymentDAO tempRpPaymentDAO = new TemprppaymentDAO(user);
        TemprppaymentBean tempRpPaymentBean = TemprppaymentBean.newInstance();
        tempRpPaymentBean.setBankCode(bankCode);
        tempRpPaymentBean.setTempRpNo(tempRpNo);
        tempRpPaymentBean.setTransType(transType);
        tempRpPaymentBean.setTransID(transID);
        
        tempRpPaymentDAO.insert(tempRpPaymentBean);
    }
    
    /**
     * Walks payment links backwards from the given ID to the oldest one. Example: links C to B and
     * B to A; looking up C gives old ID B, B gives A, A gives nothing, so A is returned. With no
     * link, or on a lookup error, the given ID comes back unchanged.
     */
    private String findRootTransID(String bankCode, String transType, String transID){
        PaymentLinkBean paymentLinkBeanFind = null;
        
        try {
            paymentLinkBeanFind = adc.getPaymentlinkByNewTransID(user, bankCode, 
                    transType, transID);
            PaymentLinkBean paymentLinkBeanContainer = null;
            
            while(paymentLinkBeanFind != null){
                paymentLinkBeanContainer = paymentLinkBeanFind;
                paymentLinkBeanFind = adc.getPaymentlinkByNewTransID(user, bankCode, transType, paymentLinkBeanFind.getOldTransID());
                
                System.out.println("latest root transID " + paymentLinkBeanContainer.getOldTransID());
            }
            
            return paymentLinkBeanContainer == null ? transID : paymentLinkBeanContainer.getOldTransID();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return transID;
    }
    
    /**
     * True only when an approve-loan row exists for the temp policy and the payment-file effective
     * date for its application number passes M.dateok; a lookup error counts as false.
     */
    private boolean isEffInPaymentFileOK(String branchCode, String bankCode, String planCode, String tempPolicyNo, String transID){
        ApproveloanBean approveloanBean = null;
        try {
            approveloanBean = adc.getApproveloanByTempPolicyNo(user, 
                    bankCode, tempPolicyNo);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
            
        if(approveloanBean != null){
            String appNo = approveloanBean.getApplicationNo();
            
            String effectiveDateTemp = new PaymentEffectiveDate().getEffectiveDate(appNo, transID);
            
            if(M.dateok(effectiveDateTemp))
                return true;
        }
        
        return false;
    }
    
    /**
     * Returns 7777 until result has re-read the application after matching.
     */
    public String getAppYYMM(){
        return yymm;
    } 
}
