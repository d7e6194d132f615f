package com.brinetra.doctors.custom.floatView;

/**
 * Callback listener for scroll up and down events
 */
public interface ScrollDirectionListener
{
	/**
	 * called when there is a scroll up event
	 */
	void onScrollUp();
	
	/**
	 * called when there is a scroll down event
	 */
	void onScrollDown();
}
