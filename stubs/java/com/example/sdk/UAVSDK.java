/*
 * Stand-in for the camera car's device SDK (com.example.sdk.UAVSDK), which no registry serves and
 * whose car can't be had here: this class plays the car at the other end of the Wi-Fi link. While
 * it is created and started, it streams JPEG pictures it draws itself, answers the version request
 * and the custom messages, and acks the drive packets, through DataListener in the frames that
 * lxUavSdk's parsers read.
 */
package com.example.sdk;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class UAVSDK {
    public interface DataListener {
        void handleJpeg(byte[] jpg, long seq, byte quality, int status);

        void handleCtlMsg(byte[] data, long seq);

        void handleUpdateMsg(int status, int percent);

        void handleTrack(int event, float[] data);
    }

    /* What the car says of itself: start tag, resolution, firmware version, build date. */
    static final String VERSION = "START_720P_V1.0.0_20240101";
    static final String SSID = "WIFI_CAR_720P";
    private static final int W = 640, H = 480, BOX = 80, FRAME_MS = 100;
    private static final UAVSDK sdk = new UAVSDK();

    private volatile DataListener listener = null;
    private boolean created = false, started = false;
    private Thread link = null;
    private final Queue<byte[]> replies = new ConcurrentLinkedQueue<>();
    private volatile int camera = 0, rotate180 = 0, quality = 80;
    private volatile boolean tracking = false;
    /** The last drive packet the car took, as the car's own log would show it. */
    public volatile byte[] lastCtlMsg = null;

    public static UAVSDK getInstance() {
        return sdk;
    }

    public void setDataListener(DataListener l) {
        listener = l;
    }

    // Create and start may come in either order: the link is up while both hold. A second
    // destroy or stop finds it down already.
    public synchronized void nativeCreate() {
        created = true;
        updateLink();
    }

    public synchronized void nativeDestroy() {
        created = false;
        updateLink();
    }

    public synchronized void nativeStart() {
        started = true;
        updateLink();
    }

    public synchronized void nativeStop() {
        started = false;
        updateLink();
    }

    /** A new session: nothing pending, the main camera upright, no tracking. */
    public synchronized void nativeInit() {
        replies.clear();
        camera = 0;
        rotate180 = 0;
        tracking = false;
    }

    public void nativeGetVersion() {
        reply(new byte[]{0x01, 0x65}, VERSION);
    }

    public void nativeSetCameraIndex(int index) {
        camera = index;
    }

    public void nativeSetCameraRotate180(int type) {
        rotate180 = type;
    }

    /** The picture is coded with the first quantiser: a higher qp is a lower JPEG quality. */
    public void nativeSetQPara(int firThreshold, int firQp, int secThreshold, int secQp) {
        quality = Math.max(1, Math.min(100, 100 - firQp));
    }

    public void nativeStartPalmTrack() {
        tracking = true;
    }

    public void nativeStopPalmTrack() {
        tracking = false;
    }

    public void nativeStartPersonTrack(float x, float y) {
        tracking = true;
    }

    public void nativeStopPersonTrack() {
        tracking = false;
    }

    /** A custom message is 1, 'g', "<i=2^bf_ssid=CMD>": reads get their values, settings an ok. */
    public void nativeSendCustomMsg(byte[] buf, int len) {
        String msg = new String(buf, 2, len - 2, StandardCharsets.UTF_8);
        int st = msg.indexOf("ssid=");
        if (buf[1] != 'g' || st < 0 || !msg.endsWith(">")) {
            reply(new byte[]{0x01, 0x67}, "<e=1>");
            return;
        }
        String cmd = msg.substring(st + 5, msg.length() - 1);
        String info = "";
        if (cmd.equals("cmd=2")) info = "scene=0,max=1";        // one scene
        else if (cmd.equals("cmd=3")) info = "bicam=0,cam=0";   // one camera
        else if (cmd.equals("cmd=106")) info = "ssid=" + SSID;
        reply(new byte[]{0x01, 0x67}, "<e=0>" + info);
    }

    /**
     * A drive packet is 0x66, four channels, flags, the XOR of bytes 1..5, 0x99. The car takes a
     * sound one and acks it: 0x00, 0x88, id 0, the channels and flags taken, XOR, 0x55.
     */
    public void nativeSendCtlMsg(byte[] data, int len) {
        if (len != 8 || data[0] != 0x66 || data[7] != (byte) 0x99) return;
        byte x = 0;
        for (int i = 1; i <= 5; i++) x ^= data[i];
        if (x != data[6]) return;
        lastCtlMsg = Arrays.copyOf(data, len);
        byte[] ack = new byte[10];
        ack[1] = (byte) 0x88;
        System.arraycopy(data, 1, ack, 3, 5);
        ack[8] = x;
        ack[9] = 0x55;
        reply(ack, null);
    }

    /** The photo key on the car: its MCU sends the take-picture poll, 0x00 0x71. */
    public void pressPhotoKey() {
        reply(new byte[]{0x00, 0x71}, null);
    }

    private void reply(byte[] head, String text) {
        if (link == null) return;   // nobody at the other end
        byte[] t = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
        byte[] r = Arrays.copyOf(head, head.length + t.length);
        System.arraycopy(t, 0, r, head.length, t.length);
        replies.add(r);
    }

    private void updateLink() {
        boolean up = created && started;
        if (up && link == null) {
            link = new Thread(this::run, "UAVSDK-car");
            link.start();
        } else if (!up && link != null) {
            link.interrupt();
            link = null;
        }
    }

    /** The car's side of the link: replies first, then a picture every FRAME_MS. */
    private void run() {
        long seq = 0;
        int[] px = new int[W * H];
        while (true) {
            try {
                Thread.sleep(FRAME_MS);
            } catch (InterruptedException e) {
                break;
            }
            DataListener l = listener;
            if (l == null) continue;
            for (byte[] r; (r = replies.poll()) != null; ) l.handleCtlMsg(r, seq);
            int bx = (int) (seq * 8 % (W - BOX)), by = (H - BOX) / 2;
            l.handleJpeg(draw(px, bx, by), seq++, (byte) quality, 0);
            if (tracking) {
                l.handleTrack(1, new float[]{bx / (float) W, by / (float) H, (bx + BOX) / (float) W, (by + BOX) / (float) H});
            }
        }
    }

    /** The camera's picture: a white box moving across the camera's colour, upside down on request. */
    private byte[] draw(int[] px, int bx, int by) {
        int bg = camera == 0 ? 0xff203060 : 0xff206030;
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) {
                int c = (x >= bx && x < bx + BOX && y >= by && y < by + BOX) ? 0xffffffff : bg;
                px[rotate180 == 1 ? W * H - 1 - (y * W + x) : y * W + x] = c;
            }
        }
        Bitmap bmp = Bitmap.createBitmap(px, W, H, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, out);
        bmp.recycle();
        return out.toByteArray();
    }
}
