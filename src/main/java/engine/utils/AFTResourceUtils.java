/*
 * Loads, caches and processes images for the whole engine. Loaded images are kept in a static
 * table keyed by resource path, so repeated loads share one Image. The pixel helpers read ARGB
 * with getRGB, compute new arrays and return fresh RGB images, leaving the input untouched.
 */
package engine.utils;

import engine.api.AFTRuntime;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class AFTResourceUtils {

    private static final Hashtable images = new Hashtable();

    private static void putImage(String id, Image img) {
        images.put(id, img);
    }

    /**
     * On a load failure the placeholder is returned but not cached, so the next call for the same
     * path tries loading again.
     */
    public static Image loadImage(String imageID) {
        if(!images.containsKey(imageID))
            try {
                putImage(imageID, Image.createImage(imageID));
            } catch(IOException ex) {
                return createNullImage();
            }
        return (Image)images.get(imageID);
    }

    /**
     * The cache holds the unscaled image. Every call with a different size builds a new scaled
     * copy; when the size already matches, resizeImage returns the cached image itself.
     */
    public static Image loadImage(String imageID, int width, int height) {
        return resizeImage(loadImage(imageID), width, height);
    }

    public static final Sprite loadSprite(String image) {
        return new Sprite(loadImage(image));
    }

    public static final Sprite loadSprite(String image, int w, int h) {
        return new Sprite(loadImage(image), w, h);
    }

    /**
     * Bypasses the cache, so each call creates a separate Image; returns null instead of a
     * placeholder on failure.
     */
    public static final Image directLoad(String url) {
        try {
            return Image.createImage(url);
        } catch(IOException ex) {
            return null;
        }
    }

    /**
     * Bilinear scaling: each output pixel maps to a fractional source position and blends the four
     * surrounding pixels by their distance. With w=10 and w2=5 the ratio is 1.8, so column 4 maps
     * to 7.2, using columns 7 and 8 weighted 0.8 and 0.2.
     */
    public static final Image resizeImage(Image img, int w2, int h2) {
        int w = img.getWidth(), h = img.getHeight();
        if((w == w2) && (h == h2)) return img;
        int[] pixels = new int[w * h];
        int[] temp = new int[w2 * h2];
        img.getRGB(pixels, 0, w, 0, 0, w, h);
        // Using w-1 and h-1 keeps x below w-1 and y below h-1, so the right and lower neighbours
        // read at index+1 and index+w stay inside the row and the array.
        float x_ratio = (w - 1) / (float)w2;
        float y_ratio = (h - 1) / (float)h2;
        int offset = 0;
        for(int i = 0; i < h2; i++)
            for(int j = 0; j < w2; j++) {
                int x = (int)(x_ratio * j);
                int y = (int)(y_ratio * i);
                float x_diff = (x_ratio * j) - x;
                float y_diff = (y_ratio * i) - y;
                int index = y * w + x;
                int a = pixels[index];
                int b = pixels[index + 1];
                int c = pixels[index + w];
                int d = pixels[index + w + 1];
                float alpha = ((a >> 24) & 0xFF) * (1 - x_diff) * (1 - y_diff)
                        + ((b >> 24) & 0xFF) * (x_diff) * (1 - y_diff)
                        + ((c >> 24) & 0xFF) * (y_diff) * (1 - x_diff)
                        + ((d >> 24) & 0xFF) * (x_diff * y_diff);

                float blue = (a & 0xFF) * (1 - x_diff) * (1 - y_diff)
                        + (b & 0xFF) * (x_diff) * (1 - y_diff)
                        + (c & 0xFF) * (y_diff) * (1 - x_diff)
                        + (d & 0xFF) * (x_diff * y_diff);

                float green = ((a >> 8) & 0xFF) * (1 - x_diff) * (1 - y_diff)
                        + ((b >> 8) & 0xFF) * (x_diff) * (1 - y_diff)
                        + ((c >> 8) & 0xFF) * (y_diff) * (1 - x_diff)
                        + ((d >> 8) & 0xFF) * (x_diff * y_diff);

                float red = ((a >> 16) & 0xFF) * (1 - x_diff) * (1 - y_diff)
                        + ((b >> 16) & 0xFF) * (x_diff) * (1 - y_diff)
                        + ((c >> 16) & 0xFF) * (y_diff) * (1 - x_diff)
                        + ((d >> 16) & 0xFF) * (x_diff * y_diff);

                // Each channel is truncated to int and repacked as ARGB; the results stay within
                // 0–255 because the four weights sum to 1.
                temp[offset++] = ((int)alpha << 24) | ((int)red << 16) | ((int)green << 8) | (int)blue;
            }
        return Image.createRGBImage(temp, w2, h2, true);
    }

    /**
     * Fallback image for failed loads: a 32×32 yellow square with a short text label centred in
     * red, so missing resources are visible on screen.
     */
    private static Image createNullImage() {
        Image null_image = Image.createImage(32, 32);
        Graphics g = null_image.getGraphics();
        g.setColor(0xffff00);
        g.fillRect(0, 0, 32, 32);
        AFTRuntime.font.drawString(g, "НУЛЛ", (16 - (AFTRuntime.font.stringWidth("НУЛЛ") >> 1)), (16 - (AFTRuntime.font.getHeight() >> 1)), 0xFFFF0000);
        return null_image;
    }

    /**
     * Scales alpha by transparency: with save_alpha, a=200 and 0.5 give 100 and fully transparent
     * pixels are skipped; without it, every pixel gets 255×0.5 = 127.
     */
    public static final Image setTransparency(Image img, float transparency, boolean save_alpha) {
        int w = img.getWidth(), h = img.getHeight();
        int[] tmp = new int[w * h];
        int a, r, g, b;
        img.getRGB(tmp, 0, w, 0, 0, w, h);
        for(int i = 0; i < tmp.length; i++) {
            a = (0xFF & (tmp[i] >> 24));
            if((a == 0) && save_alpha) continue;
            b = (0xFF & (tmp[i]));
            g = (0xFF & (tmp[i] >> 8));
            r = (0xFF & (tmp[i] >> 16));
            a = save_alpha ? (int)(a * transparency) : (int)(255 * transparency);
            tmp[i] = (a << 24) | (r << 16) | (g << 8) | (b);
        }
        return Image.createRGBImage(tmp, w, h, true);
    }

    /**
     * Separable blur: BoxBlur writes its output transposed, so the second pass with width and
     * height swapped blurs the columns and transposes the image back to w×h.
     */
    public static final Image smooth(Image img, int blurHor, int blurVer) {
        int w = img.getWidth();
        int h = img.getHeight();
        int[] pix = new int[w * h];
        img.getRGB(pix, 0, w, 0, 0, w, h);
        int[] pixel = new int[pix.length];
        pixel = BoxBlur(pix, pixel, w, h, blurHor);
        pix = BoxBlur(pixel, pix, h, w, blurVer);
        return Image.createRGBImage(pix, w, h, false);
    }

    /**
     * Sliding-window box blur over each row. The window sums are updated by adding the entering
     * pixel and dropping the leaving one, and edge pixels are repeated beyond the borders. Output
     * goes to column-major positions (outIndex steps by height). A radius of zero or less blurs
     * nothing, but the output is still transposed.
     */
    public static final int[] BoxBlur(int[] in, int[] out, int width, int height, int radius) {
        if(radius < 0) radius = 0;
        int widthMinus1 = width - 1;
        // The lookup table replaces division: a channel sum is at most 255×tableSize, which is
        // below 256×tableSize. With radius 2, tableSize is 5 and a sum of 1000 maps to 200.
        int tableSize = 2 * radius + 1;
        int divideLength = 256 * tableSize;
        int[] divide = new int[divideLength];
        for(int i = 0; i < divideLength; i++)
            divide[i] = i / tableSize;
        int inIndex = 0;
        for(int y = 0; y < height; y++) {
            int outIndex = y;
            int ta = 0, tr = 0, tg = 0, tb = 0;

            for(int i = -radius; i <= radius; i++) {
                int rgb = in[inIndex + clamp(i, 0, widthMinus1)];
                ta += (rgb >> 24) & 0xff;
                tr += (rgb >> 16) & 0xff;
                tg += (rgb >> 8) & 0xff;
                tb += rgb & 0xff;
            }

            for(int x = 0; x < width; x++) {
                out[outIndex] = (divide[ta] << 24) | (divide[tr] << 16) | (divide[tg] << 8) | divide[tb];
                int i1 = x + radius + 1;
                if(i1 > widthMinus1) i1 = widthMinus1;
                int i2 = x - radius;
                if(i2 < 0) i2 = 0;
                int rgb1 = in[inIndex + i1];
                int rgb2 = in[inIndex + i2];
                ta += ((rgb1 >>> 24) - (rgb2 >>> 24));
                tr += (((rgb1 & 0xff0000) - (rgb2 & 0xff0000)) >> 16);
                tg += (((rgb1 & 0xff00) - (rgb2 & 0xff00)) >> 8);
                tb += (((rgb1 & 0xff) - (rgb2 & 0xff)));
                outIndex += height;
            }
            inIndex += width;
        }
        return out;
    }

    /**
     * Limits x to the range [a, b]; used to repeat edge pixels when the first window reaches past
     * the row ends.
     */
    private static int clamp(int x, int a, int b) {
        return (x < a) ? a : ((x > b) ? b : x);
    }

}
