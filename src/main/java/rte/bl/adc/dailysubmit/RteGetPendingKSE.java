/*
 * Totals pending submissions two ways, per team and per member, from a list of submission rows
 * passed in as String arrays. result hands the list to getData, which opens the kseteam and
 * ksemember record files, builds team totals with getPendingByTeamLead and member totals with
 * getPendingByRM, and returns both vectors in a two-element array. Each total is a Hashtable of
 * string counters for GIO, NONGIO and MRTA cases and premiums plus overall totals, all starting at
 * "0". In both methods a row is counted only when its policy number (column 6) differs from the
 * last counted one, and its premium always comes from column 11.
 */
package rte.bl.adc.dailysubmit;

import insure.PlanType;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;
import utility.cfile.XTempList;

public class RteGetPendingKSE extends Mrte {
    /**
     * Team record file, opened in getData and searched by team code in getPendingByTeamLead to
     * read the team's manager ID; it must be opened before that method runs.
     */
    Mrecord teamFile;
    /**
     * Member record file, opened in getData and searched with the member code in column 22 of each
     * row to read that member's team code.
     */
    Mrecord memFile;
    
    public boolean paramOK(Object param) {
        return true;
    }

    /**
     * param must be an ArrayList of String arrays; a non-ArrayList fails here with a
     * ClassCastException, while wrong element types fail only when a row is read. The result holds
     * the team totals at index 0 and the member totals at index 1.
     */
    public Object[] result(Object param) throws Exception {
        System.out.println ("At RteGetPendingKSE");    
        
        return getData ((ArrayList<String[]>)param);         
    }
    
    /**
     * Both files are opened first because getPendingByTeamLead reads memFile and teamFile for
     * every row; getPendingByRM uses neither. The empty vectors created below are replaced by the
     * returned ones, and the two loops only print each total.
     */
    private Object[] getData (ArrayList<String[]> uwdailySubmit) throws Exception{
        teamFile= CFile.opens("kseteam@adc");
        memFile= CFile.opens("ksemember@adc");
        
        Vector resultsTeam = new Vector();
        Vector resultsRM = new Vector();
        
        resultsTeam = getPendingByTeamLead(uwdailySubmit);
        
        for(int j=0;j<resultsTeam.size();j++){
            Hashtable data = (Hashtable)resultsTeam.get(j);
            System.out.println("teamID >>>"+(String)data.get("teamID"));
            System.out.println("GIO Case >>>"+(String)data.get("GIOcase"));
            System.out.println("GIO Prem >>>"+(String)data.get("GIOprem"));
            System.out.println("NONGIO Case >>>"+(String)data.get("NONGIOcase"));
            System.out.println("NONGIO Prem >>>"+(String)data.get("NONGIOprem"));
            System.out.println("MRTA Case >>>"+(String)data.get("MRTAcase"));
            System.out.println("MRTA Prem >>>"+(String)data.get("MRTAprem"));
            System.out.println("Total Case >>>"+(String)data.get("Totalcase"));
            System.out.println("Total Prem >>>"+(String)data.get("Totalprem"));
            System.out.println("________________________________________________________");
        }
        
        resultsRM = getPendingByRM(uwdailySubmit);
        
        for(int h=0;h<resultsRM.size();h++){
            Hashtable data = (Hashtable)resultsRM.get(h);
            System.out.println("teamID >>>"+(String)data.get("teamID"));
            System.out.println("memberID >>>"+(String)data.get("memberID"));
            System.out.println("GIO Case >>>"+(String)data.get("GIOcase"));
            System.out.println("GIO Prem >>>"+(String)data.get("GIOprem"));
            System.out.println("NONGIO Case >>>"+(String)data.get("NONGIOcase"));
            System.out.println("NONGIO Prem >>>"+(String)data.get("NONGIOprem"));
            System.out.println("MRTA Case >>>"+(String)data.get("MRTAcase"));
            System.out.println("MRTA Prem >>>"+(String)data.get("MRTAprem"));
            System.out.println("Total Case >>>"+(String)data.get("Totalcase"));
            System.out.println("Total Prem >>>"+(String)data.get("Totalprem"));
            System.out.println("________________________________________________________");
        }
        
        // Index 0 holds the per-team tables and index 1 the per-member tables, each in the order
        // of its source list.
        return new Object[]{resultsTeam,resultsRM};
    }
    
    /**
     * Builds one totals table per team from RteGetAllTeamKSE, then for each team scans every row
     * and adds the rows whose member's team has a manager ID equal to that teamID. The work is
     * teams times rows, and memFile and teamFile are searched again for each team-row pair.
     */
    private Vector<Hashtable<String,String>> getPendingByTeamLead (ArrayList<String[]> uwdailySubmit) throws Exception{
        
        // teamManagerID, memCode and prevPolicy are declared once for the whole method, not per
        // team or per row.
        String teamManagerID ="";
        String memCode ="";
        // Last counted policy number; it is not reset when the outer loop moves to the next team.
        String prevPolicy="";
        RteGetAllTeamKSE rte = new RteGetAllTeamKSE();
        XTempList resultGetAllTeam = rte.getAllTeam();
        
        Vector<Hashtable<String,String>> vH = new Vector(); //Vector of hashTable
        Hashtable<String,String> h ; //HashTable
        
        String[] recordData; //array of record in vector
        System.out.println("YOU "+uwdailySubmit.size());
        
        //get team and set amount to 0
        for(boolean more=resultGetAllTeam.first(); more; more=resultGetAllTeam.next()) {
            //refreshing temp hashtable
            h = new Hashtable();
            // Every counter starts as the string "0" because each update passes the stored string
            // to M.addnum and stores what it returns.
            h.put("teamID",resultGetAllTeam.get("teamID"));
            h.put("GIOcase","0");
            h.put("GIOprem","0");
            h.put("NONGIOcase","0");
            h.put("NONGIOprem","0");
            h.put("MRTAcase","0");
            h.put("MRTAprem","0");
            h.put("Totalcase","0");
            h.put("Totalprem","0");          
            // Tables are added in the order RteGetAllTeamKSE returns teams, and the same Hashtable
            // objects are updated in place below.
            vH.add(h);
        }
        System.out.println("vH.size() "+vH.size());
        for(int i=0;i<vH.size();i++){
            h = (Hashtable)vH.get(i);
            for(int m=0;m<uwdailySubmit.size();m++){
                System.out.println("__________________________________________________________________________________________________");
                recordData = uwdailySubmit.get(m);
                // Rows whose first column is blank after trimming are skipped before any file
                // lookup; column 0 must not be null or trim throws.
                if(recordData[0].trim().compareTo("")!=0){
                    // Column 22 is the member code; when memFile.equal returns false the row is
                    // only logged and counts toward no team.
                    if(!memFile.equal(recordData[22])){
                        System.out.println("YOU______memFile NOT " +recordData[22]);                       
                    }else{//memFile   
                        memCode = memFile.get("teamCode");
                        // Cleared before each team lookup so that, when teamFile.equal finds
                        // nothing, a manager ID left from an earlier row is not reused.
                        teamManagerID = "";
                        if(teamFile.equal(memCode)){
                            teamManagerID = teamFile.get("teamManagerID");
                            System.out.println("YOU______teamFile NOT "+ memCode);
                        } //teamFile 
                        
                        // The row belongs to this team when the manager ID found for the member's
                        // team equals the stored teamID, which must be non-null for compareTo.
                        if ( h.get("teamID").compareTo(teamManagerID)==0 ){                           
                              // A row adds a case only when its policy differs from the last
                              // counted one, and prevPolicy is set from column 6 only after
                              // counting. Example: rows P1 (GIO plan, premium 1000), P1 again, P2
                              // (MRTA plan, premium 500) give Totalcase 2, Totalprem 1500, GIOcase
                              // 1, GIOprem 1000, MRTAcase 1, MRTAprem 500. A policy that reappears
                              // after a different one is counted again.
                              if (prevPolicy.compareTo(recordData[6])!=0 ){                              
                                  System.out.println("PolicyNo : "+recordData[6]);  
                                  // Overall totals grow for every counted row, and the plan split
                                  // below adds the same premium to exactly one of the MRTA, GIO or
                                  // NONGIO pairs.
                                  h.put("Totalcase",M.addnum(h.get("Totalcase"),"1"));
                                  h.put("Totalprem",M.addnum(h.get("Totalprem"), recordData[11]));
                                  System.out.println("Get Total Premium : "+recordData[11]);
                                  System.out.println("Total Case : "+h.get("Totalcase"));
                                  System.out.println("Total Premium : "+h.get("Totalprem"));
                                  
                                  //get planCode
                                  if(PlanType.isBankMRTA(recordData[3]) ){              
                                      System.out.println("_________________MRTA:" + recordData[3]);                                                                      
                                          h.put("MRTAcase",M.addnum(h.get("MRTAcase"),"1"));
                                          h.put("MRTAprem",M.addnum(h.get("MRTAprem"), recordData[11]));
                                          System.out.println("Get MRTA Premium : "+recordData[11]);
                                          System.out.println("MRTA Case : "+h.get("MRTAcase"));
                                          System.out.println("MRTA Premium : "+h.get("MRTAprem"));
                                          
                                  }else if(!PlanType.isBankMRTA(recordData[3]) ){
                                          // get (GIO/NONGIO) Premium ?
                                          if(PlanType.isGIOPlan(recordData[3])){ 
                                              System.out.println("________________GIO:" + recordData[3]);                                                                               
                                              System.out.println("GIO Premium : "+recordData[10]+"|"+h.get("GIOcase"));
                                              // GIO Case & GIO Premium
                                                  h.put("GIOcase",M.addnum(h.get("GIOcase"),"1"));
                                                  // The premium added is column 11, the same value
                                                  // already added to Totalprem.
                                                  h.put("GIOprem",M.addnum(h.get("GIOprem"), recordData[11]));
                                                  System.out.println("Get GIO Premium : "+recordData[11]);
                                                  System.out.println("GIO Case : "+h.get("GIOcase"));
                                                  System.out.println("GIO Premium : "+h.get("GIOprem"));
                                              
                                          }else if(!PlanType.isGIOPlan(recordData[3])){ 
                                              System.out.println("________________NONGIO:" + recordData[3]);                                        
                                              //NONGIO Case & NONGIO Premium                                                                             
                                                  h.put("NONGIOcase",M.addnum(h.get("NONGIOcase"),"1"));
                                                  h.put("NONGIOprem",M.addnum(h.get("NONGIOprem"), recordData[11]));
                                                  System.out.println("Get NONGIO Premium : "+recordData[11]);
                                                  System.out.println("NONGIO Case : "+h.get("NONGIOcase"));                                            
                                                  System.out.println("NONGIO Premium : "+h.get("NONGIOprem"));
                                              
                                          }else {
                                              System.out.println("Plan Error");
                                          }
                                   
                                  }else {
                                          System.out.println("Case Error !!");
                                  }//End MRTA                               
                                  //keep policy for check 
                                  prevPolicy= recordData[6]; 
                                  
                              }//End SamePolicy
                         }//End Team 
                         System.out.println("__________________________________________________________________________________________________");
                          
                     }// End memFile               
                }//End if! Data!
            }//End loop uwdailySubmit
        } //End Loop Total Case/Premium All/GIO/NONGIO/MRTA
        
        //print data
        for(int j=0;j<vH.size();j++){
            h = (Hashtable)vH.get(j);
            System.out.println("teamID >>>"+h.get("teamID"));
            System.out.println("GIO Case >>>"+h.get("GIOcase"));
            System.out.println("GIO Prem >>>"+h.get("GIOprem"));
            System.out.println("NONGIO Case >>>"+h.get("NONGIOcase"));
            System.out.println("NONGIO Prem >>>"+h.get("NONGIOprem"));
            System.out.println("MRTA Case >>>"+h.get("MRTAcase"));
            System.out.println("MRTA Prem >>>"+h.get("MRTAprem"));
            System.out.println("Total Case >>>"+h.get("Totalcase"));
            System.out.println("Total Prem >>>"+h.get("Totalprem"));
            System.out.println("[AFTER]MACK________________________________________________________");
        }
        
        // Each table holds teamID and eight counters; a team with no matching rows keeps every
        // counter at "0".
        return vH;
        
    }
    
    /**
     * Builds one totals table per member from RteGetAllMemberKSE and adds each row whose column 22
     * equals that memberID, with the same policy-change rule and plan split as the team totals.
     * Unlike the team version, no record file is read and rows are not checked for a blank first
     * column. The tables carry memberID but no teamID key.
     */
    private Vector<Hashtable<String,String>> getPendingByRM (ArrayList<String[]> uwdailySubmit) throws Exception{
        // Shared across all members and rows, not reset between members.
        String prevPolicy="";
        RteGetAllMemberKSE rte = new RteGetAllMemberKSE();
        XTempList resultGetAllMember = rte.getAllMember();        
        
        Vector<Hashtable<String,String>> vH = new Vector(); //Vector of hashTable        
        Hashtable<String,String> h ; //HashTable   
        
        //get Member and set amount to 0 and put in vH
        for(boolean more=resultGetAllMember.first(); more; more=resultGetAllMember.next()) {
            h = new Hashtable();
            // Counters start at "0" for the same reason as in the team totals.
            h.put("memberID",resultGetAllMember.get("memberID"));
            h.put("GIOcase","0");
            h.put("GIOprem","0");
            h.put("NONGIOcase","0");
            h.put("NONGIOprem","0");
            h.put("MRTAcase","0");
            h.put("MRTAprem","0");
            h.put("Totalcase","0");
            h.put("Totalprem","0");
        
            //print Before            
            System.out.println("=======================================");
            System.out.println("memberID >>>"+h.get("memberID"));
            System.out.println("GIOcase >>>"+h.get("GIOcase"));
            System.out.println("GIOprem >>>"+h.get("GIOprem"));
            System.out.println("NONGIOcase >>>"+h.get("NONGIOcase"));
            System.out.println("NONGIOprem >>>"+h.get("NONGIOprem"));
            System.out.println("Totalcase >>>"+h.get("Totalcase"));
            System.out.println("Totalprem >>>"+h.get("Totalprem"));
            System.out.println("[BEFORE]=======================================");
            
            
            vH.add(h);
        }     
        
        
        
        String[] recordData;
        for(int i=0;i<vH.size();i++){
            h = (Hashtable)vH.get(i);
            
            for(int j=0;j<uwdailySubmit.size();j++){
                recordData = uwdailySubmit.get(j);
                
                // Direct string match of memberID against column 22; every row is compared for
                // every member, so every row needs at least 23 columns.
                if (h.get("memberID").compareTo(recordData[22])==0 ){                 
                      
                          // Counts only when the policy number changes from the last counted one;
                          // the team totals carry a worked example.
                          if (prevPolicy.compareTo(recordData[6])!=0 ){
                              
                              System.out.println("PolicyNo :"+prevPolicy);  
                              h.put("Totalcase",M.addnum(h.get("Totalcase"),"1"));
                              h.put("Totalprem",M.addnum(h.get("Totalprem"), recordData[11]));
                              System.out.println("Get Total Prem :"+recordData[11]);
                              System.out.println("Total Case : "+h.get("Totalcase"));
                              System.out.println("Total Premium : "+h.get("Totalprem")); 
                              
                              //get planCode
                              if(PlanType.isBankMRTA(recordData[3]) ){              
                                  System.out.println("___________________________MRTA(Branch) :" + recordData[3]);
                                      h.put("MRTAcase",M.addnum(h.get("MRTAcase"),"1"));
                                      h.put("MRTAprem",M.addnum(h.get("MRTAprem"), recordData[11]));
                                      System.out.println("Get MRTA Prem :"+recordData[11]);
                                      System.out.println("MRTA Case : "+h.get("MRTAcase"));
                                      System.out.println("MRTA Premium : "+h.get("MRTAprem"));
                                      
                              }else if(!PlanType.isBankMRTA(recordData[3]) ){
                                      // get (GIO/NONGIO) Premium ?
                                      if(PlanType.isGIOPlan(recordData[3])){ 
                                          System.out.println("_______________________GIO(Branch) :" + recordData[3]);
                                              h.put("GIOcase",M.addnum(h.get("GIOcase"),"1"));
                                              h.put("GIOprem",M.addnum(h.get("GIOprem"), recordData[11]));
                                              System.out.println("Get GIO : "+recordData[11]);
                                              System.out.println("GIO Case : "+h.get("GIOcase"));
                                              System.out.println("GIO Premium : "+h.get("GIOprem"));
                                                                        
                                      }else if(!PlanType.isGIOPlan(recordData[3])){ 
                                          System.out.println("_______________________NONGIO(Branch) :" + recordData[3]);
                                              h.put("NONGIOcase",M.addnum(h.get("NONGIOcase"),"1"));
                                              h.put("NONGIOprem",M.addnum(h.get("NONGIOprem"), recordData[11]));
                                              System.out.println("Get NONGIO Prem : "+recordData[11]);
                                              System.out.println("NONGIO Case : "+h.get("NONGIOcase"));                                            
                                              System.out.println("NONGIO Premium : "+h.get("NONGIOprem"));
                                          
                                      }else {
                                          System.out.println("Plan Error");
                                      }
                               
                              }else {
                                      System.out.println("Case Error !!");
                              }//End MRTA  
                             
                              //keep policy for check 
                              prevPolicy= recordData[6];    
                              System.out.println("_________________________________________");
                          }
                      
                }        
            }//end Loop check uwdaily            
        }//End loop members             
        
        // Members keep the order from RteGetAllMemberKSE; a member with no matching rows keeps
        // zero counters.
        return vH;
    }
    
    /**
     * Only constructs the class and exits with status 0; an exception prints its trace and exits
     * with status 1. No totals are computed here.
     */
    public static void main(String[] args) {
        try{
            new RteGetPendingKSE();
            System.exit(0);
        }catch(Exception e){
            e.printStackTrace();
            System.out.println("Error (RteGetPendingKSE.java) : "+e.getMessage());
            System.exit(1);
        }
        
    }
    
}
