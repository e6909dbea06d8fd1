/*
 * Dialog in a custom theme that shows a help text, with an optional title. The title decides the
 * layout (a small one for the message delay help) and whether a warning line appears (for the GPS
 * data check help). The OK button closes it through HelpCloseClickListener. The static mbIsVisible
 * is set by the titled constructor and cleared in onStop.
 */
package app.DALVELIA;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class HelpDialog extends Dialog {
    /**
     * variable to check visibility
     */
    public static boolean mbIsVisible;

    String msTitle;
    String msHelpText;
    private Context moContext;

    public HelpDialog(Context context, String asHelpText) {
        super(context, R.style.CustomDialogTheme);
        msHelpText = asHelpText;
        // This constructor leaves moContext null; onCreate reads it only when a title is set.
        msTitle = null;
    }

    public HelpDialog(Context context, String asHelpText, String asTitle) {
        super(context, R.style.CustomDialogTheme);
        moContext = context;
        msHelpText = asHelpText;
        msTitle = asTitle;
        mbIsVisible = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a title the title bar is removed, which must be requested before setContentView.
        if (msTitle == null)
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        else
            setTitle(msTitle);
        // The null check comes first, so moContext, which is null for untitled dialogs, is never
        // read then.
        if (msTitle != null && msTitle.equals(moContext.getString(R.string.MESSAGE_DELAY_HELP_TITLE)))
            setContentView(R.layout.help_dialog_small);
        else
            setContentView(R.layout.help_dialog);
        TextView loTvHelpText = (TextView) findViewById(R.id.tvHelpText);
        loTvHelpText.setText(msHelpText);
        if (msTitle != null
                && msTitle.equals(moContext.getString(R.string.GPS_DATA_CHECK_HELP_TITLE))) {
            TextView loTextView = (TextView) findViewById(R.id.tvHelpWarning);
            loTextView.setVisibility(View.VISIBLE);
        }
        Button loHelpDialogClose = (Button) findViewById(R.id.btnOK);

        loHelpDialogClose.setOnClickListener(new HelpCloseClickListener(this));
    }

    @Override
    protected void onStop() {
        mbIsVisible = false;
        super.onStop();
    }
}
