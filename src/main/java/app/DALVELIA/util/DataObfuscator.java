package app.DALVELIA.util;

import com.android.vending.licensing.AESObfuscator;
import com.android.vending.licensing.ValidationException;

/**
 * Obfuscates the values the app stores in its files and preferences.
 */
public class DataObfuscator {

    private static final String KEY = "app.DALVELIA.data";

    private final AESObfuscator moAESObfuscator;

    public DataObfuscator(AESObfuscator aoAESObfuscator) {
        moAESObfuscator = aoAESObfuscator;
    }

    public String obfuscateData(String asData) {
        return moAESObfuscator.obfuscate(asData, KEY);
    }

    /**
     * Returns asDefault when the text is empty or cannot be read back on this device.
     */
    public String unobfuscateData(String asData, String asDefault) {
        // Null and empty input skip the library call. A ValidationException from text that does
        // not verify also falls back to asDefault, so callers never see that exception.
        if (asData == null || asData.equals("")) {
            return asDefault;
        }
        try {
            return moAESObfuscator.unobfuscate(asData, KEY);
        } catch (ValidationException e) {
            return asDefault;
        }
    }
}
