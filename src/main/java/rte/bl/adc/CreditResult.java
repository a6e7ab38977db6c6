/*
 * Records a credit result for one application. It writes a remark and receive date into the
 * matching cunderwrite job row and removes the matching creditqueue entry. For status Y under
 * application number 7777 it also posts a PAY movement and calls BankApp.moveFrom7777.
 */
package rte.bl.adc;

import manit.M;
import manit.Mrecord;

import rte.CheckParam;
import rte.Mrte;

import utility.cfile.CFile;
import utility.support.DateInfo;

public class CreditResult extends Mrte {

	@Override
	public boolean paramOK(Object param) {
		return CheckParam.checkStringArray(param, 0);
	}

	@Override
	public Object result(Object param) throws Exception {
		// The array needs at least seven entries, read by position: bank code, application number,
		// temp application number, cTemp, cNo, remark date and status.
		String[] s = (String[]) param;
		System.out.println("cdres 1");
		String bankCode = s[0], applicationNo = s[1];
		System.out.println("cdres 2");
		String applicationNoTEMP = s[2], cTemp = s[3];
		System.out.println("cdres 3");
		String cNo = s[4], remarkDate = s[5];
		System.out.println("cdres 4");
		String status = s[6];
		System.out.println("cdres 5");
		// Status Y picks the first text and any other value picks the second; the remark is that
		// text, then "/", then remarkDate.
		String remarkS = status.compareTo("Y") == 0
				? M.stou("\u00aa\u00d3\u00c3\u00d0\u00e0\u00c3\u00d5\u00c2\u00ba\u00c3\u00e9\u00cd\u00c2\u00e1\u00c5\u00e9\u00c7")
				: M.stou("\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1");
		System.out.println("cdres 6");
		String remark = remarkS + "/" + remarkDate;
		System.out.println("cdres 7");
		Mrecord cQueue = CFile.opens("adc", "creditqueue");
		Mrecord cUnderwrite = CFile.opens("cunderwrite", "job" + applicationNo);
		// The job row is keyed by applicationNoTEMP followed by cNo; when it is absent nothing is
		// updated, and the queue entry is still deleted.
		if (cUnderwrite.equal(applicationNoTEMP + cNo)) {
			cUnderwrite.set("psReceiveDate", DateInfo.sysDate());
			cUnderwrite.set("remark", remark);
			cUnderwrite.update(); 
		}
		
		if(cQueue.equal(applicationNo + applicationNoTEMP)){
			cQueue.delete();
		}
		System.out.println("STATUS = " + status + " " + applicationNo);

		if (status.compareTo("Y") == 0 && applicationNo.compareTo("7777") == 0) {
			BankApp.updateMovement(bankCode, cTemp, DateInfo.sysDate(), "", "", BankApp.PAY);
			System.out.println("MOVE FROM 7777");
			BankApp.moveFrom7777(applicationNoTEMP, DateInfo.sysDate());
		}

		// Returns true whenever no exception is raised, whatever rows were found.
		return true;

	}

}
