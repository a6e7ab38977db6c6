/*
 * Accepts only a SearchAppPrintingBean and returns whatever SearchDataForPrinting finds for it;
 * SearchDataForPrinting is built with the inherited user.
 */
package rte.bl.adc.application.printing.service;

import layout.bean.bancamodel.application.printing.SearchAppPrintingBean;

import rte.MrteUsr;
import rte.bl.adc.application.printing.component.SearchDataForPrinting;

public class RteAppPrintingService extends MrteUsr{
    
    public boolean paramOK(Object param){
        
        System.out.println(param);
        
        return param instanceof SearchAppPrintingBean;
    }
    
    /**
     * Expects paramOK to have passed, because any other parameter type makes the cast throw
     * ClassCastException.
     */
    public Object result(Object param) throws Exception{
        
        Object result = new SearchDataForPrinting(user).search((SearchAppPrintingBean) param);

        // return result
        return result;
    }
}
