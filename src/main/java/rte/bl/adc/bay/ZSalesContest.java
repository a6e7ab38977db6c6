package rte.bl.adc.bay;

/**
 * Runs RteSalesContest.process for a bank code and a yyyymm month given as arguments. An exception
 * prints only its message.
 */
public class ZSalesContest{
  public static void main(String[] arg){
	new ZSalesContest(arg[0],arg[1]);
  }
  public ZSalesContest(String bankCode,String yyyymm){
    try{
	System.out.println("ZSalesContest--------------------"+"bankCode = "+bankCode+" yyyymm = "+yyyymm);
	new RteSalesContest().process(bankCode,yyyymm);
	System.out.println("Successful!! ZSalesContest");
    } catch(Exception e){
	System.out.println("RteSalesContest Error "+e.getMessage());
    }
  }
}
