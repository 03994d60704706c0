/*
 * Draws the minesweeper board and a status line on a MIDP canvas, and turns key and touch input
 * into calls on the Akna object it holds. The board is rendered into an off-screen image. It is
 * drawn either whole or only at the cells listed in parent.changed, then copied to the screen. The
 * copy is centred when it fits, or scrolled to follow the cursor with scroll bars when it does
 * not. Input handlers set parent.repaintType before calling repaint(). paint() uses that value to
 * choose how much to redraw, then clears it to 0 unless it is 4.
 */
package hu.allario.mobile.games.minesweeper;

import hu.allario.mobile.games.common.Point;

import java.util.Enumeration;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GamePanel extends Canvas
{
	Akna parent=null;
	public int width=0,height=0;
	/**
	 * Off-screen copy of the whole board, kept between paints so a partial repaint only has to
	 * redraw the changed cells.
	 */
	private Image table=null;
	/**
	 * Pixels kept free at the right and bottom edges for the 3-pixel scroll bars.
	 */
	private int scrollheight=4;
	Font font=Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL);
	
	public GamePanel(Akna parent) 
	{
		this.parent=parent;
		//init
		width=getWidth();
		// The canvas size is read once here and reused by every paint and every hit test.
		height=getHeight();
		// Width follows parent.y (columns) and height follows parent.x (rows). Cells start 2
		// pixels in, and the extra 3 pixels hold the outer frame and the one-pixel outlines Mezo
		// draws up and left of each cell. Example: 10 columns of size 12 give a 123-pixel-wide
		// image.
		table=Image.createImage(parent.y*Mezo.size+3,parent.x*Mezo.size+3);
	}

	void paintTable()
	{
		// Rebuilds the whole image: a white background, a black frame, then every cell, with row i
		// going down and column j going right.
		Graphics g=table.getGraphics();
		g.setColor(0xffffff);
		g.fillRect(0,0,table.getWidth(),table.getHeight());
		g.setColor(0x000000);
		g.drawRect(0,0,table.getWidth()-1,table.getHeight()-1);
		int x=2,y=2,sx=-1,sy=-1;
		for(int i=0;i<parent.x;i++)
		{
			for(int j=0;j<parent.y;j++)
			{
				// View values of SELECTED or more mark the cursor cell. It is drawn after all the
				// others so that the white outlines of its neighbours cannot paint over its black
				// one.
				if(parent.view[i][j]>=Akna.SELECTED) {sx=i;sy=j;}
				else parent.getComp(parent.view[i][j]).draw(g,x,y,this);
				x+=Mezo.size;
			}
			y+=Mezo.size; x=2;
		}
		if(sx>-1&&sy>-1)
		{
			x=2;y=2;
			parent.getComp(parent.view[sx][sy]).draw(g,y+sy*Mezo.size,x+sx*Mezo.size,this);
		}
	}
	
	void paintTableChanged()
	{
		Graphics g=table.getGraphics();
		// Redraws only the cells queued in parent.changed, at the same positions paintTable uses.
		// It then empties the queue so the next partial repaint does not draw them again.
		int x=2,y=2,sx=-1,sy=-1;
		for (Enumeration points = parent.changed.elements (); points.hasMoreElements ();)
		{
			Point p = (Point)points.nextElement();
			if(parent.view[p.x][p.y]>=Akna.SELECTED) {sx=p.x;sy=p.y;}
			else parent.getComp(parent.view[p.x][p.y]).draw(g,y+p.y*Mezo.size,x+p.x*Mezo.size,this);
		}
		if(sx>-1&&sy>-1)
		{
			// The cursor cell is drawn last, for the reason given in paintTable.
			parent.getComp(parent.view[sx][sy]).draw(g,y+sy*Mezo.size,x+sx*Mezo.size,this);
		}
		parent.changed.removeAllElements();
	}

	public void paint(Graphics g) 
	{
		g.setColor(0xffffff);
		//repaintType 0 redraws only the info line
		if(parent.repaintType!=0) g.fillRect(0,0,width,height);
		else g.fillRect(0,0,width,font.getHeight());

		paintInfos(g);
		// repaintType 2 and 4 rebuild the whole image, 1 and 3 redraw only the changed cells, and
		// any non-zero value also clears the full canvas first.
		if(parent.repaintType==2||parent.repaintType==4) paintTable();
		else if(parent.repaintType==1||parent.repaintType==3) paintTableChanged();
		//draw Table centered if it is smaller than the canvas
		if(parent.repaintType!=0) 
		{
			// Both dimensions fit inside the area left after the info line and the scroll bar
			// margin, so the image is centred and no bars are drawn.
			if(table.getWidth()<=(width-scrollheight)&&table.getHeight()<=(height-scrollheight-font.getHeight()))
			{
				g.setClip(0,font.getHeight(),width,height-font.getHeight());
				g.drawImage(table,width/2,font.getHeight()+(height-font.getHeight())/2,Graphics.VCENTER|Graphics.HCENTER);
			}
			else 
			{
				//equals table coord with cursor coord if it is possible
				//else handle the borders
				if(table.getWidth()>(width-scrollheight)&&table.getHeight()>(height-scrollheight-font.getHeight()))
				{
					// This offset puts cursor column parent.py at the middle of the view. It is
					// then clamped so no gap shows: newx stays at most 0, and the right edge
					// reaches at least width-scrollheight. Example: width 176, image 250, size 12
					// and py 18 give 86-216=-130, whose right edge 120 falls short of 172, so newx
					// becomes -78.
					int newx=((width-scrollheight)/2)-parent.py*Mezo.size;
					int newy=((height-scrollheight-font.getHeight())/2)-parent.px*Mezo.size;
					if(newx>0) newx=0;
					// The same clamping vertically, keeping the top no lower than the info line
					// and the bottom at height-scrollheight.
					if(newy>font.getHeight()) newy=font.getHeight();
					if(newx+table.getWidth()<(width-scrollheight)) newx=width-table.getWidth()-scrollheight;
					if(newy+table.getHeight()<(height-scrollheight)) newy=height-table.getHeight()-scrollheight;
					g.setClip(0,font.getHeight(),width-scrollheight,height-font.getHeight()-scrollheight);
					g.drawImage(table,newx,newy,Graphics.LEFT|Graphics.TOP);
					paintScrollVbar(g,newy);
					paintScrollHbar(g,newx);
				}
				else if(table.getWidth()>(width-scrollheight))
				{
					// Only too wide: the image scrolls horizontally and stays top-aligned under
					// the info line.
					int newx=((width-scrollheight)/2)-parent.py*Mezo.size;
					if(newx>0) newx=0;
					if(newx+table.getWidth()<(width-scrollheight)) newx=width-table.getWidth()-scrollheight;
					g.setClip(0,font.getHeight(),width,height-font.getHeight()-scrollheight);
					g.drawImage(table,newx,font.getHeight(),Graphics.LEFT|Graphics.TOP);
					paintScrollHbar(g,newx);
				}
				else if(table.getHeight()>(height-scrollheight-font.getHeight()))
				{
					// Only too tall: the image scrolls vertically and stays centred horizontally.
					int newy=((height-scrollheight-font.getHeight())/2)-parent.px*Mezo.size;
					if(newy>font.getHeight()) newy=font.getHeight();
					if(newy+table.getHeight()<(height-scrollheight)) newy=height-table.getHeight()-scrollheight;
					g.setClip(0,font.getHeight(),width-scrollheight,height-font.getHeight());
					g.drawImage(table,width/2,newy,Graphics.HCENTER|Graphics.TOP);
					paintScrollVbar(g,newy);
				}
				
			}
		}
		// Value 4 survives, so every later paint rebuilds the whole board until another value is
		// set.
		if(parent.repaintType!=4) parent.repaintType=0;
	}

	private void paintScrollVbar(Graphics g,int ny)
	{
		int clipheight=height-font.getHeight()-scrollheight;
		// The thumb length is the visible share of the board: clipheight squared over the image
		// height. Its offset scales how far the image has scrolled, font height minus ny, onto the
		// free track. Example: height 200, font 16 and image 300 give clipheight 180 and a
		// 108-pixel thumb; at the bottom limit ny=-104, so sy=16+120*75/120=91 and the thumb ends
		// at 199.
		int scrollbarh=(clipheight*clipheight)/table.getHeight();
		int sy=font.getHeight()+(((Math.abs(font.getHeight()-ny)*(height-1-font.getHeight()-scrollbarh)))/(table.getHeight()-clipheight));
		g.setClip(0,font.getHeight(),width,height-font.getHeight());
		g.drawLine(width-2,font.getHeight(),width-2,height-1);
		g.fillRect(width-3,sy,3,scrollbarh);
	}
	
	private void paintScrollHbar(Graphics g,int nx)
	{
		int clipwidth=width-scrollheight;
		// Same scheme horizontally: width 176 and a 250-wide image give a 118-pixel thumb, and at
		// the left limit nx=-78 it starts at 78*57/78=57 and ends at pixel 175.
		int scrollbarw=(clipwidth*clipwidth)/table.getWidth();
		int sx=(Math.abs(nx)*(width-1-scrollbarw))/(table.getWidth()-clipwidth);
		g.setClip(0,font.getHeight(),width,height-font.getHeight());
		g.drawLine(0,height-2,width-1,height-2);
		g.fillRect(sx,height-3,scrollbarw,3);
	}
	
	private void paintInfos(Graphics g)
	{
		g.setFont(font);
		g.setColor(0x000000);
		String tmp=Languages.Mines+" = "+String.valueOf(parent.maradek)+" "+Languages.Time+" = "+parent.tick;
		// Falls back to the one-letter labels when the long line is wider than the screen.
		if(font.stringWidth(tmp)>width)
		{
			tmp=Languages.MinesShort+"="+String.valueOf(parent.maradek)+" "+Languages.TimeShort+"="+parent.tick;
		}
		g.drawString(tmp,width/2,1,Graphics.TOP|Graphics.HCENTER);
	}

	public void keyRepeated(int keyCode) 
	{
		// A held key repeats the same action as a fresh press.
		keyPressed(keyCode);
	}

	public void keyPressed(int keyCode) 
	{
  		int action = getGameAction(keyCode);
		switch (action)
		{
			// Cursor moves only need the changed cells redrawn.
			case LEFT: parent.moveLEFT();parent.repaintType=1;repaint(); break;
			case RIGHT: parent.moveRIGHT();parent.repaintType=1;repaint(); break;
			case UP: parent.moveUP();parent.repaintType=1;repaint(); break;
			case DOWN: parent.moveDOWN();parent.repaintType=1;repaint(); break;
			// Marking is set up as a partial repaint (3) before jelol runs.
			case GAME_A: parent.repaintType=3;parent.jelol();repaint(); break;
			case FIRE: 
				parent.fire();
				// A value of 2 left by fire() is kept for a full redraw; anything else becomes 1,
				// a partial repaint.
				if(parent.repaintType!=2) parent.repaintType=1;
				repaint(); 
				break;
		}
	}
	
	public void pointerReleased(int x,int y){}
	
	public void pointerDragged(int x,int y){}
	
	public void pointerPressed(int xk,int yk)
	{
		int a=-1,b=-1;
		// The hit test follows paint(): the board image centred below the info line, its cells 2
		// pixels in. The strict comparisons make taps exactly on a cell edge miss.
		int x=width/2-table.getWidth()/2+2;
		int y=font.getHeight()+(height-font.getHeight())/2-table.getHeight()/2+2;
		for(int i=0;i<parent.x;i++)
		{
			for(int j=0;j<parent.y;j++)
			{
				// Cell (i,j) spans Mezo.size pixels from x,y; row i advances y and column j
				// advances x.
				if(xk>x&&xk<x+Mezo.size&&yk>y&&yk<y+Mezo.size){a=i;b=j;}
				x+=Mezo.size;
			}
			y+=Mezo.size;x=width/2-table.getWidth()/2+2;
		}
		if(a>-1&&b>-1)
		{
			// COVERED cells, with or without SELECTED, go to felfed. Any cell other than COVERED and FLAG
			// goes to duplakatt.
			if(parent.view[a][b]==Akna.COVERED||parent.view[a][b]==Akna.COVERED+Akna.SELECTED) parent.felfed(a,b);
			else if(parent.view[a][b]!=Akna.COVERED&&parent.view[a][b]!=Akna.FLAG) parent.duplakatt(a,b);
		}
	}

	public void showNotify() 
	{
		// Coming back to the screen makes the next paint rebuild the whole board image.
		parent.repaintType=2;
	}
	
	public void hideNotify() {}	
}
