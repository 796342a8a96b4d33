/*
 * Shared base for the app's screens. In onCreate it hides the title bar and stores the manager
 * singleton in a protected field for subclasses. Each time the content view changes it walks the
 * view tree and gives every TextView the Roboto Thin font from assets. It also maps a small set of
 * int codes to short toast messages.
 */
package com.dorlavan.mikutv.views;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlavan.mikutv.R;
import com.dorlavan.mikutv.operations.MikuTubeManager;

public abstract class BaseActivity extends Activity {
    /**
     * These codes are what showToast accepts, and each one selects a single string resource.
     */
    protected static final int TOAST_ID_NET_ERROR_LIST = 0;
    protected static final int TOAST_ID_NET_ERROR_VIDEO = 1;
    protected static final int TOAST_ID_NET_CAN_NOT_USE = 2;
    protected static final int TOAST_ID_QUIT = 3;

    protected MikuTubeManager iutubeManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before any content is added, and the subclasses here
        // call super.onCreate before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Subclasses set their layout only after this returns, so the content view is usually
        // still empty here; onContentChanged gives their text views the font.
        ViewGroup rootGroup = (ViewGroup) findViewById(android.R.id.content);
        setCustomFont(rootGroup);

        iutubeManager = MikuTubeManager.getInstance();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // The framework calls this after setContentView, so the font also reaches the views that
        // the subclass's layout added.
        setCustomFont((ViewGroup) findViewById(android.R.id.content));
    }

    /**
     * Does a depth-first recursive walk: TextViews get the typeface (Button and EditText count,
     * since they extend TextView), other ViewGroups are descended into, and any other view is left
     * alone. A new Typeface is built from the asset on every call, recursive calls included.
     */
    private void setCustomFont(ViewGroup rootGroup) {
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Thin.ttf");

        for (int i = 0; i < rootGroup.getChildCount(); i++) {
            View childView = rootGroup.getChildAt(i);

            if (childView instanceof TextView) {
                ((TextView) childView).setTypeface(font);
            } else if (childView instanceof ViewGroup) {
                setCustomFont((ViewGroup) childView);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * For example, showToast(TOAST_ID_QUIT) picks R.string.toast_quit and shows it with the short
     * duration.
     */
    protected void showToast(int id) {
        int messageId = 0;

        switch (id) {
            case TOAST_ID_NET_ERROR_LIST:
                messageId = R.string.toast_net_error_list;
                break;
            case TOAST_ID_NET_ERROR_VIDEO:
                messageId = R.string.toast_net_error_video;
                break;
            case TOAST_ID_NET_CAN_NOT_USE:
                messageId = R.string.toast_net_can_not_use;
                break;
            case TOAST_ID_QUIT:
                messageId = R.string.toast_quit;
                break;
            default:
                break;
        }

        Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
    }
}
