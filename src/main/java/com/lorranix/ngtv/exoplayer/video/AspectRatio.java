/*
 * Six display aspect ratio modes, each carrying an int code equal to its declaration position;
 * fromOrdinal maps a position back to a mode, so 4 gives FIT.
 */
package com.lorranix.ngtv.exoplayer.video;

public enum AspectRatio {
    ASPECT_RATIO_16_9(0), ASPECT_RATIO_4_3(1), HORIZONTAL(2), VERTICAL(3), FIT(4), ORIGINAL(5);
    public int value;
    AspectRatio(int value) { this.value = value;}

    public static AspectRatio fromOrdinal(int ordinal) {
        AspectRatio[] values = AspectRatio.values();
        for (int i = 0; i < values.length; i++) {
            if (values[i].ordinal() == ordinal)
                return values[i];
        }
        // Unknown ordinals fall back to 4:3
        return ASPECT_RATIO_4_3;
    }
}
