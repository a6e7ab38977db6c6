/*
 * Answers whether distributorEmployee@cunderwrite holds a record keyed by the first two strings of
 * the input array joined together, returning a Boolean.
 */
package rte.bl.adc.partnership;

import manit.Masic;
import manit.Mrecord;

import rte.Mrte;

public class RteCheckDuplicate extends Mrte
{
    private Mrecord deRec;
    private Boolean booObj;
    public boolean paramOK(Object input)
    {
        // Only String[] input passes; result reads elements 0 and 1.
        return (input instanceof String[])?true:false;
    }
    public Object result(Object input) throws Exception
    {
        String[] data = (String[])input;
        deRec = Masic.opens("distributorEmployee@cunderwrite");

        if(deRec.equal(data[0] + data[1]))
            booObj = new Boolean(true);
        else booObj = new Boolean(false);

        return booObj;
    }
}
