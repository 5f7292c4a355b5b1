/*
 * Base for guide-view components that fixes both offsets at 0 and the fit position at 32, leaving
 * the rest to subclasses.
 */
package com.telvolio.master.view.widget;

import com.binioter.guideview.Component;

public abstract class GuideBaseComponent implements Component {

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

}
