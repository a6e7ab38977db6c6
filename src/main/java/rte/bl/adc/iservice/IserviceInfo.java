/*
 * Builds a list of status messages for one reference number. It looks the reference up in the
 * cbranch index, then reads the underwriting application, job and ubook files of that
 * application's month and year. It adds fixed messages for an unpaid application and for a bank
 * MRTA plan whose mortgage record has a blank filler. It then adds the numbers and comment text of
 * books that are still waiting for a reply. When anything was added, a sender line taken from the
 * underwriter's employee record goes first.
 */
package rte.bl.adc.iservice;

import insure.PlanType;

import java.util.Vector;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.rte.Result;

import rte.Mrte;

import utility.cfile.CFile;
import utility.rteutility.PublicRte;
import utility.support.DateInfo;

public class IserviceInfo extends Mrte
{
    /**
     * Only a String is accepted, because result uses it directly as the cbranch key.
     */
    public boolean paramOK(Object e)
    {
        return (e instanceof String);
    }
    
    /**
     * Command-line driver: the first argument is upper-cased and each returned entry is printed
     * with its index. A null result ends in the catch block's stack trace.
     */
    public static void main(String[] args)
    {
        try
        {
            IserviceInfo aInstance = new IserviceInfo();
            
            Vector v = (Vector) aInstance.result(args[0].toUpperCase());
            for(int i = 0; i < v.size(); i++)
                System.out.println(i + " " + v.get(i).toString());
                
        } catch (Exception e){ e.printStackTrace(); } 
    }
    
    /**
     * Returns null when either the reference or its application record is not found. Otherwise it
     * returns a Vector, which may be empty; an empty Vector means nothing is pending.
     */
    public Object result(Object n) throws Exception
    {
        String referenceNo  = n.toString();
        String sysDate      = DateInfo.sysDate(); 
        
        Mrecord cbranch     = CFile.opens("cbranch",        "nbapplication");
        
        if(!cbranch.equal(referenceNo)) return null;
        
        Mrecord employee    = CFile.opens("cunderwrite",    "employee");
 
        // applicationNo and yymm pick the monthly files, so they must be read before appln and job
        // are opened.
        String  appNo       = cbranch.get("applicationNo");
        String  yymm        = cbranch.get("yymm");
        
        CFile.opens("adc",            "bankmovement");
        Mrecord nbapplication = CFile.opens("cunderwrite",   "appln" + yymm);
        
        Vector  comment     = new Vector();
        
        System.out.println("Appno = " + appNo + " " + yymm);
        if (!nbapplication.equal(appNo)) return null;
        
        // The first message is added when M.itis flags payDate with '0'.
        if (M.itis(nbapplication.get("payDate"), '0'))
            comment.add(M.stou("\u00c2\u00d1\u00a7\u00e4\u00c1\u00e8\u00aa\u00d3\u00c3\u00d0\u00e0\u00ba\u00d5\u00e9\u00c2\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9"));
           
        if (PlanType.isBankMRTA(nbapplication.get("planCode")))
        {
            // Picks the mortgage table name. A yymm flagged by M.itis with '7' uses "777777";
            // otherwise "25" is prefixed, so yymm "6401" opens app256401@mortgage.
            String tbTName = M.itis(yymm, '7') ? "777777" : "25" + yymm;
            Mrecord app_mortgage = Masic.opens("app" + tbTName + "@mortgage");
            
            // The key is planCode followed by applicationNo padded to 12 by M.setlen. The message
            // needs both a matching record and a blank filler.
            if (app_mortgage.equal(nbapplication.get("planCode")+M.setlen(nbapplication.get("applicationNo"), 12)) && 
                app_mortgage.get("filler").trim().length() == 0)
            {
                comment.add(M.stou("\u00c3\u00cd\u00bc\u00c5\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4\u00ca\u00d4\u00b9\u00e0\u00aa\u00d7\u00e8\u00cd"));    
            }    
        }
        
        
        Mrecord job         = CFile.opens("cunderwrite",    "job" + yymm);
        
        // This default sender line stays when the underwriter has no employee record.
        String forFrom      = M.stou("Bancassurance Operation");
        if (employee.equal(nbapplication.get("underwriter")))
        {
            // A blank extendedNo falls back to the fixed number in this line.
            if (employee.get("extendedNo").trim().length() == 0) forFrom = employee.get("firstName") + M.stou(" \u00e0\u00ba\u00cd\u00c3\u00ec\u00b5\u00e8\u00cd ") + "3344";
            else                                                 forFrom = employee.get("firstName") + M.stou(" \u00e0\u00ba\u00cd\u00c3\u00ec\u00b5\u00e8\u00cd ") + employee.get("extendedNo");
        }
        
        
        // Lists the ubook years to scan. Normally that is just the current year; if the
        // application's sysDate year differs, both years are scanned, current first. For example,
        // sysDate 20240105 and an application dated 20231220 give {"2024","2023"}.
        String[] cYYYY    = new String[] { 
        sysDate.substring(0, 4) };
        
        if (nbapplication.get("sysDate").substring(0, 4).compareTo(sysDate.substring(0, 4)) != 0 )
        {
           cYYYY = new String[] 
           {
             sysDate.substring(0,4),
             nbapplication.get("sysDate").substring(0,4)
           };
        }
        
        for (int yy = 0; yy  <cYYYY.length; yy++)
        {
            System.out.println("YYYY : " + cYYYY[yy]);
            Mrecord ubook = CFile.opens("cunderwrite", "ubook"+ cYYYY[yy]);
            // Key 1 is selected so that equal(appNo) lands on the first book for this reference.
            // The loop then stops as soon as referenceNo changes.
            ubook.start(1);
            for (boolean found = ubook.equal(appNo); found && 
                            (ubook.get("referenceNo").compareTo(appNo) == 0); found = ubook.next())
            {
                System.out.println(ubook.get("bookNo") + " " + ubook.get("referenceNo"));
                // A book counts only if its type is 01 or 02, it was sent before today, a job
                // record exists for appNo plus seqNo, and M.itis flags psReceiveDate with '0'.
                if ((ubook.get("bookType").compareTo("01") == 0 ||
                   ubook.get("bookType").compareTo("02") == 0)  &&
                   M.cmps(ubook.get("sendDate"), sysDate) < 0   &&
                   job.equal(appNo + ubook.get("seqNo"))        &&
                   M.itis(job.get("psReceiveDate"), '0'))     
                {
                    // A type 02 book adds three entries: book/year, a fixed message and the
                    // "*****" separator.
                    if (ubook.get("bookType").compareTo("02") == 0) 
                    {
                        comment.add(ubook.get("bookNo") + "/" + cYYYY[yy]);    
                        comment.add(M.stou("\u00e1\u00a8\u00e9\u00a7\u00e0\u00be\u00d4\u00e8\u00c1\u00e0\u00ba\u00d5\u00e9\u00c2\u00be\u00d4\u00e0\u00c8\u00c9"));
                         
                        comment.add("*****");
                    }
                    else 
                    { 
                       
                       String bookNo = ubook.get("bookNo");
      
                       // A type 01 book asks the remote GetPreBook service for its lines, passing
                       // the year and book number. On a non-zero status the book is skipped before
                       // its number is added, so nothing of it appears.
                       Result res = PublicRte.getResult("blcunderwrite", "rte.bl.underwrite.book.GetPreBook", new String[] {cYYYY[yy], bookNo});
                                    
                       
                       if (res.status() != 0) 
                       {  
                            System.out.println("STATUS != 0 " + res.status() + " " + res.value().toString());
                            continue;
                       }
                       
                       Object[] rs = (Object[])res.value();
                       
                       // Element 1 of the result holds String[] rows: rec[0] is the line type,
                       // rec[1] the grouping key and rec[3] the text.
                       Vector    data = (Vector)  rs[1];
                       
                       String commentx  = "";
                       String recSysKey = null;
                       
                       comment.add(bookNo + "/" + cYYYY[yy]);
                       
                       // Join consecutive 'I' lines sharing the same key into one comment
                       for(int h = 0; h < data.size(); h++)
                       {
                           String[] rec = (String[])data.get(h);
                           System.out.println(rec[0] + " " + rec[1] + " " + rec[3] +" " + (recSysKey == null?"NULL":recSysKey));
                           
                           // Only rows whose type starts with 'I' are kept, and a leading '&' is
                           // removed from the text.
                           if (rec[0].charAt(0) != 'I') continue;
                           if (rec[3].trim().length() > 0 && rec[3].charAt(0) == '&') 
                                           rec[3] = rec[3].substring(1);
                                           
                           // Trace: keys A, A, B with texts "x", "y", "z" first give "x y". When B
                           // arrives, "x y" is flushed and "z" starts a new group, which is added
                           // after the loop.
                           if (recSysKey == null) 
                           {
                               recSysKey  = rec[1];
                               commentx = rec[3].trim();
                           } 
                           else if (recSysKey.compareTo(rec[1]) ==0) 
                           {
                               commentx  += " " + rec[3];
                           }
                           else
                           {
                               // A group whose joined text is blank is dropped rather than added
                               // as an empty entry.
                               if (commentx.trim().length() > 0)
                               {
                                   comment.add(commentx.trim());
                               }    
                               recSysKey = rec[1];
                               commentx  = rec[3].trim();    
                           }
                       }
                      
                       if (commentx.trim().length() > 0)
                               comment.add(commentx.trim());
                               
                        comment.add("*****");
                    }
                } 
            }
        }   
        
        
        // The sender line is inserted only into a non-empty list, so callers can treat an empty
        // list as "no messages".
        if (!comment.isEmpty()) comment.insertElementAt(forFrom, 0 );
        
        return comment;
    }

}
