package com.telvolio.master.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Lets the real TabHost.TabSpec run, with RealTabHostShadow. */
@Implements(TabHost.TabSpec.class)
public class RealTabSpecShadow {
}
