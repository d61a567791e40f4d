import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * @class CirclePitch
 * @extends    JPanel;
 * @implements MouseListener, ActionListener, MouseMotionListener;
 * <b>This is the CirclePitch. 
 * <p>The circle pitch works by drawing twelve numbers in a circle, representing the twelve notes.
 * When these numbers are clicked, the user can enter values into the set.  When 
 * no numbers are clicked, the user can transpose the current set (displayed in the
 * SetDisplay and TSetDisplay)
 *
 * @see      CirclePitch,JPanel
 */
public class CirclePitch extends JPanel implements MouseListener,ActionListener,MouseMotionListener{
	
	private static final long serialVersionUID = 1;
	/**
	 * Index i stands for pitch class i. True marks a value that is in the set and is drawn with a
	 * filled circle.
	 */
	private boolean[]    highlight = new boolean[12];
	/**
	 * Index of the number under the mouse, or -1 when the mouse is over none of them.
	 */
	private int          selected;
	private JPanel       buttonPanel;
	private JButton      left,right;
	private SetTheory    main;
	private double[]     xPos,yPos;
	
	/**
	 * Constructor for the CirclePitch.  Sets the buttons and their behaviour, and
	 * the behaviour for when mouse clicks occur.
	 * @param set The object performing all the methods needed by this
	 * object.
	 */
	public CirclePitch(SetTheory set) {
		xPos = new double[12];
		yPos = new double[12];
		main = set;
		selected = -1;
		for(int i = 0;i < 12;i++) {
			// Numbers run clockwise from the top, 30 degrees apart. y subtracts the cosine because
			// screen y grows downward, so 0 sits at (105,27) and 3 at (185,107).
			Point center = new Point(105,107);  //center is the center of the circle
			int radius = 80;              //radius is the radius of the circle
			xPos[i] = center.x + radius * Math.sin(i * Math.PI / 6);
			yPos[i] = center.y - radius * Math.cos(i * Math.PI / 6);
			highlight[i] = false;
		}
		buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		buttonPanel.setPreferredSize(new Dimension(100,40));
		left = new JButton("<");
		left.addActionListener(this);
		left.setToolTipText("Transpose the set by 11 or -1.");
		right = new JButton(">");
		right.addActionListener(this);
		right.setToolTipText("Transpose the set by 1.");
		buttonPanel.add(left);
		buttonPanel.add(right);
		setLayout(new FlowLayout(FlowLayout.CENTER,5,80));		
		add(left);
		add(right);		
		setPreferredSize(new Dimension(230,200));
		addMouseListener(this);
		addMouseMotionListener(this);
		setBackground(new Color(146,172,219));
	}
	
	/**
	 * Allows the value at index to be highlighted.
	 * @param index The index of the array holding the highlight values.
	 * @param val The value to be set at that index.
	 */
	public void setHighlighted(int index, boolean val) {
		// Index must be 0 to 11 or the array access throws. Nothing is repainted here.
		highlight[index] = val;
	}
	
	/**
	 * Disables the buttons on the panel, as well as its mouse listeners.
	 */
	public void disable() {
		// This replaces Component.disable(), which setEnabled(false) also reaches, so the panel's
		// own enabled flag never changes. Only the buttons and mouse input are switched off.
		left.setEnabled(false);
		right.setEnabled(false);
		removeMouseListener(this);
		removeMouseMotionListener(this);
	}
	
	/**
	 * Enables the buttons on the panel, as well as its mouse listeners.
	 */
	public void enable() {
		left.setEnabled(true);
		right.setEnabled(true);
		//check if the mouse listeners are already in place, without this code
		//if this method was called several times in a row, then the listeners
		//would be added several times in a row, causing several mouse moves
		//or clicks to be recognised for each time one was made
		if(getMouseListeners().length != 0) {
			this.removeMouseListener(this);
			this.removeMouseMotionListener(this);
			this.addMouseListener(this);
			this.addMouseMotionListener(this);
		}else {
			this.addMouseListener(this);
			this.addMouseMotionListener(this);
		}
	}
	
	/**
	 * The method called every time the screen refreshes.  Draws the twelve numbers
	 * in a circular manner, as well as any highlighted values in the display.
	 * @param g The Graphics object needed to draw the display.
	 */
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.setFont(new Font("Arial",Font.BOLD,25));
		for(int i = 0;i < 12;i++) {
			if(highlight[i]) {
				g.setColor(new Color(34,112,255));
				// Labels 10 and 11 are two digits wide, so their circle starts 3 px left of the
				// text instead of 9 and is 2 px larger.
				if(i != 10 && i != 11)
					g.fillOval((int)xPos[i]-9,(int)yPos[i]-27,35,35);
				else
					g.fillOval((int)xPos[i]-3,(int)yPos[i]-27,37,37);
			}
			if(selected != -1 && i == selected) {
				g.setColor(Color.blue);
				if(i != 10 && i != 11)
					g.drawOval((int)xPos[i]-9,(int)yPos[i]-27,35,35);
				else
					g.drawOval((int)xPos[i]-3,(int)yPos[i]-27,37,37);
			}
			g.setColor(Color.black);
			// drawString puts the text baseline at yPos, which is why the circles start 27 px
			// above it.
			g.drawString(""+i,(int)xPos[i],(int)yPos[i]);
		}
	}
	
	/**
	 * Checks for mouse presses on the numbers.  When these are pressed, the
	 * value is either put into or removed from the user's currently displayed set.
	 * @param e The MouseEvent that occurred and needs to be processed.
	 */
	public void mousePressed(MouseEvent e) {
		int x = e.getX();
		int y = e.getY();
		int size;
		int offset;
		for(int i = 0;i < 12;i++) {
			if(i != 10 && i != 11) {
				size = 35;
				offset = 9;
			}else {
				size = 37;
				offset = 3;
			}
			// Each number has a hit box with strict bounds. For 0 it is x from 97 to 130 and y
			// from 5 to 38, and the first match wins.
			if(x > (int)xPos[i]-offset && x < (int)xPos[i]+size-offset && y > yPos[i]-23 && y < (int)yPos[i]+size-23) {
				if(!highlight[i]) {
					highlight[i] = true;
					// Clicking toggles membership, so the flag and the set in main always change
					// together.
					main.addValue(i);
				}else {
					highlight[i] = false;
					main.removeValue(i);
				}
				main.updateDisplay();
				return;
			}
		}
	}
	
	/**
	 * Checks if the mouse was moved over one of the circles.  It will highlight
	 * the circle that it was moved over in the display to show the user that
	 * the can select this value.
	 * @param e The MouseEvent before it has been processed.
	 */
	public void mouseMoved(MouseEvent e) {
		int x = e.getX();
		int y = e.getY();
		int size;
		int offset;
		for(int i = 0;i < 12;i++) {
			if(i != 10 && i != 11) {
				size = 35;
				offset = 9;
			}else{
				size = 37;
				offset = 3;
			}
			if(x > (int)xPos[i]-offset && x < (int)xPos[i]+size-offset && y > yPos[i]-23 && y < (int)yPos[i]+size-23){
				selected = i;
				main.updateDisplay();
				return;
			}
		}
		// Reached only when no number is under the mouse.
		selected = -1;
		main.updateDisplay();
	}
	
	/**
	 * Simply calls the 'transpose' method in the object 'main' with the
	 * value that is used to make the transposition.
	 * @param e The ActionEvent that occurred.
	 */
	public void actionPerformed(ActionEvent e) {
		// Left moves by -1, the same as 11 within the twelve classes.
		if(e.getSource() == left)
			main.transpose(-1);
		if(e.getSource() == right)
			main.transpose(1);
	}
	
	// not used methods, but must remain to correct the Interface
	public void mouseDragged(MouseEvent e){}
	public void mouseEntered(MouseEvent e){}
	public void mouseClicked(MouseEvent e){}
	public void mouseReleased(MouseEvent e){}	
	public void mouseExited(MouseEvent e) {
		// Clears the outline so none remains after the mouse leaves the panel.
		selected = -1;
		main.updateDisplay();
	}	
}
