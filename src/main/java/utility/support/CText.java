package utility.support;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Text of a code kept in two table classes: the ID class holds the codes and the text class the
 * texts, in static fields of the same names (OccupationID.X = "code", OccupationText.X = "text").
 */
public class CText {

    private final String idClass;
    private final String textClass;

    public CText(String idClass, String textClass) {
        this.idClass = idClass;
        this.textClass = textClass;
    }

    /** The text whose field carries the code, "" when there is none. */
    public String getDescByID(String id) {
        if (id == null)
            return "";
        try {
            for (Field f : Class.forName(idClass).getFields()) {
                if (!Modifier.isStatic(f.getModifiers()) || !id.trim().equals(String.valueOf(f.get(null)).trim()))
                    continue;
                Object text = CClass.getFieldValue(textClass, f.getName());
                return text == null ? "" : text.toString();
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            return "";
        }
        return "";
    }
}
