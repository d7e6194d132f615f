/*
 * Single callback receiving a movement offset along x and y.
 */
package com.brinetra.doctors.modules.followup.glw.maximage;

public interface MoveAnimationListener {

	public void onMove(float dx, float dy);
}
