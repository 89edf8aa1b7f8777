package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for Google Mobile Ads' banner view: a plain grey strip that, once loaded, takes its ad
 * size's height for the screen.
 */
public class AdView extends View {
    private AdSize mAdSize;
    private String mAdUnitId;
    private AdListener mAdListener;
    private String mAdapterName = null;
    private boolean mLoaded = false;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public String getMediationAdapterClassName() {
        return mAdapterName;
    }

    /**
     * With no listener set, this throws at once, because the method reference needs a target; the
     * real AdView loads without a listener.
     */
    public void loadAd(final AdRequest request) {
        request.load(mAdUnitId, () -> {
            mAdapterName = request.getAdapterName();
            mLoaded = true;
            setBackgroundColor(Color.DKGRAY);
            requestLayout();
            mAdListener.onAdLoaded();
        }, mAdListener::onAdFailedToLoad);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mLoaded ? mAdSize.getHeightInPixels(getContext()) : 0);
    }
}
