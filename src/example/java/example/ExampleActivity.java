/*
 * The host's only Activity: its whole content is one FrameLayout that jobs pass to the ad SDK as
 * the banner container and then inspect.
 */
package example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

/** The example host's screen: one container that ads may be shown in. */
public class ExampleActivity extends Activity {
    /**
     * Null until onCreate runs; ExampleRun builds the activity with setup(), so jobs always
     * receive it already set.
     */
    public FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        setContentView(container);
    }
}
