/*
 * Draws a one-octave piano keyboard with a pitch-class number on each key, plus a side panel of
 * two playback buttons, and turns presses into calls on the SetTheory object. The constructor
 * computes key rectangles and pitch numbers once into parallel arrays, positioned for two octaves.
 * paintComponent reads those arrays together with the highlight flags set through setHighlighted.
 * mousePressed hit-tests the same rectangles to pick the pitch it passes to playSound, while the
 * Melody and Grouped buttons forward to playMelody and playGrouped.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class Piano extends JPanel implements ActionListener, MouseListener {
	
	private static final long serialVersionUID = 1L;
	
	private SetTheory main;
	
	private int pianoWidth = 530;
	/**
	 * Two octaves of white keys: index i starts at x = 30 + 53*i, because the key width is 530/10
	 * = 53.
	 */
	private int xWhite[] = new int[14];
	private int yWhite[] = new int[14];
	private int whiteSound[] = new int[14];
	private int pianoWhiteKeyWidth = pianoWidth/10;
	private int whiteHeight = 170;
	/**
	 * Black-key arrays are filled in keyboard order, so index k is the k-th black key, not the
	 * white key it follows.
	 */
	private int xBlack[] = new int[10];
	private int yBlack[] = new int[10];
	private int blackSound[] = new int[10];
	private int pianoBlackKeyWidth = pianoWhiteKeyWidth - 10;
	private int blackHeight = 95;
	/**
	 * Highlight flags cover only the first octave, seven white and five black, indexed like the
	 * first entries of whiteSound and blackSound.
	 */
	private boolean highlightWhite[] = new boolean[7];
	private boolean highlightBlack[] = new boolean[5];
	
	private JPanel eastPanel = new JPanel();
	private JLabel playBack = new JLabel("Playback");
	private JButton melody = new JButton("Melody");
	private JButton simul = new JButton("Grouped");
	
	/**
	 * The constructor.  Instantiates all the graphical values needed to create
	 * the piano.
	 */
	
	public Piano(SetTheory m){
		
		main = m;
		
		for (int i = 0; i < highlightWhite.length; i++) {
			highlightWhite[i] = false;
		}
		
		for (int i = 0; i < highlightBlack.length; i++) {
			highlightBlack[i] = false;
		}
		
		// counter indexes the black-key arrays; sCounter numbers keys left to right across both
		// colours, so the first octave gets white 0,2,4,5,7,9,11 and black 1,3,6,8,10.
		int counter = 0;
		int sCounter = 0;
		
		for (int i = 0; i < xWhite.length; i++) {
			xWhite[i] = i*pianoWhiteKeyWidth+30;
			yWhite[i] = 10;
			whiteSound[i] = sCounter++;
			
			// A black key follows every white index except 2, 6, 9 and 13, which gives the 2+3
			// grouping in each octave and exactly ten black keys.
			if (i < 2 || (i > 2 && i < 6) || i == 7 || i == 8 || (i > 9 && i < 13)) {
				// A black key starts 35 + 26 pixels past its white key's left edge, so for i = 0
				// it spans 61 to 104 and straddles the edge at 83 between the first two white
				// keys.
				xBlack[counter] = (i*pianoWhiteKeyWidth) + 35 + pianoWhiteKeyWidth/2;
				yBlack[counter] = 10;
				blackSound[counter++] = sCounter++;
			}
		}
		
		eastPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		eastPanel.setPreferredSize(new Dimension(150, 200));
		eastPanel.setBackground(new Color(146, 172, 219));
		playBack.setPreferredSize(new Dimension(100, 40));
		playBack.setFont(new Font("Arial", Font.BOLD, 19));
		playBack.setHorizontalAlignment(SwingConstants.CENTER);
		melody.setPreferredSize(new Dimension(100, 50));
		melody.setFont(new Font("Arial", Font.BOLD, 16));
		melody.setToolTipText("Play the pitch class set as a melody.");
		melody.addActionListener(this);
		simul.setPreferredSize(new Dimension(100, 50));
		simul.setToolTipText("Play the pitch class set as a chord or group of pitches.");
		simul.setFont(new Font("Arial", Font.BOLD, 16));
		simul.setMargin(new Insets(5, 5, 5, 5));
		simul.addActionListener(this);
		eastPanel.add(playBack);
		eastPanel.add(melody);
		eastPanel.add(simul);
		
		setLayout(new BorderLayout());
		
		add(eastPanel, BorderLayout.EAST);
		
		setPreferredSize(new Dimension(500, 200));
		
		// The panel listens for presses on itself; the two buttons report through action listeners
		// instead.
		addMouseListener(this);
		
		setBackground(new Color(146, 172, 219));
	}
	
	/**
	 * Paints ths piano keyboard, drawing both the white and black keys, as well
	 * as highlighting the pitch classes that have been marked as highlighted.
	 */
	
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		
		g.setFont(new Font("Arial", Font.BOLD, 28));
		
		int counter = 0;
		
        // Only the first seven white keys are painted. White keys go first so the black keys drawn
        // afterwards cover them.
        for (int i = 0; i < xWhite.length/2; i++) {
        	
			if (i < highlightWhite.length && highlightWhite[i]) {
				g.setColor(new Color(34, 112, 255));
			}
			else {
				g.setColor(Color.white);
			}
			
			g.fillRect(xWhite[i], yWhite[i], pianoWhiteKeyWidth, whiteHeight);
			
			if (i < xWhite.length/2) {
				g.setColor(Color.black);
			}
			else {
				g.setColor(Color.gray);
			}
			
			g.drawRect(xWhite[i], yWhite[i], pianoWhiteKeyWidth, whiteHeight);
			
			if (i == xWhite.length/2) {
				g.setColor(Color.black);
				g.drawRect(xWhite[i-1], yWhite[i-1], pianoWhiteKeyWidth, whiteHeight);
			}
			if (i < 7) {
				// Two-digit labels start 7 pixels further left (10 instead of 17) so both widths
				// sit roughly centred on the key.
				if (whiteSound[counter] < 10) {
					g.drawString(whiteSound[counter++]+"", xWhite[i]+17, yWhite[i]+whiteHeight/2+50);
				}
				else {
					g.drawString(whiteSound[counter++]+"", xWhite[i]+10, yWhite[i]+whiteHeight/2+50);
				}
			}
		}
		
        counter = 0;
        
        for (int i = 0; i < xBlack.length/2; i++) {
			if (i < xBlack.length/2) {
				g.setColor(Color.black);
			}
			else {
				g.setColor(Color.gray);
			}
			
			g.fillRect(xBlack[i], yBlack[i], pianoBlackKeyWidth, blackHeight);
			
			// A highlighted black key keeps its black fill and gets two inset blue outlines. Its
			// label is then drawn in blue instead of white.
			if (i < highlightBlack.length && highlightBlack[i]) {
				g.setColor(new Color(34, 112, 255));
				g.drawRect(xBlack[i]+1, yBlack[i]+1, pianoBlackKeyWidth-3, blackHeight-3);
				g.drawRect(xBlack[i]+2, yBlack[i]+2, pianoBlackKeyWidth-5, blackHeight-5);
			}
			else {
				g.setColor(Color.white);
			}
			
			if (i < 5) {
				if (blackSound[counter] < 10) {
					g.drawString(blackSound[counter++]+"", xBlack[i]+12, yBlack[i]+blackHeight/2+15);
				}
				else {
					g.drawString(blackSound[counter++]+"", xBlack[i]+4, yBlack[i]+blackHeight/2+15);
				}
			}
		}
    }

	public void actionPerformed(ActionEvent e) {
		
		if (e.getSource() == melody) {
			main.playMelody();
		}
		
		if (e.getSource() == simul) {
			main.playGrouped();
		}
	}

	public void mouseReleased(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}
	public void mouseClicked(MouseEvent e) {}
	
	/**
	 * Upon pressing any key on the piano, the appropriate sound file is played.
	 */
	
	public void mousePressed(MouseEvent e) {
		int eX = e.getX();
		int eY = e.getY();
		
		boolean checkWhite = true;
		
        // Black keys are tested first because they overlap the top of the white keys; a hit skips
        // the white scan so only one pitch plays.
        for (int i = 0; i < xBlack.length; i++) {
			if (eX > xBlack[i] && eX < xBlack[i]+pianoBlackKeyWidth && eY > yBlack[i] &&
					eY < yBlack[i]+blackHeight) {
				main.playSound(blackSound[i]);
				checkWhite = false;
				break;
			}
		}
		
		if (checkWhite) {
			// Bounds are strict, so below the black keys a press at x = 83, the shared edge of the
			// first two white keys, matches neither key and plays nothing.
			for (int i = 0; i < xWhite.length; i++) {
				if (eX > xWhite[i] && eX < xWhite[i]+pianoWhiteKeyWidth && eY > yWhite[i] &&
						eY < yWhite[i]+whiteHeight) {
					main.playSound(whiteSound[i]);
				}
			}
		}
	}
	
	/**
	 * Disables the Melody and Grouped buttons.
	 */
	
	public void disable() {
		// Component.setEnabled routes through enable() and disable(), so calling setEnabled on
		// this panel lands in these overrides and toggles only the two buttons.
		melody.setEnabled(false);
		simul.setEnabled(false);
	}
	
	/**
	 * Enables the Melody and Grouped buttons.
	 */
	
	public void enable() {
		melody.setEnabled(true);
		simul.setEnabled(true);
	}
	
	/**
	 * Specifies which pitches of the piano should be highlighted.
	 * 
	 * @param i An integer representing a pitch class.
	 * @param v A boolean that specifies whether to highlight the pitch class specified
	 * by the <code>i</code> parameter.
	 */
	
	public void setHighlighted(int i, boolean v) {
		// Maps pitch class 0–11 to its first-octave key. Any other value changes nothing, and no
		// repaint is requested here.
		if (i == 0) {
			highlightWhite[0] = v;
		}
		else if (i == 1) {
			highlightBlack[0] = v;
		}
		else if (i == 2) {
			highlightWhite[1] = v;
		}
		else if (i == 3) {
			highlightBlack[1] = v;
		}
		else if (i == 4) {
			highlightWhite[2] = v;
		}
		else if (i == 5) {
			highlightWhite[3] = v;
		}
		else if (i == 6) {
			highlightBlack[2] = v;
		}
		else if (i == 7) {
			highlightWhite[4] = v;
		}
		else if (i == 8) {
			highlightBlack[3] = v;
		}
		else if (i == 9) {
			highlightWhite[5] = v;
		}
		else if (i == 10) {
			highlightBlack[4] = v;
		}
		else if (i == 11) {
			highlightWhite[6] = v;
		}
	}
}
