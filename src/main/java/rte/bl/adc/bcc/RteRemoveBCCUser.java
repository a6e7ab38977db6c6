/*
 * Deletes one BCC user. result takes the user ID from an Object array, and removeBCCUser loads
 * that user's bccuser row and deletes it by the ID the row holds. TRUE is returned when no
 * exception occurs.
 */
package rte.bl.adc.bcc;

import layout.bean.bcc.BccuserBean;

import rte.MrteUsr;
import rte.bl.crm.datarequest.BccCenter;

public class RteRemoveBCCUser extends MrteUsr
{
    public boolean paramOK(Object o)
    {
        return true;
    }

    // input = Object[]{BCC userID}
    public Object result(Object o)
            throws Exception
    {
        Object[] inputData = (Object[]) o;
        String userID = (String) inputData[0];

        removeBCCUser(userID);

        return Boolean.TRUE;
    }

    void removeBCCUser(String userID) throws Exception
    {
        BccuserBean oBccuserBean = new BccCenter().getBccuserByUserID(user, userID);

        // An unknown user ID throws instead of returning FALSE.
        if (oBccuserBean == null)
        {
            throw new Exception("equal bccuser " + " key=" + userID);
        }

        try
        {
            new BccCenter().deleteBccuser(user, oBccuserBean.getUserID());
        } catch (Exception e)
        {
            throw new Exception("delete bccuser" + " key=" + userID);
        }
    }
}
