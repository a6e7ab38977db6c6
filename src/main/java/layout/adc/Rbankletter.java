package layout.adc;

import utility.cfile.CFile;
import utility.cfile.RRecord;

/**
 * The bank side of a letter (RteBankLetter): the bank branch it goes to with its address, the
 * seller and the bank's contacts (BE, BM) for the case, and the plan. It travels as its field
 * values in layout order (toStrings, set(String[])).
 */
public class Rbankletter extends RRecord {

	public void defineLayout() {
		field("bookNo", 'T', 6);
		field("bankCode", 'T', 3);
		field("bankBranchCode", 'T', 5);
		field("bankBranchName", 'T', 60);
		field("addressLine1", 'T', 100);
		field("addressLine2", 'T', 100);
		field("addressLine3", 'T', 100);
		field("saleName", 'T', 60);
		field("managerName", 'T', 60);
		field("nameBE", 'T', 60);
		field("mobileBE", 'T', 20);
		field("nameBM", 'T', 60);
		field("mobileBM", 'T', 20);
		field("tlbranch", 'T', 3);
		field("planCode", 'T', 4);
		field("planCodeCP", 'T', 4);
		field("certNoCP", 'T', 8);
		field("premiumCP", 'T', 13);
	}

	/** The field values in layout order. */
	public String[] toStrings() {
		return CFile.toString(this);
	}
}
