/*
 * Lists the policies of branch "804" whose plan code PlanType.isThanaPitak accepts, one
 * colon-separated line each in thanapitak.txt. It walks the policy master on index 2 from that
 * branch onward. Each policy is joined to its name record by nameID, and that record to its person
 * record by personID. A policy whose name or person record isn't found is skipped without any
 * output.
 */
import insure.PlanType;

import java.io.FileOutputStream;

import manit.M;
import manit.Masic;
import manit.Mrecord;

public class FindThanapitak {
  public static void main(String[] args) throws Exception {
    Mrecord ordmast = Masic.opens("ordmast@mstpolicy");
    Mrecord name = Masic.opens("name@mstperson");
    Mrecord person = Masic.opens("person@mstperson");

    ordmast.start(2); //branch
    String br = "804";
    FileOutputStream fout = new FileOutputStream("thanapitak.txt");
    try {
    boolean flag = ordmast.great(br);
    // The scan stops at the first record whose branch differs from br, so only branch "804" is
    // read.
    while (flag && ordmast.get("branch").compareTo(br) == 0) {
      if (PlanType.isThanaPitak(ordmast.get("planCode"))) {
        if (name.equal(ordmast.get("nameID"))) {
          if (person.equal(name.get("personID"))) {
            String txt = ordmast.get("policyNo") + ":" +
                ordmast.get("planCode") + ":" +
                ordmast.get("effectiveDate") + ":";
            txt += ordmast.get("sum") + ":" +
                person.get("referenceID") + ":" +
                person.get("birthDate") + ":" +
                person.get("sex") + ":";
            txt += name.get("firstName") + ":" + name.get("lastName");
            txt += "\n";
            // Each line is policy number, plan, effective date, sum, reference ID, birth date,
            // sex, first name and last name, converted with M.utos before writing.
            fout.write(M.utos(txt));
          }
        }
      }
      flag = ordmast.next();
    }
    } finally {
      fout.close();
    }
  }
}
