package com.tw.lanvalio;

/**
 * Names of the custom permissions declared under the com.tw.lanvalio package.
 */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.tw.lanvalio.permission.C2D_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.tw.lanvalio.permission.MIPUSH_RECEIVE";
    }
}
