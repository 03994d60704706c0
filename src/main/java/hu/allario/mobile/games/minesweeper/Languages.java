/*
 * Holds every user-facing label as a public static string, English by default. It swaps them for
 * one of four translations according to a single byte stored in the record store named "language".
 * Construction reads that byte and applies it; saveLanguage writes a new byte, and replaceLanguage
 * applies whatever is stored. Because the labels are static, a replacement changes them for all
 * code that reads them afterwards.
 */
package hu.allario.mobile.games.minesweeper;

import hu.allario.mobile.games.common.SelectLanguage;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Languages 
{
	/**
	 * Reopened and closed inside each read or write, so no store stays open between calls.
	 */
	private RecordStore recordStore=null;
	/**
	 * Built before the constructor body runs, so it receives the value Ok holds before this
	 * object's replaceLanguage is applied.
	 */
	public SelectLanguage selectLang=new SelectLanguage(Ok);
	
	/**
	 * Set true when case 1 to 4 is applied and cleared by case 0; any other stored value leaves it
	 * unchanged.
	 */
	public boolean initialized=false;
	/**
	 * These defaults stay in use until a stored language replaces them.
	 */
	public static String HighScoreName="Enter your name:";
	public static String Exit="Exit";
	public static String Back="Back";
	public static String Ok="OK";
	public static String New="New";
	public static String About="About";
	public static String End="End";
	public static String Lost="You lost!";
	public static String Won="You won!";
	public static String Intro="Minesweeper\nWritten by John Doe\ne-mail: author@mail.example";
	public static String IntroLong="Minesweeper\nWritten by John Doe\ne-mail: author@mail.example\nMore info on http://www.author.example/akna.wml";
	public static String Mines="Mines";
	public static String Time="Time";
	public static String MinesShort="M";
	public static String TimeShort="T";
	public static String Toplist="Results";
	public static String Language="Language";
	public static String ResetScore="Reset";
	public static String Help="Help";
	public static String HelpDescription="blabla";
	public static String ShowHighScore="Toplist";
	public static String Yes="Yes";
	public static String No="no";
	public static String Confirmation="Are you sure to delete toplist?";
	
	public Languages()
	{
		replaceLanguage();
	}
	
	public void replaceLanguage()
	{
		// Codes are 1 Hungarian, 2 English, 3 German and 4 Czech, and each of these cases sets all
		// 24 labels. Code 0, returned when nothing is stored or the store fails, changes no label.
		byte lang=readLanguage();
		switch(lang)
		{
			case 0:
				initialized=false;
				break;
			case 1:
				HighScoreName="Írja be a nevét:";
				Exit="Kilépés";
				Back="Vissza";
				Ok="OK";
				New="Új";
				About="Névjegy";
				End="Vége";
				Lost="Vesztett!";
				Won="Nyert!";
				Intro="Aknakereső\nÍrta John Doe\ne-mail: author@mail.example";
				IntroLong="Aknakereső\nÍrta John Doe\ne-mail: author@mail.example\nTovábbi infó a http://www.author.example/akna.wml oldalon";
				Mines="Aknák";
				Time="Idő";
				MinesShort="A";
				TimeShort="I";
				Toplist="Eredmények";
				Language="Nyelv";
				ResetScore="Törlés";
				Help="Súgó";
				HelpDescription="A játék lényege, hogy a pályát felderítsük az aknákat elkerülve. Egy felderített felületen levő szám azt mutatja, hogy hány szomszédja akna. Használható gombok: balra(4), jobbra(6), fel(2), le(8), akna bejelölése(7), felderítés(5)";
				ShowHighScore="Eredmények";
				Yes="Igen";
				No="Nem";
				Confirmation="Biztos hogy törölni akarja az eredményeket?";
				initialized=true;
				break;
			case 2:
				// This English set differs from the field defaults in HelpDescription and in No
				// being capitalised.
				HighScoreName="Enter your name:";
				Exit="Exit";
				Back="Back";
				Ok="OK";
				New="New";
				About="About";
				End="End";
				Lost="You lost!";
				Won="You won!";
				Intro="Minesweeper\nWritten by John Doe\ne-mail: author@mail.example";
				IntroLong="Minesweeper\nWritten by John Doe\ne-mail: author@mail.example\nMore info on http://www.author.example/akna.wml";
				Mines="Mines";
				Time="Time";
				MinesShort="M";
				TimeShort="T";
				Toplist="Results";
				Language="Language";
				ResetScore="Reset";
				Help="Help";
				HelpDescription="The goal is to discover the field and avoid the mines. The number in a box indicates how many mines are on the neighbouring boxes. Keys: left(4), right(6), up(2), down(8), flag a mine(7), discover a box(5)";
				ShowHighScore="Toplist";
				Yes="Yes";
				No="No";
				Confirmation="Are you sure to delete toplist?";
				initialized=true;
				break;
			case 3:
				HighScoreName="Name eintippen:";
				Exit="Beenden";
				Back="Zurück";
				Ok="OK";
				New="Neu";
				About="Infos";
				End="Ende";
				Lost="Du hast verloren!";
				Won="Du hast gewonnen!";
				Intro="Minesweeper\nGeschrieben von John Doe\ne-mail: author@mail.example";
				IntroLong="Minesweeper\nGeschrieben von John Doe\ne-mail: author@mail.example\nVeitere infos on http://www.author.example/akna.wml";
				Mines="Minen";
				Time="Zeit";
				MinesShort="M";
				TimeShort="Z";
				Toplist="Ergebnisse";
				Language="Sprache";
				ResetScore="Löschen";
				Help="Hilfe";
				HelpDescription="Unser Ziel ist das ganze Gebiet so aufzuklären, dass wir die Minen vermeiden. Die Zahl auf einem Gebiet bedeutet, wieviele Nachbarn von diesem Gebiet Minen sind. Tasten zum Benutzen: nach links(4), nach rechts(6), nach oben(2), nach unten(8), als Mine markieren(7), aufklären(5)";
				ShowHighScore="Ergebnisse";
				Yes="Ja";
				No="Nein";
				Confirmation="Bist Du sicher, dass Du die Topliste löschen willst?";
				initialized=true;
				break;
			case 4:
				HighScoreName="Vlož své jméno:";
				Exit="Konec";
				Back="Zpět";
				Ok="OK";
				New="Nová";
				About="Info autor";
				End="Konec";
				Lost="Prohrál jsi!";
				Won="Vyhrál jsi!";
				Intro="Minesweeper\nnapsal John Doe\nemail: author@mail.example";
				IntroLong="Minesweeper\nnapsal John Doe\ne-mail: author@mail.example\nVíce her a informací naleznete na http://www.author.example/akna.wml\nDo češtiny přeložil Translations.example, více informací naleznete na www.translations.example";
				Mines="Min";
				Time="Čas";
				MinesShort="M";
				TimeShort="Č";
				Toplist="Výsledky";
				Language="Jazyk";
				ResetScore="Reset";
				Help="Pomoc";
				HelpDescription="Cílem je objevit celou plochu a vyhnout se minám. Číslo v políčku ukazuje kolik min je v sousedních políčcích. Ovládání: vlevo(4), vpravo(6), nahoru(2), dolů(8), označí minu(1), odhalí políčko(5).";
				ShowHighScore="Nejvyšší skóre";
				Yes="Ano";
				No="Ne";
				Confirmation="Opravdu chceš vymazat nejvyšší skóre?";
				initialized=true;
				break;
		}
	}
	
	/**
	 * Stores the code as a one-byte record. It overwrites record 1 when the store already has
	 * records; otherwise it adds the record, which becomes record 1 in a fresh store. The store is
	 * created if needed and closed in finally even when the write fails. Record store errors are
	 * printed and otherwise ignored, so the caller cannot tell that nothing was saved.
	 */
	public void saveLanguage(byte language)
	{
		try
		{
			byte[] tmp=new byte[1];
			tmp[0]=language;
			recordStore=RecordStore.openRecordStore("language",true);
			try
			{
				if(recordStore.getNumRecords()>0) recordStore.setRecord(1,tmp,0,1);
				else recordStore.addRecord(tmp,0,tmp.length);
			}
			finally
			{
				recordStore.closeRecordStore();
			}
		}
		catch(RecordStoreException rse)
		{
			System.out.println(rse);
			rse.printStackTrace();
		}
	}
	
	/**
	 * Returns the first byte of record 1, or 0 when the store is empty or cannot be read. It does
	 * not apply the language; replaceLanguage does.
	 */
	public byte readLanguage()
	{
		byte[] tmp=null;
		try
		{
			recordStore=RecordStore.openRecordStore("language",true);
			try
			{
				if(recordStore.getNumRecords()>0)
				{
					tmp=recordStore.getRecord(1);
				}
			}
			finally
			{
				recordStore.closeRecordStore();
			}
		}
		catch(RecordStoreException rse)
		{
			System.out.println(rse);
			rse.printStackTrace();
		}
		// 0 doubles as "no choice yet", which replaceLanguage treats as keeping the current
		// labels.
		if(tmp!=null) return tmp[0];
		else return 0;
	}
}
