/*
 * Sends one fixed SMS text, built around the insured's name, first to the bank's mobile number and
 * then to the insured's. Each send is a remote call to the SendSMS search service. Either send is
 * skipped when M.itis(number,'0') is true.
 */
package rte.bl.adc;

import java.util.Vector;

import manit.M;
import manit.rte.Result;

import rte.Mrte;

import utility.rteutility.PublicRte;

public class CIMBSendSMS extends Mrte {
	/**
	 * Accepts any Vector; its size is not checked here, so a vector with fewer than six elements
	 * fails inside result with an index error.
	 */
	public boolean paramOK(Object obj){
		return (obj instanceof Vector);
	}
	public Object result(Object obj) throws Exception{
		Vector vt = (Vector) obj;
		// Elements 0, 1 and 5 are read but not kept, so each must still be non-null or toString
		// throws.
		vt.get(0).toString();
		vt.get(1).toString();
		String bankMobile = vt.get(2).toString();
		String insuredMobile = vt.get(3).toString();
		String insuredName = vt.get(4).toString();
		vt.get(5).toString();

		String[] param = new String[6];
		param[0] = "";
		param[1] = "UW07";
		param[2] =M.stou( "\u00a1\u00b8. \u00a2\u00cd\u00a7\u00a4\u00d8\u00b3 ")+insuredName+M.stou(" \u00e4\u00b4\u00e9\u00ca\u00e8\u00a7\u00e4\u00bb\u00b5\u00d2\u00c1\u00b7\u00d5\u00e8\u00cd\u00c2\u00d9\u00e8\u00b7\u00d5\u00e8\u00e1\u00a8\u00e9\u00a7\u00e1\u00c5\u00e9\u00c7")  ; 
		param[3] = "804";
		param[4] = "";
		param[5] = M.clears('0',8)  ;

		if (!M.itis(bankMobile,'0')){
			System.out.println("SEND SMS TO BANK "+bankMobile);
			param[0] = bankMobile;
			// A nonzero status is handed to exit with the returned value as its message.
			Result result = PublicRte.getResult("searchcunderwrite","rte.search.sms.SendSMS",param);
			if (result.status() != 0)
				exit(result.value().toString(),result.status());
		}		
		if (!M.itis(insuredMobile,'0')){
			System.out.println("SEND SMS TO INSURED "+insuredMobile);
			// The same param array is reused and only param[0] changes, so the insured receives
			// exactly the text sent to the bank.
			param[0] = insuredMobile;
			Result result = PublicRte.getResult("searchcunderwrite","rte.search.sms.SendSMS",param);
			if (result.status() != 0)
				exit(result.value().toString(),result.status());
		}
		
		return true;
	}

}
