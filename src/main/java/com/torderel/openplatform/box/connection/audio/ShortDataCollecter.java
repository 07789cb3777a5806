/*
 * Splits a stream of 16-bit samples into runs that end wherever the signal crosses zero, using
 * interrupt to spot each crossing and keeping the pending run and the previous sample across
 * collect calls.
 */
package com.torderel.openplatform.box.connection.audio;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ShortDataCollecter {

    private short preShort = 0;
    private List<List<Short>> mCollecter = new LinkedList<List<Short>>();
    private List<Short> mShortList = new ArrayList<Short>();

    private static final int COUNT_TOP = 0;

    private static final int COUNT_BOTTOM = 0;


    /**
     * Each sample adds the previous one to the current run, so the first run starts with the
     * initial 0. For example, 5 then -3 is a downward crossing, which closes a run ending in 5.
     * The last open run stays out of the result until another crossing.
     */
    public void collect(short[] shorts) {
        for (short shortLocal : shorts) {
            // 中断类型
            int i = interrupt(preShort, shortLocal);
            mShortList.add(preShort);
            if (i != 0) {
                mCollecter.add(mShortList);
                mShortList = new ArrayList<Short>();
            }
            preShort = shortLocal;
        }

    }

    public List<List<Short>> getCollectedShortData() {
        return (mCollecter);
    }



    public int interrupt(short pre, short cur) {

        if (pre >= COUNT_TOP && cur < COUNT_TOP) {

            return (-1);

        }

        if (pre <= COUNT_BOTTOM && cur > COUNT_BOTTOM) {

            return (2);

        }

        if (pre >= COUNT_BOTTOM && cur < COUNT_BOTTOM) {

            return (-2);

        }



        return (0);

    }

}
