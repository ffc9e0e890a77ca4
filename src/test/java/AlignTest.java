/*
 * The command run as the README starts it: the host stand-in loads a drawing and runs
 * Align, picks are typed on standard input, and a user thread works each dialog through its
 * Swing controls as it shows.
 */
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.function.Consumer;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

/**
 * Each test gets at most 60 seconds, so a dialog that never closes fails the test instead of
 * hanging the build.
 */
public class AlignTest {
	@Rule public Timeout timeout = Timeout.seconds(60);
	@Rule public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Each line is an id, then the low corner and the high corner: box 1 spans 0..10 on every
	 * axis, box 2 spans x 20..30 and y, z 0..4, and box 3 spans x 40..50 and y, z 10..20.
	 */
	static final String BOXES = "1 0 0 0 10 10 10\n2 20 0 0 30 4 4\n3 40 10 10 50 20 20\n";

	/** A user's act on the window with this title, once it shows. */
	record Step(String title, Consumer<Window> act) {}

	static final Step APPLY = new Step("Align", d -> click(d, "Apply"));
	static final Step CANCEL = new Step("Align", d -> click(d, "Cancel"));

	/**
	 * Both the user thread and the Swing event thread write this, and the test thread reads it
	 * after the join.
	 */
	volatile Throwable fault;

	@Before
	public void forget() {
		// The dialog keeps its choices in Align.ini in the working directory, so this clears what
		// an earlier test saved.
		new File("Align.ini").delete();
	}

	/** Starts a user who takes the steps in turn, each when its window shows. */
	Thread user(Step... steps) {
		Thread t = new Thread(() -> {
			try {
				for (Step s : steps) {
					Window w = null;
					// This polls every 20 ms for a showing dialog with the step's title. If the
					// dialog stays open after a step, the next step finds that same dialog again.
					while (w == null) {
						Thread.sleep(20);
						for (Window o : Window.getWindows())
							if (o.isShowing() && o instanceof Dialog && s.title.equals(((Dialog)o).getTitle())) w = o;
					}
					Window shown = w;
					SwingUtilities.invokeLater(() -> {
						try {
							s.act.accept(shown);
						} catch (Throwable e) {
							// a failed check closes its window, so the command goes on to its end
							fault = e;
							shown.setVisible(false);
						}
					});
					// The empty task queues behind the act, so the step is done before the next
					// one looks for its window.
					SwingUtilities.invokeAndWait(() -> {});
				}
			} catch (Throwable e) {
				fault = e;
			}
		});
		t.start();
		return t;
	}

	/** Runs the host on a drawing and typed picks while the user takes the steps; returns what it printed. */
	String run(String drawing, String picks, Step... steps) throws Throwable {
		File file = dir.newFile();
		Files.write(file.toPath(), drawing.getBytes());
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// This must happen before bCAD.main, because the plug-in's reader wraps System.in when the
		// plug-in is constructed.
		System.setIn(new ByteArrayInputStream(picks.getBytes()));
		System.setOut(new PrintStream(printed, true));
		Thread t = user(steps);
		try {
			bCAD.main(new String[] { file.getPath(), "Align" });
		} finally {
			System.setOut(out);
		}
		// If the thread is still alive after the join, some step's window never showed.
		t.join(5000);
		if (fault != null) throw fault;
		assertFalse("steps left undone", t.isAlive());
		return printed.toString();
	}

	// the first component of the type whose caption (a button's text or a group's title) is text
	static <T extends Component> T find(Container root, Class<T> type, String text) {
		for (Component c : root.getComponents()) {
			// A window's children are searched depth first, in order. When text is null, the first
			// component of the type matches.
			String name = c instanceof AbstractButton ? ((AbstractButton)c).getText()
					: c instanceof JComponent && ((JComponent)c).getBorder() instanceof TitledBorder
							? ((TitledBorder)((JComponent)c).getBorder()).getTitle() : null;
			if (type.isInstance(c) && (text == null || text.equals(name))) return type.cast(c);
			T t = c instanceof Container ? find((Container)c, type, text) : null;
			if (t != null) return t;
		}
		return null;
	}

	static AbstractButton button(Container d, String group, String text) {
		// This finds the group by its titled border, then the button inside it. A missing group
		// makes the act throw, and the user thread records that as fault.
		return find(find(d, JComponent.class, group), AbstractButton.class, text);
	}

	static void click(Window d, String text) {
		find(d, AbstractButton.class, text).doClick(0);
	}

	// the choices of the dialog, then Apply
	static Step apply(String sel, String tar, boolean x, boolean y, boolean z, boolean world, boolean individual) {
		return new Step("Align", d -> {
			// The radio buttons of a group share a ButtonGroup, so selecting one clears the others
			// in that group.
			button(d, "Selected", sel).setSelected(true);
			button(d, "Target Object", tar).setSelected(true);
			button(d, "Align Position", "X Position").setSelected(x);
			button(d, "Align Position", "Y Position").setSelected(y);
			button(d, "Align Position", "Z Position").setSelected(z);
			button(d, "Coordinates", world ? "World" : "User").setSelected(true);
			button(d, "Options", "Individual aligning").setSelected(individual);
			click(d, "Apply");
		});
	}

	@Test
	public void loadsAndEndsOnAnEmptyTargetPick() throws Throwable {
		// The empty line answers the first prompt, the target pick, so the command ends at once.
		// The last prompt's ": " has no newline, so the box list follows on the same line.
		String out = run(BOXES, "\n");
		assertTrue(out, out.startsWith("Version 19981119\n" + Messenger.GetString(0) + "\n" + Messenger.GetString(13) + "\n"));
		assertTrue(out, out.endsWith(": 1 0.000 0.000 0.000 10.000 10.000 10.000\n2 20.000 0.000 0.000 30.000 4.000 4.000\n"
				+ "3 40.000 10.000 10.000 50.000 20.000 20.000\n"));
	}

	@Test
	public void picksObjectsUntilAnEmptyPickAndAlignsWithTheDefaults() throws Throwable {
		// defaults: X only, center to center, as one block, User frame
		String out = run(BOXES, "3\n1 9\n1\n2\n\n\n", APPLY);
		assertTrue(out, out.contains("No object 9"));
		assertTrue(out, out.contains("1 30.000 0.000 0.000 40.000 10.000 10.000\n2 50.000 0.000 0.000 60.000 4.000 4.000\n"));
	}

	@Test
	public void takesTheSelectedObjectsAndEndsWithoutAny() throws Throwable {
		// Object 2 is already selected, so only the target 3 and the ending empty line are typed.
		// Its X center 25 goes to 3's 45, a shift of 20.
		String out = run(BOXES + "selected 2\n", "3\n\n", APPLY);
		assertTrue(out, out.contains("2 40.000 0.000 0.000 50.000 4.000 4.000\n"));
		assertFalse(out, out.contains(Messenger.GetString(12)));
		// no objects: no dialog, nothing moved
		out = run(BOXES, "3\n\n");
		assertTrue(out, out.contains("1 0.000 0.000 0.000 10.000 10.000 10.000\n"));
	}

	@Test
	public void alignsTheChosenPointsOnTheCheckedAxes() throws Throwable {
		// Box 1's minimum (0, 0) goes to 3's maximum (50, 20) on X and Z. In the second run, 3's
		// maximum Y of 20 goes to 1's center Y of 5, a shift of -15.
		String out = run(BOXES, "3\n1\n\n\n", apply("Minimum", "Maximum", true, false, true, true, true));
		assertTrue(out, out.contains("1 50.000 0.000 20.000 60.000 10.000 30.000\n"));
		out = run(BOXES, "1\n3\n\n\n", apply("Maximum", "Center", false, true, false, true, true));
		assertTrue(out, out.contains("3 40.000 -5.000 10.000 50.000 5.000 20.000\n"));
	}

	@Test
	public void movesEachObjectOrTheGroup() throws Throwable {
		// With individual aligning, each minimum X goes to 40. As one block, the group minimum 0
		// goes to 40, so box 2 moves from 20 to 60.
		String out = run(BOXES, "3\n1 2\n\n\n", apply("Minimum", "Minimum", true, false, false, true, true));
		assertTrue(out, out.contains("1 40.000 0.000 0.000 50.000 10.000 10.000\n2 40.000 0.000 0.000 50.000 4.000 4.000\n"));
		out = run(BOXES, "3\n1 2\n\n\n", apply("Minimum", "Minimum", true, false, false, true, false));
		assertTrue(out, out.contains("1 40.000 0.000 0.000 50.000 10.000 10.000\n2 60.000 0.000 0.000 70.000 4.000 4.000\n"));
	}

	@Test
	public void userCoordinatesFollowTheView() throws Throwable {
		// the view's X runs along the world's Y
		String out = run(BOXES + "view 90\n", "3\n1\n\n\n", apply("Minimum", "Minimum", true, false, false, false, true));
		// In the view turned 90 degrees, view X equals world Y. Box 1's view minimum 0 goes to 3's
		// minimum 10, which comes back as +10 on world Y.
		assertTrue(out, out.contains("1 0.000 10.000 0.000 10.000 20.000 10.000\n"));
	}

	@Test
	public void addsTheScaledOffsetAlongTheMove() throws Throwable {
		Step offset = new Step("Align", d -> {
			// This step sets the offset fields without pressing Apply, so the next step finds the
			// same dialog still open.
			find(d, JTextField.class, null).setText("2");
			find(d, JList.class, null).setSelectedIndex(1);
		});
		// sm: 2 * 10 = 20 more along -X and -Y
		String out = run(BOXES, "1\n3\n\n\n", offset, apply("Minimum", "Minimum", true, true, false, true, true));
		// Without the offset, box 3 would end at (0, 0). Both axes get the same -20 although the
		// move is (-40, -10), so the offset goes by each axis's sign only.
		assertTrue(out, out.contains("3 -20.000 -20.000 10.000 -10.000 -10.000 20.000\n"));
	}

	static Step offset(String text) {
		return new Step("Align", d -> {
			find(d, JTextField.class, null).setText(text);
			click(d, "Apply");
		});
	}

	@Test
	public void aBadOffsetIsSaidAndMovesNothing() throws Throwable {
		String[] said = new String[2];
		Step read = new Step("Error", box -> {
			JOptionPane pane = find(box, JOptionPane.class, null);
			// The first box's message goes to said[0] and the second to said[1]. Setting the value
			// closes the option pane.
			said[said[0] == null ? 0 : 1] = (String)pane.getMessage();
			pane.setValue(JOptionPane.OK_OPTION);
		});
		// no number, then an empty box; the dialog stays open for Cancel
		String out = run(BOXES, "3\n1\n\n", offset("abc"), read, offset(""), read, CANCEL);
		assertArrayEquals(new String[] { Messenger.GetString(6), Messenger.GetString(6) }, said);
		assertTrue(out, out.contains("1 0.000 0.000 0.000 10.000 10.000 10.000\n"));
		// Neither the failed Applies nor Cancel wrote a settings file.
		assertFalse(new File("Align.ini").exists());
	}

	@Test
	public void repeatsForTheNextTargetUntilEscape() throws Throwable {
		Step escape = new Step("Align", d -> {
			JComponent c = find(d, JComponent.class, null);
			c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED));
		});
		// The objects picked once (box 1) are kept for each later target. Box 1's center goes from
		// 5 to 45, then to 2's 25.
		String out = run(BOXES, "3\n1\n\n2\n3\n", APPLY, APPLY, escape);
		// 1 went to 3's center, then to 2's; the third target was not aligned to
		assertTrue(out, out.contains("1 20.000 0.000 0.000 30.000 10.000 10.000\n"));
	}

	@Test
	public void remembersTheChoicesForTheNextRun() throws Throwable {
		Step choose = new Step("Align", d -> {
			find(d, JTextField.class, null).setText("2.5");
			find(d, JList.class, null).setSelectedIndex(3);
		});
		// This run saves the choices to Align.ini, which the second run in this same test reads,
		// since @Before clears the file only when a test starts.
		run(BOXES, "3\n1\n\n\n", choose, apply("Maximum", "Minimum", false, true, true, true, false));
		Step check = new Step("Align", d -> {
			assertEquals(Messenger.GetString(32), ((Dialog)d).getTitle());
			assertTrue(button(d, "Selected", "Maximum").isSelected());
			assertTrue(button(d, "Target Object", "Minimum").isSelected());
			assertFalse(button(d, "Align Position", "X Position").isSelected());
			assertTrue(button(d, "Align Position", "Z Position").isSelected());
			assertTrue(button(d, "Coordinates", "World").isSelected());
			assertFalse(button(d, "Options", "Individual aligning").isSelected());
			assertEquals("2.5", find(d, JTextField.class, null).getText());
			assertEquals(3, find(d, JList.class, null).getSelectedIndex());
			// the dialog registered its window with the host
			assertNotEquals(0, bCAD.rootWindow);
			click(d, "Cancel");
		});
		run(BOXES, "3\n1\n\n", check);
	}

	@Test
	public void opensWithoutADrawing() throws Throwable {
		// No host runs here: the dialog reads this file alone, and a selected value of 1.0 shows
		// as Maximum.
		Files.write(new File("Align.ini").toPath(), "selected=1.0\n".getBytes());
		Step check = new Step("Align", d -> {
			assertTrue(button(d, "Selected", "Maximum").isSelected());
			click(d, "Cancel");
		});
		Thread t = user(check);
		AlignFrame frame = new AlignFrame();
		frame.showDialog();
		frame.dispose();
		t.join(5000);
		if (fault != null) throw fault;
	}
}
