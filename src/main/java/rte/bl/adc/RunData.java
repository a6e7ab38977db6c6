package rte.bl.adc;

/**
 * A row of the yes-file confirmation check (RunCheckYesConFirm). The check writes its rows as
 * text lines as it finds them, so the list of rows it keeps stays empty and a row carries nothing.
 */
public class RunData {
}
