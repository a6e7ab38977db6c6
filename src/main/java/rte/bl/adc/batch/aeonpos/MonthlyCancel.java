/*
 * Monthly batch for the partner in BANKCODE that reports cancelled cases. It takes the temporary
 * policy numbers whose bank movement has a cancel date within one month and rebuilds their
 * sale-file beans with status "9", record status "C", premiums, commission and a cancel message.
 * It writes them to a text file under /tmp and mails the file from a background thread. The steps
 * follow MonthlyApprove, but no policy number or policy dates are set.
 */
package rte.bl.adc.batch.aeonpos;

import java.util.ArrayList;

import layout.bean.adc.SalefileloadedBean;
import layout.bean.adc.SalefileloadedRecord;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.adc.RteTLPGetAllStatus;
import rte.bl.adc.report.tlp.GetPolicyData;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;

import utility.adc.dataentry.loadsalefile.SaleFileGenerator;
import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.bankassurecomps.PartnerConfig;

public class MonthlyCancel {

    private final String TLBRANCH = PartnerConfig.TLBRANCH_AEON_POS;
    private final String BANKCODE   = PartnerConfig.AEON_POS;

    private UserInfo user = UserInfo.getInstance();

    private AdcCenter adc = new AdcCenter();
    private SelectBankmovementAdc movSel = new SelectBankmovementAdc();
    /**
     * As in MonthlyApprove, policy data is read with the system date taken when this object is
     * built.
     */
    private GetPolicyData get = new GetPolicyData(DateInfo.sysDate());
    private SaleFileGenerator fileGenerator = new SaleFileGenerator();

    private String filename;

    public static void main(String[] args) {
        // no argument: previous month; one argument: the month to report (year and month)
        if (args.length == 0) {
            new MonthlyCancel();
        } else if (args.length == 1) {
            // An invalid year and month, checked by appending "01", ends the run with exit code 0.
            if (!M.dateok(args[0] + "01")) {
                System.exit(0);
            }
            new MonthlyCancel(args[0]);
        } else {
            System.exit(0);
        }
    }
    
    public MonthlyCancel() {
        // For example, a run in any month reports from the first to the last day of the month
        // before the system date.
        String since = DateInfo.nextMonth(DateInfo.sysDate(), -1);
        since = since.substring(0,6) + "01";

        generateReport(since, DateInfo.lastDayOfMonth(since));
    }

    public MonthlyCancel(String yearMonth) {
        String since = yearMonth + "01";
        generateReport(since, DateInfo.lastDayOfMonth(since));
    }

    private void generateReport(String since,String until) {
        // The file name carries the date range, so runs for different months write separate files.
        filename = "/tmp/cancel_case_"+since+"_to_"+until+".txt";
        try {
            ArrayList<String> tempPolicyNos = collectCase(since, until);
            ArrayList<SalefileloadedBean> beans = collectCaseDetail(tempPolicyNos);
            fileGenerator.generateTXT(filename, beans);

            // The mail thread reads filename only after generateTXT has finished writing the file.
            new Thread(new Runnable() {

                public void run() {
                    new MonthlyCancelMailSender().send(TLBRANCH, BANKCODE, filename);
                }
            }).start();

        } catch (Exception ex) {
            // Failures are rethrown unchecked without being printed here, and no mail is sent.
            throw new RuntimeException(ex);
        }
    }

    private ArrayList<SalefileloadedBean> collectCaseDetail(ArrayList<String> tempPolicyNos) throws Exception {
        ArrayList<SalefileloadedBean> beans = new ArrayList<SalefileloadedBean>();
        for (String tempPolicyNo : tempPolicyNos) {
            SalefileloadedBean oldBean = adc.getSalefileloadedByTempPolicyNo(user, tempPolicyNo);
            // Cancelled cases that have no sale-file record are left out.
            if (oldBean==null) {
                continue;
            }

            SalefileloadedBean bean = SalefileloadedRecord.getSalefileloadedBean(SalefileloadedRecord.getRecord(oldBean));
            bean.setStatus("9");

            String premium = get.getAnnualPremium(tempPolicyNo);
            String monthlyPremium = get.getAppFirstPaid(tempPolicyNo);

            bean.setAnp(M.setlen(premium,11));
            bean.setPremium(M.setlen(monthlyPremium, 11));

            bean.setVat(M.clears('0', 11));
            bean.setStamp(M.clears('0', 11));
            // Commission uses the same first-paid premium times plan rate as the approval file,
            // even for cancelled cases.
            bean.setCommission(M.setlen(
                    M.multiply(monthlyPremium,
                        BankAssure.commissionRate(get.getPlanCode(tempPolicyNo), "01","01", get.getLIFESA(tempPolicyNo)),
                        0),
                    11));

            // The refund date is set to eight '0' characters.
            bean.setRefundDate(M.clears('0', 8));
            bean.setCancelOrErrorMessage(getCancelMessage(tempPolicyNo));
            bean.setRecordStatus("C");
            
            beans.add(bean);
        }
        return beans;
    }

    private ArrayList<String> collectCase(String since,String until) throws Exception {
            ArrayList<String> tempPolicyNos = new ArrayList<String>();
            // Cases are selected here by cancel date, where MonthlyApprove selects them by issue
            // date.
            XTempList rou = movSel.selectBetweenCancelDate(BANKCODE, since, until);

        for(boolean more = rou.first();more;more=rou.next()){
            String tempPolicyNo = rou.get("tempPolicyNo");
            tempPolicyNos.add(tempPolicyNo);
        }
        return tempPolicyNos;
    }

    /**
     * Returns the status text that RteTLPGetAllStatus finds for the case. If that lookup throws,
     * the trace is printed and fixed escaped text is used instead, so one failed lookup does not
     * stop the report.
     */
    private String getCancelMessage(String tempPolicyNo) {
        String status = "";
        try {
            status = new RteTLPGetAllStatus().searchStatus(tempPolicyNo, BANKCODE);
        } catch (Exception ex) {
            ex.printStackTrace();
            status = "\u0e22\u0e01\u0e40\u0e25\u0e34\u0e01";
        }
        return status;
    }
}
