/*
 * Writes a header and then pipe-separated lines for delivery@adc records whose date falls in an
 * inclusive YYYYMMDD range to /tmp/SearchDateInRange.txt. A viaAdr "I" row is tested on printDate
 * and written with sendDate and printDate. A viaAdr "B" row is tested on bankToTLDate and written
 * with bankReceiveDate and bankToTLDate.
 */
import java.io.FileOutputStream;
import java.io.IOException;

import manit.M;
import manit.Masic;
import manit.Mrecord;

import utility.support.DateInfo;

class ZSearchDateInRange {
    /**
     * Holds the line being built. setWrite() resets it to viaAdr and policyNo before the two dates
     * are appended.
     */
    private String output;

    public static void main(String[] args) throws IOException{
        if (args.length != 2){
            System.out.println("Incomplete Date, Please insert YYYYMMDD YYYYMMDD");
            System.out.println("End Program");
        }
        else{
            ZSearchDateInRange z = new ZSearchDateInRange(args[0], args[1]);
        }
    }

    ZSearchDateInRange (String fromDate, String toDate) throws IOException
    {
        // Dates are compared as strings, which orders correctly for equal-length YYYYMMDD values.
        // Equal from and to dates are accepted.
        if (fromDate.compareTo(toDate) > 0){
            System.out.println("Incorrect Date!!!");
            System.out.println("End Program");
        }
        else{
            Mrecord delivery    = Masic.opens("delivery@adc");
            FileOutputStream ofds = new FileOutputStream("/tmp/SearchDateInRange.txt");

            output = "viaAdr"+"|";
            output += M.stou("\u00e0\u00c5\u00a2\u00b7\u00d5\u00e8\u00a1.\u00b8.|\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00ca\u00e8\u00a7\u00cd\u00cd\u00a1|\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00ba\u00d1\u00b9\u00b7\u00d6\u00a1|\n");
            ofds.write(output.getBytes());


            for (boolean b = delivery.first() ; b ; b = delivery.next() ){
                // Rows with any other viaAdr value are not written.
                if (delivery.get("viaAdr").equals("I")){
                    if (fromDate.compareTo(delivery.get("printDate")) <= 0 &&
                        toDate.compareTo(delivery.get("printDate")) >= 0){
                            setWrite(delivery);

                            output += DateInfo.formatDate(1, delivery.get("sendDate"))+"|";
                            output += DateInfo.formatDate(1, delivery.get("printDate"))+"|";
                            output += "\n";
                            ofds.write(output.getBytes());
                        }
                }
                else if (delivery.get("viaAdr").equals("B")){
                    if (fromDate.compareTo(delivery.get("bankToTLDate")) <= 0 &&
                        toDate.compareTo(delivery.get("bankToTLDate")) >= 0){
                            setWrite(delivery);

                            output += DateInfo.formatDate(1, delivery.get("bankReceiveDate"))+"|";
                            output += DateInfo.formatDate(1, delivery.get("bankToTLDate"))+"|";
                            output += "\n";
                            ofds.write(output.getBytes());
                    }
                }
            }

            ofds.close();
            delivery.close();
        }
    }

    void setWrite(Mrecord delivery){
            output = "";
            output += delivery.get("viaAdr")+"|";
            output += delivery.get("policyNo")+"|";
    }
}
