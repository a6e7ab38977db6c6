package layout.bean.cunderwrite;

/**
 * A record of employee@cunderwrite as a bean: one String property a field (layout in
 * masic/cunderwrite.schema). The field class is the property jclass (getClass is Object's).
 */
public class EmployeeBean {
	private String employeeNo = "";
	private String nameID = "";
	private String preName = "";
	private String firstName = "";
	private String lastName = "";
	private String sex = "";
	private String dateOfBirth = "";
	private String dateOfWork = "";
	private String section = "";
	private String position = "";
	private String level = "";
	private String jclass = "";
	private String quota = "";
	private String reserve = "";
	private String unused = "";
	private String sumInControl = "";
	private String extendedNo = "";
	private String telephoneNo = "";
	private String education = "";
	private String studyPlace = "";
	private String address1 = "";
	private String address2 = "";

	/** A blank bean. */
	public static EmployeeBean newInstance() {
		return new EmployeeBean();
	}

	public String getEmployeeNo() {
		return employeeNo;
	}

	public void setEmployeeNo(String employeeNo) {
		this.employeeNo = employeeNo;
	}

	public String getNameID() {
		return nameID;
	}

	public void setNameID(String nameID) {
		this.nameID = nameID;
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

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getDateOfBirth() {
		return dateOfBirth;
	}

	public void setDateOfBirth(String dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	public String getDateOfWork() {
		return dateOfWork;
	}

	public void setDateOfWork(String dateOfWork) {
		this.dateOfWork = dateOfWork;
	}

	public String getSection() {
		return section;
	}

	public void setSection(String section) {
		this.section = section;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getJclass() {
		return jclass;
	}

	public void setJclass(String jclass) {
		this.jclass = jclass;
	}

	public String getQuota() {
		return quota;
	}

	public void setQuota(String quota) {
		this.quota = quota;
	}

	public String getReserve() {
		return reserve;
	}

	public void setReserve(String reserve) {
		this.reserve = reserve;
	}

	public String getUnused() {
		return unused;
	}

	public void setUnused(String unused) {
		this.unused = unused;
	}

	public String getSumInControl() {
		return sumInControl;
	}

	public void setSumInControl(String sumInControl) {
		this.sumInControl = sumInControl;
	}

	public String getExtendedNo() {
		return extendedNo;
	}

	public void setExtendedNo(String extendedNo) {
		this.extendedNo = extendedNo;
	}

	public String getTelephoneNo() {
		return telephoneNo;
	}

	public void setTelephoneNo(String telephoneNo) {
		this.telephoneNo = telephoneNo;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getStudyPlace() {
		return studyPlace;
	}

	public void setStudyPlace(String studyPlace) {
		this.studyPlace = studyPlace;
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
}
