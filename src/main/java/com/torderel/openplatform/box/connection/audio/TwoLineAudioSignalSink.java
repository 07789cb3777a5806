/*
 * Decodes bits from the lengths of sample runs between crossings of an upper and a lower threshold
 * line. Only the downward crossing of the top line and the upward crossing of the bottom line end
 * a run that is judged. Long runs emit 0, and two consecutive mid-length runs emit 1. The run
 * counter, previous sample and half-bit flag are package-visible state kept across calls and
 * shared with subclasses.
 */
package com.torderel.openplatform.box.connection.audio;

import com.torderel.commonlib.logger.Log;

public class TwoLineAudioSignalSink implements IAudioSignalSink {

    public static final String NAME = "tow_line";

    protected short mHex = 0;
    int shortCount;

    int dataCount = 0;

    int bit1Count = 0;

    short preShort = 0;

    boolean preShortsIs1 = false;//表示上一条Lines的0/1情况，可以与当前Lines一起处理。

    int countTop = 0;

    int countBottom = 0;

    int count1minDataTop = 3;

    int count1minDataBottom = 3;

    int count0minDataTop = 15;

    int count0minDataBottom = 15;

    protected IBitEmitter mBitEmitter;

    public TwoLineAudioSignalSink(IBitEmitter bitEmitter) {
        this.mBitEmitter = bitEmitter;
    }


    /**
     * Needs exactly six integers: the two lines, then the 1-minimum and 0-minimum run lengths for
     * top and bottom. A parse failure keeps the fields already assigned.
     */
    @Override
    public void initial(String... params) {

        if (params != null && params.length == 6) {

            try {

                countTop = Integer.parseInt(params[0]);
                countBottom = Integer.parseInt(params[1]);

                count1minDataTop = Integer.parseInt(params[2]);
                count1minDataBottom = Integer.parseInt(params[3]);
                count0minDataTop = Integer.parseInt(params[4]);
                count0minDataBottom = Integer.parseInt(params[5]);

            } catch (Exception e) {

                Log.INSTANCE.error(e, e.getMessage());
            }

        } else {

            Log.INSTANCE.error("error parameter");
        }
    }

    /**
     * Checks run in order, so when both lines are equal the first matching case wins. The return
     * value is -1 for falling through top, 2 for rising through bottom, -2 for falling through
     * bottom, 1 for rising through top and 0 for no crossing.
     */
    public int interrupt(short pre, short cur) {

        if (pre >= countTop && cur < countTop) {

            return (-1);

        }

        if (pre <= countBottom && cur > countBottom) {

            return (2);

        }

        if (pre >= countBottom && cur < countBottom) {

            return (-2);

        }

        if (pre <= countTop && cur > countTop) {

            return (1);

        }

        return (0);

    }

    @Override
    public void receive(short[] shorts) {

        for (short shortLocal : shorts) {

            // 中断类型
            int i = interrupt(preShort, shortLocal);

            if (i != 0) {

                if (i == -1) {

                    // With the defaults of 3 and 15, a run of 20 emits 0, a run of 5 is half of a
                    // 1, and a run of 2 is skipped.
                    if (shortCount > count0minDataTop) {

                        mBitEmitter.sendBit0();
                        preShortsIs1 = false;

                    } else if (shortCount >= count1minDataTop) {

                        if (preShortsIs1) {

                            mBitEmitter.sendBit1();
                            preShortsIs1 = false;

                        } else {

                            preShortsIs1 = true;

                        }
                    }

                } else if (i == 2) {//此处的2表示自下向上越过底线

                    if (shortCount > count0minDataBottom) {
                        mBitEmitter.sendBit0();
                        preShortsIs1 = false;
                    } else if (shortCount >= count1minDataBottom) {
                        if (preShortsIs1) {
                            mBitEmitter.sendBit1();
                            preShortsIs1 = false;
                        } else {
                            preShortsIs1 = true;
                        }
                    }
                }

                // The count restarts at 1 because the crossing sample starts the new run.
                // shortCount starts at 0 before any crossing.
                shortCount = 1;
            } else {
                shortCount++;
            }

            preShort = shortLocal;
        }

    }

}
