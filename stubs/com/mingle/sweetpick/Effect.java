// Stand-in for AndroidSweetSheet's Effect: how the screen behind a shown SweetSheet is covered.
package com.mingle.sweetpick;

public abstract class Effect {
    /** The colour laid over the screen behind the sheet. */
    abstract int getOverlayColor();
}
