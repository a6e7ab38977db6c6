/*
 * Lists new outbound calls by walking callmaster on its third key from "0000000" for as long as
 * M.itis accepts the receiverID with '0'. A call is kept when its latest callstatus entry has
 * status1 "1". For each kept call, the helper gathers policy detail from the opened lookup files
 * and inserts the call and its status into its temporary file. The result is returned after every
 * file has been closed.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;

public class RteSearchNewJobBCC extends Mrte {
	public boolean paramOK(Object param) {
		return true;
	}

	public Object result(Object param) throws Exception {
		return searchInBcc();
	}

	FindDetailForCallBCC help;

	public RteSearchNewJobBCC() {
		super();
		help = new FindDetailForCallBCC();
	}

	public Vector[] searchInBcc() throws Exception {
		Mrecord callmaster = CFile.opens("bcc", "callmaster");
		Mrecord callstatus = CFile.opens("bcc", "callstatus");
		// Selects the third key of callmaster, so equal and next below walk in that key's order.
		callmaster.start(3);
		// These lookup files are opened once for the whole scan and handed to each
		// detailTempPolicy call.
		Mrecord nbCbranch = CFile.opens("nbapplication@cbranch");
		Mrecord nbHbranch = CFile.opens("nbapplication@hbranch");
		Mrecord distributorCunderwrite = CFile.opens("distributor@cunderwrite");
		Mrecord ordmast = CFile.opens("mstpolicy", "ordmast");
		Mrecord name = CFile.opens("mstperson", "name");
		Mrecord certMortgage = CFile.opens("cert@mortgage");
		Mrecord nbinsuredCbranch = CFile.opens("nbinsured@cbranch");
		Mrecord nbinsuredHbranch = CFile.opens("nbinsured@hbranch");
		Mrecord bankbranchAdc = CFile.opens("bankbranch@adc");
		Mrecord scperson = CFile.opens("salesco", "scperson");
		Mrecord scbranch = CFile.opens("salesco", "scbranch");
		Mrecord scstruct = CFile.opens("salesco", "scstruct");
		Mrecord scsme = CFile.opens("salesco", "scsme");
		Mrecord bankmovementAdc = CFile.opens("bankmovement@adc");
		try {
		help.createTempFile();
		for (boolean ok = callmaster.equal("0000000"); (ok)
				&& (M.itis(callmaster.get("receiverID"), '0')); ok = callmaster.next()) {
			// position on the latest status record of this call and take it only when its status is "1"
			if (callstatus.equalLess(new StringBuffer().append(callmaster.get("tempPolicyNo"))
					.append(callmaster.get("transDate")).append(callmaster.get("transTime")).append("99999999")
					.append("999999").toString())
					&& (callmaster.get("tempPolicyNo").compareTo(callstatus.get("tempPolicyNo"))) == 0
					&& (callmaster.get("transDate").compareTo(callstatus.get("transDate"))) == 0
					&& (callmaster.get("transTime").compareTo(callstatus.get("transTime"))) == 0
					&& (callstatus.get("status1").compareTo("1") == 0)) {
				// Reached only when the status record found has this call's policy number, date
				// and time, which rules out equalLess stopping on an earlier call's status. The
				// nines at the end of the search key sort above any status date and time of the
				// same width.
				String[] ss = help.detailTempPolicy(callmaster.get("tempPolicyNo"), nbCbranch, nbHbranch,
						distributorCunderwrite, ordmast, name, certMortgage, nbinsuredCbranch, nbinsuredHbranch,
						bankbranchAdc, scperson, scbranch, scstruct, scsme, bankmovementAdc);
				// callmaster and callstatus are passed while they are positioned on this call and
				// its matching status.
				help.insertTemp(callmaster, ss, callstatus);
			}
		}
		} finally {
		nbCbranch.close();
		nbHbranch.close();
		distributorCunderwrite.close();
		ordmast.close();
		name.close();
		certMortgage.close();
		nbinsuredHbranch.close();
		callmaster.close();
		bankbranchAdc.close();
		scperson.close();
		scbranch.close();
		scstruct.close();
		callstatus.close();
		nbinsuredCbranch.close();
		scsme.close();
		bankmovementAdc.close();
		}
		// Runs after finally, so the result is built with every file already closed.
		return help.getResult();
	}
}
