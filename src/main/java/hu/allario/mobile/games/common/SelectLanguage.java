/*
 * Builds a single-choice list of four language names plus one caller-labelled OK command.
 */
package hu.allario.mobile.games.common;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.List;

public class SelectLanguage extends List {
	public SelectLanguage(String ok) {
		super("Select language!",Choice.EXCLUSIVE);
		
		// Entry order sets each language's selection index, starting at zero.
		this.append("Magyar",null);
		this.append("English",null);
		this.append("Deutsch",null);
		this.append("\u010ce\u0161tina",null);
		
		this.addCommand(new Command(ok,Command.OK, 1));
	}
}
