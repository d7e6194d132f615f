package com.brinetra.doctors.modules.followup.glw.maximage;

/**
 * Moves the image after a fling and slows it by factor on every update.
 */
public class FlingAnimation implements Animation {

	private float velocityX;
	private float velocityY;
	/**
	 * Decay is per update, not per second: at 0.95 a speed of 1000 drops below 10 after 90
	 * updates.
	 */
	private float factor = 0.95f;
	private FlingAnimationListener listener;
	//移动阈值（velocityX velocityY）
	private float threshold = 10;

	@Override
	public boolean update(GestureImageView imageView, long delta) {
		// Velocity is per second and delta is in milliseconds, so 1000 at 16 ms moves 16. The move
		// uses the speed from before this step's decay.
		float deltaX = velocityX * (delta / 1000.0f);
		float deltaY = velocityY * (delta / 1000.0f);
		velocityX *= factor;
		velocityY *= factor;

		// Stops as soon as either axis is at or below the threshold, even if the other is still
		// fast.
		boolean active = Math.abs(velocityX) > threshold && Math.abs(velocityY) > threshold;

		if (listener != null) {
			listener.onMove(deltaX, deltaY);
			// onComplete fires once, together with the last move.
			if (!active) {
				listener.onComplete();
			}
		}

		return active;
	}

	/**
	 * @param velocityX the velocityX to set
	 */
	public void setVelocityX(float velocityX) {
		this.velocityX = velocityX;
	}

	/**
	 * @param velocityY the velocityY to set
	 */
	public void setVelocityY(float velocityY) {
		this.velocityY = velocityY;
	}

	/**
	 * @param factor the factor to set
	 */
	public void setFactor(float factor) {
		this.factor = factor;
	}

	/**
	 * @param listener the listener to set
	 */
	public void setListener(FlingAnimationListener listener) {
		this.listener = listener;
	}

}
