/*
 * Callback contract with two actions, hide and open, that implementers must both supply.
 */
package com.midario;

public interface HideOrShowCallBack {
	void hide();
	void open();

}
