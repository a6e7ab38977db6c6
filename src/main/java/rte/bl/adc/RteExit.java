/*
 * A test task that calls Mrte.exit with code 5 when given "exit", and otherwise returns the
 * parameter prefixed with "finish ".
 */
package rte.bl.adc;

import rte.Mrte;

/**
 * <pre>
 * @description :Test server exit
 </pre>
*/

public class RteExit extends Mrte {
  public boolean paramOK(Object data) {
    return true;
  }

  @Override
  public Object result(Object data) throws Exception {
    String strPara = (String) data;
    if(strPara.compareTo("exit")==0){
      Mrte.exit("TEST EXIT JA",5);
    }
    return new String("finish "+strPara);
  }
}
