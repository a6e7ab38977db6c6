package manit;

import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Stand-in for the in-house framework's number field. It holds a number as a plain digit string
 * (an optional minus sign, digits, a point and decimals; no grouping commas): typing accepts at
 * most `decimals` decimals and, once setLimit is called, at most that many integer digits;
 * setText takes a number string as it is, commas dropped. getText returns the number held, "0"
 * when the field is empty.
 */
public class Nfield extends JTextField {

  private final int decimals;
  private int limit;
  private boolean setting;

  public Nfield(int decimals) {
    this.decimals = decimals;
    setHorizontalAlignment(SwingConstants.RIGHT);
    ((AbstractDocument)getDocument()).setDocumentFilter(new DocumentFilter() {
      public void insertString(FilterBypass fb, int offs, String s, AttributeSet a)
          throws BadLocationException {
        replace(fb, offs, 0, s, a);
      }

      public void replace(FilterBypass fb, int offs, int len, String s, AttributeSet a)
          throws BadLocationException {
        String now = fb.getDocument().getText(0, fb.getDocument().getLength());
        String next = now.substring(0, offs) + (s == null ? "" : s) + now.substring(offs + len);
        if(accepts(next)) {
          fb.replace(offs, len, s, a);
        }
      }
    });
  }

  /** The most integer digits that can be typed. */
  public void setLimit(int limit) {
    this.limit = limit;
  }

  public void setText(String t) {
    setting = true;
    try {
      super.setText(t == null ? "" : t.replace(",", "").trim());
    }
    finally {
      setting = false;
    }
  }

  public String getText() {
    String t = super.getText();
    return t.replace("-", "").replace(".", "").isEmpty() ? "0" : t;
  }

  private boolean accepts(String t) {
    if(!t.matches("-?[0-9]*(\\.[0-9]*)?")) {
      return false;
    }
    if(setting) {
      return true;
    }
    int point = t.indexOf('.');
    String whole = (point < 0 ? t : t.substring(0, point)).replace("-", "");
    int decs = point < 0 ? 0 : t.length() - point - 1;
    return (point < 0 || decimals > 0) && decs <= decimals && (limit <= 0 || whole.length() <= limit);
  }
}
