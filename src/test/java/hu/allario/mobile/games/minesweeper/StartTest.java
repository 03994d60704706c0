/*
 * Checks that a first start shows the language list and saves the choice, here entry 2 stored as
 * 3. A restart in the same emulator, which keeps the record stores, must go straight to the intro
 * in the saved language.
 */
package hu.allario.mobile.games.minesweeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import hu.allario.mobile.games.common.SelectLanguage;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

/** Jobs 1 and 2: the first start asks for the language, a later start reads it back. */
public class StartTest {
	@Test
	public void firstStartAsksLaterStartRemembers() throws Exception {
		Phone phone = Phone.start();
		assertTrue(phone.current() instanceof SelectLanguage);
		phone.choose(2);
		assertEquals(3, new Languages().readLanguage());
		Form intro = (Form) phone.current();
		assertTrue(intro.get(0) instanceof ImageItem);
		assertEquals(Languages.Intro, ((StringItem) intro.get(1)).getText());
		assertTrue(Languages.Intro.indexOf("Geschrieben") > 0);
		phone.press("OK");
		assertTrue(phone.current() instanceof GamePanel);
		phone.press("Neu");

		// Blanking Intro before the restart proves the later start rebuilds the text from the
		// saved language instead of keeping the old value.
		Languages.Intro = "";
		phone = phone.restart();
		intro = (Form) phone.current();
		assertTrue(Languages.Intro.indexOf("Geschrieben") > 0);
		assertEquals(Languages.Intro, ((StringItem) intro.get(1)).getText());
		phone.press("OK");
		phone.press("Neu");
	}
}
