/*
 * Small working replacement of the guide-view library's Component: one view shown above or below
 * the highlighted target of a guide. getAnchor says on which side of the target it goes,
 * getFitPosition how it lines up with the target (start, end or centre), and the offsets (dp)
 * move it further.
 */
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {

    int ANCHOR_TOP = 2;
    int ANCHOR_BOTTOM = 4;

    int FIT_START = 16;
    int FIT_END = 32;
    int FIT_CENTER = 48;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
