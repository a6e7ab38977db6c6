/*
 * Compares a name against the stored seller or staff record for an ID. The input array gives the
 * source in element 0, the ID in element 1 and the name in element 2. The answer is same or diff
 * together with the stored first and last names, or no with null when no record matches the key.
 */
package rte.bl.adc.partnership;

import manit.M;
import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;

public class RteChkBayStaffName extends Mrte
{
    public boolean paramOK(Object tr)
    {
        return (tr instanceof String[]) ? true : false;
    }
    public Object result(Object oo) throws Exception
    {
        String[] data = (String[])oo;
        // Element 2 of the caller's array is rewritten in place: it is trimmed, stripped of at
        // most one fixed leading prefix by that prefix's character count, and then cleared of
        // spaces and tabs. The order of the branches decides which cut applies when more than one
        // prefix could match.
        data[2] = data[2].trim();
        if(data[2].startsWith(M.stou("\u00b9\u00d2\u00a7\u00ca\u00d2\u00c7")))
            data[2] = data[2].substring(6);
        else if(data[2].startsWith(M.stou("\u00b9\u00d2\u00c2")) || data[2].startsWith(M.stou("\u00b9\u00d2\u00a7")))
            data[2] = data[2].substring(3);
        else if(data[2].startsWith(M.stou("\u00b9.\u00ca.")))
            data[2] = data[2].substring(4);
        data[2] = data[2].replaceAll(" ","");
        data[2] = data[2].replaceAll("\t","");

        // Seller IDs are keyed in distributorEmployee with 025 in front, and every other source
        // uses scperson with B in front.
        String beId = "025";
        String typeId = "B";
        if(data[0].compareTo("seller") == 0) //ตรวจสอบชื่อจาก seller
        {
            Mrecord rec = CFile.opens("distributorEmployee@cunderwrite");
            String temp = "";
            if(rec.equal(beId+data[1]))
            {
                // The stored parts are trimmed and their spaces removed before the comparison, in
                // the same way element 2 was cleaned, so differences only in spaces do not give
                // diff.
                temp = (rec.get("firstName").trim()+rec.get("lastName").trim()).replaceAll(" ","");
                if(temp.compareTo(data[2]) == 0)
                    return new String[]{"same", rec.get("firstName").trim()+" "+rec.get("lastName").trim()}; // return "same"
                System.out.println("--- ID(seller ID) = "+data[1]+" difference between Excel & Masic");
                return new String[]{"diff", rec.get("firstName").trim()+" "+rec.get("lastName").trim()};
            }
        }
        else
        {
            Mrecord rec = CFile.opens("scperson@salesco");
            String temp = "";
            if(rec.equal(typeId+data[1]))
            {
                temp = (rec.get("firstName").trim()+rec.get("lastName").trim()).replaceAll(" ","");
                if(temp.compareTo(data[2]) == 0)
                    return new String[]{"same", rec.get("firstName").trim()+" "+rec.get("lastName").trim()}; // return "same"
                System.out.println("--- ID(be Code) = "+data[1]+" difference between Excel & Masic");
                return new String[]{"diff", rec.get("firstName").trim()+" "+rec.get("lastName").trim()};
            }
        }
        return new String[]{"no", null}; // return "no"
    }
}
