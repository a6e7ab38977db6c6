/*
 * Fills status and receipt number fields into a list of job maps by looking each job up in the
 * postdelivery@adc record file. result unpacks a two-element array holding a post type and a
 * Vector of Hashtables, and hands both to updateRecord. updateRecord positions the file on a
 * composite key built from each job, then walks forward while all five key fields still match. The
 * same Vector is returned, with its Hashtables changed in place.
 */
package rte.bl.adc.delivery;

import java.util.Hashtable;
import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;

public class RteUpdatePostRecord extends Mrte
{
    
    public boolean paramOK(Object param)
    {
        return true;
    }
    
    public Object result(Object param) throws Exception
    {
        // param must be an Object[] whose element 0 is the type String and element 1 the job
        // Vector; any other shape fails with ClassCastException.
        Object[] paramO = (Object[]) param ;
        return updateRecord( (String) paramO[0], (Vector) paramO[1]);
    }
    
    private Vector updateRecord( String type, Vector jobs )throws Exception
    {   
        Mrecord mrecord = CFile.opens("postdelivery@adc");
       
        for(int i=0; i<jobs.size();i++)
        {
            Hashtable job = (Hashtable) jobs.get(i);
            
            // jobs without a send date are skipped
            if(M.itis( (String) job.get("sendDate"), '0' )) continue;
            
            // The key joins type, refDate, refNo padded right to 20 characters, destination padded
            // right to 60, then sendDate; for example refNo "A12" becomes "A12" followed by 17
            // spaces. equalGreat lands on the first record at or after this key, so the loop must
            // recheck each field.
            boolean equal = mrecord.equalGreat( type + ((String) job.get("refDate"))
                                                     + String.format("%-20s", (String) job.get("refNo"))
                                                     + String.format("%-60s", (String) job.get("destination"))
                                                     + ((String) job.get("sendDate"))  );
             
            // The scan stops once the cursor passes the records with this exact key; several
            // records may share it and differ only in lot number.
            while ( equal 
                   && mrecord.get("postType").compareTo(type)==0
                   && mrecord.get("referenceDate").compareTo((String) job.get("refDate"))==0
                   && mrecord.get("referenceNo").compareTo((String) job.get("refNo"))==0
                   && mrecord.get("destination").compareTo((String) job.get("destination"))==0
                   && mrecord.get("sendDate").compareTo((String) job.get("sendDate"))==0
                  )
            {   
                // Only records of the job's own lot update the job; when more than one matches,
                // the last one read wins.
                if(mrecord.get("lotNo").compareTo((String) job.get("lotNo"))==0)
                {
                    if(mrecord.get("status").compareTo("S")==0) 
                    {    
                        job.put("rcNo",mrecord.get("rcNo"));  
                    }
                    else if(mrecord.get("status").compareTo("C")==0) 
                    {    
                        // Status C replaces rcNo with fixed text converted by M.stou instead of
                        // the record's own number.
                        job.put("rcNo", M.stou("\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00a8\u00d2\u00a1 BOD")); 
                    }
                    else if(mrecord.get("status").compareTo("R")==0)    
                    {    
                        job.put("rcNo",  M.stou("\u00ca\u00e8\u00a7\u00a1\u00c5\u00d1\u00ba\u00a8\u00d2\u00a1\u00ca\u00d2\u00c3\u00ba\u00d1\u00ad")); 
                        
                        // A status R record whose trimmed rcNo is "0" gets a second fixed text in
                        // place of the first.
                        if(mrecord.get("rcNo").trim().compareTo("0")==0)
                            job.put("rcNo", M.stou("\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00a8\u00d2\u00a1\u00ca\u00d2\u00c3\u00ba\u00d1\u00ad"));
                    }
                     
                    // The status is copied for every lot match, while statuses other than S, C and
                    // R leave rcNo untouched.
                    job.put("status",mrecord.get("status"));  
                }
                equal = mrecord.next();    
            }
        } 
        
        return jobs;
    }
}
