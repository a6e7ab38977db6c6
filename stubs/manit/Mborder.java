package manit;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

/** Stand-in for the in-house framework's border factory. */
public class Mborder {

  /** A raised etched line, used to frame a section of a screen. */
  public static Border hiEtch() {
    return BorderFactory.createEtchedBorder(EtchedBorder.RAISED);
  }
}
