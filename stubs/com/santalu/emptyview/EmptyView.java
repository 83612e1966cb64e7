/* Replacement for the EmptyView library (com.santalu.emptyview), which no registry here serves
 * (README, stubs/): only the members the app calls, written from its callers. */
package com.santalu.emptyview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the content view (the game's WebView) and shows a loading or an error state in its place:
 * loading() or error() picks the state, show() shows it, showContent() shows the content again.
 */
public class EmptyView extends FrameLayout {
    private final LinearLayout state;
    private final TextView title;
    private final Button button;
    private CharSequence loadingTitle = "";
    private boolean error;

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        state = new LinearLayout(context);
        state.setOrientation(LinearLayout.VERTICAL);
        state.setGravity(Gravity.CENTER);
        state.setVisibility(GONE);
        title = new TextView(context);
        button = new Button(context);
        button.setText("Try again");
        state.addView(title);
        state.addView(button);
        addView(state, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public EmptyView loading() {
        error = false;
        return this;
    }

    public EmptyView error() {
        error = true;
        return this;
    }

    public EmptyView setLoadingTitle(CharSequence text) {
        loadingTitle = text;
        return this;
    }

    public void show() {
        title.setText(error ? "No connection" : loadingTitle);
        button.setVisibility(error ? VISIBLE : GONE);
        showState(true);
    }

    public void showContent() {
        showState(false);
    }

    private void showState(boolean shown) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility((getChildAt(i) == state) == shown ? VISIBLE : GONE);
        }
    }

    /** The listener belongs to the error state's button. */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        button.setOnClickListener(listener);
    }
}
