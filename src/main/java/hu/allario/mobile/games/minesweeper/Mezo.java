/*
 * Paints one square board cell for a given view value: a background, then a digit or symbol, then
 * a one-pixel outline that is black for the cursor and white otherwise. Each view value is tested
 * with and without Akna.SELECTED added. A cell under the cursor therefore looks the same apart
 * from the outline, and, in black and white, a cross on a covered cell. Colours are used only when
 * Akna.szinek is 8 or more; otherwise a black and white scheme is drawn.
 */
package hu.allario.mobile.games.minesweeper;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Mezo
{
    private byte type=0;
    /**
     * Digit colour for neighbour counts, indexed by the digit 0 to 8.
     */
    private int[]szin={0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00};
    public static Font font=Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL);
    /**
     * Cells are square, sized by the larger of a digit's width and the line height; GamePanel uses
     * this for both layout and hit testing.
     */
    public static int size=Math.max(font.charWidth('0'),font.getHeight());
    private boolean szines=true;

    public Mezo(byte type)
    {
        this.type=type;
        // With fewer than 8 colours, all digits are black and the monochrome scheme below is used.
        if(Akna.szinek<8)
            {
                for(int i=0;i<9;i++)
                    szin[i]=0;
                szines=false;
            }
        else
            {
                szin[0]=0x7dbecf;
                szin[1]=0x000dd3;
                szin[2]=0x0e7d3e;
                szin[3]=0xf2180d;
                szin[4]=0x312c5b;
                szin[5]=0xf5b550;
                szin[6]=0xe423e2;
                szin[7]=0x8eadd0;
                szin[8]=0x62320d;
            }
    }

    public void draw(Graphics g,int x,int y,Canvas parent)
    {
        g.setFont(font);
        if(type==Akna.COVERED||type==Akna.COVERED+Akna.SELECTED)
            {
                if(szines)
                    g.setColor(0x357789);
                else g.setColor(0x000000);
                // The fill is size-1 wide, leaving the last row and column for the outline drawn
                // at the end.
                g.fillRect(x,y,size-1,size-1);
                if(!szines&&type==Akna.COVERED+Akna.SELECTED)
                    {
                        g.setColor(0xFFFFFF);
                        g.drawLine(x,y,x+size-2,y+size-2);
                        g.drawLine(x,y+size-2,x+size-2,y);
                    }
            }
        else if((type>=Akna.ONE&&type<=Akna.EIGHT)||(type>=Akna.ONE+Akna.SELECTED&&type<=Akna.EIGHT+Akna.SELECTED))
            {
                if(szines)
                    g.setColor(0x7dbecf);
                else g.setColor(0xffffff);
                g.fillRect(x,y,size-1,size-1);
                int value=0;
                // The digit shown is the type value with SELECTED removed, and it also picks its
                // colour from szin.
                if(type>=Akna.SELECTED) value=type-Akna.SELECTED;
                else value=type;
                g.setColor(szin[value]);
                // Anchored at the bottom centre of the cell, so the text sits on its lower edge.
                g.drawString(String.valueOf(value),x+size/2,y+size,Graphics.BOTTOM|Graphics.HCENTER);
            }
        else if(type==Akna.EMPTY||type==Akna.EMPTY+Akna.SELECTED)
            {
                if(szines)
                    g.setColor(0x7dbecf);
                else g.setColor(0xffffff);
                g.fillRect(x,y,size-1,size-1);
            }
        else if(type==Akna.BOMB||type==Akna.BOMB+Akna.SELECTED)
            {
                if(szines)
                    g.setColor(0x7dbecf);
                else g.setColor(0xffffff);
                g.fillRect(x,y,size-1,size-1);
                g.setColor(0x000000);
                g.drawString("*",x+size/2,y+size,Graphics.BOTTOM|Graphics.HCENTER);
            }
        else if(type==Akna.KILLER||type==Akna.KILLER+Akna.SELECTED)
            {
                if(szines)
                    g.setColor(0xff0000);
                else g.setColor(0xffffff);
                g.fillRect(x,y,size-1,size-1);
                g.setColor(0x000000);
                g.drawString("@",x+size/2,y+size,Graphics.BOTTOM|Graphics.HCENTER);
            }
        else if(type==Akna.FLAG||type==Akna.FLAG+Akna.SELECTED)
            {
                if(szines)
                    g.setColor(0x357789);
                else g.setColor(0x000000);
                g.fillRect(x,y,size-1,size-1);
                if(szines)
                    g.setColor(0xff0000);
                else g.setColor(0xffffff);
                g.drawString("F",x+size/2,y+size,Graphics.BOTTOM|Graphics.HCENTER);
            }
        else if(type==Akna.ERROR||type==Akna.ERROR+Akna.SELECTED)
            {
                if(szines)
                    g.setColor(0x7dbecf);
                else g.setColor(0xffffff);
                g.fillRect(x,y,size-1,size-1);
                if(szines)
                    g.setColor(0xff0000);
                else g.setColor(0x000000);
                g.drawString("X",x+size/2,y+size,Graphics.BOTTOM|Graphics.HCENTER);
            }
        // The outline sits one pixel up and left and spans size pixels, framing the size-1 fill;
        // the white outline of an unselected cell is what separates neighbours.
        if(type>=Akna.SELECTED)
            {
                g.setColor(0x000000);
                if(szines||type!=Akna.COVERED+Akna.SELECTED)
                    g.drawRect(x-1,y-1,size,size);
            }
        else
            {
                g.setColor(0xffffff);
                g.drawRect(x-1,y-1,size,size);
            }
    }
}
