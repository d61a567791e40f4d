import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * @class ConfirmSelection
 * @extends    JPanel;
 * @implements ActionListener;
 * <b>This class is the screen that verifies whether or not the user wants to make the 
 * selection he entered into his/her new user set.
 *
 * @see      ConfirmSelection, JPanel
 */
public class ConfirmSelection extends JPanel implements ActionListener{
	
	private static final long serialVersionUID = 1;
	private JButton     yes,no;
	private SetTheory   main;
	private JLabel      selection;
	/**
	 * The selection text exactly as shown between the braces. It is passed unchanged to makeNewSet
	 * when confirmed.
	 */
	private String      sel;
	
	/**
	 * Constructor for the ConfirmSelection.  Sets the buttons and their
	 * behaviour for when they are clicked.  Also displays the set that can
	 * possibly be made the current set.
	 * @param set The object performing all the methods needed by this
	 * object.
	 * @param s The selection made by the user.
	 */
	public ConfirmSelection(SetTheory set,String s) {
		main = set;
		sel = s;
		selection = new JLabel("Make {"+sel+"} your new set?");
		selection.setFont(new Font("Arial",Font.BOLD,26));
		yes = new JButton("yes");
		no = new JButton("no");
		yes.addActionListener(this);
		no.addActionListener(this);
		JPanel buttonPanel = new JPanel();
		buttonPanel.setBackground(new Color(146,172,219));
		buttonPanel.setLayout(new FlowLayout());
		buttonPanel.add(yes);
		buttonPanel.add(no);
		JPanel labelPanel = new JPanel();
		labelPanel.setBackground(new Color(146,172,219));
		JPanel flowLabelPanel = new JPanel();
		flowLabelPanel.setBackground(new Color(146,172,219));
		flowLabelPanel.paintComponents(getGraphics());
		flowLabelPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		flowLabelPanel.add(selection); 
		labelPanel.setLayout(new BorderLayout());
		labelPanel.add(flowLabelPanel,BorderLayout.SOUTH);
		// Two equal rows: the label sits at the bottom of the upper half, directly above the
		// buttons in the lower half.
		this.setLayout(new GridLayout(2,1));		
		this.add(labelPanel);
		this.add(buttonPanel);
		this.setPreferredSize(new Dimension(630,380));
		this.setBackground(new Color(146,172,219));
	}
	
	/**
	 * Makes one of two possible method calls to the object 'main'.
	 * If the button 'yes' was clicked, then the selection the user made is made the user set.
	 * If the button 'no' was clicked, then the prime form of the current user set is made
	 * the user set.
	 * @param e The ActionEvent that occurred.
	 */
	public void actionPerformed(ActionEvent e) {
		// "yes" commits the shown selection. "no" does not leave the set as it was; it rebuilds it
		// from the prime form of the current set.
		if(e.getSource() == yes)
			main.makeNewSet(sel);
		if(e.getSource() == no)
			main.makeNewSet(main.getPrimeFormText());
	}	
}
