/*
 * The constructor creates a temporary output stream before calling the subclass's queryReport,
 * which writes into mos.
 */
package rte.bl.adc.report;

import manit.Masic;
import manit.MasicOutputStream;

import utility.adc.BankWorkbook;

public abstract class AbstractReportGenerator extends BankWorkbook {
  
  protected MasicOutputStream mos;
  
  public AbstractReportGenerator() throws Exception {
    mos = Masic.makeTemp("rptcunw");
    // This runs before the subclass's own field initializers and constructor body.
    queryReport();
    System.out.println("XYZ" + mos.name() + "ZYX");
  }
  
  public abstract void queryReport();
  
  public void defineStyle() {
    // Override when necessary
  }
}
