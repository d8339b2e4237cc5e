/*
 * Turns recognizer callbacks into Handler messages, so they are handled on the handler's thread. A
 * final result carries the first text, and an error carries a formatted string with its code.
 */
package com.frank.dog.baidu.listener;

import android.os.Handler;
import android.os.Message;

/**
 * Posts each recognition event to the handler: what is the status, obj the text.
 */
public class MessageStatusRecogListener implements IRecogListener {
    public static final int STATUS_FINISHED = 6;
    public static final int STATUS_ERROR = 7;

    private final Handler handler;

    public MessageStatusRecogListener(Handler handler) {
        this.handler = handler;
    }

    /**
     * MyRecognizer only passes non-empty arrays; an empty one would throw here.
     */
    @Override
    public void onAsrFinalResult(String[] results) {
        // 最终结果只取最可信的一条
        handler.sendMessage(Message.obtain(handler, STATUS_FINISHED, results[0]));
    }

    @Override
    public void onAsrFinishError(int errorCode, String errorMessage) {
        handler.sendMessage(Message.obtain(handler, STATUS_ERROR, "识别错误 " + errorCode + ": " + errorMessage));
    }
}
