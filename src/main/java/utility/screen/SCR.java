package utility.screen;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

/** Screen helpers. */
public class SCR {

    private SCR() {
    }

    /** The text without any of the character. */
    public static String removeCharacter(String s, char c) {
        return s == null ? null : s.replace(String.valueOf(c), "");
    }

    /** The text colour of a component and of everything inside it. */
    public static void setFGColor(Component c, Color color) {
        c.setForeground(color);
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
                setFGColor(child, color);
    }
}
