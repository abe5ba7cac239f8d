package garvevo;

import javax.microedition.lcdui.Canvas;

/**
 * Turns a handset's own key codes into the codes every handler switches on: -6 left soft, -7
 * right soft, -5 select, -1 up, -2 down, -3 left, -4 right. Keys are recognised through the
 * Canvas: the soft keys by their key name, the others by their game action. Digit keys and codes
 * already in that form pass unchanged.
 */
public class KeyCodeAdapter {

	static KeyCodeAdapter m_pInstance;
	Canvas m_pCanvas;

	KeyCodeAdapter(Canvas canvas) {
		m_pCanvas = canvas;
	}

	static KeyCodeAdapter getInstance(Canvas canvas) {
		// A new canvas replaces the cached adapter, so key names and game actions are always
		// looked up on the canvas that receives the keys.
		if (m_pInstance == null || m_pInstance.m_pCanvas != canvas) {
			m_pInstance = new KeyCodeAdapter(canvas);
		}
		return m_pInstance;
	}

	int adoptKeyCode(int keyCode) {
		// Digits (the game's keys 1 to 9) also carry game actions on most handsets, so they are
		// passed before any lookup.
		if ((keyCode >= -7 && keyCode <= -1)
				|| (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9)) {
			return keyCode;
		}
		String name = "";
		// getKeyName and getGameAction may throw for a code the handset does not know; the name
		// then stays empty and the action 0, so neither matches anything below.
		try {
			name = m_pCanvas.getKeyName(keyCode).toUpperCase();
		} catch (Exception e) {
		}
		// A name must contain "SOFT" before 1, 2, LEFT or RIGHT count, so an arrow key named
		// "LEFT" falls through to its game action.
		if (name.indexOf("SOFT") != -1) {
			if (name.indexOf('1') != -1 || name.indexOf("LEFT") != -1) {
				return -6;
			}
			if (name.indexOf('2') != -1 || name.indexOf("RIGHT") != -1) {
				return -7;
			}
		}
		int action = 0;
		try {
			action = m_pCanvas.getGameAction(keyCode);
		} catch (Exception e) {
		}
		switch (action) {
		case Canvas.UP:
			return -1;
		case Canvas.DOWN:
			return -2;
		case Canvas.LEFT:
			return -3;
		case Canvas.RIGHT:
			return -4;
		case Canvas.FIRE:
			return -5;
		}
		// A code with no soft-key name and no game action is returned unchanged.
		return keyCode;
	}
}
