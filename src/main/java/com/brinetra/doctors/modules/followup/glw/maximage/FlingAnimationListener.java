/*
 * FlingAnimation reports each step's offset here, then onComplete after slowing.
 */
package com.brinetra.doctors.modules.followup.glw.maximage;

public interface FlingAnimationListener {

	public void onMove(float dx, float dy);

	public void onComplete();
}
