/*
 * Wraps the platform SpeechRecognizer. The constructor creates it and sends its callbacks to an
 * IRecogListener. start builds a free-form recognition intent whose language comes from the params
 * map, and stop, cancel and release pass straight to the recognizer. Only the final-results and
 * error callbacks reach the listener; ready, speech start and end, volume, audio buffers, partial
 * results and events are dropped. release destroys the recognizer, so no other method should be
 * called after it.
 */
package com.frank.dog.baidu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.frank.dog.baidu.listener.IRecogListener;

import java.util.ArrayList;
import java.util.Map;

/**
 * 语音识别：Android 自带的 SpeechRecognizer。The recognition language follows the "pid" param:
 * 1537 is Mandarin, any other value English.
 */
public class MyRecognizer {
    private final SpeechRecognizer recognizer;

    public MyRecognizer(Context context, IRecogListener listener) {
        recognizer = SpeechRecognizer.createSpeechRecognizer(context);
        recognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onResults(Bundle results) {
                // A null or empty result list ends the session with neither a result nor an error
                // reaching the listener.
                ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                if (texts != null && !texts.isEmpty()) {
                    listener.onAsrFinalResult(texts.toArray(new String[0]));
                }
            }

            @Override
            public void onError(int error) {
                // The platform error code passes through unchanged, and every code gets the same
                // fixed message.
                listener.onAsrFinishError(error, "SpeechRecognizer error");
            }

            @Override
            public void onReadyForSpeech(Bundle params) {
            }

            @Override
            public void onBeginningOfSpeech() {
            }

            @Override
            public void onRmsChanged(float rmsdB) {
            }

            @Override
            public void onBufferReceived(byte[] buffer) {
            }

            @Override
            public void onEndOfSpeech() {
            }

            @Override
            public void onPartialResults(Bundle partialResults) {
            }

            @Override
            public void onEvent(int eventType, Bundle params) {
            }
        });
    }

    public void start(Map<String, Object> params) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // The equals test matches only an Integer 1537. A Long, the string "1537", or a missing
        // "pid" key gives "en-US", and a null map throws here.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Integer.valueOf(1537).equals(params.get("pid")) ? "zh-CN" : "en-US");
        recognizer.startListening(intent);
    }

    public void stop() {
        recognizer.stopListening();
    }

    public void cancel() {
        recognizer.cancel();
    }

    public void release() {
        recognizer.destroy();
    }
}
