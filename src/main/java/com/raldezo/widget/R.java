package com.raldezo.widget;

public final class R {
  private R() {}

  public static final class attr {
    /**
     * 游标文字的摆放位置
     */
    public static int rsb_gravity=2130969571 ;

    /**
     * 箭头的大小
     */
    public static int rsb_indicator_arrow_size=2130969572 ;

    /**
     * 游标背景的颜色
     */
    public static int rsb_indicator_background_color=2130969573 ;

    /**
     * 游标的背景
     */
    public static int rsb_indicator_drawable=2130969574 ;

    /**
     * 游标的高
     */
    public static int rsb_indicator_height=2130969575 ;

    /**
     * 游标与滑块和上下边距之间的间隔
     */
    public static int rsb_indicator_margin=2130969576 ;

    /**
     * 游标上下左右的内边距
     */
    public static int rsb_indicator_padding_bottom=2130969577 ;

    public static int rsb_indicator_padding_left=2130969578 ;

    public static int rsb_indicator_padding_right=2130969579 ;

    public static int rsb_indicator_padding_top=2130969580 ;

    /**
     * 游标的圆角
     */
    public static int rsb_indicator_radius=2130969581 ;

    /**
     * 指示器显示方式
     */
    public static int rsb_indicator_show_mode=2130969582 ;

    /**
     * 游标中文字的颜色
     */
    public static int rsb_indicator_text_color=2130969583 ;

    /**
     * 游标中文字的方向
     */
    public static int rsb_indicator_text_orientation=2130969584 ;

    /**
     * 游标中文字的大小
     */
    public static int rsb_indicator_text_size=2130969585 ;

    /**
     * 游标的宽
     */
    public static int rsb_indicator_width=2130969586 ;

    /**
     * 最大值
     */
    public static int rsb_max=2130969587 ;

    /**
     * 最小值
     */
    public static int rsb_min=2130969588 ;

    /**
     * 滑块之间的最小间隔
     */
    public static int rsb_min_interval=2130969589 ;

    /**
     * 模式
     */
    public static int rsb_mode=2130969590 ;

    /**
     * 竖直滑动时的方向
     */
    public static int rsb_orientation=2130969591 ;

    /**
     * 进度条激活部分的颜色
     */
    public static int rsb_progress_color=2130969592 ;

    /**
     * 进度条默认部分的颜色
     */
    public static int rsb_progress_default_color=2130969593 ;

    /**
     * 进度条激活部分的 Drawable, 优先级高于 rsb_progress_color
     */
    public static int rsb_progress_drawable=2130969594 ;

    /**
     * 进度条默认部分的 Drawable, 优先级高于 rsb_progress_default_color
     */
    public static int rsb_progress_drawable_default=2130969595 ;

    /**
     * 进度条的高度
     */
    public static int rsb_progress_height=2130969596 ;

    /**
     * 进度条的圆角
     */
    public static int rsb_progress_radius=2130969597 ;

    /**
     * 提供模式:要步进，进度会自动调整到最近的分步值
     */
    public static int rsb_step_auto_bonding=2130969598 ;

    /**
     * 步长点的颜色
     */
    public static int rsb_step_color=2130969599 ;

    /**
     * 每个分步点的 Drawable, 优先级高于 rsb_step_color, rsb_step_width, rsb_step_height, rsb_step_radius
     */
    public static int rsb_step_drawable=2130969600 ;

    /**
     * 步长点的高度
     */
    public static int rsb_step_height=2130969601 ;

    /**
     * 步长点的圆角(用于绘制矩形步长点样式)
     */
    public static int rsb_step_radius=2130969602 ;

    /**
     * 步长点的宽度
     */
    public static int rsb_step_width=2130969603 ;

    /**
     * 步数
     */
    public static int rsb_steps=2130969604 ;

    /**
     * 滑块的 Drawable
     */
    public static int rsb_thumb_drawable=2130969605 ;

    /**
     * 滑块的高度
     */
    public static int rsb_thumb_height=2130969606 ;

    /**
     * 滑块失活的 Drawable
     */
    public static int rsb_thumb_inactivated_drawable=2130969607 ;

    /**
     * 滑块的缩放倍率(0~1)
     */
    public static int rsb_thumb_scale_ratio=2130969608 ;

    /**
     * 滑块的宽度
     */
    public static int rsb_thumb_width=2130969609 ;

    /**
     * 刻度文字的摆放位置
     */
    public static int rsb_tick_mark_gravity=2130969610 ;

    /**
     * 滑动过的刻度下方的文本显示颜色
     */
    public static int rsb_tick_mark_in_range_text_color=2130969611 ;

    /**
     * 刻度文本摆放位置
     */
    public static int rsb_tick_mark_layout_gravity=2130969612 ;

    /**
     * 刻度显示方式
     */
    public static int rsb_tick_mark_mode=2130969613 ;

    /**
     * 刻度个数（仅rsb_tick_mark_mode == number 时生效）
     */
    public static int rsb_tick_mark_number=2130969614 ;

    /**
     * 刻度文本方向
     */
    public static int rsb_tick_mark_orientation=2130969615 ;

    /**
     * 刻度文本数组
     */
    public static int rsb_tick_mark_text_array=2130969616 ;

    /**
     * 刻度下方的文本显示颜色
     */
    public static int rsb_tick_mark_text_color=2130969617 ;

    /**
     * 刻度下方文字和刻度之间的间隔
     */
    public static int rsb_tick_mark_text_margin=2130969618 ;

    /**
     * 刻度下方的文本显示文字大小
     */
    public static int rsb_tick_mark_text_size=2130969619 ;

    private attr() {}
  }

  public static final class color {
    /**
     * 游标背景的颜色
     */
    public static int rsbColorIndicatorBackground=2131100471 ;

    public static int rsbColorSeekBarDefault=2131100472 ;

    /**
     * 滑块外部边框的颜色
     */
    public static int rsbColorThumbBorder=2131100473 ;

    /**
     * 滑块默认的颜色
     */
    public static int rsbColorThumbDefault=2131100474 ;

    /**
     * 滑块按下时的颜色
     */
    public static int rsbColorThumbPressed=2131100475 ;

    private color() {}
  }

  public static final class drawable {
    /**
     * 默认的滑块 Drawable
     */
    public static int rsb_default_thumb=2131231150 ;

    private drawable() {}
  }

  public static final class id {
    public static int alwaysHide=2131296343 ;

    public static int alwaysShow=2131296344 ;

    public static int alwaysShowAfterTouch=2131296345 ;

    public static int bottom=2131296370 ;

    public static int center=2131296421 ;

    public static int horizontal=2131296546 ;

    public static int left=2131296588 ;

    public static int number=2131296684 ;

    public static int other=2131296704 ;

    public static int range=2131296728 ;

    public static int right=2131296734 ;

    public static int showWhenTouch=2131296776 ;

    public static int single=2131296778 ;

    public static int top=2131296859 ;

    public static int vertical=2131296933 ;

    public static int wrap_content=2131296951 ;

    private id() {}
  }

  public static final class styleable {
    /**
     * 游标文字的摆放位置
     */
    public static int RangeSeekBar_rsb_gravity = 0;

    /**
     * 箭头的大小
     */
    public static int RangeSeekBar_rsb_indicator_arrow_size = 1;

    /**
     * 游标背景的颜色
     */
    public static int RangeSeekBar_rsb_indicator_background_color = 2;

    /**
     * 游标的背景
     */
    public static int RangeSeekBar_rsb_indicator_drawable = 3;

    /**
     * 游标的高
     */
    public static int RangeSeekBar_rsb_indicator_height = 4;

    /**
     * 游标与滑块和上下边距之间的间隔
     */
    public static int RangeSeekBar_rsb_indicator_margin = 5;

    /**
     * 游标上下左右的内边距
     */
    public static int RangeSeekBar_rsb_indicator_padding_bottom = 6;

    public static int RangeSeekBar_rsb_indicator_padding_left = 7;

    public static int RangeSeekBar_rsb_indicator_padding_right = 8;

    public static int RangeSeekBar_rsb_indicator_padding_top = 9;

    /**
     * 游标的圆角
     */
    public static int RangeSeekBar_rsb_indicator_radius = 10;

    /**
     * 指示器显示方式
     */
    public static int RangeSeekBar_rsb_indicator_show_mode = 11;

    /**
     * 游标中文字的颜色
     */
    public static int RangeSeekBar_rsb_indicator_text_color = 12;

    /**
     * 游标中文字的大小
     */
    public static int RangeSeekBar_rsb_indicator_text_size = 13;

    /**
     * 游标的宽
     */
    public static int RangeSeekBar_rsb_indicator_width = 14;

    /**
     * 最大值
     */
    public static int RangeSeekBar_rsb_max = 15;

    /**
     * 最小值
     */
    public static int RangeSeekBar_rsb_min = 16;

    /**
     * 滑块之间的最小间隔
     */
    public static int RangeSeekBar_rsb_min_interval = 17;

    /**
     * 模式
     */
    public static int RangeSeekBar_rsb_mode = 18;

    /**
     * 进度条激活部分的颜色
     */
    public static int RangeSeekBar_rsb_progress_color = 19;

    /**
     * 进度条默认部分的颜色
     */
    public static int RangeSeekBar_rsb_progress_default_color = 20;

    /**
     * 进度条激活部分的 Drawable, 优先级高于 rsb_progress_color
     */
    public static int RangeSeekBar_rsb_progress_drawable = 21;

    /**
     * 进度条默认部分的 Drawable, 优先级高于 rsb_progress_default_color
     */
    public static int RangeSeekBar_rsb_progress_drawable_default = 22;

    /**
     * 进度条的高度
     */
    public static int RangeSeekBar_rsb_progress_height = 23;

    /**
     * 进度条的圆角
     */
    public static int RangeSeekBar_rsb_progress_radius = 24;

    /**
     * 提供模式:要步进，进度会自动调整到最近的分步值
     */
    public static int RangeSeekBar_rsb_step_auto_bonding = 25;

    /**
     * 步长点的颜色
     */
    public static int RangeSeekBar_rsb_step_color = 26;

    /**
     * 每个分步点的 Drawable, 优先级高于 rsb_step_color, rsb_step_width, rsb_step_height, rsb_step_radius
     */
    public static int RangeSeekBar_rsb_step_drawable = 27;

    /**
     * 步长点的高度
     */
    public static int RangeSeekBar_rsb_step_height = 28;

    /**
     * 步长点的圆角(用于绘制矩形步长点样式)
     */
    public static int RangeSeekBar_rsb_step_radius = 29;

    /**
     * 步长点的宽度
     */
    public static int RangeSeekBar_rsb_step_width = 30;

    /**
     * 步数
     */
    public static int RangeSeekBar_rsb_steps = 31;

    /**
     * 滑块的 Drawable
     */
    public static int RangeSeekBar_rsb_thumb_drawable = 32;

    /**
     * 滑块的高度
     */
    public static int RangeSeekBar_rsb_thumb_height = 33;

    /**
     * 滑块失活的 Drawable
     */
    public static int RangeSeekBar_rsb_thumb_inactivated_drawable = 34;

    /**
     * 滑块的缩放倍率(0~1)
     */
    public static int RangeSeekBar_rsb_thumb_scale_ratio = 35;

    /**
     * 滑块的宽度
     */
    public static int RangeSeekBar_rsb_thumb_width = 36;

    /**
     * 刻度文字的摆放位置
     */
    public static int RangeSeekBar_rsb_tick_mark_gravity = 37;

    /**
     * 滑动过的刻度下方的文本显示颜色
     */
    public static int RangeSeekBar_rsb_tick_mark_in_range_text_color = 38;

    /**
     * 刻度文本摆放位置
     */
    public static int RangeSeekBar_rsb_tick_mark_layout_gravity = 39;

    /**
     * 刻度显示方式
     */
    public static int RangeSeekBar_rsb_tick_mark_mode = 40;

    /**
     * 刻度个数（仅rsb_tick_mark_mode == number 时生效）
     */
    public static int RangeSeekBar_rsb_tick_mark_number = 41;

    /**
     * 刻度文本数组
     */
    public static int RangeSeekBar_rsb_tick_mark_text_array = 42;

    /**
     * 刻度下方的文本显示颜色
     */
    public static int RangeSeekBar_rsb_tick_mark_text_color = 43;

    /**
     * 刻度下方文字和刻度之间的间隔
     */
    public static int RangeSeekBar_rsb_tick_mark_text_margin = 44;

    /**
     * 刻度下方的文本显示文字大小
     */
    public static int RangeSeekBar_rsb_tick_mark_text_size = 45;

    /**
     * 游标文字的方向
     */
    public static int VerticalRangeSeekBar_rsb_indicator_text_orientation = 0;

    /**
     * 竖直滑动时的方向
     */
    public static int VerticalRangeSeekBar_rsb_orientation = 1;

    /**
     * 刻度文本方向
     */
    public static int VerticalRangeSeekBar_rsb_tick_mark_orientation = 2;


    public static int[] RangeSeekBar={
      2130969571, 2130969572, 2130969573, 2130969574,
      2130969575, 2130969576, 2130969577, 2130969578,
      2130969579, 2130969580, 2130969581, 2130969582,
      2130969583, 2130969585, 2130969586, 2130969587,
      2130969588, 2130969589, 2130969590, 2130969592,
      2130969593, 2130969594, 2130969595, 2130969596,
      2130969597, 2130969598, 2130969599, 2130969600,
      2130969601, 2130969602, 2130969603, 2130969604,
      2130969605, 2130969606, 2130969607, 2130969608,
      2130969609, 2130969610, 2130969611, 2130969612,
      2130969613, 2130969614, 2130969616, 2130969617,
      2130969618, 2130969619
    };
    public static int[] VerticalRangeSeekBar={
      2130969584, 2130969591, 2130969615
    };

    private styleable() {}
  }
}
