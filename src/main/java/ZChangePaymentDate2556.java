/*
 * Applies a new payment date, given as an argument, to each temporary policy number listed one per
 * line in a text file. Each number is looked up in nbapplication@cbranch and then in the branch's
 * appln file through applicationNo. The earlier of the argument date and the bill payDate is
 * written back to the suspense, application and underwriting records. Account rows are moved
 * between the dated files by copying, deleting and re-inserting them with changed fields. Old
 * document codes are mapped to new ones by position in two parallel arrays.
 */
import java.io.RandomAccessFile;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.Record;

public class ZChangePaymentDate2556
{
   public static void main(String argv[])
   {
      // Arguments are path, filename, date and branch in that order; with fewer than four, this
      // line throws outside the try block, so nothing catches it.
      ZChangePaymentDate2556 zmain = new ZChangePaymentDate2556(argv[0],argv[1],argv[2],argv[3]);
   }
   ZChangePaymentDate2556(String path,String filename,String date,String branch)
   {
   try
    {
    // olddoc and newdoc are parallel: the code at index i of olddoc is replaced by the code at the
    // same index of newdoc.
    String[] olddoc = {M.stou("Í0002"),M.stou("Í0003"),M.stou("Í0009"),M.stou("Í0010"),M.stou("Í0011"),M.stou("Í0016")};
    String[] newdoc = {M.stou("Í5041"),M.stou("Í5043"),M.stou("Í5042"),M.stou("Í5044"),M.stou("Í5079"),M.stou("Í5080")};
    Mrecord pay = Masic.opens("payin@adc");
    Mrecord bil = Masic.opens("billpayment@adc");
    bil.start(3);
    pay.start(1);
    Masic.opens("ordmast@mstpolicy");
    Masic.opens("orctrl@receipt");
    Mrecord app     = Masic.opens("appln"+branch+"@cunderwrite");

    Mrecord nbapp   = Masic.opens("nbapplication@cbranch");
    Mrecord suspense = Masic.opens("generalsuspense@adc");
    suspense.start(4);
    Mrecord sub = Masic.opens("dsubmit@cbranch");
    sub.start(1);
    Mrecord sumvoucher = Masic.opens("summaryvoucher@cbranch");
    Mrecord vou1231     = Masic.opens("ac25561231@cbranch");
    Mrecord acc         = Masic.opens("ac25570115@cbranch");
    Mrecord acc25561231 = Masic.opens("newcaseacc255612@cbranch");
    Mrecord acc25570115 = Masic.opens("newcaseacc255701@cbranch");

    Masic.opens("nbinsured@cbranch");
    acc.start(3);
    int c = 0;
    RandomAccessFile in = null;
    // path is joined to filename with no separator added, so it must end with one.
    String str = path+filename+".txt";
    in = new RandomAccessFile(str,"r");
    try
    {
    String line = in.readLine();
    while(line != null)
    {
    String tempno = line.trim();
    c++;
    System.out.println("======"+c+"==:"+tempno+"===========================");
        if(!nbapp.equal(tempno))
        {
        System.out.println("Not Found nbapplication@cbranch-->"+tempno);
        // return leaves the constructor, so the remaining lines of the file are not processed; the
        // finally block still closes the file.
        return;
    }
        if(!app.equal(nbapp.get("applicationNo")))
        {
        System.out.println("Not Found appln"+branch+"@cunderwrite-->"+tempno);
        return;
    }
    String paydate = date;
        if(bil.equal(tempno))
        {
            // Keeps the earlier date: a bill payDate that sorts before date replaces it.
            if(bil.get("payDate").compareTo(date)<0)
            paydate = bil.get("payDate");
        }
        if(acc25570115.equal(filename.substring(6)+path+"O"+tempno+app.get("submitNo")) )
        {
        // The record is copied before it is deleted so its fields survive for the insert into
        // newcaseacc255612, whose submitDate is the day (dd) of date.
        Record rc  = acc25570115.copy();
        System.out.println("delete newcaseacc255701@cbranch:"+acc25570115.delete());
        rc.set("submitDate",date.substring(6));
        System.out.println("newcaseacc255612@branch:"+tempno+"insert newcaseacc255612:"+acc25561231.insert(rc));
    }
        if(suspense.equal(app.get("submitNo")))
        {
        String tmpstr = "GEN:"+suspense.get("genDocDate")+"--"+suspense.get("genDocNo");
        String bak = " NB:"+suspense.get("nbDocDate")+"--"+suspense.get("nbDocNo");
        suspense.set("payDate",paydate);
        // Only document dates on or after 25570101 are moved to date; earlier ones are kept.
        if(suspense.get("genDocDate").compareTo("25570101")>=0) suspense.set("genDocDate",date);
            String gen = "";
            String nb = "";
            for(int i =0;i<olddoc.length;i++)
            {
                if((olddoc[i].compareTo(suspense.get("genDocNo")) ==0)) gen = newdoc[i];
                if((olddoc[i].compareTo(suspense.get("nbDocNo")) ==0)) nb = newdoc[i];
            }
            // Codes with no match in olddoc keep their old value; an unmatched nbDocNo also keeps
            // its nbDocDate and is only reported.
            if(gen.length()!=0)suspense.set("genDocNo",gen);
            if(nb.length()==0)System.out.println("Not Found NbDoc:"+suspense.get("nbDocNo")+":"+nb);
            else{
            suspense.set("nbDocDate",date);suspense.set("nbDocNo",nb);
        }
        System.out.println("generalsuspense@adc:"+tempno+" OLD==="+tmpstr+" "+bak+"  "+suspense.get("payDate")+":"+suspense.update());
    }
        if(sub.equal(tempno))
        {
        sub.set("sysDate",date);
        sub.set("payDate",date);
        // For a date such as 25561231 this stores 255612, the first six characters.
        sub.set("performanceYYMM",date.substring(0,6));
        System.out.println("dsubmit@cbranch:"+tempno+" "+sub.get("payDate")+":"+sub.update());
        	if(sumvoucher.equal(sub.get("submitNo")+"ON"))
            {
            // The row is copied and deleted, then re-inserted from the copy carrying the new
            // submitDate.
            Record s2 = sumvoucher.copy();
            System.out.println("delete summaryvoucher@cbranch:"+sumvoucher.delete());
            s2.set("submitDate",date);
            System.out.println("summaryvoucher@cbranch:"+tempno+" "+s2.get("submitDate")+":"+sumvoucher.insert(s2));
        }
    }
        nbapp.set("payDate",paydate);
        System.out.println("nbapplication@cbranch:"+tempno+" "+nbapp.get("payDate")+" "+nbapp.update());
        app.set("payDate",paydate);
        System.out.println("app5612@cunderwrite:"+tempno+" "+app.get("payDate")+" "+app.update());
        if(acc.equal(sub.get("submitNo")))
        {
        Record rc  = acc.copy();
        rc.set("payDate",date);
            String str1 = "";
            for(int i=0;i<olddoc.length;i++) if((olddoc[i].compareTo(rc.get("docNo")) ==0)) str1 = newdoc[i];
            if(str1.length()==0)
            {
            System.out.println("Not Found Doc:"+rc.get("docNo")+":"+str1);
            // An account document with no new code stops the run here, after the suspense,
            // submission and application updates for this line have already been written.
            return;
        }
        System.out.println("delete ac25570115@cbranch:"+acc.delete());
        rc.set("docNo",str1);
        System.out.println("ac25561231@cbranch:"+tempno+"insert ac255612:"+vou1231.insert(rc));
    }

        System.out.println("============== FINISH--"+tempno+"-- FINISH ===========================");
        line = in.readLine();
    }
    }
    finally
    {
    in.close();
    }
    }
    catch(Exception e)
    {
    System.out.println("err.."+e.getMessage());
    }
    }

}
