/*
 * Runs end-to-end tests of the SetTheory window, one user job per test method. Each method gets a
 * fresh App, drives it with clicks, menu picks, typing and mouse events, and reads back fields,
 * labels, painted pixels and saved files. Helpers at the end find the confirm question and the
 * 13-by-13 matrix grid, and compute where the pitch circle draws each number. File tests go
 * through App.choose. Sound tests poll a file for output.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** One test a job of JOBS.md, through the real SetTheory window. */
class JobsTest {

	/**
	 * The colour the tests expect on highlighted text fields, circle numbers and piano keys.
	 */
	static final Color HIGHLIGHT = new Color(34, 112, 255);

	/**
	 * JUnit makes a new test instance for each method, so every test starts with its own window.
	 */
	App app = new App();

	@AfterEach
	void close() {
		app.close();
	}

	@Test
	void startOpensTheNewSetScreenWithTheSetControlsDisabled() {
		assertEquals("Music Set Theory", app.frame.getTitle());
		assertTrue(app.frame.isShowing());
		app.one(NewSetDisplay.class);
		assertTrue(app.all(JTabbedPane.class).isEmpty());
		assertFalse(app.menuItem("Edit").isEnabled());
		assertFalse(app.menuItem("Manipulations").isEnabled());
		for (String b : new String[] {"Complement", "Sort", "Melody", "Grouped", "<", ">"})
			assertFalse(app.button(b).isEnabled(), b);
	}

	@Test
	void presetListsFillTheBoxAndDoneEnterOrDoubleClickMakeTheSet() {
		app.click("Seventh Chords");
		JList<?> list = app.one(JList.class);
		// The Seventh Chords list has 12 entries. Selecting index 1 fills the box with 0,4,7,10
		// without any click on Done.
		assertEquals(12, list.getModel().getSize());
		App.run(() -> list.setSelectedIndex(1));
		assertEquals("0,4,7,10", App.call(() -> app.box().getText()));
		app.click("Done");
		assertEquals("0,4,7,10", app.set());
		assertTrue(app.menuItem("Manipulations").isEnabled());

		app.menu("New");
		app.click("Scales and Modes");
		App.run(() -> list.setSelectedIndex(12));
		// A double click on the list makes the set with no Done or Enter.
		app.mouse(list, MouseEvent.MOUSE_CLICKED, 10, 10, 2);
		assertEquals("0,2,4,6,8,10", app.set());

		app.menu("New");
		app.click("Triads");
		App.run(() -> list.setSelectedIndex(3));
		// postActionEvent acts as pressing Enter in the box.
		App.run(() -> app.box().postActionEvent());
		assertEquals("0,3,7", app.set());
	}

	@Test
	void typedSetKeepsOnlyDigitsCommasMinusAndSpaces() {
		app.click("Done");
		app.one(NewSetDisplay.class);

		JTextField box = App.call(app::box);
		// The letter x and the semicolon are dropped as they are typed. Then -2 becomes pitch
		// class 10 (-2 + 12), giving 3,7,10.
		app.type(box, "3, 7x ,-2;");
		assertEquals("3, 7 ,-2", box.getText());
		app.click("Done");
		assertEquals("3,7,10", app.set());
	}

	@Test
	void randomButtonsShuffleTheBoxAndGenerateDistinctPitchClasses() {
		App.run(() -> app.box().setText("0,4,7,11"));
		app.click("Randomize Current Set");
		List<Integer> shuffled = numbers(App.call(() -> app.box().getText()));
		shuffled.sort(null);
		assertEquals(List.of(0, 4, 7, 11), shuffled);

		app.click("Generate New Set");
		List<Integer> made = numbers(App.call(() -> app.box().getText()));
		assertFalse(made.isEmpty());
		assertEquals(made.size(), new HashSet<>(made).size());
		assertTrue(made.stream().allMatch(p -> p >= 0 && p < 12), made.toString());
	}

	@Test
	void setsTabShowsNotesFormsAndVectorAndEnterReplacesTheSet() {
		app.makeSet("6,1,3");
		// For 6,1,3 the normal form is 1,3,6 and the prime form 0,2,5. Its intervals are 2 (1 to
		// 3), 3 (3 to 6) and 5 (1 to 6), so the vector counts one each of classes 2, 3 and 5.
		assertArrayEquals(new String[] {"6,1,3", "1,3,6", "0,2,5", "0, 1, 1, 0, 1, 0"}, app.sets());
		List<String> notes = App.call(() -> app.all(JLabel.class).stream().map(JLabel::getText)
				.collect(Collectors.toList()));
		// Either sharp or flat spelling of the notes is accepted.
		assertTrue(notes.contains("F#,C#,D#") || notes.contains("Gb,Db,Eb"), notes.toString());

		App.run(() -> {
			JTextField set = app.fields(SetDisplay.class).get(0);
			set.setText("2,5");
			set.postActionEvent();
		});
		// 2 and 5 are 3 apart, so only interval class 3 is counted and the prime form is 0,3.
		assertArrayEquals(new String[] {"2,5", "2,5", "0,3", "0, 0, 1, 0, 0, 0"}, app.sets());
	}

	@Test
	void tSetsTabListsTranspositionsAndConfirmsTheChosenOne() {
		app.makeSet("0,4,7");
		app.tab("TSets");
		List<JTextField> rows = App.call(() -> app.fields(TSetDisplay.class));
		// The rows come in pairs, T(n) then T(n)I, so row 4 is T(2): 0,4,7 plus 2 gives 2,6,9. Row
		// 5 subtracts each pitch from 2 mod 12: 2, 10 (2-4+12), 7 (2-7+12).
		assertEquals("2,6,9", rows.get(4).getText());
		assertEquals("2,10,7", rows.get(5).getText());

		// Hovering over the T(2) button should highlight its row, 4.
		app.mouse(app.button("T(2):"), MouseEvent.MOUSE_MOVED, 5, 5, 0);
		assertEquals(HIGHLIGHT, rows.get(4).getBackground());
		app.click("T(2):");
		assertEquals("Make {2,6,9} your new set?", question());
		app.click("yes");
		assertEquals("2,6,9", app.set());

		app.tab("TSets");
		app.click("T(1)I:");
		app.click("no");
		assertEquals("0,3,7", app.set());
	}

	@Test
	void matricesTabShowsTAndIMatricesAndConfirmsAnAxis() {
		app.makeSet("0,4,7");
		app.tab("Matrices");
		// row(2) is the second matrix row. For 0,4,7 its first cells are 8,0,3, the set moved up
		// by 8.
		assertEquals(List.of("8", "0", "3"), row(2));
		app.click("I Matrix");
		assertEquals(List.of("4", "8", "11"), row(2));
		app.click("Invert X");
		assertEquals(List.of("4", "0", "9"), row(2));

		AbstractButton column = (AbstractButton) grid().getComponent(3);
		assertEquals("5", column.getText());
		app.mouse(column, MouseEvent.MOUSE_MOVED, 5, 5, 0);
		// Index 2*13+3 is grid row 2, column 3: a cell under the hovered column button, which the
		// test expects drawn in blue.
		assertEquals(Color.blue, grid().getComponent(2 * 13 + 3).getForeground());
		App.run(column::doClick);
		assertEquals("Make {5,9,0} your new set?", question());
	}

	@Test
	void manipulationsChangeTheSetFromThePanelAndTheMenu() {
		app.makeSet("4,0,9");
		// Inverting 4,0,9 maps each p to (12-p) mod 12: 8, 0, 3.
		app.click("Invert");
		assertEquals("8,0,3", app.set());
		app.menu("Rotate Left");
		assertEquals("0,3,8", app.set());
		app.click("Rotate Right");
		assertEquals("8,0,3", app.set());
		app.menu("Sort");
		assertEquals("0,3,8", app.set());
		app.click("Complement");
		// The complement of 0,3,8 holds the nine pitch classes it lacks.
		assertEquals("1,2,4,5,6,7,9,10,11", app.set());
		app.menu("Complement");
		assertEquals("0,3,8", app.set());
	}

	@Test
	void pitchCircleAddsRemovesTransposesAndHighlights() {
		app.makeSet("0,4");
		CirclePitch circle = app.one(CirclePitch.class);
		clickNumber(circle, 7);
		// Pressing on 7 adds it, and pressing a number already in the set removes it, as the next
		// two steps show.
		assertArrayEquals(new String[] {"0,4,7", "0,4,7", "0,3,7", "0, 0, 1, 1, 1, 0"}, app.sets());
		clickNumber(circle, 0);
		assertArrayEquals(new String[] {"4,7", "4,7", "0,3", "0, 0, 1, 0, 0, 0"}, app.sets());
		clickNumber(circle, 4);
		assertArrayEquals(new String[] {"7", "7", "0", "0, 0, 0, 0, 0, 0"}, app.sets());
		// Row 2 of the TSets rows is T(1), so the lone pitch 7 shows as 8.
		assertEquals("8", App.call(() -> app.fields(TSetDisplay.class).get(2).getText()));

		BufferedImage drawn = paint(circle);
		assertEquals(HIGHLIGHT.getRGB(), drawn.getRGB((int) numberX(7) - 4, (int) numberY(7) - 10));
		assertEquals(circle.getBackground().getRGB(), drawn.getRGB((int) numberX(0) - 4, (int) numberY(0) - 10));
		BufferedImage keys = paint(app.one(Piano.class));
		// x is 5 px inside the white key at index 4, counting 53-px keys from x 30, which should
		// be highlighted for pitch 7. The first key stays white.
		assertEquals(HIGHLIGHT.getRGB(), keys.getRGB(30 + 4 * 53 + 5, 175));
		assertEquals(Color.white.getRGB(), keys.getRGB(30 + 5, 175));

		// > raises the set by one (7 to 8), and each < lowers it by one (8 to 6).
		app.click(">");
		assertEquals("8", app.set());
		app.click("<");
		app.click("<");
		assertEquals("6", app.set());
	}

	@Test
	void pianoKeyMelodyAndGroupedPlayTheSounds() throws Exception {
		// The test expects played sound to be written to this file. It is deleted before each
		// step, so a non-empty file shows that step produced sound.
		File played = new File("/tmp/music-set-theory-sound.raw");
		app.makeSet("0,4,7");
		Piano piano = app.one(Piano.class);

		Files.deleteIfExists(played.toPath());
		app.mouse(piano, MouseEvent.MOUSE_PRESSED, 70, 50, 1);
		assertPlayed(played);
		Files.deleteIfExists(played.toPath());
		app.click("Melody");
		assertPlayed(played);
		Files.deleteIfExists(played.toPath());
		app.click("Grouped");
		assertPlayed(played);
	}

	@Test
	void filesSaveOpenAndStartANewSet(@TempDir File dir) throws Exception {
		app.makeSet("0,4,7");
		// The file is typed without an extension and is then read back as major.pcs, so saving
		// adds .pcs.
		var chooser = app.choose("Save", new File(dir, "major"));
		assertFalse(chooser.getFileFilter().accept(new File(dir, "major.txt")));
		File major = new File(dir, "major.pcs");
		String saved = Files.readString(major.toPath());
		assertTrue(saved.startsWith("PiTcHClASsSEt %"), saved);

		app.menu("New");
		app.one(NewSetDisplay.class);
		app.makeSet("1,2");
		app.choose("Open", major);
		assertEquals("0,4,7", app.set());

		app.click(">");
		// The plain Save writes 1,5,8 over major.pcs without a chooser, as the later Open of major
		// shows.
		app.menu("Save");
		app.choose("Save As", new File(dir, "copy.pcs"));
		app.click(">");
		app.choose("Open", major);
		assertEquals("1,5,8", app.set());
		app.click(">");
		app.choose("Open", new File(dir, "copy.pcs"));
		assertEquals("1,5,8", app.set());
	}

	@Test
	void undoAndRedoStepThroughTheHistory() {
		app.makeSet("0,4,7");
		// 0,4,7 complemented is 1,2,3,5,6,8,9,10,11. Inverting that gives 11,10,9,7,6,4,3,2,1, the
		// state Redo returns to.
		app.click("Complement");
		app.click("Invert");
		app.menu("Undo");
		assertEquals("1,2,3,5,6,8,9,10,11", app.set());
		app.menu("Undo");
		assertEquals("0,4,7", app.set());
		app.menu("Redo");
		app.menu("Redo");
		assertEquals("11,10,9,7,6,4,3,2,1", app.set());
	}

	@Test
	void helpContentsShowsTheHelpPageAndCloseReturns() {
		app.makeSet("0,4,7");
		app.menu("Help Contents");
		JEditorPane page = app.one(JEditorPane.class);
		// The help page may load after the menu action returns, so the text is polled for up to
		// about five seconds.
		for (int i = 0; i < 100 && !App.call(page::getText).contains("Prime form"); i++)
			App.pause(50);
		assertTrue(App.call(page::getText).contains("Prime form"));
		// While help is shown, no Display panel is on screen.
		assertTrue(app.all(Display.class).isEmpty());

		app.click("Close");
		assertEquals("0,4,7", app.set());
		assertTrue(app.button("Complement").isEnabled());
	}

	static List<Integer> numbers(String text) {
		// Returns an ArrayList so the caller can sort it in place. Each item must be a bare
		// integer with no spaces.
		return Arrays.stream(text.split(",")).map(Integer::valueOf).collect(Collectors.toCollection(ArrayList::new));
	}

	String question() {
		// The question is the first label inside the confirm panel.
		return App.call(() -> App.under(app.one(ConfirmSelection.class), JLabel.class).get(0).getText());
	}

	/** The matrix grid: 13 by 13, the axis buttons along the top row and left column. */
	Container grid() {
		// The grid is the first container in tree order with 169 children (13 times 13).
		return App.call(() -> app.all(Container.class).stream()
				.filter(c -> c.getComponentCount() == 169).findFirst().get());
	}

	List<String> row(int r) {
		// Skips the row's axis button at r*13 and reads the next three cells.
		return App.call(() -> Arrays.stream(grid().getComponents()).skip(r * 13 + 1).limit(3)
				.map(c -> ((JLabel) c).getText()).collect(Collectors.toList()));
	}

	static double numberX(int i) {
		// The circle draws number i at 30-degree steps clockwise from the top, around (105, 107)
		// with radius 80. For i = 3: x = 185, y = 107.
		return 105 + 80 * Math.sin(i * Math.PI / 6);
	}

	static double numberY(int i) {
		return 107 - 80 * Math.cos(i * Math.PI / 6);
	}

	void clickNumber(CirclePitch circle, int i) {
		// Presses 5 px right of and 5 px above the number's point.
		app.mouse(circle, MouseEvent.MOUSE_PRESSED, (int) numberX(i) + 5, (int) numberY(i) - 5, 1);
	}

	static BufferedImage paint(Component c) {
		return App.call(() -> {
			// Painting into an offscreen image on the event thread lets pixels be checked without
			// capturing the screen.
			BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
			c.paint(image.getGraphics());
			return image;
		});
	}

	static void assertPlayed(File played) {
		// Waits up to about five seconds, in 50 ms steps, for the file to fill.
		for (int i = 0; i < 100 && played.length() == 0; i++)
			App.pause(50);
		assertTrue(played.length() > 0, "nothing reached the sound device");
	}
}
