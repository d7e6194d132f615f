/*
 * Single-callback contract for per-frame x and y offsets, with no completion signal, unlike
 * FlingAnimationListener.
 */
package com.brinetra.doctors.modules.followup.djm.maximage;

public interface MoveAnimationListener {
	
	public void onMove(final float moveX, final float moveY);
}
