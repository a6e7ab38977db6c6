import java.util.Vector;

import layout.receipt.Rorctrl;

import manit.Masic;
import manit.Mrecord;
import manit.rte.Result;

import utility.rteutility.PublicRte;

public class AddPremium {
	public static void main (String [] args) {
		 // For every refund of type "C", one refundSource row is added per receipt found for its
		 // reference.
		 Mrecord fmast = Masic.opens("refundmain@adc");
		 Mrecord fref = Masic.opens("refundSource@adc");
		 boolean bmas = fmast.first();
		 while (bmas) {
		 	if (fmast.get("refundType").compareTo("C") == 0) {
		 		searchSource(fref,fmast.get("refundID"),fmast.get("refundReference"));
		 	}
		 	bmas = fmast.next();
		 }
	}
	
	public static void searchSource(Mrecord fref,String refundid,String policyno) {
		// Only 9-character references are searched. They are split into the first character and
		// the remaining eight.
		if (policyno.length() != 9)
			return;
		Result res = PublicRte.getResult("searchreceipt",
		  	"rte.search.receipt.SearchByPolicy",new String [] 
		  		{policyno.substring(0,1),policyno.substring(1,9),"PBE",""});
  	if (res.status() != 0)
			return ;
		Vector ans = (Vector)res.value();
		// The first two result elements are skipped. From index 2 each one is a Rorctrl byte
		// image.
		for (int i=2; i < ans.size(); i++) {
			Rorctrl rorc = null;
			rorc = new Rorctrl();
			rorc.putBytes((byte[])ans.get(i));
			fref.set("refundID",refundid);
			fref.set("transType","R");
			fref.set("transID",rorc.get("rpNo"));
			fref.insert();
		} // for		
	}
}
