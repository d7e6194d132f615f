/*
 * Reports each zoom step with its focus point, then onComplete when the zoom ends.
 */
package com.brinetra.doctors.modules.followup.djm.maximage;

public interface ZoomAnimationListener {
	
	public void onZoom(final float zoom, final float focusX, final float focusY);
	public void onComplete();

}
