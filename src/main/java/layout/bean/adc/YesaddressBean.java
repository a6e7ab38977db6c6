package layout.bean.adc;

/** A record of yesaddress@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class YesaddressBean {
	private String tempPolicyNo = "";
	private String address1 = "";
	private String address2 = "";
	private String homeAddNo = "";
	private String homeMoo = "";
	private String homePlace = "";
	private String homeAlley = "";
	private String homeRoad = "";
	private String homeTumbon = "";
	private String homeAumphur = "";
	private String homeProvince = "";
	private String homeZipCode = "";
	private String offAddNo = "";
	private String offMoo = "";
	private String offPlace = "";
	private String offAlley = "";
	private String offRoad = "";
	private String offTumbon = "";
	private String offAumphur = "";
	private String offProvince = "";
	private String offZipCode = "";
	private String tel = "";
	private String telOffice = "";
	private String mobile = "";
	private String email = "";

	/** A blank bean. */
	public static YesaddressBean newInstance() {
		return new YesaddressBean();
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}

	public String getAddress1() {
		return address1;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public String getAddress2() {
		return address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public String getHomeAddNo() {
		return homeAddNo;
	}

	public void setHomeAddNo(String homeAddNo) {
		this.homeAddNo = homeAddNo;
	}

	public String getHomeMoo() {
		return homeMoo;
	}

	public void setHomeMoo(String homeMoo) {
		this.homeMoo = homeMoo;
	}

	public String getHomePlace() {
		return homePlace;
	}

	public void setHomePlace(String homePlace) {
		this.homePlace = homePlace;
	}

	public String getHomeAlley() {
		return homeAlley;
	}

	public void setHomeAlley(String homeAlley) {
		this.homeAlley = homeAlley;
	}

	public String getHomeRoad() {
		return homeRoad;
	}

	public void setHomeRoad(String homeRoad) {
		this.homeRoad = homeRoad;
	}

	public String getHomeTumbon() {
		return homeTumbon;
	}

	public void setHomeTumbon(String homeTumbon) {
		this.homeTumbon = homeTumbon;
	}

	public String getHomeAumphur() {
		return homeAumphur;
	}

	public void setHomeAumphur(String homeAumphur) {
		this.homeAumphur = homeAumphur;
	}

	public String getHomeProvince() {
		return homeProvince;
	}

	public void setHomeProvince(String homeProvince) {
		this.homeProvince = homeProvince;
	}

	public String getHomeZipCode() {
		return homeZipCode;
	}

	public void setHomeZipCode(String homeZipCode) {
		this.homeZipCode = homeZipCode;
	}

	public String getOffAddNo() {
		return offAddNo;
	}

	public void setOffAddNo(String offAddNo) {
		this.offAddNo = offAddNo;
	}

	public String getOffMoo() {
		return offMoo;
	}

	public void setOffMoo(String offMoo) {
		this.offMoo = offMoo;
	}

	public String getOffPlace() {
		return offPlace;
	}

	public void setOffPlace(String offPlace) {
		this.offPlace = offPlace;
	}

	public String getOffAlley() {
		return offAlley;
	}

	public void setOffAlley(String offAlley) {
		this.offAlley = offAlley;
	}

	public String getOffRoad() {
		return offRoad;
	}

	public void setOffRoad(String offRoad) {
		this.offRoad = offRoad;
	}

	public String getOffTumbon() {
		return offTumbon;
	}

	public void setOffTumbon(String offTumbon) {
		this.offTumbon = offTumbon;
	}

	public String getOffAumphur() {
		return offAumphur;
	}

	public void setOffAumphur(String offAumphur) {
		this.offAumphur = offAumphur;
	}

	public String getOffProvince() {
		return offProvince;
	}

	public void setOffProvince(String offProvince) {
		this.offProvince = offProvince;
	}

	public String getOffZipCode() {
		return offZipCode;
	}

	public void setOffZipCode(String offZipCode) {
		this.offZipCode = offZipCode;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getTelOffice() {
		return telOffice;
	}

	public void setTelOffice(String telOffice) {
		this.telOffice = telOffice;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
