/*
 * Gives JavaScript display sizes as constants under the name ExtraDimensions, all in
 * density-independent units, by dividing pixel counts by the display density. The physical size
 * comes from getRealMetrics; the usable size comes from the resources' metrics, and their height
 * difference is taken as the soft menu bar. The values are worked out anew on each getConstants
 * call.
 */
package com.zaltatia.managers;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import java.util.HashMap;
import java.util.Map;

public class ExtraDimensionsModule extends ReactContextBaseJavaModule {

    public ExtraDimensionsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ExtraDimensions";
    }

    @Override
    public Map<String, Object> getConstants() {
        DisplayMetrics real = new DisplayMetrics();
        ((WindowManager) getReactApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getRealMetrics(real);
        Resources res = getReactApplicationContext().getResources();

        Map<String, Object> constants = new HashMap<>();
        // density is a float, so every value is a float; for example, 640 px at density 2.0 gives
        // 320.0.
        constants.put("REAL_WINDOW_WIDTH", real.widthPixels / real.density);
        constants.put("REAL_WINDOW_HEIGHT", real.heightPixels / real.density);
        constants.put("STATUS_BAR_HEIGHT",
                res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android")) / real.density);
        // A 1000 px real height and a 940 px usable height at density 2.0 give 30.0, and equal
        // heights give 0.0.
        constants.put("SOFT_MENU_BAR_HEIGHT", (real.heightPixels - res.getDisplayMetrics().heightPixels) / real.density);
        return constants;
    }
}
