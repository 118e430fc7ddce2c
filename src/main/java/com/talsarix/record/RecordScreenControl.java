/*
 * Wraps one command kind taken from a fixed set (start, stop, screenshot, gif, pause, resume and
 * two cropping kinds), and each enum constant pairs a numeric type with a label.
 */
package com.talsarix.record;

public class RecordScreenControl {

    public RecordScreenControlType mRecordScreenControlType = null;

    public enum RecordScreenControlType{
        start(0, "开始"),//开始
        stop(1, "停止"),//停止
        screenshot(2, "截图"),//截图
        gif(3, "gif"),//gif
        pause(4, "暂停"),//暂停
        resume(5, "重新选行"),//重新选行
        tailor(6, "任意裁剪"),//只是观察裁剪运行窗口
        tailorStart(7, "任意裁剪");//任意裁剪
        int type;
        String value;
        public int getType() {
            return type;
        }

        RecordScreenControlType(int type, String value) {
            this.type = type;
            this.value = value;
        }
    }
}
