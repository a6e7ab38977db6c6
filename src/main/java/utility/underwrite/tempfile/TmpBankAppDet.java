package utility.underwrite.tempfile;

/** The bank's details of an application: sale staff, loan and the bank's contacts. */
public class TmpBankAppDet extends TmpRecord {

	public void defineLayout() {
		field("income", 'T', 12);
		field("docType", 'T', 2);
		field("loanFirstDueDate", 'T', 8);
		field("saleEmp", 'T', 8);
		field("refEmp", 'T', 8);
		field("hpa", 'T', 9);
		field("premiumInput", 'T', 9);
		field("balloonAmount", 'T', 9);
		field("marriageStatus", 'T', 1);
		field("notifyDate", 'T', 8);
		field("productType", 'T', 2);
		field("familyType", 'T', 1);
		field("beFirstName", 'T', 60);
		field("beLastName", 'T', 60);
		field("bePhone", 'T', 20);
		field("rbmFirstName", 'T', 60);
		field("rbmLastName", 'T', 60);
		field("rbmPhone", 'T', 20);
	}
}
