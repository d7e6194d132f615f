/*
 * Animation step; FlingAnimation returns true while it should keep running.
 */
package com.brinetra.doctors.modules.followup.glw.maximage;

public interface Animation {

	public boolean update(GestureImageView imageView, long deltaTimeMili);
}
