/*
 * Holds one report row as seventeen string fields, filled through the all-argument constructor.
 * toStringArr turns a record into the sixteen cells of an output row, in field declaration order,
 * and leaves out personType. compareTo orders records by personType, then viaAdr, then remark,
 * then policyMailOut, so sorting a list groups rows by personType and then viaAdr.
 */
package rte.bl.adc.bcc;

public class DataWriteCFCCIMB implements Comparable<DataWriteCFCCIMB> {
	private String leadReceive;
	private String policyMailOut;
	private String mobilePhone;
	private String homePhone;
	private String policyNo;
	private String cusName;
	private String age;
	private String branchName;
	private String planCode;
	private String totalPrem;
	private String sumAssure;
	private String effectiveDate;
	private String address;
	private String payer;
	private String remark;
	private String viaAdr;
	private String personType;

	/**
	 * Cell order matches field declaration order, so any column layout that reads this array
	 * depends on it; personType only takes part in ordering and is never an output cell.
	 */
	public String[] toStringArr()
	{
		String[] s = { leadReceive, policyMailOut, mobilePhone, homePhone, policyNo, cusName, age,
				branchName, planCode, totalPrem, sumAssure, effectiveDate, address, payer, remark, viaAdr };
		return s;
	}

	@Override
	public String toString() {
		return "DataWriteCFCCIMB [leadReceive=" + leadReceive + ", policyMailOut=" + policyMailOut + ", mobilePhone=" + mobilePhone + ", homePhone=" + homePhone + ", policyNo=" + policyNo + ", cusName=" + cusName + ", age="
				+ age + ", branchName=" + branchName + ", planCode=" + planCode + ", totalPrem=" + totalPrem + ", sumAssure=" + sumAssure + ", effectiveDate=" + effectiveDate + ", address=" + address + ", payer=" + payer
				+ ", remark=" + remark + ", viaAdr=" + viaAdr + ", personType=" + personType + "]";
	}

	public DataWriteCFCCIMB()
	{
	}
	public DataWriteCFCCIMB(String leadReceive, String policyMailOut, String mobilePhone, String homePhone, String policyNo, String cusName, String age, String branchName,
			String planCode, String totalPrem, String sumAssure, String effectiveDate, String address, String payer, String remark, String viaAdr, String personType) {
		super();
		this.leadReceive = leadReceive;
		this.policyMailOut = policyMailOut;
		this.mobilePhone = mobilePhone;
		this.homePhone = homePhone;
		this.policyNo = policyNo;
		this.cusName = cusName;
		this.age = age;
		this.branchName = branchName;
		this.planCode = planCode;
		this.totalPrem = totalPrem;
		this.sumAssure = sumAssure;
		this.effectiveDate = effectiveDate;
		this.address = address;
		this.payer = payer;
		this.remark = remark;		
		this.viaAdr = viaAdr;
		this.personType = personType;

	}

	public static void main(String[] args) {
		DataWriteCFCCIMB dataWrite = new DataWriteCFCCIMB();
	}

	@Override
	public int compareTo(DataWriteCFCCIMB o) {
		if(personType.compareTo(o.personType)!=0)
			return personType.compareTo(o.personType);
		if(viaAdr.compareTo(o.viaAdr)!=0)
			return viaAdr.compareTo(o.viaAdr);
		if(remark.compareTo(o.remark)!=0)
			return remark.compareTo(o.remark);
		return policyMailOut.compareTo(o.policyMailOut);
	}

}
