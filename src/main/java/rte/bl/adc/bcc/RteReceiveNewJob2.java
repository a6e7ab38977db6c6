/*
 * Assigns a batch of BCC call jobs to one receiver. The Vector holds the user ID at index 0 and a
 * {genNo, transDate, transTime, callType} array in each later element. For each job, the row is
 * read from the table for its type (OB, IB or AW), its receiverID is set, and it is written back.
 * The result is a message carrying the number of jobs updated.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import layout.bean.bcc.CalladminworkBean;
import layout.bean.bcc.CallinboundBean;
import layout.bean.bcc.CallmasterBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.crm.datarequest.BccCenter;

public class RteReceiveNewJob2 extends MrteUsr
{
    public boolean paramOK(Object o)
    {
        return true;
    }

    // input = Vector
    // -- element: 0 = userid
    // -- 1-to-last = {genNo, transDate, transTime, callType}
    public Object result(Object o)
            throws Exception
    {
        Vector vtJobs = (Vector) o;
        String sUserID = (String) vtJobs.elementAt(0);
        int nCount = 0;
        // String[]{genNo, transDate, transTime, callType}
        String sGenNo = "";
        String sTransDate = "";
        String sTransTime = "";
        // Jobs run in order and any failure throws at once, so later jobs are skipped while the
        // updates for earlier jobs have already been issued.
        for (int i = 1; i < vtJobs.size(); i++)
        {
            String[] sJob = (String[]) vtJobs.elementAt(i);

            sGenNo = sJob[0];
            sTransDate = sJob[1];
            sTransTime = sJob[2];

            // บันทึกรายการ
            if (sJob[3].compareTo("OB") == 0)
            {
                CallmasterBean recCallmasterUpdate, recCallmaster;

                // The row is read twice; the first, unchanged copy and the second copy, which gets
                // the new receiverID, are both passed to the update.
                recCallmasterUpdate = new BccCenter().getCallmasterByTransTime(user, sGenNo, sTransDate, sTransTime);
                recCallmaster = new BccCenter().getCallmasterByTransTime(user, sGenNo, sTransDate, sTransTime);

                // Only the second read is checked for null; a missing row ends the whole batch
                // with an error.
                if (recCallmaster == null)
                {
                    throw new Exception(M.stou("เกิดข้อผิดพลาด :: ไม่สามารถรับงานได้ทั้งหมด"));
                }

                recCallmaster.setReceiverID(sUserID);

                try
                {
                    new BccCenter().updateCallmaster(user, recCallmasterUpdate, recCallmaster);
                    nCount++;
                } catch (Exception e)
                {
                    // The cause is replaced by a message naming the table and the concatenated
                    // key.
                    throw new Exception("Can't update callmaster " + " key = " + sGenNo + sTransDate + sTransTime);
                }
            } else if (sJob[3].compareTo("IB") == 0)
            {
                CallinboundBean recCallmasterUpdate, recCallmaster;

                recCallmasterUpdate = new BccCenter().getCallinboundByTransTime(user, sGenNo, sTransDate, sTransTime);
                recCallmaster = new BccCenter().getCallinboundByTransTime(user, sGenNo, sTransDate, sTransTime);

                if (recCallmaster == null)
                {
                    throw new Exception(M.stou("เกิดข้อผิดพลาด :: ไม่สามารถรับงานได้ทั้งหมด"));
                }

                recCallmaster.setReceiverID(sUserID);

                try
                {
                    new BccCenter().updateCallinbound(user, recCallmasterUpdate, recCallmaster);
                    nCount++;
                } catch (Exception e)
                {
                    throw new Exception("Can't update callinbound " + " key = " + sGenNo + sTransDate + sTransTime);
                }
            } else if (sJob[3].compareTo("AW") == 0)
            {
                CalladminworkBean recCallAdminworkUpdate, recCallAdminwork;

                recCallAdminworkUpdate = new BccCenter().getCalladminworkByTransTime(user, sGenNo, sTransDate, sTransTime);
                recCallAdminwork = new BccCenter().getCalladminworkByTransTime(user, sGenNo, sTransDate, sTransTime);

                if (recCallAdminwork == null)
                {
                    throw new Exception(M.stou("เกิดข้อผิดพลาด :: ไม่สามารถรับงานได้ทั้งหมด"));
                }

                recCallAdminwork.setReceiverID(sUserID);

                try
                {
                    new BccCenter().UpdateCallAdminwork(user, recCallAdminworkUpdate, recCallAdminwork);
                    nCount++;
                } catch (Exception e)
                {
                    throw new Exception("Can't update callinbound " + " key = " + sGenNo + sTransDate + sTransTime);
                }
            } else
            {
                // Any other call type, CX included, stops the batch.
                throw new Exception(M.stou("เกิดข้อผิดพลาด ประเภทงานไม่ถูกต้อง :: ไม่สามารถรับงานได้ทั้งหมด"));
            }

        }

        // nCount equals the number of jobs updated, since each successful update adds one and any
        // failure throws before this line.
        return M.stou("บันทึกรับงานเรียบร้อยแล้ว\n จำนวน " + nCount + " รายการ");
    }
}
