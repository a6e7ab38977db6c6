/*
 * Writes yc.txt with sample yellowinfo records for four health-code prefixes. For each prefix it
 * writes up to ten records without a white-card date and up to ten with one. Each kept record must
 * have a yellowindex entry with a 13-character ID. Each line holds health code, first name, last
 * name, ID and white-card date, separated by semicolons and passed through M.utos.
 */
import java.io.FileOutputStream;

import manit.M;
import manit.Masic;
import manit.Mrecord;


public class YC{

  public static void main(String[] args) throws Exception{

    try (FileOutputStream fou = new FileOutputStream("yc.txt")) {
    Mrecord yc = Masic.opens("yellowinfo@cunderwrite");
    Mrecord bhc = Masic.opens("yellowindex@cunderwrite");bhc.start(2);
    String[] brn = { "EM" ,M.stou("\u00bb"),"BA","FI"};
    boolean found = yc.start(1);
    for(int i = 0 ; i<brn.length ; i++){
      String branchCode = brn[i] ;
      int amtm = 10 ;
      int amtw = 10 ;
      System.out.print(branchCode);
      found = yc.equalGreat(branchCode);
      while(found && yc.get("healthCode").startsWith(branchCode)){
        // Records without an index entry, or with a trimmed ID that is not 13 characters, use up
        // neither quota.
        if(bhc.equal(yc.get("yptr"))&& bhc.get("idNo").trim().length() == 13 ){
          if(yc.get("whiteCardDate").trim().length() == 0 || M.itis(yc.get("whiteCardDate"),'0')){
            if(amtm == 0){

            }else{
              amtm -- ;
              String temp = yc.get("healthCode") + ";"+ bhc.get("firstName") +";"+bhc.get("lastName")+";"+ bhc.get("idNo")+";"+yc.get("whiteCardDate") ;
                fou.write(M.utos(temp+"\n"));
              // break leaves only the while loop, so the next prefix starts with fresh quotas of
              // ten.
              if(amtm == 0  && amtw == 0){
                break ;
              }
            }
          }else{
            if(amtw == 0){

            }else{
              amtw -- ;
                String temp = yc.get("healthCode") + ";"+ bhc.get("firstName") +";"+bhc.get("lastName")+";"+ bhc.get("idNo")+";"+yc.get("whiteCardDate") ;
                fou.write(M.utos(temp+"\n"));
              if(amtm == 0  && amtw == 0){
                break ;
              }
            }
          }
        }
        found = yc.next();
      }
    }
    }
  }
}
