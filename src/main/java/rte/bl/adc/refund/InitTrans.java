/*
 * Creates refund transactions of several kinds and hands each new refund ID to a RefreshJob. main
 * reads a bank code, a user ID and a refund type letter from standard input. It looks up extra
 * data where the type needs it: the application key, the policy master or the freelook medical
 * fee. It then calls one of the public static builders, which other code can also call directly.
 * Each builder keeps the same order: build a RefundTrans with a type letter and a prefixed
 * reference, insert any fee adjustments, build a RefreshJob with the refund ID, and return that
 * ID. The static lookup objects are shared by all calls.
 */
package rte.bl.adc.refund;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Vector;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.FreelookBean;
import layout.bean.mstpolicy.OrdmastBean;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.cunderwrite.FreelookDAO;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.PolicyData;

public class InitTrans {
  /**
   * Used by getKey and by the cancel branch of main; setUserInfo replaces it, but the getter below
   * keeps the UserInfo.getInstance() it was built with.
   */
  private static UserInfo user = UserInfo.getInstance();
  private static RefundDataGetter getter;
  private static CbranchCenter cbranchDAO;
  private static PolicyData polData;

  static {
    // A failure here is only printed, which leaves the field that failed and those after it null,
    // so later calls that use them throw NullPointerException.
    try {
      getter = new RefundDataGetter(UserInfo.getInstance());
      cbranchDAO = new CbranchCenter();
      polData = new PolicyData();
    } catch (Exception e) {
      System.out.println("Error InitTrans static variables.");
      e.printStackTrace();
    }
  }

  public static void main(String[] args) {
    try {
      BufferedReader bin = new BufferedReader(new
          InputStreamReader(System.in));
      System.out.println(
          "== Refund Type [G=NO_APP] [R=REJECT] [C=CANCEL] [O=OVERPAID] [X=VOID]");
      String bankCode = getCommandValue(bin, "Bank Code");
      String userID = getCommandValue(bin, "User ID");
      String refundType = getCommandValue(bin, "Refund Type");
      // Each branch reads its own extra inputs. Any exception, including an unknown type letter,
      // ends in the printStackTrace below, and no refund is created.
      if (refundType.compareTo("G") == 0) {
        System.out.println(
            "== TransType [B=BillPayment P=Pay-in C=Credit]");
        String type = getCommandValue(bin, "TransType");
        // The TransID goes through M.setlen with 12 before refundPayment puts the TransType letter
        // in front of it.
        String id = M.setlen(getCommandValue(bin, "TransID"), 12);
        refundPayment(type, userID, bankCode, id);
      }
      else if (refundType.compareTo("O") == 0) {
        String polno = getCommandValue(bin, "Policy No");
        // getKey returns applicationNo + yymm, so the first nine characters are taken as the
        // application number and the rest as yymm. A null key makes substring throw, and no refund
        // is created.
        String key = getKey(polno);
        overPremium(userID, bankCode, key.substring(9), key.substring(0, 9));
      }
      else if (refundType.compareTo("R") == 0) {
        String polno = getCommandValue(bin, "Policy No");
        String key = getKey(polno);
        reject(userID, bankCode, key.substring(9), key.substring(0, 9));
      }
      else if (refundType.compareTo("X") == 0) {
        String polno = getCommandValue(bin, "Policy No");
        voidPolicy(userID, bankCode, polno);
      }
      else if (refundType.compareTo("C") == 0) {
        String polno = getCommandValue(bin, "Policy No");
        FreelookDAO flDAO = new FreelookDAO(user);
        OrdmastBean ordBean = polData.getOrdmastByPolicyNo(user,polno);
        if (ordBean == null){
          throw new Exception("Ordmast Not Equal");
        }
        // A policyStatus1 of "#" goes to freelook with the medical fee from the freelook record,
        // or "0" when there is no such record; any other status is a plain cancel. Both paths use
        // refund type C with the reference "O" + polno.
        if (ordBean.getPolicyStatus1().compareTo("#") == 0) { // Free Look
          String medFee = "0";
          PrimaryKey flKey = new PrimaryKey();
          flKey.addKey("policyNo",polno);
          FreelookBean flBean = flDAO.equal(flKey);
          if(flBean!= null){
            medFee = flBean.getMedicalFee();
          }
          freelook(userID, bankCode, polno, medFee);
        }
        else { // Cancel
          cancelPolicy(userID, bankCode, polno);
        }
      }
      else {
        throw new Exception("Invalid Type");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

/**
 * Changes the user only for later lookups in getKey and main; the RefundDataGetter created at
 * class load is not rebuilt.
 */
public static void setUserInfo(UserInfo userInfo){
  user = userInfo;
}

  /**
   * A numeric number is looked up as a policy number and anything else as a temporary policy
   * number. Returns null when no application is found or when the lookup throws, after printing
   * the trace.
   */
  private static String getKey(String pno) {
    try {
      NbapplicationBean appBean = null;
      if (M.numeric(pno)) {
        appBean = cbranchDAO.getNbapplicationByPolicyNo(user,pno);
      }
      else {
        appBean = cbranchDAO.getNbapplicationByTempPolicyNo(user,pno);
      }
      if (appBean == null) {
        return null;
      }
      return appBean.getApplicationNo() + appBean.getYymm();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  private static String getCommandValue(BufferedReader bin, String desc) throws
      Exception {
    System.out.print(desc + ": ");
    return bin.readLine();
  }

  /**
   * Dispatches on B, P or C. The chosen builder stores refund type G with that letter in front of
   * the transID, e.g. type "P" and "000000001234" give the reference "P000000001234". Any other
   * letter throws.
   */
  public static String refundPayment(String type, String userID, String
                                     bankCode, String transID) throws Exception {
    if (type.compareTo("B") == 0) {
      return billpayment(userID, bankCode, transID);
    }
    else if (type.compareTo("P") == 0) {
      return payin(userID, bankCode, transID);
    }
    else if (type.compareTo("C") == 0) {
      return prepaidCredit(userID, bankCode, transID);
    }
    throw new Exception("Invalid Type : " + type);
  }

  public static String billpayment(String userID, String bankCode, String transID) throws
      Exception {
    RefundTrans trans = new RefundTrans(userID, bankCode, "G", "B" + transID);
    new RefreshJob(false, trans.getRefundID(), userID);
    return trans.getRefundID();
  }

  public static String payin(String userID, String bankCode, String transID) throws
      Exception {
    RefundTrans trans = new RefundTrans(userID, bankCode, "G", "P" + transID);
    new RefreshJob(false, trans.getRefundID(), userID);
    return trans.getRefundID();
  }

  public static String prepaidCredit(String userID, String bankCode, String transID) throws Exception {
    RefundTrans trans = new RefundTrans(userID, bankCode, "G", "C" + transID);
    new RefreshJob(false, trans.getRefundID(), userID);
    return trans.getRefundID();
  }

  /**
   * The reference is appno followed by yymm, which rebuilds the key that getKey returned.
   */
  public static String reject(String userID, String bankCode, String yymm, String appno)
      throws Exception {
    RefundTrans trans = new RefundTrans(userID, bankCode, "R", appno + yymm);
    new RefreshJob(false, trans.getRefundID(), userID);
    return trans.getRefundID();
  }

  public static String overPremium(String userID, String bankCode, String yymm, String
                                   appno) throws
      Exception {
    RefundTrans trans = new RefundTrans(userID, bankCode, "O", appno + yymm);
    new RefreshJob(false, trans.getRefundID(), userID);
    return trans.getRefundID();
  }

  public static String cancelPolicy(String userID, String bankCode, String polno) throws
      Exception {
    RefundTrans trans = new RefundTrans(userID, bankCode, "C", "O" + polno);
    new RefreshJob(false, trans.getRefundID(), userID);
    return trans.getRefundID();
  }

  /**
   * Certificate cancels use refund type C with an "M" prefix, where policy cancels use "O".
   */
  public static String cancelCert(String userID, String bankCode, String certNo) throws
      Exception {
    RefundTrans trans = new RefundTrans(userID, bankCode, "C", "M" + certNo);
    new RefreshJob(false, trans.getRefundID(), userID);
    return trans.getRefundID();
  }

  /**
   * Each fee row is {adjustCode, amount}. Every row is printed, but only rows whose amount M.cmps
   * ranks above "0" become adjustments, so a "0" row adds nothing.
   */
  public static String cancelCert(String userID, String bankCode, String certNo, String[][]
                                  fee) throws
      Exception {
    RefundTrans trans = new RefundTrans(userID, bankCode, "C", "M" + certNo);
    for (int i = 0; i < fee.length; i++) {
      System.out.println("insertAdjust:" + fee[i][0] + " " + fee[i][1]);
      if (M.cmps(fee[i][1], "0") > 0) {
        trans.insertAdjust(fee[i][0], "Y", fee[i][1], "");
      }
    }
    new RefreshJob(false, trans.getRefundID(), userID);
    return trans.getRefundID();
  }

  public static String voidPolicy(String userID, String bankCode, String polno) throws
      Exception {
    RefundTrans trans = new RefundTrans(userID, bankCode, "X", "O" + polno);
    new RefreshJob(false, trans.getRefundID(), userID);
    return trans.getRefundID();
  }

  /**
   * A fixed F adjustment of 500 is always inserted, and an M adjustment only when medFee compares
   * above "0". Both are inserted before the RefreshJob is built.
   */
  public static String freelook(String userID, String bankCode, String polno, String medFee) throws Exception {
    RefundTrans trans = new RefundTrans(userID, bankCode, "C", "O" + polno);
    trans.insertAdjust("F", "Y", "500", "");
    if (M.cmps(medFee, "0") > 0) {
      trans.insertAdjust("M", "Y", medFee, "");
    }
    new RefreshJob(false, trans.getRefundID(), userID);
    return trans.getRefundID();
  }

  /**
   * Works like cancelCert with fees, but the reference prefix comes from policyType. After the
   * inserts, the refund's records are read back through getter with selector 3 and printed with
   * their refundID, adjustCode and amount.
   */
  public static String freelook(String userID, String bankCode, String policyType, String polno, String[][] fee) throws Exception {
    RefundTrans trans = new RefundTrans(userID, bankCode, "C", policyType + polno);
    for (int i = 0; i < fee.length; i++) {
      System.out.println("insertAdjust:" + fee[i][0] + " " + fee[i][1]);
      if (M.cmps(fee[i][1], "0") > 0) {
        trans.insertAdjust(fee[i][0], "Y", fee[i][1], "");
      }
    }
    Vector adjRecV = getter.getRecords(trans.getRefundID(),
                                       (short) 3);
    for (int i = 0; i < adjRecV.size(); i++) {
      Record adjRec = (Record) adjRecV.get(i);
      System.out.println("adjust:" + adjRec.get("refundID") + " " +
                         adjRec.get("adjustCode") + " " + adjRec.get("amount"));
    }
    new RefreshJob(false, trans.getRefundID(), userID);
    return trans.getRefundID();
  }

}
