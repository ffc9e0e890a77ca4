/*
 * The rules the moves rest on: the offset direction from Reper and Normalize, and the settings file.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

/**
 * These check the pieces directly, without the host or a dialog.
 */
public class RulesTest {
	@Test
	public void reperGivesTheSignAndKeepsZero() {
		CVector v = new CVector();
		v.ReInit(0, -3);
		v.ReInit(1, 1e-12);
		v.ReInit(2, 4);
		// (-3, 1e-12, 4) normalizes to about (-0.6, 2e-13, 0.8). The middle value is under 1e-9,
		// so Reper makes it 0.
		v.Normalize();
		v.Reper();
		assertArrayEquals(new double[] { -1, 0, 1 }, v.GetSourse(), 0);
		CVector zero = new CVector();
		// A zero length is skipped, so there is no divide by zero and no NaN.
		zero.Normalize();
		zero.Reper();
		assertArrayEquals(new double[] { 0, 0, 0 }, zero.GetSourse(), 0);
	}

	@Test
	public void settingsKeepDefaultsForAMissingFileOrName() throws Exception {
		File file = File.createTempFile("align", ".ini");
		file.delete();
		Settings sets = new Settings(file.getPath(), new String[] { "x=", "offset=" }, new double[] { 1, 0 });
		sets.LoadSettings();
		assertTrue(sets.GetBoolState(0));
		// Only offset= is in the file, so x= keeps its default 1.
		Files.write(file.toPath(), "offset=-2.5\n".getBytes());
		sets.LoadSettings();
		assertEquals(1, sets.GetIntState(0));
		assertEquals(-2.5, sets.GetDoubleState(1), 0);
		file.delete();
	}
}
