/*
 * Loads a bank payment file. The header bytes are parsed through the bank's header layout, and one
 * billheader row is written. A block of transaction IDs as large as the file is then reserved. For
 * each line, billpayment and generalsuspense rows are written, and the code tries to force-match
 * the payment to an unpaid new-business application of the same MRTA type, found by the payer's ID
 * number. It first searches the insured records, then mortgage co-creditor records across eight
 * month keys. transID and the month array are shared across all lines. Only failures from the
 * mortgage search are returned.
 */
package rte.bl.adc;

import insure.PlanType;

import java.util.Vector;

import layout.bean.adc.BankmovementBean;
import layout.bean.adc.BillheaderBean;
import layout.bean.adc.BillheaderRecord;
import layout.bean.adc.BillidBean;
import layout.bean.adc.BillpaymentBean;
import layout.bean.adc.BillpaymentRecord;
import layout.bean.adc.GeneralsuspenseBean;
import layout.bean.adc.GeneralsuspenseRecord;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbapplicationRecord;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.mortgage.AppYYYYMMBean;

import manit.Layout;
import manit.M;
import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.BillidDAO;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.PolicyData;
import rte.bl.underwrite.datarequest.internal.SelectNbinsuredCbranch;

import utility.adc.Payment;
import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.bankassurecomps.AccountConfig;

public class RteLoadPayCenter extends MrteUsr {
    private AdcCenter adcDAO = new AdcCenter();
    private CunderwriteCenter cunwDAO = new CunderwriteCenter();
    private CbranchCenter cbDAO = new CbranchCenter();
    private PolicyData polData = new PolicyData();
    private MortgageData mortData = new MortgageData();

    public boolean paramOK(Object param) {
        // result reads four elements: the TL branch, the bank code, the header bytes and an
        // XTempList of file lines.
        return CheckParam.checkObjectArray(param, 0);
        //branchCode, bankcode,headbyte,data,
    }

    public Object result(Object obj) throws Exception {
        Object param[] = (Object[]) obj;
        //DateToDay
        String today = DateInfo.sysDate();
        //BranchCode
        String tlbranch = param[0].toString();
        //bancode
        String bankCode = param[1].toString();
        byte hdByte[] = (byte[]) param[2];
        XTempList ftemp = (XTempList) param[3];

        //set Head
        Record hdRec = getRecord(Payment.getHeader(bankCode, "1"));
        // The header layout is chosen by the bank code with "1" and filled from the raw bytes
        // through the bare record built by getRecord.
        hdRec.putBytes(hdByte);

        String chkEff = hdRec.get("EFF-DATE"); //DDMMYYYY
        // The header date is split as DDMMYYYY. For "19012018", substring(4,8) is "2018",
        // substring(2,4) is "01" and substring(0,2) is "19". The year is combined with "543" by
        // M.addnum and placed first, then the month, then the day.
        chkEff = M.addnum(chkEff.substring(4, 8), "543") + chkEff.substring(2, 4) + chkEff.substring(0, 2);

        String seqNo = "H";
        //failed force matches
        Vector vForce = new Vector();

        //set Billheader
        Record fhd = BillheaderRecord.getRecord(BillheaderBean.newInstance());
        fhd.set("bankCode", bankCode);
        fhd.set("accountNo", hdRec.get("COMP-ACCT"));
        fhd.set("loadDate", chkEff);
        fhd.set("seqNo", seqNo);
        fhd.set("TLLoadDate", today);//load date
        fhd.set("loadTime", DateInfo.unformatTime(DateInfo.sysTime(6)));//load time
        //Insert
        adcDAO.insertBillheader(this.user, BillheaderRecord.getBillheaderBean(fhd));

        //current application month
        String currMonth = today.substring(0, 6);
        Record fno = cunwDAO.getAppnoRecordByPolicyType(this.user, tlbranch, "O");
        // Defaults to the first six characters of today's date. If an appno record exists for
        // policy type "O", its yymm with "25" in front is used instead.
        if (fno != null) currMonth = "25" + fno.get("yymm");

        //ชื่อนำหน้า
        String pname[] = new String[]{M.stou("พระ"), M.stou("นางสาว"), M.stou("นาง"), M.stou("นาย"), M.stou("น.ส."), M.stou("นส."), M.stou("คุณ"), M.stou("ด.ช."), M.stou("ด.ญ.")};
        String cyyyymm[] = new String[8];
        cyyyymm[0] = "777777";

        //array of month
        for (int i = 1; i < 8; i++) {
            // Index 0 holds the fixed key "777777" and index 1 holds currMonth. Each of indexes 2
            // to 7 is derived from the entry before it through nextMonth with -1, cut to six
            // characters. The mortgage search tries all eight keys in this order.
            cyyyymm[i] = i == 1 ? currMonth : DateInfo.nextMonth(cyyyymm[i - 1] + "01", -1).substring(0, 6);
        }

        // One ForceMatch instance serves every line of the file.
        ForceMatch force = new ForceMatch();

        //transID
        PrimaryKey idKey = new PrimaryKey();
        idKey.addKey("bankCode", bankCode);

        // IDs are reserved once for all lines. If the reservation fails, the exception is thrown
        // after the billheader row is already inserted but before any line is written.
        BillidBean idBean = new BillidDAO(this.user).getRunning(idKey, ftemp.recordSize());
        if (idBean == null) throw new Exception("CAN NOT RESERVED TRANSID");
        String transID = idBean.getNextID();


        for (boolean ok = ftemp.first(); ok; ok = ftemp.next()) {
            // Setting the ID and branch on the temp list before copying it gives billpayment and
            // generalsuspense the same transID.
            ftemp.set("transID", transID);
            ftemp.set("branchTL", tlbranch);

            Record fbp = ftemp.getRecord(BillpaymentRecord.getRecord(BillpaymentBean.newInstance()));

            //changing reference2 = citizenID
            fbp.set("citizenID", fbp.get("reference2"));
            //set Billpayment
            adcDAO.insertBillpayment(this.user, BillpaymentRecord.getBillpaymentBean(fbp));
            // The account type decides MRTA: only "M" counts. A candidate application is skipped
            // unless isBankMRTA of its plan code has the same value.
            String accType = BankAssure.getAccountType(fbp.get("company_accountNo"));

            boolean MRTA = accType.compareTo("M") == 0;

            //set Generalsuspense
            Record fgs = GeneralsuspenseRecord.getRecord(GeneralsuspenseBean.newInstance());
            fgs.set("branchTL", tlbranch);
            fgs.set("bankCode", fbp.get("bankCode"));
            fgs.set("transType", "B");
            fgs.set("accountType", accType);
            fgs.set("transID", fbp.get("transID"));
            fgs.set("payDate", fbp.get("payDate"));
            fgs.set("genAccFlag", "N");
            fgs.set("genDocDate", "00000000");
            fgs.set("genDocNo", "");
            fgs.set("nbAccFlag", "X");
            fgs.set("nbDocDate", "00000000");
            fgs.set("nbDocNo", "");
            fgs.set("refAccFlag", "X");
            fgs.set("refDocDate", "00000000");
            fgs.set("refDocNo", "");
            fgs.set("amount", fbp.get("amount"));
            fgs.set("accountNo", fbp.get("company_accountNo"));
            fgs.set("bankCodeOfAcc", AccountConfig.getBankCodeOfAccount(fbp.get("company_accountNo")));
            //Insert
            adcDAO.insertGeneralsuspense(this.user, GeneralsuspenseRecord.getGeneralsuspenseBean(fgs));

            //idNo ผู้เอาประกันชีวิต
            String idno = fbp.get("reference2");
            boolean forced = false;

            // Candidates are tried in list order, and the first one that passes every check is
            // force-matched.
            XTempList fni = new SelectNbinsuredCbranch().selectByIdNo(idno);
            for (boolean iok = fni.first(); iok; iok = fni.next()) {
                String tempno = fni.get("tempPolicyNo");
                NbapplicationBean appBean = cbDAO.getNbapplicationByTempPolicyNo(this.user, tempno);
                if (appBean == null) continue;

                Record fnb = NbapplicationRecord.getRecord(appBean);
                //check if same application type
                boolean appMRTA = PlanType.isBankMRTA(fnb.get("planCode"));
                if (appMRTA != MRTA) continue;

                if (!M.itis(fnb.get("payDate"), '0') ||
                        //# ต้องยังไม่ชำระ
                        fnb.get("caseOwnerBranch").compareTo(tlbranch) != 0 ||
                        //# สาขาอนุมัติต้อง ตรงกับ สาขา ttl code ที่โหลดไฟล์ tl code
                        M.cmps(fbp.get("amount"), fnb.get("totalPremium")) != 0 ||
                        //# จำนวนเงินชำระต้อง ตรงกับ โหลดไฟล์ เงิน โหลดไฟล์ จำนวนเงินค่าเบี่ยง
                        !M.itis(fnb.get("policyNo"), '0') ||
                        //# ต้องเป็นเลขว่าง
                        fnb.get("applicationStatus").compareTo("R") == 0)
                    continue;

                BankmovementBean movBean = adcDAO.getBankmovementByTempPolicyNo(this.user, bankCode, tempno);
                // An existing bank movement with a non-zero issue or cancel date rules the
                // application out; no movement at all is allowed.
                if (movBean != null) {
                    if (!M.itis(movBean.getIssueDate(), '0') || !M.itis(movBean.getCancelDate(), '0')) continue;
                }
                DistributorBean disBean = cunwDAO.getDistributorBySalesID(this.user, fnb.get("salesID"));
                // Applications whose sales ID has no distributor are skipped.
                if (disBean == null) continue;

                // This path passes the TL branch as a sixth element. The mortgage path passes
                // five.
                String[] fmatch = {bankCode, "B", transID, tempno, "FORCE", tlbranch};
                try {
                    force.result(fmatch);
                } catch (Exception e) {
                    System.out.println("Exit from ForceMatch " + e.getMessage());
                    e.printStackTrace();
                }
                // forced becomes true even when ForceMatch threw. The failure is only printed, it
                // is not added to vForce, and the mortgage search is skipped for this line.
                forced = true;
                break;
            }//loop link with nbapplication
            if (!forced) { //now case of mortgage life
                //co in mortgage
                XTempList cocd = mortData.selectCocreditorByIdNo(idno);
                for (boolean cok = cocd.first(); cok; cok = cocd.next()) {
                    // Co-creditor rows whose policy number fails isBankMRTA are skipped.
                    if (!PlanType.isBankMRTA(cocd.get("policyNo"))) continue;
                    String policyNo = cocd.get("policyNo");
                    String appNo = cocd.get("appNo");
                    String laNo = policyNo + appNo;

                    for (int c = 0; c < cyyyymm.length; c++) {
                        String yyyymm = cyyyymm[c];
                        AppYYYYMMBean apmBean = mortData.getAppYYYYMMByAppNo(this.user, yyyymm, policyNo, appNo);
                        if (apmBean == null) continue;

                        // The month key loses its first two characters and the application number
                        // its first three. For example, "256101" becomes "6101" and "777777"
                        // becomes "7777".
                        ApplnYYMMBean alnBean = cunwDAO.getApplnYYMMByApplicationNo(this.user, yyyymm.substring(2), appNo.substring(3));
                        if (alnBean == null) continue;

                        String tempno = alnBean.getTempPolicyNo();
                        //======= เพิ่มเติมค้นหาจาก tempPolicyNo
                        NbapplicationBean appBean = cbDAO.getNbapplicationByTempPolicyNo(this.user, tempno);
                        if (appBean == null) continue;
                        Record fnb = NbapplicationRecord.getRecord(appBean);
                        //check if same application type
                        boolean appMRTA = PlanType.isBankMRTA(fnb.get("planCode"));
                        if (appMRTA != MRTA) continue;

                        if (!M.itis(fnb.get("payDate"), '0') ||
                                //# ต้องยังไม่ชำระ
                                fnb.get("caseOwnerBranch").compareTo(tlbranch) != 0 ||
                                //# สาขาอนุมัติต้อง ตรงกับ สาขา ttl code ที่โหลดไฟล์ tl code
                                M.cmps(fbp.get("amount"), fnb.get("totalPremium")) != 0 ||
                                //# จำนวนเงินชำระต้อง ตรงกับ โหลดไฟล์ เงิน โหลดไฟล์ จำนวนเงินค่าเบี่ยง
                                !M.itis(fnb.get("policyNo"), '0') ||
                                //# ต้องเป็นเลขว่าง
                                fnb.get("applicationStatus").compareTo("R") == 0)
                            continue;

                        DistributorBean disBean = cunwDAO.getDistributorBySalesID(this.user, fnb.get("salesID"));
                        if (disBean == null) continue;
                        try {
                            String[] fmatch = {bankCode, "B", transID, tempno, "FORCE"};
                            force.result(fmatch);
                            forced = true;
                            break;
                        } catch (Exception e) {
                            // A failed match records the temp number with its message and stops
                            // the month loop. forced stays false, so the next co-creditor row is
                            // still tried.
                            vForce.add(tempno + " " + e.getMessage());
                            break;
                        }
                    }//loop month
                    if (forced) break;
                }//loop coinsured
            }//non force yet from nbinured link
            //next transID
            transID = M.inc(transID);
        }//loop line file

        // An empty vector means no mortgage-path match threw. It does not mean every line was
        // matched.
        return vForce;
    }

    /**
     * Builds a record with the given layout and a fresh buffer, so that putBytes can fill it from
     * raw header bytes.
     */
    private Record getRecord(Layout l) {
        Record rec = new Record();
        rec.setLayout(l);
        rec.setBuffer();
        return rec;
    }
}
