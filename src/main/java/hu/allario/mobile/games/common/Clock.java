/*
 * Forwards each timer run to the given Timed object's tick method.
 */
package hu.allario.mobile.games.common;

import java.util.TimerTask;

public class Clock extends TimerTask {
	private Timed parent = null;
	
	public Clock(Timed parent) {
		this.parent = parent;
	}
	
	public void run() {
		this.parent.tick();
	}
}
