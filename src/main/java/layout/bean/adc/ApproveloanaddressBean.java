package layout.bean.adc;

/** A record of approveloanaddress@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class ApproveloanaddressBean {
	private String bankCode = "";
	private String loanID = "";
	private String address1 = "";
	private String address2 = "";
	private String address3 = "";
	private String homeNo = "";
	private String homeRoomNo = "";
	private String homeFloor = "";
	private String homeMooban = "";
	private String homeMoo = "";
	private String homeSoi = "";
	private String homeThanon = "";
	private String homeSubDist = "";
	private String homeDist = "";
	private String homeProvince = "";
	private String homePostcode = "";
	private String homePhone = "";
	private String mobilePhone = "";
	private String officeName = "";
	private String officeaddress1 = "";
	private String officeaddress2 = "";
	private String officeaddress3 = "";
	private String officeNo = "";
	private String officeRoomNo = "";
	private String officeFloor = "";
	private String officeMooban = "";
	private String officeMoo = "";
	private String officeSoi = "";
	private String officeThanon = "";
	private String officeSubDist = "";
	private String officeDist = "";
	private String officeProvince = "";
	private String officePostcode = "";
	private String officePhone = "";

	/** A blank bean. */
	public static ApproveloanaddressBean newInstance() {
		return new ApproveloanaddressBean();
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getLoanID() {
		return loanID;
	}

	public void setLoanID(String loanID) {
		this.loanID = loanID;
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

	public String getAddress3() {
		return address3;
	}

	public void setAddress3(String address3) {
		this.address3 = address3;
	}

	public String getHomeProvince() {
		return homeProvince;
	}

	public void setHomeProvince(String homeProvince) {
		this.homeProvince = homeProvince;
	}

	public String getHomePostcode() {
		return homePostcode;
	}

	public void setHomePostcode(String homePostcode) {
		this.homePostcode = homePostcode;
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

	public String getOfficeName() {
		return officeName;
	}

	public void setOfficeName(String officeName) {
		this.officeName = officeName;
	}

	public String getOfficeaddress1() {
		return officeaddress1;
	}

	public void setOfficeaddress1(String officeaddress1) {
		this.officeaddress1 = officeaddress1;
	}

	public String getOfficeaddress2() {
		return officeaddress2;
	}

	public void setOfficeaddress2(String officeaddress2) {
		this.officeaddress2 = officeaddress2;
	}

	public String getOfficeaddress3() {
		return officeaddress3;
	}

	public void setOfficeaddress3(String officeaddress3) {
		this.officeaddress3 = officeaddress3;
	}

	public String getOfficeProvince() {
		return officeProvince;
	}

	public void setOfficeProvince(String officeProvince) {
		this.officeProvince = officeProvince;
	}

	public String getOfficePostcode() {
		return officePostcode;
	}

	public void setOfficePostcode(String officePostcode) {
		this.officePostcode = officePostcode;
	}

	public String getOfficePhone() {
		return officePhone;
	}

	public void setOfficePhone(String officePhone) {
		this.officePhone = officePhone;
	}

	public String getHomeNo() {
		return homeNo;
	}

	public void setHomeNo(String homeNo) {
		this.homeNo = homeNo;
	}

	public String getHomeRoomNo() {
		return homeRoomNo;
	}

	public void setHomeRoomNo(String homeRoomNo) {
		this.homeRoomNo = homeRoomNo;
	}

	public String getHomeFloor() {
		return homeFloor;
	}

	public void setHomeFloor(String homeFloor) {
		this.homeFloor = homeFloor;
	}

	public String getHomeMooban() {
		return homeMooban;
	}

	public void setHomeMooban(String homeMooban) {
		this.homeMooban = homeMooban;
	}

	public String getHomeMoo() {
		return homeMoo;
	}

	public void setHomeMoo(String homeMoo) {
		this.homeMoo = homeMoo;
	}

	public String getHomeSoi() {
		return homeSoi;
	}

	public void setHomeSoi(String homeSoi) {
		this.homeSoi = homeSoi;
	}

	public String getHomeThanon() {
		return homeThanon;
	}

	public void setHomeThanon(String homeThanon) {
		this.homeThanon = homeThanon;
	}

	public String getHomeSubDist() {
		return homeSubDist;
	}

	public void setHomeSubDist(String homeSubDist) {
		this.homeSubDist = homeSubDist;
	}

	public String getHomeDist() {
		return homeDist;
	}

	public void setHomeDist(String homeDist) {
		this.homeDist = homeDist;
	}

	public String getOfficeNo() {
		return officeNo;
	}

	public void setOfficeNo(String officeNo) {
		this.officeNo = officeNo;
	}

	public String getOfficeRoomNo() {
		return officeRoomNo;
	}

	public void setOfficeRoomNo(String officeRoomNo) {
		this.officeRoomNo = officeRoomNo;
	}

	public String getOfficeFloor() {
		return officeFloor;
	}

	public void setOfficeFloor(String officeFloor) {
		this.officeFloor = officeFloor;
	}

	public String getOfficeMooban() {
		return officeMooban;
	}

	public void setOfficeMooban(String officeMooban) {
		this.officeMooban = officeMooban;
	}

	public String getOfficeMoo() {
		return officeMoo;
	}

	public void setOfficeMoo(String officeMoo) {
		this.officeMoo = officeMoo;
	}

	public String getOfficeSoi() {
		return officeSoi;
	}

	public void setOfficeSoi(String officeSoi) {
		this.officeSoi = officeSoi;
	}

	public String getOfficeThanon() {
		return officeThanon;
	}

	public void setOfficeThanon(String officeThanon) {
		this.officeThanon = officeThanon;
	}

	public String getOfficeSubDist() {
		return officeSubDist;
	}

	public void setOfficeSubDist(String officeSubDist) {
		this.officeSubDist = officeSubDist;
	}

	public String getOfficeDist() {
		return officeDist;
	}

	public void setOfficeDist(String officeDist) {
		this.officeDist = officeDist;
	}
}
