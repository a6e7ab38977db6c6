/*
 * Runs a manual pass that fetches an assignment for the two command-line arguments with OB and 05
 * and prints it. It then passes a Vector holding a twelve-entry value array and a two-entry detail
 * array to RteSaveRequestBCC3.result.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

public class ZRun {
	public static void main(String[] arg) {
		new ZRun(arg[0], arg[1]);
	}
	
	ZRun(String b,String u) {
		try {
			String s = new RteAssignWorkManager().getAssign(b, u,"OB","05");
			System.out.println("========================================");
			System.out.println("s --> "+s);
			RteSaveRequestBCC3 a = new RteSaveRequestBCC3();
			Vector v = new Vector();
			v.add(new String[]{
				"X39917279"
				,"00000000"
				,"000000"
				,"00000000"
				,"0000000"
				,"4"
				,"1000000"
				,"10000000"
				,"1"
				,""
				,"9002843"
				,"OB"
			});
			v.add(new String[]{"detail1","detail2"});
			a.result(v);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
