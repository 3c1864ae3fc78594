/*
 * Stand-in for the Unity engine's player view (the renderer is not rebuilt): an empty frame.
 */
package com.unity3d.player;

import android.content.Context;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) {
        super(context);
    }
}
