/*
 * Searches the cunderwrite distributorEmployee file in one of three ways chosen by oArr[0]. It
 * returns a single employee row, a Vector of rows, or the string "search not found". Each row
 * holds employeeID, preName, firstName, lastName, businessGrp and SMEcode, all trimmed.
 */
package rte.bl.adc.partnership;

import java.util.Vector;

import manit.M;
import manit.Masic;
import manit.Mrecord;

import rte.Mrte;

public class RteFindDisEmp extends Mrte
{

  private Mrecord deRec;
  
  /** 
   * [0] search type: <br>
   * 0: find by [1] companyCode + [2] employeeID <br>
   * if the employee is found, the result will return with Object = String[] <br>
   * else the search is not found, the result will return with Object = String    <br>
   * 1: find by [1] companyCode + [2] firstName, matching [3] lastName <br>
   * other: find by [1] businessGrp + [2] SMEcode
   * */
  public boolean paramOK(Object o)
  {
    return o instanceof String[]; 
  }

  public Object result(Object o)
    throws Exception
    {
    
      String[] oArr = (String[])o;
      // The record handle is reopened on every call and kept in deRec.
      deRec = Masic.opens("distributorEmployee@cunderwrite");
      // "0" looks up by company and ID, "1" by company and name, and any other value by business
      // group and SME code.
      int key = M.ctoi(oArr[0]);
      
      if(key ==0){
        // user input value for search
        String companyCode = oArr[1];

        String employeeID = oArr[2];
        
        // Printing performs the same key lookup once more before the check below.
        System.out.println("boolean of deRec --> "+deRec.equal(companyCode+employeeID));
             
        if(deRec.equal(companyCode+employeeID)){
          
          return new String[]{deRec.get("employeeID").trim(), deRec.get("preName").trim(),  deRec.get("firstName").trim(),
              deRec.get("lastName").trim(),deRec.get("businessGrp").trim(),deRec.get("SMEcode").trim()};
        }else{
          return ("search not found");         
        }
        
        
      }else if(key==1){  // key ==1 input companyCode, firstName, lastName         
        
        Vector findvector = new Vector();
        String companyCode = oArr[1];
        String firstName = oArr[2];
        String lastName = oArr[3];   
        
        String totalNameFirstmatchLast;
       
        // Index 1 is keyed by companyCode followed by firstName. The loop runs from the first
        // exact match while both fields stay equal, and keeps rows whose lastName equals oArr[3]
        // exactly, untrimmed.
        deRec.start(1);
                       
        if(deRec.equal(companyCode+firstName)){ 
          
          totalNameFirstmatchLast = companyCode+firstName;        
                  
          boolean distrRec = deRec.equal(totalNameFirstmatchLast);
          
          while(distrRec && deRec.get("companyCode").equals(companyCode) 
              && deRec.get("firstName").equals(firstName)){
            if(deRec.get("lastName").equals(lastName)){
              
              findvector.add(new String[]{ deRec.get("employeeID").trim(), deRec.get("preName").trim(),
                  deRec.get("firstName").trim(),deRec.get("lastName").trim(),deRec.get("businessGrp").trim(),deRec.get("SMEcode").trim()} );              
            }
            distrRec = deRec.next();   
          }
          
          // A first-name hit with no matching last name returns the not-found string rather than
          // an empty Vector.
          if(findvector.size() == 0) 
            return("search not found");
          else
            return (findvector);                    
        }
        return("search not found");          
        
      }else
      {    // find by group
        Vector findvector = new Vector();
        String groupFind;
        
        String busiGrp = oArr[1];
        System.out.println("show busGrp from oArr[1] --> "+busiGrp);
        String smeCode = oArr[2];
        System.out.println("show smecode from oArr[2] --> "+smeCode);
        // Index 2 is keyed by businessGrp followed by SMEcode. Every record in that group is
        // returned, with no name filter.
        deRec.start(2);     
        if(deRec.equal(busiGrp+smeCode)){
          
          groupFind = busiGrp+smeCode;
                  
          boolean distrRec = deRec.equal(groupFind);
          
          while(distrRec && deRec.get("businessGrp").equals(busiGrp) && 
              deRec.get("SMEcode").equals(smeCode) ){            
            findvector.add(new String[]{deRec.get("employeeID").trim(), deRec.get("preName").trim(),  deRec.get("firstName").trim(),
                deRec.get("lastName").trim(),deRec.get("businessGrp").trim(),deRec.get("SMEcode").trim() } );
            
            distrRec = deRec.next(); 
          }
          System.out.println("show size of findV --> "+findvector.size());
          return(findvector);
        }else
          return("search not found");
      }
    }
}// end of class
