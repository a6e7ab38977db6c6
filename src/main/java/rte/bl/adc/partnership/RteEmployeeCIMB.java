/*
 * Maintains CIMB employee data across the cimb employee, prefer, position and transferPlan files
 * and the cunderwrite distributorEmployee file, dispatched by a one-letter command. A save writes
 * each file from one Remployeecimb layout and then reads the result back through employeeInfo, so
 * the caller receives the same layout that a plain lookup ('T') gives. employeeInfo merges the
 * employee, position, prefer and transfer-plan records into that layout. findEmployee returns
 * short ID/name rows for searches. Each method opens its own record handles, so no state is kept
 * between calls.
 */
package rte.bl.adc.partnership;

import java.util.Vector;

import layout.adc.partnership.Remployeecimb;

import manit.M;
import manit.Mrecord;
import manit.Record;

import rte.CheckParam;
import rte.Mrte;

import utility.adc.CIMBEmp;
import utility.cfile.CFile;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteEmployeeCIMB extends Mrte
{
  public boolean paramOK(Object o)
    {
      return CheckParam.checkObjectArray(o,0); // command(String)
    }

  public Object result(Object o)
    throws Exception
    {
      Object[] oArr = (Object[])o;
      // Only the first character of oArr[0] selects the action. 'F' expects oArr[1] as an Integer
      // search type and oArr[2] as the search strings, and any letter other than F, S or T yields
      // null.
      char command = oArr[0].toString().charAt(0);
      if(command == 'F') {
        return findEmployee((Integer)oArr[1],(String[])oArr[2]);
      }
      else if(command == 'S') {
        return saveEmployee((String[])oArr[1]); // data
      }  
      else if(command == 'T') {
        return employeeInfo(oArr[1].toString()); // employeeID
      }
      return null;
    } 

  /**
   * Writes every file for one employee from the flat data array, then returns the freshly read
   * layout. Each file is updated when its key already exists and inserted otherwise.
   */
  private String[] saveEmployee(String[] data)
    throws Exception
    {
      Mrecord employee = CFile.opens("cimb","employee");      
      Mrecord prefer = CFile.opens("cimb","prefer");      
      Mrecord position = CFile.opens("cimb","position");
      Mrecord transPlan = CFile.opens("cimb","transferPlan");
      Mrecord distrEmp = CFile.opens("cunderwrite","distributorEmployee");
      Remployeecimb employeeCimb = new Remployeecimb();
      employeeCimb.set(data);
      String today = DateInfo.sysDate();
      String employeeID = employeeCimb.get("employeeID");
      
      // licenseOK is recomputed on every save. It is "Y" only when licenseNo is non-blank and
      // licenseExpire compares at or after today's system date, so a blank number or an expiry
      // already passed stores "N".
      if(employee.equal(employeeID)) {
        employee.set("preName",employeeCimb.get("preName"));
        employee.set("firstName",employeeCimb.get("firstName"));
        employee.set("lastName",employeeCimb.get("lastName"));
        employee.set("licenseNo",employeeCimb.get("licenseNo"));
        employee.set("licenseExpire",employeeCimb.get("licenseExpire"));
        employee.set("branchCode",employeeCimb.get("branchCode"));
        employee.set("licenseOK",(employeeCimb.get("licenseNo").trim().length()
          > 0 && M.cmps(employeeCimb.get("licenseExpire"),today) >= 0)
          ? "Y" : "N");
        employee.update();
      }  
      else {
        // A new record is started from a buffer set with spaces before the key and fields are
        // filled in.
        employee.set(' ');
        employee.set("employeeID",employeeID);
        employee.set("preName",employeeCimb.get("preName"));
        employee.set("firstName",employeeCimb.get("firstName"));
        employee.set("lastName",employeeCimb.get("lastName"));
        employee.set("licenseNo",employeeCimb.get("licenseNo"));
        employee.set("licenseExpire",employeeCimb.get("licenseExpire"));
        employee.set("branchCode",employeeCimb.get("branchCode"));
        employee.set("licenseOK",(employeeCimb.get("licenseNo").trim().length()
          > 0 && M.cmps(employeeCimb.get("licenseExpire"),today) >= 0)
          ? "Y" : "N");
        employee.insert();
      }
      
      // A blank preferType means no preference: an existing prefer record is deleted and none is
      // created.
      if(prefer.equal(employeeID)) {
        if(employeeCimb.get("preferType").trim().length() > 0) {
          prefer.set("preferType",employeeCimb.get("preferType"));
          prefer.update();
        }
        else
          prefer.delete();
      }
      else if(employeeCimb.get("preferType").trim().length() > 0) {
        prefer.set("employeeID",employeeID);
        prefer.set("preferType",employeeCimb.get("preferType"));
        prefer.insert();
      }
      
      if(position.equal(employeeID)) {
        position.set("sectionCode",employeeCimb.get("sectionCode"));
        position.set("position",employeeCimb.get("position"));
        position.update();
      }
      else {
        position.set("employeeID",employeeID);
        position.set("sectionCode",employeeCimb.get("sectionCode"));
        position.set("position",employeeCimb.get("position"));
        position.insert();
      }
      // The distributor key is the CIMB company code followed by the employee ID fitted to 8
      // characters with M.setlen. Insert writes the same two parts as separate fields, and an
      // update refreshes only the name fields.
      if(distrEmp.equal(new StringBuffer().append(BankAssure.CIMB)
          .append(M.setlen(employeeID,8)).toString())) {
        distrEmp.set("preName",employeeCimb.get("preName"));
        distrEmp.set("firstName",employeeCimb.get("firstName"));
        distrEmp.set("lastName",employeeCimb.get("lastName"));
        distrEmp.update();
      }
      else {
        distrEmp.set(' ');
        distrEmp.set("companyCode",BankAssure.CIMB);
        distrEmp.set("employeeID",M.setlen(employeeID,8));
        distrEmp.set("preName",employeeCimb.get("preName"));
        distrEmp.set("firstName",employeeCimb.get("firstName"));
        distrEmp.set("lastName",employeeCimb.get("lastName"));
        distrEmp.insert();
      }
      // Removes the existing transfer plans for this employee before a new one may be written. The
      // lookup is redone after each delete and stops once the record found belongs to another
      // employee, so only the plan inserted below, if any, is left.
      while(transPlan.great(employeeID) && transPlan.get("employeeID")
          .compareTo(employeeID) == 0)
        transPlan.delete();
      // oldBranch records the incoming sectionCode, not the branchCode.
      if(employeeCimb.get("transferPlan").compareTo("Y") == 0) {
        String transferDate = employeeCimb.get("transferDate");
        String transferTo = employeeCimb.get("transferBranch");
        transPlan.set("employeeID",employeeID);
        transPlan.set("transferDate",transferDate);
        transPlan.set("oldBranch",employeeCimb.get("sectionCode"));
        transPlan.set("newBranch",transferTo);
        transPlan.insert();
      }
      // Re-reading through employeeInfo returns the derived fields (status, branchCode, pending
      // transfer) rather than echoing the input.
      return employeeInfo(employeeID);
    }

  private String[] employeeInfo(String employeeID)
    throws Exception
    {
      Mrecord employee = CFile.opens("cimb","employee");
      Mrecord prefer = CFile.opens("cimb","prefer");
      Mrecord position = CFile.opens("cimb","position");
      Mrecord transPlan = CFile.opens("cimb","transferPlan");
      
      // A missing employee record ends the call with an exception whose message ends with the
      // employee ID. The defaults set below are position "S" and status "N", and a branchCode of
      // "DIS" marks status "D" with section "0000".
      if(!employee.equal(employeeID))
        throw new Exception(M.stou("\u00e4\u00c1\u00e8\u00be\u00ba\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00be\u00b9\u00d1\u00a1\u00a7\u00d2\u00b9\u00c3\u00cb\u00d1\u00ca ")+employeeID);
        
      String today = DateInfo.sysDate();
      Remployeecimb employeeCimb = new Remployeecimb();
      employeeCimb.set(' ');
      employeeCimb.set("employeeID",employeeID);
      employeeCimb.set("preName",employee.get("preName"));
      employeeCimb.set("firstName",employee.get("firstName"));
      employeeCimb.set("lastName",employee.get("lastName"));
      employeeCimb.set("licenseNo",employee.get("licenseNo").trim());
      employeeCimb.set("licenseExpire",employee.get("licenseExpire"));
      employeeCimb.set("position","S");
      employeeCimb.set("status","N"); // normal
      if(employee.get("branchCode").compareTo("DIS") == 0) {
        employeeCimb.set("status","D");
        employeeCimb.set("sectionCode","0000");
      }
      
      // sectionCode comes from the position record when there is one. Otherwise a numeric
      // branchCode gets a "0" prefix (branch "123" gives section "0123"), and a non-numeric code
      // other than DIS is used as is.
      if(position.equal(employeeID)) {
        employeeCimb.set("sectionCode",position.get("sectionCode"));
        employeeCimb.set("position",position.get("position"));
      }
      else if(M.numeric(employee.get("branchCode")))
        employeeCimb.set("sectionCode","0"+employee.get("branchCode"));
      else if(employee.get("branchCode").compareTo("DIS") != 0)
        employeeCimb.set("sectionCode",employee.get("branchCode"));
      if(prefer.equal(employeeID))
        employeeCimb.set("preferType",prefer.get("preferType"));
      // The stored branchCode is kept for DIS employees and for sections that CIMBEmp.branchBackup
      // accepts. Every other section is mapped back to a branch by CIMBEmp.sectionToBranch.
      if(CIMBEmp.branchBackup(employeeCimb.get("sectionCode")) 
      || employee.get("branchCode").compareTo("DIS") == 0)
        employeeCimb.set("branchCode",employee.get("branchCode"));
      else
        employeeCimb.set("branchCode",CIMBEmp.sectionToBranch
          (employeeCimb.get("sectionCode")));
      employeeCimb.set("transferDate","00000000");
      employeeCimb.set("transferPlan","N");
      // Looks up the last transfer-plan key at or below the employee ID followed by eight nines,
      // which is this employee's latest plan when the key is the ID plus an 8-character date. The
      // plan is reported only when it belongs to this employee and its date is after today;
      // otherwise transferPlan stays "N" with date "00000000".
      if(transPlan.equalLess(new StringBuffer().append(employeeID)
          .append("99999999").toString())
      && transPlan.get("employeeID").compareTo(employeeID) == 0
      && M.cmps(transPlan.get("transferDate"),today) > 0) {
        employeeCimb.set("transferBranch",transPlan.get("newBranch"));
        employeeCimb.set("transferDate",transPlan.get("transferDate"));
        employeeCimb.set("transferPlan","Y");
      }
        
      return CFile.toString(employeeCimb);
    }

  /* string[]
     1 - employeeID
     2 - firstName
     3 - lastName */
  private void addFindVector(Vector vF,Record ao)
    {
      vF.add(new String[]{
        ao.get("employeeID")
      , ao.get("firstName")
      , ao.get("lastName")});
    }

  /**
   * Returns rows of {employeeID, firstName, lastName}. Type 0 matches the ID in data[0] exactly,
   * and type 1 searches by branch or section in data[0]. Any other type matches firstName and
   * lastName prefixes from data[0] and data[1]. No match gives an empty Vector.
   */
  private Vector findEmployee(int type,String[] data)
    throws Exception
    {
      Vector vFind = new Vector();
      Mrecord employee = CFile.opens("cimb","employee");
      if(type == 0) {
        if(employee.equal(data[0]))
          addFindVector(vFind,employee);
      }
      else if(type == 1) {
        String findBy = data[0];
        // A leading '0' marks a branch search. The '0' is stripped and the rest is matched against
        // employee.branchCode through index 2, mirroring the "0" prefix that employeeInfo adds to
        // numeric branch codes, so "0123" searches branch "123". An empty findBy throws on
        // charAt(0).
        if(findBy.charAt(0) == '0') {
          employee.start(2); // branchCode          
          String branchCode = findBy.substring(1);
          boolean st = employee.equalGreat(branchCode);
          while(st && employee.get("branchCode").compareTo(branchCode) == 0) {
            addFindVector(vFind,employee);
            st = employee.next();
          }
        }  
        else { // handle with position
          // Otherwise findBy is a section code: every position record is scanned and its employee
          // fetched by ID, so an employee with no position record is not found this way.
          Mrecord position = CFile.opens("cimb","position");
          boolean st = position.first();
          while(st) {
            if(position.get("sectionCode").compareTo(findBy) == 0
            && employee.equal(position.get("employeeID")))
              addFindVector(vFind,employee);
            st = position.next();
          }
        }
      }
      else {
        employee.start(1); // firstName
        String findF = data[0];
        String findL = data[1];
        // Walks the firstName index from the first entry at or after findF while names still start
        // with it. lastName is filtered by prefix, so an empty findL accepts every last name.
        boolean st = employee.equalGreat(findF);
        while(st && employee.get("firstName").startsWith(findF)) {
          if(employee.get("lastName").startsWith(findL))
            addFindVector(vFind,employee);  
          st = employee.next();
        }  
      }
      return vFind;
    }
}
