/*
 * Declares the single callback a Clock invokes on every timer run.
 */
package hu.allario.mobile.games.common;

public interface Timed {
	public void tick();
}
