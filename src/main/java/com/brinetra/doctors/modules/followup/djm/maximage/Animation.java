package com.brinetra.doctors.modules.followup.djm.maximage;

/**
 * A per-frame animation step. The driver keeps calling update until it returns false.
 */
public interface Animation {

	/**
	 * Animates a frame
	 * @param view The view being animated
	 * @param deltaTime The time in milliseconds since the last animated frame
	 * @return Whether the animation should process another frame. 
	 * If true, the animation will be updated again next frame. If false, the animation will finish.
	 */
	public boolean update(GestureImageView view, long deltaTime);
}
