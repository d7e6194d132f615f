/*
 * Receives FlingAnimation's per-frame offsets, then onComplete on the update that ends the fling.
 */
package com.brinetra.doctors.modules.followup.djm.maximage;

public interface FlingAnimationListener {
	
	public void onMove(final float moveX, final float moveY);
	public void onComplete();

}
