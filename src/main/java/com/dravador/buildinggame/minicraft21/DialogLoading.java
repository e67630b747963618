/*
 * Builds a title-less dialog in code, with no layout resource. It shows a large spinning progress
 * bar with the white text "Loading Ads..." centred beneath it. The constructor requests the
 * no-title feature before initViewDialog sets the content view. Every fixed size goes through
 * dptopx, so it scales with screen density.
 */
package com.dravador.buildinggame.minicraft21;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DialogLoading extends Dialog {
    private RelativeLayout rootView;
    private ProgressBar progress;
    private TextView txtLoad;
    Context context;

    public DialogLoading(Context context) {
        super(context, android.R.style.Theme_Dialog);
        this.context = context;
        // requestFeature has to run before any content is set. initViewDialog calls setContentView
        // after it, so moving this line below that call would make the framework throw.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        initViewDialog(context);
    }

    /**
     * Converts density-independent pixels to whole pixels for this screen. For example, 40 dp at
     * density 2.0 gives 80 px, and 41 dp at density 1.5 gives 61.5, which Math.round turns into
     * 62.
     */
    private int dptopx(int dp) {
        Resources r = context.getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    private void initViewDialog(Context context) {
        try {
            rootView = new RelativeLayout(context);
            ViewGroup.LayoutParams paramsroot = new ViewGroup.LayoutParams(dptopx(40), dptopx(40));
            rootView.setLayoutParams(paramsroot);
            progress = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
            RelativeLayout.LayoutParams paramprogress = new RelativeLayout.LayoutParams(dptopx(41), dptopx(41));
            paramprogress.addRule(RelativeLayout.CENTER_HORIZONTAL);
            progress.setLayoutParams(paramprogress);
            // The text's BELOW rule needs an id to point at. Without this line the spinner would
            // have no id, and the rule would have nothing to anchor to.
            progress.setId(11);
            rootView.addView(progress);
            txtLoad = new TextView(context);
            RelativeLayout.LayoutParams paramstxtLoad = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramstxtLoad.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            paramstxtLoad.addRule(RelativeLayout.BELOW, progress.getId());
            // Leaves a 5 dp gap between the spinner and the text.
            paramstxtLoad.setMargins(0, dptopx(5), 0, 0);
            txtLoad.setLayoutParams(paramstxtLoad);
            txtLoad.setText("Loading Ads...");
            txtLoad.setTextColor(Color.parseColor("#FFFFFF"));
            txtLoad.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            rootView.addView(txtLoad);
            setContentView(rootView);
        } catch (Exception e) {
        }
    }
}
