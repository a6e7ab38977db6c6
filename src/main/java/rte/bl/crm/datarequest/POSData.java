package rte.bl.crm.datarequest;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/**
 * Selects of the policy-service requests (newservice database) for the call centre: the down-plan
 * and cancel-and-refund requests of a certificate. In these files policyNo holds the plan code and
 * certNo the certificate (or policy) number; see masic/newservice.schema.
 */
public class POSData extends Select {

	public POSData() {
		super("newservice");
	}

	/** The down-plan requests of the certificate, by pay period (the last one is the latest). */
	public XTempList selectDownplanNewserviceByCertNo(String policyNo, String certNo) throws Exception {
		return equal("downplan", 0, "policyNo", policyNo, "certNo", certNo);
	}

	/** The open cancel-and-refund requests of one type ("C", "F" or "R") of the certificate. */
	public XTempList selectCrftempNewserviceByCertNo(String type, String policyNo, String certNo) throws Exception {
		return equal("crftemp", 0, "type", type, "policyNo", policyNo, "certNo", certNo);
	}

	/** The open cancel-and-refund requests of the certificate, whatever their type. */
	public XTempList selectCrftempNewserviceByPolicyNoAndCertNo(String policyNo, String certNo) throws Exception {
		return equal("crftemp", 1, "policyNo", policyNo, "certNo", certNo);
	}

	/** The cancel-and-refund requests of one type of the certificate that are done with. */
	public XTempList selectHiscrftempNewserviceByCertNo(String type, String policyNo, String certNo) throws Exception {
		return equal("hiscrftemp", 0, "type", type, "policyNo", policyNo, "certNo", certNo);
	}
}
