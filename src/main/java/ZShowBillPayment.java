/*
 * Lists one bank's bill payment records that fall between two pay dates, carry no number in the
 * matching field and are not marked matched. main checks for three arguments and two
 * eight-character dates, then the constructor scans billpayment on key 4 starting at
 * bankCode+beginPayDate. The scan stops at the first record of another bank or with a pay date
 * after endPayDate, and printRecord prints each kept record with a running counter.
 */
import manit.M;
import manit.Mrecord;
import manit.Record;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

public class ZShowBillPayment {

    public static void main(String[] args) {

        if(args.length != 3){
            System.out.println("PreparePaymentWithoutApp <bankCode> <beginPayDate> <endPayDate>");
            System.exit(0);
        }

        if(args[1].length() != 8 || args[2].length() != 8){
            System.out.println("Invalid Date");
            System.exit(0);
        }

        new ZShowBillPayment(args[0],args[1],args[2]);
    }

    public ZShowBillPayment(String bankCode, String beginPayDate, String endPayDate) {
        Mrecord billPayment = null;

        // Advanced by M.inc before each print, so numbering starts at the value after 00000.
        String iterator = "00000";

        try{
            billPayment = CFile.opens("adc","billpayment");
            if ( !billPayment.start(4) ) {
                throw new Exception("can not change to key4 in " + billPayment.name() + " file error = " + billPayment.lastError());
            }

            // BAY payments are matched by temp policy number, other banks by submit number
            String quoCode = BankAssure.BAY.compareTo(bankCode) == 0?"tempPolicyNo":"submitNo";

            boolean open = billPayment.equalGreat(bankCode + beginPayDate);
            while(open && billPayment.get("bankCode").compareTo(bankCode) == 0 && M.cmps(billPayment.get("payDate"),endPayDate) <= 0){
                // Keeps only records whose number field is blank or all zeros; any other value
                // means the payment already has a number, so it is skipped.
                if(billPayment.get(quoCode).trim().length() > 0 && !M.itis(billPayment.get(quoCode),'0')){
                    open = billPayment.next();
                    continue;
                }

                if(billPayment.get("matched").compareTo("S") == 0){
                    open = billPayment.next();
                    continue;
                }

                iterator = M.inc(iterator);
                printRecord(billPayment.copy(),iterator);
                open = billPayment.next();
            }
        }
        catch(Exception e){
            System.out.println("Exception : " + e.getMessage());
            return;
        }
        finally{
            if(billPayment != null){
                billPayment.close();
            }
        }
    }

    /**
     * Prints one line per record: the formatted counter, then every field value in layout order,
     * each followed by a space.
     */
    void printRecord(Record r, String iterator){
        String[] fieldName = r.layout().fieldName();

        System.out.print(M.edits(iterator) + ". ");

        for(int j = 0 ; j < fieldName.length ; j++){
            System.out.print(r.get(fieldName[j])+" ");
        }
        System.out.println();
    }
}
