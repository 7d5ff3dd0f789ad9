package com.veltatro.res;

import com.veltatro.earnmoney.R;

public class StyleRes {
    public static class Styleable {
        /**
         * Indexes: 0 icon, 1 title, 2 title colour, 3 subtitle, 4 subtitle colour, 5 subtitle
         * background, 6 divider (res/values/attrs.xml declares them in that order).
         */
        public static final int[] ShareItemView = R.styleable.ShareItemView;
    }
}
