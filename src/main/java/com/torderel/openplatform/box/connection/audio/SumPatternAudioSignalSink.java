/*
 * Extends the two-line decoder by also summing the samples of each run between line crossings. The
 * run length still picks a bit, but the sum can overturn that choice. Long runs with a small sum
 * become half of a 1, and mid-length runs with a large sum become 0. Run length, sum, previous
 * sample and the pending half-bit all carry over between receive calls.
 */
package com.torderel.openplatform.box.connection.audio;

import com.torderel.commonlib.logger.Log;

public class SumPatternAudioSignalSink extends TwoLineAudioSignalSink {


    public static final String NAME = "sum_pattern";

    private long mCountSum = 0;
    private long mSum0MinTop;
    private long mSum1MaxTop;
    private long mSum0MinBottom;
    private long mSum1MaxBottom;


    public SumPatternAudioSignalSink(IBitEmitter bitEmitter) {
        super(bitEmitter);
        this.countTop = 2500;
        this.countBottom = -5000;

        this.count1minDataTop = 5;
        this.count1minDataBottom = 3;
        this.count0minDataTop = 10;
        this.count0minDataBottom = 8;

        // The sum limits are longs, but initial parses them as ints.
        this.mSum0MinTop = 160000;
        this.mSum0MinBottom = 160000;
        this.mSum1MaxTop = 180000;
        this.mSum1MaxBottom = 180000;
    }

    /**
     * Emitting 0 also drops any pending half of a 1.
     */
    private void receiveBit0() {

        mBitEmitter.sendBit0();
        preShortsIs1 = false;
    }

    /**
     * A 1 is made of two short runs in a row. The first only sets the flag, and the second emits
     * the bit and clears it.
     */
    private void receiveBit1Half() {

        if (preShortsIs1) {

            mBitEmitter.sendBit1();
            preShortsIs1 = false;

        } else {

            preShortsIs1 = true;

        }
    }

    @Override
    public void initial(String... params) {

        // With 8 values the upper sum limits are the lower ones plus 5000, so a params[6] of
        // 160000 gives mSum1MaxTop 165000. Fields are set in order, so a bad number leaves the
        // values before it already changed.
        if (params != null && params.length == 8) {

            try {

                countTop = Integer.parseInt(params[0]);
                countBottom = Integer.parseInt(params[1]);

                count1minDataTop = Integer.parseInt(params[2]);
                count1minDataBottom = Integer.parseInt(params[3]);
                count0minDataTop = Integer.parseInt(params[4]);
                count0minDataBottom = Integer.parseInt(params[5]);

                mSum0MinTop = Integer.parseInt(params[6]);
                mSum0MinBottom = Integer.parseInt(params[7]);

                mSum1MaxTop = mSum0MinTop + 5000;
                mSum1MaxBottom = mSum0MinBottom + 5000;

            } catch (Exception e) {

                Log.INSTANCE.error(e, e.getMessage());
            }

        } else if (params != null && params.length == 10) {

            try {

                countTop = Integer.parseInt(params[0]);
                countBottom = Integer.parseInt(params[1]);

                count1minDataTop = Integer.parseInt(params[2]);
                count1minDataBottom = Integer.parseInt(params[3]);
                count0minDataTop = Integer.parseInt(params[4]);
                count0minDataBottom = Integer.parseInt(params[5]);

                mSum0MinTop = Integer.parseInt(params[6]);
                mSum0MinBottom = Integer.parseInt(params[7]);

                mSum1MaxTop = Integer.parseInt(params[8]);
                mSum1MaxBottom = Integer.parseInt(params[9]);

            } catch (Exception e) {

                Log.INSTANCE.error(e, e.getMessage());
            }

        } else {

            Log.INSTANCE.error("error parameter");
        }

    }


    @Override
    public void receive(short[] shorts) {

        for (short shortLocal : shorts) {

            // for test
            if (preShort == 3080 && shortLocal == 1230) {

                Log.INSTANCE.debug("\n----------------here!!!!\n");
            }

            // 中断类型
            int i = interrupt(preShort, shortLocal);

            if (i != 0) {

                if (i == -1) {

                    long abs = Math.abs(mCountSum);

                    if (shortCount > count0minDataTop) {

                        if (abs < mSum0MinTop) {


                            Log.INSTANCE.debug("L>>0，但是S<<0，处理为1  S:" + abs + " L:" + shortCount + " ");

                            receiveBit1Half();

                        } else {

                            receiveBit0();

                        }

                    } else if (shortCount >= count1minDataTop) {

                        if (abs > mSum1MaxTop) {

                            Log.INSTANCE.debug("L>>0，S>>1，处理为0  S:" + abs + " L:" + shortCount + " ");

                            receiveBit0();

                        } else {

                            receiveBit1Half();

                        }

                    } else {

                        Log.INSTANCE.debug("其它Top:" + shortCount);

                    }

                } else if (i == 2) {

                    long abs = Math.abs(mCountSum);

                    if (shortCount > count0minDataBottom) {

                        if (abs < mSum0MinBottom) {

                            Log.INSTANCE.debug("L>>0，S<<0，处理为1  S:" + abs + " L:" + shortCount + " ");

                            receiveBit1Half();

                        } else {

                            receiveBit0();

                        }

                    } else if (shortCount >= count1minDataBottom) {

                        if (abs > mSum1MaxBottom) {

                            Log.INSTANCE.debug("L<<0，S>>1，处理为0 S:" + abs + " L:" + shortCount + " ");

                            receiveBit0();

                        } else {

                            receiveBit1Half();

                        }

                    } else {

                        Log.INSTANCE.debug("\n其它Bottom清空:" + shortCount);

                    }

                }

                // Every crossing type restarts both the count and the sum at the current sample,
                // including the upward top and downward bottom crossings that emit nothing.
                shortCount = 1;
                mCountSum = shortLocal;


            } else {

                shortCount++;
                mCountSum += shortLocal;
            }


            preShort = shortLocal;
        }

    }

}
