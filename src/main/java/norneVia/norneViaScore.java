/*
 * Builds a fixed table from string keys to negative scores, filled once in the constructor. The
 * getter hands back the map itself rather than a copy, so a caller that changes it changes this
 * instance's table.
 */
package norneVia;

import java.util.HashMap;

public class norneViaScore {
	private HashMap<String, Double > norneVia_Score = new HashMap< String, Double >();
	
	public HashMap< String, Double > getwellDoor_Score(){
		return norneVia_Score;
	}
	
	public norneViaScore(){
		// doorName and doorScore are parallel arrays of 39 entries each, and entry i of one pairs
		// with entry i of the other. Any edit must keep both the same length and the same order.
		String[] doorName = {"\u5147-\u9f8d\u8d70", "\u5147-\u864e\u7316", "\u5147-\u96c0\u6c5f", "\u5147-\u86c7\u5996", "\u5147-\u5927\u683c", "\u5147-\u5c0f\u683c", "\u5147-\u5211\u683c", "\u5147-\u6b72\u683c", "\u5147-\u6708\u683c", "\u5147-\u65e5\u683c\u4f0f\u5e72\u683c","\u5147-\u4f0f\u541f\u683c",
							 "\u5147-\u7192\u767d", "\u5147-\u767d\u7192", "\u5147-\u98db\u5e72\u683c", "\u5147-\u4f0f\u5bae\u683c", "\u5147-\u98db\u5bae\u683c", 
							 "\u5147-\u6230\u683c", "\u5147-\u5100\u5211","\u516b\u9580\u4f0f\u541f", "\u4e5d\u661f\u4f0f\u541f", "\u76f4\u7b26\u4f0f\u541f", "\u516b\u9580\u53cd\u541f", "\u4e5d\u661f\u53cd\u541f", "\u76f4\u7b26\u53cd\u541f", 
							 "\u5929\u7db2\u56db\u5f35", "\u5147-\u5947\u683c", "\u5147-\u65e5\u5893", "\u5147-\u6708\u5893", "\u5147-\u661f\u5893",
							 "\u7532\u65e5\u4e0d\u9047", "\u4e59\u65e5\u4e0d\u9047", "\u4e19\u65e5\u4e0d\u9047", "\u4e01\u65e5\u4e0d\u9047", "\u620a\u65e5\u4e0d\u9047", "\u5df1\u65e5\u4e0d\u9047", "\u5e9a\u65e5\u4e0d\u9047", "\u8f9b\u65e5\u4e0d\u9047", "\u58ec\u65e5\u4e0d\u9047", "\u7678\u65e5\u4e0d\u9047"};
		double[] doorScore = {-5, -5, -5, -5, -2, -2, -2, -2, -2, -2, -2,
							  -3, -3, -2, -2, -2, 
							  -4, -4, -4, -4, -4, -4, -4, -4, 
							  -4, -2, -2, -2, -2,
							  -4, -4, -4, -4, -4, -4, -4, -4, -4, -4};
		// The bound comes from doorName, so a shorter doorScore would throw
		// ArrayIndexOutOfBoundsException. On a repeated name, put keeps the later score.
		for(int i = 0; i < doorName.length; i++){
			norneVia_Score.put(doorName[i], doorScore[i]);
		}
	}
}
