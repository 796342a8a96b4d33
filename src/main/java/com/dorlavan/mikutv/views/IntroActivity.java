/*
 * Splash screen that checks for a network connection and then asks the shared manager for the
 * playlist data. On success it opens DrawerActivity. On failure, no network or an unexpected state
 * it shows the network toast. It finishes itself in every case except the start state, so it never
 * stays on the back stack.
 */
package com.dorlavan.mikutv.views;

import android.content.Intent;
import android.os.Bundle;

import com.dorlavan.mikutv.R;
import com.dorlavan.mikutv.operations.MikuTubeManager;
import com.dorlavan.mikutv.utils.Logger;
import com.dorlavan.mikutv.utils.Utils;

public class IntroActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intro_activity);

        requestPlayList();
    }

    private void requestPlayList() {
        if (Utils.isEnableNetwork(this.getApplicationContext())) {
            // Fetches the singleton again if the field inherited from BaseActivity is null.
            if (iutubeManager == null)
                iutubeManager = MikuTubeManager.getInstance();

            // The reported state drives navigation; state 0 only logs and waits for a later call.
            iutubeManager.requestPlayList(new MikuTubeManager.CenterListener() {
                @Override
                public void requestResult(int state) {
                    // 0: request started, 1: failure, 2: success
                    if (state == 0) {
                        Logger.d("++ START REQUEST");
                    } else if (state == 1) {
                        Logger.e("!! FAILURE");
                        showToast(IntroActivity.TOAST_ID_NET_CAN_NOT_USE);
                        finish();
                    } else if (state == 2) {
                        Logger.d("++ SUCCESS");
                        // Finishing right after starting the drawer screen keeps back from
                        // returning to the splash.
                        startActivity(new Intent(IntroActivity.this, DrawerActivity.class));
                        finish();
                    } else {
                        Logger.e("!! UNKNOWN MESSAGE " + state);
                        showToast(IntroActivity.TOAST_ID_NET_CAN_NOT_USE);
                        finish();
                    }
                }
            });
        } else {
            // Without a network the request is never made, and the screen closes right away.
            showToast(IntroActivity.TOAST_ID_NET_CAN_NOT_USE);
            finish();
        }
    }
}
