/*
 * Title-only tab page; PlainFragment writes this title into the header.
 */
package com.dravevel.android.emergency.venues;

import com.dravevel.android.emergency.common.PlainFragment;

/**
 * 场馆监测
 */
public class VenuesFragment extends PlainFragment {
    public VenuesFragment() {
        super("场馆监测");
    }
}
