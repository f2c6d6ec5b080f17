/*
 * Reacts to the slip button toggle. Switching on sets the activity's tagValue to "1" and loads
 * public cards. Switching off sets it to "0" and removes the first card.
 */
package com.dormevio.activity;

import com.dormevio.view.SlipButton;
import com.dormevio.view.SlipButtonListener;

class PubliccardSwitchListener implements SlipButtonListener {
    final PublishYellowPagePubliccardActivity activity;

    PubliccardSwitchListener(PublishYellowPagePubliccardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(SlipButton slipButton, boolean state) {
        if (state) {
            this.activity.tagValue = "1";
            this.activity.loadPublicCards();
            // The early return keeps the off branch from running after the on branch.
            return;
        }
        this.activity.tagValue = "0";
        this.activity.removeFirstCard();
    }
}
