/*
 * Holds a start and end offset, each changeable through its own setter; the no-argument
 * constructor starts at 0 and ends at 20.
 */
package com.caldador.eg.Core.Utils;

public class Offset {

    private int mStartOffset;
    private int mEndOffset;

    public Offset(int startOffset, int endOffset) {
        mStartOffset = startOffset;
        mEndOffset = endOffset;
    }

    public Offset() {
        this(0, 20);
    }

    public int getStart() {
        return mStartOffset;
    }

    public int getEnd() {
        return mEndOffset;
    }

    public void setStart(int start) {
        mStartOffset = start;
    }

    public void setEnd(int end) {
        mEndOffset = end;
    }


}
