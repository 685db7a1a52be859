// Stand-in: the ad service's banner sizes, of which the code names one.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
