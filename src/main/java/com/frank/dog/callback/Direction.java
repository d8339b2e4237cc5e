package com.frank.dog.callback;

/**
 * Eight directions around a point, plus the center itself.
 */
public enum Direction {
    DIRECTION_LEFT,// 左
    DIRECTION_RIGHT,// 右
    DIRECTION_UP,// 上
    DIRECTION_DOWN,// 下
    DIRECTION_UP_LEFT,// 左上
    DIRECTION_UP_RIGHT,// 右上
    DIRECTION_DOWN_LEFT,// 左下
    DIRECTION_DOWN_RIGHT,// 右下
    DIRECTION_CENTER,// 中间
}
