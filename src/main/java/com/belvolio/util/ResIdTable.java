/*
 * Holds a fixed table of 41 image resource ids in a lazily created singleton and returns one by
 * position. getResId does no bounds check, so callers should test indexes with isValidIndex first;
 * valid indexes are 0 through 40.
 */
package com.belvolio.util;

public class ResIdTable {
    //图片资源 id
    private final int resourceIds[];

    private static class  SingletonHolder{
        /**
         * The holder class defers creating the table until getInstance is first called, and class
         * initialization makes that creation happen once.
         */
        private static final ResIdTable instance = new ResIdTable();
    }

    public static ResIdTable getInstance(){
        return SingletonHolder.instance;
    }

    public int getResId(int i ){
        // An index outside 0 to 40 throws ArrayIndexOutOfBoundsException.
        return resourceIds[i];
    }

    private ResIdTable(){
        resourceIds = new int[]{
                2131231691, 2131231691, 2131231702, 2131231713, 2131231724, 2131231726, 2131231727,
                2131231728, 2131231729, 2131231730, 2131231692, 2131231693, 2131231694, 2131231695, 2131231696, 2131231697,
                2131231698, 2131231699, 2131231700, 2131231701, 2131231703, 2131231704, 2131231705, 2131231706, 2131231707,
                2131231708, 2131231709, 2131231710, 2131231711, 2131231712, 2131231714, 2131231715, 2131231716, 2131231717,
                2131231718, 2131231719, 2131231720, 2131231721, 2131231722, 2131231723, 2131231725
        };
    }

    public boolean isValidIndex(int index){
            return (index<resourceIds.length)&&(index>=0);
    }
}
