/*
 * Reports image position, scale and touch coordinates to a listener.
 */
package com.brinetra.doctors.modules.followup.glw.maximage;

public interface GestureImageViewListener {

	public void onPosition(float x, float y);

	public void onScale(float scale);

	public void onTouch(float x, float y);
}
