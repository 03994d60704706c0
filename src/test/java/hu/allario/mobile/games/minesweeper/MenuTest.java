/*
 * Opens each menu screen from the board and checks its contents and the way back. It covers About
 * and Help, the language switch that is saved and renames the soft keys, and Exit, which stops the
 * clock and ends the MIDlet.
 */
package hu.allario.mobile.games.minesweeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import hu.allario.mobile.games.common.SelectLanguage;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Jobs 14 to 17: About, Help, Language and Exit. */
public class MenuTest {
	@Test
	public void aboutAndHelpShowTheirTextsAndReturnToTheBoard() throws Exception {
		Phone phone = Phone.board();
		phone.press("About");
		Form about = (Form) phone.current();
		assertTrue(about.get(0) instanceof ImageItem);
		assertEquals(Languages.IntroLong, ((StringItem) about.get(1)).getText());
		phone.press("OK");
		assertTrue(phone.current() instanceof GamePanel);
		phone.press("Help");
		assertEquals(Languages.HelpDescription, ((StringItem) ((Form) phone.current()).get(0)).getText());
		phone.press("OK");
		assertTrue(phone.current() instanceof GamePanel);
	}

	@Test
	public void languageIsSavedSwitchesTheCommandsAndReturnsToTheBoard() throws Exception {
		Phone phone = Phone.board();
		phone.press("Language");
		assertTrue(phone.current() instanceof SelectLanguage);
		// List entry 0 is stored as language 1; entries and stored values differ by one.
		phone.choose(0);
		assertEquals(1, new Languages().readLanguage());
		assertTrue(phone.current() instanceof GamePanel);
		// Languages' static texts switch at once, so the board's commands now carry the new labels
		// that press() looks up.
		assertEquals("Aknák", Languages.Mines);
		phone.press("Eredmények");
		assertEquals("Eredmények", phone.current().getTitle());
		phone.press("Vissza");
	}

	@Test
	public void exitStopsTheClockAndEndsTheMidlet() throws Exception {
		Phone phone = Phone.board();
		phone.reveal(2, 2);
		// The reveal started the clock; after Exit the tick stays 0 and the emulator no longer
		// holds this MIDlet.
		phone.press("Exit");
		Thread.sleep(1200);
		assertEquals(0, phone.akna.tick);
		assertNotSame(phone.akna, MIDletBridge.getCurrentMIDlet());
	}
}
