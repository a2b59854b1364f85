/*
 * The callback that the shared location client reports each result through.
 */
package com.pelvanor.airon.singleshear.utils.locListener;

import com.baidu.location.BDLocation;

/**
 * Receives each fix of {@link LocationListener} on the main thread; null when no fix could be had.
 */
public interface LocListenerCallBack {
    void LocCallBack(BDLocation location);
}
