/*
 * Builds one bank-assurance letter record (Rbankletter) from a year and letter number, or directly
 * from a book number, period and application number, and returns its string form. The first step
 * resolves book number, period (yymm) and application number from either the appbook or ubook
 * file. A blank period means the bank was chosen by hand: the bank and branch are parsed from the
 * application number and only the branch name and address are filled. Otherwise the chain
 * application, new-business application, distributor, bank branch and bank movement supplies the
 * bank, branch, sales name and address. For the listed banks and branch kinds it also looks up the
 * bank executive (BE) and manager (BM) contacts, plus the linked CP certificate for balloon plans.
 */
package rte.bl.adc.letter;

import insure.PlanType;

import layout.adc.Rbankletter;
import layout.bean.adc.BankbranchBean;
import layout.bean.adc.BankbranchRecord;
import layout.bean.adc.BankbranchTBean;
import layout.bean.adc.BankbranchTRecord;
import layout.bean.adc.BankmovementBean;
import layout.bean.adc.BankmovementRecord;
import layout.bean.adc.DsateamBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbapplicationRecord;
import layout.bean.cunderwrite.AppbookYYMMBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.ApplnYYMMRecord;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.DistributorEmployeeBean;
import layout.bean.cunderwrite.DistributorRecord;
import layout.bean.cunderwrite.UbookYYYYBean;
import layout.bean.mortgage.CertlinkerBean;
import layout.bean.mstpolicy.OrdmastBean;
import layout.bean.salesco.ScbranchBean;
import layout.bean.salesco.ScbranchTBean;
import layout.bean.salesco.ScdsaBean;
import layout.bean.salesco.ScpersonBean;
import layout.bean.salesco.ScpersonTBean;
import layout.bean.salesco.ScsmeBean;
import layout.bean.salesco.ScstructBean;
import layout.bean.salesco.ScstructTBean;

import manit.M;
import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.PolicyData;
import rte.bl.underwrite.datarequest.SalesStructureData;

import utility.adc.Letter;
import utility.support.Branch;
import utility.underwrite.BankAssure;

/**
 *
 * Letter for Bank Assurance
 *
 */
public class RteBankLetter extends MrteUsr {

    /**
     * check param
     */
    public boolean paramOK(Object param) {
        return CheckParam.checkStringArray(param, 0);
    }

    /**
     * take letter for bank
     */
    @Override
    public Object result(Object param) throws Exception {
        //prepare param
        String[] parm = (String[]) param;
        // parm[0] is the year and parm[1] the letter number; when a third element exists the three
        // elements are instead read as bookNo, yymm and appno, and yyyy and letterNo serve only
        // the log line.
        String yyyy = parm[0];
        String letterNo = parm[1];
        System.out.println("RteBankLetter = " + yyyy + " letterNo:" + letterNo);
        //ref by bookNo --> appNo bookNo
        String appno = null;
        String yymm = null;
        String bookNo = null;
        String planCode = "";
        // Width that M.setlen applies to CIMB branch codes in both the manual and the application
        // path, so lookups use one fixed-width key.
        int lenCIMB = 5;

        CunderwriteCenter unwCenter = new CunderwriteCenter();
        if (parm.length > 2) {
            bookNo = parm[0];
            yymm = parm[1];
            appno = parm[2];
        } else if (!M.numeric(letterNo)) {
            //take data from appbook
            AppbookYYMMBean appbookBean = unwCenter.getAppbookYYMMBybookNo(user, yyyy, letterNo.substring(1));
            // A non-numeric letter number has its first character dropped and the rest is searched
            // as a book number in the year's appbook; the year value then becomes yymm.
            if (appbookBean == null) {
                exit("Letter Not Found");
            }
            yymm = yyyy;
            appno = appbookBean.getApplicationNo();
            bookNo = appbookBean.getBookNo();
        } else {
            // A numeric letter number is looked up in the year's ubook and must belong to an ADC
            // branch; its yymm, reference number and book number drive the rest.
            UbookYYYYBean ubookBean = unwCenter.getUbookYYYYByLetterNo(user, yyyy, letterNo);
            if (ubookBean == null) {
                exit("Letter Not Found");
            }
            if (!Branch.isADC(ubookBean.getBranch())) {
                exit("Not Bank Assurance Case");
            }
            yymm = ubookBean.getYymm();
            appno = ubookBean.getReferenceNo();
            bookNo = ubookBean.getBookNo();
        }
        // prepare center
        AdcCenter adcCenter = new AdcCenter();
        CbranchCenter cbranchCenter = new CbranchCenter();
        PolicyData polData = new PolicyData();
        SalesStructureData salesStrData = new SalesStructureData();

        //prepare data
        String bankCode = "";
        String bankBranch = "";
        Rbankletter rec = new Rbankletter();
        //prepare data
        rec.set(' ');
        rec.set("bookNo", bookNo);
        System.out.println("=========bankCode:" + bankCode + " bankBranch:" + bankBranch + " bookNo:" + bookNo + " yymm:" + yymm + " appNo:" + appno);
        // A blank yymm marks a letter with no application, where appno holds the bank code
        // followed by the bank branch code.
        if (yymm.trim().length() == 0) {
            //for case adc select bank by manual
            if (appno.trim().length() <= 3) {
                // An appno of three characters or fewer cannot hold a branch code, so the record
                // goes back with only bookNo set.
                return rec.toStrings();
            }
            // For example appno "ABC12345" gives bankCode "ABC" and bankBranch "12345".
            bankCode = appno.substring(0, 3);
            bankBranch = appno.substring(3);
            System.out.println("=========NOAPP bankCode:" + bankCode + " bankBranch:" + bankBranch);
            if (bankCode.compareTo(BankAssure.CIMB) == 0) {
                bankBranch = M.setlen(bankBranch, lenCIMB);
            }
            Record fbranch = null;
            //take bank branch
            BankbranchBean bankbranchBean = adcCenter.getBankbranchByBranchCode(user, bankCode, bankBranch);
            // This path tries the main bank branch table first and falls back to the T table,
            // unlike the application path, which picks one table from the application's branch.
            if (bankbranchBean == null) {
                BankbranchTBean bankbranchTBean = adcCenter.getBankbranchtByBranchCode(user, bankCode, bankBranch);
                if (bankbranchTBean == null) {
                    exit("Bank Branch Not Found (" + bankCode + bankBranch + ")");
                } else {
                    fbranch = BankbranchTRecord.getRecord(bankbranchTBean);
                }
            } else {
                fbranch = BankbranchRecord.getRecord(bankbranchBean);
            }
            rec.set("bankCode", bankCode);
            rec.set("bankBranchCode", bankBranch);
            rec.set("bankBranchName", fbranch.get("bankBranchName"));
            // No distributor exists here, so the sales name is left empty.
            rec.set("saleName", "");
            System.out.println("=========NOAPP bankCode:" + bankCode + " bankBranch:" + bankBranch + " bankBranchName:" + fbranch.get("bankBranchName"));
            String[] adr = Letter.bankAddressForAR(fbranch.copy());
            rec.set("addressLine1", adr[0]);
            rec.set("addressLine2", adr[1].trim());
            rec.set("addressLine3", adr[2].trim());

        } else {
            //take application
            ApplnYYMMBean applnBean = unwCenter.getApplnYYMMByApplicationNo(user, yymm, appno);
            if (applnBean == null) {
                exit("Application Not Found");
            }
            String tlbranch = applnBean.getBranch();
            Record fap = ApplnYYMMRecord.getRecord(applnBean);
            //take nbapplication
            NbapplicationBean nbappBean = cbranchCenter.getNbapplicationByTempPolicyNo(user, fap.get("tempPolicyNo"));
            if (nbappBean == null) {
                exit("Nbapplication not Found");
            }
            Record fnba = NbapplicationRecord.getRecord(nbappBean);
            String salesID = fnba.get("salesID");
            //check if regis then take dist from Mast saleID not from App. for PolicyMast
            if (M.itis(yymm, '0') && !PlanType.isBankMRTA(fnba.get("planCode"))) {
                //take data from mast
                OrdmastBean ordmastBean = polData.getOrdmastByPolicyNo(user, appno.substring(1));
                if (ordmastBean == null) {
                    exit("Mater Not Found");
                }
                salesID = ordmastBean.getSalesID();
            }
            //take distributor
            DistributorBean disBean = unwCenter.getDistributorBySalesID(user, salesID);
            if (disBean == null) {
                exit("Sales ID Not Found");
            }
            Record fdis = DistributorRecord.getRecord(disBean);
            // Characters two to four of the distributor's parent structure ID give the bank code,
            // e.g. "X123..." gives "123"; the branch code is derived from the same ID by
            // BankAssure.getBranchCode.
            bankCode = fdis.get("parentStrID").substring(1, 4);
            bankBranch = BankAssure.getBranchCode(bankCode, fdis.get("parentStrID"));
            if (bankCode.compareTo(BankAssure.CIMB) == 0) {
                bankBranch = M.setlen(bankBranch, lenCIMB);
            }
            System.out.println("bankCode:" + bankCode + " bankBranch:" + bankBranch);
            //take  bank branch
            Record fbranch = null;
            // BankAssure.inT on the application branch picks the T variants of the tables here and
            // again for sales branch, person and structure lookups below.
            if (BankAssure.inT(fap.get("branch"))) {
                BankbranchTBean bankbranchTBean = adcCenter.getBankbranchtByBranchCode(user, bankCode, bankBranch);
                if (bankbranchTBean == null) {
                    exit("Bank Branch Not Found (" + bankCode + bankBranch + ")");
                }
                fbranch = BankbranchTRecord.getRecord(bankbranchTBean);
            } else {
                BankbranchBean bankbranchBean = adcCenter.getBankbranchByBranchCode(user, bankCode, bankBranch);
                if (bankbranchBean == null) {
                    exit("Bank Branch Not Found (" + bankCode + bankBranch + ")");
                }
                fbranch = BankbranchRecord.getRecord(bankbranchBean);
            }
            //take bank movement
            BankmovementBean bmoveBean = adcCenter.getBankmovementByTempPolicyNo(user, bankCode, fap.get("tempPolicyNo"));
            Record bnkmoveFile = null;
            // With no movement row an empty bean stands in, so the later smeCode reads still get a
            // Record to read from.
            if (bmoveBean == null) {
                bnkmoveFile = BankmovementRecord.getRecord(BankmovementBean.newInstance());
            } else {
                bnkmoveFile = BankmovementRecord.getRecord(bmoveBean);
            }
            //prepare data
            rec.set("bankCode", bankCode);
            rec.set("bankBranchCode", bankBranch);
            rec.set("bankBranchName", fbranch.get("bankBranchName"));
            rec.set("saleName", fdis.get("firstName") + " " + fdis.get("lastName"));
            String[] adr = Letter.bankAddressForAR(fbranch);
            rec.set("addressLine1", adr[0]);
            rec.set("addressLine2", adr[1].trim());
            rec.set("addressLine3", adr[2].trim());

            rec.set("bookNo", bookNo);
            rec.set("planCode", fnba.get("planCode"));
            // premiumCP defaults to "0" and is replaced only in the balloon case at the end.
            rec.set("premiumCP", "0");
            rec.set("tlbranch", tlbranch);
            //find bank display
            if (bankCode.compareTo(BankAssure.TCRB) == 0 && bankBranch.substring(2, 4).compareTo("89") == 0) {
                rec.set("nameBE", M.stou("สมชาย ใจดี"));
                rec.set("mobileBE", "0800000001");
                rec.set("nameBM", M.stou("สมหญิง รักงาน"));
                rec.set("mobileBM", "0800000002");
            } else if (bankCode.compareTo(BankAssure.GBB) == 0 || bankCode.compareTo(BankAssure.BAY) == 0 || bankCode.compareTo(BankAssure.CIMB) == 0 || bankCode.compareTo(BankAssure.UOB) == 0 || Branch.isTLP(fap.get("branch")) || BankAssure.inT(fap.get("branch"))) {
                String chBank = BankAssure.charBank(bankCode);
                System.out.println("bankCode=" + bankCode + " smeCode=" + bnkmoveFile.get("smeCode"));
                String beSalesID = "";
                // For BAY, a non-blank smeCode that does not pass M.itis with '0' routes the BE
                // search through the SME or DSA team; every other case in this block uses the
                // sales branch.
                if (bankCode.compareTo(BankAssure.BAY) == 0 && bnkmoveFile.get("smeCode").trim().length() > 0 && !M.itis(bnkmoveFile.get("smeCode"), '0')) {
                    //for dsa
                    if (bnkmoveFile.get("smeCode").trim().startsWith("DSA")) {
                        // DSA teams get the DSA sales ID, the DSA_NAME display name, the address
                        // of BAY branch "00700" and, when found, the team manager's name from the
                        // distributor employee file.
                        ScdsaBean scdsaBean = salesStrData.getScdsaByTeamCode(user, chBank, bnkmoveFile.get("smeCode"));
                        if (scdsaBean != null) {
                            beSalesID = scdsaBean.getSalesID();
                        }
                        System.out.println("DSA case  branch 00700");
                        BankbranchBean bankbranchBean = adcCenter.getBankbranchByBranchCode(user, bankCode, "00700");
                        if (bankbranchBean == null) {
                            exit("Bank Branch Not Found");

                        }
                        rec.set("bankBranchName", BankAssure.DSA_NAME);
                        adr = Letter.bankAddressForAR(BankbranchRecord.getRecord(bankbranchBean));
                        rec.set("addressLine1", adr[0]);
                        rec.set("addressLine2", adr[1].trim());
                        rec.set("addressLine3", adr[2].trim());
                        //take dsa info
                        DsateamBean dsateamBean = adcCenter.getDsateamByTeamCode(user, BankAssure.BAY, bnkmoveFile.get("smeCode"));
                        if (dsateamBean != null) {
                            DistributorEmployeeBean distributorEmployeeBean = unwCenter.getDistributoremployeeByEmployeeID(user, bankCode, dsateamBean.getTeamManagerID());
                            if (distributorEmployeeBean != null) {
                                rec.set("managerName", distributorEmployeeBean.getFirstName().trim() + " " + distributorEmployeeBean.getLastName().trim());

                            }
                        }
                    } else {//take saleID

                        String chEmpID = BankAssure.dsEmpID(bankCode, fdis.get("employeeID"));
                        // Only SME codes of up to five trimmed characters are searched; a longer
                        // code, or no match, leaves beSalesID empty.
                        if (bnkmoveFile.get("smeCode").trim().length() <= 5) {
                            ScsmeBean scsmeBean = salesStrData.getScsmeBySmeCode(user, chBank, bnkmoveFile.get("smeCode"), chEmpID);
                            if (scsmeBean != null) {
                                beSalesID = scsmeBean.getSalesID();
                            } else {
                                beSalesID = "";
                            }
                        }
                        //take group name
                        String strID = "B" + bankCode + bnkmoveFile.get("smeCode");
                        if (strID.trim().length() <= 10) {
                            DistributorBean dis3Bean = unwCenter.getDistributorByStrID(user, strID.trim() + "V");
                            if (dis3Bean != null) {
                                rec.set("bankBranchName", dis3Bean.getFirstName().trim() + dis3Bean.getLastName().trim());
                            }
                        }
                    }
                } else {
                    System.out.println("EQ : " + chBank + " " + bankBranch);
                    if (BankAssure.inT(fap.get("branch"))) {
                        // The bank branch code is set to five characters by M.setlen before
                        // searching the sales branch, whose sales ID becomes the BE.
                        ScbranchTBean scbranchTBean = salesStrData.getScbranchtByBranchCode(user, chBank, M.setlen(bankBranch, 5));
                        if (scbranchTBean != null) {
                            beSalesID = scbranchTBean.getSalesID();
                        }
                    } else {
                        ScbranchBean scbranchBean = salesStrData.getScbranchByBranchCode(user, chBank, M.setlen(bankBranch, 5));
                        if (scbranchBean != null) {
                            beSalesID = scbranchBean.getSalesID();
                        }
                    }

                }
                // The BE person is looked up by beSalesID set to five characters; if that person's
                // structure position is "BH", they are moved into the BM fields, the BE fields are
                // cleared and beSalesID is emptied.
                if (BankAssure.inT(fap.get("branch"))) {
                    ScpersonTBean scpersonTBean = salesStrData.getScpersontBySalesID(user, chBank, M.setlen(beSalesID, 5));
                    if (scpersonTBean != null) {
                        rec.set("nameBE", scpersonTBean.getFirstName().trim() + " " + scpersonTBean.getLastName().trim());
                        rec.set("mobileBE", scpersonTBean.getMobilePhone());
                        ScstructTBean scstructTBean = salesStrData.getScstructtBySalesID(user, chBank, beSalesID);
                        if (scstructTBean != null) {
                            if (scstructTBean.getSalesPosition().compareTo("BH") == 0) {
                                rec.set("nameBE", "");
                                rec.set("mobileBE", "");
                                beSalesID = "";
                                rec.set("nameBM", scpersonTBean.getFirstName().trim() + " " + scpersonTBean.getLastName().trim());
                                rec.set("mobileBM", scpersonTBean.getMobilePhone());
                            }
                        }
                    }
                    // When the structure for beSalesID is found, the person at its parent ID fills
                    // the BM fields, overwriting any BM set above; this name pairs the first name
                    // with the English last name.
                    ScstructTBean scstructTBean = salesStrData.getScstructtBySalesID(user, chBank, beSalesID);
                    if (scstructTBean != null) {
                        scpersonTBean = salesStrData.getScpersontBySalesID(user, chBank, scstructTBean.getParentID());
                        if (scpersonTBean != null) {
                            rec.set("nameBM", scpersonTBean.getFirstName().trim() + " " + scpersonTBean.getLastEngName().trim());
                            rec.set("mobileBM", scpersonTBean.getMobilePhone());
                        }
                    }
                } else {
                    // Same BE and BM steps as the T branch above, on the non-T tables.
                    ScpersonBean scpersonBean = salesStrData.getScpersonBySalesID(user, chBank, M.setlen(beSalesID, 5));
                    if (scpersonBean != null) {
                        rec.set("nameBE", scpersonBean.getFirstName().trim() + " " + scpersonBean.getLastName().trim());
                        rec.set("mobileBE", scpersonBean.getMobilePhone());
                        ScstructBean scstructBean = salesStrData.getScstructBySalesID(user, chBank, beSalesID);
                        if (scstructBean != null) {
                            if (scstructBean.getSalesPosition().compareTo("BH") == 0) {
                                rec.set("nameBE", "");
                                rec.set("mobileBE", "");
                                beSalesID = "";
                                rec.set("nameBM", scpersonBean.getFirstName().trim() + " " + scpersonBean.getLastName().trim());
                                rec.set("mobileBM", scpersonBean.getMobilePhone());
                            }
                        }
                    }
                    ScstructBean scstructBean = salesStrData.getScstructBySalesID(user, chBank, beSalesID);
                    if (scstructBean != null) {
                        scpersonBean = salesStrData.getScpersonBySalesID(user, chBank, scstructBean.getParentID());
                        if (scpersonBean != null) {
                            rec.set("nameBM", scpersonBean.getFirstName().trim() + " " + scpersonBean.getLastEngName().trim());
                            rec.set("mobileBM", scpersonBean.getMobilePhone());
                        }
                    }
                }

                //take cpplan for balloon
                if (appno.charAt(0) == 'K' && PlanType.getBalloonPlan(fnba.get("planCode")).trim().length() > 0) {
                    MortgageData mortgageData = new MortgageData();
                    CertlinkerBean certlinkerBean = mortgageData.getCertlinkerByCertNoHP(user, fnba.get("planCode"), fnba.get("policyNo"));
                    if (certlinkerBean != null) {
                        rec.set("planCodeCP", certlinkerBean.getPolicyNoCP());
                        rec.set("certNoCP", certlinkerBean.getCertNoCP());
                        // premiumCP takes this application's totalPaid, and only when an
                        // application "K" + CP certificate number exists in the same period.
                        ApplnYYMMBean applncpBean = unwCenter.getApplnYYMMByApplicationNo(user, yymm, "K" + certlinkerBean.getCertNoCP());
                        if (applncpBean != null) {
                            rec.set("premiumCP", fap.get("totalPaid"));
                        }
                    }
                }
            }
        }

        return rec.toStrings();
    }
}
