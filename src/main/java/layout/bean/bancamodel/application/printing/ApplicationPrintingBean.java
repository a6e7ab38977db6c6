package layout.bean.bancamodel.application.printing;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Everything printed on an application form: the insured, the plan and premium, the riders, the
 * beneficiaries, the payer, the sales person and the three addresses.
 */
public class ApplicationPrintingBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String soundFlag = "";
	private String planCode = "";
	private String policyNo = "";
	private String tlBranch = "";
	private String preName = "";
	private String firstName = "";
	private String lastName = "";
	private String gender = "";
	private String birthDate = "";
	private String age = "";
	private String race = "";
	private String nationality = "";
	private String religious = "";
	private String citizenID = "";
	private String citizenIDExpiredDate = "";
	private String addressToContract = "";
	private OccupationBean firstOccupation;
	private OccupationBean secondOccupation;
	private String marriageStatus = "";
	private String mode = "";
	private String lifeSum = "";
	private String lifePremium = "";
	private String riderSum = "";
	private String riderPremium = "";
	private ArrayList<RiderBean> riderList;
	private String dueDate = "";
	private String effectiveDate = "";
	private String applicationNo = "";
	private String paymentType = "";
	private String creditNo = "";
	private String planType = "";
	private ArrayList<String> medicalList;
	private String height = "";
	private String weight = "";
	private String channelCode = "";
	private HealthBean health;
	private SalesBean sales;
	private ArrayList<BeneficiaryBean> beneficiaryList;
	private PayerBean payer;
	private String spousePreName = "";
	private String spouseFirstName = "";
	private String spouseLastName = "";
	private String oldPreName = "";
	private String oldFirstName = "";
	private String oldLastName = "";
	private AddressBean registerAddress;
	private AddressBean officeAddress;
	private AddressBean currentAddress;

	public String getSoundFlag() {
		return soundFlag;
	}

	public void setSoundFlag(String soundFlag) {
		this.soundFlag = soundFlag;
	}

	public String getPlanCode() {
		return planCode;
	}

	public void setPlanCode(String planCode) {
		this.planCode = planCode;
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getTlBranch() {
		return tlBranch;
	}

	public void setTlBranch(String tlBranch) {
		this.tlBranch = tlBranch;
	}

	public String getPreName() {
		return preName;
	}

	public void setPreName(String preName) {
		this.preName = preName;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getRace() {
		return race;
	}

	public void setRace(String race) {
		this.race = race;
	}

	public String getNationality() {
		return nationality;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public String getReligious() {
		return religious;
	}

	public void setReligious(String religious) {
		this.religious = religious;
	}

	public String getCitizenID() {
		return citizenID;
	}

	public void setCitizenID(String citizenID) {
		this.citizenID = citizenID;
	}

	public String getCitizenIDExpiredDate() {
		return citizenIDExpiredDate;
	}

	public void setCitizenIDExpiredDate(String citizenIDExpiredDate) {
		this.citizenIDExpiredDate = citizenIDExpiredDate;
	}

	public String getAddressToContract() {
		return addressToContract;
	}

	public void setAddressToContract(String addressToContract) {
		this.addressToContract = addressToContract;
	}

	public OccupationBean getFirstOccupation() {
		return firstOccupation;
	}

	public void setFirstOccupation(OccupationBean firstOccupation) {
		this.firstOccupation = firstOccupation;
	}

	public OccupationBean getSecondOccupation() {
		return secondOccupation;
	}

	public void setSecondOccupation(OccupationBean secondOccupation) {
		this.secondOccupation = secondOccupation;
	}

	public String getMarriageStatus() {
		return marriageStatus;
	}

	public void setMarriageStatus(String marriageStatus) {
		this.marriageStatus = marriageStatus;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getLifeSum() {
		return lifeSum;
	}

	public void setLifeSum(String lifeSum) {
		this.lifeSum = lifeSum;
	}

	public String getLifePremium() {
		return lifePremium;
	}

	public void setLifePremium(String lifePremium) {
		this.lifePremium = lifePremium;
	}

	public String getRiderSum() {
		return riderSum;
	}

	public void setRiderSum(String riderSum) {
		this.riderSum = riderSum;
	}

	public String getRiderPremium() {
		return riderPremium;
	}

	public void setRiderPremium(String riderPremium) {
		this.riderPremium = riderPremium;
	}

	public ArrayList<RiderBean> getRiderList() {
		return riderList;
	}

	public void setRiderList(ArrayList<RiderBean> riderList) {
		this.riderList = riderList;
	}

	public String getDueDate() {
		return dueDate;
	}

	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}

	public String getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public String getApplicationNo() {
		return applicationNo;
	}

	public void setApplicationNo(String applicationNo) {
		this.applicationNo = applicationNo;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public String getCreditNo() {
		return creditNo;
	}

	public void setCreditNo(String creditNo) {
		this.creditNo = creditNo;
	}

	public String getPlanType() {
		return planType;
	}

	public void setPlanType(String planType) {
		this.planType = planType;
	}

	public ArrayList<String> getMedicalList() {
		return medicalList;
	}

	public void setMedicalList(ArrayList<String> medicalList) {
		this.medicalList = medicalList;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public HealthBean getHealth() {
		return health;
	}

	public void setHealth(HealthBean health) {
		this.health = health;
	}

	public SalesBean getSales() {
		return sales;
	}

	public void setSales(SalesBean sales) {
		this.sales = sales;
	}

	public ArrayList<BeneficiaryBean> getBeneficiaryList() {
		return beneficiaryList;
	}

	public void setBeneficiaryList(ArrayList<BeneficiaryBean> beneficiaryList) {
		this.beneficiaryList = beneficiaryList;
	}

	public PayerBean getPayer() {
		return payer;
	}

	public void setPayer(PayerBean payer) {
		this.payer = payer;
	}

	public String getSpousePreName() {
		return spousePreName;
	}

	public void setSpousePreName(String spousePreName) {
		this.spousePreName = spousePreName;
	}

	public String getSpouseFirstName() {
		return spouseFirstName;
	}

	public void setSpouseFirstName(String spouseFirstName) {
		this.spouseFirstName = spouseFirstName;
	}

	public String getSpouseLastName() {
		return spouseLastName;
	}

	public void setSpouseLastName(String spouseLastName) {
		this.spouseLastName = spouseLastName;
	}

	public String getOldPreName() {
		return oldPreName;
	}

	public void setOldPreName(String oldPreName) {
		this.oldPreName = oldPreName;
	}

	public String getOldFirstName() {
		return oldFirstName;
	}

	public void setOldFirstName(String oldFirstName) {
		this.oldFirstName = oldFirstName;
	}

	public String getOldLastName() {
		return oldLastName;
	}

	public void setOldLastName(String oldLastName) {
		this.oldLastName = oldLastName;
	}

	public AddressBean getRegisterAddress() {
		return registerAddress;
	}

	public void setRegisterAddress(AddressBean registerAddress) {
		this.registerAddress = registerAddress;
	}

	public AddressBean getOfficeAddress() {
		return officeAddress;
	}

	public void setOfficeAddress(AddressBean officeAddress) {
		this.officeAddress = officeAddress;
	}

	public AddressBean getCurrentAddress() {
		return currentAddress;
	}

	public void setCurrentAddress(AddressBean currentAddress) {
		this.currentAddress = currentAddress;
	}
}
