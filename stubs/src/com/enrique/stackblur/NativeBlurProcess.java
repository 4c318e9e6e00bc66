// Stand-in for StackBlur's NativeBlurProcess (native code, not served): a box blur in plain Java, across then down.
package com.enrique.stackblur;

import android.graphics.Bitmap;

public class NativeBlurProcess {

    /**
     * Each output pixel here is the plain mean of the 2*radius+1 pixels on its line, all weighted
     * alike, unlike StackBlur, whose stack blur weighs each neighbour less the farther it lies
     * from the centre.
     */
    public Bitmap blur(Bitmap original, int radius) {
        int w = original.getWidth(), h = original.getHeight();
        int[] pixels = new int[w * h];
        original.getPixels(pixels, 0, w, 0, 0, w, h);
        pass(pixels, w, h, 1, w, radius);
        pass(pixels, h, w, w, 1, radius);
        Bitmap blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, w, 0, 0, w, h);
        return blurred;
    }

    // Each of the lines (n pixels, step apart) takes the mean of the 2*radius+1 pixels around each one.
    private static void pass(int[] pixels, int n, int lines, int step, int lineStep, int radius) {
        int[] line = new int[n];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < n; i++) {
                line[i] = pixels[l * lineStep + i * step];
            }
            for (int i = 0; i < n; i++) {
                int from = Math.max(0, i - radius), to = Math.min(n - 1, i + radius);
                int[] sum = new int[4];
                for (int k = from; k <= to; k++) {
                    for (int c = 0; c < 4; c++) {
                        sum[c] += (line[k] >>> (c * 8)) & 0xFF;
                    }
                }
                int mean = 0;
                for (int c = 0; c < 4; c++) {
                    mean |= (sum[c] / (to - from + 1)) << (c * 8);
                }
                pixels[l * lineStep + i * step] = mean;
            }
        }
    }
}
