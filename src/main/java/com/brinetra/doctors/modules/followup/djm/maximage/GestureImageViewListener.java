/*
 * Callback contract for reporting a gesture view's position, scale factor and touch point as
 * floats.
 */
package com.brinetra.doctors.modules.followup.djm.maximage;

public interface GestureImageViewListener {
	
	public void onPosition(final float x, final float y);
	public void onScale(final float scale);
	public void onTouch(final float x, final float y);

}
