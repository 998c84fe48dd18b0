/*
 * Computes the two-dimensional cosine transform of an 8x8 block for ImageHash. Each row goes
 * through an 8-point butterfly, and then each column goes through the same butterfly.
 */
package com.syvizo.clean.hash;

class DctTransform {
	// 8x8 DCT, first over the rows, then over the columns
	public static double[][] forwardDct(double[][] input) {
        final int N = 8;

        // Only the top-left 8x8 of the input is read, so the input must be at least that large.
        // Working on a copy leaves the caller's array unchanged.
        double[][] coef = new double[N][N];
        for (int j = 0; j < N; j++) {
            for (int k = 0; k < N; k++) {
                coef[j][k] = input[j][k];
            }
        }

        //1st dimension
        for (int j = 0; j <= N - 1; j++) {

            // Sums of mirrored pairs feed the even outputs and differences feed the odd outputs.
            // All eight locals are read before any write, which is what lets the results overwrite
            // the row in place.
            double s07 = coef[j][0] + coef[j][7];
            double s16 = coef[j][1] + coef[j][6];
            double s25 = coef[j][2] + coef[j][5];
            double s34 = coef[j][3] + coef[j][4];
            double s0734 = s07 + s34;
            double s1625 = s16 + s25;

            double d07 = coef[j][0] - coef[j][7];
            double d16 = coef[j][1] - coef[j][6];
            double d25 = coef[j][2] - coef[j][5];
            double d34 = coef[j][3] - coef[j][4];
            double s07sub_34 = s07 - s34;
            double s16sub_25 = s16 - s25;

            // The constants are cos(k·π/16). The 0.5 factor, with the extra 1/√2 on output 0,
            // gives the orthonormal scaling of an 8-point DCT-II.
            coef[j][0] = 0.5 * (0.707106781 * (s0734 + s1625));
            coef[j][1] = 0.5 * (0.98078528 * d07 + 0.831469612 * d16 + 0.555570233 * d25 + 0.195090322 * d34);
            coef[j][2] = 0.5 * (0.923879532 * s07sub_34 + 0.382683432 * s16sub_25);
            coef[j][3] = 0.5 * (0.831469612 * d07 - 0.195090322 * d16 - 0.98078528 * d25 - 0.555570233 * d34);
            coef[j][4] = 0.5 * ((s0734 - s1625) * 0.707106781);
            coef[j][5] = 0.5 * (0.555570233 * d07 - 0.98078528 * d16 + 0.195090322 * d25 + 0.831469612 * d34);
            coef[j][6] = (s07sub_34 * 0.382683432 - s16sub_25 * 0.923879532) * 0.5;
            coef[j][7] = 0.5 * (0.195090322 * d07 - 0.555570233 * d16 + 0.831469612 * d25 - 0.98078528 * d34);
        }//j

        //2nd dimension
        for (int j = 0; j <= N - 1; j++) {
            // Columns are independent, and each is fully read into locals before it is rewritten,
            // so the second pass can also work in place.
            double s07 =
                    coef[0][j] + coef[7][j];
            double s16 =
                    coef[1][j] + coef[6][j];
            double s25 =
                    coef[2][j] + coef[5][j];
            double s34 =
                    coef[3][j] + coef[4][j];
            double s0734 = s07 + s34;
            double s1625 = s16 + s25;

            double d07 = coef[0][j] - coef[7][j];
            double d16 = coef[1][j] - coef[6][j];
            double d25 = coef[2][j] - coef[5][j];
            double d34 = coef[3][j] - coef[4][j];
            double s07sub_34 = s07 - s34;
            double s16sub_25 = s16 - s25;

            coef[0][j] = 0.5 * (0.707106781 * (s0734 + s1625));
            coef[1][j] = 0.5 * (0.98078528 * d07 + 0.831469612 * d16 + 0.555570233 * d25 + 0.195090322 * d34);
            coef[2][j] = 0.5 * (0.923879532 * s07sub_34 + 0.382683432 * s16sub_25);
            coef[3][j] = 0.5 * (0.831469612 * d07 - 0.195090322 * d16 - 0.98078528 * d25 - 0.555570233 * d34);
            coef[4][j] = 0.5 * ((s0734 - s1625) * 0.707106781);
            coef[5][j] = 0.5 * (0.555570233 * d07 - 0.98078528 * d16 + 0.195090322 * d25 + 0.831469612 * d34);
            coef[6][j] = (s07sub_34 * 0.382683432 - s16sub_25 * 0.923879532) * 0.5;
            coef[7][j] = 0.5 * (0.195090322 * d07 - 0.555570233 * d16 + 0.831469612 * d25 - 0.98078528 * d34);

        }

        // Worked example: an all-ones block gives 0.5·0.7071·8 ≈ 2.83 in column 0 of each row
        // after the first pass. The second pass turns that into 8 at [0][0] and 0 everywhere else,
        // so the [0][0] value is 8 times the block mean.
        return coef;
    }
}
