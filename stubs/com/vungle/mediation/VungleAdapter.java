package com.vungle.mediation;

/** Stand-in for the Vungle mediation adapter of rewarded ads; its class keys the request's extras. */
public class VungleAdapter {
}
