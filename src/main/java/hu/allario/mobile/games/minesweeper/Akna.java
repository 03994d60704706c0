package hu.allario.mobile.games.minesweeper;

import hu.allario.mobile.games.common.Clock;
import hu.allario.mobile.games.common.Point;
import hu.allario.mobile.games.common.Timed;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Random;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * Mines game state and screen flow. table holds the truth per cell; view holds what is drawn, plus
 * SELECTED (100) on the one cell under the cursor.
 */
public class Akna extends MIDlet implements CommandListener, Timed {
	//mezők definiálása
	/**
	 * Zöld üres mezõ
	 */
	final public static byte EMPTY = 0;
	/**
	 * Szürke felfedett 1 szomszédos bombát jelentõ mezõ.
	 */
	final public static byte ONE = 1;
	/**
	 * Szürke felfedett 2 szomszédos bombát jelentõ mezõ.
	 */
	final public static byte TWO = 2;
	/**
	 * Szürke felfedett 3 szomszédos bombát jelentõ mezõ.
	 */
	final public static byte THREE = 3;
	/**
	 * Szürke felfedett 4 szomszédos bombát jelentõ mezõ.
	 */
	final public static byte FOUR = 4;
	/**
	 * Szürke felfedett 5 szomszédos bombát jelentõ mezõ.
	 */
	final public static byte FIVE = 5;
	/**
	 * Szürke felfedett 6 szomszédos bombát jelentõ mezõ.
	 */
	final public static byte SIX = 6;
	/**
	 * Szürke felfedett 7 szomszédos bombát jelentõ mezõ.
	 */
	final public static byte SEVEN = 7;
	/**
	 * Szürke felfedett 8 szomszédos bombát jelentõ mezõ.
	 */
	final public static byte EIGHT = 8;
	/**
	 * Szürke szimpla bomba.
	 */
	final public static byte BOMB = 9;
	/**
	 * Fedett mezõ
	 */
	final public static byte COVERED = 10;
	/**
	 * Zöld zászlóval megjelölt mezõ.
	 */
	final public static byte FLAG = 11;
	/**
	 * Szürke elrontott bombát jelentõ mezõ, ahol zászló volt bomba nélkül.
	 */
	final public static byte ERROR = 12;
	/**
	 * Szürke gyilkos bomba, ahol hibáztunk.
	 */
	final public static byte KILLER = 13;
	/**
	 * Azon elemek, amelyekre ezt megadjuk, a saját listájukban szerepelnek 100-al több indexel.
	 */
	final public static byte SELECTED = 100;
	/**
	 * A telefon által támogatott maximális színekhez igazodik a program.
	 */
	public static int szinek = 0;
	
	/**
	 * Maximálisan lehetséges oszlopok száma.
	 */
	public int x = 0;
	/**
	 * Maximálisan lehetséges sorok száma.
	 */
	public int y = 0;
	/**
	 * Cursor X koordinátája.
	 */
	public int px = 0;
	/**
	 * Cursor Y koordinátája
	 */
	public int py = 0;
	/**
	 * Hány bomba maradt, amit nem jelöltünk még meg.
	 */
	public int maradek = 0;
	/**
	 * Hány "tick" eltelt a játék indulása óta. 1tick = 1 sec.
	 */
	public int tick = 0;
	
	/**
	 * Mine count. generateTable can only use (x-1)*(y-1) cells, so it must stay below that or the
	 * placing loop never ends.
	 */
	private int darab = 10;
	private Clock clock = null;
	private Timer timer = null;
	private byte[][] table = null;
	public byte[][] view = null;
	private Hashtable flyweight = new Hashtable();
	/**
	 * Number of safe cells revealed. The game is won when this plus darab equals x*y.
	 */
	private int kesz = 0;
	/**
	 * Cleared by vege(). While false, flags are frozen and the clock cannot start again.
	 */
	private boolean megjo = true;
	private boolean nyert = false;
	/**
	 * Mines are placed lazily on the first reveal, not in coverTable().
	 */
	private boolean started = false;
	private GamePanel jatek = null;
	private ScoreBoard score = null;
	private Languages lang = new Languages();
	private TextBox nev = new TextBox(Languages.HighScoreName,null,10,TextField.ANY);
	private Form confirmation = new Form("");
	private Command exitCommand = new Command(Languages.Exit, Command.EXIT, 1);
	private Command backCommand = new Command(Languages.Back, Command.BACK, 1);
	private Command okCommand = new Command(Languages.Ok, Command.OK, 1);
	private Command ok2Command = new Command(Languages.Ok, Command.OK, 1);
	private Command ok3Command = new Command(Languages.Ok, Command.OK, 1);
	private Command ok4Command = new Command(Languages.Ok, Command.OK, 1);
	private Command newCommand = new Command(Languages.New, Command.SCREEN, 1);
	private Command showHighScoreCommand = new Command(Languages.ShowHighScore, Command.SCREEN, 1);
	private Command aboutCommand = new Command(Languages.About, Command.SCREEN, 1);
	private Command languageCommand = new Command(Languages.Language, Command.SCREEN, 1);
	private Command resetScoreCommand = new Command(Languages.ResetScore, Command.SCREEN, 1);
	private Command helpCommand = new Command(Languages.Help, Command.SCREEN, 1);
	private Command yesCommand = new Command(Languages.Yes, Command.OK, 2);
	private Command noCommand = new Command(Languages.No, Command.CANCEL, 1);
	private Image bomba = loadImage("/hu/allario/mobile/games/minesweeper/icons/bomba.png");
	
	/**
	 * Cells whose view value changed. Moves queue the old cursor cell before the new one.
	 */
	public Vector changed = new Vector();
	public int repaintType = 0;
	
	public Akna() {
		lang.selectLang.setCommandListener(this);
		confirmation.append(Languages.Confirmation);
		confirmation.addCommand(yesCommand);
		confirmation.addCommand(noCommand);
		confirmation.setCommandListener(this);
		score = new ScoreBoard();
		score.addCommand(backCommand);
		score.addCommand(resetScoreCommand);
		score.setCommandListener(this);
		nev.addCommand(okCommand);
		nev.setCommandListener(this);
		// x and y must be set before coverTable(), which sizes both arrays from them.
		x = 8;
		y = 8;
		jatek = new GamePanel(this);
		jatek.addCommand(exitCommand);
		jatek.addCommand(newCommand);
		jatek.addCommand(showHighScoreCommand);
		jatek.addCommand(aboutCommand);
		jatek.addCommand(languageCommand);
		jatek.addCommand(helpCommand);
		jatek.setCommandListener(this);
		// Set before coverTable(), which copies it into maradek.
		darab = 10;
		coverTable();
	}

	/**
	 * Subtract 1 from the remaining mines.
	 */
	public void decAkna() {
		maradek--;
	}
	
	/**
	 * Add 1 to the remaining mines.
	 */
	public void incAkna() {
		maradek++;
	}
	
	/**
	 * This is called by the timer.
	 */
	public void tick() {
		tick++;
		jatek.repaint();
	}
	
	/**
	 * Recreate the whole table.
	 */
	public void coverTable() {
		// Stop the previous game's timer so tick restarts from zero and no second Timer keeps
		// firing.
		if (clock!=null) {
			clock.cancel();
			clock=null;
		}
		if (timer!=null) {
			timer.cancel();
			timer=null;
		}
		px=0;
		py=0;
		kesz=0;
		megjo=true;
		nyert=false;
		maradek=darab;
		tick=0;
		started = false;
		table=new byte[x][y];
		view=new byte[x][y];
		
		for (int i=0; i<x; i++)
			for (int j=0; j<y; j++) {
				table[i][j]=COVERED;
				view[i][j]=COVERED;
			}
		
		//select first element
		view[px][py]+=SELECTED;
		repaintType = 2;
		jatek.repaint();
	}
	
	/**
	 * Place the mines, avoiding the row and column of the first revealed field.
	 */
	public void generateTable(int xk, int yk) {
		// Excludes the whole row xk and column yk, not just the clicked cell. On 8x8 that leaves
		// 49 cells for 10 mines.
		int k=darab;
		Random rand=new Random();
		int x0, y0;
		
		while (k>0) {
			x0=Math.abs(rand.nextInt())%x;
			y0=Math.abs(rand.nextInt())%y;

			if ((table[x0][y0]!=BOMB) && (x0!=xk) && (y0!=yk)) {
				table[x0][y0]=BOMB;
				k--;
			}
		}
		
		// Counts run only after every mine is placed, so each total is final.
		for (int i=0; i<x; i++)
			for (int j=0; j<y; j++)
				if (table[i][j]!=BOMB)
					table[i][j]=szomszed(i, j);
		started = true;
	}
	
	/**
	 * Moves along the first array index. The guard keeps px within 0..x-1.
	 */
	public void moveUP() {
		if (px>0) {
			px--;
			changed.addElement(new Point(px+1,py));
			changed.addElement(new Point(px,py));
			view[px+1][py]-=SELECTED;
			view[px][py]+=SELECTED;
		}
	}
	
	public void moveDOWN() {
		if (px<x-1) {
			px++;
			changed.addElement(new Point(px-1,py));
			changed.addElement(new Point(px,py));
			view[px-1][py]-=SELECTED;
			view[px][py]+=SELECTED;
		}
	}
	
	public void moveLEFT() {
		if (py>0) {
			py--;
			changed.addElement(new Point(px,py+1));
			changed.addElement(new Point(px,py));
			view[px][py+1]-=SELECTED;
			view[px][py]+=SELECTED;
		}
	}

	public void moveRIGHT() {
		if (py<y-1) {
			py++;
			changed.addElement(new Point(px,py-1));
			changed.addElement(new Point(px,py));
			view[px][py-1]-=SELECTED;
			view[px][py]+=SELECTED;
		}
	}
	
	/**
	 * Calculate the number of neighbor mines.
	 */
	public byte szomszed(int cx, int cy) {
		byte szakna=0;
		// balfelso
		if (cx-1>=0 && cy-1>=0)
			if (table[cx-1][cy-1]==BOMB) szakna++;
		// bal
		if (cx-1>=0)
			if (table[cx-1][cy]==BOMB) szakna++;
		// balalso
		if (cx-1>=0 && cy+1<y)
			if (table[cx-1][cy+1]==BOMB) szakna++;
		// felso
		if (cy-1>=0)
			if (table[cx][cy-1]==BOMB) szakna++;
		// also
		if (cy+1<y)
			if (table[cx][cy+1]==BOMB) szakna++;
		// jobbfelso
		if (cx+1<x && cy-1>=0)
			if (table[cx+1][cy-1]==BOMB) szakna++;
		// jobb
		if (cx+1<x)
			if (table[cx+1][cy]==BOMB) szakna++;
		// jobbalso
		if (cx+1<x && cy+1<y)
			if (table[cx+1][cy+1]==BOMB) szakna++;
		return szakna;
	}
	/**
	 * Memory optimalization: one shared Mezo object per field type.
	 */
	public Mezo getComp(byte type) {
		Mezo tmp=(Mezo)flyweight.get(new Integer(type));
		if (tmp==null) {
			tmp=new Mezo(type);
			flyweight.put(new Integer(type), tmp);
		}
		return tmp;
	}
	
	
	/**
	 * The game is over. Stop timers, show the end-form, show the hidden mines.
	 */
	public void vege() {
		if (clock!=null) clock.cancel();
		if (timer!=null) timer.cancel();
		timer=null;
		clock=null;
		
		if (!nyert) {
			Form end=new Form(Languages.End);
			end.append(Languages.Lost);
			end.addCommand(ok3Command);
			end.setCommandListener(this);
			Display.getDisplay(this).setCurrent(end);
			score.printScores();
		} else {
			Form end=new Form(Languages.End);
			end.append(Languages.Won);
			end.addCommand(ok4Command);
			end.setCommandListener(this);
			Display.getDisplay(this).setCurrent(end);
		}
		megjo=false;
		
		// The selected variants are checked separately so the cursor mark survives the reveal.
		for (int i=0; i<x; i++)
			for (int j=0; j<y; j++)
				//lefedett bomba
				if (view[i][j]==COVERED&&table[i][j]==BOMB)
					view[i][j]=table[i][j];
				//lefedett, kiválasztott bomba
				else if (view[i][j] == COVERED+SELECTED && table[i][j]==BOMB)
					view[i][j]=(byte) (table[i][j]+SELECTED);
				//jelölt de nem volt bomba
				else if (view[i][j]==FLAG&&table[i][j]!=BOMB)
					view[i][j]=ERROR;
				//lefedett, kiválasztott zászló amelyik nem volt jó
				else if (view[i][j] == FLAG+SELECTED && table[i][j]!=BOMB)
					view[i][j]=(byte) (ERROR+SELECTED);
		repaintType = 2;
	}
	
	/**
	 * Start the timers.
	 */
	public void oraIndit() {
		clock=new Clock(this);
		timer=new Timer();
		// First tick comes after 1000 ms, then one every second, so tick counts whole seconds.
		timer.scheduleAtFixedRate(clock, 1000, 1000);
	}
	
	/**
	 * A mezőt fedetlenül hagytuk meg.
	 */
	public void kesz() {
		// The clock starts on the first safe reveal, not when the board is drawn.
		if (kesz==0&&megjo) oraIndit();
		kesz++;
		// For example, 8x8 with 10 mines is won after 54 safe reveals.
		if (kesz+darab==(x*y)&&megjo) {
			nyert=true;
			vege();
		}
	}
	/**
	 * Lõ tüzet.
	 *
	 */
	public void fire() {
		// Covered cells are revealed and revealed numbers are chorded. Flagged cells are ignored.
		if (view[px][py]==COVERED||view[px][py]==COVERED+SELECTED) {
			felfed(px, py);
		} else if (view[px][py]!=FLAG&&view[px][py]!=FLAG+SELECTED) {
			duplakatt(px, py);
		}
	}
	/**
	 * Felfed egy mezõt.
	 * @param cx X koordináta.
	 * @param cy Y koordináta.
	 */
	public void felfed(int cx, int cy) {
		// Mines are placed before reading table, so the first revealed cell is always safe.
		if (!started) generateTable(cx, cy);
		
		// Only covered cells pass, which also stops the flood fill from revisiting cells.
		if (view[cx][cy]==COVERED+SELECTED||view[cx][cy]==COVERED) {
			if (view[cx][cy]==COVERED) view[cx][cy]=table[cx][cy];
			else if (view[cx][cy]==COVERED+SELECTED) view[cx][cy]=(byte) (table[cx][cy]+SELECTED);
			
			//rajz
			changed.addElement(new Point(cx, cy));
			repaintType = 1;
	
			// A mine ends the game. Its table value is BOMB, so the EMPTY check below returns.
			if (table[cx][cy]!=BOMB) kesz();
				else {
					//felfedett bomba
					if (view[cx][cy] == BOMB) view[cx][cy]=KILLER;
					//felfedett, kiválasztott bomba
					else if (view[cx][cy] == BOMB+SELECTED) view[cx][cy]=KILLER+SELECTED;
					vege();
				}
				
			// Only zero cells spread. Recursion depth can grow with the size of an empty region.
			if (table[cx][cy]!=EMPTY) return;
	
			//rekurzio
			//balfelso
			if (cx-1>=0 && cy-1>=0)
				felfed(cx-1, cy-1);
			//bal
			if (cx-1>=0)
				felfed(cx-1, cy);
			//balalso
			if (cx-1>=0 && cy+1<y)
				felfed(cx-1, cy+1);
			//felso
			if (cy-1>=0)
				felfed(cx, cy-1);
			//also
			if (cy+1<y)
				felfed(cx, cy+1);
			//jobbfelso
			if (cx+1<x && cy-1>=0)
				felfed(cx+1, cy-1);
			//jobb
			if (cx+1<x)
				felfed(cx+1, cy);
			//jobbalso
			if (cx+1<x && cy+1<y)
				felfed(cx+1, cy+1);
		}
	}
	/**
	 * Megjelöl egy mezõt.
	 */
	public void jelol() {
		megjelol(px, py);
	}
	/**
	 * Megjelöl egy megadott mezõt.
	 * @param cx X koordináta
	 * @param cy Y koordináta
	 */
	public void megjelol(int cx, int cy) {
		// Flags cannot change after the game has ended.
		if (!megjo) return;
		
		//jelölt, kiválasztott
		if (view[cx][cy]==FLAG+SELECTED) {
			view[cx][cy]=COVERED+SELECTED;
			changed.addElement(new Point(cx, cy));
			incAkna();
		//jelölt fedésre
		} else if (view[cx][cy]==FLAG) {
			view[cx][cy]=COVERED;
			changed.addElement(new Point(cx, cy));
			incAkna();
		//lefedett, zászlós
		} else if (view[cx][cy]==COVERED) {
			view[cx][cy]=FLAG;
			changed.addElement(new Point(cx, cy));
			decAkna();
		//lefedett, kiválasztott, zászlós
		} else if (view[cx][cy]==COVERED+SELECTED) {
			view[cx][cy]=FLAG+SELECTED;
			changed.addElement(new Point(cx, cy));
			decAkna();
		}
	}
	/**
	 * A szomszédos mezõkön is lenyomunk egyet, ha megfelelõ a zászlók száma ehhez a mezõhöz.
	 * @param cx X koordináta.
	 * @param cy Y koordináta.
	 */
	public void duplakatt(int cx, int cy) {
		// A tap can chord next to the cursor, so a flag counts with or without SELECTED.
		int db=0;
		//balfelso
		if (cx-1>=0 && cy-1>=0)
			if (view[cx-1][cy-1]%SELECTED==FLAG) db++;
		//bal
		if (cx-1>=0)
			if (view[cx-1][cy]%SELECTED==FLAG) db++;
		//balalso
		if (cx-1>=0 && cy+1<y)
			if (view[cx-1][cy+1]%SELECTED==FLAG) db++;
		//felso
		if (cy-1>=0)
			if (view[cx][cy-1]%SELECTED==FLAG) db++;
		//also
		if (cy+1<y)
			if (view[cx][cy+1]%SELECTED==FLAG) db++;
		//jobbfelso
		if (cx+1<x && cy-1>=0)
			if (view[cx+1][cy-1]%SELECTED==FLAG) db++;
		//jobb
		if (cx+1<x)
			if (view[cx+1][cy]%SELECTED==FLAG) db++;
		//jobbalso
		if (cx+1<x && cy+1<y)
			if (view[cx+1][cy+1]%SELECTED==FLAG) db++;
		
		// If the flag count matches the number, all unflagged neighbours are revealed. A misplaced
		// flag therefore reveals a mine and loses.
		if (db==table[cx][cy]) {
			//balfelso
			if (cx-1>=0 && cy-1>=0)
				if (view[cx-1][cy-1]!=FLAG) felfed(cx-1, cy-1);
			//bal
			if (cx-1>=0)
				if (view[cx-1][cy]!=FLAG) felfed(cx-1, cy);
			//balalso
			if (cx-1>=0 && cy+1<y)
				if (view[cx-1][cy+1]!=FLAG) felfed(cx-1, cy+1);
			//felso
			if (cy-1>=0)
				if (view[cx][cy-1]!=FLAG) felfed(cx, cy-1);
			//also
			if (cy+1<y)
				if (view[cx][cy+1]!=FLAG) felfed(cx, cy+1);
			//jobbfelso
			if (cx+1<x && cy-1>=0)
				if (view[cx+1][cy-1]!=FLAG) felfed(cx+1, cy-1);
			//jobb
			if (cx+1<x)
				if (view[cx+1][cy]!=FLAG) felfed(cx+1, cy);
			//jobbalso
			if (cx+1<x && cy+1<y)
				if (view[cx+1][cy+1]!=FLAG) felfed(cx+1, cy+1);
			changed.addElement(new Point(cx, cy));
		}
	}
	
	/**
	 * The applet startup.
	 */
	public void startApp() throws MIDletStateChangeException {
		Display display = Display.getDisplay(this);
		// Stored statically for drawing code to adapt to the display's colour depth.
		szinek = display.numColors();
		// On first run the language list comes first. continueGame() follows once a language is
		// chosen.
		if (lang.initialized) {
			continueGame();
		} else {
			display.setCurrent(lang.selectLang);
		}
	}
	
	/**
	 * Continue the game after the splash screen.
	 */
	private void continueGame() {
		Display display = Display.getDisplay(this);
		Form about=new Form("");
		about.append(bomba);
		about.append(Languages.Intro);
		about.addCommand(ok2Command);
		about.setCommandListener(this);
		display.setCurrent(about);
	}
	
	public void pauseApp() {
		
	}
	
	public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
		if (clock!=null) {
			clock.cancel();
		}
		if (timer!=null) {
			timer.cancel();
		}
		timer=null;
		clock=null;
	}
	/**
	 * handles the event of selected commands on forms or textboxes
	 */
	public void commandAction(Command command, Displayable screen) {
		if (command==exitCommand) {
			if (clock!=null) {
				clock.cancel();
				clock=null;
			}
			if (timer!=null) {
				timer.cancel();
				timer=null;
			}
			notifyDestroyed();
		} else if (command==newCommand) {
			coverTable();
		} else if (command==backCommand) {
			repaintType = 2;
			Display.getDisplay(this).setCurrent(jatek);
		} else if (command==showHighScoreCommand) {
			score.printScores();
			Display.getDisplay(this).setCurrent(score);
			repaintType = 2;
		} else if (command==okCommand) {
			// The score is the elapsed seconds of the won game.
			score.addScore(tick, nev.getString());
			score.printScores();
			Display.getDisplay(this).setCurrent(score);
		} else if (command==ok2Command) {
			Display.getDisplay(this).setCurrent(jatek);
		} else if (command==ok3Command) {
			Display.getDisplay(this).setCurrent(score);
		} else if (command==ok4Command) {
			Display.getDisplay(this).setCurrent(nev);
		} else if (command==aboutCommand) {
			Form about=new Form(Languages.About);
			about.append(bomba);
			about.append(Languages.IntroLong);
			about.addCommand(ok2Command);
			about.setCommandListener(this);
			Display.getDisplay(this).setCurrent(about);
			repaintType = 4;
		} else if (command==languageCommand) {
			Display.getDisplay(this).setCurrent(lang.selectLang);
			repaintType = 2;
		} else if (command==helpCommand) {
			Form help=new Form(Languages.Help);
			help.append(Languages.HelpDescription);
			help.addCommand(ok2Command);
			help.setCommandListener(this);
			Display.getDisplay(this).setCurrent(help);
			repaintType = 4;
		} else if (command==resetScoreCommand) {
			Display.getDisplay(this).setCurrent(confirmation);
		} else if (command==yesCommand) {
			score.resetScore();
			Display.getDisplay(this).setCurrent(score);
		} else if (command==noCommand) {
			Display.getDisplay(this).setCurrent(score);
		} else if (screen.equals(lang.selectLang)) {
			int selected = lang.selectLang.getSelectedIndex();
			if (selected==0)
				lang.saveLanguage((byte) 1);
			if (selected==1)
				lang.saveLanguage((byte) 2);
			if (selected==2)
				lang.saveLanguage((byte) 3);
			if (selected==3)
				lang.saveLanguage((byte) 4);
			// Captured before replaceLanguage(), so only the first choice leads to the intro
			// screen.
			boolean firstTime = !lang.initialized;
			lang.replaceLanguage();
			updateTexts();
			if (firstTime) {
				continueGame();
			} else {
				Display.getDisplay(this).setCurrent(jatek);
			}
			repaintType = 2;
		}
	}

	/**
	 * A Command's label cannot be changed, so each command is removed, rebuilt in the new language
	 * and re-added. commandAction compares by identity against these new fields. ok2Command to
	 * ok4Command are only rebuilt here, because their forms are created on demand.
	 */
	public void updateTexts() {
		confirmation.removeCommand(yesCommand);
		confirmation.removeCommand(noCommand);
		nev.setTitle(Languages.HighScoreName);
		nev.removeCommand(okCommand);
		score.setTitle(Languages.Toplist);
		score.removeCommand(backCommand);
		score.removeCommand(resetScoreCommand);
		jatek.removeCommand(exitCommand);
		jatek.removeCommand(newCommand);
		jatek.removeCommand(showHighScoreCommand);
		jatek.removeCommand(aboutCommand);
		jatek.removeCommand(languageCommand);
		jatek.removeCommand(helpCommand);
		exitCommand = new Command(Languages.Exit, Command.EXIT, 1);
		backCommand = new Command(Languages.Back, Command.BACK, 1);
		okCommand = new Command(Languages.Ok, Command.OK, 1);
		ok2Command = new Command(Languages.Ok, Command.OK, 1);
		ok3Command = new Command(Languages.Ok, Command.OK, 1);
		ok4Command = new Command(Languages.Ok, Command.OK, 1);
		newCommand = new Command(Languages.New, Command.SCREEN, 1);
		showHighScoreCommand = new Command(Languages.ShowHighScore, Command.SCREEN, 1);
		aboutCommand = new Command(Languages.About, Command.SCREEN, 1);
		languageCommand = new Command(Languages.Language, Command.SCREEN, 1);
		resetScoreCommand = new Command(Languages.ResetScore, Command.SCREEN, 1);
		helpCommand = new Command(Languages.Help, Command.SCREEN, 1);
		yesCommand = new Command(Languages.Yes, Command.OK, 1);
		noCommand = new Command(Languages.No, Command.CANCEL, 1);
		confirmation.addCommand(yesCommand);
		confirmation.addCommand(noCommand);
		// Replaces the text item appended to confirmation in the constructor.
		confirmation.set(0,new StringItem("",Languages.Confirmation));
		nev.addCommand(okCommand);
		score.addCommand(backCommand);
		score.addCommand(resetScoreCommand);
		jatek.addCommand(exitCommand);
		jatek.addCommand(newCommand);
		jatek.addCommand(showHighScoreCommand);
		jatek.addCommand(aboutCommand);
		jatek.addCommand(languageCommand);
		jatek.addCommand(helpCommand);
	}

	/**
	 * Returns null if the resource cannot be read. The exception is only printed.
	 */
	public static Image loadImage(String imageFile) {
    	Image image = null;
        try {
        	image = Image.createImage(imageFile);
       	} catch (IOException e) {
       		System.out.println(e);
        }
        return image;
	}
}
