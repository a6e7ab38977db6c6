package layout.bean.bancamodel.application.printing;

import java.io.Serializable;

/**
 * One address of an application as printed: house number and place, district, amphur, province,
 * zip code and the phones and e-mail given with it.
 */
public class AddressBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String officeName = "";
	private String number = "";
	private String village = "";
	private String builing = "";
	private String moo = "";
	private String soi = "";
	private String road = "";
	private String district = "";
	private String amphur = "";
	private String province = "";
	private String zipCode = "";
	private String homePhone = "";
	private String mobilePhone = "";
	private String email = "";
	private String officePhone = "";
	private String officePhoneExt = "";

	public String getOfficeName() {
		return officeName;
	}

	public void setOfficeName(String officeName) {
		this.officeName = officeName;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getVillage() {
		return village;
	}

	public void setVillage(String village) {
		this.village = village;
	}

	public String getBuiling() {
		return builing;
	}

	public void setBuiling(String builing) {
		this.builing = builing;
	}

	public String getMoo() {
		return moo;
	}

	public void setMoo(String moo) {
		this.moo = moo;
	}

	public String getSoi() {
		return soi;
	}

	public void setSoi(String soi) {
		this.soi = soi;
	}

	public String getRoad() {
		return road;
	}

	public void setRoad(String road) {
		this.road = road;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getAmphur() {
		return amphur;
	}

	public void setAmphur(String amphur) {
		this.amphur = amphur;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getHomePhone() {
		return homePhone;
	}

	public void setHomePhone(String homePhone) {
		this.homePhone = homePhone;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getOfficePhone() {
		return officePhone;
	}

	public void setOfficePhone(String officePhone) {
		this.officePhone = officePhone;
	}

	public String getOfficePhoneExt() {
		return officePhoneExt;
	}

	public void setOfficePhoneExt(String officePhoneExt) {
		this.officePhoneExt = officePhoneExt;
	}

	/** The tumbon is the district of a Thai address. */
	public String getTumbon() {
		return district;
	}
}
