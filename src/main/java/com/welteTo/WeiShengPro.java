/*
 * Turns the control state inherited from lxWelteTo into an 8-byte command frame and validates
 * acknowledgement frames. getCtrlData scales each stick and trim pair into one byte through
 * getValue, packs eight flags into one byte and closes the frame with an XOR checksum from
 * getCheckSum. onParseAckData checks the marks and checksum of an incoming frame before it reads
 * the command byte.
 */
package com.welteTo;

import android.util.Log;

import java.util.Locale;

public class WeiShengPro extends lxWelteTo {


    private static final String TAG = "WeiShengPro";

    private static final byte eStartMark = (byte) 0x88;
    private static final byte eCmdCtrlId = (byte) 0x00;

    private static final byte eEndMark = (byte) 0x55;

    private static final float MaxUdrlValue = 255.0f;
    private static final float MaxTimValue = 255.0f;

    public WeiShengPro(){

    }

    /**
     * Returns -1 for a malformed frame, 0 for command byte 0x00 and -2 for any other command byte.
     */
    public int onParseAckData( byte[] data ){
        if( onCheckData(data) == false ){
            return -1;
        }

        switch( data[1] ){
            case eCmdCtrlId:{

            }

            return 0;

            default:{
                return  -2;
            }


        }
    }

    private boolean onCheckData(byte[] data){
        if( data == null || data.length < 4 ){
            return false;
        }

        if( data[0] != eStartMark ){
            return false;
        }

        if( data[data.length-1] != eEndMark ){
            return false;
        }

        // The XOR covers every byte between the start mark and the checksum byte, so the frame 88
        // 05 05 55 passes.
        byte checkSum = getCheckSum(data, data.length,1,data.length-3 );
        if( checkSum != data[data.length-2] ){
            return false;
        }

        return  true;
    }


    /**
     * The stick offset is scaled by udrlLimit and the trim offset by the full range. For example,
     * udrl 0.75, udrlLimit 0.5 and tim 0.5 give 127.5 + 0.25 × 127.5 = 159.375, which rounds to
     * 159. A udrlLimit of 0 leaves only the trim.
     */
    public byte getValue( float udrl, float tim, float udrlLimit, boolean eAisle ){
        float middle = 127.5f ;

        middle += ( udrl - 0.5f )*( udrlLimit * MaxUdrlValue );

        middle += ( tim - 0.5f ) * MaxTimValue;

        if( middle < 0 ){
            middle = 0;
        }else if( middle > 255.0 ){
            middle = 255;
        }

        // snap values close to the centre exactly onto it
        if( Math.abs(middle-127.5f) < 1 ){
            // Math.round rounds 127.5 up, so the centre is sent as 128.
            middle = 127.5f;
        }

        return (byte)Math.round(middle);
    }

    /**
     * nEnd is an inclusive end index and must lie in nStart..nLen-1. Bad arguments return 0, which
     * a valid range can also produce.
     */
    public byte getCheckSum(byte[] ayData, int nLen, int nStart, int nEnd ){
        if( null == ayData || nLen <= 0
                || nStart < 0 || nStart >= nLen
                || nEnd < nStart || nEnd >= nLen )
            return 0;
        byte bySum = 0;
        for(int i = nStart;i <= nEnd;i ++){
            bySum ^= ayData[i];
        }
        return bySum;
    }

    public byte[] getCtrlData(){
        byte[] bytes = new byte[8];
        bytes[0] = (byte) 0x66;
        bytes[1] = getValue( Aile, AileTim, RlLimit, true );
        bytes[2] = getValue( Elev, ElevTim, UdLimit, true );
        bytes[3] = getValue( Thro, ThroTim, 1.0f, true );
        bytes[4] = getValue( Rudd, RuddTim, 1.0f, true );

        // From the lowest bit, the flags are light, landing, stop, roll, headless, come-back,
        // height and calibration.
        int byData =  ( (bLight?1:0)
                | (Landing?1: 0)<<1
                | (Stop?1:0)<<2
                | (Roll?1:0)<<3
                | (Headless?1:0)<<4
                | (ComeBack?1:0)<<5
                | (Height?1:0)<<6
                | (Calibration?1:0)<<7 )& 0xff;
        bytes[5] = (byte) byData;
        // Outgoing frames use 0x66 and 0x99 as marks, whereas acknowledgements must use 0x88 and
        // 0x55.
        bytes[6] = getCheckSum( bytes, bytes.length,1,5 );
        bytes[7] = (byte) 0x99;
        return bytes;
    }

    public void Printf( byte[] data ){
        if( data == null ){
            return;
        }

        // data needs at least 8 bytes. %02x prints a negative byte unsigned, so 0xff shows as ff.
        // The value labelled speed is UdLimit.
        String msg = String.format(Locale.ENGLISH, "(%d) %02x (%02x %02x %02x %02x) %02x %02x %02x     (%.2f %.2f %.2f %.2f | %.2f %.2f %.2f %.2f) speed:%4.2f",
         data.length, data[0], data[1], data[2], data[3], data[4], data[5], data[6], data[7],
                Aile, Elev, Thro, Rudd, AileTim, ElevTim, ThroTim, RuddTim, UdLimit
                );

        Log.d(TAG, msg);
    }
}
