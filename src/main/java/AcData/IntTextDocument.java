/*
 * Restricts a Swing plain-text document so that its content is always text that parses as an int.
 */
package AcData;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class IntTextDocument extends PlainDocument {
    private static final long serialVersionUID = 1L;

    public void insertString(int offset, String str, AttributeSet a) throws
            BadLocationException {
        if (str == null) {
            return;
        }
        String currentText;
        String newText;
        // Builds the text as it would read after the insert, before anything is changed.
        currentText = this.getText(0, this.getLength());
        newText = currentText.substring(0, offset) + str + currentText.substring(offset);
        try {
            // Appending "0" lets an empty field or a lone "-" ("-0") pass, and caps the value at
            // 214748364, since 2147483640 fits an int but 2147483650 does not; rejected input is
            // dropped silently.
            Integer.parseInt(newText + "0");
            super.insertString(offset, str, a);
        } catch (NumberFormatException nfe) {
            // ParseIntで失敗すると例外が飛ぶので挿入しない
        }
    }
}
