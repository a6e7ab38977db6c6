package rte.bl.service.consumerfinance;

import java.util.Arrays;
import java.util.List;

import manit.M;
import manit.Mrecord;

import rte.bl.underwrite.TempMasicFile;

import utility.cfile.CFile;
import utility.prename.Prename;
import utility.underwrite.BankAssure;

/**
 * The cancel-and-refund requests of a consumer-finance partner for its refund reports.
 */
public class RteConsumerData {

	static final String[] FIELDS = { "policyNo", "certNo", "transactionDate", "creditNo", "preName", "firstName",
			"lastName", "premium", "refundPremium", "type", "effectiveDate", "refundDate", "NR", "cancelCode" };
	static final int[] LENGTHS = { 4, 8, 8, 16, 50, 100, 100, 9, 9, 1, 8, 8, 1, 2 };

	/**
	 * Writes the requests (crftemp@newservice) of a type ("C", "F" or "R") made from startDate to
	 * endDate whose certificate's card (creditmortgage@fnapaybank) is the partner's (the card's
	 * partnerCode is the case owner branch: 774 KTC, 878 and 776 AEON, 775 AYCAP; the partner is
	 * named by a branch or by name, "KTC") and of the billing type ("00" any) to a temp file, one
	 * row a request in the layout of FIELDS: the insured's abbreviated title and names
	 * (cert@mortgage, name@mstperson), the certificate's premium and effective date, the request
	 * date as refund date, "N" for the first period and "R" for a later one. Returns the temp
	 * file's name.
	 */
	public String printReport(String type, String startDate, String endDate, String partner, String billingType)
			throws Exception {
		List<String> partnerCode = partnerCode(partner.trim());
		TempMasicFile out = new TempMasicFile("rptservice", FIELDS, LENGTHS);
		out.buildTemp();
		Mrecord crf = CFile.opens("crftemp@newservice");
		Mrecord card = CFile.opens("creditmortgage@fnapaybank");
		Mrecord cert = CFile.opens("cert@mortgage");
		Mrecord name = CFile.opens("name@mstperson");
		try {
			for (boolean b = crf.equal(type.trim()); b && crf.get("type").equals(type.trim()); b = crf.next()) {
				String date = crf.get("transactionDate");
				if (date.compareTo(startDate) < 0 || date.compareTo(endDate) > 0)
					continue;
				String key = crf.get("policyNo") + crf.get("certNo");
				boolean ours = false;
				for (boolean c = card.equal(key); c && (card.get("policyNo") + card.get("cert")).equals(key) && !ours; c = card.next())
					ours = partnerCode.contains(card.get("partnerCode").trim())
							&& (billingType.trim().equals("00") || card.get("billingType").trim().equals(billingType.trim()));
				if (!ours)
					continue;
				out.set(' ');
				for (String f : new String[] { "policyNo", "certNo", "transactionDate", "creditNo", "type", "cancelCode" })
					out.set(f, crf.get(f));
				out.set("refundPremium", M.addnum(crf.get("refundPremium"), "0", 2));
				out.set("refundDate", crf.get("crfDate"));
				out.set("NR", crf.get("payPeriod").equals("0101") ? "N" : "R");
				out.set("premium", "0.00");
				if (cert.equal(key)) {
					out.set("premium", M.addnum(cert.get("lifePremium"), "0", 2));
					out.set("effectiveDate", cert.get("effectiveDate"));
					if (name.equal(cert.get("nameID"))) {
						out.set("preName", Prename.getAbb(name.get("preName")));
						out.set("firstName", name.get("firstName"));
						out.set("lastName", name.get("lastName"));
					}
				}
				if (!out.insert())
					throw new Exception("cannot write " + out.name() + " (error " + out.lastError() + ")");
			}
		} finally {
			crf.close();
			card.close();
			cert.close();
			name.close();
		}
		return out.name();
	}

	/** The case owner branches of a partner named by a branch or by name, as the refund reports name them. */
	private static List<String> partnerCode(String partner) {
		if (partner.equals("AEON") || partner.equals(BankAssure.TLBRANCH_AEON_POS) || partner.equals(BankAssure.TLBRANCH_AEON_TMK))
			return Arrays.asList(BankAssure.TLBRANCH_AEON_POS, BankAssure.TLBRANCH_AEON_TMK);
		for (String[] r : BankAssure.ALL)
			if (r[1].equalsIgnoreCase(partner))
				return Arrays.asList(r[6]);
		return Arrays.asList(partner);
	}
}
