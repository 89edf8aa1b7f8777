package com.vungle.mediation;

/** Stand-in for the Vungle mediation adapter of interstitials; its class keys the request's extras. */
public class VungleInterstitialAdapter {
}
