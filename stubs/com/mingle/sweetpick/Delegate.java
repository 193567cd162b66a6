// Stand-in for AndroidSweetSheet's Delegate: makes the content of a SweetSheet.
package com.mingle.sweetpick;

import android.view.View;

public abstract class Delegate {
    abstract View createView(SweetSheet sheet);
}
