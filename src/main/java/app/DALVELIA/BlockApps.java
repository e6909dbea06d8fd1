/*
 * Shows every installed app except this one, sorted by display name, and keeps the ticked package
 * names in the shared tempBlockApps string. initializeComponent must run after setContentView,
 * because it looks up views and builds the adapter over moApps; it seeds the ticks from the stored
 * string. Every change, from a row tap or the select-all box, edits moSelectedPackages and then
 * goes through updateSelection, which rewrites the stored string, syncs the select-all box and
 * redraws the rows. Back and Home only close the screen, as the choice is already stored.
 */
package app.DALVELIA;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists the installed apps; the ticked ones become the working exception list (tempBlockApps),
 * the apps the teenager may use above the speed limit.
 */
public class BlockApps extends CommonActivity implements AdapterView.OnItemClickListener {

    AppGlobalVariables moAppGlobalVariables;
    List<ApplicationInfo> moApps;
    Set<String> moSelectedPackages;
    ArrayAdapter<ApplicationInfo> moAdapter;
    CheckBox moCbSelectAll;

    private void initializeComponent() {
        // The cast relies on AppGlobalVariables being this app's Application class.
        moAppGlobalVariables = (AppGlobalVariables) getApplicationContext();
        TextView loTvTitle = (TextView) findViewById(R.id.tvTitle);
        loTvTitle.setText(getString(R.string.TITLE_BLOCK_APPS));
        loTvTitle.setTypeface(moAppGlobalVariables.getTitleBarFont());
        moCbSelectAll = (CheckBox) findViewById(R.id.cbSelectAll);

        PackageManager loPackageManager = getPackageManager();
        moApps = new ArrayList<ApplicationInfo>();
        // Flag 0 asks for no extra metadata; this app's own package is left out, so it can never
        // be ticked.
        for (ApplicationInfo loApp : loPackageManager.getInstalledApplications(0)) {
            if (!loApp.packageName.equals(getPackageName())) {
                moApps.add(loApp);
            }
        }
        // Sorting by label fixes the row order, which is also the order updateSelection writes the
        // names in.
        Collections.sort(moApps, new ApplicationInfo.DisplayNameComparator(loPackageManager));

        // A set, so a name listed twice in the stored string counts once, and each row's lookup
        // stays cheap.
        moSelectedPackages = new HashSet<String>();
        String lsTempBlockApps = moAppGlobalVariables.getTempBlockApps();
        // The empty check is needed because splitting an empty string gives one empty entry rather
        // than none.
        if (lsTempBlockApps != null && !lsTempBlockApps.equals("")) {
            // Names of apps no longer installed stay in the set but are dropped from the stored
            // string at the first updateSelection, which writes only names found in moApps.
            moSelectedPackages.addAll(Arrays.asList(lsTempBlockApps.split(",")));
        }

        moAdapter = new AppAdapter();
        ListView loLvBlockApps = (ListView) findViewById(R.id.lvBlockApps);
        loLvBlockApps.setAdapter(moAdapter);
        loLvBlockApps.setOnItemClickListener(this);
        // Called once at open, so the stored string is rewritten in list order and the select-all
        // box matches the seeded ticks.
        updateSelection();
    }

    /**
     * Shows the choice and keeps it as the working exception list, in list order.
     */
    private void updateSelection() {
        // Walking moApps rather than the set keeps a stable order; for example, ticking the app in
        // row 5 and then the one in row 2 still stores the row 2 name first.
        List<String> loPackages = new ArrayList<String>();
        for (ApplicationInfo loApp : moApps) {
            if (moSelectedPackages.contains(loApp.packageName)) {
                loPackages.add(loApp.packageName);
            }
        }
        moAppGlobalVariables.setTempBlockApps(TextUtils.join(",", loPackages));
        // Ticked only when every listed app is ticked; an empty list leaves it clear rather than
        // counting zero of zero as all.
        moCbSelectAll.setChecked(!moApps.isEmpty() && loPackages.size() == moApps.size());
        moAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String lsPackage = moApps.get(position).packageName;
        // remove returns false when the name was absent, so one call both unticks a ticked row and
        // tells when to tick an unticked one.
        if (!moSelectedPackages.remove(lsPackage)) {
            moSelectedPackages.add(lsPackage);
        }
        updateSelection();
    }

    public void cbSelectAll_Click(View v) {
        // The box has already toggled when its click handler runs, so its new state decides:
        // ticked selects every app, clear leaves none.
        moSelectedPackages.clear();
        if (moCbSelectAll.isChecked()) {
            for (ApplicationInfo loApp : moApps) {
                moSelectedPackages.add(loApp.packageName);
            }
        }
        updateSelection();
    }

    public void vwExceptionHelp_Click(View v) {
        new HelpDialog(this, getString(R.string.EXCEPTION_HELP), getString(R.string.EXCEPTION_HELP_TITLE)).show();
    }

    public void btnBack_Click(View v) {
        finish();
    }

    public void btnHome_Click(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature throws once content is set, so the custom title is requested first
        // and its layout applied only after setContentView.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.block_apps);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
        // Runs last, since it looks up views in both the content and the title layouts.
        initializeComponent();
    }

    /**
     * One row for each installed app: its icon, its name and a box showing whether it is ticked.
     */
    class AppAdapter extends ArrayAdapter<ApplicationInfo> {
        AppAdapter() {
            // The adapter is built over moApps itself, so its positions are the ones onItemClick
            // looks up.
            super(BlockApps.this, R.layout.app_item, moApps);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, and every field below is reset, so no earlier app's icon,
            // name or tick shows in another row.
            View loView = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.app_item, parent, false);
            ApplicationInfo loApp = getItem(position);
            ((ImageView) loView.findViewById(R.id.ivAppLogo)).setImageDrawable(loApp.loadIcon(getPackageManager()));
            TextView loTvAppName = (TextView) loView.findViewById(R.id.tvAppName);
            loTvAppName.setText(loApp.loadLabel(getPackageManager()));
            loTvAppName.setTypeface(moAppGlobalVariables.getRegularTextFont());
            CheckBox loCbExceptApp = (CheckBox) loView.findViewById(R.id.cbExceptApp);
            // The row handles the tap, so the box only shows the choice.
            loCbExceptApp.setClickable(false);
            loCbExceptApp.setChecked(moSelectedPackages.contains(loApp.packageName));
            return loView;
        }
    }
}
