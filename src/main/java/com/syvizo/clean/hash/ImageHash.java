/*
 * Turns an image file into a 16-character hex hash, and counts differing digits between two
 * hashes. hashImageFile decodes a downsampled bitmap and scales it to 8x8. computeHash then
 * converts the pixels to gray, transforms them with DctTransform, sets one bit per coefficient by
 * comparing it with the coefficients' mean, and packs the bits four to a hex digit.
 */
package com.syvizo.clean.hash;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.lang.ref.WeakReference;

import org.apache.commons.lang.StringUtils;

public final class ImageHash {
	
	/**
	 * Maps 0–15 to '0'–'9' and 'a'–'f'; any other value yields a space.
	 */
	public static char hexDigit(int digit) {
        char c = ' ';

        switch (digit) {
            case 0:
                c = '0';
                break;
            case 1:
                c = '1';
                break;
            case 2:
                c = '2';
                break;
            case 3:
                c = '3';
                break;
            case 4:
                c = '4';
                break;
            case 5:
                c = '5';
                break;
            case 6:
                c = '6';
                break;
            case 7:
                c = '7';
                break;
            case 8:
                c = '8';
                break;
            case 9:
                c = '9';
                break;
            case 10:
                c = 'a';
                break;
            case 11:
                c = 'b';
                break;
            case 12:
                c = 'c';
                break;
            case 13:
                c = 'd';
                break;
            case 14:
                c = 'e';
                break;
            case 15:
                c = 'f';
                break;
        }

        return c;
    }
	
	/**
	 * For two hashes the count runs from 0 to 16. A null on either side returns 100, which is
	 * above any real count. For example, "a0" against "a1" gives 1.
	 */
	public static int countDifferences(String a, String b) {

        int diff = 0;
        if (a == null || b == null)
            diff = 100;
        else {
            int len = a.length() > b.length() ? a.length() : b.length();
            for (int i = 0; i < len; i++) {
                if (a.charAt(i) != b.charAt(i))
                    diff++;
            }
        }
        return diff;
    }
	
	/**
	 * The sum is kept in a float and the quotient is truncated to an int, so a mean of 3.7 becomes
	 * 3. All 64 coefficients are averaged, including [0][0], which is far larger than the others.
	 */
	private static int averageOf(final double[] values) {
        float result = 0;
        for (int i = 0; i < values.length; i++) {
            result += values[i];
        }
        return (int) (result / values.length);
    }
	
	/**
	 * The first decode reads only the bounds. The larger of the two ratios becomes the sample
	 * size, so 4000x3000 against 8x8 gives 500, which the decoder rounds down to a power of two.
	 * When the image already fits, the size stays 0, which the decoder treats as 1. The width and
	 * height only steer the sampling, because the result is always scaled to 8x8.
	 */
	private static Bitmap decodeSampledBitmap(String filepath, final int width, final int height) {
        WeakReference<Bitmap> sourceBitmap;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(filepath, options);
        float scaleX = 0F, scaleY = 0F;
        // 计算最佳的简化比例值
        int oWidth = options.outWidth;
        int oHeight = options.outHeight;
        if (oWidth > width || oHeight > height) {
            scaleX = (float) oWidth / width;
            scaleY = (float) oHeight / height;
        }

        options.inJustDecodeBounds = false;
        options.inSampleSize = (int) Math.max(scaleX, scaleY);
        sourceBitmap = new WeakReference<Bitmap>(BitmapFactory.decodeFile(filepath, options));
        Bitmap decoded = sourceBitmap.get();
        if (decoded == null) return null;
        return Bitmap.createScaledBitmap(decoded, 8, 8, true);
    }
	
	private static String computeHash(Bitmap sourceBitmap) {
        if (sourceBitmap == null) return null;
        int width = sourceBitmap.getWidth(); // source image width
        int height = sourceBitmap.getHeight(); // source image height
        int[] pixels = new int[width * height]; // 灰度数组
        // 转换为灰度数组
        for (int j = 0; j < width; j++)
            for (int k = 0; k < height; k++)
                pixels[j * height + k] = toGray(sourceBitmap.getPixel(j, k));
        // The pixels are already copied into the gray array, so the bitmap passed in is recycled
        // here. Callers must not use it after this call.
        recycleBitmap(sourceBitmap); // 释放内存
        // 一维数组转为二维数组
        int[][] pixels2d = toMatrix(pixels, width, height);
        double[][] dctDoubleArr = toDoubleMatrix(pixels2d); // 转为二维double数组
        // DCT计算
        dctDoubleArr = DctTransform.forwardDct(dctDoubleArr);
        // 压缩到一维数组
        double[] dctArr = flatten(dctDoubleArr);
        // 计算平均值
        double aver = averageOf(dctArr);
        // 生成二进制数组
        int[] bits = new int[64];
        for (int i = 0; i < bits.length; i++) {
            if (dctArr[i] >= aver)
                bits[i] = 1;
            else
                bits[i] = 0;
        }
        StringBuffer sBuffer = new StringBuffer();
        char ch;
        for (int j = 0; j < bits.length; )
        {
            // Each group of four bits becomes one digit with the first bit most significant, so
            // 1,0,1,1 gives 11, which is 'b'.
            ch = hexDigit(bits[j] * (int) Math.pow(2, 3) + bits[j + 1] * (int) Math.pow(2, 2) + bits[j + 2] * (int) Math.pow(2, 1) + bits[j + 3]);
            sBuffer.append(ch);
            j += 4;
        }
        return sBuffer.toString();
    }
	
	public static String hashImageFile(final String imageFilePath) {
        // Returns null for a blank or missing path, and also when the file cannot be decoded.
        if (StringUtils.isBlank(imageFilePath) || !new File(imageFilePath).exists()) return null;
        final Bitmap sourceBitmap = decodeSampledBitmap(imageFilePath, 8, 8);
        return computeHash(sourceBitmap);
    }
	
	private static double[] flatten(final double[][] param) {
        double[] result = new double[param.length * param[0].length];
        for (int i = 0; i < param.length; i++) {
            for (int j = 0; j < param[i].length; j++) {
                result[param.length * j + i] = param[i][j];
            }
        }
        return result;
    }
	
	private static double[][] toDoubleMatrix(int[][] matrix) {
        int d1 = matrix.length;
        int d2 = matrix[0].length;
        double[][] result = new double[d1][d2];
        for (int i = 0; i < d1; i++)
            for (int j = 0; j < d2; j++)
                result[i][j] = matrix[i][j];
        return result;
    }
	
	public static int[][] toMatrix(final int[] pixels, int sWidth, int sHeight) {
        int[][] mPixels = new int[sHeight][sWidth];
        for (int j = 0; j < sHeight; j++) {
            for (int k = 0; k < sWidth; k++) {
                mPixels[j][k] = pixels[k * sHeight + j];
            }
        }
        return mPixels;
    }
	
	private static int toGray(int pixel) {
        // Weights red, green and blue by 0.30, 0.59 and 0.11 and ignores alpha, so pure red at 255
        // gives 76.
        return (int) (0.30 * ((pixel >> 16) & 0xff) + 0.59 * ((pixel >> 8) & 0xff) + 0.11 * (pixel & 0xff));
    }
	
	private static void recycleBitmap(final Bitmap bitmap) {
		try {
	        if (bitmap != null && !bitmap.isRecycled()) {
	            bitmap.recycle();
	        }
		} catch (Exception e) {
		}
    }
	
}
