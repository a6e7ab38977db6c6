package manit;

import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;

import javax.print.PrintService;

/**
 * Stand-in for the in-house framework's printer: it prints Mview pages on the system print
 * service of the given name (case ignored), on an A4 page format that callers may change.
 */
public class Mprint implements Mrender {

  private final String printerName;
  private final PageFormat pageFormat = new PageFormat();

  public Mprint(String printerName) {
    this.printerName = printerName;
    Paper a4 = new Paper();
    a4.setSize(Mview.PAGE_WIDTH, Mview.PAGE_HEIGHT);
    a4.setImageableArea(0, 0, Mview.PAGE_WIDTH, Mview.PAGE_HEIGHT);
    pageFormat.setPaper(a4);
  }

  public PageFormat getPageFormat() {
    return pageFormat;
  }

  public void render(Mview view, int from, int to) throws Exception {
    PrintService service = null;
    for(PrintService s : PrinterJob.lookupPrintServices()) {
      if(s.getName().equalsIgnoreCase(printerName)) {
        service = s;
      }
    }
    if(service == null) {
      throw new Exception("No printer " + printerName);
    }
    PrinterJob job = PrinterJob.getPrinterJob();
    job.setPrintService(service);
    job.setPrintable((g, pf, i) -> {
      if(from + i > to) {
        return Printable.NO_SUCH_PAGE;
      }
      view.draw((Graphics2D)g, from + i);
      return Printable.PAGE_EXISTS;
    }, pageFormat);
    job.print();
  }
}
