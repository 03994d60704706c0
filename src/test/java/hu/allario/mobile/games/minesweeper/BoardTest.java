/*
 * Each test opens the English board through Phone.board() and drives Akna with keys, taps and soft
 * keys on the emulator's event thread, then checks both its fields (view, table, px, py, maradek,
 * tick) and the pixels painted. board() finds where the grid is drawn by scanning a screenshot for
 * the covered colour, so the layout checks do not depend on screen size. Phone.lay() fixes the
 * mines to the MINES layout, which makes the flood, chord and tap cases repeatable. The clock
 * checks sleep past whole seconds and allow some slack on each side.
 */
package hu.allario.mobile.games.minesweeper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/** Jobs 3 to 8 and 13: the board, the cursor, reveal, flag, chord, touch and New. */
public class BoardTest {
	/**
	 * The RGB value of a covered cell, matched against screenshots after Phone.screenshot() has
	 * masked off alpha.
	 */
	static final int COVER = 0x357789;

	/** The covered cells' bounding box on the screen: left, top, right, bottom. */
	static int[] board(int[] rgb, int width, int colour) {
		// The box starts inverted, with left at width, top at the pixel count and right and bottom
		// at -1, so the first match sets all four sides; if no pixel matches, right stays below
		// left.
		int[] box = { width, rgb.length, -1, -1 };
		for (int i = 0; i < rgb.length; i++)
			if (rgb[i] == colour) {
				// Pixel i lies in column i % width and row i / width; with width 100, i = 250
				// gives column 50, row 2.
				box[0] = Math.min(box[0], i % width);
				box[1] = Math.min(box[1], i / width);
				box[2] = Math.max(box[2], i % width);
				box[3] = Math.max(box[3], i / width);
			}
		return box;
	}

	@Test
	public void boardIsCoveredCentredUnderTheInfoLineAndScrolls() throws Exception {
		Phone phone = Phone.board();
		Akna akna = phone.akna;
		// At the start every cell is COVERED, and only (0,0) also carries SELECTED, because the
		// cursor begins there.
		for (int i = 0; i < 8; i++)
			for (int j = 0; j < 8; j++)
				assertEquals(i + j == 0 ? Akna.COVERED + Akna.SELECTED : Akna.COVERED, akna.view[i][j]);
		GamePanel panel = phone.panel();
		int w = panel.width, h = panel.height, fh = panel.font.getHeight();
		int[] shot = phone.screenshot();
		int[] box = board(shot, w, COVER);
		// The outermost covered pixels must be 8 * Mezo.size - 2 apart both ways, which ties the
		// drawn cell pitch to Mezo.size.
		assertEquals(8 * Mezo.size - 2, box[2] - box[0]);
		assertEquals(8 * Mezo.size - 2, box[3] - box[1]);
		assertEquals(w / 2, (box[0] + box[2]) / 2, 1);
		// The grid is centred in the area below the info line; with h = 200 and fh = 20, the
		// centre row is 20 + 90 = 110, within one pixel.
		assertEquals(fh + (h - fh) / 2, (box[1] + box[3]) / 2, 1);
		assertArrayEquals(info("Mines = 10 Time = 0", w, fh), Arrays.copyOf(shot, w * fh));
		// One pixel narrower than the long text, the info line must switch to the short "M=10 T=0"
		// form.
		panel.width = panel.font.stringWidth("Mines = 10 Time = 0") - 1;
		assertArrayEquals(info("M=10 T=0", panel.width, fh), Arrays.copyOf(phone.screenshot(), panel.width * fh));

		// A screen smaller than the board: the board scrolls to keep the cursor in sight.
		panel.width = panel.height = 60;
		phone.moveTo(7, 7);
		shot = phone.screenshot();
		boolean cursor = false;
		// Scanning starts at 60 so that i - 60 is a real pixel one row up; a covered pixel with
		// black to its left and above is taken as the cursor's mark.
		for (int i = 60; i < shot.length; i++) cursor |= shot[i] == COVER && shot[i - 1] == 0 && shot[i - 60] == 0;
		assertTrue(cursor);
	}

	/** The info line as the text alone draws it with the panel's font. */
	static int[] info(String text, int w, int fh) {
		// The expected info line uses a white background and black text centred at x = w / 2, y =
		// 1, and is masked like a screenshot so the arrays compare equal.
		Image image = Image.createImage(w, fh);
		Graphics g = image.getGraphics();
		g.setColor(0xffffff);
		g.fillRect(0, 0, w, fh);
		g.setColor(0);
		g.setFont(Mezo.font);
		g.drawString(text, w / 2, 1, Graphics.TOP | Graphics.HCENTER);
		int[] rgb = new int[w * fh];
		image.getRGB(rgb, 0, w, 0, 0, w, fh);
		for (int i = 0; i < rgb.length; i++) rgb[i] &= 0xffffff;
		return rgb;
	}

	@Test
	public void cursorMovesAndStopsAtTheEdges() throws Exception {
		Phone phone = Phone.board();
		Akna akna = phone.akna;
		// UP and LEFT at (0,0) must not move the cursor; px follows UP and DOWN, and py follows
		// LEFT and RIGHT.
		phone.key(Canvas.UP);
		phone.key(Canvas.LEFT);
		assertEquals(0, akna.px);
		assertEquals(0, akna.py);
		phone.key(Canvas.RIGHT);
		phone.key(Canvas.DOWN);
		// Moving away drops SELECTED from the old cell.
		assertEquals(Akna.COVERED, akna.view[0][0]);
		assertEquals(Akna.COVERED + Akna.SELECTED, akna.view[1][1]);
		phone.moveTo(7, 7);
		phone.key(Canvas.DOWN);
		phone.key(Canvas.RIGHT);
		assertEquals(7, akna.px);
		assertEquals(7, akna.py);
		phone.key(Canvas.LEFT);
		assertEquals(6, akna.py);
	}

	@Test
	public void firstRevealPlacesMinesAwayFromItAndStartsTheClock() throws Exception {
		Phone phone = Phone.board();
		Akna akna = phone.akna;
		// No lay() call here, so this first reveal makes the game place the mines itself.
		phone.reveal(3, 4);
		byte[][] table = phone.table();
		int mines = 0;
		for (int i = 0; i < 8; i++)
			for (int j = 0; j < 8; j++)
				if (table[i][j] == Akna.BOMB) {
					mines++;
					// Every mine must lie outside row 3 and outside column 4.
					assertTrue(i != 3 && j != 4);
				} else {
					int n = 0;
					// Each safe cell must hold the number of mines among its up to eight
					// neighbours, skipping any outside the board.
					for (int a = i - 1; a <= i + 1; a++)
						for (int b = j - 1; b <= j + 1; b++)
							if (a >= 0 && a < 8 && b >= 0 && b < 8 && table[a][b] == Akna.BOMB) n++;
					assertEquals(n, table[i][j]);
				}
		assertEquals(10, mines);
		assertEquals(table[3][4] + Akna.SELECTED, akna.view[3][4]);
		assertEquals(0, akna.tick);
		// The tick counts whole seconds from the first reveal; a 2.5 s sleep leaves half a second
		// of slack either way before 2 is read.
		Thread.sleep(2500);
		assertEquals(2, akna.tick);
	}

	@Test
	public void zeroCellFloodsToTheNumberedBorder() throws Exception {
		Phone phone = Phone.board();
		phone.lay();
		phone.reveal(0, 0);
		byte[][] table = phone.table();
		byte[][] view = phone.akna.view;
		for (int i = 0; i < 8; i++)
			for (int j = 0; j < 8; j++) {
				// With MINES, a reveal at (0,0) floods every safe cell except (5,7); the remainder
				// by SELECTED drops the cursor mark on (0,0).
				boolean covered = table[i][j] == Akna.BOMB || (i == 5 && j == 7);
				assertEquals(covered ? Akna.COVERED : table[i][j], view[i][j] % Akna.SELECTED);
			}
		// The neighbours of (3,7) include the mines at (4,6) and (4,7).
		assertEquals(2, view[3][7]);
	}

	@Test
	public void flagTogglesAndCountsMines() throws Exception {
		Phone phone = Phone.board();
		Akna akna = phone.akna;
		// GAME_A flags the cell and lowers the mine count from 10 to 9; FIRE on a flag then does
		// nothing.
		phone.key(Canvas.GAME_A);
		assertEquals(Akna.FLAG + Akna.SELECTED, akna.view[0][0]);
		assertEquals(9, akna.maradek);
		phone.key(Canvas.FIRE);
		assertEquals(Akna.FLAG + Akna.SELECTED, akna.view[0][0]);
		phone.key(Canvas.RIGHT);
		assertEquals(Akna.FLAG, akna.view[0][0]);
		phone.key(Canvas.LEFT);
		phone.key(Canvas.GAME_A);
		assertEquals(Akna.COVERED + Akna.SELECTED, akna.view[0][0]);
		assertEquals(10, akna.maradek);
	}

	@Test
	public void chordRevealsUnflaggedNeighboursWhenTheFlagsMatch() throws Exception {
		Phone phone = Phone.board();
		Akna akna = phone.akna;
		phone.lay();
		// (3,7) shows 2. With only one of its mines flagged, a second reveal must leave its
		// neighbours covered.
		phone.reveal(3, 7);
		phone.flag(4, 6);
		phone.reveal(3, 7);
		assertEquals(Akna.COVERED, akna.view[3][6]);
		phone.flag(4, 7);
		// With both flags in place, the reveal opens the unflagged neighbours: (3,6) counts 2,
		// (2,6) counts 0, and the flags stay.
		phone.reveal(3, 7);
		assertEquals(2, akna.view[3][6]);
		assertEquals(0, akna.view[2][6]);
		assertEquals(Akna.FLAG, akna.view[4][6]);
		assertEquals(Akna.FLAG, akna.view[4][7]);
	}

	@Test
	public void chordWithAMisplacedFlagLoses() throws Exception {
		Phone phone = Phone.board();
		Akna akna = phone.akna;
		phone.lay();
		phone.reveal(3, 7);
		// Two flags match the count of 2, but (3,6) is safe, so the chord opens the mine at (4,6),
		// marks the wrong flag, and ends the game.
		phone.flag(3, 6);
		phone.flag(4, 7);
		phone.reveal(3, 7);
		assertEquals(Akna.KILLER, akna.view[4][6]);
		assertEquals(Akna.ERROR, akna.view[3][6]);
		assertEquals(Languages.End, phone.current().getTitle());
	}

	@Test
	public void tapActsOnTheCellDrawnUnderIt() throws Exception {
		Phone phone = Phone.board();
		Akna akna = phone.akna;
		phone.lay();
		int[] box = board(phone.screenshot(), phone.panel().width, COVER);
		// Cell (row r, column q) starts at box[0] + q * size, box[1] + r * size, so x comes from
		// the column and y from the row; c moves the tap towards the cell's middle.
		int c = Mezo.size / 2 - 1;
		phone.tap(box[0] + 7 * Mezo.size + c, box[1] + 3 * Mezo.size + c);
		assertEquals(2, akna.view[3][7]);
		assertEquals(Akna.COVERED, akna.view[4][7]);
		// (7,5) touches the mines at (6,6) and (7,6), so it shows 2.
		phone.tap(box[0] + 5 * Mezo.size + c, box[1] + 7 * Mezo.size + c);
		assertEquals(2, akna.view[7][5]);
		phone.flag(4, 6);
		phone.flag(4, 7);
		// A tap on a revealed number with matching flags chords, just as FIRE does.
		phone.tap(box[0] + 7 * Mezo.size + c, box[1] + 3 * Mezo.size + c);
		assertEquals(2, akna.view[3][6]);
	}

	@Test
	public void newCoversTheBoardAndStopsTheOldClock() throws Exception {
		Phone phone = Phone.board();
		Akna akna = phone.akna;
		phone.reveal(2, 2);
		phone.flag(0, 0);
		// The reveal started the clock, so it reads 1 after 1.2 s.
		Thread.sleep(1200);
		assertEquals(1, akna.tick);
		phone.press("New");
		assertEquals(10, akna.maradek);
		assertEquals(0, akna.tick);
		for (int i = 0; i < 8; i++)
			for (int j = 0; j < 8; j++)
				assertEquals(i + j == 0 ? Akna.COVERED + Akna.SELECTED : Akna.COVERED, akna.view[i][j]);
		// The old clock must stop: a second later the tick is still 0, since the new game has not
		// been revealed.
		Thread.sleep(1200);
		assertEquals(0, akna.tick);
	}
}
