/*
 * Finishes games on the MINES layout by losing and by winning. It then checks the End form, the
 * name prompt and the saved seconds, and the toplist's order, Back and Reset, all through soft-key
 * labels.
 */
package hu.allario.mobile.games.minesweeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;

import org.junit.Test;

/** Jobs 9 to 12: losing, winning and the toplist. */
public class EndTest {
	/**
	 * Reads item i of a form as a StringItem; any other kind of item throws ClassCastException.
	 */
	static String text(Form form, int i) {
		return ((StringItem) form.get(i)).getText();
	}

	@Test
	public void loseShowsTheMinesFreezesTheBoardAndEndsOnTheToplist() throws Exception {
		Phone phone = Phone.board();
		Akna akna = phone.akna;
		phone.lay();
		phone.flag(3, 6);
		// The flag at (3,6) is safe and (4,7) is a mine. The hit mine shows KILLER plus the
		// cursor, the other mine shows BOMB, and the wrong flag shows ERROR.
		phone.reveal(4, 7);
		assertEquals(Akna.KILLER + Akna.SELECTED, akna.view[4][7]);
		assertEquals(Akna.BOMB, akna.view[4][6]);
		assertEquals(Akna.ERROR, akna.view[3][6]);
		Form end = (Form) phone.current();
		assertEquals("End", end.getTitle());
		assertEquals("You lost!", text(end, 0));
		phone.press("OK");
		assertTrue(phone.current() instanceof ScoreBoard);

		phone.press("Back");
		// After the loss, a flag leaves both (0,0) and the count of 9 unchanged, FIRE shows (0,0)
		// as its zero count, and the tick stays 0.
		phone.flag(0, 0);
		assertEquals(Akna.COVERED + Akna.SELECTED, akna.view[0][0]);
		assertEquals(9, akna.maradek);
		phone.key(Canvas.FIRE);
		assertEquals(Akna.SELECTED, akna.view[0][0]);
		Thread.sleep(1200);
		assertEquals(0, akna.tick);
	}

	@Test
	public void winAsksForANameAndSavesTheSeconds() throws Exception {
		Phone phone = Phone.board();
		Akna akna = phone.akna;
		phone.lay();
		phone.reveal(0, 0);
		Thread.sleep(1200);
		phone.reveal(5, 7);
		Form end = (Form) phone.current();
		assertEquals("You won!", text(end, 0));
		// The clock stops at the win, so one second taken before the last reveal stays 1.
		Thread.sleep(1200);
		assertEquals(1, akna.tick);
		phone.press("OK");
		((TextBox) phone.current()).setString("Ann");
		phone.press("OK");
		ScoreBoard score = (ScoreBoard) phone.current();
		assertEquals(1, score.size());
		// A toplist line is the name, a space, the seconds and a newline.
		assertEquals("Ann 1\n", text(score, 0));
	}

	@Test
	public void toplistListsFastestFirstAndGoesBack() throws Exception {
		Phone phone = Phone.board();
		// The waits of 1200, 0 and 2200 ms save 1, 0 and 2 seconds. ScoreBoard's compare sorts by
		// seconds, so the list order differs from the order the games were saved.
		phone.win("Mid", 1200);
		phone.press("Back");
		phone.win("Fast", 0);
		phone.press("Back");
		phone.win("Slow", 2200);
		phone.press("Back");
		phone.press("Toplist");
		ScoreBoard score = (ScoreBoard) phone.current();
		assertEquals("Results", score.getTitle());
		assertEquals(3, score.size());
		assertEquals("Fast 0\n", text(score, 0));
		assertEquals("Mid 1\n", text(score, 1));
		assertEquals("Slow 2\n", text(score, 2));
		phone.press("Back");
		assertTrue(phone.current() instanceof GamePanel);
	}

	@Test
	public void resetAsksFirstNoKeepsYesEmpties() throws Exception {
		Phone phone = Phone.board();
		phone.win("Ann", 0);
		phone.press("Reset");
		phone.press("No");
		phone.press("Back");
		phone.press("Toplist");
		assertEquals(1, ((ScoreBoard) phone.current()).size());
		phone.press("Reset");
		assertEquals("Are you sure to delete toplist?", text((Form) phone.current(), 0));
		// Yes deletes the "score" store, so reopening the toplist creates it again empty.
		phone.press("Yes");
		assertEquals(0, ((ScoreBoard) phone.current()).size());
		phone.press("Back");
		phone.press("Toplist");
		assertEquals(0, ((ScoreBoard) phone.current()).size());
	}
}
