import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

/**
 * The NumKeyMap is a KeyAdapter that will only allow digits, ',', '-' and whitespace characters when editing a textbox.
 * Any other typed character is consumed.
 * 
 */
public class NumKeyMap extends KeyAdapter {

	@Override
	public void keyTyped(KeyEvent evt) {
		
		JTextComponent c = (JTextComponent)evt.getSource();
		char ch = evt.getKeyChar();
		if((Character.isDigit(ch) || ch == ',' || ch == '-' || Character.isWhitespace(ch)) == false) {
			try {
				
				c.getDocument().insertString(c.getCaretPosition(), "", null);
				// Consuming the event keeps the character out of the field. If the insert throws,
				// the consume is skipped and the character is still typed.
				evt.consume();
			}
			catch (BadLocationException e) {
				System.err.println("Character: '" + ch + "' was not consumed");
			}
		}
	}
}
