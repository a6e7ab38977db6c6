/*
 * Scans ordmast@mstpolicy from branch 804 through 805 and, for each policy, its type-O beneficiary
 * records whose preName fails M.numeric or whose firstName is blank. It writes each such record to
 * /tmp/Benfic_Test.txt as a colon-separated line. The constructor opens the files, starts key 2
 * and writes the header before readData walks policies and beneficiaries. writeData builds the
 * leading fields, and checkPrename splits the prename out of the joined name text. When that
 * yields a code and at most two words, updateCase writes them back through bnf, so bnf must still
 * sit on the record being checked.
 */
package rte.bl.adc;

import java.io.RandomAccessFile;

import manit.M;
import manit.Masic;
import manit.Mrecord;

import utility.prename.Prename;
import utility.support.DateInfo;

public class ZCheckbnfName {
  /**
   * Case counter for the progress output, starting at 1; writeData raises it once per written
   * record.
   */
  int no = 1;

  /**
   * Expects temp as ':code:first:last:' from checkPrename; split drops the trailing empty piece,
   * so ':C:Ann:Lee:' gives four parts with str[0] empty. Any other count, such as three parts for
   * a single word, returns a fixed message with the count and leaves the record unchanged.
   */
  String updateCase(String temp,Mrecord bnf) {
    String str[] = temp.split(":");
    if (str.length != 4)
      return M.stou("ÍÑ¾à´·äÁèä´éstr.length = ") + str.length;
    bnf.set("preName",str[1]);
    bnf.set("firstName",str[2]);
    bnf.set("lastName",str[3]);
    bnf.update();
    return M.stou("ÍÑ¾à´·áÅéÇ");
  }

  // Separates the prename from the name fields of the record, looks up its code
  // and returns the result columns to append to the record line.
  String checkPrename(String rec,Mrecord bnf) {
    System.out.println("checking data...");
    String flname[];
    String preName;
    int dot = 0;
    int dotPos = 0;
    int check = 0;
    boolean checkSp = false;
    String str[] = rec.split(":");
    // Fields 5 to 7 are prename, first and last name, each name ending in a space, so prename
    // 'Mr', 'Ann', 'Lee' give 'MrAnn  Lee '.
    String name = str[5] + str[6] + " " + str[7];
    for (int i = 0; i < name.length(); i++)
      if (name.charAt(i) == '.') {
        dot = 1;
        dotPos = i;
      }
    // Names with this fixed prefix take the undotted path even when they hold a dot, which would
    // otherwise set dotPos to the last dot.
    if (name.startsWith(M.stou("¡Í§")))
      dot = 0;
    System.out.println("Check dot complete");
    if (name.length() > 0) {
      System.out.println("name.length() > 0");
      if (dot == 0) {
        System.out.println("undot case");
        // Each prefix length from 1 up is looked up with Prename.getCode, and the first numeric code
        // found rebuilds name.
        for (int i = 1; i < name.length(); i++) {
          // With this fixed prefix its own code is looked up on every pass and six characters are
          // cut below, whatever i is.
          if (name.startsWith(M.stou("¹Ò§ÊÒÇ"))) {
            preName = Prename.getCode(M.stou("¹Ò§ÊÒÇ"));
          }
          else
            preName = Prename.getCode(name.substring(0,i));

          if (M.numeric(preName)) {
            System.out.println("getprename ");
            String nd;
            if (name.startsWith(M.stou("¹Ò§ÊÒÇ")))
              nd = name.substring(6,name.length());
            else
              nd = name.substring(i,name.length());
            // 'Ann  Lee ' splits into Ann and Lee; an empty token from a leading space fails the
            // trim test, so check ends at 2.
            flname = nd.split("\\s++");
            preName = ":" + M.setlen(preName,6) + ":";
            System.out.println("set prename for return & flname.length == " + flname.length);
            for (int j = 0; j < flname.length; j++)
              if (flname[j].trim().length() > 0) {
                preName += flname[j] + ":";
                ++check;
              }
            // More than two words do not fit the three fields updateCase expects, so the line gets
            // a fixed note and the record is not touched.
            if (check > 2)
              name = preName + M.stou("äÁèÍÑ¾à´·") + ":";
            else
              name = preName + updateCase(preName,bnf);
            checkSp = true;
            break;
          }
        }
      }
      else {
        System.out.println("dot case");
        preName = Prename.getCode(name.substring(0,dotPos + 1));
        if (M.numeric(preName)) {
          flname = name.substring(dotPos + 1,name.length()).split("\\s++");
          preName = ":" + M.setlen(preName,6) + ":";
          for (int i = 0; i < flname.length; i++)
            if (flname[i].trim().length() > 0){
              preName += flname[i] + ":";
              ++check;
            }
          if (check > 2)
            name = preName + M.stou("äÁèÍÑ¾à´·") + ":";
          else
            name = preName + updateCase(preName,bnf);
          checkSp = true;
        }
        else {
          // Otherwise the dots are removed and the non-blank pieces joined: for 'AB.Ann  Lee '
          // data is 'ABAnn  Lee ', the key tried is 'A.B.' and the words come from 'Ann  Lee '.
          String temp[] = name.replace('.',';').split(";");
          String data = "";
          for (int i = 0; i < temp.length; i++)
            if (temp[i].trim().length() > 0)
              data = data + temp[i];
          preName = Prename.getCode(data.substring(0,1) + "." + data.substring(1,2) + ".");
          if (M.numeric(preName)) {
            preName = ":" + M.setlen(preName,6) + ":";
            flname = data.substring(2).split("\\s++");
            for (int i = 0; i < flname.length; i++)
              if (flname[i].trim().length() > 0){
                preName += flname[i] + ":";
                ++check;
              }
            if (check > 2)
              name = preName + M.stou("äÁèÍÑ¾à´·") + ":";
            else
              name = preName + updateCase(preName,bnf);
            checkSp = true;
          }
        }
      }
    }
    // Reached when no lookup passed M.numeric; the note is added to the unchanged name text.
    if (!checkSp)
      name += M.stou("äÁè·Ó¡ÒÃá¡éä¢");
    return name;
  }

  void writeData(Mrecord bnf,Mrecord pre,Mrecord appl,RandomAccessFile raWT) throws Exception {
    System.out.println("writeData");
    String rec;
    // When a code is found checkPrename's result starts with ':', leaving the nonUpdate case
    // column empty; otherwise the name text and note fill it.
    rec = bnf.get("policyType") + ":" + appl.get("branch") + ":" +
          bnf.get("policyNo") + ":" +
          DateInfo.formatDate(1,appl.get("effectiveDate")) + ":" +
          bnf.get("sequence") + ":" +
          bnf.get("preName").trim() + ":" +
          bnf.get("firstName").trim() + " :" +
          bnf.get("lastName").trim() + " :";
    System.out.println("case" + no + " " + rec);
    rec += checkPrename(rec,bnf) + "\n";
    System.out.println("case check" + no++ + " " + rec);
    raWT.write(rec.getBytes("TIS-620"));
  }

  void readData(Mrecord bnf,Mrecord pre,Mrecord appl,RandomAccessFile raWT) throws Exception {
    System.out.println("readData");
    // Relies on the constructor having started key 2; this positions at branch 804 and the while
    // test ends the scan after 805.
    appl.equalGreat("804");
    while(appl.get("branch").compareTo("805") <= 0) {
      // Beneficiaries are searched as 'O' plus the policy number; the equality test confirms the
      // hit is this policy, and the do-while reads on while policyNo matches.
      if (bnf.equalGreat("O" + appl.get("policyNo"))) {
        if (appl.get("policyNo").compareTo(bnf.get("policyNo")) == 0) {
          do {
            if (bnf.get("policyType").trim().compareTo("O") == 0 &&
               (!M.numeric(bnf.get("preName").trim()) ||
               bnf.get("firstName").trim().length() == 0)) {
              writeData(bnf,pre,appl,raWT);
            }
          }while(bnf.next() && appl.get("policyNo").compareTo(bnf.get("policyNo")) == 0);
        }
      }
      if (!appl.next()) break;
    }
  }

  public ZCheckbnfName() throws Exception {
    try {
      String pathName = "/tmp/Benfic_Test.txt";
      Mrecord bnf = Masic.opens("beneficiary@mstperson");
      Mrecord pre = Masic.opens("prenamecode@commontable");
      Mrecord appl = Masic.opens("ordmast@mstpolicy");
      System.out.println("Open file");
      if (!appl.start(2))
        System.out.println("cannot start key 2 on ordmast@mstpolicy");
      System.out.println("start key 2");
      // Mode "rw" does not truncate an existing file, so its length is set to zero first.
      RandomAccessFile raWT = new RandomAccessFile(pathName,"rw");
      try {
      raWT.setLength(0);
      raWT.writeBytes("beneficiary@mstperson\n" +
          "policyType:branch:policyNo:effectiveDate:sequence:preNamefile:" +
          "firstNamefile:lastNamefile:nonUpdate case:prenamecode:" +
          "firstName:lastName\n");
      readData(bnf,pre,appl,raWT);
      }
      finally {
        raWT.close();
      }
      System.out.println("Success Program output is " + pathName + " and split <:>");
    }
    catch(Exception e) {
      // Any failure is rethrown as a plain Exception carrying only the original's text.
      throw new Exception("Error " + e);
    }
  }

  public static void main(String args[]) throws Exception {
    new ZCheckbnfName();
  }
}
