/*
 * Stand-in for the R class of lib_zxing (com.uuzuche.lib_zxing), which no registry serves. Written
 * from its callers (ui/add/activity/ScanConnectActivity): only the message code that restarts
 * decoding in CaptureFragment.
 */
package com.uuzuche.lib_zxing;

public final class R {
    public static final class id {
        public static final int restart_preview = 0x7f0b0001;
    }
}
