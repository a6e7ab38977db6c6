/*
 * Builds one ApplicationPrintingBean, the data needed to print an insurance application, from two
 * lookup helpers. GetPolicyData is queried mostly by the "active" policy number, and GetDmData by
 * the temporary policy number. search picks a path by the form of the policy number, then fetches
 * the counterpart number and writes it back into the request bean. The result is filled only when
 * the bank code matches BankAssure.ISUZU; any other bank gets an empty bean. Within the fill, most
 * sections read GetPolicyData first and fall back to GetDmData when that record is blank.
 */
package rte.bl.adc.application.printing.component;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import layout.bean.bancamodel.application.printing.AddressBean;
import layout.bean.bancamodel.application.printing.ApplicationPrintingBean;
import layout.bean.bancamodel.application.printing.BeneficiaryBean;
import layout.bean.bancamodel.application.printing.HealthBean;
import layout.bean.bancamodel.application.printing.OccupationBean;
import layout.bean.bancamodel.application.printing.PayerBean;
import layout.bean.bancamodel.application.printing.RiderBean;
import layout.bean.bancamodel.application.printing.SalesBean;
import layout.bean.bancamodel.application.printing.SearchAppPrintingBean;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.adc.report.tlp.GetDmData;
import rte.bl.adc.report.tlp.GetPolicyData;

import utility.address.AbsoluteAddressForm;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.Foreign;

/**
 * Holds no per-request state beyond the two helpers, so each search call builds a fresh result
 * from the request bean alone.
 */
public class SearchDataForPrinting {

    /**
     * Policy-data helper. It is keyed by the active policy number, except for a few contact phone
     * and email getters that receive the temporary number.
     */
    private GetPolicyData get;
    /**
     * Helper keyed only by the temporary policy number. It supplies the fallback values and the
     * fields the policy helper does not provide.
     */
    private GetDmData getDM;
    /**
     * Defaults to the shared UserInfo instance; the second constructor replaces it with the
     * caller's user.
     */
    private UserInfo user = UserInfo.getInstance();

    /**
     * Dates the policy helper with the system date at construction time, so a long-lived instance
     * keeps that date. The user is not passed to either helper here.
     */
    public SearchDataForPrinting() {
        get = new GetPolicyData(DateInfo.sysDate());
        getDM = new GetDmData();
    }

    /**
     * Passes the same user to both helpers: to GetDmData through its constructor and to
     * GetPolicyData through setUserInfo after it is built.
     */
    public SearchDataForPrinting(UserInfo user) {
        this.user = user;
        get = new GetPolicyData(DateInfo.sysDate());
        getDM = new GetDmData(user);
        get.setUserInfo(user);
    }

    /**
     * Takes the policy-number path only when the policy number is non-null and its trimmed length
     * is exactly 8. For example, " 12345678 " qualifies, while null or "1234567" falls to the
     * temporary-number path. Either path may change the request bean before it is read.
     */
    public ApplicationPrintingBean search(SearchAppPrintingBean bean) {
        if ((bean.getPolicyNo() != null) && (bean.getPolicyNo().trim().length() == 8)) {
            return searchByPolicyNo(bean);
        } else {
            return searchByTempPolicyNo(bean);
        }
    }

    private ApplicationPrintingBean searchByTempPolicyNo(SearchAppPrintingBean bean) {
        // Looks up the policy number for the temporary number. It is stored back only when the
        // trimmed result is 8 characters, so a blank or short lookup leaves the bean's policy
        // number as it was.
        String newPolicyNo = get.getPolicyNo(bean.getTempPolicyNo());
        if (newPolicyNo.trim().length() == 8) {
            bean.setPolicyNo(newPolicyNo);
        }
        ApplicationPrintingBean result = new ApplicationPrintingBean();
        // The bank code must be non-null, because equals is called on it. Any code other than this
        // constant returns a bean with no fields filled.
        if (bean.getBankCode().equals(BankAssure.ISUZU)) {
            searchDataIsuzu(result, bean);
        }
        return result;
    }

    private ApplicationPrintingBean searchByPolicyNo(SearchAppPrintingBean bean) {
        // Mirror of the temporary-number path: the temporary number is replaced only when the
        // lookup yields an 8-character value.
        String newTempPolicyNo = get.getTempPolicyNo(bean.getPolicyNo());
        if (newTempPolicyNo.trim().length() == 8) {
            bean.setTempPolicyNo(newTempPolicyNo);
        }
        ApplicationPrintingBean result = new ApplicationPrintingBean();
        if (bean.getBankCode().equals(BankAssure.ISUZU)) {
            searchDataIsuzu(result, bean);
        }
        return result;
    }

    /**
     * Reads the four identifiers from the request bean after the search path has had its chance to
     * update them. The rest of the method and every helper below rely on this snapshot.
     */
    private void searchDataIsuzu(ApplicationPrintingBean result, SearchAppPrintingBean bean) {
        String partnerCode = bean.getTlBranch();
        String bankCode = bean.getBankCode();
        String tempPolicyNo = bean.getTempPolicyNo();
        String policyNo = bean.getPolicyNo();

        // Uses the policy number when its trimmed length is 8 and M.itis(policyNo, '0') is false;
        // otherwise it uses the temporary number. For example, "12345678" is used as is, while a
        // 5-character policy number makes every policy-helper call below use tempPolicyNo instead.
        String activePolicyNo = ((policyNo.trim().length() == 8) && (!M.itis(policyNo, '0'))) ? policyNo : tempPolicyNo;

        // Both the partner code and the bank code must match for "S". For example, the right bank
        // with a different TL branch still yields "A".
        if (BankAssure.TLBRANCH_ISUZU.equals(partnerCode)
                && BankAssure.ISUZU.equals(bankCode)) {
            //s : isuzu
            result.setSoundFlag("S");
        } else {
            //a : all branch
            result.setSoundFlag("A");
        }
        // The branch stored in the result comes from the policy record, not from the request's TL
        // branch that chose the sound flag above.
        result.setPlanCode(get.getPlanCode(activePolicyNo));
        result.setPolicyNo(policyNo);
        result.setTlBranch(get.getPartnershipCode(activePolicyNo));

        //insured detail
        String[] insuredName = get.getInsuredName(activePolicyNo);
        // The name array is read by position: index 0 is the prefix, index 1 the first name and
        // index 2 the last name.
        result.setPreName(insuredName[0]);
        result.setFirstName(insuredName[1]);
        result.setLastName(insuredName[2]);

        result.setGender(get.getInsuredGender(activePolicyNo));
        result.setBirthDate(get.getInsuredBirthDate(activePolicyNo));
        result.setAge(get.getInsuredAge(activePolicyNo));

        // Race comes from the temporary-number source and nationality from the policy source. Both
        // codes pass through Foreign.getName and then M.stou before they are stored.
        result.setRace(M.stou(Foreign.getName(getDM.getRace(tempPolicyNo))));
        result.setNationality(M.stou(Foreign.getName(get.getInsuredNationality(activePolicyNo))));

        // Religion and citizen-ID expiry come from the temporary-number source, while the citizen
        // ID itself comes from the policy record.
        result.setReligious(getDM.getReligious(tempPolicyNo));
        result.setCitizenID(get.getInsuredCitizenID(activePolicyNo));
        result.setCitizenIDExpiredDate(getDM.getCitizenExpiredDate(tempPolicyNo));

        //register address
        setIsuzuInsuredHomeAddress(result, tempPolicyNo, policyNo, activePolicyNo);

        //office address
        setIsuzuInsuredOfficeAddress(result, tempPolicyNo, policyNo, activePolicyNo);

        //current address
        setIsuzuInsuredCurrentAddress(result, tempPolicyNo, policyNo, activePolicyNo);

        // A blank delivery-address value is replaced by "C", so the result never carries an empty
        // value here.
        String deliveryAddress = getDM.getDeliveryAddress(tempPolicyNo);
        if (deliveryAddress.trim().length() == 0) {
            deliveryAddress = "C";
        }
        result.setAddressToContract(deliveryAddress);

        //first occupation
        OccupationBean firstOccupation = new OccupationBean();
        // Both occupation beans are filled only from the temporary-number source. The second uses
        // the "2"-suffixed getters, and an empty second occupation still produces a bean.
        firstOccupation.setOccupation(getDM.getOccupation(tempPolicyNo));
        firstOccupation.setJobPosition(getDM.getJobPosition(tempPolicyNo));
        firstOccupation.setWorkType(getDM.getWorkType(tempPolicyNo));
        firstOccupation.setBusinessType(getDM.getBusinessType(tempPolicyNo));
        firstOccupation.setIncomePerYear(getDM.getIncome(tempPolicyNo));
        result.setFirstOccupation(firstOccupation);

        //second occupation
        OccupationBean secondOccupation = new OccupationBean();
        secondOccupation.setOccupation(getDM.getOccupation2(tempPolicyNo));
        secondOccupation.setJobPosition(getDM.getJobPosition2(tempPolicyNo));
        secondOccupation.setWorkType(getDM.getWorkType2(tempPolicyNo));
        secondOccupation.setBusinessType(getDM.getBusinessType2(tempPolicyNo));
        secondOccupation.setIncomePerYear(getDM.getIncome2(tempPolicyNo));
        result.setSecondOccupation(secondOccupation);

        //old name
        setIsuzuInsuredOldName(result, tempPolicyNo, policyNo, activePolicyNo);

        //spouse
        setIsuzuInsuredSpouseName(result, tempPolicyNo, policyNo, activePolicyNo);

        //marriage status
        String marriageStatus = get.getInsuredMaritalStatusCode(activePolicyNo);
        // The policy record's marital status wins. The temporary-number value is used only when
        // the first is blank after trimming.
        if (marriageStatus.trim().length() == 0) {
            marriageStatus = getDM.getMarriageStatus(tempPolicyNo);
        }
        result.setMarriageStatus(marriageStatus);

        //policy detail
        result.setMode(get.getModeOfPayment(activePolicyNo));
        // The life and rider sums and premiums are copied as returned, with no totals computed
        // here.
        result.setLifeSum(get.getLIFESA(activePolicyNo));
        result.setLifePremium(get.getLifePremium(activePolicyNo));
        result.setRiderSum(get.getOtherSum(activePolicyNo));
        result.setRiderPremium(get.getOtherPremium(activePolicyNo));

        // Each rider row from the policy helper is read by position (type, sum, premium, extra
        // premium), so every row needs at least four elements.
        ArrayList list = new ArrayList();
        for (String[] str : get.getRider(activePolicyNo)) {
            RiderBean r = new RiderBean();
            r.setRiderType(str[0]);
            r.setRiderSum(str[1]);
            r.setRiderPremium(str[2]);
            r.setRiderExtraPremium(str[3]);
            list.add(r);
        }
        result.setRiderList(list);

        // payer
        setIsuzuPayer(result, tempPolicyNo, policyNo, activePolicyNo);

        //due date and effective date
        result.setDueDate(get.getDueDate(activePolicyNo));
        result.setEffectiveDate(get.getPolicyStartDate(activePolicyNo));

        result.setApplicationNo(get.getApplicationNo(activePolicyNo));

        // A blank payment type defaults to "3".
        String paymentType = getDM.getPaymentType(tempPolicyNo);
        if (paymentType.trim().length() == 0) {
            paymentType = "3";
        }
        result.setPaymentType(paymentType);

        // The card number is fetched only when the credit flag trims to exactly "Y"; any other
        // value, including blank, stores an empty string.
        boolean cardOK = (getDM.getCreditOk(tempPolicyNo).trim().equals("Y"));
        if (cardOK) {
            result.setCreditNo(getDM.getPaymentField(tempPolicyNo, "cardNo"));
        } else {
            result.setCreditNo("");
        }
        // The plan type, channel code, medical list and health section are always set to empty
        // placeholders in this fill, not read from either source.
        result.setPlanType("");

        //beneficiary
        setBeneficiary(result, tempPolicyNo, policyNo, activePolicyNo, bankCode);

        result.setMedicalList(new ArrayList());

        result.setHeight(get.getInsuredHeight(activePolicyNo));
        result.setWeight(get.getInsuredWeight(activePolicyNo));

        result.setChannelCode("");
        result.setHealth(new HealthBean());

        //sales name
        SalesBean sales = new SalesBean();
        // The sales name joins staff elements 1, 2 and 3, each trimmed, with single spaces. For
        // example, {"x", " A", "B ", "C"} gives "A B C". Element 0 is not used, and the license
        // number comes from a separate call.
        String[] staff = get.getStaff(activePolicyNo);
        sales.setLicenseNo(get.getStaffLicenseNo(activePolicyNo));
        sales.setName(staff[1].trim() + " " + staff[2].trim() + " " + staff[3].trim());
        result.setSales(sales);
    }

    /**
     * The policy-record beneficiaries win. The per-sequence temporary-number data is read only
     * when the policy record yields no usable row.
     */
    private void setBeneficiary(ApplicationPrintingBean result, String tempPolicyNo, String policyNo, String activePolicyNo, String bankCode) {
        ArrayList list = new ArrayList();
        // The lookup takes the bank's full name from BankAssure.fullName. The loop starts at index
        // 1, so element 0 of the Vector is never read.
        Vector v = get.getBeneficiary(activePolicyNo, BankAssure.fullName(bankCode));
        boolean notFoundBene = true;
        for (int i = 1; i < v.size(); i++) {
            String[] str = (String[]) v.get(i);
            // Rows whose first element is blank are skipped. An accepted row puts its whole name
            // in the first name, leaves the prefix and last name empty, sets the age to "00" and
            // attaches no address.
            if (str[0].trim().length() != 0) {
                BeneficiaryBean b = new BeneficiaryBean();
                b.setPreName("");
                b.setFirstName(str[0]);
                b.setLastName("");
                b.setRelationship(str[1]);
                b.setPercent(str[2]);
                b.setAge("00");
                list.add(b);
                notFoundBene = false;
            }
        }

        // The fallback checks sequence numbers "1" to "4" in order and adds one bean for each
        // sequence that exists. Gaps are allowed, so having only "1" and "3" gives two beans, each
        // with a full address built from the same sequence.
        if (notFoundBene)    {
            for (String sequenceNo : new String[]{"1", "2", "3", "4"}) {
                if (getDM.hasBeneficiarySequenceNo(tempPolicyNo, sequenceNo)) {
                    BeneficiaryBean b = new BeneficiaryBean();
                    b.setPreName(getDM.getBeneficiaryPreName(tempPolicyNo, sequenceNo));
                    b.setFirstName(getDM.getBeneficiaryFirstName(tempPolicyNo, sequenceNo));
                    b.setLastName(getDM.getBeneficiaryLastName(tempPolicyNo, sequenceNo));
                    b.setRelationship(getDM.getBeneficiaryRelation(tempPolicyNo, sequenceNo));
                    b.setPercent(getDM.getBeneficiaryPercent(tempPolicyNo, sequenceNo));
                    b.setAge(getDM.getBeneficiaryAge(tempPolicyNo, sequenceNo));

                    AddressBean address = new AddressBean();
                    address.setOfficeName(getDM.getBeneficiaryPlace(tempPolicyNo, sequenceNo));
                    address.setNumber(getDM.getBeneficiaryNumber(tempPolicyNo, sequenceNo));
                    address.setVillage(getDM.getBeneficiaryVillage(tempPolicyNo, sequenceNo));
                    address.setBuiling(getDM.getBeneficiaryBuilding(tempPolicyNo, sequenceNo));
                    address.setMoo(getDM.getBeneficiaryMoo(tempPolicyNo, sequenceNo));
                    address.setSoi(getDM.getBeneficiarySoi(tempPolicyNo, sequenceNo));
                    address.setRoad(getDM.getBeneficiaryRoad(tempPolicyNo, sequenceNo));
                    address.setDistrict(getDM.getBeneficiaryDistrict(tempPolicyNo, sequenceNo));
                    address.setAmphur(getDM.getBeneficiaryAmphur(tempPolicyNo, sequenceNo));
                    address.setProvince(getDM.getBeneficiaryProvince(tempPolicyNo, sequenceNo));
                    address.setZipCode(getDM.getBeneficiaryZipCode(tempPolicyNo, sequenceNo));

                    address.setHomePhone(getDM.getBeneficiaryHomePhone(tempPolicyNo, sequenceNo));
                    address.setMobilePhone(getDM.getBeneficiaryMobilePhone(tempPolicyNo, sequenceNo));
                    address.setEmail(getDM.getBeneficiaryEmail(tempPolicyNo, sequenceNo));
                    address.setOfficePhone(getDM.getBeneficiaryOfficePhone(tempPolicyNo, sequenceNo));
                    address.setOfficePhoneExt("");
                    b.setAddress(address);
                    list.add(b);
                }
            }
        }
        // The list may be empty when neither source has a beneficiary.
        result.setBeneficiaryList(list);
    }

    private void setIsuzuPayer(ApplicationPrintingBean result, String tempPolicyNo, String policyNo, String activePolicyNo) {
        PayerBean payer = new PayerBean();
        String payerName = get.getPayer(activePolicyNo);
        // A non-blank payer name from the policy record is used whole as the first name with the
        // relationship from the same record. Otherwise all four parts come from the
        // temporary-number source.
        if (payerName.trim().length() != 0) {
            payer.setPreName("");
            payer.setFirstName(payerName);
            payer.setLastName("");
            payer.setRelationship(get.getPayerRelation(activePolicyNo));
        } else {
            payer.setPreName(getDM.getPayerPreName(tempPolicyNo));
            payer.setFirstName(getDM.getPayerFirstName(tempPolicyNo));
            payer.setLastName(getDM.getPayerLastName(tempPolicyNo));
            payer.setRelationship(getDM.getPayerRelationship(tempPolicyNo));
        }
        result.setPayer(payer);
    }

    /**
     * Unlike the old-name lookup, this has no fallback source. A partial policy-record name clears
     * all three spouse fields.
     */
    private void setIsuzuInsuredSpouseName(ApplicationPrintingBean result, String tempPolicyNo, String policyNo, String activePolicyNo) {
        String[] str = get.getSpouseName(activePolicyNo);
        // All three parts must be non-blank after trimming; a missing prefix alone is enough to
        // reject the whole name.
        if ((str[0].trim().length() != 0)
                && (str[1].trim().length() != 0)
                && (str[2].trim().length() != 0)) {
            result.setSpousePreName(str[0]);
            result.setSpouseFirstName(str[1]);
            result.setSpouseLastName(str[2]);
        } else {
            result.setSpousePreName("");
            result.setSpouseFirstName("");
            result.setSpouseLastName("");
        }
    }

    /**
     * The policy-record old name is used only when all three parts are non-blank. Otherwise all
     * three parts come from the temporary-number source, even if they are blank there too.
     */
    private void setIsuzuInsuredOldName(ApplicationPrintingBean result, String tempPolicyNo, String policyNo, String activePolicyNo) {
        String[] str = get.getOldName(activePolicyNo);
        if ((str[0].trim().length() != 0)
                && (str[1].trim().length() != 0)
                && (str[2].trim().length() != 0)) {
            result.setOldPreName(str[0]);
            result.setOldFirstName(str[1]);
            result.setOldLastName(str[2]);
        } else {
            result.setOldPreName(getDM.getOldPreName(tempPolicyNo));
            result.setOldFirstName(getDM.getOldFirstName(tempPolicyNo));
            result.setOldLastName(getDM.getOldLastName(tempPolicyNo));
        }
    }

    /**
     * Register address: the policy record is used when it has both a house number and a zip code;
     * otherwise each field is rebuilt from the temporary-number source using address code "1".
     */
    private void setIsuzuInsuredHomeAddress(ApplicationPrintingBean result, String tempPolicyNo, String policyNo, String activePolicyNo) {
        AbsoluteAddressForm address = get.getInsuredRegisterAddressAbsolute(activePolicyNo);
        AddressBean registerAddress = new AddressBean();
        // Only the number and zip code are tested, so a record with those two but a blank road or
        // province is still taken as it is.
        if ((address.getNumber().trim().length() != 0)
                && (address.getZipCode().trim().length() != 0)) {
            registerAddress.setOfficeName(address.getOfficeName());
            registerAddress.setNumber(address.getNumber());
            registerAddress.setVillage(address.getVillage());
            registerAddress.setBuiling(address.getBuiling());
            registerAddress.setMoo(address.getMoo());
            registerAddress.setSoi(address.getSoi());
            registerAddress.setRoad(address.getRoad());
            // The bean's district field is filled from the form's tumbon value.
            registerAddress.setDistrict(address.getTumbon());
            registerAddress.setAmphur(address.getAmphur());
            registerAddress.setProvince(address.getProvince());
            registerAddress.setZipCode(address.getZipCode());
            // These contact getters on the policy helper are passed the temporary number, not the
            // active one.
            registerAddress.setHomePhone(get.getAppContactHomePhone(tempPolicyNo));
            registerAddress.setMobilePhone(get.getAppContactMobilePhone(tempPolicyNo));
            registerAddress.setEmail(get.getAppContactEmail(tempPolicyNo));
            registerAddress.setOfficePhone("");
            registerAddress.setOfficePhoneExt("");
        } else {
            // Phone rows of type "1" are joined by their first element with trailing commas. For
            // example, rows "021" and "022" give "021,022," and the check below trims this to
            // "021,022".
            ArrayList listHomePhone = getDM.getPhone("1", tempPolicyNo);
            String homePhone = "";
            Iterator it = listHomePhone.iterator();
            while (it.hasNext()) {
                String[] str = (String[]) it.next();
                homePhone += str[0] + ",";
            }
            // Guards charAt on an empty string. With no rows the text stays "", and only a final
            // comma is removed.
            if (homePhone.trim().length() > 0) {
                char lastChar = homePhone.charAt(homePhone.length() - 1);
                if (lastChar == ',') {
                    homePhone = homePhone.substring(0, homePhone.length() - 1);
                }
            }

            // Mobile numbers use phone type "3" and are joined the same way.
            ArrayList listMobilePhone = getDM.getPhone("3", tempPolicyNo);
            String mobilePhone = "";
            Iterator itt = listMobilePhone.iterator();
            while (itt.hasNext()) {
                String[] str = (String[]) itt.next();
                mobilePhone += str[0] + ",";
            }
            if (mobilePhone.trim().length() > 0) {
                char lastChar = mobilePhone.charAt(mobilePhone.length() - 1);
                if (lastChar == ',') {
                    mobilePhone = mobilePhone.substring(0, mobilePhone.length() - 1);
                }
            }

            registerAddress.setOfficeName("");
            // Address code "1" drives every fallback field here. The office name and email are
            // left blank because this source is not asked for them.
            registerAddress.setNumber(getDM.getAddressNumber("1", tempPolicyNo));
            registerAddress.setVillage(getDM.getAddressVillage("1", tempPolicyNo));
            registerAddress.setBuiling(getDM.getAddressBuilding("1", tempPolicyNo));
            registerAddress.setMoo(getDM.getAddressMoo("1", tempPolicyNo));
            registerAddress.setSoi(getDM.getAddressSoi("1", tempPolicyNo));
            registerAddress.setRoad(getDM.getAddressRoad("1", tempPolicyNo));
            registerAddress.setDistrict(getDM.getAddressDistrict("1", tempPolicyNo));
            registerAddress.setAmphur(getDM.getAddressAmphur("1", tempPolicyNo));
            registerAddress.setProvince(getDM.getAddressProvince("1", tempPolicyNo));
            registerAddress.setZipCode(getDM.getAddressZipCode("1", tempPolicyNo));
            registerAddress.setHomePhone(homePhone);
            registerAddress.setMobilePhone(mobilePhone);
            registerAddress.setEmail("");
            registerAddress.setOfficePhone("");
            registerAddress.setOfficePhoneExt("");
        }
        result.setRegisterAddress(registerAddress);
    }

    /**
     * Office address: the policy record is used when it has a number and a zip code; otherwise the
     * fields come from the temporary-number source with address code "2".
     */
    private void setIsuzuInsuredOfficeAddress(ApplicationPrintingBean result, String tempPolicyNo, String policyNo, String activePolicyNo) {
        System.out.println("get address office");
        AbsoluteAddressForm address = get.getInsuredOfficeAddressAbsolute(activePolicyNo);
        AddressBean officeAddress = new AddressBean();

        if ((address.getNumber().trim().length() != 0)
                && (address.getZipCode().trim().length() != 0)) {
            officeAddress.setOfficeName(address.getOfficeName());
            officeAddress.setNumber(address.getNumber());
            officeAddress.setVillage(address.getVillage());
            officeAddress.setBuiling(address.getBuiling());
            officeAddress.setMoo(address.getMoo());
            officeAddress.setSoi(address.getSoi());
            officeAddress.setRoad(address.getRoad());
            officeAddress.setDistrict(address.getTumbon());
            officeAddress.setAmphur(address.getAmphur());
            officeAddress.setProvince(address.getProvince());
            officeAddress.setZipCode(address.getZipCode());
            officeAddress.setHomePhone("");
            // As with the register address, these office contact getters receive the temporary
            // number.
            officeAddress.setMobilePhone(get.getAppOfficeMobilePhone(tempPolicyNo));
            officeAddress.setEmail(get.getAppOfficeEmail(tempPolicyNo));
            officeAddress.setOfficePhone(get.getAppOfficePhone(tempPolicyNo));
            officeAddress.setOfficePhoneExt("");
        } else {
            // Only the first type-"2" phone row is used, with element 0 as the number and element
            // 1 as the extension. An empty list leaves both blank.
            ArrayList listPhone = getDM.getPhone("2", tempPolicyNo);

            String officePhone = "";
            String officePhoneExt = "";
            if (listPhone.size() != 0) {
                String[] str = (String[]) listPhone.get(0);
                officePhone = str[0];
                officePhoneExt = str[1];
            }
            // Unlike the other two fallbacks, the office fallback fetches an office name. Its home
            // phone, mobile phone and email stay blank.
            officeAddress.setOfficeName(getDM.getAddressOfficeName("2", tempPolicyNo));
            officeAddress.setNumber(getDM.getAddressNumber("2", tempPolicyNo));
            officeAddress.setVillage(getDM.getAddressVillage("2", tempPolicyNo));
            officeAddress.setBuiling(getDM.getAddressBuilding("2", tempPolicyNo));
            officeAddress.setMoo(getDM.getAddressMoo("2", tempPolicyNo));
            officeAddress.setSoi(getDM.getAddressSoi("2", tempPolicyNo));
            officeAddress.setRoad(getDM.getAddressRoad("2", tempPolicyNo));
            officeAddress.setDistrict(getDM.getAddressDistrict("2", tempPolicyNo));
            officeAddress.setAmphur(getDM.getAddressAmphur("2", tempPolicyNo));
            officeAddress.setProvince(getDM.getAddressProvince("2", tempPolicyNo));
            officeAddress.setZipCode(getDM.getAddressZipCode("2", tempPolicyNo));
            officeAddress.setHomePhone("");
            officeAddress.setMobilePhone("");
            officeAddress.setEmail("");
            officeAddress.setOfficePhone(officePhone);
            officeAddress.setOfficePhoneExt(officePhoneExt);
        }
        result.setOfficeAddress(officeAddress);

    }

    /**
     * Current address: the same policy-record-first rule applies, using the contact-address form,
     * with code "3" for the fallback address fields.
     */
    private void setIsuzuInsuredCurrentAddress(ApplicationPrintingBean result, String tempPolicyNo, String policyNo, String activePolicyNo) {
        AbsoluteAddressForm address = get.getInsuredContactAddressAbsolute(activePolicyNo);
        AddressBean currentAddress = new AddressBean();
        if ((address.getNumber().trim().length() != 0)
                && (address.getZipCode().trim().length() != 0)) {
            currentAddress.setOfficeName(address.getOfficeName());
            currentAddress.setNumber(address.getNumber());
            currentAddress.setVillage(address.getVillage());
            currentAddress.setBuiling(address.getBuiling());
            currentAddress.setMoo(address.getMoo());
            currentAddress.setSoi(address.getSoi());
            currentAddress.setRoad(address.getRoad());
            currentAddress.setDistrict(address.getTumbon());
            currentAddress.setAmphur(address.getAmphur());
            currentAddress.setProvince(address.getProvince());
            currentAddress.setZipCode(address.getZipCode());
            // The current-address phone and email getters are also given the temporary number.
            currentAddress.setHomePhone(get.getAppCurrentHomePhone(tempPolicyNo));
            currentAddress.setMobilePhone(get.getAppCurrentMobilePhone(tempPolicyNo));
            currentAddress.setEmail(get.getAppCurrentEmail(tempPolicyNo));
            currentAddress.setOfficePhone("");
            currentAddress.setOfficePhoneExt("");
        } else {
            // The fallback reuses the same home (type "1") and mobile (type "3") phone lists as
            // the register address, so both addresses can show identical phone text.
            ArrayList listHomePhone = getDM.getPhone("1", tempPolicyNo);
            String homePhone = "";
            Iterator it = listHomePhone.iterator();
            while (it.hasNext()) {
                String[] str = (String[]) it.next();
                homePhone += str[0] + ",";
            }
            if (homePhone.trim().length() > 0) {
                char lastChar = homePhone.charAt(homePhone.length() - 1);
                if (lastChar == ',') {
                    homePhone = homePhone.substring(0, homePhone.length() - 1);
                }
            }

            ArrayList listMobilePhone = getDM.getPhone("3", tempPolicyNo);
            String mobilePhone = "";
            Iterator itt = listMobilePhone.iterator();
            while (itt.hasNext()) {
                String[] str = (String[]) itt.next();
                mobilePhone += str[0] + ",";
            }
            if (mobilePhone.trim().length() > 0) {
                char lastChar = mobilePhone.charAt(mobilePhone.length() - 1);
                if (lastChar == ',') {
                    mobilePhone = mobilePhone.substring(0, mobilePhone.length() - 1);
                }
            }

            currentAddress.setOfficeName("");
            // Only the address fields switch to code "3" here; the phone lists above are not tied
            // to this code.
            currentAddress.setNumber(getDM.getAddressNumber("3", tempPolicyNo));
            currentAddress.setVillage(getDM.getAddressVillage("3", tempPolicyNo));
            currentAddress.setBuiling(getDM.getAddressBuilding("3", tempPolicyNo));
            currentAddress.setMoo(getDM.getAddressMoo("3", tempPolicyNo));
            currentAddress.setSoi(getDM.getAddressSoi("3", tempPolicyNo));
            currentAddress.setRoad(getDM.getAddressRoad("3", tempPolicyNo));
            currentAddress.setDistrict(getDM.getAddressDistrict("3", tempPolicyNo));
            currentAddress.setAmphur(getDM.getAddressAmphur("3", tempPolicyNo));
            currentAddress.setProvince(getDM.getAddressProvince("3", tempPolicyNo));
            currentAddress.setZipCode(getDM.getAddressZipCode("3", tempPolicyNo));
            currentAddress.setHomePhone(homePhone);
            currentAddress.setMobilePhone(mobilePhone);
            currentAddress.setEmail("");
            currentAddress.setOfficePhone("");
            currentAddress.setOfficePhoneExt("");
        }
        // Each of the three address sections is always set, either from the policy record or from
        // the fallback, so none of them is left null by this fill.
        result.setCurrentAddress(currentAddress);
    }

}
