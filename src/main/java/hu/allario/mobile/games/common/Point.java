package hu.allario.mobile.games.common;

/**
 * A board cell queued for redraw: x is the first array index (row), y the second (column).
 */
public class Point {
	public int x = 0;
	public int y = 0;
	
	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
