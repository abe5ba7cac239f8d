/*
 * Draws text from bitmap font strips, in which all glyphs of one size sit side by side in a single
 * image. The wd_ tables hold each glyph's advance width. initFont builds the matching pos_ tables
 * of running x offsets and loads the strip images, so it must run before anything is drawn.
 * drawString turns the anchor into a top-left start point, and drawString1 then places each glyph
 * with drawChar, moving right by the width each call returns. charWidth and stringWidth measure
 * with the same tables, so measured and drawn widths agree.
 */
package garvevo;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SFont {
	static final int SMALL_BLACK = 0;
	static final int SMALL_WHITE = 1;
	static final int BIG_GREEN = 2;
	static final int BIG_RED = 3;
	static final int BIG_WHITE = 4;

	/**
	 * Glyph widths in pixels for the larger sizes; charWidth and drawChar index the tables for
	 * sizes 20, 22, 24 and 25 by ch - 48, so entry 0 belongs to character code 48.
	 */
	static byte[] wd_25 = { 11, 9, 10, 10, 9, 10, 9, 10, 10, 10, 4 };
	static byte[] wd_24 = { 13, 7, 12, 11, 12, 11, 11, 12, 11, 12, 5, 4, 9,
			11, 8, 8, 13, 14, 13, 13, 14, 12, 11, 14, 14, 4, 11, 13, 11, 15,
			14, 14, 12, 14, 13, 11, 11, 12, 14, 17, 13, 11, 11 };
	static byte[] wd_22 = { 8, 4, 8, 7, 7, 7, 7, 8, 7, 7, 3, 3, 6, 6, 5, 5, 8,
			9, 8, 8, 9, 8, 7, 8, 9, 3, 6, 8, 7, 10, 9, 8, 8, 9, 8, 6, 8, 7, 8,
			11, 8, 7, 7 };
	static byte[] wd_20 = { 8, 7, 10, 8, 9, 8, 8, 9, 9, 8, 3, 4, 7, 8, 7, 6,
			11, 10, 9, 9, 8, 8, 9, 10, 9, 4, 7, 10, 7, 10, 9, 9, 8, 9, 9, 8, 8,
			9, 10, 11, 11, 10, 8 };

	/**
	 * The tables for sizes 10 to 18 are indexed by ch - 33, so entry 0 belongs to character code
	 * 33 and the entries run up to code 126.
	 */
	static byte[] wd_18 = { 5, 9, 10, 10, 17, 13, 4, 6, 6, 7, 11, 5, 7, 5, 5,
			10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 7, 7, 11, 11, 11, 11, 18,
			13, 13, 13, 13, 12, 11, 14, 13, 5, 10, 13, 11, 15, 13, 14, 12, 14,
			13, 12, 11, 13, 14, 17, 12, 13, 11, 6, 6, 6, 11, 11, 6, 10, 11, 10,
			11, 11, 7, 11, 11, 4, 6, 10, 5, 17, 11, 11, 11, 11, 7, 10, 6, 11,
			11, 15, 11, 11, 9, 7, 4, 7, 11 };

	static byte[] wd_16 = { 4, 8, 9, 9, 16, 12, 4, 5, 5, 6, 9, 4, 5, 4, 5, 9,
			9, 9, 9, 9, 9, 9, 9, 9, 9, 6, 6, 9, 9, 9, 10, 16, 11, 12, 12, 12,
			11, 10, 12, 12, 4, 9, 12, 10, 13, 12, 12, 11, 12, 12, 11, 10, 12,
			12, 15, 11, 11, 9, 5, 5, 5, 9, 10, 5, 9, 10, 9, 10, 9, 6, 10, 10,
			3, 4, 9, 4, 14, 10, 10, 10, 10, 7, 9, 5, 10, 9, 13, 9, 9, 9, 6, 4,
			6, 9 };
	static byte[] wd_14 = { 4, 7, 8, 8, 10, 10, 3, 5, 5, 5, 8, 4, 5, 4, 5, 8,
			8, 8, 8, 8, 8, 8, 8, 8, 8, 4, 4, 8, 8, 8, 9, 14, 9, 10, 10, 10, 9,
			9, 11, 10, 4, 8, 10, 8, 13, 10, 11, 9, 11, 10, 9, 8, 10, 9, 13, 9,
			10, 9, 5, 5, 5, 8, 9, 5, 8, 9, 8, 9, 9, 5, 9, 9, 4, 4, 8, 4, 12, 9,
			9, 9, 9, 7, 8, 5, 9, 9, 11, 8, 7, 7, 5, 3, 5, 8 };

	static byte[] wd_12 = { 3, 6, 8, 6, 9, 9, 3, 4, 5, 4, 7, 3, 4, 4, 4, 7, 6,
			7, 7, 7, 7, 7, 7, 7, 7, 3, 3, 7, 7, 7, 7, 12, 8, 8, 8, 8, 7, 6, 8,
			8, 3, 7, 8, 7, 10, 8, 9, 8, 9, 9, 8, 7, 8, 10, 12, 8, 9, 7, 4, 4,
			4, 7, 8, 4, 7, 7, 7, 7, 7, 5, 7, 7, 3, 4, 7, 3, 11, 7, 7, 7, 7, 5,
			7, 5, 7, 8, 10, 7, 8, 6, 6, 2, 6, 7 };

	static byte[] wd_10 = { 3, 5, 7, 6, 9, 7, 2, 3, 3, 4, 6, 3, 3, 2, 4, 6, 4,
			6, 6, 6, 6, 6, 6, 6, 6, 2, 2, 6, 6, 6, 6, 11, 8, 6, 6, 6, 6, 5, 7,
			6, 2, 5, 6, 5, 8, 6, 7, 6, 7, 6, 6, 6, 6, 8, 9, 7, 6, 5, 3, 4, 3,
			5, 7, 3, 6, 6, 6, 6, 6, 4, 6, 6, 2, 4, 5, 2, 8, 6, 6, 6, 6, 4, 6,
			4, 6, 7, 10, 6, 6, 5, 4, 3, 5, 8 };

	static byte[] wd_8;
	static byte[] wd_9;

	/**
	 * Left x offset of each glyph inside its strip, filled by initFont as running sums of the
	 * matching wd_ table.
	 */
	static short[] pos_8;
	static short[] pos_9;
	static short[] pos_10;
	static short[] pos_12;
	static short[] pos_14;
	static short[] pos_16;
	static short[] pos_18;
	static short[] pos_20;
	static short[] pos_22;
	static short[] pos_24;
	static short[] pos_25;
	static int counter1, counter2;
	/**
	 * Strip images, one array per colour. initFont loads only slot 2, and drawChar picks the array
	 * from the font number it is passed.
	 */
	static Image[] font_image_b;
	static Image[] font_image_w;
	static Image[] font_image_r;
	static Image[] font_image_g;
	static Image[] font_image_s;
	static Image[] font_image_digitel;
	static int current_font = 0;

	/**
	 * Must be called before any drawString or drawChar call, otherwise the pos_ tables and strip
	 * images are still null. For example, widths 3 and 5 give offsets 0, 3 and 8, the left edges
	 * of glyphs 0, 1 and 2.
	 */
	public static void initFont() {

		pos_10 = new short[wd_10.length];
		pos_12 = new short[wd_12.length];
		pos_14 = new short[wd_14.length];
		pos_16 = new short[wd_16.length];
		pos_18 = new short[wd_18.length];
		pos_20 = new short[wd_20.length];
		pos_22 = new short[wd_22.length];
		pos_24 = new short[wd_24.length];
		pos_25 = new short[wd_25.length];

		pos_10[0] = 0;
		pos_12[0] = 0;
		pos_14[0] = 0;
		pos_16[0] = 0;
		pos_18[0] = 0;
		pos_20[0] = 0;
		pos_22[0] = 0;
		pos_24[0] = 0;
		pos_25[0] = 0;

		try {

			// each glyph's x offset in the font strip is the sum of the preceding widths
			for (int i = 1; i < wd_10.length; i++)
				pos_10[i] = (short) (pos_10[i - 1] + wd_10[i - 1]);

			for (int i = 1; i < wd_12.length; i++)
				pos_12[i] = (short) (pos_12[i - 1] + wd_12[i - 1]);

			for (int i = 1; i < wd_14.length; i++)
				pos_14[i] = (short) (pos_14[i - 1] + wd_14[i - 1]);

			for (int i = 1; i < wd_16.length; i++)
				pos_16[i] = (short) (pos_16[i - 1] + wd_16[i - 1]);

			for (int i = 1; i < wd_18.length; i++)
				pos_18[i] = (short) (pos_18[i - 1] + wd_18[i - 1]);

			for (int i = 1; i < wd_20.length; i++)
				pos_20[i] = (short) (pos_20[i - 1] + wd_20[i - 1]);

			for (int i = 1; i < wd_22.length; i++)
				pos_22[i] = (short) (pos_22[i - 1] + wd_22[i - 1]);

			for (int i = 1; i < wd_24.length; i++)
				pos_24[i] = (short) (pos_24[i - 1] + wd_24[i - 1]);

			for (int i = 1; i < wd_25.length; i++)
				pos_25[i] = (short) (pos_25[i - 1] + wd_25[i - 1]);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Each image load has its own try block, so a missing file leaves only that colour's slot
		// 2 null while the other colours still load.
		try {
			font_image_r = new Image[6];
			font_image_r[2] = Image.createImage("/r1.png");

		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			font_image_w = new Image[6];
			font_image_w[2] = Image.createImage("/w1.png");

		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			font_image_s = new Image[6];
			font_image_s[2] = Image.createImage("/s1.png");

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns a fixed 20 whatever size is in use.
	 */
	static int getHeight() {
		return 20;
	}

	/**
	 * For codes 33 to 126, the width comes from the table for the given size, and a size with no
	 * table yields 0. A space returns SPACE_WIDTH, a tab returns TAB_WIDTH, a newline returns the
	 * size itself, and any other character returns 0.
	 */
	static int charWidth(char ch, int size) {
		if (ch > 32 && ch < 127)
			switch (size) {
			case 9:
				return wd_9[ch - 33];
			case 10:
				return wd_10[ch - 33];
			case 12:
				return wd_12[ch - 33];
			case 14:
				return wd_14[ch - 33];
			case 16:
				return wd_16[ch - 33];
			case 18:
				return wd_18[ch - 33];
			case 20:
				return wd_20[ch - 48];

			case 22:
				return wd_22[ch - 48];

			case 24:
				return wd_24[ch - 48];

			case 25:
				return wd_25[ch - 48];
			}
		else if (ch == ' ')
			return SPACE_WIDTH;
		else if (ch == '\t')
			return TAB_WIDTH;
		else if (ch == '\n')
			return size;
		return 0;

	}

	/**
	 * Sum of charWidth over every character; a null or empty string gives 0.
	 */
	public static int stringWidth(String str, int height) {
		if (str == null)
			return 0;

		int wd = 0;
		int len = str.length();
		for (int i = 0; i < len; i++) {
			wd += charWidth(str.charAt(i), height);
		}
		return wd;

	}

	 /**
	  * Advance widths that charWidth returns for a tab and for a space; drawChar falls back to
	  * them, so these characters move the pen without drawing anything.
	  */
	 static int TAB_WIDTH = 8;
	 static int SPACE_WIDTH = 4;
	 static int HCENTER = 1;
	 /**
	  * When true, size-9 drawing uses the font_image_w strip instead of font_image_b.
	  */
	 static boolean whiteFlag=false;

	public static void drawString(Graphics g, String str, int x, int y, int anchor, int FONT_HEIGHT,int font) {
		// horizontal: 1 = left, 2 = right, 3 = centre; vertical: 1 = top, 2 = bottom, 3 = centre
		int hAlign = 0;
		int vAlign = 0;

		if ((anchor & Graphics.LEFT) != 0)
			hAlign = 1;
		else if ((anchor & Graphics.RIGHT) != 0)
			hAlign = 2;
		else if ((anchor & Graphics.HCENTER) != 0)
			hAlign = 3;

		if ((anchor & Graphics.TOP) != 0)
			vAlign = 1;
		else if ((anchor & Graphics.BOTTOM) != 0)
			vAlign = 2;
		else if ((anchor & Graphics.VCENTER) != 0)
			vAlign = 3;

		// Left alignment or no horizontal flag leaves x unchanged. With HCENTER at x = 180 and a
		// measured width of 60, drawing starts at 120.
		switch (hAlign) {
		case 2:
			x -= stringWidth(str, FONT_HEIGHT);
			break;
		case 3:
			x -= stringWidth(str, FONT_HEIGHT) / 2;
			break;
		}

		// With VCENTER and FONT_HEIGHT 20, y moves up by 10; BOTTOM moves it up by the full 20.
		switch (vAlign) {
		case 2:
			y -= FONT_HEIGHT;
			break;
		case 3:
			y -= FONT_HEIGHT / 2;
			break;
		}

		drawString1(g, str, x, y, FONT_HEIGHT,font);

		return;

	}

	/**
	 * Draws from an already resolved top-left point, with no anchor handling. The string must not
	 * be null.
	 */
	public static void drawString1(Graphics g, String str, int x, int y,
			int height,int font) {

		int curx = x;
		int len = str.length();
		for (int i = 0; i < len; i++) {
			curx += drawChar(g, str.charAt(i), curx, y, height,font);
		}

		// drawChar leaves the clip narrowed to the last glyph cell, so the clip is widened to a
		// fixed 360 by 640 area to keep later drawing from being cut off.
		g.setClip(0, 0, 360, 640);

		return;
	}

	/**
	 * The clip is set to one glyph cell at (x, y), and the whole strip is drawn at x - pos so that
	 * glyph's left edge lands at x. For example, a glyph at offset 8 drawn at x = 100 puts the
	 * strip at 92, and only the 100 to 100 + width window shows. The glyph width is returned so
	 * the caller can advance.
	 */
	static int drawChar(Graphics g, char ch, int x, int y, int height,int fontno) {

		if (ch > 32 && ch < 127)

			switch (height) {
			case 9:
				g.setClip(x, y, wd_9[ch - 33], pos_9[ch - 33]);
				if(whiteFlag)
					g.drawImage(font_image_w[0], x - pos_9[ch - 33], y,
						Graphics.LEFT | Graphics.TOP);
				else
					g.drawImage(font_image_b[0], x - pos_9[ch - 33], y,
						Graphics.LEFT | Graphics.TOP);

				return wd_9[ch - 33];

			// For sizes 10 to 18, font number 3 uses the w strip, 4 the s strip, 5 the r strip and
			// 6 the g strip. Any other number draws nothing but still returns the width, so the
			// spacing is kept.
			case 10: {
				if (fontno == 3) {
					g.setClip(x, y, wd_10[ch - 33], height);
					g.drawImage(font_image_w[2], x - pos_10[ch - 33], y,
							Graphics.LEFT | Graphics.TOP);
				}
				else if (fontno == 4) {
					g.setClip(x, y, wd_10[ch - 33], height);
					g.drawImage(font_image_s[2], x - pos_10[ch - 33], y,
							Graphics.LEFT | Graphics.TOP);
				} else if (fontno == 5) {

					g.setClip(x, y, wd_10[ch - 33], height);
					g.drawImage(font_image_r[2], x - pos_10[ch - 33], y,
							Graphics.LEFT | Graphics.TOP);
				} else if (fontno == 6) {
					g.setClip(x, y, wd_10[ch - 33], height);
					g.drawImage(font_image_g[2], x - pos_10[ch - 33], y,
							Graphics.LEFT | Graphics.TOP);
				}
				return wd_10[ch - 33];

			}

			case 12:
				if (fontno == 3) {

					if (font_image_w[2] == null)
						System.out.println("font_image_w[2] null");
					g.setClip(x, y, wd_12[ch - 33], height);

					g.drawImage(font_image_w[2], x - pos_12[ch - 33], y,
							Graphics.LEFT | Graphics.TOP);
				} else if (fontno == 4) {
					g.setClip(x, y, wd_12[ch - 33], height);
					g.drawImage(font_image_s[2], x - pos_12[ch - 33], y,
							Graphics.LEFT | Graphics.TOP);
				} else if (fontno == 5) {
					g.setClip(x, y, wd_12[ch - 33], height);
					g.drawImage(font_image_r[2], x - pos_12[ch - 33], y,
							Graphics.LEFT | Graphics.TOP);
				} else if (fontno == 6) {
					g.setClip(x, y, wd_12[ch - 33], height);
					g.drawImage(font_image_g[2], x - pos_12[ch - 33], y,
							Graphics.LEFT | Graphics.TOP);
				}
				return wd_12[ch - 33];
			case 14:
				if (fontno == 3) {
					g.setClip(x, y, wd_14[ch - 33], height);

					g.drawImage(font_image_w[2], x - pos_14[ch - 33], y,
							Graphics.LEFT | Graphics.TOP);
				} else if (fontno == 4) {
					g.setClip(x, y, wd_14[ch - 33], height);
					g.drawImage(font_image_s[2], x - pos_14[ch - 33], y,
							Graphics.LEFT | Graphics.TOP);
				} else if (fontno == 5) {
					g.setClip(x, y, wd_14[ch - 33], height);
					g.drawImage(font_image_r[2], x - pos_14[ch - 33], y,
							Graphics.LEFT | Graphics.TOP);
				} else if (fontno == 6) {
					g.setClip(x, y, wd_14[ch - 33], height);
					g.drawImage(font_image_g[2], x - pos_14[ch - 33], y,
							Graphics.LEFT | Graphics.TOP);
				}
				return wd_14[ch - 33];

			case 16: {
				if (fontno == 3) {
					g.setClip(x, y, wd_16[ch - 33], height);
					g.drawImage(font_image_w[2], x - pos_16[ch - 33], y,
							Graphics.LEFT | Graphics.TOP);
				} else if (fontno == 4) {
					g.setClip(x, y, wd_16[ch - 33], height);
					g.drawImage(font_image_s[2], x - pos_16[ch - 33], y,
							Graphics.LEFT | Graphics.TOP);
				} else if (fontno == 5) {
					g.setClip(x, y, wd_16[ch - 33], height);
					g.drawImage(font_image_r[2], x - pos_16[ch - 33], y,
							Graphics.LEFT | Graphics.TOP);
				} else if (fontno == 6) {
					g.setClip(x, y, wd_16[ch - 33], height);
					g.drawImage(font_image_g[2], x - pos_16[ch - 33], y,
							Graphics.LEFT | Graphics.TOP);
				}
				return wd_16[ch - 33];

			}

			case 18:
				if (fontno == 3) {
					g.setClip(x, y, wd_18[ch - 33], height);
					g.drawImage(font_image_w[2], x - pos_18[ch - 33], y,
							Graphics.LEFT | Graphics.TOP);
				} else if (fontno == 4) {
					g.setClip(x, y, wd_18[ch - 33], height);
					g.drawImage(font_image_s[2], x - pos_18[ch - 33], y,
							Graphics.LEFT | Graphics.TOP);
				} else if (fontno == 5) {
					g.setClip(x, y, wd_18[ch - 33], height);
					g.drawImage(font_image_r[2], x - pos_18[ch - 33], y,
							Graphics.LEFT | Graphics.TOP);
				} else if (fontno == 6) {
					g.setClip(x, y, wd_18[ch - 33], height);
					g.drawImage(font_image_g[2], x - pos_18[ch - 33], y,
							Graphics.LEFT | Graphics.TOP);
				}
				return wd_18[ch - 33];
			// For sizes 20 to 25 the clip height is a fixed 14 rather than the size, and the index
			// is ch - 48.
			case 20:
				if (fontno == 1) {
					g.setClip(x, y, wd_20[ch - 48], 14);
				}
				else if (fontno == 2) {
					g.setClip(x, y, wd_20[ch - 48], 14);
					g.drawImage(font_image_g[2], x - pos_20[ch - 48], y,
							Graphics.LEFT | Graphics.TOP);
				}
				return wd_20[ch - 48];
			case 22:
				if (fontno == 1) {
					g.setClip(x, y, wd_22[ch - 48], 14);
				} else if (fontno == 2) {
					g.setClip(x, y, wd_22[ch - 48], 14);
					g.drawImage(font_image_g[2], x - pos_22[ch - 48], y,
							Graphics.LEFT | Graphics.TOP);
				}

				return wd_22[ch - 48];
			case 24:
				if (fontno == 1) {
					g.setClip(x, y, wd_24[ch - 48], 14);
				} else if (fontno == 2) {
					g.setClip(x, y, wd_24[ch - 48], 14);
					g.drawImage(font_image_g[2], x - pos_24[ch - 48], y,
							Graphics.LEFT | Graphics.TOP);
				}
				return wd_24[ch - 48];

			case 25: {
				if (fontno == 5) {
					g.setClip(x, y, wd_25[ch - 48], 14);
				}
				return wd_25[ch - 48];

			}
			}
		// Characters outside codes 33 to 126 are measured but not drawn; this also covers sizes
		// with no matching case.
		return charWidth(ch, height);

	}

}
