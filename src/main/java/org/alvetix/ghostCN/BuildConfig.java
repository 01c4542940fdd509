package org.alvetix.ghostCN;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
