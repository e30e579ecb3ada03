/*
 * Holds flat lookup tables of ints. Each styleableN field is an array of int values, and each
 * styleableNIndexK field holds the position K inside the array with the same N. A caller reads an
 * entry as styleableN[styleableNIndexK]. Every field is static and not final, so all code sees one
 * shared copy. An assignment to a field, or a write into one of the arrays, changes what every
 * later reader gets. No method here ties an index field to its array; only the matching number in
 * the two names links them.
 */
package app.resources;

/**
 * The class is abstract and declares only static fields, so it is never instantiated. Code reaches
 * it solely through ResourceIds.fieldName. Because none of the fields is final, the compiler
 * cannot inline them as constants. Every read goes to the field at run time, so the index values
 * are not fixed at compile time.
 */
public abstract class ResourceIds {
	// Positions of single attributes inside the attribute arrays declared below.
	public static int styleable11Index0;
	/**
	 * The styleable11 positions run 0 to 8 and match the nine entries of styleable11. For example,
	 * styleable11Index3 is 3, and styleable11[3] is 2130969056. Changing the length or order of
	 * styleable11 without moving these numbers makes every reader pick a different entry.
	 */
	public static int styleable11Index1 = 1;
	public static int styleable11Index2 = 2;
	public static int styleable11Index3 = 3;
	public static int styleable11Index4 = 4;
	public static int styleable11Index5 = 5;
	public static int styleable11Index6 = 6;
	public static int styleable11Index7 = 7;
	public static int styleable11Index8 = 8;
	/**
	 * styleable13 has three entries, and these three fields cover all of them.
	 * styleable13[styleable13Index2] yields 2130969363, the last entry.
	 */
	public static int styleable13Index0;
	public static int styleable13Index1 = 1;
	public static int styleable13Index2 = 2;
	/**
	 * styleable24 has 24 entries, at positions 0 to 23. The fields below name every position
	 * except 22, where styleable24 holds 2130969678. A reader of that entry has to write the
	 * literal 22.
	 */
	public static int styleable24Index0;
	public static int styleable24Index1 = 1;
	public static int styleable24Index2 = 2;
	public static int styleable24Index3 = 3;
	public static int styleable24Index4 = 4;
	public static int styleable24Index5 = 5;
	public static int styleable24Index6 = 6;
	public static int styleable24Index7 = 7;
	public static int styleable24Index8 = 8;
	public static int styleable24Index9 = 9;
	public static int styleable24Index10 = 10;
	public static int styleable24Index11 = 11;
	public static int styleable24Index12 = 12;
	public static int styleable24Index13 = 13;
	public static int styleable24Index14 = 14;
	public static int styleable24Index15 = 15;
	public static int styleable24Index16 = 16;
	public static int styleable24Index17 = 17;
	public static int styleable24Index18 = 18;
	public static int styleable24Index19 = 19;
	public static int styleable24Index20 = 20;
	public static int styleable24Index21 = 21;
	/**
	 * Position 23 is the last slot of styleable24. styleable24[23] is 2130969682, so
	 * styleable24Index23 + 1 equals styleable24.length.
	 */
	public static int styleable24Index23 = 23;
	/**
	 * styleable28 has eleven entries, but only position 0 has a named field, and it reads
	 * 2130968758. The other ten entries are reachable only by literal positions or by iterating
	 * the array.
	 */
	public static int styleable28Index0;
	/**
	 * styleable30 holds 42 entries, so the valid positions are 0 to 41. The fields that follow
	 * skip 2, which holds 16842904, and 38, which holds 2130969678. Every other position has a
	 * field.
	 */
	public static int styleable30Index0;
	public static int styleable30Index1 = 1;
	public static int styleable30Index3 = 3;
	public static int styleable30Index4 = 4;
	public static int styleable30Index5 = 5;
	public static int styleable30Index6 = 6;
	public static int styleable30Index7 = 7;
	public static int styleable30Index8 = 8;
	public static int styleable30Index9 = 9;
	public static int styleable30Index10 = 10;
	public static int styleable30Index11 = 11;
	public static int styleable30Index12 = 12;
	public static int styleable30Index13 = 13;
	public static int styleable30Index14 = 14;
	public static int styleable30Index15 = 15;
	public static int styleable30Index16 = 16;
	public static int styleable30Index17 = 17;
	public static int styleable30Index18 = 18;
	public static int styleable30Index19 = 19;
	public static int styleable30Index20 = 20;
	public static int styleable30Index21 = 21;
	public static int styleable30Index22 = 22;
	public static int styleable30Index23 = 23;
	public static int styleable30Index24 = 24;
	public static int styleable30Index25 = 25;
	public static int styleable30Index26 = 26;
	public static int styleable30Index27 = 27;
	public static int styleable30Index28 = 28;
	public static int styleable30Index29 = 29;
	public static int styleable30Index30 = 30;
	public static int styleable30Index31 = 31;
	public static int styleable30Index32 = 32;
	public static int styleable30Index33 = 33;
	public static int styleable30Index34 = 34;
	public static int styleable30Index35 = 35;
	public static int styleable30Index36 = 36;
	public static int styleable30Index37 = 37;
	/**
	 * The jump from Index37 to Index39 leaves position 38 unnamed. styleable30Index39 still reads
	 * styleable30[39], which is 2130969688, because the value is a fixed position and not a count
	 * of the fields above it.
	 */
	public static int styleable30Index39 = 39;
	public static int styleable30Index40 = 40;
	/**
	 * This is the final slot of styleable30: styleable30[41] is 2130969873. Appending entries to
	 * the array would leave this field pointing at the same value. Inserting entries before
	 * position 41 would shift it.
	 */
	public static int styleable30Index41 = 41;
	/**
	 * Two fields for the two-entry styleable33. Index0 yields 2130968816 and Index1 yields
	 * 2130968819.
	 */
	public static int styleable33Index0;
	public static int styleable33Index1 = 1;
	/**
	 * These name all three positions of styleable34. styleable34[styleable34Index1] is 2130969423,
	 * the same value that is the only entry of styleable108.
	 */
	public static int styleable34Index0;
	public static int styleable34Index1 = 1;
	public static int styleable34Index2 = 2;
	/**
	 * styleable49 has two entries, 2130968697 and 2130968698, and both are named here.
	 */
	public static int styleable49Index0;
	public static int styleable49Index1 = 1;
	/**
	 * styleable51 is a one-entry array whose single value, 2130968697, is also styleable49[0].
	 * Reading it through either index field gives the same int.
	 */
	public static int styleable51Index0;
	/**
	 * These cover styleable55's three entries. Index2 reads 2130969172.
	 */
	public static int styleable55Index0;
	public static int styleable55Index1 = 1;
	public static int styleable55Index2 = 2;
	/**
	 * Positions 0 to 4 match the five entries of styleable72. styleable72[styleable72Index4] is
	 * 2130968672.
	 */
	public static int styleable72Index0;
	public static int styleable72Index1 = 1;
	public static int styleable72Index2 = 2;
	public static int styleable72Index3 = 3;
	public static int styleable72Index4 = 4;
	/**
	 * The seven fields span styleable74 completely. Index0 reads 16843296 and Index6 reads
	 * 2130969710.
	 */
	public static int styleable74Index0;
	public static int styleable74Index1 = 1;
	public static int styleable74Index2 = 2;
	public static int styleable74Index3 = 3;
	public static int styleable74Index4 = 4;
	public static int styleable74Index5 = 5;
	public static int styleable74Index6 = 6;
	/**
	 * styleable75 has 22 entries. These fields name positions 0 to 16 and 19 to 21. Positions 17
	 * and 18 are left unnamed, and they hold 2130969670 and 2130969678.
	 */
	public static int styleable75Index0;
	public static int styleable75Index1 = 1;
	public static int styleable75Index2 = 2;
	public static int styleable75Index3 = 3;
	public static int styleable75Index4 = 4;
	public static int styleable75Index5 = 5;
	public static int styleable75Index6 = 6;
	public static int styleable75Index7 = 7;
	public static int styleable75Index8 = 8;
	public static int styleable75Index9 = 9;
	public static int styleable75Index10 = 10;
	public static int styleable75Index11 = 11;
	public static int styleable75Index12 = 12;
	public static int styleable75Index13 = 13;
	public static int styleable75Index14 = 14;
	public static int styleable75Index15 = 15;
	public static int styleable75Index16 = 16;
	/**
	 * Index19 follows Index16 directly. styleable75[19] is 2130969753, and Index21 reaches the
	 * last entry, 2130969923.
	 */
	public static int styleable75Index19 = 19;
	public static int styleable75Index20 = 20;
	public static int styleable75Index21 = 21;
	/**
	 * Four fields for the four entries of styleable76. Index3 reads 2130969713.
	 */
	public static int styleable76Index0;
	public static int styleable76Index1 = 1;
	public static int styleable76Index2 = 2;
	public static int styleable76Index3 = 3;
	/**
	 * styleable77 has eleven entries, but its named positions start at 1 and also skip 6.
	 * styleable77Index1 reads 2130968672, and styleable77Index10 reads the last value, 2130970000.
	 */
	public static int styleable77Index1 = 1;
	public static int styleable77Index2 = 2;
	public static int styleable77Index3 = 3;
	public static int styleable77Index4 = 4;
	public static int styleable77Index5 = 5;
	public static int styleable77Index7 = 7;
	public static int styleable77Index8 = 8;
	public static int styleable77Index9 = 9;
	public static int styleable77Index10 = 10;
	/**
	 * These ten fields cover all of styleable78, ending with Index9 at 2130969278.
	 */
	public static int styleable78Index0;
	public static int styleable78Index1 = 1;
	public static int styleable78Index2 = 2;
	public static int styleable78Index3 = 3;
	public static int styleable78Index4 = 4;
	public static int styleable78Index5 = 5;
	public static int styleable78Index6 = 6;
	public static int styleable78Index7 = 7;
	public static int styleable78Index8 = 8;
	public static int styleable78Index9 = 9;
	/**
	 * styleable80 has eleven entries. The fields name every position but 5, which holds
	 * 2130968748. Index6 reads 2130968769.
	 */
	public static int styleable80Index0;
	public static int styleable80Index1 = 1;
	public static int styleable80Index2 = 2;
	public static int styleable80Index3 = 3;
	public static int styleable80Index4 = 4;
	public static int styleable80Index6 = 6;
	public static int styleable80Index7 = 7;
	public static int styleable80Index8 = 8;
	public static int styleable80Index9 = 9;
	public static int styleable80Index10 = 10;
	/**
	 * styleable83 has two entries, and both are also present in styleable80. styleable83[0] is
	 * 2130968748 and styleable83[1] is 2130969966.
	 */
	public static int styleable83Index0;
	public static int styleable83Index1 = 1;
	/**
	 * styleable84 holds just 2130969670 and 2130969678. That same pair sits inside many other
	 * arrays below, among them styleable24, styleable75 and styleable133.
	 */
	public static int styleable84Index0;
	public static int styleable84Index1 = 1;
	/**
	 * The seven fields span styleable85 from 2130969883 at position 0 to 2130969944 at position 6.
	 */
	public static int styleable85Index0;
	public static int styleable85Index1 = 1;
	public static int styleable85Index2 = 2;
	public static int styleable85Index3 = 3;
	public static int styleable85Index4 = 4;
	public static int styleable85Index5 = 5;
	public static int styleable85Index6 = 6;
	/**
	 * styleable86 and styleable87 each have three entries. They share their last two values,
	 * 16844159 and 2130969369, and differ only at position 0.
	 */
	public static int styleable86Index0;
	public static int styleable86Index1 = 1;
	public static int styleable86Index2 = 2;
	public static int styleable87Index0;
	public static int styleable87Index1 = 1;
	public static int styleable87Index2 = 2;
	/**
	 * Five fields for styleable89. Index4 reads 2130969909.
	 */
	public static int styleable89Index0;
	public static int styleable89Index1 = 1;
	public static int styleable89Index2 = 2;
	public static int styleable89Index3 = 3;
	public static int styleable89Index4 = 4;
	/**
	 * Single-entry array. styleable108[styleable108Index0] is 2130969423, and any other position
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static int styleable108Index0;
	/**
	 * Only position 0 of the twelve-entry styleable111 is named, and it reads 16842948.
	 */
	public static int styleable111Index0;
	/**
	 * styleable113 has one entry, 2130968704.
	 */
	public static int styleable113Index0;
	/**
	 * styleable116 has ten entries, and these fields name all of them. Index0 reads 2130968931 and
	 * Index9 reads 2130968942.
	 */
	public static int styleable116Index0;
	public static int styleable116Index1 = 1;
	public static int styleable116Index2 = 2;
	public static int styleable116Index3 = 3;
	public static int styleable116Index4 = 4;
	public static int styleable116Index5 = 5;
	public static int styleable116Index6 = 6;
	public static int styleable116Index7 = 7;
	public static int styleable116Index8 = 8;
	public static int styleable116Index9 = 9;
	/**
	 * styleable118 has eight entries. The named positions are 2 to 6, so positions 0, 1 and 7 are
	 * reachable only by literals. styleable118Index2 reads 16843840.
	 */
	public static int styleable118Index2 = 2;
	public static int styleable118Index3 = 3;
	public static int styleable118Index4 = 4;
	public static int styleable118Index5 = 5;
	public static int styleable118Index6 = 6;
	/**
	 * styleable119 holds 30 entries. Index0 reads 16842766, then the named positions jump to 2,
	 * leaving position 1 (16842788) unnamed.
	 */
	public static int styleable119Index0;
	public static int styleable119Index2 = 2;
	public static int styleable119Index3 = 3;
	public static int styleable119Index4 = 4;
	public static int styleable119Index5 = 5;
	public static int styleable119Index6 = 6;
	public static int styleable119Index7 = 7;
	public static int styleable119Index8 = 8;
	public static int styleable119Index9 = 9;
	public static int styleable119Index10 = 10;
	public static int styleable119Index11 = 11;
	public static int styleable119Index12 = 12;
	public static int styleable119Index13 = 13;
	public static int styleable119Index14 = 14;
	public static int styleable119Index15 = 15;
	public static int styleable119Index16 = 16;
	public static int styleable119Index17 = 17;
	public static int styleable119Index18 = 18;
	public static int styleable119Index19 = 19;
	public static int styleable119Index20 = 20;
	public static int styleable119Index21 = 21;
	public static int styleable119Index22 = 22;
	public static int styleable119Index23 = 23;
	public static int styleable119Index24 = 24;
	public static int styleable119Index25 = 25;
	public static int styleable119Index26 = 26;
	public static int styleable119Index27 = 27;
	public static int styleable119Index28 = 28;
	public static int styleable119Index29 = 29;
	/**
	 * All ten positions of styleable121 are named. Index9 reads 2130969678.
	 */
	public static int styleable121Index0;
	public static int styleable121Index1 = 1;
	public static int styleable121Index2 = 2;
	public static int styleable121Index3 = 3;
	public static int styleable121Index4 = 4;
	public static int styleable121Index5 = 5;
	public static int styleable121Index6 = 6;
	public static int styleable121Index7 = 7;
	public static int styleable121Index8 = 8;
	public static int styleable121Index9 = 9;
	/**
	 * styleable131 has 16 entries. These fields name 0 to 10, then 12 and 14, leaving 11, 13 and
	 * 15 unnamed.
	 */
	public static int styleable131Index0;
	public static int styleable131Index1 = 1;
	public static int styleable131Index2 = 2;
	public static int styleable131Index3 = 3;
	public static int styleable131Index4 = 4;
	public static int styleable131Index5 = 5;
	public static int styleable131Index6 = 6;
	public static int styleable131Index7 = 7;
	public static int styleable131Index8 = 8;
	public static int styleable131Index9 = 9;
	public static int styleable131Index10 = 10;
	/**
	 * Index12 and Index14 step over the odd positions. styleable131[12] is 2130969158 and
	 * styleable131[14] is 2130969813.
	 */
	public static int styleable131Index12 = 12;
	public static int styleable131Index14 = 14;
	/**
	 * styleable132 has a single entry, 2130969863.
	 */
	public static int styleable132Index0;
	/**
	 * styleable133 is the longest indexed table, with 74 entries. The fields below name positions
	 * 0 to 61 and 64 to 73.
	 */
	public static int styleable133Index0;
	public static int styleable133Index1 = 1;
	public static int styleable133Index2 = 2;
	public static int styleable133Index3 = 3;
	public static int styleable133Index4 = 4;
	public static int styleable133Index5 = 5;
	public static int styleable133Index6 = 6;
	public static int styleable133Index7 = 7;
	public static int styleable133Index8 = 8;
	public static int styleable133Index9 = 9;
	public static int styleable133Index10 = 10;
	public static int styleable133Index11 = 11;
	public static int styleable133Index12 = 12;
	public static int styleable133Index13 = 13;
	public static int styleable133Index14 = 14;
	public static int styleable133Index15 = 15;
	public static int styleable133Index16 = 16;
	public static int styleable133Index17 = 17;
	public static int styleable133Index18 = 18;
	public static int styleable133Index19 = 19;
	public static int styleable133Index20 = 20;
	public static int styleable133Index21 = 21;
	public static int styleable133Index22 = 22;
	public static int styleable133Index23 = 23;
	public static int styleable133Index24 = 24;
	public static int styleable133Index25 = 25;
	public static int styleable133Index26 = 26;
	public static int styleable133Index27 = 27;
	public static int styleable133Index28 = 28;
	public static int styleable133Index29 = 29;
	public static int styleable133Index30 = 30;
	public static int styleable133Index31 = 31;
	public static int styleable133Index32 = 32;
	public static int styleable133Index33 = 33;
	public static int styleable133Index34 = 34;
	public static int styleable133Index35 = 35;
	public static int styleable133Index36 = 36;
	public static int styleable133Index37 = 37;
	public static int styleable133Index38 = 38;
	public static int styleable133Index39 = 39;
	public static int styleable133Index40 = 40;
	public static int styleable133Index41 = 41;
	public static int styleable133Index42 = 42;
	public static int styleable133Index43 = 43;
	public static int styleable133Index44 = 44;
	public static int styleable133Index45 = 45;
	public static int styleable133Index46 = 46;
	public static int styleable133Index47 = 47;
	public static int styleable133Index48 = 48;
	public static int styleable133Index49 = 49;
	public static int styleable133Index50 = 50;
	public static int styleable133Index51 = 51;
	public static int styleable133Index52 = 52;
	public static int styleable133Index53 = 53;
	public static int styleable133Index54 = 54;
	public static int styleable133Index55 = 55;
	public static int styleable133Index56 = 56;
	public static int styleable133Index57 = 57;
	public static int styleable133Index58 = 58;
	public static int styleable133Index59 = 59;
	public static int styleable133Index60 = 60;
	public static int styleable133Index61 = 61;
	/**
	 * Positions 62 and 63 have no field. They hold 2130969670 and 2130969678, so Index64 continues
	 * at styleable133[64], which is 2130969733.
	 */
	public static int styleable133Index64 = 64;
	public static int styleable133Index65 = 65;
	public static int styleable133Index66 = 66;
	public static int styleable133Index67 = 67;
	public static int styleable133Index68 = 68;
	public static int styleable133Index69 = 69;
	public static int styleable133Index70 = 70;
	public static int styleable133Index71 = 71;
	public static int styleable133Index72 = 72;
	/**
	 * The last position of styleable133 is 73, so styleable133[73] is 2130969770 and the array
	 * length is 74.
	 */
	public static int styleable133Index73 = 73;
	/**
	 * Three fields for the three entries of styleable134. Index0 reads 16842804.
	 */
	public static int styleable134Index0;
	public static int styleable134Index1 = 1;
	public static int styleable134Index2 = 2;
	/**
	 * styleable136 has nine entries, and all are named. Index8 reads 2130969687.
	 */
	public static int styleable136Index0;
	public static int styleable136Index1 = 1;
	public static int styleable136Index2 = 2;
	public static int styleable136Index3 = 3;
	public static int styleable136Index4 = 4;
	public static int styleable136Index5 = 5;
	public static int styleable136Index6 = 6;
	public static int styleable136Index7 = 7;
	public static int styleable136Index8 = 8;
	/**
	 * The arrays start here. Most of them have no index fields at all, so they are read by literal
	 * position or by looping. styleable1 has 29 entries, and its values rise from first to last.
	 */
	public static int[] styleable1 = new int[] { 2130968662, 2130968670, 2130968671, 2130968912, 2130968913, 2130968914,
			2130968915, 2130968916, 2130968917, 2130969000, 2130969023, 2130969024, 2130969056, 2130969195, 2130969203,
			2130969211, 2130969212, 2130969216, 2130969236, 2130969260, 2130969387, 2130969520, 2130969585, 2130969597,
			2130969598, 2130969761, 2130969765, 2130969908, 2130969922 };
	/**
	 * Single-entry arrays have length 1. 16842931 here is also the first entry of styleable44,
	 * styleable69 and styleable102.
	 */
	public static int[] styleable2 = new int[] { 16842931 };
	/**
	 * One entry, 16843071. The same value opens styleable27.
	 */
	public static int[] styleable3 = new int[] { 16843071 };
	/**
	 * A zero-length array. Reading any position throws ArrayIndexOutOfBoundsException, and a loop
	 * over it does nothing.
	 */
	public static int[] styleable4 = new int[0];
	/**
	 * Six entries. The first two also open styleable1.
	 */
	public static int[] styleable5 = new int[] { 2130968662, 2130968670, 2130968827, 2130969195, 2130969765, 2130969922 };
	/**
	 * Two entries, with no index fields.
	 */
	public static int[] styleable6 = new int[] { 2130969085, 2130969243 };
	/**
	 * Eight entries. The first one, 16842994, also appears in styleable129 and styleable143.
	 */
	public static int[] styleable7 = new int[] { 16842994, 2130968741, 2130968744, 2130969376, 2130969377, 2130969515,
			2130969691, 2130969711 };
	/**
	 * These six values are identical, in the same order, to styleable124. The two are still
	 * separate array objects, so a write into one does not change the other.
	 */
	public static int[] styleable8 = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
	/**
	 * Two entries. 16843161 also appears in styleable10 and as the only entry of styleable125.
	 */
	public static int[] styleable9 = new int[] { 16842960, 16843161 };
	public static int[] styleable10 = new int[] { 16843161, 16843849, 16843850, 16843851 };
	/**
	 * The array read through styleable11Index0 to styleable11Index8. Its nine entries match those
	 * nine positions exactly.
	 */
	public static int[] styleable11 = new int[] { 16842964, 16843919, 16844096, 2130969056, 2130969086, 2130969365,
			2130969366, 2130969367, 2130969751 };
	/**
	 * Four entries, with no index fields.
	 */
	public static int[] styleable12 = new int[] { 2130969742, 2130969743, 2130969747, 2130969748 };
	/**
	 * The array behind styleable13Index0 to styleable13Index2.
	 */
	public static int[] styleable13 = new int[] { 2130969361, 2130969362, 2130969363 };
	/**
	 * Another zero-length array, which behaves the same as styleable4 on reads and loops.
	 */
	public static int[] styleable14 = new int[0];
	public static int[] styleable15 = new int[] { 16843033, 2130969729, 2130969905, 2130969906 };
	public static int[] styleable16 = new int[] { 16843074, 2130969898, 2130969899, 2130969900 };
	/**
	 * Seven entries. 16842804 at position 0 also opens styleable18, styleable30, styleable114,
	 * styleable115, styleable134 and styleable136.
	 */
	public static int[] styleable17 = new int[] { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
	public static int[] styleable18 = new int[] { 16842804, 2130968649, 2130968650, 2130968651, 2130968652, 2130968653,
			2130969036, 2130969037, 2130969038, 2130969039, 2130969041, 2130969042, 2130969043, 2130969044, 2130969060,
			2130969122, 2130969158, 2130969168, 2130969289, 2130969369, 2130969813, 2130969868 };
	/**
	 * A large table with no index fields. Callers reach entries only through literal positions or
	 * iteration, so reordering it silently changes what they read.
	 */
	public static int[] styleable19 = new int[] { 16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582,
			2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591,
			2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
			2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610,
			2130968611, 2130968616, 2130968623, 2130968624, 2130968625, 2130968626, 2130968647, 2130968713, 2130968733,
			2130968734, 2130968735, 2130968736, 2130968737, 2130968746, 2130968747, 2130968774, 2130968785, 2130968840,
			2130968841, 2130968842, 2130968844, 2130968845, 2130968846, 2130968847, 2130968872, 2130968874, 2130968896,
			2130968927, 2130969020, 2130969021, 2130969022, 2130969026, 2130969031, 2130969049, 2130969050, 2130969053,
			2130969054, 2130969055, 2130969211, 2130969229, 2130969372, 2130969373, 2130969374, 2130969375, 2130969378,
			2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969550,
			2130969551, 2130969552, 2130969584, 2130969586, 2130969605, 2130969607, 2130969608, 2130969609, 2130969663,
			2130969664, 2130969665, 2130969666, 2130969721, 2130969722, 2130969777, 2130969836, 2130969838, 2130969839,
			2130969840, 2130969842, 2130969843, 2130969844, 2130969845, 2130969856, 2130969857, 2130969925, 2130969926,
			2130969928, 2130969929, 2130969973, 2130969988, 2130969989, 2130969990, 2130969991, 2130969992, 2130969993,
			2130969994, 2130969995, 2130969996, 2130969997 };
	public static int[] styleable20 = new int[] { 2130968645, 2130968663, 2130968674, 2130968675, 2130968676, 2130968677,
			2130968678, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687,
			2130968688, 2130968689, 2130968690, 2130969213, 2130969214, 2130969288, 2130969445, 2130969449, 2130969528,
			2130969530, 2130969970, 2130969971 };
	public static int[] styleable21 = new int[] { 16843065, 2130969200, 2130969237, 2130969242, 2130969459, 2130969683,
			2130969685, 2130969938, 2130969941, 2130969948 };
	public static int[] styleable22 = new int[] { 2130968622, 2130968672, 2130969056, 2130969104, 2130969105, 2130969106,
			2130969107, 2130969108, 2130969109, 2130969110, 2130969204, 2130969454, 2130969519, 2130969542, 2130969544,
			2130969545, 2130969619 };
	public static int[] styleable23 = new int[] { 16843072, 2130968902, 2130969254, 2130969670, 2130969678 };
	/**
	 * The array for the styleable24 index fields. Its 24 entries include the unnamed position 22.
	 */
	public static int[] styleable24 = new int[] { 16843039, 16843040, 16843840, 2130968672, 2130968699, 2130968700,
			2130968701, 2130968702, 2130968703, 2130968705, 2130968706, 2130968707, 2130968708, 2130969177, 2130969392,
			2130969393, 2130969394, 2130969542, 2130969544, 2130969545, 2130969549, 2130969670, 2130969678, 2130969682 };
	/**
	 * Single-entry array holding 2130968627.
	 */
	public static int[] styleable25 = new int[] { 2130968627 };
	public static int[] styleable26 = new int[] { 2130969604, 2130969681 };
	public static int[] styleable27 = new int[] { 16843071, 16843072, 2130968750, 2130968751, 2130968752, 2130968754,
			2130968755, 2130968756, 2130968918, 2130968919, 2130968921, 2130968922, 2130968924 };
	public static int[] styleable28 = new int[] { 2130968758, 2130968759, 2130968760, 2130968761, 2130968762, 2130968763,
			2130968764, 2130968765, 2130968766, 2130968767, 2130968768 };
	public static int[] styleable29 = new int[] { 16843016, 2130968771, 2130968772, 2130968773 };
	/**
	 * The array for the styleable30 index fields. The positions line up as counted: seven entries
	 * on the first line, then nine per line, then eight, for 42 in all.
	 */
	public static int[] styleable30 = new int[] { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237,
			2130968777, 2130968778, 2130968782, 2130968783, 2130968786, 2130968787, 2130968788, 2130968790, 2130968791,
			2130968792, 2130968793, 2130968794, 2130968795, 2130968796, 2130968801, 2130968802, 2130968803, 2130968805,
			2130968820, 2130968821, 2130968822, 2130968823, 2130968824, 2130968825, 2130968826, 2130969072, 2130969201,
			2130969217, 2130969221, 2130969630, 2130969670, 2130969678, 2130969688, 2130969858, 2130969873 };
	public static int[] styleable31 = new int[] { 2130968776, 2130968797, 2130968798, 2130968799, 2130969667, 2130969712,
			2130969713 };
	public static int[] styleable32 = new int[] { 2130969238, 2130969240, 2130969241 };
	public static int[] styleable33 = new int[] { 2130968816, 2130968819 };
	public static int[] styleable34 = new int[] { 2130968817, 2130969423, 2130969668 };
	public static int[] styleable35 = new int[] { 2130968831, 2130968832, 2130968833, 2130968925, 2130969088, 2130969089,
			2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969103, 2130969170, 2130969448,
			2130969652, 2130969654, 2130969752, 2130969908, 2130969910, 2130969911, 2130969918, 2130969921, 2130969924 };
	public static int[] styleable36 = new int[] { 2130969299, 2130969300 };
	public static int[] styleable37 = new int[] { 16843173, 16843551, 16844359, 2130968628, 2130969284 };
	public static int[] styleable38 = new int[] { 16843015, 2130968738, 2130968748, 2130968749 };
	/**
	 * One of several long tables that repeat the same runs of values, such as 2130969138 through
	 * 2130969156 and 2130969301 through 2130969356. Each is a separate array object, though, so a
	 * change to one run here does not carry over to styleable40, styleable42 or styleable67.
	 */
	public static int[] styleable39 = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
			16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555,
			16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968631,
			2130968634, 2130968694, 2130968695, 2130968696, 2130968770, 2130968907, 2130968908, 2130969035, 2130969138,
			2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147,
			2130969148, 2130969149, 2130969150, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969191,
			2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309,
			2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318,
			2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327,
			2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336,
			2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345,
			2130969346, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355,
			2130969356, 2130969359, 2130969364, 2130969509, 2130969510, 2130969558, 2130969566, 2130969577, 2130969599,
			2130969600, 2130969601, 2130969951, 2130969953, 2130969955, 2130969978 };
	/**
	 * Starts with 16842948 like styleable39, styleable42 and styleable67. Its middle run of values
	 * still differs, so entries at the same position do not match across these tables.
	 */
	public static int[] styleable40 = new int[] { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972,
			16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072,
			16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968694, 2130968695, 2130968696,
			2130968770, 2130968809, 2130968810, 2130968811, 2130968812, 2130968813, 2130968904, 2130968907, 2130968908,
			2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146,
			2130969147, 2130969148, 2130969149, 2130969150, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156,
			2130969191, 2130969293, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307,
			2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316,
			2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325,
			2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334,
			2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343,
			2130969344, 2130969345, 2130969346, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353,
			2130969354, 2130969355, 2130969356, 2130969359, 2130969360, 2130969364 };
	public static int[] styleable41 = new int[] { 2130968910, 2130969572 };
	/**
	 * Another long table with no index fields. Its positions are not aligned with styleable39 even
	 * where the values overlap, because it inserts 16843189 and 16843190 early on.
	 */
	public static int[] styleable42 = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
			16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553,
			16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
			2130968631, 2130968634, 2130968694, 2130968695, 2130968696, 2130968770, 2130968903, 2130968907, 2130968908,
			2130969018, 2130969035, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144,
			2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969152, 2130969153, 2130969154,
			2130969155, 2130969156, 2130969191, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306,
			2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315,
			2130969316, 2130969317, 2130969318, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325,
			2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334,
			2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969343, 2130969344,
			2130969345, 2130969346, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354,
			2130969355, 2130969356, 2130969359, 2130969364, 2130969509, 2130969510, 2130969558, 2130969566, 2130969577,
			2130969601, 2130969740, 2130969953, 2130969955 };
	public static int[] styleable43 = new int[] { 2130969283, 2130969750 };
	public static int[] styleable44 = new int[] { 16842931, 2130969296, 2130969297, 2130969298, 2130969347, 2130969357,
			2130969358 };
	public static int[] styleable45 = new int[] { 2130968644, 2130968994, 2130968995, 2130968996, 2130968997, 2130968998,
			2130968999, 2130969001, 2130969002, 2130969003, 2130969456 };
	public static int[] styleable46 = new int[] { 2130968641, 2130968642, 2130968691, 2130968839, 2130969040, 2130969176,
			2130969720, 2130969879 };
	/**
	 * Single entry 2130969056. The same value is found in styleable1, styleable11, styleable22,
	 * styleable48, styleable50, styleable75 and others.
	 */
	public static int[] styleable47 = new int[] { 2130969056 };
	public static int[] styleable48 = new int[] { 2130968830, 2130969056, 2130969096, 2130969097, 2130969201, 2130969688,
			2130969701 };
	/**
	 * The array read by styleable49Index0 and styleable49Index1.
	 */
	public static int[] styleable49 = new int[] { 2130968697, 2130968698 };
	public static int[] styleable50 = new int[] { 16842766, 2130968672, 2130968673, 2130968712, 2130969056, 2130969072,
			2130969111, 2130969112, 2130969201, 2130969215, 2130969447, 2130969592, 2130969630, 2130969670, 2130969678,
			2130969688, 2130969964 };
	/**
	 * The array read by styleable51Index0. Its sole value is the first entry of styleable49.
	 */
	public static int[] styleable51 = new int[] { 2130968697 };
	public static int[] styleable52 = new int[] { 2130969271, 2130969370 };
	public static int[] styleable53 = new int[] { 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164,
			2130969165, 2130969166 };
	public static int[] styleable54 = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969157,
			2130969167, 2130969168, 2130969169, 2130969960 };
	/**
	 * The array for the styleable55 index fields.
	 */
	public static int[] styleable55 = new int[] { 16843017, 16843264, 2130969172 };
	/**
	 * styleable56 and styleable57 overlap. Dropping 16842960 from styleable56 gives styleable57,
	 * so position 1 holds different values in the two arrays.
	 */
	public static int[] styleable56 = new int[] { 16842755, 16842960, 16842961 };
	public static int[] styleable57 = new int[] { 16842755, 16842961 };
	public static int[] styleable58 = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
			16843275, 16844048, 16844049, 16844050, 16844051 };
	public static int[] styleable59 = new int[] { 16843173, 16844052 };
	public static int[] styleable60 = new int[] { 2130968630, 2130968709, 2130968731, 2130968926, 2130968988, 2130969230,
			2130969231, 2130969232, 2130969233, 2130969539, 2130969632, 2130969638, 2130969649, 2130969981 };
	public static int[] styleable61 = new int[] { 2130969392, 2130969393, 2130969394, 2130969542, 2130969544, 2130969545,
			2130969547, 2130969549 };
	public static int[] styleable62 = new int[] { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
			16843558, 16843559, 16843560, 16843770, 16843840, 2130968993, 2130969173, 2130969509, 2130969511, 2130969951,
			2130969953, 2130969955 };
	/**
	 * styleable63 and styleable65 agree for their first sixteen entries and differ in the last
	 * five. In styleable63 those run 2130969983 to 2130969987; in styleable65 they run 2130969982
	 * to 2130969986.
	 */
	public static int[] styleable63 = new int[] { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
			16843560, 16843770, 16843840, 2130968993, 2130969173, 2130969509, 2130969511, 2130969953, 2130969955,
			2130969983, 2130969984, 2130969985, 2130969986, 2130969987 };
	public static int[] styleable64 = new int[] { 2130968993, 2130969035, 2130969173, 2130969281, 2130969511, 2130969558,
			2130969561, 2130969562, 2130969563, 2130969564, 2130969714, 2130969953 };
	public static int[] styleable65 = new int[] { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
			16843560, 16843770, 16843840, 2130968993, 2130969173, 2130969509, 2130969511, 2130969953, 2130969955,
			2130969982, 2130969983, 2130969984, 2130969985, 2130969986 };
	public static int[] styleable66 = new int[] { 2130969173, 2130969511, 2130969512, 2130969513, 2130969531, 2130969533,
			2130969534, 2130969957, 2130969958, 2130969959, 2130969975, 2130969976, 2130969977 };
	public static int[] styleable67 = new int[] { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
			16843701, 16843702, 2130968694, 2130968695, 2130968696, 2130968770, 2130968907, 2130968908, 2130969191,
			2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309,
			2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318,
			2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327,
			2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969336, 2130969337,
			2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346,
			2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356,
			2130969359, 2130969364, 2130969446, 2130969451, 2130969458, 2130969462 };
	public static int[] styleable68 = new int[] { 16842927, 16842948, 16843046, 16843047, 16843048, 2130969024,
			2130969029, 2130969452, 2130969686 };
	public static int[] styleable69 = new int[] { 16842931, 16842996, 16842997, 16843137 };
	public static int[] styleable70 = new int[] { 2130969235, 2130969239, 2130969947 };
	public static int[] styleable71 = new int[] { 16843436, 16843437 };
	/**
	 * The array for the styleable72 index fields. Position 4 holds 2130968672.
	 */
	public static int[] styleable72 = new int[] { 2130968665, 2130968666, 2130968667, 2130968668, 2130968672 };
	public static int[] styleable73 = new int[] { 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400 };
	/**
	 * The array for the styleable74 index fields.
	 */
	public static int[] styleable74 = new int[] { 16843296, 16843916, 2130969048, 2130969707, 2130969708, 2130969709,
			2130969710 };
	/**
	 * The array for the styleable75 index fields. Its 22 entries put 2130969670 and 2130969678 at
	 * the unnamed positions 17 and 18.
	 */
	public static int[] styleable75 = new int[] { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968672,
			2130968673, 2130968936, 2130969056, 2130969216, 2130969218, 2130969219, 2130969220, 2130969222, 2130969223,
			2130969630, 2130969670, 2130969678, 2130969753, 2130969754, 2130969923 };
	/**
	 * The array for styleable76Index0 to styleable76Index3.
	 */
	public static int[] styleable76 = new int[] { 16842766, 2130968775, 2130969667, 2130969713 };
	/**
	 * The array for the styleable77 index fields. Position 0 (16843277) and position 6
	 * (2130969525) have no field.
	 */
	public static int[] styleable77 = new int[] { 16843277, 2130968672, 2130969006, 2130969007, 2130969008, 2130969009,
			2130969525, 2130969606, 2130969998, 2130969999, 2130970000 };
	/**
	 * The array for the styleable78 index fields.
	 */
	public static int[] styleable78 = new int[] { 16843191, 16843192, 16843193, 16843194, 2130969252, 2130969264,
			2130969265, 2130969272, 2130969273, 2130969278 };
	public static int[] styleable79 = new int[] { 16843237, 2130968753, 2130968777, 2130968779, 2130968780, 2130968781,
			2130968782, 2130969630, 2130969670, 2130969678, 2130969744, 2130969753, 2130969754 };
	/**
	 * The array for the styleable80 index fields.
	 */
	public static int[] styleable80 = new int[] { 16843015, 2130968738, 2130968740, 2130968742, 2130968743, 2130968748,
			2130968769, 2130968784, 2130969074, 2130969081, 2130969966 };
	public static int[] styleable81 = new int[] { 2130969745, 2130969746 };
	public static int[] styleable82 = new int[] { 2130969025, 2130969027, 2130969028, 2130969030, 2130969290 };
	/**
	 * The arrays for styleable83 and styleable84, each with two entries.
	 */
	public static int[] styleable83 = new int[] { 2130968748, 2130969966 };
	public static int[] styleable84 = new int[] { 2130969670, 2130969678 };
	/**
	 * The array for the styleable85 index fields.
	 */
	public static int[] styleable85 = new int[] { 2130969883, 2130969884, 2130969885, 2130969886, 2130969942, 2130969943,
			2130969944 };
	/**
	 * The arrays for styleable86 and styleable87.
	 */
	public static int[] styleable86 = new int[] { 16843958, 16844159, 2130969369 };
	public static int[] styleable87 = new int[] { 16842804, 16844159, 2130969369 };
	public static int[] styleable88 = new int[] { 2130968672, 2130968818, 2130969282 };
	/**
	 * The array for the styleable89 index fields.
	 */
	public static int[] styleable89 = new int[] { 2130969388, 2130969390, 2130969519, 2130969762, 2130969909 };
	public static int[] styleable90 = new int[] { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
	public static int[] styleable91 = new int[] { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
			16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968629,
			2130968911, 2130969222, 2130969223, 2130969529, 2130969684, 2130969931 };
	public static int[] styleable92 = new int[] { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
			2130969590, 2130969755 };
	public static int[] styleable93 = new int[] { 2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468 };
	public static int[] styleable94 = new int[] { 2130968631, 2130968634, 2130969035, 2130969508, 2130969510, 2130969558,
			2130969599, 2130969600, 2130969601, 2130969953 };
	public static int[] styleable95 = new int[] { 2130969532, 2130969535 };
	public static int[] styleable96 = new int[] { 2130968638, 2130968990, 2130969293, 2130969469, 2130969509, 2130969689 };
	public static int[] styleable97 = new int[] { 2130969010, 2130969294 };
	public static int[] styleable98 = new int[] { 2130969810, 2130969811, 2130969812 };
	public static int[] styleable99 = new int[] { 16843093, 16843097, 16843173, 2130969391, 2130969670 };
	public static int[] styleable100 = new int[] { 2130968615, 2130968672, 2130969056, 2130969250, 2130969251, 2130969256,
			2130969257, 2130969261, 2130969262, 2130969263, 2130969275, 2130969276, 2130969277, 2130969278, 2130969287,
			2130969453 };
	public static int[] styleable101 = new int[] { 2130969194, 2130969259, 2130969455, 2130969542, 2130969547, 2130969549,
			2130969670, 2130969678 };
	public static int[] styleable102 = new int[] { 16842931, 16842964, 16842973, 16843039, 2130968715, 2130969027,
			2130969028, 2130969046, 2130969056, 2130969194, 2130969251, 2130969253, 2130969255, 2130969256, 2130969257,
			2130969258, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270,
			2130969274, 2130969276, 2130969278, 2130969279, 2130969453, 2130969670, 2130969678, 2130969756, 2130969757,
			2130969758, 2130969759, 2130969932 };
	public static int[] styleable103 = new int[] { 2130968815, 2130969808 };
	public static int[] styleable104 = new int[] { 2130968646, 2130969032, 2130969033, 2130969034, 2130969368, 2130969442,
			2130969450, 2130969514, 2130969523, 2130969537, 2130969631, 2130969724, 2130969725, 2130969726, 2130969727,
			2130969728, 2130969933, 2130969934, 2130969935 };
	public static int[] styleable105 = new int[] { 16843126, 16843465, 2130969538 };
	public static int[] styleable106 = new int[] { 2130969741 };
	public static int[] styleable107 = new int[] { 16842972, 16843551, 2130969335, 2130969509, 2130969978 };
	/**
	 * The array for styleable108Index0.
	 */
	public static int[] styleable108 = new int[] { 2130969423 };
	public static int[] styleable109 = new int[] { 2130969460, 2130969969 };
	public static int[] styleable110 = new int[] { 2130969541, 2130969548 };
	/**
	 * The array for styleable111Index0, which names only its first entry.
	 */
	public static int[] styleable111 = new int[] { 16842948, 16842987, 16842993, 2130969116, 2130969117, 2130969118,
			2130969119, 2130969120, 2130969295, 2130969628, 2130969719, 2130969730 };
	public static int[] styleable112 = new int[] { 2130969244 };
	/**
	 * The array for styleable113Index0.
	 */
	public static int[] styleable113 = new int[] { 2130968704 };
	public static int[] styleable114 = new int[] { 16842804, 16843087, 16843088, 2130968672, 2130969011, 2130969013,
			2130969056, 2130969171, 2130969202, 2130969519, 2130969753, 2130969754, 2130969907 };
	public static int[] styleable115 = new int[] { 16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364,
			2130968632, 2130968633, 2130968648, 2130968661, 2130968672, 2130968820, 2130968901, 2130969012, 2130969178,
			2130969194, 2130969202, 2130969224, 2130969292, 2130969602, 2130969603, 2130969660, 2130969661, 2130969662,
			2130969760, 2130969771, 2130969965, 2130969979 };
	/**
	 * The array for the styleable116 index fields.
	 */
	public static int[] styleable116 = new int[] { 2130968931, 2130968932, 2130968933, 2130968934, 2130968935, 2130968938,
			2130968939, 2130968940, 2130968941, 2130968942 };
	public static int[] styleable117 = new int[] { 2130968918, 2130968919, 2130968920, 2130968921, 2130968922, 2130968923,
			2130968924, 2130969670, 2130969678, 2130969753, 2130969754 };
	/**
	 * The array for the styleable118 index fields, with eight entries.
	 */
	public static int[] styleable118 = new int[] { 16843039, 16843040, 16843840, 2130968672, 2130968699, 2130968930,
			2130969670, 2130969678 };
	/**
	 * The array for the styleable119 index fields, with 30 entries.
	 */
	public static int[] styleable119 = new int[] { 16842766, 16842788, 16843078, 16843486, 16843487, 2130969192, 2130969193,
			2130969285, 2130969286, 2130969461, 2130969880, 2130969881, 2130969882, 2130969887, 2130969888, 2130969889,
			2130969893, 2130969894, 2130969895, 2130969896, 2130969897, 2130969901, 2130969902, 2130969903, 2130969938,
			2130969939, 2130969940, 2130969945, 2130969946, 2130969947 };
	public static int[] styleable120 = new int[] { 2130969716, 2130969717, 2130969718 };
	/**
	 * The array for the styleable121 index fields.
	 */
	public static int[] styleable121 = new int[] { 16843039, 2130968613, 2130968635, 2130968669, 2130968672, 2130968673,
			2130969056, 2130969443, 2130969670, 2130969678 };
	public static int[] styleable122 = new int[] { 16842930, 16843126, 16843131, 16843362, 2130969585 };
	public static int[] styleable123 = new int[] { 16842960, 2130968909 };
	/**
	 * Same contents as styleable8, in a separate array object.
	 */
	public static int[] styleable124 = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
	/**
	 * One entry, also present in styleable9 and styleable10.
	 */
	public static int[] styleable125 = new int[] { 16843161 };
	public static int[] styleable126 = new int[] { 2130969014 };
	public static int[] styleable127 = new int[] { 16843044, 16843045, 16843074, 2130969690, 2130969723, 2130969775,
			2130969776, 2130969778, 2130969890, 2130969891, 2130969892, 2130969937, 2130969949, 2130969950 };
	/**
	 * Single entry 2130969966. The same value sits in styleable80 and styleable83.
	 */
	public static int[] styleable128 = new int[] { 2130969966 };
	public static int[] styleable129 = new int[] { 16842754, 16842994, 16843087 };
	public static int[] styleable130 = new int[] { 2130969779, 2130969780, 2130969781, 2130969782, 2130969783, 2130969784,
			2130969785, 2130969786, 2130969787, 2130969788, 2130969789, 2130969790, 2130969791, 2130969792, 2130969793,
			2130969794, 2130969795, 2130969796, 2130969797, 2130969798, 2130969799, 2130969800, 2130969802, 2130969803,
			2130969805, 2130969806, 2130969807 };
	/**
	 * The array for the styleable131 index fields.
	 */
	public static int[] styleable131 = new int[] { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
			16843106, 16843107, 16843108, 16843692, 16844165, 2130969158, 2130969168, 2130969813, 2130969868 };
	/**
	 * The array for styleable132Index0.
	 */
	public static int[] styleable132 = new int[] { 2130969863 };
	/**
	 * The array for the styleable133 index fields. The entries are laid out seven on the first
	 * line and nine per line after that, giving the 74 positions the fields assume.
	 */
	public static int[] styleable133 = new int[] { 16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098,
			2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726, 2130968727, 2130968728,
			2130968729, 2130968730, 2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130968991,
			2130968992, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069,
			2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969082, 2130969083, 2130969087,
			2130969196, 2130969197, 2130969198, 2130969199, 2130969207, 2130969208, 2130969209, 2130969210, 2130969553,
			2130969554, 2130969555, 2130969556, 2130969557, 2130969569, 2130969570, 2130969571, 2130969587, 2130969588,
			2130969589, 2130969670, 2130969678, 2130969733, 2130969734, 2130969735, 2130969736, 2130969737, 2130969738,
			2130969739, 2130969768, 2130969769, 2130969770 };
	/**
	 * The array for the styleable134 index fields.
	 */
	public static int[] styleable134 = new int[] { 16842804, 2130969070, 2130969071 };
	public static int[] styleable135 = new int[] { 16842927, 16843072, 2130968739, 2130968828, 2130968829, 2130968912,
			2130968913, 2130968914, 2130968915, 2130968916, 2130968917, 2130969387, 2130969389, 2130969444, 2130969453,
			2130969517, 2130969518, 2130969585, 2130969761, 2130969763, 2130969764, 2130969908, 2130969912, 2130969913,
			2130969914, 2130969915, 2130969916, 2130969917, 2130969919, 2130969920 };
	/**
	 * The array for the styleable136 index fields.
	 */
	public static int[] styleable136 = new int[] { 16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087,
			2130968672, 2130969687 };
	public static int[] styleable137 = new int[] { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
			16843559, 16843560, 16843770, 16843840, 2130969951 };
	public static int[] styleable138 = new int[] { 16842960, 2130968654, 2130968905, 2130968906, 2130969051, 2130969294,
			2130969506, 2130969558, 2130969731, 2130969952, 2130969954 };
	public static int[] styleable139 = new int[] { 2130968909, 2130969615, 2130969616, 2130969617, 2130969618 };
	public static int[] styleable140 = new int[] { 16842752, 16842970, 2130969543, 2130969546, 2130969878 };
	public static int[] styleable141 = new int[] { 16842964, 2130968672, 2130968673 };
	/**
	 * Single entry 16842948, the same value that opens styleable39, styleable40, styleable42,
	 * styleable67 and styleable111.
	 */
	public static int[] styleable142 = new int[] { 16842948 };
	/**
	 * The last table, with three entries and no index fields.
	 */
	public static int[] styleable143 = new int[] { 16842960, 16842994, 16842995 };
}
