/*
 * Manages the IP addresses kept per branch in branchmap@cimb, taking branch names from
 * branch@cimb. result reads an action code from element 0 of a String array and sends the request
 * to a search, add, change or delete method. Before writing, the add and change paths call
 * checkIPDuplicate, which looks the IP up under key 2 of branchmap. After a successful write, each
 * writing method rereads the branch's entries through searchIPByBranchCode, so the caller gets the
 * updated list. When a lookup fails, the method returns a one-element array holding a message.
 * When a write fails, the method throws, and result catches the exception and returns null.
 */
package rte.bl.adc.partnership;

import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;

public class RteTabletIPManager extends Mrte {
    /**
     * These are the action codes that result compares with array[0]. Codes 3 and 5 both lead to
     * editIP.
     */
    private String SEARCH_CODE = "1";
    private String SEARCH_NAME = "2";
    private String EDIT_BRANCH = "3";
    private String NEW_TABLET = "4";
    private String EDIT_TABLET = "5";
    private String DELETE_TABLET = "6";
    /**
     * Both patterns are static but are filled only by initPattern, so they stay null until result
     * has run once.
     */
    private  static String IPADDRESS_BRANCH_PATTERN;
    private  static String IPADDRESS_TABLET_PATTERN;
    private void initPattern(){
        String zeroTo255 = "([01]?\\d\\d?|2[0-4]\\d|25[0-5])";
        IPADDRESS_BRANCH_PATTERN = "^" + zeroTo255 + "\\." + zeroTo255+ "\\." + zeroTo255+ "$" ;
        IPADDRESS_TABLET_PATTERN = "^" + zeroTo255 + "\\." + zeroTo255+ "\\." + zeroTo255+ "\\." + zeroTo255+ "$" ;
    } 
  /**
   * Accepts any parameter; a wrong shape only shows up as a cast or index exception inside result.
   */
  public boolean paramOK(Object o) {
      return true;
  }
  
  /**
   * o must be a String[] with the action in [0] and the arguments in [1] and [2]. SEARCH_NAME
   * yields a Vector and the other actions yield String[]. An unknown action, or any exception,
   * yields null.
   */
  public Object result(Object o) {
      String action, branchCode = "", oldBranch = "", newBranch = "", branchName = "", array[] = (String[] )o;
      Object ret = null;
      
      action = array[0];
      // This must run before any search, so that matches() receives built patterns rather than
      // null.
      initPattern();
      try {
          if (action.equals(SEARCH_CODE)) ret = searchIPByBranchCode(array[1]);
          else if (action.equals(SEARCH_NAME)) ret = searchIPByBranchName(array[1]);
          else if (action.equals(EDIT_BRANCH)) ret = editIP(array[1], array[2]);
          else if (action.equals(NEW_TABLET)) ret = newIP(array[1], array[2]);
          else if (action.equals(EDIT_TABLET)) ret = editIP(array[1], array[2]);
          else if (action.equals(DELETE_TABLET)) ret = deleteIP(array[1]);
      }
      catch (Exception e) {
          e.printStackTrace();
      }
      
      return ret;
  }
  
  String[] searchIPByBranchCode(String branchCode) throws Exception {
      System.out.println("search IP of branch:" + branchCode);
      
      Mrecord branchmap = CFile.opens("branchmap@cimb"),
              branch = CFile.opens("branch@cimb");
      String text;
      boolean found;
      
      branchmap.start(1);
      if (branch.equal(branchCode)) {
          text = branchCode + "/" + branch.get("branchName") + "/"; 
          // The scan starts at the first key-1 match for the code and continues only while each
          // record's newBranch still equals the requested code.
          found = branchmap.equal(branchCode);
          while (found && branchmap.get("newBranch").equals(branchCode)) {
              System.out.println("	read:" + branchmap.get("IPAddress"));
              // Entries whose IPAddress matches neither pattern are walked past but left out of
              // the result.
              if (branchmap.get("IPAddress").matches(IPADDRESS_BRANCH_PATTERN) ||
                      branchmap.get("IPAddress").matches(IPADDRESS_TABLET_PATTERN)){
                  text += branchmap.get("IPAddress") + "/";
                  System.out.println("	get:" + branchmap.get("IPAddress"));
              }
              found = branchmap.next();
          }
      }
      else
          return new String[] {};
      
      if (text.length() == 0) 
          return new String[] {};
      else {
          System.out.println("text to split:" + text);
          // split drops the empty string after the final "/", so no blank element is returned.
          String array[] = text.split("/");
          for (int i = 0; i < array.length; i++) 
              System.out.println("	split to ip :" + array[i]);
          return array;
      }
  }
  
  /**
   * Starts at the first record of the file and reads to the end of the file. It keeps
   * {branchCode, branchName} for every name containing the search text.
   */
  Vector searchIPByBranchName(String branchName) throws Exception {
      boolean found;
      
      System.out.println("search IP of branch:" + branchName);

      Vector ret = new Vector();
      Mrecord branch = CFile.opens("branch@cimb");
      branch.start(1);
      // Positioning with an empty key makes the scan start at the first record under key 1.
      found = branch.equalGreat("");
      while (found) {
          // The length test uses the trimmed name but indexOf searches the untrimmed one. An empty
          // search text passes both tests, so it returns every branch.
          if (branch.get("branchName").trim().length() >= branchName.length() && 
                  branch.get("branchName").indexOf(branchName) >= 0)
              ret.add(new String[] {branch.get("branchCode"), branch.get("branchName")});
          found = branch.next();
      }
      return ret;
  }
  
  /**
   * Returns the stored branchName for an exact key match, or null when there is none.
   */
  String searchBranchName(String branchCode) throws Exception {
      System.out.println("search branch name:" + branchCode);
      
      Mrecord branch = CFile.opens("branch@cimb");
      
      if (branch.equal(branchCode))
          return branch.get("branchName");
      else
          return null;
  }
  
  /**
   * If the IP already exists, returns the message array without writing anything. Otherwise the
   * new row copies oldBranch, newBranch and branchName from the branch's first key-1 entry, so it
   * joins that group. A branch with no entries yet uses branchCode for both branch fields and
   * takes the name from branch@cimb, which stays "" if the branch is absent.
   */
  String[] newIP(String branchCode, String IPAddress) throws Exception {
      System.out.println("newIP ip:" + IPAddress + " at " + branchCode);
      if (checkIPDuplicate(IPAddress) == false) 
          return new String[] {M.stou("\u00e4\u00c1\u00e8\u00ca\u00d2\u00c1\u00d2\u00c3\u00b6\u00e1\u00a1\u00e9\u00e4\u00a2\u00e4\u00b4\u00e9 \u00e0\u00b9\u00d7\u00e8\u00cd\u00a7\u00a8\u00d2\u00a1\n\u00c1\u00d5 IP Address \u00b9\u00d5\u00e9 \u00cd\u00c2\u00d9\u00e8\u00e3\u00b9\u00c3\u00d0\u00ba\u00ba\u00e1\u00c5\u00e9\u00c7")};
      
      Mrecord branchmap = CFile.opens("branchmap@cimb"),
              branch = CFile.opens("branch@cimb");
      String old = "", nnew = "", name = "";
      
      branchmap.start(1);
      if (branchmap.equal(branchCode)) {
          old = branchmap.get("oldBranch");
          nnew = branchmap.get("newBranch");
          name = branchmap.get("branchName");
      }
      else {
          old = nnew = branchCode;
          if (branch.equal(branchCode)) name = branch.get("branchName");
      }
      branchmap.set(' ');
      branchmap.set("oldBranch", old);
      branchmap.set("newBranch", nnew);
      branchmap.set("branchName", name);
      branchmap.set("IPAddress", IPAddress);
      if (!branchmap.insert()) 
          throw new Exception("can not insert at " + branchmap.name());
      else
          return searchIPByBranchCode(nnew);
  }
  
  /**
   * oKey is the existing IP and nKey is the replacement. The record is found under key 2, its
   * branch fields are saved, and it is deleted and reinserted with only IPAddress changed.
   */
  String[] editIP(String oKey, String nKey) throws Exception {
      System.out.println("editIP old:" + oKey + " new:" + nKey);
      // The check runs against nKey, so passing the same IP as both keys finds oKey itself and
      // returns the message without changing anything.
      if (checkIPDuplicate(nKey) == false) 
          return new String[] {M.stou("\u00e4\u00c1\u00e8\u00ca\u00d2\u00c1\u00d2\u00c3\u00b6\u00e1\u00a1\u00e9\u00e4\u00a2\u00e4\u00b4\u00e9 \u00e0\u00b9\u00d7\u00e8\u00cd\u00a7\u00a8\u00d2\u00a1\n\u00c1\u00d5 IP Address \u00b9\u00d5\u00e9 \u00cd\u00c2\u00d9\u00e8\u00e3\u00b9\u00c3\u00d0\u00ba\u00ba\u00e1\u00c5\u00e9\u00c7")};
      
      Mrecord branchmap = CFile.opens("branchmap@cimb");
      String oldBranch, newBranch, branchName, IPAddress;
      
      branchmap.start(2);
      if (!branchmap.equal(oKey)) return new String[] {M.stou("\u00e0\u00a1\u00d4\u00b4\u00a2\u00e9\u00cd\u00bc\u00d4\u00b4\u00be\u00c5\u00d2\u00b4\u00e4\u00c1\u00e8\u00ca\u00d2\u00c1\u00d2\u00c3\u00b6 match \u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00e4\u00b4\u00e9")};
      oldBranch = branchmap.get("oldBranch");
      newBranch = branchmap.get("newBranch");
      branchName = branchmap.get("branchName");
      IPAddress = branchmap.get("IPAddress");
      
      // The branch fields were read before this delete because they are needed to rebuild the
      // record.
      if (!branchmap.delete()) 
          throw new Exception("can not delete at " + branchmap.name());
      else
          System.out.println("	delete old ip:" + oKey);
      
      branchmap.set(' ');
      branchmap.set("oldBranch", oldBranch);
      branchmap.set("newBranch", newBranch);
      branchmap.set("branchName", branchName);
      branchmap.set("IPAddress", nKey);
      if (!branchmap.insert()) 
          throw new Exception("can not insert at " + branchmap.name());
      else
          System.out.println("	insert new ip:" + nKey);

      return searchIPByBranchCode(newBranch);
  }
  
  /**
   * Finds the row by IP under key 2 and saves its newBranch before deleting, so that the branch's
   * remaining IPs can be returned.
   */
  String[] deleteIP(String key) throws Exception {
      System.out.println("deleteIP ip:" + key);
      Mrecord branchmap = CFile.opens("branchmap@cimb");
      
      branchmap.start(2);
      if (!branchmap.equal(key)) return new String[] {M.stou("\u00e0\u00a1\u00d4\u00b4\u00a2\u00e9\u00cd\u00bc\u00d4\u00b4\u00be\u00c5\u00d2\u00b4\u00e4\u00c1\u00e8\u00ca\u00d2\u00c1\u00d2\u00c3\u00b6 match \u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00e4\u00b4\u00e9")};
      String result = branchmap.get("newBranch");
      
      if (!branchmap.delete())
          throw new Exception("can not delete at " + branchmap.name());
      else
          return searchIPByBranchCode(result);
  }
  
  /**
   * The sense is inverted: true means the IP is absent, and false means a key-2 record with that
   * IP already exists.
   */
  boolean checkIPDuplicate(String IPAddress) throws Exception {
      System.out.println("checkIPDuplicate:" + IPAddress);
      Mrecord branchmap = CFile.opens("branchmap@cimb");
      
      branchmap.start(2);
      if (branchmap.equal(IPAddress)) {
          System.out.println("	ip is dup!");
          return false;
      }
      System.out.println("	ip is not dup!");
      return true;
  }
}
