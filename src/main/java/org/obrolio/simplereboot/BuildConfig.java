package org.obrolio.simplereboot;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
