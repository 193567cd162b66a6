package net.galtenex.seldenor.expressbus.widget;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * 语音播报: speaks the given texts in Chinese through Android's TextToSpeech. One instance per
 * process; a text asked for before the engine is ready is spoken once it is.
 */
public class TTSController implements TextToSpeech.OnInitListener {

    private static TTSController sInstance;
    private final Context mContext;
    private TextToSpeech mTts;
    private boolean mReady;
    private String mPendingText;

    private TTSController(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized TTSController getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TTSController(context);
        }
        return sInstance;
    }

    /**
     * Starts the speech engine; startSpeaking does so itself when it was not started.
     */
    public void init() {
        if (mTts == null) {
            mTts = new TextToSpeech(mContext, this);
        }
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            mTts.setLanguage(Locale.CHINA);
            mReady = true;
            if (mPendingText != null) {
                speak(mPendingText);
                mPendingText = null;
            }
        }
    }

    public void startSpeaking(String text) {
        init();
        if (mReady) {
            speak(text);
        } else {
            mPendingText = text;
        }
    }

    private void speak(String text) {
        mTts.speak(text, TextToSpeech.QUEUE_FLUSH, null, String.valueOf(text.hashCode()));
    }
}
