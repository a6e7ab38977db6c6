/*
 * Monthly batch for the partner in BANKCODE that takes the temporary policy numbers whose bank
 * movement has an issue date within one month. It rebuilds their sale-file beans with
 * issued-policy data and status "2" and writes them to a text file under /tmp. A background thread
 * then mails the file. generateReport drives these steps and keeps the file name in a field so the
 * mailing thread can read it.
 */
package rte.bl.adc.batch.aeonpos;

import java.util.ArrayList;

import layout.bean.adc.SalefileloadedBean;
import layout.bean.adc.SalefileloadedRecord;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.adc.report.tlp.GetPolicyData;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;

import utility.adc.dataentry.loadsalefile.SaleFileGenerator;
import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.bankassurecomps.PartnerConfig;

public class MonthlyApprove {

    private final String TLBRANCH = PartnerConfig.TLBRANCH_AEON_POS;
    private final String BANKCODE   = PartnerConfig.AEON_POS;

    private UserInfo user = UserInfo.getInstance();

    private AdcCenter adc = new AdcCenter();
    private SelectBankmovementAdc movSel = new SelectBankmovementAdc();
    /**
     * Policy data is looked up with the system date taken at the moment this object is built.
     */
    private GetPolicyData get = new GetPolicyData(DateInfo.sysDate());
    private SaleFileGenerator fileGenerator = new SaleFileGenerator();

    private String filename;

    public static void main(String[] args) {
        // no argument: previous month; one argument: the month to report (year and month)
        if (args.length == 0) {
            new MonthlyApprove();
        } else if (args.length == 1) {
            // The argument is a year and month; "01" is appended so it can be checked as a full
            // date, and an invalid value ends the run with exit code 0 and no report.
            if (!M.dateok(args[0] + "01")) {
                System.exit(0);
            }
            new MonthlyApprove(args[0]);
        } else {
            System.exit(0);
        }
    }
    
    public MonthlyApprove() {
        // Moves the system date back one month and sets its day to 01, so the range runs from the
        // first to the last day of the previous month.
        String since = DateInfo.nextMonth(DateInfo.sysDate(), -1);
        since = since.substring(0,6) + "01";

        generateReport(since, DateInfo.lastDayOfMonth(since));
    }

    public MonthlyApprove(String yearMonth) {
        String since = yearMonth + "01";
        generateReport(since, DateInfo.lastDayOfMonth(since));
    }

    private void generateReport(String since,String until) {
        filename = "/tmp/approve_case_"+since+"_to_"+until+".txt";
        try {
            ArrayList<String> tempPolicyNos = collectCase(since, until);
            ArrayList<SalefileloadedBean> beans = collectCaseDetail(tempPolicyNos);

            fileGenerator.generateTXT(filename, beans);

            // Mailing runs on its own thread and starts only after generateTXT has returned, so
            // generateReport can return before the mail is sent.
            new Thread(new Runnable() {

                public void run() {
                    new MonthlyApproveMailSender().send(TLBRANCH, BANKCODE, filename);
                }
            }).start();

        } catch (Exception ex) {
            ex.printStackTrace();
            // Any failure while collecting or writing is printed and rethrown unchecked, so no
            // mail is sent.
            throw new RuntimeException(ex);
        }
    }

    private ArrayList<SalefileloadedBean> collectCaseDetail(ArrayList<String> tempPolicyNos) throws Exception {
        ArrayList<SalefileloadedBean> beans = new ArrayList<SalefileloadedBean>();
        for (String tempPolicyNo : tempPolicyNos) {
            SalefileloadedBean oldBean = adc.getSalefileloadedByTempPolicyNo(user, tempPolicyNo);
            // Temporary policy numbers that have no sale-file record are dropped from the output.
            if (oldBean==null) {
                continue;
            }

            SalefileloadedBean bean = SalefileloadedRecord.getSalefileloadedBean(SalefileloadedRecord.getRecord(oldBean));
            bean.setStatus("2");
            bean.setPolicyNo(get.getPolicyNo(tempPolicyNo));
            bean.setEffectiveDate(DateInfo.toAD(get.getPolicyStartDate(tempPolicyNo)));
            bean.setExpireDate(DateInfo.toAD(get.getPolicyExpireDate(tempPolicyNo)));

            String premium = get.getAnnualPremium(tempPolicyNo);
            String monthlyPremium = get.getAppFirstPaid(tempPolicyNo);

            // The amounts are set to length 11, and VAT and stamp become eleven '0' characters.
            bean.setAnp(M.setlen(premium, 11));
            bean.setPremium(M.setlen(monthlyPremium, 11));
            bean.setVat(M.clears('0', 11));
            bean.setStamp(M.clears('0', 11));
            // Commission is the first-paid premium multiplied by the BankAssure rate for the plan
            // code and the getLIFESA value, with 0 passed as the last argument to M.multiply.
            bean.setCommission(M.setlen(
                    M.multiply(monthlyPremium,
                        BankAssure.commissionRate(get.getPlanCode(tempPolicyNo), "01", "01", get.getLIFESA(tempPolicyNo)),
                        0),
                    11));
            bean.setReference("");

            beans.add(bean);
        }
        return beans;
    }

    private ArrayList<String> collectCase(String since,String until) throws Exception {
            ArrayList<String> tempPolicyNos = new ArrayList<String>();
            XTempList rou = movSel.selectBetweenIssueDate(BANKCODE, since, until);

        // Every row's tempPolicyNo is collected in row order, and duplicates are kept.
        for(boolean more = rou.first();more;more=rou.next()){
            String tempPolicyNo = rou.get("tempPolicyNo");
            tempPolicyNos.add(tempPolicyNo);
        }
        return tempPolicyNos;
    }
}
