package com.syvizo.clean.widget.dialog;

/**
 * Entry animations of ConfirmDialog; each value builds a fresh animation for one showing.
 */
public enum AnimationType {
    Slideleft(SlideLeftAnimation.class);

    private final Class<? extends BaseDialogAnimation> animationClass;

    AnimationType(Class<? extends BaseDialogAnimation> animationClass) {
        this.animationClass = animationClass;
    }

    public BaseDialogAnimation getAnimation() {
        try {
            // Each animation class needs an accessible no-argument constructor; otherwise showing
            // fails with this RuntimeException.
            return animationClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
