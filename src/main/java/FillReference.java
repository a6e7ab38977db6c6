/*
 * Lists type "R" refunds whose reference leads to a new-business application. A reference of any
 * length but 13 must equal flag plus refuseId of the cancelrefuse record located by equalGreat.
 * That record's temporary policy number must then find an nbapplication record. Each match is
 * collected as refund id, application number and yymm, then printed.
 */
import java.util.Vector;

import manit.Masic;
import manit.Mrecord;

public class FillReference {
	public static void main(String[] args) {
		Mrecord rf = Masic.opens("cancelrefuse@cunderwrite");
		Mrecord nb = Masic.opens("nbapplication@cbranch");
		Mrecord rfd = Masic.opens("refundmain@adc");
		rfd.start(1);
		boolean ok;
		Vector<String> inv = new Vector<String>();
		for(ok = rfd.great("R"); ok && rfd.get("refundType").compareTo("R") == 0; ok = rfd.next()) {
			if(rfd.get("refundReference").length() == 13)
				continue;

			String ref = rfd.get("refundReference");
			System.out.println(ref);
			if(!rf.equalGreat(ref))
				continue;
			if(ref.compareTo(rf.get("flag")+rf.get("refuseId")) != 0)
				continue;
			System.out.println("fc = "+rf.get("tempPolicyNo"));
			if(nb.equal(rf.get("tempPolicyNo")))
				inv.add(rfd.get("refundID")+nb.get("applicationNo")+nb.get("yymm"));
		}
		
		for(int i = 0; i < inv.size(); i++) {
			System.out.println("INV : "+inv.get(i).toString());
		}
	}
}
