/*
 * Scans every refund record and blanks refDocNo wherever it holds only zeros, updating the record
 * in place.
 */
import manit.M;
import manit.Masic;
import manit.Mrecord;

public class ClearDocNo {
	public static void main(String []arg) {
		Mrecord refund = Masic.opens("refund@adc");
		
		for(boolean have = refund.first();have;have = refund.next()) {
			if(M.itis(refund.get("refDocNo"),'0')) {
				refund.set("refDocNo","");
				refund.update();
			}
		}
	}
}
