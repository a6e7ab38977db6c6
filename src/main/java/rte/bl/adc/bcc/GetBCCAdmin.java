/*
 * Returns the user IDs that a given priority may see, reading every bccuser row sorted by
 * priority.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import rte.MrteUsr;
import rte.bl.crm.datarequest.internal.SelectBccuserBcc;

import utility.cfile.XTempList;

public class GetBCCAdmin extends MrteUsr{

  public GetBCCAdmin(){
  }

  public boolean paramOK(Object value){ 
    return true;
  }
  @Override
  public Object result(Object value) throws Exception{ 
    System.out.println("--------new---------");
    String lsPriority = (String) value;
    Vector lvResult = new Vector();
    XTempList loRecord =null;
    String lsPriorityInDB ="";
    String lsUserIdList = "";
    String lsSort[] = {"priority"};
         loRecord = new SelectBccuserBcc().selectAllSortBy(lsSort);
			   for(boolean flag = loRecord.first();flag;flag = loRecord.next()){
      lsPriorityInDB = loRecord.get("priority");
      System.out.println("priority :"+ lsPriorityInDB);
      // A request of 7, 8 or 9 takes users with any of those three priorities, a blank request
      // takes everyone, and any other request keeps priorities not greater as text: "3" against
      // "1", "3", "5" keeps the first two.
      if(lsPriority.compareTo("7")==0 || lsPriority.compareTo("8")==0 || lsPriority.compareTo("9")==0){
        if(lsPriorityInDB.compareTo("7")==0 || lsPriorityInDB.compareTo("8")==0 || lsPriorityInDB.compareTo("9")==0) lsUserIdList = lsUserIdList + loRecord.get("userID")+":";
      }
      else if(lsPriority.trim().length()==0 || lsPriority.compareTo(lsPriorityInDB) >= 0 ) lsUserIdList = lsUserIdList + loRecord.get("userID")+":";
		 }
     if(lsUserIdList.trim().length()==0) return new String[]{};
     // IDs are joined with ':' and split back after dropping the trailing colon; no match gives an
     // empty array.
     return lsUserIdList.substring(0,lsUserIdList.length()-1).split(":");
  }
  public static void main(String[] args){
    new GetBCCAdmin().paramOK("");
  }
}
