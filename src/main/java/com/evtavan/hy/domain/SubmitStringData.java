/*
 * List item that passes the fixed code 6 to GuideMultipleItem, with a button label chosen from the
 * type given to the constructor.
 */
package com.evtavan.hy.domain;

public class SubmitStringData extends GuideMultipleItem{
    private String label="好的";
    private int type;
    public SubmitStringData(int type){
        super(6);
        this.type=type;
    }

    /**
     * Types 1, 3 and 5 give "好的，立即进群", and types 2, 4 and 6 give "好的". Any other type returns
     * whatever label holds, which starts as "好的" or is the last value set. For types 1 to 6, a
     * value passed to setLabel is overwritten here.
     */
    public String getLabel() {
        switch (type){
            case 1:
            case 3:
            case 5:
                label="好的，立即进群";
                break;
            case 2:
            case 4:
            case 6:
                label="好的";
                break;
        }
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
