package uk.org.zalranor.notamview3.utils;

import java.text.Collator;

public class Sorter {

	/**
	 * Method that provides a bidirectional, ascending sort of passed arrays
	 * of strings
	 *
	 * @param input			The String array to be sorted
	 * @param arrayLength	The number of elements to sort
	 * @return []		The sorted list is returned
	 */
	public String[] bidirBubbleSortAscending( String[] input, int arrayLength ) {
		int nBegin, nEnd;
		int n1, n2;
		boolean boolSwap = false;

		nBegin = 0;
		// Only indices 0 to arrayLength-1 take part, and an arrayLength above input.length throws
		// ArrayIndexOutOfBoundsException. The array is sorted in place and the same reference is
		// returned.
		nEnd = arrayLength - 1;

		Collator myCollator = Collator.getInstance();		//Just once, for the entire sort

		do {
			// Reset on every pass; a pass that makes no swap ends the loop early.
			boolSwap = false;
			//Sort forwards
			for( n1 = nBegin; n1 < nEnd; n1++ ) {
				// Order follows the default locale's collation rules rather than raw char codes.
				if( myCollator.compare( input[n1], input[n1+1] ) > 0 ) {
					sSwap( input, n1, n1 + 1 );
					boolSwap = true;
				}
			}
			//Optimisation -- we know that the last position does not need any further attention
			nEnd--;
			//Sort backwards
			for( n2 = nEnd; n2 > nBegin; n2-- ) {
				if( myCollator.compare( input[n2], input[n2-1]) < 0 ) {
					sSwap( input, n2, n2 - 1 );
					boolSwap = true;
				}
			}
			//Optimisation -- we know that the firat position does not need any further attention
			nBegin++;
		} while( ( nEnd != nBegin ) && boolSwap ); //Once the end and the beginning are the same, you're done
		return input;
	}

	/**
	 * A simple helper method to swap two elements of a String array
	 * @param list -- the array holding the elements
	 * @param i, j -- indices of the elements to be swapped
	 */
	private void sSwap( String[] list, int i, int j ) {
		String tmp;
		tmp = list[i];
		list[i] = list[j];
		list[j] = tmp;
	}
}
