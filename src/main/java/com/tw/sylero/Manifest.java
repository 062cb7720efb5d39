package com.tw.sylero;

/**
 * Names of the custom permissions declared under the com.tw.sylero package.
 */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.tw.sylero.permission.C2D_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.tw.sylero.permission.MIPUSH_RECEIVE";
    }
}
