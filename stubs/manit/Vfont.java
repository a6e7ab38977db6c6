package manit;

import java.awt.Font;

/**
 * Stand-in for the in-house framework's special print fonts, picked by a letter: 'a' is the
 * Code 128 bar font that draws BarCode128.getText() as bars. It asks the system for the family
 * "Libre Barcode 128"; where that is not installed Java shows the characters in its default font.
 */
public class Vfont extends Font {

  public Vfont(char kind) {
    super(family(kind), Font.PLAIN, 12);
  }

  private Vfont(Font font) {
    super(font);
  }

  public Vfont deriveFont(float size) {
    return new Vfont(super.deriveFont(size));
  }

  private static String family(char kind) {
    if(kind == 'a') {
      return "Libre Barcode 128";
    }
    throw new IllegalArgumentException("no font " + kind);
  }
}
