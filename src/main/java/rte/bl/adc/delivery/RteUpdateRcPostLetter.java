/*
 * Applies receipt numbers to postdelivery records and sets their status. execute stores the
 * caller's UserInfo and passes the Vector to saveData, returning its text with code 0, or the
 * exception message with code 1. Each Vector element is a String pair: a fixed-layout key and an
 * rc number. saveData slices the key into six fields and selects the matching records. For each
 * record it reads an old bean and a new bean by primary key, sets rcNo and status on the new one,
 * and submits both through AdcCenter.updatePostdelivery.
 */
package rte.bl.adc.delivery;

import java.util.Vector;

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
 *  update status and rc no.
 */
public class RteUpdateRcPostLetter implements TaskUsr 
{  
    /**
     * Assigned in execute before saveData runs; the DAO built for each record is given this user.
     */
    private UserInfo user;      
    private AdcCenter AdcCenter = new AdcCenter();
    
    public Result execute( UserInfo user, Object data )
    {        
        this.user = user;
        try
        {
            Vector vData       = (Vector) data;                  
            System.out.println("UpdateRCPostLetter.class");  
            return new Result( saveData(vData), 0 );
        }
        catch ( Exception e ) 
        {
            e.printStackTrace( System.out );
            return new Result( e.getMessage(), 1 );
        }
    }
   
    private String saveData(Vector vData) throws Exception 
    {        
        // Stays "T" only if every update succeeds; once any update throws it is "F" for the rest
        // of the call.
        String txtResult = "T";
        String postType = "";
        String referenceDate = "";
        String referenceNo = "";
        String destination = "";
        String sendDate = "";
        String status = "";
        String rcNo = "";
        for(int i=0; i<vData.size(); i++){
            // param[0] must hold at least 27 characters, or substring throws and execute returns
            // code 1. Position 0 is the post type, 1 to 8 the reference date, 9 to 16 the
            // reference number, 17 the destination, 18 to 25 the send date and 26 the status.
            String param[] = (String[]) vData.elementAt(i); 
            postType = param[0].substring(0,1);
            System.out.println("postType :"+ postType);
            referenceDate = param[0].substring(1,9);
            System.out.println("referenceDate :"+ referenceDate);
            referenceNo = param[0].substring(9,17);
            System.out.println("referenceNo :"+ referenceNo);
            destination = param[0].substring(17,18);
            System.out.println("destination :"+ destination);
            sendDate = param[0].substring(18,26);
            System.out.println("sendDate :"+ sendDate);
            status = param[0].substring(26,27);     
            System.out.println("status :"+ status);
            rcNo = param[1];

            System.out.println("Key : " + param[0]);  
            System.out.println("RC : " + param[1]);  
            // The current status is part of the selection, so only records still in that status
            // are changed.
            XTempList posFileX = new SelectPostdeliveryAdc().selectByStatus(postType,referenceDate,referenceNo,destination,sendDate,status);
  
            boolean st = posFileX.first();
              while (st)
              {
                  // The key is rebuilt from the selected row's own values, not from the parsed
                  // input.
                  PrimaryKey k = new PrimaryKey();
                  k.addKey("postType"     , posFileX.get("postType"));
                  k.addKey("referenceDate", posFileX.get("referenceDate"));
                  k.addKey("referenceNo"  , posFileX.get("referenceNo"));
                  k.addKey("destination"  , posFileX.get("destination"));
                  k.addKey("sendDate"     , posFileX.get("sendDate"));
                  k.addKey("status"       , posFileX.get("status"));
   
                  PostdeliveryDAO  postDAO = new PostdeliveryDAO(user);
                  // beanO is passed on untouched as the old state, while beanN receives the
                  // changes.
                  PostdeliveryBean beanO = postDAO.equal(k);
                  PostdeliveryBean beanN = postDAO.equal(k);
                 
                  // An rc of exactly "0" stores "0" with status R; any other value, blank
                  // included, is stored with status S.
                  if (rcNo.compareTo("0")==0){
                      System.out.println("Case:1 RC = 0 | Cancel list");
                      beanN.setRcNo(rcNo);
                      beanN.setStatus("R");
                  }
                  else{
                      System.out.println("Case:2 RC = have data | Update RC list");      
                      beanN.setRcNo(rcNo);
                      beanN.setStatus("S");                       
                  }
                 
                  // Only the update is guarded here; failures in parsing, selection or the DAO
                  // reads still propagate to execute and end the whole call.
                  try {
                         AdcCenter.updatePostdelivery(user, beanO, beanN);                      
                  }
                  catch (Exception e)
                  {
                      System.out.println("rte.bl.adc.delivery.RteUpdateRcPostLetter() Error "+e);
                      txtResult = "F";
                  }
              st = posFileX.next();
              } 
              System.out.println("Result is : " + txtResult);  
              System.out.println("_________________________");
            }
        return txtResult;
    }
}
