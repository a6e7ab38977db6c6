/*
 * Moves bank underwriting cases to another employee. The Vector passed to result holds application
 * numbers followed by the target employee ID as its last element. For each case found, the
 * bankunderwrt record is deleted and reinserted with the target ID, the matching ApplnYYMM record
 * gets the target as underwriter, and InsertJob logs a RECEIVE_TRANSFER_CASE job naming the source
 * employee.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.adc.BankunderwrtBean;
import layout.bean.adc.BankunderwrtRecord;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.ApplnYYMMRecord;
import layout.bean.cunderwrite.EmployeeBean;
import layout.bean.srvpayroll.NameBean;

import manit.M;
import manit.Record;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.HRData;
import rte.bl.underwrite.preunderwrite.InsertJob;

import utility.support.DateInfo;
import utility.underwrite.ProcessID;

public class TransferBODCase
  extends MrteUsr
{
  public boolean paramOK(Object obj)
  {
    // Only the container type is checked; elements are cast to String in result. An empty Vector
    // fails there, since lastElement throws NoSuchElementException.
    return obj instanceof Vector;
  }
  
  @Override
  public Object result(Object obj)
    throws Exception
  {
    String fromEmployeeID = "";
    Vector param = (Vector)obj;
    String toEmployeeID = (String)param.lastElement();
    
    AdcCenter adc = new AdcCenter();
    CunderwriteCenter center = new CunderwriteCenter();
    
    // The source employee (named in each case's job) comes from the record of the first
    // application only; the loop below moves each case by its own record.
    BankunderwrtBean bankunderwrtBean = adc.getBankunderwrtByApplicationNo(this.user, (String)param.get(0));
    if (bankunderwrtBean != null) {
      fromEmployeeID = bankunderwrtBean.getEmployeeID();
    }
    String fromEmployeeName = "";
    EmployeeBean employeeBean = center.getEmployeeByEmployeeNo(this.user, fromEmployeeID);
    if (employeeBean != null) {
      fromEmployeeName = employeeBean.getFirstName().trim() + " " + employeeBean.getLastName().trim();
    }
    // Falls back to HR data when the first lookup gives no name, including when no employee was
    // found.
    if (fromEmployeeName.trim().length() == 0)
    {
      layout.bean.srvpayroll.EmployeeBean bean = new HRData().getEmployeeByEmployeeID(this.user, fromEmployeeID);
      if (bean != null)
      {
        NameBean name = new HRData().getNameByNameID(this.user, bean.getNameID());
        if (name != null) {
          fromEmployeeName = name.getFirstName().trim() + " " + name.getLastName().trim();
        }
      }
    }
    // The loop stops before the last element, the target ID: for [A1, A2, E9] it moves A1 and A2.
    for (int i = 0; i < param.size() - 1; i++)
    {
      String applicatoinNo = (String)param.get(i);
      System.out.println("i = " + i + " " + applicatoinNo);
      bankunderwrtBean = adc.getBankunderwrtByApplicationNo(this.user, applicatoinNo);
      if (bankunderwrtBean != null)
      {
        Record cond = BankunderwrtRecord.getRecord(bankunderwrtBean);
        cond.copy();
        // The old row is deleted by the employeeID and applicationNo read from the existing record
        // before the copy with the new ID is inserted.
        new AdcCenter().deleteBankunderwrt(this.user, cond.get("employeeID"), cond.get("applicationNo"));
        BankunderwrtBean newbank = BankunderwrtRecord.getBankunderwrtBean(BankunderwrtRecord.getRecord(bankunderwrtBean));
        newbank.setEmployeeID(toEmployeeID);
        adc.insertBankunderwrt(this.user, newbank);
        
        ApplnYYMMBean applicationBean = center.getApplnYYMMByApplicationNo(this.user, bankunderwrtBean.getInYYMM(), applicatoinNo);
        // An application missing from ApplnYYMM is skipped; the job below is still logged.
        if (applicationBean != null)
        {
          ApplnYYMMBean newappln = ApplnYYMMRecord.getApplnYYMMBean(ApplnYYMMRecord.getRecord(applicationBean));
          newappln.setUnderwriter(toEmployeeID);
          

          center.updateApplnYYMM(this.user, bankunderwrtBean.getInYYMM(), applicationBean, newappln);
        }
        String learnName = M.stou("จากคุณ") + fromEmployeeName;
        String tdate = DateInfo.sysDate();
        // The first entry drops the first two characters of inYYMM, e.g. "ABCD" becomes "CD";
        // tdate fills both date slots.
        String[] learnParam = { newbank.getInYYMM().substring(2), applicatoinNo, ProcessID.RECEIVE_TRANSFER_CASE, tdate, tdate, M.clears('0', 8), learnName };
        InsertJob ins = new InsertJob();
        ins.result(learnParam);
      }
    }
    // Always returns null.
    return null;
  }
}
