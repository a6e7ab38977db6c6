/*
 * Deletes nbapplication records whose tempPolicyNo starts with VI, then blanks tempPolicyNo on
 * billpayment records found from VI on key 3; both loops re-seek from VI on each pass.
 */
import manit.Masic;
import manit.Mrecord;

public class ClearVI {
	public static void main(String []def) {
		Mrecord nbapp = Masic.opens("nbapplication@cbranch");
		
		while(nbapp.great("VI") && nbapp.get("tempPolicyNo").startsWith("VI")) {
			nbapp.delete();
		}
		
		Mrecord bill = Masic.opens("billpayment@adc");
		bill.start(3);
		
		while(bill.great("VI") && bill.get("tempPolicyNo").startsWith("VI")) {
			bill.set("tempPolicyNo","");
			bill.update();
		}
	}
}
