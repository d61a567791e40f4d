/*
 * Drives one SetTheory window for tests by running each action on the Swing event dispatch thread,
 * as a user's input would arrive. call and run are the gateway: they block the test thread until
 * the step has finished, so a test can read the result straight after. Lookups walk the content
 * pane's component tree through under and collect and match by type or visible text. one, button
 * and menuItem throw AssertionError when nothing matches. choose cannot block this way, because
 * the file chooser is modal, so it posts the click and polls for the dialog instead.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/** Drives a real SetTheory window on the event thread, as a user would. */
class App {

	/**
	 * The window is built on the event thread when the App is created, so each App owns a fresh
	 * window until close disposes it.
	 */
	final SetTheory frame = call(SetTheory::new);

	/**
	 * The AtomicReference carries the value from the event thread back to the caller. run returns
	 * only after the task has finished, so get sees the value set. Checked exceptions from the
	 * task are wrapped unchecked.
	 */
	static <T> T call(Callable<T> task) {
		AtomicReference<T> result = new AtomicReference<>();
		run(() -> {
			try {
				result.set(task.call());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		return result.get();
	}

	/**
	 * Runs the task in place when already on the event thread, because invokeAndWait throws an
	 * Error if called from that thread. Otherwise it waits for the task, and any failure comes
	 * back wrapped in RuntimeException.
	 */
	static void run(Runnable task) {
		if (SwingUtilities.isEventDispatchThread()) {
			task.run();
			return;
		}
		try {
			SwingUtilities.invokeAndWait(task);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void close() {
		run(frame::dispose);
	}

	/** The components of a type that are in the window now, in order. */
	<T extends Component> List<T> all(Class<T> type) {
		// Only the content pane is searched, so the menu bar and other windows are left out.
		// menuItem and choose look there separately.
		return under(frame.getContentPane(), type);
	}

	static <T extends Component> List<T> under(Component root, Class<T> type) {
		List<T> found = new ArrayList<>();
		collect(root, type, found);
		return found;
	}

	/**
	 * Depth-first, parent before children, so results follow container order. A matching container
	 * is still searched for matching children.
	 */
	private static <T extends Component> void collect(Component c, Class<T> type, List<T> found) {
		if (type.isInstance(c))
			found.add(type.cast(c));
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				collect(child, type, found);
	}

	<T extends Component> T one(Class<T> type) {
		// The first match in the depth-first order of all.
		List<T> found = all(type);
		if (found.isEmpty())
			throw new AssertionError("no " + type.getSimpleName() + " on screen");
		return found.get(0);
	}

	/**
	 * Needs an exact text match and returns the first in tree order. Components whose text is null
	 * never match, because text.equals(null) is false.
	 */
	AbstractButton button(String text) {
		for (AbstractButton b : all(AbstractButton.class))
			if (text.equals(b.getText()))
				return b;
		throw new AssertionError("no button " + text + " on screen");
	}

	void click(String text) {
		run(() -> button(text).doClick());
	}

	/**
	 * Each top-level menu's own title is checked before its items. Only direct items are searched,
	 * not items nested in submenus.
	 */
	JMenuItem menuItem(String text) {
		for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
			JMenu menu = frame.getJMenuBar().getMenu(i);
			if (menu.getText().equals(text))
				return menu;
			for (int j = 0; j < menu.getItemCount(); j++)
				if (menu.getItem(j).getText().equals(text))
					return menu.getItem(j);
		}
		throw new AssertionError("no menu item " + text);
	}

	void menu(String text) {
		run(() -> menuItem(text).doClick());
	}

	/**
	 * The tab is picked by its visible title through indexOfTab.
	 */
	void tab(String title) {
		run(() -> {
			JTabbedPane tabs = one(JTabbedPane.class);
			tabs.setSelectedIndex(tabs.indexOfTab(title));
		});
	}

	/**
	 * Finds the text fields inside the first component of the given panel class.
	 */
	List<JTextField> fields(Class<? extends Component> panel) {
		return under(one(panel), JTextField.class);
	}

	/** The "New Pitch Set" box of the new-set screen. */
	JTextField box() {
		// Relies on the box being the first text field in tree order.
		return fields(NewSetDisplay.class).get(0);
	}

	/** Types a set in the new-set box and clicks Done. */
	void makeSet(String text) {
		run(() -> box().setText(text));
		click("Done");
	}

	/** The Sets tab's fields: set, normal form, prime form, interval vector. */
	String[] sets() {
		// All four fields are read in one event-thread task, so they come from the same state of
		// the screen.
		return call(() -> fields(SetDisplay.class).stream().map(JTextField::getText).toArray(String[]::new));
	}

	String set() {
		return sets()[0];
	}

	/**
	 * Uses no modifiers and no popup trigger. x and y are relative to c.
	 */
	void mouse(Component c, int id, int x, int y, int clicks) {
		run(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, clicks, false)));
	}

	/** Types each character into the field as key presses would. */
	void type(Component field, String text) {
		// Each character is a separate KEY_TYPED event, dispatched in its own event-thread task,
		// so the field's input handling sees every character on its own.
		for (char ch : text.toCharArray())
			run(() -> field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0,
					KeyEvent.VK_UNDEFINED, ch)));
	}

	/** Clicks a File menu item that shows the file chooser, and approves the given file in it. */
	JFileChooser choose(String item, File file) {
		// invokeLater, not run: the click opens a modal dialog, and waiting for the click to
		// return would block until the dialog closed, which only this method does.
		SwingUtilities.invokeLater(() -> menuItem(item).doClick());
		JFileChooser chooser = null;
		// Polls up to 200 times, 50 ms apart (about ten seconds), for a showing window other than
		// the main frame that holds a JFileChooser.
		for (int i = 0; i < 200 && chooser == null; i++) {
			chooser = call(() -> {
				for (Window w : Window.getWindows())
					if (w.isShowing() && w != frame && !under(w, JFileChooser.class).isEmpty())
						return under(w, JFileChooser.class).get(0);
				return null;
			});
			if (chooser == null)
				pause(50);
		}
		if (chooser == null)
			throw new AssertionError("no file chooser shown");
		JFileChooser shown = chooser;
		run(() -> {
			shown.setSelectedFile(file);
			shown.approveSelection();
		});
		// An empty task waits for the event queue to reach this point, giving the menu action time
		// to use the chosen file before the caller checks the result.
		run(() -> {});
		return shown;
	}

	/**
	 * An interrupt is rethrown unchecked, so polling loops can call this without declaring
	 * exceptions.
	 */
	static void pause(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
