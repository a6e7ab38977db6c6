import manit.Masic;
import manit.Mrecord;

public class ClearR4 {
	public static void main(String []arg) {
		// arg[0] supplies the suffix of the banktrans file name and is required.
		String dat = arg[0];
		Mrecord m = Masic.opens("banktrans"+dat+"@adc");
		
		boolean have = m.first();
		while(have) {
			// R4 rows are deleted. Among the rest, only "I" rows are reset to "A".
			if(m.get("transCode").compareTo("R4") == 0) {
				m.delete();
			}else if(m.get("activeRecord").compareTo("I") == 0) {
				m.set("activeRecord","A");
				m.update();
			}
			
			have = m.next();
		}
		
	}
}
