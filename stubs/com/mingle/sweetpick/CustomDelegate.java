// Stand-in for AndroidSweetSheet's CustomDelegate: a SweetSheet showing the view it is given. Dragging and the
// animation are not played here.
package com.mingle.sweetpick;

import android.view.View;

public class CustomDelegate extends Delegate {
    public enum AnimationType {
        DuangLayoutAnimation
    }

    private View customView;

    public CustomDelegate(boolean isDragEnable, AnimationType animationType) {
    }

    public void setCustomView(View customView) {
        this.customView = customView;
    }

    @Override
    View createView(SweetSheet sheet) {
        return customView;
    }
}
