/*
 * Reads single fields from the loaded DM records of a temporary policy number for report output.
 * Every lookup starts from the application record found by the temp number. Its lotID and
 * applicationNo then key the address, phone, beneficiary, payer and payment lookups, made through
 * AdcCenter or SelectDmphoneloadAdc. Each field getter names one column and delegates to a generic
 * get...Field method, which turns a missing record or any caught exception into an empty string
 * after printing the stack trace. The user held by the object is passed to every AdcCenter call.
 */
package rte.bl.adc.report.tlp;

import java.util.ArrayList;

import layout.bean.adc.DmaddressloadBean;
import layout.bean.adc.DmaddressloadRecord;
import layout.bean.adc.DmapplicationloadBean;
import layout.bean.adc.DmapplicationloadRecord;
import layout.bean.adc.DmbeneficiaryloadBean;
import layout.bean.adc.DmbeneficiaryloadRecord;
import layout.bean.adc.DmpayerloadBean;
import layout.bean.adc.DmpayerloadRecord;
import layout.bean.adc.DmpaymentloadBean;
import layout.bean.adc.DmpaymentloadRecord;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.internal.SelectDmphoneloadAdc;

import utility.cfile.XTempList;
import utility.text.RelationshipCode;

public class GetDmData {

	/**
	 * Defaults to the shared UserInfo instance. The constructor taking a UserInfo, or setUserInfo,
	 * replaces it for all later AdcCenter lookups.
	 */
	private UserInfo user = UserInfo.getInstance();
	/**
	 * One AdcCenter per object, reused by every record lookup below.
	 */
	private AdcCenter adcCenter = new AdcCenter();
	
	public static void main(String[] args) {
		
	}

	public GetDmData() {

	}
	
	public GetDmData(UserInfo userInfo) {
		user = userInfo;
	}
	public void setUserInfo(UserInfo userInfo) {
		user = userInfo;
	}

	/**
	 * Returns the named column of the application record found by the temp number. A missing
	 * record or any exception gives "". A null temp number throws from trim before the try block,
	 * so that case is not turned into "".
	 */
	public String getApplicationField(String tempPolicyNo, String field){
		// The query runs only for an exact length after trimming: " 12345678 " qualifies, but
		// "1234567" returns "" without any lookup.
		if (tempPolicyNo.trim().length() == 8){
			try {
				DmapplicationloadBean bean = 
					adcCenter.getDmapplicationloadByTempPolicyNo(user, tempPolicyNo);
				if (bean == null){
					return "";
				}
				DmapplicationloadRecord record = DmapplicationloadRecord.getRecord(bean);
				return record.get(field);
			} catch (Exception e) {
				e.printStackTrace();
				return "";
			}
		}
		return "";
	}
	
	/**
	 * Address type codes for the addrType argument of getAddressField and its wrappers. The phone
	 * codes below reuse the same values but belong to getPhone.
	 */
	public static final String HOME_ADDRESS = "1";
	public static final String OFFICE_ADDRESS = "2";
	public static final String CURRENT_ADDRESS = "3";
	
	/**
	 * Costs three lookups: the application record is read twice, once for lotID and once for
	 * applicationNo, and then the address row of the given type is read. If the temp number fails
	 * the length rule, both keys are "" and the address query still runs with them. No row or any
	 * exception gives "".
	 */
	public String getAddressField(String addrType, String tempPolNo, String field){
		String lotId = getApplicationField(tempPolNo, "lotID");
		String appNo = getApplicationField(tempPolNo, "applicationNo");
		
		try {
			DmaddressloadBean addrBean = adcCenter.getDmaddressloadByAddressType(user, lotId, appNo, addrType);
			if (addrBean == null){
				return "";
			}
			DmaddressloadRecord addrRecord = DmaddressloadRecord.getRecord(addrBean);
			return addrRecord.get(field);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		
	}
	
	/**
	 * Phone type codes for the phoneType argument of getPhone.
	 */
	public static final String HOME_PHONE = "1";
	public static final String OFFICE_PHONE = "2";
	public static final String MOBILE_PHONE = "3";
	public static final String FAX_PHONE = "4";
	
	/**
	 * Collects every matching phone row as a two-element array {phoneNo, extension}, in cursor
	 * order. The query goes through SelectDmphoneloadAdc, which is not given the user field. On an
	 * exception the trace is printed and the pairs added before it are still returned, so the list
	 * may be partial. It is never null.
	 */
	public ArrayList<String[]> getPhone(String phoneType, String tempPolNo){
		String lotId = getApplicationField(tempPolNo, "lotID");
		String appNo = getApplicationField(tempPolNo, "applicationNo");
		XTempList tempDmPhone = null;
		ArrayList<String[]> aListPhone = new ArrayList<String[]>();

		try {
			SelectDmphoneloadAdc selPhone= new SelectDmphoneloadAdc();
			tempDmPhone = selPhone.selectByType(lotId,appNo,phoneType);
			boolean flag = tempDmPhone.first();
			while (flag) {
				aListPhone.add(new String[]{tempDmPhone.get("phoneNo"),tempDmPhone.get("extension")});
				flag = tempDmPhone.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return aListPhone;
	}
	
	/**
	 * True only when a beneficiary row exists for that sequence number. A missing row and any
	 * exception both give false, so a caller cannot tell them apart.
	 */
	public boolean hasBeneficiarySequenceNo(String tempPolNo, String sequenceNo){
		String lotId = getApplicationField(tempPolNo, "lotID");
		String appNo = getApplicationField(tempPolNo, "applicationNo");
		try {
			DmbeneficiaryloadBean beneBean = adcCenter.getDmbeneficiaryloadBySequence(user, lotId, appNo, sequenceNo);
			if (beneBean == null){
				return false;
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Uses the same key path as getAddressField: the application's lotID and applicationNo, then
	 * the beneficiary row chosen by sequenceNo. Every getBeneficiary... wrapper goes through here.
	 */
	public String getBeneficiaryField(String tempPolNo, String sequenceNo, String field){
		String lotId = getApplicationField(tempPolNo, "lotID");
		String appNo = getApplicationField(tempPolNo, "applicationNo");
		try {
			DmbeneficiaryloadBean beneBean = adcCenter.getDmbeneficiaryloadBySequence(user, lotId, appNo, sequenceNo);
			if (beneBean == null){
				return "";
			}
			DmbeneficiaryloadRecord beneRecord = DmbeneficiaryloadRecord.getRecord(beneBean);
			return beneRecord.get(field);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
	/**
	 * Reads the one payer row keyed by lotID and applicationNo. No row or a failure gives "" for
	 * every payer getter.
	 */
	public String getPayerField(String tempPolNo, String field){
		String lotId = getApplicationField(tempPolNo, "lotID");
		String appNo = getApplicationField(tempPolNo, "applicationNo");
		try {
			DmpayerloadBean payerBean = adcCenter.getDmpayerloadByApplicationNo(user, lotId, appNo);
			if (payerBean == null){
				return "";
			}
			DmpayerloadRecord payerRecord = DmpayerloadRecord.getRecord(payerBean);
			return payerRecord.get(field);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
	/**
	 * Reads the payment row keyed by lotID and applicationNo, with the same "" result on absence
	 * or failure as the payer lookup.
	 */
	public String getPaymentField(String tempPolNo, String field){
		String lotId = getApplicationField(tempPolNo, "lotID");
		String appNo = getApplicationField(tempPolNo, "applicationNo");
		try {
			DmpaymentloadBean paymentBean = adcCenter.getDmpaymentloadByApplicationNo(user, lotId, appNo);
			if (paymentBean == null){
				return "";
			}
			DmpaymentloadRecord pamentRecord = DmpaymentloadRecord.getRecord(paymentBean);
			return pamentRecord.get(field);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
	/**
	 * Each of these wrappers names one application column, so every call repeats the application
	 * lookup.
	 */
	public String getRace(String tempPolNo){
		return getApplicationField(tempPolNo, "race");
	}
	public String getReligious(String tempPolNo){
		return getApplicationField(tempPolNo, "religious");
	}
	/**
	 * Returns the value unchanged when its trimmed length is already eight, surrounding spaces
	 * included. Any other length, including "" for a missing record, is passed to M.setlen with 8.
	 */
	public String getCitizenExpiredDate(String tempPolNo){
		String citizenExpiredDate = getApplicationField(tempPolNo, "idExpiryDate");
		if (citizenExpiredDate.trim().length() != 8){
			citizenExpiredDate = M.setlen(citizenExpiredDate, 8);
		}
		return citizenExpiredDate;
	}

	public String getDeliveryAddress(String tempPolNo){
		return getApplicationField(tempPolNo, "addrDelivery");
	}
	/**
	 * Reads the application record's paymentType column. getPaymentType below reads the column of
	 * the same name from the payment record instead.
	 */
	public String getCreditNo(String tempPolNo){
		return getApplicationField(tempPolNo, "paymentType");
	}
	public String getCreditOk(String tempPolNo){
		return getApplicationField(tempPolNo, "creditOk");
	}
	
	public String getOccupation(String tempPolNo){
		return getApplicationField(tempPolNo, "occupation");
	}
	
	public String getJobPosition(String tempPolNo){
		return getApplicationField(tempPolNo, "jobPosition");
	}
	
	public String getWorkType(String tempPolNo){
		return getApplicationField(tempPolNo, "workType");
	}
	
	public String getBusinessType(String tempPolNo){
		return getApplicationField(tempPolNo, "businessType");
	}
	
	public String getIncome(String tempPolNo){
		return getApplicationField(tempPolNo, "income");
	}
	
	public String getOccupation2(String tempPolNo){
		return getApplicationField(tempPolNo, "occupation2");
	}
	
	/**
	 * Reads the application column position2, while the first-job getter above reads jobPosition.
	 */
	public String getJobPosition2(String tempPolNo){
		return getApplicationField(tempPolNo, "position2");
	}
	
	public String getWorkType2(String tempPolNo){
		return getApplicationField(tempPolNo, "workType2");
	}
	
	public String getBusinessType2(String tempPolNo){
		return getApplicationField(tempPolNo, "businessType2");
	}
	
	public String getIncome2(String tempPolNo){
		return getApplicationField(tempPolNo, "income2");
	}
	
	public String getOldPreName(String tempPolNo){
		return getApplicationField(tempPolNo, "oldPreName");
	}
	public String getOldFirstName(String tempPolNo){
		return getApplicationField(tempPolNo, "oldFirstName");
	}
	public String getOldLastName(String tempPolNo){
		return getApplicationField(tempPolNo, "oldLastName");
	}
	public String getMarriageStatus(String tempPolNo){
		return getApplicationField(tempPolNo, "marriageStatus");
	}
	
	public String getPaymentType(String tempPolNo){
		return getPaymentField(tempPolNo, "paymentType");
	}
	
	/**
	 * Payer getters share getPayerField, so each call costs three lookups.
	 */
	public String getPayerPreName(String tempPolNo){
		return getPayerField(tempPolNo, "preName");
	}
	
	public String getPayerFirstName(String tempPolNo){
		return getPayerField(tempPolNo, "firstName");
	}
	public String getPayerLastName(String tempPolNo){
		return getPayerField(tempPolNo, "lastName");
	}
	public String getPayerRelationship(String tempPolNo){
		return getPayerField(tempPolNo, "relationship");
	}
	
	/**
	 * Each getAddress... wrapper takes an addrType such as HOME_ADDRESS and repeats the whole
	 * three-lookup path of getAddressField. Reading all eleven columns of one address therefore
	 * runs 33 lookups.
	 */
	public String getAddressOfficeName(String addrType, String tempPolNo){
		return getAddressField(addrType, tempPolNo, "place");
	}
	
	public String getAddressNumber(String addrType, String tempPolNo){
		return getAddressField(addrType, tempPolNo, "number");
	}
	public String getAddressVillage(String addrType, String tempPolNo){
		return getAddressField(addrType, tempPolNo, "village");
	}
	public String getAddressBuilding(String addrType, String tempPolNo){
		return getAddressField(addrType, tempPolNo, "building");
	}
	public String getAddressMoo(String addrType, String tempPolNo){
		return getAddressField(addrType, tempPolNo, "moo");
	}
	public String getAddressSoi(String addrType, String tempPolNo){
		return getAddressField(addrType, tempPolNo, "soi");
	}
	public String getAddressRoad(String addrType, String tempPolNo){
		return getAddressField(addrType, tempPolNo, "road");
	}
	public String getAddressDistrict(String addrType, String tempPolNo){
		return getAddressField(addrType, tempPolNo, "district");
	}
	public String getAddressAmphur(String addrType, String tempPolNo){
		return getAddressField(addrType, tempPolNo, "amphur");
	}
	public String getAddressProvince(String addrType, String tempPolNo){
		return getAddressField(addrType, tempPolNo, "province");
	}
	public String getAddressZipCode(String addrType, String tempPolNo){
		return getAddressField(addrType, tempPolNo, "zipCode");
	}
	
	/**
	 * Beneficiary getters each repeat the three lookups of getBeneficiaryField, with sequenceNo
	 * choosing the row.
	 */
	public String getBeneficiaryPreName(String tempPolNo, String sequenceNo){
		return getBeneficiaryField(tempPolNo, sequenceNo, "preName");
	}
	
	public String getBeneficiaryFirstName(String tempPolNo, String sequenceNo){
		return getBeneficiaryField(tempPolNo, sequenceNo, "firstName");
	}
	public String getBeneficiaryLastName(String tempPolNo, String sequenceNo){
		return getBeneficiaryField(tempPolNo, sequenceNo, "lastName");
	}
	public String getBeneficiaryAge(String tempPolNo, String sequenceNo){
		return getBeneficiaryField(tempPolNo, sequenceNo, "age");
	}
	/**
	 * The stored relationshipCode is mapped to a name by RelationshipCode.getRelationshipName.
	 * When no row exists, the empty string is what gets mapped.
	 */
	public String getBeneficiaryRelation(String tempPolNo, String sequenceNo){
		String relationCode = getBeneficiaryField(tempPolNo, sequenceNo, "relationshipCode");
		return RelationshipCode.getRelationshipName(relationCode);
	}
	/**
	 * Only values accepted by M.numeric are rewritten, through M.multiply with factor "1" and 2 as
	 * the third argument. Any other value is returned exactly as read.
	 */
	public String getBeneficiaryPercent(String tempPolNo, String sequenceNo){
		String percent = getBeneficiaryField(tempPolNo, sequenceNo, "percentShare");
		if (M.numeric(percent)){
			percent = M.multiply(percent,"1",2);
		}
		return percent;
	}
	public String getBeneficiaryPlace(String tempPolNo, String sequenceNo){
		return getBeneficiaryField(tempPolNo, sequenceNo, "place");
	}
	public String getBeneficiaryNumber(String tempPolNo, String sequenceNo){
		return getBeneficiaryField(tempPolNo, sequenceNo, "number");
	}
	public String getBeneficiaryMoo(String tempPolNo, String sequenceNo){
		return getBeneficiaryField(tempPolNo, sequenceNo, "moo");
	}
	public String getBeneficiaryVillage(String tempPolNo, String sequenceNo){
		return getBeneficiaryField(tempPolNo, sequenceNo, "village");
	}
	public String getBeneficiaryBuilding(String tempPolNo, String sequenceNo){
		return getBeneficiaryField(tempPolNo, sequenceNo, "building");
	}
	public String getBeneficiaryFloor(String tempPolNo, String sequenceNo){
		return getBeneficiaryField(tempPolNo, sequenceNo, "floor");
	}
	public String getBeneficiaryRoom(String tempPolNo, String sequenceNo){
		return getBeneficiaryField(tempPolNo, sequenceNo, "room");
	}
	public String getBeneficiarySoi(String tempPolNo, String sequenceNo){
		return getBeneficiaryField(tempPolNo, sequenceNo, "soi");
	}
	public String getBeneficiaryRoad(String tempPolNo, String sequenceNo){
		return getBeneficiaryField(tempPolNo, sequenceNo, "road");
	}
	public String getBeneficiaryDistrict(String tempPolNo, String sequenceNo){
		return getBeneficiaryField(tempPolNo, sequenceNo, "district");
	}
	public String getBeneficiaryAmphur(String tempPolNo, String sequenceNo){
		return getBeneficiaryField(tempPolNo, sequenceNo, "amphur");
	}
	public String getBeneficiaryProvince(String tempPolNo, String sequenceNo){
		return getBeneficiaryField(tempPolNo, sequenceNo, "province");
	}
	public String getBeneficiaryZipCode(String tempPolNo, String sequenceNo){
		return getBeneficiaryField(tempPolNo, sequenceNo, "zipCode");
	}

	/**
	 * These contact columns come back as single strings from the beneficiary row, separate from
	 * the multi-row phone lookup of getPhone.
	 */
	public String getBeneficiaryEmail(String tempPolNo, String sequenceNo){
		return getBeneficiaryField(tempPolNo, sequenceNo, "email");
	}
	public String getBeneficiaryMobilePhone(String tempPolNo, String sequenceNo){
		return getBeneficiaryField(tempPolNo, sequenceNo, "mobilephone");
	}
	public String getBeneficiaryHomePhone(String tempPolNo, String sequenceNo){
		return getBeneficiaryField(tempPolNo, sequenceNo, "homephone");
	}
	public String getBeneficiaryOfficePhone(String tempPolNo, String sequenceNo){
		return getBeneficiaryField(tempPolNo, sequenceNo, "officephone");
	}

}
