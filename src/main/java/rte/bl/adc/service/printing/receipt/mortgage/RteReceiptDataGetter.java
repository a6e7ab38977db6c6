/*
 * Builds receipt print data for a policy number. It finds the policy's application record, then
 * uses the year and month of its policy date to find the matching daily record. It returns the
 * receipt number, a formatted agent code, the cheque and the temporary receipt number. paramOK
 * accepts only a String, which result then casts to a policy number.
 */
package rte.bl.adc.service.printing.receipt.mortgage;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.DailyYYYYMMBean;

import manit.M;

import rte.Mrte;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;

public class RteReceiptDataGetter extends MrteUsr {
    private CbranchCenter cb = new CbranchCenter();
    private CunderwriteCenter cunw = new CunderwriteCenter();

    public boolean paramOK(Object objs) {
        return (objs instanceof String);
    }

    @Override
    public Object result(Object objs) throws Exception {
        return getReceiptData((String) objs);
    }

    private Object getReceiptData(String policyNo) throws Exception {
        NbapplicationBean nbBean = getNbapplicationBean(policyNo);
        DailyYYYYMMBean dailyBean = getDailyyyyymmBean(policyNo, nbBean.getPolicyDate());

        // Stops through Mrte.exit when the receipt number is blank or M.itis matches it against
        // '0'.
        if (dailyBean.getRpNo().trim().length() == 0 || M.itis(dailyBean.getRpNo(), '0')) {
            Mrte.exit("ไม่มีเลขที่ใบเสร็จ", -1);
        }

        String agent = dailyBean.getAgent();
        // Agent codes of eight or more characters become [branch]xxx-xxxx-rest. For example,
        // branch A1 and agent 12345678 give [A1]123-4567-8.
        if (agent.trim().length() >= 8) {
            agent = "[" + dailyBean.getBranch() + "]" + agent.substring(0, 3) + "-" + agent.substring(3, 7) + "-" + agent.substring(7);
        }

        return new String[]{dailyBean.getRpNo(), agent, dailyBean.getCheque(), dailyBean.getTempRpNo()};
    }

    private DailyYYYYMMBean getDailyyyyymmBean(String policyNo, String policyDate) throws Exception {
        // Takes yyyymm from the policy date to pick the monthly daily file; a missing record
        // throws.
        String yyyymm = policyDate.substring(0, 6);

        DailyYYYYMMBean dayBean = cunw.getDailyYYYYMMByPolicyNo(user, yyyymm, policyNo);
        if (dayBean == null) {
            throw new Exception("policyNo " + policyNo + " not found in daily " + yyyymm);
        }

        return dayBean;
    }

    private NbapplicationBean getNbapplicationBean(String policyNo) throws Exception {
        NbapplicationBean nbBean = cb.getNbapplicationByPolicyNo(user, policyNo);
        if (nbBean == null) {
            throw new Exception("policyNo " + policyNo + " not found in nbapplication");
        }

        return nbBean;
    }

}
