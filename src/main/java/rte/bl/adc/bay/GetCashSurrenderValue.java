/*
 * Computes a policy's cash value as a decimal string: it starts from "0.00" and adds or subtracts
 * amounts that the remote search service returns for that policy. The policy-number constructor
 * loads the policy record itself, runs getData and prints the total. The record constructor only
 * stores the given record, so its caller must call getData afterwards. getData first overwrites
 * the record's first status and status date with the result of Service.currentStatus, then uses
 * that date to build the service request.
 */
package rte.bl.adc.bay;

import java.util.Vector;

import layout.service.Rlnrtrnyyyymmdd;
import layout.service.Rsrtranyyyymmdd;
import layout.service.Rsvdepmyyyymmdd;
import layout.service.Rsvdpyyyymmdd;

import manit.M;
import manit.Mrecord;
import manit.Record;
import manit.rte.Result;

import utility.cfile.CFile;
import utility.rteutility.PublicRte;
import utility.service.Service;
import utility.support.AccDateInfo;

class GetCashSurrenderValue {
	String policyNo = "";
	/**
	 * Policy record that getData reads and rewrites; the second constructor stores the caller's
	 * record object, so the status update in getData changes that object too.
	 */
	Record ordFile=null;
	GetCashSurrenderValue(String policyNo) throws Exception{
		this.policyNo=policyNo;

		Mrecord polFile = CFile.opens("mstpolicy", "ordmast");
		
		// A missing policy makes the constructor throw, so no instance is built without a matched
		// record.
		if (polFile.equal(policyNo))
			ordFile = polFile.copy();
		else {
			throw new Exception("ordmast not found " + policyNo);
		}
		String cash=getData();
		System.out.println("cash "+cash);
	}
	GetCashSurrenderValue(String policyNo,Record ordrecord) throws Exception{
		this.policyNo=policyNo;
		ordFile=ordrecord;
	}
    String getData() throws Exception{
        //check ac date
		String[] status = Service.currentStatus(ordFile.get("policyNo"),ordFile.get("policyStatus1"),ordFile.get("policyStatusDate1"),ordFile.get("policyStatus2"),ordFile.get("policyStatusDate2"),ordFile.get("dueDate"));
		ordFile.set("policyStatus1", status[0]);
		ordFile.set("policyStatusDate1",status[1]);

		System.out.println("policyStatusDate1 = "+ordFile.get("policyStatusDate1"));

		String check = AccDateInfo.checkAccDate(ordFile.get("policyStatusDate1"));
        System.out.println("check = "+check);
		String srvName = "rte.search.service.surender.SearchCSurTranAll";
		// The request uses the policyNo field, while the status lookup above uses the record's own
		// policyNo; with the record constructor these two can differ.
		Result clientResult = PublicRte.getClientResult("searchservice", srvName,
		new String[] {"O",policyNo,check,"A","00000000"});

		System.out.println("after"+srvName+ "policyNo="+ordFile.get("policyNo") + " result=" + clientResult.status());
		// Any nonzero status gives "0.00" instead of an exception.
		if (clientResult.status() != 0)
			return "0.00";

		System.out.println("Val = " + clientResult.value());
		Vector[] resultVector = (Vector[])clientResult.value();
		String cash="0.00";
		Rsrtranyyyymmdd surTransRecord = new Rsrtranyyyymmdd();
		// Slot 0 holds one surrender record, and slots 1 to 3, 6 and 7 are each read through
		// elementAt(0) below; for example, surAmount 1000.00 and premiumInterest 50.00 give
		// 1050.00.
		surTransRecord.setRecord((byte[])(((Vector) resultVector[0].elementAt(0)).elementAt(0)));
		cash=M.addnum(M.addnum(cash, surTransRecord.get("surAmount")), surTransRecord.get("premiumInterest"));

		Vector temp = (Vector) resultVector[1].elementAt(0);
		if (!temp.isEmpty()) {
			// add deposit transactions
			Rsvdpyyyymmdd surDpTran = new Rsvdpyyyymmdd();
			for (int i = 0; i < temp.size(); i++) {
				surDpTran.setRecord((byte[])(temp.elementAt(i)));
				cash=M.addnum(M.addnum(cash,surDpTran.get("amount")), surDpTran.get("interest"));
			}
		}
		temp = (Vector) resultVector[2].elementAt(0);
		if (!temp.isEmpty()) {
			// apply loan transaction
			Rlnrtrnyyyymmdd LnPayementTran = new Rlnrtrnyyyymmdd();
			LnPayementTran.setRecord((byte[])(temp.elementAt(0)));
			// Only the first loan record is applied: continuing the example, 1050.00 with
			// loanAmount 300.00 and interest 20.00 becomes 770.00.
			cash=M.addnum(M.subnum(cash,LnPayementTran.get("loanAmount")), LnPayementTran.get("interest"));
		}
		temp = (Vector) resultVector[3].elementAt(0);
		if (!temp.isEmpty()) {
			// apply deposit premium transactions
			Rsvdepmyyyymmdd surDpTaran = new Rsvdepmyyyymmdd();
			for (int i = 0; i < temp.size(); i++) {
				surDpTaran.setRecord((byte[])(temp.elementAt(i)));
				cash=M.addnum(M.subnum(cash,surDpTaran.get("totalPremium")), surDpTaran.get("premiumInterest"));
			}
		}
		// add the two amounts of the deposit totals
		String[] deposittran = (String[])resultVector[6].elementAt(0);
		cash=M.addnum(M.addnum(cash, deposittran[0]), deposittran[1]);
		// add the two amounts of the additional premium totals
		String[] premsurderTran = (String[])resultVector[7].elementAt(0);
		cash=M.addnum(M.addnum(cash, premsurderTran[0]), premsurderTran[1]);
		return cash;
	}
 	public static void main(String[] args){
		try{
			new GetCashSurrenderValue(args[0]);
		}
		catch (Exception e){
			System.out.println("Error"+e.getMessage());
		}
	}
}
