package com.brabelor.library.rxjava;

/**
 * Server address shared by both Retrofit singletons. InitHelper.init sets it once at start; it
 * must end with "/", because every service path is relative to it.
 */
public class ServiceConfig {
    public static String Base_Url = "";
}
