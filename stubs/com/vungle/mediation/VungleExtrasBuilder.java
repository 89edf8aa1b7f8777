package com.vungle.mediation;

import android.os.Bundle;

/** Stand-in for the Vungle mediation adapter's extras: the placements go into the bundle. */
public class VungleExtrasBuilder {
    private final Bundle mExtras = new Bundle();

    public VungleExtrasBuilder(String[] placements) {
        mExtras.putStringArray("allPlacements", placements);
    }

    public Bundle build() {
        return mExtras;
    }
}
