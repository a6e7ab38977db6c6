/*
 * Lists refunds for one teller branch and one bank, returning each as a byte copy of its
 * refundmain record. result selects candidate rows by complete date, using the value from
 * M.clears('0', 8). It keeps the rows whose branchTL matches, loads each full record by refundID
 * and collects the bytes in a Vector. main runs it once with sample codes and exits with -1 on
 * failure.
 */
package rte.bl.adc.refund;

import java.util.Vector;

import layout.bean.adc.RefundmainBean;
import layout.bean.adc.RefundmainRecord;

import manit.M;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.RefundmainDAO;
import rte.bl.underwrite.datarequest.internal.SelectRefundmainAdc;

import utility.cfile.XTempList;

public class PendingJob extends MrteUsr {
  public static void main(String[] args) {
    try{
      PendingJob p = new PendingJob();
      p.result(new String[]{"071","889"});
    }catch(Exception e){
      e.printStackTrace();
      System.exit(-1);
    }
  }


  public PendingJob() {
  }

  /**
   * Input must be an array of two strings: the bank code, then the teller branch.
   */
  public boolean paramOK(Object input) {
    return CheckParam.checkStringArray(input, 2);
  }

  @Override
  public Object result(Object input) throws Exception {
    String[] param = (String[]) input;
    String bankCode = param[0];
    String tlBranch = param[1];
    RefundmainDAO refmDAO = new RefundmainDAO (user);
    Vector v = new Vector();
    SelectRefundmainAdc s = new SelectRefundmainAdc();
    XTempList tmp = s.selectByCompleteDate(tlBranch, bankCode, M.clears('0',  8));

      for (boolean b = tmp.first(); b; b = tmp.next()) {
        // Rows with another branchTL are skipped, and so are refund IDs that have no refundmain
        // record.
        if (tmp.get("branchTL").compareTo(tlBranch) != 0) {
          continue;
        }
        PrimaryKey pk = new PrimaryKey();
        pk.addKey("refundID", tmp.get("refundID"));
        RefundmainBean bean = refmDAO.equal(pk);
          if (bean == null) {
            continue;
          }
          System.out.println("add : "+bean.getRefundID()+" "+bean.getPreName()+" "+bean.getFirstName()+" "+bean.getLastName());
          v.add(RefundmainRecord.getRecord(bean).copy().getBytes());
      }

      return v;
    }

}
