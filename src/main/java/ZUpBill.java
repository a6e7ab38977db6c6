import manit.M;
import manit.Masic;
import manit.Mrecord;

public class ZUpBill {
    public static void main(String[] args) {

        Mrecord r = Masic.opens("billpayment@adc");
        try{
        for(boolean b = r.first(); b; b = r.next()){
            // Values longer than 13 characters and blank ones are rewritten. Blank ones become "N"
            // plus M.clears('0', 12), and the rest are cut to their first 13 characters.
            if(r.get("reference2").length() > 13 || r.get("reference2").length() == 0){
                System.out.println("UPDATE : " + r.get("transID"));
                if(r.get("reference2").trim().length() == 0){
                    r.set("reference2", "N" + M.clears('0', 12));
                }
                else{
                    r.set("reference2",r.get("reference2").substring(0,13));
                }
                r.update();
            }
        }
        }
        finally{
            r.close();
        }
    }
}
