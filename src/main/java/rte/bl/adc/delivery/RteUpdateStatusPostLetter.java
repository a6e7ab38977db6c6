/*
 * Marks every postdelivery record of one lot with status R. execute takes an Object[] holding a
 * lot number and a section code and hands both to saveData. It returns "T" or "F" with code 0, or
 * the exception message with code 1. saveData selects the lot's records, loads an old and a new
 * bean for each one by its six-field key, sets R on the new bean and passes both to
 * AdcCenter.updatePostdelivery.
 */
package rte.bl.adc.delivery;

import layout.bean.adc.PostdeliveryBean;

import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.PostdeliveryDAO;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.internal.SelectPostdeliveryAdc;

import utility.cfile.XTempList;

/**
 *  Cancel Post Letter
 */
public class RteUpdateStatusPostLetter implements TaskUsr  
{
    private UserInfo user;    
    private AdcCenter AdcCenter = new AdcCenter();
       
    public Result execute( UserInfo user, Object data )
    {       
        this.user = user;
        try
        {       
          // Element 0 is the lot number and element 1 the section code; a null element throws on
          // toString and is returned as code 1.
          Object stData[] = (Object[]) data;      
                
          System.out.println("UpdateStatusPostLetter.class");
          System.out.println("LotNo =" + stData[0].toString());
          System.out.println("SectionCode =" + stData[1].toString());
          return new Result( saveData(stData[0].toString(),stData[1].toString()), 0 );
        }
        catch ( Exception e )
        {
            e.printStackTrace( System.out );
            return new Result( e.getMessage(), 1 );
        }   
    }
  
    private String saveData(String lotNo,String sectionCode) throws Exception 
    {        
    String txtResult = "T";
    // selectByLotNo takes the section code first, the reverse of saveData's own parameter order.
    XTempList posFileX = new SelectPostdeliveryAdc().selectByLotNo(sectionCode,lotNo);
             
    boolean st = posFileX.first();
      while (st)
      {
              PrimaryKey k = new PrimaryKey();
              k.addKey("postType"     , posFileX.get("postType"));
              k.addKey("referenceDate", posFileX.get("referenceDate"));
              k.addKey("referenceNo", posFileX.get("referenceNo"));
              k.addKey("destination", posFileX.get("destination"));
              k.addKey("sendDate", posFileX.get("sendDate"));
              k.addKey("status", posFileX.get("status"));

              PostdeliveryDAO  postDAO = new PostdeliveryDAO(user);
              // beanO is passed on untouched as the old state; only beanN is changed.
              PostdeliveryBean beanO = postDAO.equal(k);
              PostdeliveryBean beanN = postDAO.equal(k);

              // Only the status changes, so rcNo keeps whatever value the record already held.
              beanN.setStatus("R");
                      
              // A failure on one record sets the result to "F" without stopping the remaining
              // records.
              try {
                     AdcCenter.updatePostdelivery(user, beanO, beanN);
              }
              catch (Exception e)
              {
                  System.out.println("rte.bl.adc.delivery.RteUpdateStatusPostLetter Error "+e);
                  txtResult = "F";
              }
          st = posFileX.next();
          } 
      return txtResult;
    }
}
