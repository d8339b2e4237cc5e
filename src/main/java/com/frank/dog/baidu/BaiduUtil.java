/*
 * Wraps a MyRecognizer for speech recognition. init must run before every other method, because it
 * builds the main-looper Handler, hands it to a MessageStatusRecogListener and creates
 * myRecognizer, which start, stop, cancel and onDestroy all use. Messages sent to that Handler
 * reach handleMsg, which passes finished results to the public listener field.
 */
package com.frank.dog.baidu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.blankj.utilcode.util.LogUtils;
import com.frank.dog.baidu.listener.ArsListener;
import com.frank.dog.baidu.listener.IRecogListener;
import com.frank.dog.baidu.listener.MessageStatusRecogListener;
import com.frank.dog.base.AppConfig;

import java.util.Map;

public class BaiduUtil {
    protected Handler handler;
    protected MyRecognizer myRecognizer;
    public ArsListener listener;

    public void init(Context context) {
        // Bound to the main Looper, so handleMsg and the listener callback run on the main thread,
        // whichever thread posts the message.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                handleMsg(msg);
            }
        };
        IRecogListener listener = new MessageStatusRecogListener(handler);
        myRecognizer = new MyRecognizer(context, listener);
    }

    protected void handleMsg(Message msg) {
        // Every message is logged first, and msg.obj must be non-null here. Only STATUS_FINISHED
        // messages reach listener, which must be set before then.
        LogUtils.d(msg.obj.toString());
        if (msg.what == MessageStatusRecogListener.STATUS_FINISHED) {
            listener.onAsrFinalResult(msg.obj.toString());
        }
    }

    public void start(Context context) {
        // Cancels any earlier session on myRecognizer before the new start.
        cancel();
        Map<String, Object> params = fetchParams();
        myRecognizer.start(params);
    }

    protected Map<String, Object> fetchParams() {
        Map<String, Object> params = AuthUtil.getParam();
        params.put("appid", AuthUtil.getAppId());
        params.put("key", AuthUtil.getAk());
        params.put("secret", AuthUtil.getSk());
        // Only an exact "zh" language picks 1537; any other value, such as "en", picks 1737.
        params.put("pid", AppConfig.INSTANCE.getAppLanguage().equals("zh") ? 1537 : 1737);
        params.put("vad", "touch");
        params.put("enable.long.speech", true);
        return params;
    }

    public void stop() {
        myRecognizer.stop();
    }

    protected void cancel() {
        myRecognizer.cancel();
    }

    public void onDestroy() {
        myRecognizer.release();
    }

}
