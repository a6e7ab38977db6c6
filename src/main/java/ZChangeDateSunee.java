/*
 * Prints the policy number, insured name and total premium for each key in a fixed list of
 * application keys. Each key must exist in the application table, and its applicationNo must exist
 * in appln5609@cunderwrite. The first key that fails either check stops the loop. A missing
 * insured record only leaves out the detail line.
 */
import manit.Masic;
import manit.Mrecord;

public class ZChangeDateSunee{
   public static void main(String[] args) {
      new ZChangeDateSunee();
   }

   ZChangeDateSunee(){
      try {
        // Keys are processed in this order, so keys after a failing one are never reached.
        String[] lastFinger = {
        "VK055365",
        "VK055366",
        "VK055367",
        "VK055368",
        "VK055369",
        "VK055370",
        "VK055371",
        "VK055372",
        "VK055373",
        "VK055374",
        "VK055375",
        "VK055376",
        "VK055377",
        "VK055378",
        "VK055379",
        "VK055380",
        "VK055381",
        "VK055382",
        "VK055383",
        "VK055384",
        "VK055385",
        "VK055386",
        "VK055387",
        "VK055388",
        "VK055389",
        "VK055390",
        "VK055391",
        "VK055392",
        "VK055393"
        };
        Mrecord payin = Masic.opens("payin@adc");
        payin.start(1);
        Mrecord ordrds = Masic.opens("ordmast@mstpolicy");
        Mrecord ordctrl = Masic.opens("orctrl@receipt");
        Mrecord f5609 = Masic.opens("appln5609@cunderwrite");
        Mrecord nbosp = Masic.opens("nbapplication@cbranch");
        Mrecord asc = Masic.opens("generalsuspense@adc");
        asc.start(4);
        Mrecord ds = Masic.opens("dsubmit@cbranch");
        ds.start(1);
        Mrecord sun = Masic.opens("summaryvoucher@cbranch");
        Mrecord ac0 = Masic.opens("ac25560930@cbranch");
        Mrecord ac1 = Masic.opens("ac25561015@cbranch");
        Mrecord ac2 = Masic.opens("newcaseacc255609@cbranch");
        Mrecord ac3 = Masic.opens("newcaseacc255610@cbranch");
        Mrecord nbinsured = Masic.opens("nbinsured@cbranch");
        ac1.start(3);
        for (int i = 0; i < lastFinger.length; i ++) {
            String key = lastFinger[i];
            System.out.println("============== "+key+"===========================");
            if (!nbosp.equal(key)) {
                System.out.println("Not Found nbapplication@cbranch-->"+key);
                break;
            }
            if (!f5609.equal(nbosp.get("applicationNo"))){
                System.out.println("Not Found appln5609@cunderwrite-->"+key);
                break;
            }
            // A missing insured record is not treated as an error; the key still gets its FINISH
            // banner.
            if(nbinsured.equal(key)){
                System.out.println(key+"|"+nbosp.get("policyNo")+"|"+nbinsured.get("firstName")+"|"+nbinsured.get("lastName")+"|"+nbosp.get("totalPremium"));
            }
            System.out.println("============== FINISH--"+key+"-- FINISH ===========================");
        }
      }catch(Exception e) {
          // An exception ends the run with only its message printed.
          System.out.println("err.."+e.getMessage());
      }
   }
}
