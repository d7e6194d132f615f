/*
 * Callbacks for zoom scale with its focus point, and for completion.
 */
package com.brinetra.doctors.modules.followup.glw.maximage;

public interface ZoomAnimationListener {

	public void onZoom(float scale, float x, float y);

	public void onComplete();
}
