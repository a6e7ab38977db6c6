package manit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

/**
 * Stand-in for the in-house framework's print preview: render shows the pages in a window, with a
 * Print button that hands them to the printer set with setPrinter.
 */
public class Mscreen implements Mrender {

  private final Window owner;
  private Mrender printer;

  public Mscreen(Window owner) {
    this.owner = owner;
  }

  public void setPrinter(Mrender printer) {
    this.printer = printer;
  }

  public void render(Mview view, int from, int to) {
    JDialog window = new JDialog(owner, "Preview");
    window.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    JPanel pages = new JPanel(new GridLayout(0, 1, 0, 10));
    for(int n = from; n <= to; n++) {
      int page = n;
      JComponent sheet = new JComponent() {
        protected void paintComponent(Graphics g) {
          g.setColor(Color.WHITE);
          g.fillRect(0, 0, getWidth(), getHeight());
          view.draw((Graphics2D)g.create(), page);
        }
      };
      sheet.setPreferredSize(new Dimension(Mview.PAGE_WIDTH, Mview.PAGE_HEIGHT));
      pages.add(sheet);
    }
    window.add(new JScrollPane(pages), BorderLayout.CENTER);
    if(printer != null) {
      JButton print = new JButton("Print");
      print.addActionListener(e -> {
        try {
          printer.render(view, from, to);
        }
        catch(Exception ex) {
          Msg.msg(window, ex.getMessage(), 103, 0);
        }
      });
      window.add(print, BorderLayout.NORTH);
    }
    window.setSize(Mview.PAGE_WIDTH + 40, 800);
    window.setVisible(true);
  }
}
