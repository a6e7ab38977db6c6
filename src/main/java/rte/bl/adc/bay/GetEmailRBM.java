/*
 * Collects the trimmed, non-blank email addresses of sales-structure rows whose bank flag equals
 * SalesCo.BAY and whose position is "RBE", looking each person up by bank flag plus sales ID.
 * Duplicates are kept, and an empty vector comes back when nothing matches.
 */
package rte.bl.adc.bay;

import java.util.Vector;

import manit.Masic;
import manit.Mrecord;

import utility.salesco.SalesCo;

public class GetEmailRBM {

    public Vector<String> getEmailToRBM(){
        String bankFlag = SalesCo.BAY;
        Vector<String> email = new Vector<String>();
        Mrecord Struct = Masic.opens("scstruct@salesco");
        Mrecord scperson = Masic.opens("scperson@salesco");
        for(boolean next = Struct.great(bankFlag);next && Struct.get("bankFlag").compareTo(bankFlag)==0;next = Struct.next()){
            //search RBM > get Email 
            if(Struct.get("salesPosition").compareTo("RBE")==0){
                //Get Person
                if (scperson.equal(Struct.get("bankFlag") + Struct.get("salesID"))){
                    if(scperson.get("email").trim().length()>0){
                        email.add(scperson.get("email").trim());
                    }  
                }
            }
        }

        return email;
    }
    
}
