package manit;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Stand-in for the in-house framework's page builder: a subclass draws on the current page
 * (positions in centimetres from the top left corner of an A4 page, text placed by its top left)
 * and saves it; an Mrender then puts the saved pages out.
 */
public class Mview {

  static final float CM = 72f / 2.54f;
  static final int PAGE_WIDTH = Math.round(21f * CM);
  static final int PAGE_HEIGHT = Math.round(29.7f * CM);

  private final List<List<Consumer<Graphics2D>>> pages = new ArrayList<>();
  private List<Consumer<Graphics2D>> page = new ArrayList<>();
  private Color color;
  private Stroke stroke;
  private Font font;
  private float x;
  private float y;

  public Mview() {
    reset();
  }

  /** Empties the current page and goes back to black, a thin line, the plain font and 0,0. */
  public void reset() {
    page = new ArrayList<>();
    color = Color.BLACK;
    stroke = new BasicStroke(1f);
    font = new Font(Font.SANS_SERIF, Font.PLAIN, 12);
    x = 0;
    y = 0;
  }

  public void setColor(Color color) {
    this.color = color;
  }

  public void setStroke(Stroke stroke) {
    this.stroke = stroke;
  }

  public void setFont(Font font) {
    this.font = font;
  }

  public void setLocation(float x, float y) {
    this.x = x;
    this.y = y;
  }

  public void drawText(String text) {
    Color c = color;
    Stroke s = stroke;
    Font f = font;
    float px = x * CM;
    float py = y * CM;
    page.add(g -> {
      g.setColor(c);
      g.setStroke(s);
      g.setFont(f);
      g.drawString(text, px, py + g.getFontMetrics().getAscent());
    });
  }

  /** Keeps the current page and starts an empty one. */
  public void savePage() {
    pages.add(page);
    page = new ArrayList<>();
  }

  public int getPageCount() {
    return pages.size();
  }

  /** Draws saved page n. */
  void draw(Graphics2D g, int n) {
    for(Consumer<Graphics2D> op : pages.get(n)) {
      op.accept(g);
    }
  }
}
