/*
 * Orders rows held as String arrays by one chosen column: as text ignoring case, or as numbers
 * when the column is 3. The ascending flag picks the direction.
 */
package vallaLio;

import java.util.Comparator;

class ColumnComparator implements Comparator
{
	int columnToSort;
	boolean ascending;
	ColumnComparator(int columnToSort, boolean ascending)
	{
		this.columnToSort = columnToSort;
		this.ascending = ascending;
	}

	public int compare(Object obj1, Object obj2)
	{
		int result = 0;
		String s1[] = (String[]) obj1;
		String s2[] = (String[]) obj2;
		if (columnToSort != 3)
		{
			result = s1[columnToSort].compareToIgnoreCase(s2[columnToSort]);
			// A descending sort just negates the ascending result.
			if (ascending)
				return result;
			else
				return -result;
		}
		else
		{
			// Column 3 holds numeric values; empty cells count as 0.
			double n1 = 0;
			double n2 = 0;
			// Any non-empty text that is not a number makes parseDouble throw
			// NumberFormatException.
			if(!s1[columnToSort].equals("") )
				n1 = Double.parseDouble(s1[columnToSort]);
			if(!s2[columnToSort].equals(""))
				n2 = Double.parseDouble(s2[columnToSort]);
			// Numeric order puts "9" before "10", which the case-insensitive text order would
			// reverse.
			if (n1 < n2)
				result = -1;
			else if (n1 > n2)
				result = +1;
			else
				result =  0;
			if (ascending)
				return result;
			else
				return -result;

		}

	}
}
