import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

/**
 * @class HelpDisplay
 * @extends    JPanel;
 * @implements ActionListener;
 * <b>This class is the screen that contains a help display in an HTML format.
 *
 * @see      HelpDisplay,JPanel
 */
public class HelpDisplay extends JPanel implements ActionListener{
	
	private static final long serialVersionUID = 1;
	private SetTheory  main;
	private JButton    close;
	private JScrollPane scroll;
	private JEditorPane help;
	private URL        helpURL;
	
	/**
	 * Constructor for the HelpDisplay.  Shows an HTML-formatted help message.
	 * @param set The object performing all the methods needed by this
	 * object.
	 */
	public HelpDisplay(SetTheory set){
		main = set;
		close = new JButton("Close");
		// Looked up next to this class on the classpath. The result is null if the file is absent.
		helpURL = getClass().getResource("helpMST.html");
		// A null URL or an unreadable page ends in the catch, leaving an empty help pane instead
		// of failing construction.
		try{
			help = new JEditorPane(helpURL);	
		}catch(Exception e){
			help = new JEditorPane();
		}
		help.setEditable(false);
		close.addActionListener(this);
		// The vertical bar is always shown so the text width does not change when the page is
		// longer than the view.
		scroll = new JScrollPane(help,ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scroll.setPreferredSize(new Dimension(750,520));
		this.setLayout(new FlowLayout());
		this.add(scroll);
		this.add(close);
		this.setBackground(new Color(146,172,219));
		this.setPreferredSize(new Dimension(790,570));
	}
	
	/**
	 * When the close button is pressed, return to the initial screen.
	 * @param e The ActionEvent that occurred.
	 */
	public void actionPerformed(ActionEvent e) {
		if(e.getSource() == close)
			main.regDisplay();
	}
}
