/*
 * Registers one bank-channel life application from a positional String[] of form fields plus a
 * PUNWCase, both packed into a Vector. It then matches the application to a bank payment and
 * returns the stored keys. BankApp.insertApplication_CL creates the case and yields the temp
 * policy number, which keys every later lookup. The Nbapplication sales IDs are then corrected.
 * The payment record is found by transType, either bill payment, pay-in or prepaid credit, and
 * each kind yields a submit number and pay date. When a pay date is found, the application, the
 * YYMM application row and, for cheque bill payments, a payment row are updated. A SIGN movement,
 * bank detail and link rows are always written afterwards.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.adc.ApplinkerBean;
import layout.bean.adc.ApplinkerRecord;
import layout.bean.adc.BankappdetailBean;
import layout.bean.adc.BankappdetailRecord;
import layout.bean.adc.BankbranchBean;
import layout.bean.adc.BillpaymentBean;
import layout.bean.adc.BillpaymentRecord;
import layout.bean.adc.DsamemberBean;
import layout.bean.adc.GeneralsuspenseBean;
import layout.bean.adc.GeneralsuspenseRecord;
import layout.bean.adc.KsememberBean;
import layout.bean.adc.PayinBean;
import layout.bean.adc.PayinRecord;
import layout.bean.adc.PrepaidcreditBean;
import layout.bean.adc.PrepaidcreditRecord;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbapplicationRecord;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.ApplnYYMMRecord;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.HpayYYMMBean;
import layout.bean.cunderwrite.HpayYYMMRecord;

import manit.M;
import manit.Record;

import rte.MrteUsr;
import rte.bl.branch.newcase.HrteSale;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.BillingCollectionData;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.preunderwrite.InsertJob;

import utility.adc.structure.PUNWCase;
import utility.cfile.XTempList;
import utility.support.BankInfo;
import utility.support.Branch;
import utility.support.DateInfo;
import utility.support.TextUtility;
import utility.underwrite.BankAssure;

/**
 * Rule class whose only work is done in result; it uses the inherited user field for every
 * data-center call.
 */
public class RteBankInsertCase_CL extends MrteUsr {

    /**
     * Accepts any input without validation, so a malformed Vector or a short array fails only
     * inside result.
     */
    public boolean paramOK(Object input) {
        return true;
    }

    /**
     * Expects input to be a Vector whose element 0 is the String[] of fields and element 1 is a
     * PUNWCase. Returns {tempPolicyNo, applicationNo, yymm, sme}.
     */
    @Override
    public Object result(Object input) throws Exception {
        System.out.println("========== RteBankInsertCase_CL ==========");
        Vector vParam = (Vector) input;
        String[] s = (String[]) vParam.elementAt(0);
        PUNWCase pcase = (PUNWCase) vParam.elementAt(1);

        String today = DateInfo.sysDate();
        String tlBranch = s[0];
        String bankCode = s[1];
        // A blank temp number is passed on as null to insertApplication_CL. The value returned
        // there replaces it in every case.
        String tempno = s[2].trim().length() == 0 ? null : s[2];
        String fname = s[3];
        String lname = s[4];
        String branch = s[5];
        String saleEmp = s[6];
        String refEmp = s[7];
        String planCode = s[8];
        String dob = s[9];
        String idno = s[10];
        String premium = s[11];
        String signDate = s[12];
        String docType = s[13];
        // s[14] may hold two user IDs separated by a newline. With only one, userID2 repeats it,
        // so "U1\nU2" gives U1 and U2 and "U1" gives U1 twice.
        String[] uss = s[14].split("\n");
        String userID = uss[0];
        String userID2 = (uss.length > 1) ? uss[1] : uss[0];
        String transType = s[15];
        String transID = s[16];
        String sex = s[17];
        String cash = s[18];
        String loanNo1 = s[19];
        String loanNo2 = s[20];
        String loanType = s[21];
        String loan_period = s[22];
        String period = s[23];
        String sum = s[24];
        String age = s[25];
        String lifeprem = s[26];

        String tpdsum = s[27];
        String tpdprem = s[28];
        String tdsum = s[29];
        String tdprem = s[30];
        String addsum = s[31];
        String addprem = s[32];
        String amesum = s[33];
        String ameprem = s[34];
        String loanAmount = s[35];
        String cif = s[36];
        String sme = s[37];
        String licenseEmp = s[38];
        String receiveDate = s[39];
        String loanAcc1 = s[40];
        String loanAcc2 = s[41];
        String keyloan = s[42];
        String interest = s[43];
        String loanApproveDate = s[44];
        String carType = s[45];
        String loanFirstDueDate = s[46];
        String effectiveDate = s[47];
        String notifyDate = s[48];
        String loanMonth = s[49];
        String dmDate = s[50];
        String financialProduct = s[51];
        String remark1 = s[52];
        String remark2 = s[53];
        String remark3 = s[54];
        String hpa = s[55];
        String balloonAmount = s[56];
        String premInput = s[57];
        String smi = s[58];
        String hpTempPolicy = s[59];
        String pname = s[60];

        // Defaults for the optional trailing fields, used when the array has 62 or fewer entries.
        // mode falls back to "9" and every extra sum and premium to "0".
        String planNo = "";
        String familyType = "";
        String mode = "9";
        String hasum = "0";
        String haprem = "0";
        String fidsum = "0";
        String fidprem = "0";
        String fitsum = "0";
        String fitprem = "0";
        String adbsum = "0";
        String adbprem = "0";

        System.out.println("slength =  " + s.length);
        for(int i=0;i<s.length;i++)
            System.out.println("s["+i+"] =  " + s[i]);

        // Optional fields are read by array length. Exactly 62 entries adds planNo. More than 62
        // requires all of s[62]..s[71], so a 63-entry array throws at s[63].
        if(s.length>61)
            planNo = s[61];

        if(s.length>62) {
            familyType = s[62];
            mode = s[63];
            hasum = s[64];
            haprem = s[65];
            fidsum = s[66];
            fidprem = s[67];
            fitsum = s[68];
            fitprem = s[69];
            adbsum = s[70];
            adbprem = s[71];
        }

        System.out.println("INSERT");
        System.out.println("- tlBranch = " + tlBranch);
        System.out.println("- bankCode = " + bankCode);
        System.out.println("- tempno = " + (tempno == null?"NULL":tempno));
        System.out.println("- bankCode = " + bankCode);
        System.out.println("- branch = " + branch);
        System.out.println("- saleEmp = " + saleEmp);
        System.out.println("- keyloan = " + keyloan);
        System.out.println("- interest = " + interest);


        AdcCenter adcCenter = new AdcCenter();
        CbranchCenter cbranchCenter = new CbranchCenter();
        CunderwriteCenter cunderwriteCenter = new CunderwriteCenter();
        System.out.println("1sme=" + sme);
        // Only for this one bank code, sme is replaced by the sales team code. A KSE member is
        // looked up second, so its team code wins over the DSA member's when both exist. If
        // neither exists, the caller's sme stays.
        if (bankCode.compareTo(BankAssure.BAY) == 0) {
            System.out.println("NEW EDM + DsamemberBean "+ bankCode + " "+ saleEmp);

            DsamemberBean dsamemberBean = adcCenter.getDsamemberByEmployeeID(user, bankCode, saleEmp);
            System.out.println("check KSE saleEmp >> + " + saleEmp );
            KsememberBean ksemembrBean = adcCenter.getKsememberByEmployeeID(user, saleEmp);

            
            if (dsamemberBean != null) {
                sme = dsamemberBean.getTeamCode();
            }
            
            if (ksemembrBean != null) {
                sme = ksemembrBean.getTeamCode();
            }
        }

        System.out.println("2sme=" + sme);

        // All field values go in as strings in a fixed argument order, with "00000000" in the slot
        // after dob. ins[0] carries back the temp policy number that every later step keys on.
        String[] ins = BankApp.insertApplication_CL(user, docType.charAt(0), tempno, tlBranch,
                bankCode, branch, saleEmp, idno, planCode, premium, sum, pname, fname, lname,
                dob, "00000000", cif, sme, userID, sex, age, loanNo1, loanNo2, cash, loan_period, period, loanType, lifeprem, tpdsum, tpdprem,
                tdsum, tdprem, addsum, addprem, amesum, ameprem, signDate, loanAmount, licenseEmp, receiveDate, loanAcc1, loanAcc2, pcase,
                keyloan, interest, loanApproveDate, carType, effectiveDate, loanMonth, remark1, remark2, smi, familyType, mode, hasum, haprem,
                fidsum, fidprem, fitsum, fitprem, adbsum, adbprem, planNo);

        tempno = ins[0];


        HrteSale hs = new HrteSale();
        Record fnb = null;
        Record fbb = null;
        Record fpp = null;
        Record fgen = null;
        Record linkFile = null;

        // Reloads the just-inserted application so its stored sales IDs can be checked against the
        // form.
        NbapplicationBean nbapplicationBean = cbranchCenter.getNbapplicationByTempPolicyNo(user, tempno);

        if (nbapplicationBean != null) {
            fnb = NbapplicationRecord.getRecord(nbapplicationBean);
            DistributorBean disBean = cunderwriteCenter.getDistributorBySalesID(user, nbapplicationBean.getSalesID());
            // The sales ID is rebuilt through HrteSale when there is no distributor, its
            // bank-mapped employee ID differs from saleEmp, or characters 4 to 8 of its parent
            // structure ID differ from branch. For example, a parent ID "AAAA12345B" is compared
            // as "12345".
            if (disBean == null
                    || BankAssure.chEmpID(bankCode, disBean.getEmployeeID()).compareTo(saleEmp) != 0
                    || disBean.getParentStrID().substring(4, 9).compareTo(branch) != 0) {
                System.out.println("1-- 22");
                String[] hsale = {"E", bankCode, branch, saleEmp, tlBranch};
                String sid = hs.result(hsale).toString();
                fnb.set("salesID", sid);
            }

            // Same check and rebuild for the originating sales ID, compared against refEmp instead
            // of saleEmp.
            disBean = cunderwriteCenter.getDistributorBySalesID(user, nbapplicationBean.getOriginSalesID());
            if (disBean == null
                    || BankAssure.chEmpID(bankCode, disBean.getEmployeeID()).compareTo(refEmp) != 0
                    || disBean.getParentStrID().substring(4, 9).compareTo(branch) != 0) {
                System.out.println("1-- 33");
                String[] hsale = {"E", bankCode, branch, refEmp, tlBranch};
                String sid = hs.result(hsale).toString();
                fnb.set("originSalesID", sid);
            }
            fnb.set("planPA",planNo);

            cbranchCenter.updateNbapplication(user, nbapplicationBean, NbapplicationRecord.getNbapplicationBean(fnb));
        }
        System.out.println("1-- UPDATE SALE");


        System.out.println("1-- guardian");

        System.out.println("2-- suspense");
        // Filled by whichever payment branch runs. payDate stays null when no payment record is
        // found, which skips the whole payment update below.
        String submitNo = null;
        String payDate = null;
        boolean cheque = false;
        Record bchq = null;

        if (transType.compareTo("B") == 0) {
            // An application with docType F marks the bill payment as F; any other docType marks
            // it Y.
            String xFlag = (docType.compareTo("F") == 0) ? "F" : "Y";
            BillpaymentBean billBean = adcCenter.getBillpaymentByTransID(user, bankCode, transID);
            if (billBean == null) {
                // A missing bill payment stops the rule with a localized message before any
                // payment state is touched.
                exit(M.stou("ไม่พบข้อมูลการชำระเงิน"));
            }
            submitNo = billBean.getSubmitNo();
            // A transaction code of CLQ marks the payment as a cheque. bchq is only ever set here,
            // so the cheque payment row below can only be written for bill payments.
            cheque = (billBean.getTxCode().compareTo("CLQ") == 0);
            if (cheque) {
                bchq = BillpaymentRecord.getRecord(billBean);
            }
            fbb = BillpaymentRecord.getRecord(billBean);
            // A submit number is created from a copy of the bill record only when none is stored.
            // The copy keeps fbb unchanged before the match fields are set.
            if (M.itis(submitNo, '0') || submitNo.trim().length() == 0) {
                submitNo = BankApp.insertPayment(user, tlBranch, bankCode, tempno, userID, cif, sme, fbb.copy(), licenseEmp);
            }
            // An unmatched (N) payment is matched to this case with today's date, submit number
            // and temp policy. An F match is upgraded to Y only for a non-F document, without
            // overwriting tempPolicyNo. Any other state is left as is.
            if (fbb.get("matched").compareTo("N") == 0) {
                fbb.set("matched", xFlag);
                fbb.set("matchedDate", today);
                fbb.set("submitNo", submitNo);
                fbb.set("tempPolicyNo", tempno);
                adcCenter.updateBillpayment(user, billBean, BillpaymentRecord.getBillpaymentBean(fbb));
            } else if (fbb.get("matched").compareTo("F") == 0 && xFlag.compareTo("Y") == 0) {
                fbb.set("matched", xFlag);
                fbb.set("matchedDate", today);
                fbb.set("submitNo", submitNo);
                adcCenter.updateBillpayment(user, billBean, BillpaymentRecord.getBillpaymentBean(fbb));
            }
            payDate = fbb.get("payDate");
            System.out.println("-2- "+ fbb.get("submitNo") );
            // The linked general suspense entry, if any, is flagged with nbAccFlag N and given the
            // same submit number.
            GeneralsuspenseBean generalsuspenseBean = adcCenter.getGeneralsuspenseByTransID(user, bankCode, transType, transID);
            if (generalsuspenseBean != null) {
                fgen = GeneralsuspenseRecord.getRecord(generalsuspenseBean);
                fgen.set("nbAccFlag", "N");
                fgen.set("submitNo", submitNo);
                adcCenter.updateGeneralsuspense(user, generalsuspenseBean, GeneralsuspenseRecord.getGeneralsuspenseBean(fgen));
            }
        } else if (transType.compareTo("P") == 0) {
            // BankSubmit must be initialised with this case before submitPayIn, whose result is
            // read from lastReturn[0].
            BankSubmit bsubmit = new BankSubmit(tlBranch, bankCode, userID);
            bsubmit.initCase(tempno, null);
            PayinBean payinBean = adcCenter.getPayinByTransID(user, bankCode, transID);
            System.out.println("open payin");
            if (payinBean != null) {
                fpp = PayinRecord.getRecord(payinBean);
                // Pay-ins dated on or before the fixed cutoff are not resubmitted. The submit
                // number is taken from an existing submit row with the same premium and pay date.
                // The last matching row wins, and submitNo stays null if none match.
                if (M.cmps(fpp.get("payDate"), "25540831") <= 0) {
                    // older pay-ins: look up the submit number from the existing submit list
                    BillingCollectionData billingCollectionData = new BillingCollectionData();
                    XTempList listdsubmit = billingCollectionData.selectDsubmitByTempPolicyNo(tempno);
                    boolean dok = listdsubmit.first();
                    while (dok) {
                        if (M.cmps(listdsubmit.get("premium"), fpp.get("amount")) == 0
                                && M.cmps(listdsubmit.get("payDate"), fpp.get("payDate")) == 0) {
                            submitNo = listdsubmit.get("submitNo");
                        }

                        dok = listdsubmit.next();
                    }
                } else {
                    // Only newer pay-ins are submitted. The pay-in is stamped with the temp policy
                    // and submit number, and the suspense entry is flagged as for bill payments.
                    cheque = (fpp.get("transType").compareTo("CLQ") == 0);
                    System.out.println("equal payin");

                    bsubmit.submitPayIn(fpp.copy());

                    submitNo = bsubmit.lastReturn[0];
                    fpp.set("tempPolicyNo", tempno);
                    fpp.set("submitNo", bsubmit.lastReturn[0]);
                    adcCenter.updatePayin(user, payinBean, PayinRecord.getPayinBean(fpp));

                    GeneralsuspenseBean generalsuspenseBean = adcCenter.getGeneralsuspenseByTransID(user, bankCode, transType, transID);
                    if (generalsuspenseBean != null) {
                        fgen = GeneralsuspenseRecord.getRecord(generalsuspenseBean);
                        fgen.set("nbAccFlag", "N");
                        fgen.set("submitNo", submitNo);
                        adcCenter.updateGeneralsuspense(user, generalsuspenseBean, GeneralsuspenseRecord.getGeneralsuspenseBean(fgen));
                    }
                }
                payDate = fpp.get("payDate");
            }
        } else if (transType.compareTo("C") == 0) {
            // Prepaid credits follow the newer pay-in path with no date cutoff. cheque stays false
            // for them.
            BankSubmit bsubmit = new BankSubmit(tlBranch, bankCode, userID);
            bsubmit.initCase(tempno, null);
            PrepaidcreditBean prepaidcreditBean = null;
            System.out.println("open payin");
            prepaidcreditBean = adcCenter.getPrepaidcreditByTransID(user, bankCode, transID);
            if (prepaidcreditBean != null) {
                fpp = PrepaidcreditRecord.getRecord(prepaidcreditBean);

                System.out.println("equal payin");

                bsubmit.submitPrepaidCredit(fpp.copy());

                submitNo = bsubmit.lastReturn[0];
                fpp.set("tempPolicyNo", tempno);
                fpp.set("submitNo", bsubmit.lastReturn[0]);
                adcCenter.updatePrepaidcredit(user, prepaidcreditBean, PrepaidcreditRecord.getPrepaidcreditBean(fpp));
                GeneralsuspenseBean generalsuspenseBean = adcCenter.getGeneralsuspenseByTransID(user, bankCode, transType, transID);
                if (generalsuspenseBean != null) {
                    fgen = GeneralsuspenseRecord.getRecord(generalsuspenseBean);
                    fgen.set("nbAccFlag", "N");
                    fgen.set("submitNo", submitNo);
                    adcCenter.updateGeneralsuspense(user, generalsuspenseBean, GeneralsuspenseRecord.getGeneralsuspenseBean(fgen));
                }

                payDate = fpp.get("payDate");
            }
        }


        // Runs only when one of the three payment kinds produced a pay date.
        if (payDate != null && (transType.compareTo("P") == 0 || transType.compareTo("B") == 0 || transType.compareTo("C") == 0)) {
            System.out.println("- nb  " + tempno);
            nbapplicationBean = cbranchCenter.getNbapplicationByTempPolicyNo(user, tempno);
            if (nbapplicationBean != null) {
                fnb = NbapplicationRecord.getRecord(nbapplicationBean);
                // The pay date is filled in only when none is stored. The effective date moves
                // forward to it only when the pay date is later and the plan allows it, so an
                // earlier pay date leaves the effective date unchanged.
                if (M.itis(fnb.get("payDate"), '0')) {
                    fnb.set("payDate", payDate);
                    if (M.cmps(payDate, fnb.get("effectiveDate")) > 0 && BankAssure.canUpdateEffToPay(fnb.get("planCode"))) {
                        fnb.set("effectiveDate", payDate);
                    }
                }

                // A paid application in status N advances to D. Other statuses are kept.
                if (fnb.get("applicationStatus").compareTo("N") == 0) {
                    fnb.set("applicationStatus", "D");
                }

                cbranchCenter.updateNbapplication(user, nbapplicationBean, NbapplicationRecord.getNbapplicationBean(fnb));

                // Records the payment step as a job for this application and adds the PAY
                // movement.
                InsertJob.insertJob(user, fnb.get("yymm"), fnb.get("applicationNo"), BankApp.getProcessID(BankApp.PAY), payDate, "");

                BankApp.updateMovement(user, bankCode, tempno, payDate, cif, sme, BankApp.PAY, licenseEmp, receiveDate);

                // Applications still held under the yymm value 7777 are moved by BankApp with the
                // pay date.
                if (fnb.get("yymm").compareTo("7777") == 0) {
                    BankApp.moveFrom7777(fnb.get("applicationNo"), payDate);
                }

                // Re-read after the updates above, so the yymm and applicationNo used next come
                // from the stored row.
                nbapplicationBean = cbranchCenter.getNbapplicationByTempPolicyNo(user, tempno);
                if (nbapplicationBean != null) {
                    fnb = NbapplicationRecord.getRecord(nbapplicationBean);
                    ApplnYYMMBean applnBean = cunderwriteCenter.getApplnYYMMByApplicationNo(user, fnb.get("yymm"), fnb.get("applicationNo"));
                    // A blank payment record is prepared here but is inserted only in the cheque
                    // branch.
                    Record hpay = HpayYYMMRecord.getRecord(HpayYYMMBean.newInstance());
                    if (applnBean != null) {
                        // The YYMM application row is updated only when its submit number is still
                        // unset. It receives the effective date, submit number, temp receipt
                        // number and payment type: 3 for cheque, 2 otherwise.
                        if (M.itis(applnBean.getSubmitNo(), '0')) {
                            Record happ = ApplnYYMMRecord.getRecord(applnBean);
                            happ.set("effectiveDate", fnb.get("effectiveDate"));

                            System.out.println("- nb 2= > happ  hpay");
                            happ.set("paymentType", ((cheque) ? "3" : "2"));
                            happ.set("submitNo", submitNo);
                            happ.set("tempRpNo", fnb.get("tempRpNo"));
                            cunderwriteCenter.updateApplnYYMM(user, fnb.get("yymm"), applnBean, ApplnYYMMRecord.getApplnYYMMBean(happ));

                            System.out.println("- nb 3= > happ  hpay");
                            // Any earlier payment row for the application is deleted first, so the
                            // insert below leaves one row per application.
                            if (cheque && bchq != null) {
                                Record rhpay = cunderwriteCenter.getHpayYYMMRecordByApplicationNo(user, fnb.get("yymm"), fnb.get("applicationNo"));
                                if (rhpay != null) {
                                    cunderwriteCenter.deleteHpayYYMM(user, fnb.get("yymm"), fnb.get("applicationNo"));
                                }
                                String bankName = BankInfo.getBankName(fbb.get("chequeBank"));

                                // abbreviations used to shorten the bank name to 30 characters
                                String[] before = {M.stou("เพื่อรายย่อย"), M.stou("ธนาคาร"), M.stou("จำกัด"), M.stou("มหาชน")};
                                String[] after = {M.stou(""), M.stou("ธ."), M.stou("จก."), M.stou("")};

                                // Abbreviations are applied in order only while the name is over
                                // 30 characters. replaceAll treats each entry as a regular
                                // expression, and the first and last entries are simply removed.
                                for (int b = 0; bankName.length() > 30 && b < before.length; b++) {
                                    int g = bankName.indexOf(before[b]);

                                    if (b >= 0) {
                                        bankName = bankName.replaceAll(before[b], after[b]);
                                    }
                                }

                                // Whatever is still over 30 characters is cut to the first 30.
                                if (bankName.length() > 30) {
                                    bankName = bankName.substring(0, 30);
                                }
                                hpay.set("applicationNo", fnb.get("applicationNo"));
                                hpay.set("chequeNo", fbb.get("chequeNo"));
                                hpay.set("bankName", bankName);
                                hpay.set("bankBranch", fbb.get("chequeBranchCode"));

                                // For these two cheque banks, the branch code is replaced by the
                                // branch name, padded through fillString and cut to exactly 30
                                // characters.
                                if (fbb.get("chequeBank").compareTo(BankAssure.BAY) == 0
                                        || fbb.get("chequeBank").compareTo(BankAssure.CIMB) == 0) {
                                    BankbranchBean bankbranchBean = adcCenter.getBankbranchByBranchCode(user, fbb.get("chequeBank"), fbb.get("chequeBranchCode"));
                                    if (bankbranchBean != null) {
                                        hpay.set("bankBranch", TextUtility.fillString(bankbranchBean.getBankBranchName(), 30, false).substring(0, 30));
                                    }
                                }

                                // The cheque date is stored as the all-zero date, and the row goes
                                // into the table for this application's yymm.
                                hpay.set("chequeDate", "00000000");
                           
                                cunderwriteCenter.insertHpayYYMM(user, fnb.get("yymm"), HpayYYMMRecord.getHpayYYMMBean(hpay));
                            }
                        }
                    }
                }

            }
        }
        // The SIGN movement with the sign date is always recorded, whether or not any payment was
        // matched.
        BankApp.updateMovement(user, bankCode, tempno, signDate, cif, sme, BankApp.SIGN, licenseEmp, receiveDate);
        // Bank detail is created only when none exists for the temp policy, so a repeat run keeps
        // the first values.
        BankappdetailBean bankappdetailBean = adcCenter.getBankappdetailByTempPolicyNo(user, tempno);
        Record finf = null;
        if (bankappdetailBean == null) {
            finf = BankappdetailRecord.getRecord(BankappdetailBean.newInstance());
            finf.set("tempPolicyNo", tempno);
            finf.set("income", "000000000000");
            // applicationNo comes from the most recently loaded application: the re-read after
            // payment when one ran, otherwise the first load.
            finf.set("applicationNo", nbapplicationBean.getApplicationNo());
            finf.set("zeroPercent", "");
            // productType is set only for the listed bank codes. Other banks keep the new bean's
            // default.
            if (bankCode.compareTo(BankAssure.BAF) == 0) {
                finf.set("productType", "BAF");
            } else if (bankCode.compareTo(BankAssure.WLC) == 0) {
                finf.set("productType", "WLC");
            } else if (bankCode.compareTo(BankAssure.ORICO) == 0) {
                finf.set("productType", "OSC");
            } else if (bankCode.compareTo(BankAssure.TOYOTA) == 0) {
                finf.set("productType", "TLT");
            } else if (bankCode.compareTo(BankAssure.NISSAN) == 0) {
                finf.set("productType", "NSN");
            } else if (bankCode.compareTo(BankAssure.SGF) == 0) {
                finf.set("productType", "SGF");
            } else if (bankCode.compareTo(BankAssure.PPC) == 0) {
                finf.set("productType", "PPC");
            }

            finf.set("loanFirstDueDate", loanFirstDueDate);
            finf.set("notifyDate", notifyDate);
            finf.set("dmDate", dmDate);
            finf.set("financialProduct", financialProduct);
            finf.set("remark3", remark3);

            finf.set("hpa", hpa);
            finf.set("premiumInput", premInput);
            finf.set("balloonAmount", balloonAmount);


            adcCenter.insertBankappdetail(user, BankappdetailRecord.getBankappdetailBean(finf));
        }

        // A non-blank HP temp policy number is linked to this case's temp policy number through a
        // new link row.
        if (hpTempPolicy.trim().length() != 0) {
            linkFile = ApplinkerRecord.getRecord(ApplinkerBean.newInstance());
            linkFile.set("tempPolicyNoHP", hpTempPolicy);
            linkFile.set("tempPolicyNoCP", tempno);
            adcCenter.insertApplinker(user, ApplinkerRecord.getApplinkerBean(linkFile));
        }

        String appNo = nbapplicationBean.getApplicationNo();
        String yymm = nbapplicationBean.getYymm();
        // The CIMB constant's bank gets an extra update, except for TLP branches.
        if (!Branch.isTLP(tlBranch) && bankCode.compareTo(BankAssure.CIMB) == 0) {
            UpdateToCIMB.doUpdate(tempno);
        }
        // sme is returned because it may have been replaced by a team code above.
        return new String[]{tempno, appNo, yymm,sme};
    }

    public static void main(String[] args) {
    }
}
