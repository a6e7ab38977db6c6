package utility.address;

/** An address split into its parts, each a plain field (no labels). */
public class AbsoluteAddressForm {

    private String officeName = "", number = "", village = "", builing = "", moo = "", trok = "",
            soi = "", road = "", tumbon = "", amphur = "", province = "", zipCode = "",
            homePhone = "", mobilePhone = "", officePhone = "", officePhoneExt = "", email = "";

    public String getOfficeName() { return officeName; }
    public void setOfficeName(String s) { officeName = s; }
    public String getNumber() { return number; }
    public void setNumber(String s) { number = s; }
    public String getVillage() { return village; }
    public void setVillage(String s) { village = s; }
    public String getBuiling() { return builing; }
    public void setBuiling(String s) { builing = s; }
    public String getMoo() { return moo; }
    public void setMoo(String s) { moo = s; }
    public String getTrok() { return trok; }
    public void setTrok(String s) { trok = s; }
    public String getSoi() { return soi; }
    public void setSoi(String s) { soi = s; }
    public String getRoad() { return road; }
    public void setRoad(String s) { road = s; }
    public String getTumbon() { return tumbon; }
    /** The tambon (district) name. */
    public void setDistrict(String s) { tumbon = s; }
    public String getAmphur() { return amphur; }
    public void setAmphur(String s) { amphur = s; }
    public String getProvince() { return province; }
    public void setProvince(String s) { province = s; }
    public String getZipCode() { return zipCode; }
    public void setZipCode(String s) { zipCode = s; }
    public String getHomePhone() { return homePhone; }
    public void setHomePhone(String s) { homePhone = s; }
    public String getMobilePhone() { return mobilePhone; }
    public void setMobilePhone(String s) { mobilePhone = s; }
    public String getOfficePhone() { return officePhone; }
    public void setOfficePhone(String s) { officePhone = s; }
    public String getOfficePhoneExt() { return officePhoneExt; }
    public void setOfficePhoneExt(String s) { officePhoneExt = s; }
    public String getEmail() { return email; }
    public void setEmail(String s) { email = s; }
}
