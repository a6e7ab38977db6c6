package layout.bean.adc;

/** A record of dmbeneficiaryload@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class DmbeneficiaryloadBean {
	private String lotID = "";
	private String applicationNo = "";
	private String sequence = "";
	private String preName = "";
	private String firstName = "";
	private String lastName = "";
	private String relation = "";
	private String percent = "";
	private String age = "";
	private String idNo = "";

	/** A blank bean. */
	public static DmbeneficiaryloadBean newInstance() {
		return new DmbeneficiaryloadBean();
	}

	public String getLotID() {
		return lotID;
	}

	public void setLotID(String lotID) {
		this.lotID = lotID;
	}

	public String getApplicationNo() {
		return applicationNo;
	}

	public void setApplicationNo(String applicationNo) {
		this.applicationNo = applicationNo;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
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

	public String getRelation() {
		return relation;
	}

	public void setRelation(String relation) {
		this.relation = relation;
	}

	public String getPercent() {
		return percent;
	}

	public void setPercent(String percent) {
		this.percent = percent;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}
}
