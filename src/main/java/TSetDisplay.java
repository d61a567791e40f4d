/*
 * Builds a scrollable Swing panel of twelve rows, each with a button and read-only field for T(i)
 * and another pair for T(i)I, filled from the SetTheory object's getTSet and getITSet strings.
 * Clicking a button passes that field's text to the same object's confirmSelection, but only when
 * its pitch class set is non-empty. The fields are filled at construction and refreshed only when
 * updateBoxes is called. Moving the mouse over a button highlights its field and restores the one
 * highlighted before, located through lastSelected and tSet.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Panel holding 12 pairs of boxes, each pair containing the T Set and the
 * inverted T set of one of the 12 possible transpositions of a given pitch
 * class set.
 *
 */

public class TSetDisplay extends JPanel implements ActionListener, 
MouseMotionListener
{
	private static final long serialVersionUID = 1L;
	
	private JScrollPane scroll;
	private JScrollBar bar;
	private JPanel panel;

	private JTextField[] tText;
	private JTextField[] tIText;
	private JButton[] tSetButtons;
	private JButton[] tISetButtons;
	
	/**
	 * True when the highlighted field is in tText, false when in tIText; it starts true with
	 * lastSelected 0, so the first hover resets tText[0], which is still unhighlighted.
	 */
	private boolean tSet;
	private int lastSelected;
	private Color defaultColor;
	
	private SetTheory main;
	
	/**
	 * Constructs t-set panel with subpanel containing T Sets boxes and scrollbar
	 * for effective scrolling.
	 * 
	 * @param m = main class.
	 */
	
	public TSetDisplay (SetTheory m)
	{
		main = m;
		
		tSet = true;
		lastSelected = 0;
		
		bar = new JScrollBar();
		panel = new JPanel();
		
		tText = new JTextField [12];
		tIText = new JTextField [12];
		
		tSetButtons = new JButton [12];
		tISetButtons = new JButton [12];
		
		
		panel.setLayout(new FlowLayout());
		// The preferred size is fixed, so the inner panel does not grow with its contents and the
		// scroll pane scrolls it vertically.
		panel.setPreferredSize(new Dimension(500, 850));

		for (int i = 0; i < 12; i++)
		{
			tSetButtons[i] = new JButton("T(" + i + "):");
			tSetButtons[i].setToolTipText("Click here to make T(" + i + ")" +
					" your new set.");
			tSetButtons[i].setPreferredSize(new Dimension(120, 30));
			tSetButtons[i].addMouseMotionListener(this);
			tSetButtons[i].addActionListener(this);
			panel.add(tSetButtons[i]);
			
			tText[i] = new JTextField (main.getTSet(i));
			tText[i].setFont(new Font("Arial", Font.BOLD, 15));
			tText[i].setPreferredSize(new Dimension(470, 30));
			tText[i].setEditable(false);
			panel.add(tText[i]);
			
			tISetButtons[i] = new JButton("T(" + i + ")I:");
			tISetButtons[i].setToolTipText("Click here to make T(" + i + ")I"
					+ " your new set.");
			tISetButtons[i].setPreferredSize(new Dimension(120, 30));
			tISetButtons[i].addMouseMotionListener(this);
			tISetButtons[i].addActionListener(this);
			panel.add(tISetButtons[i]);
			
			tIText[i] = new JTextField (main.getITSet(i));
			tIText[i].setFont(new Font("Arial", Font.BOLD, 15));
			tIText[i].setPreferredSize(new Dimension(470, 30));
			tIText[i].setEditable(false);
			panel.add(tIText[i]);
		}
		
		// Taken from a new field before any highlight, so mouseMoved can restore the original
		// background.
		defaultColor = tText[0].getBackground();
		
		scroll = new JScrollPane (panel);
		scroll.setPreferredSize(new Dimension(590, 320));
		scroll.setVerticalScrollBar(bar);

		setLayout(new BorderLayout());
		setBackground(Color.gray);
		setPreferredSize(new Dimension(590 + 20, 320 + 22));
		add(scroll, BorderLayout.CENTER);
	}
	
	// Action Handling
	
	/**
	 * Reacts to clicks by making the set next to the clicked button the new set.
	 */
	public void actionPerformed(ActionEvent e)
	{
		// The first matching button ends the loop, and when the pitch class set is empty no branch
		// matches, so the click is ignored; clicking T(3) sends tText[3]'s text.
		for (int i = 0; i < tText.length; i++)
		{
			if (e.getSource() == tSetButtons[i] &&
					!main.getPitchClassSet().isEmpty())
			{
				main.confirmSelection (tText[i].getText());
				break;
			}
			else if (e.getSource() == tISetButtons[i] &&
					!main.getPitchClassSet().isEmpty())
			{
				main.confirmSelection (tIText[i].getText());
				break;
			}
		}
	}
	
	// Functioning
	
	/**
	 * Updates text fields
	 */
	public void updateBoxes()
	{
		// With an empty set, each field is set to a single space and getTSet and getITSet are not
		// called.
		if (!main.getPitchClassSet().isEmpty())
		{
			for (int i = 0; i < tText.length; i++)
			{
				tText[i].setText(main.getTSet(i));
				tIText[i].setText(main.getITSet(i));
			}
		}
		else
		{
			for (int i = 0; i < tText.length; i++)
			{
				tText[i].setText(" ");
				tIText[i].setText(" ");
			}
		}
	}

	// Mouse Handling
	
	public void mouseDragged(MouseEvent e) {}

	/**
	 * Highlights the text field next to the button the mouse cursor is
	 * passing over.
	 */
	public void mouseMoved(MouseEvent e)
	{
		for (int i = 0; i < tText.length; i++)
		{
			if (e.getSource() == tSetButtons[i])
			{
				if (tSet)
				{
					tText[lastSelected].setBackground(defaultColor);
				}
				else
				{
					tIText[lastSelected].setBackground(defaultColor);
				}
				tText[i].setBackground (new Color (34, 112, 255));
				lastSelected = i;
				tSet = true;
			}
			if (e.getSource() == tISetButtons[i])
			{
				if (tSet)
				{
					tText[lastSelected].setBackground(defaultColor);
				}
				else
				{
					tIText[lastSelected].setBackground(defaultColor);
				}
				tIText[i].setBackground (new Color (34, 112, 255));
				lastSelected = i;
				tSet = false;
			}
		}
	}
}
