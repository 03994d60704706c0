/*
 * Starts the emulator with a black-and-white device description, opens the English board, and
 * requires every pixel below the info line to be pure black or white.
 */
package hu.allario.mobile.games.minesweeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** Job 18: on a black and white device the cells are drawn black and white. */
public class ColoursTest {
	@Test
	public void fewColoursDrawTheCellsBlackAndWhite() throws Exception {
		Phone phone = Phone.start("--device", "org/microemu/device/default/bw-device.xml");
		phone.choose(1);
		phone.press("OK");
		assertTrue(Akna.szinek < 8);
		int[] rgb = phone.screenshot();
		int w = phone.panel().width, fh = phone.panel().font.getHeight(), c = Mezo.size / 2 - 1;
		int[] below = Arrays.copyOfRange(rgb, fh * w, rgb.length);
		for (int i = 0; i < below.length; i++) assertTrue(below[i] == 0 || below[i] == 0xffffff);
		// Within the box of black pixels, the test samples a point inside the top-left cell and
		// the same point one cell lower; the two must be white and black.
		int[] box = BoardTest.board(below, w, 0);
		int x = box[0] + 2 + c, y = box[1] + 2 + c;
		assertEquals(0, below[(y + Mezo.size) * w + x]);
		assertEquals(0xffffff, below[y * w + x]);
	}
}
