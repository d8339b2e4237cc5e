package com.frank.dog.baidu.listener;

/**
 * 语音识别的回调：识别结束时给出最终结果，或给出错误
 */
public interface IRecogListener {
    /**
     * The recognised texts, best first.
     */
    void onAsrFinalResult(String[] results);

    void onAsrFinishError(int errorCode, String errorMessage);
}
