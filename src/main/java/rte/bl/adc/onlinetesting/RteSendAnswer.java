package rte.bl.adc.onlinetesting;

import manit.M;
import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;

/**
 * Saves one attempt of answers for an employee and set, allowing at most two attempts. The
 * parameter is String[]{empID, set, data}. The reply is "success" or "limit".
 */
public class RteSendAnswer extends Mrte {

	public RteSendAnswer() {
		super();
	}

	public boolean paramOK(Object param) {
		return true;
	}

	public Object result(Object param) throws Exception {
		System.out.println("At RteSendAnswer");
		String[] ans = (String[])param;
		return saveAnswer(ans[0],ans[1],ans[2]);
	}
	
	private String saveAnswer(String empID,String set,String data)throws Exception{
		Mrecord answersheet = CFile.opens("answersheet@adc");
		boolean ok = answersheet.equalGreat(empID+set);
		String seq = "0";
		while(ok&answersheet.get("empID").compareTo(empID)==0&&answersheet.get("setNo").compareTo(set)==0){
			seq = answersheet.get("seq");
			ok = answersheet.next();
		}
		// The next attempt is the last seq plus one. With no rows, "0" becomes "1"; after two
		// attempts it becomes "3", which compares above "2", so "limit" is returned and nothing is
		// written.
		seq = M.addnum(seq,"1");
		if(seq.compareTo("2")>0){
			System.out.println("limit:"+seq);
			return "limit";
		}
		// data has the form "questionNo:answer@questionNo:answer". The -1 limit keeps an empty
		// answer after the colon, but an item without a colon has no a[1] and throws.
		String[] ans = data.split("@");
		for(int i=0;i<ans.length;i++){
			String[] a = ans[i].split(":", -1);
			answersheet.set("empID",empID);
			answersheet.set("setNo",set);
			answersheet.set("seq",seq);
			answersheet.set("questionNo",a[0]);
			answersheet.set("answer",a[1]);
			// A failed insert throws with the full key and the store's last error. Rows inserted
			// earlier in this loop stay in place.
			if(!answersheet.insert()){
				throw new Exception("can not insert answer at "+answersheet.name()+"by value:"+
						empID+"|"+set+"|"+seq+"|"+a[0]+"|"+a[1]+" "+"error:"+answersheet.lastError());
			}
		}
		return "success";
	}
}
