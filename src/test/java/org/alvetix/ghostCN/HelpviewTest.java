/*
 * Creates a helpview on a created ghostmain and reads its private fields by reflection. These are
 * the wrapped lines mString, the source text mStrText and the line count mRealLine, which together
 * show how GetTextInfo split the help text.
 */
package org.alvetix.ghostCN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;

import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpviewTest {
	/**
	 * getDeclaredField looks only at the runtime class itself, not its superclasses.
	 */
	private static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** GetTextInfo: lines no wider than 160, a newline ends a line, and no character is lost. */
	@Test
	public void helpTextWrapsAtTheWidthAndTheNewlines() throws Exception {
		helpview help = new helpview(Robolectric.buildActivity(ghostmain.class).create().get());
		Vector lines = (Vector) field(help, "mString");
		String text = (String) field(help, "mStrText");
		// The stored count must match the lines actually kept.
		assertEquals(lines.size(), field(help, "mRealLine"));
		String joined = "";
		for (Object line : lines) {
			// Width is measured with the view's own paint, the one it wraps with.
			assertTrue(line.toString(), help.paint.measureText(line.toString()) <= 160);
			joined += line;
		}
		// Joining the lines must give back the text minus its newlines, so wrapping drops only the
		// '\n' characters.
		assertEquals(text.replace("\n", ""), joined);
		// "\n\n" leaves an empty line between the paragraphs.
		assertTrue(lines.contains(""));
		assertTrue(lines.get(lines.indexOf("") + 1).toString().startsWith("2."));
	}
}
