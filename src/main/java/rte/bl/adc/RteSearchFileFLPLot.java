/*
 * Looks up the newest free-look lot for a branch, bank and status. It returns the lot ID and a
 * label made of the file name and the lot's record count. Callers pass three strings, and main
 * runs the same path from command-line arguments.
 */
package rte.bl.adc;

import manit.M;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.internal.SelectFreelooklotAdc;

import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

public class RteSearchFileFLPLot extends MrteUsr {


	public RteSearchFileFLPLot(){

	}
	public boolean paramOK(Object obj) {
		return CheckParam.checkStringArray(obj, 3);//tlbranch,bankCode,status
	}
	String[] getData(String tlbranch, String bankCode, String status)  throws Exception{
		// A blank bank code is replaced by the text before ':' in the branch's first combo item;
		// for example, "AB : name" gives "AB".
		if(bankCode.trim().length()==0){
			String[] bankCodeArray=BankAssure.getComboItem(tlbranch);
			bankCode=bankCodeArray[0].split(":")[0].trim();
		}
		System.out.println("RteSearchFileFLPLot >> "+tlbranch+" "+bankCode+" "+status);
		XTempList lotlogFileX=new SelectFreelooklotAdc().selectByStatus(tlbranch, bankCode,status);
		System.out.println("RteSearchFileFLPLot size = "+lotlogFileX.recordSize());
		// With no matching lots, two empty strings are returned.
		if(lotlogFileX.recordSize()==0)
			return new String[]{"",""};

		// The last record of the status query is taken as the lot, and a second query by its lot
		// ID supplies the count.
		lotlogFileX.last();
		XTempList lotFileX=new SelectFreelooklotAdc().selectByLotID(lotlogFileX.get("lotID"));
		return new String[]{lotlogFileX.get("lotID"),lotlogFileX.get("filename")+M.stou(" จำนวน ")+lotFileX.recordSize()+M.stou(" ราย ")};
	}
	public Object result(Object obj) throws Exception {
		String[] param = (String[]) obj;
		String tlbranch = param[0];
		String bankCode = param[1];
		String status=param[2];
		return getData(tlbranch, bankCode,status);

	}
	/**
	 * Needs at least three arguments; fewer throws ArrayIndexOutOfBoundsException.
	 */
	public static void main(String args[]) throws Exception {
		String[] param = new String[3];
		param[0]=args[0];
		param[1]=args[1];
		param[2]=args[2];

		RteSearchFileFLPLot cla = new RteSearchFileFLPLot();
		Object out = cla.result(param);
		for(int i=0; i<((String[])out).length; i++)
			System.out.println(" >>>> "+((String[])out)[i] );
	}

}
