/*
 * Builds an underwriting status report for two bank partnership channels, chosen by bank code, as
 * rows of strings. getResultUnw walks the temporary policy numbers listed for the bank and resets
 * the shared per-case fields. It loads the bank-movement, branch application and underwriting
 * records, fills the fields through getDataTCRB or getDataCIMB, then picks a status text and
 * status date. saveDetail prints that case and appends it to vGetCase as one row. The case fields
 * are instance state shared by all these methods, so each case must be reset, filled and saved
 * before the next one starts.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.adc.ApproveloanBean;
import layout.bean.adc.ApproveloanRecord;
import layout.bean.adc.ApproveloanlogBean;
import layout.bean.adc.BankappdetailBean;
import layout.bean.adc.BankmovementBean;
import layout.bean.adc.BankmovementRecord;
import layout.bean.adc.PolicyissueBean;
import layout.bean.cbranch.underwrite.NbaddressBean;
import layout.bean.cimb.PreferbranchTBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.RefuseBean;
import layout.bean.mortgage.AppYYYYMMBean;
import layout.bean.mortgage.AppYYYYMMRecord;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CimbCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectNbtelephoneCbranch;
import rte.bl.underwrite.datarequest.internal.SelectPayinAdc;

import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.support.Branch;
import utility.support.DateInfo;
import utility.support.StatusInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.ProcessID;
import utility.underwrite.UNW;

class RteTLPUnwReport {

    /**
     * Session passed to every data-center lookup below.
     */
    private UserInfo    user            = UserInfo.getInstance();
    /**
     * Collects one String[] per saved case. It is not cleared by any method here, so a second run
     * on the same instance appends to the rows of the first, and the same vector object is
     * returned each time.
     */
    Vector              vGetCase        = new Vector();

    /**
     * Per-case report columns. getResultUnw resets them before each case, the getData methods fill
     * them, and saveDetail reads them. Dates default to eight '0' characters and amounts to
     * "0.00".
     */
    String              rpNo;
    String              dataDate;
    String              planCode;
    String              proTypeCode;
    String              firstName;
    String              lastName;
    String              birthDate;
    String              gender;
    String              age;
    String              idNo;
    String              sumLife;
    String              premium;
    String              creditNo;
    String              creditMoney;
    String              creditAmt;
    String              insureTime;
    String              loanTime;
    String              tempPolicyNo;
    String              policyNo;
    String              effectiveDate;
    String              status;
    String              statusDate;
    String              sellerBranch;
    String              sellerCode;
    String              sellerName;
    String              delivery;
    String              reqDate;
    String              receiveDate;
    String              submitAppDate;
    String              issueDate;
    String              loanApproveDate;
    String              unwType;
    String              underwriterName;
    String              appType;

    /**
     * Columns used only by the CIMB layout.
     */
    String              productName;
    String              loanContract;
    String              facility;
    String              appStatus;
    String              payInsType;
    /**
     * Day counts. pendMemoTime is set from memo jobs in getResultUnw and pendAppTime from the loan
     * log in getDataCIMB; both print as 0 when never set.
     */
    int                 pendAppTime;
    int                 pendMemoTime;

    String              salesID;
    String              salesName;
    String              salesComID;
    String              salesChannel;
    String              salesTeam;
    String              queueDate;
    String              zoneCode;
    String              regionCode;
    String              branchCode;
    String              branchName;
    String              leadID;
    String              leadName;
    String              nationality;
    String              paymentDate;
    String              signDate;
    String              mode;
    String              transType;

    /**
     * CIMB loan-approval columns copied from the approve-loan record, plus the derived address,
     * phone, commission and distribution amounts.
     */
    String              branchCodeLoan;
    String              branchNameLoan;
    String              applicantType;
    String              approveDate;
    String              assuranceType;
    String              paymentType;
    String              tenureYear;
    String              amtAppr;
    String              totalApprAmt;
    String              termInsured;
    String              sumInsured;
    String              addCustomer;
    String              telCustomer;
    String              commission;
    String              da3percent;

    /**
     * Prints the current case field by field and appends it as one row, in the layout of the given
     * bank. Any other bank code prints and stores nothing. firstName and lastName are trimmed, so
     * they must not be null; getResultUnw's reset ensures that.
     */
    public void saveDetail(String bankCode) throws Exception {
        if (bankCode.compareTo(BankAssure.TCRB_TLP) == 0) { //TCRB
            System.out.println("|ReceiptNo:" + rpNo);
            System.out.println("|DataDate:" + dataDate);
            System.out.println("|PlanCode:" + planCode);
            System.out.println("|ProTypeCode:" + proTypeCode);
            System.out.println("|InsuredName:" + firstName.trim());
            System.out.println("|InsuredLastName:" + lastName.trim());
            System.out.println("|BirthDate:" + birthDate);
            System.out.println("|Gender:" + gender);
            System.out.println("|Age:" + age);
            System.out.println("|IDNo.:" + idNo);
            System.out.println("|TotalPremium:" + premium);
            System.out.println("|SumAssure:" + sumLife);
            System.out.println("|CreditNo:" + creditNo);
            System.out.println("|CreditMoney:" + creditMoney);
            System.out.println("|CreditAmt:" + creditAmt);
            System.out.println("|InsureTime:" + insureTime);
            System.out.println("|LoanTime:" + loanTime);
            System.out.println("|TempPolicyNo:" + tempPolicyNo);
            System.out.println("|PolicyNo:" + policyNo);
            System.out.println("|EffectiveDate:" + effectiveDate);
            System.out.println("|Status:" + status);
            System.out.println("|StatusDate:" + statusDate);
            System.out.println("|RequestDate:" + reqDate);
            System.out.println("|ReceiveDate:" + receiveDate);
            System.out.println("|submitAppDate:" + submitAppDate);
            System.out.println("|IssueDate:" + issueDate);
            System.out.println("|loanApproveDate:" + loanApproveDate);
            System.out.println("|SellerBranch:" + sellerBranch);
            System.out.println("|SellerCode:" + sellerCode);
            System.out.println("|SellerName:" + sellerName);
            System.out.println("|AcceptPolicyBy:" + delivery);
            System.out.println("|ByUnderwriter:" + unwType);
            System.out.println("|underwriterName:" + underwriterName);
            System.out.println("|AppType:" + appType);
            System.out.println("_________________________________________________________________________");
            // Column order matches the printed lines above and gives 34 entries; readers of
            // vGetCase index by position, so both lists must change together.
            vGetCase.addElement(new String[]{
                        rpNo,
                        dataDate,
                        planCode,
                        proTypeCode,
                        firstName.trim(),
                        lastName.trim(),
                        birthDate,
                        gender,
                        age,
                        idNo,
                        premium,
                        sumLife,
                        creditNo,
                        creditMoney,
                        creditAmt,
                        insureTime,
                        loanTime,
                        tempPolicyNo,
                        policyNo,
                        effectiveDate,
                        status,
                        statusDate,
                        reqDate,
                        receiveDate,
                        submitAppDate,
                        issueDate,
                        loanApproveDate,
                        sellerBranch,
                        sellerCode,
                        sellerName,
                        delivery,
                        unwType,
                        underwriterName,
                        appType
                    });
        } else if (bankCode.compareTo(BankAssure.CIMB_TLP) == 0) { //CIMB
            System.out.println("|DataDate:" + dataDate);
            System.out.println("|ReceiptNo:" + rpNo);
            System.out.println("|PlanCode:" + planCode);
            System.out.println("|PlanName:" + productName);
            System.out.println("|SubmitDate:" + queueDate);
            System.out.println("|ZoneCode:" + zoneCode);
            System.out.println("|RegionCode:" + regionCode);
            System.out.println("|BranchCode:" + branchCode);
            System.out.println("|BranchName:" + branchName);
            System.out.println("|EmployeeID:" + sellerCode);
            System.out.println("|EmployeeName:" + sellerName);
            System.out.println("|LeaderID:" + leadID);
            System.out.println("|LeaderName:" + leadName);
            System.out.println("|LoanContract:" + loanContract);
            System.out.println("|InsuredName:" + firstName.trim());
            System.out.println("|InsuredLastName:" + lastName.trim());
            System.out.println("|Age:" + age);
            System.out.println("|Gender:" + gender);
            System.out.println("|BirthDate:" + birthDate);
            System.out.println("|IDNo.:" + idNo);
            System.out.println("|Nationality:" + nationality);
            System.out.println("|TotalPremium:" + premium);
            System.out.println("|SumAssure:" + sumLife);
            System.out.println("|Intial SA:" + creditMoney);
            System.out.println("|InsureTime:" + insureTime);
            System.out.println("|LoanTime:" + loanTime);
            System.out.println("|TempPolicyNo:" + tempPolicyNo);
            System.out.println("|PolicyNo:" + policyNo);
            System.out.println("|EffectiveDate:" + effectiveDate);
            System.out.println("|Status:" + status);
            System.out.println("|StatusDate:" + statusDate);
            System.out.println("|AcceptPolicyBy:" + delivery);
            System.out.println("|ReceiveDate:" + receiveDate);
            System.out.println("|submitAppDate:" + submitAppDate);
            System.out.println("|RequestDate:" + reqDate);
            System.out.println("|PaymentDate:" + paymentDate);
            System.out.println("|SignDate:" + signDate);
            System.out.println("|Facility:" + facility);
            System.out.println("|Mode:" + mode);
            System.out.println("|IssueDate:" + issueDate);
            System.out.println("|TransferType:" + transType);
            System.out.println("|PendingAppTime:" + pendAppTime);
            System.out.println("|PendingMemoTime:" + pendMemoTime);
            System.out.println("|BRANCH_CODE:" + branchCodeLoan);
            System.out.println("|BRANCH_NAME:" + branchNameLoan);
            System.out.println("|SALES_ID:" + salesID);
            System.out.println("|SALES_NAME:" + salesName);
            System.out.println("|SALES_COMMISSION_ID:" + salesComID);
            System.out.println("|SALES_TEAM:" + salesTeam);
            System.out.println("|APPLICANT_TYPE:" + applicantType);
            System.out.println("|APPROVE_DATE:" + approveDate);
            System.out.println("|ASSURANCE_TYPE:" + assuranceType);
            System.out.println("|PAYMENT_TYPE:" + paymentType);
            System.out.println("|TENURE_YEAR:" + tenureYear);
            System.out.println("|AMT_APPR:" + amtAppr);
            System.out.println("|TOTAL_APPR_AMT:" + totalApprAmt);
            System.out.println("|TERM_INSURED:" + termInsured);
            System.out.println("|SUM_INSURED:" + sumInsured);
            System.out.println("|AddressCustomer:" + addCustomer);
            System.out.println("|TelCustomer:" + telCustomer);
            System.out.println("|Commission:" + commission);
            System.out.println("|DA3%:" + da3percent);
            System.out.println("_________________________________________________________________________");
            // Same order as the printed CIMB lines, 62 entries. The two int day counts are turned
            // into strings by concatenating "".
            vGetCase.addElement( new String[]{
            dataDate,
            rpNo,
            planCode,
            productName,
            queueDate,
            zoneCode,
            regionCode,
            branchCode,
            branchName,
            sellerCode,
            sellerName,
            leadID,
            leadName,
            loanContract,
            firstName.trim(),
            lastName.trim(),
            age,
            gender,
            birthDate,
            idNo,
            nationality,
            premium,
            sumLife,
            creditMoney,
            insureTime,
            loanTime,
            tempPolicyNo,
            policyNo,
            effectiveDate,
            status,
            statusDate,
            delivery,
            receiveDate,
            submitAppDate,
            reqDate,
            paymentDate,
            signDate,
            facility,
            mode,
            issueDate,
            transType,
            pendAppTime + "",
            pendMemoTime + "",
            branchCodeLoan,
            branchNameLoan,
            salesID,
            salesName,
            salesComID,
            salesTeam,
            applicantType,
            approveDate,
            assuranceType,
            paymentType,
            tenureYear,
            amtAppr,
            totalApprAmt,
            termInsured,
            sumInsured,
            addCustomer,
            telCustomer,
            commission,
            da3percent});
                }
            }


    /**
     * Public entry point; returns whatever getResultUnw collects. The vector created on the line
     * below is replaced at once.
     */
    public Vector searchData(String[] searchDate, String bankCode) throws Exception {
        Vector vResult = new Vector();
            vResult = getResultUnw(searchDate, bankCode);
        return vResult;
    }

    public Vector getAllTempPolicyNo(String bankCode) throws Exception {
        Vector vTempNo = new Vector();
        // Cursor over bank-movement rows chosen by bank code and the "VL" argument of
        // selectStartWithTempPolicyNo.
        XTempList bmmFile = new SelectBankmovementAdc().selectStartWithTempPolicyNo(bankCode, "VL");
        // first() and next() return false when the cursor has no more rows, so an empty selection
        // gives an empty vector.
        for (boolean ok = bmmFile.first(); ok; ok = bmmFile.next()) {
            vTempNo.add(bmmFile.get("tempPolicyNo"));
        }
        return vTempNo;
    }

    /**
     * Main loop. searchDate holds raw date strings in the stored form; at least one entry is
     * needed, since entry 0 becomes the report's data date. Cancelled and issued cases are saved
     * only when their date equals a search date, while pending cases are saved whatever the dates.
     */
    public Vector getResultUnw(String[] searchDate, String bankCode) throws Exception {
        // Set once for the whole run and not reset per case, so every row carries the first search
        // date converted by DateInfo.toAD.
        dataDate = DateInfo.toAD(searchDate[0]);
        Vector vTempNo = getAllTempPolicyNo(bankCode);
        System.out.println("vTempNo.size() = " + vTempNo.size());
        for (int i = 0; i < vTempNo.size(); i++) {
            // Every case field is reset here because the fields outlive the case. Without this, a
            // value found for one policy, such as a phone list built with +=, would carry into the
            // next policy whose lookups miss.
            rpNo = "";
            planCode = "";
            proTypeCode = "";
            firstName = "";
            lastName = "";
            birthDate = "00000000";
            gender = "";
            age = "";
            idNo = "";
            sumLife = "0.00";
            premium = "0.00";
            creditNo = "";
            creditMoney = "0.00";
            creditAmt = "0.00";
            insureTime = "00";
            loanTime = "00";
            tempPolicyNo = "";
            policyNo = "00000000";
            effectiveDate = "00000000";
            status = "";
            statusDate = "00000000";
            sellerBranch = "";
            sellerCode = "";
            sellerName = "";
            // No method here changes delivery, so every row reports this value.
            delivery = "MAIL";
            reqDate = "00000000";
            receiveDate = "00000000";
            submitAppDate = "00000000";
            issueDate = "00000000";
            loanApproveDate = "00000000";
            unwType = "";
            underwriterName = "";
            appType = "";
            productName = "";
            loanContract = "";
            facility = "";
            appStatus = "";
            payInsType = "";
            pendAppTime = 0;
            pendMemoTime = 0;
            salesID = "";
            salesName = "";
            salesComID = "";
            salesChannel = "";
            salesTeam = "";
            queueDate = "00000000";
            zoneCode = "";
            regionCode = "";
            branchCode = "";
            branchName = "";
            leadID = "";
            leadName = "";
            nationality = "";
            paymentDate = "00000000";
            signDate = "00000000";
            mode = "";
            transType = "";

            branchCodeLoan = "";
            branchNameLoan = "";
            applicantType = "";
            approveDate = "00000000";
            assuranceType = "";
            paymentType = "";
            tenureYear = "";
            amtAppr = "";
            totalApprAmt = "";
            termInsured = "";
            sumInsured = "";
            addCustomer = "";
            telCustomer = "";
            commission = "";
            da3percent = "";
            // Each element was added from XTempList.get, so the cast holds.
            tempPolicyNo = (String) vTempNo.elementAt(i);
            System.out.println("tempPolicyNo : " + tempPolicyNo);
            BankmovementBean bmmFileBean = new AdcCenter().getBankmovementByTempPolicyNo(user, bankCode, tempPolicyNo);
            // When no bank-movement bean exists, a blank instance is wrapped instead, so the get
            // calls below return the blank record's values rather than failing on null.
            Record bmmFile = BankmovementRecord.getRecord(bmmFileBean == null ? BankmovementBean.newInstance() : bmmFileBean);
            // The key is read back from the bank-movement record, not from the loop value, so a
            // missing bean makes this lookup use the blank record's tempPolicyNo.
            Record nbFile = new CbranchCenter().getNbapplicationRecordByTempPolicyNo(user, bmmFile.get("tempPolicyNo"));
            if (nbFile != null) {
                // Cases whose caseOwnerBranch fails Branch.isTLP are only logged and give no row.
                if (!Branch.isTLP(nbFile.get("caseOwnerBranch"))) {
                    System.out.println(M.stou("ไม่ใช่ Partnership TLP"));
                } else {
                    // The application record is looked up by the branch record's yymm and
                    // applicationNo. Without it, the case is skipped silently.
                    Record apFile = new CunderwriteCenter().getApplnYYMMRecordByApplicationNo(user, nbFile.get("yymm"), nbFile.get("applicationNo"));
                    if (apFile != null) {
                        System.out.println("APP File : appln" + nbFile.get("yymm") + "@cunderwrite");
                        System.out.println("JOB File : job" + nbFile.get("yymm") + "@cunderwrite");
                        // Fills the bank-specific columns before any status is chosen, because
                        // saveDetail below reads all of them.
                        if (bankCode.compareTo(BankAssure.TCRB_TLP) == 0) { //TCRB
                            getDataTCRB(bmmFile, apFile, nbFile);
                        } else if (bankCode.compareTo(BankAssure.CIMB_TLP) == 0) { //CIMB
                            getDataCIMB(bmmFile, apFile, nbFile);
                        }
                        // Three outcomes follow. The first is a cancelled case, where M.itis on
                        // cancelDate with '0' is false. The second is a pending case, where M.itis
                        // holds for issueDate or policyNo. The third is an issued case.
                        if (!M.itis(bmmFile.get("cancelDate"), '0')) { // ยกเลิก
                            // Looked up by application number and used only when the application
                            // status is "O".
                            RefuseBean refuFile = new CunderwriteCenter().getRefuseByReferenceNo(user, nbFile.get("applicationNo"));
                            if (refuFile != null) {
                                System.out.println("In refuse !!");
                            }
                            // chk records whether any search date matched. It is not read after
                            // the loop.
                            boolean chk = false;
                            for (int j = 0; j < searchDate.length; j++) {
                                System.out.println("searchDate = " + searchDate[j]);
                                // The raw cancelDate is compared with each raw search date; only
                                // statusDate is converted to AD. For example, with two search
                                // dates, a cancel date equal to the second one saves the row on j
                                // = 1 and breaks.
                                if (bmmFile.get("cancelDate").compareTo(searchDate[j]) == 0) {
                                    chk = true;
                                    // Application status "C" gives one cancellation label.
                                    if (apFile.get("status").compareTo("C") == 0) {          // ยกเลิกรับประกัน
                                        status = M.stou("ยกเลิกรับประกัน");
                                        statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
                                        saveDetail(bankCode);
                                        break;
                                    } else if (apFile.get("status").compareTo("A") == 0 || apFile.get("status").compareTo("B") == 0 || apFile.get("status").compareTo("Z") == 0) {
                                        status = M.stou("ปฏิเสธรับประกัน");
                                        statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
                                        saveDetail(bankCode);
                                        break;
                                    } else if (apFile.get("status").compareTo("O") == 0) {
                                        // For status "O", the label depends on the refuse record.
                                        // A refuse status of S, Q or P, after trimming, gives the
                                        // same label as A/B/Z; a missing refuse record or any
                                        // other status gives the "C" label.
                                        if (refuFile != null && (refuFile.getStatus().trim().compareTo("S") == 0 || refuFile.getStatus().trim().compareTo("Q") == 0 || refuFile.getStatus().trim().compareTo("P") == 0)) {
                                            status = M.stou("ปฏิเสธรับประกัน");
                                            statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
                                            saveDetail(bankCode);
                                            break;
                                        } else {
                                            status = M.stou("ยกเลิกรับประกัน");
                                            statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
                                            saveDetail(bankCode);
                                            break;
                                        }
                                    }
                                } else if (!chk && j == searchDate.length) {
                                }
                            }
                        } else if (M.itis(bmmFile.get("issueDate"), '0') || M.itis(nbFile.get("policyNo"), '0')) {
                            // LACK marks premium still owed: totalPrem greater than totalPaid,
                            // compared as strings with compareTo.
                            boolean LACK = false;
                            if (apFile.get("totalPrem").compareTo(apFile.get("totalPaid")) > 0) {
                                System.out.println("totalPrem" + apFile.get("totalPrem"));
                                System.out.println("totalPaid" + apFile.get("totalPaid"));
                                System.out.println("____________________________________");
                                LACK = true;
                            }
                            String statMEMO = "";
                            String statAM = "";
                            String statDOC = "";
                            boolean DOC = false;
                            boolean AM = false;
                            boolean PREM = false;
                            boolean MEMO = false;
                            // set when a memo job has no psReceiveDate yet
                            boolean RECEIVE_DATE = false;
                            // Jobs for the application in the underwriting job file named by yymm;
                            // each job is classified by processNo.
                            XTempList jbFile = new SelectJobYYMMCunderwrite().selectByApplicationNo(nbFile.get("yymm"), nbFile.get("applicationNo"));
                            for (boolean jok = jbFile.first(); jok; jok = jbFile.next()) {
                                // Three process IDs count as memo jobs. Once a memo job with an
                                // unset psReceiveDate appears, RECEIVE_DATE stays true for the
                                // rest of the loop, but statMEMO and pendMemoTime are overwritten
                                // by each later memo job.
                                if (jbFile.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM) == 0 || jbFile.get("processNo").compareTo(ProcessID.INFORM) == 0 || jbFile.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY) == 0) {  //แจ้ง Memo
                                    MEMO = true;
                                    // An unreceived memo is dated by its send date, and a received
                                    // one by its receive date.
                                    if (M.itis(jbFile.get("psReceiveDate"), '0')) {
                                        RECEIVE_DATE = true;
                                        statMEMO = DateInfo.toAD(jbFile.get("sendDate"));
                                    } else {
                                        statMEMO = DateInfo.toAD(jbFile.get("psReceiveDate"));
                                    }
                                    if (!M.itis(jbFile.get("sendDate"), '0')) {
                                        // Days from the memo's send date to today's system date,
                                        // as counted by DateInfo.calDay.
                                        pendMemoTime = DateInfo.calDay(jbFile.get("sendDate"), DateInfo.sysDate());
                                    }
                                }
                                // A primary-approve job sets AM and takes its receive date as the
                                // date for the approval-waiting-premium statuses.
                                if (jbFile.get("processNo").compareTo(ProcessID.PRIMARY_APPROVE) == 0) {
                                    AM = true;
                                    statAM = DateInfo.toAD(jbFile.get("psReceiveDate"));
                                }
                                if (jbFile.get("processNo").compareTo(ProcessID.GET_PREMIUM) == 0) {
                                    PREM = true;
                                }
                                // An approve-by-fax job sets DOC and supplies the status date for
                                // the approved-awaiting-documents label.
                                if (jbFile.get("processNo").compareTo(ProcessID.APPROVE_BY_FAX) == 0) {
                                    DOC = true;
                                    statDOC = DateInfo.toAD(jbFile.get("sendDate"));
                                }
                            }
                            // The branches are tried in order and the first match wins, so order
                            // decides the label. An unreceived memo outranks everything. For
                            // example, AM, PREM and LACK all true with no memo skip the AM && PREM
                            // && !RECEIVE_DATE && !LACK && !DOC branch, and reach the DOC test and
                            // then the LACK branch. Every path here calls saveDetail, so each
                            // pending case gives exactly one row.
                            if (MEMO && RECEIVE_DATE) {
                                if (AM && PREM && LACK) {
                                    status = M.stou("Memo (ชำระเบี้ยขาด)");
                                    statusDate = statMEMO;
                                    saveDetail(bankCode);
                                } else {
                                    status = "Memo";
                                    statusDate = statMEMO;
                                    saveDetail(bankCode);
                                }
                            } else if (AM && PREM && !RECEIVE_DATE && !LACK && !DOC) {
                                status = M.stou("ชำระเบี้ยแล้ว อยู่ระหว่างพิจารณา");
                                statusDate = DateInfo.toAD(apFile.get("sysDate"));
                                saveDetail(bankCode);
                            } else if (AM && PREM && DOC) {
                                status = M.stou("อนุมัติกรมธรรม์(รอเอกสาร)");
                                statusDate = statDOC;
                                saveDetail(bankCode);
                            } else if (AM && PREM && LACK) {
                                status = M.stou("ชำระเบี้ยประกันภัยขาด");
                                statusDate = DateInfo.toAD(apFile.get("sysDate"));
                                saveDetail(bankCode);
                            } else if (AM && !PREM) {
                                if (M.itis(bmmFile.get("submitApp"), '0')) {
                                    status = M.stou("อนุมัติคำขอเบื้องต้นรอเบี้ย");
                                    statusDate = statAM;
                                    saveDetail(bankCode);
                                } else if (!M.itis(bmmFile.get("submitApp"), '0')) {
                                    status = M.stou("อนุมัติคำขอรอเบี้ย");
                                    statusDate = statAM;
                                    saveDetail(bankCode);
                                }
                            } else if (MEMO && !RECEIVE_DATE) {
                                status = M.stou("รับ Memo อยู่ระหว่างพิจารณา");
                                statusDate = statMEMO;
                                saveDetail(bankCode);
                            } else {
                                status = M.stou("อยู่ระหว่างพิจารณา");
                                statusDate = DateInfo.toAD(bmmFile.get("queueDate"));
                                saveDetail(bankCode);
                            }
                        } else {
                            // Issued case: saved only when the raw issueDate equals one of the
                            // search dates, with the first match breaking the loop. chk2 is not
                            // read after it.
                            boolean chk2 = false;
                            for (int j = 0; j < searchDate.length; j++) {
                                System.out.println("searchDate = " + searchDate[j]);
                                if (bmmFile.get("issueDate").compareTo(searchDate[j]) == 0) {
                                    chk2 = true;
                                    status = M.stou("อนุมัติออกกรมธรรม์");
                                    statusDate = DateInfo.toAD(bmmFile.get("issueDate"));
                                    saveDetail(bankCode);
                                    break;
                                } else if (!chk2 && j == searchDate.length) {
                                }
                            }
                        }
                    }
                }
            }
        }
        // Returns the shared row vector, including rows from any earlier call on this instance.
        return vGetCase;
    }

    /**
     * Fills the CIMB columns from the bank-movement, application and branch records plus several
     * further lookups. Each lookup that returns null leaves its columns at the defaults set by
     * getResultUnw. The trailing checks turn any date left blank into eight '0' characters.
     */
    void getDataCIMB(Record bmmFile, Record apFile, Record nbFile) throws Exception {
        // Each bank-movement date is converted by DateInfo.toAD unless M.itis with '0' holds, in
        // which case the zero default is written.
        if (!M.itis(bmmFile.get("receiveDate"), '0')) {
            receiveDate = DateInfo.toAD(bmmFile.get("receiveDate"));
        } else {
            receiveDate = "00000000";
        }
        if (!M.itis(bmmFile.get("queueDate"), '0')) {
            queueDate = DateInfo.toAD(bmmFile.get("queueDate"));
        } else {
            queueDate = "00000000";
        }
        if (!M.itis(bmmFile.get("paymentDate"), '0')) {
            paymentDate = DateInfo.toAD(bmmFile.get("paymentDate"));
        } else {
            paymentDate = "00000000";
        }
        if (!M.itis(bmmFile.get("signDate"), '0')) {
            signDate = DateInfo.toAD(bmmFile.get("signDate"));
        } else {
            signDate = "00000000";
        }

        rpNo = apFile.get("rpNo").trim();
        // The test reads the application's policyDate, while the value written comes from the
        // bank-movement issueDate.
        if (!M.itis(apFile.get("policyDate"), '0')) {
            submitAppDate = DateInfo.toAD(bmmFile.get("issueDate"));
        } else {
            submitAppDate = "00000000";
        }
        String month = nbFile.get("yymm");
        planCode = nbFile.get("planCode");
        // Plan name looked up by bank code, plan code and the case-owner branch.
        productName = BankAssure.chTHPlanName(BankAssure.CIMB_TLP, planCode, nbFile.get("caseOwnerBranch"));
        tempPolicyNo = nbFile.get("tempPolicyNo");
        if (!M.itis(nbFile.get("policyNo"), '0')) {
            policyNo = nbFile.get("policyNo");
        }
        if (!M.itis(nbFile.get("effectiveDate"), '0')) {
            effectiveDate = DateInfo.toAD(nbFile.get("effectiveDate"));
        } else {
            effectiveDate = "00000000";
        }
        // Multiplying by "1" at scale 4 brings the premium to four decimals. A result of ".0000"
        // is rewritten with a leading zero, and the same fix is applied to each amount below.
        premium = M.multiply(nbFile.get("totalPremium"), "1", 4);
        if (premium.compareTo(".0000") == 0) {
            premium = "0.0000";
        }
        mode = StatusInfo.modeStatus(nbFile.get("mode"));

        // Commission and the distribution amount are the four-decimal premium times rates from
        // BankAssure for the plan, both called with the arguments "1" and "1".
        commission = M.multiply(premium, BankAssure.commissionRate(planCode, "1", "1"), 4);
        if (commission.compareTo(".0000") == 0) {
            commission = "0.0000";
        }
        da3percent = M.multiply(premium, BankAssure.distributionRate(planCode, "1", "1"), 4);
        if (da3percent.compareTo(".0000") == 0) {
            da3percent = "0.0000";
        }

        // Only the cursor's current record after selection is read, and transType is taken only
        // when its tempPolicyNo matches exactly; otherwise it stays "".
        XTempList payFile = new SelectPayinAdc().selectByTempPolicyNo(tempPolicyNo);
        if (!payFile.isEmpty()) {
            if (payFile.get("tempPolicyNo").compareTo(tempPolicyNo) == 0) {
                transType = payFile.get("transType");
            }
        }

        // Address of type "I", sequence "1". The two formatted lines are joined with one space.
        NbaddressBean nbaddFile = new CbranchCenter().getNbaddressBySequence(user, tempPolicyNo, "I", "1");
        if (nbaddFile != null) {
            String[] add = UNW.format2LineAddress(nbaddFile.getAddress(), nbaddFile.getTumbon(), nbaddFile.getZipCode(), nbaddFile.getCountryCode());
            addCustomer = add[0] + " " + add[1];
        }

        // Positions the cursor at the key tempPolicyNo + "I" + "1", then reads while all three key
        // fields still match. Only phone types "M" and "T" are kept, each followed by ", ".
        XTempList nbtelFile = new SelectNbtelephoneCbranch().selectBySequence(tempPolicyNo, "I", "1");
        boolean ok = nbtelFile.equalGreat(tempPolicyNo + "I1");
        while (ok && M.cmps(nbtelFile.get("tempPolicyNo"), tempPolicyNo) == 0 && M.cmps(nbtelFile.get("addressType"), "I") == 0 && M.cmps(nbtelFile.get("sequence"), "1") == 0) {
            if ((nbtelFile.get("phoneType").compareTo("M") == 0) || nbtelFile.get("phoneType").compareTo("T") == 0) {
                telCustomer += nbtelFile.get("phoneNo") + ", ";
            }
            ok = nbtelFile.next();
        }

        // An empty list is left as is, because genTelNumber reads element 0 of the split result.
        if (telCustomer.length() != 0) {
            telCustomer = genTelNumber(telCustomer);
        }

        // Looked up by the branch record's policyNo. A null result keeps the default issueDate.
        PolicyissueBean poissueFile = new AdcCenter().getPolicyissueByPolicyNo(user, nbFile.get("policyNo"));
        if (poissueFile != null) {
            if (!M.itis(poissueFile.getIssueDate(), '0')) {
                issueDate = DateInfo.toAD(poissueFile.getIssueDate());
            } else {
                issueDate = "00000000";
            }
        }

        Record insFile = new CbranchCenter().getNbinsuredRecordByTempPolicyNo(user, nbFile.get("tempPolicyNo"));
        if (insFile != null) {
            // The prefix abbreviation is joined to the first name with no space.
            firstName = Prename.getAbb(insFile.get("preName")) + insFile.get("firstName");
            lastName = insFile.get("lastName");
            if (!M.itis(insFile.get("birthDate"), '0')) {
                birthDate = DateInfo.toAD(insFile.get("birthDate").trim());
            } else {
                birthDate = "00000000";
            }
            // Sex codes other than "M" and "F" leave gender blank.
            if (insFile.get("sex").compareTo("M") == 0) { // M=ผู้ชาย F=ผู้หญิง
                gender = "MALE";
            } else if (insFile.get("sex").compareTo("F") == 0) {
                gender = "FEMALE";
            }
            age = insFile.get("age");
            idNo = insFile.get("idNo");
            nationality = insFile.get("national1");
        }

        // Rider record for the contract code given; its sum, at two decimals, becomes the sum
        // assured.
        Record nbrFile = new CbranchCenter().getNbriderRecordByContract(user, nbFile.get("tempPolicyNo"), M.stou("ชว  "));
        if (nbrFile != null) {
            sumLife = M.multiply(nbrFile.get("sum"), "1", 2);
            if (sumLife.compareTo(".00") == 0) {
                sumLife = "0.00";
            }
        }

        // As with the bank-movement record, a blank instance stands in when the bean is null, but
        // its fields are read only when the bean exists.
        ApproveloanBean loanFileBean = new AdcCenter().getApproveloanByTempPolicyNo(user, BankAssure.CIMB, nbFile.get("tempPolicyNo"));
        Record loanFile = ApproveloanRecord.getRecord(loanFileBean == null ? ApproveloanBean.newInstance() : loanFileBean);
        if (loanFileBean != null) {
            loanContract = loanFile.get("loanContractNo").trim();
            facility = loanFile.get("facility").trim();

            salesID = loanFile.get("salesCode").trim();
            salesName = loanFile.get("salesName").trim();
            salesComID = loanFile.get("salesCommissionID").trim();
            salesTeam = loanFile.get("salesTeam").trim();

            branchCodeLoan = loanFile.get("branchCode").trim();
            branchNameLoan = loanFile.get("branchName").trim();
            applicantType = loanFile.get("applicantType").trim();
            approveDate = loanFile.get("approvedDate").trim();
            assuranceType = loanFile.get("assuranceType").trim();
            paymentType = loanFile.get("paymentType").trim();
            tenureYear = loanFile.get("tenureYear").trim();
            amtAppr = M.multiply(loanFile.get("amt"), "1", 2).trim();
            if (amtAppr.compareTo(".00") == 0) {
                amtAppr = "0.00";
            }
            totalApprAmt = M.multiply(loanFile.get("totalAmt"), "1", 2);
            if (totalApprAmt.compareTo(".00") == 0) {
                totalApprAmt = "0.00";
            }
            // Insurance term times 12 with no decimals, for example a term of "5" gives "60".
            termInsured = M.multiply(loanFile.get("insuranceTerm"), "12", 0);
            sumInsured = M.multiply(loanFile.get("sum"), "1", 2);
            if (sumInsured.compareTo(".00") == 0) {
                sumInsured = "0.00";
            }

            ApproveloanlogBean loanLogFile = new AdcCenter().getApproveloanlog(user, BankAssure.CIMB, loanFile.get("lotID"));
            if (loanLogFile != null) {
                // pendAppTime is the day count from the loan-log sysDate to the bank-movement
                // receiveDate, computed only when M.cmps of the two is at most 0.
                if (M.cmps(loanLogFile.getSysDate(), bmmFile.get("receiveDate")) <= 0) {
                    pendAppTime = DateInfo.calDay(loanLogFile.getSysDate(), bmmFile.get("receiveDate"));
                }
            }
        }
        AppYYYYMMBean appYMFileBean = null;
        // The mortgage application file key is "777777" when yymm is "7777", otherwise "25" +
        // yymm. The application number is prefixed with "000", so yymm "6501" and number "12345"
        // give keys "256501" and "00012345".
        if (month.compareTo("7777") == 0) {
            appYMFileBean = new MortgageData().getAppYYYYMMByAppNo(user, "777777", planCode, "000" + nbFile.get("applicationNo"));
        } else {
            appYMFileBean = new MortgageData().getAppYYYYMMByAppNo(user, "25" + nbFile.get("yymm"), planCode, "000" + nbFile.get("applicationNo"));
        }
        Record appYMFile = AppYYYYMMRecord.getRecord(appYMFileBean == null ? AppYYYYMMBean.newInstance() : appYMFileBean);
        if (appYMFileBean != null) {
            if (!M.itis(appYMFile.get("reqDate"), '0')) {
                reqDate = DateInfo.toAD(appYMFile.get("reqDate"));
            } else {
                reqDate = "00000000";
            }
        }
        // These four columns are read even when the mortgage bean is null, and then come from the
        // blank instance. loanContract here replaces the value taken from the loan record above.
        insureTime = M.multiply(appYMFile.get("period"), "1", 0);
        loanTime = M.multiply(appYMFile.get("loan_term"), "1", 0);
        loanContract = appYMFile.get("prmiseNo") + appYMFile.get("prmiseNo2");
        creditMoney = M.multiply(appYMFile.get("loanAmount"), "1", 2);
        if (creditMoney.compareTo(".00") == 0) {
            creditMoney = "0.00";
        }
        Record disFile = new CunderwriteCenter().getDistributorRecordBySalesID(user, nbFile.get("salesID"));
        if (disFile != null) {
            // Seller code is the employee ID from index 2 onward, passed through M.setlen with 9.
            sellerCode = M.setlen(disFile.get("employeeID").substring(2), 9);
            sellerName = disFile.get("firstName") + " " + disFile.get("lastName");
        }
        // The parent distributor is looked up only when the seller exists. branchCode and
        // regionCode are characters 4 to 8 of the seller's parent ID and of the parent's own
        // parent ID, so those IDs need at least nine characters or substring throws.
        Record disndFile = disFile == null ? null : new CunderwriteCenter().getDistributorRecordByStrID(user, disFile.get("parentStrID"));
        if (disndFile != null) {
            branchCode = disFile.get("parentStrID").substring(4, 9);
            branchName = disndFile.get("preName").trim() + " " + disndFile.get("firstName").trim() + " " + disndFile.get("lastName").trim();
            if (disndFile.get("parentStrID").trim().compareTo("") != 0) {
                regionCode = disndFile.get("parentStrID").substring(4, 9);
            }
        }

        // The record variable is reused for the distributor of originSalesID, which supplies the
        // leader columns.
        disFile = new CunderwriteCenter().getDistributorRecordBySalesID(user, nbFile.get("originSalesID"));
        if (disFile != null) {
            leadID = disFile.get("employeeID");
            leadName = disFile.get("preName") + disFile.get("firstName") + " " + disFile.get("lastName");
        }
        // Zone comes from the branch code just derived, which is "" when no parent distributor was
        // found.
        PreferbranchTBean prebFile = new CimbCenter().getPreferbranchtByBranchCode(user, branchCode);
        if (prebFile != null) {
            zoneCode = prebFile.getZoneCode();
        }
        // Final pass: any date column that is blank after trimming becomes the eight-zero default,
        // so the report never shows an empty date.
        if (queueDate.trim().length() == 0) {
            queueDate = "00000000";
        }
        if (birthDate.trim().length() == 0) {
            birthDate = "00000000";
        }
        if (effectiveDate.trim().length() == 0) {
            effectiveDate = "00000000";
        }
        if (reqDate.trim().length() == 0) {
            reqDate = "00000000";
        }
        if (receiveDate.trim().length() == 0) {
            receiveDate = "00000000";
        }
        if (submitAppDate.trim().length() == 0) {
            submitAppDate = "00000000";
        }
        if (paymentDate.trim().length() == 0) {
            paymentDate = "00000000";
        }
        if (signDate.trim().length() == 0) {
            signDate = "00000000";
        }
        if (issueDate.trim().length() == 0) {
            issueDate = "00000000";
        }
        if (approveDate.trim().length() == 0) {
            approveDate = "00000000";
        }
    }

    /**
     * Fills the TCRB columns. It follows the same pattern as getDataCIMB, but with the
     * underwriter, application-type, product-type and credit columns. Periods are converted by
     * multiplying by 12, and amounts use two decimals without the ".00" rewrite.
     */
    void getDataTCRB(Record bmmFile, Record apFile, Record nbFile) throws Exception {

        if (!M.itis(bmmFile.get("receiveDate"), '0')) {
            receiveDate = DateInfo.toAD(bmmFile.get("receiveDate"));
        } else {
            receiveDate = "00000000";
        }
        System.out.println("ReceiveDate = " + receiveDate);
        // appType is "Application" when M.itis on submitApp with '0' is false. It is "Fax" when
        // that holds but faxApp fails the same test, and "False" when both hold.
        if (!M.itis(bmmFile.get("submitApp"), '0')) {
            appType = "Application";
        } else if (M.itis(bmmFile.get("submitApp"), '0') && !M.itis(bmmFile.get("faxApp"), '0')) {
            appType = "Fax";
        } else {
            appType = "False";
        }
        System.out.println("AppType = " + appType);
        rpNo = apFile.get("rpNo").trim();
        // A blank attachment field gives "BUW", anything else "UNW".
        unwType = (apFile.get("attachment").trim().length() == 0) ? "BUW" : "UNW";
        Record empFile = new CunderwriteCenter().getEmployeeRecordByEmployeeNo(user, apFile.get("underwriter"));
        if (empFile != null) {
            underwriterName = empFile.get("firstName");
        }
        if (!M.itis(apFile.get("policyDate"), '0')) {
            submitAppDate = DateInfo.toAD(apFile.get("policyDate"));
        } else {
            submitAppDate = "00000000";
        }

        Record nbrFile = new CbranchCenter().getNbriderRecordByContract(user, nbFile.get("tempPolicyNo"), M.stou("ชว  "));
        if (nbrFile != null) {
            sumLife = M.multiply(nbrFile.get("sum"), "1", 2);
        }
        DistributorBean disFile = new CunderwriteCenter().getDistributorBySalesID(user, nbFile.get("salesID"));
        if (disFile != null) {
            // Seller branch is characters 6 to 8 of the distributor's parent ID; the seller code
            // is built as in the CIMB method.
            sellerBranch = disFile.getParentStrID().substring(6, 9);
            sellerCode = M.setlen(disFile.getEmployeeID().substring(2), 9);
            sellerName = disFile.getFirstName() + " " + disFile.getLastName();
        }
        BankappdetailBean badtFile = new AdcCenter().getBankappdetailByTempPolicyNo(user, nbFile.get("tempPolicyNo"));
        if (badtFile != null) {
            proTypeCode = badtFile.getProductType().trim();
        }

        Record insFile = new CbranchCenter().getNbinsuredRecordByTempPolicyNo(user, nbFile.get("tempPolicyNo"));
        if (insFile != null) {
            firstName = Prename.getAbb(insFile.get("preName")) + insFile.get("firstName");
            lastName = insFile.get("lastName");
            if (!M.itis(insFile.get("birthDate"), '0')) {
                birthDate = DateInfo.toAD(insFile.get("birthDate").trim());
            } else {
                birthDate = "00000000";
            }
            if (insFile.get("sex").compareTo("M") == 0) { // M=ผู้ชาย F=ผู้หญิง
                gender = "MALE";
            } else if (insFile.get("sex").compareTo("F") == 0) {
                gender = "FEMALE";
            }
            age = insFile.get("age");
            idNo = insFile.get("idNo");
        }

        String month = nbFile.get("yymm");
        planCode = nbFile.get("planCode");
        tempPolicyNo = nbFile.get("tempPolicyNo");
        if (!M.itis(nbFile.get("policyNo"), '0')) {
            policyNo = nbFile.get("policyNo");
        }
        if (!M.itis(nbFile.get("effectiveDate"), '0')) {
            effectiveDate = DateInfo.toAD(nbFile.get("effectiveDate"));
        } else {
            effectiveDate = "00000000";
        }
        // Two-decimal premium. Unlike CIMB, no commission or distribution amount is derived.
        premium = M.multiply(nbFile.get("totalPremium"), "1", 2);
        AppYYYYMMBean appYMFileBean = null;
        if (month.compareTo("7777") == 0) {
            appYMFileBean = new MortgageData().getAppYYYYMMByAppNo(user, "777777", planCode, "000" + nbFile.get("applicationNo"));
        } else {
            appYMFileBean = new MortgageData().getAppYYYYMMByAppNo(user, "25" + nbFile.get("yymm"), planCode, "000" + nbFile.get("applicationNo"));
        }
        Record appYMFile = AppYYYYMMRecord.getRecord(appYMFileBean == null ? AppYYYYMMBean.newInstance() : appYMFileBean);
        if (appYMFileBean != null) {

            // Period and loan term are multiplied by 12 here, for example a period of "3" gives
            // "36"; the CIMB method multiplies by 1.
            insureTime = M.multiply(appYMFile.get("period"), "12", 0);
            loanTime = M.multiply(appYMFile.get("loan_term"), "12", 0);
            creditNo = appYMFile.get("prmiseNo");
            creditMoney = M.multiply(appYMFile.get("loanAmount"), "1", 2);
            // Credit amount is the loan amount plus the total premium, added by M.addnum and set
            // to two decimals. It is computed only when the formatted loan amount is not blank.
            if (creditMoney.trim().length() != 0) {
                creditAmt = M.multiply(M.addnum(appYMFile.get("loanAmount"), nbFile.get("totalPremium")), "1", 2);
            }
            if (!M.itis(appYMFile.get("reqDate"), '0')) {
                reqDate = DateInfo.toAD(appYMFile.get("reqDate"));
            } else {
                reqDate = "00000000";
            }
            if (!M.itis(appYMFile.get("loanApproveDate"), '0')) {
                loanApproveDate = DateInfo.toAD(appYMFile.get("loanApproveDate"));
            } else {
                loanApproveDate = "00000000";
            }
        }

        PolicyissueBean poissueFile = new AdcCenter().getPolicyissueByPolicyNo(user, nbFile.get("policyNo"));
        if (poissueFile != null) {
            if (!M.itis(poissueFile.getIssueDate(), '0')) {
                issueDate = DateInfo.toAD(poissueFile.getIssueDate());
            } else {
                issueDate = "00000000";
            }
        }
        // Same blank-date defaults as the CIMB method, for the date columns this layout prints.
        if (birthDate.trim().length() == 0) {
            birthDate = "00000000";
        }
        if (effectiveDate.trim().length() == 0) {
            effectiveDate = "00000000";
        }
        if (reqDate.trim().length() == 0) {
            reqDate = "00000000";
        }
        if (receiveDate.trim().length() == 0) {
            receiveDate = "00000000";
        }
        if (submitAppDate.trim().length() == 0) {
            submitAppDate = "00000000";
        }
        if (issueDate.trim().length() == 0) {
            issueDate = "00000000";
        }
        if (loanApproveDate.trim().length() == 0) {
            loanApproveDate = "00000000";
        }
    }

    /**
     * Takes the ", "-separated list built in getDataCIMB and returns at most three distinct
     * numbers joined by ",". Removing the last character turns "081, 082, " into "081, 082,". The
     * split drops the trailing empty piece, giving "081" and " 082", and the result is "081, 082".
     * An input of "081, 081, " gives "081".
     */
    public String genTelNumber(String tel) throws Exception {
        tel = tel.substring(0, tel.length() - 1);
        String[] arTel = tel.split(",");
        // The first number is always kept. The two empty slots are filled in order, so slot 2 is
        // never set while slot 1 is empty.
        String res[] = new String[]{arTel[0], "", ""};
        for (int i = 1; i < arTel.length; i++) {
            // Each later number goes into the first empty slot unless its trimmed form equals a
            // slot already filled. Once all three slots hold different numbers, any fourth
            // distinct number is dropped.
            for (int j = 0; j < res.length; j++) {
                if (res[j].length() == 0) {
                    res[j] = arTel[i];
                    break;
                }
                if (arTel[i].trim().compareTo(res[j].trim()) == 0) {
                    break;
                }
            }
        }
        // Each filled slot after the first is prefixed with a comma, so the leading space kept
        // from the split follows that comma.
        if (res[1].length() != 0 && res[2].length() != 0) {
            res[1] = "," + res[1];
            res[2] = "," + res[2];
        } else if (res[1].length() != 0 && res[2].length() == 0) {
            res[1] = "," + res[1];
            res[2] = "";
        }
        tel = res[0] + res[1] + res[2];
        return tel;
    }
}
