/*
 * Plain stand-in for the ad SDK's obfuscated call in screens/ClearCacheScreen. The ad service is
 * not rebuilt: the call is taken and nothing is shown.
 */
package com.facebook.ads;

public final class d {
    public static void a(String value) {
    }
}
