package com.dravador.buildinggame.minicraft21;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
}
