package app.ui;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

/**
 * The animation callback that ItemAddListener registers on each loaded GIF.
 */
public final class AnimationCallback extends Animatable2Compat.AnimationCallback {
}
