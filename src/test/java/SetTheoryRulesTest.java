/*
 * Tests the rules under the user jobs through a live App window: parsing typed sets, reading .pcs
 * files, reporting failed saves, undo and redo history, and the file filter. As in JobsTest, each
 * method gets its own window and closes it afterward.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules under the jobs: reading a typed set, .pcs files, the history, the file filter. */
class SetTheoryRulesTest {

	App app = new App();

	@AfterEach
	void close() {
		app.close();
	}

	@Test
	void typedInputIsReadAsPitchClasses() {
		// Mixes negatives, empty items, a lone minus, a number too large for int and a value above
		// 11. Only four pitch classes come out, in this order.
		app.makeSet("1, -2,,3-5 , -, 12345678901, 13, -");
		assertEquals("1,10,11,6", app.set());
	}

	@Test
	void openRefusesCorruptFilesAndSkipsNumbers(@TempDir File dir) throws Exception {
		app.makeSet("0,4,7");
		// One file has the wrong tag, one has the right tag with a wrong symbol, and one has the
		// right tag with numbers.
		File wrongTag = new File(dir, "tag.pcs"), wrongSymbol = new File(dir, "symbol.pcs"), numbers = new File(dir, "n.pcs");
		Files.writeString(wrongTag.toPath(), "NotTheTag % ! ");
		Files.writeString(wrongSymbol.toPath(), "PiTcHClASsSEt % * ");
		Files.writeString(numbers.toPath(), "PiTcHClASsSEt %  5  @ ");
		app.choose("Open", wrongTag);
		// A refused file leaves the current set unchanged.
		assertEquals("0,4,7", app.set());
		app.choose("Open", wrongSymbol);
		assertEquals("0,4,7", app.set());
		app.choose("Open", numbers);
		assertEquals("0,11", app.set());
	}

	@Test
	void aFailedSaveIsReportedAndTheNextSaveAsksForAFile(@TempDir File dir) throws Exception {
		app.makeSet("0,4,7");
		// The missing folder makes saving there fail. sub exists only between its mkdir and the
		// deletes.
		File missing = new File(dir, "missing/set.pcs"), sub = new File(dir, "sub"), set = new File(sub, "set.pcs");
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			// Each failed save prints Save Failed!, and the next Save opens the chooser again
			// rather than reusing the file.
			app.choose("Save", missing);
			app.choose("Save", missing);
			app.choose("Save As", missing);
			sub.mkdir();
			app.choose("Save", set);
			Files.delete(set.toPath());
			Files.delete(sub.toPath());
			// The remembered file's folder is gone, so this Save fails, which makes four failures
			// in all.
			app.menu("Save");
			app.choose("Save", new File(dir, "set.pcs"));
		} finally {
			System.setOut(console);
		}
		assertTrue(new File(dir, "set.pcs").exists());
		// The -1 limit keeps trailing empty parts, so the number of parts minus one equals the
		// number of times the message was printed.
		assertEquals(4, printed.toString().split("Save Failed!", -1).length - 1, printed.toString());
	}

	@Test
	void undoAfterRedoAndAChangeReturnsToTheRedoneSet() {
		app.makeSet("0,4,7");
		// Undo right after the first set, followed by a change, should still allow Undo back to
		// 0,4,7.
		app.menu("Undo");
		app.click("Complement");
		app.menu("Undo");
		assertEquals("0,4,7", app.set());
		app.menu("Redo");
		app.click("Sort");
		app.menu("Undo");
		assertEquals("1,2,3,5,6,8,9,10,11", app.set());
	}

	@Test
	void historyKeepsTheLastFiftySetsInOrder() {
		app.makeSet("0");
		List<String> sets = new ArrayList<>();
		sets.add(app.set());
		// 52 changes plus the first set make 53 sets. Complement every third step keeps each step
		// different from the last.
		for (int i = 0; i < 52; i++) {
			app.click(i % 3 == 0 ? "Complement" : ">");
			sets.add(app.set());
		}
		for (int back = 1; back < 50; back++) {
			app.menu("Undo");
			assertEquals(sets.get(sets.size() - 1 - back), app.set(), "undo " + back);
		}
		// The history holds 50 sets, so after 49 undos this one stays at the oldest kept (index
		// 3), and Redo moves forward to index 4.
		app.menu("Undo");
		assertEquals(sets.get(sets.size() - 50), app.set());
		app.menu("Redo");
		assertEquals(sets.get(sets.size() - 49), app.set());
	}

	@Test
	void fileFilterOffersOnlyPcsFilesAndFolders(@TempDir File dir) {
		MusicFileFilter filter = new MusicFileFilter();
		// accept admits .pcs files and directories. A file named just pcs, with no dot, is
		// rejected.
		filter.add("pcs");
		assertTrue(filter.accept(new File(dir, "set.pcs")));
		assertTrue(filter.accept(dir));
		assertFalse(filter.accept(new File(dir, "set.txt")));
		assertFalse(filter.accept(new File(dir, "pcs")));
		assertEquals("Only pcs files.", filter.getDescription());
	}

	@Test
	void closingHelpOnTheNewSetScreenKeepsTheSetControlsDisabled() {
		app.menu("Help Contents");
		app.click("Close");
		app.one(NewSetDisplay.class);
		// Closing help from the new-set screen must not enable the set controls.
		assertFalse(app.menuItem("Manipulations").isEnabled());
		assertFalse(app.button("Complement").isEnabled());
	}
}
