/*
 * Handles employee maintenance requests from a String[] whose first entry selects the mode. "N"
 * builds a name string from srvpayroll records. "F" combines the cunderwrite employee record with
 * the srvpayroll prename. "X" reports whether an employee number is absent from cunderwrite. "S"
 * updates an existing cunderwrite employee or inserts a new one. Exceptions raised by any mode are
 * caught in execute and returned as a Result with code -1 carrying the message.
 */
package rte.bl.adc;

import layout.bean.cunderwrite.EmployeeBean;
import layout.bean.srvpayroll.NameBean;

import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.HRData;

public class RteAddEmployee implements TaskUsr
{

    public Result execute(Object param) {
        // Uses the shared UserInfo instance when the caller supplies none.
        return execute(UserInfo.getInstance(), param);
    }

    public Result execute(UserInfo user, Object param){

        try{

            // A parameter of the wrong type gets code 1. Every mode also reads parameter[1], so an
            // array that is too short throws and ends up as a -1 result.
            if(!(param instanceof String[])) return new Result("Invalid Parameter : String [] {processType , keyword}", 1);
            String [] parameter = (String [])param;

            if(parameter[0].compareTo("N") == 0){
                String data = newProcess(user,parameter[1]);
                return new Result(data, 0);
            }else if(parameter[0].compareTo("F") == 0){
                String data = findProcess(user,parameter[1]);
                return new Result(data, 0);
            }else if(parameter[0].compareTo("X") == 0){
                // X returns TRUE when the number is free, meaning no cunderwrite record exists for
                // it.
                boolean check = checkProcess(user,parameter[1]);
                if(check){
                    return new Result(Boolean.TRUE, 0);
                }else{
                    return new Result(Boolean.FALSE, 0);
                }
            }else if(parameter[0].compareTo("S") == 0){
                // S passes the whole array, since saveProcess reads slots 1 to 15.
                boolean save = saveProcess(user,parameter);
                if(save){
                    return new Result(Boolean.TRUE, 0);
                }else{
                    return new Result(Boolean.FALSE, -1);
                }
            }else{
                // An unknown mode letter is reported with code 1, separate from the -1 used for
                // exceptions.
                return new Result("Invalid Parameter Program cannot alternative mode", 1);
            }

        }catch(Exception e){
            e.printStackTrace(System.out);
            System.out.println(e.getMessage());
            return new Result(e.getMessage(), -1);
        }

    }

    /**
     * The return value is inverted with respect to existence: true means no employee record was
     * found.
     */
    boolean checkProcess(UserInfo user, String empID)
    throws Exception {
        EmployeeBean empunBean = new CunderwriteCenter().getEmployeeByEmployeeNo(user,empID);
        if(empunBean != null){
            return false;
        }
        return true;
    }

    String newProcess(UserInfo user, String empID)
    throws Exception {

        // The fully qualified name separates the srvpayroll EmployeeBean from the cunderwrite
        // EmployeeBean imported above.
        layout.bean.srvpayroll.EmployeeBean empprBean = new HRData().getEmployeeByEmployeeID(user,empID);
        if(empprBean == null){
            throw new Exception("employee@srvpayroll not found employeeID:" + empID);
        }
        NameBean nameBean = new HRData().getNameByNameID(user,empprBean.getNameID());
        if(nameBean == null){
            throw new Exception("name@srvpayroll not found nameID:" + empprBean.getNameID());
        }
        // Produces "prename:first:last" with no trailing colon, unlike findProcess.
        return nameBean.getPreNameCode() + ":" + nameBean.getFirstName() + ":" + nameBean.getLastName();

    }

    String findProcess(UserInfo user, String empID)
    throws Exception {

        // F requires a record in both cunderwrite and srvpayroll; either missing throws.
        EmployeeBean empunBean = new CunderwriteCenter().getEmployeeByEmployeeNo(user,empID);
        if(empunBean == null){
            throw new Exception("employee@cunderwrite not found employeeID:" + empID);
        }

        layout.bean.srvpayroll.EmployeeBean empprBean = new HRData().getEmployeeByEmployeeID(user,empID);
        if(empprBean == null){
            throw new Exception("employee@srvpayroll not found employeeID:" + empID);
        }
        NameBean nameBean = new HRData().getNameByNameID(user,empprBean.getNameID());
        if(nameBean == null){
            throw new Exception("name@srvpayroll not found nameID:" + empprBean.getNameID());
        }

        String returnData = "";

        // Fourteen fields, each followed by a colon, so the string ends with ':'. Only the prename
        // comes from the srvpayroll name record; the rest come from cunderwrite.
        returnData = returnData + nameBean.getPreNameCode()       + ":";
        returnData = returnData + empunBean.getFirstName()        + ":";
        returnData = returnData + empunBean.getLastName()         + ":";
        returnData = returnData + empunBean.getSex()              + ":";
        returnData = returnData + empunBean.getDateOfBirth()      + ":";
        returnData = returnData + empunBean.getDateOfWork()       + ":";
        returnData = returnData + empunBean.getPosition()         + ":";
        returnData = returnData + empunBean.getSumInControl()     + ":";
        returnData = returnData + empunBean.getExtendedNo()       + ":";
        returnData = returnData + empunBean.getTelephoneNo()      + ":";
        returnData = returnData + empunBean.getEducation()        + ":";
        returnData = returnData + empunBean.getStudyPlace()       + ":";
        returnData = returnData + empunBean.getAddress1()         + ":";
        returnData = returnData + empunBean.getAddress2()         + ":";


        return returnData;

    }

    boolean saveProcess(UserInfo user, String [] data)
    throws Exception {

        // Fetched twice, so one copy can be modified while the other is passed unchanged to
        // updateEmployee as the old image.
        EmployeeBean empunBean = new CunderwriteCenter().getEmployeeByEmployeeNo(user,data[1]);
        EmployeeBean empunBeanOld = new CunderwriteCenter().getEmployeeByEmployeeNo(user,data[1]);

        if(empunBean != null){

            // data[1] is the employee number, and data[2] through data[15] supply the fields in
            // the order set here.
            empunBean.setPreName(data[2]);
            empunBean.setFirstName(data[3]);
            empunBean.setLastName(data[4]);
            empunBean.setSex(data[5]);
            empunBean.setDateOfBirth(data[6]);
            empunBean.setDateOfWork(data[7]);
            empunBean.setPosition(data[8]);
            empunBean.setSumInControl(data[9]);
            empunBean.setExtendedNo(data[10]);
            empunBean.setTelephoneNo(data[11]);
            empunBean.setEducation(data[12]);
            empunBean.setStudyPlace(data[13]);
            empunBean.setAddress1(data[14]);
            empunBean.setAddress2(data[15]);

            try{
                new CunderwriteCenter().updateEmployee(user,empunBeanOld,empunBean);
            }catch(Exception e){
                e.printStackTrace();
                throw new Exception("cannot update file employee@cunderwrite key = "+data[1]);
            }

        }else{

            // A new record gets fixed values for section and level and a single space for quota,
            // reserve, jclass and unused; these fields are not taken from data.
            empunBean = EmployeeBean.newInstance();

            empunBean.setEmployeeNo(data[1]);
            empunBean.setPreName(data[2]);
            empunBean.setFirstName(data[3]);
            empunBean.setLastName(data[4]);
            empunBean.setSex(data[5]);
            empunBean.setDateOfBirth(data[6]);
            empunBean.setDateOfWork(data[7]);
            empunBean.setSection("2404");
            empunBean.setPosition(data[8]);
            empunBean.setLevel("0");
            empunBean.setSumInControl(data[9]);
            empunBean.setExtendedNo(data[10]);
            empunBean.setTelephoneNo(data[11]);
            empunBean.setEducation(data[12]);
            empunBean.setStudyPlace(data[13]);
            empunBean.setAddress1(data[14]);
            empunBean.setAddress2(data[15]);
            empunBean.setQuota(" ");
            empunBean.setReserve(" ");
            empunBean.setJclass(" ");
            empunBean.setUnused(" ");

            try{
                new CunderwriteCenter().insertEmployee(user,empunBean);
            }catch(Exception e){
                throw new Exception("cannot insert file employee@cunderwrite key = "+data[1]);
            }

        }

        // Reaching here means the write succeeded; a failed update or insert throws instead of
        // returning false.
        return true;

    }

}
