/*
 * Static drawing and text helpers for the MIDP Graphics API. They cover lazy image loading,
 * drawing a sheet region with anchor maths done by hand, a lazily built translucent shade tile,
 * line breaking by marker and by width, and an inclusive random integer. The shade tile and the
 * Random are static state shared by every caller.
 */
package unnamed;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class DrawUtil {
    private static Random random = new Random();
    public static boolean initialized = true;


    // 加载图片，如果图片已加载则直接返回
    public static Image getOrLoadImage(Image image, String path) throws IOException {
        // Returns the given image unchanged when present, so a cached field can be passed in and
        // reassigned. Only null triggers a load, and load errors propagate as IOException.
        if (image != null) {
            return image;
        } else {
            return Image.createImage(path);
        }
    }

    // 画图
    public static void drawAnchoredRegion(Graphics g, Image img, 
                                        int x_src, int y_src, 
                                        int width, int height, 
                                        int transform, 
                                        int x_dest, int y_dest, 
                                        int anchor) {
        int drawWidth = width;
        int drawHeight = height;
        int drawX = x_dest;
        int drawY = y_dest;

        // A 90 or 270 degree turn swaps the on-screen footprint, so anchoring uses height as the
        // width and width as the height.
        if (transform == Sprite.TRANS_MIRROR_ROT90 || transform == Sprite.TRANS_MIRROR_ROT270 || 
            transform == Sprite.TRANS_ROT90 || transform == Sprite.TRANS_ROT270) {
            drawWidth = height;
            drawHeight = width;
        }

        // The anchor is resolved here instead of by Graphics. A 57x56 region anchored
        // BOTTOM|HCENTER at (120, 200) gets top-left (92, 144) and is then drawn TOP|LEFT.
        if ((anchor & Graphics.RIGHT) != 0) drawX -= drawWidth;
        if ((anchor & Graphics.HCENTER) != 0) drawX -= drawWidth >> 1;
        if ((anchor & Graphics.VCENTER) != 0) drawY -= drawHeight >> 1;
        if ((anchor & Graphics.BOTTOM) != 0) drawY -= drawHeight;
        
        g.drawRegion(img, 
                    x_src, y_src, 
                    width, height, 
                    transform, 
                    drawX, drawY, 
                    Graphics.TOP | Graphics.LEFT);
    }

     // 画半透明黑色遮罩
    private static Image shadeTile;
    public static void drawShadeBackground(Graphics g) {
        int i;
        // Built once, on the first call. Every pixel is black with alpha 0x88 in ARGB, and passing
        // true keeps that alpha when the image is created.
        if (shadeTile == null) {
            int[] c = new int[24*24];
            for (i = 0; i < c.length; i++) {
                c[i] = 0x88000000;
            }
            shadeTile = Image.createRGBImage(c, 24, 24, true);
        }
        
        // 以24x24的图块平铺11列14行
        for (i = 0; i < 154; i++) {
            // 154 tiles make 11 columns by 14 rows, covering 264x336 pixels from the top-left
            // corner.
            g.drawImage(shadeTile, (i % 11) * 24, (i / 11) * 24, Graphics.TOP | Graphics.LEFT);
        }
    }

    // 分解字符串
    public static String[] wrapText(String str, Font font, char[] removeMarks, int w) {
        // Null input returns null.
        if (str == null) return null;
        Vector lines = new Vector();
        int start = 0;
        int i = 0;
        int length = removeMarks.length;

        while (i <= str.length()) {
            // A line ends where removeMarks starts at i - 1. The marker is dropped and scanning
            // resumes after it. Example: "ab|cd" with mark "|" and no font gives "ab" and "cd". A
            // marker only matches when at least one character follows it.
            if (matchesAt(str, i - 1, removeMarks) && start <= (i - 1)) {
                lines.addElement(str.substring(start, i - 1));
                start = (i + length) - 1;
                i += length;
            } else if (font != null && font.stringWidth(str.substring(start, i)) >= w) {
                i--;
                lines.addElement(str.substring(start, i));
                start = i;
            } else {
                // At the end of the string the remainder becomes the last line.
                if (i == str.length()) {
                    lines.addElement(str.substring(start, i));
                }
                i++;
            }
        }

        if (lines.size() > 0) {
            String[] result = new String[lines.size()];
            for (i = 0; i < result.length; i++) {
                result[i] = (String) lines.elementAt(i);
            }
            return result;
        }
        return null;
    }

    private static boolean matchesAt(String str, int pos, char[] removeMarks) {
        // The bound pos < length - removeMarks.length keeps every charAt inside the string.
        if (str != null && removeMarks != null && pos >= 0 && pos < str.length() - removeMarks.length) {
            for (int i = 0; i < removeMarks.length; i++) {
                if (str.charAt(pos + i) != removeMarks[i]) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public static int randomInRange(int min, int max) {
        if (min == max) return min;
        // Both ends are included. For min 3 and max 5, the value mod 3 plus 3 falls in 3..5.
        return Math.abs(random.nextInt()) % (max - min + 1) + min;
    }
}
