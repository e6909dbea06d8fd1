/*
 * An EditText with no added behaviour; its two-argument constructor lets layouts inflate it from
 * XML.
 */
package app.DALVELIA.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The parent e-mail field.
 */
public class CustomEditText extends EditText {

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
