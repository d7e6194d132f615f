/*
 * Moves a view by a decaying velocity. Each update turns the elapsed milliseconds into seconds and
 * reports that frame's move to the listener. It then shrinks both velocities by factor and tells
 * the caller whether to keep running.
 */
package com.brinetra.doctors.modules.followup.djm.maximage;

public class FlingAnimation implements Animation {
	
	private float factor = 0.95f;
	private float threshold = 10;
	
	private float velocityX;
	private float velocityY;
	
	private FlingAnimationListener listener;
	
	@Override
	public boolean update(final GestureImageView view,final long deltaTime) {
		final float delta = deltaTime / 1000f;
		final float moveX = velocityX * delta;
		final float moveY = velocityY * delta;
		// Decay is applied per call, not per second, so the fling lasts a fixed number of updates
		// whatever deltaTime is; the move above uses the velocity from before this decay.
		velocityX *= factor;
		velocityY *= factor;
		// Continues only while both axes stay above threshold in magnitude: starting at 100 on
		// each axis with factor 0.95, the 45th update drops them to about 9.9 and ends, while a 0
		// velocity on either axis ends after the first update.
		final boolean isComplete = Math.abs(velocityX) > threshold && Math.abs(velocityY) > threshold;
		if(listener != null) {
			listener.onMove(moveX, moveY);
			if(!isComplete) {
				listener.onComplete();
			}
		}
		return isComplete;
	}
	
	public void setVelocityX(final float velocityX) {
		this.velocityX = velocityX;
	}
	
	public void setVelocityY(final float velocityY) {
		this.velocityY = velocityY;
	}
	
	public void setFactor(final float factor) {
		this.factor = factor;
	}
	
	public void setListener(final FlingAnimationListener listener) {
		this.listener = listener;
	}
}
