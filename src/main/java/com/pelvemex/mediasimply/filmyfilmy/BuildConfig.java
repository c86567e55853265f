package com.pelvemex.mediasimply.filmyfilmy;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
