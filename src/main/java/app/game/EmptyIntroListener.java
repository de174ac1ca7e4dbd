/*
 * A completion callback for mobile ads initialization that ignores the activity it is given and
 * does nothing when initialization completes.
 */
package app.game;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.silvermoonapps.wordsearchgame.IntroActivity;

public class EmptyIntroListener implements OnInitializationCompleteListener {
    public EmptyIntroListener(IntroActivity activity) {}

    @Override
    public void onInitializationComplete(InitializationStatus status) {}
}
