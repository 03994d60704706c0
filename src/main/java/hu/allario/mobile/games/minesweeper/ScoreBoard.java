package hu.allario.mobile.games.minesweeper;

import javax.microedition.lcdui.Form;
import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The toplist. Each result is one record in the "score" record store: the seconds in 4 bytes,
 * then the name.
 */
public class ScoreBoard extends Form implements RecordComparator
{
	private RecordStore recordStore=null;
	
	public ScoreBoard()
	{
		super(Languages.Toplist);
	}
	
	/**
	 * Lists the saved results, fastest first, a line each.
	 */
	public void printScores()
	{
		deleteAll();
		try
		{
			recordStore=RecordStore.openRecordStore("score",true);
			try
			{
				RecordEnumeration scores=recordStore.enumerateRecords(null,this,false);
				while(scores.hasNextElement())
				{
					byte[] tmp=scores.nextRecord();
					append(new String(tmp,4,tmp.length-4)+" "+ido(tmp)+"\n");
				}
				scores.destroy();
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
	
	public void addScore(int tick,String nev)
	{
		byte[] name=nev.getBytes();
		byte[] tmp=new byte[name.length+4];
		for(int i=0;i<4;i++)
			tmp[i]=(byte)(tick>>(24-8*i));
		System.arraycopy(name,0,tmp,4,name.length);
		try
		{
			recordStore=RecordStore.openRecordStore("score",true);
			try
			{
				recordStore.addRecord(tmp,0,tmp.length);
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
	 * Empties the list on screen and in the record store.
	 */
	public void resetScore()
	{
		deleteAll();
		try
		{
			RecordStore.deleteRecordStore("score");
		}
		catch(RecordStoreException rse)
		{
			System.out.println(rse);
			rse.printStackTrace();
		}
	}
	
	/**
	 * Orders two records by their seconds.
	 */
	public int compare(byte[] rec1,byte[] rec2)
	{
		if(ido(rec1)<ido(rec2)) return RecordComparator.PRECEDES;
		if(ido(rec1)>ido(rec2)) return RecordComparator.FOLLOWS;
		return RecordComparator.EQUIVALENT;
	}
	
	private static int ido(byte[] rec)
	{
		return ((rec[0]&0xff)<<24)|((rec[1]&0xff)<<16)|((rec[2]&0xff)<<8)|(rec[3]&0xff);
	}
}
