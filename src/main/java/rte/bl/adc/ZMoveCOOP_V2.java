/*
 * Walks the bank movement records for the BankAssure.COOP2 bank code. For each one whose
 * application has plan code PL05 and a matching underwriting application, it overwrites the sale
 * name and agent on that application and saves it.
 */
package rte.bl.adc;

import java.util.Vector;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

public class ZMoveCOOP_V2{


public static void main(String[] args) {
	try{
		new ZMoveCOOP_V2(args[0]);
	}catch(Exception ex){
		ex.printStackTrace();
	}
}

ZMoveCOOP_V2(String args) throws Exception{
	Vector sql = new Vector();
	
	Mrecord bmove = CFile.opens("bankmovement@adc");
	Mrecord nbapp = CFile.opens("nbapplication@cbranch");
	Mrecord app = CFile.opens("appln7777@cunderwrite");
	// equalGreat positions at the first key not below the bank code, and the loop ends once
	// bankCode changes, so only that bank's movements are visited.
	for(boolean ret = bmove.equalGreat(BankAssure.COOP2);
		ret && bmove.get("bankCode").compareTo(BankAssure.COOP2)==0;ret=bmove.next()){
		//check nbapp
		if(nbapp.equal(bmove.get("tempPolicyNo"))&&nbapp.get("planCode").trim().compareTo("PL05")==0&&app.equal(nbapp.get("applicationNo"))){
			app.set("saleName", M.stou("\u00ca\u00cb\u00a1\u00c3\u00b3\u00ecIRPC"));//0xca 0xcb 0xA1 0xC3 0xB3 0xEC IRPC
			app.set("agent","90800001");
			app.update();
		}
	}
}
}
