package claim.claim;

import manit.Mframe;
import manit.Mrender;
import manit.Mview;

/**
 * Example of a program that prints through DlgSelectPrinter: it opens the dialog on its frame with
 * the page range 1 to 1 and prints its one page on the printer that OK hands back (nothing when the
 * dialog hands back none).
 */
public class PrintTestPage {

  public static void main(String[] args) throws Exception {
    Mview page = new Mview();
    page.setLocation(2, 2);
    page.drawText("Printer test page");
    page.savePage();

    Mframe frame = new Mframe("Print test page");
    DlgSelectPrinter dlg = new DlgSelectPrinter(frame, 1, 1);
    Mrender printer = dlg.getMyPrinter();
    if(printer != null) {
      printer.render(page, 0, 0);
    }
    frame.dispose();
  }
}
