/*
 * Opens refund transactions and adds adjustment, disbursement and per-method detail rows under a
 * refund's refundID. The four-argument constructor takes the next sequence as refundID, finds the
 * TL branch, and gathers the customer's name, address, phone and comment lines from the source
 * that refType selects. It then inserts the refund record, opens a refund job, and attaches the
 * comment lines and a warning to that job. The two-argument constructor instead loads an existing
 * refund and keeps a copy of it. Both leave refundID, bankCode and recRef set, which insertAdjust,
 * insertDisbursement and insertDetail read; the one-argument constructor sets none of them.
 */
package rte.bl.adc.refund;

import java.util.Vector;

import layout.bean.adc.BillpaymentBean;
import layout.bean.adc.BillpaymentRecord;
import layout.bean.adc.PayinBean;
import layout.bean.adc.PayinRecord;
import layout.bean.adc.PrepaidcreditBean;
import layout.bean.adc.PrepaidcreditRecord;
import layout.bean.adc.RefundDisbursementRecord;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.AdrYYMMBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.RefuseBean;
import layout.bean.mortgage.CertBean;
import layout.bean.mortgage.DetcertBean;
import layout.bean.mstperson.AddressBean;
import layout.bean.mstperson.NameBean;
import layout.bean.mstpolicy.OrdmastBean;
import layout.receipt.Rorctrl;

import manit.M;
import manit.Record;
import manit.rte.Result;
import manit.rte.UserInfo;

import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.RefundDisbursementDAO;
import rte.bl.dataaccess.cunderwrite.AdrYYMMDAO;
import rte.bl.dataaccess.cunderwrite.ApplnYYMMDAO;
import rte.bl.dataaccess.cunderwrite.RefuseDAO;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.PolicyData;
import rte.bl.underwrite.datarequest.internal.SelectPhoneYYMMCunderwrite;

import utility.adc.Payment;
import utility.adc.Refund;
import utility.adc.TLPBillingPayment;
import utility.cfile.CFile;
import utility.cfile.XTempList;
import utility.rteutility.PublicRte;
import utility.support.BankInfo;
import utility.support.DateInfo;

/**
 * One instance serves one refund: refundID is fixed by the constructor and no method changes it,
 * so each new or loaded refund needs its own instance.
 */
public class RefundTrans {

    /**
     * Initialised from UserInfo.getInstance() before any constructor body runs, so the getter,
     * inserter and disbursement DAO built in the constructor receive this instance.
     */
    private UserInfo user = UserInfo.getInstance();

    /**
     * Only code that reads the user field after this call sees the new value; the getter, inserter
     * and DAO created in the constructor keep the instance they were given then.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.user = userInfo;
    }

    /**
     * Lookup services for branch applications, mortgage certificates and policy master data; the
     * shown code uses them only in getBranchTL and initRefundTrans, which run from the
     * four-argument constructor.
     */
    private CbranchCenter cbranch;
    private MortgageData mortData;
    private PolicyData polData;

    /**
     * getter reads refund rows and blank initial records by file code, and insert writes records
     * by the same codes: 2 for the refund, 3 for an adjustment, 6 to 11 for method details.
     */
    private RefundDataGetter getter;
    private RefundDataInserting insert;

    /**
     * Writes disbursement rows (initial record file code 5) and supplies the latest disbursement
     * sequence before and after each insert.
     */
    private RefundDisbursementDAO disDAO;

    /**
     * Copy of the refund record, set by the two- and four-argument constructors; insertDetail
     * reads customerName and bankCode from it, so it must be set before details are added.
     */
    private Record recRef;

    private String refundID;
    private String userID;
    private String bankCode;
    /**
     * System date taken once at construction; it is used as the refund start date, the job date
     * and the disbursement last-modify date.
     */
    private String today;

    public String getRefundID() {
        return refundID;
    }

    /**
     * Builds the shared helpers only; refundID, bankCode and recRef stay null, so the insert
     * methods need one of the other constructors.
     */
    public RefundTrans(String userID) throws Exception {
        this.userID = userID;

        today = DateInfo.sysDate();

        cbranch = new CbranchCenter();
        mortData = new MortgageData();
        polData = new PolicyData();

        getter = new RefundDataGetter(user);
        insert = new RefundDataInserting(user);

        disDAO = new RefundDisbursementDAO(user);
    }

    /**
     * Loads an existing refund and throws when the getter returns no record, so an instance built
     * this way always holds a refundID that exists; bankCode comes from the stored record, not
     * from the caller.
     */
    public RefundTrans(String userID, String refundID) throws Exception {
        this(userID);

        Record rec = getter.getRefund(refundID);
        if (rec == null) {
            throw new Exception("Refund Transaction Not Found");
        }
        this.refundID = refundID;
        this.bankCode = rec.get("bankCode");
        recRef = rec.copy();
    }

    /**
     * bankCode and refundID must be assigned before initRefundTrans, because the branch and
     * payment lookups use bankCode and every record written there carries refundID.
     */
    public RefundTrans(String userID, String bankCode, String refType, String reference) throws Exception {
        this(userID);

        this.bankCode = bankCode;
        this.refundID = getter.nextSequence();

        initRefundTrans(refType, reference);
    }

    /**
     * Returns the TL branch for a reference, or an empty string when no source matches; lookup
     * failures that find no row also give an empty string.
     */
    private String getBranchTL(String bankCode, String refType, String reference) throws Exception {
        // A blank reference is handled first because every later path indexes into its characters.
        if (reference.trim().length() == 0) {
            return "";
        }
        // search TL branch by policy number for O or M references
        if ((reference.charAt(0) == 'O') || (reference.charAt(0) == 'M')) {
            // When no application is found for the policy, control falls through to the refType
            // checks below rather than returning.
            String policyNo = reference.substring(1);
            NbapplicationBean appBean = cbranch.getNbapplicationByPolicyNo(user, policyNo);
            if (appBean != null) {
                return appBean.getCaseOwnerBranch();
            }
        }

        // For payment refunds the first character picks the payment table (B bill payment, P
        // pay-in, C prepaid credit) and the rest is the transaction ID; any other first character
        // yields an empty branch.
        if (refType.compareTo("G") == 0) {
            if (reference.substring(0, 1).compareTo("B") == 0) {
                String transID = reference.substring(1);
                Record billRec = getter.getBillPayment(bankCode, transID);
                BillpaymentBean billBean = (billRec != null) ? BillpaymentRecord.getBillpaymentBean(billRec) : null;
                if (billBean != null) {
                    return billBean.getBranchTL();
                }

            } else if (reference.substring(0, 1).compareTo("P") == 0) {
                String transID = reference.substring(1);
                Record payRec = getter.getPayIn(bankCode, transID);
                PayinBean payBean = (payRec != null) ? PayinRecord.getPayinBean(payRec) : null;
                if (payBean != null) {
                    return payBean.getBranchTL();
                }

            } else if (reference.substring(0, 1).compareTo("C") == 0) {
                String transID = reference.substring(1);
                Record creRec = getter.getPrepaidCredit(bankCode, transID);
                PrepaidcreditBean creBean = (creRec != null) ? PrepaidcreditRecord.getPrepaidcreditBean(creRec) : null;
                if (creBean != null) {
                    return creBean.getBranchTL();
                }
            }
        } else {
            // Non-G references are an application number in the first nine characters followed by
            // the table suffix, e.g. "ABCDEFGHI" plus "XXYY" reads application ABCDEFGHI from file
            // applnXXYY@cunderwrite; references shorter than nine characters throw here.
            String fname = "appln" + reference.substring(9) + "@cunderwrite";
            // The file's existence is checked before the DAO is built, so a missing suffix table
            // prints a message and returns an empty branch instead of failing.
            if (!CFile.isFileExist(fname)) {
                System.out.println("fail >> no file " + fname);
                return "";
            }
            ApplnYYMMDAO alnDAO = new ApplnYYMMDAO(user, reference.substring(9));
            PrimaryKey alnKey = new PrimaryKey();
            alnKey.addKey("applicationNo", reference.substring(0, 9));
            ApplnYYMMBean alnBean = alnDAO.equal(alnKey);
            if (alnBean != null) {
                return alnBean.getBranch();
            }
        }
        return "";
    }

    /**
     * Builds and inserts the refund record for a new refund, then creates its job, comment lines
     * and warning; any missing mandatory source row aborts with an exception before anything is
     * inserted.
     */
    private void initRefundTrans(String refType, String reference) throws Exception {
        String tlBranch = getBranchTL(bankCode, refType, reference);

        // Starts from the blank file-code-2 record with status "X", today's start date and zeroed
        // amounts, dates and codes; the values gathered below overwrite the name, address, amount
        // and book fields.
        Record refRec = getter.getIntialRecord((short) 2);
        refRec.set("branchTL", tlBranch);
        refRec.set("bankCode", bankCode);
        refRec.set("refundID", refundID);
        refRec.set("refundType", refType);
        refRec.set("refundStatus", "X");
        refRec.set("refundReference", reference);
        refRec.set("tumbon", "00000");
        refRec.set("zipCode", "00000");
        refRec.set("fullAmount", "0.00");
        refRec.set("refundAmount", "0.00");
        refRec.set("yyyy", "0000");
        refRec.set("bookNo", "000000");
        refRec.set("startDate", today);
        refRec.set("approveDate", "00000000");
        refRec.set("completeDate", "00000000");
        refRec.set("dateAtInsured", "00000000");
        refRec.set("dateAtTL", "00000000");

        // This default refund amount stays only for R, O, C and X refunds; the G branch replaces
        // it with the payment amount.
        String refAmt = M.endot(M.clears('9',13),2);
        String preName = "";
        String firstName = "";
        String lastName = "";
        String address = "";
        String yyyy = "0000";
        String bookNo = "000000";
        String tumbon = "00000";
        String zipCode = "00000";
        String phoneNo = "";
        String remark = "";
        // Each string added here becomes one comment line on the refund job created at the end.
        Vector vComm = new Vector();

        if (refType.compareTo("G") == 0) {
            /* ชำระเบี้ยประกัน */
            Record pRec = getter.getPaymentRec(bankCode, reference.substring(0, 1), reference.substring(1));
            refAmt = pRec.get("amount");
            if (reference.substring(0, 1).compareTo("B") == 0) {
                preName = pRec.get("cust_preName");
                firstName = pRec.get("cust_firstName");
                lastName = pRec.get("cust_lastName");
                phoneNo = pRec.get("phone1");
                // The transaction code separates loan-funded payments (HTR) and payments made from
                // another application's refund (REF) from plain bill payments; each gets its own
                // first comment line.
                if (pRec.get("txCode").compareTo("HTR") == 0) {
                    vComm.add(M.stou("ชำระเงินจากสินเชื่อเพื่อจ่ายเบี้ยประกัน"));
                } else if (pRec.get("txCode").compareTo("REF") == 0) {
                    vComm.add(M.stou("ชำระ จากเงินคืนของคำขอรายอื่น"));
                } else {
                    vComm.add(M.stou("ชำระเงินจากระบบ Bill Payment"));
                }
                vComm.add(M.stou("วันที่ชำระเงิน ") + DateInfo.formatDate(1, pRec.get("payDate")));
                vComm.add(M.stou("จำนวนเงิน ") + M.edits(pRec.get("amount")) + M.stou(" บาท"));
                vComm.add(M.stou("ชำระผ่านสาขา ") + getter.getBranchName(tlBranch, bankCode, pRec.get("branchCode")));
                vComm.add(M.stou("รหัส Teller ") + pRec.get("teller_No"));
            } else if (reference.substring(0, 1).compareTo("C") == 0) {
                // Credit-card payments carry the owner name, the formatted card number and the
                // approve code instead of branch and teller details.
                preName = pRec.get("ownPreName");
                firstName = pRec.get("ownFirstName");
                lastName = pRec.get("ownLastName");
                vComm.add(M.stou("ชำระเงินโดยตัดบัตรเครดิตที่ บริษัทตัวอย่าง"));
                vComm.add(M.stou("วันที่ชำระเงิน ") + DateInfo.formatDate(1, pRec.get("payDate")));
                vComm.add(M.stou("จำนวนเงิน ") + M.edits(pRec.get("amount")) + M.stou(" บาท"));
                vComm.add(M.stou("เลขที่บัตรเครดิต ") + Payment.formatCreditNo(pRec.get("creditNo")));
                vComm.add(M.stou("ผู้ถือบัตร ") + preName.trim() + firstName + " " + lastName);
                vComm.add(M.stou("Approve Code ") + pRec.get("approveCode"));
            } else {
                // Pay-in and any other first character use transType, not txCode, to choose the
                // same HTR and REF wording.
                if (pRec.get("transType").compareTo("HTR") == 0) {
                    vComm.add(M.stou("ชำระเงินจากสินเชื่อเพื่อจ่ายเบี้ยประกัน"));
                } else if (pRec.get("transType").compareTo("REF") == 0) {
                    vComm.add(M.stou("ชำระ จากเงินคืนของคำขอรายอื่น"));
                } else {
                    vComm.add(M.stou("ชำระเงินโดยการ Pay-IN"));
                }

                vComm.add(M.stou("วันที่ชำระเงิน ") + DateInfo.formatDate(1, pRec.get("payDate")));
                vComm.add(M.stou("จำนวนเงิน ") + M.edits(pRec.get("amount")) + M.stou(" บาท"));
            }
        } else if (refType.compareTo("R") == 0 ||
                refType.compareTo("O") == 0) {
            /* ปฏิเสธ / ยกเลิก / เลื่อน หรือ Overdue ตามใบคำขอ */
            String yymm = reference.substring(9);
            // The reference is split as in getBranchTL: the first nine characters are the
            // application number and the rest selects the monthly appln and adr tables.
            String appno = reference.substring(0, 9);

            ApplnYYMMDAO alnDAO = new ApplnYYMMDAO(user, yymm);
            PrimaryKey alnKey = new PrimaryKey();
            alnKey.addKey("applicationNo", appno);
            ApplnYYMMBean alnBean = alnDAO.equal(alnKey);
            // The application row is mandatory; the insured's address (type "I", sequence 1) and
            // phone are optional and keep their defaults when absent.
            if (alnBean == null) {
                throw new Exception(appno + " not found in appln" + yymm);
            }
            preName = alnBean.getPreName();
            firstName = alnBean.getFirstName();
            lastName = alnBean.getLastName();

            AdrYYMMDAO adrDAO = new AdrYYMMDAO(user, yymm);
            PrimaryKey adrKey = new PrimaryKey();
            adrKey.addKey("applicationNo", appno);
            adrKey.addKey("addressType", "I");
            adrKey.addKey("sequence", "1");
            AdrYYMMBean adrBean = adrDAO.equal(adrKey);
            if (adrBean != null) {
                address = adrBean.getAddress();
                tumbon = adrBean.getTumbon();
                zipCode = adrBean.getZipCode();
            }

            // Only the first phone row is used, and any extension is appended with no separator,
            // e.g. "1234" with extension "56" gives "123456".
            XTempList phoneTmp = (new SelectPhoneYYMMCunderwrite()).selectByAddressType(yymm, appno, "I");
            if (phoneTmp.first()) {
                phoneNo = phoneTmp.get("phoneNo");
                if (phoneTmp.get("extension").trim().length() > 0) {
                    phoneNo = phoneNo + phoneTmp.get("extension");
                }
            }

            if (refType.compareTo("R") == 0) {
                remark = M.stou("กธ.ชั่วคราว ") + alnBean.getTempPolicyNo();
                // The refuse row is read through key number 1 by application number; when it is
                // absent, yyyy and bookNo stay zeroed and no reason line is added.
                RefuseDAO fusDAO = new RefuseDAO(user);
                PrimaryKey fusKey = new PrimaryKey();
                fusKey.addKey("referenceNo", appno);
                fusKey.setKeyNumber(1);
                RefuseBean fusBean = fusDAO.equal(fusKey);
                if (fusBean != null) {
                    // yyyy is the first four characters of the refuse record's system date, stored
                    // with bookNo on the refund.
                    yyyy = fusBean.getSysDate().substring(0, 4);
                    bookNo = fusBean.getBookNo();
                    // Status A, B, P or Q adds a rejection line, C, F or R a cancellation line, S
                    // or Z a postponement line; any other status adds no reason line but still
                    // adds the refuse ID line.
                    switch (fusBean.getStatus().charAt(0)) {
                        case 'A':
                        case 'B':
                        case 'P':
                        case 'Q':
                            vComm.add(M.stou("ปฏิเสธการรับประกัน"));
                            break;
                        case 'C':
                        case 'F':
                        case 'R':
                            vComm.add(M.stou("ยกเลิกการรับประกัน"));
                            break;
                        case 'S':
                        case 'Z':
                            vComm.add(M.stou("เลื่อนการรับประกัน"));
                            break;
                    }
                    vComm.add(M.stou("เลขที่ยกเลิก ") + fusBean.getRefuseId());
                }
            } else {    /* Overdue */
                // Overdue refunds put the policy number in the remark and a comment line with the
                // approved total premium.
                remark = M.stou("กธ.") + alnBean.getPolicyNo();
                vComm.add(M.stou("จำนวนเบี้ยประกันที่ได้รับการอนุมัติ ") + M.edits(alnBean.getTotalPrem()) + M.stou(" บาท"));
            }
        } else if (refType.compareTo("C") == 0 ||
                refType.compareTo("X") == 0) {
            /* เลิกสัญญา / หยุดเก็บเบี้ย */
            /* get owner's name, address and phone for the letter */

            char polType = reference.charAt(0);
            // The first character is the policy type (M or O) and the rest is the policy number
            // used for every lookup in this branch.
            String polno = reference.substring(1);
            remark = M.stou("กธ. ") + polno;

            RefuseDAO fusDAO = new RefuseDAO(user);
            PrimaryKey fusKey = new PrimaryKey();
            fusKey.addKey("referenceNo", polno);
            fusKey.setKeyNumber(1);
            RefuseBean fusBean = fusDAO.equal(fusKey);
            if (fusBean != null) {
                yyyy = fusBean.getSysDate().substring(0, 4);
                bookNo = fusBean.getBookNo();
                // Status "#" adds a free-look line and "*" a policy-cancellation line; any other
                // status adds no line.
                if (fusBean.getStatus().compareTo("#") == 0) {
                    vComm.add(M.stou("ใช้สิทธิ์ Free Look Period"));
                } else if (fusBean.getStatus().compareTo("*") == 0) {
                    vComm.add(M.stou("ยกเลิกกรมธรรม์"));
                }
            }
            if (polType == 'M') {
                // For M policies the branch application, certificate, owner name, certificate
                // detail and insured address are all required, and each missing row throws with
                // the table named in the message.
                NbapplicationBean appBean = cbranch.getNbapplicationByPolicyNo(user, polno);
                if (appBean == null) {
                    throw new Exception(polno + ":not found in nbapplication@cbranch");
                }
                System.out.println(appBean.getPlanCode() + " " + polno);
                CertBean certBean = mortData.getCertByCertNo(user, appBean.getPlanCode(), polno);
                if (certBean == null) {
                    throw new Exception(polno + ":not found in cert@mortgage");
                }
                String nameID = certBean.getNameID();
                NameBean nameBean = polData.getNameByNameID(user, nameID);
                if (nameBean == null) {
                    throw new Exception(nameID + ":not found in name");
                }
                DetcertBean detBean = mortData.getDetcertByCertNo(user, appBean.getPlanCode(), polno);
                if (detBean == null) {
                    throw new Exception(appBean.getPlanCode() + polno + ": not found in detcert@mortgage");
                }

                AdrYYMMDAO adrDAO = new AdrYYMMDAO(user, appBean.getYymm());
                PrimaryKey adrKey = new PrimaryKey();
                adrKey.addKey("applicationNo", appBean.getApplicationNo());
                adrKey.addKey("addressType", "I");
                adrKey.addKey("sequence", "1");
                AdrYYMMBean adrBean = adrDAO.equal(adrKey);
                if (adrBean == null) {
                    throw new Exception(appBean.getApplicationNo() + ": not found in adr" + appBean.getYymm() + "@cunderwrite");
                }

                preName = nameBean.getPreName();
                firstName = nameBean.getFirstName();
                lastName = nameBean.getLastName();
                address = adrBean.getAddress();
                tumbon = adrBean.getTumbon();
                zipCode = adrBean.getZipCode();
                // Only the first comma-separated number is kept; '.' is treated like ':' and, when
                // a separator is present, the part after the first one is taken, e.g.
                // "11.2222,3333" gives "11:2222" and then "2222".
                phoneNo = detBean.getTelephoneNo().trim();
                if (phoneNo.length() > 0) {
                    String[] ph1 = phoneNo.split(",");
                    if (ph1.length > 0) {
                        String pp2 = ph1[0].replace('.', ':'); // ดูว่ามีรหัสวงปนหรือไม่
                        String[] ph2 = pp2.split(":"); // ตัดรหัสวงออก
                        if (ph2.length > 0) {
                            phoneNo = ph2[0];
                            if (ph2.length >= 2) {
                                phoneNo = ph2[1];
                            }
                        } else {
                            phoneNo = ph1[0];
                        }
                    }
                }
            } else if (polType == 'O') {
                // For O policies the master policy and owner name are required, while the contact
                // address and its first telephone row are optional.
                OrdmastBean ordBean = polData.getOrdmastByPolicyNo(user, polno);
                if (ordBean == null) {
                    throw new Exception(polno + " not found in ordmast");
                }
                String nameID = ordBean.getNameID();
                String addrID = ordBean.getContactAddressID();

                NameBean nameBean = polData.getNameByNameID(user, nameID);
                if (nameBean == null) {
                    throw new Exception(nameID + " not found in name");
                }
                preName = nameBean.getPreName();
                firstName = nameBean.getFirstName();
                lastName = nameBean.getLastName();
                AddressBean adrBean = polData.getAddressByAddressID(user, addrID);
                if (adrBean != null) {
                    address = adrBean.getAddress();
                    tumbon = adrBean.getTumbon();
                    zipCode = adrBean.getZipCode();
                }

                XTempList telTmp = polData.selectTelephoneByAddressID(addrID);
                if (telTmp.first()) {
                    phoneNo = telTmp.get("phoneNo");
                    if (telTmp.get("extension").trim().length() > 0) {
                        phoneNo += telTmp.get("extension");
                    }
                }
            } else {
                // C and X references must start with M or O; any other type aborts before the
                // refund is inserted.
                throw new Exception("Invalid PolicyType : " + polType);
            }
        }
        if (M.itis(phoneNo, '0')) {
            phoneNo = "";
        }
        // These assignments overwrite the defaults set earlier, so fields left at their local
        // defaults store "00000", "0000" or empty values.
        refRec.set("refundAmount", refAmt);
        refRec.set("preName", preName);
        refRec.set("firstName", firstName);
        refRec.set("lastName", lastName);
        refRec.set("address", address);
        refRec.set("tumbon", tumbon);
        refRec.set("zipCode", zipCode);
        // A number whose trimmed length exceeds 20 is cut to its first 20 characters.
        if (phoneNo.trim().length() > 20) {
            refRec.set("phoneNo", phoneNo.substring(0, 20));
        } else {
            refRec.set("phoneNo", phoneNo);
        }

        refRec.set("yyyy", yyyy);
        refRec.set("bookNo", bookNo);
        refRec.set("letterYYYY", "0000");
        refRec.set("letterNo", "00000");
        // The refund row is inserted before the job is created, and the job, comment lines and
        // warning all carry this refundID.
        insert.insert(refRec, (short) 2);

        // The initial process comes from Refund.getInitProcess for this refType, and the returned
        // job sequence links the comment lines and the warning to this job.
        String jobSeq = RefundJob.insertRefundJob(refundID, Refund.getInitProcess(refType), userID,
                today, "00000000", "00000000", remark);
        RefundJob.appendComment(refundID, jobSeq, vComm);

        // The warning receives its own copy of the record, so later changes to refRec do not reach
        // it.
        RefundJob.insertWarning(refRec.copy(), jobSeq, "N");


        // recRef is cached so insertDetail can read the customer and bank fields without reloading
        // the refund.
        recRef = refRec.copy();
    }

    /**
     * Adds one adjustment row (file code 3) to this refund, always marked as included, with the
     * auto flag passed in by the caller.
     */
    public void insertAdjust(String adjustCode, String autoIn, String amount, String remark) {

        System.out.println("YYY insertAdjust");

        Record adjRec = getter.getIntialRecord((short) 3);
        adjRec.set("refundID", refundID);
        adjRec.set("adjustCode", adjustCode);
        adjRec.set("amount", M.addnum(amount, "0", 2)); // normalise to 2 decimal places
        adjRec.set("included", "Y");
        adjRec.set("auto", autoIn);
        adjRec.set("remark", remark);

        // A failed insert is logged and rethrown as an unchecked exception to the caller.
        try {
            System.out.println("insertAdjust >> " + refundID);
            insert.insert(adjRec, (short) 3);
        } catch (Exception e) {
            System.out.println("insertAdjust insert Fail:"+e.getMessage());
            e.printStackTrace();
            throw new RuntimeException("insertAdjust insert Fail: " + e.getMessage(), e);
        }

    }

    /**
     * Adds one disbursement row for this refund and returns the DAO's latest sequence read after
     * the insert, which the caller can pass to insertDetail.
     */
    public String insertDisbursement(String method, String amount) {
        String seq = disDAO.getRecentSequence();    // เอาลำดับล่าสุดของ disbursement ที่มีอยู่แล้ว
        // The sequence field is filled with the value read before the insert; refund date and
        // accounting document fields start zeroed or empty.
        Record disRec = getter.getIntialRecord((short) 5);
        disRec.set("refundID", refundID);
        disRec.set("sequence", seq);
        disRec.set("refundMethod", method);
        disRec.set("amount", amount);
        disRec.set("refundDate", "00000000");
        disRec.set("lastModifyDate", today);
        disRec.set("lastModifyUser", userID);

        // Accounting flag "X" with zeroed date and empty document type and number marks the row as
        // not yet posted to accounting.
        disRec.set("accountFlag", "X");
        disRec.set("accountDocDate", "00000000");
        disRec.set("accountDocType", "");
        disRec.set("accountDocNo", "");

        // A failed insert is logged and rethrown unchecked, so no sequence is returned.
        try {
            disDAO.insert(RefundDisbursementRecord.getRefundDisbursementBean(disRec));
        } catch (Exception e) {
            System.out.println("Error RefundTrans.insertDisbursement " + e.getMessage());
            e.printStackTrace();
            throw new RuntimeException("Error RefundTrans.insertDisbursement " + e.getMessage(), e);
        }
        // เพราะมันมีการ insert ไป ดังนั้น ลำดับ ใหม่ คือ seq ใหม่
        seq = disDAO.getRecentSequence();


        return seq;     // seq คือ รายการล่าสุดที่พึ่ง เข้าไป ดังนั้น disbursement รายการใหม่
    }

    // method ต้องเป็นตัวเดียว ใช้อักษรระบุประเภท
    public void insertDetail(String seq, String method) {
        // The method letter picks the detail file: C 7, A 8, D 9, P 10, B 11, M 6; any other
        // letter leaves rec null.
        Record rec = (method.compareTo("C") == 0) ?
                getter.getIntialRecord((short) 7) :
                (method.compareTo("A") == 0) ?
                getter.getIntialRecord((short) 8) :
                (method.compareTo("D") == 0) ?
                getter.getIntialRecord((short) 9) :
                (method.compareTo("P") == 0) ?
                getter.getIntialRecord((short) 10) :
                (method.compareTo("B") == 0) ?
                getter.getIntialRecord((short) 11) :
                (method.compareTo("M") == 0) ?
                getter.getIntialRecord((short) 6) : null;
        // fileCode mirrors the choice above; 99 only arises when rec is null, and that case
        // returns before the insert.
        short fileCode = (method.compareTo("C") == 0) ?
                (short) 7 :
                (method.compareTo("A") == 0) ?
                (short) 8 :
                (method.compareTo("D") == 0) ?
                (short) 9 :
                (method.compareTo("P") == 0) ?
                (short) 10 :
                (method.compareTo("B") == 0) ?
                (short) 11 :
                (method.compareTo("M") == 0) ?
                (short) 6 : (short) 99;
        // An unknown method letter returns silently without writing anything or throwing.
        if (rec == null) {
            return;
        }


        // Every detail row is keyed by this refund and the disbursement sequence the caller passes
        // in.
        rec.set("refundID", refundID);
        rec.set("sequence", seq);

        // Only M, C, A, D and B set extra fields; P keeps the blank record's values apart from
        // refundID and sequence.
        if (method.compareTo("M") == 0) {
            rec.set("payeeName", recRef.get("customerName"));
        } else if (method.compareTo("C") == 0) {
            // Cheque payees use the refund's customer name, and the cheque bank code is derived
            // from the refund's bankCode through TLPBillingPayment.
            rec.set("payeeName", recRef.get("customerName"));
            rec.set("chequeBankCode", "000");
            rec.set("chequeBankCode", TLPBillingPayment.getBankOfAcc(recRef.get("bankCode")));   // ใช้ TLP หาธนาคารของบัญชี
        } else if (method.compareTo("A") == 0) {
            rec.set("payeeName", recRef.get("customerName"));
            // Account transfers use the customer name and the refund's own bankCode as the
            // receiving bank.
            rec.set("accBankCode", recRef.get("bankCode"));
        } else if (method.compareTo("D") == 0) {
            // Detail D sets only a zeroed credit date and no payee.
            rec.set("creditDate", "00000000");
        } else if (method.compareTo("B") == 0) {
            // For B the payee is the bank's name looked up from the refund's bankCode rather than
            // the customer.
            rec.set("payeeName", BankInfo.getBankName(recRef.get("bankCode")));
        }


        // Insert failures are logged and rethrown unchecked, so callers get no error return value.
        try {
            insert.insert(rec, fileCode);
        } catch (Exception e) {
            System.out.println("Error RefundTrans.insertDetail " + e.getMessage());
            e.printStackTrace();
            throw new RuntimeException("Error RefundTrans.insertDetail " + e.getMessage(), e);
        }
    }

    // ไม่ใช้
    private String getMasterPremium(String policyType, String polno) throws Exception {
        // Asks the remote searchreceipt service for receipts of the policy and throws when the
        // returned status is non-zero.
        Result rs = PublicRte.getResult("searchreceipt", "rte.search.receipt.SearchByPolicy", new String[]{policyType, polno, "PBE", ""});

        if (rs.status() != 0) {
            throw new Exception(polno + " Master Premium Not Found");
        }
        String totalPrem = "0";
        Vector vRcp = (Vector) rs.value();
        // The first two entries of the result are skipped; each later entry is parsed as a receipt
        // control record and its premium is added to a running total that starts at "0".
        for (int i = 2; i < vRcp.size(); i++) {
            Rorctrl orc = new Rorctrl();
            orc.putBytes((byte[]) (vRcp.get(i)));
            totalPrem = M.addnum(totalPrem, orc.get("premium"));
        }
        return totalPrem;

    }
}
