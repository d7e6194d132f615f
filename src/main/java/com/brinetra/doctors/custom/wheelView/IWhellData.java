/*
 * Supplies the text that a wheel item shows, through getText.
 */
package com.brinetra.doctors.custom.wheelView;

public interface IWhellData {
	/** 获取滚轮显示内容 */
	String getText();
}
