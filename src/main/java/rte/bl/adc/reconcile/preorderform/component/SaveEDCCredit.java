/*
 * Records a credit card payment taken on an EDC terminal for a booking or receipt. save takes the
 * next transaction ID for the bank, then tries to reserve a temporary receipt number, and inserts
 * a prepaid credit row, with fee and VAT computed from the amount, and a general suspense row. The
 * receipt's payment, address and telephone rows are inserted, and the receipt detail is returned,
 * only when a receipt number was obtained. All the DAOs are built in the constructor with the same
 * user.
 */
package rte.bl.adc.reconcile.preorderform.component;

import java.util.ArrayList;

import layout.bean.adc.GeneralsuspenseBean;
import layout.bean.adc.PrepaidcreditBean;
import layout.bean.adc.TemprpaddressBean;
import layout.bean.adc.TemprppaymentBean;
import layout.bean.adc.TemprptelephoneBean;
import layout.bean.bancamodel.reconcile.preorderform.SaveEDCCreditBean;
import layout.bean.bancamodel.reconcile.tempreceipt.TemporaryReceiptDetailBean;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.adc.reconcile.tempreceipt.component.GetTempRpNo;
import rte.bl.adc.reconcile.tempreceipt.component.GetTemporaryReceiptDetail;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.CreditidDAO;
import rte.bl.dataaccess.adc.GeneralsuspenseDAO;
import rte.bl.dataaccess.adc.PrepaidcreditDAO;
import rte.bl.dataaccess.adc.TemprpaddressDAO;
import rte.bl.dataaccess.adc.TemprppaymentDAO;
import rte.bl.dataaccess.adc.TemprptelephoneDAO;

import utility.adc.Payment;
import utility.branch.CreditProcedure;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.bankassurecomps.AccountConfig;

/**
 * <P>บันทึกข้อมูลรับชำระด้วยบัตรเครดิต ใบจอง / ใบรับเงิน (ดูดข้อมูลจากเครื่อง EDC)
 **/


public class SaveEDCCredit {
  private UserInfo user;
  private CreditidDAO creDAO;
  private PrepaidcreditDAO preDAO;
  private GeneralsuspenseDAO genDAO;
  private TemprppaymentDAO tpayDAO;
  private TemprpaddressDAO taddDAO;
  private TemprptelephoneDAO ttelDAO;

  public SaveEDCCredit() throws Exception{
    this(UserInfo.getInstance());
  }

  public SaveEDCCredit(UserInfo userInfo) throws Exception {
    user = userInfo;
    creDAO = new CreditidDAO(user);
    preDAO = new PrepaidcreditDAO(user);
    genDAO = new GeneralsuspenseDAO(user);
    tpayDAO = new TemprppaymentDAO(user);
    taddDAO = new TemprpaddressDAO(user);
    ttelDAO = new TemprptelephoneDAO(user);
  }


  /**
   * The transaction ID must come first because it keys the prepaid credit, suspense and receipt
   * payment rows.
   */
  public TemporaryReceiptDetailBean save(SaveEDCCreditBean bean) throws Exception{
    String transID = getLatestTransID(bean.getBankCode());
    String tempRpNo = "";
    // A failure here is not fatal: the number becomes empty, the credit and suspense rows are
    // still written, no receipt rows are written and null is returned.
    try {
      tempRpNo = generateTempRpNo(bean.getBankCode());
    } catch (Exception e) {
      e.printStackTrace();
      tempRpNo = "";
    }
    savePrePaidCredit(bean, transID, tempRpNo);
    saveGeneralSuspense(bean, transID);

    if (tempRpNo != null && tempRpNo.trim().length() != 0) {
      //-- Build the TemporaryReceiptDetailBean from the saved prepaid credit
      GetTemporaryReceiptDetail trDet = new GetTemporaryReceiptDetail(user);
      // The detail is read back from the rows just inserted, so it must run after both saves.
      return trDet.getTRDetailFromPrepaidCredit(bean.getBankCode(), tempRpNo, bean.getUserID());
    }else {
      return null;
    }
  }

  /**
   * Asks the credit ID DAO for the running number keyed by bank code and returns the next ID.
   */
  private String getLatestTransID(String bankCode) throws Exception {
    PrimaryKey k = new PrimaryKey();
    k.addKey("bankCode", bankCode);
    return creDAO.getRunning(k).getNextID();
  }

  /**
   * Builds the prepaid credit row from the request plus derived values such as pay time, card
   * tail, fee, VAT and fixed "N" statuses, inserts it, and then writes the receipt child rows when
   * a receipt number exists.
   */
  private void savePrePaidCredit(SaveEDCCreditBean bean, String transID, String tempRpNo)
      throws Exception {
    PrepaidcreditBean insertB = PrepaidcreditBean.newInstance();
    insertB.setBankCode(bean.getBankCode());
    insertB.setTransID(transID);
    insertB.setAccountNo(bean.getAccountNo());
    insertB.setBranchTL(bean.getBranchTL());
    insertB.setPayDate(bean.getPayDate());
    insertB.setPayTime(DateInfo.unformatTime(DateInfo.sysTime(6)));
    // Keeps the last four characters of the card number, so "4111111111111111" gives "1111"; a
    // card number shorter than four characters throws.
    insertB.setTellerNo(bean.getCreditNo().substring(bean.getCreditNo().length() - 4)); // last4 Digits
    insertB.setRelation(bean.getRelation());
    insertB.setCreditNo(bean.getCreditNo());
    insertB.setCardName(bean.getCardName());
    insertB.setCardType(bean.getCardType());
    insertB.setCardForm(bean.getCardForm());
    insertB.setOwnPreName(bean.getOwnPreName());
    insertB.setOwnFirstName(bean.getOwnFirstName());
    insertB.setOwnLastName(bean.getOwnLastName());
    insertB.setApproveCode(bean.getApproveCode());
    insertB.setAmount(bean.getAmount());
    insertB.setZeroInstallment(bean.getZeroInstallment());
    insertB.setMonthInstallment(bean.getMonthInstallment());
    insertB.setInsuredPreName(bean.getInsuredPreName());
    insertB.setInsuredFirstName(bean.getInsuredFirstName());
    insertB.setInsuredLastName(bean.getInsuredLastName());

    //--------------- FeeAmount & VatAmount ------------------
    String cdRate = "155";
    // The rate code passed to getFeeAmount starts as "155" and is replaced by "125" for a card
    // matched by isBAYCardType, or by "140" when the bank is UOB and the card is a UOB card; the
    // first match wins.
    CreditProcedure cr = new CreditProcedure(bean.getPlanCode(), bean.getCreditNo());
    if (cr.isBAYCardType(bean.getCreditNo())) {
      cdRate = "125";
    } else if (bean.getBankCode().compareTo(BankAssure.UOB) == 0 &&
               Payment.isUOBCardType(bean.getCreditNo())) {
      cdRate = "140";
    }
    // The fee from getFeeAmount is passed through M.endot with 2, and then 0.01 is added to it.
    insertB.setFeeAmount(M.addnum(M.endot(CreditProcedure.getFeeAmount(bean.getAmount(), cdRate), 2), "0.01"));
    // VAT is derived from the fee already stored on the bean, so the fee must be set first.
    insertB.setVatAmount(M.endot(getVatAmount(M.undot(insertB.getFeeAmount())), 2));
    //---------------------------------------------------------

    insertB.setPrintCRFee("N");
    insertB.setTransStatus("N");
    insertB.setTransDate(DateInfo.sysDate());
    insertB.setIdNo(bean.getCitizenID());
    insertB.setReference1(bean.getReference1());
    insertB.setTempRpNo(tempRpNo);
    insertB.setPlanCode(bean.getPlanCode());
    // Sum and premium are set to length 9 and the two year fields to length 2 with M.setlen.
    insertB.setSum(M.setlen(bean.getSum(), 9));
    insertB.setPremium(M.setlen(bean.getPremium(), 9));
    insertB.setEndowmentYear(M.setlen(bean.getEndowmentYear(), 2));
    insertB.setPayYear(M.setlen(bean.getPayYear(), 2));
    insertB.setTempRpBranch(bean.getBankBranchName());
    insertB.setTempRpBank(bean.getBankName());
    insertB.setMode(bean.getMode());
    insertB.setUserID(bean.getUserID());

    preDAO.insert(insertB);

    // Same guard as in save, so receipt rows only exist alongside a non-blank receipt number.
    if (tempRpNo != null && tempRpNo.trim().length() != 0) {
      saveTemporaryReceiptPayment(bean.getBankCode(), tempRpNo, "C", transID);
      saveTemporaryReceiptAddress(bean.getBankCode(), tempRpNo,
                                  bean.getAddress(),
                                  bean.getTumbon(),
                                  bean.getZipCode(),
                                  bean.getCountryCode());
      saveTemporaryReceiptTelephone(bean.getBankCode(), tempRpNo, bean.getPhoneList());
    }
  }

  /**
   * Delegates to GetTempRpNo for the bank; any exception goes up to save, which turns it into an
   * empty number.
   */
  private String generateTempRpNo(String bankCode) throws Exception {
    GetTempRpNo g = new GetTempRpNo(user);
    return g.getTempRpNo(bankCode);
  }

  /**
   * Links the receipt to the credit transaction; save passes "C" as the transaction type, the same
   * type written to the suspense row.
   */
  private void saveTemporaryReceiptPayment(String bankCode, String tempRpNo, String transType, String transID)
      throws Exception {
    TemprppaymentBean insertB = TemprppaymentBean.newInstance();
    insertB.setBankCode(bankCode);
    insertB.setTempRpNo(tempRpNo);
    insertB.setTransType(transType);
    insertB.setTransID(transID);

    tpayDAO.insert(insertB);
  }

  private void saveTemporaryReceiptAddress(String bankCode, String tempRpNo,
      String address, String tumbon, String zipCode, String countryCode)
      throws Exception {
    TemprpaddressBean insertB = TemprpaddressBean.newInstance();
    insertB.setBankCode(bankCode);
    insertB.setTempRpNo(tempRpNo);
    insertB.setAddress(address);
    insertB.setTumbon(tumbon);
    insertB.setZipCode(zipCode);
    insertB.setCountryCode(countryCode);

    taddDAO.insert(insertB);
  }

  /**
   * Inserts one row per phone entry with sequence 1 to 9, and entries after the ninth are dropped.
   */
  private void saveTemporaryReceiptTelephone(String bankCode, String tempRpNo,
                                             ArrayList<String[]> phoneL) throws Exception{
    int seq = 1;
    for (String[] rec : phoneL) {
      if (seq>9)
        break;

      TemprptelephoneBean insertB = TemprptelephoneBean.newInstance();
      insertB.setBankCode(bankCode);
      insertB.setTempRpNo(tempRpNo);
      insertB.setSeq(seq+"");
      // Each entry needs at least three elements and a non-empty second one; only its first
      // character is kept as the phone type, and the third element is the number.
      insertB.setPhoneType(rec[1].substring(0, 1));
      insertB.setPhoneNo(rec[2]);

      ttelDAO.insert(insertB);
      seq++;
    }

  }

  /**
   * Writes the suspense entry for the same transaction ID, amount and account; the account's bank
   * code comes from AccountConfig rather than from the request.
   */
  private void saveGeneralSuspense(SaveEDCCreditBean bean, String transID)
      throws Exception {
    GeneralsuspenseBean insertB = GeneralsuspenseBean.newInstance();
    insertB.setBranchTL(bean.getBranchTL());
    insertB.setBankCode(bean.getBankCode());
    insertB.setTransType("C");
    insertB.setAccountType(bean.getAccountType());
    insertB.setTransID(transID);
    insertB.setPayDate(bean.getPayDate());

    // Starts the general flag at "N", the two other flags at "X", and every document date at
    // "00000000".
    insertB.setGenAccFlag("N");
    insertB.setGenDocDate("00000000");
    insertB.setNbAccFlag("X");
    insertB.setNbDocDate("00000000");
    insertB.setRefAccFlag("X");
    insertB.setRefDocDate("00000000");
    insertB.setAmount(bean.getAmount());
    insertB.setAccountNo(bean.getAccountNo());
    insertB.setBankCodeOfAcc(AccountConfig.getBankCodeOfAccount(bean.getAccountNo()));

    genDAO.insert(insertB);
  }
  
  /**
   * At rate 0.07 a fee of 10.00 gives 0.70, which then has its dot removed by M.undot and is set
   * to length 10; the fee is brought to two decimals with M.endot first.
   */
  public static String getVatAmount(String feeAmount) {
      System.out.println(" @@@@@ inner getVatAmount = "+feeAmount);
      
      String vat = M.multiply(M.endot(feeAmount, 2), "0.07", 2); 

      vat = M.setlen(M.undot(vat),10);

      System.out.println(" $$$$$$$$$$$$$$$$$ Exit getVatAmount....vat = "+vat);
      return vat;
  }

}
