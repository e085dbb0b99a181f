package uk.org.zalranor.notamview3.task;

import java.text.Collator;

/**
 * Sort an array of turnpoints
 *
 */
public class TPSorter {

    /**
     * Sort the array into ascending TP long name order
     *
     * @param input array of turnpoints
     * @param length number of elements to sort
     * @return the sorted array
     */

    public TurnPoint[] tpSortAscending(TurnPoint[] input, int length) {
        TurnPoint itemHolder;
        int index;
        int start=0;
        int end=length-1;
        // Collator orders names by the default locale's rules rather than by raw character codes.
        Collator myCollator=Collator.getInstance();
        boolean swapping;

        // Two-way bubble sort. The forward pass moves the largest remaining name to end, and the
        // backward pass moves the smallest to start. It stops after a round with no swaps. Only
        // the first length entries are touched, and the array is sorted in place and returned.
        do {
            swapping=false;
            for(index=start;index < end; index++) {
                if(myCollator.compare(input[index].getLongName(), input[index+1].getLongName()) > 0) {
                    itemHolder=input[index];
                    input[index]=input[index+1];
                    input[index+1]=itemHolder;
                    swapping=true;
                }
            }
            for(index=--end; index > start; index--) {
                if(myCollator.compare(input[index].getLongName(), input[index-1].getLongName()) < 0) {
                    itemHolder=input[index];
                    input[index]=input[index-1];
                    input[index-1]=itemHolder;
                    swapping=true;
                }
            }
            start++;
        } while (((end) != start) && swapping);

        return input;
    }
}
