package com.welteTo;

public class lxWelteTo {
    public float     Thro = 0.5f;                       // Throttle 0~1
    public float     Rudd = 0.5f;                       // Rudder: 0~1
    public float     Aile = 0.5f;                       // Aileron 0~1
    public float     Elev = 0.5f;                       // Elevator: 0~1

    /**
     * A trim of 0.5 adds nothing. Each 0.1 away from it moves the output by 25.5.
     */
    public float     ThroTim = 0.5f;                    // Trim Throttle 0~1   0.5f center 0
    public float     RuddTim = 0.5f;                    // Trim Rudder   0~1   0.5f center 0
    public float     AileTim = 0.5f;                    // Trim Aileron  0~1   0.5f center 0
    public float     ElevTim = 0.5f;                    // Trim Elevator 0~1   0.5f center 0

    public boolean  bLight = false;                     // light
    public boolean  Landing = false;                    // landing
    public boolean  Stop = false;                       // Engine stop
    public boolean  Roll = false;                       // Roll
    public boolean  ComeBack = false;                   // 回家
    public boolean  Headless = false;                   // 无头模式
    public boolean  Calibration = false;                 // 校准
    public boolean  Height = false;                      // 高度黑科技

    /**
     * With a limit of 0, aileron and elevator input is multiplied by 0, so those channels stay at
     * centre until the limits are raised.
     */
    public float    UdLimit = 0.0f;        // 前后俯仰
    public float    RlLimit = 0.0f;        // 左右倾斜

    private byte[]  ctrlData = null;

    public lxWelteTo(){
        ctrlData = null;
    }

}
