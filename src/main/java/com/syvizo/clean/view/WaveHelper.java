/*
 * Builds both animators once and plays them together. The shift ratio runs linearly from 0 to 1
 * each second and starts over, while the amplitude ratio moves between 0.05 and 0.1, three seconds
 * each way.
 */
package com.syvizo.clean.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * Runs a WaveView's animation through its setters: the wave moves sideways without end while its
 * height swells and falls.
 */
public class WaveHelper {
    private final WaveView waveView;
    private final AnimatorSet animatorSet = new AnimatorSet();

    public WaveHelper(WaveView waveView) {
        this.waveView = waveView;
        // ObjectAnimator finds each setter by its property name, so WaveView needs
        // setWaveShiftRatio and setAmplitudeRatio taking a float.
        ObjectAnimator shift = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, 1f);
        shift.setRepeatCount(ValueAnimator.INFINITE);
        shift.setDuration(1000);
        shift.setInterpolator(new LinearInterpolator());
        ObjectAnimator amplitude = ObjectAnimator.ofFloat(waveView, "amplitudeRatio", 0.05f, 0.1f);
        amplitude.setRepeatCount(ValueAnimator.INFINITE);
        amplitude.setRepeatMode(ValueAnimator.REVERSE);
        amplitude.setDuration(3000);
        animatorSet.playTogether(shift, amplitude);
    }

    public void start() {
        // Turns the wave on before the animators first set their values.
        waveView.setShowWave(true);
        animatorSet.start();
    }

    public void cancel() {
        // Stops both animators where they are; the show-wave flag stays as start set it.
        animatorSet.cancel();
    }
}
