/*
 * Exports refund consumer data for one partner over a date range: main reads partner, start and
 * end from three required arguments, passes them to SearchRefundConsumerNew, and hands the
 * resulting Object array to ExcelRefundConsumerNew. With fewer arguments the args indexing throws,
 * and the catch prints it.
 */
package rte.bl.adc;

public class RunGetRefundConsumerNew {

    public static void main(String[] args) throws Exception {
        try {
            RunGetRefundConsumerNew run = new RunGetRefundConsumerNew();
            String partner =args[0];
            String sDate = args[1];
            String nDate = args[2];

            Object[] obj = run.searchData(partner, sDate, nDate);

            run.excel(obj, partner);

        } catch (Exception e) {
            System.out.println("YEL err :" + e.getMessage());
            e.printStackTrace();
        }
    }

    public Object[] searchData(String partner, String sMonth, String nMonth) throws Exception {

        return new SearchRefundConsumerNew().searchProcess(partner, sMonth, nMonth);

    }

    public String excel(Object[] obj,String partner) throws Exception {

        return new ExcelRefundConsumerNew().createExcel(obj,partner);

    }
    
}
