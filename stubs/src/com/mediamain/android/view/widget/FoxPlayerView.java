// Stand-in for the TuiA/Fox ad SDK (com.mediamain.android): its video player view (plays nothing; keeps its state).
package com.mediamain.android.view.widget;

import android.content.Context;
import android.widget.TextView;

public class FoxPlayerView extends TextView {
    private boolean playing;

    public FoxPlayerView(Context context) {
        super(context);
    }

    /**
     * This only sets a flag in this stub, while the SDK's player view starts playback.
     */
    public void start() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }
}
