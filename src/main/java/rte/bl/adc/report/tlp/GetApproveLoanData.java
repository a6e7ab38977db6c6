/*
 * Finds the approved loan behind a partner code and reference number, keeps that loan's record and
 * address record in memory, and returns single fields from them as strings for reports. Almost
 * every public getter calls getLoanField or getAddressField, which go through checkForGetValue. On
 * a new key, initTransaction picks a loan ID with lastestCurrentActiveLoanID and loads both
 * records by that ID. The active care type decides which loan rows can be chosen, so changing it
 * reloads the cached key. Log lookups and the loan-ID and temp-policy helpers query directly and
 * do not touch the cache.
 */
package rte.bl.adc.report.tlp;

import insure.PlanType;

import layout.bean.adc.ApproveloanBean;
import layout.bean.adc.ApproveloanRecord;
import layout.bean.adc.ApproveloanaddressBean;
import layout.bean.adc.ApproveloanaddressRecord;
import layout.bean.adc.ApproveloanlogBean;
import layout.bean.adc.ApproveloanlogRecord;
import layout.bean.adc.BankmovementBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbapplicationRecord;
import layout.bean.cunderwrite.DistributorBean;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectApproveloanAdc;

import utility.cfile.XTempList;
import utility.prename.Prename;

public class GetApproveLoanData {

    /**
     * Care-type codes used by getCareType and isCareTypeMatched; isCareTypeMatched matches no plan
     * for any other short value.
     */
    public final static short CREDIT_CARE = 1;
    public final static short HEALTH_CARE = 2;
    /**
     * Passed to every AdcCenter, CbranchCenter and CunderwriteCenter call below. It starts as the
     * shared UserInfo instance and can be replaced through setUserInfo.
     */
    private UserInfo user = UserInfo.getInstance();
    private AdcCenter adcCenter = new AdcCenter();
    private CbranchCenter cbCenter = new CbranchCenter();
    private CunderwriteCenter cunwCenter = new CunderwriteCenter();

    /**
     * Prints one loan field and one address field for a fixed partner code and reference, naming
     * the field in the first argument. With no arguments, args[0] throws before any lookup is
     * made.
     */
    public static void main(String[] args) {
        GetApproveLoanData getAp = new GetApproveLoanData();
        System.out.println(getAp.getLoanField("905", "NHP7265553", args[0]));
        System.out.println(getAp.getAddressField("905", "NHP7265553", args[0]));


    }
    
    /**
     * Replacing the user does not clear the cache, so records already loaded for the current key
     * are still returned until the key or the care type changes.
     */
    public void setUserInfo(UserInfo userInfo) {
        user = userInfo;
    }

    /**
     * Cache key of the loaded records. An all-blank partner code is how setActiveCareType tells
     * that nothing has been cached yet.
     */
    private String currentPartnercode = "";
    private String currentRefNo = "";
    private String currentLoanID = "";
    /**
     * Loaded together by initTransaction for the same loan ID and read by getLoanField and
     * getAddressField.
     */
    private Record currentLoanRec = null;
    private Record currentAdrRec = null;
    /**
     * The starting type is credit care, so until setActiveCareType is called, only non-health-MRTA
     * plans can be picked.
     */
    private short activeCareType = CREDIT_CARE;

    /**
     * A hit needs both strings to match exactly, including spaces, so "905" and "905 " are
     * different keys. On a miss, a failed initTransaction keeps the earlier key and records.
     * Example: with ("905","A") cached, a failed lookup of ("905","B") returns false, and
     * ("905","A") stays cached.
     */
    private boolean checkForGetValue(String partnerCode, String refNo) {
        if (currentPartnercode.compareTo(partnerCode) == 0 && currentRefNo.compareTo(refNo) == 0) {
            return true;
        } else {
            return initTransaction(partnerCode, refNo);
        }
    }

    /**
     * The key fields change only after a non-blank loan ID is found, so a failed lookup never
     * leaves a key paired with records loaded for another key. Both records are fetched by the
     * resolved loan ID, not by the reference number.
     */
    private boolean initTransaction(String partnerCode, String refNo) {

        // Uses activeCareType, so the loan chosen for the same key can differ between credit care
        // and health care.
        String loanID = lastestCurrentActiveLoanID(partnerCode, refNo);
        if (loanID == null || loanID.trim().length() == 0) {
            return false;
        }

        currentPartnercode = partnerCode;
        currentRefNo = refNo;
        ApproveloanBean loanBean = getApproveloanByLoanID(partnerCode, loanID);
        currentLoanRec = ApproveloanRecord.getRecord(loanBean);

        ApproveloanaddressBean addBean = getApproveloanaddressByLoanID(partnerCode, loanID);
        currentAdrRec = ApproveloanaddressRecord.getRecord(addBean);

        return true;
    }

    /**
     * The chosen loan depends on the care type, so a change reloads the cached key. When the key
     * has no loan under the new type, the key is dropped from the cache, so its getters find
     * nothing. Nothing happens when the type is unchanged or nothing has been cached yet.
     */
    public void setActiveCareType(short careType) {
        if (activeCareType != careType) {
            activeCareType = careType;

            // The type is stored before the reload, so initTransaction resolves the loan under the
            // new type.
            if (currentPartnercode.trim().length() != 0 && !initTransaction(currentPartnercode, currentRefNo)) {
                currentPartnercode = "";
                currentRefNo = "";
            }
        }
    }

    public short getActiveCareType() {
        return activeCareType;
    }

    /**
     * Static mapping from a plan code to a care type. Every plan that is not health MRTA counts as
     * credit care.
     */
    public static short getCareType(String planCode) {
        if (PlanType.isHealthMRTAPlan(planCode)) {
            return HEALTH_CARE;
        } else {
            return CREDIT_CARE;
        }
    }

    /**
     * Each center wrapper below prints any exception and returns null, so null stands both for
     * "not found" and for a failed query.
     */
    private ApproveloanBean getApproveloanByLoanID(String bankCode, String loanID) {
        try {
            return adcCenter.getApproveloanByLoanID(user, bankCode, loanID);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private ApproveloanBean getApproveloanByTempPolicyNo(String bankCode, String tempPolicyNo) {
        try {
            return adcCenter.getApproveloanByTempPolicyNo(user, bankCode, tempPolicyNo);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private ApproveloanBean getApproveloanByLoanContractNo(String bankCode, String loanContractNo) {
        try {
            return adcCenter.getApproveloanByLoanContractNo(user, bankCode, loanContractNo);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private ApproveloanaddressBean getApproveloanaddressByLoanID(String bankCode, String loanID) {
        try {
            return adcCenter.getApproveloanaddressByLoanID(user, bankCode, loanID);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private ApproveloanlogBean getApproveloanlogByLotID(String bankCode, String lotID) {
        try {
            return adcCenter.getApproveloanlog(user, bankCode, lotID);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the approved-loan rows for the contract number as a scrollable list that callers
     * walk with first() and next(). Returns null when the query throws.
     */
    private XTempList selectApproveloanByLoanContractNo(String bankCode, String loanContractNo) {
        try {
            return new SelectApproveloanAdc().selectByLoanContractNo(bankCode, loanContractNo);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private BankmovementBean getBankmovement(String bankCode, String tempPolicyNo) {
        try {
            return adcCenter.getBankmovementByTempPolicyNo(user, bankCode, tempPolicyNo);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Looks up the new-business application by temp policy number only. Returns null when there is
     * no match or the call throws.
     */
    private Record getNbapplicationRecordByTempPolicyNo(String tempPolicyNo) {
        Record nbRecord = null;
        try {
            NbapplicationBean nbBean = cbCenter.getNbapplicationByTempPolicyNo(user, tempPolicyNo);
            if (nbBean != null) {
                nbRecord = NbapplicationRecord.getRecord(nbBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nbRecord;
    }

    /**
     * Tries the value first as a temp policy number and then as a policy number. A match on either
     * gives the application record; null means neither matched or a call threw.
     */
    private Record getNbapplicationRecord(String certNo) {
        Record nbRecord = null;
        try {
            NbapplicationBean nbBean = cbCenter.getNbapplicationByTempPolicyNo(user, certNo);
            if (nbBean != null) {
                nbRecord = NbapplicationRecord.getRecord(nbBean);
            } else {
                NbapplicationBean nbPolicyBean = cbCenter.getNbapplicationByPolicyNo(user, certNo);
                if (nbPolicyBean != null) {
                    nbRecord = NbapplicationRecord.getRecord(nbPolicyBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nbRecord;
    }

    /**
     * Takes characters 1 to 3 of the distributor's parent ID; for example, a parent ID of "A905X"
     * gives "905". A parent ID shorter than four characters throws inside the try, so the method
     * returns null.
     */
    private String getBankCode(String salesID) {
        try {
            DistributorBean disBean = cunwCenter.getDistributorBySalesID(user, salesID);
            if (disBean == null) {
                return null;
            }

            return disBean.getParentStrID().substring(1, 4);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private String lastestCurrentActiveLoanID(String partnerCode, String refNo) {
        return lastestCurrentActiveLoanID(partnerCode, refNo, activeCareType);
    }

    /**
     * Reads the reference in one of two ways. When it is eight characters long after trimming and
     * an application matches it as a temp policy number, the loan is found by that application's
     * temp policy number. In every other case, the reference is treated as a loan contract number
     * and its rows are scanned. An eight-character match with no approved loan returns "" without
     * trying the contract path.
     */
    private String lastestCurrentActiveLoanID(String partnerCode, String refNo, short careType) {

        // A reference of any other length skips the application lookup and goes straight to the
        // contract scan.
        Record nbRecord = (refNo.trim().length() == 8) ? getNbapplicationRecordByTempPolicyNo(refNo) : null;

        if (nbRecord != null) {
            // The lookup uses the temp policy number stored in the application rather than the raw
            // reference.
            ApproveloanBean appBean = getApproveloanByTempPolicyNo(partnerCode, nbRecord.get("tempPolicyNo"));
            if (appBean != null) {
                return appBean.getLoanID();
            }

        } else {

            // Rows are checked in list order. A row with status "N" wins at once. A row with
            // status "Y" wins when its application exists, a bank movement exists, and that
            // movement's cancel date passes the M.itis check with '0'. Otherwise the last fallback
            // row kept is used.
            XTempList loanFile = selectApproveloanByLoanContractNo(partnerCode, refNo);
            if (loanFile.first()) {
                boolean more = true;
                Record lastFound = null;
                while (more) {

                    // Rows whose plan does not fit the care type are skipped entirely, including
                    // as fallbacks.
                    if (isCareTypeMatched(careType, loanFile.get("planCode"))) {
                        // A "D" row becomes the fallback only while no fallback is held yet, so
                        // the first "D" row is the one kept. Any "Y" row that has an application
                        // then replaces it.
                        if (lastFound == null && loanFile.get("status").equals("D")) {
                            try {
                                Record rec = loanFile.getRecord(ApproveloanRecord.getRecord(ApproveloanBean.newInstance()));
                                lastFound = rec.copy();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (loanFile.get("status").equals("N")) {

                            return loanFile.get("loanID");

                        } else if (loanFile.get("status").equals("Y")) {
                            // A "Y" row counts only when an application matches its temp policy
                            // number, tried as either a temp or a policy number. It is kept as a
                            // fallback even when its bank movement does not qualify. Example: rows
                            // D(L1), Y(L2) with no qualifying movement, and no "N" row, return L2.
                            // Rows D(L1), N(L3) return L3.
                            Record nbRecordForLoan = getNbapplicationRecord(loanFile.get("tempPolicyNo"));
                            if (nbRecordForLoan != null) {
                                try {
                                    // The row is copied because the list's record object is reused
                                    // as the cursor moves.
                                    Record rec = loanFile.getRecord(ApproveloanRecord.getRecord(ApproveloanBean.newInstance()));
                                    lastFound = rec.copy();
                                } catch (Exception e) {
                                    // Continue skips the next() call at the bottom of the loop, so
                                    // the cursor is advanced here to avoid checking the same row
                                    // again.
                                    e.printStackTrace();
                                    more = loanFile.next();
                                    continue;
                                }

                                BankmovementBean movBean = getBankmovement(partnerCode, nbRecordForLoan.get("tempPolicyNo"));
                                if (movBean != null && M.itis(movBean.getCancelDate(), '0')) {
                                    return loanFile.get("loanID");
                                }
                            }
                        }
                    }
                    more = loanFile.next();
                }

                // Reached only when no row returned early. Example: rows D(L1), D(L4) give L1. A
                // list whose rows all fail the care-type check gives "".
                if (lastFound != null) {
                    return lastFound.get("loanID");
                } else {
                    return "";
                }

            }
        }
        return "";
    }

    /**
     * Returns "" when no loan could be resolved for the key. Otherwise it reads the named column
     * from the cached loan record, so the field name must be a column of that record.
     */
    public String getLoanField(String partnerCode, String refNo, String field) {
        if (checkForGetValue(partnerCode, refNo)) {
            return currentLoanRec.get(field);
        } else {
            return "";
        }
    }

    public String getAddressField(String partnerCode, String refNo, String field) {
        if (checkForGetValue(partnerCode, refNo)) {
            return currentAdrRec.get(field);
        } else {
            return "";
        }
    }

    /**
     * Runs on every call without the cache or the care-type filter. The reference is tried as a
     * temp or policy number through the application; if that fails, it is used as a loan contract
     * number. Either way, the approved loan's lot ID picks the log record to read. Returns "" at
     * any missing step.
     */
    public String getLogField(String partnerCode, String refNo, String field) {
        Record nbRecord = getNbapplicationRecord(refNo);
        if (nbRecord != null) {

            ApproveloanBean appBean = getApproveloanByTempPolicyNo(partnerCode, nbRecord.get("tempPolicyNo"));
            if (appBean != null) {
                ApproveloanlogBean logBean = getApproveloanlogByLotID(partnerCode, appBean.getLotID());
                if (logBean != null) {
                    Record rec = ApproveloanlogRecord.getRecord(logBean);
                    return rec.get(field);
                }
            }

        } else {

            ApproveloanBean appBean = getApproveloanByLoanContractNo(partnerCode, refNo);
            if (appBean != null) {
                ApproveloanlogBean logBean = getApproveloanlogByLotID(partnerCode, appBean.getLotID());
                if (logBean != null) {
                    Record rec = ApproveloanlogRecord.getRecord(logBean);
                    return rec.get(field);
                }
            }
        }
        return "";
    }

    /**
     * A direct lookup by loan ID that does not use the cache or the care type. Returns "" when no
     * loan is found.
     */
    public String getTempPolicyNoByLoanID(String partnerCode, String loanID) {

        ApproveloanBean bean = getApproveloanByLoanID(partnerCode, loanID);
        if (bean != null) {
            return bean.getTempPolicyNo();
        }

        return "";
    }

    /**
     * Credit care accepts any plan except health MRTA, health care accepts only health MRTA, and
     * any other type value rejects every plan.
     */
    private boolean isCareTypeMatched(short careType, String planCode) {

        if (careType == CREDIT_CARE) {
            if (PlanType.isHealthMRTAPlan(planCode)) {
                return false;
            }
        } else if (careType == HEALTH_CARE) {
            if (!PlanType.isHealthMRTAPlan(planCode)) {
                return false;
            }
        } else {
            return false;
        }

        return true;
    }

    /**
     * Uses the current care type. See the three-argument form below.
     */
    public String getKeyInTempPolicyNo(String partnerCode, String contractNo) {
        return getKeyInTempPolicyNo(partnerCode, contractNo, activeCareType);
    }

    /**
     * Considers only "Y" rows of the care type that have a matching application. It returns the
     * row's own temp policy number at the first row whose bank movement passes the M.itis
     * cancel-date check. Otherwise it returns the application's temp policy number from the last
     * such row, or "" when there is none. The two returned values come from different records and
     * can differ when the application matched by policy number.
     */
    public String getKeyInTempPolicyNo(String partnerCode, String contractNo, short careType) {
        XTempList loanFile = selectApproveloanByLoanContractNo(partnerCode, contractNo);
        String lastCompletTemp = "";

        boolean more = loanFile.first();
        while (more) {

            if (loanFile.get("status").equals("Y") && isCareTypeMatched(careType, loanFile.get("planCode"))) {

                Record nbRecord = getNbapplicationRecord(loanFile.get("tempPolicyNo"));
                if (nbRecord != null) {
                    lastCompletTemp = nbRecord.get("tempPolicyNo");
                    BankmovementBean movBean = getBankmovement(partnerCode, nbRecord.get("tempPolicyNo"));
                    if (movBean != null && M.itis(movBean.getCancelDate(), '0')) {
                        return loanFile.get("tempPolicyNo");
                    }

                }
            }
            more = loanFile.next();
        }
        return lastCompletTemp;
    }

    /**
     * Uses the current care type. See the three-argument form below.
     */
    public String getActiveLoanID(String partnerCode, String contractNo) {
        return getActiveLoanID(partnerCode, contractNo, activeCareType);
    }

    /**
     * Returns the loan ID of the first row in list order with status "Y" or "N" whose plan fits
     * the care type. It does not check applications or bank movements. Because of that, the result
     * can differ from the cached loan: rows Y(L2), N(L3) give L2 here, but L3 in
     * lastestCurrentActiveLoanID when L2 has no qualifying movement.
     */
    public String getActiveLoanID(String partnerCode, String contractNo, short careType) {
        XTempList loanFile = selectApproveloanByLoanContractNo(partnerCode, contractNo);
        boolean more = loanFile.first();
        while (more) {

            if ((loanFile.get("status").equals("Y") || loanFile.get("status").equals("N"))
                    && isCareTypeMatched(careType, loanFile.get("planCode"))) {
                return loanFile.get("loanID");
            }
            more = loanFile.next();
        }
        return "";
    }

    /**
     * The simple getters that follow each read one named column through getLoanField or
     * getAddressField. Repeated calls with the same key cost a single load, and each returns ""
     * when no loan is resolved.
     */
    public String getBranchCode(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "branchCode");
    }

    public String getBranchName(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "branchName");
    }

    public String getAppNo(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "applicationNo");
    }

    /**
     * Returns prefix, first name and last name in that order. The stored prefix is passed through
     * Prename.getAbb, and the three calls share one cached load.
     */
    public String[] getInsuredName(String partnerCode, String refNo) {
        return new String[]{
            Prename.getAbb(getLoanField(partnerCode, refNo, "preName")),
            getLoanField(partnerCode, refNo, "firstName"),
            getLoanField(partnerCode, refNo, "lastName")
        };
    }

    public String getBirthDate(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "birthDate");
    }

    public String getAge(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "age");
    }

    public String getGender(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "sex");
    }

    public String getIdNo(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "idNo");
    }

    public String[] getAddress(String partnerCode, String refNo) {
        return new String[]{
            getAddressField(partnerCode, refNo, "address1"),
            getAddressField(partnerCode, refNo, "address2"),
            getAddressField(partnerCode, refNo, "address3"),
            getAddressField(partnerCode, refNo, "homeProvince"),
            getAddressField(partnerCode, refNo, "homePostcode")
        };
    }

    public String getMobilePhone(String partnerCode, String refNo) {
        return getAddressField(partnerCode, refNo, "mobilePhone");
    }

    public String getHomePhone(String partnerCode, String refNo) {
        return getAddressField(partnerCode, refNo, "homePhone");
    }

    public String getOfficePhone(String partnerCode, String refNo) {
        return getAddressField(partnerCode, refNo, "officePhone");
    }

    public String getOfficeName(String partnerCode, String refNo) {
        return getAddressField(partnerCode, refNo, "officeName");
    }

    /**
     * Same five-part order as getAddress, taken from the office columns.
     */
    public String[] getOfficeAddress(String partnerCode, String refNo) {
        return new String[]{
            getAddressField(partnerCode, refNo, "officeaddress1"),
            getAddressField(partnerCode, refNo, "officeaddress2"),
            getAddressField(partnerCode, refNo, "officeaddress3"),
            getAddressField(partnerCode, refNo, "officeProvince"),
            getAddressField(partnerCode, refNo, "officePostcode")};
    }

    public String getFacility(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "facility");
    }

    /**
     * Reads the same "alpTerm" column as getALPTerm.
     */
    public String getAplTerm(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "alpTerm");
    }

    /**
     * MRTA PA plans always report a term of "1" whatever the stored insurance term is. The plan
     * code comes from the same cached loan record.
     */
    public String getInsuranceTerm(String partnerCode, String refNo) {
        String planCode = getPlanCode(partnerCode, refNo);
        if (PlanType.isMRTAPAPlan(planCode)) {
            return "1";
        } else {
            return getLoanField(partnerCode, refNo, "insuranceTerm");
        }
    }

    public String getFinanceAmount(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "net");
    }

    public String getLoanAmount(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "loanAmount");
    }

    public String getBalloonAmount(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "balloonAmount");
    }

    public String getHPAmount(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "hpAmount");
    }

    public String getTotalSAAmount(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "totalSaAmount");
    }

    public String getPremium(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "premium");
    }

    /**
     * Combines the "premium" and "premiumCP" columns of the cached loan through M.subnum.
     */
    public String getPremiumHP(String partnerCode, String refNo) {
        String premiumHP = getLoanField(partnerCode, refNo, "premium");
        String premiumCP = getLoanField(partnerCode, refNo, "premiumCP");
        return M.subnum(premiumHP, premiumCP);
    }

    public String getPremiumCP(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "premiumCP");
    }

    public String getTotalPremium(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "totalPremium");
    }

    public String getFirstInstallment(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "loanInstallment");
    }

    public String getSecondInstallment(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "loanInstallment2");
    }

    public String getFinanceRate(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "interest");
    }

    public String getProductType(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "productType");
    }

    public String getSalesID(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "salesCode");
    }

    public String getSalesName(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "salesName");
    }

    public String getSalesCommissionID(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "salesCommissionID");
    }

    public String getSalesChannel(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "salesChannel");
    }

    public String getSalesTeam(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "salesTeam");
    }

    public String getLoanContractNo(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "loanContractNo");
    }

    public String getLoanContractTerm(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "loanTerm");
    }

    public String getALPTerm(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "alpTerm");
    }

    public String getLoanNotifyDate(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "notifyDate");
    }

    public String getLoanFirstDueDate(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "loanFirstDueDate");
    }

    public String getLoanLastDueDate(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "loanLastDueDate");
    }

    public String getEffectiveDate(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "insEffDate");
    }

    public String getPlanCode(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "planCode");
    }

    public String getApplicationType(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "applicationType");
    }

    public String getAssetCondition(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "assetCondition");
    }

    public String getAssetMake(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "assetMake");
    }

    public String getAssetModel(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "assetModel");
    }

    public String getVinNbr(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "vinNbr");
    }

    public String getEngineNbr(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "engineNbr");
    }

    public String getRemark(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "remark");
    }

    public String getCompany(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "insuranceCompany");
    }

    public String getMarkupRate(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "markupRate");
    }

    public String getReceiveAppDate(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "receiveAppDate");
    }

    public String getApprovedDate(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "approvedDate");
    }

    public String getRemark1(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "remark1");
    }

    public String getRemark2(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "remark2");
    }

    public String getAssuranceType(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "assuranceType");
    }

    public String getIA(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "ia");
    }

    public String getReport(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "report");
    }

    public String getCarType(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "carType");
    }

    public String getCertNo(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "certNo");
    }

    public String getDisbursementDate(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "disbursementDate");
    }

    public String getApplicantType(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "applicantType");
    }

    public String getPaymentType(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "paymentType");
    }

    public String getPassportNo(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "passportNo");
    }

    public String getOccupationName(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "occupationName");
    }

    public String getTentureYear(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "tenureYear");
    }

    public String getAmt(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "amt");
    }

    public String getTotalAmt(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "totalAmt");
    }

    public String getSum(String partnerCode, String refNo) {
        return getLoanField(partnerCode, refNo, "sum");
    }

    /**
     * This getter and getLoadDate read the log record through getLogField, so each call repeats
     * the full lookup.
     */
    public String getLotID(String partnerCode, String refNo) {
        return getLogField(partnerCode, refNo, "lotID");
    }

    public String getLoadDate(String partnerCode, String refNo) {
        return getLogField(partnerCode, refNo, "sysDate");
    }
    
    /**
     * A direct lookup by loan ID that does not use the cache. Status "Y" or "N" counts as active,
     * every other status does not, and a missing loan is printed and reported as false.
     */
    public boolean isActiveCase(String partnerCode, String loanID) {
        ApproveloanBean loanBean = getApproveloanByLoanID(partnerCode, loanID);
        if(loanBean == null) {
            System.out.println("not found "+partnerCode +" "+loanID);
            return false;
        }
        return loanBean.getStatus().equals("Y") || loanBean.getStatus().equals("N");
    }
}
