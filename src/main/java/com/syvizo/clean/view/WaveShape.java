package com.syvizo.clean.view;

/**
 * The shapes WaveView fills with its wave.
 */
public enum WaveShape {
    CIRCLE, SQUARE
}
