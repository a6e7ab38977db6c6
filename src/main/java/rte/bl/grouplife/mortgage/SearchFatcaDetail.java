package rte.bl.grouplife.mortgage;

import manit.Mrecord;
import utility.cfile.CFile;

/**
 * {policyNo, appNo, idNo}: the insured's latest FATCA answer for the MRTA certificates
 * (fatca_mrta@amlo, key 1 idNo + receiveDate), as {answer, receiveDate}.
 */
public class SearchFatcaDetail extends MortgageTask {

	protected int args() {
		return 3;
	}

	public Object result(Object param) throws Exception {
		String idNo = ((String[]) param)[2];
		Mrecord f = CFile.opens("amlo", "fatca_mrta");
		f.start(1);
		Object[] last = null;
		for (boolean b = f.equal(idNo); b && f.get("idNo").trim().equals(idNo.trim()); b = f.next())
			last = new Object[] { f.get("answer"), f.get("receiveDate") };
		if (last == null)
			exit("Not Found fatca " + idNo);
		return last;
	}
}
