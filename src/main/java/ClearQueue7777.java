/*
 * Scans the whole bankunderwrt file and deletes each record whose inYYMM equals 257777.
 */
import manit.Masic;
import manit.Mrecord;

public class ClearQueue7777 {
	public static void main(String []arg) {
		Mrecord f = Masic.opens("bankunderwrt@adc");
		for(boolean have = f.first();have;have = f.next()) {
			if(f.get("inYYMM").compareTo("257777") == 0) f.delete();
		}
	}
}
