package com.telvolio.master.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Takes the place of Robolectric's TabHost shadow, which puts the tab buttons on the TabHost and
 * leaves the TabWidget empty. With no methods of its own, the real TabHost runs, and its tabs take
 * taps as on a phone (named in robolectric.properties).
 */
@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup {
}
